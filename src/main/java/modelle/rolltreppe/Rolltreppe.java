/*
 * Escalator model block in the observer framework, with seven inputs P1–P4 and Q1–Q3 and five
 * outputs B1, B2, F1, S1 and S2, all digital 0–5 V values. calcControl turns each input voltage
 * into a boolean on RolltreppeModell, runs modell.calc(), then writes 5 V or 0 V to each output.
 * Whenever an output changes, it asks the parent Panel to reset its desktop. getValue runs
 * calcControl on every read. A RolltreppeThread supplies the plotter window, and two popup menu
 * items reset the model or toggle the plotter's visibility. The id, name and position go into XML
 * through getAllParameterAsXml and come back through setAllParameterAsXml.
 */
package modelle.rolltreppe;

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

public class Rolltreppe extends Control {

	/**
	 * Indexed by input number 0–6; setValue copies only the number into these objects, so their
	 * unit, range, name and device stay as configured.
	 */
	private Value input_values[];
	private Value output_values[];
	private RolltreppeModell modell;
	private RolltreppeConfig config_dialog;
	private RolltreppeThread thread = null;
	/**
	 * The text of this item also acts as its state: the view listener compares the action command
	 * with the "hide" and "show" labels to decide what to do.
	 */
	JMenuItem menu_item_view = null;
    /**
     * The field is overwritten for the second menu item, so after initControl it holds only the
     * view-toggle listener; both listeners remain registered on their own items.
     */
    ActionListener menuListener;


	public RolltreppePlotter get_plotter() {
		return thread.get_plotter();
	}

	@Override
	public boolean isCopyAble(){
		return true;
	}

	/**
	 * @return Dokument soll in einem zu lenden Fenster angezeigt werden
	 */
	@Override
	public boolean isAdditionalFrame(){
		return true;
	}
	
	@Override
	public int getCategory() {
		return 4;
	}

	@Override
	public void resetValue(int input_number) {
		// Out-of-range numbers are ignored; a valid input gets back the digital 0–5 V range and 0
		// V, but not its name or device.
		if (input_number >= 0 && input_number < input_values.length) {
			Value input = input_values[input_number];
			input.setDigital();
			input.setUnit("V");
			input.setMin(0);
			input.setMax(5);
			input.setValue(0);
		}
	}

	//-------------------------- CONSTRUKTOR ------------------------------
	public Rolltreppe(OCConfig ocConfig) {
		super(ocConfig);
		initControl();
	}

