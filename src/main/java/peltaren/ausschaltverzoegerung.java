/*
 * Implements an off-delay timer block for a panel: a digital input In (index 0) and a time Ts in
 * seconds (index 1) drive a digital output Q (index 0) and an elapsed-time output Ti (index 1).
 * Inputs arrive through setValue. On each call, calcControl turns them into outputs using
 * System.nanoTime and the logic level remembered from the previous call, and getValue hands the
 * outputs out. setAllParameterAsXml and getAllParameterAsXml read and write the same XML layout.
 * configurateElement edits the name and time through a dialog, while drawDetailObject and
 * clickMouseDetailObject draw the block and let a double click negate In.
 */
package peltaren;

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

import javax.swing.JOptionPane;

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

public class ausschaltverzoegerung extends Control {
	
	/**
	 * Index 0 holds the digital input In (0 to 5 V) and index 1 holds the time Ts in seconds (0 to
	 * 600, default 5); the other methods address both by these fixed indices.
	 */
	List<Value> input_value = new ArrayList<>();	
	
	private Value output_value_1;
	/**
	 * Ti holds the seconds elapsed since In went low, pinned at Ts once the delay ends; its max is
	 * reset to the current Ts in every calcControl call.
	 */
	private Value output_value_2;
	
	private final ausschaltverzoegerung_config config_dialog;

	/**
	 * Set to 2 by initControl, while setAllParameterAsXml takes it from the XML; the loops there,
	 * in getAllParameterAsXml and in drawDetailObject run up to this count.
	 */
	private int anzahl_eingaenge;
	
	/**
	 * Length in pixels of each pin line drawn on the left and right of the box.
	 */
	private final int pin_breite = 10;	

	/**
	 * Set once a wrong-unit or out-of-range Ts has been reported in setValue, so each message
	 * appears only once per run of bad values; both flags are cleared by the next accepted value.
	 */
	private boolean falsche_einheit = false;
	private boolean falsche_zeit = false;
	
	/**
	 * System.nanoTime of the latest falling edge of In, the start of the off delay.
	 */
	private long time_start;
	/**
	 * Logic level of In, after negation, from the previous calcControl call; it is compared with
	 * the current level to find the falling edge.
	 */
	private boolean input_last = false;
	

	@Override
	public String getType() {
		return "peltaren.ausschaltverzoegerung";
	}

	@Override
	public int getCategory() {
		return 0;
	}

	@Override
	public boolean isCopyAble() {
		return true;
	}

	@Override
	public void resetValue(int input_number) {

		// Only In is reset; the time Ts keeps its value.
		if (input_number==0){
			input_value.get(0).setValue(0.0d);
		}

	}

	public ausschaltverzoegerung(OCConfig ocConfig) {
		super(ocConfig);

		// The dialog is created once here and reused by every configurateElement call.
		config_dialog = new ausschaltverzoegerung_config(null, true,ocConfig);	

		initControl();
	}

	private void initControl() {

		// Übersetzen
		setName(langBundle.getString("FBS_TIME_TOF_Titel"));		
				
		anzahl_eingaenge = 2;		
		setNumberOfInputs(anzahl_eingaenge);		
		setNumberOfOutputs(2);
		
		// Eingangswert
		Value value = new Value();
		value.setDev(getName());
		value.setUnit("V");
		value.setName("In");
		value.setMin(0.0);
		value.setMax(5.0);
		value.setValue(0.0);		
		value.setDigital();		
		input_value.add(value);
		setNameOfInputs(0,"");		
		
		// Zeitwert
		value = new Value();
		value.setDev(getName());
		value.setUnit("s");
		value.setName("Ts");
		value.setMin(0.0);
		value.setMax(600.0);
		// Default delay of 5 s.
		value.setValue(5.0);						
		input_value.add(value);
		setNameOfInputs(1,"");	
		
		// Ausgangswert 1
		output_value_1 = new Value();
		output_value_1.setDev(getName());
		output_value_1.setUnit("V");
		output_value_1.setName("Q");
		output_value_1.setMin(0.0);
		output_value_1.setMax(5.0);
		output_value_1.setValue(0.0);
		output_value_1.setDigital();
		setNameOfOutputs(0, "");
		
		// Ausgangswert 2
		output_value_2 = new Value();
		output_value_2.setDev(getName());
		output_value_2.setUnit("s");
		output_value_2.setName("Ti");
		output_value_2.setMin(0.0);
		// Starts at 5 to match the default Ts; calcControl overwrites this max with Ts on every
		// call.
		output_value_2.setMax(5.0);
		output_value_2.setValue(0.0);		
		setNameOfOutputs(1, "");

		// Height depends on the pin counts set above, so it must come after setNumberOfInputs and
		// setNumberOfOutputs.
		setHeight(this.calc_height(getNumberOfInput(), getNumberOfOutput()));
		
	}

