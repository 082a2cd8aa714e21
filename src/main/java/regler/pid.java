/*
 * Implements a PID controller block for a graphical block diagram, with four inputs (process
 * input, Kpr, Tn, Tv) and one output whose range defaults to 0..100 %. Incoming values pass
 * through setValue. It range- and unit-checks each one against the stored Value descriptors,
 * records failures in a bit mask with localized messages, and forwards accepted gains to the
 * pid_modell instance. calcControl then feeds the stored input through the model into the output
 * Value. The configuration dialog and the XML save/load keep the descriptors, the model's gains
 * and its output limits in step.
 */
package regler;

import java.awt.BasicStroke;
import java.awt.Graphics2D;
import java.awt.Polygon;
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
import org.w3c.dom.NodeList;

import utilities.xml_tool;

public class pid extends Control
{
	/**
	 * Descriptors of the three parameter inputs. They hold the allowed range and unit that
	 * incoming values are checked against, plus the last accepted value, which the block displays.
	 */
	private final Value kpr_value;
	private final Value tn_value;
	private final Value tv_value;
	private final Value input_value;
	private final Value output_value;
	/**
	 * Holds the controller state and gains; Kp, Tn, Tv and the output limits are pushed into it
	 * from setValue, the dialog and XML loading.
	 */
	private pid_modell modell = null;
	/**
	 * Created once and reused for every configuration, so its fields must be refreshed from this
	 * block before each showing.
	 */
	private final pid_config config_dialog;
	ActionListener menuListener;
	
	/**
	 * Pin width in pixels; drawDetailObject insets the plot rectangle by this on both sides.
	 */
	private final int pin_breite = 17;

	private final int anzahl_eingaenge = 4;
	
	/**
	 * Fixed category index reported to the framework for grouping blocks.
	 */
	@Override
	public int getCategory()
	{
		return 0;
	}
	
	/**
	 * Builds the descriptors and the model before initControl runs, because initControl writes
	 * into all of them.
	 */
	public pid(OCConfig ocConfig)
	{
		super(ocConfig);
		
		// Starts with no input flagged; error is a bit mask whose layout setValue defines.
		this.error = 0;	
		
		this.kpr_value = new Value();
		this.tn_value = new Value();
		this.tv_value = new Value();
		this.input_value = new Value();
		this.output_value = new Value();
		
		this.modell = new pid_modell();
		
		// No owner window is passed, so the dialog is positioned by hand in configurateElement.
		this.config_dialog = new pid_config(null, true, ocConfig);
		
		initControl();
	}
	
