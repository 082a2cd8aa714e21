/*
 * Implements a function block with four inputs and two outputs that passes two analog signals
 * through, holding them while a latch input is not high and forcing both outputs to zero while the
 * enable input is non-zero. setValue stores the two enable inputs directly. It checks each analog
 * input against its configured min, max and unit, records mismatches as bits in the shared error
 * word, and stores the new value only if no bit is set and latch enable is exactly 5.0. getValue
 * calls calcControl, which copies the stored analog values to the outputs. The XML methods and
 * configurateElement read and write the same fixed list positions, so the order set in initControl
 * is what they all rely on.
 */
package mathe;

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
import org.w3c.dom.NodeList;

import utilities.xml_tool;

/**
 * Extends Control, which supplies the name, position, pin geometry, error word, message text and
 * language bundle used throughout.
 */
public class analoglatch extends Control {
	/**
	 * Fixed slots: 0 output enable (OE), 1 latch enable (LE), 2 analog input 1, 3 analog input 2;
	 * every method indexes these by literal number.
	 */
	List<Value> input_value = new ArrayList<>();
	/**
	 * Slots 0 and 1 carry analog inputs 2 and 3 respectively, following the index-2 mapping in
	 * calcControl.
	 */
	List<Value> output_value = new ArrayList<>();
	/**
	 * Created once and reused for every configurateElement call, so its fields are refilled from
	 * this block each time before it is shown.
	 */
	private final analoglatch_config config_dialog;
	/**
	 * Width in pixels of the clickable zone to the right of the left inner border, used by
	 * is_mouse_over_input.
	 */
	private final int pin_breite = 10;

	@Override
	public int getCategory() {
		return 0;
	}

	@Override
	public String getType() {
		return "analoglatch";
	}

	@Override
	public boolean isCopyAble() {
		return true;
	}

	@Override
	public void resetValue(int input_number) {

	}

	public analoglatch(OCConfig ocConfig) {
		super(ocConfig);
		config_dialog = new analoglatch_config(null, true, ocConfig);
		// Must run in the constructor: every other method calls get(0..3) and get(0..1) on the
		// lists, which would throw on empty lists.
		initControl();
	}

	private void initControl() {
		// The name is set first because each Value below copies it as its device through
		// getName().
		this.setName(langBundle.getString("FBS_AnalogLatch_Titel"));
		this.setNumberOfInputs(4);
		this.setNumberOfOutputs(2);
		Value value = new Value();
		value.setDev(this.getName());
		value.setUnit("V");
		value.setName(langBundle.getString("FBS_Allgemein_Output_Enable"));
		value.setMin(0);
		value.setMax(5);
		value.setValue(0);
		// Both enable inputs span 0 to 5 V and start at 0, so OE starts active (outputs pass
		// through) and LE starts low (analog values not latched).
		value.setDigital();
		input_value.add(value);
		this.setNameOfInputs(0,langBundle.getString("FBS_Allgemein_OE"));

		value= new Value();
		value.setDev(this.getName());
		value.setUnit("V");
		value.setName(langBundle.getString("FBS_Allgemein_Latch_Enable"));
		value.setMin(0);
		value.setMax(5);
		value.setValue(0);
		value.setDigital();
		this.input_value.add(value);
		this.setNameOfInputs(1,langBundle.getString("FBS_Allgemein_LE"));

		value= new Value();
		value.setDev(this.getName());
		// Analog inputs default to 0 to 100 percent; setValue compares incoming ranges and units
		// against these configured ones.
		value.setUnit("%");
		value.setName(this.langBundle.getString("FBS_Allgemein_Eingang")+" 1");
		value.setMin(0);
		value.setMax(100);
		value.setValue(0);
		this.input_value.add(value);
		this.setNameOfInputs(2,this.langBundle.getString("FBS_Regler_In")+"1");

		value= new Value();
		value.setDev(this.getName());
		value.setUnit("%");
		value.setName(this.langBundle.getString("FBS_Allgemein_Eingang")+" 2");
		value.setMin(0);
		value.setMax(100);
		value.setValue(0);
		this.input_value.add(value);
		this.setNameOfInputs(3,this.langBundle.getString("FBS_Regler_In")+"2");

		value= new Value();
		value.setDev(this.getName());
		value.setUnit("%");
		value.setName(this.langBundle.getString("FBS_Allgemein_Ausgang")+" 1");
		value.setMin(0);
		value.setMax(100);
		value.setValue(0);
		this.setNameOfOutputs(0,this.langBundle.getString("FBS_Regler_Out")+"1");
		this.output_value.add(value);

		value= new Value();
		value.setDev(this.getName());
		value.setUnit("%");
		value.setName(this.langBundle.getString("FBS_Allgemein_Ausgang")+" 2");
		value.setMin(0);
		value.setMax(100);
		value.setValue(0);
		this.setNameOfOutputs(1,this.langBundle.getString("FBS_Regler_Out")+"2");
		this.output_value.add(value);

		// Height is derived from the pin counts set above (4 inputs, 2 outputs).
		setHeight(calc_height(getNumberOfInput(),getNumberOfOutput()));
	}

