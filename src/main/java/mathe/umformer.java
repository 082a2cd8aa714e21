/*
 * Implements a one-input, one-output block that runs its input through umformer_modell.calc, which
 * is configured with input and output minimum and maximum limits. setValue checks each incoming
 * Value against the range and unit of input_value and stores the number only when no error flag is
 * set. calcControl then passes that stored number to the modell and writes the result into
 * output_value. Limits, units and names come either from XML in setAllParameterAsXml or from the
 * dialog in configurateElement. Both paths copy the limits into the two Value objects and the
 * modell, and getAllParameterAsXml writes back the same element layout that setAllParameterAsXml
 * reads.
 */
package mathe;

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

public class umformer extends Control {
    /**
     * Holds the last accepted input number together with the minimum, maximum and unit that every
     * incoming Value is checked against in setValue.
     */
    private final Value input_value;  
    /**
     * The only output of the block; getValue returns it whatever output number is asked for.
     */
    private final Value output_value;  

    /**
     * Holds the input and output limits and computes the output; calcControl, the reset menu
     * entry, XML loading and the dialog all work on this same instance.
     */
    private umformer_modell modell = null;                       
    /**
     * Created once in the constructor and reused each time configurateElement opens it, so its
     * fields are refilled from the current values before every showing.
     */
    private final umformer_config config_dialog;             
    /**
     * Kept as a field so the reset menu item's listener stays reachable from the block.
     */
    ActionListener menuListener;

    /**
     * Used both for setNumberOfInputs and as the bound of the input-pin drawing loop, so the drawn
     * pins match the declared inputs.
     */
    private final int anzahl_eingaenge = 1;                     
    /**
     * Length in pixels of the pin stubs drawn at the left and right edges; the converter box is
     * inset by this width plus one pixel on each side.
     */
    private final int pin_breite = 10;
    
    @Override
    public int getCategory(){
        // Always reports category 0.
        return 0;
    }
    
    /**
     * error is reset after initControl as well as before it, so the block starts with no flags set
     * whatever the set-up calls left in it.
     */
    public umformer(OCConfig ocConfig) {
        super(ocConfig);
        error = 0;
        
        input_value = new Value();
        output_value = new Value();
        
        // Must exist before initControl runs, because the reset menu listener built there calls
        // modell.reset().
        modell = new umformer_modell();  
        config_dialog = new umformer_config(null, true, ocConfig);
        
        initControl();              
        error = 0;
    }
  
    /**
     * Both values start with the range 0 to 100 and the unit "%", and those are the defaults
     * setValue checks against until XML or the dialog replace them.
     */
    private void initControl() {
        setName(langBundle.getString("FBS_Mathe_Umformer_Titel"));
        setNumberOfInputs(anzahl_eingaenge);
        setNumberOfOutputs(1);
        setNameOfInputs(0,"");
        setNameOfOutputs(0,"");

        output_value.setDev(getName());
        output_value.setUnit("%");
        output_value.setName(langBundle.getString("FBS_Allgemein_Ausgang"));
        output_value.setMin(0);
        output_value.setMax(100);
        output_value.setValue(0);
        
        input_value.setDev(getName());
        input_value.setUnit("%");
        input_value.setName(langBundle.getString("FBS_Allgemein_Eingang"));
        input_value.setMin(0);
        input_value.setMax(100);
        input_value.setValue(0);
        
        
        // The height is derived from the pin counts that were just set, so those calls have to
        // come first.
        setHeight(calc_height(getNumberOfInput(), getNumberOfOutput()));

        JMenuItem menu_item;
        // The menu item is assigned inside the add call so that a font and a listener can be
        // attached to it afterwards.
        getPopupMenu().add(menu_item = new JMenuItem(langBundle.getString("Panel_Zurücksetzen")));
        menu_item.setFont(ocConfig.getFontMenu());
        menuListener = (ActionEvent event) -> {
            // A Swing JMenuItem uses its label as the default action command, so comparing with
            // the same localized string matches clicks on this item.
            if (event.getActionCommand().compareTo(langBundle.getString("Panel_Zurücksetzen")) == 0) {
                modell.reset();
            }
        };
        menu_item.addActionListener(menuListener);
    }

    @Override
    public void resetValue(int input_number){
        //Ist nicht implementiert
    }
  
    @Override
    public String getType() {
        // Matches the type attribute written in getAllParameterAsXml.
        return "mathe.umformer";
    }
    
    @Override
    public boolean isCopyAble() {
        return true;
    }
  
    /**
     * With both indices non-negative the result is null; out == 0 gives output_value only when in
     * is negative, and in == 0 gives input_value only when out is negative. For example, (-1, 0)
     * gives output_value, (0, -1) gives input_value and (0, 0) gives null.
     */
    @Override
    public Value getObserverValueDetail(int in, int out) {
        if ((in >= 0) && (out >= 0))
            return null;
            
        if (out == 0)
          return output_value;
          
        if (in == 0)
          return input_value;
        
        return null;
    }

