/*
 * Wraps a PI controller model as a function block with three inputs (process signal, Kpr, Tn) and
 * one output, and adds persistence, validation, configuration and drawing around it. Values that
 * arrive through setValue are checked for range and unit into an error bit word, and they are
 * stored only while that word is zero. calcControl then feeds the last stored input through the
 * model into output_value. configurateElement edits names, ranges and parameters through a dialog,
 * while setAllParameterAsXml and getAllParameterAsXml read and write the same control element
 * layout. The model, the four Value objects and the error word are the state all these methods
 * share.
 */
package regler;

import java.awt.BasicStroke;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.util.Locale;

import javax.swing.JMenuItem;

import observer.Control;
import observer.OCConfig;
import observer.Value;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import utilities.xml_tool;

public class pi extends Control {

    /**
     * Metadata and current number for each pin: input 0, Kpr input 1, Tn input 2 and the single
     * output. setValue checks incoming values against their min, max and unit.
     */
    private final Value tn_value;
    private final Value kpr_value;
    private final Value input_value;
    private final Value output_value;
    /**
     * Holds Kp, Tn, the output limits and the running controller state. The Kpr and Tn that are
     * shown and saved are read from here, not from kpr_value and tn_value.
     */
    private pi_modell modell = null;
    /**
     * Created once and reused for every configurateElement call, so its fields are refilled each
     * time before it is shown.
     */
    private final pi_config config_dialog;
    ActionListener menuListener;
    /**
     * Horizontal space reserved for the pin stubs on each side. drawDetailObject insets the
     * step-response box by this on the left and by twice this over the width.
     */
    private final int pin_breite;
    private final int anzahl_eingaenge;

    @Override
    public int getCategory() {
        return 0;
    }

    /**
     * The model and the dialog must exist before initControl runs, because it sets Kp and Tn on
     * the model and copies them into the dialog.
     */
    public pi(OCConfig ocConfig) {
        super(ocConfig);
        error = 0;
        pin_breite = 17;
        anzahl_eingaenge = 3;
        tn_value = new Value();
        kpr_value = new Value();
        input_value = new Value();
        output_value = new Value();
        modell = new pi_modell(); // Modell an sich
        config_dialog = new pi_config(null, true, ocConfig);
        initControl();
    }

    private void initControl() {
        // Name des Reglers
        setName(langBundle.getString("FBS_Regler_PIRegler_Titel"));
        // The pin indexes set here (0 input, 1 Kpr, 2 Tn) are the numbers that setValue and
        // getObserverValueDetail branch on.
        setNumberOfInputs(anzahl_eingaenge);
        setNumberOfOutputs(1);
        setNameOfInputs(0, langBundle.getString("FBS_Regler_In"));
        setNameOfInputs(1, langBundle.getString("FBS_Regler_Kpr"));
        setNameOfInputs(2, langBundle.getString("FBS_Regler_Tn"));
        setNameOfOutputs(0, langBundle.getString("FBS_Regler_Out"));
        // Outputwert definieren
        output_value.setDev(getName());
        // Output and input both default to a 0 to 100 % range. setValue flags sources whose
        // declared range goes beyond it.
        output_value.setUnit("%");
        output_value.setName(langBundle.getString("FBS_Regler_Reglerausgangsgröße"));
        output_value.setMin(0.0);
        output_value.setMax(100.0);
        output_value.setValue(0.0);
        // Inputwert definieren
        input_value.setDev(getName());
        input_value.setUnit("%");
        input_value.setName(langBundle.getString("FBS_Regler_Reglereingangsgröße"));
        input_value.setMin(0.0);
        input_value.setMax(100.0);
        input_value.setValue(0.0);

        // KPR
        kpr_value.setDev(getName());
        kpr_value.setUnit("");
        kpr_value.setName(langBundle.getString("FBS_Regler_Kpr"));
        kpr_value.setMin(0.0);
        kpr_value.setMax(1000.0);
        kpr_value.setValue(1.0);
        // TN
        tn_value.setDev(getName());
        tn_value.setUnit("s");
        tn_value.setName(langBundle.getString("FBS_Regler_Tn"));
        tn_value.setMin(0.0);
        tn_value.setMax(1000000.0);
        tn_value.setValue(1.0);

        setWidth(75);
        // The height is derived from the pin counts via calc_height, so this must follow
        // setNumberOfInputs and setNumberOfOutputs.
        setHeight(calc_height(getNumberOfInput(), getNumberOfOutput()));
        // Regelmodell
        error = 0;
        // These start values match kpr_value and tn_value, so the model, the dialog and the
        // observer values agree before any input or file changes them.
        modell.set_Kp(1.0);
        modell.set_Tn(1.0);
        // Dialog
        config_dialog.set_parameter_kps(modell.get_Kp());
        config_dialog.set_parameter_tn(modell.get_Tn());

        // menu new point
        JMenuItem menu_item;
        getPopupMenu().add(menu_item = new JMenuItem(langBundle.getString("FBS_Allgemein_Zurücksetzen")));
        menu_item.setFont(ocConfig.getFontMenu());
        // The listener matches the action command against the same localized text. A JMenuItem's
        // action command defaults to its label, so choosing the reset item triggers
        // modell.reset().
        menuListener = (ActionEvent event) -> {
            if (event.getActionCommand().compareTo(langBundle.getString("FBS_Allgemein_Zurücksetzen")) == 0) {
                modell.reset();
            }
        };
        menu_item.addActionListener(menuListener);
    }

