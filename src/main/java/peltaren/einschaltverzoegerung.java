/*
 * Implements an on-delay timer block for the observer panel: a digital signal input switches the Q
 * output high only after it has stayed high longer than the delay time Ts, while output Ti reports
 * the elapsed time. Input values arrive through setValue, and calcControl is called on each cycle.
 * It detects rising edges from input_last, measures time with System.nanoTime, and asks the parent
 * Panel for resetDesktop whenever Q changes level. The block's settings round-trip through
 * getAllParameterAsXml and setAllParameterAsXml in a fixed element layout. configurateElement and
 * double clicks on the input pin edit the name, the delay and the input negation.
 */
package peltaren;

import java.awt.BasicStroke;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.swing.JOptionPane;

import observer.Connect;
import observer.Control;
import observer.OCConfig;
import observer.Panel;
import observer.Value;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import utilities.xml_tool;

public class einschaltverzoegerung extends Control {
    /**
     * Index 0 holds the digital signal input (0..5 V) and index 1 holds the delay time Ts in
     * seconds (0..600, default 5); the rest of the class relies on these two positions.
     */
    List<Value> input_value = new ArrayList<>();
    private Value output_value_1, output_value_2;
    /**
     * Created once in the constructor and reused for every configuration, so its state persists
     * between openings.
     */
    private final einschaltverzoegerung_config config_dialog;
    /**
     * Number of inputs drawn, saved and loaded; it starts at 2 and is otherwise taken from the
     * loaded XML.
     */
    private int anzahl_eingaenge;
    /**
     * Pixel length of each drawn connection pin; it also sets the width of the clickable area over
     * an input.
     */
    private final int pin_breite = 10;
    /**
     * Each flag stays true after its error dialog has been shown, so the same kind of bad time
     * input is reported only once until a valid value arrives.
     */
    private boolean falsche_einheit = false, falsche_zeit = false;
    /**
     * System.nanoTime reading taken on the most recent rising edge of the evaluated input.
     */
    private long time_start;
    /**
     * Evaluated input level from the previous calcControl call, used to tell a rising edge from a
     * held level.
     */
    private boolean input_last = false;

    @Override
    public String getType() { return "peltaren.einschaltverzoegerung"; }
    @Override
    public boolean isCopyAble() { return true; }
    @Override
    public int getCategory() { return 0; }

    public einschaltverzoegerung(OCConfig ocConfig) {
        super(ocConfig);
        // The dialog is built here with a null owner and is positioned over the panel only when
        // configurateElement opens it.
        config_dialog = new einschaltverzoegerung_config(null,true, ocConfig);
        initControl();
    }

    private void initControl() {
        setName(langBundle.getString("FBS_TIME_TON_Titel"));

        // The field and the base class count are both set, because the field drives drawing and
        // XML while the base count drives height and pin positions.
        anzahl_eingaenge = 2;
        setNumberOfInputs(anzahl_eingaenge);
        setNumberOfOutputs(2);

        Value value = new Value();
        value.setDev(getName());
        value.setUnit("V");
        value.setName("In");
        value.setMin(0.0);
        value.setMax(5.0);
        value.setValue(0.0);
        value.setDigital();
        // The signal input starts at 0 V and is marked digital, so it begins as logic low.
        input_value.add(value);
        setNameOfInputs(0, "");

        value = new Value();
        value.setDev(getName());
        value.setUnit("s");
        value.setName("Ts");
        value.setMin(0.0);
        value.setMax(600.0);
        // The default delay is 5 s, inside the 0..600 range that setValue enforces for connected
        // time inputs.
        value.setValue(5.0);
        input_value.add(value);
        setNameOfInputs(1, "");

        output_value_1 = new Value();
        output_value_1.setDev(getName());
        output_value_1.setUnit("V");
        output_value_1.setName("Q");
        output_value_1.setMin(0.0);
        output_value_1.setMax(5.0);
        output_value_1.setValue(0.0);
        output_value_1.setDigital();
        setNameOfOutputs(0, "");

        output_value_2 = new Value();
        output_value_2.setDev(getName());
        output_value_2.setUnit("s");
        output_value_2.setName("Ti");
        output_value_2.setMin(0.0);
        // This maximum is only the initial value, because calcControl resets it to the current Ts
        // on every cycle so a display can scale Ti to the delay.
        output_value_2.setMax(5.0);
        output_value_2.setValue(0.0);
        setNameOfOutputs(1, "");

        // The height is computed only after both pin counts are set, because it depends on them.
        setHeight(calc_height(getNumberOfInput(),getNumberOfOutput()));
    }

