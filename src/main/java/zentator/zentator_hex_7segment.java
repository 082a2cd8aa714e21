package zentator;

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
 * Hex to 7-segment decoder block with five digital inputs (!OE, A, B, C, D) and seven digital
 * outputs (segments a to g). Levels are 0 V or 5 V only.
 */
public class zentator_hex_7segment extends Control {

    // interne Variablen
    List<Value> input_value = new ArrayList<>();
    /**
     * Index order is fixed: 0..6 = segments a..g. calcControl writes these positions directly.
     */
    List<Value> output_value = new ArrayList<>();

    // Konfigurationsfenster
    private final zentator_hex_7segment_config config_dialog;

    // painting-Variablen
    private final int pin_breite = 10;

    @Override
    public int getCategory() {
        return 0;
    }

    @Override
    public String getType() {
        return ("zentator.zentator_hex_7segment");
    }

    @Override
    public boolean isCopyAble() {
        return true;
    }

    /**
     * Out-of-range input numbers are ignored, so a disconnected or unknown pin cannot throw.
     */
    @Override
    public void resetValue(int input_number) {

        // initialisiere den Eingangswert mit 0V
        if ((input_number >= 0) && (input_number < input_value.size())) {
            input_value.get(input_number).setValue(0);
        }
    }

    // ----------------------------------------------------------------------------------------------------

    /**
     * Creates new form zentator_hex_7segment
     * @param ocConfig
     */
    public zentator_hex_7segment(OCConfig ocConfig) {
        super(ocConfig);
        // Created once per block and reused on every configurateElement call. It has no parent
        // frame, so it is centred manually there.
        config_dialog = new zentator_hex_7segment_config(null, true, ocConfig);
        initControl();
    }

    // ----------------------------------------------------------------------------------------------------

    private void initControl() {

        // Name des Gatters
        setName(langBundle.getString("FBS_Zentator_HEX_Titel"));

        // These counts must match the seven Value objects added below. The setNameOf* calls and
        // calcControl index by the same positions.
        setNumberOfInputs(5);
        setNumberOfOutputs(7);

        Value value = new Value();

        /*
         Eingangswert 0 (!OE)
         */
        value.setDev(getName());
        value.setUnit("V");	// Spannung in Volt
        value.setName("!OE");
        value.setMin(0);
        value.setMax(5.0);
        value.setValue(0);
        value.setDigital();	// es sind nur die Werte 0V und 5V möglich
        setNameOfInputs(0, value.getName());
        input_value.add(value);

        /*
         Eingangswert 1 (A)
         */
        value = new Value();
        value.setDev(getName());
        value.setUnit("V");	// Spannung in Volt
        value.setName("A");
        value.setMin(0);
        value.setMax(5.0);
        value.setValue(0);
        value.setDigital();	// es sind nur die Werte 0V und 5V möglich
        setNameOfInputs(1, value.getName());
        input_value.add(value);

        /*
         Eingangswert 2 (B)
         */
        value = new Value();
        value.setDev(getName());
        value.setUnit("V");	// Spannung in Volt
        value.setName("B");
        value.setMin(0);
        value.setMax(5.0);
        value.setValue(0);
        value.setDigital();	// es sind nur die Werte 0V und 5V möglich
        setNameOfInputs(2, value.getName());
        input_value.add(value);

        /*
         Eingangswert 3 (C)
         */
        value = new Value();
        value.setDev(getName());
        value.setUnit("V");	// Spannung in Volt
        value.setName("C");
        value.setMin(0);
        value.setMax(5.0);
        value.setValue(0);
        value.setDigital();	// es sind nur die Werte 0V und 5V möglich
        setNameOfInputs(3, value.getName());
        input_value.add(value);

        /*
         Eingangswert 4 (D)
         */
        value = new Value();
        value.setDev(getName());
        value.setUnit("V");	// Spannung in Volt
        value.setName("D");
        value.setMin(0);
        value.setMax(5.0);
        value.setValue(0);
        value.setDigital();	// es sind nur die Werte 0V und 5V möglich
        setNameOfInputs(4, value.getName());
        input_value.add(value);

        // ---------------------------
        /*
         Ausgangwert 0 (a)
         */
        value = new Value();
        value.setDev(getName());
        value.setUnit("V");	// Spannung in Volt
        value.setName("a");
        value.setMin(0);
        value.setMax(5.0);
        value.setValue(0);
        value.setDigital();	// es sind nur die Werte 0V und 5V möglich
        setNameOfOutputs(0, value.getName());
        output_value.add(value);

        /*
         Ausgangwert 1 (b)
         */
        value = new Value();
        value.setDev(getName());
        value.setUnit("V");	// Spannung in Volt
        value.setName("b");
        value.setMin(0);
        value.setMax(5.0);
        value.setValue(0);
        value.setDigital();	// es sind nur die Werte 0V und 5V möglich
        setNameOfOutputs(1, value.getName());
        output_value.add(value);

        /*
         Ausgangwert 2 (c)
         */
        value = new Value();
        value.setDev(getName());
        value.setUnit("V");	// Spannung in Volt
        value.setName("c");
        value.setMin(0);
        value.setMax(5.0);
        value.setValue(0);
        value.setDigital();	// es sind nur die Werte 0V und 5V möglich
        setNameOfOutputs(2, value.getName());
        output_value.add(value);

        /*
         Ausgangwert 3 (d)
         */
        value = new Value();
        value.setDev(getName());
        value.setUnit("V");	// Spannung in Volt
        value.setName("d");
        value.setMin(0);
        value.setMax(5.0);
        value.setValue(0);
        value.setDigital();	// es sind nur die Werte 0V und 5V möglich
        setNameOfOutputs(3, value.getName());
        output_value.add(value);

        /*
         Ausgangwert 4 (e)
         */
        value = new Value();
        value.setDev(getName());
        value.setUnit("V");	// Spannung in Volt
        value.setName("e");
        value.setMin(0);
        value.setMax(5.0);
        value.setValue(0);
        value.setDigital();	// es sind nur die Werte 0V und 5V möglich
        setNameOfOutputs(4, value.getName());
        output_value.add(value);

        /*
         Ausgangwert 5 (f)
         */
        value = new Value();
        value.setDev(getName());
        value.setUnit("V");	// Spannung in Volt
        value.setName("f");
        value.setMin(0);
        value.setMax(5.0);
        value.setValue(0);
        value.setDigital();	// es sind nur die Werte 0V und 5V möglich
        setNameOfOutputs(5, value.getName());
        output_value.add(value);

        /*
         Ausgangwert 6 (g)
         */
        value = new Value();
        value.setDev(getName());
        value.setUnit("V");	// Spannung in Volt
        value.setName("g");
        value.setMin(0);
        value.setMax(5.0);
        value.setValue(0);
        value.setDigital();	// es sind nur die Werte 0V und 5V möglich
        setNameOfOutputs(6, value.getName());
        output_value.add(value);

        // Standard Groesse eines Gatters berechnen
        setHeight(calc_height(getNumberOfInput(), getNumberOfOutput()));

    }

