/*
 * Shows a resizable window whose text pane collects protocol messages from the SQL worker threads.
 * protocoll may be called from any thread. It queues the append onto the Swing event thread, trims
 * the oldest text once the pane grows large, and scrolls to the end. Closing the window resets the
 * menu_item_view text of the owning controller when that controller is a sqlSelect, sqlUpdate,
 * sqlInsert or sqlDelete.
 */
package sqldatabase;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ResourceBundle;

import javax.swing.text.BadLocationException;

import observer.Control;
import observer.OCConfig;

public class sqlLog extends javax.swing.JFrame {
    
    DecimalFormat df;
    NumberFormat formatter;
    DateFormat dateformat;
    OCConfig ocConfig;
    ResourceBundle langBundle;
    Control control;

    /**
     * Creates new form sqlLog
     */
    public sqlLog(boolean modal, OCConfig ixConfig, Control control) {
        // The control object is kept for the window-closing handler. ocConfig and langBundle are
        // set before initComponents, which reads the bundle for the title and ocConfig for the
        // font.
        this.control = control;
        dateformat = new SimpleDateFormat("HH:mm:ss.SSS");
        // Both number formats follow the country from the configuration.
        formatter = NumberFormat.getNumberInstance(ixConfig.getCountry());
        df = new DecimalFormat(",##0.0000", DecimalFormatSymbols.getInstance(ixConfig.getCountry()));
        ocConfig = ixConfig;
        // Loads the observer/observer bundle in the configured language; its keys supply the
        // window title and the menu text.
        langBundle = ResourceBundle.getBundle("observer/observer", ocConfig.getLanguage());
        initComponents();
    }

    /**
     * Called from the worker thread, not only from the Swing event thread, so the text is appended
     * later on the event thread.
     */
    public void protocoll(String tmp) {
        javax.swing.SwingUtilities.invokeLater(() -> {
            try {
                // The size check runs before the append: once the text exceeds 50000 characters
                // the first 10000 are removed. Example: 50001 characters drop to 40001 before the
                // new message is added, so the text can pass 50000 by up to one message.
                if (jTextPane1.getDocument().getLength() > 50000) {
                    // cut number of chars
                    jTextPane1.getDocument().remove(0, 10000);
                }
                // Appends at the current end, after any trimming.
                jTextPane1.getDocument().insertString(jTextPane1.getDocument().getLength(), tmp, null);
                // autoscroll to the end
                jTextPane1.setCaretPosition(jTextPane1.getDocument().getLength());
            } catch (BadLocationException ex) {
            }
        });
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        jScrollPane1 = new javax.swing.JScrollPane();
        jTextPane1 = new javax.swing.JTextPane();

        setTitle(langBundle.getString("FBS_SQL_Select_Log_Titel"));
        // Only windowClosing is handled here, and it updates the controller's menu text.
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        jTextPane1.setFont(ocConfig.getFontDialogInput());
        jScrollPane1.setViewportView(jTextPane1);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The scroll pane fills the content pane inside standard gaps. It starts at 640 by 278 and
        // grows with the window up to Short.MAX_VALUE.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 640, Short.MAX_VALUE)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 278, Short.MAX_VALUE)
                .addContainerGap())
        );

        // Sizes the frame to the preferred sizes given by the layout.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void formWindowClosing(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_formWindowClosing
        // For each of the four controller classes that control is an instance of, that class's
        // menu_item_view gets the bundle text FBS_Allgemein_Logger_Einblenden; other control types
        // are left unchanged.
        if (sqlSelect.class.isInstance(control)) {
            ((sqlSelect) control).menu_item_view.setText(langBundle.getString("FBS_Allgemein_Logger_Einblenden"));
        }
        if (sqlUpdate.class.isInstance(control)) {
            ((sqlUpdate) control).menu_item_view.setText(langBundle.getString("FBS_Allgemein_Logger_Einblenden"));
        }
        if (sqlInsert.class.isInstance(control)) {
            ((sqlInsert) control).menu_item_view.setText(langBundle.getString("FBS_Allgemein_Logger_Einblenden"));
        }
        if (sqlDelete.class.isInstance(control)) {
            ((sqlDelete) control).menu_item_view.setText(langBundle.getString("FBS_Allgemein_Logger_Einblenden"));
        }
    }//GEN-LAST:event_formWindowClosing

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JScrollPane jScrollPane1;
    /**
     * Holds the whole log text, which protocoll changes only on the event thread.
     */
    private javax.swing.JTextPane jTextPane1;
    // End of variables declaration//GEN-END:variables
}
