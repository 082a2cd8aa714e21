/*
 * Provides a diagram block with three digital inputs (!OE, CON, CLR) and outputs BSY, ERR and an
 * analog DAT pin. Its connection settings and pin mappings live in a MqttSubAnalogModell that is
 * also handed to a MqttSubAnalogThread and a MqttLog window. The simulator pushes input voltages
 * through setValue, which range-checks them and stores them in inputValue. getValue runs
 * calcControl, which turns a rising CON level into a connect request carrying the current input
 * levels, and copies the model's output mappings into outputValue while !OE is low. Settings move
 * through XML and a configuration dialog, and output pin 2 is rescaled from the model's out-signal
 * settings after each.
 */
package mqtt;

import java.awt.BasicStroke;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.security.NoSuchAlgorithmException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

import licence.LicenceContactEngine;

import observer.Control;
import observer.OCConfig;
import observer.Panel;
import observer.Value;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import utilities.xml_tool;

public class MqttSubAnalog extends Control {

    /**
     * One Value per input mapping, rebuilt by configureIO; the list index is the input pin number
     * that setValue and calcControl use.
     */
    List<Value> inputValue = new ArrayList<>();
    List<Value> inputVars = new ArrayList<>();
    /**
     * One Value per output mapping, rebuilt by configureIO; index 0 is BSY, 1 is ERR and 2 is DAT,
     * following the order in which initControl adds the output mappings.
     */
    List<Value> outputValue = new ArrayList<>();
    
    /**
     * Holds the broker settings, the pin mappings and the connect, busy and error state; the same
     * instance is given to the thread created in the constructor.
     */
    private final MqttSubAnalogModell modell;

    private final int pinBreite = 10;
    /**
     * Per-input bitmask of the last reported input error (1 = incoming min below pin min, 2 =
     * incoming max above pin max, 4 = unit mismatch); setValue allocates it lazily and uses it to
     * avoid repeating the same dialog.
     */
    private int error[];
    /**
     * CON level seen on the previous calcControl pass, so the connect setup runs once per rising
     * edge instead of on every pass while CON stays high.
     */
    private boolean prevCON = false;
    
    /**
     * Worker built with the same OCConfig, modell and logger as this block.
     */
    private MqttSubAnalogThread thread=null;
    /**
     * Log window for this block; it starts hidden and is shown or hidden from the popup menu item
     * below.
     */
    private final MqttLog logger;
    
    JMenuItem menu_item_view = null;
    ActionListener menuListener;

    @Override
    public int getCategory() {
        return 0;
    }
    
    @Override
    public String getType() {
        // Written as the "type" attribute of the control element by getAllParameterAsXml.
        return "mqtt.subscribe_analog";
    }

    @Override
    public boolean isCopyAble() {
        return true;
    }

    @Override
    public void resetValue(int input_number) {
    }

    /**
     * The model is created before the logger and the thread because the thread takes both;
     * initControl runs last because it fills the model and needs the logger.
     */
    public MqttSubAnalog(OCConfig ocConfig) {
        super(ocConfig);
        modell = new MqttSubAnalogModell();
        logger= new MqttLog(true,ocConfig,this);
        thread=new MqttSubAnalogThread(ocConfig,modell,logger);
        initControl();
    }

