package zentator;

import java.awt.BasicStroke;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import observer.Control;
import observer.OCConfig;
import observer.Panel;
import observer.Value;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import utilities.xml_tool;

/**
 *
 * This class realize a BCD to Siebensegment decoder
 */
public class zentator_bcd_7segment extends Control {

    List<Value> input_value = new ArrayList<Value>();  // container of the input values
    List<Value> output_value = new ArrayList<Value>(); // container of the output values
    private final zentator_bcd_7segment_config config_dialog;      // configuration dialog for all parameter of this element
    private final int pin_breite = 10;                          // width of input ports

    /**
     * Get category of element
     *
     * @return number of group
     * @see OCObject Element Type
     */
    @Override
    public int getCategory() {
        return 0;
    }

    /**
     * Get type of element
     *
     * @return type string of object
     * @see OCObject Element Type
     */
    @Override
    public String getType() {
        return "zentator.zentator_bcd_7segment";
    }

    /**
     * Check if device copyable
     *
     * @return true -> copyable | false -> not copyable
     */
    @Override
    public boolean isCopyAble() {
        return true;
    }

    @Override
    public void resetValue(int input_number) {
        if ((input_number >= 0) && (input_number < input_value.size())) {
            input_value.get(input_number).setValue(0.0);
        }
    }

    /**
     * Constructor for this class
     *
     * @param ocConfig
     */
    public zentator_bcd_7segment(OCConfig ocConfig) {
        super(ocConfig);
        config_dialog = new zentator_bcd_7segment_config(null, true, ocConfig);  // create configuration dialog for all parameters
        initControl();                                                          // initialize control
    }

