/*
 * Implements a pulse-generator function block: a rising edge on the digital In input drives output
 * Q to 5 V for Ts seconds, and output Ti reports how much of that time has passed. setValue feeds
 * the two inputs and calcControl evaluates them, while getValue hands Q or Ti to the reader of the
 * outputs. Between calcControl calls the block keeps its state in fields: the last logical input
 * level, the pulse start time and two flags that limit the error dialogs. getAllParameterAsXml and
 * setAllParameterAsXml write and read the same element layout, matched by position.
 * drawDetailObject paints the pins and labels, and a double click on the In pin toggles its
 * negation.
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

/**
 * Klasse impulserzeugung: Dieser FB erzeugt einen Impuls in einer entsprechenden Zeit
 */
public class impulserzeugung extends Control {
    // Werte der Eingänge
    List<Value> input_value = new ArrayList<>();
    // Output Werte
    private Value output_value_1; // Ausgang Q
    /**
     * Its maximum is overwritten with the current Ts on every calcControl, so its range always
     * spans the configured pulse length.
     */
    private Value output_value_2; // Ausgang Ti
    /**
     * Built once in the constructor and reused on every configurateElement call.
     */
    private final impulserzeugung_config config_dialog;   // Konfigurations-Dialog
    /**
     * Drives every loop over input_value, so it must never exceed the list size; initControl sets
     * 2 and setAllParameterAsXml replaces it with the stored count.
     */
    private int anzahl_eingaenge;                  // Anzahl der Eingänge
    /**
     * Used as the pin stub length, the inset of the drawn rectangle and the width of the mouse hit
     * box for input pins.
     */
    private final int pin_breite = 10;            // Flächen rechts und links für Eingänge
    
    // Status
    private boolean falsche_einheit = false;
    /**
     * Together with falsche_einheit, latches an invalid Ts so each error dialog appears once until
     * a valid value clears both flags.
     */
    private boolean falsche_zeit = false;
    /**
     * System.nanoTime value taken at the rising edge that started the current pulse; only
     * differences against it are meaningful.
     */
    private long time_start;
    /**
     * Logical In level from the previous calcControl call, compared with the current level to
     * detect a rising edge.
     */
    private boolean input_last = false;

    /**
     * Written as the "type" attribute of the saved control element.
     */
    @Override
    public String getType() {
        return "peltaren.impulserzeugung";
    }


    @Override
    public boolean isCopyAble() {
        return true;
    }

    @Override
    public int getCategory() {
        return 0;
    }

    /**
     * The dialog is created here with a null owner and reused for every configuration; initControl
     * then builds the default values.
     */
    public impulserzeugung(OCConfig ocConfig) {
        super(ocConfig);
        config_dialog = new impulserzeugung_config(null, true, ocConfig);
        initControl();
    }

    /**
     * Sets the default two-input, two-output layout: In (digital, 0–5 V) at index 0 and Ts
     * (analog, 0–600 s) at index 1, then Q and Ti as outputs.
     */
    private void initControl() {
        setName(langBundle.getString("FBS_TIME_TP_Titel"));

        anzahl_eingaenge = 2;
        setNumberOfInputs(anzahl_eingaenge);
        setNumberOfOutputs(2);

        Value value;
        value = new Value();
        value.setDev(getName());
        value.setUnit("V");
        value.setName("In");
        value.setMin(0.0);
        value.setMax(5.0);
        value.setValue(0.0);        
        value.setDigital();
        input_value.add(value);
        // Pin names stay empty because drawDetailObject writes the labels inside the block.
        setNameOfInputs(0, "");

        value = new Value();
        value.setDev(getName());
        value.setUnit("s");
        value.setName("Ts");
        value.setMin(0.0);
        value.setMax(600.0);
        value.setValue(0.0);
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
        // Starts at 5.0 but calcControl overwrites it with Ts on every cycle.
        output_value_2.setMax(5.0);
        output_value_2.setValue(0.0);
        setNameOfOutputs(1, "");

        // The height depends on the pin counts, so it must follow setNumberOfInputs and
        // setNumberOfOutputs.
        setHeight(calc_height(getNumberOfInput(), getNumberOfOutput()));   // Bestimme die Höhe aus der Anzahl der Eingänge
    }

