/*
 * Models a clocked T flip-flop as a circuit element with two digital inputs (index 0 is T, index 1
 * is C) and two complementary outputs (0 is Q, 1 is !Q), each held as a Value on a 0 to 5 V scale.
 * The host writes input voltages through setValue. calcControl then turns each wired input into a
 * logic level using 0.8 V and 2.4 V thresholds and the input's negative-logic flag, and toggles Q
 * and !Q when C rises while T is high. c_prev carries C's level from one calcControl call to the
 * next, so an edge is only seen across successive calls. The inputs and Q are saved to and
 * restored from XML, drawDetailObject paints the symbol, and a double left click on an input pin
 * flips that pin's logic polarity.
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
 * t_flipflop
 *
 * T flip-flop with the inputs T and C and the outputs Q and !Q
 *
 */
public class t_flipflop extends Control {

    /**
     * Input Values in pin order: index 0 is T and index 1 is C, the mapping calcControl relies on.
     * setAllParameterAsXml clears and rebuilds the list, so after loading it holds
     * anzahl_eingaenge entries.
     */
    List<Value> input_value = new ArrayList<>();
    /**
     * output_value is Q (output 0) and output_value2 is !Q (output 1); every toggle in calcControl
     * sets them to opposite levels, 0 and 5 V.
     */
    private Value output_value, output_value2;
    private final t_flipflop_config config_dialog;
    /**
     * Input count used by the calculation, drawing, mouse and XML loops instead of
     * input_value.size(), so it must match the list length.
     */
    private int anzahl_eingaenge;
    /**
     * Pin length in pixels, used both to draw the pin stubs and as the width of the mouse hit box
     * for input pins.
     */
    private final int pin_breite = 10;


    /**
     * C level from the previous calcControl call; a toggle needs this to be false while C is now
     * true. It starts false, so if C and T are both high on the first calculation, that counts as
     * a rising edge and Q toggles.
     */
    private boolean c_prev = false;



        /**
         * Restores one input to a digital 0 V value on a 0 to 5 V scale; an index outside the list
         * is ignored.
         */
        @Override
    public void resetValue(int input_number) {

        if ((input_number>=0)&&(input_number<input_value.size())) {
            Value input = input_value.get(input_number);
            input.setDigital();
            /* set values */
            input.setUnit("V");
            input.setMin(0.0);
            input.setMax(5.0);
            input.setValue(0);
        }
    }

        @Override
    public int getCategory() {
        return 0;
    }

        /**
         * Written as the type attribute of the saved control element by getAllParameterAsXml.
         */
        @Override
    public String getType() {
        return "flipflop.t_flipflop";
    }

        @Override
    public boolean isCopyAble() {
        return true;
    }

    /**
     * The dialog is built once, with no owner frame and as modal, and is reused by every
     * configurateElement call; initControl runs after super because it uses the inherited
     * langBundle and getName.
     */
    public t_flipflop(OCConfig ocConfig) {
        super(ocConfig);
        /* create the configuration dialog */
            config_dialog = new t_flipflop_config(null, true, ocConfig);
            initControl();
    } 

