package fenvovan;

import java.util.ArrayDeque;
import java.util.Calendar;

// Totzeit-Strecke: gibt den Eingang um Tt Sekunden verzoegert aus, begrenzt auf min und max
public class t_modell {
    private double tt = 1.0;
    private double max_value = 100.0;
    private double min_value = 0.0;
    private double y = 0.0;
    // gespeicherte Eingangswerte mit Zeitstempel (ms), aelteste zuerst
    private final ArrayDeque<Long> zeiten = new ArrayDeque<>();
    private final ArrayDeque<Double> werte = new ArrayDeque<>();

    public void set_Tt(double data) {
        tt = data;
    }

    public double get_Tt() {
        return tt;
    }

    public void set_max(double value) {
        max_value = value;
    }

    public void set_min(double value) {
        min_value = value;
    }

    // Verlauf loeschen, Ausgang beginnt wieder bei 0
    public void reset() {
        zeiten.clear();
        werte.clear();
        y = 0.0;
    }

    /**
     * Every call stores one sample. Until the oldest sample is Tt old, the output stays at the
     * previous y, which is 0 after reset.
     */
    public double calc(double input) {
        long actual_time = Calendar.getInstance().getTimeInMillis();
        zeiten.addLast(actual_time);
        werte.addLast(input);
        // Example: Tt 1.5 s gives a limit 1500 ms before now. With Tt 0 the value just stored is
        // returned at once.
        long grenze = actual_time - Math.round(tt * 1000.0);
        // den juengsten Wert nehmen, der mindestens Tt alt ist, aeltere verwerfen
        while (!zeiten.isEmpty() && zeiten.peekFirst() <= grenze) {
            zeiten.pollFirst();
            y = werte.pollFirst();
        }
        // Only the returned value is clamped; the stored y is not.
        return Math.max(min_value, Math.min(max_value, y));
    }
}
