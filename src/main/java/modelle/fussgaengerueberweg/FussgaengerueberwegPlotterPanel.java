/*
 * Draws a pedestrian-crossing scene: two road edges, a dashed crosswalk, two stop lines, two
 * three-lamp traffic signals and two two-lamp pedestrian signals, with each lamp lit or grey
 * according to boolean flags set from outside. paintComponent renders the scene into an off-screen
 * image through zeichne_plot, places it centred below a localized title, and scales everything
 * uniformly from a 300 by 230 design grid. The shared fields scale, posX and posY are recomputed
 * both on paint and on resize, so the drawing and the two absolutely positioned push buttons stay
 * aligned. While either button is held down, SHFN reads true.
 */
package modelle.fussgaengerueberweg;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Polygon;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;

import observer.OCConfig;

public class FussgaengerueberwegPlotterPanel extends javax.swing.JPanel {

    DecimalFormat df;
    NumberFormat formatter;
    OCConfig ocConfig;
    ResourceBundle langBundle;
    /**
     * Lamp flags read only by zeichne_plot and written only through the setters; SHFN is the
     * reverse direction, written by the button mouse handlers and read through getSHFN.
     */
    private boolean PHR = false;
    private boolean PHGB = false;
    private boolean PHGR = false;
    private boolean PHFR = false;
    private boolean PHFG = false;
    private boolean SHFN = false;
    /**
     * Uniform zoom factor and pixel offset of the 300-wide design grid inside the panel;
     * rescaleImage reads scale, so it must be set before icons are rescaled.
     */
    private double scale = 0.0;
    private int posX = 0;
    private int posY = 0;
    private FussgaengerueberwegModell modell;

    /**
     * Returns true only between a mouse press and the matching release on either button, so a
     * caller polling it sees a held-down request rather than a click count.
     */
    public boolean getSHFN() {
        return SHFN;
    }

    public void setPHR(boolean data) {
        PHR = data;
    }

    public void setPHGB(boolean data) {
        PHGB = data;
    }

    public void setPHGR(boolean data) {
        PHGR = data;
    }

    public void setPHFR(boolean data) {
        PHFR = data;
    }

    public void setPHFG(boolean data) {
        PHFG = data;
    }

    public FussgaengerueberwegPlotterPanel() {
        super();
    }

    /**
     * Locale-dependent resources come from ocConfig, so it must be non-null; initComponents runs
     * last because it creates and places the buttons.
     */
    public FussgaengerueberwegPlotterPanel(OCConfig ocConfig) {
        this.ocConfig = ocConfig;
        formatter = NumberFormat.getNumberInstance(ocConfig.getCountry());
        df = new DecimalFormat(",##0.00", DecimalFormatSymbols.getInstance(ocConfig.getCountry()));
        langBundle = ResourceBundle.getBundle("observer/observer", this.ocConfig.getLanguage());
        initComponents();
    }

    public void set_Modell(FussgaengerueberwegModell value) {
        modell = value;
    }

    @Override
    public void paintComponent(Graphics g) {
        super.paintComponent(g);

        Graphics2D g2d = (Graphics2D) g;
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);

        // The image is as large as the panel, and zeichne_plot scales the 300 by 230 design to fit
        // it, so each paint allocates a fresh full-size buffer.
        BufferedImage img = new BufferedImage(getBounds().width, getBounds().height, BufferedImage.TYPE_INT_ARGB);
        zeichne_plot(img.getGraphics(), 300, 230, getBounds().width, getBounds().height);
        // The smaller of the two ratios keeps the aspect ratio; for a 600 by 230 panel, width
        // gives 2.0 and height 1.0, so scale is 1.0.
        double scaleBreite = (getBounds().width / 300.0);
        double scaleHoehe = (getBounds().height / 230.0);
        if (scaleBreite <= scaleHoehe) {
            scale = scaleBreite;
        } else {
            scale = scaleHoehe;
        }
        // Centres the 300-unit-wide drawing horizontally and shifts it down 22 units to leave room
        // for the title; with scale 1.0 on a 600-wide panel, posX = (600 - 300) / 2 = 150 and posY
        // = 22.
        posX = (int) ((getBounds().width - (300.0 * scale)) / 2);
        posY = (int) (22 * scale);
        g2d.drawImage(img, null, posX, posY);

