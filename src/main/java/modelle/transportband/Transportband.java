/*
 * Simulates stones on a belt, with sensors and a magnet, as a block with three digital inputs (K1,
 * K2, K3) and two digital outputs (BInd, BOpt), all on a 0 to 5 V scale. setValue stores incoming
 * voltages. Each getValue call runs calcControl, which turns the inputs into model flags with
 * hysteresis, advances the model one step, and writes the model's sensor flags back as 0 or 5 V
 * outputs. A TransportbandThread built from this block supplies the plotter that shows the belt.
 * Popup menu items reset the model and hide or show that plotter. Only id, name and position are
 * written to and read from XML; the belt's stones are not.
 */
package modelle.transportband;

import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

import observer.Control;
import observer.OCConfig;
import observer.Panel;
import observer.Value;

import utilities.xml_tool;

public class Transportband extends Control{

    /**
     * Port values, one per input (K1, K2, K3) and one per output (BInd, BOpt); array indexes match
     * the port numbers named in initControl.
     */
    private Value[] input_values;
    private Value[] output_values;
    /**
     * The block's simulation; the reset menu item, calcControl and get_modell all work on this
     * same instance.
     */
    private TransportbandModell modell;
    private TransportbandConfig config_dialog;
    
    /**
     * Set in initControl, which the constructor calls; get_plotter, closePlotter and the show/hide
     * menu item all reach the plotter through it.
     */
    private TransportbandThread thread = null;
    
    /**
     * Kept as a field so the show/hide listener can change the item's label.
     */
    JMenuItem menu_item_view = null;
    
    /**
     * Reused for both menu listeners and left holding the show/hide one; the reset listener stays
     * attached to its own item.
     */
    ActionListener menuListener;
    
    public TransportbandPlotter get_plotter()
    {
        return this.thread.getPlotter();
    }
                
    
    @Override
    public boolean isCopyAble ()    
    {
        return true;
    }
    
    @Override
    public int getCategory ()
    {
       return 4;
    }
    
    
    /**
     * Restores one input port to the defaults initControl gives it. Indexes outside 0..2 are
     * ignored.
     */
    @Override
    public void resetValue(int input_number) {
    
        
        if(input_number >= 0 && input_number < this.input_values.length)
        {
            Value input = this.input_values[input_number];
            input.setDigital();
            input.setUnit("V");
            input.setMin(0.0);
            input.setMax(5.0);
            input.setValue(0.0);
        }

    }
    
    public Transportband (OCConfig ocConfig)
    {
        super(ocConfig);
        initControl();
    }
    