 /**
     * initialize
     */
    private void initControl() {

        // The name is set first because every Value created below takes getName() as its device.
        setName(langBundle.getString("FBS_FLIPFLOP_T_Titel"));


        // The element always starts with two inputs and two outputs; the pin counts also drive the
        // height computed at the end.
        anzahl_eingaenge = 2;
        setNumberOfInputs(anzahl_eingaenge);
        setNumberOfOutputs(2);


        /* create the digital T-inputs (global for every value-object) */
            Value value = new Value();
            value.setDev(getName());
            value.setUnit("V");
            value.setName("T");
            /* set values */
            value.setMin(0.0);
            value.setMax(5.0);
            value.setValue(0);
            value.setDigital();
            input_value.add(value);
            // Pin labels stay empty because drawDetailObject draws the T and C markings itself.
            setNameOfInputs(0, "");
        



        /* create the digital C-inputs (global for every value-object) */
            value = new Value();
            value.setDev(getName());
            value.setUnit("V");
            value.setName("C");
            /* set values */
            value.setMin(0.0);
            value.setMax(5.0);
            value.setValue(0);
            value.setDigital();
            input_value.add(value);
            setNameOfInputs(1, "");

        

        // setting up the output for the observation
        output_value = new Value();
        output_value.setDev(getName());
        output_value.setUnit("V");
        output_value.setName("Q");
        /* set values */
        output_value.setMin(0.0);
        output_value.setMax(5.0);
        output_value.setValue(0);
        output_value.setDigital();
        setNameOfOutputs(0, "");

        // !Q starts at 5 V while Q starts at 0 V, so the outputs are complementary before any
        // calculation.
        output_value2 = new Value();
        output_value2.setDev(getName());
        output_value2.setUnit("V");
        output_value2.setName("!Q");
        /* set values */
        output_value2.setMin(0.0);
        output_value2.setMax(5.0);
        output_value2.setValue(5.0);
        output_value2.setDigital();
        setNameOfOutputs(1, "");



        
        // Leaves the element in the reset state Q = 0 V and !Q = 5 V.
        output_value.setValue(0);
        output_value2.setValue(5);
        setHeight(calc_height(getNumberOfInput(), getNumberOfOutput()));
    }

    /**
     * returns a value for observation and element configuration
     */
        @Override
    public Value getObserverValueDetail(int in,int out) {
        if ((in>=0)&&(out>=0)) return null;
        if (out==0) return output_value;
        if (out==1) return output_value2;
        if ((in>=0)&&(in<input_value.size())) return input_value.get(in);
        return null;
    }

    /**
     * set all parameter from xml data
     */
        @Override
    public void setAllParameterAsXml(Element eElement) {

        // Restores the element from a saved control element; the fields are read in the layout
        // written by getAllParameterAsXml.
        setId(eElement.getAttribute("id"));
        setName(xml_tool.XMLElementToString(eElement, "name"));

        // Reads the first text child of number_of_inputs; text that is not an integer makes
        // Integer.parseInt throw NumberFormatException.
        anzahl_eingaenge = Integer.parseInt(eElement.getElementsByTagName("number_of_inputs").item(0).getChildNodes().item(0).getNodeValue());
        setNumberOfInputs(anzahl_eingaenge);
        for (int i = 0; i < anzahl_eingaenge; i++) {
            /* set name */
            setNameOfInputs(i, "");
        }

        output_value.setDev(getName());

        setPosition(Integer.valueOf(eElement.getElementsByTagName("pos_x").item(0).getChildNodes().item(0).getNodeValue()),
                Integer.valueOf(eElement.getElementsByTagName("pos_y").item(0).getChildNodes().item(0).getNodeValue()));

        // Only the first child of outputs is read and applied to Q, which matches the single
        // output element getAllParameterAsXml writes. The cast expects that child to be an element
        // node, not whitespace text.
        Element eOutputs = (Element) eElement.getElementsByTagName("outputs").item(0);
        NodeList nOutputList = eOutputs.getChildNodes();
        Element eOutputElement = (Element) nOutputList.item(0);

        output_value.setName(xml_tool.XMLElementToString(eOutputElement, "signal"));
        output_value.setMin(Double.valueOf(eOutputElement.getElementsByTagName("min").item(0).getChildNodes().item(0).getNodeValue()));
        output_value.setMax(Double.valueOf(eOutputElement.getElementsByTagName("max").item(0).getChildNodes().item(0).getNodeValue()));
        // An empty unit element has no child nodes, and in that case the unit becomes an empty
        // string.
        if (eOutputElement.getElementsByTagName("unit").item(0).getChildNodes().getLength() > 0) {
            output_value.setUnit(xml_tool.XMLElementToString(eOutputElement, "unit"));
        } else {
            output_value.setUnit("");
        }

        

        Element eInputs = (Element) eElement.getElementsByTagName("inputs").item(0);
        NodeList nInputList = eInputs.getChildNodes();
        // Inputs are rebuilt by position: the n-th child of inputs becomes input n, so child order
        // must follow pin order.
        input_value.clear();
        for (int n = 0; n < (anzahl_eingaenge); n++) {
            Element eInputElement = (Element) nInputList.item(n);

            /* create a new digital input object */
            Value value = new Value();
            value.setDev(getName());
            value.setName(xml_tool.XMLElementToString(eInputElement, "signal"));
            value.setMin(Double.valueOf(eInputElement.getElementsByTagName("min").item(0).getChildNodes().item(0).getNodeValue()));
            value.setMax(Double.valueOf(eInputElement.getElementsByTagName("max").item(0).getChildNodes().item(0).getNodeValue()));
            if (eInputElement.getElementsByTagName("unit").item(0).getChildNodes().getLength() > 0) {
                value.setUnit(xml_tool.XMLElementToString(eInputElement, "unit"));
            } else {
                value.setUnit("");
            }
            

            // The live level is not saved and restarts at 0 V; only the polarity is restored.
            // Negative logic is set only when the text is exactly "true", and any other text gives
            // positive logic.
            value.setValue(0);
            value.setDigital();
            if (eInputElement.getElementsByTagName("negative").item(0).getChildNodes().item(0).getNodeValue().compareTo("true") == 0) {
                value.setDigitalNegative();
            } else {
                value.setDigitalPositive();
            }
            input_value.add(value);
        }
    }