    /**
     * Only In returns to 0.0; Ts keeps its value, because it is also a configured parameter.
     */
    @Override
    public void resetValue(int input_number) {
        if (input_number == 0) {
            input_value.get(0).setValue(0.0);
        }
    }


    /**
     * Exactly one of the two indices must be negative: out 0 or 1 selects Q or Ti, otherwise a
     * valid in selects an input. Outputs are checked first, so in -1 with out 0 gives Q; both
     * indices at zero or above, or both negative, give null.
     */
    @Override
    public Value getObserverValueDetail(int in, int out) {
        if ((in >= 0) && (out >= 0)) {
            return null;
        }

        if (out == 0) {
            return output_value_1;
        }

        if (out == 1) {
            return output_value_2;
        }

        if ((in >=0)  && (in < input_value.size())) {
            return input_value.get(in);
        }
        return null;
    }

    /**
     * Restores the block from the element getAllParameterAsXml writes, reading each output and
     * input child by position. The casts to Element require those children to be elements with no
     * text nodes between them. The output Values are updated in place, but the input list is
     * rebuilt from scratch.
     */
    @Override
    public void setAllParameterAsXml(Element eElement) {
        setId(eElement.getAttribute("id"));
        setName(xml_tool.XMLElementToString(eElement, "name"));
        // The height and the empty pin names depend on this count, so they are set before the pins
        // are filled in.
        anzahl_eingaenge = Integer.parseInt(eElement.getElementsByTagName("number_of_inputs").item(0).getChildNodes().item(0).getNodeValue());
        setNumberOfInputs(anzahl_eingaenge);
        setHeight(calc_height(getNumberOfInput(), getNumberOfOutput()));
        for (int index = 0; index < anzahl_eingaenge; index++) {
            setNameOfInputs(index, "");
        }
        output_value_1.setDev(getName());
        output_value_2.setDev(getName());
        setPosition(Integer.valueOf(eElement.getElementsByTagName("pos_x").item(0).getChildNodes().item(0).getNodeValue()), Integer.valueOf(eElement.getElementsByTagName("pos_y").item(0).getChildNodes().item(0).getNodeValue()));
        Element e_outputs = (Element) eElement.getElementsByTagName("outputs").item(0);
        NodeList n_output_list = e_outputs.getChildNodes();
        Element e_output;
        // Ausgang 1
        e_output = (Element) n_output_list.item(0);
        output_value_1.setName(xml_tool.XMLElementToString(e_output, "signal"));
        output_value_1.setMin(Double.valueOf(e_output.getElementsByTagName("min").item(0).getChildNodes().item(0).getNodeValue()));
        output_value_1.setMax(Double.valueOf(e_output.getElementsByTagName("max").item(0).getChildNodes().item(0).getNodeValue()));
        // An empty unit, written as an empty text node by getAllParameterAsXml, parses back with
        // no child node, so reading it directly would fail; it becomes "" instead.
        if (e_output.getElementsByTagName("unit").item(0).getChildNodes().getLength() > 0) {
            output_value_1.setUnit(xml_tool.XMLElementToString(e_output, "unit"));
        } else {
            output_value_1.setUnit("");
        }
        // Ausgang 2
        e_output = (Element) n_output_list.item(1);
        output_value_2.setName(xml_tool.XMLElementToString(e_output, "signal"));
        output_value_2.setMin(Double.valueOf(e_output.getElementsByTagName("min").item(0).getChildNodes().item(0).getNodeValue()));
        output_value_2.setMax(Double.valueOf(e_output.getElementsByTagName("max").item(0).getChildNodes().item(0).getNodeValue()));
        if (e_output.getElementsByTagName("unit").item(0).getChildNodes().getLength() > 0) {
            output_value_2.setUnit(xml_tool.XMLElementToString(e_output, "unit"));
        } else {
            output_value_2.setUnit("");
        }
        //  Eingänge
        Element e_inputs = (Element) eElement.getElementsByTagName("inputs").item(0);
        Element e_input;
        NodeList n_input_list = e_inputs.getChildNodes();
        // Cleared and refilled so the list size matches the stored count that every later loop
        // relies on.
        input_value.clear();
        for (int index = 0; index < anzahl_eingaenge; index++) {
            e_input = (Element) n_input_list.item(index);
            Value value = new Value();
            value.setDev(getName());
            value.setName(xml_tool.XMLElementToString(e_input, "signal"));
            value.setMin(Double.valueOf(e_input.getElementsByTagName("min").item(0).getChildNodes().item(0).getNodeValue()));
            value.setMax(Double.valueOf(e_input.getElementsByTagName("max").item(0).getChildNodes().item(0).getNodeValue()));
            if (e_input.getElementsByTagName("unit").item(0).getChildNodes().getLength() > 0) {
                value.setUnit(xml_tool.XMLElementToString(e_input, "unit"));
            } else {
                value.setUnit("");
            }
            // Index 0 is In: its value starts at 0.0 and only its negation flag is restored,
            // compared literally against "true".
            if (index == 0) {
                value.setValue(0.0);
                value.setDigital();
                if (e_input.getElementsByTagName("negative").item(0).getChildNodes().item(0).getNodeValue().compareTo("true") == 0) {
                    value.setDigitalNegative();
                } else {
                    value.setDigitalPositive();
                }
            }
            // Index 1 is Ts: its stored time becomes the current value, so a configured pulse
            // length survives save and load.
            if (index == 1) {
                value.setValue(Double.valueOf(e_input.getElementsByTagName("value").item(0).getChildNodes().item(0).getNodeValue()));
                value.setAnalog();
            }
            input_value.add(value);
        }
    }

