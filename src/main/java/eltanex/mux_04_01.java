/*
 * Simulates a 4-to-1 selector as a Control with seven digital inputs, ordered !OE, A0, A1, I0 to
 * I3, and one digital output O0, all held as Value objects on a 0 to 5 volt scale. Callers feed
 * inputs through setValue and resetValue. getValue recomputes the output with calcControl before
 * returning it, while getObserverValueDetail returns the held Value as last computed. The
 * element's id, name and position are written to and read from XML. configurateElement edits the
 * name through the modal mux_04_01_config dialog and flags a configuration change only when the
 * dialog's fingerprint differs.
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

public class mux_04_01 extends Control {

    /**
     * Inputs in pin order; calcControl reads them by position, so index 0 is !OE, 1 and 2 are the
     * address bits and 3 to 6 are the data inputs.
     */
    List<Value> input_value = new ArrayList<>();
    /**
     * Single entry holding O0, overwritten by every calcControl call.
     */
    List<Value> output_value = new ArrayList<>();
    /**
     * Created once in the constructor and reused by every configurateElement call.
     */
    private final mux_04_01_config config_dialog;
    /**
     * Width in pixels of the input pin hit area used by is_mouse_over_input, measured to the right
     * of the inner left edge.
     */
    private final int pin_breite = 10;

    @Override
    public String getType () {
        // Written as the type attribute of the control element by getAllParameterAsXml.
        return "eltanex.mux_04_01";
    }

    @Override
    public int getCategory () {
        return 0;
    }

    @Override
    public boolean isCopyAble () {
        return true;
    }

    @Override
    public void resetValue (int input_number) {
        // Out-of-range numbers are ignored; a valid input is forced to 0, which on input 0 enables
        // the output.
        if (input_number >= 0 && input_number < input_value.size ()) {
            input_value.get (input_number).setValue (0);
        }
    }

    /**
     * Creates a new instance of mux_04_01
     */
    public mux_04_01 (OCConfig ocConfig) {
        super (ocConfig);
        // The dialog has no owner frame and is kept for the life of this element.
        config_dialog = new mux_04_01_config (null, true, ocConfig);
        // initControl reads langBundle and calls the pin setters inherited from Control, so it has
        // to run after super.
        initControl ();
    }

    /**
     * setzte alle initialen Werte im Control
     *
     */
    private void initControl () {
        setName (langBundle.getString("FBS_MUX_4:1_Titel"));
        // Seven inputs: the enable, two address bits and four data inputs; calcControl relies on
        // this count and order.
        setNumberOfInputs (7);
        setNumberOfOutputs (1);
        // -----------------------------
        Value value = new Value ();
        // Every pin is digital with range 0 to 5 and starts at 0, so the output starts low until
        // an input changes.
        value.setDev (this.getName ());
        value.setUnit ("V");
        value.setName ("!OE");
        value.setMin (0);
        value.setMax (5);
        value.setValue (0);
        value.setDigital ();
        // The index given to setNameOfInputs has to match the position in input_value, because
        // both are filled in the same order.
        this.setNameOfInputs (0, value.getName ());
        input_value.add (value);
        // -----------------------------
        value = new Value ();
        value.setDev (this.getName ());
        value.setUnit ("V");
        value.setName ("A0");
        value.setMin (0);
        value.setMax (5);
        value.setValue (0);
        value.setDigital ();
        this.setNameOfInputs (1, value.getName ());
        input_value.add (value);
        // -----------------------------
        value = new Value ();
        value.setDev (this.getName ());
        value.setUnit ("V");
        value.setName ("A1");
        value.setMin (0);
        value.setMax (5);
        value.setValue (0);
        value.setDigital ();
        this.setNameOfInputs (2, value.getName ());
        input_value.add (value);
        // -----------------------------
        value = new Value ();
        value.setDev (this.getName ());
        value.setUnit ("V");
        value.setName ("I0");
        value.setMin (0);
        value.setMax (5);
        value.setValue (0);
        value.setDigital ();
        this.setNameOfInputs (3, value.getName ());
        input_value.add (value);
        // -----------------------------
        value = new Value ();
        value.setDev (this.getName ());
        value.setUnit ("V");
        value.setName ("I1");
        value.setMin (0);
        value.setMax (5);
        value.setValue (0);
        value.setDigital ();
        this.setNameOfInputs (4, value.getName ());
        input_value.add (value);
        // -----------------------------
        value = new Value ();
        value.setDev (this.getName ());
        value.setUnit ("V");
        value.setName ("I2");
        value.setMin (0);
        value.setMax (5);
        value.setValue (0);
        value.setDigital ();
        this.setNameOfInputs (5, value.getName ());
        input_value.add (value);
        // -----------------------------
        value = new Value ();
        value.setDev (this.getName ());
        value.setUnit ("V");
        value.setName ("I3");
        value.setMin (0);
        value.setMax (5);
        value.setValue (0);
        value.setDigital ();
        this.setNameOfInputs (6, value.getName ());
        input_value.add (value);
        // -----------------------------
        value = new Value ();
        value.setDev (this.getName ());
        value.setUnit ("V");
        value.setName ("O0");
        value.setMin (0);
        value.setMax (5);
        value.setValue (0);
        value.setDigital ();
        this.setNameOfOutputs (0, value.getName ());
        output_value.add (value);

        // Defaulteinstellungen
        setHeight (calc_height (getNumberOfInput (), getNumberOfOutput ()));

    }

    /**
     * gibt den Ausgangswert (out) oder Eingangswert (in) zurueck
     *
     * @param in
     * @param out
     * @return
     */
    @Override
    public Value getObserverValueDetail(int in, int out) {
        // Callers select either an input or an output by passing -1 for the other index; two
        // non-negative indices give null. Example: (2, -1) yields A1 and (-1, 0) yields O0,
        // returned without calling calcControl.
        if (in >= 0 && out >= 0) {
            return null;
        }
        if (out >= 0 && out < output_value.size()) {
            return output_value.get(out);
        }
        if (in >= 0 && in < input_value.size()) {
            return input_value.get(in);
        }
        return null;
    }

    /**
     * lese Konfiguration aus XML-Datei aus
     *
     * @param eElement
     */
    @Override
    public void setAllParameterAsXml(Element eElement) {
        // Only id, name and position are restored; input and output values keep whatever they
        // currently hold.
        setId (eElement.getAttribute ("id"));
        setName (xml_tool.XMLElementToString (eElement, "name"));
        // Reads the first text child of the first pos_x and pos_y elements; a missing element or
        // non-integer text makes this throw rather than fall back to a default.
        setPosition (
                Integer.valueOf (eElement.getElementsByTagName ("pos_x").item (0).getChildNodes ().item (0).getNodeValue ()),
                Integer.valueOf (eElement.getElementsByTagName ("pos_y").item (0).getChildNodes ().item (0).getNodeValue ())
        );
    }

    /**
     * Config an XML Speichern
     *
     * @param xml_doc
     * @param xml_data
     */
    @Override
    public void getAllParameterAsXml(Document xml_doc, Element xml_data) {
        // Writes a control element with type and id attributes and name, pos_x and pos_y children,
        // the same set setAllParameterAsXml reads back.
        Element control = xml_doc.createElement("control");
        xml_data.appendChild(control);
        Attr attr_type = xml_doc.createAttribute("type");
        attr_type.setValue(this.getType());
        control.setAttributeNode(attr_type);
        // ------------------------------------------------
        Attr attr_id = xml_doc.createAttribute("id");
        attr_id.setValue(this.getId ());
        control.setAttributeNode(attr_id);
        // ------------------------------------------------

        Element name = xml_doc.createElement("name");
        name.appendChild(xml_doc.createTextNode(this.getName ()));
        control.appendChild(name);
        Element pos_x = xml_doc.createElement("pos_x");
        pos_x.appendChild(xml_doc.createTextNode(String.valueOf(this.getPosX ())));
        control.appendChild(pos_x);
        Element pos_y = xml_doc.createElement("pos_y");
        pos_y.appendChild(xml_doc.createTextNode(String.valueOf(this.getPosY ())));
        control.appendChild(pos_y);
    }

    /**
     * gibt ein Wert zurück
     *
     * @param output_number
     * @return
     */
    @Override
    public Value getValue(int output_number) {
        // The output is recomputed on every read, so an input changed through setValue shows up
        // here without a separate update step.
        calcControl();
        if (output_number >= 0 && output_number < output_value.size()) {
            return output_value.get(output_number);
        }
        return null;
    }

    /**
     * setze Wert
     *
     * @param input_number
     * @param value
     */
    @Override
    public void setValue(int input_number, Value value) {
        if (input_number >= 0 && input_number < input_value.size()) {
            // Only the number is copied, so the caller's Value object is not kept; a null value
            // throws here.
            input_value.get(input_number).setValue(value.getValue ());
        }
    }

    /**
     * Input 0 must be exactly 0 to enable the selector; any other value, not only 5, forces the
     * output to 0.
     */
    @Override
    public void calcControl() {
        // Eingang 0 (!OE) aktiv low, A0/A1 waehlen einen der Eingaenge I0..I3
        if (input_value.get(0).getValue ()== 0) {
            // A0 adds 1 and A1 adds 2 only when exactly 5; any other level counts as 0. Example:
            // A0 = 5 and A1 = 0 give address 1, so I1 at index 4 is read; A0 = A1 = 5 give 3 and
            // index 6, which is I3.
            int adresse = 0;
            if (input_value.get(1).getValue () == 5) {
                adresse++;
            }
            if (input_value.get(2).getValue () == 5) {
                adresse = adresse + 2;
            }

            // The selected input passes through only as 0 or 5: exactly 5 gives 5, anything else
            // gives 0.
            if (input_value.get(3+adresse).getValue() == 5) {
                output_value.get(0).setValue (5);
            } else {
                output_value.get(0).setValue (0);
            }
        }else{
            output_value.get(0).setValue(0);
        }
    }

    /**
     * wird aufgerufen zum Konfigurieren dieses Elements
     *
     * @param evt
     */
    @Override
    public void configurateElement(java.awt.event.ActionEvent evt) {
        // Centers the dialog on the grandparent component on screen. Example: grandparent at x
        // 100, width 800, dialog width 300 gives x = 100 + 400 - 150 = 350. getLocationOnScreen
        // throws if the grandparent is not showing.
        config_dialog.setLocation(
                getParent().getParent().getLocationOnScreen().x + getParent().getParent().getWidth() / 2 - config_dialog.getWidth() / 2,
                getParent().getParent().getLocationOnScreen().y + getParent().getParent().getHeight() / 2 - config_dialog.getHeight() / 2);
        config_dialog.set_device(this.getName());
        // The fingerprint is taken after the current name is loaded into the field, so a later
        // difference reflects only edits made in this showing.
        int hash_code = config_dialog.hash();
        // The dialog is modal, so this call blocks until OK, Cancel or the close box hides it.
        config_dialog.setVisible(true);
        if (config_dialog.get_dialog_closed_by_okay()) {
            // After OK the name is applied even if unchanged, and the parent is cast to Panel, so
            // this element has to sit directly in a Panel; after Cancel nothing here runs.
            this.setName(config_dialog.get_device());
            ((Panel) getParent()).setLoadMode();
            getParent().updateUI();
            // Only a differing fingerprint marks the configuration as changed, so OK with the same
            // name flags nothing.
            if (hash_code != config_dialog.hash()) {
                setConfChange();
            }
        }

    }

    /**
     * Male dieses Element, diese Methode zeichnet das DetailObject
     *
     * @param g
     */
    @Override
    public void drawDetailObject(Graphics2D g) {
        // Defaulteinstellungen
        Locale.setDefault(Locale.GERMANY);
        // Position
        int x_top = this.getPosX() + this.getBorderWidth();
        // Inner drawing area: inside the border on every side and below the title text height.
        int y_top = this.getPosY() + this.getFontTitleHeight() + this.getBorderWidth();
        int x_bottom = this.getPosX() + this.getWidth() - this.getBorderWidth();
        int y_bottom = this.getPosY() + this.getHeight() - this.getBorderWidth();
        int breite = x_bottom - x_top;
        int hoehe = y_bottom - y_top;
        //------------------------------------
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        // setze normale Schrift
        Font font = new Font(null, Font.BOLD, 8);
        g.setFont(font);
        // setze normale Linien
        BasicStroke stroke_line = new BasicStroke(1, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER);
        g.setStroke(stroke_line);

        // setze Symbol Schrift
        Font font_symbol = new Font(null, Font.BOLD, 9);
        // Replaces the 8 point font set above with a 9 point bold font for symbol text.
        g.setFont(font_symbol);
        g.getFontMetrics();
    }

    /**
     * prüft ob der Mauszeiger über einem Eingangspin ist
     *
     * @param input
     * @param mouse_x
     * @param mouse_y
     * @return
     */
    private boolean is_mouse_over_input(int input, int mouse_x, int mouse_y) {
        // Hit box for pin number input: pin_breite pixels wide from the inner left edge and 4
        // pixels above and below the pin's connect y, edges included. Example: posX 100, border 2
        // and pin y 60 accept x from 102 to 112 and y from 56 to 64.
        int x_top = this.getPosX() + this.getBorderWidth();
        if (mouse_x < x_top) {
            return false;
        }
        if (mouse_x > x_top + pin_breite) {
            return false;
        }
        if (mouse_y < this.getConnectPinY(input, -1) - 4) {
            return false;
        }
        return mouse_y <= this.getConnectPinY(input, -1) + 4;
    }

    /**
     * wird aufgerufen, wenn das LogPlot fenster geschlossen wird
     *
     */
    @Override
    public void closePlotter() {
    }

    /**
     * PressedMouse Ereignis in Elementen, ohne Interface
     *
     * @param evt
     */
    @Override
    public void pressedMouseDetailObject(MouseEvent evt) {
    }

    /**
     * ReleasedMouse Ereignis in Elementen, ohne Interface
     *
     * @param evt
     */
    @Override
    public void releasedMouseDetailObject(MouseEvent evt) {
    }

    /**
     * ClickMouse Ereignis in Elementen, ohne Interface
     *
     * @param evt
     */
    @Override
    public void clickMouseDetailObject(MouseEvent evt) {
    }

    /**
     * DragMouse Ereignis, Maux wird mit gedrückter Maustaste bewegt
     *
     * @param evt
     */
    @Override
    public void draggMouseDetailObject(MouseEvent evt) {
    }

    /**
     * Mousewheel Ereignis
     *
     * @param evt
     */
    @Override
    public void mouseWheelMovedDetailObject(MouseWheelEvent evt) {
    }

    /**
     * ExitedMouse Ereignis in Elementen, ohne Interface
     *
     * @param evt
     */
    @Override
    public void exitedMouseDetailObject(MouseEvent evt) {
    }

    /**
     * keyTyped Ereignis in Elementen, ohne Interface
     *
     * @param evt
     */
    @Override
    public void keyTypedDetailObject(KeyEvent evt) {
    }

    /**
     * keyPressed Ereignis in Elementen, ohne Interface
     *
     * @param evt
     */
    @Override
    public void keyPressedDetailObject(KeyEvent evt) {
    }

    /**
     * keyReleased Ereignis in Elementen, ohne Interface
     *
     * @param evt
     */
    @Override
    public void keyReleasedDetailObject(KeyEvent evt) {
    }
}
