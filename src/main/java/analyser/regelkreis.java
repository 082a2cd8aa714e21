/*
 * Measures the step response of a control loop as a function block with inputs REQ, CLR, W
 * (setpoint), Y (actual value) and Z (disturbance) and outputs BSY, Ton, Toff, Xm and A. The host
 * stores input values through setValue and drives the analysis by calling calcControl once per
 * cycle. Each of those calls samples wall-clock time, so all reported times and areas depend on
 * the real interval between calls. A rising REQ edge arms a run, a later jump of W or Z beyond a
 * percentage threshold sets tStart, and from then on each cycle records when Y first reaches W,
 * when it last re-entered the tolerance band, the largest deviation and a running control area. A
 * run ends when Y stays inside the exit tolerance for enough scheduled checks, when the maximum
 * process time elapses, or on a rising CLR edge; settings live in the param fields, are edited in
 * configurateElement and are written to and read from XML.
 */
package analyser;

import java.awt.BasicStroke;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import observer.Control;
import observer.OCConfig;
import observer.Panel;
import observer.Value;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import utilities.xml_tool;

/**
 * Analyse eines Regelkreises nach einem Sprung des Sollwerts W oder der Störgröße Z.<br>
 * <br>
 * tStart:<br>
 * Zeitpunkt, zu dem ein Sprung von W oder Z erkannt wurde.<br>
 * Alle Zeiten werden hier auf tStart bezogen.<br>
 * <br>
 * tAn:<br>
 * Zeit, zu der der Soll und der Istwert erstmalig übereinstimmen<br>
 * <br>
 * tAus:<br>
 * Zeit, zu der der Istwert zuletzt wieder in die Toleranz des Sollwerts eingetreten ist<br>
 * <br>
 * TExitDetection:<br>
 * Nächster Prüfzeitpunkt der Endeerkennung. Liegt der Istwert an genügend aufeinanderfolgenden Prüfzeitpunkten
 * in der Toleranz des Sollwerts, wird die Analyse beendet.<br>
 * <br>
 * paramTExitDetectionDefaultTime<br>
 * Abstand der Prüfzeitpunkte der Endeerkennung in Sekunden.<br>
 * <br>
 * paramTExitDetectionDefaultCounts<br>
 * Anzahl der Prüfschritte, die der Istwert in der Toleranz liegen muss, bevor die Analyse beendet wird.
 */
public class regelkreis extends Control {

    /**
     * Input pins in fixed order: index 0 REQ, 1 CLR, 2 W, 3 Y, 4 Z; setValue and calcControl
     * address them by these indices, so the order of creation in initControl must not change.
     */
    List<Value> input_value = new ArrayList<>();
    /**
     * Output pins in fixed order: 0 BSY, 1 Ton, 2 Toff, 3 Xm, 4 A; calcControl writes them by
     * index in every error-free cycle.
     */
    List<Value> output_value = new ArrayList<>();
    /**
     * Created once in the constructor and reused by every configurateElement call.
     */
    private final regelkreis_config config_dialog;
    /**
     * Width in pixels of the input pin hit strip tested in is_mouse_over_input.
     */
    private final int pin_breite = 10;

    /**
     * True from a REQ start until the run ends by exit detection, maximum process time or a CLR
     * rising edge; mirrored on output BSY as 5.0 or 0.0.
     */
    private boolean busy;
    /*REQ und CLR können nur Low oder High sein, also kein Zwischenzustand.*/
    private boolean request, requestPrev, clear, clearOld;

    /** Sollwert (Führungsgröße) */
    private Value w;
    
    /**
     * Percent value of W from the previous error-free cycle, compared with the current one to
     * detect a jump; it is -1 before the first such cycle, which blocks jump detection in that
     * first cycle.
     */
    private double wPrevPercent;
    
    
    /** Störgröße */
    private Value z;
    
    /**
     * Same role as wPrevPercent, for Z.
     */
    private double zPrevPercent;
    

    /** Istwert */
    private Value y;
    
    /**
     * Zeitpunkt, zu dem ein Sprung von W oder Z erkannt wurde.<br>
     * Alle Zeiten werden hier auf tStart bezogen.
     */
    private double tStart;
    
    /**
     * Zeit, zu der der Soll und der Istwert erstmalig übereinstimmen
     */
    private double tAn;
    
    /**
     * Zeit, zu der der Istwert zuletzt wieder in die Toleranz des Sollwerts eingetreten ist
     */
    private double tAus;
    
    /**
     * Maximale Regelabweichung |Y - W|
     */
    private double xm;
    
    /**
     * Enables tracking of xm; once true it stays true until the next REQ start, because the CLR
     * branch does not reset it.
     */
    private boolean xmDetection;
    
    /**
     * Ruled Surface A
     */
    private double aRegel;
    
    /**
     * Ruled Surface A, Maximum
     */
    private double aRegelMax;

    /**
     * Ruled Surface A, Minimum
     */
    private double aRegelMin;
    
    /**
     * true, wenn der erkannte Sprung von W bzw. Z steigend war
     */
    private boolean risingEdge;

