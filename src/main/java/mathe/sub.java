/*
 * Implements a function-block control that subtracts its second input from its first and publishes
 * the result as its single output. Incoming signals arrive through setValue, which checks each
 * signal's range and unit against the configured input before storing its number. calcControl
 * later turns the two stored numbers into the output. The control's name, position, signal names,
 * ranges and shared unit are written to and read back from an XML element, and can be edited
 * through a configuration dialog. The same three Value objects are used throughout for
 * calculation, persistence, the dialog and the observer view.
 */
package mathe;

import java.awt.BasicStroke;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;

import observer.Control;
import observer.OCConfig;
import observer.Value;

// Der Subtrahierer bildet die Differenz von zwei Werten.
public class sub extends Control {

    // Der Subtrahierer benötigt zwei Eingangswerte und einen Ausgangswert
    private final Value input_plus_value;
    /**
     * Input 1 is the subtrahend; input 0, declared just above, is the minuend.
     */
    private final Value input_minus_value;
    /**
     * Output range defaults to -100..100 because the difference of two 0..100 inputs spans that
     * range, for example 0 - 100 = -100.
     */
    private final Value output_value;

    /**
     * The dialog is created once in the constructor and reused on every configurateElement call,
     * so its fields must be refilled from the current values before each showing.
     */
    private final sub_config config_dialog;

    /**
     * Controls both the number of declared input pins and the pin-drawing loop in
     * drawDetailObject.
     */
    private final int anzahl_eingaenge;

    /**
     * Length in pixels of each pin line, and also the margin by which the block rectangle extends
     * beyond the outermost input pins.
     */
    private final int pin_breite = 10;

    @Override
    public int getCategory() {
        return 0;
    }

    public sub( OCConfig ocConfig ) {
        super( ocConfig );
        // The control starts with no fault bits; error is set to zero both before and after the
        // setup steps below.
        this.error = 0x00;
        this.anzahl_eingaenge = 2;
        this.input_plus_value = new Value();
        this.input_minus_value = new Value();
        this.output_value = new Value();
        // Must exist before initControl and before any configurateElement call, since the final
        // field is used there without a null check.
        this.config_dialog = new sub_config( null, true, ocConfig );
        initControl();
        this.error = 0x00;
    }

    private void initControl() {
        setName( langBundle.getString( "FBS_Mathe_Subtrahierer_Titel" ) );
        // Pin counts must be set before calc_height below, which derives the block height from
        // them.
        setNumberOfInputs( anzahl_eingaenge );
        setNumberOfOutputs( 1 );
        setNameOfInputs( 0, "" );
        setNameOfInputs( 1, "" );
        setNameOfOutputs( 0, "" );

        output_value.setDev( getName() );
        output_value.setUnit( "%" );
        output_value.setName( langBundle.getString( "FBS_Allgemein_Ausgang" ) );
        output_value.setMin( -100.0 );
        output_value.setMax( 100.0 );
        output_value.setValue( 0.0 );

        // Both inputs get the range 0..100 and the unit "%", which setValue later uses as the
        // limits for incoming signals.
        input_plus_value.setDev( getName() );
        input_plus_value.setUnit( "%" );
        input_plus_value.setName( langBundle.getString( "FBS_Allgemein_Eingang_Positiv" ) );
        input_plus_value.setMin( 0.0 );
        input_plus_value.setMax( 100.0 );
        input_plus_value.setValue( 0.0 );

        input_minus_value.setDev( getName() );
        input_minus_value.setUnit( "%" );
        input_minus_value.setName( langBundle.getString( "FBS_Allgemein_Eingang_Negativ" ) );
        input_minus_value.setMin( 0.0 );
        input_minus_value.setMax( 100.0 );
        input_minus_value.setValue( 0.0 );

        // Runs last so the height reflects the two inputs and one output declared above.
        setHeight( calc_height( getNumberOfInput(), getNumberOfOutput() ) );

    } // End of initControl()