	@Override
	public Value getObserverValueDetail(int in, int out) {

		// Callers pass -1 for the side not asked for, and a request with both indices set returns
		// null. For example, (-1, 1) yields Ti and (1, -1) yields Ts.
		if (in>=0 && out >=0){
			return null;
		}
		else if (out==0){
			return output_value_1;
		}
		else if (out==1){
			return output_value_2;
		}
		else if (in >=0 && in < input_value.size()){
			return input_value.get(in);
		}	
	
		return null;
	}
	
	@Override
	public void setAllParameterAsXml(Element eElement) {		

		setId(eElement.getAttribute("id"));

		// Namen setzen
		setName(xml_tool.XMLElementToString(eElement, "name"));		
		
		// Each value is read as the text of the first matching element, so every expected tag must
		// exist and hold text; a non-integer count throws NumberFormatException.
		anzahl_eingaenge = Integer.parseInt(eElement.getElementsByTagName("number_of_inputs").item(0).getChildNodes().item(0).getNodeValue());
		setNumberOfInputs(anzahl_eingaenge);

		// Recomputed because the input count read above may differ from the current one.
		setHeight(this.calc_height(getNumberOfInput(), getNumberOfOutput()));		

		for (int count= 0; count < anzahl_eingaenge;count++){
			setNameOfInputs(count, "");
		}		

		// Namen setzen
		output_value_1.setDev(getName());		
		output_value_2.setDev(getName());	
		
		// Positionen
		setPosition(Integer.valueOf(eElement.getElementsByTagName("pos_x").item(0).getChildNodes().item(0).getNodeValue()),
				Integer.valueOf(eElement.getElementsByTagName("pos_y").item(0).getChildNodes().item(0).getNodeValue()));

		// Ausgangsparameter
		Element eOutputs = (Element) eElement.getElementsByTagName("outputs").item(0);
		// Child nodes are indexed directly and cast to Element, so outputs must contain only its
		// output elements with no text nodes between them, as getAllParameterAsXml writes it.
		NodeList nOutputList = eOutputs.getChildNodes();

		// Ausgang 1
		Element eOutputElement = (Element) nOutputList.item(0);
		output_value_1.setName(xml_tool.XMLElementToString(eOutputElement, "signal"));					
		output_value_1.setMin(Double.valueOf(eOutputElement.getElementsByTagName("min").item(0).getChildNodes().item(0).getNodeValue()));
		output_value_1.setMax(Double.valueOf(eOutputElement.getElementsByTagName("max").item(0).getChildNodes().item(0).getNodeValue()));				
		// An empty unit element has no child node; the unit then becomes the empty string instead
		// of being read.
		if (eOutputElement.getElementsByTagName("unit").item(0).getChildNodes().getLength()>0) {
			output_value_1.setUnit(xml_tool.XMLElementToString(eOutputElement, "unit"));
		}
		else {
			output_value_1.setUnit("");
		}
		
		// Ausgang 2
		eOutputElement = (Element) nOutputList.item(1);
		output_value_2.setName(xml_tool.XMLElementToString(eOutputElement, "signal"));					
		output_value_2.setMin(Double.valueOf(eOutputElement.getElementsByTagName("min").item(0).getChildNodes().item(0).getNodeValue()));
		output_value_2.setMax(Double.valueOf(eOutputElement.getElementsByTagName("max").item(0).getChildNodes().item(0).getNodeValue()));					
		if (eOutputElement.getElementsByTagName("unit").item(0).getChildNodes().getLength()>0) {
			output_value_2.setUnit(xml_tool.XMLElementToString(eOutputElement, "unit"));
		}
		else {
			output_value_2.setUnit("");
		}
		
		Element eInputs = (Element) eElement.getElementsByTagName("inputs").item(0);
		NodeList nInputList = eInputs.getChildNodes();

		// Alle bisherigen Eingaenge loeschen
		input_value.clear();
		for(int count = 0; count < anzahl_eingaenge ;count++){

			Element eInputElement = (Element) nInputList.item(count);

			Value value = new Value();
			value.setDev(getName());
			value.setName(xml_tool.XMLElementToString(eInputElement, "signal"));			
			value.setMin(Double.valueOf(eInputElement.getElementsByTagName("min").item(0).getChildNodes().item(0).getNodeValue()));
			value.setMax(Double.valueOf(eInputElement.getElementsByTagName("max").item(0).getChildNodes().item(0).getNodeValue()));
			if (eInputElement.getElementsByTagName("unit").item(0).getChildNodes().getLength()>0) {
				value.setUnit(xml_tool.XMLElementToString(eInputElement, "unit"));
			}
			else {
				value.setUnit("");
			}			
			
			if (count==0){
				value.setValue(0.0d);
				value.setDigital();
				// The negative flag is stored as text, and only the exact text "true" negates; any
				// other text gives a positive input.
				if (eInputElement.getElementsByTagName("negative").item(0).getChildNodes().item(0).getNodeValue().compareTo("true")==0){
					value.setDigitalNegative();
				}
				else{
					value.setDigitalPositive();
				}
			}
			
			if (count==1){
				// Only Ts carries a stored value, and it is taken here without being checked
				// against min and max.
				value.setValue(Double.valueOf(eInputElement.getElementsByTagName("value").item(0).getChildNodes().item(0).getNodeValue()));
				value.setAnalog();				
			}			

			input_value.add(value);
		}
	}

