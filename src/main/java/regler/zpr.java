/*
 * Wraps a switching controller model as a one-input, one-output function block for the observer's
 * block diagram. Incoming signals pass through setValue, which checks range and unit against the
 * input Value, records problems as bits in error and as text in meldung, and stores the value only
 * when every check passes. calcControl then feeds the stored input into the model and writes the
 * model's result to the output Value. Thresholds and output limits live in the model, while names,
 * units and ranges live in the two Value objects; the configuration dialog and the XML load and
 * save methods read and write these same three objects. The constructor must create the Values and
 * the model before initControl runs, since initControl configures all of them.
 */
package regler;

import java.awt.BasicStroke;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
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

public class zpr extends Control {

    /** Klasse: 	regler.zpr
     *	Designation:	Zweipunktregler
     *	Beschreibung:	simuliert einen Zweipunktregler
     *			dieser Regler besitzt eine Hysterese,
     *			d.h. zwei unterschiedliche Schaltpunkte
     *			(oberer und unterer Totpunkt, OTP/UTP)
     *	Grundparameter: 	Name (Label)
     *						Position (Koordinaten im Objektfenster)
     */

    private final Value input_value;
    /**
     * Returned for pin 0, by getValue for any index and by the XML writer; calcControl replaces
     * its current value on each step whose input is not NaN.
     */
    private final Value output_value;
    /**
     * Holds the two switching thresholds and the output limits and computes the output in calc;
     * the dialog and the XML loader set its limits together with the output Value's limits.
     */
    private zpr_modell modell = null;
    /**
     * Created once and reused for every configuration; it is built with a null owner, so
     * configurateElement positions it by hand.
     */
    private final zpr_config config_dialog;
    ActionListener menuListener;
    /**
     * Drives both setNumberOfInputs and the loop that draws input stubs, so the pin count and the
     * drawing stay in step.
     */
    private final int anzahl_eingaenge = 1;
    /**
     * Length in pixels of each pin stub; the symbol rectangle is inset by this amount on both
     * sides.
     */
    private final int pin_breite = 10;

    @Override
    public int getCategory() {
        // categories are: 
        //              0:   function block
        //              1:   physical process
        return 0; 
    }

    /**
     * Order matters here: the Values, the model and the dialog must exist before initControl,
     * which writes defaults into all of them.
     */
    public zpr(OCConfig ocConfig) {
        super(ocConfig);  // Superklasse Element liegt in Paket observer
        error = 0;  // initialisierung des Fehlerwertes
        input_value = new Value();
        output_value = new Value();
        modell = new zpr_modell();

        config_dialog = new zpr_config(null, true, ocConfig);

        initControl();
    }

    /**
     * Sets up one input and one output, gives both signals a 0 to 100 % range starting at 0, and
     * seeds the thresholds at 70 (OTP) and 20 (UTP), copying them into the dialog so its fields
     * match the model from the start.
     */
    private void initControl() {
        setName(langBundle.getString("FBS_Regler_ZPRegler_Titel"));  // Belegt den Namen, der im Observer sichtbar ist,
        // der Elementname wird aus dem Sprachpaket gelesen.
        setNumberOfInputs(anzahl_eingaenge); // Anzahl der verwendbaren Eingaenge ( anzahl_eingaenge = 1 )
        setNumberOfOutputs(1); // Anzahl der verwendbaren Ausgaenge
        setNameOfInputs(0, ""); // Name der einzelnen Eingaenge
        setNameOfOutputs(0, ""); // Name der einzelnen Ausgaenge

        output_value.setDev(getName());
        output_value.setUnit("%");
        output_value.setName(langBundle.getString("FBS_Regler_Reglerausgangsgr\u00f6\u00dfe"));
        output_value.setMin(0);
        output_value.setMax(100);
        output_value.setValue(0);

        input_value.setDev(getName());
        input_value.setUnit("%");
        input_value.setName(langBundle.getString("FBS_Regler_Reglereingangsgr\u00f6\u00dfe"));
        input_value.setMin(0);
        input_value.setMax(100);
        input_value.setValue(0);

        // Must come after the pin counts are set, because the height is computed from them.
        setHeight(calc_height(getNumberOfInput(), getNumberOfOutput()));  // Berechnet die benötigte Hoehe fuer das Element
        error = 0;

        modell.set_OTP(70.);
        modell.set_UTP(20.);

        config_dialog.set_parameter_otp(modell.get_OTP());
        config_dialog.set_parameter_utp(modell.get_UTP());
    }

