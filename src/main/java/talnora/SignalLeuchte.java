package talnora;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.image.BufferedImage;

import observer.Control;
import observer.OCConfig;
import observer.Value;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import utilities.xml_tool;

/**
 * Sink block that shows one digital input as a round lamp in one of five colours.
 */
public class SignalLeuchte extends Control{

	
	/**
	 * Index into the colour table in drawDetailObject: 0 red, 1 yellow, 2 blue, 3 green, 4 white.
	 * Any other value is drawn in the white colours as well.
	 */
	private int														color;																						///< Farbe der Signalleuchte
	
	private Value													value;																						///< Wert der Signalleuchte am eingang

	/**
	 * Created once per lamp and reused for every configuration call.
	 */
	private final SignalLeuchteConfig								config_dialog ;																				///< Dialog um Parameter der Signalleuchte zu setzten
	
	private final long 												last_draw_during_set_value=-1;  															///< Wird nicht verwendet
	
	/** 
     * Konstruktor
     * @param ocConfig OCConfig mit Sprache und Schriftarten
     */
	public SignalLeuchte(OCConfig ocConfig) {
		/* Ruft den Standard Contructor aller Elemente auf */
		super(ocConfig);
		
		/* Konfigurationsdialoge */
		config_dialog =new SignalLeuchteConfig(null, true,ocConfig);
		
		/* Initialisiert die Steuerung */
		initControl();
	}
	
	
	/**
	 * Inialisiert die Steuerung
	 */
	private void initControl() {
		/* Set the usage informations */
		value=new Value();
		value.setDigital();																					// Setzten des Einganges
		// 3 selects the green colour pair in drawDetailObject and matches the default selection of
		// the config dialog.
		color=3;																							// Setzten auf Standardfarbe Grün
		
		setName(langBundle.getString("FBS_Talnora_Signal_Titel"));											// Eindeutiger Bezeichner der Steuerung
		setNumberOfInputs(1);																				// Setzt die Anzahl der Wertezugänge (Eingänge)
		setNameOfInputs(0,"");																				// Setzt den Namen vom Eingang
		
		// The lamp body is drawn with an x offset from 10 to 45 and a y offset from 1 to 36, which
		// fits inside these 55 by 65 pixels.
		setHeight(65);																						// Höhe der Steuerung (ohne aktivierte, angeklickte Anschlüsse)
		setWidth(55);																						// Breite der Steuerung (ohne aktivierte, angeklickte Anschlüsse)	
	}
	
	
	
	/* 
	 *====================================================================================
	 *  GET FUNCTIONS 
	 *====================================================================================
	 */
	
	/**
	 * Gibt die Kategorie des Objekts zurück
	 * @return int Kategorie
	*/
	@Override
	public int getCategory(){
	    return 2;
	}
	
	
	/**
	 * Das Objekt ist kopierbar
	 * @return true
	*/
	@Override
	public boolean isCopyAble(){
	    return true;
	}
	
	
	/**
	 * Gibt einen WertObjekt zurück
	 * @param	in: Eingang
	 * @param	out: Ausgang
	 * @return 	Value
	*/
	@Override
	public Value getObserverValueDetail(int in,int out){
		// Any call that names an output as well as an input returns nothing; only the input 0 with
		// a negative output reaches the stored value.
		if(  in>=0 &&  out>=0 ){
			return null;
		}
		
		if(in==0){
			return value;
		}

		return null;
	}
	
	
	/**
	 * Gibt den Typ der Funktion zurück
     * @return String  Typ der Function
	 */
	@Override
	public String getType() {
		return "talnora.signal_leuchte";
	}
	
	
	/* 
	 *====================================================================================
	 *  Zurücksetzten der Werte
	 *====================================================================================
	 */
	
	/**
	 * Setzt einen bestimmten Wert zurück
	 * @param	input_number: welcher Wert soll zurückgesetzt werden
     *
	 * @return	--
     */
	@Override
	public void resetValue(int input_number){
		// Only input 0 exists, so any other number leaves the value as it is.
		if(input_number==0)
			value.setValue(0.0);
	}
	
