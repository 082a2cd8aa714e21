/*
 * Acts as a circuit block that subscribes to an MQTT topic and exposes its state on three control
 * inputs and three outputs. The constructor fills a model with defaults and pin mappings, builds
 * the input and output Value lists from those mappings, and hands the same model and logger to a
 * worker thread. The simulator pushes pin levels in through setValue and pulls results through
 * getValue, which re-runs calcControl on every read. calcControl turns a rising edge on CON into a
 * connect request on the model and copies the model's busy, error and data state onto the output
 * pins. Broker settings round-trip through XML and a configuration dialog, while a popup menu item
 * toggles the log window.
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

import licence.LicenceContactEngine;

import observer.Control;
import observer.OCConfig;
import observer.Panel;
import observer.Value;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import utilities.xml_tool;

public class MqttSubDigital extends Control {
    /**
     * Live values for the input pins, in mapping order; calcControl reads positions 0 to 2
     * directly and also indexes this list by input pin id.
     */
    List<Value> inputValue = new ArrayList<>();
    List<Value> inputVars = new ArrayList<>();
    /**
     * Live values for the output pins, indexed by output pin id; calcControl writes BSY at 0 and
     * ERR at 1 by position.
     */
    List<Value> outputValue = new ArrayList<>();
    
    /**
     * Holds broker settings, pin mappings and connection state; the worker thread receives this
     * same instance, so changes made here reach it.
     */
    private final MqttSubDigitalModell modell;
    private final int pinBreite = 10;
    /**
     * Remembers whether CON was last seen high, so the connect step in calcControl runs once per
     * rising edge instead of on every evaluation.
     */
    private boolean prevCON = false;
    
    /**
     * Built in the constructor with the same model and logger as this control.
     */
    private MqttSubDigitalThread thread = null;
    /**
     * Log window for this block; starts hidden and is shown or hidden through the popup menu item
     * or closePlotter.
     */
    private final MqttLog logger;
    
    /**
     * Popup entry whose text flips between the show and hide labels; the listener reads that text
     * back to decide what to do.
     */
    JMenuItem menu_item_view = null;
    ActionListener menuListener;

    @Override
    public int getCategory() {
        return 0;
    }

    /**
     * Written as the type attribute by getAllParameterAsXml, so saved projects refer to this block
     * by this string.
     */
    @Override
    public String getType() {
        return "mqtt.subscribe_digital";
    }

    @Override
    public boolean isCopyAble() {
        return true;
    }

    /**
     * Nothing is cleared here; input levels change only through setValue.
     */
    @Override
    public void resetValue(int input_number) {
    }

    /**
     * Order matters: the model must exist before the thread receives it, and the logger must exist
     * before the thread and initControl use it.
     */
    public MqttSubDigital(OCConfig ocConfig) {
        super(ocConfig);
        modell = new MqttSubDigitalModell();
        logger = new MqttLog(true, ocConfig, this);
        thread = new MqttSubDigitalThread(ocConfig, modell, logger);
        initControl();
    }

    /**
     * Sets the state a new block starts with: plain TCP to localhost on port 1883 without
     * credentials, topic MQTT/Digital/Value, and the texts true and false as the two digital
     * symbols.
     */
    private void initControl() {
        setName(langBundle.getString("FBS_MQTT_Sub_Digital_Titel"));
        
        modell.setProtocolTCP();
        modell.setBroker("localhost");
        modell.setPort("1883");
        modell.setUser("");
        modell.setPassword("");
        // The client id is the MD5 hash of the current epoch milliseconds written as decimal text,
        // so blocks created in different milliseconds get different ids; if MD5 is unavailable the
        // exception is swallowed and no id is set here.
        Timestamp ts = new Timestamp(System.currentTimeMillis());
        try {
            modell.setClientId(LicenceContactEngine.getMD5(String.valueOf(ts.getTime())));
        } catch (NoSuchAlgorithmException ex) {}
        modell.setClientIdAuto(true);
        modell.setValue("");
        modell.setTopic("MQTT/Digital/Value");
        modell.setSymbolFalse("false");
        modell.setSymbolTrue("true");

        // Input pins 0 to 2 are !OE, CON and CLR, each 0 to 5 V; calcControl relies on exactly
        // this order.
        modell.getMappingIn().add(new MqttMappingData(0, "!OE", "", "", 0, 5, "V", false));
        modell.getMappingIn().add(new MqttMappingData(1, "CON", "", "", 0, 5, "V", false));
        modell.getMappingIn().add(new MqttMappingData(2, "CLR", "", "", 0, 5, "V", false));
        // Output pins 0 to 2 are BSY, ERR and DAT; calcControl sets the first two from model flags
        // and everything from index 2 on from the mappings.
        modell.getMappingOut().add(new MqttMappingData(0, "BSY", "", "", 0, 5, "V", false));
        modell.getMappingOut().add(new MqttMappingData(1, "ERR", "", "", 0, 5, "V", false));
        modell.getMappingOut().add(new MqttMappingData(2, "DAT", "", "", 0, 5, "V", false));

        // Must follow the mapping setup, because pin counts, names and Value lists are derived
        // from the mappings.
        configureIO();
        logger.setVisible(false);

        // The item is inserted at position 2 of the inherited popup menu.
        getPopupMenu().add(menu_item_view = new JMenuItem(langBundle.getString("FBS_Allgemein_Logger_Einblenden")), 2);
        menu_item_view.setFont(ocConfig.getFontMenu());
        // Without an explicit action command, a Swing menu item reports its current text, so
        // comparing the command with the localized show and hide labels tells which state the item
        // is in; each branch swaps the label and the log window's visibility.
        menuListener = (ActionEvent e) -> {
            if (e.getActionCommand().compareTo(langBundle.getString("FBS_Allgemein_Logger_Einblenden")) == 0) {
                menu_item_view.setText(langBundle.getString("FBS_Allgemein_Logger_Ausblenden"));
                logger.setVisible(true);
            }
            if (e.getActionCommand().compareTo(langBundle.getString("FBS_Allgemein_Logger_Ausblenden")) == 0) {
                menu_item_view.setText(langBundle.getString("FBS_Allgemein_Logger_Einblenden"));
                logger.setVisible(false);
            }
        };
        menu_item_view.addActionListener(menuListener);
    }
    
    /**
     * Tells the host that this block owns a separate window, the log, which closePlotter hides.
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
     * Rebuilds both Value lists from the current mappings and resizes the block to the new pin
     * counts. A mapping holding a Boolean becomes a digital 0 to 5 V pin starting at 0; one
     * holding a Double becomes an analog pin with the mapping's unit, range and current value. A
     * mapping holding neither gets no name and no Value, so the list becomes shorter than the pin
     * count and later indices shift.
     */
    private void configureIO() {
        inputValue.clear();
        outputValue.clear();
        setNumberOfInputs(modell.getMappingIn().size());
        setNumberOfOutputs(modell.getMappingOut().size());
        for (int i = 0; i < modell.getMappingIn().size(); i++) {
            if (Boolean.class.isInstance(modell.getMappingIn().get(i).getValue())) {
                MqttMappingData mapping = modell.getMappingIn().get(i);
                setNameOfInputs(i, mapping.getPinName());
                Value value = new Value();
                value.setDev(getName());
                value.setUnit("V");
                value.setName(getName());
                value.setMin(0);
                value.setMax(5);
                value.setValue(0.0);
                value.setDigital();
                inputValue.add(value);
            }
            if (Double.class.isInstance(modell.getMappingIn().get(i).getValue())) {
                MqttMappingData mapping = modell.getMappingIn().get(i);
                setNameOfInputs(i, mapping.getPinName());
                Value value = new Value();
                value.setDev(getName());
                value.setUnit(mapping.getPinUnit());
                value.setName(getName());
                value.setMin(mapping.getPinMin());
                value.setMax(mapping.getPinMax());
                value.setValue((double) mapping.getValue());
                inputValue.add(value);
            }
        }
        // Same construction for the output side.
        for (int i = 0; i < modell.getMappingOut().size(); i++) {
            if (Boolean.class.isInstance(modell.getMappingOut().get(i).getValue())) {
                MqttMappingData mapping = modell.getMappingOut().get(i);
                setNameOfOutputs(i, mapping.getPinName());
                Value value = new Value();
                value.setDev(getName());
                value.setUnit("V");
                value.setName(getName());
                value.setMin(0);
                value.setMax(5);
                value.setValue(0.0);
                value.setDigital();
                outputValue.add(value);
            }
            if (Double.class.isInstance(modell.getMappingOut().get(i).getValue())) {
                MqttMappingData mapping = modell.getMappingOut().get(i);
                setNameOfOutputs(i, mapping.getPinName());
                Value value = new Value();
                value.setDev(getName());
                value.setUnit(mapping.getPinUnit());
                value.setName(getName());
                value.setMin(mapping.getPinMin());
                value.setMax(mapping.getPinMax());
                value.setValue((double) mapping.getValue());
                outputValue.add(value);
            }
        }
        setHeight(calc_height(getNumberOfInput(), getNumberOfOutput()));
    }

    /**
     * Restores what getAllParameterAsXml writes, except that pin mappings are not read, so they
     * keep the defaults set in initControl.
     */
    @Override
    public void setAllParameterAsXml(Element eElement) {
        setId(eElement.getAttribute("id"));
        setName(xml_tool.XMLElementToString(eElement, "name"));
        // Both positions must be integer text; anything else makes Integer.valueOf throw
        // NumberFormatException and stops the load here.
        setPosition(
                Integer.valueOf(eElement.getElementsByTagName("pos_x").item(0).getChildNodes().item(0).getNodeValue()), 
                Integer.valueOf(eElement.getElementsByTagName("pos_y").item(0).getChildNodes().item(0).getNodeValue())
        );
        modell.setBroker(xml_tool.XMLElementToString(eElement, "broker"));
        modell.setProtocol(xml_tool.XMLElementToString(eElement, "protocol"));
        modell.setClientId(xml_tool.XMLElementToString(eElement, "clientId"));
        // Only the exact text true enables the automatic client id; any other text, including
        // True, disables it.
        modell.setClientIdAuto(xml_tool.XMLElementToString(eElement, "clientIdAuto").compareTo("true") == 0 ? true : false);
        modell.setPort(xml_tool.XMLElementToString(eElement, "port"));
        modell.setUser(xml_tool.XMLElementToString(eElement, "user"));
        modell.setPassword(xml_tool.XMLElementToString(eElement, "password"));
        modell.setTopic(xml_tool.XMLElementToString(eElement, "topic"));
        modell.setSymbolTrue(xml_tool.XMLElementToString(eElement, "symbolTrue"));
        modell.setSymbolFalse(xml_tool.XMLElementToString(eElement, "symbolFalse"));
    }

    /**
     * Writes one control element with type and id as attributes and every broker setting as a
     * child element with a text node; the element names match those read by setAllParameterAsXml,
     * and a null setting would be stored as the text null.
     */
    @Override
    public void getAllParameterAsXml(Document xml_doc, Element xml_data) {
        Element control = xml_doc.createElement("control");
        xml_data.appendChild(control);

        Attr attr_type = xml_doc.createAttribute("type");
        attr_type.setValue(this.getType());
        control.setAttributeNode(attr_type);

        Attr attr_id = xml_doc.createAttribute("id");
        attr_id.setValue(this.getId());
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
                
        Element symbolTrue = xml_doc.createElement("symbolTrue");
        symbolTrue.appendChild(xml_doc.createTextNode(String.valueOf(modell.getSymbolTrue())));
        control.appendChild(symbolTrue);
                
        Element symbolFalse = xml_doc.createElement("symbolFalse");
        symbolFalse.appendChild(xml_doc.createTextNode(String.valueOf(modell.getSymbolFalse())));
        control.appendChild(symbolFalse);
    }

    /**
     * Returns one pin's value when exactly one index is non-negative, so a caller picks the side
     * by passing a negative number for the other. For example (-1, 2) gives the DAT output, (1,
     * -1) the CON input and (1, 2) null; out-of-range indices also give null.
     */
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

    /**
     * Every read re-runs calcControl first, so outputs reflect inputs and model state at the
     * moment of the read; an index outside the output list gives null.
     */
    @Override
    public Value getValue(int output_number) {
        calcControl();
        if (output_number >= 0 && output_number < outputValue.size()) {
            return outputValue.get(output_number);
        }
        return null;
    }

    /**
     * Checks the incoming value against the pin's declared range and unit and keeps failures as
     * bits in the shared error field: 1 for a lower minimum, 2 for a higher maximum, 4 for a
     * different unit. The level is copied only when no bit is set, so a rejected input keeps its
     * previous level.
     */
    @Override
    public void setValue(int input_number, Value value) {
        if (input_number >= 0 && input_number < inputValue.size()) {
            // For example a 0 to 10 V signal on a 0 to 5 V pin passes this check but sets bit 2
            // below, so error becomes 2, the level is dropped and one message line is added.
            if (value.getMin() < inputValue.get(input_number).getMin()) {
                error |= 1;
            } else {
                error &= (~1);
            }
            if (value.getMax() > inputValue.get(input_number).getMax()) {
                error |= 2;
            } else {
                error &= (~2);
            }
            if (value.getUnitHash() != inputValue.get(input_number).getUnitHash()) {
                error |= 4;
            } else {
                error &= (~4);
            }
            if (error == 0) {
                inputValue.get(input_number).setValue(value.getValue());
            }
        }
        // Builds the message from whichever bits are set; an out-of-range pin index skips the
        // checks above, so bits left from an earlier call still produce their message.
        if (error != 0) {
            meldung = langBundle.getString("FBS_Allgemein_Fehler_In_Bauteil") + " " + getName() + "\n";
            if ((error & 1) != 0) {
                meldung += " - " + langBundle.getString("FBS_Error_Eingehendes_In_Min_Kleiner_Min") + "\n";
            }
            if ((error & 2) != 0) {
                meldung += " - " + langBundle.getString("FBS_Error_Eingehendes_In_Max_Größer_Max") + "\n";
            }
            if ((error & 4) != 0) {
                meldung += " - " + langBundle.getString("FBS_Error_Eingehendes_In_Unbekannte_Einheit") + "\n";
            }
        }
    }

    /**
     * Works only once at least three input Values exist, since pins 0 to 2 are read by position.
     * Comparisons use exact equality, so a level such as 2.5 on CON counts neither as high nor as
     * low and leaves the connection as it is.
     */
    @Override
    public void calcControl() {
        if (inputValue.size() >= 3) {
            // Rising edge of CON: current input levels are copied into the input mappings, a
            // Double mapping taking the raw level and a Boolean one true only at exactly 5, before
            // the model is asked to connect. Input pin ids must be valid indices into inputValue.
            if (inputValue.get(1).getValue() == 5 && prevCON == false) {
                for (MqttMappingData map : modell.getMappingIn()) {
                    if (Double.class.isInstance(map.getValue())) {
                        map.setValue(inputValue.get(map.getPinId()).getValue());
                    }
                    if (Boolean.class.isInstance(map.getValue())) {
                        map.setValue(inputValue.get(map.getPinId()).getValue() == 5 ? true : false);
                    }
                }
                modell.setConnect(true);
                prevCON = true;
            }
            // CON at 0 requests a disconnect and rearms the edge detection, so the next 5 connects
            // again.
            if (inputValue.get(1).getValue() == 0) {
                modell.setConnect(false);
                prevCON = false;
            }
            // CLR at 5 clears the model's outputs on every evaluation while it stays high, not
            // only on the edge.
            if (inputValue.get(2).getValue() == 5) {
                modell.resetOutputs();
            }
            // !OE is active low: at 0 the outputs show the model state; at any other level every
            // output is driven to 0.
            if (inputValue.get(0).getValue() == 0) {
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
                // Starts at 2 because BSY and ERR were just set from model flags; each remaining
                // mapping is written to the output at its pin id, a Boolean as 5 or 0 V and a
                // Double as its raw number.
                for (int i = 2; i < modell.getMappingOut().size(); i++) {
                    MqttMappingData map = modell.getMappingOut().get(i);
                    if (Double.class.isInstance(map.getValue())) {
                        outputValue.get(map.getPinId()).setValue((double) map.getValue());
                    }
                    if (Boolean.class.isInstance(map.getValue())) {
                        if ((boolean) map.getValue()) {
                            outputValue.get(map.getPinId()).setValue(5);
                        } else {
                            outputValue.get(map.getPinId()).setValue(0);
                        }
                    }
                }
            } else {
                // Outputs disabled: the pin of each output mapping, BSY and ERR included, is
                // forced to 0.
                for (int i = 0; i < modell.getMappingOut().size(); i++) {
                    MqttMappingData map = modell.getMappingOut().get(i);
                    outputValue.get(map.getPinId()).setValue(0);
                }
            }
        }
    }

    /**
     * Opens the configuration dialog centred over the grandparent component, moved so its top-left
     * corner is never at a negative coordinate, and fills it from the model. When closed with OK
     * every field is copied back; protocol flags are checked TCP, WSS, WS, so if several report
     * true the last one checked wins.
     */
    @Override
    public void configurateElement(ActionEvent e) {
        MqttSubDigitalConfig configDialog = new MqttSubDigitalConfig(null, true, ocConfig, logger);
        configDialog.setLocation(
                getParent().getParent().getLocationOnScreen().x + getParent().getParent().getWidth() / 2 - configDialog.getWidth() / 2,
                getParent().getParent().getLocationOnScreen().y + getParent().getParent().getHeight() / 2 - configDialog.getHeight() / 2
        );
        if (configDialog.getLocation().getX() < 0) {
            configDialog.setLocation(0, configDialog.getLocation().y);
        }
        if (configDialog.getLocation().getY() < 0) {
            configDialog.setLocation(configDialog.getLocation().x, 0);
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
        // A model that is neither TCP nor WS is shown as WSS.
        if (modell.isProtocolTCP()) {
            configDialog.setProtokollTCP();
        } else if (modell.isProtocolWS()) {
            configDialog.setProtokollWS();
        } else {
            configDialog.setProtokollWSS();
        }
        // Fingerprint of the dialog contents before display; only when it differs afterwards is
        // the configuration marked as changed.
        int hash = configDialog.hash();
        
        configDialog.pack();
        configDialog.setVisible(true);

        if (configDialog.get_dialog_closed_by_okay()) {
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
            if (configDialog.isProtokollTCP()) {
                modell.setProtocolTCP();
            }
            if (configDialog.isProtokollWSS()) {
                modell.setProtocolWSS();
            }
            if (configDialog.isProtokollWS()) {
                modell.setProtocolWS();
            }
        }
        ((Panel)getParent()).setLoadMode();

        // The parent was cast to Panel just before, so this block must sit directly on a Panel;
        // after setLoadMode there, the parent repaints.
        getParent().updateUI();
        if (hash != configDialog.hash()) {
            setConfChange();
        }
    }

    /**
     * Computes the inner area inside the border and below the title, then sets antialiasing, a
     * one-pixel stroke and bold fonts of 8 and then 9 points, leaving the 9-point font on the
     * context; no shapes are drawn.
     */
    @Override
    public void drawDetailObject(Graphics2D g) {
        // Locale.setDefault changes the default locale of the whole JVM, not only this drawing.
        Locale.setDefault(Locale.GERMANY);

        int x_top = getPosX() + getBorderWidth();
        int y_top = getPosY() + getFontTitleHeight() + getBorderWidth();
        int x_bottom = getPosX() + getWidth() - getBorderWidth();
        int y_bottom = getPosY() + getHeight() - getBorderWidth();

        int breite = (x_bottom - x_top);
        int hoehe = (y_bottom - y_top);

        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        Font font = new Font(null, Font.BOLD, 8);
        g.setFont(font);

        BasicStroke stroke_line = new BasicStroke((float) 1.0, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER);
        g.setStroke(stroke_line);

        Font font_symbol = new Font(null, Font.BOLD, 9);
        g.setFont(font_symbol);
        g.getFontMetrics();
    }

    /**
     * The detail view takes no input: this and every mouse and keyboard handler below are empty.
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
