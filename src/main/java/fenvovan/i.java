package fenvovan;

import java.awt.BasicStroke;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Polygon;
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

import org.w3c.dom.NodeList;

import utilities.xml_tool;

/**
 * 
 * Regelstrecke mit integralem Übertragungsverhalten. Es wird nur eine Eingangsgröße verwendet.
 * Die Berechnung erfolgt im Modell i_modell.
 * 
 * Über die Konfigurationsmaske werden folgende Parameter eingegeben:
 * 1. Gerät: Name der Strecke
 * 2. Ein- und Ausgangssignale mit Einheit und Grenzen
 * 3. Verstärkung Kp und Zeitkonstante
 */
public class i extends Control {
    /**
     * The input and output Value objects are created once and handed out by reference, so other
     * elements see later changes made to them.
     */
    private final Value input_value;
    private final Value output_value;
    private final i_modell modell;          // Mathematisches Modell der Strecke
    private final i_config config_dialog; // Dialogfenster für die Einstellungen    
    ActionListener menuListener;    
    
    /**
     * This count is used both for setNumberOfInputs and for the pin-drawing loop in
     * drawDetailObject, so changing it keeps those two in step.
     */
    private final int anzahl_eingaenge = 1;  // Anzahl der Eingänge
    private final int pin_breite = 10;
    
    @Override
    public int getCategory() {
        return 0;
    }
    
    /** Konstruktor */
    public i(OCConfig ocConfig) {
        super(ocConfig);
        // Error is a bit mask: 1 means the input minimum is out of range, 2 means the input
        // maximum is out of range, and 4 means the unit does not match. A value of 0 means the
        // input is accepted.
        error = 0; // Keine Fehler standardmäßig
        // Hier wird ein neuer Wert zur Bearbeitung der Simulation angelegt
        input_value = new Value();
        output_value = new Value();
        // Rechenmodell
        modell = new i_modell();
        // The dialog is modal, because the second argument is true. This makes setVisible in
        // configurateElement block until the dialog is closed.
        config_dialog = new i_config(null, true, ocConfig);
        initControl();
    }
    
    private void initControl() {
        // Name des Fenster
        setName(langBundle.getString("FBS_Strecke_IStrecke_Titel"));
        setNumberOfInputs(anzahl_eingaenge); // Anzahl an Eingänge
        setNumberOfOutputs(1); // Regelausgang
        setNameOfInputs(0, "");
        setNameOfOutputs(0, "");
        // Ausgangsgröße
        output_value.setDev(getName());
        output_value.setUnit("%");
        output_value.setName(langBundle.getString("FBS_Strecke_Regelgröße"));
        output_value.setMin(0);
        output_value.setMax(100);
        output_value.setValue(0);
        // Einganggrößen
        input_value.setDev(getName());
        input_value.setUnit("%");
        input_value.setName(langBundle.getString("FBS_Strecke_Stellgröße"));
        input_value.setMin(0);
        input_value.setMax(100);
        input_value.setValue(0);

        //Höhe des Objektes neu berechnen, da Abstand der Pins vorgegeben ist, alle in der Mitte, darüber und
        //darunter Zeichenfläche für Control
        setHeight( calc_height(getNumberOfInput(), getNumberOfOutput()) );
        error = 0;
        
        // Startwerte der Modellparameter
        
        modell.set_Kp( 1 ); // Verstärkung
        modell.set_Tn( 1 );    // Zeitkonstante

        // Überrage Daten in dialog
        config_dialog.set_parameter_kps(modell.get_Kp());
        config_dialog.set_parameter_t(modell.get_Tn());

        // Popup Menu erzeugen
        JMenuItem menu_item;
        getPopupMenu().add(menu_item = new JMenuItem(langBundle.getString("FBS_Allgemein_Zurücksetzen")) );
        menu_item.setFont(ocConfig.getFontMenu());
        menuListener = (ActionEvent event) -> {
            // Modell zurücksetzen
            if( event.getActionCommand().compareTo(langBundle.getString("FBS_Allgemein_Zurücksetzen")) == 0 ) {    
                modell.reset();
            }
        };
        menu_item.addActionListener( menuListener );     
    }
    
    @Override
    public boolean isCopyAble() {
    	return true; // Das Objekt darf kopiert werden
    }    
    
