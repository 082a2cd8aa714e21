package regler;

import java.util.Calendar;

// I-Anteil: Integral von Eingang/Tn ueber die echte Zeit (ohne Begrenzung, Anti-Windup macht der Aufrufer)
public class i_modell {
    private double tn = 1.0;
    private double integral = 0.0;
    private long last_time = 0L;

    public void set_Tn(double data) {
        tn = data;
    }

    public double get_Tn() {
        return tn;
    }

    // Integral und Zeitbasis zuruecksetzen
    public void reset() {
        integral = 0.0;
        last_time = 0L;
    }

    public double calc(double input) {
        long actual_time = Calendar.getInstance().getTimeInMillis();
        // erster Aufruf: noch keine Zeit vergangen
        if (last_time == 0) {
            last_time = actual_time;
        }
        double delta_time = (actual_time - last_time) / 1000.0;
        // The time base advances before the Tn check, so time spent with Tn <= 0 is never
        // integrated later.
        last_time = actual_time;
        // Tn = 0 wuerde durch 0 teilen: dann nicht integrieren
        if (tn > 0) {
            // Example: input 4 for 0.25 s with Tn 2 adds 4 * 0.25 / 2 = 0.5.
            integral += input * delta_time / tn;
        }
        return integral;
    }
}
