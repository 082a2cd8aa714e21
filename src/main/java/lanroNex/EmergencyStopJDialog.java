package lanroNex;

import java.awt.Frame;
import java.awt.event.MouseEvent;
import java.util.ResourceBundle;

import javax.swing.event.EventListenerList;

import observer.OCConfig;

/**
 * Class EmergencyStopJDialog
<p> 
 */
public class EmergencyStopJDialog extends javax.swing.JDialog {

    /**
     * listeners - use the javax.swing.event.EventListenerList to store all listeners
     */
    private final EventListenerList listeners = new EventListenerList();

    /**
     * Component EmergencyStopJDialog: stateEmergencyStop -> set / unset (true / false)
     */
    private boolean stateEmergencyStop;

    /**
     * configuration with the language setting
     */
    private final OCConfig ocConfig;

    /**
     * ResourceBundle with language text
     */
    private final ResourceBundle langBundle;

    /**
     * javax.swing.JMenuItem
     */
    private javax.swing.JMenuItem AufhebenjMenuItem;

    /**
     * javax.swing.JButton
     */
    private javax.swing.JButton jButton;

    /**
     * javax.swing.JPopupMenu
     */
    private javax.swing.JPopupMenu jPopupMenu;

    /**
     * EmergencyStopjDialog() Constructor
     * 
     * <p> 
     * create the GUI javax.swing.JDialog of Modal Emergency Stop dialog
     *
     * @param parent parent class
     * @param modal modal dialog
     * @param ocConfig OCConfig objects
     */
    public EmergencyStopJDialog(Frame parent,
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
        // Emergency Stop is unset (false)
        this.stateEmergencyStop = false;
    }

    /**
     * setStateEmergencyStop
     *
     * <p> 
     * called by an observer object
     *
     * Set the status of the Button to set (true) or unset (false)
     *
     * @param stateEmergencyStop true (set)/ false (unset)
     */
    public void setStateEmergencyStop(
            final boolean stateEmergencyStop) {
        // Unlike the mouse handler, this notifies on every call, even when the state does not
        // change. Listeners therefore receive repeated SET or UNSET events if the caller repeats
        // the same value.
        this.stateEmergencyStop = stateEmergencyStop;
        // The icon and the event always follow the new state. A missing image resource would leave
        // getResource returning null before any notification is sent.
        if (this.stateEmergencyStop) {
            // set Emergency Stop
            this.jButton.setIcon(new javax.swing.ImageIcon(
                    getClass().getResource("/images/Emergency Stop Set.png")));
            // get an EmergencyStopJDialogEvent
            EmergencyStopJDialogEvent event
                    = new EmergencyStopJDialogEvent(this,
                            "EmergencyStopJDialogEvent - State: SET");
            // Advertisement set
            event.setState(true);
            // notification
            this.notifyCall(event);
        } else {
            // reset Emergency Stop     
            this.jButton.setIcon(new javax.swing.ImageIcon(
                    getClass().getResource("/images/Emergency Stop Unset.png")));
            // get an EmergencyStopJDialogEvent
            EmergencyStopJDialogEvent event
                    = new EmergencyStopJDialogEvent(this,
                            "EmergencyStopJDialogEvent - State: UNSET");
            // Advertisement reset
            event.setState(false);
            // notification
            this.notifyCall(event);
        }
    }

    /**
     * isStateEmergencyStop
     *
     * <p> 
     * called by an observer object
     *
     * get the stateEmergency Stop
     *
     * @return stateEmergencyStop (true (set)/ false (unset))
     */
    public boolean isStateEmergencyStop() {
        // Returns the state kept by this dialog. It changes through this setter, a left-button
        // press, or the popup menu item.
        return this.stateEmergencyStop;
    }

