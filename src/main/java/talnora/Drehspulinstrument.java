/*
 * Shows one input value as an analog gauge with a moving needle. Incoming data reaches setValue,
 * which copies the packet into the single held Value. drawDetailObject reads that Value's value,
 * min, max and unit on every paint. When no panel connection feeds input 0, the value is forced to
 * NaN, which hides all numbers and collapses the needle. The only editable setting is the name,
 * changed through the reused modal config dialog. setAllParameterAsXml and getAllParameterAsXml
 * read and write type, id, name and position.
 */
package talnora;

import java.awt.BasicStroke;
import java.awt.Color;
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
import java.text.NumberFormat;
import java.util.Locale;

import observer.Connect;
import observer.Control;
import observer.OCConfig;
import observer.Panel;
import observer.Value;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import utilities.xml_tool;

public class Drehspulinstrument extends Control {

    /**
     * Grouping pattern with exactly three fraction digits, using the country's separators. It is
     * used raw for the displayed value and, through formatDouble, for min and max.
     */
    DecimalFormat df;
    NumberFormat formatter;
    /**
     * The one Value shared by setValue (writer), drawDetailObject (reader) and
     * getObserverValueDetail (returned as is).
     */
    private final Value value;
    /**
     * Created once and reused by every configurateElement call, so its text field keeps the last
     * edited name between openings.
     */
    private final DrehspulinstrumentConfig config_dialog;
    private final long last_draw_during_set_value = -1;
    private final String old_packet = "";

    public Drehspulinstrument(OCConfig ocConfig) {
        super(ocConfig);
        formatter = NumberFormat.getNumberInstance(ocConfig.getCountry());
        df = new DecimalFormat(",##0.000", DecimalFormatSymbols.getInstance(ocConfig.getCountry()));
        value = new Value();
        value.setAnalogAndDigital();
        config_dialog = new DrehspulinstrumentConfig(null, true, ocConfig);

        // Runs after all fields are set, since it reads langBundle from the superclass.
        initControl();
    }
    
    /*##################################################*/
    /*####################Boardspezifische Methoden####*/
    /*##########################################*/
    private void initControl() {
        setName(langBundle.getString("FBS_Talnora_Drehspulinstrument_Titel"));
        setNumberOfInputs(1);
        setNameOfInputs(0,"");
        setWidth(140);
        // This 140 by 95 size is what breite and hoehe in drawDetailObject are later derived from.
        setHeight(95);
    }
    
    @Override
    public int getCategory() {
        return 2;
    }
    
    @Override
    public boolean isCopyAble() {
        return true;
    }
    
    @Override
    public Value getObserverValueDetail(int in, int out) {
        // Returns value only for in == 0 with a negative out. For example (0, -1) gives value,
        // while (0, 0) or (1, -1) give null.
        if (in >= 0 && out >= 0) {
            return null;
        } else if (in == 0) {
            return value;
        }
        return null;
    }

    @Override
    public void resetValue(int input_number) {

    }
    
