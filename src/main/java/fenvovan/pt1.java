/*
 * Models a first-order lag block of a block diagram whose single input passes through a chain of
 * identical lag stages. Ten pt1_modell objects always hold the same Kp, T1, n and output limits.
 * calcControl feeds the input through the first n of them and scales the result by Kp. setValue
 * takes a new input only when its range and unit fit the configured input, and records any
 * mismatches as bits in error and text in meldung. The parameters and value descriptions are set
 * from the config dialog, saved to an XML "control" element and loaded back from it, and the block
 * is drawn as a box with a step-response curve.
 */
package fenvovan;

import java.awt.BasicStroke;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.util.Locale;

import javax.swing.JMenuItem;

import observer.Control;
import observer.OCConfig;
import observer.Value;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import utilities.xml_tool;

/**
 * Verzögerungsglied
 */
@SuppressWarnings("serial")
public class pt1 extends Control {

  /**
   * Describes the single input and output signals (device, unit, name, min, max, current value);
   * the output object is returned by getValue and by getObserverValueDetail.
   */
  private final Value input_value;					//Eingang- und Ausgangswert
  private final Value output_value;
  //Regler-Modell
  private pt1_modell [] modell = null;					//n PT1-Glieder
  //Porperty Fenster
  private final pt1_config config_dialog;				//Config-Diaolog
  //Darstellung, Grundcharacter
  private final int anzahl_eingaenge = 1;
  /**
   * Length in pixels of the input and output pin stubs; it is also the horizontal inset of the
   * drawn box from each edge.
   */
  private final int pin_breite = 10;
  /**
   * Handles the reset entry of the popup menu, which is added in initControl.
   */
  ActionListener menuListener;
  
  
  /**
   * Builds the ten stage models and the dialog before initControl runs, because initControl writes
   * defaults into both.
   */
  public pt1(OCConfig ocConfigUebergabe) {							//Objekt anlegen
      
      super(ocConfigUebergabe);
      
      error = 0;	//Allgemeine Fehler Initialisierung
      
      //Ein- und Ausgangswerte erzeugen
      input_value = new Value();
      output_value = new Value();

      //Lokale Objekte erzeugen
      modell = new pt1_modell[10];
      for (int i = 0; i < modell.length; i++) 
        modell[i] = new pt1_modell();
      // The dialog is modal (second argument true) and has no owner window, so configurateElement
      // blocks until it is closed.
      config_dialog = new pt1_config(null, true,ocConfigUebergabe);

      //Control erzeugen
      initControl();
  }
  
  /**
   * setName must come before the value setup, since both values take getName() as their device
   * string.
   */
  private void initControl() {							//Control-Initialisieren
    
      //Weitere Initialiisierung
      //------------------------
      setName(langBundle.getString("FBS_Strecke_PT1Strecke_Titel"));			//Namen setzen
      setNumberOfInputs(anzahl_eingaenge);						//Anzahl der Eingänge setzen
      setNumberOfOutputs(1);								//Anzahl der Ausgänge setzen
      setNameOfInputs(0,"");					//Namen der Eingänge setzen
      setNameOfOutputs(0,"");				//Namen der Ausgänge setzen
      //Ausgang konfigurieren
      output_value.setDev(getName());
      output_value.setUnit("%");
      output_value.setName(langBundle.getString("FBS_Strecke_Regelgröße"));
      output_value.setMin(0.0);
      output_value.setMax(100.0);
      output_value.setValue(0.0);
      //Eingang konfigurieren
      input_value.setDev(getName());
      input_value.setUnit("%");
      input_value.setName(langBundle.getString("FBS_Strecke_Stellgröße"));
      input_value.setMin(0.0);
      input_value.setMax(100.0);
      input_value.setValue(0.0);
      //Höhe der Control anpassen
      setHeight(calc_height(getNumberOfInput(),getNumberOfOutput()));				//Höhe ergibt sich aus Anzahlt der Ein- u. Augänge
      //Defaultparameter setzen
      error = 0;
      // Defaults give one stage with gain 1 and time constant 1, so a fresh block is a single lag
      // with unity gain.
      for (pt1_modell modell1 : modell) {
          modell1.set_Kp(1.0);
          modell1.set_T1(1.0);
          modell1.set_n(1);
      }
      //Parameter für Config anwenden
      config_dialog.set_parameter_kps(modell[0].get_Kp());
      config_dialog.set_parameter_t1(modell[0].get_T1());
      config_dialog.set_parameter_n(modell[0].get_n());
      JMenuItem menu;
      getPopupMenu().add(menu = new JMenuItem(langBundle.getString("FBS_Allgemein_Zurücksetzen")));
      menu.setFont(ocConfig.getFontMenu());
      // Matches the action command against the localized menu text, so it fires only for the reset
      // item and clears the state of all ten stages, not only the n in use.
      menuListener = event -> {
          if (event.getActionCommand().compareTo(langBundle.getString("FBS_Allgemein_Zurücksetzen"))==0) {
              for (pt1_modell modell1 : modell) {
                  modell1.reset();
              }
          }
      };
      menu.addActionListener(menuListener);
  }
  
