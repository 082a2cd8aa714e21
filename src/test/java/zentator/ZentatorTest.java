/*
 * Feeds !OE and code bits A to D as voltages to the 7-segment decoders and compares outputs 0 to 6
 * as an a..g string; a high !OE blanks every segment, and the BCD block's name must survive an XML
 * round trip.
 */
package zentator;

import static logik.Bench.*;
import static org.junit.Assert.*;

import org.junit.Test;

public class ZentatorTest {

    @Test
    public void bcdShowsFiveAndOeBlanks() throws Exception {
        zentator_bcd_7segment z = block(new zentator_bcd_7segment(CFG));
        // !OE, A, B, C, D -> a..g
        step(z, 0, 5, 0, 5, 0);
        assertEquals("1011011", bits(z, 0, 6));
        step(z, 0, 0, 0, 0, 0);
        assertEquals("1111110", bits(z, 0, 6));
        step(z, 0, 4.9, 0, 0, 0); // only exactly 5 V counts
        assertEquals("1111110", bits(z, 0, 6));
        step(z, 5, 5, 0, 5, 0);
        assertEquals("0000000", bits(z, 0, 6));

        z.setName("Z1");
        assertEquals("Z1", load(xml(z), new zentator_bcd_7segment(CFG)).getName());
    }

    @Test
    public void hexShowsA() {
        zentator_hex_7segment z = block(new zentator_hex_7segment(CFG));
        // B and D high give 2 + 8 = 10, shown as A.
        step(z, 0, 0, 5, 0, 5);
        assertEquals("1110111", bits(z, 0, 6));
        step(z, 0, 5, 5, 5, 5); // F
        assertEquals("1000111", bits(z, 0, 6));
        step(z, 5, 0, 5, 0, 5);
        assertEquals("0000000", bits(z, 0, 6));
    }
}
