/*
 * Modal Swing dialog that collects the connection parameters of a Modbus client: a device name, a
 * server host, a TCP port and whether to reconnect. The caller fills the fields through the
 * setters, shows the dialog, then reads getDialogClosedByOkay and the getters. Okay resolves the
 * host and checks that the port is an integer in range, and hides the dialog with the okay flag
 * set only when every check passes; Quit hides it with the flag cleared. Fonts, field widths,
 * locale and every label text come from the OCConfig passed to the constructor.
 */
package modbus.client;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ResourceBundle;

import javax.swing.JOptionPane;

import observer.OCConfig;

/**
 * This class provides the basic parameters for the Modbus-Client-FBS
 */
public class ModbusClientConfig extends javax.swing.JDialog {

    /** values beyond the comma */
    DecimalFormat df;
    /** format convertion float => String */
    NumberFormat formatter;
    /** Observer configuration data */
    OCConfig ocConfig;
    /** Java resource bundle of the messages aligned to the language */
    ResourceBundle langBundle;
    /** True if the dialog is closed by okay */
    private boolean closed_by_okay;

    /**
     * class hash returns the object ins integer format
     * @return hash code
     */
    public int hash() {
        // Folds the four user-editable values in order (31 * hash + value), so callers can compare
        // a hash taken before and after showing the dialog to detect edits.
        int hash = 0;
        // String Device
        hash = 31 * hash + jTextField_Device.getText().hashCode();
        // String Port
        hash = 31 * hash + jTextField_Port.getText().hashCode();
        // String Host
        hash = 31 * hash + jTextField_Host.getText().hashCode();
        // Reconnecting
        if (jRadioButtonReConYes.isSelected() == true) {
            // The reconnect choice enters as one of two fixed strings, so switching between Yes
            // and No changes the result even when all three text fields are unchanged.
            hash = 31 * hash + "ReconnectingYes".hashCode();
        } else { 
            hash = 31 * hash + "ReconnectingNo".hashCode();
        }
        // Equal field contents give an equal result, but different contents can collide, so a
        // matching value before and after showing the dialog does not prove that nothing was
        // edited.
        return hash;
    }
    
    /**
     * Creates new form ModbusClientConfig
     * @param parent Reference to the calling object
     * @param modal is the dialog modal
     * @param ocConfig Observer configuration data
     */
    public ModbusClientConfig(java.awt.Frame parent, boolean modal,OCConfig ocConfig) {
        // The modal argument is passed on here, but initComponents later calls setModal(true), so
        // the dialog ends up modal either way.
        super(parent, modal);
        // Starts unconfirmed; only a fully validated Okay sets this flag.
        closed_by_okay = false;
        // Copy parameters
        formatter = NumberFormat.getNumberInstance(ocConfig.getCountry());
        // Grouping plus exactly four fraction digits, in the configured country's symbols; for
        // example 1234.5 renders as 1,234.5000 with English symbols.
        df = new DecimalFormat(",##0.0000", DecimalFormatSymbols.getInstance(ocConfig.getCountry()));
        // ocConfig and langBundle must be set before initComponents, which reads fonts, column
        // widths and all label texts from them; calling it earlier would hit null fields.
        this.ocConfig = ocConfig;        
        // The bundle observer/observer is loaded in the configured language and supplies the
        // title, label and button strings.
        langBundle = ResourceBundle.getBundle("observer/observer", this.ocConfig.getLanguage());
        // Builds the widgets; it puts placeholder text in the host field that the lines below
        // replace.
        initComponents();
        // Set local address
        InetAddress local_Address = null;
        try {
            // Resolving the local host can fail when the machine's own name has no address; the
            // exception is swallowed and local_Address stays null.
            local_Address = InetAddress.getLocalHost();
        } catch (UnknownHostException ex) {
            // Fall back to the loopback address below
        }
        if (local_Address != null) {
            // Shows the numeric address text rather than the host name.
            jTextField_Host.setText(local_Address.getHostAddress());
        } else {
            // Loopback address used when the local address cannot be determined.
            jTextField_Host.setText("127.0.0.1");
        }
        // Set no reconnecting as default
        jRadioButtonReConNo.setSelected(true);
    }

