package peltaren;

import java.util.Calendar;
import java.util.Date;
import java.util.ResourceBundle;

import observer.OCConfig;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * One switching event of the timer: at its next occurrence the timer's output Q is set (5 V) or
 * reset (0 V). The subclasses say how often the event repeats (every minute, hour, day, week) and
 * compute the next occurrence after a given moment. Events sort by their next occurrence, earliest
 * first.
 */
public abstract class timerEvent implements Comparable<timerEvent>, Cloneable {

  protected final OCConfig ocConfig;
  protected final ResourceBundle langBundle;
  private final boolean state;
  // nächster Zeitpunkt des Ereignisses
  private Date time;

  protected timerEvent(OCConfig ocConfig, boolean state) {
    this.ocConfig = ocConfig;
    this.langBundle = ResourceBundle.getBundle("observer/observer", ocConfig.getLanguage());
    this.state = state;
  }

  /**
   * Computes the first occurrence after now; subclasses call it at the end of their constructor,
   * once their time fields are set.
   */
  protected void initNextEvent() {
    // This is not called from the base constructor because nextAfter reads subclass fields, which
    // would still be 0 there. Until it runs, time is null, and getTime, compareTo, isEventDone and
    // clone cannot be used.
    this.time = nextAfter(Calendar.getInstance());
  }

  /**
   * The first occurrence strictly after the given moment.
   */
  protected abstract Date nextAfter(Calendar now);

  /**
   * Writes the event's own time fields as attributes.
   */
  protected abstract void setTimeAttributes(Element event);

  /**
   * Text of the repetition and time for the dialog's list, e.g. "täglich 06:30:00".
   */
  protected abstract String describe();

  /**
   * @return true: Q is set to 5 V, false: Q is reset to 0 V
   */
  public boolean getState() {
    return state;
  }

  /**
   * @return next occurrence
   */
  public Date getTime() {
    return time;
  }

  /**
   * True once the stored occurrence has been reached.
   */
  public boolean isEventDone() {
    // The check uses the wall clock. An occurrence equal to the current millisecond already counts
    // as done.
    return System.currentTimeMillis() >= time.getTime();
  }

  /**
   * If the stored occurrence has been reached, moves it to the next one after now.
   */
  public void calcNextEvent() {
    if (isEventDone()) {
      // The next occurrence is computed from now, not from the stored time. Occurrences missed
      // between polls are therefore skipped, not replayed one by one.
      time = nextAfter(Calendar.getInstance());
    }
  }

  @Override
  public int compareTo(timerEvent other) {
    // Events with the same time compare as equal whatever their state is, so their order in a
    // sorted list is not fixed here.
    return time.compareTo(other.time);
  }

  @Override
  public Object clone() throws CloneNotSupportedException {
    timerEvent copy = (timerEvent) super.clone();
    // super.clone copies only the reference. Without this line the copy and the original would
    // share one mutable Date.
    copy.time = (Date) time.clone();
    return copy;
  }

  /**
   * Appends one element to the timer's "events" element: attribute type (class name), state
   * ("set"/"reset") and the time fields.
   */
  public void getAllParameterAsXml(Document xml_doc, Element events) {
    Element event = xml_doc.createElement("event");
    event.setAttribute("type", getClass().getSimpleName());
    event.setAttribute("state", state ? "set" : "reset");
    setTimeAttributes(event);
    events.appendChild(event);
  }

  @Override
  public String toString() {
    return describe() + "  " + (state ? langBundle.getString("FBS_TIME_TIMER_Event_On")
        : langBundle.getString("FBS_TIME_TIMER_Event_Off"));
  }

  /**
   * Sets hour, minute and second (the fields given as not negative) and clears the milliseconds.
   */
  protected static Calendar at(Calendar now, int hour, int minute, int second) {
    // This works on a copy, so the caller's now stays unchanged for the later after(now)
    // comparison.
    Calendar c = (Calendar) now.clone();
    if (hour >= 0) {
      c.set(Calendar.HOUR_OF_DAY, hour);
    }
    if (minute >= 0) {
      c.set(Calendar.MINUTE, minute);
    }
    // Hour and minute treat -1 as "keep now's value". The second has no such marker and is always
    // set.
    c.set(Calendar.SECOND, second);
    // Clearing the milliseconds puts the occurrence exactly on the whole second, e.g.
    // 06:30:00.000.
    c.set(Calendar.MILLISECOND, 0);
    return c;
  }

  protected static String two(int number) {
    return String.format("%02d", number);
  }
}
