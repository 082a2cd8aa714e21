/*
 * Models an 8-bit digital-to-analog converter block with ten digital inputs (!OE, HOLD, D0 to D7)
 * and one analog output scaled into a configurable min..max range. setValue stores incoming
 * values, but while HOLD is nonzero it keeps the previous data bits. getValue recomputes the
 * output through calcControl and forces it to 0 whenever !OE is not 0. Only the output's min, max
 * and unit, plus name, id and position, are edited through the reused config dialog or written to
 * and read back from XML. The drawing method only prepares graphics state, and the mouse and key
 * handlers are empty.
 */
package converter;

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

import observer.Control;
import observer.OCConfig;
import observer.Panel;
import observer.Value;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import utilities.xml_tool;

public class DAC8 extends Control {

    // Daten:
    List<Value> input_value = new ArrayList<Value>();
    /**
     * Holds one output at index 0, and the XML and dialog code always address that index.
     */
    List<Value> output_value = new ArrayList<Value>();
    // Fenster
    private final DAC8_config config_dialog;
    /**
     * Width in pixels of an input pin's hit area, measured from the left inner border in
     * is_mouse_over_input.
     */
    private final int pin_breite = 10;

    @Override
    public int getCategory() {
        return 0;
    }

    @Override
    public String getType() {
        // This string is written as the type attribute of the control element in
        // getAllParameterAsXml.
        return ("dac8");
    }

    @Override
    public boolean isCopyAble() {
        return true;
    }

    @Override
    public void resetValue(int input_number) {
        if (input_number < 0 || input_number >= input_value.size()) {
            return;
        }
        Value input = input_value.get(input_number);
        input.setDigital();
        input.setUnit("V");
        input.setMin(0);
        input.setMax(5);
        input.setValue(0);
    }

    public DAC8(OCConfig ocConfig) {
        // initControl runs after super(ocConfig) because it reads inherited state through getName
        // and langBundle.
        super(ocConfig);
        // The dialog is built once here and reused on every configurateElement call.
        config_dialog = new DAC8_config(null, true, ocConfig);
        initControl();
        error = 0; //0=Keine Fehler
    }

    private void initControl() {
        setName(langBundle.getString("FBS_DAC8_Titel"));

        // The adds below must follow this order so that each list index matches the index passed
        // to setNameOfInputs.
        setNumberOfInputs(10);

        setNumberOfOutputs(1);

        Value value = new Value();
        value.setDev(getName());
        value.setUnit("V");
        value.setName("!OE");
        value.setMin(0);
        value.setMax(5);
        value.setValue(0);
        value.setDigital();
        input_value.add(value);
        setNameOfInputs(0, value.getName());

        value = new Value();
        value.setDev(getName());
        value.setUnit("V");
        value.setName("HOLD");
        value.setMin(0);
        value.setMax(5);
        value.setValue(0);
        value.setDigital();
        input_value.add(value);
        setNameOfInputs(1, value.getName());

        value = new Value();
        value.setDev(getName());
        value.setUnit("V");
        value.setName("D0");
        value.setMin(0);
        value.setMax(5);
        value.setValue(0);
        value.setDigital();
        input_value.add(value);
        setNameOfInputs(2, value.getName());

        value = new Value();
        value.setDev(getName());
        value.setUnit("V");
        value.setName("D1");
        value.setMin(0);
        value.setMax(5);
        value.setValue(0);
        value.setDigital();
        input_value.add(value);
        setNameOfInputs(3, value.getName());

        value = new Value();
        value.setDev(getName());
        value.setUnit("V");
        value.setName("D2");
        value.setMin(0);
        value.setMax(5);
        value.setValue(0);
        value.setDigital();
        input_value.add(value);
        setNameOfInputs(4, value.getName());

        value = new Value();
        value.setDev(getName());
        value.setUnit("V");
        value.setName("D3");
        value.setMin(0);
        value.setMax(5);
        value.setValue(0);
        value.setDigital();
        input_value.add(value);
        setNameOfInputs(5, value.getName());

        value = new Value();
        value.setDev(getName());
        value.setUnit("V");
        value.setName("D4");
        value.setMin(0);
        value.setMax(5);
        value.setValue(0);
        value.setDigital();
        input_value.add(value);
        setNameOfInputs(6, value.getName());

        value = new Value();
        value.setDev(getName());
        value.setUnit("V");
        value.setName("D5");
        value.setMin(0);
        value.setMax(5);
        value.setValue(0);
        value.setDigital();
        input_value.add(value);
        setNameOfInputs(7, value.getName());

        value = new Value();
        value.setDev(getName());
        value.setUnit("V");
        value.setName("D6");
        value.setMin(0);
        value.setMax(5);
        value.setValue(0);
        value.setDigital();
        input_value.add(value);
        setNameOfInputs(8, value.getName());

        value = new Value();
        value.setDev(getName());
        value.setUnit("V");
        value.setName("D7");
        value.setMin(0);
        value.setMax(5);
        value.setValue(0);
        value.setDigital();
        input_value.add(value);
        setNameOfInputs(9, value.getName());

        value = new Value();
        value.setDev(getName());
        // The output is not marked digital and defaults to 0..255 with no unit, so with the
        // default range the result equals the raw byte.
        value.setUnit("");
        value.setName("Out");
        value.setMin(0);
        value.setMax(255);
        value.setValue(0);
        setNameOfOutputs(0, value.getName());
        output_value.add(value);

        // Größe neu Berechnen
        setHeight(calc_height(getNumberOfInput(), getNumberOfOutput()));
    }

