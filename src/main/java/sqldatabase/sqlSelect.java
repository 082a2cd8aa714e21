/*
 * Turns a panel block into a database select step. On a rising REQ input it copies the current
 * input pin values into the model's input mappings and sets the model's request flag. On each
 * evaluation it publishes the model's busy flag, error flag and mapped result values on the output
 * pins. The sqlSelectModell instance is the shared state: it is handed to the worker thread at
 * construction and read and written by calcControl. Configuration comes from defaults, from XML or
 * from the dialog, and each path rebuilds the mapping lists and then calls configureIO, which
 * rebuilds the pin Value lists that getValue, setValue and calcControl index into.
 */
package sqldatabase;

import java.awt.BasicStroke;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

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
 * Digital pins use 5 for high and 0 for low. The logic compares against these exact numbers, so an
 * input at any level in between counts as neither high nor low.
 */
public class sqlSelect extends Control {

    /**
     * Input pin values in pin order, rebuilt by configureIO from the model's input mappings.
     * setValue writes into them and calcControl reads them by pin id.
     */
    List<Value> inputValue = new ArrayList<Value>();
    /**
     * Output pin values in pin order. calcControl fills them, and getValue and
     * getObserverValueDetail return the stored objects directly.
     */
    List<Value> outputValue = new ArrayList<Value>();
    private sqlSelectModell modell;
    /**
     * Width in pixels of the input pin hit area tested by is_mouse_over_input.
     */
    private final int pinBreite = 10;
    /**
     * Per-input bit flags kept by setValue: 1 means the incoming min is below the pin min, 2 means
     * the incoming max is above the pin max, and 4 means a unit mismatch. The array is
     * reallocated, all zero, whenever the input count changes.
     */
    private int[] error;
    /**
     * Set when a request is raised and cleared only when REQ reads 0, so a REQ held high triggers
     * once and not on every evaluation.
     */
    private boolean prevREQ = false;

    /**
     * Worker built with the same model and logger objects this control uses, so both sides share
     * the mapping lists and flags.
     */
    private sqlSelectThread thread = null;
    /**
     * Log window owned by this control; it starts hidden and is shown or hidden from the popup
     * menu.
     */
    private sqlLog logger;

    /**
     * Popup entry whose text flips between the show and hide labels to match the log window's
     * visibility.
     */
    JMenuItem menu_item_view = null;

    ActionListener menuListener;

    @Override
    public int getCategory() {
        return 0;
    }

    @Override
    public String getType() {
        return "sqldatabase.select";
    }

    @Override
    public boolean isCopyAble() {
        return true;
    }

    /**
     * Does nothing, so an input keeps its last accepted value.
     */
    @Override
    public void resetValue(int input_number) {

    }

    /**
     * The order is needed: the thread receives the model and the logger, so both must exist first,
     * and initControl uses all three.
     */
    public sqlSelect(OCConfig ocConfig) {
        super(ocConfig);
        modell = new sqlSelectModell();
        logger = new sqlLog(true, ocConfig, this);
        thread = new sqlSelectThread(ocConfig, modell, logger);
        this.initControl();
    }

    private void initControl() {

        setName(langBundle.getString("FBS_SQL_Select_Titel"));

        // Connection fields start empty except the port, which defaults to 3306, the usual MySQL
        // port, until the dialog or XML sets them.
        modell.setHostname("");
        modell.setPort("3306");
        modell.setDbname("");
        modell.setUser("");
        modell.setPassword("");
        modell.setTable("");

        // Default pins are inputs 0 !OE, 1 REQ and 2 CLR, and outputs 0 BSY and 1 ERR, all digital
        // 0..5 V and false. calcControl reads these first positions by index.
        modell.getMappingIn().add(new sqlMappingData<Boolean>(0, "!OE", "", "", 0, 5, "V", false));

        modell.getMappingIn().add(new sqlMappingData<Boolean>(1, "REQ", "", "", 0, 5, "V", false));

        modell.getMappingIn().add(new sqlMappingData<Boolean>(2, "CLR", "", "", 0, 5, "V", false));

        modell.getMappingOut().add(new sqlMappingData<Boolean>(0, "BSY", "", "", 0, 5, "V", false));

        modell.getMappingOut().add(new sqlMappingData<Boolean>(1, "ERR", "", "", 0, 5, "V", false));

        // Must follow the mapping setup, since it derives the pin count and Value lists from those
        // mappings.
        configureIO();

        logger.setVisible(false);

        //Menüeintrag zum Anzeigen des Commandfensters erzeugen und hinzufügen
        // Menüeintrag dem Popupmenü hinzufügen
        this.getPopupMenu().add(menu_item_view = new JMenuItem(langBundle.getString("FBS_Allgemein_Logger_Einblenden")), 2);
        menu_item_view.setFont(ocConfig.getFontMenu());

        // A JMenuItem's action command defaults to its text, so the command tells which label was
        // showing when clicked. The first branch changes the item text, but the event keeps its
        // old command, so the second branch does not also fire on the same click.
        menuListener = (ActionEvent event) -> {
            if (event.getActionCommand().compareTo(langBundle.getString("FBS_Allgemein_Logger_Einblenden")) == 0) {
                menu_item_view.setText(langBundle.getString("FBS_Allgemein_Logger_Ausblenden"));
                logger.setVisible(true);
            }
            if (event.getActionCommand().compareTo(langBundle.getString("FBS_Allgemein_Logger_Ausblenden")) == 0) {
                menu_item_view.setText(langBundle.getString("FBS_Allgemein_Logger_Einblenden"));
                logger.setVisible(false);
            }
        };

        menu_item_view.addActionListener(menuListener);
    }

