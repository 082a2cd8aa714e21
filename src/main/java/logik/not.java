package logik;

import java.awt.BasicStroke;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.RenderingHints;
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
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import utilities.xml_tool;


/**
 * NOT gate control with one digital input and one digital output, both 0 to 5 V. number_of_inputs
 * stays 1 unless a loaded file says otherwise.
 */
public class not extends Control {
    List<Value> input_value = new ArrayList<Value>();
    private Value output_value;
    /**
     * Created once and reused for every configuration call, so it keeps its widgets between uses.
     */
    private final not_config dialog_konfig;
    private int number_of_inputs;
    /**
     * Pin stub length in pixels. It is used both for drawing and for the input hit box.
     */
    private final int pin_width = 10;

    @Override
    public String getType() {
	return("logik.not");
    }

    @Override
    public int getCategory() {
	return(0);
    }

    @Override
    public boolean isCopyAble() {
	return(true);
    }

    @Override
    public void resetValue( int numb ) {
	// Indices outside the input list are ignored silently.
	if( numb < 0 || numb >= input_value.size() )
	    return;

	Value in = input_value.get( numb );
	in.setDigital();
	in.setUnit( "V" );
	in.setMin( 0.0 );
	in.setMax( 5.0 );
	in.setValue( 0.0 );
    }

    public not( OCConfig ocConfig ) {
	super(ocConfig);

	dialog_konfig = new not_config( null, true, ocConfig );
	init_control();
    }

    private void init_control() {
	setName( langBundle.getString("FBS_LOGIK_NOT_Titel") );

	// This count drives the serialization, rebuild and drawing loops. input_value must hold at
	// least this many entries.
	number_of_inputs = 1;
	setNumberOfInputs( number_of_inputs );
	setNumberOfOutputs( 1 );

	// Generiere 1 Eingang
	Value v;
	v = new Value();
	v.setDev( getName() );
	v.setUnit( "V" );
	v.setName( "I" );
	v.setMin( 0.0 );
	v.setMax( 5.0 );
	v.setValue( 0.0 );
	v.setDigital();
	input_value.add( v );
	setNameOfInputs( 0, "" );

	// Generiere 1 Ausgang
	output_value = new Value();
	output_value.setDev( getName() );
	output_value.setUnit( "V" );
	output_value.setName( "O" );
	output_value.setMin( 0.0 );
	output_value.setMax( 5.0 );
	output_value.setValue( 0.0 );
	output_value.setDigital();
	setNameOfOutputs( 0, "" );

	// The height depends on the pin counts and must be recomputed whenever they change.
	setHeight( calc_height( getNumberOfInput(), getNumberOfOutput() ) );
    }

    /**
     * Exactly one index is expected to be negative. A non-negative pair returns null. An output
     * index of 0 gives the output value. Otherwise a valid input index gives that input.
     */
    @Override
    public Value getObserverValueDetail( int numb_input, int numb_output ) {
	if( numb_input >= 0 && numb_output >= 0 ) {
	    // Abfrage ungültig
	    return( null );
	} else if( numb_output == 0 ) {
	    return( output_value );
	} else if( numb_input >= 0 && numb_input < input_value.size() ) {
	    return( input_value.get( numb_input ) );
	} else {
	    return( null );
	}
    }