  /**
   * This block reports category 0.
   */
  @Override
  public int getCategory() {
      return 0;
  }
  
  @Override
  public void resetValue(int input_number) {						//Reset des Glieds (z.B. keine Berücksichtigung mehr der Eingangswerte)
  }
  
  /**
   * Detail values are looked up with negative signal numbers. Example: (-1, 0) gives the output,
   * (0, -1) gives the input, and (0, 0) or (-1, -1) gives null.
   */
  @Override
  public Value getObserverValueDetail(int in, int out) {	//Defailwerte mit negativer Signalnummer
      if (in >= 0 && out >= 0) return null;
      //Wert Regelgröße
      if (out == 0) return output_value;
      //Wert Stellgröße
      if (in == 0) return input_value;
      return null;
      
  }
  
  @Override
  public void closePlotter() {						//Alle Plotter schließen.
  }
  
  @Override
  public boolean isCopyAble() {
      return true;
  }
  
  
  ///////////////Zum Überschreiben /////////////////////
  
  
  @Override
  public void pressedMouseDetailObject(MouseEvent evt) {	//Detailbereich Maustaste gedrückt
  }
  
  @Override
  public void releasedMouseDetailObject(MouseEvent evt) {			//Detailbereich Maustaste losgelassen
      
  }
  
  @Override
  public void keyTypedDetailObject(KeyEvent evt) {			//Detailbereich Taste gedrückt (enge Definiert, vor allem lesbare Zeichen)
      
  }
  
  @Override
  public void keyReleasedDetailObject(KeyEvent evt) {		//Detailbereich Taste losgelassen
      
  }
  
