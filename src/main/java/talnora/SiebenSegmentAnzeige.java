package talnora;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import observer.Control;
import observer.OCConfig;
import observer.Value;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import utilities.xml_tool;

/**
 * Siebensegmentanzeige
 * Beeispiel für die Entwickllung von Elementen, die ihre Daten
 * über Input übernehmen.
 */
public class SiebenSegmentAnzeige extends Control {

    /**
     * Set to 3 in initControl() and not read by the drawing code.
     */
    private int color;

    /**
     * Optionselement mit Startwerten vorbelegen.
     *
     * @param ocConfig
     */
    public SiebenSegmentAnzeige(OCConfig ocConfig) {
        super(ocConfig);
        // A single dialog is created once per element and reused on every configurateElement()
        // call.
        this.config_dialog = new SiebenSegmentAnzeigeConfig(null, true, ocConfig);
        // One flag per segment; index 0 to 6 stands for segments a to g in drawing order.
        this.segment_on = new boolean[7];
        for (int i = 0; i < this.segment_on.length; i++) {
            this.segment_on[i] = false;
        }
        initControl();
    }

    private final SiebenSegmentAnzeigeConfig config_dialog;
    private final long last_draw_during_set_value = -1;
    List<Value> input_value = new ArrayList<Value>();
    private final boolean[] segment_on;

    /**
     * Art des Elements
     *
     * @return 0: Quelle, 1: Verarbeitung, 2: Senke.
     */
    @Override
    public int getCategory() {
        return 2;
    }

    /**
     * Die sieben Eingänge a bis g mit Defaults setzen, sowie Name
     * und Dimension des Elementes.
     */
    private void initControl() {
        // Name des Elementes bestimmen.
        setName(langBundle.getString("FBS_Talnora_Sieben_Segment_Titel"));
        // The order matters: setNumberOfInputs() must run before setNameOfInputs() can address
        // indices 0 to 6, and input_value must end up with exactly seven entries because
        // calcControl() reads indices 0 to 6.
        setNumberOfInputs(7);
        this.color = 3;
        // Standardwerte für die Eingänge bestimmen
        Value value;

        value = new Value();
        value.setDev(getName());
        value.setUnit("V");
        value.setName("a");
        value.setMin(0);
        value.setMax(5);
        value.setValue(0);
        value.setDigital();
        setNameOfInputs(0, value.getName());
        this.input_value.add(value);

        value = new Value();
        value.setDev(getName());
        value.setUnit("V");
        value.setName("b");
        value.setMin(0);
        value.setMax(5);
        value.setValue(0);
        value.setDigital();
        setNameOfInputs(1, value.getName());
        this.input_value.add(value);

        value = new Value();
        value.setDev(getName());
        value.setUnit("V");
        value.setName("c");
        value.setMin(0);
        value.setMax(5);
        value.setValue(0);
        value.setDigital();
        setNameOfInputs(2, value.getName());
        this.input_value.add(value);

        value = new Value();
        value.setDev(getName());
        value.setUnit("V");
        value.setName("d");
        value.setMin(0);
        value.setMax(5);
        value.setValue(0);
        value.setDigital();
        setNameOfInputs(3, value.getName());
        this.input_value.add(value);

        value = new Value();
        value.setDev(getName());
        value.setUnit("V");
        value.setName("e");
        value.setMin(0);
        value.setMax(5);
        value.setValue(0);
        value.setDigital();
        setNameOfInputs(4, value.getName());
        this.input_value.add(value);

        value = new Value();
        value.setDev(getName());
        value.setUnit("V");
        value.setName("f");
        value.setMin(0);
        value.setMax(5);
        value.setValue(0);
        value.setDigital();
        setNameOfInputs(5, value.getName());
        this.input_value.add(value);

        value = new Value();
        value.setDev(getName());
        value.setUnit("V");
        value.setName("g");
        value.setMin(0);
        value.setMax(5);
        value.setValue(0);
        value.setDigital();
        setNameOfInputs(6, value.getName());
        this.input_value.add(value);

        // Dimensionen errechnen.
        setHeight(calc_height(getNumberOfInput(), getNumberOfOutput()));
        setWidth(60);
    }

    /**
     * Override als Kopie erzeugt werden kann, bzw. aus der Control Leiste gelöst werden kann.
     *
     * @return true
     */
    @Override
    public boolean isCopyAble() {
        return true;
    }

