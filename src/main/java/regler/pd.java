/*
 * A controller block that takes a signal plus gain (Kpr) and lead time (Tv) inputs and produces
 * one output, leaving the calculation to pd_modell. setValue checks each incoming Value against
 * the range and unit stored for that input and records mismatches as bits in the inherited error
 * field. It accepts the number only while no bit is set, and it rebuilds the message text.
 * calcControl then feeds the stored signal through the model into output_value. The XML methods
 * and the config dialog all read and write the same four Value objects and the model, and
 * drawDetailObject paints a fixed curve sketch with the current Kpr and Tv.
 */
package regler;

import java.awt.BasicStroke;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.util.Locale;

import observer.Control;
import observer.OCConfig;
import observer.Value;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import utilities.xml_tool;

/**
 * Regelaufgaben
 * 
 * PD - Regler
 */
public class pd extends Control {
  /**
   * Range, unit and last accepted number of input 2; its number is kept equal to the model's Tv by
   * setValue and configurateElement.
   */
  private final Value tv_value;
  private final Value kpr_value;
  private final Value input_value;
  private final Value output_value;  
  /**
   * Holds Kp, Tv and the output limits and does the actual computation; Kp and Tv are persisted
   * from here, not from kpr_value and tv_value.
   */
  private pd_modell modell = null;  
  /**
   * Built once and reused for every configuration; its fields are refilled from the current state
   * before each showing.
   */
  private final pd_config config_dialog;  
  /**
   * Horizontal room reserved for the pin area on each side when the plot box is laid out in
   * drawDetailObject.
   */
  private final int pin_breite;
  private final int anzahl_eingaenge;
  
  public pd(OCConfig ocConfig) {
    super(ocConfig);
    // The error bit mask must start empty, because setValue only accepts numbers while it is zero.
    error = 0;  
    pin_breite = 17;
    anzahl_eingaenge = 3;
    tv_value = new Value();
    kpr_value = new Value();
    input_value = new Value(); 
    output_value = new Value();
    modell = new pd_modell();
    config_dialog = new pd_config(null, true, ocConfig);
    // Must run last, since it configures all four Value objects, the model and the dialog created
    // above.
    initControl();       
  }
  
  private void initControl() {     
    setName(langBundle.getString("FBS_Regler_PDRegler_Titel"));
    setNumberOfInputs(anzahl_eingaenge);
    // The input and output counts are set before the height is computed from them further down.
    setNumberOfOutputs(1);
    setNameOfInputs(0, langBundle.getString("FBS_Regler_In"));
    setNameOfInputs(1, langBundle.getString("FBS_Regler_Kpr"));
    setNameOfInputs(2, langBundle.getString("FBS_Regler_Tv"));
    setNameOfOutputs(0, langBundle.getString("FBS_Regler_Out"));  
    
    //Ausgang
    output_value.setDev(getName());    
    // Signal input and output default to 0..100 % with 0 as their starting value.
    output_value.setUnit("%");
    output_value.setName(langBundle.getString("FBS_Regler_Reglerausgangsgröße"));
    output_value.setMin(0d);
    output_value.setMax(100d);
    output_value.setValue(0d);
    
    //Eingangssignal
    input_value.setDev(getName());    
    input_value.setUnit("%");
    input_value.setName(langBundle.getString("FBS_Regler_Reglereingangsgröße"));
    input_value.setMin(0d);
    input_value.setMax(100d);
    input_value.setValue(0d);
    
    //Verstaerkungsfaktor
    kpr_value.setDev(getName());    
    kpr_value.setUnit("");
    kpr_value.setName(langBundle.getString("FBS_Regler_Kpr"));
    kpr_value.setMin(0d);
    kpr_value.setMax(1000d);
    // The defaults Kpr 1 and Tv 0.25 s are the same numbers pushed into the model at the end, so
    // Value objects and model agree from the start.
    kpr_value.setValue(1d);
    
    //Vorhaltezeit
    tv_value.setDev(getName());    
    tv_value.setUnit("s");
    tv_value.setName(langBundle.getString("FBS_Regler_Tv"));
    tv_value.setMin(0d);
    tv_value.setMax(10d);
    tv_value.setValue(0.25d);
    
    setWidth(75);
    // The height depends on the pin counts, so this must follow setNumberOfInputs and
    // setNumberOfOutputs.
    setHeight(calc_height(getNumberOfInput(), getNumberOfOutput()));
    error = 0;
    modell.set_Kp(1d);
    modell.set_Tv(0.25d);
    // Preloads the dialog with the model parameters so it shows valid numbers even before the
    // first configurateElement call.
    config_dialog.set_parameter_kps(modell.get_Kp());
    config_dialog.set_parameter_tv(modell.get_Tv());
  }
  
  
  @Override
  public int getCategory() {
    return 0;
  }
  