    @Override
    public boolean isCopyAble() {
        return true;
    }

    /**
     * There is nothing to clear per input: numbers are held only in the Value fields and are
     * overwritten by the next accepted setValue.
     */
    @Override
    public void resetValue(int input_number) {
    }

    /**
     * Exactly one of in and out must be negative. Out 0 with a negative in returns the output; in
     * 0, 1 or 2 with a negative out returns input, Kpr or Tn. For example, (-1, 0) gives
     * output_value and (2, -1) gives tn_value, while (0, 0) and (-1, -1) both end at null.
     */
    @Override
    public Value getObserverValueDetail(int in, int out) {
        if (in >= 0 && out >= 0) {
            return null;
        }
        if (out == 0) {
            return output_value;
        }
        if (in == 0) {
            return input_value;
        }
        if (in == 1) {
            return kpr_value;
        }
        if (in == 2) {
            return tn_value;
        }
        return null;
    }

    /**
     * This is the same type string that getAllParameterAsXml writes into the type attribute.
     */
    @Override
    public String getType() {
        return ("regler.pi");
    }

    @Override
    public void closePlotter() {
    }

    @Override
    public void pressedMouseDetailObject(MouseEvent evt) {
    }
    // Ende pressedMouseDetailObject

    @Override
    public void releasedMouseDetailObject(MouseEvent evt) {
    }
    // Ende releasedMouseDetailObject

    @Override
    public void keyTypedDetailObject( KeyEvent evt ){}
    // Ende keyTypedDetailObject

    @Override
    public void keyReleasedDetailObject( KeyEvent evt ){}
    // Ende keyReleasedDetailObject

