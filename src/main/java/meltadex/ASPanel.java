package meltadex;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

import observer.OCConfig;

/**
 * Drawing surface for an ASModel. Mouse coordinates are divided by scale_factor to get model
 * coordinates. A drag either draws a selection box, moves the box with its contents, or moves a
 * single pellet or chain point.
 */
public class ASPanel extends JPanel implements MouseListener, MouseMotionListener	{
  /**
   * Screen pixels divided by this value give model units: at 2.0, screen x 400 is model x 200.
   */
  double scale_factor;
  /**
   * Model canvas size, used as the bounds for dragging.
   */
  private final int image_size_width = 3000;
  private final int image_size_height = 2000;
  private ASModel modell;
  private Point selected_point;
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
   * "" means nothing is grabbed, and -1 means no bend point is grabbed.
   */
  private String dragged_id;
  private int dragged_chain_number;

  /**
   * select_box marks that a box exists. select_box_ready is false while it is being drawn and true
   * once the mouse is released. select_box_dragg marks that the box is being moved.
   */
  private boolean select_box = false;
  private boolean select_box_ready = false;
  private boolean select_box_dragg = false;
  /**
   * In model units. It advances with each applied move step.
   */
  private final Point select_drag_start;
  private final Point select_first_point;
  private final Point select_second_point;
  private final List<ASModelPellet> select_pellets = new ArrayList<ASModelPellet>();
  private final List<ASModelChain> select_chains = new ArrayList<ASModelChain>();
  private final List<Point> select_chains_point = new ArrayList<Point>();

  private final OCConfig ocConfig;
  ResourceBundle langBundle;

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

  /** Creates new form ASPanel */
  public ASPanel(OCConfig ocConfig) {
    this.scale_factor = 1.0;
    this.modell = null;
    this.ocConfig=ocConfig;
    langBundle = ResourceBundle.getBundle("observer/observer", this.ocConfig.getLanguage());
    initComponents();
    addMouseListener(this);
    addMouseMotionListener(this);
    dragged_id = "";
    dragged_chain_number = -1;
    drawGrid=true;
    select_drag_start = new Point();
    select_first_point = new Point();
    select_second_point = new Point();
  }

  public void set_modell(ASModel value) {
    this.modell = value;
  }

   public double get_scale_factor() {
    return scale_factor;
  }

  public void set_scale_factor(double value) {
   scale_factor=value;
  }

  public void mouseExited(MouseEvent evt) {
  }

  public void mouseEntered(MouseEvent evt) {

  }

  /**
   * The first release after drawing the box collects what lies inside it. Later releases only keep
   * the box ready.
   */
  public void mouseReleased(MouseEvent evt) {
    if (select_box) {
      if (!select_box_ready) {
        select_pellets.clear();
        select_chains.clear();
        select_chains_point.clear();
        Rectangle box = new Rectangle();
        box.setFrameFromDiagonal(
          select_first_point.getX(),
          select_first_point.getY(),
          select_second_point.getX(),
          select_second_point.getY());
        for (int idx = 0; idx < modell.get_modell_element_list().size(); idx++) {
          ASModelElement element = (ASModelElement) modell.get_modell_element_list().get(idx);
          if (ASModelPellet.class.isInstance(element)) {
            ASModelPellet pellet = (ASModelPellet) element;
            Rectangle pellet_box = new Rectangle();
            pellet_box.setFrameFromDiagonal(
              pellet.get_pos_x() - pellet.get_width() / 2,
              pellet.get_pos_y() - pellet.get_height() / 2,
              pellet.get_pos_x() + pellet.get_width() / 2,
              pellet.get_pos_y() + pellet.get_height() / 2);
            // A pellet is selected only if its whole frame lies in the box. The frame is centred
            // on its position: pos 100 with width 40 gives 80..120.
            if (box.contains(pellet_box)) {
              select_pellets.add(pellet);
            }
          }
          if (ASModelChain.class.isInstance(element)) {
            ASModelChain chain = (ASModelChain) element;
            for (int idy = 0; idy < chain.get_size(); idy++) {
              if (box.contains(chain.get_point(idy))) {
                select_chains_point.add(chain.get_point(idy));
              }
            }
          }
        }
      }
      select_box_ready = true;
    }
    else {
      // Releasing outside box mode ends any single-element drag.
      dragged_id = "";
      dragged_chain_number = -1;
    }
  }