    /**
     * Appends one "control" element with type and id attributes, then name, number_of_inputs,
     * pos_x, pos_y, inputs and outputs, in the order setAllParameterAsXml reads them by position.
     * Numbers are written with String.valueOf and read back with Double.valueOf or
     * Integer.parseInt.
     */
    @Override
    public void getAllParameterAsXml(Document xml_doc, Element xml_data) {

        Element control = xml_doc.createElement("control");
        xml_data.appendChild(control);

        // Typ und ID
        Attr attr_type = xml_doc.createAttribute("type");
        attr_type.setValue(getType());
        control.setAttributeNode(attr_type);

        Attr attr_id = xml_doc.createAttribute("id");
        attr_id.setValue(getId());
        control.setAttributeNode(attr_id);

        //Eigenschaft "name"
        Element name = xml_doc.createElement("name");
        name.appendChild(xml_doc.createTextNode(getName()));
        control.appendChild(name);

        //Eigenschaft "number of inputs"
        Element anz_inputs = xml_doc.createElement("number_of_inputs");
        anz_inputs.appendChild(xml_doc.createTextNode(Integer.toString(anzahl_eingaenge)));
        control.appendChild(anz_inputs);

        //Position
        Element pos_x = xml_doc.createElement("pos_x");
        pos_x.appendChild(xml_doc.createTextNode(String.valueOf(getPosX())));
        control.appendChild(pos_x);
        Element pos_y = xml_doc.createElement("pos_y");
        pos_y.appendChild(xml_doc.createTextNode(String.valueOf(getPosY())));
        control.appendChild(pos_y);

        //  Eingänge
        Element inputs = xml_doc.createElement("inputs");
        control.appendChild(inputs);
        Element input;

        for (int index = 0; index < anzahl_eingaenge; index++) {
            input = xml_doc.createElement("input");
            inputs.appendChild(input);
            Attr input_id = xml_doc.createAttribute("id");
            input_id.setValue(String.valueOf(index));
            input.setAttributeNode(input_id);
            //Eigenschaft  "signal"
            Element input_name = xml_doc.createElement("signal");
            input_name.appendChild(xml_doc.createTextNode(input_value.get(index).getName()));
            input.appendChild(input_name);
            //Eigenschaft  "max"
            Element input_max = xml_doc.createElement("max");
            input_max.appendChild(xml_doc.createTextNode(String.valueOf(input_value.get(index).getMax())));
            input.appendChild(input_max);            
            //Eigenschaft  "min"
            Element input_min = xml_doc.createElement("min");
            input_min.appendChild(xml_doc.createTextNode(String.valueOf(input_value.get(index).getMin())));
            input.appendChild(input_min);
            //Eigenschaft  "unit"
            Element input_unit = xml_doc.createElement("unit");
            input_unit.appendChild(xml_doc.createTextNode(String.valueOf(input_value.get(index).getUnit())));
            input.appendChild(input_unit);
            // Only Ts stores a value, since In is a live signal that starts at 0.0 after loading.
            if (index==1){
                //Eigenschaft  "value"
                Element input_value_xml = xml_doc.createElement("value");
                input_value_xml.appendChild(xml_doc.createTextNode(String.valueOf(input_value.get(index).getValue())));
                input.appendChild(input_value_xml);
            }
            // Only In carries a negation flag, written as the text "true" or "false".
            if (index==0){
                //Eigenschaft  "Negative"
                Element input_neg = xml_doc.createElement("negative");
                if (input_value.get(index).getDigitalNegative() == false){
                    input_neg.appendChild(xml_doc.createTextNode("false"));
                }else{
                    input_neg.appendChild(xml_doc.createTextNode("true"));
                }
                input.appendChild(input_neg);
            }
        }
        //  Ausgänge
        Element outputs = xml_doc.createElement("outputs");
        control.appendChild(outputs);

        // Ausgang mit der id=0
        Element output = xml_doc.createElement("output");
        outputs.appendChild(output);
        Attr output_id = xml_doc.createAttribute("id");
        output_id.setValue("0");
        output.setAttributeNode(output_id);
        //Eigenschaft  "signal"
        Element output_name = xml_doc.createElement("signal");
        // getValue(0) is Q and getValue(1) is Ti, so the same Values that calcControl updates are
        // saved.
        output_name.appendChild(xml_doc.createTextNode(getValue(0).getName()));
        output.appendChild(output_name);
        //Eigenschaft  "max"
        Element output_max = xml_doc.createElement("max");
        output_max.appendChild(xml_doc.createTextNode(String.valueOf(getValue(0).getMax())));
        output.appendChild(output_max);
        //Eigenschaft  "min"
        Element output_min = xml_doc.createElement("min");
        output_min.appendChild(xml_doc.createTextNode(String.valueOf(getValue(0).getMin())));
        output.appendChild(output_min);
        //Eigenschaft  "unit"
        Element output_unit = xml_doc.createElement("unit");
        output_unit.appendChild(xml_doc.createTextNode(getValue(0).getUnit()));
        output.appendChild(output_unit);
        
        // Ausgang mit der id=1
        output = xml_doc.createElement("output");
        outputs.appendChild(output);
        output_id = xml_doc.createAttribute("id");
        output_id.setValue("1");
        output.setAttributeNode(output_id);
        //Eigenschaft  "signal"
        output_name = xml_doc.createElement("signal");
        output_name.appendChild(xml_doc.createTextNode(getValue(1).getName()));
        output.appendChild(output_name);
        //Eigenschaft  "max"
        output_max = xml_doc.createElement("max");
        output_max.appendChild(xml_doc.createTextNode(String.valueOf(getValue(1).getMax())));
        output.appendChild(output_max);
        //Eigenschaft  "min"
        output_min = xml_doc.createElement("min");
        output_min.appendChild(xml_doc.createTextNode(String.valueOf(getValue(1).getMin())));
        output.appendChild(output_min);
        //Eigenschaft  "unit"
        output_unit = xml_doc.createElement("unit");
        output_unit.appendChild(xml_doc.createTextNode(getValue(1).getUnit()));
        output.appendChild(output_unit);
        
    }

