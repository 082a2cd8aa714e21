package latch;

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

/**
 *  FBS LATCH besteht aus 10 digitalen Eingängen (!OE, LE, I0 bis I7) und 8 digitalen Ausgängen (O0 bis O7).
 */

public class latch_2 extends Control {

    /*  Liste mit Werte am Eingang des FBS (je einer für jeden Eingang */
    List<Value> input_value = new ArrayList<>();

    /*  Liste mit Werte am Ausgang des FBS (je einer für jeden Ausgang */
    List<Value> output_value = new ArrayList<>();

    // Klasse für das Konfigurationsfenster
    private final latch_config config_dialog;

    // Defaultbreite des Signalanschlusses
    private final int pin_breite = 10;

    @Override
    public int getCategory() {
        return 0;
    }

    @Override
    public String getType() {
        return "latch";
    }

    @Override
    public boolean isCopyAble() {
        return true;
    }

    /**
     * Den übergebenen Wert am übergebenen Eingang entsprechend des Devices auf 0V setzen.
     *
     * @param input_number Nummer des Eingangs
     */
    @Override
    public void resetValue(int input_number)
    {
        // Out-of-range numbers are ignored. Resetting restores the full digital 0..5 V setup, not
        // just the value, in case a connected element changed unit or range.
        if(input_number>=0 && input_number<input_value.size())
        {
            Value input=input_value.get(input_number);
            input.setDigital();
            input.setUnit("V");
            input.setMin(0.0);
            input.setMax(5.0);
            input.setValue(0.0);
        }
    }

    //Konstruktor
    public latch_2(OCConfig ocConfig) {
        super(ocConfig);
        // Klasse für das Konfigurationsfenster erzeugen und übergeben
        config_dialog = new latch_config(null, true, ocConfig);
        // Must run after super() so that langBundle and the naming helpers of Control are ready,
        // and after the dialog exists.
        initControl();
    }

