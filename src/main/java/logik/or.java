/*
 * A digital OR gate element with a configurable number of inputs (two by default) and one output,
 * all on a 0 to 5 V digital scale. Incoming signals only overwrite the numeric value of the
 * matching entry in input_value; every read of the output through getValue reruns calcControl,
 * which checks the parent Panel's connection list so that only wired inputs are considered. The
 * output becomes 5 when at least one wired input is active, a plain input above 2.4 or a negated
 * one below 0.8, and 0 otherwise, and the desktop is reset only when that state flips. The
 * element's name, input count, position, per-input negation and signal data are written to and
 * read back from XML in matching layouts. The configuration dialog can rename the element and
 * change its input count, and a double-click on an input pin toggles that input's negation.
 */
package logik;

import java.awt.BasicStroke;
import java.awt.Font;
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

/** Logik-Control ODER */
public class or extends Control {

    /**
     * One Value per input, indexed by input number; initControl, setAllParameterAsXml and
     * configurateElement each rebuild it so its size equals anzahl_eingaenge.
     */
    List<Value> input_value = new ArrayList<Value>();
    /**
     * The single output; getValue and getObserverValueDetail return it for output 0.
     */
    private Value output_value;
    /**
     * Created once in the constructor with no owner frame and reused for every configuration.
     */
    private final or_config config_dialog;
    /**
     * Input count that bounds the loops in calcControl, drawing, XML writing and mouse handling,
     * so it must match input_value's size.
     */
    private int anzahl_eingaenge;
    /**
     * Length of each pin line in pixels; it is also the width of the clickable area of an input
     * pin.
     */
    private final int pin_breite = 10; // breite in pixeln

    /**
     * Der Name des Typs ist gleichzeitig der Klassenpfad.
     * Diese Information wird für das xml-file benötigt.
     */
    @Override
    public String getType() {
        // The returned text is written as the control's type attribute in getAllParameterAsXml.
        return "logik.or";
    }

    /**
     * Dieses Element kann kopiert werden.
     */
    @Override
    public boolean isCopyAble() {
        return true;
    }

    /** Kategorie des Elements */
    @Override
    public int getCategory() {
        return 0;
    }

    @Override
    public void resetValue(int input_number) {
        // Out-of-range input numbers are ignored; a valid input goes back to digital, "V", range 0
        // to 5 and value 0.
        if ((input_number >= 0) && (input_number < input_value.size())) {
            final Value input = input_value.get(input_number);
            input.setDigital();
            input.setUnit("V");
            input.setMin(0);
            input.setMax(5);
            input.setValue(0);
        }
    }

    public or(OCConfig ocConfig) {
        super(ocConfig);
        // The dialog has no parent frame and is modal, so configurateElement blocks while it is
        // shown.
        config_dialog = new or_config(null, true, ocConfig);
        initControl();
    }


    /** Initialisiert die Umgebung; standardmäßig mit 2 Eingängen */
    private void initControl() {
        setName(langBundle.getString("FBS_LOGIK_OR_Titel"));
        // Eingänge
        anzahl_eingaenge = 2;
        // The counts are set before the pin names are assigned and before calc_height uses them
        // for the element's height.
        setNumberOfInputs(anzahl_eingaenge);
        setNumberOfOutputs(1);

        // Datenaustausch mit Observer
        Value value = new Value();
        // Each Value carries the element's current name as its device so observers can tell which
        // element it belongs to.
        value.setDev(getName());
        value.setUnit("V");
        value.setName("I1");
        value.setMin(0);
        value.setMax(5);
        value.setValue(0.0);
        value.setDigital();
        input_value.add(value);
        setNameOfInputs(0, "");

        value = new Value();
        value.setDev(getName());
        value.setUnit("V");
        value.setName("I2");
        value.setMin(0);
        value.setMax(5);
        value.setValue(0);
        value.setDigital();
        input_value.add(value);
        setNameOfInputs(1, "");

        output_value = new Value();
        output_value.setDev(getName());
        output_value.setUnit("V");
        output_value.setName("O");
        output_value.setMin(0);
        output_value.setMax(5);
        output_value.setValue(0);
        output_value.setDigital();
        setNameOfOutputs(0, "");

        // The height follows the pin counts, so an element with more inputs is drawn taller.
        setHeight(calc_height(getNumberOfInput(), getNumberOfOutput()));
    }