    /**
     * Restores the state written by getAllParameterAsXml. A missing tag or empty number text
     * throws instead of falling back to defaults.
     */
    @Override
    public void setAllParameterAsXml( Element element ) {
	// Einlesen des Node Elements der XML-Struktur
	setId( element.getAttribute( "id" ) );
	// The name is set first because the output and rebuilt inputs take it as their device name.
	setName( xml_tool.XMLElementToString( element, "name" ) );
	// The count comes from the file and bounds the input loop below. The "inputs" node must have
	// at least that many children.
	number_of_inputs = Integer.parseInt( element.getElementsByTagName("number_of_inputs").item(0).getChildNodes().item(0).getNodeValue() );
	setNumberOfInputs( number_of_inputs );
	setHeight( calc_height( getNumberOfInput(), getNumberOfOutput() ) );

	for( int i=0; i<number_of_inputs; i++ ) {
	    setNameOfInputs( i, "" );
	}

	output_value.setDev( getName() );

	// Position des Elementes
	setPosition( Integer.valueOf( element.getElementsByTagName("pos_x").item(0).getChildNodes().item(0).getNodeValue() ),
	    Integer.valueOf( element.getElementsByTagName("pos_y").item(0).getChildNodes().item(0).getNodeValue() ) );

	// Lese "outputs" aus der XML-Datei
	Element output_list = (Element) element.getElementsByTagName("outputs").item(0);

        // Lese einzelne "output" aus der XML-Datei
	NodeList nodelist_output = output_list.getChildNodes();

	// Assumes the first child node is the output element. A whitespace text node in that position
	// would fail the cast.
	Element output_element = (Element) nodelist_output.item(0);
	
	output_value.setName( xml_tool.XMLElementToString( output_element, "signal" ) );
	  
	output_value.setMin( Double.valueOf( output_element.getElementsByTagName("min").item(0).getChildNodes().item(0).getNodeValue() ) );
	
	output_value.setMax( Double.valueOf( output_element.getElementsByTagName("max").item(0).getChildNodes().item(0).getNodeValue() ) );
	
	// An empty unit tag has no child text node, so it is checked before reading to avoid a null
	// node.
	if( output_element.getElementsByTagName("unit").item(0).getChildNodes().getLength() > 0 ) {
	    output_value.setUnit( xml_tool.XMLElementToString( output_element, "unit" ) );
	} else {
	    output_value.setUnit( "" );
	}
	
	Element input_list = (Element) element.getElementsByTagName("inputs").item(0);

	// Lese einzelne "input" aus der XML-Datei
	NodeList nodelist_input = input_list.getChildNodes();

	// Existing inputs are discarded and rebuilt entirely from the file.
	input_value.clear();
	for( int index5=0; index5<number_of_inputs; index5++ ) {
	    Element input_element = (Element) nodelist_input.item(index5);
	    Value v = new Value();
	    v.setDev( getName() );
	    v.setName( xml_tool.XMLElementToString( input_element, "signal" ) );
	    v.setMin( Double.valueOf( input_element.getElementsByTagName("min").item(0).getChildNodes().item(0).getNodeValue() ) );
	    v.setMax( Double.valueOf( input_element.getElementsByTagName("max").item(0).getChildNodes().item(0).getNodeValue() ) );

	    if( output_element.getElementsByTagName("unit").item(0).getChildNodes().getLength() > 0 ) {
		v.setUnit( xml_tool.XMLElementToString( output_element, "unit" ) );
	    } else {
		v.setUnit( "" );
	    }

	    v.setValue( 0.0 );
	    v.setDigital();
	    // Only the exact text "true" makes the input negated. Any other value leaves it positive.
	    if( input_element.getElementsByTagName("negative").item(0).getChildNodes().item(0).getNodeValue().compareTo( "true" ) == 0 ) {
		v.setDigitalNegative();
	    } else {
		v.setDigitalPositive();
	    }
	    input_value.add( v );
	}
    }

