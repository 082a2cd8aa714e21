/*
 * Block-diagram control that behaves like an 8-bit analog-to-digital converter, with inputs !OE,
 * HOLD and an analog In, and digital outputs D0–D7 at 0 or 5 V. setValue copies !OE and HOLD as
 * they come. It checks an incoming In against In's configured range and unit, sets error bits and
 * message text, and takes the sample only when there is no error and HOLD is 0. getValue runs
 * calcControl to turn In into an 8-bit code spread over the outputs, then returns one output,
 * forced to 0 while !OE is nonzero. The dialog and the XML methods read and write In's min, max
 * and unit along with the name, id and position.
 */
package converter;

import java.util.ArrayList;

import utilities.xml_tool;

public class ADC8 extends observer.Control {
    /**
     * The order of adding in initControl fixes the indexes: 0 is !OE, 1 is HOLD and 2 is In;
     * output index n carries bit n of the converted code.
     */
    java.util.List<observer.Value> input_value = new ArrayList();
    java.util.List<observer.Value> output_value = new ArrayList();

    private final ADC8_config config_dialog;
    /**
     * Horizontal width in pixels of the input pin hit area used by is_mouse_over_input.
     */
    private final int pin_breite = 10;
    @Override
    public int getCategory(){
        return 0;
    }
    public String getType(){
        return "adc8";
    }
    
    public boolean isCopyAble(){
        return true;
    }
    public void resetValue(int input_number){

    }

    /**
     * The pins are built before error is cleared, so a new instance starts with no range or unit
     * error bits set.
     */
    public ADC8(observer.OCConfig ocConfig){
        super(ocConfig);
        config_dialog = new ADC8_config(null, true, ocConfig);
        
        this.initControl();
        error = 0x00;
    }
    
    private void initControl(){
        this.setName(langBundle.getString("FBS_ADC8_Titel"));
        // Pin counts are set before the names are assigned by index, and the height is computed
        // from these counts at the end.
        this.setNumberOfInputs(3);
        this.setNumberOfOutputs(8);
        observer.Value value;

        //-------------------------
        value = new observer.Value();
        value.setDev(this.getName());
        value.setUnit("V");
        value.setName("!OE");
        value.setMin(0);
        value.setMax(5);
        value.setValue(0);
        value.setDigital();
        input_value.add(value);
        this.setNameOfInputs(0, value.getName());
        
        value = new observer.Value();
        value.setDev(this.getName());
        value.setUnit("V");
        value.setName("HOLD");
        value.setMin(0);
        value.setMax(5);
        value.setValue(0);
        value.setDigital();
        input_value.add(value);
        this.setNameOfInputs(1, value.getName());
        
        // In is the only input not marked digital; its 0–100 % range and unit are the values the
        // dialog and XML later overwrite.
        value = new observer.Value();
        value.setDev(this.getName());
        value.setUnit("%");
        value.setName("In");
        value.setMin(0);
        value.setMax(100);
        value.setValue(0);
        input_value.add(value);
        this.setNameOfInputs(2, value.getName());

        //--------------------------
        value = new observer.Value();
        value.setDev(this.getName());
        value.setUnit("V");
        value.setName("D0");
        value.setMin(0);
        value.setMax(5);
        value.setValue(0);
        value.setDigital();
        output_value.add(value);
        this.setNameOfOutputs(0, value.getName());
        
        value = new observer.Value();
        value.setDev(this.getName());
        value.setUnit("V");
        value.setName("D1");
        value.setMin(0);
        value.setMax(5);
        value.setValue(0);
        value.setDigital();
        output_value.add(value);
        this.setNameOfOutputs(1, value.getName());
        
        value = new observer.Value();
        value.setDev(this.getName());
        value.setUnit("V");
        value.setName("D2");
        value.setMin(0);
        value.setMax(5);
        value.setValue(0);
        value.setDigital();
        output_value.add(value);
        this.setNameOfOutputs(2, value.getName());
        
        value = new observer.Value();
        value.setDev(this.getName());
        value.setUnit("V");
        value.setName("D3");
        value.setMin(0);
        value.setMax(5);
        value.setValue(0);
        value.setDigital();
        output_value.add(value);
        this.setNameOfOutputs(3, value.getName());
        
        value = new observer.Value();
        value.setDev(this.getName());
        value.setUnit("V");
        value.setName("D4");
        value.setMin(0);
        value.setMax(5);
        value.setValue(0);
        value.setDigital();
        output_value.add(value);
        this.setNameOfOutputs(4, value.getName());
        
        value = new observer.Value();
        value.setDev(this.getName());
        value.setUnit("V");
        value.setName("D5");
        value.setMin(0);
        value.setMax(5);
        value.setValue(0);
        value.setDigital();
        output_value.add(value);
        this.setNameOfOutputs(5, value.getName());
        
        value = new observer.Value();
        value.setDev(this.getName());
        value.setUnit("V");
        value.setName("D6");
        value.setMin(0);
        value.setMax(5);
        value.setValue(0);
        value.setDigital();
        output_value.add(value);
        this.setNameOfOutputs(6, value.getName());

        value = new observer.Value();
        value.setDev(this.getName());
        value.setUnit("V");
        value.setName("D7");
        value.setMin(0);
        value.setMax(5);
        value.setValue(0);
        value.setDigital();
        output_value.add(value);
        this.setNameOfOutputs(7, value.getName());

        this.setHeight(this.calc_height(this.getNumberOfInput(), this.getNumberOfOutput()));
    }

