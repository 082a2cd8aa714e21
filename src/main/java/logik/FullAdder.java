/*
 * Models a one-bit full adder as a panel component with three digital inputs (X, Y, Ci at indices
 * 0 to 2) and two digital outputs (sum at index 0, carry at index 1), each a Value ranged 0 to 5
 * V. The panel passes input voltages in through setValue. calcControl then reads them, treats
 * unconnected inputs as low, applies any per-input negation and writes 0 or 5 V to both outputs,
 * calling resetDesktop on the Panel when the result differs from what was there.
 * getAllParameterAsXml and setAllParameterAsXml save and restore the name, input count, position
 * and signal settings as a "control" element. Double-clicking an input pin toggles its negation,
 * which drawDetailObject shows as a filled dot.
 */
package logik;

import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import observer.Connect;
import observer.Control;
import observer.OCConfig;
import observer.Panel;
import observer.Value;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import utilities.xml_tool;

/**
 * Volladdierer
 * 
 */

public class FullAdder extends Control {

    // Globale Variablen
    List<Value> input_value = new ArrayList<Value>();
    /**
     * Sum output, returned for output number 0 and by getValue for any number other than 1.
     */
    private Value output_value;
    /**
     * Carry output, returned for output number 1.
     */
    private Value output_value2;

    /**
     * Created once in the constructor and reused on every configurateElement call.
     */
    private final FullAdderConfig config_dialog;

    /**
     * Number of inputs that every loop here iterates over; it is 3 after initControl and is
     * replaced by number_of_inputs on load, so it must not exceed input_value.size().
     */
    private int anzahl_eingaenge;
    /**
     * Pixel length of each pin stub; also the width of the input hit area in is_mouse_over_input
     * and the margin between the outer pins and the body rectangle.
     */
    private final int pin_breite = 10;

    public int getCategory() {
	return 0;
    }

    /**
     * Written as the type attribute of the control element in getAllParameterAsXml.
     */
    public String getType() {
	return "logik.fulladder";
    }

    @Override
    public boolean isCopyAble() {
	return true;
    }

    /**
     * Restores an input to its defaults: digital, volts, range 0 to 5, value 0. Indices outside
     * the input list are ignored.
     */
    @Override
    public void resetValue(int input_number) {
	// Grenzen merken
	if (input_number >= 0 && input_number < input_value.size()) {
	    Value input = input_value.get(input_number);

	    input.setDigital();
	    input.setUnit("V");
	    input.setMin(0);
	    input.setMax(5);
	    input.setValue(0);
	}
    }

    /**
     * The parent must later be a Panel, because calcControl and configurateElement cast
     * getParent() to Panel.
     */
    public FullAdder(OCConfig ocConfig) {
	super(ocConfig);

	// Konfigurationsdialog generieren
	config_dialog = new FullAdderConfig(null, true, ocConfig);

	// Controllvariablen initialisieren
	initControl();
    }