	private void initControl()
	{		
		this.setName(this.langBundle.getString("FBS_Regler_PIDRegler_Titel"));
		// Input indices 0..3 fixed here are the same indices setValue, getObserverValueDetail and
		// the XML input ids use.
		this.setNumberOfInputs(this.anzahl_eingaenge);
		this.setNumberOfOutputs(1);
		this.setNameOfInputs(0, this.langBundle.getString("FBS_Regler_In"));
		this.setNameOfInputs(1, this.langBundle.getString("FBS_Regler_Kpr"));
		this.setNameOfInputs(2, this.langBundle.getString("FBS_Regler_Tn"));
		this.setNameOfInputs(3, this.langBundle.getString("FBS_Regler_Tv"));
		this.setNameOfOutputs(0, this.langBundle.getString("FBS_Regler_Out"));

		//Einstellungen der Ausgangsgröße
		this.output_value.setDev(this.getName());
		// Process input and output both default to a 0..100 % range.
		this.output_value.setUnit("%");
		this.output_value.setName(this.langBundle.getString("FBS_Regler_Reglerausgangsgröße"));
		this.output_value.setMin(0.0);
		this.output_value.setMax(100.0);
		this.output_value.setValue(0.0);

		//Einstellungen der Eingangsgröße
		this.input_value.setDev(this.getName());
		this.input_value.setUnit("%");
		this.input_value.setName(this.langBundle.getString("FBS_Regler_Reglereingangsgröße"));
		this.input_value.setMin(0.0);
		this.input_value.setMax(100.0);
		this.input_value.setValue(0.0);

		//Einstellungen Kpr
		this.kpr_value.setDev(this.getName());
		this.kpr_value.setUnit("");
		this.kpr_value.setName(this.langBundle.getString("FBS_Regler_Kpr"));
		this.kpr_value.setMin(0.0);
		// Parameter limits: Kpr 0..1000 without unit, Tn 0..1000000 s, Tv 0..10 s. Incoming values
		// with a wider range are rejected by setValue.
		this.kpr_value.setMax(1000.0);
		this.kpr_value.setValue(1.0);

		//Einstellungen Tn
		this.tn_value.setDev(this.getName());
		this.tn_value.setUnit("s");
		this.tn_value.setName(this.langBundle.getString("FBS_Regler_Tn"));
		this.tn_value.setMin(0.0);
		this.tn_value.setMax(1000000.0);
		this.tn_value.setValue(1.0);

		//Einstellungen Tv
		this.tv_value.setDev(this.getName());
		this.tv_value.setUnit("s");
		this.tv_value.setName(this.langBundle.getString("FBS_Regler_Tv"));
		this.tv_value.setMin(0.0);
		this.tv_value.setMax(10.0);
		this.tv_value.setValue(0.25);

		// Width 75 is the basis of the plot geometry in drawDetailObject. Height depends on the
		// pin count.
		this.setWidth(75);
		this.setHeight(this.calc_height(this.getNumberOfInput(), this.getNumberOfOutput()));
		
		this.error = 0;
		
		// Model start gains equal the start values of the descriptors (1.0, 1.0, 0.25), so display
		// and computation agree before any input arrives.
		this.modell.set_Kp(1.0);
		this.modell.set_Tn(1.0);
		this.modell.set_Tv(0.25);
		// The model limits are copied from the output range, here 0..100.
		this.modell.set_max(this.output_value.getMax());
		this.modell.set_min(this.output_value.getMin());
		
		//Initialisierung des Dialogs beim Start
		this.config_dialog.set_parameter_kps(this.modell.get_Kp());
		// Together with the Kp line above, this seeds the dialog with the model's start gains so
		// the first opening shows them.
		this.config_dialog.set_parameter_tn(this.modell.get_Tn());
		this.config_dialog.set_parameter_tv(this.modell.get_Tv());
				
		JMenuItem menu_item;
		
		//Menu"punkt"
		this.getPopupMenu().add(menu_item = new JMenuItem(this.langBundle.getString("FBS_Allgemein_Zurücksetzen")));
		// The item is added to the inherited popup menu; the listener below is attached only to
		// this item.
		menu_item.setFont(this.ocConfig.getFontMenu());
		
		this.menuListener = new ActionListener()
		{//Listener für die Auswahl in der Menueliste zurücksetzen
			public void actionPerformed(ActionEvent event)
			{
				// A JMenuItem's action command defaults to its label text, so comparing against
				// the same localized string matches a click on this item. It resets only the
				// model, not the parameter values.
				if(event.getActionCommand().compareTo(langBundle.getString("FBS_Allgemein_Zurücksetzen")) == 0)
					modell.reset();
			}
		};
		
		menu_item.addActionListener(this.menuListener);
	}

	/**
	 * Empty: a disconnected input keeps its last accepted value.
	 */
	public void resetValue(int input_number)
	{
	}

	//-----------Erbte Methoden
	@Override
	public Value getObserverValueDetail(int in, int out)
	{		
		// Expects exactly one of in/out to be a real index and the other negative. For example,
		// (-1, 0) gives the output and (2, -1) gives tn_value. When both indices are non-negative
		// the result is null.
		if(in>=0 && out>=0)
			return null;
		
		if(out == 0)
			return this.output_value;
		
		if(in == 0)
			return this.input_value;
		
		if(in == 1)
			return this.kpr_value;
		
		if(in == 2)
			return this.tn_value;
		
		if(in == 3)
			return this.tv_value;

	    return null;
	}

	/**
	 * Must match the type attribute written by getAllParameterAsXml so saved blocks are recreated
	 * as this class.
	 */
	@Override
	public String getType()
	{
		return "regler.pid";
	}

	@Override
	public boolean isCopyAble()
	{
		return true;
	}

	@Override
	public void pressedMouseDetailObject(MouseEvent evt)
	{		
	}

	@Override
	public void releasedMouseDetailObject(MouseEvent evt)
	{		
	}

	@Override
	public void keyTypedDetailObject(KeyEvent evt)
	{		
	}

	@Override
	public void keyReleasedDetailObject(KeyEvent evt)
	{		
	}

	@Override
	public void closePlotter()
	{		
	}