    /**
     * Create all default parameters and values in constructor
     */
    private void initControl() {
        setName(langBundle.getString("FBS_Zentator_BCD_Titel"));
        // The pin counts must match the five inputs and seven outputs added below. calcControl
        // reads indexes 0..4 and writes 0..6 without any bounds check.
        setNumberOfInputs(5);
        setNumberOfOutputs(7);

        // initialize all input values
        Value value;

        // Input order sets the index used elsewhere: 0 is !OE, then A, B, C and D carry the BCD
        // weights 1, 2, 4 and 8.
        value = new Value();
        value.setDev(getName());
        value.setUnit("V");                // Unit (V, A, Ohm ....)
        value.setName("!OE");              // input name
        value.setMin(0.0);                 // minimum input value
        value.setMax(5.0);                 // maximum input value
        value.setValue(0.0);               // input value
        value.setDigital();                // set value to digital
        setNameOfInputs(0, value.getName());  // name can show in observer screen
        input_value.add(value);

        value = new Value();
        value.setDev(getName());
        value.setUnit("V");                // Unit (V, A, Ohm ....)
        value.setName("A");                // input name
        value.setMin(0.0);                 // minimum input value
        value.setMax(5.0);                 // maximum input value
        value.setValue(0.0);               // input value
        value.setDigital();                // set value to digital
        setNameOfInputs(1, value.getName());  // name can show in observer screen
        input_value.add(value);

        value = new Value();
        value.setDev(getName());
        value.setUnit("V");                // Unit (V, A, Ohm ....)
        value.setName("B");                // input name
        value.setMin(0.0);                 // minimum input value
        value.setMax(5.0);                 // maximum input value
        value.setValue(0.0);               // input value
        value.setDigital();                // set value to digital
        setNameOfInputs(2, value.getName());  // name can show in observer screen
        input_value.add(value);

        value = new Value();
        value.setDev(getName());
        value.setUnit("V");                // Unit (V, A, Ohm ....)
        value.setName("C");                // input name
        value.setMin(0.0);                 // minimum input value
        value.setMax(5.0);                 // maximum input value
        value.setValue(0.0);               // input value
        value.setDigital();                // set value to digital
        setNameOfInputs(3, value.getName());  // name can show in observer screen
        input_value.add(value);

        value = new Value();
        value.setDev(getName());
        value.setUnit("V");                // Unit (V, A, Ohm ....)
        value.setName("D");                // input name
        value.setMin(0.0);                 // minimum input value
        value.setMax(5.0);                 // maximum input value
        value.setValue(0.0);               // input value
        value.setDigital();                // set value to digital
        setNameOfInputs(4, value.getName());  // name can show in observer screen
        input_value.add(value);

        // initialize all output values 
        value = new Value();
        value.setDev(getName());
        value.setUnit("V");                // Unit (V, A, Ohm ....)
        value.setName("a");                // output name
        value.setMin(0.0);                 // minimum output value
        value.setMax(5.0);                 // maximum output value
        value.setValue(0.0);               // output value
        value.setDigital();                // set value to digital
        setNameOfOutputs(0, value.getName());  // name can show in observer screen
        output_value.add(value);

        value = new Value();
        value.setDev(getName());
        value.setUnit("V");                // Unit (V, A, Ohm ....)
        value.setName("b");                // output name
        value.setMin(0.0);                 // minimum output value
        value.setMax(5.0);                 // maximum output value
        value.setValue(0.0);               // output value
        value.setDigital();                // set value to digital
        setNameOfOutputs(1, value.getName());  // name can show in observer screen
        output_value.add(value);

        value = new Value();
        value.setDev(getName());
        value.setUnit("V");                // Unit (V, A, Ohm ....)
        value.setName("c");                // output name
        value.setMin(0.0);                 // minimum output value
        value.setMax(5.0);                 // maximum output value
        value.setValue(0.0);               // output value
        value.setDigital();                // set value to digital
        setNameOfOutputs(2, value.getName());  // name can show in observer screen
        output_value.add(value);

        value = new Value();
        value.setDev(getName());
        value.setUnit("V");                // Unit (V, A, Ohm ....)
        value.setName("d");                // output name
        value.setMin(0.0);                 // minimum output value
        value.setMax(5.0);                 // maximum output value
        value.setValue(0.0);               // output value
        value.setDigital();                // set value to digital
        setNameOfOutputs(3, value.getName());  // name can show in observer screen
        output_value.add(value);

        value = new Value();
        value.setDev(getName());
        value.setUnit("V");                // Unit (V, A, Ohm ....)
        value.setName("e");                // output name
        value.setMin(0.0);                 // minimum output value
        value.setMax(5.0);                 // maximum output value
        value.setValue(0.0);               // output value
        value.setDigital();                // set value to digital
        setNameOfOutputs(4, value.getName());  // name can show in observer screen
        output_value.add(value);

        value = new Value();
        value.setDev(getName());
        value.setUnit("V");                // Unit (V, A, Ohm ....)
        value.setName("f");                // output name
        value.setMin(0.0);                 // minimum output value
        value.setMax(5.0);                 // maximum output value
        value.setValue(0.0);               // output value
        value.setDigital();                // set value to digital
        setNameOfOutputs(5, value.getName());  // name can show in observer screen
        output_value.add(value);

        value = new Value();
        value.setDev(getName());
        value.setUnit("V");                // Unit (V, A, Ohm ....)
        value.setName("g");                // output name
        value.setMin(0.0);                 // minimum output value
        value.setMax(5.0);                 // maximum output value
        value.setValue(0.0);               // output value
        value.setDigital();                // set value to digital
        setNameOfOutputs(6, value.getName());  // name can show in observer screen
        output_value.add(value);

        // The height is derived from the pin counts, so it has to follow setNumberOfInputs and
        // setNumberOfOutputs.
        setHeight(calc_height(getNumberOfInput(), getNumberOfOutput()));
    }

    @Override
    public Value getObserverValueDetail(int in, int out) {
        if (in >= 0 && out >= 0) {  // input and output not set together 
            return null;
        } else {
            if ((out >= 0) && (out < output_value.size())) {   // was an output pin marked
                return output_value.get(out);
            } else {
                if ((in >= 0) && (in < input_value.size())) {  // was an input pin marked
                    return input_value.get(in);
                }
            }
        }
        return null;
    }

