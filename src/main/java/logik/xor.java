/*
 * A configurable multi-input XOR block for a graphical logic panel: its output goes high (5.0)
 * only when exactly one connected input is active. Input levels arrive through setValue and are
 * stored per pin; the result is computed lazily by calcControl each time getValue is called. Which
 * pins count is decided by looking up the parent Panel's connection list, so unconnected pins are
 * ignored. The input count and per-pin negation flags persist through the paired XML writer and
 * reader. They can be changed through the configuration dialog, and a double-click on an input pin
 * toggles its negation.
 */
package logik;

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

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import utilities.xml_tool;

public class xor extends Control{
    
    /** Quellen für die ankommenden Daten */
    List<Value> input_value = new ArrayList<Value>();
    
    /** ausgehende Daten des Funktionsblocks */
    private Value output_value;
    
    /** Konfigurationsdialogbox */
    private final logik.xor_config config_dialog;
    
    /**
     * Pin count that drives every loop in calcControl, drawing, click handling and XML output
     * instead of input_value.size(), so it must change together with input_value.
     */
    private int anzahl_eingaenge;

    /** Länge der Anschlusspins in Pixel */
    private final int pin_breite=10;
    
    /**
     * Written as the "type" attribute of the control element in getAllParameterAsXml.
     */
    public String getType() {
        return "logik.xor";
    }
    
    @Override
    public boolean isCopyAble() {
        return true;
    }
    
    @Override
    public int getCategory() {
        return 0;
    }
    
    /**
     * Indices outside the current pin range are ignored; a valid pin is set back to a digital 0–5
     * V signal at 0.
     */
    @Override
    public void resetValue(int input_number) {
      if ((input_number>=0)&&(input_number<input_value.size())) {
        Value temp_value=input_value.get(input_number);
        temp_value.setDigital();
        temp_value.setUnit("V");
        temp_value.setMin(0.0);
        temp_value.setMax(5);
        temp_value.setValue(0);
      }
    }
    
    /** Erzeugt einen neuen XOR-Funktionsblock */
    public xor(OCConfig ocConfig) {
        super(ocConfig);
        // The dialog is created once here and reused for every configuration of this block.
        config_dialog= new xor_config(null, true, ocConfig);
        initControl();
    }
    
    /**
     * Basis Initialisierung
     */
    private void initControl(){
        
        // The name is set before the Values are built because each Value copies getName() as its
        // device.
        setName(langBundle.getString("FBS_LOGIK_XOR_Titel"));
        
        //Eingänge und Ausgänge erzeugen
        
        anzahl_eingaenge=2;
        // Two default inputs, matching the two Values created below.
        setNumberOfInputs(anzahl_eingaenge);
        setNumberOfOutputs(1);
        
        //Input Daten erzeugen
        Value value;
        
        //Input Daten 1
        value = new Value();
        value.setDev(this.getName());
        value.setUnit("V");
        value.setName("I1");
        value.setMin(0);
        value.setMax(5);
        value.setValue(0.0);
        value.setDigital();
        input_value.add(value);
        setNameOfInputs(0,"");
        
        //Input Daten 2
        value = new Value();
        value.setDev(this.getName());
        value.setUnit("V");
        value.setName("I2");
        value.setMin(0);
        value.setMax(5);
        value.setValue(0.0);
        value.setDigital();
        input_value.add(value);
        setNameOfInputs(1,"");
        
        //Output Daten
        output_value=new Value();
        output_value.setDev(this.getName());
        output_value.setUnit("V");
        output_value.setName("O");
        output_value.setMin(0);
        output_value.setMax(5);
        output_value.setValue(0.0);
        output_value.setDigital();
        setNameOfOutputs(0,"");
        
        // Height depends on the pin counts, so it is recomputed after each change of
        // setNumberOfInputs.
        setHeight(calc_height(getNumberOfInput(),getNumberOfOutput()));
    }
    
