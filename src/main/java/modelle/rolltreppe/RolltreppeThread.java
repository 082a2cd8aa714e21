/*
 * Background refresh loop for the escalator view. The constructor stores the control, builds the
 * plotter window, which reads the control back through get_control, and then starts itself. Each
 * pass copies all twelve flags and Clock from the control's current model into the window and
 * panel, repaints, and sleeps so a pass takes about 60 ms. An interrupt ends the loop.
 */
package modelle.rolltreppe;

import java.util.logging.Level;
import java.util.logging.Logger;

import observer.OCConfig;

public class RolltreppeThread extends Thread {
    
    private Rolltreppe control = null; 
    private RolltreppePlotter plotter = null;
    
    private boolean thread_to_be_closed = false;

    /**
     * constructor
     */
    public RolltreppeThread( Rolltreppe control_var, OCConfig ocConfig ) {
        
        // Must come before the plotter is built, since its constructor calls get_control() on this
        // thread.
        control = control_var;
        plotter = new RolltreppePlotter( this, ocConfig );
        
        // Started from the constructor, so run() can begin before the caller receives the object.
        start();
        
    }
    
    public RolltreppePlotter get_plotter(){
        return plotter;
    }
    
    public Rolltreppe get_control(){
        return control;
    }
        
    @Override
    public void run() {
        
        while( !thread_to_be_closed ) {
            
            long startTime = System.currentTimeMillis();
            
            // Model and panel are fetched again on every pass rather than cached.
            RolltreppeModell modell = control.get_modell();
            RolltreppePlotterPanel panel = plotter.get_plotter_panel();
   
            // These getters change state: with Q1 off, get_Q2, get_Q3 and get_P1–P4 clear the
            // model's stored flags. The plotter setters forward to the same panel that is updated
            // directly below.
            plotter.set_B1( modell.get_B1() );
            plotter.set_B2( modell.get_B2() );
            plotter.set_F1( modell.get_F1() );
            plotter.set_S1( modell.get_S1() );
            plotter.set_S2( modell.get_S2() );
            plotter.set_P1( modell.get_P1() );
            plotter.set_P2( modell.get_P2() );
            plotter.set_P3( modell.get_P3() );
            plotter.set_P4( modell.get_P4() );
            plotter.set_Q1( modell.get_Q1() );
            plotter.set_Q2( modell.get_Q2() );
            plotter.set_Q3( modell.get_Q3() );
            plotter.set_Clock( modell.get_Clock() );

            panel.set_B1( modell.get_B1() );
            panel.set_B2( modell.get_B2() );
            panel.set_F1( modell.get_F1() );
            panel.set_S1( modell.get_S1() );
            panel.set_S2( modell.get_S2() );
            panel.set_P1( modell.get_P1() );
            panel.set_P2( modell.get_P2() );
            panel.set_P3( modell.get_P3() );
            panel.set_P4( modell.get_P4() );
            panel.set_Q1( modell.get_Q1() );
            panel.set_Q2( modell.get_Q2() );
            panel.set_Q3( modell.get_Q3() );
            panel.set_Clock( modell.get_Clock() );
            
            plotter.repaint();

            try{
                // Pads each pass to 60 ms but never sleeps less than 10 ms: 15 ms of work gives a
                // 45 ms sleep, and 58 ms gives 10 ms.
                long time = 60 - ( System.currentTimeMillis() - startTime );
                if( time < 10 ) time = 10;
                sleep( time ); 
            }catch( InterruptedException ex ) {
                // An interrupt ends the thread; the block interrupts it when it is removed.
                Logger.getLogger(RolltreppeThread.class.getName()).log(Level.FINE, null, ex);
                return;
            }

        }

    }
    
}
