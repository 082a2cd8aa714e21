/*
 * Models a NOR gate block on a Panel with a configurable number of digital inputs (two by default)
 * and one digital output, all held as Values on a 0 to 5 V scale. Inputs arrive through setValue.
 * getValue runs calcControl, which counts the inputs that are both wired on the parent Panel and
 * active after optional negation, drives the output to 0.0 or 5.0, and asks the Panel to reset its
 * desktop when the output flips. The configuration dialog and a double click on an input pin
 * change the input count and the negation flags, and drawDetailObject renders pins, negation dots
 * and the symbol from that same input list. setAllParameterAsXml and getAllParameterAsXml read and
 * write the same control element layout, so a saved block reloads with its inputs, negations,
 * output range and position.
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

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import utilities.xml_tool;

public class nor extends Control {

     // interne Datenstrukturen
    
     List<Value> input_value = new ArrayList<Value>();
     /**
      * Single output signal; calcControl only ever writes 0.0 or 5.0 into it, and getValue returns
      * this same object whatever output number is asked for.
      */
     private Value output_value;
     
     
     /**
      * The same dialog instance is reused on every configurateElement call rather than built per
      * opening.
      */
     private final nor_config config_dialog;
     
     // interne Variablen
     private int anzahl_eingaenge;
     /**
      * Horizontal length in pixels of every pin stub; pin drawing, the inset of the body rectangle
      * and the input mouse hit box all use it, so changing it moves all three together.
      */
     private final int pin_breite = 10;

    /**
     * Liefer die Componentenkennung des Objektes zurück.
     *
     *
     */     
    @Override
    public String getType(){
        // Type key written as the "type" attribute of the saved control element by
        // getAllParameterAsXml.
        return "logik.nor";
    }

    /**
     * Liefert die Componentenkategorie dieses Obejkts zurück.
     *
     *
     */
    @Override
    public int getCategory(){
        return 0;
    }

    @Override
    public boolean isCopyAble(){
        return true;
    }

    @Override
    public void resetValue(int input_number){

        // Indices outside the current input list are ignored silently, so a stale index after the
        // input count shrinks has no effect.
        if (input_number >= 0 && input_number < input_value.size()) {

            Value input = input_value.get(input_number);

            input.setDigital();
            input.setUnit("V");
            input.setMin(0.0);
            input.setMax(5.0);
            input.setValue(0.0);

        }

    }
 
 //---------------------------------------------------------------------------
 // Dieser Konstruktor legt die Beschreibung des Observers fest.
 // Grafische Elemente gibt es in dem Sinne nicht. Es wird nur eine
 // Datenstruktur mit der Belegung der Observerkonfiguration erstellt.
 //---------------------------------------------------------------------------
    public nor(final OCConfig ocConfig) {

        super(ocConfig);
        config_dialog = new nor_config(null, true, ocConfig);
        initControl();

    }

    private void initControl() {

        setName(langBundle.getString("FBS_LOGIK_NOR_Titel"));  // Observer-Name
        
        // interne Variablen
        anzahl_eingaenge = 2;
        // The base-class input count and the size of input_value must stay equal, because
        // calcControl, drawing and XML export index input_value from 0 up to anzahl_eingaenge.
        setNumberOfInputs(anzahl_eingaenge);
        setNumberOfOutputs(1);
        
        Value value;
        
        value = new Value();
        value.setDev(getName());
        value.setUnit("V");
        value.setName("I1");
        value.setMin(0.0);
        value.setMax(5.0);
        value.setValue(0.0);
        value.setDigital();
        input_value.add(value);
        setNameOfInputs(0,"");
        
        value = new Value();
        value.setDev(getName());
        value.setUnit("V");
        value.setName("I2");
        value.setMin(0.0);
        value.setMax(5.0);
        value.setValue(0.0);
        value.setDigital();
        input_value.add(value);  
        setNameOfInputs(1,"");
                
        output_value = new Value();
        output_value.setDev(getName());
        output_value.setUnit("V");
        output_value.setName("O");
        output_value.setMin(0.0);
        output_value.setMax(5.0);
        output_value.setValue(0.0);
        output_value.setDigital();
        setNameOfOutputs(0, "");  
        
        // Height is derived from the pin counts, so it has to be recomputed whenever the input
        // count changes, as setAllParameterAsXml and configurateElement also do.
        setHeight(calc_height(getNumberOfInput(), getNumberOfOutput()));

    }
    
    @Override
    public Value getObserverValueDetail(int in, int out){
        
        // Exactly one of in and out must be non-negative; with both set the result is null. For
        // example (-1, 0) yields output_value, (1, -1) yields input I2, and (-1, -1) yields null.
        if (in >= 0 && out >= 0){
            
            return null;
            
        } else {
            
            if (out == 0){
                return output_value;
            }
            
            if(in >= 0 && in < input_value.size()){
                return input_value.get(in);
            }
        }
        
        return null;

    }
 
    @Override
    public void setAllParameterAsXml(final Element eElement){
 
        // ID
        setId(eElement.getAttribute("id"));

        // Observer Name
        setName(xml_tool.XMLElementToString(eElement, "name"));

        // Anzahl der Eingaenge
        anzahl_eingaenge = Integer.parseInt(eElement.getElementsByTagName("number_of_inputs").item(0).getChildNodes().item(0).getNodeValue());
        // The count read here also drives the later loop, which expects that many input elements
        // under the inputs element.
        setNumberOfInputs(anzahl_eingaenge);
        setHeight(calc_height(getNumberOfInput(), getNumberOfOutput()));
        for(int i = 0; i < anzahl_eingaenge; i++){
            setNameOfInputs(i,"");
        }
        
        output_value.setDev(getName());
        
        // pos_x
        setPosition(Integer.valueOf(eElement.getElementsByTagName("pos_x").item(0).getChildNodes().item(0).getNodeValue()), Integer.valueOf(eElement.getElementsByTagName("pos_y").item(0).getChildNodes().item(0).getNodeValue()));
 
        // Outputs
        Element eOutputs = (Element)eElement.getElementsByTagName("outputs").item(0);
        NodeList nOutputList = eOutputs.getChildNodes();
        
        // Only the first child node of outputs is read, and it is cast straight to Element, so it
        // must be the output element itself.
        Element eOutputElement = (Element)nOutputList.item(0);
        
        // Output Name
        output_value.setName(xml_tool.XMLElementToString(eOutputElement, "signal"));
        
        // Output Max
        output_value.setMin(Double.valueOf(eOutputElement.getElementsByTagName("min").item(0).getChildNodes().item(0).getNodeValue()));
        output_value.setMax(Double.valueOf(eOutputElement.getElementsByTagName("max").item(0).getChildNodes().item(0).getNodeValue()));

        // Output Unit
        if (eOutputElement.getElementsByTagName("unit").item(0).getChildNodes().getLength() > 0){
           output_value.setUnit(xml_tool.XMLElementToString(eOutputElement, "unit"));
        } else {
           output_value.setUnit("");
        }
 
        // Inputs
        Element eInputs = (Element)eElement.getElementsByTagName("inputs").item(0);
        NodeList nInputList = eInputs.getChildNodes();
        // Existing inputs are discarded and rebuilt; live values restart at 0.0 and only signal
        // name, range, unit and negation come from the file.
        input_value.clear();
        
        for(int i = 0; i < anzahl_eingaenge; i++){
            
            // The i-th child node of inputs is cast to Element, so inputs must hold exactly the
            // input elements in order, with no text nodes between them.
            Element eInputElement = (Element)nInputList.item(i);
                  
            Value value = new Value();

            value.setDev(getName());
            value.setName(xml_tool.XMLElementToString(eInputElement, "signal"));
            value.setMin(Double.valueOf(eInputElement.getElementsByTagName("min").item(0).getChildNodes().item(0).getNodeValue()));
            value.setMax(Double.valueOf(eInputElement.getElementsByTagName("max").item(0).getChildNodes().item(0).getNodeValue()));
            if (eInputElement.getElementsByTagName("unit").item(0).getChildNodes().getLength() > 0){
                value.setUnit(xml_tool.XMLElementToString(eInputElement, "unit"));
             } else {
                value.setUnit("");
             }
            value.setValue(0.0);
            value.setDigital();
            // Only the exact text "true" marks an input as negated; any other text gives a
            // positive input.
            if (eInputElement.getElementsByTagName("negative").item(0).getChildNodes().item(0).getNodeValue().compareTo("true") == 0){
                value.setDigitalNegative();
            } else {
                value.setDigitalPositive();
            }
           
            input_value.add(value);
          
        }

  }
 
 /*******************************************************************************************
  * gibt Observerinformation für das Speichern eines Projektes als XML weiter
  *******************************************************************************************/
 @Override
 public void getAllParameterAsXml(final Document xml_doc, final Element xml_data){

  // fügt ein leres Element "control" zu xml_data hinzu
   Element control = xml_doc.createElement("control");
   xml_data.appendChild(control);

   // Attribute des Elements "control"

    Attr attr_type = xml_doc.createAttribute("type");
    attr_type.setValue(getType());
    control.setAttributeNode(attr_type);

    Attr attr_id = xml_doc.createAttribute("id");
    attr_id.setValue(getId());
    control.setAttributeNode(attr_id);

    Element name = xml_doc.createElement("name");
    name.appendChild(xml_doc.createTextNode(getName()));
    control.appendChild(name);

    Element anz_inputs = xml_doc.createElement("number_of_inputs");
    // Written from anzahl_eingaenge so that setAllParameterAsXml can size its input loop on
    // reload.
    anz_inputs.appendChild(xml_doc.createTextNode(Integer.toString(anzahl_eingaenge)));
    control.appendChild(anz_inputs);

    Element pos_x = xml_doc.createElement("pos_x");
    pos_x.appendChild(xml_doc.createTextNode(String.valueOf(getPosX())));
    control.appendChild(pos_x);

    Element pos_y = xml_doc.createElement("pos_y");
    pos_y.appendChild(xml_doc.createTextNode(String.valueOf(getPosY())));
    control.appendChild(pos_y);

   // inputs

    Element inputs = xml_doc.createElement("inputs");
    control.appendChild(inputs);

    for(int i = 0; i < anzahl_eingaenge; i++){

       Element input = xml_doc.createElement("input");
       inputs.appendChild(input);

        Attr input_id = xml_doc.createAttribute("id");
        input_id.setValue(String.valueOf(i));
        input.setAttributeNode(input_id);

        Element input_name = xml_doc.createElement("signal");
        input_name.appendChild(xml_doc.createTextNode(input_value.get(i).getName()));
        input.appendChild(input_name);

        Element input_max = xml_doc.createElement("max");
        input_max.appendChild(xml_doc.createTextNode(String.valueOf(input_value.get(i).getMax())));
        input.appendChild(input_max);

        Element input_min = xml_doc.createElement("min");
        input_min.appendChild(xml_doc.createTextNode(String.valueOf(input_value.get(i).getMin())));
        input.appendChild(input_min);

        Element input_unit = xml_doc.createElement("unit");
        input_unit.appendChild(xml_doc.createTextNode(String.valueOf(input_value.get(i).getUnit())));
        input.appendChild(input_unit);

        Element input_neg = xml_doc.createElement("negative");
        // Written as "true" or "false", matching the exact comparison with "true" on load.
        if (input_value.get(i).getDigitalNegative() == false){
           input_neg.appendChild(xml_doc.createTextNode("false"));
        } else {
           input_neg.appendChild(xml_doc.createTextNode("true"));
        }
        input.appendChild(input_neg);

    }

   // output

    Element outputs = xml_doc.createElement("outputs");
    control.appendChild(outputs);

    // A single output element with id 0 is written, matching the one output that
    // setAllParameterAsXml reads; no negative element is written for it.
    Element output = xml_doc.createElement("output");
    outputs.appendChild(output);

    Attr output_id = xml_doc.createAttribute("id");
    output_id.setValue("0");
    output.setAttributeNode(output_id);

    Element output_name = xml_doc.createElement("signal");
    // getValue runs calcControl first, so saving also recomputes the output from current inputs
    // and Panel connections and can trigger resetDesktop.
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

};  

 /**************************************************************************
  * Ermittelt aktuelle Daten des Observers
  **************************************************************************/  
   @Override
   public Value getValue(int output_number){

    // The output is recomputed on each read rather than when an input changes; output_number is
    // not checked.
    calcControl();
    
    return output_value;    

  };
 
  /**************************************************************************
  * Setzt aktuelle Daten des Observers
  **************************************************************************/  
  @Override
  public void setValue(int input_number, Value value){
      
    if (input_number >= 0 && input_number < input_value.size()) {
        // Only the numeric value is copied; the stored input keeps its own name, range, unit and
        // negation flag.
        input_value.get(input_number).setValue(value.getValue());
    }

  };

   /**
    * Evaluates NOR over the wired inputs only: the output goes low if at least one wired input is
    * active and high otherwise. getParent() must be a Panel here.
    */
   @Override
   public void calcControl(){
    
    int count = 0;
    Value temp_value;
    boolean total_unconected = true;
    boolean non_connected = true;
    Connect temp_connection;
     
    // For each input the whole connection list is scanned; the input counts as wired if either end
    // of any connection carries this control's id hash and that input index, so each evaluation
    // costs inputs times connections.
    for (int i = 0; i < anzahl_eingaenge; i++){
      non_connected = true;
      for (int j = 0; j < ((Panel) getParent()).getConnectList().size(); j++){
          temp_connection = ((Panel) getParent()).getConnectList().get(j);
          if (temp_connection.get_head_a_id_hash() == getId_hash()){
            if (temp_connection.get_head_a_input() == i){
                non_connected = false;
            }
          }
          if (temp_connection.get_head_b_id_hash() == getId_hash()){
            if (temp_connection.get_head_b_input() == i){
                non_connected = false;
            }
          }
      }
      // Unwired inputs are ignored entirely, whatever value they hold.
      if (non_connected == false){
          temp_value = input_value.get(i);
          // Above 2.4 counts as high and below 0.8 as low, so a value between them is active for
          // neither polarity: 5.0 on a positive input adds one, 0.0 on a negated input adds one,
          // and 1.5 adds nothing either way.
          if (((temp_value.getValue() > 2.4) && (temp_value.getDigitalNegative() == false))){
            count++;
          }
          if ((temp_value.getValue() < 0.8) && temp_value.getDigitalNegative() == true){
            count ++;
          }
          total_unconected = false;
      }
    }
    // With no wired inputs the count is zero, so the output goes high.
    if (total_unconected == true){
      count = 0;
    }
    // Worked case with two wired positive inputs: 0.0 and 5.0 give count 1 and output 0.0, while
    // 0.0 and 0.0 give count 0 and output 5.0.
    if (count >= 1){
      // resetDesktop runs only when the previous output lay on the other side of the threshold,
      // that is, when the output flips; since the output starts at 0.0, the first evaluation with
      // no active input also triggers it.
      if (output_value.getValue() > 2.4){
          ((Panel) getParent()).resetDesktop();
      }
      output_value.setValue(0.0);
    } else {
      if (output_value.getValue() < 0.8){
          ((Panel) getParent()).resetDesktop();
      } 
      output_value.setValue(5.0);
    }

   }
 
   /**
    * Konfiguriert die Controleinheit
    *
    *
    */
    @Override
    public void configurateElement(final ActionEvent e) {
        
        // Centers the dialog over the parent's parent component on screen.
        config_dialog.setLocation(
                getParent().getParent().getLocationOnScreen().x + (getParent().getParent().getWidth()/2) - (config_dialog.getWidth()/2), 
                getParent().getParent().getLocationOnScreen().y + (getParent().getParent().getHeight()/2) - (config_dialog.getHeight()/2));

        config_dialog.set_device(getName());
        config_dialog.set_numbers_of_inputs(anzahl_eingaenge);
        // The hash is taken before the dialog is shown and compared after it returns, so
        // setConfChange is called only when the dialog's hash differs.
        int hash_code = config_dialog.hash();
        config_dialog.setVisible(true);
        // Nothing changes unless the dialog reports being closed with okay.
        if (config_dialog.get_dialog_closed_by_okay()) {

            output_value.setDev(config_dialog.get_device());
            setName(config_dialog.get_device());
            anzahl_eingaenge = config_dialog.get_numbers_of_inputs();
            setNumberOfInputs(anzahl_eingaenge);
            
            // The old list is kept only so its negation flags can be copied into the new one.
            List<Value> temp_input_value = input_value;
            input_value = new ArrayList<Value>();
            
            for (int i = 0; i < anzahl_eingaenge; i++){
          
              Value value = new Value();
            
              value.setDev(config_dialog.get_device());
              value.setUnit("V");
              // New inputs are named I1 to In and reset to 0.0 V; earlier signal names, ranges and
              // units are not carried over.
              value.setName("I" + (i + 1));
              value.setMin(0.0);
              value.setMax(5.0);
              value.setValue(0.0);
              value.setDigital();
              
              // Negation is copied only for indices that existed before; going from 2 to 3 inputs
              // keeps the flags of I1 and I2, while I3 gets only setDigital.
              if (i < temp_input_value.size()){
                if (temp_input_value.get(i).getDigitalNegative()){
                  value.setDigitalNegative();
                }
                
                if (temp_input_value.get(i).getDigitalNegative() == false){
                  value.setDigitalPositive();
                }
              }
              
              input_value.add(value);
              setNameOfInputs(i, "");
              
            }
            
            setHeight(calc_height(getNumberOfInput(), getNumberOfOutput()));
            
            ((Panel) getParent()).setLoadMode();
            getParent().updateUI();
            
            if (hash_code != config_dialog.hash()){
              setConfChange();
            }

        }

    }
   
  /*******************************************************************************************
  * zeichnet das eigentliche grafische Symbol des Observers
  *******************************************************************************************/  
  public void drawDetailObject(final Graphics2D g) {

    // Sets the JVM-wide default locale on every repaint, not only for this drawing.
    Locale.setDefault(Locale.GERMANY);
    
    int fontSize = 8;

    // Inner drawing area inside the border and below the title. The body rectangle drawn later
    // spans from 10 pixels above the first input pin to 10 pixels below the last, so pins at y 40
    // and 60 give a height of 40.
    int x_top = getPosX() + getBorderWidth();
    int y_top = getPosY() + getFontTitleHeight() + getBorderWidth();
    int x_bottom = getPosX() + getWidth() - getBorderWidth();
    int y_bottom = getPosY() + getHeight() - getBorderWidth();
    int breite = x_bottom - x_top;
    int hoehe = y_bottom - y_top;
    
    // BEGIN - Variables
    BasicStroke stroke_line;
    Font font;  
    Font font_symbol;
    FontMetrics fm;
    // END - Varaiables    
        
    // Antialiasing einschalten
    g.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                       RenderingHints.VALUE_ANTIALIAS_ON);  

    // Font festlegen
    font = new Font(null, Font.PLAIN , fontSize);
    g.setFont(font);

    // Objekte mit stroke_line zeichnen
    stroke_line = new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER);
    g.setStroke(stroke_line);

    // Outputpin
    g.drawLine(x_top + breite - pin_breite, getConnectPinY(-1, 0), x_top + breite, getConnectPinY(-1,0));
    // The output dot is 7 by 7 pixels, starts 3 pixels above the pin line and sits at the inner
    // end of the output pin.
    g.fillOval(x_top + breite - pin_breite, getConnectPinY(-1,0) - 3, 7, 7);

    // Inputpins
    for(int i = 0; i < anzahl_eingaenge; i++){
        // getConnectPinY(i, -1) addresses input i, while getConnectPinY(-1, 0) addresses the
        // output pin.
        g.drawLine(x_top, getConnectPinY(i,-1), x_top + pin_breite, getConnectPinY(i,-1));
        if (input_value.get(i).getDigitalNegative()) {
           // A negated input gets a 7-pixel dot that ends at the body's left edge.
           g.fillOval(x_top + pin_breite - 7 , getConnectPinY(i,-1) - 3, 7, 7 );
        }
    }

    // Darstellungsrect
    g.drawRect(x_top + pin_breite, getConnectPinY(0,-1) - 10, breite - (pin_breite * 2), getConnectPinY(anzahl_eingaenge-1,-1) - getConnectPinY(0,-1) + 20);
    
    // Font für die Symbole
    font_symbol = new Font(null, Font.PLAIN , fontSize + 1); // symbolfont erstellen
    g.setFont(font_symbol); // symbolfont setzen
    // Metrics of the symbol font, used to center the label horizontally; its baseline sits 3
    // pixels below the output pin line.
    fm = g.getFontMetrics();

    // Or
    g.drawString("≥1", x_top + (breite/2) - fm.stringWidth("≥1")/2, getConnectPinY(-1, 0) + 3);

  }
  
  /**
   * Hit test in unscaled coordinates: true when x lies from x_top to x_top + pin_breite and y lies
   * within 4 pixels of the input's pin line, with both bounds inclusive.
   */
  private boolean is_mouse_over_input(final int input, final int mouse_x, final int mouse_y) {
    
    boolean flag = true;
        
    int x_top = getPosX() + getBorderWidth();
        
    if (mouse_x < x_top) {
        flag = false;
    }

    if (mouse_x > x_top + pin_breite) {
        flag = false;
    }
                
    if (mouse_y < getConnectPinY(input, -1) - 4) {
        flag = false;
    }
                
    if (mouse_y > getConnectPinY(input, -1) + 4) {
        flag = false;
    }
    
    return flag;
        
  }   
    
  public void closePlotter() {
  }

  @Override
  public void pressedMouseDetailObject(final MouseEvent evt) {
  }

  @Override
  public void releasedMouseDetailObject(final MouseEvent evt) {
  }

  @Override
  public void clickMouseDetailObject(final MouseEvent evt) {
       
    for (int i = 0; i < anzahl_eingaenge; i++) {
       // Event coordinates are divided by the scale factor to map them back to the unscaled
       // positions that getPosX and getConnectPinY use; at scale 2.0 a click at x 200 is tested as
       // 100.
       if (is_mouse_over_input(i, (int) (evt.getX() / getScaleFactor()), (int) (evt.getY() / getScaleFactor()))) {
           // Only a left double click toggles the input's negation; single clicks and other
           // buttons do nothing here.
           if (evt.getButton() == MouseEvent.BUTTON1 && evt.getClickCount() == 2) {
                if (input_value.get(i).getDigitalNegative() == false){
                  input_value.get(i).setDigitalNegative();
                } else {
                  input_value.get(i).setDigitalPositive();
                }
                // Marks the data as obsolete and repaints, so the negation dot appears or
                // disappears at once.
                setDataObsolete();
                getParent().updateUI();
           }
       }
    }
      
  }

  @Override
  public void draggMouseDetailObject(final MouseEvent evt) {
  }

  @Override
  public void mouseWheelMovedDetailObject(final MouseWheelEvent evt) {
  }

  @Override
  public void exitedMouseDetailObject(final MouseEvent evt) {
  }

  @Override
  public void keyTypedDetailObject(final KeyEvent evt) {
  }

  @Override
  public void keyPressedDetailObject(final KeyEvent evt) {
  }

  @Override
  public void keyReleasedDetailObject(final KeyEvent evt) {
  }
    
}
