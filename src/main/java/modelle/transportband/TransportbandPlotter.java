/*
 * Shows the transportband model in a resizable window that wraps a single
 * TransportbandPlotterPanel. Its size and location are read from OCConfig function block
 * parameters when it is built, and written back whenever the window moves or resizes. Closing the
 * window relabels a view menu item on the thread's control.
 */
package modelle.transportband;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ResourceBundle;

import javax.swing.ButtonGroup;
import javax.swing.JFrame;

import observer.OCConfig;

public class TransportbandPlotter extends JFrame {
  
  private final OCConfig ocConfig;
  private final ResourceBundle langBundle;
  /**
   * Assigned only after initComponents, so the listeners added there must not use it before the
   * constructor has finished.
   */
  public TransportbandThread thread = null;
  /**
   * Start at 100,100 and 540x306 unless the constructor finds stored Location or Size parameters.
   */
  Point individualLocation;
  Dimension individualDimension;

  private ButtonGroup buttonGroup_plotten;
  private TransportbandPlotterPanel plotterPanel;
  public TransportbandPlotterPanel get_plotter_panel() {
      return plotterPanel;
  }

  public TransportbandPlotter(TransportbandThread thread, OCConfig ocConfig) {
    this.ocConfig = ocConfig;
    langBundle = ResourceBundle.getBundle("observer/observer", ocConfig.getLanguage());
    individualLocation =     new Point(100,100);
    individualDimension =   new Dimension(540, 306);

    if (ocConfig.getFunctionblockParameter("modelle.transportband.Size") != null) {
      individualDimension = OCConfig.DimensionFromString((String) ocConfig.getFunctionblockParameter("modelle.transportband.Size"));
    }

    if (ocConfig.getFunctionblockParameter("modelle.transportband.Location") != null)  {
      individualLocation = OCConfig.PointFromString((String) ocConfig.getFunctionblockParameter("modelle.transportband.Location"));
    }
    // Must run after the stored geometry is read, because it applies individualLocation and
    // individualDimension, and before set_Modell, because it creates plotterPanel.
    initComponents();
    this.thread = thread;
    this.getContentPane().setBackground(Color.WHITE);
    plotterPanel.set_Modell(this.thread.getControl().get_modell());
  }

  private void initComponents() {
    buttonGroup_plotten = new ButtonGroup();
    plotterPanel = new TransportbandPlotterPanel(ocConfig);
    setTitle(langBundle.getString("FBS_Modelle_Transportband_Modell"));
    setBackground(new Color(255, 255, 255));
    setIconImage(Toolkit.getDefaultToolkit().getImage(getClass().getResource("/images/Icon 32x32/ICON DFBS Modell Transportband.png")));
    setLocation(individualLocation);
    // 270x153 is exactly half the default 540x306 size.
    setMinimumSize(new Dimension(270, 153));
    setPreferredSize(individualDimension);
    // Every move or resize event overwrites the stored parameter, so the next construction reopens
    // the window with its last geometry.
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

    plotterPanel.setBackground(new Color(255, 255, 255));
    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    // Fill BOTH with weights of 1.0 lets the panel take all extra space as the window grows,
    // keeping a 5 pixel margin on each side.
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.weighty = 1.0;
    gridBagConstraints.insets = new Insets(5, 5, 5, 5);
    getContentPane().add(plotterPanel, gridBagConstraints);

    pack();
  }

  private void formWindowClosing(WindowEvent evt) {
    // Only relabels the menu item; hiding the window is left to JFrame's default close operation.
    thread.getControl().menu_item_view.setText(langBundle.getString("FBS_Allgemein_Modell_Einblenden"));
  }

  private void formComponentMoved(ComponentEvent evt) {
    // Stored in Point's toString form under the key the constructor passes to PointFromString.
    ocConfig.setFunctionblockParameter("modelle.transportband.Location", getLocation().toString());
  }

  private void formComponentResized(ComponentEvent evt) {
    ocConfig.setFunctionblockParameter("modelle.transportband.Size", getSize().toString());
  }  
}
