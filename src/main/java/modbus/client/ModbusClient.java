/*
 * Wraps a client connection thread, set up with a host and port, as a block element with inputs,
 * outputs, a connection label and popup menu entries. The constructor builds the thread first, and
 * initControl then takes the input and output Value objects and their names from the thread's
 * plotter, so the arrays here share those objects with it. Incoming values go through setValue,
 * which checks range and unit against the stored input and logs errors to the plotter protocol;
 * getValue hands out the output objects. setAllParameterAsXml and getAllParameterAsXml read and
 * write the same control XML layout, which covers host, port, reconnect flag, plotter window
 * geometry and the pin lists.
 */
package modbus.client;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JMenuItem;
import javax.swing.tree.TreeNode;

import modbus.utilities.ModBusPinDataAI;
import modbus.utilities.ModBusPinDataAO;
import modbus.utilities.ModBusPinDataDI;
import modbus.utilities.ModBusPinDataDO;
import modbus.utilities.PinError;
import modbus.utilities.jTreeObjNodeAI;
import modbus.utilities.jTreeObjNodeAO;
import modbus.utilities.jTreeObjNodeDI;
import modbus.utilities.jTreeObjNodeDO;
import modbus.utilities.jTreeObjParameter;

import observer.Control;
import observer.OCConfig;
import observer.Value;

import lanroNex.EmergencyStopJDialog;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import utilities.xml_tool;

public class ModbusClient extends Control {

    // -- empfangene Daten und zu sendende Daten der verschiedenen Elemente ----
    private Value[] input_values;
    /**
     * Both arrays are filled by initControl with Value objects taken from the plotter. setValue
     * writes into the input objects in place, and getValue returns the output objects themselves.
     */
    private Value[] output_values;

    private final ModbusClientConfig config_dialog;
    private ModbusClientThread thread = null;
    /**
     * Holds the open error for each input index. An entry is added when a value is rejected. It is
     * removed, with a resolved line in the protocol, when a later value for that input passes or
     * when the entry reports being older than two seconds.
     */
    Map<Integer, PinError> InputPinError;
    JMenuItem menu_item_view = null;
    /**
     * The three popup items are created in initControl. Their text doubles as their state, because
     * the listeners compare the action command against the language strings.
     */
    JMenuItem menu_item_online = null;
    JMenuItem menu_item_notaus = null;
    /**
     * Reassigned once for each of the three menu items in initControl. Each item keeps the lambda
     * it was given when it was registered, so the field ends up holding only the last one.
     */
    ActionListener menuListener;

    public Value[] getInputValues() {
        return input_values;
    }

    public void setInputValues(Value[] data) {
        input_values = data;
    }

    public Value[] getOutputValues() {
        return output_values;
    }

    public void setOutputValues(Value[] data) {
        output_values = data;
    }

    public ModbusClientPlotter get_plotter() {
        // Both accessors delegate to the thread, which the constructor creates before initControl
        // or any caller can reach them.
        return thread.getPlotter();
    }

    public EmergencyStopJDialog get_notaus() {
        return thread.getNotaus();
    }

    @Override
    public void resetValue(int input_number) {
    }

    @Override
    public boolean isAdditionalFrame() {
        return true;
    }

    @Override
    public boolean isCopyAble() {
        return false;
    }

//------------------------------------------------------------------------------    
    /**
     * Constructor
     *
     * @param ocConfig
     */
    public ModbusClient(OCConfig ocConfig) {
        super(ocConfig);

        // formatter and df are inherited fields, built with the locale from the configuration; the
        // pattern gives grouping and three decimal places.
        formatter = NumberFormat.getNumberInstance(ocConfig.getCountry());
        df = new DecimalFormat(",##0.000", DecimalFormatSymbols.getInstance(ocConfig.getCountry()));
        InputPinError = new HashMap<Integer, PinError>();
        // The thread must exist before initControl, which reads the pin counts and Value objects
        // from its plotter. The config dialog must exist too, because initControl takes the
        // default host and port from it.
        thread = new ModbusClientThread(this, ocConfig);
        config_dialog = new ModbusClientConfig(null, true, ocConfig);
        initControl();
    }

