/*
 * Models one circuit element that, on a request signal, hands its input pin values to an SQL model
 * and then shows the model's busy, error and result values on its output pins. The model object
 * holds the connection settings and two ordered pin mappings, and the constructor shares it with a
 * worker thread object and a log window. configureIO rebuilds the input and output Value lists
 * from those mappings, so it has to run again after every load or dialog change that replaces
 * them. setValue checks incoming values against the pin limits, and calcControl then moves values
 * between the pins and the model. The mappings and settings are saved to XML and read back from
 * the same tag layout.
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

/**
 * An general delete-object of an SQL database
 */
@SuppressWarnings("serial")
public class sqlDelete extends Control {
    /**
     * list for input values
     */
    List<Value> inputValue = new ArrayList<>();
    /**
     * list for output values
     */
    List<Value> outputValue = new ArrayList<>();
    /**
     * Shared state for this element: the connection settings, the input and output pin mappings,
     * and the request, busy and error flags. The constructor hands this same instance to the
     * thread object, and calcControl reads and writes it on every evaluation.
     */
    private sqlDeleteModell modell;
    /**
     * pin width in pixels
     */
    private final int pinBreite = 10;
    /**
     * Bitmask per input of the problems last reported for that pin: bit 1 means the incoming
     * minimum is too low, bit 2 means the incoming maximum is too high, and bit 4 means the unit
     * differs. setValue creates the array on first use and reallocates it whenever its length no
     * longer matches the number of inputs.
     */
    private int[] error;
    /**
     * Remembers that REQ was seen at 5, so the values are copied and the request is raised once
     * per rising edge. It is cleared only when REQ reads exactly 0.
     */
    private boolean prevREQ = false;
    /**
     * used instance of the thread-class
     */
    private sqlDeleteThread thread = null;
    /**
     * Log window shared with the thread object and the configuration dialog. It starts hidden and
     * is toggled from the popup menu.
     */
    private sqlLog logger;
    /**
     * Popup entry whose text switches between the show and hide labels from the language bundle,
     * so it always names the next action.
     */
    JMenuItem menu_item_view = null;
    /**
     * Kept as a field after being built in initControl and registered on menu_item_view.
     */
    ActionListener menuListener;

    /**
     * @return category
     */
    @Override
    public int getCategory() {
        return 0;
    }

    /**
     * @return type identifier of the object
     */
    @Override
    public String getType() {
        // Written as the type attribute of the control element in getAllParameterAsXml.
        return "sqldatabase.delete";
    }

    /**
     * @return "true" if the element is copy able
     */
    @Override
    public boolean isCopyAble() {
        return true;
    }

    /**
     * return to the default value (for input elements)
     *
     * @param input_number input number
     */
    @Override
    public void resetValue(int input_number) {
    }

    /**
     * constructor method of the object
     *
     * @param ocConfig OC configuration
     */
    public sqlDelete(OCConfig ocConfig) {
        super(ocConfig);
        // The model has to exist before the logger and the thread, because the thread receives it
        // on the next lines.
        modell = new sqlDeleteModell();
        logger = new sqlLog(true, ocConfig, this);     

        // The thread object gets the same model and logger instances, so both must be created
        // before this call.
        thread = new sqlDeleteThread(ocConfig, modell, logger);
        // Runs last because it fills the model's mappings, hides the logger and adds a menu item,
        // all of which need the objects built above.
        initControl();   
    }

