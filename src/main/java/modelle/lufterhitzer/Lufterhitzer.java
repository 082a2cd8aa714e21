/*
 * Simulates a block with two voltage-like inputs and two outputs by feeding the inputs into a
 * LufterhitzerModell and reading its results back. Incoming values pass through setValue, which
 * checks their range and unit and stores them only when no error bit is set. Each getValue runs
 * calcControl, which pushes the stored inputs into the model, runs calc and copies the results
 * into the two output values. A LufterhitzerThread, created in the constructor with the pin array
 * and this control, owns the plotter that the popup menu shows and hides and that closePlotter
 * stops. getAllParameterAsXml writes id, name, position and the ranges of all four pins;
 * setAllParameterAsXml reads back only id, name and position.
 */
package modelle.lufterhitzer;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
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

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import utilities.xml_tool;

// Start der Control und zugehörige Funktionen
public class Lufterhitzer extends Control {

	/**
	 * Created once in the constructor; every plotter access in this class goes through it, so it
	 * must not be null after construction.
	 */
	private LufterhitzerThread		thread;
	private final LufterhitzerConfig		config_dialog;
    /**
     * One slot per pin, two inputs and two outputs; the array is handed to the thread before
     * initControl fills its four elements, so the thread reaches them only through this shared
     * array reference.
     */
    private final Value[]										value;

	/**
	 * Hold the last accepted input values; setValue writes them only when the whole error mask is
	 * zero, and calcControl reads them.
	 */
	private final Value													input_value_U, input_value_V;
	/**
	 * Written only by calcControl and handed out by getValue and getObserverValueDetail.
	 */
	private final Value													output_value_T, output_value_V;
	private final LufterhitzerModell											modell;

	/**
	 * Its text switches between the hide and show labels, and its listener decides what to do by
	 * comparing the action command with those labels.
	 */
	JMenuItem																	menu_item_view=null;
	/**
	 * Reassigned for each menu item, so after initControl it holds only the listener of the view
	 * item.
	 */
	ActionListener														menuListener;

 
	public LufterhitzerPlotter get_plotter() {
	
		return thread.get_plotter();
	}// eof get_plotter
  
	// Kategorie der Control
	@Override
	public int getCategory() { 
        
		return 4;   
	}
  
	// Control darf kopiert werden
	@Override
	public boolean isCopyAble() { 
      
		return true; 
	}  
   
	/**
	 * The constructor passes this to LufterhitzerThread before initControl has run, which is what
	 * the suppressed warning refers to.
	 */
	@SuppressWarnings("LeakingThisInConstructor")
	public Lufterhitzer(OCConfig control_config) {
    
		super(control_config);
    	thread = null;
    	error = 0;
	      
    	value = new Value[4]; // fuer jeden PIN
	      
    	input_value_U = new Value();
    	input_value_V = new Value();	      
    	output_value_T = new Value();
    	output_value_V = new Value();
	      
    	modell = new LufterhitzerModell();
      
    	// The thread must exist before initControl, because the view menu listener calls
    	// thread.get_plotter().
    	thread = new LufterhitzerThread(value, this, control_config);
		config_dialog = new LufterhitzerConfig(null, true, control_config);
    	initControl();
	}// eof public Lufterhitzer(OCConfig control_config)
    
