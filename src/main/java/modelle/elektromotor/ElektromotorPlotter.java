package modelle.elektromotor;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.geom.AffineTransform;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ResourceBundle;

import javax.swing.JFrame;
import javax.swing.JPanel;

import observer.OCConfig;

/**
 * Fenster des Elektromotor-Modells: ein Motor mit Läufer, der sich mit der Drehzahl dreht, ein
 * Drehzahlmesser (0..3000 1/min), ein Strombalken (0..30 A) und die Werte U, M, I und n.
 */
public class ElektromotorPlotter extends JFrame {

    public ElektromotorThread thread = null;
    private final OCConfig ocConfig;
    private final ResourceBundle langBundle;
    private final DecimalFormat df;
    /**
     * Defaults, replaced in the constructor by the stored location and size when they exist.
     */
    Point individualLocation;
    Dimension individualDimension;

    /**
     * Volatile because the display thread writes these values while paintComponent reads them on
     * the event thread.
     */
    private volatile double U = 0.0;
    private volatile double M = 0.0;
    private volatile double I = 0.0;
    private volatile double n = 0.0;
    /** Läuferwinkel in Grad und Zeitpunkt seiner letzten Fortschreibung */
    private double winkel = 0.0;
    /**
     * Zero means nothing has been painted yet, so the first paint leaves the rotor angle
     * unchanged.
     */
    private long last_paint = 0;

    private MotorPanel plotterPanel;

    public ElektromotorPlotter(ElektromotorThread thread, OCConfig ocConfig) {
        this.ocConfig = ocConfig;
        langBundle = ResourceBundle.getBundle("observer/observer", ocConfig.getLanguage());
        // Grouping plus two decimals, so 1234.5 prints as "1.234,50" for a German locale.
        df = new DecimalFormat(",##0.00", DecimalFormatSymbols.getInstance(ocConfig.getCountry()));
        individualLocation = new Point(100, 100);
        individualDimension = new Dimension(400, 300);
        // The stored strings are produced by Point.toString and Dimension.toString in the
        // listeners below, so the OCConfig parsers must accept exactly that form.
        if (ocConfig.getFunctionblockParameter("modelle.elektromotor.Size") != null) {
            individualDimension = OCConfig.DimensionFromString((String) ocConfig.getFunctionblockParameter("modelle.elektromotor.Size"));
        }
        if (ocConfig.getFunctionblockParameter("modelle.elektromotor.Location") != null) {
            individualLocation = OCConfig.PointFromString((String) ocConfig.getFunctionblockParameter("modelle.elektromotor.Location"));
        }
        // The close listener reaches the block's context menu through this field.
        this.thread = thread;
        initComponents();
    }

