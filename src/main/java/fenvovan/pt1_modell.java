package fenvovan;

import java.util.Calendar;

// Ein PT1-Glied mit Verstaerkung 1 (Kp und n werden nur gespeichert, pt1 wendet sie auf die Kette an)
public class pt1_modell {
    private double kp = 1.0;
    private double t1 = 1.0;
    private int n = 1;
    private double max_value = 100.0;
    private double min_value = 0.0;
    private double y = 0.0;
    private long last_time = 0L;

    public void set_Kp(double data) {
        kp = data;
    }

    public double get_Kp() {
        return kp;
    }

    public void set_T1(double data) {
        t1 = data;
    }

    public double get_T1() {
        return t1;
    }

    public void set_n(int data) {
        n = data;
    }

    public int get_n() {
        return n;
    }

    public void set_max(double value) {
        max_value = value;
    }

    public void set_min(double value) {
        min_value = value;
    }

    /**
     * Clearing last_time makes the next call a first call with dt = 0.
     */
    public void reset() {
        y = 0.0;
        last_time = 0L;
    }

    /**
     * This is exact for constant input over the step: after dt = T1 the gap has shrunk by 1 -
     * e^-1. Example: y 0 and input 10 give about 6.32.
     */
    public double calc(double input) {
        long actual_time = Calendar.getInstance().getTimeInMillis();
        // erster Aufruf: noch keine Zeit vergangen
        if (last_time == 0) {
            last_time = actual_time;
        }
        double delta_time = (actual_time - last_time) / 1000.0;
        last_time = actual_time;
        // exakte Sprungantwort ueber den Zeitschritt, T1 = 0 folgt dem Eingang sofort
        if (t1 > 0) {
            // For dt >= 0 the factor lies between 0 and 1, so y approaches the input without
            // overshoot at any step size.
            y += (input - y) * (1.0 - Math.exp(-delta_time / t1));
        } else {
            y = input;
        }
        y = Math.max(min_value, Math.min(max_value, y));
        return y;
    }
}