    @Override
    public String getType() {
        return "talnora.drehspulinstrument";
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
    public void keyTypedDetailObject(KeyEvent evt) {

    }

    @Override
    public void keyReleasedDetailObject(KeyEvent evt) {

    }
    
    
    @Override
    public void configurateElement(ActionEvent event) {
        // Centers the dialog on the grandparent container's screen area. For example, a container
        // at screen x 100 with width 800 and a dialog 200 wide gives x = 100 + 400 - 100 = 400.
        config_dialog.setLocation(((getParent().getParent().getLocationOnScreen().x + getParent().getParent().getWidth() / 2) - (config_dialog.getWidth() / 2)), ((getParent().getParent().getLocationOnScreen().y + getParent().getParent().getHeight() / 2) - (config_dialog.getHeight() / 2)));
        config_dialog.set_device(getName());
        // Captured before the modal setVisible blocks, so the hash after it returns shows whether
        // the name text changed.
        int hash_code = config_dialog.hash();
        config_dialog.pack();
        config_dialog.setVisible(true);

        // Cancel or closing the window leaves the name untouched.
        if (config_dialog.get_dialog_closed_by_okay()) {
            setName(config_dialog.get_device());

            // Re-entering the same name produces an equal hash, so no configuration change is
            // flagged.
            if (hash_code != config_dialog.hash()) {
                setConfChange();
            }
        }
    }
    
    @Override
    public void calcControl(){
    
    }
    
    @Override
    public void setAllParameterAsXml(Element eElement) {
        // If pos_x or pos_y is missing, item(0) yields null and this throws; non-numeric text
        // makes Integer.valueOf throw NumberFormatException.
        setId(eElement.getAttribute("id"));
        setName(xml_tool.XMLElementToString(eElement, "name"));
        
        // Runs after setName so the Value carries the name just loaded.
        value.setDev(getName());

        setPosition(Integer.valueOf(eElement.getElementsByTagName("pos_x").item(0).getChildNodes().item(0).getNodeValue()), Integer.valueOf(eElement.getElementsByTagName("pos_y").item(0).getChildNodes().item(0).getNodeValue()));

    }

    @Override
    public void getAllParameterAsXml(Document xml_doc, Element xml_data) {
        Element control, name, pos_x, pos_y;
        
        control = xml_doc.createElement("control");
        xml_data.appendChild(control);

        // Same type string that getType returns.
        Attr attr_type = xml_doc.createAttribute("type");
        attr_type.setValue("talnora.drehspulinstrument");
        control.setAttributeNode(attr_type);

        Attr attr_id = xml_doc.createAttribute("id");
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

    }
    
    @Override
    public Value getValue(int output_number) {
        // The block has no outputs.
        return null;
    }

    @Override
    public void setValue(int input_number, Value data) {
        // The packet is copied only when compareTo reports a difference; an equal packet leaves
        // value untouched.
        if(data.getPacket().compareTo(value.getPacket()) != 0){
            value.putPacket(data.getPacket());
        }
    }
      
    
    /*###################################################*/
    /*####################Detail Bord Methoden####*/
    /*##########################################*/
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

    /**
     * Formats with three decimals, then strips trailing zeros and a trailing comma. With German
     * symbols, 10.5 becomes "10,500" and then "10,5". 100 becomes "100,000", then "100,"; the loop
     * stops at the comma, so integer zeros survive and the result is "100".
     */
    private String formatDouble(double value) {
        String buffer_str = df.format(value);

        // .0000000000 -> .
        while (buffer_str.endsWith("0")) {
            buffer_str = buffer_str.substring(0, buffer_str.length() - 1);
        }
        // Wenn kein Koma mehr enthalten ist Koma entfernen
        if (buffer_str.endsWith(",")) {
            buffer_str = buffer_str.substring(0, buffer_str.length() - 1);
        }
        return buffer_str;
    }

    @Override
    public void drawDetailObject(Graphics2D intern_g) {
        boolean non_connected = true;

        // Marks the gauge as connected when any connection has this block's id hash on head a or
        // head b with input 0. getParent must be a Panel for the cast.
        for (int connection_idx = 0; connection_idx < ((Panel) getParent()).getConnectList().size(); connection_idx++) {
            Connect connection = ((Panel) getParent()).getConnectList().get(connection_idx);

            if (connection.get_head_a_id_hash() == getId_hash() && connection.get_head_a_input() == 0) {
                non_connected = false;
            }
            if (connection.get_head_b_id_hash() == getId_hash() && connection.get_head_b_input() == 0) {
                non_connected = false;
            }
        }

        if (non_connected) {
            // NaN suppresses the number text below. It also makes the needle angle NaN, and
            // casting NaN to int gives 0, so the needle shrinks to the hub.
            value.setValue(Double.NaN);
        }

        Color bgcolor = new Color(0xE1, 0xE1, 0xE1);
        Graphics2D g;
        Locale.setDefault(Locale.GERMANY);
        
        // Removes the border on every side and the title height at the top, then shifts by the
        // block position because drawing happens in panel coordinates.
        int x_top = getBorderWidth();
        int y_top = getFontTitleHeight() + getBorderWidth();
        int x_bottom = getWidth() - getBorderWidth();
        int y_bottom = getHeight() - getBorderWidth();
        int breite = x_bottom - x_top;
        int hoehe = y_bottom - y_top;

        x_top = x_top + getPosX();
        y_top = y_top + getPosY();
        x_bottom = x_bottom + getPosX();
        y_bottom = y_bottom + getPosY();

        // Kantenglättung einschalten
        intern_g.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);

        g = intern_g;
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);

        g.setColor(bgcolor);
        g.fillRect(x_top, y_top, breite, hoehe);

        int radius = 0;

        // Radius is the smaller of hoehe and breite, minus 5; when they are equal, both give the
        // same value.
        if (hoehe < breite) {
            radius = hoehe - 5;
        }

        if (hoehe >= breite) {
            radius = breite - 5;
        }

        g.setColor(Color.BLACK);
        // Eleven one-degree wedges from 40 to 140 degrees in steps of 10. They share the center
        // (x_top + breite/2, y_top + hoehe), and the arcs count counterclockwise from three
        // o'clock, so 90 points straight up.
        g.fillArc(x_top + breite / 2 - radius, y_top + hoehe - radius, radius * 2, radius * 2, 40, 1);
        g.fillArc(x_top + breite / 2 - radius, y_top + hoehe - radius, radius * 2, radius * 2, 50, 1);
        g.fillArc(x_top + breite / 2 - radius, y_top + hoehe - radius, radius * 2, radius * 2, 60, 1);
        g.fillArc(x_top + breite / 2 - radius, y_top + hoehe - radius, radius * 2, radius * 2, 70, 1);
        g.fillArc(x_top + breite / 2 - radius, y_top + hoehe - radius, radius * 2, radius * 2, 80, 1);
        g.fillArc(x_top + breite / 2 - radius, y_top + hoehe - radius, radius * 2, radius * 2, 90, 1);
        g.fillArc(x_top + breite / 2 - radius, y_top + hoehe - radius, radius * 2, radius * 2, 100, 1);
        g.fillArc(x_top + breite / 2 - radius, y_top + hoehe - radius, radius * 2, radius * 2, 110, 1);
        g.fillArc(x_top + breite / 2 - radius, y_top + hoehe - radius, radius * 2, radius * 2, 120, 1);
        g.fillArc(x_top + breite / 2 - radius, y_top + hoehe - radius, radius * 2, radius * 2, 130, 1);
        g.fillArc(x_top + breite / 2 - radius, y_top + hoehe - radius, radius * 2, radius * 2, 140, 1);