	@Override
	public void getAllParameterAsXml(Document xml_doc, Element xml_data) {

		// Setze alle Parameter
		Element control = xml_doc.createElement("control");
		xml_data.appendChild(control);
	
		// Geratetyp
		Attr attr_type = xml_doc.createAttribute("type");
		attr_type.setValue(getType());
		control.setAttributeNode(attr_type);
		
		// Geraete-ID
		Attr attr_id = xml_doc.createAttribute("id");
		attr_id.setValue(getId());
		control.setAttributeNode(attr_id);

		// Name
		Element name = xml_doc.createElement("name");
		name.appendChild(xml_doc.createTextNode(getName()));
		control.appendChild(name);							

		// Anzahl der Eingaenge
		Element anz_inputs = xml_doc.createElement("number_of_inputs");
		anz_inputs.appendChild(xml_doc.createTextNode(Integer.toString(anzahl_eingaenge)));
		control.appendChild(anz_inputs);

		// Position
		Element pos_x = xml_doc.createElement("pos_x");
		pos_x.appendChild(xml_doc.createTextNode(String.valueOf(getPosX())));
		control.appendChild(pos_x);

		Element pos_y = xml_doc.createElement("pos_y");
		pos_y.appendChild(xml_doc.createTextNode(String.valueOf(getPosY())));
		control.appendChild(pos_y);
		
		// Eingangsparameter
		Element inputs = xml_doc.createElement("inputs");
		control.appendChild(inputs);	

		// Each input is written in the order signal, max, min, unit, followed by value for Ts or
		// negative for In; the reader finds these by tag name, but it reads the input elements
		// themselves by position.
		for (int count = 0; count< anzahl_eingaenge;count++){

			Element input = xml_doc.createElement("input");
			inputs.appendChild(input);

			Attr input_id = xml_doc.createAttribute("id");
			input_id.setValue(String.valueOf(count));
			input.setAttributeNode(input_id);

			Element input_name = xml_doc.createElement("signal");
			input_name.appendChild(xml_doc.createTextNode(input_value.get(count).getName()));
			input.appendChild(input_name);			
			
			Element input_max = xml_doc.createElement("max");
			input_max.appendChild(xml_doc.createTextNode(String.valueOf(input_value.get(count).getMax())));
			input.appendChild(input_max);	

			Element input_min = xml_doc.createElement("min");
			input_min.appendChild(xml_doc.createTextNode(String.valueOf(input_value.get(count).getMin())));
			input.appendChild(input_min);	

			Element input_unit = xml_doc.createElement("unit");
			input_unit.appendChild(xml_doc.createTextNode(String.valueOf(input_value.get(count).getUnit())));
			input.appendChild(input_unit);	

			if (count==1){
				Element input_value_xml = xml_doc.createElement("value");
				input_value_xml.appendChild(xml_doc.createTextNode(String.valueOf(input_value.get(count).getValue())));
				input.appendChild(input_value_xml);	
			}

			if (count==0){

				Element input_neg = xml_doc.createElement("negative");
				if (input_value.get(count).getDigitalNegative() == false) {
					input_neg.appendChild(xml_doc.createTextNode("false"));
				}
				else {
					input_neg.appendChild(xml_doc.createTextNode("true"));
				}				
				input.appendChild(input_neg);	
			}
		}	
		
		// Ausgangsparameter
		Element outputs = xml_doc.createElement("outputs");
		control.appendChild(outputs);

		// Ausgang 1
		Element output = xml_doc.createElement("output");
		outputs.appendChild(output);

		Attr output_id = xml_doc.createAttribute("id");
		output_id.setValue("0");
		output.setAttributeNode(output_id);

		Element output_name = xml_doc.createElement("signal");
		// Outputs are read through getValue, which maps 0 to Q and 1 to Ti.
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

		// Ausgang 2
		output = xml_doc.createElement("output");
		outputs.appendChild(output);

		output_id = xml_doc.createAttribute("id");
		output_id.setValue("1");
		output.setAttributeNode(output_id);

		output_name = xml_doc.createElement("signal");
		output_name.appendChild(xml_doc.createTextNode(getValue(1).getName()));
		output.appendChild(output_name);			

		output_max = xml_doc.createElement("max");
		output_max.appendChild(xml_doc.createTextNode(String.valueOf(getValue(1).getMax())));
		output.appendChild(output_max);	

		output_min = xml_doc.createElement("min");
		output_min.appendChild(xml_doc.createTextNode(String.valueOf(getValue(1).getMin())));
		output.appendChild(output_min);	

		output_unit = xml_doc.createElement("unit");
		output_unit.appendChild(xml_doc.createTextNode(getValue(1).getUnit()));
		output.appendChild(output_unit);	
	}