    /**
     * Liefert den Wert des angefragten Ausgangs bzw. Eingangs; null, wenn beide oder keiner
     * passen.
     */
    @Override
    public Value getObserverValueDetail(int in, int out) {
        // Exactly one of the two indices must be non-negative: for example (-1, 0) gives the
        // output, (1, -1) the second input, and (0, 0) or (-1, 3) give null.
        if ((in >= 0) && (out >= 0)) {
            return (null);
        }
        if (out == 0) {
            return (output_value);
        }
        if ((in >= 0) && (in < input_value.size())) {
            return (input_value.get(in));
        }
        return (null);
    }

    @Override
    public void setAllParameterAsXml(Element eElement) {
        // Reads id, name and input count first because the height, pin names and the input loop
        // below all depend on the count.
        setId(eElement.getAttribute("id"));
        setName(xml_tool.XMLElementToString(eElement, "name"));
        // Absent elements make item(0) return null and the chained call throw, and non-integer
        // text makes parseInt throw NumberFormatException.
        anzahl_eingaenge = Integer.parseInt(eElement.getElementsByTagName("number_of_inputs").item(0).getChildNodes().item(0).getNodeValue());
        setNumberOfInputs(anzahl_eingaenge);
        setHeight(calc_height(getNumberOfInput(), getNumberOfOutput()));
        for (int t = 0; t < anzahl_eingaenge; t++) {
            setNameOfInputs(t, "");

        }
        // Keeps the output's device name in step with the name just loaded.
        output_value.setDev(getName());
        setPosition(Integer.valueOf(eElement.getElementsByTagName("pos_x").item(0).getChildNodes().item(0).getNodeValue()),
                Integer.valueOf(eElement.getElementsByTagName("pos_y").item(0).getChildNodes().item(0).getNodeValue()));
        // -----------------------------------------------------------------------------------------------
        // Ausgaenge
        Element eOutputs = (Element) eElement.getElementsByTagName("outputs").item(0);
        // Takes the first child as the output element; getAllParameterAsXml writes no whitespace
        // between elements, so that child is the single output element.
        NodeList nOutputList = eOutputs.getChildNodes();
        Element eOutputElement = (Element) nOutputList.item(0);
        output_value.setName(xml_tool.XMLElementToString(eOutputElement, "signal"));
        output_value.setMin(Double.valueOf(eOutputElement.getElementsByTagName("min").item(0).getChildNodes().item(0).getNodeValue()));
        output_value.setMax(Double.valueOf(eOutputElement.getElementsByTagName("max").item(0).getChildNodes().item(0).getNodeValue()));
        // An empty unit element has no text child, so the unit is set to "" instead of reading a
        // node that is not there.
        if (eOutputElement.getElementsByTagName("unit").item(0).getChildNodes().getLength() > 0) {
            output_value.setUnit(xml_tool.XMLElementToString(eOutputElement, "unit"));
        } else {
            output_value.setUnit("");
        }
        // Eingaenge
        Element eInputs = (Element) eElement.getElementsByTagName("inputs").item(0);
        NodeList nInputList = eInputs.getChildNodes();
        // Previous inputs, including their negation, are dropped; after loading, the negation of
        // each input comes only from its "negative" element.
        input_value.clear();
        for (int t = 0; t < anzahl_eingaenge; t++) {
            Element eInputElement = (Element) nInputList.item(t);
            final Value value = new Value();
            value.setDev(getName());
            value.setName(xml_tool.XMLElementToString(eInputElement, "signal"));
            value.setMin(Double.valueOf(eInputElement.getElementsByTagName("min").item(0).getChildNodes().item(0).getNodeValue()));
            value.setMax(Double.valueOf(eInputElement.getElementsByTagName("max").item(0).getChildNodes().item(0).getNodeValue()));
            if (eOutputElement.getElementsByTagName("unit").item(0).getChildNodes().getLength() > 0) {
                value.setUnit(xml_tool.XMLElementToString(eOutputElement, "unit"));
            } else {
                value.setUnit("");
            }
            // Loaded inputs start at 0; live values arrive later through setValue.
            value.setValue(0);
            value.setDigital();
            // Only the exact, case-sensitive text "true" makes the input negated; any other text
            // makes it a plain input.
            if (eInputElement.getElementsByTagName("negative").item(0).getChildNodes().item(0).getNodeValue().compareTo("true") == 0) {
                value.setDigitalNegative();
            } else {
                value.setDigitalPositive();
            }

            input_value.add(value);
        }
    }

