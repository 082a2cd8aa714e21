/*
 * Implements a set-dominant R-S flip-flop block with two inputs, S at index 0 and R at index 1,
 * and two complementary outputs, Q and !Q, each a digital 0 to 5 V Value. calcControl reads an
 * input only when a connection in the parent Panel's connect list ends on that input's index. It
 * thresholds the input with its polarity and then sets, resets or holds Q, writing !Q as the
 * complement. When Q actually changes state, the method asks the panel to reset its desktop. The
 * XML methods save and restore the name, position, input count, input polarity and the Q output
 * description, while drawDetailObject and clickMouseDetailObject render the symbol and let a
 * double click toggle an input's polarity.
 */
package flipflop;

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

/**
 * Flip Flop control: R-S type
 */
public class sr_flipflop extends Control {

    // Objects for signal processing
    List<Value> input_value = new ArrayList<>();
    /**
     * Q and !Q are stored separately, and calcControl always writes them as a pair, so one is 5
     * while the other is 0.
     */
    private Value output_value;			// Q
    private Value output_value2;		// !Q
    // other objects
    private final sr_flipflop_config config_dialog;
    // other variables
    private int anzahl_eingaenge;
    /**
     * Length in pixels of each pin stub; drawing and input hit-testing both use it.
     */
    private final int pin_breite = 10;

    /**
     * Fixed category number that the framework reads for this control.
     */
    @Override
    public int getCategory() {
        return 0;
    }

    /**
     * Written as the "type" attribute of the saved control element.
     */
    @Override
    public String getType() {
        return "flipflop.sr_flipflop";
    }

    @Override
    public boolean isCopyAble() {
        return true;
    }

    /**
     * Restores an input to a digital 0 to 5 V signal with value 0; any index outside the list of
     * inputs is ignored.
     */
    @Override
    public void resetValue(int input_number) {
        if (input_number >= 0 && input_number < input_value.size()) {
            Value wert = input_value.get(input_number);
            wert.setDigital();
            wert.setUnit("V");
            wert.setMin(0);
            wert.setMax(5);
            wert.setValue(0);
        }
    }

    /**
     * One modal configuration dialog is created per control and reused on every configurateElement
     * call; it has no owner frame.
     */
    public sr_flipflop(OCConfig ocConfig) {
        super(ocConfig);
        config_dialog = new sr_flipflop_config(null, true, ocConfig);
        initControl();
    }

    //####################################################################################################
    // Methods on objects of type Control
    //####################################################################################################

    /**
     * Method initialize control
     */
    private void initControl() {
        // general parameters of control
        setName(langBundle.getString("FBS_FLIPFLOP_SR_Titel"));
        // number of inputs and outputs
        this.anzahl_eingaenge = 2;
        // The input and output counts are set before any pin names are assigned, because
        // setNameOfInputs and setNameOfOutputs address pins by index.
        setNumberOfInputs(anzahl_eingaenge);
        setNumberOfOutputs(2);
        // Input S
        Value value = new Value();
        // Each Value carries the control's name as its device, so renaming the control later also
        // needs setDev on the values.
        value.setDev(getName());
        value.setUnit("V");
        value.setName("S");
        value.setMin(0);
        value.setMax(5);
        value.setValue(0);
        value.setDigital();
        input_value.add(value);
        setNameOfInputs(0, "");
        // Input R
        value = new Value();
        value.setDev(getName());
        value.setUnit("V");
        value.setName("R");
        value.setMin(0);
        value.setMax(5);
        value.setValue(0);
        value.setDigital();
        input_value.add(value);
        setNameOfInputs(1, "");
        // Output Q
        output_value = new Value();
        output_value.setDev(getName());
        output_value.setUnit("V");
        output_value.setName("Q");
        output_value.setMin(0);
        output_value.setMax(5);
        output_value.setValue(0);
        output_value.setDigital();
        setNameOfOutputs(0, "");
        // Output !Q
        output_value2 = new Value();
        output_value2.setDev(getName());
        output_value2.setUnit("V");
        output_value2.setName("!Q");
        output_value2.setMin(0);
        output_value2.setMax(5);
        output_value2.setValue(0);
        output_value2.setDigital();
        setNameOfOutputs(1, "");
        // Starting Q = 0 / !Q = 1
        output_value.setValue(0);
        // Q and !Q both started at 0 above; this line makes !Q the complement of Q before the
        // first calculation.
        output_value2.setValue(5);
        // height of Control for docking easily
        setHeight(calc_height(getNumberOfInput(), getNumberOfOutput()));
    }

