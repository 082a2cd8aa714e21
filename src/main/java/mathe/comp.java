/*
 * Implements a two-input comparator block that drives three digital outputs: 5.0 for the relation
 * that holds between inputs a and b, and 0.0 for the other two. setValue takes an incoming value
 * only after checking its range and unit against the configured input, and records each mismatch
 * as a bit in the inherited error mask plus a line in the message text. calcControl then compares
 * the stored input values. Setup comes from a dialog or from XML; setAllParameterAsXml reads back
 * the element layout that getAllParameterAsXml writes. Output index 0 means greater, 1 equal and 2
 * smaller, and getValue, getObserverValueDetail and the drawing all use that order.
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
 * Holds two percent inputs and three 0/5 V digital outputs; the inputs' min, max and unit serve as
 * the reference that incoming values are checked against.
 */
public class comp extends Control {
    private final Value input_a_value;              // Wert von Eingang a
    private final Value input_b_value;              // Wert von Eingang b
    private Value output_a_greater_b_value;   // Ausgang a > b
    private Value output_a_smaller_b_value;   // Ausgang a < b
    private Value output_a_equal_b_value;   // Ausgang a == b
        
    /**
     * Built once in the constructor and reused on every configurateElement call, so values from an
     * earlier session stay in it until they are set again.
     */
    private final comp_config config_dialog;
    /**
     * Fixed at 2; it sizes the pin count, the pin lines drawn in drawDetailObject and the height
     * of the frame rectangle.
     */
    private final int anzahl_eingaenge;
    /**
     * Pixel length of each input and output pin stub; the frame rectangle is inset by this amount
     * on both sides.
     */
    private final int pin_breite = 10;

    @Override
    public int getCategory() {
        return 0;
    }

    @Override
    public boolean isCopyAble() {
        return true;
    } 

    public comp(OCConfig ocConfig) {
        super(ocConfig);
        
        // Error bits 0x01..0x04 belong to input a (min, max, unit) and 0x08..0x20 to input b; a
        // zero mask means both inputs are in range.
        error = 0;
        anzahl_eingaenge = 2;
        input_a_value = new Value();
        input_b_value = new Value();
        output_a_greater_b_value = new Value();
        output_a_smaller_b_value = new Value();
        output_a_equal_b_value = new Value();
        
        config_dialog = new comp_config(null, true, ocConfig);
        
        error = 0;
        
        // Must run after all Values exist, because it fills in their names, units and ranges and
        // sets the block height from the pin counts.
        initControl();
    }
    