    //--------------------------------------------------------------------------
    /**
     * Initializing Control
     */
    private void initControl() {
        // -- anzahl ein und ausgänge ----------------------------------------------
        setNumberOfInputs(thread.getPlotter().countInputValues());
        // These counts fix the array sizes below, and each input or output name is copied from the
        // plotter's Value at that index.
        setNumberOfOutputs(thread.getPlotter().countOutputValues());

        // -- Eingangswerte --------------------------------------------------------
        input_values = new Value[getNumberOfInput()];
        for (int index = 0; index < getNumberOfInput(); index++) {
            input_values[index] = thread.getPlotter().getInputValue(index);
            setNameOfInputs(index, input_values[index].getName());
        }

        // -- Ausgangswerte --------------------------------------------------------
        output_values = new Value[getNumberOfOutput()];
        for (int index = 0; index < getNumberOfOutput(); index++) {
            output_values[index] = thread.getPlotter().getOutputValue(index);
            setNameOfOutputs(index, output_values[index].getName());
        }

        // -- Default Wert des Elements --------------------------------------------
        setName(langBundle.getString("FBS_Modbus_Client_Titel"));
        // Default frame size is 60 by 36. drawDetailObject centres its label at x = 30, half this
        // width.
        setWidth(60);
        setHeight(36);

        // -------------------------------------------------------------------------
        // Menüs Initialisieren                                                (Start) 
        // -------------------------------------------------------------------------
        menu_item_view = new JMenuItem(langBundle.getString("FBS_Modbus_Client_Konfigurator_ausblenden"));
        menu_item_notaus = new JMenuItem(langBundle.getString("FBS_Modbus_Client_Not-Aus_einblenden"));
        menu_item_view.setFont(ocConfig.getFontMenu());
        menu_item_notaus.setFont(ocConfig.getFontMenu());
        // Each item is inserted at index 2 and pushes earlier ones down. The final order from
        // index 2 is therefore the online item, then the emergency-stop item, then the view item.
        getPopupMenu().add(menu_item_view, 2);
        getPopupMenu().add(menu_item_notaus, 2);

        // The action command is the item's text at click time, so it tells which state the item
        // was showing. Because the event keeps that text, the second if does not undo the first
        // after the label has been switched.
        menuListener = (ActionEvent event) -> {
            if (event.getActionCommand().compareTo(langBundle.getString("FBS_Modbus_Client_Konfigurator_ausblenden")) == 0) {
                thread.getPlotter().setVisible(false);
                menu_item_view.setText(langBundle.getString("FBS_Modbus_Client_Konfigurator_einblenden"));
            }
            if (event.getActionCommand().compareTo(langBundle.getString("FBS_Modbus_Client_Konfigurator_einblenden")) == 0) {
                thread.getPlotter().setVisible(true);
                menu_item_view.setText(langBundle.getString("FBS_Modbus_Client_Konfigurator_ausblenden"));
            }
        };
        menu_item_view.addActionListener(menuListener);
        // Same toggle pattern for the emergency-stop window; the item starts with the show label.
        menuListener = (ActionEvent event) -> {
            if (event.getActionCommand().compareTo(langBundle.getString("FBS_Modbus_Client_Not-Aus_ausblenden")) == 0) {
                thread.getNotaus().setVisible(false);
                menu_item_notaus.setText(langBundle.getString("FBS_Modbus_Client_Not-Aus_einblenden"));
            }
            if (event.getActionCommand().compareTo(langBundle.getString("FBS_Modbus_Client_Not-Aus_einblenden")) == 0) {
                thread.getNotaus().setVisible(true);
                menu_item_notaus.setText(langBundle.getString("FBS_Modbus_Client_Not-Aus_ausblenden"));
            }
        };
        menu_item_notaus.addActionListener(menuListener);

        menu_item_online = new JMenuItem(langBundle.getString("FBS_Modbus_Client_Verbinden"));
        menu_item_online.setFont(ocConfig.getFontMenu());
        getPopupMenu().add(menu_item_online, 2);
        // Disconnecting updates the plotter menu before taking the thread offline, and connecting
        // does the same before putting it online. drawDetailObject also rewrites this label from
        // the thread's state.
        menuListener = (ActionEvent event) -> {
            if (event.getActionCommand().compareTo(langBundle.getString("FBS_Modbus_Client_Trennen")) == 0) {
                menu_item_online.setText(langBundle.getString("FBS_Modbus_Client_Verbinden"));
                thread.getPlotter().setMenuOffline();
                thread.setOffline();
            }
            if (event.getActionCommand().compareTo(langBundle.getString("FBS_Modbus_Client_Verbinden")) == 0) {
                menu_item_online.setText(langBundle.getString("FBS_Modbus_Client_Trennen"));
                thread.getPlotter().setMenuOnline();
                thread.setOnline();

            }
        };
        menu_item_online.addActionListener(menuListener);
        // (Ende)  -------------------------------------------------------------
        // Menüs Initialisieren 
        // -------------------------------------------------------------------------
        // -------------------------------------------------------------------------
        // Server und Plotter mit Parametern Aus dem Config Dialog Vorbelegen -------
        thread.setHost(config_dialog.getHost());
        // Integer.valueOf throws NumberFormatException if the dialog's port text is not a whole
        // number.
        thread.setPort(Integer.valueOf(config_dialog.getPort()));
        // The plotter gets the name, host and port for display; configurateElement repeats these
        // three calls after the dialog is confirmed.
        thread.getPlotter().setDataName(getName());
        thread.getPlotter().setDataHost(thread.getHost());
        thread.getPlotter().setDataPort(thread.getPort());
    }

