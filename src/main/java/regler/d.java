/*
 * Makes a two-input, one-output block that computes its output with a d_modell and shows a Tv
 * parameter. Input 0 carries the signal and input 1 sets Tv. setValue checks each incoming Value
 * against the stored range and unit, keeps error flags in the inherited error field, and builds
 * the message text. calcControl feeds the stored input through the model into output_value. The
 * model's Tv can be set from the constructor, from the config dialog, from XML, or from input 1.
 * getAllParameterAsXml and setAllParameterAsXml store Tv, position, name, and the ranges and units
 * of the signals.
 */
package regler;

import java.awt.BasicStroke;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.util.Locale;

import observer.Control;
import observer.OCConfig;
import observer.Value;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import utilities.xml_tool;

public class d extends Control {

    /**
     * Holds the range and unit that input 1 is checked against; its value follows Tv whenever
     * input 1 is accepted or the dialog is confirmed with OK.
     */
    private final Value tv_value;
    private final Value input_value;
    private final Value output_value;
    /**
     * Does the actual output computation and owns the Tv value that is drawn, saved and shown in
     * the dialog.
     */
    private d_modell modell = null;
    private final d_config config_dialog;
    /**
     * Horizontal space per input pin, used both for the block width and for the inset of the drawn
     * symbol box.
     */
    private final int pin_breite;
    private final int anzahl_eingaenge;

    public d(OCConfig ocConfig) {
	super(ocConfig);
	this.error = 0;
	this.pin_breite = 17;
	this.anzahl_eingaenge = 2;
	this.tv_value = new Value();
	this.input_value = new Value();
	this.output_value = new Value();
	this.modell = new d_modell();
	// One dialog instance per block, reused on every configurateElement call, so values shown in
	// it must be refreshed before each opening.
	this.config_dialog = new d_config(null, true, ocConfig);
	this.init_control();
    }

    /**
     * Sets both inputs to 0..100 %, Tv to 0..10 s with a value of 0.25, and the output to 0..100
     * %.
     */
    private void init_control() {
	setName(langBundle.getString("FBS_Regler_DRegler_Titel"));
	this.setNumberOfInputs(this.anzahl_eingaenge);
	this.setNumberOfOutputs(1);
	this.setNameOfInputs(0, langBundle.getString("FBS_Regler_In"));
	this.setNameOfInputs(1, langBundle.getString("FBS_Regler_Tv"));
	this.setNameOfOutputs(0, langBundle.getString("FBS_Regler_Out"));
	this.output_value.setDev(getName());
	this.output_value.setUnit("%");
	this.output_value.setName(langBundle.getString("FBS_Regler_Reglerausgangsgröße"));
	this.output_value.setMin(0);
	this.output_value.setMax(100);
	this.output_value.setValue(0);
	this.input_value.setDev(getName());
	this.input_value.setUnit("%");
	this.input_value.setName(langBundle.getString("FBS_Regler_Reglereingangsgröße"));
	this.input_value.setMin(0);
	this.input_value.setMax(100);
	this.input_value.setValue(0);
	this.tv_value.setDev(getName());
	this.tv_value.setUnit("s");
	this.tv_value.setName(langBundle.getString("FBS_Regler_Tv"));
	this.tv_value.setMin(0);
	this.tv_value.setMax(10);
	this.tv_value.setValue(0.25);
	// With two inputs this gives 2 * 17 + 41 = 75 pixels.
	this.setWidth(this.anzahl_eingaenge * this.pin_breite + 41);
	this.setHeight(calc_height(getNumberOfInput(), getNumberOfOutput()));
	this.error = 0;
	// The model and the dialog both start at the same Tv of 0.25, so the first dialog opening
	// shows the value actually in use.
	this.modell.set_Tv(0.25);
	this.config_dialog.set_parameter_tv(modell.get_Tv());
    }

    @Override
    public int getCategory() {
	return 0;
    }

    @Override
    public boolean isCopyAble() {
	return true;
    }

    @Override
    public void resetValue(int input_number) {
    }

    @Override
    public Value getObserverValueDetail(int in, int out) {

	// Any call naming both an input and an output yields null; a single side is selected by
	// passing a negative index for the other one.
	if (in >= 0 && out >= 0) {
	    return null;
	}
	// For example in = -1, out = 0 returns the output; in = 1, out = -1 returns the Tv range.
	if (out == 0) {
	    return this.output_value;
	}
	if (in == 0) {
	    return this.input_value;
	}
	if (in == 1) {
	    return this.tv_value;
	}

	return null;
    }

