/*
 * Checks the gates and adders by driving inputs in pin order and reading outputs as voltages or
 * 0/1 strings. Only inputs wired by block take part in the result. Negation, extra inputs and XML
 * round trips are made with the Bench helpers.
 */
package logik;

import static logik.Bench.*;
import static org.junit.Assert.*;

import org.junit.Test;
import org.w3c.dom.Element;

public class LogikTest {

    @Test
    public void andGate() {
        and g = block(new and(CFG), 0, 1);
        step(g, 5, 5);
        assertEquals(5, out(g, 0), 0);
        step(g, 5, 0);
        assertEquals(0, out(g, 0), 0);
        // Negating input 0 makes 0 V count as high, so inputs 0 and 5 still give 5.
        negate(g, 0);
        step(g, 0, 5);
        assertEquals(5, out(g, 0), 0);
        // no input wired: 0 V
        and open = block(new and(CFG));
        // The 5 V driven on both pins do not count, because no connection names this gate.
        step(open, 5, 5);
        assertEquals(0, out(open, 0), 0);
    }

    @Test
    public void orGate() {
        or g = block(new or(CFG), 0, 1);
        step(g, 5, 0);
        assertEquals(5, out(g, 0), 0);
        step(g, 0, 0);
        assertEquals(0, out(g, 0), 0);
        negate(g, 1);
        step(g, 0, 0);
        assertEquals(5, out(g, 0), 0);
    }

    @Test
    public void nandAndNorGates() {
        nand na = block(new nand(CFG), 0, 1);
        step(na, 5, 5);
        assertEquals(0, out(na, 0), 0);
        step(na, 5, 0);
        assertEquals(5, out(na, 0), 0);
        nand open = block(new nand(CFG));
        step(open, 5, 5);
        // An open NAND gives 5 V, the complement of the open AND's 0 V.
        assertEquals(5, out(open, 0), 0);

        nor no = block(new nor(CFG), 0, 1);
        step(no, 0, 0);
        assertEquals(5, out(no, 0), 0);
        step(no, 0, 5);
        assertEquals(0, out(no, 0), 0);
        negate(no, 1);
        step(no, 0, 5);
        assertEquals(5, out(no, 0), 0);
    }

    @Test
    public void xorIsExactlyOneNotParity() throws Exception {
        // withInputs writes the gate to XML, raises number_of_inputs to 3 and clones the last
        // input element, then loads the result into a fresh gate. That gate is wired on the next
        // line.
        xor g = withInputs(block(new xor(CFG)), 3, new xor(CFG));
        block(g, 0, 1, 2);
        step(g, 5, 0, 0);
        assertEquals(5, out(g, 0), 0);
        step(g, 5, 5, 0);
        assertEquals(0, out(g, 0), 0);
        step(g, 5, 5, 5);
        // Three high inputs give 0, where odd parity would give 5.
        assertEquals(0, out(g, 0), 0);
    }

    @Test
    public void notGate() {
        not g = block(new not(CFG), 0);
        step(g, 5);
        assertEquals(0, out(g, 0), 0);
        step(g, 0);
        assertEquals(5, out(g, 0), 0);
    }

    @Test
    public void adders() {
        HalfAdder h = block(new HalfAdder(CFG), 0, 1);
        step(h, 5, 5);
        // Output 0 is the sum and output 1 the carry: 1 + 1 gives sum 0 and carry 1.
        assertEquals("01", bits(h, 0, 1));
        step(h, 5, 0);
        assertEquals("10", bits(h, 0, 1));

        FullAdder f = block(new FullAdder(CFG), 0, 1, 2);
        step(f, 5, 5, 5);
        assertEquals("11", bits(f, 0, 1));
        step(f, 5, 0, 5);
        assertEquals("01", bits(f, 0, 1));
        negate(f, 1);
        // With input 1 negated, 5, 0, 0 reads as 1, 1, 0, which adds up to 2: sum 0, carry 1.
        step(f, 5, 0, 0);
        assertEquals("01", bits(f, 0, 1));
    }

    @Test
    public void saveAndLoadKeepNameInputsAndNegation() throws Exception {
        nor g = withInputs(block(new nor(CFG)), 4, new nor(CFG));
        negate(g, 3);
        g.setName("N1");
        g.setPosition(120, 80);
        Element e = xml(g);
        nor back = load(e, new nor(CFG));
        assertEquals("N1", back.getName());
        assertEquals(120, back.getPosX());
        assertEquals(4, back.getNumberOfInput());
        block(back, 3);
        step(back, 0, 0, 0, 0);
        // the only wired input is negated: low there counts as active
        assertEquals(0, out(back, 0), 0);
    }
}