	/**
	 * Schließt alle offenen Plotter
	 */
	@Override
	public void closePlotter(){
	}
	
	
	
	/* 
	 *====================================================================================
	 *  MouseListener
	 *====================================================================================
	 */
	
	/**
	 * Wenn die Maus Taste gedrückt wird (für Schalter, Einstellmöglichkeiten, Textfelder ändern,...)
	 * Statt des eigentlichen MouseListeners !
     *
	 * @param evt   MouseEvent
     *
	 * @return	--
     */
	@Override
	public void pressedMouseDetailObject(MouseEvent evt){
	}
	
	
	/**
	 * Wenn die Maus Taste nicht mehr gedrückt wird (für Schalter, Einstellmöglichkeiten, Textfelder ändern,...)
	 * Statt des eigentlichen MouseListeners !
     *
	 * @param evt   MouseEvent
     *
	 * @return	--
     */
	@Override
	public void releasedMouseDetailObject(MouseEvent evt){
	}
	
	
	/**
	 * Wenn die Maus Taste geklickt wird (für Schalter, Einstellmöglichkeiten, Textfelder ändern,...)
	 * Statt des eigentlichen MouseListeners !
     *
	 * @param evt   MouseEvent
     *
	 * @return	--
     */

	@Override
	public void clickMouseDetailObject(MouseEvent evt){
	}
	
	
	/**
	 * Wenn die Maus Taste und bewegt wird (für Schalter, Einstellmöglichkeiten, Textfelder ändern,...)
	 * Statt des eigentlichen MouseListeners !
     *
	 * @param evt   MouseEvent
     *
	 * @return	--
     */
	@Override
	public void draggMouseDetailObject(MouseEvent evt){
	}
	
	
	/**
	 * Wenn das Mausrad bewegt wird
	 * Statt des eigentlichen MouseWheel Listeners !
     *
	 * @param evt   MouseWheelEvent
     *
	 * @return	--
     */
	@Override
	public void mouseWheelMovedDetailObject(MouseWheelEvent evt){
	}
	
	
	/**
	 * Wenn der Mauszeiger wieder außerhalb der Steuerung befindet
	 * Statt des eigentlichen MouseListeners !
     *
	 * @param evt   MouseEvent
     *
	 * @return	--
     */
	@Override
	public void exitedMouseDetailObject(MouseEvent evt){
	}
	
	
	
	/**
	 * Wenn es für das Objekt noch eine Aktion bei einem Tastendruck gibt
	 * Statt des eigentlichen KeyListeners !
     *
	 * @param evt   KeyEvent
     *
	 * @return	--
     */
	@Override
	public void keyPressedDetailObject(KeyEvent evt){
	}
	
	/**
	 * Wenn es für das Objekt noch eine Aktion bei einem Tastendruck gibt
	 * Statt des eigentlichen KeyListeners !
     *
	 * @param evt   KeyEvent
     *
	 * @return	--
     */
	@Override
	public void keyTypedDetailObject(KeyEvent evt){
	}
	
	/**
	 * Wenn es für das Objekt noch eine Aktion bei einem Tastendruck gibt
	 * Statt des eigentlichen KeyListeners !
     *
	 * @param evt   KeyEvent
     *
	 * @return	--
     */
	@Override
	public void keyReleasedDetailObject(KeyEvent evt){
	}
	
	
	/* 
	 *====================================================================================
	 *  Einstellungen, Eigenschaften verändern
	 *====================================================================================
	 */
	