    /**
     * Writes a control element with type and id attributes and name, number_of_inputs, pos_x and
     * pos_y children, then an inputs block with one input per index and an outputs block with one
     * output whose id is "0".
     */
    @Override
    public void getAllParameterAsXml(Document xml_doc, Element xml_data) {
        // Control xml
        final Element control = xml_doc.createElement("control");
        xml_data.appendChild(control);
        {
            final Attr attr_type = xml_doc.createAttribute("type");
            attr_type.setValue(getType());
            control.setAttributeNode(attr_type);

            final Attr attr_id = xml_doc.createAttribute("id");
            attr_id.setValue(getId());
            control.setAttributeNode(attr_id);

            final Element name = xml_doc.createElement("name");
            name.appendChild(xml_doc.createTextNode(getName()));
            control.appendChild(name);

            final Element anz_inputs = xml_doc.createElement("number_of_inputs");
            // setAllParameterAsXml loops this many times over the input elements, so this count
            // must match the number of input elements written below.
            anz_inputs.appendChild(xml_doc.createTextNode(Integer.toString(anzahl_eingaenge)));
            control.appendChild(anz_inputs);

            final Element pos_x = xml_doc.createElement("pos_x");
            pos_x.appendChild(xml_doc.createTextNode(String.valueOf(getPosX())));
            control.appendChild(pos_x);

            final Element pos_y = xml_doc.createElement("pos_y");
            pos_y.appendChild(xml_doc.createTextNode(String.valueOf(getPosY())));
            control.appendChild(pos_y);
        }

        // Inputs 
        {
            final Element inputs = xml_doc.createElement("inputs");
            control.appendChild(inputs);
            for (int t = 0; t < anzahl_eingaenge; t++) {
                final Element input = xml_doc.createElement("input");
                inputs.appendChild(input);

                final Attr input_id = xml_doc.createAttribute("id");
                input_id.setValue(String.valueOf(t));
                input.setAttributeNode(input_id);

                final Element input_name = xml_doc.createElement("signal");
                input_name.appendChild(xml_doc.createTextNode(input_value.get(t).getName()));
                input.appendChild(input_name);

                final Element input_max = xml_doc.createElement("max");
                input_max.appendChild(xml_doc.createTextNode(String.valueOf(input_value.get(t).getMax())));
                input.appendChild(input_max);

                final Element input_min = xml_doc.createElement("min");
                input_min.appendChild(xml_doc.createTextNode(String.valueOf(input_value.get(t).getMin())));
                input.appendChild(input_min);

                final Element input_unit = xml_doc.createElement("unit");
                input_unit.appendChild(xml_doc.createTextNode(String.valueOf(input_value.get(t).getUnit())));
                input.appendChild(input_unit);

                final Element input_neg = xml_doc.createElement("negative");
                // The literal "true" or "false" written here is what the loader compares against.
                if (input_value.get(t).getDigitalNegative() == false) {
                    input_neg.appendChild(xml_doc.createTextNode("false"));
                } else {
                    input_neg.appendChild(xml_doc.createTextNode("true"));
                }
                input.appendChild(input_neg);

            }
        }
        // Outputs 
        {
            final Element outputs = xml_doc.createElement("outputs");
            control.appendChild(outputs);

            final Element output = xml_doc.createElement("output");
            outputs.appendChild(output);

            final Attr output_id = xml_doc.createAttribute("id");
            output_id.setValue("0");
            output.setAttributeNode(output_id);

            final Element output_name = xml_doc.createElement("signal");
            // getValue(0) runs calcControl first, so saving also recomputes the output and needs
            // the parent to be a Panel.
            output_name.appendChild(xml_doc.createTextNode(getValue(0).getName()));
            output.appendChild(output_name);

            final Element output_max = xml_doc.createElement("max");
            output_max.appendChild(xml_doc.createTextNode(String.valueOf(getValue(0).getMax())));
            output.appendChild(output_max);

            final Element output_min = xml_doc.createElement("min");
            output_min.appendChild(xml_doc.createTextNode(String.valueOf(getValue(0).getMin())));
            output.appendChild(output_min);

            final Element output_unit = xml_doc.createElement("unit");
            output_unit.appendChild(xml_doc.createTextNode(getValue(0).getUnit()));
            output.appendChild(output_unit);
        }
    }

