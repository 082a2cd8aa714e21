/*
 * Control block for a traffic-light crossing model with ten digital inputs and eight digital
 * outputs, all on a 0 to 5 V range. Inputs arrive through setValue. Each getValue call runs
 * calcControl, which turns the input voltages into AmpelModell flags with a hysteresis band, runs
 * the model and sets each output to 0 or 5 V. An AmpelThread provides a plotter window that a
 * popup menu entry hides and shows. The configuration dialog changes only the device name. XML
 * saving stores only id, name and position, so pin values and model state are rebuilt by
 * init_control on load.
 */
package modelle.ampelkreuzung;

import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;

import javax.swing.JMenuItem;

import observer.Control;
import observer.OCConfig;
import observer.Value;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import utilities.xml_tool;

public class Ampel extends Control
{ 
    /**
     * Sized in init_control to 10 inputs and 8 outputs; the array index is the pin number used by
     * setValue, getValue and calcControl.
     */
    private Value input_values[];
    private Value output_values[];
    private AmpelModell modell;
    private AmpelConfig config_dialog;    
    /**
     * Created in init_control; get_plotter, closePlotter and the menu listener dereference it, so
     * they rely on the constructor having run.
     */
    private AmpelThread thread = null;
    
    JMenuItem menu_item_view = null;    
    ActionListener menuListener;

    public AmpelPlotter get_plotter()
    {
        return thread.getPlotter();        
    }
    
    @Override
    public boolean isCopyAble()
    {
        return true;
    };
    
    @Override
    public boolean isAdditionalFrame()
    {
        return true;
    };
    
    /**
     * Restores one input to a digital 0 to 5 V value at 0 V; an index outside 0..9 is ignored.
     */
    @Override
    public void resetValue(int input_number)
    {
        if((input_number >= 0) && (input_number < input_values.length))
        {
            Value input;
            input=input_values[input_number];
            input.setDigital();
            input.setUnit("V");
            input.setMin(0);
            input.setMax(5);
            input.setValue(0);
        }        
    }
     
    public Ampel(OCConfig ocConfig)
    {
        super(ocConfig);
        init_control();
    }
    