    /**
     * Reports that the block owns an extra window, the log window that closePlotter hides.
     */
    @Override
    public boolean isAdditionalFrame() {
        return true;
    }

    @Override
    public void closePlotter() {
        logger.setVisible(false);
    }

    /**
     * Rebuilds both Value lists from the model mappings. A Boolean mapping makes a digital pin
     * fixed at unit V, range 0..5 and value 0. A Double mapping makes an analog pin with the
     * mapping's unit, min, max and current value. Names are set by list position, so mapping i
     * becomes pin i.
     */
    private void configureIO() {
        // Clearing first keeps repeated calls, after an XML load or a dialog, from appending to
        // the previous pins.
        inputValue.clear();
        Value value;

        outputValue.clear();

        setNumberOfInputs(modell.getMappingIn().size());
        setNumberOfOutputs(modell.getMappingOut().size());

        // Eingänge festlegen
        value = new Value();
        for (int i = 0; i < modell.getMappingIn().size(); i++) {
            if (Boolean.class.isInstance(modell.getMappingIn().get(i).getValue())) {
                sqlMappingData data = modell.getMappingIn().get(i);
                setNameOfInputs(i, data.getPinName());
                value = new Value();
                value.setDev(getName());
                value.setUnit("V");
                value.setName(getName());
                value.setMin(0);
                value.setMax(5);
                value.setValue(0);
                //Zeiger auf neu erzeugten Port in die Liste schreiben
                value.setDigital();
                inputValue.add(value);
            }
            if (Double.class.isInstance(modell.getMappingIn().get(i).getValue())) {
                sqlMappingData data = modell.getMappingIn().get(i);
                setNameOfInputs(i, data.getPinName());
                value = new Value();
                value.setDev(getName());
                value.setUnit(data.getPinUnit());
                value.setName(getName());
                value.setMin(data.getPinMin());
                value.setMax(data.getPinMax());
                value.setValue((Double) data.getValue());
                //Zeiger auf neu erzeugten Port in die Liste schreiben
                inputValue.add(value);
            }
        }

        // Ausgänge festlegen
        for (int i = 0; i < modell.getMappingOut().size(); i++) {
            if (Boolean.class.isInstance(modell.getMappingOut().get(i).getValue())) {
                sqlMappingData data = modell.getMappingOut().get(i);
                setNameOfOutputs(i, data.getPinName());
                value = new Value();
                value.setDev(getName());
                value.setUnit("V");
                value.setName(getName());
                value.setMin(0);
                value.setMax(5);
                value.setValue(0);
                value.setDigital();
                outputValue.add(value);
            }
            if (Double.class.isInstance(modell.getMappingOut().get(i).getValue())) {
                sqlMappingData data = modell.getMappingOut().get(i);
                setNameOfOutputs(i, data.getPinName());
                value = new Value();
                value.setDev(getName());
                value.setUnit(data.getPinUnit());
                value.setName(getName());
                value.setMin(data.getPinMin());
                value.setMax(data.getPinMax());
                value.setValue((Double) data.getValue());
                outputValue.add(value);
            }
        }
        // Height follows the pin counts, so adding mappings makes the block taller.
        setHeight(calc_height(getNumberOfInput(), getNumberOfOutput()));
    }

    /**
     * Only one of in and out is meant to be a valid index. When both are non-negative it returns
     * null, and out is checked before in. Example with the default pins: (-1, 1) returns the ERR
     * output and (2, -1) returns the CLR input.
     */
    @Override
    public Value getObserverValueDetail(int in, int out) {
        if ((in >= 0) && out >= 0) {
            return null;
        }
        if ((out >= 0) && (out < outputValue.size())) {
            return outputValue.get(out);
        }
        if ((in >= 0) && (in < inputValue.size())) {
            return inputValue.get(in);
        }
        return null;
    }