	/**
	 * Sets pin counts and names, the ranges used by setValue's checks, the block size and two
	 * popup menu entries.
	 */
	private void initControl() { 
		
		setNumberOfInputs(2);
		setNumberOfOutputs(2);
		value[0] = new Value();
		value[1] = new Value();
		value[2] = new Value();
		value[3] = new Value();
    	setName(langBundle.getString("FBS_Modelle_Lufterhitzer_Titel"));
    	setNameOfInputs(0, langBundle.getString("FBS_Modelle_Lufterhitzer_PIN_E0_Spannung_Heizung"));
    	setNameOfInputs(1, langBundle.getString("FBS_Modelle_Lufterhitzer_PIN_E1_Spannung_Lüfter"));
    	setNameOfOutputs(0, langBundle.getString("FBS_Modelle_Lufterhitzer_PIN_A0_Temeratur"));
    	setNameOfOutputs(1, langBundle.getString("FBS_Modelle_Lufterhitzer_PIN_A1_Volumen"));
      
		input_value_U.setDev(getName());
		input_value_U.setUnit(langBundle.getString("FBS_Modelle_Lufterhitzer_U_Unit"));
		input_value_U.setName(langBundle.getString("FBS_Modelle_Lufterhitzer_Eingang_Uh_Name"));
		// Input 0 accepts sources whose range lies within 0 to 24; setValue compares the incoming
		// min and max against these bounds.
		input_value_U.setMin(0.0);
		input_value_U.setMax(24.0);
		input_value_U.setValue(0.0);

		input_value_V.setDev(getName());
		input_value_V.setUnit(langBundle.getString("FBS_Modelle_Lufterhitzer_U_Unit"));
		input_value_V.setName(langBundle.getString("FBS_Modelle_Lufterhitzer_Eingang_Uv_Name"));
		input_value_V.setMin(0.0);
		input_value_V.setMax(24.0);
		input_value_V.setValue(0.0);

		output_value_T.setDev(getName());
		output_value_T.setUnit(langBundle.getString("FBS_Modelle_Lufterhitzer_T_Unit"));
		output_value_T.setName(langBundle.getString("FBS_Modelle_Lufterhitzer_Ausgang_T_Name"));
		output_value_T.setMin(0.0);
		output_value_T.setMax(250.0);
		output_value_T.setValue(0.0);

		output_value_V.setDev(getName());
		output_value_V.setUnit(langBundle.getString("FBS_Modelle_Lufterhitzer_V_Unit"));
		output_value_V.setName(langBundle.getString("FBS_Modelle_Lufterhitzer_Ausgang_V_Name"));
		output_value_V.setMin(0.0);
		output_value_V.setMax(4.0);
		output_value_V.setValue(0.0);

		setWidth(75);
		// The height depends on the pin counts, so setNumberOfInputs and setNumberOfOutputs must
		// run before this line.
		setHeight(calc_height(getNumberOfInput(), getNumberOfOutput()));
		error = 0;
			      							
    	JMenuItem menu_item = new JMenuItem(langBundle.getString("FBS_Allgemein_Zurücksetzen")); 
    	menu_item.setFont(ocConfig.getFontMenu());
    	this.getPopupMenu().add(menu_item);
    	menuListener = (
			(ActionEvent event) -> {
				// A JMenuItem without an explicit action command reports its text, so this
				// comparison matches the localized label of the reset entry.
				if (event.getActionCommand().compareTo(langBundle.getString("FBS_Allgemein_Zurücksetzen")) == 0) { 
					modell.reset();		    	   
				}  
    		}
    	);
    	menu_item.addActionListener(menuListener);     
      		
    	menu_item_view = new JMenuItem(langBundle.getString("FBS_Allgemein_Modell_Ausblenden")); 
    	menu_item_view.setFont(ocConfig.getFontMenu());
    	// Inserted at index 2 of the popup menu rather than appended.
    	this.getPopupMenu().add(menu_item_view,2);
    	menuListener = (
			(ActionEvent event) -> {
				// Both checks use the command stored in the event, not the item's current text, so
				// changing the text in the first branch cannot also trigger the second one in the
				// same click.
				if (event.getActionCommand().compareTo(langBundle.getString("FBS_Allgemein_Modell_Ausblenden")) == 0) { 
					thread.get_plotter().setVisible(false);		      
					menu_item_view.setText(langBundle.getString("FBS_Allgemein_Modell_Einblenden")); 
				}
				if (event.getActionCommand().compareTo(langBundle.getString("FBS_Allgemein_Modell_Einblenden")) == 0) { 
					thread.get_plotter().setVisible(true);		      
					menu_item_view.setText(langBundle.getString("FBS_Allgemein_Modell_Ausblenden")); 
				}
    		}
    	);    
    	menu_item_view.addActionListener(menuListener);
	}// eof private void initControl() 
   