    @Override
    public String getType() {
	return "regler.d";
    }

    @Override
    public void closePlotter() {
    }

    @Override
    public void pressedMouseDetailObject(MouseEvent evt) {
    }

    @Override
    public void releasedMouseDetailObject(MouseEvent evt) {
    }

    @Override
    public void keyTypedDetailObject(KeyEvent evt) {
    }

    @Override
    public void keyReleasedDetailObject(KeyEvent evt) {
    }

    @Override
    public void setAllParameterAsXml(Element eElement) {
	// Expects the layout written by getAllParameterAsXml; a missing pos_x, pos_y, tv, inputs or
	// outputs element makes the item(0) chains throw.
	this.setId(eElement.getAttribute("id"));
	this.setName(xml_tool.XMLElementToString(eElement, "name"));
	this.tv_value.setDev(getName());
	this.input_value.setDev(getName());
	this.output_value.setDev(getName());
	this.setPosition(Integer.valueOf(eElement.getElementsByTagName("pos_x").item(0).getChildNodes().item(0).getNodeValue()),
	    Integer.valueOf(eElement.getElementsByTagName("pos_y").item(0).getChildNodes().item(0).getNodeValue()));
	// Tv goes straight into the model, without the range check that setValue applies.
	this.modell.set_Tv(Double.valueOf(eElement.getElementsByTagName("tv").item(0).getChildNodes().item(0).getNodeValue()));

	// Auslesen des Ausgangs
	Element eOutputs = (Element) eElement.getElementsByTagName("outputs").item(0);
	NodeList nOutputList = eOutputs.getChildNodes();
	// Takes the first child node of outputs as the single output element.
	Element eOutputElement = (Element) nOutputList.item(0);
	this.output_value.setName(xml_tool.XMLElementToString(eOutputElement, "signal"));
	// An empty unit element has no text child, so the unit is set to the empty string instead of
	// being read.
	if (eOutputElement.getElementsByTagName("unit").item(0).getChildNodes().getLength() > 0) {
	    this.output_value.setUnit(xml_tool.XMLElementToString(eOutputElement, "unit"));
	} else {
	    this.output_value.setUnit("");
	}
	this.output_value.setMin(Double.valueOf(eOutputElement.getElementsByTagName("min").item(0).getChildNodes().item(0).getNodeValue()));
	this.output_value.setMax(Double.valueOf(eOutputElement.getElementsByTagName("max").item(0).getChildNodes().item(0).getNodeValue()));

	// Auslesen des Einganges
	Element eInputs = (Element) eElement.getElementsByTagName("inputs").item(0);
	NodeList nInputList = eInputs.getChildNodes();
	Element eInputElement = (Element) nInputList.item(0);
	this.input_value.setName(xml_tool.XMLElementToString(eInputElement, "signal"));
	this.input_value.setUnit(xml_tool.XMLElementToString(eInputElement, "unit"));
	this.input_value.setMin(Double.valueOf(eInputElement.getElementsByTagName("min").item(0).getChildNodes().item(0).getNodeValue()));
	this.input_value.setMax(Double.valueOf(eInputElement.getElementsByTagName("max").item(0).getChildNodes().item(0).getNodeValue()));

	// Auslesen Tv
	if (nInputList.getLength() > 1) {
	    eInputElement = (Element) nInputList.item(1);
	    this.tv_value.setName(xml_tool.XMLElementToString(eInputElement, "signal"));
	    this.tv_value.setUnit(xml_tool.XMLElementToString(eInputElement, "unit"));
	    this.tv_value.setMin(Double.valueOf(eInputElement.getElementsByTagName("min").item(0).getChildNodes().item(0).getNodeValue()));
	    this.tv_value.setMax(Double.valueOf(eInputElement.getElementsByTagName("max").item(0).getChildNodes().item(0).getNodeValue()));
	}
    }

