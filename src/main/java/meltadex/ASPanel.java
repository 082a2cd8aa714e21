/*
 * Draws an ASModel on a fixed 3000 by 2000 canvas and lets the user edit it with drags, a
 * selection box, double clicks and right-click popup menus. Screen positions become model
 * positions by dividing by scale_factor. The selected_* fields carry the element under the last
 * popup or double click over to the menu handler that later acts on it. Elements are linked only
 * by chains whose start and end ids match the in and out ids of pellets, so each edit rewires
 * those ids in the shared element list. set_modell has to be called before any mouse event
 * arrives.
 */
package meltadex;
import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Graphics;
import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import javax.swing.GroupLayout;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

import observer.OCConfig;
import observer.Value;

/**
 * The panel gets each mouse event twice: once through the listener methods of this class, and once
 * through the adapter added in initComponents, which forwards to formMouseClicked,
 * formMousePressed and formMouseReleased. A single left press therefore runs both mousePressed and
 * formMousePressed, and each handler filters for the button or trigger it cares about.
 */
@SuppressWarnings("serial")
public class ASPanel extends JPanel implements MouseListener, MouseMotionListener	{
  /**
   * Zoom applied in paintComponent; every handler maps an event back to model units by dividing by
   * it, e.g. at 0.5 a click at screen (300,200) lands on model (600,400). It is package-visible,
   * starts at 1.0, changes by 0.05 per zoom step and may be raised by paintComponent so the canvas
   * fills the parent.
   */
  double scale_factor;
  /**
   * Canvas extent in model units, used for the preferred size, the white background, the grid and
   * the drag limits in mouseDragged.
   */
  private final int image_size_width = 3000;
  private final int image_size_height = 2000;
  /**
   * Stays null until set_modell; paintComponent checks for null but the mouse and menu handlers
   * dereference it directly.
   */
  private ASModel modell;
  /**
   * Model coordinates of the click that last selected something; the point-delete handler passes
   * it to del_point_in_chain_line to find the chain point.
   */
  private Point selected_point;
  /**
   * Set by formMousePressed or mousePressed when a popup opens or a point is hit, and read later
   * by the menu handlers; the values persist after the menu closes, so each handler acts on
   * whatever was chosen last.
   */
  private ASModelChain selected_chain;
  private ASModelStep selected_step;
  private ASModelTransition selected_transition;
  private ASModelAlternativeStart selected_alternative_start;
  private ASModelAlternativeEnd selected_alternative_ende;
  private ASModellParallelStart selected_parallel_start;
  private ASModellParallelEnd selected_parallel_ende;
  private ASModelJump selected_jump;
  private boolean drawGrid;
  /**
   * Id of the element that owns the current drag; the empty string means no element is locked.
   * mouseDragged fills it on the first move and mouseReleased clears it.
   */
  private String dragged_id;
  /**
   * Index of the chain point being dragged inside the locked chain, or -1 when none; captured only
   * while no lock exists, so the index stays fixed for the whole drag.
   */
  private int dragged_chain_number;

  /**
   * Selection box state: select_box is true while a box exists, select_box_ready turns true after
   * the mouse is released once the box is drawn, and select_box_dragg is true when a press inside
   * a ready box starts moving it.
   */
  private boolean select_box = false;
  private boolean select_box_ready = false;
  private boolean select_box_dragg = false;
  /**
   * Model position that drag deltas are measured from while a ready box is moved; it is advanced
   * by the whole units actually applied.
   */
  private final Point select_drag_start;
  /**
   * Box corners in model units, not ordered: either may be the upper left depending on the drag
   * direction, so all users build the rectangle from both.
   */
  private final Point select_first_point;
  private final Point select_second_point;
  /**
   * Pellets whose complete bounding box lay inside the box at release time; mouseDragged shifts
   * them with the box.
   */
  private final List<ASModelPellet> select_pellets = new ArrayList<ASModelPellet>();
  private final List<ASModelChain> select_chains = new ArrayList<ASModelChain>();
  /**
   * Chain point objects that lay inside the box; mouseDragged translates these objects in place.
   */
  private final List<Point> select_chains_point = new ArrayList<Point>();

  /**
   * Source of the menu font and of the language used to load langBundle.
   */
  private final OCConfig ocConfig;
  /**
   * Every menu text and dialog text is looked up here by key; ResourceBundle.getString throws
   * MissingResourceException when a key is absent.
   */
  ResourceBundle langBundle;

  /**
   * Popup items; their texts, fonts and listeners are set in initComponents and their visibility
   * is adjusted in formMousePressed before each menu opens.
   */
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
  /**
   * One popup per kind of element; formMousePressed picks the one that matches the element under
   * the cursor.
   */
  private JPopupMenu jPopupMenu_Alternative_Ende;
  private JPopupMenu jPopupMenu_Alternative_Start;
  private JPopupMenu jPopupMenu_Jump;
  private JPopupMenu jPopupMenu_Parallel_Ende;
  private JPopupMenu jPopupMenu_Parallel_Start;
  private JPopupMenu jPopupMenu_Point;
  private JPopupMenu jPopupMenu_Step;
  private JPopupMenu jPopupMenu_Transition;

  /** Creates new form ASPanel */
  public ASPanel(OCConfig ocConfig) {
    // Start unzoomed; paintComponent may still raise the factor on the first paint if the canvas
    // is smaller than the parent.
    this.scale_factor = 1.0;
    this.modell = null;
    this.ocConfig=ocConfig;
    // Must run before initComponents, which reads all menu texts from this bundle.
    langBundle = ResourceBundle.getBundle("observer/observer", this.ocConfig.getLanguage());
    // Builds the menus and also registers the second mouse listener, the wheel listener and the
    // key listener.
    initComponents();
    // Registers this class for presses, releases and drags, alongside the adapter installed by
    // initComponents.
    addMouseListener(this);
    addMouseMotionListener(this);
    // No lock and no chain point at start, matching the state mouseReleased restores after each
    // drag.
    dragged_id = "";
    dragged_chain_number = -1;
    drawGrid=true;
    // The box points are final and are only ever changed in place through setLocation and
    // translate.
    select_drag_start = new Point();
    select_first_point = new Point();
    select_second_point = new Point();
  }

  /**
   * Replaces the model without resetting any selection or drag state and without repainting.
   */
  public void set_modell(ASModel value) {
    this.modell = value;
  }

   public double get_scale_factor() {
    return scale_factor;
  }

  /**
   * Stores the factor without repainting; a value too small for the parent is raised again on the
   * next paint.
   */
  public void set_scale_factor(double value) {
   scale_factor=value;
  }

  public void mouseExited(MouseEvent evt) {
  }

  public void mouseEntered(MouseEvent evt) {

  }

  /**
   * Completes the selection box on the first release after drawing it; with no box it ends any
   * element drag by clearing the lock.
   */
  public void mouseReleased(MouseEvent evt) {
    // Later releases while the box is ready skip the capture, so moving a ready box does not
    // change what it holds.
    if (select_box) {
      if (!select_box_ready) {
        // The previous selection is discarded before the new one is gathered.
        select_pellets.clear();
        select_chains.clear();
        select_chains_point.clear();
        Rectangle box = new Rectangle();
        // setFrameFromDiagonal orders the corners, so a box dragged from (500,400) up to (300,200)
        // becomes x 300, y 200, width 200, height 200.
        box.setFrameFromDiagonal(
          select_first_point.getX(),
          select_first_point.getY(),
          select_second_point.getX(),
          select_second_point.getY());
        // The list is read on every pass, so it must not change while the box is evaluated.
        for (int idx = 0; idx < modell.get_modell_element_list().size(); idx++) {
          ASModelElement element = modell.get_modell_element_list().get(idx);
          if (ASModelPellet.class.isInstance(element)) {
            ASModelPellet pellet = (ASModelPellet) element;
            Rectangle pellet_box = new Rectangle();
            // Positions are centres, so the box spans half the size each way; a pellet at
            // (100,100) sized 60 by 40 covers (70,80) to (130,120), with integer halves.
            pellet_box.setFrameFromDiagonal(
              pellet.get_pos_x() - pellet.get_width() / 2,
              pellet.get_pos_y() - pellet.get_height() / 2,
              pellet.get_pos_x() + pellet.get_width() / 2,
              pellet.get_pos_y() + pellet.get_height() / 2);
            // Only a pellet lying entirely inside the box is taken; partial overlap leaves it out.
            if (box.contains(pellet_box)) {
              select_pellets.add(pellet);
            }
          }
          if (ASModelChain.class.isInstance(element)) {
            ASModelChain chain = (ASModelChain) element;
            // Chain points are tested one by one, so a chain can be partly taken, with only its
            // enclosed bend points following the box.
            for (int idy = 0; idy < chain.get_size(); idy++) {
              if (box.contains(chain.get_point(idy))) {
                select_chains_point.add(chain.get_point(idy));
              }
            }
          }
        }
      }
      // Set even when nothing was captured, so an empty box can still be moved or dismissed by the
      // next press.
      select_box_ready = true;
    }
    else {
      // Outside box mode a release ends the drag, so the next drag picks a new element under the
      // cursor.
      dragged_id = "";
      dragged_chain_number = -1;
    }
  }

  /**
   * Left double click on chains only: on a line it inserts a bend point, on a bend point it just
   * records the selection. Single left clicks start, move or dismiss the selection box.
   */
  public void mousePressed(MouseEvent evt) {
    if (evt.getButton() == MouseEvent.BUTTON1 && evt.getClickCount() == 2) {
      // Scans from the end of the element list to the front, and every chain is tested since the
      // loop does not stop at a hit.
      for (int idx = modell.get_modell_element_list().size() - 1; idx >= 0; idx--) {
        ASModelElement modell_element = modell.get_modell_element_list().get(idx);
        if (ASModelChain.class.isInstance(modell_element)) {
          ASModelChain chain = (ASModelChain) modell_element;
          // Positions are cast to int after scaling, so a hit is tested in whole model units.
          if (chain.is_over_chain_line((int) (evt.getX() / scale_factor), (int) (evt.getY() / scale_factor))) {
            selected_chain = chain;
            selected_point = new Point();
            selected_point.x = (int) (evt.getX() / scale_factor);
            selected_point.y = (int) (evt.getY() / scale_factor);
            // The insertion is wrapped in set_pause and unset_pause like the menu edits.
            modell.set_pause();
            selected_chain.add_point_in_chain_line(selected_point.x, selected_point.y);
            modell.unset_pause();
          }
          // A hit on an existing bend point only stores the chain and position and leaves the
          // model unchanged.
          if (chain.is_over_chain_point((int) (evt.getX() / scale_factor), (int) (evt.getY() / scale_factor))) {
            selected_chain = chain;
            selected_point = new Point();
            selected_point.x = (int) (evt.getX() / scale_factor);
            selected_point.y = (int) (evt.getY() / scale_factor);
          }
        }
      }
    }
    else if (evt.getButton() == MouseEvent.BUTTON1 && evt.getClickCount() == 1) {
      // Starts true and is cleared by any pellet body, chain line or chain point under the cursor,
      // so a press on an element is left to mouseDragged as an element drag instead of opening a
      // box.
      boolean intern_start_select = true;
      // While a box is ready, a press is not tested against elements; it only decides whether the
      // box moves or is dismissed.
      if (!select_box_ready) {
        for (int idx = modell.get_modell_element_list().size() - 1; idx >= 0; idx--) {
          ASModelElement element = modell.get_modell_element_list().get(idx);
          if (ASModelPellet.class.isInstance(element)) {
            ASModelPellet pellet = (ASModelPellet) element;
            if (pellet.is_over_main((int) (evt.getX() / scale_factor), (int)(evt.getY() / scale_factor))) {
              intern_start_select = false;
            }
          }
          if (ASModelChain.class.isInstance(element)) {
            ASModelChain chain = (ASModelChain) element;
            if (chain.is_over_chain_line((int) (evt.getX() / scale_factor), (int) (evt.getY() / scale_factor))) {
              intern_start_select = false;
            }
            if (chain.is_over_chain_point((int) (evt.getX() / scale_factor), (int) (evt.getY() / scale_factor))) {
              intern_start_select = false;
            }
          }
        }
        // A box already being drawn is not restarted by another press.
        if (intern_start_select && !select_box) {
          select_box = true;
          select_box_ready = false;
          // Both corners start at the press position, so a release without movement yields an
          // empty box.
          select_first_point.setLocation(evt.getX() / scale_factor, evt.getY() / scale_factor);
          select_second_point.setLocation((int) (evt.getX() / scale_factor), (int) (evt.getY() / scale_factor));
        }
      }
      else {
        // The rectangle is rebuilt as a polygon from the two corners; repeating the first vertex
        // closes it, and contains works for any corner order.
        Polygon p1 = new Polygon();
        p1.addPoint((int) select_first_point.getX(),  (int) select_first_point.getY());
        p1.addPoint((int) select_second_point.getX(), (int) select_first_point.getY());
        p1.addPoint((int) select_second_point.getX(), (int) select_second_point.getY());
        p1.addPoint((int) select_first_point.getX(),  (int) select_second_point.getY());
        p1.addPoint((int) select_first_point.getX(),  (int) select_first_point.getY());
        // A press inside the ready box arms moving it and sets the base for the first delta.
        if (p1.contains(evt.getX() / scale_factor, evt.getY() / scale_factor)) {
          select_box_dragg = true;
          select_drag_start.setLocation(evt.getX() / scale_factor, evt.getY() / scale_factor);
        }
        else {
          // A press outside dismisses the box; the selection lists are left as they are and are
          // cleared when the next box is captured.
          select_box = false;
          select_box_ready = false;
          select_box_dragg = false;
          select_first_point.setLocation(0, 0);
          select_second_point.setLocation(0, 0);
        }
      }
    }
  }

  public void mouseClicked(MouseEvent evt) {

  }

  public void mouseMoved(MouseEvent evt) {

  }

  /**
   * Dragging has three modes: resizing a box being drawn, moving a ready box with its contents, or
   * moving a single pellet or chain point.
   */
  public void mouseDragged(MouseEvent evt) {
    if (select_box && !select_box_ready) {
      // Only the second corner follows the mouse; the first stays where the press happened.
      select_second_point.setLocation((int) (evt.getX() / scale_factor), (int) (evt.getY() / scale_factor));
    }
    else if (select_box && select_box_ready) {
      // Delta from the drag base in model units, used first to test the moved box against the
      // canvas edge.
      double temp_delta_x = evt.getX() / scale_factor - select_drag_start.getX();
      double temp_delta_y = evt.getY() / scale_factor - select_drag_start.getY();
      Polygon p1 = new Polygon();
      p1.addPoint((int) select_first_point.getX(),  (int) select_first_point.getY());
      p1.addPoint((int) select_second_point.getX(), (int) select_first_point.getY());
      p1.addPoint((int) select_second_point.getX(), (int) select_second_point.getY());
      p1.addPoint((int) select_first_point.getX(),  (int) select_second_point.getY());
      p1.addPoint((int) select_first_point.getX(),  (int) select_first_point.getY());
      // Polygon.translate takes ints, so fractions of a unit are cut off for this test.
      p1.translate((int) temp_delta_x, (int) temp_delta_y);
      // The moved box must stay at least 10 units inside the canvas; at width 3000 a right edge at
      // 2995 is refused. The whole event is then ignored and the base stays put, so the next event
      // measures from the old base.
      if (p1.getBounds().getMinX() < 10 || p1.getBounds().getMaxX() > image_size_width - 10
      ||  p1.getBounds().getMinY() < 10 || p1.getBounds().getMaxY() > image_size_height - 10) {
        return;
      }
      // A ready box moves only when the press that began this drag was inside it.
      if (select_box_dragg) {
        double delta_x = evt.getX() / scale_factor - select_drag_start.getX();
        double delta_y = evt.getY() / scale_factor - select_drag_start.getY();
        // Box, pellets, chain points and base all move by the same truncated whole-unit delta.
        select_first_point.translate((int) delta_x, (int) delta_y);
        select_second_point.translate((int) delta_x, (int) delta_y);
        for (int idx = 0; idx < select_pellets.size(); idx++) {
          ASModelPellet pellet = select_pellets.get(idx);
          // The pellet positions are set directly, so their chains follow only through the
          // pellets' own coordinates.
          pellet.set_pos_x(pellet.get_pos_x() + (int) delta_x);
          pellet.set_pos_y(pellet.get_pos_y() + (int) delta_y);
        }
        for (int idx = 0; idx < select_chains_point.size(); idx++) {
          Point point = select_chains_point.get(idx);
          // The chain points captured at release are moved as objects, which moves the chain
          // geometry.
          point.translate((int) delta_x, (int) delta_y);
        }
        // The base moves by the applied whole units, not the raw delta, so fractions carry over:
        // base 100, event at 103.7 moves 3 and leaves base 103; an event at 104.2 then moves 1.
        select_drag_start.translate((int) delta_x, (int) delta_y);
      }
    }
    else {
      // Element drags stop 25 units from every canvas edge: x minus 20 below 5 means x below 25,
      // so a cursor at model x 24 is ignored for this event.
      if ((evt.getX() / scale_factor - 20) < 5
      ||  (evt.getX() / scale_factor + 20) > image_size_width - 5
      ||  (evt.getY() / scale_factor - 20) < 5
      ||  (evt.getY() / scale_factor + 20) > image_size_height - 5) {
        return;
      }
      // Set once a pellet has been handled so the chain point search below is skipped.
      boolean done = false;
      // Scans from the end of the list and stops at the first pellet that matches.
      for (int idx = modell.get_modell_element_list().size() - 1; idx >= 0; idx--) {
        ASModelElement modell_element = modell.get_modell_element_list().get(idx);
        if (ASModelPellet.class.isInstance(modell_element)) {
          ASModelPellet pellet = (ASModelPellet) modell_element;
          // The configuration is flagged as changed for each pellet visited, before it is known
          // whether anything moves.
          modell.get_as_parent().setConfChange();

           // A pellet matches when the cursor is over it or when it already holds the lock; the
           // lock keeps a fast drag on its element after the cursor has left the hit area.
           if (pellet.is_over_main((int) (evt.getX() / scale_factor), (int) (evt.getY() / scale_factor)) || dragged_id.compareTo(pellet.get_id()) == 0) {
            // If another element holds the lock this pellet stays put, yet done is still set and
            // the search ends, so nothing moves during this event.
            if (dragged_id.isEmpty() || dragged_id.compareTo(pellet.get_id()) == 0) {
              // Positions of the neighbours before and after the pellet, used only for Ctrl
              // snapping; each stays null when no neighbour is found.
              Point prev = null;
              Point next = null;
              for (int idy = modell.get_modell_element_list().size() - 1; idy >= 0; idy--) {
                ASModelElement element = modell.get_modell_element_list().get(idy);
                if (element.get_type().compareTo("chain") == 0) {
                  // An incoming chain ends at the pellet's in id; the neighbour position comes
                  // from that chain.
                  if (((ASModelChain) element).get_end_id().compareTo(pellet.get_id_in()) == 0) {
                    // A chain without bend points draws straight to the element at its start, so
                    // that element's position is used.
                    if (((ASModelChain) element).get_size() == 0) {
                      for (int idz = modell.get_modell_element_list().size() - 1; idz >= 0; idz--) {
                        ASModelElement element_idz = modell.get_modell_element_list().get(idz);
                        if (element_idz.get_type().compareTo("step") == 0 || element_idz.get_type().compareTo("transition") == 0 || element_idz.get_type().compareTo("alternative") == 0) {
                          // For an alternative start the neighbour is one of its outputs: the
                          // inner get_chain_out call gives the output index for the chain's start
                          // id, and the outer call gives that output's point.
                          if (ASModelAlternativeStart.class.isInstance(element_idz)) {
                            ASModelAlternativeStart start = (ASModelAlternativeStart) element_idz;
                            if (start.get_chain_out(((ASModelChain) element).get_start_id()) != -1) {
                              prev = new Point();
                              prev.x = start.get_chain_out(start.get_chain_out(((ASModelChain) element).get_start_id())).x;
                              prev.y = start.get_chain_out(start.get_chain_out(((ASModelChain) element).get_start_id())).y;
                            }
                          }
                          else {
                            // Every other element of type step, transition or alternative is read
                            // as a pellet whose out id must equal the chain's start id.
                            if (((ASModelPellet) element_idz).get_id_out().compareTo(((ASModelChain) element).get_start_id()) == 0) {
                              prev = new Point();
                              prev.x = ((ASModelPellet) element_idz).get_pos_x();
                              prev.y = ((ASModelPellet) element_idz).get_pos_y();
                            }
                          }
                        }
                      }
                    }
                    else {
                      // With bend points the neighbour is the last point, the one closest to this
                      // pellet's input.
                      ASModelChain element_chain = (ASModelChain) element;
                      prev = new Point();
                      prev.x = (int) element_chain.get_point(element_chain.get_size() - 1).getX();
                      prev.y = (int) element_chain.get_point(element_chain.get_size() - 1).getY();
                    }
                  }
                  // Mirror case for the outgoing chain: the neighbour is the element at its end or
                  // its first bend point.
                  if (((ASModelChain) element).get_start_id().compareTo(pellet.get_id_out()) == 0) {
                    if (((ASModelChain) element).get_size() == 0) {
                      for (int idz = modell.get_modell_element_list().size() - 1; idz >= 0; idz--) {
                        ASModelElement element_idz = modell.get_modell_element_list().get(idz);
                        if (element_idz.get_type().compareTo("step") == 0 || element_idz.get_type().compareTo("transition") == 0 || element_idz.get_type().compareTo("alternative") == 0) {
                          // For an alternative end the input point is found by the same
                          // index-then-point double lookup.
                          if (ASModelAlternativeEnd.class.isInstance(element_idz)) {
                            ASModelAlternativeEnd ende = (ASModelAlternativeEnd) element_idz;
                            if (ende.get_chain_in(((ASModelChain) element).get_end_id()) != -1) {
                              next = new Point();
                              next.x = ende.get_chain_in(ende.get_chain_in(((ASModelChain) element).get_end_id())).x;
                              next.y = ende.get_chain_in(ende.get_chain_in(((ASModelChain) element).get_end_id())).y;
                            }
                          }
                          else {
                            if (((ASModelPellet) element_idz).get_id_in().compareTo(((ASModelChain) element).get_end_id()) == 0) {
                              next = new Point();
                              next.x = ((ASModelPellet) element_idz).get_pos_x();
                              next.y = ((ASModelPellet) element_idz).get_pos_y();
                            }
                          }
                        }
                      }
                    }
                    else {
                        ASModelChain element_chain = (ASModelChain) element;
                        next = new Point();
                        next.x = (int) element_chain.get_point(0).getX();
                        next.y = (int) element_chain.get_point(0).getY();
                    }
                  }
                }
              }
              // with Ctrl held, snap to the neighbouring points when within 5 pixels
              if (evt.isControlDown() == true && evt.isAltDown() == false && prev != null && next != null) {
                // Snapping runs only when both neighbours were found; e.g. prev (200,100) and
                // cursor (203,150) puts x at 200, and because next is checked after prev, next
                // wins when both lie within 5 units.
                Point new_point = new Point((int) (evt.getX() / scale_factor), (int) (evt.getY() / scale_factor));
                Point real_point = new Point((int) (evt.getX() / scale_factor), (int) (evt.getY() / scale_factor));
                if (Math.abs(prev.x - real_point.x) < 5) new_point.x = prev.x;
                if (Math.abs(prev.y - real_point.y) < 5) new_point.y = prev.y;
                if (Math.abs(next.x - real_point.x) < 5) new_point.x = next.x;
                if (Math.abs(next.y - real_point.y) < 5) new_point.y = next.y;
                pellet.set_pos_x(new_point.x);
                pellet.set_pos_y(new_point.y);
                // The lock is taken only once the pellet has actually moved.
                dragged_id = pellet.get_id();
              }
              else {
                // Parallel and alternative blocks keep their x position; only their y follows the
                // mouse.
                if (ASModelParallel.class.isInstance(pellet) || ASModelAlternative.class.isInstance(pellet)) {
                }
                else {
                  pellet.set_pos_x((int) (evt.getX() / scale_factor));
                }
                pellet.set_pos_y((int) (evt.getY() / scale_factor));
                dragged_id = pellet.get_id();
              }
            }

            // Ends the pellet search after the first match from the end of the list.
            done = true;
            break;
          }
        }
      }
      // Chain points are moved only when no pellet took the event.
      if (!done) {
        for (int idx = modell.get_modell_element_list().size() - 1; idx >= 0; idx--) {
          ASModelElement modell_element = modell.get_modell_element_list().get(idx);
          if (ASModelChain.class.isInstance(modell_element)) {
            ASModelChain chain = (ASModelChain) modell_element;
            // As with pellets, the change flag is set for each chain visited.
            modell.get_as_parent().setConfChange();
            // A chain matches when the cursor is over one of its points or when it already holds
            // the lock.
            if (chain.is_over_chain_point((int) (evt.getX() / scale_factor), (int) (evt.getY() / scale_factor)) || dragged_id.compareTo(chain.get_id()) == 0) {
              // Index of the point under the cursor, or -1; it is computed for every matching
              // chain but only stored below while no lock exists.
              int chain_number = chain.get_chain_element((int) (evt.getX() / scale_factor), (int) (evt.getY() / scale_factor));
              if (dragged_id.isEmpty() == true) dragged_chain_number = chain_number;
              // Once locked, the stored index is reused even when the cursor is no longer over
              // that point.
              if ((dragged_id.isEmpty() || dragged_id.compareTo(chain.get_id()) == 0) && dragged_chain_number != -1) {
                Point prev = new Point();
                Point next = new Point();
                // For the first point the left neighbour is the step or transition attached to the
                // chain start, matched by either its in or its out id; the last match in the list
                // wins.
                if (dragged_chain_number == 0) {
                  for (int idy = 0; idy < modell.get_modell_element_list().size(); idy++) {
                    // Only steps and transitions are looked at; if none matches, prev stays at
                    // (0,0).
                    if ((modell.get_modell_element_list().get(idy).compare_type("step") || modell.get_modell_element_list().get(idy).compare_type("transition"))
                    && (((ASModelPellet) modell.get_modell_element_list().get(idy)).get_id_in().compareTo(chain.get_start_id()) == 0 || ((ASModelPellet) modell.get_modell_element_list().get(idy)).get_id_out().compareTo(chain.get_start_id()) == 0)) {
                      prev.x = ((ASModelPellet) modell.get_modell_element_list().get(idy)).get_pos_x();
                      prev.y = ((ASModelPellet) modell.get_modell_element_list().get(idy)).get_pos_y();
                    }
                  }
                }
                else {
                  // An inner point snaps against its neighbouring bend point.
                  prev = chain.get_point(dragged_chain_number - 1);
                }
                // The last point uses the element at the chain end; for a one-point chain both
                // branches run.
                if (dragged_chain_number == chain.get_size() - 1) {
                  for (int idy = 0; idy < modell.get_modell_element_list().size(); idy++) {
                    if ((modell.get_modell_element_list().get(idy).compare_type("step") || modell.get_modell_element_list().get(idy).compare_type("transition"))
                    && (((ASModelPellet) modell.get_modell_element_list().get(idy)).get_id_in().compareTo(chain.get_end_id()) == 0 || ((ASModelPellet) modell.get_modell_element_list().get(idy)).get_id_out().compareTo(chain.get_end_id()) == 0)) {
                      next.x = ((ASModelPellet) modell.get_modell_element_list().get(idy)).get_pos_x();
                      next.y = ((ASModelPellet) modell.get_modell_element_list().get(idy)).get_pos_y();
                    }
                  }
                }
                else {
                  next = chain.get_point(dragged_chain_number + 1);
                }
                // Here prev and next are never null, so Ctrl alone turns on snapping with the same
                // 5 unit rule as for pellets.
                if (evt.isControlDown() == true && evt.isAltDown() == false) {
                  Point new_point = new Point((int) (evt.getX() / scale_factor), (int) (evt.getY() / scale_factor));
                  Point real_point = new Point((int) (evt.getX() / scale_factor), (int) (evt.getY() / scale_factor));
                  if (Math.abs(prev.x - real_point.x) < 5) new_point.x = prev.x;
                  if (Math.abs(prev.y - real_point.y) < 5) new_point.y = prev.y;
                  if (Math.abs(next.x - real_point.x) < 5) new_point.x = next.x;
                  if (Math.abs(next.y - real_point.y) < 5) new_point.y = next.y;
                  // Stores the snapped point and locks the chain so later events keep moving the
                  // same index.
                  chain.set_point(dragged_chain_number, new_point.x, new_point.y);
                  dragged_id = chain.get_id();
                  // Ends the handler after one point has moved.
                  return;
                }
                else {
                  // Without Ctrl the point follows the mouse exactly, in truncated model units.
                  chain.set_point(dragged_chain_number, (int) (evt.getX() / scale_factor), (int) (evt.getY() / scale_factor));
                  dragged_id = chain.get_id();
                  return;
                }
              }
            }
          }
        }
      }
    }
  }