    @Override
    public void resetValue(int input_number) {  // empty
    }

    /**
     * Returns the same package-qualified string that getAllParameterAsXml stores in the type
     * attribute.
     */
    public String getType() {
        return "regler.zpr";
    }

    @Override
    public boolean isCopyAble() {
        return true;
    }

    @Override
    public Value getObserverValueDetail(int in, int out) {  // Wertelement in OC-Setting uebergeben
        // Only a negative in or a negative out selects a value here. Each branch is checked in
        // this order.
        if ((in >= 0) && (out >= 0)) {
            return null;
        } else if (out == 0) {
            // Example: in = -1, out = 0 reaches this branch and yields the output signal; in = 0,
            // out = -1 falls through to the input branch below.
            return (output_value);  // out = 0 -> Ausgangswert zurueckgeben
        } else if (in == 0) {
            return (input_value);  // in = 0 -> Eingangswert zurueckgeben
        }
        return null;
    }

    @Override
    public void setAllParameterAsXml(Element eElement) {
        // Restores a block from the element layout written by getAllParameterAsXml. Each numeric
        // lookup takes the first matching tag's first child text and parses it with
        // Integer.valueOf or Double.valueOf, so those tags must exist and hold text or the call
        // throws.
        setId(eElement.getAttribute("id"));

        setName(xml_tool.XMLElementToString(eElement, "name"));  // ruft den gespeicherten Elementnamen auf.

        // Device Namen setzen
        output_value.setDev(getName());
        // Both Values are re-tagged with the loaded name so the device they report matches the
        // block.
        input_value.setDev(getName());
        // Unterelemente <pos_x>, <pos_y>, usw. auslesen und umwandeln
        setPosition(Integer.valueOf(eElement.getElementsByTagName("pos_x").item(0).getChildNodes().item(0).getNodeValue()),
                Integer.valueOf(eElement.getElementsByTagName("pos_y").item(0).getChildNodes().item(0).getNodeValue()));

        // Tags are found by name, so the order in which utp and otp were written does not matter.
        modell.set_OTP(Double.valueOf(eElement.getElementsByTagName("otp").item(0).getChildNodes().item(0).getNodeValue()));
        modell.set_UTP(Double.valueOf(eElement.getElementsByTagName("utp").item(0).getChildNodes().item(0).getNodeValue()));

        // Auslesen der Ausgangsparameter
        Element eOutputs = (Element) eElement.getElementsByTagName("outputs").item(0);
        NodeList nOutputList = eOutputs.getChildNodes();
        // The first child of outputs is cast to Element, so it must be the output element itself
        // and not a whitespace text node.
        Element eOutputElement = (Element) nOutputList.item(0);
        output_value.setName(xml_tool.XMLElementToString(eOutputElement, "signal"));
        // An empty unit tag has no child text node; this branch maps it to an empty unit instead
        // of reading it.
        if (eOutputElement.getElementsByTagName("unit").item(0).getChildNodes().getLength() > 0) {
            output_value.setUnit(xml_tool.XMLElementToString(eOutputElement, "unit"));
        } else {
            output_value.setUnit("");
        }
        output_value.setMin(Double.valueOf(eOutputElement.getElementsByTagName("min").item(0).getChildNodes().item(0).getNodeValue()));
        output_value.setMax(Double.valueOf(eOutputElement.getElementsByTagName("max").item(0).getChildNodes().item(0).getNodeValue()));
        // The same min and max also go into the model, so its output limits follow the loaded
        // range, e.g. max 100 and min 0 give model limits 100 and 0.
        modell.set_max(Double.valueOf(eOutputElement.getElementsByTagName("max").item(0).getChildNodes().item(0).getNodeValue()));
        modell.set_min(Double.valueOf(eOutputElement.getElementsByTagName("min").item(0).getChildNodes().item(0).getNodeValue()));

        // Auslesen der Eingangsparameter
        Element eInputs = (Element) eElement.getElementsByTagName("inputs").item(0);
        NodeList nInputList = eInputs.getChildNodes();
        Element eInputElement = (Element) nInputList.item(0);
        input_value.setName(xml_tool.XMLElementToString(eInputElement, "signal"));
        input_value.setUnit(xml_tool.XMLElementToString(eInputElement, "unit"));
        input_value.setMin(Double.valueOf(eInputElement.getElementsByTagName("min").item(0).getChildNodes().item(0).getNodeValue()));
        input_value.setMax(Double.valueOf(eInputElement.getElementsByTagName("max").item(0).getChildNodes().item(0).getNodeValue()));
    }