    private void initControl() {
        setName(langBundle.getString("FBS_MQTT_Sub_Analog_Titel"));
        
        modell.setProtocolTCP();
        modell.setBroker("localhost");
        modell.setPort("1883");
        modell.setUser("");
        modell.setPassword("");
        // The default client id is the MD5 of the current time in milliseconds, so blocks created
        // at different moments get different ids.
        Timestamp ts = new Timestamp(System.currentTimeMillis());
        try {
            modell.setClientId(LicenceContactEngine.getMD5(String.valueOf(ts.getTime())));
        } catch (NoSuchAlgorithmException ex) {
        }
        modell.setClientIdAuto(true);
        modell.setOutSignal("Value");
        modell.setOutUnit("%");
        modell.setOutMin(0);
        modell.setOutMax(100);
        modell.setValue("");
        modell.setTopic("MQTT/Analog/Value");
        
        // Input mappings are added in pin order 0 !OE, 1 CON, 2 CLR, and calcControl addresses
        // them by exactly these indices.
        modell.getMappingIn().add(new MqttMappingData(0, "!OE", "", "", 0.0, 5.0, "V", false));
        modell.getMappingIn().add(new MqttMappingData(1, "CON", "", "", 0.0, 5.0, "V", false));
        modell.getMappingIn().add(new MqttMappingData(2, "CLR", "", "", 0.0, 5.0, "V", false));        
        modell.getMappingOut().add(new MqttMappingData(0, "BSY", "", "", 0.0, 5.0, "V", false));
        modell.getMappingOut().add(new MqttMappingData(1, "ERR", "", "", 0.0, 5.0, "V", false));
        // The last constructor argument is false for the digital pins and 0.0 for DAT; configureIO
        // tells digital from analog by whether getValue() returns a Boolean or a Double.
        modell.getMappingOut().add(new MqttMappingData(2, "DAT", "", "", 0.0, 5.0, "V", 0.0));

        // Must come after the mappings are added, because pin counts and Values are built from the
        // mapping lists.
        configureIO();

        logger.setVisible(false); 
        // The item is inserted at index 2 of the block's popup menu and starts with the "show
        // logger" text.
        getPopupMenu().add(menu_item_view = new JMenuItem(langBundle.getString("FBS_Allgemein_Logger_Einblenden")), 2);
        menu_item_view.setFont(ocConfig.getFontMenu());
        //Listener für das popupMenu
        menuListener = (ActionEvent event) -> {
            if (event.getActionCommand().compareTo(langBundle.getString("FBS_Allgemein_Logger_Einblenden"))==0) {
                menu_item_view.setText(langBundle.getString("FBS_Allgemein_Logger_Ausblenden"));
                logger.setVisible(true);
            }
            if (event.getActionCommand().compareTo(langBundle.getString("FBS_Allgemein_Logger_Ausblenden"))==0) {
                menu_item_view.setText(langBundle.getString("FBS_Allgemein_Logger_Einblenden"));
                logger.setVisible(false);
            }
        };
        menu_item_view.addActionListener(menuListener);
 }

    @Override
    public boolean isAdditionalFrame() {
        return true;
    }

    @Override
    public void closePlotter() {
        logger.setVisible(false); 
    }
    
    /**
     * Rebuilds both Value lists from scratch. Boolean mappings become digital 0 to 5 V pins
     * starting at 0, and Double mappings become analog pins using the mapping's unit, min, max and
     * current value.
     */
    private void configureIO() {
        inputValue.clear();
        outputValue.clear();
        
        // Pin counts follow the mapping list sizes, for example 3 inputs and 3 outputs with the
        // defaults from initControl.
        setNumberOfInputs(modell.getMappingIn().size());
        setNumberOfOutputs(modell.getMappingOut().size());

        for (int i = 0; i < modell.getMappingIn().size(); i++) {
            if (Boolean.class.isInstance(modell.getMappingIn().get(i).getValue())){
                MqttMappingData mapping=modell.getMappingIn().get(i);                                
                setNameOfInputs(i, mapping.getPinName());                
                Value value = new Value();
                value.setDev(getName());
                value.setUnit("V");// immer
                value.setName(getName());
                value.setMin(0);
                value.setMax(5);
                value.setValue(0);
                value.setDigital();                
                inputValue.add(value);
            }
            if (Double.class.isInstance(modell.getMappingIn().get(i).getValue())){ 
                MqttMappingData mapping=modell.getMappingIn().get(i);                                
                setNameOfInputs(i, mapping.getPinName());                
                Value value = new Value();
                value.setDev(getName());
                value.setUnit(mapping.getPinUnit());
                value.setName(getName());
                value.setMin(mapping.getPinMin());
                value.setMax(mapping.getPinMax());
                value.setValue((Double)mapping.getValue());                
                inputValue.add(value);
            }
        }

        for (int i = 0; i < modell.getMappingOut().size(); i++) {
            if (Boolean.class.isInstance(modell.getMappingOut().get(i).getValue())){
                MqttMappingData mapping=modell.getMappingOut().get(i);                                
                setNameOfOutputs(i, mapping.getPinName());                
                Value value = new Value();
                value.setDev(getName());
                value.setUnit("V");// immer
                value.setName(getName());
                value.setMin(0);
                value.setMax(5);
                value.setValue(0);
                value.setDigital();                
                outputValue.add(value);
            }
            if (Double.class.isInstance(modell.getMappingOut().get(i).getValue())){ 
                MqttMappingData mapping=modell.getMappingOut().get(i);                                
                setNameOfOutputs(i, mapping.getPinName());                
                Value value = new Value();
                value.setDev(getName());
                value.setUnit(mapping.getPinUnit());
                value.setName(getName());
                value.setMin(mapping.getPinMin());
                value.setMax(mapping.getPinMax());
                value.setValue((Double)mapping.getValue());                
                outputValue.add(value);
            }
        } 
        // DAT (output index 2) takes the model's signal name, range and unit; its start value is
        // (max - min) / 2, so the defaults 0 and 100 give 50.
        if (outputValue.size()>=(2+1)) {
            Value value = outputValue.get(2);
            value.setName(modell.getOutSignal());
            value.setMax(modell.getOutMax());
            value.setMin(modell.getOutMin());
            value.setUnit(modell.getOutUnit());
            value.setValue((modell.getOutMax()-modell.getOutMin())/2.0);
        }
        // Block height depends on the larger pin column, so it is recomputed after the pin counts
        // change.
        setHeight(calc_height(getNumberOfInput(), getNumberOfOutput()));
    }