	@Override
	public Value getObserverValueDetail(int in, int out) {
		// Exactly one index is meant to be non-negative: (2, -1) returns analog input 1, (-1, 0)
		// returns output 1, while (0, 0) or an out-of-range index returns null.
		if (in >= 0 && out >= 0)
			return null;
		if (out >= 0 && out < this.output_value.size())
			return this.output_value.get(out);
		if (in >= 0 && in < this.input_value.size())
			return this.input_value.get(in);
		return null;
	}

	@Override
	public void setAllParameterAsXml(Element eElement) {
		// Id and name are read before the device fields are updated, because the Values still
		// carry the default name assigned in initControl.
		setId(eElement.getAttribute("id"));
		setName(xml_tool.XMLElementToString(eElement, "name"));
		this.input_value.get(0).setDev(this.getName());
		this.input_value.get(1).setDev(this.getName());
		this.input_value.get(2).setDev(this.getName());
		this.input_value.get(3).setDev(this.getName());
		this.output_value.get(0).setDev(this.getName());
		this.output_value.get(1).setDev(this.getName());
		// The position text must parse as an integer; a missing pos_x or pos_y element makes
		// item(0) null and the chain throws.
		setPosition(
			Integer.valueOf(
					eElement.getElementsByTagName("pos_x").item(0).getChildNodes().item(0)
							.getNodeValue()),

			Integer.valueOf(
					eElement.getElementsByTagName("pos_y").item(0).getChildNodes().item(0)
							.getNodeValue()));

		// Outputs uebertragen
		Element eOutputs=(Element) eElement.getElementsByTagName("outputs").item(0);
		// Children are taken by position and cast to Element, so the outputs element must contain
		// only element children, as getAllParameterAsXml writes them, without whitespace text
		// nodes between them.
		NodeList nOutputList = eOutputs.getChildNodes();
		Element eOutputElement = (Element) nOutputList.item(0);
		this.output_value.get(0).setName(xml_tool.XMLElementToString(eOutputElement,"signal"));
		this.output_value.get(0).setUnit(xml_tool.XMLElementToString(eOutputElement,"unit"));
		this.output_value.get(0).setMin(Double.valueOf(eOutputElement.getElementsByTagName("min").item(0).getChildNodes().item(0).getNodeValue()));
		this.output_value.get(0).setMax(Double.valueOf(eOutputElement.getElementsByTagName("max").item(0).getChildNodes().item(0).getNodeValue()));
		eOutputElement = (Element) nOutputList.item(1);
		this.output_value.get(1).setName(xml_tool.XMLElementToString(eOutputElement,"signal"));
		this.output_value.get(1).setUnit(xml_tool.XMLElementToString(eOutputElement,"unit"));
		this.output_value.get(1).setMin(Double.valueOf(eOutputElement.getElementsByTagName("min").item(0).getChildNodes().item(0).getNodeValue()));
		this.output_value.get(1).setMax(Double.valueOf(eOutputElement.getElementsByTagName("max").item(0).getChildNodes().item(0).getNodeValue()));

		// Paramter uebertragen
		Element eInputs=(Element) eElement.getElementsByTagName("inputs").item(0);
		NodeList nInputList = eInputs.getChildNodes();
		// Inputs 0 and 1 restore only their signal name; their 0 to 5 V range and unit stay as set
		// in initControl, matching the written format.
		Element eInputElement = (Element) nInputList.item(0);
		this.input_value.get(0).setName(xml_tool.XMLElementToString(eInputElement,"signal"));
		eInputElement = (Element) nInputList.item(1);
		this.input_value.get(1).setName(xml_tool.XMLElementToString(eInputElement,"signal"));
		eInputElement = (Element) nInputList.item(2);
		this.input_value.get(2).setName(xml_tool.XMLElementToString(eInputElement,"signal"));
		this.input_value.get(2).setUnit(xml_tool.XMLElementToString(eInputElement,"unit"));
		this.input_value.get(2).setMin(Double.valueOf(eInputElement.getElementsByTagName("min").item(0).getChildNodes().item(0).getNodeValue()));
		this.input_value.get(2).setMax(Double.valueOf(eInputElement.getElementsByTagName("max").item(0).getChildNodes().item(0).getNodeValue()));
		eInputElement = (Element) nInputList.item(3);
		this.input_value.get(3).setName(xml_tool.XMLElementToString(eInputElement,"signal"));
		this.input_value.get(3).setUnit(xml_tool.XMLElementToString(eInputElement,"unit"));
		this.input_value.get(3).setMin(Double.valueOf(eInputElement.getElementsByTagName("min").item(0).getChildNodes().item(0).getNodeValue()));
		this.input_value.get(3).setMax(Double.valueOf(eInputElement.getElementsByTagName("max").item(0).getChildNodes().item(0).getNodeValue()));
	}