    /**
     * Answers an observer query for a single pin: a non-negative out selects an output and a
     * non-negative in selects an input. Asking for both at once returns null, so (-1, 0) gives Q,
     * (-1, 1) gives !Q, (1, -1) gives input R, and (1, 0) gives null.
     */
    @Override
    public Value getObserverValueDetail(int in, int out) {
        // A query cannot name an input and an output together.
        if (in >= 0 && out >= 0) {
            return null;
        }
        if (out == 0) {
            return output_value;
        }
        if (out == 1) {
            return output_value2;
        }
        // Reached only when out is negative or greater than 1; the input index is bounds-checked
        // against the list.
        if (in >= 0 && in < input_value.size()) {
            return input_value.get(in);
        }
        return null;
    }

    /**
     * Rebuilds the control from a saved element. The number of inputs must be read first, because
     * the pin setup and the input loop both depend on it. The input Values are created anew, so
     * any earlier polarity changes are replaced by the saved "negative" flags.
     */
    @Override
    public void setAllParameterAsXml(Element eElement) {
        // general element attributes
        setId(eElement.getAttribute("id"));
        // The name is set before any setDev call so that the restored values carry the restored
        // device name.
        setName(xml_tool.XMLElementToString(eElement, "name"));
        // default attributes
        anzahl_eingaenge = Integer.parseInt(eElement.getElementsByTagName("number_of_inputs").item(0).getChildNodes().item(0).getNodeValue());
        // set inputs and outputs
        setNumberOfInputs(anzahl_eingaenge);
        // Pin labels stay empty because drawDetailObject paints the letters S and R itself.
        for (int i = 0; i < anzahl_eingaenge; i++) {
            setNameOfInputs(i, "");
        }
        // Output Q
        output_value.setDev(getName());
        // position
        setPosition(
                Integer.valueOf(eElement.getElementsByTagName("pos_x").item(0).getChildNodes().item(0).getNodeValue()),
                Integer.valueOf(eElement.getElementsByTagName("pos_y").item(0).getChildNodes().item(0).getNodeValue()));
        // XML content: outputs
        Element eOutputs = (Element) (eElement.getElementsByTagName("outputs").item(0));
        // Only the first child of "outputs" is read, which matches the single output element that
        // getAllParameterAsXml writes.
        NodeList nOutputList = eOutputs.getChildNodes();
        Element eOutputElement = (Element) nOutputList.item(0);
        output_value.setName(xml_tool.XMLElementToString(eOutputElement, "signal"));
        output_value.setMin(Double.valueOf(eOutputElement.getElementsByTagName("min").item(0).getChildNodes().item(0).getNodeValue()));
        output_value.setMax(Double.valueOf(eOutputElement.getElementsByTagName("max").item(0).getChildNodes().item(0).getNodeValue()));
        // An empty unit element has no text child, so the unit falls back to the empty string.
        if (eOutputElement.getElementsByTagName("unit").item(0).getChildNodes().getLength() > 0) {
            output_value.setUnit(xml_tool.XMLElementToString(eOutputElement, "unit"));
        } else {
            output_value.setUnit("");
        }
        // XML content: inputs
        Element eInputs = (Element) (eElement.getElementsByTagName("inputs").item(0));
        NodeList nInputList = eInputs.getChildNodes();
        // Clearing the list before the loop keeps indices 0 and 1 lined up with S and R and avoids
        // entries appended after the defaults.
        input_value.clear();
        for (int i = 0; i < anzahl_eingaenge; i++) {
            Element eInputElement = (Element) nInputList.item(i);
            Value eingang = new Value();
            eingang.setDev(getName());
            eingang.setName(xml_tool.XMLElementToString(eInputElement, "signal"));
            eingang.setMin(Double.valueOf(eInputElement.getElementsByTagName("min").item(0).getChildNodes().item(0).getNodeValue()));
            eingang.setMax(Double.valueOf(eInputElement.getElementsByTagName("max").item(0).getChildNodes().item(0).getNodeValue()));
            if (eOutputElement.getElementsByTagName("unit").item(0).getChildNodes().getLength() > 0) {
                eingang.setUnit(xml_tool.XMLElementToString(eOutputElement, "unit"));
            } else {
                eingang.setUnit("");
            }
            // Restored inputs start at 0 V; only their description and polarity come from the
            // file.
            eingang.setValue(0d);
            eingang.setDigital();
            // Any text other than exactly "true" gives a normal, non-inverted input.
            if (eInputElement.getElementsByTagName("negative").item(0).getChildNodes().item(0).getNodeValue().compareTo("true") == 0) {
                eingang.setDigitalNegative();
            } else {
                eingang.setDigitalPositive();
            }
            input_value.add(eingang);
        }
    }

