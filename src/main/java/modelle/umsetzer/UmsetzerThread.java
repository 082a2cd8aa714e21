package modelle.umsetzer;

import java.util.logging.Level;
import java.util.logging.Logger;

import modelle.utilities.SimulationStein;

import observer.OCConfig;

/**
 * Rebuilds the plotter panel from the Umsetzer model on every cycle and asks for a repaint. The
 * thread starts itself in the constructor, so a caller must not call start() again.
 */
public class UmsetzerThread extends Thread {

    private Umsetzer control = null;
    private UmsetzerPlotter plotter = null;
    private boolean thread_to_be_closed = false;

    public UmsetzerThread(Umsetzer control_var, OCConfig oc) {
        control = control_var;
        // The plotter has to exist before start(), because run() reads the plotter field on its
        // first pass.
        plotter = new UmsetzerPlotter(this, oc); // Erzeuge Plotter-Fenster
        // Starte den Rechen-Prozess
        start();
    }

    public UmsetzerPlotter getPlotter() {
        return plotter;
    }

    public Umsetzer getControl() {
        return control;
    }

    @Override
    public void finalize() throws Throwable {
        // The loop flag is set only here. It runs when the object is finalized, but the running
        // thread still holds a reference to this object; the loop ends through an interrupt.
        thread_to_be_closed = true;
        super.finalize();
    }

    // ThreadLoop: Simulationsprozess fuer AS-Modellobjekte
    @Override
    public void run() {
        // The flag is not volatile, so a write from another thread is not guaranteed to be seen by
        // this loop.
        while (!thread_to_be_closed) {
            // Aktuelle Var startTime mit aktueller Systemzeit belegen
            long startTime = System.currentTimeMillis();

            // wegen langer Code-Zeile, zunächst Zwischenspeicherung
            UmsetzerModell modell = control.get_modell();
            UmsetzerPlotterPanel panel = plotter.get_plotter_panel();

            // The stone list is cleared and filled again on every pass, so the panel only shows
            // stones that are in the model right now.
            panel.deleteAllStone();
            for (SimulationStein stein : modell.getFallLagerList()) {
                panel.addStone(stein);
            }
            // Wenn der eine Stein existiert, addiere ihn auch
            if (modell.getSchieberStein(0) != null) {
                panel.addStone(modell.getSchieberStein(0));
            }
            // Wenn der eine Stein existiert, addiere ihn auch
            if (modell.getSchieberStein(1) != null) {
                panel.addStone(modell.getSchieberStein(1));
            }
            // Wenn der eine Stein existiert, addiere ihn auch
            if (modell.getVakuumSaugerStein() != null) {
                panel.addStone(modell.getVakuumSaugerStein());
            }
            // Wenn der eine Stein existiert, addiere ihn auch
            if (modell.getRutscheStein() != null) {
                panel.addStone(modell.getRutscheStein());
            }

            // Panel mit Werten aus dem Modell belegen
            panel.setSchieberValue(modell.getSchieberValue());
            panel.setB1(modell.getB1());
            panel.setB2(modell.getB2());
            panel.setB3A(modell.getB3a());
            panel.setB3B(modell.getB3b());
            panel.setB4A(modell.getB4a());
            panel.setB4B(modell.getB4b());
            panel.setArmBasis(modell.getArmBasis());
            panel.setArmKopf(modell.getArmKopf());
            panel.setG1(modell.getG1());
            panel.setG2a(modell.getG2a());
            panel.setG2b(modell.getG2b());
            panel.setG3a(modell.getG3a());
            panel.setG3b(modell.getG3b());
            panel.setLostStone(modell.getLostStone());
            panel.setVakuum(modell.isVakuum());

            // Wenn der Plotter angezeigt wird, zeichne neu
            if (plotter.isShowing()) {
                // Painting is skipped while the window is hidden, but the panel values are still
                // updated so the next visible frame is current.
                plotter.repaint();
            }

            /* alle 60ms neue Berechnung der im Modell definierten Strukturen */
            try {
                // ermittle restliche Schlafzeit (= Durchlaufzeit - Zeitdifferenz)
                long time = 60 - (System.currentTimeMillis() - startTime);
                // falls Differenz kleiner 10 ms ist, schlafe auf jeden Fall 10 ms
                if (time < 10) {
                    // Aims for a 60 ms cycle. For example, if a pass takes 15 ms, the thread
                    // sleeps 45 ms. If a pass takes 55 ms or longer, the 10 ms minimum still gives
                    // other threads time to run.
                    time = 10;
                }
                // diese Zeit pausiert der Thread jetzt
                sleep(time);

            } catch (InterruptedException ex) {
                // An interrupt ends the thread; the block interrupts it when it is removed.
                Logger.getLogger(UmsetzerThread.class.getName()).log(Level.FINE, null, ex);
                return;
            }
        }
    }
}