	@Override
	public Value getValue(int output_number) {

		// Any index other than 1, including negative ones, yields Q.
		if (output_number==1){
		  return output_value_2;	
		}
		else {
			return output_value_1;  
		}
		
	}

	@Override
	public void setValue(int input_number, Value value) {

		if (input_number == 0){			
			// In is stored as a raw voltage; calcControl converts it to a logic level.
			input_value.get(0).setValue(value.getValue());
		}		
		
		if (input_number == 1){			

		// Ts is accepted only with unit "s" and within its range. For example, with range 0 to
		// 600, 30 s is taken, while 700 s or 30 with unit "ms" is rejected and Ts keeps its old
		// value.
		if ((value.getUnit().compareTo("s") == 0) && value.getValue()<=input_value.get(1).getMax() && value.getValue()>=input_value.get(1).getMin()){
				input_value.get(1).setValue(value.getValue());
			    falsche_einheit = false;
			    falsche_zeit = false;
			}
			
			else if (Double.isNaN(value.getValue()) ==false){
				
				boolean meldung_ausgeben = false;

				if (value.getUnit().compareTo("s") != 0){
					
					// The dialog is shown only for the first wrong unit since the last accepted
					// value.
					if (falsche_einheit==false){
					
						Object[] options = {langBundle.getString("Option_Ok")};
						JOptionPane.showOptionDialog(null,
								langBundle.getString("FBS_TIME_Tof_FEHLER_Message1"),
								langBundle.getString("FBS_TIME_Tof_FEHLER_Titel"),
								JOptionPane.YES_NO_OPTION,
								JOptionPane.QUESTION_MESSAGE,
								null,
								options,
								options[0]);
					}
					
					falsche_einheit = true;					
				}
				
				// A value can fail both checks; for example, 900 with unit "min" raises both
				// messages one after the other.
				if (value.getValue()<input_value.get(1).getMin() || value.getValue()>input_value.get(1).getMax()){
										
					if (falsche_zeit==false){						
						Object[] options = {langBundle.getString("Option_Ok")};
						JOptionPane.showOptionDialog(null,
								langBundle.getString("FBS_TIME_Tof_FEHLER_Message2"),
								langBundle.getString("FBS_TIME_Tof_FEHLER_Titel"),
								JOptionPane.YES_NO_OPTION,
								JOptionPane.QUESTION_MESSAGE,
								null,
								options,
								options[0]);
					}
						
					
					falsche_zeit = true;
				}
			}
		}
	}