    /**
     * Builds the inputs in the order X, Y, Ci, so each list index matches the pin index that
     * calcControl and drawDetailObject use for that label. Base-class input and output names are
     * left empty because drawDetailObject draws its own labels.
     */
    private void initControl() {

	// Logik Bau- Daten
	setName(this.langBundle.getString("FBS_LOGIK_VOLLADDIERER_Titel"));
	anzahl_eingaenge = 3;

	// Eingaenge erzeugen
	setNumberOfInputs(anzahl_eingaenge); // 3 Eingaenge
	// Two outputs, index 0 for the sum and index 1 for the carry, matching getValue and
	// getObserverValueDetail.
	setNumberOfOutputs(2); // 2 Ausgang
	// 1. Eingang
	Value Eingang = new Value();
	Eingang.setDev(getName());
	Eingang.setUnit("V");
	Eingang.setName("X");
	Eingang.setMin(0);
	Eingang.setMax(5);
	Eingang.setValue(0);
	Eingang.setDigital();
	this.input_value.add(Eingang);
	setNameOfInputs(0, "");

	// 2. Eingang
	Eingang = new Value();
	Eingang.setDev(getName());
	Eingang.setUnit("V");
	Eingang.setName("Y");
	Eingang.setMin(0);
	Eingang.setMax(5);
	Eingang.setValue(0);
	Eingang.setDigital();
	this.input_value.add(Eingang);
	setNameOfInputs(1, "");

	// 3. Eingang
	Eingang = new Value();
	Eingang.setDev(getName());
	Eingang.setUnit("V");
	Eingang.setName("Ci");
	Eingang.setMin(0);
	Eingang.setMax(5);
	Eingang.setValue(0);
	Eingang.setDigital();
	this.input_value.add(Eingang);
	setNameOfInputs(2, "");

	// Ausgaenge erzeugen
	output_value = new Value();
	output_value.setDev(getName());
	output_value.setUnit("V");
	output_value.setName("S"); // Summe
	output_value.setMin(0);
	output_value.setMax(5);
	output_value.setValue(0);
	output_value.setDigital();
	this.setNameOfOutputs(0, "");
	// Ausgaenge erzeugen
	output_value2 = new Value();
	output_value2.setDev(getName());
	output_value2.setUnit("V");
	output_value2.setName("C"); // Carry
	output_value2.setMin(0);
	output_value2.setMax(5);
	output_value2.setValue(0);
	output_value2.setDigital();
	this.setNameOfOutputs(1, "");

	// The starting output pair is sum 0 V and carry 5 V; calcControl overwrites both on its first
	// run.
	output_value.setValue(0);
	output_value2.setValue(5);

	// Größe der Komponente berechnen
	setHeight(calc_height(this.getNumberOfInput(), this.getNumberOfOutput()));
    }

    /**
     * Answers an observer query. Passing both indices as non-negative yields null. Otherwise an
     * output index of 0 or 1 wins, and only when the output index is neither does the input index
     * pick from input_value. For example, (-1, 1) returns the carry, (2, -1) returns Ci and (5,
     * -1) returns null.
     */
    public Value getObserverValueDetail(int in, int out) {
	// was moechte der Observer denn wissen
	if (in >= 0 && out >= 0) { // Eingang und Ausgang zugleich angefragt
	    return null;
	} else if (out == 0) { // Summe
	    return output_value;
	} else if (out == 1) { // Carry
	    return output_value2;
	} else if (in >= 0 && in < input_value.size()) {
	    return input_value.get(in);
	} else {
	    return null;
	}
    }

