/*
 * Wraps a FallmagazinModell as a block with three digital inputs (1M1, 1M2, 2M1) and two digital
 * outputs (B1, B2), all 0–5 V. Input voltages arrive through setValue and are thresholded in
 * calcControl, which also advances the model one step and writes its B1/B2 flags back as 0 or 5 V.
 * getValue runs that calculation before every read. A FallmagazinThread supplies the plotter that
 * the popup menu hides or shows and that closePlotter shuts. XML stores only id, name and
 * position, not model state.
 */
package modelle.fallmagazin;

import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;

import javax.swing.JMenuItem;

import observer.Control;
import observer.OCConfig;
import observer.Panel;
import observer.Value;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import utilities.xml_tool;

public final class Fallmagazin extends Control {


	/**
	 * Indexed 0–2 for 1M1, 1M2, 2M1 and 0–1 for B1, B2, and sized in initControl. Every other
	 * method relies on initControl having run first.
	 */
	private Value[] input_values, output_values;
	private FallmagazinModell modell;
	private FallmagazinConfig config_dialog;
	private FallmagazinThread thread = null;
	JMenuItem menu_item_view = null;
	ActionListener menuListener;
	
	public FallmagazinPlotter get_plotter()
	{
		return thread.getPlotter();
	}
	
	
	@Override
	public boolean isCopyAble()
	{
		return true;
	}
	
	
	@Override
	public int getCategory(){
		return 4;
	}
	
	
	/**
	 * Out-of-range indices are ignored. Name and device of the value are left unchanged.
	 */
	@Override
	public void resetValue(int input_number)
	{
		if (input_number >=0 && input_number < input_values.length){
			input_values[input_number].setDigital();
			input_values[input_number].setUnit("V");
			input_values[input_number].setMin(0);
			input_values[input_number].setMax(5);
			input_values[input_number].setValue(0);
		}
	}
	
	
	public Fallmagazin( OCConfig ocConfig )
	{
		super( ocConfig );
		initControl();
	}
	
	
	public void initControl()
	{
		setNumberOfInputs( 3 );
		setNumberOfOutputs( 2 );
		input_values = new Value[getNumberOfInput()];
		for (int i = 0; i<getNumberOfInput(); i++)
			input_values[i] = new Value();
		output_values = new Value[getNumberOfOutput()];
		for (int i = 0; i<getNumberOfOutput(); i++)
			output_values[i] = new Value();
		modell = new FallmagazinModell();
		thread = new FallmagazinThread( this, ocConfig );
		config_dialog = new FallmagazinConfig(null, true, ocConfig);
		
		setName(langBundle.getString("FBS_Modelle_Fallmagazin_Titel"));
		
		setNameOfInputs(0, "1M1");
		setNameOfInputs(1, "1M2");
		setNameOfInputs(2, "2M1");

		setNameOfOutputs(0, "B1");
		setNameOfOutputs(1, "B2");
		

		for (int i = 0; i<getNumberOfInput(); i++){
			input_values[i].setDev(getName());
			input_values[i].setUnit("V");
			input_values[i].setName(getNameOfInputs(i));
			input_values[i].setMax(5);
			input_values[i].setMin(0);
			input_values[i].setValue(0);
			input_values[i].setDigital();
		}
			
		
		for (int i = 0; i<getNumberOfOutput(); i++){
			output_values[i].setDev(getName());
			output_values[i].setUnit("V");
			output_values[i].setName(getNameOfOutputs(i));
			output_values[i].setMax(5);
			output_values[i].setMin(0);
			output_values[i].setValue(0);
			output_values[i].setDigital();
		}
			
		
		setHeight(calc_height(this.getNumberOfInput(), this.getNumberOfOutput()));
		
		
		JMenuItem menu_item;
		getPopupMenu().add( menu_item = new JMenuItem(langBundle.getString("FBS_Allgemein_Zur\u00fccksetzen")) );
		menu_item.setFont( ocConfig.getFontMenu() );
		// A JMenuItem's action command defaults to its text, so comparing it with the localized
		// label identifies the item.
		menuListener = event -> {
			if ( !(event.getActionCommand().compareTo(langBundle.getString("FBS_Allgemein_Zur\u00fccksetzen"))==0) )
				return;
			modell.reset();
		};
		menu_item.addActionListener( menuListener );
		
		
		// Inserted at popup index 2. Its label doubles as state: the listener reads the command
		// text to decide between hiding and showing, then swaps the label so the next click does
		// the opposite.
		getPopupMenu().add( menu_item_view = new JMenuItem(langBundle.getString("FBS_Allgemein_Modell_Ausblenden")), 2 );
		menu_item_view.setFont( ocConfig.getFontMenu() );
		// Reassigning menuListener does not detach the reset listener already added above.
		menuListener = event -> {			
			if ( (event.getActionCommand().compareTo(langBundle.getString("FBS_Allgemein_Modell_Ausblenden"))==0) ){
				thread.getPlotter().setVisible( false );
				menu_item_view.setText(langBundle.getString("FBS_Allgemein_Modell_Einblenden"));
			}			
			// The command string was fixed when the event fired, so the label change in the first
			// branch cannot also trigger this branch in the same click.
			if ( (event.getActionCommand().compareTo(langBundle.getString("FBS_Allgemein_Modell_Einblenden"))==0) ){
				thread.getPlotter().setVisible( true );
				menu_item_view.setText(langBundle.getString("FBS_Allgemein_Modell_Ausblenden"));
			}
		};
		menu_item_view.addActionListener( menuListener );
	}
	
	
	@Override
	public Value getObserverValueDetail(int in, int out) {
		// When both indices are non-negative, the empty branch is taken and null is returned.
		// Otherwise an in-range output beats an input: (-1, 1) gives B2, (0, -1) gives 1M1, (0, 0)
		// gives null.
		if (in>=0 && out>=0){}
		else if (out>=0 && out<getNumberOfOutput())
			return output_values[out];
		else if (in>=0 && in<getNumberOfInput())
			return input_values[in];
		return null;
	}

	
	@Override
	public void closePlotter() {
		thread.interrupt();
		thread.getPlotter().setVisible( false );
	}
	
	
	@Override
	public void pressedMouseDetailObject(MouseEvent evt) {}
	@Override
	public void releasedMouseDetailObject(MouseEvent evt) {}
	@Override
	public void keyTypedDetailObject(KeyEvent evt) {}
	@Override
	public void keyReleasedDetailObject(KeyEvent evt) {}


