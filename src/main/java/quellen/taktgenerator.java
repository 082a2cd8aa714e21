/*
 * Models a square-wave source with one digital output that alternates between 5 and 0 on a
 * wall-clock schedule: high for time_on seconds, then low for time_off seconds. Switching happens
 * lazily inside calcControl, which getValue runs on every read, so the waveform only advances when
 * something asks for the output. The durations, name, position and output signal settings are
 * saved and restored by the XML write/read pair. They can also be edited through the configuration
 * dialog, whose OK result writes back into the same fields that calcControl and drawing use.
 */
package quellen;

import java.awt.BasicStroke;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.util.Locale;

import observer.Connect;
import observer.Control;
import observer.OCConfig;
import observer.Panel;
import observer.Value;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Has no inputs by default, and setValue and every mouse and key hook are empty, so elapsed time
 * is the only thing that changes the output.
 */
public class taktgenerator extends Control {

    /**
     * The single output shared by getValue, getObserverValueDetail, drawing and XML; its numeric
     * value is the generator's on/off state, so no separate flag exists.
     */
    private Value output_value_1;
    /**
     * Created once per instance and reused for every configuration call, so it is not rebuilt
     * between openings.
     */
    private final taktgenerator_config config_dialog;
    /**
     * Starts at zero but can be raised by a loaded number_of_inputs, and the same count is written
     * back on save.
     */
    private int anzahl_eingaenge;
    /**
     * Pixel length of a pin stub; also the horizontal inset of the drawn box and the width of the
     * input hit zone.
     */
    private final int pin_breite = 10;
    /**
     * System.nanoTime value at the last switch; it stays zero until the first toggle, so the first
     * phase is measured against nanoTime's origin rather than against creation time.
     */
    private long time_start;

    /**
     * Seconds the output stays high before calcControl drives it to 0.
     */
    private double time_on = 1.0;
    /**
     * Seconds the output stays low before calcControl drives it to 5; with both at the 1.0 default
     * one full period is 2 seconds.
     */
    private double time_off = 1.0;

    @Override
    public String getType() {
        // Written as the "type" attribute of the saved control element.
        return "quellen.taktgenerator";
    }

    @Override
    public boolean isCopyAble() {
        return true;
    }

    @Override
    public void resetValue(int input_number) {
    }

    @Override
    public int getCategory() {
        return 1;
    }

    public taktgenerator(OCConfig ocConfig) {
        super(ocConfig);
        config_dialog = new taktgenerator_config(null, true, ocConfig);
        initControl();
    }

    private void initControl() {
        setName(langBundle.getString("FBS_Quellen_Taktgenerator_Titel"));

        anzahl_eingaenge = 0;
        setNumberOfInputs(anzahl_eingaenge);
        setNumberOfOutputs(1);

        // ############ VALUE ################

        // === Wert 1
        output_value_1 = new Value();
        output_value_1.setDev(getName());
        output_value_1.setUnit("V");
        output_value_1.setName("O");
        output_value_1.setMin(0.0d);
        output_value_1.setMax(5.0d);
        // Starting at 0 puts the generator in its low phase, so its first switch takes it high.
        output_value_1.setValue(0);
        output_value_1.setDigital();

        setNameOfOutputs(0, "");

        // Height depends on the pin counts, so it must come after the two setNumberOf calls above.
        setHeight(calc_height(getNumberOfInput(), getNumberOfOutput()));
    }

    @Override
    public Value getObserverValueDetail(int in, int out) {
        // Only queries with a negative input index reach the output: (-1, 0) returns it, while (0,
        // 0) or (-1, 1) give null.
        if (in >= 0 && out >= 0) {
            return null;
        } else {
            if (out == 0) {
                return output_value_1;
            } else {
                return null;
            }
        }
    }

