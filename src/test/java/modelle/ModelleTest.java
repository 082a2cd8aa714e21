/*
 * Tests each plant model block the way the running program does: input pins get source values,
 * calcControl is called every few milliseconds of real time, and outputs, window buttons and model
 * state are checked. run and until form the stepping loop; run sets inputs and steps for a fixed
 * time, while until stops once a condition holds. buttons and hold drive a model's window, by
 * doClick or by raw mouse press and release for buttons that act only while held. All durations
 * are wall-clock milliseconds. The last test saves every model type to XML and loads it into a
 * fresh instance.
 */
package modelle;

import static logik.Bench.*;
import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JFrame;

import modelle.ampelkreuzung.Ampel;
import modelle.ballbalancierer.Ballbalancierer;
import modelle.elektromotor.Elektromotor;
import modelle.fallmagazin.Fallmagazin;
import modelle.fussgaengerueberweg.Fussgaengerueberweg;
import modelle.lufterhitzer.Lufterhitzer;
import modelle.parkhaus.Parkhaus;
import modelle.rolltreppe.Rolltreppe;
import modelle.tanksystem.Tanksystem;
import modelle.transportband.Transportband;
import modelle.umsetzer.Umsetzer;
import modelle.zugangstor.Zugangstor;
import observer.Control;
import observer.Value;

import org.junit.Test;
import org.w3c.dom.Element;

/** The plant models as the program drives them: inputs set, model stepped over real time, outputs read. */
public class ModelleTest {

    /** A source value matching the input's own unit and range, as a wired source of the same kind. */
    static Value src(Control c, int in, double value) {
        // Copying the pin's unit, min and max makes the source's range equal the pin's, so the
        // block's range check accepts it; the ball test widens one to see it refused.
        Value pin = c.getObserverValueDetail(in, -1);
        return v(value, pin.getUnit(), pin.getMin(), pin.getMax());
    }

    /** Sets the inputs (NaN keeps a pin) and steps the block for ms of wall-clock time. */
    static void run(Control c, long ms, double... in) throws InterruptedException {
        // Values go to pins 0 onward; NaN leaves that pin as it was, and pins past the array keep
        // theirs, so run(r, 300) only steps.
        for (int i = 0; i < in.length; i++) {
            if (!Double.isNaN(in[i])) c.setValue(i, src(c, i, in[i]));
        }
        long end = System.currentTimeMillis() + ms;
        // do-while gives at least one step, so ms 0 still sets the inputs and calculates once, as
        // in run(a, 0, 5).
        do {
            c.calcControl();
            // About 5 ms between steps, so a 300 ms run is at most about 60 steps.
            Thread.sleep(5);
        } while (System.currentTimeMillis() < end);
    }