	@Override
	public void getAllParameterAsXml(Document xml_doc, Element xml_data) {
		// Control
		Element control = xml_doc.createElement("control");
		xml_data.appendChild(control);

		// The type attribute holds getType(), and id is the inherited identifier that
		// setAllParameterAsXml reads back.
		Attr attr_type = xml_doc.createAttribute("type");
		attr_type.setValue(this.getType());
		control.setAttributeNode(attr_type);

		Attr attr_id = xml_doc.createAttribute("id");
		attr_id.setValue(this.getId());
		control.setAttributeNode(attr_id);

		Element name = xml_doc.createElement("name");
		name.appendChild(xml_doc.createTextNode(this.getName()));
		control.appendChild(name);

		Element pos_x = xml_doc.createElement("pos_x");
		pos_x.appendChild(xml_doc.createTextNode(String.valueOf(getPosX())));
		control.appendChild(pos_x);

		Element pos_y = xml_doc.createElement("pos_y");
		pos_y.appendChild(xml_doc.createTextNode(String.valueOf(getPosY())));
		control.appendChild(pos_y);

		// Inputs are written in slot order 0 to 3; the id attribute is written, but the reader
		// ignores it and relies on the child order.
		Element inputs = xml_doc.createElement("inputs");
		control.appendChild(inputs);

		Element input = xml_doc.createElement("input");
		inputs.appendChild(input);

		Attr input_id = xml_doc.createAttribute("id");
		input_id.setValue("0");
		input.setAttributeNode(input_id);

		Element input_name = xml_doc.createElement("signal");
		input_name.appendChild(xml_doc.createTextNode(this.input_value.get(0).getName()));
		input.appendChild(input_name);

		input = xml_doc.createElement("input");
		inputs.appendChild(input);

		input_id = xml_doc.createAttribute("id");
		input_id.setValue("1");
		input.setAttributeNode(input_id);

		input_name = xml_doc.createElement("signal");
		input_name.appendChild(xml_doc.createTextNode(this.input_value.get(1).getName()));
		input.appendChild(input_name);

		input = xml_doc.createElement("input");
		inputs.appendChild(input);

		input_id = xml_doc.createAttribute("id");
		input_id.setValue("2");
		input.setAttributeNode(input_id);

		input_name = xml_doc.createElement("signal");
		input_name.appendChild(xml_doc.createTextNode(this.input_value.get(2).getName()));
		input.appendChild(input_name);
		// Only the analog inputs carry max, min and unit; the reader looks these up by tag name,
		// so their order inside input does not matter.
		Element input_max = xml_doc.createElement("max");
		input_max.appendChild(xml_doc.createTextNode(String.valueOf(this.input_value.get(2).getMax())));
		input.appendChild(input_max);
		Element input_min = xml_doc.createElement("min");
		input_min.appendChild(xml_doc.createTextNode(String.valueOf(this.input_value.get(2).getMin())));
		input.appendChild(input_min);
		Element input_unit = xml_doc.createElement("unit");
		input_unit.appendChild(xml_doc.createTextNode(this.input_value.get(2).getUnit()));
		input.appendChild(input_unit);

		input = xml_doc.createElement("input");
		inputs.appendChild(input);

		input_id = xml_doc.createAttribute("id");
		input_id.setValue("3");
		input.setAttributeNode(input_id);

		input_name = xml_doc.createElement("signal");
		input_name.appendChild(xml_doc.createTextNode(this.input_value.get(3).getName()));
		input.appendChild(input_name);
		input_max = xml_doc.createElement("max");
		input_max.appendChild(xml_doc.createTextNode(String.valueOf(this.input_value.get(3).getMax())));
		input.appendChild(input_max);
		input_min = xml_doc.createElement("min");
		input_min.appendChild(xml_doc.createTextNode(String.valueOf(this.input_value.get(3).getMin())));
		input.appendChild(input_min);
		input_unit = xml_doc.createElement("unit");
		input_unit.appendChild(xml_doc.createTextNode(this.input_value.get(3).getUnit()));
		input.appendChild(input_unit);

		// Outputs follow the same layout as the analog inputs, in slot order 0 then 1.
		Element outputs = xml_doc.createElement("outputs");
		control.appendChild(outputs);

		Element output = xml_doc.createElement("output");
		outputs.appendChild(output);

		Attr output_id = xml_doc.createAttribute("id");
		output_id.setValue("0");
		output.setAttributeNode(output_id);

		Element output_name = xml_doc.createElement("signal");
		output_name.appendChild(xml_doc.createTextNode(this.output_value.get(0).getName()));
		output.appendChild(output_name);
		Element output_max = xml_doc.createElement("max");
		output_max.appendChild(xml_doc.createTextNode(String.valueOf(this.output_value.get(0).getMax())));
		output.appendChild(output_max);
		Element output_min = xml_doc.createElement("min");
		output_min.appendChild(xml_doc.createTextNode(String.valueOf(this.output_value.get(0).getMin())));
		output.appendChild(output_min);
		Element output_unit = xml_doc.createElement("unit");
		output_unit.appendChild(xml_doc.createTextNode(this.output_value.get(0).getUnit()));
		output.appendChild(output_unit);

		output = xml_doc.createElement("output");
		outputs.appendChild(output);

		output_id = xml_doc.createAttribute("id");
		output_id.setValue("1");
		output.setAttributeNode(output_id);

		output_name = xml_doc.createElement("signal");
		output_name.appendChild(xml_doc.createTextNode(this.output_value.get(1).getName()));
		output.appendChild(output_name);
		output_max = xml_doc.createElement("max");
		output_max.appendChild(xml_doc.createTextNode(String.valueOf(this.output_value.get(1).getMax())));
		output.appendChild(output_max);
		output_min = xml_doc.createElement("min");
		output_min.appendChild(xml_doc.createTextNode(String.valueOf(this.output_value.get(1).getMin())));
		output.appendChild(output_min);
		output_unit = xml_doc.createElement("unit");
		output_unit.appendChild(xml_doc.createTextNode(this.output_value.get(1).getUnit()));
		output.appendChild(output_unit);


	}

