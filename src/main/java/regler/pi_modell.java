package regler;

// PI-Regler aus P- und I-Modell
public class pi_modell {
    // Der I-Anteil wird mit Faktor kp multipliziert

    private final i_modell modell_i;
    private final p_modell modell_p;
    private double max_value;
    private double min_value;
    private double value_i;

    public pi_modell() {
        modell_i = new i_modell();
        modell_p = new p_modell();
        max_value = 100.0;
        min_value = 0.0;
        modell_i.set_Tn(1.0);
        modell_p.set_Kp(1.0);
    }

    // Grenzen des Reglers
    public void set_max(double value) {
        max_value = value;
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

    // Nur der I-Anteil hat einen Zustand
    public void reset() {
        modell_i.reset();
        // value_i is cleared as well, otherwise the anti-windup test would still see the old value
        // at a limit.
        value_i = 0.0;
    }

    // Berechnet den Reglerausgang, begrenzt auf min und max
    public double calc(double input) {
        // Anti-Windup: steht der I-Anteil an einer Grenze und treibt der Eingang weiter,
        // wird 0 integriert
        if ((value_i >= max_value && input > 0) || (value_i <= min_value && input < 0)) {
            // value_i still holds the previous step here. It starts at 0, so with min 0 a negative
            // first input is not integrated. Integrating 0 still advances the time base, so the
            // paused time is not integrated afterwards.
            value_i = modell_p.get_Kp() * modell_i.calc(0);
        } else {
            value_i = modell_p.get_Kp() * modell_i.calc(input);
        }
        double result = modell_p.calc(input) + value_i;
        if (result >= max_value) {
            result = max_value;
        } else if (result <= min_value) {
            result = min_value;
        }
        return result;
    }
}