    /**
     * Gibt Detaillierte Werte der Inputs und Outputs zurück.
     *
     * @param in >=0
     * @param out >=0
     * @return Wert des in oder outputs.
     */
    @Override
    public Value getObserverValueDetail(int in, int out) {
        // Only one index may be non-negative, and passing both returns null. The output index is
        // checked first, so in = -1, out = 2 returns output_values[2], and in = 1, out = -1
        // returns input_values[1].
        if (in >= 0 && out >= 0) {
            return null;
        }
        if (out >= 0 && out < getNumberOfOutput()) {
            return output_values[out];
        }
        if (in >= 0 && in < getNumberOfInput()) {
            return input_values[in];
        }
        return null;
    }

    //--------------------------------------------------------------------------
    /**
     * Wird beim löschen des Elements aufgerufen. In diesem fall auf SPS
     * Elementen um die Verbindung zu trennen.
     */
    @Override
    public void closePlotter() {
        // The thread goes offline and ends before the windows are hidden, so no further data
        // arrives for a deleted element.
        thread.close();
        thread.getPlotter().setVisible(false);
        thread.getNotaus().setVisible(false);
    }

    /**
     * Mouse Detail Callbacks
     *
     * @param evt
     */
    @Override
    public void pressedMouseDetailObject(MouseEvent evt) {
    }

    @Override
    public void releasedMouseDetailObject(MouseEvent evt) {
    }

    @Override
    public void keyTypedDetailObject(KeyEvent evt) {
    }

    @Override
    public void keyReleasedDetailObject(KeyEvent evt) {
    }

    /**
     * @return Observer Typ
     */
    @Override
    public String getType() {
        // Written as the type attribute of the control element by getAllParameterAsXml.
        return "modbus.client";
    }

    @Override
    public int getCategory() {
        return 3;
    }

