/*
 * Models a one-to-eight digital demultiplexer block on the observer panel, with five 0/5 V inputs
 * (!OE, A0, A1, A2, I0) and eight outputs O0 to O7, all built once in initControl. Inputs are
 * written through setValue and resetValue, and every getValue call first reruns calcControl, so
 * the output it returns reflects the current inputs. Inputs and outputs live in two lists ordered
 * by index, and calcControl, getObserverValueDetail and the setters all address them by position.
 * Only id, name and position go to and come back from XML; pin levels do not. Renaming goes
 * through one modal dialog, created in the constructor and reused by configurateElement.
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

public class demux_01_08 extends Control {

	// Standard-Methoden beginn

	private final demux_01_08_config config_dialog;

	/**
	 * Width in pixels of the strip next to the left border in which the pointer counts as over an
	 * input pin.
	 */
	private final int pin_breite = 10;

	public demux_01_08(OCConfig ocConfig) {
		super(ocConfig);
		// The dialog has no owner frame, so configurateElement positions it on screen itself.
		config_dialog = new demux_01_08_config(null, true, ocConfig);

		initControl();
	}

	@Override
	public String getType() {
		return demux_01_08.class.getName();
	}

	@Override
	public int getCategory() {
		return 0;
	}

	@Override
	public boolean isCopyAble() {
		return true;
	}

	/**
	 * Index order is fixed by initControl: 0 is !OE, 1 is A0, 2 is A1, 3 is A2 and 4 is I0, and
	 * calcControl reads the inputs by these indices.
	 */
	List<Value> input_value = new ArrayList<>();

	@Override
	public void resetValue(int input_number) {
		// An input number out of range is ignored rather than thrown.
		if (input_number >= 0 && input_number < this.input_value.size()) {
			this.input_value.get(input_number).setValue(0);
		}
	}

	/**
	 * The output_value field is declared below this method, but its initializer runs before the
	 * constructor body, so the list already exists when this method adds to it.
	 */
	private void initControl() {

		// The name is set first because each Value below copies it as its device.
		setName(this.langBundle.getString("FBS_DEMUX_1:8_Titel"));

		// These counts match the five input Values and eight output Values added below.
		setNumberOfInputs(5);
		setNumberOfOutputs(8);

		Value value = new Value();
		value.setDev(getName());
		value.setUnit("V");
		value.setName("!OE");
		value.setMin(0);
		value.setMax(5);
		value.setValue(0);
		value.setDigital();
		setNameOfInputs(0, value.getName());
		this.input_value.add(value);

		value = new Value();
		value.setDev(getName());
		value.setUnit("V");
		value.setName("A0");
		value.setMin(0);
		value.setMax(5);
		value.setValue(0);
		value.setDigital();
		setNameOfInputs(1, value.getName());
		this.input_value.add(value);

		value = new Value();
		value.setDev(getName());
		value.setUnit("V");
		value.setName("A1");
		value.setMin(0);
		value.setMax(5);
		value.setValue(0);
		value.setDigital();
		setNameOfInputs(2, value.getName());
		this.input_value.add(value);

		value = new Value();
		value.setDev(getName());
		value.setUnit("V");
		value.setName("A2");
		value.setMin(0);
		value.setMax(5);
		value.setValue(0);
		value.setDigital();
		setNameOfInputs(3, value.getName());
		this.input_value.add(value);

		value = new Value();
		value.setDev(getName());
		value.setUnit("V");
		value.setName("I0");
		value.setMin(0);
		value.setMax(5);
		value.setValue(0);
		value.setDigital();
		setNameOfInputs(4, value.getName());
		this.input_value.add(value);

		value = new Value();
		value.setDev(getName());
		value.setUnit("V");
		value.setName("O0");
		value.setMin(0);
		value.setMax(5);
		value.setValue(0);
		value.setDigital();
		setNameOfOutputs(0, value.getName());
		this.output_value.add(value);

		value = new Value();
		value.setDev(getName());
		value.setUnit("V");
		value.setName("O1");
		value.setMin(0);
		value.setMax(5);
		value.setValue(0);
		value.setDigital();
		setNameOfOutputs(1, value.getName());
		this.output_value.add(value);

		value = new Value();
		value.setDev(getName());
		value.setUnit("V");
		value.setName("O2");
		value.setMin(0);
		value.setMax(5);
		value.setValue(0);
		value.setDigital();
		setNameOfOutputs(2, value.getName());
		this.output_value.add(value);

		value = new Value();
		value.setDev(getName());
		value.setUnit("V");
		value.setName("O3");
		value.setMin(0);
		value.setMax(5);
		value.setValue(0);
		value.setDigital();
		setNameOfOutputs(3, value.getName());
		this.output_value.add(value);

		value = new Value();
		value.setDev(getName());
		value.setUnit("V");
		value.setName("O4");
		value.setMin(0);
		value.setMax(5);
		value.setValue(0);
		value.setDigital();
		setNameOfOutputs(4, value.getName());
		this.output_value.add(value);

		value = new Value();
		value.setDev(getName());
		value.setUnit("V");
		value.setName("O5");
		value.setMin(0);
		value.setMax(5);
		value.setValue(0);
		value.setDigital();
		setNameOfOutputs(5, value.getName());
		this.output_value.add(value);

		value = new Value();
		value.setDev(getName());
		value.setUnit("V");
		value.setName("O6");
		value.setMin(0);
		value.setMax(5);
		value.setValue(0);
		value.setDigital();
		setNameOfOutputs(6, value.getName());
		this.output_value.add(value);

		value = new Value();
		value.setDev(getName());
		value.setUnit("V");
		value.setName("O7");
		value.setMin(0);
		value.setMax(5);
		value.setValue(0);
		value.setDigital();
		setNameOfOutputs(7, value.getName());
		this.output_value.add(value);

		// The height is derived from the pin counts, here 5 and 8, so it is set only after both
		// counts are known.
		this.setHeight(this.calc_height(this.getNumberOfInput(), this.getNumberOfOutput()));
	}

	/**
	 * Output Values in order O0 to O7; calcControl uses the computed address directly as an index
	 * into this list.
	 */
	List<Value> output_value = new ArrayList<>();

	@Override
	public Value getObserverValueDetail(int in, int out) {
		// A request naming both an input and an output gets null. Otherwise the output is checked
		// first, so (-1, 3) returns O3 and (2, -1) returns A1.
		if (in >= 0 && out >= 0) {
			return null;
		}

		if (out >= 0 && out < this.output_value.size()) {
			return this.output_value.get(out);
		}

		if (in >= 0 && in < this.input_value.size()) {
			return this.input_value.get(in);
		}

		return null;
	}

	@Override
	public void setAllParameterAsXml(Element eElement) {
		// Reads the layout written by getAllParameterAsXml. The pos_x and pos_y elements must each
		// hold an integer text node, or Integer.valueOf throws NumberFormatException.
		this.setId(eElement.getAttribute("id"));

		this.setName(xml_tool.XMLElementToString(eElement, "name"));

		this.setPosition(Integer.valueOf(eElement.getElementsByTagName("pos_x").item(0).getChildNodes().item(0).getNodeValue()), Integer.valueOf(eElement.getElementsByTagName("pos_y").item(0).getChildNodes().item(0).getNodeValue()));
	}

	@Override
	public void getAllParameterAsXml(Document xml_doc, Element xml_data) {
		// control
		Element control = xml_doc.createElement("control");
		// The control element is appended to the caller's container; only its type, id, name and
		// position are written, not the pin levels.
		xml_data.appendChild(control);

		// typ
		Attr attr_type = xml_doc.createAttribute("type");
		// The type attribute carries the fully qualified class name from getType.
		attr_type.setValue(this.getType());
		control.setAttributeNode(attr_type);

		// id
		Attr attr_id = xml_doc.createAttribute("id");
		attr_id.setValue(this.getId());
		control.setAttributeNode(attr_id);

		// name
		Element name = xml_doc.createElement("name");
		name.appendChild(xml_doc.createTextNode(this.getName()));
		control.appendChild(name);

		// pos_x
		Element pos_x = xml_doc.createElement("pos_x");
		pos_x.appendChild(xml_doc.createTextNode(String.valueOf(this.getPosX())));
		control.appendChild(pos_x);

		// pos_y
		Element pos_y = xml_doc.createElement("pos_y");
		pos_y.appendChild(xml_doc.createTextNode(String.valueOf(this.getPosY())));
		control.appendChild(pos_y);
	}

	@Override
	public Value getValue(int output_number) {
		// Recomputes on every read, so reading all eight outputs runs calcControl eight times over
		// the same inputs.
		this.calcControl();

		if (output_number >= 0 && output_number < this.output_value.size()) {
			return this.output_value.get(output_number);
		}

		return null;
	}

	@Override
	public void setValue(int input_number, Value value) {
		if (input_number >= 0 && input_number < this.input_value.size()) {
			// Copies only the numeric level into the existing input Value, so its name, unit and
			// range stay as initControl set them.
			this.input_value.get(input_number).setValue(value.getValue());
		}
	}

	@Override
	public void calcControl() {
		// Adresse berechnen
		int adresse;
		// Each address line counts only when it is exactly 5, with weights 1, 2 and 4. For
		// example, A0 = 5, A1 = 0 and A2 = 5 give 1 + 4 = 5, which selects O5; the highest
		// address, 7, still indexes within the eight outputs.
		adresse = 0;
		if (this.input_value.get(1).getValue() == 5) {
			adresse++;
		}
		if (this.input_value.get(2).getValue() == 5) {
			adresse = adresse + 2;
		}
		if (this.input_value.get(3).getValue() == 5) {
			adresse = adresse + 4;
		}

		// Ausgänge auf 0 setzen
		for (int i = 0; i < this.output_value.size(); i++) {
			// All outputs are cleared first, so the output selected by an earlier address drops to
			// 0 when the address changes.
			this.output_value.get(i).setValue(0);
		}

		// The addressed output is driven only when !OE is exactly 0. It then copies I0 as 5, and
		// any other I0 level gives 0; with !OE at 5, all eight outputs stay 0.
		if (this.input_value.get(0).getValue() == 0) {
			if (this.input_value.get(4).getValue() == 5) {
				this.output_value.get(adresse).setValue(5);
			} else {
				this.output_value.get(adresse).setValue(0);
			}
		}
	}

	@Override
	public void closePlotter() {
	}

	// Eigene Methoden beginn

	@Override
	public void configurateElement(ActionEvent evt) {
		// Centers the dialog over the parent's parent on screen: x is that component's screen x
		// plus half its width minus half the dialog width, and y follows the same rule.
		// getLocationOnScreen requires that component to be showing.
		this.config_dialog.setLocation(this.getParent().getParent().getLocationOnScreen().x + this.getParent().getParent().getWidth() / 2 - this.config_dialog.getWidth() / 2, this.getParent().getParent().getLocationOnScreen().y + this.getParent().getParent().getHeight() / 2 - this.config_dialog.getHeight() / 2);
		this.config_dialog.set_device(this.getName());

		// The hash is taken before showing the dialog. Because the dialog is modal, setVisible
		// blocks until OK or Cancel hides it, and the comparison below then sees the edited text.
		int hash_code = this.config_dialog.hash();
		this.config_dialog.setVisible(true);

		// ist Konfigurationsdialog mit OK geschlossen worden
		if (this.config_dialog.get_dialog_closed_by_okay()) {
			// The name is taken on OK even when unchanged. The cast below requires the direct
			// parent to be a Panel.
			this.setName(this.config_dialog.get_device());

			// Elemente im Panel auf LoadMode setzen
			((Panel) this.getParent()).setLoadMode();
			this.getParent().updateUI();

			// hat sich Konfiguration geändert
			if (hash_code != this.config_dialog.hash()) {
				// The configuration change is flagged only when the text's hash differs from the
				// one taken before showing.
				this.setConfChange();
			}
		}
	}

	@Override
	public void drawDetailObject(Graphics2D g) {
		// This changes the default locale for the whole JVM, which affects every later
		// default-locale formatting in the process.
		Locale.setDefault(Locale.GERMANY);

		// Rand in dem gemalt wird
		int x_top = this.getPosX() + this.getBorderWidth();
		// The drawing area excludes the border on every side and, at the top, the title height as
		// well.
		int y_top = this.getPosY() + getFontTitleHeight() + this.getBorderWidth();
		int x_bottom = this.getPosX() + this.getWidth() - this.getBorderWidth();
		int y_bottom = this.getPosY() + this.getHeight() - this.getBorderWidth();

		int breite = x_bottom - x_top;
		int hoehe = y_bottom - y_top;

		// Rendering-Hints setzen
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

		Font font = new Font(null, Font.BOLD, 8);
		g.setFont(font);

		BasicStroke stroke_line = new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER);

		g.setStroke(stroke_line);

		Font font_symbol = new Font(null, Font.BOLD, 9);
		g.setFont(font_symbol);
		g.getFontMetrics();
	}

	private boolean is_mouse_over_input(int input, int mouse_x, int mouse_y) {
		// Rand in dem gemalt wird
		int x_top = this.getPosX() + this.getBorderWidth();

		if (mouse_x < x_top) {
			return false;
		}

		if (mouse_x > x_top + this.pin_breite) {
			return false;
		}

		if (mouse_y < this.getConnectPinY(input, -1) - 4) {
			return false;
		}
		return mouse_y <= this.getConnectPinY(input, -1) + 4;
	}

	// Eigene Methoden Ende

	/**
	 * MouseListener
	 */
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

	/**
	 * KeyListener
	 */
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