	/**
	 * Damit wird ein Menü aufgerufen um das Objekt noch besser zu konfigurieren.
     *
	 * @param	event: ActionEvent
     */
	@Override
	public void configurateElement(ActionEvent event){
		/* Mittig auf dem übergeordneten Fenster */
		config_dialog.setLocation((getParent().getParent().getLocationOnScreen()).x+(getParent().getParent().getWidth()/2)-config_dialog.getWidth()/2, (getParent().getParent().getLocationOnScreen()).y+(getParent().getParent().getHeight()/2)-config_dialog.getHeight()/2);
		
		//Setze die aktuellen Werte im Popup

		config_dialog.set_device(getName());
		// Values outside 1 to 4 come back as 0 because set_color selects red for them, so a closed
		// okay can change an invalid colour to 0.
		config_dialog.set_color(color);

		// Taken after the current values are loaded and before the dialog is shown, so the later
		// comparison sees only changes made by the user.
		int hash_code=config_dialog.hash();														  //Damit gecheckt werden kann ob sich etwas verändert hat.
		
		//Zeige das Popup an
		config_dialog.setVisible(true);
		
		
		
		//Der Nutzer hat Okay geklickt, neue Wert wurden gespeichert.
		if(config_dialog.get_dialog_closed_by_okay()){
										
			// Name and colour are taken over on okay even when nothing was changed; only the
			// configuration change flag depends on the hash comparison.
			setName(config_dialog.get_device());
			
			color=config_dialog.get_color();
			
			//Setzt das Objekt auf 'Aktualisierung' notwendig(muss)
			setDataObsolete();
			
			// Update
			getParent().updateUI();
			
			
			//Daten haben sich wirklich verändert.
			if(hash_code!=config_dialog.hash()){
				
				//Wert hat sich verändert
				setConfChange();
			}
		}		
	}
	
	
	
	
	
	/* 
	 *====================================================================================
	 *  Calc
	 *====================================================================================
	 */
	/**
	 * Für die Berechnung von Regelkreisen mit der SetValue nicht mehr möglich ist
     *
	 * @param	--
     * 
	 * @return	--
     */
	@Override
	public void calcControl(){
	}
	
	
	
