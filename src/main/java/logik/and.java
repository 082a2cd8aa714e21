/*
 * Provides a digital AND gate block for the observer panel, with a configurable number of inputs
 * that can each be negated, and a single output at 0 V or 5 V. The panel writes input voltages
 * through setValue, and getValue recomputes the output in calcControl, which counts only inputs
 * that have a connection in the parent panel's connection list. The input list and the input count
 * change together at construction, when loading from XML and after the configuration dialog
 * confirms. getAllParameterAsXml writes the tags that setAllParameterAsXml reads back. A double
 * left-click on an input pin toggles its negation, and drawDetailObject paints a negation dot on
 * that pin.
 */
package logik;

import java.awt.BasicStroke;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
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

import utilities.xml_tool;

/**
 * logikbaustein - UND-Verknüpfung
 */
public class and extends Control {
    
    /**
     * Index equals input number; its size must match anzahl_eingaenge, because calcControl,
     * drawing and saving index it by that count.
     */
    List<Value> input_value = new ArrayList<>();   // Eingangswerte des Moduls
    private Value output_value;
    /**
     * Created once per block and shown again on each configuration.
     */
    private final and_config config_dialog;

    /**
     * Current input count; it is set together with setNumberOfInputs and a rebuilt input_value
     * list.
     */
    private int anzahl_eingaenge;
    /**
     * Length in pixels of each drawn pin line; the mouse hit test uses the same width.
     */
    private final int pin_breite = 10;
    
    @Override
    public int getCategory() { return(0); }    
    
    @Override
    public String getType() {        
        // Written as the "type" attribute of the saved control element.
        return("logik.and");
    }
    
    @Override
    public boolean isCopyAble() {
        return(true);
    }    

    @Override
    public void resetValue(int input_number) {

        // Out-of-range numbers are ignored; a valid input gets back the digital 0 to 5 V range
        // with value 0 and keeps its name.
        if ((input_number >= 0) && (input_number < input_value.size())) {
            Value input = input_value.get(input_number);
            input.setDigital();
            input.setUnit("V");
            input.setMin(0.0);
            input.setMax(5.0);                    
            input.setValue(0.0);                                
        }
    }    
    
    public and(OCConfig ocConfig) {
        
        super(ocConfig);
        // Passes no parent frame and a modal flag to the dialog; configurateElement later
        // positions and shows it.
        config_dialog = new and_config(null,true, ocConfig);        
        initControl();
   }

    
    /**
     * Initialisiere das Modul and.
    */
    private void initControl() {
        
        // Lese Name aus
        setName(langBundle.getString("FBS_LOGIK_AND_Titel"));
        

        // Setze Anzahl der Eingänge fest
        anzahl_eingaenge = 2;
        // Starts with two inputs named I1 and I2 and one output O, all digital between 0 and 5 V
        // with value 0.
        setNumberOfInputs(anzahl_eingaenge);
        
        // Setze Anzahl der Ausgänge fest
        setNumberOfOutputs(1);

        // Lege erste Value für Eingang an
        Value value = new Value();
        value.setDev(getName());
        value.setUnit("V");
        value.setName("I1");
        value.setMin(0.0);
        value.setMax(5.0);                    
        value.setValue(0.0);        
        value.setDigital();        
        input_value.add(value);    
        setNameOfInputs(0,"");                    
        
        // Lege Value für Eingang 2 an
        value = new Value();
        value.setDev(getName());
        value.setUnit("V");
        value.setName("I2");                            
        value.setMin(0.0);
        value.setMax(5.0);                    
        value.setValue(0.0);        
        value.setDigital();
        input_value.add(value);    
        setNameOfInputs(1,"");        
        
        // Lege Ausgangswert an
        output_value = new Value();
        output_value.setDev(getName());
        output_value.setUnit("V");
        output_value.setName("O");
        output_value.setMin(0.0);
        output_value.setMax(5.0);                    
        output_value.setValue(0.0);
        output_value.setDigital();
        setNameOfOutputs(0,"");

        // The block height follows from the pin counts, so it is recalculated wherever the input
        // count changes.
        setHeight(calc_height(getNumberOfInput(),getNumberOfOutput()));       
    }
    