    /**
     * Die restlichen Parameter direkt übernehmen und die XML Struktur direkt
     * einbinden.
     *
     * @param eElement
     */
    @Override
    public void setAllParameterAsXml(Element eElement) {
        // The emergency-stop state is cleared before the stored settings are applied.
        thread.getNotaus().setStateEmergencyStop(false);
        setId(eElement.getAttribute("id"));
        setName(xml_tool.XMLElementToString(eElement, "name"));
        // host, port, pos_x and pos_y are required. If a tag is absent, item(0) gives null and the
        // chain throws NullPointerException, which this method does not catch for these tags.
        thread.setHost(eElement.getElementsByTagName("host").item(0).getChildNodes().item(0).getNodeValue());
        thread.setPort(Integer.valueOf(eElement.getElementsByTagName("port").item(0).getChildNodes().item(0).getNodeValue()));
        // These parameter objects become the user objects of the plotter's name, host and port
        // tree nodes, so the plotter shows the loaded values.
        jTreeObjParameter paraName = new jTreeObjParameter("Name", xml_tool.XMLElementToString(eElement, "name"), "Name des Modbus Clients");
        jTreeObjParameter paraHost = new jTreeObjParameter("Host", eElement.getElementsByTagName("host").item(0).getChildNodes().item(0).getNodeValue(), "Hostname oder IP Adresse des Modbus Clients");
        jTreeObjParameter paraPort = new jTreeObjParameter("Port", eElement.getElementsByTagName("port").item(0).getChildNodes().item(0).getNodeValue(), "Portnummer des Modbus Clients");
        get_plotter().DMTN_Name.setUserObject(paraName);
        get_plotter().DMTN_Host.setUserObject(paraHost);
        get_plotter().DMTN_Port.setUserObject(paraPort);
        setPosition(Integer.valueOf(eElement.getElementsByTagName("pos_x").item(0).getChildNodes().item(0).getNodeValue()),
                Integer.valueOf(eElement.getElementsByTagName("pos_y").item(0).getChildNodes().item(0).getNodeValue()));

//---------------------------------------------------
// Wiederverbindung                            (Start)
//---------------------------------------------------
        try {

            // The reconnecting tag is optional. If it is missing, the NullPointerException is
            // swallowed and the thread keeps its current setting. Boolean.valueOf gives true only
            // for the text true, ignoring case.
            thread.setReconnecting(Boolean.valueOf(eElement.getElementsByTagName("reconnecting").item(0).getChildNodes().item(0).getNodeValue()));
        } catch (NullPointerException e) {
        }
        // (Ende)  -------------------------------------------------------------
        // Wiederverbindung 
        // -------------------------------------------------------------------------
        // -------------------------------------------------------------------------
        // ---------- Plotter Grösse und Position -------------             (Start)   
        try {
            // This block is optional, and its steps run in order until a tag is missing. A file
            // with height and width but no horizontal still resizes the plotter but keeps its
            // split positions. A non-numeric value throws NumberFormatException, which is not
            // caught here.
            int height = Integer.valueOf(eElement.getElementsByTagName("height").item(0).getChildNodes().item(0).getNodeValue());
            int width = Integer.valueOf(eElement.getElementsByTagName("width").item(0).getChildNodes().item(0).getNodeValue());
            thread.getPlotter().setSize(width, height);
            int horizontal = Integer.valueOf(eElement.getElementsByTagName("horizontal").item(0).getChildNodes().item(0).getNodeValue());
            int vertical = Integer.valueOf(eElement.getElementsByTagName("vertical").item(0).getChildNodes().item(0).getNodeValue());
            thread.getPlotter().setSplitHorizontalValue(horizontal);
            thread.getPlotter().setSplitVerticalValue(vertical);
        } catch (NullPointerException e) {
        }
        // (Ende) ---------- Plotter Grösse und Position ------------- -------------
        // -------------------------------------------------------------------------
        // ---------- Datenpunkte eintragen                            (Start) ------        
        Element epins = (Element) eElement.getElementsByTagName("pins").item(0);
        Element eoutputs = (Element) epins.getElementsByTagName("outputs").item(0);
        NodeList OutputPins = eoutputs.getChildNodes();
        ModBusPinDataDO nodeDO;
        ModBusPinDataAO nodeAO;
        for (int index = 0; index < OutputPins.getLength(); index++) {
            Element eoutput = (Element) OutputPins.item(index);
            Element emodus = (Element) eoutput.getElementsByTagName("modus").item(0);
            // The two flags are tested independently. A pin marked true for both do and ao is
            // parsed twice and inserted into both lists, and a pin with neither flag is skipped.
            if (emodus.getAttribute("do").compareTo("true") == 0) {
                nodeDO = new ModBusPinDataDO();
                nodeDO.setAllParameterAsXml(eoutput);
                get_plotter().insertDO(nodeDO);
            }
            if (emodus.getAttribute("ao").compareTo("true") == 0) {
                nodeAO = new ModBusPinDataAO();
                nodeAO.setAllParameterAsXml(eoutput);
                get_plotter().insertAO(nodeAO);
            }
        }
        ModBusPinDataAI nodeAI;
        ModBusPinDataDI nodeDI;
        Element einputs = (Element) epins.getElementsByTagName("inputs").item(0);
        NodeList InputPins = einputs.getChildNodes();
        for (int index = 0; index < InputPins.getLength(); index++) {
            Element einput = (Element) InputPins.item(index);
            Element emodus = (Element) einput.getElementsByTagName("modus").item(0);
            if (emodus.getAttribute("di").compareTo("true") == 0) {
                nodeDI = new ModBusPinDataDI();
                nodeDI.setAllParameterAsXml(einput);
                get_plotter().insertDI(nodeDI);
            }
            if (emodus.getAttribute("ai").compareTo("true") == 0) {
                nodeAI = new ModBusPinDataAI();
                nodeAI.setAllParameterAsXml(einput);
                get_plotter().insertAI(nodeAI);
            }
        }
        // Called once, after every pin of both lists has been inserted into the plotter.
        get_plotter().manageInputOutputValues();
        // (Ende) ---------- Datenpunkte eintragen ------------------------------
        // -------------------------------------------------------------------------
    }

