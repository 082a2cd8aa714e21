/*
 * Simulates three coupled water tanks A, B and C: a controllable inflow fills A, each tank drains
 * through its own valve, and two bypass valves let water pass between A and B and between B and C.
 * Callers set the valve targets through the setters and then call calc once per cycle. calc passes
 * the outlet and inlet targets through the pt2_modell blocks, derives heights, bottom pressures
 * and flows from the fills left by the previous call, and feeds each tank's net flow into its own
 * i_modell block to get the new fill. The getters return the fills, fill ratios, valve positions
 * and the overflow of tank A as of the latest calc.
 */
package modelle.tanksystem;

import fenvovan.i_modell;
import fenvovan.pt2_modell;

public class TanksystemModell {

    /////////////////////////////////////////////////////////////////////////////////////////////
    //Defaultwerte
    final private double max_value = 20;
    final private double min_value = 0.0;

    //Eingänge
    private int G_Output_Select = 3;                                                            //Auswahl der Auslässe
    private double G_Input = 0.0;                                                               //Tank Zulauf Ventil Stellwert
    private double G_Output_A = 0.0;                                                            //Tank Ablauf Ventil Stellwert
    private double G_Output_B = 0.0;                                                            //Tank Ablauf Ventil Stellwert
    private double G_Output_C = 0.0;                                                            //Tank Ablauf Ventil Stellwert
    /**
     * Held in the scaled 0..20 range, not in percent: the default 5.0 reads back as 25 through
     * get_G_Bypass_AB and gives a bypass opening of 0.25 in calc.
     */
    private double G_Bypass_AB = 5.0;                                                           //Bypass Ventil Stellwert
    private double G_Bypass_BC = 5.0;                                                           //Bypass Ventil Stellwert

    //Ausgänge
    final private double V = 0;                                                                 //Gesammtes zulaufenes Volumen VG

    //Grenzwerte
    final private double G_Input_Max = 20;                                                      //Eingangsgrenzwert für den Tankzulauf
    final private double G_Output_A_Max = 20;                                                   //Eingangsgrenzwert für den Tankablauf
    final private double G_Output_B_Max = 20;                                                   //Eingangsgrenzwert für den Tankablauf
    final private double G_Output_C_Max = 20;                                                   //Eingangsgrenzwert für den Tankablauf
    final private double G_Bypass_AB_Max = 20;                                                  //Eingangsgrenzwert für den Bypass
    final private double G_Bypass_BC_Max = 20;                                                  //Eingangsgrenzwert für den Bypass

    //Rohr Konstanten
    final private double Zulauf_Druck_Start = 8.5;                                              //Zulaufdruck zu Beginn
    final private double Zulauf_Druck_Ende = 0.0;                                               //Zulaufdruck zu Ende
    final private double Dichte = 99.82e-2;                                                     //Dichte von Wasser
    final private double Erdanziehung = 9.81;                                                   //Erdanziehungsfaktor
    final private double Rohr_Durchmesser = 4e1;                                                //[mm]
    /**
     * Stays 0 until calc first runs; calc recomputes it from the 40 diameter as π · 0.02² ≈
     * 0.0012566 and uses it as the factor in every flow term.
     */
    private double Rohr_Querschnitt = 0;                                                        //Rohrquerschnitt

    //Sumpf Eigenschaften
    final private double Sumpf_Volumen = 0.14;                                                  //Sumpf Volumen

    //Tank A Eigenschaften
    private double Tank_A_Zulauf_Ventil = 0;
    private double Tank_A_Zulauf_Volumen = 0;
    private double Tank_A_Ablauf_Volumen = 0;
    private double Tank_A_Ablauf_Ventil = 0;
    final private double Tank_A_Durchmesser = 2e2;
    final private double Tank_A_Hoehe = 6e2;
    /**
     * With the 200 diameter this is π · 100² ≈ 31416; with the height of 600 the volume below
     * becomes 31416 · 600 / 1e6 ≈ 18.85, the cap for the fill of A.
     */
    final private double Tank_A_Querschnitt = Math.PI * Math.pow((Tank_A_Durchmesser / 2), 2);
    final private double Tank_A_Volumen = Tank_A_Querschnitt * Tank_A_Hoehe / 1e6;

    private double Tank_A_Fuellung = 0;                                                         //Tank Füllung
    private double Tank_A_Fuellhoehe = 0;
    private double Tank_A_Druck_Boden = 0;
    /**
     * calc clamps the fill of A to this value and get_V_A_P divides by it, so the ratio stays
     * between 0 and 1.
     */
    final private double Tank_A_Fuellung_Max = Tank_A_Volumen;
    /**
     * Set at the end of each calc and never negative after that.
     */
    private double Tank_A_Ueberlauf = 0;