    @Override
    // Liefert die Referenz auf den Ausgang bei out == 0 bzw. den Eingang bei in == 0
    public Value getObserverValueDetail(int in, int out) {
        // Exactly one index must be negative. When both are non-negative the method returns null,
        // and only index 0 of the chosen side is valid.
        if( in>=0 && out>=0 )
            return null;
        if( out ==0){
            return output_value;
        }
        if( in ==0){
            return input_value;
        }
        return null;
    }
    
    @Override
    public void resetValue(int input_number) {
    }    
    
    @Override
    public String getType() {
        return "fenvovan.i";
    } 
            
    @Override
    public void closePlotter() {
    } 
    
    @Override
    public void pressedMouseDetailObject(MouseEvent evt) {
    }    
    
    @Override
    public void releasedMouseDetailObject(MouseEvent evt) {
    }    
    
    @Override
    public void keyTypedDetailObject(KeyEvent evt) {
    }    
    
    @Override
    public void keyReleasedDetailObject(KeyEvent evt) {   
    }    
    
    @Override
    public void setAllParameterAsXml( org.w3c.dom.Element e_element ) {
        // Übertrage Daten in das Modell
        // <control id="FBSELEMENT_1456" name="i">
	//	<pos_x>230</pos_x>
	//	<pos_y>120</pos_y>
        setId( e_element.getAttribute("id") );
        // The output dev field is set twice; input and output both take the element name as their
        // device.
        setName( xml_tool.XMLElementToString(e_element, "name") );
        output_value.setDev(getName());
        output_value.setDev(getName());
        input_value.setDev(getName());
        // 		<pos_x>230</pos_x>
        // 		<pos_y>120</pos_y>
        setPosition( 
                Integer.valueOf( e_element.getElementsByTagName("pos_x").item(0).getChildNodes().item(0).getNodeValue() ),
                Integer.valueOf( e_element.getElementsByTagName("pos_y").item(0).getChildNodes().item(0).getNodeValue() ) );
	//	<kp>-0.5</kp>
        modell.set_Kp( Double.valueOf( e_element.getElementsByTagName("kp").item(0).getChildNodes().item(0).getNodeValue() ) );
	//	<ti>0.4</ti>
        modell.set_Tn( Double.valueOf( e_element.getElementsByTagName("ti").item(0).getChildNodes().item(0).getNodeValue() ) );
	//	<outputs>
	//		<output id="0">
        // Werte aus dem Output auslesen
        org.w3c.dom.Element e_outputs = (org.w3c.dom.Element)e_element.getElementsByTagName("outputs").item(0);
        NodeList n_output_list = e_outputs.getChildNodes();
        org.w3c.dom.Element e_output_element;
        // The first child node is cast to Element, so whitespace between <outputs> and <output>
        // would put a Text node here and make the cast fail.
        e_output_element = (org.w3c.dom.Element)(n_output_list.item(0));

	//			<signal>Bewertete Regeldifferenz</signal>
        output_value.setName( xml_tool.XMLElementToString(e_output_element, "signal") );
	//			<unit xsi:nil="true"></unit>
        if( e_output_element.getElementsByTagName("unit").item(0).getChildNodes().getLength() > 0 )
            output_value.setUnit( xml_tool.XMLElementToString(e_output_element, "unit") );
        else
            output_value.setUnit( "" );
	//			<min>-5</min>
        output_value.setMin(Double.valueOf( e_output_element.getElementsByTagName("min").item(0).getChildNodes().item(0).getNodeValue() ));
	//			<max>20</max>
        output_value.setMax(Double.valueOf( e_output_element.getElementsByTagName("max").item(0).getChildNodes().item(0).getNodeValue() ));
        // The model's limits are taken from the output min and max, keeping them in step with the
        // displayed output range.
        modell.set_max(Double.valueOf( e_output_element.getElementsByTagName("max").item(0).getChildNodes().item(0).getNodeValue() ));
        modell.set_min(Double.valueOf( e_output_element.getElementsByTagName("min").item(0).getChildNodes().item(0).getNodeValue() ));
            
	//		</output>
	//	</outputs>
	//	<inputs>
	//		<input id="0">
        // Werte aus dem Input auslesen
        org.w3c.dom.Element e_inputs = (org.w3c.dom.Element)e_element.getElementsByTagName("inputs").item(0);
        NodeList n_input_list = e_inputs.getChildNodes();
        org.w3c.dom.Element e_input_element;
	//			<signal>Reglerausgang</signal>
        e_input_element = (org.w3c.dom.Element)(n_input_list.item(0));
        input_value.setName( xml_tool.XMLElementToString(e_input_element, "signal") );

	//			<unit>V</unit>
        if( e_input_element.getElementsByTagName("unit").item(0).getChildNodes().getLength() > 0 )
            input_value.setUnit( e_input_element.getElementsByTagName("unit").item(0).getChildNodes().item(0).getNodeValue() );
        else
            input_value.setUnit( "" );
	//			<min>-10</min>
        input_value.setMin( Double.valueOf(e_input_element.getElementsByTagName("min").item(0).getChildNodes().item(0).getNodeValue()) );
	//			<max>10</max>
        input_value.setMax( Double.valueOf(e_input_element.getElementsByTagName("max").item(0).getChildNodes().item(0).getNodeValue()) );

	//		</input>
	//	</inputs>
	// </control>   
    }
    
