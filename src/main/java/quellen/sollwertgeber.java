/*
 * Implements a vertical slider source that the user moves by mouse drag, mouse wheel or keyboard,
 * and that exposes its position as one analog output. The position is held as a percentage in
 * value_percent. getValue maps that percentage linearly onto the configured min..max range of the
 * shared Value object, and drawDetailObject draws the scale, the knob, the signal name and the
 * formatted current value from the same percentage. The input handlers change value_percent, then
 * call setDataObsolete and ask the parent to repaint. The range, signal and device name are set
 * through the config dialog or restored by the XML load and save methods.
 */
package quellen;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

import observer.Control;
import observer.OCConfig;
import observer.Value;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import utilities.xml_tool;

/**
 * Every value change goes through value_percent, and the output Value is recomputed from it
 * whenever getValue is called.
 */
public class sollwertgeber extends Control {

    // def
    DecimalFormat df; // Formatierung für die Anzeige der Werte
    NumberFormat formatter; // Formatierungcode für String Ausgabe
    /**
     * Slider position, kept between 0.0 and 100.0 by the mouse and keyboard handlers; it is
     * independent of the output's min and max.
     */
    private double value_percent; // aktueller Wert in Prozent

    // für Control
    private final Font font_lable; // Schrift für die Beschriftung
    private final Font font_value; // Schrift für die Ausgabe der Werte
    /**
     * The slider runs from bar_top at 100 % down to bar_top + 10 * scale_offset (7 + 90 = 97) at 0
     * %, in object coordinates.
     */
    private final int bar_top; // Ausgabe der Balken
    private final int bar_left; // Links
    private final int bar_right; // Rechts
    /**
     * Ten steps of scale_offset make the 90-pixel slider length that the drag, draw and percent
     * formulas all divide by.
     */
    private final int scale_offset; // Abstand zwischen den Skalenmarkierungen

    /**
     * The one output Value of this control; getValue, the dialog and the XML methods all read and
     * write this same instance.
     */
    private final Value value;
    /**
     * Created once in the constructor and reused on every configurateElement call, so its fields
     * are refilled from value before each showing.
     */
    private final sollwertgeber_config config_dialog;

    @Override
    public boolean isCopyAble() {
        return true;
    }

    @Override
    public void resetValue(int input_number) {
    }

    // Konstruktor
    public sollwertgeber(OCConfig ocConfig) {
        super(ocConfig);
        formatter = NumberFormat.getNumberInstance(ocConfig.getCountry());
        // Four fixed decimals with grouping, using the configured country's separators;
        // formatDouble trims the trailing zeros afterwards.
        df = new DecimalFormat(",##0.0000", DecimalFormatSymbols.getInstance(ocConfig.getCountry()));
        value = new Value();
        // Konstanten:
        // Definition der Zeichenpositionen
        bar_top = 7; // Y-Position in Pixel bei der der Schieberegler das Max-Level
        bar_left = 18; // Abstand des Schirmrandes zum Schieberegler
        bar_right = 60; // Abstand des Schirmrandes zum Schieberegler
        scale_offset = 9; // Abstand zwischen den Bezifferunglinien
        // Wert initialisieren
        value_percent = 0.0; // Relativer Wert des Sollwertgeber
        // With min 0, max 100 and unit "%", the output equals value_percent until the range is
        // reconfigured.
        value.setMin(0.0); // Unterer relativer Endwert des Sollwertgeber
        value.setMax(100.0); // Oberer relativer Endwert des Sollwertgeber
        value.setUnit("%"); // Einheit des Signals
        value.setName(langBundle.getString("FBS_Quellen_Sollwertgeber_Sollwert")); // Name des Signals
        value.setDev(langBundle.getString("FBS_Quellen_Sollwertgeber")); // Name des Sollwertgeber
        value.setAnalog();

        font_lable = new Font(null, Font.PLAIN, 10);
        font_value = new Font(null, Font.BOLD, 9);
        // initControl needs value's device name, so it runs after the value has been set up.
        config_dialog = new sollwertgeber_config(null, true, ocConfig);
        initControl();
    }