    // ----------------------------------------------------------------------------------------------------
    @Override
    public Value getObserverValueDetail(int in, int out) {
        if (in >= 0 && out >= 0) {
            return null;
        }

        if ((out >= 0) && (out < output_value.size())) {
            return output_value.get(out);
        }

        if ((in >= 0) && (in < input_value.size())) {
            return input_value.get(in);
        }
        return null;
    }

    // ----------------------------------------------------------------------------------------------------
    /**
     * Einlesen der Parameter des Elementes aus XML
     * @param eElement
     */
    @Override
    public void setAllParameterAsXml(Element eElement) {

        // read data from Element
        setId(eElement.getAttribute("id"));
        setName(xml_tool.XMLElementToString(eElement, "name"));
        setPosition(Integer.valueOf(eElement.getElementsByTagName("pos_x").item(0).getChildNodes().item(0).getNodeValue()),
                Integer.valueOf(eElement.getElementsByTagName("pos_y").item(0).getChildNodes().item(0).getNodeValue()));
    }

    // ----------------------------------------------------------------------------------------------------
    /**
     * Ausgeben der Parameter des Elementes als XML
     * @param xml_doc
     * @param xml_data
     */
    @Override
    public void getAllParameterAsXml(Document xml_doc, Element xml_data) {

        Element control = xml_doc.createElement("control");
        xml_data.appendChild(control);

        Attr attr_type = xml_doc.createAttribute("type");
        attr_type.setValue(getType());
        control.setAttributeNode(attr_type);

        Attr attr_id = xml_doc.createAttribute("id");
        attr_id.setValue(getId());
        control.setAttributeNode(attr_id);

        Element name = xml_doc.createElement("name");
        name.appendChild(xml_doc.createTextNode(getName()));
        control.appendChild(name);

        Element pos_x = xml_doc.createElement("pos_x");
        pos_x.appendChild(xml_doc.createTextNode(String.valueOf(getPosX())));
        control.appendChild(pos_x);

        Element pos_y = xml_doc.createElement("pos_y");
        pos_y.appendChild(xml_doc.createTextNode(String.valueOf(getPosY())));
        control.appendChild(pos_y);
    }

