/*
 * Function block with one input, one output and one model parameter Tt, where each signal is
 * described by a Value that carries a range, a unit and a signal name. setValue checks an incoming
 * Value against the input range and unit, and stores it only when every check passes. calcControl
 * then feeds the stored input through the t_modell and writes the result to the output Value. Tt
 * and both Value descriptions are edited through a reused t_config dialog, saved by
 * getAllParameterAsXml and restored by setAllParameterAsXml, which expects the element layout the
 * save method writes.
 */
package fenvovan;

import java.awt.BasicStroke;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.RenderingHints;
import java.awt.event.KeyEvent;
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
 * Regelstrecke mit dem Parameter Tt.
 */
public class t extends Control {

    /**
     * Holds the last accepted input; its min, max and unit hash are also the limits that setValue
     * checks incoming values against.
     */
    private final Value input_value;
    /**
     * Result of calcControl, returned by getValue for every output number.
     */
    private final Value output_value;
    /**
     * Performs the calculation; its Tt, min and max are kept in step with the output limits by the
     * XML loader and the configuration dialog.
     */
    private t_modell modell = null;
    /**
     * Created once and reused for every configuration call, so configurateElement refills all of
     * its fields before each show.
     */
    private final t_config config_dialog;
    /**
     * Drives both setNumberOfInputs and the number of input pin lines drawn.
     */
    private final int anzahl_eingaenge = 1;
    /**
     * Horizontal length in pixels of each pin line; the frame is inset by this amount on both
     * sides.
     */
    private final int pin_breite = 10;

    @Override
    public int getCategory() {
        return 0;
    }

    public t(OCConfig ocConfig) {
        // initControl must run last because it uses modell and config_dialog, which have to be
        // assigned first.
        super(ocConfig);
        error = 0;
        input_value = new Value();
        output_value = new Value();
        modell = new t_modell();
        config_dialog = new t_config(null, true, ocConfig);
        initControl();
    }

    private void initControl() {
        // The name must be set before the Values, because setDev copies it into each Value below.
        setName(langBundle.getString("FBS_Strecke_TStrecke_Titel"));
        // Anzahl der Eingänge und Ausgänge im Element setzen
        setNumberOfInputs(anzahl_eingaenge);
        setNumberOfOutputs(1);
        // Namen der Eingänge definieren
        setNameOfInputs(0, "");
        setNameOfOutputs(0, "");
        // Grenzen, Einheit etc. definieren
        output_value.setDev(getName());
        output_value.setUnit("%");
        output_value.setName(langBundle.getString("FBS_Strecke_Regelgröße"));
        output_value.setMin(0);
        output_value.setMax(100);
        // Both signals start as 0 to 100 % with value 0 until a dialog or XML load changes them.
        output_value.setValue(0);
        input_value.setDev(getName());
        input_value.setUnit("%");
        input_value.setName(langBundle.getString("FBS_Strecke_Stellgröße"));
        input_value.setMin(0);
        input_value.setMax(100);
        input_value.setValue(0);
        // Höhe des Objektes anpassen
        setHeight(calc_height(getNumberOfInput(), getNumberOfOutput()));
        error = 0;
        modell.set_Tt(1);
        // Pushes the default Tt of 1 into the dialog so the dialog shows the model's value the
        // first time it opens.
        config_dialog.set_parameter_tt(modell.get_Tt());
    }

    @Override
    public boolean isCopyAble() {
        return true;
    }

    @Override
    public void closePlotter() {
    }

    @Override
    public Value getObserverValueDetail(int in, int out) {
        // Exactly one index must be negative: (-1, 0) returns the output Value, (0, -1) returns
        // the input Value, and (0, 0) or any other pair returns null.
        if (in >= 0 && out >= 0) {
            return null;
        }
        if (out == 0) {
            return output_value;
        }
        if (in == 0) {
            return input_value;
        }
        return null;
    }

    @Override
    public void pressedMouseDetailObject(java.awt.event.MouseEvent evt) {
    }

    @Override
    public void resetValue(int input_number) {
    }

    @Override
    public void releasedMouseDetailObject(java.awt.event.MouseEvent evt) {
    }

    @Override
    public void keyTypedDetailObject(KeyEvent evt) {
    }

    @Override
    public void keyReleasedDetailObject(KeyEvent evt) {
    }