    /**
     * Appends one control element holding the name, pos_x, pos_y and tv elements, then an inputs
     * and an outputs block, each with signal, max, min and unit.
     */
    @Override
    public void getAllParameterAsXml(Document xml_doc, Element xml_data) {
	// XML-Daten des Elements schreiben

	Element control, name, pos_x, pos_y, tv, inputs, input, outputs, input_max, input_min, input_unit, output_max,
	    output_min, output_unit, input_name, output, output_name;

	control = xml_doc.createElement("control");
	xml_data.appendChild(control);

	Attr attr_type = xml_doc.createAttribute("type");
	attr_type.setValue("regler.d");
	control.setAttributeNode(attr_type);

	Attr attr_id = xml_doc.createAttribute("id");
	attr_id.setValue(this.getId());
	control.setAttributeNode(attr_id);

	name = xml_doc.createElement("name");
	name.appendChild(xml_doc.createTextNode(this.getName()));
	control.appendChild(name);

	pos_x = xml_doc.createElement("pos_x");
	pos_x.appendChild(xml_doc.createTextNode(String.valueOf(this.getPosX())));
	control.appendChild(pos_x);

	pos_y = xml_doc.createElement("pos_y");
	pos_y.appendChild(xml_doc.createTextNode(String.valueOf(this.getPosY())));
	control.appendChild(pos_y);

	tv = xml_doc.createElement("tv");
	// Tv is written from the model, which is the value setAllParameterAsXml reads back.
	tv.appendChild(xml_doc.createTextNode(String.valueOf(modell.get_Tv())));
	control.appendChild(tv);

	inputs = xml_doc.createElement("inputs");
	control.appendChild(inputs);

	// Only input 0 is written; the range and unit of the Tv input are not written.
	input = xml_doc.createElement("input");
	inputs.appendChild(input);

	Attr input_id = xml_doc.createAttribute("id");
	input_id.setValue("0");
	input.setAttributeNode(input_id);

	input_name = xml_doc.createElement("signal");
	input_name.appendChild(xml_doc.createTextNode(this.input_value.getName()));
	input.appendChild(input_name);

	input_max = xml_doc.createElement("max");
	input_max.appendChild(xml_doc.createTextNode(String.valueOf(this.input_value.getMax())));
	input.appendChild(input_max);

	input_min = xml_doc.createElement("min");
	input_min.appendChild(xml_doc.createTextNode(String.valueOf(this.input_value.getMin())));
	input.appendChild(input_min);

	input_unit = xml_doc.createElement("unit");
	input_unit.appendChild(xml_doc.createTextNode(this.input_value.getUnit()));
	input.appendChild(input_unit);

	outputs = xml_doc.createElement("outputs");
	control.appendChild(outputs);

	output = xml_doc.createElement("output");
	outputs.appendChild(output);

	Attr output_id = xml_doc.createAttribute("id");
	output_id.setValue("0");
	output.setAttributeNode(output_id);

	output_name = xml_doc.createElement("signal");
	// getValue ignores its index and returns output_value, so these four entries describe the
	// single output.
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

    @Override
    public Value getValue(int output_number) {
	// The block has one output, so every index maps to output_value.
	return this.output_value;
    }

    /**
     * Each input owns three bits of the error field. Input 0 uses 0x1 (min below range), 0x2 (max
     * above range) and 0x4 (unit differs). Input 1 uses 0x8, 0x10 and 0x20 in the same order. A
     * call only sets or clears the bits of its own input.
     */
    @Override
    public void setValue(int input_number, Value value) {

	// Eingang
	if (input_number == 0) {
	    // Pruefung der Grenzbereiche und der Einheit
	    if (value.getMin() < this.input_value.getMin()) {
		this.error = this.error | 0x1;
	    } else {
		this.error = this.error & ~0x1;
	    }
	    if (value.getMax() > this.input_value.getMax()) {
		this.error = this.error | 0x2;
	    } else {
		this.error = this.error & ~0x2;
	    }
	    // Units are compared through their hash codes instead of their text.
	    if (value.getUnitHash() == this.input_value.getUnitHash()) {
		this.error = this.error & ~0x4;
	    } else {
		this.error = this.error | 0x4;
	    }
	}

	// Tv
	if (input_number == 1) {
	    // Pruefung der Grenzbereiche und der Einheit
	    if (value.getMin() < this.tv_value.getMin()) {
		this.error = this.error | 0x8;
	    } else {
		this.error = this.error & ~0x8;
	    }
	    if (value.getMax() > this.tv_value.getMax()) {
		this.error = this.error | 0x10;
	    } else {
		this.error = this.error & ~0x10;
	    }
	    if (value.getUnitHash() == this.tv_value.getUnitHash()) {
		this.error = this.error & ~0x20;
	    } else {
		this.error = this.error | 0x20;
	    }
	}

	// The value is stored only when no bit at all is set. For example, if input 1 has flagged
	// 0x10, a later call on input 0 is not stored even when its own checks pass.
	if (this.error == 0 && input_number == 0) {
	    this.input_value.setValue(value.getValue());
	}
	if (this.error == 0 && input_number == 1) {
	    this.tv_value.setValue(value.getValue());
	    // An accepted Tv value updates both the shown value and the model used by calcControl.
	    this.modell.set_Tv(value.getValue());
	}

	// The message is rebuilt from scratch on each call and lists every set bit, one line each, so
	// flags from the other input also appear.
	this.meldung = "";
	if ((this.error & 0x1) != 0) {
	    this.meldung = this.meldung + langBundle.getString("FBS_Regler_Error_Eingang_Min") + "\n";
	}
	if ((this.error & 0x2) != 0) {
	    this.meldung = this.meldung + langBundle.getString("FBS_Regler_Error_Eingang_Max") + "\n";
	}
	if ((this.error & 0x4) != 0) {
	    this.meldung = this.meldung + langBundle.getString("FBS_Regler_Error_Eingang_Einheit") + "\n";
	}
	if ((this.error & 0x8) != 0) {
	    this.meldung = this.meldung + langBundle.getString("FBS_Regler_Error_Tv_Min") + "\n";
	}
	if ((this.error & 0x10) != 0) {
	    this.meldung = this.meldung + langBundle.getString("FBS_Regler_Error_Tv_Max") + "\n";
	}
	if ((this.error & 0x20) != 0) {
	    this.meldung = this.meldung + langBundle.getString("FBS_Regler_Error_Tv_Einheit") + "\n";
	}
    }

    @Override
    public void calcControl() {
	// Uses the last value stored by setValue, so a rejected input leaves the model working on the
	// previous value.
	double value = this.input_value.getValue();

	// ohne angeschlossenen Tv-Eingang keine Tv-Fehler
	if (!this.isInputConnected(1)) {
	    // 0x38 is 0x8 | 0x10 | 0x20. Clearing the Tv flags here lets input 0 values be stored
	    // again once input 1 is disconnected.
	    this.error = this.error & ~0x38;
	}

	// A NaN input leaves the previous output unchanged.
	if (!Double.isNaN(value)) {
	    this.output_value.setValue(modell.calc(value));
	}
    }

    @Override
    public void configurateElement(ActionEvent event) {
	
	// Centres the dialog on the component two levels up. For example, with that component at
	// screen x = 100 and 800 wide, and a dialog 200 wide, x = 100 + 400 - 100 = 400.
	this.config_dialog.setLocation(
		this.getParent().getParent().getLocationOnScreen().x + this.getParent().getParent().getWidth() / 2
		- this.config_dialog.getWidth() / 2,
		this.getParent().getParent().getLocationOnScreen().y + this.getParent().getParent().getHeight() / 2
		- this.config_dialog.getHeight() / 2);
	    
	this.config_dialog.set_device(this.getName());
	this.config_dialog.set_in_max(this.input_value.getMax());
	this.config_dialog.set_in_min(this.input_value.getMin());
	this.config_dialog.set_in_signal(this.input_value.getName());
	this.config_dialog.set_in_unit(this.input_value.getUnit());
	this.config_dialog.set_out_max(this.output_value.getMax());
	this.config_dialog.set_out_min(this.output_value.getMin());
	this.config_dialog.set_out_signal(this.output_value.getName());
	this.config_dialog.set_out_unit(this.output_value.getUnit());
	this.config_dialog.set_parameter_tv(this.modell.get_Tv());
	// The hash is taken after all fields are filled in, so a later difference comes only from
	// edits made in the dialog.
	int hash_code = this.config_dialog.hash();	
	this.config_dialog.pack();
	this.config_dialog.setVisible(true);	
	// Values are read back after setVisible returns and applied only when the dialog reports it
	// was closed with OK.
	if (this.config_dialog.get_dialog_closed_by_okay()){
	    this.modell.set_Tv(this.config_dialog.get_parameter_tv());
	    this.output_value.setDev(this.config_dialog.get_device());
	    this.output_value.setMax(this.config_dialog.get_out_max());
	    this.output_value.setMin(this.config_dialog.get_out_min());
	    this.output_value.setUnit(this.config_dialog.get_out_unit());
	    this.output_value.setName(this.config_dialog.get_out_signal());
	    this.input_value.setDev(this.config_dialog.get_device());
	    this.input_value.setMax(this.config_dialog.get_in_max());
	    this.input_value.setMin(this.config_dialog.get_in_min());
	    this.input_value.setUnit(this.config_dialog.get_in_unit());
	    this.input_value.setName(this.config_dialog.get_in_signal());
	    // The device name from the dialog becomes the block name and the dev of all three values.
	    this.setName(this.config_dialog.get_device());	
	    this.tv_value.setDev(this.config_dialog.get_device());
	    this.tv_value.setValue(this.config_dialog.get_parameter_tv());
	    // Reports a configuration change only when the dialog's hash differs from its hash before
	    // opening, so OK without edits reports nothing.
	    if (hash_code != this.config_dialog.hash()){
		this.setConfChange();
	    }
	}
	
    }

    @Override
    public void clickMouseDetailObject(MouseEvent evt) {

    }

    @Override
    public void draggMouseDetailObject(MouseEvent evt) {
    }


    @Override
    public void mouseWheelMovedDetailObject(MouseWheelEvent evt) {
    }

    @Override
    public void exitedMouseDetailObject(MouseEvent evt) {
	
    }

    @Override
    public void drawDetailObject(Graphics2D g) {
	// Changes the default locale for the whole JVM, not only for this drawing.
	Locale.setDefault(Locale.GERMANY);
	final int x_top = this.getPosX() + this.getBorderWidth();
	final int y_top = this.getPosY() + this.getFontTitleHeight();
	final int x_bottom = x_top + this.getWidth();
	// The title height is added to y_top and subtracted again here, so y_bottom = posY + height -
	// borderWidth.
	final int y_bottom = y_top + this.getHeight() - this.getFontTitleHeight() - this.getBorderWidth();
	final int breite = x_bottom - x_top;
	final int hoehe = y_bottom - y_top;

	// The box sits one pixel right of the input pin area. With the default width of 75, rec_w = 75
	// - 34 - 9 = 32.
	final int rec_x = x_top + this.pin_breite + 1;
	final int rec_y = y_top + 10;
	final int rec_w = breite - 2 * this.pin_breite - 9;
	final int rec_h = hoehe - 20;
	final BasicStroke stroke_line = new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER);
	final BasicStroke stroke_plot = new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER);

