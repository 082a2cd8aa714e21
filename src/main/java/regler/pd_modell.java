package regler;

// PD-Regler aus P- und D-Modell
public class pd_modell {
    // Der D-Anteil wird mit Faktor kp multipliziert

    private final p_modell modell_p;
    private d_modell modell_d;
    private double max_value;
    private double min_value;

    public pd_modell() {
        modell_p = new p_modell();
        modell_d = new d_modell();
        max_value = 100.0;
        min_value = 0.0;
        modell_p.set_Kp(1.0);
        modell_d.set_Tv(1.0);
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

    // D-Anteil
    public void set_Tv(double data) {
        modell_d.set_Tv(data);
    }

    public double get_Tv() {
        return modell_d.get_Tv();
    }

    // Der D-Anteil beginnt neu (erster Aufruf danach ohne Zeitschritt)
    public void reset() {
        double tv = modell_d.get_Tv();
        // The new d_modell keeps only Tv. Its first calc sees no elapsed time and contributes 0.
        modell_d = new d_modell();
        modell_d.set_Tv(tv);
    }

    // Berechnet den Reglerausgang, begrenzt auf min und max
    public double calc(double input) {
        // Kp scales both terms. Kp 2, Tv 1 and input 10 rising by 4 per second give 2 * 10 + 2 * 4
        // = 28.
        double result = modell_p.calc(input) + modell_p.get_Kp() * modell_d.calc(input);
        // Max is tested first, so if min exceeds max the output is max.
        if (result >= max_value) {
            result = max_value;
        } else if (result <= min_value) {
            result = min_value;
        }
        return result;
    }
}
