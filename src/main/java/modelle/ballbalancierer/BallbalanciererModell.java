/*
 * Simulates a solid ball rolling on a tilting beam. The setpoint angle passes through a pt2_modell
 * to give the actual angle. From that angle, acceleration, velocity and position are integrated
 * over the clock time elapsed between calc calls. Ball mass and moment of inertia are recomputed
 * from radius and density whenever either changes. Callers set winkelSoll, call calc and then read
 * the getters; reset returns everything to rest and restarts the timing.
 */
package modelle.ballbalancierer;

import java.util.Calendar;

import fenvovan.pt2_modell;

public class BallbalanciererModell {

    /**
     * Spezifische Dichte fest
     */
    private final double RohPolystyrol = 90.0;
    private final double RohGlas = 2500.0;
    private final double RohHolz = 680.0;
    private final double RohStahl = 7860.0;
    /** Erdbeschleunigung*/
    private final double g = 9.81;
    /** Radius [m] im SI Einheitensystem*/
    private double r = 0.0075;
    /** Volumen [m^3] im SI Einheitensystem */
    private double V = 0.0;
    /** Trägheitsmoment der Kugel*/
    private double J = 0.0;
    /** Masse [kg] im SI Einheitensystem */
    private double m = 0.0;
    /** Streckenbegrenzung [m] im SI Einheitensystem */
    private final double streckeMax = 0.5;
    /** Streckenbegrenzung [m] im SI Einheitensystem */
    private final double streckeMin = -0.5;
    /** Streckenlänge [m] für Simulation */
    private double strecke = 0;
    /** Dichte des Materials der Kugel */
    private double Roh = 7860.0;
    /* Winkel Begrenzung [Grad]*/
    private final double winkelMax = 45;
    /* Winkel Begrenzung [Grad]*/
    private final double winkelMin = -45;
    /** Winkel [Grad] */
    private double winkelIst = 0.0;
    /**
     * Written by setWinkelSoll and fed into pt2Strecke on each calc.
     */
    private double winkelSoll = 0.0;
    /** Maximale Beschleunigung [m/ss] */
    private final double beschleunigungMax = 2.5;
    /** Minimale Beschleunigung [m/ss] */
    private final double beschleunigungMin = -2.5;
    /**
     * calc does not clamp this to beschleunigungMin/Max; those bounds only give the output its
     * display range, and the same holds for the velocity bounds.
     */
    private double beschleunigung = 0.0;
    /** Maximale Geschwindigkeit [m/s] */
    private final double geschwindigkeitMax = 2.0;
    /** Minimale Geschwindigkeit [m/s] */
    private final double geschwindigkeitMin = -2.0;
    private double geschwindigkeit = 0.0;
    /* Zeitstempel für den Berechnungsdurchlauf */
    private long last_time = 0;
    /**
     * Sits between setpoint and actual angle: calc feeds it winkelSoll and takes its output as
     * winkelIst, and it receives the ±45 angle limits as its max and min.
     */
    private final pt2_modell pt2Strecke;

    public BallbalanciererModell() {
        // Mass and inertia are derived right away, so the default 7.5 mm steel ball is ready
        // before the first calc.
        calcParameter();
        pt2Strecke = new pt2_modell();
        pt2Strecke.set_D(0.85);
        pt2Strecke.set_Kp(1.0);
        pt2Strecke.set_T(0.03);
        pt2Strecke.set_max(winkelMax);
        pt2Strecke.set_min(winkelMin);
    }

    /**
     * The exact == comparisons work because Roh is only ever assigned one of the four constants,
     * so each check matches one material; the start value 7860 counts as steel.
     */
    public boolean isMaterialPolystyrol() {
        return Roh == RohPolystyrol;
    }

    public boolean isMaterialHolz() {
        return Roh == RohHolz;
    }

    public boolean isMaterialGlas() {
        return Roh == RohGlas;
    }

    public boolean isMaterialStahl() {
        return Roh == RohStahl;
    }

    public void setRadius(double data) {
        r = data;
        calcParameter();
    }

    public double getRadius() {
        return r;
    }

    public void setMaterialPolystyrol() {
        Roh = RohPolystyrol;
        calcParameter();
    }

    public void setMaterialHolz() {
        Roh = RohHolz;
        calcParameter();
    }

    public void setMaterilGlas() {
        Roh = RohGlas;
        calcParameter();
    }

    public void setMaterilStahl() {
        Roh = RohStahl;
        calcParameter();
    }

