package analyser;

import java.awt.BasicStroke;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import observer.Control;
import observer.OCConfig;
import observer.Panel;
import observer.Value;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import utilities.xml_tool;

public class patterngenerator extends Control {

    /**
     * Array von inputs
     */
    List<Value> input_value = new ArrayList<Value>();

    /**
     * Array of Outputs
     */
    List<Value> output_value = new ArrayList<Value>();

    /**
     * die Configurationsseite die vor der Desription genjutzt wird um die
     * Beschreibung zu editieren
     */
    private final regelkreis_config config_dialog;

    /**
     * Breite des Pins
     */
    private final int pin_breite = 10;

    /**
     * 1 = Device is Busyed
     */
    private boolean busy;

    /**
     * REQ-Value for Event detection
     */
    private boolean request;

    /**
     * NEXT-Value for next Value
     */
    private boolean next;

    /**
     * Previous REQ-Value
     */
    private boolean requestPrev;

    /**
     * CLR-Value for Stop processing
     */
    private boolean clear;

    /**
     * Previous CLR-Value
     */
    private boolean clearOld;

    /**
     * calculated value for W
     * <p>
     * Is the Set Value
     */
    private double w;

    /**
     * Kp- value
     */
    private double kpr;

    /**
     * W-Value in Pressent for vizualisation
     */
    private double wPrevPercent;

    /**
     * Counter Event
     */
    private int counterEvent;

    /**
     * calculated value
     * <p>
     * Is the actual Value
     */
    private Value z;

    /**
     * Z-Value in Pressent for vizualisation
     */
    private double zPrevPercent;

    /**
     * is the function value
     */
    private Value y;

    /**
     * start time of process time
     */
    private double tStart;

    /**
     * Actual time of process time of the ton-part
     */
    private double tAn;

    /**
     * Actual time of process time of the toff-part
     */
    private double tAus;

    /**
     * Mittelwert
     */
    private double xm;

    /**
     * Schmitt Trigger Signal of Mittelwert
     */
    private boolean xmDetection;

    /**
     * actual Regelabweichung
     */
    private double aRegel;

    /**
     * maximal Regelabweichung
     */
    private double aRegelMax;

    /**
     * minimal Regelabweichung
     */
    private double aRegelMin;

    /**
     * Steigende Reglerabweichung <=> Mittelwert > W
     */
    private boolean risingEdge;

    /**
     * Fallende Reglerabweichung <=> Mittelwert kleiner W
     */
    private boolean fallingEdge;

    /**
     * Zeit in der Regelabweichung im erlaubten bereich ist der Regler ca eingeschwungen
     */
    private double TExitDetection;

    /**
     * Anzahl in der Regelabweichung im erlaubten bereich ist der Regler ca eingeschwungen
     */
    private int TExitDetectionCounter;

    /**
     * time old event detection
     */
    private long timeOld;

    /**
     * time actual event detection
     */
    private long timeActual;

    /**
     * previous value is over rising edge
     */
    private boolean prevValueIsOver;

    /**
     * previous value is under falling edge
     */
    private boolean prevValueIsUnder;

    /**
     * Moduswechsel von Z auf W
     */
    private boolean modeZ;


    /**
     * Modus W
     */
    private boolean modeW;

    /**
     * Flag if is check modeZ
     */
    private boolean checkModeZ;


    /**
     * Eingestellte Toleranz in Prozent für die Erkennung von ton und toff
     */
    private double paramDetectionTonToffTolerancePercent;

    /**
     * Eingestellter Berechnungsverfahren der Regelfläche (0= Mittelwert 1= Waage)
     */
    private int paramCalcRuledSurfaceMode;

    /**
     * Eingestellte Maximale Prozesszeit
     */
    private double paramProcessTimeMax;

    /**
     * Eingestellte Toleranz in Prozent für die startflanke
     */
    private double paramStartEdgeDetectionPercent;

    /**
     * Eingestellter Modus wie die Tolernazgrenznen werden sollen 0 = relativ zum Wert, 1 = bezogen auf den Wertebereich
     * <br> Wirkungsbereich Abweichen für das Abfahren W gilt immer Absolut
     * <br> Wirkungsbereich erkenung des Einschwingens.
     * <br> Wirkungsbereich Reglerstart erkennen
     */
    private int paramGeneralToleranceMode;