    /**
     * Siebensegmentanzeige kann zur Anzeige der Input_Values dienen.
     *
     * @param in
     * @param out
     * @return
     */
    @Override
    public Value getObserverValueDetail(int in, int out) {
        // Returns an input only when exactly one of in or out is negative and in is in range. With
        // both negative, in fails the range check and null is returned.
        if (in < 0 || out < 0) {
            if (in >= 0 && in < input_value.size()) {
                return (input_value.get(in));
            }
        }
        return (null);
    }

    /**
     * Type, unter den das Control gespeichert bzw. geladen wird.
     *
     * @return Control Identifikation.
     */
    @Override
    public String getType() {
        return "talnora.sieben_segment_anzeige";
    }

    /**
     * Mache nichts
     * @param input_number
     */
    @Override
    public void resetValue(int input_number) {
    }

    /**
     * Mache nichts
     */
    @Override
    public void closePlotter() {
    }

    /**
     * Mache nichts
     * @param evt
     */
    @Override
    public void pressedMouseDetailObject(MouseEvent evt) {
    }

    /**
     * Mache nichts
     * @param evt
     */
    @Override
    public void releasedMouseDetailObject(MouseEvent evt) {
    }

    /**
     * Mache nichts
     * @param evt
     */
    @Override
    public void keyTypedDetailObject(KeyEvent evt) {
    }

    /**
     * Mache nichts
     * @param evt
     */
    @Override
    public void keyReleasedDetailObject(KeyEvent evt) {
    }

    /**
     * Optionsdialog öffnen.
     *
     * @param event
     */
    @Override
    public void configurateElement(ActionEvent event) {
        // Centres the dialog on the grandparent container. This requires the element to be placed
        // inside two parents that are showing on screen.
        this.config_dialog.setLocation(
                getParent().getParent().getLocationOnScreen().x + getParent().getParent().getWidth() / 2 - this.config_dialog.getWidth() / 2,
                getParent().getParent().getLocationOnScreen().y + getParent().getParent().getHeight() / 2 - this.config_dialog.getHeight() / 2);

        // Grunddaten wie, Name des Elementes.
        this.config_dialog.set_device(getName());

        // The hash is taken before the modal dialog opens, so comparing it with the hash taken
        // afterwards detects whether a setting changed.
        int hash_code = this.config_dialog.hash();

        // Dialog aufrufen.
        this.config_dialog.setVisible(true);

        //Fenster wurde mit OK geschlossen.
        if (this.config_dialog.get_dialog_closed_by_okay()) {
            setName(this.config_dialog.get_device());
            // Marks the data as outdated whenever OK is pressed, even if nothing changed.
            setDataObsolete();

            getParent().updateUI();
            // Hat sich eine Einstellung geändert, so notiere dies.
            if (hash_code != this.config_dialog.hash()) {
                // Only a real change in the settings marks the configuration as modified.
                setConfChange();
            }
        }

    }

    /**
     * Ein Segment leuchtet, wenn sein Eingang genau 5 V hat.
     */
    @Override
    public void calcControl() {
        // Every flag is cleared first, so a segment goes dark as soon as its input differs from 5.
        for (int i = 0; i < this.segment_on.length; i++) {
            this.segment_on[i] = false;
            // Exact equality on the value; anything other than exactly 5, such as 4.99, counts as
            // off.
            if (input_value.get(i).getValue() == 5) {
                this.segment_on[i] = true;
            }
        }
    }

    /**
     * XML Setup Element, neu zusammen setzen.
     * @param eElement
     */
    @Override
    public void setAllParameterAsXml(Element eElement) {
        // Only the id, name and position are restored. Inputs start again from the defaults set in
        // initControl().
        setId(eElement.getAttribute("id"));
        setName(xml_tool.XMLElementToString(eElement, "name"));
        // extract the position.
        setPosition(Integer.valueOf(eElement.getElementsByTagName("pos_x").item(0).getChildNodes().item(0).getNodeValue()),
                Integer.valueOf(eElement.getElementsByTagName("pos_y").item(0).getChildNodes().item(0).getNodeValue()));
    }

    /**
     * XML Setup Element, Zusammen fügen der Daten in String.
     * @param xml_doc
     * @param xml_data
     */
    @Override
    public void getAllParameterAsXml(Document xml_doc, Element xml_data) {
        // Writes only the type, id, name and position, the same fields setAllParameterAsXml()
        // reads back.
        Element control_ = xml_doc.createElement("control");
        xml_data.appendChild(control_);

        Attr attr_type = xml_doc.createAttribute("type");
        attr_type.setValue(getType());
        control_.setAttributeNode(attr_type);

        Attr attr_id = xml_doc.createAttribute("id");
        attr_id.setValue(getId());
        control_.setAttributeNode(attr_id);

        Element name = xml_doc.createElement("name");
        name.appendChild(xml_doc.createTextNode(getName()));
        control_.appendChild(name);

        Element pos_x_ = xml_doc.createElement("pos_x");
        pos_x_.appendChild(xml_doc.createTextNode(String.valueOf(getPosX())));
        control_.appendChild(pos_x_);

        Element pos_y_ = xml_doc.createElement("pos_y");
        pos_y_.appendChild(xml_doc.createTextNode(String.valueOf(getPosY())));
        control_.appendChild(pos_y_);
    }

