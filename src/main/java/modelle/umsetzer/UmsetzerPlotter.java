package modelle.umsetzer;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.util.ResourceBundle;

import observer.OCConfig;

/**
 * Fenster, in dem das Umsetzermodell angezeigt wird.
 *
 */
public class UmsetzerPlotter extends javax.swing.JFrame {
    //
    public UmsetzerThread thread = null;
    // Properties des Observer Controllerprogramms
    private final OCConfig ocConfig;
    // Locale um je nach Sprache verschiedene Resource-Boundles zu verwenden, hier für Labels 
    private final ResourceBundle langBundle;

    /**
     * Starting window position and size; they may be overridden by stored parameters before
     * initComponents uses them.
     */
    Point individualLocation;
    Dimension individualDimension;

    public UmsetzerPlotter(UmsetzerThread thread, OCConfig ocConfig) {
        this.ocConfig    = ocConfig;
        this.langBundle  = ResourceBundle.getBundle("observer/observer", ocConfig.getLanguage());

        // Festlegen der Ausgangsposition des Fensters und deren Standardgröße
        this.individualLocation   = new Point(100, 100);
        this.individualDimension = new Dimension(630, 390);

        // The stored size and location are the strings written by the move and resize listeners
        // below, turned back into objects by OCConfig.
        if( ocConfig.getFunctionblockParameter("modelle.umsetzer.Size") != null)
            this.individualDimension = OCConfig.DimensionFromString( (String) ocConfig.getFunctionblockParameter("modelle.umsetzer.Size") );

        if( ocConfig.getFunctionblockParameter("modelle.umsetzer.Location") != null)
            this.individualLocation = OCConfig.PointFromString( (String) ocConfig.getFunctionblockParameter("modelle.umsetzer.Location") );

        // initComponents needs individualLocation, individualDimension and ocConfig, so they must
        // be set before this call.
        initComponents();
        this.thread = thread;
        getContentPane().setBackground(Color.WHITE);
        // The panel draws the model taken from the thread's control object; thread must not be
        // null here.
        plotter_Panel.set_Modell(thread.getControl().get_modell());
    }
    
    public UmsetzerPlotterPanel get_plotter_panel()
    {
        return plotter_Panel;
    }


    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generierter Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        
        buttonGroup_plotten = new javax.swing.ButtonGroup();
        // The panel is built with ocConfig, so this must come after ocConfig is assigned in the
        // constructor.
        plotter_Panel = new modelle.umsetzer.UmsetzerPlotterPanel( ocConfig );
        
        setTitle(langBundle.getString("FBS_Modelle_Umsetzer_Modell"));
        setBackground(new java.awt.Color(255, 255, 255));
        setIconImage(Toolkit.getDefaultToolkit().getImage(getClass().getResource("/images/Icon 32x32/ICON DFBS Modell Umsetzer.png")));
        setLocation(individualLocation);
        setMinimumSize(new java.awt.Dimension(315, 195));
        // The preferred size only takes effect through the pack() call at the end of this method.
        setPreferredSize(individualDimension);
        addComponentListener(new java.awt.event.ComponentAdapter() {
            public void componentMoved(java.awt.event.ComponentEvent evt) {
                formComponentMoved(evt);
            }
            public void componentResized(java.awt.event.ComponentEvent evt) {
                formComponentResized(evt);
            }
        });
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                formWindowClosing(evt);
            }
        });
        getContentPane().setLayout(new java.awt.GridBagLayout());

        plotter_Panel.setBackground(new java.awt.Color(255, 255, 255));
        // The panel's minimum, preferred and maximum sizes are fixed at 460x230, while GridBag
        // fill and weights let it grow with the window.
        plotter_Panel.setMaximumSize(new java.awt.Dimension(460, 230));
        plotter_Panel.setMinimumSize(new java.awt.Dimension(460, 230));
        plotter_Panel.setPreferredSize(new java.awt.Dimension(460, 230));

        javax.swing.GroupLayout plotter_PanelLayout = new javax.swing.GroupLayout(plotter_Panel);
        plotter_Panel.setLayout(plotter_PanelLayout);
        plotter_PanelLayout.setHorizontalGroup(
            plotter_PanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 495, Short.MAX_VALUE)
        );
        plotter_PanelLayout.setVerticalGroup(
            plotter_PanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 340, Short.MAX_VALUE)
        );

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        // A 5 px margin on every side around the panel.
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5); // Seitenabstand
        getContentPane().add(plotter_Panel, gridBagConstraints);

        pack();
    }// </editor-fold>//GEN-END:initComponents

      private void formWindowClosing(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_formWindowClosing
          // Closing only changes the menu label back to "show model"; the window and thread are
          // not stopped here.
          thread.getControl().menu_item_view.setText( langBundle.getString( "FBS_Allgemein_Modell_Einblenden" ) );
    }//GEN-LAST:event_formWindowClosing

      private void formComponentMoved(java.awt.event.ComponentEvent evt) {//GEN-FIRST:event_formComponentMoved
          // wird beim Verschieben des Fensters aufgerufen und darauf seine Position
          // in der properties Datei gespeichert.
          ocConfig.setFunctionblockParameter("modelle.umsetzer.Location", this.getLocation().toString() );
      }//GEN-LAST:event_formComponentMoved

      private void formComponentResized(java.awt.event.ComponentEvent evt) {//GEN-FIRST:event_formComponentResized
          // wird beim Ändern der Fenstergröße aufgerufen und darauf seine Größe
          // in der properties Datei gespeichert.
          ocConfig.setFunctionblockParameter("modelle.umsetzer.Size", this.getSize().toString() );

      }//GEN-LAST:event_formComponentResized

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.ButtonGroup buttonGroup_plotten;
    private UmsetzerPlotterPanel plotter_Panel;
    // End of variables declaration//GEN-END:variables
}