	@Override
	public Value getValue(int output_number) {
		// Outputs are recomputed first, so the returned Value reflects the currently stored inputs
		// and OE.
		this.calcControl();
		// OE equal to 0 enables the outputs; any other value takes the else branch, which zeroes
		// the requested output before returning it.
		if (this.input_value.get(0).getValue() == 0) {
			if (output_number >= 0 && output_number < this.output_value.size())
				return this.output_value.get(output_number);
		}
		else {
			// In this branch output_number must be 0 or 1, otherwise List.get throws
			// IndexOutOfBoundsException.
			this.output_value.get(output_number).setValue(0.0);
			return this.output_value.get(output_number);
		}
		return null;
	}

	@Override
	public void setValue(int input_number, Value value) {
		// An out-of-range index changes no input, but the message text below is still rebuilt from
		// the current error word.
		if (input_number >= 0 && input_number < this.input_value.size()) {
			// Enable inputs take the raw incoming value, without range or unit checks and without
			// latching.
			if (input_number == 0 || input_number == 1)
				this.input_value.get(input_number).setValue(value.getValue());
			else {
				// Input 1 owns bits 0x01 (incoming min below configured min), 0x02 (incoming max
				// above configured max) and 0x04 (unit hash differs). Example: configured 0 to 100
				// percent, incoming 0 to 120 percent sets 0x02, so error becomes 0x02 and the
				// value is not stored.
				if (input_number == 2) {				// eingehender Wert von Eingang 1
					if (value.getMin() < this.input_value.get(input_number).getMin())
						this.error |= 0x01;
					else
						this.error = this.error & ~0x01;
					if (value.getMax() > this.input_value.get(input_number).getMax())
						this.error |= 0x02;
					else
						this.error = this.error & ~0x02;
					if (value.getUnitHash() == this.input_value.get(input_number).getUnitHash())
						this.error = this.error & ~0x04;
					else
						this.error |= 0x04;
				}
				// Input 2 owns bits 0x08, 0x10 and 0x20 with the same meanings. The store check
				// below tests the whole error word, so a bit left set by either analog input
				// blocks both. The value is stored only when LE equals exactly 5.0; otherwise the
				// previous value is kept, which gives the latch behaviour.
				if (input_number == 3) {				// eingehender Wert von Eingang 2
					if (value.getMin() < this.input_value.get(input_number).getMin())
						this.error |= 0x08;
					else
						this.error = this.error & ~0x08;
					if (value.getMax() > this.input_value.get(input_number).getMax())
						this.error |= 0x10;
					else
						this.error = this.error & ~0x10;
					if (value.getUnitHash() == this.input_value.get(input_number).getUnitHash())
						this.error = this.error & ~0x20;
					else
						this.error |= 0x20;
				}
				// Daten werden nur bei aktivem Latch Enable uebernommen
				if (this.error == 0 && this.input_value.get(1).getValue()==5.0)
					this.input_value.get(input_number).setValue(value.getValue());
			}
		}
		// The message is rebuilt from scratch on every call, one line per set bit, so it also
		// reports bits left from earlier calls for the other analog input.
		this.meldung = "";
		if ((error & 0x01) != 0)
			this.meldung += this.langBundle.getString("FBS_Error_Eingehendes_In1_Min_Kleiner_Min")+"\n";
		if ((error & 0x02) != 0)
			this.meldung += this.langBundle.getString("FBS_Error_Eingehendes_In1_Max_Größer_Max")+"\n";
		if ((error & 0x04) != 0)
			this.meldung += this.langBundle.getString("FBS_Error_Eingehendes_In1_Unbekannte_Einheit")+"\n";
		if ((error & 0x08) != 0)
			this.meldung += this.langBundle.getString("FBS_Error_Eingehendes_In2_Min_Kleiner_Min")+"\n";
		if ((error & 0x10) != 0)
			this.meldung += this.langBundle.getString("FBS_Error_Eingehendes_In2_Max_Größer_Max")+"\n";
		if ((error & 0x20) != 0)
			this.meldung += this.langBundle.getString("FBS_Error_Eingehendes_In2_Unbekannte_Einheit")+"\n";
	}