    @Override
    public void setAllParameterAsXml(Element eElement) {
        setId(eElement.getAttribute("id"));
        setName(xml_tool.XMLElementToString(eElement, "name"));
        setPosition(
                Integer.valueOf(eElement.getElementsByTagName("pos_x").item(0).getChildNodes().item(0).getNodeValue()),
                Integer.valueOf(eElement.getElementsByTagName("pos_y").item(0).getChildNodes().item(0).getNodeValue()));
        
        modell.setBroker(xml_tool.XMLElementToString(eElement, "broker"));
        modell.setProtocol(xml_tool.XMLElementToString(eElement, "protocol"));
        modell.setClientId(xml_tool.XMLElementToString(eElement, "clientId"));
        // Only the exact text "true" enables automatic client ids; any other text, including
        // "TRUE", gives false.
        modell.setClientIdAuto(xml_tool.XMLElementToString(eElement, "clientIdAuto").compareTo("true")==0);
        modell.setPort(xml_tool.XMLElementToString(eElement, "port"));
        modell.setUser(xml_tool.XMLElementToString(eElement, "user"));
        modell.setPassword(xml_tool.XMLElementToString(eElement, "password"));
        modell.setTopic(xml_tool.XMLElementToString(eElement, "topic"));
        modell.setOutMax(Double.valueOf(xml_tool.XMLElementToString(eElement, "outmax")));
        modell.setOutMin(Double.valueOf(xml_tool.XMLElementToString(eElement, "outmin")));
        modell.setOutSignal(xml_tool.XMLElementToString(eElement, "outsignal"));
        modell.setOutUnit(xml_tool.XMLElementToString(eElement, "outunit"));

        // Refreshes DAT from the settings just loaded, the same way configureIO and
        // configurateElement do.
        if (outputValue.size()>=(2+1)) {
            Value value = outputValue.get(2);
            value.setName(modell.getOutSignal());
            value.setMax(modell.getOutMax());
            value.setMin(modell.getOutMin());
            value.setUnit(modell.getOutUnit());
            value.setValue((modell.getOutMax()-modell.getOutMin())/2.0);
        }
    }