    @Override    
    public void getAllParameterAsXml(org.w3c.dom.Document xml_doc, org.w3c.dom.Element xml_data) {
        // Jeder Eintrag muss durch ein Element realisiert werden
        org.w3c.dom.Element control = xml_doc.createElement("control");
        // Element einhängen
        xml_data.appendChild(control);
        // Attribute hinzufügen, zeigt den Datentyp an
        org.w3c.dom.Attr attr_type = xml_doc.createAttribute("type");
        attr_type.setValue("fenvovan.i");
        control.setAttributeNode(attr_type);        
        org.w3c.dom.Attr attr_id = xml_doc.createAttribute("id");
        attr_id.setValue(getId());
        control.setAttributeNode(attr_id);        

        // Elementdaten hinzufügen        
        org.w3c.dom.Element name = xml_doc.createElement("name");
        name.appendChild(xml_doc.createTextNode(getName()));
        control.appendChild(name);

        // Elementdaten hinzufügen        
        org.w3c.dom.Element pos_x = xml_doc.createElement("pos_x");
        pos_x.appendChild(xml_doc.createTextNode(String.valueOf(getPosX())));
        control.appendChild(pos_x);

        org.w3c.dom.Element pos_y = xml_doc.createElement("pos_y");
        pos_y.appendChild(xml_doc.createTextNode(String.valueOf(getPosY())));
        control.appendChild(pos_y);

        org.w3c.dom.Element kp = xml_doc.createElement("kp");
        // The value saved as kp/ti comes from get_Kp/get_Tn, which are read back in
        // setAllParameterAsXml under the same tag names, so the two methods must stay matched.
        kp.appendChild(xml_doc.createTextNode(String.valueOf(modell.get_Kp())));
        control.appendChild(kp);

        org.w3c.dom.Element ti = xml_doc.createElement("ti");
        ti.appendChild(xml_doc.createTextNode(String.valueOf(modell.get_Tn())));
        control.appendChild(ti);

        // Ankerpunkte für den Eingang generieren ////////////////////////////////////////////////
        org.w3c.dom.Element inputs = xml_doc.createElement("inputs");
        control.appendChild(inputs);
        org.w3c.dom.Element input = xml_doc.createElement("input");      
        inputs.appendChild(input);
        org.w3c.dom.Attr input_id = xml_doc.createAttribute("id");
        input_id.setValue("0");
        // Id des Eingangs
        input.setAttributeNode(input_id);
        // Signalname am Eingang
        org.w3c.dom.Element input_name = xml_doc.createElement("signal");
        input_name.appendChild(xml_doc.createTextNode(input_value.getName()));
        input.appendChild(input_name);
        // Maximale Wert im Eingang
        org.w3c.dom.Element input_max = xml_doc.createElement("max");
        input_max.appendChild(xml_doc.createTextNode(String.valueOf(input_value.getMax())));
        input.appendChild(input_max);
        // Minimale Wert im Eingang
        org.w3c.dom.Element input_min = xml_doc.createElement("min");
        input_min.appendChild(xml_doc.createTextNode(String.valueOf(input_value.getMin())));
        input.appendChild(input_min);
        // Eingangseinheit
        org.w3c.dom.Element input_unit = xml_doc.createElement("unit");
        input_unit.appendChild(xml_doc.createTextNode(input_value.getUnit()));
        input.appendChild(input_unit);

        // Ankerpunkte für den Ausgang generieren /////////////////////////////////////////
        org.w3c.dom.Element outputs = xml_doc.createElement("outputs");
        control.appendChild(outputs);
        org.w3c.dom.Element output = xml_doc.createElement("output");
        outputs.appendChild(output);
        org.w3c.dom.Attr output_id = xml_doc.createAttribute("id");
        output_id.setValue("0");
        // Id des Ausgangs
        output.setAttributeNode(output_id);
        // Signalname am Ausgang
        org.w3c.dom.Element output_name = xml_doc.createElement("signal");
        // The output is read through getValue(0), which always returns output_value whatever index
        // is given.
        output_name.appendChild(xml_doc.createTextNode(getValue(0).getName()));
        output.appendChild(output_name);
        // Maximale Wert im Ausgang
        org.w3c.dom.Element output_max = xml_doc.createElement("max");
        output_max.appendChild(xml_doc.createTextNode(String.valueOf(getValue(0).getMax())));
        output.appendChild(output_max);
        // Minimale Wert im Ausgang
        org.w3c.dom.Element output_min = xml_doc.createElement("min");
        output_min.appendChild(xml_doc.createTextNode(String.valueOf(getValue(0).getMin())));
        output.appendChild(output_min);
        // Ausgangseinheit
        org.w3c.dom.Element output_unit = xml_doc.createElement("unit");
        output_unit.appendChild(xml_doc.createTextNode(getValue(0).getUnit()));
        output.appendChild(output_unit);
        
    } 
    
