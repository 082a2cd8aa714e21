/*
 * Keeps a chain editor window in step with its control block. A daemon thread runs update_frame on
 * the Swing event thread about every 60 ms until close() is called. Each pass rebuilds the
 * manual-mode step drop-down only when its entries changed, shows each input, output and local
 * variable as a 0/1 label that turns green for 1, and enables the variable bar's scroll buttons as
 * needed. The editor is repainted only while it is showing. The constructor builds the window and
 * starts the thread itself.
 */
package meltadex;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JToolBar;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;

import observer.OCConfig;
import observer.Value;

/**
 * Hält das Editorfenster (ASFrame) einer Ablaufkette aktuell: Schrittliste für den Handbetrieb,
 * Variablenanzeige mit Zuständen und Neuzeichnen der Kette (aktive Schritte, erfüllte
 * Transitionen). Der Thread startet sich im Konstruktor selbst.
 */
public class ASThread extends Thread {

    private AS control = null;
    private ASFrame plotter = null;
    private final OCConfig ocConfig;
    private final ResourceBundle langBundle;
    /**
     * volatile, so a close() from another thread is seen at the next loop check.
     */
    private volatile boolean thread_to_be_closed = false;

    public ASThread(AS control_var, OCConfig oc) {
        // control muss vor dem Fenster gesetzt sein, der ASFrame-Konstruktor liest das Modell
        control = control_var;
        ocConfig = oc;
        langBundle = ResourceBundle.getBundle("observer/observer", oc.getLanguage());
        plotter = new ASFrame(this, oc); // Erzeuge Editor-Fenster
        // As a daemon, the loop does not keep the JVM running at exit.
        setDaemon(true);
        // Starte den Anzeige-Prozess
        start();
    }

    /** Ends the update loop; called when the block is removed. */
    public void close() {
        thread_to_be_closed = true;
    }

    public ASFrame get_plotter() {
        return plotter;
    }

    public AS get_control() {
        return control;
    }

    // ThreadLoop: Simulationsprozess fuer AS-Modellobjekte
    @Override
    public void run() {
        while (!thread_to_be_closed) {
            long startTime = System.currentTimeMillis();
            try {
                // invokeAndWait blocks until the update has finished on the event thread, so
                // passes never overlap and Swing components are touched only on that thread.
                SwingUtilities.invokeAndWait(this::update_frame);
            } catch (InterruptedException ex) {
                Logger.getLogger(ASThread.class.getName()).log(Level.SEVERE, null, ex);
            } catch (InvocationTargetException ex) {
                // Modell wurde während der Anzeige geändert: im nächsten Durchlauf neu
                Logger.getLogger(ASThread.class.getName()).log(Level.FINE, null, ex);
            }
            /* alle 60ms neue Anzeige */
            try {
                // Aims for a 60 ms period: a 15 ms update leads to a 45 ms sleep, and any update
                // of 50 ms or more still gets a 10 ms sleep so the event thread gets free time.
                long time = 60 - (System.currentTimeMillis() - startTime);
                if (time < 10) {
                    time = 10;
                }
                // An interrupt is only logged and the loop goes on; only close() ends it.
                sleep(time);
            } catch (InterruptedException ex) {
                Logger.getLogger(ASThread.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    /** Anzeige des Editors abgleichen (läuft im Event-Thread). */
    private void update_frame() {
        ASModel modell = control.get_modell();

        // Schrittliste für den Handbetrieb
        List<String> steps = new ArrayList<>();
        List<ASModelStep> all_steps = new ArrayList<>();
        modell.get_all_steps(all_steps);
        for (ASModelStep step : all_steps) {
            steps.add(langBundle.getString("FBS_AS_Schritt") + " " + step.get_name());
        }
        JComboBox<String> combo = plotter.getToolbarSchritte();
        // Compares the count first, then item by item; the model is replaced only on a difference,
        // so an open drop-down is not reset every 60 ms.
        boolean same = combo.getItemCount() == steps.size();
        for (int index = 0; same && index < steps.size(); index++) {
            same = steps.get(index).equals(combo.getItemAt(index));
        }
        if (!same) {
            Object selected = combo.getSelectedItem();
            combo.setModel(new DefaultComboBoxModel<>(steps.toArray(new String[0])));
            // Restores the earlier selection if that step still exists; otherwise the new model's
            // default selection applies.
            if (selected != null && steps.contains(selected)) {
                combo.setSelectedItem(selected);
            }
        }

        // Variablenanzeige: je Eingang, Ausgang und lokaler Variable ein Eintrag
        List<String> names = new ArrayList<>();
        List<Value> values = new ArrayList<>();
        for (int index = 0; index < control.get_input_values().length; index++) {
            names.add(control.getNameOfInputs(index));
            values.add(control.get_input_values()[index]);
        }
        for (int index = 0; index < control.get_output_values().length; index++) {
            names.add(control.getNameOfOutputs(index));
            values.add(control.get_output_values()[index]);
        }
        String[] local_names = control.get_local_names();
        // Math.min guards against name and value arrays of different lengths; extra entries are
        // left out.
        for (int index = 0; index < Math.min(local_names.length, control.get_local_values().length); index++) {
            names.add(local_names[index]);
            values.add(control.get_local_values()[index]);
        }
        JToolBar vars = plotter.getToolbarVars();
        // Labels are rebuilt only when the number of variables changes; otherwise the existing
        // labels are updated in place in the same order.
        if (vars.getComponentCount() != names.size()) {
            vars.removeAll();
            for (int index = 0; index < names.size(); index++) {
                JLabel label = new JLabel();
                label.setOpaque(true);
                label.setFont(ocConfig.getFontDialog());
                label.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.GRAY),
                        BorderFactory.createEmptyBorder(2, 4, 2, 4)));
                label.setMaximumSize(new Dimension(Short.MAX_VALUE, label.getPreferredSize().height + 20));
                vars.add(label);
            }
            vars.revalidate();
        }
        for (int index = 0; index < names.size(); index++) {
            Component component = vars.getComponent(index);
            if (component instanceof JLabel) {
                JLabel label = (JLabel) component;
                // A value counts as 1 only when it is strictly greater than ASModel.HIGH; a value
                // equal to it shows as 0.
                boolean high = values.get(index).getValue() > ASModel.HIGH;
                String text = names.get(index) + " = " + (high ? "1" : "0");
                // Setting the text only when it changes avoids a relayout on every pass.
                if (!text.equals(label.getText())) {
                    label.setText(text);
                }
                label.setBackground(high ? new Color(120, 220, 120) : Color.WHITE);
            }
        }
        // Blättern nur, wenn die Liste nicht ganz zu sehen ist
        if (vars.getParent() instanceof JViewport) {
            JViewport viewport = (JViewport) vars.getParent();
            Point position = viewport.getViewPosition();
            int view_height = viewport.getViewSize().height;
            int extent = viewport.getExtentSize().height;
            // Up is enabled when the view is scrolled below the top, and down when the list
            // extends past the visible part. For example, with a view height of 300, an extent of
            // 100 and y = 200, up is on and down is off.
            plotter.getUpButton().setEnabled(position.y > 0);
            plotter.getDownButton().setEnabled(position.y + extent < view_height);
        }

        // Wenn der Editor angezeigt wird, zeichne neu
        if (plotter.isShowing()) {
            // Skips painting while the editor is hidden or minimised away from the screen.
            plotter.repaint();
        }
    }
}