    /**
     * get all parameter as xml data
     */
        @Override
    public void getAllParameterAsXml(Document xml_doc, Element xml_data) {

        // Writes type and id attributes, then name, number_of_inputs, pos_x and pos_y, then one
        // input per index (id, signal, max, min, unit, negative), and finally a single output with
        // id 0. Inputs are written in index order because setAllParameterAsXml reads them back by
        // position.
        Element control = xml_doc.createElement("control");
        xml_data.appendChild(control);

        // set attribute to control element
        Attr attr_type = xml_doc.createAttribute("type");
        attr_type.setValue(getType());
        control.setAttributeNode(attr_type);

        // set attribute to control element
        Attr attr_id = xml_doc.createAttribute("id");
        attr_id.setValue(getId());
        control.setAttributeNode(attr_id);

        // name elements
        Element name = xml_doc.createElement("name");
        name.appendChild(xml_doc.createTextNode(getName()));
        control.appendChild(name);

        Element anz_inputs = xml_doc.createElement("number_of_inputs");
        anz_inputs.appendChild(xml_doc.createTextNode(Integer.toString(anzahl_eingaenge)));
        control.appendChild(anz_inputs);

        // pos_x
        Element pos_x = xml_doc.createElement("pos_x");
        pos_x.appendChild(xml_doc.createTextNode(String.valueOf(getPosX())));
        control.appendChild(pos_x);

        // pos_y
        Element pos_y = xml_doc.createElement("pos_y");
        pos_y.appendChild(xml_doc.createTextNode(String.valueOf(getPosY())));
        control.appendChild(pos_y);

        // create input container
        Element inputs = xml_doc.createElement("inputs");
        control.appendChild(inputs);

        // set inputs
        for (int n = 0; n < (anzahl_eingaenge); n++) {
            // create element for every input
            Element input = xml_doc.createElement("input");
            inputs.appendChild(input);

            // set attribute to input element
            Attr input_id = xml_doc.createAttribute("id");
            input_id.setValue(String.valueOf(n));
            input.setAttributeNode(input_id);

            Element input_name = xml_doc.createElement("signal");
            input_name.appendChild(xml_doc.createTextNode(input_value.get(n).getName()));
            input.appendChild(input_name);

            // add max,min,unit to every input
            Element input_max = xml_doc.createElement("max");
            input_max.appendChild(xml_doc.createTextNode(String.valueOf(input_value.get(n).getMax())));
            input.appendChild(input_max);
            Element input_min = xml_doc.createElement("min");
            input_min.appendChild(xml_doc.createTextNode(String.valueOf(input_value.get(n).getMin())));
            input.appendChild(input_min);
            Element input_unit = xml_doc.createElement("unit");
            input_unit.appendChild(xml_doc.createTextNode(String.valueOf(input_value.get(n).getUnit())));
            input.appendChild(input_unit);

            // add negative logic information
            Element input_neg = xml_doc.createElement("negative");
            // Stored as the text "true" or "false", which setAllParameterAsXml compares against
            // "true".
            if (input_value.get(n).getDigitalNegative() == false) {
                input_neg.appendChild(xml_doc.createTextNode("false"));
            } else {
                input_neg.appendChild(xml_doc.createTextNode("true"));
            }
            input.appendChild(input_neg);

        }


        // create output container
        Element outputs = xml_doc.createElement("outputs");
        control.appendChild(outputs);

        // only 1 output
        // create element for the output
        Element output = xml_doc.createElement("output");
        outputs.appendChild(output);

        // set attribute to output element
        Attr output_id = xml_doc.createAttribute("id");
        output_id.setValue("0");
        output.setAttributeNode(output_id);

        // add name
        Element output_name = xml_doc.createElement("signal");
        output_name.appendChild(xml_doc.createTextNode(getValue(0).getName()));
        output.appendChild(output_name);

        // add max,min,unit to the output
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
        if (output_number==1) return output_value2;
        return output_value;
    }