    @Override
    public void resetValue(int input_number) {
        // Only the signal input is cleared, so the delay time keeps its value when an upstream
        // link is removed.
        if (input_number == 0) {
            input_value.get(0).setValue(0.0);
        }
    }

    @Override
    public Value getObserverValueDetail(int in, int out) {
        // Wenn Ein- und Ausgang zugleich angefragt werden, null zurückgeben
        if (in >= 0 && out >= 0) return null;

        // An output index takes priority; for example, (in=-1, out=1) returns Ti and (in=1,
        // out=-1) returns the Ts input, while an out index other than 0 or 1 falls through to the
        // input check.
        if (out == 0) {
            return output_value_1;
        } else if (out == 1) {
            return output_value_2;
        } else {
            // An input index outside the list yields null instead of throwing.
            if (in >= 0 && in < input_value.size()) {
                return input_value.get(in);
            }
        }
        return null;
    }

    @Override
    public void setAllParameterAsXml(Element eElement){
        setId(eElement.getAttribute("id"));

        // The name is read before the outputs get their device name, so the loaded name is the one
        // that gets copied.
        setName(xml_tool.XMLElementToString(eElement,"name"));
        // The text of the first number_of_inputs element is parsed directly, so a missing or
        // non-numeric entry throws here.
        anzahl_eingaenge=Integer.parseInt(eElement.getElementsByTagName("number_of_inputs").item(0).getChildNodes().item(0).getNodeValue());

        setNumberOfInputs(anzahl_eingaenge);
        setHeight(calc_height(getNumberOfInput(),getNumberOfOutput()));

        for (int index = 0; index<anzahl_eingaenge; index++){
            setNameOfInputs(index,"");
        }

        output_value_1.setDev(getName());
        output_value_2.setDev(getName());

        // Position is read from the first pos_x and pos_y elements as integers.
        setPosition(Integer.valueOf(eElement.getElementsByTagName("pos_x").item(0).getChildNodes().item(0).getNodeValue()), Integer.valueOf(eElement.getElementsByTagName("pos_y").item(0).getChildNodes().item(0).getNodeValue()));

        Element e_outputs = (Element) eElement.getElementsByTagName("outputs").item(0);
        NodeList n_outputlist = e_outputs.getChildNodes();
        // Outputs are taken by child position 0 and 1, so the outputs element must have element
        // children at those positions and no whitespace text nodes in between, or the cast fails.
        Element e_outputelement = (Element) n_outputlist.item(0);
        output_value_1.setName(xml_tool.XMLElementToString(e_outputelement,"signal"));
        output_value_1.setMin(Double.valueOf(e_outputelement.getElementsByTagName("min").item(0).getChildNodes().item(0).getNodeValue()));
        output_value_1.setMax(Double.valueOf(e_outputelement.getElementsByTagName("max").item(0).getChildNodes().item(0).getNodeValue()));
        // An empty unit element has no child text node, so the unit becomes an empty string
        // instead of failing on item(0).
        if (e_outputelement.getElementsByTagName("unit").item(0).getChildNodes().getLength() > 0) {
            output_value_1.setUnit(xml_tool.XMLElementToString(e_outputelement,"unit"));
        } else {
            output_value_1.setUnit("");
        }

        e_outputelement = (Element) n_outputlist.item(1);
        output_value_2.setName(xml_tool.XMLElementToString(e_outputelement,"signal"));
        output_value_2.setMin(Double.valueOf(e_outputelement.getElementsByTagName("min").item(0).getChildNodes().item(0).getNodeValue()));
        output_value_2.setMax(Double.valueOf(e_outputelement.getElementsByTagName("max").item(0).getChildNodes().item(0).getNodeValue()));
        if (e_outputelement.getElementsByTagName("unit").item(0).getChildNodes().getLength() > 0) {
            output_value_2.setUnit(xml_tool.XMLElementToString(e_outputelement,"unit"));
        } else {
            output_value_2.setUnit("");
        }

        // The inputs element is read with the same positional layout as outputs.
        Element e_inputs = (Element) eElement.getElementsByTagName("inputs").item(0);
        NodeList n_inputlist = e_inputs.getChildNodes();
        // The default Values from initControl are discarded and rebuilt from XML, so the loaded
        // min, max and unit replace them.
        input_value.clear();
        for (int index = 0; index  < anzahl_eingaenge; index++){
            Element e_inputelement = (Element) n_inputlist.item(index);

            Value value = new Value();

            value.setDev(getName());
            value.setName(xml_tool.XMLElementToString(e_inputelement,"signal"));
            value.setMin(Double.valueOf(e_inputelement.getElementsByTagName("min").item(0).getChildNodes().item(0).getNodeValue()));
            value.setMax(Double.valueOf(e_inputelement.getElementsByTagName("max").item(0).getChildNodes().item(0).getNodeValue()));
            if (e_inputelement.getElementsByTagName("unit").item(0).getChildNodes().getLength() > 0) {
                value.setUnit(xml_tool.XMLElementToString(e_inputelement,"unit"));
            } else {
                value.setUnit("");
            }

            // The signal's live level is not stored, so it always restarts at 0 V; only its
            // negation flag is restored, from a negative element whose text equals "true".
            if (index==0) {
                value.setValue(0.0);
                value.setDigital();
                if (e_inputelement.getElementsByTagName("negative").item(0).getChildNodes().item(0).getNodeValue().compareTo("true") == 0) {
                    value.setDigitalNegative();
                } else {
                    value.setDigitalPositive();
                }
            }
            // The delay input is the only one whose value is saved, so its stored time is restored
            // here and it is marked analog.
            if (index==1) {
                value.setValue(Double.valueOf(e_inputelement.getElementsByTagName("value").item(0).getChildNodes().item(0).getNodeValue()));
                value.setAnalog();
            }

            // An input with an index above 1 gets neither digital nor analog setup and keeps only
            // its name, range and unit.
            input_value.add(value);

        }
    }

