/*
 * Models an eight-to-one digital multiplexer as a circuit control. Twelve input Values (!OE, three
 * address bits and eight data lines) drive one output Value O0, all on a 0 to 5 V scale. Callers
 * write inputs through setValue, and each getValue call reruns calcControl before returning the
 * output, so a read reflects the inputs set so far. The control saves only its type, id, name and
 * position to XML. Its name can be edited through the modal mux_08_01_config dialog, whose text
 * hash decides whether a configuration change is flagged.
 */
package eltanex;

import java.awt.BasicStroke;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.KeyEvent;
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

/*
 * 8:1 multiplexer: !OE (active low) enables the output, A0..A2 select one of I0..I7.
 */
public class mux_08_01 extends Control {

    /**
     * Input pins in pin order: index 0 is !OE, 1 to 3 are A0 to A2, and 4 to 11 are I0 to I7.
     * calcControl reads them by these fixed indexes, so the add order in initControl must stay as
     * it is.
     */
    List<Value> input_value = new ArrayList<Value>();
    /**
     * Holds the single output O0, which every calcControl run rewrites.
     */
    List<Value> output_value = new ArrayList<Value>();
    /**
     * Created once per control and reused for every configuration session; it is built with no
     * parent frame and centred by hand in configurateElement.
     */
    private final mux_08_01_config config_dialog;
    private final int pin_breite = 10;

    @Override
    public String getType() {
        // Also written as the type attribute of the saved control element by getAllParameterAsXml.
        return "eltanex.mux_08_01";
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
        // Out-of-range pin numbers, including negatives, are ignored. Only the input is cleared;
        // the output keeps its last result until the next calcControl run.
        if (input_number >= 0 && input_number < this.input_value.size()) {
            this.input_value.get(input_number).setValue(0);
        }
    }

    /**
     * Creates new form mux_08_01
     */
    public mux_08_01(OCConfig ocConfig) {
        super(ocConfig);
        this.config_dialog = new mux_08_01_config(null, true, ocConfig);

        initControl();
    }

    private void initControl() {
        // The device name comes from the language bundle, and each Value below is tagged with it
        // through setDev when it is created.
        setName(langBundle.getString("FBS_MUX_8:1_Titel")); // Name des Devices
        // Pin counts are set before any setNameOfInputs or setNameOfOutputs call and before
        // setHeight, which derives the height from them.
        setNumberOfInputs(12); // Anzahl Eingangspins
        setNumberOfOutputs(1); // Anzahl Ausgangspins

        // Every pin repeats the same pattern: a digital 0 to 5 V Value starting at 0 is named,
        // registered under its pin index and then appended, so its list position equals its pin
        // index.
        Value value = new Value();
        value.setDev(getName());
        value.setUnit("V");
        value.setName("!OE");
        value.setMin(0);
        value.setMax(5);
        value.setValue(0);
        value.setDigital();
        setNameOfInputs(0, value.getName());
        input_value.add(value);

        value = new Value();
        value.setDev(getName());
        value.setUnit("V");
        value.setName("A0");
        value.setMin(0);
        value.setMax(5);
        value.setValue(0);
        value.setDigital();
        setNameOfInputs(1, value.getName());
        input_value.add(value);

        value = new Value();
        value.setDev(getName());
        value.setUnit("V");
        value.setName("A1");
        value.setMin(0);
        value.setMax(5);
        value.setValue(0);
        value.setDigital();
        setNameOfInputs(2, value.getName());
        input_value.add(value);

        value = new Value();
        value.setDev(getName());
        value.setUnit("V");
        value.setName("A2");
        value.setMin(0);
        value.setMax(5);
        value.setValue(0);
        value.setDigital();
        setNameOfInputs(3, value.getName());
        input_value.add(value);

        value = new Value();
        value.setDev(getName());
        value.setUnit("V");
        value.setName("I0");
        value.setMin(0);
        value.setMax(5);
        value.setValue(0);
        value.setDigital();
        setNameOfInputs(4, value.getName());
        input_value.add(value);

        value = new Value();
        value.setDev(getName());
        value.setUnit("V");
        value.setName("I1");
        value.setMin(0);
        value.setMax(5);
        value.setValue(0);
        value.setDigital();
        setNameOfInputs(5, value.getName());
        input_value.add(value);

        value = new Value();
        value.setDev(getName());
        value.setUnit("V");
        value.setName("I2");
        value.setMin(0);
        value.setMax(5);
        value.setValue(0);
        value.setDigital();
        setNameOfInputs(6, value.getName());
        input_value.add(value);

        value = new Value();
        value.setDev(getName());
        value.setUnit("V");
        value.setName("I3");
        value.setMin(0);
        value.setMax(5);
        value.setValue(0);
        value.setDigital();
        setNameOfInputs(7, value.getName());
        input_value.add(value);

        value = new Value();
        value.setDev(getName());
        value.setUnit("V");
        value.setName("I4");
        value.setMin(0);
        value.setMax(5);
        value.setValue(0);
        value.setDigital();
        setNameOfInputs(8, value.getName());
        input_value.add(value);

        value = new Value();
        value.setDev(getName());
        value.setUnit("V");
        value.setName("I5");
        value.setMin(0);
        value.setMax(5);
        value.setValue(0);
        value.setDigital();
        setNameOfInputs(9, value.getName());
        input_value.add(value);

        value = new Value();
        value.setDev(getName());
        value.setUnit("V");
        value.setName("I6");
        value.setMin(0);
        value.setMax(5);
        value.setValue(0);
        value.setDigital();
        setNameOfInputs(10, value.getName());
        input_value.add(value);

        value = new Value();
        value.setDev(getName());
        value.setUnit("V");
        value.setName("I7");
        value.setMin(0);
        value.setMax(5);
        value.setValue(0);
        value.setDigital();
        setNameOfInputs(11, value.getName());
        input_value.add(value);

        value = new Value();  // Ausgang O0 definieren
        value.setDev(getName());
        value.setUnit("V");
        value.setName("O0");
        value.setMin(0);
        value.setMax(5);
        value.setValue(0);
        value.setDigital();
        setNameOfOutputs(0, value.getName());
        output_value.add(value);

        // With 12 inputs and 1 output, calc_height receives (12, 1); it runs last so that the
        // counts above are already in place.
        setHeight(calc_height(getNumberOfInput(), getNumberOfOutput()));
    }