    /**
     * Exactly one index should be non-negative, with -1 in the other. (-1, 3) returns D3, (2, -1)
     * returns In, and both non-negative or both out of range returns null.
     */
    public observer.Value getObserverValueDetail(int in, int out){
        if(in>=0&&out>=0){
            // ungültig
            return null;
        }else if(out>=0&&out<output_value.size()){
            // out
            return output_value.get(out);
        }else if(in>=0&&in<input_value.size()){
            // in
            return input_value.get(in);
        }else
            return null;
    }

    /**
     * Inverse of getAllParameterAsXml: pos_x and pos_y must be integer text, and the first child
     * of <inputs> is cast to Element, so no text node may come before <input>.
     */
    public void setAllParameterAsXml(org.w3c.dom.Element eElement){
        this.setId(eElement.getAttribute("id"));
        this.setName(xml_tool.XMLElementToString(eElement, "name"));
        this.setPosition(
                Integer.valueOf(eElement.getElementsByTagName("pos_x").item(0).getChildNodes().item(0).getNodeValue()),
                Integer.valueOf(eElement.getElementsByTagName("pos_y").item(0).getChildNodes().item(0).getNodeValue()));
        org.w3c.dom.Element eInputs = (org.w3c.dom.Element) eElement.getElementsByTagName("inputs").item(0);
        org.w3c.dom.NodeList nInputList = eInputs.getChildNodes();
        org.w3c.dom.Element eInputElement = (org.w3c.dom.Element) nInputList.item(0);
        input_value.get(2).setMin(Double.valueOf(eInputElement.getElementsByTagName("min").item(0).getChildNodes().item(0).getNodeValue()));
        input_value.get(2).setMax(Double.valueOf(eInputElement.getElementsByTagName("max").item(0).getChildNodes().item(0).getNodeValue()));
        // An empty <unit/> has no child node, so this check maps it to an empty unit instead of
        // reading its text.
        if(eInputElement.getElementsByTagName("unit").item(0).getChildNodes().getLength()>0)
            input_value.get(2).setUnit(xml_tool.XMLElementToString(eInputElement, "unit"));
        else
            input_value.get(2).setUnit("");
    }

