package regler;

import java.util.Calendar;

// D-Anteil: Tv * Aenderung des Eingangs pro Sekunde (echte Zeit)
public class d_modell {
    private double tv = 1.0;
    private double last_input = 0.0;
    private double result = 0.0;
    private long last_time = 0L;

    public void set_Tv(double data) {
        tv = data;
    }

    public double get_Tv() {
        return tv;
    }

    /**
     * Example: Tv 2 and input going from 2 to 5 in 0.5 s give 2 * 3 / 0.5 = 12. The first call
     * returns 0, and calls within the same millisecond repeat the previous result.
     */
    public double calc(double input) {
        long actual_time = Calendar.getInstance().getTimeInMillis();
        // erster Aufruf: noch keine Zeit vergangen, kein Sprung aus 0 heraus
        if (last_time == 0) {
            last_time = actual_time;
            last_input = input;
        }
        double delta_time = (actual_time - last_time) / 1000.0;
        // ohne vergangene Zeit bleibt der letzte Wert stehen
        if (delta_time > 0) {
            result = tv * (input - last_input) / delta_time;
            last_input = input;
            last_time = actual_time;
        }
        return result;
    }
}
