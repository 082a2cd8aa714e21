/*
 * Builds the tank-system options dialog on top of the shared model dialog by adding two percent
 * fields for the bypasses and a three-entry tank selector below the device-name row. Setters clamp
 * or filter values before they reach the widgets. Getters re-parse the widget text on every call,
 * so text typed but not yet confirmed is still read and clamped. Focus loss, Enter and OK all
 * rewrite a percent field with its normalized number, and hash() adds the three extra values to
 * the base name hash.
 */
package modelle.tanksystem;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

import modelle.utilities.ModellConfig;
import observer.OCConfig;

/**
 * Geräteoptionsdialog Tanksystem: Gerätename, Öffnung der Bypässe A-B und B-C in Prozent (0..100)
 * und der Tank, aus dem der Ablauf-Eingang abläuft (1 = A, 2 = B, 3 = C).
 */
public class TanksystemConfig extends ModellConfig {

    /** Eingaben mit deutschen Zeichen lesen */
    NumberFormat formatter = NumberFormat.getNumberInstance(Locale.GERMANY);

    public TanksystemConfig(java.awt.Frame parent, boolean modal, OCConfig ocConfig) {
        super(parent, modal, ocConfig, "FBS_Modelle_Tanksystem_Parameter"); // NOI18N
        // Runs after the base constructor has built the name row and packed the dialog, so the
        // extra rows start at grid row 1.
        initComponents();
    }

    /** Hashcode über Name, beide Bypässe und den Ablauftank */
    @Override
    public int hash() {
        int hash = super.hash();
        // Each step multiplies by 31 and adds the next value: for base hash h, bypasses 25 and 25
        // and tank 3, the result is ((31h+25)*31+25)*31+3, with the usual int wrap-around.
        hash = 31 * hash + get_bypass_12();
        hash = 31 * hash + get_bypass_23();
        hash = 31 * hash + get_ventil_tank();
        return hash;
    }

    /** Bypass A-B in Prozent */
    public void set_bypass_12(int data) {
        textfield_bypass_12.setText(String.valueOf(limit(data)));
    }

    public int get_bypass_12() {
        return parse_percent(textfield_bypass_12);
    }

    /** Bypass B-C in Prozent */
    public void set_bypass_23(int data) {
        textfield_bypass_23.setText(String.valueOf(limit(data)));
    }

    public int get_bypass_23() {
        return parse_percent(textfield_bypass_23);
    }

    /** Ablauftank 1..3; andere Werte lassen die Auswahl unverändert */
    public void set_ventil_tank(int data) {
        if (data >= 1 && data <= 3) {
            // The combo index is the tank number minus one, so tank 2 selects index 1.
            combobox_tank.setSelectedIndex(data - 1);
        }
    }

    public int get_ventil_tank() {
        return combobox_tank.getSelectedIndex() + 1;
    }

    private int limit(int value) {
        return Math.max(0, Math.min(100, value));
    }

    /** Liest eine Prozentzahl; Unlesbares gilt als 0, Werte werden auf 0..100 begrenzt */
    private int parse_percent(javax.swing.JTextField field) {
        try {
            // German format: "12,6" parses to 12.6 and rounds to 13, and "150" is clamped to 100.
            // Empty or non-numeric text throws ParseException and so gives 0.
            return limit((int) Math.round(formatter.parse(field.getText().trim()).doubleValue()));
        } catch (ParseException ex) {
            return 0;
        }
    }

    /** Schreibt die gelesene und begrenzte Zahl zurück ins Feld */
    private void percentFocusLost(javax.swing.JTextField field) {
        field.setText(String.valueOf(parse_percent(field)));
    }

    /** Zeilen unter dem Gerätenamen: Bypässe und Ablauftank */
    private void initComponents() {
        textfield_bypass_12 = new javax.swing.JTextField("25");
        textfield_bypass_23 = new javax.swing.JTextField("25");
        combobox_tank = new javax.swing.JComboBox<>();
        label_bypass_12 = new javax.swing.JLabel(langBundle.getString("FBS_Modelle_Tanksystem_Bypass_12")); // NOI18N
        label_bypass_23 = new javax.swing.JLabel(langBundle.getString("FBS_Modelle_Tanksystem_Bypass_23")); // NOI18N
        label_tank = new javax.swing.JLabel(langBundle.getString("FBS_Modelle_Tanksystem_Ablauf_Tank")); // NOI18N

        textfield_bypass_12.setColumns(ocConfig.getLengthMinMax());
        textfield_bypass_23.setColumns(ocConfig.getLengthMinMax());
        // The loop variable is effectively final in each pass, so each listener captures its own
        // field.
        for (javax.swing.JTextField field : new javax.swing.JTextField[]{textfield_bypass_12, textfield_bypass_23}) {
            field.addFocusListener(new java.awt.event.FocusAdapter() {
                @Override
                public void focusLost(java.awt.event.FocusEvent evt) {
                    percentFocusLost(field);
                }
            });
            field.addActionListener(evt -> percentFocusLost(field));
        }
        combobox_tank.setModel(new javax.swing.DefaultComboBoxModel<>(new String[]{
            langBundle.getString("FBS_Modelle_Tanksystem_Tank1"),
            langBundle.getString("FBS_Modelle_Tanksystem_Tank2"),
            langBundle.getString("FBS_Modelle_Tanksystem_Tank3")}));
        // Index 2 is the third entry, so get_ventil_tank() returns 3 until the user or a setter
        // changes it.
        combobox_tank.setSelectedIndex(2);

        addRow(1, label_bypass_12, textfield_bypass_12);
        addRow(2, label_bypass_23, textfield_bypass_23);
        addRow(3, label_tank, combobox_tank);
        // Packs again because the base constructor packed before these rows existed.
        pack();
    }

    /** Okay Button: Prozentfelder normieren, dann verbergen */
    @Override
    protected void button_okayActionPerformed(java.awt.event.ActionEvent evt) {
        // Normalizing first means the fields already show their final numbers when super hides the
        // dialog.
        percentFocusLost(textfield_bypass_12);
        percentFocusLost(textfield_bypass_23);
        super.button_okayActionPerformed(evt);
    }

    private javax.swing.JComboBox<String> combobox_tank;
    private javax.swing.JLabel label_bypass_12;
    private javax.swing.JLabel label_bypass_23;
    private javax.swing.JLabel label_tank;
    private javax.swing.JTextField textfield_bypass_12;
    private javax.swing.JTextField textfield_bypass_23;
}
