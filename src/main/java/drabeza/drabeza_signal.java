/*
 * Shows a modal dialog with one text field in which the user names a signal, which OK confirms and
 * Cancel drops. The caller presets the text with set_signal and shows the dialog, which blocks
 * until it is hidden. The caller then reads get_dialog_closed_by_okay and get_signal. Comparing
 * hash() before and after tells whether the text changed. The button handlers and the setVisible
 * override share closed_by_okay: it is cleared on every show and set true only by OK.
 */
package drabeza;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ResourceBundle;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import observer.OCConfig;

public class drabeza_signal extends javax.swing.JDialog {

	  
    DecimalFormat df;
    NumberFormat formatter;
    OCConfig ocConfig;
    ResourceBundle langBundle;
    
    /**
     * Set true only by the OK handler; it is cleared on each show and by Cancel.
     */
    private boolean closed_by_okay = false;

    public drabeza_signal(java.awt.Frame parent, boolean modal, OCConfig ocConfig) {
        super(parent, modal);

        formatter = NumberFormat.getNumberInstance(ocConfig.getCountry());
          
        df = new DecimalFormat(",##0.0000", DecimalFormatSymbols.getInstance(ocConfig.getCountry()));

        // ocConfig and langBundle must be assigned before initComponents, which takes the fonts,
        // the field width and the texts from them.
        this.ocConfig = ocConfig;
        langBundle = ResourceBundle.getBundle("observer/observer", this.ocConfig.getLanguage());
        
        initComponents();
    }

    /**
     * Only the signal text feeds the hash, so the result equals the text's String.hashCode(),
     * since 31*0 + h is h. Example: "A" gives 65 and an empty field gives 0. Different texts can
     * still collide.
     */
    public int hash() {

        int hash = 0;
       
        hash = 31 * hash + textfield_signal.getText().hashCode();

        return hash;
    }

 
    /**
     * Read this after the modal dialog returns; it is true only when OK ended the latest showing.
     */
    public boolean get_dialog_closed_by_okay() {
        return closed_by_okay;
    }
    
	/**
	 * Call before showing to preset the name. Hiding does not clear the field, so the text stays
	 * until it is set again.
	 */
	public void set_signal(String data) {
		textfield_signal.setText(data);
	}

	public String get_signal() {
		return textfield_signal.getText();
	}
 

    /**
     * Puts the label and the text field in one GridBagLayout row. A GroupLayout then places that
     * panel above OK and Cancel, and pack() sizes the window.
     */
    private void initComponents() {

        button_quit = new javax.swing.JButton();
        button_okay = new javax.swing.JButton();
        jPanel_Parameter = new javax.swing.JPanel();
        textfield_signal = new javax.swing.JTextField();
        label_signal = new javax.swing.JLabel();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(langBundle.getString("FBS_Drabeza_Signale_Benennen"));
        // Modal whatever the constructor's modal argument was, so setVisible(true) blocks until
        // the dialog is hidden.
        setModal(true);
        setResizable(false);

        button_quit.setFont(ocConfig.getFontDialog());
        button_quit.setText(langBundle.getString("Option_Abbrechen"));
        button_quit.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                button_quitActionPerformed(evt);
            }
        });

        button_okay.setFont(ocConfig.getFontDialog());
        button_okay.setText(langBundle.getString("Option_Ok"));
        button_okay.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                button_okayActionPerformed(evt);
            }
        });

        jPanel_Parameter.setLayout(new GridBagLayout());

        // The field width in columns follows the configured name length.
        textfield_signal.setColumns(ocConfig.getLengthName());
        textfield_signal.setFont(ocConfig.getFontDialogInput());
        textfield_signal.setMaximumSize(null);
        textfield_signal.setMinimumSize(null);
        textfield_signal.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                textfield_signalActionPerformed(evt);
            }
        });
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        // The ipadx and ipady padding enlarges the field's minimum size inside its grid cell.
        gridBagConstraints.ipadx = 1;
        gridBagConstraints.ipady = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel_Parameter.add(textfield_signal, gridBagConstraints);

        label_signal.setFont(ocConfig.getFontDialog());
        label_signal.setHorizontalAlignment(SwingConstants.LEFT);
        label_signal.setText(langBundle.getString("FBS_Drabeza_Signal"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel_Parameter.add(label_signal, gridBagConstraints);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The panel keeps its preferred size, and the growing trailing gap takes up any extra
        // width.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel_Parameter, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(button_okay)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(button_quit)))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel_Parameter, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(button_okay)
                    .addComponent(button_quit))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        pack();
    }

    /**
     * Hides instead of disposing, so get_signal still returns the entered text after
     * setVisible(true) returns.
     */
    private void button_okayActionPerformed(ActionEvent evt) {
        closed_by_okay = true;
        setVisible(false);
    }

    private void button_quitActionPerformed(ActionEvent evt) {
        closed_by_okay = false;
        setVisible(false);
    }

    private void textfield_signalActionPerformed(ActionEvent evt) {
    }

    /**
     * Clearing the flag on each show keeps an earlier OK from counting for a later showing closed
     * by Cancel or the close box. Hiding leaves the flag for the caller to read.
     */
    @Override
    public void setVisible(boolean b) {
        if (b) {
            closed_by_okay = false;
        }
        super.setVisible(b);
    }
    
  
    private JButton button_okay;
    private JButton button_quit;
    private JPanel jPanel_Parameter;
    private JLabel label_signal;
    private JTextField textfield_signal;
 

}
