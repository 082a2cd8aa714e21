/*
 * Builds the window that shows the access-gate model and connects its popup menu to that model.
 * The constructor reads the language bundle and the stored window geometry, builds the components,
 * then hands the model to the drawing panel. A "Motorschutz" menu item trips the model's motor
 * protection. A "Rammschutz" check box item sets the model's B1 input. Moving or resizing the
 * window writes the new location and size back to the configuration, and the next constructor
 * reads them back from there.
 */
package modelle.zugangstor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.util.ResourceBundle;

import observer.OCConfig;

public class ZugangstorPlotter extends javax.swing.JFrame
{
    public ZugangstorThread zugangstor_thread=null;
    private final OCConfig ocConfig;
    private final ResourceBundle langBundle;

    Point individualLocation;
    Dimension individualDimension;
    
    /** Creates new form ZugangstorPlotter */
    public ZugangstorPlotter(ZugangstorThread thread, OCConfig ocConfig)
    {
        this.ocConfig = ocConfig;
        // The bundle supplies the menu texts, the window title and the label written back to the
        // control's menu item when the window closes.
        langBundle = ResourceBundle.getBundle("observer/observer", ocConfig.getLanguage());

        // Defaults apply when no geometry is stored yet; stored values are the Point and Dimension
        // toString texts written by formComponentMoved and formComponentResized.
        individualLocation = new Point(100,100);
        individualDimension = new Dimension(640,280);
        if (ocConfig.getFunctionblockParameter("modelle.zugangstor.Size") != null){
            individualDimension = OCConfig.DimensionFromString((String) ocConfig.getFunctionblockParameter("modelle.zugangstor.Size"));
        }
        if (ocConfig.getFunctionblockParameter("modelle.zugangstor.Location") != null){
            individualLocation = OCConfig.PointFromString((String) ocConfig.getFunctionblockParameter("modelle.zugangstor.Location"));
         }
        
        // Order matters: initComponents needs ocConfig, langBundle and the geometry set above, and
        // initControl needs zugangstor_thread, so the thread is stored between the two calls.
        initComponents();
        zugangstor_thread=thread;
        initControl();
    }
    
    private void initControl()
    {
        getContentPane().setBackground(Color.WHITE);
        // Goes through the thread to its control; ZugangstorThread assigns its control before
        // constructing this window, so the chain is already filled here.
        zugangstorPlotterPanel1.set_Modell(zugangstor_thread.get_control().get_modell());
    }

    public ZugangstorPlotterPanel get_plotter_panel()
    {
        return(this.zugangstorPlotterPanel1);
    }

    public void set_P1(boolean data){}
    public void set_Q1(boolean data){}
    public void set_Q2(boolean data){}
    public void set_B1(boolean data){}
    public void set_B2(boolean data){}
    public void set_B3(boolean data){}
    public void set_F1(boolean data){}


