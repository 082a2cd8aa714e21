/*
 * Shows the licence dialog and gates access on the licence server's answer. The constructor reads
 * the program version and puts it into the licence text. It then loads the saved proxy settings
 * and pings the server behind a non-modal searching dialog, colouring a status label green or red.
 * The OK button asks the engine to check the licence, stores the outcome in access_restricted and
 * only then hides the dialog, so a caller blocked in a modal setVisible(true) can read
 * get_access_restricted. Cancel and window closing end the process; the proxy button edits and
 * saves proxy settings, re-pings on a background thread and swaps in the new engine.
 */
package licence;

import java.awt.Color;
import java.awt.Image;
import java.awt.Toolkit;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javax.swing.JOptionPane;

import observer.OCConfig;

/**
 * Meant to be built, shown modally and then queried: the caller learns the result only through
 * get_access_restricted after the OK handler hides the dialog, because both exit paths end the
 * process.
 */
public class Licence extends javax.swing.JDialog {
    /**
     * Must be loaded before initComponents runs, since every label, button and the licence text
     * read their strings from it.
     */
    private ResourceBundle langBundle;

    private final boolean bridgedLicence = false;
    private String version;
    private final int copyright_year = 2020;
    /**
     * Stays false until the OK handler runs, and is written only there, so reading it before OK is
     * pressed reports unrestricted access.
     */
    private boolean access_restricted = false;

    /**
     * Null until the constructor reaches the engine creation, so it stays null if an exception is
     * caught before that point; the OK handler tests for null before using it. The proxy handler
     * replaces it with a fresh engine.
     */
    private LicenceContactEngine LicenceEngine;
    private OCConfig ocConfig;
    private javax.swing.JButton jButton_Abbruch;
    private javax.swing.JButton jButton_Okay;
    private javax.swing.JButton jButton_Proxy;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel_LicenceServer;
    private javax.swing.JLabel jLabel_Titel;
    private javax.swing.JLabel jLabel_Version;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JTextArea jTextArea1;

    public final String get_version() {
        return version;
    }

    public String get_copyright_year() {
        return String.valueOf(copyright_year);
    }

    public boolean get_access_restricted() {
        return access_restricted;
    }


    /**
     * The order matters: the bundle, then the components, then the version substitution, which
     * edits text that initComponents has already placed in jTextArea1. Every catch branch, like
     * the normal path, disposes the searching dialog and leaves a message in the server label.
     */
    public Licence(java.awt.Frame parent, boolean modal, OCConfig ocConfig) {
        super(parent, modal);
        this.ocConfig = ocConfig;
        //Setting up the Language
        langBundle = ResourceBundle.getBundle("licence/licence", this.ocConfig.getLanguage());

        initComponents();

        // Two icon sizes are offered so the window system can choose the one that fits the title
        // bar or task switcher.
        ArrayList<Image> imageList = new ArrayList<>();
        imageList.add(Toolkit.getDefaultToolkit().createImage(ClassLoader.getSystemResource("images/LOGO.png")));
        imageList.add(Toolkit.getDefaultToolkit().createImage(ClassLoader.getSystemResource("images/LOGO small.png")));
        this.setIconImages(imageList);

        // Created non-modal so that showing it does not block; the constructor goes on to ping
        // while it is visible.
        LicenceServerSearching dialog = new LicenceServerSearching(null, false, this.ocConfig);

        try {
            //Reading the program version
            version = LicenceContactEngine.getVersion();
            //Inserting the version into the licence text
            String text = jTextArea1.getText();
            // Replaces every occurrence of the placeholder, so a licence text holding
            // "<--version-->" twice gets the version in both places.
            text = text.replace("<--version-->", get_version());
            jTextArea1.setText(text);
            // Moves the caret to the start so the scroll pane shows the top of the licence text
            // instead of wherever the caret sat after setText.
            jTextArea1.setCaretPosition(0);
            jLabel_Version.setText(langBundle.getString("Label_Version") + get_version());
            LicenceEngine = new LicenceContactEngine();
            // If no proxy file exists, the engine keeps its defaults of no proxy with an empty
            // host and port.
            LicenceEngine.loadProxyParameter();
            dialog.setVisible(true);

            // True only when the server answered with the state "alive"; a reply with any other
            // state lands in the red branch without an exception.
            if (LicenceEngine.pingLicenceServer()) {
                jLabel_LicenceServer.setText(langBundle.getString("Label_Lizenzserver"));
                jLabel_LicenceServer.setForeground(new Color(0, 145, 0));
            } else {
                jLabel_LicenceServer.setText(langBundle.getString("Label_Kein_Lizenzserver"));
                jLabel_LicenceServer.setForeground(Color.red);
            }
            dialog.dispose();
        } catch (jLicenceExceptionSSLCertificate ex) {
            jLabel_LicenceServer.setText(MessageFormat.format(langBundle.getString("Label_JavaZuAlt"), System.getProperty("java.version")));
            jLabel_LicenceServer.setForeground(Color.red);
            jButton_Okay.setEnabled(false);
            jButton_Proxy.setEnabled(false);
            dialog.dispose();
        } catch (jLicenceException ex) {
            jLabel_LicenceServer.setText(langBundle.getString("Label_Kein_Lizenzserver"));
            jLabel_LicenceServer.setForeground(Color.red);
            dialog.dispose();
        } catch (NoClassDefFoundError ex) {
            jTextArea1.setVisible(false);
            jLabel_Version.setVisible(false);
            jScrollPane2.setVisible(false);
            jLabel_LicenceServer.setText(MessageFormat.format(langBundle.getString("Label_JavaKeinLetsEncryptSupport"), System.getProperty("java.version")));
            jLabel_LicenceServer.setForeground(Color.red);
            jButton_Okay.setEnabled(false);
            jButton_Proxy.setEnabled(false);
            dialog.dispose();
        }
    }

