/*
 * Models a circuit block that passes digital signals to an MQTT client model and reports that
 * client's state back as digital outputs. Its four inputs are !OE, CON, CLR and DAT, and its two
 * outputs are BSY and ERR. One MqttPubDigitalModell holds the broker settings, the pin mappings
 * and the connect, busy and error state. The constructor hands that same model, and the logger, to
 * an MqttPubDigitalThread and the config dialog. The host circuit calls setValue to store input
 * voltages and getValue to read outputs, and each getValue runs calcControl first. The XML methods
 * save and restore the connection settings.
 */
package mqtt;

import java.awt.BasicStroke;
import java.awt.Font;
import java.awt.FontMetrics;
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

import licence.LicenceContactEngine;

import observer.Control;
import observer.OCConfig;
import observer.Panel;
import observer.Value;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import utilities.xml_tool;

public class MqttPubDigital extends Control{
    /**
     * Holds one Value per input mapping, in the order configureIO builds them. calcControl and
     * setValue index it by pin id: 0 is !OE, 1 is CON, 2 is CLR and 3 is DAT.
     */
    List<Value> inputValue = new ArrayList<Value>();
    List<Value> inputVars = new ArrayList<Value>();
    /**
     * Holds one Value per output mapping. Index 0 is BSY and index 1 is ERR, matching the pin ids
     * given in initControl.
     */
    List<Value> outputValue = new ArrayList<Value>();
    private final MqttPubDigitalModell modell;
    private final int pinBreite = 10;

    // Damit nach der Übertragung nicht wieder eine CON = 5.0 kommt
    private boolean prevCON = false;

    private MqttPubDigitalThread thread = null;

    private final MqttLog logger;

    @Override
    public String getType() {
        return "mqtt.publish_digital";
    }

    @Override
    public boolean isCopyAble () {
        return true;
    }

    @Override
    public void resetValue (int input_number) {
        
    }

    /**
     * The model must exist before the logger and the thread, because the thread is given the same
     * model instance that initControl then fills with defaults.
     */
    public MqttPubDigital(OCConfig ocConfig) {
        super(ocConfig);
        modell = new MqttPubDigitalModell();
        logger = new MqttLog(true, ocConfig, this);
        thread = new MqttPubDigitalThread(ocConfig, modell, logger);
        initControl();
    }

    private void initControl () {   
        setName(langBundle.getString("FBS_MQTT_Pub_Digital_Titel"));
        // Sets the default connection: TCP to localhost on port 1883 with an empty user and an
        // empty password. setAllParameterAsXml or the config dialog can overwrite these later.
        modell.setProtocolTCP();
        modell.setBroker("localhost");
        modell.setPort("1883");
        modell.setUser("");
        modell.setPassword("");
        // ClientId wird aus dem MD5 des aktuellen Zeitstempels erzeugt
        Timestamp timestamp = new Timestamp(System.currentTimeMillis());
        try {
            // If MD5 is not available, the exception is swallowed and no client id is set here.
            modell.setClientId(LicenceContactEngine.getMD5(String.valueOf(timestamp.getTime())));
        }
        catch (NoSuchAlgorithmException e) { }
        modell.setValue("Value");
        
        modell.setTopic("MQTT/Digital/Value");
        modell.setSymbolFalse("false");
        modell.setSymbolTrue("true");
        // The default QoS is 2, but the config dialog only offers QoS 0 and 1.
        modell.setQos(2);
        modell.setClientIdAuto(true);
        // Pin ids 0 to 3 are also the indexes that calcControl uses into inputValue. Any new
        // mapping must keep its id equal to its list position.
        modell.getMappingIn().add(new MqttMappingData(0, "!OE", "", "", 0.0, 5.0, "V", false));
        modell.getMappingIn().add(new MqttMappingData(1, "CON", "", "", 0.0, 5.0, "V", false));
        modell.getMappingIn().add(new MqttMappingData(2, "CLR", "", "", 0.0, 5.0, "V", false));
        modell.getMappingIn().add(new MqttMappingData(3, "DAT", "", "", 0.0, 5.0, "V", false));
        
        modell.getMappingOut().add(new MqttMappingData(0, "BSY", "", "", 0.0, 5.0, "V", false));
        modell.getMappingOut().add(new MqttMappingData(1, "ERR", "", "", 0.0, 5.0, "V", false));
        // !OE -> Ausgänge freigeben
        // CON -> Connect
        // CLR -> Clear, Ausgänge werden zurückgesetzt
        // DAT -> Daten
        configureIO();        
        logger.setVisible(false);
        // Inserts the logger toggle at position 2 of the popup menu. It starts as "show" because
        // the logger was just hidden.
        getPopupMenu().add(menu_item_view = new JMenuItem(langBundle.getString("FBS_Allgemein_Logger_Einblenden")),2);
        menu_item_view.setFont(ocConfig.getFontMenu());
        
        // JMenuItem uses its text as the action command by default, so the command tells the
        // current state. Each click swaps the text and the logger visibility, and one item
        // alternates between show and hide.
        menuListener = (ActionEvent e) -> {
        if(e.getActionCommand().compareTo(langBundle.getString("FBS_Allgemein_Logger_Einblenden"))==0){
            menu_item_view.setText(langBundle.getString("FBS_Allgemein_Logger_Ausblenden"));
            logger.setVisible(true);
        }
        if(e.getActionCommand().compareTo( langBundle.getString("FBS_Allgemein_Logger_Ausblenden"))==0){
            menu_item_view.setText(langBundle.getString("FBS_Allgemein_Logger_Einblenden"));                    
            logger.setVisible(false);            
        }};
        menu_item_view.addActionListener(menuListener);
    }
    