    @Override
    public void getAllParameterAsXml(Document xml_doc, Element xml_data){
        // The element layout written here is the layout setAllParameterAsXml reads back by tag
        // name and child position.
        Element control = xml_doc.createElement("control");
        xml_data.appendChild(control);

        Attr attr_type = xml_doc.createAttribute("type");
        attr_type.setValue(this.getType());
        control.setAttributeNode(attr_type);

        Attr attr_id = xml_doc.createAttribute("id");
        attr_id.setValue(this.getId());
        control.setAttributeNode(attr_id);

        Element name = xml_doc.createElement("name");
        name.appendChild(xml_doc.createTextNode(getName()));
        control.appendChild(name);

        Element anz_inputs = xml_doc.createElement("number_of_inputs");
        anz_inputs.appendChild(xml_doc.createTextNode(Integer.toString(anzahl_eingaenge)));
        control.appendChild(anz_inputs);

        Element pos_x = xml_doc.createElement("pos_x");
        pos_x.appendChild(xml_doc.createTextNode(String.valueOf(getPosX())));
        control.appendChild(pos_x);

        Element pos_y = xml_doc.createElement("pos_y");
        pos_y.appendChild(xml_doc.createTextNode(String.valueOf(getPosY())));
        control.appendChild(pos_y);

        Element inputs = xml_doc.createElement("inputs");
        control.appendChild(inputs);

        for (int index = 0; index < anzahl_eingaenge; index++) {
            Element input = xml_doc.createElement("input");
            inputs.appendChild(input);

            Attr input_id = xml_doc.createAttribute("id");
            input_id.setValue(String.valueOf(index));
            input.setAttributeNode(input_id);

            Element input_name = xml_doc.createElement("signal");
            input_name.appendChild(xml_doc.createTextNode(input_value.get(index).getName()));
            input.appendChild(input_name);

            Element input_max = xml_doc.createElement("max");
            input_max.appendChild(xml_doc.createTextNode(String.valueOf(input_value.get(index).getMax())));
            input.appendChild(input_max);

            Element input_min = xml_doc.createElement("min");
            input_min.appendChild(xml_doc.createTextNode(String.valueOf(input_value.get(index).getMin())));
            input.appendChild(input_min);

            Element input_unit = xml_doc.createElement("unit");
            input_unit.appendChild(xml_doc.createTextNode(String.valueOf(input_value.get(index).getUnit())));
            input.appendChild(input_unit);

            // Only the delay input writes a value element, which matches the loader reading value
            // just for index 1.
            if (index==1) {
                Element input_value_xml = xml_doc.createElement("value");
                input_value_xml.appendChild(xml_doc.createTextNode(String.valueOf(input_value.get(index).getValue())));
                input.appendChild(input_value_xml);
            }

            // Only the signal input writes its negation flag as the text "true" or "false", which
            // the loader compares against "true".
            if (index==0) {
                Element input_neg = xml_doc.createElement("negative");
                if (input_value.get(index).getDigitalNegative() == false) {
                    input_neg.appendChild(xml_doc.createTextNode("false"));
                } else {
                    input_neg.appendChild(xml_doc.createTextNode("true"));
                }
                input.appendChild(input_neg);
            }

        }

        Element outputs = xml_doc.createElement("outputs");
        control.appendChild(outputs);

        // The two output elements are written in order 0 then 1 with id attributes, because the
        // loader takes them by position.
        Element output = xml_doc.createElement("output");
        outputs.appendChild(output);

        Attr output_id = xml_doc.createAttribute("id");
        output_id.setValue("0");
        output.setAttributeNode(output_id);

        Element output_name = xml_doc.createElement("signal");
        // getValue(0) returns Q and getValue(1) returns Ti, so these calls reach the two output
        // fields.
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

        output = xml_doc.createElement("output");
        outputs.appendChild(output);

        output_id = xml_doc.createAttribute("id");
        output_id.setValue("1");
        output.setAttributeNode(output_id);

        output_name = xml_doc.createElement("signal");
        output_name.appendChild(xml_doc.createTextNode(getValue(1).getName()));
        output.appendChild(output_name);

        output_max = xml_doc.createElement("max");
        output_max.appendChild(xml_doc.createTextNode(String.valueOf(getValue(1).getMax())));
        output.appendChild(output_max);

        output_min = xml_doc.createElement("min");
        output_min.appendChild(xml_doc.createTextNode(String.valueOf(getValue(1).getMin())));
        output.appendChild(output_min);

        output_unit = xml_doc.createElement("unit");
        output_unit.appendChild(xml_doc.createTextNode(getValue(1).getUnit()));
        output.appendChild(output_unit);
    }

