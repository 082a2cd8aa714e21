/*
 * A two-input digital half adder block on the panel, with inputs X (index 0) and Y (index 1) and
 * outputs S (index 0) and C (index 1), each modelled as a 0–5 V digital Value. The panel feeds
 * input levels through setValue. calcControl then turns them into logic levels, counting inputs
 * with no connection as 0, and drives S = X xor Y and C = X and Y. getValue hands out the output
 * Value objects, whose fields are changed in place. setAllParameterAsXml and getAllParameterAsXml
 * save and load the id, name, position, input settings and output S under the same element names.
 * Double-clicking an input pin toggles its negation, which changes evaluation, drawing and saving,
 * and a modal dialog renames the block.
 */
package logik;

import java.awt.BasicStroke;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.util.ArrayList;
import java.util.List;

import observer.Connect;
import observer.Control;
import observer.OCConfig;
import observer.Panel;
import observer.Value;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import utilities.xml_tool;

// ######################################################################################################################
// ######################################################################################################################
// ######################################################################################################################
// ---------------------------------------------------------------------------------------------------------------------- Halbaddierer
// ######################################################################################################################
// ######################################################################################################################
// ######################################################################################################################
public class HalfAdder extends Control {

  // -------------------------------------------------------------------------------------------------------------------- Signalart
  List<Value> input_value = new ArrayList<>();
  /**
   * Output S, index 0. getValue returns it for every index other than 1.
   */
  private Value output_value;
  /**
   * Output C, index 1.
   */
  private Value output_value2;

  // -------------------------------------------------------------------------------------------------------------------- Dialog für Geräteoptionen
  private final HalfAdderConfig config_dialog;

  // -------------------------------------------------------------------------------------------------------------------- Anzahl der Eingänge
  private int anzahl_eingaenge;

  // -------------------------------------------------------------------------------------------------------------------- Pinbreite
  private final int pin_breite = 10;

  // ------------------------------------------------------------------------------------------------------------------
  /** Gerätekategorie zurückliefern */
  public int getCategory() {
    // The category number reported to the base class for this block.
    return 0;
  }

  // ------------------------------------------------------------------------------------------------------------------
  /** Gerätetyp zurückliefern */
  public String getType() {
    // This type key is written into the type attribute of the saved control element.
    return "logik.halfadder";
  }

  // ------------------------------------------------------------------------------------------------------------------
  /** Kann kopiert werden */
  public boolean isCopyAble() {
    return true;
  }

  // --------------------------------------------------------------------------------------------------------------------
  // Werte des n-ten. Eingang zurücksetzen für den Fall, dass der Eingang durch eine Verbindung abgequetscht
  // wurde.
  // Referenzen auf input_signal nicht überschreiben
  public void resetValue(int input_number) {
    // Indices outside 0..size-1 are silently ignored. The unit, the 0–5 V range and the 0.0 value
    // match the defaults set in initControl.
    if (input_number >= 0 && input_number < input_value.size()) {
      Value input = input_value.get(input_number);

      input.setDigital();
      input.setUnit("V");
      input.setMin(0.0);
      input.setMax(5.0);
      input.setValue(0.0);
    }
  }

  // -------------------------------------------------------------------------------------------------------------------- Halbaddierer() - Grundname
  /** Konstruktor */
  public HalfAdder(OCConfig ocConfig) {

    // initControl reads langBundle, which this class does not declare, so it comes from the base
    // class and is only ready after this call.
    super(ocConfig);

    // ------------------------------------------------------------------------------------------------------------------ Parameterdialog erzeugen
    this.config_dialog = new HalfAdderConfig(null, true, ocConfig);

    // ------------------------------------------------------------------------------------------------------------------ Initialisierung
    initControl();
  }

