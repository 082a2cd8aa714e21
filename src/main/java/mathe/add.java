/*
 * Implements a drawable block that adds two inputs and has one output. setValue checks each
 * incoming value against the matching input's range and unit, and stores it only when no error bit
 * is set. calcControl then writes the sum of both stored inputs to the output. initControl runs
 * from the constructor and sets default names, a percent unit, ranges of 0 to 100 per input and 0
 * to 200 for the output, and the block height. The XML methods save and restore name, position,
 * signal names, ranges and unit, configurateElement edits the same fields through a dialog, and
 * drawDetailObject paints pin stubs, a box and a plus sign.
 */
package mathe;

import java.awt.BasicStroke;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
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

/**
 * Holds three Value objects and uses the inherited error field as a bit mask: 0x01, 0x02 and 0x04
 * belong to input A, and 0x08, 0x10 and 0x20 to input B.
 */
public class add extends Control {

    /**
     * Input at index 0, the first summand in calcControl.
     */
    private final Value input_plus_value;
    /**
     * Input at index 1, the second summand in calcControl.
     */
    private final Value input_minus_value;
    /**
     * The only output; getValue returns it for any port number.
     */
    private final Value output_value;
    /**
     * Created once and reused by every configurateElement call, so its fields are refilled from
     * the current values before each showing.
     */
    private final add_config config_dialog;
    /**
     * Fixed at 2; it drives setNumberOfInputs and the pin loop in drawDetailObject.
     */
    private final int anzahl_eingaenge;// Pins
    /**
     * Pixel length of each pin stub; the drawn box is inset by this on both sides and extends this
     * far above the first input pin and below the last.
     */
    private final int pin_breite = 10; // Pins

    @Override
    public int getCategory() {
      return 0;
    }

    /**
     * The three Value objects are created before initControl runs, because initControl configures
     * them and would throw on null fields.
     */
    public add(OCConfig config) {
        super(config);
        error = 0;
        anzahl_eingaenge = 2;
        input_plus_value = new Value();
        input_minus_value = new Value();
        output_value = new Value();
        config_dialog = new add_config(null, true,config);
        initControl();
    }


    @Override
    public boolean isCopyAble() {
        return true;
    }

    @Override
    public void resetValue(int OutputId) {
        // nothing to do
    }


    @Override
    public Value getObserverValueDetail(int index, int number_of_output) {
        // The branches go by sign. Both arguments non-negative yield null. A negative index with
        // output 0 yields the output, e.g. (-1, 0). A negative output number with index 0 or 1
        // yields input A or B, e.g. (1, -1) gives input B.
        if ((index >= 0) && (number_of_output >= 0)) {
            return null;
        } else if (number_of_output == 0) {
            return output_value;
        } else if (index == 0) {
            return input_plus_value;
        } else if (index == 1) {
            return input_minus_value;
        }
        return null;
    }

    @Override
    public String getType() {
        return "mathe.add";
    }

