/*
 * Holds the state of a traffic-light crossing as boolean flags: ten vehicle positions on the main
 * and side road, four pedestrian or cyclist positions and four signal-vehicle positions, each with
 * a plain getter and setter. The object is shared with AmpelThread, which on each cycle copies the
 * vehicle flags out to the panel and writes the pedestrian and signal flags back in from it, so
 * the flags are the exchange point between control and display. hash folds all eighteen flags into
 * one int, and calc keeps the time of its previous call.
 */
package modelle.ampelkreuzung;

public class AmpelModell {
    // Position der Fahrrzeuge
	private boolean PHR=false;    // Position Hauptstraße rechts
	private boolean PHGB=false;	  // Position Hauptstraße gerade 1. Reihe BKS
	private boolean PHGR=false;   // Position Hauptstraße gerade hinten
	private boolean PNFR=false;   // Position Nebenstraße Fahrzeug vorne rechts
	private boolean PNFG=false;   // Position Nebenstraße Fahrzeug vorne geradeaus
	private boolean PNR=false;    // Position Nebenstraße rechts
	private boolean PNGB=false;	  // Position Nebenstraße gerade 1. Reihe BKS
	private boolean PNGR=false;   // Position Nebenstraße gerade hinten
	private boolean PHFR=false;    // Position Hauptstraße Fahrzeug vorne rechts
	private boolean PHFG=false;   // Position Hauptstraße Fahrzeug vorn gerade

	// Position Fußgänger/Radfahrer
	private boolean BHN=false;    // Position Hauptstraße Nord
	private boolean BHS=false;    // Position Hauptstraße Süd
	private boolean BNO=false;    // Position Nebenstraße Ost
	private boolean BNW=false;    // Position Nebenstraße West		

	// Position der Fahrzeuge der Signaelen
	private boolean SHFN=false;
	private boolean SHFS=false;
	private boolean SNFO=false;
	private boolean SNFW=false;

    /**
     * Time of the previous calc call in seconds on the System.nanoTime scale; it starts at 0, so
     * it holds no real reading until calc has run once.
     */
    private double Last_Time=0;

    /**
     * Joins the eighteen flags as "true"/"false" words separated by single spaces in a fixed order
     * (vehicles, then pedestrians, then signals) and returns the String hash of that text; with
     * everything false the text is eighteen "false" words. Equal flag states therefore always give
     * equal values, while swapping two flags that differ changes the text and usually the result.
     */
    public int hash() {
        int hash = 0;

        // XOR with the initial 0 leaves the string hash unchanged.
        hash ^= (
            String.valueOf(PHR) + " " +
            String.valueOf(PHGB) + " " +
            String.valueOf(PHGR) + " " +
			String.valueOf(PNFR) + " " +
			String.valueOf(PNFG) + " " + 
			String.valueOf(PNR) + " " + 
			String.valueOf(PNGB) + " " + 
			String.valueOf(PNGR) + " " + 
			String.valueOf(PHFR) + " " + 
			String.valueOf(PHFG) + " " + 

            String.valueOf(BHN) + " " +
            String.valueOf(BHS) + " " +
            String.valueOf(BNO) + " " +
            String.valueOf(BNW) + " " +

            String.valueOf(SHFN) + " " +
            String.valueOf(SHFS) + " " +
            String.valueOf(SNFO) + " " +
            String.valueOf(SNFW) 
        ).hashCode();
		
        return hash;
    }


    /**
     * All flags start false through their field initializers.
     */
    public AmpelModell() {
       
    }

	// Position der Fahrzeuge
	public boolean getPHR()
    {
        return PHR;
    }
	public boolean getPHGB()
    {
        return PHGB;
    }
	public boolean getPHGR()
    {
        return PHGR;
    }
	public boolean getPNFR()
    {
        return PNFR;
    }  
	public boolean getPNFG()
    {
        return PNFG;
    }   
	public boolean getPNR()
    {
        return PNR;
    }    
	public boolean getPNGB()
    {
        return PNGB;
    }	  
	public boolean getPNGR()
    {
        return PNGR;
    }   
	public boolean getPHFR()
    {
        return PHFR;
    }    
	public boolean getPHFG()
    {
        return PHFG;
    }   

	// Position Fußgänger/Radfahrer
	public boolean getBHN()
    {
        return BHN;
    }    
	public boolean getBHS()
    {
        return BHS;
    }    
	public boolean getBNO()
    {
        return BNO;
    }    
	public boolean getBNW()
    {
        return BNW;
    }    

	// Position der Fahrzeuge der Signale
	public boolean getSHFN()
    {
        return SHFN;
    }    
	public boolean getSHFS()
    {
        return SHFS;
    }   
	public boolean getSNFO()
    {
        return SNFO;
    }   
	public boolean getSNFW()
    {
        return SNFW;
    }
	public void setSNFO(boolean value) {
		this.SNFO = value; 
	}  
	public void setSNFW(boolean value) {
		this.SNFW = value; 
	} 
	public void setSHFS(boolean value) {
		this.SHFS = value; 
	}
	public void setSHFN(boolean value) {
		this.SHFN = value; 
	}

	public void setBHN(boolean value) {
		this.BHN = value; 
	}
	public void setBHS(boolean value) {
		this.BHS = value; 
	}
	public void setBNO(boolean value) {
		this.BNO = value; 
	}
	public void setBNW(boolean value) {
		this.BNW = value; 
	}

	public void setPHR(boolean value) {
		this.PHR = value; 
	} 
    public void setPHGB(boolean value) {
		this.PHGB = value; 
	}
	public void setPHGR(boolean value) {
		this.PHGR = value; 
	}
	public void setPNFR(boolean value) {
		this.PNFR = value; 
	}
	public void setPNFG(boolean value) {
		this.PNFG = value; 
	} 
	public void setPNR(boolean value) {
		this.PNR = value; 
	}  
	public void setPNGB(boolean value) {
		this.PNGB = value; 
	}
	public void setPNGR(boolean value) {
		this.PNGR = value; 
	}
	public void setPHFR(boolean value) {
		this.PHFR = value; 
	}
	public void setPHFG(boolean value) {
		this.PHFG = value; 
	}

    public void reset() {
  		 
    }

    /**
     * Dividing by 1e9 turns nanoseconds into seconds, so a reading of 2,500,000,000 ns becomes
     * 2.5; on the first call Last_Time is still 0 and the difference is the whole reading, whose
     * origin is arbitrary.
     */
    public void calc() {
        //Messung der Zeitspanne seit dem letzten Aufruf der Methode
        double Actual_Time= System.nanoTime()/1000000000.0d;
        double delta_time = Actual_Time - Last_Time;
        // Storing the current time here makes the next call measure from this one.
        Last_Time = Actual_Time;

    }    
}