    @Override 
    // Liefert die Ausgangswerte
    public Value getValue(int output_number) {
        return output_value;
    }    
    
    @Override
    // Setzt einen Wert an den entsprechenden Eingnang
    public void setValue(int input_number, Value value) {
        //Eingang erst setzen wenn alles Ok
        if(value.getMin()<input_value.getMin()) {
            error |= 1;
        } else {
            error &= ~1;
        }
        // Oberes Limit prüfen
        if(value.getMax()>input_value.getMax()) {
            error |= 2;
        } else {
            error &= ~2;
        }
        // Einheit überprüfen
        if(value.getUnitHash()==input_value.getUnitHash()) {
            error &= ~4;
        } else {
            error |= 4;
        }
        // Eingang nur ohne Fehler übernehmen
        if(error == 0 )
            input_value.setValue(value.getValue());

        // Meldung generieren
        meldung = "";
        if((error & 1)!=0)
            meldung = meldung + langBundle.getString("FBS_Regler_Error_Eingang_Min")+"\n";
        if((error & 2)!=0)
            meldung = meldung + langBundle.getString("FBS_Regler_Error_Eingang_Max")+"\n";
        if((error & 4)!=0)
            meldung = meldung + langBundle.getString("FBS_Regler_Error_Eingang_Einheit")+"\n";
        
    }
    
    @Override
    // Wertet das Regelkreismodell aus und hinterlegt Ergebnis der Berechnung mi "output_value"
    public void calcControl() {
        // Übernehme neuen Eingangswert
        double value = input_value.getValue();
        // Prüfe ob Wert ein gültiger Zahlenwert ist, dann übernehmen
        if (!Double.isNaN(value) ) {
            // Rechne mit aktuellem Eingangswert, hinterlege neuen Ausgang
            output_value.setValue(modell.calc( value ) );
		}
    }
    
    @Override
    // Konfiguriere Element über öffnen eines Konfigurationsfensters
    public void configurateElement(ActionEvent avt) {
        // Dialog Fenster mittig zum Hauptfenster anzeigen
        config_dialog.setLocation(
                              getParent().getParent().getLocationOnScreen().x+
                              getParent().getParent().getWidth()/2 -
                              config_dialog.getWidth()/2,
                              getParent().getParent().getLocationOnScreen().y+
                              getParent().getParent().getHeight()/2 -
                              config_dialog.getHeight()/2);
        config_dialog.set_device(getName());
        config_dialog.set_in_max(input_value.getMax());
        config_dialog.set_in_min(input_value.getMin());
        config_dialog.set_in_signal(input_value.getName());
        config_dialog.set_in_unit(input_value.getUnit());
        config_dialog.set_out_max(output_value.getMax());
        config_dialog.set_out_min(output_value.getMin());
        config_dialog.set_out_signal(output_value.getName());
        config_dialog.set_out_unit(output_value.getUnit());
        config_dialog.set_parameter_kps(modell.get_Kp());
        config_dialog.set_parameter_t(modell.get_Tn());
        // The hash is taken before the dialog opens so that setConfChange is called only when the
        // user actually changed a setting.
        int hash_code = config_dialog.hash();
        // Fenster anzeigen
        config_dialog.pack();
        config_dialog.setVisible(true);
        // Prüfe ob Werte übernommen werden sollen
        if(config_dialog.get_dialog_closed_by_okay()) {
            boolean modell_reset = false;
            // Prüfe, ob die Modellparameter verändert wurden, wenn änderung dann setze auf 
            // Anfangswert zurück
            if( modell.get_Kp() != config_dialog.get_parameter_kps()
                 || modell.get_Tn() != config_dialog.get_parameter_t() )
                modell_reset = true;
            // Nimm neue Modellparameter an
            modell.set_Kp( config_dialog.get_parameter_kps() );
            modell.set_Tn( config_dialog.get_parameter_t() );
            // Und übernehme neuen Wert
            output_value.setDev(config_dialog.get_device());
            output_value.setMax(config_dialog.get_out_max());
            output_value.setMin(config_dialog.get_out_min());
            output_value.setUnit(config_dialog.get_out_unit());
            output_value.setName(config_dialog.get_out_signal());
            input_value.setDev(config_dialog.get_device());
            input_value.setMax(config_dialog.get_in_max());
            input_value.setMin(config_dialog.get_in_min());
            input_value.setUnit(config_dialog.get_in_unit());
            input_value.setName(config_dialog.get_in_signal());
            modell.set_max(config_dialog.get_out_max());
            modell.set_min(config_dialog.get_out_min());            
            // Name des Fenster ändern
            setName( config_dialog.get_device() );
            if( hash_code!=config_dialog.hash() )
                setConfChange();
            // Nachsehen ob Modell Veränderungen erfahren hat
            if( modell_reset )
                modell.reset();
        }
    }
        