    /**
     * Set all parameters of one element from an xml doc
     *
     * @param Element with all parameters
     * @see OCObject to set given parameters
     */
    @Override
    public void setAllParameterAsXml(Element eElement) {
        setId(eElement.getAttribute("id"));
        setName(xml_tool.XMLElementToString(eElement, "name"));
        setPosition(Integer.valueOf(eElement.getElementsByTagName("pos_x").item(0).getChildNodes().item(0).getNodeValue()), Integer.valueOf(eElement.getElementsByTagName("pos_y").item(0).getChildNodes().item(0).getNodeValue()));
    }

    /**
     * Return all parameters from an Element as xml doc
     *
     * @param Document of all parameter are append
     * @param Element all parameters of this element
     */
    @Override
    public void getAllParameterAsXml(Document xml_doc, Element xml_data) {
        /*
         * example:
         *  <control type=[type of element] id=[id of device]>
         *      <name>[name of device]</name>
         *      <pos_x>[x pos]</pos_x>
         *      <pos_y>[y pos]</pos_y>
         *  </control>
         */
        // setup top "control" element
        Element control = xml_doc.createElement("control");
        xml_data.appendChild(control);
        // set attribute to control element (control element -> type="...")
        Attr attr_type = xml_doc.createAttribute("type");
        attr_type.setValue(getType());
        control.setAttributeNode(attr_type);
        // set id attribute to control element (control element -> id="...")
        Attr attr_id = xml_doc.createAttribute("id");
        attr_id.setValue(getId());
        control.setAttributeNode(attr_id);
        // add name element to control element
        Element name = xml_doc.createElement("name");
        name.appendChild(xml_doc.createTextNode(getName()));
        control.appendChild(name);
        // add posX element to control element
        Element pos_x = xml_doc.createElement("pos_x");
        pos_x.appendChild(xml_doc.createTextNode(String.valueOf(getPosX())));
        control.appendChild(pos_x);
        // add posY element to control element
        Element pos_y = xml_doc.createElement("pos_y");
        pos_y.appendChild(xml_doc.createTextNode(String.valueOf(getPosY())));
        control.appendChild(pos_y);
    }

    @Override
    public Value getValue(int output_number) {
        // The outputs are recomputed on every read, so they always match the inputs stored at the
        // time of the call. An index outside 0..6 still recalculates but returns null.
        calcControl();
        if ((output_number >= 0) && (output_number < output_value.size())) {
            return output_value.get(output_number);
        } else {
            return null;
        }
    }

    @Override
    public void setValue(int input_number, Value value) {
        if ((input_number >= 0) && (input_number < input_value.size())) {
            input_value.get(input_number).setValue(value.getValue());
        }
    }