    @Override
    public Value getObserverValueDetail(int in, int out) {
        // Asking for an input and an output at once returns null; otherwise a valid output index
        // wins, then a valid input index, else null.
        if (in >= 0 && out >= 0) {
            return null;
        } else if (out >= 0 && out < output_value.size()) {
            return output_value.get(out);
        } else if (in >= 0 && in < input_value.size()) {
            return input_value.get(in);
        } else {
            return null;
        }
    }

    @Override
    public void setAllParameterAsXml(Element eElement) {
        // Restores only name, id, position and the output's min, max and unit; input values keep
        // the defaults from initControl.
        setId(eElement.getAttribute("id"));
        setName(xml_tool.XMLElementToString(eElement, "name"));
        setPosition(Integer.valueOf(eElement.getElementsByTagName("pos_x").item(0).getChildNodes().item(0).getNodeValue()),
                Integer.valueOf(eElement.getElementsByTagName("pos_y").item(0).getChildNodes().item(0).getNodeValue()));

        // Ausgänge
        Element eOutputs = (Element) eElement.getElementsByTagName("outputs").item(0);
        NodeList nOutputList = eOutputs.getChildNodes();
        // Takes the first child node of outputs as the output element, matching the layout
        // getAllParameterAsXml writes.
        Element eOutputElement = (Element) nOutputList.item(0);

        // Min
        output_value.get(0).setMin(Double.valueOf(eOutputElement.getElementsByTagName("min").item(0).getChildNodes().item(0).getNodeValue()));
        // Max
        output_value.get(0).setMax(Double.valueOf(eOutputElement.getElementsByTagName("max").item(0).getChildNodes().item(0).getNodeValue()));
        // Unit
        if (eOutputElement.getElementsByTagName("unit").item(0).getChildNodes().getLength() > 0) {
            output_value.get(0).setUnit(xml_tool.XMLElementToString(eOutputElement, "unit"));
        } else {
            output_value.get(0).setUnit("");
        }
    }

    @Override
    public void getAllParameterAsXml(Document xml_doc, Element xml_data) {

        // Element
        Element control = xml_doc.createElement("control");
        // Writes control[type,id] containing name, pos_x, pos_y and outputs/output with max, min
        // and unit, the layout setAllParameterAsXml expects.
        xml_data.appendChild(control);

        // Attribute Typ
        Attr attr_type = xml_doc.createAttribute("type");
        attr_type.setValue(getType());
        control.setAttributeNode(attr_type);

        // ID
        Attr attr_id = xml_doc.createAttribute("id");
        attr_id.setValue(getId());
        control.setAttributeNode(attr_id);

        //Konfiguration ##############################################
        // Überschrift
        Element name = xml_doc.createElement("name");
        name.appendChild(xml_doc.createTextNode(getName()));
        control.appendChild(name);
        // Position x,y
        Element pos_x = xml_doc.createElement("pos_x");
        pos_x.appendChild(xml_doc.createTextNode(String.valueOf(getPosX())));
        control.appendChild(pos_x);
        Element pos_y = xml_doc.createElement("pos_y");
        pos_y.appendChild(xml_doc.createTextNode(String.valueOf(getPosY())));
        control.appendChild(pos_y);

        //Ausgänge #################################################
        Element outputs = xml_doc.createElement("outputs");
        control.appendChild(outputs);
        Element output = xml_doc.createElement("output");
        outputs.appendChild(output);
        // max
        Element output_max = xml_doc.createElement("max");
        output_max.appendChild(xml_doc.createTextNode(String.valueOf(output_value.get(0).getMax())));
        output.appendChild(output_max);
        // min
        Element output_min = xml_doc.createElement("min");
        output_min.appendChild(xml_doc.createTextNode(String.valueOf(output_value.get(0).getMin())));
        output.appendChild(output_min);
        // Einheit
        Element output_unit = xml_doc.createElement("unit");
        output_unit.appendChild(xml_doc.createTextNode(output_value.get(0).getUnit()));
        output.appendChild(output_unit);
    }

    @Override
    public Value getValue(int output_number) {
        // The output is recomputed on every read, so it reflects the data bits latched by the
        // latest setValue calls.
        calcControl();

        if (input_value.get(0).getValue() == 0.0) {  // Invertiert
            if (output_number >= 0 && output_number < output_value.size()) {
                return output_value.get(output_number);
            } else {
                return null;
            }
        } else {
            // Any nonzero !OE disables the output: the computed value is overwritten with 0 and
            // stays so until the next calcControl.
            output_value.get(output_number).setValue(0.0);
            return output_value.get(output_number);
        }
    }