    @Override
    public Value getValue(int output_number) {
        // Every read recomputes the output from the current inputs and connections; output_number
        // is ignored because there is only one output.
        calcControl();
        return (output_value);
    }

    /**
     * Hier werden Signale eingekoppelt. Dabei wird der Wert abgefragt. Dieser Wert setzt sich aus
     * mehrere Typen zusammen: digital und negiert; 0 - 5V
     */
    @Override
    public void setValue(int input_number, Value value) {
        // Only the number is copied; the input keeps its own name, unit, range and negation, and
        // out-of-range input numbers are ignored.
        if ((input_number >= 0) && (input_number < input_value.size())) {
            input_value.get(input_number).setValue(value.getValue());
        }
    }

    /**
     * diese Funktion dient der Berechnung der Wert und evtl. Setzen von Zuständen auf dem Panel.
     *
     */
    @Override
    public void calcControl() {
        // count is the number of wired inputs that are currently active.
        int count = 0;
        boolean total_unconnected = true;
        // Anzahl der aktiven, verbundenen Eingänge ermitteln
        for (int t = 0; t < anzahl_eingaenge; t++) {
            boolean non_connected = true;
            // An input counts as wired if either end of any connection names this element's id
            // hash with that input index; the scan costs inputs times connections on each call.
            for (int connection_idx = 0; connection_idx < ((Panel) getParent()).getConnectList().size(); connection_idx++) {
                final Connect connection = ((Panel) getParent()).getConnectList().get(connection_idx);
                if ((connection.get_head_a_id_hash() == this.getId_hash()) && (connection.get_head_a_input() == t)) {
                    non_connected = false;
                }
                if ((connection.get_head_b_id_hash() == this.getId_hash()) && (connection.get_head_b_input() == t)) {
                    non_connected = false;
                }
            }
            if (non_connected) {
                // no action
            } else {
                // Check if High or Low ?
                if ((input_value.get(t).getValue() > 2.4) && (input_value.get(t).getDigitalNegative() == false)) {
                    count++;
                }
                if ((input_value.get(t).getValue() < 0.8) && (input_value.get(t).getDigitalNegative() == true)) {
                    count++;
                }
                total_unconnected=false;
            }
        }
        if(total_unconnected) {
            // kein Eingang verbunden
            count = 0;
        }
        
        // resetDesktop runs only when the output switches: from below 0.8 to 5, or from above 2.4
        // to 0; repeated calls in the same state skip it.
        if (count >= 1) {
            if(output_value.getValue()<0.8) {
                ((Panel) getParent()).resetDesktop(); // Ändern hinter den Kulissen
            }
            output_value.setValue(5);
        } else {
            if(output_value.getValue()>2.4) {
                ((Panel) getParent()).resetDesktop(); // Ändern hinter den Kulissen
            }
            output_value.setValue(0);
        }
    }