    @Override
    public Value getValue(int output_number) {
        // Any number other than 1, including negative ones, returns Q.
        if (output_number==1) {
            return output_value_2;
        } else {
            return output_value_1;
        }
    }

    @Override
    public void setValue(int input_number, Value value) {
        if (input_number==0){
            // Only the numeric level is copied; the signal input keeps its own unit, range and
            // negation flag.
            input_value.get(0).setValue(value.getValue());
        }
        if (input_number==1){
            // A time is accepted only when its unit is exactly "s" and it lies within the input's
            // min..max, 0..600 by default; accepting it clears both error flags.
            if (value.getUnit().compareTo("s")==0 && value.getValue() <= input_value.get(1).getMax() && value.getValue() >= input_value.get(1).getMin()) {
                input_value.get(1).setValue(value.getValue());
                falsche_einheit=false;
                falsche_zeit=false;
            } else {
                // A rejected time leaves the stored Ts unchanged; for example, 700 s shows message
                // 2 once, and later out-of-range values stay silent until an accepted value resets
                // falsche_zeit.
                boolean meldung_ausgeben = false;
                // A wrong unit and an out-of-range value are checked separately, so one bad input
                // can show both dialogs in turn.
                if (value.getUnit().compareTo("s")!=0) {
                    if (falsche_einheit == false) {
                        Object[] options = {langBundle.getString("Option_Ok")};
                        JOptionPane.showOptionDialog(null, langBundle.getString("FBS_TIME_Ton_FEHLER_Message1"),
                                langBundle.getString("FBS_TIME_Ton_FEHLER_Titel"),
                                JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE,
                                null, options, options[0]);
                    }
                    falsche_einheit = true;
                }
                if (value.getValue() < input_value.get(1).getMin() || value.getValue() > input_value.get(1).getMax()) {
                    if (falsche_zeit == false) {
                        Object[] options = {langBundle.getString("Option_Ok")};
                        JOptionPane.showOptionDialog(null, langBundle.getString("FBS_TIME_Ton_FEHLER_Message2"),
                                langBundle.getString("FBS_TIME_Ton_FEHLER_Titel"),
                                JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE,
                                null, options, options[0]);
                    }
                    falsche_zeit = true;
                }
            }
        }
    }