    @Override
    public void closePlotter() {  // empty
    }

    public void pressedMouseDetailObject(MouseEvent evt) {
    }

    public void releasedMouseDetailObject(MouseEvent evt) {
    }

    public void keyTypedDetailObject(KeyEvent evt) {
    }

    public void keyReleasedDetailObject(KeyEvent evt) {
    }

    @Override
    public void getAllParameterAsXml(Document xml_doc, Element xml_data) {
        // Appends one control element holding type, id, name, position, both thresholds, and one
        // input and one output description, each with id 0; setAllParameterAsXml reads back these
        // same tags.
        Element control = xml_doc.createElement("control");
        xml_data.appendChild(control);

        // als Typ wird die gesamte Klassenbezeichnung inkl. Paket vergeben
        Attr attr_type = xml_doc.createAttribute("type");
        attr_type.setValue("regler.zpr");
        control.setAttributeNode(attr_type);

        // id-Attribute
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

        // Reglerparameter (Schaltpunkte)
        Element kpr = xml_doc.createElement("utp");
        kpr.appendChild(xml_doc.createTextNode(String.valueOf(modell.get_UTP())));
        control.appendChild(kpr);

        Element tn = xml_doc.createElement("otp");
        tn.appendChild(xml_doc.createTextNode(String.valueOf(modell.get_OTP())));
        control.appendChild(tn);

        Element inputs = xml_doc.createElement("inputs");
        control.appendChild(inputs);
        Element input = xml_doc.createElement("input");
        inputs.appendChild(input);
        Attr input_id = xml_doc.createAttribute("id");
        input_id.setValue("0");
        input.setAttributeNode(input_id);

        Element input_name = xml_doc.createElement("signal");
        input_name.appendChild(xml_doc.createTextNode(input_value.getName()));
        input.appendChild(input_name);

        Element input_max = xml_doc.createElement("max");
        input_max.appendChild(xml_doc.createTextNode(String.valueOf(input_value.getMax())));
        input.appendChild(input_max);


        Element input_min = xml_doc.createElement("min");
        input_min.appendChild(xml_doc.createTextNode(String.valueOf(input_value.getMin())));
        input.appendChild(input_min);

        Element input_unit = xml_doc.createElement("unit");
        input_unit.appendChild(xml_doc.createTextNode(input_value.getUnit()));
        input.appendChild(input_unit);

        Element outputs = xml_doc.createElement("outputs");
        control.appendChild(outputs);
        Element output = xml_doc.createElement("output");
        outputs.appendChild(output);
        Attr output_id = xml_doc.createAttribute("id");
        output_id.setValue("0");
        output.setAttributeNode(output_id);

        Element output_name = xml_doc.createElement("signal");
        // getValue ignores its index and returns output_value, so these four output fields come
        // from the same object the dialog edits.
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

    /**
     * The index is ignored; every number, including out-of-range ones, yields the single output
     * signal.
     */
    public Value getValue(int number) {
        return output_value;
    }

    @Override
    public void setValue(int number, Value val) {
        // One error bit per check: 1 when the incoming min is below the input min, 2 when the
        // incoming max is above the input max, 4 when the unit hashes differ. Each bit is set or
        // cleared on every call, so a later matching signal clears an earlier error.
        if (val.getMin() < input_value.getMin()) {
            error |= 1;
        } else {
            error &= ~1;
        }

        if (val.getMax() > input_value.getMax()) {
            error |= 2;
        } else {
            error &= ~2;
        }

        if (val.getUnitHash() == input_value.getUnitHash()) {
            error &= ~4;
        } else {
            error |= 4;
        }

        // The value is taken over only when no bit is set; otherwise input_value keeps its
        // previous value. Example: an incoming min of -10 against an input min of 0 makes error 1,
        // so the value is dropped and only the min message is built.
        if (error == 0) {
            input_value.setValue(val.getValue());
        }

        // meldung is rebuilt from scratch on each call, one line per set bit, so it becomes empty
        // once all checks pass.
        meldung = "";
        if ((error & 1) != 0) {
            meldung += langBundle.getString("FBS_Regler_Error_Eingang_Min") + "\n";
        }
        if ((error & 2) != 0) {
            meldung += langBundle.getString("FBS_Regler_Error_Eingang_Max") + "\n";
        }
        if ((error & 4) != 0) {
            meldung += langBundle.getString("FBS_Regler_Error_Eingang_Einheit") + "\n";
        }
    }

    @Override
    public void calcControl() {
        // A NaN input leaves the output at its last value instead of passing NaN into the model.
        double ein_1 = input_value.getValue();
        if (!Double.isNaN(ein_1)) {
            output_value.setValue(modell.calc(ein_1));
        }
    }

    /**
     * Fills the dialog with the current signals and thresholds, shows it centred over the
     * component two levels up the parent chain, and applies the edits only when it was closed with
     * OK.
     */
    @Override
    public void configurateElement(ActionEvent evt) {
        // Dialog mittig ueber dem Fenster positionieren
        config_dialog.setLocation(this.getParent().getParent().getLocationOnScreen().x +
                this.getParent().getParent().getWidth() / 2 -
                config_dialog.getWidth() / 2, this.getParent().getParent().getLocationOnScreen().y +
                this.getParent().getParent().getHeight() / 2 -
                config_dialog.getHeight() / 2);

        config_dialog.set_device(this.getName());
        config_dialog.set_in_max(input_value.getMax());
        config_dialog.set_in_min(input_value.getMin());
        config_dialog.set_in_signal(input_value.getName());
        config_dialog.set_in_unit(input_value.getUnit());
        config_dialog.set_out_max(output_value.getMax());
        config_dialog.set_out_min(output_value.getMin());
        config_dialog.set_out_signal(output_value.getName());
        config_dialog.set_out_unit(output_value.getUnit());
        config_dialog.set_parameter_utp(modell.get_UTP());
        config_dialog.set_parameter_otp(modell.get_OTP());

        // Snapshot of the dialog state before editing; comparing it with the hash after applying
        // tells whether a configuration change must be flagged.
        int hash_code = config_dialog.hash();

        // The result is read right after setVisible returns, so the dialog must block until it is
        // closed.
        config_dialog.pack();
        config_dialog.setVisible(true);
        if (config_dialog.get_dialog_closed_by_okay()) {
            boolean modell_reset = false;

            // The flag is decided before the new thresholds are written, since afterwards model
            // and dialog would always agree. Example: OTP changed from 70 to 75 sets it; editing
            // only units leaves it false.
            if ((modell.get_OTP() != config_dialog.get_parameter_otp()) ||
                    (modell.get_UTP() != config_dialog.get_parameter_utp())) {
                modell_reset = true;
            }

            modell.set_UTP(config_dialog.get_parameter_utp());
            modell.set_OTP(config_dialog.get_parameter_otp());

            modell.set_max(config_dialog.get_out_max());
            modell.set_min(config_dialog.get_out_min());

            output_value.setDev(config_dialog.get_device());
            output_value.setMax(config_dialog.get_out_max());
            output_value.setMin(config_dialog.get_out_min());
            output_value.setUnit(config_dialog.get_out_unit());
            output_value.setName(config_dialog.get_out_signal());

            input_value.setDev(config_dialog.get_device());
            input_value.setMax(config_dialog.get_in_max());
            input_value.setMin(config_dialog.get_in_min());
            input_value.setUnit(config_dialog.get_in_unit());
            input_value.setName(config_dialog.get_in_signal());

            // setConfChange is raised only when some dialog field differs from its state at
            // opening.
            if (hash_code != config_dialog.hash()) {
                setConfChange();
            }

            this.setName(config_dialog.get_device());

            // The model is reset last, after its new thresholds and limits are in place.
            if (modell_reset) {
                modell.reset();
            }
        }
    }

    public void clickMouseDetailObject(MouseEvent evt) {
    }

    public void draggMouseDetailObject(MouseEvent evt) {
    }

    public void mouseWheelMovedDetailObject(MouseWheelEvent e) {
    }

    public void exitedMouseDetailObject(MouseEvent evt) {
    }

    /**
     * Draws the pin stubs, a rectangle 26 pixels tall from 13 above to 13 below the input pin, a
     * step symbol and the two threshold values, all inside the area left after the border and
     * title.
     */
    @Override
    public void drawDetailObject(Graphics2D g) {
        // Standardsprache von Java auf den deutschen Wert setzen
        Locale.setDefault(Locale.GERMANY);


        // Eckpunkte des Bildbereiches bestimmen
        int x_top = getPosX() + getBorderWidth();
        // The title height is skipped so drawing starts below the block's caption.
        int y_top = getPosY() + getFontTitleHeight() + getBorderWidth();
        int x_bottom = getPosX() + getWidth() - getBorderWidth();
        int y_bottom = getPosY() + getHeight() - getBorderWidth();
        int breite = x_bottom - x_top;
        int hoehe = y_bottom - y_top;

        // Kantenglaettung einschalten
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        Font font = new Font(null, Font.BOLD, 8);
        g.setFont(font);
        FontMetrics fm = g.getFontMetrics();

        java.awt.BasicStroke stroke_line = new java.awt.BasicStroke(1f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER);
        g.setStroke(stroke_line);

        // Ausgangslinie
        g.drawLine(x_top + breite - pin_breite, getConnectPinY(-1, 0), x_top + breite, getConnectPinY(-1, 0));

        // Eingangslinien
        for (int i = 0; i < anzahl_eingaenge; i++) {
            // One stub per input, pin_breite pixels long, starting at the left edge.
            g.drawLine(x_top, getConnectPinY(i, -1), x_top + pin_breite, getConnectPinY(i, -1));
        }

        // Symbol (Rechteck)
        g.drawRect(x_top + pin_breite, getConnectPinY(0, -1) - 13, breite - 2 * pin_breite, (getConnectPinY(0, -1) - getConnectPinY(0, -1)) + 2 * 13);

        // Symbol (Sprungfunktion)
        Font font_symbol = new Font(null, Font.BOLD, 9);
        g.setFont(font_symbol);
        fm = g.getFontMetrics();
        java.awt.BasicStroke stroke_plot = new java.awt.BasicStroke(1f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER);
        g.setStroke(stroke_plot);
        // bauen und plotten des PolyObjektes
        Polygon punkte = new Polygon();

        // zeichnen des Balkens
        punkte.addPoint(x_top + pin_breite + 1, getConnectPinY(0, -1) + 10);
        // Points are relative to the input pin's y: a short bar at +10 that rises to -10, then a
        // zigzag between -4 and -10 every 5 pixels.
        punkte.addPoint(x_top + pin_breite + 5, getConnectPinY(0, -1) + 10);
        punkte.addPoint(x_top + pin_breite + 5, getConnectPinY(0, -1) - 10);
        // zeichnen der Stufen
        punkte.addPoint(x_top + pin_breite + 10, getConnectPinY(0, -1) - 4);
        punkte.addPoint(x_top + pin_breite + 15, getConnectPinY(0, -1) - 10);
        punkte.addPoint(x_top + pin_breite + 20, getConnectPinY(0, -1) - 4);
        punkte.addPoint(x_top + pin_breite + 25, getConnectPinY(0, -1) - 10);
        // Zeichnen der Figur
        g.drawPolyline(punkte.xpoints, punkte.ypoints, punkte.npoints);

        String[] text = new String[2];
        // df formats both thresholds, and the two lines go with the inner edge coordinates to
        // drawParameters.
        text[0] = langBundle.getString("FBS_Regler_Totpunkt_OTP") + " = " + df.format(modell.get_OTP());
        text[1] = langBundle.getString("FBS_Regler_Totpunkt_UTP") + " = " + df.format(modell.get_UTP());

        drawParameters(g, text, x_top, y_bottom, x_bottom);
    }

    @Override
    public void keyPressedDetailObject(KeyEvent evt) {
    }
}