    /**
     * Only In's max, min and unit are saved; the !OE and HOLD states and the output levels are not
     * saved. The reader looks up max and min by tag name, so their order here does not matter.
     */
    public void getAllParameterAsXml(org.w3c.dom.Document xml_doc, org.w3c.dom.Element xml_data){
        
        org.w3c.dom.Element control = xml_doc.createElement("control");
        xml_data.appendChild(control);
        org.w3c.dom.Attr attr_type = xml_doc.createAttribute("type");
        attr_type.setValue(this.getType());
        control.setAttributeNode(attr_type);
        org.w3c.dom.Attr attr_id = xml_doc.createAttribute("id");
        attr_id.setValue(this.getId());
        control.setAttributeNode(attr_id);
        org.w3c.dom.Element name = xml_doc.createElement("name");
        name.appendChild(xml_doc.createTextNode(this.getName()));
        control.appendChild(name);
        org.w3c.dom.Element pos_x = xml_doc.createElement("pos_x");
        pos_x.appendChild(xml_doc.createTextNode(String.valueOf(this.getPosX())));
        control.appendChild(pos_x);
        org.w3c.dom.Element pos_y = xml_doc.createElement("pos_y");
        pos_y.appendChild(xml_doc.createTextNode(String.valueOf(this.getPosY())));
        control.appendChild(pos_y);
        // --- Beginn Beschreibung Ein-Ausgänge ---
        org.w3c.dom.Element inputs = xml_doc.createElement("inputs");
        control.appendChild(inputs);
        org.w3c.dom.Element input = xml_doc.createElement("input");
        inputs.appendChild(input);
        org.w3c.dom.Element input_max = xml_doc.createElement("max");
        input_max.appendChild(xml_doc.createTextNode(String.valueOf(input_value.get(2).getMax())));
        input.appendChild(input_max);
        org.w3c.dom.Element input_min = xml_doc.createElement("min");
        input_min.appendChild(xml_doc.createTextNode(String.valueOf(input_value.get(2).getMin())));
        input.appendChild(input_min);
        org.w3c.dom.Element input_unit = xml_doc.createElement("unit");
        input_unit.appendChild(xml_doc.createTextNode(input_value.get(2).getUnit()));
        input.appendChild(input_unit);
    }

    /**
     * calcControl runs first, so the returned output reflects the latest accepted In value. The
     * range check applies only while !OE is 0; any nonzero !OE sets the requested output to 0 V.
     * The next call recomputes that output from In.
     */
    public observer.Value getValue(int output_number){
        calcControl();
        if(input_value.get(0).getValue()==0){
            if(output_number>=0&&output_number<output_value.size()){
                return output_value.get(output_number);
            }else
                return null;
        }else{
            output_value.get(output_number).setValue(0);
            return output_value.get(output_number);
        }
    }

    /**
     * An input_number outside 0–2 is ignored without effect.
     */
    public void setValue(int input_number, observer.Value value)
    {
        if(input_number>=0&&input_number<this.input_value.size())
        {
            if(input_number==0||input_number==1) // !OE und HOLD direkt übernehmen
            {
                this.input_value.get(input_number).setValue(value.getValue());
            }
            else
            {
                // Each check sets or clears its own bit on every call, so error shows only the
                // latest incoming value. For example, with In configured as 0–100 % and an
                // incoming 0–120 %, only 0x02 is set and the sample is rejected.
                if(value.getMin()<this.input_value.get(input_number).getMin())
                    error|=0x01;
                else
                    error&=~0x01;
                if(value.getMax()>this.input_value.get(input_number).getMax())
                    error|=0x02;
                else
                    error&=~0x02;
                if(value.getUnitHash()!=this.input_value.get(input_number).getUnitHash())
                    error|=0x04;
                else
                    error&=~0x04;
                // The sample is taken only when all error bits are clear and HOLD is 0; a nonzero
                // HOLD keeps the last sample.
                if(error==0x00)
                {
                    if(this.input_value.get(1).getValue() == 0)
                        this.input_value.get(input_number).setValue(value.getValue());
                }
                // The message is rebuilt from empty on each call, with one localized line for each
                // set bit, so it is empty when no error bit is set.
                meldung="";
                if((error&0x01)!=0)
                    meldung+=langBundle.getString("FBS_Error_Eingehendes_In1_Min_Kleiner_Min")+"\n";
                if((error&0x02)!=0)
                    meldung+=langBundle.getString("FBS_Error_Eingehendes_In1_Max_Größer_Max")+"\n";
                if((error&0x04)!=0)
                    meldung+=langBundle.getString("FBS_Error_Eingehendes_In1_Unbekannte_Einheit")+"\n";
            }
        }
    }
    