	private void initControl(){
		// The port counts must be set first, because both arrays and all names below are sized and
		// indexed from them.
		setNumberOfInputs(7);
		setNumberOfOutputs(5);
		error = 0;
		input_values = new Value[getNumberOfInput()];
		for (int i = 0; i < getNumberOfInput(); i++) {
			input_values[i] = new Value();
		}

		output_values = new Value[getNumberOfOutput()];
		for (int i = 0; i < getNumberOfOutput(); i++) {
			output_values[i] = new Value();
		}

		modell = new RolltreppeModell();

		// The thread must exist before the menu listeners below can call thread.get_plotter().
		thread = new RolltreppeThread(this,ocConfig);

		config_dialog = new RolltreppeConfig(null, true, ocConfig);

		setName(langBundle.getString("FBS_Modelle_Rolltreppe_Titel"));

		// Namen setzen
		setNameOfInputs(0, "P1");
		setNameOfInputs(1, "P2");
		setNameOfInputs(2, "P3");
		setNameOfInputs(3, "P4");
		setNameOfInputs(4, "Q1");
		setNameOfInputs(5, "Q2");
		setNameOfInputs(6, "Q3");
		setNameOfOutputs(0, "B1");
		setNameOfOutputs(1, "B2");
		setNameOfOutputs(2, "F1");
		setNameOfOutputs(3, "S1");
		setNameOfOutputs(4, "S2");

		//standartwerte der Ein- und Ausgänge einstellen - Grenzwerte werden nicht beachtet
		input_values[0].setDev(getName());
		input_values[0].setUnit("V");
		input_values[0].setName(getNameOfInputs(0) + " - " + langBundle.getString("FBS_Modelle_Rolltreppe_Ampel_Oben_Rot"));
		input_values[0].setMax(5.0);
		input_values[0].setMin(0.0);
		input_values[0].setValue(0);
		input_values[0].setDigital();
		input_values[1].setDev(getName());
		input_values[1].setUnit("V");
		input_values[1].setName(getNameOfInputs(1) + " - " + langBundle.getString("FBS_Modelle_Rolltreppe_Ampel_Oben_Grün"));
		input_values[1].setMax(5.0);
		input_values[1].setMin(0.0);
		input_values[1].setValue(0);
		input_values[1].setDigital();
		input_values[2].setDev(getName());
		input_values[2].setUnit("V");
		input_values[2].setName(getNameOfInputs(2) + " - " + langBundle.getString("FBS_Modelle_Rolltreppe_Ampel_Unten_Rot"));
		input_values[2].setMax(5.0);
		input_values[2].setMin(0.0);
		input_values[2].setValue(0);
		input_values[2].setDigital();
		input_values[3].setDev(getName());
		input_values[3].setUnit("V");
		input_values[3].setName(getNameOfInputs(3) + " - " + langBundle.getString("FBS_Modelle_Rolltreppe_Ampel_Unten_Grün"));
		input_values[3].setMax(5.0);
		input_values[3].setMin(0.0);
		input_values[3].setValue(0);
		input_values[3].setDigital();
		input_values[4].setDev(getName());
		input_values[4].setUnit("V");
		input_values[4].setName(getNameOfInputs(4) + " - " + langBundle.getString("FBS_Modelle_Rolltreppe_Hauptschütz"));
		input_values[4].setMax(5.0);
		input_values[4].setMin(0.0);
		input_values[4].setValue(0);
		input_values[4].setDigital();
		input_values[5].setDev(getName());
		input_values[5].setUnit("V");
		input_values[5].setName(getNameOfInputs(5) + " - " + langBundle.getString("FBS_Modelle_Rolltreppe_Fährt_Hoch"));
		input_values[5].setMax(5.0);
		input_values[5].setMin(0.0);
		input_values[5].setValue(0);
		input_values[5].setDigital();
		input_values[6].setDev(getName());
		input_values[6].setUnit("V");
		input_values[6].setName(getNameOfInputs(6) + " - " + langBundle.getString("FBS_Modelle_Rolltreppe_Fährt_Runter"));
		input_values[6].setMax(5.0);
		input_values[6].setMin(0.0);
		input_values[6].setValue(0);
		input_values[6].setDigital();
		output_values[0].setDev(getName());
		output_values[0].setUnit("V");
		output_values[0].setName(getNameOfOutputs(0) + " - " + langBundle.getString("FBS_Modelle_Rolltreppe_Lichtschranke_Unten"));
		output_values[0].setMax(5.0);
		output_values[0].setMin(0.0);
		output_values[0].setValue(0);
		output_values[0].setDigital();
		output_values[1].setDev(getName());
		output_values[1].setUnit("V");
		output_values[1].setName(getNameOfOutputs(1) + " - " + langBundle.getString("FBS_Modelle_Rolltreppe_Lichtschranke_Oben"));
		output_values[1].setMax(5.0);
		output_values[1].setMin(0.0);
		output_values[1].setValue(0);
		output_values[1].setDigital();
		output_values[2].setDev(getName());
		output_values[2].setUnit("V");
		output_values[2].setName(getNameOfOutputs(2) + " - " + langBundle.getString("FBS_Modelle_Rolltreppe_Motorschutz_Relais"));
		output_values[2].setMax(5.0);
		output_values[2].setMin(0.0);
		output_values[2].setValue(0);
		output_values[2].setDigital();
		output_values[3].setDev(getName());
		output_values[3].setUnit("V");
		output_values[3].setName(getNameOfOutputs(3) + " - " + langBundle.getString("FBS_Modelle_Rolltreppe_Taster_NotAus"));
		output_values[3].setMax(5.0);
		output_values[3].setMin(0.0);
		output_values[3].setValue(0);
		output_values[3].setDigital();
		output_values[4].setDev(getName());
		output_values[4].setUnit("V");
		output_values[4].setName(getNameOfOutputs(4) + " - " + langBundle.getString("FBS_Modelle_Rolltreppe_Taster_Freigabe"));
		output_values[4].setMax(5.0);
		output_values[4].setMin(0.0);
		output_values[4].setValue(0);
		output_values[4].setDigital();

		//Objekt als Rechteck zeichnen setHigh berechnen
		setHeight(calc_height(getNumberOfInput(), getNumberOfOutput())+0);

		error = 0;

		// menu einträge
		JMenuItem menu_item;
		getPopupMenu().add(menu_item = new JMenuItem(langBundle.getString("FBS_Allgemein_Zurücksetzen")) );
		menu_item.setFont(ocConfig.getFontMenu());
		// A JMenuItem's action command defaults to its text, so comparing it with the localized
		// label identifies the clicked item.
		menuListener = event -> {
			if (event.getActionCommand().compareTo(
			langBundle.getString("FBS_Allgemein_Zurücksetzen")) == 0){
				modell.reset();
			}
		};
		menu_item.addActionListener(menuListener);

		// Inserted at index 2 of the popup menu rather than appended.
		getPopupMenu().add(menu_item_view = new JMenuItem(langBundle.getString("FBS_Allgemein_Modell_Ausblenden")),2);
		menu_item_view.setFont(ocConfig.getFontMenu());
		// The action command is captured when the click happens, so after the first branch changes
		// the label, the second test still sees the old command. Each click therefore runs exactly
		// one branch, and the visibility alternates on every click.
		menuListener = event -> {
			if (event.getActionCommand().compareTo(
			langBundle.getString("FBS_Allgemein_Modell_Ausblenden")) == 0)
			{
				thread.get_plotter().setVisible(false);
				menu_item_view.setText(langBundle.getString("FBS_Allgemein_Modell_Einblenden"));
			}
			if (event.getActionCommand().compareTo(
			langBundle.getString("FBS_Allgemein_Modell_Einblenden")) == 0)
			{
				thread.get_plotter().setVisible(true);
				menu_item_view.setText(langBundle.getString("FBS_Allgemein_Modell_Ausblenden"));
			}

		};
		menu_item_view.addActionListener(menuListener);

	}

