package eltanex;

import java.awt.BasicStroke;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import observer.Control;
import observer.OCConfig;
import observer.Panel;
import observer.Value;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import utilities.xml_tool;

/**
 * Function block for a 1-to-4 demultiplexer: inputs are !OE, A0, A1 and I0, outputs are O0 to O3.
 * All pins use 0 V as low and 5 V as high.
 */
public class demux_01_04 extends Control {
    
    
    /**
     * The list index is the pin number. Index 0 is !OE, 1 is A0, 2 is A1 and 3 is I0. calcControl
     * reads the inputs by these fixed indices.
     */
    List <  Value >  input_value = new ArrayList<  Value >();                                   // Eingabeprameter der Funktion Liste Dynamisch
    /**
     * The list index is the pin number O0 to O3. calcControl writes exactly four entries, so this
     * list must keep four elements.
     */
    List <  Value >  output_value = new ArrayList<  Value >();                                   // Ausgabeprameter der Funktion Liste Dynamisch

    // Dialog fuer die Konfiguration der Funktion
    private final demux_01_04_config config_dialog;
    
    @Override
        public String getType() {
            // This type string is written into the saved XML as the "type" attribute. Changing it
            // breaks files that were saved earlier.
            return "eltanex.demux_01_04";
        }
    
    @Override
        public int getCategory() {
            return 0;
        }
  
    @Override  
	/**
	 * Method isCopyAble
	 * Soll das Element kopiert werden koennen oder ist es NICHT kopierfaehig
	 */
    public boolean isCopyAble() {
        return true;
    }
	
    @Override  
	/**
	 * Method resetValue
	 * Setzt den Wert eines Eingangs auf 0 zurueck
	 */
    public void resetValue(int input_number) {
		// Out-of-range pin numbers are ignored silently instead of throwing.
		if (input_number>=0 && input_number < input_value.size()) {            // Sollbereich?
            input_value.get(input_number).setValue(0.0);
		};
	};

    /**
	 * demux_01_04 ()
	 * Konstruktor 
	 */
    private final int pin_breite = 10;
    /**
     * The dialog is created once here and reused for every configuration call. initControl runs
     * after super(), so the inherited state, such as langBundle, already exists.
     */
    public demux_01_04 (OCConfig ocConfig) {
		super(ocConfig);
        config_dialog = new demux_01_04_config (null, true, ocConfig);  // Dialog fuer die Konfiguration der Funktion allokieren
		initControl();
	}
       
