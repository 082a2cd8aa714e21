/*
 * Runs a block with one signal input (input 0), a Tn input (input 1) and one output, each held in
 * its own Value, and delegates the computation to an i_modell that owns Tn. setValue checks each
 * incoming Value's range and unit against the configured ones, records mismatches as bits in
 * error, and stores the number only when no bit is set. calcControl then passes the stored input
 * to modell.calc and writes the result to the output, passing 0 instead while the output is
 * saturated in the direction the input pushes. Settings reach the block from XML through
 * setAllParameterAsXml, from the dialog through configurateElement, and are written back by
 * getAllParameterAsXml in the same layout the reader expects.
 */
package regler;

import java.awt.Polygon;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;

import observer.Control;
import observer.Value;

public class i extends Control
{
	//Variablen
	private final Value		tn_value;
	/**
	 * Value behind input 0: its min, max and unit are the limits incoming values are checked
	 * against, and its value is what calcControl feeds to the model.
	 */
	private final Value		input_value;
	/**
	 * The single output; getValue returns it for every output number, and its min and max are the
	 * saturation limits in calcControl.
	 */
	private final Value		output_value;
	/**
	 * Holds Tn and whatever state calc keeps; it is reset when Tn changes in the dialog or through
	 * the popup menu entry.
	 */
	private i_modell	modell				= null;
	
	/**
	 * One dialog instance reused for every configuration; initControl preloads its Tn so the first
	 * opening shows the model's value.
	 */
	private final i_config	config_dialog;
	
	/**
	 * Pin width in pixels; drawDetailObject insets the inner rectangle by this on the left and by
	 * twice this in its width.
	 */
	private final int	pin_breite	= 17;
	/**
	 * Set to 2 in the constructor and passed to setNumberOfInputs, matching the two inputs handled
	 * in setValue.
	 */
	private final int	anzahl_eingaenge;
	
	
	@Override
    public int getCategory()
	{
		return 0;
	}
	
	
	@Override
    public boolean isCopyAble()
	{
		return true;
	}
	
	
    /**
     * All final fields are assigned before initControl runs, because initControl writes into the
     * three Values, the model and the dialog and would fail on null fields if called earlier.
     */
    public i(final observer.OCConfig ocConfig)
	{
    	super(ocConfig);
    	
    	// No error bits set at start, so the first valid setValue can store its number.
    	error                   =                          0;
    	anzahl_eingaenge		= 2;
    	
    	tn_value				= new Value();
    	input_value				= new Value();
    	output_value			= new Value();
    	
    	modell					= new i_modell();
    	
    	config_dialog = new i_config	(
    						null, 
    						true,
    						ocConfig
    							);
    	
    	initControl();
	}
	
	
    /**
     * No input state is cleared here; input values are kept until the next setValue.
     */
    @Override
    public void resetValue(int input_number) {}


    /** Liefert den Wert, der fuer einen Observer benoetigt wird.
     */
    @Override
    public Value getObserverValueDetail(int in, int out)
	{
		// The checks run in this order, so (-1, 0) gives the output, (0, -1) the signal input, (1,
		// -1) the Tn input, while (0, 0) and (2, -1) give null.
		if(in >= 0 && out >= 0) return null; // Ein- und Ausgang zugleich angegeben: kein Wert
		if(out == 0) return output_value; // Ausgang
		if(in == 0) return input_value; // Eingang
		if(in == 1) return tn_value; // Tn
		return null;
	}


	@Override
    public void pressedMouseDetailObject(java.awt.event.MouseEvent evt)
	{}
    
    
	@Override
    public void releasedMouseDetailObject(java.awt.event.MouseEvent evt)
	{}


	@Override
    public void keyPressedDetailObject(java.awt.event.KeyEvent evt)
	{}
	
	
    @Override
    public void keyTypedDetailObject(java.awt.event.KeyEvent evt)
	{}


