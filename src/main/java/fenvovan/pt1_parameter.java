/*
 * Estimates the number n of equal first-order lags and their common time constant T from Tu and
 * Tg, which are read off a step response, using the two fixed tables. berechnen parses both fields
 * and picks the table row whose Tu/Tg lies nearest to the measured ratio. It stores n and T in
 * fields returned by getN and getT, and it runs at construction, on Enter or focus loss in either
 * field, and again on OK. After the dialog is hidden, isClosedByOk reports whether OK was the last
 * button pressed.
 */
package fenvovan;

import java.awt.GridBagConstraints;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import observer.OCConfig;

/**
 * Hilfe zur PT1-Strecke: aus der gemessenen Sprungantwort (Verzugszeit Tu und Ausgleichszeit Tg
 * an der Wendetangente) werden die Anzahl n gleicher PT1-Glieder und deren Zeitkonstante T
 * bestimmt. Tabelle fuer n = 1..7: Tu/Tg und Tg/T.
 */
@SuppressWarnings("serial")
public class pt1_parameter extends JDialog {

    // Kennwerte der n-fachen PT1-Kette (Index = n - 1)
    private static final double[] TU_TG = {0.0, 0.104, 0.218, 0.319, 0.410, 0.493, 0.570};
    /**
     * Both tables are read with the same index, so they must keep the same length and the same
     * order of n.
     */
    private static final double[] TG_T = {1.0, 2.718, 3.695, 4.463, 5.119, 5.699, 6.226};

    DecimalFormat df;
    NumberFormat formatter;
    OCConfig ocConfig;
    ResourceBundle langBundle;

    /**
     * Set true by OK and false by cancel; closing the window leaves it unchanged.
     */
    private boolean closed_by_okay = false;
    /**
     * The start values n = 1 and T = 1 match the start inputs Tu = 0 and Tg = 1, which give ratio
     * 0 and index 0.
     */
    private int n = 1;
    private double t = 1.0;

    private final JTextField textfield_tu = new JTextField(8);
    private final JTextField textfield_tg = new JTextField(8);
    private final JLabel label_ergebnis = new JLabel(" ");

    /** Creates new form */
    public pt1_parameter(java.awt.Dialog owner, boolean modal, OCConfig ocConfig) {
        super(owner, modal);
        this.ocConfig = ocConfig;
        formatter = NumberFormat.getNumberInstance(ocConfig.getCountry());
        // Up to four decimals without grouping, in ocConfig's locale; used for the result line and
        // for the initial field texts.
        df = new DecimalFormat("0.####", DecimalFormatSymbols.getInstance(ocConfig.getCountry()));
        langBundle = ResourceBundle.getBundle("observer/observer", this.ocConfig.getLanguage());
        initComponents();
        // Placed after initComponents, whose pack gives the size used for the positioning.
        setLocationRelativeTo(owner);
        textfield_tu.setText(df.format(0));
        textfield_tg.setText(df.format(1));
        // Fills the result label before the dialog is first shown.
        berechnen();
    }

    public boolean isClosedByOk() { return closed_by_okay; }

    public int getN() { return n; }

    public double getT() { return t; }

    // n aus Tu/Tg (naechstgelegener Tabellenwert), T = Tg / (Tg/T)n
    private void berechnen() {
        try {
            double tu = formatter.parse(textfield_tu.getText()).doubleValue();
            double tg = formatter.parse(textfield_tg.getText()).doubleValue();
            // On invalid input only the label changes; n and t keep their previous result.
            if (tg <= 0 || tu < 0) {
                label_ergebnis.setText("Tg > 0, Tu >= 0 !");
                return;
            }
            // Example: Tu = 1 and Tg = 5 give 0.2; the nearest entry is 0.218 at index 2, so n = 3
            // and T = 5 / 3.695 ≈ 1.3532 s.
            double verhaeltnis = tu / tg;
            int index = 0;
            for (int i = 1; i < TU_TG.length; i++) {
                // Strict < keeps the lower index on a tie, and any ratio above the last entry
                // gives n = 7.
                if (Math.abs(TU_TG[i] - verhaeltnis) < Math.abs(TU_TG[index] - verhaeltnis)) index = i;
            }
            n = index + 1;
            t = tg / TG_T[index];
            label_ergebnis.setText("Tu/Tg = " + df.format(verhaeltnis) + "  →  n = " + n + ",  T = " + df.format(t) + " s");
        } catch (ParseException ex) {
            label_ergebnis.setText("?");
        }
    }

    /**
     * breite is the grid width in columns; the hint and result labels span all three columns.
     */
    private void add(JPanel panel, java.awt.Component c, int x, int y, int breite) {
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = x;
        gridBagConstraints.gridy = y;
        gridBagConstraints.gridwidth = breite;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        panel.add(c, gridBagConstraints);
    }

    private void initComponents() {
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(langBundle.getString("FBS_Strecke_PT1_Berechnung_Titel")); // NOI18N
        setAlwaysOnTop(true);
        setResizable(false);

        JPanel panel = new JPanel(new java.awt.GridBagLayout());
        JLabel hinweis = new JLabel(langBundle.getString("FBS_Strecke_PT1_Berechnung_Hinweis"));
        hinweis.setFont(ocConfig.getFontDialog());
        add(panel, hinweis, 0, 0, 3);
        String[] namen = {"Tu", "Tg"};
        JTextField[] felder = {textfield_tu, textfield_tg};
        for (int i = 0; i < 2; i++) {
            JLabel label = new JLabel(namen[i]);
            label.setFont(ocConfig.getFontDialog());
            add(panel, label, 0, i + 1, 1);
            felder[i].setFont(ocConfig.getFontDialogInput());
            // jede Eingabe (Enter oder Feld verlassen) rechnet neu
            felder[i].addActionListener(evt -> berechnen());
            felder[i].addFocusListener(new java.awt.event.FocusAdapter() {
                public void focusLost(java.awt.event.FocusEvent evt) {
                    berechnen();
                }
            });
            add(panel, felder[i], 1, i + 1, 1);
            JLabel unit = new JLabel("s");
            unit.setFont(ocConfig.getFontDialog());
            add(panel, unit, 2, i + 1, 1);
        }
        label_ergebnis.setFont(ocConfig.getFontDialog());
        add(panel, label_ergebnis, 0, 3, 3);

        JButton button_okay = new JButton(langBundle.getString("Option_Ok")); // NOI18N
        button_okay.setFont(ocConfig.getFontDialog());
        // Recomputes first, so a value typed without leaving the field is used; if the input is
        // invalid, getN and getT still return the earlier result.
        button_okay.addActionListener(evt -> {
            berechnen();
            closed_by_okay = true;
            setVisible(false);
        });
        JButton button_quit = new JButton(langBundle.getString("Option_Abbrechen")); // NOI18N
        button_quit.setFont(ocConfig.getFontDialog());
        button_quit.addActionListener(evt -> {
            closed_by_okay = false;
            setVisible(false);
        });
        // The buttons sit left-aligned below the grid.
        JPanel buttons = new JPanel(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));
        buttons.add(button_okay);
        buttons.add(button_quit);
        getContentPane().add(panel, java.awt.BorderLayout.CENTER);
        getContentPane().add(buttons, java.awt.BorderLayout.SOUTH);
        pack();
    }
}