  /**
   * Expects the layout written by getAllParameterAsXml, with pos_x, pos_y, kp, t1, n, and
   * inputs/outputs each holding min, max, unit and signal. Any of these that is missing makes the
   * lookups throw.
   */
  @Override
  public void setAllParameterAsXml(Element eElement) {					//Allg. Parmeter setzen anhand XML Element mit der Bezeichnung "control"
      //ID setzen
      setId(eElement.getAttribute("id"));
      //Name
      setName(xml_tool.XMLElementToString(eElement, "name"));
      //Stringname für values
      output_value.setDev(getName());
      output_value.setDev(getName());
      input_value.setDev(getName());
      //Position
      setPosition(Integer.valueOf(eElement.getElementsByTagName("pos_x").item(0).getChildNodes().item(0).getNodeValue()),
                  Integer.valueOf(eElement.getElementsByTagName("pos_y").item(0).getChildNodes().item(0).getNodeValue()));
      //Modell-Parameter
      for (pt1_modell modell1 : modell) {
          // The single kp/t1/n entries in the file go to every stage, which keeps the ten stages
          // identical.
          modell1.set_Kp(Double.valueOf(eElement.getElementsByTagName("kp").item(0).getChildNodes().item(0).getNodeValue()));
          modell1.set_T1(Double.valueOf(eElement.getElementsByTagName("t1").item(0).getChildNodes().item(0).getNodeValue()));
          modell1.set_n(Integer.valueOf(eElement.getElementsByTagName("n").item(0).getChildNodes().item(0).getNodeValue()));
      }
      //Ausgangswert
      Element eOutputs = (Element)eElement.getElementsByTagName("outputs").item(0);
      NodeList nOutputList = eOutputs.getChildNodes();
      // Takes the first child node as the output element, so that child must be the element itself
      // and not a whitespace text node.
      Element eOutputElement = (Element)nOutputList.item(0);
      output_value.setName(xml_tool.XMLElementToString(eOutputElement, "signal"));
      // An empty unit element has no child text node, so this check avoids reading item(0) of an
      // empty list and sets the unit to an empty string instead.
      if (eOutputElement.getElementsByTagName("unit").item(0).getChildNodes().getLength() > 0)
      	output_value.setUnit(xml_tool.XMLElementToString(eOutputElement, "unit"));
      else output_value.setUnit("");
      output_value.setMin(Double.valueOf(eOutputElement.getElementsByTagName("min").item(0).getChildNodes().item(0).getNodeValue()));
      output_value.setMax(Double.valueOf(eOutputElement.getElementsByTagName("max").item(0).getChildNodes().item(0).getNodeValue()));
      // The saved output range also becomes each stage's limits, matching what configurateElement
      // does with the dialog's output range.
      for (pt1_modell modell1 : modell) {
          modell1.set_max(Double.valueOf(eOutputElement.getElementsByTagName("max").item(0).getChildNodes().item(0).getNodeValue()));
          modell1.set_min(Double.valueOf(eOutputElement.getElementsByTagName("min").item(0).getChildNodes().item(0).getNodeValue()));
      }
      //Eingangswer
      Element eInputs = (Element)eElement.getElementsByTagName("inputs").item(0);
      NodeList nInputList = eInputs.getChildNodes();
      Element eInputElement = (Element)nInputList.item(0);
      input_value.setName(xml_tool.XMLElementToString(eInputElement, "signal"));
      if (eInputElement.getElementsByTagName("unit").item(0).getChildNodes().getLength() > 0)
      	input_value.setUnit(eInputElement.getElementsByTagName("unit").item(0).getChildNodes().item(0).getNodeValue());
      else input_value.setUnit("");
      input_value.setMin(Double.valueOf(eInputElement.getElementsByTagName("min").item(0).getChildNodes().item(0).getNodeValue()));
      input_value.setMax(Double.valueOf(eInputElement.getElementsByTagName("max").item(0).getChildNodes().item(0).getNodeValue()));
  }
  
  
  @Override
  public String getType() { return "fenvovan.pt1";}							//Typ Steuerung des Failitys. Muss eindeutig sein. Empfohlener Wert ist der Klassen-Name mit dem Package-Namen
  