    @Override
    public void closePlotter() {
        // do nothing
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
        // Reads the layout that getAllParameterAsXml writes: the id is an attribute and the other
        // fields are child elements; the device name is copied to all three values.
        setId(eElement.getAttribute("id"));
        setName(xml_tool.XMLElementToString(eElement,"name"));
        output_value.setDev(this.getName());
        input_plus_value.setDev(this.getName());
        input_minus_value.setDev(this.getName());
        // Position text is parsed with Integer.valueOf, so a missing or non-numeric pos_x or pos_y
        // throws and ends the load.
        setPosition(Integer.valueOf(eElement.getElementsByTagName("pos_x").item(0).getChildNodes().item(0).getNodeValue()),
                Integer.valueOf(eElement.getElementsByTagName("pos_y").item(0).getChildNodes().item(0).getNodeValue()));
        // Takes the first child node of outputs as the output element and the first two children
        // of inputs as the two inputs, so those positions must hold element nodes for the casts to
        // succeed.
        Element eOutputs = (Element)eElement.getElementsByTagName("outputs").item(0);
        NodeList nOutputList = eOutputs.getChildNodes();
        // output 0
        Element eOutputElement = (Element)nOutputList.item(0);
        output_value.setName(xml_tool.XMLElementToString(eOutputElement, "signal"));
        output_value.setMin(Double.valueOf(eOutputElement.getElementsByTagName("min").item(0).getChildNodes().item(0).getNodeValue()));
        output_value.setMax(Double.valueOf(eOutputElement.getElementsByTagName("max").item(0).getChildNodes().item(0).getNodeValue()));
        // The unit is stored only with the output. When its unit tag has no text node, the unit is
        // empty; otherwise that unit goes to the output and both inputs, keeping the unit hashes
        // compared in setValue in step.
        if (eOutputElement.getElementsByTagName("unit").item(0).getChildNodes().getLength() > 0)
        {
            output_value.setUnit(xml_tool.XMLElementToString(eOutputElement, "unit"));
            input_plus_value.setUnit(xml_tool.XMLElementToString(eOutputElement, "unit"));
            input_minus_value.setUnit(xml_tool.XMLElementToString(eOutputElement, "unit"));
        }
        else
        {
            // keine Einheit
            output_value.setUnit("");
            input_plus_value.setUnit("");
            input_minus_value.setUnit("");
        }
        Element eInputs = (Element)eElement.getElementsByTagName("inputs").item(0);
        NodeList nInputList = eInputs.getChildNodes();
        // Input 0
        Element eInputElement = (Element)nInputList.item(0);
        // Input min and max are found by tag name, so their order inside the element does not
        // matter.
        input_plus_value.setName(xml_tool.XMLElementToString(eInputElement, "signal"));
        input_plus_value.setMin(Double.valueOf(eInputElement.getElementsByTagName("min").item(0).getChildNodes().item(0).getNodeValue()));
        input_plus_value.setMax(Double.valueOf(eInputElement.getElementsByTagName("max").item(0).getChildNodes().item(0).getNodeValue()));   
        // Input 1
        eInputElement = (Element)nInputList.item(1);
        input_minus_value.setName(xml_tool.XMLElementToString(eInputElement, "signal"));
        input_minus_value.setMin(Double.valueOf(eInputElement.getElementsByTagName("min").item(0).getChildNodes().item(0).getNodeValue()));
        input_minus_value.setMax(Double.valueOf(eInputElement.getElementsByTagName("max").item(0).getChildNodes().item(0).getNodeValue()));
    }

    /**
     * Writes one control element with type and id attributes and name, pos_x, pos_y, inputs and
     * outputs children; setAllParameterAsXml reads this same shape back.
     */
    @Override
    public void getAllParameterAsXml(Document xml_doc, Element xml_data) {
        // control-element
        Element control = xml_doc.createElement("control");
        xml_data.appendChild(control);
        // type
        Attr attr_type = xml_doc.createAttribute("type");
        attr_type.setValue("mathe.add");
        control.setAttributeNode(attr_type);        
        // id
        Attr attr_id = xml_doc.createAttribute("id");
        attr_id.setValue(getId());
        control.setAttributeNode(attr_id);
        // name
        Element name = xml_doc.createElement("name");
        name.appendChild(xml_doc.createTextNode(this.getName()));
        control.appendChild(name);
        // pos_x
        Element pos_x = xml_doc.createElement("pos_x");
        pos_x.appendChild(xml_doc.createTextNode(String.valueOf(this.getPosX())));
        control.appendChild(pos_x);
        // pos_y
        Element pos_y = xml_doc.createElement("pos_y");
        pos_y.appendChild(xml_doc.createTextNode(String.valueOf(this.getPosY())));
        control.appendChild(pos_y);
        // inputs
        Element inputs = xml_doc.createElement("inputs");
        control.appendChild(inputs);
        //input #1
        Element input = xml_doc.createElement("input");
        inputs.appendChild(input);
        //input-id
        Attr input_id = xml_doc.createAttribute("id");
        input_id.setValue("0");
        input.setAttributeNode(input_id);        
        // input-signal
        Element input_name = xml_doc.createElement("signal");
        input_name.appendChild(xml_doc.createTextNode(input_plus_value.getName()));
        input.appendChild(input_name);
        // input-max
        Element input_max = xml_doc.createElement("max");
        input_max.appendChild(xml_doc.createTextNode(String.valueOf(input_plus_value.getMax())));
        input.appendChild(input_max);
        // input-min
        Element input_min = xml_doc.createElement("min");
        input_min.appendChild(xml_doc.createTextNode(String.valueOf(input_plus_value.getMin())));
        input.appendChild(input_min);
        //input #2
        input = xml_doc.createElement("input");
        inputs.appendChild(input);
        //input-id
        input_id = xml_doc.createAttribute("id");
        input_id.setValue("1");
        input.setAttributeNode(input_id);        
        // input-signal
        input_name = xml_doc.createElement("signal");
        input_name.appendChild(xml_doc.createTextNode(input_minus_value.getName()));
        input.appendChild(input_name);
        // input-max
        input_max = xml_doc.createElement("max");
        input_max.appendChild(xml_doc.createTextNode(String.valueOf(input_minus_value.getMax())));
        input.appendChild(input_max);
        // input-min
        input_min = xml_doc.createElement("min");
        input_min.appendChild(xml_doc.createTextNode(String.valueOf(input_minus_value.getMin())));
        input.appendChild(input_min);
        // outputs
        Element outputs = xml_doc.createElement("outputs");
        control.appendChild(outputs);
        //output #1
        Element output = xml_doc.createElement("output");
        outputs.appendChild(output);
        //output-id
        Attr output_id = xml_doc.createAttribute("id");
        output_id.setValue("0");
        output.setAttributeNode(output_id);        
        // output-signal
        Element output_name = xml_doc.createElement("signal");
        // getValue ignores its port argument, so getValue(0) is output_value.
        output_name.appendChild(xml_doc.createTextNode(getValue(0).getName()));
        output.appendChild(output_name);
        // output-max
        Element output_max = xml_doc.createElement("max");
        output_max.appendChild(xml_doc.createTextNode(String.valueOf(getValue(0).getMax())));
        output.appendChild(output_max);
        // output-min
        Element output_min = xml_doc.createElement("min");
        output_min.appendChild(xml_doc.createTextNode(String.valueOf(getValue(0).getMin())));
        output.appendChild(output_min);
        // output-unit
        Element output_unit = xml_doc.createElement("unit");
        output_unit.appendChild(xml_doc.createTextNode(getValue(0).getUnit()));
        output.appendChild(output_unit);
    }