    /**
     * Generiert XML Code
     *
     * @param xml_doc
     * @param xml_data
     */
    @Override
    public void getAllParameterAsXml(Document xml_doc, Element xml_data) {
        // Writes the layout that setAllParameterAsXml reads back. It is a control element with
        // type and id attributes and name, host, port, reconnecting, pos_x, pos_y, height, width,
        // horizontal and vertical children, followed by pins.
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

        Element host = xml_doc.createElement("host");
        host.appendChild(xml_doc.createTextNode(thread.getHost()));
        control.appendChild(host);

        Element port = xml_doc.createElement("port");
        port.appendChild(xml_doc.createTextNode(String.valueOf(thread.getPort())));
        control.appendChild(port);

        Element xmlReconnection = xml_doc.createElement("reconnecting");
        // The cast boxes the primitive so toString yields true or false, the form Boolean.valueOf
        // parses on loading.
        xmlReconnection.appendChild(xml_doc.createTextNode(((Boolean) thread.isReconnecting()).toString()));
        control.appendChild(xmlReconnection);

        Element pos_x = xml_doc.createElement("pos_x");
        pos_x.appendChild(xml_doc.createTextNode(String.valueOf(getPosX())));
        control.appendChild(pos_x);

        Element pos_y = xml_doc.createElement("pos_y");
        pos_y.appendChild(xml_doc.createTextNode(String.valueOf(getPosY())));
        control.appendChild(pos_y);

// ------------ Grösse und Anordnung des Plotterfensters speichern ---------------
        Element height = xml_doc.createElement("height");
        height.appendChild(xml_doc.createTextNode(String.valueOf(thread.getPlotter().getHeight())));
        control.appendChild(height);

        Element width = xml_doc.createElement("width");
        width.appendChild(xml_doc.createTextNode(String.valueOf(thread.getPlotter().getWidth())));
        control.appendChild(width);

        Element horizontal = xml_doc.createElement("horizontal");
        horizontal.appendChild(xml_doc.createTextNode(String.valueOf(thread.getPlotter().getSplitHorizontalValue())));
        control.appendChild(horizontal);

        Element vertical = xml_doc.createElement("vertical");
        vertical.appendChild(xml_doc.createTextNode(String.valueOf(thread.getPlotter().getSplitVerticalValue())));
        control.appendChild(vertical);

//Ausgangspins--------------------------------------------------------------------
        Element pins = xml_doc.createElement("pins");
        control.appendChild(pins);
        // Each output pin appends its own XML to this element. The element is attached to pins
        // after the loop, which gives the same tree as attaching it first.
        Element outputs = xml_doc.createElement("outputs");

        for (int index = 0; index < get_plotter().get_DMTN_OUT().getChildCount(); index++) {
            TreeNode output_node = get_plotter().get_DMTN_OUT().getChildAt(index);

            // Child nodes that are neither AO nor DO nodes are not written.
            if (jTreeObjNodeAO.class.isInstance(output_node)) {
                jTreeObjNodeAO nodeAO = (jTreeObjNodeAO) output_node;
                nodeAO.getPinData().getAllParameterAsXml(xml_doc, outputs);
            }
            if (jTreeObjNodeDO.class.isInstance(output_node)) {
                jTreeObjNodeDO nodeDO = (jTreeObjNodeDO) output_node;
                nodeDO.getPinData().getAllParameterAsXml(xml_doc, outputs);
            }
        }

        pins.appendChild(outputs);
// ---------------------------------------------------------------------------    

//Eingangspins--------------------------------------------------------------------
        Element inputs = xml_doc.createElement("inputs");
        // Inputs are written the same way as outputs, from the plotter's input tree node, keeping
        // only AI and DI nodes.
        for (int index = 0; index < get_plotter().get_DMTN_IN().getChildCount(); index++) {
            TreeNode input_node = get_plotter().get_DMTN_IN().getChildAt(index);

            if (jTreeObjNodeAI.class.isInstance(input_node)) {
                jTreeObjNodeAI nodeAI = (jTreeObjNodeAI) input_node;
                nodeAI.getPinData().getAllParameterAsXml(xml_doc, inputs);
            }
            if (jTreeObjNodeDI.class.isInstance(input_node)) {
                jTreeObjNodeDI nodeDI = (jTreeObjNodeDI) input_node;
                nodeDI.getPinData().getAllParameterAsXml(xml_doc, inputs);
            }
        }

        pins.appendChild(inputs);
// ---------------------------------------------------------------------------    

    }