	@Override
	public Value getObserverValueDetail(int in, int out) {
		// Out is checked before in, and a request with both indices non-negative gets null. For
		// example, (in=-1, out=2) returns F1, (in=3, out=-1) returns P4, and (in=-1, out=7) falls
		// through every test to null.
		if((in>=0)&&(out>=0))
			return null;

		else if(out==0)
			return output_values[0];
		else if(out==1)
			return output_values[1];
		else if(out==2)
			return output_values[2];
		else if(out==3)
			return output_values[3];
		else if(out==4)
			return output_values[4];
		else if(in==0)
			return input_values[0];
		else if(in==1)
			return input_values[1];
		else if(in==2)
			return input_values[2];
		else if(in==3)
			return input_values[3];
		else if(in==4)
			return input_values[4];
		else if(in==5)
			return input_values[5];
		else if(in==6)
			return input_values[6];
		else
			return null;
	}

	@Override
	public void closePlotter(){
		// plotter schließen
		thread.interrupt();
		thread.get_plotter().setVisible(false);
	}

	/**
	 * The mouse, key and draw hooks in this class are empty, so the block reacts only through its
	 * ports, popup menu and configuration dialog.
	 */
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

	@Override
	public String getType() {
		return "modelle.rolltreppe";
	}

	public RolltreppeModell get_modell() {
		return modell;
	}