    private void initControl() {
     	setName( langBundle.getString("FBS_DEMUX_1:4_Titel"));             // Setzen der Ueberschrift der Funktion
        // The pin counts must be set before the pins are named below, and before calc_height uses
        // them.
        setNumberOfInputs( 4 );                                            // Setzen der Anzahl der Eingaenge
        setNumberOfOutputs( 4 );                                           // Setzen der Anzahl der Ausgaenge
        // Every pin gets its own Value object. Sharing one object would tie the pins' values
        // together.
        Value value_obj = new Value();
        value_obj.setDev(getName());
        value_obj.setUnit("V");
        value_obj.setName("!OE");                                         // Name Eingang
        value_obj.setMin(0.0f);                                          // Minimaler Wert
        value_obj.setMax(5.0f);                                          // Maximaler Wert
        value_obj.setValue(0.0f);                                         // Initialwert
        value_obj.setDigital();                                            // Der Eingang wird gezeichnet
        // The index passed to setNameOfInputs must match the position in input_value, because
        // calcControl addresses pins by index.
        setNameOfInputs(0, value_obj.getName() );                          // Benennen des Eingangs
        input_value.add( value_obj );                                      // Hinzufuegen des Eingangs zu den Eingaengen
        value_obj = new Value();
        value_obj.setDev(getName());
        value_obj.setUnit("V");
        value_obj.setName("A0");                                          // Name Eingang
        value_obj.setMin(0.0f);                                          // Minimaler Wert
        value_obj.setMax(5.0f);                                          // Maximaler Wert
        value_obj.setValue(0.0f);                                         // Initialwert
        value_obj.setDigital();                                            // Der Eingang wird gezeichnet
        setNameOfInputs(1, value_obj.getName() );                          // Benennen des Eingangs
        input_value.add( value_obj );                                      // Hinzufuegen des Eingangs zu den Eingaengen
        value_obj = new Value();
        value_obj.setDev(getName());
        value_obj.setUnit("V");
        value_obj.setName("A1");                                          // Name Eingang
        value_obj.setMin(0.0f);                                          // Minimaler Wert
        value_obj.setMax(5.0f);                                          // Maximaler Wert
        value_obj.setValue(0.0f);                                         // Initialwert
        value_obj.setDigital();                                            // Der Eingang wird gezeichnet
        setNameOfInputs(2, value_obj.getName() );                          // Benennen des Eingangs
        input_value.add( value_obj );                                      // Hinzufuegen des Eingangs zu den Eingaengen
        value_obj = new Value();
        value_obj.setDev(getName());
        value_obj.setUnit("V");
        value_obj.setName("I0");                                          // Name Eingang
        value_obj.setMin(0.0f);                                          // Minimaler Wert
        value_obj.setMax(5.0f);                                          // Maximaler Wert
        value_obj.setValue(0.0f);                                         // Initialwert
        value_obj.setDigital();                                            // Der Eingang wird gezeichnet
        setNameOfInputs(3, value_obj.getName() );                          // Benennen des Eingangs
        input_value.add( value_obj );                                      // Hinzufuegen des Eingangs zu den Eingaengen
        ///////////////////////////////////////////////////////////////////////////////////////////////////////////////
        ///////////////////////////////////////////////////////////////////////////////////////////////////////////////
        value_obj = new Value();
        value_obj.setDev(getName());
        value_obj.setUnit("V");
        value_obj.setName("O0");                                          // Name Ausgang
        value_obj.setMin(0.0f);                                          // Minimaler Wert
        value_obj.setMax(5.0f);                                          // Maximaler Wert
        value_obj.setValue( 0.0f);                                         // Initialwert
        value_obj.setDigital();                                            // Der Ausgang wird gezeichnet
        setNameOfOutputs(0, value_obj.getName() );                         // Benennen des Ausgangs
        output_value.add( value_obj );                                     // Hinzufuegen des Ausgangs zu den Ausgaengen
        value_obj = new Value();
        value_obj.setDev(getName());
        value_obj.setUnit("V");
        value_obj.setName("O1");                                          // Name Ausgang
        value_obj.setMin(0.0f);                                          // Minimaler Wert
        value_obj.setMax(5.0f);                                          // Maximaler Wert
        value_obj.setValue( 0.0f);                                         // Initialwert
        value_obj.setDigital();                                            // Der Ausgang wird gezeichnet
        setNameOfOutputs(1, value_obj.getName() );                         // Benennen des Ausgangs
        output_value.add( value_obj );                                     // Hinzufuegen des Ausgangs zu den Ausgaengen
        value_obj = new Value();
        value_obj.setDev(getName());
        value_obj.setUnit("V");
        value_obj.setName("O2");                                          // Name Ausgang
        value_obj.setMin(0.0f);                                          // Minimaler Wert
        value_obj.setMax(5.0f);                                          // Maximaler Wert
        value_obj.setValue( 0.0f);                                         // Initialwert
        value_obj.setDigital();                                            // Der Ausgang wird gezeichnet
        setNameOfOutputs(2, value_obj.getName() );                         // Benennen des Ausgangs
        output_value.add( value_obj );                                     // Hinzufuegen des Ausgangs zu den Ausgaengen
        value_obj = new Value();
        value_obj.setDev(getName());
        value_obj.setUnit("V");
        value_obj.setName("O3");                                          // Name Ausgang
        value_obj.setMin(0.0f);                                          // Minimaler Wert
        value_obj.setMax(5.0f);                                          // Maximaler Wert
        value_obj.setValue( 0.0f);                                         // Initialwert
        value_obj.setDigital();                                            // Der Ausgang wird gezeichnet
        setNameOfOutputs(3, value_obj.getName() );                         // Benennen des Ausgangs
        output_value.add( value_obj );                                     // Hinzufuegen des Ausgangs zu den Ausgaengen
        // The height comes from the pin counts, so this must run after both counts are set.
        setHeight( calc_height ( getNumberOfInput(), getNumberOfOutput( )));
        
	}    