    /**
     * An out-of-range index falls back to input 0, so -1 or input_values.length both return the
     * first input's value. With an empty array this access throws.
     */
    public double getInputValue(int input_number) {
        if (input_number >= 0 && input_number < input_values.length) {
            return input_values[input_number].getValue();
        } else {
            return input_values[0].getValue();
        }
    }

    @Override
    public Value getValue(int output_number) {
        // Returns the shared output Value itself, or null for an index outside 0 to length - 1.
        if (output_number >= 0 && output_number < output_values.length) {
            return output_values[output_number];
        }
        return null;
    }

    @Override
    public void setValue(int input_number, Value value) {
        // error is an inherited field, rebuilt on every call as a bit set: 1 for a lower minimum,
        // 2 for a higher maximum, 4 for a different unit hash.
        error = 0;
        // Before the new value is checked, every stored error that reports being older than two
        // seconds is cleared and logged as resolved. This happens whichever input the call is for.
        if (!InputPinError.isEmpty()) {
            for (int index = 0; index < input_values.length; index++) {
                if (InputPinError.containsKey(index) && InputPinError.get(index).isOlderThanTwoSeconds()) {
                    thread.getPlotter().publishProtocol(0, langBundle.getString("FBS_Modbus_Client_Fehler")
                            + " " + InputPinError.get((Integer) index).getMessage()
                            + " " + langBundle.getString("FBS_Modbus_Client_Fehler_wurde_behoben") + "\n");
                    InputPinError.remove((Integer) index);
                }
            }
        }

        // Out-of-range input numbers are ignored after the cleanup above.
        if (input_number >= 0 && input_number < input_values.length) {
            // Example: a value with range -10..10 against an input range 0..10 and the same unit
            // sets only bit 1, so error = 1. A different unit as well gives error = 5, and the
            // message gets both the minimum part and the unit part.
            if (value.getMin() < input_values[input_number].getMin()) {
                error |= 1; // -- Minimum --------------------------------------------------------------
            }
            if (value.getMax() > input_values[input_number].getMax()) {
                error |= 2; // -- Maximum --------------------------------------------------------------
            }
            if (value.getUnitHash() != input_values[input_number].getUnitHash()) {
                error |= 4; // -- Einheit --------------------------------------------------------------
            }

            // -----------------------------------------------------------------------------
            // -- Alles innerhalb des Bereich -> Wert speichern --------------------------
            if (error == 0) {
                // Only the number is copied into the stored Value; that Value's own min, max and
                // unit stay unchanged.
                input_values[input_number].setValue(value.getValue());
                if (InputPinError.containsKey(input_number)) {
                    thread.getPlotter().publishProtocol(0, langBundle.getString("FBS_Modbus_Client_Fehler")
                            + " " + InputPinError.get((Integer) input_number).getMessage()
                            + " " + langBundle.getString("FBS_Modbus_Client_Fehler_wurde_behoben") + "\n");
                    InputPinError.remove((Integer) input_number);
                }

                // -----------------------------------------------------------------------
                // -- Fehler generieren --------------------------------------------------
            } else {
                // The message starts with the input's name and adds one bracketed part for each
                // set bit. Each part shows the incoming figure first and the input's figure
                // second, and the unit part lists only the incoming unit.
                String errorMSG = input_values[input_number].getName() + " =>";
                if ((error & 1) != 0) {
                    errorMSG += " " + langBundle.getString("FBS_Allgemein_Minimum") + " ("
                            + langBundle.getString("FBS_Allgemein_Signal") + ": "
                            + value.getMin() + " "
                            + langBundle.getString("FBS_Allgemein_Eingang") + ": "
                            + input_values[input_number].getMin() + ")";
                }
                if ((error & 2) != 0) {
                    errorMSG += " " + langBundle.getString("FBS_Allgemein_Maximum") + " ("
                            + langBundle.getString("FBS_Allgemein_Signal") + ": "
                            + value.getMax() + " "
                            + langBundle.getString("FBS_Allgemein_Eingang") + ": "
                            + input_values[input_number].getMax() + ")";
                }
                if ((error & 4) != 0) {
                    errorMSG += " " + langBundle.getString("FBS_Allgemein_Einheit") + " ("
                            + langBundle.getString("FBS_Allgemein_Signal") + ": "
                            + value.getUnit() + " "
                            + langBundle.getString("FBS_Allgemein_Eingang") + ": " + ")";
                }

                // A new or changed message is stored and logged. An identical one is replaced by a
                // fresh PinError without logging, so a fault that keeps repeating with the same
                // text is logged only once.
                if (InputPinError.containsKey(input_number)) {
                    if (InputPinError.get((Integer) input_number).getMessage().compareTo(errorMSG) != 0) {
                        InputPinError.put((Integer) input_number, new PinError(errorMSG));
                        thread.getPlotter().publishProtocol(0, langBundle.getString("FBS_Modbus_Client_Fehler") + " " + errorMSG + "\n");
                    } else {
                        PinError e = InputPinError.put((Integer) input_number, new PinError(errorMSG));
                    }
                } else {
                    InputPinError.put((Integer) input_number, new PinError(errorMSG));
                    thread.getPlotter().publishProtocol(0, langBundle.getString("FBS_Modbus_Client_Fehler") + " " + errorMSG + "\n");
                }
            }
            // -- Alles innerhalb des Bereich -> Wert speichern --------------------------
            // -----------------------------------------------------------------------------
        }
    }