	@Override
    public void keyReleasedDetailObject(java.awt.event.KeyEvent evt)
	{}
    
    
	@Override
    public String getType()
	{
		// Must match the "type" attribute written in getAllParameterAsXml.
		return "regler.i";
	}
    
    
	@Override
    public void closePlotter()
	{}
    
    
	@Override
    public void setAllParameterAsXml(org.w3c.dom.Element eElement)
	{
		// Reads the layout written by getAllParameterAsXml; a missing pos_x, pos_y, tn, min or max
		// element makes item(0) return null and the chained call throw, and non-numeric text makes
		// Double.valueOf throw NumberFormatException.
		setId(eElement.getAttribute("id"));
		
		setName(utilities.xml_tool.XMLElementToString(eElement, "name"));
		// All three Values take the loaded device name so they stay tied to this block.
		tn_value.setDev(getName());
		input_value.setDev(getName());
		output_value.setDev(getName());
		
		this.setPosition(Integer.valueOf(eElement.getElementsByTagName("pos_x").item(0).getChildNodes().item(0).getNodeValue()), Integer.valueOf(eElement.getElementsByTagName("pos_y").item(0).getChildNodes().item(0).getNodeValue()));
		
		// Tn goes straight into the model; tn_value keeps its own value here.
		modell.set_Tn(Double.valueOf(eElement.getElementsByTagName("tn").item(0).getChildNodes().item(0).getNodeValue()));
		
		org.w3c.dom.Element eOutputs		 = (org.w3c.dom.Element)eElement.getElementsByTagName ("outputs").item(0);
		org.w3c.dom.NodeList nOutputList	 = eOutputs.getChildNodes();
		// The output is taken by position as the first child node, so that node must be the output
		// element itself; a text node in front of it would fail the cast.
		org.w3c.dom.Element eOutputElement	 = (org.w3c.dom.Element)nOutputList .item(0);
		output_value.setName(utilities.xml_tool.XMLElementToString(eOutputElement, "signal"));
		// An empty unit element has no child nodes, so the output unit is set to an empty string
		// instead of reading a text node that is not there.
		if(eOutputElement.getElementsByTagName ("unit").item(0).getChildNodes().getLength() > 0) 
			output_value.setUnit(utilities.xml_tool.XMLElementToString(eOutputElement, "unit"));
		else
			output_value.setUnit("");
		output_value.setMin(Double.valueOf(eOutputElement.getElementsByTagName ("min").item(0).getChildNodes().item(0).getNodeValue()));
		output_value.setMax(Double.valueOf(eOutputElement.getElementsByTagName ("max").item(0).getChildNodes().item(0).getNodeValue()));
		
		org.w3c.dom.Element eInputs		 = (org.w3c.dom.Element)eElement.getElementsByTagName ("inputs").item(0);
		org.w3c.dom.NodeList nInputList	 = eInputs.getChildNodes();
		org.w3c.dom.Element eInputElement= (org.w3c.dom.Element)nInputList .item(0);
		input_value.setName(utilities.xml_tool.XMLElementToString(eInputElement, "signal"));
		input_value.setUnit(utilities.xml_tool.XMLElementToString(eInputElement, "unit"));
		input_value.setMin(Double.valueOf(eInputElement.getElementsByTagName ("min").item(0).getChildNodes().item(0).getNodeValue()));
		input_value.setMax(Double.valueOf(eInputElement.getElementsByTagName ("max").item(0).getChildNodes().item(0).getNodeValue()));
		
		// The Tn input element is optional; without it tn_value keeps the unit and range set in
		// initControl.
		if(nInputList.getLength() > 1)
		{
			eInputElement = (org.w3c.dom.Element)nInputList .item(1);
			tn_value.setName(utilities.xml_tool.XMLElementToString(eInputElement, "signal"));
			tn_value.setUnit(utilities.xml_tool.XMLElementToString(eInputElement, "unit"));
			tn_value.setMin(Double.valueOf(eInputElement.getElementsByTagName ("min").item(0).getChildNodes().item(0).getNodeValue()));
			tn_value.setMax(Double.valueOf(eInputElement.getElementsByTagName ("max").item(0).getChildNodes().item(0).getNodeValue()));
		}
	}
    
    
	/**
	 * Appends one control element to xml_data holding name, position, tn, two inputs and one
	 * output, in the layout setAllParameterAsXml reads.
	 */
	@Override
    public void getAllParameterAsXml(org.w3c.dom.Document xml_doc, org.w3c.dom.Element xml_data)
	{
		//control
		org.w3c.dom.Element control = xml_doc.createElement("control");
		xml_data.appendChild(control);
		
			//control . Param.
			org.w3c.dom.Attr attr_;
			attr_ = xml_doc.createAttribute("type");
			attr_.setValue("regler.i");
			control.setAttributeNode(attr_);
			
			attr_ = xml_doc.createAttribute("id");
			attr_.setValue(this.getId());
			control.setAttributeNode(attr_);
			
			//control . name
			org.w3c.dom.Element name = xml_doc.createElement("name");
			name.appendChild(xml_doc.createTextNode(this.getName()));
			control.appendChild(name);
			
			//control . position
			org.w3c.dom.Element pos_x = xml_doc.createElement("pos_x");
			pos_x.appendChild(xml_doc.createTextNode(String.valueOf(this.getPosX())));
			control.appendChild(pos_x);
			
			org.w3c.dom.Element pos_y = xml_doc.createElement("pos_y");
			pos_y.appendChild(xml_doc.createTextNode(String.valueOf(this.getPosY())));
			control.appendChild(pos_y);
		
			//control . TN
			org.w3c.dom.Element tn = xml_doc.createElement("tn");
			// Tn is written from the model, which is where setAllParameterAsXml loads it back to.
			tn.appendChild(xml_doc.createTextNode(String.valueOf(modell.get_Tn())));						
			control.appendChild(tn);
			
			//control . inputs
			org.w3c.dom.Element inputs = xml_doc.createElement("inputs");
			control.appendChild(inputs);
				//control - input
				org.w3c.dom.Element input = xml_doc.createElement("input");
				// The reader picks inputs by position, item(0) then item(1), not by the id
				// attribute, so the signal input must be appended before the Tn input.
				inputs.appendChild(input);
				
					//control - input . id
					org.w3c.dom.Attr input_id = xml_doc.createAttribute("id");
					input_id.setValue("0");
					input.setAttributeNode(input_id);
					
					//control - input . signal
					org.w3c.dom.Element input_name = xml_doc.createElement("signal");
					input_name.appendChild(xml_doc.createTextNode(input_value.getName()));
					input.appendChild(input_name);
					
					//control - input . max
					org.w3c.dom.Element input_max = xml_doc.createElement("max");
					input_max.appendChild(xml_doc.createTextNode(String.valueOf(input_value.getMax())));
					input.appendChild(input_max);
	
					//control - input . min
					org.w3c.dom.Element input_min = xml_doc.createElement("min");
					input_min.appendChild(xml_doc.createTextNode(String.valueOf(input_value.getMin())));
					input.appendChild(input_min);
					
					//control - input . unit
					org.w3c.dom.Element input_unit = xml_doc.createElement("unit");
					input_unit.appendChild(xml_doc.createTextNode(input_value.getUnit()));
					input.appendChild(input_unit);
					
				//control - input			
				input = xml_doc.createElement("input");
				inputs.appendChild(input);
				
					//control - input . id
					input_id = xml_doc.createAttribute("id");
					input_id.setValue("1");
					input.setAttributeNode(input_id);
					
					//control - input . signal
					input_name = xml_doc.createElement("signal");
					input_name.appendChild(xml_doc.createTextNode(tn_value.getName()));
					input.appendChild(input_name);
					
					//control - input . max
					input_max = xml_doc.createElement("max");
					input_max.appendChild(xml_doc.createTextNode(String.valueOf(tn_value.getMax())));
					input.appendChild(input_max);
	
					//control - input . min
					input_min = xml_doc.createElement("min");
					input_min.appendChild(xml_doc.createTextNode(String.valueOf(tn_value.getMin())));
					input.appendChild(input_min);
					
					//control - input . unit
					input_unit = xml_doc.createElement("unit");
					input_unit.appendChild(xml_doc.createTextNode(tn_value.getUnit()));
					input.appendChild(input_unit);
					
			//control . outputs
			org.w3c.dom.Element outputs = xml_doc.createElement("outputs");
			control.appendChild(outputs);
			
				//control - output
				org.w3c.dom.Element output = xml_doc.createElement("output");
				outputs.appendChild(output);
				
					//control - output . id
					org.w3c.dom.Attr output_id = xml_doc.createAttribute("id");
					output_id.setValue("0");
					output.setAttributeNode(output_id);
					
					//control - output . name
					org.w3c.dom.Element output_name = xml_doc.createElement("signal");
					// getValue(0) returns output_value, so these fields are the output's signal
					// name, max, min and unit.
					output_name.appendChild(xml_doc.createTextNode(this.getValue(0).getName()));
					output.appendChild(output_name);
					
					//control - output . max
					org.w3c.dom.Element output_max = xml_doc.createElement("max");
					output_max.appendChild(xml_doc.createTextNode(String.valueOf(this.getValue(0).getMax())));
					output.appendChild(output_max);
					
					//control - output . min
					org.w3c.dom.Element output_min = xml_doc.createElement("min");
					output_min.appendChild(xml_doc.createTextNode(String.valueOf(this.getValue(0).getMin())));
					output.appendChild(output_min);
					
					//control - output . unit
					org.w3c.dom.Element output_unit = xml_doc.createElement("unit");
					output_unit.appendChild(xml_doc.createTextNode(this.getValue(0).getUnit()));
					output.appendChild(output_unit);		
	}
    
    
	@Override
    public void configurateElement(java.awt.event.ActionEvent evt)
	{
		//Lage des Dialoges
		config_dialog.setLocation	(
									getParent().getParent().getLocationOnScreen().x + getParent().getParent().getWidth() /2 - config_dialog.getWidth() /2, 
									getParent().getParent().getLocationOnScreen().y + getParent().getParent().getHeight()/2 - config_dialog.getHeight()/2
									);		
		
		//Allgemein
		config_dialog.set_device(getName());
		
		//Eingang . Signal
		config_dialog.set_in_max   (input_value.getMax   ());
		config_dialog.set_in_min   (input_value.getMin   ());
		config_dialog.set_in_signal(input_value.getName());
		config_dialog.set_in_unit  (input_value.getUnit  ());
		
		//Ausgang . Signal
		config_dialog.set_out_max   (output_value.getMax   ());
		config_dialog.set_out_min   (output_value.getMin   ());
		config_dialog.set_out_signal(output_value.getName());
		config_dialog.set_out_unit  (output_value.getUnit  ());
		
		//Parameter
		config_dialog.set_parameter_tn(modell.get_Tn());
		
		//Anzeigen
		int hash_code = config_dialog.hash();
		config_dialog.pack   ();
		// The results are read right after this call, so it has to return only once the dialog is
		// closed.
		config_dialog.setVisible(true);		
	
		//weiterführende Aktionen
		if(config_dialog.get_dialog_closed_by_okay())
		{
			// The old Tn must be compared before set_Tn overwrites it; the reset itself waits
			// until all settings are applied.
			boolean modell_reset = false;
			//Einstellung der Parameter
			if(modell.get_Tn() != config_dialog.get_parameter_tn())
			{
				modell_reset = true;
			}			
			modell.set_Tn(config_dialog.get_parameter_tn());
			
			//Einstellungen Daten
			//...Ausgang
			this.output_value.setDev      (config_dialog.get_device    ());
			this.output_value.setMax      (config_dialog.get_out_max   ());
			this.output_value.setMin      (config_dialog.get_out_min   ());
			this.output_value.setUnit     (config_dialog.get_out_unit  ());
			this.output_value.setName     (config_dialog.get_out_signal());
			
			//...Eingang
			this.input_value .setDev      (config_dialog.get_device    ());
			this.input_value .setMax      (config_dialog.get_in_max    ());
			this.input_value .setMin      (config_dialog.get_in_min    ());
			this.input_value .setUnit     (config_dialog.get_in_unit   ());
			this.input_value .setName     (config_dialog.get_in_signal());
			
			//...TN
			this.tn_value    .setDev      (config_dialog.get_device    ());
			// tn_value gets the new Tn too, so observers of input 1 see the value the model uses.
			this.tn_value    .setValue    (config_dialog.get_parameter_tn());
			
			//Name
			this.setName(config_dialog.get_device());
			
			// The configuration counts as changed only when the dialog's hash differs from the one
			// taken before opening.
			if(hash_code != config_dialog.hash()) this.setConfChange();
			if(modell_reset) modell.reset();
		}		
	}
    
    
	@Override
    public Value getValue(int output_number)
	{
		// The argument is ignored because the block has a single output.
		return output_value;
	}
    
    
	/**
	 * Error bits: 1 input min too low, 2 input max too high, 4 input unit differs, 8, 16 and 32
	 * the same for Tn. Example: configured input range 0 to 100, source range -10 to 100 with the
	 * same unit sets bit 1, clears 2 and 4, and the number is not stored.
	 */
	@Override
    public void setValue(int input_number, Value value)
	{
		if(input_number == 0)
		{
			if(value.getMin() < input_value.getMin())
				error |=  1;
			else
				error &= ~1;
			
			if(value.getMax() > input_value.getMax())
				error |= 2;
			else
				error &= ~2;
				
			if(value.getUnitHash() == input_value.getUnitHash())
				error &= ~4;
			else
				error |= 4;
		}
		if(input_number == 1)
		{
			if(value.getMin() < tn_value.getMin())
				error |= 8;
			else
				error &= ~8;
			
			if(value.getMax() > tn_value.getMax())
				error |= 0x10;
			else
				error &= ~0x10;
				
			if(value.getUnitHash() == tn_value.getUnitHash())
				error &= ~0x20;
			else
				error |= 0x20;
		}
				
		// The test is on the whole error word, so a Tn mismatch (bits 8 to 32) also blocks updates
		// of input 0 and the other way round.
		if(error == 0 && input_number == 0) input_value.setValue(value.getValue());
		
		if(error == 0 && input_number == 1)
		{
			tn_value.setValue(value.getValue());
			// An accepted Tn input updates both the displayed Value and the model.
			modell.set_Tn(value.getValue());
		}
		
		// The message is rebuilt on every call, one localized line per set bit, in bit order.
		meldung = "";
		if((error &   1) != 0) meldung += langBundle.getString("FBS_Regler_Error_Eingang_Min"   ) + "\n";
		if((error &   2) != 0) meldung += langBundle.getString("FBS_Regler_Error_Eingang_Max"   ) + "\n";
		if((error &   4) != 0) meldung += langBundle.getString("FBS_Regler_Error_Eingang_Einheit") + "\n";
		if((error &   8) != 0) meldung += langBundle.getString("FBS_Regler_Error_Tn_Min"        ) + "\n";
		if((error &  16) != 0) meldung += langBundle.getString("FBS_Regler_Error_Tn_Max"        ) + "\n";
		if((error &  32) != 0) meldung += langBundle.getString("FBS_Regler_Error_Tn_Einheit"    ) + "\n";
	}
    
    
    private void initControl()
	{
    	//Benennung
    	setName(langBundle.getString("FBS_Regler_IRegler_Titel"));
    	this.setNumberOfInputs (anzahl_eingaenge);
    	this.setNumberOfOutputs(1);
    	setNameOfInputs (0, langBundle.getString("FBS_Regler_In" ));
    	setNameOfInputs (1, langBundle.getString("FBS_Regler_Tn" ));
    	setNameOfOutputs(0, langBundle.getString("FBS_Regler_Out"));
    	
    	//Init Ausgang
    	output_value.setDev (getName());
		output_value.setUnit("%");
		output_value.setName(langBundle.getString("FBS_Regler_Reglerausgangsgröße"));
		output_value.setMin (0);
		output_value.setMax (100);
		output_value.setValue(0);
		
		//Init Eingang
		input_value.setDev(getName());
		input_value.setUnit ("%");
		input_value.setName(langBundle.getString("FBS_Regler_Reglereingangsgröße"));
		input_value.setMin    (0);
		input_value.setMax    (100);
		input_value.setValue  (0);
		
		//Init TN
		tn_value.setDev (getName());
		tn_value.setUnit("s");
		tn_value.setName(langBundle.getString("FBS_Regler_Tn"));
		tn_value.setMin (0);
		tn_value.setMax (1000000);
		tn_value.setValue (1);
		
		//Anzeige
		setWidth(75);
		// Height follows from the two inputs and one output set above.
		setHeight(this.calc_height(getNumberOfInput(), getNumberOfOutput()));
		
		error = 0;
		
		// Starts the model at Tn 1, matching tn_value, and preloads the dialog with it.
		modell.set_Tn(1);
		config_dialog.set_parameter_tn(modell.get_Tn());
		
		JMenuItem menu_item;
		this.getPopupMenu().add(menu_item = new JMenuItem(langBundle.getString("FBS_Allgemein_Zurücksetzen")));
		menu_item.setFont(ocConfig.getFontMenu());
		menuListener = event -> 
		{
				// A JMenuItem's action command defaults to its text, so this matches the localized
				// label of the reset entry added above.
				if(event.getActionCommand().compareTo(langBundle.getString("FBS_Allgemein_Zurücksetzen")) == 0) modell.reset();
		};
		menu_item.addActionListener(menuListener);
	}
    ActionListener	menuListener;
    

