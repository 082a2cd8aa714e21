package meltadex;

import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import javax.swing.JPanel;

import observer.OCConfig;

public class ASPanel extends JPanel implements MouseListener, MouseMotionListener {
  double scale_factor = 1.0;
  private ASModel modell = null;
  private Point selected_point;
  private ASModelStep       selected_step;
  private ASModelTransition selected_transition;
  private ASModelAlternativeStart       selected_alternative_start;
  private ASModelJump       selected_jump;
    private final OCConfig ocConfig;
    ResourceBundle langBundle;

  private void jMenuItem_Add_Alternative_Way_JumpActionPerformed(ActionEvent evt) {
    // The model is paused during the edit and is reset to its initial state afterwards, so no run
    // continues on the changed structure.
    modell.set_pause();
    int index_oben = selected_alternative_start.get_chain_out_size();
    // The new branch's output id is at index index_oben after this increment, while index_oben-1
    // is the previous last output, whose branch serves as the placement reference.
    selected_alternative_start.set_chain_out_size(index_oben+1);
    int pos_new_x = 0;
    int pos_new_y = 0;

    /*
      * Search for chain starting from selected alternative start to find postion of found transition
      */
    for (int idx=0; idx<modell.get_modell_element_list().size(); idx++) {
      if (ASModelChain.class.isInstance(modell.get_modell_element_list().get(idx))) {
        ASModelChain chain = (ASModelChain) modell.get_modell_element_list().get(idx);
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
    // The new branch sits 150 to the right of the reference, e.g. reference (200,80) gives a
    // transition at (350,80) and a jump at (350,120).
    transition.set_basic_parameter(modell.get_next_new_transition(), pos_new_x+150, pos_new_y);
    transition.set_definition("");
    modell.get_modell_element_list().add(transition);
    ASModelChain chain1 = new ASModelChain(modell.get_modell_element_list());
    chain1.set_start_id(selected_alternative_start.get_id_out(index_oben));
    chain1.set_end_id(transition.get_id_in());
    modell.get_modell_element_list().add(chain1);
    ASModelJump jump = new ASModelJump();
    // "1" is only the initial jump name until a destination step is chosen below.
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
      if (modell.is_possible_destination(jump, all_steps.get(index)))
        destinations_found = true;
    }
    // only open dialog for selection if a possible destination was found
    if (destinations_found) {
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
          // Strip the localized step prefix added when filling the combo box, so the jump name is
          // the bare step name.
          auswahl = auswahl.replaceFirst(langBundle.getString("FBS_AS_Schritt") + " ", "");
          jump.set_name(auswahl);
        } else {
          // With no selection, undo the whole branch: restore the output count and remove all four
          // added elements.
          selected_alternative_start.set_chain_out_size(selected_alternative_start.get_chain_out_size()-1);
          modell.get_modell_element_list().remove(chain1);
          modell.get_modell_element_list().remove(chain2);
          modell.get_modell_element_list().remove(jump);
          modell.get_modell_element_list().remove(transition);
        }
      }
    }
    modell.get_as_parent().setConfChange();
    modell.reset_to_initial();
    modell.unset_pause();
  }

private void formMouseClicked(MouseEvent evt) {
  //doubleklick
  if(evt.getButton() == 1 && evt.getClickCount() == 2) {
    // This walks from last to first without stopping, so every jump, step or transition under the
    // pointer opens its own dialog in turn.
    for(int idx = modell.get_modell_element_list().size() - 1; idx >= 0; --idx)
    {
      ASModelElement modell_element = (ASModelElement)modell.get_modell_element_list().get(idx);
      if(ASModelJump.class.isInstance(modell_element))
      {
        ASModelJump jump = (ASModelJump)modell_element;
        // Screen coordinates are divided by the zoom to get model coordinates, e.g. x=300 at scale
        // 1.5 gives 200.
        if(jump.is_over_main((int)(evt.getX() / this.scale_factor), (int)(evt.getY() / this.scale_factor)))
        {
          this.selected_jump = jump;
          this.selected_point = new Point();
          this.selected_point.x = (int)(evt.getX() / this.scale_factor);
          this.selected_point.y = (int)(evt.getY() / this.scale_factor);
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

private void formMouseWheelMoved(MouseWheelEvent evt) {
  if(evt.isControlDown()) {
    //zoom out
    if(evt.getPreciseWheelRotation() < 0.0) {
        // Each wheel notch changes the zoom by 0.05, e.g. 1.0 becomes 0.95; negative rotation
        // zooms out.
        scale_factor -= 0.05;
        this.updateUI();
    }
    //zoom in
    if(evt.getPreciseWheelRotation() > 0.0) {
        scale_factor += 0.05;
        this.updateUI();
    }
  }
}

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
