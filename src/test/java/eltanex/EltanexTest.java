/*
 * Checks the multiplexer and demultiplexer blocks by driving !OE, the address pins and the data
 * pins in pin order for one cycle each. Outputs are read as levels or as 0/1 strings. With !OE
 * high, every block tested is expected to put out 0 V.
 */
package eltanex;

import static logik.Bench.*;
import static org.junit.Assert.*;

import org.junit.Test;

public class EltanexTest {

    @Test
    public void mux4and8SelectOneInput() {
        mux_04_01 m4 = block(new mux_04_01(CFG));
        // !OE, A0, A1, I0..I3
        step(m4, 0, 5, 0, 0, 5, 0, 0);
        // A0 high and A1 low select I1, the only high data input.
        assertEquals(5, out(m4, 0), 0);
        step(m4, 0, 0, 5, 0, 5, 0, 0);
        assertEquals(0, out(m4, 0), 0);
        step(m4, 5, 5, 0, 0, 5, 0, 0);
        assertEquals(0, out(m4, 0), 0);

        mux_08_01 m8 = block(new mux_08_01(CFG));
        // !OE, A0..A2, I0..I7
        step(m8, 0, 5, 0, 5, 0, 0, 0, 0, 0, 5, 0, 0);
        // A0 and A2 high select address 5, and I5 is the one high data input.
        assertEquals(5, out(m8, 0), 0);
        step(m8, 5, 5, 0, 5, 0, 0, 0, 0, 0, 5, 0, 0);
        assertEquals(0, out(m8, 0), 0);
    }

    @Test
    public void mux16to8CopiesBankAorB() {
        mux_16_08 m = block(new mux_16_08(CFG));
        // !OE, A0, IA0..7, IB0..7
        step(m, 0, 0, 2.5, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 5, 0, 0, 0, 0);
        // A0 low selects bank A, and the 2.5 V on IA0 is copied as an analog level. With A0 high,
        // the 5 V on IB3 appears on output 3.
        assertEquals(2.5, out(m, 0), 0);
        assertEquals(0, out(m, 3), 0);
        step(m, 0, 5, 2.5, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 5, 0, 0, 0, 0);
        assertEquals(5, out(m, 3), 0);
        step(m, 5, 5, 2.5, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 5, 0, 0, 0, 0);
        assertEquals("00000000", bits(m, 0, 7));
    }

    @Test
    public void demux1to4and1to8() {
        demux_01_04 d4 = block(new demux_01_04(CFG));
        // !OE, A0, A1, I0
        step(d4, 0, 0, 5, 5);
        // A1 high alone is address 2, so only output 2 takes the high input.
        assertEquals("0010", bits(d4, 0, 3));
        step(d4, 5, 0, 5, 5);
        assertEquals("0000", bits(d4, 0, 3));

        demux_01_08 d8 = block(new demux_01_08(CFG));
        // All three address bits high select output 7. When the data input is low in the next
        // step, every output stays low.
        step(d8, 0, 5, 5, 5, 5);
        assertEquals("00000001", bits(d8, 0, 7));
        step(d8, 0, 5, 5, 5, 0);
        assertEquals("00000000", bits(d8, 0, 7));
    }

    @Test
    public void demux8to16SelectsBankAndOeHighClears() throws Exception {
        demux_08_16 d = block(new demux_08_16(CFG));
        // !OE, A0, I0..I7 -> OA0..7, OB0..7
        step(d, 0, 5, 0, 0, 5, 0, 0, 0, 0, 0);
        // A0 high routes I2 to OB2, the eleventh output. A0 low routes it to OA2.
        assertEquals("00000000" + "00100000", bits(d, 0, 15));
        step(d, 0, 0, 0, 0, 5, 0, 0, 0, 0, 0);
        assertEquals("00100000" + "00000000", bits(d, 0, 15));
        step(d, 5, 0, 0, 0, 5, 0, 0, 0, 0, 0);
        assertEquals("0000000000000000", bits(d, 0, 15));

        d.setName("D16");
        d.setPosition(300, 20);
        demux_08_16 back = load(xml(d), new demux_08_16(CFG));
        assertEquals("D16", back.getName());
        assertEquals(300, back.getPosX());
    }
}