    /**
     * 1 selects Ti; every other number, including negative ones, returns Q.
     */
    @Override
    public Value getValue(int output_number) {
        if(output_number == 1) {
            return(output_value_2);                         
        }
        return(output_value_1);
    }

    /**
     * In takes the incoming number with no unit or range check. Ts is taken only when the unit is
     * exactly "s" and the number lies within Ts's own min and max (default 0–600); otherwise Ts
     * keeps its old value and a modal error dialog may appear.
     */
    @Override
    public void setValue(int input_number, Value value) {
        if (input_number == 0) {
            input_value.get(0).setValue(value.getValue());
        }
        if (input_number == 1) {
            // Example with the defaults: 30 s is taken and clears both flags; 700 s is out of
            // range and rejected; 5 "ms" has the wrong unit and is rejected even though 5 is in
            // range.
            if (value.getUnit().compareTo("s") == 0 && value.getValue() <= input_value.get(1).getMax() && value.getValue() >= input_value.get(1).getMin()) {
                input_value.get(1).setValue(value.getValue());
                falsche_einheit = false;
                falsche_zeit    = false;
            } else {
                // The unit and range tests run independently, so a value with a wrong unit that is
                // also out of range can show both dialogs.
                boolean meldung_ausgeben = false;
                if (value.getUnit().compareTo("s") != 0) {
                    if (falsche_einheit == false) {
                        Object[] options = {langBundle.getString("Option_Ok")};
                        JOptionPane.showOptionDialog(null, langBundle.getString("FBS_TIME_TP_FEHLER_Message1"),
                                langBundle.getString("FBS_TIME_TP_FEHLER_Titel"),
                                JOptionPane.YES_NO_OPTION,
                                JOptionPane.QUESTION_MESSAGE,
                                null,
                                options,
                                options[0]);
                    }
                    // Set even when the dialog was skipped, so the warning stays suppressed until
                    // a valid Ts arrives.
                    falsche_einheit = true;
                }
                // Compared against Ts's own limits, which setAllParameterAsXml may have replaced
                // from the file.
                if (value.getValue() < input_value.get(1).getMin() || value.getValue() > input_value.get(1).getMax()) {
                    if (falsche_zeit == false) {
                        Object[] options = {langBundle.getString("Option_Ok")};
                        JOptionPane.showOptionDialog(null, langBundle.getString("FBS_TIME_TP_FEHLER_Message2"),
                                langBundle.getString("FBS_TIME_TP_FEHLER_Titel"),
                                JOptionPane.YES_NO_OPTION,
                                JOptionPane.QUESTION_MESSAGE,
                                null,
                                options,
                                options[0]);
                    }
                    falsche_zeit = true;
                }
            }
        }
    }