    /**
     * 
     * @param in Input Pin Nummer (-1 für alle)
     * @param out Output Pin Nummer (-1 für alle)
     * 
     * @return Referenz auf das Value Objekt
     */
    public Value getObserverValueDetail(int in,int out) {
      // A request naming both an input and an output gets null; with two inputs, (-1,0) gives the
      // output, (1,-1) gives I2 and (5,-1) gives null.
      if ((in>=0)&&(out>=0))
          return null;
      
      //Digitales Ausgangsignal
      if (out==0)
          return output_value;
      
      //Digitalen Eingang liefern
      if ((in>=0)&&(in<input_value.size()))
          return input_value.get(in);

      return null;
    }
    
    
    /**
     * Setzte alle Parameter aus der XML Datei
     * 
     * @param eElement XML Element mit den Daten
     */
    public void setAllParameterAsXml(Element eElement) {
      // Rebuilds the block from a control element in the layout written by getAllParameterAsXml;
      // the saved pin count replaces the default two.
      setId(eElement.getAttribute("id"));
      setName(xml_tool.XMLElementToString(eElement, "name" ));
      anzahl_eingaenge=Integer.parseInt(eElement.getElementsByTagName("number_of_inputs").item(0).getChildNodes().item(0).getNodeValue());
      // The pin count is applied before naming pins and sizing, since both depend on it.
      setNumberOfInputs(anzahl_eingaenge);
      setHeight(calc_height(getNumberOfInput(),getNumberOfOutput()));
      for (int loop=0;loop<anzahl_eingaenge;loop++) {
        setNameOfInputs(loop,"");
      }
      
      // The output device follows the name just loaded from XML.
      output_value.setDev(this.getName());
      setPosition(Integer.valueOf(eElement.getElementsByTagName("pos_x").item(0).getChildNodes().item(0).getNodeValue()),
              Integer.valueOf(eElement.getElementsByTagName("pos_y").item(0).getChildNodes().item(0).getNodeValue()));
      
      //Lese Output Daten
      Element eOutputs= (Element)eElement.getElementsByTagName("outputs").item(0);
      NodeList nOutputList=eOutputs.getChildNodes();
      
      // The first child node of outputs is taken as the single output element.
      Element eOutputElement = (Element)nOutputList.item(0);
      output_value.setName(xml_tool.XMLElementToString(eOutputElement, "signal" ));
      output_value.setMin(Double.valueOf(eOutputElement.getElementsByTagName("min").item(0).getChildNodes().item(0).getNodeValue()));
      output_value.setMax(Double.valueOf(eOutputElement.getElementsByTagName("max").item(0).getChildNodes().item(0).getNodeValue()));
      if (eOutputElement.getElementsByTagName("unit").item(0).getChildNodes().getLength()>0)
        output_value.setUnit(xml_tool.XMLElementToString(eOutputElement, "unit" ));
      else
        output_value.setUnit("");

        //Lese Input Daten
      Element eInputs= (Element)eElement.getElementsByTagName("inputs").item(0);
      NodeList nInputList=eInputs.getChildNodes();
      
      // Inputs are rebuilt rather than updated, so the list ends with exactly the saved number of
      // pins.
      input_value.clear();
      Value temp_value;
      for (int loop=0; loop<anzahl_eingaenge;loop++) {
        // Input elements are matched by position under inputs, not by their id attribute.
        Element eInputElement = (Element)nInputList.item(loop);
        temp_value=new Value();
        temp_value.setDev(this.getName());

        temp_value.setName(xml_tool.XMLElementToString(eInputElement, "signal" ));
        temp_value.setMin(Double.valueOf(eInputElement.getElementsByTagName("min").item(0).getChildNodes().item(0).getNodeValue()));
        temp_value.setMax(Double.valueOf(eInputElement.getElementsByTagName("max").item(0).getChildNodes().item(0).getNodeValue()));
        if (eOutputElement.getElementsByTagName("unit").item(0).getChildNodes().getLength()>0)
          temp_value.setUnit(xml_tool.XMLElementToString(eOutputElement, "unit" ));
        else
          temp_value.setUnit("");

        temp_value.setValue(0.0);
        temp_value.setDigital();
        // Only the exact text "true" marks a pin negated; any other text makes it positive.
        if (eInputElement.getElementsByTagName("negative").item(0).getChildNodes().item(0).getNodeValue().compareTo("true")==0)
          temp_value.setDigitalNegative();
        else
          temp_value.setDigitalPositive();
        
        input_value.add(temp_value);
        
      }
    }
    
