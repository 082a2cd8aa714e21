package fenvovan;

import java.awt.BasicStroke;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Polygon;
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
 * Block with one input and one output that passes the input through a p_modell configured with a
 * factor Kp; getType() and the saved "type" attribute both use "fenvovan.p".
 */
public class p extends Control {
    
    private final Value input_value;
    private final Value output_value;
    
    private p_modell modell = null;
    
    private final p_config config_dialog;
    
    private final int anzahl_eingaenge = 1;
    
    private final int pin_breite = 10;
    
    public p(OCConfig parent)
    {
        super(parent);
        error = 0;
        input_value = new Value();
        output_value = new Value();
        modell = new p_modell();
        config_dialog = new p_config(null, true, parent);
        initControl();
    } 
    
    @Override
    public int getCategory() {
        return 0;
    }
    
    /**
     * Initialisierung des Elements
     */
    private void initControl ()
    {
        // Instanzname setzen
        this.setName(langBundle.getString("FBS_Strecke_PStrecke_Titel"));
        
        // Anzahl Eingänge setzen
        
        setNumberOfInputs(anzahl_eingaenge);
        
        // Anzahl Ausgänge setzen
        setNumberOfOutputs(1);
        
        // Namen der Eingänge setzen
        setNameOfInputs(0, "");
        
         // Namen der Ausgänge setzen
        setNameOfOutputs(0, "");
        
        // Initialisiere Streckengrößen
        
        // Ausgangsgröße
        output_value.setDev(this.getName());
        // Output and input both start at 0 to 100 percent; setAllParameterAsXml and the config
        // dialog replace these ranges.
        output_value.setUnit("%");
        output_value.setName(langBundle.getString("FBS_Strecke_Regelgröße"));
        // Only output_value gets this range; the model limits are set only when loading XML or
        // when the dialog is confirmed, and Kp starts at 1.0.
        output_value.setMin(0);
        output_value.setMax(100);
        // Default Wert
        output_value.setValue(0.0);
        
        // Eingang
        input_value.setDev(this.getName());
        input_value.setUnit("%");
        input_value.setName(langBundle.getString("FBS_Strecke_Stellgröße"));
        input_value.setMin(0);
        input_value.setMax(100);
        // Wert initialisieren
        input_value.setValue(0.0);
        
        // Höhe setzen
        
        setHeight(calc_height(getNumberOfInput(), getNumberOfOutput()));
        
        // Fehlerstatus setzen (kein Fehler)
         
        error = 0;
        
        // Modell initjalisieren
        modell.set_Kp(1.0);
        
       // Übergabe der Werte an Dialog
       config_dialog.set_parameter_kps(modell.get_Kp());
        
    }
   
    /**
     * Rückgabe das Objekt kopiert werden kann
     * @return true = Objekt kann kopiert werden
     */
    @Override
    public boolean isCopyAble()
    {
        return true;
    }
    
    /**
     * Wert für einen Ein/Ausgang zurückliefern
     */
    @Override
    public Value getObserverValueDetail(int in, int out)
    {
         // out Ausgang ==> Wert des Ausganges zurückliefern
        // in Eingang ==> Wert des Eingangs zurückliefern
        // Ein und Ausgang kann nur einer sein, also eins von beidem muss negativ sein
        
        // Ein Wert ist noch nicht verfügbar!
        if (in >= 0 && out >= 0)
            return null;
        
        
        // Reached only when at least one index is negative; index 0 of the other kind selects the
        // value, and any other index falls through to null.
        if (out == 0)
            return output_value;
        
        if (in == 0)
            return input_value;
       
        // "out" Parameter nicht gesetzt oder falsch!
        return null;
    }
    
    /**
     * Reset von ObserverValues
     */
    @Override
    public void resetValue(int input_number) 
    {
        
    }
    
    /**
     * Rückgabe des Ausgangswertes
     *
     * @param output_number Nr. des Ausgangs
     * @return Wert des Ausgangs
     */
    @Override
    public Value getValue(int output_number) 
    {
        // Ausgang des Reglers zurückliefern
        return output_value;
    }