    /**
     * One evaluation step: turn In into a logical level, then start, hold or end the pulse based
     * on a rising edge and the elapsed time since time_start. Ti's maximum is set to Ts before the
     * pulse logic runs. Once a pulse has started, it runs for its full Ts whatever In does
     * afterwards, and a new edge is ignored while Q is not exactly 0.0.
     */
    @Override
     public void calcControl() {
        boolean input_actual = true;
        // Aktuelle Zeit
        long time_actual = System.nanoTime();
        // Vor berechnung schaue ob der Eingang angeschlossen ist
        boolean non_connected = true;
        // Scans all panel connections for one whose head a or head b belongs to this block and
        // lands on input 1 (Ts).
        for (int connection_idx = 0; connection_idx < ((Panel) getParent()).getConnectList().size(); connection_idx++) {
            Connect connection = ((Panel) getParent()).getConnectList().get(connection_idx);
            if (connection.get_head_a_id_hash() == getId_hash()) {
                if (connection.get_head_a_input() == 1) {
                    // Der Eigene Eingang ist verbunden
                    non_connected = false;
                }
            }

            if (connection.get_head_b_id_hash() == getId_hash()) {
                if (connection.get_head_b_input() == 1) {
                    // Der Eigene Eingang ist verbunden
                    non_connected = false;
                }
            }
        }
        //Schwellenspannung bei "true"
        double minimaler_anschaltwert = 2.4;  //Volt
        // Levels above 2.4 V count as high and below 0.8 V as low; a value such as 1.5 V matches
        // neither test and keeps input_actual at its starting value true.
        double maximaler_abschaltwert = 0.8; // Volt
        if (input_value.get(0).getValue() > minimaler_anschaltwert)
            input_actual = true;    
        if (input_value.get(0).getValue() < maximaler_abschaltwert)
            input_actual = false;  
        // A negated input swaps the level after the thresholds, so 0 V then reads as high.
        if (input_value.get(0).getDigitalNegative()) {
            if (input_actual == true)
                input_actual = false;
            else
            if (input_actual == false)
                input_actual = true;
        }
        // Maximum von Ti entspricht der eingestellten Zeit Ts
        output_value_2.setMax(input_value.get(1).getValue());
        //Wenn Eingang und vorher nicht angeschaltet
        if ((input_last == false ) && (input_actual == true) && (output_value_1.getValue()==0.0)) {
            // Rising edge while Q is off: the pulse begins now. Because Q is exactly 0.0 here, the
            // test below always holds and the desktop is reset for the switch to high.
            time_start = time_actual;
            //nur bei digitaler Änderung nötig
            if (output_value_1.getValue() < 0.8)
                ((Panel) getParent()).resetDesktop();
            output_value_1.setValue(5.0);
        } else {
            // Nanoseconds since the pulse start, converted to seconds; e.g. a difference of 1 500
            // 000 000 gives 1.5.
            double diff_time = ((double) time_actual - time_start)/1000000000.0;
            
            // Example with Ts = 2.0: at 1.5 s Q stays at 5 V and Ti shows 1.5; at 2.1 s Q drops to
            // 0 and Ti is pinned to 2.0.
            if (diff_time  > input_value.get(1).getValue()) {
                // The desktop is reset only on an actual high-to-low change, not on every cycle
                // after the pulse has ended.
                if (output_value_1.getValue() > 2.4) 
                    ((Panel) getParent()).resetDesktop();
                output_value_1.setValue(0.0);
                output_value_2.setValue(input_value.get(1).getValue());
            }else if (output_value_1.getValue() > 2.4) {
                 output_value_1.setValue(5.0);
                 output_value_2.setValue(diff_time);
            }
        }                
        // Stored after the pulse logic so the next call can compare against this call's level.
        input_last = input_actual;
    }
    
   
    /**
     * Centers the dialog over the panel's parent, loads the current name and Ts, and greys out the
     * time field when Ts is wired. Values are applied only when the dialog reports it was closed
     * with OK.
     */
    @Override
    public void configurateElement(ActionEvent evt_action) {
        // Konfiguration Control
        config_dialog.setLocation(
                getParent().getParent().getLocationOnScreen().x + getParent().getParent().getWidth() / 2 - config_dialog.getWidth() / 2,
                getParent().getParent().getLocationOnScreen().y + getParent().getParent().getHeight() / 2 - config_dialog.getHeight() / 2);
        config_dialog.set_device(getName());
        config_dialog.set_time(input_value.get(1).getValue());
        // Vor berechnung schaue ob der Eingang angeschlossen ist
        boolean non_connected = true;
        // Same connection scan as in calcControl: a wire into input 1 means Ts comes from setValue
        // and must not be edited here.
        for (int connection_idx = 0; connection_idx < ((Panel) getParent()).getConnectList().size(); connection_idx++) {
            Connect connection = ((Panel) getParent()).getConnectList().get(connection_idx);
            if (connection.get_head_a_id_hash() == getId_hash()) {
                if (connection.get_head_a_input() == 1) {
                    // Der Eigene Eingang ist verbunden
                    non_connected = false;
                }
            }
            if (connection.get_head_b_id_hash() == getId_hash()) {
                if (connection.get_head_b_input() == 1) {
                    // Der Eigene Eingang ist verbunden
                    non_connected = false;
                }
            }
        }
        // non_connected false means the Ts input is wired.
        if (non_connected == false) {
            // Nicht konfigurierbar da angeschlosen
            config_dialog.set_time_disable();
        } else {
            config_dialog.set_time_enable();
        }
        // Erzeuge Hash über das Element
        int hash_code = config_dialog.hash();
        // Mache Konfiguration
        config_dialog.setVisible(true);
        // A hash taken before showing the dialog is compared afterwards to detect whether anything
        // changed.
        if (config_dialog.get_dialog_closed_by_okay()) {
            // Here Ts is taken from the dialog without the unit and range check that setValue
            // applies.
            if (non_connected == true) {
                // Nur bei nicht verbundenen Eingängen Konfiguration
                input_value.get(1).setValue(config_dialog.get_time());
            }
            // Besitzer aller Values zuweisen
            input_value.get(0).setDev(config_dialog.get_device());
            // Every Value is given the new device name so observers show the renamed block.
            input_value.get(1).setDev(config_dialog.get_device());
            output_value_1.setDev(config_dialog.get_device());
            output_value_2.setDev(config_dialog.get_device());

            setName(config_dialog.get_device());
            ((Panel) getParent()).setLoadMode();
            getParent().updateUI();
            // setConfChange is called only if the dialog's hash differs, so an OK with no changes
            // does not mark the configuration as changed.
            if (hash_code != config_dialog.hash()) {
                setConfChange();
            }
        }
    }