    /**
     * InitControl initialisiert alle nötigen Listen der Ein- und Ausgänge.
     */
    private void initControl() {

        Value value;

        // Standardgerätename für alle Einzelobjekte des Devices
        setName(langBundle.getString("FBS_LATCH_Titel"));
        // Anzahl der Inputs und Outputs festlegen
        setNumberOfInputs(10);
        // The counts must match the number of Values added below. Inputs 0 and 1 are !OE and LE;
        // setValue and calcControl rely on these fixed positions.
        setNumberOfOutputs(8);
        // Parameter für den Eingang
        value = new Value();
        value.setDev(getName());
        value.setUnit("V");
        // !OE starts at 0, so outputs follow the inputs right after creation.
        value.setName("!OE");
        value.setMin(0.0);
        value.setMax(5);
        value.setValue(0);                // Startwert
        value.setDigital();               // der Eingang ist Digital
        input_value.add(value);
        setNameOfInputs(0, value.getName());

        value = new Value();
        value.setDev(getName());
        value.setUnit("V");
        // LE starts at 0, so I0..I7 ignore incoming values until LE is driven to 5.
        value.setName("LE");
        value.setMin(0.0);
        value.setMax(5);
        value.setValue(0);                // Startwert
        value.setDigital();               // der Eingang ist Digital
        input_value.add(value);
        setNameOfInputs(1, value.getName());

        value = new Value();
        value.setDev(getName());
        value.setUnit("V");
        value.setName("I0");
        value.setMin(0.0);
        value.setMax(5);
        value.setValue(0);                // Startwert
        value.setDigital();               // der Eingang ist Digital
        input_value.add(value);
        setNameOfInputs(2, value.getName());

        value = new Value();
        value.setDev(getName());
        value.setUnit("V");
        value.setName("I1");
        value.setMin(0.0);
        value.setMax(5);
        value.setValue(0);                // Startwert
        value.setDigital();               // der Eingang ist Digital
        input_value.add(value);
        setNameOfInputs(3, value.getName());

        value = new Value();
        value.setDev(getName());
        value.setUnit("V");
        value.setName("I2");
        value.setMin(0.0);
        value.setMax(5);
        value.setValue(0);                // Startwert
        value.setDigital();               // der Eingang ist Digital
        input_value.add(value);
        setNameOfInputs(4, value.getName());
        value = new Value();

        value.setDev(getName());
        value.setUnit("V");
        value.setName("I3");
        value.setMin(0.0);
        value.setMax(5);
        value.setValue(0);                // Startwert
        value.setDigital();               // der Eingang ist Digital
        input_value.add(value);
        setNameOfInputs(5, value.getName());

        value = new Value();
        value.setDev(getName());
        value.setUnit("V");
        value.setName("I4");
        value.setMin(0.0);
        value.setMax(5);
        value.setValue(0);                // Startwert
        value.setDigital();               // der Eingang ist Digital
        input_value.add(value);
        setNameOfInputs(6, value.getName());

        value = new Value();
        value.setDev(getName());
        value.setUnit("V");
        value.setName("I5");
        value.setMin(0.0);
        value.setMax(5);
        value.setValue(0);                // Startwert
        value.setDigital();               // der Eingang ist Digital
        input_value.add(value);
        setNameOfInputs(7, value.getName());

        value = new Value();
        value.setDev(getName());
        value.setUnit("V");
        value.setName("I6");
        value.setMin(0.0);
        value.setMax(5);
        value.setValue(0);                // Startwert
        value.setDigital();               // der Eingang ist Digital
        input_value.add(value);
        setNameOfInputs(8, value.getName());

        value = new Value();
        value.setDev(getName());
        value.setUnit("V");
        value.setName("I7");
        value.setMin(0.0);
        value.setMax(5);
        value.setValue(0);                // Startwert
        value.setDigital();               // der Eingang ist Digital
        input_value.add(value);
        setNameOfInputs(9, value.getName());
        // Parameter für den Ausgang
        value = new Value();
        value.setDev(getName());
        value.setUnit("V");
        value.setName("O0");
        value.setMin(0.0);
        value.setMax(5);
        value.setValue(0);                // Startwert
        value.setDigital();               // der Ausgang ist Digital
        setNameOfOutputs(0, value.getName());
        output_value.add(value);

        value = new Value();
        value.setDev(getName());
        value.setUnit("V");
        value.setName("O1");
        value.setMin(0.0);
        value.setMax(5);
        value.setValue(0);                // Startwert
        value.setDigital();               // der Ausgang ist Digital
        setNameOfOutputs(1, value.getName());
        output_value.add(value);

        value = new Value();
        value.setDev(getName());
        value.setUnit("V");
        value.setName("O2");
        value.setMin(0.0);
        value.setMax(5);
        value.setValue(0);                // Startwert
        value.setDigital();               // der Ausgang ist Digital
        setNameOfOutputs(2, value.getName());
        output_value.add(value);

        value = new Value();
        value.setDev(getName());
        value.setUnit("V");
        value.setName("O3");
        value.setMin(0.0);
        value.setMax(5);
        value.setValue(0);                // Startwert
        value.setDigital();               // der Ausgang ist Digital
        setNameOfOutputs(3, value.getName());
        output_value.add(value);

        value = new Value();
        value.setDev(getName());
        value.setUnit("V");
        value.setName("O4");
        value.setMin(0.0);
        value.setMax(5);
        value.setValue(0);                // Startwert
        value.setDigital();               // der Ausgang ist Digital
        setNameOfOutputs(4, value.getName());
        output_value.add(value);

        value = new Value();
        value.setDev(getName());
        value.setUnit("V");
        value.setName("O5");
        value.setMin(0.0);
        value.setMax(5);
        value.setValue(0);                // Startwert
        value.setDigital();               // der Ausgang ist Digital
        setNameOfOutputs(5, value.getName());
        output_value.add(value);

        value = new Value();
        value.setDev(getName());
        value.setUnit("V");
        value.setName("O6");
        value.setMin(0.0);
        value.setMax(5);
        value.setValue(0);                // Startwert
        value.setDigital();               // der Ausgang ist Digital
        setNameOfOutputs(6, value.getName());
        output_value.add(value);

        value = new Value();
        value.setDev(getName());
        value.setUnit("V");
        value.setName("O7");
        value.setMin(0.0);
        value.setMax(5);
        value.setValue(0);                // Startwert
        value.setDigital();               // der Ausgang ist Digital
        setNameOfOutputs(7, value.getName());
        output_value.add(value);


        // Height depends on the pin counts, so it is set only after both counts are fixed.
        setHeight(calc_height(getNumberOfInput(), getNumberOfOutput()));    //Höhe des Objektes
    }