    @Override
        /**
	 * demux_01_04::getObserverValueDetail(int in, int out)
	 * Auswahl des Objects innerhalb des Demultiplexers
	 * @param in Number of selected input
	 * @param out Number of selected output
	 * @return Object to selected
	 */
    public Value getObserverValueDetail(final int in, final int out) {
        // Only one side may be asked for. The caller passes -1 for the side it is not asking
        // about. If both numbers are 0 or more, the request is ambiguous and gives null.
        if (in >= 0 && out >= 0) {                                // Wurde ein Eingang UND ein Ausgang uebergeben
            return null;                                                    // ist es unmoeglich das Objekt zu bestimmen
        } else {                                                            // Es wurde NUR der Eingang ODER Ausgang uebergeben
            // The output is checked first. A valid output number wins over the input number.
            if (out >= 0 && out < output_value.size()) {          // Wenn der Ausgang einen gueltigen Wert hat
                return output_value.get( out );                  // gebe den Ausgang zurueck
            } else {                                                        // Falls es keinen Ausgang dieser Nummer gibt
                if (in >= 0 && in < input_value.size()) {         // Wenn der Eingang einen gueltigen Wert hat
                    return input_value.get( in );                 // gebe den Eingang zurueck
                } else {                                                    // Falls es keinen Eingang dieser Nummer gibt
                    return null;                                            // ist es unmoeglich das Objekt zu bestimmen
                }
            }
        }
    }

    @Override
        /**
	 * demux_01_04::setAllParameterAsXml(Element eElement)
	 * Einlesen der Parameter fuer alle Elemente
	 * @param eElement Daten (XML)
	 */
    public void setAllParameterAsXml ( Element eElement ) {
        // The tag names read here must match those written in getAllParameterAsXml.
        setId( eElement.getAttribute("id") );                                       // id
        setName(xml_tool.XMLElementToString ( eElement, "name" )); 
        // A missing pos_x or pos_y element, or one with an empty text node, throws a
        // NullPointerException. Text that is not an integer throws a NumberFormatException.
        setPosition(Integer.valueOf( eElement.getElementsByTagName ( "pos_x" ).item(0).getChildNodes().item(0).getNodeValue()), Integer.valueOf( eElement.getElementsByTagName ( "pos_y" ).item(0).getChildNodes().item(0).getNodeValue()));
    }
    
    @Override
        /**
	 * demux_01_04::getAllParameterAsXml(Document xml_doc, Element xml_data)
	 * Bereitstellen der Parameter fuer alle Elemente
	 * @param xml_doc XML-Dokument
         * @param xml_data Daten (XML)
	 */ 
    public void getAllParameterAsXml ( Document xml_doc, Element xml_data ) {
         // This writes one "control" child with the type and id attributes and the name, pos_x and
         // pos_y children. setAllParameterAsXml reads these back, except the type.
         Element control = xml_doc.createElement( "control" );
        xml_data.appendChild(control);
        Attr attr = xml_doc.createAttribute("type");
        attr.setValue( getType() );
        control.setAttributeNode(attr);
        attr = xml_doc.createAttribute("id");
        attr.setValue( getId() );
        control.setAttributeNode(attr);
        Element name = xml_doc.createElement( "name" );
        name.appendChild(xml_doc.createTextNode( getName() ) );
        control.appendChild( name );
        Element pos_x = xml_doc.createElement( "pos_x" );
        pos_x.appendChild(xml_doc.createTextNode( String.valueOf( getPosX() ) ));
        control.appendChild( pos_x );
        Element pos_y = xml_doc.createElement( "pos_y" );
        pos_y.appendChild(xml_doc.createTextNode( String.valueOf( getPosY() ) ));
        control.appendChild( pos_y );
    }

    @Override
        /**
	 * demux_01_04::getValue(int output_number)
	 * Bereitstellen des Wertes eines  Ausganges
	 * @param output_number Nummer des auszulesenden Ausgangs
	 * @return Ausgang
	 */ 
     public Value getValue(int output_number) {
        // The outputs are recalculated on every read, so the result always reflects the current
        // inputs.
        calcControl();
        if (output_number >= 0 && output_number < output_value.size()) {    // Sollbereich?
            return output_value.get( output_number );                       // gebe den Ausgang zurueck
        } else {                                                            // Wenn es keinen Ausgang dieser Nummer gibt
            return null;                                                    // ist es unmoeglich das Objekt zu bestimmen
        }
    }

