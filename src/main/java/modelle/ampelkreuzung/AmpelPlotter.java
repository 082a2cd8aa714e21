/*
 * Opens a window that shows an AmpelPlotterPanel stretched over its whole content area, with a
 * title taken from the observer resource bundle in the configured language. Its position and size
 * start at (100,100) and 500x500 unless the OCConfig holds the parameters
 * modelle.ampelkreuzung.Location and modelle.ampelkreuzung.Size, and every move or resize writes
 * the current value back to those parameters. Closing the window relabels the owning control's
 * menu item with the text for showing the model again.
 */
package modelle.ampelkreuzung;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ResourceBundle;

import javax.swing.JFrame;

import observer.OCConfig;

public class AmpelPlotter extends JFrame
{

    /**
     * Used when the window closes to reach the control and its menu item.
     */
    public AmpelThread ampelThread = null;
    
    private final OCConfig ocConfig;
    private final ResourceBundle langBundle;

    Point individualLocation;
    Dimension individualDimension;
    
    private AmpelPlotterPanel ampelPlotterPanel;

    public AmpelPlotter(AmpelThread thread,OCConfig ocConfig) {
        
        this.ocConfig=ocConfig;
        this.langBundle=ResourceBundle.getBundle("observer/observer",ocConfig.getLanguage());
        ampelThread = thread;        
        getContentPane().setBackground(Color.WHITE);
        individualLocation = new Point(100,100);
        individualDimension = new Dimension(500,500);

            // Stored values are cast to String, the same form that formComponentMoved and
            // formComponentResized write with toString.
            if (ocConfig.getFunctionblockParameter("modelle.ampelkreuzung.Size") != null) {
                individualDimension = OCConfig.DimensionFromString((String) ocConfig.getFunctionblockParameter("modelle.ampelkreuzung.Size"));
            }
            if (ocConfig.getFunctionblockParameter("modelle.ampelkreuzung.Location") != null) {
                individualLocation = OCConfig.PointFromString((String) ocConfig.getFunctionblockParameter("modelle.ampelkreuzung.Location"));
            }

        // Must run after the two fields are set, because initComponents applies them to the frame.
        initComponents();
    }

    public AmpelPlotterPanel getPlotterPanel() {
        return ampelPlotterPanel;
    }
    
    private void initComponents()
    {
        // Created first, so getPlotterPanel returns it once the constructor has finished.
        ampelPlotterPanel = new AmpelPlotterPanel(ocConfig);
        
        this.setTitle(langBundle.getString("FBS_Modelle_Ampel_Modell"));
        this.setIconImage(Toolkit.getDefaultToolkit().getImage(getClass().getResource("/images/Icon 32x32/ICON DFBS Modell Ampelkreuzung.png")));
        this.setLocation(individualLocation);
        this.setPreferredSize(individualDimension);
        addComponentListener(new ComponentAdapter() {
            public void componentMoved(ComponentEvent evt) {
                formComponentMoved(evt);
            }

            public void componentResized(ComponentEvent evt) {
                formComponentResized(evt);
            }
        });
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                formWindowClosing(evt);
            }
        });
        getContentPane().setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        // Filling BOTH ways with weight 1 in each direction lets the single panel grow and shrink
        // with the window.
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        getContentPane().add(ampelPlotterPanel, gridBagConstraints);

        // pack sizes the frame to the preferred size set above.
        pack();
    }

    private void formWindowClosing(WindowEvent evt) {
            ampelThread.getControl().menu_item_view.setText(this.langBundle.getString("FBS_Allgemein_Modell_Einblenden"));
    }

    private void formComponentMoved(ComponentEvent evt) {
            // Writing on each move keeps the stored location current, so a plotter built later
            // from the same config opens at the last position.
            ocConfig.setFunctionblockParameter("modelle.ampelkreuzung.Location",this.getLocation().toString());
    }

    private void formComponentResized(ComponentEvent evt) {
            ocConfig.setFunctionblockParameter("modelle.ampelkreuzung.Size",this.getSize().toString());
    }
}
