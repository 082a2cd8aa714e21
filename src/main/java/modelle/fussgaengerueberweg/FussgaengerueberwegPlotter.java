/*
 * Builds the pedestrian-crossing display window, a frame filled by one
 * FussgaengerueberwegPlotterPanel. The constructor restores a stored size and position from
 * OCConfig before building components; moving or resizing writes them back under the same keys,
 * and closing the window relabels the block's menu item so it can be reopened.
 */
package modelle.fussgaengerueberweg;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.util.ResourceBundle;

import javax.swing.JFrame;

import observer.OCConfig;

public class FussgaengerueberwegPlotter extends JFrame {

    public FussgaengerueberwegThread ampelThread = null;
    private final OCConfig ocConfig;
    private final ResourceBundle langBundle;
    Point individualLocation;
    Dimension individualDimension;
    private FussgaengerueberwegPlotterPanel fussgaengerueberwegPlotterPanel;

    public FussgaengerueberwegPlotter(FussgaengerueberwegThread thread, OCConfig ocConfig) {
        this.ocConfig = ocConfig;
        langBundle = ResourceBundle.getBundle("observer/observer", ocConfig.getLanguage());
        // The thread is stored before initComponents so the close handler can reach the block
        // through it.
        this.ampelThread = thread;
        getContentPane().setBackground(Color.WHITE);
        individualLocation = new Point(100, 100);
        // Defaults are 500 x 400 at (100, 100); a stored Size or Location only replaces them when
        // its key is present, and both must be set before initComponents applies them.
        individualDimension=new Dimension(500, 400);
        if (ocConfig.getFunctionblockParameter("modelle.fussgaengerueberweg.Size")!=null){
            //individiuelle Plottergröße
            individualDimension = OCConfig.DimensionFromString((String) ocConfig.getFunctionblockParameter("modelle.fussgaengerueberweg.Size"));
        }
        if (ocConfig.getFunctionblockParameter("modelle.fussgaengerueberweg.Location")!=null){
            //individiuelle Plotterlocation
            individualLocation = OCConfig.PointFromString((String) ocConfig.getFunctionblockParameter("modelle.fussgaengerueberweg.Location"));
        }
        initComponents();
    }

    public FussgaengerueberwegPlotterPanel getPlotterPanel() {
        return fussgaengerueberwegPlotterPanel;
    }

    private void initComponents() {

        fussgaengerueberwegPlotterPanel = new FussgaengerueberwegPlotterPanel(ocConfig);

        setTitle(langBundle.getString("FBS_Modelle_Fussgängerüberweg_Modell"));
        setIconImage(Toolkit.getDefaultToolkit().getImage(getClass().getResource("/images/Icon 32x32/ICON DFBS Modell Fussgaengerueberweg.png"))); // NOI18N
        setLocation(individualLocation);
        // No minimum size is set here, unlike the falling-magazine frame, so this frame can be
        // shrunk freely.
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

        // Fill BOTH with weight 1 in both directions lets the single panel take all the space the
        // frame gives it, with no margin.
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        getContentPane().add(fussgaengerueberwegPlotterPanel, gridBagConstraints);

        pack();
    }

    private void formWindowClosing(java.awt.event.WindowEvent evt) {
        // With JFrame's default close operation the frame is only hidden; switching the item to
        // the show label lets the next click make it visible again.
        ampelThread.getControl().menu_item_view.setText(langBundle.getString("FBS_Allgemein_Modell_Einblenden"));
    }

    /**
     * The location is saved as Point.toString text, the form the constructor later passes to
     * OCConfig.PointFromString.
     */
    private void formComponentMoved(java.awt.event.ComponentEvent evt) {
        //individiuelle Plotterlocation
        ocConfig.setFunctionblockParameter("modelle.fussgaengerueberweg.Location",this.getLocation().toString());
    }

    private void formComponentResized(java.awt.event.ComponentEvent evt) {
        //individiuelle Plottergröße
        ocConfig.setFunctionblockParameter("modelle.fussgaengerueberweg.Size",this.getSize().toString());
    }
}