    private void initControl ()
    {
        // Port counts come first, because the arrays and naming loops below are sized from
        // getNumberOfInput and getNumberOfOutput.
        setNumberOfInputs(3);
        setNumberOfOutputs(2);
        
        this.input_values= new Value[getNumberOfInput()];
        
        for(int index = 0; index < getNumberOfInput(); index++)
        {
            this.input_values[index] = new Value();    
        }
        
        this.output_values = new Value[getNumberOfOutput()];
        
        for(int index = 0; index < getNumberOfOutput(); index++)
        {
            this.output_values[index] = new Value();    
        }
        
        modell = new TransportbandModell();
        
        thread = new TransportbandThread(this,ocConfig);
        
        config_dialog = new TransportbandConfig (null, true, ocConfig);
        
        // The block name is set before the loops below copy it into each port's device field.
        setName(langBundle.getString("FBS_Modelle_Transportband_Titel"));
        
        setNameOfInputs(0, "K1");
        setNameOfInputs(1, "K2");
        setNameOfInputs(2, "K3");
        
        setNameOfOutputs(0, "BInd");
        setNameOfOutputs(1, "BOpt");
        
      
        for(int index = 0; index < getNumberOfInput(); index++)
        {
            this.input_values[index].setDev(getName());
            this.input_values[index].setUnit("V");
            this.input_values[index].setName(getNameOfInputs(index));
            this.input_values[index].setMax(5.0);
            this.input_values[index].setMin(0.0);
            this.input_values[index].setValue(0.0);
            this.input_values[index].setDigital();
        }
        
        for(int index = 0; index < getNumberOfOutput(); index++)
        {
            this.output_values[index].setDev(getName());
            this.output_values[index].setUnit("V");
            this.output_values[index].setName(getNameOfOutputs(index));
            this.output_values[index].setMax(5.0);
            this.output_values[index].setMin(0.0);
            this.output_values[index].setValue(0.0);
            this.output_values[index].setDigital();
        }
        
        // The block height depends on the port counts, so it is computed after they are fixed.
        setHeight(calc_height(getNumberOfInput(), getNumberOfOutput()));

        
        JMenuItem menu_item;
        
        // The reset item only clears the model's stones and its falling stone; the port values
        // stay as they are.
        this.getPopupMenu().add(menu_item = new JMenuItem(langBundle.getString("FBS_Allgemein_Zurücksetzen")));
        menu_item.setFont(ocConfig.getFontMenu());
        
        menuListener = (java.awt.event.ActionEvent event) -> {
            // A JMenuItem's action command defaults to its label, so the command is compared
            // against the localized label.
            if(event.getActionCommand().compareTo(langBundle.getString("FBS_Allgemein_Zurücksetzen")) == 0)
            {
                modell.reset();
            }     
        };
            
        menu_item.addActionListener(menuListener); 
        
        // Inserted at popup position 2 rather than appended at the end.
        this.getPopupMenu().add(menu_item_view = new JMenuItem(langBundle.getString("FBS_Allgemein_Modell_Ausblenden")),2);
        menu_item_view.setFont(ocConfig.getFontMenu());
        
        // The label doubles as the toggle state: hiding sets the "show" label, and showing sets
        // the "hide" label. Both checks read the command fixed when the event was made, so in a
        // single click the second if cannot undo the first.
        menuListener = (java.awt.event.ActionEvent event) -> {
            if(event.getActionCommand().compareTo(langBundle.getString("FBS_Allgemein_Modell_Ausblenden")) == 0)
            {
                thread.getPlotter().setVisible(false);
                menu_item_view.setText(langBundle.getString("FBS_Allgemein_Modell_Einblenden"));
            }
            if(event.getActionCommand().compareTo(langBundle.getString("FBS_Allgemein_Modell_Einblenden")) == 0)
            {
                thread.getPlotter().setVisible(true);
                menu_item_view.setText(langBundle.getString("FBS_Allgemein_Modell_Ausblenden"));
                
            }
        };
        
        menu_item_view.addActionListener(menuListener);
                
    }
    
    /**
     * A request with both indexes non-negative is undefined and returns null. Otherwise a valid
     * out takes precedence over in, so (-1, 1) gives BOpt and (2, -1) gives K3. Indexes out of
     * range give null.
     */
    @Override
    public Value getObserverValueDetail (int in, int out)  
    {
        if(in >=0  && out >= 0)
        {
            //Not defined 
            return null;
        }
        else if(out >= 0 && out < getNumberOfOutput())
        {
            return this.output_values[out];
        }
        else if(in >= 0 && in < getNumberOfInput())
        {
            return this.input_values[in];
        }
        else
        {
            return null;
        }
    }
    
    @Override
    public void closePlotter () 
    {
        this.thread.interrupt();
        this.thread.getPlotter().setVisible(false);
    }
    
    
    
    /**
     * The detail-view mouse, key and drawing hooks below are left empty, so the block ignores
     * these events.
     */
    @Override
    public void pressedMouseDetailObject (java.awt.event.MouseEvent evt)  {
        
    }
    
    @Override
    public void clickMouseDetailObject(java.awt.event.MouseEvent evt){
        
    }
    
    @Override
    public void releasedMouseDetailObject(java.awt.event.MouseEvent evt){
       
    }
    
