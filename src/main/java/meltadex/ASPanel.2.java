package meltadex;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.RenderingHints;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.ResourceBundle;

import javax.swing.GroupLayout;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

import observer.OCConfig;

/**
 * Panel that draws an ASModel on a fixed 3000x2000 canvas, scaled by scale_factor. It holds one
 * popup menu for each kind of diagram element.
 */
public class ASPanel extends JPanel implements MouseListener, MouseMotionListener{

    /**
     * Scale from canvas units to screen pixels. paintComponent raises it whenever the scaled
     * canvas would be smaller than the parent.
     */
    double scale_factor = 1.0;
    private ASModel modell = null;
    private boolean drawGrid;
    /**
     * While true, paintComponent draws the translucent box between the two selection points.
     */
    private boolean select_box = false;
    /**
     * The references are final, so the selection corners have to be changed in place rather than
     * replaced.
     */
    private final Point select_first_point;
    private final Point select_second_point;
    private final OCConfig ocConfig;
    ResourceBundle langBundle;

    /**
     * Creates the popup menus with their menu items, registers the listeners
     * and sets up the layout of the panel.
     */
    private void initComponents() {

        jPopupMenu_Point = new JPopupMenu();
        jMenuItem_Delete_Point = new JMenuItem();
        jPopupMenu_Transition = new JPopupMenu();
        jMenuItem_Add_Alternative = new JMenuItem();
        jMenuItem_Add_Step = new JMenuItem();
        jMenuItem_Conf_Transition = new JMenuItem();
        jMenuItem_Delete_Transition = new JMenuItem();
        jPopupMenu_Step = new JPopupMenu();
        jMenuItem_Add_Parallel = new JMenuItem();
        jMenuItem_Conf_Step = new JMenuItem();
        jMenuItem_Delete_Step = new JMenuItem();
        jMenuItem_Step_To_Jump = new JMenuItem();
        jMenuItem_Add_Transition = new JMenuItem();
        jPopupMenu_Alternative_Start = new JPopupMenu();
        jMenuItem_Add_Alternative_Way = new JMenuItem();
        jMenuItem_Add_Alternative_Way_Jump = new JMenuItem();
        jPopupMenu_Alternative_Ende = new JPopupMenu();
        jMenuItem_Add_Step_After_Alternative = new JMenuItem();
        jPopupMenu_Parallel_Start = new JPopupMenu();
        jMenuItem_Add_Parallel_Way = new JMenuItem();
        jPopupMenu_Parallel_Ende = new JPopupMenu();
        jMenuItem_Add_Transition_After_Parallel = new JMenuItem();
        jPopupMenu_Jump = new JPopupMenu();
        jMenuItem_Conf_Jump = new JMenuItem();
        jMenuItem_Delete_Jump = new JMenuItem();

        jPopupMenu_Point.setFont(ocConfig.getFontMenu());
        jMenuItem_Delete_Point.setFont(ocConfig.getFontMenu());
        jMenuItem_Delete_Point.setText(langBundle.getString("FBS_AS_POPUP_Delete_Point"));
        jMenuItem_Delete_Point.addActionListener(this::jMenuItem_Delete_PointActionPerformed);
        jPopupMenu_Point.add(jMenuItem_Delete_Point);

        jPopupMenu_Transition.setFont(ocConfig.getFontMenu());
        jMenuItem_Add_Alternative.setFont(ocConfig.getFontMenu());
        jMenuItem_Add_Alternative.setText(langBundle.getString("FBS_AS_POPUP_Add_Alternative"));
        jMenuItem_Add_Alternative.setAutoscrolls(true);
        jMenuItem_Add_Alternative.addActionListener(this::jMenuItem_Add_AlternativeActionPerformed);
        jPopupMenu_Transition.add(jMenuItem_Add_Alternative);

        jMenuItem_Add_Step.setFont(ocConfig.getFontMenu());
        jMenuItem_Add_Step.setText(langBundle.getString("FBS_AS_POPUP_Add_Step"));
        jMenuItem_Add_Step.setToolTipText("");
        jMenuItem_Add_Step.addActionListener(this::jMenuItem_Add_StepActionPerformed);
        jPopupMenu_Transition.add(jMenuItem_Add_Step);

        jMenuItem_Conf_Transition.setFont(ocConfig.getFontMenu());
        jMenuItem_Conf_Transition.setText(langBundle.getString("FBS_AS_POPUP_Conf_Transition"));
        jMenuItem_Conf_Transition.addActionListener(this::jMenuItem_Conf_TransitionActionPerformed);
        jPopupMenu_Transition.add(jMenuItem_Conf_Transition);

        jMenuItem_Delete_Transition.setFont(ocConfig.getFontMenu());
        jMenuItem_Delete_Transition.setText(langBundle.getString("FBS_AS_POPUP_Delete_Transition"));
        jMenuItem_Delete_Transition.addActionListener(this::jMenuItem_Delete_TransitionActionPerformed);
        jPopupMenu_Transition.add(jMenuItem_Delete_Transition);

        jPopupMenu_Step.setFont(ocConfig.getFontMenu());
        jMenuItem_Add_Parallel.setFont(ocConfig.getFontMenu());
        jMenuItem_Add_Parallel.setText(langBundle.getString("FBS_AS_POPUP_Add_Parallel"));
        jMenuItem_Add_Parallel.setToolTipText("");
        // This item starts disabled. It stays that way until it is enabled somewhere else.
        jMenuItem_Add_Parallel.setEnabled(false);
        jMenuItem_Add_Parallel.addActionListener(this::jMenuItem_Add_ParallelActionPerformed);
        jPopupMenu_Step.add(jMenuItem_Add_Parallel);

        jMenuItem_Conf_Step.setFont(ocConfig.getFontMenu());
        jMenuItem_Conf_Step.setText(langBundle.getString("FBS_AS_POPUP_Conf_Step"));
        jMenuItem_Conf_Step.setToolTipText("");
        jMenuItem_Conf_Step.addActionListener(this::jMenuItem_Conf_StepActionPerformed);
        jPopupMenu_Step.add(jMenuItem_Conf_Step);

        jMenuItem_Delete_Step.setFont(ocConfig.getFontMenu());
        jMenuItem_Delete_Step.setText(langBundle.getString("FBS_AS_POPUP_Delete_Step"));
        jMenuItem_Delete_Step.setToolTipText("");
        jMenuItem_Delete_Step.addActionListener(this::jMenuItem_Delete_StepActionPerformed);
        jPopupMenu_Step.add(jMenuItem_Delete_Step);

        jMenuItem_Step_To_Jump.setFont(ocConfig.getFontMenu());
        jMenuItem_Step_To_Jump.setText(langBundle.getString("FBS_AS_POPUP_Step_To_Jump"));
        jMenuItem_Step_To_Jump.addActionListener(this::jMenuItem_Step_To_JumpActionPerformed);
        jPopupMenu_Step.add(jMenuItem_Step_To_Jump);

        jMenuItem_Add_Transition.setFont(ocConfig.getFontMenu());
        jMenuItem_Add_Transition.setText(langBundle.getString("FBS_AS_POPUP_Add_Transition"));
        jMenuItem_Add_Transition.addActionListener(this::jMenuItem_Add_TransitionActionPerformed);
        jPopupMenu_Step.add(jMenuItem_Add_Transition);

        jPopupMenu_Alternative_Start.setFont(ocConfig.getFontMenu());

        jMenuItem_Add_Alternative_Way.setFont(ocConfig.getFontMenu());
        jMenuItem_Add_Alternative_Way.setText(langBundle.getString("FBS_AS_POPUP_Add_Alternative_Way"));
        jMenuItem_Add_Alternative_Way.addActionListener(this::jMenuItem_Add_Alternative_WayActionPerformed);
        jPopupMenu_Alternative_Start.add(jMenuItem_Add_Alternative_Way);

        jMenuItem_Add_Alternative_Way_Jump.setFont(ocConfig.getFontMenu());
        jMenuItem_Add_Alternative_Way_Jump.setText(langBundle.getString("FBS_AS_POPUP_Add_Alternative_Way_As_Jump"));
        jMenuItem_Add_Alternative_Way_Jump.setToolTipText("");
        jMenuItem_Add_Alternative_Way_Jump.addActionListener(this::jMenuItem_Add_Alternative_Way_JumpActionPerformed);
        jPopupMenu_Alternative_Start.add(jMenuItem_Add_Alternative_Way_Jump);

        jPopupMenu_Alternative_Ende.setFont(ocConfig.getFontMenu());

        jMenuItem_Add_Step_After_Alternative.setFont(ocConfig.getFontMenu());
        jMenuItem_Add_Step_After_Alternative.setText(langBundle.getString("FBS_AS_POPUP_Add_Step_After_Alternative"));
        jMenuItem_Add_Step_After_Alternative.addActionListener(this::jMenuItem_Add_Step_After_AlternativeActionPerformed);
        jPopupMenu_Alternative_Ende.add(jMenuItem_Add_Step_After_Alternative);

        jPopupMenu_Parallel_Start.setFont(ocConfig.getFontMenu());

        jMenuItem_Add_Parallel_Way.setFont(ocConfig.getFontMenu());
        jMenuItem_Add_Parallel_Way.setText(langBundle.getString("FBS_AS_POPUP_Add_Parallel_Way"));
        jMenuItem_Add_Parallel_Way.addActionListener(this::jMenuItem_Add_Parallel_WayActionPerformed);
        jPopupMenu_Parallel_Start.add(jMenuItem_Add_Parallel_Way);

        jPopupMenu_Parallel_Ende.setFont(ocConfig.getFontMenu());

        jMenuItem_Add_Transition_After_Parallel.setFont(ocConfig.getFontMenu());
        jMenuItem_Add_Transition_After_Parallel.setText(langBundle.getString("FBS_AS_POPUP_Add_Transition_After_Parallel"));
        jMenuItem_Add_Transition_After_Parallel.addActionListener(this::jMenuItem_Add_Transition_After_ParallelActionPerformed);
        jPopupMenu_Parallel_Ende.add(jMenuItem_Add_Transition_After_Parallel);

        jPopupMenu_Jump.setFont(ocConfig.getFontMenu());

        jMenuItem_Conf_Jump.setFont(ocConfig.getFontMenu());
        jMenuItem_Conf_Jump.setText(langBundle.getString("FBS_AS_POPUP_Conf_Jump"));
        jMenuItem_Conf_Jump.addActionListener(this::jMenuItem_Conf_JumpActionPerformed);
        jPopupMenu_Jump.add(jMenuItem_Conf_Jump);

        jMenuItem_Delete_Jump.setFont(ocConfig.getFontMenu());
        jMenuItem_Delete_Jump.setText(langBundle.getString("FBS_AS_POPUP_Delete_Jump"));
        jMenuItem_Delete_Jump.addActionListener(this::jMenuItem_Delete_JumpActionPerformed);
        jPopupMenu_Jump.add(jMenuItem_Delete_Jump);

        // Initial size hint at scale 1.0. paintComponent replaces it with the scaled size.
        setPreferredSize(new Dimension(3000, 2000));
        addMouseWheelListener(this::formMouseWheelMoved);
        addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                formMouseClicked(evt);
            }

