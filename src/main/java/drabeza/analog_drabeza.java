/*
 * Implements a pass-through block for analog signals with a configurable number of channels (four
 * by default): each input channel is copied to the output channel with the same index, with its
 * value, unit, min and max. The parallel lists input_value and output_value hold one Value per
 * channel, and anzahl_eingaenge is the channel count used by every loop, so the two lists must
 * always have at least that many entries. The configuration dialog can change the block name and
 * channel count, and a left double-click on a channel name drawn inside the block opens a dialog
 * to rename that channel. drawDetailObject records one hit rectangle per name in rec_sig, and
 * clickMouseDetailObject tests clicks against them. Both lists are rebuilt when the configuration
 * changes and when the block is loaded; getAllParameterAsXml writes the state in the XML layout
 * that setAllParameterAsXml reads.
 */
package drabeza;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.MouseInfo;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import observer.Control;
import observer.OCConfig;
import observer.Panel;
import observer.Value;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import utilities.xml_tool;

public class analog_drabeza extends Control{
    
    /**
     * Channel i of input_value pairs with channel i of output_value; setValue and calcControl
     * index both lists with the same i.
     */
    List<Value> input_value = new ArrayList<>();  // inputs
    List<Value> output_value = new ArrayList<>();  // outputs
    /**
     * Screen areas of the channel names from the last draw; entry i belongs to channel i. They are
     * in unscaled coordinates, matching the scale-corrected click positions.
     */
    List<Rectangle> rec_sig = new ArrayList<>(); 
    
    /**
     * Both dialogs are created once per block and reused on every open, so their fields keep
     * whatever the previous use set.
     */
    private final drabeza_config            config_dialog;
    private final drabeza_signal            signal_dialog;
    /**
     * Channel count. It decides the pin counts, the block height and the length of every channel
     * loop.
     */
    private int anzahl_eingaenge; 


    @Override
    public String getType() {
        return "drabeza analog";
    }

    @Override
    public int getCategory() {
        return 0;
    }

    @Override
    public boolean isCopyAble() {
        return true;
    }
    
    /**
     * The dialogs are built before initControl so both final fields are set before any channel
     * setup runs.
     */
    public analog_drabeza(OCConfig ocConfig){  
        super(ocConfig);
        config_dialog = new drabeza_config(null, true, ocConfig);
        signal_dialog = new drabeza_signal(null, true, ocConfig);
        initControl();
    }
    
    private void initControl(){    
        // set name of component
        setName(langBundle.getString("FBS_Drabeza_Symbol"));

        // initial number of inputs
        anzahl_eingaenge = 4;
        // The pin counts must be set before calc_height is called at the end, because the height
        // is derived from getNumberOfInput and getNumberOfOutput.
        setNumberOfInputs(anzahl_eingaenge);
        setNumberOfOutputs(anzahl_eingaenge);
        
        // initial inputs and outputs 
        for(int i=1; i <= anzahl_eingaenge; i++)
        {
            // input_parameter
            Value value = new Value();
            // Default channel names are the localized abbreviation plus a 1-based index, for
            // example an abbreviation "S" gives "S 1" through "S 4".
            value.setName(langBundle.getString("FBS_Drabeza_Signal_Abkürzung")+" " + i);
            value.setAnalog();
            this.input_value.add(value);
            // Pin labels are left empty; the visible channel names are the Value names that
            // drawDetailObject paints inside the block.
            this.setNameOfInputs( i - 1, "" );
        }
        
        for(int i=1; i <= anzahl_eingaenge; i++)
        {
            Value value = new Value();
            value.setName(langBundle.getString("FBS_Drabeza_Signal_Abkürzung")+" " + i);
            value.setAnalog();
            this.output_value.add(value);
            this.setNameOfOutputs( i - 1, "" );
        }
        
        setHeight(calc_height(getNumberOfInput(), getNumberOfOutput()));
    }
    