    /**
     * Rückgabe des Elementtyps
     *
     * @return Elementtyp des Controls
     */
    @Override
    public String getType() 
    {
        return "fenvovan.p";
    }
    
    /**
     * Mouse wurde auf Control gedrückt
     *
     * @param evt Event
     */
    @Override
    public void pressedMouseDetailObject(MouseEvent evt) 
    {
        
    }

    /**
     * Mouse wurde auf Control losgelassen
     *
     * @param evt Event
     */
    @Override
    public void releasedMouseDetailObject(MouseEvent evt) {

    }

    /**
     * Tastatureingabe für Control
     *
     * @param evt Event
     */
    @Override
    public void keyTypedDetailObject(KeyEvent evt) {

    }

    /**
     * Taste auf Control losgelassen
     *
     * @param evt Event
     */
    @Override
    public void keyReleasedDetailObject(KeyEvent evt) {

    }

    /**
     * Schließt aktive Fenster (Monitor) des Control Elements
     */
    @Override
    public void closePlotter() {

    }
    
    /**
     * Setzt die Parameter des Elements (u.a. im Config Dialog ausgewählt) aus XML Datei
     * @param eElement Element
     */
    @Override
    public void setAllParameterAsXml(Element eElement) 
    {
       
        // Identification-Nummer setzen
        this.setId(eElement.getAttribute("id"));
        
        // Name des Elements setzen
        this.setName(xml_tool.XMLElementToString(eElement, "name"));
        // Name des Dev setzen
        this.output_value.setDev(getName());
        // Name des Dev setzen
        this.output_value.setDev(getName());
        // Name des Dev setzen
        this.input_value.setDev(getName());
        
        // Position X,Y des Elements auf dem Editor
        this.setPosition(Integer.valueOf(eElement.getElementsByTagName("pos_x").item(0).getChildNodes().item(0).getNodeValue()), 
                Integer.valueOf(eElement.getElementsByTagName("pos_y").item(0).getChildNodes().item(0).getNodeValue()));
        
        // Proportialfaktor Kp Parameter setzen
        modell.set_Kp(Double.valueOf(eElement.getElementsByTagName("kp").item(0).getChildNodes().item(0).getNodeValue()));
        
        //
        // Ausgang 0 setzen
        //
        
        Element e_outputs_element = (Element) eElement.getElementsByTagName("outputs").item(0);
        // Only the first child node of outputs is read, so the saved file must have the output
        // element directly as that first child, with no whitespace text node in front; otherwise
        // the cast to Element fails.
        NodeList n_output_node_list = e_outputs_element.getChildNodes();
        Element e_output_element = (Element) n_output_node_list.item(0);
        
        // The unit is read only if the unit tag has a child node; an empty tag such as one written
        // for an empty unit string gives "" instead of failing on item(0).
        output_value.setName(xml_tool.XMLElementToString(e_output_element, "signal"));
        
        // Check if unit tag is empty
        if (e_output_element.getElementsByTagName("unit").item(0).getChildNodes().getLength() > 0)   
            output_value.setUnit(xml_tool.XMLElementToString(e_output_element, "unit"));
        else
            output_value.setUnit("");
        output_value.setMin(Double.valueOf(e_output_element.getElementsByTagName("min").item(0).getChildNodes().item(0).getNodeValue()));
        output_value.setMax(Double.valueOf(e_output_element.getElementsByTagName("max").item(0).getChildNodes().item(0).getNodeValue()));
        // The model limits are taken from the output range, so min and max are read twice, once
        // for output_value and once for the model.
        modell.set_max(Double.valueOf(e_output_element.getElementsByTagName("max").item(0).getChildNodes().item(0).getNodeValue()));
        modell.set_min(Double.valueOf(e_output_element.getElementsByTagName("min").item(0).getChildNodes().item(0).getNodeValue()));
        
        //
        // Eingang 0 setzen
        //
        
        Element e_inputs_element = (Element) eElement.getElementsByTagName("inputs").item(0);
        // As with outputs, the input element must be the first child node of inputs.
        NodeList n_input_node_list = e_inputs_element.getChildNodes();
        Element e_input_element = (Element) n_input_node_list.item(0);
        
        input_value.setName(xml_tool.XMLElementToString(e_input_element, "signal"));
        // Check if unit tag is empty
        if (e_input_element.getElementsByTagName("unit").item(0).getChildNodes().getLength() > 0)
            input_value.setUnit(e_input_element.getElementsByTagName("unit").item(0).getChildNodes().item(0).getNodeValue());
        else
            input_value.setUnit("");
        // min and max must hold text parseable by Double.valueOf; the values written by
        // getAllParameterAsXml come from String.valueOf(double), so they read back unchanged.
        input_value.setMin(Double.valueOf(e_input_element.getElementsByTagName("min").item(0).getChildNodes().item(0).getNodeValue()));
        input_value.setMax(Double.valueOf(e_input_element.getElementsByTagName("max").item(0).getChildNodes().item(0).getNodeValue()));
     
        
    }

