package lanroNex;

import java.awt.Frame;
import java.util.ResourceBundle;

import observer.OCConfig;

/**
 * Class ErrorInfoJDialog
 * <p>
 * Modal dialog which shows the error message of a function block:
 * the block name above the message (lines separated by '\n') and an OK button.
 */
public class ErrorInfoJDialog extends javax.swing.JDialog {

    /**
     * configuration with the language setting
     */
    private final OCConfig ocConfig;

    /**
     * ResourceBundle with language text
     */
    private final ResourceBundle langBundle;

    /**
     * javax.swing.JLabel with the name of the function block
     */
    private javax.swing.JLabel jLabelName;

    /**
     * javax.swing.JTextArea with the error message
     */
    private javax.swing.JTextArea jTextAreaMeldung;

    /**
     * javax.swing.JButton OK
     */
    private javax.swing.JButton jButtonOk;

    /**
     * ErrorInfoJDialog() Constructor
     *
     * <p>
     * create the GUI javax.swing.JDialog of the error info dialog
     *
     * @param parent parent class
     * @param modal modal dialog
     * @param ocConfig OCConfig objects
     */
    public ErrorInfoJDialog(Frame parent,
            boolean modal, final OCConfig ocConfig) {
        // javax.swing.JDialog, call the constructor for the parent class
        super(parent, modal);
        // get the configuration object
        this.ocConfig = ocConfig;
        // create the ResourceBundle
        langBundle = ResourceBundle.getBundle("observer/observer",
                ocConfig.getLanguage());
        // Initialize Components and Listeners
        this.initComponents();
    }

    /**
     * setData
     *
     * <p>
     * set the name of the function block and its error message
     *
     * @param data data[0] name of the function block, data[1] error message
     */
    public void setData(final String[] data) {
        // name of the function block
        this.jLabelName.setText(data[0]);
        // error message, one line per '\n'
        this.jTextAreaMeldung.setText(data[1]);
        // the caller reads the size to place the dialog
        pack();
    }

    /**
     * own initComponents() Initialize Components and Listeners
     */
    private void initComponents() {

        // These must exist before setData is called, which the constructor ensures.
        jLabelName = new javax.swing.JLabel();
        jTextAreaMeldung = new javax.swing.JTextArea();
        jButtonOk = new javax.swing.JButton();

        // Closing by the window frame has the same effect as OK.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(this.langBundle.getString("ErrorInfo_Titel"));
        setResizable(false);
        getContentPane().setLayout(new java.awt.GridBagLayout());

        // name of the function block
        jLabelName.setFont(ocConfig.getFontDialogTitel());
        // Centering is only visible because the label fills the full width of the dialog.
        jLabelName.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(10, 10, 5, 10);
        getContentPane().add(jLabelName, gridBagConstraints);

        // error message
        jTextAreaMeldung.setEditable(false);
        // Read-only and transparent, so the area looks like a label but still shows several lines.
        jTextAreaMeldung.setOpaque(false);
        jTextAreaMeldung.setFont(ocConfig.getFontDialog());
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        // The message takes all spare space; without line wrap, the longest line sets the width.
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 10, 5, 10);
        getContentPane().add(jTextAreaMeldung, gridBagConstraints);

        // OK closes the dialog
        jButtonOk.setFont(ocConfig.getFontDialog());
        jButtonOk.setText(this.langBundle.getString("Option_Ok"));
        jButtonOk.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonOkActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        // With no fill, the button keeps its preferred size and is centered.
        gridBagConstraints.insets = new java.awt.Insets(5, 10, 10, 10);
        getContentPane().add(jButtonOk, gridBagConstraints);
        // The Enter key triggers OK.
        getRootPane().setDefaultButton(jButtonOk);

        // the caller reads the size before the dialog is shown
        pack();
    }

    /**
     * Action performed at the OK button: close the dialog
     *
     * @param evt ActionEvent
     */
    private void jButtonOkActionPerformed(java.awt.event.ActionEvent evt) {
        dispose();
    }
}//end of class ErrorInfoJDialog