    private void initControl() {
        setName(langBundle.getString("FBS_Mathe_Vergleicher_Titel"));
        setNumberOfInputs(anzahl_eingaenge);
        setNumberOfOutputs(3);
        
        setNameOfInputs(0,"");
        setNameOfInputs(1,"");
        setNameOfOutputs(0,"");
        setNameOfOutputs(1,"");
        setNameOfOutputs(2,"");
        
        // Each output is a fresh Value with a fixed 0..5 V range, marked digital, starting at 0.0
        // until the first calcControl.
        output_a_greater_b_value = new Value();
        output_a_greater_b_value.setDev(getName());
        output_a_greater_b_value.setUnit("V");
        output_a_greater_b_value.setName(langBundle.getString("FBS_Mathe_Vergleicher_Ergebnis_Größer"));
        output_a_greater_b_value.setMin(0.0);
        output_a_greater_b_value.setMax(5.0);
        output_a_greater_b_value.setValue(0.0);
        output_a_greater_b_value.setDigital();
        
        output_a_smaller_b_value = new Value();
        output_a_smaller_b_value.setDev(getName());
        output_a_smaller_b_value.setUnit("V");
        output_a_smaller_b_value.setName(langBundle.getString("FBS_Mathe_Vergleicher_Ergebnis_Kleiner"));
        output_a_smaller_b_value.setMin(0.0);
        output_a_smaller_b_value.setMax(5.0);
        output_a_smaller_b_value.setValue(0.0);
        output_a_smaller_b_value.setDigital();
        
        output_a_equal_b_value = new Value();
        output_a_equal_b_value.setDev(getName());
        output_a_equal_b_value.setUnit("V");
        output_a_equal_b_value.setName(langBundle.getString("FBS_Mathe_Vergleicher_Ergebnis_Gleich"));
        output_a_equal_b_value.setMin(0.0);
        output_a_equal_b_value.setMax(5.0);
        output_a_equal_b_value.setValue(0.0);
        output_a_equal_b_value.setDigital();
        
        // Inputs default to 0..100 %; setValue rejects any source whose range lies outside these
        // bounds or whose unit differs.
        input_a_value.setDev(getName());
        input_a_value.setUnit("%");
        input_a_value.setName(langBundle.getString("FBS_Allgemein_Eingang_A"));
        input_a_value.setMin(0.0);
        input_a_value.setMax(100.0);
        input_a_value.setValue(0.0);
        
        input_b_value.setDev(getName());
        input_b_value.setUnit("%");
        input_b_value.setName(langBundle.getString("FBS_Allgemein_Eingang_B"));
        input_b_value.setMin(0.0);
        input_b_value.setMax(100.0);
        input_b_value.setValue(0.0); 
        
        // Height depends on max(inputs, outputs) only as far as calc_height does; this block
        // passes 2 inputs and 3 outputs.
        setHeight(calc_height(getNumberOfInput(), getNumberOfOutput()));
    }
    
    @Override
    public void resetValue(int input_number) {
    }
    