	@Override
	public void calcControl() {
		// Index 2 feeds output 0 and index 3 feeds output 1; with OE at 0 each output copies the
		// stored, latched input value, otherwise it is set to 0.0.
		for (int index = 2; index < 4; index++) {
			if (this.input_value.get(0).getValue() == 0)
				this.output_value.get(index-2).setValue(this.input_value.get(index).getValue());
			else
				this.output_value.get(index-2).setValue(0.0);
		}
	}

	@Override
	public void configurateElement(ActionEvent e) {
		int hash_code;

		// Centres the dialog over the grandparent container; getLocationOnScreen needs that
		// container to be showing on screen, otherwise AWT throws IllegalComponentStateException.
		config_dialog.setLocation(this.getParent().getParent().getLocationOnScreen().x
					+ (this.getParent().getParent().getWidth() / 2) - (config_dialog.getWidth() / 2),
			this.getParent().getParent().getLocationOnScreen().y
					+ (this.getParent().getParent().getHeight() / 2) - (config_dialog.getHeight() / 2));

		// Loads the dialog with the current settings, so a cancelled dialog leaves the block
		// unchanged.
		config_dialog.set_device(this.getName());
		config_dialog.set_oe(this.input_value.get(0).getName());
		config_dialog.set_le(this.input_value.get(1).getName());
		config_dialog.set_out1_signal(this.output_value.get(0).getName());
		config_dialog.set_out2_signal(this.output_value.get(1).getName());
		config_dialog.set_in1_signal(this.input_value.get(2).getName());
		config_dialog.set_in1_max(this.input_value.get(2).getMax());
		config_dialog.set_in1_min(this.input_value.get(2).getMin());
		config_dialog.set_in1_unit(this.input_value.get(2).getUnit());
		config_dialog.set_in2_signal(this.input_value.get(3).getName());
		config_dialog.set_in2_max(this.input_value.get(3).getMax());
		config_dialog.set_in2_min(this.input_value.get(3).getMin());
		config_dialog.set_in2_unit(this.input_value.get(3).getUnit());

		// The hash of the pre-filled dialog is taken before showing it, so it can be compared with
		// the hash read after setVisible returns.
		hash_code= config_dialog.hash();

		config_dialog.setVisible(true);

		// Changes are applied only when the dialog reports it was closed by OK.
		if(config_dialog.get_dialog_closed_by_okay()) {
			this.setName(config_dialog.get_device());
			this.input_value.get(0).setDev(this.getName());
			this.input_value.get(0).setName(config_dialog.get_oe());
			this.input_value.get(1).setDev(this.getName());
			this.input_value.get(1).setName(config_dialog.get_le());
			this.input_value.get(2).setDev(this.getName());
			this.input_value.get(2).setName(config_dialog.get_in1_signal());
			this.input_value.get(2).setMax(config_dialog.get_in1_max());
			this.input_value.get(2).setMin(config_dialog.get_in1_min());
			this.input_value.get(2).setUnit(config_dialog.get_in1_unit());
			this.input_value.get(3).setDev(this.getName());
			this.input_value.get(3).setName(config_dialog.get_in2_signal());
			this.input_value.get(3).setMax(config_dialog.get_in2_max());
			this.input_value.get(3).setMin(config_dialog.get_in2_min());
			this.input_value.get(3).setUnit(config_dialog.get_in2_unit());

			this.output_value.get(0).setDev(this.getName());
			this.output_value.get(0).setName(config_dialog.get_out1_signal());
			// Each output's range and unit are copied from the matching analog input's dialog
			// fields; only the output signal names come from their own fields.
			this.output_value.get(0).setMax(config_dialog.get_in1_max());
			this.output_value.get(0).setMin(config_dialog.get_in1_min());
			this.output_value.get(0).setUnit(config_dialog.get_in1_unit());
			this.output_value.get(1).setDev(this.getName());
			this.output_value.get(1).setName(config_dialog.get_out2_signal());
			this.output_value.get(1).setMax(config_dialog.get_in2_max());
			this.output_value.get(1).setMin(config_dialog.get_in2_min());
			this.output_value.get(1).setUnit(config_dialog.get_in2_unit());

			((Panel)this.getParent()).setLoadMode();
			// The parent is switched to load mode and refreshed after the new names and ranges are
			// in place.
			this.getParent().updateUI();

			// The configuration is marked as changed only when the dialog's hash differs from the
			// one taken before it was shown.
			if (hash_code != config_dialog.hash())
				this.setConfChange();
		}
	}