    /**
     * Restores the block from a control element in the layout that getAllParameterAsXml writes.
     * Each child node of inputs and outputs is cast to Element. pinId, pinMin, pinMax and
     * pinDefaultValue must each hold text, while pinColumn, pinName and pinUnit may be empty and
     * then stay "". The mappings are replaced, not merged.
     */
    @Override
    public void setAllParameterAsXml(Element eElement) {

        NodeList nInputList = null;
        NodeList nOutputList = null;

        Element eInputs;
        Element eOutputs;

        Element eInputElement;
        Element eOutputElement;

        setId(eElement.getAttribute("id"));
        setName(xml_tool.XMLElementToString(eElement, "name"));
        // pos_x and pos_y must hold integer text; a missing or non-numeric value throws here.
        setPosition(
                Integer.valueOf(eElement.getElementsByTagName("pos_x").item(0).getChildNodes().item(0).getNodeValue()),
                Integer.valueOf(eElement.getElementsByTagName("pos_y").item(0).getChildNodes().item(0).getNodeValue()));

        modell.setHostname(xml_tool.XMLElementToString(eElement, "dbHostname"));
        modell.setPort(xml_tool.XMLElementToString(eElement, "dbPort"));
        modell.setUser(xml_tool.XMLElementToString(eElement, "dbUser"));
        modell.setPassword(xml_tool.XMLElementToString(eElement, "dbPassword"));
        modell.setDbname(xml_tool.XMLElementToString(eElement, "dbName"));
        modell.setTable(xml_tool.XMLElementToString(eElement, "dbTable"));

        eInputs = (Element) eElement.getElementsByTagName("inputs").item(0);
        nInputList = eInputs.getChildNodes();

        modell.getMappingIn().clear();
        for (int i = 0; i < nInputList.getLength(); i++) {
            eInputElement = (Element) nInputList.item(i);
            String pinColumn = "";
            String pinName = "";
            String pinUnit = "";
            int pinId = Integer.valueOf(eInputElement.getElementsByTagName("pinId").item(0).getChildNodes().item(0).getNodeValue());
            if (eInputElement.getElementsByTagName("pinColumn").item(0).getChildNodes().getLength() != 0) {
                pinColumn = eInputElement.getElementsByTagName("pinColumn").item(0).getChildNodes().item(0).getNodeValue();
            }
            double pinMax = Double.parseDouble(eInputElement.getElementsByTagName("pinMax").item(0).getChildNodes().item(0).getNodeValue());
            double pinMin = Double.parseDouble(eInputElement.getElementsByTagName("pinMin").item(0).getChildNodes().item(0).getNodeValue());
            if (eInputElement.getElementsByTagName("pinName").item(0).getChildNodes().getLength() != 0) {
                pinName = eInputElement.getElementsByTagName("pinName").item(0).getChildNodes().item(0).getNodeValue();
            }
            if (eInputElement.getElementsByTagName("pinUnit").item(0).getChildNodes().getLength() != 0) {
                pinUnit = eInputElement.getElementsByTagName("pinUnit").item(0).getChildNodes().item(0).getNodeValue();
            }
            String pinDefaultValue = eInputElement.getElementsByTagName("pinDefaultValue").item(0).getChildNodes().item(0).getNodeValue();

            // The saved default text picks the mapping type. "false" or "true" gives a digital
            // mapping with that value. Any other text, such as "0.0" written for an analog pin,
            // gives an analog mapping starting at 0.0.
            if (pinDefaultValue.compareTo("false") == 0) {
                sqlMappingData sqlMD = new sqlMappingData<>(pinId, pinName, "", pinColumn, pinMin, pinMax, pinUnit, false);
                modell.getMappingIn().add(sqlMD);
            } else if (pinDefaultValue.compareTo("true") == 0) {
                sqlMappingData sqlMD = new sqlMappingData<>(pinId, pinName, "", pinColumn, pinMin, pinMax, pinUnit, true);
                modell.getMappingIn().add(sqlMD);
            } else {
                sqlMappingData sqlMD = new sqlMappingData<>(pinId, pinName, "", pinColumn, pinMin, pinMax, pinUnit, 0.0);
                modell.getMappingIn().add(sqlMD);
            }
        }

        eOutputs = (Element) eElement.getElementsByTagName("outputs").item(0);
        nOutputList = eOutputs.getChildNodes();

        // Outputs are parsed exactly like inputs, with the same type rule for pinDefaultValue.
        modell.getMappingOut().clear();
        for (int i = 0; i < nOutputList.getLength(); i++) {
            eOutputElement = (Element) nOutputList.item(i);
            String pinColumn = "";
            String pinName = "";
            String pinUnit = "";
            int pinId = Integer.valueOf(eOutputElement.getElementsByTagName("pinId").item(0).getChildNodes().item(0).getNodeValue());
            if (eOutputElement.getElementsByTagName("pinColumn").item(0).getChildNodes().getLength() != 0) {
                pinColumn = eOutputElement.getElementsByTagName("pinColumn").item(0).getChildNodes().item(0).getNodeValue();
            }
            double pinMax = Double.parseDouble(eOutputElement.getElementsByTagName("pinMax").item(0).getChildNodes().item(0).getNodeValue());
            double pinMin = Double.parseDouble(eOutputElement.getElementsByTagName("pinMin").item(0).getChildNodes().item(0).getNodeValue());
            if (eOutputElement.getElementsByTagName("pinName").item(0).getChildNodes().getLength() != 0) {
                pinName = eOutputElement.getElementsByTagName("pinName").item(0).getChildNodes().item(0).getNodeValue();
            }
            if (eOutputElement.getElementsByTagName("pinUnit").item(0).getChildNodes().getLength() != 0) {
                pinUnit = eOutputElement.getElementsByTagName("pinUnit").item(0).getChildNodes().item(0).getNodeValue();
            }
            String pinDefaultValue = eOutputElement.getElementsByTagName("pinDefaultValue").item(0).getChildNodes().item(0).getNodeValue();

            if (pinDefaultValue.compareTo("false") == 0) {
                sqlMappingData sqlMD = new sqlMappingData<>(pinId, pinName, "", pinColumn, pinMin, pinMax, pinUnit, false);
                modell.getMappingOut().add(sqlMD);
            } else if (pinDefaultValue.compareTo("true") == 0) {
                sqlMappingData sqlMD = new sqlMappingData<>(pinId, pinName, "", pinColumn, pinMin, pinMax, pinUnit, true);
                modell.getMappingOut().add(sqlMD);
            } else {
                sqlMappingData sqlMD = new sqlMappingData<>(pinId, pinName, "", pinColumn, pinMin, pinMax, pinUnit, 0.0);
                modell.getMappingOut().add(sqlMD);
            }
        }
        // Rebuilds the pin Value lists and block height from the mappings just loaded.
        configureIO();
    }

