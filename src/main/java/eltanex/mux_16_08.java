/*
 * Simulates a 16-to-8 multiplexer as a panel control with 18 digital inputs and 8 digital outputs,
 * each held as a Value ranged 0 to 5 V. The panel pushes levels in through setValue and pulls
 * results through getValue, which recomputes every output from the current inputs before returning
 * one. Input 0 gates the whole device, and input 1 picks which bank of eight data inputs (indices
 * 2..9 or 10..17) is copied to the outputs. The control's id, name and position round-trip through
 * XML, and a reused dialog edits the name and flags a configuration change only when its hash
 * differs.
 */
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
 *
 * 16:8 MUX with ENABLE and SELECT
 */
public class mux_16_08 extends Control {
	/**
	 * Input levels indexed by pin: 0 is !OE, 1 is A0, 2..9 are IA0..IA7 and 10..17 are IB0..IB7;
	 * calcControl reads these positions directly, so the add order in initControl fixes this
	 * layout.
	 */
	List<Value> input_value = new ArrayList<Value>();
	/**
	 * Output levels O0..O7 at indices 0..7, overwritten in place by calcControl, so a Value
	 * returned by getValue is the same object that later calculations update.
	 */
	List<Value> output_value = new ArrayList<Value>();
	/**
	 * Single dialog built in the constructor and reused by every configurateElement call.
	 */
	private final mux_16_08_config config_dialog;
	
	/**
	 * Horizontal hit width of an input pin, measured from the left inner edge in
	 * is_mouse_over_input.
	 */
	private final int pin_breite = 10; // [screen-pixel]

	/**
	 * Written as the type attribute of the control element by getAllParameterAsXml.
	 */
	@Override
	public String getType() {
		return("eltanex.mux");
	}

	@Override
	public int getCategory() {
		return(0);
	}

	/**
	 *
	 * can control copied ?
	 * @return boolean - yes, can copy
	 * @see [this]
	 */
	@Override
	public boolean isCopyAble() {
		// Reports that the panel may duplicate this control.
		return(true);
	}

	/**
	 *	resetValue - reset the given input to 0
	 * @param input_number int - input number 0..n-1
	 * @see [this]
	 */
	@Override
	public void resetValue(int input_number) {
		// Negative or out-of-range indices are ignored instead of throwing.
		if(input_number >= 0) {
			if(input_number < input_value.size()) {
				input_value.get(input_number).setValue(0.0);
				}
			}
	}


	/**
	 * super must run first; the dialog is created before initControl, which sets the name before
	 * any Value is built so each Value's device tag follows that name.
	 */
	public mux_16_08(OCConfig ocConfig) {
		super(ocConfig);
		config_dialog = new mux_16_08_config(null, true, ocConfig);
		initControl();
	}