            @Override
            public void mousePressed(MouseEvent evt) {
                formMousePressed(evt);
            }

            @Override
            public void mouseReleased(MouseEvent evt) {
                formMouseReleased(evt);
            }
        });
        // Key events only arrive while this panel has the keyboard focus.
        addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                formKeyPressed(evt);
            }
        });

        // The panel has no child components. The layout only supplies 640x480 default gaps that
        // can shrink to zero or grow without limit.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGap(0, 640, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGap(0, 480, Short.MAX_VALUE)
        );
    }

    @Override
    public void paintComponent(Graphics g) {

        // Ist die skalierte Zeichenflaeche kleiner als der umgebende Bereich,
        // wird der Skalierungsfaktor so vergroessert, dass sie ihn ausfuellt.
        if ((3000 * scale_factor) < getParent().getBounds().width || (2000 * scale_factor) < getParent().getBounds().height) {
            // The factor becomes the larger of the two ratios, so the canvas covers the parent in
            // both directions. For example, a 1500x1200 parent gives 0.5 and 0.6, so 0.6 is used
            // and the canvas becomes 1800x1200. The condition only holds when the current factor
            // is below one of the ratios, so this step can raise the factor but never lower it.
            double zaehler = getParent().getBounds().width;
            double nenner = 3000.0;
            double scale_factor_horizontal = zaehler / nenner;
            zaehler = getParent().getBounds().height;
            nenner = 2000.0;
            double scale_factor_vertikal = zaehler / nenner;
            if (scale_factor_horizontal > scale_factor_vertikal) {
                scale_factor = scale_factor_horizontal;
            } else {
                scale_factor = scale_factor_vertikal;
            }
        }

        // The background is cleared before scaling, so it is cleared in screen pixels rather than
        // in canvas units.
        super.paintComponent(g);
        Graphics2D g2 = (Graphics2D) g;
        // From here on, all drawing uses the unscaled 3000x2000 canvas coordinates. The scaling
        // maps them to screen pixels.
        g2.scale(scale_factor, scale_factor);

        Dimension draw_window = new Dimension();
        draw_window.setSize(3000 * scale_factor, 2000 * scale_factor);

        // The size hints are set to the scaled canvas on every paint. This lets the surrounding
        // layout or scroll area follow the current factor.
        setMaximumSize(draw_window);
        setMinimumSize(draw_window);
        setPreferredSize(draw_window);

        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setColor(Color.white);
        // Paints the whole canvas area white in canvas units. The grid and the elements are drawn
        // on top of it.
        g2.fillRect(1, 1, 3000, 2000);
        if (drawGrid) {
            draw_grid(g2, 3000, 2000);
        }

        // Nothing from the model is drawn while it reports load mode, or when no model is set.
        if (modell != null && !modell.is_load_modus()) {
            for (int idx = 0; idx < modell.get_modell_element_list().size(); idx++) {
                ASModelElement modell_element = (ASModelElement) (modell.get_modell_element_list().get(idx));
                if ((modell_element.compare_type("chain"))) {
                    modell_element.draw_detail_object(g2);
                }
            }

            // Chains are drawn in a first pass so that jumps, steps, transitions, alternatives and
            // parallels are painted over them. Element types not listed in either pass are never
            // drawn.
            for (int idx = 0; idx < modell.get_modell_element_list().size(); idx++) {
                ASModelElement modell_element = (ASModelElement) (modell.get_modell_element_list().get(idx));
                if (modell_element.compare_type("jump") || modell_element.compare_type("step") || modell_element.compare_type("transition")
                        || modell_element.compare_type("alternative") || modell_element.compare_type("parallel")) {
                    modell_element.draw_detail_object(g2);
                }
            }
        }

        // ist die select-box aktiv, zeichne die Box halbtransparent
        if (select_box) {
            // The composite is saved so that the 20 % transparency applies only to the selection
            // box and not to later painting.
            Composite original = g2.getComposite();

            AlphaComposite ac1 = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.2f);
            g2.setComposite(ac1);
            Polygon p1 = new Polygon();
            // The corners are taken from the two points as they are, so the box works whichever
            // way it was dragged. They are used after the scaling, so they count as canvas
            // coordinates, not screen pixels. The fifth point repeats the first to close the
            // outline.
            p1.addPoint((int) select_first_point.getX(), (int) select_first_point.getY());
            p1.addPoint((int) select_second_point.getX(), (int) select_first_point.getY());
            p1.addPoint((int) select_second_point.getX(), (int) select_second_point.getY());
            p1.addPoint((int) select_first_point.getX(), (int) select_second_point.getY());
            p1.addPoint((int) select_first_point.getX(), (int) select_first_point.getY());
            g2.fillPolygon(p1);
            g2.drawPolygon(p1);
            g2.setComposite(original);
        }
    }
    
    /**
     * Draws the grid lines across the given width and height in the current coordinates of g.
     */
    public void draw_grid(Graphics2D g, int breite, int hoehe)
    {
        g.setColor(Color.LIGHT_GRAY);
        // Grid lines are 50 canvas units apart and include both edges when the size is a multiple
        // of 50. For 3000x2000 that is 41 horizontal and 61 vertical lines. The graphics colour is
        // left light gray after this method returns.
        for (int index_y = 0; index_y <= hoehe; index_y = index_y + 50) {
            g.drawLine(0, index_y, breite, index_y);
        }
        for (int index_x = 0; index_x <= breite; index_x = index_x + 50) {
            g.drawLine(index_x, 0, index_x, hoehe);
        }
    }
    
    private JMenuItem jMenuItem_Add_Alternative;
    private JMenuItem jMenuItem_Add_Alternative_Way;
    private JMenuItem jMenuItem_Add_Alternative_Way_Jump;
    private JMenuItem jMenuItem_Add_Parallel;
    private JMenuItem jMenuItem_Add_Parallel_Way;
    private JMenuItem jMenuItem_Add_Step;
    private JMenuItem jMenuItem_Add_Step_After_Alternative;
    private JMenuItem jMenuItem_Add_Transition;
    private JMenuItem jMenuItem_Add_Transition_After_Parallel;
    private JMenuItem jMenuItem_Conf_Jump;
    private JMenuItem jMenuItem_Conf_Step;
    private JMenuItem jMenuItem_Conf_Transition;
    private JMenuItem jMenuItem_Delete_Jump;
    private JMenuItem jMenuItem_Delete_Point;
    private JMenuItem jMenuItem_Delete_Step;
    private JMenuItem jMenuItem_Delete_Transition;
    private JMenuItem jMenuItem_Step_To_Jump;
    private JPopupMenu jPopupMenu_Alternative_Ende;
    private JPopupMenu jPopupMenu_Alternative_Start;
    private JPopupMenu jPopupMenu_Jump;
    private JPopupMenu jPopupMenu_Parallel_Ende;
    private JPopupMenu jPopupMenu_Parallel_Start;
    private JPopupMenu jPopupMenu_Point;
    private JPopupMenu jPopupMenu_Step;
    private JPopupMenu jPopupMenu_Transition;

}
