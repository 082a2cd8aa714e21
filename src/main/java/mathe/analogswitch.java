/*
 * Models an analog switch block with two inputs and one output: input 0 is a digital control
 * signal and input 1 an analog value, and the output passes the analog value through while the
 * control is nonzero and is set to 0 when it is exactly zero. setValue stores incoming values in
 * private Value objects and keeps an error bit mask and message for range and unit mismatches on
 * input 1, and calcControl then derives the output from the stored values. The same three Value
 * objects are loaded from XML, written back to XML and edited through a reusable configuration
 * dialog, which copies the analog input's range and unit onto the output. drawDetailObject renders
 * a switch symbol positioned on the pin rows supplied by the base class.
 */
package mathe;

import java.awt.BasicStroke;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Stroke;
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

public class analogswitch extends Control {

    /**
     * Control input at pin 0, initialised as a digital signal in the range 0 to 5 V; only its
     * numeric value and name change after construction.
     */
    private final observer.Value switch_value;
    /**
     * Analog input at pin 1; its range and unit are the reference that setValue checks incoming
     * values against.
     */
    private final observer.Value input_value;
    /**
     * The single output, returned by getValue for every output number.
     */
    private final observer.Value output_value;
    /**
     * Created once in the constructor and reused for every configurateElement call, so its fields
     * are refilled from the Values before each showing.
     */
    private final analogswitch_config config_dialog;
    // Anzahl der gueltigen Eingänge
    final private int anzahl_eingaenge;
    // Breite des Pins
    private final int pin_breite = 10;

    @Override
    public int getCategory() {
        return 0;
    }

    public analogswitch(OCConfig conf) {
        super(conf);

        error = 0;
        // Index 0 is the control and index 1 the analog input, matching setValue and
        // getObserverValueDetail.
        anzahl_eingaenge = 2;
        switch_value = new observer.Value();
        input_value = new observer.Value();
        output_value = new observer.Value();
        config_dialog = new analogswitch_config(null, true, conf);
        error = 0;
        // Variablen vorbelegen
        init_control();
    }

    /**
     * A control value of 0.0 means switched off, so with these defaults the output stays 0 until a
     * nonzero control arrives.
     */
    private void init_control() {
        setName(langBundle.getString("FBS_Mathe_AnalogerSchalter_Titel"));
        setNumberOfInputs(anzahl_eingaenge);
        setNumberOfOutputs(1);
        setNameOfInputs(0, "");
        setNameOfInputs(1, "");
        setNameOfOutputs(0, "");
        output_value.setDev(getName());
        output_value.setUnit("%");
        output_value.setName(langBundle.getString("FBS_Allgemein_Ausgang"));
        output_value.setMin(0.0);
        output_value.setMax(100.0);
        output_value.setValue(0.0);
        switch_value.setDev(getName());
        switch_value.setDigital();
        switch_value.setUnit("V");
        switch_value.setName(langBundle.getString("FBS_Mathe_AnalogerSchalter_Control"));
        switch_value.setMin(0.0);
        switch_value.setMax(5.0);
        switch_value.setValue(0.0);
        input_value.setDev(getName());
        input_value.setUnit("%");
        input_value.setName(langBundle.getString("FBS_Allgemein_Eingang"));
        input_value.setMin(0.0);
        input_value.setMax(100.0);
        input_value.setValue(0.0);
        // Must run after setNumberOfInputs and setNumberOfOutputs because the height is computed
        // from the pin counts read back here.
        setHeight(calc_height(getNumberOfInput(), getNumberOfOutput()));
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
        // Exactly one of in and out is expected to be non-negative; both non-negative yields null.
        // Examples: (-1, 0) gives the output, (0, -1) the control, (1, -1) the analog input, and
        // (-1, -1) or (2, -1) fall through to null.
        if ((in >= 0) && (out >= 0)) {
            return null;
        } else {
            if (out == 0) {
                return output_value;
            }
            if (in == 0) {
                return switch_value;
            }
            if (in == 1) {
                return input_value;
            }
            return null;
        }
    }