    @Override
    public Value getObserverValueDetail(int iInput, int iOutput) {
        Value v = null;
        
        if( (iInput >= 0) && (iOutput >= 0))
        {
            v = null;            
        }
        else if( (iOutput >= 0) && (iOutput < output_value.size()))
        {
            v = output_value.get(iOutput);
        }
        else if( (iInput >= 0) && (iInput < input_value.size()))
        {
            v = input_value.get(iInput);
        }

        return v;
    }
    
    // get value output specific control
    @Override
    public Value getValue( int iOutput ){         
        Value v = null;
        if( (iOutput >= 0) && (iOutput < output_value.size()))
        {
            v = output_value.get(iOutput);
        }
        return v;
    }
    
    // reset input
    @Override
    public void resetValue( int iInput){
        // Out-of-range indexes are ignored. Only the input is reset to analog 0 within 0..100 %;
        // the paired output keeps its old value until the next calcControl.
        if( (iInput >= 0) && (iInput < input_value.size()))
        {
            Value v = input_value.get(iInput);
            v.setAnalog();
            v.setUnit("%");
            v.setMin(0.0);
            v.setMax(100.0);
            v.setValue(0.0);
        }        
    }
    
    // set input
    @Override
    public void setValue(int iIn, Value v){
        // The incoming value, unit and range are copied into the stored input rather than keeping
        // the caller's object. The unit and range are forwarded to the output at once, but the
        // output value only follows on calcControl.
        if( (iIn >= 0) && (iIn < input_value.size()))
        {
            Value in  = input_value.get(iIn);
            Value out = output_value.get(iIn);
            
            in.setValue(v.getValue());
            in.setUnit(v.getUnit());
            in.setMin(v.getMin());
            in.setMax(v.getMax());
            
            // forward
            out.setUnit(in.getUnit());
            out.setMax(in.getMax());
            out.setMin(in.getMin());
        }        
    }
    
    @Override
    public void calcControl() {  
        // Copies every channel from input to output. This relies on both lists holding at least
        // anzahl_eingaenge entries, which initControl, configurateElement and setAllParameterAsXml
        // all ensure.
        for(int i=0;i < anzahl_eingaenge; i++){
            output_value.get(i).setValue(input_value.get(i).getValue());
            output_value.get(i).setUnit(input_value.get(i).getUnit());
            output_value.get(i).setMax(input_value.get(i).getMax());
            output_value.get(i).setMin(input_value.get(i).getMin());
        }  
    }
    
