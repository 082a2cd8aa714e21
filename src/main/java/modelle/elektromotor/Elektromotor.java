/*
 * Wraps a motor simulation as a block with two inputs, voltage and load torque, and two outputs,
 * current and speed. setValue checks each incoming Value's range and unit and stores it only when
 * no fault flag is set. Every getValue call runs calcControl, which feeds the stored inputs into
 * ElektromotorModell, advances it by the wall-clock time since its previous step, and copies
 * current and speed back to the output Values. An ElektromotorThread built in the constructor
 * supplies a plotter that the popup menu shows or hides and that closePlotter interrupts. The
 * block's id, name and position go to and from XML, and a configuration dialog renames the block
 * and all four port Values.
 */
package modelle.elektromotor;

import java.awt.BasicStroke;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.util.Locale;

import javax.swing.JMenuItem;

import observer.Control;
import observer.OCConfig;
import observer.Value;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import utilities.xml_tool;

public class Elektromotor extends Control {
    /**
     * Four Values handed to the thread in the constructor; the array is created empty there and
     * its four entries are only filled later by initControl.
     */
    private final Value[] value;
    /* Inputs */
    private final Value input_value_U; 
    private final Value input_value_M;
    /* Outputs */
    private final Value output_value_I;
    private final Value output_value_n; 
    
    /**
     * Holds the motor state; calcControl steps it and the reset menu item clears it, so its
     * integrals carry over from one read to the next.
     */
    private final ElektromotorModell modell;
    private final ElektromotorConfig config_dialog;
    /**
     * Created once in the constructor; get_plotter, the view menu item and closePlotter all reach
     * the plotter through it.
     */
    private ElektromotorThread thread = null;
    /**
     * Kept as a field because the view listener rewrites this item's text to switch between hide
     * and show.
     */
    JMenuItem menu_item_view = null;
    /**
     * Reassigned for the second menu item; each item has already been given its own listener, so
     * the field ends up holding the view listener.
     */
    ActionListener menuListener;
        
    /**
     * Delegates to the thread, so it is only usable once the constructor has created it.
     */
    public ElektromotorPlotter get_plotter(){
        return thread.get_plotter();
    }
    
    @Override
    public boolean isCopyAble() {
        return true;
    }
    
    @Override
    public int getCategory(){
        return 4;
    }
    
    /**
     * The Values, model, thread and dialog are all created before initControl, which names and
     * ranges the Values and builds the menu items whose listeners use the model and the thread.
     */
    public Elektromotor(OCConfig ocConfig) {
        super(ocConfig);
        
		value = new Value[4];
        input_value_U = new Value(); 
        input_value_M = new Value();
        output_value_I = new Value();
        output_value_n = new Value();
        modell = new ElektromotorModell();
        thread = new ElektromotorThread(value, this, ocConfig);
        config_dialog = new ElektromotorConfig(null, true, ocConfig);
        initControl();
        // Starts with no input fault flags set, so the first in-range setValue stores its value.
        super.error = 0;
    }
    