    private void initControl() {
        setName(value.getDev()); // Setzt den Namen für Packenplantabelle und Config
        setNumberOfOutputs(1); // Setzt die Anzahl der Ausgänge
        setNameOfOutputs(0, ""); // Setzt den Namen von Output x
        setHeight(160); // Belegte Kästchen in Y
        setWidth(75); // Belegte Kästchen in X
    }

    @Override
    public int getCategory() {
        return 1;
    }

    @Override
    public Value getObserverValueDetail(int in, int out) {
        // Returns value only when in is negative and out is 0; any call with both indices
        // non-negative gets null.
        if (in >= 0 && out >= 0) {
            return null;
        }
        if (out == 0) {
            return value;
        }
        return null;
    }

    @Override
    public String getType() {
        return "quellen.sollwertgeber";
    }

    @Override
    public void closePlotter() {
    }

    @Override
    public void pressedMouseDetailObject(MouseEvent evt) {
    }

    @Override
    public void exitedMouseDetailObject(MouseEvent evt) {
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
    public void clickMouseDetailObject(MouseEvent evt) {
    }

    @Override
    public void setAllParameterAsXml(Element eElement) {
        // Expects child elements name, pos_x, pos_y, value and outputs, as written by
        // getAllParameterAsXml; a missing element makes the item(0) chains fail.
        setId(eElement.getAttribute("id"));
        setName(xml_tool.XMLElementToString(eElement, "name")); // Control Info laden
        value.setDev(getName());
        setPosition(
                // Position des Control laden
                Integer.valueOf(eElement.getElementsByTagName("pos_x").item(0).getChildNodes().item(0).getNodeValue()),
                Integer.valueOf(eElement.getElementsByTagName("pos_y").item(0).getChildNodes().item(0).getNodeValue()));
        // The stored number is put straight back into value_percent, so it is read as a slider
        // percentage, not as a value in the min..max range.
        value_percent = Double.valueOf(eElement.getElementsByTagName("value").item(0).getChildNodes().item(0).getNodeValue());

        // Ausgänge konfiguieren
        Element eOutputs = (Element) eElement.getElementsByTagName("outputs").item(0);
        NodeList nOutputList = eOutputs.getChildNodes();
        // The first child node of outputs is taken as the single output element.
        Element eOutputElement = (Element) nOutputList.item(0); // bei einem Poti gibt es hier nur einen Ausgang
        value.setName(xml_tool.XMLElementToString(eOutputElement, "signal"));
        // An empty unit element has no text child, so the unit is set to the empty string instead
        // of being read.
        if (eOutputElement.getElementsByTagName("unit").item(0).getChildNodes().getLength() > 0) { // Einheit des Signals laden -> nicht immer vorhanden
            value.setUnit(xml_tool.XMLElementToString(eOutputElement, "unit"));
        } else {
            value.setUnit("");
        }
        value.setMin(Double.valueOf(eOutputElement.getElementsByTagName("min").item(0).getChildNodes().item(0).getNodeValue()));
        value.setMax(Double.valueOf(eOutputElement.getElementsByTagName("max").item(0).getChildNodes().item(0).getNodeValue()));

    }

    @Override
    public void getAllParameterAsXml(Document xml_doc, Element xml_data) {

        Element control = xml_doc.createElement("control");
        xml_data.appendChild(control);

        Attr attr_type = xml_doc.createAttribute("type");
        attr_type.setValue("quellen.sollwertgeber");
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

        Element evalue = xml_doc.createElement("value");
        // Saves the output through getValueAsPercent, and setAllParameterAsXml reads this number
        // back into value_percent.
        evalue.appendChild(xml_doc.createTextNode(String.valueOf(getValue(0).getValueAsPercent())));
        control.appendChild(evalue);

        Element outputs = xml_doc.createElement("outputs");
        control.appendChild(outputs);

        // Output 1
        Element output = xml_doc.createElement("output");
        outputs.appendChild(output);

        Attr output_id = xml_doc.createAttribute("id");
        output_id.setValue("0");
        output.setAttributeNode(output_id);

        Element output_name = xml_doc.createElement("signal");
        output_name.appendChild(xml_doc.createTextNode(getValue(0).getName()));
        output.appendChild(output_name);

        Element output_max = xml_doc.createElement("max");
        output_max.appendChild(xml_doc.createTextNode(String.valueOf(getValue(0).getMax())));
        output.appendChild(output_max);

        Element output_min = xml_doc.createElement("min");
        output_min.appendChild(xml_doc.createTextNode(String.valueOf(getValue(0).getMin())));
        output.appendChild(output_min);

        Element output_unit = xml_doc.createElement("unit");
        output_unit.appendChild(xml_doc.createTextNode(getValue(0).getUnit()));
        output.appendChild(output_unit);

    }

    @Override
    public void calcControl() {
    }

    @Override
    public Value getValue(int output_number) {
        // Only output index 0 exists, because initControl sets one output.
        if (output_number < 0 || output_number >= getNumberOfOutput()) { // Output nicht vorhanden
            return null;
        }
        // Linear mapping, for example with min 4, max 20 and 25 %: 4 + (20 - 4) * 25 / 100 = 8.
        value.setValue(value.getMin() + (value.getMax() - value.getMin()) * value_percent / 100.0);

        return value;
    }

    @Override
    public void setValue(int input_number, Value value) {
    }

    @Override
    public void configurateElement(ActionEvent event) {
        int hash_code;
        // Positioniere Anzeigengoblin mittig über dem Objekt
        config_dialog.setLocation(
                getParent().getParent().getLocationOnScreen().x + (getParent().getParent().getWidth() / 2) - (config_dialog.getWidth() / 2),
                getParent().getParent().getLocationOnScreen().y + (getParent().getParent().getHeight() / 2) - (config_dialog.getHeight() / 2)
        );
        // Loads the current settings into the dialog, then takes its hash so that later edits can
        // be detected.
        config_dialog.set_device(value.getDev());
        config_dialog.set_signal(value.getName());
        config_dialog.set_unit(value.getUnit());
        config_dialog.set_max(value.getMax());
        config_dialog.set_min(value.getMin());
        hash_code = config_dialog.hash();
        config_dialog.pack();
        config_dialog.setVisible(true);

        // The settings are copied back only when the dialog was closed with OK; any other close
        // leaves value unchanged.
        if (config_dialog.get_dialog_closed_by_okay()) {
            value.setName(config_dialog.get_signal());
            value.setUnit(config_dialog.get_unit());
            value.setDev(config_dialog.get_device());
            value.setMax(config_dialog.get_max());
            value.setMin(config_dialog.get_min());
            // The control's name follows the device name, as it does in the constructor and in
            // setAllParameterAsXml.
            setName(value.getDev());

            setDataObsolete(); // Zur Berechnung freigeben
            getParent().updateUI();

            // setConfChange is raised only if the dialog's hash differs from the one taken before
            // it was shown. Confirming without edits therefore marks no change.
            if (hash_code != config_dialog.hash()) {
                setConfChange();
            }
        }
    }

    @Override
    public void draggMouseDetailObject(MouseEvent evt) {
        // Regler Verstellen
        if (evt.getX() / getScaleFactor() >= getFrameX(bar_left) && evt.getX() / getScaleFactor() <= getFrameX(bar_right)
                && evt.getY() / getScaleFactor() >= getFrameY(bar_top) && evt.getY() / getScaleFactor() <= getFrameY(bar_top + (scale_offset * 10))) {
            // Converts the pointer height to a percentage of the 90-pixel track, rounded to whole
            // percent. Example: object y 52 gives (97 - 52) / 90 * 100 = 50; y 7 gives 100.
            value_percent = Math.round(((double) (bar_top + (scale_offset * 10) - getObjY((int) (evt.getY() / getScaleFactor()))) / (scale_offset * 10)) * 100);
            setDataObsolete(); // Zur Berechnung freigeben
            getParent().updateUI();
        } // Anzeige auf maximum setzen
        else if (evt.getX() / getScaleFactor() >= getFrameX(bar_left) && evt.getX() / getScaleFactor() <= getFrameX(bar_right)) {
            if (evt.getY() / getScaleFactor() < getFrameY(bar_top)) {
                value_percent = 100.0;
            } // Anzeige auf minimum setzen
            if (evt.getY() / getScaleFactor() > getFrameY(bar_top + (scale_offset * 10))) {
                value_percent = 0.0;
            }
            setDataObsolete(); // Zur Berechnung freigeben
            getParent().updateUI();
        }
    }

    @Override
    public void keyPressedDetailObject(KeyEvent evt) {
        // Down
        if (evt.getKeyCode() == (KeyEvent.VK_DOWN)) {
            // Arrow keys move in 0.5 % steps and only while inside the range, so a position of 0
            // or 100 stays put.
            if (value_percent > 0.0) {
                value_percent -= 0.5;
            }
            evt.consume();
        }

        // Up
        if (evt.getKeyCode() == (KeyEvent.VK_UP)) {
            if (value_percent < 100.0) {
                value_percent += 0.5;
            }
            evt.consume();
        }

        // Page Up
        if (evt.getKeyCode() == (KeyEvent.VK_PAGE_UP)) {
            // Page keys jump 10 % and clamp, for example 95 + 10 becomes 100.
            value_percent += 10;
            if (value_percent > 100.0) {
                value_percent = 100.0;
            }
            evt.consume();
        }

        // Page Down
        if (evt.getKeyCode() == (KeyEvent.VK_PAGE_DOWN)) {
            value_percent -= 10;
            if (value_percent < 0.0) {
                value_percent = 0.0;
            }
            evt.consume();
        }

        // End
        if (evt.getKeyCode() == (KeyEvent.VK_END)) {
            // End goes to the bottom and Home to the top. These keys and the digit keys below are
            // not consumed, unlike the arrow and page keys.
            value_percent = 0.0;
        }

        // Home
        if (evt.getKeyCode() == (KeyEvent.VK_HOME)) {
            value_percent = 100.0;
        }

        // Ziffer 0
        if (evt.getKeyCode() == (KeyEvent.VK_0)) {
            // Each digit key on the main row or the keypad sets a multiple of ten percent, for
            // example 7 gives 70 %.
            value_percent = 0.0;
        }
        // Ziffer 1
        if (evt.getKeyCode() == (KeyEvent.VK_1)) {
            value_percent = 10.0;
        }
        // Ziffer 2
        if (evt.getKeyCode() == (KeyEvent.VK_2)) {
            value_percent = 20.0;
        }
        // Ziffer 3
        if (evt.getKeyCode() == (KeyEvent.VK_3)) {
            value_percent = 30.0;
        }
        // Ziffer 4
        if (evt.getKeyCode() == (KeyEvent.VK_4)) {
            value_percent = 40.0;
        }
        // Ziffer 5
        if (evt.getKeyCode() == (KeyEvent.VK_5)) {
            value_percent = 50.0;
        }
        // Ziffer 6
        if (evt.getKeyCode() == (KeyEvent.VK_6)) {
            value_percent = 60.0;
        }
        // Ziffer 7
        if (evt.getKeyCode() == (KeyEvent.VK_7)) {
            value_percent = 70.0;
        }
        // Ziffer 8
        if (evt.getKeyCode() == (KeyEvent.VK_8)) {
            value_percent = 80.0;
        }
        // Ziffer 9
        if (evt.getKeyCode() == (KeyEvent.VK_9)) {
            value_percent = 90.0;
        }

        // Ziffernpad 0
        if (evt.getKeyCode() == (KeyEvent.VK_NUMPAD0)) {
            value_percent = 0.0;
        }
        // Ziffernpad 1
        if (evt.getKeyCode() == (KeyEvent.VK_NUMPAD1)) {
            value_percent = 10.0;
        }
        // Ziffernpad 2
        if (evt.getKeyCode() == (KeyEvent.VK_NUMPAD2)) {
            value_percent = 20.0;
        }
        // Ziffernpad 3
        if (evt.getKeyCode() == (KeyEvent.VK_NUMPAD3)) {
            value_percent = 30.0;
        }
        // Ziffernpad 4
        if (evt.getKeyCode() == (KeyEvent.VK_NUMPAD4)) {
            value_percent = 40.0;
        }
        // Ziffernpad 5
        if (evt.getKeyCode() == (KeyEvent.VK_NUMPAD5)) {
            value_percent = 50.0;
        }
        // Ziffernpad 6
        if (evt.getKeyCode() == (KeyEvent.VK_NUMPAD6)) {
            value_percent = 60.0;
        }
        // Ziffernpad 7
        if (evt.getKeyCode() == (KeyEvent.VK_NUMPAD7)) {
            value_percent = 70.0;
        }
        // Ziffernpad 8
        if (evt.getKeyCode() == (KeyEvent.VK_NUMPAD8)) {
            value_percent = 80.0;
        }
        // Ziffernpad 9
        if (evt.getKeyCode() == (KeyEvent.VK_NUMPAD9)) {
            value_percent = 90.0;
        }
        // Runs for every key press, including keys that changed nothing.
        setDataObsolete(); // Zur Berechnung freigeben
        getParent().updateUI();
    }

    @Override
    public void mouseWheelMovedDetailObject(MouseWheelEvent evt) {

        // Scrollen nach Unten
        int steps = evt.getWheelRotation();
        // A positive wheel rotation (scrolling down) lowers the position by one percent per notch.
        if (steps > 0) {
            value_percent -= steps;
        }

        // Scrollen nach Oben
        if (steps < 0) {
            // Subtracting a negative rotation raises the position, for example -3 at 50 % gives 53
            // %.
            value_percent -= steps;
        }
        // Clamps both directions, because a fast scroll can go past either end.
        if (value_percent > 100.0) {
            value_percent = 100.0;
        }
        if (value_percent < 0.0) {
            value_percent = 0.0;
        }
        setDataObsolete(); // Zur Berechnung freigeben
        getParent().updateUI();
    }

    @Override
    public void drawDetailObject(Graphics2D g) {
        // Def
        Locale.setDefault(Locale.GERMANY); // Format float ,
        g.setFont(font_lable);
        FontMetrics fm;
        fm = g.getFontMetrics();

        // Farben
        Color scale_color = new Color(0, 0, 0);
        int scale_left = bar_left;
        int scale_width = 6;
        Color object_background = new Color(135, 135, 135);
        Color object_background_shadow = new Color(255, 255, 255);
        Color button_1_color = new Color(0, 0, 0);
        Color button_2_color = new Color(75, 75, 75);
        Color button_3_color = new Color(125, 125, 125);
        Color button_4_color = new Color(150, 150, 150);

        g.setColor(scale_color);
        BasicStroke stroke_line = new BasicStroke(1, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER);
        g.setStroke(stroke_line);

        // Skalenstriche zeichnen:
        for (int index = 0; index <= 10; index++) {
            // Eleven tick pairs, at y = 7 + 9 * index for index 0..10 (7 to 97), drawn inward from
            // the left and right edges of the track area.
            g.drawLine(getFrameX(scale_left), getFrameY((index * scale_offset) + bar_top),
                    getFrameX(bar_left + scale_width), getFrameY((index * scale_offset) + bar_top));
            g.drawLine(getFrameX(bar_right), getFrameY((index * scale_offset) + bar_top),
                    getFrameX(bar_right - scale_width), getFrameY((index * scale_offset) + bar_top));
        }
        // Hintergrund unter dem Schieberegler setzen
        g.setColor(object_background_shadow);
        // Track x = (60 - 18) / 2 + 18 - 2 = 37. The white rectangle is drawn first and is 2
        // pixels wider and taller, so it shows as a shadow around the grey track.
        g.fillRect(getFrameX(((bar_right - bar_left) / 2) + bar_left - 2), getFrameY(bar_top),
                6, (scale_offset * 10) + 3);
        g.setColor(object_background);
        g.fillRect(getFrameX(((bar_right - bar_left) / 2) + bar_left - 2), getFrameY(bar_top),
                4, (scale_offset * 10) + 1);

        // Button zusammensetzen
        g.setColor(button_1_color);
        // The knob's offset is added after the getFrameY conversion: 90 - (int)(90 * percent /
        // 100) pixels below the top. At 50 % that is 45, and the three smaller rectangles below
        // reuse the same offset to nest inside this one.
        g.fillRect(getFrameX(bar_left + 8), getFrameY(bar_top - 4) + (10 * scale_offset) - (int) ((10.0 * scale_offset * value_percent) / 100.0),
                26 - 0, 9 - 0);

        g.setColor(button_2_color);
        g.fillRect(getFrameX(bar_left + 8 + 2), getFrameY(bar_top - 3) + (10 * scale_offset) - (int) ((10.0 * scale_offset * value_percent) / 100.0),
                22 - 0, 7 - 0);

        g.setColor(button_3_color);
        g.fillRect(getFrameX(bar_left + 8 + 4), getFrameY(bar_top - 2) + (10 * scale_offset) - (int) ((10.0 * scale_offset * value_percent) / 100.0),
                18 - 0, 5 - 0);

        g.setColor(button_4_color);
        g.fillRect(getFrameX(bar_left + 8 + 10), getFrameY(bar_top - 1) + (10 * scale_offset) - (int) ((10.0 * scale_offset * value_percent) / 100.0),
                7 - 0, 3 - 0);

        g.setFont(font_lable); // Schriftart setzten
        g.setFont(font_value); // Schriftart setzten
        FontMetrics fm_value; // Eigenschaften der Schriftart
        fm_value = g.getFontMetrics();

        g.setColor(Color.BLACK);
        // The name and value strings are trimmed with the label font's metrics but centred using
        // the value font's widths.
        String scale_signal_name = trimmText(value.getName(), fm, getWidth() - 15);
        // Same linear mapping as getValue, recomputed here so that drawing does not depend on
        // getValue having been called.
        double temp_value = value.getMin() + (value.getMax() - value.getMin()) * value_percent / 100.0;
        String scale_current_value_2 = trimmText(formatDouble(temp_value) + " " + value.getUnit(), fm, getWidth() - 10);
        g.drawString(scale_signal_name, getFrameX((getWidth() / 2) - (fm_value.stringWidth(scale_signal_name) / 2)), getFrameY(bar_top + (10 * scale_offset) + (int) (1.8 * fm_value.getHeight())));
        g.drawString(scale_current_value_2, getFrameX((getWidth() / 2) - (fm_value.stringWidth(scale_current_value_2) / 2)), getFrameY(bar_top + (10 * scale_offset) + (int) (2.8 * fm_value.getHeight())));
    }

    /**
     * Formats with df and then removes trailing zeros and any dangling separator. With a comma
     * separator, 12.5 becomes "12,5000" and then "12,5", and 3.0 becomes "3,0000", then "3," and
     * then "3".
     */
    private String formatDouble(double value) {
        String buffer_str;
        // als String formatieren
        buffer_str = df.format(value);
        // Rechts müssen folgende Nullen weggeschnitten werden
        while (buffer_str.endsWith("0")) {
            // Only zeros after the decimal separator are reached, because df always writes four
            // decimals, so the loop stops at the separator at the latest.
            buffer_str = buffer_str.substring(0, buffer_str.length() - 1);
        }
        // entferne als letztes evtl. den Dezimaltrenner:
        if (buffer_str.endsWith(String.valueOf(df.getDecimalFormatSymbols().getDecimalSeparator()))) {
            // Runs only when every decimal was zero, leaving a plain integer string.
            buffer_str = buffer_str.substring(0, buffer_str.length() - 1);
        }
        return buffer_str;
    }

}