    JMenuItem menu_item_view = null;   
    ActionListener menuListener;
    
    @Override
    public int getCategory() {
        return 0;
    }

    @Override
    public boolean isAdditionalFrame () {
        return true;
    }
    
    /**
     * Closing the plotter only hides the logger window. The logger and its contents stay in place.
     */
    @Override
    public void closePlotter () {        
        logger.setVisible(false);
    }
    
    /**
     * Rebuilds the pin Values from the model mappings. It clears both lists first, so repeated
     * calls do not add duplicate pins.
     */
    private void configureIO () {
        inputValue.clear();
        outputValue.clear();
        
        setNumberOfInputs(modell.getMappingIn().size());
        
        setNumberOfOutputs(modell.getMappingOut().size());
        for (int i = 0; i < modell.getMappingIn().size(); i++) {
            // A Boolean mapping becomes a digital pin fixed at 0 to 5 V, starting at 0.0. A Double
            // mapping takes its unit, range and starting value from the mapping. A mapping with
            // any other value type gets a pin name but no Value, which shifts later list indexes.
            if (Boolean.class.isInstance(modell.getMappingIn().get(i).getValue())) {
                MqttMappingData data = modell.getMappingIn().get(i);
            
                setNameOfInputs(i, data.getPinName());
                Value value = new Value();
                value.setDev(getName());
                value.setUnit("V");
                value.setName(getName());
                value.setMin(0.0);
                value.setMax(5.0);
                value.setValue(0.0);
                value.setDigital();
                inputValue.add(value);
            }
            if (Double.class.isInstance(modell.getMappingIn().get(i).getValue())) {
                MqttMappingData data = modell.getMappingIn().get(i);
            
                setNameOfInputs(i, data.getPinName());
                Value value = new Value();
                value.setDev(getName());
                value.setUnit(data.getPinUnit());
                value.setName(getName());
                value.setMin(data.getPinMin());
                value.setMax(data.getPinMax());
                value.setValue((Double)data.getValue());
                inputValue.add(value);
            }
        }
        for (int i = 0; i < modell.getMappingOut().size(); i++) {
            if (Boolean.class.isInstance(modell.getMappingOut().get(i).getValue())) {
                MqttMappingData data = modell.getMappingOut().get(i);
            
                setNameOfOutputs(i, data.getPinName());
                Value value = new Value();
                value.setDev(getName());
                value.setUnit("V");
                value.setName(getName());
                value.setMin(0.0);
                value.setMax(5.0);
                value.setValue(0.0);
                value.setDigital();
                outputValue.add(value);
            }
            if (Double.class.isInstance(modell.getMappingOut().get(i).getValue())) {
                MqttMappingData data = modell.getMappingOut().get(i);
            
                setNameOfOutputs(i, data.getPinName());
                Value value = new Value();
                value.setDev(getName());
                value.setUnit(data.getPinUnit());
                value.setName(getName());
                value.setMin(data.getPinMin());
                value.setMax(data.getPinMax());
                value.setValue((Double)data.getValue());
                outputValue.add(value);
            }
        }
        // The height follows the pin counts, so with four inputs and two outputs the block is as
        // tall as four pin rows need.
        setHeight(calc_height(getNumberOfInput(),getNumberOfOutput()));
    }
    
      
    @Override
    public void setAllParameterAsXml(Element eElement) {
        setId(eElement.getAttribute("id"));
        setName(xml_tool.XMLElementToString(eElement, "name"));
        // Reads pos_x and pos_y from the first text child of their elements. Text that is not an
        // integer throws NumberFormatException.
        setPosition(
                Integer.valueOf(eElement.getElementsByTagName("pos_x").item(0).getChildNodes().item(0).getNodeValue()),
                Integer.valueOf(eElement.getElementsByTagName("pos_y").item(0).getChildNodes().item(0).getNodeValue()));
        
        modell.setBroker(xml_tool.XMLElementToString(eElement, "broker"));
        modell.setProtocol(xml_tool.XMLElementToString(eElement, "protocol"));

        modell.setClientId(xml_tool.XMLElementToString(eElement, "clientId"));
        modell.setPort(xml_tool.XMLElementToString(eElement, "port"));
        modell.setUser(xml_tool.XMLElementToString(eElement, "user"));
        // Only the exact text "true" turns automatic client ids on. Any other text, including
        // "TRUE", turns them off.
        modell.setClientIdAuto(xml_tool.XMLElementToString(eElement, "clientIdAuto").compareTo("true")== 0);

        modell.setPassword(xml_tool.XMLElementToString(eElement, "password"));
        modell.setTopic(xml_tool.XMLElementToString(eElement, "topic"));
        modell.setSymbolTrue(xml_tool.XMLElementToString(eElement, "symbolTrue"));
        modell.setSymbolFalse(xml_tool.XMLElementToString(eElement, "symbolFalse"));
        // The QoS element must hold an integer, or Integer.valueOf throws.
        modell.setQos(Integer.valueOf(xml_tool.XMLElementToString(eElement, "QoS")));
    }
    
    
    @Override
    public void getAllParameterAsXml(Document xml_doc, Element xml_data) {
        Element control = xml_doc.createElement("control");
        xml_data.appendChild(control);

        // Set attribute to control element
        
        Attr attr_type = xml_doc.createAttribute("type");
        attr_type.setValue(getType());
        control.setAttributeNode(attr_type);
        
        Attr attr_id = xml_doc.createAttribute("id");
        attr_id.setValue(getId());
        control.setAttributeNode(attr_id);
        // name
        Element name = xml_doc.createElement("name");
        name.appendChild(xml_doc.createTextNode(getName()));
        control.appendChild(name);
        // X
        Element pos_x = xml_doc.createElement("pos_x");
        pos_x.appendChild(xml_doc.createTextNode(String.valueOf(getPosX())));
        control.appendChild(pos_x);
        // Y
        Element pos_y = xml_doc.createElement("pos_y");
        pos_y.appendChild(xml_doc.createTextNode(String.valueOf(getPosY())));
        control.appendChild(pos_y);
        
        // broker
        Element broker = xml_doc.createElement("broker");
        broker.appendChild(xml_doc.createTextNode(String.valueOf(modell.getBroker())));
        control.appendChild(broker);

        // Protocol
        Element protocol = xml_doc.createElement("protocol");
        protocol.appendChild(xml_doc.createTextNode(String.valueOf(modell.getProtocol())));
        control.appendChild(protocol);
        
        // clientId
        Element clientId = xml_doc.createElement("clientId");
        clientId.appendChild(xml_doc.createTextNode(String.valueOf(modell.getClientId())));
        control.appendChild(clientId);

        // QoS
        Element QoS = xml_doc.createElement("QoS");
        QoS.appendChild(xml_doc.createTextNode(String.valueOf(modell.getQos())));
        control.appendChild(QoS);
        
        // clientIdAuto
        Element clientIdAuto = xml_doc.createElement("clientIdAuto");
        clientIdAuto.appendChild(xml_doc.createTextNode(String.valueOf(modell.isClientIdAuto())));
        control.appendChild(clientIdAuto);

        // port
        Element port = xml_doc.createElement("port");
        port.appendChild(xml_doc.createTextNode(String.valueOf(modell.getPort())));
        control.appendChild(port);
        
        // user
        Element user = xml_doc.createElement("user");
        user.appendChild(xml_doc.createTextNode(String.valueOf(modell.getUser())));
        control.appendChild(user);
        // password
        Element password = xml_doc.createElement("password");
        password.appendChild(xml_doc.createTextNode(String.valueOf(modell.getPassword())));
        control.appendChild(password);

        // topic
        Element topic = xml_doc.createElement("topic");
        topic.appendChild(xml_doc.createTextNode(String.valueOf(modell.getTopic())));
        control.appendChild(topic);
        
        // symbolTrue
        Element symbolTrue= xml_doc.createElement("symbolTrue");
        symbolTrue.appendChild(xml_doc.createTextNode(String.valueOf(modell.getSymbolTrue())));
        control.appendChild(symbolTrue);        

        // symbolFalse
        Element symbolFalse= xml_doc.createElement("symbolFalse");
        symbolFalse.appendChild(xml_doc.createTextNode(String.valueOf(modell.getSymbolFalse())));
        control.appendChild(symbolFalse);        
    }
           