	/**
	 * initialisation of control
	 * @see [this]
	 */
	private void initControl() {
		Value temp;
		setName("MUX 16:8");
		setNumberOfInputs(18); // = 18
		setNumberOfOutputs(8);  // = 8

		// init inputs
		temp = new Value();
		temp.setDev(getName());
		temp.setUnit("V");
		temp.setName("!OE");
		temp.setMin(0);
		temp.setMax(5);
		temp.setValue(0.0);
		temp.setDigital();
		// The pin index given here must equal the list position the Value is added at, because
		// calcControl, setValue and resetValue index input_value by pin number.
		setNameOfInputs(0,temp.getName());
		input_value.add(temp);

		temp = new Value();
		temp.setDev(getName());
		temp.setUnit("V");
		temp.setName("A0");
		temp.setMin(0);
		temp.setMax(5);
		temp.setValue(0.0);
		temp.setDigital();
		setNameOfInputs(1,temp.getName());
		input_value.add(temp);

		temp = new Value();
		temp.setDev(getName());
		temp.setUnit("V");
		temp.setName("IA0");
		temp.setMin(0);
		temp.setMax(5);
		temp.setValue(0.0);
		temp.setDigital();
		setNameOfInputs(2,temp.getName());
		input_value.add(temp);
		
		temp = new Value();
		temp.setDev(getName());
		temp.setUnit("V");
		temp.setName("IA1");
		temp.setMin(0);
		temp.setMax(5);
		temp.setValue(0.0);
		temp.setDigital();
		setNameOfInputs(3,temp.getName());
		input_value.add(temp);

		temp = new Value();
		temp.setDev(getName());
		temp.setUnit("V");
		temp.setName("IA2");
		temp.setMin(0);
		temp.setMax(5);
		temp.setValue(0.0);
		temp.setDigital();
		setNameOfInputs(4,temp.getName());
		input_value.add(temp);

		temp = new Value();
		temp.setDev(getName());
		temp.setUnit("V");
		temp.setName("IA3");
		temp.setMin(0);
		temp.setMax(5);
		temp.setValue(0.0);
		temp.setDigital();
		setNameOfInputs(5,temp.getName());
		input_value.add(temp);

		temp = new Value();
		temp.setDev(getName());
		temp.setUnit("V");
		temp.setName("IA4");
		temp.setMin(0);
		temp.setMax(5);
		temp.setValue(0.0);
		temp.setDigital();
		setNameOfInputs(6,temp.getName());
		input_value.add(temp);
		
		temp = new Value();
		temp.setDev(getName());
		temp.setUnit("V");
		temp.setName("IA5");
		temp.setMin(0);
		temp.setMax(5);
		temp.setValue(0.0);
		temp.setDigital();
		setNameOfInputs(7,temp.getName());
		input_value.add(temp);
		
		temp = new Value();
		temp.setDev(getName());
		temp.setUnit("V");
		temp.setName("IA6");
		temp.setMin(0);
		temp.setMax(5);
		temp.setValue(0.0);
		temp.setDigital();
		setNameOfInputs(8,temp.getName());
		input_value.add(temp);
		
		temp = new Value();
		temp.setDev(getName());
		temp.setUnit("V");
		temp.setName("IA7");
		temp.setMin(0);
		temp.setMax(5);
		temp.setValue(0.0);
		temp.setDigital();
		setNameOfInputs(9,temp.getName());
		input_value.add(temp);
		
		temp = new Value();
		temp.setDev(getName());
		temp.setUnit("V");
		temp.setName("IB0");
		temp.setMin(0);
		temp.setMax(5);
		temp.setValue(0.0);
		temp.setDigital();
		setNameOfInputs(10,temp.getName());
		input_value.add(temp);

		temp = new Value();
		temp.setDev(getName());
		temp.setUnit("V");
		temp.setName("IB1");
		temp.setMin(0);
		temp.setMax(5);
		temp.setValue(0.0);
		temp.setDigital();
		setNameOfInputs(11,temp.getName());
		input_value.add(temp);

		temp = new Value();
		temp.setDev(getName());
		temp.setUnit("V");
		temp.setName("IB2");
		temp.setMin(0);
		temp.setMax(5);
		temp.setValue(0.0);
		temp.setDigital();
		setNameOfInputs(12,temp.getName());
		input_value.add(temp);

		temp = new Value();
		temp.setDev(getName());
		temp.setUnit("V");
		temp.setName("IB3");
		temp.setMin(0);
		temp.setMax(5);
		temp.setValue(0.0);
		temp.setDigital();
		setNameOfInputs(13,temp.getName());
		input_value.add(temp);

		temp = new Value();
		temp.setDev(getName());
		temp.setUnit("V");
		temp.setName("IB4");
		temp.setMin(0);
		temp.setMax(5);
		temp.setValue(0.0);
		temp.setDigital();
		setNameOfInputs(14,temp.getName());
		input_value.add(temp);
		
		temp = new Value();
		temp.setDev(getName());
		temp.setUnit("V");
		temp.setName("IB5");
		temp.setMin(0);
		temp.setMax(5);
		temp.setValue(0.0);
		temp.setDigital();
		setNameOfInputs(15,temp.getName());
		input_value.add(temp);
		
		temp = new Value();
		temp.setDev(getName());
		temp.setUnit("V");
		temp.setName("IB6");
		temp.setMin(0);
		temp.setMax(5);
		temp.setValue(0.0);
		temp.setDigital();
		setNameOfInputs(16,temp.getName());
		input_value.add(temp);
		
		temp = new Value();
		temp.setDev(getName());
		temp.setUnit("V");
		temp.setName("IB7");
		temp.setMin(0);
		temp.setMax(5);
		temp.setValue(0.0);
		temp.setDigital();
		setNameOfInputs(17,temp.getName());
		input_value.add(temp);

		// init outputs
		temp = new Value();
		temp.setDev(getName());
		temp.setUnit("V");
		temp.setName("O0");
		temp.setMin(0);
		temp.setMax(5);
		temp.setValue(0.0);
		temp.setDigital();
		setNameOfOutputs(0,"O0");
		output_value.add(temp);

		temp = new Value();
		temp.setDev(getName());
		temp.setUnit("V");
		temp.setName("O1");
		temp.setMin(0);
		temp.setMax(5);
		temp.setValue(0.0);
		temp.setDigital();
		setNameOfOutputs(1,"O1");
		output_value.add(temp);
    
		temp = new Value();
		temp.setDev(getName());
		temp.setUnit("V");
		temp.setName("O2");
		temp.setMin(0);
		temp.setMax(5);
		temp.setValue(0.0);
		temp.setDigital();
		setNameOfOutputs(2,"O2");
		output_value.add(temp);

		temp = new Value();
		temp.setDev(getName());
		temp.setUnit("V");
		temp.setName("O3");
		temp.setMin(0);
		temp.setMax(5);
		temp.setValue(0.0);
		temp.setDigital();
		setNameOfOutputs(3,"O3");
		output_value.add(temp);
    
		temp = new Value();
		temp.setDev(getName());
		temp.setUnit("V");
		temp.setName("O4");
		temp.setMin(0);
		temp.setMax(5);
		temp.setValue(0.0);
		temp.setDigital();
		setNameOfOutputs(4,"O4");
		output_value.add(temp);

		temp = new Value();
		temp.setDev(getName());
		temp.setUnit("V");
		temp.setName("O5");
		temp.setMin(0);
		temp.setMax(5);
		temp.setValue(0.0);
		temp.setDigital();
		setNameOfOutputs(5,"O5");
		output_value.add(temp);
    
		temp = new Value();
		temp.setDev(getName());
		temp.setUnit("V");
		temp.setName("O6");
		temp.setMin(0);
		temp.setMax(5);
		temp.setValue(0.0);
		temp.setDigital();
		setNameOfOutputs(6,"O6");
		output_value.add(temp);

		temp = new Value();
		temp.setDev(getName());
		temp.setUnit("V");
		temp.setName("O7");
		temp.setMin(0);
		temp.setMax(5);
		temp.setValue(0.0);
		temp.setDigital();
		setNameOfOutputs(7,"O7");
		output_value.add(temp);    

		// Height is derived from the pin counts set above, so this must come after
		// setNumberOfInputs and setNumberOfOutputs.
		setHeight(calc_height(getNumberOfInput(),getNumberOfOutput()));
	}