  /**
   * Writes a "control" element under xml_data with type, id, name, position, the model parameters
   * and one input and one output description, each with signal, max, min and unit.
   * setAllParameterAsXml reads this layout back.
   */
  @Override
  public void getAllParameterAsXml(Document xml_doc, Element xml_data) {		//Allg. Parmeter saven in XML Element mit der Bezeichnung "control"
      
      // control Element
      Element control = xml_doc.createElement("control");
      xml_data.appendChild(control);
      // Type Attribute
      Attr attr_type = xml_doc.createAttribute("type");
      attr_type.setValue("fenvovan.pt1");
      control.setAttributeNode(attr_type);
      // ID Attribute
      Attr attr_id = xml_doc.createAttribute("id");
      attr_id.setValue(getId());
      control.setAttributeNode(attr_id);
      // name element
      Element name = xml_doc.createElement("name");
      name.appendChild(xml_doc.createTextNode(getName()));
      control.appendChild(name);
      // posx element
      Element pos_x = xml_doc.createElement("pos_x");
      pos_x.appendChild(xml_doc.createTextNode(String.valueOf(getPosX())));
      control.appendChild(pos_x);
      // posy element
      Element pos_y = xml_doc.createElement("pos_y");
      pos_y.appendChild(xml_doc.createTextNode(String.valueOf(getPosY())));
      control.appendChild(pos_y);
      //Modell-Parameter
      Element kp = xml_doc.createElement("kp");
      // Only modell[0] is written, because all stages share their parameters.
      kp.appendChild(xml_doc.createTextNode(String.valueOf(modell[0].get_Kp())));
      control.appendChild(kp);
      Element t1 = xml_doc.createElement("t1");
      t1.appendChild(xml_doc.createTextNode(String.valueOf(modell[0].get_T1())));
      control.appendChild(t1);
      Element n = xml_doc.createElement("n");
      n.appendChild(xml_doc.createTextNode(String.valueOf(modell[0].get_n())));
      control.appendChild(n);
      //Eingänge
      Element inputs = xml_doc.createElement("inputs");
      control.appendChild(inputs);
      
      Element input = xml_doc.createElement("input");
      inputs.appendChild(input);
      // Nummer
      Attr input_id = xml_doc.createAttribute("id");
      input_id.setValue("0");
      input.setAttributeNode(input_id);
      // Eingang Name
      Element input_name = xml_doc.createElement("signal");
      input_name.appendChild(xml_doc.createTextNode(input_value.getName()));
      input.appendChild(input_name);
      // Eingang Max
      Element input_max = xml_doc.createElement("max");
      input_max.appendChild(xml_doc.createTextNode(String.valueOf(input_value.getMax())));
      input.appendChild(input_max);
      // Eingang Min
      Element input_min = xml_doc.createElement("min");
      input_min.appendChild(xml_doc.createTextNode(String.valueOf(input_value.getMin())));
      input.appendChild(input_min);
      // Eingang Unit
      Element input_unit = xml_doc.createElement("unit");
      input_unit.appendChild(xml_doc.createTextNode(input_value.getUnit()));
      input.appendChild(input_unit);

      //Ausgänge
      Element outputs = xml_doc.createElement("outputs");
      control.appendChild(outputs);
      
      Element output = xml_doc.createElement("output");
      outputs.appendChild(output);
      // Nummer
      Attr output_id = xml_doc.createAttribute("id");
      output_id.setValue("0");
      output.setAttributeNode(output_id);
      // Ausgang Name
      Element output_name = xml_doc.createElement("signal");
      // getValue ignores its argument and returns output_value, so these output fields describe
      // the same object as the input side does for input_value.
      output_name.appendChild(xml_doc.createTextNode(getValue(0).getName()));
      output.appendChild(output_name);
      // Ausgang Max
      Element output_max = xml_doc.createElement("max");
      output_max.appendChild(xml_doc.createTextNode(String.valueOf(getValue(0).getMax())));
      output.appendChild(output_max);
      // Ausgang Min
      Element output_min = xml_doc.createElement("min");
      output_min.appendChild(xml_doc.createTextNode(String.valueOf(getValue(0).getMin())));
      output.appendChild(output_min);
      // Ausgang Unit
      Element output_unit = xml_doc.createElement("unit");
      output_unit.appendChild(xml_doc.createTextNode(getValue(0).getUnit()));
      output.appendChild(output_unit);
      
  }
  
  @Override
  public Value getValue(int output_number) {		//Einziger Ausgangswert
      return output_value;
  }
  
  /**
   * Error bits: 0x01 means the incoming minimum is below the input minimum, 0x02 means the
   * incoming maximum is above the input maximum, 0x04 means the unit hashes differ. Each bit is
   * set or cleared on every call. Example: an incoming range of -10..100 against 0..100 sets only
   * 0x01, so the value is not taken and meldung holds the minimum message.
   */
  @Override
  public void setValue(int input_number, Value value) {
      //Prüfungen ob Eingangswertbereich in Reglerwertbereich ist
      if (value.getMin() < input_value.getMin()) error |= 0x01; else error &= ~0x01;
      if (value.getMax() > input_value.getMax()) error |= 0x02; else error &= ~0x02;
      if (value.getUnitHash() == input_value.getUnitHash()) 
          error &= ~0x04; 
      else 
          {error |= 0x04;}
      //Wert übernehmen, wenn keine Fehlerhafte Grenzen auftreten
      if (error == 0) input_value.setValue(value.getValue());
      //Meldung ermitteln
      meldung = "";		//Error-Meldung zurückgeben
      // Rebuilds the message from scratch, one localized line for each set bit, so it always
      // reflects the latest call.
      if ((error & 0x01) != 0) meldung += langBundle.getString("FBS_Regler_Error_Eingang_Min") + "\n";
      if ((error & 0x02) != 0) meldung += langBundle.getString("FBS_Regler_Error_Eingang_Max") + "\n";
      if ((error & 0x04) != 0) meldung += langBundle.getString("FBS_Regler_Error_Eingang_Einheit") + "\n";
  }
  
  
  /**
   * Runs one step of the lag chain on the current input value and stores the result in
   * output_value.
   */
  @Override
  public void calcControl() {					//Berechnung des Control    
      // PT1 rechnen und ausgang setzen
      double value = input_value.getValue();
      // A NaN input skips the step entirely, so the output keeps its previous value and no stage
      // state changes.
      if (!Double.isNaN(value)) {
          double y = modell[0].calc(value);
          // Stage i takes the output of stage i-1. Example: with n = 3, the value goes through
          // modell[0], then modell[1], then modell[2]; with n = 1 the loop does not run.
          for (int i = 1; i < modell[0].get_n(); i++) {
              y = modell[i].calc(y);
          }
          // The gain is applied once, after the whole chain, not in each stage.
          y *= modell[0].get_Kp();
          
          output_value.setValue(y);
      }
      
  }
  