    /**
     * Returns true if the dialog is closed by okay
     * @return True if the dialog is closed by okay
     */
    public boolean getDialogClosedByOkay() {
        // Meaningful once the dialog has been hidden: true only if the last showing ended through
        // Okay with every check passed.
        return closed_by_okay;
    }

    /**
     * definies the text for the label Device
     * @param data text for the label Device
     */
    public void setDevice(String data) {
        jTextField_Device.setText(data);
    }
    
    /**
     * Returns the text from the label Device
     * @return text from the label Device
     */
    public String getDevice() {
        // The getters read the live field text, so after Quit they return whatever the user typed
        // rather than the values passed in; callers should check getDialogClosedByOkay first.
        return jTextField_Device.getText();
    }

    /**
     * definies the text for the label Host
     * @param data text for the label Host
     */
    public void setHost(String data) {
        jTextField_Host.setText(data);
    }
    
    /**
     * Returns the text from the label Host
     * @return text from the label Host
     */
    public String getHost() {
        // Returns the text as typed; Okay checks that it resolves, but this method does not turn
        // it into an address.
        return jTextField_Host.getText();
    }

    /**
     * definies the text for the label Port
     * @param data text for the label Port
     */
    public void setPort(String data) {
        jTextField_Port.setText(data);
    }
    
    /**
     * Returns the text from the label Port
     * @return text from the label Port
     */
    public String getPort() {
        // Returned as text; after a successful Okay it has passed both the integer check and the
        // range checks of the Okay handler.
        return jTextField_Port.getText();
    }