    /**
     * Writes the layout that setAllParameterAsXml reads back: name, number_of_inputs, pos_x,
     * pos_y, inputs, then outputs.
     */
    @Override
    public void getAllParameterAsXml( org.w3c.dom.Document xml_document, org.w3c.dom.Element xml_element ) {
	// Erzeuge Node Element "control"
	Element control_element = xml_document.createElement("control");
	xml_element.appendChild( control_element );

	// Setzte das Attribut "type" des Node Element "control"
	Attr type_attr = xml_document.createAttribute("type");
	type_attr.setValue( getType() );
	control_element.setAttributeNode( type_attr );

	// Setzte des Attribut "id" des Node Elementes "control"
	Attr id_attr = xml_document.createAttribute("id");
	id_attr.setValue( getId() );
	control_element.setAttributeNode( id_attr );

	// Generiere Node Element "name", schreibe den Namen des Bauteils dort rein und haenge dieses an Node Element "control" an
	Element name_element = xml_document.createElement("name");
	name_element.appendChild(xml_document.createTextNode( getName() ));
	control_element.appendChild( name_element );

	// Generiere Node Element "number_of_inputs", schreibe die Anzahl der Eingaenge dort rein und haenge dieses an Node Element "control" an
	Element number_of_inputs_element = xml_document.createElement("number_of_inputs");
	number_of_inputs_element.appendChild(xml_document.createTextNode( Integer.toString(number_of_inputs) ));
	control_element.appendChild( number_of_inputs_element );

	// Generiere Node Element "pos_x", schreibe die x Position des Bauteils dort rein und haenge dieses an Node Element "control" an
	Element pos_x_element = xml_document.createElement("pos_x");
	pos_x_element.appendChild(xml_document.createTextNode( String.valueOf( getPosX() ) ));
	control_element.appendChild( pos_x_element );

	// Generiere Node Element "pos_y", schreibe die y Position des Bauteils dort rein und haenge dieses an Node Element "control" an
	Element pos_y_element = xml_document.createElement("pos_y");
	pos_y_element.appendChild(xml_document.createTextNode( String.valueOf( getPosY() ) ));
	control_element.appendChild( pos_y_element );

	// Generiere Node Element "inputs", schreibe in diesen alle Eigenschaften der Eingangssignale hinein und haenge an diesen das Node Element "control" an
	Element inputs_element = xml_document.createElement("inputs");
	control_element.appendChild( inputs_element );
	for( int index4=0; index4<number_of_inputs; index4++ ) {
	    // Generiere Node Element "input" und haenge diesen an Node Element "inputs" an.
	    Element input_element = xml_document.createElement("input");
	    inputs_element.appendChild( input_element );
	    // Setzte das Attribut "id" des Node Elementes "input"
	    Attr id_attr2 = xml_document.createAttribute("id");
	    id_attr2.setValue( String.valueOf( index4 ) );
	    input_element.setAttributeNode( id_attr2 );
	    // Generiere Node Element "signal", schreibe den Namen des Signals dort rein und haenge dieses an Node Element "input" an
	    Element input_signal_element = xml_document.createElement("signal");
	    input_signal_element.appendChild(xml_document.createTextNode( input_value.get( index4 ).getName() ));
	    input_element.appendChild( input_signal_element );
	    // Generiere Node Element "max", schreibe den Maximalwert des Signals dort rein und haenge dieses an Node Element "input" an
	    Element input_max_element = xml_document.createElement("max");
	    input_max_element.appendChild(xml_document.createTextNode( String.valueOf( input_value.get( index4 ).getMax() ) ));
	    input_element.appendChild( input_max_element );
	    // Generiere Node Element "min", schreibe den Minimalwert des Signals dort rein und haenge dieses an Node Element "input" an
	    Element input_min_element = xml_document.createElement("min");
	    input_min_element.appendChild(xml_document.createTextNode( String.valueOf( input_value.get( index4 ).getMin() ) ));
	    input_element.appendChild( input_min_element );
	    // Generiere Node Element "unit", schreibe die Einheit des Signals dort rein und haenge dieses an Node Element "input" an
	    Element input_unit_element = xml_document.createElement("unit");
	    input_unit_element.appendChild(xml_document.createTextNode( String.valueOf( input_value.get( index4 ).getUnit() ) ));
	    input_element.appendChild( input_unit_element );
	    // Generiere Node Element "negative", schreibe die Negierung des Signals dort rein und haenge dieses an Node Element "input" an
	    Element input_neg_element = xml_document.createElement("negative");
	    if( input_value.get( index4 ).getDigitalNegative() ==  false ) {
		input_neg_element.appendChild(xml_document.createTextNode( "false" ));
	    } else {
		input_neg_element.appendChild(xml_document.createTextNode( "true" ));
	    }
	    input_element.appendChild( input_neg_element );
	}

	// Generiere Node Element "outputs", schreibe in diesen alle Eigenschaften der Ausgangssignale hinein und haenge an diesen das Node Element "control" an
	Element outputs_element = xml_document.createElement("outputs");
	control_element.appendChild( outputs_element );
	// Generiere Node Element "output" und haenge diesen an Node Element "outputs" an.
	Element output_element = xml_document.createElement("output");
	outputs_element.appendChild( output_element );
	// Setzte das Attribut "id" des Node Elementes "output"
	Attr id_attr2 = xml_document.createAttribute("id");
	id_attr2.setValue( "0" );
	output_element.setAttributeNode( id_attr2 );
	// Generiere Node Element "signal", schreibe den Namen des Signals dort rein und haenge dieses an Node Element "output" an
	Element output_signal_element = xml_document.createElement("signal");
	// getValue recomputes the gate first, so the saved output reflects the current inputs.
	output_signal_element.appendChild(xml_document.createTextNode( getValue( 0 ).getName() ));
	output_element.appendChild( output_signal_element );
	// Generiere Node Element "max", schreibe den Maximalwert des Signals dort rein und haenge dieses an Node Element "output" an
	Element output_max_element = xml_document.createElement("max");
	output_max_element.appendChild(xml_document.createTextNode( String.valueOf( getValue( 0 ).getMax() ) ));
	output_element.appendChild( output_max_element );
	// Generiere Node Element "min", schreibe den Minimalwert des Signals dort rein und haenge dieses an Node Element "output" an
	Element output_min_element = xml_document.createElement("min");
	output_min_element.appendChild(xml_document.createTextNode( String.valueOf( getValue( 0 ).getMin() ) ));
	output_element.appendChild( output_min_element );
	// Generiere Node Element "unit", schreibe die Einheit des Signals dort rein und haenge dieses an Node Element "output" an
	Element output_unit_element = xml_document.createElement("unit");
	output_unit_element.appendChild(xml_document.createTextNode( getValue( 0 ).getUnit() ));
	output_element.appendChild( output_unit_element );
    }