    /**
     * true, wenn der erkannte Sprung von W bzw. Z fallend war
     */
    private boolean fallingEdge;
    
    /**
    * Nächster Prüfzeitpunkt der Endeerkennung.<br>
    * <br>
    * Wenn kein TExitDetection vorliegt, erhält es den Wert -1
    */
    private double TExitDetection;
    
    /**
    * Zählt die Prüfschritte, in denen der Istwert in der Toleranz lag<br>
    * Wenn kein TExitDetection vorliegt, erhält es den Wert 0
    */
    private int TExitDetectionCounter;
    
    /**
     * Wall-clock timestamps in milliseconds: timeActual is sampled at the start of each error-free
     * calcControl, timeOld keeps the previous sample, and their difference is the width of each
     * integration step for aRegel.
     */
    private long timeOld;
    private long timeActual;

    /**
     * Position of Y relative to the Ton/Toff band in the previous cycle; at most one of the two is
     * true, and both false means inside the band. The tAus check uses them to detect re-entry.
     */
    private boolean prevValueIsOver;
    private boolean prevValueIsUnder;
    /**
     * true, wenn die Analyse durch einen Sprung von Z gestartet wurde
     */
    private boolean modeZ;
    
    /**
     * true, wenn die Analyse durch einen Sprung von W gestartet wurde
     */
    private boolean modeW;
    
    /**
     * true, nachdem es nach dem Regelkreisstart erst zu einer Abweichung zwischen Soll und Ist erkannt wurde
     */
    private boolean checkModeZ;
    
    /**
     * Band half-width in percent around W, used for tAn, tAus and the Z-mode leave check;
     * calcToleranzvalue converts it to an absolute value.
     */
    private double paramDetectionTonToffTolerancePercent;

    /**
     * &emsp;0=Rechteckregel (kann negative Zahlen und den Wert null liefern)<br>
     * &emsp;1=<em>Integral</em> |W-X|<br>
     * &emsp;2=<em>Integral</em> (W-X)²<br>
     * &emsp;3=<em>Integral</em> t * |W-X|<br>
     * &emsp;4=<em>Integral</em> t * (W-X)²
     */
    private int paramCalcRuledSurfaceMode;
    /**
     * Maximum run length in seconds after tStart, also used as the upper range of the Ton and Toff
     * outputs.
     */
    private double paramProcessTimeMax;
    /**
     * Minimum change in percent points of getValueAsPercent between two cycles for W or Z to count
     * as a jump; the comparison is strict, so a change of exactly this value is ignored.
     */
    private double paramStartEdgeDetectionPercent;

    /**
     * &emsp;0=Toleranz bezogen auf den Betrag des Wertes.<br>
     * &emsp;1=Toleranz bezogen auf (Wmax - Wmin).
     */
    private int paramGeneralToleranceMode;

    /**
     * wert in Sekunden
     */
    private double paramTExitDetectionDefaultTime;
    /**
     * The counter must already equal this value at an in-tolerance check before the run ends, so
     * the default 3 ends the run on the fourth consecutive in-tolerance check.
     */
    private int paramTExitDetectionDefaultCounts;
    /**
     * Band half-width in percent used only by exit detection, separate from the Ton/Toff
     * tolerance.
     */
    private double paramTExitDetectionTolerancePercent;

    @Override
    public int getCategory() {
        return 0;
    }

    /**
     * Written as the type attribute by getAllParameterAsXml; it equals the package-qualified class
     * name.
     */
    @Override
    public String getType() {
        return "analyser.regelkreis";
    }

    @Override
    public boolean isCopyAble() {
        return true;
    }

    /**
     * No input is reset here; run state is cleared only by initControl and by the REQ start and
     * CLR branches in calcControl.
     */
    @Override
    public void resetValue(int input_number) {
    }

    /**
     * Builds the configuration dialog once, seeds both timestamps with the current time and then
     * creates pins and default state in initControl.
     */
    public regelkreis(OCConfig ocConfig) {
        super(ocConfig);

        config_dialog = new regelkreis_config(null, true, ocConfig);
        timeActual = Calendar.getInstance().getTimeInMillis();
        timeOld = timeActual;

        initControl();
    }