    @Override
    public Value getObserverValueDetail(int in, int out){
        // A negative index means that side is not selected. Only one of in and out may be
        // non-negative; asking for both returns null, and so does an index past the list.
        if(in>=0 && out >=0)
            return null;    // in und out gleichzeitig wird nicht unterstützt
        else if(out >=0){
            if(out<outputValue.size())
                return outputValue.get(out);
        }else if(in >= 0){
            if(in<inputValue.size())
                return inputValue.get(in);
        }
        return null;
    }  
    
    /**
    * Liefert den Ausgangswert zu einem Ausgangsanschluss eines Bauteils
    *
    * @param output_number Nummer des Ausgangsanschlusses dessen Wert ermittelt werden soll
    * @return Wert des ausgewählten Anschlusses
    */
    @Override
    public Value getValue(int output_number) {
        // Recomputes every output before the read, so the result reflects the inputs last stored
        // through setValue.
        calcControl();     
        if (output_number >= 0 && output_number < outputValue.size())
            return outputValue.get(output_number);
        else
            return null;
    }
    
    /**
     * Setzt einen Eingang auf den uebergebenen Wert
     *
     * @param input_number Eingang der auf den Wert gesetzt wird
     * @param value Wert auf den der Eingang gesetzt wird
     */
    @Override
    public void setValue(int input_number, Value value) {
        // Eingang gueltig?
        if (input_number>=0 && input_number<inputValue.size())        {
            // Error bits: 1 means the incoming minimum is below the pin's minimum, 2 means the
            // incoming maximum is above the pin's maximum, and 4 means the unit differs. For
            // example, an incoming range of -1 to 5 V on a 0 to 5 V pin sets bit 1, and the
            // voltage is then not stored.
            if(value.getMin()<inputValue.get(input_number).getMin())
                error |= 1;
            else
                error &= ~1;
            if(value.getMax()>inputValue.get(input_number).getMax())
                error |= 2;
            else
                error &= ~2;
            if(value.getUnitHash() == inputValue.get(input_number).getUnitHash())
                error &= ~4;
            else
                error |= 4;
            // The voltage is stored only when all three checks pass. An out-of-range input number
            // leaves both the error bits and the stored value unchanged.
            if(error==0)
                inputValue.get(input_number).setValue(value.getValue());
        }
        if(error!=0){
            // The message lists one line per set bit after a header naming this block. It is
            // rebuilt on each call while any bit stays set.
            meldung=langBundle.getString("FBS_Allgemein_Fehler_In_Bauteil")+ " "+ getName()+"\n";
            if((error & 1)!=0)
                meldung+=" - "+langBundle.getString("FBS_Error_Eingehendes_In_Min_Kleiner_Min")+"\n";             
            if((error & 2)!=0)
                meldung+=" - "+langBundle.getString("FBS_Error_Eingehendes_In_Max_Gr\u00f6\u00dfer_Max")+"\n";             
            if((error & 4)!=0)
                meldung+=" - "+langBundle.getString("FBS_Error_Eingehendes_In_Unbekannte_Einheit")+"\n";             
       }
    }
    
