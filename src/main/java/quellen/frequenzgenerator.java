/*
 * Drives a single analog output from the wall clock: each read of the output recomputes a sine,
 * square, triangle or sawtooth value from the time elapsed since time_start and clamps it to the
 * output's min..max. The waveform parameters live in this block's fields, while name, unit and
 * range live in the shared Value object that observers receive. The modal configuration dialog is
 * built once and refilled from these fields each time it opens. Parameters are written to XML with
 * the same tags the loader reads, and loading restarts the phase. The block symbol draws one
 * period of the selected waveform.
 */
package quellen;

import java.awt.BasicStroke;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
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
 * Periodic analog source with one output: sine, square, triangle or sawtooth with period T
 * seconds. The output is offset + faktor * w, with w in -1..1 taken from the waveform at the
 * current phase, limited to the output's min..max range. The phase runs on the wall clock from the
 * moment the block was created or loaded.
 */
public class frequenzgenerator extends Control {

    // Signalformen, wie im Dialog (Index der Auswahlliste)
    public static final int SINUS = 0;
    public static final int RECHTECK = 1;
    public static final int DREIECK = 2;
    public static final int SAEGEZAHN = 3;

    /**
     * Output object handed to observers; calcControl overwrites its value in place.
     */
    private final Value value;
    /**
     * Created once in the constructor and reused by every configurateElement call.
     */
    private final frequenzgenerator_config config_dialog;
    /**
     * Length in pixels of the drawn output pin; the symbol box is inset by this amount.
     */
    private final int pin_breite = 10;

    private int modus = SINUS;       // Signalform
    private double periode = 1.0;    // Periodenlänge in Sekunden
    private double faktor = 50.0;    // Amplitude
    private double offset = 50.0;    // Verschiebung
    /**
     * Reset by the constructor and by setAllParameterAsXml, so the phase starts at 0 at creation
     * and after loading.
     */
    private long time_start;         // Startzeitpunkt der Phase (System.nanoTime)

    public frequenzgenerator(OCConfig ocConfig) {
        super(ocConfig);

        value = new Value();
        // Vorgabe: 0..100 %, Sinus um 50 mit Amplitude 50
        value.setMin(0);
        value.setMax(100);
        value.setUnit("%");
        value.setName("O");
        value.setDev(langBundle.getString("FBS_Quellen_Frequenzgenerator_Titel"));
        value.setAnalog();

        // Created as a modal dialog, so setVisible(true) in configurateElement blocks until the
        // dialog is closed.
        config_dialog = new frequenzgenerator_config(null, true, ocConfig);

        time_start = System.nanoTime();
        initControl();
    }

    private void initControl() {
        setName(value.getDev());
        setNumberOfOutputs(1);
        setNameOfOutputs(0, "");
        // Height is derived from the pin counts, so the output count has to be set before this
        // call.
        setHeight(calc_height(getNumberOfInput(), getNumberOfOutput()));
    }

    @Override
    public Value getObserverValueDetail(int in, int out) {
        // Only the request with a negative input index and output 0 returns the Value; any request
        // naming both an input and an output yields null.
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
        return "quellen.frequenzgenerator";
    }

    @Override
    public int getCategory() {
        return 1;
    }

    @Override
    public boolean isCopyAble() {
        return true;
    }

    @Override
    public void resetValue(int input_number) {
    }

    @Override
    public void setValue(int input_number, Value value) {
    }

    @Override
    public void closePlotter() {
    }

    /**
     * Waveform value in -1..1 at the given phase (0..1).
     */
    private double waveform(double phase) {
        switch (modus) {
            case RECHTECK:
                // The square is +1 for the first half of the period and -1 for the second half.
                return phase < 0.5 ? 1.0 : -1.0;
            case DREIECK:
                // -1 bei Phase 0, +1 bei Phase 0,5
                return 1.0 - 4.0 * Math.abs(phase - 0.5);
            case SAEGEZAHN:
                return 2.0 * phase - 1.0;
            default:
                return Math.sin(2.0 * Math.PI * phase);
        }
    }

    @Override
    public void calcControl() {
        // Zeit seit dem Start in Sekunden
        double t = (System.nanoTime() - time_start) / 1e9;
        double phase = 0.0;
        // A period of 0 or less would divide by zero, so the phase then stays at 0 and the output
        // is constant.
        if (periode > 0.0) {
            // Example: periode 2 and t 5.5 give 5.5 % 2 = 1.5, so the phase is 0.75. A sine then
            // yields sin(1.5π) = -1, and with offset 50 and faktor 50 the output is 0.
            phase = (t % periode) / periode;
        }
        // With the defaults (offset 50, faktor 50) the output spans 0..100, which is exactly the
        // default range, so clamping only bites after the range or amplitude is changed.
        double out = offset + faktor * waveform(phase);
        // auf den Bereich des Ausgangs begrenzen
        if (out > value.getMax()) {
            out = value.getMax();
        }
        if (out < value.getMin()) {
            out = value.getMin();
        }
        value.setValue(out);
    }

