/*
 * Implements a constant-signal source block with one output whose Value (range, current value,
 * unit, signal and device name) is the block's whole state. configurateElement copies that Value
 * into a reusable dialog and back after OK. getAllParameterAsXml writes it to XML and
 * setAllParameterAsXml restores it, and drawDetailObject paints a box labelled const with the
 * formatted value. calcControl, setValue and resetValue do nothing, so the output changes only
 * through the dialog or a loaded document, and every mouse and key hook is empty.
 */
package quellen;

import java.awt.BasicStroke;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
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

public class konstante extends Control {
    /**
     * Single Value object that is both the block's output and its stored configuration;
     * getValue(0) and the observer hand out this same instance.
     */
    private final Value value;
    /**
     * Built once per block and reused for every configuration; its fields are refilled from value
     * before each showing.
     */
    private final konstante_config config_dialog;
    /**
     * Length in pixels of the pin stubs drawn at the right edge; the frame is also inset by it on
     * the left.
     */
    private final int pin_breite = 10;

    public konstante(OCConfig ocConfig) {
        super(ocConfig);

        value = new Value();
        value.setMin(0);
        value.setMax(100);
        value.setValue(50);
        value.setUnit(langBundle.getString("FBS_Quellen_Konstante_Unit"));
        value.setName(langBundle.getString("FBS_Quellen_Konstante_Signal"));
        value.setDev(langBundle.getString("FBS_Quellen_Konstante_Titel"));

        // Erstellen der Konfigurationsmaske
        config_dialog = new konstante_config(null, true, ocConfig);

        // Runs after value and the dialog exist, so the block's size is computed with its single
        // output already declared.
        initControl();
    }

    private void initControl() {
        this.setName(langBundle.getString("FBS_Quellen_Konstante_Titel"));
        this.setNumberOfOutputs(1);
        this.setNameOfOutputs(0, "");

        // Height follows from the input and output counts, so it must be computed after
        // setNumberOfOutputs.
        setHeight(calc_height(this.getNumberOfInput(), this.getNumberOfOutput()));
    }


    /*****************************************************************************
     * Infos, die auf den observer projeziert werden
     ****************************************************************************/
    @Override
    public Value getObserverValueDetail(int in, int out) {
        // Any call with both indices non-negative yields null, so the Value is returned only for a
        // negative input index with output 0, e.g. (-1, 0) gives value while (0, 0) gives null.
        if (in >= 0 && out >= 0) return null;
        if (out == 0) return value;

        return null;
    }

    @Override
    public String getType() {
        return ("quellen.konstante");
    }


    /*****************************************************************************
     * speziell anzupassende Methoden
     ****************************************************************************/

    @Override
    public void resetValue(int input_number) {
    }

    @Override
    public boolean isCopyAble() {
        return true;
    }

    // nichts zu tun
    @Override
    public void closePlotter() {
    }

    // nichts zu tun
    @Override
    public void pressedMouseDetailObject(MouseEvent evt) {
    }

    // nichts zu tun
    @Override
    public void exitedMouseDetailObject(MouseEvent evt) {
    }

    // nichts zu tun
    @Override
    public void releasedMouseDetailObject(MouseEvent evt) {
    }

    // nichts zu tun
    @Override
    public void keyTypedDetailObject(KeyEvent evt) {
    }

    // nichts zu tun
    @Override
    public void keyReleasedDetailObject(KeyEvent evt) {
    }

    // nichts zu tun
    @Override
    public void clickMouseDetailObject(MouseEvent evt) {
    }

    /*****************************************************************************
     * XML stuff
     ****************************************************************************/
    @Override
    public void setAllParameterAsXml(Element eElement) {
        // Device name is kept equal to the control name here, mirroring configurateElement, which
        // sets the control name from the device.
        setId(eElement.getAttribute("id"));
        setName(xml_tool.XMLElementToString(eElement, "name"));
        value.setDev(getName());
        setPosition(
                Integer.valueOf(eElement.getElementsByTagName("pos_x").item(0).getChildNodes().item(0).getNodeValue())
                , Integer.valueOf(eElement.getElementsByTagName("pos_y").item(0).getChildNodes().item(0).getNodeValue()));

        // Only the first child of outputs is read as the output element; its id attribute is not
        // consulted.
        Element eOutputs = (Element) eElement.getElementsByTagName("outputs").item(0);
        NodeList nOutputList = eOutputs.getChildNodes();
        Element eOutputElement = (Element) nOutputList.item(0);
        value.setName(xml_tool.XMLElementToString(eOutputElement, "signal"));
        // An empty unit is written as an element with no text, which parses back with no child
        // node, so reading item(0) unguarded would fail; the empty case falls back to an empty
        // unit.
        if (eOutputElement.getElementsByTagName("unit").item(0).getChildNodes().getLength() > 0) {
            value.setUnit(xml_tool.XMLElementToString(eOutputElement, "unit"));
        } else {
            value.setUnit("");
        }
        // Min, max and value are matched by tag name, so their order in the document does not
        // matter; each must hold a number Double.valueOf accepts.
        value.setMin(Double.valueOf(eOutputElement.getElementsByTagName("min").item(0).getChildNodes().item(0).getNodeValue()));
        value.setMax(Double.valueOf(eOutputElement.getElementsByTagName("max").item(0).getChildNodes().item(0).getNodeValue()));
        // This reads the "value" element inside the output, which holds the absolute value. The
        // control-level "value" written by getAllParameterAsXml holds a percentage and is not read
        // back here.
        value.setValue(Double.valueOf(eOutputElement.getElementsByTagName("value").item(0).getChildNodes().item(0).getNodeValue()));
    }

