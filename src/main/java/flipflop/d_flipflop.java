/*
 * Models a D flip-flop block that reacts to the rising clock edge. It has a data input D (index
 * 0), a clock input C (index 1) and two outputs, Q (index 0) and !Q (index 1), all digital 0–5 V
 * values. The constructor builds default inputs and outputs, and setAllParameterAsXml rebuilds the
 * inputs, the Q output, the name and the position from the XML that getAllParameterAsXml writes.
 * calcControl reads only inputs that a connection on the parent Panel reaches and turns their
 * voltages into levels. On a low-to-high clock change it copies D to Q and its inverse to !Q, and
 * it keeps the clock level in c_prev between calls. drawDetailObject paints the symbol, and a
 * double left-click on an input pin toggles that input's negation.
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

public class d_flipflop extends Control{

  // Variablen ******************************************************************
// Eingänge
 List<Value> input_value = new ArrayList<Value>();;        
    
// Ausgänge 
 private Value output_value;
 /**
  * Holds !Q, which calcControl always sets to the inverse of output_value. Only Q is written by
  * getAllParameterAsXml and read back by setAllParameterAsXml, so !Q keeps the values set in
  * initControl.
  */
 private Value output_value2;
    
// Konfigurationsdialog    
 private final d_flipflop_config config_dialog;

 /**
  * Number of inputs, 2 after construction; setAllParameterAsXml overwrites it from
  * number_of_inputs. The loops in calcControl, drawDetailObject, the XML methods and the click
  * handler run up to it, so it must not exceed the size of input_value.
  */
 private int anzahl_eingaenge;
 
 /**
  * Length in pixels of each pin stub drawn at the left and right edges of the symbol.
  * is_mouse_over_input uses the same width as the clickable zone of an input.
  */
 private final int pin_breite = 10;
 
  /**
   * Clock level seen at the previous calcControl call; comparing it with the current level is how
   * a rising edge is detected, so it persists between calls and starts low.
   */
  private boolean c_prev = false;
    
          
// Methoden    *****************************************************************
 
    @Override
    public int getCategory(){
      return 0;
    }
        
    @Override
    public void resetValue(int input_number){
      // Indexes outside input_value are ignored. A valid input is set back to a digital 0–5 V
      // signal at 0 V; its name is not touched.
      if ((input_number >= 0) && (input_number < input_value.size())){
        Value input = input_value.get(input_number);
        input.setDigital();
        input.setUnit("V");
        input.setMin(0.0);
        input.setMax(5.0);
        input.setValue(0.0);
      }
    }
        
    @Override
    public String getType(){
      // Written as the type attribute of the control element by getAllParameterAsXml.
      return "flipflop.d_flipflop";
    }  
        
    @Override
    public boolean isCopyAble(){
      return true;
    }  
  
/**
 * Konstruktor
 */
    
    public d_flipflop(OCConfig ocConfig) {
      super(ocConfig);
      config_dialog = new d_flipflop_config(null, true, ocConfig);
      initControl();
    }
    
/**
 *  Inizialisiere Control-Element, Grundausstattung 
 */
      
    private void initControl(){
      // Name
      setName(langBundle.getString("FBS_FLIPFLOP_D_Titel"));
      
      // Anzahl Eingänge     
      anzahl_eingaenge = 2;
      // Counts are set before pins are named and before the height is computed, because
      // calc_height below reads getNumberOfInput and getNumberOfOutput.
      setNumberOfInputs(anzahl_eingaenge);
      
      // 2 Ausgänge fest vorgegeben
      setNumberOfOutputs(2);
      
      Value value;


      // veränderbarer Eingang Defaultwerte
      
      // D-Eingang
      value = new Value();
      // Each Value takes the block's current name as its device; setAllParameterAsXml sets it
      // again for the rebuilt inputs and for Q.
      value.setDev( getName() );
      value.setUnit( "V" );
      value.setName( "D" );
      value.setMin( 0.0 );
      value.setMax( 5.0 );
      value.setValue( 0.0 );
      value.setDigital();
      // Added first, so D is index 0, the index that calcControl maps to d and that
      // drawDetailObject labels D.
      input_value.add( value );
      // The pin name stays empty; drawDetailObject draws the D and C letters itself.
      setNameOfInputs(0,"");

      
      // Takt-Eingang
      value = new Value();
      value.setDev( getName() );
      value.setUnit( "V" );
      value.setName( "C" );
      value.setMin( 0.0 );
      value.setMax( 5.0 );
      value.setValue( 0.0 );
      value.setDigital();
      // Second entry, so C is index 1, which calcControl treats as the clock.
      input_value.add( value );
      setNameOfInputs(1,"");
   
      // Ausgangswert festlegen
      // Q-Ausgang
      output_value = new Value();
      output_value.setDev( getName() );
      output_value.setUnit( "V" );
      output_value.setName( "Q" );
      output_value.setMin( 0.0 );
      output_value.setMax( 5.0 );
      output_value.setValue( 0.0 );
      output_value.setDigital();
      setNameOfOutputs(0,"");
      
      // !Q-Ausgang
      output_value2 = new Value();
      output_value2.setDev( getName() );
      output_value2.setUnit( "V" );
      output_value2.setName( "!Q" );
      output_value2.setMin( 0.0 );
      output_value2.setMax( 5.0 );
      // !Q starts at 5 V, the inverse of Q's 0 V, so the pair is consistent before the first clock
      // edge.
      output_value2.setValue( 5.0 );
      output_value2.setDigital();
      setNameOfOutputs(1,"");
      
      // Startausgang auf "0"
      output_value.setValue(0.0);
      output_value2.setValue(5.0);
      
      // Größe des Symbols festlegen
      setHeight( calc_height(getNumberOfInput(), getNumberOfOutput()) );
    }
    