    @Override
    public Value getValue(int output_number) {
        // Only output 0 exists, so any other index returns null without recomputing.
        if (output_number < 0 || output_number >= getNumberOfOutput()) {
            return null;
        }
        // Recomputing on every read means the value reflects the moment it is read rather than the
        // last calcControl call.
        calcControl();
        return value;
    }

    @Override
    public void configurateElement(ActionEvent event) {
        // Dialog mittig über dem Fenster
        config_dialog.setLocation(
                getParent().getParent().getLocationOnScreen().x + getParent().getParent().getWidth() / 2 - config_dialog.getWidth() / 2,
                getParent().getParent().getLocationOnScreen().y + getParent().getParent().getHeight() / 2 - config_dialog.getHeight() / 2);
        config_dialog.set_device(value.getDev());
        config_dialog.set_signal(value.getName());
        config_dialog.set_unit(value.getUnit());
        config_dialog.set_max(value.getMax());
        config_dialog.set_min(value.getMin());
        config_dialog.set_Modus(modus);
        config_dialog.set_T(periode);
        config_dialog.set_faktor(faktor);
        config_dialog.set_offset(offset);
        // The dialog's hash covers only device, range, signal and unit; the waveform fields are
        // compared here.
        int hash_code = config_dialog.hash();
        config_dialog.pack();
        config_dialog.setVisible(true);

        if (config_dialog.get_dialog_closed_by_okay()) {
            // Computed before the fields are overwritten below; afterwards the field-by-field
            // comparisons would always be equal.
            boolean changed = hash_code != config_dialog.hash()
                    || modus != config_dialog.get_Modus()
                    || periode != config_dialog.get_T()
                    || faktor != config_dialog.get_faktor()
                    || offset != config_dialog.get_offset();
            // Values are copied even when nothing changed; only the setConfChange call depends on
            // changed.
            value.setName(config_dialog.get_signal());
            value.setUnit(config_dialog.get_unit());
            value.setDev(config_dialog.get_device());
            value.setMax(config_dialog.get_max());
            value.setMin(config_dialog.get_min());
            modus = config_dialog.get_Modus();
            periode = config_dialog.get_T();
            faktor = config_dialog.get_faktor();
            offset = config_dialog.get_offset();
            // Der Name des Blocks folgt dem Gerätenamen
            setName(value.getDev());

            // Marks the data obsolete and repaints the parent so the new name and value show
            // immediately.
            setDataObsolete();
            getParent().updateUI();

            if (changed) {
                setConfChange();
            }
        }
    }

    @Override
    public void setAllParameterAsXml(Element eElement) {
        // The block name doubles as the device name of the output Value, mirroring what
        // configurateElement does.
        setId(eElement.getAttribute("id"));
        setName(xml_tool.XMLElementToString(eElement, "name"));
        value.setDev(getName());
        setPosition(
                Integer.valueOf(eElement.getElementsByTagName("pos_x").item(0).getChildNodes().item(0).getNodeValue()),
                Integer.valueOf(eElement.getElementsByTagName("pos_y").item(0).getChildNodes().item(0).getNodeValue()));

        // Reads the tags written by getAllParameterAsXml. A missing or non-numeric entry throws
        // NumberFormatException.
        modus = Integer.parseInt(xml_tool.XMLElementToString(eElement, "mode"));
        periode = Double.parseDouble(xml_tool.XMLElementToString(eElement, "period"));
        faktor = Double.parseDouble(xml_tool.XMLElementToString(eElement, "factor"));
        offset = Double.parseDouble(xml_tool.XMLElementToString(eElement, "offset"));

        // Only the first child of outputs is read; the writer produces exactly one output element.
        Element eOutputs = (Element) eElement.getElementsByTagName("outputs").item(0);
        NodeList nOutputList = eOutputs.getChildNodes();
        Element eOutputElement = (Element) nOutputList.item(0);
        value.setName(xml_tool.XMLElementToString(eOutputElement, "signal"));
        // An empty unit element has no text child, so the unit is set to an empty string instead
        // of reading a missing node.
        if (eOutputElement.getElementsByTagName("unit").item(0).getChildNodes().getLength() > 0) {
            value.setUnit(xml_tool.XMLElementToString(eOutputElement, "unit"));
        } else {
            value.setUnit("");
        }
        value.setMin(Double.valueOf(eOutputElement.getElementsByTagName("min").item(0).getChildNodes().item(0).getNodeValue()));
        value.setMax(Double.valueOf(eOutputElement.getElementsByTagName("max").item(0).getChildNodes().item(0).getNodeValue()));

        // Phase beginnt mit dem Laden neu
        time_start = System.nanoTime();
    }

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