	/**
	 * Zeros only inputs 0 and 1; other numbers are ignored, and the error mask is left as it is.
	 */
	@Override
	public void resetValue(int input_number) {
    
		if (input_number == 0) {
			input_value_U.setValue(0.0);
		}
		if (input_number == 1) {
			input_value_V.setValue(0.0);
		}
	}// eof 	public void resetValue(int input_number)
   
@Override
public boolean isAdditionalFrame() {
      
    return true;
}
	/**
	 * Returns null when both indices are non-negative; otherwise an output index wins over an
	 * input index, e.g. in = -1, out = 1 gives output_value_V, and in = 1, out = -1 gives
	 * input_value_V.
	 */
	@Override  
	public Value getObserverValueDetail(int in, int out) {
   			
        Value ret;
			
        if ((in >= 0) && (out >= 0)) 
			return null;
      
		if (out == 0) { 

			ret = output_value_T;
		} else if (out == 1) {

			ret = output_value_V;
		} else if (in == 0) {

			ret = input_value_U;
		} else if (in == 1) {

			ret = input_value_V;
		} else {

			ret = null;
		}

        return ret;
	}// eof 	public Value getObserverValueDetail(int in, int out) {   
	  
  	/**
  	 * These mouse and key hooks are left empty, so such events have no detail-specific effect on
  	 * this block.
  	 */
  	@Override   
    /** Sollte das Obejkt auf Maustasten reagieren, dann hier bearbeiten. */
	public void pressedMouseDetailObject(MouseEvent evt){}
	// eof public void pressedMouseDetailObject(MouseEvent evt)
  
	@Override
    /** Sollte das Obejkt auf Maustasten reagieren, dann hier bearbeiten. */
    public void releasedMouseDetailObject(MouseEvent evt){}
	// eof public void releasedMouseDetailObject(MouseEvent evt) {
    
    /** Sollte das Obejkt auf Keyboard events reagieren, dann die Funktion bearbeiten. */
  	@Override
	public void keyTypedDetailObject(KeyEvent evt) {}
  
	@Override
    /** Sollte das Obejkt auf Keyboard events reagieren, dann die Funktion bearbeiten. */
	public void keyReleasedDetailObject(KeyEvent evt) {}

	/**
	 * Interrupts the thread and hides its plotter; the thread field itself is kept.
	 */
	@Override
    /** Beenden des Eigenrahmens */
    public void closePlotter() {
      
		thread.interrupt();
		thread.get_plotter().setVisible(false);
    }

	/**
	 * Matches the type attribute written by getAllParameterAsXml.
	 */
	@Override    
	public String getType() { 
      
		return "modelle.lufterhitzer";
	}// eof public String getType()

	public LufterhitzerModell get_modell() {
	
		return modell;
	}

	/** Parameter aus der XML Datei zurückschreiben.
     * @param eElement 
     */
	@Override
	public void setAllParameterAsXml(Element eElement) {
			
		setId(eElement.getAttribute("id"));
		setName(xml_tool.XMLElementToString(eElement, "name"));
      
		// Re-tags all four values with the loaded name so they name the same device as the block.
		output_value_T.setDev(getName());
		output_value_V.setDev(getName());
		input_value_V.setDev(getName());
		input_value_U.setDev(getName());

		setPosition(Integer.valueOf(eElement.getElementsByTagName("pos_x")
				                                .item(0).getChildNodes().item(0).getNodeValue()),
										Integer.valueOf(eElement.getElementsByTagName("pos_y").item(0).
												getChildNodes().item(0).getNodeValue()));
	}// eof setAllParameterAsXml(Element eElement)
   