    /**
     * Writes a control element with type and id attributes, name, position, a percentage value and
     * one output holding signal, max, min, unit and absolute value; setAllParameterAsXml reads
     * back all of these except the percentage.
     */
    @Override
    public void getAllParameterAsXml(Document xml_doc, Element xml_data) {
        // control element
        Element control = xml_doc.createElement("control");
        xml_data.appendChild(control);

        // Attribute control type
        Attr attr_type = xml_doc.createAttribute("type");
        attr_type.setValue("quellen.konstante");
        control.setAttributeNode(attr_type);

        // set attribute control id
        Attr attr_id = xml_doc.createAttribute("id");
        // The id is written unchanged so setAllParameterAsXml can restore it through setId.
        attr_id.setValue(getId());
        control.setAttributeNode(attr_id);

        // name
        Element name = xml_doc.createElement("name");
        name.appendChild(xml_doc.createTextNode(getName()));
        control.appendChild(name);

        // pos x
        Element pos_x = xml_doc.createElement("pos_x");
        pos_x.appendChild(xml_doc.createTextNode(String.valueOf(getPosX())));
        control.appendChild(pos_x);
        // pos y
        Element pos_y = xml_doc.createElement("pos_y");
        pos_y.appendChild(xml_doc.createTextNode(String.valueOf(getPosY())));
        control.appendChild(pos_y);

        // value
        Element evalue = xml_doc.createElement("value");
        // This writes the value as a percentage of the range, while the output's own "value"
        // element below holds the absolute value. Only the absolute one is restored on load.
        evalue.appendChild(xml_doc.createTextNode(String.valueOf(getValue(0).getValueAsPercent())));
        control.appendChild(evalue);

        // outputs
        Element outputs = xml_doc.createElement("outputs");
        control.appendChild(outputs);

        // output
        Element output = xml_doc.createElement("output");
        outputs.appendChild(output);
        // id
        Attr output_id = xml_doc.createAttribute("id");
        // The output id is always 0 because this block has exactly one output.
        output_id.setValue("0");
        output.setAttributeNode(output_id);
        // name
        Element output_name = xml_doc.createElement("signal");
        output_name.appendChild(xml_doc.createTextNode(getValue(0).getName()));
        output.appendChild(output_name);
        // max
        Element output_max = xml_doc.createElement("max");
        output_max.appendChild(xml_doc.createTextNode(String.valueOf(getValue(0).getMax())));
        output.appendChild(output_max);
        // min
        Element output_min = xml_doc.createElement("min");
        output_min.appendChild(xml_doc.createTextNode(String.valueOf(getValue(0).getMin())));
        output.appendChild(output_min);
        // unit
        Element output_unit = xml_doc.createElement("unit");
        output_unit.appendChild(xml_doc.createTextNode(getValue(0).getUnit()));
        output.appendChild(output_unit);
        // absolute value
        Element output_val = xml_doc.createElement("value");
        // String.valueOf on a double always uses a dot as the decimal separator regardless of the
        // default locale, so Double.valueOf reads it back even after drawDetailObject sets a
        // German default.
        output_val.appendChild(xml_doc.createTextNode(String.valueOf(getValue(0).getValue())));
        output.appendChild(output_val);

    }

    /*****************************************************************************
     * gemeinsame Methoden für alle Blöcke
     ****************************************************************************/

    @Override
    public void calcControl() {
    }

    @Override
    public Value getValue(int output_number) {
        // Only index 0 is valid since initControl sets one output; any other index, including
        // negatives, yields null.
        if (output_number < 0 || output_number >= getNumberOfOutput()) return null;
        return value;
    }

    @Override
    public void setValue(int input_number, Value value) {
    }