    public Licence() {
        throw new UnsupportedOperationException("NOT YET IMPLEMENTED");
    }


    /**
     * Lays out one column on a GridBagLayout. Rows run 0 title, 1 scrolling licence text, 2
     * version, 3 jLabel4, 4 and 5 the two address lines, 6 server status and 7 the button panel;
     * the gridy values, not the order of the add calls, decide the placement.
     */
    private void initComponents() {

        jLabel_Titel = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        jLabel4 = new javax.swing.JLabel();
        jLabel_Version = new javax.swing.JLabel();
        jLabel_LicenceServer = new javax.swing.JLabel();
        jScrollPane2 = new javax.swing.JScrollPane();
        jTextArea1 = new javax.swing.JTextArea();
        jPanel1 = new javax.swing.JPanel();
        jButton_Okay = new javax.swing.JButton();
        jButton_Abbruch = new javax.swing.JButton();
        jButton_Proxy = new javax.swing.JButton();

        // The window listener below calls System.exit from windowClosing, which fires before this
        // close operation takes effect, so closing the window ends the program instead of just
        // disposing the dialog.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(langBundle.getString("Title_Lizenz_Server"));
        setLocation(new java.awt.Point(220, 160));
        // pack uses this preferred size, so the non-resizable dialog opens at 400 by 500.
        setPreferredSize(new java.awt.Dimension(400, 500));
        setResizable(false);
        addWindowListener(new java.awt.event.WindowAdapter() {
            @Override
            public void windowClosing(java.awt.event.WindowEvent evt) {
                formWindowClosing(evt);
            }
        });
        getContentPane().setLayout(new java.awt.GridBagLayout());

        jLabel_Titel.setFont(ocConfig.getFontDialogTitel());
        jLabel_Titel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel_Titel.setText(langBundle.getString("Label_Licence_Title"));
        jLabel_Titel.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jLabel_Titel.setVerifyInputWhenFocusTarget(false);
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(10, 10, 5, 10);
        getContentPane().add(jLabel_Titel, gridBagConstraints);

        jLabel3.setFont(ocConfig.getFontDialog());
        jLabel3.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel3.setText(langBundle.getString("Label_Licence_Adresse1"));
        jLabel3.setVerifyInputWhenFocusTarget(false);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(5, 10, 0, 10);
        getContentPane().add(jLabel3, gridBagConstraints);

        jLabel2.setFont(ocConfig.getFontDialog());
        jLabel2.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel2.setText(langBundle.getString("Label_Licence_Adresse2"));
        jLabel2.setVerifyInputWhenFocusTarget(false);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 5, 10);
        getContentPane().add(jLabel2, gridBagConstraints);

