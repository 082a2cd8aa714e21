/*
 * Simulates an escalator's electrical state: lamps P1–P4, contactors Q1–Q3, light barriers B1/B2,
 * motor protection F1 and switches S1/S2, plus a Clock phase in [0,1) that shows belt motion.
 * Callers write outputs through the set_ methods and read them back through the get_ methods. The
 * main contactor Q1 gates the lamps, Q2/Q3 and the barriers, so with Q1 off they all read false.
 * calc() must be called repeatedly: it measures wall time between calls, moves Clock forward or
 * back while Q2 or Q3 is on, and drops F1 for about 4.5 s when both are on at once.
 */
package modelle.rolltreppe;

/**
 * Nachbildung einer Rolltreppe
 */
public class RolltreppeModell {

    private boolean P1_Ampel_oben_rot = false;
    private boolean P2_Ampel_oben_gruen = false;
    private boolean P3_Ampel_unten_rot = false;
    private boolean P4_Ampel_unten_gruen = false;

    private boolean Q1_Hauptschuetz = false;
    private boolean Q2_Fahre_Rolltreppe_hoch = false;
    private boolean Q3_Fahre_Rolltreppe_runter = false;

    private boolean B1_Lichtschranke_unten = false;
    private boolean B2_Lichtschranke_oben = false;

    /**
     * true after construction and after reset(); calc() sets it to false while an overload is
     * being timed.
     */
    private boolean F1_Motorschutz = true;
    private boolean S1_NOTAus = true;
    private boolean S2_Freigabe = false;

    /**
     * Belt phase; calc() wraps it into [0,1) and sets it to 0 if it ever lies outside [-1,1].
     */
    private double Clock = 0;
    /**
     * Seconds, based on System.nanoTime, of the previous calc(); it is 0 before the first call, so
     * the first delta equals the raw nanoTime reading in seconds.
     */
    private double Last_Time = 0;
    /**
     * Start of the overload timer in seconds; 0 means no overload is pending.
     */
    private double Ueberlast_Time = 0;

    /**
     * XORs the hash of Clock's text with the hash of all twelve flags joined by spaces, so equal
     * states always give equal results.
     */
    public int hash() {
        int hash = 0;
        hash ^= String.valueOf(this.Clock).hashCode();
        hash ^= (String.valueOf(this.P1_Ampel_oben_rot) + " " + String.valueOf(this.P2_Ampel_oben_gruen) + " " +
                String.valueOf(this.P3_Ampel_unten_rot) + " " + String.valueOf(this.P4_Ampel_unten_gruen) + " " +
                String.valueOf(this.Q1_Hauptschuetz) + " " + String.valueOf(this.Q2_Fahre_Rolltreppe_hoch) + " " +
                String.valueOf(this.Q3_Fahre_Rolltreppe_runter) + " " +
                String.valueOf(this.B1_Lichtschranke_unten) + " " + String.valueOf(this.B2_Lichtschranke_oben) + " " +
                String.valueOf(this.F1_Motorschutz) + " " +
                String.valueOf(this.S1_NOTAus) + " " + String.valueOf(this.S2_Freigabe)).hashCode();
        return hash;
    }

    public double get_Clock() {
        return Clock;
    }

    /**
     * Returns the stored flag inverted, and only while Q1 is on. With Q1 on, set_B1(true) stores
     * false and reads back true, and set_B1(false) stores true and reads back false. With Q1 off
     * it returns false.
     */
    public boolean get_B1() {
        if (!B1_Lichtschranke_unten && Q1_Hauptschuetz) {
            return true;
        }
        return false;
    }

    /**
     * Stores the inverse of value while Q1 is on; with Q1 off it stores false, which get_B1
     * reports as true once Q1 comes on.
     */
    public void set_B1(boolean value) {
        if (!value && Q1_Hauptschuetz) {
            B1_Lichtschranke_unten = true;
        } else {
            B1_Lichtschranke_unten = false;
        }
    }

    /**
     * Same inverted, Q1-gated reading as get_B1, for the upper barrier.
     */
    public boolean get_B2() {
        if (!B2_Lichtschranke_oben && Q1_Hauptschuetz) {
            return true;
        }
        return false;
    }

    public void set_B2(boolean value) {
        if (!value && Q1_Hauptschuetz) {
            B2_Lichtschranke_oben = true;
        } else {
            B2_Lichtschranke_oben = false;
        }
    }

    public boolean get_F1() {
        return F1_Motorschutz;
    }

    /**
     * Ignores its argument. Like set_F1(), it starts the overload timer backdated by 0.5 s, so the
     * next calc() already sees more than 0.5 s elapsed.
     */
    public void set_F1(boolean value) {
        Ueberlast_Time = System.nanoTime() / 1000000000.0;
        Ueberlast_Time -= 0.5;
    }

    public boolean get_S1() {
        return S1_NOTAus;
    }

    public void set_S1(boolean value) {
        S1_NOTAus = value;
    }

    public boolean get_S2() {
        return S2_Freigabe;
    }

    public void set_S2(boolean value) {
        S2_Freigabe = value;
    }

    public boolean get_Q1() {
        return Q1_Hauptschuetz;
    }

    /**
     * Switching Q1 off does not clear the dependent fields here; the Q2/Q3 and lamp getters clear
     * them on their next read.
     */
    public void set_Q1(boolean value) {
        Q1_Hauptschuetz = value;
    }

    /**
     * Has a side effect: with Q1 off it clears the stored Q2, so Q2 stays off after Q1 is switched
     * on again.
     */
    public boolean get_Q2() {
        if (!Q1_Hauptschuetz) {
            Q2_Fahre_Rolltreppe_hoch = false;
        }
        return Q2_Fahre_Rolltreppe_hoch;
    }