    /**
     * 
     * Hole alle Parameter als XML Kommando 
     * 
     * @param xml_doc    Referenz auf das Dokument
     * @param xml_data   Referenz auf Data
     */
    public void getAllParameterAsXml(org.w3c.dom.Document xml_doc,Element xml_data) {
        
      Element control;
      org.w3c.dom.Attr attr_type;
      org.w3c.dom.Attr attr_id;
      
      Element name;
      Element anz_inputs;
		
      Element pos_x;
      Element pos_y;
		
      Element inputs;
      Element input;
      org.w3c.dom.Attr input_id;
      Element input_name;
      Element input_max;
      Element input_min;
      Element input_unit;
      Element input_neg;
      Element outputs;
      Element output;

      org.w3c.dom.Attr output_id;
      Element output_name;
      Element output_max;
      Element output_min;
      Element output_unit;

      //control
      control = xml_doc.createElement("control");
      // Appends one control element with name, pin count, position, inputs and outputs; the reader
      // finds these by tag name.
      xml_data.appendChild(control);
      //control Attribute Liste
	attr_type = xml_doc.createAttribute("type"); 
        attr_type.setValue(this.getType());
        control.setAttributeNode(attr_type);
      attr_id = xml_doc.createAttribute("id"); 
        attr_id.setValue(this.getId()); 
        control.setAttributeNode(attr_id);
      
      //name
      name = xml_doc.createElement("name");
      name.appendChild(xml_doc.createTextNode(this.getName()));
      control.appendChild(name);

      //number of inputs
      anz_inputs = xml_doc.createElement("number_of_inputs");
      anz_inputs.appendChild(xml_doc.createTextNode(Integer.toString(anzahl_eingaenge)));
      control.appendChild(anz_inputs);

      pos_x = xml_doc.createElement("pos_x");
      pos_x.appendChild(xml_doc.createTextNode(String.valueOf(this.getPosX())));
      control.appendChild(pos_x);

      pos_y = xml_doc.createElement("pos_y");
      pos_y.appendChild(xml_doc.createTextNode(String.valueOf(this.getPosY())));
      control.appendChild(pos_y);

      //inputs
      inputs = xml_doc.createElement("inputs");
      control.appendChild(inputs);
      
      //Listet alle Inputs auf
      for ( int index=0;index<anzahl_eingaenge;index++) {
        //inputs->input
        input = xml_doc.createElement("input");
        inputs.appendChild(input);
        input_id = xml_doc.createAttribute("id"); 
          // The id attribute stores the pin index, matching the order in which the reader consumes
          // the input elements.
          input_id.setValue(String.valueOf(index)); 
          input.setAttributeNode(input_id);
        //inputs->input->signal
        input_name = xml_doc.createElement("signal");
        input_name.appendChild(xml_doc.createTextNode(input_value.get(index).getName()));
        input.appendChild(input_name);
        //inputs->input->max
        input_max = xml_doc.createElement("max");
        input_max.appendChild(xml_doc.createTextNode(String.valueOf(input_value.get(index).getMax())));
        input.appendChild(input_max);
        //inputs->input->min
        input_min = xml_doc.createElement("min");
        input_min.appendChild(xml_doc.createTextNode(String.valueOf(input_value.get(index).getMin())));
        input.appendChild(input_min);
        //inputs->input->unit
        input_unit = xml_doc.createElement("unit");
        input_unit.appendChild(xml_doc.createTextNode(String.valueOf(input_value.get(index).getUnit())));
        input.appendChild(input_unit);
        // Input negativ
        input_neg = xml_doc.createElement("negative");
        // Written as "false"/"true", the same text the reader compares against.
        if (input_value.get(index).getDigitalNegative()==false)
            input_neg.appendChild(xml_doc.createTextNode("false"));
        else
            input_neg.appendChild(xml_doc.createTextNode("true"));
        input.appendChild(input_neg);
      }

      //outputs
      outputs = xml_doc.createElement("outputs");
      control.appendChild(outputs);
      
      //outputs->ouput
      output = xml_doc.createElement("output");
      outputs.appendChild(output);
      output_id = xml_doc.createAttribute("id"); 
        output_id.setValue("0"); 
        output.setAttributeNode(output_id);
      //outputs->output->signal
      output_name = xml_doc.createElement("signal");
      // Reading through getValue(0) runs calcControl first, so saving also recomputes the output.
      output_name.appendChild(xml_doc.createTextNode(this.getValue(0).getName()));
      output.appendChild(output_name);
      //outputs->output->max
      output_max = xml_doc.createElement("max");
      output_max.appendChild(xml_doc.createTextNode(String.valueOf(this.getValue(0).getMax())));
      output.appendChild(output_max);
      //outputs->output->min
      output_min = xml_doc.createElement("min");
      output_min.appendChild(xml_doc.createTextNode(String.valueOf(this.getValue(0).getMin())));
      output.appendChild(output_min);
      //outputs->output->unit
      output_unit = xml_doc.createElement("unit");
      output_unit.appendChild(xml_doc.createTextNode(this.getValue(0).getUnit()));
      output.appendChild(output_unit);
      
    }
    
    
    /**
     * Übernahme der Daten an einem Output
     */
    public Value getValue(int output_number) {
      // output_number is ignored because there is one output; every read re-evaluates the inputs
      // first.
      calcControl();
      return output_value;
    }
    
