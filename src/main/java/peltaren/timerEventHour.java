/*
 * Computes each next occurrence of an hourly event at a fixed minute and second, and writes both
 * as XML attributes.
 */
package peltaren;

import java.util.Calendar;
import java.util.Date;

import observer.OCConfig;

import org.w3c.dom.Element;

/**
 * Event every hour at mm:ss.
 */
public class timerEventHour extends timerEvent {

  private final int minute;
  private final int second;

  public timerEventHour(OCConfig ocConfig, int minute, int second, boolean state) {
    super(ocConfig, state);
    this.minute = minute;
    this.second = second;
    initNextEvent();
  }

  @Override
  protected Date nextAfter(Calendar now) {
    // Hour -1 keeps the current hour. At 10:45:10, an event at 30:00 first gives 10:30:00, which
    // is not after now, so one hour is added to reach 11:30:00.
    Calendar c = at(now, -1, minute, second);
    if (!c.after(now)) {
      c.add(Calendar.HOUR_OF_DAY, 1);
    }
    return c.getTime();
  }

  @Override
  protected void setTimeAttributes(Element event) {
    event.setAttribute("minute", Integer.toString(minute));
    event.setAttribute("second", Integer.toString(second));
  }

  @Override
  protected String describe() {
    return langBundle.getString("FBS_TIME_TIMER_Hour") + "  " + two(minute) + ":" + two(second);
  }
}
