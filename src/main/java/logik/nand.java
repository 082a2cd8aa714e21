/*
 * Models a NAND logic gate block with a configurable number of digital inputs and one digital
 * output, and draws it as a box marked "&" with optional negation bubbles on its inputs. Input
 * levels arrive through setValue, and every getValue call reruns calcControl, which checks the
 * parent Panel's connection list to decide which inputs count. The input count lives in
 * anzahl_eingaenge and must stay equal to the size of input_value. It changes on XML load or in
 * the config dialog, and each change rebuilds the list and the block height. Double-clicking an
 * input pin toggles that input's negation, which is saved and restored through the XML "negative"
 * flag.
 */
package logik;

import java.awt.BasicStroke;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import observer.Connect;
import observer.Control;
import observer.OCConfig;
import observer.Panel;
import observer.Value;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import utilities.xml_tool;

/**
 * Block type registered as "logik.nand". Its output is low (0 V) only when every connected input
 * is active, and high (5 V) otherwise.
 */
public class nand extends Control{
	
	// Parameter
	List<Value> input_value;
	private Value output_value;
	
	private final nand_config config_dialog;
	
	/**
	 * Current input count. Loops over inputs use it rather than input_value.size(), so both must
	 * be kept in step.
	 */
	private int anzahl_eingaenge;
	
	/**
	 * Horizontal length of each pin stub in drawing units. It is also the width of the clickable
	 * area in is_mouse_over_input.
	 */
	private final int pin_breite = 10;

	@Override
	public int getCategory() {
		return 0;
		
	}

	@Override
	public String getType() {
		return "logik.nand";
	}
	
	
	@Override 
	public boolean isCopyAble() { 
		return true; 
	}
	
	@Override
	public void resetValue(final int input_number) {
		// Out-of-range numbers are ignored. The reset sets the 0–5 V digital range and value 0 but
		// leaves the negation flag unchanged.
		if(input_number >= 0 && input_number < input_value.size()) {
			Value input = input_value.get(input_number);
			input.setDigital();
			input.setUnit("V");
			input.setMin(0);
			input.setMax(5.0);
			input.setValue(0);	
		}
	}
	
	public nand(OCConfig ocConfig) {
		super(ocConfig);
		this.input_value = new ArrayList<>();
		config_dialog = new nand_config(null, true, ocConfig);
		initControl();	
	}

	private void initControl() {
		setName(langBundle.getString("FBS_LOGIK_NAND_Titel"));
	
		// A fresh block starts with two inputs, I1 and I2, both 0–5 V digital and at 0.
		anzahl_eingaenge = 2;
		
		setNumberOfInputs(anzahl_eingaenge);
		setNumberOfOutputs(1);
		
		Value value = new Value();
		value.setDev(getName());
		value.setUnit("V");
		value.setName("I1");
		value.setMin(0);
		value.setMax(5.0);
		value.setValue(0);
		value.setDigital();
		input_value.add(value);
		setNameOfInputs(0, "");
		 
		value = new Value();
		value.setDev(getName());
		value.setUnit("V");
		value.setName("I2");
		value.setMin(0);
		value.setMax(5.0);
		value.setValue(0);
		value.setDigital();
		input_value.add(value);
		setNameOfInputs(1, "");
						
		output_value = new Value();
		output_value.setDev(getName());
		output_value.setUnit("V");			
		output_value.setName("O");
		output_value.setMin(0);
		output_value.setMax(5.0);
		output_value.setValue(0);
		output_value.setDigital();
		setNameOfOutputs(0, "");
		
		// The height depends on the pin counts, so it is computed only after both counts are set.
		setHeight(calc_height(getNumberOfInput(), getNumberOfOutput()));
	}
	
	////////
	// Detailierung
	////////	
	
	@Override
	public Value getObserverValueDetail(int in, int out) {
		
		// skalar
		if (in >= 0 && out >= 0)
			return null;

		// output me
		if( out == 0)
			return output_value;
		
		// With out below 0, a valid in selects that input's Value, e.g. (1, -1) returns I2.
		// Indices out of range fall through to null.
		if(in >= 0 && in < input_value.size())
			return input_value.get(in);
		
    	return null;
	}
	
