/*
 * Implements a diagram block with one signal input, one Kp input and one output: the output is
 * `modell.calc` applied to the stored input value. `setValue` checks each incoming `Value`'s range
 * and unit against the block's own. It sets bits in the inherited `error` mask and copies the
 * value only while the whole mask is zero. `calcControl` then fills `output_value` from the model
 * when the mask is clear and the input is a number. The XML writer and reader use the same layout,
 * and the configuration dialog edits the same three `Value` objects and the model's Kp.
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

public class p extends Control{
  private Value kpr_value = null;
  private Value input_value = null;
  private Value output_value = null;
  private p_modell modell = null;
  private p_config config_dialog = null;
  /**
   * `pin_breite` is the horizontal inset, in pixels, of the drawn rectangle from the block's left
   * edge; `anzahl_eingaenge` fixes the number of input pins at construction.
   */
  private final int pin_breite, anzahl_eingaenge;

  @Override public int getCategory(){return 0;}
  
  public p(OCConfig ocConfig){
    super(ocConfig);
    error = 0;
    pin_breite = 17;
    anzahl_eingaenge = 2;
    kpr_value = new Value();
    input_value = new Value();
    output_value = new Value();
    modell = new p_modell();
    // The dialog is built once and reused by every `configurateElement` call.
    config_dialog = new p_config(null, true,ocConfig);
    // Runs after all fields are assigned, because `initControl` dereferences the three `Value`
    // objects, `modell` and `config_dialog`.
    initControl();
  }

  private void initControl(){
    setName(langBundle.getString("FBS_Regler_PRegler_Titel"));
    setNumberOfInputs(anzahl_eingaenge);
    setNumberOfOutputs(1);
    setNameOfInputs(0,langBundle.getString("FBS_Regler_In"));
    setNameOfInputs(1,langBundle.getString("FBS_Regler_Kpr"));
    setNameOfOutputs(0,langBundle.getString("FBS_Regler_Out"));
    //OutputValue Parameter festlegen
    output_value.setDev(getName());
    output_value.setUnit("%");
    output_value.setName(langBundle.getString("FBS_Regler_Reglerausgangsgröße"));
    output_value.setMin(0.0d);
    output_value.setMax(100.0d);
    output_value.setValue(0.0d);
    //InputValue Parameter festlegen
    input_value.setDev(getName());
    input_value.setUnit("%");
    input_value.setName(langBundle.getString("FBS_Regler_Reglereingangsgröße"));
    input_value.setMin(0.0d);
    input_value.setMax(100.0d);
    input_value.setValue(0.0d);
    //kpr_value Parameter festlegen
    kpr_value.setDev(getName());  
    kpr_value.setUnit("");
    kpr_value.setName(langBundle.getString("FBS_Regler_Kpr"));
    kpr_value.setMin(0.0d);
    kpr_value.setMax(1000.0d);
    kpr_value.setValue(1.0d);
    setWidth(75);
    // Height is derived from the pin counts set just above, so those setters must run first.
    setHeight(calc_height(this.getNumberOfInput(),this.getNumberOfOutput()));
    error = 0;
    // Seeds the model with `kpr_value`'s default of 1.0 and mirrors it into the dialog, so all
    // three start with the same Kp.
    modell.set_Kp(kpr_value.getValue());
    config_dialog.set_parameter_kps(modell.get_Kp());
  }

  @Override
  public Value getObserverValueDetail(int in, int out){
    // Callers pass a negative index for the side they are not asking about. (-1,0) yields
    // `output_value`, (0,-1) `input_value` and (1,-1) `kpr_value`. Any pair with both indices
    // non-negative, such as (0,0), yields null.
    if(in >= 0 && out >= 0){
      return(null);
    }else
    if(out == 0){
      return(output_value);
    }else
    if(in == 0){
      return(input_value);
    }else
    if(in == 1){
      return(kpr_value);
    }else{
      return(null);
    }
  }
  
  @Override
  public void resetValue(int input_number){}
  
  @Override
  public String getType(){
    return("regler.p");
  }
  
  @Override
  public boolean isCopyAble(){
    return true;
  }
  
  @Override
  public void closePlotter(){}
  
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
  public void draggMouseDetailObject(MouseEvent evt){}

  @Override
  public void keyPressedDetailObject(KeyEvent evt){}
  
  @Override
  public void keyTypedDetailObject(KeyEvent evt){}
  
  @Override
  public void keyReleasedDetailObject(KeyEvent evt){}

  @Override
  public void mouseWheelMovedDetailObject(MouseWheelEvent evt){}
  
  @Override
  public void exitedMouseDetailObject(MouseEvent evt){}

  @Override
  public void setAllParameterAsXml(Element eElement){
    // Reads the element layout written by `getAllParameterAsXml`. Tags are found with
    // `getElementsByTagName`, so child order inside an element does not matter. A missing tag
    // makes `item(0)` null and the chained calls throw.
    setId(eElement.getAttribute("id"));
    setName(utilities.xml_tool.XMLElementToString(eElement,"name"));
    // The `dev` field of all three values is refreshed after `setName`, so they carry the loaded
    // block name rather than the default title.
    this.kpr_value.setDev(getName());
    this.input_value.setDev(getName());
    this.output_value.setDev(getName());
    setPosition(Integer.valueOf(eElement.getElementsByTagName("pos_x").item(0).getChildNodes().item(0).getNodeValue()),Integer.valueOf(eElement.getElementsByTagName("pos_y").item(0).getChildNodes().item(0).getNodeValue()));
    // Kp is restored from the `kpr` element and copied into `kpr_value`, so a live Kp input and
    // the model agree after loading.
    modell.set_Kp(Double.valueOf(eElement.getElementsByTagName("kpr").item(0).getChildNodes().item(0).getNodeValue()));
    this.kpr_value.setValue(modell.get_Kp());
    Element eOutputs = (Element)eElement.getElementsByTagName("outputs").item(0);
    NodeList nOutputList = eOutputs.getChildNodes();
    Element eOutputElement = (Element)nOutputList.item(0);
    output_value.setName(utilities.xml_tool.XMLElementToString(eOutputElement,"signal"));
    // An empty `unit` element has no child text node, so the unit is set to an empty string
    // directly instead of reading its text.
    if(eOutputElement.getElementsByTagName("unit").item(0).getChildNodes().getLength() > 0){
      output_value.setUnit(utilities.xml_tool.XMLElementToString(eOutputElement,"unit"));
    }else{
      output_value.setUnit("");
    }
    output_value.setMin(Double.valueOf(eOutputElement.getElementsByTagName("min").item(0).getChildNodes().item(0).getNodeValue()));
    output_value.setMax(Double.valueOf(eOutputElement.getElementsByTagName("max").item(0).getChildNodes().item(0).getNodeValue()));
    Element eInputs = (Element)eElement.getElementsByTagName("inputs").item(0);
    NodeList nInputList = eInputs.getChildNodes();
    Element eInputElement = (Element)nInputList.item(0);
    input_value.setName(utilities.xml_tool.XMLElementToString(eInputElement,"signal"));
    input_value.setUnit(utilities.xml_tool.XMLElementToString(eInputElement,"unit"));
    input_value.setMin(Double.valueOf(eInputElement.getElementsByTagName("min").item(0).getChildNodes().item(0).getNodeValue()));
    input_value.setMax(Double.valueOf(eInputElement.getElementsByTagName("max").item(0).getChildNodes().item(0).getNodeValue()));
    // The Kp input's name, unit and range are taken only when a second input element exists. A
    // document with a single input leaves the values set in `initControl` in place.
    if(nInputList.getLength() > 1){
      eInputElement = (Element)nInputList.item(1);
      kpr_value.setName(utilities.xml_tool.XMLElementToString(eInputElement,"signal"));
      kpr_value.setUnit(utilities.xml_tool.XMLElementToString(eInputElement,"unit"));
      kpr_value.setMin(Double.valueOf(eInputElement.getElementsByTagName("min").item(0).getChildNodes().item(0).getNodeValue()));
      kpr_value.setMax(Double.valueOf(eInputElement.getElementsByTagName("max").item(0).getChildNodes().item(0).getNodeValue()));
    }
  }

  @Override
  public void getAllParameterAsXml(Document xml_doc,Element xml_data){
    // Writes one `control` element with `type` and `id` attributes. Its children are `name`,
    // `pos_x`, `pos_y`, `kpr`, an `inputs` list (input 0 is the signal, input 1 is Kp) and an
    // `outputs` list with one entry. This is the structure `setAllParameterAsXml` expects.
    Element control = xml_doc.createElement("control");
    xml_data.appendChild(control);
    
    Attr attr_type = xml_doc.createAttribute("type");
    attr_type.setValue("regler.p");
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
    
    Element kpr = xml_doc.createElement("kpr");
    // The stored Kp comes from the model, which may have been changed by the dialog without
    // `kpr_value` being read.
    kpr.appendChild(xml_doc.createTextNode(String.valueOf(modell.get_Kp())));
    control.appendChild(kpr);
    
    Element inputs = xml_doc.createElement("inputs");
    control.appendChild(inputs);
    
    Element input = xml_doc.createElement("input");
    inputs.appendChild(input);  
    Attr input_id = xml_doc.createAttribute("id");
    input_id.setValue("0");
    input.setAttributeNode(input_id);
    Element input_name = xml_doc.createElement("signal");
    input_name.appendChild(xml_doc.createTextNode(input_value.getName()));
    input.appendChild(input_name);
    Element input_max = xml_doc.createElement("max");
    input_max.appendChild(xml_doc.createTextNode(String.valueOf(input_value.getMax())));
    input.appendChild(input_max);
    Element input_min = xml_doc.createElement("min");
    input_min.appendChild(xml_doc.createTextNode(String.valueOf(input_value.getMin())));
    input.appendChild(input_min);
    Element input_unit = xml_doc.createElement("unit");
    input_unit.appendChild(xml_doc.createTextNode(input_value.getUnit()));
    input.appendChild(input_unit);
    
    input = xml_doc.createElement("input");
    inputs.appendChild(input);  
    input_id = xml_doc.createAttribute("id");
    input_id.setValue("1");
    input.setAttributeNode(input_id);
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
    
    Element outputs = xml_doc.createElement("outputs");
    control.appendChild(outputs);
    
    Element output = xml_doc.createElement("output");
    outputs.appendChild(output);  
    Attr output_id = xml_doc.createAttribute("id");
    output_id.setValue("0");
    output.setAttributeNode(output_id);
    Element output_name = xml_doc.createElement("signal");
    // `getValue(0)` returns `output_value`, so the output entry describes the same object the
    // reader fills.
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
  public Value getValue(int output_number){
    // The block has one output, so the index is ignored and every call returns the same `Value`.
    return output_value;
  }
  
  //Diese Methode setzt den Wert einer Input
  @Override
  public void setValue(int input_number,Value value){
    // Error bits for input 0 are 1 (incoming min below own min), 2 (incoming max above own max)
    // and 4 (unit hash differs). Input 1 uses 8, 16 and 32 in the same order. Each bit is set or
    // cleared on every call for its input, so a later matching value clears an earlier fault.
    if(input_number == 0){
      if(value.getMin() < input_value.getMin()){
        error |= 1;
      }else{
        error &= ~1;
      }
      if(value.getMax() > input_value.getMax()){
        error |= 2;
      }else{
        error &= ~2;
      }
      if(value.getUnitHash() != input_value.getUnitHash()){
        error |= 4;
      }else{
        error &= ~4;
      }
    }
    if(input_number == 1){
      if(value.getMin() < kpr_value.getMin()){
        error |= 8;
      }else{
        error &= ~8;
      }
      if(value.getMax() > kpr_value.getMax()){
        error |= 16;
      }else{
        error &= ~16;
      }
      if(value.getUnitHash() != kpr_value.getUnitHash()){
        error |= 32;
      }else{
        error &= ~32;
      }
    }
    // The test is on the whole mask, so any bit of either input blocks both. Example: input 0
    // arrives with range 0..150 against 0..100. That sets bit 2, so `error` becomes 2 and neither
    // value is stored until the range fits.
    if((error == 0) && (input_number == 0)){
      input_value.setValue(value.getValue());
    }
    if((error == 0) && (input_number == 1)){
      kpr_value.setValue(value.getValue());
      // A valid Kp input goes into the model as well as into `kpr_value`, so the next
      // `calcControl` uses it.
      modell.set_Kp(value.getValue());
    }
    // The message is rebuilt from scratch on each call, with one localized line per set bit in bit
    // order. With `error` = 2 it holds only the input-max text.
    meldung = "";
    if((error & 1) != 0){meldung = meldung + langBundle.getString("FBS_Regler_Error_Eingang_Min")+ "\n";}
    if((error & 2) != 0){meldung = meldung + langBundle.getString("FBS_Regler_Error_Eingang_Max") + "\n";}
    if((error & 4) != 0){meldung = meldung + langBundle.getString("FBS_Regler_Error_Eingang_Einheit") + "\n";}
    if((error & 8) != 0){meldung = meldung + langBundle.getString("FBS_Regler_Error_Kpr_Min") + "\n";}
    if((error & 16) != 0){meldung = meldung + langBundle.getString("FBS_Regler_Error_Kpr_Max") + "\n";}
    if((error & 32) != 0){meldung = meldung + langBundle.getString("FBS_Regler_Error_Kpr_Einheit") + "\n";}
  }
  
  @Override
  public void calcControl(){
    //Falls kein Wert am Eingang liegt wird der Fehler zurückgesetzt
    if(!isInputConnected(1)){error = error & ~(8|16|32);}
    double value = input_value.getValue();
    // On a NaN input or any set error bit the output is left unchanged and keeps its last computed
    // value.
    if((!Double.isNaN(value)) && (error == 0)){
      output_value.setValue(modell.calc(value));
    }
    
  }

  @Override
  public void configurateElement(ActionEvent event){
    // Centres the dialog over the component two levels up the parent chain, using that component's
    // on-screen position and size.
    config_dialog.setLocation(getParent().getParent().getLocationOnScreen().x + getParent().getParent().getWidth() / 2 - config_dialog.getWidth() / 2, getParent().getParent().getLocationOnScreen().y + getParent().getParent().getHeight() / 2 - config_dialog.getHeight() / 2);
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
    // The dialog's hash is taken after loading the current settings and compared after an OK
    // close. A differing hash triggers `setConfChange`, and an unchanged one does not.
    int hash_code = config_dialog.hash();
    config_dialog.pack();
    config_dialog.setVisible(true);
    // Results are read right after `setVisible` returns. They are applied only when the dialog
    // reports an OK close, so cancelling leaves every value untouched.
    if(config_dialog.get_dialog_closed_by_okay()){
      modell.set_Kp(config_dialog.get_parameter_kps());
      output_value.setDev(config_dialog.get_device());
      output_value.setMax(config_dialog.get_out_max());
      output_value.setMin(config_dialog.get_out_min());
      output_value.setUnit(config_dialog.get_out_unit());
      output_value.setName(config_dialog.get_out_signal());
      input_value.setDev(config_dialog.get_device());
      input_value.setMax(config_dialog.get_in_max());
      input_value.setMin(config_dialog.get_in_min());
      input_value.setUnit(config_dialog.get_in_unit());
      input_value.setName(config_dialog.get_in_signal());
      // From the dialog, `kpr_value` receives only its device name and value; its range, unit and
      // signal name keep their previous settings.
      kpr_value.setDev(config_dialog.get_device());
      kpr_value.setValue(config_dialog.get_parameter_kps());
      setName(config_dialog.get_device());
      if (hash_code != config_dialog.hash()){
        //Eine Konfigurationsänderung ist notwendig wenn nicht alle parameter übereinstimmen
        setConfChange();
      }
    }
  }

  @Override
  public void drawDetailObject(Graphics2D g){
   //Alle Positionierungvariablen erstellen
    Locale.setDefault(Locale.GERMANY);
    int x_top,y_top,x_bottom,y_bottom,breite,hoehe;
    //Linke obere Position und rechte untere Position erstellen
    x_top = getPosX() + getBorderWidth();
    y_top = getPosY() + getFontTitleHeight();
    //Breite und Höhe des Elementes auslesen und die rechte untere Position berechen
    x_bottom = x_top + getWidth();
    // `y_bottom - y_top` equals the block height minus the title font height and the border width.
    // `x_bottom - x_top` is simply `getWidth()`.
    y_bottom = y_top + getHeight() - getFontTitleHeight() - getBorderWidth();
    //breite und Höhe berechnen
    breite = x_bottom - x_top;
    hoehe = y_bottom - y_top;
    //Alle Variablen für das Rechteck definieren
    int rec_x, rec_y, rec_w, rec_h;
    rec_x = x_top + pin_breite + 1;
    rec_y = y_top + 10;
    // Example with width 75 and `pin_breite` 17: the rectangle starts 18 px right of `x_top` and
    // is 75 - 34 - 9 = 32 px wide. Its height is 10 px shorter than the body at both top and
    // bottom.
    rec_w = breite - 2 * pin_breite - 9;
    rec_h = hoehe - 20;
    //Linientype festlegen
    BasicStroke stroke_line = new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER);
    BasicStroke stroke_plot = new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER);
    //Alle Linien des Virtuellen Plotters zeichnen
    g.setStroke(stroke_line);
    //Plotter Rechteck
    g.drawRect(rec_x,rec_y,rec_w,rec_h);
    //Polygon für Plotter erstellen
    Polygon punkte = new Polygon();
    // The four points trace a step inside the rectangle. The line runs 7 px flat near the bottom,
    // rises 14 px, then runs flat to the right edge.
    punkte.addPoint(rec_x + 1,           rec_y + rec_h - 4);
    punkte.addPoint(rec_x + 8,           rec_y + rec_h - 4);
    punkte.addPoint(rec_x + 8,           rec_y + rec_h - 18);
    punkte.addPoint(rec_x + rec_w - 1 ,  rec_y + rec_h - 18);
    g.setStroke(stroke_plot);
    g.drawPolyline(punkte.xpoints, punkte.ypoints, punkte.npoints);
    //Alle Parameter des Elements unten anzeigen
    String text[] = new String[1];
    // One parameter line shows the model's Kp formatted with `df`, and `drawParameters` places it
    // below the body between `x_top` and `x_bottom`.
    text[0] = langBundle.getString("FBS_Regler_Kpr") + " = " + df.format(modell.get_Kp());
    drawParameters(g,text,x_top,y_bottom,x_bottom);
  }
}