    // Funktionsblock aus xml-Objekt einlesen
    @Override
    public void setAllParameterAsXml(Element eElement) {
        // Restores a block from the element layout written by getAllParameterAsXml. The Kpr and Tn
        // numbers go straight into the model, and the output min and max set both output_value and
        // the model's limits. The children of inputs are read by position: first the signal input,
        // then Kpr, then Tn. Every element except the Kpr and Tn input blocks must be present.
        final NodeList nInputList;
        final NodeList nOutputList;
        final Element eInputs;
        final Element eOutputs;
        Element eOutputElement;
        setId(eElement.getAttribute("id"));
        setName(xml_tool.XMLElementToString(eElement, "name"));
        // Namen übergeben
        kpr_value.setDev(getName());
        // The device name of all four values follows the block name just read.
        tn_value.setDev(getName());
        output_value.setDev(getName());
        input_value.setDev(getName());
        // Position x und y
        setPosition(
                Integer.valueOf(eElement.getElementsByTagName("pos_x").item(0).getChildNodes().item(0).getNodeValue()),
                Integer.valueOf(eElement.getElementsByTagName("pos_y").item(0).getChildNodes().item(0).getNodeValue()));
        // kpr
        modell.set_Kp(Double.valueOf(
                eElement.getElementsByTagName("kpr").item(0).getChildNodes().item(0).getNodeValue()));
        // tn
        modell.set_Tn(Double.valueOf(
                eElement.getElementsByTagName("tn").item(0).getChildNodes().item(0).getNodeValue()));
        // outputs lesen
        eOutputs = (Element) eElement.getElementsByTagName("outputs").item(0);
        // The first child node of outputs is taken as the single output element, matching the one
        // output written by getAllParameterAsXml.
        nOutputList = eOutputs.getChildNodes();
        eOutputElement = (Element) nOutputList.item(0);
        output_value.setName(xml_tool.XMLElementToString(eOutputElement, "signal"));
        // unit, kann leer sein
        if (eOutputElement.getElementsByTagName("unit").item(0).getChildNodes().getLength() > 0) {
            output_value.setUnit(xml_tool.XMLElementToString(eOutputElement, "unit"));
        } else {
            // An empty unit element has no text child, so the unit is set to an empty string
            // instead of reading a text node that is not there.
            output_value.setUnit("");
        }
        // min
        output_value.setMin(Double.valueOf(
                eOutputElement.getElementsByTagName("min").item(0).getChildNodes().item(0).getNodeValue()));
        // max
        output_value.setMax(Double.valueOf(
                eOutputElement.getElementsByTagName("max").item(0).getChildNodes().item(0).getNodeValue()));
        // The same max and min also bound the model, which keeps the controller's limits equal to
        // the output range.
        modell.set_max(Double.valueOf(
                eOutputElement.getElementsByTagName("max").item(0).getChildNodes().item(0).getNodeValue()));
        modell.set_min(Double.valueOf(
                eOutputElement.getElementsByTagName("min").item(0).getChildNodes().item(0).getNodeValue()));
        // inputs lesen
        eInputs = (Element) eElement.getElementsByTagName("inputs").item(0);
        nInputList = eInputs.getChildNodes();
        // The reused variable now walks the input children in the order they were saved, and index
        // 0 is the signal input.
        eOutputElement = (Element) nInputList.item(0);
        input_value.setName(xml_tool.XMLElementToString(eOutputElement, "signal"));
        input_value.setUnit(xml_tool.XMLElementToString(eOutputElement, "unit"));
        // min
        input_value.setMin(Double.valueOf(
                eOutputElement.getElementsByTagName("min").item(0).getChildNodes().item(0).getNodeValue()));
        // max
        input_value.setMax(Double.valueOf(
                eOutputElement.getElementsByTagName("max").item(0).getChildNodes().item(0).getNodeValue()));
        // kpr lesen
        if (nInputList.getLength() > 1) {
            // Only the unit, min and max of Kpr are restored here. Its number came from the kpr
            // element into the model above, and kpr_value's own value is left as it was.
            eOutputElement = (Element) nInputList.item(1);
            kpr_value.setUnit(xml_tool.XMLElementToString(eOutputElement, "unit"));
            kpr_value.setMin(Double.valueOf(
                    eOutputElement.getElementsByTagName("min").item(0).getChildNodes().item(0).getNodeValue()));
            kpr_value.setMax(Double.valueOf(
                    eOutputElement.getElementsByTagName("max").item(0).getChildNodes().item(0).getNodeValue()));
        }
        // tn lesen
        if (nInputList.getLength() > 2) {
            // Tn is handled the same way at position 2. The length checks let a file that holds
            // only the signal input still load.
            eOutputElement = (Element) nInputList.item(2);
            tn_value.setUnit(xml_tool.XMLElementToString(eOutputElement, "unit"));
            tn_value.setMin(Double.valueOf(
                    eOutputElement.getElementsByTagName("min").item(0).getChildNodes().item(0).getNodeValue()));
            tn_value.setMax(Double.valueOf(
                    eOutputElement.getElementsByTagName("max").item(0).getChildNodes().item(0).getNodeValue()));
        }
    }

