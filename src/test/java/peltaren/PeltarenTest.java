/*
 * Runs the time blocks of this package in real time: an on-delay, an off-delay, a pulse, and a
 * timer driven by second-of-minute events, plus the event classes and the timer dialog. Blocks
 * come from the statically imported helpers, inputs are set with setValue, and output 0 is read
 * after repeated calcControl calls. until polls about every 10 ms against the clock, so tests take
 * seconds and their timing bounds are loose. After a cycle, the max of value 1 reads back as the
 * delay time the block holds.
 */
package peltaren;

import static logik.Bench.*;
import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import observer.Control;

import org.junit.Test;
import org.w3c.dom.Element;

public class PeltarenTest {

    /**
     * Delay time goes to input 1 as a value in seconds with range 0 to 600.
     */
    private static void ts(Control c, double seconds) {
        c.setValue(1, v(seconds, "s", 0, 600));
    }

    /** Calls calcControl until output 0 reaches the level or the time is up; returns seconds taken. */
    private static double until(Control c, double level, double maxSeconds) throws InterruptedException {
        // nanoTime measures elapsed time independent of clock changes; callers use the returned
        // seconds to check a lower bound, such as more than 0.25 s for a 0.3 s delay.
        long start = System.nanoTime();
        while ((System.nanoTime() - start) / 1e9 < maxSeconds) {
            c.calcControl();
            // The comparison is exact, so the level must be hit exactly, as with the levels 5 and
            // 0 used here.
            if (out(c, 0) == level) {
                return (System.nanoTime() - start) / 1e9;
            }
            Thread.sleep(10);
        }
        fail("output 0 did not reach " + level + " within " + maxSeconds + " s");
        // Never reached, since fail throws; it only satisfies the compiler.
        return -1;
    }

    @Test
    public void onDelay() throws Exception {
        // With the input at 5 and a 0.3 s delay, the first cycle still gives 0, output 0 turns 5
        // only after more than 0.25 s, and output 1 then reads 0.3.
        einschaltverzoegerung t = block(new einschaltverzoegerung(CFG), 0, 1);
        ts(t, 0.3);
        t.setValue(0, v(5));
        t.calcControl();
        assertEquals(0, out(t, 0), 0);
        assertTrue(until(t, 5, 1.5) > 0.25);
        assertEquals(0.3, out(t, 1), 1e-9);
        // Dropping the input turns output 0 off at once, without delay.
        t.setValue(0, v(0));
        t.calcControl();
        assertEquals(0, out(t, 0), 0);
    }