	@Override
	public void setAllParameterAsXml(Element eElement){
		
		setId(eElement.getAttribute("id"));
		setName(xml_tool.XMLElementToString(eElement,"name"));
		// The count is read first because setNumberOfInputs, the height and the input loop further
		// down all depend on it. A missing or non-numeric tag makes this throw.
		anzahl_eingaenge = Integer.parseInt(eElement.getElementsByTagName("number_of_inputs").item(0).getChildNodes().item(0).getNodeValue());
		setNumberOfInputs(anzahl_eingaenge);
		setHeight(calc_height(getNumberOfInput(), getNumberOfOutput()));	
	
		for(int i = 0; i < anzahl_eingaenge; i++) {
			setNameOfInputs(i, "");
		}
		
		output_value.setDev(getName());		
		setPosition(Integer.valueOf(eElement.getElementsByTagName("pos_x").item(0).getChildNodes().item(0).getNodeValue()),
				Integer.valueOf(eElement.getElementsByTagName("pos_y").item(0).getChildNodes().item(0).getNodeValue()));
				
		// Only the first child of <outputs> is read. This matches the single <output> that
		// getAllParameterAsXml writes.
		Element eOutputs = (Element) eElement.getElementsByTagName("outputs").item(0);	// Ausgänge
		NodeList nOutputList = eOutputs.getChildNodes();		
		Element eOutputElement = (Element) nOutputList.item(0);

		// Ausgänge
		output_value.setName(xml_tool.XMLElementToString(eOutputElement, "signal"));
		
		output_value.setMin(Double.valueOf(eOutputElement.getElementsByTagName("min").item(0).getChildNodes().item(0).getNodeValue()));
		output_value.setMax(Double.valueOf(eOutputElement.getElementsByTagName("max").item(0).getChildNodes().item(0).getNodeValue()));
		if( eOutputElement.getElementsByTagName("unit").item(0).getChildNodes().getLength() > 0 )
			output_value.setUnit(xml_tool.XMLElementToString(eOutputElement, "unit"));
		else
			output_value.setUnit("");		
		
		// Eingänge
		Element eInputs = (Element)(eElement.getElementsByTagName("inputs").item(0));
		NodeList nInputList = eInputs.getChildNodes();
		// Stored inputs replace the current ones completely. The loop expects at least
		// anzahl_eingaenge child elements under <inputs>, indexed by position.
		input_value.clear();
		
		for (int i = 0; i < anzahl_eingaenge; i++) {
			Element eInputElement = (Element) nInputList.item(i);
			Value value = new Value();
			
			value.setDev(getName());
			value.setName(xml_tool.XMLElementToString(eInputElement, "signal"));
			value.setMin(Double.valueOf(eInputElement.getElementsByTagName("min").item(0).getChildNodes().item(0).getNodeValue()));
			value.setMax(Double.valueOf(eInputElement.getElementsByTagName("max").item(0).getChildNodes().item(0).getNodeValue()));
			
			if ( eOutputElement.getElementsByTagName("unit").item(0).getChildNodes().getLength() > 0)
				value.setUnit(xml_tool.XMLElementToString(eOutputElement, "unit"));
			else
				value.setUnit("");

			value.setValue(0);
			value.setDigital();
			// A text exactly equal to "true" sets negation. Any other text gives a non-negated
			// input.
			if(eInputElement.getElementsByTagName("negative").item(0).getChildNodes().item(0).getNodeValue().compareTo("true")==0)
				value.setDigitalNegative();
			else
				value.setDigitalPositive();
						
			input_value.add(value);
			
		}
	}