    /****
     * Funktionsblock als xml-Objekt abspeichern
     ****/
    @Override
    public void getAllParameterAsXml(Document xml_doc, Element xml_data) {
        // Appends one control element with type and id attributes, then name, pos_x, pos_y, kpr
        // and tn. It follows with an inputs element holding three input children (ids 0, 1, 2 for
        // signal, Kpr, Tn) and an outputs element holding one output, each carrying signal, max,
        // min and unit. setAllParameterAsXml reads this back by tag name and by child position, so
        // the order of the input children must stay as written.
        Element control, pos_x, pos_y, kpr, tn, inputs, input, input_name, input_max, input_min, input_unit, output,
                outputs, output_name, output_max, output_min, output_unit;
        Attr attr_type, attr_id, input_id, output_id;
        Element name;
        // control Element mit type und id
        control = xml_doc.createElement("control");
        xml_data.appendChild(control);
        // attribute mit typ
        attr_type = xml_doc.createAttribute("type");
        attr_type.setValue("regler.pi");
        control.setAttributeNode(attr_type);
        // attribute mit id
        attr_id = xml_doc.createAttribute("id");
        attr_id.setValue(getId());
        control.setAttributeNode(attr_id);
        // name
        name = xml_doc.createElement("name");
        name.appendChild(xml_doc.createTextNode(getName()));
        control.appendChild(name);
        // pos_x
        pos_x = xml_doc.createElement("pos_x");
        pos_x.appendChild(xml_doc.createTextNode(String.valueOf(getPosX())));
        control.appendChild(pos_x);
        // pos_y
        pos_y = xml_doc.createElement("pos_y");
        pos_y.appendChild(xml_doc.createTextNode(String.valueOf(getPosY())));
        control.appendChild(pos_y);
        // kpr
        kpr = xml_doc.createElement("kpr");
        // Kpr and Tn are saved from the model, which also holds values accepted through the Kpr
        // and Tn inputs and from the dialog.
        kpr.appendChild(xml_doc.createTextNode(String.valueOf(modell.get_Kp())));
        control.appendChild(kpr);
        // tn
        tn = xml_doc.createElement("tn");
        tn.appendChild(xml_doc.createTextNode(String.valueOf(modell.get_Tn())));
        control.appendChild(tn);

        // inputs
        inputs = xml_doc.createElement("inputs");
        control.appendChild(inputs);
        // input 0
        input = xml_doc.createElement("input");
        inputs.appendChild(input);
        // attribute mit id
        input_id = xml_doc.createAttribute("id");
        input_id.setValue("0");
        input.setAttributeNode(input_id);
        // input signal
        input_name = xml_doc.createElement("signal");
        input_name.appendChild(xml_doc.createTextNode(input_value.getName()));
        input.appendChild(input_name);
        // max
        input_max = xml_doc.createElement("max");
        input_max.appendChild(xml_doc.createTextNode(String.valueOf(input_value.getMax())));
        input.appendChild(input_max);
        // min
        input_min = xml_doc.createElement("min");
        input_min.appendChild(xml_doc.createTextNode(String.valueOf(input_value.getMin())));
        input.appendChild(input_min);
        // unit
        input_unit = xml_doc.createElement("unit");
        input_unit.appendChild(xml_doc.createTextNode(input_value.getUnit()));
        input.appendChild(input_unit);
        // input 1
        input = xml_doc.createElement("input");
        inputs.appendChild(input);
        // attribute mit id
        input_id = xml_doc.createAttribute("id");
        input_id.setValue("1");
        input.setAttributeNode(input_id);
        // input signal
        input_name = xml_doc.createElement("signal");
        input_name.appendChild(xml_doc.createTextNode(kpr_value.getName()));
        input.appendChild(input_name);
        // max
        input_max = xml_doc.createElement("max");
        input_max.appendChild(xml_doc.createTextNode(String.valueOf(kpr_value.getMax())));
        input.appendChild(input_max);
        // min
        input_min = xml_doc.createElement("min");
        input_min.appendChild(xml_doc.createTextNode(String.valueOf(kpr_value.getMin())));
        input.appendChild(input_min);
        // unit
        input_unit = xml_doc.createElement("unit");
        input_unit.appendChild(xml_doc.createTextNode(kpr_value.getUnit()));
        input.appendChild(input_unit);
        // input 2
        input = xml_doc.createElement("input");
        inputs.appendChild(input);
        // attribute mit id
        input_id = xml_doc.createAttribute("id");
        input_id.setValue("2");
        input.setAttributeNode(input_id);
        // input signal
        input_name = xml_doc.createElement("signal");
        input_name.appendChild(xml_doc.createTextNode(tn_value.getName()));
        input.appendChild(input_name);
        // max
        input_max = xml_doc.createElement("max");
        input_max.appendChild(xml_doc.createTextNode(String.valueOf(tn_value.getMax())));
        input.appendChild(input_max);
        // min
        input_min = xml_doc.createElement("min");
        input_min.appendChild(xml_doc.createTextNode(String.valueOf(tn_value.getMin())));
        input.appendChild(input_min);
        // unit
        input_unit = xml_doc.createElement("unit");
        input_unit.appendChild(xml_doc.createTextNode(tn_value.getUnit()));
        input.appendChild(input_unit);
        // outputs
        outputs = xml_doc.createElement("outputs");
        control.appendChild(outputs);
        // output
        output = xml_doc.createElement("output");
        outputs.appendChild(output);
        // attribute mit id
        output_id = xml_doc.createAttribute("id");
        output_id.setValue("0");
        output.setAttributeNode(output_id);
        // output signal
        output_name = xml_doc.createElement("signal");
        // getValue(0) returns output_value, so the output block describes the same object the rest
        // of the class updates.
        output_name.appendChild(xml_doc.createTextNode(getValue(0).getName()));
        output.appendChild(output_name);
        // max
        output_max = xml_doc.createElement("max");
        output_max.appendChild(xml_doc.createTextNode(String.valueOf(getValue(0).getMax())));
        output.appendChild(output_max);
        // min
        output_min = xml_doc.createElement("min");
        output_min.appendChild(xml_doc.createTextNode(String.valueOf(getValue(0).getMin())));
        output.appendChild(output_min);
        // unit
        output_unit = xml_doc.createElement("unit");
        output_unit.appendChild(xml_doc.createTextNode(getValue(0).getUnit()));
        output.appendChild(output_unit);
    }