    @Override
    public void mouseWheelMovedDetailObject(java.awt.event.MouseWheelEvent evt){
       
    }

    @Override
    public void draggMouseDetailObject(java.awt.event.MouseEvent evt){
       
    }

    @Override
    public void exitedMouseDetailObject(java.awt.event.MouseEvent evt){
       
    }
    
    
    @Override
    public void drawDetailObject(java.awt.Graphics2D g){       
        
    }
    
    
    @Override
    public void keyPressedDetailObject (java.awt.event.KeyEvent evt) 
    {
       
    }
        
    @Override
    public void keyTypedDetailObject (java.awt.event.KeyEvent evt) 
    {
        
    }
    
    @Override
    public void keyReleasedDetailObject (java.awt.event.KeyEvent evt) 
    {
    
    }
    
    /**
     * Written as the type attribute by getAllParameterAsXml.
     */
    @Override
    public String getType(){
        return "modelle.transportband";
    } 
    
    
    public TransportbandModell get_modell()
    {
        return modell;
    }

    
    /**
     * Reads back what getAllParameterAsXml writes. pos_x and pos_y must exist and hold integer
     * text; otherwise the item(0) lookups or Integer.valueOf throw.
     */
    @Override
    public void setAllParameterAsXml (org.w3c.dom.Element eElement)
    {
        setId(eElement.getAttribute("id"));
        setName(xml_tool.XMLElementToString(eElement, "name"));
    
        for(int index = 0; index < getNumberOfInput(); index++)
        {      
            // The loaded device name goes into each port's device field. The per-port names K1/BInd
            // etc. given in initControl stay. configurateElement does the same.
            this.input_values[index].setDev(getName());
        }
        
        for(int index = 0; index < getNumberOfOutput(); index++)
        {     
            this.output_values[index].setDev(getName());
        }
        
        setPosition(Integer.valueOf( eElement.getElementsByTagName("pos_x").item(0).getChildNodes().item(0).getNodeValue()),
                  Integer.valueOf(eElement.getElementsByTagName("pos_y").item(0).getChildNodes().item(0).getNodeValue()));
    }
    
    /**
     * Appends one control element with type and id attributes and name, pos_x and pos_y children.
     * Belt stones and port values are not saved.
     */
    @Override
    public void getAllParameterAsXml (org.w3c.dom.Document xml_doc, org.w3c.dom.Element xml_data)
    {
        // control
        org.w3c.dom.Element control = xml_doc.createElement("control");
        xml_data.appendChild(control);
        
        //Attributes
        
        org.w3c.dom.Attr attr_type = xml_doc.createAttribute("type");
        attr_type.setValue(getType());
        control.setAttributeNode(attr_type);
        
        org.w3c.dom.Attr attr_id = xml_doc.createAttribute("id");
        attr_id.setValue(getId());
        control.setAttributeNode(attr_id);
        
        org.w3c.dom.Element name = xml_doc.createElement("name");
        name.appendChild(xml_doc.createTextNode(getName()));
        control.appendChild(name);
        
        org.w3c.dom.Element pos_x = xml_doc.createElement("pos_x");
        pos_x.appendChild(xml_doc.createTextNode(String.valueOf(getPosX())));
        control.appendChild(pos_x);
        
        org.w3c.dom.Element pos_y = xml_doc.createElement("pos_y");
        pos_y.appendChild(xml_doc.createTextNode(String.valueOf(getPosY())));
        control.appendChild(pos_y);
    }
    
     /**
      * Each read runs a full calcControl, so the model advances once per call, and reading both
      * outputs steps it twice. Any index outside 0..1 falls back to output 0; for example,
      * getValue(5) returns BInd.
      */
     @Override
    public Value getValue(int output_number)  {
        this.calcControl();
        
        if(output_number >= 0 && output_number < getNumberOfOutput())
        {
            return this.output_values[output_number];
        }
        else      
        {
            return this.output_values[0];
        }
    }
    
