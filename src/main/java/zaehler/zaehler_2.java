/*
 * Models a digital up/down counter block whose three inputs act as direction (index 0), clock
 * (index 1) and reset (index 2), with a Q output and a count output. Every getValue call first
 * runs calcControl. calcControl reads the parent panel's connection list to skip unconnected
 * inputs, turns each connected input voltage into a logic level, and updates the count by
 * comparing against the stored previous levels dir, c and r. setValue and resetValue feed voltages
 * into input_value, whose index order D, C, R is shared by the calculation, drawing, click and XML
 * code. Loading and saving cover name, position, input settings and output 0, but not the count
 * itself. Drawing and double clicks on input pins show and toggle each input's negation.
 */
package zaehler;

import java.awt.BasicStroke;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import observer.Connect;
import observer.Control;
import observer.OCConfig;
import observer.Panel;
import observer.Value;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import utilities.CategoryOfControl;
import utilities.xml_tool;

/**
 * The counter's state is output_value2 plus the three last-seen input levels, so it persists
 * across calcControl passes.
 */
public class zaehler_2 extends Control
{
  
    /**
     * Indexes 0, 1 and 2 hold D, C and R; initControl and setAllParameterAsXml both fill the list
     * in that order.
     */
    List<Value>    input_value = new ArrayList<>();            // Liste der Eingangssignale
    /**
     * Q output: 5.0 while the count is 0, else 0.0, set at the end of every calcControl pass.
     */
    private Value output_value;                            // Referenz auf das Ausgangssignal
    /**
     * Count output, kept between 0 and 999 by calcControl and not written to or read from XML.
     */
    private Value output_value2;
    private final zaehler_config config_dialog;                          // Konfigurationsdialog
    /**
     * Number of input pins; it bounds the loops in calculation, drawing, clicks and XML, and is
     * replaced by number_of_inputs when loading.
     */
    private int anzahl_eingaenge;                          // Anzahl an Eingängen
 
    /**
     * Length in pixels of each pin line; it also sets the inset of the body rectangle and the
     * horizontal hit area of input pins.
     */
    private final int pin_breite  = 10;                    // Breite der Zuleitungen

    /**
     * Last logic level of the connected D input: true counts up, false counts down.
     */
    private boolean dir = false;
    /**
     * Previous C level, so a count happens only on a change from false to true.
     */
    private boolean c = false;
    /**
     * Previous R level, so the count is cleared only on a rising edge, not on every pass while R
     * stays high.
     */
    private boolean r = false;
  
  @Override
  public String getType()
  {
    // Written as the type attribute of the saved control element.
    return "zaehler.zaehler";
  }
  
  @Override
  public int getCategory()
  {
    return CategoryOfControl.FUNCTION;
  }
  
  public zaehler_2 (OCConfig ocConfig)
  {

    super(ocConfig);

    // Created once and reused for every configuration request.
    config_dialog = new zaehler_config(null,true,ocConfig);

    initControl();
    
  }
  
