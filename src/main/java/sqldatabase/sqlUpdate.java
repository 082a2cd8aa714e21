/*
 * Implements a circuit control that collects pin values and hands them to an SQL update model,
 * driven by a REQ input. The constructor builds the model, a log window and an sqlUpdateThread.
 * initControl then installs the default pins (inputs !OE, REQ, CLR; outputs BSY, ERR) and calls
 * configureIO, which rebuilds the Value lists from the model's mapping lists. setValue stores
 * incoming pin levels after range and unit checks. getValue runs calcControl, which latches the
 * inputs into the mappings on a rising REQ and publishes the model state to the outputs. The
 * mapping lists are replaced from XML or from the config dialog, and each replacement ends in
 * configureIO.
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
 * This class defines the IO behavior of this control.
 */
public class sqlUpdate extends Control{

    /**
     * Per-pin Values for the inputs, filled by configureIO in mapping order. calcControl reads
     * them by a mapping's pinId, so a pinId must equal its position in this list.
     */
    List<Value> inputValue = new ArrayList<>();
    List<Value> inputVars = new ArrayList<>();
    /**
     * Per-pin Values for the outputs, built like the inputs. calcControl writes them by pinId,
     * with BSY at 0 and ERR at 1.
     */
    List<Value> outputValue = new ArrayList<>();
    
    /**
     * Holds the connection settings, the input and output mapping lists and the request, busy and
     * error state; the same object is handed to the thread.
     */
    private sqlUpdateModell modell;
    
    // Pinbreiten
    private final int pinBreite = 10;
    
    /**
     * One bit-coded error state per input (1 min, 2 max, 4 unit). It is null until the first
     * setValue and is reallocated whenever the input count changes, which clears all codes.
     */
    private int[] error;
    
    /**
     * Latch for the REQ edge: set after a rising edge has been served, cleared only when REQ reads
     * exactly 0.
     */
    private boolean prevREQ = false;
    
    /**
     * Built in the constructor from the shared config, model and logger.
     */
    private sqlUpdateThread thread = null;
    
    /**
     * Log window passed to the thread and the config dialog; hidden at start and toggled by the
     * popup menu item.
     */
    private sqlLog logger;
    
    /**
     * Returns the fixed category 0.
     */
    @Override
    public int getCategory() {
        return 0;
    }
    
    /**
     * Type key written to the XML "type" attribute by getAllParameterAsXml.
     */
    @Override
    public String getType() {
        return "sqldatabase.update";
    }

    @Override
    public boolean isCopyAble() {
        return true;
    }
    
    /**
     * Does nothing; input levels change only through setValue.
     */
    @Override
    public void resetValue(int input_number) {
    }

    /**
     * Popup entry whose text doubles as its state: the listener compares the action command with
     * the show and hide strings to decide which way to toggle.
     */
    JMenuItem menu_item_view = null;
    ActionListener menuListener;
    
    /**
     * Creates the control.
     *
     * @param ocConfig
     *            Allgemeine Konfiguration
     */
    public sqlUpdate(OCConfig ocConfig) {

        super(ocConfig);
        
        // The model and logger must exist before the thread, which receives both, and before
        // initControl, which writes into the model and hides the logger.
        modell = new sqlUpdateModell();
        logger = new sqlLog(true,ocConfig,this);
        thread = new sqlUpdateThread(ocConfig,modell,logger);
        
        initControl();
    }
    
    private void initControl(){
        
        setName(langBundle.getString("FBS_SQL_Update_Titel"));
        // Empty connection settings with port 3306 until XML or the dialog supplies values.
        modell.setHostname("");
        modell.setPort("3306");
        modell.setDbname("");
        modell.setUser("");
        modell.setPassword("");
        modell.setTable("");
        // Fixed control pins. calcControl reads !OE, REQ and CLR at input positions 0 to 2 and
        // writes BSY and ERR at output positions 0 and 1, so these must stay first; the false
        // value builds them as digital pins.
        modell.getMappingIn().add(new sqlMappingData(0,"!OE","","",0D,5D,"V",false));
        modell.getMappingIn().add(new sqlMappingData(1,"REQ","","",0D,5D,"V",false));
        modell.getMappingIn().add(new sqlMappingData(2,"CLR","","",0D,5D,"V",false));
        
        modell.getMappingOut().add(new sqlMappingData(0,"BSY","","",0D,5D,"V",false));
        modell.getMappingOut().add(new sqlMappingData(1,"ERR","","",0D,5D,"V",false));
        
        // Must run after the mappings are added, because the pin counts and names come from the
        // mapping lists.
        configureIO();
        
        // Log Fenster
        logger.setVisible(false);
        
        // Inserted at popup position 2 under the show label.
        getPopupMenu().add(menu_item_view=new JMenuItem(langBundle.getString("FBS_Allgemein_Logger_Einblenden")),2);
        menu_item_view.setFont(ocConfig.getFontMenu());
        // Two separate ifs are used. After the first renames the item, the second still compares
        // against the unchanged event command, so one click toggles exactly once.
        menuListener = event -> {
            if ((event.getActionCommand().compareTo(langBundle.getString("FBS_Allgemein_Logger_Einblenden"))==0)) {
                menu_item_view.setText(langBundle.getString("FBS_Allgemein_Logger_Ausblenden"));
                logger.setVisible(true);
            }
            if ((event.getActionCommand().compareTo(langBundle.getString("FBS_Allgemein_Logger_Ausblenden"))==0)) {
                menu_item_view.setText(langBundle.getString("FBS_Allgemein_Logger_Einblenden"));
                logger.setVisible(false);
            }
        };
        menu_item_view.addActionListener(menuListener);
    }
    