    /**
     * Restores state from a saved control element. Each numeric field goes through Integer or
     * Double parsing, so a missing tag or non-numeric text throws instead of falling back to a
     * default. Only the first output entry is read, and it is applied to the sum output.
     */
    public void setAllParameterAsXml(Element eElement) {
	// Elemente auslesen und in Komponenteneigenschaften speichern
	setId(eElement.getAttribute("id"));
	setName(xml_tool.XMLElementToString(eElement, "name"));
	// number_of_inputs sets both the base-class input count and how many input entries are read
	// below.
	anzahl_eingaenge = Integer.parseInt(eElement.getElementsByTagName("number_of_inputs").item(0).getChildNodes()
		.item(0).getNodeValue());

	// Eingänge erzeugen
	setNumberOfInputs(anzahl_eingaenge);
	for (int i = 0; i < anzahl_eingaenge; i++) {
	    setNameOfInputs(i, "");
	}

	// Ausgang erzeugen
	output_value.setDev(this.getName()); // Benamung des Ausgangs

	setPosition(Integer.valueOf(eElement.getElementsByTagName("pos_x").item(0).getChildNodes().item(0).getNodeValue()),
		Integer.valueOf(
			eElement.getElementsByTagName("pos_y").item(0).getChildNodes().item(0).getNodeValue()));

	// Alle outputs aus xml Datei holen
	Element eOutputs = (Element) eElement.getElementsByTagName("outputs").item(0);
	NodeList nOutputList = eOutputs.getChildNodes(); // Liste aller
							 // Outputs

	Element eOutputElement = (Element) nOutputList.item(0);

	// Element auslesen
	output_value.setName(xml_tool.XMLElementToString(eOutputElement, "signal"));
	// Each of min and max is looked up by tag name, so their order in the file does not matter.
	output_value.setMin(Double.valueOf(
		eOutputElement.getElementsByTagName("min").item(0).getChildNodes().item(0).getNodeValue()));
	output_value.setMax(Double.valueOf(
		eOutputElement.getElementsByTagName("max").item(0).getChildNodes().item(0).getNodeValue()));
	// An empty unit element has no text child, so the length check chooses the empty unit instead
	// of reading a node that is not there.
	if (eOutputElement.getElementsByTagName("unit").item(0).getChildNodes().getLength() > 0) {
	    output_value.setUnit(xml_tool.XMLElementToString(eOutputElement, "unit"));
	} else {
	    output_value.setUnit("");
	}

	// Alle input auslesen
	Element eInputs = (Element) eElement.getElementsByTagName("inputs").item(0);
	NodeList nInputList = eInputs.getChildNodes();

	// Anzahl Elemente anpassen
	input_value.clear();

	// input_value is cleared above and rebuilt in file order, so entry i becomes input i; earlier
	// signal values are dropped and every input starts at 0.
	for (int i = 0; i < anzahl_eingaenge; i++) // Alle Elemente abarbeiten
	{
	    Element eInputElement = (Element) nInputList.item(i);

	    // Input erzeugen
	    Value myValue = new Value();
	    myValue.setDev(this.getName());
	    myValue.setName(xml_tool.XMLElementToString(eInputElement, "signal"));
	    myValue.setMin(Double
		    .valueOf(eInputElement.getElementsByTagName("min").item(0).getChildNodes().item(0).getNodeValue()));
	    myValue.setMax(Double
		    .valueOf(eInputElement.getElementsByTagName("max").item(0).getChildNodes().item(0).getNodeValue()));
	    if (eOutputElement.getElementsByTagName("unit").item(0).getChildNodes().getLength() > 0) {
		myValue.setUnit(xml_tool.XMLElementToString(eOutputElement, "unit"));
	    } else {
		myValue.setUnit("");
	    }
	    myValue.setValue(0);
	    myValue.setDigital();
	    // Only the exact text "true" marks an input as negated; any other text makes it positive.
	    if (eInputElement.getElementsByTagName("negative").item(0).getChildNodes().item(0).getNodeValue()
		    .compareTo("true") == 0) {
		myValue.setDigitalNegative();
	    } else {
		myValue.setDigitalPositive();
	    }
	    input_value.add(myValue);
	}
    }