  // -------------------------------------------------------------------------------------------------------------------- initControl()
  /** Initialisierung */
  private void initControl() {
    // ------------------------------------------------------------------------------------------------------------------ Name des Reglers setzen
    setName(langBundle.getString("FBS_LOGIK_HALBADDIERER_Titel"));

    // ------------------------------------------------------------------------------------------------------------------ Anzahl der Eingänge
    anzahl_eingaenge = 2;

    // ------------------------------------------------------------------------------------------------------------------ Anzahl der Eingange setzen
    setNumberOfInputs(anzahl_eingaenge);

    // ------------------------------------------------------------------------------------------------------------------ Anzahl der Ausgänge setzen
    setNumberOfOutputs(2);

    // One local variable is reused for both inputs. Each new Value() is created before its list
    // add, so the two inputs never share an object.
    Value value;

    // ------------------------------------------------------------------------------------------------------------------ parametrieren Input 0
    value = new Value();

    // Every Value takes the block name as its device name at construction. A later rename through
    // configurateElement updates only output S.
    value.setDev(getName());
    value.setUnit("V");
    value.setName("X");
    value.setMin(0.0);
    value.setMax(5.0);
    value.setValue(0.0);
    value.setDigital();
    // The add order fixes the indices: X becomes input 0 and Y becomes input 1. calcControl and
    // drawDetailObject rely on these indices.
    input_value.add(value);

    // The pin names are left empty because drawDetailObject paints the X, Y, S and C letters
    // itself.
    setNameOfInputs(0, "");

    // ------------------------------------------------------------------------------------------------------------------ parametrieren Input 1
    value = new Value();

    value.setDev(getName());
    value.setUnit("V");
    value.setName("Y");
    value.setMin(0.0);
    value.setMax(5.0);
    value.setValue(0.0);
    value.setDigital();
    input_value.add(value);

    setNameOfInputs(1, "");

    // ------------------------------------------------------------------------------------------------------------------ parametrieren Output 0
    output_value = new Value();

    output_value.setDev(getName());
    output_value.setUnit("V");
    output_value.setName("S");
    output_value.setMin(0.0);
    output_value.setMax(5.0);
    output_value.setValue(0.0);
    output_value.setDigital();
    // The Value for S is held in a field rather than a list, because getValue returns it directly.
    setNameOfOutputs(0, "");

    // ------------------------------------------------------------------------------------------------------------------ parametrieren Output 1
    output_value2 = new Value();

    output_value2.setDev(getName());
    output_value2.setUnit("V");
    output_value2.setName("C");
    output_value2.setMin(0.0);
    output_value2.setMax(5.0);
    output_value2.setValue(0.0);
    output_value2.setDigital();
    setNameOfOutputs(1, "");

    // ------------------------------------------------------------------------------------------------------------------ Initiale Ausgangswerte
    output_value.setValue(0.0);
    // This overrides the 0.0 set just above, so C starts at 5 V. Tracing the first calcControl
    // with both inputs low: C is not below 0.8, so resetDesktop is called once before both outputs
    // are set to 0.
    output_value2.setValue(5.0);

    // ------------------------------------------------------------------------------------------------------------------ Höhe des Reglers setzen
    setHeight(calc_height(getNumberOfInput(), getNumberOfOutput()));
  }

  // --------------------------------------------------------------------------------------------------------------------
  // liefert den im Oberserverdialog zu setzende, zu ändernden n-te angeschlossenen
  // Eingang. Diese Dialogwerte werden dann an die Klasse über die ..get..-Methoden
  // weitergereicht.
  public Value getObserverValueDetail(int in, int out) {

    // A request that names both an input and an output gets null. Examples: (-1,0) returns S,
    // (-1,1) returns C, (1,-1) returns Y, (0,3) returns null at this check, and (-1,5) falls
    // through to the final null.
    if (in >= 0 && out >= 0) {
      return null;
    }
    if (out == 0) {
      return output_value;
    }
    if (out == 1) {
      return output_value2;
    }
    if (in >= 0 && in < input_value.size()) {
      return input_value.get(in);
    }

    return null;
  }