    /**
     * Paints inside the border and below the title: output stubs on the right, input stubs on the
     * left with a dot for a negated input, a rectangle between them, pin labels and the Ts and Ti
     * readouts.
     */
    @Override
    public void drawDetailObject(Graphics2D g) {
        // Changes the JVM-wide default locale on every paint, which affects all later
        // locale-dependent formatting in the program, not just this block.
        Locale.setDefault(Locale.GERMANY);
        // Berechne lokale Koordinaten
        int x_top = getPosX() + getBorderWidth();
        // The drawing area starts below the title bar and inside the border on all sides.
        int y_top = getPosY() + getFontTitleHeight() + getBorderWidth();
        int x_bottom = getPosX() + getWidth() - getBorderWidth();
        int y_bottom = getPosY() + getHeight() - getBorderWidth();
        // breite and hoehe are the inner width and height that all later drawing offsets use.
        int breite = x_bottom - x_top;
        int hoehe = (y_bottom - y_top);
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        // Zeichne Linien
        BasicStroke stroke_line = new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER);
        g.setStroke(stroke_line);
        //Ausgänge Eingänge
        g.drawLine(x_top + breite - pin_breite, getConnectPinY(-1, 0), x_top + breite, getConnectPinY(-1, 0));
        g.drawLine(x_top + breite - pin_breite, getConnectPinY(-1, 1), x_top + breite, getConnectPinY(-1, 1));
        