    /**
     * Appends one control element carrying type and id attributes, then name, number_of_inputs,
     * pos_x and pos_y, an inputs list and an outputs list, using the same tag names that
     * setAllParameterAsXml reads back.
     */
    public void getAllParameterAsXml(Document xml_doc, Element xml_data) {
	// Element control
	Element control = xml_doc.createElement("control");
	xml_data.appendChild(control);
	// Element Atribute
	Attr attr_type = xml_doc.createAttribute("type");
	Attr attr_id = xml_doc.createAttribute("id");

	attr_type.setValue(getType());
	control.setAttributeNode(attr_type);

	attr_id.setValue(this.getId());
	control.setAttributeNode(attr_id);

	// lokale Variable fuer Dokumentenaufbau
	Element name;
	Element anz_inputs;
	Element pos_x;
	Element pos_y;
	Element inputs;
	Element input;
	Element input_name;
	Element input_max;
	Element input_min;
	Element input_unit;
	Element outputs;
	Element output;
	Attr output_id;
	Element output_name;
	Element output_min;
	Element output_max;
	Element output_unit;

	// Parameter Element erzeugen
	// Name des Geräts
	name = xml_doc.createElement("name");
	name.appendChild(xml_doc.createTextNode(getName())); // NAME DES ELEMENTS
	control.appendChild(name);
	// Anzahl Eingänge
	anz_inputs = xml_doc.createElement("number_of_inputs");
	anz_inputs.appendChild(xml_doc.createTextNode(Integer.toString(anzahl_eingaenge)));
	control.appendChild(anz_inputs);
	// Position in X richtung
	pos_x = xml_doc.createElement("pos_x");
	pos_x.appendChild(xml_doc.createTextNode(String.valueOf(this.getPosX())));
	control.appendChild(pos_x);
	// Position in Y richtung
	pos_y = xml_doc.createElement("pos_y");
	pos_y.appendChild(xml_doc.createTextNode(String.valueOf(this.getPosY())));
	control.appendChild(pos_y);
	// Eingansgsparametter erzeugen
	inputs = xml_doc.createElement("inputs");
	control.appendChild(inputs);
	// Each input gets an id attribute equal to its index and the children signal, max, min, unit
	// and negative, with negative written as "true" or "false" from the current negation flag.
	for (int i = 0; i < anzahl_eingaenge; i++) {
	    input = xml_doc.createElement("input");
	    inputs.appendChild(input);
	    {
		Attr input_id = xml_doc.createAttribute("id");
		input_id.setValue(String.valueOf(i));
		input.setAttributeNode(input_id);
	    }
	    input_name = xml_doc.createElement("signal");
	    input_name.appendChild(xml_doc.createTextNode(this.input_value.get(i).getName()));
	    input.appendChild(input_name);
	    input_max = xml_doc.createElement("max");
	    input_max.appendChild(xml_doc.createTextNode(String.valueOf(this.input_value.get(i).getMax())));
	    input.appendChild(input_max);
	    input_min = xml_doc.createElement("min");
	    input_min.appendChild(xml_doc.createTextNode(String.valueOf(this.input_value.get(i).getMin())));
	    input.appendChild(input_min);
	    input_unit = xml_doc.createElement("unit");
	    input_unit.appendChild(xml_doc.createTextNode(String.valueOf(this.input_value.get(i).getUnit())));
	    input.appendChild(input_unit);
	    {
		Element input_neg = xml_doc.createElement("negative");
		if (!this.input_value.get(i).getDigitalNegative()) {
		    input_neg.appendChild(xml_doc.createTextNode("false"));
		} else {
		    input_neg.appendChild(xml_doc.createTextNode("true"));
		}
		input.appendChild(input_neg);
	    }
	}
	// Ausgangsparametter erzeugen
	outputs = xml_doc.createElement("outputs");
	control.appendChild(outputs);
	{
	    // One output entry with id 0 is written from getValue(0), the sum output, matching the
	    // single entry read on load.
	    output = xml_doc.createElement("output");
	    outputs.appendChild(output);
	    {
		output_id = xml_doc.createAttribute("id");
		output_id.setValue("0");
		output.setAttributeNode(output_id);
	    }
	    output_name = xml_doc.createElement("signal");
	    output_name.appendChild(xml_doc.createTextNode(this.getValue(0).getName()));
	    output.appendChild(output_name);
	    output_max = xml_doc.createElement("max");
	    output_max.appendChild(xml_doc.createTextNode(String.valueOf(this.getValue(0).getMax())));
	    output.appendChild(output_max);
	    output_min = xml_doc.createElement("min");
	    output_min.appendChild(xml_doc.createTextNode(String.valueOf(this.getValue(0).getMin())));
	    output.appendChild(output_min);
	    output_unit = xml_doc.createElement("unit");
	    output_unit.appendChild(xml_doc.createTextNode(this.getValue(0).getUnit()));
	    output.appendChild(output_unit);
	}
    }

