package logik;

import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import observer.Connect;
import observer.Control;
import observer.OCConfig;
import observer.Panel;
import observer.Value;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

/**
 * Test bench for the blocks: puts a block on a panel, wires inputs as a drawn connection does,
 * drives one cycle of the main loop and round-trips the project XML through text.
 */
public final class Bench {

    public static final OCConfig CFG = new OCConfig();
    /**
     * One panel is created lazily and shared by all blocks in the JVM; connections added by block
     * stay in its list for the whole run.
     */
    private static Panel panel;

    private Bench() {
    }

    public static Panel panel() {
        if (panel == null) {
            panel = new Panel(CFG);
        }
        return panel;
    }

    /** Puts the block on the panel and connects the given inputs. */
    public static <T extends Control> T block(T c, int... wired) {
        c.setParent(panel());
        for (int input : wired) {
            Connect k = new Connect();
            k.set_head_a_id(c.getId());
            k.set_head_a_input(input);
            // The source id is a fixed name; input values come from step or setValue, not from
            // this connection.
            k.set_head_b_id("quelle");
            k.set_head_b_output(0);
            panel().getConnectList().add(k);
        }
        return c;
    }

    public static Value v(double value, String unit, double min, double max) {
        Value v = new Value();
        v.setValue(value);
        v.setUnit(unit);
        v.setMin(min);
        v.setMax(max);
        return v;
    }

    public static Value v(double value) {
        // The default is a digital level on a 0..5 V range.
        return v(value, "V", 0, 5);
    }

    /** One cycle as the main loop runs it: inputs 0.. in pin order, then calcControl. */
    public static void step(Control c, double... in) {
        // Only the first in.length inputs are set; later inputs keep whatever value they had.
        for (int i = 0; i < in.length; i++) {
            c.setValue(i, v(in[i]));
        }
        c.calcControl();
    }

    public static double out(Control c, int output) {
        return c.getValue(output).getValue();
    }

    /** Levels of outputs from..to as a string of 0/1 (high &gt; 2.4 V). */
    public static String bits(Control c, int from, int to) {
        StringBuilder s = new StringBuilder();
        for (int o = from; o <= to; o++) {
            // At the 2.4 V threshold, 2.5 counts as high and 0 counts as low.
            s.append(out(c, o) > 2.4 ? '1' : '0');
        }
        return s.toString();
    }

    public static void draw(Control c) {
        c.drawObject(new BufferedImage(400, 400, BufferedImage.TYPE_INT_ARGB).createGraphics());
    }

    /** Left mouse event at a point of the panel (click count 1 or 2). */
    public static MouseEvent mouse(int id, int x, int y, int clicks, boolean ctrl) {
        return new MouseEvent(panel(), id, System.currentTimeMillis(), ctrl ? MouseEvent.CTRL_DOWN_MASK : 0,
                x, y, clicks, false, MouseEvent.BUTTON1);
    }

    /** Double click on an input pin, as the user negates it. */
    public static void negate(Control c, int input) {
        draw(c);
        // x is 3 px inside the block's border, on the input side; a click count of 2 makes it a
        // double click on that pin.
        c.clickMouseDetailObject(mouse(MouseEvent.MOUSE_CLICKED, c.getPosX() + c.getBorderWidth() + 3,
                c.getConnectPinY(input, -1), 2, false));
    }

    /** The block's control element, written and parsed back as in a project file. */
    public static Element xml(Control c) throws Exception {
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        Element controls = doc.createElement("controls");
        doc.appendChild(controls);
        c.getAllParameterAsXml(doc, controls);
        StringWriter text = new StringWriter();
        // The text round trip means the test loads what a saved file would hold, not the live DOM.
        TransformerFactory.newInstance().newTransformer().transform(new DOMSource(doc), new StreamResult(text));
        Document read = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new InputSource(new StringReader(text.toString())));
        // The default transformer adds no indentation, so the first child of controls is the
        // block's element and not a whitespace text node.
        return (Element) read.getDocumentElement().getFirstChild();
    }

    /** Loads the element into a fresh block and puts it on the panel. */
    public static <T extends Control> T load(Element e, T fresh) {
        fresh.setAllParameterAsXml(e);
        // A loaded block is placed on the panel, but none of its inputs are wired.
        return block(fresh);
    }

    /** Sets the text of the first element named tag. */
    public static void set(Element e, String tag, String text) {
        // Fails with a NullPointerException if the tag is missing; with nested tags of the same
        // name the first in document order is set.
        e.getElementsByTagName(tag).item(0).setTextContent(text);
    }

    /** Gate with n inputs: writes the block, raises number_of_inputs and copies the last input. */
    public static <T extends Control> T withInputs(Control c, int n, T fresh) throws Exception {
        Element e = xml(c);
        set(e, "number_of_inputs", Integer.toString(n));
        Element inputs = (Element) e.getElementsByTagName("inputs").item(0);
        // The count includes every child node; this works only because the parsed text has no
        // whitespace nodes.
        while (inputs.getChildNodes().getLength() < n) {
            inputs.appendChild(inputs.getLastChild().cloneNode(true));
        }
        return load(e, fresh);
    }
}