    /**
     * own initComponents() Initialize Components and Listeners
     *
     * internal settings
     */
    private void initComponents() {//GEN-BEGIN:initComponents

        // The fields must be created before listeners and the title are set. langBundle is already
        // loaded by the constructor, because setTitle below reads from it.
        jPopupMenu = new javax.swing.JPopupMenu();
        AufhebenjMenuItem = new javax.swing.JMenuItem();
        jButton = new javax.swing.JButton();

        // The popup item that releases the stop is the only way the user can unset it from this
        // dialog.
        AufhebenjMenuItem.setText("NOT-AUS aufheben");
        AufhebenjMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                AufhebenjMenuItemActionPerformed(evt);
            }
        });
        jPopupMenu.add(AufhebenjMenuItem);

        // The bundle key must exist in the observer bundle for the configured locale; otherwise
        // getString throws and construction fails.
        setTitle(this.langBundle.getString("FBS_Modbus_Client_Not-Aus"));
        // The dialog stays above other windows so the stop button remains reachable.
        setAlwaysOnTop(true);
        setResizable(false);
        // Closing sends a closing event but leaves stateEmergencyStop unchanged.
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                formWindowClosing(evt);
            }
        });
        // GridBagLayout with default constraints centres the single button in the content pane.
        getContentPane().setLayout(new java.awt.GridBagLayout());

        // The initial icon is the unset image. This matches the constructor setting
        // stateEmergencyStop to false after this method.
        jButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/Emergency Stop Unset.png")));
        jButton.setBorder(null);
        jButton.setBorderPainted(false);
        jButton.setFocusPainted(false);
        // The button is fixed at 135 x 135, and pack sizes the dialog around it.
        jButton.setMaximumSize(new java.awt.Dimension(135, 135));
        jButton.setMinimumSize(new java.awt.Dimension(135, 135));
        jButton.setPreferredSize(new java.awt.Dimension(135, 135));
        // The action fires on mouse press rather than click, so the stop takes effect without
        // waiting for release.
        jButton.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                jButtonMousePressed(evt);
            }
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                jButtonMouseReleased(evt);
            }
        });
        // The button is the only component in the content pane.
        getContentPane().add(jButton, new java.awt.GridBagConstraints());

        // Packs the dialog around the fixed-size button. Resizing is disabled above.
        pack();
    }//GEN-END:initComponents

    /**
     * Action performed at JButton when performing a Mouse Pressed action.
     *
     * @param evt MouseEvent
     */
    private void jButtonMousePressed(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jButtonMousePressed
        // A left press only sets the stop and notifies only on the unset-to-set transition;
        // pressing again while set does nothing. Releasing the stop is reserved for the
        // right-button popup.
        if (evt.getButton() == MouseEvent.BUTTON1) {
            // Emergency Stop is unset (false)?
            if (!this.stateEmergencyStop) {
                // set Emergency Stop
                this.stateEmergencyStop = true;
                // set Emergency Stop     
                this.jButton.setIcon(new javax.swing.ImageIcon(
                        getClass().getResource("/images/Emergency Stop Set.png")));
                // consume this event
                evt.consume();
                // get an EmergencyStopJDialogEvent
                EmergencyStopJDialogEvent event
                        = new EmergencyStopJDialogEvent(this,
                                "EmergencyStopJDialogEvent - State: SET");
                // Advertisement set
                event.setState(true);
                // notification
                this.notifyCall(event);
            }
        }
        // right mouse button?
        if (evt.getButton() == MouseEvent.BUTTON3) {
            // Emergency Stop is set (true)?
            if (this.stateEmergencyStop) {
                // show the JPopupMenu
                this.jPopupMenu.show(evt.getComponent(), evt.getX(), evt.getY());
                // The popup is offered only while the stop is set, so the release item can never
                // appear while the stop is unset.
                this.jPopupMenu.pack();
                // consume this event
                evt.consume();
            }
        }
    }//GEN-LAST:event_jButtonMousePressed

    /**
     * Action performed at JButton when performing a Mouse Released action.
     *
     * @param evt MouseEvent
     */
    private void jButtonMouseReleased(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jButtonMouseReleased
        // no action on release
    }//GEN-LAST:event_jButtonMouseReleased

    /**
     * Action performed at javax.swing.JMenuItem when performing an ActionPerformed action.
     * 
     * <p> 
     * Unsets the Emergency Stop and notifies the observers.
     *
     * @param evt ActionEvent
     */
    private void AufhebenjMenuItemActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_AufhebenjMenuItemActionPerformed
        // reset Emergency Stop     
        this.jButton.setIcon(new javax.swing.ImageIcon(
                getClass().getResource("/images/Emergency Stop Unset.png")));
        // reset Emergency Stop
        this.stateEmergencyStop = false;
        // get an EmergencyStopJDialogEvent
        EmergencyStopJDialogEvent event
                = new EmergencyStopJDialogEvent(this,
                        "EmergencyStopJDialogEvent - State: UNSET");
        // Advertisement unset
        event.setState(false);
        // notification
        this.notifyCall(event);
    }//GEN-LAST:event_AufhebenjMenuItemActionPerformed

    /**
     * Action performed at jDialog when performing a Window Closing.
     *
     * <p> 
     * WindowEvent: jDialog
     *
     * @param evt WindowEvent
     */
    private void formWindowClosing(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_formWindowClosing
        // get an EmergencyStopJDialogEvent
        EmergencyStopJDialogEvent event
                = new EmergencyStopJDialogEvent(this,
                        "EmergencyStopJDialogEvent - Closing");
        // Advertisement closing
        event.setClosing();
        // notification
        this.notifyCall(event);
    }//GEN-LAST:event_formWindowClosing

    /**
     * Add Listeners
     * <p> 
     * Called by an Observer, which creates this object and 
     * so the specific Listener method <p> 
     *
     * and implement by this object
     *
     * @param listener the EmergencyStopJDialogListener
     */
    public void addAdListener(EmergencyStopJDialogListener listener) {
        // Add Listener
        listeners.add(EmergencyStopJDialogListener.class, listener);
    }

    /**
     * removeAdListener<p> 
     *
     * Remove only a listener of these objects<p> 
     *
     * @param listener EmergencyStopJDialogListener
     */
    public void removeAdListener(EmergencyStopJDialogListener listener) {
        // stopping the listener
        listeners.remove(EmergencyStopJDialogListener.class, listener);
    }

    /**
     * notifyCall<p> 
     *
     * <p> 
     * When this object receives a notification call.
     * 
     * The observer object is entered here if an event occurs. <p> 
     *
     * which is relevant to the specified class
     *
     * @param event EmergencyStopJDialogEvent
     */
    @SuppressWarnings("unchecked")
    protected synchronized void notifyCall(EmergencyStopJDialogEvent event) {
        // get an advertisement, which has sent its advertisement
        for (EmergencyStopJDialogListener l : listeners.getListeners(EmergencyStopJDialogListener.class)) {
            // Listeners run on the calling thread, which is the Swing event thread for mouse and
            // menu actions. The array returned by getListeners is not affected by add or remove
            // calls made during notification.
            l.advertisement(event);
        }
    }
}//end of class EmergencyStopJDialog