        @Override
    public void setValue(int input_number, Value value) {
        if ((input_number>=0)&&(input_number<input_value.size()))
            input_value.get(input_number).setValue(value.getValue());
    }

    /**
     * calculates the control.
     */
      @Override
      public void calcControl(){
         boolean result=true;
        boolean t=false;
        boolean c=false;
        for (int n = 0; n < anzahl_eingaenge; n++) {

            //  check if input is connected to any wire
            boolean non_connected = true;
            // getParent() must be a Panel, or the cast throws ClassCastException; the whole
            // connect list is scanned for every input.
            for (int c_idx = 0; c_idx < ((Panel) getParent()).getConnectList().size(); c_idx++) {
                Connect connection = ((Panel) getParent()).getConnectList().get(c_idx);
                if ((connection.get_head_a_id_hash() == getId_hash()) && (connection.get_head_a_input() == n)) {
                    non_connected = false;
                }
                if ((connection.get_head_b_id_hash() == getId_hash()) && (connection.get_head_b_input() == n)) {
                    non_connected = false;
                }
            }
            if (!non_connected) {
                // Decoding: the level starts true, drops to false below 0.8 V with positive logic,
                // and drops to false above 2.4 V with negative logic. So 0 V is false with
                // positive logic and true with negative logic, 5 V with negative logic is false,
                // and 1.5 V stays true either way.
                boolean value = true;                
                if (input_value.get(n).getValue() < 0.8) {
                    if (input_value.get(n).getDigitalNegative() == false) {
                        value = false;
                    }
                } 
                
                if (input_value.get(n).getValue() > 2.4) {
                    if (input_value.get(n).getDigitalNegative() == true) {
                        value = false;
                    }
                }
                
                if (n==0) t=value;
                if (n==1) c=value;
            }
        }
        // toggle only on a rising edge of C while T is high
               //t is T, c is C
                           if ((c_prev)||(!c)||(!t)) {
                //do nothing
            } else {
                // A toggle happens only when c_prev is false, c is true and t is true. Q above 2.4
                // V counts as high and switches to Q = 0, !Q = 5; any other Q switches to Q = 5,
                // !Q = 0. resetDesktop runs on every high-to-low toggle, but on a low-to-high
                // toggle only when Q was below 0.8 V.
                if (output_value.getValue()>2.4){
                    //Q=1, change to Q=0
                                        if (output_value.getValue()>2.4) {
                        //calculation of circuit has finished
                        ((Panel) getParent()).resetDesktop();
                        }
                    output_value.setValue(0);
                    output_value2.setValue(5);
                }else{
                    //Q=0, change to Q=1
                                        if (output_value.getValue()<0.8) {
                        //calculation of circuit has finished
                        ((Panel) getParent()).resetDesktop();
                        }
                    output_value.setValue(5);
                    output_value2.setValue(0);
                } //else
            } //else
        // Updated on every call, even without a toggle, so holding C high over several calls never
        // toggles again.
        c_prev=c;
      } // calcControl()