	@Override
	public void calcControl() {		

		// Starts true, so a voltage between 0.8 and 2.4 V reads as high; for example, 1.5 V counts
		// as on.
		boolean input_actual = true;
		long time_actual = System.nanoTime();

		// Prüfe, ob der Eingang 1 angeschlossen ist
		boolean non_connected = true;
		for (int connection_idx = 0;connection_idx< ((Panel) getParent()).getConnectList().size();connection_idx++){				
			Connect connection = ((Panel) getParent()).getConnectList().get(connection_idx);
			if (connection.get_head_a_id_hash()==this.getId_hash() && connection.get_head_a_input()==1){								
				non_connected = false;
			}
			if (connection.get_head_b_id_hash()==this.getId_hash() && connection.get_head_b_input()==1){								
				non_connected = false;				
			}
		}

		// Logikpegel des Eingangs bestimmen
		if (input_value.get(0).getValue()>2.4){				
			input_actual = true;				
		}
		if (input_value.get(0).getValue()<0.8){				
			input_actual = false;				
		}		
		
		// Negiere Eingang, wenn invertiert
		if (input_value.get(0).getDigitalNegative()==true){			
			// Inverts the level for a negated input.
			if (input_actual)input_actual = false;
			else if (input_actual==false)input_actual = true;
		}		
		
		// Ausgangswerte setzen
		output_value_2.setMax(input_value.get(1).getValue());

		// Negative Flanke
		if (input_last==true && input_actual == false){									
			time_start = time_actual;							
		}

		// Bisher war aus und aktuell ist aus und der Ausgang ist an
		else if ((input_last==false && input_actual == false) && (output_value_1.getValue()==5.0)){

			// Converts nanoseconds to seconds. For example, time_start 1,000,000,000 and
			// time_actual 4,200,000,000 give 3.2 s, which with Ts = 5 keeps Q at 5 V and sets Ti
			// to 3.2.
			double diff_time = ((double)time_actual - (double)time_start)/1000000000.0d; 

			// Ist die maximale Zeit abgelaufen, dann Ausgang aus und nur die bestimmte Zeit ausgeben
			if (diff_time > (input_value.get(1).getValue())){
				// resetDesktop is called only when Q actually changes level, here from high to
				// low.
				if (output_value_1.getValue() > 2.4){				
					((Panel) getParent()).resetDesktop();
				}
				output_value_1.setValue(0.0d);	
				output_value_2.setValue(input_value.get(1).getValue());
			}
			// Zeit noch nicht abgelaufen, Ausgang bleibt an
			else{
				if (output_value_1.getValue() < 0.8){				
				((Panel) getParent()).resetDesktop();
				}

				output_value_1.setValue(5.0d);	
				output_value_2.setValue(diff_time);
			}
		}		

		// Wenn Eingang an, dann Ausgang an
		else if (input_actual == true){				
			if (output_value_1.getValue() < 0.8){				
			((Panel) getParent()).resetDesktop();
			}
			output_value_1.setValue(5.0d);				
			output_value_2.setValue(0d);
		}

		// Stored last so that the next call can detect an edge against this level.
		input_last = input_actual;
	}