    // ----------------------------------------------------------------------------------------------------
    /**
     * Ausgangswert dieses Elementes
     * @param output_number
     * @return 
     */
    @Override
    public Value getValue(int output_number) {

        // Element neu berechnen
        calcControl();

        if ((output_number >= 0) && (output_number < output_value.size())) {
            return output_value.get(output_number);
        }
        return null;
    }

    // ----------------------------------------------------------------------------------------------------
    /**
     * Setzen des Eingangswertes dieses Elementes
     * @param input_number
     * @param value
     */
    @Override
    public void setValue(int input_number, Value value) {
        if ((input_number >= 0) && (input_number < input_value.size())) {
            // Only the number is copied into this block's own Value. Its range, unit and name stay
            // unchanged.
            input_value.get(input_number).setValue(value.getValue());
        }
    }

    // ----------------------------------------------------------------------------------------------------
    /**
     * Ausführen der Berechnung des Elementes
     */
    @Override
    public void calcControl() {

        boolean i0 = false;
        boolean i1 = false;
        boolean i2 = false;
        boolean i3 = false;
        boolean oe = false;
        boolean o0, o1, o2, o3, o4, o5, o6;

        o0 = o1 = o2 = o3 = o4 = o5 = o6 = false;

        // i0 is input A, the least significant bit. Example: A=5V, B=0, C=5V, D=0 gives 0101 = 5.
        if (input_value.get(1).getValue() == 5.0) {
            i0 = true;
        }
        if (input_value.get(2).getValue() == 5.0) {
            i1 = true;
        }
        if (input_value.get(3).getValue() == 5.0) {
            i2 = true;
        }
        if (input_value.get(4).getValue() == 5.0) {
            i3 = true;
        }
        // !OE is active low. At 5 V every segment output is forced to 0 V, whatever the data
        // inputs are.
        if (input_value.get(0).getValue() == 5.0) {
            oe = true;
        }

        // Segment a is on for the digits 0, 2, 3, 5, 6, 7, 8, 9, A, C, E, F.
        o0 = (((!i3 & !i2 & !i1 & !i0)
                | (!i3 & !i2 & i1 & !i0)
                | (!i3 & !i2 & i1 & i0)
                | (!i3 & i2 & !i1 & i0)
                | (!i3 & i2 & i1 & !i0)
                | (!i3 & i2 & i1 & i0)
                | (i3 & !i2 & !i1 & !i0)
                | (i3 & !i2 & !i1 & i0)
                | (i3 & !i2 & i1 & !i0)
                | (i3 & i2 & !i1 & !i0)
                | (i3 & i2 & i1 & !i0)
                | (i3 & i2 & i1 & i0))
                & !oe);

        // Segment b is on for the digits 0, 1, 2, 3, 4, 7, 8, 9, A, D.
        o1 = (((!i3 & !i2 & !i1 & !i0)
                | (!i3 & !i2 & !i1 & i0)
                | (!i3 & !i2 & i1 & !i0)
                | (!i3 & !i2 & i1 & i0)
                | (!i3 & i2 & !i1 & !i0)
                | (!i3 & i2 & i1 & i0)
                | (i3 & !i2 & !i1 & !i0)
                | (i3 & !i2 & !i1 & i0)
                | (i3 & !i2 & i1 & !i0)
                | (i3 & i2 & !i1 & i0))
                & !oe);

        // Segment c is on for the digits 0, 1, 3, 4, 5, 6, 7, 8, 9, A, B, D. The term order does
        // not matter because the terms are ORed.
        o2 = (((!i3 & !i2 & !i1 & !i0)
                | (!i3 & !i2 & !i1 & i0)
                | (!i3 & !i2 & i1 & i0)
                | (!i3 & i2 & !i1 & !i0)
                | (!i3 & i2 & i1 & !i0)
                | (!i3 & i2 & i1 & i0)
                | (i3 & !i2 & !i1 & !i0)
                | (i3 & !i2 & !i1 & i0)
                | (!i3 & i2 & !i1 & i0)
                | (i3 & !i2 & i1 & !i0)
                | (i3 & !i2 & i1 & i0)
                | (i3 & i2 & !i1 & i0))
                & !oe);

        // Segment d is on for the digits 0, 2, 3, 5, 6, 8, 9, B, C, D, E.
        o3 = (((!i3 & !i2 & !i1 & !i0)
                | (!i3 & !i2 & i1 & !i0)
                | (!i3 & !i2 & i1 & i0)
                | (!i3 & i2 & !i1 & i0)
                | (!i3 & i2 & i1 & !i0)
                | (i3 & !i2 & !i1 & !i0)
                | (i3 & !i2 & !i1 & i0)
                | (i3 & !i2 & i1 & i0)
                | (i3 & i2 & !i1 & !i0)
                | (i3 & i2 & !i1 & i0)
                | (i3 & i2 & i1 & !i0))
                & !oe);

        // Segment e is on for the digits 0, 2, 6, 8, A, B, C, D, E, F.
        o4 = (((!i3 & !i2 & !i1 & !i0)
                | (!i3 & !i2 & i1 & !i0)
                | (!i3 & i2 & i1 & !i0)
                | (i3 & !i2 & !i1 & !i0)
                | (i3 & !i2 & i1 & !i0)
                | (i3 & !i2 & i1 & i0)
                | (i3 & i2 & !i1 & !i0)
                | (i3 & i2 & !i1 & i0)
                | (i3 & i2 & i1 & !i0)
                | (i3 & i2 & i1 & i0))
                & !oe);

        // Segment f is on for the digits 0, 4, 5, 6, 8, 9, A, B, C, E, F.
        o5 = (((!i3 & !i2 & !i1 & !i0)
                | (!i3 & i2 & !i1 & !i0)
                | (!i3 & i2 & !i1 & i0)
                | (!i3 & i2 & i1 & !i0)
                | (i3 & !i2 & !i1 & !i0)
                | (i3 & !i2 & !i1 & i0)
                | (i3 & !i2 & i1 & !i0)
                | (i3 & !i2 & i1 & i0)
                | (i3 & i2 & !i1 & !i0)
                | (i3 & i2 & i1 & !i0)
                | (i3 & i2 & i1 & i0))
                & !oe);

        // Segment g is on for the digits 2, 3, 4, 5, 6, 8, 9, A, B, D, E, F. Example: input 0
        // leaves g off.
        o6 = (((!i3 & !i2 & i1 & !i0)
                | (!i3 & !i2 & i1 & i0)
                | (!i3 & i2 & !i1 & !i0)
                | (!i3 & i2 & !i1 & i0)
                | (!i3 & i2 & i1 & !i0)
                | (i3 & !i2 & !i1 & !i0)
                | (i3 & !i2 & !i1 & i0)
                | (i3 & !i2 & i1 & !i0)
                | (i3 & !i2 & i1 & i0)
                | (i3 & i2 & !i1 & i0)
                | (i3 & i2 & i1 & !i0)
                | (i3 & i2 & i1 & i0))
                & !oe);

        // Outputs are always driven to exactly 0 or 5.0, so downstream blocks that compare against
        // 5.0 see a clean level.
        if (o0) {
            output_value.get(0).setValue(5.0);
        } else {
            output_value.get(0).setValue(0);
        }
        if (o1) {
            output_value.get(1).setValue(5.0);
        } else {
            output_value.get(1).setValue(0);
        }
        if (o2) {
            output_value.get(2).setValue(5.0);
        } else {
            output_value.get(2).setValue(0);
        }
        if (o3) {
            output_value.get(3).setValue(5.0);
        } else {
            output_value.get(3).setValue(0);
        }
        if (o4) {
            output_value.get(4).setValue(5.0);
        } else {
            output_value.get(4).setValue(0);
        }
        if (o5) {
            output_value.get(5).setValue(5.0);
        } else {
            output_value.get(5).setValue(0);
        }
        if (o6) {
            output_value.get(6).setValue(5.0);
        } else {
            output_value.get(6).setValue(0);
        }
    }

