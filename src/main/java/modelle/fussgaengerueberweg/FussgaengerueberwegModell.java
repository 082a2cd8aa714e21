/*
 * Holds the pedestrian-crossing model's state as six boolean flags: five set from the block's
 * inputs, and SHFN, which the block reads to drive its output. calc measures the seconds elapsed
 * since its previous call.
 */
package modelle.fussgaengerueberweg;

public class FussgaengerueberwegModell {


    private boolean PHR = false;
    private boolean PHGB = false;
    private boolean PHGR = false;
    private boolean PHFR = false;
    private boolean PHFG = false;
    private boolean SHFN = false;
    private double Last_Time = 0;
    
    public int hash() {
        // The six flags are joined into one string such as "true false false false false false"
        // and its String hash is returned; XOR with 0 leaves that hash unchanged.
        int hash = 0;
        hash ^= (String.valueOf(PHR) + " " + String.valueOf(PHGB) + " " 
                + String.valueOf(PHGR) + " " + String.valueOf(PHFR) + " " 
                + String.valueOf(PHFG) + " " + String.valueOf(SHFN)).hashCode();
        return hash;
    }
    
    public boolean getPHR() {
        return PHR;
    }

    public boolean getPHGB() {
        return PHGB;
    }
    
    public boolean getPHGR() {
        return PHGR;
    }
    
    public boolean getPHFR() {
        return PHFR;
    }
    
    public boolean getPHFG() {
        return PHFG;
    }
    
    public boolean getSHFN() {
        return SHFN;
    }

    public void setSHFN(boolean value) {
        SHFN = value;
    }
    
    public void setPHR(boolean value) {
        PHR = value;
    }
    
    public void setPHGB(boolean value) {
        PHGB = value;
    }
    
    public void setPHGR(boolean value) {
        PHGR = value;
    }
    
    public void setPHFR(boolean value) {
        PHFR = value;
    }
    
    public void setPHFG(boolean value) {
        PHFG = value;
    }

    public void reset() {

    }

    public void calc() {

        // Zeit vergangen seit letztem Aufruf
        double Actual_Time = System.nanoTime() / 1000000000.0;
        // nanoTime is divided by 1e9 to give seconds; Last_Time starts at 0, so the first call
        // measures from nanoTime's arbitrary origin rather than from a real previous call.
        double delta_time = Actual_Time - Last_Time;
        Last_Time = Actual_Time;

    }
}
