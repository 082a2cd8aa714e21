/*
 * Checks the control blocks of this package by setting inputs, stepping calcControl in real time
 * through the Bloecke helpers and reading output 0. Inputs are percent signals 0 to 100 unless a
 * test widens them through XML, gains are unitless and times are in seconds. The blocks check unit
 * and range on each setValue. Timed tests average samples over a few hundred milliseconds with
 * loose tolerances, since steps follow a 10 ms sleep. The last test copies blocks through XML and
 * compares the saved text.
 */
package regler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static regler.Bloecke.*;

import org.junit.Test;

public class ReglerTest {

    /**
     * Gains use a unitless 0 to 1000 range; sek gives seconds with a caller-chosen max.
     */
    private static observer.Value kp(double v) { return wert(v, 0, 1000, ""); }
    private static observer.Value sek(double v, double max) { return wert(v, 0, max, "s"); }

    @Test
    public void pRegler_verstaerktUndPrueftEingaenge() throws Exception {
        // Gain 2 on an input of 30 % gives 60 % at output 0.
        p r = neu(new p(OC));
        r.setValue(1, kp(2));
        setze(r, 0, 30);
        r.calcControl();
        assertEquals(60, aus(r, 0), 1e-9);
        // falsche Einheit / zu grosser Bereich: Fehler, Wert wird nicht uebernommen
        r.setValue(0, wert(10, 0, 100, "V"));
        assertNotEquals(0, fehler(r));
        // A 0 to 200 % range is refused like a wrong unit, so the output still reflects the old 30
        // %.
        r.setValue(0, wert(10, 0, 200, "%"));
        r.calcControl();
        assertEquals(60, aus(r, 0), 1e-9);
        // A valid input clears the error bits again.
        setze(r, 0, 10);
        assertEquals(0, fehler(r));
        r.calcControl();
        assertEquals(20, aus(r, 0), 1e-9);
    }

    @Test
    public void iRegler_integriertMitAntiWindupUndReset() throws Exception {
        i r = neu(new i(OC));
        r.setValue(1, sek(2, 1000000));
        setze(r, 0, 10);
        laufe(r, 1000);
        assertEquals(5, aus(r, 0), 0.5);            // 10 % / 2 s = 5 %/s
        // The popup reset item clears the accumulated part, so the next cycle gives 0.
        zuruecksetzen(r);
        r.calcControl();
        assertEquals(0, aus(r, 0), 1e-9);
        // Tn-Eingang traegt den Tn-Namen
        assertEquals(java.util.ResourceBundle.getBundle("observer/observer", OC.getLanguage()).getString("FBS_Regler_Tn"),
                r.getObserverValueDetail(1, -1).getName());
        // Eingang -100..100: bei +100 und Tn 0,2 s in die Begrenzung, dann negativ -> sofort wieder unter max
        r = neu(new i(OC));
        // Setting the saved input min to -100 and loading it widens input 0 to -100 to 100, which
        // setValue with that range then accepts.
        r.setAllParameterAsXml(tag(xml(r), "input", "min", -100));
        r.setValue(1, sek(0.2, 1000000));
        r.setValue(0, wert(100, -100, 100, "%"));
        // At +100 % and 0.2 s the sum rises 100 / 0.2 = 500 % per second, so 600 ms is far more
        // than needed to reach the limit.
        laufe(r, 600);
        assertEquals(105, aus(r, 0), 6);            // steht an max (ein Schritt darueber moeglich)
        r.setValue(0, wert(-50, -100, 100, "%"));
        laufe(r, 100);
        assertTrue("ohne Anti-Windup bliebe der Ausgang weit ueber 100: " + aus(r, 0), aus(r, 0) < 95);
    }

    @Test
    public void dRegler_reagiertAufDieSteigung() throws Exception {
        d r = neu(new d(OC));
        // Input rises 1 % every 100 ms, which is 10 % per second; with 0.25 s the output should
        // average about 2.5 %.
        r.setValue(1, sek(0.25, 10));
        long start = System.currentTimeMillis();
        double summe = 0;
        int n = 0;
        // Rampe 10 %/s
        while (System.currentTimeMillis() - start < 600) {
            setze(r, 0, 10 + (System.currentTimeMillis() - start) / 100.0);
            r.calcControl();
            // Samples from the first 100 ms are skipped, so cycles right after the jump to 10 %
            // are not averaged in.
            if (System.currentTimeMillis() - start > 100) { summe += aus(r, 0); n++; }
            Thread.sleep(10);
        }
        assertEquals(2.5, summe / n, 0.5);           // Tv * 10 %/s
        laufe(r, 100);
        assertEquals(0, aus(r, 0), 1e-9);            // konstanter Eingang
    }

