/*
 * Circuit control with no inputs by default and one digital output that switches between 0 and 5
 * according to a list of time events. calcControl runs on every getValue and checks the event at
 * index 0. Once that event reports done, its state sets the output high or low; then every event
 * computes its next occurrence and the list is re-sorted. setAllParameterAsXml fills the list and
 * getAllParameterAsXml writes it back. configurateElement replaces it through a timerConfig dialog
 * working on clones, and drawDetailObject shows the current time and, when events exist, the next
 * event.
 */
package peltaren;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import observer.Connect;
import observer.Control;
import observer.OCConfig;
import observer.Panel;
import observer.Value;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import utilities.xml_tool;

public class timer extends Control {

  /**
   * Ordered by Collections.sort using timerEvent's own comparison. Index 0 is the event that
   * calcControl checks and drawDetailObject displays.
   */
  private List<timerEvent> events        = new ArrayList<timerEvent>();
  private Value            output_value_1;
  private timerConfig      config_dialog;

  /**
   * Starts at 0; only setAllParameterAsXml changes it, and getAllParameterAsXml writes it back
   * unchanged.
   */
  private int              anzahl_eingaenge;
  private final int        pin_breite    = 10;

  private long             time_start;
  private boolean          showEvent;

  @Override
  public String getType() {
    // Same string is saved as the type attribute of the control element.
    return "peltaren.timer";
  }

  @Override
  public boolean isCopyAble() {
    return true;
  }

  @Override
  public void resetValue(int input_number) {
  }

  @Override
  public int getCategory() {
    return 0;
  }

  private void initialize() {
    this.showEvent = false;

    this.setName(this.langBundle.getString("FBS_TIME_TIMER_Titel"));
    this.anzahl_eingaenge = 0;

    this.setNumberOfInputs(this.anzahl_eingaenge);
    this.setNumberOfOutputs(1);
    // Defaults are signal "Q", unit V, range 0..5, value 0, digital. Loading from XML may
    // overwrite the name, range and unit.
    this.output_value_1 = new Value();
    this.output_value_1.setDev(this.getName());
    this.output_value_1.setUnit("V");
    this.output_value_1.setName("Q");
    this.output_value_1.setMin(0);
    this.output_value_1.setMax(5);
    this.output_value_1.setValue(0);
    this.output_value_1.setDigital();
    this.setNameOfOutputs(0, "");

    this.setHeight(96);
    this.setWidth(70);
  }

  public timer(OCConfig ocConfig) {
    super(ocConfig);
    this.initialize();
  }

  @Override
  public Value getObserverValueDetail(int in, int out) {
    // Only the output side answers. For example, (-1, 0) returns the output value, while any pair
    // with both indices non-negative, or any out other than 0, yields null.
    if (in >= 0 && out >= 0) {
      return null;
    } else {
      if (out == 0) {
        return output_value_1;
      }
    }
    return null;
  }