    @Test
    public void onDelayRefusesWiredTimeInOtherUnit() throws Exception {
        einschaltverzoegerung t = block(new einschaltverzoegerung(CFG), 0, 1);
        ts(t, 2);
        // the block tells the user with a message box; close it as the user would
        Thread wired = new Thread(() -> t.setValue(1, v(1, "V", 0, 5)));
        wired.start();
        for (int i = 0; i < 300 && wired.isAlive(); i++) {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) {
                    SwingUtilities.invokeLater(w::dispose);
                }
            }
            Thread.sleep(20);
        }
        wired.join(2000);
        // A live thread here means the dialog was never closed.
        assertFalse(wired.isAlive());
        t.calcControl();
        assertEquals(2, t.getValue(1).getMax(), 0); // Ts kept
    }

    @Test
    public void offDelayWithNegatedInput() throws Exception {
        // Output follows a rising input at once, holds 5 after the input drops, and falls to 0
        // only after more than 0.25 s.
        ausschaltverzoegerung t = block(new ausschaltverzoegerung(CFG), 0, 1);
        ts(t, 0.3);
        step(t, 5);
        assertEquals(5, out(t, 0), 0);
        t.setValue(0, v(0));
        t.calcControl();
        assertEquals(5, out(t, 0), 0);
        assertTrue(until(t, 0, 1.5) > 0.25);
        // After negation a low input counts as on, so output 0 returns to 5.
        negate(t, 0);
        step(t, 0); // negated: low is on
        assertEquals(5, out(t, 0), 0);
    }

    @Test
    public void pulseOnRisingEdgeOnly() throws Exception {
        impulserzeugung p = block(new impulserzeugung(CFG), 0, 1);
        ts(p, 0.3);
        step(p, 5);
        assertEquals(5, out(p, 0), 0);
        assertTrue(until(p, 0, 1.5) > 0.25);
        Thread.sleep(50);
        step(p, 5); // input still high: no new pulse
        assertEquals(0, out(p, 0), 0);
        ts(p, 60); // a longer Ts after the pulse is no new edge either
        step(p, 5);
        assertEquals(0, out(p, 0), 0);
        // Low then high is a fresh rising edge, which starts a new pulse.
        step(p, 0);
        step(p, 5);
        assertEquals(5, out(p, 0), 0);
    }

    @Test
    public void saveLoadKeepsTimeAndNegation() throws Exception {
        // Delay and negation are set only on the source, so the loaded block can only get them
        // from the XML.
        impulserzeugung p = block(new impulserzeugung(CFG));
        ts(p, 7);
        negate(p, 0);
        impulserzeugung back = load(xml(p), new impulserzeugung(CFG));
        back.calcControl();
        assertEquals(7, back.getValue(1).getMax(), 0);
        step(back, 0); // negated input low: rising edge
        assertEquals(5, out(back, 0), 0);
    }

    /**
     * Appends an event element with type, state and second attributes, so a test can add events to
     * saved XML before loading it.
     */
    private static Element event(Element events, String type, String state, int second) {
        Element e = events.getOwnerDocument().createElement("event");
        e.setAttribute("type", type);
        e.setAttribute("state", state);
        e.setAttribute("second", Integer.toString(second));
        events.appendChild(e);
        return e;
    }

    @Test
    public void timerSetsAndResetsAtItsEventsAndSavesThem() throws Exception {
        Element e = xml(block(new timer(CFG)));
        Element events = (Element) e.getElementsByTagName("events").item(0);
        // Set is placed 2 s and reset 3 s after the current second, wrapped by % 60; at second 58
        // set fires at 0 and reset at 1. Reset is written first, yet set is expected first, so XML
        // order does not decide firing order.
        int now = Calendar.getInstance().get(Calendar.SECOND);
        event(events, "timerEventMinute", "reset", (now + 3) % 60);
        event(events, "timerEventMinute", "set", (now + 2) % 60);
        timer t = load(e, new timer(CFG));
        assertEquals(0, out(t, 0), 0);
        // Waits up to 3.5 s for the set, then up to 2.5 s more for the reset.
        until(t, 5, 3.5);
        until(t, 0, 2.5);
        // Drawing after both events have fired must not throw.
        draw(t);

        Element saved = xml(t);
        // Both events are saved, and loading that XML into a fresh timer keeps both.
        assertEquals(2, saved.getElementsByTagName("event").getLength());
        Element first = (Element) saved.getElementsByTagName("event").item(0);
        assertEquals("timerEventMinute", first.getAttribute("type"));
        timer back = load(saved, new timer(CFG));
        assertEquals(2, xml(back).getElementsByTagName("event").getLength());
    }

    @Test
    public void eventsComeNextAtTheirTimeInOrder() throws Exception {
        // Each event's getTime must lie after now and within its period: a week, a day or an hour.
        long now = System.currentTimeMillis();
        Calendar c = Calendar.getInstance();
        // The checks below confirm the weekday, hour and second given here.
        timerEvent week = new timerEventWeek(CFG, Calendar.MONDAY, 6, 30, 15, true);
        c.setTime(week.getTime());
        assertEquals(Calendar.MONDAY, c.get(Calendar.DAY_OF_WEEK));
        assertEquals(6, c.get(Calendar.HOUR_OF_DAY));
        assertEquals(15, c.get(Calendar.SECOND));
        assertTrue(week.getTime().getTime() > now && week.getTime().getTime() <= now + 7 * 86400000L);
        timerEvent day = new timerEventDay(CFG, 23, 59, 59, false);
        assertTrue(day.getTime().getTime() > now && day.getTime().getTime() <= now + 86400000L);
        timerEvent hour = new timerEventHour(CFG, 0, 0, true);
        c.setTime(hour.getTime());
        assertEquals(0, c.get(Calendar.MINUTE));
        assertTrue(hour.getTime().getTime() <= now + 3600000L);
        timerEvent minute = new timerEventMinute(CFG, 0, false);
        assertFalse(minute.isEventDone());
        // A minute event at second 0 is at most a minute away, so compareTo must place it at or
        // before the hour event.
        assertTrue(minute.compareTo(hour) <= 0);
        timerEvent copy = (timerEvent) week.clone();
        assertEquals(week.getTime(), copy.getTime());
    }

    /**
     * Depth-first search of the component tree for the first button whose text matches exactly;
     * returns null when none matches.
     */
    private static AbstractButton button(Container root, String text) {
        for (Component c : root.getComponents()) {
            if (c instanceof AbstractButton && text.equals(((AbstractButton) c).getText())) {
                return (AbstractButton) c;
            }
            if (c instanceof Container) {
                AbstractButton b = button((Container) c, text);
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }

    @Test
    public void timerDialogEditsTheGivenList() {
        // setEvents hands over the list itself: the Add button appends a minute event to that same
        // list and changes the dialog's hash.
        timerConfig dialog = new timerConfig(null, true, CFG);
        List<timerEvent> list = new ArrayList<timerEvent>();
        dialog.setEvents(list);
        int before = dialog.hash();
        // The button text comes from the bundle in the configured language, so the lookup works
        // for whichever language CFG selects.
        java.util.ResourceBundle texts = java.util.ResourceBundle.getBundle("observer/observer", CFG.getLanguage());
        button(dialog, texts.getString("FBS_TIME_TIMER_Add")).doClick();
        assertEquals(1, list.size());
        assertTrue(list.get(0) instanceof timerEventMinute);
        assertNotEquals(before, dialog.hash());
        dialog.dispose();
    }
}