    /**
     * Siebensegment ist eine Senke, deshalb:
     * @param output_number, egal welche Zahl.
     * @return null, da es hier keine Quelle gibt.
     */
    @Override
    public Value getValue(int output_number) {
        return (null);
    }

    /**
     * input_number <= Nummer des Einganges.
     * value <= Value, Knoten.
     *
     * Ablage des Values im Input_Value Array, hier gibt es 7 Inputs.
     */
    @Override
    public void setValue(int input_number, Value value) {
        // Input numbers outside 0 to 6 are ignored. Only the number is copied; the unit, limits
        // and name stay as set in initControl().
        if (input_number >= 0 && input_number < this.input_value.size()) {
            this.input_value.get(input_number).setValue(value.getValue());
        }
    }

    /**
     * Mache nichts bei Maus Events.
     * @param evt
     */
    @Override
    public void clickMouseDetailObject(MouseEvent evt) {
        // In der Regel muss man hier nichts machen.
    }

    @Override
    public void draggMouseDetailObject(MouseEvent evt) {
        // In der Regel muss man hier nichts machen.
    }

    @Override
    public void mouseWheelMovedDetailObject(MouseWheelEvent evt) {
        // In der Regel muss man hier nichts machen.
    }

    @Override
    public void exitedMouseDetailObject(MouseEvent evt) {
        // In der Regel muss man hier nichts machen.
    }

    private void setColorSegment(Graphics2D internG, int segment) {
        Color colorOff = new Color(180, 180, 180);
        Color colorOn = new Color(200, 20, 20);

        // The segment index must be 0 to 6, or the array access throws.
        if (this.segment_on[segment]) {
            internG.setColor(colorOn);
        } else {
            internG.setColor(colorOff);
        }
    }

    /**
     * Zeichnet die sieben Segmente a bis g, eingeschaltete rot,
     * ausgeschaltete grau.
     *
     * @param internG
     */
    @Override
    public void drawDetailObject(Graphics2D internG) {
        // This image and its antialiasing hint are not used for the drawing below, which all goes
        // to internG.
        BufferedImage desktop = new BufferedImage(getWidth(), getHeight(), BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = (Graphics2D) desktop.getGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        boolean switch_value = false;
        // Round caps give each 7 px segment rounded ends. The line ends are kept about 6 units
        // short of the segments' meeting points so that the caps do not merge.
        BasicStroke stroke = new BasicStroke(7, BasicStroke.CAP_ROUND, BasicStroke.JOIN_MITER);
        internG.setStroke(stroke);

        // The order runs a to g in the usual layout: a top, b upper right, c lower right, d
        // bottom, e lower left, f upper left, g middle. Each coordinate is mapped through
        // getFrameX/getFrameY.
        setColorSegment(internG, 0);
        internG.drawLine(getFrameX(26), getFrameY(15), getFrameX(39), getFrameY(15));
        setColorSegment(internG, 1);
        internG.drawLine(getFrameX(45), getFrameY(21), getFrameX(45), getFrameY(44));
        setColorSegment(internG, 2);
        internG.drawLine(getFrameX(45), getFrameY(56), getFrameX(45), getFrameY(79));
        setColorSegment(internG, 3);
        internG.drawLine(getFrameX(26), getFrameY(85), getFrameX(39), getFrameY(85));
        setColorSegment(internG, 4);
        internG.drawLine(getFrameX(20), getFrameY(56), getFrameX(20), getFrameY(79));
        setColorSegment(internG, 5);
        internG.drawLine(getFrameX(20), getFrameY(21), getFrameX(20), getFrameY(44));
        setColorSegment(internG, 6);
        internG.drawLine(getFrameX(26), getFrameY(50), getFrameX(39), getFrameY(50));
    }

    /**
     * Mache nichts bei Keyboard Events.
     * @param evt
     */
    @Override
    public void keyPressedDetailObject(KeyEvent evt) {
        // In der Regel muss man hier nichts machen.
    }
}
