package modelle.transportband;

import java.util.logging.Level;
import java.util.logging.Logger;

import observer.OCConfig;

/**
 * This thread copies the model state into the plotter panel about every 60 ms and asks for a
 * repaint.
 */
public class TransportbandThread extends Thread {

    // Regelung des TransportbandThread
    private Transportband control = null;
    // Dieser Thread führt einen Timer auf der Klasse Plotter aus
    private TransportbandPlotter plotter = null;
    // Abbruchbedingung
    private boolean thread_to_be_closed;

    /*
    * Konstruktor
    */

    public TransportbandThread(Transportband control_var, OCConfig ocConfig) {
        thread_to_be_closed = false;
        control = control_var;
        plotter = new TransportbandPlotter(this, ocConfig);
        // The thread starts inside the constructor. control and plotter are set before this, so
        // run always finds them.
        start();
    }

    /*
    * Retourniert die Memberclasse Plotter
    */

    public TransportbandPlotter getPlotter() {
        return plotter;
    }

    /*
    * Retourniert die Instanz des Control
    */

    public Transportband getControl() {
        return control;
    }

    /*
    * Destruktor
    */

    @Override
    public void finalize() throws Throwable {
        // Besides an interrupt, the loop in run ends through this flag, which is set here.
        thread_to_be_closed = true;
        super.finalize();
    }

    /*
    * run
    * Darstellung und Freigabe des Threads
    */

    @Override
    public void run() {
        while (!thread_to_be_closed) {
            // Zeit zum Abgleich für die Berechnungsdauer des nächsten Threaddurchlaufs
            long startTime = System.currentTimeMillis();
            // Die Signale der Simulation werden eingelesen
            // Modell
            TransportbandModell modell = control.get_modell();
            
            // Plotterpanel
            TransportbandPlotterPanel panel = plotter.get_plotter_panel();
            // All signals are read fresh from the model on every pass, so the panel always shows
            // the latest state.
            panel.setTransportband(modell.getTransportband());
            panel.setBOptStart(modell.getSensorOptikStart());
            panel.setBOptBreite(modell.getSensorOptikBreite());
            panel.setBIndStart(modell.getSensorInduktivStart());
            panel.setBIndBreite(modell.getSensorInduktivBreite());
            panel.setMagnetStart(modell.getMagnetStart());
            panel.setMagnetBreite(modell.getMagnetBreite());
            panel.setMagnetStatus(modell.getMagnetStatus());
            panel.setK1(modell.isK1());
            panel.setK2(modell.isK2());
            panel.setK3(modell.isK3());
            panel.setBOpt(modell.isBOpt());
            panel.setBInd(modell.isBInd());
            panel.setAbwurf(modell.getAbwurf());
            // Das Signal an den Plotter weitergeleitet, sofern der Plotter 
            // angezeigt wird
            if (plotter.isShowing()) {
                plotter.repaint();
            }

            // Die Aktualisierung erfolgt etwa alle 60 ms,
            // mindestens jedoch 10 ms Pause
            try {
                // The work time is subtracted so each pass takes about 60 ms. At least 10 ms of
                // sleep is kept. Example: 55 ms of work gives a 10 ms sleep, not 5.
                long time = 60 - (System.currentTimeMillis() - startTime);
                if (time < 10) {
                    time = 10;
                }
                sleep(time);
            } catch (InterruptedException ex) {
                // An interrupt ends the thread; the block interrupts it when it is removed.
                Logger.getLogger(TransportbandThread.class.getName()).log(Level.FINE, null, ex);
                return;
            }
        }
    }
}