        // Without a bundle (the no-argument constructor), the title is skipped but the plot is
        // still drawn.
        if (langBundle != null) {
            g2d.setColor(Color.BLACK);
            Font font_title;
            FontMetrics fm_font_title;

            // The title size and baseline scale with the drawing, and the measured string width
            // centres it on the panel; at scale 1.0 the title is 19 points high with its baseline
            // at y 15.
            font_title = new Font(null, Font.BOLD, (int) (19 * scale));
            g2d.setFont(font_title);
            fm_font_title = g2d.getFontMetrics();
            g2d.drawString(langBundle.getString("FBS_Modelle_Fussgängerüberweg_Modell"), (int) ((getBounds().width / 2.0) - (fm_font_title.stringWidth(langBundle.getString("FBS_Modelle_Fussgängerüberweg_Modell")) / 2)), (int) (15 * scale));
        }
    }

    /**
     * Draws in design units of origBreite by origHoehe and fits them into breite by hoehe with one
     * uniform factor, so shapes are never stretched; for 600 by 460 against 300 by 230, both
     * ratios are 2.0 and every coordinate doubles.
     */
    public void zeichne_plot(Graphics g, int origBreite, int origHoehe, double breite, double hoehe) {

        // Skalierung
        double scaleBreite = breite / origBreite;
        double scaleHoehe = hoehe / origHoehe;

        // Erzeugen des Graphics2D aus dem Graphic g
        Graphics2D g2 = (Graphics2D) g;

        // Antialiasing einschalten, damit alles etwas schöner aussieht
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        // Skalieren des gesamten Plots
        AffineTransform tx1 = new AffineTransform();
        if (scaleBreite <= scaleHoehe) {
            tx1.scale(scaleBreite, scaleBreite);
        } else {
            tx1.scale(scaleHoehe, scaleHoehe);
        }
        // setTransform replaces, not concatenates, whatever transform g carried, so the
        // coordinates below are always taken as raw design units times the factor.
        g2.setTransform(tx1);


        // ein paar Strokes
        BasicStroke stroke1 = new BasicStroke(2f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER);
        BasicStroke stroke2 = new BasicStroke(1.5f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER);
        // Dashed stroke with 10-unit dashes and 10-unit gaps, starting 5 units into the pattern;
        // it is used for the crosswalk outline.
        BasicStroke stroke3 = new BasicStroke(1.5f, BasicStroke.CAP_SQUARE, BasicStroke.JOIN_MITER,
                10.0f, new float[]{10.0f, 10.0f}, 5.0f);
        BasicStroke stroke4 = new BasicStroke(1f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER);


        // Fussgaengerueberweg
        Polygon Fussweg_N = new Polygon();
        // The crosswalk rectangle spans the road between the two edge lines at x 100 and 200, from
        // y 80 to 120; it is only outlined at the end, after the other shapes.
        Fussweg_N.addPoint(100, 120);
        Fussweg_N.addPoint(200, 120);
        Fussweg_N.addPoint(200, 80);
        Fussweg_N.addPoint(100, 80);


        // Fussgaengerampel nord

        // Ampelmast
        g2.setColor(Color.BLACK);
        // The housing is 27 units wide so that two 12-unit lamps fit side by side at x 72 and 85
        // with a 1-unit gap.
        g2.fillRect(71, 79, 27, 14);

        // Ampelhalbkreis rot
        if (PHFR) {
            g2.setColor(Color.red);
        }
        if (!PHFR) {
            g2.setColor(Color.LIGHT_GRAY);
        }
        g2.fillOval(72, 80, 12, 12);

        // Ampelhalbgreis gruen
        if (PHFG) {
            g2.setColor(Color.green);
        }
        if (!PHFG) {
            g2.setColor(Color.LIGHT_GRAY);
        }
        g2.fillOval(85, 80, 12, 12);


        // Fussgaengerampel sued

        // Ampelmast
        g2.setColor(Color.BLACK);
        // The south pedestrian housing mirrors the north one across the road, so its lamps are in
        // reverse order, green left at x 204 and red right at x 217.
        g2.fillRect(203, 106, 27, 14);


        // Ampelhalbkreis gruen
        if (PHFG) {
            g2.setColor(Color.green);
        }
        if (!PHFG) {
            g2.setColor(Color.LIGHT_GRAY);
        }
        g2.fillOval(204, 107, 12, 12);

        // Ampelhalbkreis rot
        if (PHFR) {
            g2.setColor(Color.red);
        }
        if (!PHFR) {
            g2.setColor(Color.LIGHT_GRAY);
        }
        g2.fillOval(217, 107, 12, 12);


        // Strassenraender zeichnen
        Polygon Strasse_NW = new Polygon();
        Strasse_NW.addPoint(100, 0);
        Strasse_NW.addPoint(100, 200);

        Polygon Strasse_NO = new Polygon();
        Strasse_NO.addPoint(200, 0);
        Strasse_NO.addPoint(200, 200);


        // Ampelmast sued
        g2.setColor(Color.BLACK);
        g2.setStroke(stroke4);

        // Mast of 18 by 52 units holding three 16-unit lamps stacked one unit apart, at y 149, 166
        // and 183.
        g2.fillRect(203, 148, 18, 52);

        // Ampeln
        if (PHR) {
            g2.setColor(Color.red);
        }
        if (!PHR) {
            g2.setColor(Color.LIGHT_GRAY);
        }
        g2.fillOval(204, 149, 16, 16);

        if (PHGB) {
            g2.setColor(Color.yellow);
        }
        if (!PHGB) {
            g2.setColor(Color.LIGHT_GRAY);
        }
        g2.fillOval(204, 166, 16, 16);

        if (PHGR) {
            g2.setColor(Color.green);
        }
        if (!PHGR) {
            g2.setColor(Color.LIGHT_GRAY);
        }
        g2.fillOval(204, 183, 16, 16);


        // Ampelmast nord
        g2.setColor(Color.BLACK);
        g2.setStroke(stroke4);

        // The north mast stacks the same three lamps in reverse order, green at the top (y 1),
        // yellow at y 18 and red at y 35.
        g2.fillRect(80, 0, 18, 52);

        // Ampeln

        g2.setColor(Color.LIGHT_GRAY);

        if (PHR) {
            g2.setColor(Color.red);
        }
        if (!PHR) {
            g2.setColor(Color.LIGHT_GRAY);
        }
        g2.fillOval(81, 35, 16, 16);

        if (PHGB) {
            g2.setColor(Color.yellow);
        }
        if (!PHGB) {
            g2.setColor(Color.LIGHT_GRAY);
        }
        g2.fillOval(81, 18, 16, 16);

        if (PHGR) {
            g2.setColor(Color.green);
        }
        if (!PHGR) {
            g2.setColor(Color.LIGHT_GRAY);
        }
        g2.fillOval(81, 1, 16, 16);


        g2.setStroke(stroke4);
        g2.setColor(Color.BLACK);

        g2.setStroke(stroke4);

        g2.setColor(Color.BLACK);

        // Haltelinie noerdliche Fahrbahn
        Polygon Haltelinie_N = new Polygon();
        // Outline of the northern stop line along the west half of the road, traced from the road
        // edge to the centre line at x 150 and up to the top; the solid bar comes from fillRect
        // below.
        Haltelinie_N.addPoint(100, 52);
        Haltelinie_N.addPoint(150, 52);
        Haltelinie_N.addPoint(150, 0);


        // Ausfuellen
        g2.fillRect(100, 45, 50, 7);

        // Haltelinie suedliche Fahrbahn
        Polygon Haltelinie_S = new Polygon();
        // Same shape rotated for the southern half: the bar sits at y 148 to 155 between the
        // centre line and the east edge.
        Haltelinie_S.addPoint(200, 148);
        Haltelinie_S.addPoint(150, 148);
        Haltelinie_S.addPoint(150, 200);


        // Ausfuellen
        g2.fillRect(150, 148, 50, 7);

        // Malen der Strasse

        g2.setStroke(stroke1);
        // The edges and stop-line outlines are stroked last with the 2-unit stroke, so they sit on
        // top of the filled bars.
        g2.drawPolyline(Strasse_NW.xpoints, Strasse_NW.ypoints, Strasse_NW.npoints);
        g2.drawPolyline(Strasse_NO.xpoints, Strasse_NO.ypoints, Strasse_NO.npoints);
        g2.drawPolyline(Haltelinie_N.xpoints, Haltelinie_N.ypoints, Haltelinie_N.npoints);
        g2.drawPolyline(Haltelinie_S.xpoints, Haltelinie_S.ypoints, Haltelinie_S.npoints);

        // Fussweg N
        g2.setStroke(stroke3);
        // Drawn last and dashed, so the crosswalk outline is painted over anything beneath it.
        g2.drawPolygon(Fussweg_N);

        g2.setStroke(stroke4);

    }
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        jButton_HS_N_1 = new javax.swing.JButton();
        jButton_HS_N_2 = new javax.swing.JButton();

        setMaximumSize(new java.awt.Dimension(300, 210));
        setMinimumSize(new java.awt.Dimension(300, 210));
        setOpaque(false);
        setPreferredSize(new java.awt.Dimension(300, 210));
        addComponentListener(new java.awt.event.ComponentAdapter() {
            public void componentResized(java.awt.event.ComponentEvent evt) {
                formComponentResized(evt);
            }
        });
        // With no layout manager, the buttons only appear where setBounds puts them;
        // formComponentResized overwrites these initial bounds on each resize.
        setLayout(null);

        jButton_HS_N_1.setBackground(new java.awt.Color(255, 255, 102));
        jButton_HS_N_1.setFont(new java.awt.Font("Dialog", 0, 8));
        jButton_HS_N_1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/Modell Ampel Pfeil O.png")));
        jButton_HS_N_1.setToolTipText("");
        jButton_HS_N_1.setFocusPainted(false);
        jButton_HS_N_1.setMaximumSize(new java.awt.Dimension(15, 15));
        jButton_HS_N_1.setMinimumSize(new java.awt.Dimension(15, 15));
        jButton_HS_N_1.setPreferredSize(new java.awt.Dimension(15, 15));
        // Press and release are handled separately to keep SHFN true only while the mouse button
        // is held.
        jButton_HS_N_1.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                jButton_HS_N_1MousePressed(evt);
            }
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                jButton_HS_N_1MouseReleased(evt);
            }
        });

        add(jButton_HS_N_1);
        jButton_HS_N_1.setBounds(78, 120, 20, 20);

        jButton_HS_N_2.setBackground(new java.awt.Color(255, 255, 102));
        jButton_HS_N_2.setFont(new java.awt.Font("Dialog", 0, 8));
        jButton_HS_N_2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/Modell Ampel Pfeil W.png")));
        jButton_HS_N_2.setToolTipText("");
        jButton_HS_N_2.setFocusPainted(false);
        jButton_HS_N_2.setMaximumSize(new java.awt.Dimension(15, 15));
        jButton_HS_N_2.setMinimumSize(new java.awt.Dimension(15, 15));
        jButton_HS_N_2.setPreferredSize(new java.awt.Dimension(15, 15));
        jButton_HS_N_2.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                jButton_HS_N_2MousePressed(evt);
            }
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                jButton_HS_N_2MouseReleased(evt);
            }
        });

        add(jButton_HS_N_2);
        jButton_HS_N_2.setBounds(203, 32, 20, 20);

    }//GEN-END:initComponents

    private void jButton_HS_N_1MouseReleased(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jButton_HS_N_1MouseReleased
        // Both buttons write the same flag, so releasing either one clears a request even if the
        // other is still held.
        SHFN = false;
    }//GEN-LAST:event_jButton_HS_N_1MouseReleased

    private void jButton_HS_N_1MousePressed(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jButton_HS_N_1MousePressed
        SHFN = true;
    }//GEN-LAST:event_jButton_HS_N_1MousePressed

    private void jButton_HS_N_2MousePressed(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jButton_HS_N_2MousePressed
        SHFN = true;
    }//GEN-LAST:event_jButton_HS_N_2MousePressed

    private void jButton_HS_N_2MouseReleased(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jButton_HS_N_2MouseReleased
        SHFN = false;
    }//GEN-LAST:event_jButton_HS_N_2MouseReleased

    /**
     * Loads an image resource and returns a copy scaled by the current scale with bilinear
     * filtering; the scaled width and height must come out at least 1 pixel, because BufferedImage
     * rejects zero dimensions.
     */
    private Image rescaleImage(String srcString) {

        // Bild aus den Ressourcen laden
        ImageIcon srcIcon = new ImageIcon(getClass().getResource(srcString));
        Image srcImage = srcIcon.getImage();
        BufferedImage resizedImg = new BufferedImage((int) (srcImage.getWidth(null) * scale), (int) (srcImage.getHeight(null) * scale), BufferedImage.TYPE_INT_ARGB);

        Graphics2D g2 = resizedImg.createGraphics();
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setRenderingHint(RenderingHints.KEY_INTERPOLATION,
                RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g2.drawImage(srcImage, 0, 0, (int) (srcImage.getWidth(null) * scale), (int) (srcImage.getHeight(null) * scale), null);
        g2.dispose();

        return resizedImg;

    }

    private void formComponentResized(java.awt.event.ComponentEvent evt) {//GEN-FIRST:event_formComponentResized

        // Repeats the scale and offset calculation of paintComponent, so the buttons land on the
        // same grid as the painted image; a button at design (78, 100) with scale 2.0 and posX 0
        // is placed at (156, 100 + 44).
        double scaleBreite = (getBounds().width / 300.0);
        double scaleHoehe = (getBounds().height / 230.0);
        if (scaleBreite <= scaleHoehe) {
            scale = scaleBreite;
        } else {
            scale = scaleHoehe;
        }
        posX = (int) ((getBounds().width - (300.0 * scale)) / 2);
        posY = (int) (22 * scale);

        jButton_HS_N_1.setBounds((int) (78 * scale) + posX, (int) (100 * scale) + posY, (int) (20 * scale), (int) (20 * scale));
        // The icons are rescaled after scale is updated, so they grow and shrink with the 20-unit
        // button size.
        jButton_HS_N_1.setIcon(new ImageIcon(rescaleImage("/images/Modell Ampel Pfeil O.png")));
        jButton_HS_N_2.setBounds((int) (203 * scale) + posX, (int) (80 * scale) + posY, (int) (20 * scale), (int) (20 * scale));
        jButton_HS_N_2.setIcon(new ImageIcon(rescaleImage("/images/Modell Ampel Pfeil W.png")));

    }//GEN-LAST:event_formComponentResized
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton jButton_HS_N_1;
    private javax.swing.JButton jButton_HS_N_2;
    // End of variables declaration//GEN-END:variables
}