    /**
     * Declares two inputs and two outputs and gives each port Value its device name, localized
     * unit and name, range and zero start value; the input ranges, U 0 to 230 and M 0 to 10, are
     * what setValue compares an incoming Value's min and max against.
     */
    private void initControl(){
        super.setNumberOfInputs(2);
        super.setNumberOfOutputs(2);
        this.value[0] = new Value();
        this.value[1] = new Value();
        this.value[2] = new Value();
        this.value[3] = new Value();
        super.setName(langBundle.getString("FBS_Modelle_Motor_Titel"));
        super.setNameOfInputs(0, langBundle.getString("FBS_Modelle_Motor_PIN_E0_Spannung") );
        super.setNameOfInputs(1, langBundle.getString("FBS_Modelle_Motor_PIN_E1_Drehmoment"));
        super.setNameOfOutputs(0, langBundle.getString("FBS_Modelle_Motor_PIN_A0_Strom" ));
        super.setNameOfOutputs(1, langBundle.getString("FBS_Modelle_Motor_PIN_A1_Drehzahl"));
        this.output_value_I.setDev(this.getName());
        this.output_value_I.setUnit(langBundle.getString("FBS_Modelle_Motor_Ausgang_I_Unit"));
        this.output_value_I.setName(langBundle.getString("FBS_Modelle_Motor_Ausgang_I_Name"));
        this.output_value_I.setMin(0.0);
        this.output_value_I.setMax(30.0);
        this.output_value_I.setValue(0.0);     
        this.output_value_n.setDev(this.getName());
        this.output_value_n.setUnit(langBundle.getString("FBS_Modelle_Motor_Ausgang_N_Unit"));
        this.output_value_n.setName(langBundle.getString("FBS_Modelle_Motor_Ausgang_N_Name"));
        this.output_value_n.setMin(0.0);
        this.output_value_n.setMax(3000.0);
        this.output_value_n.setValue(0.0);
        this.input_value_U.setDev(this.getName());
        this.input_value_U.setUnit(langBundle.getString("FBS_Modelle_Motor_Eingang_U_Unit"));
        this.input_value_U.setName(langBundle.getString("FBS_Modelle_Motor_Eingang_U_Name"));
        this.input_value_U.setMin(0.0);
        this.input_value_U.setMax(230.0);
        this.input_value_U.setValue(0.0);
        this.input_value_M.setDev(this.getName());
        this.input_value_M.setUnit(langBundle.getString("FBS_Modelle_Motor_Eingang_M_Unit"));
        this.input_value_M.setName(langBundle.getString("FBS_Modelle_Motor_Eingang_M_Name"));
        this.input_value_M.setMin(0.0);
        this.input_value_M.setMax(10.0);
        this.input_value_M.setValue(0.0);
        setWidth(75);
        // Height follows from the pin counts, two and two here, while the width is fixed at 75.
        setHeight(calc_height(this.getNumberOfInput(), this.getNumberOfOutput()));
        JMenuItem menu_item;
        
        // Adds a reset entry whose listener clears the model's integrals and time base, so the
        // motor restarts from rest on its next step.
        this.getPopupMenu().add(menu_item = new JMenuItem(langBundle.getString("FBS_Allgemein_Zur\u00fccksetzen"))); 
        menuListener = (ActionEvent event) -> {
            // A JMenuItem with no explicit action command reports its label text, so comparing
            // against the localized label identifies the item.
            if (event.getActionCommand().compareTo(langBundle.getString("FBS_Allgemein_Zur\u00fccksetzen"))==0){
                modell.reset();
            }
        }; 
        menu_item.addActionListener(menuListener);  
        menu_item.setFont(ocConfig.getFontMenu());

        // Inserted at menu position 2; its label doubles as its state and shows the hide text
        // while the plotter is visible.
        this.getPopupMenu().add(menu_item_view = new JMenuItem(langBundle.getString("FBS_Allgemein_Modell_Ausblenden")),2);
        // The ActionEvent keeps the command text it was fired with, so after the first branch
        // changes the label the second check still sees the old text, and one click toggles
        // exactly once.
        menuListener = (ActionEvent event) -> {
            /* Plotter ein- bzw. ausblenden und Menütext umschalten */
            if (event.getActionCommand().compareTo(langBundle.getString("FBS_Allgemein_Modell_Ausblenden"))==0) {
                thread.get_plotter().setVisible(false);
                menu_item_view.setText(langBundle.getString("FBS_Allgemein_Modell_Einblenden"));
            }
            if (event.getActionCommand().compareTo(langBundle.getString("FBS_Allgemein_Modell_Einblenden"))==0) {
                thread.get_plotter().setVisible(true);
                menu_item_view.setText(langBundle.getString("FBS_Allgemein_Modell_Ausblenden"));
            }
        }; 
        menu_item_view.addActionListener(menuListener);  
        menu_item_view.setFont(ocConfig.getFontMenu());
    }
    
    @Override
    public void resetValue(int input_number) {
        // Only input 0 (voltage) and input 1 (torque) are set back to zero; any other number does
        // nothing.
        if (input_number == 0) {
            this.input_value_U.setValue(0.0);
        }
        if (input_number == 1) {
            this.input_value_M.setValue(0.0);
        }
    } 
    
    @Override
    public boolean isAdditionalFrame(){
        return true;
    }
    
    @Override
    public Value getObserverValueDetail(int in, int out){
        // Returns null whenever both indices are non-negative; otherwise out is checked first, so
        // (-1, 0) gives current, (-1, 1) speed, (0, -1) voltage, (1, -1) torque, and anything else
        // null.
        if ((in >= 0) && (out >=0)) return null;
        else if ( out == 0) return this.output_value_I; 
        else if ( out == 1) return this.output_value_n; 
        else if ( in  == 0) return this.input_value_U;
        else if ( in  == 1) return this.input_value_M;
        else return null;
    }
    
    @Override
    public void closePlotter(){
        // Interrupts the thread and then hides the plotter it supplies.
        thread.interrupt();
        thread.get_plotter().setVisible(false);
    }
    
    @Override
    public void pressedMouseDetailObject(MouseEvent evt) {
    }
    
    @Override
    public void releasedMouseDetailObject(MouseEvent evt) {
    }
    