  // -------------------------------------------------------------------------------------------------------------------- setAllParameterAsXml()
  /** Controldaten aus XML Struktur setzen */
  public void setAllParameterAsXml(Element eElement) {
    // ------------------------------------------------------------------------------------------------------------------ ID des Reglers
    setId(eElement.getAttribute("id"));

    // ------------------------------------------------------------------------------------------------------------------ Name des Reglers
    setName(xml_tool.XMLElementToString(eElement, "name"));

    // ------------------------------------------------------------------------------------------------------------------ Anzahl der Eingänge
    anzahl_eingaenge =
        Integer.parseInt(
            eElement
                .getElementsByTagName("number_of_inputs")
                .item(0)
                .getChildNodes()
                .item(0)
                .getNodeValue());

    // ------------------------------------------------------------------------------------------------------------------ Anzahl der Eingange setzen
    setNumberOfInputs(anzahl_eingaenge);

    // ------------------------------------------------------------------------------------------------------------------ Namen der Eingänge
    for (int i = 0; i < anzahl_eingaenge; i++) {
      // The input labels stay empty, as in initControl, because the drawing supplies the letters.
      setNameOfInputs(i, "");
    }

    // ------------------------------------------------------------------------------------------------------------------ Devicenamen de Reglers
    output_value.setDev(getName());

    // ------------------------------------------------------------------------------------------------------------------ Position des Reglers
    setPosition(
        Integer.valueOf(
            eElement.getElementsByTagName("pos_x").item(0).getChildNodes().item(0).getNodeValue()),
        Integer.valueOf(
            eElement
                .getElementsByTagName("pos_y")
                .item(0)
                .getChildNodes()
                .item(0)
                .getNodeValue()));

    // ------------------------------------------------------------------------------------------------------------------ Parameter Output 0 einlesen
    Element eOutputs = (Element) eElement.getElementsByTagName("outputs").item(0);
    // Only the first child of outputs is used, so C keeps its constructed settings after loading.
    NodeList nOutputList = eOutputs.getChildNodes();

    // item(0) is the first child node of any kind. If it is a whitespace text node, this cast
    // throws ClassCastException.
    Element eOutputElement = (Element) nOutputList.item(0);

    // ------------------------------------------------------------------------------------------------------------------ Namen des Ausgangs
    output_value.setName(xml_tool.XMLElementToString(eOutputElement, "signal"));

    // ------------------------------------------------------------------------------------------------------------------ Minimum des Ausgangs
    output_value.setMin(
        Double.valueOf(
            eOutputElement
                .getElementsByTagName("min")
                .item(0)
                .getChildNodes()
                .item(0)
                .getNodeValue()));

    // ------------------------------------------------------------------------------------------------------------------ Maximum des Ausgangs
    output_value.setMax(
        Double.valueOf(
            eOutputElement
                .getElementsByTagName("max")
                .item(0)
                .getChildNodes()
                .item(0)
                .getNodeValue()));

    // ------------------------------------------------------------------------------------------------------------------ Einheit des Ausgangs
    if (eOutputElement.getElementsByTagName("unit").item(0).getChildNodes().getLength() > 0) {
      // An empty unit element has no child nodes, so the unit becomes the empty string instead of
      // failing on a missing text node.
      output_value.setUnit(xml_tool.XMLElementToString(eOutputElement, "unit"));
    } else {
      output_value.setUnit("");
    }

    // ------------------------------------------------------------------------------------------------------------------ Parameter Inputs einlesen
    Element eInputs = (Element) eElement.getElementsByTagName("inputs").item(0);
    // A missing inputs element makes item(0) null, and the getChildNodes call then throws
    // NullPointerException.
    NodeList nInputList = eInputs.getChildNodes();

    // Clearing drops the Value objects built by initControl. References handed out earlier by
    // getObserverValueDetail are no longer the block's inputs.
    input_value.clear();

    // The inputs are read by position, not by their id attribute. If number_of_inputs exceeds the
    // child count, item(i) is null and the first DOM call on it throws.
    for (int i = 0; i < anzahl_eingaenge; i++) {
      Element eInputElement = (Element) nInputList.item(i);

      Value value = new Value();

      // The device name is the name already read from this element, because setName ran above.
      value.setDev(getName());

      // ---------------------------------------------------------------------------------------------------------------- Namen des Eingangs
      value.setName(xml_tool.XMLElementToString(eInputElement, "signal"));

      // ---------------------------------------------------------------------------------------------------------------- Minimum des Eingangs
      value.setMin(
          Double.valueOf(
              eInputElement
                  .getElementsByTagName("min")
                  .item(0)
                  .getChildNodes()
                  .item(0)
                  .getNodeValue()));

      // ---------------------------------------------------------------------------------------------------------------- Maximum des Eingangs
      value.setMax(
          Double.valueOf(
              eInputElement
                  .getElementsByTagName("max")
                  .item(0)
                  .getChildNodes()
                  .item(0)
                  .getNodeValue()));

      // ---------------------------------------------------------------------------------------------------------------- Einheit des Eingangs
      if (eOutputElement.getElementsByTagName("unit").item(0).getChildNodes().getLength() > 0) {
        value.setUnit(xml_tool.XMLElementToString(eOutputElement, "unit"));
      } else {
        value.setUnit("");
      }

      // ---------------------------------------------------------------------------------------------------------------- Werte fixieren
      value.setValue(0.0);
      // Saved levels are not restored: every input starts at 0 V and digital, and only the
      // negation flag comes from the file.
      value.setDigital();

      // Only the exact text true negates the input. Any other text, including TRUE, leaves it
      // positive.
      if (eInputElement
          .getElementsByTagName("negative")
          .item(0)
          .getChildNodes()
          .item(0)
          .getNodeValue()
          .compareTo("true")
          == 0) {
        value.setDigitalNegative();
      } else {
        value.setDigitalPositive();
      }

      // Appending in read order keeps list index i matched to the i-th input element.
      input_value.add(value);
    }
  }

