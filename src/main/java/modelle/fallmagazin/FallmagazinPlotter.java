/*
 * Builds the window that shows the falling-magazine simulation: a frame holding one
 * FallmagazinPlotterPanel tied to the block's model. The constructor restores a stored size and
 * position from OCConfig, builds the components, then hands the panel the model from the thread's
 * control; the thread fills the panel and repaints the frame. Moving or resizing writes position
 * and size back under the same keys, and closing relabels the block's menu item so the model can
 * be shown again.
 */
package modelle.fallmagazin;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.util.ResourceBundle;

import javax.swing.ButtonGroup;
import javax.swing.JFrame;

import observer.OCConfig;

public class FallmagazinPlotter extends JFrame {

    public FallmagazinThread thread = null;
    private final OCConfig ocConfig;
    private final ResourceBundle langBundle;
    Point individualLocation;
    Dimension individualDimension;


    public FallmagazinPlotter(FallmagazinThread thread, OCConfig ocConfig) {
        this.ocConfig = ocConfig;
        // The bundle must be loaded before initComponents, which takes the window title from it.
        langBundle = ResourceBundle.getBundle("observer/observer", ocConfig.getLanguage());
        individualLocation = new Point(100, 100);
        individualDimension=new Dimension(530, 400);
        // Both defaults must be in place before initComponents applies them; a stored value only
        // replaces a default when its key is present.
        if (ocConfig.getFunctionblockParameter("modelle.fallmagazin.Size")!=null){
            //individiuelle Plottergröße
            individualDimension = OCConfig.DimensionFromString((String) ocConfig.getFunctionblockParameter("modelle.fallmagazin.Size"));
        }
        if (ocConfig.getFunctionblockParameter("modelle.fallmagazin.Location")!=null){
            //individiuelle Plotterlocation
            individualLocation = OCConfig.PointFromString((String) ocConfig.getFunctionblockParameter("modelle.fallmagazin.Location"));
        }
        initComponents();
        this.thread = thread;
        this.getContentPane().setBackground(Color.WHITE);
        // plotterPanel exists only after initComponents, so the model is attached here;
        // thread.getControl() must already return the block, which FallmagazinThread ensures by
        // setting control before it builds this frame.
        plotterPanel.set_Modell(thread.getControl().get_modell());
    }

    public FallmagazinPlotterPanel get_plotter_panel() {
        return plotterPanel;
    }

    private void initComponents() {

        buttonGroup_plotten = new javax.swing.ButtonGroup();
        plotterPanel = new FallmagazinPlotterPanel(ocConfig);

        setTitle(langBundle.getString("FBS_Modelle_Fallmagazin_Modell"));
        setIconImage(Toolkit.getDefaultToolkit().getImage(getClass().getResource("/images/Icon 32x32/ICON DFBS Modell Fallmagazin.png")));
        setLocation(individualLocation);
        setMinimumSize(new java.awt.Dimension(265, 200));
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

        plotterPanel.setBackground(new java.awt.Color(255, 255, 255));
        // The panel gets a 400 x 250 preferred, minimum and maximum size, but the GridBag fill
        // below still stretches it with the frame, keeping a 5-pixel margin on each side.
        plotterPanel.setMaximumSize(new java.awt.Dimension(400, 250));
        plotterPanel.setMinimumSize(new java.awt.Dimension(400, 250));
        plotterPanel.setPreferredSize(new java.awt.Dimension(400, 250));

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        getContentPane().add(plotterPanel, gridBagConstraints);

        pack();
    }

    private void formWindowClosing(java.awt.event.WindowEvent evt) {
        // With JFrame's default close operation the frame is only hidden, so the item is switched
        // to its show label and the next click reopens this same frame.
        thread.getControl().menu_item_view.setText(langBundle.getString("FBS_Allgemein_Modell_Einblenden"));
    }

    private void formComponentMoved(java.awt.event.ComponentEvent evt) {
        //individiuelle Plotterlocation
        ocConfig.setFunctionblockParameter("modelle.fallmagazin.Location",this.getLocation().toString());
    }

    private void formComponentResized(java.awt.event.ComponentEvent evt) {
        //individiuelle Plottergröße
        ocConfig.setFunctionblockParameter("modelle.fallmagazin.Size",this.getSize().toString());
    }


    private ButtonGroup buttonGroup_plotten;

    private FallmagazinPlotterPanel plotterPanel;

}