    /**
     * Any output number other than 1, negative numbers included, yields the sum output.
     */
    public Value getValue(int output_number) {
	if (output_number == 1) {
	    // Carry
	    return output_value2;
	} else {
	    // Summe
	    return output_value;
	}
    }

    /**
     * Copies only the numeric value into the stored input, keeping its name, range, unit and
     * negation flag; input numbers out of range are ignored.
     */
    public void setValue(int input_number, Value value) {
	// Setze den neuen Eingagnswert
	if (input_number >= 0 && input_number < input_value.size()) {

	    input_value.get(input_number).setValue(value.getValue());
	}
    }

    /**
     * Recomputes both outputs from the current inputs. The parent must be a Panel, since its
     * connection list is scanned and resetDesktop is called on it.
     */
    public void calcControl() {
	boolean x = false;
	boolean y = false;
	boolean ci = false;

	// Eingänge abarbeiten
	for (int i = 0; i < anzahl_eingaenge; i++) {
	    // An input counts as connected if any connection has this component's id hash on either
	    // end with that input index. Unconnected inputs keep their false default whatever voltage
	    // is stored.
	    boolean non_connected = true;

	    // alle Verbindungen durchgehen und checken ob irgendwo etwas
	    // anliegt
	    for (int i2 = 0; i2 < ((Panel) this.getParent()).getConnectList().size(); i2++) {
		Connect established_connection = ((Panel) this.getParent()).getConnectList().get(i2);

		// Annzeichen das diese Komponente dabei ist
		if (established_connection.get_head_a_id_hash() == this.getId_hash()
			&& established_connection.get_head_a_input() == i) {
		    non_connected = false;
		}
		if (established_connection.get_head_b_id_hash() == this.getId_hash()
			&& established_connection.get_head_b_input() == i) {
		    non_connected = false;
		}
	    }

	    if (non_connected == false) {
		// Starts high and is cleared by one of two threshold tests: a plain input is low below 0.8
		// V, and a negated input is low above 2.4 V. Example: a negated input at 0 V passes
		// neither test and reads true, and a plain input at 1.5 V also reads true because only
		// values under 0.8 count as low.
		boolean value = true;
		// Wert ist pos Negator
		if (input_value.get(i).getValue() < 0.8 && !input_value.get(i).getDigitalNegative()) {
		    value = false;
		}
		// Wert ist neg Negator
		if (input_value.get(i).getValue() > 2.4 && input_value.get(i).getDigitalNegative()) {
		    value = false;
		}

		if (i == 0) {
		    x = value;
		}
		if (i == 1) {
		    y = value;
		}
		if (i == 2) {
		    ci = value;
		}
	    }
	}

	// Summe
	// 000 => 0
	// 001 => 1
	// 010 => 1
	// 011 => 0
	// 100 => 1
	// 101 => 0
	// 110 => 0
	// 111 => 1

	// Carry
	// 000 => 0
	// 001 => 0
	// 010 => 0
	// 011 => 1
	// 100 => 0
	// 101 => 1
	// 110 => 1
	// 111 => 1

	if (x == false && y == false && ci == false) {
	    // jeder Eingang ist STATE_LOW
	    if (output_value.getValue() < 0.8 && output_value2.getValue() < 0.8) {
		// Ausgang ist bereits STATE_LOW
	    } else {
		// Ausgang hat sich geändert
		((Panel) this.getParent()).resetDesktop();
	    }
	    // Each branch compares the current outputs with its target levels using the 0.8 V and 2.4
	    // V thresholds, calls resetDesktop only when they differ, then writes 0 or 5 V. For inputs
	    // (1,0,1) the sum becomes 0 and the carry 5. An output sitting between 0.8 and 2.4 V
	    // counts as changed in every branch.
	    output_value.setValue(0);
	    output_value2.setValue(0);

	} else if (x == false && y == false && ci == true) {
	    // EingÄnge sind (0,0,1)
	    if (output_value.getValue() > 2.4 && output_value2.getValue() < 0.8) {
		// Ausgang ist bereits Summe=STATE_HIGH, Carry=STATE_LOW
	    } else {
		// Ausgang hat sich geändert
		((Panel) this.getParent()).resetDesktop();
	    }
	    output_value.setValue(5);
	    output_value2.setValue(0);
	} else if (x == false && y == true && ci == false) {
	    // EingÄnge sind (0,1,0)
	    if (output_value.getValue() > 2.4 && output_value2.getValue() < 0.8) {
		// Ausgang ist bereits Summe=STATE_HIGH, Carry=STATE_LOW
	    } else {
		// Ausgang hat sich geändert
		((Panel) this.getParent()).resetDesktop();
	    }
	    output_value.setValue(5);
	    output_value2.setValue(0);
	} else if (x == false && y == true && ci == true) {
	    // EingÄnge sind (0,1,1)
	    if (output_value.getValue() < 0.8 && output_value2.getValue() > 2.4) {
		// Ausgang ist bereits Summe=STATE_LOW, Carry=STATE_HIGH
	    } else {
		// Ausgang hat sich geändert
		((Panel) this.getParent()).resetDesktop();
	    }
	    output_value.setValue(0);
	    output_value2.setValue(5);
	} else if (x == true && y == false && ci == false) {
	    // EingÄnge sind (1,0,0)
	    if (output_value.getValue() > 2.4 && output_value2.getValue() < 0.8) {
		// Ausgang ist bereits Summe=STATE_HIGH, Carry=STATE_LOW
	    } else {
		// Ausgang hat sich geändert
		((Panel) this.getParent()).resetDesktop();
	    }
	    output_value.setValue(5);
	    output_value2.setValue(0);
	} else if (x == true && y == false && ci == true) {
	    // EingÄnge sind (1,0,1)
	    if (output_value.getValue() < 0.8 && output_value2.getValue() > 2.4) {
		// Ausgang ist bereits Summe=STATE_LOW, Carry=STATE_HIGH
	    } else {
		// Ausgang hat sich geändert
		((Panel) this.getParent()).resetDesktop();
	    }
	    output_value.setValue(0);
	    output_value2.setValue(5);
	} else if (x == true && y == true && ci == false) {
	    // EingÄnge sind (1,1,0)
	    if (output_value.getValue() < 0.8 && output_value2.getValue() > 2.4) {
		// Ausgang ist bereits Summe=STATE_LOW, Carry=STATE_HIGH
	    } else {
		// Ausgang hat sich geändert
		((Panel) this.getParent()).resetDesktop();
	    }
	    output_value.setValue(0);
	    output_value2.setValue(5);
	} else if (x == true && y == true && ci == true) {
	    // EingÄnge sind (1,1,1)
	    if (output_value.getValue() > 2.4 && output_value2.getValue() > 2.4) {
		// Ausgang ist bereits Summe=STATE_HIGH, Carry=STATE_HIGH
	    } else {
		// Ausgang hat sich geändert
		((Panel) this.getParent()).resetDesktop();
	    }
	    output_value.setValue(5);
	    output_value2.setValue(5);
	}
    }