    // Callback für das Konfigurationsfenster
    @Override
    public void configurateElement(java.awt.event.ActionEvent evt) {                                                       
      
        // Centers the dialog on the grandparent container: its screen x plus half its width minus
        // half the dialog width, and the same for y. For example, a container at x=100 and 800
        // wide with a 300-wide dialog gives 100 + 400 - 150 = 350.
        this.config_dialog.setLocation(this.getParent().getParent().getLocationOnScreen().x + this.getParent().getParent().getWidth()/2 - config_dialog.getWidth()/2, 
                this.getParent().getParent().getLocationOnScreen().y + this.getParent().getParent().getHeight()/2 -  config_dialog.getHeight()/2);

        this.config_dialog.set_device(this.getName());
        this.config_dialog.set_numbers_of_inputs(anzahl_eingaenge);
        // This hash is taken before the dialog opens and compared after OK, to decide whether the
        // configuration was changed.
        final int hash_code = this.config_dialog.hash();
        
        config_dialog.pack();
        // The OK result is read right after this call, so the code depends on setVisible returning
        // only after the dialog has closed.
        config_dialog.setVisible(true);

        //
        // ***Wenn der Dialog per OK geschlossen wurde ==> Werte übernehmen***
        //
        if(config_dialog.get_dialog_closed_by_okay())
        {
            this.setName(config_dialog.get_device());
            anzahl_eingaenge = this.config_dialog.get_numbers_of_inputs();
            setNumberOfInputs(anzahl_eingaenge);

            // Both channel lists are rebuilt. Existing indexes keep their names, new ones get
            // default names, and every channel is reset to analog 0 within 0..100 %. For example,
            // going from 4 to 6 channels keeps names 1 to 4 and adds "abbreviation 5" and
            // "abbreviation 6"; going to 2 drops channels 3 and 4.
            List<Value> temp_input_value = input_value;
            input_value = new ArrayList<>();
            
            for(int i=0; i < anzahl_eingaenge; i++)
            {
                Value value = new Value();
                value.setDev(config_dialog.get_device());
                value.setUnit("%");
                if(i < temp_input_value.size())
                    value.setName(temp_input_value.get(i).getName());
                else
                    value.setName(langBundle.getString("FBS_Drabeza_Signal_Abkürzung") + " " + (i+1));
                value.setMin(0.0);
                value.setMax(100.0);
                value.setValue(0.0);
                value.setAnalog();
                input_value.add(value);
                this.setNameOfInputs(i, "");
            }
 
            anzahl_eingaenge = this.config_dialog.get_numbers_of_inputs();
            setNumberOfOutputs(anzahl_eingaenge);
            List<Value> temp_output_value = output_value;
            output_value = new ArrayList<>();

            for(int i=0; i < anzahl_eingaenge; i++)
            {
                Value value = new Value();
                value.setDev(config_dialog.get_device());
                value.setUnit("%");
                if(i < temp_output_value.size())
                    value.setName(temp_output_value.get(i).getName());
                else
                    value.setName(langBundle.getString("FBS_Drabeza_Signal_Abkürzung")+" " + (i + 1));
                value.setMin(0.0);
                value.setMax(100.0);
                value.setValue(0.0);
                value.setAnalog();
                output_value.add(value);
                this.setNameOfOutputs(i, "");
            }

            // The height must be recomputed after both pin counts change so that all pins fit.
            this.setHeight(this.calc_height(this.getNumberOfInput(), this.getNumberOfOutput()));
        
            ((Panel)this.getParent()).setLoadMode();
            this.getParent().updateUI();
            
            // ob eine änderungen durchgeführt wurden
            if(hash_code != this.config_dialog.hash())
            {
              this.setConfChange();
            }
        }
    }
     
    @Override
    public void drawDetailObject(java.awt.Graphics2D g) {   
        
        Locale.setDefault( Locale.GERMANY );

        /* calculate border with */
        int x0 = this.getPosX() + getBorderWidth() ;
        // y0 starts below the title bar and the border, so the inner drawing area excludes both.
        int y0 = this.getPosY() + this.getFontTitleHeight() + getBorderWidth() ;
        int x1 = this.getPosX() + this.getWidth() - getBorderWidth();
        int y1 = this.getPosY() + this.getHeight() - getBorderWidth();
        int breite = x1 - x0;
        int hoehe = y1 - y0;
        
        int textPos_x = 0;
        int textPos_y = 0;
        
        // smooth lines
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        
        Font f =new Font(null,Font.BOLD,8);
        g.setFont(f);
        
        // stroke for fine lines 
        BasicStroke feineLinie = new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER);
        g.setStroke(feineLinie);
        
        Font label_font = new Font(null,Font.PLAIN,9);
        g.setFont(label_font);
        
        FontMetrics fm = g.getFontMetrics();
        
        rec_sig.clear();
        String t;
        
        // Name Eingänge
        for(int i=0; i < anzahl_eingaenge; i++)
        {
            t = input_value.get(i).getName();

            // Names longer than six characters are cut to their first six characters plus "...",
            // so "Signal 1" is drawn as "Signal...". The hit rectangle covers the shortened text.
            if(t.length() > 6)
            {
                t = t.substring(0, 6);
                t = t + "...";
            }

            // Centers the text horizontally: with x0=10, breite=80 and a text 30 wide, x = 10 + 40
            // - 15 = 35.
            textPos_x = x0 + breite / 2 - (int)(fm.stringWidth(t) / 2.);
            // The name is drawn level with the channel's connection pin. The +4 lowers the
            // baseline so the text sits roughly centered on the pin.
            textPos_y = this.getConnectPinY(i, -1) + 4;
            
            Rectangle rec = new Rectangle();
            rec.x = textPos_x;
            // drawString places y at the baseline, so the rectangle starts one font height above
            // it to cover the drawn text.
            rec.y = textPos_y - fm.getHeight();
            rec.width = fm.stringWidth(t);
            rec.height = fm.getHeight();
            rec_sig.add(rec);
            
            g.drawString(t, textPos_x, textPos_y);
        }
        