    /**
     * The pin counts must be set first because both Value arrays are sized from getNumberOfInput
     * and getNumberOfOutput, and the pin names must exist before they are copied into the Values
     * below.
     */
    private void init_control()
    {
        setNumberOfInputs(10);
        setNumberOfOutputs(8);
        
        error = 0;     
 
        // input 
        input_values = new Value[getNumberOfInput()];
        for(int i=0; i< getNumberOfInput(); i++)
        {
            input_values[i] = new Value();
            input_values[i].setDev(getName());
            input_values[i].setUnit("V");
            input_values[i].setMax(5);
            input_values[i].setMin(0);
            input_values[i].setValue(0);
            input_values[i].setDigital();
        }

        output_values = new Value[getNumberOfOutput()];
        for(int i=0;i<getNumberOfOutput();i++)
        {
            output_values[i] = new Value();
            output_values[i].setDev(getName());
            output_values[i].setUnit("V");
            output_values[i].setMax(5);
            output_values[i].setMin(0);
            output_values[i].setValue(0); 
            output_values[i].setDigital();   
        }
        
        modell = new AmpelModell();        
        // The thread receives this control, so it can reach the model and values through it.
        thread = new AmpelThread(this, ocConfig);
        
        config_dialog = new AmpelConfig(null, true, ocConfig);   
     
        // device name
        setName(langBundle.getString("FBS_Modelle_Ampel_Titel"));
                 
        // in/output Namen
        setNameOfInputs(0, "P11");
        setNameOfInputs(1, "P12");
        setNameOfInputs(2, "P13");
        setNameOfInputs(3, "P21");
        setNameOfInputs(4, "P22");
        setNameOfInputs(5, "P31");
        setNameOfInputs(6, "P32");
        setNameOfInputs(7, "P33");
        setNameOfInputs(8, "P41");
        setNameOfInputs(9, "P42");
        
        // Outputs 0 to 3 are the B pins and 4 to 7 the S pins, matching the getter order in
        // calcControl.
        setNameOfOutputs(0, "B1");
        setNameOfOutputs(1, "B2");
        setNameOfOutputs(2, "B3");
        setNameOfOutputs(3, "B4");
        
        setNameOfOutputs(4, "S1");
        setNameOfOutputs(5, "S2");
        setNameOfOutputs(6, "S3");
        setNameOfOutputs(7, "S4");
        
         // Values Namen Setzen
        input_values[0].setName(getNameOfInputs(0));
        input_values[1].setName(getNameOfInputs(1));
        input_values[2].setName(getNameOfInputs(2));
        input_values[3].setName(getNameOfInputs(3));
        input_values[4].setName(getNameOfInputs(4));
        input_values[5].setName(getNameOfInputs(5));
        input_values[6].setName(getNameOfInputs(6));
        input_values[7].setName(getNameOfInputs(7));
        input_values[8].setName(getNameOfInputs(8));
        input_values[9].setName(getNameOfInputs(9));
        
        output_values[0].setName(getNameOfOutputs(0));
        output_values[1].setName(getNameOfOutputs(1));
        output_values[2].setName(getNameOfOutputs(2));
        output_values[3].setName(getNameOfOutputs(3));
        output_values[4].setName(getNameOfOutputs(4));
        output_values[5].setName(getNameOfOutputs(5));
        output_values[6].setName(getNameOfOutputs(6));
        output_values[7].setName(getNameOfOutputs(7));        
        
        // Höhe Berechnen
        setHeight(calc_height(getNumberOfInput(), getNumberOfOutput()));
        error=0;
        
        // Ein-/Ausblenden des Modells im Popup-Menü
        getPopupMenu().add(menu_item_view = new JMenuItem(langBundle.getString("FBS_Allgemein_Modell_Ausblenden")), 2);
        menu_item_view.setFont(ocConfig.getFontMenu());
        
        // The entry's text is used as its action command, so the label alternates between hide and
        // show on each click; the event's command is fixed when it fires, so after the first
        // branch relabels the item the second check does not also match.
        menuListener = (ActionEvent event) -> 
            {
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
     * Exactly one of in and out must be negative: both non-negative returns null, and outputs are
     * checked first, e.g. (-1, 3) gives output 3 and (2, -1) gives input 2; values out of range
     * give null.
     */
    @Override
    public Value getObserverValueDetail(int in, int out)
    {
        if((in >= 0) && (out >= 0)) return null;
        
        if(out == 0) return output_values[0];
        if(out == 1) return output_values[1];
        if(out == 2) return output_values[2];
        if(out == 3) return output_values[3];
        if(out == 4) return output_values[4];
        if(out == 5) return output_values[5];
        if(out == 6) return output_values[6];
        if(out == 7) return output_values[7];
        
        if(in == 0) return input_values[0];
        if(in == 1) return input_values[1];
        if(in == 2) return input_values[2];
        if(in == 3) return input_values[3];
        if(in == 4) return input_values[4];
        if(in == 5) return input_values[5];
        if(in == 6) return input_values[6];
        if(in == 7) return input_values[7];
        if(in == 8) return input_values[8];
        if(in == 9) return input_values[9];
         
        return null;
    }
    
    /**
     * Interrupts the model thread and hides its plotter window.
     */
    @Override
    public void closePlotter()
    { 
        thread.interrupt();
        thread.getPlotter().setVisible(false);        
    }
        
    @Override
    public void pressedMouseDetailObject(MouseEvent evt){};
       
    @Override
    public void releasedMouseDetailObject(MouseEvent evt){};
    
    @Override
    public void keyTypedDetailObject(KeyEvent evt){};
    
    @Override
    public void keyReleasedDetailObject(KeyEvent evt){};
    
    @Override
    public String getType()
    {
        return "modelle.ampel";
    }
    
    public AmpelModell get_modell()
    {
        return modell;
    }
    
    @Override 
    public int getCategory() {
        return 4;
    }
    
    @Override
    public void setAllParameterAsXml(Element eElement)
    {    
        setId(eElement.getAttribute("id"));
        setName(xml_tool.XMLElementToString(eElement,"name")); // device name        
        // Every value takes the device name here; the pin names such as "P11" set in
        // init_control stay.
        for(int i=0; i< getNumberOfInput(); i++) input_values[i].setDev(getName()); // Devicenamen der Values setzen
        for(int i=0; i< getNumberOfOutput(); i++) output_values[i].setDev(getName());
        // Position is parsed from the first text child of pos_x and pos_y; a missing element
        // throws NullPointerException and non-numeric text throws NumberFormatException.
        setPosition(Integer.valueOf(eElement.getElementsByTagName("pos_x").item(0).getChildNodes().item(0).getNodeValue()), Integer.valueOf(eElement.getElementsByTagName("pos_y").item(0).getChildNodes().item(0).getNodeValue()));
    }
    
    /**
     * Writes a "control" element with type and id attributes plus name, pos_x and pos_y, exactly
     * the fields setAllParameterAsXml reads; no pin or model state is saved.
     */
    @Override
    public void getAllParameterAsXml(Document xml_doc,  Element xml_data)
    {
        Element control, pos_x, pos_y, name; 
        Attr attr_type, attr_id;   
        
        // control
        control = xml_doc.createElement("control");
        xml_data.appendChild(control);

        attr_type = xml_doc.createAttribute("type");
        attr_type.setValue(getType());
        control.setAttributeNode(attr_type);

        attr_id = xml_doc.createAttribute("id");
        attr_id.setValue(getId());
        control.setAttributeNode(attr_id);

        // name
        name = xml_doc.createElement("name");
        name.appendChild(xml_doc.createTextNode(getName()));
        control.appendChild(name);
        
        // pos_x
        pos_x = xml_doc.createElement("pos_x");
        pos_x.appendChild(xml_doc.createTextNode(String.valueOf(getPosX())));
        control.appendChild(pos_x);

        // pos_y
        pos_y = xml_doc.createElement("pos_y");
        pos_y.appendChild(xml_doc.createTextNode(String.valueOf(getPosY())));
        control.appendChild(pos_y); 
    }
    
    /**
     * Recomputes every output on each call, so reading all eight outputs runs the model eight
     * times; an unknown index such as 9 falls back to output 0 (B1).
     */
    @Override
    public Value getValue(int output_number)
    {
        calcControl();
        switch (output_number){
            case 0: return output_values[0]; 
            case 1: return output_values[1]; 
            case 2: return output_values[2]; 
            case 3: return output_values[3]; 
            case 4: return output_values[4]; 
            case 5: return output_values[5]; 
            case 6: return output_values[6]; 
            case 7: return output_values[7]; 
            default: return output_values[0];
        }
    }
    
    /**
     * Only the numeric value is copied, so the input keeps its own name, unit and range; an index
     * outside 0..9 is ignored.
     */
    @Override
    public void setValue(int input_number, Value value)
    {
        if((input_number >= 0) && (input_number < input_values.length))
        {
            input_values[input_number].setValue(value.getValue());
        }   
    }
    
    /**
     * Hysteresis: above 2.4 V sets a flag, below 0.8 V clears it, and anything between keeps the
     * previous state, e.g. 1.5 V after 3 V still counts as true.
     */
    @Override
    public void calcControl()
    {
        if(input_values[0].getValue() > 2.4) modell.setPHR(true); else if(input_values[0].getValue() < 0.8) modell.setPHR(false);
        if(input_values[1].getValue() > 2.4) modell.setPHGB(true); else if(input_values[1].getValue() < 0.8) modell.setPHGB(false);
        if(input_values[2].getValue() > 2.4) modell.setPHGR(true); else if(input_values[2].getValue() < 0.8) modell.setPHGR(false);
        if(input_values[3].getValue() > 2.4) modell.setPHFR(true); else if(input_values[3].getValue() < 0.8) modell.setPHFR(false);
        if(input_values[4].getValue() > 2.4) modell.setPHFG(true); else if(input_values[4].getValue() < 0.8) modell.setPHFG(false);
        if(input_values[5].getValue() > 2.4) modell.setPNR(true); else if(input_values[5].getValue() < 0.8) modell.setPNR(false);
        if(input_values[6].getValue() > 2.4) modell.setPNGB(true); else if(input_values[6].getValue() < 0.8) modell.setPNGB(false);
        if(input_values[7].getValue() > 2.4) modell.setPNGR(true); else if(input_values[7].getValue() < 0.8) modell.setPNGR(false);
        if(input_values[8].getValue() > 2.4) modell.setPNFR(true); else if(input_values[8].getValue() < 0.8) modell.setPNFR(false);
        if(input_values[9].getValue() > 2.4) modell.setPNFG(true); else if(input_values[9].getValue() < 0.8) modell.setPNFG(false);
        
        // The model must be calculated after all ten flags are set and before the outputs read its
        // results.
        modell.calc();
        // Each model result becomes a digital output of 5.0 V when true and 0 V when false.
        if(modell.getBHN()) output_values[0].setValue(5.0); else output_values[0].setValue(0);
        if(modell.getBHS()) output_values[1].setValue(5.0); else output_values[1].setValue(0);
        if(modell.getBNO()) output_values[2].setValue(5.0); else output_values[2].setValue(0);
        if(modell.getBNW()) output_values[3].setValue(5.0); else output_values[3].setValue(0);

        if(modell.getSHFN()) output_values[4].setValue(5.0); else output_values[4].setValue(0);
        if(modell.getSHFS()) output_values[5].setValue(5.0); else output_values[5].setValue(0);
        if(modell.getSNFO()) output_values[6].setValue(5.0); else output_values[6].setValue(0);
        if(modell.getSNFW()) output_values[7].setValue(5.0); else output_values[7].setValue(0);
    }
    
    /**
     * Opens the modal configuration dialog centred over the grandparent container and applies only
     * the device name; cancelling leaves everything unchanged.
     */
    @Override
    public void configurateElement(ActionEvent event)
    {
        // dialog
        config_dialog.setLocation(((this.getParent().getParent().getLocationOnScreen().x+this.getParent().getParent().getWidth()/2)-config_dialog.getWidth()/2),
        ((this.getParent().getParent().getLocationOnScreen().y+this.getParent().getParent().getHeight()/2)-config_dialog.getHeight()/2));
        config_dialog.set_device(getName());        
        // The hash taken before the dialog opens is compared afterwards to decide whether the
        // configuration changed.
        int hash_code = config_dialog.hash();        
        
        config_dialog.pack();
        config_dialog.setVisible(true);
        
        // setting parameters
        if(config_dialog.get_dialog_closed_by_okay())
        {
            boolean modell_reset = false;
            
            setName(config_dialog.get_device());            
            // The new name is pushed into every input and output Value so observers show the
            // renamed device.
            for(int i=0;i<getNumberOfInput();i++) input_values[i].setDev(this.getName());
            for(int i=0;i<getNumberOfOutput();i++) output_values[i].setDev(this.getName());
            
            // Marks the configuration as changed only when the dialog's hash differs from the one
            // taken before it opened.
            if(hash_code != config_dialog.hash()) setConfChange();
            if(modell_reset == true) modell.reset();
        }        
    }
    
    @Override
    public void clickMouseDetailObject(MouseEvent evt){};
    
    @Override
    public void draggMouseDetailObject(MouseEvent evt){};
    
    @Override
    public void mouseWheelMovedDetailObject(MouseWheelEvent evt){};
    
    @Override
    public void exitedMouseDetailObject(MouseEvent evt){};
    
    @Override
    public void drawDetailObject(Graphics2D g){};
    
    @Override
    public void keyPressedDetailObject(KeyEvent evt){};   
}
