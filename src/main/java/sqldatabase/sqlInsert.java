/*
 * Models a block that, on a rising REQ edge, copies its input pin values into a mapping model it
 * shares with the worker thread and logger created in the constructor, and drives its output pins
 * from that model's busy, error and mapped values. Values arrive through setValue, which checks
 * range and unit before storing them in inputValue. Each getValue call runs calcControl, which
 * moves inputs into modell, raises the request flag and writes outputValue. The mapping lists in
 * modell are the shared state behind every pin, so configureIO must run after any change to them,
 * as the XML loader and the configuration dialog both do.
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
 * Pins are addressed by position: inputs 0, 1 and 2 are !OE, REQ and CLR, and outputs 0 and 1 are
 * BSY and ERR, as created in initControl and read by index in calcControl.
 */
public class sqlInsert extends Control {

    /**
     * One Value per input mapping entry, in mapping order, rebuilt by configureIO; calcControl
     * indexes it both by position and by a mapping's pinId, so pin ids are expected to equal list
     * positions.
     */
    List<Value> inputValue = new ArrayList<Value>();
    /**
     * One Value per output mapping entry, rebuilt by configureIO; calcControl writes into it by
     * each output mapping's pinId.
     */
    List<Value> outputValue = new ArrayList<Value>();

    /**
     * Holds the connection settings, the input and output mapping lists and the request, busy and
     * error flags; the same instance is handed to the worker thread.
     */
    private sqlInsertModell modell; 
 
    /**
     * Width in pixels of the clickable strip along the left edge that is_mouse_over_input treats
     * as an input pin.
     */
    private final int pinBreite = 10;
    /**
     * Per-input bitmask of the last reported error (0x01 min too low, 0x02 max too high, 0x04 unit
     * mismatch); null until the first setValue, which sizes it.
     */
    private int error[];
    
    /**
     * Set when a REQ high level has been handled, so the inputs are copied and the request raised
     * only once per rising edge; it is cleared only when REQ reads exactly 0.0.
     */
    private boolean prevREQ = false;

    /**
     * Built with the same model and logger, so it sees the request flag and mapping values that
     * calcControl writes.
     */
    private sqlInsertThread thread = null;
    
    /**
     * Log window, hidden at start; the popup menu item and closePlotter switch its visibility.
     */
    private sqlLog logger;
    
    /**
     * Popup entry whose label flips between the show and hide texts, which the listener also uses
     * to decide what to do.
     */
    JMenuItem menu_item_view = null;
    ActionListener menuListener;  
    
    @Override
    public int getCategory() {
        return 0;
    }

    @Override
    public String getType() {
        // Written as the type attribute of the control element in getAllParameterAsXml.
        return "sqldatabase.insert";
    }
    
    @Override
    public boolean isCopyAble() {
        return true;
    }

    @Override
    public void resetValue(int input_number) {
        // Does nothing, so an input keeps its last accepted value until the next setValue.
        return;
    }

    /**
     * The model has to exist before the logger and the thread receive it, and initControl comes
     * last because it fills that model and builds the pins from it.
     */
    public sqlInsert(OCConfig ocConfig) {

        super(ocConfig);
        modell = new sqlInsertModell();
        logger = new sqlLog(true,ocConfig,this);
        thread = new sqlInsertThread(ocConfig, modell,logger);
        
        initControl();

    }