	@Override
	public String getType()
	{
		return "modelle.fallmagazin";
	}

	
	
	
	public FallmagazinModell get_modell()
	{
		return modell;
	}
	
	
	/**
	 * Reads back exactly what getAllParameterAsXml writes. Each value's device is refreshed after
	 * setName so observers show the loaded name. A non-numeric pos_x or pos_y throws
	 * NumberFormatException.
	 */
	@Override
    public void setAllParameterAsXml( Element eElement )
    {	
        setId( eElement.getAttribute("id") );
        setName( xml_tool.XMLElementToString(eElement, "name") );
        for (int i = 0; i<getNumberOfInput(); i++)
        	input_values[i].setDev( getName() );
        for (int i = 0; i<getNumberOfOutput(); i++)
        	output_values[i].setDev( getName() );
        
        setPosition(Integer.valueOf(
    			eElement.getElementsByTagName("pos_x").item(0).getChildNodes().item(0).getNodeValue()), 
    			Integer.valueOf(
    			eElement.getElementsByTagName("pos_y").item(0).getChildNodes().item(0).getNodeValue())
    			);

    }

	
	/**
	 * Writes a control element with type and id attributes plus name, pos_x and pos_y children.
	 */
	@Override
	public void getAllParameterAsXml(Document xml_doc, Element xml_data) {
		// control
        Element control = xml_doc.createElement("control");
        xml_data.appendChild(control);

        Attr attr_type = xml_doc.createAttribute("type");
        attr_type.setValue(getType());
        
        control.setAttributeNode(attr_type);
        Attr attr_id = xml_doc.createAttribute("id");
        attr_id.setValue(getId());
        control.setAttributeNode(attr_id);
        
        // name
        Element name = xml_doc.createElement("name");
        name.appendChild(xml_doc.createTextNode(getName()));
        control.appendChild(name);

        // pos x
        Element pos_x = xml_doc.createElement("pos_x");
        pos_x.appendChild(xml_doc.createTextNode(String.valueOf(getPosX())));
        control.appendChild(pos_x);
        // pos y
        Element pos_y = xml_doc.createElement("pos_y");
        pos_y.appendChild(xml_doc.createTextNode(String.valueOf(getPosY())));
        control.appendChild(pos_y);
	}

	
	