    /**
     * Setze Daten am Input
     */
    public void setValue(int input_number, Value value) {
        // Only the numeric level is copied, so this pin keeps its own unit, range and negation;
        // out-of-range pins are ignored.
        if ((input_number>=0)&&(input_number<input_value.size()))
            input_value.get(input_number).setValue(value.getValue());
    }
    
    
    /**
     * Funktionsblock Kernfunktion: Ausgang ist High, wenn genau ein angeschlossener Eingang aktiv ist
     */
    public void calcControl() {
        
        // count holds how many connected inputs are active; the output is high only when it ends
        // at exactly 1.
        int count=0;
        double input_value_i_f;
        boolean total_unconnected=true;
        boolean non_connected;
        
        // For each pin the whole connection list is scanned, so the cost grows with pins times
        // connections.
        for (int loop_i=0;loop_i<anzahl_eingaenge;loop_i++) {
            //Prüfen ob der Input angeschlossen ist
            non_connected=true;

            //Alle Verbindungen durchgehen
            for(int loop=0;loop<((Panel)getParent()).getConnectList().size();loop++) {
                Connect temp_verbindung=((Panel)getParent()).getConnectList().get(loop);
                
                //Prüfen ob der Vorgänger angeschlossen ist
                if ((temp_verbindung.get_head_a_id_hash()==this.getId_hash())&&(temp_verbindung.get_head_a_input()==loop_i)) {
                    //Input gilt als an eine Quelle angeschlossen
                    non_connected=false;
                }
                
                if ((temp_verbindung.get_head_b_id_hash()==this.getId_hash())&&(temp_verbindung.get_head_b_input()==loop_i)) {
                    //Input gilt als an eine Quelle angeschlossen
                    non_connected=false;
                }
            } //for Verbindungen
            
            //Schalterzuständ liest nur aus, wenn vorhanden!!
            if (non_connected==false) {
                //Aktive Eingänge zählen
                input_value_i_f=input_value.get(loop_i).getValue();
                // A positive pin is active above 2.4 and a negated pin below 0.8; levels between
                // 0.8 and 2.4 count for neither. With I1=5.0 positive, I2=0.0 negated and I3
                // unconnected, count is 2 and the output is 0; with I2 at 5.0 instead, count is 1
                // and the output is 5.0.
                if ((input_value_i_f > 2.4)&&(input_value.get(loop_i).getDigitalNegative()==false)){
                    count++;
                }
                if ((input_value_i_f < 0.8)&&(input_value.get(loop_i).getDigitalNegative()==true)){
                    count++;
                }
                total_unconnected=false;
            }
        } //Inputs loop
        
        //Prüfen ob etwas angeschlossen ist
        if (total_unconnected)
            count=0;
        
        // resetDesktop is called only when the output actually flips between low and high, not
        // when it stays in the same state.
        if (count==1) {
            if (output_value.getValue() < 0.8)
                ((Panel)getParent()).resetDesktop();
            output_value.setValue(5.0);
        }
        else {
            if (output_value.getValue() > 2.4)
                ((Panel)getParent()).resetDesktop();
            output_value.setValue(0.0);
        }
    } //calcControl
      