    /**
     * Speichert die Parameter des Control Elements
     *
     * @param xml_doc XML Dokument
     * @param xml_data Element, unter dem die Parameter eingetragen werden
     */
    @Override
    public void getAllParameterAsXml(Document xml_doc, Element xml_data) 
    {
        
    	// XML Dokument eintragen
    	
        // Element erzeugen
    	Element control = xml_doc.createElement("control");
    	// The element order here (name, pos_x, pos_y, kp, inputs, outputs) has no effect on
    	// loading, because setAllParameterAsXml looks up each tag by name.
    	xml_data.appendChild(control);
    	
    	// Attribute setzen
    	
        // Type
    	Attr attr_type = xml_doc.createAttribute("type");
    	// Must match getType() so the same control type is recognised when the file is loaded
    	// again.
    	attr_type.setValue("fenvovan.p");
    	control.setAttributeNode(attr_type);
        
        // ID
    	Attr attr_id = xml_doc.createAttribute("id");
    	attr_id.setValue(this.getId());
    	control.setAttributeNode(attr_id);
        
        //
        // ================
        //  Spezifische Parameter setzen
        // ================
        //
        
        //
        // Name
        //
        
        Element name = xml_doc.createElement("name");
    	name.appendChild(xml_doc.createTextNode(this.getName()));
    	control.appendChild(name);
        
        //
        // Position
        //
        
        Element pos_x = xml_doc.createElement("pos_x");
    	pos_x.appendChild(xml_doc.createTextNode(String.valueOf(this.getPosX())));
    	control.appendChild(pos_x);
        
        Element pos_y = xml_doc.createElement("pos_y");
    	pos_y.appendChild(xml_doc.createTextNode(String.valueOf(this.getPosY())));
    	control.appendChild(pos_y);
        
        
        //
        // Kp-Faktor
        //
        
        Element kp = xml_doc.createElement("kp");
    	// String.valueOf(double) always uses a dot as the decimal separator, whatever the default
    	// locale, so Double.valueOf in setAllParameterAsXml can parse it.
    	kp.appendChild(xml_doc.createTextNode(String.valueOf(modell.get_Kp())));
    	control.appendChild(kp);
        
        
        // 
        // Eingänge
        //
        
        Element inputs = xml_doc.createElement("inputs");
    	control.appendChild(inputs);
        
        
        ///
        /// Eingang
        ///
        
        Element input = xml_doc.createElement("input");
    	inputs.appendChild(input);
        
        
        // Id des Eingangs
        Attr input_id = xml_doc.createAttribute("id");
    	// Input and output ids are fixed at "0" because the block has exactly one of each.
    	input_id.setValue("0");
    	input.setAttributeNode(input_id);
        
        // Name
        Element input_name = xml_doc.createElement("signal");
    	input_name.appendChild(xml_doc.createTextNode(input_value.getName()));
    	input.appendChild(input_name);
        
        // max.
        Element input_max = xml_doc.createElement("max");
    	input_max.appendChild(xml_doc.createTextNode(String.valueOf(input_value.getMax())));
    	input.appendChild(input_max);
        
        // min.
        Element input_min = xml_doc.createElement("min");
    	input_min.appendChild(xml_doc.createTextNode(String.valueOf(input_value.getMin())));
    	input.appendChild(input_min);
        
        // unit.
        Element input_unit = xml_doc.createElement("unit");
    	input_unit.appendChild(xml_doc.createTextNode(input_value.getUnit()));
    	input.appendChild(input_unit);
        
        
        //
        // Ausgänge
        //
        
        Element outputs = xml_doc.createElement("outputs");
    	control.appendChild(outputs);
        
         ///
        /// Ausgang
        ///
        
        Element output = xml_doc.createElement("output");
    	outputs.appendChild(output);
        
        // Id des Ausgangs
        Attr output_id = xml_doc.createAttribute("id");
    	output_id.setValue("0");
    	output.setAttributeNode(output_id);
        
        // Name
        Element output_name = xml_doc.createElement("signal");
    	// getValue ignores its argument and always returns output_value, so these calls read the
    	// same object as output_value directly.
    	output_name.appendChild(xml_doc.createTextNode(getValue(0).getName()));
    	output.appendChild(output_name);
        
        // max.
        Element output_max = xml_doc.createElement("max");
    	output_max.appendChild(xml_doc.createTextNode(String.valueOf(getValue(0).getMax())));
    	output.appendChild(output_max);
        
        // min.
        Element output_min = xml_doc.createElement("min");
    	output_min.appendChild(xml_doc.createTextNode(String.valueOf(getValue(0).getMin())));
    	output.appendChild(output_min);
        
        // unit.
        Element output_unit = xml_doc.createElement("unit");
    	output_unit.appendChild(xml_doc.createTextNode(getValue(0).getUnit()));
    	output.appendChild(output_unit);
        
    }

