/*
 * Runs a background loop that copies the current falling-magazine model state into the plotter
 * panel about every 60 ms and repaints the window while it is on screen. Creating the thread
 * builds its plotter and starts the loop at once; an interrupt ends it.
 */
package modelle.fallmagazin;

import java.util.logging.Level;
import java.util.logging.Logger;

import modelle.utilities.SimulationStein;

import observer.OCConfig;

public class FallmagazinThread extends Thread {

    private Fallmagazin control = null;
    private FallmagazinPlotter plotter = null;

    private boolean thread_to_be_closed = false;

    public FallmagazinThread(Fallmagazin control, OCConfig ocConfig) {
        this.control = control;
        // control must be set first because the plotter's constructor calls getControl() to fetch
        // the model; start() comes last so run() never sees a null plotter.
        this.plotter = new FallmagazinPlotter(this, ocConfig);
        start();
    }

    public FallmagazinPlotter getPlotter() {
        return plotter;
    }

    public Fallmagazin getControl() {
        return control;
    }

    public void run() {
        while (!thread_to_be_closed) {
            long start_time = System.currentTimeMillis();
            FallmagazinModell modell = control.get_modell();
            FallmagazinPlotterPanel plotter_panel = plotter.get_plotter_panel();
            // The panel's stone list is rebuilt from scratch each pass, so stones that have left
            // the magazine, the pushers or the chute disappear; the three single slots are added
            // only when occupied.
            plotter_panel.deleteAllStone();
            for (SimulationStein stein : modell.getFallLagerList()) {
                plotter_panel.addStone(stein);
            }
            if (modell.getSchieberStein(0) != null) {
                plotter_panel.addStone(modell.getSchieberStein(0));                             
            }
            if (modell.getSchieberStein(1) != null) {
                plotter_panel.addStone(modell.getSchieberStein(1));                             
            }
            if (modell.getRutscheStein() != null) {
                plotter_panel.addStone(modell.getRutscheStein());                             
            }
            plotter_panel.setSchieberValue(modell.getSchieberValue());
            plotter_panel.set1M1(modell.get1M1());
            plotter_panel.set1M2(modell.get1M2());
            plotter_panel.set2M1(modell.get2M1());
            plotter_panel.setB1(modell.getB1());
            plotter_panel.setB2(modell.getB2());
            plotter_panel.setSchieberValue(modell.get1V1());
            plotter_panel.setStanzeValue(modell.get2V1());
            if (plotter.isShowing()) {
                plotter.repaint();
            }
            try {
                // Work time is subtracted from the 60 ms period: 15 ms of work gives a 45 ms
                // sleep, while 55 ms would give 5 and is raised to the 10 ms floor.
                long sleep_time = 60 - (System.currentTimeMillis() - start_time);
                if (sleep_time < 10) {
                    sleep_time = 10;
                }
                sleep(sleep_time);
            } catch (InterruptedException ex) {
                // An interrupt ends the thread; the block interrupts it when it is removed.
                Logger.getLogger(FallmagazinThread.class.getName()).log(Level.FINE, null, ex);
                return;
            }
        }
    }
}