    @Override
    public void keyTypedDetailObject(KeyEvent evt){
    }
    
    @Override
    public void keyReleasedDetailObject(KeyEvent evt){
    }
    
    @Override
    public String getType(){
        // Same string as the type attribute written by getAllParameterAsXml.
        return "modelle.elektromotor";
    }
    
    public ElektromotorModell get_modell(){
        return modell;
    }
    
    @Override
    public void setAllParameterAsXml(Element eElement){
        // Restores only id, name and position; the min, max and unit entries written by
        // getAllParameterAsXml are not read, so the ranges stay those set in initControl. pos_x
        // and pos_y must each hold an integer text child, otherwise Integer.valueOf throws
        // NumberFormatException.
        this.setId(eElement.getAttribute("id"));
        this.setName(xml_tool.XMLElementToString(eElement, "name"));
        // All four Values take the loaded name as their device name, as configurateElement does
        // after a rename.
        this.output_value_I.setDev(this.getName());
        this.output_value_n.setDev(this.getName());
        this.input_value_M.setDev(this.getName());
        this.input_value_U.setDev(this.getName());
        this.setPosition(Integer.valueOf(eElement.getElementsByTagName("pos_x").item(0).getChildNodes().item(0).getNodeValue()),
                         Integer.valueOf(eElement.getElementsByTagName("pos_y").item(0).getChildNodes().item(0).getNodeValue()));
    }
    
    /**
     * Writes one control element with type and id attributes, name, pos_x and pos_y, then an
     * inputs element with two input entries and an outputs element with two output entries, each
     * holding signal name, max, min and unit.
     */
    @Override
    public void getAllParameterAsXml(Document xml_doc, Element xml_data){
        Element control;
        Element name;
        Element pos_x;
        Element pos_y;
        Element inputs;
        Element input;
        Element input_name;
        Element input_max;
        Element input_min;
        Element input_unit;
        
        Attr attr_type;
        Attr attr_id;

        Attr input_id;
        Attr output_id;
        
        Element outputs;
        Element output;
        Element output_name;
        Element output_max;
        Element output_min;
        Element output_unit;
        
        /* Control in xml-File protokollieren */
        control = xml_doc.createElement("control");
        xml_data.appendChild(control);
        attr_type = xml_doc.createAttribute("type");
        attr_type.setValue("modelle.elektromotor");
        control.setAttributeNode(attr_type);
        attr_id = xml_doc.createAttribute("id");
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
        
        /* Inputs der Control in xml-File protokollieren */
        inputs = xml_doc.createElement("inputs");
        // Input 0 describes the voltage Value and input 1 below the torque Value, using the ranges
        // fixed in initControl.
        control.appendChild(inputs);
        input = xml_doc.createElement("input");
        inputs.appendChild(input);
        input_id = xml_doc.createAttribute("id");
        input_id.setValue("0");
        input.setAttributeNode(input_id);
        input_name = xml_doc.createElement("signal");
        input_name.appendChild(xml_doc.createTextNode(this.input_value_U.getName()));
        input.appendChild(input_name);
        input_max = xml_doc.createElement("max");
        input_max.appendChild(xml_doc.createTextNode(String.valueOf(this.input_value_U.getMax())));
        input.appendChild(input_max);
        input_min = xml_doc.createElement("min");
        input_min.appendChild(xml_doc.createTextNode(String.valueOf(this.input_value_U.getMin())));
        input.appendChild(input_min);
        input_unit = xml_doc.createElement("unit");
        input_unit.appendChild(xml_doc.createTextNode(this.input_value_U.getUnit()));
        input.appendChild(input_unit);
        
        input = xml_doc.createElement("input");
        inputs.appendChild(input);
        input_id = xml_doc.createAttribute("id");
        input_id.setValue("1");
        input.setAttributeNode(input_id);
        input_name = xml_doc.createElement("signal");
        input_name.appendChild(xml_doc.createTextNode(this.input_value_M.getName()));
        input.appendChild(input_name);
        input_max = xml_doc.createElement("max");
        input_max.appendChild(xml_doc.createTextNode(String.valueOf(this.input_value_M.getMax())));
        input.appendChild(input_max);
        input_min = xml_doc.createElement("min");
        input_min.appendChild(xml_doc.createTextNode(String.valueOf(this.input_value_M.getMin())));
        input.appendChild(input_min);
        input_unit = xml_doc.createElement("unit");
        input_unit.appendChild(xml_doc.createTextNode(this.input_value_M.getUnit()));
        input.appendChild(input_unit);
        
        /* Outputs der Control in xml-File protokollieren */
        outputs = xml_doc.createElement("outputs");
        // Output entries read through getValue, and each call runs calcControl, so saving steps
        // the model; the eight calls here each advance it by the time since the one before.
        control.appendChild(outputs);
        output = xml_doc.createElement("output");
        outputs.appendChild(output);
        output_id = xml_doc.createAttribute("id");
        output_id.setValue("0");
        output.setAttributeNode(output_id);
        output_name = xml_doc.createElement("signal");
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
        
        output = xml_doc.createElement("output");
        outputs.appendChild(output);
        output_id = xml_doc.createAttribute("id");
        output_id.setValue("1");
        output.setAttributeNode(output_id);
        output_name = xml_doc.createElement("signal");
        output_name.appendChild(xml_doc.createTextNode(this.getValue(1).getName()));
        output.appendChild(output_name);
        output_max = xml_doc.createElement("max");
        output_max.appendChild(xml_doc.createTextNode(String.valueOf(this.getValue(1).getMax())));
        output.appendChild(output_max);
        output_min = xml_doc.createElement("min");
        output_min.appendChild(xml_doc.createTextNode(String.valueOf(this.getValue(1).getMin())));
        output.appendChild(output_min);
        output_unit = xml_doc.createElement("unit");
        output_unit.appendChild(xml_doc.createTextNode(this.getValue(1).getUnit()));
        output.appendChild(output_unit);
    }
    