    /**
     * Setzt den Wert eines Eingangs
     * 
     * @param input_number: N. des Eingangs
     * @param value: Wert, der gesetzt werden soll
     */
    @Override
    public void setValue(int input_number, Value value) 
    {
        //
        // Überprüfung der Grenzen und der Einheit
        //

        // Wert kleiner als zulaessiger Minimalwert?
        if (value.getMin() < input_value.getMin()) { error |= 0x01;} else 
        { error &= ~0x01; }
        
        // Wert groesser als zulaessiger Maximalwert ?
        if (value.getMax() > input_value.getMax()) { error |= 0x02;} else 
        { error &= ~0x02; }
        
        // Einheit gleich ?
        if (value.getUnitHash() == input_value.getUnitHash()) { error &= ~0x04;} else 
        { error |= 0x04; }  
        
        // The input value is taken over only when all three bits are clear; otherwise input_value
        // keeps its previous value, so calcControl keeps computing from the last accepted input.
        if (error == 0)
            input_value.setValue(value.getValue()); 
        
        // Fehlermeldung produzieren
        meldung = "";
        
        // Minimum
         if ((error & 0x01) != 0)
          { meldung += langBundle.getString("FBS_Regler_Error_Eingang_Min")+"\n"; }
        
        // Maximum
        if ((error & 0x02) != 0)
          { meldung += langBundle.getString("FBS_Regler_Error_Eingang_Max")+"\n"; }
    
        // Einheit
        if ((error & 0x04) != 0)
          { meldung += langBundle.getString("FBS_Regler_Error_Eingang_Einheit")+"\n"; }
    }

    /**
     * Berechnung des Reglers
     */
    @Override
    public void calcControl() 
    {
        // input_value starts at 0.0, so the model is computed from the first call on even before
        // any setValue has been accepted.
        double value = input_value.getValue();
       
        // kein gültiger Wert vom Sensor -> steht noch aus ?
        if (!Double.isNaN(value)) {
            // Only a non-NaN input reaches the model; with NaN, output_value keeps its previous
            // result.
            output_value.setValue(modell.calc(value));       
        }
    }
    