    /**
     * Liest den Wert für einen Eingang oder Ausgang
     *
     * @param in  Nummer des Eingang oder -1
     * @param out Nummer des Ausgang oder -1
     * @return Wert für einen Eingang oder Ausgang
     */
    @Override
    public Value getObserverValueDetail(int in, int out) {
        // Only one of the two indexes may be non-negative. If both are set or both are -1, null is
        // returned. When out is valid it wins over in.
        if (in < 0 || out < 0) {
            if (out >= 0 && out < output_value.size()) {
                return output_value.get(out);
            }
            if (in >= 0 && in < input_value.size()) {
                return input_value.get(in);
            }
        }
        return null;
    }

    /**
     * Only id, name and position are restored. Pin values are not persisted and start again at 0
     * V. pos_x and pos_y must be present and integer, or parsing throws.
     */
    @Override
    public void setAllParameterAsXml(Element eElement) {
        // ID
        setId(eElement.getAttribute("id"));

        // Name
        setName(xml_tool.XMLElementToString(eElement, "name"));

        // Position
        setPosition(Integer.valueOf(eElement.getElementsByTagName("pos_x").item(0).getChildNodes().item(0).getNodeValue()), Integer.valueOf(eElement.getElementsByTagName("pos_y").item(0).getChildNodes().item(0).getNodeValue()));
    }

    /**
     * Element wird in einem XMLDocument gespeichert
     *
     * @param xml_doc
     * @param xml_data
     */
    @Override
    public void getAllParameterAsXml(Document xml_doc, Element xml_data) {
        Attr attr_id;
        Attr attr_type;
        Element element_control;
        Element element_name;
        Element element_pos_x;
        Element element_pos_y;

        // Control
        element_control = xml_doc.createElement("control");
        // The element layout here must stay in step with setAllParameterAsXml, which reads name,
        // pos_x and pos_y back by these tag names.
        xml_data.appendChild(element_control);

        // Type
        attr_type = xml_doc.createAttribute("type");
        attr_type.setValue(getType());
        element_control.setAttributeNode(attr_type);

        // ID
        attr_id = xml_doc.createAttribute("id");
        attr_id.setValue(getId());
        element_control.setAttributeNode(attr_id);

        // Name
        element_name = xml_doc.createElement("name");
        element_name.appendChild(xml_doc.createTextNode(getName()));
        element_control.appendChild(element_name);

        // Position
        element_pos_x = xml_doc.createElement("pos_x");
        element_pos_x.appendChild(xml_doc.createTextNode(String.valueOf(getPosX())));
        element_control.appendChild(element_pos_x);

        element_pos_y = xml_doc.createElement("pos_y");
        element_pos_y.appendChild(xml_doc.createTextNode(String.valueOf(getPosY())));
        element_control.appendChild(element_pos_y);
    }

    /**
     * Liest den Wert für einen Ausgang
     *
     * @param output_number Nummer des Ausgangs
     * @return Wert des Ausgangs
     */

    @Override
    public Value getValue(int output_number) {
        //Berechnen der Ausgangssignale
        calcControl();
        // Any value other than exactly 0 on !OE counts as disabled. calcControl has already
        // written the outputs just above, so this branch only hands back the stored Value object.
        if (input_value.get(0).getValue() == 0) { // !OE
            if (output_number >= 0 && output_number < output_value.size()) {
                return output_value.get(output_number);
            } else {
                return null;
            }

        } else {
            // With !OE not at 0, the requested output is forced to 0 V again before it is
            // returned. The same Value instance is returned in both branches, so callers see the
            // live object.
            output_value.get(output_number).setValue(0.0f);// wenn !OE gesetzt dann wird alles auf 0 gesetzt

        }
        return output_value.get(output_number);
    }

    /**
     * Setzt den Wert für den Eingang
     *
     * @param input_number Nummer des Eingangs
     * @param value        von einen Oberelemnt
     */
    @Override
    public void setValue(int input_number, Value value) {
        // Indexes outside 0..9 are ignored silently, so a stray connection cannot grow or corrupt
        // the input list.
        if (input_number >= 0 && input_number < input_value.size()) {
            //Zwei ausnahmen wenn Input = 0 oder 1 dann immer un diese Wert setzen

            if (input_number == 0 || input_number == 1) {// 0, 1 ist !OE und LE
                //setze den Wert
                input_value.get(input_number).setValue(value.getValue());

            } else {
                // Wenn LE High (=5) ist, dann kann ein neuer Wert gesetzt werden
                if (input_value.get(1).getValue() == 5) {
                    // I0..I7 are only stored while LE is exactly 5. Any other LE value keeps the
                    // previously latched bit, which is what makes this a latch. Example: LE=5, I3
                    // set to 5, then LE=0 and I3 set to 0; I3 stays 5.
                    input_value.get(input_number).setValue(value.getValue());
                }

            }
        }
    }

