/*
 * Window that shows the escalator panel for a RolltreppeThread. It builds one
 * RolltreppePlotterPanel, hands it the model from the thread's control, and forwards each set_
 * call to that panel. Position and size come from the OCConfig function-block parameters
 * modelle.rolltreppe.Location and modelle.rolltreppe.Size, with defaults of (100,100) and 520×450.
 * Every move or resize writes the current value back, so the next window built reuses it.
 */
package modelle.rolltreppe;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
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

import javax.swing.JFrame;

import observer.OCConfig;

public class RolltreppePlotter extends JFrame {
            
    /**
     * Owner thread; its control supplies the model and the menu item that is relabelled on close.
     */
    public RolltreppeThread rolltreppe_thread = null;
    
    private final OCConfig ocConfig;
    private final ResourceBundle langBundle;
    /**
     * Start location and preferred size; they must be set before initComponents(), which applies
     * them.
     */
    Point individualLocation;
    Dimension individualDimension;
    /**
     * Created in initComponents(). Every set_ method below delegates to it, so none can be called
     * before that point.
     */
    private RolltreppePlotterPanel rolltreppe_plotter_panel1;

    /**
     * constructor
     */
    public RolltreppePlotter( RolltreppeThread thread, OCConfig ocConfig ) {
        
        this.ocConfig = ocConfig;
        langBundle = ResourceBundle.getBundle( "observer/observer", ocConfig.getLanguage() );
        
        rolltreppe_thread = thread;
        
        individualLocation = new Point( 100, 100 );
        individualDimension = new Dimension( 520, 450 );
        // The stored text comes from formComponentMoved/formComponentResized, which save
        // toString() of the current Point or Dimension.
        if( ocConfig.getFunctionblockParameter( "modelle.rolltreppe.Size" ) != null ) 
            individualDimension = OCConfig.DimensionFromString( (String)ocConfig.getFunctionblockParameter( "modelle.rolltreppe.Size" ) );
        if( ocConfig.getFunctionblockParameter( "modelle.rolltreppe.Location" ) != null ) 
            individualLocation = OCConfig.PointFromString( (String)ocConfig.getFunctionblockParameter( "modelle.rolltreppe.Location" ) );
        
        initComponents();
        getContentPane().setBackground(Color.WHITE);
        
        // Must follow initComponents(), which creates the panel. get_control() is non-null here
        // because the thread assigns its control before constructing this window.
        rolltreppe_plotter_panel1.set_Modell( rolltreppe_thread.get_control().get_modell() );
        
    }

    public RolltreppePlotterPanel get_plotter_panel(){
        return rolltreppe_plotter_panel1;
    }
    
    public void set_P1( boolean data ){
        rolltreppe_plotter_panel1.set_P1( data );
    }
    
    public void set_P2( boolean data ){
        rolltreppe_plotter_panel1.set_P2( data );
    }
    
    public void set_P3( boolean data ){
        rolltreppe_plotter_panel1.set_P3( data );
    }
    
    public void set_P4( boolean data ){
        rolltreppe_plotter_panel1.set_P4( data );
    }
    
    public void set_Q1( boolean data ){
        rolltreppe_plotter_panel1.set_Q1( data );
    }
    
    public void set_Q2( boolean data ){
        rolltreppe_plotter_panel1.set_Q2( data );
    }
    
    public void set_Q3( boolean data ){
        rolltreppe_plotter_panel1.set_Q3( data );
    }
    
    public void set_B1( boolean data ){
        rolltreppe_plotter_panel1.set_B1( data );
    }
    
    public void set_B2( boolean data ){
        rolltreppe_plotter_panel1.set_B2( data );
    }
    
    public void set_F1( boolean data ){
        rolltreppe_plotter_panel1.set_F1( data );
    }
    
    public void set_S1( boolean data ){
        rolltreppe_plotter_panel1.set_S1( data );
    }
    
    public void set_S2( boolean data ){
        rolltreppe_plotter_panel1.set_S2( data );
    }
    
    public void set_Clock( double clock ){
        rolltreppe_plotter_panel1.set_Clock( clock );
    }
    
    /**
     * Builds the panel and sets the title from the language bundle and the icon from the
     * classpath. It then applies location and preferred size, hooks the listeners and packs, so
     * pack() sizes the frame from individualDimension.
     */
    private void initComponents() {
        
        rolltreppe_plotter_panel1 = new RolltreppePlotterPanel( ocConfig );
        
        setTitle( langBundle.getString( "FBS_Modelle_Rolltreppe_Modell" ) );
        setBackground(new Color(255, 255, 255));
        setIconImage( Toolkit.getDefaultToolkit().getImage(getClass().getResource("/images/Icon 32x32/ICON DFBS Modell Rolltreppe.png") ) );
        setLocation( individualLocation );
        // Lower limit when the user resizes the window.
        setMinimumSize(new Dimension(260, 225));
        setPreferredSize( individualDimension );
        addComponentListener(new ComponentAdapter() {
            @Override
            public void componentMoved(ComponentEvent evt) {
                formComponentMoved(evt);
            }
            @Override
            public void componentResized(ComponentEvent evt) {
                formComponentResized(evt);
            }
        });
        // No default close operation is set, so JFrame's default hides the window; this listener
        // only changes the menu label.
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent evt) {
                formWindowClosing( evt );
            }
        });
        getContentPane().setLayout(new GridBagLayout());
        rolltreppe_plotter_panel1.setLayout(new FlowLayout());

        GridBagConstraints gridBagConstraints;
        gridBagConstraints = new GridBagConstraints();
        // The panel alone fills the content pane. Weights of 1 and fill BOTH let it grow with the
        // window, inset 5 px on each side.
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets( 5, 5, 5, 5 );
        getContentPane().add(rolltreppe_plotter_panel1, gridBagConstraints);
        rolltreppe_plotter_panel1.getAccessibleContext().setAccessibleParent( rolltreppe_plotter_panel1 );

        pack();
    }

    private void formWindowClosing(WindowEvent evt) {
        // relabel the view menu item so it offers to show the model again
        rolltreppe_thread.get_control().menu_item_view.setText( langBundle.getString( "FBS_Allgemein_Modell_Einblenden" ) );
    }
    
    private void formComponentMoved(ComponentEvent evt) {
        // Runs on every move, so the config holds the latest position in the form the constructor
        // passes to PointFromString.
        ocConfig.setFunctionblockParameter( "modelle.rolltreppe.Location", getLocation().toString() );
    }

    private void formComponentResized(ComponentEvent evt) {
        // Runs on every resize; the constructor reads this text back through DimensionFromString.
        ocConfig.setFunctionblockParameter( "modelle.rolltreppe.Size", getSize().toString() );
    }

}