    /**
     * Bringt den Konfigurations Dialog auf den Monitor und registriert die Änderung
     */
    @Override
    public void configurateElement(ActionEvent evt)
    {
        
        // Config Dialog im Zentrum der Observer Class öffnen
         
        config_dialog.setLocation(getParent().getParent().getLocationOnScreen().x + 
                getParent().getParent().getWidth() / 2 - config_dialog.getWidth()/2, getParent().getParent().getLocationOnScreen().y +
                getParent().getParent().getHeight()/ 2 - config_dialog.getHeight()/2);
    	
        // Name des Device
        config_dialog.set_device(getName());
    	
        // Streckengrößen setzen
        config_dialog.set_in_max(input_value.getMax());
        config_dialog.set_in_min(input_value.getMin());
        config_dialog.set_in_signal(input_value.getName());
        config_dialog.set_in_unit(input_value.getUnit());
        
        config_dialog.set_out_max(output_value.getMax());
        config_dialog.set_out_min(output_value.getMin());
        config_dialog.set_out_signal(output_value.getName());
        config_dialog.set_out_unit(output_value.getUnit());
        
      
        // Werte an Dialog übergeben:
        
         config_dialog.set_parameter_kps(modell.get_Kp());
        
        // Hashcode erzeugen
        int hash_code = config_dialog.hash();
        
    	// Config Dialog auffordern sich selbst zu packen
    	config_dialog.pack();

    	// Config Dialog sichtbar machen
    	config_dialog.setVisible(true);
    	
    	// Config Dialog wurde gespeichert ?
    	if (config_dialog.get_dialog_closed_by_okay() == true)
    	{
    		// Configurationsparameter setzen
    		
            boolean modell_reset = false;
            
            // Prüfen ob Modell nach Änderung zurückgesetzt werden muss
            if (modell.get_Kp() != config_dialog.get_parameter_kps())
                modell_reset = true;
            
            // Kp is compared before being overwritten, because the comparison needs the old value
            // to decide whether the model must be reset afterwards.
            modell.set_Kp(config_dialog.get_parameter_kps());
            
            // The model limits follow the output range from the dialog, the same way the XML
            // loader feeds the output min and max into the model.
            modell.set_max(config_dialog.get_out_max());
            modell.set_min(config_dialog.get_out_min());  
            
            // Ausgang        
            output_value.setDev(config_dialog.get_device());
            output_value.setMax(config_dialog.get_out_max());
            output_value.setMin(config_dialog.get_out_min());
            output_value.setUnit(config_dialog.get_out_unit());
            output_value.setName(config_dialog.get_out_signal());
            
            // Eingang 
            input_value.setDev(config_dialog.get_device());
            input_value.setMax(config_dialog.get_in_max());
            input_value.setMin(config_dialog.get_in_min());
            input_value.setUnit(config_dialog.get_in_unit());
            input_value.setName(config_dialog.get_in_signal());
        
    	 	// Neuen Namen setzen 
    	 	this.setName(config_dialog.get_device());
    	 	
    	 	// Hat sich eine Änderung ergeben ?
    	 	if (hash_code!=config_dialog.hash())
    	 	{
    	 		// The hash is taken before the dialog opens and compared after the values are set,
    	 		// so a configuration change is flagged only when the dialog reports different
    	 		// parameters.
    	 		setConfChange();
    	 	}
            
            // Solver zurücksetzen ?
            if (modell_reset == true)
                this.modell.reset();
    	}
        
    }

    /**
     * Mouse Pfeil auf Control geklickt
     *
     * @param evt Event
     */
    @Override
    public void clickMouseDetailObject(MouseEvent evt)
    {

    }

    /**
     * Control mit Mouse wurde gezogen
     *
     * @param evt Event
     */
    @Override
    public void draggMouseDetailObject(MouseEvent evt) 
    {

    }

