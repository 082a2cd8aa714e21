/*
 * Passes a configurable number of digital signals straight through, copying each input's value,
 * unit and limits to the output with the same index. Incoming data is stored by setValue, and
 * calcControl then copies every input to its paired output. The two Value lists and
 * anzahl_eingaenge must always agree in length, because drawing, saving and copying all index both
 * lists by that count. drawDetailObject draws the signal names and records their screen
 * rectangles, which clickMouseDetailObject then uses to open a rename dialog. The configuration
 * dialog and the XML load both rebuild the lists with a new count.
 */
package drabeza;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.MouseInfo;
import java.awt.Rectangle;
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
import org.w3c.dom.NodeList;

import utilities.xml_tool;

/**
 * beinhaltet eine digitale Drabeza
 */
public class digital_drabeza extends Control {

    /**
     * Input signals in pin order; calcControl, drawDetailObject and getAllParameterAsXml index
     * this list with 0..anzahl_eingaenge-1, so its size must match that count.
     */
    List<Value> input_value = new ArrayList<>();
    /**
     * Output signals, one per input at the same index; getValue hands these to connected elements
     * and calcControl overwrites their value.
     */
    List<Value> output_value = new ArrayList<>();
    /**
     * Label rectangles in input order, rebuilt on each drawDetailObject; clickMouseDetailObject
     * treats the list index as the signal index, so hit testing only works after at least one
     * draw.
     */
    List<Rectangle> rec_sig = new ArrayList<>();
    /**
     * Created once in the constructor and reused on every configuration and rename.
     */
    private final drabeza_config config_dialog;
    private final drabeza_signal signal_dialog;
    /**
     * Count of inputs and also of outputs, so pin k on the left always pairs with pin k on the
     * right.
     */
    private int anzahl_eingaenge;
    private final int pin_breite = 10;
    /**
     * Bit k is set by setValue for input k, and calcControl clears the whole mask. Java masks int
     * shift counts to five bits, so only indices 0..31 give distinct bits.
     */
    private int checkInputConnection; //Bitmaske der gesetzten Eingänge

    /**
     * Konstruktor
     * Im Konstruktor werden alle verfügbare Dialoge instanziert.
     *
     */
    public digital_drabeza(OCConfig ocConfig) {
        super(ocConfig);
        config_dialog = new drabeza_config(null, true, ocConfig);
        signal_dialog = new drabeza_signal(null, true, ocConfig);
        // Sets name, pin counts, the default Values and the height; the dialogs are already built
        // at this point.
        initControl();
    }

    /**
     * Initialisierung des Steuerelementes.
     *
     */
    private void initControl() {
        int k;

        setName(langBundle.getString("FBS_Drabeza_Symbol"));

        // The default is eight signals, and the same number is given for the outputs.
        anzahl_eingaenge = 8;
        setNumberOfInputs(anzahl_eingaenge);
        setNumberOfOutputs(anzahl_eingaenge);

        checkInputConnection = 0x0000;

        // k runs from 1 so default names are numbered from 1, e.g. "<abbreviation> 1" to
        // "<abbreviation> 8", while the pin index is k-1. Pin labels are left empty because
        // drawDetailObject draws the names inside the body.
        for (k = 1; k <= anzahl_eingaenge; k++) {
            Value x = new Value();
            x.setName(langBundle.getString("FBS_Drabeza_Signal_Abkürzung") + " " + k);
            x.setDigital();

            input_value.add(x);
            setNameOfInputs(k - 1, "");
        }

        for (k = 1; k <= anzahl_eingaenge; k++) {
            Value x = new Value();
            x.setName(langBundle.getString("FBS_Drabeza_Signal_Abkürzung") + " " + k);
            x.setDigital();

            output_value.add(x);
            setNameOfOutputs(k - 1, "");
        }

        // calc_height uses the pin counts, so it must run after setNumberOfInputs and
        // setNumberOfOutputs.
        setHeight(calc_height(getNumberOfInput(), getNumberOfOutput()));
    }

    /**
     * Übergibt den entsprechenden Value, je nach in und out. Sind beide größer
     * oder gleich 0, wird null zurückgegeben. Ist out gültig, so ist es der
     * Ausgang mit Index out, sonst der Eingang mit Index in.
     *
     */
    @Override
    public Value getObserverValueDetail(int in, int out) {
        // A positive out takes priority over in: (2,-1) returns input 2, (-1,3) returns output 3,
        // and (1,1) returns null. An index past the list end also gives null.
        if ((in >= 0) && (out >= 0)) {
            return null;
        } else if ((out >= 0) && (out < output_value.size())) {
            return output_value.get(out);
        } else if ((in >= 0) && (in < input_value.size())) {
            return input_value.get(in);
        } else {
            return null;
        }
    }