	public void setAllParameterAsXml(Element eElement)
	// Werte aus der xml ds laden
	{
		// Reads the id attribute and the name child element, then pushes the new name into every
		// value's device field.
		this.setId(eElement.getAttribute("id"));
		this.setName(xml_tool.XMLElementToString(eElement,"name"));

		// Devicenamen in den Werten neu setzen
		for (int i = 0; i < getNumberOfInput(); i++) {
			input_values[i].setDev(this.getName());
		}
		for (int i = 0; i < getNumberOfOutput(); i++) {
			output_values[i].setDev(this.getName());
		}

		// The position is the first text node of the first pos_x and pos_y elements. A missing
		// element or an empty one makes item(0) return null and throws a NullPointerException.
		// Non-numeric text makes Integer.valueOf throw a NumberFormatException.
		this.setPosition(
			Integer.valueOf(
							eElement
							.getElementsByTagName("pos_x")
							.item(0)
							.getChildNodes()
							.item(0)
							.getNodeValue()),
			Integer.valueOf(
						eElement
						.getElementsByTagName("pos_y")
						.item(0)
						.getChildNodes()
						.item(0)
						.getNodeValue()
			)
		);
	}

	public void getAllParameterAsXml(Document xml_doc, Element xml_data)
	// Schreibt alle Parameter in ein xml docs
	{
		// Appends a control element with type and id attributes and name, pos_x and pos_y
		// children, matching what setAllParameterAsXml reads back.
		Element control = xml_doc.createElement("control");
		xml_data.appendChild(control);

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
		pos_x.appendChild(xml_doc.createTextNode(String.valueOf(this.getPosX())));
		control.appendChild(pos_x);

		Element pos_y = xml_doc.createElement("pos_y");
		pos_y.appendChild(xml_doc.createTextNode(String.valueOf(this.getPosY())));
		control.appendChild(pos_y);
	}

	public Value getValue(int output_number) {

			// The whole model is recomputed on every read, so reading all five outputs runs
			// calcControl five times.
			calcControl();

			// Indices outside 0–4 fall to the default branch and return output 0 (B1), never null.
			switch (output_number) {
				case 0:
					return output_values[0];
				case 1:
					return output_values[1];
				case 2:
					return output_values[2];
				case 3:
					return output_values[3];
				case 4:
					return output_values[4];
				default:
					return output_values[0];
			}
		
	}

	public void setValue(int input_number, Value value) {
		if (input_number >= 0 && input_number < input_values.length) {
				// Only the number is copied; the caller's Value object is not kept.
				input_values[input_number].setValue(value.getValue());
		}
	}


