/*
 * Multiplies two input values into one output value as a block in a graphical function diagram.
 * The constructor builds three Value objects and one configuration dialog, and initControl gives
 * them names, a percent unit and a 0 to 100 range. At run time setValue checks each incoming value
 * against the stored limits and unit and keeps the value only while no error bit is set.
 * calcControl then multiplies the two stored values into the output. The limits, names and units
 * are loaded and saved as XML or changed through the dialog, and drawDetailObject paints the pins,
 * a box and a "*" sign.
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

public class mul extends Control{

    /**
     * Input 0: its limits and unit are what setValue checks against, and its current value is the
     * first factor in calcControl.
     */
    private final Value input_plus_value;
    /**
     * Input 1: the second factor, checked the same way as input 0 but using its own error bits.
     */
    private final Value input_minus_value;
    /**
     * Holds the product; getValue returns this object for any output number.
     */
    private final Value output_value;
    /**
     * Created once in the constructor and reused on every configurateElement call, so values left
     * in it are overwritten from the block's state before each display.
     */
    private final mul_config config_dialog;
    private final int anzahl_eingaenge;
    /**
     * Length in pixels of each pin line, and also how far the box is inset from the left and right
     * edges and how far it reaches above the first and below the last input pin.
     */
    private final int pin_breite = 10;
    

    
    @Override
    public int getCategory() {
        return 0;
    }
    
    
    
    //Konstruktor    
    public mul(OCConfig ocConfig) {
        super(ocConfig);
        super.error = 0;
        //es werden immer 2 Eingänge multipliziert
        this.anzahl_eingaenge = 2;
        this.input_plus_value = new Value();
        this.input_minus_value = new Value();
        this.output_value = new Value();
        // initControl runs after all three Values exist because it writes into them; calling it
        // earlier would fail on null fields.
        this.config_dialog = new mul_config(null, true, ocConfig);
        this.initControl();
    }
    
    
    
    
    /**
     * Sets up the connection points and resets all three Values to a percent unit, range 0 to 100
     * and value 0; XML loading or the dialog can change these later. The height is computed last
     * because it depends on the input and output counts set first.
     */
    protected final void initControl() {
		// Bezeichnung der Funktion
        this.setName(langBundle.getString("FBS_Mathe_Multiplizierer_Titel"));
		// Anzahl der Ein- und Ausgänge
        this.setNumberOfInputs(this.anzahl_eingaenge);
        this.setNumberOfOutputs(1);
		//Name für In und Ausgänge
        this.setNameOfInputs(0, "");
        this.setNameOfInputs(1, "");
        setNameOfOutputs(0, "");
        this.output_value.setDev(getName());
        this.output_value.setUnit("%");
        this.output_value.setName(langBundle.getString("FBS_Allgemein_Ausgang"));
        this.output_value.setMin(0);
        this.output_value.setMax(100);
        this.output_value.setValue(0);
        this.input_plus_value.setDev(getName());
        this.input_plus_value.setUnit("%");
        this.input_plus_value.setName(langBundle.getString("FBS_Allgemein_Eingang_A"));
        this.input_plus_value.setMin(0);
        this.input_plus_value.setMax(100);
        this.input_plus_value.setValue(0);
        this.input_minus_value.setDev(getName());
        this.input_minus_value.setUnit("%");
        this.input_minus_value.setName(langBundle.getString("FBS_Allgemein_Eingang_B"));
        this.input_minus_value.setMin(0);
        this.input_minus_value.setMax(100);
        this.input_minus_value.setValue(0);
        this.setHeight(calc_height(getNumberOfInput(), getNumberOfOutput()));
	}
    
    
    
    
    //Abstrakte Funktion
    @Override
    public void resetValue(int input_number) {
        //Dieser Eingang kann nicht resettet werden    
    }

    /**
     * Looks up a Value by position, where a negative index on one side means that side is not
     * used. For example (-1, 0) returns the output, (0, -1) returns input 0 and (1, -1) returns
     * input 1. A call where both indices are zero or positive, or where both are -1, returns null.
     */
    @Override
    public Value getObserverValueDetail(int in, int out) {
        if (in < 0 || out < 0) {
            if (out == 0) {
                return output_value;
            }
            if (in == 0) {
                return input_plus_value;
            }
            if(in == 1){
                return input_minus_value;
            }
        }
        return null;
    }

    @Override
    public boolean isCopyAble() {
        return true;
    }

    @Override
    public String getType() {
        return "mathe.mul";
    }

    @Override
    public void closePlotter() {
        //Es gibt bei dieser Funktion keinen Plotter    
    }

    @Override
    public void pressedMouseDetailObject(MouseEvent evt) {
        //wird hier nicht benötigt
    }

    @Override
    public void releasedMouseDetailObject(MouseEvent evt) {
        //wird hier nicht benötigt
    }

    @Override
    public void keyTypedDetailObject(KeyEvent evt) {
        //wird hier nicht benötigt
    }

    @Override
    public void keyReleasedDetailObject(KeyEvent evt) {
        //wird hier nicht benötigt
    }



    /**
     * Rebuilds the block from an element in the format getAllParameterAsXml writes. pos_x and
     * pos_y go through Integer.valueOf, so text such as "12.0" throws NumberFormatException. The
     * min and max lookups take the first child node of the element, so an empty min or max element
     * fails at that point.
     */
    @Override
    public void setAllParameterAsXml(Element eElement) {
        //Grundwerte darstellen
        this.setId(eElement.getAttribute("id"));
        this.setName(xml_tool.XMLElementToString(eElement, "name"));
        this.output_value.setDev(this.getName());
        input_plus_value.setDev(this.getName());
        input_minus_value.setDev(this.getName());
        
        //Position des Elements    
        this.setPosition(Integer.valueOf(
            eElement.getElementsByTagName("pos_x").item(0).getChildNodes().item(0).getNodeValue()), 
        Integer.valueOf(
            eElement.getElementsByTagName("pos_y").item(0).getChildNodes().item(0).getNodeValue()));
        
        //Daten der Ausgänge lesen
        Element e_outputs = (Element)eElement.getElementsByTagName("outputs").item(0);
        NodeList n_output_list = e_outputs.getChildNodes();
        Element e_output_element = (Element)n_output_list.item(0);
        this.output_value.setName(xml_tool.XMLElementToString(e_output_element, "signal"));
        this.output_value.setMin(Double.valueOf(e_output_element.getElementsByTagName("min").item(0).getChildNodes().item(0).getNodeValue()));
        this.output_value.setMax(Double.valueOf(e_output_element.getElementsByTagName("max").item(0).getChildNodes().item(0).getNodeValue()));
        // Only the output carries a unit in the saved format, so its unit is copied to both
        // inputs. An empty unit element has no child nodes and sets every unit to the empty
        // string.
        if(e_output_element.getElementsByTagName("unit").item(0).getChildNodes().getLength()>0){
            this.output_value.setUnit(xml_tool.XMLElementToString(e_output_element, "unit"));
            this.input_plus_value.setUnit(xml_tool.XMLElementToString(e_output_element, "unit"));
            this.input_minus_value.setUnit(xml_tool.XMLElementToString(e_output_element, "unit"));
        }
        else{
            this.output_value.setUnit("");
            this.input_plus_value.setUnit("");
            this.input_minus_value.setUnit("");
        }
        
        //Daten der Eingänge lesen
        Element e_inputs = (Element)eElement.getElementsByTagName("inputs").item(0);
        NodeList n_input_list = e_inputs.getChildNodes();
        //Eingang A
        Element e_input_element = (Element)n_input_list.item(0);    
        this.input_plus_value.setName(xml_tool.XMLElementToString(e_input_element, "signal"));
        this.input_plus_value.setMin(Double.valueOf(e_input_element.getElementsByTagName("min").item(0).getChildNodes().item(0).getNodeValue()));
        this.input_plus_value.setMax(Double.valueOf(e_input_element.getElementsByTagName("max").item(0).getChildNodes().item(0).getNodeValue()));

        //Eingang B
        e_input_element = (Element)n_input_list.item(1);    
        this.input_minus_value.setName(xml_tool.XMLElementToString(e_input_element, "signal"));
        this.input_minus_value.setMin(Double.valueOf(e_input_element.getElementsByTagName("min").item(0).getChildNodes().item(0).getNodeValue()));
        this.input_minus_value.setMax(Double.valueOf(e_input_element.getElementsByTagName("max").item(0).getChildNodes().item(0).getNodeValue()));        
    }

    /**
     * Writes the block as a "control" element under xml_data. Max comes before min here, but
     * setAllParameterAsXml finds both by tag name, so their order has no effect on loading. The
     * input elements carry no unit; when the file is loaded again they take the output's unit.
     */
    @Override
    public void getAllParameterAsXml(Document xml_doc, Element xml_data) {
        //Aufbau des XML-Ausgabeformates    
        Element control = xml_doc.createElement("control");
        xml_data.appendChild(control);
        
        //Type ist das Attribut des Types
        Attr attr_type = xml_doc.createAttribute("type");
        attr_type.setValue("mathe.mul");
        control.setAttributeNode(attr_type);
        
        //ID wird als Attribut benötigt
        Attr attr_id = xml_doc.createAttribute("id");
        attr_id.setValue(this.getId());
        control.setAttributeNode(attr_id);
        
        //Name
        Element name = xml_doc.createElement("name");
        name.appendChild(xml_doc.createTextNode(this.getName()));
        control.appendChild(name);
        
        //Position x
        Element pos_x = xml_doc.createElement("pos_x");
        pos_x.appendChild(xml_doc.createTextNode(String.valueOf(this.getPosX())));
        control.appendChild(pos_x);
        
        //Position y
        Element pos_y = xml_doc.createElement("pos_y");
        pos_y.appendChild(xml_doc.createTextNode(String.valueOf(this.getPosY())));
        control.appendChild(pos_y);
        
        //Eingangssektion erzeugen
        Element inputs = xml_doc.createElement("inputs");
        control.appendChild(inputs);
        
        //einzelner Eingang 0
        Element input = xml_doc.createElement("input");
        inputs.appendChild(input);
        Attr input_id = xml_doc.createAttribute("id");
        input_id.setValue("0");
        input.setAttributeNode(input_id);
        
        Element input_name = xml_doc.createElement("signal");
        input_name.appendChild(xml_doc.createTextNode(this.input_plus_value.getName()));
        input.appendChild(input_name);
        
        Element input_max = xml_doc.createElement("max");
        input_max.appendChild(xml_doc.createTextNode(String.valueOf(this.input_plus_value.getMax())));
        input.appendChild(input_max);
        
        Element input_min = xml_doc.createElement("min");
        input_min.appendChild(xml_doc.createTextNode(String.valueOf(this.input_plus_value.getMin())));
        input.appendChild(input_min);
        
        //einzelner Eingang 1
        input = xml_doc.createElement("input");
        inputs.appendChild(input);
        input_id = xml_doc.createAttribute("id");
        input_id.setValue("1");
        input.setAttributeNode(input_id);
        
        input_name = xml_doc.createElement("signal");
        input_name.appendChild(xml_doc.createTextNode(this.input_minus_value.getName()));
        input.appendChild(input_name);
        
        input_max = xml_doc.createElement("max");
        input_max.appendChild(xml_doc.createTextNode(String.valueOf(this.input_minus_value.getMax())));
        input.appendChild(input_max);
        
        input_min = xml_doc.createElement("min");
        input_min.appendChild(xml_doc.createTextNode(String.valueOf(this.input_minus_value.getMin())));
        input.appendChild(input_min);
       
        //Ausgangssektion erzeugen
        Element outputs = xml_doc.createElement("outputs");
        control.appendChild(outputs);
        
        //einzelner Ausgang
        Element output = xml_doc.createElement("output");
        outputs.appendChild(output);
        
        Attr output_id = xml_doc.createAttribute("id");
        output_id.setValue("0");
        output.setAttributeNode(output_id);
        
        Element output_name = xml_doc.createElement("signal");
        // getValue ignores its argument, so getValue(0) is output_value.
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
     * The block has one output, so the number passed in is not checked.
     */
    @Override
    public Value getValue(int output_number) {
        //Es wird jeweils ein bearbeiteter Wert zurückgegeben, somit muss 
        //der Ausgang mit Parameter 0 nicht abgefragt werden.    
        return this.output_value;
    }

    /**
     * Builds a short XML string by plain concatenation with only the type, id, name and position.
     * Name and id go in unescaped, so a "<" or "&" in either ends up in the text as it is.
     */
    public String get_all_parameter_as_xml() {
        String xml_data = "";
        //Beschreibung als XML-Format
        xml_data += "<control>";
        xml_data += "<type>mathe.mul</type>";
        xml_data += "<id>" + this.getId() + "</id>";
        xml_data += "<name>" + this.getName() + "</name>";
        xml_data += "<pos_x>" + this.getPosX() + "</pos_x>";
        xml_data += "<pos_y>" + this.getPosY() + "</pos_y>";
        xml_data += "</control>";
        return xml_data;
    }
    
    /**
     * Error bits 0x01, 0x02 and 0x04 belong to input 0 (minimum below, maximum above, unit
     * different) and 0x08, 0x10 and 0x20 belong to input 1. Each call recomputes only the three
     * bits of the given input and leaves the others as they were. The new value is stored only if
     * the whole error word is zero. For example, if 0x08 is still set from input 1, a good value
     * on input 0 is not stored either.
     */
    @Override
    public void setValue(int input_number, Value value){
        if(input_number == 0){
            // The incoming Value's range must lie inside the stored range. For example, an
            // incoming minimum of -5 against a stored minimum of 0 sets 0x01.
            if(value.getMin() < this.input_plus_value.getMin()){
                super.error |= 0x01;
            }else{
                super.error &= ~0x01;
            }
            //Fehler Eingangswert ist grösser als der Referenzwert
            if(value.getMax() > this.input_plus_value.getMax()){
                super.error |= 0x02;
            }else{
                super.error &= ~0x02;
            }
            //Einheiten passen nicht zusammen
            if(value.getUnitHash() == this.input_plus_value.getUnitHash()){
                super.error &= ~0x04;
            }else{
                super.error |= 0x04;
            }
            if(super.error == 0){
                input_plus_value.setValue(value.getValue());
            }
        }
        if(input_number == 1){
            if(value.getMin() < this.input_minus_value.getMin()){
                super.error |= 0x08;
            }else{
                super.error &= ~0x08;
            }
            //Fehler Eingangswert ist grösser als der Referenzwert
            if(value.getMax() > this.input_minus_value.getMax()){
                super.error |= 0x10;
            }else{
                super.error &= ~0x10;
            }
            //Einheiten passen nicht zusammen
            if(value.getUnitHash() == this.input_minus_value.getUnitHash()){
                super.error &= ~0x20;
            }else{
                super.error |= 0x20;
            }
            if(super.error == 0){
                input_minus_value.setValue(value.getValue());
            }            
        }
        //Meldungen immer ermitteln        
        meldung = "";
        //Fehler Eingangswert ist kleiner als der Referenzwert
        if((super.error & 0x01) != 0){
            meldung += langBundle.getString("FBS_Error_Eingehendes_A_Min_Kleiner_Min") + "\n";
        }
        //Fehler Eingangswert ist grösser als der Referenzwert
        if((super.error & 0x02) != 0){
            meldung += langBundle.getString("FBS_Error_Eingehendes_A_Max_Größer_Max") + "\n";
        }
        //Einheiten passen nicht zusammen
        if((super.error & 0x04) != 0){
            meldung += langBundle.getString("FBS_Error_Eingehendes_A_Unbekannte_Einheit") + "\n";
        }
        //Fehler Eingangswert ist kleiner als der Referenzwert
        if((super.error & 0x08) != 0){
            meldung += langBundle.getString("FBS_Error_Eingehendes_B_Min_Kleiner_Min") + "\n";
        }
        //Fehler Eingangswert ist grösser als der Referenzwert
        if((super.error & 0x10) != 0){
            meldung += langBundle.getString("FBS_Error_Eingehendes_B_Max_Größer_Max") + "\n";
        }
        //Einheiten passen nicht zusammen
        if((super.error & 0x20) != 0){
            meldung += langBundle.getString("FBS_Error_Eingehendes_B_Unbekannte_Einheit") + "\n";
        } 
    }

    /**
     * Multiplies the last stored input values; for example 2 and 3 give 6. The product is written
     * as it is, and the output's min and max are not applied here. If either value is NaN the
     * output keeps its previous value.
     */
    @Override
    public void calcControl() {
        double value_plus = input_plus_value.getValue();
        double value_minus = input_minus_value.getValue();
        if(!Double.isNaN(value_plus) && !Double.isNaN(value_minus)){
            output_value.setValue(value_plus * value_minus);
        }
    }

    /**
     * Centres the dialog over the component two levels above this block, fills it from the current
     * Values and shows it. setVisible blocks until the dialog closes only if the dialog is modal,
     * and the constructor passes true for that argument. Changes are copied back only when the
     * dialog was closed with OK.
     */
    @Override
    public void configurateElement(ActionEvent event) {
        config_dialog.setLocation(
            this.getParent().getParent().getLocationOnScreen().x + this.getParent().getParent().getWidth() / 2 - config_dialog.getWidth() / 2,
            this.getParent().getParent().getLocationOnScreen().y + this.getParent().getParent().getHeight() / 2 - config_dialog.getHeight() / 2);
        config_dialog.set_device(this.getName());
        config_dialog.set_in_max_1(input_plus_value.getMax());
        config_dialog.set_in_min_1(input_plus_value.getMin());
        config_dialog.set_in_signal_1(input_plus_value.getName());
        config_dialog.set_in_unit_1(input_plus_value.getUnit());
        config_dialog.set_in_max_2(input_minus_value.getMax());
        config_dialog.set_in_min_2(input_minus_value.getMin());
        config_dialog.set_in_signal_2(input_minus_value.getName());
        config_dialog.set_out_max(output_value.getMax());
        config_dialog.set_out_min(output_value.getMin());
        config_dialog.set_out_signal(output_value.getName());

        // The hash is taken before the dialog opens, so comparing it with the hash after the user
        // edits shows whether anything changed.
        int hash_code = config_dialog.hash();
        config_dialog.pack();
        config_dialog.setVisible(true);
        if(config_dialog.get_dialog_closed_by_okay() == true){
            //Übernahme der Parameter
            output_value.setDev(config_dialog.get_device());
            output_value.setMax(config_dialog.get_out_max());
            output_value.setMin(config_dialog.get_out_min());
            // The output and both inputs all take the unit of input 1 from the dialog, so the
            // three units stay the same.
            output_value.setUnit(config_dialog.get_in_unit_1());
            output_value.setName(config_dialog.get_out_signal());
            input_plus_value.setDev(config_dialog.get_device());
            input_plus_value.setMax(config_dialog.get_in_max_1());
            input_plus_value.setMin(config_dialog.get_in_min_1());
            input_plus_value.setUnit(config_dialog.get_in_unit_1());
            input_plus_value.setName(config_dialog.get_in_signal_1());
            input_minus_value.setMax(config_dialog.get_in_max_2());
            input_minus_value.setMin(config_dialog.get_in_min_2());
            input_minus_value.setUnit(config_dialog.get_in_unit_1());
            input_minus_value.setName(config_dialog.get_in_signal_2());
            setName(config_dialog.get_device());

            // setConfChange is called only when the dialog's hash differs. Pressing OK without
            // changing anything does not mark the configuration as changed.
            if(hash_code != config_dialog.hash()){
            setConfChange();
        }   
        }
    }
    
    //Individuelle und nicht abstrakte Funktionen
    @Override
    public void clickMouseDetailObject(MouseEvent evt) {
        //Nicht in dieser Funktion vorhanden
    }

    @Override
    public void draggMouseDetailObject(MouseEvent evt) {
        //Nicht in dieser Funktion vorhanden
    }

    @Override
    public void mouseWheelMovedDetailObject(MouseWheelEvent evt) {
        //Nicht in dieser Funktion vorhanden
    }

    @Override
    public void exitedMouseDetailObject(MouseEvent evt) {
        //Nicht in dieser Funktion vorhanden
    }

    /**
     * Draws inside the area left after removing the border and the title height from the block's
     * bounds. breite and hoehe are that inner width and height.
     */
    @Override
    public void drawDetailObject(Graphics2D g) {
        // This changes the JVM-wide default locale to Germany on every repaint, so it affects
        // number and date formatting everywhere in the program, not only in this block.
        java.util.Locale.setDefault(java.util.Locale.GERMANY);
        final int x_top = this.getPosX() + this.getBorderWidth();
        final int y_top = this.getPosY() + this.getFontTitleHeight() + this.getBorderWidth();
        final int x_bottom = this.getPosX() + this.getWidth() - this.getBorderWidth();
        final int y_bottom = this.getPosY() + this.getHeight() - this.getBorderWidth();
        final int breite = x_bottom - x_top;
        final int hoehe = y_bottom - y_top;
        
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
        RenderingHints.VALUE_ANTIALIAS_ON);
        
        //Schriftarten
        Font font = new Font(null, Font.BOLD, 9);
        g.setFont(font);
        //Linienarten
        BasicStroke stroke_line = new BasicStroke(1f,BasicStroke.CAP_BUTT,BasicStroke.JOIN_MITER);
        
        //jetzt wird das Infoblock gezeichnet
        g.setStroke(stroke_line);
        // The output pin is a line of pin_breite pixels ending at the right inner edge, drawn at
        // the output's connection height.
        g.drawLine(x_top + breite - this.pin_breite, this.getConnectPinY(-1, 0), x_top + breite, this.getConnectPinY(-1, 0));
        //Eingangs- und Ausgangspins zeichnen
        for(int index = 0;index < this.anzahl_eingaenge;index++){
            // Each input pin runs from the left inner edge to pin_breite pixels inward, at that
            // input's connection height.
            g.drawLine(x_top, this.getConnectPinY(index, -1), x_top + this.pin_breite, this.getConnectPinY(index, -1));
        }
        // The box spans from 10 pixels above the first input pin to 10 pixels below the last one.
        // For example, pins at y 40 and 60 give a box starting at y 30 with height 20 + 20 = 40.
        // Its width leaves room for one pin on each side.
        g.drawRect(x_top + this.pin_breite, this.getConnectPinY(0, -1) - this.pin_breite, breite - 2 * this.pin_breite, this.getConnectPinY(this.anzahl_eingaenge - 1, -1) - this.getConnectPinY(0, -1) + 2 * this.pin_breite);
        //Multiplikationszeichen erzeugen        
        Font font_symbol = new Font(null, Font.BOLD, 16);
        g.setFont(font_symbol);
        FontMetrics fm = g.getFontMetrics();
        // The sign is centred horizontally from its measured width, moved one pixel right, and its
        // baseline sits 6 pixels below the output pin so it appears level with that pin.
        g.drawString("*", x_top + breite / 2 - fm.stringWidth("*") / 2 + 1, this.getConnectPinY(-1, 0) + 6);
    }
    
    @Override
    public void keyPressedDetailObject(KeyEvent evt) {
        //Nicht in dieser Funktion vorhanden
    }
    
    
}