    /**
     * Appends one "control" element holding the type, id, name, input count, position, one entry
     * per input, and an outputs block.
     */
    @Override
    public void getAllParameterAsXml(Document xml_doc, Element xml_data) {
        Element control = xml_doc.createElement("control");
        xml_data.appendChild(control);
        // XML attributes
        Attr attr_type = xml_doc.createAttribute("type");
        attr_type.setValue(getType());
        control.setAttributeNode(attr_type);
        Attr attr_id = xml_doc.createAttribute("id");
        attr_id.setValue(getId());
        control.setAttributeNode(attr_id);
        // XML content: name
        Element name = xml_doc.createElement("name");
        name.appendChild(xml_doc.createTextNode(getName()));
        control.appendChild(name);
        // XML content: number_of_inputs
        Element anz_inputs = xml_doc.createElement("number_of_inputs");
        anz_inputs.appendChild(xml_doc.createTextNode(Integer.toString(anzahl_eingaenge)));
        control.appendChild(anz_inputs);
        // XML content: position
        Element pos_x = xml_doc.createElement("pos_x");
        pos_x.appendChild(xml_doc.createTextNode(String.valueOf(getPosX())));
        control.appendChild(pos_x);
        Element pos_y = xml_doc.createElement("pos_y");
        pos_y.appendChild(xml_doc.createTextNode(String.valueOf(getPosY())));
        control.appendChild(pos_y);
        // XML content: inputs
        Element inputs = xml_doc.createElement("inputs");
        control.appendChild(inputs);
        // Each input is written with its index as id, together with its signal name, range, unit
        // and polarity flag.
        for (int i = 0; i < anzahl_eingaenge; i++) {
            Element input = xml_doc.createElement("input");
            inputs.appendChild(input);
            Attr input_id = xml_doc.createAttribute("id");
            input_id.setValue(String.valueOf(i));
            input.setAttributeNode(input_id);
            Element input_name = xml_doc.createElement("signal");
            input_name.appendChild(xml_doc.createTextNode(input_value.get(i).getName()));
            input.appendChild(input_name);
            Element input_max = xml_doc.createElement("max");
            input_max.appendChild(xml_doc.createTextNode(String.valueOf(input_value.get(i).getMax())));
            input.appendChild(input_max);
            Element input_min = xml_doc.createElement("min");
            input_min.appendChild(xml_doc.createTextNode(String.valueOf(input_value.get(i).getMin())));
            input.appendChild(input_min);
            Element input_unit = xml_doc.createElement("unit");
            input_unit.appendChild(xml_doc.createTextNode(String.valueOf(input_value.get(i).getUnit())));
            input.appendChild(input_unit);
            Element input_neg = xml_doc.createElement("negative");
            // Polarity is saved as the literal text "true" or "false", which is what
            // setAllParameterAsXml compares against.
            if (!input_value.get(i).getDigitalNegative()) {
                input_neg.appendChild(xml_doc.createTextNode("false"));
            } else {
                input_neg.appendChild(xml_doc.createTextNode("true"));
            }
            input.appendChild(input_neg);
        }
        // XML content: outputs
        Element outputs = xml_doc.createElement("outputs");
        control.appendChild(outputs);
        // Only the Q output, with id 0, is written; !Q has no entry in the saved XML.
        Element output = xml_doc.createElement("output");
        outputs.appendChild(output);
        Attr output_id = xml_doc.createAttribute("id");
        output_id.setValue("0");
        output.setAttributeNode(output_id);
        Element output_name = xml_doc.createElement("signal");
        output_name.appendChild(xml_doc.createTextNode(getValue(0).getName()));
        output.appendChild(output_name);
        Element output_max = xml_doc.createElement("max");
        output_max.appendChild(xml_doc.createTextNode(String.valueOf(getValue(0).getMax())));
        output.appendChild(output_max);
        Element output_min = xml_doc.createElement("min");
        output_min.appendChild(xml_doc.createTextNode(String.valueOf(getValue(0).getMin())));
        output.appendChild(output_min);
        Element output_unit = xml_doc.createElement("unit");
        output_unit.appendChild(xml_doc.createTextNode(getValue(0).getUnit()));
        output.appendChild(output_unit);
    }