    /**
     * Übergibt den Value-Werte zurück.
     *
     */
    @Override
    public Value getValue(int output_number) {
        // Only outputs can be read here; with the default eight signals, index 8 or -1 returns
        // null.
        if ((output_number >= 0) && (output_number < output_value.size())) {
            return output_value.get(output_number);
        } else {
            return null;
        }
    }

    /**
     * Löscht den Wert des entsprechenden Values.
     *
     */
    @Override
    public void resetValue(int input_number) {
        // Out-of-range indices are ignored. The input goes back to digital 0 V with a 0..5 range,
        // while its output keeps the old data until the next calcControl.
        if ((input_number >= 0) && (input_number < input_value.size())) {

            Value tmp = input_value.get(input_number);

            tmp.setDigital();
            tmp.setUnit("V");
            tmp.setMin(0);
            tmp.setMax(5);
            tmp.setValue(0.0);
        }
    }

    /**
     * Übernimmt die Werte des übergebenen Values für den Eingang.
     *
     */
    @Override
    public void setValue(int input_number, Value value) {
        if ((input_number >= 0) && (input_number < input_value.size())) {
            // Marks the input as connected before its data is copied.
            checkInputConnection |= (1 << input_number);

            Value in_value = input_value.get(input_number);
            Value out_value = output_value.get(input_number);

            // Only number, unit and limits are copied; the name is kept, so user-given signal
            // names survive incoming data.
            in_value.setValue(value.getValue());
            in_value.setUnit(value.getUnit());
            in_value.setMin(value.getMin());
            in_value.setMax(value.getMax());

            // Output unit and limits follow at once, reading back from the input that was just
            // set. The output's numeric value changes only in calcControl.
            out_value.setUnit(in_value.getUnit());
            out_value.setMax(in_value.getMax());
            out_value.setMin(in_value.getMin());
        }
    }

    /**
     * Berechnungen innerhalb der Control-Klasse passieren hier.
     *
     */
    @Override
    public void calcControl() {
        // Copies each pair by index, so a value of 1.0 on input 3 appears on output 3 after this
        // call. Names are not copied here; the rename dialog and the XML load keep them in step.
        for (int k = 0; k < anzahl_eingaenge; k++) {
            output_value.get(k).setValue(input_value.get(k).getValue());
            output_value.get(k).setUnit(input_value.get(k).getUnit());
            output_value.get(k).setMax(input_value.get(k).getMax());
            output_value.get(k).setMin(input_value.get(k).getMin());
        }

        // Clears the mask so the next round of setValue calls starts with no input marked.
        checkInputConnection = 0x0000;
    }