    @Override
    public void getAllParameterAsXml(Document xml_doc, Element xml_data) {
        Element control = xml_doc.createElement("control");
        xml_data.appendChild(control);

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

        Element broker = xml_doc.createElement("broker");
        broker.appendChild(xml_doc.createTextNode(String.valueOf(modell.getBroker())));
        control.appendChild(broker);
        
        Element protocol = xml_doc.createElement("protocol");
        protocol.appendChild(xml_doc.createTextNode(String.valueOf(modell.getProtocol())));
        control.appendChild(protocol);

        Element clientId = xml_doc.createElement("clientId");
        clientId.appendChild(xml_doc.createTextNode(String.valueOf(modell.getClientId())));
        control.appendChild(clientId);

        Element clientIdAuto = xml_doc.createElement("clientIdAuto");
        // Writes "true" or "false", matching the exact comparison in setAllParameterAsXml.
        clientIdAuto.appendChild(xml_doc.createTextNode(String.valueOf(modell.isClientIdAuto())));
        control.appendChild(clientIdAuto);

        Element port = xml_doc.createElement("port");
        port.appendChild(xml_doc.createTextNode(String.valueOf(modell.getPort())));
        control.appendChild(port);
        
        Element user = xml_doc.createElement("user");
        user.appendChild(xml_doc.createTextNode(String.valueOf(modell.getUser())));
        control.appendChild(user);

        Element password = xml_doc.createElement("password");
        password.appendChild(xml_doc.createTextNode(String.valueOf(modell.getPassword())));
        control.appendChild(password);

        Element topic = xml_doc.createElement("topic");
        topic.appendChild(xml_doc.createTextNode(String.valueOf(modell.getTopic())));
        control.appendChild(topic);

        Element outMax = xml_doc.createElement("outmax");
        // String.valueOf on a double gives text such as "100.0", which Double.valueOf parses back
        // to the same value.
        outMax.appendChild(xml_doc.createTextNode(String.valueOf(modell.getOutMax())));
        control.appendChild(outMax);

        Element outMin = xml_doc.createElement("outmin");
        outMin.appendChild(xml_doc.createTextNode(String.valueOf(modell.getOutMin())));
        control.appendChild(outMin);

        Element outSignal = xml_doc.createElement("outsignal");
        outSignal.appendChild(xml_doc.createTextNode(String.valueOf(modell.getOutSignal())));
        control.appendChild(outSignal);

        Element outUnit = xml_doc.createElement("outunit");
        outUnit.appendChild(xml_doc.createTextNode(String.valueOf(modell.getOutUnit())));
        control.appendChild(outUnit);
    }

    @Override
    public Value getObserverValueDetail(int in, int out) {
        if (in >= 0 && out >= 0) {
            return null;
        }                
        if (out >= 0 && out < outputValue.size()) {
            return outputValue.get(out);
        }
        if (in >= 0 && in < inputValue.size()) {
            return inputValue.get(in);
        }
        return null;
    }

    @Override
    public Value getValue(int output_number) {
        calcControl();
        if (output_number >= 0 && output_number < outputValue.size()) {
            return outputValue.get(output_number);
        } else {
            return null;
        }
    }

    @Override
    public void setValue(int input_number, Value value) {
        if (error == null || error.length != inputValue.size()) {
            error = new int[inputValue.size()];
        }
        int internError = error[input_number];

        if (input_number >= 0 && input_number < inputValue.size()) {
            if (value.getMin() < inputValue.get(input_number).getMin()) {
                internError |= 1;
            } else {
                internError &= ~1;
            }
            if (value.getMax() > inputValue.get(input_number).getMax()) {
                internError |= 2;
            } else {
                internError &= ~2;
            }
            // Units are compared by their hash; equal hashes clear bit 4.
            if (value.getUnitHash() == inputValue.get(input_number).getUnitHash()) {
                internError &= ~4;
            } else {
                internError |= 4;
            }
            // The pin keeps its previous value whenever any check fails.
            if (internError == 0) {
                inputValue.get(input_number).setValue(value.getValue());
            }
        }
        //Fehlermeldung bei Eingangsfehler
        if (error[input_number] != internError && internError != 0) {
            //Merker, damit die Meldung nur 1x erscheint
            error[input_number] = internError;
            //Multilinear Meldung aufbauen
            String fehlermeldung = langBundle.getString("FBS_Allgemein_Fehler_In_Bauteil") + " " + getName() + "\n";
            if ((internError & 1) != 0) {
                fehlermeldung = fehlermeldung + " - " + langBundle.getString("FBS_Error_Eingehendes_In_Min_Kleiner_Min") + "\n"; 
            }
            if ((internError & 2) != 0) {
                fehlermeldung = fehlermeldung + " - " + langBundle.getString("FBS_Error_Eingehendes_In_Max_Größer_Max") + "\n"; 
            }
            if ((internError & 4) != 0) {
                fehlermeldung = fehlermeldung + " - " + langBundle.getString("FBS_Error_Eingehendes_In_Unbekannte_Einheit") + "\n"; 
            }
            //Dialog mit OK-Button anzeigen
            Object[] options = {langBundle.getString("Option_Ok")};
            JOptionPane.showOptionDialog(null,
                    fehlermeldung,
                    langBundle.getString("FBS_Allgemein_Fehlermeldung"),
                    JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE,
                    null, options, options[0]);
        }
        // Clearing the stored mask after a clean input lets the same fault be reported again the
        // next time it occurs.
        if (internError == 0) {
            //Fehler zurücksetzen
            error[input_number] = 0;
        }
    }