    /**
     * Creates the five inputs and five outputs in the index order the rest of the class relies on,
     * sizes the block from the pin counts and sets run state and parameters to defaults. REQ, CLR
     * and BSY are digital 0..5 V values; W, Y and Z span 0..100 %.
     */
    private void initControl() {
        setName(langBundle.getString("FBS_Analyser_Regelkreis_Titel"));
        setNumberOfInputs(5);
        setNumberOfOutputs(5);

        Value value = new Value();

        value.setDev(getName());
        value.setUnit("V");
        value.setName("REQ");
        value.setMin(0.0);
        value.setMax(5.0);
        value.setValue(0.0);
        value.setDigital();
        input_value.add(value);
        this.setNameOfInputs(0, value.getName());

        value = new Value();
        value.setDev(getName());
        value.setUnit("V");
        value.setName("CLR");
        value.setMin(0.0);
        value.setMax(5.0);
        value.setValue(0.0);
        value.setDigital();
        input_value.add(value);
        this.setNameOfInputs(1, value.getName());

        value = new Value();
        value.setDev(getName());
        value.setUnit("%");
        value.setName("W");
        value.setMin(0.0);
        value.setMax(100.0);
        value.setValue(0.0);
        input_value.add(value);
        this.setNameOfInputs(2, value.getName());

        value = new Value();
        value.setDev(getName());
        value.setUnit("%");
        value.setName("Y");
        value.setMin(0.0);
        value.setMax(100.0);
        value.setValue(0.0);
        input_value.add(value);
        this.setNameOfInputs(3, value.getName());

        value = new Value();
        value.setDev(getName());
        value.setUnit("%");
        value.setName("Z");
        value.setMin(0.0);
        value.setMax(100.0);
        value.setValue(0.0);
        input_value.add(value);
        this.setNameOfInputs(4, value.getName());

        value = new Value();
        value.setDev(getName());
        value.setUnit("V");
        value.setName("BSY");
        value.setMin(0.0);
        value.setMax(5.0);
        value.setValue(0.0);
        value.setDigital();

        this.setNameOfOutputs(0, value.getName());
        output_value.add(value);

        value = new Value();
        value.setDev(getName());
        value.setUnit("s");
        value.setName("Ton");
        value.setMin(0.0);
        value.setMax(100.0);
        value.setValue(0.0);

        this.setNameOfOutputs(1, value.getName());
        output_value.add(value);

        value = new Value();
        value.setDev(getName());
        value.setUnit("s");
        value.setName("Toff");
        value.setMin(0.0);
        value.setMax(100.0);
        value.setValue(0.0);

        this.setNameOfOutputs(2, value.getName());
        output_value.add(value);

        value = new Value();
        value.setDev(getName());
        value.setUnit("%");
        value.setName("Xm");
        value.setMin(-100.0);
        value.setMax(100.0);
        value.setValue(0.0);

        this.setNameOfOutputs(3, value.getName());
        output_value.add(value);

        value = new Value();
        value.setDev(getName());
        value.setUnit("");
        value.setName("A");
        value.setMin(0.0);
        value.setMax(1000.0);
        value.setValue(0.0);

        this.setNameOfOutputs(4, value.getName());
        output_value.add(value);

        // Height depends on the pin counts, so it must follow setNumberOfInputs and
        // setNumberOfOutputs.
        setHeight(calc_height(getNumberOfInput(), getNumberOfOutput()));


        // Idle state with -1 marking times not yet found; aRegelMax and aRegelMin start at
        // opposite extremes so that the first integrated value inside that range replaces both.
        request = false;
        requestPrev = false;
        clear = false;
        clearOld = false;
        wPrevPercent = -1;
        zPrevPercent = -1;
        busy = false;
        tStart = -1;
        tAn = -1;
        tAus = -1;
        xm = 0;
        xmDetection = false;
        aRegel = 0;
        aRegelMax = -1e6;
        aRegelMin = 1e6;
        TExitDetection = -1;

        //true, wenn Istwert über dem Sollwert liegt
        prevValueIsOver = false;

        //true, wenn Istwert unter dem Sollwert liegt
        prevValueIsUnder = false;
        checkModeZ = false;

        // Defaults only; setAllParameterAsXml or the configuration dialog overwrite them.
        paramDetectionTonToffTolerancePercent = 2.0;
        paramCalcRuledSurfaceMode = 0;
        paramProcessTimeMax = 60.0;
        paramStartEdgeDetectionPercent = 5.0;
        paramGeneralToleranceMode = 0;
        paramTExitDetectionDefaultTime = 5.0;
        paramTExitDetectionDefaultCounts = 3;
        paramTExitDetectionTolerancePercent = 1.0;
    }

