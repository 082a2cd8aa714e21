/*
 * Checks the plant blocks by setting their parameters through their own XML, driving input 0 and
 * running them for a number of cycles with the Bloecke helpers. The expected values treat the
 * count passed to laufe as milliseconds of simulated time: 1000 at 10 %/s gives 10. The last test
 * copies each kind of block through save and load.
 */
package fenvovan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static regler.Bloecke.*;

import org.junit.Test;

public class StreckenTest {

    @Test
    public void pStrecke_verstaerkungUndBegrenzung() throws Exception {
        p s = neu(new p(OC));
        s.setAllParameterAsXml(tag(xml(s), "kp", 0.5));
        setze(s, 0, 80);
        s.calcControl();
        assertEquals(40, aus(s, 0), 1e-9);
        s.setAllParameterAsXml(tag(xml(s), "kp", 2));
        s.calcControl();
        // 80 × 2 = 160 is clamped to 100, and 80 × -0.5 = -40 is clamped to 0.
        assertEquals(100, aus(s, 0), 1e-9);          // auf max begrenzt
        s.setAllParameterAsXml(tag(xml(s), "kp", -0.5));
        s.calcControl();
        assertEquals(0, aus(s, 0), 1e-9);            // auf min begrenzt
    }

    @Test
    public void iStrecke_integriertBisMax() throws Exception {
        i s = neu(new i(OC));
        setze(s, 0, 10);
        laufe(s, 1000);
        assertEquals(10, aus(s, 0), 0.8);            // Kp 1, Tn 1 s: 10 %/s
        s.setAllParameterAsXml(tag(tag(xml(s), "kp", 2), "ti", 0.5));
        zuruecksetzen(s);
        setze(s, 0, 50);
        laufe(s, 500);
        // 50 × 2 / 0.5 s = 200 %/s reaches 100 within the 500 ms run and stays clamped there,
        // which is why the tolerance can be this tight.
        assertEquals(100, aus(s, 0), 1e-9);          // 200 %/s, bei max gehalten
    }

    @Test
    public void tStrecke_totzeit() throws Exception {
        t s = neu(new t(OC));
        s.setAllParameterAsXml(tag(xml(s), "tt", 0.4));
        setze(s, 0, 0);
        laufe(s, 100);
        setze(s, 0, 50);
        laufe(s, 300);
        // 300 ms after the step is still inside the 0.4 s dead time. The next 200 ms take it past
        // that time.
        assertEquals(0, aus(s, 0), 1e-9);
        laufe(s, 200);
        assertEquals(50, aus(s, 0), 1e-9);
    }

    @Test
    public void pt1Strecke_einUndDreiGlieder() throws Exception {
        pt1 s = neu(new pt1(OC));
        s.setAllParameterAsXml(tag(xml(s), "t1", 0.5));
        setze(s, 0, 50);
        laufe(s, 500);
        assertEquals(50 * (1 - Math.exp(-1)), aus(s, 0), 2.5);   // 31,6 nach T1
        laufe(s, 500);
        assertEquals(50 * (1 - Math.exp(-2)), aus(s, 0), 2);     // 43,2 nach 2 T1
        // n = 3, Kp 2: S-foermig langsamer, Kp nur einmal
        s.setAllParameterAsXml(tag(tag(xml(s), "n", 3), "kp", 2));
        zuruecksetzen(s);
        laufe(s, 500);
        // Three equal lags reach 1 - e^-1 × (1 + 1 + 1/2) ≈ 0.080 of the final value after one
        // time constant. The gain of 2 doubles 50 only once, to 100, which gives about 8.0.
        assertEquals(2 * 50 * (1 - Math.exp(-1) * 2.5), aus(s, 0), 2);  // 8,0
    }

    @Test
    public void pt2Strecke_ueberschwingen() throws Exception {
        pt2 s = neu(new pt2(OC));
        s.setAllParameterAsXml(tag(tag(xml(s), "t", 0.2), "d", 0.5));
        zuruecksetzen(s);
        setze(s, 0, 50);
        double spitze = laufe(s, 1500);
        // With damping 0.5 the overshoot is e^(-π × 0.5 / √0.75) ≈ 0.163, so the peak is 50 ×
        // 1.163 ≈ 58.1. The value returned by laufe is used as that peak.
        assertEquals(58.1, spitze, 1.2);             // 16 % Ueberschwingen bei D 0,5
        assertEquals(50, aus(s, 0), 1.5);
        s.setAllParameterAsXml(tag(xml(s), "d", 1));
        zuruecksetzen(s);
        spitze = laufe(s, 1500);
        assertTrue("D 1 schwingt nicht ueber: " + spitze, spitze <= 50.01 && spitze > 45);
        // D 100 kriecht mit der Zeitkonstante 2 D T = 40 s, ohne an den Grenzen zu springen
        s.setAllParameterAsXml(tag(xml(s), "d", 100));
        zuruecksetzen(s);
        laufe(s, 1500);
        // 2 × 100 × 0.2 s = 40 s. At 1.5 s the output is 50 × (1 - e^-0.0375) ≈ 1.84.
        assertEquals(50 * (1 - Math.exp(-1.5 / 40)), aus(s, 0), 0.5);   // 1,8
    }

    @Test
    public void speichernUndLaden() throws Exception {
        pt2 s = neu(new pt2(OC));
        s.setAllParameterAsXml(tag(tag(tag(xml(s), "t", 0.2), "d", 0.7), "kp", -0.5));
        kopie(s, neu(new pt2(OC)));
        pt1 s1 = neu(new pt1(OC));
        s1.setAllParameterAsXml(tag(xml(s1), "n", 4));
        kopie(s1, neu(new pt1(OC)));
        kopie(neu(new t(OC)), neu(new t(OC)));
    }
}
