/*
 * Builds the window that shows the parking-garage model. The constructor first reads the saved
 * size and location from the shared OCConfig, falling back to 600x300 at (100, 100). It then lays
 * out one ParkhausPlotterPanel that fills a GridBagLayout and gives the panel the model it gets
 * through thread.getControl(). Move and resize listeners write the current location and size back
 * into OCConfig as strings, which the next construction reads. Closing the window only relabels
 * the control's view menu item.
 */
package modelle.parkhaus;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.util.ResourceBundle;

import observer.OCConfig;

public class ParkhausPlotter extends javax.swing.JFrame {
	public ParkhausModellThread thread = null;
	private final OCConfig ocConfig;
	private final ResourceBundle langBundle;
	Point individualLocation;
	Dimension individualDimension;

	public ParkhausPlotter(ParkhausModellThread thread,OCConfig ocConfig){
		this.ocConfig = ocConfig;
		// All window and menu texts come from the observer/observer bundle in the language that
		// OCConfig reports.
		langBundle = ResourceBundle.getBundle("observer/observer", ocConfig.getLanguage());
		individualLocation= new Point(100, 100);
		individualDimension = new Dimension(600, 300);
		// The stored string has the form that formComponentResized writes, which is
		// Dimension.toString(), and it is parsed back here through the OCConfig helper.
		if( ocConfig.getFunctionblockParameter("modelle.parkhaus.Size")!=null)
			individualDimension = OCConfig.DimensionFromString((String)ocConfig.getFunctionblockParameter("modelle.parkhaus.Size"));
		if( ocConfig.getFunctionblockParameter("modelle.parkhaus.Location")!=null)
			individualLocation = OCConfig.PointFromString((String)ocConfig.getFunctionblockParameter("modelle.parkhaus.Location"));
		// Must run after individualLocation and individualDimension are set, because it applies
		// them through setLocation and setPreferredSize. It must also run before set_Modell,
		// because it creates plotterPanel.
		initComponents();
		this.thread = thread;
		this.getContentPane().setBackground(Color.WHITE);        
		plotterPanel.set_Modell(thread.getControl().get_modell());
	}

	public ParkhausPlotterPanel get_plotter_panel(){
		return plotterPanel;
	}

	/** This method is called from within the constructor to
	 * initialize the form.
	 */
	private void initComponents() {//GEN-BEGIN:initComponents
		java.awt.GridBagConstraints gridBagConstraints;

		buttonGroup_plotten = new javax.swing.ButtonGroup();
		plotterPanel = new ParkhausPlotterPanel(ocConfig);

		setTitle(langBundle.getString("FBS_Modelle_Parkhaus_Modell"));
		setBackground(new java.awt.Color(255, 255, 255));
		setIconImage(Toolkit.getDefaultToolkit().getImage(getClass().getResource("/images/Icon 32x32/ICON DFBS Modell Parkhaus.png")));
		setLocation(individualLocation);
		setMinimumSize(new java.awt.Dimension(300, 150));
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
		plotterPanel.setMinimumSize(new java.awt.Dimension(560, 230));
		plotterPanel.setLayout(new java.awt.FlowLayout());

		gridBagConstraints = new java.awt.GridBagConstraints();
		// The single panel takes all extra space in both directions, with a 5 px margin on each
		// side.
		gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
		getContentPane().add(plotterPanel, gridBagConstraints);

		// Sizes the frame from its preferred size, which is the saved or default
		// individualDimension.
		pack();
	}//GEN-END:initComponents

	private void formWindowClosing(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_formWindowClosing
		// The frame itself is hidden by JFrame's default close operation. This line only switches
		// the menu label to the "show" text so the next menu click makes the window visible again.
		thread.getControl().menu_item_view.setText(langBundle.getString("FBS_Allgemein_Modell_Einblenden"));
	}//GEN-LAST:event_formWindowClosing

	private void formComponentMoved(java.awt.event.ComponentEvent evt) {//GEN-FIRST:event_formComponentMoved
		// Saves Point.toString() on every move; the constructor hands this string to
		// OCConfig.PointFromString on the next start.
		ocConfig.setFunctionblockParameter("modelle.parkhaus.Location", this.getLocation().toString());
	}//GEN-LAST:event_formComponentMoved

	private void formComponentResized(java.awt.event.ComponentEvent evt) {//GEN-FIRST:event_formComponentResized
		ocConfig.setFunctionblockParameter("modelle.parkhaus.Size", this.getSize().toString());
	}//GEN-LAST:event_formComponentResized


	//GEN-BEGIN:variables
	private javax.swing.ButtonGroup buttonGroup_plotten;
	private ParkhausPlotterPanel plotterPanel;
	//GEN-END:variables

}