    @Override
    public Value getValue( int numb ) {
	// Every read recomputes the output from the current input. The index is not checked because
	// there is only one output.
	calcControl();

	return( output_value );
    }

    @Override
    public void setValue( int numb, Value value_2 ) {
	// Copies only the number. The input keeps its own unit, range and negation.
	if( numb >= 0 && numb < input_value.size() ) {
	    input_value.get( numb ).setValue( value_2.getValue() );
	} 
    }

    /**
     * Threshold logic: an input above 2.4 drives the output to 0.0, and an input below 0.8 drives
     * it to 5.0. Between those thresholds the previous output is held. The desktop reset runs only
     * when the output is about to flip. For example, input 3.0 with output 5.0 triggers a reset
     * and then sets 0.0.
     */
    @Override
    public void calcControl() {
	if( input_value.get(0).getValue() > 2.4 ) {
	    if( output_value.getValue() > 2.4 ) {
		((Panel) getParent()).resetDesktop();
	    }
	    output_value.setValue( 0.0 );
	}
	if( input_value.get(0).getValue() < 0.8 ) {
	    if( output_value.getValue() < 0.8 ) {
		((Panel) getParent()).resetDesktop();
	    }
	    output_value.setValue( 5.0 );
	}
    }

    @Override
    public void closePlotter() {
    }

    @Override
    public void configurateElement(java.awt.event.ActionEvent action_event) {
	// Centres the dialog over the grandparent container, which must already be on screen for
	// getLocationOnScreen to work.
	dialog_konfig.setLocation( getParent().getParent().getLocationOnScreen().x + getParent().getParent().getWidth() / 2 - dialog_konfig.getWidth() / 2, getParent().getParent().getLocationOnScreen().y + getParent().getParent().getHeight() / 2 - dialog_konfig.getHeight() / 2 );

	dialog_konfig.set_device( getName() );
	// The fingerprint is taken before showing the dialog, so a later mismatch means the user
	// changed something.
	int hash_i = dialog_konfig.hash();
	dialog_konfig.setVisible( true );

	if( dialog_konfig.get_dialog_closed_by_okay() ) {
	    output_value.setDev( dialog_konfig.get_device() );
	    setName( dialog_konfig.get_device() );

	    // The count is not edited in this dialog. The inputs are rebuilt with default names and 0
	    // to 5 V, keeping each old input's negation flag by index.
	    setNumberOfInputs( number_of_inputs );

	    // Behalte ggf. vorhandene Eigenschaften der Signale
	    List<Value> temp_value;
	    temp_value = input_value;
	    
	    // Generiere neue Signale
	    Value v;
	    input_value = new ArrayList<Value>();
	    for( int index=0; index<number_of_inputs; index++ ) {
		v = new Value();
		v.setDev( dialog_konfig.get_device() );
		v.setUnit( "V" );
		v.setName( "Eingang " + (index+1) );
		v.setMin( 0.0 );
		v.setMax( 5.0 );
		v.setValue( 0.0 );
		v.setDigital();

		if( index < temp_value.size() ) {
		    if( temp_value.get( index ).getDigitalNegative() == true )
			v.setDigitalNegative();
		    if( temp_value.get( index ).getDigitalNegative() == false )
			v.setDigitalPositive();
		}

		input_value.add( v );
		
		setNameOfInputs( index, "" );
	    }
	    setHeight( calc_height( getNumberOfInput(), getNumberOfOutput() ) );

	    ((Panel)getParent()).setLoadMode();
	    getParent().updateUI();

	    if( hash_i != dialog_konfig.hash() ) {
		setConfChange();
	    }
	}
    }