    /**
     * Details des Obsevers erfragen
     * @param in - Eingang
     * @param out - Ausgang
     * @return - Wert
    */
    @Override
    public Value getObserverValueDetail(int in, int out) {
        // A request naming both an input and an output returns null; output 0 is asked for with a
        // negative input, and an input with a negative output.
        if ((in >= 0) && (out >= 0)) { return(null);}
        if (out == 0) { return(output_value);}
        else if ((in >= 0) && (in < input_value.size())) { return(input_value.get(in));}
        else return(null);
    }      
    
    
    /**
     * Parameter des Moduls aus xml Datei laden
     * @param eElement - Element aus dem gelesen werden soll
    */
    @Override
    public void setAllParameterAsXml(final Element eElement) {

        // Reads the tags written by getAllParameterAsXml; each lookup takes the first matching
        // element, and a missing tag or non-numeric text raises an exception.
        setId(eElement.getAttribute("id"));
        setName(xml_tool.XMLElementToString(eElement, "name"));
        anzahl_eingaenge = Integer.parseInt(eElement.getElementsByTagName("number_of_inputs").item(0).getChildNodes().item(0).getNodeValue());
        setNumberOfInputs(anzahl_eingaenge);
        // The height is recalculated right after the input count changes, before the pins are
        // named and the position is set.
        setHeight(calc_height(getNumberOfInput(),getNumberOfOutput()));                    
        for (int x = 0; x < anzahl_eingaenge; x++) { setNameOfInputs(x,""); }
        output_value.setDev(getName());
        setPosition(Integer.valueOf(eElement.getElementsByTagName("pos_x").item(0).getChildNodes().item(0).getNodeValue()),
                  Integer.valueOf(eElement.getElementsByTagName("pos_y").item(0).getChildNodes().item(0).getNodeValue()));

        // Lege Ausgang an
        Element eOutputs = (Element) eElement.getElementsByTagName("outputs").item(0);                            
        NodeList nOutputList = eOutputs.getChildNodes();
        // Takes the first child node of outputs directly as an element, so that child must be the
        // output element itself.
        Element eOutputElement = (Element) nOutputList.item(0);                            
        output_value.setName(xml_tool.XMLElementToString(eOutputElement, "signal"));
        output_value.setMin(Double.valueOf(eOutputElement.getElementsByTagName("min").item(0).getChildNodes().item(0).getNodeValue()));
        output_value.setMax(Double.valueOf(eOutputElement.getElementsByTagName("max").item(0).getChildNodes().item(0).getNodeValue()));
        if (eOutputElement.getElementsByTagName("unit").item(0).getChildNodes().getLength() > 0) {
            output_value.setUnit(xml_tool.XMLElementToString(eOutputElement, "unit"));                               
        } else {
            output_value.setUnit("");            
        }
        
        // Lege Eingänge an
        Element eInputs = (Element) eElement.getElementsByTagName("inputs").item(0);                            
        NodeList nInputList = eInputs.getChildNodes();
        // Old input values are dropped and rebuilt from XML; the loaded values start at 0 and only
        // the negation flag is restored.
        input_value.clear();
        for (int x = 0; x < anzahl_eingaenge; x++) {                                
            // Inputs are taken by child position, so the children of inputs must be the input
            // elements in order with no other nodes between them.
            Element eInputElement = (Element) nInputList.item(x);                            
            Value value = new Value();
            value.setDev(getName());                                                                
            value.setName(xml_tool.XMLElementToString(eInputElement, "signal"));
            value.setMin(Double.valueOf(eInputElement.getElementsByTagName("min").item(0).getChildNodes().item(0).getNodeValue()));
            value.setMax(Double.valueOf(eInputElement.getElementsByTagName("max").item(0).getChildNodes().item(0).getNodeValue()));
            if (eOutputElement.getElementsByTagName("unit").item(0).getChildNodes().getLength() > 0) {
                value.setUnit(xml_tool.XMLElementToString(eOutputElement, "unit"));                               
            } else {
                value.setUnit("");                
            }
            value.setValue(0.0);
            value.setDigital();
            // Only the exact text "true" makes the input negated; any other text makes it
            // positive.
            if (eInputElement.getElementsByTagName("negative").item(0).getChildNodes().item(0).getNodeValue().compareTo("true") == 0) { value.setDigitalNegative(); }
            else { value.setDigitalPositive(); }
            input_value.add(value);
        }
    }

