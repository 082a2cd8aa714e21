package modelle.zugangstor;

/**
 * Simulated gate. The position runs from 0 to 100 and is moved by Q1 and Q2. The flags B2, B3 and
 * F1 are derived from it on every calc() cycle.
 */
public class ZugangstorModell
{
    // Eingabe u. Ausgabeparameter des Modells
    // einzeln einbinden
    // ! bitte die Grösse korrigieren 0 .. 100
   
    private boolean B1_Rammschutz=true;
    private boolean B2_Tor_Auf=true;
    private boolean B3_Tor_Zu=false;
    private boolean F1_Motorschutz=true;
    private boolean Q1_Fahre_Auf=false;
    private boolean Q2_Fahre_Zu=false;
    private boolean P1_Signal=false;

//   Eigene Daten für die Statusgröße                               
    
    private double Tor_Oeffnung=0.0;
    private double Last_Time=0.0;
    private double Ueberlast_Time=0.0;
    
    /**
     * The position and all seven signals feed this value, so a change in any of them normally
     * changes it. Two states can still give the same value, because two string hashes are combined
     * with XOR.
     */
    public int hash()
    {
        int hash=0;
        hash^=String.valueOf(Tor_Oeffnung).hashCode();
        
        hash^=(String.valueOf(this.P1_Signal)+" "+
                String.valueOf(this.Q1_Fahre_Auf)+" "+
                String.valueOf(this.Q2_Fahre_Zu)+" "+
                String.valueOf(this.B1_Rammschutz)+" "+
                String.valueOf(this.B2_Tor_Auf)+" "+
                String.valueOf(this.B3_Tor_Zu)+" "+
                String.valueOf(this.F1_Motorschutz)).hashCode();
        
        return(hash);
    }
    
    public double get_CLOSE() {return(Tor_Oeffnung);}
    
    public boolean get_B1() {return(this.B1_Rammschutz);}
    public boolean get_B2() {return(this.B2_Tor_Auf);}
    public boolean get_B3() {return(this.B3_Tor_Zu);}
    public boolean get_F1() {return(this.F1_Motorschutz);}
    public boolean get_Q1() {return(this.Q1_Fahre_Auf);}
    public boolean get_Q2() {return(this.Q2_Fahre_Zu);}
    public boolean get_P1() {return(this.P1_Signal);}
    
    // Schnittstellenroutinen zum Setzen der Ausgabeparameter des Objekts
    
    public void set_Q1(boolean value) {this.Q1_Fahre_Auf=value;}
    public void set_Q2(boolean value) {this.Q2_Fahre_Zu=value;}
    public void set_P1(boolean value) {this.P1_Signal=value;}
    
    public void set_F1() 
    {
        // The trip time is set 0.5 s into the past, so the very next calc() already enters the
        // lockout branch. F1 then returns after about 4.5 s of real time.
        Ueberlast_Time=System.nanoTime()/1e9;
        Ueberlast_Time-=0.5;
    }
    
    public void set_B1(boolean value) {this.B1_Rammschutz=value;}
    
    
    public void reset()
    {
        Tor_Oeffnung=0.0;
        B1_Rammschutz=true;
        B2_Tor_Auf=true;
        B3_Tor_Zu=false;
        F1_Motorschutz=true;
        Q1_Fahre_Auf=false;
        Q2_Fahre_Zu=false;
        P1_Signal=false;
    }
    
    public void calc()
    {
        double Actual_Time=System.nanoTime()/1e9;
        // erster Aufruf: noch keine Zeit vergangen
        double delta_time= (Last_Time == 0.0) ? 0.0 : Actual_Time - Last_Time;
        
        // Motorschutz wenn beide Freigaben gleichzeitig true geht
        if(this.Q1_Fahre_Auf && this.Q2_Fahre_Zu)
        {    
            // While both drive outputs stay on, the trip time is reset on every cycle, so the
            // lockout only starts counting once they are released.
            this.F1_Motorschutz=false;
            this.set_F1();
        }
        else        
        // wenn der Motorschutz ausgelöst wurde und die Zeit min. nicht vergangen ist.
        if(Ueberlast_Time!= 0.0 && (Ueberlast_Time==0.0 ||(Actual_Time-Ueberlast_Time)>0.5))
        {
            this.F1_Motorschutz=false;
            if((Actual_Time-Ueberlast_Time)>=5.0)
            {
                Ueberlast_Time=0;
                this.F1_Motorschutz=true;
            }

        }
        else
        
        if(this.Q1_Fahre_Auf) // wird das Tor auf Auf gefahren
        {
            this.Q1_Fahre_Auf=true;
            // die 5% sind fixe Werte!
            Tor_Oeffnung+=5.0*delta_time;
            // oberer Anschlag
            if(Tor_Oeffnung>=100.0)
            {
                Tor_Oeffnung=100.0;
                // Only the first cycle at the stop records the time, so the 0.5 s counts from
                // arrival.
                if(Ueberlast_Time==0)
                    Ueberlast_Time=Actual_Time;
            }
            else
            // Überlastzeit beim normalen Fahren resetten        
                Ueberlast_Time=0.0;
        }
        else
            
        if(this.Q2_Fahre_Zu)
        {
            this.Q2_Fahre_Zu=true;
            // die 5% sind fixe Werte!
            Tor_Oeffnung-=5.0*delta_time;
            if(Tor_Oeffnung<=0.0)
            {
                Tor_Oeffnung=0.0;
                if(Ueberlast_Time==0)
                    Ueberlast_Time=Actual_Time;
            }
            else
                Ueberlast_Time=0.0;
        }
        else
        {
            // Überlastzeit beim Halten resetten 
            Ueberlast_Time=0.0;
        }
        
        // Torposition Auf
        this.B2_Tor_Auf=Tor_Oeffnung<99.9;
        // Torposition Zu
        this.B3_Tor_Zu=Tor_Oeffnung>0.1;
        
        // Wiederholungsrate für nächsten Zyklus setzen
        Last_Time=Actual_Time;
    }
}