    /**
    * Berechnet die Ausgangswerte des Bausteins aus den Eingangswerten
    */
    @Override
    public void calcControl(){
        // Inputs are compared with exact equality to 5.0 and 0.0. Any other voltage leaves the
        // connect state and the outputs' source unchanged.
        if(inputValue.size()>=3){
            // Bei steigender Flanke an CON werden die Eingangswerte übernommen und verbunden
            if(inputValue.get(1).getValue()== 5.0 && !prevCON) {
                for (MqttMappingData mappingIn: modell.getMappingIn()) {
                    if (Double.class.isInstance(mappingIn.getValue())) {
                        mappingIn.setValue(inputValue.get(mappingIn.getPinId()).getValue());
                    }
                    // 5V == true
                    if (Boolean.class.isInstance(mappingIn.getValue())) {
                        // A Boolean mapping becomes true only at exactly 5.0 V. For example, 4.9 V
                        // is stored as false.
                        mappingIn.setValue(inputValue.get(mappingIn.getPinId()).getValue() == 5.0);
                    }
                }
                modell.setConnect(true);
                prevCON = true;
            }
            if(inputValue.get(1).getValue()== 0.0) {
                modell.setConnect(false);
                prevCON = false;
            }
            // While CLR is at 5.0, resetOutputs runs on every calculation, not just on the first.
            if(inputValue.get(2).getValue()== 5.0) {
                modell.resetOutputs();
            }
            // OE
            if(inputValue.get(0).getValue()== 0.0) {
                
                // Status der Ausgänge setzen
                if(modell.isError()){
                    outputValue.get(1).setValue(5.0);
                }else{
                    outputValue.get(1).setValue(0.0);
                }
                if(modell.isBusy()){
                    outputValue.get(0).setValue(5.0);
                }else{
                    outputValue.get(0).setValue(0.0);
                }
                // Modellvariable DAT setzen
                if(inputValue.get(3).getValue()== 5.0){
                    modell.getMappingIn().get(3).setValue(5.0);
                }else if(inputValue.get(3).getValue()== 0.0){
                    modell.getMappingIn().get(3).setValue(0.0);
                }else{
                    // sonst den Defaultwert setzen
                    modell.getMappingIn().get(3).setValue(modell.getMappingIn().get(3).getDefaultValue());
                }
            }else{
                // Wir müssen alle Ausgangswerte auf 0.0V setzen
                for(int i=0; i<modell.getMappingOut().size();i++){
                    MqttMappingData ele = modell.getMappingOut().get(i);
                    // Writes through the mapping's pin id, so every out-mapping id must be a valid
                    // index into outputValue.
                    outputValue.get(ele.getPinId()).setValue(0.0);
                }

            }
        }
    }