    @Override
    public void setValue(int input_number, Value value) {
        // Out-of-range input numbers are ignored.
        if (input_number < 0 || input_number >= input_value.size()) {
            return;
        }

        // !OE and HOLD are always taken; the data bits D0..D7 only change while HOLD is exactly
        // 0.0, so a nonzero HOLD freezes the last byte.
        if (input_number == 0 || input_number == 1) {
            input_value.get(input_number).setValue(value.getValue());
        } else if (input_value.get(1).getValue() == 0.0) {
            input_value.get(input_number).setValue(value.getValue());
        }
    }

    @Override
    public void calcControl() {
        double value = 0;
        // Walks from D7 down to D0, shifting left and adding 1 only for an input of exactly 5.0.
        // With D7 and D0 high this gives 128+1 = 129, then 129/255 ≈ 0.506; with min 0 and max 10
        // the output is about 5.06.
        for (int number = 9; number >= 2; number--) {
            if (input_value.get(number).getValue() == 5.0) { // H
                value = (value * 2D) + 1;
            } else { //LOW
                value = value * 2D;
            }
        }
        // 2^8-1=255 ist gleich 100%
        value = value / 255D;
        // Prozent_wert * Bereich
        value = ((output_value.get(0).getMax() - output_value.get(0).getMin()) * value) + output_value.get(0).getMin();
        output_value.get(0).setValue(value);
    }

    @Override
    public void configurateElement(ActionEvent ae) {
        // Dialogbox Position justieren
        config_dialog.setLocation(getParent().getParent().getLocationOnScreen().x + getParent().getParent().getWidth() / 2 - config_dialog.getWidth() / 2,
                getParent().getParent().getLocationOnScreen().y + getParent().getParent().getHeight() / 2 - config_dialog.getHeight() / 2);

        // Daten übertragen in den Config-Dialog
        config_dialog.set_device(getName());
        config_dialog.set_max(output_value.get(0).getMax());
        config_dialog.set_min(output_value.get(0).getMin());
        config_dialog.set_unit(output_value.get(0).getUnit());

        // Hash/Prüfsumme über die Daten bestimmen
        int hash_code = config_dialog.hash();
        // Dialog anzeigen
        config_dialog.setVisible(true);

        // Values are copied back only when the dialog was closed with okay; otherwise nothing
        // changes.
        if (config_dialog.get_dialog_closed_by_okay()) {
            // Daten ermitteln
            setName(config_dialog.get_device());
            output_value.get(0).setMax(config_dialog.get_max());
            output_value.get(0).setMin(config_dialog.get_min());
            output_value.get(0).setUnit(config_dialog.get_unit());
            // Anzeige aktualisieren
            ((Panel) getParent()).setLoadMode();
            // The panel is switched to load mode before updateUI so the changed name and range are
            // repainted.
            getParent().updateUI();
            // hat sich was an den Daten verändert?!
            if (hash_code != config_dialog.hash()) {
                setConfChange();
            }
        }
    }

    @Override
    public void drawDetailObject(Graphics2D g) {
        // Locale.setDefault changes the default locale for the whole JVM, not just for this
        // drawing.
        Locale.setDefault(Locale.GERMANY);
        // The inner area excludes the border on every side and the title height at the top.
        int x_top = getPosX() + getBorderWidth();
        int y_top = getPosY() + getFontTitleHeight() + getBorderWidth();
        int x_bottom = getPosX() + getWidth() - getBorderWidth();
        int y_bottom = getPosY() + getHeight() - getBorderWidth();
        int breite = x_bottom - x_top;
        int hoehe = y_bottom - y_top;

        // Anti-Aliasing bzw. Kantenglättung an
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        //Standardfont einstellen
        Font font = new Font(null, Font.BOLD, 8);
        g.setFont(font);

        // Linien Stil durchgezogen
        BasicStroke stroke_line = new BasicStroke(1, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER);
        g.setStroke(stroke_line);

        // Symbol
        Font font_symbol = new Font(null, Font.BOLD, 9);
        g.setFont(font_symbol);
        FontMetrics font_metric = g.getFontMetrics();
    }

    // Maus über einem Eingang z.B.IN_2?
    private boolean is_mouse_over_input(int input, int mouse_x, int mouse_y) {
        // Hit test for a left-side input pin: x must lie in [x_top, x_top + 10] and y within 4
        // pixels of the pin centre. For a pin at y = 100 the range is 96..104 inclusive.
        int x_top = getPosX() + getBorderWidth();
        // Maus links von Pin
        if (mouse_x < x_top) {
            return false;
        }
        // Maus rechts von Pin
        if (mouse_x > x_top + pin_breite) {
            return false;
        }
        // Maus über Pin?
        if (mouse_y < getConnectPinY(input, -1) - 4) {
            return false;
        }
        if (mouse_y > getConnectPinY(input, -1) + 4) {
            return false;
        }

        return true;
    }

    /**
     * This block has no plotter and no per-block mouse interaction, so these overrides are left
     * empty.
     */
    @Override
    public void closePlotter() {
    }

    @Override
    public void pressedMouseDetailObject(java.awt.event.MouseEvent evt) {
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
     * Key events have no effect on this block.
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