    /**
     * Returns true; paired with closePlotter, which hides the log window.
     */
    @Override
    public boolean isAdditionalFrame(){
        return true;
    }
    
    @Override
    public void closePlotter(){
        // Only hides the log window; the logger keeps its content.
        logger.setVisible(false);
        }

    /**
     * Erzeugt die Input und Outputanschluesse der Komponenten.
     */
    private void configureIO(){

        // Clears both Value lists so that repeated calls rebuild them from scratch; the old Value
        // objects and their levels are dropped.
        inputValue.clear();
        outputValue.clear();

        // Pin counts come from the mapping sizes. For example, the three control pins plus two
        // data columns give five inputs.
        setNumberOfInputs(modell.getMappingIn().size());
        setNumberOfOutputs(modell.getMappingOut().size());

        Value value = new Value();
        
        for (int index=0;index<modell.getMappingIn().size();index++){
            // Digital mappings get a fixed 0 to 5 V range starting at 0, regardless of the
            // mapping's own min, max and unit.
            if (Boolean.class.isInstance(modell.getMappingIn().get(index).getValue())){
                
                sqlMappingData mdata = modell.getMappingIn().get(index);
                
                setNameOfInputs(index, mdata.getPinName());
                value = new Value();
                value.setDev(getName());
                value.setUnit("V");
                value.setName(getName());
                value.setMin(0);
                value.setMax(5);
                value.setValue(0);
                value.setDigital();

                inputValue.add(value);
            }
            // Analog mappings take unit, range and start value from the mapping. A mapping whose
            // value is neither Boolean nor Double adds no Value, so the list then runs shorter
            // than the pin count.
            if (Double.class.isInstance(modell.getMappingIn().get(index).getValue())){
                
                sqlMappingData mdata = modell.getMappingIn().get(index);
                
                setNameOfInputs(index, mdata.getPinName());
                value = new Value();
                value.setDev(getName());
                value.setUnit(mdata.getPinUnit());
                value.setName(getName());
                value.setMin(mdata.getPinMin());
                value.setMax(mdata.getPinMax());
                value.setValue((Double)mdata.getValue());
                inputValue.add(value);
            }   
        }
        // Outputs follow the same digital and analog rules as the inputs.
        for (int index=0;index<modell.getMappingOut().size();index++){
            if (Boolean.class.isInstance(modell.getMappingOut().get(index).getValue())){
                sqlMappingData mdata = modell.getMappingOut().get(index);
                setNameOfOutputs(index, mdata.getPinName());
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
            if (Double.class.isInstance(modell.getMappingOut().get(index).getValue())){
                sqlMappingData mdata = modell.getMappingOut().get(index);
                setNameOfOutputs(index, mdata.getPinName());
                value = new Value();
                value.setDev(getName());
                value.setUnit(mdata.getPinUnit());
                value.setName(getName());
                value.setMin(mdata.getPinMin());
                value.setMax(mdata.getPinMax());
                value.setValue((Double)mdata.getValue());
                outputValue.add(value);
            }   
        }
        
        // Hoehe berechnen
        setHeight(calc_height(getNumberOfInput(), getNumberOfOutput()));
    }
    
    /**
     * Selects one side only. If both indices are non-negative it returns null; otherwise a valid
     * out wins, then a valid in. Callers pass -1 for the unused side; for example (-1, 1) yields
     * the ERR output.
     */
    @Override
    public Value getObserverValueDetail(int in,int out){
        if (in >= 0 && out >= 0)
            return null;
        else
            if (out >= 0 && out < outputValue.size()){
                return outputValue.get(out);
            }
            else
                if (in >= 0 && in < inputValue.size())
                    return inputValue.get(in);
                else
                    return null;
    }
    
    @Override
    public void setAllParameterAsXml(Element eElement){
        
        // Restores name, position and connection settings. pos_x and pos_y must hold integer text,
        // or Integer.valueOf throws NumberFormatException.
        setId(eElement.getAttribute("id"));
        setName(xml_tool.XMLElementToString(eElement,"name"));
        
        setPosition(Integer.valueOf(eElement.getElementsByTagName("pos_x").item(0).getChildNodes().item(0).getNodeValue()), 
                Integer.valueOf(eElement.getElementsByTagName("pos_y").item(0).getChildNodes().item(0).getNodeValue()));
        
        modell.setHostname(xml_tool.XMLElementToString(eElement,"dbHostname"));
        modell.setPort(xml_tool.XMLElementToString(eElement,"dbPort"));
        modell.setUser(xml_tool.XMLElementToString(eElement,"dbUser"));
        modell.setPassword(xml_tool.XMLElementToString(eElement,"dbPassword"));
        modell.setDbname(xml_tool.XMLElementToString(eElement,"dbName"));
        modell.setTable(xml_tool.XMLElementToString(eElement,"dbTable"));
        
        // Eingaenge
        Element eInputs = (Element) eElement.getElementsByTagName("inputs").item(0);
        NodeList nInputList = eInputs.getChildNodes();
        
        // The default pins from initControl are discarded, so the saved inputs must include !OE,
        // REQ and CLR at pin ids 0 to 2 for calcControl to work.
        modell.getMappingIn().clear();
        
        // Each child of inputs is read as one pin. pinId, pinMax, pinMin and pinDefaultValue are
        // required text, while pinColumn, sqlImportance, pinName and pinUnit stay empty when their
        // element has no text.
        for (int index=0;index<nInputList.getLength();index++){
            
            Element eInputElement = (Element) nInputList.item(index);
            
            String pinColumn = "";
            String pinName = "";
            String pinUnit = "";
            String sqlImportance = "";
            
            int pinId = Integer.valueOf(eInputElement.getElementsByTagName("pinId").item(0).getChildNodes().item(0).getNodeValue());
            if (eInputElement.getElementsByTagName("pinColumn").item(0).getChildNodes().getLength()!=0)
                pinColumn = eInputElement.getElementsByTagName("pinColumn").item(0).getChildNodes().item(0).getNodeValue();
            if (eInputElement.getElementsByTagName("sqlImportance").item(0).getChildNodes().getLength()!=0)
                sqlImportance = eInputElement.getElementsByTagName("sqlImportance").item(0).getChildNodes().item(0).getNodeValue();
            // pinMax and pinMin go through Double.parseDouble, so they must use a dot decimal such
            // as "5.0", which is what String.valueOf wrote.
            double pinMax = Double.parseDouble(eInputElement.getElementsByTagName("pinMax").item(0).getChildNodes().item(0).getNodeValue());
            double pinMin = Double.parseDouble(eInputElement.getElementsByTagName("pinMin").item(0).getChildNodes().item(0).getNodeValue());
            if (eInputElement.getElementsByTagName("pinName").item(0).getChildNodes().getLength()!=0)
                pinName = eInputElement.getElementsByTagName("pinName").item(0).getChildNodes().item(0).getNodeValue();
            if (eInputElement.getElementsByTagName("pinUnit").item(0).getChildNodes().getLength()!=0)
                pinUnit = eInputElement.getElementsByTagName("pinUnit").item(0).getChildNodes().item(0).getNodeValue();
            String pinDefaultValue = eInputElement.getElementsByTagName("pinDefaultValue").item(0).getChildNodes().item(0).getNodeValue();
            // The saved default selects the pin kind. "false" or "true" rebuild a digital pin with
            // that default; any other text, such as "0.0", rebuilds an analog pin whose value is
            // reset to 0D.
            if (pinDefaultValue.compareTo("false")==0){
                sqlMappingData sqlMD = new sqlMappingData(pinId,pinName,sqlImportance, pinColumn, pinMin, pinMax, pinUnit, false);
                modell.getMappingIn().add(sqlMD);
            }
            else{
                if (pinDefaultValue.compareTo("true")==0){
                sqlMappingData sqlMD = new sqlMappingData(pinId,pinName,sqlImportance, pinColumn, pinMin, pinMax, pinUnit, true);
                modell.getMappingIn().add(sqlMD);
                }
                else{
                    sqlMappingData sqlMD = new sqlMappingData(pinId,pinName,sqlImportance, pinColumn, pinMin, pinMax, pinUnit, 0D);
                    modell.getMappingIn().add(sqlMD);
                }
            }
        }
        
        // Ausgaenge
        Element eOutputs = (Element) eElement.getElementsByTagName("outputs").item(0);
        NodeList nOutputList = eOutputs.getChildNodes();
        
        // Outputs are read by the same rules but carry no sqlImportance, which is stored as an
        // empty string.
        modell.getMappingOut().clear();
        
        for (int index=0;index<nOutputList.getLength();index++){
            
            Element eOutputElement = (Element) nOutputList.item(index);
            
            String pinColumn = "";
            String pinName = "";
            String pinUnit = "";
            
            int pinId = Integer.valueOf(eOutputElement.getElementsByTagName("pinId").item(0).getChildNodes().item(0).getNodeValue());
            if (eOutputElement.getElementsByTagName("pinColumn").item(0).getChildNodes().getLength()!=0)
                pinColumn = eOutputElement.getElementsByTagName("pinColumn").item(0).getChildNodes().item(0).getNodeValue();
            double pinMax = Double.parseDouble(eOutputElement.getElementsByTagName("pinMax").item(0).getChildNodes().item(0).getNodeValue());
            double pinMin = Double.parseDouble(eOutputElement.getElementsByTagName("pinMin").item(0).getChildNodes().item(0).getNodeValue());
            if (eOutputElement.getElementsByTagName("pinName").item(0).getChildNodes().getLength()!=0)
                pinName = eOutputElement.getElementsByTagName("pinName").item(0).getChildNodes().item(0).getNodeValue();
            if (eOutputElement.getElementsByTagName("pinUnit").item(0).getChildNodes().getLength()!=0)
                pinUnit = eOutputElement.getElementsByTagName("pinUnit").item(0).getChildNodes().item(0).getNodeValue();
            String pinDefaultValue = eOutputElement.getElementsByTagName("pinDefaultValue").item(0).getChildNodes().item(0).getNodeValue();
            if (pinDefaultValue.compareTo("false")==0){
                sqlMappingData sqlMD = new sqlMappingData(pinId,pinName,"", pinColumn, pinMin, pinMax, pinUnit, false);
                modell.getMappingOut().add(sqlMD);
            }
            else{
                if (pinDefaultValue.compareTo("true")==0){
                sqlMappingData sqlMD = new sqlMappingData(pinId,pinName,"", pinColumn, pinMin, pinMax, pinUnit, true);
                modell.getMappingOut().add(sqlMD);
                }
                else{
                    sqlMappingData sqlMD = new sqlMappingData(pinId,pinName,"", pinColumn, pinMin, pinMax, pinUnit, 0D);
                    modell.getMappingOut().add(sqlMD);
                }
            }
        }
        
        // Rebuilds the Value lists and pin names from the loaded mappings.
        configureIO();
    }
    
    
    @Override
    public void getAllParameterAsXml(Document xml_doc, Element xml_data){
        
        // Writes one control element whose child names match those read back by
        // setAllParameterAsXml. Because reading uses getElementsByTagName, child order does not
        // matter on the way back.
        Element control = xml_doc.createElement("control");
        xml_data.appendChild(control);

        // Attributes
        Attr attr_type = xml_doc.createAttribute("type");
        attr_type.setValue(getType());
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
        
        // Connection settings are written as plain text nodes via String.valueOf, so a null
        // setting would be saved as the text "null".
        Element dbHostname = xml_doc.createElement("dbHostname");
        dbHostname.appendChild(xml_doc.createTextNode(String.valueOf(modell.getHostname())));
        control.appendChild(dbHostname);
        
        Element dbPort = xml_doc.createElement("dbPort");
        dbPort.appendChild(xml_doc.createTextNode(String.valueOf(modell.getPort())));
        control.appendChild(dbPort);
        
        Element dbUser = xml_doc.createElement("dbUser");
        dbUser.appendChild(xml_doc.createTextNode(String.valueOf(modell.getUser())));
        control.appendChild(dbUser);
        
        Element dbPassword = xml_doc.createElement("dbPassword");
        dbPassword.appendChild(xml_doc.createTextNode(String.valueOf(modell.getPassword())));
        control.appendChild(dbPassword);
        
        Element dbName = xml_doc.createElement("dbName");
        dbName.appendChild(xml_doc.createTextNode(String.valueOf(modell.getDbname())));
        control.appendChild(dbName);
        
        Element dbTable = xml_doc.createElement("dbTable");
        dbTable.appendChild(xml_doc.createTextNode(String.valueOf(modell.getTable())));
        control.appendChild(dbTable);
        
        // One input element per mapping in list order, including the fixed control pins.
        // pinDefaultValue is String.valueOf of the default, so a digital default round-trips as
        // "true" or "false".
        Element inputs = xml_doc.createElement("inputs");
        control.appendChild(inputs);
        
        for (sqlMappingData mappingIn : modell.getMappingIn()){
            Element input = xml_doc.createElement("input");
            inputs.appendChild(input);
            
            Element pinColumn = xml_doc.createElement("pinColumn");
            pinColumn.appendChild(xml_doc.createTextNode(mappingIn.getColName()));
            input.appendChild(pinColumn);
            
            Element sqlImportance = xml_doc.createElement("sqlImportance");
            sqlImportance.appendChild(xml_doc.createTextNode(mappingIn.getSQLImportance()));
            input.appendChild(sqlImportance);
            
            Element pinId = xml_doc.createElement("pinId");
            pinId.appendChild(xml_doc.createTextNode(String.valueOf(mappingIn.getPinId())));
            input.appendChild(pinId);
            
            Element pinMax = xml_doc.createElement("pinMax");
            pinMax.appendChild(xml_doc.createTextNode(String.valueOf(mappingIn.getPinMax())));
            input.appendChild(pinMax);
            
            Element pinMin = xml_doc.createElement("pinMin");
            pinMin.appendChild(xml_doc.createTextNode(String.valueOf(mappingIn.getPinMin())));
            input.appendChild(pinMin);
            
            Element pinName = xml_doc.createElement("pinName");
            pinName.appendChild(xml_doc.createTextNode(String.valueOf(mappingIn.getPinName())));
            input.appendChild(pinName);
            
            Element pinUnit = xml_doc.createElement("pinUnit");
            pinUnit.appendChild(xml_doc.createTextNode(String.valueOf(mappingIn.getPinUnit())));
            input.appendChild(pinUnit);
            
            Element pinDefaultValue = xml_doc.createElement("pinDefaultValue");
            pinDefaultValue.appendChild(xml_doc.createTextNode(String.valueOf(mappingIn.getDefaultValue())));
            input.appendChild(pinDefaultValue);
        }
        
        Element outputs = xml_doc.createElement("outputs");
        control.appendChild(outputs);
        
        // Outputs omit sqlImportance, matching the reader, which sets it empty.
        for (sqlMappingData mappingOut : modell.getMappingOut()){
            Element output = xml_doc.createElement("output");
            outputs.appendChild(output);
            
            Element pinColumn = xml_doc.createElement("pinColumn");
            pinColumn.appendChild(xml_doc.createTextNode(mappingOut.getColName()));
            output.appendChild(pinColumn);
            
            Element pinId = xml_doc.createElement("pinId");
            pinId.appendChild(xml_doc.createTextNode(String.valueOf(mappingOut.getPinId())));
            output.appendChild(pinId);
            
            Element pinMax = xml_doc.createElement("pinMax");
            pinMax.appendChild(xml_doc.createTextNode(String.valueOf(mappingOut.getPinMax())));
            output.appendChild(pinMax);
            
            Element pinMin = xml_doc.createElement("pinMin");
            pinMin.appendChild(xml_doc.createTextNode(String.valueOf(mappingOut.getPinMin())));
            output.appendChild(pinMin);
            
            Element pinName = xml_doc.createElement("pinName");
            pinName.appendChild(xml_doc.createTextNode(String.valueOf(mappingOut.getPinName())));
            output.appendChild(pinName);
            
            Element pinUnit = xml_doc.createElement("pinUnit");
            pinUnit.appendChild(xml_doc.createTextNode(String.valueOf(mappingOut.getPinUnit())));
            output.appendChild(pinUnit);
            
            Element pinDefaultValue = xml_doc.createElement("pinDefaultValue");
            pinDefaultValue.appendChild(xml_doc.createTextNode(String.valueOf(mappingOut.getDefaultValue())));
            output.appendChild(pinDefaultValue);
        }
    }
    
    
    /**
     * Runs calcControl before every read so the returned output reflects the current inputs and
     * model state; out-of-range numbers return null.
     */
    @Override
    public Value getValue(int output_number){

        calcControl();
        
        if (output_number >= 0 && output_number < outputValue.size())
            return outputValue.get(output_number);
        else
            return null;
    }

    @Override
    public void setValue(int input_number,Value value){

        // Reallocates the error codes when the input count has changed, for example after
        // configureIO; the new array resets all stored codes to 0.
        if (this.error == null || this.error.length != this.inputValue.size())
            this.error = new int[this.inputValue.size()];

        // Starts from the stored code, so each bit is updated against this pin's current Value.
        int internError = this.error[input_number];

        // Each check sets or clears its own bit. For example, an incoming range of -1 to 10
        // against a pin of 0 to 5 gives 1|2 = 3, while a matching unit keeps bit 4 clear.
        if (input_number >= 0 && input_number < inputValue.size()){
            // Errorcode
            // 1  -> new Min < Min
            // 2  -> new Max > Max
            // 4  -> new Unit != Unit
            
            if (value.getMin() < inputValue.get(input_number).getMin())
                internError |= 1;
            else
                internError &= ~1;
            
            if (value.getMax() > inputValue.get(input_number).getMax())
                internError |= 2;
            else
                internError &= ~2;

            // Units are compared by their hash values only.
            if (value.getUnitHash() != inputValue.get(input_number).getUnitHash())
                internError |= 4;
            else
                internError &= ~4;
            
            // The level is taken only when all checks pass; otherwise the pin keeps its last
            // accepted level.
            if (internError == 0){
                inputValue.get(input_number).setValue(value.getValue());
            }
        }

        // A dialog appears only when the code changes to a different non-zero value, so repeated
        // writes with the same fault do not show it again. A code of 3 lists both the min and max
        // messages.
        if (this.error[input_number] != internError && internError != 0){
            this.error[input_number] = internError;
            String Fehlermeldung = langBundle.getString("FBS_Allgemein_Fehler_In_Bauteil") + " " + getName() + "\n";
            if((internError & 1) != 0)
                Fehlermeldung = Fehlermeldung + " - " + langBundle.getString("FBS_Error_Eingehendes_In_Min_Kleiner_Min") + "\n";
            if((internError & 2) != 0)
                Fehlermeldung = Fehlermeldung + " - " + langBundle.getString("FBS_Error_Eingehendes_In_Max_Gr\u00f6\u00dfer_Max") + "\n";
            if((internError & 4) != 0)
                Fehlermeldung = Fehlermeldung + " - " + langBundle.getString("FBS_Error_Eingehendes_In_Unbekannte_Einheit") + "\n";
            Object[] options = {langBundle.getString("Option_Ok")};

            JOptionPane.showOptionDialog(null, Fehlermeldung, langBundle.getString("FBS_Allgemein_Fehlermeldung"),
                JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE, null,
                options, options[0]);
        }

        // A clean write clears the stored code, so a later fault shows the dialog again.
        if (internError == 0)
            error[input_number] = 0;
        }

    /**
     * Rechenfunktion.
     */
    @Override
    public void calcControl(){
        
        /** Auswertung der Eingänge
         * Eingangsport 1  => Kanal Aktivieren/Deaktivieren
         * Eingangsport 2  => SQL Anfrage
         * Eingangsport 3  => Fehler zurücksetzen
         */
        
        if (inputValue.size() >= 3){
            
            //Controleingang auswerten
            if (inputValue.get(1).getValue() == 5 && !prevREQ){
                
                // Runs on a rising REQ edge only, when REQ is exactly 5 V and prevREQ is false.
                // Each input mapping takes its pin's current level, analog as the number and
                // digital as level == 5, reading inputValue by pinId; this includes the control
                // pins at ids 0 to 2.
                for (sqlMappingData mappingIn : modell.getMappingIn()){
                    if (Double.class.isInstance(mappingIn.getValue())){
                        mappingIn.setValue(inputValue.get(mappingIn.getPinId()).getValue());
                    }
                    if (Boolean.class.isInstance(mappingIn.getValue())){
                        mappingIn.setValue(inputValue.get(mappingIn.getPinId()).getValue() == 5);
                    }
                }
                // Raises the model's request flag and latches prevREQ, so REQ held at 5 V does not
                // repeat the copy on later calls.
                modell.setRequest(true);
                prevREQ = true;
            } 
            
            // Only exactly 0 V re-arms the edge; an intermediate level such as 2.5 neither
            // triggers nor re-arms.
            if (inputValue.get(1).getValue() == 0){
                modell.setRequest(false);
                prevREQ = false;
            }
            
            // CLR at 5 V calls resetOutputs on the model on every call while it is held.
            if (inputValue.get(2).getValue() == 5)
                modell.resetOutputs();
            
            //Pruefen ob !OE auf "ein" steht (Ruhelage 0 V)
            if (inputValue.get(0).getValue() == 0){
                //Sql Operation kann ausgeführt werden
                     
                if (modell.isError())
                    outputValue.get(1).setValue(5.0);
                else
                    outputValue.get(1).setValue(0.0);
                    
                // While !OE is 0 V the outputs mirror the model: ERR at output 1 and BSY at output
                // 0 become 5 V or 0 V from isError and isBusy.
                if (modell.isBusy())
                    outputValue.get(0).setValue(5.0);
                else
                    outputValue.get(0).setValue(0.0);
                     
                // Data outputs start at mapping index 2, after BSY and ERR, and are written by
                // pinId. Analog values pass through; digital true and false map to 5 V and 0 V.
                for (int index=2;index<modell.getMappingOut().size();index++){
                    sqlMappingData mappingOut = modell.getMappingOut().get(index);
                    if (Double.class.isInstance(mappingOut.getValue()))
                        outputValue.get(mappingOut.getPinId()).setValue((Double)mappingOut.getValue());
                    if (Boolean.class.isInstance(mappingOut.getValue())){
                        if ((Boolean)mappingOut.getValue())
                            outputValue.get(mappingOut.getPinId()).setValue(5.0);
                        else
                            outputValue.get(mappingOut.getPinId()).setValue(0.0);
                    }
                }
            }
            else{
                    
                // With !OE at any level other than 0 V, every output, BSY and ERR included, falls
                // back: analog pins take their default value and digital pins go to 0 V.
                for (int index=0;index<modell.getMappingOut().size();index++){
                    sqlMappingData mappingOut = modell.getMappingOut().get(index);
                    if (Double.class.isInstance(mappingOut.getValue()))
                        outputValue.get(mappingOut.getPinId()).setValue((Double)mappingOut.getDefaultValue());
                    if (Boolean.class.isInstance(mappingOut.getValue()))
                        outputValue.get(mappingOut.getPinId()).setValue(0D);
                }
            } 
        }
        
    }

    /**
     * Konfigurations Dialog.
     */
    @Override
    public void configurateElement(ActionEvent event){
        
        // Fills the dialog with the current settings and mappings.
        sqlUpdateConfig configDialog = new sqlUpdateConfig(null, true,ocConfig,logger);
        
        configDialog.setDevice(this.getName());
        configDialog.setDbHost(modell.getHostname());
        configDialog.setDbPort(modell.getPort());
        configDialog.setDbUser(modell.getUser());
        configDialog.setDbPassword(modell.getPassword());
        configDialog.setDbDatabase(modell.getDbname());
        configDialog.setDbTable(modell.getTable());
        configDialog.fillInputTable(modell.getMappingIn());
        configDialog.fillOutputTable(modell.getMappingOut());
        // The hash is taken before the dialog is shown, so that a changed configuration can be
        // detected afterwards.
        int hash_code = configDialog.hash(); 
        
        configDialog.pack();
        configDialog.setVisible(true);
        // Nothing is applied unless the dialog was closed with OK.
        if(configDialog.get_dialog_closed_by_okay()){
            
            this.setName(configDialog.getDevice());
            modell.setHostname(configDialog.getDBHost());
            modell.setPort(configDialog.getDbPort());
            modell.setUser(configDialog.getDbUser());
            modell.setPassword(configDialog.getDbPassword());
            modell.setDbname(configDialog.getDbDatabase());
            modell.setTable(configDialog.getDbTable());
            
            // Input rows are rebuilt from the table columns id, name, SQL text, mode, min, max,
            // unit and column, in that order.
            modell.getMappingIn().clear();
            for (int index=0;index<configDialog.getInputTableModel().getRowCount();index++){
                int dataId = (Integer)configDialog.getInputTableModel().getValueAt(index, 0);
                String dataPinName = (String)configDialog.getInputTableModel().getValueAt(index, 1);
                String dataSQL = (String)configDialog.getInputTableModel().getValueAt(index, 2);
                String dataPinMode = (String)configDialog.getInputTableModel().getValueAt(index, 3);
                double dataPinMin = 0D;
                // Min and max fall back to 0 and 5 when the cell text does not parse, for example
                // an empty cell.
                try {
                    dataPinMin = formatter.parse((String)configDialog.getInputTableModel().getValueAt(index, 4)).doubleValue();
                } catch (ParseException ex) {
                    // Standardwert beibehalten
                }
                double dataPinMax = 5D;
                try {
                    dataPinMax = formatter.parse((String)configDialog.getInputTableModel().getValueAt(index, 5)).doubleValue();
                } catch (ParseException ex) {
                    // Standardwert beibehalten
                }
                String dataUnit = (String)configDialog.getInputTableModel().getValueAt(index, 6);
                String dataCol = (String)configDialog.getInputTableModel().getValueAt(index, 7);
                // Mode text selects the pin kind: digital rows are built with false and analog
                // rows with 0D, and rows with any other mode are dropped.
                if (dataPinMode.compareTo("digital")==0){
                    sqlMappingData sqlMD = new sqlMappingData(dataId, dataPinName, dataSQL, dataCol, dataPinMin, dataPinMax, dataUnit, false);
                    modell.getMappingIn().add(sqlMD);
                }
                if (dataPinMode.compareTo("analog")==0){
                    sqlMappingData sqlMD = new sqlMappingData(dataId, dataPinName,dataSQL, dataCol, dataPinMin, dataPinMax, dataUnit, 0D);
                    modell.getMappingIn().add(sqlMD);
                }
            }
            
            modell.getMappingOut().clear();
            // Output rows use the columns id, name, mode, min, max, unit and column; they have no
            // SQL text, so it is stored empty.
            for (int index=0;index<configDialog.getOutputTableModel().getRowCount();index++){
                int dataId = (Integer)configDialog.getOutputTableModel().getValueAt(index, 0);
                String dataPinName = (String)configDialog.getOutputTableModel().getValueAt(index, 1);
                String dataPinMode = (String)configDialog.getOutputTableModel().getValueAt(index, 2);
                double dataPinMin = 0D;
                try {
                    dataPinMin = formatter.parse((String)configDialog.getOutputTableModel().getValueAt(index, 3)).doubleValue();
                } catch (ParseException ex) {
                    // Standardwert beibehalten
                }
                double dataPinMax = 5D;
                try {
                    dataPinMax = formatter.parse((String)configDialog.getOutputTableModel().getValueAt(index, 4)).doubleValue();
                } catch (ParseException ex) {
                    // Standardwert beibehalten
                }
                String dataUnit = (String)configDialog.getOutputTableModel().getValueAt(index, 5);
                String dataCol = (String)configDialog.getOutputTableModel().getValueAt(index, 6);
                if (dataPinMode.compareTo("digital")==0){
                    sqlMappingData sqlMD = new sqlMappingData(dataId, dataPinName,"", dataCol, dataPinMin, dataPinMax, dataUnit, false);
                    modell.getMappingOut().add(sqlMD);
                }
                if (dataPinMode.compareTo("analog")==0){
                    sqlMappingData sqlMD = new sqlMappingData(dataId, dataPinName,"", dataCol, dataPinMin, dataPinMax, dataUnit, 0D);
                    modell.getMappingOut().add(sqlMD);
                }
            }
            
            // Rebuilds pins and names, then refreshes the parent, which must be a Panel for the
            // cast. setConfChange is flagged only when the dialog's hash differs from the one
            // taken before it was shown.
            configureIO();
            ((Panel) getParent()).setLoadMode();
            getParent().updateUI();
            if (hash_code != configDialog.hash())
                setConfChange();
        }
    }
    
    /**
     * Zeichnet das Bauteil in der Schaltung.
     * 
     * @param g               GDI
     */
    @Override
    public void drawDetailObject(Graphics2D g){

        // Sets the JVM-wide default locale to Germany on each call, which affects locale-dependent
        // formatting elsewhere in the process.
        Locale.setDefault(Locale.GERMANY);
        
        // Inner box of the control: inside the border and below the title bar.
        int x_top = getPosX() + getBorderWidth();
        int y_top = getPosY() + getFontTitleHeight() + getBorderWidth();
        int x_bottom = getPosX() + getWidth() - getBorderWidth();
        int y_bottom = getPosY() + getHeight() - getBorderWidth();
        int breite = x_bottom - x_top;
        int hoehe = y_bottom - y_top;

        // Sets antialiasing, a 1-pixel butt-capped stroke and a bold font on the shared
        // Graphics2D; the 8-point font is replaced by the 9-point one before anything is drawn.
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        Font font = new Font(null, Font.BOLD, 8);
        g.setFont(font);

        BasicStroke stroke_line = new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER);
        g.setStroke(stroke_line);

        Font font_symbol = new Font(null, Font.BOLD, 9);
        g.setFont(font_symbol);

        g.getFontMetrics();
    }
    