    public void closePlotter() {
        //Kein Plotter vorhanden
    }

    
    /**
     * Dialogbox für die Übernahme der Daten
     * 
     * @param event Unbenutzt
     */
    public void configurateElement(ActionEvent event) {
        
        // Centers the dialog over the grandparent component in screen coordinates.
        config_dialog.setLocation(getParent().getParent().getLocationOnScreen().x+((getParent().getParent().getWidth()/2)-(config_dialog.getWidth()/2)),
                            getParent().getParent().getLocationOnScreen().y+((getParent().getParent().getHeight()/2)-(config_dialog.getHeight()/2)));
        
        //Übergebe Parameter an Dialog
        config_dialog.set_device(getName());
        config_dialog.set_numbers_of_inputs(anzahl_eingaenge);
        
        // The hash is taken before the dialog opens and compared afterwards to detect whether
        // anything was edited.
        int hash_code=config_dialog.hash();
        //Konfigurationsbox öffnen
        config_dialog.setVisible(true);
        
        // Results are read right after setVisible returns and applied only if the dialog was
        // confirmed.
        if (config_dialog.get_dialog_closed_by_okay()) {
            //Werte übernehmen
            output_value.setDev(config_dialog.get_device());
            setName(config_dialog.get_device());
    
            anzahl_eingaenge=config_dialog.get_numbers_of_inputs();
            setNumberOfInputs(anzahl_eingaenge);
            
            // The old list is kept only to carry negation flags over by index. Going from 2 to 4
            // pins keeps the flags of I1 and I2 while I3 and I4 start fresh; going from 4 to 2
            // drops the flags of I3 and I4.
            List<Value> temp_input_value=input_value;
            
            //Input Daten erzeugen
            Value value;
            input_value=new ArrayList<Value>();
            
            for (int loop=0;loop<anzahl_eingaenge;loop++) {
                //Input Daten übernehmen
                value = new Value();
                // Names, units, ranges and levels are reset to defaults (I1…In, 0–5 V, level 0)
                // for all pins, old or new.
                value.setDev(config_dialog.get_device());
                value.setUnit("V");
                value.setName("I" + (loop+1));
                value.setMin(0);
                value.setMax(5);
                value.setValue(0.0);
                value.setDigital();
                if (loop<temp_input_value.size()) {
                //Input daten übernehmen
                if (temp_input_value.get(loop).getDigitalNegative()==true)
                    value.setDigitalNegative();

                if (temp_input_value.get(loop).getDigitalNegative()==false)
                    value.setDigitalPositive();
                }
                input_value.add(value);
                setNameOfInputs(loop,"");
            }
            
            
            // Size and panel state are refreshed after the pin count changes so the new layout is
            // shown.
            setHeight(calc_height(getNumberOfInput(),getNumberOfOutput()));
            ((Panel)getParent()).setLoadMode();
            getParent().updateUI();
            
            if (hash_code!=config_dialog.hash()) {
                setConfChange();
            }
        }
    }
    
    
    /**
     * Funktionsblock Grafik darstellen
     * 
     * @param g Referenz auf die Zeichenfläche
     */
    public void drawDetailObject(Graphics2D g) {
        
        // This sets the default locale of the whole JVM, not only for this drawing, and does so on
        // every repaint.
        Locale.setDefault(Locale.GERMANY);

        // Corners of the drawable area inside the border and below the title bar.
        int x_top = (getPosX() + getBorderWidth());
        int y_top = (getPosY() + getFontTitleHeight() + getBorderWidth());

        int x_bottom = (getPosX() + getWidth() - getBorderWidth());
        int y_bottom = (getPosY() + getHeight() - getBorderWidth());
        
        int breite=x_bottom-x_top;
        int hoehe=y_bottom-y_top;
        
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
        Font font = new Font(null, Font.PLAIN, 8);
        g.setFont(font);

        //Verbindungslinien    
        BasicStroke stroke_line = new BasicStroke(1f,BasicStroke.CAP_BUTT,BasicStroke.JOIN_MITER);
        g.setStroke(stroke_line);

        // Output pin line of length pin_breite at the block's right edge, at the output pin's
        // height.
        g.drawLine(x_top+breite-pin_breite, getConnectPinY(-1,0), x_top+breite, getConnectPinY(-1,0));

        for (int loop=0;loop<anzahl_eingaenge;loop++) {
            g.drawLine(x_top, getConnectPinY(loop,-1), x_top+pin_breite, getConnectPinY(loop,-1));
            //Wenn der Input invertiert ist, Kreis darstellen
            if (input_value.get(loop).getDigitalNegative()==true)
                g.fillOval(x_top+pin_breite-7, getConnectPinY(loop,-1)-3, 7, 7);
        }
        // The body spans from pin_breite above the first pin to pin_breite below the last; with
        // pins at y=40 and y=60, it runs from 30 to 70.
        g.drawRect(x_top+pin_breite,getConnectPinY(0,-1)-pin_breite,breite-(2*pin_breite),
                getConnectPinY(anzahl_eingaenge-1,-1)-getConnectPinY(0,-1)+(2*pin_breite));

        Font font_symbol = new Font(null, Font.PLAIN, 9);
        g.setFont(font_symbol);
        FontMetrics fm = g.getFontMetrics();
        // The "=1" label is centered horizontally and placed on the output pin's height, shifted
        // down 3 px toward the baseline.
        g.drawString("=1", x_top+breite/2-fm.stringWidth("=1")/2,getConnectPinY(-1,0)+3);
    }
    
