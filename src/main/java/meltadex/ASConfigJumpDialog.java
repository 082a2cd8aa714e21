/*
 * Modal dialog for choosing the target step of a jump. The caller fills and may preselect the
 * combo box obtained from getjComboBoxZiele and then shows the dialog. After setVisible returns,
 * the caller reads getDialogClosedByOkay and the selected item from the same combo box. The OK
 * flag starts false and changes only in the two button handlers.
 */
package meltadex;

import java.awt.Frame;
import java.util.ResourceBundle;

import javax.swing.JComboBox;

import observer.OCConfig;

/** Auswahl des Zielschritts eines Sprungs. Die Liste der Ziele füllt der Aufrufer. */
public class ASConfigJumpDialog extends javax.swing.JDialog {

    private final OCConfig ocConfig;
    ResourceBundle langBundle;
    private boolean closed_by_okay = false;
    private javax.swing.JButton button_okay;
    private javax.swing.JButton button_quit;
    private javax.swing.JPanel jPanel_Parameter;
    private javax.swing.JLabel label_ziel;
    private javax.swing.JComboBox<String> jComboBoxZiele;

    public ASConfigJumpDialog(Frame parent, boolean modal, OCConfig ocConfig) {
        super(parent, modal);
        this.ocConfig = ocConfig;
        langBundle = ResourceBundle.getBundle("observer/observer", this.ocConfig.getLanguage());
        initComponents();
    }

    /**
     * Returns the live combo box, so the caller both fills it and reads the selection from it.
     */
    public JComboBox<String> getjComboBoxZiele() {
        return jComboBoxZiele;
    }

    public boolean getDialogClosedByOkay() {
        return closed_by_okay;
    }

    private void initComponents() {
        button_quit = new javax.swing.JButton();
        button_okay = new javax.swing.JButton();
        jPanel_Parameter = new javax.swing.JPanel();
        jComboBoxZiele = new javax.swing.JComboBox<>();
        label_ziel = new javax.swing.JLabel();
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(langBundle.getString("FBS_AS_POPUP_Conf_Jump"));
        // Modal whatever the constructor argument says.
        setModal(true);
        setResizable(false);

        button_quit.setFont(ocConfig.getFontDialog());
        button_quit.setText(langBundle.getString("Option_Abbrechen"));
        button_quit.addActionListener((java.awt.event.ActionEvent evt) -> {
            closed_by_okay = false;
            setVisible(false);
        });

        button_okay.setFont(ocConfig.getFontDialog());
        button_okay.setText(langBundle.getString("Option_Ok"));
        button_okay.addActionListener((java.awt.event.ActionEvent evt) -> {
            closed_by_okay = true;
            setVisible(false);
        });

        // Label in column 0 and combo box in column 1 of a single row, each with a 5-pixel margin.
        jPanel_Parameter.setLayout(new java.awt.GridBagLayout());
        label_ziel.setFont(ocConfig.getFontDialog());
        label_ziel.setText(langBundle.getString("FBS_AS_TEXT_Sprungziel"));
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_Parameter.add(label_ziel, gridBagConstraints);

        jComboBoxZiele.setFont(ocConfig.getFontDialogInput());
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        // Horizontal fill with weightx 1.0 gives the combo box all extra width when the dialog is
        // wider than its content.
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_Parameter.add(jComboBoxZiele, gridBagConstraints);

        javax.swing.JPanel buttons = new javax.swing.JPanel(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));
        buttons.add(button_okay);
        buttons.add(button_quit);
        getContentPane().setLayout(new java.awt.BorderLayout());
        getContentPane().add(jPanel_Parameter, java.awt.BorderLayout.CENTER);
        getContentPane().add(buttons, java.awt.BorderLayout.SOUTH);
        // The minimum size keeps the dialog usable even when the list is still empty at pack time;
        // pack cannot shrink it below 260 by 110.
        setMinimumSize(new java.awt.Dimension(260, 110));
        pack();
    }
}