        // Input pins are drawn the same way at the left edge, one for each input.
        for (int index = 0; index < anzahl_eingaenge; index++) {
            g.drawLine(x_top, getConnectPinY(index, -1), x_top + pin_breite, getConnectPinY(index, -1));
            
            // Bei negativen Eingängen diese Markieren
            if (input_value.get(index).getDigitalNegative()) {
                // A 7×7 filled circle sitting against the inner end of the stub; for a pin at y 50
                // it covers y 47 to 54.
                g.fillOval(x_top + pin_breite - 7, getConnectPinY(index, -1) - 3, 7, 7);
            }
        }
        
        // Zeichne schlichtes Rechteck 
        g.drawRect(x_top + pin_breite, getConnectPinY(0, -1) - pin_breite, breite - 2 * pin_breite, getConnectPinY(anzahl_eingaenge - 1, -1) - getConnectPinY(0, -1) + 2 * pin_breite);
        // Schreibe Eingangsnamen hinein
        Font font = new Font(null, Font.BOLD, 9);
        // The rectangle drawn above runs from 10 px above the first input pin to 10 px below the
        // last one; with pins at 40 and 60 it spans y 30 to 70.
        g.setFont(font);
        FontMetrics fm = g.getFontMetrics();
        //Offset für 2 Pixel
        int h2 = 2;
        // Left labels start 2 px inside the rectangle, and right labels are right-aligned using
        // the measured string width; all sit 4 px below their pin line.
        g.drawString("In", x_top + pin_breite +h2, getConnectPinY(0, -1)+ h2 + 2);
        g.drawString("Q", x_top + breite - pin_breite - fm.stringWidth("Q") - h2, getConnectPinY(0, -1)+ h2 + 2);
        g.drawString("Ts", x_top + pin_breite +h2, getConnectPinY(1, -1)+ h2 + 2);
        // Ti is placed at the height of output 1, whereas the other three labels use input pin
        // heights.
        g.drawString("Ti", x_top + breite - pin_breite - fm.stringWidth("Ti") - h2, getConnectPinY(-1, 1)+ h2 + 2);
        
