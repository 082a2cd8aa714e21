package regler;

// Zweipunkt-Regler mit Hysterese: oberer (OTP) und unterer (UTP) Schaltpunkt
public class zpr_modell {
    private double otp = 70.0;
    private double utp = 20.0;
    private double max_value = 100.0;
    private double min_value = 0.0;
    private boolean ein = false;

    public void set_OTP(double data) {
        otp = data;
    }

    public double get_OTP() {
        return otp;
    }

    public void set_UTP(double data) {
        utp = data;
    }

    public double get_UTP() {
        return utp;
    }

    public void set_max(double value) {
        max_value = value;
    }

    public void set_min(double value) {
        min_value = value;
    }

    // Ausgeschaltet beginnen
    public void reset() {
        ein = false;
    }

    // Ab OTP ein, ab UTP aus, dazwischen bleibt der Zustand
    public double calc(double input) {
        // With the defaults, a rising input switches on at 70 and stays on until it falls to 20.
        // At 50 the previous state is kept. OTP is checked first, so it wins if OTP <= UTP.
        if (input >= otp) {
            ein = true;
        } else if (input <= utp) {
            ein = false;
        }
        return ein ? max_value : min_value;
    }
}