	/**
	 * Writes a <control> element holding type, id, name, input count, position, one <input> per
	 * pin and one <output>. setAllParameterAsXml reads back this same layout.
	 */
	@Override
	public void getAllParameterAsXml(Document xml_doc, Element xml_data) {
	
		// Typ des aktuellen Reglers speichern
		// für später, damit klar ist, welcher Datentype gespeichert wurde
		Element control = xml_doc.createElement("control");
		xml_data.appendChild(control);

		Attr attr_type = xml_doc.createAttribute("type");
		attr_type.setValue(getType());
		control.setAttributeNode(attr_type);
					
		Attr attr_id = xml_doc.createAttribute("id");
		attr_id.setValue(getId());
		control.setAttributeNode(attr_id);
		
		Element name = xml_doc.createElement("name");
		name.appendChild(xml_doc.createTextNode(getName()));
		control.appendChild(name);
		
		Element anz_inputs = xml_doc.createElement("number_of_inputs");
		anz_inputs.appendChild(xml_doc.createTextNode(Integer.toString(anzahl_eingaenge)));
		control.appendChild(anz_inputs);
		
		Element pos_x = xml_doc.createElement("pos_x");
		pos_x.appendChild(xml_doc.createTextNode(String.valueOf(getPosX())));
		control.appendChild(pos_x);
		
		Element pos_y = xml_doc.createElement("pos_y");
		pos_y.appendChild(xml_doc.createTextNode(String.valueOf(getPosY())));
		control.appendChild(pos_y);
		
		Element inputs = xml_doc.createElement("inputs");
		control.appendChild(inputs);
		for(int i = 0; i < anzahl_eingaenge; i++) {
			
			Element input = xml_doc.createElement("input");
			inputs.appendChild(input);
			
			Attr input_id = xml_doc.createAttribute("id");
			input_id.setValue(String.valueOf(i));
			input.setAttributeNode(input_id);
			
			Element input_name = xml_doc.createElement("signal");			
			input_name.appendChild(xml_doc.createTextNode(input_value.get(i).getName()));
			input.appendChild(input_name);
			
			Element input_max = xml_doc.createElement("max");
			input_max.appendChild(xml_doc.createTextNode(String.valueOf(input_value.get(i).getMax())));
			input.appendChild(input_max);
			
			Element input_min = xml_doc.createElement("min");					
			input_min.appendChild(xml_doc.createTextNode(String.valueOf(input_value.get(i).getMin())));
			input.appendChild(input_min);
			
			Element input_unit = xml_doc.createElement("unit");					
			input_unit.appendChild(xml_doc.createTextNode(String.valueOf(input_value.get(i).getUnit())));
			input.appendChild(input_unit);
			
			Element input_neg = xml_doc.createElement("negative");
			if(!input_value.get(i).getDigitalNegative()) {
				input_neg.appendChild(xml_doc.createTextNode("false"));
			}
			else {
				input_neg.appendChild(xml_doc.createTextNode("true"));
			}					
			input.appendChild(input_neg);
			
		}
		
		Element outputs = xml_doc.createElement("outputs");
		control.appendChild(outputs);
		
		Element output = xml_doc.createElement("output");
		outputs.appendChild(output);
		
		Attr output_id = xml_doc.createAttribute("id");
		output_id.setValue("0");
		output.setAttributeNode(output_id);
		
		Element output_name = xml_doc.createElement("signal");			
		// getValue(0) runs calcControl before returning the output, so saving also recomputes the
		// output state.
		output_name.appendChild(xml_doc.createTextNode(getValue(0).getName()));
		output.appendChild(output_name);
		
		Element output_max = xml_doc.createElement("max");
		output_max.appendChild(xml_doc.createTextNode(String.valueOf(getValue(0).getMax())));
		output.appendChild(output_max);
		
		Element output_min = xml_doc.createElement("min");					
		output_min.appendChild(xml_doc.createTextNode(String.valueOf(getValue(0).getMin())));
		output.appendChild(output_min);
		
		Element output_unit = xml_doc.createElement("unit");					
		output_unit.appendChild(xml_doc.createTextNode(getValue(0).getUnit()));
		output.appendChild(output_unit);
		
	}
	
	
	/**
	 * The output number is ignored, since there is only one output. Every call recomputes the gate
	 * first.
	 */
	@Override
	public Value getValue(int output_number) {
				
		// Elemente gemeinsam berechnen		
		calcControl();	
						
		return output_value;
	}
	
	
	@Override
	public void setValue(int input_number, Value value) {
		
		// Only the numeric level is copied from the incoming Value. This input's range, unit and
		// negation stay as they are.
		if(input_number >= 0 && input_number < input_value.size()) {
			input_value.get(input_number).setValue(value.getValue());		
		}
				
	}