    @Override
    public void configurateElement(java.awt.event.ActionEvent evt){
        // The dialog is modal, so setVisible below blocks until the user closes it. The changes
        // are read back only afterwards.
        MqttPubDigitalConfig configDialog = new MqttPubDigitalConfig(null, true,ocConfig, logger);

        // Jetzt wird der Dialog zentriert
        configDialog.setLocation((getParent().getParent().getLocationOnScreen().x+getParent().getParent().getWidth()/2)-configDialog.getWidth()/2,
                    (getParent().getParent().getLocationOnScreen().y+getParent().getParent().getHeight()/2)-configDialog.getHeight()/2);
        // Dann wird noch geprüft ob wir im Bildschirm sind, wenn nicht oben links am Bildschirmanfang
        if(configDialog.getLocation().getX()< 0){
            configDialog.setLocation(0,  configDialog.getLocation().y);
        }

        if(configDialog.getLocation().getY()< 0){
            configDialog.setLocation(configDialog.getLocation().x,  0);
        }

        configDialog.setDevice(getName());
        configDialog.setBroker(modell.getBroker());
        configDialog.setClientId(modell.getClientId());

        configDialog.setPort(modell.getPort());
        configDialog.setUser(modell.getUser());
        configDialog.setPasswort(modell.getPassword());
        configDialog.setTopic(modell.getTopic());
        configDialog.setSymbolTrue(modell.getSymbolTrue());
        configDialog.setSymbolFalse(modell.getSymbolFalse());
        configDialog.setClientIdAutomaticly(modell.isClientIdAuto());

        // When the model holds QoS 2, neither branch runs and the dialog keeps its own QoS
        // selection.
        if(modell.isQoS0()){
            configDialog.setQoS0();
        }else if(modell.isQoS1()){
            configDialog.setQoS1();
        }

        // Any protocol that is neither TCP nor WS is shown as WSS.
        if(modell.isProtocolTCP()){
            configDialog.setProtokollTCP();
        }else if(modell.isProtocolWS()){            
            configDialog.setProtokollWS();
        }else{
            configDialog.setProtokollWSS();
        }
        
        // Taking the hash before the dialog opens and comparing it after it closes flags a
        // configuration change only when the dialog's values differ.
        int hash_code = configDialog.hash();
        configDialog.pack();
        configDialog.setVisible(true);

        if(configDialog.get_dialog_closed_by_okay()){
            setName(configDialog.getDevice());            
            modell.setBroker(configDialog.getBroker());
            modell.setClientId(configDialog.getClientId());
            modell.setPort(configDialog.getPort());
            modell.setUser(configDialog.getUser());
            modell.setPassword(configDialog.getPasswort());
            modell.setTopic(configDialog.getTopic());
            modell.setSymbolTrue(configDialog.getSymbolTrue());
            modell.setSymbolFalse(configDialog.getSymbolFalse());
            modell.setClientIdAuto(configDialog.isClientIdAutomaticly());
            
            if(configDialog.isProtokollTCP()){
                modell.setProtocolTCP();
            }
            if(configDialog.isProtokollWSS()){
                modell.setProtocolWSS();
            }
            if(configDialog.isProtokollWS()){
                modell.setProtocolWS();
            }
            // If neither QoS 0 nor QoS 1 is selected, the model QoS stays unchanged. Applying the
            // settings does not connect; connecting happens later on a CON rising edge.
            if(configDialog.isQoS0()){
                modell.setQos(0);
            }
            if(configDialog.isQoS1()){
                modell.setQos(1);
            }
            // Die Verbindung wird über den Connect Eingang aufgebaut
        }
        ((Panel)getParent()).setLoadMode();
        getParent().updateUI();
        if(hash_code!=configDialog.hash())
            setConfChange();
    }
    