    @Override
    public void clickMouseDetailObject(MouseEvent evt) {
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
    // Zeichnet das Symbol
    public void drawDetailObject(Graphics2D g) {
        // Für Symbole die Sprache innerhalb der Zeichenfunktion umstellen
        Locale.setDefault( Locale.GERMANY );        
        // Zeichenbereich des Elements bestimmen
        int x_top = getPosX()+getBorderWidth();
        int y_top = getPosY()+getFontTitleHeight()+getBorderWidth();        
        int x_bottom = getPosX()+getWidth()-getBorderWidth();
        int y_bottom = getPosY()+getHeight()-getBorderWidth();
        int breite = (x_bottom - x_top);
        int hoehe = (y_bottom - y_top);
        
        // Kantenglättung einschalten
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                                   RenderingHints.VALUE_ANTIALIAS_ON);            
        
        Font font = new Font(null, Font.BOLD, 8);
        // Set Font
        g.setFont(font);
        // Hole aktuelle Schriftart für Funktion
        FontMetrics fm = g.getFontMetrics();
        
        // Definiere Linie
        BasicStroke stroke_line = new BasicStroke( 1, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER);
        g.setStroke(stroke_line);
        // Output
        g.drawLine(x_top+breite-pin_breite, getConnectPinY(-1, 0) ,
                    x_top+breite, getConnectPinY(-1, 0) );
        // Eingänge
        for(int i=0;i<anzahl_eingaenge;i++)
            g.drawLine(x_top , getConnectPinY(i, -1) ,
                        x_top+pin_breite, getConnectPinY(i, -1) );
        // Symbol here ///////////////////////////////////////////////////////

        // Blockschaltbild-Symbol 
        // Zentriere das Symbole im Element
        g.drawRect( x_top+pin_breite, getConnectPinY(-1, 0)-13, breite-2*pin_breite, getConnectPinY(-1, 0)-getConnectPinY(-1, 0) + 26);

        // Kennlinie im Block ~~~/////////////////////////////////////////////////////
        Font font_symbol = new Font(null, Font.BOLD, 9);
        // Set Font
        g.setFont(font_symbol);
        // Hole aktuelle Schriftart für Funktion
        fm = g.getFontMetrics();
        // Definiere Stift
        BasicStroke stroke_plot = new BasicStroke( 1, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER);
        g.setStroke(stroke_plot);
        // Polygon für den Verlauf des Integrierers
        Polygon punkte = new Polygon();
        // The three points draw a flat start and then a rising ramp across the block, about 20 px
        // from bottom to top around the input pin.
        punkte.addPoint(x_top+pin_breite+2, getConnectPinY(0, -1)+10 );
        punkte.addPoint(x_top+pin_breite+8, getConnectPinY(0, -1)+10 );
        punkte.addPoint(x_top+breite-pin_breite-2, getConnectPinY(0, -1)-10 );

        g.drawPolyline( punkte.xpoints, punkte.ypoints, punkte.npoints );
               
    }
    
    @Override
    public void keyPressedDetailObject(KeyEvent evt) {
    }
}
