/*
 * Runs a loop that copies the model's tilt angle and beam position from the control into the
 * plotter about every 60 ms and requests a repaint. The constructor creates and packs the plotter,
 * stores the control and only then starts the thread, so run finds both set. An interrupt during
 * the sleep ends the loop.
 */
package modelle.ballbalancierer;

import java.util.logging.Level;
import java.util.logging.Logger;

import observer.OCConfig;
import observer.Value;

/**<p>Ballbalancierer Thread</p>
 * <p>Thread zum Aktualisieren der Ballbalancierer-Anzeige.</p>
 * <p>Quellcodedatei mit Quellcode des Ballbalancierer Plotter Threads.</p>
 */
public class BallbalanciererThread extends Thread {
    private Ballbalancierer control = null;
    private BallbalanciererPlotter plotter = null;
    private final boolean thread_to_be_closed = false;

    public BallbalanciererThread(Value[] data_value, Ballbalancierer control_var, OCConfig ocConfig) {
        // The plotter receives this thread so its close handler can reach the control through
        // get_control.
        this.plotter = new BallbalanciererPlotter(this, ocConfig);
        this.plotter.pack();
        this.control = control_var;
        initThread();
    }

    private void initThread() {
        this.start();
    }

    public BallbalanciererPlotter get_plotter() {
        return plotter;
    }

    public Ballbalancierer get_control() {
        return control;
    }

    @Override
    public void run() {
        while (true) {
            long startTime = System.currentTimeMillis();

            plotter.setWinkel(control.get_modell().getWinkelIst());
            // Offsets the distance by 0.5 and multiplies by 100 to get percent, e.g. a distance of
            // 0 gives 50.
            double value = (control.get_modell().getStrecke()+0.5)*100;
            plotter.setPosition(value);
            // repaint only schedules painting; the values set above are written from this thread.
            plotter.repaint();


            try {
                // Sleeps for what is left of the 60 ms cycle but at least 10 ms, e.g. 55 ms of
                // work still leads to a 10 ms pause.
                long time = 60-(System.currentTimeMillis()-startTime);
                if(time < 10){
                    time = 10;
                }
                Thread.sleep(time);
            } catch (InterruptedException ex) {
                // An interrupt ends the thread; the block interrupts it when it is removed.
                Logger.getLogger(BallbalanciererThread.class.getName()).log(Level.FINE, null, ex);
                return;
            }

        }
    }
}