    @Override
    public void calcControl()
    {
    	// The mask clears bits 8, 16 and 32 (0x38) and keeps the input bits, so an unconnected Tn
    	// input cannot leave stale Tn errors.
    	if(this.isInputConnected(1) == false) error &= 0xFFFFFFFFFFFFFFC7L;
    	
    	double value = input_value.getValue();
    	// With a NaN input the model is not stepped and the output keeps its last value.
    	if(Double.isNaN(value)) return;
    	//Anti-Windup: in der Saettigung nicht weiter integrieren
    	
    	if	(																																  
    			(
    					output_value.getValue() >= output_value.getMax()
    			&&		value                    > 0
    			)
    	||
    			(
    					output_value.getValue() <= output_value.getMin()
    			&&		value                    < 0			
    			)
    		)
		{	
    		// Saturation case: output at or above max with positive input, or at or below min with
    		// negative input. Example: max 100, output 100, input 5 gives calc(0), so the model
    		// gets no further push past the limit.
    		output_value.setValue(modell.calc(0));
		}
    	else
    	{
    		// The stored input is used regardless of the error bits; setValue only decides whether
    		// it gets updated.
    		output_value.setValue(modell.calc(value));
    	}
    }
    
    
	@Override
	public void clickMouseDetailObject(java.awt.event.MouseEvent evt)
	{}
	
	
	@Override
	public void draggMouseDetailObject(java.awt.event.MouseEvent evt)
	{}
	
    
	@Override
	public void mouseWheelMovedDetailObject(java.awt.event.MouseWheelEvent evt)
	{}
	
    
	@Override
	public void exitedMouseDetailObject(MouseEvent evt)
	{}

    
	@Override
	public void drawDetailObject(java.awt.Graphics2D g)
	{
		// Sets the JVM-wide default locale on every draw, which affects all later default-locale
		// formatting in the program.
		java.util.Locale.setDefault(java.util.Locale.GERMANY);		
		int		x_top, y_top, x_bottom, y_bottom, breite, hoehe;
		
		x_top		= this.getPosX  () + this.getBorderWidth()                           ;
		y_top		= this.getPosY  () + this.getFontTitleHeight()                       ;
		// x_bottom is x_top plus the width, so breite below always equals getWidth(); hoehe is the
		// height minus title and border.
		x_bottom	= x_top  + this.getWidth()                                           ;
		y_bottom	= y_top  + this.getHeight() - this.getFontTitleHeight() - this.getBorderWidth();
		
		breite = x_bottom - x_top; // die tatsaechliche breite des i-Reglers
		hoehe  = y_bottom - y_top; // die tatsaechliche hoehe  des i-Reglers

		int		rec_x,rec_y,rec_w,rec_h;
		
		rec_x = x_top + pin_breite + 1;
		rec_y = y_top + 10;
		// Insets: pin_breite + 1 on the left and 2 * pin_breite + 9 off the width. Example: width
		// 75 gives 75 - 34 - 9 = 32 px.
		rec_w = breite - 2*pin_breite - 9;
		rec_h = hoehe - 20;
		
		java.awt.BasicStroke	stroke_line, stroke_plot;
		stroke_line	= new java.awt.BasicStroke(1, java.awt.BasicStroke.CAP_BUTT, java.awt.BasicStroke.JOIN_MITER);
		stroke_plot	= new java.awt.BasicStroke(1, java.awt.BasicStroke.CAP_BUTT, java.awt.BasicStroke.JOIN_MITER);
		
		g.setStroke(stroke_line);
		g.drawRect(
					rec_x,
					rec_y,
					rec_w,
					rec_h
					);
		
		Polygon punkte = new Polygon();
		// Three points: a short flat piece 4 px above the bottom, then a line rising 19 px to the
		// right edge.
		punkte.addPoint(rec_x + 1,             			rec_y + rec_h - 4);
		punkte.addPoint(rec_x + 8,             			rec_y + rec_h - 4);
		punkte.addPoint(rec_x + rec_w - 1,     			rec_y + rec_h -23);		
		g.setStroke(stroke_plot);
		g.drawPolyline(punkte.xpoints, punkte.ypoints, punkte.npoints);
		
		String[] text = new String[1];
		// The Tn label is formatted with df under the locale set at the top of this method.
		text[0] = langBundle.getString("FBS_Regler_Tn") + " = " + df.format(modell.get_Tn());
		
		// drawParameters receives the label together with the left, bottom and right edges of the
		// block.
		drawParameters(g,text,x_top,y_bottom,x_bottom);
	}
}