	/** Parameter in die XML Datei schreiben. */
	@Override
    public void getAllParameterAsXml(Document xml_doc, Element xml_data) {
      
        Attr							attr_type;
        Element						control, name, pos_x, pos_y, inputs, input, input_name, input_max,input_min, input_unit;
        Element						outputs, output, output_name, output_max,output_min, output_unit;
        Attr							attr_id, input_id, output_id;
      
		control = xml_doc.createElement("control");
		xml_data.appendChild(control);
      
		attr_type = xml_doc.createAttribute("type");
		attr_type.setValue("modelle.lufterhitzer");
		control.setAttributeNode(attr_type);
   
		attr_id = xml_doc.createAttribute("id");
		attr_id.setValue(getId());
		control.setAttributeNode(attr_id);

		name = xml_doc.createElement("name");
		name.appendChild(xml_doc.createTextNode(getName()));
		control.appendChild(name);

		pos_x = xml_doc.createElement("pos_x");
		pos_x.appendChild(xml_doc.createTextNode(String.valueOf(getPosX())));
		control.appendChild(pos_x);

		pos_y = xml_doc.createElement("pos_y");
		pos_y.appendChild(xml_doc.createTextNode(String.valueOf(getPosY())));
		control.appendChild(pos_y);
      
		inputs = xml_doc.createElement("inputs");
		control.appendChild(inputs);	      
   
		input = xml_doc.createElement("input");
		inputs.appendChild(input);
      
		input_id = xml_doc.createAttribute("id");
		input_id.setValue("0");
		input.setAttributeNode(input_id);
      
		input_name = xml_doc.createElement("signal");
		input_name.appendChild(xml_doc.createTextNode(input_value_U.getName()));
		input.appendChild(input_name);

		input_max = xml_doc.createElement("max");
		// Doubles are written with String.valueOf, so the bound 24.0 becomes the text "24.0".
		input_max.appendChild(xml_doc.createTextNode(String.valueOf(input_value_U.getMax())));
		input.appendChild(input_max);

		input_min = xml_doc.createElement("min");
		input_min.appendChild(xml_doc.createTextNode(String.valueOf(input_value_U.getMin())));
		input.appendChild(input_min);
      
		input_unit = xml_doc.createElement("unit");
		input_unit.appendChild(xml_doc.createTextNode(input_value_U.getUnit()));
		input.appendChild(input_unit);
      
		input = xml_doc.createElement("input");
		inputs.appendChild(input);
      
		input_id = xml_doc.createAttribute("id");
		input_id.setValue("1");
		input.setAttributeNode(input_id);
      
		input_name = xml_doc.createElement("signal");
		input_name.appendChild(xml_doc.createTextNode(input_value_V.getName()));
		input.appendChild(input_name);

		input_max = xml_doc.createElement("max");
		input_max.appendChild(xml_doc.createTextNode(String.valueOf(input_value_V.getMax())));
		input.appendChild(input_max);

		input_min = xml_doc.createElement("min");
		input_min.appendChild(xml_doc.createTextNode(String.valueOf(input_value_V.getMin())));
		input.appendChild(input_min);
      
		input_unit = xml_doc.createElement("unit");
		input_unit.appendChild(xml_doc.createTextNode(input_value_V.getUnit()));
		input.appendChild(input_unit);

		outputs = xml_doc.createElement("outputs");
		control.appendChild(outputs);
      
		output = xml_doc.createElement("output");
		outputs.appendChild(output);
      
		output_id = xml_doc.createAttribute("id");
		output_id.setValue("0");
		output.setAttributeNode(output_id);

		output_name = xml_doc.createElement("signal");
		output_name.appendChild(xml_doc.createTextNode(output_value_T.getName()));
		output.appendChild(output_name);

		output_max = xml_doc.createElement("max");
		output_max.appendChild(xml_doc.createTextNode(String.valueOf(output_value_T.getMax())));
		output.appendChild(output_max);
		
		output_min = xml_doc.createElement("min");
		output_min.appendChild(xml_doc.createTextNode(String.valueOf(output_value_T.getMin())));
		output.appendChild(output_min);
      
		output_unit = xml_doc.createElement("unit");
		output_unit.appendChild(xml_doc.createTextNode(output_value_T.getUnit()));
		output.appendChild(output_unit);

		output = xml_doc.createElement("output");
		outputs.appendChild(output);
      
		output_id = xml_doc.createAttribute("id");
		output_id.setValue("1");
		output.setAttributeNode(output_id);
      
		output_name = xml_doc.createElement("signal");
		output_name.appendChild(xml_doc.createTextNode(output_value_V.getName()));
		output.appendChild(output_name);

		output_max = xml_doc.createElement("max");
		output_max.appendChild(xml_doc.createTextNode(String.valueOf(output_value_V.getMax())));
		output.appendChild(output_max);
		
		output_min = xml_doc.createElement("min");
		output_min.appendChild(xml_doc.createTextNode(String.valueOf(output_value_V.getMin())));
		output.appendChild(output_min);
      
		output_unit = xml_doc.createElement("unit");
		output_unit.appendChild(xml_doc.createTextNode(output_value_V.getUnit()));
		output.appendChild(output_unit);      
	}

