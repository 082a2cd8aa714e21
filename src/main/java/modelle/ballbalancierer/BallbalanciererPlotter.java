/*
 * Builds the window that shows the ball-balancer drawing panel. Its size and position come from
 * stored function-block parameters, and any later move or resize writes the new geometry back to
 * the same configuration. The constructor reads the country and language from the configuration to
 * set up number formats and the text bundle, then builds the components, and only then stores the
 * thread. The thread passes in the tilt angle and ball position through setWinkel and setPosition,
 * which go straight to the panel. Closing the window changes the control's view menu text, reached
 * through that thread.
 */
package modelle.ballbalancierer;

import java.awt.Dimension;
import java.awt.Point;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ResourceBundle;

import javax.swing.JFrame;
import javax.swing.JTextField;

import observer.OCConfig;

/**<p>Ballbalancierer Plotter</p>
 * <p>Plotter zum Anzeigen des Ballbalancierers.</p>
 * <p>Quellcodedatei mit Quellcode des Ballbalancierer Plotter.</p>
 */
public class BallbalanciererPlotter extends JFrame {

    DecimalFormat df;
    NumberFormat formatter;
    OCConfig ocConfig;
    ResourceBundle langBundle;
    Point individualLocation;
    Dimension individualDimension;

    /**
     * Assigned after initComponents, so none of the listeners registered there may use it during
     * construction; the close handler reads it only when the user closes the window.
     */
    public BallbalanciererThread thread = null;

    public BallbalanciererPlotter(BallbalanciererThread thread, OCConfig ocConfig) {
        this.ocConfig = ocConfig;
        formatter = NumberFormat.getNumberInstance(ocConfig.getCountry());
        // The pattern groups digits with the locale's separator and always shows two decimals,
        // e.g. 1234.5 becomes 1,234.50 in an English locale and 1.234,50 in a German one.
        df = new DecimalFormat(",##0.00", DecimalFormatSymbols.getInstance(ocConfig.getCountry()));
        this.ocConfig = ocConfig;
        langBundle = ResourceBundle.getBundle("observer/observer", this.ocConfig.getLanguage());
        // These defaults apply when no parameter is stored; each stored parameter below replaces
        // its default independently of the other.
        this.individualLocation = new Point(100, 100);
        this.individualDimension = new Dimension(400, 300);
        if (ocConfig.getFunctionblockParameter("modelle.ballbalancierer.Size") != null) {
            // The stored parameter must be a String, otherwise the cast throws a
            // ClassCastException.
            this.individualDimension = OCConfig.DimensionFromString((String) ocConfig.getFunctionblockParameter("modelle.ballbalancierer.Size"));
        }
        if (ocConfig.getFunctionblockParameter("modelle.ballbalancierer.Location") != null) {
            this.individualLocation = OCConfig.PointFromString((String) ocConfig.getFunctionblockParameter("modelle.ballbalancierer.Location"));
        }

        // initComponents reads langBundle, ocConfig, individualLocation and individualDimension,
        // so all of them must be set before this call.
        initComponents();
        this.thread = thread;
    }

    /**
     * This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        java.awt.GridBagConstraints gridBagConstraints;

        buttonGroup_plotten = new javax.swing.ButtonGroup();
        // The panel gets the same configuration so it uses the same locale and language bundle for
        // its title.
        ballbalanciererPlotterPanel1 = new BallbalanciererPlotterPanel(ocConfig);

        setTitle(langBundle.getString("FBS_Modelle_Ballbalancierer_Modell"));
        setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        setIconImage(java.awt.Toolkit.getDefaultToolkit().getImage(getClass().getResource("/images/Icon 32x32/ICON AFBS Modell Ballbalancierer.png")));
        setLocation(this.individualLocation);
        setMinimumSize(new java.awt.Dimension(10, 10));
        // Together with pack() at the end, this makes the window open at the stored or default
        // size.
        setPreferredSize(this.individualDimension);
        // Every move or resize overwrites the stored geometry, so the next window created from
        // this configuration reopens where this one was left.
        addComponentListener(new java.awt.event.ComponentAdapter() {

            @Override
            public void componentMoved(java.awt.event.ComponentEvent evt) {
                formComponentMoved(evt);
            }

            @Override
            public void componentResized(java.awt.event.ComponentEvent evt) {
                formComponentResized(evt);
            }
        });
        // Only the menu text is changed here; closing itself follows JFrame's default close
        // operation, which hides the frame.
        addWindowListener(new java.awt.event.WindowAdapter() {

            @Override
            public void windowClosing(java.awt.event.WindowEvent evt) {
                formWindowClosing(evt);
            }
        });
        getContentPane().setLayout(new java.awt.GridBagLayout());

        // A single constraint with fill BOTH and weights of 1.0 gives all extra space to the panel
        // when the window grows.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        getContentPane().add(ballbalanciererPlotterPanel1, gridBagConstraints);

        pack();

    }//GEN-END:initComponents

    private void formWindowClosing(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_formWindowClosing
        // Sets the control's view menu item to the bundle text under this key, so the menu matches
        // the window being closed.
        thread.get_control().menu_item_view.setText(langBundle.getString("FBS_Allgemein_Modell_Einblenden"));
    }//GEN-LAST:event_formWindowClosing

    private void formComponentMoved(java.awt.event.ComponentEvent evt) {//GEN-FIRST:event_formComponentMoved
        // Point.toString yields text such as java.awt.Point[x=100,y=100]; that string is what the
        // constructor passes to PointFromString on the next start.
        ocConfig.setFunctionblockParameter("modelle.ballbalancierer.Location", this.getLocation().toString());
    }//GEN-LAST:event_formComponentMoved

    private void formComponentResized(java.awt.event.ComponentEvent evt) {//GEN-FIRST:event_formComponentResized
        // Dimension.toString yields text such as java.awt.Dimension[width=400,height=300], which
        // the constructor reads back with DimensionFromString.
        ocConfig.setFunctionblockParameter("modelle.ballbalancierer.Size", this.getSize().toString());
    }//GEN-LAST:event_formComponentResized
    
    /**
     * The angle is in degrees, because the panel converts it with Math.toRadians; the value only
     * shows after the next repaint.
     */
    public void setWinkel(double value){
        ballbalanciererPlotterPanel1.setWinkel(value);
    }
    public void setPosition(double value){
        ballbalanciererPlotterPanel1.setPosition(value);
    }
    
    /**
     * Parses the field with the locale number format and writes it back with two decimals, e.g.
     * "3,5" in a German locale becomes "3,50"; if the text does not parse, it stays unchanged.
     */
    private void optimizeTextField(JTextField textfield) {
        try {
            formatter.parse(textfield.getText());
            double buffer_dbl = formatter.parse(textfield.getText()).doubleValue();
            String buffer_str = df.format(buffer_dbl);
            if (buffer_str.endsWith(",")) {
                buffer_str = buffer_str.substring(0, buffer_str.length() - 1);
            }
            textfield.setText(buffer_str);
        } catch (ParseException pe) {
        }
    }

    // Variablendeklaration - nicht modifizieren//GEN-BEGIN:variables
    private BallbalanciererPlotterPanel ballbalanciererPlotterPanel1;
    private javax.swing.ButtonGroup buttonGroup_plotten;
    
}