    /***********************************************************************************************
    * Beschreibung: Ermittlung gewünschten Regler Ausgang                                          *
    ***********************************************************************************************/
    @Override
    public Value getValue(int output_number){
        // Recomputes before returning, so every read advances the model by the wall-clock time
        // since its previous step; 0 selects current and any other number selects speed.
        calcControl();
        if (output_number == 0) return output_value_I;
        else return output_value_n;
    }
    
    /***********************************************************************************************
    * Beschreibung: Festlegen gewünschter Regler Eingang                                           *
    ***********************************************************************************************/
    @Override
    public void setValue(int input_number, Value value){
        
        
        // Each check sets or clears one bit of the shared error word: 0x01, 0x02 and 0x04 for
        // voltage min, max and unit, and 0x08, 0x10 and 0x20 for torque. For example, a voltage
        // source with min 0 and max 250 exceeds the 230 limit, sets 0x02 and is not stored.
        if (input_number == 0) {
            // Min Korrekt ?
            if (value.getMin() < this.input_value_U.getMin()){
                super.error |= 0x01;
            } else {
                super.error &= ~0x01;
            }
            // Max Korrekt ?
            if (value.getMax() > this.input_value_U.getMax()){
                super.error |= 0x02;
            } else {
                super.error &= ~0x02;
            }
            // Einheit richtig ?
            if (value.getUnitHash() == this.input_value_U.getUnitHash()){
                // Units are compared only by hash, so equal hashes count as the same unit.
                super.error &= ~0x04;
            } else { 
                super.error |= 0x04;
            }
            // The whole word must be zero, so a flag still set for the torque input also keeps
            // this voltage value from being stored, and the same holds the other way round.
            if (super.error == 0){
                this.input_value_U.setValue(value.getValue());
            }
        }
        if (input_number == 1) {
            // Min Korrekt ?
            if (value.getMin() < this.input_value_M.getMin()){
                super.error |= 0x08;
            } else {
                super.error &= ~0x08;
            }
            // Max Korrekt ?
            if (value.getMax() > this.input_value_M.getMax()){
                super.error |= 0x10;
            } else {
                super.error &= ~0x10;
            }
            // Einheit richtig ? 
            if (value.getUnitHash() == this.input_value_M.getUnitHash()){
                super.error &= ~0x20;
            } else { 
                super.error |= 0x20;
            }
            if (super.error == 0) {
                this.input_value_M.setValue(value.getValue());
            }
        }
        // The message is rebuilt on every call with one localized line per set bit; each key's
        // suffix is the bit's decimal value, so 0x10 gives 16 and 0x20 gives 32.
        super.meldung = "";
        if ((super.error & 0x01) != 0) super.meldung += this.langBundle.getString("FBS_Modelle_Motor_Fehler_01") +"\n";
        if ((super.error & 0x02) != 0) super.meldung += this.langBundle.getString("FBS_Modelle_Motor_Fehler_02") +"\n";
        if ((super.error & 0x04) != 0) super.meldung += this.langBundle.getString("FBS_Modelle_Motor_Fehler_04") +"\n";
        if ((super.error & 0x08) != 0) super.meldung += this.langBundle.getString("FBS_Modelle_Motor_Fehler_08") +"\n";
        if ((super.error & 0x10) != 0) super.meldung += this.langBundle.getString("FBS_Modelle_Motor_Fehler_16") +"\n";
        if ((super.error & 0x20) != 0) super.meldung += this.langBundle.getString("FBS_Modelle_Motor_Fehler_32") +"\n";
    }
        