	/**
	 * Every call runs calcControl and thus modell.calc once, so reading both outputs runs the
	 * model twice; any number other than 1, e.g. 0 or 5, returns the temperature value.
	 */
	@Override  
	public Value getValue(int output_number) {
	  
		calcControl();
		
		return output_number == 1 ? output_value_V : output_value_T;
	}// eof 	public Value getValue(int output_number) {
   
	/**
	 * Builds a six-bit error mask: bits 1, 2 and 4 flag input 0 for a lower minimum, a higher
	 * maximum or a different unit hash, and bits 8, 0x10 and 0x20 do the same for input 1. Only
	 * the source's range and unit are checked, not its current value.
	 */
	@Override
	public void setValue(int input_number, Value value) {
	  
		if (input_number == 0) {

			if (value.getMin() < input_value_U.getMin()) 
				error = error | 1;
			else 
				error = error & (~1);
	        
			if (value.getMax() > input_value_U.getMax()) 
				error = error | 2;
			else 
				error = error & (~2);
			
			if (value.getUnitHash() == input_value_U.getUnitHash()) 
				error = error & (~4);
			else 
				error = error | 4;
			
			// The test is on the whole mask, so a fault on one input also blocks the other: a
			// source on input 0 with max 30 sets bit 2 (30 > 24), and a later valid value on input
			// 1 clears only its own bits, leaving error at 2, so input_value_V is not updated
			// either.
			if (error == 0) 
				input_value_U.setValue(value.getValue());
		}// eof 	if(input_number == 0) 

		if (input_number == 1) {

			if (value.getMin() < input_value_V.getMin()) 
				error = error | 8;
			else 
				error = error & (~8);
	        
			if (value.getMax() > input_value_V.getMax()) 
				error = error | 0x10;
			else 
				error = error & (~0x10);
			
			if (value.getUnitHash() == input_value_V.getUnitHash()) 
				error = error & (~0x20);
			else 
				error = error | 0x20;
			
			if (error == 0) 
				input_value_V.setValue(value.getValue());
		}// eof 	if(input_number == 1)
		
		// The message is rebuilt from scratch on each call, one localized line per set bit.
		meldung="";
		
		if ((error & 1) != 0) 
			meldung += (langBundle.getString("FBS_Modelle_Lufterhitzer_Fehler_01") + "\n");		
		if ((error & 2) != 0) 
			meldung += (langBundle.getString("FBS_Modelle_Lufterhitzer_Fehler_02") + "\n");		
		if ((error & 4) != 0) 
			meldung += (langBundle.getString("FBS_Modelle_Lufterhitzer_Fehler_04") + "\n");		
		if ((error & 8) != 0) 
			meldung += (langBundle.getString("FBS_Modelle_Lufterhitzer_Fehler_08") + "\n");		
		if ((error & 0x10) != 0) 
			meldung += (langBundle.getString("FBS_Modelle_Lufterhitzer_Fehler_16") + "\n");		
		if ((error & 0x20) != 0) 
			meldung += (langBundle.getString("FBS_Modelle_Lufterhitzer_Fehler_32") + "\n");	
	}// eof public void setValue(int input_number, Value value) {

	/**
	 * Pushes the current input values into the model, runs one calculation and copies its results
	 * into the outputs; no clamping to the outputs' min and max is done here.
	 */
	@Override
	public void calcControl() {
      
        double t;
		  		
		modell.set_U(input_value_U.getValue());
      	modell.set_V(input_value_V.getValue());
	  
		modell.calc();
	  
        t = modell.get_T();
		  
		output_value_T.setValue(t);
		  
        // The second output is the sum of the model's get_V_heizer and get_V_luefter results.
        output_value_V.setValue(modell.get_V_heizer() + modell.get_V_luefter());
	}// eof 	public void calcControl()  