    /**
	 * demux_01_04::setValue(int input_number, Value value_obj)
	 * Setzen eines Inputs
	 * @param input_number Nummer des zu setzenden Eingangs
         * @param value_obj Wert auf dens der Eingang gesetzt wird
	 */
    @Override
    public void setValue ( int input_number, Value value_obj ) {
        if (input_number >= 0 && input_number < input_value.size()) {           // Sollbereich?
            // Only the number is copied. The block keeps its own Value object, so later changes to
            // value_obj do not reach this input.
            input_value.get( input_number ).setValue( value_obj.getValue());      // Eingang bekommt neuen Wert
        }
    }

    ;

    @Override
        /**
	 * demux_01_04::calcControl()
	 * Berechnet den Ansteuerten Ausgang
	 */
     public void calcControl(){
         // The address is built from A0 (weight 1) and A1 (weight 2). For example, A0 = 5 V and A1
         // = 5 V gives 3, which selects O3. The range is 0 to 3.
         int adresse=0;
         // The comparison is exact. Only a value of exactly 5.0 counts as high; any other value
         // counts as low.
         if ( ( input_value.get( 1 ).getValue() == 5.0f )){
                adresse=adresse+1;
            } 
         if ( ( input_value.get( 2 ).getValue() == 5.0f )) {
                adresse=adresse+2;
            }
        // All outputs are cleared first, so at most one output can ever be high.
        int index =0;
         while(index<4){
                 output_value.get( index ).setValue( 0.0f);
                 index=index+1;
             }
         // !OE is active low. Only a value of exactly 0.0 enables the outputs; otherwise all of
         // them stay at 0.
         if(input_value.get( 0 ).getValue() == 0.0f){
          // The selected output follows I0. It becomes 5 V only if I0 is exactly 5.0.
          if(input_value.get( 3 ).getValue() == 5.0f){
              {
                 output_value.get( adresse ).setValue( 5.0f);  
              }          
          }
          else output_value.get( adresse ).setValue( 0.0f);
         }
	};
    