    /**
     * Öffnet den Dialog zur Konfiguration des Objektes.
     *
     */
    @Override
    public void configurateElement(ActionEvent evt) {
        int old_hashcode;

        // Centres the dialog on the control's grandparent container: x = its screen x + half its
        // width - half the dialog width. For example, 100 + 800/2 - 200/2 = 400. Both parent
        // levels must exist and be on screen.
        config_dialog.setLocation(getParent().getParent().getLocationOnScreen().x + getParent().getParent().getWidth() / 2 - config_dialog.getWidth() / 2,
                getParent().getParent().getLocationOnScreen().y + getParent().getParent().getHeight() / 2 - config_dialog.getHeight() / 2);

        // The dialog is filled before hash() is taken, so the hash reflects the current state.
        config_dialog.set_device(this.getName());
        config_dialog.set_numbers_of_inputs(anzahl_eingaenge);

        /*Hashcode bestimmen, um spaeter Veraenderung festzustellen*/
        old_hashcode = config_dialog.hash();

        /* Größe das Dialoges bestimmen*/
        config_dialog.pack();

        /* Anzeigen */
        config_dialog.setVisible(true);

        // Results are read after setVisible returns, and nothing changes unless the dialog reports
        // that it was closed with OK.
        if (config_dialog.get_dialog_closed_by_okay()) {

            setName(config_dialog.get_device());
            anzahl_eingaenge = config_dialog.get_numbers_of_inputs();

            // The input list is rebuilt with the new count. Old names are kept by index, new slots
            // get numbered default names, and every Value restarts at 0 in a 0..5 V range. For
            // example, growing from 8 to 10 keeps names 0..7 and adds the names numbered 9 and 10.
            setNumberOfInputs(anzahl_eingaenge);
            // Holds the old list so its names can be copied while the new list is being filled.
            List<Value> temp_input_value = input_value;
            input_value = new ArrayList<>();
            for (int k = 0; k < anzahl_eingaenge; k++) {

                Value x = new Value();
                x.setDev(config_dialog.get_device());
                x.setUnit("V");
                if (k < temp_input_value.size()) {
                    x.setName(temp_input_value.get(k).getName());
                } else {
                    x.setName(langBundle.getString("FBS_Drabeza_Signal_Abkürzung") + " " + (k + 1));
                }
                x.setMin(0);
                x.setMax(5);
                x.setValue(0);
                x.setDigital();
                input_value.add(x);
                setNameOfInputs(k, "");
            }

            anzahl_eingaenge = config_dialog.get_numbers_of_inputs();

            setNumberOfOutputs(anzahl_eingaenge);
            // Same rebuild for the outputs, taking names from the previous output list by index.
            List<Value> temp_output_value = output_value;
            output_value = new ArrayList<>();
            for (int k = 0; k < anzahl_eingaenge; k++) {

                Value x = new Value();
                x.setDev(config_dialog.get_device());
                x.setUnit("V");
                if (k < temp_output_value.size()) {
                    x.setName(temp_output_value.get(k).getName());
                } else {
                    x.setName(langBundle.getString("FBS_Drabeza_Signal_Abkürzung") + " " + (k + 1));
                }
                x.setMin(0);
                x.setMax(5);
                x.setValue(0);
                x.setDigital();
                output_value.add(x);
                setNameOfOutputs(k, "");
            }

            // Height is recomputed after both counts are set. The panel is then put into load mode
            // and refreshed so the new pin count is shown.
            setHeight(calc_height(getNumberOfInput(), getNumberOfOutput()));
            ((Panel) getParent()).setLoadMode();
            getParent().updateUI();

            // A configuration change is reported only if the dialog's hash differs, so pressing OK
            // without edits flags nothing.
            if (old_hashcode != config_dialog.hash()) {
                setConfChange();
            }
        }
    }

    /**
     * Zeichnet das Objekt neu.
     *
     */
    @Override
    public void drawDetailObject(Graphics2D g) {
        int y_oben, y_unten, breite, hoehe;
        int x_rechts, x_links;

        // Locale.setDefault changes the default locale of the whole JVM, not just this drawing.
        Locale.setDefault(Locale.GERMANY);

        // The inner area excludes the border on every side and the title height at the top; breite
        // and hoehe are its size.
        x_links = getPosX() + getBorderWidth();
        y_oben = getPosY() + getFontTitleHeight() + getBorderWidth();
        x_rechts = getPosX() + getWidth() - getBorderWidth();
        y_unten = getPosY() + getHeight() - getBorderWidth();

        breite = x_rechts - x_links;
        hoehe = y_unten - y_oben;

        /* Anti Aliasing einschalten */
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        /* Font */
        Font font = new Font(null, Font.BOLD, 8);
        g.setFont(font);

        /* Mit welchem Strich sollen die Linien gezeichnet werden */
        BasicStroke stroke_line = new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER);
        g.setStroke(stroke_line);

        /* Font für die Signalnamen */
        Font font_symbol = new Font(null, Font.PLAIN, 9);
        g.setFont(font_symbol);
        // Metrics are taken after font_symbol is set, so widths and heights match the label font.
        FontMetrics fm = g.getFontMetrics();

        // Cleared on every paint so the rectangles follow the current names, position and count.
        rec_sig.clear();
        for (int i = 0; i < anzahl_eingaenge; i++) {
            String text = input_value.get(i).getName();
            // Names longer than six characters are cut to six plus "...", e.g. "Eingang1" becomes
            // "Eingan...".
            if (text.length() > 6) {
                text = text.substring(0, 6);
                text = text + "...";
            }

            // Centred horizontally, with x = left + half the width - half the text width. The
            // baseline sits 4 px below the pin y that getConnectPinY(i, -1) gives for input i.
            int text_pos_x = x_links + breite / 2 - (int) (fm.stringWidth(text) / 2.0);
            int text_pos_y = getConnectPinY(i, -1) + 4;

            Rectangle box = new Rectangle();
            box.x = text_pos_x;
            // The box reaches from the baseline up by one font height, in the same unscaled
            // coordinates used for drawing.
            box.y = text_pos_y - fm.getHeight();
            box.width = fm.stringWidth(text);
            box.height = fm.getHeight();
            rec_sig.add(box);

            g.drawString(text, text_pos_x, text_pos_y);
        }

