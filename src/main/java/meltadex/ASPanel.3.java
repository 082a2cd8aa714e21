package meltadex;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.ResourceBundle;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

import observer.OCConfig;
import observer.Value;

/**
 * Draws and edits the flow chart. A right click finds the model element under the cursor and opens
 * a context menu whose items depend on the element's neighbours.
 */
@SuppressWarnings("serial")
public class ASPanel extends JPanel implements
                                    MouseListener,
                                    MouseMotionListener
{
  /* Für den den Zoombereich im AS */
  double scale_factor = 1.0;
  
  /**
   * Must be set before any mouse or menu event arrives, since every handler reads it without a
   * check.
   */
  private ASModel modell = null;
  
  /* Hier werden Teile, die aus der rechten Maus selection geholt werden, zwischengespeichert */
  private Point selected_point;
  private ASModelChain selected_chain;
  private ASModelStep selected_step;
  private ASModelTransition selected_transition;
  private ASModelAlternativeStart selected_alternative_start;
  private ASModelAlternativeEnd selected_alternative_ende;
  private ASModellParallelStart selected_parallel_start;
  private ASModellParallelEnd selected_parallel_ende;
  private ASModelJump selected_jump;
  private final OCConfig ocConfig;
  
  /* Sprachtexte */
  ResourceBundle langBundle;
  
  /* Menues für das Recht-Click */
  private JMenuItem jMenuItem_Add_Alternative;
  private JMenuItem jMenuItem_Add_Alternative_Way;
  private JMenuItem jMenuItem_Add_Alternative_Way_Jump;
  private JMenuItem jMenuItem_Add_Parallel;
  private JMenuItem jMenuItem_Conf_Transition;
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
  
  /** Editieren der Anwender umgebung */
  private void formMousePressed (MouseEvent evt) // GEN-FIRST:event_formMousePressed
  {
    /* Reaktion auf rechte Maustaste = PopupTrigger */
    if (evt.isPopupTrigger ())
    {
      // Step handling below may hide this item, so it is made visible again before each new
      // search.
      jMenuItem_Delete_Step.setVisible (true);
      
      /* Suche in der Modelliste nach Element, das als evt.getPoint() enthält */
      for (int liste_durchlauf = modell.get_modell_element_list ().size () - 1; liste_durchlauf >= 0; liste_durchlauf--)
      {
        ASModelElement modell_element = (ASModelElement) modell.get_modell_element_list ().get (liste_durchlauf);
        
        /* ist die evt ordinate Parallel ende ?*/
        if (ASModellParallelEnd.class.isInstance (modell_element))
        {
          ASModellParallelEnd ende = (ASModellParallelEnd) modell_element;
          // Mouse coordinates are in scaled screen pixels, while the model keeps unscaled ones, so
          // they are divided by scale_factor. With scale_factor 2.0, a click at x=300 tests x=150.
          // The popup itself is placed at the raw event coordinates, because show() works in
          // component space.
          if (ende.is_over_main ((int) (evt.getX () / scale_factor), (int) (evt.getY () / scale_factor)))
          {
            selected_parallel_ende = ende;
            selected_point = new Point ();
            selected_point.x = (int) (evt.getX () / scale_factor);
            selected_point.y = (int) (evt.getY () / scale_factor);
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
            // Exactly one of the two "add way" items is shown, chosen by this check.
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
            selected_step = step;
            selected_point = new Point ();
            selected_point.x = (int) (evt.getX () / scale_factor);
            selected_point.y = (int) (evt.getY () / scale_factor);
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
              jMenuItem_Delete_Step.setVisible (false);
              jMenuItem_Add_Parallel.setVisible (false);
            }
            // er ist nicht der erste ... also nächstes if
            else
            {
              jMenuItem_Add_Parallel.setEnabled (true);
              
              /* Suchen der Angrenzenden chains und speichern in vars = prev_chain
               * und next_chain */
              ASModelChain prev_chain = null;
              ASModelChain next_chain = null;
              for (int j = 0; j < modell.get_modell_element_list ().size (); j++)
              {
                ASModelElement zw_element = (ASModelElement) modell.get_modell_element_list ().get (j);
                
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
                ASModelElement zw_element = (ASModelElement) modell.get_modell_element_list ().get (j);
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
                jMenuItem_Delete_Step.setVisible (false);
              }
              else
              {
                /* wenn dieser step irendeinen jump als ziel hat, dann kann man diesen selected step zwar
                 * löschen , aber dann muß der jump auch gelöscht werden, dies  zu verhindern wird hier
                 * geprüft ob ein jump diesen selected step als ziel hat ...*/
                boolean delete_jump_destination = true;
                for (int j = 0; j < modell.get_modell_element_list ().size (); j++)
                {
                  ASModelElement zw_element = (ASModelElement) modell.get_modell_element_list ().get (j);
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
                // Adding a parallel branch is offered only here. In the branches above, the item
                // keeps whatever visibility an earlier popup left it with.
                jMenuItem_Add_Parallel.setVisible (true);
              } // end if
            } // end if > not initial_step
            // Unlike the other menus, this one is packed before it is shown, after all item
            // visibilities have been settled.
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
            jPopupMenu_Transition.show (evt.getComponent (), evt.getX (), evt.getY ());
            
            /* jeder kann eine alternative öffnen ---> */
            jMenuItem_Add_Alternative.setEnabled (true);
            jMenuItem_Add_Alternative.setVisible (true);
            /* Transitionen kann man immer löschen ---> */
            jMenuItem_Delete_Transition.setVisible (true);
            jMenuItem_Add_Alternative_Way_Jump.setVisible (true);
            // With no alternative next to it, a transition may be deleted only if at least one
            // neighbour is a non-initial step.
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
  
  private void formMouseReleased (MouseEvent evt) // GEN-FIRST:event_formMouseReleased
  {
    // Whether isPopupTrigger is true on press or on release depends on the platform, so the
    // release event runs the same check to open the menu on either kind of platform.
    formMousePressed (evt);
  } // GEN-LAST:event_formMouseReleased
  
  private void jMenuItem_Delete_PointActionPerformed (ActionEvent evt) // GEN-FIRST:event_jMenuItem_Delete_PointActionPerformed
  {
    // The model is paused while the dialog is open and resumed on both the Yes and No paths.
    modell.set_pause ();
    Object[] options = {langBundle.getString ("Option_Ja"),langBundle.getString ("Option_Nein")};
    int n = JOptionPane.showOptionDialog (getParent (), langBundle.getString ("FBS_AS_TEXT_Punkt_Löschen_Text"), langBundle.getString ("Panel_Löschen_Punkt_Titel"), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
    // showOptionDialog returns the index of the chosen option, and "Ja" sits at index 0, which
    // equals YES_OPTION. Closing the dialog returns CLOSED_OPTION and is handled like "Nein".
    if (n == JOptionPane.YES_OPTION)
    {
      // selected_point was stored in unscaled model coordinates when the popup opened, so it
      // matches the chain's own coordinates.
      selected_chain.del_point_in_chain_line (selected_point.x,selected_point.y);
      modell.get_as_parent ().setConfChange ();
    }
    modell.unset_pause ();
  } // GEN-LAST:event_jMenuItem_Delete_PointActionPerformed
  
  
  private void jMenuItem_Conf_TransitionActionPerformed (ActionEvent evt) // GEN-FIRST:event_jMenuItem_Conf_TransitionActionPerformed
  {
    modell.set_pause ();
    jMenuItem_Conf_Transition.setFocusable (false);
    ASTransition transition_dialog = new ASTransition (null,true,modell,ocConfig);
    transition_dialog.reset_rows ();
    /* Alle Variablen die innerhalb des Controllers um zum Verfügung stehen */
    AS control = ((ASFrame)getRootPane ().getParent ()).get_thread ().get_control ();
    Value[] input_values = control.get_input_values ();
    // The dialog rows list the controller's inputs, then its outputs, then its local variables,
    // each paired with its value name.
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
      // The local names array is indexed in step with lokal_values, so it must be at least as
      // long.
      String[] names = control.get_local_names ();
      transition_dialog.add_row (names[j], lokal_values[j].getName ());
    }
    for (int j = 0; j < modell.get_modell_element_list ().size (); j++)
    {
      // The transition is found again by id. Every element with that id is cast to
      // ASModelTransition, and if several match, the last one fills the dialog.
      if (((ASModelElement) modell.get_modell_element_list ().get (j)).get_id ().compareTo (selected_transition.get_id ()) == 0)
      {
        transition_dialog.set_transition (((ASModelTransition) modell.get_modell_element_list ().get (j)).get_definition ());
        transition_dialog.set_name (((ASModelTransition) modell.get_modell_element_list ().get (j)).get_name ());
      }
    }
    // This centres the dialog on the grandparent's size, starting from the parent's screen
    // position. Example: parent at x=100, grandparent width 800, dialog width 400 gives 100 + 400
    // - 200 = 300.
    transition_dialog.setLocation (getParent ().getLocationOnScreen ().x + getParent ().getParent ().getWidth () / 2 - transition_dialog.getWidth () / 2, getParent ().getLocationOnScreen ().y + getParent ().getParent ().getHeight () / 2 - transition_dialog.getHeight () / 2);
    // A negative position is clamped to 0 so the dialog does not open off the left or top edge of
    // the screen.
    if (transition_dialog.getLocation ().x < 0)
    {
      transition_dialog.setLocation (0,transition_dialog.getLocation ().y);
    }
    if (transition_dialog.getLocation ().y < 0)
    {
      transition_dialog.setLocation (transition_dialog.getLocation ().x,0);
    }
    transition_dialog.setVisible (true);
    // The result is read right after setVisible, so this relies on the dialog blocking until it is
    // closed.
    if (transition_dialog.get_dialog_closed_by_okay ())
    {
      for (int j = 0; j < modell.get_modell_element_list ().size (); j++)
      {
        if (((ASModelElement) modell.get_modell_element_list ().get (j)).get_id ().compareTo (selected_transition.get_id ()) == 0)
        {
          ((ASModelTransition) modell.get_modell_element_list ().get (j)).set_definition (transition_dialog.get_transition ());
          ((ASModelTransition) modell.get_modell_element_list ().get (j)).set_name (transition_dialog.get_name ());
        }
      }
      // The configuration is marked as changed only when the dialog was confirmed with OK.
      modell.get_as_parent ().setConfChange ();
    }
    modell.unset_pause ();
  } // GEN-LAST:event_jMenuItem_Conf_TransitionActionPerformed
  
}