    /**
     * Eingestellte Zeit die Regelabweichung im erlaubten Bereich sein muss für das Einschwingen des Reglers
     */
    private double paramTExitDetectionDefaultTime;

    /**
     * Eingestellte Anzahl die Regelabweichung im erlaubten Bereich sein muss für das Einschwingen des Reglers
     */
    private int paramTExitDetectionDefaultCounts;

    /**
     * Eingestellter Fehler zwischen W und Mittelwert der erlaubt ist
     */
    private double paramTExitDetectionTolerancePercent;


    /**
     * init new Instance
     */
    public patterngenerator(OCConfig ocConfig) {
        super(ocConfig);


        config_dialog = new regelkreis_config(null, true, ocConfig);

        // Both timestamps start equal so a first difference between them is zero rather than the
        // time since the epoch.
        timeActual = Calendar.getInstance().getTimeInMillis();
        timeOld = timeActual;
        w = 0.0;
        // -1.0 flags that calcControl has not run yet; it must stay out of the range Kp can take,
        // which is always positive.
        kpr = -1.0;
        counterEvent = 0;
        initControl();
    }

    /**
     * init the object
     */
    private void initControl() {
        setName(langBundle.getString("FBS_Analyser_Regelkreis_Patterngenerator_Titel"));
        // The counts must match the number of Values added below; calcControl and the getters
        // index these lists directly by position.
        setNumberOfInputs(3); //three Inputs no more
        setNumberOfOutputs(6); //six Outputs no more


        // first Input
        Value value = new Value();
        value.setDev(getName());           //Geräte Name
        value.setUnit("V");                //Einheit des Werts
        value.setName("REQ");             // Name des Werts
        value.setMin(0.0);                    // Minimal Wert setzen
        value.setMax(5.0);                    // Maximum Wert setzen
        value.setValue(0.0);                  // Wert auf 0 Setzen
        value.setDigital();
        input_value.add(value);               // Wert anheften
        setNameOfInputs(0, value.getName()); //Name des Eingangs setzen

        // second Input
        value = new Value();
        value.setDev(getName());           //Geräte Name
        value.setUnit("V");                //Einheit des Werts
        value.setName("CLR");             // Name des Werts
        value.setMin(0.0);                    // Minimal Wert setzen
        value.setMax(5.0);                    // Maximum Wert setzen
        value.setValue(0.0);                  // Wert auf 0 Setzen
        value.setDigital();
        input_value.add(value);               // Wert anheften
        setNameOfInputs(1, value.getName()); //Name des Eingangs setzen

        // third Input
        value = new Value();
        value.setDev(getName());           //Geräte Name
        value.setUnit("V");                //Einheit des Werts
        value.setName("NEXT");             // Name des Werts
        value.setMin(0.0);                    // Minimal Wert setzen
        value.setMax(5.0);                    // Maximum Wert setzen
        value.setValue(0.0);                  // Wert auf 0 Setzen
        value.setDigital();
        input_value.add(value);               // Wert anheften
        setNameOfInputs(2, value.getName()); //Name des Eingangs setzen


        // first Output
        value = new Value();
        value.setDev(getName());           //Geräte Name
        value.setUnit("V");                //Einheit des Werts
        value.setName("REQ");             // Name des Werts
        value.setMin(0.0);                    // Minimal Wert setzen
        value.setMax(5.0);                    // Maximum Wert setzen
        value.setValue(0.0);                  // Wert auf 0 Setzen
        value.setDigital();
        setNameOfOutputs(0, value.getName()); //Name des Ausgangs setzen
        output_value.add(value);              // Wert anheften

        // second Output
        value = new Value();
        value.setDev(getName());           //Geräte Name
        value.setUnit("V");                //Einheit des Werts
        value.setName("CLR");             // Name des Werts
        value.setMin(0.0);                    // Minimal Wert setzen
        value.setMax(5.0);                    // Maximum Wert setzen
        value.setValue(0.0);                  // Wert auf 0 Setzen
        value.setDigital();
        setNameOfOutputs(1, value.getName()); //Name des Ausgangs setzen
        output_value.add(value);              // Wert anheften

        // 3. Output
        value = new Value();
        value.setDev(getName());           //Geräte Name
        value.setUnit("U/min");                //Einheit des Werts
        value.setName("W");             // Name des Werts
        value.setMin(0.0);                    // Minimal Wert setzen
        value.setMax(3000.0);                    // Maximum Wert setzen
        value.setValue(0.0);                  // Wert auf 0 Setzen
        setNameOfOutputs(2, value.getName()); //Name des Ausgangs setzen
        output_value.add(value);              // Wert anheften

        // 4. Output
        value = new Value();
        value.setDev(getName());           //Geräte Name
        value.setUnit("");                //Einheit des Werts
        value.setName("Kp");             // Name des Werts
        value.setMin(0.0);                    // Minimal Wert setzen
        value.setMax(1000.0);                    // Maximum Wert setzen
        value.setValue(0.145);                  // Startwert setzen
        setNameOfOutputs(3, value.getName()); //Name des Ausgangs setzen
        output_value.add(value);              // Wert anheften

        // 5. Output
        value = new Value();
        value.setDev(getName());           //Geräte Name
        value.setUnit("s");                //Einheit des Werts
        value.setName("Tn");             // Name des Werts
        value.setMin(0.0);                    // Minimal Wert setzen
        value.setMax(1000000.0);                    // Maximum Wert setzen
        value.setValue(0.75);                  // Startwert setzen
        setNameOfOutputs(4, value.getName()); //Name des Ausgangs setzen
        output_value.add(value);              // Wert anheften

        // 6. Output
        value = new Value();
        value.setDev(getName());           //Geräte Name
        value.setUnit("s");                //Einheit des Werts
        value.setName("Tv");             // Name des Werts
        value.setMin(0.0);                    // Minimal Wert setzen
        value.setMax(10.0);                    // Maximum Wert setzen
        value.setValue(0.12);                  // Startwert setzen
        setNameOfOutputs(5, value.getName()); //Name des Ausgangs setzen
        output_value.add(value);              // Wert anheften

        // The height depends on the pin counts, so it is computed only after both counts are set.
        setHeight(calc_height(getNumberOfInput(), getNumberOfOutput())); // set the Hight

        // Init Regelkreis
        request = false;
        requestPrev = false;
        clear = false;
        clearOld = false;
        // -1 marks "no previous percentage yet", so the first sample is never mistaken for an
        // unchanged one.
        wPrevPercent = -1.0;
        zPrevPercent = -1.0;
        busy = false;
        tStart = -1.0;
        tAn = -1.0;
        tAus = -1.0;
        xm = 0.0;
        xmDetection = false;
        aRegel = 0.0;
        // Max starts very low and min very high so the first deviation replaces both.
        aRegelMax = -1000000.0;
        aRegelMin = 1000000.0;
        TExitDetection = -1.0;
        prevValueIsOver = false;
        prevValueIsUnder = false;
        checkModeZ = false;


        paramDetectionTonToffTolerancePercent = 2.0;
        paramCalcRuledSurfaceMode = 0;
        paramProcessTimeMax = 60;
        paramStartEdgeDetectionPercent = 5.0;
        paramGeneralToleranceMode = 0;
        paramTExitDetectionDefaultTime = 5;
        paramTExitDetectionDefaultCounts = 3;
        paramTExitDetectionTolerancePercent = 1;


    }

