/*
 * Simulates a motor's current and angular speed as two coupled linear differential equations,
 * stepped by calc over real elapsed time. Callers set U and ML, call calc, then read get_I and
 * get_n. The parameter setters take effect on the next step, and reset restarts from rest.
 */
package modelle.elektromotor;

import java.util.Calendar;

/* Klasse Motorcharakteristik */
public class ElektromotorModell {
    private double max_value = 100.0;
    private double min_value = 0.0;
    private long last_time = 0L;
    
    private double U = 0.0;
    private double ML = 0.0;
    
    private double I = 0.0;
    private double W = 0.0;
    
    private double faktorDrehzahl = 3.32;
    
    private double Ra = 7.5;
    private double La = 0.09;
    private double C_PHI = 1.5;
    private double Ia = 0.15;
    private double INTEGRAL_A;
    private double INTEGRAL_B;
    
    public void set_Ra(double data) {Ra = data;}
    public double get_Ra() {return Ra;}
    public void set_La(double data) {La = data;}
    public double get_La() {return La;}
    public void set_C_PHI(double data) {C_PHI = data;}
    public double get_C_PHI() {return C_PHI;}
    public void set_Ia(double data) {Ia = data;}
    public double get_Ia() {return Ia;}
    public void set_U(double data) {U = data;}
    public double get_U() {return U;}
    public void set_ML(double data) {ML = data;}
    public double get_ML() {return ML;}
    /**
     * Any current below 0.001, negative values included, is reported as 0.
     */
    public double get_I() {
        if(I < 0.001) {
            return 0;
        }
        return I;
    }
    public double get_n()
    {
        // The zero cutoff tests the raw INTEGRAL_B state; otherwise W is scaled by 2 × 3.14159 ×
        // faktorDrehzahl, about 20.86 per unit.
        if(INTEGRAL_B < 0.001) {
            return 0;
        }
        return W * 2 * 3.14159 * faktorDrehzahl;
    }
    public void reset()
    {
        INTEGRAL_A = 0;
        INTEGRAL_B = 0;
        last_time = 0;
    }
    
    public void calc(){
        double delta_time;
        long actual_time = Calendar.getInstance().getTimeInMillis();
        // The first call after construction or reset takes its own time as the start and so makes
        // a zero step; delta_time is in seconds.
        if(last_time == 0) {
            last_time=actual_time;}
        delta_time =  actual_time - last_time;
        delta_time /=  1000;
        // Dgl: dI/dt = U/La - W*C_PHI/La - I*Ra/La
        // Speed derivative from motor torque minus load torque, with a fixed 0.247 added to ML as
        // constant friction: dW/dt = I*C_PHI/Ia - (ML+0.247)*W
        // This is implicit Euler integration of the linear system, stable for any step length;
        // a long pause between calls still gives one large step.
        double a = 1 + delta_time * Ra / La;
        double b = delta_time * C_PHI / La;
        double c = delta_time * C_PHI / Ia;
        double d = 1 + delta_time * (ML + 0.247);
        double rhs = INTEGRAL_A + delta_time * U / La;
        // Solves a·I + b·W = rhs and −c·I + d·W = old W by Cramer's rule; with dt 0, a and d are 1
        // and b and c are 0, so both states stay unchanged.
        double det = a * d + b * c;
        INTEGRAL_A = (rhs * d - b * INTEGRAL_B) / det;
        INTEGRAL_B = (a * INTEGRAL_B + c * rhs) / det;
        I = INTEGRAL_A;
        W = INTEGRAL_B;
        last_time = actual_time;
    }
    
    public double get_max()
    {
        return max_value;
    }

    public void set_max(double value)
    {
        max_value = value;
    }

    public double get_min()
    {
        return min_value;
    }

    public void set_min(double value)
    {
        min_value = value;
    }
}