    /**
     * Builds a control element holding type and id attributes, then name, number_of_inputs, pos_x,
     * pos_y, one input per pin with signal, max, min, unit and negative, and one output with id 0.
     */
    @Override
    public void getAllParameterAsXml(final Document xml_doc, final Element xml_data) {
        // Baue ein "control" XML Element zusammen
        // Erzeuge neues control Element
        Element control = xml_doc.createElement("control");                
        xml_data.appendChild(control);
        
        // Lege Attribute "type" fest"
        Attr attr_type = xml_doc.createAttribute("type");
        attr_type.setValue(getType());
        control.setAttributeNode(attr_type);

        // Lege Attribute "id" fest"
        Attr attr_id = xml_doc.createAttribute("id");
        attr_id.setValue(getId());
        control.setAttributeNode(attr_id);        
        
        // Name hinzufügen
        Element name = xml_doc.createElement("name");
        name.appendChild(xml_doc.createTextNode(getName()));
        control.appendChild(name);

        // Anzahl Eingänge hinzufügen
        Element anz_inputs = xml_doc.createElement("number_of_inputs");
        anz_inputs.appendChild(xml_doc.createTextNode(Integer.toString(anzahl_eingaenge)));
        control.appendChild(anz_inputs);

        // Position hinzufügen
        Element pos_x = xml_doc.createElement("pos_x");
        pos_x.appendChild(xml_doc.createTextNode(String.valueOf(getPosX())));
        control.appendChild(pos_x);
        
        Element pos_y = xml_doc.createElement("pos_y");
        pos_y.appendChild(xml_doc.createTextNode(String.valueOf(getPosY())));
        control.appendChild(pos_y);
        
        // Erzeuge jetzt Inputs
        Element inputs = xml_doc.createElement("inputs");
        control.appendChild(inputs);        
        // Writes exactly anzahl_eingaenge inputs, which is the count that loading reads back.
        for (int x = 0; x < anzahl_eingaenge; x++) {                
            Element input = xml_doc.createElement("input");
            inputs.appendChild(input);
            Attr input_id = xml_doc.createAttribute("id");
            input_id.setValue(String.valueOf(x));
            input.setAttributeNode(input_id);

            Element input_name = xml_doc.createElement("signal");
            input_name.appendChild(xml_doc.createTextNode(input_value.get(x).getName()));
            input.appendChild(input_name);        

            Element input_max = xml_doc.createElement("max");
            input_max.appendChild(xml_doc.createTextNode(String.valueOf(input_value.get(x).getMax())));
            input.appendChild(input_max);

            Element input_min = xml_doc.createElement("min");
            input_min.appendChild(xml_doc.createTextNode(String.valueOf(input_value.get(x).getMin())));
            input.appendChild(input_min);

            Element input_unit = xml_doc.createElement("unit");
            input_unit.appendChild(xml_doc.createTextNode(String.valueOf(input_value.get(x).getUnit())));
            input.appendChild(input_unit);

            Element input_neg = xml_doc.createElement("negative");
            if (input_value.get(x).getDigitalNegative() == false) { input_neg.appendChild(xml_doc.createTextNode("false")); }
            else { input_neg.appendChild(xml_doc.createTextNode("true")); }
            input.appendChild(input_neg);            
        }    
            
        // Erzeuge jetzt Outputs
        Element outputs = xml_doc.createElement("outputs");
        control.appendChild(outputs);        
        Element output = xml_doc.createElement("output");
        outputs.appendChild(output);
        Attr output_id = xml_doc.createAttribute("id");
        output_id.setValue("0");
        output.setAttributeNode(output_id);

        Element output_name = xml_doc.createElement("signal");
        // The output values go through getValue(0), which runs calcControl first, so saving needs
        // the block to sit inside a Panel.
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
    
    
    /**
     * Wert eines Ausgangs des Moduls and auslesen
     * @param output_number - Nummer des Ausgangs
     * @return - Spannungswert
    */
    @Override
    public Value getValue(int output_number) {
        // Every read recomputes the output, and output_number is not used because the block has
        // only one output.
        calcControl();
        return(output_value);
    }
     
    
    /**
     * Wert eines Eingangs des Moduls and setzen
     * @param input_number - Eingang
     * @param value - Wert der gesetzt werden soll
    */
    @Override
    public void setValue(final int input_number, final Value value) {
        // Copies just the numeric value into the stored input, so its name, range and negation
        // stay as they are; out-of-range inputs are ignored.
        if ((input_number >= 0) && (input_number < input_value.size())) {
            input_value.get(input_number).setValue(value.getValue());
        }
    }    
       
    
    /**
     * Das Modul and berechnen
    */
    @Override
    public void calcControl() {
        
        // Starts as true so that each connected input can only pull the result down to false.
        boolean result = true;
        boolean total_unconnected = true;
        
        // Prüfe ob Eingänge unbelegt sind,
        // wenn unbelegt, dann gehen unbelegte Eingänge nicht in die Berechnung ein
        for (int x = 0; x < anzahl_eingaenge; x++) {
            
            // Suche nach Verbindungen
            boolean non_connected = true;
            // An input counts as connected when any connection in the parent panel names this
            // block's id hash on either of its two ends with this input number.
            for (int y = 0; y < ((Panel)getParent()).getConnectList().size(); y++) {
                Connect connection = ((Panel)getParent()).getConnectList().get(y);
                if ((connection.get_head_a_id_hash() == getId_hash()) && (connection.get_head_a_input() == x)) { non_connected = false; }
                if ((connection.get_head_b_id_hash() == getId_hash()) && (connection.get_head_b_input() == x)) { non_connected = false; }
            }
            if (non_connected == false) {
                // Below 0.8 V a plain input is logic 0 and above 2.4 V a negated input is logic 0;
                // a voltage between the two thresholds does not force false. Example: connected
                // plain inputs at 5.0 V and 0.3 V give false and the output becomes 0 V.
                if ((input_value.get(x).getValue() < 0.8) && (!input_value.get(x).getDigitalNegative())) { result = false; }     // Wert ist digital 0
                if ((input_value.get(x).getValue() > 2.4) && (input_value.get(x).getDigitalNegative())) { result = false; }      // Wert ist digital 1 bei negiertem Eingang
                total_unconnected = false;
            }
        }        
        // With no connected input at all the output stays low instead of reading as a true AND
        // over zero inputs.
        if (total_unconnected) { result = false; }

        if (result == true) {
            if (output_value.getValue() < 0.8) { ((Panel)getParent()).resetDesktop(); }
            output_value.setValue(5.0);
        } else {
            if (output_value.getValue() > 2.4) { ((Panel)getParent()).resetDesktop(); }            
            output_value.setValue(0.0);
        }
    }

    /**
     * Konfiguration des Moduls und
     * @param evt - Event 
    */
    @Override
    public void configurateElement(final ActionEvent evt) {

        // Positioniere den Dialog mittig zum übergordneten Fenster
        config_dialog.setLocation(getParent().getParent().getLocationOnScreen().x + getParent().getParent().getWidth()/2 - config_dialog.getWidth()/2,getParent().getParent().getLocationOnScreen().y + getParent().getParent().getHeight()/2 - config_dialog.getHeight()/2);
        config_dialog.set_device(getName());
        config_dialog.set_numbers_of_inputs(anzahl_eingaenge);
        
        // Taken before showing the dialog; a different value afterwards marks the configuration as
        // changed.
        int hash_code = config_dialog.hash();

        config_dialog.pack();
        // Blocks until the dialog is hidden when the dialog is modal; the settings are taken over
        // only after okay.
        config_dialog.setVisible(true);
        if (config_dialog.get_dialog_closed_by_okay() == true) {
            output_value.setDev(config_dialog.get_device());
            setName(config_dialog.get_device());
            anzahl_eingaenge = config_dialog.get_numbers_of_inputs();
            setNumberOfInputs(anzahl_eingaenge);
            
            // The input list is rebuilt with names I1 to In and default values, while negation is
            // kept for each index present before. Example: shrinking three inputs with I2 negated
            // to two keeps I2 negated.
            List<Value> temp_input_value = input_value;
            input_value = new ArrayList<>();
            for (int x = 0; x < anzahl_eingaenge; x++) {                
                Value value = new Value();
                value.setDev(config_dialog.get_device());
                value.setUnit("V");
                value.setName("I"+(x+1));                            
                value.setMin(0.0);
                value.setMax(5.0);                    
                value.setValue(0.0);
                value.setDigital();
                if (x < temp_input_value.size()) {
                    if (temp_input_value.get(x).getDigitalNegative() == true) { value.setDigitalNegative(); }
                    if (temp_input_value.get(x).getDigitalNegative() == false) { value.setDigitalPositive(); }
                }
                input_value.add(value);    
                setNameOfInputs(x,"");
            }
           setHeight(calc_height(getNumberOfInput(),getNumberOfOutput()));
           ((Panel)getParent()).setLoadMode();                                
           getParent().updateUI();
           if (hash_code != config_dialog.hash()) { setConfChange(); }                      
        }
    }   
    
    
    /**
     * Gebe spezifisches Element für "and" im Detail aus
    */
    @Override
    public void drawDetailObject(final Graphics2D g) {

        // Changes the JVM's default locale, not only the locale used for this drawing.
        Locale.setDefault(Locale.GERMANY);
        
        // Suche linke obere Ecke des Elements
        final int x_top = getPosX()+getBorderWidth();
        // The inner area starts below the title and the border; breite and hoehe are its width and
        // height.
        final int y_top = getPosY()+getFontTitleHeight()+getBorderWidth();
        final int x_bottom = getPosX()+getWidth()-getBorderWidth();
        final int y_bottom = getPosY()+getHeight()-getBorderWidth();
        
        int breite = x_bottom - x_top;
        int hoehe  = y_bottom - y_top;
        
        // Für bessere Buchstabendarstellung
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);      
            
        // Schriftart setzen
        Font font = new Font(null, Font.PLAIN, 8);
        g.setFont(font);

        // UND-Glied darstellen
        BasicStroke stroke_line = new BasicStroke(1.0f,BasicStroke.CAP_BUTT,BasicStroke.JOIN_MITER);
        g.setStroke(stroke_line);
        // Output pin: a line pin_breite long ending at the right inner edge, at the height of
        // output 0.
        g.drawLine(x_top+breite-pin_breite, getConnectPinY(-1,0), x_top+breite, getConnectPinY(-1,0));
        for (int x = 0; x < anzahl_eingaenge; x++) {
            g.drawLine(x_top, getConnectPinY(x,-1), x_top+pin_breite, getConnectPinY(x,-1));        
            if (input_value.get(x).getDigitalNegative()) {
                // A filled 7-pixel circle ending at the inner end of the pin marks a negated
                // input.
                g.fillOval(x_top+pin_breite-7,getConnectPinY(x,-1)-3,7,7);
            }
        }
        // The box reaches 10 pixels above the first input pin to 10 pixels below the last.
        // Example: pins at y 30 and 50 give a box from y 20 that is 40 high.
        g.drawRect(x_top+pin_breite,getConnectPinY(0,-1)-10,breite-(2*pin_breite),getConnectPinY(anzahl_eingaenge-1,-1)-getConnectPinY(0,-1)+20);
        
        // Zeichne & in den Rahmen
        Font font_symbol = new Font(null, Font.PLAIN, 9);
        g.setFont(font_symbol);
        FontMetrics fm = g.getFontMetrics();
        // The symbol is centered horizontally by its measured width and placed 3 pixels below the
        // output pin line.
        g.drawString("&",x_top+breite/2-fm.stringWidth("&")/2,getConnectPinY(-1,0)+3);        
    }
    
    
    /**
     * Ermittele ob die Maus über dem Eingang x liegt
     * @param input - Eingang 
     * @param mouse_x - x Position der Maus
     * @param mouse_y - y Position der Maus
     * @return - true, wenn die Maus über dem Eingang liegt
    */
    private boolean is_mouse_over_input(int input, int mouse_x, int mouse_y) {
    
        // Suche linke obere Ecke des and=Elements
        final int x_top = getPosX()+getBorderWidth();
        
        // The hit area is the pin line itself: x from the inner left edge to pin_breite further,
        // and y within 4 pixels of the pin.
        if (mouse_x < x_top) return(false);
        if (mouse_x > x_top+pin_breite) return(false);
        
        if (mouse_y < (getConnectPinY(input,-1)-4)) return(false);
        if (mouse_y > (getConnectPinY(input,-1)+4)) return(false);        
        return(true);
    }
    