    @Override
    public String getType() {
        // Must match the type written by getAllParameterAsXml and get_all_parameter_as_xml.
        return "mathe.analogswitch";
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
        // Variablen belegen
        setId(eElement.getAttribute("id"));
        // Reads the layout written by getAllParameterAsXml: name, pos_x, pos_y, then outputs and
        // inputs whose children are taken by position.
        setName(xml_tool.XMLElementToString(eElement, "name"));
        // The Values carry the device name, so they are re-synced after the name is loaded.
        output_value.setDev(getName());
        switch_value.setDev(getName());
        input_value.setDev(getName());
        // Integer.valueOf throws NumberFormatException if the position text is not an integer.
        setPosition(
                Integer.valueOf(eElement.getElementsByTagName("pos_x").item(0).getChildNodes().item(0).getNodeValue()),
                Integer.valueOf(eElement.getElementsByTagName("pos_y").item(0).getChildNodes().item(0).getNodeValue())
        );
        // Outputs
        Element eOutputs = (Element) eElement.getElementsByTagName("outputs").item(0);
        NodeList nOutputList = eOutputs.getChildNodes();
        // The cast needs the first child node of outputs to be the output element itself, so no
        // text node may precede it.
        Element eOutputElement = (Element) nOutputList.item(0);
        output_value.setName(xml_tool.XMLElementToString(eOutputElement, "signal"));
        output_value.setMin(Double.valueOf(eOutputElement.getElementsByTagName("min").item(0).getChildNodes().item(0).getNodeValue()));
        output_value.setMax(Double.valueOf(eOutputElement.getElementsByTagName("max").item(0).getChildNodes().item(0).getNodeValue()));
        // Der Eingang hat die Einheit des Ausgangs
        if (eOutputElement.getElementsByTagName("unit").item(0).getChildNodes().getLength() > 0) {
            output_value.setUnit(xml_tool.XMLElementToString(eOutputElement, "unit"));
            input_value.setUnit(xml_tool.XMLElementToString(eOutputElement, "unit")); // gleiche Einheit wie der Ausgang
        } else {
            output_value.setUnit("");
            input_value.setUnit("");
        }
        // Inputs
        Element eInputs = (Element) eElement.getElementsByTagName("inputs").item(0);
        NodeList nInputList = eInputs.getChildNodes();

        // control
        Element eInputElement = (Element) nInputList.item(0);
        // Only the control's signal name is read; its range stays as set in init_control.
        switch_value.setName(xml_tool.XMLElementToString(eInputElement, "signal"));
        // input1
        eInputElement = (Element) nInputList.item(1);
        input_value.setName(xml_tool.XMLElementToString(eInputElement, "signal"));
        // Min and max are parsed with Double.valueOf, e.g. "100.0" from String.valueOf(100.0)
        // reads back as 100.0.
        input_value.setMin(Double.valueOf(eInputElement.getElementsByTagName("min").item(0).getChildNodes().item(0).getNodeValue()));
        input_value.setMax(Double.valueOf(eInputElement.getElementsByTagName("max").item(0).getChildNodes().item(0).getNodeValue()));
    }

    @Override
    public void getAllParameterAsXml(Document xml_doc, Element xml_data) {
        // control
        Element control = xml_doc.createElement("control");
        xml_data.appendChild(control);
        Attr attr_type = xml_doc.createAttribute("type");
        attr_type.setValue("mathe.analogswitch");
        control.setAttributeNode(attr_type);
        Attr attr_id = xml_doc.createAttribute("id");
        attr_id.setValue(getId());
        control.setAttributeNode(attr_id);
        // Name
        Element name = xml_doc.createElement("name");
        name.appendChild(xml_doc.createTextNode(getName()));
        control.appendChild(name);
        // pos_x
        Element pos_x = xml_doc.createElement("pos_x");
        pos_x.appendChild(xml_doc.createTextNode(String.valueOf(getPosX())));
        control.appendChild(pos_x);
        // pos_y
        Element pos_y = xml_doc.createElement("pos_y");
        pos_y.appendChild(xml_doc.createTextNode(String.valueOf(getPosY())));
        control.appendChild(pos_y);
        // inputs
        Element inputs = xml_doc.createElement("inputs");
        control.appendChild(inputs);
        // input0
        Element input = xml_doc.createElement("input");
        inputs.appendChild(input);
        Attr input_id = xml_doc.createAttribute("id");
        input_id.setValue("0");
        input.setAttributeNode(input_id);
        Element input_name = xml_doc.createElement("signal");
        input_name.appendChild(xml_doc.createTextNode(switch_value.getName()));
        input.appendChild(input_name);
        Element input_max = xml_doc.createElement("max");
        input_max.appendChild(xml_doc.createTextNode(String.valueOf(switch_value.getMax())));
        input.appendChild(input_max);
        Element input_min = xml_doc.createElement("min");
        input_min.appendChild(xml_doc.createTextNode(String.valueOf(switch_value.getMin())));
        input.appendChild(input_min);
        // input1
        input = xml_doc.createElement("input");
        inputs.appendChild(input);
        input_id = xml_doc.createAttribute("id");
        input_id.setValue("1");
        input.setAttributeNode(input_id);
        input_name = xml_doc.createElement("signal");
        input_name.appendChild(xml_doc.createTextNode(input_value.getName()));
        input.appendChild(input_name);
        input_max = xml_doc.createElement("max");
        input_max.appendChild(xml_doc.createTextNode(String.valueOf(input_value.getMax())));
        input.appendChild(input_max);
        input_min = xml_doc.createElement("min");
        input_min.appendChild(xml_doc.createTextNode(String.valueOf(input_value.getMin())));
        input.appendChild(input_min);
        // outputs
        Element outputs = xml_doc.createElement("outputs");
        control.appendChild(outputs);
        Element output = xml_doc.createElement("output");
        outputs.appendChild(output);
        Attr output_id = xml_doc.createAttribute("id");
        output_id.setValue("0");
        output.setAttributeNode(output_id);
        Element output_name = xml_doc.createElement("signal");
        // getValue ignores its argument, so these calls all read output_value; the unit is written
        // only for the output.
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
        return output_value;
    }