	@Override
	public void drawDetailObject(Graphics2D g) {
		// Locale.setDefault changes the default for the whole JVM, so all later locale-dependent
		// formatting in the process uses German conventions.
		Locale.setDefault(Locale.GERMANY);
		int y_top;
		int y_bottom;
		int x_top;
		int x_bottom;
		int breite;
		int hoehe;

		// Inner box inside the border and below the title. Example: posX 100, border 2, width 80
		// gives x_top 102, x_bottom 178 and breite 76.
		x_top = this.getPosX() + this.getBorderWidth();
		y_top = this.getPosY() + this.getFontTitleHeight() + this.getBorderWidth();
		x_bottom = this.getPosX() + this.getWidth() - this.getBorderWidth();
		y_bottom = this.getPosY() + this.getHeight() - this.getBorderWidth();
		breite = x_bottom - x_top;
		hoehe = y_bottom - y_top;

		// Antialiasing, a 1-pixel butt-capped stroke and finally the bold 9-point font stay set on
		// g after this method returns.
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

		Font font = new Font(null, Font.BOLD, 8);
		g.setFont(font);

		BasicStroke stroke_line = new BasicStroke(1, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER);
		g.setStroke(stroke_line);

		Font font_symbol = new Font(null, Font.BOLD, 9);
		g.setFont(font_symbol);
		g.getFontMetrics();
	}
	/**
	 * Hit test for an input pin: a box pin_breite wide from the left inner edge and 4 pixels above
	 * and below the pin's y, with inclusive bounds. Example: posX 100, border 2 and pin y 150
	 * accept x 102 to 112 and y 146 to 154.
	 */
	private boolean is_mouse_over_input(int input, int mouse_x, int mouse_y) {
		int x_top = this.getPosX() + this.getBorderWidth();
		if (mouse_x < x_top)
			return false;
		if (mouse_x > x_top + this.pin_breite)
			return false;
		if (mouse_y < this.getConnectPinY(input, -1) - 4)
			return false;
		if (mouse_y > this.getConnectPinY(input, -1) + 4)
			return false;
		return true;
	}

	@Override
	public void pressedMouseDetailObject(MouseEvent evt) {

	}

	@Override
	public void releasedMouseDetailObject(MouseEvent evt) {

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
	public void keyTypedDetailObject(KeyEvent evt) {

	}

	@Override
	public void keyPressedDetailObject(KeyEvent evt) {

	}

	@Override
	public void keyReleasedDetailObject(KeyEvent evt) {

	}

	@Override
	public void closePlotter() {
	}
}
