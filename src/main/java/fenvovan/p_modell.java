package fenvovan;

// P-Strecke: Ausgang = Kp * Eingang, begrenzt auf min und max
public class p_modell {
    private double kp = 1.0;
    private double max_value = 100.0;
    private double min_value = 0.0;

    public void set_Kp(double data) {
        kp = data;
    }

    public double get_Kp() {
        return kp;
    }

    public void set_max(double value) {
        max_value = value;
    }

    public void set_min(double value) {
        min_value = value;
    }

    // Die P-Strecke hat keinen Zustand
    public void reset() {
    }

    /**
     * Kp itself is not limited. With Kp 2, input 60 and max 100, the product 120 is clamped to
     * 100.
     */
    public double calc(double input) {
        return Math.max(min_value, Math.min(max_value, kp * input));
    }
}
