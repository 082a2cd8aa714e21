/*
 * Checks the arithmetic, comparator, range converter, analog switch and analog latch blocks with
 * the Bloecke helpers. Each check sets inputs, runs one cycle and reads outputs. Some blocks are
 * then copied through save and load. An input whose unit differs from the others is expected to
 * raise an error and leave the old result in place.
 */
package mathe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static regler.Bloecke.*;

import observer.Control;

import org.junit.Test;

public class MatheTest {

    /**
     * Sets inputs 0 and 1, runs one cycle and returns output 0.
     */
    private static double rechne(Control c, double a, double b) {
        setze(c, 0, a);
        setze(c, 1, b);
        c.calcControl();
        return aus(c, 0);
    }

    @Test
    public void grundrechenarten() throws Exception {
        assertEquals(50, rechne(neu(new add(OC)), 30, 20), 1e-9);
        assertEquals(45, rechne(neu(new sub(OC)), 70, 25), 1e-9);
        assertEquals(20, rechne(neu(new mul(OC)), 5, 4), 1e-9);
        // Eingang mit fremder Einheit: Fehler, alter Wert bleibt
        add a = neu(new add(OC));
        rechne(a, 30, 20);
        // The value with the foreign unit is already flagged when it is set, before any cycle
        // runs.
        a.setValue(0, wert(80, 0, 100, "V"));
        assertNotEquals(0, fehler(a));
        a.calcControl();
        assertEquals(50, aus(a, 0), 1e-9);
    }

    @Test
    public void vergleicher() {
        comp c = neu(new comp(OC));
        // Each row holds input 0, input 1 and the expected levels of outputs 0 to 2 for greater,
        // equal and less.
        double[][] faelle = {{60, 40, 5, 0, 0}, {40, 40, 0, 5, 0}, {20, 40, 0, 0, 5}};
        for (double[] f : faelle) {
            rechne(c, f[0], f[1]);
            for (int k = 0; k < 3; k++) assertEquals(f[0] + "/" + f[1] + " Ausgang " + k, f[2 + k], aus(c, k), 1e-9);
        }
    }

    @Test
    public void umformer_bereich() throws Exception {
        umformer u = neu(new umformer(OC));
        // The output range 4..20 maps the half-scale input 50 to 4 + 0.5 × 16 = 12.
        u.setAllParameterAsXml(tag(tag(xml(u), "output", "min", 4), "output", "max", 20));
        setze(u, 0, 50);
        u.calcControl();
        assertEquals(12, aus(u, 0), 1e-9);
        // The copy made through save and load keeps the output maximum of 20.
        assertEquals(20, kopie(u, neu(new umformer(OC))).getValue(0).getMax(), 1e-9);
    }

    @Test
    public void analogerSchalter() {
        analogswitch s = neu(new analogswitch(OC));
        // With control input 0 at 5 V, input 1 passes to the output. With 0 V the output is 0.
        s.setValue(0, wert(5, 0, 5, "V"));
        setze(s, 1, 42);
        s.calcControl();
        assertEquals(42, aus(s, 0), 1e-9);
        s.setValue(0, wert(0, 0, 5, "V"));
        s.calcControl();
        assertEquals(0, aus(s, 0), 1e-9);
    }

    @Test
    public void analogerLatch() throws Exception {
        analoglatch l = neu(new analoglatch(OC));
        l.setValue(0, wert(0, 0, 5, "V"));           // OE aktiv (0 V)
        l.setValue(1, wert(5, 0, 5, "V"));           // LE offen
        setze(l, 2, 30);
        setze(l, 3, 70);
        l.calcControl();
        assertEquals(30, aus(l, 0), 1e-9);
        assertEquals(70, aus(l, 1), 1e-9);
        l.setValue(1, wert(0, 0, 5, "V"));           // LE zu: haelt
        setze(l, 2, 80);
        l.calcControl();
        assertEquals(30, aus(l, 0), 1e-9);
        l.setValue(0, wert(5, 0, 5, "V"));           // OE 5 V: Ausgaenge 0
        l.calcControl();
        assertEquals(0, aus(l, 0), 1e-9);
        assertEquals(0, aus(l, 1), 1e-9);
        kopie(l, neu(new analoglatch(OC)));
    }
}