    /**
     * Writes a control element carrying type, id, name, position, the database fields and one
     * input or output child per mapping, using the tag names setAllParameterAsXml reads back. The
     * default value is written with String.valueOf, giving "true", "false" or a decimal such as
     * "0.0", and the reader turns that back into a digital or analog mapping.
     */
    @Override
    public void getAllParameterAsXml(Document xml_doc, Element xml_data) {

        // config Daten zusammenstellen
        // Dies erfolgt als XMLDokument
        // Es wird ein Knoten mit dem Typ des Objektes erzeugt
        // control ist das Tag in einem XML Dokument von OpenControl

        // Erzeug ein Element Knoten als Tochter von xml_data
        org.w3c.dom.Element control = xml_doc.createElement("control");
        xml_data.appendChild(control);

        // an control folgendes anhängen
        Attr attr_type = xml_doc.createAttribute("type");
        attr_type.setValue(getType());
        control.setAttributeNode(attr_type);

        Attr attr_id = xml_doc.createAttribute("id");
        attr_id.setValue(getId());
        control.setAttributeNode(attr_id);

        org.w3c.dom.Element name = xml_doc.createElement("name");
        name.appendChild(xml_doc.createTextNode(getName()));
        control.appendChild(name);

        org.w3c.dom.Element pos_x = xml_doc.createElement("pos_x");
        pos_x.appendChild(
                xml_doc.createTextNode(
                        String.valueOf(this.getPosX())));
        control.appendChild(pos_x);
        org.w3c.dom.Element pos_y = xml_doc.createElement("pos_y");
        pos_y.appendChild(
                xml_doc.createTextNode(
                        String.valueOf(this.getPosY())));
        control.appendChild(pos_y);

        Element dbHostname = xml_doc.createElement("dbHostname");
        dbHostname.appendChild(
                xml_doc.createTextNode(
                        String.valueOf(modell.getHostname())));
        control.appendChild(dbHostname);

        Element dbPort = xml_doc.createElement("dbPort");
        dbPort.appendChild(
                xml_doc.createTextNode(
                        String.valueOf(modell.getPort())));
        control.appendChild(dbPort);

        Element dbUser = xml_doc.createElement("dbUser");
        dbUser.appendChild(
                xml_doc.createTextNode(
                        String.valueOf(modell.getUser())));
        control.appendChild(dbUser);

        Element dbPassword = xml_doc.createElement("dbPassword");
        dbPassword.appendChild(
                xml_doc.createTextNode(
                        String.valueOf(modell.getPassword())));
        control.appendChild(dbPassword);

        Element dbName = xml_doc.createElement("dbName");
        dbName.appendChild(
                xml_doc.createTextNode(
                        String.valueOf(modell.getDbname())));
        control.appendChild(dbName);

        Element dbTable = xml_doc.createElement("dbTable");
        dbTable.appendChild(
                xml_doc.createTextNode(
                        String.valueOf(modell.getTable())));
        control.appendChild(dbTable);

        Element inputs = xml_doc.createElement("inputs");
        control.appendChild(inputs);

        // One input element per mapping in list order; on reload the list order, not pinId,
        // decides pin positions.
        for (sqlMappingData mappingIn : modell.getMappingIn()) {
            Element input = xml_doc.createElement("input");
            inputs.appendChild(input);

            Element pinColumn = xml_doc.createElement("pinColumn");
            pinColumn.appendChild(
                    xml_doc.createTextNode(
                            mappingIn.getColName()));
            input.appendChild(pinColumn);

            Element pinId = xml_doc.createElement("pinId");
            pinId.appendChild(
                    xml_doc.createTextNode(
                            String.valueOf(mappingIn.getPinId())));
            input.appendChild(pinId);

            Element pinMax = xml_doc.createElement("pinMax");
            pinMax.appendChild(
                    xml_doc.createTextNode(
                            String.valueOf(mappingIn.getPinMax())));
            input.appendChild(pinMax);

            Element pinMin = xml_doc.createElement("pinMin");
            pinMin.appendChild(
                    xml_doc.createTextNode(
                            String.valueOf(mappingIn.getPinMin())));
            input.appendChild(pinMin);

            Element pinName = xml_doc.createElement("pinName");
            pinName.appendChild(
                    xml_doc.createTextNode(
                            String.valueOf(mappingIn.getPinName())));
            input.appendChild(pinName);

            Element pinUnit = xml_doc.createElement("pinUnit");
            pinUnit.appendChild(
                    xml_doc.createTextNode(
                            String.valueOf(mappingIn.getPinUnit())));
            input.appendChild(pinUnit);

            Element pinDefaultValue = xml_doc.createElement("pinDefaultValue");
            pinDefaultValue.appendChild(
                    xml_doc.createTextNode(
                            String.valueOf(mappingIn.getDefaultValue())));
            input.appendChild(pinDefaultValue);
        }

        Element outputs = xml_doc.createElement("outputs");
        control.appendChild(outputs);

        for (sqlMappingData mappingOut : modell.getMappingOut()) {
            Element output = xml_doc.createElement("output");
            outputs.appendChild(output);

            Element pinColumn = xml_doc.createElement("pinColumn");
            pinColumn.appendChild(
                    xml_doc.createTextNode(
                            mappingOut.getColName()));
            output.appendChild(pinColumn);

            Element pinId = xml_doc.createElement("pinId");
            pinId.appendChild(
                    xml_doc.createTextNode(
                            String.valueOf(mappingOut.getPinId())));
            output.appendChild(pinId);

            Element pinMax = xml_doc.createElement("pinMax");
            pinMax.appendChild(
                    xml_doc.createTextNode(
                            String.valueOf(mappingOut.getPinMax())));
            output.appendChild(pinMax);

            Element pinMin = xml_doc.createElement("pinMin");
            pinMin.appendChild(
                    xml_doc.createTextNode(
                            String.valueOf(mappingOut.getPinMin())));
            output.appendChild(pinMin);

            Element pinName = xml_doc.createElement("pinName");
            pinName.appendChild(
                    xml_doc.createTextNode(
                            String.valueOf(mappingOut.getPinName())));
            output.appendChild(pinName);

            Element pinUnit = xml_doc.createElement("pinUnit");
            pinUnit.appendChild(
                    xml_doc.createTextNode(
                            String.valueOf(mappingOut.getPinUnit())));
            output.appendChild(pinUnit);

            Element pinDefaultValue = xml_doc.createElement("pinDefaultValue");
            pinDefaultValue.appendChild(
                    xml_doc.createTextNode(
                            String.valueOf(mappingOut.getDefaultValue())));
            output.appendChild(pinDefaultValue);
        }

    }