  private void initControl()
  {
    
    // Integer format with grouping, using the configured country's symbols; drawDetailObject uses
    // it for the Cnt label.
    df = new DecimalFormat(",##0", DecimalFormatSymbols.getInstance(ocConfig.getCountry()));

    setName(langBundle.getString("FBS_Counter_Titel"));
    
    // 3 Eingänge
    anzahl_eingaenge = 3;
    
    // The pin counts must be set before setNameOfInputs, setNameOfOutputs and calc_height, which
    // depend on them.
    setNumberOfInputs(anzahl_eingaenge);
    setNumberOfOutputs(2);
    
    Value in1;
    
    // Each input is a digital 0 to 5 V signal starting at 0 V; the add order fixes its index.
    in1 = new Value();
    in1.setDev(getName());
    in1.setUnit("V");
    in1.setName("D");
    in1.setMin(0.0);
    in1.setMax(5.0);
    in1.setValue(0.0);
    in1.setDigital();
    input_value.add(in1);
    setNameOfInputs(0,"");
    
    in1 = new Value();
    in1.setDev(getName());
    in1.setUnit("V");
    in1.setName("C");
    in1.setMin(0.0);
    in1.setMax(5.0);
    in1.setValue(0.0);
    in1.setDigital();
    input_value.add(in1);
    setNameOfInputs(1,"");
    
    in1 = new Value();
    in1.setDev(getName());
    in1.setUnit("V");
    in1.setName("R");
    in1.setMin(0.0);
    in1.setMax(5.0);
    in1.setValue(0.0);
    in1.setDigital();
    input_value.add(in1);
    setNameOfInputs(2,"");
    
    output_value = new Value();
    output_value.setDev(getName());
    output_value.setUnit("V");
    output_value.setName("Q");
    output_value.setMin(0.0);
    output_value.setMax(5.0);
    output_value.setValue(5.0);
    output_value.setDigital();
    setNameOfOutputs(0,"");
    
    output_value2 = new Value();
    output_value2.setDev(getName());
    // Unit Events and range 0 to 999 match the limits calcControl keeps on the count.
    output_value2.setUnit("Events");
    output_value2.setName("C");
    output_value2.setMin(0.0);
    output_value2.setMax(999.0);
    output_value2.setValue(0.0);
    output_value2.setAnalog();
    setNameOfOutputs(1,"");
    
    // Both outputs start at 0. The first calcControl then sees count 0 and Q below 0.8, calls
    // resetDesktop and sets Q to 5.0.
    output_value.setValue(0.0);
    output_value2.setValue(0.0);
    
    // With 3 inputs and 2 outputs, the height comes from calc_height(3, 2).
    setHeight(calc_height(getNumberOfInput(),getNumberOfOutput()));
  }
  
    @Override
    public void resetValue(int input_number)
    {

        // Only indexes 0 to 2 are cleared; any other number leaves all inputs unchanged.
        if (input_number == 0) {
            input_value.get(0).setValue(0.0);
        }
    
        if (input_number == 1) {
            input_value.get(1).setValue(0.0);
        }
    
        if (input_number == 2) {
            input_value.get(2).setValue(0.0);
        }
  }
    