        // Titel
        g.setColor(new Color(150, 150, 150));
        
        textPos_x = x0 + breite / 2 - (int)(fm.stringWidth(langBundle.getString("FBS_Drabeza_Analog")) / 2.);
        // The title baseline is one font height below the top of the inner area, less 2 pixels,
        // placing it just under the title bar.
        textPos_y = y0 + fm.getHeight() - 2;
        g.drawString(langBundle.getString("FBS_Drabeza_Analog"), textPos_x, textPos_y);
    }

    @Override
    public void closePlotter() {
    }    
    
    @Override
    public void pressedMouseDetailObject(java.awt.event.MouseEvent evt) {        
    }
    
    
    @Override
    public void releasedMouseDetailObject(java.awt.event.MouseEvent evt) {        
    }
    

    @Override
    public void clickMouseDetailObject( java.awt.event.MouseEvent evt )
    {
        // Only a left-button double-click opens the rename dialog; every other click is ignored.
        if( evt.getButton() == MouseEvent.BUTTON1 && ( evt.getClickCount() == 2 ) )
        {
        // offset
        int pos_x = (int)(evt.getX() / getScaleFactor());
        int pos_y = (int)(evt.getY() / getScaleFactor());
        
        // check signal
        for(int i=0; i < rec_sig.size(); i++)
        {
            if(rec_sig.get(i).contains(pos_x, pos_y))
            {
                // The dialog opens at the mouse pointer's screen position, not centered like the
                // configuration dialog.
                signal_dialog.setLocation(MouseInfo.getPointerInfo().getLocation().x, MouseInfo.getPointerInfo().getLocation().y);
                signal_dialog.set_signal(input_value.get(i).getName());

                int hash_code = this.signal_dialog.hash();

                signal_dialog.pack();
                signal_dialog.setVisible(true);

                //
                // ***Wenn der Dialog per OK geschlossen wurde ==> Werte übernehmen***
                //
                if(signal_dialog.get_dialog_closed_by_okay())
                {
                    // An empty name is replaced with the localized placeholder before it is
                    // stored, so a channel name is never left empty after OK.
                    if(signal_dialog.get_signal().isEmpty())
                    {
                        signal_dialog.set_signal(langBundle.getString("FBS_Drabeza_NN"));
                    }

                    // The input and the output of the same channel always get the same name.
                    input_value.get(i).setName(signal_dialog.get_signal());
                    output_value.get(i).setName(signal_dialog.get_signal());

                    ((Panel)this.getParent()).setLoadMode();
                    this.getParent().updateUI();

                    // ob eine änderungen durchgeführt wurden
                    if(hash_code != signal_dialog.hash())
                    {
                        this.setConfChange();
                    }
                }
            }
        }
       }  
    }
    
    @Override
    public void draggMouseDetailObject(java.awt.event.MouseEvent evt) {        
    }
    
    
    @Override
    public void mouseWheelMovedDetailObject(java.awt.event.MouseWheelEvent evt) {        
    }

       
    @Override
    public void exitedMouseDetailObject(java.awt.event.MouseEvent evt) {        
    }


    @Override
    public void keyTypedDetailObject(java.awt.event.KeyEvent evt) {        
    }


    @Override
    public void keyPressedDetailObject(java.awt.event.KeyEvent evt) {        
    }


    @Override
    public void keyReleasedDetailObject(java.awt.event.KeyEvent evt) {        
    }
    
    @Override
    public void setAllParameterAsXml(Element eElement) {

       // The id and name are read first because the Values below take this name as their device.
       setId(eElement.getAttribute("id"));
       setName(xml_tool.XMLElementToString(eElement, "name"));

       // laden des neuzustellenen konfigs
       anzahl_eingaenge = Integer.parseInt(eElement.getElementsByTagName("number_of_inputs").item(0).getChildNodes().item(0).getNodeValue());
       setNumberOfInputs(anzahl_eingaenge);
       setNumberOfOutputs(anzahl_eingaenge);
    
       setHeight(this.calc_height(this.getNumberOfInput(), this.getNumberOfOutput()));
       
       for(int i=0; i < anzahl_eingaenge; i++)
        setNameOfInputs(i, "");

       for(int i=0; i < anzahl_eingaenge; i++)
        setNameOfOutputs(i, "");
       
       setPosition(Integer.valueOf(eElement.getElementsByTagName("pos_x").item(0).getChildNodes().item(0).getNodeValue()),
                    Integer.valueOf(eElement.getElementsByTagName("pos_y").item(0).getChildNodes().item(0).getNodeValue()));
       
       // outputs
       Element node_outputs = (Element) eElement.getElementsByTagName("outputs").item(0);
       NodeList outputlist = node_outputs.getChildNodes();
       Element outputelement = (Element) outputlist.item(0);

       // inputs
       Element node_inputs = (Element) eElement.getElementsByTagName("inputs").item(0);
       // The code reads input i from child node i, so each child node of the inputs element must
       // be an input element, in channel order.
       NodeList inputlist = node_inputs.getChildNodes();

       // Both lists are cleared and rebuilt only from the input entries; each output gets the same
       // signal, range and unit as its input.
       input_value.clear();
       output_value.clear();
       
       for(int i=0; i < anzahl_eingaenge ; i++)
       {
           Element inputelement = (Element) inputlist.item(i);

           Value v1 = new Value();
           v1.setDev(this.getName());
           v1.setName(xml_tool.XMLElementToString(inputelement, "signal"));
           v1.setMin(Double.valueOf(inputelement.getElementsByTagName("min").item(0).getChildNodes().item(0).getNodeValue()));
           v1.setMax(Double.valueOf(inputelement.getElementsByTagName("max").item(0).getChildNodes().item(0).getNodeValue()));
           // The unit is read from each channel's own input element; the output mirrors it.
           v1.setUnit(xml_tool.XMLElementToString(inputelement, "unit"));
           v1.setValue(0.0);
           v1.setAnalog();
           // Only the exact text "true" makes the channel digitally negative; any other text makes
           // it positive.
           if(inputelement.getElementsByTagName("negative").item(0).getChildNodes().item(0).getNodeValue().compareTo("true") == 0)
            v1.setDigitalNegative();
           else
            v1.setDigitalPositive();
           input_value.add(v1);
           
           Value v2 = new Value();
           v2.setDev(this.getName());
           v2.setName(xml_tool.XMLElementToString(inputelement, "signal"));
           v2.setMin(Double.valueOf(inputelement.getElementsByTagName("min").item(0).getChildNodes().item(0).getNodeValue()));
           v2.setMax(Double.valueOf(inputelement.getElementsByTagName("max").item(0).getChildNodes().item(0).getNodeValue()));
           v2.setUnit(xml_tool.XMLElementToString(inputelement, "unit"));
           v2.setValue(0.0);
           v2.setAnalog();
           if(inputelement.getElementsByTagName("negative").item(0).getChildNodes().item(0).getNodeValue().compareTo("true") == 0)
            v2.setDigitalNegative();
           else
            v2.setDigitalPositive();
           output_value.add(v2);
       }
    }

    @Override
    public void getAllParameterAsXml(org.w3c.dom.Document xml_doc, org.w3c.dom.Element xml_data)
    {
        // Element control festlegen
        org.w3c.dom.Element control = xml_doc.createElement("control");
        xml_data.appendChild(control);

        Attr attr_type = xml_doc.createAttribute("type");
        attr_type.setValue(this.getType());
        control.setAttributeNode(attr_type);

        Attr attr_id = xml_doc.createAttribute("id");
        attr_id.setValue(this.getId());
        control.setAttributeNode(attr_id);

        org.w3c.dom.Element name = xml_doc.createElement("name");
        name.appendChild(xml_doc.createTextNode(this.getName()));
        control.appendChild(name);

        org.w3c.dom.Element anz_inputs = xml_doc.createElement("number_of_inputs");
        anz_inputs.appendChild(xml_doc.createTextNode(Integer.toString(anzahl_eingaenge)));
        control.appendChild(anz_inputs);

        org.w3c.dom.Element pos_x = xml_doc.createElement("pos_x");
        pos_x.appendChild(xml_doc.createTextNode(String.valueOf(this.getPosX())));
        control.appendChild(pos_x);

        org.w3c.dom.Element pos_y = xml_doc.createElement("pos_y");
        pos_y.appendChild(xml_doc.createTextNode(String.valueOf(this.getPosY())));
        control.appendChild(pos_y);

        org.w3c.dom.Element inputs = xml_doc.createElement("inputs");
        control.appendChild(inputs);

        for(int i=0; i < anzahl_eingaenge; i++ )
        {
            org.w3c.dom.Element input = xml_doc.createElement("input");
            inputs.appendChild(input);

            Attr input_id = xml_doc.createAttribute("id");
            input_id.setValue(String.valueOf(i));
            input.setAttributeNode(input_id);

            org.w3c.dom.Element input_name = xml_doc.createElement("signal");
            input_name.appendChild(xml_doc.createTextNode(input_value.get(i).getName()));
            input.appendChild(input_name);

            org.w3c.dom.Element input_max = xml_doc.createElement("max");
            input_max.appendChild(xml_doc.createTextNode(String.valueOf(input_value.get(i).getMax())));
            input.appendChild(input_max);

            org.w3c.dom.Element input_min = xml_doc.createElement("min");
            input_min.appendChild(xml_doc.createTextNode(String.valueOf(input_value.get(i).getMin())));
            input.appendChild(input_min);

            org.w3c.dom.Element input_unit = xml_doc.createElement("unit");
            input_unit.appendChild(xml_doc.createTextNode(String.valueOf(input_value.get(i).getUnit())));
            input.appendChild(input_unit);

             org.w3c.dom.Element input_neg = xml_doc.createElement("negative");
             // The flag is written as the text "false" or "true"; on load only "true" is read back
             // as negative.
             if(input_value.get(i).getDigitalNegative() == false)
            input_neg.appendChild(xml_doc.createTextNode("false"));
            else
            input_neg.appendChild(xml_doc.createTextNode("true"));
            input.appendChild(input_neg);
        }

        org.w3c.dom.Element outputs = xml_doc.createElement("outputs");
        control.appendChild(outputs);

        // The output entries use the same layout as the input entries. setAllParameterAsXml
        // rebuilds the outputs from the input entries instead.
        for(int i=0; i < anzahl_eingaenge; i++)
        {
            org.w3c.dom.Element output = xml_doc.createElement("output");
            outputs.appendChild(output);

            Attr output_id = xml_doc.createAttribute("id");
            output_id.setValue(String.valueOf(i));
            output.setAttributeNode(output_id);

            org.w3c.dom.Element output_name = xml_doc.createElement("signal");
            output_name.appendChild(xml_doc.createTextNode(output_value.get(i).getName()));
            output.appendChild(output_name);

            org.w3c.dom.Element output_max = xml_doc.createElement("max");
            output_max.appendChild(xml_doc.createTextNode(String.valueOf(output_value.get(i).getMax())));
            output.appendChild(output_max);

            org.w3c.dom.Element output_min = xml_doc.createElement("min");
            output_min.appendChild(xml_doc.createTextNode(String.valueOf(output_value.get(i).getMin())));
            output.appendChild(output_min);

            org.w3c.dom.Element output_unit = xml_doc.createElement("unit");
            output_unit.appendChild(xml_doc.createTextNode(String.valueOf(output_value.get(i).getUnit())));
            output.appendChild(output_unit);

            org.w3c.dom.Element output_neg = xml_doc.createElement("negative");
            if(output_value.get(i).getDigitalNegative() == false)
            output_neg.appendChild(xml_doc.createTextNode("false"));
            else
            output_neg.appendChild(xml_doc.createTextNode("true"));
            output.appendChild(output_neg);
        }
    }
}