    @Override
    public void configurateElement(ActionEvent evt) {
        // Centres the dialog over the panel's parent on screen; for example a parent at x 100 with
        // width 800 and a dialog 200 wide gives x = 100 + 400 - 100 = 400. getLocationOnScreen
        // requires that parent to be showing.
        config_dialog.setLocation(
            (getParent().getParent().getLocationOnScreen().x + getParent().getParent().getWidth() / 2) - config_dialog.getWidth() / 2,
            (getParent().getParent().getLocationOnScreen().y + getParent().getParent().getHeight() / 2) - config_dialog.getHeight() / 2
        );
        config_dialog.set_device(getName());
        config_dialog.set_numbers_of_inputs(anzahl_eingaenge);
        // The hash is taken before showing so a changed name can be detected after the modal
        // dialog returns.
        final int hash_code = config_dialog.hash();
        config_dialog.setVisible(true);
        if (config_dialog.get_dialog_closed_by_okay()) {
            output_value.setDev(config_dialog.get_device());
            setName(config_dialog.get_device());
            // Nothing below runs on Cancel, so a cancelled dialog leaves name, inputs and height
            // untouched.
            anzahl_eingaenge = config_dialog.get_numbers_of_inputs();
            setNumberOfInputs(anzahl_eingaenge);

            // The old list is kept so inputs that still exist keep their negation; for example
            // going from 2 to 4 inputs copies negation for inputs 0 and 1 only, and shrinking
            // drops the extra inputs.
            final List<Value> temp_input_value = input_value;
            input_value = new ArrayList<Value>();
            for (int t = 0; t < anzahl_eingaenge; t++) {
                final Value value = new Value();
                value.setDev(config_dialog.get_device());
                value.setUnit("V");
                // Rebuilt inputs get a new default name, a 0 to 5 V range and value 0, whatever
                // they had before.
                value.setName("Eingang " + (t + 1));
                value.setMin(0);
                value.setMax(5);
                value.setValue(0);
                value.setDigital();
                if (t < temp_input_value.size()) {
                    if (temp_input_value.get(t).getDigitalNegative()) {
                        value.setDigitalNegative();
                    }
                    if (temp_input_value.get(t).getDigitalNegative() == false) {
                        value.setDigitalPositive();
                    }
                }
                input_value.add(value);
                setNameOfInputs(t, "");

            }

            // The height is recomputed after the input count changes so the drawn body matches the
            // new pin count.
            setHeight(calc_height(getNumberOfInput(), getNumberOfOutput()));

            ((Panel) getParent()).setLoadMode();
            // Repaints the parent so the new pin layout is shown at once.
            getParent().updateUI();
            // setConfChange is called only when the dialog's hash differs from the one taken
            // before showing it.
            if (hash_code != config_dialog.hash()) {
                setConfChange();
            }
        }
    }

