/*
 * Runs a regelkreis block and a patterngenerator block through input sequences built with the
 * static helpers of regler.Bloecke, and checks their outputs against fixed numbers.
 */
package analyser;

import static org.junit.Assert.assertEquals;
import static regler.Bloecke.*;

import org.junit.Test;

public class AnalyserTest {

    @Test
    public void regelkreis_tonXmFlaecheUndEnde() throws Exception {
        regelkreis r = neu(new regelkreis(OC));
        // The block's parameter XML is rewritten with values for
        // exit_detection_default_counts_time and exit_detection_default_counts before the run.
        r.setAllParameterAsXml(tag(tag(xml(r), "exit_detection_default_counts_time", 0.1), "exit_detection_default_counts", 1));
        setze(r, 2, 20);                             // W
        setze(r, 3, 20);                             // Y
        setze(r, 4, 0);                              // Z
        laufe(r, 50);
        r.setValue(0, wert(5, 0, 5, "V"));           // REQ
        r.calcControl();
        assertEquals(5, aus(r, 0), 1e-9);            // BSY
        setze(r, 2, 60);                             // Sprung W 20 -> 60
        laufe(r, 300);
        setze(r, 3, 66);                             // Y erreicht W und schwingt 6 ueber
        r.calcControl();
        setze(r, 3, 60);
        laufe(r, 50);
        assertEquals(0.3, r.getValue(1).getValue(), 0.06);   // Ton
        assertEquals(6, r.getValue(3).getValue(), 1e-9);     // Xm
        // The expected value is 40 * 0.3 = 12 less 6 * 0.01 = 0.06, that is 11.94, accepted within
        // ±1.5.
        assertEquals(40 * 0.3 - 6 * 0.01, r.getValue(4).getValue(), 1.5);  // Flaeche (W-Y) dt
        laufe(r, 400);
        assertEquals(0, aus(r, 0), 1e-9);            // Y blieb in der Toleranz: fertig
        kopie(r, neu(new regelkreis(OC)));
    }

    @Test
    public void patterngenerator_wechseltWundKp() {
        patterngenerator g = neu(new patterngenerator(OC));
        double[] w = {1500, 0, 1500, 0};
        // Kp rises by 0.0046575 after the first and third requests, while W alternates between
        // 1500 and 0.
        double[] kp = {0.0162, 0.0162 + 0.0046575, 0.0162 + 0.0046575, 0.0162 + 2 * 0.0046575};
        for (int i = 0; i < 4; i++) {
            // Input 0 goes to 5 and then back to 0 on each pass, giving one rising edge per pass.
            // Outputs 2 to 4 are checked after each edge.
            g.setValue(0, wert(5, 0, 5, "V"));
            g.calcControl();
            assertEquals(w[i], aus(g, 2), 1e-9);
            assertEquals(kp[i], aus(g, 3), 1e-9);
            assertEquals(0.3178, aus(g, 4), 1e-9);
            g.setValue(0, wert(0, 0, 5, "V"));
            g.calcControl();
        }
    }
}