    /**
     * Centers the dialog over the grandparent container and shows it. The entered device name is
     * applied only when the dialog reports it was closed with OK. The hash taken before showing is
     * compared afterwards, so setConfChange runs only if the dialog content changed.
     */
    public void configurateElement(ActionEvent e) {
	// Konfig Dialog anzeigen
	config_dialog.setLocation(getParent().getParent().getLocationOnScreen().x
		+ (getParent().getParent().getWidth() / 2) - (config_dialog.getWidth() / 2),
		getParent().getParent().getLocationOnScreen().y + (getParent().getParent().getHeight() / 2)
			- (config_dialog.getHeight() / 2));
	config_dialog.set_device(getName());
	int hash_code = config_dialog.hash();
	config_dialog.setVisible(true);

	if (config_dialog.get_dialog_closed_by_okay()) {
	    // Messwert anpassen
	    output_value.setDev(config_dialog.get_device());
	    setName(config_dialog.get_device());

	    ((Panel) this.getParent()).setLoadMode();
	    // The Panel is put into load mode before being repainted with the new name.
	    this.getParent().updateUI();

	    // Konfig Geändert
	    if (hash_code != config_dialog.hash()) {
		this.setConfChange();
	    }
	}
    }

    public void closePlotter() {
	// Fenster schließen
    }