    // Bauteil mit xml-Beschreibung einrichten
    @Override
    public void setAllParameterAsXml(
            org.w3c.dom.Element eElement) {

        // id auslesen
        setId(eElement.getAttribute("id"));

        // Namen auslesen
        setName(utilities.xml_tool.XMLElementToString(eElement, "name"));

        // Zeit on auslesen
        time_on = Double.parseDouble(eElement.getElementsByTagName("time_on").item(0).getChildNodes().item(0).getNodeValue());

        // Zeit off auslesen
        time_off = Double.parseDouble(eElement.getElementsByTagName("time_off").item(0).getChildNodes().item(0).getNodeValue());

        // Anzahl der Eingänge auslesen
        anzahl_eingaenge = Integer.parseInt(eElement.getElementsByTagName("number_of_inputs").item(0).getChildNodes().item(0).getNodeValue());
        // Height is recomputed right after the input count changes so the block's size matches its
        // pins; each loaded input then gets an empty name.
        setNumberOfInputs(anzahl_eingaenge);
        setHeight(calc_height(getNumberOfInput(), getNumberOfOutput()));
        for (int index = 0; index < anzahl_eingaenge; index++) {
            setNameOfInputs(index, "");
        }

        // Refreshes the output's device name after the name was read, so observers see the loaded
        // name rather than the default title.
        output_value_1.setDev(getName());

        // pos auslesen
        setPosition(
                Integer.valueOf(eElement.getElementsByTagName("pos_x").item(0).getChildNodes().item(0).getNodeValue()),
                Integer.valueOf(eElement.getElementsByTagName("pos_y").item(0).getChildNodes().item(0).getNodeValue()));

        // === Ausgänge
        Element eOutputs = (Element) eElement.getElementsByTagName("outputs").item(0);
        // The first child node of outputs is cast to Element and taken as output 0; signal name,
        // min, max and unit are then looked up by tag inside it.
        NodeList nOutputList = eOutputs.getChildNodes();

        // ######### 1. Ausgang lesen #############
        {
            Element eOutputElement = (Element) nOutputList.item(0);

            // Name
            output_value_1.setName(utilities.xml_tool.XMLElementToString(eOutputElement, "signal"));

            // Min
            output_value_1.setMin(Double.valueOf(eOutputElement.getElementsByTagName("min").item(0).getChildNodes().item(0).getNodeValue()));

            // Max
            output_value_1.setMax(Double.valueOf(eOutputElement.getElementsByTagName("max").item(0).getChildNodes().item(0).getNodeValue()));

            // unit
            if (eOutputElement.getElementsByTagName("unit").item(0).getChildNodes().getLength() > 0) {
                // An empty unit tag has no child text node, so the length check chooses the
                // empty-string branch instead of reading a node that is not there.
                output_value_1.setUnit(utilities.xml_tool.XMLElementToString(eOutputElement, "unit"));
            } else {
                output_value_1.setUnit("");
            }
        }
        // === Eingänge
        Element eInputs = (Element) eElement.getElementsByTagName("inputs").item(0);
        NodeList nInputList = eInputs.getChildNodes();

    }

    /////////////////////////////////////////
    // get Control as XML
    //
    @Override
    public void getAllParameterAsXml(
            org.w3c.dom.Document xml_doc,
            org.w3c.dom.Element xml_data) {

        // === Steuerung
        Element control = xml_doc.createElement("control");
        // Tag names written here mirror those setAllParameterAsXml reads, so renaming one side
        // breaks loading of saved files.
        xml_data.appendChild(control);

        // === Type als Attribut der Steuerung einfügen
        Attr attr_type = xml_doc.createAttribute("type");
        attr_type.setValue(getType());
        control.setAttributeNode(attr_type);

        // === ID als Attribut der Steuerung einfügen
        Attr attr_id = xml_doc.createAttribute("id");
        attr_id.setValue(getId());
        control.setAttributeNode(attr_id);

        // === Namen
        Element name = xml_doc.createElement("name");
        name.appendChild(xml_doc.createTextNode(getName()));
        control.appendChild(name);

        // === Zeit bis NICHT
        Element elem_time_on = xml_doc.createElement("time_on");
        // Double.toString output is read back exactly by Double.parseDouble, so a saved 0.5 loads
        // as 0.5.
        elem_time_on.appendChild(xml_doc.createTextNode(Double.toString(time_on)));
        control.appendChild(elem_time_on);

        // === Zeit bis AN
        Element elem_time_off = xml_doc.createElement("time_off");
        elem_time_off.appendChild(xml_doc.createTextNode(Double.toString(time_off)));
        control.appendChild(elem_time_off);

        // === Anzahl der Inputs
        Element anz_inputs = xml_doc.createElement("number_of_inputs");
        anz_inputs.appendChild(xml_doc.createTextNode(Integer.toString(anzahl_eingaenge)));
        control.appendChild(anz_inputs);

        // === Position
        // Position X
        Element pos_x = xml_doc.createElement("pos_x");
        pos_x.appendChild(xml_doc.createTextNode(String.valueOf(getPosX())));
        control.appendChild(pos_x);
        // Position Y
        Element pos_y = xml_doc.createElement("pos_y");
        pos_y.appendChild(xml_doc.createTextNode(String.valueOf(getPosY())));
        control.appendChild(pos_y);

        // === Eingänge der Steuerung =================================
        Element inputs = xml_doc.createElement("inputs");
        control.appendChild(inputs);

        // === Ausgänge der Steuerung
        // Ausgänge
        Element outputs = xml_doc.createElement("outputs");
        control.appendChild(outputs);

        // ======== Ausgang 1 ========================================
        // === Ausgang
        Element output = xml_doc.createElement("output");
        outputs.appendChild(output);
        // ID
        Attr output_id = xml_doc.createAttribute("id");
        output_id.setValue("0");
        output.setAttributeNode(output_id);
        // Namen 
        Element output_name = xml_doc.createElement("signal");
        // getValue runs calcControl, so saving can toggle the output if a phase has just run out;
        // the saved name and range are not affected.
        output_name.appendChild(xml_doc.createTextNode(getValue(0).getName()));
        output.appendChild(output_name);
         // Max
        Element output_max = xml_doc.createElement("max");
        // Max is written before min, which is harmless because the reader finds each by tag name,
        // not position.
        output_max.appendChild(xml_doc.createTextNode(String.valueOf(getValue(0).getMax())));
        output.appendChild(output_max);
         // Min
        Element output_min = xml_doc.createElement("min");
        output_min.appendChild(xml_doc.createTextNode(String.valueOf(getValue(0).getMin())));
        output.appendChild(output_min);
         // Unit
        Element output_unit = xml_doc.createElement("unit");
        output_unit.appendChild(xml_doc.createTextNode(getValue(0).getUnit()));
        output.appendChild(output_unit);
    }