    // liefert einen Wert für den Observer
    @Override
    public Value getObserverValueDetail(int in, int out) {

        // A negative index marks the side that is not meant. Requests naming both an input and an
        // output get null; for example (-1, 1) returns the count and (2, -1) returns the R input.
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
  
    // ließt ein Element aus einer Datei ein
    @Override
    public void setAllParameterAsXml(Element eElement) {

        // Inputs are rebuilt from the file, while output_value2 and the levels dir, c and r keep
        // their current state.
        setId(eElement.getAttribute("id"));

        setName(xml_tool.XMLElementToString(eElement, "name"));
        
        // number_of_inputs must hold an integer text node, or parseInt throws
        // NumberFormatException; the value bounds every later input loop.
        anzahl_eingaenge = Integer.parseInt(eElement.getElementsByTagName("number_of_inputs").item(0).getChildNodes().item(0).getNodeValue());
        setNumberOfInputs(anzahl_eingaenge);
        // Height is recomputed because the loaded input count may differ from the default 3.
        setHeight(calc_height(getNumberOfInput(), getNumberOfOutput()));

        for (int i = 0; i < anzahl_eingaenge; i++) {
            setNameOfInputs(i, "");
            
        }
        
        // Keeps Q's device name in step with the loaded name; each rebuilt input gets it below.
        output_value.setDev(getName());

        int x, y;

        x = Integer.valueOf(eElement.getElementsByTagName("pos_x").item(0).getChildNodes().item(0).getNodeValue());
        y = Integer.valueOf(eElement.getElementsByTagName("pos_y").item(0).getChildNodes().item(0).getNodeValue());

        setPosition(x, y);

        Element eOutputs = (Element) eElement.getElementsByTagName("outputs").item(0);

        NodeList nOutputList = eOutputs.getChildNodes();

        // Only the first child of outputs is read, into Q; item(0) must be an element for the cast
        // to succeed.
        Element eOutputElement = (Element) nOutputList.item(0);

        output_value.setName(xml_tool.XMLElementToString(eOutputElement, "signal"));
        output_value.setMin(Double.valueOf(eOutputElement.getElementsByTagName("min").item(0).getChildNodes().item(0).getNodeValue()));
        output_value.setMax(Double.valueOf(eOutputElement.getElementsByTagName("max").item(0).getChildNodes().item(0).getNodeValue()));
        
        // An empty unit element has no child text node, so the unit becomes the empty string
        // instead of failing on item(0).
        if (eOutputElement.getElementsByTagName("unit").item(0).getChildNodes().getLength() > 0) {
            output_value.setUnit(xml_tool.XMLElementToString(eOutputElement, "unit"));
        }
        else {
            output_value.setUnit("");
        }
        
        Element eInputs = (Element) eElement.getElementsByTagName("inputs").item(0);

        NodeList nInputList = eInputs.getChildNodes();
  
        // Old inputs are dropped so the list ends with exactly anzahl_eingaenge entries in file
        // order.
        input_value.clear();
        
        for (int i = 0; i < anzahl_eingaenge; i++) {

            // Child node i is cast to Element, so the inputs element must hold only input
            // elements, with no text nodes between them.
            Element eInputElement = (Element) nInputList.item(i);

            Value in1 = new Value();
            
            in1.setDev(getName());
            in1.setName(xml_tool.XMLElementToString(eInputElement, "signal"));
            in1.setMin(Double.valueOf(eInputElement.getElementsByTagName("min").item(0).getChildNodes().item(0).getNodeValue()));
            in1.setMax(Double.valueOf(eInputElement.getElementsByTagName("max").item(0).getChildNodes().item(0).getNodeValue()));
            
            if (eInputElement.getElementsByTagName("unit").item(0).getChildNodes().getLength() > 0) {
                in1.setUnit(xml_tool.XMLElementToString(eInputElement, "unit"));
            }
            else {
                in1.setUnit("");
            }
        
            // Loaded inputs start at 0 V; only the negation flag is restored, by a case-sensitive
            // comparison with "true".
            in1.setValue(0.0);
            in1.setDigital();
            if (eInputElement.getElementsByTagName("negative").item(0).getChildNodes().item(0).getNodeValue().compareTo("true") == 0) {
                in1.setDigitalNegative();
            }
            else {
                in1.setDigitalPositive();
            }
            
            input_value.add(in1);
            
        }

    }

    // schreibt das Element in eine Datei
    @Override
    public void getAllParameterAsXml(Document xml_doc, Element xml_data) {
        
        Attr attr_type;
        
        // Builds the layout that setAllParameterAsXml reads back: name, number_of_inputs, pos_x,
        // pos_y, inputs, then outputs.
        Element control = xml_doc.createElement("control");
        xml_data.appendChild(control);

        attr_type = xml_doc.createAttribute("type");
        attr_type.setValue(getType());
        control.setAttributeNode(attr_type);

        Attr attr_id = xml_doc.createAttribute("id");
        attr_id.setValue(getId());
        control.setAttributeNode(attr_id);

        Element name = xml_doc.createElement("name");
        name.appendChild(xml_doc.createTextNode(getName()));
        control.appendChild(name);

        Element anz_inputs = xml_doc.createElement("number_of_inputs");
        // This count must match the number of input elements written below, since loading reads
        // exactly that many children.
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
        
        for (int i = 0; i < anzahl_eingaenge; i++) {
          
            Element input = xml_doc.createElement("input");
            inputs.appendChild(input);

            Attr input_id = xml_doc.createAttribute("id");
            input_id.setValue(String.valueOf(i));
            input.setAttributeNode(input_id);
          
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
            // Negation is stored as the text "true" or "false", the form loading compares against.
            if (!input_value.get(i).getDigitalNegative()) {
                input_neg.appendChild(xml_doc.createTextNode("false"));
            }
            else {
                input_neg.appendChild(xml_doc.createTextNode("true"));
            }
            input.appendChild(input_neg);
          
        }
        
        Element outputs = xml_doc.createElement("outputs");
        control.appendChild(outputs);
        
            // Only output 0, Q, is written; the count output gets no entry.
            Element output = xml_doc.createElement("output");
            outputs.appendChild(output);
  
            Attr output_id = xml_doc.createAttribute("id");
            output_id.setValue("0");
            output.setAttributeNode(output_id);
        
            Element output_name = xml_doc.createElement("signal");
            // getValue(0) runs calcControl before returning Q, so saving also performs a
            // calculation pass.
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
        
        // Every read recomputes, but repeated reads without input changes do not count again,
        // because c and r hold the previous levels. Any index other than 1 returns Q.
        calcControl();
        
        if (output_number == 1) {
            return output_value2;
        }
        
        return output_value;
    }
    
    @Override
    public void setValue(int input_number, Value value) {
        
        // Only the numeric level is copied; the stored input keeps its unit, range and negation.
        // Out-of-range indexes are ignored.
        if ((input_number >= 0) && (input_number < input_value.size())) {
            input_value.get(input_number).setValue(value.getValue());
        }
        
    }
    
    @Override
    public void calcControl() {
        
        // Inputs are processed in order D, C, R. A new D level therefore sets the direction for a
        // C edge in the same pass, and a rising R clears a count made in that pass.
        for (int i = 0; i < anzahl_eingaenge; i++) {
            
            // ist der Eingang nicht angeschlossen:
            boolean non_connected = true;

            // durchsuchen der Verbindungsliste
            for (int y = 0; y < ((Panel) getParent()).getConnectList().size(); y++) {

                // Eine Verbindungsinstanz
                Connect connection = ((Panel) getParent()).getConnectList().get(y);

                // Eingang in Liste der Verbindungen und liegt sie am angewähten Eingang?
                if ((connection.get_head_a_id_hash() == getId_hash()) && (connection.get_head_a_input() == i)) {
                    // Either end of a connection may point at this input, so both head a and head
                    // b are checked against this block's id hash and input i.
                    non_connected = false;
                }

                // Ausgang in Liste der Verbindungen und liegt sie am angewähten Eingang?
                if ((connection.get_head_b_id_hash() == getId_hash()) && (connection.get_head_b_input() == i)) {
                    non_connected = false;
                }

            } // for

            // Unconnected inputs are skipped, leaving dir, c or r at their last values.
            if (!non_connected) {
                
                // Logikpegel des Eingangs (unter Berücksichtigung der Negierung):
                boolean value;

                // A non-negated input is false below 0.8 V and a negated input is false above 2.4
                // V; anything else is true. For example, 1.5 V is true either way, while 0.5 V is
                // false when not negated and true when negated.
                value = true;
                if (input_value.get(i).getValue() < 0.8 && !input_value.get(i).getDigitalNegative()) {
                    value = false;
                }
                if (input_value.get(i).getValue() > 2.4 && input_value.get(i).getDigitalNegative()) {
                    value = false;
                }
                
                // D only stores the level; it takes effect at the next C edge.
                if (i == 0) {
                    dir = value;
                }

                if (i == 1) {
                    // Counts only on a rising C edge: up by 1 while below 999, down by 1 while
                    // above 0. A count of 999 counting up therefore stays 999, and 0 counting down
                    // stays 0.
                    if (value && !c) {
                        if (dir) {
                            if (output_value2.getValue() < 999.0) {
                                output_value2.setValue(output_value2.getValue() + 1.0);
                            }
                        }
                        else {
                            if (output_value2.getValue() > 0.0) {
                                output_value2.setValue(output_value2.getValue() - 1.0);
                            }
                        }
                    }
                    // Stored whether or not a count happened, so the next pass compares against
                    // this level.
                    c = value;
                }

                if (i == 2) {
                    // A rising R edge sets the count to 0; holding R high does not block counting
                    // on later C edges.
                    if (value && !r) {
                        output_value2.setValue(0.0);
                    }
                    r = value;
                }
                
            } // if
            
        } // for
        
        // At count 0, Q becomes 5.0, and resetDesktop is called only if Q was below 0.8
        // beforehand. For example, the pass where R clears a count of 7 calls it once.
        if (output_value2.getValue() == 0.0) {
            if (output_value.getValue() < 0.8) {
                ((Panel) getParent()).resetDesktop();
            }
            output_value.setValue(5.0);
        }
        else {
            // With a non-zero count, Q becomes 0.0, and resetDesktop is called when Q is below 2.4
            // beforehand, that is when Q was already 0.0; the pass that takes Q from 5.0 to 0.0
            // does not call it.
            if (output_value.getValue() < 2.4) {
                ((Panel) getParent()).resetDesktop();
            }
            output_value.setValue(0.0);
        }

    }
    
    /**
     * No plotter is opened by this block, so there is nothing to close.
     */
    @Override
    public void closePlotter(){
    }
    
    @Override
    public void configurateElement(ActionEvent event) {

        // Mitte des Dialogs in den Mittelpunkt des Containers setzen
        config_dialog.setLocation((getParent().getParent().getLocationOnScreen().x + (getParent().getParent().getWidth() / 2) - (config_dialog.getWidth() / 2)),
                (getParent().getParent().getLocationOnScreen().y + (getParent().getParent().getHeight() / 2) - (config_dialog.getHeight() / 2)));

        // The dialog shows the block's current name as its device.
        config_dialog.set_device(getName());

        // The hash taken before showing is compared after OK to detect whether anything was
        // changed.
        int hash_code = config_dialog.hash();

        config_dialog.setVisible(true);

        // Changes apply only when the dialog reports OK. The new device name goes to Q and the
        // block title; the inputs keep their old device name.
        if (config_dialog.get_dialog_closed_by_okay()) {

            output_value.setDev(config_dialog.get_device());
            setName(config_dialog.get_device());
            ((Panel) getParent()).setLoadMode();
            getParent().updateUI();
            
            // setConfChange is called only when the hash differs, so an OK without edits is not
            // flagged.
            if (hash_code != config_dialog.hash()) {
                // signalisieren, dass sich etwas geändert hat.
                setConfChange();
            }
            
        }
    }
    
    // *****************************************
    // *****************************************
    // **************** Zeichnen ***************
    // *****************************************
    // *****************************************
    
    @Override
    public void drawDetailObject(Graphics2D g)
    {
        
        // Sets the JVM-wide default locale on every draw, which affects all later locale-dependent
        // formatting in the program.
        Locale.setDefault(Locale.GERMANY);
        
        // Inner drawing area inside the border and below the title; breite and hoehe are its width
        // and height.
        int x_top = getPosX()+getBorderWidth();
        int y_top = getPosY()+getFontTitleHeight()+getBorderWidth();
        int x_bottom = getPosX()+getWidth()-getBorderWidth();
        int y_bottom = getPosY()+getHeight()-getBorderWidth();
        
        int breite = x_bottom-x_top;
        int hoehe = y_bottom-y_top;

        // Antialiasing für glatte Linien einschalten.
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        Font font = new Font(null, Font.BOLD, 8);
        g.setFont(font);
        FontMetrics fm = g.getFontMetrics();  
        
        BasicStroke stroke_line = new BasicStroke((float) 1.0, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER);
        g.setStroke(stroke_line);
        
        Font font_symbol = new Font(null, Font.BOLD, 9);
        // Labels use the 9-point bold font, and fm is measured again for it.
        g.setFont(font_symbol);
        fm = g.getFontMetrics();
        
        // Output 0
        g.drawLine(x_top+breite-pin_breite, getConnectPinY(-1,0), x_top+breite, getConnectPinY(-1,0));
        // The Q label sits 3 px left of the pin line and is shifted by half the font height minus
        // 2 to line up with the pin.
        g.drawString("Q", x_top+breite-pin_breite-fm.stringWidth("Q")-3, getConnectPinY(-1,0)+fm.getHeight()/2-2);
        
        // Output 1
        g.drawLine(x_top+breite-pin_breite, getConnectPinY(-1,1), x_top+breite, getConnectPinY(-1,1));
        g.drawString("C", x_top+breite-pin_breite-fm.stringWidth("C")-3, getConnectPinY(-1,1)+fm.getHeight()/2-2);

        // die Eingänge zeichnen.
        for (int i = 0; i < anzahl_eingaenge; i++) {
            
            g.drawLine(x_top, getConnectPinY(i,-1), x_top+pin_breite, getConnectPinY(i,-1));

            if (input_value.get(i).getDigitalNegative()) {
                // A filled 7 px circle at the inner end of the pin marks a negated input; double
                // clicks toggle it.
                g.fillOval(x_top+pin_breite-7, getConnectPinY(i,-1)-3, 7, 7);
            }
            
            if (i == 0) {
                g.drawString("D", x_top+pin_breite+3, getConnectPinY(i,-1)+fm.getHeight()/2-2);
            }
            
            if (i == 1) {
                g.drawString("C", x_top+pin_breite+3, getConnectPinY(i,-1)+fm.getHeight()/2-2);
            }
            
            if (i == 2) {
                g.drawString("R", x_top+pin_breite+3, getConnectPinY(i,-1)+fm.getHeight()/2-2);
            }
               
        }
                
        // The body spans between the pin lines horizontally, and from pin_breite above the first
        // input to pin_breite below the last; for example, breite 100 gives a width of 80.
        g.drawRect(x_top+pin_breite, getConnectPinY(0,-1)-pin_breite, breite-pin_breite-pin_breite, getConnectPinY(anzahl_eingaenge-1,-1)-getConnectPinY(0,-1)+2*pin_breite);
        
        String text[] = new String[1];
                
        // The count is formatted with df, so 12.0 shows as Cnt = 12.
        text[0] = "Cnt = "+df.format(output_value2.getValue());
        
        drawParameters(g, text, x_top, y_bottom, x_bottom);
       
    }
    
    // zeigt an, dass das Element kopierfähig ist
    @Override
    public boolean isCopyAble() {
       // Copying of this block is allowed.
       return true;
    }
    
    // *****************************************
    // *****************************************
    // **************** Mausfunktonen **********
    // *****************************************
    // *****************************************
    
    // Prüfung, ob die Maus diesem Eingang entspricht.
    private boolean is_mouse_over_input(int input, int mouse_x, int mouse_y) {

        // The hit box is the pin line horizontally and 4 px above and below its y, with inclusive
        // bounds, all in unscaled coordinates.
        int x_top = getPosX()+getBorderWidth();
        
        if (mouse_x < x_top) {
            return false;
        }
        
        if (mouse_x > x_top+pin_breite) {
            return false;
        }
        
        if (mouse_y < getConnectPinY(input,-1)-4) {
          return false;
        }
        
        if (mouse_y > getConnectPinY(input,-1)+4) {
          return false;
        }
        
        return true;
    }
  
    /**
     * Press, release, drag, wheel, exit and key events have no behaviour; only clicks on input
     * pins are handled.
     */
    @Override
    public void pressedMouseDetailObject(MouseEvent evt) {
    }

    @Override
    public void releasedMouseDetailObject(MouseEvent evt) {
    }

    @Override
    public void clickMouseDetailObject(MouseEvent evt) {
        
        for (int i = 0; i < anzahl_eingaenge; i++) {
            // Event coordinates are divided by the scale factor to match the unscaled geometry; at
            // scale 2.0, a click at x 60 is tested as x 30.
            if (is_mouse_over_input(i, (int) (evt.getX() / getScaleFactor()), (int) (evt.getY() / getScaleFactor()))) {
                if (evt.getButton() == MouseEvent.BUTTON1) {
                    // Only a left double click toggles negation; setDataObsolete and a repaint of
                    // the parent follow.
                    if (evt.getClickCount() == 2) {
                        if (!input_value.get(i).getDigitalNegative()) {
                            input_value.get(i).setDigitalNegative();
                        }
                        else {
                            input_value.get(i).setDigitalPositive();
                        }
                        setDataObsolete();
                        getParent().updateUI();
                    }
                }
            }
        }
        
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
    
    // *****************************************
    // *****************************************
    // **************** Tastenfunktionen *******
    // *****************************************
    // *****************************************
    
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