	/**
	 * get special value of object for stamp
	 * @param in - input | number of element
	 * @param out - output | number of element
	 * @return Observer_Value
	 */
	@Override
	public Value getObserverValueDetail(int in,int out) {
		// Exactly one of in and out is expected to be non-negative: both set gives null, out
		// selects an output, in selects an input, and an index past the list end or both negative
		// also gives null. Example: (-1, 3) returns O3 and (17, -1) returns IB7.
		if(in >= 0 && out >= 0)
			return(null);
		if(out >= 0) {
			if(out < output_value.size())
				return(output_value.get(out));
			return(null);
		}
		if(in >= 0) {
			if(in < input_value.size())
				return(input_value.get(in));
			return(null);
		}
		return(null);
	}

	/**
	 * setAllParameterAsXml - config control with xml data
	 * @param Element - xml - contain xml data
	 * @see [this]
	 */
	@Override
	public void setAllParameterAsXml(Element eElement) {
		// get id of device
		setId(eElement.getAttribute("id"));

		// get name of device
		setName(xml_tool.XMLElementToString(eElement,"name"));

		// get position from xml - can be delete for block control
		setPosition(Integer.valueOf(eElement.getElementsByTagName("pos_x").item(0).getChildNodes().
				item(0).getNodeValue()),Integer.valueOf(eElement.getElementsByTagName("pos_y").item(0).
				getChildNodes().item(0).getNodeValue()));
	}

