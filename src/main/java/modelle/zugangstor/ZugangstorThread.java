/*
 * Runs a display cycle for the access-gate model on its own thread. Each cycle reads every signal
 * and the gate opening from the control's model, copies them into the plotter and its panel, then
 * requests a repaint. The loop aims for one cycle every 60 ms and stops when the thread is
 * interrupted.
 */
package modelle.zugangstor;

import java.util.logging.Level;
import java.util.logging.Logger;

import observer.OCConfig;

//--------------------   Behandlung für den Zyklus des Zugangstores  -------------------------------
public class ZugangstorThread extends Thread
{
    private Zugangstor control=null;
    private ZugangstorPlotter plotter=null;
    private final boolean thread_to_be_closed=false;        
    
    public ZugangstorThread(Zugangstor control_var, OCConfig ocConfig)
    {
        // The control must be set before the plotter is built, since the plotter's constructor
        // reaches the model through get_control().
        control=control_var;
        plotter=new ZugangstorPlotter(this, ocConfig);
        // Started last so that run() never sees a null plotter.
        start();
    }
    
    public ZugangstorPlotter get_plotter()
    {
        return(this.plotter);
    }
    
    public Zugangstor get_control()
    {
        return(this.control);
    }   
    
    @Override
    public void run()
    {
        while(true)
        {
            long startTime = System.currentTimeMillis();
            
            ZugangstorModell modell=control.get_modell();
            ZugangstorPlotterPanel panel=plotter.get_plotter_panel();
            plotter.set_B1(modell.get_B1());
            plotter.set_B2(modell.get_B2());
            plotter.set_B3(modell.get_B3());
            plotter.set_F1(modell.get_F1());
            plotter.set_P1(modell.get_P1());
            plotter.set_Q1(modell.get_Q1());
            plotter.set_Q2(modell.get_Q2());
            panel.set_B1(modell.get_B1());
            panel.set_B2(modell.get_B2());
            panel.set_B3(modell.get_B3());
            panel.set_F1(modell.get_F1());
            panel.set_P1(modell.get_P1());
            panel.set_Q1(modell.get_Q1());
            panel.set_Q2(modell.get_Q2());
            panel.set_CLOSE(modell.get_CLOSE());
            
            plotter.repaint();
        
            try
            {
                // The sleep makes each cycle last about 60 ms, with at least 10 ms of rest.
                // Example: 20 ms of work sleeps 40 ms; 55 ms of work would leave 5, which is
                // raised to 10.
                long time=60 - (System.currentTimeMillis() - startTime);
                if (time <10)
                    time=10;
                sleep(time);
            }
            catch (InterruptedException ex)
            {
                // An interrupt ends the thread; the block interrupts it when it is removed.
                Logger.getLogger(ZugangstorThread.class.getName()).log(Level.FINE, null, ex);
                return;
            }
        }
    }

}