    @Override
    public void drawDetailObject(Graphics2D g) {
        // Sets the default locale for the whole JVM, so later locale-dependent formatting anywhere
        // in the program uses German separators.
        Locale.setDefault(Locale.GERMANY); // Dezimaltrennzeichen
        // The drawing box lies inside the border and below the title; x_top is its left edge,
        // where the input pins start.
        int x_top = getPosX() + getBorderWidth();
        int y_top = getPosY() + getFontTitleHeight() + getBorderWidth();

        int x_bottom = getPosX() + getWidth() - getBorderWidth();
        int y_bottom = getPosY() + getHeight() - getBorderWidth();
        int breite = x_bottom - x_top;
        int hoehe = y_bottom - y_top;
        
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        final Font font = new Font(null, Font.PLAIN, 8);
        g.setFont(font);
        final BasicStroke stroke_line = new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER);
        g.setStroke(stroke_line);
        // Ausgang
        g.drawLine(x_top + breite - pin_breite, getConnectPinY(-1, 0), x_top + breite, getConnectPinY(-1, 0));
        // Eingänge
        for (int t = 0; t < anzahl_eingaenge; t++) {
            // Each input pin runs pin_breite pixels right from the left inner edge at that input's
            // pin height; pins are addressed as (t, -1) for inputs and (-1, 0) for the output.
            g.drawLine(x_top, getConnectPinY(t, -1), x_top + pin_breite, getConnectPinY(t, -1));
            if(input_value.get(t).getDigitalNegative()) {
                // A negated input gets a filled 7-pixel circle ending at the pin's inner end,
                // centred on the pin line.
                g.fillOval(x_top+pin_breite-7, getConnectPinY(t, -1)-3, 7, 7);                
            }
        }
        // Bild
        g.drawRect(x_top + pin_breite, getConnectPinY(0, -1) - 10, breite - pin_breite * 2, getConnectPinY(anzahl_eingaenge - 1, -1) - getConnectPinY(0, -1) + 20);
        // Texte
        final Font font_symbol = new Font(null, Font.PLAIN, 9);
        // The body rectangle drawn just above sits between the pins and spans from 10 px above the
        // first input pin to 10 px below the last; for example pins at y 40 and 60 give top 30 and
        // height 40.
        g.setFont(font_symbol);
        final FontMetrics fm = g.getFontMetrics();
        // The label is centred horizontally on the box using the font metrics, with its baseline 3
        // px below the output pin.
        g.drawString("\u22651", (x_top + breite / 2) - fm.stringWidth("\u22651") / 2, getConnectPinY(-1, 0) + 3);
    }

    /** prüft, ob sich die Maus über dem Anschluss des angegebenen Eingangs befindet */
    private boolean is_mouse_over_input(int input, int mouse_x, int mouse_y) {
        // The hit box is the pin line from x_top to x_top + pin_breite and 4 px above and below
        // the pin, all bounds inclusive; coordinates must already be unscaled.
        final int x_top = getPosX() + getBorderWidth();
        if (mouse_x < x_top) {
            return (false);
        }
        if (mouse_x > x_top + pin_breite) {
            return (false);
        }
        if (mouse_y < getConnectPinY(input, -1) - 4) {
            return (false);
        }
        if (mouse_y > getConnectPinY(input, -1) + 4) {
            return (false);
        }
        return (true);
    }

    @Override
    public void closePlotter() {
        // not used
    }

    @Override
    public void pressedMouseDetailObject(MouseEvent evt) {
        // not used
    }

    @Override
    public void releasedMouseDetailObject(MouseEvent evt) {
        // not used
    }

    @Override
    public void clickMouseDetailObject(MouseEvent evt) {
        // Doppelklick auf einen Eingang schaltet die Negierung um
        for (int t = 0; t < anzahl_eingaenge; t++) {
            // Event coordinates are divided by the zoom factor to get element coordinates; for
            // example a click at 200 with scale 2 tests 100.
            if (is_mouse_over_input(t, (int) (evt.getX() / getScaleFactor()), (int) (evt.getY() / getScaleFactor()))) {
                // Only a left-button double-click toggles; single clicks and other buttons leave
                // the input unchanged.
                if ((evt.getButton() == MouseEvent.BUTTON1) && (evt.getClickCount() == 2)) {
                    if(input_value.get(t).getDigitalNegative()==false) {
                        input_value.get(t).setDigitalNegative();
                    } else {
                        input_value.get(t).setDigitalPositive();                    
                    }
                    // After toggling, the element is flagged with setDataObsolete and the parent
                    // is repainted to show or hide the negation circle.
                    setDataObsolete();
                    getParent().updateUI();
                }
            }
        }        
    }

    @Override
    public void draggMouseDetailObject(MouseEvent evt) {
        // not used
    }

    @Override
    public void mouseWheelMovedDetailObject(MouseWheelEvent evt) {
        // not used
    }

    @Override
    public void exitedMouseDetailObject(MouseEvent evt) {
        // not used
    }

    @Override
    public void keyTypedDetailObject(KeyEvent evt) {
        // not used
    }

    @Override
    public void keyPressedDetailObject(KeyEvent evt) {
        // not used
    }

    @Override
    public void keyReleasedDetailObject(KeyEvent evt) {
        // not used
    }
}
