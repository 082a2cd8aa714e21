package regler;

// P-Anteil: Ausgang = Kp * Eingang (ohne Begrenzung, die begrenzt der Aufrufer)
public class p_modell {
    private double kp = 1.0;

    public void set_Kp(double data) {
        kp = data;
    }

    public double get_Kp() {
        return kp;
    }

    /**
     * No state and no time base, so equal inputs always give equal outputs.
     */
    public double calc(double input) {
        return kp * input;
    }
}