        g.setColor(bgcolor);
        // Repaints a concentric wedge 10 px smaller in the background color from 30 to 150
        // degrees, so only the outer 10 px of each wedge stays as a tick.
        g.fillArc(x_top + breite / 2 - (radius - 10), y_top + hoehe - (radius - 10), (radius - 10) * 2, (radius - 10) * 2, 30, 120);

        g.setColor(Color.DARK_GRAY);
        Font font = new Font(null, Font.PLAIN, 8);
        g.setFont(font);
        FontMetrics fm = g.getFontMetrics();


        // Min and max go through formatDouble and drop trailing zeros, while the current value
        // keeps df's three decimals. All three are trimmed to the component width.
        String scale_max_string = trimmText(formatDouble(value.getMax()), fm, getWidth());
        String scale_min_string = trimmText(formatDouble(value.getMin()), fm, getWidth());
        String scale_value_string = trimmText(df.format(value.getValue()), fm, getWidth());

        // The Min and Max captions always show; their numbers appear only when the value is not
        // NaN.
        g.drawString(langBundle.getString("FBS_Talnora_Drehspulinstrument_Abk_Min"), x_top + 5, y_top + hoehe - 12);
        if(!Double.isNaN(value.getValue())){
            g.drawString(scale_min_string, x_top + 5, y_top + hoehe - 4);
        }

        // Right-aligned 5 px from the right edge by subtracting the measured string width.
        g.drawString(langBundle.getString("FBS_Talnora_Drehspulinstrument_Abk_Max"), x_top + breite - 5 - fm.stringWidth(langBundle.getString("FBS_Talnora_Drehspulinstrument_Abk_Max")), y_top + hoehe - 12);
        if(!Double.isNaN(value.getValue())){
            g.drawString(scale_max_string, x_top + breite - 5 - fm.stringWidth(scale_max_string), y_top + hoehe - 4);
        }

        g.setColor(Color.GRAY);
        font = new Font(null, Font.BOLD, 10);
        g.setFont(font);
        // Metrics are taken again because centering below depends on the new bold 10-point font.
        fm = g.getFontMetrics();
        if(!Double.isNaN(value.getValue())){
            // A non-empty unit is appended after a space, and the combined string is centered on
            // breite/2.
            if(!value.getUnit().isEmpty()){
                g.drawString(String.format("%s %s", scale_value_string, value.getUnit()), x_top + breite / 2 - fm.stringWidth(String.format("%s %s", scale_value_string, value.getUnit()))/2, y_top + hoehe - 25);
            }else{
                g.drawString(String.format("%s", scale_value_string), x_top + breite / 2 - fm.stringWidth(String.format("%s", scale_value_string))/2, y_top + hoehe - 25);
            }
        }

        // Maps min to 140.7 degrees and max to 40.7, linearly, matching the tick span. For
        // example, min 0, max 10 and value 5 give 140 - 10*5 + 0.7 = 90.7, nearly vertical. Values
        // outside min..max swing past the end ticks.
        double winkel = 140 - 100 / (value.getMax() - value.getMin()) * (value.getValue() - value.getMin()) + 0.7;

        // The needle length is hoehe - 25, not the tick radius. y is subtracted below because
        // screen y grows downward.
        float needle_y = (float) ((hoehe - 25) * Math.sin(winkel / 180 * Math.PI));
        float needle_x = (float) ((hoehe - 25) * Math.cos(winkel / 180 * Math.PI));

        BasicStroke stroke_line = new BasicStroke(3.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER);
        g.setStroke(stroke_line);

        g.setColor(Color.red);
        g.drawLine(x_top + breite / 2, y_top + hoehe - 1, x_top + breite / 2 + (int) needle_x, y_top + hoehe - (int) needle_y);

        g.setColor(Color.black);
        // Drawn after the needle so this 10 px half-disc covers the needle base.
        g.fillArc(x_top + breite / 2 - 10, y_top + hoehe - 10, 20, 20, 0, 180);

    }

    @Override
    public void keyPressedDetailObject(KeyEvent evt) {

    }
}