    ///////////////////////////////////////////
    //  Ausgang 
    //
    @Override
    public Value getValue(
            int output_number) {

        // Every read advances the clock state; there is no separate timer thread driving the
        // output.
        calcControl();

        // Nur der 1. Ausgang
        return output_value_1;
    }

    @Override
    public void setValue(
            int input_number,
            Value value) {
    }

    ///////////////////////////////////////////
    // Berechnen
    //
    @Override
    public void calcControl() {

        // nanoTime only has meaning in differences, which is why time_start holds a raw nanoTime
        // value too.
        long time_actual = System.nanoTime();
        // Zeitdifferenz in Sekunden
        double diff_time = ((double) time_actual - (double) time_start) / 1000000000;

        // Ausgang ist AN, schaltet nach time_on AUS
        if (output_value_1.getValue() > 2.4d) {
            if (diff_time > time_on) {
                output_value_1.setValue(0);
                // Resetting time_start at the moment of the switching read means each phase is
                // timed from that read, so reads that arrive late lengthen a phase rather than
                // catching up.
                time_start = time_actual;
            }
        } // Ausgang ist AUS, schaltet nach time_off AN
        else if (output_value_1.getValue() < 0.8d) {
            if (diff_time > time_off) {
                output_value_1.setValue(5);
                time_start = time_actual;
            }
        }
    }

    ///////////////////////////////////////////
    // Konfiguration starten
    //
    @Override
    public void configurateElement(
            java.awt.event.ActionEvent evt) {

        // Dialogposition

        config_dialog.setLocation(
                getParent().getParent().getLocationOnScreen().x + getParent().getParent().getWidth() / 2 - config_dialog.getWidth() / 2,
                getParent().getParent().getLocationOnScreen().y + getParent().getParent().getHeight() / 2 - config_dialog.getHeight() / 2);

        // Werte für Baustein einstellen
        config_dialog.set_device(getName());

        // The dialog is filled with the current name and durations before it is shown, so it
        // starts from the live settings.
        config_dialog.set_time_on(time_on);

        config_dialog.set_time_off(time_off);

        // Prüfen, ob Eingang 1 des Bausteins verbunden ist
        boolean non_connected = true;
        // Scans the parent panel's connections for any whose a or b end sits on this block at
        // input 1; a match sets non_connected to false.
        for (int connection_idx = 0; connection_idx < ((Panel) getParent()).getConnectList().size(); connection_idx++) {
            Connect connection = ((Panel) getParent()).getConnectList().get(connection_idx);
            // this is the device
            if (connection.get_head_a_id_hash() == getId_hash() && connection.get_head_a_input() == 1) {
                non_connected = false;
            }
            if (connection.get_head_b_id_hash() == getId_hash() && connection.get_head_b_input() == 1) {
                non_connected = false;
            }
        }

        // The dialog's hash is taken before showing and compared afterwards, so setConfChange
        // fires only when the edits changed something.
        int hash_code = config_dialog.hash();

        // show dialog
        config_dialog.setVisible(true);

        // Name and durations are applied only when the dialog reports OK; otherwise the block
        // keeps its previous settings.
        if (config_dialog.get_dialog_closed_by_okay()) {
            // Gerätenamen neu setzen für Value
            output_value_1.setDev(config_dialog.get_device());
            // The name goes to both the output value and the block, so observers and the title
            // agree.
            setName(config_dialog.get_device());

            time_on = config_dialog.get_time_on();
            time_off = config_dialog.get_time_off();

            // Wurde ueberhaupt etwas veraendert?
            if (hash_code != config_dialog.hash()) {
                setConfChange();
            }

			// last initialisations, because we load a config
            ((Panel) getParent()).setLoadMode();

            // repaint
            getParent().updateUI();
        }
    }