    @Override
    public void calcControl() {
        if (inputValue.size()>=3){
            // On a CON rising edge, each input mapping first gets its pin's current level (number
            // for analog, level == 5.0 for digital) before the model is asked to connect, so the
            // model sees the inputs as they were at connect time.
            if (inputValue.get(1).getValue()==5.0 && prevCON==false){
                for (MqttMappingData md : modell.getMappingIn()) {
                    if (Double.class.isInstance(md.getValue())){
                        md.setValue(inputValue.get(md.getPinId()).getValue());
                    }
                    if (Boolean.class.isInstance(md.getValue())){
                        md.setValue(inputValue.get(md.getPinId()).getValue()==5.0);
                    }
                }
                modell.setConnect(true);
                prevCON=true;
            }
            // CON at 0 V disconnects and rearms prevCON, so the next 5 V level counts as a new
            // rising edge.
            if (inputValue.get(1).getValue()==0.0){
                modell.setConnect(false);
                prevCON=false;
            }
            // While CLR stays at 5 V the model's outputs are reset on every pass, not just once.
            if (inputValue.get(2).getValue()==5.0){
                modell.resetOutputs();
            }
            // !OE is active low: at 0 V, ERR (index 1) and BSY (index 0) show the model's error
            // and busy flags as 5 V or 0 V.
            if (inputValue.get(0).getValue()==0.0){

                if (modell.isError()){
                    outputValue.get(1).setValue(5.0); 
                }else{                
                    outputValue.get(1).setValue(0.0); 
                }

                if (modell.isBusy()){
                    outputValue.get(0).setValue(5.0); 
                }else{
                    outputValue.get(0).setValue(0.0); 
                }

                // Starts at mapping 2 because BSY and ERR were set just above; each remaining
                // mapping is written to the output at its own pin id, with Boolean values turned
                // into 5 V or 0 V.
                for (int i = 2; i < modell.getMappingOut().size(); i++) { 
                    MqttMappingData mapping=modell.getMappingOut().get(i);
                    if (Double.class.isInstance(mapping.getValue())){
                        outputValue.get(mapping.getPinId()).setValue((Double) mapping.getValue());
                    }
                    if (Boolean.class.isInstance(mapping.getValue())){
                        if ((Boolean) mapping.getValue()){
                            outputValue.get(mapping.getPinId()).setValue(5.0);
                        }else{
                            outputValue.get(mapping.getPinId()).setValue(0.0);
                        }
                    }
                }
            }else{
                // With !OE not at 0 V, every mapped output, DAT included, is forced to 0 V.
                for (int i = 0; i < modell.getMappingOut().size(); i++) { 
                    MqttMappingData mapping=modell.getMappingOut().get(i);
                    outputValue.get(mapping.getPinId()).setValue(0.0);
                }
            }      
        }
    }