    @Override
    public void setAllParameterAsXml(Element eElement) {            
        // Reads the same layout that getAllParameterAsXml writes: the id attribute, then name,
        // pos_x, pos_y, inputs/input and outputs/output.
        setId(eElement.getAttribute("id"));

        setName(xml_tool.XMLElementToString(eElement, "name"));
        // Both values carry the block name as their device, so it is copied again right after the
        // name is loaded.
        output_value.setDev(getName());
        input_value.setDev(getName());
          
        // Each coordinate is the text of the first child of the first matching element, parsed as
        // an integer.
        setPosition( Integer.valueOf(eElement.getElementsByTagName("pos_x").item(0).getChildNodes().item(0).getNodeValue()),
                     Integer.valueOf(eElement.getElementsByTagName("pos_y").item(0).getChildNodes().item(0).getNodeValue())
        );

        //Outputs
        Element eOutputs = (Element) eElement.getElementsByTagName("outputs").item(0);   
        NodeList nOutputList = eOutputs.getChildNodes();        
        // Takes the first child node of the outputs element as the single output entry.
        Element eOutputElement = (Element) nOutputList.item(0);

        output_value.setName(xml_tool.XMLElementToString(eOutputElement, "signal"));
        // An empty unit element has no text child, so the output unit becomes an empty string
        // instead of being read.
        if(eOutputElement.getElementsByTagName("unit").item(0).getChildNodes().getLength() > 0)
            output_value.setUnit(xml_tool.XMLElementToString(eOutputElement, "unit"));
        else
            output_value.setUnit("");

        output_value.setMin(Double.valueOf(eOutputElement.getElementsByTagName("min").item(0).getChildNodes().item(0).getNodeValue()));
        output_value.setMax(Double.valueOf(eOutputElement.getElementsByTagName("max").item(0).getChildNodes().item(0).getNodeValue()));
                    
        // The modell gets the same max and min that were just stored in output_value, so the
        // displayed range and the computed range agree.
        modell.setOutMax(Double.valueOf(eOutputElement.getElementsByTagName("max").item(0).getChildNodes().item(0).getNodeValue()));
        modell.setOutMin(Double.valueOf(eOutputElement.getElementsByTagName("min").item(0).getChildNodes().item(0).getNodeValue()));
          
        //Inputs
        Element eInputs = (Element) eElement.getElementsByTagName("inputs").item(0);   
        NodeList nInputList = eInputs.getChildNodes();        
        // Takes the first child node of the inputs element as the single input entry, in the same
        // way as for the outputs.
        Element eInputElement = (Element) nInputList.item(0);
          
        input_value.setName(xml_tool.XMLElementToString(eInputElement, "signal"));
        input_value.setUnit(xml_tool.XMLElementToString(eInputElement, "unit"));
        input_value.setMin(Double.valueOf(eInputElement.getElementsByTagName("min").item(0).getChildNodes().item(0).getNodeValue()));
        input_value.setMax(Double.valueOf(eInputElement.getElementsByTagName("max").item(0).getChildNodes().item(0).getNodeValue()));
                    
        // Input limits go into the modell as well, in the order max then min, as for the outputs.
        modell.setInMax(Double.valueOf(eInputElement.getElementsByTagName("max").item(0).getChildNodes().item(0).getNodeValue()));
        modell.setInMin(Double.valueOf(eInputElement.getElementsByTagName("min").item(0).getChildNodes().item(0).getNodeValue()));
    }

    @Override
    public void closePlotter() {
        //Dieses Control hat keinen Plotter
    }
  
    @Override
    public void pressedMouseDetailObject(MouseEvent evt) {  
        
    }
  
    @Override
    public void releasedMouseDetailObject(MouseEvent evt) {
        //Nicht benötigt
    }
  
    @Override
    public void keyTypedDetailObject(KeyEvent evt) {
        //Nicht unterstützt
    }
  
    @Override
    public void keyReleasedDetailObject(KeyEvent evt) {
        //Nicht unterstützt
    }
  