    @Override
    public void configurateElement(ActionEvent event) {
        // Centers the dialog over the grandparent component, e.g. grandparent at screen x 100 and
        // width 800 with a 200-wide dialog gives x = 100 + 400 - 100 = 400; it needs the block to
        // be shown inside two containers.
        config_dialog.setLocation
                (
                        this.getParent().getParent().getLocationOnScreen().x + this.getParent().getParent().getWidth() / 2 - config_dialog.getWidth() / 2,
                        this.getParent().getParent().getLocationOnScreen().y + this.getParent().getParent().getHeight() / 2 - config_dialog.getHeight() / 2
                );

        config_dialog.set_device(value.getDev());
        config_dialog.set_signal(value.getName());
        config_dialog.set_unit(value.getUnit());
        config_dialog.set_max(value.getMax());
        config_dialog.set_min(value.getMin());
        config_dialog.set_value(value.getValue());

        // Packing before the hash is taken keeps the before and after hashes comparable.
        config_dialog.pack();

        // The hash is taken before the dialog opens, so that after OK a configuration change is
        // flagged only if something was actually edited.
        int hash_code = config_dialog.hash();

        // The results are read right after this call, so it must return only once the dialog has
        // closed.
        config_dialog.setVisible(true);

        // Cancel leaves value, the name and the change flag untouched.
        if (config_dialog.get_dialog_closed_by_okay()) {

            value.setName(config_dialog.get_signal());
            value.setUnit(config_dialog.get_unit());
            value.setDev(config_dialog.get_device());
            value.setMax(config_dialog.get_max());
            value.setMin(config_dialog.get_min());
            value.setValue(config_dialog.get_value());

            // The block title follows the edited device name, keeping it in step with
            // value.getDev() as the XML loader does.
            this.setName(value.getDev());
            // Marking data obsolete and repainting happen after every OK, even when nothing was
            // edited; only the configuration-change flag depends on the hash.
            setDataObsolete();
            this.getParent().updateUI();

            if (hash_code != config_dialog.hash()) this.setConfChange();
        }
    }

    @Override
    public void draggMouseDetailObject(MouseEvent evt) {
    }

    @Override
    public void keyPressedDetailObject(KeyEvent evt) {
    }

    @Override
    public void mouseWheelMovedDetailObject(MouseWheelEvent evt) {
    }

    @Override
    public int getCategory() {
        return 1;
    }

    /*****************************************************************************
     * malen
     ****************************************************************************/
    @Override
    public void drawDetailObject(Graphics2D g) {

        // This changes the JVM-wide default locale, so it affects locale-dependent formatting
        // anywhere in the program after the first repaint, not just this drawing.
        Locale.setDefault(Locale.GERMANY);

        // The drawing area lies inside the border and below the title, e.g. a block at x 50 with
        // width 120 and border 2 gives x_top 52, x_bottom 168 and breite 116.
        int x_top = getPosX() + getBorderWidth();
        int y_top = getPosY() + getFontTitleHeight() + getBorderWidth();
        int x_bottom = getPosX() + getWidth() - getBorderWidth();
        int y_bottom = getPosY() + getHeight() - getBorderWidth();
        int breite = x_bottom - x_top;
        int hoehe = y_bottom - y_top;

        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        BasicStroke stroke_line = new BasicStroke(1.f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER);
        g.setStroke(stroke_line);

        // Stubs run from the right edge inward by pin_breite at the y positions of connect pins 0
        // and 1.
        g.drawLine(x_top + breite - pin_breite, getConnectPinY(-1, 0), x_top + breite, getConnectPinY(-1, 0));
        g.drawLine(x_top + breite - pin_breite, getConnectPinY(-1, 1), x_top + breite, getConnectPinY(-1, 1));
        // The frame's top is 13 pixels above pin 0 and its height evaluates to 26, because the two
        // getConnectPinY(-1, 0) terms cancel.
        g.drawRect(x_top + pin_breite - 2, getConnectPinY(-1, 0) - 13,
                breite - 2 * pin_breite + 2,
                getConnectPinY(-1, 0) - getConnectPinY(-1, 0) + 26);

        Font font = new Font(null, Font.PLAIN, 8);
        g.setFont(font);
        FontMetrics fm = g.getFontMetrics();
        // The label is centered by subtracting half its width from the box's midpoint, with one
        // extra pixel to the left.
        g.drawString("const", x_top + breite / 2 - fm.stringWidth("const") / 2 - 1, getConnectPinY(-1, 0) + 2);

        //****************************************************************************
        // text schreiben; es werden alle Zeilen übergeben und automatisch untereinander geschrieben
        //****************************************************************************
        String[] text = new String[1];
        text[0] = df.format(value.getValue());
        // The unit is appended after a space only when non-empty, e.g. 50 with unit V becomes the
        // line shown with V after the number.
        if (!value.getUnit().isEmpty()) text[0] += " " + value.getUnit();
        // Each array entry becomes one line stacked by drawParameters, so extra parameters only
        // need a larger array.
        drawParameters(g, text, x_top, y_bottom, x_bottom);
    }
}