	@Override
	public void configurateElement(ActionEvent evt) {

		// Centres the dialog on screen over the parent of the panel.
		config_dialog
				.setLocation(
						this.getParent().getParent().getLocationOnScreen().x
								+ this.getParent().getParent().getWidth()
								/ 2 - this.config_dialog.getWidth() / 2,
						this.getParent().getParent().getLocationOnScreen().y
								+ this.getParent().getParent().getHeight()
								/ 2 - this.config_dialog.getHeight() / 2);		
		config_dialog.set_device(getName());
		config_dialog.set_time(input_value.get(1).getValue());			
		
		// Prüfe, ob der Eingang 1 angeschlossen ist
		boolean non_connected = true;
		for (int connection_idx = 0;connection_idx< ((Panel) getParent()).getConnectList().size();connection_idx++){				
			Connect connection = ((Panel) getParent()).getConnectList().get(connection_idx);
			if (connection.get_head_a_id_hash()==this.getId_hash() && connection.get_head_a_input()==1){								
				non_connected = false;
			}
			if (connection.get_head_b_id_hash()==this.getId_hash() && connection.get_head_b_input()==1){								
				non_connected = false;				
			}
		}		
		if (non_connected == false){
			config_dialog.set_time_disable();
		}
		else {
			config_dialog.set_time_enable();
		}		
			
		// Snapshot of the dialog state taken before it is shown, compared after OK to decide
		// whether the configuration changed.
		int hash_code = config_dialog.hash();

		config_dialog.setVisible(true);

		// Wenn Dialog mit Ok verlassen wurde, dann sollen die Werte auch übernommen werden
		if (config_dialog.get_dialog_closed_by_okay()) {

			// The entered time is ignored while input 1 is connected, so a wired Ts is not
			// overwritten.
			if (non_connected)input_value.get(1).setValue(config_dialog.get_time());
			
			input_value.get(0).setDev(config_dialog.get_device());		
			input_value.get(1).setDev(config_dialog.get_device());
			
			output_value_1.setDev(config_dialog.get_device());		
			output_value_2.setDev(config_dialog.get_device());
			
			// The new name goes to all four Values and to the control itself.
			setName(config_dialog.get_device());

			((Panel) getParent()).setLoadMode();
			this.getParent().updateUI();

			// The configuration is marked as changed only when the dialog state differs from the
			// snapshot.
			if (hash_code !=config_dialog.hash()){
				this.setConfChange();	
			}
		}

	}	
	
	@Override
	public void drawDetailObject(Graphics2D g) {

		// Sets the JVM-wide default locale on every paint, which affects locale-dependent
		// formatting anywhere in the program.
		Locale.setDefault(Locale.GERMANY);

		// Inner area inside the border and below the title bar.
		int x_top = this.getPosX()+getBorderWidth();
		int y_top= this.getPosY()+getFontTitleHeight() +getBorderWidth();
		int x_bottom = this.getPosX()+getWidth()-getBorderWidth();
		int y_bottom= this.getPosY()+getHeight()-getBorderWidth();

		int breite = x_bottom-x_top;
		int hoehe = y_bottom-y_top;		

		// Anti Alising anschalten
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);	
		
		BasicStroke stroke_line = new BasicStroke(1,BasicStroke.CAP_BUTT,BasicStroke.JOIN_MITER);			
		g.setStroke(stroke_line);
		
		// Linien an die Pins zeichnen		
		g.drawLine(x_top+breite-pin_breite,getConnectPinY(-1, 0),x_top+breite,getConnectPinY(-1, 0));
		g.drawLine(x_top+breite-pin_breite,getConnectPinY(-1, 1),x_top+breite,getConnectPinY(-1, 1));

