/*
 * Computes each next occurrence of an event at a fixed second of every minute, and writes that
 * second as an XML attribute.
 */
package peltaren;

import java.util.Calendar;
import java.util.Date;

import observer.OCConfig;

import org.w3c.dom.Element;

/**
 * Event every minute at second :ss.
 */
public class timerEventMinute extends timerEvent {

  private final int second;

  public timerEventMinute(OCConfig ocConfig, int second, boolean state) {
    super(ocConfig, state);
    this.second = second;
    initNextEvent();
  }

  @Override
  protected Date nextAfter(Calendar now) {
    // Only the second is set. At 10:45:20, second 15 gives 10:45:15, which is not after now, so
    // the result is 10:46:15.
    Calendar c = at(now, -1, -1, second);
    if (!c.after(now)) {
      c.add(Calendar.MINUTE, 1);
    }
    return c.getTime();
  }

  @Override
  protected void setTimeAttributes(Element event) {
    event.setAttribute("second", Integer.toString(second));
  }

  @Override
  protected String describe() {
    return langBundle.getString("FBS_TIME_TIMER_Minute") + "  :" + two(second);
  }
}