        appendText(xml_doc, control, "name", getName());
        appendText(xml_doc, control, "pos_x", String.valueOf(getPosX()));
        appendText(xml_doc, control, "pos_y", String.valueOf(getPosY()));
        appendText(xml_doc, control, "mode", String.valueOf(modus));
        // Double.toString uses a locale-independent format that Double.parseDouble in
        // setAllParameterAsXml reads back.
        appendText(xml_doc, control, "period", Double.toString(periode));
        appendText(xml_doc, control, "factor", Double.toString(faktor));
        appendText(xml_doc, control, "offset", Double.toString(offset));

        Element outputs = xml_doc.createElement("outputs");
        control.appendChild(outputs);

        Element output = xml_doc.createElement("output");
        outputs.appendChild(output);
        Attr output_id = xml_doc.createAttribute("id");
        // The single output is always written with id 0.
        output_id.setValue("0");
        output.setAttributeNode(output_id);

        appendText(xml_doc, output, "signal", value.getName());
        appendText(xml_doc, output, "max", String.valueOf(value.getMax()));
        appendText(xml_doc, output, "min", String.valueOf(value.getMin()));
        // An empty unit is written as an empty text node; the loader treats a unit element without
        // children as an empty unit.
        appendText(xml_doc, output, "unit", value.getUnit());
    }

    private static void appendText(Document xml_doc, Element parent, String tag, String text) {
        Element element = xml_doc.createElement(tag);
        element.appendChild(xml_doc.createTextNode(text));
        parent.appendChild(element);
    }

    @Override
    public void drawDetailObject(Graphics2D g) {
        // Locale.setDefault changes the default for the whole JVM, not just this drawing call.
        Locale.setDefault(Locale.GERMANY);

        int x_top = getPosX() + getBorderWidth();
        int y_top = getPosY() + getFontTitleHeight() + getBorderWidth();
        int x_bottom = getPosX() + getWidth() - getBorderWidth();
        int y_bottom = getPosY() + getHeight() - getBorderWidth();
        int breite = x_bottom - x_top;

        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setStroke(new BasicStroke(1.f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER));

        // Ausgangspin
        int pin_y = getConnectPinY(-1, 0);
        // The pin runs from pin_breite pixels left of the inner right edge to that edge, at the y
        // of output 0.
        g.drawLine(x_top + breite - pin_breite, pin_y, x_top + breite, pin_y);
        // Rahmen um das Symbol
        int box_x = x_top + pin_breite - 2;
        // The box starts 2 pixels inside the pin inset and stops where the pin begins; it is 26
        // pixels tall and centered on the pin.
        int box_w = breite - 2 * pin_breite + 2;
        g.drawRect(box_x, pin_y - 13, box_w, 26);

        // Symbol der Signalform: eine Periode, Amplitude 9 Pixel
        int prev_x = box_x + 3;
        int prev_y = pin_y - (int) Math.round(9 * waveform(0.0));
        // One sample per pixel across the box minus a 3-pixel margin on each side. For example,
        // box_w 46 gives width 40 and phase steps of 1/40.
        int width = box_w - 6;
        for (int i = 1; i <= width; i++) {
            double phase = (double) i / width;
            // The last sample (i == width) would reach phase 1.0, so it is pulled back to keep the
            // phase inside the 0..1 range that waveform expects.
            if (phase >= 1.0) {
                phase = 0.9999;
            }
            int x = box_x + 3 + i;
            // Screen y grows downward, so positive waveform values are drawn above the pin line;
            // ±1 maps to ±9 pixels.
            int y = pin_y - (int) Math.round(9 * waveform(phase));
            g.drawLine(prev_x, prev_y, x, y);
            prev_x = x;
            prev_y = y;
        }

        // aktueller Wert und Einheit unter dem Block
        String[] text = new String[1];
        // Shows the value stored by the last calcControl call, formatted with df and followed by
        // the unit when one is set.
        text[0] = df.format(value.getValue());
        if (!value.getUnit().isEmpty()) {
            text[0] += " " + value.getUnit();
        }
        drawParameters(g, text, x_top, y_bottom, x_bottom);
    }

    /**
     * The block reacts to no mouse or key input; this handler and all the following ones up to the
     * end of the class are empty.
     */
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
    public void clickMouseDetailObject(MouseEvent evt) {
    }

    @Override
    public void draggMouseDetailObject(MouseEvent evt) {
    }

    @Override
    public void keyPressedDetailObject(KeyEvent evt) {
    }

    @Override
    public void keyTypedDetailObject(KeyEvent evt) {
    }

    @Override
    public void keyReleasedDetailObject(KeyEvent evt) {
    }

    @Override
    public void mouseWheelMovedDetailObject(MouseWheelEvent evt) {
    }
}