    @Override
    public Value getValue(int port_number) {
        return output_value;
    }    
           
    /**
     * Builds a short string holding only type, id, name and position, with the type text
     * mathe.addierer; the values are concatenated as they are.
     */
    public String get_all_parameter_as_xml()
    {
        String xml_data="";
        
        xml_data += "<control>";
        xml_data += "<type>mathe.addierer</type>";
        xml_data += "<id>" + getId() + "</id>";
        xml_data += "<name>" + getName() + "</name>";
        xml_data += "<pos_x>" + getPosX() + "</pos_x>";
        xml_data += "<pos_y>" + getPosY() + "</pos_y>";
        xml_data += "</control>";
        return xml_data;
        
    }

    /**
     * Index 0 updates bits 0x01, 0x02 and 0x04 for input A, and index 1 updates 0x08, 0x10 and
     * 0x20 for input B; any other index changes no bits but still rebuilds the message.
     */
    @Override
    public void setValue(int index, Value value) {
        if (index == 0) {
            // A bit is set when the incoming range reaches outside the configured one, e.g. an
            // incoming min of -10 against a configured 0 sets 0x01.
            if (value.getMin() < input_plus_value.getMin()) {
                error |= 0x01;
            } else {
                // 0xFFFFFFFF is -1 as an int, so 0xFFFFFFFF - 0x01 is 0xFFFFFFFE and the AND
                // clears only bit 0x01; the same pattern clears each other bit.
                error &= (0xFFFFFFFF - 0x01);
            }
            if (value.getMax() > input_plus_value.getMax()) {
                error |= 0x02;
            } else {
                error &= (0xFFFFFFFF - 0x02);
            }
            // Units are compared by their hash values, not as strings.
            if (value.getUnitHash() == input_plus_value.getUnitHash()) {
                error &= (0xFFFFFFFF - 0x04);
            } else {
                error |= 0x04;
            }
            // The test is on the whole mask, so an error still set for input B also blocks storing
            // a value for input A, and the stored value stays as before.
            if (error == 0) {
                input_plus_value.setValue(value.getValue());
            }
        }
        if (index == 1) {
            if (value.getMin() < input_minus_value.getMin()) {
                error |= 0x08;
            } else {
                error &= (0xFFFFFFFF - 0x08);
            }
            if (value.getMax() > input_minus_value.getMax()) {
                error |= 0x10;
            } else {
                error &= (0xFFFFFFFF - 0x10);
            }
            if (value.getUnitHash() == input_minus_value.getUnitHash()) {
                error &= (0xFFFFFFFF - 0x20);
            } else {
                error |= 0x20;
            }
            if (error == 0) {
                input_minus_value.setValue(value.getValue());
            }
        }
        // meldung is rebuilt from scratch on every call, one localized line per set bit, so it
        // reflects the state of both inputs.
        meldung = "";
        if ((error & 0x01) != 0) {
            meldung += langBundle.getString("FBS_Error_Eingehendes_A_Min_Kleiner_Min") + "\n";
        }
        if ((error & 0x02) != 0) {
            meldung += langBundle.getString("FBS_Error_Eingehendes_A_Max_Größer_Max") + "\n";
        }
        if ((error & 0x04) != 0) {
            meldung += langBundle.getString("FBS_Error_Eingehendes_A_Unbekannte_Einheit") + "\n";
        }
        if ((error & 0x08) != 0) {
            meldung += langBundle.getString("FBS_Error_Eingehendes_B_Min_Kleiner_Min") + "\n";
        }
        if ((error & 0x10) != 0) {
            meldung += langBundle.getString("FBS_Error_Eingehendes_B_Max_Größer_Max") + "\n";
        }
        if ((error & 0x20) != 0) {
            meldung += langBundle.getString("FBS_Error_Eingehendes_B_Unbekannte_Einheit") + "\n";
        }
    }