    private void initComponents() {
        plotterPanel = new MotorPanel();

        setTitle(langBundle.getString("FBS_Modelle_Motor_Modell"));
        // The window never takes focus, so showing or updating it does not pull keyboard focus
        // away from other windows.
        setFocusableWindowState(false);
        setIconImage(Toolkit.getDefaultToolkit().getImage(getClass().getResource("/images/Icon 32x32/ICON AFBS Modell Motor.png")));
        setLocation(individualLocation);
        setMinimumSize(new Dimension(200, 150));
        setPreferredSize(individualDimension);
        // Every move and resize is stored at once, so the next plotter opens where this one was
        // last placed.
        addComponentListener(new ComponentAdapter() {
            @Override
            public void componentMoved(ComponentEvent evt) {
                ocConfig.setFunctionblockParameter("modelle.elektromotor.Location", getLocation().toString());
            }

            @Override
            public void componentResized(ComponentEvent evt) {
                ocConfig.setFunctionblockParameter("modelle.elektromotor.Size", getSize().toString());
            }
        });
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent evt) {
                // Beim Schließen steht im Kontextmenü des Bausteins wieder "Modell einblenden"
                thread.get_control().menu_item_view.setText(langBundle.getString("FBS_Allgemein_Modell_Einblenden"));
            }
        });
        // BOTH fill with weights of 1 lets the panel take the whole content pane on resize. The
        // panel's own scaling keeps the drawing proportional.
        getContentPane().setLayout(new GridBagLayout());
        plotterPanel.setBackground(Color.WHITE);
        plotterPanel.setPreferredSize(new Dimension(400, 300));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        getContentPane().add(plotterPanel, gridBagConstraints);
        // Because the frame's preferred size is set, pack sizes the window to the stored or
        // default dimension.
        pack();
    }

    /** Ankerspannung [V] */
    public void set_U(double value) {
        U = value;
    }

    /** Lastmoment [Nm] */
    public void set_M(double value) {
        M = value;
    }

    /** Ankerstrom [A] */
    public void set_I(double value) {
        I = value;
    }

    /** Drehzahl [1/min] */
    public void set_n(double value) {
        n = value;
    }

    /** Zeichenfläche in Entwurfseinheiten 400x300, auf die Fenstergröße skaliert */
    private class MotorPanel extends JPanel {

        @Override
        public void paintComponent(Graphics g) {
            super.paintComponent(g);
            Graphics2D g2 = (Graphics2D) g;
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            // Taking the smaller ratio keeps the aspect ratio. For example, a 800x300 panel gives
            // min(2, 1) = 1, so the drawing stays 400 wide and is shifted right by 200 to centre
            // it. Vertically it stays at the top.
            double scale = Math.min(getWidth() / 400.0, getHeight() / 300.0);
            AffineTransform original = g2.getTransform();
            g2.translate((getWidth() - 400.0 * scale) / 2.0, 0);
            g2.scale(scale, scale);

            // Läuferwinkel mit der Drehzahl fortschreiben; für das Auge auf 1/50 verlangsamt
            long now = System.currentTimeMillis();
            if (last_paint != 0) {
                // Converts n in 1/min to degrees: n/60 revolutions per second times 360. For
                // example, n = 3000 with 100 ms between paints gives 18000 °/s / 50 * 0.1 s = 36°.
                // Java's % keeps the sign, so a negative n turns the rotor backwards.
                winkel = (winkel + n / 60.0 * 360.0 / 50.0 * (now - last_paint) / 1000.0) % 360.0;
            }
            last_paint = now;

            g2.setColor(Color.BLACK);
            g2.setFont(new Font(null, Font.BOLD, 19));
            String title = langBundle.getString("FBS_Modelle_Motor_Modell");
            g2.drawString(title, 200 - g2.getFontMetrics().stringWidth(title) / 2, 25);

            // Motorgehäuse, Welle und Läufer
            g2.setStroke(new BasicStroke(2f));
            g2.setColor(new Color(70, 110, 170));
            g2.fillRoundRect(30, 70, 140, 110, 20, 20);
            g2.setColor(Color.BLACK);
            g2.drawRoundRect(30, 70, 140, 110, 20, 20);
            g2.fillRect(170, 119, 50, 12);
            g2.setColor(Color.WHITE);
            g2.fillOval(55, 80, 90, 90);
            g2.setColor(Color.BLACK);
            g2.drawOval(55, 80, 90, 90);
            // Saves the scaled transform so that the rotation about the rotor centre (100, 125)
            // affects only the blades.
            AffineTransform motor = g2.getTransform();
            g2.rotate(Math.toRadians(winkel), 100, 125);
            // Each pass adds another 120° rotation, spacing three blades evenly. The red first
            // blade makes the rotation visible.
            for (int fluegel = 0; fluegel < 3; fluegel++) {
                g2.setColor(fluegel == 0 ? Color.RED : Color.DARK_GRAY);
                g2.fillRect(97, 85, 6, 40);
                g2.rotate(Math.toRadians(120), 100, 125);
            }
            g2.setTransform(motor);
            g2.setColor(Color.BLACK);
            g2.fillOval(94, 119, 12, 12);
            g2.setFont(new Font(null, Font.BOLD, 14));
            g2.drawString("M", 93, 195);

            // Drehzahlmesser 0..3000 1/min über 180 Grad
            g2.setStroke(new BasicStroke(2f));
            g2.drawArc(240, 60, 140, 140, 0, 180);
            g2.setFont(new Font(null, Font.PLAIN, 10));
            // Seven ticks for 0, 500 … 3000 around the arc centre (310, 130) with radius 70. The
            // angle runs from π (left, 0) to 0 (right, 3000). The sine is subtracted because
            // screen y grows downwards.
            for (int teil = 0; teil <= 6; teil++) {
                double w = Math.PI - teil * Math.PI / 6.0;
                g2.drawLine((int) (310 + 70 * Math.cos(w)), (int) (130 - 70 * Math.sin(w)),
                        (int) (310 + 62 * Math.cos(w)), (int) (130 - 62 * Math.sin(w)));
                String text = String.valueOf(teil * 500);
                g2.drawString(text, (int) (310 + 50 * Math.cos(w)) - g2.getFontMetrics().stringWidth(text) / 2, (int) (134 - 50 * Math.sin(w)));
            }
            // n is clamped to 0..3000, so n = 1500 gives π/2, a needle pointing straight up. A
            // negative n rests at 0.
            double zeiger = Math.PI - Math.max(0, Math.min(3000, n)) / 3000.0 * Math.PI;
            g2.setColor(Color.RED);
            g2.drawLine(310, 130, (int) (310 + 65 * Math.cos(zeiger)), (int) (130 - 65 * Math.sin(zeiger)));
            g2.setColor(Color.BLACK);
            g2.fillOval(306, 126, 8, 8);

            // Strombalken 0..30 A
            g2.drawRect(240, 150, 140, 12);
            g2.setColor(Color.ORANGE);
            // The inner bar is at most 139 wide. For I = 15, 139 * 15 / 30 = 69.5, which the int
            // cast truncates to 69.
            g2.fillRect(241, 151, (int) (139 * Math.max(0, Math.min(30, I)) / 30.0), 11);

            // Werte
            g2.setColor(Color.BLACK);
            g2.setFont(new Font(null, Font.PLAIN, 12));
            FontMetrics fm = g2.getFontMetrics();
            String[] zeilen = {
                langBundle.getString("FBS_Modelle_Motor_Eingang_U_Name") + " = " + df.format(U) + " " + langBundle.getString("FBS_Modelle_Motor_Eingang_U_Unit"),
                langBundle.getString("FBS_Modelle_Motor_Eingang_M_Name") + " = " + df.format(M) + " " + langBundle.getString("FBS_Modelle_Motor_Eingang_M_Unit"),
                langBundle.getString("FBS_Modelle_Motor_Ausgang_I_Name") + " = " + df.format(I) + " " + langBundle.getString("FBS_Modelle_Motor_Ausgang_I_Unit"),
                langBundle.getString("FBS_Modelle_Motor_Ausgang_N_Name") + " = " + df.format(n) + " " + langBundle.getString("FBS_Modelle_Motor_Ausgang_N_Unit")};
            for (int zeile = 0; zeile < zeilen.length; zeile++) {
                g2.drawString(zeilen[zeile], zeile % 2 == 0 ? 30 : 220, 230 + (zeile / 2) * 20 + fm.getAscent() / 2);
            }
            // Restores the unscaled transform so later painting with this Graphics is not scaled
            // or shifted.
            g2.setTransform(original);
        }
    }
}