    /**
     * Output 1 gives !Q, and every other number, including negative ones, gives Q.
     */
    @Override
    public Value getValue(int output_number) {
        if (output_number == 1) {
            return output_value2;
        } else {
            return output_value;
        }
    }

    /**
     * Only the numeric value is copied into the existing input Value, so its name, range and
     * polarity stay unchanged; an index outside the list is ignored.
     */
    @Override
    public void setValue(int input_number, Value value) {
        if (input_number >= 0 && input_number < input_value.size()) {
            input_value.get(input_number).setValue(value.getValue());
        }
    }

    /**
     * Method controller
     */
    @Override
    public void calcControl() {
        // Stays true throughout, so the state update below always runs.
        boolean result = true;
        // An input with no connection keeps its false here, so an open S or R counts as inactive
        // whatever value it was last given.
        boolean s = false, r = false;
        // read the connected inputs
        for (int i = 0; i < anzahl_eingaenge; i++) {
            boolean non_connected = true;
            // A connection can end on this control at either of its heads, so both head A and head
            // B are compared against this control's id hash and the input index.
            for (int k = 0; k < ((Panel) getParent()).getConnectList().size(); k++) {
                Connect connect = ((Panel) getParent()).getConnectList().get(k);
                if (connect.get_head_a_id_hash() == getId_hash() && connect.get_head_a_input() == i) {
                    non_connected = false;
                }
                if (connect.get_head_b_id_hash() == getId_hash() && connect.get_head_b_input() == i) {
                    non_connected = false;
                }
            }
            if (!non_connected) {
                boolean value = true;
                // A normal input is false only below 0.8 V, and a negated input is false only
                // above 2.4 V; every other reading counts as active. For example, 1.5 V is active
                // either way, 0.3 V is active only when negated, and 4 V is active only when not
                // negated.
                if (input_value.get(i).getValue() < 0.8 && !input_value.get(i).getDigitalNegative()) {
                    value = false;
                }
                if (input_value.get(i).getValue() > 2.4 && input_value.get(i).getDigitalNegative()) {
                    value = false;
                }
                if (i == 0) {
                    s = value;
                }
                if (i == 1) {
                    r = value;
                }
            }
        }
        // compute new output
        if (result) {
            // With both inputs inactive, none of the branches runs and Q and !Q hold their
            // previous state.
            if (!s && r) {
                // The desktop reset is requested only when Q really changes, here from high to
                // low, so a repeated reset does not trigger it.
                if (output_value.getValue() > 2.4) {
                    ((Panel) getParent()).resetDesktop();
                }
                // reset output
                output_value.setValue(0);
                output_value2.setValue(5);
            } else if (s && !r) {
                if (output_value.getValue() < 0.8) {
                    ((Panel) getParent()).resetDesktop();
                }
                // set output
                output_value.setValue(5);
                output_value2.setValue(0);
            } else if (s && r) {
                // When S and R are both active, the block behaves like a set, so S takes priority
                // over R.
                if (output_value.getValue() < 0.8) {
                    ((Panel) getParent()).resetDesktop();
                }
                // set output
                output_value.setValue(5);
                output_value2.setValue(0);
            }
        }
    }