/**
 *  Gib Wert noch hinter Anzeigeobjekt zurück
 * 
 * @param in    Eingangsnummer 
 * @param out   Ausgangsnummer
 * @return      Wert
 */
    
    @Override
    public Value getObserverValueDetail(int in, int out) {
     //* gibt Wert zurück
     if ((in >= 0) && (out >= 0)){
       // A request that names both an input and an output gets null. Otherwise out 0 or 1 picks Q
       // or !Q before the input index is checked: (in -1, out 1) returns !Q, (in 1, out -1)
       // returns the C input, and any other pair returns null.
       return null;
     }
     if (out == 0) return output_value;
     else if (out == 1) return output_value2;
     
     else if ((in >= 0) && (in < input_value.size())){
       return input_value.get(in);
     }
     else{
      return null;
     }
    }
   
/**
 * Übernehme alle Daten von XML
 * 
 * @param eElement  XML-Daten
 */

    @Override
    public void setAllParameterAsXml(Element eElement){
      //* **************************************************************
      //* alle Parameter von XML auslesen und übernehmen
      //* **************************************************************
      

      // Name und ID
      setId(eElement.getAttribute("id"));
      // The name is set before any setDev call below, so the rebuilt values carry the loaded name.
      setName( xml_tool.XMLElementToString(eElement, "name") );

      // Anzahl Eingänge und Defaultwerte
      anzahl_eingaenge = Integer.parseInt(eElement.getElementsByTagName("number_of_inputs").item(0).getChildNodes().item(0).getNodeValue());
      // The count comes from the text of number_of_inputs; Integer.parseInt throws
      // NumberFormatException when that text is not a number.
      setNumberOfInputs(anzahl_eingaenge);
      
    for (int index = 0; index < anzahl_eingaenge; index++) {
      setNameOfInputs(index,"");
    }
     
     // Ausgang
     output_value.setDev( getName() );
     
      // Position auslesen und setzen
      setPosition( Integer.valueOf(eElement.getElementsByTagName("pos_x").item(0).getChildNodes().item(0).getNodeValue()),
                   Integer.valueOf(eElement.getElementsByTagName("pos_y").item(0).getChildNodes().item(0).getNodeValue()) );
      
      // Ausgang übernehmen
      Element eOutputs = (Element)eElement.getElementsByTagName("outputs").item(0);
      NodeList nOutputList = eOutputs.getChildNodes();
      // The first child node of outputs is taken as Q, and the cast needs that node to be an
      // element.
      Element eOutputElement = (Element)nOutputList.item(0);
      
      // Parameter des Ausgangs übernehmen
      output_value.setName(xml_tool.XMLElementToString( eOutputElement, "signal" ) );
      output_value.setMin( Double.valueOf(eOutputElement.getElementsByTagName("min").item(0).getChildNodes().item(0).getNodeValue()));
      output_value.setMax( Double.valueOf(eOutputElement.getElementsByTagName("max").item(0).getChildNodes().item(0).getNodeValue()));
      // An empty unit element has no child text node, so the length check maps it to an empty unit
      // instead of reading a node that is not there.
      if (eOutputElement.getElementsByTagName("unit").item(0).getChildNodes().getLength() > 0) {
        output_value.setUnit(xml_tool.XMLElementToString( eOutputElement, "unit" ));
      }
      else {
        output_value.setUnit( "");
      }
      
       
      /**
       * Logische Eingänge
       */  
      Element eInputs = (Element)eElement.getElementsByTagName("inputs").item(0);
      NodeList nInputList = eInputs.getChildNodes();
     
      // Liste löschen und neu aufbauen
      input_value.clear();
        
      // Parameter jedes Eingangs übernehmen
      for (int index = 0; index < anzahl_eingaenge; index++) {
        // Inputs are taken by their position among the child nodes, not by their id attribute.
        Element eInputElement = (Element)nInputList.item(index);
        Value value = new Value();
        value.setDev( getName() );
        value.setName(xml_tool.XMLElementToString( eInputElement, "signal" ) );
        value.setMin( Double.valueOf(eInputElement.getElementsByTagName("min").item(0).getChildNodes().item(0).getNodeValue()));
        value.setMax( Double.valueOf(eInputElement.getElementsByTagName("max").item(0).getChildNodes().item(0).getNodeValue()));
        if (eOutputElement.getElementsByTagName("unit").item(0).getChildNodes().getLength() > 0) {
          value.setUnit(xml_tool.XMLElementToString( eOutputElement, "unit" ));
        }
        else {
          value.setUnit( "");
        }
        value.setValue( 0.0 );
        value.setDigital();
        
        // Negierte Eingänge?
        if (eInputElement.getElementsByTagName("negative").item(0).getChildNodes().item(0).getNodeValue().
          compareTo("true") == 0) {
          value.setDigitalNegative();
        }
        else {
          value.setDigitalPositive();
        }
        
        input_value.add(value);
      }
    }
    