    @Override
    public void drawDetailObject( java.awt.Graphics2D g2 ) {
	// This changes the JVM-wide default locale on every repaint, not just for this drawing.
	Locale.setDefault(Locale.GERMANY);

	// The drawing area is the control's bounds minus the border and the title row.
	int x_min = getPosX() + getBorderWidth();
	int y_min = getPosY() + getFontTitleHeight() + getBorderWidth();
	int x_max = getPosX() + getWidth() - getBorderWidth();
	int y_max = getPosY() + getHeight() - getBorderWidth();
	int x_width = x_max - x_min;
	int y_width = y_max - y_min;

	g2.setRenderingHint( RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON );

	Font font_3 = new Font( null, Font.PLAIN, 8 );
        g2.setFont( font_3 );

	BasicStroke stroke_line = new BasicStroke( (float)1.0, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER );
	g2.setStroke( stroke_line );

	// Zeichne die Verbindungspins
	g2.drawLine( x_min + x_width - pin_width, getConnectPinY( -1, 0 ), x_min + x_width, getConnectPinY( -1, 0 ) );
	g2.fillOval( x_min + x_width - pin_width, getConnectPinY( -1, 0 ) - 3, 7, 7 );
	for( int index=0; index<number_of_inputs; index++ ) {
	// Zeichne die Eingangspins, negierte Eingaenge mit Punkt
	    g2.drawLine( x_min, getConnectPinY( index, -1 ), x_min + pin_width, getConnectPinY( index, -1 ) );
	    if( input_value.get( index ).getDigitalNegative() == true ) {
		g2.fillOval( x_min + pin_width - 7, getConnectPinY( index, -1 ) - 3, 7, 7 );
	    }
	}
	
	// Zeichne den Rahmen
	g2.drawRect( x_min + pin_width, getConnectPinY(0,-1) - 13, x_width - pin_width*2, getConnectPinY(number_of_inputs-1,-1) - getConnectPinY(0,-1) + 25 );

	// Zeichne 1
	Font font_symbol = new Font( null, Font.PLAIN, 9 );
	g2.setFont( font_symbol );
	FontMetrics fm = g2.getFontMetrics();
	// The NOT symbol "1" is centred horizontally at the output pin's height.
	g2.drawString( "1" , x_min + x_width / 2 - fm.stringWidth( "1" ) / 2, getConnectPinY( -1, 0 ) + 3 );
    }
    
    /**
     * Hit test for an input pin: a box pin_width wide at the left edge and 4 px above and below
     * the pin line.
     */
    private boolean is_mouse_over_input( int index, int mouse_x, int mouse_y ) {
	int x_min = getPosX() + getBorderWidth();

	if( mouse_x < x_min )
	    return( false );
	else if( mouse_x > x_min + pin_width )
	    return( false );
	else if( mouse_y < getConnectPinY( index, -1 ) - 4 )
	    return( false );
	else if( mouse_y > getConnectPinY( index, -1 ) + 4 )
	    return( false );
	
	return( true );
    }

    @Override
    public void pressedMouseDetailObject(java.awt.event.MouseEvent mouse_event) {
    }

    @Override
    public void releasedMouseDetailObject(java.awt.event.MouseEvent mouse_event) {
    }

    @Override
    public void clickMouseDetailObject(java.awt.event.MouseEvent mouse_event) {
    }

    @Override
    public void draggMouseDetailObject(java.awt.event.MouseEvent mouse_event) {
    }

    @Override
    public void mouseWheelMovedDetailObject(MouseWheelEvent e) {
    }

    @Override
    public void exitedMouseDetailObject( MouseEvent mouse_event ) {
    }

    @Override
    public void keyTypedDetailObject(KeyEvent key_event) {
    }

    @Override
    public void keyPressedDetailObject(KeyEvent key_event) {
    }

    @Override
    public void keyReleasedDetailObject(KeyEvent key_event) {
    }
}
