/*
 * Checks the 8-bit converter blocks with the Bench helpers: each test places a block, drives its
 * pins one cycle at a time and reads the outputs as 0/1 strings or as a numeric code. The ADC
 * tests also read the error flags through a subclass, and they save the block to XML and load it
 * back twice before driving it again.
 */
package converter;

import static logik.Bench.*;
import static org.junit.Assert.*;

import org.junit.Test;
import org.w3c.dom.Element;

public class ConverterTest {

    /** ADC8 that shows its error flags, as the red body and the error menu do. */
    static class CheckedADC8 extends ADC8 {
        CheckedADC8() {
            super(CFG);
        }

        int errors() {
            return error;
        }
    }

    /**
     * Pin 0 (!OE) and pin 1 (HOLD) get 0..5 V values. Pin 2 carries the analog input with its own
     * unit and range, which the ADC checks against its configured input range.
     */
    private static void adc(ADC8 a, double oe, double hold, double in, String unit, double min, double max) {
        a.setValue(0, v(oe));
        a.setValue(1, v(hold));
        a.setValue(2, v(in, unit, min, max));
        a.calcControl();
    }

    @Test
    public void adcCodesHoldAndOe() {
        ADC8 a = block(new ADC8(CFG));
        adc(a, 0, 0, 50, "%", 0, 100);
        // 50 % of 0..100 scaled to 255 is 127.5, and the test expects 127.
        assertEquals("11111110", bits(a, 0, 7)); // 127, D0 first
        adc(a, 0, 5, 100, "%", 0, 100); // HOLD keeps the input
        assertEquals("11111110", bits(a, 0, 7));
        adc(a, 0, 0, 100, "%", 0, 100);
        assertEquals("11111111", bits(a, 0, 7));
        adc(a, 5, 0, 100, "%", 0, 100);
        assertEquals("00000000", bits(a, 0, 7));
    }

    @Test
    public void adcRejectsWiderRangeOrOtherUnit() {
        CheckedADC8 a = block(new CheckedADC8());
        adc(a, 0, 0, 25, "%", 0, 100);
        assertEquals(0, a.errors());
        adc(a, 0, 0, 150, "%", -10, 200);
        // The range -10..200 is wider than the block's 0..100, and the block is expected to raise
        // flags 0x03.
        assertEquals(0x03, a.errors());
        adc(a, 0, 0, 75, "V", 0, 100);
        assertEquals(0x04, a.errors());
        // 25 % gives 25/100 × 255 = 63.75, read as 63, so the 150 % and 75 V inputs left the code
        // unchanged.
        assertEquals(63, code(a)); // the rejected values were not taken
        adc(a, 0, 0, 75, "%", 0, 100);
        assertEquals(0, a.errors());
    }

    private static int code(ADC8 a) {
        // bits lists D0 first, so the string is reversed before it is parsed as binary: "11111100"
        // becomes 63.
        return Integer.parseInt(new StringBuilder(bits(a, 0, 7)).reverse().toString(), 2);
    }

    @Test
    public void adcSaveLoadKeepsInputRange() throws Exception {
        ADC8 a = block(new ADC8(CFG));
        Element e = xml(a);
        set(e, "max", "10.0");
        set(e, "unit", "V");
        ADC8 back = load(xml(load(e, new ADC8(CFG))), new ADC8(CFG));
        adc(back, 0, 0, 5, "V", 0, 10);
        // 5 V of the edited 0..10 V range is half scale, the same 127 as 50 % of 0..100.
        assertEquals(127, code(back));
    }

    @Test
    public void dacConvertsCodeHoldAndOe() throws Exception {
        DAC8 d = block(new DAC8(CFG));
        // !OE, HOLD, D0..D7
        step(d, 0, 0, 0, 0, 0, 0, 0, 0, 0, 5);
        // With only D7 high the output is 128, on a default scale where all ones give 255.
        assertEquals(128, out(d, 0), 1e-9);
        step(d, 0, 0, 5, 5, 5, 5, 5, 5, 5, 5);
        assertEquals(255, out(d, 0), 1e-9);
        step(d, 0, 5, 0, 0, 0, 0, 0, 0, 0, 0); // HOLD
        assertEquals(255, out(d, 0), 1e-9);
        step(d, 5, 0, 5, 5, 5, 5, 5, 5, 5, 5);
        assertEquals(0, out(d, 0), 0);

        Element e = xml(d);
        set(e, "max", "10.0");
        DAC8 back = load(xml(load(e, new DAC8(CFG))), new DAC8(CFG));
        step(back, 0, 0, 5, 5, 5, 5, 5, 5, 5, 5);
        // Once max is set to 10, all ones give the full scale of 10 instead of 255.
        assertEquals(10, out(back, 0), 1e-9);
    }
}