    // Grundkonfiguration der Steuerung
    private void initControl() {

        // Anzeigename des Elements
        setName(langBundle.getString("FBS_SQL_Insert_Titel"));
        
        // Starting connection settings: everything empty except port 3306, until the dialog or a
        // loaded file replaces them.
        modell.setHostname("");
        modell.setPort("3306");
        modell.setDbname("");
        modell.setUser("");
        modell.setPassword("");
        modell.setTable("");
        
        // The three control inputs get a Boolean default of false, which is what makes configureIO
        // create them as digital 0–5 V pins.
        modell.getMappingIn().add(new sqlMappingData(0,"!OE","","",0.0,5.0,"V",false));
        modell.getMappingIn().add(new sqlMappingData(1,"REQ","","",0.0,5.0,"V",false));
        modell.getMappingIn().add(new sqlMappingData(2,"CLR","","",0.0,5.0,"V",false));
        
        // BSY and ERR come first in the output list because calcControl writes outputs 0 and 1
        // from the model's busy and error flags and starts mapped outputs at index 2.
        modell.getMappingOut().add(new sqlMappingData(0,"BSY","","",0.0,5.0,"V",false));
        modell.getMappingOut().add(new sqlMappingData(1,"ERR","","",0.0,5.0,"V",false));
               
        // Konfiguriere Signale
        configureIO();
            
        // Zusätzliches Element im Popup Menü
        logger.setVisible(false);
        // Inserted at position 2 of the inherited popup menu, and kept in menu_item_view so the
        // listener can change its label.
        getPopupMenu().add(menu_item_view = new JMenuItem(langBundle.getString("FBS_Allgemein_Logger_Einblenden")),2);
        menu_item_view.setFont(ocConfig.getFontMenu());
        // A JMenuItem's action command defaults to its label, so comparing it with the show and
        // hide texts tells which state the window is in. Both ifs test the event's command, which
        // was fixed when the event fired, so relabelling in the first branch does not trigger the
        // second.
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

    @Override
    public boolean isAdditionalFrame() {
        // Reports that the block owns an extra window, the logger, which closePlotter hides.
        return true;
    }

    @Override
    public void closePlotter() {
        logger.setVisible(false);
    } 
    
    /**
     * Rebuilds pin count, pin names and Value objects from the mapping lists. A Boolean mapping
     * value makes a digital pin fixed to unit V and range 0–5 starting at 0. A Double makes an
     * analog pin that takes unit, min, max and its start value from the mapping.
     */
    private void configureIO() {
 
        // Cleared first because this runs again after loading and after every configuration
        // change; without it old pins would remain in front of the new ones.
        inputValue.clear();
        outputValue.clear();
        setNumberOfInputs(modell.getMappingIn().size());
        setNumberOfOutputs(modell.getMappingOut().size());
        
        Value value = new Value();
        
        for (int verbraucher = 0; verbraucher < modell.getMappingIn().size(); verbraucher++) {
            // The runtime type of the mapping's value, not a separate mode field, decides whether
            // a pin is digital or analog.
            if(Boolean.class.isInstance(modell.getMappingIn().get(verbraucher).getValue())) {
                sqlMappingData data = modell.getMappingIn().get(verbraucher);
                setNameOfInputs(verbraucher, data.getPinName());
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
            if(Double.class.isInstance(modell.getMappingIn().get(verbraucher).getValue())) {
                sqlMappingData data = modell.getMappingIn().get(verbraucher);
                setNameOfInputs(verbraucher, data.getPinName());
                value = new Value();
                value.setDev(getName());
                value.setUnit(data.getPinUnit());
                value.setName(getName());
                value.setMin(data.getPinMin());
                value.setMax(data.getPinMax());
                // The value is known to be a Double from the check above, so the cast unboxes it.
                value.setValue((double) data.getValue());   
                inputValue.add(value);                
            }
        }
        for (int erzeuger = 0; erzeuger < modell.getMappingOut().size(); erzeuger++) {
            if(Boolean.class.isInstance(modell.getMappingOut().get(erzeuger).getValue())) {
                sqlMappingData data = modell.getMappingOut().get(erzeuger);
                setNameOfOutputs(erzeuger, data.getPinName());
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
            if(Double.class.isInstance(modell.getMappingOut().get(erzeuger).getValue())) {
                sqlMappingData data = modell.getMappingOut().get(erzeuger);
                setNameOfOutputs(erzeuger, data.getPinName());
                value = new Value();
                value.setDev(getName());
                value.setUnit(data.getPinUnit());
                value.setName(getName());
                value.setMin(data.getPinMin());
                value.setMax(data.getPinMax());
                value.setValue((double) data.getValue());   
                outputValue.add(value);
            } 
        }

        // Gesamthöhe aus der Anzahl der Ein- und Ausgänge
        setHeight(calc_height(getNumberOfInput(),getNumberOfOutput()));

    }
    
    /**
     * Only one of in and out is meant to be non-negative. For example, (-1, 1) returns the ERR
     * output Value, (2, -1) the CLR input, and (0, 0) or out-of-range indices return null.
     */
    @Override
    public Value getObserverValueDetail(int in, int out) {

        if (in >= 0 && out >= 0) {
            return null;
        }

        // gewünschten Ausgang ausgeben
        if (out >= 0 && out < outputValue.size()) {
            return outputValue.get(out);
        }

        // gewünschten Eingang ausgeben
        if (in >= 0 && in < inputValue.size()) {
            return inputValue.get(in);
        }

        return null;

    }
    
    @Override
    public void setAllParameterAsXml(Element eElement) {
        
        // Restores id, name, position and connection settings, then replaces both mapping lists
        // from the inputs and outputs elements and finally rebuilds the pins.
        setId(eElement.getAttribute("id"));
        setName(xml_tool.XMLElementToString(eElement,"name"));
        setPosition(
                Integer.valueOf(eElement.getElementsByTagName("pos_x").item(0).getChildNodes().item(0).getNodeValue()),
                Integer.valueOf(eElement.getElementsByTagName("pos_y").item(0).getChildNodes().item(0).getNodeValue()));        
       
        modell.setHostname(xml_tool.XMLElementToString(eElement,"dbHostname"));
        modell.setPort(xml_tool.XMLElementToString(eElement,"dbPort"));
        modell.setUser(xml_tool.XMLElementToString(eElement,"dbUser"));
        modell.setPassword(xml_tool.XMLElementToString(eElement,"dbPassword"));
        modell.setDbname(xml_tool.XMLElementToString(eElement,"dbName"));
        modell.setTable(xml_tool.XMLElementToString(eElement,"dbTable"));
        
        // Every child node of inputs is cast to Element, so the loader relies on the layout
        // getAllParameterAsXml writes, with only input elements under inputs.
        Element eInputs = (Element) eElement.getElementsByTagName("inputs").item(0);
        NodeList nInputList = eInputs.getChildNodes();
        // Liste leeren bevor sie gefüllt wird
        modell.getMappingIn().clear();
        for (int verbraucher = 0;verbraucher<nInputList.getLength();verbraucher++) {
            Element eInputElement = (Element) nInputList.item(verbraucher);
            // pinId, pinMax, pinMin and pinDefaultValue are read without an emptiness check, so
            // they must carry text; a non-numeric value makes the parse throw.
            int pinId = Integer.valueOf(eInputElement.getElementsByTagName("pinId").item(0).getChildNodes().item(0).getNodeValue());

            // An empty element has no text child, so an empty column, name or unit is read as ""
            // instead of dereferencing a missing node.
            String pinColumn = "";
            if(eInputElement.getElementsByTagName("pinColumn").item(0).getChildNodes().getLength() != 0)  {
                pinColumn = eInputElement.getElementsByTagName("pinColumn").item(0).getChildNodes().item(0).getNodeValue();
            }            
            double pinMax = Double.parseDouble(eInputElement.getElementsByTagName("pinMax").item(0).getChildNodes().item(0).getNodeValue());
            double pinMin = Double.parseDouble(eInputElement.getElementsByTagName("pinMin").item(0).getChildNodes().item(0).getNodeValue());
            String pinName = "";
            if(eInputElement.getElementsByTagName("pinName").item(0).getChildNodes().getLength() != 0)  {
                pinName = eInputElement.getElementsByTagName("pinName").item(0).getChildNodes().item(0).getNodeValue();
            }
            String pinUnit = "";
            if(eInputElement.getElementsByTagName("pinUnit").item(0).getChildNodes().getLength() != 0)  {
                pinUnit = eInputElement.getElementsByTagName("pinUnit").item(0).getChildNodes().item(0).getNodeValue();
            }
            // The saved default text picks the pin type: "false" or "true" gives a Boolean,
            // digital pin with that value, while any other text, for example "0.0", gives an
            // analog pin whose value starts at 0.0 whatever the number was.
            String pinDefaultValue = eInputElement.getElementsByTagName("pinDefaultValue").item(0).getChildNodes().item(0).getNodeValue();

            // digitale Signale
            if (pinDefaultValue.compareTo("false") == 0) {
                sqlMappingData sqlMD = new sqlMappingData(pinId,pinName,"",pinColumn,pinMin,pinMax,pinUnit,false);
                modell.getMappingIn().add(sqlMD);
            }
            else if (pinDefaultValue.compareTo("true") == 0) {
                sqlMappingData sqlMD = new sqlMappingData(pinId,pinName,"",pinColumn,pinMin,pinMax,pinUnit,true);
                modell.getMappingIn().add(sqlMD);
            }
            // analoge Signale
            else {
                sqlMappingData sqlMD = new sqlMappingData(pinId,pinName,"",pinColumn,pinMin,pinMax,pinUnit,(double) 0);
                modell.getMappingIn().add(sqlMD);
            }
        }
        
        // Same reading rules as the inputs, applied to the outputs element.
        Element eOutputs = (Element) eElement.getElementsByTagName("outputs").item(0);
        NodeList nOutputList = eOutputs.getChildNodes();
        // Liste leeren bevor sie gefüllt wird
        modell.getMappingOut().clear();
        for (int verbraucher = 0;verbraucher<nOutputList.getLength();verbraucher++) {
            Element eOutputElement = (Element) nOutputList.item(verbraucher);
            int pinId = Integer.valueOf(eOutputElement.getElementsByTagName("pinId").item(0).getChildNodes().item(0).getNodeValue());

            String pinColumn = "";
            if(eOutputElement.getElementsByTagName("pinColumn").item(0).getChildNodes().getLength() != 0)  {
                pinColumn = eOutputElement.getElementsByTagName("pinColumn").item(0).getChildNodes().item(0).getNodeValue();
            }            
            double pinMax = Double.parseDouble(eOutputElement.getElementsByTagName("pinMax").item(0).getChildNodes().item(0).getNodeValue());
            double pinMin = Double.parseDouble(eOutputElement.getElementsByTagName("pinMin").item(0).getChildNodes().item(0).getNodeValue());
            String pinName = "";
            if(eOutputElement.getElementsByTagName("pinName").item(0).getChildNodes().getLength() != 0)  {
                pinName = eOutputElement.getElementsByTagName("pinName").item(0).getChildNodes().item(0).getNodeValue();
            }
            String pinUnit = "";
            if(eOutputElement.getElementsByTagName("pinUnit").item(0).getChildNodes().getLength() != 0)  {
                pinUnit = eOutputElement.getElementsByTagName("pinUnit").item(0).getChildNodes().item(0).getNodeValue();
            }
            String pinDefaultValue = eOutputElement.getElementsByTagName("pinDefaultValue").item(0).getChildNodes().item(0).getNodeValue();

            // digitale Signale
            if (pinDefaultValue.compareTo("false") == 0) {
                sqlMappingData sqlMD = new sqlMappingData(pinId,pinName,"",pinColumn,pinMin,pinMax,pinUnit,false);
                modell.getMappingOut().add(sqlMD);
            }
            else if (pinDefaultValue.compareTo("true") == 0) {
                sqlMappingData sqlMD = new sqlMappingData(pinId,pinName,"",pinColumn,pinMin,pinMax,pinUnit,true);
                modell.getMappingOut().add(sqlMD);
            }
            // analoge Signale
            else {
                sqlMappingData sqlMD = new sqlMappingData(pinId,pinName,"",pinColumn,pinMin,pinMax,pinUnit,(double) 0);
                modell.getMappingOut().add(sqlMD);
            }      
        }    
        
        // Pins are rebuilt only after both lists are complete, so their count and names match the
        // loaded mapping.
        configureIO();     
    }
        
    /**
     * Writes one control element with type and id attributes, its name, position and connection
     * settings, then an input or output element per mapping entry, using the same tag names
     * setAllParameterAsXml reads back.
     */
    @Override
    public void getAllParameterAsXml(Document xml_doc, Element xml_data) {

        Element control, name, pos_x, pos_y,
                dbHostname,dbPort,dbUser,dbPassword,dbName,dbTable;

        Element inputs, input, pinId, pinName, pinUnit, pinMin, pinMax, pinColumn, pinDefaultValue;     
        Element outputs, output;
        
        Attr attr_type, attr_id;

        control = xml_doc.createElement("control");
        xml_data.appendChild(control);

        attr_type = xml_doc.createAttribute("type");
        attr_type.setValue(getType());
        control.setAttributeNode(attr_type);

        attr_id = xml_doc.createAttribute("id");
        attr_id.setValue(getId());
        control.setAttributeNode(attr_id);

        name = xml_doc.createElement("name");
        name.appendChild(xml_doc.createTextNode(getName()));
        control.appendChild(name);

        pos_x = xml_doc.createElement("pos_x");
        pos_x.appendChild(xml_doc.createTextNode(String.valueOf(getPosX())));
        control.appendChild(pos_x);
        
        pos_y = xml_doc.createElement("pos_y");
        pos_y.appendChild(xml_doc.createTextNode(String.valueOf(getPosY())));
        control.appendChild(pos_y);
    
        dbHostname = xml_doc.createElement("dbHostname");
        dbHostname.appendChild(xml_doc.createTextNode(String.valueOf(modell.getHostname())));
        control.appendChild(dbHostname);
        
        dbPort = xml_doc.createElement("dbPort");
        dbPort.appendChild(xml_doc.createTextNode(String.valueOf(modell.getPort())));
        control.appendChild(dbPort);
        dbUser = xml_doc.createElement("dbUser");
        dbUser.appendChild(xml_doc.createTextNode(String.valueOf(modell.getUser())));
        control.appendChild(dbUser);
        dbPassword = xml_doc.createElement("dbPassword");
        dbPassword.appendChild(xml_doc.createTextNode(String.valueOf(modell.getPassword())));
        control.appendChild(dbPassword);
        dbName = xml_doc.createElement("dbName");
        dbName.appendChild(xml_doc.createTextNode(String.valueOf(modell.getDbname())));
        control.appendChild(dbName);
        dbTable = xml_doc.createElement("dbTable");
        dbTable.appendChild(xml_doc.createTextNode(String.valueOf(modell.getTable())));
        control.appendChild(dbTable);

        inputs = xml_doc.createElement("inputs");
        control.appendChild(inputs);
        
        for(sqlMappingData mappingIn : modell.getMappingIn()) {
            
            input = xml_doc.createElement("input");
            inputs.appendChild(input);
            
            pinColumn = xml_doc.createElement("pinColumn");
            pinColumn.appendChild(xml_doc.createTextNode(mappingIn.getColName()));
            input.appendChild(pinColumn);
            pinId = xml_doc.createElement("pinId");
            pinId.appendChild(xml_doc.createTextNode(String.valueOf(mappingIn.getPinId())));
            input.appendChild(pinId);
            pinMax = xml_doc.createElement("pinMax");
            pinMax.appendChild(xml_doc.createTextNode(String.valueOf(mappingIn.getPinMax())));
            input.appendChild(pinMax);
            pinMin = xml_doc.createElement("pinMin");
            pinMin.appendChild(xml_doc.createTextNode(String.valueOf(mappingIn.getPinMin())));
            input.appendChild(pinMin);
            pinName = xml_doc.createElement("pinName");
            pinName.appendChild(xml_doc.createTextNode(String.valueOf(mappingIn.getPinName())));
            input.appendChild(pinName);
            pinUnit = xml_doc.createElement("pinUnit");
            pinUnit.appendChild(xml_doc.createTextNode(String.valueOf(mappingIn.getPinUnit())));
            input.appendChild(pinUnit);
            pinDefaultValue = xml_doc.createElement("pinDefaultValue");
            // Written through String.valueOf, so Boolean defaults come out as "true" or "false",
            // which is the text the loader checks for to recreate a digital pin.
            pinDefaultValue.appendChild(xml_doc.createTextNode(String.valueOf(mappingIn.getDefaultValue())));
            input.appendChild(pinDefaultValue);
        }
        
        outputs = xml_doc.createElement("outputs");
        control.appendChild(outputs);
        
        // Outputs are written in list order, including BSY and ERR, so reloading restores them at
        // positions 0 and 1.
        for(sqlMappingData mappingOut : modell.getMappingOut()) {
            
            output = xml_doc.createElement("output");
            outputs.appendChild(output);
            
            pinColumn = xml_doc.createElement("pinColumn");
            pinColumn.appendChild(xml_doc.createTextNode(mappingOut.getColName()));
            output.appendChild(pinColumn);
            pinId = xml_doc.createElement("pinId");
            pinId.appendChild(xml_doc.createTextNode(String.valueOf(mappingOut.getPinId())));
            output.appendChild(pinId);
            pinMax = xml_doc.createElement("pinMax");
            pinMax.appendChild(xml_doc.createTextNode(String.valueOf(mappingOut.getPinMax())));
            output.appendChild(pinMax);
            pinMin = xml_doc.createElement("pinMin");
            pinMin.appendChild(xml_doc.createTextNode(String.valueOf(mappingOut.getPinMin())));
            output.appendChild(pinMin);
            pinName = xml_doc.createElement("pinName");
            pinName.appendChild(xml_doc.createTextNode(String.valueOf(mappingOut.getPinName())));
            output.appendChild(pinName);
            pinUnit = xml_doc.createElement("pinUnit");
            pinUnit.appendChild(xml_doc.createTextNode(String.valueOf(mappingOut.getPinUnit())));
            output.appendChild(pinUnit);
            pinDefaultValue = xml_doc.createElement("pinDefaultValue");
            pinDefaultValue.appendChild(xml_doc.createTextNode(String.valueOf(mappingOut.getDefaultValue())));
            output.appendChild(pinDefaultValue);
            
        }

    }

    /**
     * Every output read runs calcControl again, so one cycle may compute several times; prevREQ
     * keeps a REQ that stays high from raising the request more than once.
     */
    @Override
    public Value getValue(int output_number) {

        // es muss gerechnet werden...
        calcControl();

        if (output_number >= 0 && output_number < outputValue.size()) {
            return outputValue.get(output_number);
        }

        return null;

    }
  
    /**
     * Compares an incoming Value's range and unit with the pin's and stores only its number, and
     * only when no error bit is set. An error dialog is shown only when the error mask changes to
     * a new non-zero value.
     */
    @Override
    public void setValue(int input_number, Value value) {
 
       // Aufräumen
        if (error == null || error.length != inputValue.size()) {
            error = new int[inputValue.size()];
        }

        // Seeded with the stored mask, although for a valid index all three bits are set or
        // cleared again below.
        int internError = error[input_number]; // trage bisherigen Fehlerwert ein

        if (input_number >= 0 && input_number < inputValue.size()) {

            // Fehler prüfen
            if (value.getMin() < inputValue.get(input_number).getMin()) {
                internError = internError | 0x01;
            } else {
                internError = internError & (~0x01);
            }
           if (value.getMax() > inputValue.get(input_number).getMax()) {
                internError = internError | 0x02;
            } else {
                internError = internError & (~0x02);
            }
            
            // Units count as equal when their hashes match.
            if (value.getUnitHash() == inputValue.get(input_number).getUnitHash()) {
                internError = internError & (~0x04);
            } else {
                internError = internError | 0x04;
            }

           // Eingang übernehmen (wenn kein Fehler vorliegt)
            if (internError == 0x00) {  
                inputValue.get(input_number).setValue(value.getValue());
            } 
            
        }

        // dauerhafte Fehlermeldung vermeiden
        // es wird nur dann eine Meldung abgeschickt,
        // wenn es die erste ist oder ein anderer Fehler vorliegt
        if (error[input_number] != internError && internError != 0x00) {

            error[input_number] = internError;

            String fehlermeldung = langBundle.getString("FBS_Allgemein_Fehler_In_Bauteil") + " " + getName() + "\n";

            if ((internError & 0x01) != 0) {
                fehlermeldung = fehlermeldung + " - " + langBundle.getString("FBS_Error_Eingehendes_In_Min_Kleiner_Min") + "\n";
            }

            if ((internError & 0x02) != 0) {
                fehlermeldung = fehlermeldung + " - " + langBundle.getString("FBS_Error_Eingehendes_In_Max_Größer_Max") + "\n";
            }

            if ((internError & 0x04) != 0) {
                fehlermeldung = fehlermeldung + " - " + langBundle.getString("FBS_Error_Eingehendes_In_Unbekannte_Einheit") + "\n";
            }

            Object[] options = {langBundle.getString("Option_Ok")};
            // A modal dialog with no parent window, so the calling thread waits here until it is
            // confirmed.
            JOptionPane.showOptionDialog(null, fehlermeldung, langBundle.getString("FBS_Allgemein_Fehlermeldung"),
                    JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE, null, options, options[0]);
        }

        // alten Fehlerwert ändern
        if (internError == 0x00) {
             error[input_number] = 0x00;
        }

    }

    // Berechnungsfunktion
    @Override
    public void calcControl() {
        
       // Needs the three control inputs at positions 0 to 2; with fewer pins nothing is computed.
       if (inputValue.size() >= 3) {
                       
            // Equality with exactly 5.0 counts as REQ high. On the first high reading, each input
            // mapping takes the value of the pin at its pinId: a Double mapping stores the raw
            // number, a Boolean mapping becomes true only at exactly 5. For example, an analog pin
            // at 2.5 stores 2.5 and a digital pin at 5 stores true.
            if (inputValue.get(1).getValue() == 5.0 && prevREQ == false) {
                
                // Übernahme der Eingangswerte in das Mapping
                // Datentypen werden vorher abgefragt
                for(sqlMappingData mappingIn : modell.getMappingIn()) {
                    
                    if(Double.class.isInstance(mappingIn.getValue())) {
                        mappingIn.setValue((double) inputValue.get(mappingIn.getPinId()).getValue());
                    }

                    if(Boolean.class.isInstance(mappingIn.getValue())) {
                        mappingIn.setValue(inputValue.get(mappingIn.getPinId()).getValue() == 5);
                    }
                }
                
                // The request flag in the shared model is set only after all mapping values have
                // been updated.
                modell.setRequest(true);
                prevREQ = true;
            }
                        
            // Anforderung zurücksetzen, damit sie erneut ausgelöst werden kann
            if (inputValue.get(1).getValue() == 0.0) {
                modell.setRequest(false);
                prevREQ = false;
            }

            // While CLR reads 5.0, the model's outputs are reset on every calculation, not just
            // once.
            if (inputValue.get(2).getValue() == 5.0)  {    
                modell.resetOutputs();
            }
                        
            // !OE at exactly 0 enables the outputs: ERR and BSY mirror the model's error and busy
            // flags as 5.0 or 0.0, and each further output mapping writes its value to the pin at
            // its pinId.
            if (inputValue.get(0).getValue() == 0) {
                    
                if(modell.isError()) {
                    outputValue.get(1).setValue(5.0);
                }
                else {
                    outputValue.get(1).setValue(0.0);
                }
                if(modell.isBusy()) {
                   outputValue.get(0).setValue(5.0);
                }
                else {
                   outputValue.get(0).setValue(0.0);
                }

                // Ausgänge nach Mapping setzen -> erste beiden sind immer BSY und ERR
                for(int verbraucher = 2; verbraucher < modell.getMappingOut().size(); verbraucher++) {
                    
                    sqlMappingData mappingOut = modell.getMappingOut().get(verbraucher);
                     
                    if(Double.class.isInstance(mappingOut.getValue())) {
                        outputValue.get(mappingOut.getPinId()).setValue((double) mappingOut.getValue());
                    }

                    if(Boolean.class.isInstance(mappingOut.getValue())) {
                        // Digital outputs are sent as 5.0 for true and 0.0 for false.
                        if((boolean) mappingOut.getValue()) {
                            outputValue.get(mappingOut.getPinId()).setValue(5.0);
                        }
                        else {
                            outputValue.get(mappingOut.getPinId()).setValue(0.0);
                        }
                    }       
                }
            } 
            else {
                 // alle Ausgänge so wie die Default-Values setzen
                for(int verbraucher=0;verbraucher < modell.getMappingOut().size();verbraucher++) {
                    
                    sqlMappingData mappingOut = modell.getMappingOut().get(verbraucher);
                    
                    if(Double.class.isInstance(mappingOut.getValue())) {
                        outputValue.get(mappingOut.getPinId()).setValue((double) mappingOut.getDefaultValue());
                    }
                    if(Boolean.class.isInstance(mappingOut.getValue())) {
                        outputValue.get(mappingOut.getPinId()).setValue(0.0);
                    }                
                }               
            }            
        }
    }

    /**
     * Opens the configuration dialog with the current settings and mappings. Only if it closes
     * with OK does it read back settings and rebuild both mapping lists from the dialog tables,
     * whose columns are id, name, mode, min, max, unit and column name.
     */
    @Override
    public void configurateElement(ActionEvent event) {

        // Anzeige des Konfigurationsdialogs
        sqlInsertConfig config_dialog = new sqlInsertConfig(null, true, ocConfig, logger);
              
        config_dialog.setDevice(getName());

        config_dialog.setDbHost(modell.getHostname());
        config_dialog.setDbPort(modell.getPort());
        config_dialog.setDbUser(modell.getUser());
        config_dialog.setDbPassword(modell.getPassword());
        config_dialog.setDbDatabase(modell.getDbname());
        config_dialog.setDbTable(modell.getTable());
        
        config_dialog.fillInputTable(modell.getMappingIn());
        config_dialog.fillOutputTable(modell.getMappingOut());
        
        // merke dir den Hashcode
        int hash_code = config_dialog.hash();

        // passt alles ?
        config_dialog.pack();

        // The dialog is created modal, so this call returns only once it has closed.
        config_dialog.setVisible(true);
 
        // änderungen übernehmen
        if (config_dialog.get_dialog_closed_by_okay() == true) {

            setName(config_dialog.getDevice());
            
            modell.setHostname(config_dialog.getDBHost());
            modell.setPort(config_dialog.getDbPort());
            modell.setUser(config_dialog.getDbUser());
            modell.setPassword(config_dialog.getDbPassword());
            modell.setDbname(config_dialog.getDbDatabase());
            modell.setTable(config_dialog.getDbTable());

            // The input list is rebuilt entirely from the table rows, so every pin, the fixed
            // control pins included, exists afterwards only if the table holds a row for it.
            modell.getMappingIn().clear();
            
            for(int verbraucher = 0; verbraucher < config_dialog.getInputTableModel().getRowCount();verbraucher++) {
                
                int dataId = (int) config_dialog.getInputTableModel().getValueAt(verbraucher, 0);
                String dataPinName = (String) config_dialog.getInputTableModel().getValueAt(verbraucher, 1);
                String dataPinMode = (String) config_dialog.getInputTableModel().getValueAt(verbraucher, 2);

                double dataPinMin, dataPinMax;
                try {
                    // Unparseable range text falls back to the standard 0–5 range: min 0, max 5.
                    dataPinMin = formatter.parse((String) config_dialog.getInputTableModel().getValueAt(verbraucher, 3)).doubleValue();
                } catch (ParseException ex) {
                    dataPinMin = 0;
                }
                try {
                    dataPinMax = formatter.parse((String) config_dialog.getInputTableModel().getValueAt(verbraucher, 4)).doubleValue();
                } catch (ParseException ex) {
                    dataPinMax = 5;
                }

                String dataUnit = (String) config_dialog.getInputTableModel().getValueAt(verbraucher, 5);
                String dataCol = (String) config_dialog.getInputTableModel().getValueAt(verbraucher, 6);

                // A mode of "digital" creates a Boolean pin starting at false and "analog" a
                // Double pin starting at 0.0; a row with any other mode adds no mapping.
                if(dataPinMode.compareTo("digital") == 0) {
                    sqlMappingData sqlMD = new sqlMappingData(dataId ,dataPinName,"",dataCol,dataPinMin,dataPinMax,dataUnit,false);
                    modell.getMappingIn().add(sqlMD);    
                }
                if(dataPinMode.compareTo("analog") == 0) {
                    sqlMappingData sqlMD = new sqlMappingData(dataId ,dataPinName,"",dataCol,dataPinMin,dataPinMax,dataUnit,(double) 0);
                    modell.getMappingIn().add(sqlMD);                      
                }
            }
            
            modell.getMappingOut().clear();
            
            for(int verbraucher = 0; verbraucher < config_dialog.getOutputTableModel().getRowCount();verbraucher++) {
                
                int dataId = (int) config_dialog.getOutputTableModel().getValueAt(verbraucher, 0);
                String dataPinName = (String) config_dialog.getOutputTableModel().getValueAt(verbraucher, 1);
                String dataPinMode = (String) config_dialog.getOutputTableModel().getValueAt(verbraucher, 2);

                double dataPinMin, dataPinMax;
                try {
                    dataPinMin = formatter.parse((String) config_dialog.getOutputTableModel().getValueAt(verbraucher, 3)).doubleValue();
                } catch (ParseException ex) {
                    dataPinMin = 0;
                }
                try {
                    dataPinMax = formatter.parse((String) config_dialog.getOutputTableModel().getValueAt(verbraucher, 4)).doubleValue();
                } catch (ParseException ex) {
                    dataPinMax = 5;
                }

                String dataUnit = (String) config_dialog.getOutputTableModel().getValueAt(verbraucher, 5);
                String dataCol = (String) config_dialog.getOutputTableModel().getValueAt(verbraucher, 6);

                if(dataPinMode.compareTo("digital") == 0) {
                    sqlMappingData sqlMD = new sqlMappingData(dataId ,dataPinName,"",dataCol,dataPinMin,dataPinMax,dataUnit,false);
                    modell.getMappingOut().add(sqlMD);    
                }
                if(dataPinMode.compareTo("analog") == 0) {
                    sqlMappingData sqlMD = new sqlMappingData(dataId ,dataPinName,"",dataCol,dataPinMin,dataPinMax,dataUnit,(double) 0);
                    modell.getMappingOut().add(sqlMD);                      
                }
            }

            // Pins are rebuilt from the new mappings before the panel is put into load mode and
            // repainted.
            configureIO();
            ((Panel) getParent()).setLoadMode();
            getParent().updateUI();

            // setze config änderung Flag
            if (hash_code != config_dialog.hash()) {
                setConfChange();
            }

        }

    }

    /**
     * Sets the JVM-wide default locale to Germany, not just for this painting, so number
     * formatting everywhere afterwards uses German separators.
     */
    @Override
    public void drawDetailObject(Graphics2D g) {
  
        // Standardlokalisierung (damit das Komma beim Ausdruck stimmt usw.)
        Locale.setDefault(Locale.GERMANY);

        // Inner rectangle of the block: inset by the border on all sides and starting below the
        // title text.
        int x_top = getPosX() + getBorderWidth();
        int y_top = getPosY() + getFontTitleHeight() + getBorderWidth();
        int x_bottom = getPosX() + getWidth() - getBorderWidth();
        int y_bottom = getPosY() + getHeight() - getBorderWidth();
        
        int breite = x_bottom-x_top;
        int hoehe = y_bottom - y_top;

        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        Font font = new Font(null, Font.BOLD, 8);
        g.setFont(font);
 
        BasicStroke stroke_line = new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER);
        g.setStroke(stroke_line);

        // für symbole im innern
        Font font_symbol = new Font(null, Font.BOLD, 9);
        g.setFont(font_symbol);
        g.getFontMetrics();      
 
    }

    /**
     * Hit test for an input pin: a strip pinBreite pixels wide from the left inner edge, and 4
     * pixels above and below the pin's y. For example, with the pin at y 100, rows 96 to 104
     * inclusive count as a hit.
     */
    private boolean is_mouse_over_input(int input, int mouse_x, int mouse_y) {

        int x_top = getPosX() + getBorderWidth();

        if (mouse_x < x_top) {
            return false;
        }
        if (mouse_x > x_top + pinBreite) {
            return false;
        }

        if (mouse_y < getConnectPinY(input, -1) - 4) {
            return false;
        }
        if (mouse_y > getConnectPinY(input, -1) + 4) {
            return false;
        }

        return true;

    }

    /**
     * Mouse and key events inside the block body are ignored; these handlers do nothing.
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