    @Override
    public void calcControl() {
        boolean i0 = false;
        boolean i1 = false;
        boolean i2 = false;
        boolean i3 = false;
        boolean oe = false;
        boolean o0 = false;
        boolean o1 = false;
        boolean o2 = false;
        boolean o3 = false;
        boolean o4 = false;
        boolean o5 = false;
        boolean o6 = false;

        // Only exactly 5.0 counts as high; any other level, such as 4.9 or 2.5, is read as low.
        // This comparison relies on setValue storing the level unchanged.
        if (input_value.get(1).getValue() == 5.0) {
            i0 = true;
        }
        if (input_value.get(2).getValue() == 5.0) {
            i1 = true;
        }
        if (input_value.get(3).getValue() == 5.0) {
            i2 = true;
        }
        if (input_value.get(4).getValue() == 5.0) {
            i3 = true;
        }
        if (input_value.get(0).getValue() == 5.0) {
            oe = true;
        }
        // segment a..g for the BCD digits 0..9, all segments off while !OE is high
        o0 = ((!i3 & !i2 & !i1 & !i0) | (!i3 & !i2 & i1 & !i0) | (!i3 & !i2 & i1 & i0) | (!i3 & i2 & !i1 & i0) | (!i3 & i2 & i1 & !i0) | (!i3 & i2 & i1 & i0) | (i3 & !i2 & !i1 & !i0) | (i3 & !i2 & !i1 & i0)) & !oe;
        o1 = ((!i3 & !i2 & !i1 & !i0) | (!i3 & !i2 & !i1 & i0) | (!i3 & !i2 & i1 & !i0) | (!i3 & !i2 & i1 & i0) | (!i3 & i2 & !i1 & !i0) | (!i3 & i2 & i1 & i0) | (i3 & !i2 & !i1 & !i0) | (i3 & !i2 & !i1 & i0)) & !oe;
        o2 = ((!i3 & !i2 & !i1 & !i0) | (!i3 & !i2 & !i1 & i0) | (!i3 & !i2 & i1 & i0) | (!i3 & i2 & !i1 & !i0) | (!i3 & i2 & i1 & !i0) | (!i3 & i2 & i1 & i0) | (i3 & !i2 & !i1 & !i0) | (i3 & !i2 & !i1 & i0) | (!i3 & i2 & !i1 & i0)) & !oe;
        o3 = ((!i3 & !i2 & !i1 & !i0) | (!i3 & !i2 & i1 & !i0) | (!i3 & !i2 & i1 & i0) | (!i3 & i2 & !i1 & i0) | (!i3 & i2 & i1 & !i0) | (i3 & !i2 & !i1 & !i0) | (i3 & !i2 & !i1 & i0)) & !oe;
        o4 = ((!i3 & !i2 & !i1 & !i0) | (!i3 & !i2 & i1 & !i0) | (!i3 & i2 & i1 & !i0) | (i3 & !i2 & !i1 & !i0)) & !oe;
        o5 = ((!i3 & !i2 & !i1 & !i0) | (!i3 & i2 & !i1 & !i0) | (!i3 & i2 & !i1 & i0) | (!i3 & i2 & i1 & !i0) | (i3 & !i2 & !i1 & !i0) | (i3 & !i2 & !i1 & i0)) & !oe;
        // Segment g is off for 0 and for 1, which is why its sum has no term for code 0000 or
        // 0001.
        o6 = ((!i3 & !i2 & i1 & !i0) | (!i3 & !i2 & i1 & i0) | (!i3 & i2 & !i1 & !i0) | (!i3 & i2 & !i1 & i0) | (!i3 & i2 & i1 & !i0) | (i3 & !i2 & !i1 & !i0) | (i3 & !i2 & !i1 & i0)) & !oe;
        // Outputs are always written as exactly 5.0 or 0.0, the same two levels the input test
        // accepts, so a chained decoder can read them directly.
        if (o0 == true) {
            output_value.get(0).setValue(5.0);
        } else {
            output_value.get(0).setValue(0.0);
        }
        if (o1 == true) {
            output_value.get(1).setValue(5.0);
        } else {
            output_value.get(1).setValue(0.0);
        }
        if (o2 == true) {
            output_value.get(2).setValue(5.0);
        } else {
            output_value.get(2).setValue(0.0);
        }
        if (o3 == true) {
            output_value.get(3).setValue(5.0);
        } else {
            output_value.get(3).setValue(0.0);
        }
        if (o4 == true) {
            output_value.get(4).setValue(5.0);
        } else {
            output_value.get(4).setValue(0.0);
        }
        if (o5 == true) {
            output_value.get(5).setValue(5.0);
        } else {
            output_value.get(5).setValue(0.0);
        }
        if (o6 == true) {
            output_value.get(6).setValue(5.0);
        } else {
            output_value.get(6).setValue(0.0);
        }
    }