    @Override
    public void closePlotter() {
    }

    /////////////////////////////////////////////////////////////////////////////
    //   Allgemeine Darstellung des Bauelements
    /////////////////////////////////////////////////////////////////////////////
    @Override
    public void drawDetailObject(Graphics2D g) {

        // Ab hier werden die einzelnen Bestandteile angezeigt
        Locale.setDefault(Locale.GERMANY);

        // ==== Innenraum
        int x_top = getPosX() + getBorderWidth();
        // The inner area excludes the border and the title bar; breite and hoehe are its width and
        // height.
        int y_top = getPosY() + getFontTitleHeight() + getBorderWidth();
        int x_bottom = getPosX() + getWidth() - getBorderWidth();
        int y_bottom = getPosY() + getHeight() - getBorderWidth();

        int breite = x_bottom - x_top;
        int hoehe = y_bottom - y_top;

        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        // Linienstil
        BasicStroke stroke_line = new BasicStroke(1.0F, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER);
        g.setStroke(stroke_line);

        // ==== Ausgangspins
        g.drawLine(
                x_top + breite - pin_breite, getConnectPinY(-1, 0),
                x_top + breite, getConnectPinY(-1, 0));

        // Each stub runs pin_breite pixels inward from the inner right edge at that pin's y. The
        // box drawn next is 24 px tall because the two getConnectPinY terms cancel, spanning 12 px
        // above and below output pin 0.
        g.drawLine(
                x_top + breite - pin_breite, getConnectPinY(-1, 1),
                x_top + breite, getConnectPinY(-1, 1));

        // ==== Umranden
        g.drawRect(
                x_top + pin_breite, getConnectPinY(-1, 0) - 12,
                (breite - 2 * pin_breite), getConnectPinY(-1, 0) - getConnectPinY(-1, 0) + 24);

        // ==== Anzeige
        Font font = new Font(null, Font.PLAIN, 9);
        g.setFont(font);
        java.awt.FontMetrics fm = g.getFontMetrics();

        // 1
        if (output_value_1.getValue() > 2.4d) {
            // Shows the current phase, centred horizontally by the 9-point font's width and
            // shifted 4 px down onto pin 0's line. Drawing does not call calcControl, so it shows
            // the state left by the last read.
            g.drawString("1",
                    x_top + breite / 2 - fm.stringWidth("1") / 2,
                    getConnectPinY(-1, 0) + 4);
        } // 0
        else if (output_value_1.getValue() < 0.8d) {
            g.drawString("0",
                    x_top + breite / 2 - fm.stringWidth("0") / 2,
                    getConnectPinY(-1, 0) + 4);
        }

    }

    // Maus innerhalb eines Eingangs
    private boolean is_mouse_over_input(
            int input,
            int mouse_x,
            int mouse_y) {

        // The hit zone is the pin_breite-wide strip at the left of the inner area, 4 px above and
        // below the input pin's y. For example, with the pin at y = 100, mouse y from 96 to 104
        // counts as a hit.
        int x_top = getPosX() + getBorderWidth();

        // Kein Eingang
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
     * Like the other mouse and key hooks below, this does nothing; the block reacts only through
     * its configuration dialog.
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
    public void keyTypedDetailObject(java.awt.event.KeyEvent evt) {
    }

    @Override
    public void keyPressedDetailObject(java.awt.event.KeyEvent evt) {
    }

    @Override
    public void keyReleasedDetailObject(java.awt.event.KeyEvent evt) {
    }

}
