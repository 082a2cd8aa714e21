/*
 * Checks that the 8-bit latch copies its inputs while LE is high, holds them while LE is low and
 * blanks every output while !OE is high. It also checks that the name and position survive XML.
 */
package latch;

import static logik.Bench.*;
import static org.junit.Assert.*;

import org.junit.Test;

public class LatchTest {

    @Test
    public void latchesWhileLeHighHoldsOtherwiseAndOeBlanks() throws Exception {
        latch_2 l = block(new latch_2(CFG));
        // !OE, LE, I0..I7
        step(l, 0, 5, 5, 0, 0, 5, 0, 0, 0, 5);
        assertEquals("10010001", bits(l, 0, 7));
        step(l, 0, 0, 0, 5, 0, 0, 0, 0, 0, 0);
        assertEquals("10010001", bits(l, 0, 7));
        step(l, 5, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        assertEquals("00000000", bits(l, 0, 7));
        // analog levels pass as they were latched
        step(l, 0, 5, 3.3);
        // Only three pins are set in this step, so the other data inputs keep their levels from
        // the step before.
        assertEquals(3.3, out(l, 0), 0);

        l.setName("L1");
        l.setPosition(40, 60);
        latch_2 back = load(xml(l), new latch_2(CFG));
        assertEquals("L1", back.getName());
        assertEquals(60, back.getPosY());
    }
}