    /**
     * Berechnet die Ausgänge aus den gespeicherten Eingängen und !OE
     */
    @Override
    public void calcControl() {
        //Berechnung des Ausgangswertes
        boolean result = true;

        boolean total_unconnected = true;

        // Input indexes 2..9 map one-to-one to outputs 0..7, so output = index - 2. Example: index
        // 4 is I2 and drives O2. Changing the order of inputs in initControl breaks this mapping.
        for (int index = 2; index < 10; index++) { // Start mit 2, da erst der //!OE dann der //LE folgt
            //ausgänge sind wie Eingänge von 0 bis 7


            if (input_value.get(0).getValue() == 0) { // !OE
                // The latched input value is copied unchanged to the output, so the 0..5 V range
                // set in initControl carries through.
                output_value.get(index - 2).setValue(input_value.get(index).getValue());// Eingang I(index-2) wird auf Ausgang O(index-2) durchgeschaltet
            } else {
                output_value.get(index - 2).setValue(0);
            }
        }
    }

    /**
     * Konfigurationsdialog für das Bauteil wird geöffnet
     *
     * @param evt
     */
    @Override
    public void configurateElement(ActionEvent evt) {
        // Anzeigeposition des Bauteils auf dem Parentelement ermitteln
        config_dialog.setLocation(getParent().getParent().getLocationOnScreen().x + getParent().getParent().getWidth() / 2 - config_dialog.getWidth() / 2,
                getParent().getParent().getLocationOnScreen().y + getParent().getParent().getHeight() / 2 - config_dialog.getHeight() / 2);
        // Preloads the current name so that the hash taken next reflects the unchanged state.
        config_dialog.set_device(getName());
        // Wert sichern um zu ermitteln, ob sich etwas geändert hat
        int hash_code = config_dialog.hash();
        // Bauteilkonfigurationsfenster wird angezeigt
        config_dialog.setVisible(true);
        // The modal dialog blocks in setVisible until OK or Cancel hides it. Only OK applies the
        // name.
        if (config_dialog.get_dialog_closed_by_okay()) {
            setName(config_dialog.get_device());
            // Parentelement wird in den Ladezustand versetzt (Alle UI werden gelöscht um Darstellungsfehler zu vermeiden)
            ((Panel) getParent()).setLoadMode();
            getParent().updateUI();
            // Wert von vor und nach der Konfiguration vergleichen
            if (hash_code != config_dialog.hash()) {
                // Wert hat sich geändert. Konfig wird als geändert angemerkt
                setConfChange();
            }
        }
    }

    /**
     * UI wird gezeichnet
     *
     * @param g : Graphics2D Elemente
     */
    @Override
    public void drawDetailObject(Graphics2D g) {
        // This changes the JVM-wide default locale, not only this drawing.
        Locale.setDefault(Locale.GERMANY);

        //Variablen Deklarieren
        int x_top;
        int y_top;
        int x_bottom;
        int y_bottom;
        int breite;
        int hoehe;

        x_top = getPosX() + getBorderWidth();
        y_top = getPosY() + getFontTitleHeight() + getBorderWidth();
        x_bottom = getPosX() + getWidth() - getBorderWidth();
        y_bottom = getPosY() + getHeight() - getBorderWidth();
        breite = x_bottom - x_top;
        hoehe = y_bottom - y_top;
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        //Font und Breite der Einträge festlegen
        Font font = new Font(null, Font.BOLD, 8);
        g.setFont(font);
        BasicStroke stroke_line;
        stroke_line = new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER);
        g.setStroke(stroke_line);

        // Schriftart für das Symbol des Bauteiles
        Font font_symbol = new Font(null, Font.BOLD, 9);
        g.setFont(font_symbol);
        g.getFontMetrics();

    }

    private boolean is_mouse_over_input(int input, int mouse_x, int mouse_y) {
        int x_top = 0;

        x_top = getPosX() + getBorderWidth();

        if (mouse_x < x_top) {
            return false;
        }
        if (mouse_x > x_top + pin_breite) {
            return false;
        }

        // A pin hit spans 4 pixels above and below the pin centre, and pin_breite pixels from the
        // left border. Example: pin at y=100 accepts 96..104.
        if (mouse_y < getConnectPinY(input, -1) - 4) {
            return false;
        }

        if (mouse_y > getConnectPinY(input, -1) + 4) {
            return false;
        }

        return true;

    }

    @Override
    public void closePlotter() {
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
}
