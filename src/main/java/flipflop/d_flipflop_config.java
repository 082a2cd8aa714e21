/*
 * Modal dialog that edits one text, the block's device name, for d_flipflop. The caller fills the
 * field with set_device, takes hash, then calls setVisible(true), which clears the okay flag and
 * blocks. Afterwards it reads get_dialog_closed_by_okay and get_device, and a different hash tells
 * it the text changed. OK and Cancel only set the flag and hide the dialog, so the same instance
 * serves every call.
 */
package flipflop;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.JDialog;

import observer.OCConfig;

public class d_flipflop_config extends JDialog {

 DecimalFormat df = new DecimalFormat(",##0.0000");
// To Do: evtl. Konstante nutzen    
 NumberFormat formatter = NumberFormat.getNumberInstance(Locale.GERMANY);

 //* Konfigration
 private final OCConfig ocConfig;
  
 ResourceBundle langBundle;
  
 /**
  * Stays false unless OK is pressed; it is reset each time the dialog is shown, so a close with the
  * window's close box reports no okay.
  */
 private boolean closed_by_okay = false;
    
// GUI-Bausteine
 private javax.swing.JButton button_okay;
 private javax.swing.JButton button_quit;   
 private javax.swing.JPanel jPanel_Parameter;
 private javax.swing.JLabel label_device1;
 private javax.swing.JTextField textfield_device;
   
    public int hash() {
      int hash = 0;
      // The hash starts at 0, so the result equals the hashCode of the field text; empty text
      // gives 0, and equal texts always give equal values.
      hash = 31 * hash + textfield_device.getText().hashCode();
      return hash;
    }    
    
    public boolean get_dialog_closed_by_okay(){
      // True only after OK during the latest showing, because setVisible(true) clears the flag.
      return closed_by_okay;
    }    

    public void set_device(String data){
      // Fills the field before showing, so the dialog opens with the current name and hash
      // reflects it.
      textfield_device.setText(data);
    }    

    public String get_device(){
      // Returns the raw field text, which may be empty; the caller uses it as the new name and
      // device.
      return textfield_device.getText();
    }    
    /**
     * Creates new form d_flipflop_config
     */
    public d_flipflop_config(java.awt.Frame parent, boolean modal, OCConfig ocConfig ) {
      super(parent, modal);
      this.ocConfig = ocConfig;
      // Loaded before initComponents, which reads the title, button and label texts from this
      // bundle.
      langBundle = ResourceBundle.getBundle("observer/observer", this.ocConfig.getLanguage());
      initComponents();
    }

 
  
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        button_quit = new javax.swing.JButton();
        button_okay = new javax.swing.JButton();
        jPanel_Parameter = new javax.swing.JPanel();
        textfield_device = new javax.swing.JTextField();
        label_device1 = new javax.swing.JLabel();

        // closed_by_okay is reset each time the dialog is shown, so a close through the window's
        // close box reports no okay.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(langBundle.getString("FBS_FLIPFLOP_D_Parameter"));
        // Always on top and modal, so setVisible(true) blocks the caller until OK, Cancel or the
        // close box ends it.
        setAlwaysOnTop(true);
        setModal(true);
        setResizable(false);

        button_quit.setFont( ocConfig.getFontDialog() );
        button_quit.setText(langBundle.getString("Option_Abbrechen"));
        button_quit.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                button_quitActionPerformed(evt);
            }
        });

        button_okay.setFont( ocConfig.getFontDialog() );
        button_okay.setText(langBundle.getString("Option_Ok"));
        button_okay.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                button_okayActionPerformed(evt);
            }
        });

        jPanel_Parameter.setMaximumSize(null);
        jPanel_Parameter.setMinimumSize(null);
        jPanel_Parameter.setPreferredSize(null);
        jPanel_Parameter.setLayout(new java.awt.GridBagLayout());

        // The field width in columns comes from the configured name length.
        textfield_device.setColumns(ocConfig.getLengthName());
        textfield_device.setFont( ocConfig.getFontDialogInput() );
        textfield_device.setMaximumSize(null);
        textfield_device.setMinimumSize(null);
        textfield_device.setPreferredSize(null);
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        // The text field sits in column 1 and the label in column 0 of the same row, both filling
        // their cell with 5-pixel insets.
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_Parameter.add(textfield_device, gridBagConstraints);

        label_device1.setFont( ocConfig.getFontDialog() );
        label_device1.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        label_device1.setText(langBundle.getString("FBS_Allgemein_Gerät"));
        label_device1.setMaximumSize(null);
        label_device1.setMinimumSize(null);
        label_device1.setPreferredSize(null);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_Parameter.add(label_device1, gridBagConstraints);

        // The parameter panel sits above a row with OK followed by Cancel, with default gaps
        // around them.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel_Parameter, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(button_okay)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(button_quit)))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel_Parameter, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(button_okay)
                    .addComponent(button_quit))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Sizes the dialog to its preferred layout; d_flipflop centres it using getWidth and
        // getHeight, which have their values only after this.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void button_okayActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_button_okayActionPerformed
      // Set before hiding, because hiding the modal dialog returns control to the caller, which
      // reads the flag next.
      closed_by_okay = true;
      this.setVisible(false);
    }//GEN-LAST:event_button_okayActionPerformed

    private void button_quitActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_button_quitActionPerformed
      closed_by_okay = false;
      this.setVisible(false);
    }//GEN-LAST:event_button_quitActionPerformed

    @Override
    public void setVisible(boolean b) {
      if (b) {
        // Cleared on every showing, so an earlier OK cannot carry over to the next call.
        closed_by_okay = false;
      }
      super.setVisible(b);
    }

}