  @Override
  public Value getObserverValueDetail(int in, int out) {
    // Callers select one side by passing a negative index for the other. For example (-1, 0) gives
    // output_value, (0, -1) gives input_value and (2, -1) gives tv_value. When both indices are
    // non-negative, or neither matches, the result is null.
    if (in >= 0 && out >= 0) {
      return null;                    
    }
    else if (out == 0) {
      return output_value;
    }
    else if (in == 0) {
      return input_value;
    }
    else if (in == 1) {
      return kpr_value;
    }
    else if (in == 2) {
      return tv_value;
    }
    else {
      return null;
    }
  }

    
  /**
   * Does nothing: inputs keep their last accepted number even when a connection is removed.
   */
  @Override
  public void resetValue(int input_number) {}
  
  
  @Override
  public boolean isCopyAble() {    
    return true;    
  }
  
    
  @Override
  public String getType() {
    // Must match the type attribute written in getAllParameterAsXml, which holds the same literal.
    return "regler.pd";
  }
  
  
  @Override
  public void closePlotter() {}
  
  
  /**
   * This block has no mouse or key interaction of its own, so this and the other detail event
   * handlers are left empty.
   */
  @Override
  public void pressedMouseDetailObject(MouseEvent evt) {}
  
  
  @Override
  public void releasedMouseDetailObject(MouseEvent evt) {}
  
  
  @Override
  public void keyTypedDetailObject(KeyEvent evt) {}
  
  
  @Override
  public void keyReleasedDetailObject(KeyEvent evt) {}
  
  
  @Override
  public void setAllParameterAsXml(Element eElement) {    
    //-------Control-------------------------------
    setId(eElement.getAttribute("id"));
    setName(xml_tool.XMLElementToString(eElement, "name"));
    // The device name on all four Values follows the element name, as configurateElement also
    // does.
    kpr_value.setDev(getName());
    tv_value.setDev(getName());
    output_value.setDev(getName());
    input_value.setDev(getName());
    // Each number is the first text child of the named element. Under the DOM API a missing
    // element makes item(0) null, and Integer.valueOf rejects non-integer text with
    // NumberFormatException.
    setPosition(Integer.valueOf(eElement.getElementsByTagName("pos_x").item(0).getChildNodes().item(0).getNodeValue()), Integer.valueOf(eElement.getElementsByTagName("pos_y").item(0).getChildNodes().item(0).getNodeValue()));
    //-------Modell----------------------------------
    modell.set_Kp(Double.valueOf(eElement.getElementsByTagName("kpr").item(0).getChildNodes().item(0).getNodeValue()));
    // Only the model receives the stored Kp and Tv; kpr_value and tv_value keep their current
    // numbers here.
    modell.set_Tv(Double.valueOf(eElement.getElementsByTagName("tv").item(0).getChildNodes().item(0).getNodeValue()));
    //------Output-----------------------------------
    Element eOutputs = (Element) eElement.getElementsByTagName("outputs").item(0);
    NodeList nOutputList = eOutputs.getChildNodes();
    // The first child node of outputs is taken as the single output entry.
    Element eOutputElement = (Element) nOutputList.item(0);
    output_value.setName(xml_tool.XMLElementToString(eOutputElement, "signal"));
    // An empty unit element has no child node, so its text cannot be read; in that case the unit
    // becomes the empty string.
    if (eOutputElement.getElementsByTagName("unit").item(0).getChildNodes().getLength() > 0) {
      output_value.setUnit(xml_tool.XMLElementToString(eOutputElement, "unit")); 
    }
    else {
      output_value.setUnit("");
    }    
    output_value.setMin(Double.valueOf(eOutputElement.getElementsByTagName("min").item(0).getChildNodes().item(0).getNodeValue()));
    output_value.setMax(Double.valueOf(eOutputElement.getElementsByTagName("max").item(0).getChildNodes().item(0).getNodeValue()));
    // The model limits come from the same max and min text as output_value's range, so both
    // describe the same output span.
    modell.set_max(Double.valueOf(eOutputElement.getElementsByTagName("max").item(0).getChildNodes().item(0).getNodeValue()));
    modell.set_min(Double.valueOf(eOutputElement.getElementsByTagName("min").item(0).getChildNodes().item(0).getNodeValue()));
    //------Input------------------------------------
    Element eInputs = (Element) eElement.getElementsByTagName("inputs").item(0);
    NodeList nInputList = eInputs.getChildNodes();
    Element eInputElement = (Element) nInputList.item(0);      
    input_value.setName(xml_tool.XMLElementToString(eInputElement, "signal"));
    input_value.setUnit(xml_tool.XMLElementToString(eInputElement, "unit"));
    input_value.setMin(Double.valueOf(eInputElement.getElementsByTagName("min").item(0).getChildNodes().item(0).getNodeValue()));
    input_value.setMax(Double.valueOf(eInputElement.getElementsByTagName("max").item(0).getChildNodes().item(0).getNodeValue()));
    // Entries for Kpr and Tv are positional and optional. When the file holds only the signal
    // input, kpr_value and tv_value keep the ranges and units set in initControl.
    if (nInputList.getLength() > 1) { 
      eInputElement = (Element) nInputList.item(1);      
      kpr_value.setName(xml_tool.XMLElementToString(eInputElement, "signal"));
      kpr_value.setUnit(xml_tool.XMLElementToString(eInputElement, "unit"));
      kpr_value.setMin(Double.valueOf(eInputElement.getElementsByTagName("min").item(0).getChildNodes().item(0).getNodeValue()));
      kpr_value.setMax(Double.valueOf(eInputElement.getElementsByTagName("max").item(0).getChildNodes().item(0).getNodeValue()));
    }
    if (nInputList.getLength() > 2) {
      eInputElement = (Element) nInputList.item(2);      
      tv_value.setName(xml_tool.XMLElementToString(eInputElement, "signal"));
      tv_value.setUnit(xml_tool.XMLElementToString(eInputElement, "unit"));
      tv_value.setMin(Double.valueOf(eInputElement.getElementsByTagName("min").item(0).getChildNodes().item(0).getNodeValue()));
      tv_value.setMax(Double.valueOf(eInputElement.getElementsByTagName("max").item(0).getChildNodes().item(0).getNodeValue()));
    }
  }
  
  
  @Override
  public void getAllParameterAsXml(Document xml_doc, Element xml_data) {
    //======Control========================================= 
    Element control = xml_doc.createElement("control");
    xml_data.appendChild(control);
    //------Attribute-----------------------------------   
    Attr attr_type = xml_doc.createAttribute("type");
    // The same type string is returned by getType.
    attr_type.setValue("regler.pd");
    control.setAttributeNode(attr_type);
    Attr attr_id = xml_doc.createAttribute("id");
    attr_id.setValue(getId());
    control.setAttributeNode(attr_id);
    //------control elemente-----------------------------
    Element name = xml_doc.createElement("name");
    name.appendChild(xml_doc.createTextNode(getName()));
    control.appendChild(name);   
    Element pos_x = xml_doc.createElement("pos_x");
    pos_x.appendChild(xml_doc.createTextNode(String.valueOf(getPosX())));
    control.appendChild(pos_x);   
    Element pos_y = xml_doc.createElement("pos_y");
    pos_y.appendChild(xml_doc.createTextNode(String.valueOf(getPosY())));
    control.appendChild(pos_y);        
    // ========Modell========================
    Element kpr = xml_doc.createElement("kpr");
    // String.valueOf(double) always writes a dot as decimal separator, and Double.valueOf in the
    // reader expects it, so saving and loading do not depend on the default locale.
    kpr.appendChild(xml_doc.createTextNode(String.valueOf(modell.get_Kp())));
    control.appendChild(kpr);       
    Element tv = xml_doc.createElement("tv");
    tv.appendChild(xml_doc.createTextNode(String.valueOf(modell.get_Tv())));
    control.appendChild(tv);  
    //====Inputs===========================================   
    Element inputs = xml_doc.createElement("inputs");
    // Inputs are written in id order 0, 1, 2. The reader picks them by position, not by the id
    // attribute, so this order must be kept.
    control.appendChild(inputs);
        //---Input 0----------------------------------     
        Element input = xml_doc.createElement("input");
        inputs.appendChild(input);        
        Attr input_id = xml_doc.createAttribute("id");
        input_id.setValue("0");
        input.setAttributeNode(input_id);   
        //elemente
        Element input_name = xml_doc.createElement("signal");
        input_name.appendChild(xml_doc.createTextNode(input_value.getName()));
        input.appendChild(input_name); 
        // Max is written before min, but the reader finds both by tag name, so their order within
        // an entry does not matter.
        Element input_max = xml_doc.createElement("max");
        input_max.appendChild(xml_doc.createTextNode(String.valueOf(input_value.getMax())));
        input.appendChild(input_max);   
        Element input_min = xml_doc.createElement("min");
        input_min.appendChild(xml_doc.createTextNode(String.valueOf(input_value.getMin())));
        input.appendChild(input_min);
        Element input_unit = xml_doc.createElement("unit");
        input_unit.appendChild(xml_doc.createTextNode(input_value.getUnit()));
        input.appendChild(input_unit); 
        //---Input 1-----------------------------------        
        input = xml_doc.createElement("input");
        inputs.appendChild(input);        
        input_id = xml_doc.createAttribute("id");
        input_id.setValue("1");
        input.setAttributeNode(input_id);   
        //elemente
        input_name = xml_doc.createElement("signal");
        input_name.appendChild(xml_doc.createTextNode(kpr_value.getName()));
        input.appendChild(input_name); 
        input_max = xml_doc.createElement("max");
        input_max.appendChild(xml_doc.createTextNode(String.valueOf(kpr_value.getMax())));
        input.appendChild(input_max);   
        input_min = xml_doc.createElement("min");
        input_min.appendChild(xml_doc.createTextNode(String.valueOf(kpr_value.getMin())));
        input.appendChild(input_min);
        input_unit = xml_doc.createElement("unit");
        input_unit.appendChild(xml_doc.createTextNode(kpr_value.getUnit()));
        input.appendChild(input_unit);  
        //---Input 2---------------------------------        
        input = xml_doc.createElement("input");
        inputs.appendChild(input);        
        input_id = xml_doc.createAttribute("id");
        input_id.setValue("2");
        input.setAttributeNode(input_id);   
        //elemente
        input_name = xml_doc.createElement("signal");
        input_name.appendChild(xml_doc.createTextNode(tv_value.getName()));
        input.appendChild(input_name); 
        input_max = xml_doc.createElement("max");
        input_max.appendChild(xml_doc.createTextNode(String.valueOf(tv_value.getMax())));
        input.appendChild(input_max);   
        input_min = xml_doc.createElement("min");
        input_min.appendChild(xml_doc.createTextNode(String.valueOf(tv_value.getMin())));
        input.appendChild(input_min);
        input_unit = xml_doc.createElement("unit");
        input_unit.appendChild(xml_doc.createTextNode(tv_value.getUnit()));
        input.appendChild(input_unit);         
    //======Ausgänge=================================== 
   Element outputs = xml_doc.createElement("outputs");
    // The reader finds outputs by tag name, so writing it after inputs is not required by the
    // reader.
    control.appendChild(outputs);
        //---Output 0--------------------------------      
        Element output = xml_doc.createElement("output");
        outputs.appendChild(output);        
        Attr output_id = xml_doc.createAttribute("id");
        output_id.setValue("0");
        output.setAttributeNode(output_id);   
        //elemente
        Element output_name = xml_doc.createElement("signal");
        // getValue ignores its index and returns output_value, so this writes the output's own
        // name and range.
        output_name.appendChild(xml_doc.createTextNode(getValue(0).getName()));
        output.appendChild(output_name); 
        Element output_max = xml_doc.createElement("max");
        output_max.appendChild(xml_doc.createTextNode(String.valueOf(getValue(0).getMax())));
        output.appendChild(output_max);   
        Element output_min = xml_doc.createElement("min");
        output_min.appendChild(xml_doc.createTextNode(String.valueOf(getValue(0).getMin())));
        output.appendChild(output_min);
        Element output_unit = xml_doc.createElement("unit");
        output_unit.appendChild(xml_doc.createTextNode(getValue(0).getUnit()));
        output.appendChild(output_unit);         
  }