    @Override
    public Value getObserverValueDetail(int in, int out) {
        // Callers select one side by passing a negative index for the other, so a request with
        // both indices non-negative is ambiguous and yields null.
        if(in >= 0 && out >= 0) {
            return null;
        }
        // Outputs are checked before inputs, so in=-1, out=1 returns the equal output, and in=0,
        // out=-1 falls through to input a.
        if(out == 0) {
            return output_a_greater_b_value;
        }
        if(out == 1) {
            return output_a_equal_b_value;
        }
        if(out == 2) {
            return output_a_smaller_b_value;
        }
        if(in == 0) {
            return input_a_value;
        }
        if(in == 1) {
            return input_b_value;
        }
        
        return null;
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
    public String getType() {
        return "mathe.comp";
    }
    
    @Override
    public Value getValue(int output_number) {
        // Any index outside 0..2 returns null; the order here must match the pin symbols drawn in
        // drawDetailObject.
        if(output_number < 0)
            return null;
        if(output_number == 0)
            return output_a_greater_b_value;
        if(output_number == 1)
            return output_a_equal_b_value;
        if(output_number == 2)
            return output_a_smaller_b_value;
                
        return null;
    }
    
    @Override
    public void setAllParameterAsXml(Element eElement) {
        this.setId(eElement.getAttribute("id"));
        // The device name on all five Values is refreshed after the name is read, so observers
        // show the loaded name rather than the default title.
        this.setName(xml_tool.XMLElementToString(eElement, "name"));
        
        output_a_equal_b_value.setDev(getName());
        output_a_greater_b_value.setDev(getName());
        output_a_smaller_b_value.setDev(getName());
        input_a_value.setDev(getName());
        input_b_value.setDev(getName());
        
        // Assumes pos_x and pos_y each hold one integer text node; a missing element or
        // non-numeric text throws rather than leaving the old position.
        this.setPosition(Integer.valueOf(eElement.getElementsByTagName("pos_x").item(0).getChildNodes().item(0).getNodeValue()),
        Integer.valueOf(eElement.getElementsByTagName("pos_y").item(0).getChildNodes().item(0).getNodeValue()));
        
        Element e_inputs = (Element) eElement.getElementsByTagName("inputs").item(0);
        
        // The first two child nodes are cast straight to Element, so the inputs element must
        // contain the two input elements with no text nodes such as whitespace between them,
        // otherwise the cast fails.
        NodeList n_input_list = e_inputs.getChildNodes(); 
        // Eingang 1
        Element e_input_element = (Element) n_input_list.item(0);
        // An empty unit element has no child nodes and is read as the empty unit, matching what
        // getAllParameterAsXml writes for an empty string.
        if(e_input_element.getElementsByTagName("unit").item(0).getChildNodes().getLength() > 0)
            input_a_value.setUnit(xml_tool.XMLElementToString(e_input_element, "unit"));
        else
            input_a_value.setUnit("");

        input_a_value.setName(xml_tool.XMLElementToString(e_input_element, "signal"));
        // Min and max are parsed with Double.valueOf, which accepts the String.valueOf(double)
        // text written on save, for example "100.0".
        input_a_value.setMin(Double.valueOf(e_input_element.getElementsByTagName("min").item(0).getChildNodes().item(0).getNodeValue()));
        input_a_value.setMax(Double.valueOf(e_input_element.getElementsByTagName("max").item(0).getChildNodes().item(0).getNodeValue()));
        
        // Eingang 2
        e_input_element = (Element) n_input_list.item(1);
        if(e_input_element.getElementsByTagName("unit").item(0).getChildNodes().getLength() > 0)
            input_b_value.setUnit(xml_tool.XMLElementToString(e_input_element, "unit"));
        else
            input_b_value.setUnit("");

        input_b_value.setName(xml_tool.XMLElementToString(e_input_element, "signal"));
        input_b_value.setMin(Double.valueOf(e_input_element.getElementsByTagName("min").item(0).getChildNodes().item(0).getNodeValue()));
        input_b_value.setMax(Double.valueOf(e_input_element.getElementsByTagName("max").item(0).getChildNodes().item(0).getNodeValue()));
    }
    
    @Override
    public void getAllParameterAsXml(Document xml_doc, Element xml_data) {
        // CONTROL ////////////////////////////////////////////////////////////////////
        Element control = xml_doc.createElement("control");
        xml_data.appendChild(control);
        
        Attr attr_type = xml_doc.createAttribute("type");
        attr_type.setValue("mathe.comp"); 
        control.setAttributeNode(attr_type);
        
        Attr attr_id = xml_doc.createAttribute("id");
        attr_id.setValue(getId()); 
        control.setAttributeNode(attr_id);
        
        // Name //////////////////////////////////////////////////////////////
        Element name = xml_doc.createElement("name");
        name.appendChild(xml_doc.createTextNode(getName()));
        control.appendChild(name);
                
        // POS_X //////////////////////////////////////////////////////////
        Element pos_x = xml_doc.createElement("pos_x");
        pos_x.appendChild(xml_doc.createTextNode(String.valueOf(getPosX())));
        control.appendChild(pos_x);
        
        // POS_Y //////////////////////////////////////////////////////////
        Element pos_y = xml_doc.createElement("pos_y");
        pos_y.appendChild(xml_doc.createTextNode(String.valueOf(getPosY())));
        control.appendChild(pos_y);
        
        // INPUTS (Liste) ////////////////////////////////////////////////////////////////////
        Element inputs = xml_doc.createElement("inputs");
        control.appendChild(inputs);
                
        // INPUT //////////////////////////////////////////////////////////////////
        Element input = xml_doc.createElement("input");
        inputs.appendChild(input);
        
        Attr input_id = xml_doc.createAttribute("id");
        input_id.setValue("0"); 
        input.setAttributeNode(input_id);
        
        Element input_name = xml_doc.createElement("signal");
        input_name.appendChild(xml_doc.createTextNode(input_a_value.getName()));
        input.appendChild(input_name);
        
        Element input_max = xml_doc.createElement("max");
        input_max.appendChild(xml_doc.createTextNode(String.valueOf(input_a_value.getMax())));
        input.appendChild(input_max);
        
        Element input_min = xml_doc.createElement("min");
        input_min.appendChild(xml_doc.createTextNode(String.valueOf(input_a_value.getMin())));
        input.appendChild(input_min);
        
        Element input_unit = xml_doc.createElement("unit");
        input_unit.appendChild(xml_doc.createTextNode(String.valueOf(input_a_value.getUnit())));
        input.appendChild(input_unit);
        
        // INPUT //////////////////////////////////////////////////////////////////
        input = xml_doc.createElement("input");
        inputs.appendChild(input);
        
        input_id = xml_doc.createAttribute("id");
        input_id.setValue("1"); 
        input.setAttributeNode(input_id);
        
        input_name = xml_doc.createElement("signal");
        input_name.appendChild(xml_doc.createTextNode(input_b_value.getName()));
        input.appendChild(input_name);
        
        input_max = xml_doc.createElement("max");
        input_max.appendChild(xml_doc.createTextNode(String.valueOf(input_b_value.getMax())));
        input.appendChild(input_max);
        
        input_min = xml_doc.createElement("min");
        input_min.appendChild(xml_doc.createTextNode(String.valueOf(input_b_value.getMin())));
        input.appendChild(input_min);
        
        input_unit = xml_doc.createElement("unit");
        input_unit.appendChild(xml_doc.createTextNode(String.valueOf(input_b_value.getUnit())));
        input.appendChild(input_unit);
    }
    
    /**
     * Builds a reduced XML string by concatenation that holds only type, id, name and position,
     * with no input settings and no character escaping of the name.
     */
    public String get_all_parameter_as_xml() {
        String xml_data = "";

        // CONTROL ////////////////////////////////////////////////////////////////////
        xml_data += "<control>";
        
        xml_data += "<type>mathe.comp</type>";

        // Id //////////////////////////////////////////////////////////////
        xml_data += "<id>" + getId() + "</id>";
        
        // Name //////////////////////////////////////////////////////////////
        xml_data += "<name>" + getName() + "</name>";
                
        // POS_X //////////////////////////////////////////////////////////
        xml_data += "<pos_x>" + getPosX() + "</pos_x>";
        
        // POS_Y //////////////////////////////////////////////////////////
        xml_data += "<pos_y>" + getPosY() + "</pos_y>";
        
        xml_data += "</control>";

        return xml_data;
    }
    
    @Override
    public void setValue(int input_number, Value value) { 
        // Eingang 1
        if(input_number == 0) {  
            // Example: a source ranging -10..50 fed into input a with min 0 sets bit 0x01, even
            // though -10 may never actually occur as a value.
            if(value.getMin() < input_a_value.getMin()) { // Wenn kleiner Min
                error |= 0x01;
            }else
                error &= ~0x01;

            if(value.getMax() > input_a_value.getMax()) { // Wenn größer Max
                error |= 0x02;  // Error
            }else
                error &= ~0x02;

            // Units are compared by hash only; equal hashes count as the same unit.
            if(value.getUnitHash() == input_a_value.getUnitHash()) { // Wenn selbe Einheit
                error &= ~0x04; // kein Fehler
            }else 
                error |= 0x04;  // Error
            
            if(error == 0) {   // Wenn kein Fehler
                input_a_value.setValue(value.getValue());
            }
        }

        // Eingang 2
        if(input_number == 1) {  
            if(value.getMin() < input_b_value.getMin()) { // Wenn kleiner Min
                error |= 0x08;
            }else
                error &= ~0x08;

            if(value.getMax() > input_b_value.getMax()) { // Wenn größer Max
                error |= 0x10;  // Error
            }else
                error &= ~0x10;

            if(value.getUnitHash() == input_b_value.getUnitHash()) { // Wenn selbe Einheit
                error &= ~0x20; // kein Fehler
            }else 
                error |= 0x20;  // Error
            
            if(error == 0) {   // Wenn kein Fehler
                input_b_value.setValue(value.getValue());
            }
        }
        
        // The message is rebuilt from the full mask on every call, so it lists current problems of
        // both inputs, one localized line per set bit.
        meldung = "";
        if((error & 0x01) != 0) {
            meldung = meldung + langBundle.getString("FBS_Error_Eingehendes_A_Min_Kleiner_Min") + "\n";
        }
        if((error & 0x02) != 0) {
            meldung = meldung + langBundle.getString("FBS_Error_Eingehendes_A_Max_Größer_Max") + "\n";
        }
        if((error & 0x04) != 0) {
            meldung = meldung + langBundle.getString("FBS_Error_Eingehendes_A_Unbekannte_Einheit") + "\n";
        }
        if((error & 0x08) != 0) {
            meldung = meldung + langBundle.getString("FBS_Error_Eingehendes_B_Min_Kleiner_Min") + "\n";
        }
        if((error & 0x10) != 0) {
            meldung = meldung + langBundle.getString("FBS_Error_Eingehendes_B_Max_Größer_Max") + "\n";
        }
        if((error & 0x20) != 0) {
            meldung = meldung + langBundle.getString("FBS_Error_Eingehendes_B_Unbekannte_Einheit") + "\n";
        }
    }
        
    @Override
    public void calcControl() {
        // Uses the stored input values, which setValue may have left unchanged after a rejected
        // update.
        double value_a, value_b;        
        
        value_a = input_a_value.getValue();  
        value_b = input_b_value.getValue(); 
        
        // If either input is NaN, all three outputs keep their previous values instead of being
        // reset.
        if(!Double.isNaN(value_a) && !Double.isNaN(value_b) ) { 
            // Exactly one of the three outputs is 5.0 for non-NaN inputs; for example a=40, b=25
            // gives greater=5.0, smaller=0.0, equal=0.0.
            if(value_a > value_b) {
                output_a_greater_b_value.setValue(5.0);
            } else {
                output_a_greater_b_value.setValue(0.0);
            }
            
            if(value_a < value_b) {
                output_a_smaller_b_value.setValue(5.0);
            }else {
                output_a_smaller_b_value.setValue(0.0);
            }
            
            if(value_a == value_b) {
                output_a_equal_b_value.setValue(5.0);
            }else {
                output_a_equal_b_value.setValue(0.0);
            }
        }
    }
    
    @Override
    public void configurateElement(ActionEvent event) {
        // Centres the dialog over the component two levels up the parent chain, so this block must
        // be placed inside such a container when the dialog is opened.
        config_dialog.setLocation(this.getParent().getParent().getLocationOnScreen().x + this.getParent().getParent().getWidth()/2 - config_dialog.getWidth()/2 ,
        this.getParent().getParent().getLocationOnScreen().y + this.getParent().getParent().getHeight()/2 -config_dialog.getHeight()/2);
        
        config_dialog.set_device(getName());
   
        config_dialog.set_in_max_1(input_a_value.getMax());
        config_dialog.set_in_min_1(input_a_value.getMin());
        config_dialog.set_in_signal_1(input_a_value.getName());
        config_dialog.set_in_unit_1(input_a_value.getUnit());
        
        config_dialog.set_in_max_2(input_b_value.getMax());
        config_dialog.set_in_min_2(input_b_value.getMin());
        config_dialog.set_in_signal_2(input_b_value.getName());

        // Snapshot of the dialog state before editing; comparing it after OK decides whether a
        // configuration change is reported.
        int hash_code = config_dialog.hash();
        
        config_dialog.setVisible(true);
        
        // On cancel nothing is copied back, so the block keeps its previous settings.
        if(config_dialog.get_dialog_closed_by_okay() == true) {
            
            // The device name from the dialog becomes the name of the block and of all five
            // Values, which keeps observer labels in step with the title.
            output_a_equal_b_value.setDev(config_dialog.get_device());
            output_a_smaller_b_value.setDev(config_dialog.get_device());
            output_a_greater_b_value.setDev(config_dialog.get_device());
            input_a_value.setDev(config_dialog.get_device());

            input_a_value.setMax(config_dialog.get_in_max_1());
            input_a_value.setMin(config_dialog.get_in_min_1());
            input_a_value.setUnit(config_dialog.get_in_unit_1());
            input_a_value.setName(config_dialog.get_in_signal_1());    
            
            input_b_value.setDev(config_dialog.get_device());

            input_b_value.setMax(config_dialog.get_in_max_2());
            input_b_value.setMin(config_dialog.get_in_min_2());
            input_b_value.setUnit(config_dialog.get_in_unit_1());
            input_b_value.setName(config_dialog.get_in_signal_2());    
            
            // Name des Controls anpassen
            setName(config_dialog.get_device());
            
            // setConfChange is raised only when the hash differs, so confirming the dialog without
            // edits does not mark the configuration as changed.
            if(hash_code != config_dialog.hash())
                setConfChange();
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
    public void keyPressedDetailObject(KeyEvent evt) {
    }
        
    @Override
    public void drawDetailObject(Graphics2D g) {
        // Sets the JVM-wide default locale each time the block is drawn, which affects every later
        // locale-dependent formatting call, not just this one.
        Locale.setDefault(Locale.GERMANY);
        // Berechnen der genauen Ausmaße des Rahmens
        int x_top = getPosX() + getBorderWidth();
        // The inner area starts below the title bar and border; breite and hoehe are the usable
        // width and height inside it.
        int y_top = getPosY() + getFontTitleHeight() + getBorderWidth();
        int x_bottom = getPosX() + getWidth() - getBorderWidth();
        int y_bottom = getPosY() + getHeight() - getBorderWidth();
        int breite = x_bottom - x_top;
        int hoehe = y_bottom - y_top;
                
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);

        Font font = new Font(null, Font.BOLD, 9);
        g.setFont(font);
   
        // Linienstil
        BasicStroke stroke_line = new BasicStroke(1.0f, BasicStroke.CAP_BUTT,BasicStroke.JOIN_MITER);
        g.setStroke(stroke_line);
        
        // Ausgangsstriche
        g.drawLine(x_top + breite - pin_breite , getConnectPinY(-1, 0) , x_top + breite, getConnectPinY(-1, 0)); // Ausgangs > 
        g.drawLine(x_top + breite - pin_breite , getConnectPinY(-1, 1) , x_top + breite, getConnectPinY(-1, 1)); // Ausgangs =
        g.drawLine(x_top + breite - pin_breite , getConnectPinY(-1, 2) , x_top + breite, getConnectPinY(-1, 2)); // Ausgangs <
        
        // Eingangsstriche
        for(int index = 0; index < anzahl_eingaenge; index++) {
            g.drawLine(x_top, getConnectPinY(index, -1) , x_top + pin_breite, getConnectPinY(index, -1));
        }
        
        // großes Rechteck
        g.drawRect(x_top + pin_breite , getConnectPinY(0, -1) - 12, breite - 2 * pin_breite, getConnectPinY(anzahl_eingaenge - 1, -1) 
        - getConnectPinY(0, -1) + 24);
        
        // Text schreiben
        Font font_symbol = new Font(null, Font.BOLD, 14);
        g.setFont(font_symbol);
        FontMetrics fm = g.getFontMetrics();
        // Each symbol is centred horizontally by half its measured width and lowered 5 px so that
        // its baseline sits roughly level with its output pin.
        g.drawString(">", x_top + breite / 2 - fm.stringWidth(">") / 2 + 1, getConnectPinY(-1, 0) + 5);
        g.drawString("=", x_top + breite / 2 - fm.stringWidth("=") / 2 + 1, getConnectPinY(-1, 1) + 5);
        g.drawString("<", x_top + breite / 2 - fm.stringWidth("<") / 2 + 1, getConnectPinY(-1, 2) + 5);
    }

}