    /**
     * Opens the modal dialog, prefilled with the current name. On OK it renames the control and
     * its Q output device. The configuration is flagged as changed only when the text hash differs
     * from its value before the dialog was shown.
     */
    @Override
    public void configurateElement(ActionEvent event) {
        // Centres the dialog over the panel's parent container, using that container's screen
        // position and size.
        config_dialog.setLocation(getParent().getParent().getLocationOnScreen().x + getParent().getParent().getWidth() / 2 - config_dialog.getWidth() / 2,
                getParent().getParent().getLocationOnScreen().y + getParent().getParent().getHeight() / 2 - config_dialog.getHeight() / 2);
        // device name
        config_dialog.set_device(getName());
        // check hash
        int hash_code = config_dialog.hash();
        // show config dialog
        config_dialog.setVisible(true);
        // The dialog is modal, so setVisible(true) returns only after OK or cancel; the flag then
        // tells which of the two closed it.
        if (config_dialog.get_dialog_closed_by_okay()) {
            output_value.setDev(config_dialog.get_device());
            // new name
            setName(config_dialog.get_device());
            ((Panel) getParent()).setLoadMode();
            getParent().updateUI();
            // set Hash
            if (hash_code != config_dialog.hash()) {
                // A dialog closed with OK but with the name unchanged does not mark the
                // configuration as changed.
                setConfChange();
            }
        }
    }