    @Override
    public void getAllParameterAsXml(Document xml_doc, Element xml_data) {

        Element control = xml_doc.createElement("control");
        xml_data.appendChild(control);
        // The type attribute is written as the same string that getType returns.
        Attr attr_type = xml_doc.createAttribute("type");
        attr_type.setValue("mathe.umformer");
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

        //Inputs
        Element inputs = xml_doc.createElement("inputs");
        control.appendChild(inputs);
        // One input element is written with id "0", since the block has a single input.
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
          
        //Outputs
        Element outputs = xml_doc.createElement("outputs");
        control.appendChild(outputs);
        Element output = xml_doc.createElement("output");
        outputs.appendChild(output);
        Attr output_id = xml_doc.createAttribute("id");
        output_id.setValue("0");
        output.setAttributeNode(output_id);
          
        Element output_name = xml_doc.createElement("signal");
        // getValue(0) returns output_value, so the output signal, max, min and unit written here
        // are those of output_value.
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
     * The output number is ignored because there is only one output.
     */
    @Override
    public Value getValue(int output_number) {
        return output_value;
    }
  
    /**
     * Bit 1 is set when the incoming minimum is below the input minimum, bit 2 when the incoming
     * maximum is above the input maximum, and bit 4 when the units differ. Each bit is set or
     * cleared on every call, so a bit also clears once its condition goes away. input_number is
     * ignored.
     */
    @Override
    public void setValue(int input_number, Value value) {
        //Error überprüfen (Bit 1: Min zu klein, Bit 2: Max zu groß, Bit 4: Einheit passt nicht)
        if (value.getMin() < input_value.getMin())   error |= 1; 
        else                                              error &= ~1; 
        if (value.getMax() > input_value.getMax())   error |= 2; 
        else                                              error &= ~2; 
        // Units are compared by their hash values, not by text.
        if (value.getUnitHash() == input_value.getUnitHash())   error &= ~4; 
        else                                                            error |= 4; 
        // For example, an incoming minimum of -10 against an input minimum of 0 sets bit 1. The
        // number is then not copied, and input_value keeps its previous value.
        if (error == 0)
        {
          //Eingang setzen
          input_value.setValue(value.getValue());       
        }
        
        //Fehlermeldung bilden
        meldung = "";
        
        // The message is rebuilt on each call; each set bit adds a line starting with " - " and
        // ending with a newline. With error == 5, the message gets the minimum line followed by
        // the unit line.
        if ((error & 1) != 0)
          meldung = meldung + " - " + langBundle.getString("FBS_Error_Eingehendes_In_Min_Kleiner_Min") + "\n";
        
        if ((error & 2) != 0)
          meldung = meldung + " - " + langBundle.getString("FBS_Error_Eingehendes_In_Max_Größer_Max") + "\n";
        
        if ((error & 4) != 0)
          meldung = meldung + " - " + langBundle.getString("FBS_Error_Eingehendes_In_Unbekannte_Einheit") + "\n";
    }
  
    /**
     * Runs the modell on the stored input and writes its result into output_value.
     */
    @Override
    public void calcControl() {           
        double value = input_value.getValue();
        
        // With a NaN input the output is not updated and keeps the last computed value.
        if (!Double.isNaN(value)) {          
            output_value.setValue(modell.calc(value));
        }
    }
    
    /**
     * Centers the dialog on the parent's parent component and fills it with the current settings.
     * After setVisible returns, the new settings are applied only when the dialog reports it was
     * closed with OK.
     */
    @Override
    public void configurateElement(ActionEvent event) { 
        //Dialog zentrieren
        config_dialog.setLocation(getParent().getParent().getLocationOnScreen().x + getParent().getParent().getWidth() / 2 - config_dialog.getWidth() / 2,
                                  getParent().getParent().getLocationOnScreen().y + getParent().getParent().getHeight() / 2 - config_dialog.getHeight() / 2);
          
        //Settings an den Dialog übergeben
        config_dialog.set_device(getName());
        // The dialog gets both limits, the signal name and the unit for the input and the output;
        // the hash taken right after this is the baseline for detecting changes.
        config_dialog.set_in_max(input_value.getMax());
        config_dialog.set_in_min(input_value.getMin());
        config_dialog.set_in_signal(input_value.getName());
        config_dialog.set_in_unit(input_value.getUnit());
        config_dialog.set_out_max(output_value.getMax());
        config_dialog.set_out_min(output_value.getMin());
        config_dialog.set_out_signal(output_value.getName());
        config_dialog.set_out_unit(output_value.getUnit());
          
        //Hash für erkennen von Änderungen erzeugen
        int hash_code = config_dialog.hash();
          
        //Dialog aufrufen
        config_dialog.pack();
        // The dialog's results are read right after this call returns.
        config_dialog.setVisible(true);  
       
        //Überprüfen ob Ok gedrückt wurde und somit neue Settings gewünscht sind
        if (config_dialog.get_dialog_closed_by_okay()) {
            boolean modell_reset = false;

            //Neue Settings in Objekt übernehmen
            modell.setOutMax(config_dialog.get_out_max());
            modell.setOutMin(config_dialog.get_out_min());
            modell.setInMax(config_dialog.get_in_max());
            modell.setInMin(config_dialog.get_in_min());
                      
            // The device name from the dialog is applied to both values here and to the block name
            // further down.
            output_value.setDev(config_dialog.get_device());
            output_value.setMax(config_dialog.get_out_max());
            output_value.setMin(config_dialog.get_out_min());
            output_value.setUnit(config_dialog.get_out_unit());
            output_value.setName(config_dialog.get_out_signal());          
            
            // The input limits go to both input_value and the modell, so later setValue checks use
            // the new range.
            input_value.setDev(config_dialog.get_device());
            input_value.setMax(config_dialog.get_in_max());
            input_value.setMin(config_dialog.get_in_min());
            input_value.setUnit(config_dialog.get_in_unit());
            input_value.setName(config_dialog.get_in_signal());          
            
            //Änderungen interpretieren
            if (hash_code != config_dialog.hash())
              setConfChange();
            
            //Elementnamen neu setzen
            setName(config_dialog.get_device());
            
            //Modell neu initialisieren
            if (modell_reset) {
              modell.reset();
            }
        }
    }

    @Override
    public void clickMouseDetailObject(MouseEvent evt) {
        //Nicht unterstützt
    }
  
    @Override
    public void draggMouseDetailObject(MouseEvent evt) {
        //Nicht unterstützt
    }
  
    @Override
    public void mouseWheelMovedDetailObject(MouseWheelEvent evt) {
        //Nicht unterstützt
    }
  
    @Override
    public void exitedMouseDetailObject(MouseEvent evt) {
        //Nicht unterstützt
    }
  
    /**
     * Draws a pin stub at the right edge for the output and one at the left edge for each input.
     * Between them it draws a rectangle reaching 11 px above and below input pin 0, with a line
     * from its lower-left to its upper-right corner.
     */
    @Override
    public void drawDetailObject(Graphics2D g) {
        Locale.setDefault(Locale.GERMANY);

        //Umrechnung in Elementkoordinaten
        int x_top = getPosX() + getBorderWidth();
        // The top edge is moved down by the title font height, so drawing stays below the title
        // area.
        int y_top = getPosY() + getFontTitleHeight() + getBorderWidth();
        int x_bottom = getPosX() + getWidth() - getBorderWidth();
        int y_bottom = getPosY() + getHeight() - getBorderWidth();
        // breite and hoehe are the inner width and height after taking off the border on both
        // sides.
        int breite = x_bottom - x_top;
        int hoehe = y_bottom - y_top;

        //Antialising ein
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);        

        //Linien erzeugen (Ausgänge, Eingänge und Umformer)
        Font font = new Font(null, Font.BOLD, 8);
        // All pin lines are drawn with a bold 8 pt font and a 1 px stroke with butt caps.
        g.setFont(font);
        FontMetrics fm = g.getFontMetrics();
        BasicStroke stroke_line = new BasicStroke(1, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER);
        g.setStroke(stroke_line);
        
        //Ausgänge und Eingänge
        g.drawLine(x_top + breite - pin_breite - 1, getConnectPinY(-1, 0), x_top + breite, getConnectPinY(-1, 0));

        // Each input stub runs from the left inner edge to one pixel past pin_breite, at the y
        // that getConnectPinY gives for that input.
        for (int index = 0; index < anzahl_eingaenge; index++) 
        {           
            g.drawLine(x_top, getConnectPinY(index, -1), x_top + pin_breite + 1, getConnectPinY(index, -1));
        }

        //Umformer
        g.drawRect(x_top + pin_breite + 1, getConnectPinY(0, -1) - 11,
                    breite - 2 * pin_breite - 2,
                    (getConnectPinY(0, -1) - getConnectPinY(0, -1)) + 22);

        // The symbol section switches to a bold 9 pt font and a fresh 1 px stroke.
        Font font_symbol = new Font(null, Font.BOLD, 9);
        g.setFont(font_symbol);
        fm = g.getFontMetrics();
        BasicStroke stroke_plot = new BasicStroke(1, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER);
        g.setStroke(stroke_plot);

        // The Polygon serves only as a point list for drawPolyline.
        Polygon punkte = new Polygon();

        // The start point is the lower-left corner of the box, 11 px below input pin 0 and just
        // right of the input stub.
        punkte.addPoint(x_top + pin_breite + 1, getConnectPinY(0, -1) + 11);
        // The end point is the upper-right corner of the box, 11 px above input pin 0 and just
        // left of the output stub, so the line runs up across the box.
        punkte.addPoint(x_bottom - pin_breite - 1, getConnectPinY(0, -1) - 11);

        // Drawn as an open polyline, so the two points are not joined back into a closed shape.
        g.drawPolyline(punkte.xpoints, punkte.ypoints, punkte.npoints);
    }
  
    @Override
    public void keyPressedDetailObject(KeyEvent evt) {
        //Nicht implementiert
    }
}