    /**
     * Returns an output when out is a valid index, otherwise an input when in is a valid index; a
     * call with both non-negative, or with only out-of-range indices, gets null. Example: (-1, 3)
     * yields output Xm, (2, -1) yields input W.
     */
    @Override
    public Value getObserverValueDetail(int in, int out) {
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
     * Restores id, name, position and the eight parameters from a control element written by
     * getAllParameterAsXml, so tag names must match those written there. Each lookup takes item(0)
     * of the tag list and its first child, so a missing tag or an empty element causes a
     * NullPointerException, and non-numeric text makes valueOf throw NumberFormatException.
     */
    @Override
    public void setAllParameterAsXml(Element eElement) {
        setId(eElement.getAttribute("id"));
        setName(xml_tool.XMLElementToString(eElement, "name"));
        setPosition(Integer.valueOf(eElement.getElementsByTagName("pos_x").item(0).getChildNodes().item(0).getNodeValue()), Integer.valueOf(eElement.getElementsByTagName("pos_y").item(0).getChildNodes().item(0).getNodeValue()));

        paramTExitDetectionDefaultCounts = Integer.valueOf(eElement.getElementsByTagName("exit_detection_default_counts").item(0).getChildNodes().item(0).getNodeValue());
        paramCalcRuledSurfaceMode = Integer.valueOf(eElement.getElementsByTagName("calc_ruled_surface_mode").item(0).getChildNodes().item(0).getNodeValue());
        paramGeneralToleranceMode = Integer.valueOf(eElement.getElementsByTagName("general_tolerance_mode").item(0).getChildNodes().item(0).getNodeValue());
        // The tag named exit_detection_default_counts_time holds the check interval in seconds,
        // matching the name used by the writer.
        paramTExitDetectionDefaultTime = Double.valueOf(eElement.getElementsByTagName("exit_detection_default_counts_time").item(0).getChildNodes().item(0).getNodeValue());
        paramTExitDetectionTolerancePercent = Double.valueOf(eElement.getElementsByTagName("exit_detection_tolerance_percent").item(0).getChildNodes().item(0).getNodeValue());
        paramProcessTimeMax = Double.valueOf(eElement.getElementsByTagName("process_time_max").item(0).getChildNodes().item(0).getNodeValue());
        paramStartEdgeDetectionPercent = Double.valueOf(eElement.getElementsByTagName("start_edge_detection_percent").item(0).getChildNodes().item(0).getNodeValue());
        paramDetectionTonToffTolerancePercent = Double.valueOf(eElement.getElementsByTagName("detection_ton_toff_tolerance_percent").item(0).getChildNodes().item(0).getNodeValue());
    }

    /**
     * Appends one control element to xml_data with type and id attributes and one text child per
     * setting, the numbers written with String.valueOf so setAllParameterAsXml can parse them back
     * with Integer.valueOf or Double.valueOf. Only configuration is stored; run state, timestamps
     * and measured outputs are not.
     */
    @Override
    public void getAllParameterAsXml(Document xml_doc, Element xml_data) {
        Attr attr_type;
        Attr attr_id;
        // Control
        Element control = xml_doc.createElement("control");
        xml_data.appendChild(control);

        // Control type
        attr_type = xml_doc.createAttribute("type");
        attr_type.setValue(getType());
        control.setAttributeNode(attr_type);

        // Control id
        attr_id = xml_doc.createAttribute("id");
        attr_id.setValue(getId());
        control.setAttributeNode(attr_id);

        // Control name
        Element name = xml_doc.createElement("name");
        name.appendChild(xml_doc.createTextNode(getName()));
        control.appendChild(name);

        // Control pos_x
        Element pos_x = xml_doc.createElement("pos_x");
        pos_x.appendChild(xml_doc.createTextNode(String.valueOf(getPosX())));
        control.appendChild(pos_x);

        // Control pos_y
        Element pos_y = xml_doc.createElement("pos_y");
        pos_y.appendChild(xml_doc.createTextNode(String.valueOf(getPosY())));
        control.appendChild(pos_y);

        // Control exit_detection_default_counts
        Element exit_detection_default_counts = xml_doc.createElement("exit_detection_default_counts");
        exit_detection_default_counts.appendChild(xml_doc.createTextNode(String.valueOf(paramTExitDetectionDefaultCounts)));
        control.appendChild(exit_detection_default_counts);

        // Control exit_detection_default_counts_time
        Element exit_detection_default_time = xml_doc.createElement("exit_detection_default_counts_time");
        exit_detection_default_time.appendChild(xml_doc.createTextNode(String.valueOf(paramTExitDetectionDefaultTime)));
        control.appendChild(exit_detection_default_time);

        // Control exit_detection_tolerance_percent
        Element exit_detection_tolerance_percent = xml_doc.createElement("exit_detection_tolerance_percent");
        exit_detection_tolerance_percent.appendChild(xml_doc.createTextNode(String.valueOf(paramTExitDetectionTolerancePercent)));
        control.appendChild(exit_detection_tolerance_percent);

        // Control process_time_max
        Element process_time_max = xml_doc.createElement("process_time_max");
        process_time_max.appendChild(xml_doc.createTextNode(String.valueOf(paramProcessTimeMax)));
        control.appendChild(process_time_max);

        // Control start_edge_detection_percent
        Element start_edge_detection_percent = xml_doc.createElement("start_edge_detection_percent");
        start_edge_detection_percent.appendChild(xml_doc.createTextNode(String.valueOf(paramStartEdgeDetectionPercent)));
        control.appendChild(start_edge_detection_percent);

        // Control calc_ruled_surface_mode
        Element calc_ruled_surface_mode = xml_doc.createElement("calc_ruled_surface_mode");
        calc_ruled_surface_mode.appendChild(xml_doc.createTextNode(String.valueOf(paramCalcRuledSurfaceMode)));
        control.appendChild(calc_ruled_surface_mode);

        // Control general_tolerance_mode
        Element general_tolerance_mode = xml_doc.createElement("general_tolerance_mode");
        general_tolerance_mode.appendChild(xml_doc.createTextNode(String.valueOf(paramGeneralToleranceMode)));
        control.appendChild(general_tolerance_mode);
        
        // Control detection_ton_toff_tolerance_percent
        Element detection_ton_toff_tolerance_percent = xml_doc.createElement("detection_ton_toff_tolerance_percent");
        detection_ton_toff_tolerance_percent.appendChild(xml_doc.createTextNode(String.valueOf(paramDetectionTonToffTolerancePercent)));
        control.appendChild(detection_ton_toff_tolerance_percent);
    }

    
    /**
     * Returns the output Value object held in the list itself, so the caller sees later updates
     * from calcControl; null for an index outside 0..4.
     */
    @Override
    public Value getValue(int output_number) {
        if (output_number >= 0 && output_number < output_value.size()) {
            // Output anwählen
            return output_value.get(output_number);
        }
        return null;
    }

    
    /**
     * Stores an incoming value and refreshes the W/Y unit check. Bit 0 of error is set while W and
     * Y have different unit hashes, and any non-zero error makes calcControl skip its whole cycle.
     * The check runs before the new value is stored, so a unit change arriving with this call is
     * seen only on the next setValue.
     */
    @Override
    public void setValue(int input_number, Value value) {
        //Einheitenabfrage
        if (input_value.get(2).getUnitHash() == input_value.get(3).getUnitHash()) {
            // W, Y haben die gleiche Einheit
            error &= ~1;
        } else {
            // W, Y haben keine gleiche Einheit, die Berechnung wird ausgesetzt
            error |= 1;
        }

        // An index outside 0..4 stores nothing, but the unit check and message update still run.
        if (input_number >= 0 && input_number < input_value.size()) {
            // Input oder/und Packet Input anwählen und Wert eintragen
            if (input_number == 2 || input_number == 3 || input_number == 4) {
                input_value.get(input_number).putPacket(value.getPacket());
            } else {
                input_value.get(input_number).setValue(value.getValue());
            }
        }
        // The message is rebuilt on every call, so it disappears once the units match again.
        meldung = "";
        if ((error & 1) != 0) {
            meldung += langBundle.getString("FBS_Allgemein_Einheiten_WY_ungleich") + "\n";
        }
    }

    
    /**
     * Turns a percent into an absolute band half-width. Mode 0 scales the magnitude of the value:
     * W = 40 with 2 % gives 0.8, band 39.2..40.8, and W = -40 gives the same 0.8. Mode 1 scales
     * the value's range: min 0, max 100 with 2 % gives 2.0 regardless of W. Any other mode returns
     * 0, as does W = 0 in mode 0, and with the strict comparisons in calcControl no Y then lies
     * inside the band.
     */
    private double calcToleranzvalue(Value value, double tolerancePercent, int mode ) {
        double returnValue = 0;

        if (mode == 0) {
            /*Der Absolutwert wird verwendet, damit ein negatives Vorzeichen die Rechnung nicht verfälscht. Das Vorzeichen wird also ausgeblendet.*/
            returnValue = Math.abs(value.getValue()) * tolerancePercent / 100.00;
        } else if (mode == 1) {
            //Toleranz bezogen auf den Wertebereich
            returnValue = (value.getMax() - value.getMin()) * tolerancePercent / 100.00;
        }

        return returnValue;
    }

    
    /**
     * Runs one analysis step and should be called once per cycle after the inputs are set. Edge
     * and jump checks compare against previous-cycle values saved at the end, the start and clear
     * branches run before the busy logic, outputs are written from the updated state, and only
     * then are the previous values and timeOld saved. With a non-zero error nothing runs, so those
     * saved values and timeOld stay frozen and the first integration step after recovery spans the
     * whole paused interval.
     */
    @Override
    public void calcControl() {

        if (error == 0) {
            // REQ and CLR count as high only at exactly 5.0; any other value is low.
            request = input_value.get(0).getValue() == 5.0;
            clear = input_value.get(1).getValue() == 5.0;
            w = input_value.get(2);
            y = input_value.get(3);
            z = input_value.get(4);
            /*
             Wert in Millisekunden
             */
            timeActual = Calendar.getInstance().getTimeInMillis();

            /*
             Toleranzfeldbestimmung als {Wert + Toleranz...Wert - Toleranz}
             */
            double wTolerance = calcToleranzvalue(w, paramDetectionTonToffTolerancePercent, paramGeneralToleranceMode);

            // A start needs a REQ rising edge while idle and with CLR low; holding REQ high or
            // pulsing it during a run has no effect.
            if (requestPrev == false && request == true && busy == false && clear == false) {

                // Clears every result of the previous run; tStart = -1 sends the busy logic back
                // to jump detection.
                tStart = -1;
                tAn = -1;
                tAus = -1;
                xm = 0;
                xmDetection = false;
                aRegel = 0;
                TExitDetection = -1;
                TExitDetectionCounter = 0;
                aRegelMax = -1e7;
                aRegelMin = 1e7;
                fallingEdge = false;
                risingEdge = false;
                prevValueIsOver = false;
                prevValueIsUnder = false;

                busy = true;

                modeZ = false;
                modeW = false;
                checkModeZ = false;
                /*
                 Ausgangslage des Istwerts relativ zum Sollwert bestimmen.
                 */
                if (w.getValue() - wTolerance > y.getValue()) {
                    prevValueIsOver = false;
                    prevValueIsUnder = true;
                } else if (w.getValue() + wTolerance < y.getValue()) {
                    prevValueIsOver = true;
                    prevValueIsUnder = false;
                } else {
                    prevValueIsOver = false;
                    prevValueIsUnder = false;
                }
            }

            // Acts on a CLR rising edge even while busy: the run ends and most results are
            // cleared, while tStart, risingEdge, fallingEdge and xmDetection keep their values
            // until the next start.
            if (clearOld == false && clear == true) {//Variablen löschen
                busy = false;
                tAn = -1;
                tAus = -1;
                xm = 0;
                aRegelMax = -1e6;
                aRegelMin = 1e6;
                aRegel = 0;
                TExitDetection = -1;
                TExitDetectionCounter = 0;
                modeZ = false;
                modeW = false;
                checkModeZ = false;
            }

            // A run moves through three stages: wait for a jump (tStart = -1), wait for Y to reach
            // W (tAn = -1), then settle. Integration, exit detection, tAus and xm run in every
            // cycle from the one that sets tStart onward, including the tAn stage.
            if (busy == true) {

                if (tStart == -1) {
                    /*
                     * Sprung von W oder Z erkennen
                     */
                    if (w != null && wPrevPercent != -1) {
                        if (Math.abs(w.getValueAsPercent() - wPrevPercent) > paramStartEdgeDetectionPercent) {
                            modeW = true;
                            tStart = timeActual;

                            //risingEdge wird als Info benötigt, wenn Xm ermittelt wird.
                            if (w.getValueAsPercent() > wPrevPercent) {
                                risingEdge = true;
                            }
                            if (w.getValueAsPercent() < wPrevPercent) {
                                fallingEdge = true;
                            }
                        }
                    }

                    // Z is checked after W, so when both jump in one cycle modeW and modeZ are
                    // both set and the edge flags of both are combined.
                    if (z != null && zPrevPercent != -1) {
                        if (Math.abs(z.getValueAsPercent() - zPrevPercent) > paramStartEdgeDetectionPercent) {
                            modeZ = true;
                            tStart = timeActual;

                            //risingEdge wird als Info benötigt, wenn Xm ermittelt wird.
                            if (z.getValueAsPercent() > zPrevPercent) {
                                risingEdge = true;
                            }
                            if (z.getValueAsPercent() < zPrevPercent) {
                                fallingEdge = true;
                            }
                        }
                    }

                } else if (tAn == -1) {
                    /*
                     tAn:
                     Zeit bis zur Erreichung des Sollwerts bestimmen
                     */
                    if (modeW == true) {

                        /*
                         Sollwert wurde gerade erreicht
                         */
                        if ( (risingEdge == true && w.getValue() - wTolerance < y.getValue() ) ||
                             (fallingEdge == true && w.getValue() + wTolerance > y.getValue()) ) {

                            tAn = timeActual;
                            TExitDetection = timeActual + paramTExitDetectionDefaultTime * 1000;
                        }

                    }

                    // For a Z jump, arrival is evaluated only after Y has been seen on or beyond a
                    // band edge at least once; without checkModeZ, a Y still inside the band would
                    // satisfy the arrival test at once for a rising edge.
                    if (modeZ == true) {
                        if (checkModeZ == false) {
                            /*
                             Erst wenn der Istwert die Toleranz des Sollwertes verlassen hat, wird ausgewertet.
                             */
                            if (!(w.getValue() - wTolerance < y.getValue() && w.getValue() + wTolerance > y.getValue())) {
                                checkModeZ = true;
                            }
                        }

                        if (checkModeZ == true) {
                            /*
                             Diese Abfrage darf erst gemacht werden, wenn die Toleranz verlassen wurde.
                             */
                            if ( (risingEdge == true && w.getValue() - wTolerance < y.getValue()) ||
                                 (fallingEdge == true && w.getValue() + wTolerance > y.getValue()) ) {

                                tAn = timeActual;
                                TExitDetection = timeActual + paramTExitDetectionDefaultTime * 1000;
                            }
                            // In Z mode xm tracking starts as soon as Y has left the band, while W
                            // mode waits for an overshoot after tAn.
                            xmDetection = true;
                            double localMaxDistance = Math.abs(y.getValue() - w.getValue());
                            if (localMaxDistance > xm) {
                                xm = localMaxDistance;
                            }
                        }

                    }
                }

                // W mode: xm tracking starts once Y crosses W itself in the jump direction after
                // tAn, so the deviation while still approaching is not counted. Example: W 40 to
                // 60, Y reaches 61 and peaks at 63, giving xm = 3.
                if (tAn != -1 && modeW == true) {
                    /*
                     Xm-Erfassung beginnt, sobald der Istwert den Sollwert in Sprungrichtung überschreitet
                     */
                    if (risingEdge == true && w.getValue() < y.getValue()) {
                        xmDetection = true;
                    }
                    if (fallingEdge == true && w.getValue() > y.getValue()) {
                        xmDetection = true;
                    }
                }

                if (tStart != -1) {
                    /*
                     Maxzeit zum Beenden der Analyse erreicht!
                     */
                    if (timeActual - tStart > paramProcessTimeMax * 1000) {
                        busy = false;
                    } else {

                        /*
                         Regelfläche entsprechend dem gewählten Modus aufsummieren
                         */
                        switch (paramCalcRuledSurfaceMode) {
                        case 1:
                            /*
                             Integral |W-X|
                             */
                            aRegel = aRegel + Math.abs(w.getValue() - y.getValue()) * (timeActual - timeOld) / 1000;
                            break;
                        case 2:
                            /*
                             Integral (W-X)²
                             */
                            aRegel = aRegel + Math.pow((w.getValue() - y.getValue()), 2) * (timeActual - timeOld) / 1000;
                            break;
                        // The weight t is seconds since tStart: at 2.5 s with |W-X| = 10 and a 100
                        // ms cycle, the step adds 2.5 * 10 * 0.1 = 2.5.
                        case 3:
                            /*
                             Integral t * |W-X|
                             */
                            aRegel = aRegel + ((timeActual - tStart) / 1000) * Math.abs(w.getValue() - y.getValue()) * (timeActual - timeOld) / 1000;
                            break;
                        case 4:
                            /*
                             Integral t * (W-X)²
                             */
                            aRegel = aRegel + ((timeActual - tStart) / 1000) * Math.pow(w.getValue() - y.getValue(), 2) * (timeActual - timeOld) / 1000;
                            break;
                        default:
                            /*
                             Rechteckregel normal
                             */
                            aRegel = aRegel + (w.getValue() - y.getValue()) * (timeActual - timeOld) / 1000;
                            break;
                        }

                        // The running extremes feed the range of output A.
                        if (aRegel > aRegelMax) {
                            aRegelMax = aRegel;
                        }
                        if (aRegel < aRegelMin) {
                            aRegelMin = aRegel;
                        }
                        /*
                         Endeerkennung: in festen Abständen prüfen, ob der Istwert in der Toleranz des Sollwerts liegt
                         */
                        if ((TExitDetection != -1) && (timeActual > TExitDetection)) {
                            TExitDetection = timeActual + paramTExitDetectionDefaultTime * 1000;
                            // Uses its own percent but the same tolerance mode as the Ton/Toff
                            // band.
                            double tExitDetectionTolerance = calcToleranzvalue(w, paramTExitDetectionTolerancePercent, paramGeneralToleranceMode);
                            if (w.getValue() - tExitDetectionTolerance < y.getValue() && w.getValue() + tExitDetectionTolerance > y.getValue()) {
                                /*
                                 Auswertung anhand der Anzahl der Prüfschritte in der Toleranz
                                 */
                                if (TExitDetectionCounter == paramTExitDetectionDefaultCounts) {
                                    /*
                                     Ablauf der Zeit abgeschlossen!
                                     */
                                    busy = false;
                                } else {
                                    TExitDetectionCounter = TExitDetectionCounter + 1;
                                }
                            } else {
                                /*
                                 Istwert außerhalb der Toleranz, Zähler zurücksetzen
                                 */
                                TExitDetectionCounter = 0;
                            }
                        }

                        /*
                         Toff
                         */
                        if ((prevValueIsUnder == true && w.getValue() - wTolerance < y.getValue()) || (prevValueIsOver == true && w.getValue() + wTolerance > y.getValue())) {
                            tAus = timeActual;
                        }

                        /*
                         Maxwert der Regelabweichung bestimmen
                         */
                        if (xmDetection == true) {
                            double localMaxDistance = Math.abs(y.getValue() - w.getValue());
                            if (localMaxDistance > xm) {
                                xm = localMaxDistance;
                            }
                        }
                    }
                }
            }

            // Outputs are written in every error-free cycle, also while idle, so they keep showing
            // the last run's results until the next start or CLR edge changes them.
            if (busy == true) {
                this.output_value.get(0).setValue(5.0); //BSY
            } else {
                this.output_value.get(0).setValue(0.0); //BSY
            }

            output_value.get(1).setMin(0.00);
            output_value.get(1).setMax(paramProcessTimeMax);
            // Times are reported in seconds relative to tStart, and as 0 while not yet found.
            // Example: tStart at 10000 ms and tAn at 13500 ms give Ton = 3.5.
            if (tAn != -1) {
                output_value.get(1).setValue((tAn - tStart) / 1000);
            } else {
                output_value.get(1).setValue(0);
            }

            output_value.get(2).setMin(0.00);
            output_value.get(2).setMax(paramProcessTimeMax);
            if (tAus != -1) {
                output_value.get(2).setValue((tAus - tStart) / 1000);
            } else {
                output_value.get(2).setValue(0);
            }

            // The range follows the running extremes; before the first integration step of a run
            // they still hold their start values, with the minimum above the maximum.
            output_value.get(4).setMin(aRegelMin);
            output_value.get(4).setMax(aRegelMax);
            output_value.get(4).setValue(aRegel);

            // Xm takes Y's span and unit, so it is reported in Y's unit.
            output_value.get(3).setMin(0.00);
            output_value.get(3).setMax(y.getMax() - y.getMin());
            output_value.get(3).setUnit(y.getUnit());
            output_value.get(3).setValue(xm);

            /*
             Lage des Istwerts relativ zum Sollwert für den nächsten Zyklus merken,
             gleiches if-Konstrukt wie beim Start
             */
            if (w.getValue() - wTolerance > y.getValue()) {
                prevValueIsOver = false;
                prevValueIsUnder = true;
            } else if (w.getValue() + wTolerance < y.getValue()) {
                prevValueIsOver = true;
                prevValueIsUnder = false;
            } else {
                prevValueIsOver = false;
                prevValueIsUnder = false;
            }

            // Saved last so that the next cycle's jump and edge checks compare against this cycle.
            wPrevPercent = w.getValueAsPercent();
            zPrevPercent = z.getValueAsPercent();
            requestPrev = request;
            clearOld = clear;
            timeOld = timeActual;
        }
    }

    /**
     * Centres the dialog on the grandparent container, preloads it with the current name and
     * settings and shows it. Name and settings are taken over only when it was closed with OK, and
     * setConfChange is called only if the dialog hash differs from the one taken before showing.
     * New settings take effect from the next calcControl, including within a run in progress.
     */
    @Override
    public void configurateElement(java.awt.event.ActionEvent evt) {

        config_dialog.setLocation(getParent().getParent().getLocationOnScreen().x + getParent().getParent().getWidth() / 2 - config_dialog.getWidth() / 2, getParent().getParent().getLocationOnScreen().y + getParent().getParent().getHeight() / 2 - config_dialog.getHeight() / 2);
        config_dialog.setDevice(getName());
        config_dialog.setExitDetectionCount(paramTExitDetectionDefaultCounts);
        config_dialog.setExitDetectionTime(paramTExitDetectionDefaultTime);
        config_dialog.setExitDetectionTolerance(paramTExitDetectionTolerancePercent);
        config_dialog.setMaxProcessingTime(paramProcessTimeMax);
        config_dialog.setStartEdgeDetection(paramStartEdgeDetectionPercent);
        config_dialog.setSurfaceMode(paramCalcRuledSurfaceMode);
        config_dialog.setToleranceMode(paramGeneralToleranceMode);
        config_dialog.setTonToffDetection(paramDetectionTonToffTolerancePercent);

        int hash_code = config_dialog.hash();
        config_dialog.pack();
        config_dialog.setVisible(true);
        if (config_dialog.get_dialog_closed_by_okay()) {
            setName(config_dialog.getDevice());

            paramTExitDetectionDefaultCounts = config_dialog.getExitDetectionCount();
            paramTExitDetectionDefaultTime = config_dialog.getExitDetectionTime();
            paramTExitDetectionTolerancePercent = config_dialog.getExitDetectionTolerance();
            paramProcessTimeMax = config_dialog.getMaxProcessingTime();
            paramStartEdgeDetectionPercent = config_dialog.getStartEdgeDetection();
            paramCalcRuledSurfaceMode = config_dialog.getSurfaceMode();
            paramGeneralToleranceMode = config_dialog.getToleranceMode();
            paramDetectionTonToffTolerancePercent = config_dialog.getTonToffDetection();

            ((Panel) getParent()).setLoadMode();
            getParent().updateUI();
            if (hash_code != config_dialog.hash()) {
                this.setConfChange();
            }
        }
    }

    /**
     * Sets anti-aliasing, a stroke and fonts but draws no shapes or text itself; the second
     * setFont replaces the first. Locale.setDefault changes the default locale of the whole JVM,
     * not only of this drawing, on every repaint.
     */
    @Override
    public void drawDetailObject(Graphics2D g) {

        java.util.Locale.setDefault(java.util.Locale.GERMANY);

        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        Font font = new Font(null, Font.BOLD, 8);
        g.setFont(font);
        BasicStroke stroke_line = new BasicStroke(1, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER);
        g.setStroke(stroke_line);

        Font font_symbol = new Font(null, Font.BOLD, 9);
        g.setFont(font_symbol);
        g.getFontMetrics();

    }


    /**
     * Hit test for an input pin: true when the mouse lies in the pin_breite-wide strip starting at
     * the block's left border and within 4 pixels above or below the pin's y position, edges
     * included. Example: with posX 100 and border 2, x from 102 to 112 matches.
     */
    private boolean is_mouse_over_input(int input, int mouse_x, int mouse_y) {
        int x_top = getPosX() + getBorderWidth();
        if (mouse_x < x_top) {
            return false;
        }
        if (mouse_x > x_top + pin_breite) {
            return false;
        }
        if (mouse_y < this.getConnectPinY(input, -1) - 4) {
            return false;
        }
        if (mouse_y > this.getConnectPinY(input, -1) + 4) {
            return false;
        }

        return true;
    }


    /**
     * This hook and the mouse and key handlers below have empty bodies, so the block does not
     * react to direct interaction in its detail view.
     */
    @Override
    public void closePlotter() {
    }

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
