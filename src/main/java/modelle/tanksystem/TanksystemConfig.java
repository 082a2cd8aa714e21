package modelle.tanksystem;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;
import java.util.ResourceBundle;

import observer.OCConfig;

/**
 * Geräteoptionsdialog Tanksystem: Gerätename, Öffnung der Bypässe A-B und B-C in Prozent (0..100)
 * und der Tank, aus dem der Ablauf-Eingang abläuft (1 = A, 2 = B, 3 = C).
 */
public class TanksystemConfig extends javax.swing.JDialog {

    /** Eingaben mit deutschen Zeichen lesen */
    NumberFormat formatter = NumberFormat.getNumberInstance(Locale.GERMANY);
    /** Verweis auf Konfiguration */
    private final OCConfig ocConfig;
    /** Sprachen/Stringset */
    ResourceBundle langBundle;
    /** Dialog mit übernehmen geschlossen */
    private boolean closed_by_okay = false;

    public TanksystemConfig(java.awt.Frame parent, boolean modal, OCConfig ocConfig) {
        super(parent, modal);
        this.ocConfig = ocConfig;
        langBundle = ResourceBundle.getBundle("observer/observer", this.ocConfig.getLanguage()); // NOI18N
        initComponents();
    }

    /** Hashcode über Name, beide Bypässe und den Ablauftank */
    public int hash() {
        int hash = textfield_device.getText().hashCode();
        hash = 31 * hash + get_bypass_12();
        hash = 31 * hash + get_bypass_23();
        hash = 31 * hash + get_ventil_tank();
        return hash;
    }

    /** Mit übernehmen geschlossen */
    public boolean get_dialog_closed_by_okay() {
        return closed_by_okay;
    }

    public void set_device(String data) {
        textfield_device.setText(data);
    }

    public String get_device() {
        return textfield_device.getText();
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
            return limit((int) Math.round(formatter.parse(field.getText().trim()).doubleValue()));
        } catch (ParseException ex) {
            return 0;
        }
    }

    /** Schreibt die gelesene und begrenzte Zahl zurück ins Feld */
    private void percentFocusLost(javax.swing.JTextField field) {
        field.setText(String.valueOf(parse_percent(field)));
    }

    private void addRow(int row, javax.swing.JLabel label, javax.swing.JComponent input) {
        label.setFont(ocConfig.getFontDialog());
        input.setFont(ocConfig.getFontDialogInput());
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = row;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_Parameter.add(label, gridBagConstraints);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = row;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_Parameter.add(input, gridBagConstraints);
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        button_quit = new javax.swing.JButton();
        button_okay = new javax.swing.JButton();
        jPanel_Parameter = new javax.swing.JPanel();
        textfield_device = new javax.swing.JTextField();
        textfield_bypass_12 = new javax.swing.JTextField("25");
        textfield_bypass_23 = new javax.swing.JTextField("25");
        combobox_tank = new javax.swing.JComboBox<>();
        label_device = new javax.swing.JLabel(langBundle.getString("FBS_Allgemein_Gerät")); // NOI18N
        label_bypass_12 = new javax.swing.JLabel(langBundle.getString("FBS_Modelle_Tanksystem_Bypass_12")); // NOI18N
        label_bypass_23 = new javax.swing.JLabel(langBundle.getString("FBS_Modelle_Tanksystem_Bypass_23")); // NOI18N
        label_tank = new javax.swing.JLabel(langBundle.getString("FBS_Modelle_Tanksystem_Ablauf_Tank")); // NOI18N

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(langBundle.getString("FBS_Modelle_Tanksystem_Parameter")); // NOI18N
        setModal(true);
        setResizable(false);

        button_quit.setFont(ocConfig.getFontDialog());
        button_quit.setText(langBundle.getString("Option_Abbrechen")); // NOI18N
        button_quit.addActionListener(evt -> button_quitActionPerformed(evt));

        button_okay.setFont(ocConfig.getFontDialog());
        button_okay.setText(langBundle.getString("Option_Ok")); // NOI18N
        button_okay.addActionListener(evt -> button_okayActionPerformed(evt));

        jPanel_Parameter.setLayout(new java.awt.GridBagLayout());
        textfield_device.setColumns(ocConfig.getLengthName());
        textfield_bypass_12.setColumns(ocConfig.getLengthMinMax());
        textfield_bypass_23.setColumns(ocConfig.getLengthMinMax());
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
        combobox_tank.setSelectedIndex(2);

        addRow(0, label_device, textfield_device);
        addRow(1, label_bypass_12, textfield_bypass_12);
        addRow(2, label_bypass_23, textfield_bypass_23);
        addRow(3, label_tank, combobox_tank);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(10, 10, 10)
                        .addComponent(jPanel_Parameter, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(button_okay)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(button_quit)))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        layout.setVerticalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel_Parameter, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(button_okay)
                    .addComponent(button_quit))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /** Okay Button: Prozentfelder normieren, dann verbergen */
    private void button_okayActionPerformed(java.awt.event.ActionEvent evt) {
        percentFocusLost(textfield_bypass_12);
        percentFocusLost(textfield_bypass_23);
        closed_by_okay = true;
        setVisible(false);
    }

    /** Abbrechen Button */
    private void button_quitActionPerformed(java.awt.event.ActionEvent evt) {
        closed_by_okay = false;
        setVisible(false);
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton button_okay;
    private javax.swing.JButton button_quit;
    private javax.swing.JComboBox<String> combobox_tank;
    private javax.swing.JPanel jPanel_Parameter;
    private javax.swing.JLabel label_bypass_12;
    private javax.swing.JLabel label_bypass_23;
    private javax.swing.JLabel label_device;
    private javax.swing.JLabel label_tank;
    private javax.swing.JTextField textfield_bypass_12;
    private javax.swing.JTextField textfield_bypass_23;
    private javax.swing.JTextField textfield_device;
    // End of variables declaration//GEN-END:variables
}