    //Tank B Eigenschaften
    private double Tank_B_Ablauf_Ventil = 0;
    private double Tank_B_Ablauf_Volumen = 0;
    private double Tank_B_Druck_Boden = 0;
    final private double Tank_B_Durchmesser = 2e2;
    private double Tank_B_Fuellhoehe = 0;
    private double Tank_B_Fuellung = 0;                                                         //Tank Füllung
    final private double Tank_B_Hoehe = 6e2;
    final private double Tank_B_Querschnitt = Math.PI * Math.pow((Tank_B_Durchmesser / 2), 2);
    final private double Tank_B_Volumen = Tank_B_Querschnitt * Tank_B_Hoehe / 1e6;
    final private double Tank_B_Fuellung_Max = Tank_B_Volumen;
    final private double Tank_B_Ueberlauf = 0;

    //Tank C Eigenschaften
    private double Tank_C_Ablauf_Ventil = 0;
    private double Tank_C_Ablauf_Volumen = 0;
    private double Tank_C_Druck_Boden = 0;
    final private double Tank_C_Durchmesser = 2e2;
    private double Tank_C_Fuellhoehe = 0;
    private double Tank_C_Fuellung = 0;                                                         //Tank Füllung
    final private double Tank_C_Hoehe = 6e2;
    final private double Tank_C_Querschnitt = Math.PI * Math.pow((Tank_C_Durchmesser / 2), 2);
    final private double Tank_C_Volumen = Tank_C_Querschnitt * Tank_C_Hoehe / 1e6;
    final private double Tank_C_Fuellung_Max = Tank_C_Volumen;
    final private double Tank_C_Ueberlauf = 0;

    //Tank Bypässe
    private double Tank_Bypass_AB_Ventil = 0;
    private double Tank_Bypass_AB_Volumen = 0;
    private double Tank_Bypass_AB_Geschwindigkeit = 0;

    private double Tank_Bypass_BC_Ventil = 0;
    private double Tank_Bypass_BC_Volumen = 0;
    private double Tank_Bypass_BC_Geschwindigkeit = 0;

    //////////////////////////////////////////////////////////////
    //Tank Bilanzglieder
    final private i_modell Tank_A_Modell = new i_modell();
    final private i_modell Tank_B_Modell = new i_modell();
    final private i_modell Tank_C_Modell = new i_modell();

    /**
     * These blocks turn the normalised valve targets into the valve positions used as multipliers
     * in calc and returned by the valve getters.
     */
    final private pt2_modell Tank_A_Einlauf_Modell = new pt2_modell();
    final private pt2_modell Tank_A_Auslauf_Modell = new pt2_modell();
    final private pt2_modell Tank_B_Auslauf_Modell = new pt2_modell();
    final private pt2_modell Tank_C_Auslauf_Modell = new pt2_modell();

    //////////////////////////////////////////////////////////////
    public double get_Tank_A_Ueberlauf() {
        return Tank_A_Ueberlauf;
    }

    //////////////////////////////////////////////////////////////
    //Funktionen um die Stellgrößen zu bearbeiten
    //Auswahlventil
    public void set_G_Output_Select(int data) {
        G_Output_Select = data;
    }

    public int get_G_Output_Select() {
        return G_Output_Select;
    }

    //Tank Zulauf
    public void set_G_Input(double data) {
        G_Input = data;
    }

    public double get_G_Input() {
        return G_Input;
    }

    public double get_G_Input_Max() {
        return G_Input_Max;
    }

    public double get_Input_Valve() {
        return Tank_A_Zulauf_Ventil;
    }

    public double get_Output_A_Valve() {
        return Tank_A_Ablauf_Ventil;
    }

    public double get_Output_B_Valve() {
        return Tank_B_Ablauf_Ventil;
    }

    public double get_Output_C_Valve() {
        return Tank_C_Ablauf_Ventil;
    }

    public double get_AB_Valve() {
        return Tank_Bypass_AB_Ventil;
    }

    public double get_BC_Valve() {
        return Tank_Bypass_BC_Ventil;
    }

    public double get_Output_Valve() {
        return Tank_A_Zulauf_Ventil;
    }

    //Tank 1 Ablauf
    public void set_G_Output_A(double data) {
        G_Output_A = data;
    }