	/**
	 * Reads the layout written by getAllParameterAsXml. Every looked-up tag must exist and contain
	 * text, otherwise item(0) yields null and the chain throws.
	 */
	@Override
	public void setAllParameterAsXml(Element eElement)
	{		
		// The descriptors take the loaded name as device name so observers show the block's saved
		// name.
		this.setId(eElement.getAttribute("id"));
		this.setName(xml_tool.XMLElementToString(eElement, "name"));
		this.kpr_value.setDev(this.getName());
		this.tn_value.setDev(this.getName());
		this.tv_value.setDev(this.getName());
		this.output_value.setDev(this.getName());
		this.input_value.setDev(this.getName());
		// Position text is parsed with Integer.valueOf; a non-integer value throws
		// NumberFormatException.
		this.setPosition(Integer.valueOf(eElement.getElementsByTagName("pos_x").item(0).getChildNodes().item(0).getNodeValue()),
						 Integer.valueOf(eElement.getElementsByTagName("pos_y").item(0).getChildNodes().item(0).getNodeValue()));

		// Gains go into the model first and are then copied back to the descriptors, so both hold
		// the same loaded numbers.
		this.modell.set_Kp(Double.valueOf(eElement.getElementsByTagName("kpr").item(0).getChildNodes().item(0).getNodeValue()));
		this.modell.set_Tv(Double.valueOf(eElement.getElementsByTagName("tv").item(0).getChildNodes().item(0).getNodeValue()));
		this.modell.set_Tn(Double.valueOf(eElement.getElementsByTagName("tn").item(0).getChildNodes().item(0).getNodeValue()));

		this.kpr_value.setValue(this.modell.get_Kp());
		this.tv_value.setValue(this.modell.get_Tv());
		this.tn_value.setValue(this.modell.get_Tn());

		// Takes the first child node of outputs as the output element; the cast requires that
		// child to be an element, not a whitespace text node.
		Element eOutputs = (Element)eElement.getElementsByTagName("outputs").item(0);
		NodeList nOutputList = eOutputs.getChildNodes();
		Element eOutputElement = (Element)nOutputList.item(0);

		this.output_value.setName(xml_tool.XMLElementToString(eOutputElement, "signal"));

		// An empty unit element has no text child, so the empty string is set directly in that
		// case. The input units below have no such check.
		if(eOutputElement.getElementsByTagName("unit").item(0).getChildNodes().getLength()>0)
			this.output_value.setUnit(xml_tool.XMLElementToString(eOutputElement, "unit"));
		else
			this.output_value.setUnit("");

		// The loaded output range is also given to the model as its limits, keeping computation
		// bound to what the output advertises.
		this.output_value.setMin(Double.valueOf(eOutputElement.getElementsByTagName("min").item(0).getChildNodes().item(0).getNodeValue()));
		this.output_value.setMax(Double.valueOf(eOutputElement.getElementsByTagName("max").item(0).getChildNodes().item(0).getNodeValue()));
		
		this.modell.set_max(Double.valueOf(eOutputElement.getElementsByTagName("max").item(0).getChildNodes().item(0).getNodeValue()));
		this.modell.set_min(Double.valueOf(eOutputElement.getElementsByTagName("min").item(0).getChildNodes().item(0).getNodeValue()));
		
		Element eInputs = (Element)eElement.getElementsByTagName("inputs").item(0);
		NodeList nInputList = eInputs.getChildNodes();
		// Same first-child rule as for outputs; input 0 must always be present.
		Element eInputElement = (Element)nInputList.item(0);

		this.input_value.setName(xml_tool.XMLElementToString(eInputElement, "signal"));
		this.input_value.setUnit(xml_tool.XMLElementToString(eInputElement, "unit"));
		this.input_value.setMin(Double.valueOf(eInputElement.getElementsByTagName("min").item(0).getChildNodes().item(0).getNodeValue()));
		this.input_value.setMax(Double.valueOf(eInputElement.getElementsByTagName("max").item(0).getChildNodes().item(0).getNodeValue()));

		// Inputs 1..3 are read only if present. With fewer stored inputs, the ranges and units
		// from initControl stay in force for the missing ones.
		if(nInputList.getLength()>1)
		{
			eInputElement = (Element)nInputList.item(1);

			this.kpr_value.setName(xml_tool.XMLElementToString(eInputElement, "signal"));
			this.kpr_value.setUnit(xml_tool.XMLElementToString(eInputElement, "unit"));
			this.kpr_value.setMin(Double.valueOf(eInputElement.getElementsByTagName("min").item(0).getChildNodes().item(0).getNodeValue()));
			this.kpr_value.setMax(Double.valueOf(eInputElement.getElementsByTagName("max").item(0).getChildNodes().item(0).getNodeValue()));
		}

		if(nInputList.getLength()>2)
		{
			eInputElement = (Element)nInputList.item(2);

			this.tn_value.setName(xml_tool.XMLElementToString(eInputElement, "signal"));
			this.tn_value.setUnit(xml_tool.XMLElementToString(eInputElement, "unit"));
			this.tn_value.setMin(Double.valueOf(eInputElement.getElementsByTagName("min").item(0).getChildNodes().item(0).getNodeValue()));
			this.tn_value.setMax(Double.valueOf(eInputElement.getElementsByTagName("max").item(0).getChildNodes().item(0).getNodeValue()));
		}
		
		if(nInputList.getLength()>3)
		{
			eInputElement = (Element)nInputList.item(3);

			this.tv_value.setName(xml_tool.XMLElementToString(eInputElement, "signal"));
			this.tv_value.setUnit(xml_tool.XMLElementToString(eInputElement, "unit"));
			this.tv_value.setMin(Double.valueOf(eInputElement.getElementsByTagName("min").item(0).getChildNodes().item(0).getNodeValue()));
			this.tv_value.setMax(Double.valueOf(eInputElement.getElementsByTagName("max").item(0).getChildNodes().item(0).getNodeValue()));
		}
	}