    /**
     * show configuration of the control
     */
        @Override
    public void configurateElement(ActionEvent event) {
        /* reposition the configuration dialog before it is displayed */
            config_dialog.setLocation(getParent().getParent().getLocationOnScreen().x + (getParent().getParent().getWidth() / 2) - (config_dialog.getWidth() / 2), getParent().getParent().getLocationOnScreen().y + (getParent().getParent().getHeight() / 2) - (config_dialog.getHeight() / 2));
        /* set configuration data */
            config_dialog.set_device(getName());
        /* create hash for all parameters */
            int hash_code = config_dialog.hash();
        /* show the dialog */
            config_dialog.setVisible(true);
        /* if the dialog was closed by okay button, get configuration data */
            if (config_dialog.get_dialog_closed_by_okay()) {
            /* get new device name */
                    output_value.setDev(config_dialog.get_device());
                    // Only Q's Value and the element name take the new device name here.
                    setName(config_dialog.get_device());
            /* repaint parent panel */
                ((Panel) getParent()).setLoadMode();
                getParent().updateUI();


                
            /* if hashcode is different -> set "configuration changed" */
                if (hash_code != config_dialog.hash()) {
                    setConfChange();
                }
            }
    }


    /**
     * draw the flip-flop symbol with its pins
     */
        @Override
    public void drawDetailObject(Graphics2D g) {

        // Locale.setDefault changes the JVM-wide default locale, not only the locale used by this
        // drawing.
        Locale.setDefault(Locale.GERMANY); // Use comma as decimal point

        // calc position/size of elements inside the drawingelement
        // position and size all times in pixel (relative to the top left corner of this drawinglement)
        int x_top = getPosX() + getBorderWidth();
        // The drawing area lies inside the border and below the title bar; all positions are in
        // unscaled panel pixels.
        int y_top = getPosY() + getFontTitleHeight() + getBorderWidth();
        int x_bottom = getPosX() + getWidth() - getBorderWidth();
        int y_bottom = getPosY() + getHeight() - getBorderWidth();

        int width_plotter = x_bottom - x_top;     // width of the drawing area
        int height_plotter = y_bottom - y_top; // height of the drawing area

        /* set line thickness */
        BasicStroke s;

        // activate anti aliassing
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        // set font size 8 pixel fixed
        Font font = new Font(null, Font.PLAIN, 8);
        g.setFont(font);
        // set standard stroke
        s = new BasicStroke(1.0F, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER);
        g.setStroke(s);

        Font font_symbol = new Font(null, Font.PLAIN, 9);
        // This 9-point font replaces the 8-point one before any text is drawn, so fm measures the
        // 9-point font.
        g.setFont(font_symbol);

        FontMetrics fm = g.getFontMetrics();



        // Output pins are stubs of pin_breite pixels on the right edge, at the y positions
        // getConnectPinY gives for outputs 0 and 1.
        g.drawLine(x_top + width_plotter - pin_breite,
                    getConnectPinY(-1,0),
                    x_top + width_plotter,
                    getConnectPinY(-1,0));
        
        // The label sits 3 pixels left of the pin's inner end and is shifted down by about half
        // the font height to centre it on the pin.
        g.drawString( "Q",
                x_top + width_plotter - pin_breite - fm.stringWidth("Q") - 3,
                getConnectPinY(-1,0) + fm.getHeight() / 2 - 2);

        g.drawLine(x_top + width_plotter - pin_breite,
                    getConnectPinY(-1,1),
                    x_top + width_plotter,
                    getConnectPinY(-1,1));
        // bar over the inverted output
        g.drawLine(x_top + width_plotter - pin_breite - 4,
                    getConnectPinY(-1,1) - 5,
                    x_top + width_plotter - pin_breite - 2 - fm.stringWidth("Q"),
                    getConnectPinY(-1,1) - 5);
        g.drawString( "Q",
                x_top + width_plotter - pin_breite - fm.stringWidth("Q") - 3,
                getConnectPinY(-1,1) + fm.getHeight() / 2 - 2);
        
                
        
        for (int n=0; n<(anzahl_eingaenge); n++) {
            g.drawLine(x_top,
                getConnectPinY(n,-1),
                x_top + pin_breite,
                getConnectPinY(n,-1));
            // A negative-logic input is marked with a filled 7-pixel circle at the inner end of
            // its pin.
            if (input_value.get(n).getDigitalNegative() == true) {
                g.fillOval(x_top + pin_breite - 7,
                    getConnectPinY(n, -1) - 3,
                    7,
                    7);
            }
            if (n==0) {
                g.drawString("T",
                    x_top + pin_breite + 3,
                    getConnectPinY(n,-1) + fm.getHeight() / 2 - 2);
            }
            if (n==1) {
                // The two lines meet 6 pixels inside the body at the pin's height, forming the
                // clock-input wedge in front of the C label.
                g.drawLine(x_top + pin_breite,
                    getConnectPinY(n,-1) - 4,
                    x_top + pin_breite + 6,
                    getConnectPinY(n,-1));
                g.drawLine(x_top + pin_breite,
                    getConnectPinY(n,-1) + 4,
                    x_top + pin_breite + 6,
                    getConnectPinY(n,-1));
                g.drawString("C",
                    x_top + pin_breite + 7,
                    getConnectPinY(n,-1) + fm.getHeight() / 2 - 2);
            }
        }    
            // The body starts pin_breite inside the left edge and is 20 pixels (two pin lengths)
            // narrower than the area, leaving room for the pins on both sides. It reaches from 10
            // pixels above the first input to 10 pixels below the last; with pins at y 40 and 60
            // it spans y 30 to 70.
            g.drawRect(x_top + pin_breite,
                    getConnectPinY(0,-1) - 10,
                    width_plotter - 20,
                    getConnectPinY(anzahl_eingaenge-1,-1) - getConnectPinY(0,-1) + 20);
    
                        
                        
    } // drawDetailObject()


