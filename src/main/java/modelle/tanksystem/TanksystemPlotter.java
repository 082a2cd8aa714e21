/*
 * Shows the tank system in its own window built around a single TanksystemPlotterPanel. The
 * constructor reads the window size and position from the function-block parameters in OCConfig,
 * falling back to 600×350 at (100, 100), and only then builds the frame. Moving or resizing the
 * window writes the new position or size back under the same keys the constructor reads. Closing
 * the window only relabels the view menu item of the thread's control.
 */
package modelle.tanksystem;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.util.ResourceBundle;

import javax.swing.JFrame;

import observer.OCConfig;

public class TanksystemPlotter extends JFrame {

    /**
     * Used on close to reach the control whose menu item is relabelled.
     */
    public TanksystemThread tanksystem_thread = null;
    private final OCConfig ocConfig;
    private final ResourceBundle langBundle;

    Point individualLocation;
    Dimension individualDimension;

    /**
     * Creates new form TanksystemPlotter
     */
    public TanksystemPlotter(TanksystemThread thread, OCConfig ocConfig) {
        this.ocConfig = ocConfig;
        // Texts come from the observer/observer bundle in the language set in OCConfig; getString
        // throws if a key is missing.
        this.langBundle = ResourceBundle.getBundle("observer/observer", this.ocConfig.getLanguage());
        tanksystem_thread = thread;

        individualLocation = new Point(100, 100);
        individualDimension = new Dimension(600, 350);
        // Both parameters must be read before initComponents, which uses individualDimension and
        // individualLocation; each default is replaced only when its key is present.
        if (ocConfig.getFunctionblockParameter("modelle.tanksystem.Size") != null) {
            individualDimension = OCConfig.DimensionFromString((String) ocConfig.getFunctionblockParameter("modelle.tanksystem.Size"));
        }
        if (ocConfig.getFunctionblockParameter("modelle.tanksystem.Location") != null) {
            individualLocation = OCConfig.PointFromString((String) ocConfig.getFunctionblockParameter("modelle.tanksystem.Location"));
        }

        initComponents();
    }

    public TanksystemPlotterPanel get_plotter_panel() {
        return tanksystem_plotter_panel1;
    }

    private void initComponents() {

        buttonGroup_plotten = new javax.swing.ButtonGroup();
        tanksystem_plotter_panel1 = new TanksystemPlotterPanel(ocConfig);

        this.setTitle(this.langBundle.getString("FBS_Modelle_Tanksystem_Modell"));
        this.setIconImage(Toolkit.getDefaultToolkit().getImage(getClass().getResource("/images/Icon 32x32/ICON AFBS Modell Tanksystem.png")));

        setLocation(individualLocation);
        // The frame can be shrunk to 300×233, while the panel below keeps a fixed 600×350 size.
        setMinimumSize(new java.awt.Dimension(300, 233));
        setPreferredSize(individualDimension);
        addComponentListener(new java.awt.event.ComponentAdapter() {
            public void componentMoved(java.awt.event.ComponentEvent evt) {
                formComponentMoved(evt);
            }

            public void componentResized(java.awt.event.ComponentEvent evt) {
                formComponentResized(evt);
            }
        }
        );
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                formWindowClosing(evt);
            }
        }
        );
        getContentPane().setLayout(new java.awt.GridBagLayout());

        tanksystem_plotter_panel1.setMaximumSize(new java.awt.Dimension(600, 350));
        tanksystem_plotter_panel1.setMinimumSize(new java.awt.Dimension(600, 350));
        tanksystem_plotter_panel1.setPreferredSize(new java.awt.Dimension(600, 350));
        tanksystem_plotter_panel1.setLayout(new java.awt.GridBagLayout());

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        // Filling BOTH with weights of 1.0 gives the single panel all extra space in the content
        // pane.
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        getContentPane().add(tanksystem_plotter_panel1, gridBagConstraints);

        this.pack();
    }

    private void formWindowClosing(java.awt.event.WindowEvent evt) {
        // No default close operation is set, so the JFrame default applies and the window is
        // hidden; the menu item gets the FBS_Allgemein_Modell_Einblenden text.
        tanksystem_thread.get_control().menu_item_view.setText(langBundle.getString("FBS_Allgemein_Modell_Einblenden"));
    }

    private void formComponentMoved(java.awt.event.ComponentEvent evt) {
        // Stores Point.toString of the new location; resizing stores Dimension.toString under the
        // size key in the same way.
        ocConfig.setFunctionblockParameter("modelle.tanksystem.Location", getLocation().toString());
    }

    private void formComponentResized(java.awt.event.ComponentEvent evt) {
        ocConfig.setFunctionblockParameter("modelle.tanksystem.Size", getSize().toString());
    }

    private javax.swing.ButtonGroup buttonGroup_plotten;
    private TanksystemPlotterPanel tanksystem_plotter_panel1;
}
