/*
 * Runs a background loop that, about every 60 ms, copies the lamp flags from the control's model
 * into the plotter panel, copies the panel's button flag back into the model, and requests a
 * repaint. The thread starts itself at the end of construction and stops when interrupted or when
 * finalize sets the close flag.
 */
package modelle.fussgaengerueberweg;

import java.util.logging.Level;
import java.util.logging.Logger;

import observer.OCConfig;

public class FussgaengerueberwegThread extends Thread {

    private Fussgaengerueberweg control = null;
    private FussgaengerueberwegPlotter plotter = null;
    /**
     * Volatile so that a close request from another thread is seen by the loop on its next check.
     */
    private volatile boolean thread_to_be_closed = false;

    public FussgaengerueberwegThread(Fussgaengerueberweg control_var, OCConfig ocConfig) {
        control = control_var;
        // Start des Plotters
        plotter = new FussgaengerueberwegPlotter(this, ocConfig);
        // start runs only after control and plotter are assigned, since run reads both
        // immediately.
        start();
    }

    public FussgaengerueberwegPlotter getPlotter() {
        return plotter;
    }

    public Fussgaengerueberweg getControl() {
        return control;
    }

    @Override
    public void finalize() throws Throwable {
        // Thread beenden
        thread_to_be_closed = true;
        super.finalize();
    }

    @Override
    public void run() {

        FussgaengerueberwegModell modell;
        FussgaengerueberwegPlotterPanel panel;

        while (!thread_to_be_closed) {
            long startTime = System.currentTimeMillis();

            modell = control.get_modell();

            // Modellparameter ans Panel uebergeben
            panel = plotter.getPlotterPanel();
            // Until the plotter has a panel, a cycle does nothing but wait for the next one.
            if (panel != null) {
                panel.setPHR((modell.getPHR()));
                panel.setPHGB((modell.getPHGB()));
                panel.setPHGR((modell.getPHGR()));
                panel.setPHFR((modell.getPHFR()));
                panel.setPHFG((modell.getPHFG()));

                // The button state travels the other way, from panel to model, in the same cycle
                // as the lamp flags.
                modell.setSHFN(panel.getSHFN());

                // neu zeichnen
                plotter.repaint();
            }

            try {
                // Zyklus von 60 ms, mindestens 10 ms Pause
                long time = 60 - (System.currentTimeMillis() - startTime);
                if (time < 10) {
                    time = 10;
                }
                sleep(time);
            } catch (InterruptedException ex) {
                // Unterbrechung beendet den Thread
                thread_to_be_closed = true;
                Logger.getLogger(FussgaengerueberwegThread.class.getName()).log(Level.FINE, null, ex);
            }
        }
    }
}
