/*
 * Computes each next occurrence of a daily event at a fixed hour, minute and second, and writes
 * these three fields as XML attributes.
 */
package peltaren;

import java.util.Calendar;
import java.util.Date;

import observer.OCConfig;

import org.w3c.dom.Element;

/**
 * Event every day at hh:mm:ss.
 */
public class timerEventDay extends timerEvent {

  private final int hour;
  private final int minute;
  private final int second;

  public timerEventDay(OCConfig ocConfig, int hour, int minute, int second, boolean state) {
    super(ocConfig, state);
    this.hour = hour;
    this.minute = minute;
    this.second = second;
    initNextEvent();
  }

  @Override
  protected Date nextAfter(Calendar now) {
    Calendar c = at(now, hour, minute, second);
    // !after means "not strictly later", so a time equal to now also moves on. At 07:00, an event
    // for 06:30:00 is next due tomorrow at 06:30:00; adding to DAY_OF_MONTH rolls over month ends.
    if (!c.after(now)) {
      c.add(Calendar.DAY_OF_MONTH, 1);
    }
    return c.getTime();
  }

  @Override
  protected void setTimeAttributes(Element event) {
    event.setAttribute("hour", Integer.toString(hour));
    event.setAttribute("minute", Integer.toString(minute));
    event.setAttribute("second", Integer.toString(second));
  }

  @Override
  protected String describe() {
    return langBundle.getString("FBS_TIME_TIMER_Day") + "  " + two(hour) + ":" + two(minute) + ":"
        + two(second);
  }
}