    @Override
    public boolean isCopyAble() {
        return true;
    }

    @Override
    public void resetValue( int input_number ) {
    }

    @Override
    public Value getObserverValueDetail( int in, int out ) {
        // Exactly one index is expected to be non-negative: (-1, 0) yields the output, (0, -1) the
        // minuend and (1, -1) the subtrahend. A pair with both indices at zero or above gives null
        // here, before any other check.
        if( (in >= 0) && (out >= 0)) {
            return null;
        }
        if (out == 0) {
            return output_value;
        }
        if( in == 0) {
            return input_plus_value;
        }
        if( in == 1) {
            return input_minus_value;
        }
        return null;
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

    // Typkennung des Subtrahierers
    @Override
    public String getType() {
        return "mathe.sub";
    }

    @Override
    public Value getValue( int output_number ) {
        // The output number is ignored because there is only one output.
        return output_value;
    }

    @Override
    public void setAllParameterAsXml( org.w3c.dom.Element eElement ) {
        // Auslesen der Werte
        setId( eElement.getAttribute( "id" ) );
        // The device field of every Value follows the loaded name, so that all three signals
        // report this control as their source.
        setName( utilities.xml_tool.XMLElementToString( eElement, "name" ) );
        output_value.setDev( getName() );
        input_plus_value.setDev( getName() );
        input_minus_value.setDev( getName() );
        setPosition(Integer.valueOf(eElement.getElementsByTagName("pos_x").item(0).getChildNodes().item(0).getNodeValue()), Integer.valueOf(eElement.getElementsByTagName("pos_y").item(0).getChildNodes().item(0).getNodeValue()) );
        // get outputs
        org.w3c.dom.Element eOutputs = (org.w3c.dom.Element)eElement.getElementsByTagName("outputs").item(0);
        org.w3c.dom.NodeList nOutputList = eOutputs.getChildNodes();
        org.w3c.dom.Element eOutputElement = (org.w3c.dom.Element)nOutputList.item(0);
        output_value.setName( utilities.xml_tool.XMLElementToString( eOutputElement, "signal" ) );
        output_value.setMin( Double.valueOf( eOutputElement.getElementsByTagName( "min" ).item( 0 ).getChildNodes().item( 0 ).getNodeValue() ) );
        output_value.setMax( Double.valueOf( eOutputElement.getElementsByTagName( "max" ).item( 0 ).getChildNodes().item( 0 ).getNodeValue() ) );
        // A single unit is stored on the output element and is copied to all three values; an
        // empty unit element sets every unit to an empty string.
        if( eOutputElement.getElementsByTagName( "unit" ).item( 0 ).getChildNodes().getLength() > 0 ) {
            this.output_value.setUnit( utilities.xml_tool.XMLElementToString( eOutputElement, "unit" ) );
            this.input_plus_value.setUnit( utilities.xml_tool.XMLElementToString( eOutputElement, "unit" ) );
            this.input_minus_value.setUnit( utilities.xml_tool.XMLElementToString( eOutputElement, "unit" ) );
        } else {
            this.output_value.setUnit( "" );
            this.input_plus_value.setUnit( "" );
            this.input_minus_value.setUnit( "" );
        }
        // get inputs
        org.w3c.dom.Element eInputs = (org.w3c.dom.Element)eElement.getElementsByTagName("inputs").item(0);
        org.w3c.dom.NodeList nInputList = eInputs.getChildNodes();
        org.w3c.dom.Element eInputElement = (org.w3c.dom.Element)nInputList.item(0);
        this.input_plus_value.setName( utilities.xml_tool.XMLElementToString( eInputElement, "signal" ) );
        this.input_plus_value.setMin( Double.valueOf( eInputElement.getElementsByTagName( "min" ).item( 0 ).getChildNodes().item( 0 ).getNodeValue() ) );
        this.input_plus_value.setMax( Double.valueOf( eInputElement.getElementsByTagName( "max" ).item( 0 ).getChildNodes().item( 0 ).getNodeValue() ) );
        // The second child of inputs belongs to the subtrahend.
        eInputElement = (org.w3c.dom.Element)nInputList.item(1);
        this.input_minus_value.setName( utilities.xml_tool.XMLElementToString( eInputElement, "signal" ) );
        this.input_minus_value.setMin( Double.valueOf( eInputElement.getElementsByTagName( "min" ).item( 0 ).getChildNodes().item( 0 ).getNodeValue() ) );
        this.input_minus_value.setMax( Double.valueOf( eInputElement.getElementsByTagName( "max" ).item( 0 ).getChildNodes().item( 0 ).getNodeValue() ) );
    }

    /**
     * Writes the layout that setAllParameterAsXml expects: the id and type as attributes, name and
     * position as child elements, input 0 before input 1, and a unit only on the output.
     */
    @Override
    public void getAllParameterAsXml( org.w3c.dom.Document xml_doc, org.w3c.dom.Element xml_data ) {

        // Control Beschreibung
        org.w3c.dom.Element control = xml_doc.createElement( "control" );
        xml_data.appendChild( control );
        // Type
        org.w3c.dom.Attr attr_type = xml_doc.createAttribute( "type" );
        attr_type.setValue( "mathe.sub" );
        control.setAttributeNode( attr_type );
        // Id
        org.w3c.dom.Attr attr_id = xml_doc.createAttribute( "id" );
        attr_id.setValue( getId() );
        control.setAttributeNode( attr_id );
        // name
        org.w3c.dom.Element name = xml_doc.createElement( "name" );
        name.appendChild( xml_doc.createTextNode( getName() ) );
        control.appendChild( name );
        // pos_x
        org.w3c.dom.Element pos_x = xml_doc.createElement( "pos_x" );
        pos_x.appendChild( xml_doc.createTextNode( String.valueOf(getPosX()) ) );
        control.appendChild( pos_x );
        // pos_y
        org.w3c.dom.Element pos_y = xml_doc.createElement( "pos_y" );
        pos_y.appendChild( xml_doc.createTextNode( String.valueOf(getPosY()) ) );
        control.appendChild( pos_y );
        // Input beschreibung
        org.w3c.dom.Element inputs = xml_doc.createElement( "inputs" );
        control.appendChild( inputs );

        org.w3c.dom.Element input = xml_doc.createElement( "input" );
        inputs.appendChild( input );

        org.w3c.dom.Attr input_id = xml_doc.createAttribute( "id" );
        input_id.setValue( "0" );
        input.setAttributeNode( input_id );

        org.w3c.dom.Element input_name = xml_doc.createElement( "signal" );
        input_name.appendChild( xml_doc.createTextNode( input_plus_value.getName() ) );
        input.appendChild( input_name );

        org.w3c.dom.Element input_max = xml_doc.createElement( "max" );
        input_max.appendChild( xml_doc.createTextNode( String.valueOf( input_plus_value.getMax() ) ) );
        input.appendChild( input_max );

        org.w3c.dom.Element input_min = xml_doc.createElement( "min" );
        input_min.appendChild( xml_doc.createTextNode( String.valueOf( input_plus_value.getMin() ) ) );
        input.appendChild( input_min );

        input = xml_doc.createElement( "input" );
        inputs.appendChild( input );

        input_id = xml_doc.createAttribute( "id" );
        input_id.setValue( "1" );
        input.setAttributeNode( input_id );

        input_name = xml_doc.createElement( "signal" );
        input_name.appendChild( xml_doc.createTextNode( input_minus_value.getName() ) );
        input.appendChild( input_name );

        input_max = xml_doc.createElement( "max" );
        input_max.appendChild( xml_doc.createTextNode( String.valueOf( input_minus_value.getMax() ) ) );
        input.appendChild( input_max );

        input_min = xml_doc.createElement( "min" );
        input_min.appendChild( xml_doc.createTextNode( String.valueOf( input_minus_value.getMin() ) ) );
        input.appendChild( input_min );

        // Output beschreibung
        org.w3c.dom.Element outputs = xml_doc.createElement( "outputs" );
        control.appendChild( outputs );

        org.w3c.dom.Element output = xml_doc.createElement( "output" );
        outputs.appendChild( output );

        org.w3c.dom.Attr output_id = xml_doc.createAttribute( "id" );
        output_id.setValue( "0" );
        output.setAttributeNode( output_id );

        org.w3c.dom.Element output_name = xml_doc.createElement( "signal" );
        // The output is read through getValue(0), which returns the same object as output_value.
        output_name.appendChild( xml_doc.createTextNode( getValue( 0 ).getName() ) );
        output.appendChild( output_name );

        org.w3c.dom.Element output_max = xml_doc.createElement( "max" );
        output_max.appendChild( xml_doc.createTextNode( String.valueOf( getValue( 0 ).getMax() ) ) );
        output.appendChild( output_max );

        org.w3c.dom.Element output_min = xml_doc.createElement( "min" );
        output_min.appendChild( xml_doc.createTextNode( String.valueOf( getValue( 0 ).getMin() ) ) );
        output.appendChild( output_min );

        org.w3c.dom.Element output_unit = xml_doc.createElement( "unit" );
        output_unit.appendChild(xml_doc.createTextNode(getValue(0).getUnit()));
        output.appendChild( output_unit );
    }

    // Get Control Device Parameter
    public String get_all_parameter_as_xml() {
        // Builds a short XML-like string by plain concatenation and holds only the type, id, name
        // and position, with no signals or ranges. Its type text also differs from the one
        // returned by getType.
        String xml_data = "";
        xml_data += "<control>";
        xml_data += "<type>mathe.subtrahierer</type>";
        xml_data += "<id>" + getId() + "</id>";
        xml_data += "<name>" + getName() + "</name>";
        xml_data += "<pos_x>" + getPosX() + "</pos_x>";
        xml_data += "<pos_y>" + getPosY() + "</pos_y>";
        xml_data += "</control>";
        return( xml_data );
    }

    /**
     * Each call recomputes only the three fault bits of the addressed input: bits 0x01, 0x02 and
     * 0x04 for input 0, and 0x08, 0x10 and 0x20 for input 1. Bits already set for the other input
     * stay as they were.
     */
    @Override
    public void setValue( int input_number, Value value ) {
        // Pruefe, ob das eingehende Signal a oder b ist.
        // Dann werden die Daten eingelesen und der Kennwert des Signals.
        if( input_number == 0 ) {
            // Prüfe, ob der eingehende minimale Wert kleiner ist, als der minimale Pegel
            if( value.getMin() < input_plus_value.getMin() ) {
                // For example, an incoming signal with min -10 against a configured min of 0 sets
                // bit 0x01, and its number is not stored.
                error |= 0x01;
            } else {
                error &= ~0x01;
            }
            // Prüfe, ob der eingehende maximale Wert größer ist, als der maximale Pegel
            if( value.getMax() > input_plus_value.getMax() ) {
                error |= 0x02;
            } else {
                error &= ~0x02;
            }
            // Prüfe, ob der Kennwert des Signals gleich des aktuellen Kennwertes ist
            if( value.getUnitHash() == input_plus_value.getUnitHash() ) {
                error &= ~0x04;
            } else {
                error |= 0x04;
            }
            // setze den Wert nur wenn keine Fehler aufgetreten sind
            if( error == 0x00 ) {
                input_plus_value.setValue( value.getValue() );
            }
        }
        // An input number other than 0 or 1 changes no bits, but the message below is still
        // rebuilt.
        if( input_number == 1 ) {
            // Prüfe, ob der eingehende minimale Wert kleiner ist, als der minimale Pegel
            if( value.getMin() < input_minus_value.getMin() ) {
                error |= 0x08;
            } else {
                error &= ~0x08;
            }
            // Prüfe, ob der eingehende maximale Wert größer ist, als der maximale Pegel
            if( value.getMax() > input_minus_value.getMax() ) {
                error |= 0x10;
            } else {
                error &= ~0x10;
            }
            // Prüfe, ob der Kennwert des Signals gleich des aktuellen Kennwertes ist
            if( value.getUnitHash() == input_minus_value.getUnitHash() ) {
                error &= ~0x20;
            } else {
                error |= 0x20;
            }
            // setze den Wert nur wenn keine Fehler aufgetreten sind
            if( error == 0x00 ) {
                input_minus_value.setValue( value.getValue() );
            }
        }
        // Erstelle die Fehlermeldung
        meldung = "";
        if( (error & 0x01) != 0 ) {
            meldung += langBundle.getString( "FBS_Error_Eingehendes_A_Min_Kleiner_Min" ) + "\n";
        }
        if( (error & 0x02) != 0  ) {
            meldung += langBundle.getString( "FBS_Error_Eingehendes_A_Max_Gr\u00f6\u00dfer_Max" ) + "\n";
        }
        if( (error & 0x04) != 0  ) {
            meldung += langBundle.getString( "FBS_Error_Eingehendes_A_Unbekannte_Einheit" ) + "\n";
        }
        if( (error & 0x08) != 0 ) {
            meldung += langBundle.getString( "FBS_Error_Eingehendes_B_Min_Kleiner_Min" ) + "\n";
        }
        if( (error & 0x10) != 0  ) {
            meldung += langBundle.getString( "FBS_Error_Eingehendes_B_Max_Gr\u00f6\u00dfer_Max" ) + "\n";
        }
        if( (error & 0x20) != 0  ) {
            meldung += langBundle.getString( "FBS_Error_Eingehendes_B_Unbekannte_Einheit" ) + "\n";
        }
    }

    // Berechnung des FBS: Eingang - vom Eingang + abziehen
    @Override
    public void calcControl() {
        // For example, a minuend of 70 and a subtrahend of 25 give an output of 45. The result is
        // not clamped here to the output's min and max.
        double value_plus = input_plus_value.getValue();
        double value_minus = input_minus_value.getValue();
        // If either stored number is NaN, the output keeps its previous value instead of becoming
        // NaN.
        if( (! Double.isNaN( value_plus )) && (! Double.isNaN( value_minus )) ) {
            output_value.setValue( value_plus - value_minus );
        }
    }

    // Parameter des Gerätes anzeigen und editieren
    @Override
    public void configurateElement( java.awt.event.ActionEvent event ) {
        // Setzen der Position des Dialoges
        config_dialog.setLocation(
                getParent().getParent().getLocationOnScreen().x + getParent().getParent().getWidth() / 2 - config_dialog.getWidth() / 2,
                getParent().getParent().getLocationOnScreen().y + getParent().getParent().getHeight() / 2 - config_dialog.getHeight() / 2 );
        // Setzen der Parameter des Dialoges
        config_dialog.set_device( getName() );
        // Index 1 in the dialog refers to the minuend and index 2 to the subtrahend. Only input
        // 1's unit is passed, because a single unit is shared by all three values.
        config_dialog.set_in_max_1( input_plus_value.getMax() );
        config_dialog.set_in_min_1( input_plus_value.getMin() );
        config_dialog.set_in_signal_1( input_plus_value.getName() );
        config_dialog.set_in_unit_1( input_plus_value.getUnit() );
        config_dialog.set_in_max_2( input_minus_value.getMax() );
        config_dialog.set_in_min_2( input_minus_value.getMin() );
        config_dialog.set_in_signal_2( input_minus_value.getName() );
        config_dialog.set_out_max( output_value.getMax() );
        config_dialog.set_out_min( output_value.getMin() );
        config_dialog.set_out_signal( output_value.getName() );
        // Calculate the dialog hash code
        final int hash_code = config_dialog.hash();
        // Show the dialog
        config_dialog.pack();
        config_dialog.setVisible( true );
        // Wurde der Dialog mit OK geschlossen
        if( config_dialog.get_dialog_closed_by_okay() ) {
            // Auslesen der Werte
            output_value.setDev( config_dialog.get_device() );
            output_value.setMax( config_dialog.get_out_max() );
            output_value.setMin( config_dialog.get_out_min() );
            // The unit entered for input 1 is applied to the output and to both inputs, keeping
            // them consistent with the single unit that is saved to XML.
            output_value.setUnit( config_dialog.get_in_unit_1() );
            output_value.setName( config_dialog.get_out_signal() );
            input_plus_value.setDev( config_dialog.get_device() );
            input_plus_value.setMax( config_dialog.get_in_max_1() );
            input_plus_value.setMin( config_dialog.get_in_min_1() );
            input_plus_value.setUnit( config_dialog.get_in_unit_1() );
            input_plus_value.setName( config_dialog.get_in_signal_1() );
            input_minus_value.setMax( config_dialog.get_in_max_2() );
            input_minus_value.setMin( config_dialog.get_in_min_2() );
            input_minus_value.setUnit( config_dialog.get_in_unit_1() );
            input_minus_value.setName( config_dialog.get_in_signal_2() );
            // The name is updated only after the device fields above have been set from the same
            // dialog value.
            setName( config_dialog.get_device() );
            // bestimme ob sich die Konfiguration geändert hat und setze das dementsprechende flag
            if( hash_code != config_dialog.hash() ){
                setConfChange();
            }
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
    public void drawDetailObject( Graphics2D g ) {
        // Changes the JVM-wide default locale on every repaint, not just for this drawing.
        java.util.Locale.setDefault(java.util.Locale.GERMANY);
        // Breite und Höhe der Zeichenfläche ermitteln
        final int x_top = getPosX() + getBorderWidth();
        // The drawing area starts inside the border and below the title row.
        final int y_top = getPosY() + getFontTitleHeight() + getBorderWidth();
        final int x_bottom = this.getPosX() + this.getWidth() - this.getBorderWidth();
        final int y_bottom = this.getPosY() + this.getHeight() - this.getBorderWidth();
        // Every coordinate below is derived from these two sizes, so the drawing follows the
        // control's size.
        int breite = (x_bottom - x_top);
        int hoehe = (y_bottom - y_top);
        // Anti Alias an
        g.setRenderingHint( RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        // Schrift setzen
        Font font = new Font( null, Font.BOLD, 9 );
        g.setFont( font );
        // Anzeigen der Pins
        BasicStroke stroke_line = new BasicStroke( 1, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER );
        g.setStroke( stroke_line );
        // Ausgangssignal
        g.drawLine( x_top + breite - pin_breite, getConnectPinY( -1, 0 ), x_top + breite , getConnectPinY( -1, 0 ) );
        // Eingangssignal
        for( int index = 0; index < anzahl_eingaenge; index++)  {
            g.drawLine( x_top, getConnectPinY( index, -1 ), x_top + pin_breite, getConnectPinY( index, -1 ) );
        }
        // Anzeige des Rechtecks
        g.drawRect(
                x_top + pin_breite + (int)(0.0),
                getConnectPinY( 0, -1 ) - pin_breite,
                breite - (int)(0.0) - (2 * pin_breite),
                getConnectPinY( anzahl_eingaenge -1, -1 ) - getConnectPinY( 0, -1 ) + (2 * pin_breite));
        // Anzeige des Minuszeichens
        stroke_line = new BasicStroke( 2, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER );
        g.setStroke( stroke_line );
        // Draws the minus sign as an 8-pixel line, twice as thick as the pins, centered
        // horizontally at the output pin's height.
        g.drawLine(
              x_top + breite / 2 - 4, getConnectPinY( -1, 0),
              x_top + breite / 2 + 4, getConnectPinY( -1, 0));
    }

    @Override
    public void keyPressedDetailObject(KeyEvent evt) {
    }
}