    /**
     * Scales In linearly from [min, max] onto 0–255 and truncates toward zero. With 0–100 and 50,
     * percent is 0.5 and 127.5 becomes 127 (0x7F), so D0–D6 are 5 V and D7 is 0 V. Nothing is
     * clamped: 110 gives 280 (0x118), and only its low byte 0x18 reaches the outputs, setting D3
     * and D4. If max equals min, the division gives NaN or infinity; the int cast turns NaN into 0
     * and +infinity into Integer.MAX_VALUE.
     */
    public void calcControl()
    {
        double value = this.input_value.get(2).getValue();
        double max = this.input_value.get(2).getMax();
        double min = this.input_value.get(2).getMin();
        double percent = (value - min)/(max - min);
        int intValue = (int)(percent * 255);
        //---- Beginn Berechnung, Ausgänge setzen ----
        if ((intValue & 0x01) == 0)
            this.output_value.get(0).setValue((double) 0);
        else
            this.output_value.get(0).setValue((double) 5);
        if ((intValue & 0x02) == 0)
            this.output_value.get(1).setValue((double) 0);
        else
            this.output_value.get(1).setValue((double) 5);
        if ((intValue & 0x04) == 0)
            this.output_value.get(2).setValue((double) 0);
        else
            this.output_value.get(2).setValue((double) 5);
        if ((intValue & 0x08) == 0)
            this.output_value.get(3).setValue((double) 0);
        else
            this.output_value.get(3).setValue((double) 5);
        if ((intValue & 0x10) == 0)
            this.output_value.get(4).setValue((double) 0);
        else
            this.output_value.get(4).setValue((double) 5);
        if ((intValue & 0x20) == 0)
            this.output_value.get(5).setValue((double) 0);
        else
            this.output_value.get(5).setValue((double) 5);
        if ((intValue & 0x40) == 0)
            this.output_value.get(6).setValue((double) 0);
        else
            this.output_value.get(6).setValue((double) 5);
        if ((intValue & 0x80) == 0)
            this.output_value.get(7).setValue((double) 0);
        else
            this.output_value.get(7).setValue((double) 5);
    }
    
