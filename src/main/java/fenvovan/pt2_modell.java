package fenvovan;

import java.util.Calendar;

// PT2-Strecke: T^2*y'' + 2*D*T*y' + y = Kp*x, begrenzt auf min und max (echte Zeit)
public class pt2_modell {
    private double kp = 1.0;
    private double t = 1.0;
    private double d = 1.0;
    private double max_value = 100.0;
    private double min_value = 0.0;
    private double y = 0.0;
    /**
     * Velocity state is carried between calls and cleared by reset.
     */
    private double dy = 0.0;
    private long last_time = 0L;

    // Setter speichern nur (werden z.B. vom Tanksystem in jedem Zyklus aufgerufen)
    public void set_Kp(double data) {
        kp = data;
    }

    public double get_Kp() {
        return kp;
    }

    public void set_T(double data) {
        t = data;
    }

    public double get_T() {
        return t;
    }

    public void set_D(double data) {
        d = data;
    }

    public double get_D() {
        return d;
    }

    public void set_max(double value) {
        max_value = value;
    }

    public void set_min(double value) {
        min_value = value;
    }

    public void reset() {
        y = 0.0;
        dy = 0.0;
        last_time = 0L;
    }

    /**
     * The first call after reset gets dt = 0, which skips integration, so only clamping applies.
     */
    public double calc(double input) {
        long actual_time = Calendar.getInstance().getTimeInMillis();
        // erster Aufruf: noch keine Zeit vergangen
        if (last_time == 0) {
            last_time = actual_time;
        }
        double delta_time = (actual_time - last_time) / 1000.0;
        last_time = actual_time;
        // With T <= 0, D and the elapsed time are ignored.
        if (t <= 0) {
            // ohne Zeitkonstante folgt die Strecke sofort
            y = kp * input;
            dy = 0.0;
        } else if (delta_time > 0) {
            // in Teilschritten von hoechstens T/20 integrieren, damit auch kleine T stabil bleiben
            int steps = (int) Math.ceil(delta_time / (t / 20.0));
            double h = delta_time / steps;
            for (int i = 0; i < steps; i++) {
                // Daempfungsterm implizit, damit auch grosse D stabil bleiben
                double ddy = (kp * input - y) / (t * t);
                // Dividing by 1 + 2Dh/T shrinks dy instead of flipping its sign, even when 2Dh/T
                // is large.
                dy = (dy + ddy * h) / (1.0 + 2.0 * d * h / t);
                y += dy * h;
            }
        }
        // an einer Grenze steht die Strecke still
        if (y >= max_value) {
            // Clearing dy at a limit makes the output leave it from rest once the input turns,
            // with no stored velocity pushing further.
            y = max_value;
            dy = 0.0;
        } else if (y <= min_value) {
            y = min_value;
            dy = 0.0;
        }
        return y;
    }
}