  @Override
  public void setAllParameterAsXml(Element eElement) {
    this.setId(eElement.getAttribute("id"));
    this.setName(xml_tool.XMLElementToString(eElement, "name"));
    // Each number is read as the first text child of the first element with that tag. A missing
    // tag or an empty element leads to a NullPointerException, and non-numeric text to a
    // NumberFormatException.
    anzahl_eingaenge = Integer.parseInt(eElement.getElementsByTagName("number_of_inputs")
        .item(0).getChildNodes().item(0).getNodeValue());
    this.setNumberOfInputs(this.anzahl_eingaenge);
    // Every declared input gets a blank name.
    for (int index = 0; index < anzahl_eingaenge; index++) {
      this.setNameOfInputs(index, "");
    }
    // The output's device label follows the name just loaded.
    this.output_value_1.setDev(this.getName());
    this.setPosition(Integer.valueOf(eElement.getElementsByTagName("pos_x").item(0)
        .getChildNodes().item(0).getNodeValue()), Integer.valueOf(eElement.getElementsByTagName(
        "pos_y").item(0).getChildNodes().item(0).getNodeValue()));

    Element eOutputs = (Element) eElement.getElementsByTagName("outputs").item(0);
    NodeList nOutputList = eOutputs.getChildNodes();
    // Only the first child of outputs is read, and it must be an element, since it is cast
    // directly.
    Element eOutputElement = (Element) nOutputList.item(0);

    this.output_value_1.setName(xml_tool.XMLElementToString(eOutputElement, "signal"));
    this.output_value_1.setMin(Double.valueOf(eOutputElement.getElementsByTagName("min")
        .item(0).getChildNodes().item(0).getNodeValue()));
    this.output_value_1.setMax(Double.valueOf(eOutputElement.getElementsByTagName("max")
        .item(0).getChildNodes().item(0).getNodeValue()));
    // An empty unit element has no child nodes and yields an empty unit instead of a read failure.
    if (eOutputElement.getElementsByTagName("unit").item(0).getChildNodes().getLength() > 0) {
      this.output_value_1.setUnit(xml_tool.XMLElementToString(eOutputElement, "unit"));
    } else {
      this.output_value_1.setUnit("");
    }

    // Clearing first makes loading replace, not extend, any earlier events.
    this.events.clear();
    Element eEvents = (Element) eElement.getElementsByTagName("events").item(0);
    NodeList nEventList = eEvents.getChildNodes();
    // Every child of events must be an element. Its type attribute picks the subclass; state
    // counts as on only when it equals "set", so any other value or a missing attribute gives off.
    // Unrecognised types are skipped.
    for (int index = 0; index < nEventList.getLength(); index++) {
      Element event = (Element) nEventList.item(index);
      // Attributes per type: minute events take second; hour events take minute and second; day
      // events add hour; week events add day.
      if (event.getAttribute("type").compareTo("timerEventMinute") == 0) {
        this.events.add(new timerEventMinute(this.ocConfig, Integer.parseInt(event.getAttribute(
            "second")), (event.getAttribute("state").compareTo("set") == 0)));
      }
      if (event.getAttribute("type").compareTo("timerEventHour") == 0) {
        this.events.add(new timerEventHour(this.ocConfig, Integer.parseInt(event
            .getAttribute("minute")), Integer.parseInt(event.getAttribute("second")),
            (event.getAttribute("state").compareTo("set") == 0)));
      }
      if (event.getAttribute("type").compareTo("timerEventDay") == 0) {
        this.events.add(new timerEventDay(this.ocConfig, Integer.parseInt(event
            .getAttribute("hour")), Integer.parseInt(event.getAttribute("minute")), Integer
            .parseInt(event.getAttribute("second")), (event.getAttribute("state").compareTo("set") == 0)));
      }

      if (event.getAttribute("type").compareTo("timerEventWeek") == 0) {
        this.events.add(new timerEventWeek(this.ocConfig, Integer.parseInt(event
            .getAttribute("day")), Integer.parseInt(event.getAttribute("hour")), Integer
            .parseInt(event.getAttribute("minute")), Integer.parseInt(event
            .getAttribute("second")), (event.getAttribute("state").compareTo("set") == 0)));
      }
    }
  }

  @Override
  public void getAllParameterAsXml(org.w3c.dom.Document xml_doc, org.w3c.dom.Element xml_data) {
    // Writes the layout setAllParameterAsXml reads: a control element with type and id, then name,
    // number_of_inputs, pos_x, pos_y, an empty inputs element, one output with id 0 holding
    // signal, max, min and unit, and finally events.
    org.w3c.dom.Element control = xml_doc.createElement("control");
    xml_data.appendChild(control);

    org.w3c.dom.Attr attr_type = xml_doc.createAttribute("type");
    attr_type.setValue(this.getType());
    control.setAttributeNode(attr_type);

    org.w3c.dom.Attr attr_id = xml_doc.createAttribute("id");
    attr_id.setValue(this.getId());
    control.setAttributeNode(attr_id);

    org.w3c.dom.Element name = xml_doc.createElement("name");
    name.appendChild(xml_doc.createTextNode(this.getName()));
    control.appendChild(name);

    org.w3c.dom.Element anz_inputs = xml_doc.createElement("number_of_inputs");
    anz_inputs.appendChild(xml_doc.createTextNode(Integer.toString(anzahl_eingaenge)));
    control.appendChild(anz_inputs);

    org.w3c.dom.Element pos_x = xml_doc.createElement("pos_x");
    pos_x.appendChild(xml_doc.createTextNode(String.valueOf(this.getPosX())));
    control.appendChild(pos_x);

    org.w3c.dom.Element pos_y = xml_doc.createElement("pos_y");
    pos_y.appendChild(xml_doc.createTextNode(String.valueOf(this.getPosY())));
    control.appendChild(pos_y);

    org.w3c.dom.Element inputs = xml_doc.createElement("inputs");
    control.appendChild(inputs);

    org.w3c.dom.Element outputs = xml_doc.createElement("outputs");
    control.appendChild(outputs);

    org.w3c.dom.Element output = xml_doc.createElement("output");
    outputs.appendChild(output);

    org.w3c.dom.Attr output_id = xml_doc.createAttribute("id");
    output_id.setValue("0");
    output.setAttributeNode(output_id);

    org.w3c.dom.Element output_name = xml_doc.createElement("signal");
    // Each getValue(0) call runs calcControl before the field is read.
    output_name.appendChild(xml_doc.createTextNode(this.getValue(0).getName()));
    output.appendChild(output_name);

    org.w3c.dom.Element output_max = xml_doc.createElement("max");
    output_max.appendChild(xml_doc.createTextNode(String.valueOf(this.getValue(0).getMax())));
    output.appendChild(output_max);

    org.w3c.dom.Element output_min = xml_doc.createElement("min");
    output_min.appendChild(xml_doc.createTextNode(String.valueOf(this.getValue(0).getMin())));
    output.appendChild(output_min);

    org.w3c.dom.Element output_unit = xml_doc.createElement("unit");
    output_unit.appendChild(xml_doc.createTextNode(this.getValue(0).getUnit()));
    output.appendChild(output_unit);

    org.w3c.dom.Element eventList = xml_doc.createElement("events");
    control.appendChild(eventList);
    // Each event appends its own element, in the list's current sorted order.
    for (int index = 0; index < this.events.size(); index++) {
      events.get(index).getAllParameterAsXml(xml_doc, eventList);
    }
  }