    /**
     * Recomputes all outputs before each read, so every output request runs the full request and
     * output logic once. An index outside the outputs returns null.
     */
    @Override
    public Value getValue(int output_number) {
        calcControl();

        if ((output_number >= 0) && (output_number < outputValue.size())) {
            return outputValue.get(output_number);
        }

        return null;
    }

    /**
     * Checks an incoming value's range and unit against the input pin and copies its number only
     * when all three checks pass. An error dialog is raised when the set of failed checks changes
     * to a new non-empty set.
     */
    @Override
    public void setValue(int input_number, Value value) {
        String fehlermeldung;

        // vorbereitungen ob es Fehler gibt
        if (error == null || error.length != inputValue.size()) {
            error = new int[inputValue.size()];
        }
        // Starts from the stored flags. Each of the three bits is set or cleared below, so the
        // result reflects only this value.
        int internError = error[input_number];
        if ((input_number >= 0) && (input_number < inputValue.size())) {
            // Fehler Min
            if (value.getMin() < inputValue.get(input_number).getMin()) {
                internError = internError | 1;
            } else {
                internError = internError & ~1;
            }
            // Fehler Max
            if (value.getMax() > inputValue.get(input_number).getMax()) {
                internError = internError | 2;
            } else {
                internError = internError & ~2;
            }
            // Fehler Einheit
            if (value.getUnitHash() == inputValue.get(input_number).getUnitHash()) {
                internError = internError & ~4;
            } else {
                internError = internError | 4;
            }

            if (internError == 0) {
                inputValue.get(input_number).setValue(value.getValue());
            }

        }

        // The dialog appears only when the flags change to a new non-zero set, so a source that
        // stays out of range reports once instead of on every update. A change from 1 to 3 reports
        // again.
        if (error[input_number] != internError && internError != 0) {
            error[input_number] = internError;
            fehlermeldung = langBundle.getString("FBS_Allgemein_Fehler_In_Bauteil") + " " + this.getName() + "\n";
            if ((internError & 1) != 0) {
                fehlermeldung += " - " + langBundle.getString("FBS_Error_Eingehendes_In_Min_Kleiner_Min") + "\n";
            }
            if ((internError & 2) != 0) {
                fehlermeldung += " - " + langBundle.getString("FBS_Error_Eingehendes_In_Max_Größer_Max") + "\n";
            }
            if ((internError & 4) != 0) {
                fehlermeldung += " - " + langBundle.getString("FBS_Error_Eingehendes_In_Unbekannte_Einheit") + "\n";
            }

            Object[] options = {langBundle.getString("Option_Ok")};
            JOptionPane.showOptionDialog(null, fehlermeldung, langBundle.getString("FBS_Allgemein_Fehlermeldung"),
                    JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE,
                    null, options, options[0]);

        }

        // Clearing on success lets the same fault report again if it comes back later.
        if (internError == 0) {
            error[input_number] = 0;
        }
    }

