package lanroNex;

import java.awt.Frame;
import java.util.ResourceBundle;

import observer.OCConfig;

/**
 * Class ConnectInfoJDialog
 * <p>
 * Modal dialog which shows the information of a connection line as a
 * two-column list (name / value): Name, IOMode, Range, Value, PinIn and PinOut.
 */
public class ConnectInfoJDialog extends javax.swing.JDialog {

    /**
     * number of the rows of the list
     */
    private static final int ROWS = 6;

    /**
     * configuration with the language setting
     */
    private final OCConfig ocConfig;

    /**
     * ResourceBundle with language text
     */
    private final ResourceBundle langBundle;

    /**
     * javax.swing.JLabel first column (names)
     */
    private final javax.swing.JLabel[] jLabelNames = new javax.swing.JLabel[ROWS];

    /**
     * javax.swing.JLabel second column (values)
     */
    private final javax.swing.JLabel[] jLabelValues = new javax.swing.JLabel[ROWS];

    /**
     * javax.swing.JButton OK
     */
    private javax.swing.JButton jButtonOk;

    /**
     * ConnectInfoJDialog() Constructor
     *
     * <p>
     * create the GUI javax.swing.JDialog of the connection info dialog
     *
     * @param parent parent class
     * @param modal modal dialog
     * @param ocConfig OCConfig objects
     */
    public ConnectInfoJDialog(Frame parent,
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
     * setNames
     *
     * @param names texts of the first column (6 rows)
     */
    public void setNames(final String[] names) {
        // names must hold at least ROWS (6) entries, or an ArrayIndexOutOfBoundsException is
        // thrown; entries beyond the sixth are ignored.
        for (int index = 0; index < ROWS; index++) {
            this.jLabelNames[index].setText(names[index]);
        }
        // Packs again because new texts change the preferred width; the dialog is not resizable,
        // so without this, longer texts would be cut off.
        pack();
    }

    /**
     * setValues
     *
     * @param values texts of the second column (6 rows)
     */
    public void setValues(final String[] values) {
        // values must hold at least ROWS (6) entries; extra entries are ignored.
        for (int index = 0; index < ROWS; index++) {
            this.jLabelValues[index].setText(values[index]);
        }
        // Packs again for the same reason as in setNames.
        pack();
    }

    /**
     * own initComponents() Initialize Components and Listeners
     */
    private void initComponents() {

        jButtonOk = new javax.swing.JButton();

        // Closing by the window frame has the same effect as OK.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(this.langBundle.getString("ConnectInfo_Titel"));
        setResizable(false);
        getContentPane().setLayout(new java.awt.GridBagLayout());

        java.awt.GridBagConstraints gridBagConstraints;
        // Every array slot is filled here, before setNames or setValues can run, because both
        // methods assume no slot is null.
        for (int index = 0; index < ROWS; index++) {
            // first column: name
            jLabelNames[index] = new javax.swing.JLabel();
            jLabelNames[index].setFont(ocConfig.getFontDialog());
            gridBagConstraints = new java.awt.GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = index;
            gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
            // Only the first row gets a top inset of 10; the other rows use 2 top and 2 bottom, so
            // rows are 4 pixels apart.
            gridBagConstraints.insets = new java.awt.Insets(index == 0 ? 10 : 2, 10, 2, 5);
            getContentPane().add(jLabelNames[index], gridBagConstraints);
            // second column: value
            jLabelValues[index] = new javax.swing.JLabel();
            jLabelValues[index].setFont(ocConfig.getFontDialogInput());
            gridBagConstraints = new java.awt.GridBagConstraints();
            gridBagConstraints.gridx = 1;
            gridBagConstraints.gridy = index;
            gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
            // Only the value column takes extra width, so the names keep their own width.
            gridBagConstraints.weightx = 1.0;
            gridBagConstraints.insets = new java.awt.Insets(index == 0 ? 10 : 2, 5, 2, 10);
            getContentPane().add(jLabelValues[index], gridBagConstraints);
        }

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
        // Row ROWS lies directly below the last list row; gridwidth 2 centers the button under
        // both columns.
        gridBagConstraints.gridy = ROWS;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new java.awt.Insets(10, 10, 10, 10);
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
}//end of class ConnectInfoJDialog
