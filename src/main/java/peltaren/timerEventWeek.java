package peltaren;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Date;

import observer.OCConfig;

import org.w3c.dom.Element;

/**
 * Event every week on a weekday at hh:mm:ss. The day is numbered as Calendar.DAY_OF_WEEK
 * (1 Sunday .. 7 Saturday), in the dialog and in the project file alike.
 */
public class timerEventWeek extends timerEvent {

  private final int day;
  private final int hour;
  private final int minute;
  private final int second;

  public timerEventWeek(OCConfig ocConfig, int day, int hour, int minute, int second, boolean state) {
    super(ocConfig, state);
    this.day = day;
    this.hour = hour;
    this.minute = minute;
    this.second = second;
    initNextEvent();
  }

  @Override
  protected Date nextAfter(Calendar now) {
    Calendar c = at(now, hour, minute, second);
    // vorwärts bis zum gewünschten Wochentag (0..6 Tage)
    c.add(Calendar.DAY_OF_MONTH, (day - c.get(Calendar.DAY_OF_WEEK) + 7) % 7);
    // The offset is 0 when the weekday is today, so a time already reached moves a full week
    // ahead. Example: Monday (2) at 12:00 with day 2 at 08:00 gives next Monday 08:00.
    if (!c.after(now)) {
      c.add(Calendar.DAY_OF_MONTH, 7);
    }
    return c.getTime();
  }

  @Override
  protected void setTimeAttributes(Element event) {
    event.setAttribute("day", Integer.toString(day));
    event.setAttribute("hour", Integer.toString(hour));
    event.setAttribute("minute", Integer.toString(minute));
    event.setAttribute("second", Integer.toString(second));
  }

  @Override
  protected String describe() {
    // getWeekdays is indexed by Calendar.DAY_OF_WEEK, so day 1..7 is used directly as the index.
    return langBundle.getString("FBS_TIME_TIMER_Week") + "  "
        + DateFormatSymbols.getInstance(ocConfig.getLanguage()).getWeekdays()[day] + " " + two(hour)
        + ":" + two(minute) + ":" + two(second);
  }
}