    @Override
    public void setAllParameterAsXml(Element eElement) {
        // Precondition: pos_x, pos_y, tt, inputs and outputs must each exist and hold a text
        // child, otherwise item(0) yields null and a NullPointerException follows; non-numeric
        // text throws NumberFormatException.
        setId(eElement.getAttribute("id"));
        setName(xml_tool.XMLElementToString(eElement, "name"));
        output_value.setDev(getName());
        output_value.setDev(getName());
        input_value.setDev(getName());
        setPosition(
                Integer.valueOf(eElement.getElementsByTagName("pos_x").item(0).getChildNodes().item(0).getNodeValue()),
                Integer.valueOf(eElement.getElementsByTagName("pos_y").item(0).getChildNodes().item(0).getNodeValue()));
        // The saved Tt goes straight into the model without being pushed to the dialog;
        // configurateElement refills the dialog from the model before showing it.
        modell.set_Tt(Double.valueOf(eElement.getElementsByTagName("tt").item(0).getChildNodes().item(0).getNodeValue()));
        Element eOutputs = (Element) eElement.getElementsByTagName("outputs").item(0);
        NodeList nOutputList = eOutputs.getChildNodes();
        // The first child node of outputs is cast to Element, so the saved layout must have no
        // text node before the output element.
        Element eOutputElement = (Element) nOutputList.item(0);
        output_value.setName(xml_tool.XMLElementToString(eOutputElement, "signal"));
        // An empty unit element has no child node, so item(0) would be null; the unit then becomes
        // an empty string instead.
        if (eOutputElement.getElementsByTagName("unit").item(0).getChildNodes().getLength() > 0) {
            output_value.setUnit(xml_tool.XMLElementToString(eOutputElement, "unit"));
        } else {
            output_value.setUnit("");
        }
        output_value.setMin(Double.valueOf(eOutputElement.getElementsByTagName("min").item(0).getChildNodes().item(0).getNodeValue()));
        output_value.setMax(Double.valueOf(eOutputElement.getElementsByTagName("max").item(0).getChildNodes().item(0).getNodeValue()));
        // The model limits follow the output limits, the same pairing configurateElement applies
        // after the dialog.
        modell.set_max(Double.valueOf(eOutputElement.getElementsByTagName("max").item(0).getChildNodes().item(0).getNodeValue()));
        modell.set_min(Double.valueOf(eOutputElement.getElementsByTagName("min").item(0).getChildNodes().item(0).getNodeValue()));
        Element eInputs = (Element) eElement.getElementsByTagName("inputs").item(0);
        NodeList nInputList = eInputs.getChildNodes();
        Element eInputElement = (Element) nInputList.item(0);
        input_value.setName(xml_tool.XMLElementToString(eInputElement, "signal"));
        if (eInputElement.getElementsByTagName("unit").item(0).getChildNodes().getLength() > 0) {
            // Reads the text node directly rather than through xml_tool; the surrounding check
            // guarantees that the node exists.
            input_value.setUnit(eInputElement.getElementsByTagName("unit").item(0).getChildNodes().item(0).getNodeValue());
        } else {
            input_value.setUnit("");
        }
        input_value.setMin(Double.valueOf(eInputElement.getElementsByTagName("min").item(0).getChildNodes().item(0).getNodeValue()));
        input_value.setMax(Double.valueOf(eInputElement.getElementsByTagName("max").item(0).getChildNodes().item(0).getNodeValue()));
    }