    public void pressedMouseDetailObject(MouseEvent evt) {
	// Button gedrückt
    }

    public void releasedMouseDetailObject(MouseEvent evt) {
	// Button losgelassen
    }

    /**
     * Divides the event coordinates by the scale factor to get unscaled panel coordinates. On a
     * left-button double click it toggles negation on every input whose pin area contains that
     * point.
     */
    public void clickMouseDetailObject(MouseEvent evt) {

	for (int i = 0; i < anzahl_eingaenge; i++) {
	    // Abfrage ob der Maus über einem Anschluss liegt
	    if (is_mouse_over_input(i, (int) (evt.getX() / getScaleFactor()), (int) (evt.getY() / getScaleFactor()))) {
		if (evt.getButton() == MouseEvent.BUTTON1 && evt.getClickCount() == 2) {
		    if (input_value.get(i).getDigitalNegative() == false) {
			// Anschluss wird negiert
			input_value.get(i).setDigitalNegative();
		    } else {
			// Anschluss wird nicht mehr negiert
			input_value.get(i).setDigitalPositive();
		    }
		    // setDataObsolete marks the change and updateUI repaints, so the negation dot appears
		    // at once.
		    setDataObsolete();
		    this.getParent().updateUI();
		}
	    }
	}

    }

    public void draggMouseDetailObject(MouseEvent evt) {
	// Maus auf dem Steuerobjekt gezogen
    }

    public void mouseWheelMovedDetailObject(MouseWheelEvent evt) {
	// Mausrad bewegt
    }

    public void exitedMouseDetailObject(MouseEvent evt) {
	// Maus hat das Element verlassen
    }

    public void keyTypedDetailObject(KeyEvent evt) {
	// Taste auf Element getippt
    }

    public void keyPressedDetailObject(KeyEvent evt) {
	// Taste auf Element gedrückt
    }

    public void keyReleasedDetailObject(KeyEvent evt) {
	// Taste auf Element losgelassen
    }

