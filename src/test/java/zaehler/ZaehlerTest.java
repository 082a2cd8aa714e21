/*
 * Drives a zaehler_2 counter through the Bench helpers, feeding D, clock and R as voltages and
 * reading output 0 (5 here whenever the count is 0) and output 1 (the count); the second test
 * checks that a negated clock input survives an XML save and load.
 */
package zaehler;

import static logik.Bench.*;
import static org.junit.Assert.*;

import org.junit.Test;

public class ZaehlerTest {

    @Test
    public void countsRisingClockUpOrDownAndResets() {
        zaehler_2 z = block(new zaehler_2(CFG), 0, 1, 2);
        assertEquals(5, out(z, 0), 0);
        // Each pass raises then drops the clock with D at 5, so three passes give three up-counts.
        for (int i = 0; i < 3; i++) {
            step(z, 5, 5, 0);
            step(z, 5, 0, 0);
        }
        assertEquals(3, out(z, 1), 0);
        assertEquals(0, out(z, 0), 0);
        step(z, 0, 5, 0); // D low: down
        assertEquals(2, out(z, 1), 0);
        step(z, 0, 5, 0); // clock held high: no count
        assertEquals(2, out(z, 1), 0);
        step(z, 0, 0, 5); // rising R
        assertEquals(0, out(z, 1), 0);
        assertEquals(5, out(z, 0), 0);
        step(z, 0, 5, 5); // down at 0 stays 0
        assertEquals(0, out(z, 1), 0);
    }

    @Test
    public void negatedClockAndSaveLoad() throws Exception {
        zaehler_2 z = block(new zaehler_2(CFG));
        negate(z, 1);
        zaehler_2 back = load(xml(z), new zaehler_2(CFG));
        block(back, 0, 1, 2);
        step(back, 5, 5, 0);
        step(back, 5, 0, 0); // falling input = rising negated clock
        assertEquals(1, out(back, 1), 0);
        assertEquals("Events", back.getValue(1).getUnit());
    }
}