/**
 * Stelle alle Daten als XML-Datei zur Verfügung
 * 
 * @param xml_doc   gibt die Struktur zurück
 * @param xml_data  Element, in die die Struktur eingehängt wird
 */    
    
   @Override
   public void getAllParameterAsXml(Document xml_doc, Element xml_data){
    //* **************************************************************
    //* alle Parameter als XML-Datei zur Verfügung stellen
    //* **************************************************************    


     Element control = xml_doc.createElement("control");
     xml_data.appendChild(control);

     Attr attr_type = xml_doc.createAttribute("type");
     attr_type.setValue( getType() );
     control.setAttributeNode(attr_type);
      
     Attr attr_id = xml_doc.createAttribute("id");
     attr_id.setValue(getId());
     control.setAttributeNode(attr_id);

     Element name = xml_doc.createElement("name");
     name.appendChild(xml_doc.createTextNode( getName() ) );
     control.appendChild(name);
     
     // Written so that setAllParameterAsXml knows how many input elements to read back.
     Element anz_inputs = xml_doc.createElement("number_of_inputs");
     anz_inputs.appendChild(xml_doc.createTextNode( Integer.toString(anzahl_eingaenge)));
     control.appendChild(anz_inputs);
     
     Element pos_x = xml_doc.createElement("pos_x");
     pos_x.appendChild(xml_doc.createTextNode(String.valueOf( getPosX() )));
     control.appendChild(pos_x);
     
     Element pos_y = xml_doc.createElement("pos_y");
     pos_y.appendChild(xml_doc.createTextNode(String.valueOf( getPosY() )));
     control.appendChild(pos_y);
      
      // Eingänge
     Element inputs = xml_doc.createElement("inputs");
     control.appendChild(inputs);

      // Anzahl Eingänge
     for (int index = 0; index < anzahl_eingaenge; index++) {
       Element input = xml_doc.createElement("input");
       inputs.appendChild(input);

       Attr input_id = xml_doc.createAttribute("id");
       input_id.setValue( String.valueOf(index) );
       input.setAttributeNode(input_id);
       
       Element input_name = xml_doc.createElement("signal");
       input_name.appendChild(xml_doc.createTextNode( input_value.get(index).getName() ));
       input.appendChild(input_name);
       
       Element input_max = xml_doc.createElement("max");
       input_max.appendChild(xml_doc.createTextNode( String.valueOf(input_value.get(index).getMax())));
       input.appendChild(input_max);

       Element input_min = xml_doc.createElement("min");
       input_min.appendChild(xml_doc.createTextNode( String.valueOf(input_value.get(index).getMin())));
       input.appendChild(input_min);

       Element input_unit = xml_doc.createElement("unit");
       input_unit.appendChild(xml_doc.createTextNode( String.valueOf(input_value.get(index).getUnit())));
       input.appendChild(input_unit);

       Element input_neg = xml_doc.createElement("negative");
       // Stored as the text true or false, which matches the exact comparison in
       // setAllParameterAsXml.
       if (!input_value.get(index).getDigitalNegative()) {
         input_neg.appendChild(xml_doc.createTextNode( "false"));
       }
       else {
         input_neg.appendChild(xml_doc.createTextNode( "true"));
       }
       input.appendChild(input_neg);
      }
      
      // Ausgang (nur Q wird gespeichert)
      Element outputs = xml_doc.createElement("outputs");
      control.appendChild(outputs);
      
      // A single output element with id 0 is written from getValue(0), which is Q; !Q is not
      // stored.
      Element output = xml_doc.createElement("output");
      outputs.appendChild(output);
      
      Attr output_id = xml_doc.createAttribute("id");
      output_id.setValue("0");
      output.setAttributeNode(output_id);
      
      Element output_name = xml_doc.createElement("signal");
      output_name.appendChild(xml_doc.createTextNode( getValue(0).getName() ));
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
 * Gib Wert noch aus Funktionsblock zurück
 * 
 * @param output_number   Ausgangsnummer
 * @return                Wert
 */    
    
    @Override
    public Value getValue( int output_number){
      // Any number other than 1, including negative or out-of-range numbers, returns Q.
      if (output_number == 1) {
        return output_value2;
      }
      else {
        return output_value;
      }
    }
        
/**
 * Setze Wert in Funktionsblock
 * 
 * @param input_number  Eingangsnummer
 * @param value         zu setzender Wert
 */    
    
    @Override
    public void setValue(int input_number, Value value){
     // Only the numeric value is copied into the existing input, so its name, range, unit and
     // negation stay as set here. Out-of-range indexes are ignored.
     if ((input_number >= 0) && (input_number < input_value.size())){
       input_value.get(input_number).setValue(value.getValue());
     }
    }
      
/**
 * Berechnung - aktuelle Eingänge auswerten, eigene Ausgänge neu setzen
 */    
      
   @Override
   public void calcControl(){
    //* **************************************************************
    //* Berechne Werte aus                                           
    //* **************************************************************
     
     
      boolean is_true = true;
      boolean d = false;
      boolean c = false;
      
      // Alle Eingänge durchgehen
      for (int index = 0; index < anzahl_eingaenge; index++) {
        // An input counts as connected when some connection on the parent Panel has this block's
        // id hash at either end with that input index. Only connected inputs update d or c, so an
        // open pin stays false.
        boolean non_connected = true;
        
        // The connection list is scanned once per input, so the work grows with the number of
        // inputs times the number of connections.
        for (int connection_idx = 0; connection_idx < ((Panel)getParent()).getConnectList().size(); connection_idx++) {
          Connect connection = ((Panel)getParent()).getConnectList().get(connection_idx);
          
          if (connection.get_head_a_id_hash() == getId_hash() && 
              connection.get_head_a_input() == index) {
            non_connected = false;
          }
          if (connection.get_head_b_id_hash() == getId_hash() && 
              connection.get_head_b_input() == index) {
            non_connected = false;
          }            
        }
        
        // Nur verbundene Pins auswerten
        if (non_connected == false) {
            // Maps a voltage to a level: below 0.8 V is low and above 2.4 V is high, with negation
            // swapping the result. A value from 0.8 to 2.4 V leaves is_true at true. For example,
            // 0 V on a plain input gives false, 0 V on a negated input gives true, and 5 V on a
            // negated input gives false.
            is_true = true;
            if (input_value.get(index).getValue() < 0.8) {
              if (!input_value.get(index).getDigitalNegative()) {
                is_true = false;
              }
            }
            if (input_value.get(index).getValue() > 2.4) {
              if (input_value.get(index).getDigitalNegative()) {
                is_true = false;
              }
            }      
          
          // zuordnen
          if (index == 0) d = is_true;
          if (index == 1) c = is_true;
        }
      }
      
      // Wenn Clock L->H, dann D übernehmen
      if ((c == true) && (this.c_prev == false)) {
        if (d == false) {
          // resetDesktop on the parent Panel is called only when Q is about to change level; when
          // Q already matches D, the call is skipped.
          if (output_value.getValue() > 2.4) ((Panel)getParent()).resetDesktop();
          output_value.setValue(0.0);
          output_value2.setValue(5.0);
        }
        else {
          if (output_value.getValue() < 0.8) ((Panel)getParent()).resetDesktop();
          output_value.setValue(5.0);
          output_value2.setValue(0.0);
        }
        
      }

      // Abspeichern
      c_prev = c;
   }

   
/**
 * Wenn Konfigurationsdialog sich öffnen soll (evtl. neu zeichnen)
 */
      
   @Override
   public void configurateElement( ActionEvent evt){
      // Centres the dialog over the grandparent component, using the dialog's size from its pack;
      // getLocationOnScreen needs that component to be showing on screen.
      config_dialog.setLocation(getParent().getParent().getLocationOnScreen().x + getParent().getParent().getWidth() / 2 - config_dialog.getWidth() / 2,
                                getParent().getParent().getLocationOnScreen().y + getParent().getParent().getHeight() / 2 - config_dialog.getHeight() / 2);

      // für Vergleich auf Konfigurationsänderung
      config_dialog.set_device(this.getName());            
      // Hash of the name text before the dialog opens, compared after OK to find out whether the
      // name was edited.
      int hash_code = config_dialog.hash();
      
      // Konfigurationsdialog aufrufen
      config_dialog.setVisible(true);
      if(config_dialog.get_dialog_closed_by_okay()){
        
        // Geändertes übernehmen
        this.output_value.setDev(config_dialog.get_device());
        this.setName(config_dialog.get_device());
        
        // neu starten - sichere Variante
        ((Panel)this.getParent()).setLoadMode();
        this.getParent().updateUI();
        
        // Prüfe auf Konfigurationsänderung
        if (hash_code != config_dialog.hash()) {
          // Reached only after OK with a different text hash, so pressing OK without edits marks
          // no change.
          setConfChange();
        }
      }
   }
   
/**
 * Zeichne Funktionsblock ********************************
 * 
 * @param g Graphics-Element

 */    
    
   @Override
   public void drawDetailObject(Graphics2D g){
    //* **************************************************************
    //* "Detailobject" gehört zu "Control" und zeichnet den Inhalt des
    //* Funktions-Blocks aus.
    //* **************************************************************
 
    // Eingänge - Kreissymbol für Negation
      Locale.setDefault(Locale.GERMANY);  
   
      // Innerer Platz innerhalb des Kastens vorgeben
      int x_top = getPosX()+getBorderWidth();
      // The inner area starts below the title and inside the border; breite and hoehe are its
      // width and height.
      int y_top = getPosY()+getFontTitleHeight()+getBorderWidth();
      int x_bottom = getPosX()+getWidth()-getBorderWidth();
      int y_bottom = getPosY()+getHeight()-getBorderWidth();
      int breite = x_bottom - x_top;
      int hoehe = y_bottom - y_top;
   
     // Antialias ein
      g.setRenderingHint (RenderingHints.KEY_ANTIALIASING,
                          RenderingHints.VALUE_ANTIALIAS_ON);
      
      // Schriftart und Strichstärke
      Font font = new Font(null, Font.PLAIN, 8);
      g.setFont(font);

      BasicStroke stroke_line = new BasicStroke(1.0f,BasicStroke.CAP_BUTT,BasicStroke.JOIN_MITER);
      g.setStroke(stroke_line);
      
      // Schriftart im Symbol
      Font font_symbol = new Font(null, Font.PLAIN, 9);
      g.setFont(font_symbol);
      FontMetrics fm = g.getFontMetrics();
      
      // Ausgänge -------------------------------------------------------
      // Q
      g.drawLine(x_top + breite - pin_breite, getConnectPinY(-1, 0), x_top + breite, getConnectPinY(-1, 0));
      // ! Q
      g.drawLine(x_top + breite - pin_breite, getConnectPinY(-1, 1), x_top + breite, getConnectPinY(-1, 1));
      // Short bar above the second Q label, running from just left of the pin stub back over the
      // letter's width, marks that output as !Q.
      g.drawLine(x_top + breite - pin_breite - 4, getConnectPinY(-1, 1) - 5, x_top + breite - pin_breite - 2 - fm.stringWidth("Q"), getConnectPinY(-1, 1) - 5);
      
      // Beschriftung der Ausgänge
      // Q
      g.drawString("Q", x_top + breite - pin_breite - fm.stringWidth("Q") - 3, getConnectPinY(-1, 0) + fm.getHeight() / 2 - 2);
      // ! Q
      g.drawString("Q", x_top + breite - pin_breite - fm.stringWidth("Q") - 3, getConnectPinY(-1, 1) + fm.getHeight() / 2 - 2);
 
      for (int index = 0; index < anzahl_eingaenge; index++) {
        // ein Eingang
        g.drawLine(x_top, getConnectPinY(index, -1), x_top + pin_breite, getConnectPinY(index, -1));
        
        // Negation als Kreis
        if (input_value.get(index).getDigitalNegative()) {
          // A filled 7-pixel circle at the inner end of the pin marks a negated input;
          // clickMouseDetailObject toggles this flag.
          g.fillOval( x_top + pin_breite - 7, getConnectPinY(index, -1) - 3, 7, 7);
        }
        
        // Beschreibung D-Eingang
        if (index == 0) {
          g.drawString("D", x_top + pin_breite + 3, getConnectPinY(index, -1) + fm.getHeight() / 2 - 2);
        }
       
        // Beschreibung Clock-Eingang
        if (index == 1) {
          // Two lines meeting 6 pixels inside the box draw the clock-edge wedge in front of the C
          // label.
          g.drawLine(x_top + pin_breite, getConnectPinY(index, -1) - 4, x_top + pin_breite + 6, getConnectPinY(index, -1));
          g.drawLine(x_top + pin_breite, getConnectPinY(index, -1) + 4, x_top + pin_breite + 6, getConnectPinY(index, -1));
          g.drawString("C", x_top + pin_breite + 7, getConnectPinY(index, -1) + fm.getHeight() / 2 - 2);
        }        
      }

      // Rahmen des Symbols
      g.drawRect(x_top + pin_breite, getConnectPinY( 0,-1) - 10, breite - 2 * pin_breite, getConnectPinY( anzahl_eingaenge - 1, -1) - getConnectPinY( 0,-1) + 20);
   }

/**
 * Überprüfe, ob Maus über einem Eingang liegt
 * 
 * @param input   Eingangsnummer
 * @param mouse_x X-Position der Maus
 * @param mouse_y Y-Position der Maus
 * @return        true, wenn die Maus über dem Eingang liegt
 */
  private boolean is_mouse_over_input( int input, int mouse_x, int mouse_y ) {
    // The hit zone is the pin stub: x from the block's inner left edge to pin_breite pixels right
    // of it, and y within 4 pixels of the pin. With pin_breite 10, a pin at y 50 accepts mouse y
    // from 46 to 54.
    int x_top = getPosX()+getBorderWidth();
   
    // X-Position nicht vorhanden?
    if (mouse_x < x_top) {
      return false;
    }
    // X-Position nicht vorhanden?
    if (mouse_x > x_top + pin_breite) {
      return false;
    }        
    if (mouse_y < getConnectPinY(input, -1)-4) {
      return false;
    }
    if (mouse_y > getConnectPinY(input, -1)+4) {
      return false;
    }        
    
    // tritt nur ein, wenn Maus in Bereich des Eingangs gelangt
    return true;
  }     
    
/**
 * Wenn Fenster geschlossen wird
 */    
    
   @Override
   public void closePlotter() {
   }

   /**
    * This handler and the other mouse and key handlers below are empty; the block reacts only to
    * the double click in clickMouseDetailObject.
    */
   @Override
   public void pressedMouseDetailObject(MouseEvent evt) {
   }

   @Override
   public void releasedMouseDetailObject(MouseEvent evt) {
   }   
    
   @Override
   public void clickMouseDetailObject(MouseEvent evt) {
   
    //  Eingänge: Negation genauer untersuchen
      for (int index = 0; index < anzahl_eingaenge; index++) {
        // Mouse coordinates are divided by the scale factor so they match the unscaled positions
        // in is_mouse_over_input. Only a left-button double click toggles negation.
        if (is_mouse_over_input(index, (int) (evt.getX() / getScaleFactor()), 
                                       (int) (evt.getY() / getScaleFactor())) &&
                                        evt.getButton() == MouseEvent.BUTTON1 &&
                                        evt.getClickCount() == 2) {
          if (!input_value.get(index).getDigitalNegative()) {
            input_value.get(index).setDigitalNegative();
          }
          else {
            input_value.get(index).setDigitalPositive();
          }
          // The block's data is marked obsolete after the flag changes, then the panel is
          // repainted so the circle appears or disappears.
          setDataObsolete();
          this.getParent().updateUI();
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