	/**
	 * Writes control with id, name, position, the three gains, four input elements (ids 0..3) and
	 * one output element. setAllParameterAsXml reads these tag names back.
	 */
	@Override
	public void getAllParameterAsXml(Document xml_doc, Element xml_data)
	{
		// The type attribute repeats getType so loading can pick this class.
		Element control = xml_doc.createElement("control");
		xml_data.appendChild(control);
		Attr attr_type = xml_doc.createAttribute("type");
		attr_type.setValue("regler.pid");
		control.setAttributeNode(attr_type);

		Attr attr_id = xml_doc.createAttribute("id");
		attr_id.setValue(this.getId());
		control.setAttributeNode(attr_id);

		Element name = xml_doc.createElement("name");
		name.appendChild(xml_doc.createTextNode(this.getName()));
		control.appendChild(name);

		Element pos_x = xml_doc.createElement("pos_x");
		pos_x.appendChild(xml_doc.createTextNode(String.valueOf(this.getPosX())));
		control.appendChild(pos_x);

		Element pos_y = xml_doc.createElement("pos_y");
		pos_y.appendChild(xml_doc.createTextNode(String.valueOf(this.getPosY())));
		control.appendChild(pos_y);

		// Gains are taken from the model, not from the descriptors; both are normally equal
		// because every setter path updates them together.
		Element kpr = xml_doc.createElement("kpr");
		kpr.appendChild(xml_doc.createTextNode(String.valueOf(this.modell.get_Kp())));
		control.appendChild(kpr);

		Element tn = xml_doc.createElement("tn");
		tn.appendChild(xml_doc.createTextNode(String.valueOf(this.modell.get_Tn())));
		control.appendChild(tn);

		Element tv = xml_doc.createElement("tv");
		tv.appendChild(xml_doc.createTextNode(String.valueOf(this.modell.get_Tv())));
		control.appendChild(tv);

		Element inputs = xml_doc.createElement("inputs");
		control.appendChild(inputs);

		// Each input element stores signal name, max, min and unit of its descriptor; loading uses
		// the child order of inputs to map them back to indices 0..3.
		Element input = xml_doc.createElement("input");
		inputs.appendChild(input);
		Attr input_id = xml_doc.createAttribute("id");
		input_id.setValue("0");
		input.setAttributeNode(input_id);

		Element input_name = xml_doc.createElement("signal");
		input_name.appendChild(xml_doc.createTextNode(this.input_value.getName()));
		input.appendChild(input_name);
		Element input_max = xml_doc.createElement("max");
		input_max.appendChild(xml_doc.createTextNode(String.valueOf(this.input_value.getMax())));
		input.appendChild(input_max);
		Element input_min = xml_doc.createElement("min");
		input_min.appendChild(xml_doc.createTextNode(String.valueOf(this.input_value.getMin())));
		input.appendChild(input_min);
		Element input_unit = xml_doc.createElement("unit");
		input_unit.appendChild(xml_doc.createTextNode(this.input_value.getUnit()));
		input.appendChild(input_unit);

		input = xml_doc.createElement("input");
		inputs.appendChild(input);
		input_id = xml_doc.createAttribute("id");
		input_id.setValue("1");
		input.setAttributeNode(input_id);

		input_name = xml_doc.createElement("signal");
		input_name.appendChild(xml_doc.createTextNode(this.kpr_value.getName()));
		input.appendChild(input_name);
		input_max = xml_doc.createElement("max");
		input_max.appendChild(xml_doc.createTextNode(String.valueOf(this.kpr_value.getMax())));
		input.appendChild(input_max);
		input_min = xml_doc.createElement("min");
		input_min.appendChild(xml_doc.createTextNode(String.valueOf(this.kpr_value.getMin())));
		input.appendChild(input_min);
		input_unit = xml_doc.createElement("unit");
		input_unit.appendChild(xml_doc.createTextNode(this.kpr_value.getUnit()));
		input.appendChild(input_unit);

		input = xml_doc.createElement("input");
		inputs.appendChild(input);
		input_id = xml_doc.createAttribute("id");
		input_id.setValue("2");
		input.setAttributeNode(input_id);

		input_name = xml_doc.createElement("signal");
		input_name.appendChild(xml_doc.createTextNode(this.tn_value.getName()));
		input.appendChild(input_name);
		input_max = xml_doc.createElement("max");
		input_max.appendChild(xml_doc.createTextNode(String.valueOf(this.tn_value.getMax())));
		input.appendChild(input_max);
		input_min = xml_doc.createElement("min");
		input_min.appendChild(xml_doc.createTextNode(String.valueOf(this.tn_value.getMin())));
		input.appendChild(input_min);
		input_unit = xml_doc.createElement("unit");
		input_unit.appendChild(xml_doc.createTextNode(this.tn_value.getUnit()));
		input.appendChild(input_unit);

		input = xml_doc.createElement("input");
		inputs.appendChild(input);
		input_id = xml_doc.createAttribute("id");
		input_id.setValue("3");
		input.setAttributeNode(input_id);

		input_name = xml_doc.createElement("signal");
		input_name.appendChild(xml_doc.createTextNode(this.tv_value.getName()));
		input.appendChild(input_name);
		input_max = xml_doc.createElement("max");
		input_max.appendChild(xml_doc.createTextNode(String.valueOf(this.tv_value.getMax())));
		input.appendChild(input_max);
		input_min = xml_doc.createElement("min");
		input_min.appendChild(xml_doc.createTextNode(String.valueOf(this.tv_value.getMin())));
		input.appendChild(input_min);
		input_unit = xml_doc.createElement("unit");
		input_unit.appendChild(xml_doc.createTextNode(this.tv_value.getUnit()));
		input.appendChild(input_unit);


		Element outputs = xml_doc.createElement("outputs");
		control.appendChild(outputs);

		Element output = xml_doc.createElement("output");
		outputs.appendChild(output);
		Attr output_id = xml_doc.createAttribute("id");
		output_id.setValue("0");
		output.setAttributeNode(output_id);

		Element output_name = xml_doc.createElement("signal");
		// getValue(0) returns output_value, so these are the output descriptor's fields.
		output_name.appendChild(xml_doc.createTextNode(this.getValue(0).getName()));
		output.appendChild(output_name);
		Element output_max = xml_doc.createElement("max");
		output_max.appendChild(xml_doc.createTextNode(String.valueOf(this.getValue(0).getMax())));
		output.appendChild(output_max);
		Element output_min = xml_doc.createElement("min");
		output_min.appendChild(xml_doc.createTextNode(String.valueOf(this.getValue(0).getMin())));
		output.appendChild(output_min);
		Element output_unit = xml_doc.createElement("unit");
		output_unit.appendChild(xml_doc.createTextNode(this.getValue(0).getUnit()));
		output.appendChild(output_unit);
		
		// Saving also re-syncs the model limits with the current output range.
		this.modell.set_max(this.output_value.getMax());
		this.modell.set_min(this.output_value.getMin());
	}