        /**
     * checks if the mouse is over the given input pin
     */

    private boolean is_mouse_over_input(int input, int mouse_x, int mouse_y) {
        // Hit box from x_top to x_top + pin_breite horizontally and within 4 pixels of the pin
        // vertically, edges included; the coordinates must already be divided by the scale factor.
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



    /**
     * close window
     */
        @Override
    public void closePlotter() {
    }

    /**
     * Events from panel
     */

        @Override
    public void pressedMouseDetailObject(MouseEvent evt) {
    }

        @Override
    public void releasedMouseDetailObject(MouseEvent evt) {
    }

        @Override
    public void clickMouseDetailObject(MouseEvent evt) {
        for (int n = 0; n < anzahl_eingaenge; n++) {
            // Event coordinates are divided by the scale factor to match drawing coordinates, and
            // the int cast truncates them.
            if (is_mouse_over_input(n, (int) (evt.getX() / getScaleFactor()), (int) (evt.getY() / getScaleFactor())) == true) {
                // double click with the left button toggles the input logic
                if ((evt.getButton() == MouseEvent.BUTTON1) && (evt.getClickCount() == 2)) {
                    if (input_value.get(n).getDigitalNegative() == false) {
                        input_value.get(n).setDigitalNegative();
                    } else {
                        input_value.get(n).setDigitalPositive();
                    }
                    setDataObsolete();
                    getParent().updateUI();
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

    /**
     * key listener
     */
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