    // Methoden für Standardinterface
    @Override
    public Value getValue(int output_number) {
        // There is a single output, so the index is ignored and output_value is returned for every
        // number.
        return output_value;
    }

    /**
     * Checks an incoming value against the pin's declared range and unit, and updates only the
     * three error bits owned by that pin: 0x01, 0x02 and 0x04 for input 0, 0x08, 0x10 and 0x20 for
     * Kpr, and 0x40, 0x80 and 0x100 for Tn. The number is stored only if the whole error word is
     * zero, and then meldung is rebuilt from every set bit. Indexes other than 0 to 2 change no
     * bits but still rebuild meldung.
     */
    @Override
    public void setValue(int input_number, Value value) {
        // Überprüfen ob Wert in Reglereingang oder in die Parameter
        if (input_number == 0) {
            // Regel für das Fehlerbit 0
            if (value.getMin() < input_value.getMin()) {
                // The test compares the source's declared min and max, not its current number. A
                // source ranging from -10 to 100 sets this bit for input 0 (min 0) even while it
                // reads 50.
                error |= 0x01;
            } else {
                error &= ~0x01;
            }
            // Regel fuer das Fehlerbit 1
            if (value.getMax() > input_value.getMax()) {
                error |= 0x02;
            } else {
                error &= ~0x02;
            }
            // Regel fuer das Fehlerbit 2
            if (value.getUnitHash() == input_value.getUnitHash()) {
                // Units are compared through getUnitHash: equal hashes clear the bit, and anything
                // else sets it.
                error &= ~0x04;
            } else {
                error |= 0x04;
            }
        }
        // Überprüfen ob Wert in kpr Eingang
        if (input_number == 1) {
            // Fehlerbit 3 Minimum
            if (value.getMin() < kpr_value.getMin()) {
                // The Kpr bits mirror the input checks, against kpr_value's default range of 0 to
                // 1000.
                error |= 0x08;
            } else {
                error &= ~0x08;
            }
            // Fehlerbit 4 Maximum
            if (value.getMax() > kpr_value.getMax()) {
                error |= 0x10;
            } else {
                error &= ~0x10;
            }
            // Fehlerbit 5 Einheit
            if (value.getUnitHash() == kpr_value.getUnitHash()) {
                error &= ~0x20;
            } else {
                error |= 0x20;
            }
        }
        // Überprüfen ob Wert in tn Eingang
        if (input_number == 2) {
            // Fehlerbit 6 Minimum
            if (value.getMin() < tn_value.getMin()) {
                // The Tn bits likewise check against tn_value, whose default range is 0 to 1000000
                // s.
                error |= 0x40;
            } else {
                error &= ~0x40;
            }
            // Fehlerbit 7 Maximum
            if (value.getMax() > tn_value.getMax()) {
                error |= 0x80;
            } else {
                error &= ~0x80;
            }
            // Fehlerbit 8 Einheit
            if (value.getUnitHash() == tn_value.getUnitHash()) {
                error &= ~0x100;
            } else {
                error |= 0x100;
            }
        }
        // Korrekter Eingang, Wert eintragen aber nicht rechnen
        if (error == 0 && input_number == 0) {
            // Because the whole word is tested, an error on one pin blocks updates on all pins.
            // With 0x10 set by an oversized Kpr source, a valid value on input 0 leaves
            // input_value at its old number, and calcControl keeps using that number.
            input_value.setValue(value.getValue());
        }
        // Korrekte kpr-Parameter
        if (error == 0 && input_number == 1) {
            // An accepted Kpr updates both the observer value and the model, so the next
            // calcControl already uses it.
            kpr_value.setValue(value.getValue());
            // Parameter an Modell übergeben
            modell.set_Kp(value.getValue());
        }
        // Korrekte tn-Parameter
        if (error == 0 && input_number == 2) {
            tn_value.setValue(value.getValue());
            // Parameter an Modell übergeben
            modell.set_Tn(value.getValue());
        }
        // The message is rebuilt from scratch on each call, with one localized line per set bit,
        // so bits left over from other pins still appear.
        meldung = "";
        // Meldung durchprüfen nach Fehlermeldungsoperationen
        if ((error & 0x01) != 0) {
            meldung += langBundle.getString("FBS_Regler_Error_Eingang_Min") + "\n";
        }
        if ((error & 0x02) != 0) {
            meldung += langBundle.getString("FBS_Regler_Error_Eingang_Max") + "\n";
        }
        if ((error & 0x04) != 0) {
            meldung += langBundle.getString("FBS_Regler_Error_Eingang_Einheit") + "\n";
        }
        if ((error & 0x08) != 0) {
            meldung += langBundle.getString("FBS_Regler_Error_Kpr_Min") + "\n";
        }
        if ((error & 0x10) != 0) {
            meldung += langBundle.getString("FBS_Regler_Error_Kpr_Max") + "\n";
        }
        if ((error & 0x20) != 0) {
            meldung += langBundle.getString("FBS_Regler_Error_Kpr_Einheit") + "\n";
        }
        if ((error & 0x40) != 0) {
            meldung += langBundle.getString("FBS_Regler_Error_Tn_Min") + "\n";
        }
        if ((error & 0x80) != 0) {
            meldung += langBundle.getString("FBS_Regler_Error_Tn_Max") + "\n";
        }
        if ((error & 0x100) != 0) {
            meldung += langBundle.getString("FBS_Regler_Error_Tn_Einheit") + "\n";
        }
    }