    /**
     * Centers the dialog on the grandparent component, fills it with the current name and In
     * settings, and writes them back only when the dialog reports it was closed with OK.
     */
    public void configurateElement(java.awt.event.ActionEvent evt)
    {
        config_dialog.setLocation(
                this.getParent().getParent().getLocationOnScreen().x
                    + this.getParent().getParent().getWidth()/2 - config_dialog.getWidth()/2,
                this.getParent().getParent().getLocationOnScreen().y
                    + this.getParent().getParent().getHeight()/2 - config_dialog.getHeight()/2);
                config_dialog.set_device(this.getName());
        config_dialog.set_max(this.input_value.get(2).getMax());
        config_dialog.set_min(this.input_value.get(2).getMin());
        config_dialog.set_unit(this.input_value.get(2).getUnit());

        // Hash taken before the dialog opens, so the configuration is marked changed only when OK
        // was pressed after a real edit.
        int hash_code = config_dialog.hash();
        config_dialog.setVisible(true);
        if(config_dialog.get_dialog_closed_by_okay())
        {
            this.setName(config_dialog.get_device());
            this.input_value.get(2).setMax(config_dialog.get_max());
            this.input_value.get(2).setMin(config_dialog.get_min());
            this.input_value.get(2).setUnit(config_dialog.get_unit());

            ((observer.Panel)getParent()).setLoadMode();
            this.getParent().updateUI();    // Fordere Java zum Neuzeichnen auf
            if(hash_code!=config_dialog.hash())
                this.setConfChange();
        }
    }

    
    /**
     * Locale.setDefault changes the default locale for the whole JVM, not just this drawing. The
     * corners are the inner area inside the border and below the title bar, and the rendering
     * hint, stroke and font stay set on g after return.
     */
    public void drawDetailObject(java.awt.Graphics2D g){
        java.util.Locale.setDefault(java.util.Locale.GERMANY);
        
        int x_top = this.getPosX()+this.getBorderWidth();
        int y_top = this.getPosY()+this.getFontTitleHeight()+this.getBorderWidth();
        int x_bottom = this.getPosX()+this.getWidth()-this.getBorderWidth();
        int y_bottom = this.getPosY()+this.getHeight()-this.getBorderWidth();
        int breite = x_bottom-x_top;
        int hoehe = y_bottom-y_top;

        g.setRenderingHint(java.awt.RenderingHints.KEY_ANTIALIASING, java.awt.RenderingHints.VALUE_ANTIALIAS_ON);
        java.awt.Font font = new java.awt.Font(null, java.awt.Font.BOLD, 8);
        g.setFont(font);
        java.awt.BasicStroke stroke_line = new java.awt.BasicStroke(1.0f,java.awt.BasicStroke.CAP_BUTT,java.awt.BasicStroke.JOIN_MITER);
        g.setStroke(stroke_line);
        
        java.awt.Font font_symbol = new java.awt.Font(null, java.awt.Font.BOLD, 9);
        g.setFont(font_symbol);
        java.awt.FontMetrics fm = g.getFontMetrics();

    }
    
    /**
     * Hit test for an input pin: x must lie within pin_breite pixels right of the inner left edge,
     * and y within 4 pixels above or below the pin's y. For example, with posX 100 and border 2, x
     * must be in 102–112.
     */
    private boolean is_mouse_over_input(int input, int mouse_x, int mouse_y){
        int x_top = this.getPosX()+this.getBorderWidth();
        if(mouse_x<x_top) return false;
        if(mouse_x>x_top+pin_breite) return false;
        if(mouse_y<(this.getConnectPinY(input, -1)-4)) return false;
        if(mouse_y>(this.getConnectPinY(input, -1)+4)) return false;
        return true;
    }



    /**
     * Empty body, so closing does nothing for this control.
     */
    public void closePlotter(){

    }



    /**
     * The mouse handlers from here down have empty bodies, so mouse input on the detail view
     * changes no state.
     */
    public void pressedMouseDetailObject(java.awt.event.MouseEvent evt){

    }



    public void releasedMouseDetailObject(java.awt.event.MouseEvent evt){

    }



    public void clickMouseDetailObject(java.awt.event.MouseEvent evt){

    }



    public void draggMouseDetailObject(java.awt.event.MouseEvent evt){

    }



    public void mouseWheelMovedDetailObject(final java.awt.event.MouseWheelEvent evt){
        
    }



    public void exitedMouseDetailObject(java.awt.event.MouseEvent evt){

    }

    /**
     * The key handlers also have empty bodies, so keyboard input leaves this control unchanged.
     */
    public void keyTypedDetailObject(java.awt.event.KeyEvent evt){
        
    }

    public void keyPressedDetailObject(java.awt.event.KeyEvent evt){

    }

    public void keyReleasedDetailObject(java.awt.event.KeyEvent evt){

    }
}