    @Override
    public Value getObserverValueDetail(int in, int out) {
        // The caller asks for exactly one pin and passes a negative number, such as -1, for the
        // other side; asking for both at once yields null.
        if (in >= 0 && out >= 0) {
            return null;
        }
        // Outputs are checked before inputs. For example, (in=-1, out=0) returns O0, (in=3,
        // out=-1) returns A2, and out-of-range numbers fall through to null.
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
        // Reads back the fields that getAllParameterAsXml writes. The integer parse throws
        // NumberFormatException on non-integer text, and a missing pos_x or pos_y element makes
        // item(0) null, so the chain throws NullPointerException. Pin values are not restored.
        this.setId(eElement.getAttribute("id"));
        this.setName(xml_tool.XMLElementToString(eElement, "name"));
        this.setPosition(
                Integer.valueOf(eElement.getElementsByTagName("pos_x").item(0).getChildNodes().item(0).getNodeValue()),
                Integer.valueOf(eElement.getElementsByTagName("pos_y").item(0).getChildNodes().item(0).getNodeValue()));
    }

    @Override
    public void getAllParameterAsXml(Document xml_doc, Element xml_data) {
        Attr attr;
        // Appends one control element under xml_data, holding type and id attributes plus name,
        // pos_x and pos_y children. Pin values are not saved, so a reloaded mux starts with all
        // pins at 0 from initControl.
        Element control = xml_doc.createElement("control");
        xml_data.appendChild(control);

        // set attributes to control
        attr = xml_doc.createAttribute("type");
        attr.setValue(this.getType());
        control.setAttributeNode(attr);

        attr = xml_doc.createAttribute("id");
        attr.setValue(this.getId());
        control.setAttributeNode(attr);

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

    @Override
    public Value getValue(int output_number) {
        // The output is recomputed first, so the returned Value reflects the inputs as they are
        // currently set; the same Value object is returned on each call.
        calcControl();
        if (output_number >= 0 && output_number < this.output_value.size()) {
            return output_value.get(output_number);
        }
        return null;
    }

    @Override
    public void setValue(int input_number, Value value) {
        if (input_number >= 0 && input_number < this.input_value.size()) {
            // Only the numeric level is copied into this pin's own Value, and the passed Value's
            // name and range are not used. A null value throws NullPointerException for a valid
            // pin number.
            input_value.get(input_number).setValue(value.getValue());
        }
    }

    @Override
    public void calcControl() {
        // !OE is active low: only an exact 0 enables the output, and any other level forces O0 to
        // 0.
        if (input_value.get(0).getValue() == 0) {
            // An address bit counts as high only at exactly 5; anything else reads as 0. A0 weighs
            // 1, A1 weighs 2 and A2 weighs 4, giving an address from 0 to 7.
            int adresse = 0;

            if (input_value.get(1).getValue() == 5) {
                adresse++;
            }
            if (input_value.get(2).getValue() == 5) {
                adresse += 2;
            }
            if (input_value.get(3).getValue() == 5) {
                adresse += 4;
            }
            // Data input I(adresse) sits at list index 4 + adresse. For example, A0=5, A1=0 and
            // A2=5 give adresse 5, which reads index 9 (I5); O0 then becomes 5 only if I5 is
            // exactly 5, and 0 otherwise.
            if (input_value.get(4 + adresse).getValue() == 5) {
                output_value.get(0).setValue(5);
            } else {
                output_value.get(0).setValue(0);
            }

        } else {
            output_value.get(0).setValue(0);
        }
    }

    @Override
    public void configurateElement(java.awt.event.ActionEvent evt) {
        // Centres the dialog over the grandparent container. For example, a grandparent at screen
        // x 100 with width 800 and a dialog width of 200 gives x = 100 + 400 - 100 = 400; y is
        // worked out the same way with heights.
        config_dialog.setLocation(getParent().getParent().getLocationOnScreen().x + getParent().getParent().getWidth() / 2 - config_dialog.getWidth() / 2, getParent().getParent().getLocationOnScreen().y + getParent().getParent().getHeight() / 2 - config_dialog.getHeight() / 2);
        config_dialog.set_device(getName());
        // The hash is taken after the current name is preloaded, so it is the baseline that the
        // hash after the dialog is compared against.
        int hash_code = config_dialog.hash();
        // The dialog is modal, so this call returns only after the dialog is hidden by okay,
        // cancel or the close box.
        config_dialog.setVisible(true);
        if (config_dialog.get_dialog_closed_by_okay()) {
            // Cancel or the close box leave the name unchanged. On okay the parent is cast to
            // Panel, and that cast throws ClassCastException for any other parent type.
            setName(config_dialog.get_device());
            ((Panel) getParent()).setLoadMode();
            getParent().updateUI();
            // Only a changed text hash marks the configuration as changed; pressing okay with the
            // same name still triggers the redraw above but not setConfChange.
            if (hash_code != config_dialog.hash()) {
                setConfChange();
            }
        }
    }

    @Override
    public void drawDetailObject(Graphics2D g) {
        Locale.setDefault(Locale.GERMANY);
        int x_top = getPosX() + getBorderWidth();
        int y_top = getPosY() + getFontTitleHeight() + getBorderWidth();
        int x_bottom = getPosX() + getWidth() - getBorderWidth();
        int y_bottom = getPosY() + getHeight() - getBorderWidth();
        int breite = x_bottom - x_top;
        int hoehe = y_bottom - y_top;

        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        Font font = new Font(null, Font.BOLD, 8);
        g.setFont(font);
        BasicStroke stroke_line;
        stroke_line = new BasicStroke((float) 1, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER);
        g.setStroke(stroke_line);

        Font font_symbol = new Font(null, Font.BOLD, 9);
        g.setFont(font_symbol);
        FontMetrics fon_metric = g.getFontMetrics();
    }

    /**
     * returns true if mouse x,y hit input connector
     * @param input: input connector to get test
     * @param mouse_x: position of mouse
     * @param mouse_y: position of mouse
     */
    private boolean is_mouse_over_input(int input, int mouse_x, int mouse_y) {
        int x_top = getPosX() + getBorderWidth();
        if (mouse_x < x_top) {
            return false;
        }
        if (mouse_x > x_top + pin_breite) {
            return false;
        }
        if (mouse_y < getConnectPinY(input, -1) - 4) {
            return false;
        }
        if (mouse_y > getConnectPinY(input, -1) + 4) {
            return false;
        }
        return true;
    }

    /**
     * This control holds no plotter resources, so closing is a no-op.
     */
    @Override
    public void closePlotter() {
    }

    /**
     * This control reacts to no mouse or key input, so this handler and the ones below are left
     * empty.
     */
    @Override
    public void pressedMouseDetailObject(java.awt.event.MouseEvent evt) {
    }

    @Override
    public void releasedMouseDetailObject(java.awt.event.MouseEvent evt) {
    }

    @Override
    public void clickMouseDetailObject(java.awt.event.MouseEvent evt) {
    }

    @Override
    public void draggMouseDetailObject(java.awt.event.MouseEvent evt) {
    }

    @Override
    public void mouseWheelMovedDetailObject(java.awt.event.MouseWheelEvent evt) {
    }

    @Override
    public void exitedMouseDetailObject(java.awt.event.MouseEvent evt) {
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