        // A grey caption is centred at the top of the inner area, with its baseline one font
        // height minus 2 px below y_oben.
        g.setColor(new Color(150, 150, 150));
        g.drawString(langBundle.getString("FBS_Drabeza_Digital"), x_links + breite / 2 - (int) (fm.stringWidth(langBundle.getString("FBS_Drabeza_Digital")) / 2.0), y_oben + fm.getHeight() - 2);
    }

    /**
     * Empty, because this element has no plotter to close.
     */
    @Override
    public void closePlotter() {
    }

    /**
     * Press and release are ignored; only double clicks in clickMouseDetailObject have an effect.
     */
    @Override
    public void pressedMouseDetailObject(MouseEvent evt) {
    }

    @Override
    public void releasedMouseDetailObject(MouseEvent evt) {
    }

    @Override
    public void clickMouseDetailObject(MouseEvent evt) {
        // Only a left-button double click counts. Mouse coordinates are divided by the scale
        // factor to match the unscaled rectangles in rec_sig; with scale 2.0, a click at (300,140)
        // is tested as (150,70).
        if ((evt.getButton() == MouseEvent.BUTTON1) && (evt.getClickCount() == 2)) {
            int x_mouse_position, y_mouse_position;
            int old_hashcode;

            x_mouse_position = (int) (evt.getX() / getScaleFactor());
            y_mouse_position = (int) (evt.getY() / getScaleFactor());

            // Index i names input i because rec_sig was filled in input order.
            for (int i = 0; i < rec_sig.size(); i++) {
                if (rec_sig.get(i).contains(x_mouse_position, y_mouse_position)) {
                    // Opens the dialog at the current pointer position on screen.
                    signal_dialog.setLocation(MouseInfo.getPointerInfo().getLocation().x, MouseInfo.getPointerInfo().getLocation().y);
                    signal_dialog.set_signal(input_value.get(i).getName());

                    /*Hashcode bestimmen, um spaeter Veraenderung festzustellen*/
                    old_hashcode = signal_dialog.hash();

                    /* Größe das Dialoges bestimmen*/
                    signal_dialog.pack();

                    signal_dialog.setVisible(true);

                    if (signal_dialog.get_dialog_closed_by_okay()) {
                        // An empty name is replaced by the placeholder from the language bundle,
                        // so a signal never ends up with no name.
                        if (signal_dialog.get_signal().isEmpty()) {
                            signal_dialog.set_signal(langBundle.getString("FBS_Drabeza_NN"));
                        }
                        // Input and output get the same name, so each pair is shown and saved
                        // alike.
                        input_value.get(i).setName(signal_dialog.get_signal());
                        output_value.get(i).setName(signal_dialog.get_signal());

                        ((Panel) getParent()).setLoadMode();
                        getParent().updateUI();

                        // A change is flagged only when the dialog's hash differs from the one
                        // taken before it was shown.
                        if (old_hashcode != signal_dialog.hash()) {
                            setConfChange();
                        }
                    }

                }
            }
        }
    }

    /**
     * Reads back the layout written by getAllParameterAsXml. Every tag read with item(0) must be
     * present, because none of them is checked for null.
     */
    @Override
    public void setAllParameterAsXml(Element eElement) {

        int z;

        /* Name und ID */
        setId(eElement.getAttribute("id"));
        // The name is set before the Values are built, so setDev(getName()) uses the loaded name.
        setName(xml_tool.XMLElementToString(eElement, "name"));

        /* Anzahl der Ein- und Ausgänge */
        anzahl_eingaenge = Integer.parseInt(eElement.getElementsByTagName("number_of_inputs").item(0).getChildNodes().item(0).getNodeValue());
        setNumberOfInputs(anzahl_eingaenge);
        setNumberOfOutputs(anzahl_eingaenge);

        // Height must follow the new pin counts before the pins are labelled.
        setHeight(calc_height(getNumberOfInput(), getNumberOfOutput()));

        for (z = 0; z < anzahl_eingaenge; z++) {
            setNameOfInputs(z, "");
        }

        for (z = 0; z < anzahl_eingaenge; z++) {
            setNameOfOutputs(z, "");
        }

        /* Position auf dem Bildschirm */
        setPosition(
                Integer.valueOf(eElement.getElementsByTagName("pos_x").item(0).getChildNodes().item(0).getNodeValue()),
                Integer.valueOf(eElement.getElementsByTagName("pos_y").item(0).getChildNodes().item(0).getNodeValue())
        );

        /* Ausgangsinformationen */
        Element eOutputs = (Element) eElement.getElementsByTagName("outputs").item(0);
        // Only the first child of outputs is read, and its unit is used for every signal. The
        // child nodes are cast to Element, so the lists must not contain text nodes such as
        // indentation.
        NodeList nOutputList = eOutputs.getChildNodes();
        Element eOutputElement = (Element) nOutputList.item(0);

        /* Eingangsinformationen */
        Element eInputs = (Element) eElement.getElementsByTagName("inputs").item(0);
        NodeList nInputList = eInputs.getChildNodes();
        // Both lists are refilled from the input entries alone, so output k gets the same name,
        // limits and negation as input k, with the value reset to 0.
        input_value.clear();
        output_value.clear();
        for (z = 0; z < anzahl_eingaenge; z++) {
            Element eInputElement = (Element) nInputList.item(z);

            Value x = new Value();
            x.setDev(this.getName());
            x.setName(xml_tool.XMLElementToString(eInputElement, "signal"));
            x.setMin(Double.valueOf(eInputElement.getElementsByTagName("min").item(0).getChildNodes().item(0).getNodeValue()));
            x.setMax(Double.valueOf(eInputElement.getElementsByTagName("max").item(0).getChildNodes().item(0).getNodeValue()));
            x.setUnit(xml_tool.XMLElementToString(eOutputElement, "unit"));
            x.setValue(0);
            x.setDigital();

            // Only the exact text "true" marks a signal as negated; any other text makes it
            // positive.
            if (eInputElement.getElementsByTagName("negative").item(0).getChildNodes().item(0).getNodeValue().compareTo("true") == 0) {
                x.setDigitalNegative();
            } else {
                x.setDigitalPositive();
            }

            input_value.add(x);

            x = new Value();
            x.setDev(this.getName());
            x.setName(
                    xml_tool.XMLElementToString(eInputElement, "signal")
            );
            x.setMin(Double.valueOf(eInputElement.getElementsByTagName("min").item(0).getChildNodes().item(0).getNodeValue()));
            x.setMax(Double.valueOf(eInputElement.getElementsByTagName("max").item(0).getChildNodes().item(0).getNodeValue()));

            x.setUnit(xml_tool.XMLElementToString(eOutputElement, "unit"));
            x.setValue(0);
            x.setDigital();

            if (eInputElement.getElementsByTagName("negative").item(0).getChildNodes().item(0).getNodeValue().compareTo("true") == 0) {
                x.setDigitalNegative();
            } else {
                x.setDigitalPositive();
            }

            output_value.add(x);
        }

    }

    @Override
    public void getAllParameterAsXml(Document xml_doc, Element xml_data
    ) {
        // Writes a control element with type and id attributes, then name, number_of_inputs,
        // pos_x, pos_y, inputs and outputs. setAllParameterAsXml reads the same tag names, so a
        // rename must be made in both methods.
        Element control = xml_doc.createElement("control");
        xml_data.appendChild(control);

        /* Attribute "type" erzeugen */
        Attr attr_type = xml_doc.createAttribute("type");
        attr_type.setValue(getType());
        control.setAttributeNode(attr_type);

        /* Attribute "id" erzeugen */
        Attr attr_id = xml_doc.createAttribute("id");
        attr_id.setValue(this.getId());
        control.setAttributeNode(attr_id);

        /* Name des Steuerelementes */
        Element name = xml_doc.createElement("name");
        name.appendChild(xml_doc.createTextNode(getName()));
        control.appendChild(name);

        /* Anzahl der Ein- bzw- der Ausgänge */
        Element anz_inputs = xml_doc.createElement("number_of_inputs");
        anz_inputs.appendChild(xml_doc.createTextNode(Integer.toString(anzahl_eingaenge)));
        control.appendChild(anz_inputs);

        /* Position der Komponente x und y */
        Element pos_x = xml_doc.createElement("pos_x");
        pos_x.appendChild(xml_doc.createTextNode(String.valueOf(getPosX())));
        control.appendChild(pos_x);

        Element pos_y = xml_doc.createElement("pos_y");
        pos_y.appendChild(xml_doc.createTextNode(String.valueOf(getPosY())));
        control.appendChild(pos_y);

        /* Alle Eingänge */
        Element inputs = xml_doc.createElement("inputs");
        control.appendChild(inputs);

        // Each entry gets its index as id, plus signal, max, min, unit and negative. Doubles are
        // written with String.valueOf, e.g. "5.0", which Double.valueOf reads back.
        for (int k = 0; k < anzahl_eingaenge; k++) {

            Element input = xml_doc.createElement("input");
            inputs.appendChild(input);

            /* id für den Eingang */
            Attr input_id = xml_doc.createAttribute("id");
            input_id.setValue(String.valueOf(k));
            input.setAttributeNode(input_id);

            /* Name des eingehenden Signals */
            Element input_name = xml_doc.createElement("signal");
            input_name.appendChild(xml_doc.createTextNode(input_value.get(k).getName()));
            input.appendChild(input_name);

            /* MAX-Wert des eingehenden Signals */
            Element input_max = xml_doc.createElement("max");
            input_max.appendChild(xml_doc.createTextNode(String.valueOf(input_value.get(k).getMax())));
            input.appendChild(input_max);

            /* MIN-Wert des eingehenden Signals */
            Element input_min = xml_doc.createElement("min");
            input_min.appendChild(xml_doc.createTextNode(String.valueOf(input_value.get(k).getMin())));
            input.appendChild(input_min);

            /* UNIT-Wert des eingehenden Signals */
            Element input_unit = xml_doc.createElement("unit");
            input_unit.appendChild(xml_doc.createTextNode(String.valueOf(input_value.get(k).getUnit())));
            input.appendChild(input_unit);

            /* Soll der Eingang als negative gekennzeichnet sein */
            Element input_neg = xml_doc.createElement("negative");

            // Writes "true" or "false", matching the loader's comparison with "true".
            if (!input_value.get(k).getDigitalNegative()) {
                input_neg.appendChild(xml_doc.createTextNode("false"));
            } else {
                input_neg.appendChild(xml_doc.createTextNode("true"));
            }

            input.appendChild(input_neg);

        }

        /* Alle Ausgänge */
        Element outputs = xml_doc.createElement("outputs");
        control.appendChild(outputs);

        // Output entries use the same layout; on load, only the first entry's unit is used.
        for (int k = 0; k < anzahl_eingaenge; k++) {

            Element output = xml_doc.createElement("output");
            outputs.appendChild(output);

            /* id für den Ausgang */
            Attr output_id = xml_doc.createAttribute("id");
            output_id.setValue(String.valueOf(k));
            output.setAttributeNode(output_id);

            /* Name des ausgehenden Signals */
            Element output_name = xml_doc.createElement("signal");
            output_name.appendChild(xml_doc.createTextNode(output_value.get(k).getName()));
            output.appendChild(output_name);

            /* MAX-Wert des ausgehenden Signals */
            Element output_max = xml_doc.createElement("max");
            output_max.appendChild(xml_doc.createTextNode(String.valueOf(output_value.get(k).getMax())));
            output.appendChild(output_max);

            /* MIN-Wert des ausgehenden Signals */
            Element output_min = xml_doc.createElement("min");
            output_min.appendChild(xml_doc.createTextNode(String.valueOf(output_value.get(k).getMin())));
            output.appendChild(output_min);

            /* UNIT-Wert des ausgehenden Signals */
            Element output_unit = xml_doc.createElement("unit");
            output_unit.appendChild(xml_doc.createTextNode(String.valueOf(output_value.get(k).getUnit())));
            output.appendChild(output_unit);

            /* Soll der Ausgang als negative gekennzeichnet sein */
            Element output_neg = xml_doc.createElement("negative");

            if (!output_value.get(k).getDigitalNegative()) {
                output_neg.appendChild(xml_doc.createTextNode("false"));
            } else {
                output_neg.appendChild(xml_doc.createTextNode("true"));
            }

            output.appendChild(output_neg);
        }

    }

    /**
     * Dragging, wheel, exit and key events have no effect on this element.
     */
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

    @Override
    public String getType() {
        // This string is written as the "type" attribute of the saved control element.
        return "drabeza";
    }

    @Override
    public boolean isCopyAble() {
        return true;
    }

    @Override
    public int getCategory() {
        return 0;
    }

}