    /**
     * Runs one control step. It first clears stale error bits for unconnected parameter pins, then
     * passes the last accepted input number through modell.calc and stores the result in
     * output_value. The step runs even while error bits are set.
     */
    @Override
    public void calcControl() {
        // Wenn Eingaenge nicht beschaltet sind, dann Fehlerstatus entfernen
        if (!isInputConnected(1)) {
            // 0x38 is 0x08 | 0x10 | 0x20, all of the Kpr bits. An unconnected pin cannot deliver a
            // value, so its earlier errors must not keep blocking the other inputs.
            error &= ~0x38;
        }
        if (!isInputConnected(2)) {
            // 0x1c0 is 0x40 | 0x80 | 0x100, the Tn bits. The signal input bits 0x01 to 0x04 are
            // not cleared here, only by a later valid setValue on input 0.
            error &= ~0x1c0;
        }
        // Regelung
        double value = input_value.getValue(); // Istwert als Eingang des Reglers
        output_value.setValue(modell.calc(value)); // Berechnung
    }
    // Ende calcControl

    @Override
    public void configurateElement(ActionEvent event) {
        // Centres the dialog over the grandparent component, fills it from the current values,
        // shows it, and copies the edits back only when it was closed with OK. Centring example: a
        // grandparent at screen x 100 with width 800 and a dialog 300 wide gives x = 100 + 400 -
        // 150 = 350.
        int hash_code;
        boolean modell_reset;
        // Der Dialog ist mittig vom Parent anzuzeigen
        config_dialog.setLocation(getParent().getParent().getLocationOnScreen().x + getParent().getParent().getWidth() / 2
                - config_dialog.getWidth() / 2,
                getParent().getParent().getLocationOnScreen().y + getParent().getParent().getHeight() / 2
                - config_dialog.getHeight() / 2);
        // Device
        config_dialog.set_device(getName());
        // Eingang
        config_dialog.set_in_max(input_value.getMax());
        // Ranges, names and units of input and output, plus Kp and Tn from the model, are loaded
        // fresh each time because the dialog object is reused.
        config_dialog.set_in_min(input_value.getMin());
        config_dialog.set_in_signal(input_value.getName());
        config_dialog.set_in_unit(input_value.getUnit());
        // Ausgang
        config_dialog.set_out_max(output_value.getMax());
        config_dialog.set_out_min(output_value.getMin());
        config_dialog.set_out_signal(output_value.getName());
        config_dialog.set_out_unit(output_value.getUnit());
        // Parameter
        config_dialog.set_parameter_kps(modell.get_Kp());
        config_dialog.set_parameter_tn(modell.get_Tn());
        // Hash Codes ermittlen
        // Um herauszufinden, ob der Dialog Änderungen geliefert hat
        hash_code = config_dialog.hash();
        // Dialog wird angezeigt und das Programm verzweigt in den Dialog
        config_dialog.pack();
        // The code below reads the dialog's results as soon as setVisible returns, so it relies on
        // that call returning only after the dialog is closed.
        config_dialog.setVisible(true);
        // Und hier geht es wieder aus dem Dialog heraus
        // Wenn er mit o.k. geschlossen wurde, dann Änderungen übernehmen
        if (config_dialog.get_dialog_closed_by_okay()) {
            // Übernahme der Parameter in alle Variablen
            modell_reset = false;
            // The change is detected before the new parameters are written, because comparing
            // afterwards would always find them equal.
            if (modell.get_Kp() != config_dialog.get_parameter_kps()
                    || modell.get_Tn() != config_dialog.get_parameter_tn()) {
                modell_reset = true;
            }
            modell.set_Kp(config_dialog.get_parameter_kps());
            modell.set_Tn(config_dialog.get_parameter_tn());
            // The model limits follow the output range, the same pairing setAllParameterAsXml uses
            // on load.
            modell.set_max(config_dialog.get_out_max());
            modell.set_min(config_dialog.get_out_min());
            // Zu übernehmenden Werte eintragen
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
            kpr_value.setDev(config_dialog.get_device());
            // Only the numbers of kpr_value and tn_value come from the dialog; their ranges and
            // units stay as loaded or initialised.
            kpr_value.setValue(config_dialog.get_parameter_kps());
            tn_value.setDev(config_dialog.get_device());
            tn_value.setValue(config_dialog.get_parameter_tn());
            // Testen ob sich die hash codes geändert haben.
            // Wenn ja, muss ConfChange aktiviert werden
            if (hash_code != config_dialog.hash()) {
                // setConfChange is raised only when the dialog hash differs from the one taken
                // before the dialog was shown.
                setConfChange();
            }
            // Der Funktionsblockname wird mit Name des Reglers festgelegt
            setName(config_dialog.get_device());
            // modell.reset() runs only when Kp or Tn changed, and only after both are set, so the
            // model is reset under the new parameters. Edits to ranges or names alone leave its
            // state untouched.
            if (modell_reset) {
                modell.reset();
            }
        }
    }
    // Ende configurateElement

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