    // GEN-BEGIN:initComponents
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents()
    {
        buttonGroup_plotten = new javax.swing.ButtonGroup();
        jPopupMenu1 = new javax.swing.JPopupMenu();
        jMenuItemMotorschutz = new javax.swing.JMenuItem();
        jCheckBoxMenuItemRammschutz = new javax.swing.JCheckBoxMenuItem();
        // The panel is created here rather than at field declaration, because it needs ocConfig.
        zugangstorPlotterPanel1 = new ZugangstorPlotterPanel(ocConfig);

        jMenuItemMotorschutz.setFont(ocConfig.getFontMenu());
        jMenuItemMotorschutz.setText(langBundle.getString("FBS_Modelle_Zugangstor_Motorschutz_auslösen"));
        jMenuItemMotorschutz.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jMenuItemMotorschutzActionPerformed(evt);
            }
        });

        jPopupMenu1.add(jMenuItemMotorschutz);

        jCheckBoxMenuItemRammschutz.setFont(ocConfig.getFontMenu());
        jCheckBoxMenuItemRammschutz.setText(langBundle.getString("FBS_Modelle_Zugangstor_Rammschutz_auslösen"));
        jCheckBoxMenuItemRammschutz.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jCheckBoxMenuItemRammschutzActionPerformed(evt);
            }
        });

        jPopupMenu1.add(jCheckBoxMenuItemRammschutz);
        // Attaching the popup to the panel rather than the frame makes a right-click on the
        // drawing area open both menu entries.
        zugangstorPlotterPanel1.setComponentPopupMenu(jPopupMenu1);

        setTitle(langBundle.getString("FBS_Modelle_Zugangstor_Modell"));
        setBackground(new java.awt.Color(255, 255, 255));
        setIconImage(Toolkit.getDefaultToolkit().getImage(getClass().getResource("/images/Icon 32x32/ICON DFBS Modell Zugangstor.png")));
        setLocation(individualLocation);
        setMinimumSize(new java.awt.Dimension(320, 140));
        // pack() below sizes the window from this preferred size, so the stored or default
        // dimension becomes the opening size.
        setPreferredSize(individualDimension);
        // These listeners keep the configuration in step with every move and resize, so the next
        // window opens where this one was left.
        addComponentListener(new java.awt.event.ComponentAdapter()
        {
            public void componentMoved(java.awt.event.ComponentEvent evt)
            {
                formComponentMoved(evt);
            }
            public void componentResized(java.awt.event.ComponentEvent evt)
            {
                formComponentResized(evt);
            }
        });
        addWindowListener(new java.awt.event.WindowAdapter()
        {
            public void windowClosing(java.awt.event.WindowEvent evt)
            {
                formWindowClosing(evt);
            }
        });
        getContentPane().setLayout(new java.awt.GridBagLayout());

        // The panel has no child components; the zero-to-maximum gaps let it shrink or grow to
        // whatever the grid cell gives it.
        javax.swing.GroupLayout zugangstorPlotterPanel1Layout = new javax.swing.GroupLayout(zugangstorPlotterPanel1);
        zugangstorPlotterPanel1.setLayout(zugangstorPlotterPanel1Layout);
        zugangstorPlotterPanel1Layout.setHorizontalGroup(
                zugangstorPlotterPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGap(0, 0, Short.MAX_VALUE));
        zugangstorPlotterPanel1Layout.setVerticalGroup(
                zugangstorPlotterPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGap(0, 0, Short.MAX_VALUE));

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        // BOTH fill with weight 1 in each direction gives all extra window space to the panel,
        // keeping a 10-pixel margin on every side.
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(10, 10, 10, 10);
        getContentPane().add(zugangstorPlotterPanel1, gridBagConstraints);

        pack();
    }// </editor-fold>
    // GEN-END:initComponents

    private void formWindowClosing(java.awt.event.WindowEvent evt)
    {
// Only the label of the control's menu item is reset here.
zugangstor_thread.get_control().menu_item_view.setText(langBundle.getString("FBS_Allgemein_Modell_Einblenden"));
    }

private void jMenuItemMotorschutzActionPerformed(java.awt.event.ActionEvent evt)
{
// set_F1 backdates the overload time by 0.5 s, so the model's next calc sees more than 0.5 s
// elapsed and clears F1. Example: a click at t=100 stores 99.5; at t=100.06 F1 goes false; at
// t=104.5 the 5 s limit is reached and F1 returns true.
zugangstor_thread.get_control().get_modell().set_F1();
}

private void jCheckBoxMenuItemRammschutzActionPerformed(java.awt.event.ActionEvent evt)
{
// The mapping is inverted: a ticked item means the ram guard is triggered, which the model
// represents as B1 false; its reset state is B1 true.
if(jCheckBoxMenuItemRammschutz.isSelected())
    zugangstor_thread.get_control().get_modell().set_B1(false);
else
    zugangstor_thread.get_control().get_modell().set_B1(true);
}

private void formComponentMoved(java.awt.event.ComponentEvent evt)
{
// Stored as Point.toString text; the constructor passes this string to OCConfig.PointFromString on
// the next start.
ocConfig.setFunctionblockParameter("modelle.zugangstor.Location", getLocation().toString());

}

private void formComponentResized(java.awt.event.ComponentEvent evt)
{
ocConfig.setFunctionblockParameter("modelle.zugangstor.Size", getSize().toString());
}


    // Variablendeklaration - nicht modifizieren//GEN-BEGIN:variables
    private javax.swing.ButtonGroup buttonGroup_plotten;
    private javax.swing.JCheckBoxMenuItem jCheckBoxMenuItemRammschutz;
    private javax.swing.JMenuItem jMenuItemMotorschutz;
    private javax.swing.JPopupMenu jPopupMenu1;
    private ZugangstorPlotterPanel zugangstorPlotterPanel1;
    // Ende der Variablendeklaration//GEN-END:variables
    
}
