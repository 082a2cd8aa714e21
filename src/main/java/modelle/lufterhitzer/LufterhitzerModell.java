package modelle.lufterhitzer;

/**
 * Lufterhitzer: eine Lampe (Heizspannung U, 0..24 V) erhitzt Luft, die durch Konvektion in den
 * Kamin steigt; ein Lüfter (Lüfterspannung V, 0..24 V) bläst Umgebungsluft dazu. Alle Größen
 * folgen über Verzögerungen erster Ordnung der Wanduhrzeit; der erste Aufruf von calc() nach
 * dem Anlegen oder reset() rechnet mit der Zeitdifferenz 0.
 */
public class LufterhitzerModell {

    /** Umgebungstemperatur [°C] */
    private final double Tamb = 20.0;
    /** Höchste Heißlufttemperatur über der Lampe bei 24 V [°C] */
    private final double T_heizer_max = 407.5;
    /** Konvektionsvolumen bei T_heizer_max [l/s] */
    private final double V_heizer_max = 0.66;
    /** Lüftervolumen bei 24 V [l/s] */
    private final double V_luefter_max = 2.4;
    /** Nebenluft, die ohne Lüfter durch die Öffnungen in den Kamin gezogen wird [l/s] */
    private final double V_neben = 0.478;
    private final double U_max = 24.0;

    /** Zeitkonstanten [s]: Lampe, Heißluft, Lüfter, Kamin */
    private final double T1_licht = 0.2;
    private final double T1_heizer = 2.5;
    private final double T1_luefter = 1.0;
    private final double T1_kamin = 1.0;

    private double U = 0.0;
    private double V = 0.0;
    private double Licht_Helligkeit = 0.0;
    private double T_heizer = Tamb;
    private double V_heizer = 0.0;
    private double V_luefter = 0.0;
    private double T = Tamb;
    /**
     * A value of 0 means calc() has not run since construction or reset(); the next calc() then
     * uses dt = 0.
     */
    private long last_time = 0;

    /** Heizspannung (Lampe) [V] */
    public void set_U(double data) {
        U = data;
    }

    public double get_U() {
        return U;
    }

    /** Lüfterspannung [V] */
    public void set_V(double data) {
        V = data;
    }

    public double get_V() {
        return V;
    }

    /** Temperatur am Kaminaustritt [°C] */
    public double get_T() {
        return T;
    }

    /** Heißluftvolumen aus der Heizung [l/s] */
    public double get_V_heizer() {
        return V_heizer;
    }

    /** Lüftervolumen [l/s] */
    public double get_V_luefter() {
        return V_luefter;
    }

    public double get_Tamb() {
        return Tamb;
    }

    /** Heißlufttemperatur über der Lampe [°C] */
    public double get_T_heizer() {
        return T_heizer;
    }

    /** Helligkeit der Lampe 0..1 */
    public double get_Licht_Helligkeit() {
        return Licht_Helligkeit;
    }

    /**
     * U and V are not reset, so the last input voltages stay in effect.
     */
    public void reset() {
        Licht_Helligkeit = 0.0;
        T_heizer = Tamb;
        V_heizer = 0.0;
        V_luefter = 0.0;
        T = Tamb;
        last_time = 0;
    }

    /** Ein Schritt erster Ordnung: y folgt x mit der Zeitkonstanten t1 über dt */
    private double pt1(double y, double x, double t1, double dt) {
        // An exact discrete step: with dt = t1 it closes 63% of the gap, and dt = 0 leaves y
        // unchanged. Even a very large dt only reaches x and never overshoots.
        return y + (x - y) * (1.0 - Math.exp(-dt / t1));
    }

    public void calc() {
        long actual_time = System.nanoTime();
        // erster Aufruf: noch keine Zeit vergangen
        if (last_time == 0) {
            last_time = actual_time;
        }
        // The nanoTime difference in seconds; for example, 50 ms gives dt = 0.05.
        double dt = (actual_time - last_time) / 1e9;
        last_time = actual_time;

        // Voltages are clamped to 0..24 V and normalised; for example, 12 V gives u = 0.5 and a
        // brightness target of 0.25.
        double u = Math.max(0.0, Math.min(U_max, U)) / U_max;
        double v = Math.max(0.0, Math.min(U_max, V)) / U_max;

        // Lampenleistung wächst mit dem Quadrat der Spannung
        Licht_Helligkeit = pt1(Licht_Helligkeit, u * u, T1_licht, dt);
        // At 12 V the steady heater target is 20 + 387.5 × 0.25 ≈ 116.9 °C, and at 24 V it is
        // 407.5 °C.
        T_heizer = pt1(T_heizer, Tamb + (T_heizer_max - Tamb) * Licht_Helligkeit, T1_heizer, dt);
        // Konvektion steigt mit der Übertemperatur der Heißluft
        V_heizer = V_heizer_max * (T_heizer - Tamb) / (T_heizer_max - Tamb);
        V_luefter = pt1(V_luefter, V_luefter_max * v, T1_luefter, dt);

        // Mischtemperatur im Kamin: Heißluft gewichtet gegen Lüfter- und Nebenluft
        double T_misch = Tamb + (T_heizer - Tamb) * V_heizer / (V_heizer + V_luefter + V_neben);
        T = pt1(T, T_misch, T1_kamin, dt);
    }
}