    @Override
    public void getAllParameterAsXml(Document xml_doc, Element xml_data) {
        Element control = xml_doc.createElement("control");
        xml_data.appendChild(control);
        Attr attr_type = xml_doc.createAttribute("type");
        // Must equal the string returned by getType.
        attr_type.setValue("fenvovan.t");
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
        Element tt = xml_doc.createElement("tt");
        tt.appendChild(xml_doc.createTextNode(String.valueOf(modell.get_Tt())));
        control.appendChild(tt);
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
        // getValue ignores its argument and returns output_value, so the output fields written
        // here are those of output_value.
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
    public Value getValue(int output_number) {
        // There is only one output, so output_number is not checked.
        return output_value;
    }

    @Override
    public void setValue(int input_number, Value value) {
        // Eingehende Stellgröße prüfen
        if (value.getMin() < input_value.getMin()) {
            error |= 1;
        } else {
            error &= ~1;
        }
        if (value.getMax() > input_value.getMax()) {
            error |= 2;
        } else {
            error &= ~2;
        }
        // Units are compared by their hash values.
        if (value.getUnitHash() == input_value.getUnitHash()) {
            error &= ~4;
        } else {
            error |= 4;
        }
        // On any error the stored input keeps its previous value, so calcControl keeps working
        // with the last accepted input.
        if (error == 0) {
            input_value.setValue(value.getValue());
        }
        // The message is rebuilt from scratch on each call, with one line per set bit, and stays
        // empty when all checks pass.
        meldung = "";
        if ((error & 1) != 0) {
            meldung = meldung + langBundle.getString("FBS_Regler_Error_Eingang_Min") + "\n";
        }
        if ((error & 2) != 0) {
            meldung = meldung + langBundle.getString("FBS_Regler_Error_Eingang_Max") + "\n";
        }
        if ((error & 4) != 0) {
            meldung = meldung + langBundle.getString("FBS_Regler_Error_Eingang_Einheit") + "\n";
        }
    }

    @Override
    public void calcControl() {
        // Ausgangssignal berechnen
        double value;
        value = input_value.getValue();
        // A NaN input leaves the previous output unchanged instead of passing NaN into the model.
        if (!Double.isNaN(value)) {
            output_value.setValue(modell.calc(value));
        }
    }

    @Override
    public String getType() {
        return ("fenvovan.t");
    }

    @Override
    public void configurateElement(java.awt.event.ActionEvent evt) {
        // Konfigurationsdialog für dieses Observerobjekt
        config_dialog.setLocation(
                getParent()
                        .getParent()
                        .getLocationOnScreen().x
                + getParent().getParent().getWidth() / 2
                - config_dialog.getWidth() / 2,
                getParent()
                        .getParent()
                        .getLocationOnScreen().y
                + getParent().getParent().getHeight() / 2
                - config_dialog.getHeight() / 2);
        // Daten die übergeben werden sollen....
        config_dialog.set_device(getName());
        config_dialog.set_in_max(input_value.getMax());
        config_dialog.set_in_min(input_value.getMin());
        config_dialog.set_in_signal(input_value.getName());
        config_dialog.set_in_unit(input_value.getUnit());
        config_dialog.set_out_max(output_value.getMax());
        config_dialog.set_out_min(output_value.getMin());
        config_dialog.set_out_signal(output_value.getName());
        config_dialog.set_out_unit(output_value.getUnit());
        config_dialog.set_parameter_tt(modell.get_Tt());

        // The hash is taken after the dialog has been filled with the current state, so a
        // difference afterwards means the user edited a field.
        int hash_code = config_dialog.hash();
        config_dialog.pack();
        config_dialog.setVisible(true);
        // The result is read as soon as setVisible returns; if the dialog is cancelled, nothing is
        // changed.
        if (config_dialog.get_dialog_closed_by_okay()) {
            boolean modell_reset = false;
            // Modellparameter verändert?
            if (modell.get_Tt() != config_dialog.get_parameter_tt()) {
                modell_reset = true;
            }
            modell.set_Tt(config_dialog.get_parameter_tt());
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
            setName(config_dialog.get_device());
            // Flags a configuration change only when a dialog field differs from the values it was
            // opened with.
            if (hash_code != config_dialog.hash()) {
                setConfChange();
            }
            // The model is reset only after its new Tt and limits are in place, and only when Tt
            // actually changed.
            if (modell_reset) {
                modell.reset();
            }
        }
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
    public void drawDetailObject(Graphics2D g) {

        // Changes the default locale of the whole JVM on every redraw, not just for this drawing.
        Locale.setDefault(Locale.GERMANY);
        // Objektbereich umrechnen
        int x_top = getPosX() + getBorderWidth();
        int y_top = getPosY() + getFontTitleHeight() + getBorderWidth();
        int x_bottom = getPosX() + getWidth() - getBorderWidth();
        int y_bottom = getPosY() + getHeight() - getBorderWidth();
        int breite = x_bottom - x_top;
        int hoehe = y_bottom - y_top;
        // Anti-Aliasing einschalten
        g.setRenderingHint(
                RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);
        // Stift und Font vorbereiten
        Font font = new Font(null, Font.BOLD, 8);
        g.setFont(font);
        FontMetrics fm = g.getFontMetrics();
        BasicStroke stroke_line = new BasicStroke(1, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER);//einfache Linien
        g.setStroke(stroke_line);
        // Ausgang
        g.drawLine(x_top + breite - pin_breite, getConnectPinY(-1, 0), x_top + breite, getConnectPinY(-1, 0));
        // Eingänge
        for (int index = 0; index < anzahl_eingaenge; index++) {
            // One input pin per input, starting at the left inner edge.
            g.drawLine(x_top, getConnectPinY(index, -1), x_top + pin_breite, getConnectPinY(index, -1));
        }
        // Rahmen Zeichnen
        g.drawRect(x_top + pin_breite, getConnectPinY(-1, 0) - 13, breite - 2 * pin_breite, getConnectPinY(-1, 0) - getConnectPinY(-1, 0) + 2 * 13);
        // Größen/Symbole darstellen
        // Zeichenvorbereitung
        Font font_symbol = new Font(null, Font.BOLD, 9);
        g.setFont(font_symbol);
        fm = g.getFontMetrics();
        BasicStroke stroke_plot = new BasicStroke(1, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER);//einfache Linien
        g.setStroke(stroke_plot);
        Polygon punkte = new Polygon();
        // The symbol is drawn relative to the height of the first input pin.
        int ymid = getConnectPinY(0, -1);
        // Symbol
        punkte.addPoint(x_top + pin_breite + 2, ymid + 10);
        punkte.addPoint(x_top + pin_breite + 8, ymid + 10);
        punkte.addPoint(x_top + pin_breite + 8, ymid - 5);
        punkte.addPoint(x_top + breite - pin_breite - 2, ymid - 5);
        g.drawPolyline(punkte.xpoints, punkte.ypoints, punkte.npoints);
        stroke_plot = new BasicStroke(1, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER);//einfache Linien
        g.setStroke(stroke_plot);
        punkte = new Polygon();
        // Symbol
        punkte.addPoint(x_top + pin_breite + 2, ymid + 10);
        punkte.addPoint(x_top + pin_breite + 14, ymid + 10);
        punkte.addPoint(x_top + pin_breite + 14, ymid - 5);
        punkte.addPoint(x_top + breite - pin_breite - 2, ymid - 5);
        g.drawPolyline(punkte.xpoints, punkte.ypoints, punkte.npoints);
    }

    @Override
    public void keyPressedDetailObject(java.awt.event.KeyEvent evt) {
    }
}