	/**
	 * Only output 0 exists; any other index gives null.
	 */
	@Override
	public Value getValue(int output_number)
	{		
		if(output_number == 0)
			return this.output_value;		
		
		return null;
	}

	/**
	 * Error bits are grouped three per input: input n uses bit 3n for min too low, bit 3n+1 for
	 * max too high and bit 3n+2 for unit mismatch. For example, input 2 uses 64, 128 and 256. Each
	 * call recomputes only the group of the given input; the other groups stay as they were.
	 */
	@Override
	public void setValue(int input_number, Value value)
	{		
		//Vergleich der "outputfähigkeit" der Eingänge mit den Dazugehörigen Baugruppen		
		if( input_number==0 )
		{
			// Flags a source whose range reaches below the accepted minimum, for example a source
			// of -10..100 on input 0 (min 0) sets bit 1.
			if(value.getMin() < this.input_value.getMin())
				this.error |= 1;
			else
				this.error &= ~1;
		
			if(value.getMax() > this.input_value.getMax())
				this.error |= 2;
			else
				this.error &= ~2;
		
			// Units are compared through their hash values, so a different unit string sets the
			// unit bit.
			if(value.getUnitHash() == this.input_value.getUnitHash())
				this.error &= ~4;
			else
				this.error |= 4;
		}
		
		// Kpr group, bits 8/16/32.
		if( input_number==1 )
		{
			if(value.getMin() < this.kpr_value.getMin())
				this.error |= 8;
			else
				this.error &= ~8;
			
			if(value.getMax() > this.kpr_value.getMax())
				this.error |= 16;
			else
				this.error &= ~16;
			
			if(value.getUnitHash() == this.kpr_value.getUnitHash())
				this.error &= ~32;
			else
				this.error |= 32;
		}
		
		if( input_number==2 )
		{
			if(value.getMin() < this.tn_value.getMin())
				this.error |= 64;
			else
				this.error &= ~64;
			
			if(value.getMax() > this.tn_value.getMax())
				this.error |= 128;
			else
				this.error &= ~128;
			
			if(value.getUnitHash() == this.tn_value.getUnitHash())
				this.error &= ~256;
			else
				this.error |= 256;
		}
		
		if( input_number==3 )
		{
			if(value.getMin() < this.tv_value.getMin())
				this.error |= 512;
			else
				this.error &= ~512;
			
			if(value.getMax() > this.tv_value.getMax())
				this.error |= 1024;
			else
				this.error &= ~1024;
			
			if(value.getUnitHash() == this.tv_value.getUnitHash())
				this.error &= ~2048;
			else
				this.error |= 2048;
		}
		
		// A value is stored only when the whole mask is zero, so a flag on any input also blocks
		// updates on the other inputs. Parameters go both to the descriptor (display) and to the
		// model (computation).
		if( (this.error==0) && (input_number==0) )
			this.input_value.setValue(value.getValue());
		
		if( (this.error==0) && (input_number==1) )
		{
			this.kpr_value.setValue(value.getValue());
			this.modell.set_Kp(value.getValue());
		}
		
		if( (this.error==0) && (input_number==2) )
		{
			this.tn_value.setValue(value.getValue());
			this.modell.set_Tn(value.getValue());
		}
		
		if( (this.error==0) && (input_number==3) )
		{
			this.tv_value.setValue(value.getValue());
			this.modell.set_Tv(value.getValue());
		}
			
		
		// Rebuilds the message from scratch, one localized line per set bit in bit order, so it
		// always reflects the current mask.
		this.meldung = "";
		if((this.error & 1) != 0)
			this.meldung += this.langBundle.getString("FBS_Regler_Error_Eingang_Min") + "\n";
		if((this.error & 2) != 0)
			this.meldung += this.langBundle.getString("FBS_Regler_Error_Eingang_Max") + "\n";
		if((this.error & 4) != 0)
			this.meldung += this.langBundle.getString("FBS_Regler_Error_Eingang_Einheit") + "\n";
		if((this.error & 8) != 0)
			this.meldung += this.langBundle.getString("FBS_Regler_Error_Kpr_Min") + "\n";
		if((this.error & 16) != 0)
			this.meldung += this.langBundle.getString("FBS_Regler_Error_Kpr_Max") + "\n";
		if((this.error & 32) != 0)
			this.meldung += this.langBundle.getString("FBS_Regler_Error_Kpr_Einheit") + "\n";
		if((this.error & 64) != 0)
			this.meldung += this.langBundle.getString("FBS_Regler_Error_Tn_Min") + "\n";
		if((this.error & 128) != 0)
			this.meldung += this.langBundle.getString("FBS_Regler_Error_Tn_Max") + "\n";
		if((this.error & 256) != 0)
			this.meldung += this.langBundle.getString("FBS_Regler_Error_Tn_Einheit") + "\n";
		if((this.error & 512) != 0)
			this.meldung += this.langBundle.getString("FBS_Regler_Error_Tv_Min") + "\n";
		if((this.error & 1024) != 0)
			this.meldung += this.langBundle.getString("FBS_Regler_Error_Tv_Max") + "\n";
		if((this.error & 2048) != 0)
			this.meldung += this.langBundle.getString("FBS_Regler_Error_Tv_Einheit") + "\n";
	}