    // Zeichnet das Rechteck mit der Sprungantwort und die Parameter
    @Override
    public void drawDetailObject(Graphics2D g) {
        // Draws a box with a schematic PI step response inside the block body and lists the
        // current Kp and Tn below it through drawParameters. All coordinates are recomputed on
        // each paint from the block position, border width and title height.
        int x_top, y_top, x_bottom, y_bottom;
        int breite, hoehe;
        int rec_x, rec_y, rec_w, rec_h;
        Polygon punkte;
        String[] text;
        BasicStroke stroke_line;
        BasicStroke stroke_plot;
        // This sets the JVM-wide default locale on every paint, which affects later
        // locale-dependent formatting anywhere in the program, not only in this block.
        Locale.setDefault(Locale.GERMANY);
        x_top = getPosX() + getBorderWidth();
        y_top = getPosY() + getFontTitleHeight();
        x_bottom = x_top + getWidth();
        y_bottom = y_top + getHeight() - getFontTitleHeight() - getBorderWidth();
        // breite equals getWidth(), and hoehe is the body height between the title and the bottom
        // border.
        breite = x_bottom - x_top;
        hoehe = y_bottom - y_top;
        rec_x = x_top + pin_breite + 1;
        rec_y = y_top + 10 + 7;
        // With the default width of 75, the box is 75 - 34 - 9 = 32 pixels wide and starts 18
        // pixels right of x_top. Its height leaves 17 pixels above it and 17 below it.
        rec_w = breite - 2 * pin_breite - 9;
        rec_h = hoehe - 20 - 14;
        // Linien-Style festlegen
        stroke_line = new BasicStroke(1, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER);
        stroke_plot = new BasicStroke(1, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER);
        // Ausgang Rechteck
        g.setStroke(stroke_line);
        g.drawRect(rec_x, rec_y, rec_w, rec_h);
        // Sprungantwort
        punkte = new Polygon();
        // The polyline points make a flat base 4 pixels above the box bottom for 7 pixels, a
        // vertical jump of 10 pixels, then a ramp rising 11 more pixels to the right edge: the
        // proportional step followed by the integral rise.
        punkte.addPoint(rec_x + 1, rec_y + rec_h - 4);
        punkte.addPoint(rec_x + 8, rec_y + rec_h - 4);
        punkte.addPoint(rec_x + 8, rec_y + rec_h - 14);
        punkte.addPoint(rec_x + rec_w - 1, rec_y + rec_h - 25);
        g.setStroke(stroke_plot);
        g.drawPolyline(punkte.xpoints, punkte.ypoints, punkte.npoints);
        // Parameterbezeichnung: Kpr und Tn
        text = new String[2];
        // The values are formatted with the inherited df and read from the model, so the drawing
        // shows the parameters that calcControl actually uses.
        text[0] = langBundle.getString("FBS_Regler_Kpr") + " = " + df.format(modell.get_Kp());
        text[1] = langBundle.getString("FBS_Regler_Tn") + " = " + df.format(modell.get_Tn());
        drawParameters(g, text, x_top, y_bottom, x_bottom);
    }
    // Ende drawDetailObject

    @Override
    public void keyPressedDetailObject(KeyEvent evt) {
    }
    // Ende keyPressedDetailObject
}