    public double get_G_Output_A() {
        return G_Output_A;
    }

    //Tank 2 Ablauf
    public void set_G_Output_B(double data) {
        G_Output_B = data;
    }

    public double get_G_Output_B() {
        return G_Output_B;
    }

    //Tank 3 Ablauf
    public void set_G_Output_C(double data) {
        G_Output_C = data;
    }

    public double get_G_Output_C() {
        return G_Output_C;
    }

    ////////////////////////////////////////////////////////////////////////////
    //Bipässe
    public void set_G_Bypass_AB(double data) {
        // Takes a percentage and stores it scaled to 0..20: an input of 25 gives (25 / 100) · 20 =
        // 5.0, and the getter reverses the scaling, so 5.0 reads back as 25.
        G_Bypass_AB = (data / 100) * G_Bypass_AB_Max;
    }

    public double get_G_Bypass_AB() {
        return ((G_Bypass_AB / G_Bypass_AB_Max) * 100);
    }

    public void set_G_Bypass_BC(double data) {
        // Same percent scaling as the AB bypass.
        G_Bypass_BC = (data / 100) * G_Bypass_BC_Max;
    }

    public double get_G_Bypass_BC() {
        return ((G_Bypass_BC / G_Bypass_BC_Max) * 100);
    }

    //////////////////////////////////////////////////////////////
    //Funktionen um Ausgänge auszgeben
    public double get_V() {
        return V;
    }

    //Tank A
    public double get_V_A() {
        return Tank_A_Fuellung;
    }

    public double get_V_A_P() {
        // Fill ratio of A between 0 and 1 after the clamping in calc; a fill of about 9.42 out of
        // 18.85 gives 0.5.
        return Tank_A_Fuellung / Tank_A_Fuellung_Max;
    }

    //Tank B
    public double get_V_B() {
        return Tank_B_Fuellung;
    }

    public double get_V_B_P() {
        return Tank_B_Fuellung / Tank_B_Fuellung_Max;
    }

    //Tank C
    public double get_V_C() {
        return Tank_C_Fuellung;
    }

    public double get_V_C_P() {
        return Tank_C_Fuellung / Tank_C_Fuellung_Max;
    }

    //////////////////////////////////////////////////////////////
    //Das Modell zurücksetzen
    public void reset() {
        // The fill fields keep their values here; they change only when the next calc reads them
        // back from these blocks.
        Tank_A_Modell.reset();
        Tank_B_Modell.reset();
        Tank_C_Modell.reset();
    }

