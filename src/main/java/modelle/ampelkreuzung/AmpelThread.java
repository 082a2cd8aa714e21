/*
 * Runs a background loop that keeps the control's AmpelModell and the plotter panel in step about
 * every 60 ms. Vehicle flags go from the model to the panel, while pedestrian and signal flags
 * come from the panel into the model, followed by a repaint. The constructor builds the window and
 * starts the thread at once, and an interrupt during the sleep ends the loop.
 */
package modelle.ampelkreuzung;

import java.util.logging.Level;
import java.util.logging.Logger;

import observer.OCConfig;

public class AmpelThread extends Thread
{
    private Ampel control = null;

    private AmpelPlotter plotter = null;

    private boolean thread_to_be_closed = false;

    public AmpelThread(Ampel control_var,OCConfig ocConfig)
    {
        control = control_var;

        // The plotter is created before start, so run never sees a null plotter.
        plotter = new AmpelPlotter(this,ocConfig);

        start();
    }

    public AmpelPlotter getPlotter()
    {
        return plotter;
    }

    public Ampel getControl()
    {
        return control;
    }
    
    @Override
    public void run()
    {
        while(!thread_to_be_closed)
        {
            long startTime = System.currentTimeMillis();

            // get Model
            final AmpelModell modell = control.get_modell();

            // get UI
            final AmpelPlotterPanel panel = plotter.getPlotterPanel();

            if(panel != null)
            {

                panel.setPHR(modell.getPHR());
                panel.setPHGB(modell.getPHGB());
                panel.setPHGR(modell.getPHGR());
                panel.setPNFR(modell.getPNFR());
                panel.setPNFG(modell.getPNFG());
                panel.setPNR(modell.getPNR());
                panel.setPNGB(modell.getPNGB());
                panel.setPNGR(modell.getPNGR());
                panel.setPHFR(modell.getPHFR());
                panel.setPHFG(modell.getPHFG());

                modell.setBHN(panel.getBHN());
                modell.setBHS(panel.getBHS());
                modell.setBNO(panel.getBNO());
                modell.setBNW(panel.getBNW());

                modell.setSNFO(panel.getSNFO());
                modell.setSNFW(panel.getSNFW());
                modell.setSHFN(panel.getSHFN());
                modell.setSHFS(panel.getSHFS());

                plotter.repaint();
            }

            try
            {
                // Aims at a 60 ms period: a pass taking 15 ms sleeps 45 ms, and one taking 55 ms
                // would sleep 5 but is raised to 10, so the thread always pauses.
                long time = 60 - (System.currentTimeMillis() - startTime);

                if(time < 10)
                    time = 10;
                
                this.sleep(time);
            }
            catch (InterruptedException ex)
            {
                // An interrupt ends the thread; the block interrupts it when it is removed.
                Logger.getLogger(AmpelThread.class.getName()).log(Level.FINE, null, ex);
                return;
            }
        }
    }
}