    /**
     * Shows configuration dialog for all parameters of element
     *
     * @see OCObject to change configuration
     * @param ActionEvent defines what action was made (e.g. double click)
     */
    @Override
    public void configurateElement(ActionEvent event) {
        // Centres the dialog on the grandparent container, so this element must already sit two
        // levels deep in a visible component hierarchy.
        config_dialog.setLocation(this.getParent().getParent().getLocationOnScreen().x + ((this.getParent().getParent().getWidth() / 2) - (config_dialog.getWidth() / 2)), this.getParent().getParent().getLocationOnScreen().y + ((this.getParent().getParent().getHeight() / 2) - (config_dialog.getHeight() / 2)));   // center dialog over the parent container
        // set current value to configuration dialog
        config_dialog.set_device(getName());
        // The hash is taken before the modal dialog blocks. Comparing it afterwards marks the
        // configuration as changed only when the name text really differs.
        int hash_code = config_dialog.hash();
        config_dialog.pack();
        config_dialog.setVisible(true);
        if (config_dialog.get_dialog_closed_by_okay()) {  // only if okay button of configuration dialog was pressed
            // set all parameters from configuration dialog to element
            setName(config_dialog.get_device());
            ((Panel) getParent()).setLoadMode();
            getParent().updateUI();
            if (hash_code != config_dialog.hash()) {
                setConfChange();
            }
        }
    }

    /**
     * Draw user defined td element
     *
     * @param Graphics2D context of this element
     * @see OCObject to get more functions
     */
    @Override
    public void drawDetailObject(Graphics2D g) {
        // This changes the JVM-wide default locale, not just this drawing. Every number formatted
        // afterwards anywhere in the program uses a comma as the decimal mark.
        Locale.setDefault(Locale.GERMANY); // set default sign for digits (0,99 in stead of 0.99)
        int x_top = getPosX() + getBorderWidth() + 0;                   // linke obere Ecke X
        int y_top = getPosY() + this.getFontTitleHeight() + getBorderWidth();         // linke obere Ecke Y
        int x_bottom = getPosX() + getWidth() - getBorderWidth();       // rechte untere Ecke X
        int y_bottom = getPosY() + getHeight() - getBorderWidth();      // rechte untere Ecke Y
        int breite;
        int hoehe;

        breite = x_bottom - x_top;
        hoehe = y_bottom - y_top;

        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        Font font = new Font(null, Font.BOLD, 8);    // Font settings for symbol
        g.setFont(font);
        BasicStroke stroke_line = new BasicStroke(1f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER);
        g.setStroke(stroke_line);     // Set line settings

        Font font_symbol = new Font(null, Font.BOLD, 9);    // Font settings for symbol
        g.setFont(font_symbol);      	// Set font
        g.getFontMetrics();
    }

    /**
     * Checks if mouse is over an input pin
     *
     * @param Number of input pin
     * @param Pos X of the mouse cursor
     * @param Pos Y of the mouse cursor
     * @return true => mouse is over pin | false => mouse is not over pin
     */
    private boolean is_mouse_over_input(int input, int mouse_x, int mouse_y) {
        int x_top = getPosX() + getBorderWidth();
        if (mouse_x < x_top) {
            return false;
        }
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

    @Override
    public void closePlotter() {
        /*
         * Will be called before this control element is destroyed (e.g. closing a diagram)
         */
    }

    @Override
    public void pressedMouseDetailObject(MouseEvent evt) {
        /*
         * Will be called if control element is pressed in diagram 
         */
    }

    @Override
    public void releasedMouseDetailObject(MouseEvent evt) {
        /*
         * Will be called if control element is released in diagram 
         */
    }

    @Override
    public void clickMouseDetailObject(MouseEvent evt) {
        /*
         * Will be called if control element is clicked in diagram 
         */
    }

    @Override
    public void draggMouseDetailObject(MouseEvent evt) {
        /*
         * Will be called if control element is dragged in diagram 
         */
    }

    @Override
    public void mouseWheelMovedDetailObject(MouseWheelEvent evt) {
        /*
         * Will be called if mouse wheel is triggered in diagram 
         */
    }

    @Override
    public void exitedMouseDetailObject(MouseEvent evt) {
        /*
         * Will be called if mouse leaves the control element in diagram 
         */
    }

    @Override
    public void keyTypedDetailObject(KeyEvent evt) {
        /*
         * Will be called if key typed in diagram 
         */
    }

    @Override
    public void keyPressedDetailObject(KeyEvent evt) {
        /*
         * Will be called if key is pressed in diagram 
         */
    }

    @Override
    public void keyReleasedDetailObject(KeyEvent evt) {
        /*
         * Will be called if key is released in diagram 
         */
    }
}
