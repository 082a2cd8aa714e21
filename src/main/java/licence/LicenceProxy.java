/*
 * Lets the user edit three proxy settings for the licence server connection (a use flag, a host
 * and a port) in a Swing dialog that takes its texts from the licence resource bundle and its
 * fonts from OCConfig. The caller fills the fields through the setters before showing the dialog.
 * After the dialog is disposed, the caller reads getClosedByOkay and the getters, which read the
 * component fields directly. OK and Cancel both dispose the dialog and differ only in the flag
 * they leave behind.
 */
package licence;

import java.util.ResourceBundle;

import observer.OCConfig;

/**
 * Modaler Dialog für die Proxy-Einstellungen der Verbindung zum Lizenzserver:
 * Proxy verwenden (ja/nein), Proxy-Host und Proxy-Port.
 * <p>
 * Der Aufrufer setzt die gespeicherten Werte, zeigt den Dialog und liest die Werte nur dann
 * zurück, wenn der Dialog mit OK geschlossen wurde (getClosedByOkay()).
 */
public class LicenceProxy extends javax.swing.JDialog {

    private final ResourceBundle langBundle;
    private final OCConfig ocConfig;
    /**
     * Stays false unless OK is pressed. Closing through the window frame disposes the dialog
     * without touching it, so that path reads the same as a cancel.
     */
    private boolean closedByOkay = false;

    private javax.swing.JButton jButton_Abbruch;
    private javax.swing.JButton jButton_Okay;
    private javax.swing.JCheckBox jCheckBox_ProxyUse;
    private javax.swing.JLabel jLabel_Host;
    private javax.swing.JLabel jLabel_Port;
    private javax.swing.JLabel jLabel_Titel;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JTextField jTextField_Host;
    private javax.swing.JTextField jTextField_Port;

    /**
     * @param parent übergeordnetes Fenster (darf null sein)
     * @param modal modaler Dialog
     * @param ocConfig Konfiguration mit Sprache und Schriften
     */
    public LicenceProxy(java.awt.Frame parent, boolean modal, OCConfig ocConfig) {
        super(parent, modal);
        this.ocConfig = ocConfig;
        //Setting up the Language
        langBundle = ResourceBundle.getBundle("licence/licence", this.ocConfig.getLanguage());

        // Must run after langBundle is assigned, because every text in the layout is looked up in
        // it.
        initComponents();
    }

    public boolean getClosedByOkay() {
        return closedByOkay;
    }

    public String getProxyHost() {
        // Trims surrounding whitespace, so "  host  " gives "host", and a field holding only
        // blanks gives an empty string.
        return jTextField_Host.getText().trim();
    }

    /**
     * Stores the text exactly as given; trimming happens only when the value is read back.
     */
    public void setProxyHost(String host) {
        jTextField_Host.setText(host);
    }

    public String getProxyPort() {
        // The port is returned as text with no numeric check: " 8080 " gives "8080", while "abc"
        // is passed on unchanged for the caller to parse.
        return jTextField_Port.getText().trim();
    }

    public void setProxyPort(String port) {
        jTextField_Port.setText(port);
    }

    public boolean isProxyUse() {
        return jCheckBox_ProxyUse.isSelected();
    }

    /**
     * Sets only the checkbox; the host and port fields stay editable whatever its state.
     */
    public void setProxyUse(boolean use) {
        jCheckBox_ProxyUse.setSelected(use);
    }

    /**
     * Builds a two-column grid: the title and checkbox span both columns, the host and port rows
     * put a label on the left and a field on the right, and the button panel spans the bottom row.
     */
    private void initComponents() {

        jLabel_Titel = new javax.swing.JLabel();
        jCheckBox_ProxyUse = new javax.swing.JCheckBox();
        jLabel_Host = new javax.swing.JLabel();
        jTextField_Host = new javax.swing.JTextField();
        jLabel_Port = new javax.swing.JLabel();
        jTextField_Port = new javax.swing.JTextField();
        jPanel1 = new javax.swing.JPanel();
        jButton_Okay = new javax.swing.JButton();
        jButton_Abbruch = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(langBundle.getString("Title_Proxy"));
        // Fixed screen coordinates, not relative to the parent frame; the later pack changes only
        // the size, so this position is kept.
        setLocation(new java.awt.Point(260, 200));
        setResizable(false);
        getContentPane().setLayout(new java.awt.GridBagLayout());

        jLabel_Titel.setFont(ocConfig.getFontDialogTitel());
        jLabel_Titel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel_Titel.setText(langBundle.getString("Label_Proxy_Titel"));
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(10, 10, 5, 10);
        getContentPane().add(jLabel_Titel, gridBagConstraints);

        jCheckBox_ProxyUse.setFont(ocConfig.getFontDialog());
        jCheckBox_ProxyUse.setText(langBundle.getString("Label_Proxy_Verwenden"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 10, 5, 10);
        getContentPane().add(jCheckBox_ProxyUse, gridBagConstraints);

        jLabel_Host.setFont(ocConfig.getFontDialog());
        jLabel_Host.setText(langBundle.getString("Label_Proxy_Host"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 10, 5, 5);
        getContentPane().add(jLabel_Host, gridBagConstraints);

        jTextField_Host.setFont(ocConfig.getFontDialogInput());
        // The column count sets the preferred width: 20 characters here and 6 for the port, and
        // pack sizes the dialog from these widths.
        jTextField_Host.setColumns(20);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        // Only the host field has weightx, so any width left over because the title row is wider
        // goes to it rather than to the labels.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 10);
        getContentPane().add(jTextField_Host, gridBagConstraints);

        jLabel_Port.setFont(ocConfig.getFontDialog());
        jLabel_Port.setText(langBundle.getString("Label_Proxy_Port"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 10, 5, 5);
        getContentPane().add(jLabel_Port, gridBagConstraints);

        jTextField_Port.setFont(ocConfig.getFontDialogInput());
        jTextField_Port.setColumns(6);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 10);
        getContentPane().add(jTextField_Port, gridBagConstraints);

        // The buttons sit in their own panel so they are centred side by side under both columns,
        // instead of being aligned to the label and field columns.
        jPanel1.setLayout(new java.awt.GridBagLayout());

        jButton_Okay.setFont(ocConfig.getFontDialog());
        jButton_Okay.setText(langBundle.getString("Button_OK"));
        jButton_Okay.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_OkayActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel1.add(jButton_Okay, gridBagConstraints);

        jButton_Abbruch.setFont(ocConfig.getFontDialog());
        jButton_Abbruch.setText(langBundle.getString("Button_Abbruch"));
        jButton_Abbruch.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_AbbruchActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel1.add(jButton_Abbruch, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new java.awt.Insets(5, 10, 10, 10);
        getContentPane().add(jPanel1, gridBagConstraints);

        // Called after every component is added, so the non-resizable dialog takes the preferred
        // size of the complete layout.
        pack();
    }

    private void jButton_OkayActionPerformed(java.awt.event.ActionEvent evt) {
        // The flag is set before dispose, so for a modal dialog it is already in place when
        // setVisible returns to the caller.
        closedByOkay = true;
        dispose();
    }

    private void jButton_AbbruchActionPerformed(java.awt.event.ActionEvent evt) {
        // Resets the flag explicitly, so Cancel reports false even if the same instance was
        // earlier closed with OK.
        closedByOkay = false;
        dispose();
    }
}