    /**
     * Konfigurations - Dialog starten
     *
     * @param evt
     */
    @Override
    public void configurateElement(ActionEvent evt) { 
        // Opens the settings dialog centred on the grandparent container and pulls it back to 0 if
        // the centre would place it off the top or left edge. It copies in the current settings
        // and writes them back only when the dialog reports it was closed with OK.
        MqttSubAnalogConfig baugruppeConf = new MqttSubAnalogConfig(null, true,ocConfig,logger);
        
        //Position des Konfigurationsfensters

        baugruppeConf.setLocation(getParent().getParent().getLocationOnScreen().x
                + getParent().getParent().getWidth() / 2 - baugruppeConf.getWidth() / 2,
                getParent().getParent().getLocationOnScreen().y
                + getParent().getParent().getHeight() / 2 - baugruppeConf.getHeight() / 2);
        if (baugruppeConf.getLocation().getX() < 0) {
            baugruppeConf.setLocation(0, baugruppeConf.getLocation().y);
        }
        if (baugruppeConf.getLocation().getY() < 0) {
            baugruppeConf.setLocation(baugruppeConf.getLocation().x, 0);
        }

        // Parameter übertragen
        baugruppeConf.setDevice(getName());                                
        baugruppeConf.setBroker(modell.getBroker());        
        baugruppeConf.setClientId(modell.getClientId());
        baugruppeConf.setPort(modell.getPort());
        baugruppeConf.setUser(modell.getUser());
        baugruppeConf.setPasswort(modell.getPassword());
        baugruppeConf.setTopic(modell.getTopic());
        baugruppeConf.setClientIdAutomaticly(modell.isClientIdAuto());
        baugruppeConf.setSignal(modell.getOutSignal());
        baugruppeConf.setUnit(modell.getOutUnit());
        baugruppeConf.setMax(modell.getOutMax());
        baugruppeConf.setMin(modell.getOutMin());
        // A model that is neither TCP nor WS is shown as WSS.
        if (modell.isProtocolTCP()){
            baugruppeConf.setProtokollTCP();
        }else if (modell.isProtocolWS()){
            baugruppeConf.setProtokollWS();
        }else{
            baugruppeConf.setProtokollWSS();
        }
        
        // This hash, taken before the dialog is shown, is compared with the dialog's hash
        // afterwards to decide whether to flag a configuration change.
        int hash_code = baugruppeConf.hash();

        baugruppeConf.pack();
        baugruppeConf.setVisible(true);
        if (baugruppeConf.get_dialog_closed_by_okay()) {
            //Wenn Dialog mit OK verlassen wurde
            //Parameter in die IO - Liste schreiben
            setName(baugruppeConf.getDevice());            
            modell.setBroker(baugruppeConf.getBroker());                    
            modell.setClientId(baugruppeConf.getClientId());
            modell.setPort(baugruppeConf.getPort());
            modell.setUser(baugruppeConf.getUser());
            modell.setPassword(baugruppeConf.getPasswort());
            modell.setTopic(baugruppeConf.getTopic());
            modell.setClientIdAuto(baugruppeConf.isClientIdAutomaticly());
            if (baugruppeConf.isProtokollTCP()){
                modell.setProtocolTCP();
            }
            if (baugruppeConf.isProtokollWSS()){
                modell.setProtocolWSS();
            }        
            if (baugruppeConf.isProtokollWS()){
                modell.setProtocolWS();
            }        
            modell.setOutSignal(baugruppeConf.getSignal());
            modell.setOutUnit(baugruppeConf.getUnit());
            modell.setOutMax(baugruppeConf.getMax());
            modell.setOutMin(baugruppeConf.getMin());
            
            // Same DAT refresh as in configureIO, so new signal, unit and range take effect on the
            // existing pin without rebuilding the pin lists.
            if (outputValue.size()>=(2+1)) {
                Value value = outputValue.get(2);
                value.setName(modell.getOutSignal());
                value.setMax(modell.getOutMax());
                value.setMin(modell.getOutMin());
                value.setUnit(modell.getOutUnit());
                value.setValue((modell.getOutMax()-modell.getOutMin())/2.0);
            }
        }
        ((Panel) getParent()).setLoadMode();
        getParent().updateUI();

        // The comparison uses the dialog's hash, so it reflects edits made in the dialog.
        if (hash_code != baugruppeConf.hash()) {
            setConfChange(); //Konfiguration wurde geändert
        }
    }

    @Override
    public void drawDetailObject(Graphics2D g) {
        Locale.setDefault(Locale.GERMANY);
        // Die Koordinaten der Quadrte beziehen sich immer auf die linke 
        //obere Ecke, daher hier:
        int x_top = getPosX() + getBorderWidth();
        int y_top = getPosY() + getFontTitleHeight() + getBorderWidth();
        int x_bottom = getPosX() + getWidth() - getBorderWidth();
        int y_bottom = getPosY() + getHeight() - getBorderWidth();

        int breite = x_bottom - x_top;
        int hoehe = y_bottom - y_top;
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
     * The block reacts to no mouse, wheel or key input in its detail area; each of these handlers
     * is empty.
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