    @Override
        /**
	 * demux_01_04::configurateElement(java.awt.event.ActionEvent evt)
	 * Aufruf der Konfiguration der Funktion
	 * @param evt ActionEvent (Ausgelost durch Druck auf Menueintrag)
	 */
    public void configurateElement(ActionEvent evt) {
        // The dialog is centred on the window two parents up. For example, a window at x = 100
        // that is 800 wide, with a dialog 200 wide, gives x = 100 + 400 - 100 = 400.
        config_dialog.setLocation( getParent().getParent().getLocationOnScreen().x + getParent().getParent().getWidth()/2 - config_dialog.getWidth()/2, getParent().getParent().getLocationOnScreen().y  + getParent().getParent().getHeight()/2 - config_dialog.getHeight()/2);    // Positioniere Dialog in Mitte des Fensters
        config_dialog.set_device ( getName() );                                             // Uebergabe der bisherigen Parameter
        // The hash is taken before the dialog is shown, so it can be compared with the result
        // afterwards.
        int hash_code = config_dialog.hash();                                // Konfiguration als Hashcode abspeichern
        // The dialog is modal, so this call blocks until OK or Cancel hides it.
        config_dialog.setVisible(true);                                      // Aktivieren des Dialogs (Warten auf Rueckgabe)
        if ( config_dialog.get_dialog_closed_by_okay() ) {                    // Wurde Dialog mit Okay geschlossen
            // The name is taken on OK even if it is unchanged. Only a different hash marks a
            // configuration change.
            setName( config_dialog.get_device() );                           // Fkt bekommt die Werte
            ((Panel) getParent()).setLoadMode ();
            getParent().updateUI();                                         // fuehre Repaint aus, da der Name geaendert wurde
            // Two different names with the same String hashCode would not be seen as a change.
            if ( hash_code != config_dialog.hash() ) {                        // Wenn sich der Hashcode unterscheidet, hat sich die Konfiguration geaendert
                setConfChange();                    // Es findet eine Konfigurationsaenderung statt
            }
        }
    }   
 	/**
	 * demux_01_04::drawDetailObject(Graphics2D g)
	 * Wirkt und zeichnet auf die Funktion ein, wie sie aussehen soll
	 * @param g Grafikobjekt
	 */
    @Override
    public void drawDetailObject(Graphics2D g) {
        // This changes the default locale for the whole JVM, not just this drawing.
        Locale.setDefault(Locale.GERMANY);

        // Koordinaten des Rechtecks bestimmen
        int x_oben = getPosX() + getBorderWidth();
        int y_oben = getPosY() + getFontTitleHeight() + getBorderWidth();
        int x_unten = getPosX() + getWidth() - getBorderWidth();
        int y_unten = getPosY() + getHeight() - getBorderWidth();
        int breite = x_unten - x_oben;
        int hoehe = y_unten - y_oben;

        g.setRenderingHint (RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        Font font1;
        font1 =new Font( null,Font.BOLD, 8 ) ; 
        g.setFont( font1 );                                                  // Schriftart einstellen

        BasicStroke stroke_line = new BasicStroke( 1f,BasicStroke.CAP_BUTT,BasicStroke.JOIN_MITER);
        g.setStroke( stroke_line );


        Font SymbolFont;
        // This font replaces font1 straight away, so only the 9-point font is in effect
        // afterwards.
        SymbolFont = new Font( null, Font.BOLD, 9 );
        g.setFont( SymbolFont );                                            // Schriftart einstellen


        g.getFontMetrics();

    }
    
    /**
     * The hit box is pin_breite pixels wide from the left inner border, and 4 pixels above and
     * below the pin's connection y. The -1 tells getConnectPinY that no output is meant.
     */
    private boolean is_mouse_over_input ( int input, int mouse_x, int mouse_y ) {
        int x_oben = getPosX()  + getBorderWidth();
        if ( mouse_x < x_oben ) return false;                                   // Mausposition ist links vom Pin
        if ( mouse_x > x_oben+pin_breite) return false;                         // Mausposition ist rechts vom Pin
        if ( mouse_y < getConnectPinY (input, -1) - 4 ) return false;          // Mausposition ist oberhalb vom Pin
        if ( mouse_y > getConnectPinY (input, -1) + 4 ) return false;          // Mausposition ist unterhalb vom Pin
        return true;                                                            // Mausposition innerhalb angegebenen Pin
    }

	/**
	 * demux_01_04::closePlotter()
	 * Schliesst das Modul
	 */
    @Override
        public void closePlotter() {
        // ToDo: Fenster und Objekte, die zu diesem Element gehoeren, IMMER manuell schliessen.
    }

	/**
	 * demux_01_04::pressedMouseDetailObject(MouseEvent evt)
	 * Kommunikation des Moduls mit der Maus (linke Maustaste gedrueckt)
	 * @param evt Mausevent
	 */
    @Override
        public void pressedMouseDetailObject(MouseEvent evt) {
    }

        /**
	 * demux_01_04::releasedMouseDetailObject(MouseEvent evt)
	 * Kommunikation des Moduls mit der Maus (linke Maustaste losgelassen)
	 * @param evt Mausevent
	 */
    @Override
        public void releasedMouseDetailObject(MouseEvent evt) {
    }

       /**
	 * demux_01_04::clickMouseDetailObject(MouseEvent evt)
	 * Kommunikation des Moduls mit der Maus (ueber das Modul geklickt)
	 * @param evt Mausevent
	 */
    @Override
        public void clickMouseDetailObject(MouseEvent evt) {
    }

        /**
	 * demux_01_04::draggMouseDetailObject(MouseEvent evt)
	 * Kommunikation des Moduls mit der Maus (Maus wird bei gedrueckten Knopf uebers Modul bewegt)
	 * @param evt Mausevent
	 */
    @Override
        public void draggMouseDetailObject(MouseEvent evt) {
    }

	/**
	 * demux_01_04::mouseWheelMovedDetailObject(MouseWheelEvent evt)
	 * Kommunikation des Moduls mit der Maus (Mausrad bewegt)
	 * @param evt Mausevent
	 */
    @Override
        public void mouseWheelMovedDetailObject(MouseWheelEvent evt) {
    }

       /**
	 * demux_01_04::exitedMouseDetailObject(MouseEvent evt)
	 * Kommunikation des Moduls mit der Maus (Maus verlaesst das Modul)
	 * @param evt Mausevent
	 */
    @Override
        public void exitedMouseDetailObject(MouseEvent evt) {
    }

        /**
	 * demux_01_04::keyTypedDetailObject(KeyEvent evt)
	 * Tastendruck (mit feststecken)
	 * @param evt KeyEvent
	 */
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