    @Override
    public void calcControl() {
        boolean input_actual=true;
        // The time is read once at the start, so the edge and the elapsed time use the same
        // instant.
        long time_actual=System.nanoTime();

        boolean non_connected=true;
        Connect connection;
        for (int connection_idx = 0; connection_idx < ((Panel) getParent()).getConnectList().size(); connection_idx++) {
            connection = ((Panel) getParent()).getConnectList().get(connection_idx);
            if(connection.get_head_a_id_hash() == getId_hash() && connection.get_head_a_input() == 1) non_connected = false;
            if(connection.get_head_b_id_hash() == getId_hash() && connection.get_head_b_input() == 1) non_connected = false;
        }

        // Input above 2.4 V reads as high and input below 0.8 V as low; a value between the
        // thresholds, such as 1.5 V, leaves the initial true in place.
        if (input_value.get(0).getValue() > 2.4)  input_actual=true;
        if (input_value.get(0).getValue() < 0.8)  input_actual=false;
        // With a negated input the evaluated level is inverted after thresholding, so 0 V then
        // counts as high.
        if (input_value.get(0).getDigitalNegative()) {
            if (input_actual) input_actual=false; else if (!input_actual) input_actual=true;
        }

        // The Ti range follows the current delay, so Ti runs from 0 up to Ts.
        output_value_2.setMax(input_value.get(1).getValue());

        // On the rising edge only the start time is stored, and the outputs keep their values
        // until the next call.
        if (!input_last && input_actual) {
            // Beginn der Verzögerung setzen
            time_start=time_actual;
        } else if (input_last && input_actual) {
            // Verzögerung läuft
            double diff_time = ((double)time_actual - (double)time_start)/1000000000;

            // Nach Verzögerung Ausgang auf 1 setzen
            if (diff_time > input_value.get(1).getValue()) {
                // resetDesktop is requested only when Q actually switches from low to high, not on
                // every cycle it stays high.
                if (output_value_1.getValue() < 0.8) ((Panel)getParent()).resetDesktop();
                output_value_1.setValue(5.0);
                // Once the delay has passed, Ti is held at Ts; for example, with Ts = 5 and the
                // input held 5.1 s, Q = 5 V and Ti = 5.
                output_value_2.setValue(input_value.get(1).getValue());
            } else {
                if (output_value_1.getValue() > 2.4) ((Panel)getParent()).resetDesktop();
                // While the delay is still running Q stays low and Ti shows the elapsed seconds;
                // for example, 3.2 s after the edge with Ts = 5, Ti = 3.2.
                output_value_1.setValue(0.0);

                output_value_2.setValue(diff_time);
            }
        } else {
            // Fall !input_last && !input_actual und input_last && !input_actual
            if (output_value_1.getValue() > 2.4) ((Panel)getParent()).resetDesktop();
            // A low input resets both outputs at once, so a pulse shorter than Ts never sets Q and
            // the next rising edge starts timing from zero.
            output_value_1.setValue(0.0);
            output_value_2.setValue(0.0);
        }

        // The evaluated level is stored last so that the next call can detect the next rising
        // edge.
        input_last = input_actual;
    }

