/*
 * Checks that the display blocks pass each input value to the matching output together with its
 * unit and range. It also checks that the name, the input count and the signal names survive
 * saving to XML and loading back.
 */
package drabeza;

import static logik.Bench.*;
import static org.junit.Assert.*;

import org.junit.Test;
import org.w3c.dom.Element;

public class DrabezaTest {

    @Test
    public void digitalChannelsPassInputsUnchanged() throws Exception {
        // Only input 2 is wired. Input 3 is cleared with resetValue and is expected to read 0.
        digital_drabeza d = block(new digital_drabeza(CFG), 2);
        assertEquals(8, d.getNumberOfOutput());
        d.setValue(2, v(5));
        d.resetValue(3);
        d.calcControl();
        assertEquals(5, out(d, 2), 0);
        assertEquals(0, out(d, 3), 0);
        assertEquals("V", d.getValue(2).getUnit());

        d.setName("Anzeige");
        Element e = xml(d);
        set((Element) e.getElementsByTagName("input").item(2), "signal", "Pumpe");
        // The signal text set on the third input element becomes the name of value 2 after
        // loading, and the block name becomes its device.
        digital_drabeza back = load(xml(load(e, new digital_drabeza(CFG))), new digital_drabeza(CFG));
        assertEquals("Anzeige", back.getName());
        assertEquals(8, back.getNumberOfInput());
        assertEquals("Pumpe", back.getValue(2).getName());
        assertEquals("Anzeige", back.getValue(2).getDev());
    }

    @Test
    public void analogChannelsCarryValueUnitAndRange() throws Exception {
        analog_drabeza a = block(new analog_drabeza(CFG));
        assertEquals(4, a.getNumberOfOutput());
        a.setValue(1, v(12.5, "bar", 0, 40));
        a.calcControl();
        assertEquals(12.5, out(a, 1), 0);
        assertEquals("bar", a.getValue(1).getUnit());
        assertEquals(40, a.getValue(1).getMax(), 0);
        analog_drabeza back = load(xml(a), new analog_drabeza(CFG));
        assertEquals(4, back.getNumberOfInput());
    }
}