    /**
     * Needs at least three inputs, since positions 0, 1 and 2 are read as !OE, REQ and CLR. With
     * fewer inputs nothing changes.
     */
    @Override
    public void calcControl() {
        if (inputValue.size() >= 3) {
            // On a rising REQ edge, the current input pins are latched into the mappings by pin
            // id: analog pins as the raw number, digital pins as true only at exactly 5. The
            // model's request flag is then raised. prevREQ stops a REQ held at 5 from raising it
            // again.
            if (inputValue.get(1).getValue() == 5 && prevREQ == false) {
                // Mappings index the input list by pin id, so every pin id must be a valid input
                // position.
                for (sqlMappingData mappingIn : modell.getMappingIn()) {
                    if (Double.class.isInstance(mappingIn.getValue())) {
                        mappingIn.setValue(inputValue.get(mappingIn.getPinId()).getValue());
                    }
                    if (Boolean.class.isInstance(mappingIn.getValue())) {
                        mappingIn.setValue(inputValue.get(mappingIn.getPinId()).getValue() == 5);
                    }
                }
                modell.setRequest(true);
                prevREQ = true;
            }
            // Only REQ at exactly 0 lowers the request and rearms the edge. For example, REQ at
            // 2.5 after a trigger neither retriggers nor rearms.
            if (inputValue.get(1).getValue() == 0) {
                modell.setRequest(false);
                prevREQ = false;
            }
            // CLR acts on level: while it stays at 5, resetOutputs runs on every evaluation.
            if (inputValue.get(2).getValue() == 5) {
                modell.resetOutputs();
            }

            // !OE is active low. At 0 the outputs show the model state, and at any other level
            // they are forced to defaults.
            if (inputValue.get(0).getValue() == 0) {
                // Output positions 0 and 1 are driven by the model's error and busy flags, not by
                // their mappings.
                if (modell.isError()) {
                    outputValue.get(1).setValue(5);
                } else {
                    outputValue.get(1).setValue(0);
                }
                if (modell.isBusy()) {
                    outputValue.get(0).setValue(5);
                } else {
                    outputValue.get(0).setValue(0);
                }
                // Starts at 2 so the mappings in positions 0 and 1, BSY and ERR in the default
                // layout, do not overwrite the status lines just set. Each remaining mapping
                // drives the output at its pin id, with digital true as 5 and false as 0.
                for (int i = 2; i < modell.getMappingOut().size(); i++) {
                    sqlMappingData<?> mappingOut = modell.getMappingOut().get(i);
                    if (Double.class.isInstance(mappingOut.getValue())) {
                        outputValue.get(mappingOut.getPinId()).setValue((Double) mappingOut.getValue());
                    }
                    if (Boolean.class.isInstance(mappingOut.getValue())) {
                        if ((Boolean) mappingOut.getValue()) {
                            outputValue.get(mappingOut.getPinId()).setValue(5);
                        } else {
                            outputValue.get(mappingOut.getPinId()).setValue(0);
                        }
                    }
                }
            } else {
                // With outputs disabled, every mapped output from position 0 on is forced, busy
                // and error included. Analog pins take the mapping's default value and digital
                // pins take 0.
                for (int i = 0; i < modell.getMappingOut().size(); i++) {
                    sqlMappingData<?> mappingOut = modell.getMappingOut().get(i);
                    if (Double.class.isInstance(mappingOut.getValue())) {
                        outputValue.get(mappingOut.getPinId()).setValue((Double) mappingOut.getDefaultValue());
                    }
                    if (Boolean.class.isInstance(mappingOut.getValue())) {
                        outputValue.get(mappingOut.getPinId()).setValue(0);
                    }
                }
            }
        }
    }