    /**
     * Only the numeric value is copied; the port's unit, range and name stay as initControl set
     * them. Out-of-range indexes are ignored.
     */
    @Override
    public void setValue(int input_number, Value value)  
    {
        if(input_number >= 0 && input_number < this.input_values.length)
        {
            this.input_values[input_number].setValue(value.getValue());
        }
    }
    
    

    @Override
    public void calcControl()  
    {
        

        // Inputs between 0.8 and 2.4 V leave a flag unchanged. For example, 3.0 V sets K1, 0.5 V
        // clears it, and 1.5 V keeps the last state.
        if(this.input_values[0].getValue() > 2.4)
        {
            this.modell.setK1(true);
        }
        else if(this.input_values[0].getValue() < 0.8)
        {
            this.modell.setK1(false);
        }
        
        
        if(this.input_values[1].getValue() > 2.4)
        {
            this.modell.setK2(true);
        }
        else if(this.input_values[1].getValue() < 0.8)
        {
            this.modell.setK2(false);
        }
        
        if(this.input_values[2].getValue() > 2.4)
        {
            this.modell.setK3(true);
        }
        else if(this.input_values[2].getValue() < 0.8)
        {
            this.modell.setK3(false);
        }
        
        
        // The model step runs after all three flags are set, so it sees this call's inputs.
        modell.calc();
        
        
        // resetDesktop runs only when an output flips: from below 0.8 up to 5 V here, or from
        // above 2.0 down to 0 V in the else branch. A steady output never calls it. The parent
        // must be a Panel for the cast to succeed.
        if(modell.isBInd())
        {                                                                           
            if(this.output_values[0].getValue() < 0.8)
            {
                ((Panel)getParent()).resetDesktop();
            }
            this.output_values[0].setValue(5.0);
        }
        else
        {
            if(this.output_values[0].getValue() > 2.0)
                {
                    ((Panel)getParent()).resetDesktop();
                }
            this.output_values[0].setValue(0.0);  
        }
        
        if(modell.isBOpt())
        {
            if(this.output_values[1].getValue() < 0.8)
            {
                ((Panel)getParent()).resetDesktop();
            }
            this.output_values[1].setValue(5.0);
        }
        else
        {
            if(this.output_values[1].getValue() > 2.0)
                {
                    ((Panel)getParent()).resetDesktop();
                }
            this.output_values[1].setValue(0.0);
        }
        
    }
    
    /**
     * Centres the dialog over the grandparent container, then reads the results as soon as
     * setVisible returns.
     */
    @Override
    public void configurateElement  (java.awt.event.ActionEvent event)  
    {
        
        config_dialog.setLocation (this.getParent().getParent().getLocationOnScreen().x + this.getParent().getParent().getWidth()/2 - config_dialog.getWidth()/2, this.getParent().getParent().getLocationOnScreen().y + this.getParent().getParent().getHeight()/2 - config_dialog.getHeight()/2);
        
        
        config_dialog.setDevice(this.getName());
        
        
        // The hash is taken before the dialog is shown and compared after OK, so setConfChange
        // runs only if the dialog's settings changed.
        int hash_code = config_dialog.hash();
        
        config_dialog.setVisible(true);
        
        if(config_dialog.getDialogClosedByOkay () == true)
        {
            boolean modell_reset = false;
            
            // The new name is pushed into every port's device field, as initControl and
            // setAllParameterAsXml also do.
            this.setName(config_dialog.getDevice());
            
            for(int index = 0; index < getNumberOfInput(); index++)
            {    
                this.input_values[index].setDev(getName());
            }
        
            for(int index = 0; index < getNumberOfOutput(); index++)
            {
                this.output_values[index].setDev(getName());
            }
            
            if(hash_code != config_dialog.hash())
            {
                 setConfChange();           
            }
            
            if(modell_reset == true)
            {
                this.modell.reset();
            }
        }
           
        
    }

    @Override
    public boolean isAdditionalFrame() {
        return true;
    }

    
    
}