    /**
     * Builds a flat string holding only type, id, name and position, with type as a child element
     * rather than an attribute as in getAllParameterAsXml.
     */
    public String get_all_parameter_as_xml() {
        String xml_data = "";
        xml_data = xml_data + "<control>";
        xml_data = xml_data + "<type>mathe.analogswitch</type>";
        xml_data = xml_data + "<id>" + getId() + "</id>";
        xml_data = xml_data + "<name>" + getName() + "</name>";
        xml_data = xml_data + "<pos_x>" + getPosX() + "</pos_x>";
        xml_data = xml_data + "<pos_y>" + getPosY() + "</pos_y>";
        xml_data = xml_data + "</control>";
        return xml_data;
    }

    @Override
    public void setValue(int input_number, Value value) {
        // Wenn vorher ein Fehler gemeldet wurde, erst prüfen, ob dieser behoben wird
        // Control oder Eingang ?
        if (input_number == 0) {
            // The control value is copied without any range or unit check.
            switch_value.setValue(value.getValue());
        }
        if (input_number == 1) {
            // Min (nur Input_value)
            if (value.getMin() < input_value.getMin()) {
                error |= 8;
            } else {
                error &= ~8;
            }
            // Max
            if (value.getMax() > input_value.getMax()) {
                error |= 16;
            } else {
                error &= ~16;
            }
            // Einheit
            if (value.getUnitHash() != input_value.getUnitHash()) {
                error |= 32;
            } else {
                error &= ~32;
            }
            // The whole mask is tested, so while any bit is set the analog input keeps its
            // previous value.
            if (error == 0) {
                input_value.setValue(value.getValue());
            }

        }
        // The message is rebuilt from the current bits on every call, control calls included, so
        // cleared bits drop their lines.
        meldung = "";
        if ((error & 8) != 0) {
            meldung += langBundle.getString("FBS_Error_Eingehendes_In_Min_Kleiner_Min") + "\n";
        }
        if ((error & 16) != 0) {
            meldung += langBundle.getString("FBS_Error_Eingehendes_In_Max_Größer_Max") + "\n";
        }
        if ((error & 32) != 0) {
            meldung += langBundle.getString("FBS_Error_Eingehendes_In_Unbekannte_Einheit") + "\n";
        }
    }

    @Override
    public void calcControl() {
        double value_switch = switch_value.getValue();
        double value_input = input_value.getValue();
        // Alle Eingänge gesetzt?
        if (!Double.isNaN(value_switch) && !Double.isNaN(value_input)) {
            // Exact comparison: any nonzero control such as 0.01 or 5.0 closes the switch.
            // Example: control 5.0 and input 42.0 give 42.0, while control 0.0 gives 0.0.
            if (value_switch == 0.0d) {
                output_value.setValue(0.0);
            } else {
                output_value.setValue(value_input);
            }
        }
    }