    // ----------------------------------------------------------------------------------------------------
    /**
     * Aufrufen des für dieses Element spezifischen Konfigurations-Dialogs
     * @param event
     */
    @Override
    public void configurateElement(ActionEvent event) {

        // Konfigurationsdialog über dem Panel zentriert ausrichten
        config_dialog.setLocation(getParent().getParent().getLocationOnScreen().x
                + (getParent().getParent().getWidth() / 2 - config_dialog.getWidth() / 2),
                getParent().getParent().getLocationOnScreen().y
                + (getParent().getParent().getHeight() / 2 - config_dialog.getHeight() / 2));

        config_dialog.set_device(this.getName());
        // The hash is taken before the dialog opens. A differing hash afterwards means the user
        // changed something.
        int hash_code = config_dialog.hash();
        config_dialog.pack();
        // The dialog is modal, so this call blocks until OK or Cancel hides it.
        config_dialog.setVisible(true);
        if (config_dialog.get_dialog_closed_by_okay()) {	// OK gewaehlt
            // The name is applied on every OK, even when it is unchanged. Only a real change is
            // reported via setConfChange.
            this.setName(config_dialog.get_device());

            ((Panel) getParent()).setLoadMode();
            getParent().updateUI();

            // Aenderung der Konfiguration innerhalb dieses Elementes registrieren
            if (hash_code != config_dialog.hash()) {
                setConfChange();
            }
        }
    }