	/**
	 * getAllParameterAsXml - save xml data
	 * @param Document - xml_doc - document of xml
	 * @param Element - xml_data - element of system data
	 * @see [this]
	 */
	@Override
	public void getAllParameterAsXml(Document xml_doc,Element xml_data) {
		// control
		Element control = xml_doc.createElement("control");
		// Builds a control element with type and id attributes plus name, pos_x and pos_y
		// children; setAllParameterAsXml reads back the id attribute, the name and the first text
		// of pos_x and pos_y, parsing the positions with Integer.valueOf, so they must be saved as
		// plain integers.
		xml_data.appendChild(control);

		// type of control
		Attr attr_type = xml_doc.createAttribute("type");
		attr_type.setValue(getType());
		control.setAttributeNode(attr_type);

		// id of control
		Attr attr_id = xml_doc.createAttribute("id");
		attr_id.setValue(getId());
		control.setAttributeNode(attr_id);

		// name of control
		Element name = xml_doc.createElement("name");
		name.appendChild(xml_doc.createTextNode(getName()));
		control.appendChild(name);

		// position of control
		Element pos_x = xml_doc.createElement("pos_x");
		pos_x.appendChild(xml_doc.createTextNode(String.valueOf(getPosX())));
		control.appendChild(pos_x);

		Element pos_y = xml_doc.createElement("pos_y");
		pos_y.appendChild(xml_doc.createTextNode(String.valueOf(getPosY())));
		control.appendChild(pos_y);
	}

	/**
	 * will be call from panel for change input to output
	 * @param int number - say for which output it is
	 * @return Observer value
	 */
	@Override
	public Value getValue(int output_number) {
		// Outputs are recomputed on every read, so a level set through setValue shows up on the
		// next getValue without a separate step; an invalid output_number still runs the
		// calculation before null is returned.
		calcControl();
		if(output_number >= 0) {
			if(output_number < output_value.size()) {
				return(output_value.get(output_number));
			}
		}
		return(null);
	}

	/**
	 * Copies only the numeric level from the given Value into the stored input, so the caller's
	 * object is not kept; value must be non-null for a valid index, and out-of-range indices are
	 * ignored.
	 */
	@Override
	public void setValue(int input_number,Value value) {
		if(input_number >= 0) {
			if(input_number < input_value.size())
				input_value.get(input_number).setValue(value.getValue());
		}
	}
	
	/**
	 * Enable is active only when !OE is exactly 0.0; any other level, even 0.1, forces all eight
	 * outputs to 0. When enabled, A0 must equal exactly 5 to route IB0..IB7 to O0..O7; every other
	 * select level routes IA0..IA7. Example: !OE=0, A0=5, IB3=5 gives O3=5. Each enabled pass
	 * writes all eight outputs, so no value from the other bank is left behind.
	 */
	@Override
	public void calcControl() {
		// check the ENABLE input active ?
		if(input_value.get(0).getValue() == 0.0) {
			//calculation
			for (int i=2;i<18;i++) {		
    			// depend on select state (LOW - inputs IA0..IA7, HIGH - inputs IB0..IB7)			
				if(input_value.get(1).getValue() == 5) {
    				if (i >9) {
    					// Here i runs 10..17, so i-10 maps IB0..IB7 onto O0..O7.
    					output_value.get(i-10).setValue(input_value.get(i).getValue());
    				}
				} else if (i <=9) {
					// Here i runs 2..9, so i-2 maps IA0..IA7 onto O0..O7.
					output_value.get(i-2).setValue(input_value.get(i).getValue());
				}
			}
		} else {
			// Disabled: every output drops to 0 whatever the select and data levels are.
			for (int x=0; x<8; x++) {
				output_value.get(x).setValue(0.0);
			}
		}
	}
	
	@Override
	public void closePlotter() {
		// nothing to do
	}