  // -------------------------------------------------------------------------------------------------------------------- getAllParameterAsXml()
  /** Objektdaten in XML übersetzen */
  public void getAllParameterAsXml(Document xml_doc, Element xml_data) {
    Attr attr_type;
    Attr attr_id;

    // The elements written here use the same names that setAllParameterAsXml reads. Only output 0
    // is saved, matching the loader.
    Element control = xml_doc.createElement("control");
    xml_data.appendChild(control);

    attr_type = xml_doc.createAttribute("type");
    attr_type.setValue(getType());
    control.setAttributeNode(attr_type);

    attr_id = xml_doc.createAttribute("id");
    attr_id.setValue(getId());
    control.setAttributeNode(attr_id);

    Element name = xml_doc.createElement("name");
    name.appendChild(xml_doc.createTextNode(getName()));
    control.appendChild(name);

    Element anz_inputs = xml_doc.createElement("number_of_inputs");
    // The count comes from anzahl_eingaenge, which also bounds the input loop below and the
    // loader's loop.
    anz_inputs.appendChild(xml_doc.createTextNode(Integer.toString(anzahl_eingaenge)));
    control.appendChild(anz_inputs);

    Element pos_x = xml_doc.createElement("pos_x");
    pos_x.appendChild(xml_doc.createTextNode(String.valueOf(getPosX())));
    control.appendChild(pos_x);

    Element pos_y = xml_doc.createElement("pos_y");
    pos_y.appendChild(xml_doc.createTextNode(String.valueOf(getPosY())));
    control.appendChild(pos_y);

    Element inputs = xml_doc.createElement("inputs");
    control.appendChild(inputs);

    // One input element is written per input. The loader finds max, min, unit and negative by tag
    // name, so their order inside the element does not matter.
    for (int i = 0; i < anzahl_eingaenge; i++) {
      Element input = xml_doc.createElement("input");
      inputs.appendChild(input);

      attr_id = xml_doc.createAttribute("id");
      // The id is the zero-based index. The loader ignores it and relies on element order.
      attr_id.setValue(String.valueOf(i));
      input.setAttributeNode(attr_id);

      Element input_name = xml_doc.createElement("signal");
      input_name.appendChild(xml_doc.createTextNode(input_value.get(i).getName()));
      input.appendChild(input_name);

      Element input_max = xml_doc.createElement("max");
      input_max.appendChild(xml_doc.createTextNode(String.valueOf(input_value.get(i).getMax())));
      input.appendChild(input_max);

      Element input_min = xml_doc.createElement("min");
      input_min.appendChild(xml_doc.createTextNode(String.valueOf(input_value.get(i).getMin())));
      input.appendChild(input_min);

      Element input_unit = xml_doc.createElement("unit");
      input_unit.appendChild(xml_doc.createTextNode(String.valueOf(input_value.get(i).getUnit())));
      input.appendChild(input_unit);

      Element input_neg = xml_doc.createElement("negative");
      // The negation flag is stored as the literal false or true, which is the form the loader
      // compares against.
      if (input_value.get(i).getDigitalNegative() == false) {
        input_neg.appendChild(xml_doc.createTextNode("false"));
      } else {
        input_neg.appendChild(xml_doc.createTextNode("true"));
      }
      input.appendChild(input_neg);
    }

    // A single output element with id 0 describes S. C is not written.
    Element outputs = xml_doc.createElement("outputs");
    control.appendChild(outputs);

    Element output = xml_doc.createElement("output");
    outputs.appendChild(output);

    attr_id = xml_doc.createAttribute("id");
    attr_id.setValue("0");
    output.setAttributeNode(attr_id);

    Element output_name = xml_doc.createElement("signal");
    // getValue(0) is output S, the same Value the loader fills from the first output element.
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

  // --------------------------------------------------------------------------------------------------------------------
  /** Werte des Ausgangs zur Verfügung stellen */
  public Value getValue(int output_number) {
    // Every index other than 1, including negative ones, returns S.
    if (output_number == 1) {
      return output_value2;
    }
    return output_value;
  }

  // --------------------------------------------------------------------------------------------------------------------
  /** Eingang mit spezifiziertem Wert versorgen */
  public void setValue(int input_number, Value value) {
    // Only the numeric level is copied from the given Value. This block's unit, range and negation
    // stay as configured, and out-of-range indices are ignored.
    if (input_number >= 0 && input_number < input_value.size()) {
      input_value.get(input_number).setValue(value.getValue());
    }
  }

  // --------------------------------------------------------------------------------------------------------------------
  /** Ausgänge berechnen */
  public void calcControl() {

    boolean result = true;
    // The inputs start as false, so a pin with no connection counts as logic 0 regardless of its
    // stored value.
    boolean x = false;
    boolean y = false;

    // Eingänge auswerten
    for (int i = 0; i < anzahl_eingaenge; i++) {

      // ------------------------------------------------------------------------------------------------------------------ Keine Verbindung am Eingang
      boolean non_connected = true;

      // A connection counts when either of its ends, head a or head b, names this block by id hash
      // and this input number. The whole connect list is scanned once for each input.
      for (int z = 0; z < ((Panel) getParent()).getConnectList().size(); z++) {
        Connect connection = ((Panel) getParent()).getConnectList().get(z);

        if (connection.get_head_a_id_hash() == getId_hash()
            && connection.get_head_a_input() == i) {
          non_connected = false;
        }

        if (connection.get_head_b_id_hash() == getId_hash()
            && connection.get_head_b_input() == i) {
          non_connected = false;
        }
      }

      // ------------------------------------------------------------------------------------------------------------------ Am Eingang anliegender Wert
      if (!non_connected) {
        // The threshold rule works like this. For a normal input, only a level below 0.8 V reads
        // as 0. For a negated input, only a level above 2.4 V reads as 0. So 1.5 V reads as 1
        // either way, 0.5 V reads as 0 normal and 1 negated, and 3 V reads as 1 normal and 0
        // negated.
        boolean value = true;

        if (input_value.get(i).getValue() < 0.8 && !input_value.get(i).getDigitalNegative()) {
          value = false;
        }

        if (input_value.get(i).getValue() > 2.4 && input_value.get(i).getDigitalNegative()) {
          value = false;
        }

        if (i == 0) {
          x = value;
        }

        if (i == 1) {
          y = value;
        }
      }
    }

    // ------------------------------------------------------------------------------------------------------------------ Neuberechnung (Schleife) nur,
    // wenn sich das Ergebnis geändert hat, danach Signale rauslegen
    if (!x && !y) {
      // Both inputs low gives S=0 and C=0. The check reads the old levels, so it has to come
      // before the setValue calls; resetDesktop runs only when S or C is not already below 0.8.
      if (!(output_value.getValue() < 0.8) || !(output_value2.getValue() < 0.8)) {
        ((Panel) getParent()).resetDesktop();
      }
      output_value.setValue(0.0);
      output_value2.setValue(0.0);
    } else if (!x && y) {
      // Only Y high gives S=1 and C=0. If S is already above 2.4 and C below 0.8, resetDesktop is
      // skipped.
      if (!(output_value.getValue() > 2.4) || !(output_value2.getValue() < 0.8)) {
        ((Panel) getParent()).resetDesktop();
      }
      output_value.setValue(5.0);
      output_value2.setValue(0.0);
    } else if (x && !y) {
      // Only X high produces the same outputs as Y alone, because addition is symmetric.
      if (!(output_value.getValue() > 2.4) || !(output_value2.getValue() < 0.8)) {
        ((Panel) getParent()).resetDesktop();
      }
      output_value.setValue(5.0);
      output_value2.setValue(0.0);
    } else if (x && y) {
      // Both inputs high gives S=0 and C=1. Example: coming from S=5 and C=0, the check fires, so
      // resetDesktop is called once before the new levels are set.
      if (!(output_value.getValue() < 0.8) || !(output_value2.getValue() > 2.4)) {
        ((Panel) getParent()).resetDesktop();
      }
      output_value.setValue(0.0);
      output_value2.setValue(5.0);
    }
  }

  // -------------------------------------------------------------------------------------------------------------------- configurate()
  /** Mausklick auf Konfigurieren Button */
  public void configurateElement(java.awt.event.ActionEvent evt) {

    // ------------------------------------------------------------------------------------------------------------------ Parameterdialog positionieren
    config_dialog.setLocation(
        getParent().getParent().getLocationOnScreen().x
            + getParent().getParent().getWidth() / 2
            - config_dialog.getWidth() / 2,
        getParent().getParent().getLocationOnScreen().y
            + getParent().getParent().getHeight() / 2
            - config_dialog.getHeight() / 2);

    // The current name is loaded into the dialog first, and the hash baseline is taken afterwards,
    // so a later hash() differs only if the user actually edited the name.
    config_dialog.set_device(getName());
    int hash_code = config_dialog.hash();
    // Blocks until the modal dialog is hidden by OK, by cancel or by closing the window.
    config_dialog.setVisible(true);

    // Cancel or a window close leaves the name and the outputs untouched.
    if (config_dialog.get_dialog_closed_by_okay()) {

      // Only output S receives the new device name. The input Values and C keep the device name
      // set earlier.
      output_value.setDev(config_dialog.get_device());
      this.setName(config_dialog.get_device());

      ((Panel) getParent()).setLoadMode();
      // Repaints the panel so that the new title shows at once.
      getParent().updateUI();

      // -------------------------------------------------------------------------------------------------------------- Konfiguration hat sich tatsächlich
      // geändert
      if (hash_code != config_dialog.hash()) {
        // setConfChange runs only when the hash changed. Pressing OK without editing still
        // reapplies the name and repaints, but it marks no change.
        setConfChange();
      }
    }
  }

  // -------------------------------------------------------------------------------------------------------------------- drawDetailObject()
  /** Gerät auf das Desktop zeichnen */
  public void drawDetailObject(Graphics2D g) {
    /** Globale Eigenschaften für das Gerät */
    java.util.Locale.setDefault(java.util.Locale.GERMANY);

    // ------------------------------------------------------------------------------------------------------------------ Oberecke setzen ohne Rand
    int x_top = getPosX() + getBorderWidth();
    // The inner area starts below the title line and the border, so y_top adds the title font
    // height.
    int y_top = getPosY() + getFontTitleHeight() + getBorderWidth();

    // ------------------------------------------------------------------------------------------------------------------ Unterecke setzen ohne Rand
    int x_bottom = getPosX() + getWidth() - getBorderWidth();
    // The bottom-right corner is taken inside the border on both axes.
    int y_bottom = getPosY() + getHeight() - getBorderWidth();

    // ------------------------------------------------------------------------------------------------------------------ Länge und Breite für Innenobjekt
    int breite = x_bottom - x_top;
    int hoehe = y_bottom - y_top;

    // ------------------------------------------------------------------------------------------------------------------ Qualitätseinstellungen
    g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

    // ------------------------------------------------------------------------------------------------------------------ Schriftart holen
    Font font;
    // This 8-point font is replaced by the 9-point font below before any text is drawn.
    font = new Font(null, Font.PLAIN, 8);
    g.setFont(font);

    // ------------------------------------------------------------------------------------------------------------------ Linienstärke setzen
    BasicStroke stroke_line = new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER);
    // A 1-pixel stroke with butt caps keeps the pin stubs exactly pin_breite long.
    g.setStroke(stroke_line);

    // NULL = Standardschriftart
    font = new Font(null, Font.PLAIN, 9);
    // A null family name selects the default font, as the existing note says, here at 9 points,
    // for all the pin letters.
    g.setFont(font);

    // ------------------------------------------------------------------------------------------------------------------ Schriftart abfragen
    FontMetrics fm = g.getFontMetrics();

    // ------------------------------------------------------------------------------------------------------------------ Ausgänge eintragen
    g.drawLine(
        x_top + breite - pin_breite,
        getConnectPinY(-1, 0),
        x_top + breite,
        getConnectPinY(-1, 0));
    // The label sits right-aligned 2 pixels left of the S stub. drawString takes the baseline, so
    // adding half the font height minus 2 roughly centres the letter on the pin line.
    g.drawString(
        "S",
        (x_top + breite - pin_breite) - fm.stringWidth("S") - 2,
        getConnectPinY(-1, 0) + fm.getHeight() / 2 - 2);

    // The C stub uses the second output pin position, getConnectPinY(-1, 1).
    g.drawLine(
        x_top + breite - pin_breite,
        getConnectPinY(-1, 1),
        x_top + breite,
        getConnectPinY(-1, 1));
    g.drawString(
        "C",
        (x_top + breite - pin_breite) - fm.stringWidth("C") - 2,
        getConnectPinY(-1, 1) + fm.getHeight() / 2 - 2);

    // ------------------------------------------------------------------------------------------------------------------ Eingänge eintragen
    for (int i = 0; i < anzahl_eingaenge; i++) {
      // Each input stub runs from the inner left edge 10 pixels to the right. getConnectPinY(i,
      // -1) gives input pin y, while (-1, n) gives output pin y.
      g.drawLine(x_top, getConnectPinY(i, -1), x_top + pin_breite, getConnectPinY(i, -1));

      // A negated input gets a filled circle at the inner end of its stub, 7 pixels wide, reaching
      // from x_top+3 to x_top+10 and from 3 pixels above the pin line.
      if (input_value.get(i).getDigitalNegative()) {
        g.fillOval(x_top + pin_breite - 7, getConnectPinY(i, -1) - 3, 7, 7);
      }

      // X labels input 0 and Y labels input 1. Any further input would get a stub but no letter.
      if (i == 0) {
        g.drawString("X", x_top + pin_breite + 3, getConnectPinY(i, -1) + fm.getHeight() / 2 - 2);
      }

      if (i == 1) {
        g.drawString("Y", x_top + pin_breite + 3, getConnectPinY(i, -1) + fm.getHeight() / 2 - 2);
      }
    }

    // ------------------------------------------------------------------------------------------------------------------ Halbaddierer eintragen
    g.drawRect(
        x_top + pin_breite,
        getConnectPinY(0, -1) - 10,
        breite - 2 * pin_breite,
        getConnectPinY(anzahl_eingaenge - 1, -1) - getConnectPinY(0, -1) + 20);
  }