    /**
     * Must rerun whenever r or Roh changes, as every setter here does; for the default r = 0.0075
     * m of steel, V ≈ 1.767e-6 m³, m ≈ 0.01389 kg and J ≈ 3.13e-7 kg·m².
     */
    private void calcParameter() {
        V = 4.0 / 3 * Math.PI * r * r * r;
        m = V * Roh;
        J = 2.0 / 5 * m * r * r;
    }

    /** Liefert das Volumen des Balls  [m^3]  */
    public double getVolumen() {
        return V;
    }

    /** Liefert die Masse des Balls  [kg]  */
    public double getMasse() {
        return m;
    }

    /** Liefert das Massenträgheitsmoment des Balls  [kgm^2]  */
    public double getMassentraegheitsmoment() {
        return J;
    }

    public double getStreckeMax() {
        return streckeMax;
    }

    public double getStreckeMin() {
        return streckeMin;
    }

    public double getStrecke() {
        return strecke;
    }

    public double getWinkelSoll() {
        return winkelSoll;
    }

    public void setWinkelSoll(double data) {
        winkelSoll = data;
    }

    public double getWinkelIst() {
        return winkelIst;
    }

    public double getWinkelMax() {
        return winkelMax;
    }

    public double getWinkelMin() {
        return winkelMin;
    }

    public double getBeschleunigungMax() {
        return beschleunigungMax;
    }

    public double getBeschleunigungMin() {
        return beschleunigungMin;
    }

    public double getBeschleunigung() {
        return beschleunigung;
    }

    public double getGeschwindigkeitMax() {
        return geschwindigkeitMax;
    }

    public double getGeschwindigkeitMin() {
        return geschwindigkeitMin;
    }

    public double getGeschwindigkeit() {
        return geschwindigkeit;
    }



    /**
     * Zurücksetzen der Simulationswerte
     */
    public void reset() {
        winkelIst = 0.0;
        winkelSoll = 0.0;
        strecke = 0.0;
        beschleunigung = 0.0;
        geschwindigkeit = 0.0;
        pt2Strecke.reset();
        // Clearing last_time makes the next calc act as a first call, so time spent while stopped
        // is not integrated.
        last_time = 0;
    }

    /**
     * Berechnung des Modells
     **/
    public void calc() {
        // The time step comes from the system clock in milliseconds, so the step size depends on
        // how often callers invoke calc.
        long actual_time = Calendar.getInstance().getTimeInMillis();
        // erster Aufruf: noch keine Zeit vergangen
        if(last_time == 0) {
            // On the first call delta_time is 0, so speed and position stay unchanged while the
            // angle still advances through pt2Strecke.
            last_time = actual_time;
        }
        winkelIst = pt2Strecke.calc(winkelSoll);
        // Effektive vergangenen Zeit seit dem letzten Zyklus
        double delta_time = (actual_time - last_time);
        // Zeitangabe in Sekunden
        delta_time /= 1000;
        // Gesamtbeschleunigung
        beschleunigung = m * g * Math.sin (winkelIst * Math.PI / 180) / (J / (r * r) + m);
        // Bremsanteil durch Rollreibung
        double bremsBeschleunigung = m * g * Math.cos (winkelIst * Math.PI / 180) * 0.01;
        // With J = 0.4·m·r², the acceleration above reduces to g·sin(θ)/1.4, whatever the size or
        // material; at 10° that is about 1.217 m/s². The friction term m·g·cos(θ)·0.01, about
        // 0.00134 for the default ball at 10°, is subtracted from a positive value.
        if (beschleunigung > 0) {
            beschleunigung -= bremsBeschleunigung;
        }
        // …and added to a negative one.
        if (beschleunigung < 0) {
            beschleunigung += bremsBeschleunigung;
        }
        // Velocity is updated first and position then uses the new velocity; e.g. from rest with a
        // = 1.2155 m/s² over 0.05 s, v ≈ 0.0608 m/s and s ≈ 0.00304 m.
        geschwindigkeit += beschleunigung * delta_time;
        strecke += geschwindigkeit * delta_time;
        // Begrenzungen beachten
        if(strecke <= streckeMin) {
            // At either end of the ±0.5 m beam the ball stops: position is clamped and both speed
            // and acceleration are zeroed.
            beschleunigung = 0;
            geschwindigkeit = 0;
            strecke = streckeMin;
        }
        if(strecke >= streckeMax) {
            beschleunigung = 0;
            geschwindigkeit = 0;
            strecke = streckeMax;
        }
        // Stored only after the step so the next call measures the interval since this one.
        last_time = actual_time;
    }

}
