package help;

import java.awt.Image;
import java.awt.Toolkit;
import java.util.ArrayList;
import java.util.ResourceBundle;

import observer.OCConfig;

/**
 * Info-Dialog (Hilfe - Info): Programmname, Logo, Version, Autor, Anschrift und Copyright,
 * aufgebaut wie der Lizenzdialog licence.Licence.
 */
public class info extends javax.swing.JDialog {

    /**
     * Uses the licence bundle rather than the observer bundle, so every key read in initComponents
     * and set_version must exist there.
     */
    private final ResourceBundle langBundle;
    private final OCConfig ocConfig;

    private javax.swing.JButton jButton_Okay;
    private javax.swing.JLabel jLabel_Adresse1;
    private javax.swing.JLabel jLabel_Adresse2;
    private javax.swing.JLabel jLabel_Autor;
    private javax.swing.JLabel jLabel_Copyright;
    private javax.swing.JLabel jLabel_Logo;
    private javax.swing.JLabel jLabel_Titel;
    private javax.swing.JLabel jLabel_Version;

    /**
     * @param parent übergeordnetes Fenster (darf null sein)
     * @param modal modaler Dialog
     * @param ocConfig Konfiguration mit Sprache und Schriften
     */
    public info(java.awt.Frame parent, boolean modal, OCConfig ocConfig) {
        super(parent, modal);
        this.ocConfig = ocConfig;
        //Setting up the Language (same texts as the licence dialog)
        langBundle = ResourceBundle.getBundle("licence/licence", this.ocConfig.getLanguage());

        // Needs langBundle and ocConfig, which is why both are assigned before this call.
        initComponents();

        ArrayList<Image> imageList = new ArrayList<>();
        // Two image sizes are given so the platform can pick a suitable icon; both are loaded from
        // the class path through the system class loader.
        imageList.add(Toolkit.getDefaultToolkit().createImage(ClassLoader.getSystemResource("images/LOGO.png")));
        imageList.add(Toolkit.getDefaultToolkit().createImage(ClassLoader.getSystemResource("images/LOGO small.png")));
        this.setIconImages(imageList);
    }

    /**
     * @param year Jahr des Copyrights
     */
    public void set_copyright(String year) {
        // Replaces the whole text on each call, so repeated calls do not add up; before the first
        // call the label shows only the symbol.
        jLabel_Copyright.setText("© " + year);
    }

    /**
     * @param version Programmversion
     */
    public void set_version(String version) {
        // Rebuilds the text from the bundle prefix each time, so repeated calls replace the
        // version rather than append to it.
        jLabel_Version.setText(langBundle.getString("Label_Version") + version);
    }

    private void initComponents() {

        jLabel_Titel = new javax.swing.JLabel();
        jLabel_Logo = new javax.swing.JLabel();
        jLabel_Version = new javax.swing.JLabel();
        jLabel_Autor = new javax.swing.JLabel();
        jLabel_Adresse1 = new javax.swing.JLabel();
        jLabel_Adresse2 = new javax.swing.JLabel();
        jLabel_Copyright = new javax.swing.JLabel();
        jButton_Okay = new javax.swing.JButton();

        // Closing the window also disposes the dialog, like the OK button.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(langBundle.getString("Title_Info"));
        // Fixed screen position, not relative to the parent window.
        setLocation(new java.awt.Point(220, 160));
        setResizable(false);
        // A single column in which each component gets gridy 0 to 7 in order of appearance;
        // inserting a row means renumbering every row below it.
        getContentPane().setLayout(new java.awt.GridBagLayout());

        jLabel_Titel.setFont(ocConfig.getFontDialogTitel());
        jLabel_Titel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel_Titel.setText(langBundle.getString("Label_Info_Titel"));
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        // Gives a 10-pixel outer margin on the left, right and top of the first row; the inner
        // gaps are 5 or 0.
        gridBagConstraints.insets = new java.awt.Insets(10, 10, 5, 10);
        getContentPane().add(jLabel_Titel, gridBagConstraints);

        jLabel_Logo.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        // Without fill the logo stays centred at its natural size, showing the same image as the
        // large window icon.
        jLabel_Logo.setIcon(new javax.swing.ImageIcon(ClassLoader.getSystemResource("images/LOGO.png")));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(5, 10, 5, 10);
        getContentPane().add(jLabel_Logo, gridBagConstraints);

        jLabel_Version.setFont(ocConfig.getFontDialog());
        jLabel_Version.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        // Shows only the prefix until set_version runs.
        jLabel_Version.setText(langBundle.getString("Label_Version"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        // A zero bottom inset pulls the version line closer to the author line below it.
        gridBagConstraints.insets = new java.awt.Insets(5, 10, 0, 10);
        getContentPane().add(jLabel_Version, gridBagConstraints);

        jLabel_Autor.setFont(ocConfig.getFontDialog());
        jLabel_Autor.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel_Autor.setText(langBundle.getString("Label_Licence_Autor"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(5, 10, 5, 10);
        getContentPane().add(jLabel_Autor, gridBagConstraints);

        jLabel_Adresse1.setFont(ocConfig.getFontDialog());
        jLabel_Adresse1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel_Adresse1.setText(langBundle.getString("Label_Licence_Adresse1"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        // Adresse1 has a bottom inset of 0 and Adresse2 a top inset of 0, so the two address lines
        // sit together as one block.
        gridBagConstraints.insets = new java.awt.Insets(5, 10, 0, 10);
        getContentPane().add(jLabel_Adresse1, gridBagConstraints);

        jLabel_Adresse2.setFont(ocConfig.getFontDialog());
        jLabel_Adresse2.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel_Adresse2.setText(langBundle.getString("Label_Licence_Adresse2"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 5, 10);
        getContentPane().add(jLabel_Adresse2, gridBagConstraints);

        jLabel_Copyright.setFont(ocConfig.getFontDialog());
        jLabel_Copyright.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        // Shows only the symbol until set_copyright runs.
        jLabel_Copyright.setText("©");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(5, 10, 5, 10);
        getContentPane().add(jLabel_Copyright, gridBagConstraints);

        jButton_Okay.setFont(ocConfig.getFontDialog());
        jButton_Okay.setText(langBundle.getString("Button_OK"));
        jButton_Okay.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_OkayActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        // A bottom inset of 10 completes the outer margin below the button.
        gridBagConstraints.insets = new java.awt.Insets(5, 10, 10, 10);
        getContentPane().add(jButton_Okay, gridBagConstraints);
        // Pressing Enter anywhere in the dialog triggers OK.
        getRootPane().setDefaultButton(jButton_Okay);

        // pack runs once here; texts set later by set_version or set_copyright do not re-pack the
        // window, and the dialog is not resizable.
        pack();
    }

    private void jButton_OkayActionPerformed(java.awt.event.ActionEvent evt) {
        // Hides the dialog and releases its native resources.
        dispose();
    }
}