    /**
     * Testet, ob die Maus noch ueber einem Eingang ist.
     * 
     * @param input           Ueberpruefter Eingang
     * @param mouse_x         X Position der Maus
     * @param mouse_y         Y Position der Maus
     * @return                True, Maus ueber Anschluss
     */
    private boolean is_mouse_over_input(int input, int mouse_x, int mouse_y){

        // Hit box for an input pin: pinBreite (10) pixels wide from the inner left edge and 4
        // pixels above and below the pin's connect Y, with all bounds inclusive. For example, a
        // pin at y 100 accepts y 96 to 104.
        int x_top = getPosX() + getBorderWidth();
        
        if(mouse_x < x_top)
            return(false);

        if(mouse_x > x_top + pinBreite)
            return(false);

        if(mouse_y < getConnectPinY(input, -1) - 4)
            return(false);

        if(mouse_y > getConnectPinY(input, -1) + 4)
            return(false);

        return(true);
    }
    
    /**
     * Mouse and key hooks are empty; the control reacts only through its popup menu and
     * configuration dialog.
     */
    @Override
    public void pressedMouseDetailObject(MouseEvent evt){
    }
    
    @Override
    public void releasedMouseDetailObject(MouseEvent evt){
    }

    @Override
    public void clickMouseDetailObject(MouseEvent evt){
    }
    
    @Override
    public void draggMouseDetailObject(MouseEvent evt){
    }

    @Override
    public void mouseWheelMovedDetailObject(MouseWheelEvent evt){
    }
    
    @Override
    public void exitedMouseDetailObject(MouseEvent evt){
    }

    @Override
    public void keyTypedDetailObject(KeyEvent evt){
    }

    @Override
    public void keyPressedDetailObject(KeyEvent evt){
    }

    @Override
    public void keyReleasedDetailObject(KeyEvent evt){
    }
}