    /**
     * Opens the dialog prefilled from the model and acts only if it is closed with OK. It then
     * copies the connection fields and rebuilds both mapping lists from the dialog tables. Both
     * lists are cleared first, so rows the dialog drops disappear.
     */
    @Override
    public void configurateElement(ActionEvent e) {
        sqlSelectConfig configDialog;
        int hash_code;

        configDialog = new sqlSelectConfig(null, true, ocConfig, logger);

        configDialog.setDevice(getName());
        configDialog.setDbHost(modell.getHostname());
        configDialog.setDbPort(modell.getPort());
        configDialog.setDbUser(modell.getUser());
        configDialog.setDbPassword(modell.getPassword());
        configDialog.setDbDatabase(modell.getDbname());
        configDialog.setDbTable(modell.getTable());

        configDialog.fillInputTable(modell.getMappingIn());

        configDialog.fillOutputTable(modell.getMappingOut());

        hash_code = configDialog.hash();

        configDialog.pack();

        configDialog.setVisible(true);
        if (configDialog.get_dialog_closed_by_okay()) {
            setName(configDialog.getDevice());
            modell.setHostname(configDialog.getDBHost());
            modell.setPort(configDialog.getDbPort());
            modell.setUser(configDialog.getDbUser());
            modell.setPassword(configDialog.getDbPassword());
            modell.setDbname(configDialog.getDbDatabase());
            modell.setTable(configDialog.getDbTable());

            modell.getMappingIn().clear();
            // Table columns are 0 id, 1 name, 2 mode, 3 min text, 4 max text, 5 unit and 6 column.
            // Min and max are parsed with the inherited formatter, and a parse error gives 0 for
            // min and 5 for max. Example: a max cell of "abc" with min "1" yields a range of 1..5.
            for (int i = 0; i < configDialog.getInputTableModel().getRowCount(); i++) {
                int dataId = (int) configDialog.getInputTableModel().getValueAt(i, 0);
                String dataPinName = (String) configDialog.getInputTableModel().getValueAt(i, 1);
                String dataPinMode = (String) configDialog.getInputTableModel().getValueAt(i, 2);
                double dataPinMin;
                try {
                    dataPinMin = formatter.parse((String) configDialog.getInputTableModel().getValueAt(i, 3)).doubleValue();
                } catch (ParseException ex) {
                    dataPinMin = 0;
                }
                double dataPinMax;
                try {
                    dataPinMax = formatter.parse((String) configDialog.getInputTableModel().getValueAt(i, 4)).doubleValue();
                } catch (ParseException ex) {
                    dataPinMax = 5;
                }

                String dataUnit = (String) configDialog.getInputTableModel().getValueAt(i, 5);
                String dataCol = (String) configDialog.getInputTableModel().getValueAt(i, 6);

                // The mode picks the type: "digital" gives a Boolean mapping at false and "analog"
                // gives a Double mapping at 0.0. A row with any other mode adds no mapping.
                if (dataPinMode.compareTo("digital") == 0) {
                    sqlMappingData sqlMD = new sqlMappingData<Boolean>(dataId, dataPinName, "", dataCol, dataPinMin, dataPinMax, dataUnit, false);
                    modell.getMappingIn().add(sqlMD);
                }
                if (dataPinMode.compareTo("analog") == 0) {
                    sqlMappingData sqlMD = new sqlMappingData<Double>(dataId, dataPinName, "", dataCol, dataPinMin, dataPinMax, dataUnit, 0.0);
                    modell.getMappingIn().add(sqlMD);
                }
            }

            modell.getMappingOut().clear();
            for (int i = 0; i < configDialog.getOutputTableModel().getRowCount(); i++) {
                int dataId = (int) configDialog.getOutputTableModel().getValueAt(i, 0);
                String dataPinName = (String) configDialog.getOutputTableModel().getValueAt(i, 1);
                String dataPinMode = (String) configDialog.getOutputTableModel().getValueAt(i, 2);
                double dataPinMin;
                try {
                    dataPinMin = formatter.parse((String) configDialog.getOutputTableModel().getValueAt(i, 3)).doubleValue();
                } catch (ParseException ex) {
                    dataPinMin = 0;
                }
                double dataPinMax;
                try {
                    dataPinMax = formatter.parse((String) configDialog.getOutputTableModel().getValueAt(i, 4)).doubleValue();
                } catch (ParseException ex) {
                    dataPinMax = 5;
                }
                String dataUnit = (String) configDialog.getOutputTableModel().getValueAt(i, 5);
                String dataCol = (String) configDialog.getOutputTableModel().getValueAt(i, 6);

                if (dataPinMode.compareTo("digital") == 0) {
                    sqlMappingData sqlMD = new sqlMappingData<Boolean>(dataId, dataPinName, "", dataCol,  dataPinMin, dataPinMax, dataUnit, false);
                    modell.getMappingOut().add(sqlMD);
                }
                if (dataPinMode.compareTo("analog") == 0) {
                    sqlMappingData sqlMD = new sqlMappingData<Double>(dataId, dataPinName, "", dataCol, dataPinMin, dataPinMax, dataUnit, 0.0);
                    modell.getMappingOut().add(sqlMD);
                }
            }

            // Pins are rebuilt before the panel is refreshed so the relayout sees the new count
            // and height.
            configureIO();

            ((Panel) this.getParent()).setLoadMode();
            this.getParent().updateUI();

            // The hash taken before the dialog was shown is compared with the hash after OK.
            // setConfChange is called only when the content differs, so pressing OK without edits
            // marks nothing as changed.
            if (hash_code != configDialog.hash()) {
                setConfChange();
            }
        }
    }