	/*
	 *====================================================================================
	 *  XML
	 *====================================================================================
	 */

	
	/**
	 * Es werden alle Parameter der Signalleuchte gesetzt, so wie sie in der XML geschrieben wurden.
     *
	 * @param	ee: Inhalt der XML Daten
     * 
	 * @return	--
     */
	@Override
	public void setAllParameterAsXml(Element ee){
        //XML Value holen
        setId(ee.getAttribute("id"));																									//Id auslesen
        setName(xml_tool.XMLElementToString(ee,"name"));
        value.setDev(getName());
        
		// The colour, pos_x and pos_y elements must exist and hold integer text, otherwise the
		// lookup fails with a null reference or a NumberFormatException.
		color=Integer.valueOf(ee.getElementsByTagName("color").item(0).getChildNodes().item(0).getNodeValue()).intValue();				// Farbe
        /* Position speichern */
        setPosition(Integer.valueOf(ee.getElementsByTagName("pos_x").item(0).getChildNodes().item(0).getNodeValue()).intValue(),					// Speichert die Position
        			Integer.valueOf(ee.getElementsByTagName("pos_y").item(0).getChildNodes().item(0).getNodeValue()).intValue());
	}
	
	
	/**
	 * Alle Parameter der Signal Leuchte
     *
	 * @param	xml_doc: XML Dokument
	 * 			vaterknoten: Vaterknoten an dem die Daten angehangen werden sollen
     * 
	 * @return	--
     */
	@Override
	public void getAllParameterAsXml(Document xml_doc, Element vaterknoten){
		/* Speichert die Daten der Signalleuchte in die XML Datei */
		/* Blockelement für die Steuerung erstellen */
		Element control=xml_doc.createElement("control");
		// The control element is attached before it is filled; order matters only for the
		// children, which must match the tags read back in setAllParameterAsXml.
		vaterknoten.appendChild(control);
		
		/* Allgemeine Daten der Steuerung */
	    Attr attr_type = xml_doc.createAttribute("type");
	    attr_type.setValue(getType());
	    control.setAttributeNode(attr_type);
	
	    Attr attr_id = xml_doc.createAttribute("id");
	    attr_id.setValue(getId());
	    control.setAttributeNode(attr_id);

	    Element name = xml_doc.createElement("name");																				// Speichert den Namen der Signalleuchte
	    name.appendChild(xml_doc.createTextNode(getName()));
	    control.appendChild(name);
	    
		// Written as a decimal integer so Integer.valueOf can read it back on loading.
		Element farbe = xml_doc.createElement("color");																			// Speichert die Farbe der Signallampe
		farbe.appendChild(xml_doc.createTextNode(Integer.toString(color)));
		control.appendChild(farbe);

		Element pos_x = xml_doc.createElement("pos_x");																			// Position der Steuerung auf dem Bildschirm
	    pos_x.appendChild(xml_doc.createTextNode(String.valueOf(getPosX())));
	    control.appendChild(pos_x);

	    Element pos_y = xml_doc.createElement("pos_y");
	    pos_y.appendChild(xml_doc.createTextNode(String.valueOf(getPosY())));
	    control.appendChild(pos_y);
	}
	
	
	/* 
	 *====================================================================================
	 *  Tool
	 *====================================================================================
	 */
	/**
	 * Gibt den Wert zurück.
	 * Zugriff für die Ausgänge
	 * @return Value
     */
	@Override
	public Value getValue(int output_number){
		// The lamp has no outputs, so no output number gives a value.
		return null;
	}
	
	
	/**
	 * Empfangene Werte werden über diese Funktion gesetzt
     *
	 * @param	input_number: Eingang
	 * 			signal: neuer Wert
     * 
	 * @return	--
     */
	@Override
	public void setValue(int input_number,Value signal){
		
		// Wert ist unterschiedlich
		if (signal.getPacket().compareTo(value.getPacket()) != 0) {														//Neues und altes Paket unterscheiden sich
			// The packet is copied only when it differs from the stored one, so an unchanged input
			// causes no update; input_number is ignored because there is only one input.
			value.putPacket(signal.getPacket());
		}
	}
	
	
	@Override
	public void drawDetailObject(Graphics2D intern_g) {
		/* Hilfsbild mit Kantenglättung (wird nicht weiter verwendet) */
		BufferedImage desktop = new BufferedImage(getWidth(), getHeight(), BufferedImage.TYPE_INT_ARGB);
		// The image is created and given antialiasing but never drawn into the component, so the
		// hint has no effect on the lamp.
		Graphics2D g = (Graphics2D) desktop.getGraphics();

		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

		
		boolean switch_value=false;
		
		// Input above 2.7 counts as on; exactly 2.7 and below counts as off.
		if(value.getValue()>2.7)
			switch_value=true;
		
		
		Color lamp_off_color;
		Color lamp_on_color;
		
		// Each case gives a dark colour for off and a bright one for on; the index must agree with
		// the item order of the combo box in SignalLeuchteConfig.
		switch(color){
			case 0: 
				lamp_off_color=new Color(80,10,10); 
				lamp_on_color=new Color(255,0,0); 
				break;
			case 1: 
				lamp_off_color=new Color(80,80,10); 
				lamp_on_color=new Color(255,255,0); 
				break;
			case 2: 
				lamp_off_color=new Color(0,40,70); 
				lamp_on_color=new Color(0,190,255); 
				break;
			case 3: 
				lamp_off_color=new Color(10,70,10); 
				lamp_on_color=new Color(60,240,60); 
				break;
			default: 
				lamp_off_color=new Color(80,80,80); 
				lamp_on_color=new Color(240,240,240); 
				break;
		}
		
		Color button_outline_color=new Color(0,0,0); 

		
		/* Grundfarbe */
		intern_g.setColor(button_outline_color);
		// Black rounded square of 35 by 35 as the frame; the lit area drawn later is 4 pixels
		// inset on each side, 27 by 27.
		intern_g.fillRoundRect(getFrameX(10), getFrameY(1), 35, 35, 10, 10);
		
		/* Eingeschaltet oder nicht */
		if(switch_value==false)
			intern_g.setColor(lamp_off_color);
		
		if(switch_value==true)
			intern_g.setColor(lamp_on_color);

		intern_g.fillRoundRect(getFrameX(14), getFrameY(5), 27, 27, 8, 8);
	}
	
	
}