	@Override
	public void calcControl() {
		
		// result starts true and any connected inactive input clears it. total_unconnected tracks
		// whether at least one input has a wire.
		boolean result = true;
		boolean total_unconnected = true;
		
		for(int i = 0; i < anzahl_eingaenge; i++) {
			
			// Ist der Eingang verbunden ?
			boolean non_connected = true;
			// An input counts as connected if any Connect has this block's id hash at either end
			// (head a or head b) with that input index. Unconnected inputs do not affect the
			// result.
			for(int k = 0; k < ((Panel) getParent()).getConnectList().size(); k++) {
				
				Connect connection = ((Panel) getParent()).getConnectList().get(k);
				
				if(connection.get_head_a_id_hash() == this.getId_hash() && connection.get_head_a_input() == i) {
					non_connected = false;
				}
				
				if(connection.get_head_b_id_hash() == this.getId_hash() && connection.get_head_b_input() == i) {
					non_connected = false;
				}				
			}
			
			if(non_connected == false) {
				
				// A connected input is inactive when it is below 0.8 V and not negated, or above
				// 2.4 V and negated. Levels between 0.8 and 2.4 clear result in neither case.
				// Example: I1 at 5.0 V plain and I2 at 0.0 V negated are both active, so the
				// output becomes 0.0 V.
				if (input_value.get(i).getValue() < 0.8 && input_value.get(i).getDigitalNegative() == false) {
					result = false;
				}
				
				if (input_value.get(i).getValue() > 2.4 && input_value.get(i).getDigitalNegative() == true) {
					result = false;
				}
				total_unconnected = false;
			}
			
		}	

		// With no input connected at all, the output is forced high.
		if(total_unconnected) {
			result = false;
		}
		
		if(result) {
			// resetDesktop is called only when the output actually flips. Here it goes from high
			// (>2.4) to low; a repeated low result does not trigger it.
			if (output_value.getValue() > 2.4)
				((Panel) getParent()).resetDesktop();	// hash value sinkt ab. -> reset erzwingen
			
			output_value.setValue(0.0);
			
		} else {
			// This is the mirror case: a low output (<0.8) turning high forces a reset once.
			if (output_value.getValue() < 0.8)
				((Panel) getParent()).resetDesktop();	// hash value steigt. -> reset erzwingen

			output_value.setValue(5.0);
		}
	}
	

	
	@Override
	public void configurateElement(ActionEvent event) {
				
		// Centers the modal dialog over the parent's parent component, using screen coordinates.
		config_dialog.setLocation(
				getParent().getParent().getLocationOnScreen().x + (getParent().getParent().getWidth()/2) - (config_dialog.getWidth()/2),
				getParent().getParent().getLocationOnScreen().y + (getParent().getParent().getHeight()/2) - (config_dialog.getHeight()/2));
		
		config_dialog.set_device(this.getName());
		config_dialog.set_numbers_of_inputs(anzahl_eingaenge);
		
		// Takes a snapshot of the dialog state before it is shown. It is compared with the state
		// after confirmation to decide whether setConfChange is called.
		int hash_code = config_dialog.hash();
		
		config_dialog.pack();
		// Because the dialog is modal, this blocks until it is closed. The result is then read
		// only if it was closed with OK.
		config_dialog.setVisible(true);
			
		if(config_dialog.get_dialog_closed_by_okay()) {
			
			output_value.setDev(config_dialog.get_device());		
			this.setName(config_dialog.get_device());		
			anzahl_eingaenge = config_dialog.get_numbers_of_inputs();
			setNumberOfInputs(anzahl_eingaenge);
			
			// The old list is kept so that negation flags can carry over by index. Growing from 2
			// to 3 inputs keeps the flags of inputs 0 and 1, and input 2 gets only setDigital.
			// Shrinking drops the flags of the removed pins.
			List<Value> temp_input_value = input_value;	// alte Werte sichern
			 input_value = new ArrayList<>();		
			
			for (int i = 0; i < anzahl_eingaenge; i++) {
				
				Value value = new Value();
				
				value.setDev(config_dialog.get_device());
				value.setUnit("V");
				// Rebuilt inputs are renamed "Eingang n" starting at 1, and their range is reset
				// to 0–5 V.
				value.setName("Eingang " + (i+1));
				value.setMin(0);
				value.setMax(5);
				value.setValue(0);
				value.setDigital();
				
				// gab es vorher schon einen Wert?
				if(i < temp_input_value.size()) {
					if(temp_input_value.get(i).getDigitalNegative())
						value.setDigitalNegative();
					if(!temp_input_value.get(i).getDigitalNegative())
						value.setDigitalPositive();
				}
				
				input_value.add(value);
				setNameOfInputs(i, "");				

			}
			
			setHeight(calc_height(getNumberOfInput(), getNumberOfOutput()));
			
			// redraw
			((Panel)getParent()).setLoadMode();
			getParent().updateUI();
			
			if(hash_code != config_dialog.hash())
				setConfChange();
		}
	
	}