  /**
   * Hands the current state to the modal dialog, waits for it to close and, on OK, copies
   * everything back. Parameter changes are applied to all ten stages.
   */
  @Override
  public void configurateElement(ActionEvent event) {
      //Dialog-Position
      config_dialog.setLocation(
              getParent().getParent().getLocationOnScreen().x + getParent().getParent().getWidth()/2 - config_dialog.getWidth()/2,
              getParent().getParent().getLocationOnScreen().y + getParent().getParent().getHeight()/2 - config_dialog.getHeight()/2);
      //Eingangsdaten übergeben
      config_dialog.set_device(getName());
      config_dialog.set_in_max(input_value.getMax());
      config_dialog.set_in_min(input_value.getMin());
      config_dialog.set_in_signal(input_value.getName());
      config_dialog.set_in_unit(input_value.getUnit());
      //Ausgangsdaten übergeben
      config_dialog.set_out_max(output_value.getMax());
      config_dialog.set_out_min(output_value.getMin());
      config_dialog.set_out_signal(output_value.getName());
      config_dialog.set_out_unit(output_value.getUnit());
      //Modell-Parameter
      config_dialog.set_parameter_kps(modell[0].get_Kp());
      config_dialog.set_parameter_t1(modell[0].get_T1());
      config_dialog.set_parameter_n(modell[0].get_n());
      
      // Fingerprint of the dialog contents taken before showing it; it is compared with a second
      // fingerprint after OK to detect a changed configuration.
      int hash_code = config_dialog.hash();
      
      //Dialog anzeigen
      config_dialog.pack();
      // Blocks here because the dialog is modal; the code below runs only after it closes.
      config_dialog.setVisible(true);
      //Eingangsdaten übernehmen
      if (config_dialog.get_dialog_closed_by_okay())
      {
          //Überprüfen ob sich Werte geändert haben, die einen reset verursachen
          boolean modell_reset = false;
          // Compares the old and new parameters before they are overwritten, since this is the
          // last point where the old values are still available. If Kp, T1 or n changed, the stage
          // states are reset only after the new parameters are in place, so the stages restart
          // from a cleared state.
          if (modell[0].get_Kp() != config_dialog.get_parameter_kps() ||
              modell[0].get_T1() != config_dialog.get_parameter_t1() ||
              modell[0].get_n() != config_dialog.get_parameter_n())
          {
              modell_reset = true;
          }
          
          //Modell-Parameter
          for (pt1_modell modell1 : modell) {
              modell1.set_Kp(config_dialog.get_parameter_kps());
              modell1.set_T1(config_dialog.get_parameter_t1());
              modell1.set_n(config_dialog.get_parameter_n());
              modell1.set_max(config_dialog.get_out_max());
              modell1.set_min(config_dialog.get_out_min());
          }
          //Ausgang
          output_value.setDev(config_dialog.get_device());
          output_value.setMax(config_dialog.get_out_max());
          output_value.setMin(config_dialog.get_out_min());
          output_value.setUnit(config_dialog.get_out_unit());
          output_value.setName(config_dialog.get_out_signal());
          //Eingang
          input_value.setDev(config_dialog.get_device());
          input_value.setMax(config_dialog.get_in_max());
          input_value.setMin(config_dialog.get_in_min());
          input_value.setUnit(config_dialog.get_in_unit());
          input_value.setName(config_dialog.get_in_signal());
          //Gerätename
          setName(config_dialog.get_device());
          //Wenn verändert Konfig-Änderung anzeigen
          if (hash_code != config_dialog.hash()) setConfChange();
          
          //Reset wenn nötig
          if (modell_reset) for (pt1_modell modell1 : modell) modell1.reset();
          
      }
  }
  @Override
  public void clickMouseDetailObject(MouseEvent evt) {		//Detailbereich Mausklick
      
  }
  