    @Override
    public void closePlotter() { }

    @Override
    public void pressedMouseDetailObject(MouseEvent evt) { }

    @Override
    public void releasedMouseDetailObject(MouseEvent evt) { }

    @Override
    public void clickMouseDetailObject(MouseEvent evt) { 
        
        // Wenn Maus bei Doppelklick über Eingang steht, wird dieser Eingang negiert bzw. wieder zurückgesetzt
        for (int x = 0; x < anzahl_eingaenge; x++) {
            // Mouse coordinates are divided by the scale factor so they match the unscaled
            // positions used by the hit test.
            if (is_mouse_over_input(x,(int)(evt.getX()/getScaleFactor()),(int)(evt.getY()/getScaleFactor()))) {
                if (evt.getButton() == MouseEvent.BUTTON1) {
                    // Only a left double click toggles negation; setDataObsolete and updateUI
                    // follow so the change is marked and the dot is redrawn.
                    if (evt.getClickCount() == 2) {
                        
                        // Negiere Eingang
                        if (!input_value.get(x).getDigitalNegative()) { input_value.get(x).setDigitalNegative(); }
                        else { input_value.get(x).setDigitalPositive(); }                        
                        setDataObsolete();
                        getParent().updateUI();
                    }
                }
            }
        }
        
         
    }

    @Override
    public void draggMouseDetailObject(MouseEvent evt) { }

    @Override
    public void mouseWheelMovedDetailObject(MouseWheelEvent evt) { }

    @Override
    public void exitedMouseDetailObject(MouseEvent evt) { }

    @Override
    public void keyTypedDetailObject(KeyEvent evt) { }

    @Override
    public void keyPressedDetailObject(KeyEvent evt) { }

    @Override
    public void keyReleasedDetailObject(KeyEvent evt) { }    
    
    
    
    
}