    @Override
    public void configurateElement(ActionEvent event) {
        // Position des Dialogs berechnen
        config_dialog.setLocation(
                (getParent().getParent().getLocationOnScreen().x + (getParent().getParent().getWidth() / 2))
                - (config_dialog.getWidth() / 2),
                (getParent().getParent().getLocationOnScreen().y + (getParent().getParent().getHeight() / 2))
                - (config_dialog.getHeight() / 2)
        );
        // Variablen Werte übergeben an den dialog
        config_dialog.set_device(getName());
        // Only the analog input offers range and unit in the dialog; the control passes just its
        // signal name.
        config_dialog.set_in_signal_1(switch_value.getName());
        config_dialog.set_in_unit_2(input_value.getUnit());
        config_dialog.set_in_max_2(input_value.getMax());
        config_dialog.set_in_min_2(input_value.getMin());
        config_dialog.set_in_signal_2(input_value.getName());
        config_dialog.set_out_signal(output_value.getName());
        // Hasch Wert zum testen hinterlegen
        int hash_code = config_dialog.hash();
        // Dialog anzeigen
        config_dialog.pack();
        // The result is read directly after this call, so the branch below sees the state the
        // dialog was left in.
        config_dialog.setVisible(true);
        // Wurde der Dialog mit ok verlassen?
        if (config_dialog.get_dialog_closed_by_okay()) {
            output_value.setDev(config_dialog.get_device());
            // The analog input's range and unit are applied to both the output and the input, so
            // the output always shares the input's range after configuration.
            output_value.setMax(config_dialog.get_in_max_2());
            output_value.setMin(config_dialog.get_in_min_2());
            output_value.setUnit(config_dialog.get_in_unit_2());
            output_value.setName(config_dialog.get_out_signal());
            switch_value.setDev(config_dialog.get_device());
            switch_value.setName(config_dialog.get_in_signal_1());
            input_value.setMax(config_dialog.get_in_max_2());
            input_value.setMin(config_dialog.get_in_min_2());
            input_value.setUnit(config_dialog.get_in_unit_2());
            input_value.setName(config_dialog.get_in_signal_2());
            // The block name follows the device name entered in the dialog.
            setName(config_dialog.get_device());
            // Hash wert mit Dialog erneut ausrechnen
            // bei änderung ConfChange an das Control senden
            if (hash_code != config_dialog.hash()) {
                setConfChange();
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
    public void mouseWheelMovedDetailObject(MouseWheelEvent e) {
    }

    @Override
    public void exitedMouseDetailObject(MouseEvent evt) {
    }

    @Override
    public void drawDetailObject(Graphics2D g) {
        // Sets the JVM-wide default locale on every repaint, which also affects default number
        // formatting outside this block.
        Locale.setDefault(Locale.GERMANY);
        // Größe des Controls berechnen
        int x_top = getPosX() + getBorderWidth();
        int y_top = getPosY() + getFontTitleHeight() + getBorderWidth();
        int x_bottom = getPosX() + getWidth() - getBorderWidth();
        int y_bottom = getPosY() + getHeight() - getBorderWidth();
        // Breite des Auswahlfensters berechnen
        int breite = x_bottom - x_top;
        int hoehe = y_bottom - y_top;

        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        BasicStroke stroke_line = new BasicStroke(1.1f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER);
        g.setStroke(stroke_line);
        // Ausgang
        g.drawLine(x_top + breite, getConnectPinY(-1, 0), x_top + breite / 2 + 8, getConnectPinY(-1, 0));
        g.drawLine(x_top + breite / 2 + 8, getConnectPinY(-1, 0), x_top + breite / 2 - 8, getConnectPinY(-1, 0) - 5);
        // Eingang
        g.drawLine(x_top, getConnectPinY(1, -1), x_top + breite / 2 - 8, getConnectPinY(1, -1));
        g.drawLine(x_top + breite / 2 - 8, getConnectPinY(1, -1), x_top + breite / 2 - 8, getConnectPinY(1, -1) - 4);
        // Steuerung
        g.drawLine(x_top + breite / 2 - 5, getConnectPinY(0, -1) - 5 - 7, x_top + breite / 2 + 7, getConnectPinY(0, -1) - 5 - 7);
        g.drawLine(x_top + breite / 2 - 5, getConnectPinY(0, -1) + 5 - 7, x_top + breite / 2 + 7, getConnectPinY(0, -1) + 5 - 7);
        g.drawLine(x_top + breite / 2 - 5, getConnectPinY(0, -1) - 5 - 7, x_top + breite / 2 - 5, getConnectPinY(0, -1) + 5 - 7);
        g.drawLine(x_top + breite / 2 + 7, getConnectPinY(0, -1) - 5 - 7, x_top + breite / 2 + 7, getConnectPinY(0, -1) + 5 - 7);
        g.drawLine(x_top + breite / 2 - 5, getConnectPinY(0, -1) - 5 - 7, x_top + breite / 2 + 7, getConnectPinY(0, -1) + 5 - 7);
        // Zuleitung der Steuerung
        g.drawLine(x_top, getConnectPinY(0, -1), x_top + 7, getConnectPinY(0, -1));
        g.drawLine(x_top + 7, getConnectPinY(0, -1), x_top + 7, getConnectPinY(0, -1) - 7);
        g.drawLine(x_top + 7, getConnectPinY(0, -1) - 7, x_top + breite / 2 - 5, getConnectPinY(0, -1) - 7);
        // Dashed stroke with 4 px dashes and 3 px gaps, used only for the following vertical line.
        Stroke s = new BasicStroke(1.1f, BasicStroke.CAP_SQUARE, BasicStroke.JOIN_MITER, 4.0f, new float[]{4.0f, 3.0f}, 0.5f);
        g.setStroke(s);
        g.drawLine(x_top + breite / 2 + 1, getConnectPinY(-1, 0) - 9, x_top + breite / 2 + 1, getConnectPinY(-1, 0) + 7);

    }

    @Override
    public void keyPressedDetailObject(KeyEvent evt) {
    }
}