    /**
     * Basic configuration settings to start the object (Init)
     */
    private void initControl() {
        setName(langBundle.getString("FBS_SQL_Delete_Titel"));
        
        //Datenbankeinstellungen
        modell.setHostname("");
        // The port is held as a string like the other settings. Every other connection setting
        // starts empty.
        modell.setPort("3306");
        modell.setDbname("");
        modell.setUser("");
        modell.setPassword("");
        modell.setTable("");
        
        //Standard-Eingänge: Ausgabe sperren, Anfrage auslösen, Ausgänge zurücksetzen
        modell.getMappingIn().add(new sqlMappingData<>(0, "!OE", "", "", 0.0, 5.0, "V", false));
        // Position matters here: calcControl reads input 0 as output enable (active at 0), input 1
        // as request and input 2 as clear. All three are digital mappings with a false default, 0
        // to 5 V.
        modell.getMappingIn().add(new sqlMappingData<>(1, "REQ", "", "", 0.0, 5.0, "V", false));
        modell.getMappingIn().add(new sqlMappingData<>(2, "CLR", "", "", 0.0, 5.0, "V", false));
        //Standard-Ausgänge: beschäftigt, Fehler
        modell.getMappingOut().add(new sqlMappingData<>(0, "BSY", "", "", 0.0, 5.0, "V", false));
        // calcControl writes BSY to output 0 and ERR to output 1 directly, and starts its loop
        // over the remaining output mappings at index 2.
        modell.getMappingOut().add(new sqlMappingData<>(1, "ERR", "", "", 0.0, 5.0, "V", false));

        // Builds the pin names, counts and Value objects from the mappings just added.
        configureIO();
        logger.setVisible(false);
        
        // Inserted at position 2 of the inherited popup menu.
        getPopupMenu().add(menu_item_view = new JMenuItem(langBundle.getString("FBS_Allgemein_Logger_Einblenden")), 2);
        menu_item_view.setFont(ocConfig.getFontMenu());

        // Each check compares the action command carried by the event, which is fixed when the
        // event fires. Changing the item text in the first branch therefore does not also trigger
        // the second branch on the same click.
        menuListener = event -> {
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
        // Tells the host that this element owns an extra window, the log window, which
        // closePlotter hides.
        return true;
    }

    @Override
    public void closePlotter() {
        logger.setVisible(false);
    }
    /**
     * configuration of the inputs and outputs
     */
    private void configureIO() {
        // Both lists are rebuilt from scratch, so any value held by an earlier Value object is
        // lost and every pin starts from its mapping again.
        inputValue.clear();
        outputValue.clear();
        // The pin counts come from the mapping sizes, so pin i always corresponds to mapping i.
        setNumberOfInputs(modell.getMappingIn().size());
        setNumberOfOutputs(modell.getMappingOut().size());

        Value value = new Value();
        
        // The runtime class of each mapping's value decides the pin kind. A Boolean makes a
        // digital pin that always uses 0 to 5 V and unit V, whatever min, max and unit the mapping
        // holds. A Double makes an analog pin that takes its unit, limits and start value from the
        // mapping.
        for (int i = 0; i < modell.getMappingIn().size(); i++) {
            if (Boolean.class.isInstance(modell.getMappingIn().get(i).getValue())) {
                sqlMappingData data = modell.getMappingIn().get(i);
                setNameOfInputs(i, data.getPinName());
                value = new Value();
                value.setDev(getName());
                value.setUnit("V");           
                value.setName(this.getName());
                value.setMin(0);
                value.setMax(5);
                value.setValue(0);
                value.setDigital();
                inputValue.add(value);                
            }
            if (Double.class.isInstance(modell.getMappingIn().get(i).getValue())) {                
                sqlMappingData data = modell.getMappingIn().get(i);
                setNameOfInputs(i, data.getPinName());
                value = new Value();
                value.setDev(getName());
                value.setUnit(data.getPinUnit());                
                value.setName(this.getName());
                value.setMin(data.getPinMin());
                value.setMax(data.getPinMax());
                value.setValue((double)data.getValue());
                inputValue.add(value);               
            }                          
        }
        
        // Outputs follow the same rule: digital pins start at 0, and analog pins start at the
        // mapping's current value.
        for (int i = 0; i < modell.getMappingOut().size(); i++) {
            if (Boolean.class.isInstance(modell.getMappingOut().get(i).getValue())) {
                sqlMappingData data = modell.getMappingOut().get(i);
                setNameOfOutputs(i, data.getPinName());
                value = new Value();
                value.setDev(getName());
                value.setUnit("V");               
                value.setName(this.getName());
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
                value.setName(this.getName());
                value.setMin(data.getPinMin());
                value.setMax(data.getPinMax());
                value.setValue((double)data.getValue());
                outputValue.add(value);               
            }                          
        }
        
        // The element height is recomputed because the pin counts may have changed.
        setHeight(calc_height(getNumberOfInput(), getNumberOfOutput()));
    }
    /**
     * This method allows access to the values of a component from outside the class
     *
     * @param in number of the incoming connections
     * @param out number of the outgoing connections
     * @return value of the requested component
     */
    @Override
    public Value getObserverValueDetail(int in, int out) {
        // A caller picks one side by passing a negative index for the other, so a call with both
        // indices non-negative yields null. For example, (-1, 1) returns output 1, ERR, and (0,
        // -1) returns input 0, the output enable. Outputs are checked before inputs.
        if ((in >= 0) && (out >= 0)) {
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
     * Reading the parameters of the element from the XML elements
     *
     * @param eElement XML element (type: control)
     */
    @Override
    public void setAllParameterAsXml(Element eElement) {
        String pinColumn;
        String pinName;
        String pinUnit;
        // The id comes from the attribute. The name and the six connection settings are read
        // through the shared XML helper.
        setId(eElement.getAttribute("id"));
        setName(utilities.xml_tool.XMLElementToString(eElement, "name"));        
        // pos_x and pos_y must be present and hold integer text, because the chain dereferences
        // the first element and its first child without checks.
        setPosition(Integer.valueOf(eElement.getElementsByTagName("pos_x").item(0).getChildNodes().item(0).getNodeValue()),
                Integer.valueOf(eElement.getElementsByTagName("pos_y").item(0).getChildNodes().item(0).getNodeValue()));
        modell.setHostname(utilities.xml_tool.XMLElementToString(eElement, "dbHostname"));
        modell.setPort(utilities.xml_tool.XMLElementToString(eElement, "dbPort"));
        modell.setUser(utilities.xml_tool.XMLElementToString(eElement, "dbUser"));        
        modell.setPassword(utilities.xml_tool.XMLElementToString(eElement, "dbPassword"));        
        modell.setDbname(utilities.xml_tool.XMLElementToString(eElement, "dbName"));        
        modell.setTable(utilities.xml_tool.XMLElementToString(eElement, "dbTable"));
        
        // The stored input mappings replace the current ones entirely. Every child node of inputs
        // is cast to Element, so inputs must contain only element children, with no whitespace
        // text between them.
        Element eInputs = (Element) eElement.getElementsByTagName("inputs").item(0);
        NodeList nInputList = eInputs.getChildNodes();
        modell.getMappingIn().clear();
        for (int i = 0; i < nInputList.getLength(); i++) {
            Element eInputElement = (Element) nInputList.item(i);           
            pinColumn = "";
            pinName = "";
            pinUnit = "";
            // pinId, pinMax, pinMin and pinDefaultValue must carry text. pinColumn, pinName and
            // pinUnit may be empty and then stay as empty strings.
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
            
            // The default text sets the pin kind. "false" or "true" makes a digital mapping with
            // that default. Any other text, such as a number saved for an analog pin, makes an
            // analog mapping built with 0.0 as its last argument, whatever the text holds.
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
        
        // Outputs are restored the same way into the output mapping list, which is cleared first.
        Element eOutputs = (Element) eElement.getElementsByTagName("outputs").item(0);
        NodeList nOutputList = eOutputs.getChildNodes();
        modell.getMappingOut().clear();
        for (int i = 0; i < nOutputList.getLength(); i++) {
            Element eOutputElement = (Element) nOutputList.item(i);
            pinColumn = "";
            pinName = "";
            pinUnit = "";            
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
        // Has to come after both loops so the pin lists and the element height match the loaded
        // mappings.
        configureIO();
    }

    /**
     * Saving the parameters of the element to the XML elements
     *
     * @param xml_doc XML document of OP-C
     * @param xml_data XML element (node)
     */
    @Override
    public void getAllParameterAsXml(Document xml_doc, Element xml_data) {
        Element control;
        Attr attr_type;
        Attr attr_id;
        Element name;

        Element pos_x;
        Element pos_y;

        Element dbHostname;
        Element dbPort;
        Element dbUser;
        Element dbPassword;
        Element dbName;
        Element dbTable;
        
        Element inputs;
        Element input;
        Element pinColumn;
        Element pinId;
        Element pinMax;
        Element pinMin;
        Element pinName;
        Element pinUnit;
        Element pinDefaultValue;
        
        Element outputs;
        Element output;

        // Writes one control element whose child tags match exactly what setAllParameterAsXml
        // looks up. The reader finds children by tag name, so their order inside an element does
        // not matter.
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
        
        // The six connection settings are written as text in turn, each through String.valueOf.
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
        // One input element per mapping, in list order, so the pins come back in the same
        // positions when the file is loaded.
        for (sqlMappingData mappingIn : modell.getMappingIn()) {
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
            
            // A Boolean default is written as true or false, which the reader turns back into a
            // digital mapping. Any other default text is read back as an analog pin.
            pinDefaultValue = xml_doc.createElement("pinDefaultValue");
            pinDefaultValue.appendChild(xml_doc.createTextNode(String.valueOf(mappingIn.getDefaultValue())));
            input.appendChild(pinDefaultValue);
        }
        
        outputs = xml_doc.createElement("outputs");
        control.appendChild(outputs);
        // Mirrors the input loop for the output mappings, under an outputs element.
        for (sqlMappingData mappingOut : modell.getMappingOut()) {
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
     * Querying values from the component
     *
     * @param output_number number of the connector slot
     * @return value of the outgoing connection
     */
    @Override
    public Value getValue(int output_number) {
        // Every read first runs the full evaluation, so the returned Value reflects the inputs and
        // model state at the moment of the query. An out-of-range index still triggers the
        // evaluation before null is returned.
        calcControl();
        if ((output_number < 0) || (output_number >= outputValue.size())) {
            return null;
        }
        return outputValue.get(output_number);
    }

    /**
     * write values to the component
     *
     * @param input_number number of the connector slot
     * @param value requested value
     */
    @Override
    public void setValue(int input_number, Value value) {
        int intern_error;
        String Fehlermeldung;
        Object[] options;
        // Reallocating after the input count changes also forgets every previously reported
        // problem.
        if ((error == null) || (error.length != inputValue.size())) {
            error = new int[inputValue.size()];
        }
        intern_error = error[input_number];
        if ((input_number < 0) || (input_number >= inputValue.size())) {
            return;
        }
        // Each check sets or clears its own bit. The mask 0xffffffff - 1 is the int -2, binary
        // ...11110, so the AND clears only bit 1. The same pattern with - 2 and - 4 clears bits 2
        // and 4.
        if (value.getMin() < inputValue.get(input_number).getMin()) {
            intern_error |= 1;
        } else {
            intern_error &= 0xffffffff - 1;
        }
        // For example, an incoming range of 0 to 10 V on a 0 to 5 V pin sets bit 2, so the new
        // value is not stored.
        if (value.getMax()
                > inputValue.get(input_number).getMax()) {
            intern_error |= 2;
        } else {
            intern_error &= 0xffffffff - 2;
        }
        // Units are compared by their hash, so a different unit sets bit 4 even when the limits
        // fit.
        if (value.getUnitHash()
                == inputValue.get(input_number).getUnitHash()) {
            intern_error &= 0xffffffff - 4;
        } else {
            intern_error |= 4;
        }
        // The pin takes the new value only when every check passes. Otherwise it keeps its
        // previous value.
        if (intern_error == 0) {
            inputValue.get(input_number).setValue(value.getValue());
        }
        // The dialog appears only when the set of problems changes to a non-empty one. For
        // example, a repeated max error (2) stays silent, but adding a unit error (6) shows the
        // dialog again.
        if ((error[input_number] != intern_error) && (intern_error != 0)) {
            error[input_number] = intern_error;
            Fehlermeldung = langBundle.getString("FBS_Allgemein_Fehler_In_Bauteil") + " " + getName() + "\n";
            if ((intern_error & 1) != 0) {
                Fehlermeldung += " - " + langBundle.getString("FBS_Error_Eingehendes_In_Min_Kleiner_Min") + "\n";
            }
            if ((intern_error & 2) != 0) {
                Fehlermeldung += " - " + langBundle.getString("FBS_Error_Eingehendes_In_Max_Größer_Max") + "\n";
            }

            if ((intern_error & 4) != 0) {
                Fehlermeldung += " - " + langBundle.getString("FBS_Error_Eingehendes_In_Unbekannte_Einheit") + "\n";
            }
            // With an options array, JOptionPane shows only the given button, so the dialog has a
            // single OK button despite the YES_NO option type.
            options = new Object[1];
            options[0] = langBundle.getString("Option_Ok");
            JOptionPane.showOptionDialog(null, Fehlermeldung, langBundle.getString("FBS_Allgemein_Fehlermeldung"),
                    JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE, null, options, options[0]);

        }
        // A valid value clears the remembered bits, so the same problem arriving later is reported
        // again.
        if (intern_error == 0) {
            error[input_number] = 0;
        }
    }

    /**
     * Main method of the object - performs all calculations
     */
    @Override
    public void calcControl() {    
        // Needs at least the three standard inputs, because indices 0 to 2 are read directly
        // below.
        if (inputValue.size() >= 3) {        
            // REQ counts as high only at exactly 5 and as low only at exactly 0. Any value in
            // between leaves the request flag and prevREQ unchanged.
            if (inputValue.get(1).getValue() == 5) {
                if (!prevREQ) {
                    // Each mapping's pinId indexes inputValue, so every pinId must be a valid
                    // input position. The three standard pins are copied as well.
                    for (sqlMappingData mappingIn : modell.getMappingIn()) {

                        if (Double.class.isInstance(mappingIn.getValue())) {                        
                            mappingIn.setValue(inputValue.get(mappingIn.getPinId()).getValue());                        
                        }
                        if (Boolean.class.isInstance(mappingIn.getValue())) {                        
                            // A digital input becomes true only at exactly 5. For example, 4.9
                            // gives false.
                            mappingIn.setValue((inputValue.get(mappingIn.getPinId()).getValue() == 5) ? true : false);
                        }
                    }
                    // The request is raised only after all mapping values have been updated, so
                    // the model never sees a request with stale values.
                    modell.setRequest(true);
                    prevREQ = true;
                }
            }
            
            if (inputValue.get(1).getValue() == 0) {
                modell.setRequest(false);
                prevREQ = false;
            }
            
            // While CLR is held at 5, the model outputs are reset on every evaluation, not just
            // once.
            if (inputValue.get(2).getValue() == 5) {
                modell.resetOutputs();
            }    

            // Outputs are live only while !OE reads exactly 0. For example, with the model in
            // error and not busy, ERR shows 5 and BSY shows 0.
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
                
                // Starts at 2 because BSY and ERR were written above. It relies on the first two
                // output mappings being those pins, and each mapping's pinId picks the output it
                // writes.
                for (int i = 2; i < modell.getMappingOut().size(); i++) {  
               
                    sqlMappingData mappingOut = modell.getMappingOut().get(i);                    
                    
                    if (Double.class.isInstance(mappingOut.getValue())) {                                               
                        outputValue.get(mappingOut.getPinId()).setValue((double)mappingOut.getValue());                                         
                    }
                    
                    if (Boolean.class.isInstance(mappingOut.getValue())) {                                                
                        // Digital results map true to 5 and false to 0, matching the 0 to 5 V
                        // range given to digital pins.
                        if ((boolean)mappingOut.getValue()) {
                            outputValue.get(mappingOut.getPinId()).setValue(5);                        
                        } else {
                            outputValue.get(mappingOut.getPinId()).setValue(0);
                        }
                    }
                }                               
            } else {                
                // With outputs disabled, every output mapping, including BSY and ERR, is forced to
                // a rest value: an analog pin shows its mapping's default and a digital pin shows
                // 0.
                for (int i = 0; i < modell.getMappingOut().size(); i++) {  
                    sqlMappingData mappingOut = modell.getMappingOut().get(i);                                        
                    if (Double.class.isInstance(mappingOut.getValue())) {                                                
                        outputValue.get(mappingOut.getPinId()).setValue((double)mappingOut.getDefaultValue());                                         
                    }
                    if (Boolean.class.isInstance(mappingOut.getValue())) {                                        
                        outputValue.get(mappingOut.getPinId()).setValue(0);
                    }
                }                
            }     
        }
    }

    /**
     * Configuration of the component
     *
     * @param event ActionEvent
     */
    @Override
    public void configurateElement(ActionEvent event) {
        int hash_code;
        // The dialog is filled with the current name, connection settings and both mapping tables
        // before it is shown.
        sqlDeleteConfig configDialog = new sqlDeleteConfig(null, true, ocConfig, logger); 
        configDialog.setDevice(getName());
        configDialog.setDbHost(modell.getHostname());
        configDialog.setDbPort(modell.getPort());
        configDialog.setDbUser(modell.getUser());
        configDialog.setDbPassword(modell.getPassword());
        configDialog.setDbDatabase(modell.getDbname());
        configDialog.setDbTable(modell.getTable());
        configDialog.fillInputTable(modell.getMappingIn());
        configDialog.fillOutputTable(modell.getMappingOut());
        
        // The hash is taken before display and compared afterwards, so the configuration is marked
        // changed only when the dialog content actually differs.
        hash_code = configDialog.hash();
        configDialog.pack();
        configDialog.setVisible(true);
        if (configDialog.get_dialog_closed_by_okay()) {
            
            // Everything below runs only when the dialog was closed with OK. Otherwise the element
            // stays as it was.
            setName(configDialog.getDevice());
            
            modell.setHostname(configDialog.getDBHost());
            modell.setPort(configDialog.getDbPort());
            modell.setUser(configDialog.getDbUser());
            modell.setPassword(configDialog.getDbPassword());
            modell.setDbname(configDialog.getDbDatabase());            
            modell.setTable(configDialog.getDbTable());
            
            // The input mappings are rebuilt from the dialog table rows. Columns 0 to 6 hold the
            // id, name, mode, min, max, unit and database column.
            modell.getMappingIn().clear();
            
            //Parse Data from tableInputs
            for (int i = 0; i < configDialog.getInputTableModel().getRowCount(); i++) {
                int dataId = (int) configDialog.getInputTableModel().getValueAt(i, 0);
                String dataPinName = (String) configDialog.getInputTableModel().getValueAt(i, 1);
                String dataPinMode = (String) configDialog.getInputTableModel().getValueAt(i, 2);

                double dataPinMin;
                try {
                    // Min and max are parsed with the inherited formatter. Text it cannot parse
                    // falls back to 0.0 for min and 5.0 for max.
                    dataPinMin = formatter.parse((String) configDialog.getInputTableModel().getValueAt(i, 3)).doubleValue();
                } catch (ParseException ex) {
                    dataPinMin = 0.0;
                }
                double dataPinMax;
                try {
                    dataPinMax = formatter.parse((String) configDialog.getInputTableModel().getValueAt(i, 4)).doubleValue();
                } catch (ParseException ex) {
                    dataPinMax = 5.0;
                }
                
                String dataUnit = (String) configDialog.getInputTableModel().getValueAt(i, 5);
                String dataCol = (String) configDialog.getInputTableModel().getValueAt(i, 6);
                
                // Only the modes "digital" and "analog" create a mapping, so a row with any other
                // mode is dropped. Digital rows start at false and analog rows at 0.0.
                if (dataPinMode.compareTo("digital") == 0) {
                    sqlMappingData sqlMD = new sqlMappingData<>(dataId, dataPinName, "", dataCol, dataPinMin, dataPinMax, dataUnit, false);
                    modell.getMappingIn().add(sqlMD);
                }

                if (dataPinMode.compareTo("analog") == 0) {
                    sqlMappingData sqlMD = new sqlMappingData<>(dataId, dataPinName, "", dataCol, dataPinMin, dataPinMax,dataUnit, 0.0);
                    modell.getMappingIn().add(sqlMD);                    
                }
            }
            
            modell.getMappingOut().clear();
            
            // Output rows are parsed with the same column layout and the same fallbacks as the
            // input rows.
            for (int i = 0; i < configDialog.getOutputTableModel().getRowCount(); i++) {
                int dataId = (int) configDialog.getOutputTableModel().getValueAt(i, 0);
                String dataPinName = (String) configDialog.getOutputTableModel().getValueAt(i, 1);
                String dataPinMode = (String) configDialog.getOutputTableModel().getValueAt(i, 2);

                double dataPinMin;
                try {
                    dataPinMin = formatter.parse((String) configDialog.getOutputTableModel().getValueAt(i, 3)).doubleValue();
                } catch (ParseException ex) {
                    dataPinMin = 0.0;
                }
                double dataPinMax;
                try {
                    dataPinMax = formatter.parse((String) configDialog.getOutputTableModel().getValueAt(i, 4)).doubleValue();
                } catch (ParseException ex) {
                    dataPinMax = 5.0;
                }
                
                String dataUnit = (String) configDialog.getOutputTableModel().getValueAt(i, 5);
                String dataCol = (String) configDialog.getOutputTableModel().getValueAt(i, 6);
                
                if (dataPinMode.compareTo("digital") == 0) {
                    sqlMappingData sqlMD = new sqlMappingData<>(dataId, dataPinName, "", dataCol, dataPinMin, dataPinMax, dataUnit, false);
                    modell.getMappingOut().add(sqlMD);
                }

                if (dataPinMode.compareTo("analog") == 0) {
                    sqlMappingData sqlMD = new sqlMappingData<>(dataId, dataPinName,"",  dataCol, dataPinMin, dataPinMax,dataUnit, 0.0);
                    modell.getMappingOut().add(sqlMD);
                }
            }

            // Rebuilds the pins from the new mappings, then puts the parent panel into load mode
            // and refreshes it.
            configureIO();
            ((Panel) getParent()).setLoadMode();
            getParent().updateUI();
            // setConfChange is called only when the dialog hash differs from the one taken before
            // it opened.
            if (hash_code != configDialog.hash()) {
                setConfChange();
            }
        }
    }

    /**
     * Drawing of the component for the Simulation Panel
     *
     * @param g Graphics2D - class for drawing of new elements
     */
    @Override
    public void drawDetailObject(Graphics2D g) {
        // Sets the process-wide default locale to Germany on every repaint, which affects any
        // formatting that uses the default locale.
        Locale.setDefault(Locale.GERMANY);
        // The inner area is the element box minus the border on each side, with the title height
        // added at the top.
        int x_top = getPosX() + getBorderWidth();
        int y_top = getPosY() + getFontTitleHeight() + getBorderWidth();
        int x_bottom = getPosX() + getWidth() - getBorderWidth();
        int y_bottom = getPosY() + getHeight() - getBorderWidth();
        int breite = x_bottom - x_top;
        int hoehe = y_bottom - y_top;

        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);
        // Only the rendering hints, stroke and font are applied to g. No shape or text is drawn in
        // this method.
        Font font = new Font(null, Font.BOLD, 8);
        g.setFont(font);

        BasicStroke stroke_line = new BasicStroke(1, BasicStroke.CAP_BUTT,
                BasicStroke.JOIN_MITER);
        g.setStroke(stroke_line);

        Font font_symbol = new Font(null, Font.BOLD, 9);

        g.setFont(font_symbol);
        g.getFontMetrics();
    }
 
    /**
     * Calculation of the condition (position of the mouse) when the mouse pointer is over the input "number" 
     *
     * @param input number of the connector slot
     * @param mouse_x x-position of the mouse
     * @param mouse_y y-position of the mouse
     * @return <code>true</code> if the mouse pointer is over the input
     */
    private boolean is_mouse_over_input(int input, int mouse_x, int mouse_y) {
        // Hit test for one input: a horizontal strip pinBreite (10) pixels wide at the inner left
        // edge, and 4 pixels either side of the pin's y. For example, with a pin at y 100, mouse y
        // values from 96 to 104 count as over it.
        int x_top = getPosX() + getBorderWidth();
        if (mouse_x < x_top) {
            return false;
        }
        if (mouse_x > x_top + pinBreite) {
            return false;
        }
        if (mouse_y < (getConnectPinY(input, -1) - 4)) {
            return false;
        }
        return mouse_y <= (getConnectPinY(input, -1) + 4);
    }

    /**
     * The mouse and key handlers below are empty, so the element does nothing with these events.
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