  /**
   * A double click on a chain line inserts a bend point there. A double click on a bend point
   * selects it.
   */
  public void mousePressed(MouseEvent evt) {
    if (evt.getButton() == MouseEvent.BUTTON1 && evt.getClickCount() == 2) {
      for (int idx = modell.get_modell_element_list().size() - 1; idx >= 0; idx--) {
        ASModelElement modell_element = (ASModelElement) modell.get_modell_element_list().get(idx);
        if (ASModelChain.class.isInstance(modell_element)) {
          ASModelChain chain = (ASModelChain) modell_element;
          if (chain.is_over_chain_line((int) (evt.getX() / scale_factor), (int) (evt.getY() / scale_factor))) {
            selected_chain = chain;
            selected_point = new Point();
            selected_point.x = (int) (evt.getX() / scale_factor);
            selected_point.y = (int) (evt.getY() / scale_factor);
            // Keep set_pause and unset_pause paired around the insertion so the model is not left
            // paused.
            modell.set_pause();
            selected_chain.add_point_in_chain_line(selected_point.x, selected_point.y);
            modell.unset_pause();
          }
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
      // A single click starts a new box only when nothing is under the pointer and no box exists
      // yet.
      boolean intern_start_select = true;
      if (!select_box_ready) {
        for (int idx = modell.get_modell_element_list().size() - 1; idx >= 0; idx--) {
          ASModelElement element = (ASModelElement) modell.get_modell_element_list().get(idx);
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
        if (intern_start_select && !select_box) {
          select_box = true;
          select_box_ready = false;
          // Both corners start at the press point, so the box starts empty.
          select_first_point.setLocation(evt.getX() / scale_factor, evt.getY() / scale_factor);
          select_second_point.setLocation((int) (evt.getX() / scale_factor), (int) (evt.getY() / scale_factor));
        }
      }
      else {
        // The ready box is tested as a closed polygon, which works whichever corner it was drawn
        // from.
        Polygon p1 = new Polygon();
        p1.addPoint((int) select_first_point.getX(),  (int) select_first_point.getY());
        p1.addPoint((int) select_second_point.getX(), (int) select_first_point.getY());
        p1.addPoint((int) select_second_point.getX(), (int) select_second_point.getY());
        p1.addPoint((int) select_first_point.getX(),  (int) select_second_point.getY());
        p1.addPoint((int) select_first_point.getX(),  (int) select_first_point.getY());
        if (p1.contains(evt.getX() / scale_factor, evt.getY() / scale_factor)) {
          // A press inside the ready box starts moving the box and its selection.
          select_box_dragg = true;
          select_drag_start.setLocation(evt.getX() / scale_factor, evt.getY() / scale_factor);
        }
        else {
          // A press outside the ready box discards it. The selection lists are rebuilt on the next
          // box release.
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

  public void mouseDragged(MouseEvent evt) {
    if (select_box && !select_box_ready) {
      select_second_point.setLocation((int) (evt.getX() / scale_factor), (int) (evt.getY() / scale_factor));
    }
    else if (select_box && select_box_ready) {
      // The moved box must stay at least 10 units inside the 3000 x 2000 image. Otherwise the
      // whole move for this event is dropped: a box at minX 15 dragged by -10 would reach 5 and is
      // ignored.
      double temp_delta_x = evt.getX() / scale_factor - select_drag_start.getX();
      double temp_delta_y = evt.getY() / scale_factor - select_drag_start.getY();
      Polygon p1 = new Polygon();
      p1.addPoint((int) select_first_point.getX(),  (int) select_first_point.getY());
      p1.addPoint((int) select_second_point.getX(), (int) select_first_point.getY());
      p1.addPoint((int) select_second_point.getX(), (int) select_second_point.getY());
      p1.addPoint((int) select_first_point.getX(),  (int) select_second_point.getY());
      p1.addPoint((int) select_first_point.getX(),  (int) select_first_point.getY());
      p1.translate((int) temp_delta_x, (int) temp_delta_y);
      if (p1.getBounds().getMinX() < 10 || p1.getBounds().getMaxX() > image_size_width - 10
      ||  p1.getBounds().getMinY() < 10 || p1.getBounds().getMaxY() > image_size_height - 10) {
        return;
      }
      // Deltas are cut to whole units, and select_drag_start advances by the same cut amount, so
      // the leftover fraction carries into the next event. Example: start 100, pointer 103.7 moves
      // 3 and start becomes 103.
      if (select_box_dragg) {
        double delta_x = evt.getX() / scale_factor - select_drag_start.getX();
        double delta_y = evt.getY() / scale_factor - select_drag_start.getY();
        select_first_point.translate((int) delta_x, (int) delta_y);
        select_second_point.translate((int) delta_x, (int) delta_y);
        for (int idx = 0; idx < select_pellets.size(); idx++) {
          ASModelPellet pellet = select_pellets.get(idx);
          pellet.set_pos_x(pellet.get_pos_x() + (int) delta_x);
          pellet.set_pos_y(pellet.get_pos_y() + (int) delta_y);
        }
        // Chain points are moved by translating the Point objects collected on release.
        for (int idx = 0; idx < select_chains_point.size(); idx++) {
          Point point = select_chains_point.get(idx);
          point.translate((int) delta_x, (int) delta_y);
        }
        select_drag_start.translate((int) delta_x, (int) delta_y);
      }
    }
    else {
      // A single-element drag is ignored while the pointer is within 25 model units of the image
      // edge: x must lie in 25..2975 and y in 25..1975.
      if ((evt.getX() / scale_factor - 20) < 5
      ||  (evt.getX() / scale_factor + 20) > image_size_width - 5
      ||  (evt.getY() / scale_factor - 20) < 5
      ||  (evt.getY() / scale_factor + 20) > image_size_height - 5) {
        return;
      }
      boolean done = false;
      for (int idx = modell.get_modell_element_list().size() - 1; idx >= 0; idx--) {
        ASModelElement modell_element = (ASModelElement) modell.get_modell_element_list().get(idx);
        if (ASModelPellet.class.isInstance(modell_element)) {
          ASModelPellet pellet = (ASModelPellet) modell_element;
          modell.get_as_parent().setConfChange();

           // dragged_id keeps a drag on the element first grabbed, even after the pointer slips
           // off it. The first pellet that matches, searching from the end of the list, ends the
           // search even if it is not the grabbed one.
           if (pellet.is_over_main((int) (evt.getX() / scale_factor), (int) (evt.getY() / scale_factor)) || dragged_id.compareTo(pellet.get_id()) == 0) {
            if (dragged_id.isEmpty() || dragged_id.compareTo(pellet.get_id()) == 0) {
              Point prev = null;
              Point next = null;
              // Finds the points next to this pellet. prev is the last bend point of its incoming
              // chain, or, if that chain has no bend points, the element whose output starts it.
              // next is the first bend point of its outgoing chain, or the element whose input
              // ends it.
              for (int idy = modell.get_modell_element_list().size() - 1; idy >= 0; idy--) {
                ASModelElement element = (ASModelElement) modell.get_modell_element_list().get(idy);
                if (element.get_type().compareTo("chain") == 0) {
                  if (((ASModelChain) element).get_end_id().compareTo(pellet.get_id_in()) == 0) {
                    if (((ASModelChain) element).get_size() == 0) {
                      for (int idz = modell.get_modell_element_list().size() - 1; idz >= 0; idz--) {
                        ASModelElement element_idz = (ASModelElement) modell.get_modell_element_list().get(idz);
                        if (element_idz.get_type().compareTo("step") == 0 || element_idz.get_type().compareTo("transition") == 0 || element_idz.get_type().compareTo("alternative") == 0) {
                          if (ASModelAlternativeStart.class.isInstance(element_idz)) {
                            ASModelAlternativeStart start = (ASModelAlternativeStart) element_idz;
                            if (start.get_chain_out(((ASModelChain) element).get_start_id()) != -1) {
                              prev = new Point();
                              prev.x = start.get_chain_out(start.get_chain_out(((ASModelChain) element).get_start_id())).x;
                              prev.y = start.get_chain_out(start.get_chain_out(((ASModelChain) element).get_start_id())).y;
                            }
                          }
                          else {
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
                      ASModelChain element_chain = (ASModelChain) element;
                      prev = new Point();
                      prev.x = (int) element_chain.get_point(element_chain.get_size() - 1).getX();
                      prev.y = (int) element_chain.get_point(element_chain.get_size() - 1).getY();
                    }
                  }
                  if (((ASModelChain) element).get_start_id().compareTo(pellet.get_id_out()) == 0) {
                    if (((ASModelChain) element).get_size() == 0) {
                      for (int idz = modell.get_modell_element_list().size() - 1; idz >= 0; idz--) {
                        ASModelElement element_idz = (ASModelElement) modell.get_modell_element_list().get(idz);
                        if (element_idz.get_type().compareTo("step") == 0 || element_idz.get_type().compareTo("transition") == 0 || element_idz.get_type().compareTo("alternative") == 0) {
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
                Point new_point = new Point((int) (evt.getX() / scale_factor), (int) (evt.getY() / scale_factor));
                Point real_point = new Point((int) (evt.getX() / scale_factor), (int) (evt.getY() / scale_factor));
                if (Math.abs(prev.x - real_point.x) < 5) new_point.x = prev.x;
                if (Math.abs(prev.y - real_point.y) < 5) new_point.y = prev.y;
                if (Math.abs(next.x - real_point.x) < 5) new_point.x = next.x;
                if (Math.abs(next.y - real_point.y) < 5) new_point.y = next.y;
                pellet.set_pos_x(new_point.x);
                pellet.set_pos_y(new_point.y);
                dragged_id = pellet.get_id();
              }
              else {
                // Parallel and alternative elements keep their x position and move only
                // vertically.
                if (ASModelParallel.class.isInstance(pellet) || ASModelAlternative.class.isInstance(pellet)) {
                }
                else {
                  pellet.set_pos_x((int) (evt.getX() / scale_factor));
                }
                pellet.set_pos_y((int) (evt.getY() / scale_factor));
                dragged_id = pellet.get_id();
              }
            }

            // Once a pellet has matched, chain points are not considered for this event.
            done = true;
            break;
          }
        }
      }
      if (!done) {
        for (int idx = modell.get_modell_element_list().size() - 1; idx >= 0; idx--) {
          ASModelElement modell_element = (ASModelElement) modell.get_modell_element_list().get(idx);
          if (ASModelChain.class.isInstance(modell_element)) {
            ASModelChain chain = (ASModelChain) modell_element;
            modell.get_as_parent().setConfChange();
            if (chain.is_over_chain_point((int) (evt.getX() / scale_factor), (int) (evt.getY() / scale_factor)) || dragged_id.compareTo(chain.get_id()) == 0) {
              int chain_number = chain.get_chain_element((int) (evt.getX() / scale_factor), (int) (evt.getY() / scale_factor));
              // The bend-point index is taken only when a drag begins. Later events reuse it even
              // after the pointer has left the point.
              if (dragged_id.isEmpty() == true) dragged_chain_number = chain_number;
              if ((dragged_id.isEmpty() || dragged_id.compareTo(chain.get_id()) == 0) && dragged_chain_number != -1) {
                Point prev = new Point();
                Point next = new Point();
                // For the first bend point, prev is the step or transition tied to the chain
                // start. If none matches, prev stays (0,0), which never snaps because the pointer
                // is always at least 25 units from 0.
                if (dragged_chain_number == 0) {
                  for (int idy = 0; idy < modell.get_modell_element_list().size(); idy++) {
                    if ((((ASModelElement) modell.get_modell_element_list().get(idy)).compare_type("step") || ((ASModelElement) modell.get_modell_element_list().get(idy)).compare_type("transition"))
                    && (((ASModelPellet) modell.get_modell_element_list().get(idy)).get_id_in().compareTo(chain.get_start_id()) == 0 || ((ASModelPellet) modell.get_modell_element_list().get(idy)).get_id_out().compareTo(chain.get_start_id()) == 0)) {
                      prev.x = ((ASModelPellet) modell.get_modell_element_list().get(idy)).get_pos_x();
                      prev.y = ((ASModelPellet) modell.get_modell_element_list().get(idy)).get_pos_y();
                    }
                  }
                }
                else {
                  prev = chain.get_point(dragged_chain_number - 1);
                }
                // With a single bend point, index 0 is both first and last, so both neighbours
                // come from elements.
                if (dragged_chain_number == chain.get_size() - 1) {
                  for (int idy = 0; idy < modell.get_modell_element_list().size(); idy++) {
                    if ((((ASModelElement) modell.get_modell_element_list().get(idy)).compare_type("step") || ((ASModelElement) modell.get_modell_element_list().get(idy)).compare_type("transition"))
                    && (((ASModelPellet) modell.get_modell_element_list().get(idy)).get_id_in().compareTo(chain.get_end_id()) == 0 || ((ASModelPellet) modell.get_modell_element_list().get(idy)).get_id_out().compareTo(chain.get_end_id()) == 0)) {
                      next.x = ((ASModelPellet) modell.get_modell_element_list().get(idy)).get_pos_x();
                      next.y = ((ASModelPellet) modell.get_modell_element_list().get(idy)).get_pos_y();
                    }
                  }
                }
                else {
                  next = chain.get_point(dragged_chain_number + 1);
                }
                if (evt.isControlDown() == true && evt.isAltDown() == false) {
                  Point new_point = new Point((int) (evt.getX() / scale_factor), (int) (evt.getY() / scale_factor));
                  Point real_point = new Point((int) (evt.getX() / scale_factor), (int) (evt.getY() / scale_factor));
                  if (Math.abs(prev.x - real_point.x) < 5) new_point.x = prev.x;
                  if (Math.abs(prev.y - real_point.y) < 5) new_point.y = prev.y;
                  if (Math.abs(next.x - real_point.x) < 5) new_point.x = next.x;
                  if (Math.abs(next.y - real_point.y) < 5) new_point.y = next.y;
                  chain.set_point(dragged_chain_number, new_point.x, new_point.y);
                  dragged_id = chain.get_id();
                  // Only one chain point moves per event.
                  return;
                }
                else {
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

}