        jLabel4.setFont(ocConfig.getFontDialog());
        jLabel4.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel4.setText(langBundle.getString("Label_Licence_Autor"));
        jLabel4.setVerifyInputWhenFocusTarget(false);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 5, 10);
        getContentPane().add(jLabel4, gridBagConstraints);

        jLabel_Version.setFont(ocConfig.getFontDialog());
        jLabel_Version.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        // Placeholder text only; on the success path the constructor replaces it with the version
        // label text plus the version.
        jLabel_Version.setText(langBundle.getString("Label_Licence_Version"));
        jLabel_Version.setVerifyInputWhenFocusTarget(false);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(5, 10, 0, 10);
        getContentPane().add(jLabel_Version, gridBagConstraints);

        jLabel_LicenceServer.setFont(ocConfig.getFontDialog());
        jLabel_LicenceServer.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        // Every path through the constructor that returns normally overwrites this initial text
        // with the ping outcome or an error message.
        jLabel_LicenceServer.setText(langBundle.getString("Label_Lizenzserver"));
        jLabel_LicenceServer.setVerifyInputWhenFocusTarget(false);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(5, 10, 5, 10);
        getContentPane().add(jLabel_LicenceServer, gridBagConstraints);

        // Horizontal scrolling is turned off because the text area wraps at word boundaries, so
        // long lines grow downward only.
        jScrollPane2.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        jScrollPane2.setOpaque(false);

        jTextArea1.setEditable(false);
        jTextArea1.setColumns(30);
        jTextArea1.setFont(ocConfig.getFontMonoSpaced());
        jTextArea1.setLineWrap(true);
        jTextArea1.setRows(8);
        // The bundle text carries the version placeholder that the constructor replaces.
        jTextArea1.setText(langBundle.getString("Lizenz_Text"));
        jTextArea1.setWrapStyleWord(true);
        jTextArea1.setMinimumSize(new java.awt.Dimension(164, 94));
        jScrollPane2.setViewportView(jTextArea1);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        // The only component with nonzero weights, so any spare space in the grid goes to the
        // licence text.
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 10, 5, 10);
        getContentPane().add(jScrollPane2, gridBagConstraints);

        // The buttons sit in a nested grid of their own; its gridy of 7 is local to this panel,
        // and the three buttons share one row in columns 0, 1 and 2.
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
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel1.add(jButton_Okay, gridBagConstraints);

        jButton_Abbruch.setFont(ocConfig.getFontDialog());
        jButton_Abbruch.setText(langBundle.getString("Button_Abbruch"));
        jButton_Abbruch.setActionCommand("ABBRUCH");
        jButton_Abbruch.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_AbbruchActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel1.add(jButton_Abbruch, gridBagConstraints);

        jButton_Proxy.setFont(ocConfig.getFontDialog());
        jButton_Proxy.setText(langBundle.getString("Button_Proxy"));
        jButton_Proxy.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_ProxyActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel1.add(jButton_Proxy, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(5, 10, 10, 10);
        getContentPane().add(jPanel1, gridBagConstraints);

        // pack must come after all components are added so the layout is sized from them.
        pack();
    }

    /**
     * Access counts as licensed only when an engine exists, its last ping found the server alive
     * and checkLicence returned true. Any jLicenceException is printed and treated as unlicensed.
     * A warning names one of two causes, and the dialog is hidden in both cases.
     */
    private void jButton_OkayActionPerformed(java.awt.event.ActionEvent evt) {
        Boolean licenced = false;
        Boolean licenceServerAlive = false;

        try {
            // isAlive reflects the most recent ping, so after a failed ping the server is not
            // contacted at all and the no-network message follows.
            if (LicenceEngine != null && LicenceEngine.isAlive()) {
                licenceServerAlive = true;
                licenced = LicenceEngine.checkLicence();
            }
        } catch (jLicenceException ex) {
            System.out.println(ex);
        }

        if (licenced == false) {
            access_restricted = true;
            String messageText;
            // The reason shown comes from the engine's last checksum-verified reply; when the
            // checksum does not match, checkLicence leaves Reason unchanged, so a fresh engine
            // shows an empty reason.
            if (licenceServerAlive) {
                messageText = MessageFormat.format(langBundle.getString("Meldung_KeineLizenz-VersionDeaktiviert"), LicenceEngine.getSoftware(), LicenceContactEngine.getVersion(), LicenceEngine.getReason());
            } else {
                messageText = langBundle.getString("Meldung_KeineLizenz-KeinNetz");
            }

            // A single custom option replaces the yes and no buttons that YES_NO_OPTION would
            // give; the chosen index is not used.
            Object[] options = {langBundle.getString("Button_OK")};
            JOptionPane.showOptionDialog(this.getParent(),
                    messageText,
                    langBundle.getString("Dialog_ProblemeLizenz"),
                    JOptionPane.YES_NO_OPTION,
                    JOptionPane.WARNING_MESSAGE,
                    null,
                    options,
                    options[0]);
        } else {
            access_restricted = false;
        }
        // hidden only now: hiding releases the caller's setVisible(true), which then reads access_restricted
        this.setVisible(false);
    }

    /**
     * Ends the whole JVM, not just this dialog.
     */
    private void jButton_AbbruchActionPerformed(java.awt.event.ActionEvent evt) {
        System.exit(0);
    }

    private void formWindowClosing(java.awt.event.WindowEvent evt) {
        System.exit(0);
    }

    /**
     * Works on a new engine so the current one stays in use unless the user confirms. The saved
     * settings prefill a modal proxy dialog; on confirmation they are applied and saved, and the
     * server is pinged again through them.
     */
    private void jButton_ProxyActionPerformed(java.awt.event.ActionEvent evt) {

        LicenceProxy proxyConfig = new LicenceProxy(null, true, ocConfig);

        LicenceContactEngine engine = new LicenceContactEngine();
        engine.loadProxyParameter();

        proxyConfig.setProxyHost(engine.getProxyHost());
        proxyConfig.setProxyPort(engine.getProxyPort());
        proxyConfig.setProxyUse(engine.isProxyUsed());

        proxyConfig.pack();
        // Modal, so this call blocks until the proxy dialog is closed.
        proxyConfig.setVisible(true);

        // Cancelling or closing the proxy dialog leaves the saved settings and the current engine
        // untouched.
        if (proxyConfig.getClosedByOkay()) {
            LicenceServerSearching searching = new LicenceServerSearching(null, false, ocConfig);
            searching.setVisible(true);

            engine.setProxyHost(proxyConfig.getProxyHost());
            engine.setProxyPort(proxyConfig.getProxyPort());
            engine.setProxyUsed(proxyConfig.isProxyUse());
            // Writes the settings to disk before the ping, so they persist even if the server
            // turns out to be unreachable.
            engine.storeProxyParameter();
            Thread t = new Thread(()
                    ->
            {
                // The dialog is disabled while the ping runs and re-enabled after it, on the
                // exception path too, since the catch keeps control in this block.
                setEnabled(false);
                try {
                    if (engine.pingLicenceServer()) {
                        jLabel_LicenceServer.setText(langBundle.getString("Label_Lizenzserver"));
                        jLabel_LicenceServer.setForeground(new Color(0, 145, 0));
                    } else {
                        jLabel_LicenceServer.setText(langBundle.getString("Label_Kein_Lizenzserver"));
                        jLabel_LicenceServer.setForeground(Color.red);
                    }
                } catch (jLicenceException ex) {
                    jLabel_LicenceServer.setText(langBundle.getString("Label_Kein_Lizenzserver"));
                    jLabel_LicenceServer.setForeground(Color.red);
                }

                searching.dispose();
                setEnabled(true);
            }
            );
            // The new engine becomes current right after the thread starts; its isAlive stays
            // false until the ping finishes, so pressing OK earlier gives the no-network message.
            t.start();
            //Einbinden
            LicenceEngine = engine;

        }
    }

}