	/**
	 * Runs each cycle: clears stale flags of parameter inputs that have no connection, then
	 * computes the output from the last accepted process input.
	 */
	@Override
	public void calcControl()
	{		
		// 56 = 8+16+32, 448 = 64+128+256 and 3584 = 512+1024+2048 are the full bit groups of
		// inputs 1, 2 and 3. Input 0 is never cleared here.
		if(this.isInputConnected(1) == false)
			this.error &= ~56;

		if(this.isInputConnected(2) == false)
			this.error &= ~448;

		if(this.isInputConnected(3) == false)
			this.error &= ~3584;

		// The model receives the stored input value, not a newly read one; if setValue rejected
		// the input, the previous accepted value is used.
		double value = this.input_value.getValue();

		this.output_value.setValue( this.modell.calc(value) );
	}

	/**
	 * The dialog is centred over the component two levels up, so this block must be placed inside
	 * such a hierarchy and be showing on screen.
	 */
	@Override
	public void configurateElement(ActionEvent event)
	{
		//Den Dialog wieder in die Mitte des Schemas verschieben
		this.config_dialog.setLocation( (this.getParent().getParent().getLocationOnScreen().x + this.getParent().getParent().getWidth()/2) - this.config_dialog.getWidth()/2 ,
				  						   (this.getParent().getParent().getLocationOnScreen().y + this.getParent().getParent().getHeight()/2) - this.config_dialog.getHeight()/2 );

		// All dialog fields are refreshed from the current state, because the dialog instance is
		// reused between openings.
		this.config_dialog.set_device(this.getName());
		this.config_dialog.set_in_max(this.input_value.getMax());
		this.config_dialog.set_in_min(this.input_value.getMin());
		this.config_dialog.set_in_signal(this.input_value.getName());
		this.config_dialog.set_in_unit(this.input_value.getUnit());
		this.config_dialog.set_out_max(this.output_value.getMax());
		this.config_dialog.set_out_min(this.output_value.getMin());
		this.config_dialog.set_out_signal(this.output_value.getName());
		this.config_dialog.set_out_unit(this.output_value.getUnit());
		
		this.config_dialog.set_parameter_kps(this.modell.get_Kp());
		this.config_dialog.set_parameter_tn(this.modell.get_Tn());
		this.config_dialog.set_parameter_tv(this.modell.get_Tv());

		// A hash of the dialog contents before showing; comparing it afterwards detects whether
		// anything was edited.
		int hash_code = this.config_dialog.hash();

		this.config_dialog.pack();
		// The results are read right after this call, so the edits must be complete once it
		// returns.
		this.config_dialog.setVisible(true);

		// Cancelling leaves the block completely unchanged.
		if(this.config_dialog.get_dialog_closed_by_okay())
		{
			// Changed gains are detected before they are written, because afterwards the model
			// would already hold the new values.
			boolean modell_reset = false;

			if(this.modell.get_Kp() != this.config_dialog.get_parameter_kps() ||
					this.modell.get_Tn() != this.config_dialog.get_parameter_tn() ||
					this.modell.get_Tv() != this.config_dialog.get_parameter_tv() )
				modell_reset = true;

			// The model limits come from the dialog's output range, matching the output descriptor
			// set just below.
			this.modell.set_Kp(this.config_dialog.get_parameter_kps());
			this.modell.set_Tn(this.config_dialog.get_parameter_tn());
			this.modell.set_Tv(this.config_dialog.get_parameter_tv());
			this.modell.set_max(this.config_dialog.get_out_max());
			this.modell.set_min(this.config_dialog.get_out_min());
			
			this.output_value.setDev(this.config_dialog.get_device());
			this.output_value.setMax(this.config_dialog.get_out_max());
			this.output_value.setMin(this.config_dialog.get_out_min());
			this.output_value.setUnit(this.config_dialog.get_out_unit());
			this.output_value.setName(this.config_dialog.get_out_signal());

			this.input_value.setDev(this.config_dialog.get_device());
			this.input_value.setMax(this.config_dialog.get_in_max());
			this.input_value.setMin(this.config_dialog.get_in_min());
			this.input_value.setUnit(this.config_dialog.get_in_unit());
			this.input_value.setName(this.config_dialog.get_in_signal());
			
			this.kpr_value.setDev(this.config_dialog.get_device());
			this.kpr_value.setValue(this.config_dialog.get_parameter_kps());
			this.tn_value.setDev(this.config_dialog.get_device());
			this.tn_value.setValue(this.config_dialog.get_parameter_tn());
			this.tv_value.setDev(this.config_dialog.get_device());
			this.tv_value.setValue(this.config_dialog.get_parameter_tv());

			// Marks the configuration as changed only when the dialog hash differs, so reopening
			// and confirming without edits does not flag a change.
			if(hash_code != this.config_dialog.hash())
				this.setConfChange();

			// The block name follows the device name entered in the dialog, the same one already
			// given to all descriptors.
			this.setName(this.config_dialog.get_device());

			// The reset happens last, after the new gains and limits are in place, and only when a
			// gain actually changed.
			if(modell_reset)
				this.modell.reset();
		}
	}	