    // ----------------------------------------------------------------------------------------------------
    /**
     * Zeichnen des Gatters
     * @param g
     */
    @Override
    public void drawDetailObject(Graphics2D g) {

        // the locale is set to "DE"
        Locale.setDefault(Locale.GERMANY);

        // Koordinaten in den Panel-Bereich umwandeln
        int x_top = getPosX() + getBorderWidth();
        int y_top = getPosY() + getFontTitleHeight() + getBorderWidth();
        int x_bottom = getPosX() + getWidth() - getBorderWidth();
        int y_bottom = getPosY() + getHeight() - getBorderWidth();
        int breite = x_bottom - x_top;
        int hoehe = y_bottom - y_top;

        // Anti-Aliasing
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        // Font festlegen
        Font font = new Font(null, Font.BOLD, 8);
        g.setFont(font);

        // Linienstaerke festlegen
        BasicStroke stroke_line = new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER);
        g.setStroke(stroke_line);

        // Symbol - Font
        Font font_symbol = new Font(null, Font.BOLD, 9);
        g.setFont(font_symbol);

        // Retrieve metrics of the font
        g.getFontMetrics();

    }

    // ----------------------------------------------------------------------------------------------------
    /**
     * Ist die Mausposition über dem Anschluss des Eingangs?
     * @param input
     * @param x
     * @param y
     * @return
     */
    // ----------------------------------------------------------------------------------------------------
    private boolean is_mouse_over_input(int input, int x, int y) {

        int x_top = getPosX() + getBorderWidth();
        if (x < x_top) {
            return false;
        }
        if (x > x_top + pin_breite) {
            return false;
        }
        if (y < (getConnectPinY(input, -1) - 4)) {
            return false;
        }
        if (y > (getConnectPinY(input, -1) + 4)) {
            return false;
        }

        return true;
    }

    // ----------------------------------------------------------------------------------------------------
    /**
     * Schliessen des Plotters triggern
     */
    @Override
    public void closePlotter() {
        // dieses Element verfügt über keinen Plotter!
    }

    // ----------------------------------------------------------------------------------------------------
    /**
     * Behandlung von Mausklicks innerhalb des Funktionsbl. nämlich die speziellen Aktionen, welche die
     * Definition des Blocks über die Grenzen des Blocks hinaus verändern.
     * @param evt
     */
    @Override
    public void clickMouseDetailObject(MouseEvent evt) {
    }

    // ----------------------------------------------------------------------------------------------------
    /**
     * Behandlung von gedrückten Maustasten innerhalb des Funktionsbl. nämlich die speziellen Aktionen,
     * welche die Definition des Blocks über die Grenzen des Blocks hinaus verändern.
     *
     * @param evt
     */
    @Override
    public void pressedMouseDetailObject(MouseEvent evt) {
    }

    // ----------------------------------------------------------------------------------------------------
    /**
     * Behandlung von losgelassenen Maustasten innerhalb des Funktionsbl. nämlich die speziellen Aktionen,
     * welche die Definition des Blocks über die Grenzen des Blocks hinaus verändern.
     *
     * @param evt
     */
    @Override
    public void releasedMouseDetailObject(MouseEvent evt) {
    }

    // ----------------------------------------------------------------------------------------------------
    /**
     * Behandlung von Mausbewegungen innerhalb des Funktionsbl. nämlich die speziellen Aktionen, welche die
     * Definition des Blocks über die Grenzen des Blocks hinaus verändern.
     *
     * @param evt
     */
    @Override
    public void draggMouseDetailObject(MouseEvent evt) {
    }

    // ----------------------------------------------------------------------------------------------------
    /**
     * Behandlung des Mausrades innerhalb des Funktionsbl. nämlich die speziellen Aktionen, welche die
     * Definition des Blocks über die Grenzen des Blocks hinaus verändern.
     *
     * @param evt
     */
    @Override
    public void mouseWheelMovedDetailObject(MouseWheelEvent evt) {
    }

    // ----------------------------------------------------------------------------------------------------
    /**
     * Behandlung des Herausgehens der Mausposition aus dem Panel für den Detailbereich
     * @param evt
     */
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