    /**
     * Return the in or output value; null if both or neither are given
     *
     * @param in  store which input value should be get
     * @param out store which output value should be get
     * @return null if output value have errors (not exists)
     */
    public Value getObserverValueDetail(int in, int out) {
        // Exactly one index must be non-negative: passing both selects nothing, and when only out
        // is given but out of range, a valid in is still tried, so callers should pass -1 for the
        // unused index.
        if ((in >= 0) && out >= 0) {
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
     * decode the parameter for this device from an xml file
     *
     * @param eElement an Element of a xml document where the parameter
     *                 are present for an standard OBSERVER device element
     */
    public void setAllParameterAsXml(Element eElement) {

        setId(eElement.getAttribute("id"));

        setName(xml_tool.XMLElementToString(eElement, "name"));

        setPosition(Integer.valueOf(eElement.getElementsByTagName("pos_x").item(0).getChildNodes().item(0).getNodeValue()),
                Integer.valueOf(eElement.getElementsByTagName("pos_y").item(0).getChildNodes().item(0).getNodeValue()));

        // Every listed tag must be present with a text child and a parseable number; a missing tag
        // or empty element throws instead of keeping the default.
        paramTExitDetectionDefaultCounts = Integer.valueOf(eElement.getElementsByTagName("exit_detection_default_counts").item(0).getChildNodes().item(0).getNodeValue());

        paramCalcRuledSurfaceMode = Integer.valueOf(eElement.getElementsByTagName("calc_ruled_surface_mode").item(0).getChildNodes().item(0).getNodeValue());
        paramGeneralToleranceMode = Integer.valueOf(eElement.getElementsByTagName("general_tolerance_mode").item(0).getChildNodes().item(0).getNodeValue());

        // The time parameter is stored under the tag exit_detection_default_counts_time; reading
        // and writing must keep using this same tag name.
        paramTExitDetectionDefaultTime = Double.valueOf(eElement.getElementsByTagName("exit_detection_default_counts_time").item(0).getChildNodes().item(0).getNodeValue());
        paramTExitDetectionTolerancePercent = Double.valueOf(eElement.getElementsByTagName("exit_detection_tolerance_percent").item(0).getChildNodes().item(0).getNodeValue());
        paramProcessTimeMax = Double.valueOf(eElement.getElementsByTagName("process_time_max").item(0).getChildNodes().item(0).getNodeValue());
        paramStartEdgeDetectionPercent = Double.valueOf(eElement.getElementsByTagName("start_edge_detection_percent").item(0).getChildNodes().item(0).getNodeValue());
        paramDetectionTonToffTolerancePercent = Double.valueOf(eElement.getElementsByTagName("detection_ton_toff_tolerance_percent").item(0).getChildNodes().item(0).getNodeValue());
    }

    /**
     * encode the parameter for this device into an xml file
     *
     * @param xml_doc  is the xml document were the data should be stored
     * @param xml_data is the parent xml_node for the device saved into a xml file.
     */
    public void getAllParameterAsXml(Document xml_doc, Element xml_data) {

        Element control = xml_doc.createElement("control");
        xml_data.appendChild(control);

        Attr attr_type = xml_doc.createAttribute("type");
        attr_type.setValue(this.getType());
        control.setAttributeNode(attr_type);
        Attr attr_id = xml_doc.createAttribute("id");
        attr_id.setValue(getId());
        control.setAttributeNode(attr_id);

        Element name = xml_doc.createElement("name");
        name.appendChild(xml_doc.createTextNode(this.getName()));
        control.appendChild(name);
        Element pos_x = xml_doc.createElement("pos_x");
        pos_x.appendChild(xml_doc.createTextNode(String.valueOf(this.getPosX())));
        control.appendChild(pos_x);
        Element pos_y = xml_doc.createElement("pos_y");
        pos_y.appendChild(xml_doc.createTextNode(String.valueOf(this.getPosY())));
        control.appendChild(pos_y);

        // Tag names here must match those read in setAllParameterAsXml, or saved settings will not
        // load back.
        Element exit_detection_default_counts = xml_doc.createElement("exit_detection_default_counts");
        exit_detection_default_counts.appendChild(xml_doc.createTextNode(String.valueOf(this.paramTExitDetectionDefaultCounts)));
        control.appendChild(exit_detection_default_counts);
        Element exit_detection_default_time = xml_doc.createElement("exit_detection_default_counts_time");
        exit_detection_default_time.appendChild(xml_doc.createTextNode(String.valueOf(this.paramTExitDetectionDefaultTime)));
        control.appendChild(exit_detection_default_time);
        Element exit_detection_tolerance_percent = xml_doc.createElement("exit_detection_tolerance_percent");
        exit_detection_tolerance_percent.appendChild(xml_doc.createTextNode(String.valueOf(this.paramTExitDetectionTolerancePercent)));
        control.appendChild(exit_detection_tolerance_percent);
        Element process_time_max = xml_doc.createElement("process_time_max");
        process_time_max.appendChild(xml_doc.createTextNode(String.valueOf(this.paramProcessTimeMax)));
        control.appendChild(process_time_max);
        Element start_edge_detection_percent = xml_doc.createElement("start_edge_detection_percent");
        start_edge_detection_percent.appendChild(xml_doc.createTextNode(String.valueOf(this.paramStartEdgeDetectionPercent)));
        control.appendChild(start_edge_detection_percent);
        Element calc_ruled_surface_mode = xml_doc.createElement("calc_ruled_surface_mode");
        calc_ruled_surface_mode.appendChild(xml_doc.createTextNode(String.valueOf(this.paramCalcRuledSurfaceMode)));
        control.appendChild(calc_ruled_surface_mode);
        Element general_tolerance_mode = xml_doc.createElement("general_tolerance_mode");
        general_tolerance_mode.appendChild(xml_doc.createTextNode(String.valueOf(this.paramGeneralToleranceMode)));
        control.appendChild(general_tolerance_mode);
        Element detection_ton_toff_tolerance_percent = xml_doc.createElement("detection_ton_toff_tolerance_percent");
        detection_ton_toff_tolerance_percent.appendChild(xml_doc.createTextNode(String.valueOf(this.paramDetectionTonToffTolerancePercent)));
        control.appendChild(detection_ton_toff_tolerance_percent);


    }

    public int getCategory() {
        return 0;
    }

    /**
     * return the type name of the FBS Element
     *
     * @return the type name of the FBS Element
     */

    public String getType() {
        // Must equal the package-qualified class name, since it is written as the type attribute
        // of the saved control element.
        return "analyser.patterngenerator";
    }

    /**
     * store whether an object could be copied or not
     *
     * @return true if the object could be copied
     */
    public boolean isCopyAble() {
        return true;
    }


    /**
     * return the effective Number of Output Value
     * <p>
     * if the value is out of range none is returned
     */
    public Value getValue(int output_number) {
        if (output_number >= 0 && output_number < output_value.size()) {
            return output_value.get(output_number);
        } else {
            return null;
        }
    }


    /**
     * Set the effective Value
     */
    public void setValue(int input_number, Value value) {
        if (input_number >= 0 && input_number < input_value.size()) {
            // Only the numeric value is copied into the existing input Value, so its name, unit
            // and range stay as set up in initControl.
            input_value.get(input_number).setValue(value.getValue());
        }
    }

    public void resetValue(int input_number) {
    }


    /**
     * Calculate the toleracebase value
     *
     * @param value
     * @param tolerancePercent
     * @return Toleranz value
     */
    private double calcToleranzvalue(Value value, double tolerancePercent, int mode) {
        double returnValue = 0.0;
        // Mode 0 scales with the current magnitude, so a value of 0 yields a tolerance of 0. Mode
        // 1 uses the span, e.g. 2% of a 0..3000 range gives 60.
        if (mode == 0) {                    //<- mode = relative Toleranz
            returnValue = Math.abs(value.getValue()) * tolerancePercent / 100.0;
        } else if (mode == 1) {                               //<- mode absolute Toleranz
            returnValue = (value.getMax() - value.getMin()) * tolerancePercent / 100.0;
        } else {                       //<- unknown mode: no tolerance
            returnValue = 0.0;
        }
        return returnValue;
    }

    /**
     * to controll Element
     * <p>
     * *This function is called directly from the user Interface. The reaction of the
     * Controller happens here. (pattern generator)
     * <p>
     * On each rising REQ edge W toggles between wMin and wMax; when W falls back to wMin
     * Kp is advanced by one step between KprMin and KprMax.
     */
    public void calcControl() {
        // The sweep limits are fixed here and not taken from the configuration parameters, so the
        // dialog settings have no influence on the generated pattern.
        double wMin = 0.0;
        double wMax = 1500.0;
        double tSumKpr = 0.081;
        double tSumTn = 0.3178;
        double KprMin = 0.2;
        double KprMax = 2.5;
        int KprSteps = 40;

        // kpr = -1.0 is the "not yet initialised" marker set in the constructor; the first call
        // starts at the lowest Kp (0.081*0.2 = 0.0162) with W at wMin and bumps counterEvent to 1,
        // so the first later Kp advance uses step index 1, not 0.
        if (kpr == -1.0) {
            kpr = tSumKpr * KprMin;
            w = wMin;
            counterEvent++;
        }

        // Inputs are sampled and outputs written only while no error is set; with an error
        // pending, W, Kp and the edge memory stay frozen at their last values.
        if (error == 0) {

            // Inputs count as high only when exactly 5.0; any other value, including 4.9, reads as
            // low. CLR and NEXT are read but do not affect W or Kp here.
            request = (input_value.get(0).getValue() == 5.0);
            clear = (input_value.get(1).getValue() == 5.0);
            next = (input_value.get(2).getValue() == 5.0);

            // rising edge of REQ
            if (!requestPrev && request) {
                // W toggles only on the REQ rising edge: the first edge after start drives W to
                // wMax, the next one returns it to wMin and advances Kp, so one Kp value covers
                // one full up-and-down step of W.
                if (w == wMin) {
                    w = wMax;
                } else {
                    w = wMin;
                    // Kp steps linearly from tSumKpr*KprMin to tSumKpr*KprMax in KprSteps
                    // increments, wrapping via the modulo: step = (0.081*2.5 - 0.081*0.2)/40 =
                    // 0.0046575, so counterEvent 1 gives 0.0162 + 0.0046575 = 0.0208575 and
                    // counterEvent 40 wraps back to 0.0162. The top value tSumKpr*KprMax itself is
                    // never reached.
                    kpr = tSumKpr * KprMin + ((tSumKpr * KprMax) - (tSumKpr * KprMin)) / KprSteps * (counterEvent % KprSteps);
                    counterEvent++;
                }
            }

            // Output indices follow the order built in initControl: 2 = W, 3 = Kp, 4 = Tn, 5 = Tv.
            // Tn is always tSumTn and Tv is always 0.0, overwriting the start values 0.75 and
            // 0.12.
            output_value.get(2).setValue(w);
            output_value.get(3).setValue(kpr);
            output_value.get(4).setValue(tSumTn);
            output_value.get(5).setValue(0.0);

            // requestPrev must be stored after the edge test so the next call can detect the next
            // low-to-high transition; updating it earlier would hide every edge.
            requestPrev = request;
            timeOld = timeActual;
        }
    }

    public void closePlotter() {
    }


    /**
     * Configurate the Dialog
     * <p>
     * config_dialog is instance of analyser.regelkreis_config
     */
    public void configurateElement(ActionEvent event) {
        //Config Dialog konfiguration
        config_dialog.setLocation(
                getParent().getParent().getLocationOnScreen().x + getParent().getParent().getWidth() / 2 - config_dialog.getWidth() / 2,
                getParent().getParent().getLocationOnScreen().y + getParent().getParent().getHeight() / 2 - config_dialog.getHeight() / 2);
        config_dialog.setDevice(getName()); //set Flowsheet name to the Dialog box

        //Porgramm Data --> Dialog
        config_dialog.setExitDetectionCount(paramTExitDetectionDefaultCounts);
        config_dialog.setExitDetectionTime(paramTExitDetectionDefaultTime);
        config_dialog.setExitDetectionTolerance(paramTExitDetectionTolerancePercent);
        config_dialog.setMaxProcessingTime(paramProcessTimeMax);
        config_dialog.setStartEdgeDetection(paramStartEdgeDetectionPercent);
        config_dialog.setSurfaceMode(paramCalcRuledSurfaceMode);
        config_dialog.setToleranceMode(paramGeneralToleranceMode);
        config_dialog.setTonToffDetection(paramDetectionTonToffTolerancePercent);


        // The hash is taken after the current parameters are loaded into the dialog, so a later
        // difference means the user changed something.
        int hash = config_dialog.hash(); //Dialog data set to hash to detect changes
        config_dialog.pack();               //set the window Size
        config_dialog.setVisible(true);     //start Dialog


        //Dialog data --> Programm
        if (config_dialog.get_dialog_closed_by_okay()) {
            // Parameters are applied only when the dialog was closed with OK; cancelling keeps the
            // current settings.
            this.setName(config_dialog.getDevice());


            paramTExitDetectionDefaultCounts = config_dialog.getExitDetectionCount();
            paramTExitDetectionDefaultTime = config_dialog.getExitDetectionTime();
            paramTExitDetectionTolerancePercent = config_dialog.getExitDetectionTolerance();
            paramProcessTimeMax = config_dialog.getMaxProcessingTime();
            paramStartEdgeDetectionPercent = config_dialog.getStartEdgeDetection();
            paramCalcRuledSurfaceMode = config_dialog.getSurfaceMode();
            paramGeneralToleranceMode = config_dialog.getToleranceMode();
            paramDetectionTonToffTolerancePercent = config_dialog.getTonToffDetection();


            ((Panel) this.getParent()).setLoadMode();
            this.getParent().updateUI();


            //change flag if data are changed
            if (hash != config_dialog.hash()) {
                setConfChange();
            }
        }
    }

    /**
     * all objects which are not images (symbol for input, rect for drives ....)
     * can be paint here directly on his own. the g userspace is global Userspace
     * of the Panel not the userspace of this Object. the coordinated orgin p(0,0)
     * is the FBS corner. scaleing wil be done after the direct painting
     *
     * @param g
     */
    public void drawDetailObject(Graphics2D g) {

        // This sets the default locale for the whole JVM, not only for this drawing call.
        Locale.setDefault(Locale.GERMANY);
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        //init font
        Font font = new Font(null, Font.BOLD, 8);
        g.setFont(font);

        BasicStroke stroke_line = new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER);
        g.setStroke(stroke_line);

        Font font_symbol = new Font(null, Font.BOLD, 9);
        // This font replaces the one set just above, so only the 9 pt bold font stays active
        // afterwards.
        g.setFont(font_symbol);
        g.getFontMetrics();


    }

    /**
     * reaction on agged  mouse event (pressed)
     *
     * @param evt
     */
    public void pressedMouseDetailObject(MouseEvent evt) {
    }

    /**
     * reaction on agged mouse event released event
     *
     * @param evt
     */
    public void releasedMouseDetailObject(MouseEvent evt) {
    }

    /**
     * reation on clicked mouse event
     *
     * @param evt
     */
    public void clickMouseDetailObject(MouseEvent evt) {
    }

    /**
     * reaction on agged  mouse event (dragged)
     *
     * @param evt
     */
    public void draggMouseDetailObject(MouseEvent evt) {
    }

    /**
     * reaction on agged  mouse event (wheel moved)
     *
     * @param evt
     */
    public void mouseWheelMovedDetailObject(MouseWheelEvent evt) {
    }

    /**
     * help function to check if mause over the Input
     *
     * @param input
     * @param mouse_x
     * @param mouse_y
     * @return
     */
    private boolean is_mouse_over_input(int input, int mouse_x, int mouse_y) {
        int x_top = this.getPosX() + this.getBorderWidth();

        if (mouse_x < x_top) {
            return false;
        }
        if (mouse_x > x_top + this.pin_breite) {
            return false;
        }

        // A pin accepts clicks within 4 pixels above or below its connection point and across the
        // pin width from the left border.
        if (mouse_y < this.getConnectPinY(input, -1) - 4) {
            return false;
        }
        if (mouse_y > this.getConnectPinY(input, -1) + 4) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * reaction on mouse exited event
     *
     * @param evt
     */
    public void exitedMouseDetailObject(MouseEvent evt) {
    }

    public void keyTypedDetailObject(KeyEvent K) {
    }

    public void keyPressedDetailObject(KeyEvent K) {
    }

    public void keyReleasedDetailObject(KeyEvent K) {
    }

}