	@Override
	public void drawDetailObject(Graphics2D g) {
		
		// Sets the JVM-wide default locale on every repaint, not only for this drawing.
		Locale.setDefault(Locale.GERMANY);
		
		// The inner drawing area is the block bounds minus the border, with the title height taken
		// off the top.
		int x_top = getPosX() + getBorderWidth();
		int y_top = getPosY() + getFontTitleHeight() + getBorderWidth(); 
		int x_bottom = getPosX() + getWidth() - getBorderWidth();
		int y_bottom = getPosY() + getHeight() - getBorderWidth();
	
		int breite = x_bottom - x_top;
		int hoehe = y_bottom - y_top;
		
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
	
		Font font = new Font(null, Font.PLAIN, 8);
		g.setFont(font);	
		
		BasicStroke stroke_line = new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER);
		g.setStroke(stroke_line);
		
		// Ausgang
		g.drawLine(x_top + breite - pin_breite, getConnectPinY(-1, 0), x_top + breite, getConnectPinY(-1, 0));	
		// A filled 7×7 oval at the output pin, offset 3 up, centers it on the pin line as the
		// inverting bubble.
		g.fillOval(x_top + breite - pin_breite, getConnectPinY(-1, 0) - 3, 7, 7);
	
		// Eingänge
		for(int i=0; i < anzahl_eingaenge; i++) {
			
			g.drawLine(x_top, getConnectPinY(i, -1), x_top + pin_breite, getConnectPinY(i, -1));	
			if(input_value.get(i).getDigitalNegative()) {
				// Only negated inputs get a bubble, placed at the inner end of the pin stub.
				g.fillOval(x_top + pin_breite - 7, getConnectPinY(i, -1) - 3, 7, 7);	
			}
		}
	
		// Rahmen des Schaltsymbols
		g.drawRect(x_top + pin_breite, getConnectPinY(0, -1) - 10,  breite - (2*pin_breite),  getConnectPinY(anzahl_eingaenge-1, -1) - getConnectPinY(0, -1) + 20);
		
		// Beschriftung
		Font font_symbol = new Font(null, Font.PLAIN, 9);
		g.setFont(font_symbol);
		FontMetrics fm = g.getFontMetrics();
		g.drawString("&", x_top + ( breite / 2 ) - (fm.stringWidth("&") / 2), getConnectPinY(-1, 0)+3);

	}

	
	/**
	 * Hit test over the pin stub: x from the inner left edge to pin_breite further right, y within
	 * ±4 of the pin line. The coordinates must already be unscaled.
	 */
	private boolean is_mouse_over_input(int input, int mouse_x, int mouse_y) {
				
		int x_top = getPosX() + getBorderWidth();
		
		if(mouse_x < x_top)
			return false;
		
		if(mouse_x > x_top + pin_breite)
			return false;

		if(mouse_y < getConnectPinY(input, -1) - 4)
			return false;
	
		if(mouse_y > getConnectPinY(input, -1) + 4)
			return false;
		
		return true;

	}

	
	@Override
	public void closePlotter() {
		// no plotter
	}


	@Override
	public void pressedMouseDetailObject(MouseEvent evt) {
		
	}


	@Override
	public void releasedMouseDetailObject(MouseEvent evt) {
		
	}
	
	@Override
	public void clickMouseDetailObject(MouseEvent evt) {

		// Button Änderung
		for (int i = 0; i < anzahl_eingaenge; i++) {
		
			// Mouse coordinates are divided by the scale factor to bring them into the same
			// unscaled space as getPosX and getConnectPinY.
			if(is_mouse_over_input(i, (int)(evt.getX()/getScaleFactor()), (int)(evt.getY()/getScaleFactor())))
				if(evt.getButton() == MouseEvent.BUTTON1 && evt.getClickCount() == 2) {	// Links
					if(input_value.get(i).getDigitalNegative() == false) {
						input_value.get(i).setDigitalNegative();
					} else {
						input_value.get(i).setDigitalPositive();
					}
					// setDataObsolete is called before the redraw so that the changed negation
					// takes effect in the next evaluation.
					setDataObsolete();
					getParent().updateUI();
			}
		}
		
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

    /**
     * Key events are accepted and ignored, like the empty mouse handlers above.
     */
    @Override
	public void keyTypedDetailObject(KeyEvent evt) {
		// Tastaturbelegung
		
	}
    @Override
	public void keyPressedDetailObject(KeyEvent evt) {
		// Tastaturbelegung
		
	}
    @Override
	public void keyReleasedDetailObject(KeyEvent evt) {
		// Tastaturbelegung
	}
	
}