    @Test
    public void pdRegler_pPlusSteigung() throws Exception {
        pd r = neu(new pd(OC));
        // With defaults a constant 40 % gives 40 %, so the default gain is 1 and a steady input
        // adds no slope part.
        setze(r, 0, 40);
        laufe(r, 100);
        assertEquals(40, aus(r, 0), 1e-9);
        r.setValue(1, kp(2));
        long start = System.currentTimeMillis();
        double summe = 0;
        int n = 0;
        while (System.currentTimeMillis() - start < 500) {
            double ein = 20 + (System.currentTimeMillis() - start) / 50.0;  // 20 %/s
            setze(r, 0, ein);
            r.calcControl();
            // The proportional part, 2 × input, is subtracted so only the slope part is averaged.
            if (System.currentTimeMillis() - start > 100) { summe += aus(r, 0) - 2 * ein; n++; }
            Thread.sleep(10);
        }
        double wert = summe / n;
        assertEquals(2 * 0.25 * 20, wert, 3);       // Kp*Tv*Steigung = 10, Ausgang auf 100 begrenzt
        // 2 × 80 = 160 is clamped to the output max of 100.
        setze(r, 0, 80);
        r.calcControl();
        assertEquals(100, aus(r, 0), 1e-9);
    }

    @Test
    public void piRegler_sprungRampeBegrenzungReset() throws Exception {
        pi r = neu(new pi(OC));
        r.setValue(1, kp(2));
        r.setValue(2, sek(4, 1000000));
        setze(r, 0, 10);
        r.calcControl();
        assertEquals(20, aus(r, 0), 0.1);            // sofort Kp*e
        laufe(r, 1000);
        assertEquals(25, aus(r, 0), 0.6);            // + Kp*e/Tn = 5 %/s
        zuruecksetzen(r);
        r.calcControl();
        assertEquals(20, aus(r, 0), 0.1);
        // 2 × 60 = 120 already exceeds the limit, so the output is clamped to 100.
        setze(r, 0, 60);
        r.calcControl();
        assertEquals(100, aus(r, 0), 1e-9);
    }

    @Test
    public void pidRegler_standardwerte() throws Exception {
        pid r = neu(new pid(OC));
        // Reset first so the sum starts at zero; 10 % then gives 10 % at once and about 20 % after
        // 1 s, so the defaults act as gain 1 adding the input once per second.
        zuruecksetzen(r);
        setze(r, 0, 10);
        r.calcControl();
        assertEquals(10, aus(r, 0), 0.1);
        laufe(r, 1000);
        assertEquals(20, aus(r, 0), 1.0);            // 10 + 10 %/s
    }

    @Test
    public void zweipunktRegler_hysterese() throws Exception {
        zpr r = neu(new zpr(OC));
        // Pairs are input and expected output: 80 and 70 switch on, 10 and 20 switch off, and 50
        // keeps the previous state, giving 100 after 80 but 0 after 10.
        double[][] folge = {{80, 100}, {50, 100}, {10, 0}, {50, 0}, {70, 100}, {20, 0}};
        for (double[] s : folge) {
            setze(r, 0, s[0]);
            r.calcControl();
            assertEquals("Eingang " + s[0], s[1], aus(r, 0), 1e-9);
        }
    }

    @Test
    public void speichernUndLaden() throws Exception {
        pid r = neu(new pid(OC));
        r.setValue(1, kp(3));
        r.setValue(2, sek(2, 1000000));
        r.setValue(3, sek(0.5, 10));
        // Output max is lowered to 80 through the XML, so the copy must carry it: 3 × 50 = 150 is
        // clamped to 80.
        r.setAllParameterAsXml(tag(xml(r), "output", "max", 80));
        pid k = kopie(r, neu(new pid(OC)));
        setze(k, 0, 50);
        k.calcControl();
        assertEquals(80, aus(k, 0), 1e-9);           // Kp 3 * 50 begrenzt auf das geladene max
        zpr z = neu(new zpr(OC));
        // otp is changed only through the XML and must come back unchanged in the saved text.
        z.setAllParameterAsXml(tag(xml(z), "otp", 60));
        kopie(z, neu(new zpr(OC)));
    }
}