  // -------------------------------------------------------------------------------------------------------------------- is_mouse_over_input()
  /** Befindet sich die Maus über einem Eingang in Pixeln ? */
  private boolean is_mouse_over_input(int input, int mouse_x, int mouse_y) {

    // The same inner left edge used by drawDetailObject, so the hit area lines up with the drawn
    // stub.
    int x_top = getPosX() + getBorderWidth();

    // The hit box spans x from the inner edge to the end of the stub and y within 4 pixels of the
    // pin line, with inclusive bounds, which gives an 11 by 9 pixel area in unscaled coordinates.
    if (mouse_x < x_top) {
      return false;
    }
    if (mouse_x > x_top + pin_breite) {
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

  // -------------------------------------------------------------------------------------------------------------------- closePlotter()
  /** Plotter schließen */
  public void closePlotter() {}

  // -------------------------------------------------------------------------------------------------------------------- pressedMouseDetailObject()
  /** Maus auf Reglerobjekt gedrückt */
  public void pressedMouseDetailObject(java.awt.event.MouseEvent evt) {}

  // -------------------------------------------------------------------------------------------------------------------- releasedMouseDetailObject()
  /** Maus auf Reglerobjekt losgelassen */
  public void releasedMouseDetailObject(java.awt.event.MouseEvent evt) {}

  // -------------------------------------------------------------------------------------------------------------------- clickMouseDetailObject()
  /** Maus auf Reglerobjekt geklickt (Keine Dragg'n'drop Aktion). Die Angabe der Koordinaten sind
   * relativ zum Desktop */
  public void clickMouseDetailObject(java.awt.event.MouseEvent evt) {

    // ------------------------------------------------------------------------------------------------------------------ Doppelklick auf Eingang invertiert ihn
    for (int i = 0; i < anzahl_eingaenge; i++) {
      // Event coordinates are divided by the scale factor to get back to drawing units. For
      // example, at factor 2 a click at x 40 is tested as x 20.
      if (is_mouse_over_input(
              i,
              (int) (evt.getX() / getScaleFactor()),
              (int) (evt.getY() / getScaleFactor()))
          == true) {
        // Only a left-button double-click toggles negation. Single clicks and other buttons do
        // nothing.
        if (evt.getButton() == java.awt.event.MouseEvent.BUTTON1 && evt.getClickCount() == 2) {
          if (input_value.get(i).getDigitalNegative() == false) {
            input_value.get(i).setDigitalNegative();
          } else {
            input_value.get(i).setDigitalPositive();
          }

          // After the toggle, the parent is repainted so the negation circle appears or
          // disappears, and the next calcControl reads the pin with the flipped threshold rule.
          setDataObsolete();
          getParent().updateUI();
        }
      }
    }
  }

  // -------------------------------------------------------------------------------------------------------------------- draggMouseDetailObject()
  /** Maus auf Reglerobjekt bewegt. Die Angabe der Koordinaten sind
   * relativ zum Desktop */
  public void draggMouseDetailObject(java.awt.event.MouseEvent evt) {}

  // -------------------------------------------------------------------------------------------------------------------- mouseWheelMovedDetailObject()
  /** Mausradbewegung auf Reglerobjekt. Die Angabe der Koordinaten sind
   * relativ zum Desktop */
  public void mouseWheelMovedDetailObject(java.awt.event.MouseWheelEvent evt) {}

  // -------------------------------------------------------------------------------------------------------------------- exitedMouseDetailObject()
  /** Maus verlässt Reglerobjekt. Die Angabe der Koordinaten sind
   * relativ zum Desktop */
  public void exitedMouseDetailObject(java.awt.event.MouseEvent evt) {}

  // -------------------------------------------------------------------------------------------------------------------- keyTypedDetailObject()
  /** Key wurde getippt die Maus muss sich dabei innerhalb des Reglerobjektes befinden */
  public void keyTypedDetailObject(java.awt.event.KeyEvent evt) {}

  // -------------------------------------------------------------------------------------------------------------------- keyPressedDetailObject()
  /** Key wurde gedrückt, die Maus muss sich dabei innerhalb des Reglerobjektes befinden */
  public void keyPressedDetailObject(java.awt.event.KeyEvent evt) {}

  // -------------------------------------------------------------------------------------------------------------------- keyReleasedDetailObject()
  /** Key wurde losgelassen, die Maus muss sich dabei innerhalb des Reglerobjektes befinden */
  public void keyReleasedDetailObject(java.awt.event.KeyEvent evt) {}
}