		for (int count = 0; count< anzahl_eingaenge;count++){

			// Linien an die Pins zeichnen			
			g.drawLine(x_top,getConnectPinY(count, -1),x_top+pin_breite,getConnectPinY(count, -1));

			// Bei Negierten Eingánge einen Kreis zeichnen
			if (input_value.get(count).getDigitalNegative()==true){
				// The filled circle is 7 px wide and ends at x_top+pin_breite, where the pin line
				// meets the box, marking a negated input.
				g.fillOval(x_top+pin_breite-7, getConnectPinY(count, -1)-3, 7, 7);	
			}
		}

		// Box between the two pin columns, from 10 px above the first input pin to 10 px below the
		// last; its width of breite-20 leaves room for both 10 px pin lines.
		g.drawRect(x_top+pin_breite,getConnectPinY(0, -1) -10, breite-20, getConnectPinY(anzahl_eingaenge-1, -1)-getConnectPinY(0, -1) +20);

		Font font = new Font(null, Font.BOLD, 9);
		g.setFont(font);
		FontMetrics fm = g.getFontMetrics();

		g.drawString("In", x_top+pin_breite+2, getConnectPinY(0, -1)+4);
		// Right-aligned labels end 2 px inside the right edge of the box.
		g.drawString("Q", x_top+breite-pin_breite-fm.stringWidth("Q")-2, getConnectPinY(0, -1)+4);

		g.drawString("Ts", x_top+pin_breite+2, getConnectPinY(1, -1)+4);
		// Ti is placed at the pin of output 1, while Ts uses the pin of input 1.
		g.drawString("Ti", x_top+breite-pin_breite-fm.stringWidth("Ti")-2, getConnectPinY(-1, 1)+4);

		String[] text = new String[2];

		// Both parameter lines are formatted with the inherited df.
		text[0] = "Ts = " + df.format(input_value.get(1).getValue());
		text[1] = "Ti = " + df.format(output_value_2.getValue());	

		drawParameters(g,text,x_top,y_bottom,x_bottom);		

	}

	/**
	 * is_mouse_over_input ermittelt, ob sich die Maus über dem Pin eines
	 * Eingangs befindet
	 */
	private boolean is_mouse_over_input(int input, int mouse_x, int mouse_y) {

		// Umschließendes Rechteck bestimmen
		int x_top = this.getPosX() + getBorderWidth();

		// Die Breite des Rechtecks ist der feste Abstand
		int breite = 20;

		if (mouse_x < x_top) {
			return false;
		}
		// Hit area runs from the left inner edge to 10 px right (breite / 2) and 4 px either side
		// of the pin; for example, a pin at y 100 accepts y 96 to 104.
		if (mouse_x > x_top + breite / 2) {
			return false;
		}
		if (mouse_y < (this.getConnectPinY(input, -1) - 4)) {
			return false;
		}
		if (mouse_y > (this.getConnectPinY(input, -1) + 4)) {
			return false;
		}		
		
		return true;
	}

	@Override
	public void closePlotter() {
		
		// Kein Plotter vorhanden

	}	
	

	@Override
	public void pressedMouseDetailObject(MouseEvent evt) {		
	}

	@Override
	public void releasedMouseDetailObject(MouseEvent evt) {		
	}

	@Override
	public void clickMouseDetailObject(MouseEvent evt) {

		// Nur der digitale Eingang 0 kann negiert werden
		for (int count = 0; count < 1;count++){
			// Mouse coordinates are divided by the scale factor to match the unscaled positions
			// returned by getConnectPinY.
			if ((is_mouse_over_input(count, (int) (evt.getX() / getScaleFactor()),
					(int) (evt.getY() / getScaleFactor())) == true)) {

				// Only a double click with the left button toggles negation.
				if (evt.getButton() == MouseEvent.BUTTON1
						&& evt.getClickCount() == 2) {

					if (input_value.get(count).getDigitalNegative()==false){
						input_value.get(count).setDigitalNegative();
					}
					else{
						input_value.get(count).setDigitalPositive();
					}

					// Marks the data obsolete and repaints so that the negation circle appears or
					// disappears.
					this.setDataObsolete();
					this.getParent().updateUI();
				}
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