	g.setStroke(stroke_line);
	g.drawRect(rec_x, rec_y, rec_w, rec_h);

	Polygon punkte = new Polygon();

	// The polyline runs 3 pixels above the box floor. At 8 pixels in, it jumps up to 26 pixels
	// above the floor. By 24 pixels in, it has sunk back to the baseline, and it then runs flat to
	// one pixel inside the right edge.
	punkte.addPoint(rec_x + 1, rec_y + rec_h - 3);
	punkte.addPoint(rec_x + 8, rec_y + rec_h - 3);
	punkte.addPoint(rec_x + 8, rec_y + rec_h - 26);
	punkte.addPoint(rec_x + 11, rec_y + rec_h - 15);
	punkte.addPoint(rec_x + 12, rec_y + rec_h - 11);
	punkte.addPoint(rec_x + 14, rec_y + rec_h - 8);
	punkte.addPoint(rec_x + 16, rec_y + rec_h - 6);
	punkte.addPoint(rec_x + 18, rec_y + rec_h - 5);
	punkte.addPoint(rec_x + 20, rec_y + rec_h - 4);
	punkte.addPoint(rec_x + 24, rec_y + rec_h - 3);
	punkte.addPoint(rec_x + rec_w - 1, rec_y + rec_h - 3);

	g.setStroke(stroke_plot);
	g.drawPolyline(punkte.xpoints, punkte.ypoints, punkte.npoints);
	
	// Zeichnen der Beschriftung
	String[] text = new String[1];
	// Shows the model's current Tv, so values accepted through input 1 are visible in the drawing.
	text[0] = langBundle.getString("FBS_Regler_Tv") + " = " + this.df.format(this.modell.get_Tv());

	drawParameters(g, text, x_top, y_bottom, x_bottom);

    }

    @Override
    public void keyPressedDetailObject(KeyEvent evt) {
      
    }
}