    @Override
    public void calcControl(){
        // Passes the stored inputs to the model, steps it by the time since its last step, and
        // copies its outputs, which the model reports as 0 below 0.001.
        modell.set_U(this.input_value_U.getValue());
        modell.set_ML(this.input_value_M.getValue());
        modell.calc();
        this.output_value_I.setValue(modell.get_I());
        this.output_value_n.setValue(modell.get_n());
    }
    
    /**
     * Centres the dialog on the block's grandparent container: x is that container's screen x plus
     * half its width minus half the dialog width, so a container at x 100 that is 800 wide, with a
     * dialog 300 wide, gives 350; y is worked out the same way.
     */
    @Override
    public void configurateElement(ActionEvent evt){
        
        /* Dialog auf der Mitte des Parent Frames ausrichten */
        config_dialog.setLocation(this.getParent().getParent().getLocationOnScreen().x+
                        this.getParent().getParent().getWidth() /2 - config_dialog.getWidth() /2,
                        this.getParent().getParent().getLocationOnScreen().y +
                        this.getParent().getParent().getHeight()/2- config_dialog.getHeight()/2);
        config_dialog.set_device(this.getName());
        // The dialog's hash is taken before it is shown and compared after OK, so setConfChange is
        // called only when that hash has changed.
        int hash_code = config_dialog.hash();
        config_dialog.pack();
        config_dialog.setVisible(true);
        if (config_dialog.get_dialog_closed_by_okay()) {
            boolean modell_reset = false;
            /* Set Name of Device */
            this.setName(config_dialog.get_device());
            // The new name goes to all four Values so that their device label matches the block.
            this.input_value_M.setDev(config_dialog.get_device());
            this.input_value_U.setDev(config_dialog.get_device());
            this.output_value_I.setDev(config_dialog.get_device());
            this.output_value_n.setDev(config_dialog.get_device());
            if (hash_code != config_dialog.hash()) {
                this.setConfChange();
            }
            if (modell_reset) {
                this.modell.reset();
            }
        }
    }
    
    @Override
    public void clickMouseDetailObject(MouseEvent evt){
    }
    
    @Override
    public void draggMouseDetailObject(MouseEvent evt){ 
    }
    
    @Override
    public void mouseWheelMovedDetailObject(MouseWheelEvent evt){
    }
    
    @Override
    public void exitedMouseDetailObject(MouseEvent evt){
    }
    
     /* Beschreibung: Visualisieren der Controller Grafik im Canvas */
    @Override
    public void drawDetailObject(Graphics2D g) {
        Locale.setDefault(Locale.GERMANY);
        // Inner drawing area: inside the border and 2 pixels below the title text, with breite and
        // hoehe as its width and height.
        int x_top = this.getPosX() + this.getBorderWidth();
        int y_top = this.getPosY() + this.getFontTitleHeight() + this.getBorderWidth()+2;
        int x_bottom = this.getPosX() + this.getWidth()  - this.getBorderWidth();
        int y_bottom = this.getPosY() + this.getHeight() - this.getBorderWidth();
        int breite, hoehe;
        breite = x_bottom - x_top;
        hoehe  = y_bottom - y_top;
        
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                           RenderingHints.VALUE_ANTIALIAS_ON);
        Font font = new Font(null, Font.PLAIN, 12);
        g.setFont(font);
        FontMetrics fm = g.getFontMetrics();
        BasicStroke stroke_line = new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER);
        g.setStroke(stroke_line);
        // The circle starts 16 pixels in and is breite-32 both wide and high, leaving 16 pixels on
        // each side so it sits centred horizontally; with breite 70 it is 38 pixels across.
        g.drawOval(x_top + 16, y_top + 5, breite-32, breite-32);
        String text = "M";
        // Each label is centred by subtracting half its measured width from the area's midpoint; M
        // sits at baseline y_top+24 and 1~ one font height lower, minus 4 pixels.
        g.drawString(text,x_top+breite/2-fm.stringWidth(text)/2,y_top+24);
        text = "1~";
        g.drawString(text,x_top+breite/2-fm.stringWidth(text)/2,y_top+24-4+fm.getHeight());
    }
    
    /**
     * Key presses, like the other mouse and key detail hooks here, have no effect on this block.
     */
    @Override
    public void keyPressedDetailObject(KeyEvent evt){
    
    }  
}
