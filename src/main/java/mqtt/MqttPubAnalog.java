/*
 * Models an MQTT publishing block for one analog signal in a graphical control diagram. It has
 * four inputs (!OE, CON, CLR, DAT) and two outputs (BSY, ERR), described by pin mappings held in
 * an MqttPubAnalogModell, and configureIO turns those mappings into the Value lists the diagram
 * reads and writes. The diagram pushes inputs through setValue, which checks range and unit, and
 * pulls outputs through getValue, which first runs calcControl to apply connect, reset and
 * output-enable logic to the model. The model is shared with the MqttPubAnalogThread and MqttLog
 * built in the constructor. Settings round-trip through the configuration dialog and through XML,
 * whose tag names in the writer and reader must match.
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

public class MqttPubAnalog extends Control {
	/**
	 * Runtime values for the input pins, indexed by pin id 0–3 in the order configureIO adds them.
	 * Index 3 is DAT, whose range, unit and name are rewritten whenever the dialog or the XML
	 * changes the signal.
	 */
	List<Value> inputValue = new ArrayList<>();
	List<Value> inputVars = new ArrayList<>();
	/**
	 * Runtime values for BSY (index 0) and ERR (index 1); calcControl writes either 0.0 or 5.0
	 * into them.
	 */
	List<Value> outputValue = new ArrayList<>(); 

	private final MqttPubAnalogModell modell;
		
	private final int pinBreite = 10;
	/**
	 * Records that CON has already triggered a connect, so calcControl connects once per rise to
	 * 5.0 rather than on every call while CON stays high.
	 */
	private boolean prevCON = false;

	private MqttPubAnalogThread thread = null;
	private final MqttLog logger;
	
	JMenuItem menu_item_view = null;
	ActionListener menuListener;
	
	@Override
	public int getCategory() {
		return 0;
	}

	@Override
	public String getType() {
		// Written as the type attribute of the saved control element in getAllParameterAsXml.
		return "mqtt.publish_analog";
	}

	@Override
	public boolean isCopyAble() {
		return true;
	}
	
    @Override
    public void resetValue(int input_number) {
    }
	
	public MqttPubAnalog(OCConfig oc) {
		super(oc);
		modell     = new MqttPubAnalogModell();
		logger     = new MqttLog(true, oc, this);
		
		// The thread gets the same model and logger objects that this block writes to in
		// calcControl and configurateElement.
		thread = new MqttPubAnalogThread(oc, modell, logger);

		// initControl must run after modell and logger exist, since it fills the model and hooks
		// the logger toggle into the popup menu.
		initControl();
	}
	
	private void initControl() {
		setName(langBundle.getString("FBS_MQTT_Pub_Analog_Titel"));
		modell.setBroker("localhost");
		modell.setPort("1883");
		modell.setUser("");
		modell.setPassword("");
		modell.setClientId("");
		modell.setClientIdAuto(true);
		modell.setProtocolTCP();

		// The automatic client id is the MD5 of the current epoch milliseconds; if MD5 is
		// unavailable the exception is swallowed and the id stays the empty string set above.
		Timestamp currentTimestamp = new Timestamp(System.currentTimeMillis());
		try {
			modell.setClientId(LicenceContactEngine.getMD5(String.valueOf(currentTimestamp.getTime())));
		} catch (NoSuchAlgorithmException e) {
		}

		modell.setValue("Value");
		modell.setTopic("MQTT/Analog/Value");
		modell.setQos(2);
		// DAT's signal, unit and range as the dialog and the project file take them.
		modell.setInSignal("DAT");
		modell.setInUnit("%");
		modell.setInMin(0.0);
		modell.setInMax(100.0);
		// The type of the last constructor argument decides the pin kind: a Boolean makes
		// configureIO build a digital 0–5 V pin, a Double an analog pin using this mapping's unit
		// and range. Pin ids 0–3 must equal list positions, because later code indexes inputValue
		// by pin id and by the fixed index 3.
		modell.getMappingIn().add(new MqttMappingData(0, "!OE", "", "", 0.0, 5.0, "V", false));
		modell.getMappingIn().add(new MqttMappingData(1, "CON", "", "", 0.0, 5.0, "V", false));
		modell.getMappingIn().add(new MqttMappingData(2, "CLR", "", "", 0.0, 5.0, "V", false));
		modell.getMappingIn().add(new MqttMappingData(3, "DAT", "", "", 0.0, 100.0, "%", 0.0));
		
		// Output pin ids 0 and 1 must match their positions in outputValue, since calcControl
		// addresses outputs by index and by pin id.
		modell.getMappingOut().add(new MqttMappingData(0, "BSY", "", "", 0.0, 5.0, "V", false));
		modell.getMappingOut().add(new MqttMappingData(1, "ERR", "", "Signal", 0.0, 5.0, "V", false));
		
		configureIO();

		logger.setVisible(false);
		// The show/hide item is inserted at position 2 of the popup menu and starts with the
		// "show" text, matching the hidden logger set just above.
		getPopupMenu().add(menu_item_view = new JMenuItem(langBundle.getString("FBS_Allgemein_Logger_Einblenden")),2);
		menu_item_view.setFont(ocConfig.getFontMenu());
		// Both tests compare the event's own action command, not the label just changed, so one
		// click on "show" relabels to "hide" and shows the logger without the second test undoing
		// it.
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
		return true;
	}
	
	@Override
	public void closePlotter() {
		// Closing the block's extra frame only hides the logger window.
		logger.setVisible(false);
	}
	
	private void configureIO() {
		inputValue.clear();
		outputValue.clear();

		// Pin counts come straight from the mapping lists, so the mappings from initControl give
		// four inputs and two outputs, and the height is recomputed from those counts at the end.
		setNumberOfInputs(modell.getMappingIn().size());
		setNumberOfOutputs(modell.getMappingOut().size());
		
		for(int i=0; i < modell.getMappingIn().size();i++) {
				// Boolean mappings become digital pins fixed at 0–5 V with a start value of 0,
				// whatever range the mapping itself carries.
				if(Boolean.class.isInstance(modell.getMappingIn().get(i).getValue())) {
					MqttMappingData mapping = modell.getMappingIn().get(i);
					setNameOfInputs(i,mapping.getPinName());
					
					Value value = new Value();
					value.setDev(getName());
					value.setUnit("V");
					value.setName(getName());
					value.setMin(0);
					value.setMax(5);
					value.setValue(0);
					value.setDigital();
					inputValue.add(value);
				}
				// Double mappings become analog pins using the mapping's unit and range, starting
				// at the mapping's current value, 0.0 for DAT after initControl.
				if(Double.class.isInstance(modell.getMappingIn().get(i).getValue())) {
					MqttMappingData mapping = modell.getMappingIn().get(i);
					setNameOfInputs(i,mapping.getPinName());

					Value value = new Value();
					value.setDev(getName());
					value.setUnit(mapping.getPinUnit());
					value.setName(getName());
					value.setMin(mapping.getPinMin());
					value.setMax(mapping.getPinMax());
					value.setValue((Double) mapping.getValue());
					inputValue.add(value);
				}

		}
		for(int i=0; i < modell.getMappingOut().size();i++) {
			if(Boolean.class.isInstance(modell.getMappingOut().get(i).getValue())) {
				MqttMappingData mapping = modell.getMappingOut().get(i);
				setNameOfOutputs(i,mapping.getPinName());
				
				Value value = new Value();
				value.setDev(getName());
				value.setUnit("V");
				value.setName(getName());
				value.setMin(0);
				value.setMax(5);
				value.setValue(0);
				value.setDigital();
				outputValue.add(value);
			}
			if(Double.class.isInstance(modell.getMappingOut().get(i).getValue())) {
				MqttMappingData mapping = modell.getMappingOut().get(i);
				setNameOfOutputs(i,mapping.getPinName());

				Value value = new Value();
				value.setDev(getName());
				value.setUnit(mapping.getPinUnit());
				value.setName(getName());
				value.setMin(mapping.getPinMin());
				value.setMax(mapping.getPinMax());
				value.setValue((Double) mapping.getValue());
				outputValue.add(value);
			}

		}
		
		setHeight(calc_height(getNumberOfInput(),getNumberOfOutput()));
	}	

	@Override
	public void setAllParameterAsXml(Element eElement) {
        // Position is read from the first child text node of pos_x and pos_y; non-numeric text
        // there throws NumberFormatException.
        setId(eElement.getAttribute("id"));
        setName(xml_tool.XMLElementToString(eElement, "name"));
		setPosition(Integer.valueOf(eElement.getElementsByTagName("pos_x").item(0).getChildNodes().item(0).getNodeValue()),
				Integer.valueOf(eElement.getElementsByTagName("pos_y").item(0).getChildNodes().item(0).getNodeValue()));
		
		modell.setBroker(xml_tool.XMLElementToString(eElement, "broker"));
		modell.setProtocol(xml_tool.XMLElementToString(eElement, "protocol"));
		modell.setClientId(xml_tool.XMLElementToString(eElement, "clientId"));
		modell.setPort(xml_tool.XMLElementToString(eElement, "port"));
		modell.setUser(xml_tool.XMLElementToString(eElement, "user"));
		// Any text other than exactly "true", including "True", turns automatic client id off.
		modell.setClientIdAuto(xml_tool.XMLElementToString(eElement, "clientIdAuto").compareTo("true") ==0 ? true: false);
		modell.setPassword(xml_tool.XMLElementToString(eElement, "password"));
		modell.setTopic(xml_tool.XMLElementToString(eElement, "topic"));
		// QoS, inmax and inmin are parsed numerically, so a malformed value throws
		// NumberFormatException.
		modell.setQos(Integer.valueOf(xml_tool.XMLElementToString(eElement, "QoS")));
		modell.setInMax(Double.valueOf(xml_tool.XMLElementToString(eElement, "inmax")));
		modell.setInMin(Double.valueOf(xml_tool.XMLElementToString(eElement, "inmin")));
		modell.setInSignal(xml_tool.XMLElementToString(eElement, "insignal"));
		modell.setInUnit(xml_tool.XMLElementToString(eElement, "inunit"));

		//Datenpin DAT übernehmen
		modell.getMappingIn().get(3).setPinName(modell.getInSignal());
		modell.getMappingIn().get(3).setPinUnit(modell.getInUnit());
		modell.getMappingIn().get(3).setPinMax(modell.getInMax());
		modell.getMappingIn().get(3).setPinMin(modell.getInMin());
		
		// inputValue[3] must change too, because setValue checks incoming ranges and units against
		// it, not against the mapping. For example, after loading -10 to 10 in °C, a source
		// offering 0–100 % passes the min check but sets the max bit (2) and the unit bit (4),
		// giving error 6.
		inputValue.get(3).setMax(modell.getInMax());
		inputValue.get(3).setMin(modell.getInMin());
		inputValue.get(3).setUnit(modell.getInUnit());
		inputValue.get(3).setName(modell.getInSignal());
	}
	
	@Override
	public void getAllParameterAsXml(Document xml_doc, Element xml_data) {
		// Writes one control element with the same tag names setAllParameterAsXml reads back; the
		// mapping lists themselves are not written, only the DAT settings held in the model's in*
		// fields.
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
		// Each field goes through String.valueOf, so a null field would be saved as the text
		// "null" and read back as that string.
		broker.appendChild(xml_doc.createTextNode(String.valueOf(modell.getBroker())));
		control.appendChild(broker);	
		
		Element protocol = xml_doc.createElement("protocol");
		protocol.appendChild(xml_doc.createTextNode(String.valueOf(modell.getProtocol())));
		control.appendChild(protocol);	
		
		Element clientId = xml_doc.createElement("clientId");
		clientId.appendChild(xml_doc.createTextNode(String.valueOf(modell.getClientId())));
		control.appendChild(clientId);	
		
		// QoS is saved as its number, which setAllParameterAsXml reparses with Integer.valueOf.
		Element QoS = xml_doc.createElement("QoS");
		QoS.appendChild(xml_doc.createTextNode(String.valueOf(modell.getQos())));
		control.appendChild(QoS);	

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
			
		Element inMax = xml_doc.createElement("inmax");
		inMax.appendChild(xml_doc.createTextNode(String.valueOf(modell.getInMax())));
		control.appendChild(inMax);
			
		Element inMin = xml_doc.createElement("inmin");
		inMin.appendChild(xml_doc.createTextNode(String.valueOf(modell.getInMin())));
		control.appendChild(inMin);
			
		Element inSignal = xml_doc.createElement("insignal");
		inSignal.appendChild(xml_doc.createTextNode(String.valueOf(modell.getInSignal())));
		control.appendChild(inSignal);
			
		Element inUnit = xml_doc.createElement("inunit");
		inUnit.appendChild(xml_doc.createTextNode(String.valueOf(modell.getInUnit())));
		control.appendChild(inUnit);
	}
	
  	@Override
  	public Value getObserverValueDetail(int in, int out) {
  		// Lookup continues only if at least one index is negative; then a valid output index wins.
  		// For example, (-1, 1) returns ERR, (2, -1) returns the CLR input, and any pair of
  		// non-negative indices returns null.
  		if(!(in < 0 || out < 0)) {
			return null;
  		}
		if (out >= 0 && (out < outputValue.size())) {
			return outputValue.get(out);
		}
		else if (in >= 0 && (in < inputValue.size())) {
			return inputValue.get(in);
		}
		else {
			return null;
		}
  	}
  	
  	@Override
  	public Value getValue(int output_number) {
  		// Reading any output first reruns calcControl, so every read can connect, reset or change
  		// outputs as a side effect.
  		calcControl();
			
		if (output_number >= 0 && (output_number < outputValue.size())) {
			return outputValue.get(output_number);
		}
		else {
			return null;
		}
  	}

  	@Override
  	public void setValue(int input_number, Value in_value) {
		// An out-of-range input number skips the checks, but the message below is still rebuilt
		// from the existing error bits.
		if (input_number >= 0 && (input_number < inputValue.size())) {

			// Bits 1, 2 and 4 flag a lower minimum, a higher maximum and a different unit than the
			// pin accepts; each bit is set or cleared on every in-range call.
			if (in_value.getMin() < inputValue.get(input_number).getMin()) {
				{ error = error | 1; }
			}
			else { error = error & (~1); }
			
			if (in_value.getMax() > inputValue.get(input_number).getMax()) {
				{ error = error | 2; }
			}
			else { error = error & (~2); }
			
			if (in_value.getUnitHash() != inputValue.get(input_number).getUnitHash()) {
				{ error = error | 4; }
			}
			else { error = error & (~4); }
			
			// The value is taken only when all bits are clear. error is one field for the whole
			// block, so it reflects the last input checked; a DAT set to 0–100 % fed a 0–150 %
			// source gets error 2 and keeps its old value.
			if(error == 0) {
				inputValue.get(input_number).setValue(in_value.getValue());
			}
		}
		
		// The message is rebuilt from scratch on each call, with a header naming the block and one
		// localized line per set bit.
		meldung = "";
		if (error != 0) {
			meldung = meldung + langBundle.getString("FBS_Allgemein_Fehler_In_Bauteil") + " " + getName() + "\n";
			
			if((error & (1 << 0)) != 0) {
				meldung = meldung + " - " + langBundle.getString("FBS_Error_Eingehendes_In_Min_Kleiner_Min") + "\n";
			}
			
			if((error & (1 << 1)) != 0) {
				meldung = meldung + " - " + langBundle.getString("FBS_Error_Eingehendes_In_Max_Größer_Max") + "\n";
			}

			if((error & (1 << 2)) != 0) {
				meldung = meldung + " - " + langBundle.getString("FBS_Error_Eingehendes_In_Unbekannte_Einheit") + "\n";
			}
		}
  	}
  	
  	@Override
  	public void calcControl() {
		if(inputValue.size() >= 3) {
			//Connectieren
			if(inputValue.get(1).getValue() == 5.0 && prevCON == false) {
				//Kopieren der Parameter
				for(MqttMappingData mapping : modell.getMappingIn()) {
					// On a connect edge every input mapping is refreshed from its runtime value:
					// Double mappings take the raw value, Boolean mappings are true only for
					// exactly 5.0, so 4.9 counts as false.
					if(Double.class.isInstance(mapping.getValue())) {
						mapping.setValue(inputValue.get(mapping.getPinId()).getValue());
					}
					if(Boolean.class.isInstance(mapping.getValue())) {
						if(inputValue.get(mapping.getPinId()).getValue() == 5.0) {
							mapping.setValue(true);
						} else {
							mapping.setValue(false);
						}
					}
				}
		        // The connect flag is raised only after the mappings are copied, so the model
		        // already holds the current DAT value and pin states when it changes.
		        modell.setConnect(true);
				prevCON = true;
			}
			
			//Disconnectieren
			if(inputValue.get(1).getValue() == 0.0) {
		        // Disconnect happens only at exactly 0.0; a CON level between, say 2.5, neither
		        // connects nor disconnects, and clearing prevCON here is what allows the next
		        // connect edge.
		        modell.setConnect(false);
		        prevCON = false;
			}
			
			//Reset
			if(inputValue.get(2).getValue() == 5.0) {
				// CLR held at 5.0 calls resetOutputs on every calcControl, and so on every
				// getValue call, not just once.
				modell.resetOutputs();
			}
			
			//Ausgänge freigegeben (!OE auf LO)
			if(inputValue.get(0).getValue() == 0.0) {			
				//Error Signal
				if(modell.isError()) {
					// With !OE exactly 0.0, ERR and BSY mirror the model's error and busy flags as
					// 5.0 or 0.0.
					outputValue.get(1).setValue(5.0);
				} else {
					outputValue.get(1).setValue(0.0);			
				}
								
				//Busy Signal
				if(modell.isBusy()) {
					outputValue.get(0).setValue(5.0);
				} else {
					outputValue.get(0).setValue(0.0);
				}
				
				//Kopieren der Parameter
				modell.getMappingIn().get(3).setValue(inputValue.get(3).getValue());

			} else {
				//Wenn nicht OE - Outputs auf LO
				for (int i = 0; i < modell.getMappingOut().size(); i++) {
					// Any !OE level other than exactly 0.0, such as 5.0 or 1.0, forces every
					// output to 0.0, addressed by pin id. The DAT mapping is then not refreshed
					// here and keeps its last copied value.
					MqttMappingData mapping = modell.getMappingOut().get(i);
					outputValue.get(mapping.getPinId()).setValue(0.0);
				}
			}
		}
  	}

  	@Override
  	public void configurateElement(ActionEvent evt) {
        // The dialog is centered over the grandparent container, then negative coordinates are
        // clamped to 0 so it is not placed off the top or left of the screen.
        MqttPubAnalogConfig config_dialog = new MqttPubAnalogConfig(null, true, ocConfig, logger);
        config_dialog.setLocation(getParent().getParent().getLocationOnScreen().x + getParent().getParent().getWidth()/2-config_dialog.getWidth()/2, getParent().getParent().getLocationOnScreen().y + getParent().getParent().getHeight()/2-config_dialog.getHeight()/2);
        if(config_dialog.getLocation().getX() < 0) config_dialog.setLocation(0, config_dialog.getLocation().y);
        if(config_dialog.getLocation().getY() < 0) config_dialog.setLocation(config_dialog.getLocation().x, 0);
        config_dialog.setDevice(getName());     

        config_dialog.setBroker(modell.getBroker());
        config_dialog.setClientId(modell.getClientId());
        config_dialog.setPort(modell.getPort());
        config_dialog.setUser(modell.getUser());
        config_dialog.setPasswort(modell.getPassword());
        config_dialog.setTopic(modell.getTopic());
        config_dialog.setClientIdAutomaticly(modell.isClientIdAuto());
        // Only QoS 0 and 1 are passed to the dialog; for the default 2 neither setter runs and the
        // dialog keeps its own initial selection.
        if(modell.isQoS0()) {
        	config_dialog.setQoS0();
        } else if(modell.isQoS1()) {
        	config_dialog.setQoS1();
        }
        if(modell.isProtocolTCP()) {
        	config_dialog.setProtokollTCP();
        } else if(modell.isProtocolWS()) {
        	config_dialog.setProtokollWS();
        }else {
        	config_dialog.setProtokollWSS();
        }
        
        config_dialog.setSignal(modell.getMappingIn().get(3).getPinName());
        config_dialog.setUnit(modell.getMappingIn().get(3).getPinUnit());
        config_dialog.setMax(modell.getMappingIn().get(3).getPinMax());
        config_dialog.setMin(modell.getMappingIn().get(3).getPinMin());

        // The dialog's hash is taken before it is shown and compared afterwards, so a
        // configuration change is flagged only if the dialog content actually differs.
        int change_hash = config_dialog.hash();
        config_dialog.pack();
        config_dialog.setVisible(true);

        if(config_dialog.get_dialog_closed_by_okay()) {
          setName(config_dialog.getDevice());

  		  modell.setBroker(config_dialog.getBroker());
          modell.setClientId(config_dialog.getClientId());
          modell.setPort(config_dialog.getPort());
          modell.setUser(config_dialog.getUser());
          modell.setPassword(config_dialog.getPasswort());
          modell.setTopic(config_dialog.getTopic());
          modell.setClientIdAuto(config_dialog.isClientIdAutomaticly());
          
          // DAT settings go to three places that must stay equal: mapping 3, which the dialog
          // reads; inputValue[3], which setValue checks against; and the model's in* fields, which
          // the XML saves.
          modell.getMappingIn().get(3).setPinName(config_dialog.getSignal());
          modell.getMappingIn().get(3).setPinUnit(config_dialog.getUnit());
          modell.getMappingIn().get(3).setPinMax(config_dialog.getMax());
          modell.getMappingIn().get(3).setPinMin(config_dialog.getMin());
          
          inputValue.get(3).setMax(config_dialog.getMax());
          inputValue.get(3).setMin(config_dialog.getMin());
          inputValue.get(3).setUnit(config_dialog.getUnit());
          inputValue.get(3).setName(config_dialog.getSignal());
          
          modell.setInMax(config_dialog.getMax());
          modell.setInMin(config_dialog.getMin());
          modell.setInSignal(config_dialog.getSignal());
          modell.setInUnit(config_dialog.getUnit());
          
          // Three independent tests; if the dialog reports none of the protocols, the model keeps
          // its previous one.
          if(config_dialog.isProtokollTCP()) modell.setProtocolTCP();
          if(config_dialog.isProtokollWSS()) modell.setProtocolWSS();
          if(config_dialog.isProtokollWS()) modell.setProtocolWS();


          // Only 0 and 1 are written; if the dialog reports neither, the model keeps its previous
          // QoS, for example 2 from initControl.
          if(config_dialog.isQoS0()) {modell.setQos(0);}
          if(config_dialog.isQoS1()) {modell.setQos(1);}
        }
 
        ((Panel) getParent()).setLoadMode();
        // The panel reload and repaint run whether or not the dialog was confirmed.
        getParent().updateUI();

        if(change_hash != config_dialog.hash()) {
        	// Called only when the hash taken before the dialog differs from the one after it.
        	setConfChange();
        }
  	}
  	
  	@Override
    public void drawDetailObject(Graphics2D g) {    	
        // Sets the JVM-wide default locale, so default-locale formatting anywhere in the program
        // after this call follows German conventions, such as a decimal comma.
        Locale.setDefault(Locale.GERMANY);
    	// The corners bound the area inside the border and below the title. For example, position
    	// (100, 50), size 80×120, border 2 and title height 12 give x 102–178 and y 64–168, so
    	// breite is 76 and hoehe is 104.
    	int x_top = getPosX() + getBorderWidth();
    	int y_top = getPosY() + getFontTitleHeight() + getBorderWidth();
    	int x_bottom = getPosX() + getWidth()  - getBorderWidth();
    	int y_bottom = getPosY() + getHeight() - getBorderWidth();
    	
    	int breite = x_bottom-x_top;
    	int hoehe = y_bottom-y_top;
    	
    	g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    	
		Font font = new Font(null, Font.BOLD, 8);
		g.setFont(font);

		BasicStroke stroke_line = new BasicStroke(1, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER);
		g.setStroke(stroke_line);
		
		// The 9-point bold font set here replaces the 8-point one, so it is the font the
		// Graphics2D keeps after this call.
		Font font_symbol = new Font(null, Font.BOLD, 9);
		g.setFont(font_symbol);

		g.getFontMetrics();
    }
	
	/**
	 * The block takes no mouse or keyboard input of its own; this override and the ones below do
	 * nothing.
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