    /**
     * Draws inside the border below the title: output stubs on the right labelled S and C, input
     * stubs on the left labelled X, Y and Ci with a filled dot on negated ones, then the body
     * rectangle. The rectangle sits pin_breite in from each side and spans from pin_breite above
     * the first input pin to pin_breite below the last. With pins at y 40 and 80 it starts at 30
     * with height 60. Each call also sets the JVM-wide default locale to Germany.
     */
    public void drawDetailObject(Graphics2D g) {

	// Gebietsschema festlegen
	Locale.setDefault(Locale.GERMANY);

	// Position der Komponente
	int x_top = this.getPosX() + getBorderWidth();
	// Coordinates are unscaled: x_top is just inside the left border, and y_top sits below the
	// title bar and the border.
	int y_top = this.getPosY() + getFontTitleHeight() + getBorderWidth();

	int x_bottom = this.getPosX() + this.getWidth() - getBorderWidth();
	int y_bottom = this.getPosY() + this.getHeight() - getBorderWidth();

	// Breite und Höhe des Bereichs
	int breite = x_bottom - x_top;
	int hoehe = y_bottom - y_top;

	// AntiAliasing an
	g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

	// Schriftart setzten
	java.awt.Font font = new java.awt.Font(null, java.awt.Font.PLAIN, 8); // default font
	g.setFont(font);

	// Grunlegende Strich und Farbeinstellungen
	java.awt.BasicStroke stroke_line = new java.awt.BasicStroke(1, java.awt.BasicStroke.CAP_BUTT,
		java.awt.BasicStroke.JOIN_MITER);
	g.setStroke(stroke_line);

	// Schriftart setzen
	java.awt.Font font_symbol = new java.awt.Font(null, java.awt.Font.PLAIN, 9); // default
	// font
	g.setFont(font_symbol);
	FontMetrics fm = g.getFontMetrics();

	g.drawLine(x_top + breite - pin_breite, this.getConnectPinY(-1, 0), x_top + breite,
		this.getConnectPinY(-1, 0));
	// Each label is right-aligned 2 px left of its stub by measuring the string width. It is
	// shifted down by half the font height minus 2 so the text sits roughly centered on the pin
	// line.
	g.drawString("S", x_top + breite - pin_breite - fm.stringWidth("S") - 2,
		this.getConnectPinY(-1, 0) + (fm.getHeight() / 2) - 2);

	g.drawLine(x_top + breite - pin_breite, this.getConnectPinY(-1, 1), x_top + breite,
		this.getConnectPinY(-1, 1));
	g.drawString("C", x_top + breite - pin_breite - fm.stringWidth("C") - 2,
		this.getConnectPinY(-1, 1) + (fm.getHeight() / 2) - 2);

	// Eingänge ausgeben
	for (int i = 0; i < anzahl_eingaenge; i++) {
	    // Strich zum Knoten
	    g.drawLine(x_top, this.getConnectPinY(i, -1), x_top + pin_breite, this.getConnectPinY(i, -1));
	    // Negation oder nicht
	    if (input_value.get(i).getDigitalNegative()) {
		// Negiert
		g.fillOval(x_top + pin_breite - 7, this.getConnectPinY(i, -1) - 3, 7, 7);
	    }
	    // Bezeichnung
	    if (i == 0) {
		// Input labels start 3 px right of the stub end; only indices 0 to 2 get a label.
		g.drawString("X", x_top + pin_breite + 3, this.getConnectPinY(i, -1) + (fm.getHeight() / 2) - 2);
	    }
	    if (i == 1) {
		g.drawString("Y", x_top + pin_breite + 3, this.getConnectPinY(i, -1) + (fm.getHeight() / 2) - 2);
	    }
	    if (i == 2) {
		g.drawString("Ci", x_top + pin_breite + 3, this.getConnectPinY(i, -1) + (fm.getHeight() / 2) - 2);
	    }
	}

	// Rechteck des Bausteins zeichnen
	g.drawRect(x_top + pin_breite, this.getConnectPinY(0, -1) - (pin_breite), breite - (2 * pin_breite), // Breite
		(this.getConnectPinY(anzahl_eingaenge - 1, -1) - this.getConnectPinY(0, -1)) + (2 * pin_breite)); // Höhe

    }

    /**
     * Hit test for an input pin in unscaled coordinates. The x range is the stub from x_top to
     * x_top + pin_breite, and the y range is 4 px either side of the pin, both ends inclusive.
     * Example: with the pin at y 50, mouse y 46 to 54 hits and 45 does not.
     */
    private boolean is_mouse_over_input(int input, int mouse_x, int mouse_y) {
	int x_top = this.getPosX() + getBorderWidth();

	// Liegt die X Koordinate in der X Richtung des Eingangs
	if (mouse_x < x_top || mouse_x > x_top + pin_breite) {
	    return false;
	}
	// Liegt die Y Koordinate in der Y Richtung des Eingangs
	if (mouse_y < this.getConnectPinY(input, -1) - 4) {
	    return false;
	} else {
	    return mouse_y <= this.getConnectPinY(input, -1) + 4;
	}

    }
}
