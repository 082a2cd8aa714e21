/*
 * A modal Swing dialog that edits one device name in a single text field, with its title, label
 * and button captions taken from the observer resource bundle in the configured language and its
 * fonts taken from OCConfig. The caller fills the field with set_device, takes hash() as a
 * baseline, and then calls setVisible(true), which blocks because the dialog is modal. Afterwards
 * it reads get_dialog_closed_by_okay and get_device. Both buttons only hide the dialog and record
 * which one was pressed in closed_by_okay, and every new showing clears that flag. The widgets are
 * built once in the constructor, so the same instance can be shown again and again.
 */
package logik;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ResourceBundle;

import observer.OCConfig;

// ######################################################################################################################
// ######################################################################################################################
// ---------------------------------------------------------------------------------------------------------------------- Hauptklasse - Geräteoptionsdialog
// ######################################################################################################################
// ######################################################################################################################
public class FullAdderConfig extends javax.swing.JDialog {

  /** Formatierer */
  DecimalFormat df = new DecimalFormat(",##0.0000");
  /** Formatierer g */
  NumberFormat formatter = NumberFormat.getNumberInstance(java.util.Locale.GERMANY);

  // -------------------------------------------------------------------------------------------------------------------- Verweis auf Konfiguration
  /** Verweis auf Konfigruation */
  private final OCConfig ocConfig;
  /** Sprachen/Stringset */
  ResourceBundle langBundle;

  // -------------------------------------------------------------------------------------------------------------------- status_geschlossen_mit_uebernehmen
  /** Dialog mit übernehmen geschlossen */
  private boolean closed_by_okay = false;

  // -------------------------------------------------------------------------------------------------------------------- FullAdderConfig()
  /** Konstruktor */
  @SuppressWarnings("LeakingThisInConstructor")
  public FullAdderConfig(java.awt.Frame parent, boolean modal, OCConfig ocConfig) {
    // The modal argument passed here does not decide anything in the end, because initComponents
    // later calls setModal(true), so the dialog is always modal. A null parent is passed on to
    // JDialog unchanged.
    super(parent, modal);

    // ------------------------------------------------------------------------------------------------------------------ Konfiguration übernehemn
    this.ocConfig = ocConfig;

    // ------------------------------------------------------------------------------------------------------------------ Language
    langBundle = ResourceBundle.getBundle("observer/observer", this.ocConfig.getLanguage()); // NOI18N

    // This call must come after ocConfig and langBundle are assigned, because it reads every
    // caption, both fonts and the name length from them. Moving it above either assignment would
    // throw NullPointerException.
    initComponents();
  }

  // -------------------------------------------------------------------------------------------------------------------- hash()
  /** Hashcode */
  public int hash() {
    // Starting from 0 and folding in the text gives exactly its hash. Callers compare this
    // value from before and after the dialog to detect whether the name actually changed. Two
    // different names with equal String hashes would be taken as unchanged.
    int hash = 0;

    hash = 31 * hash + textfield_device.getText().hashCode();

    return hash;
  }

  // -------------------------------------------------------------------------------------------------------------------- get_dialog_closed_by_okay()
  /** Mit übernehmen geschlossen */
  public boolean get_dialog_closed_by_okay() {
    // Only the OK button sets this to true. It is reset each time the dialog is shown, so a close
    // through the window's close box reports no okay.
    return closed_by_okay;
  }

  // -------------------------------------------------------------------------------------------------------------------- set_device()
  /** Gerätename setzen */
  public void set_device(String data) {
    // This replaces whatever was typed in an earlier showing. Call it before taking the hash()
    // baseline, so that the baseline reflects the supplied name and not leftover text.
    textfield_device.setText(data);
  }

  // -------------------------------------------------------------------------------------------------------------------- get_device()
  /** Gerätename lesen */
  public String get_device() {
    // Returns the raw field text, untrimmed, and it does so even after a cancel. Only
    // get_dialog_closed_by_okay tells whether the text was accepted.
    return textfield_device.getText();
  }

