/*
 * Models a digital block that routes eight data inputs to one of two eight-pin output groups, with
 * ten 0 to 5 V inputs (!OE, A0, I0 to I7) and sixteen outputs (OA0 to OA7, OB0 to OB7) held as
 * Value objects in two lists whose indices match the pin numbers given in initControl. Callers
 * push inputs through setValue and pull outputs through getValue, which reruns calcControl first,
 * so each read reflects the inputs current at that moment. Only id, name and position travel
 * through the two XML methods. The block name is edited in a reused modal demux_08_16_config
 * dialog, and a hash of its text taken before and after showing decides whether a configuration
 * change is flagged.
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

public class demux_08_16 extends Control {

    /**
     * Inputs by pin index: 0 is !OE, 1 is A0, 2 to 9 are I0 to I7; calcControl reads them by these
     * fixed indices, so the order of adds in initControl must not change.
     */
    List<Value> input_value = new ArrayList<>();
    /**
     * Outputs by pin index: 0 to 7 are OA0 to OA7, 8 to 15 are OB0 to OB7; calcControl writes the
     * OB group at index cnt-2+8.
     */
    List<Value> output_value = new ArrayList<>();

    /**
     * One dialog per block, created once and reused by every configurateElement call.
     */
    private final demux_08_16_config config_dialog;

    private final int pin_breite = 10;

    @Override
    public String getType() {
        // getAllParameterAsXml writes this string as the type attribute of the control element.
        return "eltanex.demux";
    }

    @Override
    public boolean isCopyAble(){
        return true;
    }

    @Override
    public int getCategory() {
        return 0;
    }

    @Override
    public void resetValue(int input_number) {
        // Out-of-range numbers are ignored. Resetting input 0 sets !OE to 0.0, which calcControl
        // treats as enabled, so the outputs then follow the data inputs.
        if ((input_number >= 0) && (input_number < input_value.size())) {
            input_value.get(input_number).setValue(0.0);
        }
    }

    
    public demux_08_16(OCConfig ocConfig) {
        super(ocConfig);
        // Created before initControl, with no owner frame.
        this.config_dialog = new demux_08_16_config(null, true, ocConfig);
        this.initControl();
}

    /**
    * Initialisiert dieses Control.
     */
    private void initControl() {
        this.setName(langBundle.getString("FBS_DEMUX_8:16_Titel"));
        // The pin counts are set before any setNameOfInputs or setNameOfOutputs call names a pin
        // by index.
        this.setNumberOfInputs(10);
        this.setNumberOfOutputs(16);

        // Arraylist input_value filullen
        Value value = new Value();
        // Each Value carries this block's name as device, a 0 to 5 V range and the digital flag;
        // setNameOfInputs gets the same index as the list position, so pin i and
        // input_value.get(i) stay the same signal.
        value.setDev(this.getName());
        value.setUnit("V");
        value.setName("!OE");
        value.setMin(0.0);
        value.setMax(5.0);
        value.setValue(0.0);
        value.setDigital();
        this.setNameOfInputs(0, value.getName());
        this.input_value.add(value);
        value = new Value();
        value.setDev(this.getName());
        value.setUnit("V");
        value.setName("A0");
        value.setMin(0.0);
        value.setMax(5.0);
        value.setValue(0.0);
        value.setDigital();
        this.setNameOfInputs(1, value.getName());
        this.input_value.add(value);
        value = new Value();
        value.setDev(this.getName());
        value.setUnit("V");
        value.setName("I0");
        value.setMin(0.0);
        value.setMax(5.0);
        value.setValue(0.0);
        value.setDigital();
        this.setNameOfInputs(2, value.getName());
        this.input_value.add(value);
        value = new Value();
        value.setDev(this.getName());
        value.setUnit("V");
        value.setName("I1");
        value.setMin(0.0);
        value.setMax(5.0);
        value.setValue(0.0);
        value.setDigital();
        this.setNameOfInputs(3, value.getName());
        this.input_value.add(value);
        value = new Value();
        value.setDev(this.getName());
        value.setUnit("V");
        value.setName("I2");
        value.setMin(0.0);
        value.setMax(5.0);
        value.setValue(0.0);
        value.setDigital();
        this.setNameOfInputs(4, value.getName());
        this.input_value.add(value);
        value = new Value();
        value.setDev(this.getName());
        value.setUnit("V");
        value.setName("I3");
        value.setMin(0.0);
        value.setMax(5.0);
        value.setValue(0.0);
        value.setDigital();
        this.setNameOfInputs(5, value.getName());
        this.input_value.add(value);
        value = new Value();
        value.setDev(this.getName());
        value.setUnit("V");
        value.setName("I4");
        value.setMin(0.0);
        value.setMax(5.0);
        value.setValue(0.0);
        value.setDigital();
        this.setNameOfInputs(6, value.getName());
        this.input_value.add(value);
        value = new Value();
        value.setDev(this.getName());
        value.setUnit("V");
        value.setName("I5");
        value.setMin(0.0);
        value.setMax(5.0);
        value.setValue(0.0);
        value.setDigital();
        this.setNameOfInputs(7, value.getName());
        this.input_value.add(value);
        value = new Value();
        value.setDev(this.getName());
        value.setUnit("V");
        value.setName("I6");
        value.setMin(0.0);
        value.setMax(5.0);
        value.setValue(0.0);
        value.setDigital();
        this.setNameOfInputs(8, value.getName());
        this.input_value.add(value);
        value = new Value();
        value.setDev(this.getName());
        value.setUnit("V");
        value.setName("I7");
        value.setMin(0.0);
        value.setMax(5.0);
        value.setValue(0.0);
        value.setDigital();
        this.setNameOfInputs(9, value.getName());
        this.input_value.add(value);

        // Arraylist output_value filullen
        value = new Value();
        // Outputs get the same 0 to 5 V digital setup; index 8 starts the OB group that
        // calcControl targets.
        value.setDev(this.getName());
        value.setUnit("V");
        value.setName("OA0");
        value.setMin(0.0);
        value.setMax(5.0);
        value.setValue(0.0);
        value.setDigital();
        this.setNameOfOutputs(0, value.getName());
        this.output_value.add(value);
        value = new Value();
        value.setDev(this.getName());
        value.setUnit("V");
        value.setName("OA1");
        value.setMin(0.0);
        value.setMax(5.0);
        value.setValue(0.0);
        value.setDigital();
        this.setNameOfOutputs(1, value.getName());
        this.output_value.add(value);
        value = new Value();
        value.setDev(this.getName());
        value.setUnit("V");
        value.setName("OA2");
        value.setMin(0.0);
        value.setMax(5.0);
        value.setValue(0.0);
        value.setDigital();
        this.setNameOfOutputs(2, value.getName());
        this.output_value.add(value);
        value = new Value();
        value.setDev(this.getName());
        value.setUnit("V");
        value.setName("OA3");
        value.setMin(0.0);
        value.setMax(5.0);
        value.setValue(0.0);
        value.setDigital();
        this.setNameOfOutputs(3, value.getName());
        this.output_value.add(value);
        value = new Value();
        value.setDev(this.getName());
        value.setUnit("V");
        value.setName("OA4");
        value.setMin(0.0);
        value.setMax(5.0);
        value.setValue(0.0);
        value.setDigital();
        this.setNameOfOutputs(4, value.getName());
        this.output_value.add(value);
        value = new Value();
        value.setDev(this.getName());
        value.setUnit("V");
        value.setName("OA5");
        value.setMin(0.0);
        value.setMax(5.0);
        value.setValue(0.0);
        value.setDigital();
        this.setNameOfOutputs(5, value.getName());
        this.output_value.add(value);
        value = new Value();
        value.setDev(this.getName());
        value.setUnit("V");
        value.setName("OA6");
        value.setMin(0.0);
        value.setMax(5.0);
        value.setValue(0.0);
        value.setDigital();
        this.setNameOfOutputs(6, value.getName());
        this.output_value.add(value);
        value = new Value();
        value.setDev(this.getName());
        value.setUnit("V");
        value.setName("OA7");
        value.setMin(0.0);
        value.setMax(5.0);
        value.setValue(0.0);
        value.setDigital();
        this.setNameOfOutputs(7, value.getName());
        this.output_value.add(value);
        value = new Value();
        value.setDev(this.getName());
        value.setUnit("V");
        value.setName("OB0");
        value.setMin(0.0);
        value.setMax(5.0);
        value.setValue(0.0);
        value.setDigital();
        this.setNameOfOutputs(8, value.getName());
        this.output_value.add(value);
        value = new Value();
        value.setDev(this.getName());
        value.setUnit("V");
        value.setName("OB1");
        value.setMin(0.0);
        value.setMax(5.0);
        value.setValue(0.0);
        value.setDigital();
        this.setNameOfOutputs(9, value.getName());
        this.output_value.add(value);
        value = new Value();
        value.setDev(this.getName());
        value.setUnit("V");
        value.setName("OB2");
        value.setMin(0.0);
        value.setMax(5.0);
        value.setValue(0.0);
        value.setDigital();
        this.setNameOfOutputs(10, value.getName());
        this.output_value.add(value);
        value = new Value();
        value.setDev(this.getName());
        value.setUnit("V");
        value.setName("OB3");
        value.setMin(0.0);
        value.setMax(5.0);
        value.setValue(0.0);
        value.setDigital();
        this.setNameOfOutputs(11, value.getName());
        this.output_value.add(value);
        value = new Value();
        value.setDev(this.getName());
        value.setUnit("V");
        value.setName("OB4");
        value.setMin(0.0);
        value.setMax(5.0);
        value.setValue(0.0);
        value.setDigital();
        this.setNameOfOutputs(12, value.getName());
        this.output_value.add(value);
        value = new Value();
        value.setDev(this.getName());
        value.setUnit("V");
        value.setName("OB5");
        value.setMin(0.0);
        value.setMax(5.0);
        value.setValue(0.0);
        value.setDigital();
        this.setNameOfOutputs(13, value.getName());
        this.output_value.add(value);
        value = new Value();
        value.setDev(this.getName());
        value.setUnit("V");
        value.setName("OB6");
        value.setMin(0.0);
        value.setMax(5.0);
        value.setValue(0.0);
        value.setDigital();
        this.setNameOfOutputs(14, value.getName());
        this.output_value.add(value);
        value = new Value();
        value.setDev(this.getName());
        value.setUnit("V");
        value.setName("OB7");
        value.setMin(0.0);
        value.setMax(5.0);
        value.setValue(0.0);
        value.setDigital();
        this.setNameOfOutputs(15, value.getName());
        this.output_value.add(value);

        // Height is derived from the final pin counts, so it must come after both setNumberOf
        // calls.
        this.setHeight(this.calc_height(this.getNumberOfInput(), this.getNumberOfOutput()));
    }

    @Override
    public Value getObserverValueDetail(int in, int out) {
        // Exactly one of in and out should be non-negative: asking for both returns null, a
        // non-negative out wins, and otherwise in is used. Example: (-1, 3) gives OA3, (2, -1)
        // gives I0, while (-1, -1) and (0, 20) give null. The returned Value is the live object,
        // read without running calcControl.
        if (in >= 0 && out >= 0) {
            return null;
        }

        if (out >= 0) {
            if (out < output_value.size()) {
                return this.output_value.get(out);
            }
            return null;
        }

        if (in < 0) {
            return null;
        }
        if (in < this.input_value.size()) {
            return this.input_value.get(in);
        }
        return null;
    }

    /**
    * Diese Methode uebernimmt aus der XML-Konfigurationsdatei alle
    * benoetigten Informationen.
    */
    @Override
    public void setAllParameterAsXml(Element eElement) {
        // Reads the id attribute, the name element and the first text node of pos_x and pos_y. If
        // a position element is absent, item(0) returns null and the chain throws; non-numeric
        // text makes Integer.valueOf throw NumberFormatException. Input levels are not read here.
        this.setId(eElement.getAttribute("id"));
        this.setName(xml_tool.XMLElementToString(eElement, "name"));
        this.setPosition(Integer.valueOf(eElement.getElementsByTagName("pos_x").item(0).getChildNodes().item(0).getNodeValue()),
                         Integer.valueOf(eElement.getElementsByTagName("pos_y").item(0).getChildNodes().item(0).getNodeValue()));
    }

    /**
    * Diese Methode bildet alle fuer die XML-Konfigurationsdatei benoetigten
    * Informationen.
    */
    @Override
    public void getAllParameterAsXml(Document xml_doc, Element xml_data) {
        // Writes one control element with type and id attributes plus name, pos_x and pos_y
        // children, which are the same fields setAllParameterAsXml reads back.
        Element control = xml_doc.createElement("control");
        xml_data.appendChild(control);

        // setze die Attribute ...
        Attr attr_type = xml_doc.createAttribute("type");
        attr_type.setValue(this.getType());
        control.setAttributeNode(attr_type);
        Attr attr_id = xml_doc.createAttribute("id");
        attr_id.setValue(this.getId());
        control.setAttributeNode(attr_id);

        // ... und die Elemente
        // ... name
        Element name = xml_doc.createElement("name");
        name.appendChild(xml_doc.createTextNode(this.getName()));
        control.appendChild(name);
        // ... pos_x
        Element pos_x = xml_doc.createElement("pos_x");
        pos_x.appendChild(xml_doc.createTextNode(String.valueOf(this.getPosX())));
        control.appendChild(pos_x);
        // ... pos_y
        Element pos_y = xml_doc.createElement("pos_y");
        pos_y.appendChild(xml_doc.createTextNode(String.valueOf(this.getPosY())));
        control.appendChild(pos_y);
    }

    @Override
    public Value getValue(int output_number) {
        // Outputs are recomputed on every read, so a level set through setValue shows up at the
        // next getValue with no separate step.
        this.calcControl();
        if ((output_number >= 0) && (output_number < output_value.size())) {
            return this.output_value.get(output_number);
        }
        return null;
    }

    @Override
    public void setValue(int input_number, Value value) {
        if ((input_number >= 0) && (input_number < input_value.size())) {
            // Only the number is copied into the existing input Value. This keeps its name, unit
            // and limits, and keeps the object that getObserverValueDetail hands out.
            this.input_value.get(input_number).setValue(value.getValue());
        }
    }

    @Override
    public void calcControl() {
        // !OE aktiv (0): A0 waehlt, ob I0-I7 auf OA0-OA7 (A0 = 0) oder OB0-OB7 (A0 = 5) gelegt werden
        if(this.input_value.get(0).getValue()==0.0){
            // cnt walks input indices 2 to 9 (I0 to I7); cnt-2 is the OA index and cnt-2+8 the OB
            // index. Example: cnt = 4 carries I2 to OA2 (index 2) or OB2 (index 10), and the
            // unselected twin is set to 0.0.
            for(int cnt=2;cnt<=9; cnt++){
                if(this.input_value.get(1).getValue()==5.0){
                    this.output_value.get(cnt-2).setValue(0.0);
                    this.output_value.get(cnt-2+8).setValue(this.input_value.get(cnt).getValue());
                }else{
                    this.output_value.get(cnt-2).setValue(this.input_value.get(cnt).getValue());
                    this.output_value.get(cnt-2+8).setValue(0.0);
                }
            }
        }
        // !OE = 1: alle Ausgaenge auf 0
        else{
            // Any non-zero !OE value, such as 5.0, clears every output.
            if(this.input_value.get(0).getValue()!=0.0){
                this.output_value.get(0).setValue(0.0);
                this.output_value.get(1).setValue(0.0);
                this.output_value.get(2).setValue(0.0);
                this.output_value.get(3).setValue(0.0);
                this.output_value.get(4).setValue(0.0);
                this.output_value.get(5).setValue(0.0);
                this.output_value.get(6).setValue(0.0);
                this.output_value.get(7).setValue(0.0);
                this.output_value.get(8).setValue(0.0);
                this.output_value.get(9).setValue(0.0);
                this.output_value.get(10).setValue(0.0);
                this.output_value.get(11).setValue(0.0);
                this.output_value.get(12).setValue(0.0);
                this.output_value.get(13).setValue(0.0);
                this.output_value.get(14).setValue(0.0);
                this.output_value.get(15).setValue(0.0);
            }
        }
    }

    /**
    * Diese Methode oeffnet den Konfigurationsdialog und setzt
    * die daraus resultierenden Parameter.
     */
    @Override
    public void configurateElement(ActionEvent evt) {
        // Konfiguration-GUI anpassen und oeffnen
        this.config_dialog.setLocation(this.getParent().getParent().getLocationOnScreen().x + this.getParent().getParent().getWidth() / 2 - this.config_dialog.getWidth() / 2,
                this.getParent().getParent().getLocationOnScreen().y + this.getParent().getParent().getHeight() / 2 - this.config_dialog.getHeight() / 2);
        // The dialog is centred on the grandparent container just above. The current name is
        // loaded before the hash is taken, so the hash describes the starting text.
        this.config_dialog.set_device(this.getName());
        int hash_code = this.config_dialog.hash();
        // The dialog is modal, so this call blocks until OK, Cancel or the close box hides it; the
        // flag read next only means something after that.
        this.config_dialog.setVisible(true);
        // Wenn im Konfigurations-Dialog "OK" gedrueckt wurde,
        // dann uebernehme die Einstellungen
        if (this.config_dialog.get_dialog_closed_by_okay()) {
            // The name is applied whenever OK was pressed, even if unchanged. The parent must be a
            // Panel, or the cast below throws ClassCastException.
            this.setName(this.config_dialog.get_device());
            ((Panel) this.getParent()).setLoadMode();
            this.getParent().updateUI();
            // A change is flagged only when the text hash differs from the one taken before
            // showing, so confirming the same name leaves the configuration unflagged.
            if(hash_code != this.config_dialog.hash()) {
                this.setConfChange();
            }
        }
    }

    /**
    * Diese Methode stellt das Control dar.
     */
    @Override
    public void drawDetailObject(Graphics2D g) {
        // Locale.setDefault changes the default for the whole JVM, not only for this drawing.
        Locale.setDefault(Locale.GERMANY);

        // Position merken
        
        final int x_top = this.getPosX() + this.getBorderWidth();
        // The inner area leaves out the border on every side and the title text height at the top.
        // Example: posY 50, title height 12, border 2 and height 100 give y_top 64, y_bottom 148
        // and hoehe 84.
        final int y_top = this.getPosY() + this.getFontTitleHeight() + this.getBorderWidth();
        final int x_bottom = this.getPosX() + this.getWidth() - this.getBorderWidth();
        final int y_bottom = this.getPosY() + this.getHeight() - this.getBorderWidth();

        // Groesse bestimmen
        final int breite = x_bottom - x_top;
        final int hoehe = y_bottom - y_top;

        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        // Bold 8-point font; font_symbol replaces it a few lines below.
        Font font = new Font(null, Font.BOLD, 8);
        g.setFont(font);
        
        BasicStroke stroke_line = new BasicStroke(1f,
                BasicStroke.CAP_BUTT,
                BasicStroke.JOIN_MITER);
        g.setStroke(stroke_line);

        Font font_symbol = new Font(null, Font.BOLD, 9);
        g.setFont(font_symbol);
        g.getFontMetrics();

    }

    @Override
    public void closePlotter() {
    }

    /**
     * Mouse and key input on the block's body is not handled, and each of these overrides leaves
     * the event untouched.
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