  @Override
  public Value getValue(int output_number) {
    // The output number is ignored, and every read first runs calcControl, so reading the value
    // also advances the event list.
    this.calcControl();
    return output_value_1;
  }

  @Override
  public void setValue(int input_number, Value value) {
  }

  @Override
  public void calcControl() {
    long time_actual = System.nanoTime();
    double diff_time = ((double) time_actual - this.time_start) / 1e9;

    if (events.size() > 0) {
      // Only the event at index 0 is checked. When it is done, its state drives the output to 5
      // for on or 0 for off; otherwise the output keeps its previous value.
      if (events.get(0).isEventDone()) {
        if (events.get(0).getState()) {
          this.output_value_1.setValue(5);
        } else {
          this.output_value_1.setValue(0);
        }
      }
      // Every event then computes its next occurrence, and the sort moves the new earliest one to
      // index 0 for the next call.
      for (int index = 0; index < events.size(); index++) {
        events.get(index).calcNextEvent();
      }
      Collections.sort(events);
    }
  }

  @Override
  public void configurateElement(ActionEvent event) {
    this.config_dialog = new timerConfig(null, true, this.ocConfig);

    // Centres the dialog on the grandparent container. For example, a grandparent at x 100 and 800
    // pixels wide with a 300-pixel dialog gives x = 100 + 400 - 150 = 350.
    this.config_dialog.setLocation(
        this.getParent().getParent().getLocationOnScreen().x + this.getParent().getParent().getWidth() / 2
            - this.config_dialog.getWidth() / 2,
        this.getParent().getParent().getLocationOnScreen().y + this.getParent().getParent().getHeight() / 2
            - this.config_dialog.getHeight() / 2);

    this.config_dialog.setDevice(this.getName());

    // Überprüfen ob Eingang belegt
    boolean non_connected = true;
    // Sets non_connected to false when any connection in the parent panel has either head on this
    // control, matched by id hash, at input 1. The parent must be a Panel for these casts.
    for (int connection_idx = 0; connection_idx < ((Panel)this.getParent()).getConnectList().size(); connection_idx++) {
      Connect connection = ((Panel)this.getParent()).getConnectList().get(connection_idx);
      if (connection.get_head_a_id_hash() == this.getId_hash()) {
        if (connection.get_head_a_input() == 1) {
          non_connected = false;
        }
      }
      if (connection.get_head_b_id_hash() == this.getId_hash()) {
        if (connection.get_head_b_input() == 1) {
          non_connected = false;
        }
      }
    }

    // The dialog edits clones, so cancelling leaves this.events as it was. An event whose clone
    // throws is logged and is absent from the copy.
    List<timerEvent> conf_events = new ArrayList<timerEvent>();
    for (int index = 0; index < this.events.size(); index++) {
      try {
        conf_events.add((timerEvent) this.events.get(index).clone());
      } catch (CloneNotSupportedException ex) {
        Logger.getLogger(timer.class.getName()).log(Level.SEVERE, null, ex);
      }
    }
    this.config_dialog.setEvents(conf_events);
    // Hash taken after the dialog is filled, so the later comparison reflects only edits made
    // while it was shown.
    int hash_code = this.config_dialog.hash();

    this.config_dialog.pack();
    this.config_dialog.setVisible(true);
    if (this.config_dialog.getDialogClosedByOkay()) {
      output_value_1.setDev(this.config_dialog.getDevice());
      this.setName(this.config_dialog.getDevice());
      // Accepted events get fresh next times and are sorted before they replace the list, so
      // calcControl and drawing find the earliest at index 0.
      for (int index = 0; index < conf_events.size(); index++) {
        conf_events.get(index).calcNextEvent();
      }
      Collections.sort(conf_events);
      this.events = conf_events;
      // Konfiguration geändert
      if (hash_code != this.config_dialog.hash()) {
        this.setConfChange();
      }
      ((Panel) this.getParent()).setLoadMode();
      this.getParent().updateUI();
    }
  }