        String[] text = new String[2];
        // Formatted with the inherited df, so the output follows the default locale set at the top
        // of this method.
        text[0] = "Ts = " + df.format(input_value.get(1).getValue());
        text[1] = "Ti = " + df.format(output_value_2.getValue());
                
        // Drawn inside the area bounded by x_top, x_bottom and y_bottom.
        drawParameters(g, text, x_top, y_bottom, x_bottom);
    }



    // Hilfsfunktionen
    private boolean is_mouse_over_input(int input, int mouse_x, int mouse_y) {
        // Prüft, ob die Maus über dem Eingangspin steht
        int x_top = getPosX() + getBorderWidth();
        // Hit box: from x_top to x_top + pin_breite horizontally, and within 4 px of the pin's y;
        // for a pin at 50 that is 46 to 54.
        if (mouse_x < x_top) {
            return (false);
        }
        if (mouse_x > x_top + pin_breite) {
            return (false);
        }
        // The y bounds are inclusive, so a click exactly 4 px from the pin line still counts.
        if (mouse_y < getConnectPinY(input, -1) - 4) {
            return (false);
        }
        if (mouse_y > getConnectPinY(input, -1) + 4) {
            return (false);
        }
        return (true);
    }

    @Override
    public void closePlotter() {
        // Wird hier nicht benötigt
    }
            

    @Override
    public void pressedMouseDetailObject(MouseEvent evt) {
        // Nicht benötigt
    }

    @Override
    public void releasedMouseDetailObject(MouseEvent evt) {
         // Nicht benötigt
    }

    /**
     * A double left click on an input pin toggles its negation; the loop covers only index 0, so
     * only In can be negated this way.
     */
    @Override
    public void clickMouseDetailObject(MouseEvent evt) {
        // Teste ob in Eingängen
        for (int index = 0; index < 1; index++) {
            // The event coordinates are divided by the scale factor so they match the unscaled
            // positions used by getPosX and getConnectPinY.
            if (is_mouse_over_input(index, (int) (evt.getX() / getScaleFactor()), (int) (evt.getY() / getScaleFactor()))) {
                if (evt.getButton() == MouseEvent.BUTTON1) {
                    // Requiring a click count of 2 keeps single clicks from flipping the input.
                    if (evt.getClickCount() == 2) {
                        if (input_value.get(index).getDigitalNegative() == false) {
                            input_value.get(index).setDigitalNegative();
                        } else {
                            input_value.get(index).setDigitalPositive();
                        }
                        // Marks the data as outdated and repaints so the negation dot and the new
                        // logic take effect.
                        setDataObsolete();
                        getParent().updateUI();
                    }
                }
            }
        }
    }

    @Override
    public void draggMouseDetailObject(MouseEvent evt) {
        // Hier nicht verwendet
    }

    @Override
    public void mouseWheelMovedDetailObject(MouseWheelEvent evt) {
        // Hier nicht verwendet
    }

    @Override
    public void exitedMouseDetailObject(MouseEvent evt) {
        // Hier nicht verwendet
    }

    @Override
    public void keyTypedDetailObject(KeyEvent evt) {
        // Hier nicht verwendet
    }

    @Override
    public void keyPressedDetailObject(KeyEvent evt) {
        // Hier nicht verwendet
    }

    @Override
    public void keyReleasedDetailObject(KeyEvent evt) {
        // Hier nicht verwendet
    }
    
}