	/**
	 * configurateElement - will be call from panel if control is double clicked. 
	 */
	@Override
	public void configurateElement(ActionEvent actionEvent) {
		// Centres the dialog over the parent's parent, from that container's on-screen origin plus
		// half its size minus half the dialog's size; getLocationOnScreen requires that container
		// to be showing.
		config_dialog.setLocation(getParent().getParent().getLocationOnScreen().x + getParent().getParent().
				getWidth()/2 - config_dialog.getWidth()/2,getParent().getParent().getLocationOnScreen().y +
				getParent().getParent().getHeight()/2 - config_dialog.getHeight()/2);

		// grab control var
		config_dialog.set_device(getName());

		// generate hashcode
		final int hash_code = config_dialog.hash();

		// start dialog
		config_dialog.setVisible(true);

		// if dialog was close by okay button change control setting
		if(config_dialog.get_dialog_closed_by_okay()) {
			// store control var
			setName(config_dialog.get_device());

			((Panel)getParent()).setLoadMode();
			// The cast above requires the direct parent to be an observer Panel.
			getParent().updateUI();

			// The hash taken before the dialog opened is compared with the one after, so
			// setConfChange fires only when the dialog's state actually changed, not merely
			// because okay was pressed.
			if(hash_code != config_dialog.hash())
				setConfChange();
			}
	}

	/**
	 * drawDetailObject - draw control detail screen (zoom 100%) on BufferedImage
	 * @param Graphics2D - g - Graphics2d for draw something
	 */
	@Override
	public void drawDetailObject(Graphics2D g) {
		// Changes the JVM-wide default locale on every draw, which affects all later
		// locale-sensitive formatting in the program.
		Locale.setDefault(Locale.GERMANY);

		// start drawing
			int x_top = getPosX() + getBorderWidth();
			// Inner drawing area lies inside the border and below the title text; breite and hoehe
			// are its width and height.
			int y_top = getPosY() + getFontTitleHeight() + getBorderWidth();
			int x_bottom = getPosX() + getWidth() - getBorderWidth();
			int y_bottom = getPosY() + getHeight() - getBorderWidth();

			int breite = x_bottom - x_top;
			int hoehe = y_bottom - y_top;

		// Hints, fonts and strokes set from here stay on the passed Graphics2D for whatever draws
		// with it next.
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		Font font;
		BasicStroke stroke_line;

		// detail display
			font = new Font(null,Font.BOLD,8);
			g.setFont(font);

			stroke_line = new BasicStroke(1.0f,BasicStroke.CAP_BUTT,BasicStroke.JOIN_MITER);
			g.setStroke(stroke_line);

				font = new Font(null,Font.BOLD,9);
				g.setFont(font);
				g.getFontMetrics();
	}

	/**
	 * is_mouse_over_input - checks if mouse cursor is over input pin
	 * @param int input - number of input
	 * @param int mouse_x - x screen position of mouse cursor
	 * @param int mouse_y - y screen position of mouse cursor
	 * @see [this]
	 */
	private boolean is_mouse_over_input(int input,int mouse_x,int mouse_y) {
		// Hit box is pin_breite wide from the left inner edge and 9 pixels tall, centred on the
		// pin's connect y, with -1 as the second argument to getConnectPinY. Example: a pin at y
		// 100 accepts mouse_y from 96 to 104 inclusive.
		int x_top = getPosX() + getBorderWidth();
		if(mouse_x < x_top)
			return(false);
		if(mouse_x > x_top + pin_breite)
			return(false);
		if(mouse_y < getConnectPinY(input,-1) - 4) // 4 wideth of point
			return(false);
		if(mouse_y > getConnectPinY(input,-1) + 4)
			return(false);
		return(true);
	}

	/**
	 * All detail-view mouse and keyboard handlers from here down are empty, so input on the detail
	 * view has no effect on the multiplexer.
	 */
	@Override
	public void pressedMouseDetailObject(MouseEvent evt) {
	}

	@Override
	public void releasedMouseDetailObject(MouseEvent evt) {
	}

	@Override
	public void clickMouseDetailObject(java.awt.event.MouseEvent evt) {
	}

	@Override
	public void draggMouseDetailObject(MouseEvent evt) {
	}

	@Override
	public void mouseWheelMovedDetailObject(java.awt.event.MouseWheelEvent evt) {
	}

	@Override
	public void exitedMouseDetailObject(java.awt.event.MouseEvent evt) {
	}

	@Override
	public void keyTypedDetailObject(java.awt.event.KeyEvent evt) {
	}

	@Override
	public void keyPressedDetailObject(java.awt.event.KeyEvent evt) {
	}

	@Override
	public void keyReleasedDetailObject(java.awt.event.KeyEvent evt) {
	}

}
