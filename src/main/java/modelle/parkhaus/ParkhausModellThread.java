package modelle.parkhaus;

import java.util.logging.Level;
import java.util.logging.Logger;

import observer.OCConfig;

/**
 * Anzeige-Thread des Parkhauses: kopiert etwa alle 60 ms alle Signale, Schrankenstellungen und
 * den Betrag aus dem Modell in das Plotter-Panel und zeichnet neu, solange das Fenster sichtbar
 * ist. Er rechnet das Modell nie selbst.
 */
public class ParkhausModellThread extends Thread {

    private Parkhaus control = null;
    private ParkhausPlotter plotter = null;
    private boolean thread_to_be_closed = false;

    public ParkhausModellThread(Parkhaus control, OCConfig ocConfig) {
        // control must be set first: the plotter constructor reads the model through getControl()
        this.control = control;
        this.plotter = new ParkhausPlotter(this, ocConfig);
        start();
    }

    public ParkhausPlotter getPlotter() {
        return plotter;
    }

    public Parkhaus getControl() {
        return control;
    }

    @Override
    public void run() {
        while (!thread_to_be_closed) {
            long start_time = System.currentTimeMillis();
            ParkhausModell modell = control.get_modell();
            ParkhausPlotterPanel panel = plotter.get_plotter_panel();
            panel.set_1B1(modell.get_1B1());
            panel.set_1B2(modell.get_1B2());
            panel.set_1B3(modell.get_1B3());
            panel.set_1B4(modell.get_1B4());
            panel.set_1B5(modell.get_1B5());
            panel.set_1K1(modell.get_1K1());
            panel.set_1M1(modell.get_1M1());
            panel.set_1M2(modell.get_1M2());
            panel.set_2B1(modell.get_2B1());
            panel.set_2B2(modell.get_2B2());
            panel.set_2B3(modell.get_2B3());
            panel.set_2B4(modell.get_2B4());
            panel.set_2M1(modell.get_2M1());
            panel.set_2M2(modell.get_2M2());
            panel.set_3P1(modell.get_3P1());
            panel.set_3P2(modell.get_3P2());
            panel.set_Schranke_Einfahrt_Value(modell.get_Schranke_Einfahrt());
            panel.set_Schranke_Ausfahrt_Value(modell.get_Schranke_Ausfahrt());
            panel.set_Betrag(modell.get_Betrag());
            if (plotter.isShowing()) {
                plotter.repaint();
            }
            try {
                long sleep_time = 60 - (System.currentTimeMillis() - start_time);
                if (sleep_time < 10) {
                    sleep_time = 10;
                }
                sleep(sleep_time);
            } catch (InterruptedException ex) {
                // An interrupt ends the thread; the block interrupts it when it is removed.
                Logger.getLogger(ParkhausModellThread.class.getName()).log(Level.FINE, null, ex);
                return;
            }
        }
    }
}
