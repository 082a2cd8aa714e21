/*
 * Creates the motor window and then keeps it updated from the model on its own thread. The
 * constructor builds the plotter and stores the control before calling start(), so run() always
 * sees both set. Each cycle reads the model through the control, hands the four values to the
 * plotter's volatile setters and asks Swing to repaint.
 */
package modelle.elektromotor;

import java.util.logging.Level;
import java.util.logging.Logger;

import observer.OCConfig;
import observer.Value;

/**
 * Anzeige-Thread des Elektromotors: kopiert etwa alle 60 ms U, M, I und n aus dem Modell in den
 * Plotter. Er rechnet das Modell nie selbst.
 */
public class ElektromotorThread extends Thread {

    private Elektromotor control = null;
    private ElektromotorPlotter plotter = null;
    private volatile boolean thread_to_be_closed = false;

    public ElektromotorThread(Value[] data_value, Elektromotor control_var, OCConfig ocConfig) {
        plotter = new ElektromotorPlotter(this, ocConfig);
        control = control_var;
        start();
    }

    public ElektromotorPlotter get_plotter() {
        return plotter;
    }

    public Elektromotor get_control() {
        return control;
    }

    @Override
    public void run() {
        while (!thread_to_be_closed) {
            long startTime = System.currentTimeMillis();

            // The model is fetched again on every cycle instead of being cached.
            ElektromotorModell modell = control.get_modell();
            plotter.set_U(modell.get_U());
            plotter.set_M(modell.get_ML());
            plotter.set_I(modell.get_I());
            plotter.set_n(modell.get_n());
            // repaint only schedules painting on the event thread and returns at once.
            plotter.repaint();

            try {
                // Zykluszeit von 60 ms einhalten, mindestens 10 ms schlafen
                long time = 60 - (System.currentTimeMillis() - startTime);
                if (time < 10) {
                    time = 10;
                }
                sleep(time);
            } catch (InterruptedException ex) {
                Logger.getLogger(ElektromotorThread.class.getName()).log(Level.FINE, null, ex);
                // The flag is set only here, so interrupting the thread is what ends the loop.
                thread_to_be_closed = true;
            }
        }
    }
}