  // -------------------------------------------------------------------------------------------------------------------- initComponents()
  /**
   * This method is called from within the constructor to initialize the form.
   */
  @SuppressWarnings("unchecked")
  // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
  private void initComponents() {

    button_quit = new javax.swing.JButton();
    button_okay = new javax.swing.JButton();
    jPanel_Parameter = new javax.swing.JPanel();
    textfield_device = new javax.swing.JTextField();
    label_device1 = new javax.swing.JLabel();

    // Closing through the window frame disposes the dialog without touching closed_by_okay. Since
    // setVisible(true) cleared that flag, this path reads the same as pressing cancel.
    setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
    setTitle(langBundle.getString("FBS_LOGIK_VOLLADDIERER_Parameter")); // NOI18N
    // Because the dialog is modal, setVisible(true) does not return until a button hides the
    // dialog or the frame closes it. That is what lets the caller read the result on the very next
    // line.
    setModal(true);
    setResizable(false);

    // The buttons and the label use the dialog font, while the text field further down uses the
    // separate input font from OCConfig.
    button_quit.setFont(ocConfig.getFontDialog());
    button_quit.setText(langBundle.getString("Option_Abbrechen")); // NOI18N
    button_quit.addActionListener(
        new java.awt.event.ActionListener() {
          public void actionPerformed(java.awt.event.ActionEvent evt) {
            button_quitActionPerformed(evt);
          }
        });

    button_okay.setFont(ocConfig.getFontDialog());
    button_okay.setText(langBundle.getString("Option_Ok")); // NOI18N
    button_okay.addActionListener(
        new java.awt.event.ActionListener() {
          public void actionPerformed(java.awt.event.ActionEvent evt) {
            button_okayActionPerformed(evt);
          }
        });

    jPanel_Parameter.setLayout(new java.awt.GridBagLayout());

    // The column count taken from the configured name length sets the field's preferred width. It
    // does not cap how many characters can be typed.
    textfield_device.setColumns(ocConfig.getLengthName());
    textfield_device.setFont(ocConfig.getFontDialogInput());
    // Clearing the explicit sizes lets GridBagLayout compute them from the column count and the
    // font.
    textfield_device.setMaximumSize(null);
    textfield_device.setMinimumSize(null);
    textfield_device.setPreferredSize(null);
    // The field goes in column 1 and the label in column 0 of the same row. Both get a 5-pixel
    // margin on every side, and fill BOTH stretches them to their cell.
    java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
    jPanel_Parameter.add(textfield_device, gridBagConstraints);

    label_device1.setFont(ocConfig.getFontDialog());
    label_device1.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
    label_device1.setText(langBundle.getString("FBS_Allgemein_Gerät")); // NOI18N
    label_device1.setMaximumSize(null);
    label_device1.setMinimumSize(null);
    label_device1.setPreferredSize(null);
    // A fresh constraints object is used so that no setting from the field's constraints carries
    // over to the label.
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
    jPanel_Parameter.add(label_device1, gridBagConstraints);

    javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
    getContentPane().setLayout(layout);
    // Horizontally, the parameter panel is indented 10 pixels, and below it the OK and cancel
    // buttons sit side by side, OK first. The trailing container gap can grow up to
    // Short.MAX_VALUE, so any extra width stays on the right.
    layout.setHorizontalGroup(
        layout
            .createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(
                layout
                    .createSequentialGroup()
                    .addGroup(
                        layout
                            .createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(
                                layout
                                    .createSequentialGroup()
                                    .addGap(10, 10, 10)
                                    .addComponent(
                                        jPanel_Parameter,
                                        javax.swing.GroupLayout.PREFERRED_SIZE,
                                        javax.swing.GroupLayout.DEFAULT_SIZE,
                                        javax.swing.GroupLayout.PREFERRED_SIZE))
                            .addGroup(
                                layout
                                    .createSequentialGroup()
                                    .addContainerGap()
                                    .addComponent(button_okay)
                                    .addPreferredGap(
                                        javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                    .addComponent(button_quit)))
                    .addContainerGap(
                        javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
    // Vertically, the panel comes first, followed by one row holding both buttons aligned on their
    // text baseline. The bottom gap absorbs any extra height.
    layout.setVerticalGroup(
        layout
            .createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(
                layout
                    .createSequentialGroup()
                    .addContainerGap()
                    .addComponent(
                        jPanel_Parameter,
                        javax.swing.GroupLayout.PREFERRED_SIZE,
                        javax.swing.GroupLayout.DEFAULT_SIZE,
                        javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(
                        layout
                            .createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(button_okay)
                            .addComponent(button_quit))
                    .addContainerGap(
                        javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

    // Sizes the window to its preferred layout. Since the dialog is not resizable, getWidth and
    // getHeight give the final size, which is available for centring it before it is shown.
    pack();
  } // </editor-fold>//GEN-END:initComponents

  // ---------------------------------------------------------------------------------------------------------------------
  // ---------------------------------------------------------------------------------------------------------------------
  // ############################################################ Ereignisgesteuerte Methoden ##############################
  // ---------------------------------------------------------------------------------------------------------------------
  // ---------------------------------------------------------------------------------------------------------------------
  // -------------------------------------------------------------------------------------------------------------------- OK Button
  /** Okay Button */
  private void button_okayActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_button_okayActionPerformed
    // ------------------------------------------------------------------------------------------------------------------ Okay geklickt
    closed_by_okay = true;
    // Hiding rather than disposing keeps the components and the field text alive, so they can be
    // read after the blocking setVisible(true) call returns.
    setVisible(false);
  } // GEN-LAST:event_button_okayActionPerformed

  // -------------------------------------------------------------------------------------------------------------------- Quit Button
  /** Abbrechen Button */
  private void button_quitActionPerformed(java.awt.event.ActionEvent evt) { // GEN-FIRST:event_button_quitActionPerformed
    // ------------------------------------------------------------------------------------------------------------------ Quit geklickt
    closed_by_okay = false;
    // Cancel hides the dialog the same way as OK, but it leaves the flag false, so the caller
    // ignores the field text.
    setVisible(false);
  } // GEN-LAST:event_button_quitActionPerformed

  /**
   * Overridden so that every showing starts with no OK result; otherwise an OK from an earlier
   * session could leak into a later one that was closed through the frame.
   */
  @Override
  public void setVisible(boolean b) {
    if (b) {
      closed_by_okay = false;
    }
    // The flag is reset before this call for a reason. For a modal dialog this call blocks, so a
    // reset placed after it would wipe the OK result before the caller could read it.
    super.setVisible(b);
  }

  // ---------------------------------------------------------------------------------------------------------------------
  // ---------------------------------------------------------------------------------------------------------------------
  // ############################################################### Definition der Objekte ################################
  // ---------------------------------------------------------------------------------------------------------------------
  // ---------------------------------------------------------------------------------------------------------------------
  // Variables declaration - do not modify//GEN-BEGIN:variables
  private javax.swing.JButton button_okay;
  private javax.swing.JButton button_quit;
  private javax.swing.JPanel jPanel_Parameter;
  private javax.swing.JLabel label_device1;
  private javax.swing.JTextField textfield_device;
  // End of variables declaration//GEN-END:variables
}
