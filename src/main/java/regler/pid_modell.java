package regler;

// PID-Regler aus P-, I- und D-Modell
public class pid_modell {
    // Es wird jede Komponente mit Faktor kp multipliziert

    private final i_modell modell_i;
    private final p_modell modell_p;
    private final d_modell modell_d;
    private double max_value;
    private double min_value;
    private double value_p, value_i, value_d;

    /**
     * Starts with limits 0..100 and Kp = Tn = Tv = 1.
     */
    pid_modell() {
        modell_i = new i_modell();
        modell_p = new p_modell();
        modell_d = new d_modell();
        max_value = 100.0;
        min_value = 0.0;
        modell_i.set_Tn(1.0);
        modell_p.set_Kp(1.0);
        modell_d.set_Tv(1.0);
    }

    // Grenzen des Reglers
    public double get_max() {
        return max_value;
    }

    public void set_max(double value) {
        max_value = value;
    }

    public double get_min() {
        return min_value;
    }

    public void set_min(double value) {
        min_value = value;
    }

    // P-Anteil
    public void set_Kp(double data) {
        modell_p.set_Kp(data);
    }

    public double get_Kp() {
        return modell_p.get_Kp();
    }

    // I-Anteil
    public void set_Tn(double data) {
        modell_i.set_Tn(data);
    }

    public double get_Tn() {
        return modell_i.get_Tn();
    }

    // D-Anteil
    public void set_Tv(double data) {
        modell_d.set_Tv(data);
    }

    public double get_Tv() {
        return modell_d.get_Tv();
    }

    /**
     * Only the integral part keeps state, so only it is reset.
     */
    public void reset() {
        modell_i.reset();
    }

    // Durch getter koennen die einzelnen Anteile ausgelesen werden.
    // I- und D-Anteil werden mit kp multipliziert
    public double get_value_p() {
        return value_p;
    }

    public double get_value_i() {
        return value_i;
    }

    public double get_value_d() {
        return value_d;
    }

    // Berechnet den Reglerausgang, begrenzt auf min und max
    public double calc(double input) {
        // Wenn die Grenzwerte bereits erreicht sind
        // Dann Aufintegrieren nicht zulassen
        if ((value_i >= max_value && input > 0) || (value_i <= min_value && input < 0 )) {
            // Anti-windup: at a limit, input that would push further is integrated as 0. The
            // integral term is checked before the new sum is formed.
            value_i = modell_p.get_Kp() * modell_i.calc(0);
        } else {
            value_i = modell_p.get_Kp() * modell_i.calc(input);
        }
        value_p = modell_p.calc(input);
        value_d = modell_p.get_Kp() * modell_d.calc(input);
        double result;
        // Summation aller Anteile
        result = value_p + value_i + value_d;
        // The sum is clamped to the limits. For example, with max 100, p = 80 and i = 30, the
        // result is 100.
        if (result >= max_value) {
            result = max_value;
        } else if( result <= min_value) {
            result = min_value;
        }
        return result;
    }
}