    /** Steps the block until the condition holds, at most ms. */
    static boolean until(Control c, long ms, BooleanSupplier ok) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        // The condition is tested after each step, so the first step can already satisfy it; ms 0
        // runs no step and returns false.
        while (System.currentTimeMillis() < end) {
            c.calcControl();
            if (ok.getAsBoolean()) return true;
            Thread.sleep(5);
        }
        // A condition that always returns false makes until step for the whole time, which the
        // heater test uses to drive a second block alongside.
        return false;
    }

    static boolean hi(Control c, int out) {
        // 2.4 is the upper edge of the band in which the traffic-light input keeps its state, so
        // only a clear high counts.
        return out(c, out) > 2.4;
    }

    /** The window's buttons in the order they were added. */
    static List<AbstractButton> buttons(Container window) {
        // Depth-first in getComponents order, so the indices the tests use, such as b.get(8),
        // depend on the order the window adds its buttons.
        List<AbstractButton> list = new ArrayList<>();
        for (Component k : window.getComponents()) {
            if (k instanceof AbstractButton) list.add((AbstractButton) k);
            else if (k instanceof Container) list.addAll(buttons((Container) k));
        }
        return list;
    }

    /** Holds (true) or releases (false) a window button as the mouse does. */
    static void hold(AbstractButton b, boolean down) {
        // Button 1 press or release at (5,5) with one click.
        MouseEvent e = new MouseEvent(b, down ? MouseEvent.MOUSE_PRESSED : MouseEvent.MOUSE_RELEASED,
                System.currentTimeMillis(), 0, 5, 5, 1, false, MouseEvent.BUTTON1);
        // Listeners are called directly on this thread, bypassing the event queue, so a press
        // lasts until the matching release call; doClick fires the button's action instead.
        for (MouseListener l : b.getMouseListeners()) {
            if (down) l.mousePressed(e); else l.mouseReleased(e);
        }
    }

    /** Paints the model window's content as the screen does. */
    static void paint(Control c) throws Exception {
        // get_plotter is looked up by reflection because Control declares no such method.
        JFrame w = (JFrame) c.getClass().getMethod("get_plotter").invoke(c);
        // Paints into an off-screen image the size of the window; BufferedImage throws when width
        // or height is 0.
        w.getContentPane().paint(new BufferedImage(w.getWidth(), w.getHeight(), BufferedImage.TYPE_INT_ARGB).createGraphics());
    }

    @Test
    public void ampelLampsFollowInputsAndWindowSetsSensors() throws Exception {
        Ampel a = block(new Ampel(CFG));
        // Input 0 at 5 turns PHR on; 1.5 keeps it, and 0.5 turns it off.
        run(a, 0, 5);
        assertTrue(a.get_modell().getPHR());
        run(a, 0, 1.5); // band 0.8..2.4 keeps the state
        assertTrue(a.get_modell().getPHR());
        run(a, 0, 0.5);
        assertFalse(a.get_modell().getPHR());
        List<AbstractButton> b = buttons(a.get_plotter());
        b.get(8).doClick(); // HS-N induction loop toggle
        assertTrue(until(a, 1000, () -> hi(a, 0)));
        hold(b.get(0), true); // HS-N pedestrian request
        // Output 4 follows the held request and drops after release.
        assertTrue(until(a, 1000, () -> hi(a, 4)));
        hold(b.get(0), false);
        assertTrue(until(a, 1000, () -> !hi(a, 4)));
    }

    @Test
    public void fussgaengerueberwegButtonRequests() throws Exception {
        Fussgaengerueberweg f = block(new Fussgaengerueberweg(CFG));
        // Input 2 at 5 lights PHGR while inputs 0 and 1 stay 0.
        run(f, 0, 0, 0, 5);
        assertTrue(f.get_modell().getPHGR());
        // buttons is called again each time, and the same first button is held and then released.
        hold(buttons(f.get_plotter()).get(0), true);
        assertTrue(until(f, 1000, () -> hi(f, 0)));
        hold(buttons(f.get_plotter()).get(0), false);
        assertTrue(until(f, 1000, () -> !hi(f, 0)));
    }

    @Test
    public void ballRollsToTheLowEndAndRangeIsChecked() throws Exception {
        Ballbalancierer b = block(new Ballbalancierer(CFG));
        // Input 0 at 10 for 300 ms; output 0 then reads 10 within 0.5, output 3 reaches 0.5 within
        // 3 s, and output 2 stays exactly 0.
        run(b, 300, 10);
        assertEquals(10, out(b, 0), 0.5);
        assertTrue(until(b, 3000, () -> out(b, 3) >= 0.5));
        assertEquals(0, out(b, 2), 1e-9);
        // src copies -45..45 from the pin; widening it to -90..90 must leave the pin at 10, not
        // -10.
        Value wide = src(b, 0, -10);
        wide.setMin(-90);
        wide.setMax(90);
        b.setValue(0, wide); // a source wider than -45..45 is refused
        assertEquals(10, b.getObserverValueDetail(0, -1).getValue(), 1e-9);
    }

    @Test
    public void motorSpeedAndCurrentFollowLoad() throws Exception {
        Elektromotor m = block(new Elektromotor(CFG));
        // Input 0 at 100 with no load: after 2 s, output 1 reads 1240±40 and output 0 reads
        // 1.5±0.3; a load of 5 gives 385 and 9.7.
        run(m, 2000, 100, 0);
        assertEquals(1240, out(m, 1), 40);
        assertEquals(1.5, out(m, 0), 0.3);
        run(m, 2000, 100, 5);
        assertEquals(385, out(m, 1), 30);
        assertEquals(9.7, out(m, 0), 0.5);
        m.setValue(1, src(m, 1, 0)); // load off in a slow cycle: long steps, the motor still settles
        // 25 steps 60 ms apart, 1.5 s in all, twelve times the usual step length; the unloaded
        // values must still return.
        for (int i = 0; i < 25; i++) {
            Thread.sleep(60);
            m.calcControl();
        }
        assertEquals(1240, out(m, 1), 40);
        assertEquals(1.5, out(m, 0), 0.3);
    }

    @Test
    public void heaterWarmsAirAndFanCoolsIt() throws Exception {
        Lufterhitzer l = block(new Lufterhitzer(CFG));
        // A second heater with the same start, used for the fan case.
        Lufterhitzer fan = block(new Lufterhitzer(CFG));
        run(l, 0, 24, 0);
        run(fan, 0, 24, 0);
        // The lambda steps fan alongside l and returns false, so both blocks run the full 2 s.
        until(l, 2000, () -> { fan.calcControl(); return false; });
        assertTrue(out(l, 0) > 40);
        assertTrue(out(l, 1) < 0.7);
        assertTrue(l.get_modell().get_Licht_Helligkeit() > 0.9);
        // fan now gets 24 on its second input as well, while l keeps its fan at 0.
        run(fan, 0, 24, 24);
        until(l, 1500, () -> { fan.calcControl(); return false; });
        assertTrue(out(fan, 1) > 2.0);
        // Output 0 of the fan case must lie at least 20 below the heater-only case.
        assertTrue(out(fan, 0) < out(l, 0) - 20); // the fan's cold air dilutes the hot air
        // reset brings the temperature back to 20.
        l.get_modell().reset();
        assertEquals(20, l.get_modell().get_T(), 1e-9);
    }

    @Test
    public void tanksFillThroughBypassesAndDrainTheChosenTank() throws Exception {
        Tanksystem t = block(new Tanksystem(CFG));
        // Inflow 20 for 1.5 s: output 0 exceeds 2, and output 1 rises through the open AB bypass.
        run(t, 1500, 20, 0);
        assertTrue(out(t, 0) > 2);
        assertTrue(out(t, 1) > 0);
        Tanksystem closed = block(new Tanksystem(CFG));
        // With bypass AB closed, output 1 stays exactly 0 under the same inflow.
        closed.get_modell().set_G_Bypass_AB(0);
        run(closed, 1000, 20, 0);
        assertTrue(out(closed, 0) > 2);
        assertEquals(0, out(closed, 1), 1e-9);
        run(t, 1500, 0, 0);
        // Level output 2 is recorded; then bypass BC is closed and the outlet input runs for 1.5
        // s, which must lower it.
        double c = out(t, 2);
        t.get_modell().set_G_Bypass_BC(0);
        run(t, 1500, 0, 20); // outlet on tank 3 (C) by default
        assertTrue(out(t, 2) < c);
    }

    @Test
    public void fallmagazinPusherReachesFrontEnd() throws Exception {
        Fallmagazin f = block(new Fallmagazin(CFG));
        // After 500 ms on input 0, output 0 is not yet high; it must rise within 6 s more, and
        // switching to input 1 drops it within 500 ms.
        run(f, 500, 5, 0, 0);
        assertFalse(hi(f, 0));
        assertTrue(until(f, 6000, () -> hi(f, 0)));
        run(f, 500, 0, 5, 0);
        assertFalse(hi(f, 0));
    }

    @Test
    public void rolltreppeRunsAndProtectsTheMotor() throws Exception {
        Rolltreppe r = block(new Rolltreppe(CFG));
        // Inputs 4 and 5 at 5; the model clock must move during the next 300 ms.
        run(r, 300, 0, 0, 0, 0, 5, 5, 0);
        double clock = r.get_modell().get_Clock();
        run(r, 300);
        assertNotEquals(clock, r.get_modell().get_Clock(), 1e-9);
        assertTrue(hi(r, 0));
        hold(buttons(r.get_plotter()).get(0), true); // bottom light barrier interrupted
        // Output 0 must drop within 50 ms of the barrier being held.
        run(r, 50);
        assertFalse(hi(r, 0));
        hold(buttons(r.get_plotter()).get(0), false);
        run(r, 300, 0, 0, 0, 0, 5, 5, 5); // up and down together
        // Output 2 must stay low while inputs 4, 5 and 6 are all on.
        assertFalse(hi(r, 2));
    }

    @Test
    public void conveyorCarriesMetalStoneToItsSensors() throws Exception {
        Transportband t = block(new Transportband(CFG));
        List<AbstractButton> b = buttons(t.get_plotter());
        b.get(2).doClick(); // metallic stone
        run(t, 500); // belt off: the stone stays at the start
        assertTrue(hi(t, 1));
        // With the belt off, the stone stays at x 25, where output 1 is high.
        assertEquals(25, t.get_modell().getTransportband().get(0).getX());
        // Input 1 at 5 runs the belt: the stone leaves output 1's sensor, and output 0 goes high
        // within 3 s.
        run(t, 1200, 0, 5, 0);
        assertFalse(hi(t, 1));
        assertTrue(until(t, 3000, () -> hi(t, 0)));
        Transportband black = block(new Transportband(CFG));
        buttons(black.get_plotter()).get(0).doClick();
        // A stone from button 0 rides 3.2 s, past x 125, without output 0 going high.
        run(black, 3200, 0, 5, 0);
        assertFalse(hi(black, 0));
        assertTrue(black.get_modell().getTransportband().get(0).getX() > 125);
    }

    @Test
    public void umsetzerArmSwingsOutAndPusherExtends() throws Exception {
        Umsetzer u = block(new Umsetzer(CFG));
        run(u, 100);
        assertTrue(hi(u, 5)); // a workpiece has dropped in front of the pusher
        // Inputs 0 and 4 at 5; after 300 ms, outputs 0, 1 and 4 are all low.
        run(u, 300, 5, 0, 0, 0, 5); // pusher out and arm out
        assertFalse(hi(u, 0) || hi(u, 1) || hi(u, 4));
        // the arm swings out of the pusher's way, so the pusher reaches its front end
        assertTrue(until(u, 6500, () -> hi(u, 1) && hi(u, 4) && !hi(u, 3)));
    }

    @Test
    public void zugangstorOpensAndTripsOnBothDirections() throws Exception {
        Zugangstor z = block(new Zugangstor(CFG));
        // Input 1 alone raises outputs 2 and 3; adding input 2 for 1 s drops output 3.
        run(z, 300, 0, 5, 0);
        assertTrue(hi(z, 2));
        assertTrue(hi(z, 3));
        run(z, 1000, 0, 5, 5);
        assertFalse(hi(z, 3));
    }

    @Test
    public void parkhausCarEntersParksAndLeavesItsBox() throws Exception {
        Parkhaus p = block(new Parkhaus(CFG));
        assertTrue(hi(p, 1)); // entry barrier closed
        List<AbstractButton> b = buttons(p.get_plotter());
        b.get(0).doClick(); // Einfahrt
        assertTrue(until(p, 3000, () -> hi(p, 2))); // on the entry loop
        // Input 0 at 5; output 4 is not high at once but must rise within 3 s.
        run(p, 0, 5); // show the fee
        assertFalse(hi(p, 4));
        assertTrue(until(p, 3000, () -> hi(p, 4))); // paid
        Thread.sleep(150);
        // Painting after the payment runs the display's drawing code with that state.
        paint(p); // the display shows the payment in dot-matrix letters
        run(p, 0, 5, 5, 0, 0, 0, 5, 0); // raise the barrier, sign "frei"
        assertTrue(until(p, 2500, () -> hi(p, 0) && !hi(p, 1)));
        // Output 9 reaches exactly 1 within 5 s while output 2 is low; the exit button brings it
        // back to 0.
        assertTrue(until(p, 5000, () -> out(p, 9) == 1));
        assertFalse(hi(p, 2));
        b.get(1).doClick(); // Ausfahrt
        assertTrue(until(p, 3000, () -> out(p, 9) == 0));
        // reset empties the vehicle list.
        p.get_modell().reset();
        assertTrue(p.get_modell().get_Fahrzeuge().isEmpty());
    }

    @Test
    public void everyModelSavesAndLoadsNameAndPosition() throws Exception {
        // Twelve pairs, one per model type, with the second instance as the load target, so
        // pairs[8][1] is the Tanksystem checked at the end.
        Control[][] pairs = {
            {new Ampel(CFG), new Ampel(CFG)}, {new Ballbalancierer(CFG), new Ballbalancierer(CFG)},
            {new Elektromotor(CFG), new Elektromotor(CFG)}, {new Fallmagazin(CFG), new Fallmagazin(CFG)},
            {new Fussgaengerueberweg(CFG), new Fussgaengerueberweg(CFG)}, {new Lufterhitzer(CFG), new Lufterhitzer(CFG)},
            {new Parkhaus(CFG), new Parkhaus(CFG)}, {new Rolltreppe(CFG), new Rolltreppe(CFG)},
            {new Tanksystem(CFG), new Tanksystem(CFG)}, {new Transportband(CFG), new Transportband(CFG)},
            {new Umsetzer(CFG), new Umsetzer(CFG)}, {new Zugangstor(CFG), new Zugangstor(CFG)}};
        for (Control[] pair : pairs) {
            Control c = block(pair[0]);
            // Name and position are set here so the loaded copy can be compared against them.
            c.setName("Anlage " + c.getType());
            c.setPosition(120, 80);
            // Tanksystem also saves bypass AB and output select; the values set here are checked
            // on the loaded copy after the loop.
            if (c instanceof Tanksystem) {
                ((Tanksystem) c).get_modell().set_G_Bypass_AB(40);
                ((Tanksystem) c).get_modell().set_G_Output_Select(1);
            }
            // Painting before saving runs each window's drawing code once.
            paint(c);
            Element e = xml(c);
            assertEquals(c.getType(), e.getAttribute("type"));
            Control back = load(e, pair[1]);
            // The type as message names the model that failed.
            assertEquals(c.getType(), c.getName(), back.getName());
            assertEquals(c.getId(), back.getId());
            assertEquals(120, back.getPosX());
            assertEquals(80, back.getPosY());
            // the pins keep their own names, the block name is not copied into them
            assertEquals(c.getType(), c.getObserverValueDetail(0, -1).getName(), back.getObserverValueDetail(0, -1).getName());
        }
        Tanksystem t = (Tanksystem) pairs[8][1];
        assertEquals(40, t.get_modell().get_G_Bypass_AB(), 1e-9);
        assertEquals(1, t.get_modell().get_G_Output_Select());
    }
}
