/*
 * Checks the flip-flops with Bench: each step sets the inputs in pin order and runs one cycle, and
 * outputs 0 and 1 are read as Q and its complement. Every clock edge is made by two steps, one
 * with the clock low and the next with it high. A negated input is made by a double click on the
 * pin and is expected to survive XML.
 */
package flipflop;

import static logik.Bench.*;
import static org.junit.Assert.*;

import org.junit.Test;

public class FlipflopTest {

    @Test
    public void dTakesDOnRisingClock() {
        // Inputs 0 (D) and 1 (clock) are wired. Before any edge, Q is low and its complement is
        // high.
        d_flipflop f = block(new d_flipflop(CFG), 0, 1);
        assertEquals("01", bits(f, 0, 1));
        step(f, 5, 0);
        assertEquals("01", bits(f, 0, 1));
        step(f, 5, 5);
        assertEquals("10", bits(f, 0, 1));
        step(f, 0, 5); // clock stays high: hold
        assertEquals("10", bits(f, 0, 1));
        step(f, 0, 0);
        step(f, 0, 5);
        assertEquals("01", bits(f, 0, 1));
    }

    @Test
    public void jkSetResetToggleHold() {
        jk_flipflop f = block(new jk_flipflop(CFG), 0, 1, 2);
        // Input 0 acts as J, input 1 as the clock and input 2 as K, as the pairs of steps show: J
        // alone sets, K alone resets, both toggle, and neither holds.
        step(f, 5, 0, 0);
        step(f, 5, 5, 0);
        assertEquals("10", bits(f, 0, 1));
        step(f, 0, 0, 5);
        step(f, 0, 5, 5);
        assertEquals("01", bits(f, 0, 1));
        step(f, 5, 0, 5);
        step(f, 5, 5, 5);
        assertEquals("10", bits(f, 0, 1));
        step(f, 5, 0, 5);
        step(f, 5, 5, 5);
        assertEquals("01", bits(f, 0, 1));
        step(f, 0, 0, 0);
        step(f, 0, 5, 0);
        assertEquals("01", bits(f, 0, 1));
    }

    @Test
    public void rsResetWinsSrSetWins() {
        rs_flipflop rs = block(new rs_flipflop(CFG), 0, 1);
        // Input 0 alone sets, and the state holds when both inputs return low. With both inputs
        // high, rs ends reset while sr ends set.
        step(rs, 5, 0);
        step(rs, 0, 0);
        assertEquals("10", bits(rs, 0, 1));
        step(rs, 0, 5);
        assertEquals("01", bits(rs, 0, 1));
        step(rs, 5, 5);
        assertEquals("01", bits(rs, 0, 1));

        sr_flipflop sr = block(new sr_flipflop(CFG), 0, 1);
        step(sr, 5, 0);
        step(sr, 0, 0);
        assertEquals("10", bits(sr, 0, 1));
        step(sr, 0, 5);
        assertEquals("01", bits(sr, 0, 1));
        step(sr, 5, 5);
        assertEquals("10", bits(sr, 0, 1));
    }

    @Test
    public void tTogglesOnRisingClockWithNegatedClock() {
        t_flipflop f = block(new t_flipflop(CFG), 0, 1);
        step(f, 5, 0);
        step(f, 5, 5);
        assertEquals("10", bits(f, 0, 1));
        step(f, 5, 0);
        step(f, 5, 5);
        assertEquals("01", bits(f, 0, 1));
        step(f, 0, 0);
        step(f, 0, 5); // T low: no toggle
        assertEquals("01", bits(f, 0, 1));
        // negated clock: a falling input is the rising edge
        negate(f, 1);
        // With the clock negated, 5 V reads as low and 0 V as high, so going from 5 to 0 is the
        // rising edge that toggles Q from low to high.
        step(f, 5, 5);
        step(f, 5, 0);
        assertEquals("10", bits(f, 0, 1));
    }

    @Test
    public void saveAndLoadKeepNegation() throws Exception {
        d_flipflop f = block(new d_flipflop(CFG));
        negate(f, 0);
        d_flipflop back = load(xml(f), new d_flipflop(CFG));
        // block adds connections to the panel's connect list, so the loaded copy is wired again
        // before it is driven.
        block(back, 0, 1);
        step(back, 0, 0);
        step(back, 0, 5); // D low, negated: Q takes 1
        assertEquals("10", bits(back, 0, 1));
    }
}