    @Override
    public void drawDetailObject(java.awt.Graphics2D g){
        // Setting the default locale changes it for the whole JVM, not only for this drawing.
        Locale.setDefault(Locale.GERMANY);
        // Computes the inner area between the border and the title row. The right and bottom edges
        // subtract the border width from the far side.
        int x_top= getPosX() + getBorderWidth();
        int y_top=getPosY()+getFontTitleHeight() + getBorderWidth();
        int x_bottom=getPosX()+getWidth()-getBorderWidth();
        int y_bottom=getPosY()+getHeight()-getBorderWidth();
        int breite = x_bottom-x_top;
        int hoehe=y_bottom-y_top;
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        Font font = new Font(null, Font.BOLD,8);
        g.setFont(font);
        //Werte ausgänge
        BasicStroke stroke_line = new BasicStroke(1f, BasicStroke.CAP_BUTT,BasicStroke.JOIN_MITER);
        g.setStroke(stroke_line);
        FontMetrics fontMetrics_symbol;
        Font font_symbol = new  Font(null,Font.BOLD,9);
        g.setFont(font_symbol);
        fontMetrics_symbol = g.getFontMetrics();
        
    }

    @Override
    public void pressedMouseDetailObject(java.awt.event.MouseEvent evt){
    }

    @Override
    public void releasedMouseDetailObject(java.awt.event.MouseEvent evt){
    }

    @Override
    public void clickMouseDetailObject(java.awt.event.MouseEvent evt){

        
    }

    @Override
    public void draggMouseDetailObject(java.awt.event.MouseEvent evt){
    }

    @Override
    public void mouseWheelMovedDetailObject(java.awt.event.MouseWheelEvent evt){
    }
    
    @Override
    public void exitedMouseDetailObject(java.awt.event.MouseEvent evt){
    }
    
    @Override
    public void keyTypedDetailObject(java.awt.event.KeyEvent evt){
    }

    @Override
    public void keyPressedDetailObject(java.awt.event.KeyEvent evt){
    }

    @Override
    public void keyReleasedDetailObject(java.awt.event.KeyEvent evt){
    }  
}