	/**
	 * Each read advances the simulation by one calc step. An invalid index returns B1 rather than
	 * null.
	 */
	@Override
	public Value getValue(int output_number) {
		calcControl();
		if (output_number>=0 && output_number < this.getNumberOfOutput())
			return output_values[output_number];
		else
			return output_values[0];
	}

	/**
	 * Only the number is copied; the stored input keeps its own name, unit and range.
	 */
	@Override
	public void setValue(int input_number, Value value_set) {
		if (input_number>=0 && input_number<input_values.length)
			input_values[input_number].setValue(value_set.getValue());
	}


	/**
	 * Each input has hysteresis: above 2.4 V sets the model signal, below 0.8 V clears it, and
	 * 0.8–2.4 V keeps the last state. Example: 3 V sets 1M1, a later 1.5 V keeps it set, and 0.5 V
	 * clears it.
	 */
	@Override
	public void calcControl() {
		if (input_values[0].getValue() > 2.4)
			modell.set1M1(true);
		else if (input_values[0].getValue() < 0.8)
			modell.set1M1(false);
		
		if (input_values[1].getValue() > 2.4)
			modell.set1M2(true);
		else if (input_values[1].getValue() < 0.8)
			modell.set1M2(false);
		
		if (input_values[2].getValue() > 2.4)
			modell.set2M1(true);
		else if (input_values[2].getValue() < 0.8)
			modell.set2M1(false);
			
		
		// All three inputs are latched first, so one calc step sees a consistent set of signals.
		modell.calc();

		// The parent, which must be a Panel, gets resetDesktop only when an output changes level:
		// rising from below 0.8 V or falling from above 2 V. A steady output does not trigger it.
		if (modell.getB1()){
			if (output_values[0].getValue() < 0.8)
				((Panel)getParent()).resetDesktop();
			output_values[0].setValue( 5 );
		}
		else{
			if (output_values[0].getValue() > 2){
				((Panel)getParent()).resetDesktop();
			}
			output_values[0].setValue( 0 );
		}
		
		
		if (modell.getB2()){
			if (output_values[1].getValue() < 0.8)
				((Panel)getParent()).resetDesktop();
			output_values[1].setValue( 5 );
		}
		else{
			if (output_values[1].getValue() > 2){
				((Panel)getParent()).resetDesktop();
			}
			output_values[1].setValue( 0 );
		}
	}





	/**
	 * Centres the dialog over the grandparent container. On OK it renames the block and every
	 * value's device, and marks the configuration changed if the dialog hash differs from the one
	 * taken before showing.
	 */
	@Override
	public void configurateElement(ActionEvent ee) {
		config_dialog.setLocation(
				getParent().getParent().getLocationOnScreen().x+(getParent().getParent().getWidth() /2) -config_dialog.getWidth()/2, 
				getParent().getParent().getLocationOnScreen().y+(getParent().getParent().getHeight()/2)-config_dialog.getHeight()/2);
		config_dialog.setDevice( getName() );
		int hash_code = config_dialog.hash();
		config_dialog.pack();
		config_dialog.setVisible(true);
		if (config_dialog.getDialogClosedByOkay()){
			boolean mo_wl_reset = false;
			setName(config_dialog.getDevice());
			for (int i = 0; i<getNumberOfInput(); i++)
				input_values[i].setDev(getName());
			for (int i = 0; i<getNumberOfOutput(); i++)
				output_values[i].setDev(getName());
			if(hash_code != config_dialog.hash())
				setConfChange();
			if (mo_wl_reset)
				modell.reset();
		}
	}
	
	


	@Override
	public boolean isAdditionalFrame() {
		return true;
	}
	@Override
	public void drawDetailObject(Graphics2D gg) {}
	@Override
	public void clickMouseDetailObject(MouseEvent evt) {}
	@Override
	public void draggMouseDetailObject(MouseEvent evt) {}
	@Override
	public void mouseWheelMovedDetailObject(MouseWheelEvent evt) {}
	@Override
	public void exitedMouseDetailObject(MouseEvent evt) {}
	@Override
	public void keyPressedDetailObject(KeyEvent evt) {}

	
	
	
}