	@Override
    public void configurateElement(ActionEvent event) {
      
        int hash_code;
		boolean modell_reset = false;

		// Centres the dialog over the grandparent container: with that container at screen x 100
		// and width 800 and a dialog 300 wide, x = 100 + 400 - 150 = 350.
		config_dialog.setLocation(	(this.getParent()).getParent().getLocationOnScreen().x + ((this.getParent()).getParent().getWidth() / 2) - (config_dialog.getWidth()/2), 
									(this.getParent()).getParent().getLocationOnScreen().y+((this.getParent()).getParent().getHeight() / 2) - (config_dialog.getHeight()/2));
		config_dialog.set_device(getName());	
		// The hash is taken before the dialog opens so that a differing hash after an OK close
		// triggers setConfChange.
		hash_code = config_dialog.hash();
		config_dialog.pack();
		config_dialog.setVisible(true);		
		
		// The dialog's result is read as soon as setVisible(true) returns, and only an OK close
		// changes the name and device tags.
		if (config_dialog.get_dialog_closed_by_okay()) {
	      
        	setName(config_dialog.get_device());
         	
			// Keeps the device tag of all four values equal to the new block name, as
			// setAllParameterAsXml also does when loading.
			input_value_V.setDev(config_dialog.get_device());
			input_value_U.setDev(config_dialog.get_device());         
			output_value_T.setDev(config_dialog.get_device());
			output_value_V.setDev(config_dialog.get_device());
   		
			if (hash_code != config_dialog.hash())
	  			setConfChange();
      
			if (modell_reset) 
				modell.reset();
		}
    }// eof public void configurateElement(ActionEvent event )
						
    public void clickMouseDetailObject(MouseEvent evt) {}

	public void draggMouseDetailObject(MouseEvent evt) {}

	public void mouseWheelMovedDetailObject(MouseWheelEvent evt) {}
    
    public void exitedMouseDetailObject(MouseEvent evt) {}

	/**
	 * Draws a fixed-size icon centred horizontally in the inner box below the title; the box
	 * corners come from position, size, border width and title font height.
	 */
	@Override
	public void drawDetailObject(Graphics2D g) {
      
        // Variable für eine Box
        int x_top, y_top;
        int x_bottom, y_bottom;
        // Hoehe und Breite des Objektes
        int breite, hoehe;
        Font font;

        // Locale.setDefault changes the default locale for the whole JVM, not only for this
        // drawing.
        Locale.setDefault(Locale.GERMANY);
      
        // Linker, oberer Punkt bestimmen
        x_top = getPosX() + getBorderWidth();
        y_top = getPosY() + getFontTitleHeight() + getBorderWidth() + 2;
        // Rechter, unterer Punkt bestimmen
        x_bottom = getPosX() + getWidth() - getBorderWidth();
        y_bottom = getPosY() + getHeight() - getBorderWidth();
        // Hoehe und Breite an neue Breite anpassen	  
        breite = x_bottom - x_top;
        hoehe = y_bottom - y_top;
      
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
      
        BasicStroke stroke_line;
        font = new Font(null, Font.PLAIN, 12);
        g.setFont(font);
        g.getFontMetrics();
      
        stroke_line = new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER);
        g.setStroke(stroke_line);
      
        // Every shape is placed relative to x_top + breite / 2 and y_top, so the icon moves with
        // the block and has a fixed pixel size.
        g.drawOval(x_top + (breite / 2) - 8, y_top + 3, 16, 5);
      
        Polygon linie = new Polygon();
      
        // The two polylines mirror each other around the centre line, at offsets of 8 and then 14
        // pixels, down to y_top + 45.
        linie.addPoint(x_top + (breite / 2) - 8, y_top + 6);        
        linie.addPoint(x_top + (breite / 2) - 8, y_top + 16);                
        linie.addPoint(x_top + (breite / 2) - 14, y_top + 24);
        linie.addPoint(x_top + (breite / 2) - 14, y_top + 45);        
        g.drawPolyline(linie.xpoints, linie.ypoints, linie.npoints);
      
        linie.reset();
        linie.addPoint(x_top + (breite / 2) + 8, y_top + 6);                
        linie.addPoint(x_top + (breite / 2) + 8, y_top + 16);        
        linie.addPoint(x_top + (breite / 2) + 14, y_top + 24);                
        linie.addPoint(x_top + (breite / 2) + 14, y_top + 45);        
        g.drawPolyline(linie.xpoints, linie.ypoints, linie.npoints);
      