    /**
     * Prüft, ob die Maus über dem Anschlusspin des Inputs liegt
     */
    private boolean is_mouse_over_input(int input,int mouse_x,int mouse_y) {
        
        // The hit zone is the input pin line itself, x_top to x_top+pin_breite, and ±4 px around
        // the pin; a pin at y=50 accepts y from 46 to 54.
        int x_top = (getPosX() + getBorderWidth());
        
        if (mouse_x < x_top)
            return false;
        if (mouse_x > (x_top+pin_breite) )
            return false;
        
        if (mouse_y < (getConnectPinY(input,-1)-4))
            return false;
        if (mouse_y > (getConnectPinY(input,-1)+4) )
            return false;
        
        return true;
    }
    
    /**
     * Intentionally empty, like the other event handlers below; only clickMouseDetailObject reacts
     * to input.
     */
    public void pressedMouseDetailObject(MouseEvent evt) {
            //Nicht verwendet
    }
    
    public void releasedMouseDetailObject(MouseEvent evt) {
            //Nicht verwendet
    }
    
    /**
     * Doppelklick auf den Input, um einen Negator am Eingang zu setzen oder zu löschen
     * 
     * @param evt 
     */
    public void clickMouseDetailObject(MouseEvent evt) {
        for (int index=0; index<anzahl_eingaenge;index++) {
            // Event coordinates are divided by the scale factor to get panel coordinates before
            // the hit test.
            if (is_mouse_over_input(index,(int)(evt.getX()/getScaleFactor()),(int)(evt.getY()/getScaleFactor()))) {
                if (evt.getButton() == MouseEvent.BUTTON1) {
                    // Only a left-button double-click toggles the negation of the pin under the
                    // cursor.
                    if (evt.getClickCount()==2) {
                        if (input_value.get(index).getDigitalNegative()==false)
                            input_value.get(index).setDigitalNegative();
                        else
                            input_value.get(index).setDigitalPositive();
                        // Marks data as outdated and repaints so the negation circle appears or
                        // disappears.
                        setDataObsolete();
                        getParent().updateUI();
                     }
                }
            }
        }
    }
    
    public void draggMouseDetailObject(MouseEvent evt) {
            //Nicht verwendet
    }
    
    public void mouseWheelMovedDetailObject(MouseWheelEvent evt) {
            //Nicht verwendet
    }
    public void exitedMouseDetailObject(MouseEvent evt) {
            //Nicht verwendet
    }
     
    public void keyTypedDetailObject(KeyEvent evt) {
            //Nicht verwendet
    }
    
    public void keyPressedDetailObject(KeyEvent evt) {
            //Nicht verwendet
    }
    
    public void keyReleasedDetailObject(KeyEvent evt) {
            //Nicht verwendet
    }
}