    /**
     * Draws the symbol in the area inside the border and below the title. Output pins stick out to
     * the right, with a Q label and a second Q carrying an overbar. Input pins stick out to the
     * left, with S and R labels and a filled dot on each negated input. A box spans from the first
     * to the last input pin.
     */
    @Override
    public void drawDetailObject(Graphics2D g) {
        Locale.setDefault(Locale.GERMANY);
        int x_top = getPosX() + getBorderWidth();
        int y_top = getPosY() + getFontTitleHeight() + getBorderWidth();
        int x_bottom = getPosX() + getWidth() - getBorderWidth();
        int y_bottom = getPosY() + getHeight() - getBorderWidth();
        // The width and height of the drawing area inside the border and the title.
        int breite = x_bottom - x_top;
        int hoehe = y_bottom - y_top;
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        Font font = new Font(null, Font.PLAIN, (int) (8.0));
        g.setFont(font);
        // Draw border
        BasicStroke stroke_line = new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER);
        g.setStroke(stroke_line);
        // Draw pins
        Font font_symbol = new Font(null, Font.PLAIN, (int) (9.0));
        g.setFont(font_symbol);
        FontMetrics fm = g.getFontMetrics();
        // Output pins take their y positions from getConnectPinY with input -1, so the drawn lines
        // match the framework's docking points.
        g.drawLine(x_top + breite - pin_breite, getConnectPinY(-1, 0), x_top + breite, getConnectPinY(-1, 0));
        g.drawString("Q", x_top + breite - pin_breite - fm.stringWidth("Q") - 3, getConnectPinY(-1, 0) + fm.getHeight() / 2 - 2);
        g.drawLine(x_top + breite - pin_breite, getConnectPinY(-1, 1), x_top + breite, getConnectPinY(-1, 1));
        g.drawLine(x_top + breite - pin_breite - 4, getConnectPinY(-1, 1) - 5, x_top + breite - pin_breite - 2 - fm.stringWidth("Q"), getConnectPinY(-1, 1) - 5);
        g.drawString("Q", x_top + breite - pin_breite - fm.stringWidth("Q") - 3, getConnectPinY(-1, 1) + fm.getHeight() / 2 - 2);
        // Draw inputs
        for (int i = 0; i < anzahl_eingaenge; i++) {
            g.drawLine(x_top, getConnectPinY(i, -1), x_top + pin_breite, getConnectPinY(i, -1));
            if (input_value.get(i).getDigitalNegative()) {
                // A 7 px dot that ends at the stub's inner end marks an inverted input.
                g.fillOval(x_top + pin_breite - 7, getConnectPinY(i, -1) - 3, 7, 7);
            }
            if (i == 0) {
                g.drawString("S", x_top + pin_breite + 3, getConnectPinY(i, -1) + fm.getHeight() / 2 - 2);
            }
            if (i == 1) {
                g.drawString("R", x_top + pin_breite + 3, getConnectPinY(i, -1) + fm.getHeight() / 2 - 2);
            }
        }
        // The box starts pin_breite above the first input pin and ends pin_breite below the last
        // one. For example, with pins at y 40 and 60 the box runs from y 30 with height 60 - 40 +
        // 20 = 40, so it ends at y 70.
        g.drawRect(x_top + pin_breite, getConnectPinY(0, -1) - pin_breite, breite - pin_breite * 2, getConnectPinY(anzahl_eingaenge - 1, -1) - getConnectPinY(0, -1) + pin_breite * 2);
    }

    /**
     * Checks whether an unscaled mouse point lies on the given input's pin stub.
     */
    private boolean is_mouse_over_input(int input, int mouse_x, int mouse_y) {
        int x_top = getPosX() + getBorderWidth();
        // The stub starts at the left edge inside the border, so points further left miss.
        if (mouse_x < x_top) {
            return false;
        }
        // The hit area is the pin stub, pin_breite (10 px) wide, plus 4 px on either side of the
        // pin line vertically.
        if (mouse_x > x_top + pin_breite) {
            return false;
        }
        if (mouse_y < getConnectPinY(input, -1) - 4) {
            return false;
        }
        if (mouse_y > getConnectPinY(input, -1) + 4) {
            return false;
        }
        return true;
    }

    /**
     * This control has no plotter, so there is nothing to close; it also ignores mouse presses and
     * releases.
     */
    @Override
    public void closePlotter() {
    }

    @Override
    public void pressedMouseDetailObject(MouseEvent evt) {
    }

    @Override
    public void releasedMouseDetailObject(MouseEvent evt) {
    }

    /**
     * A double click with the left button on an input's stub toggles that input between normal and
     * negated.
     */
    @Override
    public void clickMouseDetailObject(MouseEvent evt) {
        for (int i = 0; i < anzahl_eingaenge; i++) {
            // Mouse coordinates are divided by the scale factor so they can be compared with the
            // unscaled pin geometry.
            if (is_mouse_over_input(i, (int) (evt.getX() / getScaleFactor()), (int) (evt.getY() / getScaleFactor()))) {
                if (evt.getButton() == MouseEvent.BUTTON1 && evt.getClickCount() == 2) {
                    if (!input_value.get(i).getDigitalNegative()) {
                        input_value.get(i).setDigitalNegative();
                    } else {
                        input_value.get(i).setDigitalPositive();
                    }
                    // Marks the data as obsolete and repaints, so the new polarity shows and is
                    // taken into account.
                    setDataObsolete();
                    getParent().updateUI();
                }
            }
        }
    }

    /**
     * This control ignores dragging, the mouse wheel, mouse exit and all key events.
     */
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
    public void keyTypedDetailObject(KeyEvent evt) {
    }

    @Override
    public void keyPressedDetailObject(KeyEvent evt) {
    }

    @Override
    public void keyReleasedDetailObject(KeyEvent evt) {
    }
}
