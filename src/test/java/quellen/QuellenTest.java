/*
 * Tests the blocks in this package through their saved XML, output values and input handlers. Most
 * tests build a block with block, read output 0 with out, and write it with xml. They edit that
 * element with set and read it into a fresh block with load. Several tests load twice, so a
 * setting must survive a full save and load round trip before it is checked. Timing tests poll
 * output 0 in short sleeps and measure phase lengths with System.nanoTime. The dialog test drives
 * a real Swing window and needs a display.
 */
package quellen;

import static logik.Bench.*;
import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ResourceBundle;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import observer.Control;

import org.junit.Test;
import org.w3c.dom.Element;

public class QuellenTest {

    @Test
    public void pegelHighOrLowFromProject() throws Exception {
        pegel p = block(new pegel(CFG));
        // A freshly made pegel gives 0 on output 0. After "value" is set to "true" and loaded, it
        // gives 5.
        assertEquals(0, out(p, 0), 0);
        Element e = xml(p);
        set(e, "value", "true");
        assertEquals(5, out(load(e, new pegel(CFG)), 0), 0);
    }

    @Test
    public void taktgeneratorBlinksWithItsTimes() throws Exception {
        Element e = xml(block(new taktgenerator(CFG)));
        set(e, "time_on", "0.2");
        set(e, "time_off", "0.5");
        // The times are loaded, saved again and loaded into a third block, so the check covers the
        // saved form as well as the first load.
        taktgenerator t = load(xml(load(e, new taktgenerator(CFG))), new taktgenerator(CFG));
        assertEquals(5, out(t, 0), 0);
        long start = System.nanoTime();
        // The measured on time starts after the first high reading, so it can come out shorter
        // than 0.2 s. The 0.12 s tolerance below allows for that and for the 5 ms polling step.
        while (out(t, 0) == 5) {
            Thread.sleep(5);
        }
        double on = (System.nanoTime() - start) / 1e9;
        start = System.nanoTime();
        while (out(t, 0) == 0) {
            Thread.sleep(5);
        }
        double off = (System.nanoTime() - start) / 1e9;
        assertEquals(0.2, on, 0.12);
        assertEquals(0.5, off, 0.12);
    }

    @Test
    public void taktgeneratorDialogMarksEqualTimesChangedAsChange() throws Exception {
        taktgenerator t = block(new taktgenerator(CFG)); // on and off both 1 s
        JFrame frame = new JFrame();
        frame.add(panel());
        frame.setSize(300, 200);
        frame.setVisible(true);
        try {
            // configurateElement runs on the event thread inside a FutureTask, so the test thread
            // can look for the dialog while the call is still open and can later wait for it to
            // return.
            FutureTask<Void> configure = new FutureTask<>(() -> t.configurateElement(null), null);
            SwingUtilities.invokeLater(configure);
            taktgenerator_config d = null;
            // Polls every 20 ms for at most 250 rounds, about 5 s, for a showing
            // taktgenerator_config window.
            for (int i = 0; i < 250 && d == null; i++) {
                Thread.sleep(20);
                for (Window w : Window.getWindows()) {
                    if (w instanceof taktgenerator_config && w.isShowing()) {
                        d = (taktgenerator_config) w;
                    }
                }
            }
            // Copied into a variable that is never reassigned, so the lambda below can capture it.
            taktgenerator_config dialog = d;
            // The OK button is found by its label, so the label comes from the same resource
            // bundle and language as the dialog.
            String ok = ResourceBundle.getBundle("observer/observer", CFG.getLanguage()).getString("Option_Ok");
            // the user sets both times to 2 s and presses OK
            SwingUtilities.invokeAndWait(() -> {
                dialog.set_time_on(2);
                dialog.set_time_off(2);
                for (Component c : dialog.getContentPane().getComponents()) {
                    if (c instanceof JButton && ok.equals(((JButton) c).getText())) {
                        ((JButton) c).doClick();
                    }
                }
            });
            // Waits up to 5 s for configurateElement to return after OK closes the dialog.
            configure.get(5, TimeUnit.SECONDS);
            // Both times start equal at 1 s and are both changed to 2 s. The block must still
            // report its configuration as changed.
            assertTrue(t.isConfChanged());
        } finally {
            frame.dispose();
        }
    }

    /**
     * Builds a mouse event at offset (20, 15) inside the control, in frame coordinates, and passes
     * it to the handler for its id. Any id other than pressed or released goes to the click
     * handler.
     */
    private static void press(Control c, int id, boolean ctrl) {
        MouseEvent e = mouse(id, c.getFrameX(20), c.getFrameY(15), 1, ctrl);
        if (id == MouseEvent.MOUSE_PRESSED) {
            c.pressedMouseDetailObject(e);
        } else if (id == MouseEvent.MOUSE_RELEASED) {
            c.releasedMouseDetailObject(e);
        } else {
            c.clickMouseDetailObject(e);
        }
    }

