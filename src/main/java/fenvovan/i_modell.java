package fenvovan;

import java.util.Calendar;

// I-Strecke: y = y + Kp * x * dt / Tn, begrenzt auf min und max (dt in s, echte Zeit)
public class i_modell {
    private double kp = 1.0;
    private double tn = 1.0;
    private double max_value = 100.0;
    private double min_value = 0.0;
    private double y = 0.0;
    private long last_time = 0L;

    // Setter speichern nur (werden z.B. vom Tanksystem in jedem Zyklus aufgerufen)
    public void set_Kp(double data) {
        kp = data;
    }

    public double get_Kp() {
        return kp;
    }

    public void set_Tn(double data) {
        tn = data;
    }

    public double get_Tn() {
        return tn;
    }

    public void set_max(double value) {
        max_value = value;
    }

    public void set_min(double value) {
        min_value = value;
    }

    public void reset() {
        y = 0.0;
        last_time = 0L;
    }

    /**
     * The first call after construction or reset gives dt = 0, so y only moves from the second
     * call on. Example: Kp 2, x 5, dt 0.5 s and Tn 10 add 0.5.
     */
    public double calc(double input) {
        long actual_time = Calendar.getInstance().getTimeInMillis();
        // erster Aufruf: noch keine Zeit vergangen
        if (last_time == 0) {
            last_time = actual_time;
        }
        double delta_time = (actual_time - last_time) / 1000.0;
        last_time = actual_time;
        // With Tn <= 0 nothing is integrated and y is only clamped.
        if (tn > 0) {
            y += kp * input * delta_time / tn;
        }
        y = Math.max(min_value, Math.min(max_value, y));
        return y;
    }
}
