/*
 * Simulates a JK flip-flop block that changes state only on a rising clock edge. It has three
 * digital inputs, J, C and K (indices 0, 1 and 2), and two outputs, Q and !Q, each a 0–5 V value.
 * The panel writes input voltages in through setValue. calcControl turns those voltages into logic
 * levels and updates Q and !Q on a rising edge of C, and getValue hands the outputs to downstream
 * blocks. c_prev is the only state carried between calcControl calls, so those calls must follow
 * simulation order. The XML methods save and restore the name, position, input settings with
 * per-input negation, and the Q output's settings; drawDetailObject and clickMouseDetailObject
 * draw the symbol and let a double-click invert an input.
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

public class jk_flipflop extends Control {
    /**
     * Inputs in pin order (0 is J, 1 is C, 2 is K); calcControl, drawing and XML all index this
     * list by pin number.
     */
    List<Value> input_value = new ArrayList<>();
    private Value output_value;
    /**
     * !Q is kept complementary to output_value: every state change in calcControl writes 5.0 to
     * one and 0.0 to the other.
     */
    private Value output_value2;
    private final jk_flipflop_config config_dialog;
    private int anzahl_eingaenge;
    /**
     * Pin stub length in pixels; drawDetailObject and is_mouse_over_input both use it, so changing
     * it moves the click area along with the drawing.
     */
    private final int pin_breite = 10;
    /**
     * Clock level seen by the previous calcControl call; a rising edge is c_prev false with the
     * current C true.
     */
    private boolean c_prev = false;

    @Override
    public void resetValue(int input_number) {
        // Numbers outside the input list are ignored; a valid input is restored to a digital 0–5 V
        // signal reading 0 V.
        if (input_number >= 0 && input_number < input_value.size()) {
            Value input = input_value.get(input_number);
            input.setDigital();
            input.setUnit("V");
            input.setMin(0.0);
            input.setMax(5.0);
            input.setValue(0.0);
        }
    }

    @Override
    public String getType() {
        return "flipflop.jk_flipflop";
    }

    @Override
    public boolean isCopyAble() {
        return true;
    }

    @Override
    public int getCategory() {
        return 0;
    }

    public jk_flipflop(OCConfig ocConfig) {
        super(ocConfig);
        // Created once, with no parent frame, and reused by every configurateElement call.
        config_dialog = new jk_flipflop_config(null, true, ocConfig);
        initControl();
    }

    private void initControl() {
        setName(langBundle.getString("FBS_FLIPFLOP_JK_Titel"));
        anzahl_eingaenge = 3;
        setNumberOfInputs(anzahl_eingaenge);
        setNumberOfOutputs(2);

        Value value = new Value();
        value.setDev(getName());
        value.setUnit("V");
        value.setName("J");
        value.setMin(0.0);
        value.setMax(5.0);
        value.setValue(0.0);
        value.setDigital();
        input_value.add(value);
        // Pin labels stay empty because drawDetailObject paints its own J, C and K letters.
        setNameOfInputs(0, "");
        value = new Value();
        value.setDev(getName());
        value.setUnit("V");
        value.setName("C");
        value.setMin(0.0);
        value.setMax(5.0);
        value.setValue(0.0);
        value.setDigital();
        input_value.add(value);
        setNameOfInputs(1, "");
        value = new Value();
        value.setDev(getName());
        value.setUnit("V");
        value.setName("K");
        value.setMin(0.0);
        value.setMax(5.0);
        value.setValue(0.0);
        value.setDigital();
        input_value.add(value);
        setNameOfInputs(2, "");

        output_value = new Value();
        output_value.setDev(getName());
        output_value.setUnit("V");
        output_value.setName("Q");
        output_value.setMin(0.0);
        output_value.setMax(5.0);
        output_value.setValue(0.0);
        output_value.setDigital();
        setNameOfOutputs(0, "");

        output_value2 = new Value();
        output_value2.setDev(getName());
        output_value2.setUnit("V");
        output_value2.setName("!Q");
        output_value2.setMin(0.0);
        output_value2.setMax(5.0);
        // !Q starts at 5 V, so a new block begins in the reset state Q = 0 V, !Q = 5 V.
        output_value2.setValue(5.0);
        output_value2.setDigital();
        setNameOfOutputs(1, "");

        output_value.setValue(0.0);
        output_value2.setValue(5.0);

        // Block height follows the pin counts, here 3 inputs and 2 outputs.
        setHeight(calc_height(getNumberOfInput(), getNumberOfOutput()));
    }

    @Override
    public Value getObserverValueDetail(int in, int out) {
        // A request that names both an input and an output matches nothing. Otherwise output 0
        // gives Q, output 1 gives !Q, and an in-range input index gives that input; for example in
        // = -1, out = 1 yields !Q, and in = 2, out = -1 yields K.
        if (in >= 0 && out >= 0) return null;
        if (out == 0) return output_value;
        if (out == 1) return output_value2;
        if (in >= 0 && in < input_value.size()) return input_value.get(in);
        return null;
    }

    @Override
    public void setAllParameterAsXml(Element eElement) {
        setId(eElement.getAttribute("id"));
        setName(xml_tool.XMLElementToString(eElement, "name"));

        // number_of_inputs is read first because it sets both the pin count and the length of the
        // input loop below. Each getElementsByTagName(...).item(0) lookup requires that tag to be
        // present with a text child.
        anzahl_eingaenge = Integer.parseInt(eElement.getElementsByTagName("number_of_inputs").item(0).getChildNodes().item(0).getNodeValue());
        setNumberOfInputs(anzahl_eingaenge);
        for (int index = 0; index < anzahl_eingaenge; index++) setNameOfInputs(index, "");
        output_value.setDev(getName());

        setPosition(Integer.valueOf(eElement.getElementsByTagName("pos_x").item(0).getChildNodes().item(0).getNodeValue()),
                Integer.valueOf(eElement.getElementsByTagName("pos_y").item(0).getChildNodes().item(0).getNodeValue()));

        // Only the first output element is read, matching getAllParameterAsXml, which writes
        // output 0 alone; output_value2 is not touched here and keeps its constructor settings.
        Element eOutputs = (Element) eElement.getElementsByTagName("outputs").item(0);
        NodeList nOutputList = eOutputs.getChildNodes();
        Element eOutputElement = (Element) nOutputList.item(0);
        output_value.setName(xml_tool.XMLElementToString(eOutputElement, "signal"));
        output_value.setMin(Double.valueOf(eOutputElement.getElementsByTagName("min").item(0).getChildNodes().item(0).getNodeValue()));
        output_value.setMax(Double.valueOf(eOutputElement.getElementsByTagName("max").item(0).getChildNodes().item(0).getNodeValue()));
        if (eOutputElement.getElementsByTagName("unit").item(0).getChildNodes().getLength() > 0)
            output_value.setUnit(xml_tool.XMLElementToString(eOutputElement, "unit"));
        else output_value.setUnit("");

        Element eInputs = (Element) eElement.getElementsByTagName("inputs").item(0);
        NodeList nInputList = eInputs.getChildNodes();
        // Inputs are rebuilt from scratch: each one starts at 0 V, and the stored negative flag
        // chooses inverted or direct mode.
        input_value.clear();
        for (int index = 0; index < anzahl_eingaenge; index++) {
            // The cast requires the children of inputs to be element nodes in pin order, which is
            // how getAllParameterAsXml writes them.
            Element eInputElement = (Element) nInputList.item(index);
            Value value = new Value();
            value.setDev(getName());
            value.setName(xml_tool.XMLElementToString(eInputElement, "signal"));
            value.setMin(Double.valueOf(eInputElement.getElementsByTagName("min").item(0).getChildNodes().item(0).getNodeValue()));
            value.setMax(Double.valueOf(eInputElement.getElementsByTagName("max").item(0).getChildNodes().item(0).getNodeValue()));
            if (eOutputElement.getElementsByTagName("unit").item(0).getChildNodes().getLength() > 0)
                value.setUnit(xml_tool.XMLElementToString(eOutputElement, "unit"));
            else value.setUnit("");
            value.setValue(0.0);
            value.setDigital();
            // Only the exact text "true" selects an inverted input; any other text gives a direct
            // one.
            if (eInputElement.getElementsByTagName("negative").item(0).getChildNodes().item(0).getNodeValue()
                    .compareTo("true") == 0) value.setDigitalNegative();
            else value.setDigitalPositive();
            input_value.add(value);
        }
    }

    @Override
    public void getAllParameterAsXml(Document xml_doc, Element xml_data) {
        Element control = xml_doc.createElement("control");
        xml_data.appendChild(control);
        Attr attr_type = xml_doc.createAttribute("type");
        attr_type.setValue(getType());
        control.setAttributeNode(attr_type);
        Attr attr_id = xml_doc.createAttribute("id");
        attr_id.setValue(getId());
        control.setAttributeNode(attr_id);

        Element name = xml_doc.createElement("name");
        name.appendChild(xml_doc.createTextNode(getName()));
        control.appendChild(name);

        Element anz_inputs = xml_doc.createElement("number_of_inputs");
        anz_inputs.appendChild(xml_doc.createTextNode(Integer.toString(anzahl_eingaenge)));
        control.appendChild(anz_inputs);

        Element pos_x = xml_doc.createElement("pos_x");
        pos_x.appendChild(xml_doc.createTextNode(String.valueOf(getPosX())));
        control.appendChild(pos_x);
        Element pos_y = xml_doc.createElement("pos_y");
        pos_y.appendChild(xml_doc.createTextNode(String.valueOf(getPosY())));
        control.appendChild(pos_y);

        Element inputs = xml_doc.createElement("inputs");
        control.appendChild(inputs);
        // One input element per pin, with id set to the pin index.
        for (int index = 0; index < anzahl_eingaenge; index++) {
            Element input = xml_doc.createElement("input");
            inputs.appendChild(input);
            Attr input_id = xml_doc.createAttribute("id");
            input_id.setValue(String.valueOf(index));
            input.setAttributeNode(input_id);

            Element input_name = xml_doc.createElement("signal");
            input_name.appendChild(xml_doc.createTextNode(input_value.get(index).getName()));
            input.appendChild(input_name);

            Element input_max = xml_doc.createElement("max");
            input_max.appendChild(xml_doc.createTextNode(String.valueOf(input_value.get(index).getMax())));
            input.appendChild(input_max);

            Element input_min = xml_doc.createElement("min");
            input_min.appendChild(xml_doc.createTextNode(String.valueOf(input_value.get(index).getMin())));
            input.appendChild(input_min);

            Element input_unit = xml_doc.createElement("unit");
            input_unit.appendChild(xml_doc.createTextNode(String.valueOf(input_value.get(index).getUnit())));
            input.appendChild(input_unit);

            Element input_neg = xml_doc.createElement("negative");
            // Negation is stored as the text "true" or "false", which setAllParameterAsXml reads
            // back.
            if (!input_value.get(index).getDigitalNegative()) input_neg.appendChild(xml_doc.createTextNode("false"));
            else input_neg.appendChild(xml_doc.createTextNode("true"));
            input.appendChild(input_neg);
        }
        Element outputs = xml_doc.createElement("outputs");
        control.appendChild(outputs);
        Element output = xml_doc.createElement("output");
        outputs.appendChild(output);
        Attr output_id = xml_doc.createAttribute("id");
        output_id.setValue("0");
        output.setAttributeNode(output_id);
        Element output_name = xml_doc.createElement("signal");
        // Only output 0 (Q) is written, through getValue(0).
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

    @Override
    public Value getValue(int output_number) {
        // Any number other than 1, including a negative one, yields Q.
        if (output_number == 1) return output_value2;
        return output_value;
    }

    @Override
    public void setValue(int input_number, Value value) {
        // Only the numeric value is copied; the input keeps its own name, range, unit and
        // negation.
        if (input_number >= 0 && input_number < input_value.size())
            input_value.get(input_number).setValue(value.getValue());
    }

    @Override
    public void calcControl() {
        boolean result = true;
        boolean j = false;
        boolean c = false;
        boolean k = false;

        // Each pin counts as connected if any connection in the parent panel's list names this
        // block's id hash and this pin on either end. Unconnected inputs stay false. The parent
        // must be a Panel.
        for (int index = 0; index < anzahl_eingaenge; index++) {
            boolean non_connected;
            non_connected = true;
            for (int connection_idx = 0; connection_idx < ((Panel) this.getParent()).getConnectList().size(); connection_idx++) {
                Connect connection = ((Panel) this.getParent()).getConnectList().get(connection_idx);
                if (connection.get_head_a_id_hash() == this.getId_hash() && connection.get_head_a_input() == index)
                    non_connected = false;
                if (connection.get_head_b_id_hash() == this.getId_hash() && connection.get_head_b_input() == index)
                    non_connected = false;
            }
            if (!non_connected) {
                // Logic level from voltage: a direct input is false below 0.8 V, an inverted input
                // is false above 2.4 V, and anything else is true. For example, 0.5 V direct gives
                // false, 1.5 V direct gives true, 3.0 V inverted gives false and 0.5 V inverted
                // gives true.
                boolean value = true;
                if (input_value.get(index).getValue() < 0.8 && !input_value.get(index).getDigitalNegative())
                    value = false;
                if (input_value.get(index).getValue() > 2.4 && input_value.get(index).getDigitalNegative())
                    value = false;
                if (index == 0) j = value;
                if (index == 1) c = value;
                if (index == 2) k = value;
            }
        }

        // Nur auf Taktflanke reagieren
        if (!c_prev && c) {
            // J=0, K=1 resets; J=1, K=0 sets; J=K=1 toggles; J=K=0 matches no branch and holds the
            // state. resetDesktop is called only when Q actually changes level.
            if (!j && k) {
                // Flip-Flop Rücksetzen
                if (output_value.getValue() > 2.4) ((Panel) this.getParent()).resetDesktop();
                output_value.setValue(0.0);
                output_value2.setValue(5.0);
            } else if (j && !k) {
                // Flip-Flop Setzen
                if (output_value.getValue() < 0.8) ((Panel) this.getParent()).resetDesktop();
                output_value.setValue(5.0);
                output_value2.setValue(0.0);
            } else if (j && k) {
                // Flip-Flop toggeln
                if (output_value.getValue() > 2.4) {
                    if (output_value.getValue() > 2.4) ((Panel) this.getParent()).resetDesktop();
                    output_value.setValue(0.0);
                    output_value2.setValue(5.0);
                } else {
                    if (output_value.getValue() < 0.8) ((Panel) this.getParent()).resetDesktop();
                    output_value.setValue(5.0);
                    output_value2.setValue(0.0);
                }
            }
        }
        // Updated on every call, even without an edge, so a clock held high fires once. Because
        // c_prev starts false, a clock that is already high on the first call counts as an edge.
        c_prev = c;
    }

    @Override
    public void configurateElement(ActionEvent event) {
        // Centers the dialog over the grandparent component: with that component at x = 100 and
        // 800 px wide and the dialog 200 px wide, x = 100 + 400 - 100 = 400.
        config_dialog.setLocation(this.getParent().getParent().getLocationOnScreen().x +
                        this.getParent().getParent().getWidth() / 2 - config_dialog.getWidth() / 2,
                this.getParent().getParent().getLocationOnScreen().y +
                        this.getParent().getParent().getHeight() / 2 - config_dialog.getHeight() / 2);
        config_dialog.set_device(getName());
        // The hash is taken before showing and compared after OK to tell whether the text was
        // edited. setVisible(true) blocks because the dialog is modal.
        int hash_code = config_dialog.hash();
        config_dialog.setVisible(true);
        if (config_dialog.get_dialog_closed_by_okay()) {
            // The dialog edits only the device name, which goes to Q's device field and to the
            // block name.
            output_value.setDev(config_dialog.get_device());
            setName(config_dialog.get_device());
            ((Panel) this.getParent()).setLoadMode();
            this.getParent().updateUI();
            if ((hash_code != config_dialog.hash())) setConfChange();
        }
    }

    @Override
    public void drawDetailObject(Graphics2D g) {
        Locale.setDefault(Locale.GERMANY);
        // Drawing area inside the border and below the title bar.
        int x_top = this.getPosX() + getBorderWidth();
        int y_top = this.getPosY() + this.getFontTitleHeight() + getBorderWidth();
        int x_bottom = this.getPosX() + this.getWidth() - getBorderWidth();
        int y_bottom = this.getPosY() + this.getHeight() - getBorderWidth();
        int breite = x_bottom - x_top;
        int hoehe = y_bottom - y_top;

        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        Font font = new Font(null, Font.PLAIN, 8);
        g.setFont(font);
        BasicStroke stroke_line = new BasicStroke(1, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER);
        g.setStroke(stroke_line);
        Font font_symbol = new Font(null, Font.PLAIN, 9);
        g.setFont(font_symbol);
        FontMetrics fm = g.getFontMetrics();

        // Ausgänge
        g.drawLine(x_top + breite - pin_breite, this.getConnectPinY(-1, 0), x_top + breite, this.getConnectPinY(-1, 0));
        g.drawString("Q", x_top + breite - pin_breite - fm.stringWidth("Q") - 3, this.getConnectPinY(-1, 0) + fm.getHeight() / 2 - 2);
        g.drawLine(x_top + breite - pin_breite, this.getConnectPinY(-1, 1), x_top + breite, this.getConnectPinY(-1, 1));
        // A short line above the letter at the second output pin forms the overbar that labels it
        // as !Q.
        g.drawLine(x_top + breite - pin_breite - 4, this.getConnectPinY(-1, 1) - 5, x_top + breite - pin_breite - 2 - fm.stringWidth("Q"), this.getConnectPinY(-1, 1) - 5);
        g.drawString("Q", x_top + breite - pin_breite - fm.stringWidth("Q") - 3, this.getConnectPinY(-1, 1) + fm.getHeight() / 2 - 2);

        for (int index = 0; index < anzahl_eingaenge; index++) {
            g.drawLine(x_top, this.getConnectPinY(index, -1), x_top + pin_breite, this.getConnectPinY(index, -1));
            // An inverted input is drawn with a filled 7 px dot at the inner end of its pin.
            if (input_value.get(index).getDigitalNegative())
                g.fillOval(x_top + pin_breite - 7, this.getConnectPinY(index, -1) - 3, 7, 7);
            if (index == 0) g.drawString("J", x_top + pin_breite + 3, this.getConnectPinY(index, -1) + fm.getHeight() / 2 - 2);
            if (index == 1) {
                // Two lines that meet 6 px inside the box edge draw the clock-input triangle.
                g.drawLine(x_top + pin_breite, this.getConnectPinY(index, -1) - 4, x_top + pin_breite + 6, this.getConnectPinY(index, -1));
                g.drawLine(x_top + pin_breite, this.getConnectPinY(index, -1) + 4, x_top + pin_breite + 6, this.getConnectPinY(index, -1));
                g.drawString("C", x_top + pin_breite + 7, this.getConnectPinY(index, -1) + fm.getHeight() / 2 - 2);
            }
            if (index == 2) g.drawString("K", x_top + pin_breite + 3, this.getConnectPinY(index, -1) + fm.getHeight() / 2 - 2);
        }
        // The box spans from pin_breite above the first input pin to pin_breite below the last,
        // between the input and output stubs.
        g.drawRect(x_top + pin_breite, this.getConnectPinY(0, -1) - pin_breite, breite - 2 * pin_breite, this.getConnectPinY(anzahl_eingaenge - 1, -1) - this.getConnectPinY(0, -1) + 2 * pin_breite);
    }

    private boolean is_mouse_over_input(int input, int mouse_x, int mouse_y) {
        int x_top = this.getPosX() + getBorderWidth();
        if (mouse_x < x_top) return false;
        // The click area is the pin stub, widened to ±4 px vertically; for a pin at y = 100 it
        // covers y 96 to 104 and x from x_top to x_top + 10.
        if (mouse_x > x_top + pin_breite) return false;
        if (mouse_y < this.getConnectPinY(input, -1) - 4) return false;
        return mouse_y <= this.getConnectPinY(input, -1) + 4;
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
    public void clickMouseDetailObject(MouseEvent evt) {
        for (int index = 0; index < anzahl_eingaenge; index++) {
            // Screen coordinates are divided by the scale factor to get model coordinates; at
            // scale 2, a click at x = 60 tests x = 30.
            if (is_mouse_over_input(index, (int) (evt.getX() / getScaleFactor()), (int) (evt.getY() / getScaleFactor()))) {
                if (evt.getButton() == MouseEvent.BUTTON1 && evt.getClickCount() == 2) {
                    if (!input_value.get(index).getDigitalNegative()) input_value.get(index).setDigitalNegative();
                    else input_value.get(index).setDigitalPositive();
                    // The input's data is marked obsolete and the panel is repainted so the new
                    // negation dot shows.
                    setDataObsolete();
                    this.getParent().updateUI();
                }
            }
        }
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
    public void keyTypedDetailObject(KeyEvent evt) {
    }

    @Override
    public void keyPressedDetailObject(KeyEvent evt) {
    }

    @Override
    public void keyReleasedDetailObject(KeyEvent evt) {
    }
}