    @Test
    public void schalterModes() throws Exception {
        // In the default mode the output follows the button: 5 while pressed, 0 after release. A
        // press with Ctrl set leaves it at 5 after the release.
        schalter close = block(new schalter(CFG));
        draw(close);
        press(close, MouseEvent.MOUSE_PRESSED, false);
        assertEquals(5, out(close, 0), 0);
        press(close, MouseEvent.MOUSE_RELEASED, false);
        assertEquals(0, out(close, 0), 0);
        press(close, MouseEvent.MOUSE_PRESSED, true); // Ctrl keeps it pressed
        press(close, MouseEvent.MOUSE_RELEASED, false);
        assertEquals(5, out(close, 0), 0);

        Element e = xml(close);
        set(e, "mode", "open");
        set(e, "value", "true");
        // In mode "open" with value "true" the output rests at 5, and a press drops it to 0.
        schalter open = load(e, new schalter(CFG));
        draw(open);
        assertEquals(5, out(open, 0), 0);
        press(open, MouseEvent.MOUSE_PRESSED, false);
        assertEquals(0, out(open, 0), 0);

        set(e, "mode", "switch");
        set(e, "value", "false");
        // In mode "switch" each click toggles the output. The release after the first click must
        // not reset it.
        schalter toggle = load(xml(load(e, new schalter(CFG))), new schalter(CFG));
        draw(toggle);
        press(toggle, MouseEvent.MOUSE_CLICKED, false);
        press(toggle, MouseEvent.MOUSE_RELEASED, false);
        assertEquals(5, out(toggle, 0), 0);
        press(toggle, MouseEvent.MOUSE_CLICKED, false);
        assertEquals(0, out(toggle, 0), 0);
    }

    @Test
    public void sollwertgeberKeysMapPercentToRange() throws Exception {
        sollwertgeber s = block(new sollwertgeber(CFG));
        // Key '5' gives 50 on the default range, and the up arrow adds 0.5. After max is set to
        // 10.0, the same 50.5 percent reads back as 5.05 with unit V.
        s.keyPressedDetailObject(new KeyEvent(panel(), KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_5, '5'));
        assertEquals(50, out(s, 0), 1e-9);
        s.keyPressedDetailObject(new KeyEvent(panel(), KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_UP, KeyEvent.CHAR_UNDEFINED));
        assertEquals(50.5, out(s, 0), 1e-9);
        Element e = xml(s);
        set(e, "max", "10.0");
        set(e, "unit", "V");
        sollwertgeber back = load(xml(load(e, new sollwertgeber(CFG))), new sollwertgeber(CFG));
        assertEquals(5.05, out(back, 0), 1e-9);
        assertEquals("V", back.getValue(0).getUnit());
    }

    @Test
    public void konstanteKeepsItsValue() throws Exception {
        konstante k = block(new konstante(CFG));
        assertEquals(50, out(k, 0), 0);
        Element e = xml(k);
        // The constant's value sits on the "output" child element, while the unit is set on the
        // control element itself.
        Element output = (Element) e.getElementsByTagName("output").item(0);
        set(output, "value", "12.5");
        set(e, "unit", "V");
        konstante back = load(xml(load(e, new konstante(CFG))), new konstante(CFG));
        assertEquals(12.5, out(back, 0), 0);
        assertEquals("V", back.getValue(0).getUnit());
    }

    /**
     * Builds a frequenzgenerator with the given mode, period and factor, after a double load so
     * that all three come from a saved form.
     */
    private static frequenzgenerator generator(int mode, double period, double factor) throws Exception {
        Element e = xml(block(new frequenzgenerator(CFG)));
        set(e, "mode", Integer.toString(mode));
        set(e, "period", Double.toString(period));
        set(e, "factor", Double.toString(factor));
        return load(xml(load(e, new frequenzgenerator(CFG))), new frequenzgenerator(CFG));
    }

    @Test
    public void frequenzgeneratorWaveforms() throws Exception {
        // long period: the phase stays near 0
        assertEquals(50, out(generator(0, 1000, 50), 0), 0.5);   // sine starts at the offset
        assertEquals(100, out(generator(1, 1000, 50), 0), 0);    // square starts high
        assertEquals(0, out(generator(2, 1000, 50), 0), 0.5);    // triangle starts low
        assertEquals(0, out(generator(3, 1000, 50), 0), 0.5);    // sawtooth starts low
        // A factor of 80 would go past the range, and the output stays at 100. With -80 it stays
        // at 0.
        assertEquals(100, out(generator(1, 1000, 80), 0), 0);    // limited to max
        frequenzgenerator low = generator(1, 1000, -80);
        assertEquals(0, out(low, 0), 0);                          // limited to min
        // Drawing the block at its lower limit must not throw.
        draw(low);
    }

    @Test
    public void frequenzgeneratorRunsWithItsPeriod() throws Exception {
        frequenzgenerator g = generator(0, 0.4, 50);
        double min = 100;
        double max = 0;
        long start = System.nanoTime();
        // Samples for 450 ms, longer than one 0.4 s period, so the sine must pass above 95 and
        // below 5 at least once.
        while (System.nanoTime() - start < 450_000_000L) {
            double value = out(g, 0);
            min = Math.min(min, value);
            max = Math.max(max, value);
            Thread.sleep(2);
        }
        assertTrue(max > 95 && min < 5);
        // With a 2 s period the square wave is high at first. After 1.1 s, past the 1 s half
        // period, it must be low.
        frequenzgenerator square = generator(1, 2.0, 50);
        assertEquals(100, out(square, 0), 0);
        Thread.sleep(1100);
        assertEquals(0, out(square, 0), 0);
    }
}