    /**
     * Creates the popup menus with their menu items, registers the listeners
     * and sets up the layout of the panel.
     */
    private void initComponents() {

        // All items are created first so that the setup below can attach them to their menus.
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

        // Each menu and item gets the configured font and a text from langBundle, so changing the
        // language needs a new panel.
        jPopupMenu_Point.setFont(ocConfig.getFontMenu());
        jMenuItem_Delete_Point.setFont(ocConfig.getFontMenu());
        jMenuItem_Delete_Point.setText(langBundle.getString("FBS_AS_POPUP_Delete_Point"));
        jMenuItem_Delete_Point.addActionListener(this::jMenuItem_Delete_PointActionPerformed);
        jPopupMenu_Point.add(jMenuItem_Delete_Point);

        jPopupMenu_Transition.setFont(ocConfig.getFontMenu());
        jMenuItem_Add_Alternative.setFont(ocConfig.getFontMenu());
        jMenuItem_Add_Alternative.setText(langBundle.getString("FBS_AS_POPUP_Add_Alternative"));
        // Each item calls its handler by method reference; the handlers read the selected_* fields
        // set when the popup was opened.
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
        // Disabled here; formMousePressed enables it each time the menu opens for a step that is
        // not the initial one.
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

        // This menu holds the items for adding an ordinary way and a way ending in a jump;
        // formMousePressed shows only one of them at a time.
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

        // The alternative end menu only offers a step inserted after the block.
        jPopupMenu_Alternative_Ende.setFont(ocConfig.getFontMenu());

        jMenuItem_Add_Step_After_Alternative.setFont(ocConfig.getFontMenu());
        jMenuItem_Add_Step_After_Alternative.setText(langBundle.getString("FBS_AS_POPUP_Add_Step_After_Alternative"));
        jMenuItem_Add_Step_After_Alternative.addActionListener(this::jMenuItem_Add_Step_After_AlternativeActionPerformed);
        jPopupMenu_Alternative_Ende.add(jMenuItem_Add_Step_After_Alternative);

        // The parallel start menu only offers adding another way.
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

        // The jump menu offers configuring the jump's target and deleting it.
        jPopupMenu_Jump.setFont(ocConfig.getFontMenu());

        jMenuItem_Conf_Jump.setFont(ocConfig.getFontMenu());
        jMenuItem_Conf_Jump.setText(langBundle.getString("FBS_AS_POPUP_Conf_Jump"));
        jMenuItem_Conf_Jump.addActionListener(this::jMenuItem_Conf_JumpActionPerformed);
        jPopupMenu_Jump.add(jMenuItem_Conf_Jump);

        jMenuItem_Delete_Jump.setFont(ocConfig.getFontMenu());
        jMenuItem_Delete_Jump.setText(langBundle.getString("FBS_AS_POPUP_Delete_Jump"));
        jMenuItem_Delete_Jump.addActionListener(this::jMenuItem_Delete_JumpActionPerformed);
        jPopupMenu_Jump.add(jMenuItem_Delete_Jump);

        // Preferred size at scale 1; paintComponent replaces it with the scaled size on every
        // paint.
        setPreferredSize(new Dimension(image_size_width, image_size_height));
        // Ctrl with the wheel changes the zoom.
        addMouseWheelListener(this::formMouseWheelMoved);
        // Both press and release go to formMousePressed, because isPopupTrigger reports true on
        // the press on some platforms and on the release on others.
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
        // Key zoom only works while the panel has keyboard focus.
        addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                formKeyPressed(evt);
            }
        });

        // The layout holds no child components; the sizes set on the panel decide its extent.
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
        if ((image_size_width * scale_factor) < getParent().getBounds().width || (image_size_height * scale_factor) < getParent().getBounds().height) {
            // The larger of the two ratios is used so both directions cover the parent; a 1200 by
            // 900 parent gives 0.4 and 0.45, so 0.45 wins and the canvas becomes 1350 by 900.
            // Zooming out below this is undone on the next paint.
            double zaehler = getParent().getBounds().width;
            double nenner = image_size_width;
            double scale_factor_horizontal = zaehler / nenner;
            zaehler = getParent().getBounds().height;
            nenner = image_size_height;
            double scale_factor_vertikal = zaehler / nenner;
            if (scale_factor_horizontal > scale_factor_vertikal) {
                scale_factor = scale_factor_horizontal;
            } else {
                scale_factor = scale_factor_vertikal;
            }
        }

        // Clears with the background first, before scaling is applied.
        super.paintComponent(g);
        Graphics2D g2 = (Graphics2D) g;
        // From here on all drawing uses model units, including the background, grid, elements and
        // selection box.
        g2.scale(scale_factor, scale_factor);

        // The component sizes are set to the scaled canvas on every paint, so an enclosing scroll
        // pane sees the zoomed extent.
        Dimension draw_window = new Dimension();
        draw_window.setSize(image_size_width * scale_factor, image_size_height * scale_factor);

        setMaximumSize(draw_window);
        setMinimumSize(draw_window);
        setPreferredSize(draw_window);

        // Antialiasing applies to everything drawn below.
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setColor(Color.white);
        // Fills the canvas white so the grid and elements get a plain background.
        g2.fillRect(1, 1, image_size_width, image_size_height);
        if (drawGrid) {
            draw_grid(g2, image_size_width, image_size_height);
        }

        // Nothing is drawn while the model is loading; chains go first so pellets paint over the
        // ends of their lines.
        if (modell != null && !modell.is_load_modus()) {
            for (int idx = 0; idx < modell.get_modell_element_list().size(); idx++) {
                ASModelElement modell_element = modell.get_modell_element_list().get(idx);
                if ((modell_element.compare_type("chain"))) {
                    modell_element.draw_detail_object(g2);
                }
            }

            // Second pass for all other drawn kinds; an element of a type not listed in either
            // pass is not painted.
            for (int idx = 0; idx < modell.get_modell_element_list().size(); idx++) {
                ASModelElement modell_element = modell.get_modell_element_list().get(idx);
                if (modell_element.compare_type("jump") || modell_element.compare_type("step") || modell_element.compare_type("transition")
                        || modell_element.compare_type("alternative") || modell_element.compare_type("parallel")) {
                    modell_element.draw_detail_object(g2);
                }
            }
        }

        // ist die select-box aktiv, zeichne die Box halbtransparent
        if (select_box) {
            // The composite is saved and restored so elements painted afterwards are not made
            // translucent.
            Composite original = g2.getComposite();

            // Fill and outline are both drawn at 20 percent opacity over the elements below.
            g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.2f));
            Polygon p1 = new Polygon();
            p1.addPoint((int) select_first_point.getX(), (int) select_first_point.getY());
            p1.addPoint((int) select_second_point.getX(), (int) select_first_point.getY());
            p1.addPoint((int) select_second_point.getX(), (int) select_second_point.getY());
            p1.addPoint((int) select_first_point.getX(), (int) select_second_point.getY());
            p1.addPoint((int) select_first_point.getX(), (int) select_first_point.getY());
            // The polygon is rebuilt from the unordered corners, so the box is right for any drag
            // direction.
            g2.fillPolygon(p1);
            g2.drawPolygon(p1);
            g2.setComposite(original);
        }
    }
    
    /**
     * Lines fall every 50 units starting at 0, including the far edge when it divides by 50; the
     * 3000 by 2000 canvas gets 41 horizontal and 61 vertical lines.
     */
    public void draw_grid(Graphics2D g, int breite, int hoehe)
    {
        g.setColor(Color.LIGHT_GRAY);
        for (int index_y = 0; index_y <= hoehe; index_y = index_y + 50) {
            g.drawLine(0, index_y, breite, index_y);
        }
        for (int index_x = 0; index_x <= breite; index_x = index_x + 50) {
            g.drawLine(index_x, 0, index_x, hoehe);
        }
    }

  
  /** Editieren der Anwender umgebung */
  private void formMousePressed (MouseEvent evt) // GEN-FIRST:event_formMousePressed
  {
    /* Reaktion auf rechte Maustaste = PopupTrigger */
    if (evt.isPopupTrigger ())
    {
      // Reset for each popup because the step branch may hide this item; the other items get their
      // visibility set inside their own branches.
      jMenuItem_Delete_Step.setVisible (true);
      
      /* Suche in der Modelliste nach Element, das als evt.getPoint() enthält */
      for (int liste_durchlauf = modell.get_modell_element_list ().size () - 1; liste_durchlauf >= 0; liste_durchlauf--)
      {
        // Scans from the end of the list; each branch opens its popup only when the cursor is over
        // that element.
        ASModelElement modell_element = modell.get_modell_element_list ().get (liste_durchlauf);
        
        /* ist die evt ordinate Parallel ende ?*/
        if (ASModellParallelEnd.class.isInstance (modell_element))
        {
          ASModellParallelEnd ende = (ASModellParallelEnd) modell_element;
          // Hits are tested in model units while the popup is shown at the raw screen position of
          // the event.
          if (ende.is_over_main ((int) (evt.getX () / scale_factor), (int) (evt.getY () / scale_factor)))
          {
            // The selection persists so the menu item chosen later acts on this block end.
            selected_parallel_ende = ende;
            selected_point = new Point ();
            selected_point.x = (int) (evt.getX () / scale_factor);
            selected_point.y = (int) (evt.getY () / scale_factor);
            // Menus are packed after being shown so the items fit their texts.
            jPopupMenu_Parallel_Ende.show (evt.getComponent (), evt.getX (), evt.getY ());
            jPopupMenu_Parallel_Ende.pack ();
          }
        } // end if
        /* ist die evt ordinate Parallel start ?*/
        else if (ASModellParallelStart.class.isInstance (modell_element))
        {
          ASModellParallelStart start = (ASModellParallelStart) modell_element;
          if (start.is_over_main ((int) (evt.getX () / scale_factor), (int) (evt.getY () / scale_factor)))
          {
            selected_parallel_start = start;
            selected_point = new Point ();
            selected_point.x = (int) (evt.getX () / scale_factor);
            selected_point.y = (int) (evt.getY () / scale_factor);
            jPopupMenu_Parallel_Start.show (evt.getComponent (), evt.getX (), evt.getY ());
            jPopupMenu_Parallel_Start.pack ();
          }
        } // end if
        /* ist die evt ordinate ALternative ende ?*/
        else if (ASModelAlternativeEnd.class.isInstance (modell_element))
        {
          ASModelAlternativeEnd ende = (ASModelAlternativeEnd) modell_element;
          if (ende.is_over_main ((int) (evt.getX () / scale_factor), (int) (evt.getY () / scale_factor)))
          {
            selected_alternative_ende = ende;
            selected_point = new Point ();
            selected_point.x = (int) (evt.getX () / scale_factor);
            selected_point.y = (int) (evt.getY () / scale_factor);
            jPopupMenu_Alternative_Ende.show (evt.getComponent (), evt.getX (), evt.getY ());
            jPopupMenu_Alternative_Ende.pack ();
          }
        } // end if
        /* ist die evt ordinate ALternative start ?*/
        else if (ASModelAlternativeStart.class.isInstance (modell_element))
        {
          ASModelAlternativeStart start = (ASModelAlternativeStart) modell_element;
          if (start.is_over_main ((int) (evt.getX () / scale_factor), (int) (evt.getY () / scale_factor)))
          {
            selected_alternative_start = start;
            selected_point = new Point ();
            selected_point.x = (int) (evt.getX () / scale_factor);
            selected_point.y = (int) (evt.getY () / scale_factor);
            // Besides the test, this call stores the matching end in selected_alternative_ende;
            // with an end found the normal new way is offered, otherwise only the jump way.
            if (jMenuItem_CheckFor_Add_Alternative_WayActionPerformed ())
            {
              jPopupMenu_Alternative_Start.show (evt.getComponent (), evt.getX (), evt.getY ());
              jMenuItem_Add_Alternative_Way.setVisible (true);
              jMenuItem_Add_Alternative_Way_Jump.setVisible (false);
              jPopupMenu_Alternative_Start.pack ();
            }
            else
            {
              jPopupMenu_Alternative_Start.show (evt.getComponent (), evt.getX (), evt.getY ());
              jMenuItem_Add_Alternative_Way.setVisible (false);
              jMenuItem_Add_Alternative_Way_Jump.setVisible (true);
              jPopupMenu_Alternative_Start.pack ();
            }
          }
        } // end if
        /* ist die evt ordinate ein Jump ?*/
        else if (ASModelJump.class.isInstance (modell_element))
        {
          ASModelJump jump = (ASModelJump) modell_element;
          if (jump.is_over_main ((int) (evt.getX () / scale_factor), (int) (evt.getY () / scale_factor)))
          {
            selected_jump = jump;
            selected_point = new Point ();
            selected_point.x = (int) (evt.getX () / scale_factor);
            selected_point.y = (int) (evt.getY () / scale_factor);
            jPopupMenu_Jump.show (evt.getComponent (), evt.getX (), evt.getY ());
            jPopupMenu_Jump.pack ();
          }
        } // end if
        /* ist die evt ordinate ein Step ?*/
        else if (ASModelStep.class.isInstance (modell_element))
        {
          ASModelStep step = (ASModelStep) modell_element;
          if (step.is_over_main ((int) (evt.getX () / scale_factor), (int) (evt.getY () / scale_factor)))
          {
            // The handlers for step menu items act on this field.
            selected_step = step;
            selected_point = new Point ();
            selected_point.x = (int) (evt.getX () / scale_factor);
            selected_point.y = (int) (evt.getY () / scale_factor);
            // Step to jump is offered only when at least one step can be a target.
            if (jMenuItem_CheckFor_Step_To_JumpActionPerormed ())
            {
              jMenuItem_Step_To_Jump.setVisible (true);
            }
            else
            {
              jMenuItem_Step_To_Jump.setVisible (false);
            }
            // ist dieser step der erste, dann soll er nicht zu löschen sein.
            if (step.get_initial_step ())
            {
              // The initial step can neither be deleted nor wrapped in a parallel block.
              jMenuItem_Delete_Step.setVisible (false);
              jMenuItem_Add_Parallel.setVisible (false);
            }
            // er ist nicht der erste ... also nächstes if
            else
            {
              // Undoes the disabled state set in initComponents.
              jMenuItem_Add_Parallel.setEnabled (true);
              
              /* Suchen der Angrenzenden chains und speichern in vars = prev_chain
               * und next_chain */
              ASModelChain prev_chain = null;
              // The chains on both sides of the step, found by matching their ids to the step's in
              // and out ids; each stays null if no chain matches.
              ASModelChain next_chain = null;
              for (int j = 0; j < modell.get_modell_element_list ().size (); j++)
              {
                ASModelElement zw_element = modell.get_modell_element_list ().get (j);
                
                if (ASModelChain.class.isInstance (zw_element))
                {
                  if (((ASModelChain) zw_element).get_end_id ().compareTo (selected_step.get_id_in ()) == 0)
                  {
                    prev_chain = (ASModelChain) zw_element;
                  }
                  if (((ASModelChain) zw_element).get_start_id ().compareTo (selected_step.get_id_out ()) == 0)
                  {
                    next_chain = (ASModelChain) zw_element;
                  }
                }
              } // next elemnt
              /* sind sie angrenzend an einem alternativ ende und einen alternativ start dann
               * darf man diesen step nicht löschen*/
              int counter_between_alternatives = 0;
              int counter_between_parallel = 0;
              for (int j = 0; j < modell.get_modell_element_list ().size (); j++)
              {
                ASModelElement zw_element = modell.get_modell_element_list ().get (j);
                // Counts blocks directly next to the step: an alternative end before it or an
                // alternative start after it adds to counter_between_alternatives.
                if (ASModelAlternativeEnd.class.isInstance (zw_element))
                {
                  if (((ASModelAlternativeEnd) zw_element).get_id_out ().compareTo (prev_chain.get_start_id ()) == 0)
                  {
                    counter_between_alternatives++;
                  }
                }
                if (ASModelAlternativeStart.class.isInstance (zw_element))
                {
                  if (((ASModelAlternativeStart) zw_element).get_id_in ().compareTo (next_chain.get_end_id ()) == 0)
                  {
                    counter_between_alternatives++;
                  }
                }
                // wenn an einem parallel passereit ist, soll er eiRe löschung nicht erlauben
                // selbiges zu parralel start
                if (ASModellParallelEnd.class.isInstance (zw_element))
                {
                  // Parallel blocks have several inputs and outputs, so each index is checked; a
                  // parallel end after the step or a parallel start before it adds to
                  // counter_between_parallel.
                  for (int ch_num = 0; ch_num < ((ASModellParallelEnd) zw_element).get_chain_in_size (); ch_num++)
                  {
                    if (((ASModellParallelEnd) zw_element).get_id_in (ch_num).compareTo (next_chain.get_end_id ()) == 0)
                    {
                      counter_between_parallel++;
                    }
                  }
                }
                if (ASModellParallelStart.class.isInstance (zw_element))
                {
                  for (int ch_num = 0; ch_num < ((ASModellParallelStart)zw_element).get_chain_out_size (); ch_num++)
                  {
                    if (((ASModellParallelStart)zw_element).get_id_out (ch_num).compareTo (prev_chain.get_start_id ()) == 0)
                    {
                      counter_between_parallel++;
                    }
                  }
                }
              } // next element
              /* Wenn 2 alternative den selected umgeben aufhören */
              if (counter_between_alternatives == 2)
              {
                // Between an alternative end and an alternative start the step holds the structure
                // together, so delete is hidden.
                jMenuItem_Delete_Step.setVisible (false);
              }
              /* Wenn ein alternativ start ein parallel end oder ein alternativ ende ein parallel start ,
               * dann darf der step nicht gelöscht werden */
              else if ((counter_between_alternatives == 1) && (counter_between_parallel == 1))
              {
                jMenuItem_Delete_Step.setVisible (false);
              }
              /* Wenn ein alternativ oder ein sonstiges parallel end oder start vor oder dahinter ist,
               * dann darf der step nicht gelöscht werden, sonst schon*/
              else if ((counter_between_alternatives == 0) && (counter_between_parallel == 1))
              {
                // A parallel block on one side only hides delete; with parallel blocks on both
                // sides the counter is 2 and the step falls to the next branch, where delete stays
                // offered and the handler removes that parallel way.
                jMenuItem_Delete_Step.setVisible (false);
              }
              else
              {
                /* wenn dieser step irendeinen jump als ziel hat, dann kann man diesen selected step zwar
                 * löschen , aber dann muß der jump auch gelöscht werden, dies  zu verhindern wird hier
                 * geprüft ob ein jump diesen selected step als ziel hat ...*/
                boolean delete_jump_destination = true;
                // Jumps name their target step, so a jump whose name equals this step's name
                // targets it and delete is hidden.
                for (int j = 0; j < modell.get_modell_element_list ().size (); j++)
                {
                  ASModelElement zw_element = modell.get_modell_element_list ().get (j);
                  if (ASModelJump.class.isInstance (zw_element))
                  {
                    ASModelJump jump = (ASModelJump) zw_element;
                    if (jump.get_name ().compareTo (selected_step.get_name ()) == 0)
                    {
                      delete_jump_destination = false;
                    }
                  }
                } // next element
                if (delete_jump_destination == false)
                {
                  jMenuItem_Delete_Step.setVisible (false);
                }
                // In this branch the step may be wrapped in a parallel block.
                jMenuItem_Add_Parallel.setVisible (true);
              } // end if
            } // end if > not initial_step
            // Unlike the other menus, this one is packed before it is shown.
            jPopupMenu_Step.pack ();
            jPopupMenu_Step.show (evt.getComponent (), evt.getX (), evt.getY ());
          } // end if > step is over
        } // end if
        /* ist die evt ordinate eine Transition oder ein Chain - Punkt ?*/
        else if (ASModelTransition.class.isInstance (modell_element))
        {
          ASModelTransition transition = (ASModelTransition) modell_element;
          if (transition.is_over_main ((int) (evt.getX () / scale_factor), (int) (evt.getY () / scale_factor)))
          {
            selected_transition = transition;
            selected_point = new Point ();
            selected_point.x = (int) (evt.getX () / scale_factor);
            selected_point.y = (int) (evt.getY () / scale_factor);
            // Shown first, then the items are adjusted and the menu is packed at the end of this
            // branch.
            jPopupMenu_Transition.show (evt.getComponent (), evt.getX (), evt.getY ());
            
            /* jeder kann eine alternative öffnen ---> */
            jMenuItem_Add_Alternative.setEnabled (true);
            // All relevant items start visible and the tests below only hide them.
            jMenuItem_Add_Alternative.setVisible (true);
            /* Transitionen kann man immer löschen ---> */
            jMenuItem_Delete_Transition.setVisible (true);
            jMenuItem_Add_Alternative_Way_Jump.setVisible (true);
            // Away from alternatives, a transition whose neighbours are both not ordinary steps,
            // such as one between two jumps, cannot be deleted.
            if (!selected_transition.is_a_neighbour_an_alternative ())
            {
              if ((!selected_transition.is_next_element_a_non_inital_step ())
                      && (!selected_transition.is_prev_element_a_non_inital_step ()))
              {
                jMenuItem_Delete_Transition.setVisible (false); // wenn es zwischen jump und jump ist dann darf sie nicht gelöscht werden
              }
            }
            else
            {
              // Next to an alternative, a jump after the transition or a parallel neighbour hides
              // delete.
              if (selected_transition.is_next_element_a_jump ())
              {
                jMenuItem_Delete_Transition.setVisible (false); // wenn es zwischen jump und alternativem ende ist dann darf sie, wenn überhaupt, nur an der line gelöscht werden
              }
              if (selected_transition.is_a_neighbour_a_parallel ())
              {
                jMenuItem_Delete_Transition.setVisible (false);
              }
              // bindet sie zwischen einem alternativen ende/start und einem jump fest
              if (selected_transition.is_a_neighbour_an_alternative ())
              {
                // dann darf sie nur gelöscht werden, wenn 2 "normale" steps adjazent sind
                if (selected_transition.is_a_double_neighbour_an_alternative ())
                {
                  // Delete is offered when the transition sits directly between an alternative
                  // start and end.
                  jMenuItem_Delete_Transition.setVisible (true);
                }
                else
                {
                  jMenuItem_Delete_Transition.setVisible (false);
                }
              }
            }
            jPopupMenu_Transition.pack ();
          }
        } // end if
        else if (ASModelChain.class.isInstance (modell_element))
        {
          ASModelChain chain = (ASModelChain) modell_element;
          // Only bend points open a menu; a plain chain line does not.
          if (chain.is_over_chain_point ((int) (evt.getX () / scale_factor), (int) (evt.getY () / scale_factor)))
          {
            selected_chain = chain;
            selected_point = new Point ();
            selected_point.x = (int) (evt.getX () / scale_factor);
            selected_point.y = (int) (evt.getY () / scale_factor);
            jPopupMenu_Point.show (evt.getComponent (), evt.getX (), evt.getY ());
          }
        } // end if
      } // end for schleife über alle elemente
    } // end if -- popup
  } // GEN-LAST:event_formMousePressed
  
  /**
   * Forwards so the popup opens on platforms that signal the trigger on release; formMousePressed
   * ignores events that are not triggers, so the menu is not shown twice.
   */
  private void formMouseReleased (MouseEvent evt) // GEN-FIRST:event_formMouseReleased
  {
    formMousePressed (evt);
  } // GEN-LAST:event_formMouseReleased
  
  /**
   * Asks for confirmation and removes the bend point at selected_point from selected_chain.
   */
  private void jMenuItem_Delete_PointActionPerformed (ActionEvent evt) // GEN-FIRST:event_jMenuItem_Delete_PointActionPerformed
  {
    modell.set_pause ();
    Object[] options = {langBundle.getString ("Option_Ja"),langBundle.getString ("Option_Nein")};
    // showOptionDialog returns the index of the pressed button, so the first option gives 0, which
    // equals YES_OPTION; closing the dialog returns -1.
    int n = JOptionPane.showOptionDialog (getParent (), langBundle.getString ("FBS_AS_TEXT_Punkt_Löschen_Text"), langBundle.getString ("Panel_Löschen_Punkt_Titel"), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
    if (n == JOptionPane.YES_OPTION)
    {
      selected_chain.del_point_in_chain_line (selected_point.x,selected_point.y);
      modell.get_as_parent ().setConfChange ();
    }
    // unset_pause runs whether or not the point was removed.
    modell.unset_pause ();
  } // GEN-LAST:event_jMenuItem_Delete_PointActionPerformed
  
  
  /**
   * Fills the transition dialog with every variable of the controller and the current definition
   * and name, and writes both back if the dialog was confirmed.
   */
  private void jMenuItem_Conf_TransitionActionPerformed (ActionEvent evt) // GEN-FIRST:event_jMenuItem_Conf_TransitionActionPerformed
  {
    modell.set_pause ();
    jMenuItem_Conf_Transition.setFocusable (false);
    // The dialog gets the model and config; its rows are cleared before filling.
    ASTransition transition_dialog = new ASTransition (null,true,modell,ocConfig);
    transition_dialog.reset_rows ();
    /* Alle Variablen die innerhalb des Controllers um zum Verfügung stehen */
    AS control = ((ASFrame)getRootPane ().getParent ()).get_thread ().get_control ();
    // The controller is reached through the enclosing ASFrame, so this panel must sit in an
    // ASFrame's root pane.
    Value[] input_values = control.get_input_values ();
    // Each row pairs the controller's display name with the value's own name: inputs first, then
    // outputs, then locals.
    for (int j = 0; j < input_values.length; j++)
    {
      transition_dialog.add_row (control.getNameOfInputs (j), input_values[j].getName ());
    }
    Value[] output_values = control.get_output_values ();
    for (int j = 0; j < output_values.length; j++)
    {
      transition_dialog.add_row (control.getNameOfOutputs (j), output_values[j].getName ());
    }
    Value[] lokal_values = control.get_local_values ();
    for (int j = 0; j < lokal_values.length; j++)
    {
      // Local display names come from a separate array indexed like the values.
      String[] names = control.get_local_names ();
      transition_dialog.add_row (names[j], lokal_values[j].getName ());
    }
    // The transition is found again by id in the list, and its definition and name prefill the
    // dialog.
    for (int j = 0; j < modell.get_modell_element_list ().size (); j++)
    {
      if (modell.get_modell_element_list ().get (j).get_id ().compareTo (selected_transition.get_id ()) == 0)
      {
        transition_dialog.set_transition (((ASModelTransition) modell.get_modell_element_list ().get (j)).get_definition ());
        transition_dialog.set_name (((ASModelTransition) modell.get_modell_element_list ().get (j)).get_name ());
      }
    }
    // Centres the dialog over the grandparent of the panel, then clamps negative coordinates to 0
    // so it does not start off screen.
    transition_dialog.setLocation (getParent ().getLocationOnScreen ().x + getParent ().getParent ().getWidth () / 2 - transition_dialog.getWidth () / 2, getParent ().getLocationOnScreen ().y + getParent ().getParent ().getHeight () / 2 - transition_dialog.getHeight () / 2);
    if (transition_dialog.getLocation ().x < 0)
    {
      transition_dialog.setLocation (0,transition_dialog.getLocation ().y);
    }
    if (transition_dialog.getLocation ().y < 0)
    {
      transition_dialog.setLocation (transition_dialog.getLocation ().x,0);
    }
    transition_dialog.setVisible (true);
    // The result is read after setVisible returns; cancelling leaves the model unchanged.
    if (transition_dialog.get_dialog_closed_by_okay ())
    {
      // The edited text goes back to the element with the matching id.
      for (int j = 0; j < modell.get_modell_element_list ().size (); j++)
      {
        if (modell.get_modell_element_list ().get (j).get_id ().compareTo (selected_transition.get_id ()) == 0)
        {
          ((ASModelTransition) modell.get_modell_element_list ().get (j)).set_definition (transition_dialog.get_transition ());
          ((ASModelTransition) modell.get_modell_element_list ().get (j)).set_name (transition_dialog.get_name ());
        }
      }
      modell.get_as_parent ().setConfChange ();
    }
    modell.unset_pause ();
  } // GEN-LAST:event_jMenuItem_Conf_TransitionActionPerformed


    /**
     * Removes the selected transition. Between an alternative start and end it removes the whole
     * way; otherwise it offers to delete it together with the step before or after it.
     */
    private void jMenuItem_Delete_TransitionActionPerformed(ActionEvent evt) {
        //Send stop signal for automatic mode
        modell.set_pause();
        // mode picks which neighbouring step is removed with the transition; id_last_transition
        // names the transition that is kept in the chain and later used to move the active mark.
        int mode = 0;       //0 - no, 1 - step after, 2 - step before
        String info = "";
        String prev_step_name = "";
        String next_step_name = "";
        String id_last_transition = "";
        String in_id = "";
        boolean with_an_active_step = false;

        //Check if neighbour element is an alternative
        if (selected_transition.is_a_double_neighbour_an_alternative()) {
            Object[] options = {langBundle.getString("Option_Ja"), langBundle.getString("Option_Nein")};
            int n = JOptionPane.showOptionDialog(
                    getParent(),
                    langBundle.getString("FBS_AS_TEXT_Transition_Löschen_Text_Mit_Alternative"),
                    langBundle.getString("FBS_AS_TEXT_Transition_Löschen_Titel"),
                    JOptionPane.YES_NO_OPTION,
                    JOptionPane.QUESTION_MESSAGE,
                    null,
                    options,
                    options[0]);
            // 0 is the Yes button; the reset runs before any id is changed.
            if (n == 0) {
                //Reset modell
                modell.reset_to_initial();
                modell.get_as_parent().setConfChange();
                // Collect the alternative start and end, the chains linking them to the
                // transition, and the output and input indices of those chains.
                ASModelAlternativeStart alternative_start = null;
                ASModelAlternativeEnd alternative_ende = null;
                ASModelChain chain_start = null;
                ASModelChain chain_ende = null;
                int start_id = -1;
                int ende_id = -1;
                //Find the chains between the transition and the alternative start and end
                for (int idx = 0; idx < modell.get_modell_element_list().size(); idx++) {
                    // A chain ending at the transition whose start id is one of an alternative
                    // start's outputs marks the way's start side and its output index.
                    if (ASModelChain.class.isInstance(modell.get_modell_element_list().get(idx))) {
                        ASModelChain chain = (ASModelChain)modell.get_modell_element_list().get(idx);
                        if (chain.get_end_id().compareTo(selected_transition.get_id_in()) == 0) {
                            for (int idy = 0; idy < modell.get_modell_element_list().size(); idy++) {
                                if (ASModelAlternativeStart.class.isInstance(modell.get_modell_element_list().get(idy))) {
                                    ASModelAlternativeStart alternative_start_temp = (ASModelAlternativeStart)modell.get_modell_element_list().get(idy);
                                    for (int idz = 0; idz < alternative_start_temp.get_chain_out_size(); idz++) {
                                        if (chain.get_start_id().compareTo(alternative_start_temp.get_id_out(idz)) == 0) {
                                            alternative_start = alternative_start_temp;
                                            chain_start = chain;
                                            start_id = idz;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Mirror search for the chain from the transition into one of an alternative end's
                // inputs.
                for (int idx = 0; idx < modell.get_modell_element_list().size(); idx++) {
                    if (ASModelChain.class.isInstance(modell.get_modell_element_list().get(idx))) {
                        ASModelChain chain = (ASModelChain)modell.get_modell_element_list().get(idx);
                        if (chain.get_start_id().compareTo(selected_transition.get_id_out()) == 0) {
                            for (int idy = 0; idy < modell.get_modell_element_list().size(); idy++) {
                                if (ASModelAlternativeEnd.class.isInstance(modell.get_modell_element_list().get(idy))) {
                                    ASModelAlternativeEnd alternative_ende_temp = (ASModelAlternativeEnd)modell.get_modell_element_list().get(idy);
                                    for (int idz = 0; idz < alternative_ende_temp.get_chain_in_size(); idz++) {
                                        if (chain.get_end_id().compareTo(alternative_ende_temp.get_id_in(idz)) == 0) {
                                            alternative_ende = alternative_ende_temp;
                                            chain_ende = chain;
                                            ende_id = idz;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                //Delete chains and update ids
                for (int index = start_id; index < alternative_start.get_chain_out_size()-1; index++)
                    alternative_start.set_id_out(index, alternative_start.get_id_out(index+1));
                // The loop above moved later outputs down one slot; e.g. outputs [a,b,c] with
                // start_id 1 become [a,c,c], and shrinking the count to 2 leaves [a,c].
                alternative_start.set_chain_out_size(alternative_start.get_chain_out_size()-1);

                // The chain of the removed output is taken out of the list by id.
                for (int index = 0; index < modell.get_modell_element_list().size(); index++) {
                    if (ASModelChain.class.isInstance(modell.get_modell_element_list().get(index))) {
                        ASModelChain chain = (ASModelChain)modell.get_modell_element_list().get(index);
                        if (chain.get_id().compareTo(chain_start.get_id()) == 0) {
                            modell.get_modell_element_list().remove(index);
                        }
                    }
                }

                // Same shift and shrink for the inputs of the alternative end.
                for (int index = ende_id; index < alternative_ende.get_chain_in_size()-1; index++)
                    alternative_ende.set_id_in(index, alternative_ende.get_id_in(index+1));
                alternative_ende.set_chain_in_size(alternative_ende.get_chain_in_size()-1);

                for (int index = 0; index < modell.get_modell_element_list().size(); index++) {
                    if (ASModelChain.class.isInstance(modell.get_modell_element_list().get(index))) {
                        ASModelChain chain = (ASModelChain)modell.get_modell_element_list().get(index);
                        if (chain.get_id().compareTo(chain_ende.get_id()) == 0) {
                            modell.get_modell_element_list().remove(index);
                        }
                    }
                }

                //Delete transition
                for (int index = 0; index < modell.get_modell_element_list().size(); index++) {
                    // Finally the transition itself is removed by id.
                    if (ASModelTransition.class.isInstance(modell.get_modell_element_list().get(index))) {
                        ASModelTransition transition = (ASModelTransition)modell.get_modell_element_list().get(index);
                        if (transition.get_id().compareTo(selected_transition.get_id()) == 0) {
                            modell.get_modell_element_list().remove(index);
                        }
                    }
                }

                //---Check alternative start if it must be cleared---
                if (alternative_start.get_chain_out_size() == 1) {
                    //Get all chains in and out
                    for (int index = 0; index < modell.get_modell_element_list().size(); index++) {
                        // With one way left, chain_start is set to the chain entering the start
                        // and chain_ende to the chain leaving output 0.
                        if (ASModelChain.class.isInstance(modell.get_modell_element_list().get(index))) {
                            if (((ASModelChain)modell.get_modell_element_list().get(index)).get_end_id().compareTo(alternative_start.get_id_in()) == 0)
                                chain_start = (ASModelChain)modell.get_modell_element_list().get(index);
                            if (((ASModelChain)modell.get_modell_element_list().get(index)).get_start_id().compareTo(alternative_start.get_id_out(0)) == 0)
                                chain_ende = (ASModelChain)modell.get_modell_element_list().get(index);
                        }
                    }
                    //---Clear Chains and Alternative block---
                    for (int index = 0; index < modell.get_modell_element_list().size(); index++) {
                        if (ASModelAlternativeStart.class.isInstance(modell.get_modell_element_list().get(index))) {
                            ASModelAlternativeStart local_start_remove = (ASModelAlternativeStart)modell.get_modell_element_list().get(index);
                            // The block collapses only when its remaining output chain leads
                            // straight into another alternative start; chain_start is then pointed
                            // at that start, and the single-way start and its output chain are
                            // removed.
                            if (chain_start.get_end_id().compareTo(local_start_remove.get_id_in()) == 0) {
                                for (int idx0 = 0; idx0 < modell.get_modell_element_list().size(); idx0++) {
                                    if (ASModelChain.class.isInstance(modell.get_modell_element_list().get(idx0))) {
                                        ASModelChain local_chain_remove = (ASModelChain)modell.get_modell_element_list().get(idx0);
                                        if (local_chain_remove.get_start_id().compareTo(local_start_remove.get_id_out(0)) == 0) {
                                            for (int idx1 = 0; idx1 < modell.get_modell_element_list().size(); idx1++) {
                                                if (ASModelAlternativeStart.class.isInstance(modell.get_modell_element_list().get(idx1))) {
                                                    ASModelAlternativeStart local_start = (ASModelAlternativeStart)modell.get_modell_element_list().get(idx1);
                                                    if (local_start.get_id_in().compareTo(local_chain_remove.get_end_id()) == 0) {
                                                        chain_start.set_end_id(local_start.get_id_in());
                                                        modell.get_modell_element_list().remove(local_chain_remove);
                                                        modell.get_modell_element_list().remove(local_start_remove);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                //---Check alternative end if it must be cleared---
                if (alternative_ende.get_chain_in_size() == 1) {
                    //Get all chains in and out
                    for (int index = 0; index < modell.get_modell_element_list().size(); index++) {
                        if (ASModelChain.class.isInstance(modell.get_modell_element_list().get(index))) {
                            if (((ASModelChain)modell.get_modell_element_list().get(index)).get_end_id().compareTo(alternative_ende.get_id_in(0)) == 0)
                                chain_start = (ASModelChain)modell.get_modell_element_list().get(index);
                            if (((ASModelChain)modell.get_modell_element_list().get(index)).get_start_id().compareTo(alternative_ende.get_id_out()) == 0)
                                chain_ende = (ASModelChain)modell.get_modell_element_list().get(index);
                        }
                    }
                    //---Clear Chains and Alternative block---
                    for (int index = 0; index < modell.get_modell_element_list().size(); index++) {
                        if (ASModelAlternativeEnd.class.isInstance(modell.get_modell_element_list().get(index))) {
                            ASModelAlternativeEnd local_ende_remove = (ASModelAlternativeEnd)modell.get_modell_element_list().get(index);
                            // Mirror case for the end: collapse only when the remaining input
                            // chain comes from another alternative end's output; chain_ende then
                            // starts at that end.
                            if (chain_ende.get_start_id().compareTo(local_ende_remove.get_id_out()) == 0) {
                                for (int idx0 = 0; idx0 < modell.get_modell_element_list().size(); idx0++) {
                                    if (ASModelChain.class.isInstance(modell.get_modell_element_list().get(idx0))) {
                                        ASModelChain local_chain_remove = (ASModelChain)modell.get_modell_element_list().get(idx0);
                                        if (local_chain_remove.get_end_id().compareTo(local_ende_remove.get_id_in(0)) == 0) {
                                            for (int idx1 = 0; idx1 < modell.get_modell_element_list().size(); idx1++) {
                                                if (ASModelAlternativeEnd.class.isInstance(modell.get_modell_element_list().get(idx1))) {
                                                    ASModelAlternativeEnd local_ende = (ASModelAlternativeEnd)modell.get_modell_element_list().get(idx1);
                                                    if (local_ende.get_id_out().compareTo(local_chain_remove.get_start_id()) == 0) {
                                                        chain_ende.set_start_id(local_ende.get_id_out());
                                                        modell.get_modell_element_list().remove(local_chain_remove);
                                                        modell.get_modell_element_list().remove(local_ende_remove);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            //---Search for alternative starts with only one out chain---
            for (int index = 0; index < modell.get_modell_element_list().size(); index++) {
                // These passes run whether or not the dialog was confirmed; any alternative start
                // left with one output is joined away.
                if (ASModelAlternativeStart.class.isInstance(modell.get_modell_element_list().get(index))) {
                    ASModelAlternativeStart alter = (ASModelAlternativeStart)modell.get_modell_element_list().get(index);
                    if (alter.get_chain_out_size() == 1) {
                        //Get all chains in and out
                        List<ASModelChain> prev_chains = new ArrayList<ASModelChain>();
                        List<ASModelChain> next_chains = new ArrayList<ASModelChain>();
                        // get_next_chain and get_prev_chain fill the lists, and the first entry of
                        // each is used.
                        modell.get_next_chain(next_chains, alter);
                        modell.get_prev_chain(prev_chains, alter);
                        ASModelChain prev_chain = prev_chains.get(0);
                        ASModelChain next_chain = next_chains.get(0);
                        //Bind chains together
                        for (int idx = 0; idx < modell.get_modell_element_list().size(); idx++) {
                            if (ASModelTransition.class.isInstance(modell.get_modell_element_list().get(idx))) {
                                ASModelTransition local_trans = (ASModelTransition)modell.get_modell_element_list().get(idx);
                                // The previous chain is rewired to the transition that the single
                                // way starts with, so this join needs a transition right after the
                                // start.
                                if (local_trans.get_id_in().compareTo(next_chain.get_end_id()) == 0) {
                                    prev_chain.set_end_id(local_trans.get_id_in());
                                }
                            }
                        }
                        //Delete alternative start and next chain
                        modell.get_modell_element_list().remove(next_chain);
                        // Both objects are removed by reference while the outer loop continues
                        // over the shrunken list.
                        modell.get_modell_element_list().remove(alter);
                    }
                }
            }

            //---Search for alternative ends with only one in chain---
            for (int index = 0; index < modell.get_modell_element_list().size(); index++) {
                if (ASModelAlternativeEnd.class.isInstance(modell.get_modell_element_list().get(index))) {
                    ASModelAlternativeEnd alter = (ASModelAlternativeEnd)modell.get_modell_element_list().get(index);
                    // Mirror pass for ends with one input: the next chain then starts at the
                    // transition that ends the single way.
                    if (alter.get_chain_in_size() == 1) {
                        //Get all chains in and out
                        List<ASModelChain> prev_chains = new ArrayList<ASModelChain>();
                        List<ASModelChain> next_chains = new ArrayList<ASModelChain>();
                        modell.get_next_chain(next_chains, alter);
                        modell.get_prev_chain(prev_chains, alter);
                        ASModelChain prev_chain = prev_chains.get(0);
                        ASModelChain next_chain = next_chains.get(0);
                        //Bind chains together
                        for (int idx = 0; idx < modell.get_modell_element_list().size(); idx++) {
                            if (ASModelTransition.class.isInstance(modell.get_modell_element_list().get(idx))) {
                                ASModelTransition local_trans = (ASModelTransition)modell.get_modell_element_list().get(idx);
                                if (local_trans.get_id_out().compareTo(prev_chain.get_start_id()) == 0) {
                                    next_chain.set_start_id(local_trans.get_id_out());
                                }
                            }
                        }
                        //Delete alternative end and previous chain
                        modell.get_modell_element_list().remove(prev_chain);
                        modell.get_modell_element_list().remove(alter);
                    }
                }
            }
        }
        else {
            //---Get step before transition---
            for (int index = 0; index < modell.get_modell_element_list().size(); index++) {
                // Finds the out id of the element before the transition, through the chain that
                // ends at the transition's in id.
                if (ASModelChain.class.isInstance(modell.get_modell_element_list().get(index))) {
                    ASModelChain chain = (ASModelChain)modell.get_modell_element_list().get(index);
                    if (chain.get_end_id().compareTo(selected_transition.get_id_in()) == 0) {
                        in_id = chain.get_start_id();
                    }
                }
            }
            // Only a step supplies a name; if the element before is not a step, prev_step_name
            // stays empty.
            for (int index = 0; index < modell.get_modell_element_list().size(); index++) {
                if (ASModelStep.class.isInstance(modell.get_modell_element_list().get(index))) {
                    ASModelStep step = (ASModelStep)modell.get_modell_element_list().get(index);
                    if (step.get_id_out().compareTo(in_id) == 0) {
                        prev_step_name = step.get_name();
                    }
                }
            }
            //---Get step after transition---
            String out_id = "";
            // Same for the element after: the chain starting at the transition's out id gives the
            // in id of the next element.
            for (int index = 0; index < modell.get_modell_element_list().size(); index++) {
                if (ASModelChain.class.isInstance(modell.get_modell_element_list().get(index))) {
                    ASModelChain chain = (ASModelChain)modell.get_modell_element_list().get(index);
                    if (chain.get_start_id().compareTo(selected_transition.get_id_out()) == 0) {
                        out_id = chain.get_end_id();
                    }
                }
            }
            for (int index = 0; index < modell.get_modell_element_list().size(); index++) {
                if (ASModelStep.class.isInstance(modell.get_modell_element_list().get(index))) {
                    ASModelStep step = (ASModelStep)modell.get_modell_element_list().get(index);
                    if (step.get_id_in().compareTo(out_id) == 0) {
                        next_step_name = step.get_name();
                    }
                }
            }

            //Dialog und Auswahl um auszuführen wie gelöscht werden soll
            if (selected_transition.is_prev_element_a_non_inital_step()
                    && selected_transition.is_next_element_a_non_inital_step()) {
                // With ordinary steps on both sides, the user picks which one goes with the
                // transition; cancel is the default.
                Object[] options = {
                        langBundle.getString("FBS_AS_Schritt")+" "+prev_step_name, 
                        langBundle.getString("FBS_AS_Schritt")+" "+next_step_name, 
                        langBundle.getString("Option_Abbrechen")};
                int n = JOptionPane.showOptionDialog(
                        getParent(),
                        langBundle.getString("FBS_AS_TEXT_Transition_Löschen_Block_A")+"\n\n"
                      + langBundle.getString("FBS_AS_TEXT_Transition_Löschen_Block_B1")+" "+prev_step_name+", "+next_step_name+"\n\n"
                      + langBundle.getString("FBS_AS_TEXT_Transition_Löschen_Block_C"),
                        langBundle.getString("FBS_AS_TEXT_Transition_Löschen_Titel"),
                        JOptionPane.YES_NO_OPTION,
                        JOptionPane.QUESTION_MESSAGE,
                        null,
                        options,
                        options[2]);
                // Button 0 names the step before and gives mode 2; button 1 names the step after
                // and gives mode 1; cancel or closing leaves mode 0 and nothing changes.
                if (n == 0) {
                    modell.get_as_parent().setConfChange();
                    mode = 2;
                } else if (n == 1) {
                    modell.get_as_parent().setConfChange();
                    mode = 1;
                }
            } else if (!selected_transition.is_prev_element_a_non_inital_step()
                    && selected_transition.is_next_element_a_non_inital_step()) {
                // Only the following element is an ordinary step, so OK removes it with the
                // transition.
                Object[] options = {
                        langBundle.getString("Option_Ok"), 
                        langBundle.getString("Option_Abbrechen")};
                int n = JOptionPane.showOptionDialog(
                        getParent(),
                        langBundle.getString("FBS_AS_TEXT_Transition_Löschen_Block_A")+"\n\n"
                      + langBundle.getString("FBS_AS_TEXT_Transition_Löschen_Block_B3")+" "+next_step_name+"\n\n"
                      + langBundle.getString("FBS_AS_TEXT_Transition_Löschen_Block_C"),
                        langBundle.getString("FBS_AS_TEXT_Transition_Löschen_Titel"),
                        JOptionPane.YES_NO_OPTION,
                        JOptionPane.QUESTION_MESSAGE,
                        null,
                        options,
                        options[0]);
                if (n == 0)
                    mode = 1;
            } else if (selected_transition.is_prev_element_a_non_inital_step()
                    && !selected_transition.is_next_element_a_non_inital_step()) {
                // Only the preceding element is an ordinary step, so OK removes that one.
                Object[] options = {
                        langBundle.getString("Option_Ok"), 
                        langBundle.getString("Option_Abbrechen")};
                int n = JOptionPane.showOptionDialog(
                        getParent(),
                        langBundle.getString("FBS_AS_TEXT_Transition_Löschen_Block_A")+"\n\n"
                      + langBundle.getString("FBS_AS_TEXT_Transition_Löschen_Block_B3")+" "+prev_step_name+"\n\n"
                      + langBundle.getString("FBS_AS_TEXT_Transition_Löschen_Block_C"),
                        langBundle.getString("FBS_AS_TEXT_Transition_Löschen_Titel"),
                        JOptionPane.YES_NO_OPTION,
                        JOptionPane.QUESTION_MESSAGE,
                        null,
                        options,
                        options[0]);
                if (n == 0)
                    mode = 2;
            }

            // Mode 1 removes the transition, its outgoing chain, the next step and that step's
            // outgoing chain, and points the chain before the transition at whatever followed the
            // step.
            if (mode == 1) {
                modell.get_as_parent().setConfChange();
                String id_element_after = "";
                String id_chain_first = "";
                String id_chain_second = "";
                String id_element_first = "";
                String id_element_second = "";
                String id_chain_before = "";

                // The ids to delete are collected first and removed together at the end.
                id_element_first = selected_transition.get_id();
                //Get up in one step
                for (int index = 0; index < modell.get_modell_element_list().size(); index++) {
                    if (ASModelChain.class.isInstance(modell.get_modell_element_list().get(index))) {
                        ASModelChain chain = (ASModelChain)modell.get_modell_element_list().get(index);
                        // The chain out of the transition is deleted; id_element_second briefly
                        // holds its end id, the in id of the next step.
                        if (chain.get_start_id().compareTo(selected_transition.get_id_out()) == 0) {
                            id_chain_first = chain.get_id();
                            id_element_second = chain.get_end_id();
                        }
                    }
                }
                for (int index = 0; index < modell.get_modell_element_list().size(); index++) {
                    if (ASModelStep.class.isInstance(modell.get_modell_element_list().get(index))) {
                        ASModelStep step = (ASModelStep)modell.get_modell_element_list().get(index);
                        // The matching step replaces that in id with the step's own id, and
                        // id_chain_second briefly holds the step's out id.
                        if (step.get_id_in().compareTo(id_element_second) == 0) {
                            id_element_second = step.get_id();
                            id_chain_second = step.get_id_out();
                            // Noted so the active mark can be handed on after the step is removed.
                            if (step.get_active_step())
                                with_an_active_step = true;
                        }
                    }
                }
                //Get up in two steps
                for (int index = 0; index < modell.get_modell_element_list().size(); index++) {
                    if (ASModelChain.class.isInstance(modell.get_modell_element_list().get(index))) {
                        ASModelChain chain = (ASModelChain)modell.get_modell_element_list().get(index);
                        // The chain out of the step replaces that out id with the chain's own id;
                        // its end id is the follower's in id.
                        if (chain.get_start_id().compareTo(id_chain_second) == 0) {
                            id_chain_second = chain.get_id();
                            id_element_after = chain.get_end_id();
                        }
                    }
                }
                for (int index = 0; index < modell.get_modell_element_list().size(); index++) {
                    if (ASModelTransition.class.isInstance(modell.get_modell_element_list().get(index))) {
                        ASModelTransition trans = (ASModelTransition)modell.get_modell_element_list().get(index);
                        // If the follower is a transition, id_element_after becomes its id;
                        // otherwise it stays an in id, matched below against alternative starts
                        // and parallel ends.
                        if (trans.get_id_in().compareTo(id_element_after) == 0) {
                            id_element_after = trans.get_id();
                        }
                    }
                }
                //Get chain before selected element
                for (int index = 0; index < modell.get_modell_element_list().size(); index++) {
                    // The chain entering the selected transition is kept and rewired.
                    if (ASModelChain.class.isInstance(modell.get_modell_element_list().get(index))) {
                        ASModelChain chain = (ASModelChain)modell.get_modell_element_list().get(index);
                        if (chain.get_end_id().compareTo(selected_transition.get_id_in()) == 0) {
                            id_chain_before = chain.get_id();
                        }
                    }
                }
                ASModelChain chain = null;
                ASModelTransition transition = null;
                ASModelAlternativeStart alternative_start = null;
                ASModellParallelEnd parallel_ende_after = null;
                // Index of the parallel end input that the step fed, needed to read that input's
                // id.
                int parallel_ende_after_index = 0;
                //get chain before selected element
                for (int index = 0; index < modell.get_modell_element_list().size(); index++) {
                    if (ASModelChain.class.isInstance(modell.get_modell_element_list().get(index))) {
                        ASModelChain internal_chain = (ASModelChain)modell.get_modell_element_list().get(index);
                        if (internal_chain.get_id().compareTo(id_chain_before) == 0) {
                            chain = internal_chain;
                        }
                    }
                }
                //get element behind selected element
                for (int index = 0; index < modell.get_modell_element_list().size(); index++) {
                    if (ASModelTransition.class.isInstance(modell.get_modell_element_list().get(index))) {
                        ASModelTransition internal_transition = (ASModelTransition)modell.get_modell_element_list().get(index);
                        if (internal_transition.get_id().compareTo(id_element_after) == 0) {
                            transition = internal_transition;
                        }
                    }
                }
                //Find alternative start or parallel end behind the step
                for (int index = 0; index < modell.get_modell_element_list().size(); index++) {
                    if (ASModelAlternativeStart.class.isInstance(modell.get_modell_element_list().get(index))) {
                        ASModelAlternativeStart internal_alternative_start = (ASModelAlternativeStart)modell.get_modell_element_list().get(index);
                        // An alternative start after the step is matched by its in id.
                        if (internal_alternative_start.get_id_in().compareTo(id_element_after) == 0) {
                            alternative_start = internal_alternative_start;
                        }
                    }
                    if (ASModellParallelEnd.class.isInstance(modell.get_modell_element_list().get(index))) {
                        ASModellParallelEnd internal_parallel_ende = (ASModellParallelEnd)modell.get_modell_element_list().get(index);
                        for (int intern_index = 0; intern_index < internal_parallel_ende.get_chain_in_size(); intern_index++) {
                            // A parallel end is matched through each of its inputs.
                            if (internal_parallel_ende.get_id_in(intern_index).compareTo(id_element_after) == 0) {
                                parallel_ende_after = internal_parallel_ende;
                                parallel_ende_after_index = intern_index;
                            }
                        }
                    }
                }
                // The surviving chain now ends where the deleted step's outgoing chain ended.
                if (transition != null) {
                    //Replace endpoint in chain with element behind selected element
                    chain.set_end_id(transition.get_id_in());
                    //Replace the id_in of this element with the id of the chain behind it
                    transition.set_id_in(chain.get_end_id());
                    // Recorded so the step after this transition can take over the active mark.
                    id_last_transition = transition.get_id();
                } else if (alternative_start != null) {
                    //Replace endpoint in chain with element behind selected element
                    chain.set_end_id(alternative_start.get_id_in());
                } else if (parallel_ende_after != null) {
                    //Replace endpoint in chain with element behind selected element
                    chain.set_end_id(parallel_ende_after.get_id_in(parallel_ende_after_index));
                }

                //delete the old chain and selected element and step behind it
                for (int index = 0; index < modell.get_modell_element_list().size(); index++) {
                    // Removes the four collected ids; the index is reset after each removal
                    // because the list shifts.
                    if (modell.get_modell_element_list().get(index).get_id().compareTo(id_chain_first) == 0) {
                        modell.get_modell_element_list().remove(index);
                        index = 0;
                    }
                    if (modell.get_modell_element_list().get(index).get_id().compareTo(id_chain_second) == 0) {
                        modell.get_modell_element_list().remove(index);
                        index = 0;
                    }
                    if (modell.get_modell_element_list().get(index).get_id().compareTo(id_element_first) == 0) {
                        modell.get_modell_element_list().remove(index);
                        index = 0;
                    }
                    if (modell.get_modell_element_list().get(index).get_id().compareTo(id_element_second) == 0) {
                        modell.get_modell_element_list().remove(index);
                        index = 0;
                    }
                }
            }
            // Mode 2 mirrors mode 1 on the other side: it removes the chain before the transition,
            // the previous step, that step's incoming chain and the transition, and makes the
            // chain after the transition start at whatever preceded the step.
            if (mode == 2) {
                modell.get_as_parent().setConfChange();
                String id_chain_after = "";
                String id_chain_first = "";
                String id_chain_second = "";
                String id_element_first = "";
                String id_element_second = "";
                String id_element_before = "";

                // Here the transition is the second element to delete and the previous step is the
                // first.
                id_element_second = selected_transition.get_id();
                //Get down in one step
                for (int index = 0; index < modell.get_modell_element_list().size(); index++) {
                    if (ASModelChain.class.isInstance(modell.get_modell_element_list().get(index))) {
                        ASModelChain chain = (ASModelChain)modell.get_modell_element_list().get(index);
                        if (chain.get_end_id().compareTo(selected_transition.get_id_in()) == 0) {
                            // The chain into the transition is deleted; its start id is the out id
                            // of the previous step.
                            id_chain_second = chain.get_id();
                            id_element_first = chain.get_start_id();
                        }
                    }
                }
                for (int index = 0; index < modell.get_modell_element_list().size(); index++) {
                    if (ASModelStep.class.isInstance(modell.get_modell_element_list().get(index))) {
                        ASModelStep step = (ASModelStep)modell.get_modell_element_list().get(index);
                        if (step.get_id_out().compareTo(id_element_first) == 0) {
                            // The step id replaces that out id, and id_chain_first briefly holds
                            // the step's in id.
                            id_element_first = step.get_id();
                            id_chain_first = step.get_id_in();
                            if (step.get_active_step())
                                with_an_active_step = true;
                        }
                    }
                }
                //Get down in two steps
                for (int index = 0; index < modell.get_modell_element_list().size(); index++) {
                    if (ASModelChain.class.isInstance(modell.get_modell_element_list().get(index))) {
                        ASModelChain chain = (ASModelChain)modell.get_modell_element_list().get(index);
                        // The chain into the step is deleted, and its start id is the out id of
                        // the element before.
                        if (chain.get_end_id().compareTo(id_chain_first) == 0) {
                            id_chain_first = chain.get_id();
                            id_element_before = chain.get_start_id();
                        }
                    }
                }
                for (int index = 0; index < modell.get_modell_element_list().size(); index++) {
                    if (ASModelTransition.class.isInstance(modell.get_modell_element_list().get(index))) {
                        ASModelTransition trans = (ASModelTransition)modell.get_modell_element_list().get(index);
                        // If that element is a transition, its id replaces the out id; otherwise
                        // the out id is matched below against alternative ends and parallel
                        // starts.
                        if (trans.get_id_out().compareTo(id_element_before) == 0) {
                            id_element_before = trans.get_id();
                        }
                    }
                }
                //Get chain after selected element
                for (int index = 0; index < modell.get_modell_element_list().size(); index++) {
                    if (ASModelChain.class.isInstance(modell.get_modell_element_list().get(index))) {
                        ASModelChain chain = (ASModelChain)modell.get_modell_element_list().get(index);
                        // The chain leaving the selected transition is kept and rewired.
                        if (chain.get_start_id().compareTo(selected_transition.get_id_out()) == 0) {
                            id_chain_after = chain.get_id();
                        }
                    }
                }
                //Use id_chain_after as chain in the model 
                ASModelChain chain = null;
                ASModelTransition transition = null;
                ASModelAlternativeEnd alternative_ende = null;
                ASModellParallelStart parallel_start_before = null;
                int parallel_start_before_index = 0;
                //get chain after selected element
                for (int index = 0; index < modell.get_modell_element_list().size(); index++) {
                    if (ASModelChain.class.isInstance(modell.get_modell_element_list().get(index))) {
                        ASModelChain internal_chain = (ASModelChain)modell.get_modell_element_list().get(index);
                        if (internal_chain.get_id().compareTo(id_chain_after) == 0) {
                            chain = internal_chain;
                        }
                    }
                }
                //get element before selected element
                for (int index = 0; index < modell.get_modell_element_list().size(); index++) {
                    if (ASModelTransition.class.isInstance(modell.get_modell_element_list().get(index))) {
                        ASModelTransition internal_transition = (ASModelTransition)modell.get_modell_element_list().get(index);
                        if (internal_transition.get_id().compareTo(id_element_before) == 0) {
                            transition = internal_transition;
                        }
                    }
                }
                //Find alternative end or parallel start before the step
                for (int index = 0; index < modell.get_modell_element_list().size(); index++) {
                    if (ASModelAlternativeEnd.class.isInstance(modell.get_modell_element_list().get(index))) {
                        ASModelAlternativeEnd internal_alternative_ende = (ASModelAlternativeEnd)modell.get_modell_element_list().get(index);
                        if (internal_alternative_ende.get_id_out().compareTo(id_element_before) == 0) {
                            alternative_ende = internal_alternative_ende;
                        }
                    }
                    if (ASModellParallelStart.class.isInstance(modell.get_modell_element_list().get(index))) {
                        ASModellParallelStart internal_parallel_start = (ASModellParallelStart)modell.get_modell_element_list().get(index);
                        for (int intern_index = 0; intern_index < internal_parallel_start.get_chain_out_size(); intern_index++) {
                            if (internal_parallel_start.get_id_out(intern_index).compareTo(id_element_before) == 0) {
                                parallel_start_before = internal_parallel_start;
                                parallel_start_before_index = intern_index;
                            }
                        }
                    }
                }

                // The kept chain now starts where the deleted step's incoming chain started.
                if (transition != null) {
                    //Replace start_id in chain with element before selected element
                    chain.set_start_id(transition.get_id_out());
                    //Replace the id_out of this element with the id of the chain in front of it
                    transition.set_id_out(chain.get_start_id());
                    // As in mode 1, the kept transition decides which step gets the active mark.
                    id_last_transition = transition.get_id();
                } else if (alternative_ende != null) {
                    //Replace start_id in chain with element before selected element
                    chain.set_start_id(alternative_ende.get_id_out());
                    // An alternative end after the rewire keeps the out id the chain now starts
                    // at.
                    alternative_ende.set_id_out(chain.get_start_id());
                } else if (parallel_start_before != null) {
                    //Replace start_id in chain with element before selected element
                    chain.set_start_id(parallel_start_before.get_id_out(parallel_start_before_index));
                }

                //delete the old chain and selected element and step before it
                for (int index = 0; index < modell.get_modell_element_list().size(); index++) {
                    if (modell.get_modell_element_list().get(index).get_id().compareTo(id_chain_first) == 0) {
                        modell.get_modell_element_list().remove(index);
                        index = 0;
                    }
                    if (modell.get_modell_element_list().get(index).get_id().compareTo(id_chain_second) == 0) {
                        modell.get_modell_element_list().remove(index);
                        index = 0;
                    }
                    if (modell.get_modell_element_list().get(index).get_id().compareTo(id_element_first) == 0) {
                        modell.get_modell_element_list().remove(index);
                        index = 0;
                    }
                    if (modell.get_modell_element_list().get(index).get_id().compareTo(id_element_second) == 0) {
                        modell.get_modell_element_list().remove(index);
                        index = 0;
                    }
                }
            }
            //Set the element before or after the selected transition active, if the cleared element is an active step
            if ((mode != 0)&&(with_an_active_step)&&(!id_last_transition.isEmpty())) {
                modell.get_as_parent().setConfChange();
                // Walks from the kept transition's out id, through the chain starting there, to
                // the step whose in id is that chain's end, and marks it active.
                String temp_id = "";
                // Only a transition sets id_last_transition, so with an alternative or parallel
                // neighbour no step is marked.
                for (int index = 0; index < modell.get_modell_element_list().size(); index++) {
                    if (ASModelTransition.class.isInstance(modell.get_modell_element_list().get(index))) {
                        ASModelTransition internal_transition = (ASModelTransition)modell.get_modell_element_list().get(index);
                        if (internal_transition.get_id().compareTo(id_last_transition) == 0) {
                            temp_id = internal_transition.get_id_out();
                        }
                    }
                }
                for (int index = 0; index < modell.get_modell_element_list().size(); index++) {
                    if (ASModelChain.class.isInstance(modell.get_modell_element_list().get(index))) {
                        ASModelChain internal_chain = (ASModelChain)modell.get_modell_element_list().get(index);
                        if (internal_chain.get_start_id().compareTo(temp_id) == 0) {
                            temp_id = internal_chain.get_end_id();
                        }
                    }
                }
                for (int index = 0; index < modell.get_modell_element_list().size(); index++) {
                    if (ASModelStep.class.isInstance(modell.get_modell_element_list().get(index))) {
                        ASModelStep internal_step = (ASModelStep)modell.get_modell_element_list().get(index);
                        if (internal_step.get_id_in().compareTo(temp_id) == 0) {
                            internal_step.set_active_step(true);
                        }
                    }
                }
            }
        }
        //Send start signal for automatic mode
        modell.unset_pause();
    }

	

	/**
	 * Inserts a new step and a new transition right after the selected transition and reconnects
	 * the old outgoing chain behind them.
	 */
	private void jMenuItem_Add_StepActionPerformed(ActionEvent evt) {	
		
		// Pause setzen
		modell.set_pause();
		
		
		// Positions in the element list of the selected transition and of the chain leaving it.
		int index_active_element = -1;
		int index_next_element = -1;
		
	    
		// Element suchen
		while (index_active_element == -1 || index_next_element == -1)	{
			// 	Elemente der Liste abfragen
			for (int idx = 0;idx<modell.get_modell_element_list().size();idx++) {
				
				// Element abfragen
				ASModelElement modell_element = modell.get_modell_element_list().get(idx);
				
				// Vorheriges Elemente
				if (index_active_element == -1 && index_next_element == -1 && modell_element.compare_id(selected_transition.get_id())) {
					// The transition is searched only before anything is found; the chain is
					// searched only after the transition is found.
					index_active_element = idx;
				}
				// Verbindung zum nächsten Element
				if (index_active_element != -1 && index_next_element == -1 && modell_element.compare_type("chain") ) {
					// If the chain comes earlier in the list than the transition, the first pass
					// finds only the transition and the while loop runs a second pass to find the
					// chain; the loop ends only when a chain starting at the transition's out id
					// exists.
					ASModelChain chain = (ASModelChain)modell_element;
					if (chain.get_start_id().compareTo(selected_transition.get_id_out()) == 0) {
						index_next_element = idx;
					}
				}
			}
		}
		
    	// Basis-Element referenzieren
		ASModelTransition active_transition = (ASModelTransition)modell.get_modell_element_list().get(index_active_element);
		ASModelChain next_chain = (ASModelChain)modell.get_modell_element_list().get(index_next_element);

		// Neuen Schritt anhängen
		ASModelStep step = new ASModelStep(modell);
		// The new step sits 50 units below the transition and the new transition 100 below, at the
		// same x.
		step.set_basic_parameter(modell.get_next_new_step(), active_transition.get_pos_x(), active_transition.get_pos_y() + 50);			
		modell.get_modell_element_list().add(step);
		
		// Verbindung herstellen
		ASModelChain chain = new ASModelChain(modell.get_modell_element_list());
		// New chain from the selected transition to the new step.
		chain.set_start_id(active_transition.get_id_out());
		chain.set_end_id(step.get_id_in());
		modell.get_modell_element_list().add(chain);
		
		// Neue Transition anhängen
		ASModelTransition transition = new ASModelTransition(modell);
		transition.set_basic_parameter(modell.get_next_new_transition(), active_transition.get_pos_x(), active_transition.get_pos_y() + 100);
		// A new transition starts with an empty definition.
		transition.set_definition("");
		modell.get_modell_element_list().add(transition);
		
		// Verbindung herstellen
		chain = new ASModelChain(modell.get_modell_element_list());
		chain.set_start_id(step.get_id_out());
		chain.set_end_id(transition.get_id_in());
		// The old outgoing chain is moved onto the new transition's output just below, giving
		// transition, step, new transition, then the old follower.
		modell.get_modell_element_list().add(chain);
		
		// Verbindung herstellen
		next_chain.set_start_id(transition.get_id_out());
		
		// Reset
		modell.reset_to_initial();
		
		// Parents
		modell.get_as_parent().setConfChange();
		
		// Pause entfernen
		modell.unset_pause();
		
	}

	/**
	 * Wraps the selected transition in a new alternative block: a start above, an end below, and a
	 * second way with a new transition to the right.
	 */
	private void jMenuItem_Add_AlternativeActionPerformed(ActionEvent evt) {
		
		// Pause setzen
		modell.set_pause();
		
		List<ASModelChain> chains_prev = new ArrayList<ASModelChain>();
		List<ASModelChain> chains_next = new ArrayList<ASModelChain>();
		// The first chains returned by get_next_chain and get_prev_chain are used, so the
		// transition must have a chain on both sides.
		modell.get_next_chain(chains_next, selected_transition);
		modell.get_prev_chain(chains_prev, selected_transition);		
		ASModelChain prev_chain = chains_prev.get(0);
		ASModelChain next_chain = chains_next.get(0);
		
		
		
	
	    // Create Alternative Start
		ASModelAlternativeStart start = new ASModelAlternativeStart(modell);
		// Start and end share this number; the way-adding code later finds an end through it.
		start.set_alternative_number(modell.get_next_new_alternative());
		// Start 15 units above and end 15 units below the transition.
		start.set_basic_parameter("Alternative " + start.get_alternative_number(),  selected_transition.get_pos_x(), selected_transition.get_pos_y() - 15);
		// The chain from the previous element now ends at the start, and the chain to the next
		// element will start at the end.
		prev_chain.set_end_id(start.get_id_in());
		modell.get_modell_element_list().add(start);
		
		// Create Alternative End
		ASModelAlternativeEnd ende = new ASModelAlternativeEnd(modell);
		ende.set_alternative_number(start.get_alternative_number());
		// Start and end hold references to each other.
		start.set_alternative_ende(ende);
		ende.set_alternative_start(start);
		ende.set_basic_parameter("Alternative " + ende.get_alternative_number(), selected_transition.get_pos_x(), selected_transition.get_pos_y() + 15);
		next_chain.set_start_id(ende.get_id_out());
		modell.get_modell_element_list().add(ende);
		
		
		
		// Verbinde start mit transition
		ASModelChain chain = new ASModelChain(modell.get_modell_element_list());
		// Output 0 and input 0 carry the existing transition.
		chain.set_start_id(start.get_id_out(0));
		chain.set_end_id(selected_transition.get_id_in());
		modell.get_modell_element_list().add(chain);
		
		// Verbinde transition mit ende
		chain = new ASModelChain(modell.get_modell_element_list());
		chain.set_start_id(selected_transition.get_id_out());
		chain.set_end_id(ende.get_id_in(0));
		modell.get_modell_element_list().add(chain);	
		
		////////////////////////////////////
		
		// Create Transition
		ASModelTransition transition = new ASModelTransition(modell);
		// The new transition is placed its own width plus 150 units to the right.
		transition.set_basic_parameter(modell.get_next_new_transition(), selected_transition.get_pos_x()+transition.get_width()+150, selected_transition.get_pos_y());
		transition.set_definition("");
		modell.get_modell_element_list().add(transition);
		
		// Verbinde Start und End mit Transition
		chain = new ASModelChain(modell.get_modell_element_list());
		// Output 1 and input 1 carry the new way.
		chain.set_start_id(start.get_id_out(1));
		chain.set_end_id(transition.get_id_in());
		modell.get_modell_element_list().add(chain);
		
		chain = new ASModelChain(modell.get_modell_element_list());
		chain.set_start_id(transition.get_id_out());
		chain.set_end_id(ende.get_id_in(1));
		
		modell.get_modell_element_list().add(chain); 
		
		////////////////////////////////////
		
		// Reset
		modell.reset_to_initial();
		
		// Parents
		modell.unset_pause();
		// The reset above runs before unset_pause and the change flag, as in the other insert
		// handlers.
		modell.get_as_parent().setConfChange();
		
	}

	/**
	 * Wraps the selected step in a new parallel block with a second way holding a new step to the
	 * right.
	 */
	private void jMenuItem_Add_ParallelActionPerformed(ActionEvent evt) {
		
		// Pause setzen
		modell.set_pause();
		
		// Reset
		modell.reset_to_initial();
		
		// Positions of the chains entering and leaving the step.
		int index_prev_chain = -1;
		int index_next_chain = -1;
	    
		// Element suchen
		while (index_prev_chain == -1 || index_next_chain == -1)	{
			// 	Elemente der Liste abfragen
			for (int idx = 0;idx<modell.get_modell_element_list().size();idx++) {
				
				// Element abfragen
				ASModelElement modell_element = modell.get_modell_element_list().get(idx);
				
				// Vorheriges Element
				if (index_prev_chain == -1 && index_next_chain == -1 && modell_element.compare_type("chain") && ((ASModelChain)modell_element).get_end_id().compareTo(selected_step.get_id_in()) == 0) {
					// The incoming chain is searched only until found; the outgoing one only after
					// it, so the while loop runs further passes when the order in the list is
					// reversed.
					index_prev_chain = idx;
				}
				if (index_prev_chain != -1 && index_next_chain == -1 && modell_element.compare_type("chain") && ((ASModelChain)modell_element).get_start_id().compareTo(selected_step.get_id_out()) == 0) {
					index_next_chain = idx;
				}
			}
		}
		
		// ID Uebergeben
		ASModelChain prev_chain = (ASModelChain)modell.get_modell_element_list().get(index_prev_chain);
		ASModelChain next_chain = (ASModelChain)modell.get_modell_element_list().get(index_next_chain);
		
		// Create Parallele Start
		ASModellParallelStart start = new ASModellParallelStart(modell);
		// Start and end share this number; the way-adding code finds the end through it.
		start.set_parallel_number(modell.get_next_new_parallel());
		// Start 35 units above and end 35 units below the step.
		start.set_basic_parameter("Parallele " + start.get_parallel_number(), selected_step.get_pos_x(), selected_step.get_pos_y() - 35);
		// The predecessor's chain now ends at the parallel start, and the successor's chain now
		// begins at the parallel end (set once the end is created below).
		prev_chain.set_end_id(start.get_id_in());
		modell.get_modell_element_list().add(start);
		
		
		// Create Parallele End
		ASModellParallelEnd ende =  new ASModellParallelEnd(modell);
		ende.set_parallel_number(start.get_parallel_number());
		start.set_parallel_ende(ende);
		ende.set_parallel_start(start);
		ende.set_basic_parameter("Parallele " + ende.get_parallel_number(), selected_step.get_pos_x(), selected_step.get_pos_y() + 35);
		// The chain to the next element now starts at the parallel end.
		next_chain.set_start_id(ende.get_id_out());
		modell.get_modell_element_list().add(ende);
		
		// Neue Verbindung Start <-> selected_step
		ASModelChain chain = new ASModelChain(modell.get_modell_element_list());
		// Output 0 and input 0 carry the existing step.
		chain.set_start_id(start.get_id_out(0));
		chain.set_end_id(selected_step.get_id_in());
		modell.get_modell_element_list().add(chain);
		
		// Neue Verbindung selected_step <-> Ende
		chain = new ASModelChain(modell.get_modell_element_list());
		chain.set_start_id(selected_step.get_id_out());
		chain.set_end_id(ende.get_id_in(0));
		modell.get_modell_element_list().add(chain);	
		
		////////////////////////////////////
		
		// Neuen Schritt erzeugen
		ASModelStep step = new ASModelStep(modell);
		// The new step is placed its own width plus 150 units to the right.
		step.set_basic_parameter(modell.get_next_new_step(), selected_step.get_pos_x() + step.get_width() + 150, selected_step.get_pos_y());
		modell.get_modell_element_list().add(step);
		
		// Neue Verbindung Start <-> Step
		chain = new ASModelChain(modell.get_modell_element_list());
		// Output 1 and input 1 carry the new step.
		chain.set_start_id(start.get_id_out(1));
		chain.set_end_id(step.get_id_in());
		modell.get_modell_element_list().add(chain);
		
		// Neue Verbindung Step <-> Ende
		chain = new ASModelChain(modell.get_modell_element_list());
		chain.set_start_id(step.get_id_out());
		chain.set_end_id(ende.get_id_in(1));
		
		modell.get_modell_element_list().add(chain); 
		
		////////////////////////////////////
		
		// Reset
		modell.reset_to_initial();
		
		// Parents
		modell.unset_pause();
		// A reset runs both before and after this edit.
		modell.get_as_parent().setConfChange();
		
	}

	/**
	 * Inserts a new transition and step right after the selected step and reconnects the old
	 * outgoing chain behind them.
	 */
	private void jMenuItem_Add_TransitionActionPerformed(ActionEvent evt) {
		
		// Pause setzen
		modell.set_pause();
		
		int index_active_element = -1;
		int index_next_element = -1;
	    
		// Element suchen
		while (index_active_element == -1 || index_next_element == -1)	{
			// 	Elemente der Liste abfragen
			for (int idx = 0;idx<modell.get_modell_element_list().size();idx++) {
				
				// Element abfragen
				ASModelElement modell_element = modell.get_modell_element_list().get(idx);
				
				// Vorheriges Element
				if (index_active_element == -1 && index_next_element == -1 && modell_element.compare_id(selected_step.get_id())) {
					// The step is found first; the chain leaving it is taken only once the step is
					// known, with the while loop repeating the scan when needed.
					index_active_element = idx;
				}
				// Verbindung zum nächsten Element
				if (index_active_element != -1 && index_next_element == -1 && modell_element.compare_type("chain") ) {
					ASModelChain chain = (ASModelChain)modell_element;
					if (chain.get_start_id().compareTo(selected_step.get_id_out()) == 0) {
						index_next_element = idx;
					}
				}
			}
		}
		
    	// Basis-Element referenzieren
		ASModelStep active_step = (ASModelStep)modell.get_modell_element_list().get(index_active_element);
		ASModelChain next_chain = (ASModelChain)modell.get_modell_element_list().get(index_next_element);

		// Neue Transition anhängen
		ASModelTransition transition = new ASModelTransition(modell);
		// The transition sits 50 units and the new step 100 units below the selected step.
		transition.set_basic_parameter(modell.get_next_new_transition(), active_step.get_pos_x(), active_step.get_pos_y() + 50);			
		transition.set_definition("");
		modell.get_modell_element_list().add(transition);
		
		// Verbindung herstellen
		ASModelChain chain = new ASModelChain(modell.get_modell_element_list());
		// Chain from the selected step to the new transition.
		chain.set_start_id(active_step.get_id_out());
		chain.set_end_id(transition.get_id_in());
		modell.get_modell_element_list().add(chain);
		
		// Neuen Schritt anhängen
		ASModelStep step = new ASModelStep(modell);
		step.set_basic_parameter(modell.get_next_new_step(), active_step.get_pos_x(), active_step.get_pos_y() + 100);
		modell.get_modell_element_list().add(step);
		
		// Verbindung herstellen
		chain = new ASModelChain(modell.get_modell_element_list());
		// Chain from the new transition to the new step; the old outgoing chain is then moved to
		// the new step's output.
		chain.set_start_id(transition.get_id_out());
		chain.set_end_id(step.get_id_in());
		modell.get_modell_element_list().add(chain);
		
		// Verbindung herstellen
		next_chain.set_start_id(step.get_id_out());
		
		// Reset
		modell.reset_to_initial();
		
		// Parents
		modell.get_as_parent().setConfChange();
		
		// Pause entfernen
		modell.unset_pause();
		
	}


    /**
     * Removes the selected step. The case depends on what lies on each side: two parallel blocks,
     * a parallel block and a transition, an alternative block and a transition, or two
     * transitions.
     */
    private void jMenuItem_Delete_StepActionPerformed(ActionEvent evt) {
        modell.set_pause();
        ASModelStep next_step;
        ASModelTransition prev_transition = null, next_transition = null;
        next_step = null;
        ASModelAlternativeStart next_alternative_start = null;
        ASModelAlternativeEnd prev_alternative_ende = null;
        ASModellParallelEnd next_parallel_ende = null;
        ASModellParallelStart prev_parallel_start = null;
        // Set in the two-transition case when the removed step was active.
        boolean with_an_active_step = false;
        String prev_transition_name = "";
        String next_transition_name = "";

        // The out id of whatever precedes the step, read from the chain that ends at the step's in
        // id.
        String in_id = "";
        for(int i = 0; i < modell.get_modell_element_list().size(); i++) {
            if (ASModelChain.class.isInstance(modell.get_modell_element_list().get(i))) {
                ASModelChain chain = (ASModelChain) modell.get_modell_element_list().get(i);
                if (chain.get_end_id().compareTo(selected_step.get_id_in()) == 0)
                    in_id = chain.get_start_id();
            }
        }
        for(int i = 0; i < modell.get_modell_element_list().size(); i++) {
            if (ASModelTransition.class.isInstance(modell.get_modell_element_list().get(i))) {
                ASModelTransition transition = (ASModelTransition) modell.get_modell_element_list().get(i);
                // A transition before the step is found through that out id.
                if (transition.get_id_out().compareTo(in_id) == 0) {
                    prev_transition_name = transition.get_name();
                    prev_transition = transition;
                }
            }
        }
        // Alternative ends and parallel starts are only looked for when no transition comes before
        // the step. The same holds for the following side further down. So each case below differs
        // in which side holds a transition.
        if (prev_transition == null) {
            for (int i = 0; i < modell.get_modell_element_list().size(); i++) {
                if (ASModelAlternativeEnd.class.isInstance(modell.get_modell_element_list().get(i))) {
                    ASModelAlternativeEnd ende = (ASModelAlternativeEnd) modell.get_modell_element_list().get(i);
                    // With no transition before, an alternative end whose out id matches becomes
                    // the neighbour.
                    if (ende.get_id_out().compareTo(in_id) == 0)
                        prev_alternative_ende = ende;
                }

                if (ASModellParallelStart.class.isInstance(modell.get_modell_element_list().get(i))) {
                    ASModellParallelStart start = (ASModellParallelStart) modell.get_modell_element_list().get(i);
                    // A parallel start may feed the step through any of its outputs.
                    for(int j = 0; j < start.get_chain_out_size(); j++) {
                        if (start.get_id_out(j).compareTo(in_id) == 0)
                            prev_parallel_start = start;
                    }
                }
            }
        }
        // The in id of whatever follows the step, from the chain starting at the step's out id.
        String out_id = "";
        for(int i = 0; i < modell.get_modell_element_list().size(); i++) {
            if (ASModelChain.class.isInstance(modell.get_modell_element_list().get(i))) {
                ASModelChain chain = (ASModelChain) modell.get_modell_element_list().get(i);
                if (chain.get_start_id().compareTo(selected_step.get_id_out()) == 0)
                    out_id = chain.get_end_id();
            }
        }
        for(int i = 0; i < modell.get_modell_element_list().size(); i++) {
            if (ASModelTransition.class.isInstance(modell.get_modell_element_list().get(i))) {
                ASModelTransition transition = (ASModelTransition) modell.get_modell_element_list().get(i);
                if (transition.get_id_in().compareTo(out_id) == 0) {
                    next_transition_name = transition.get_name();
                    next_transition = transition;
                }
            }
        }
        // With no transition after, an alternative start or a parallel end after the step is
        // looked for.
        if (next_transition == null) {
            for (int i = 0; i < modell.get_modell_element_list().size(); i++) {
                if (ASModelAlternativeStart.class.isInstance(modell.get_modell_element_list().get(i))) {
                    ASModelAlternativeStart start = (ASModelAlternativeStart) modell.get_modell_element_list().get(i);
                    if (start.get_id_in().compareTo(out_id) == 0)
                        next_alternative_start = start;
                }

                if (ASModellParallelEnd.class.isInstance(modell.get_modell_element_list().get(i))) {
                    ASModellParallelEnd ende = (ASModellParallelEnd) modell.get_modell_element_list().get(i);
                    for(int j = 0; j < ende.get_chain_in_size(); j++) {
                        if (ende.get_id_in(j).compareTo(out_id) == 0)
                            next_parallel_ende = ende;
                    }
                }
            }
        }
        // Between a parallel start and a parallel end the step is one way of the block, so that
        // way is removed.
        if (next_parallel_ende != null && prev_parallel_start != null)  // Parallele Kopplung loswerden
        {
            Object[] options = { langBundle.getString("Option_Ja"), langBundle.getString("Option_Nein") };
            int n = JOptionPane.showOptionDialog(this.getParent(),
                    langBundle.getString("FBS_AS_TEXT_STEP_Löschen_Block_A") + "\n\n" + langBundle.getString("FBS_AS_TEXT_Schritt_Löschen_Info") + "\n", langBundle.getString("FBS_AS_TEXT_Schritt_Löschen_Titel"), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
            if (n == JOptionPane.YES_OPTION) {
                // The reset runs before any id is changed in this case.
                modell.reset_to_initial();
                modell.get_as_parent().setConfChange();
                ASModellParallelStart parallel_start = null;
                ASModellParallelEnd parallel_ende = null;
                ASModelChain chain_start = null, chain_ende = null;
                int start_id = -1, ende_id = -1;
                // Only a start with more than one way is changed; otherwise nothing is removed.
                if (prev_parallel_start.get_chain_out_size() > 1) {
                    for(int i = 0; i < modell.get_modell_element_list().size(); i++) {
                        if (ASModelChain.class.isInstance(modell.get_modell_element_list().get(i))) {
                            ASModelChain chain = (ASModelChain) modell.get_modell_element_list().get(i);
                            // The chain entering the step identifies the parallel start and the
                            // output index of this way.
                            if (chain.get_end_id().compareTo(selected_step.get_id_in()) == 0) {
                                for (int j = 0; j < modell.get_modell_element_list().size(); j++) {
                                    if (ASModellParallelStart.class.isInstance(modell.get_modell_element_list().get(j))) {
                                        ASModellParallelStart parallel_start_temp = (ASModellParallelStart) modell.get_modell_element_list().get(j);
                                        for (int k = 0; k < parallel_start_temp.get_chain_out_size(); k++) {
                                            if (chain.get_start_id().compareTo(parallel_start_temp.get_id_out(k)) == 0) {
                                                parallel_start = parallel_start_temp;
                                                chain_start = chain;
                                                start_id = k;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    for(int i = 0; i < modell.get_modell_element_list().size(); i++) {
                        if (ASModelChain.class.isInstance(modell.get_modell_element_list().get(i))) {
                            ASModelChain chain = (ASModelChain) modell.get_modell_element_list().get(i);
                            // The chain leaving the step identifies the parallel end and the input
                            // index of this way.
                            if (chain.get_start_id().compareTo(selected_step.get_id_out()) == 0) {
                                for (int j = 0; j < modell.get_modell_element_list().size(); j++) {
                                    if (ASModellParallelEnd.class.isInstance(modell.get_modell_element_list().get(j))) {
                                        ASModellParallelEnd parallel_ende_temp = (ASModellParallelEnd) modell.get_modell_element_list().get(j);
                                        for (int k = 0; k < parallel_ende_temp.get_chain_in_size(); k++) {
                                            if (chain.get_end_id().compareTo(parallel_ende_temp.get_id_in(k)) == 0) {
                                                parallel_ende = parallel_ende_temp;
                                                chain_ende = chain;
                                                ende_id = k;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    for(int i = start_id; i < (parallel_start.get_chain_out_size() - 1); i++) {
                        parallel_start.set_id_out(i, parallel_start.get_id_out(i + 1));
                    }
                    // Outputs after the removed one have been moved down one slot above; e.g.
                    // [a,b,c] with start_id 0 become [b,c,c] and then count 2.
                    parallel_start.set_chain_out_size(parallel_start.get_chain_out_size() - 1);
                    for (int i = 0; i < modell.get_modell_element_list().size(); i++) {
                        if (ASModelChain.class.isInstance(modell.get_modell_element_list().get(i))) {
                            ASModelChain chain = (ASModelChain) modell.get_modell_element_list().get(i);
                            // The way's incoming chain is removed by id.
                            if (chain.get_id().compareTo(chain_start.get_id()) == 0)
                                modell.get_modell_element_list().remove(i);
                        }
                    }
                    // Same shift and shrink for the parallel end inputs.
                    for(int i = ende_id; i < (parallel_ende.get_chain_in_size() - 1); i++) {
                        parallel_ende.set_id_in(i, parallel_ende.get_id_in(i + 1));
                    }
                    parallel_ende.set_chain_in_size(parallel_ende.get_chain_in_size() - 1);
                    for (int i = 0; i < modell.get_modell_element_list().size(); i++) {
                        if (ASModelChain.class.isInstance(modell.get_modell_element_list().get(i))) {
                            ASModelChain chain = (ASModelChain) modell.get_modell_element_list().get(i);
                            if (chain.get_id().compareTo(chain_ende.get_id()) == 0)
                                modell.get_modell_element_list().remove(i);
                        }
                    }

                    for (int j = 0; j < modell.get_modell_element_list().size(); j++) {
                        if (ASModelStep.class.isInstance(modell.get_modell_element_list().get(j))) {
                            ASModelStep step = (ASModelStep) modell.get_modell_element_list().get(j);
                            // The step is removed; resetting j to -1 restarts the scan at 0 after
                            // the removal.
                            if (step.get_id().compareTo(selected_step.get_id()) == 0) {
                                modell.get_modell_element_list().remove(j);
                                j = -1;
                            }
                        }
                    }

                    // With one way left, the block is joined away: chain_start enters the start
                    // and chain_ende leaves its only output.
                    if (parallel_start.get_chain_out_size() == 1) {
                        for(int i = 0; i < modell.get_modell_element_list().size(); i++) {
                            if (ASModelChain.class.isInstance(modell.get_modell_element_list().get(i))) {
                                if (((ASModelChain) modell.get_modell_element_list().get(i)).get_end_id().compareTo(parallel_start.get_id_in()) == 0)
                                    chain_start = (ASModelChain) modell.get_modell_element_list().get(i);
                                if (((ASModelChain) modell.get_modell_element_list().get(i)).get_start_id().compareTo(parallel_start.get_id_out(0)) == 0)
                                    chain_ende = (ASModelChain) modell.get_modell_element_list().get(i);
                            }
                        }
                        for(int i = 0; i < modell.get_modell_element_list().size(); i++) {
                            if (ASModelStep.class.isInstance(modell.get_modell_element_list().get(i))) {
                                if (((ASModelStep) modell.get_modell_element_list().get(i)).get_id_in().compareTo(chain_ende.get_end_id()) == 0) {
                                    // selected_step and selected_parallel_start are reused to hold
                                    // the element the remaining way leads into, so after this they
                                    // no longer refer to the deleted step.
                                    selected_step = (ASModelStep)modell.get_modell_element_list().get(i);
                                    selected_parallel_start = null;
                                }
                            }
                            if (ASModellParallelStart.class.isInstance(modell.get_modell_element_list().get(i))) {
                                if (((ASModellParallelStart) modell.get_modell_element_list().get(i)).get_id_in().compareTo(chain_ende.get_end_id()) == 0) {
                                    selected_parallel_start = (ASModellParallelStart)modell.get_modell_element_list().get(i);
                                    selected_step = null;
                                }
                            }
                        }
                        // The incoming chain is pointed at that element, skipping the start.
                        if (selected_step != null)
                            chain_start.set_end_id(selected_step.get_id_in());
                        if (selected_parallel_start != null)
                            chain_start.set_end_id(selected_parallel_start.get_id_in());

                        // The start and its remaining output chain are removed.
                        for (int i = 0; i < modell.get_modell_element_list().size(); i++) {
                            if (ASModellParallelStart.class.isInstance(modell.get_modell_element_list().get(i))) {
                                if (((ASModellParallelStart)modell.get_modell_element_list().get(i)).get_id().compareTo(parallel_start.get_id()) == 0)
                                    modell.get_modell_element_list().remove(i);
                            }
                            if (ASModelChain.class.isInstance(modell.get_modell_element_list().get(i))) {
                                if (((ASModelChain)modell.get_modell_element_list().get(i)).get_id().compareTo(chain_ende.get_id()) == 0)
                                    modell.get_modell_element_list().remove(i);
                            }
                        }
                    }
                    // Mirror join for the end: the chain after the end is made to start at the
                    // step or parallel end that fed its only input.
                    if (parallel_ende.get_chain_in_size() == 1) {
                        for(int i = 0; i < modell.get_modell_element_list().size(); i++) {
                            if (ASModelChain.class.isInstance(modell.get_modell_element_list().get(i))) {
                                if (((ASModelChain) modell.get_modell_element_list().get(i)).get_end_id().compareTo(parallel_ende.get_id_in(0)) == 0)
                                    chain_start = (ASModelChain) modell.get_modell_element_list().get(i);
                                if (((ASModelChain) modell.get_modell_element_list().get(i)).get_start_id().compareTo(parallel_ende.get_id_out()) == 0)
                                    chain_ende = (ASModelChain) modell.get_modell_element_list().get(i);
                            }
                        }
                        for(int i = 0; i < modell.get_modell_element_list().size(); i++) {
                            if (ASModelStep.class.isInstance(modell.get_modell_element_list().get(i))) {
                                if (((ASModelStep) modell.get_modell_element_list().get(i)).get_id_out().compareTo(chain_start.get_start_id()) == 0) {
                                    selected_step = (ASModelStep)modell.get_modell_element_list().get(i);
                                    selected_parallel_ende = null;
                                }
                            }
                            if (ASModellParallelEnd.class.isInstance(modell.get_modell_element_list().get(i))) {
                                if (((ASModellParallelEnd) modell.get_modell_element_list().get(i)).get_id_out().compareTo(chain_start.get_start_id()) == 0) {
                                    selected_parallel_ende = (ASModellParallelEnd)modell.get_modell_element_list().get(i);
                                    selected_step = null;
                                }
                            }
                        }
                        // The outgoing chain now starts at the element before the end, skipping
                        // it.
                        if (selected_step != null)
                            chain_ende.set_start_id(selected_step.get_id_out());
                        if (selected_parallel_ende != null)
                            chain_ende.set_start_id(selected_parallel_ende.get_id_out());

                        for (int i = 0; i < modell.get_modell_element_list().size(); i++) {
                            if (ASModellParallelEnd.class.isInstance(modell.get_modell_element_list().get(i))) {
                                if (((ASModellParallelEnd)modell.get_modell_element_list().get(i)).get_id().compareTo(parallel_ende.get_id()) == 0)
                                    modell.get_modell_element_list().remove(i);
                            }
                            if (ASModelChain.class.isInstance(modell.get_modell_element_list().get(i))) {
                                if (((ASModelChain)modell.get_modell_element_list().get(i)).get_id().compareTo(chain_start.get_id()) == 0)
                                    modell.get_modell_element_list().remove(i);
                            }
                        }
                    }
                }
            }
        } // Ende Parallele Kopplung loswerden
        else { // Normal

            // The following cases are separate ifs; a parallel start before the step and a
            // transition after it remove the step together with that transition.
            if (next_transition != null && prev_parallel_start != null)  // Parallele Kopplung -> nächste Transition loswerden
            {
                String next_trans_name = new String();
                Object[] options = { langBundle.getString("Option_Ja"), langBundle.getString("Option_Nein") };
                // An unnamed transition is described by a fixed text, a named one by its name.
                if ((next_transition.get_name()).isEmpty())
                    next_trans_name = langBundle.getString("FBS_AS_TEXT_Transition_Löschen_Block_D");
                else
                    next_trans_name = langBundle.getString("FBS_AS_TEXT_Transition_Löschen_Block_E")  + " " + next_transition.get_name();
                int n = JOptionPane.showOptionDialog(this.getParent(),
                        langBundle.getString("FBS_AS_TEXT_Transition_Löschen_Block_F") + "\n\n" + next_trans_name + "\n\n" + langBundle.getString("FBS_AS_TEXT_Transition_Löschen_Block_C"), langBundle.getString("FBS_AS_TEXT_Transition_Schritt_Löschen"), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
                if (n == JOptionPane.YES_OPTION) {
                    modell.get_as_parent().setConfChange();
                    // start_chain enters the step, mitte_chain links step and transition,
                    // ende_chain leaves the transition.
                    ASModelChain start_chain = null, mitte_chain = null, ende_chain = null;
                    ASModelPellet pellet = null ;
                    ASModelElement element = null;
                    for(int i = 0; i < modell.get_modell_element_list().size(); i++) {
                        if (ASModelChain.class.isInstance(modell.get_modell_element_list().get(i))) {
                            ASModelChain chain = (ASModelChain) modell.get_modell_element_list().get(i);
                            if (chain.get_end_id().compareTo(selected_step.get_id_in()) == 0)
                                start_chain = chain;
                            if (chain.get_start_id().compareTo(selected_step.get_id_out()) == 0)
                                mitte_chain = chain;
                            if (chain.get_start_id().compareTo(next_transition.get_id_out()) == 0)
                                ende_chain = chain;
                        }
                    }
                    // The chain entering the step is pointed at the element that the transition
                    // fed.
                    if (ende_chain != null) {
                        for (int j = 0; j < modell.get_modell_element_list().size(); j++) {
                            if (ASModelPellet.class.isInstance(modell.get_modell_element_list().get(j))) {
                                pellet = (ASModelPellet) modell.get_modell_element_list().get(j);
                                if (pellet.get_id_in().compareTo(ende_chain.get_end_id()) == 0)
                                    start_chain.set_end_id(pellet.get_id_in());
                            }
                        }
                    }

                    for (int j = 0; j < modell.get_modell_element_list().size(); j++) {
                        element = modell.get_modell_element_list().get(j);
                        // Step, transition, ende_chain and mitte_chain are removed; j = -1
                        // restarts the scan after each removal.
                        if ((element.get_id().compareTo(selected_step.get_id()) == 0) || (element.get_id().compareTo(next_transition.get_id()) == 0)) {
                            modell.get_modell_element_list().remove(j);
                            j = -1;
                        }
                        if (element.get_id().compareTo(ende_chain.get_id()) == 0) {
                            modell.get_modell_element_list().remove(j);
                            j = -1;
                        }
                        if (element.get_id().compareTo(mitte_chain.get_id()) == 0) {
                            modell.get_modell_element_list().remove(j);
                            j = -1;
                        }
                    }
                    // Here the reset comes after the edit, not before as in the parallel-branch case above.
                    modell.reset_to_initial();
                }
            } // Ende Parallele Kopplung -> nächste Transition loswerden

            // Mirror case: a transition before the step and a parallel end after it remove the
            // step together with the previous transition.
            if (prev_transition != null && next_parallel_ende != null)  // Parallele Kopplung -> vorherige Transition loswerden
            {
                Object[] options = { langBundle.getString("Option_Ja"), langBundle.getString("Option_Nein") };
                String prev_trans_name = new String();
                if ((prev_transition.get_name().isEmpty()))
                    prev_trans_name = langBundle.getString("FBS_AS_TEXT_Transition_Löschen_Block_G");
                else
                    prev_trans_name = langBundle.getString("FBS_AS_TEXT_Transition_Löschen_Block_E") + " " + prev_transition.get_name();
                int n = JOptionPane.showOptionDialog(this.getParent(),
                        langBundle.getString("FBS_AS_TEXT_Transition_Löschen_Block_F") + "\n\n" + prev_trans_name + "\n\n" + langBundle.getString("FBS_AS_TEXT_Transition_Löschen_Block_C"), langBundle.getString("FBS_AS_TEXT_Transition_Schritt_Löschen"), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
                if (n == JOptionPane.YES_OPTION) {
                    modell.get_as_parent().setConfChange();
                    ASModelChain start_chain = null, mitte_chain = null, ende_chain = null;
                    ASModelPellet pellet = null;
                    ASModelElement element = null;
                    for(int i = 0; i < modell.get_modell_element_list().size(); i++) {
                        if (ASModelChain.class.isInstance(modell.get_modell_element_list().get(i))) {
                            ASModelChain chain = (ASModelChain) modell.get_modell_element_list().get(i);
                            if (chain.get_end_id().compareTo(selected_step.get_id_in()) == 0)
                                mitte_chain = chain;
                            if (chain.get_start_id().compareTo(selected_step.get_id_out()) == 0)
                                ende_chain = chain;
                            // start_chain enters the previous transition; the chain after the step
                            // is made to start where start_chain started.
                            if (chain.get_end_id().compareTo(prev_transition.get_id_in()) == 0)
                                start_chain = chain;
                        }
                    }
                    if (ende_chain != null) {
                        for(int j = 0; j < modell.get_modell_element_list().size(); j++) {
                            if (ASModelPellet.class.isInstance(modell.get_modell_element_list().get(j))) {
                                pellet = (ASModelPellet) modell.get_modell_element_list().get(j);
                                if (pellet.get_id_out().compareTo(start_chain.get_start_id()) == 0)
                                    ende_chain.set_start_id(pellet.get_id_out());
                            }
                        }
                    }
                    for (int j = 0; j < modell.get_modell_element_list().size(); j++) {
                        element = modell.get_modell_element_list().get(j);
                        if ((element.get_id().compareTo(selected_step.get_id()) == 0) || (element.get_id().compareTo(prev_transition.get_id()) == 0)) {
                            modell.get_modell_element_list().remove(j);
                            j = -1;
                        }
                        if (element.get_id().compareTo(start_chain.get_id()) == 0) {
                            modell.get_modell_element_list().remove(j);
                            j = -1;
                        }
                        if (element.get_id().compareTo(mitte_chain.get_id()) == 0) {
                            modell.get_modell_element_list().remove(j);
                            j = -1;
                        }
                    }
                    // The reset comes after the edit in this case too.
                    modell.reset_to_initial();
                }
            } // Ende Parallele Kopplung -> vorherige Transition loswerden

            // A transition before the step, with an alternative start after it or a parallel start
            // before it, removes the step with that transition.
            if (prev_transition != null && (next_alternative_start != null || prev_parallel_start != null))  // nächsten Bereich loswerden
            {
                Object[] options = { langBundle.getString("Option_Ja"), langBundle.getString("Option_Nein") };
                String prev_trans_name = new String();
                if ((prev_transition.get_name().isEmpty()))
                    prev_trans_name = langBundle.getString("FBS_AS_TEXT_Transition_Löschen_Block_G");
                else
                    prev_trans_name = langBundle.getString("FBS_AS_TEXT_Transition_Löschen_Block_E") + " " + prev_transition.get_name();
                int n = JOptionPane.showOptionDialog(this.getParent(),
                        langBundle.getString("FBS_AS_TEXT_Transition_Löschen_Block_F") + "\n\n" + prev_trans_name + "\n\n" + langBundle.getString("FBS_AS_TEXT_Transition_Löschen_Block_C"), langBundle.getString("FBS_AS_TEXT_Transition_Schritt_Löschen"), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
                if (n == JOptionPane.YES_OPTION) {
                    modell.get_as_parent().setConfChange();
                    for(int i = 0; i < modell.get_modell_element_list().size(); i++) {
                        if (ASModelChain.class.isInstance(modell.get_modell_element_list().get(i))) {
                            ASModelChain chain = (ASModelChain) modell.get_modell_element_list().get(i);
                            // The chains leaving the transition and the step are removed; i = -1
                            // restarts the scan after each removal.
                            if (chain.get_start_id().compareTo(prev_transition.get_id_out()) == 0) {
                                modell.get_modell_element_list().remove(i);
                                i = -1;
                            }
                            if (chain.get_start_id().compareTo(selected_step.get_id_out()) == 0) {
                                modell.get_modell_element_list().remove(i);
                                i = -1;
                            }
                        }
                    }

                    for(int i = 0; i < modell.get_modell_element_list().size(); i++) {
                        if (ASModelChain.class.isInstance(modell.get_modell_element_list().get(i))) {
                            ASModelChain chain = (ASModelChain) modell.get_modell_element_list().get(i);
                            // The chain entering the transition is pointed at the alternative
                            // start's in id.
                            if (chain.get_end_id().compareTo(prev_transition.get_id_in()) == 0)
                                chain.set_end_id(next_alternative_start.get_id_in());
                        }
                    }
                    for (int j = 0; j < modell.get_modell_element_list().size(); j++) {
                        ASModelElement element = modell.get_modell_element_list().get(j);
                        if ((element.get_id().compareTo(selected_step.get_id()) == 0) || (element.get_id().compareTo(prev_transition.get_id()) == 0)) {
                            modell.get_modell_element_list().remove(j);
                            j = -1;
                        }
                    }
                    modell.reset_to_initial();
                }
            } // Ende nächsten Bereich loswerden

            // Mirror case: an alternative end before the step and a transition after it remove the
            // step with that transition.
            if (next_transition != null && prev_alternative_ende != null)  // vorherigen Bereich loswerden
            {
                Object[] options = { langBundle.getString("Option_Ja"), langBundle.getString("Option_Nein") };
                String next_trans_name = new String();
                if ((next_transition.get_name()).isEmpty())
                    next_trans_name = langBundle.getString("FBS_AS_TEXT_Transition_Löschen_Block_D");
                else
                    next_trans_name = langBundle.getString("FBS_AS_TEXT_Transition_Löschen_Block_E")  + " " + next_transition.get_name();
                int n = JOptionPane.showOptionDialog(this.getParent(),
                        langBundle.getString("FBS_AS_TEXT_Transition_Löschen_Block_F") + "\n\n" + next_trans_name + "\n\n" + langBundle.getString("FBS_AS_TEXT_Transition_Löschen_Block_C"), langBundle.getString("FBS_AS_TEXT_Transition_Schritt_Löschen"), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
                if (n == JOptionPane.YES_OPTION) {
                    modell.get_as_parent().setConfChange();
                    for(int i = 0; i < modell.get_modell_element_list().size(); i++) {
                        if (ASModelChain.class.isInstance(modell.get_modell_element_list().get(i))) {
                            ASModelChain chain = (ASModelChain) modell.get_modell_element_list().get(i);
                            // The chains leaving the alternative end and the step are removed.
                            if (chain.get_start_id().compareTo(prev_alternative_ende.get_id_out()) == 0) {
                                modell.get_modell_element_list().remove(i);
                                i = -1;
                            }
                            if (chain.get_start_id().compareTo(selected_step.get_id_out()) == 0) {
                                modell.get_modell_element_list().remove(i);
                                i = -1;
                            }
                        }
                    }

                    for(int i = 0; i < modell.get_modell_element_list().size(); i++) {
                        if (ASModelChain.class.isInstance(modell.get_modell_element_list().get(i))) {
                            ASModelChain chain = (ASModelChain) modell.get_modell_element_list().get(i);
                            // The chain after the transition is made to start at the alternative
                            // end's out id.
                            if (chain.get_start_id().compareTo(next_transition.get_id_out()) == 0)
                                chain.set_start_id(prev_alternative_ende.get_id_out());
                        }
                    }
                    for (int j = 0; j < modell.get_modell_element_list().size(); j++) {
                        ASModelElement element = modell.get_modell_element_list().get(j);
                        if ((element.get_id().compareTo(selected_step.get_id()) == 0) || (element.get_id().compareTo(next_transition.get_id()) == 0)) {
                            modell.get_modell_element_list().remove(j);
                            j = -1;
                        }
                    }
                    modell.reset_to_initial();
                }
            } // Ende vorherigen Bereich loswerden


            // Between two transitions the user chooses which one goes with the step: button 0
            // names the previous one, button 1 the next one, button 2 cancels.
            if (prev_transition != null && next_transition != null)  // Transition loswerden
            {
                for(int i = 0; i < modell.get_modell_element_list().size(); i++) {
                    if (ASModelChain.class.isInstance(modell.get_modell_element_list().get(i))) {
                        ASModelChain chain = (ASModelChain) modell.get_modell_element_list().get(i);
                        if (next_transition.get_id_out().compareTo(chain.get_start_id()) == 0) {
                            for (int j = 0; j < modell.get_modell_element_list().size(); j++) {
                                if (ASModelStep.class.isInstance(modell.get_modell_element_list().get(j))) {
                                    ASModelStep step = (ASModelStep) modell.get_modell_element_list().get(j);
                                    if (chain.get_end_id().compareTo(step.get_id_in()) == 0)
                                        next_step = step;
                                }
                            }
                        }
                    }
                }
                if (selected_step.get_active_step())
                    with_an_active_step = true;

                // An unnamed transition is shown with a fixed label in the dialog.
                String next_trans_name = new String();
                String prev_trans_name = new String();
                if ((prev_transition.get_name().isEmpty()))
                    prev_trans_name = langBundle.getString("FBS_AS_TEXT_Transition_Vorherige");
                else
                    prev_trans_name = prev_transition.get_name();
                if ((next_transition.get_name().isEmpty()))
                    next_trans_name = langBundle.getString("FBS_AS_TEXT_Transition_Nächste");
                else
                    next_trans_name = next_transition.get_name();

                Object[] options = { prev_trans_name,
                        next_trans_name,
                        langBundle.getString("Option_Abbrechen") };
                int n = JOptionPane.showOptionDialog(this.getParent(),
                        langBundle.getString("FBS_AS_TEXT_Transition_Löschen_Block_F") + "\n\n" + langBundle.getString("FBS_AS_TEXT_Transition_Löschen_Block_H") + "\n\n" + prev_trans_name + ", " + next_trans_name + "\n\n" + langBundle.getString("FBS_AS_TEXT_Transition_Welche_Transition_soll_mitgelöscht_werden"), langBundle.getString("FBS_AS_TEXT_Transition_Schritt_Löschen"), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[2]);
                // The reset runs whatever the answer, including cancel.
                modell.reset_to_initial();
                // Removing the previous transition: the chain into it now ends at the next
                // transition's in id, and its outgoing chain, the step's outgoing chain, the step
                // and the transition are removed.
                if (n == JOptionPane.YES_OPTION) {
                    modell.get_as_parent().setConfChange();
                    for(int j= 0; j < modell.get_modell_element_list().size(); j++) {
                        if (ASModelChain.class.isInstance(modell.get_modell_element_list().get(j))) {
                            ASModelChain chain = (ASModelChain) modell.get_modell_element_list().get(j);
                            if (chain.get_end_id().compareTo(prev_transition.get_id_in()) == 0)
                                chain.set_end_id(next_transition.get_id_in());
                        }
                    }
                    for(int i = 0; i < modell.get_modell_element_list().size(); i++) {
                        if (ASModelChain.class.isInstance(modell.get_modell_element_list().get(i))) {
                            ASModelChain chain = (ASModelChain) modell.get_modell_element_list().get(i);
                            if (chain.get_start_id().compareTo(prev_transition.get_id_out()) == 0)
                                modell.get_modell_element_list().remove(i);
                        }
                    }
                    for(int i = 0; i < modell.get_modell_element_list().size(); i++) {
                        if (ASModelChain.class.isInstance(modell.get_modell_element_list().get(i))) {
                            ASModelChain chain = (ASModelChain) modell.get_modell_element_list().get(i);
                            if (chain.get_start_id().compareTo(selected_step.get_id_out()) == 0)
                                modell.get_modell_element_list().remove(i);
                        }
                    }
                    for (int j = 0; j < modell.get_modell_element_list().size(); j++) {
                        if (ASModelStep.class.isInstance(modell.get_modell_element_list().get(j))) {
                            ASModelStep step = (ASModelStep) modell.get_modell_element_list().get(j);
                            if (step.get_id().compareTo(selected_step.get_id()) == 0)
                                modell.get_modell_element_list().remove(j);
                        }
                    }
                    for (int j = 0; j < modell.get_modell_element_list().size(); j++) {
                        if (ASModelTransition.class.isInstance(modell.get_modell_element_list().get(j))) {
                            ASModelTransition transition = (ASModelTransition) modell.get_modell_element_list().get(j);
                            if (transition.get_id().compareTo(prev_transition.get_id()) == 0)
                                modell.get_modell_element_list().remove(j);
                        }
                    }
                }
                // Removing the next transition: the chain after it now starts at the previous
                // transition's out id, and the chains around the step, the step and that
                // transition are removed.
                if (n == JOptionPane.NO_OPTION) {
                    modell.get_as_parent().setConfChange();
                    for(int j= 0; j < modell.get_modell_element_list().size(); j++) {
                        if (ASModelChain.class.isInstance(modell.get_modell_element_list().get(j))) {
                            ASModelChain chain = (ASModelChain) modell.get_modell_element_list().get(j);
                            if (next_transition.get_id_out().compareTo(chain.get_start_id()) == 0)
                                chain.set_start_id(prev_transition.get_id_out());
                        }
                    }
                    for(int i = 0; i < modell.get_modell_element_list().size(); i++) {
                        if (ASModelChain.class.isInstance(modell.get_modell_element_list().get(i))) {
                            ASModelChain chain = (ASModelChain) modell.get_modell_element_list().get(i);
                            if (chain.get_end_id().compareTo(selected_step.get_id_in()) == 0)
                                modell.get_modell_element_list().remove(i);
                        }
                    }
                    for(int i = 0; i < modell.get_modell_element_list().size(); i++) {
                        if (ASModelChain.class.isInstance(modell.get_modell_element_list().get(i))) {
                            ASModelChain chain = (ASModelChain) modell.get_modell_element_list().get(i);
                            if (chain.get_start_id().compareTo(selected_step.get_id_out()) == 0)
                                modell.get_modell_element_list().remove(i);
                        }
                    }

                    for (int j = 0; j < modell.get_modell_element_list().size(); j++) {
                        if (ASModelStep.class.isInstance(modell.get_modell_element_list().get(j))) {
                            ASModelStep step = (ASModelStep) modell.get_modell_element_list().get(j);
                            if (step.get_id().compareTo(selected_step.get_id()) == 0)
                                modell.get_modell_element_list().remove(j);
                        }
                    }
                    for (int j = 0; j < modell.get_modell_element_list().size(); j++) {
                        if (ASModelTransition.class.isInstance(modell.get_modell_element_list().get(j))) {
                            ASModelTransition transition = (ASModelTransition) modell.get_modell_element_list().get(j);
                            if (transition.get_id().compareTo(next_transition.get_id()) == 0)
                                modell.get_modell_element_list().remove(j);
                        }
                    }
                }
            } // Ende Transition loswerden
        } // Ende Normal
        // Aktionen gelöschter Schritte entfernen
        modell.drop_orphan_commands();
        // Reached after every case, including declined dialogs.
        modell.unset_pause();
    }


	/**
	 * Shows the commands of the selected step in a table and, if confirmed, replaces them with the
	 * table rows.
	 */
	private void jMenuItem_Conf_StepActionPerformed(ActionEvent evt) {
		
    	modell.set_pause(); // rendern anhalten, damit nicht das anfragen und anlegen der Objekte stört
    	// dialog mit konfigurationstabelle für step zeigen
    	ASCommand command_dialog = new ASCommand( null, true, modell, ocConfig);
    	// befehle sollen sich immer nur auf den aktuellen step beziehen
    	// wir legen also die tabellenzeilen nur mit dem aktuellen Step an    		    		
    	
    	command_dialog.reset_rows();
    	// Commands are tied to steps by name, so only rows whose step name matches are listed.
    	for( int index = 0; index < modell.get_modell_command_list().size(); index++) {
			ASModelCommandElement cmd_elem = modell.get_modell_command_list().get(index);	
			if( selected_step.get_name().compareTo(cmd_elem.get_step()) == 0) {
		    	// The time is shown as text and parsed back when the dialog is confirmed.
		    	command_dialog.add_row(cmd_elem.get_command(), cmd_elem.get_variable(), String.valueOf(cmd_elem.get_time_parameter_ms()));
			}
		}

    	// dialog mittig in der Simulation anzeigen
    	command_dialog.setLocation(
    			(int)getParent().getLocationOnScreen().getX() + getParent().getParent().getWidth()/2 - command_dialog.getWidth()/2, 
    			(int)getParent().getLocationOnScreen().getY() + getParent().getParent().getHeight()/2 - command_dialog.getHeight()/2);
    	// Negative positions are clamped so the dialog stays on screen.
    	if( command_dialog.getLocation().x < 0) command_dialog.setLocation(0, command_dialog.getLocation().y);
    	if( command_dialog.getLocation().y < 0) command_dialog.setLocation(command_dialog.getLocation().x, 0);
    	command_dialog.pack();    	
    	command_dialog.setVisible(true);

    	// Cancelling keeps the old command list unchanged.
    	if( command_dialog.get_dialog_closed_by_okay()) {

    		// eventuell bestehende commandos zu dem step löschen
    		for( int index = 0; index < modell.get_modell_command_list().size(); index++) {
    			ASModelCommandElement cmd_elem = modell.get_modell_command_list().get(index);	
    			if( selected_step.get_name().compareTo(cmd_elem.get_step()) == 0) {
    				// Removes each old command of the step; index = -1 restarts the scan at 0
    				// after a removal.
    				modell.get_modell_command_list().remove(index);
    				index = -1; // suche nach dem löschen wieder von vorne beginnen
    			}
    		}

    		// neue commandos zum step hinzufügen
    		for( int index = 0; index < command_dialog.get_rows(); index++) {
    			ASModelCommandElement element = new ASModelCommandElement();
    			element.set_step( selected_step.get_name());
    			// Column 0 holds the command, column 1 the variable, column 2 the time.
    			element.set_command( command_dialog.get_row(0, index));
    			element.set_variable( command_dialog.get_row(1, index));
    			// Defaults to 1000 ms when the cell does not parse: "250" gives 250, while "abc"
    			// or " 250" with a leading space gives 1000, since Integer.parseInt does not trim.
    			int time = 1000;
    			try {
    				time = Integer.parseInt( command_dialog.get_row(2, index));
    			} catch( NumberFormatException e) {
    				// alle nicht umwandelbaren werte führen zu 1000
    			}
    			element.set_time_parameter_ms(time);
    			modell.get_modell_command_list().add(element);
    		}
    		modell.get_as_parent().setConfChange();
    	}	    	    	
    	modell.unset_pause();
    }
    /**
     * Stores the alternative end whose number matches the selected start in
     * selected_alternative_ende, first match wins, and returns whether one was found.
     */
    private boolean jMenuItem_CheckFor_Add_Alternative_WayActionPerformed() {
    	// das zum selektierten alternative-start passende alternative-ende suchen
    	selected_alternative_ende = null;
    	for( int index = 0; index < modell.get_modell_element_list().size(); index++) {
    		if( ASModelAlternativeEnd.class.isInstance(modell.get_modell_element_list().get(index))) {
    			// jetzt auch noch die alternative-number vergleichen
    			ASModelAlternativeEnd alternative_ende = (ASModelAlternativeEnd)modell.get_modell_element_list().get(index);
    			if( alternative_ende.get_alternative_number().compareTo( selected_alternative_start.get_alternative_number()) == 0) {
    				selected_alternative_ende = alternative_ende;
    				break; // passendes ende gefunden
    			}
    		}
    	}
    	if( selected_alternative_ende != null) {
    		return true;
    	}
		return false;    	
    }
    
    /**
     * Adds a new way with an empty transition to the selected alternative block, placed to the
     * right of the last way.
     */
    private void jMenuItem_Add_Alternative_WayActionPerformed(ActionEvent evt) {
    	// das zum selektierten alternative-start passende alternative-ende suchen
    	modell.set_pause();
    	selected_alternative_ende = null;
    	for( int index = 0; index < modell.get_modell_element_list().size(); index++) {
    		if( ASModelAlternativeEnd.class.isInstance(modell.get_modell_element_list().get(index))) {
    			// jetzt auch noch die alternative-number vergleichen
    			ASModelAlternativeEnd alternative_ende = (ASModelAlternativeEnd)modell.get_modell_element_list().get(index);
    			// The end is matched by alternative number; if none matches, only the reset and
    			// unset_pause below run.
    			if( alternative_ende.get_alternative_number().compareTo( selected_alternative_start.get_alternative_number()) == 0) {
    				selected_alternative_ende = alternative_ende;
    				break; // passendes ende gefunden
    			}
    		}
    	}
    	if( selected_alternative_ende != null) {
    		// die Anzahl der Wege auf start und ende um eins erhöhen
    		int index_oben = selected_alternative_start.get_chain_out_size();
    		// The old count is the index of the new way: with outputs 0 and 1, index_oben is 2 and
    		// the count becomes 3.
    		selected_alternative_start.set_chain_out_size( index_oben + 1);
    		
    		// The end's count is read and raised on its own, so start and end may differ in size.
    		int index_unten = selected_alternative_ende.get_chain_in_size();
    		selected_alternative_ende.set_chain_in_size( index_unten + 1);
    		
    		// position des neuen weges aus der transition des bisher letzten weges bestimmen
    		int pos_new_x = 0; 
    		int pos_new_y = 0;
    		for( int idx = 0; idx < modell.get_modell_element_list().size(); idx++) {
    			if( ASModelChain.class.isInstance( modell.get_modell_element_list().get(idx))) {
        			ASModelChain chain = (ASModelChain)modell.get_modell_element_list().get(idx);
        			// The chain from the previously last output leads to a transition whose
        			// position is copied.
        			if( chain.get_start_id().compareTo(selected_alternative_start.get_id_out(index_oben - 1)) == 0) {
        				for( int idy = 0; idy < modell.get_modell_element_list().size(); idy++) {
            				// die transition am ende dieser chain suchen
            				if( ASModelTransition.class.isInstance( modell.get_modell_element_list().get(idy))) {
            					ASModelTransition transition = (ASModelTransition)modell.get_modell_element_list().get(idy);
            					if( transition.get_id_in().compareTo( chain.get_end_id()) == 0) {
            						// transitionsposition übernehmen
            						pos_new_x = transition.get_pos_x();
            						pos_new_y = transition.get_pos_y();
            					}
        					}       					
        				} // ende der durchsuchung der modellelemente nach transitions    				
        			}									
    			}
    		} // ende durchsuchen der gesamtliste nach chain-Elementen
    		
    		// (0,0) means no transition was found; the new way is then placed just right of and
    		// below the start.
    		if( pos_new_x == 0 && pos_new_y == 0) {
    			pos_new_x = selected_alternative_start.get_pos_x() + selected_alternative_start.get_width()/2; 
    			pos_new_y = selected_alternative_start.get_pos_y() + 20; 
    		}

    		// neue transition rechts neben dem bisher letzten weg anlegen
    		ASModelTransition transition = new ASModelTransition( modell); 
			// The new transition goes 150 units to the right of that position.
			transition.set_basic_parameter( modell.get_next_new_transition(), pos_new_x + 150, pos_new_y);
			transition.set_definition( ""); // mit leerer bedingung füllen
			modell.get_modell_element_list().add( transition);

			// kette vom alternative-start zur neuen transition
			ASModelChain chain;
			chain = new ASModelChain( modell.get_modell_element_list());
			// The new chains use the new output and input indices.
			chain.set_start_id( selected_alternative_start.get_id_out(index_oben));
			chain.set_end_id( transition.get_id_in());
			modell.get_modell_element_list().add( chain);

    		// kette von der neuen transition zum alternative-ende
    		chain = new ASModelChain( modell.get_modell_element_list());
    		chain.set_start_id( transition.get_id_out());
    		chain.set_end_id( selected_alternative_ende.get_id_in(index_unten));
    		modell.get_modell_element_list().add( chain);
    		
    		selected_alternative_ende.set_id_in(index_unten, chain.get_end_id());
    		
    		modell.get_as_parent().setConfChange(); // konfiguration wurde geaendert

    	}
    	// The reset runs even when no matching end was found.
    	modell.reset_to_initial();
    	modell.unset_pause();
    }
	    
    /**
     * Inserts a step and a transition behind an alternative end and moves the end's outgoing chain
     * onto the new transition.
     */
    private void jMenuItem_Add_Step_After_AlternativeActionPerformed(ActionEvent evt) {
    	// hinter dem ende einer alternative einen Step und eine Transition einfügen, ebenso alle nötigen Ketten
    	// sonderbedingung durch das ende einer alternative ist, dass die nachfolgenden zwischenelemente an dem ende dran hängen und nicht am schritt
    	
    	modell.set_pause();
    	
    	int index_active_element = -1; 
    	int index_next_element = -1;

    	// index des alternative-endes und der davon ausgehenden chain suchen
    	while( index_active_element == -1 || index_next_element == -1) {
    		for( int idx = 0; idx < modell.get_modell_element_list().size(); idx++) {
    			// liste alle elemente durch 		
    			ASModelElement modell_element = modell.get_modell_element_list().get(idx);
    			// The end is searched first and the chain leaving it afterwards; the while loop
    			// repeats the scan until both are found.
    			if( index_active_element == -1 && index_next_element == -1 && modell_element.compare_id( selected_alternative_ende.get_id())) {
    				index_active_element = idx;
    			}
    			// die chain, die das active_element mit dem element dahinter verbindet holen
    			if( index_active_element != -1 && index_next_element == -1 && modell_element.compare_type("chain")) {
    				ASModelChain chain = (ASModelChain)modell_element;
        			if( chain.get_start_id().compareTo( selected_alternative_ende.get_id_out()) == 0) {
        				index_next_element = idx;
        			}    					
    			}
    		} // ende liste durchgehen
    	} // ende der while schleife, schleife wird nur wiederholt, wenn die gesuchten elemente noch nicht beide gefunden sind
    	ASModelAlternativeEnd active_alternative_ende = (ASModelAlternativeEnd)modell.get_modell_element_list().get(index_active_element);
    	ASModelChain next_chain = (ASModelChain)modell.get_modell_element_list().get(index_next_element);
		
    	ASModelStep step = new ASModelStep( modell); 
		// The step sits 50 units and the transition 100 units below the end.
		step.set_basic_parameter( modell.get_next_new_step(),  
				active_alternative_ende.get_pos_x(), 
				active_alternative_ende.get_pos_y() + 50);
		modell.get_modell_element_list().add( step);
		
		ASModelChain chain = new ASModelChain( modell.get_modell_element_list());
		chain.set_start_id( active_alternative_ende.get_id_out());
		chain.set_end_id( step.get_id_in()); // mustbe Step
		modell.get_modell_element_list().add( chain);
		
		// transition hinter dem neuen step
		ASModelTransition transition = new ASModelTransition( modell); 
		transition.set_basic_parameter( modell.get_next_new_transition(), 
				active_alternative_ende.get_pos_x(), 
				active_alternative_ende.get_pos_y() + 100);
		transition.set_definition( ""); // mit leerer bedingung füllen
		modell.get_modell_element_list().add( transition);
		
		chain = new ASModelChain( modell.get_modell_element_list());
		chain.set_start_id( step.get_id_out()); // mustbe Step
		chain.set_end_id( transition.get_id_in()); // mustbe Transition
		modell.get_modell_element_list().add( chain);
		
		// The old outgoing chain now starts at the new transition, so the block ends in end, step,
		// transition, then the old follower.
		next_chain.set_start_id( transition.get_id_out()); // mustbe Transition
		
		modell.reset_to_initial();

		modell.get_as_parent().setConfChange(); // konfiguration wurde geaendert
		
    	modell.unset_pause();
    }

    
    /*
     * Ergänzt einen Parallelbereich um eine weitere Spur: zwischen dem selektierten
     * parallel_start und dem zugehörigen parallel_ende (gleiche parallel_number)
     * wird ein neuer Step mit den nötigen Ketten eingehängt.
     */    
    private void jMenuItem_Add_Parallel_WayActionPerformed(ActionEvent evt) {
    	// Unlike the alternative version, the reset here runs before the edit as well as after it.
    	modell.set_pause();
    	modell.reset_to_initial();

		// das zum selektierten parallel-start passende parallel-ende suchen
    	int index;
		// The end is matched by parallel number; the first match wins.
		for( index = 0; index < modell.get_modell_element_list().size(); index++) {
			if( ASModellParallelEnd.class.isInstance(modell.get_modell_element_list().get(index))) {
				// jetzt auch noch die parallel-number vergleichen
				ASModellParallelEnd parallel_ende = (ASModellParallelEnd)modell.get_modell_element_list().get(index);
				if( parallel_ende.get_parallel_number().compareTo( selected_parallel_start.get_parallel_number()) == 0) {
					selected_parallel_ende = parallel_ende;
					break; // passendes ende gefunden
				}
			} 			
		} // ende der suche nach dem parallel_ende
		
		// die anzahl der parallelen wege um eins erhöhen
		index = selected_parallel_start.get_chain_out_size();
		// Both counts become the start's old count plus one, so start and end are expected to hold
		// the same number of ways; the old count is the new way's index.
		selected_parallel_start.set_chain_out_size( index + 1);
		selected_parallel_ende.set_chain_in_size( index + 1);
		
		// position des neuen weges aus dem step des bisher letzten weges bestimmen
		int pos_new_x = 0; 
		int pos_new_y = 0;
		for( int idx = 0; idx < modell.get_modell_element_list().size(); idx++) {
			if( ASModelChain.class.isInstance( modell.get_modell_element_list().get(idx))) {
    			ASModelChain chain = (ASModelChain)modell.get_modell_element_list().get(idx);
    			// The step on the previously last way gives the position of the new one.
    			if( chain.get_start_id().compareTo(selected_parallel_start.get_id_out(index - 1)) == 0) {
    				for( int idy = 0; idy < modell.get_modell_element_list().size(); idy++) {
        				// den step am ende dieser chain suchen
        				if( ASModelStep.class.isInstance( modell.get_modell_element_list().get(idy))) {
        					ASModelStep step = (ASModelStep)modell.get_modell_element_list().get(idy);
        					if( step.get_id_in().compareTo( chain.get_end_id()) == 0) {
        						// stepposition übernehmen
        						pos_new_x = step.get_pos_x();
        						pos_new_y = step.get_pos_y();
        					}
    					}       					
    				} // ende der durchsuchung der modellelemente nach steps    				
    			}									
			}
		}
		// (0,0) means no step was found; the new way is then placed just right of and below the
		// start.
		if( pos_new_x == 0 && pos_new_y == 0) {
			pos_new_x = selected_parallel_start.get_pos_x() + selected_parallel_start.get_width()/2; 
			pos_new_y = selected_parallel_start.get_pos_y() + 20; 
		}
		
		// neuen step rechts neben dem bisher letzten weg anlegen
		ASModelStep step = new ASModelStep( modell); 
		// The new step goes 150 units to the right of the last way.
		step.set_basic_parameter( modell.get_next_new_step(), pos_new_x + 150, pos_new_y); 
		modell.get_modell_element_list().add( step);

		// kette vom parallel-start zum neuen step
		ASModelChain chain;
		chain = new ASModelChain( modell.get_modell_element_list());
		// New chains join output index and input index of the new way through the step.
		chain.set_start_id( selected_parallel_start.get_id_out(index));
		chain.set_end_id( step.get_id_in());
		modell.get_modell_element_list().add( chain);

		// kette vom neuen step zum parallel-ende
		chain = new ASModelChain( modell.get_modell_element_list());
		chain.set_start_id(step.get_id_out());
		chain.set_end_id(selected_parallel_ende.get_id_in(index));
		modell.get_modell_element_list().add( chain);
		
		selected_parallel_ende.set_id_in( index, chain.get_end_id());
		
		modell.get_as_parent().setConfChange(); // konfiguration wurde geaendert
    	
		modell.reset_to_initial();
    	modell.unset_pause();
    }

    /**
     * Inserts a transition and a step behind a parallel end and moves the end's outgoing chain
     * onto the new step.
     */
    private void jMenuItem_Add_Transition_After_ParallelActionPerformed(ActionEvent evt) {
    
		modell.set_pause();
		
    	int index_active_element = -1; 
    	int index_next_element = -1;
    	
    	// index des parallel-endes und der davon ausgehenden chain suchen
    	while( index_active_element == -1 || index_next_element == -1) {
    		for( int idx = 0; idx < modell.get_modell_element_list().size(); idx++) {
    			// liste alle elemente durch 		
    			ASModelElement modell_element = modell.get_modell_element_list().get(idx);
    			// The end is searched first and the chain leaving it afterwards; the while loop
    			// repeats until both are found.
    			if( index_active_element == -1 && index_next_element == -1 && modell_element.compare_id( selected_parallel_ende.get_id())) {
    				index_active_element = idx;
    			}
    			// die chain, die das active_element mit dem element dahinter verbindet holen
    			if( index_active_element != -1 && index_next_element == -1 && modell_element.compare_type("chain")) {
    				ASModelChain chain = (ASModelChain)modell_element;
        			if( chain.get_start_id().compareTo( selected_parallel_ende.get_id_out()) == 0) {
        				index_next_element = idx;
        			}    					
    			}
    		} // ende liste durchgehen
    	} // ende der while schleife, schleife wird nur wiederholt, wenn die gesuchten elemente noch nicht beide gefunden sind
    	ASModellParallelEnd active_parallel_ende = (ASModellParallelEnd)modell.get_modell_element_list().get(index_active_element);
    	ASModelChain next_chain = (ASModelChain)modell.get_modell_element_list().get(index_next_element);
		
		// transition hinter dem parallel-ende
		ASModelTransition transition = new ASModelTransition( modell); 
		// The transition sits 50 units and the step 100 units below the end.
		transition.set_basic_parameter( modell.get_next_new_transition(), 
				active_parallel_ende.get_pos_x(), 
				active_parallel_ende.get_pos_y() + 50); 
		transition.set_definition( ""); // mit leerer bedingung füllen
		modell.get_modell_element_list().add( transition);

		ASModelStep step = new ASModelStep( modell); 
		step.set_basic_parameter( modell.get_next_new_step(), 
				active_parallel_ende.get_pos_x(), 
				active_parallel_ende.get_pos_y() + 100); 
		modell.get_modell_element_list().add( step);
		
		ASModelChain chain;
		chain = new ASModelChain( modell.get_modell_element_list());
		chain.set_start_id( active_parallel_ende.get_id_out());
		chain.set_end_id( transition.get_id_in()); // mustbe Transition
		modell.get_modell_element_list().add( chain);
		
		chain = new ASModelChain( modell.get_modell_element_list());
		chain.set_start_id( transition.get_id_out()); // mustbe Transition
		chain.set_end_id( step.get_id_in()); // mustbe Step
		modell.get_modell_element_list().add( chain);
		
		// The old outgoing chain now starts at the new step, giving end, transition, step, then
		// the old follower.
		next_chain.set_start_id( step.get_id_out()); // mustbe Step
		
		modell.reset_to_initial();

		modell.get_as_parent().setConfChange(); // konfiguration wurde geaendert
		
    	modell.unset_pause();

    }

    /**
     * Takes effect on the next paint; no repaint is requested here.
     */
    public void setGridOn() {
        drawGrid = true;
    }

    public void setGridOff() {
        drawGrid = false;
    }
	
	/**
	 * True when any step of the model is a possible jump destination for the selected step.
	 */
	private boolean jMenuItem_CheckFor_Step_To_JumpActionPerormed() {		
		List<ASModelStep> all_steps = new ArrayList<>(); 
		modell.get_all_steps(all_steps);
		// prüfen, ob es für den selektierten step mögliche sprungziele gibt
		boolean destinations_found = false;
		for( ASModelStep all_step : all_steps) {
			if( modell.is_possible_destination( selected_step, all_step)) {
				destinations_found = true;
			}
		}
		return destinations_found;
	}


    /**
     * Replaces the selected step by a jump to a chosen step, then removes every element left
     * without a predecessor and tidies up alternative ends that lost inputs.
     */
    private void jMenuItem_Step_To_JumpActionPerformed(ActionEvent evt) {

        // alle Schritte finden
        List<ASModelStep> all_steps = new ArrayList<>();
        // The step list is collected before the pause begins.
        modell.get_all_steps(all_steps);

        modell.set_pause();

        boolean destinations_found = false;
        for (int index = 0; index < all_steps.size(); index++) {

            if (modell.is_possible_destination(selected_step, all_steps.get(index))) {
                destinations_found = true;
            }
        }

        // Nothing changes when no destination exists, apart from the closing calls at the end.
        if (destinations_found) {

            modell.get_as_parent().setConfChange();


            List<ASModelChain> chains_before = new ArrayList<>();
            List<ASModelChain> chains_after = new ArrayList<>();

            // Kette finden
            modell.get_prev_chain(chains_before, selected_step);

            ASConfigJumpDialog jumpConfigDialog = new ASConfigJumpDialog(null, true, ocConfig);

            // The dialog opens at the current mouse pointer position on screen.
            Point pos = MouseInfo.getPointerInfo().getLocation();
            jumpConfigDialog.setLocation(pos.x, pos.y);
            jumpConfigDialog.getjComboBoxZiele().removeAllItems();

            jumpConfigDialog.pack();

            Object[] options = new Object[modell.count_parralel_level(selected_step)];

            int idx = 0;
            for (int index = 0; index < all_steps.size(); index++) {

                if (modell.is_possible_destination(selected_step, all_steps.get(index))) {

                    // Each destination is listed with the localised step word in front; the prefix
                    // is stripped again after the choice.
                    jumpConfigDialog.getjComboBoxZiele().addItem(langBundle.getString("FBS_AS_Schritt") + " " + all_steps.get(index).get_name());
                    idx++;
                }

            }

            jumpConfigDialog.setVisible(true);
            // Cancelling leaves the model unchanged.
            if (jumpConfigDialog.getDialogClosedByOkay()) {

                // Zielschritt
                String auswahl;
                auswahl = (String) jumpConfigDialog.getjComboBoxZiele().getSelectedItem();

                if (auswahl != null) {

                    // String.replaceFirst reads the prefix as a regular expression.
                    auswahl = auswahl.replaceFirst(langBundle.getString("FBS_AS_Schritt") + " ", "");  // Entferne "Schritt "

                    // The selected step takes the chosen name before it is cut off from its
                    // predecessor.
                    selected_step.set_name(auswahl);
                    if (auswahl.compareTo("uninitializedValue") != 0) {

                        auswahl = auswahl.replaceFirst(langBundle.getString("FBS_AS_Schritt") + " ", "");  // Entferne "Schritt "

                        // The jump takes the target name and the step's position.
                        ASModelJump jump = new ASModelJump();
                        jump.set_basic_parameter(auswahl, selected_step.get_pos_x(), selected_step.get_pos_y());
                        modell.get_modell_element_list().add(jump);

                        // The step no longer has an incoming chain, so the pass below removes it.
                        chains_before.get(0).set_end_id(jump.get_id_in());

                        // aufräumen -----------------------------------------------------
                        for (int index = 0; index < modell.get_modell_element_list().size(); index++) {

                            // Any element without an incoming chain is removed with its outgoing
                            // chains, and index = -1 restarts the scan. Removals cascade: the
                            // orphaned step goes first, then the transition it fed, and so on,
                            // until an element with another incoming chain is reached.
                            if (ASModellParallelStart.class.isInstance(modell.get_modell_element_list().get(index))) {

                                ASModellParallelStart parallel = (ASModellParallelStart) modell.get_modell_element_list().get(index);
                                chains_before.clear();
                                modell.get_prev_chain(chains_before, parallel);
                                if (chains_before.isEmpty()) {

                                    chains_after.clear();
                                    modell.get_next_chain(chains_after, parallel);
                                    modell.get_modell_element_list().remove(parallel);

                                    for (idx = 0; idx < chains_after.size(); idx++) {
                                        modell.get_modell_element_list().remove(chains_after.get(idx));
                                    }

                                    index = -1;
                                }

                            } else if (ASModellParallelEnd.class.isInstance(modell.get_modell_element_list().get(index))) {

                                ASModellParallelEnd parallel = (ASModellParallelEnd) modell.get_modell_element_list().get(index);
                                chains_before.clear();
                                modell.get_prev_chain(chains_before, parallel);
                                if (chains_before.isEmpty()) {

                                    chains_after.clear();
                                    modell.get_next_chain(chains_after, parallel);
                                    modell.get_modell_element_list().remove(parallel);

                                    for (idx = 0; idx < chains_after.size(); idx++) {
                                        modell.get_modell_element_list().remove(chains_after.get(idx));
                                    }

                                    index = -1;
                                }
                            } else if (ASModelAlternativeStart.class.isInstance(modell.get_modell_element_list().get(index))) {

                                ASModelAlternativeStart alternative = (ASModelAlternativeStart) modell.get_modell_element_list().get(index);
                                chains_before.clear();
                                modell.get_prev_chain(chains_before, alternative);
                                if (chains_before.isEmpty()) {

                                    chains_after.clear();
                                    modell.get_next_chain(chains_after, alternative);
                                    modell.get_modell_element_list().remove(alternative);

                                    for (idx = 0; idx < chains_after.size(); idx++) {
                                        modell.get_modell_element_list().remove(chains_after.get(idx));
                                    }

                                    index = -1;
                                }
                            } else if (ASModelAlternativeEnd.class.isInstance(modell.get_modell_element_list().get(index))) {

                                ASModelAlternativeEnd alternative = (ASModelAlternativeEnd) modell.get_modell_element_list().get(index);
                                chains_before.clear();
                                modell.get_prev_chain(chains_before, alternative);
                                if (chains_before.isEmpty()) {

                                    chains_after.clear();
                                    modell.get_next_chain(chains_after, alternative);
                                    modell.get_modell_element_list().remove(alternative);

                                    for (idx = 0; idx < chains_after.size(); idx++) {
                                        modell.get_modell_element_list().remove(chains_after.get(idx));
                                    }

                                    index = -1;
                                }
                            } else if (ASModelStep.class.isInstance(modell.get_modell_element_list().get(index))) {
                                ASModelStep step = (ASModelStep) modell.get_modell_element_list().get(index);
                                chains_before.clear();
                                modell.get_prev_chain(chains_before, step);
                                // der Initialschritt bleibt immer erhalten
                                if (chains_before.isEmpty() && !step.get_initial_step()) {

                                    chains_after.clear();
                                    modell.get_next_chain(chains_after, step);
                                    modell.get_modell_element_list().remove(step);
                                    // Steps and transitions lose only their first outgoing chain.
                                    modell.get_modell_element_list().remove(chains_after.get(0));
                                    index = -1;
                                }

                            } else if (ASModelTransition.class.isInstance(modell.get_modell_element_list().get(index))) {

                                ASModelTransition transition = (ASModelTransition) modell.get_modell_element_list().get(index);
                                chains_before.clear();
                                modell.get_prev_chain(chains_before, transition);
                                if (chains_before.isEmpty()) {

                                    chains_after.clear();
                                    modell.get_next_chain(chains_after, transition);
                                    modell.get_modell_element_list().remove(transition);
                                    modell.get_modell_element_list().remove(chains_after.get(0));
                                    index = -1;
                                }
                            } else if (ASModelJump.class.isInstance(modell.get_modell_element_list().get(index))) {

                                jump = (ASModelJump) modell.get_modell_element_list().get(index);
                                chains_before.clear();
                                modell.get_prev_chain(chains_before, jump);
                                if (chains_before.isEmpty()) {

                                    // A jump has no outgoing chain, so only the jump itself is
                                    // removed.
                                    modell.get_modell_element_list().remove(jump);
                                    index = -1;
                                }
                            }
                        }

                        // Alternative ends whose inputs lost their chains are repaired: an input
                        // with no chain ending at it is marked with the text "null", and an
                        // unconnected input is swapped with a later connected one, moving
                        // connected inputs to the front.
                        for (int index = 0; index < modell.get_modell_element_list().size(); index++) {

                            if (ASModelAlternativeEnd.class.isInstance(modell.get_modell_element_list().get(index))) {
                                ASModelAlternativeEnd alternative = (ASModelAlternativeEnd) modell.get_modell_element_list().get(index);

                                int input_size = alternative.get_chain_in_size();

                                for (int input_idx = 0; input_idx < input_size; input_idx++) {

                                    // Each pair with idx before idy is compared; after a swap both
                                    // indices restart from 0.
                                    for (int input_idy = input_idx; input_idy < input_size; input_idy++) {

                                        if (input_idx != input_idy) {

                                            String input_id_idx = alternative.get_id_in(input_idx);
                                            String input_id_idy = alternative.get_id_in(input_idy);

                                            boolean found_idx = false;
                                            boolean found_idy = false;

                                            for (int search_idx = 0; search_idx < modell.get_modell_element_list().size(); search_idx++) {

                                                if (ASModelChain.class.isInstance(modell.get_modell_element_list().get(search_idx))) {

                                                    ASModelChain chain = (ASModelChain) modell.get_modell_element_list().get(search_idx);

                                                    if (chain.get_end_id().compareTo(input_id_idx) == 0) {
                                                        found_idx = true;
                                                    }

                                                    if (chain.get_end_id().compareTo(input_id_idy) == 0) {
                                                        found_idy = true;
                                                    }
                                                }
                                            }

                                            // Only inputs without a chain are marked.
                                            if (found_idx == false) {
                                                alternative.set_id_in(input_idx, "null");
                                            }

                                            if (found_idy == false) {
                                                alternative.set_id_in(input_idy, "null");
                                            }

                                            if ((found_idx == false) && (found_idy == true)) {

                                                alternative.set_id_in(input_idx, input_id_idy);
                                                alternative.set_id_in(input_idy, input_id_idx);

                                                // Von vorn
                                                input_idx = 0;
                                                input_idy = input_idx;
                                            }


                                        }

                                    }
                                }

                                // Only the last input is dropped, and only when it reads "null",
                                // so the count shrinks by at most one per end.
                                if (alternative.get_id_in(alternative.get_chain_in_size() - 1).compareTo("null") == 0) {
                                    alternative.set_chain_in_size(alternative.get_chain_in_size() - 1);
                                }

                                // An end with a single input is joined away: the next chain starts
                                // at the pellet before, and the previous chain and the end are
                                // removed.
                                if (alternative.get_chain_in_size() == 1) {

                                    List<ASModelPellet> pellet_alternative_before = new ArrayList<>();
                                    List<ASModelChain> chain_alternative_before = new ArrayList<>();
                                    List<ASModelChain> chain_alternative_after = new ArrayList<>();

                                    modell.get_prev_pellet(pellet_alternative_before, alternative);
                                    modell.get_prev_chain(chain_alternative_before, alternative);
                                    modell.get_next_chain(chain_alternative_after, alternative);

                                    chain_alternative_after.get(0).set_start_id(pellet_alternative_before.get(0).get_id_out());

                                    modell.get_modell_element_list().remove(chain_alternative_before.get(0));
                                    modell.get_modell_element_list().remove(alternative);
                                }

                            }
                        }
                    }
                }
            }
        }
        // Aktionen entfernter Schritte löschen
        modell.drop_orphan_commands();
        // The reset and unpause run even when no destination existed or the dialog was cancelled.
        modell.reset_to_initial();
        modell.unset_pause();

    }

    /**
     * Lets the user pick a new target step for the selected jump; the jump's name holds the
     * target's name.
     */
    private void jMenuItem_Conf_JumpActionPerformed(ActionEvent evt) {

        // alle Schritte finden
        List<ASModelStep> all_steps = new ArrayList<>();
        modell.get_all_steps(all_steps);
        boolean destinations_found = false;

        // The step list is collected before the pause starts.
        modell.set_pause();

        for (int index = 0; index < all_steps.size(); index++) {

            // The dialog opens only when some step is a possible destination.
            if (modell.is_possible_destination(selected_jump, all_steps.get(index))) {
                destinations_found = true;
            }
        }

        if (destinations_found == true) {

            ASConfigJumpDialog jumpConfigDialog = new ASConfigJumpDialog(null, true, ocConfig);

            // The dialog opens at the mouse pointer's screen position.
            Point pos = MouseInfo.getPointerInfo().getLocation();
            jumpConfigDialog.setLocation(pos.x, pos.y);
            jumpConfigDialog.getjComboBoxZiele().removeAllItems();

            jumpConfigDialog.pack();

            Object[] options = new Object[modell.count_parralel_level(selected_jump)];

            int idx = 0;
            for (int index = 0; index < all_steps.size(); index++) {

                if (modell.is_possible_destination(selected_jump, all_steps.get(index))) {

                    // Entries carry the localised step prefix, which is removed after the choice.
                    jumpConfigDialog.getjComboBoxZiele().addItem(langBundle.getString("FBS_AS_Schritt") + " " + all_steps.get(index).get_name());
                    idx++;
                }

            }

            jumpConfigDialog.setVisible(true);
            if (jumpConfigDialog.getDialogClosedByOkay()) {

                // Zielschritt
                String auswahl;
                auswahl = (String) jumpConfigDialog.getjComboBoxZiele().getSelectedItem();

                if (auswahl != null) {

                    // replaceFirst treats the prefix as a regular expression.
                    auswahl = auswahl.replaceFirst(langBundle.getString("FBS_AS_Schritt") + " ", "");  // Entferne "Schritt "
                    // Renaming changes the target, since jumps are matched to steps by name.
                    selected_jump.set_name(auswahl);
                    modell.get_as_parent().setConfChange();

                }
            }
        }

        modell.unset_pause();

    }

    /**
     * Removes the selected jump and its incoming chain, then removes elements left without an
     * outgoing chain, and tidies up alternative starts that lost outputs.
     */
    private void jMenuItem_Delete_JumpActionPerformed(ActionEvent evt) {

        modell.set_pause();

        Object[] options = {langBundle.getString("Option_Ja"), langBundle.getString("Option_Nein")};
        int n = JOptionPane.showOptionDialog(this.getParent(), langBundle.getString("FBS_AS_TEXT_Sprung_L\u00f6schen_Info"),
                langBundle.getString("FBS_AS_TEXT_Sprung_L\u00f6schen_Titel"),
                JOptionPane.YES_NO_OPTION,
                JOptionPane.QUESTION_MESSAGE,
                null,
                options,
                options[0]);

        // Only the Yes button deletes; otherwise just unset_pause runs.
        if (n == JOptionPane.YES_OPTION) {

            List<ASModelChain> chains_before = new ArrayList<>();
            List<ASModelChain> chains_next = new ArrayList<>();

            // Kette finden
            modell.get_prev_chain(chains_before, selected_jump);
            // Sprung löschen
            modell.get_modell_element_list().remove(selected_jump);
            // Kette löschen
            modell.get_modell_element_list().remove(chains_before.get(0));

            // aufräumen -----------------------------------------------------
            for (int index = 0; index < modell.get_modell_element_list().size(); index++) {

                // Works backwards from the jump: any element without an outgoing chain is removed
                // with its incoming chains, and index = -1 restarts the scan so removals cascade
                // up the branch.
                if (ASModellParallelStart.class.isInstance(modell.get_modell_element_list().get(index))) {

                    ASModellParallelStart parallel = (ASModellParallelStart) modell.get_modell_element_list().get(index);
                    chains_next.clear();
                    modell.get_next_chain(chains_next, parallel);
                    if (chains_next.isEmpty()) {

                        chains_before.clear();
                        modell.get_prev_chain(chains_before, parallel);
                        modell.get_modell_element_list().remove(parallel);

                        for (int idx = 0; idx < chains_before.size(); idx++) {
                            modell.get_modell_element_list().remove(chains_before.get(idx));
                        }

                        index = -1;
                    }

                } else if (ASModellParallelEnd.class.isInstance(modell.get_modell_element_list().get(index))) {

                    ASModellParallelEnd parallel = (ASModellParallelEnd) modell.get_modell_element_list().get(index);
                    chains_next.clear();
                    modell.get_next_chain(chains_next, parallel);
                    if (chains_next.isEmpty()) {

                        chains_before.clear();
                        modell.get_prev_chain(chains_before, parallel);
                        modell.get_modell_element_list().remove(parallel);

                        for (int idx = 0; idx < chains_before.size(); idx++) {
                            modell.get_modell_element_list().remove(chains_before.get(idx));
                        }

                        index = -1;
                    }
                } else if (ASModelAlternativeStart.class.isInstance(modell.get_modell_element_list().get(index))) {

                    ASModelAlternativeStart alternative = (ASModelAlternativeStart) modell.get_modell_element_list().get(index);
                    chains_next.clear();
                    modell.get_next_chain(chains_next, alternative);
                    if (chains_next.isEmpty()) {

                        chains_before.clear();
                        modell.get_prev_chain(chains_before, alternative);
                        modell.get_modell_element_list().remove(alternative);

                        for (int idx = 0; idx < chains_before.size(); idx++) {
                            modell.get_modell_element_list().remove(chains_before.get(idx));
                        }

                        index = -1;
                    }
                } else if (ASModelAlternativeEnd.class.isInstance(modell.get_modell_element_list().get(index))) {

                    ASModelAlternativeEnd alternative = (ASModelAlternativeEnd) modell.get_modell_element_list().get(index);
                    chains_next.clear();
                    modell.get_next_chain(chains_next, alternative);
                    if (chains_next.isEmpty()) {

                        chains_before.clear();
                        modell.get_prev_chain(chains_before, alternative);
                        modell.get_modell_element_list().remove(alternative);

                        for (int idx = 0; idx < chains_before.size(); idx++) {
                            modell.get_modell_element_list().remove(chains_before.get(idx));
                        }

                        index = -1;
                    }
                } else if (ASModelStep.class.isInstance(modell.get_modell_element_list().get(index))) {

                    ASModelStep step = (ASModelStep) modell.get_modell_element_list().get(index);
                    chains_next.clear();
                    modell.get_next_chain(chains_next, step);
                    // der Initialschritt bleibt immer erhalten
                    if (chains_next.isEmpty() && !step.get_initial_step()) {

                        chains_before.clear();
                        modell.get_prev_chain(chains_before, step);
                        modell.get_modell_element_list().remove(step);
                        // Steps and transitions lose only their first incoming chain.
                        modell.get_modell_element_list().remove(chains_before.get(0));
                        index = -1;

                    }

                } else if (ASModelTransition.class.isInstance(modell.get_modell_element_list().get(index))) {

                    ASModelTransition transition = (ASModelTransition) modell.get_modell_element_list().get(index);

                    chains_next.clear();
                    modell.get_next_chain(chains_next, transition);
                    if (chains_next.isEmpty()) {

                        chains_before.clear();
                        modell.get_prev_chain(chains_before, transition);
                        modell.get_modell_element_list().remove(transition);
                        modell.get_modell_element_list().remove(chains_before.get(0));
                        index = -1;
                    }
                }
            }

            // Alternative starts whose outputs lost their chains are repaired here.
            for (int index = 0; index < modell.get_modell_element_list().size(); index++) {

                if (ASModelAlternativeStart.class.isInstance(modell.get_modell_element_list().get(index))) {

                    ASModelAlternativeStart alternative = (ASModelAlternativeStart) modell.get_modell_element_list().get(index);
                    int output_size = alternative.get_chain_out_size();

                    for (int output = 0; output < output_size; output++) {

                        boolean found = false;

                        for (int search = 0; search < modell.get_modell_element_list().size(); search++) {

                            if (ASModelChain.class.isInstance(modell.get_modell_element_list().get(search))) {

                                ASModelChain chain = (ASModelChain) modell.get_modell_element_list().get(search);

                                // An output counts as used when any chain starts or ends at its
                                // id.
                                if (chain.get_start_id().compareTo(alternative.get_id_out(output)) == 0) {
                                    found = true;
                                }

                                if (chain.get_end_id().compareTo(alternative.get_id_out(output)) == 0) {
                                    found = true;
                                }
                            }
                        }

                        if (found == false) {
                            alternative.set_id_out(output, "null");
                        }
                    }

                    // One pass moves each "null" one slot towards the end; e.g. [a,null,c] becomes
                    // [a,c,null].
                    for (int output = 0; output < output_size - 1; output++) {

                        if (alternative.get_id_out(output).compareTo("null") == 0) {
                            alternative.set_id_out(output, alternative.get_id_out(output + 1));
                            alternative.set_id_out(output + 1, "null");
                        }
                    }

                    // Only a trailing "null" is dropped, so the count shrinks by at most one per
                    // start.
                    if (alternative.get_id_out(alternative.get_chain_out_size() - 1).compareTo("null") == 0) {
                        alternative.set_chain_out_size(alternative.get_chain_out_size() - 1);
                    }

                    if (alternative.get_chain_out_size() == 1) {

                        List<ASModelPellet> pellet_alternative_before = new ArrayList<>();
                        List<ASModelChain> chain_alternative_before = new ArrayList<>();
                        List<ASModelChain> chain_alternative_after = new ArrayList<>();

                        modell.get_prev_pellet(pellet_alternative_before, alternative);
                        modell.get_prev_chain(chain_alternative_before, alternative);
                        modell.get_next_chain(chain_alternative_after, alternative);

                        // A start with one output is joined away: the incoming chain is extended
                        // to where the outgoing chain ends.
                        chain_alternative_before.get(0).set_end_id(chain_alternative_after.get(0).get_end_id());

                        modell.get_modell_element_list().remove(chain_alternative_after.get(0));
                        modell.get_modell_element_list().remove(alternative);
                    }

                }

            }
            // ein Initialschritt ohne Nachfolger bekommt wieder eine geschlossene Kette
            modell.close_open_initial_steps();
            // Flags the change only when the jump was actually deleted.
            modell.get_as_parent().setConfChange();

        }
        modell.unset_pause();
    }


  /**
   * Adds a new way to the selected alternative start that consists of a transition and a jump, and
   * undoes it when no jump target is chosen.
   */
  private void jMenuItem_Add_Alternative_Way_JumpActionPerformed(ActionEvent evt) {
    modell.set_pause();
    // Only the start gets a new output; no alternative end is involved, since the way ends in a
    // jump.
    int index_oben = selected_alternative_start.get_chain_out_size();
    selected_alternative_start.set_chain_out_size(index_oben+1);
    int pos_new_x = 0;
    int pos_new_y = 0;

    /*
      * Search for chain starting from selected alternative start to find postion of found transition
      */
    for (int idx=0; idx<modell.get_modell_element_list().size(); idx++) {
      if (ASModelChain.class.isInstance(modell.get_modell_element_list().get(idx))) {
        ASModelChain chain = (ASModelChain) modell.get_modell_element_list().get(idx);
        // The transition on the previously last way gives the position for the new one.
        if (chain.get_start_id().compareTo(selected_alternative_start.get_id_out(index_oben-1))==0) {
          /*
            * Search for a transition connected with the chain to find position
            */
          for (int idy=0; idy<modell.get_modell_element_list().size(); idy++) {
            if (ASModelTransition.class.isInstance(modell.get_modell_element_list().get(idy))) {
              ASModelTransition transition = (ASModelTransition) modell.get_modell_element_list().get(idy);
              if (transition.get_id_in().compareTo(chain.get_end_id())==0) {
                pos_new_x = transition.get_pos_x();
                pos_new_y = transition.get_pos_y();
              }
            }
          }
        }
      }
    }
    /*
     * If we found a transitionwe use the found position, else we use default offset relative to selected alternative start
    */
    if (pos_new_x==0 && pos_new_y==0) {
      pos_new_x = selected_alternative_start.get_pos_x()+selected_alternative_start.get_width()/2;
      pos_new_y = selected_alternative_start.get_pos_y()+20;
    }
    ASModelTransition transition = new ASModelTransition(modell);
    // New transition 150 units to the right; the jump goes 40 units below it.
    transition.set_basic_parameter(modell.get_next_new_transition(), pos_new_x+150, pos_new_y);
    transition.set_definition("");
    modell.get_modell_element_list().add(transition);
    ASModelChain chain1 = new ASModelChain(modell.get_modell_element_list());
    chain1.set_start_id(selected_alternative_start.get_id_out(index_oben));
    chain1.set_end_id(transition.get_id_in());
    modell.get_modell_element_list().add(chain1);
    ASModelJump jump = new ASModelJump();
    // The jump is created with the name "1"; a chosen destination overwrites it.
    jump.set_basic_parameter("1", pos_new_x+150, pos_new_y+40);
    modell.get_modell_element_list().add(jump);
    ASModelChain chain2 = new ASModelChain(modell.get_modell_element_list());
    chain2.set_start_id(transition.get_id_out());
    chain2.set_end_id(jump.get_id_in());
    modell.get_modell_element_list().add(chain2);

    boolean destinations_found = false;
    // building a list of all steps
    List<ASModelStep> all_steps = new ArrayList<>();
    modell.get_all_steps(all_steps);
    // check if a possible destination is found
    for (int index=0; index<all_steps.size(); index++) {
      // The new jump is already in the list, so destinations are judged from its place in the
      // model.
      if (modell.is_possible_destination(jump, all_steps.get(index)))
        destinations_found = true;
    }
    boolean jump_named = false;
    // only open dialog for selection if a possible destination was found
    if (destinations_found) {
      // The dialog opens at the mouse pointer's screen position.
      ASConfigJumpDialog jumpConfigDialog = new ASConfigJumpDialog(null, true, ocConfig);
      Point pos = MouseInfo.getPointerInfo().getLocation();
      jumpConfigDialog.setLocation(pos.x, pos.y);
      jumpConfigDialog.getjComboBoxZiele().removeAllItems();
      jumpConfigDialog.pack();
      Object[] options = new Object[modell.count_parralel_level(jump)];
      int idx = 0;
      // filling the selection list of the dialog with the possible destinations
      for (int index=0; index<all_steps.size(); index++) {
        if (modell.is_possible_destination(jump, all_steps.get(index))) {
          jumpConfigDialog.getjComboBoxZiele().addItem(langBundle.getString("FBS_AS_Schritt") + " " + all_steps.get(index).get_name());
          idx++;
        }
      }
      // showing the dialog
      jumpConfigDialog.setVisible(true);
      // apply the selection only if dialog was closed by okay button
      if (jumpConfigDialog.getDialogClosedByOkay()) {
        // reading out the selection
        String auswahl = (String)jumpConfigDialog.getjComboBoxZiele().getSelectedItem();
        if (auswahl != null) {
          // The localised prefix is removed through a regular expression, as in the other jump
          // dialogs.
          auswahl = auswahl.replaceFirst(langBundle.getString("FBS_AS_Schritt") + " ", "");
          jump.set_name(auswahl);
          jump_named = true;
        }
      }
    }
    // Reached when no destination exists, the dialog is cancelled or nothing is selected.
    if (!jump_named) {
      // Without a chosen destination, undo the whole branch: restore the output count and
      // remove all four added elements.
      selected_alternative_start.set_chain_out_size(selected_alternative_start.get_chain_out_size()-1);
      modell.get_modell_element_list().remove(chain1);
      modell.get_modell_element_list().remove(chain2);
      modell.get_modell_element_list().remove(jump);
      modell.get_modell_element_list().remove(transition);
    }
    // The change flag, reset and unpause run even when the new way was undone.
    modell.get_as_parent().setConfChange();
    modell.reset_to_initial();
    modell.unset_pause();
  }

/**
 * A left double click opens the configuration dialog of the jump, step or transition under the
 * cursor.
 */
private void formMouseClicked(MouseEvent evt) {
  //doubleklick
  if(evt.getButton() == 1 && evt.getClickCount() == 2) {
    // Scans from the end of the list; every hit element opens its dialog, since the loop does not
    // stop.
    for(int idx = modell.get_modell_element_list().size() - 1; idx >= 0; --idx)
    {
      ASModelElement modell_element = modell.get_modell_element_list().get(idx);
      if(ASModelJump.class.isInstance(modell_element))
      {
        ASModelJump jump = (ASModelJump)modell_element;
        if(jump.is_over_main((int)(evt.getX() / this.scale_factor), (int)(evt.getY() / this.scale_factor)))
        {
          this.selected_jump = jump;
          this.selected_point = new Point();
          this.selected_point.x = (int)(evt.getX() / this.scale_factor);
          this.selected_point.y = (int)(evt.getY() / this.scale_factor);
          // The handlers are called directly with a null event, which they do not read.
          this.jMenuItem_Conf_JumpActionPerformed(null);
        }
      }
      else if(ASModelStep.class.isInstance(modell_element))
      {
        ASModelStep step = (ASModelStep)modell_element;
        if(step.is_over_main((int)(evt.getX() / this.scale_factor), (int)(evt.getY() / this.scale_factor)))
        {
          this.selected_step = step;
          this.selected_point = new Point();
          this.selected_point.x = (int)(evt.getX() / this.scale_factor);
          this.selected_point.y = (int)(evt.getY() / this.scale_factor);
          this.jMenuItem_Conf_StepActionPerformed(null);
        }
      }
      else if(ASModelTransition.class.isInstance(modell_element))
      {
        ASModelTransition transition = (ASModelTransition)modell_element;
        if(transition.is_over_main((int)(evt.getX() / this.scale_factor), (int)(evt.getY() / this.scale_factor)))
        {
          this.selected_transition = transition;
          this.selected_point = new Point();
          this.selected_point.x = (int)(evt.getX() / this.scale_factor);
          this.selected_point.y = (int)(evt.getY() / this.scale_factor);
          this.jMenuItem_Conf_TransitionActionPerformed(null);
         }
      }
    }
  }
}

/**
 * Ctrl plus the wheel changes the zoom by 0.05 per event in either direction, e.g. 1.0 to 0.95; a
 * value below the parent-filling scale is raised again by paintComponent.
 */
private void formMouseWheelMoved(MouseWheelEvent evt) {
  if(evt.isControlDown()) {
    //zoom out
    if(evt.getPreciseWheelRotation() < 0.0) {
        scale_factor -= 0.05;
        // updateUI is called to refresh the panel with the new scale.
        this.updateUI();
    }
    //zoom in
    if(evt.getPreciseWheelRotation() > 0.0) {
        scale_factor += 0.05;
        this.updateUI();
    }
  }
}

/**
 * Ctrl with the keypad plus or minus key changes the zoom by 0.05; VK_ADD and VK_SUBTRACT are the
 * keypad codes, so the main keyboard's plus and minus keys do not match.
 */
private void formKeyPressed(KeyEvent evt) {
  if(evt.isControlDown()) {
    //zoom in
    if(evt.getExtendedKeyCode()==KeyEvent.VK_ADD) {
      scale_factor += 0.05;
      updateUI();
    }
    //zoom out
    if(evt.getExtendedKeyCode()==KeyEvent.VK_SUBTRACT) {
      scale_factor -= 0.05;
      updateUI();
    }
  }
}

}