  @Override
  public Value getValue(int output_number) {
    // There is one output, so every index, including invalid ones, gets the same Value.
    return output_value;
  }
  
  
  @Override
  public void setValue(int input_number, Value value) {
    // Each input owns three error bits, for a source minimum below its own, a source maximum above
    // its own and a unit mismatch. They are bits 0-2 for the signal, 3-5 for Kpr and 6-8 for Tv.
    // For example, a source spanning -10..100 on the 0..100 signal input sets only bit 0, giving
    // error = 1.
    if(input_number == 0){
      if (value.getMin() < input_value.getMin()) { 
        error |= 1 << 0;
      }
      else {
        error &= ~(1 << 0);
      }
      if (value.getMax() > input_value.getMax()){ 
        error |= 1 << 1;
      }
      else {
        error &= ~(1 << 1);            
      }  
      // Units are compared by their hash, so two units count as equal when their hashes match.
      if (value.getUnitHash() == input_value.getUnitHash()) { 
        error &= ~(1 << 2);
      }
      else {
        error |= 1 << 2;
      }              
    }   
      
    if(input_number == 1){
      if (value.getMin() < kpr_value.getMin()) { 
        error |= 1 << 3;
      }
      else {
        error &= ~(1 << 3);
      }
      if (value.getMax() > kpr_value.getMax()){ 
        error |= 1 << 4;
      }
      else {
        error &= ~(1 << 4);            
      }  
      if (value.getUnitHash() == kpr_value.getUnitHash()) { 
        error &= ~(1 << 5);
      }
      else {
        error |= 1 << 5;
      }              
    }
    
    if(input_number == 2){
      if (value.getMin() < tv_value.getMin()) { 
        error |= 1 << 6;
      }
      else {
        error &= ~(1 << 6);
      }
      if (value.getMax() > tv_value.getMax()){ 
        error |= 1 << 7;
      }
      else {
        error &= ~(1 << 7);            
      }  
      if (value.getUnitHash() == tv_value.getUnitHash()) { 
        error &= ~(1 << 8);
      }
      else {
        error |= 1 << 8;
      }              
    }
    
    // Acceptance tests the whole mask, so a pending fault on any input also blocks updates to the
    // other inputs. For example, with bit 4 set by the Kpr source, new signal numbers are not
    // stored.
    if (error == 0 && input_number == 0) {
      input_value.setValue(value.getValue());
    }
    
    if (error == 0 && input_number == 1) {
      kpr_value.setValue(value.getValue());
      // The gain reaches the model right away, so the next calcControl uses it.
      modell.set_Kp(value.getValue());
    }
    
    
    if (error == 0 && input_number == 2) {
      tv_value.setValue(value.getValue());
      modell.set_Tv(value.getValue());      
    }
    
    
    // The message is rebuilt from scratch on each call, with one localized line per set bit, in
    // bit order, covering all three inputs.
    meldung = "";
    if ((error & (1 << 0)) != 0) {
      meldung += langBundle.getString("FBS_Regler_Error_Eingang_Min") + "\n";
    }
    if ((error & (1 << 1)) != 0) {
      meldung += langBundle.getString("FBS_Regler_Error_Eingang_Max") + "\n";
    }
    if ((error & (1 << 2)) != 0) {
      meldung += langBundle.getString("FBS_Regler_Error_Eingang_Einheit") + "\n";
    }
    if ((error & (1 << 3)) != 0) {
      meldung += langBundle.getString("FBS_Regler_Error_Kpr_Min") + "\n";
    }
    if ((error & (1 << 4)) != 0) {
      meldung += langBundle.getString("FBS_Regler_Error_Kpr_Max") + "\n";
    }
    if ((error & (1 << 5)) != 0) {
      meldung += langBundle.getString("FBS_Regler_Error_Kpr_Einheit") + "\n";
    }
    if ((error & (1 << 6)) != 0) {
      meldung += langBundle.getString("FBS_Regler_Error_Tv_Min") + "\n";
    }
    if ((error & (1 << 7)) != 0) {
      meldung += langBundle.getString("FBS_Regler_Error_Tv_Max") + "\n";
    }
    if ((error & (1 << 8)) != 0) {
      meldung += langBundle.getString("FBS_Regler_Error_Tv_Einheit") + "\n";
    }             
  }
      
  
  @Override
  public void calcControl() {
    // An unconnected parameter input cannot report a fault, so its three bits are cleared. This
    // lets the next setValue accept numbers again if that input was the only source of errors.
    if (!isInputConnected(1)) {
      error &= ~(1 << 3);
      error &= ~(1 << 4);
      error &= ~(1 << 5);
    }
    
    if (!isInputConnected(2)) {
      error &= ~(1 << 6);
      error &= ~(1 << 7);
      error &= ~(1 << 8);
    }
    
    // calcControl does not check the error mask; it always uses the last accepted signal number.
    double value = input_value.getValue(); 
    // A NaN signal leaves the output at its previous number instead of passing NaN through the
    // model.
    if (!Double.isNaN(value)) {
      output_value.setValue(modell.calc(value));
    }    
  }
  
  
  @Override
  public void configurateElement(ActionEvent event) {    
    // Centers the dialog over the grandparent component on screen. For example, with the
    // grandparent at x 100 and 800 wide and the dialog 300 wide, x = 100 + 400 - 150 = 350.
    config_dialog.setLocation(getParent().getParent().getLocationOnScreen().x + getParent().getParent().getWidth()/2 - config_dialog.getWidth()/2, getParent().getParent().getLocationOnScreen().y + getParent().getParent().getHeight()/2 - config_dialog.getHeight()/2);
    //-------wert übergeben
    config_dialog.set_device(getName());
    config_dialog.set_in_max(input_value.getMax());
    config_dialog.set_in_min(input_value.getMin());
    config_dialog.set_in_signal(input_value.getName());
    config_dialog.set_in_unit(input_value.getUnit());    
    config_dialog.set_out_max(output_value.getMax());
    config_dialog.set_out_min(output_value.getMin());
    config_dialog.set_out_signal(output_value.getName());
    config_dialog.set_out_unit(output_value.getUnit());    
    config_dialog.set_parameter_kps(modell.get_Kp());
    config_dialog.set_parameter_tv(modell.get_Tv());       
    // Snapshot of the dialog state before it is shown; comparing it with the hash afterwards tells
    // whether anything was edited.
    int hash_code = config_dialog.hash();    
    
    config_dialog.pack();
    config_dialog.setVisible(true);  
    // Nothing is applied unless the dialog reports it was closed with OK.
    if (config_dialog.get_dialog_closed_by_okay()) {  
      boolean modell_reset = false;
      // Kp and Tv are compared before the model setters below overwrite them, so the change can
      // still be seen. The test compares exact doubles.
      if (modell.get_Kp() != config_dialog.get_parameter_kps() || modell.get_Tv() != config_dialog.get_parameter_tv()) {
        modell_reset = true;
      }
      //============MODELL==================================
      modell.set_Kp(config_dialog.get_parameter_kps());
      modell.set_Tv(config_dialog.get_parameter_tv());
      // Model limits and output range are set from the same dialog numbers, matching what
      // setAllParameterAsXml does on load.
      modell.set_max(config_dialog.get_out_max());
      modell.set_min(config_dialog.get_out_min());
      //==========AUSGANG======================================
      output_value.setDev(config_dialog.get_device());
      output_value.setMax(config_dialog.get_out_max());
      output_value.setMin(config_dialog.get_out_min());
      output_value.setUnit(config_dialog.get_out_unit());
      output_value.setName(config_dialog.get_out_signal());    
      //============EINGANG=======================================  
      input_value.setDev(config_dialog.get_device());
      input_value.setMax(config_dialog.get_in_max());
      input_value.setMin(config_dialog.get_in_min());
      input_value.setUnit(config_dialog.get_in_unit());
      input_value.setName(config_dialog.get_in_signal());
      kpr_value.setDev(config_dialog.get_device());
      // kpr_value and tv_value numbers are synced with the model so both hold the configured Kp
      // and Tv.
      kpr_value.setValue(config_dialog.get_parameter_kps());
      tv_value.setDev(config_dialog.get_device());
      tv_value.setValue(config_dialog.get_parameter_tv());
      //==========ELEMENT====================================
      setName(config_dialog.get_device());
      // The configuration change flag is raised only when the dialog hash differs from the
      // snapshot, so an OK without edits leaves it clear.
      if (hash_code != config_dialog.hash()) {
        setConfChange();
      }      
      //======MODELL=RESET=====================
      if (modell_reset) {
        // The reset happens after the new Kp and Tv are set, and only when one of them changed;
        // edits to ranges, units or names alone keep the model state.
        modell.reset();
      }
    }    
  }

    
  @Override
  public void clickMouseDetailObject(MouseEvent evt) {}  
  
  
  @Override
  public void draggMouseDetailObject(MouseEvent evt) {}
  
  
  @Override
  public void mouseWheelMovedDetailObject(MouseWheelEvent evt) {}
  
  
  @Override
  public void exitedMouseDetailObject(MouseEvent evt) {}
  
  
  @Override
  public void drawDetailObject(Graphics2D g) {     
    // Changes the JVM-wide default locale on every repaint, so any later default-locale formatting
    // anywhere in the process uses German conventions such as a comma decimal separator.
    Locale.setDefault(Locale.GERMANY);
    int x_top = getPosX() + getBorderWidth();
    int y_top = getPosY() + getFontTitleHeight();
    int x_bottom = x_top + getWidth();    
    // x_bottom - x_top equals getWidth(), and the height drops the title bar and one border width.
    int y_bottom = y_top + getHeight() - getFontTitleHeight() - getBorderWidth();
    int breite = x_bottom - x_top;
    int hoehe = y_bottom - y_top;        
     
    // Plot box geometry: with the 75 px width from initControl, rec_w = 75 - 2*17 - 9 = 32. rec_h
    // is the block height minus 34 px of top and bottom margins.
    int rec_x = x_top + pin_breite + 1;
    int rec_y = y_top + 10 + 7; 
    int rec_w = breite - 2 * pin_breite - 9;
    int rec_h = hoehe - 20 - 14;
    
    BasicStroke stroke_line = new BasicStroke(1, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER);
    // Both strokes are identical 1 px butt-capped lines; they are kept separate for the box and
    // the curve.
    BasicStroke stroke_plot = new BasicStroke(1, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER);
                                                                              
    //-----plotfeld----------------------------------------
    g.setStroke(stroke_line);
    g.drawRect(rec_x, rec_y, rec_w, rec_h);  

    //-----plotkurve---------------------------------------
    Polygon punkte = new Polygon();
    // Fixed pixel offsets from the box's bottom-left corner. The curve runs flat 3 px above the
    // bottom to x+8, jumps to 22 px, falls back to 12 px by x+16 and stays level to the right
    // edge. Only its length depends on rec_w, not on the parameters.
    punkte.addPoint(rec_x + 1, rec_y + rec_h -3);
    punkte.addPoint(rec_x + 8, rec_y + rec_h -3);
    punkte.addPoint(rec_x + 8, rec_y + rec_h - 22);
    punkte.addPoint(rec_x + 10, rec_y + rec_h - 18);
    punkte.addPoint(rec_x + 12, rec_y + rec_h - 15);
    punkte.addPoint(rec_x + 14, rec_y + rec_h - 13);
    punkte.addPoint(rec_x + 16, rec_y + rec_h - 12);
    punkte.addPoint(rec_x + 18, rec_y + rec_h - 12);
    punkte.addPoint(rec_x + 20, rec_y + rec_h - 12);
    punkte.addPoint(rec_x + 22, rec_y + rec_h - 12);
    punkte.addPoint(rec_x + 24, rec_y + rec_h - 12);
    punkte.addPoint(rec_x + rec_w - 1, rec_y + rec_h - 12);    
    g.setStroke(stroke_plot);
    g.drawPolyline(punkte.xpoints, punkte.ypoints, punkte.npoints);    
    
    //beschriftung------------------------------------------
    String[] text = new String[2]; 
    // The labels show the model's current Kp and Tv, so they reflect accepted input numbers and
    // dialog edits.
    text[0] = langBundle.getString("FBS_Regler_Kpr") + " = " + df.format(modell.get_Kp());
    text[1] = langBundle.getString("FBS_Regler_Tv") + " = " + df.format(modell.get_Tv());
    drawParameters(g, text, x_top, y_bottom, x_bottom);
  }

  
  @Override
  public void keyPressedDetailObject(KeyEvent evt) {}    

}