    /**
     * Prepares g with antialiasing, a 1 px butt-capped stroke and finally a bold 9 pt font, and
     * computes the inner area from position, border and title height. No shapes or text are drawn
     * here.
     */
    @Override
    public void drawDetailObject(Graphics2D g) {

        //setze Standard Ländereinstellung neu in diesem Thread
        java.util.Locale.setDefault(java.util.Locale.GERMANY);

        int x_top = getPosX() + getBorderWidth();
        int y_top = getPosY() + getFontTitleHeight() + getBorderWidth();
        int x_bottom = getPosX() + getWidth() - getBorderWidth();
        int y_bottom = getPosY() + getHeight() - getBorderWidth();
        int breite = x_bottom - x_top;
        int hoehe = y_bottom - y_top;

        // Antialiasing einschalten
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);

        // Schrift einstellen
        Font font = new Font(null, Font.BOLD, 8);
        g.setFont(font);

        // Linienstärke einstellen
        BasicStroke stroke_line = new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER);
        g.setStroke(stroke_line);

        // Schrift einstellen
        Font font_symbol = new Font(null, Font.BOLD, 9);
        g.setFont(font_symbol);
        g.getFontMetrics();
    }

    /**
     * Hit test for an input pin. It returns true when the point lies within pinBreite pixels right
     * of the inner left border and within 4 pixels of the pin's connection y, bounds inclusive.
     * Example: inner left at 50 and pin y at 120 accept x from 50 to 60 and y from 116 to 124.
     */
    private boolean is_mouse_over_input(int input, int mouse_x, int mouse_y) {
        int x_top;
        x_top = getPosX() + getBorderWidth();

        if (mouse_x < x_top) {
            return false;
        }
        if (mouse_x > x_top + pinBreite) {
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
     * The mouse and key hooks below are empty, so the block reacts to no direct input beyond what
     * Control itself does.
     */
    @Override
    public void pressedMouseDetailObject(MouseEvent evt) {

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

}