    /**
     * This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        // Every widget is created before any is configured, because the code below refers to them
        // in a different order than it creates them.
        buttonGroupReconnecting = new javax.swing.ButtonGroup();
        buttonQuit = new javax.swing.JButton();
        buttonOkay = new javax.swing.JButton();
        panelParameter = new javax.swing.JPanel();
        jLabel_Device = new javax.swing.JLabel();
        jTextField_Device = new javax.swing.JTextField();
        jLabel_Host = new javax.swing.JLabel();
        jLabel_Port = new javax.swing.JLabel();
        jTextField_Host = new javax.swing.JTextField();
        jTextField_Port = new javax.swing.JTextField();
        jLabel_Reconnecting = new javax.swing.JLabel();
        jRadioButtonReConYes = new javax.swing.JRadioButton();
        jRadioButtonReConNo = new javax.swing.JRadioButton();

        // closed_by_okay is reset each time the dialog is shown, so a close through the window's
        // close box reports no okay.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        // Title and all visible texts below are looked up by key in the language bundle.
        setTitle(langBundle.getString("FBS_Modbus_Client_Parameter"));
        // The dialog is forced modal and not resizable; pack at the end sizes it once from the
        // preferred sizes.
        setFocusable(false);
        setModal(true);
        setResizable(false);

        buttonQuit.setFont(this.ocConfig.getFontDialog());
        buttonQuit.setText(langBundle.getString("Option_Abbrechen"));
        buttonQuit.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                buttonQuitActionPerformed(evt);
            }
        });

        buttonOkay.setFont(this.ocConfig.getFontDialog());
        buttonOkay.setText(langBundle.getString("Option_Ok"));
        buttonOkay.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                buttonOkayActionPerformed(evt);
            }
        });

        // Four-row grid: column 0 holds the labels, the text fields span columns 1 to 3, and row 3
        // puts the Yes and No buttons in columns 1 and 2.
        panelParameter.setLayout(new java.awt.GridBagLayout());

        jLabel_Device.setFont(this.ocConfig.getFontDialog());
        jLabel_Device.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel_Device.setText(langBundle.getString("FBS_Allgemein_Gerät"));
        // Gives the first label a fixed 70 by 15 pixel size; the label column still widens if
        // another label in it has longer text.
        jLabel_Device.setMaximumSize(new java.awt.Dimension(70, 15));
        jLabel_Device.setMinimumSize(new java.awt.Dimension(70, 15));
        jLabel_Device.setPreferredSize(new java.awt.Dimension(70, 15));
        // A fresh constraints object is built for each component, so that settings such as
        // gridwidth or fill from one component never carry over to the next.
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        panelParameter.add(jLabel_Device, gridBagConstraints);

        // The width in columns comes from the configured name length; the 50 by 20 minimum keeps
        // the field usable, and a null preferred size lets Swing compute it from columns and font.
        jTextField_Device.setColumns(this.ocConfig.getLengthName());
        jTextField_Device.setFont(this.ocConfig.getFontDialogInput());
        jTextField_Device.setMinimumSize(new java.awt.Dimension(50, 20));
        jTextField_Device.setPreferredSize(null);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        panelParameter.add(jTextField_Device, gridBagConstraints);

        jLabel_Host.setFont(this.ocConfig.getFontDialog());
        jLabel_Host.setText(langBundle.getString("FBS_Modbus_Client_Server"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        panelParameter.add(jLabel_Host, gridBagConstraints);

        jLabel_Port.setFont(this.ocConfig.getFontDialog());
        jLabel_Port.setText(langBundle.getString("FBS_Modbus_Client_Port"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        panelParameter.add(jLabel_Port, gridBagConstraints);

        jTextField_Host.setColumns(this.ocConfig.getLengthName());
        jTextField_Host.setFont(this.ocConfig.getFontDialogInput());
        // Placeholder text, always overwritten by the constructor with the local address or the
        // loopback address.
        jTextField_Host.setText("jTextField1");
        jTextField_Host.setMinimumSize(new java.awt.Dimension(50, 20));
        jTextField_Host.setPreferredSize(null);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        panelParameter.add(jTextField_Host, gridBagConstraints);

        jTextField_Port.setColumns(this.ocConfig.getLengthName());
        jTextField_Port.setFont(this.ocConfig.getFontDialogInput());
        // 502 is the well-known Modbus TCP port; the Okay handler also restores this value
        // whenever it rejects the port.
        jTextField_Port.setText("502");
        jTextField_Port.setMinimumSize(new java.awt.Dimension(50, 20));
        jTextField_Port.setPreferredSize(null);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        panelParameter.add(jTextField_Port, gridBagConstraints);

        jLabel_Reconnecting.setFont(this.ocConfig.getFontDialog());
        jLabel_Reconnecting.setText(langBundle.getString("FBS_Modbus_Client_Reconnecting"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        panelParameter.add(jLabel_Reconnecting, gridBagConstraints);

        // Both radio buttons share one group, so selecting one clears the other;
        // setReconnectingYes and setReconnectingNo rely on this to switch the state.
        buttonGroupReconnecting.add(jRadioButtonReConYes);
        jRadioButtonReConYes.setFont(this.ocConfig.getFontDialogInput());
        jRadioButtonReConYes.setText(langBundle.getString("Option_Ja"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        panelParameter.add(jRadioButtonReConYes, gridBagConstraints);

        buttonGroupReconnecting.add(jRadioButtonReConNo);
        jRadioButtonReConNo.setFont(this.ocConfig.getFontDialogInput());
        jRadioButtonReConNo.setText(langBundle.getString("Option_Nein"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        panelParameter.add(jRadioButtonReConNo, gridBagConstraints);

        // The content pane stacks the parameter panel above a row holding Okay then Quit; the
        // trailing gaps can grow, so extra space goes to the right and bottom instead of
        // stretching the panel.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(panelParameter, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(buttonOkay)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(buttonQuit)))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Okay and Quit share a baseline so their texts line up.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(panelParameter, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(buttonOkay)
                    .addComponent(buttonQuit))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Sizes the window from the preferred sizes; because resizing is disabled, this stays its
        // size.
        pack();
    }

    /**
     * Checks the host name, if it is valid,
     * Checks also the port
     * @param evt button click event
     */
    private void buttonOkayActionPerformed(java.awt.event.ActionEvent evt) {
        // Collects failures so every check that runs can report its own message before the
        // decision; any failure keeps the dialog open.
        boolean not_okay = false;
        // Check host
        InetAddress addr = null;
        try {
            // A literal address resolves without a lookup, while a name may trigger name
            // resolution that can stall the event thread; the result is discarded, since only
            // success matters.
            addr = InetAddress.getByName(jTextField_Host.getText());
        } catch (IOException ex) {
            Object[] options = {"OK"};
            // A host failure shows its message but leaves the field as typed, so the user can
            // correct it.
            JOptionPane.showOptionDialog(this.getParent(), "Die Adresse ist unbekannt.", "Übergabe der Parameter", JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE, null, options, options[0]);
            not_okay = true;
        }
        // Check port
        try {
            // First pass: text that is not a plain decimal integer, such as abc, 5.5 or an empty
            // field, fails here, and the field is reset to 502.
            Integer.parseInt(jTextField_Port.getText());
        } catch (NumberFormatException ex) {
            Object[] options = {"OK"};
            JOptionPane.showOptionDialog(this.getParent(), "Der Port muss ganzzahlig zwische 1 und 65536 sein.", "Übergabe der Parameter", JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE, null, options, options[0]);
            jTextField_Port.setText("502");
            not_okay = true;
        }
        // The range checks run only when nothing failed before, including the host check, so a bad
        // host together with port 0 reports only the host.
        if (not_okay == false) {
            try {
                // For example, 0 or -5 fail here and the field becomes 502, so the upper check
                // below then parses 502 and passes.
                if (formatter.parse(jTextField_Port.getText()).intValue() <= 0) {
                    Object[] options = {"OK"};
                    JOptionPane.showOptionDialog(this.getParent(), "Der Port muss größer als 0 sein.", "Übergabe der Parameter", JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE, null, options, options[0]);
                    jTextField_Port.setText("502");
                    not_okay = true;
                }
                // Upper bound: 65535 passes, while 65536 and above fail; for example, 70000 is
                // rejected and replaced by 502.
                if (formatter.parse(jTextField_Port.getText()).intValue() >= 65536) {
                    Object[] options = {"OK"};
                    JOptionPane.showOptionDialog(this.getParent(), "Der Port muss kleiner gleich 65536 sein.", "Übergabe der Parameter", JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE, null, options, options[0]);
                    jTextField_Port.setText("502");
                    not_okay = true;
                }
            } catch (ParseException ex) {
                    Object[] options = {"OK"};
                    JOptionPane.showOptionDialog(this.getParent(), "Der Port muss ganzzahlig zwische 1 und 65536 sein.", "Übergabe der Parameter", JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE, null, options, options[0]);
                    jTextField_Port.setText("502");
                    not_okay = true;
            }
        }
        // Only a pass with no failures confirms; hiding the dialog returns control to the caller
        // that showed it modally.
        if (not_okay == false) {
            closed_by_okay = true;
            setVisible(false);
        }
    }