    //--------------------------------------------------------------------------
    @Override
    public void calcControl() {
    }

//------------------------------------------------------------------------------    
    /**
     * Konfigurationsdialog aufrufen.
     *
     * @param event
     */
    @Override
    public void configurateElement(ActionEvent event) {
        // -- Lage des Dialoges setzen ---------------------------------------------
        config_dialog.setLocation(getParent().getParent().getLocationOnScreen().x + getParent().getParent().getWidth() / 2 - config_dialog.getWidth() / 2,
                getParent().getParent().getLocationOnScreen().y + getParent().getParent().getHeight() / 2 - config_dialog.getHeight() / 2);
        // -- text übergeben -------------------------------------------------------
        config_dialog.setDevice(getName());
        // The dialog fields are loaded from the thread's current state. The dialog was placed
        // above so its centre matches the grandparent container's centre: a container at x = 100
        // with width 800 and a dialog 300 wide gives x = 100 + 400 - 150 = 350.
        config_dialog.setHost(thread.getHost());
        config_dialog.setPort(String.valueOf(thread.getPort()));
        // Exactly one of the two reconnect calls runs, matching the thread's flag.
        if (thread.isReconnecting()) {
            config_dialog.setReconnectingYes();
        }
        if (!thread.isReconnecting()) {
            config_dialog.setReconnectingNo();
        }
// ------------- Wiederverbindung                                               (Ende)
        int hash_code = config_dialog.hash();
        // -- Dialog anzeigen und warten -------------------------------------------
        config_dialog.setVisible(true);
        // -- daten übernehmen -----------------------------------------------------
        if (config_dialog.getDialogClosedByOkay()) {
            // Values are read right after setVisible, and all fields are copied whenever OK was
            // pressed, even if nothing changed. The hash taken before the dialog was shown decides
            // whether the result counts as a configuration change.
            setName(config_dialog.getDevice());
            thread.setHost(config_dialog.getHost());
            thread.setPort(Integer.valueOf(config_dialog.getPort()));
            thread.getPlotter().setDataName(getName());
            thread.getPlotter().setDataHost(thread.getHost());
            thread.getPlotter().setDataPort(thread.getPort());
            thread.setReconnecting(config_dialog.isReconnectingYes());
            // A changed hash marks the configuration as changed, drops the connection and resets
            // the menu label to connect, so new settings take effect on the next connect.
            if (hash_code != config_dialog.hash()) {
                setConfChange();
                thread.setOffline();
                menu_item_online.setText(langBundle.getString("FBS_Modbus_Client_Verbinden"));
            }
        }
    }
    //******************************************************************************    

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

//*******************************
// Abbilden des Elements auf MMI
//*******************************
    @Override
    public void drawDetailObject(Graphics2D g) {
        // Draws the connection state as a label centred at x = 30 of the 60-wide frame. A text 40
        // pixels wide starts at 30 - 20 = 10, and with the default height of 36 it sits at y = 9.
        FontMetrics fm = g.getFontMetrics();
        if (thread.isOnline()) {
            g.setColor(new Color(0, 70, 0));
            g.drawString(langBundle.getString("FBS_Modbus_Client_Verbunden"), getFrameX(30 - fm.stringWidth(langBundle.getString("FBS_Modbus_Client_Verbunden")) / 2), getFrameY(getHeight() - 27));
            // Keeps the online menu label in step with the thread's actual state, which can change
            // without a menu click, so the next click does the opposite of what the label shows.
            if (menu_item_online.getText().compareTo(langBundle.getString("FBS_Modbus_Client_Verbinden")) == 0) {
                menu_item_online.setText(langBundle.getString("FBS_Modbus_Client_Trennen"));
            }
        } else {
            g.setColor(Color.red);
            g.drawString(langBundle.getString("FBS_Modbus_Client_Getrennt"), getFrameX(30 - fm.stringWidth(langBundle.getString("FBS_Modbus_Client_Getrennt")) / 2), getFrameY(getHeight() - 27));
            if (menu_item_online.getText().compareTo(langBundle.getString("FBS_Modbus_Client_Trennen")) == 0) {
                menu_item_online.setText(langBundle.getString("FBS_Modbus_Client_Verbinden"));
            }
        }
    }

    @Override
    public void keyPressedDetailObject(KeyEvent evt) {
    }
}