	@Override
	public void clickMouseDetailObject(MouseEvent evt)
	{		
	}

	@Override
	public void draggMouseDetailObject(MouseEvent evt)
	{		
	}

	@Override
	public void mouseWheelMovedDetailObject(MouseWheelEvent evt)
	{		
	}

	@Override
	public void exitedMouseDetailObject(MouseEvent evt)
	{		
	}

	/**
	 * Draws the body of the block: a framed plot area with a fixed step-response-like curve, then
	 * the three current parameter values.
	 */
	@Override
	public void drawDetailObject(Graphics2D g)
	{
		// Changes the JVM-wide default locale, so every later formatting that relies on the
		// default uses German conventions.
		Locale.setDefault(Locale.GERMANY);

		String text[];

		// The inner area starts below the title and right of the border.
		int x_top = this.getPosX() + this.getBorderWidth();
		int y_top = this.getPosY() + this.getFontTitleHeight();

		// Because the block is 75 wide, breite is 75.
		int x_bottom = x_top+this.getWidth();
		int y_bottom = y_top+this.getHeight()-this.getFontTitleHeight()-this.getBorderWidth();

		int breite = x_bottom - x_top;
		int hoehe = y_bottom - y_top;

		// The plot rectangle is inset by the pin width plus one; with breite 75, rec_w = 75 - 2*17
		// - 9 = 32 and rec_x = x_top + 18.
		int rec_x = x_top + this.pin_breite+1;
		int rec_y = y_top+10+14;//14 = 1/2 *Schrifthöhe
		int rec_w = breite - 2*this.pin_breite-9;
		int rec_h = hoehe - 20 - 28;//28 = 1/2 *Schrifthöhe 2mal wegen berücksichtung Grundplattendicke
		
		// Both strokes are identical 1-pixel butt/miter strokes; one frames the rectangle and the
		// other draws the curve.
		BasicStroke stroke_line = new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER);
		BasicStroke stroke_plot = new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER);
		g.setStroke(stroke_line);
		
		//Hintergrundrechteck plotter
		g.drawRect(rec_x,rec_y,rec_w,rec_h);
		
		//Ausgabekurve plotter
		Polygon punkte = new Polygon();
		// The points are offsets from the rectangle's lower left corner. The curve runs flat 3 px
		// above the bottom, jumps to 22 px at x+8, settles to 12 px at x+16 and rises to 19 px at
		// the right edge.
		punkte.addPoint(rec_x+1,rec_y+rec_h-3);
		punkte.addPoint(rec_x+8,rec_y+rec_h-3);
		punkte.addPoint(rec_x+8,rec_y+rec_h-22);
		punkte.addPoint(rec_x+10,rec_y+rec_h-18);
		punkte.addPoint(rec_x+12,rec_y+rec_h-15);
		punkte.addPoint(rec_x+14,rec_y+rec_h-13);
		punkte.addPoint(rec_x+16,rec_y+rec_h-12);
		punkte.addPoint(rec_x+18,rec_y+rec_h-13);
		punkte.addPoint(rec_x+20,rec_y+rec_h-14);
		// The last point tracks rec_w, so the curve stretches with the rectangle; with rec_w 32 it
		// ends at rec_x + 31.
		punkte.addPoint(rec_x+rec_w-1,rec_y+rec_h-19);
		
		g.setStroke(stroke_plot);
		// Only the polygon's point arrays are used, drawn as an open line.
		g.drawPolyline(punkte.xpoints, punkte.ypoints, punkte.npoints);

		//Text auf dem Baustein ---------------------------------------------
		text = new String[3];
		
		//Funktionsbeschreibung auf dem Baustein (kommentar)
		text[0] = this.langBundle.getString("FBS_Regler_Kpr") + " = "+this.df.format(this.kpr_value.getValue());
		// The displayed numbers come from the descriptors, which setValue, the dialog and XML
		// loading update together with the model.
		text[1] = this.langBundle.getString("FBS_Regler_Tn") + " = "+this.df.format(this.tn_value.getValue());
		text[2] = this.langBundle.getString("FBS_Regler_Tv") + " = "+this.df.format(this.tv_value.getValue());

		// The three lines are drawn along the bottom edge between x_top and x_bottom by the
		// inherited helper.
		this.drawParameters(g, text, x_top, y_bottom, x_bottom);
	}

	@Override
	public void keyPressedDetailObject(KeyEvent evt)
	{		
	}

}