	@Override
	public void calcControl() {

		// Eingänge abfragen und zuweisen
		// Begrenzung der Eingangs Spannungen mit 0.8 / 2.4 V
		if (input_values[0].getValue() > 2.4) {
			modell.set_P1(true);
		}
		else if (input_values[0].getValue() < 0.8)
		{
			modell.set_P1(false);
		}


		if (input_values[1].getValue() > 2.4) {
			modell.set_P2(true);
		}
		else if (input_values[1].getValue() < 0.8)
		{
			modell.set_P2(false);
		}


		if (input_values[2].getValue() > 2.4) {
			modell.set_P3(true);
		}
		else if (input_values[2].getValue() < 0.8)
		{
			modell.set_P3(false);
		}


		if (input_values[3].getValue() > 2.4) {
			modell.set_P4(true);
		}
		else if (input_values[3].getValue() < 0.8)
		{
			modell.set_P4(false);
		}


		if (input_values[4].getValue() > 2.4) {
			modell.set_Q1(true);
		}
		else if (input_values[4].getValue() < 0.8)
		{
			modell.set_Q1(false);
		}


		if (input_values[5].getValue() > 2.4) {
			modell.set_Q2(true);
		}
		else if (input_values[5].getValue() < 0.8)
		{
			modell.set_Q2(false);
		}


		if (input_values[6].getValue() > 2.4) {
			modell.set_Q3(true);
		}
		else if (input_values[6].getValue() < 0.8)
		{
			modell.set_Q3(false);
		}


		// Runs once, after all seven inputs have reached the model and before any output is read
		// back from it.
		modell.calc();


		// Ausgänge
		if (modell.get_B1() == true) {
			if (output_values[0].getValue() < 0.8) {
				((Panel) this.getParent()).resetDesktop();
			}
			output_values[0].setValue(5);
		} else {
			if (output_values[0].getValue() > 2.0) {
				((Panel) this.getParent()).resetDesktop();
			}
			output_values[0].setValue(0);
		}

		if (modell.get_B2() == true) {
			if (output_values[1].getValue() < 0.8) {
				((Panel) this.getParent()).resetDesktop();
			}
			output_values[1].setValue(5);
		} else {
			if (output_values[1].getValue() > 2.0) {
				((Panel) this.getParent()).resetDesktop();
			}
			output_values[1].setValue(0);
		}

		if (modell.get_F1() == true) {
			if (output_values[2].getValue() < 0.8) {
				((Panel) this.getParent()).resetDesktop();
			}
			output_values[2].setValue(5);
		} else {
			if (output_values[2].getValue() > 2.0) {
				((Panel) this.getParent()).resetDesktop();
			}
			output_values[2].setValue(0);
		}

		if (modell.get_S1() == true) {
			if (output_values[3].getValue() < 0.8) {
				((Panel) this.getParent()).resetDesktop();
			}
			output_values[3].setValue(5);
		} else {
			if (output_values[3].getValue() > 2.0) {
				((Panel) this.getParent()).resetDesktop();
			}
			output_values[3].setValue(0);
		}

		if (modell.get_S2() == true) {
			if (output_values[4].getValue() < 0.8) {
				((Panel) this.getParent()).resetDesktop();
			}
			output_values[4].setValue(5);
		} else {
			if (output_values[4].getValue() > 2.0) {
				((Panel) this.getParent()).resetDesktop();
			}
			output_values[4].setValue(0);
		}

	}


	public void configurateElement(ActionEvent evt) {

		// den übergeordneten Rahmen im GridbagLayout über den Buttoklick finden
		config_dialog.setLocation((this.getParent().
						   getParent().
						   getLocationOnScreen().x +
						   this.getParent().getParent().
						   getWidth() / 2) -
						   (config_dialog.getWidth() / 2),
						   (this.getParent().getParent().
							getLocationOnScreen().y +
							this.getParent().getParent().
							getHeight() / 2) -
							(config_dialog.getHeight() / 2));

		config_dialog.set_device(this.getName());

		// The hash is taken before the dialog is shown and compared afterwards, so setConfChange
		// is called only when the confirmed settings change the dialog's hash.
		int hash_code = config_dialog.hash();
		config_dialog.setVisible(true);
		if (config_dialog.get_dialog_closed_by_okay()) {
			boolean modell_reset = false;

			// A confirmed dialog renames the block, and the loops below copy the new name into all
			// twelve values.
			this.setName(config_dialog.get_device());

			// Devicenamen in den Ein-/Ausgängen neu setzen
			for (int i = 0; i < getNumberOfInput(); i++) {
				input_values[i].setDev(this.getName());
			}
			for (int i = 0; i < getNumberOfOutput(); i++) {
				output_values[i].setDev(this.getName());
			}

			// configuration wurde verändert
			if (hash_code != config_dialog.hash()) {
				this.setConfChange();
			}
			// modell zurücksetzen
			if (modell_reset == true) {
				modell.reset();
			}

		}
	}

	@Override
	public void clickMouseDetailObject(MouseEvent evt) {
		// Aktionen die nur mit der Maus auf dem Modell durchgeführt werden können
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
	public void drawDetailObject(Graphics2D g2) {

	}

	@Override
	public void keyPressedDetailObject(KeyEvent evt) {

	}
}