  @Override
  public void drawDetailObject(Graphics2D g) {
    // Sets the JVM-wide default locale on every repaint, which also affects locale-dependent
    // formatting elsewhere in the process.
    java.util.Locale.setDefault(java.util.Locale.GERMANY);
    // Inner box inside the border and below the title; breite, its width, sets the horizontal
    // centre of each text line.
    final int x_top = this.getPosX() + this.getBorderWidth();
    final int y_top = this.getPosY() + this.getFontTitleHeight() + this.getBorderWidth();
    final int x_bottom = this.getPosX() + this.getWidth() - this.getBorderWidth();
    final int y_bottom = this.getPosY() + this.getHeight() - this.getBorderWidth();
    final int breite = x_bottom - x_top;
    final int hoehe = y_bottom - y_top;

    g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    Font font = new Font(null, Font.PLAIN, 9);
    g.setFont(font);
    FontMetrics fm = g.getFontMetrics();

    SimpleDateFormat time = new SimpleDateFormat("HH:mm:ss");
    SimpleDateFormat date = new SimpleDateFormat("dd.MM.yyyy");
    String zeile_1 = "";
    String zeile_2 = "";
    String zeile_3 = "";
    String zeile_4 = "";
    String zeile_5 = "";
    String zeile_6 = "";

    Calendar calendar = Calendar.getInstance();
    zeile_2 = time.format(calendar.getTime());
    zeile_4 = date.format(calendar.getTime());
    if (!events.isEmpty()) {
      zeile_1 = time.format(calendar.getTime());
      zeile_2 = date.format(calendar.getTime());

      timerEvent nextEvent = events.get(0);
      zeile_3 = this.langBundle.getString("FBS_TIME_TIMER_Event");
      if (nextEvent.getState()) {
        zeile_4 = this.langBundle.getString("FBS_TIME_TIMER_Event_On");
      } else {
        zeile_4 = this.langBundle.getString("FBS_TIME_TIMER_Event_Off");
      }
      zeile_5 = time.format(nextEvent.getTime());
      zeile_6 = date.format(nextEvent.getTime());
    }
    // Each line is centred as x = x_top + breite/2 - textwidth/2, so breite 60 and a 40-pixel
    // string give x_top + 10. Lines are spaced one font height apart, from two heights above
    // getConnectPinY(-1, 0) to three below, each raised by 4 pixels.
    g.drawString(zeile_1, (int) (x_top + breite / 2.0 - fm.stringWidth(zeile_1) / 2.0), this
        .getConnectPinY(-1, 0) - 2 * fm.getHeight() - 4);
    g.drawString(zeile_2, (int) (x_top + breite / 2.0 - fm.stringWidth(zeile_2) / 2.0), this
        .getConnectPinY(-1, 0) - 1 * fm.getHeight() - 4);
    g.drawString(zeile_3, (int) (x_top + breite / 2.0 - fm.stringWidth(zeile_3) / 2.0), this
        .getConnectPinY(-1, 0) + 0 * fm.getHeight() - 4);
    g.drawString(zeile_4, (int) (x_top + breite / 2.0 - fm.stringWidth(zeile_4) / 2.0), this
        .getConnectPinY(-1, 0) + 1 * fm.getHeight() - 4);
    g.drawString(zeile_5, (int) (x_top + breite / 2.0 - fm.stringWidth(zeile_5) / 2.0), this
        .getConnectPinY(-1, 0) + 2 * fm.getHeight() - 4);
    g.drawString(zeile_6, (int) (x_top + breite / 2.0 - fm.stringWidth(zeile_6) / 2.0), this
        .getConnectPinY(-1, 0) + 3 * fm.getHeight() - 4);
  }

  @Override
  public void closePlotter() {
  }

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
    // Leaving the element resets showEvent.
    this.showEvent = false;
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