    /**
     * Accepts value only while Q1 is on; otherwise it forces Q2 off.
     */
    public void set_Q2(boolean value) {
        if (!Q1_Hauptschuetz) {
            Q2_Fahre_Rolltreppe_hoch = false;
        } else {
            Q2_Fahre_Rolltreppe_hoch = value;
        }
    }

    public boolean get_Q3() {
        if (!Q1_Hauptschuetz) {
            Q3_Fahre_Rolltreppe_runter = false;
        }
        return Q3_Fahre_Rolltreppe_runter;
    }

    public void set_Q3(boolean value) {
        if (!Q1_Hauptschuetz) {
            Q3_Fahre_Rolltreppe_runter = false;
        } else {
            Q3_Fahre_Rolltreppe_runter = value;
        }
    }

    public boolean get_P1() {
        if (!Q1_Hauptschuetz) {
            P1_Ampel_oben_rot = false;
        }
        return P1_Ampel_oben_rot;
    }

    /**
     * Stores value, then overrides it with false while Q1 is off.
     */
    public void set_P1(boolean value) {

        P1_Ampel_oben_rot = value;

        if (!Q1_Hauptschuetz) {
            P1_Ampel_oben_rot = false;
        }

    }

    public boolean get_P2() {
        if (!Q1_Hauptschuetz) {
            P2_Ampel_oben_gruen = false;
        }
        return P2_Ampel_oben_gruen;
    }

    public void set_P2(boolean value) {

        P2_Ampel_oben_gruen = value;

        if (!Q1_Hauptschuetz) {
            P2_Ampel_oben_gruen = false;
        }

    }

    public boolean get_P3() {
        if (!Q1_Hauptschuetz) {
            P3_Ampel_unten_rot = false;
        }
        return P3_Ampel_unten_rot;
    }

    public void set_P3(boolean value) {

        P3_Ampel_unten_rot = value;

        if (!Q1_Hauptschuetz) {
            P3_Ampel_unten_rot = false;
        }

    }

    public boolean get_P4() {
        if (!Q1_Hauptschuetz) {
            P4_Ampel_unten_gruen = false;
        }
        return P4_Ampel_unten_gruen;
    }

    public void set_P4(boolean value) {

        P4_Ampel_unten_gruen = value;

        if (!Q1_Hauptschuetz) {
            P4_Ampel_unten_gruen = false;
        }

    }

    /**
     * Starts the timer at now minus 0.5 s. calc() calls this on every pass while Q2 and Q3 are
     * both on, so the timer keeps restarting until one of them drops.
     */
    public void set_F1() {
        Ueberlast_Time = System.nanoTime() / 1000000000.0;
        Ueberlast_Time -= 0.5;
    }

    /**
     * Returns flags and Clock to their construction values. Last_Time and Ueberlast_Time are left
     * untouched, so an overload timer that is running carries on after reset.
     */
    public void reset() {
        Clock = 0;
        B1_Lichtschranke_unten = false;
        B2_Lichtschranke_oben = false;
        F1_Motorschutz = true;
        S1_NOTAus = true;
        S2_Freigabe = false;
        P1_Ampel_oben_rot = false;
        P2_Ampel_oben_gruen = false;
        P3_Ampel_unten_rot = false;
        P4_Ampel_unten_gruen = false;
        Q1_Hauptschuetz = false;
        Q2_Fahre_Rolltreppe_hoch = false;
        Q3_Fahre_Rolltreppe_runter = false;
    }

    /**
     * One simulation step; the first matching case wins. Both directions on trips the overload, a
     * pending overload holds F1 false, and otherwise Q2 or Q3 moves Clock at half a cycle per
     * second.
     */
    public void calc() {

        double Actual_Time = System.nanoTime() / 1000000000.0;
        double delta_time = Actual_Time - Last_Time;

        // A step of 4 s or more, as on the first call, can leave Clock outside [0,1) because the
        // wraps below add or subtract 1 only once; this check resets it once it lies beyond ±1.
        if (Clock > 1 || Clock < -1) {
            Clock = 0;
        }

        if (Q2_Fahre_Rolltreppe_hoch && Q3_Fahre_Rolltreppe_runter) {
            F1_Motorschutz = false;
            set_F1();
        } else if (Ueberlast_Time != 0 && (Ueberlast_Time == 0 || !(Actual_Time - Ueberlast_Time <= 0.5))) {
            F1_Motorschutz = false;
            if (Actual_Time - Ueberlast_Time >= 5) {
                Ueberlast_Time = 0;
                F1_Motorschutz = true;
            }
        } else if (Q2_Fahre_Rolltreppe_hoch) {
            // Example: 0.06 s between calls adds 0.03, so 0.98 becomes 1.01 and wraps to 0.01.
            Clock += 0.5 * delta_time;
            if (Clock >= 1) {
                Clock -= 1;
            }
        } else if (Q3_Fahre_Rolltreppe_runter) {
            Clock -= 0.5 * delta_time;
            if (Clock < 0) {
                Clock += 1;
            }
        } else {
            // Reached with both directions off and no timer older than 0.5 s; any such timer is
            // cleared.
            Q2_Fahre_Rolltreppe_hoch = false;
            Q3_Fahre_Rolltreppe_runter = false;
            Ueberlast_Time = 0;
        }

        // Set on every branch, so time spent in an overload is not added to the next movement
        // step.
        Last_Time = Actual_Time;
    }
}