    @Override
    public void configurateElement(ActionEvent event) {
        // The dialog is centered over the panel's parent component using screen coordinates and
        // the dialog's current size.
        config_dialog.setLocation(
                getParent().getParent().getLocationOnScreen().x + getParent().getParent().getWidth()/ 2 - config_dialog.getWidth() / 2,
                getParent().getParent().getLocationOnScreen().y + getParent().getParent().getHeight()/ 2 - config_dialog.getHeight() / 2
        );
        config_dialog.set_device(getName());
        config_dialog.set_time(input_value.get(1).getValue());
        // A connection whose head a or head b is this block's input 1 means Ts comes from another
        // block, so the time field is disabled.
        boolean non_connected=true;
        Connect connection;
        for (int connection_idx = 0; connection_idx < ((Panel) getParent()).getConnectList().size(); connection_idx++) {
            connection = ((Panel) getParent()).getConnectList().get(connection_idx);
            if(connection.get_head_a_id_hash() == getId_hash() && connection.get_head_a_input() == 1) non_connected = false;
            if(connection.get_head_b_id_hash() == getId_hash() && connection.get_head_b_input() == 1) non_connected = false;
        }

        if (non_connected == false) {
            config_dialog.set_time_disable();
        } else {
            config_dialog.set_time_enable();
        }

        // ---------- Config hashen ----------
        int hash_code= config_dialog.hash();
        // ---------- Config hashen ----------

        config_dialog.setVisible(true);
        // The dialog's results are read as soon as setVisible(true) returns, and nothing is
        // applied unless it was closed with OK.
        if (config_dialog.get_dialog_closed_by_okay()) {
            // A manual time is ignored while Ts is connected, so the connected source keeps
            // control of the delay.
            if (non_connected) {  // Zeit nur vergeben, falls nicht von außen vorgegeben wird
                input_value.get(1).setValue(config_dialog.get_time());
            }
            // The new device name is copied to all four Values and to the control name, so
            // observers and the title stay consistent.
            input_value.get(0).setDev(config_dialog.get_device());
            input_value.get(1).setDev(config_dialog.get_device());
            output_value_1.setDev(config_dialog.get_device());
            output_value_2.setDev(config_dialog.get_device());
            setName(config_dialog.get_device());
            ((Panel) getParent()).setLoadMode();
            getParent().updateUI();

            // ---------- Config auf Änderung prüfen ----------
            if (hash_code != config_dialog.hash()){
                // The change is reported only when the dialog hash after editing differs from the
                // one taken before showing it.
                setConfChange();
            }
            // ---------- Config auf Änderung prüfen ----------
        }
    }