    @Override
    public void calcControl() {
        // Reads the last values that setValue stored, e.g. 30 and 45 give 75; if either is NaN,
        // the output keeps its previous value.
        double a = input_plus_value.getValue();
        double b = input_minus_value.getValue();
        if((Double.isNaN(a)==false)&&(Double.isNaN(b)==false))
        {
            output_value.setValue(a+b);
        }
    }

    @Override
    public void configurateElement(ActionEvent evt) {
        // Centres the dialog on the grandparent component. With that component at screen x 100 and
        // width 800 and a dialog 300 wide, x is 100 + 400 - 150 = 350; y is found the same way.
        // The grandparent must exist and be showing, or getLocationOnScreen throws.
        config_dialog.setLocation(getParent().getParent().getLocationOnScreen().x + getParent().getParent().getWidth() / 2 - config_dialog.getWidth() / 2,
                getParent().getParent().getLocationOnScreen().y + getParent().getParent().getHeight() / 2 - config_dialog.getHeight() / 2);
        // The dialog is refilled from the current values; input 2 has no unit field, because one
        // unit is shared by all three values.
        config_dialog.set_device(this.getName());
        //input 1
        config_dialog.set_in_max_1(input_plus_value.getMax());
        config_dialog.set_in_min_1(input_plus_value.getMin());
        config_dialog.set_in_signal_1(input_plus_value.getName());
        config_dialog.set_in_unit_1(input_plus_value.getUnit());
        //input 2
        config_dialog.set_in_max_2(input_minus_value.getMax());
        config_dialog.set_in_min_2(input_minus_value.getMin());
        config_dialog.set_in_signal_2(input_minus_value.getName());
        //output
        config_dialog.set_out_max(output_value.getMax());
        config_dialog.set_out_min(output_value.getMin());
        config_dialog.set_out_signal(output_value.getName());
        // The hash is taken before the dialog opens, so a changed configuration can be detected
        // after it closes.
        int hash_code = config_dialog.hash();
        config_dialog.pack();
        config_dialog.setVisible(true);
        // Values are copied back only when the dialog reports it was closed with okay; otherwise
        // nothing changes.
        if (config_dialog.get_dialog_closed_by_okay() == true) {
            //set the values
            //output
            output_value.setDev(config_dialog.get_device());
            output_value.setMax(config_dialog.get_out_max());
            output_value.setMin(config_dialog.get_out_min());
            // Input 1's unit is written to the output and to both inputs.
            output_value.setUnit(config_dialog.get_in_unit_1());
            output_value.setName(config_dialog.get_out_signal());
            //input 1
            input_plus_value.setDev(config_dialog.get_device());
            input_plus_value.setMax(config_dialog.get_in_max_1());
            input_plus_value.setMin(config_dialog.get_in_min_1());
            input_plus_value.setUnit(config_dialog.get_in_unit_1());
            input_plus_value.setName(config_dialog.get_in_signal_1());
            //input 2           
            input_minus_value.setMax(config_dialog.get_in_max_2());
            input_minus_value.setMin(config_dialog.get_in_min_2());
            input_minus_value.setUnit(config_dialog.get_in_unit_1());
            input_minus_value.setName(config_dialog.get_in_signal_2());                   
                        
            setName(config_dialog.get_device());
            // setConfChange is called only when the dialog's hash differs from the one taken
            // before showing.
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
    public void mouseWheelMovedDetailObject(MouseWheelEvent evt) {
    }

    @Override
    public void exitedMouseDetailObject(MouseEvent evt) {
    }

    @Override
    public void drawDetailObject(Graphics2D g) {
        Font font;
        Font font_symbol;
        BasicStroke stroke_line;
        FontMetrics fm;
        int breite, hoehe;
        int x_top, y_top, x_bottom, y_bottom;
        //set the locale to germany
        Locale.setDefault(Locale.GERMANY);
        //get top-coordinates
        x_top = getPosX() + getBorderWidth();
        y_top = getPosY() + getFontTitleHeight() + getBorderWidth();
        //get bottom-coordinates
        x_bottom = getPosX() + getWidth() - getBorderWidth();
        y_bottom = getPosY() + getHeight() - getBorderWidth();
        //height and width
        breite = x_bottom - x_top;
        hoehe = y_bottom - y_top;
        //make it nice
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        //font Einstellungen
        font = new Font(null, Font.BOLD, 9);
        g.setFont(font);
        //Strichstärke
        stroke_line = new BasicStroke((float) 1.0, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER);
        g.setStroke(stroke_line);
        //Ausgang
        g.drawLine(x_top + breite - pin_breite, this.getConnectPinY(-1, 0), x_top + breite, this.getConnectPinY(-1, 0));
        //Eingänge Messwerte (mit index)
        for (int i = 0; i < anzahl_eingaenge; i++) {
            //getAnchor-point
            g.drawLine(x_top, this.getConnectPinY(i, -1), x_top + pin_breite, this.getConnectPinY(i, -1));
        }
        //Box des Elements zeichnen
        g.drawRect(x_top + pin_breite, this.getConnectPinY(0, -1) - pin_breite, breite - 2 * pin_breite, this.getConnectPinY(anzahl_eingaenge - 1, -1) - this.getConnectPinY(0, -1) + 2 * pin_breite);
        //"+"-zeichen ausgeben
        font_symbol = new Font(null, Font.BOLD, 14);
        g.setFont(font_symbol);
        fm = g.getFontMetrics();
        // The plus is centred horizontally by half its measured width, shifted one pixel right,
        // with its baseline 4 pixels below the output pin.
        g.drawString("+", x_top + breite / 2 - fm.stringWidth("+") / 2 + 1, this.getConnectPinY(-1, 0) + 4);
    }

    @Override
    public void keyPressedDetailObject(KeyEvent evt) {
    }

    /**
     * Being final, it cannot be overridden, so the constructor's call always runs this code. The
     * default output range of 0 to 200 covers the largest sum of two inputs of 0 to 100.
     */
    protected final void initControl() {
        //language-specific
        setName(langBundle.getString("FBS_Mathe_Addierer_Titel"));
        // The pin counts must be set before calc_height, which sizes the block from them.
        setNumberOfInputs(anzahl_eingaenge);
        setNumberOfOutputs(1);
        setNameOfInputs(0, "");
        setNameOfInputs(1, "");
        setNameOfOutputs(0, "");
        //Output-Value#1
        output_value.setDev(getName());
        output_value.setUnit("%");
        output_value.setName(langBundle.getString("FBS_Allgemein_Ausgang"));
        output_value.setMin(0.0);
        output_value.setMax(200.0);
        output_value.setValue(0.0);
        //Input-Value Plus
        input_plus_value.setDev(getName());
        input_plus_value.setUnit("%");
        input_plus_value.setName(langBundle.getString("FBS_Allgemein_Eingang_A"));
        input_plus_value.setMin(0.0);
        input_plus_value.setMax(100.0);
        input_plus_value.setValue(0.0);
        //Input-Value Minus
        input_minus_value.setDev(getName());
        input_minus_value.setUnit("%");
        input_minus_value.setName(langBundle.getString("FBS_Allgemein_Eingang_B"));
        input_minus_value.setMin(0.0);
        input_minus_value.setMax(100.0);
        input_minus_value.setValue(0.0);
        //set the height
        setHeight(calc_height(getNumberOfInput(), getNumberOfOutput()));
        //reset
        error = 0;
    }
}