    /**
     * Closed the dialog without coping the data
     * @param evt button click event
     */
    private void buttonQuitActionPerformed(java.awt.event.ActionEvent evt) {
        // Cleared explicitly so that Quit is never reported as okay, whatever state the flag was
        // in before.
        closed_by_okay = false;
        setVisible(false);
    }

    /** set Reconnecting Yes as States */
    public void setReconnectingYes() {
        // Selecting Yes clears No through the shared button group.
        jRadioButtonReConYes.setSelected(true);
    }

    /** set Reconnecting No as States */
    public void setReconnectingNo() {
        jRadioButtonReConNo.setSelected(true);
    }

    /** is select Reconnecting yes
     * @return true = on, false = off */
    public boolean isReconnectingYes() {
        // Reads the live radio state, which the constructor starts at No.
        return jRadioButtonReConYes.isSelected();
    }
    
    /** is select Reconnecting no
     * @return true = on, false = off */
    public boolean isReconnectingNo() {
        return jRadioButtonReConNo.isSelected();
    }

    @Override
    public void setVisible(boolean b) {
        // Clearing the flag on each show means a dialog reused after an earlier Okay reports false
        // unless this showing also ends with a valid Okay; hiding leaves the flag as the button
        // handlers set it.
        if (b) {
            closed_by_okay = false;
        }
        super.setVisible(b);
    }
    
    /**
     * Widgets created in initComponents; the getters and setters above read and write them
     * directly.
     */
    private javax.swing.ButtonGroup buttonGroupReconnecting;
    private javax.swing.JButton buttonOkay;
    private javax.swing.JButton buttonQuit;
    private javax.swing.JLabel jLabel_Device;
    private javax.swing.JLabel jLabel_Host;
    private javax.swing.JLabel jLabel_Port;
    private javax.swing.JLabel jLabel_Reconnecting;
    private javax.swing.JRadioButton jRadioButtonReConNo;
    private javax.swing.JRadioButton jRadioButtonReConYes;
    private javax.swing.JTextField jTextField_Device;
    private javax.swing.JTextField jTextField_Host;
    private javax.swing.JTextField jTextField_Port;
    private javax.swing.JPanel panelParameter;
}