    @Override
    public void drawDetailObject(Graphics2D g) {
        // This sets the JVM-wide default locale, not only the locale used for drawing this block.
        Locale.setDefault(Locale.GERMANY);
        int i;
        // Berechne Positionen
        int x_top = getPosX()+getBorderWidth();
        int y_top = getPosY()+getFontTitleHeight()+getBorderWidth();
        int x_bottom = getPosX()+getWidth()-getBorderWidth();
        int y_bottom = getPosY()+getHeight()-getBorderWidth();
        int breite = x_bottom - x_top;
        int hoehe = y_bottom - y_top;

        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        BasicStroke stroke_line = new BasicStroke(1, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER);
        g.setStroke(stroke_line);

        // The two output pins are short lines ending at the right inner border, placed at the Y
        // positions of outputs 0 and 1.
        g.drawLine(x_top+breite-pin_breite, getConnectPinY(-1,0), x_top+breite, getConnectPinY(-1,0));
        g.drawLine(x_top+breite-pin_breite, getConnectPinY(-1,1), x_top+breite, getConnectPinY(-1,1));

        for (i = 0; i<anzahl_eingaenge; i++) {
            g.drawLine(x_top, getConnectPinY(i,-1), x_top+pin_breite, getConnectPinY(i,-1));
            // Prüfen, ob der digitale Eingang negiert wird
            if (input_value.get(i).getDigitalNegative()) {
                // A filled 7-pixel circle at the inner end of a pin marks a negated input.
                g.fillOval(x_top+pin_breite-7, getConnectPinY(i,-1)-3, 7, 7);
            }
        }

        // Bauteilebene eintragen
        g.drawRect(x_top + pin_breite, getConnectPinY(0,-1) - 10, breite - 2 * pin_breite, getConnectPinY(anzahl_eingaenge - 1,-1) - getConnectPinY(0,-1) + 20);

        // The pin labels use a 9-point bold font, and the right-hand labels are right-aligned with
        // FontMetrics so they end 2 px before the pin.
        Font font = new Font(null, Font.BOLD, 9);
        g.setFont(font);
        FontMetrics fm = g.getFontMetrics();
        g.drawString("In", x_top + pin_breite+2, getConnectPinY(0,-1)+4);
        g.drawString("Q", (x_top + breite - pin_breite) - fm.stringWidth("Q") - 2, getConnectPinY(0,-1)+4);
        g.drawString("Ts", x_top + pin_breite+2, getConnectPinY(1,-1)+4);
        g.drawString("Ti", (x_top + breite - pin_breite) - fm.stringWidth("Ti") - 2, getConnectPinY(-1,1)+4);

        String[] text=new String[2];
        // Ts and Ti are shown with the shared number format df below the block.
        text[0]="Ts = "+ df.format(input_value.get(1).getValue());
        text[1]="Ti = " +df.format(output_value_2.getValue());
        drawParameters(g, text, x_top, y_bottom, x_bottom);
    }


    /**
     * The hit box spans the pin's length horizontally and 4 px above and below the pin's Y, in
     * unscaled panel coordinates.
     */
    private boolean is_mouse_over_input(int input, int mouse_x, int mouse_y) {
        int x_top = getPosX() + getBorderWidth();
        if (! (mouse_x >= x_top) ) return false;
        if (! (mouse_x <= x_top+pin_breite) ) return false;
        if (! (mouse_y >= getConnectPinY(input,-1)-4) ) return false;
        if (! (mouse_y <= getConnectPinY(input,-1)+4) ) return false;
        return true;
    }

    @Override
    public void closePlotter() {}

    @Override
    public void pressedMouseDetailObject(MouseEvent evt) {}

    @Override
    public void releasedMouseDetailObject(MouseEvent evt) {}

    @Override
    public void clickMouseDetailObject(MouseEvent evt) {
        // im Detailbild, prüfen ob Maus über dem digitalen Input ist
        for (int i=0; i<1; i++) {
            // Mouse coordinates are divided by the scale factor so they match the unscaled
            // coordinates used by the pin positions.
            if (is_mouse_over_input(i, (int)(evt.getX() / getScaleFactor()), (int)(evt.getY() / getScaleFactor()))) {
                // Only a left double click toggles negation, and the loop limit of 1 restricts
                // this to the signal input.
                if (evt.getButton() == MouseEvent.BUTTON1 && evt.getClickCount() == 2) {
                    // Toggle positive/negative logic for digital inputs
                    if (input_value.get(i).getDigitalNegative() == false) input_value.get(i).setDigitalNegative();
                    else input_value.get(i).setDigitalPositive();
                    // After toggling, the data is marked obsolete and the parent is repainted so
                    // the new circle marker appears.
                    setDataObsolete();
                    getParent().updateUI();
                }
            }
        }

    }

    @Override
    public void draggMouseDetailObject(MouseEvent evt) { }

    @Override
    public void mouseWheelMovedDetailObject(MouseWheelEvent evt) { }

    @Override
    public void exitedMouseDetailObject(MouseEvent evt) { }

    @Override
    public void keyTypedDetailObject(KeyEvent evt) { }
    @Override
    public void keyPressedDetailObject(KeyEvent evt) {}

    @Override
    public void keyReleasedDetailObject(KeyEvent evt) { }

}
