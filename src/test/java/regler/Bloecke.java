package regler;

import java.io.StringWriter;
import java.util.ResourceBundle;

import javax.swing.JMenuItem;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import observer.Control;
import observer.OCConfig;
import observer.Panel;
import observer.Value;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/** Kleine Hilfen fuer die Blocktests: Block auf ein Panel setzen, Eingaenge setzen, Zeit laufen lassen, XML. */
public final class Bloecke {
    public static final OCConfig OC = new OCConfig();
    private static Panel panel;

    private Bloecke() {
    }

    /** Block wie im Programm mit einem Panel als Eltern (isInputConnected liest dessen Verbindungen). */
    public static <T extends Control> T neu(T c) {
        // Created once and shared: every block made here, in every test of the run, gets this same
        // panel as parent.
        if (panel == null) panel = new Panel(OC);
        c.setParent(panel);
        return c;
    }

    /**
     * Sets min and max before the value. The result is a value in [min, max] with the given unit.
     */
    public static Value wert(double v, double min, double max, String unit) {
        Value w = new Value();
        w.setMin(min);
        w.setMax(max);
        w.setUnit(unit);
        w.setValue(v);
        return w;
    }

    /** Signal 0..100 % an einen Eingang */
    public static void setze(Control c, int pin, double v) {
        c.setValue(pin, wert(v, 0, 100, "%"));
    }

    public static double aus(Control c, int pin) {
        return c.getValue(pin).getValue();
    }

    /** calcControl etwa alle 10 ms wie die Hauptschleife, ms lang; liefert den groessten Wert an Ausgang 0 */
    public static double laufe(Control c, long ms) {
        long ende = System.currentTimeMillis() + ms;
        // Starts at -MAX_VALUE, not MIN_VALUE (which is positive), so that even a negative first
        // reading becomes the maximum.
        double max = -Double.MAX_VALUE;
        // A do-while, so at least one cycle runs even for ms = 0. The number of cycles depends on
        // wall-clock time, not on a fixed count.
        do {
            c.calcControl();
            max = Math.max(max, aus(c, 0));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Rethrown unchecked so that callers need no throws clause.
                throw new RuntimeException(e);
            }
        } while (System.currentTimeMillis() < ende);
        // One last cycle after the time is up, so that the state at the end of the period is
        // counted too.
        c.calcControl();
        return Math.max(max, aus(c, 0));
    }

    /** Fehlerbits des Blocks (rot dargestellt, Popup "Fehlermeldung") */
    public static int fehler(Control c) throws Exception {
        // Reads the field "error" of Control by name. NoSuchFieldException is thrown if that field
        // is renamed.
        java.lang.reflect.Field f = Control.class.getDeclaredField("error");
        f.setAccessible(true);
        return f.getInt(c);
    }

    /** Popup-Eintrag "Zuruecksetzen" ausloesen */
    public static void zuruecksetzen(Control c) {
        // Finds the item by its localized text in the configured language. If no item matches,
        // nothing is clicked and no error is raised.
        String text = ResourceBundle.getBundle("observer/observer", OC.getLanguage()).getString("FBS_Allgemein_Zurücksetzen");
        for (java.awt.Component m : c.getPopupMenu().getComponents())
            if (m instanceof JMenuItem && text.equals(((JMenuItem) m).getText())) ((JMenuItem) m).doClick();
    }

    /** control-Element des Blocks, wie es im Projekt gespeichert wird */
    public static Element xml(Control c) throws Exception {
        Document d = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        Element root = d.createElement("controls");
        d.appendChild(root);
        c.getAllParameterAsXml(d, root);
        // root is new and empty, so its first child is the element the block appended.
        return (Element) root.getFirstChild();
    }

    /** Text des ersten Elements tag setzen */
    public static Element tag(Element e, String tag, Object wert) {
        // item(0) is null when the tag is absent, which ends in a NullPointerException.
        e.getElementsByTagName(tag).item(0).setTextContent(String.valueOf(wert));
        return e;
    }

    /** Text von tag im ersten Element eltern (z.B. "output", "max") setzen */
    public static Element tag(Element e, String eltern, String tag, Object wert) {
        tag((Element) e.getElementsByTagName(eltern).item(0), tag, wert);
        return e;
    }

    public static String text(Element e) throws Exception {
        StringWriter w = new StringWriter();
        TransformerFactory.newInstance().newTransformer().transform(new DOMSource(e), new StreamResult(w));
        return w.toString();
    }

    /** Speichern und in einen neuen Block laden; das Ergebnis muss wieder dasselbe XML ergeben */
    public static <T extends Control> T kopie(Control quelle, T ziel) throws Exception {
        String gespeichert = text(xml(quelle));
        // Loads from a fresh element of quelle. The text comparison fails for any field that is
        // saved but not restored, or the other way round.
        ziel.setAllParameterAsXml(xml(quelle));
        org.junit.Assert.assertEquals(gespeichert, text(xml(ziel)));
        return ziel;
    }
}