    //////////////////////////////////////////////////////////////
    //Perdikten Bausteine nach Stellgröße durchführen
    public void calc() {
        //Parameter für jeden PT2 Baustein initialisieren
        Tank_A_Einlauf_Modell.set_Kp(1.0);
        Tank_A_Einlauf_Modell.set_D(1.0);
        Tank_A_Einlauf_Modell.set_T(0.2);
        Tank_A_Einlauf_Modell.set_min(min_value);
        Tank_A_Einlauf_Modell.set_max(max_value);

        // Every call reapplies the same parameters to each block, so no separate setup call has to
        // come before the first calc.
        Tank_A_Auslauf_Modell.set_Kp(1.0);
        Tank_A_Auslauf_Modell.set_D(1.0);
        Tank_A_Auslauf_Modell.set_T(0.2);
        Tank_A_Auslauf_Modell.set_min(min_value);
        Tank_A_Auslauf_Modell.set_max(max_value);

        Tank_B_Auslauf_Modell.set_Kp(1.0);
        Tank_B_Auslauf_Modell.set_D(1.0);
        Tank_B_Auslauf_Modell.set_T(0.2);
        Tank_B_Auslauf_Modell.set_min(min_value);
        Tank_B_Auslauf_Modell.set_max(max_value);

        Tank_C_Auslauf_Modell.set_Kp(1.0);
        Tank_C_Auslauf_Modell.set_D(1.0);
        Tank_C_Auslauf_Modell.set_T(0.2);
        Tank_C_Auslauf_Modell.set_min(min_value);
        Tank_C_Auslauf_Modell.set_max(max_value);

        //Parameter für i bausteine initialisieren
        Tank_A_Modell.set_Kp(1.0);
        Tank_A_Modell.set_Tn(1.0);
        Tank_A_Modell.set_min(0);
        // Each tank block's upper limit is that tank's volume, the same value calc later clamps
        // the fill to.
        Tank_A_Modell.set_max(Tank_A_Volumen);

        Tank_B_Modell.set_Kp(1.0);
        Tank_B_Modell.set_Tn(1.0);
        Tank_B_Modell.set_min(0);
        Tank_B_Modell.set_max(Tank_B_Volumen);

        Tank_C_Modell.set_Kp(1.0);
        Tank_C_Modell.set_Tn(1.0);
        Tank_C_Modell.set_min(0);
        Tank_C_Modell.set_max(Tank_C_Volumen);

        ////////////////////////////////////////////////////////////////
        //Ventilstellungen aus den normierten Stellwerten über PT2-Glieder
        Tank_A_Ablauf_Ventil = Tank_A_Auslauf_Modell.calc(G_Output_A / max_value);
        Tank_B_Ablauf_Ventil = Tank_B_Auslauf_Modell.calc(G_Output_B / max_value);
        Tank_C_Ablauf_Ventil = Tank_C_Auslauf_Modell.calc(G_Output_C / max_value);
        // Dividing by max_value maps a target of 20 to 1.0 and 10 to 0.5; the pt2 outputs then
        // scale the inflow and drain terms below.
        Tank_A_Zulauf_Ventil = Tank_A_Einlauf_Modell.calc(G_Input / max_value);

        // The bypass openings skip the pt2 blocks and follow the stored value at once: the default
        // 5.0 gives 0.25.
        Tank_Bypass_AB_Ventil = G_Bypass_AB / 20.0;
        Tank_Bypass_BC_Ventil = G_Bypass_BC / 20.0;

        //rohreigenschaften
        Rohr_Querschnitt = Math.PI * Math.pow((Rohr_Durchmesser / 2) * 1e-3, 2);

        //Zulauf zu Tank A, sqrt(2 * Zulaufdruck / Dichte)
        Tank_A_Zulauf_Volumen = Math.sqrt(17.030655179322782) * Rohr_Querschnitt * 1000.0 * Tank_A_Zulauf_Ventil;

        //Tank Füllhöhen
        Tank_A_Fuellhoehe = (Tank_A_Fuellung * 1000.0) / Tank_A_Querschnitt;
        // Heights come from the fills of the previous call, because the fills are only updated at
        // the end of calc; a full tank of about 18.85 gives 18850 / 31416 ≈ 0.6, the tank height
        // divided by 1000.
        Tank_B_Fuellhoehe = (Tank_B_Fuellung * 1000.0) / Tank_B_Querschnitt;
        Tank_C_Fuellhoehe = (Tank_C_Fuellung * 1000.0) / Tank_C_Querschnitt;

        //tanksystem ablaufvolumen
        Tank_A_Ablauf_Volumen = Math.sqrt(19.62 * Tank_A_Fuellhoehe) * Rohr_Querschnitt * Tank_A_Ablauf_Ventil * 1000.0;                //2 * g * fuellhoehe

        // For a full tank A at height 0.6 with the valve at 1.0 the drain is sqrt(11.772) ≈ 3.431,
        // times 0.0012566 · 1000, about 4.31. A NaN, as from the root of a negative height, is
        // replaced by 0 so it cannot reach the fill balance.
        if (Double.isNaN(Tank_A_Ablauf_Volumen)) {
            Tank_A_Ablauf_Volumen = 0.0;
        }

        Tank_B_Ablauf_Volumen = Math.sqrt(19.62 * Tank_B_Fuellhoehe) * Rohr_Querschnitt * Tank_B_Ablauf_Ventil * 1000.0;
        if (Double.isNaN(Tank_B_Ablauf_Volumen)) {
            Tank_B_Ablauf_Volumen = 0.0;
        }

        Tank_C_Ablauf_Volumen = Math.sqrt(19.62 * Tank_C_Fuellhoehe) * Rohr_Querschnitt * Tank_C_Ablauf_Ventil * 1000.0;
        if (Double.isNaN(Tank_C_Ablauf_Volumen)) {
            Tank_C_Ablauf_Volumen = 0.0;
        }

        ////////////////////////////////////////////////////////////////
        //Tank Bodendrücke: p = Dichte * g * h
        Tank_A_Druck_Boden = 9792.342 * Tank_A_Fuellhoehe;
        // All three tanks use the same factor, so the bypass flows below depend only on the
        // difference in height.
        Tank_B_Druck_Boden = 9792.342 * Tank_B_Fuellhoehe;
        Tank_C_Druck_Boden = 9792.342 * Tank_C_Fuellhoehe;

        ////////////////////////////////////////////////////////////////
        //Strömung zwischen den Tanks
        //Geschwindigkeit = Sqrt(2 * Druckdifferenz / Dichte), bei negativer Differenz mit umgekehrtem Vorzeichen
        Tank_Bypass_AB_Geschwindigkeit = Math.sqrt((Tank_A_Druck_Boden - Tank_B_Druck_Boden) * 2 / 998.1999999999999);
        // The root of a negative pressure difference is NaN, which here means flow from B to A:
        // the difference is then taken the other way round and negated. A at 0.6 with B empty
        // gives 9792.342 · 0.6 ≈ 5875.4, times 2 / 998.2 ≈ 11.77, root ≈ 3.43; swapping the levels
        // gives −3.43.
        if (Double.isNaN(Tank_Bypass_AB_Geschwindigkeit)) {
            Tank_Bypass_AB_Geschwindigkeit = Math.sqrt((Tank_B_Druck_Boden - Tank_A_Druck_Boden) * 2 / 998.1999999999999) * -1;
        }

        // Positive when B stands higher than C, negative otherwise, by the same rule.
        Tank_Bypass_BC_Geschwindigkeit = Math.sqrt((Tank_B_Druck_Boden - Tank_C_Druck_Boden) * 2 / 998.1999999999999);
        if (Double.isNaN(Tank_Bypass_BC_Geschwindigkeit)) {
            Tank_Bypass_BC_Geschwindigkeit = Math.sqrt((Tank_C_Druck_Boden - Tank_B_Druck_Boden) * 2 / 998.1999999999999) * -1;
        }
        // Volumen
        Tank_Bypass_AB_Volumen = Tank_Bypass_AB_Geschwindigkeit * Rohr_Querschnitt * 1000.0 * Tank_Bypass_AB_Ventil;
        // A positive bypass volume moves water downstream, A to B or B to C; the balances below
        // subtract it from the upstream tank and add it to the downstream one, so a negative value
        // flows back.
        Tank_Bypass_BC_Volumen = Tank_Bypass_BC_Geschwindigkeit * Rohr_Querschnitt * 1000.0 * Tank_Bypass_BC_Ventil;

        ////////////////////////////////////////////////////////////////
        //Bilanzgleichungen zur bildung der tankvolumen
        Tank_A_Fuellung = Tank_A_Modell.calc(Tank_A_Zulauf_Volumen - Tank_A_Ablauf_Volumen - Tank_Bypass_AB_Volumen);
        // Net flow of A is inflow minus its drain minus the AB bypass; the block result is clamped
        // here to 0..Tank_A_Fuellung_Max.
        if (Tank_A_Fuellung < 0) {
            Tank_A_Fuellung = 0;
        }
        if (Tank_A_Fuellung > Tank_A_Fuellung_Max) {
            Tank_A_Fuellung = Tank_A_Fuellung_Max;
        }

        // B gains what the AB bypass delivers and loses its drain and the BC bypass, so a negative
        // AB volume drains B back into A.
        Tank_B_Fuellung = Tank_B_Modell.calc(Tank_Bypass_AB_Volumen - Tank_B_Ablauf_Volumen - Tank_Bypass_BC_Volumen);
        if (Tank_B_Fuellung < 0) {
            Tank_B_Fuellung = 0;
        }
        if (Tank_B_Fuellung > Tank_B_Fuellung_Max) {
            Tank_B_Fuellung = Tank_B_Fuellung_Max;
        }

        // C has no inflow of its own and is filled only through the BC bypass.
        Tank_C_Fuellung = Tank_C_Modell.calc(Tank_Bypass_BC_Volumen - Tank_C_Ablauf_Volumen);
        if (Tank_C_Fuellung < 0) {
            Tank_C_Fuellung = 0;
        }
        if (Tank_C_Fuellung > Tank_C_Fuellung_Max) {
            Tank_C_Fuellung = Tank_C_Fuellung_Max;
        }

        //übergabe an ausgänse
        Tank_A_Ueberlauf = Tank_A_Fuellung + Tank_A_Zulauf_Volumen - Tank_A_Ablauf_Volumen - Tank_Bypass_AB_Volumen - Tank_A_Fuellung_Max;
        // Overflow is the clamped fill plus this cycle's net flow minus the maximum: with A at its
        // maximum and a net inflow of 2 it is 2; a fill 3 below the maximum with a net inflow of 2
        // gives −1, which becomes 0.
        if (Tank_A_Ueberlauf < 0) {
            Tank_A_Ueberlauf = 0;
        }
    }
}