        linie.reset();
        // Eight points form an upward arrow with its tip at y_top + 10, barbs 6 pixels out at
        // y_top + 17 and a 6-pixel-wide shaft down to y_top + 22; the last point repeats the first
        // so drawPolyline closes the outline.
        linie.addPoint(x_top + (breite / 2) + 0, y_top + 10);        
        linie.addPoint(x_top + (breite / 2) + 6, y_top + 17);        
        linie.addPoint(x_top + (breite / 2) + 3, y_top + 17);        
        linie.addPoint(x_top + (breite / 2) + 3, y_top + 22);                
        linie.addPoint(x_top + (breite / 2) - 3, y_top + 22);        
        linie.addPoint(x_top + (breite / 2) - 3, y_top + 17);                
        linie.addPoint(x_top + (breite / 2) - 6, y_top + 17);        
        linie.addPoint(x_top + (breite / 2) + 0, y_top + 10);
            
        g.setColor(Color.red);
        g.fillPolygon(linie.xpoints, linie.ypoints, linie.npoints);
        stroke_line = new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER);
        g.setStroke(stroke_line);
        g.setColor(Color.black);
        g.drawPolyline(linie.xpoints, linie.ypoints, linie.npoints);
      
        linie.reset();
        // The same arrow shape is shifted 7 pixels right and 22 pixels down, and the next one 7
        // pixels left, both filled blue.
        linie.addPoint(x_top + (breite / 2) + 7 + 0, y_top  + 22 + 10);        
        linie.addPoint(x_top + (breite / 2) + 7 + 6, y_top  + 22 + 17);        
        linie.addPoint(x_top + (breite / 2) + 7 + 3, y_top  + 22 + 17);        
        linie.addPoint(x_top + (breite / 2) + 7 + 3, y_top  + 22 + 22);                
        linie.addPoint(x_top + (breite / 2) + 7 - 3, y_top  + 22 + 22);        
        linie.addPoint(x_top + (breite / 2) + 7 - 3, y_top  + 22 + 17);                
        linie.addPoint(x_top + (breite / 2) + 7 - 6, y_top  + 22 + 17);        
        linie.addPoint(x_top + (breite / 2) + 7 + 0, y_top  + 22 + 10);
            
        g.setColor(Color.blue);
        g.fillPolygon(linie.xpoints, linie.ypoints, linie.npoints);
        stroke_line = new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER);
        g.setStroke(stroke_line);
        g.setColor(Color.black);
        g.drawPolyline(linie.xpoints, linie.ypoints, linie.npoints);
     
        linie.reset();
        linie.addPoint(x_top + (breite / 2) - 7 + 0, y_top  + 22 + 10);        
        linie.addPoint(x_top + (breite / 2) - 7 + 6, y_top  + 22 + 17);        
        linie.addPoint(x_top + (breite / 2) - 7 + 3, y_top  + 22 + 17);        
        linie.addPoint(x_top + (breite / 2) - 7 + 3, y_top  + 22 + 22);                
        linie.addPoint(x_top + (breite / 2) - 7 - 3, y_top  + 22 + 22);        
        linie.addPoint(x_top + (breite / 2) - 7 - 3, y_top  + 22 + 17);                
        linie.addPoint(x_top + (breite / 2) - 7 - 6, y_top  + 22 + 17);        
        linie.addPoint(x_top + (breite / 2) - 7 + 0, y_top  + 22 + 10);
            
        g.setColor(Color.blue);
        g.fillPolygon(linie.xpoints, linie.ypoints, linie.npoints);
        stroke_line = new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER);
        g.setStroke(stroke_line);
        g.setColor(Color.black);
        g.drawPolyline(linie.xpoints, linie.ypoints, linie.npoints);
      
        g.setColor(Color.yellow);
        // The circle is filled before its black outline is drawn, so the outline stays visible on
        // top of the fill.
        g.fillOval(x_top + (breite / 2) - 4, y_top + 25, 9, 9);
        g.setColor(Color.black);
        g.drawOval(x_top + (breite / 2) - 4, y_top + 25, 9, 9);		
	}
   
	@Override
    public void keyPressedDetailObject(KeyEvent evt) {}

}// eof public class Lufterhitzer extends Control {
// eof Control und zugehörige Funktionen
