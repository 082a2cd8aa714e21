package licence;

import java.util.ResourceBundle;

import observer.OCConfig;

/**
 * Kleiner Hinweis "Lizenzserver wird gesucht ...", der angezeigt wird, solange der Lizenzserver
 * angefragt wird. Der Aufrufer schließt ihn mit dispose(), sobald die Antwort (oder der Fehler) da ist.
 */
public class LicenceServerSearching extends javax.swing.JDialog {

    private final ResourceBundle langBundle;
    private final OCConfig ocConfig;
    private javax.swing.JLabel jLabel_Suche;

    /**
     * @param parent übergeordnetes Fenster (darf null sein)
     * @param modal modaler Dialog (der Lizenzdialog benutzt ihn nicht modal)
     * @param ocConfig Konfiguration mit Sprache und Schriften
     */
    public LicenceServerSearching(java.awt.Frame parent, boolean modal, OCConfig ocConfig) {
        // If modal is true, setVisible(true) blocks the caller until another thread disposes the
        // dialog.
        super(parent, modal);
        this.ocConfig = ocConfig;
        //Setting up the Language
        langBundle = ResourceBundle.getBundle("licence/licence", this.ocConfig.getLanguage());

        // initComponents packs first; centering needs the final size, so this order must stay.
        initComponents();
        // in der Bildschirmmitte anzeigen
        setLocationRelativeTo(null);
    }

    private void initComponents() {

        jLabel_Suche = new javax.swing.JLabel();

        // The user cannot close the notice; only the caller's dispose removes it.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle(langBundle.getString("Title_Lizenz_Server"));
        setResizable(false);
        getContentPane().setLayout(new java.awt.GridBagLayout());

        jLabel_Suche.setFont(ocConfig.getFontDialog());
        jLabel_Suche.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel_Suche.setText(langBundle.getString("Label_Lizenzserver_Suche"));
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        // The wide insets alone give the notice its size around the single label.
        gridBagConstraints.insets = new java.awt.Insets(20, 30, 20, 30);
        getContentPane().add(jLabel_Suche, gridBagConstraints);

        pack();
    }
}