  @Override
  public void draggMouseDetailObject(MouseEvent evt) {		//Detailbereich Maus ziehen
      
  }
  
  @Override
  public void mouseWheelMovedDetailObject(MouseWheelEvent evt) {			//Detailbereich Maus Rad bewegen
  }
  
  @Override
  public void exitedMouseDetailObject(MouseEvent evt) {			//Detailbereich Maus verlässt Control
  }
  
  /**
   * Draws the block inside the control's border, below the title: pin stubs on both sides, a box
   * between them, and a lag step-response curve inside it.
   */
  @Override
  public void drawDetailObject(Graphics2D g) {		//Detailbereich akutelles Control
      // Changes the JVM-wide default locale, not just the locale used for this drawing.
      Locale.setDefault(Locale.GERMANY);
      //Variablen
      int x_top = getPosX() + getBorderWidth();
      // The drawable area starts below the title text and inside the border on every side.
      int y_top = getPosY() + getFontTitleHeight() + getBorderWidth();
      int x_bottom = getPosX() + getWidth() - getBorderWidth();
      int y_bottom = getPosY() + getHeight() - getBorderWidth();
      int breite = x_bottom - x_top;
      int hoehe = y_bottom - y_top;
      //Grundelemente
      g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON); 
      Font font = new Font(null, Font.BOLD, 8);
      g.setFont(font);
      FontMetrics fm = g.getFontMetrics();
      //Linien
      BasicStroke stroke_line = new BasicStroke(1.0F,java.awt.BasicStroke.CAP_BUTT, java.awt.BasicStroke.JOIN_MITER);
      g.setStroke(stroke_line);
      //Ausgangselement
      g.drawLine(x_top+breite-pin_breite, getConnectPinY(-1,0),x_top+breite, getConnectPinY(-1,0));
      //Eingangselement
      for (int i = 0; i < anzahl_eingaenge; i++) {
          g.drawLine(x_top, getConnectPinY(i,-1), x_top+pin_breite, getConnectPinY(i,-1));
      }
      // The height argument simplifies to 26 because the same pin Y is subtracted from itself, so
      // the box reaches 13 pixels above and 13 pixels below the output pin line.
      g.drawRect(x_top+pin_breite, getConnectPinY(-1,0)-13, breite-2*pin_breite, getConnectPinY(-1,0) - getConnectPinY(-1,0) + 26);
      //Plotfenster
      Font font_symbol = new Font(null, Font.BOLD, 9);
      g.setFont(font_symbol);		//Font setzen
      fm = g.getFontMetrics(); 		//Font-Metrik abfordern
      BasicStroke stroke_plot = new BasicStroke(1.0F,java.awt.BasicStroke.CAP_BUTT, java.awt.BasicStroke.JOIN_MITER);
      g.setStroke(stroke_plot);
      // Polyline drawn from fixed offsets relative to the input pin: a flat start, a steep rise,
      // then a flattening toward a level 10 pixels above the pin, the shape of a first-order step
      // response.
      Polygon punkte = new Polygon();
      punkte.addPoint(x_top+pin_breite+2, getConnectPinY(0,-1)+10);
      punkte.addPoint(x_top+pin_breite+8, getConnectPinY(0,-1)+10);
      punkte.addPoint(x_top+pin_breite+10, getConnectPinY(0,-1)+0);
      punkte.addPoint(x_top+pin_breite+12, getConnectPinY(0,-1)-5);
      punkte.addPoint(x_top+pin_breite+14, getConnectPinY(0,-1)-7);
      punkte.addPoint(x_top+pin_breite+16, getConnectPinY(0,-1)-8);
      punkte.addPoint(x_top+pin_breite+18, getConnectPinY(0,-1)-9);
      punkte.addPoint(x_top+pin_breite+20, getConnectPinY(0,-1)-10);
      punkte.addPoint(x_top+pin_breite+22, getConnectPinY(0,-1)-10);
      punkte.addPoint(x_top+pin_breite+24, getConnectPinY(0,-1)-10);
      punkte.addPoint(x_top+pin_breite+26, getConnectPinY(0,-1)-10);
      g.drawPolyline(punkte.xpoints, punkte.ypoints, punkte.npoints); 
  }
  
  @Override
  public void keyPressedDetailObject(KeyEvent evt) {			//Detailbereich Taste gedrückt (wirklich alle Zeichen)
  }
  
}