    /**
     * Mouse Rad wurde bewegt
     *
     * @param evt Event
     */
    @Override
    public void mouseWheelMovedDetailObject(MouseWheelEvent evt) 
    {

    }

    
    /**
     * Mousepfeil hat Control verlassen
     *
     * @param evt Event
     */
    @Override
    public void exitedMouseDetailObject(MouseEvent evt) 
    {
    
    }

    /**
     * Control zeichnen
     *
     * @param g Grafik, auf der gezeichnet werden soll
     */
    @Override
    public void drawDetailObject(Graphics2D g) 
    {
         // This changes the default locale of the whole JVM on every repaint, not just for this
         // drawing.
         Locale.setDefault(Locale.GERMANY);
        
        // Rahmen Ini 
        int x_top = getPosX() + getBorderWidth();
        // The drawing area starts below the title text, so y_top is moved down by the title font
        // height as well as the border.
        int y_top = getPosY() + getFontTitleHeight() + getBorderWidth();
        int x_bottom = getPosX() + getWidth() - getBorderWidth();
        int y_bottom = getPosY() + getHeight() - getBorderWidth();    
        
        // breite and hoehe are the inner width and height inside the border, for example width 100
        // with border 2 gives breite 96.
        int breite = x_bottom - x_top;
        int hoehe = y_bottom - y_top;
   
      // Pin Eingang malen 
      g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
      // Neuen Font setzen
      Font font = new Font(null, Font.BOLD, 8);
      // A font of size 8 is used for the pins; the metrics are fetched again after the font
      // changes because FontMetrics belong to one font.
      g.setFont(font);
      
      FontMetrics fm = g.getFontMetrics();
      // Randlinie setzen
      BasicStroke stroke_line = new BasicStroke( 1f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER );
      g.setStroke (stroke_line);
      
      // Eingäange / Ausgänge malen
      // Ausgaenge
      g.drawLine((x_top + breite) - pin_breite,
          this.getConnectPinY(-1, 0), 
        ( x_top + breite), 
         this.getConnectPinY(-1,0));
       
       // Pins malen
   	 for (int i = 0; i < anzahl_eingaenge; i++)
   	 {
                   // Eingaenge
           g.drawLine(x_top,
        this.getConnectPinY(i, -1), 
        (x_top + pin_breite), 
         this.getConnectPinY(i,-1));
                   
     	
   	 }
   
     
      // Steuerungsblock malen (Rechteck)
      
	  g.drawRect(x_top + pin_breite,
              getConnectPinY(-1,0) - 13, 
              breite - 2 * pin_breite, 
       getConnectPinY(-1,0) - getConnectPinY(-1,0) + 26);
          
      // Size 9 is used for the symbol, so fm has to be read again after this change.
      Font font_symbol = new Font(null, Font.BOLD, 9);
      g.setFont(font_symbol);
      
      fm = g.getFontMetrics();
      // Randlinie setzen
      BasicStroke stroke_plot = new BasicStroke( 1f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER );
      g.setStroke (stroke_plot);
      
       // Sprungantwort als Linienzug zeichnen
       // Punkte Array
       Polygon punkte = new Polygon();
       
       // These four points draw a step response: a flat start, a rise of 15 pixels after 6 pixels,
       // then a flat line up to 2 pixels before the output pin, which is the symbol of a
       // proportional element.
       punkte.addPoint(x_top + pin_breite + 2, getConnectPinY(0,-1) + 10);
       punkte.addPoint(x_top + pin_breite + 8, getConnectPinY(0,-1) + 10);
       punkte.addPoint(x_top + pin_breite + 8, getConnectPinY(0,-1) - 5);
       punkte.addPoint(x_top + breite - pin_breite - 2, getConnectPinY(0,-1) - 5);
       
       // drawPolyline leaves the shape open, unlike drawPolygon, so no line is drawn from the end
       // back to the start.
       g.drawPolyline(punkte.xpoints, punkte.ypoints, punkte.npoints);
        
    }

    @Override
    public void keyPressedDetailObject(KeyEvent evt) 
    {

    }
        
}
