package meltadex;
import java.awt.event.ActionEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class ASPanel extends JPanel implements MouseListener, MouseMotionListener{
    // Model for the meltadex data
    private ASModel modell = null;
    private ASModelTransition selected_transition;
    ResourceBundle langBundle;

    /**
     * Deletes the selected transition. If a neighbour is an alternative block, the whole branch is
     * cut out: the transition plus the chains to the alternative start and end. Alternative blocks
     * left with a single branch are then dissolved. Otherwise the transition is always removed
     * together with one neighbouring step and the two chains around that step. Elements are linked
     * by id: a chain's start id matches an element's out id, and its end id matches an element's
     * in id. Every lookup here is a linear scan of the element list for such a match, and where
     * several match, the last one wins.
     */
    private void jMenuItem_Delete_TransitionActionPerformed(ActionEvent evt) {
        //Send stop signal for automatic mode
        modell.set_pause();
        // Stays 0 on cancel, on a closed dialog, when neither neighbour is a non-initial step, or
        // on the alternative path. In that case no step is removed.
        int mode = 0;       //0 - no, 1 - step after, 2 - step before
        String info = "";
        String prev_step_name = "";
        String next_step_name = "";
        // Id of the neighbouring transition whose chain was rewired. It stays empty for
        // alternative or parallel neighbours, which skips the active-step hand-over.
        String id_last_transition = "";
        String in_id = "";
        // Set when the removed step was active.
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
            // showOptionDialog returns the index of the chosen option, or -1 when the dialog is
            // closed. Only index 0 removes the branch.
            if (n == 0) {
                //Reset modell
                modell.reset_to_initial();
                modell.get_as_parent().setConfChange();
                ASModelAlternativeStart alternative_start = null;
                ASModelAlternativeEnd alternative_ende = null;
                ASModelChain chain_start = null;
                ASModelChain chain_ende = null;
                int start_id = -1;
                int ende_id = -1;
                //Find the chains between the transition and the alternative start and end
                for (int idx = 0; idx < modell.get_modell_element_list().size(); idx++) {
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
                // Output side: the chain leaving the transition must end at one of the in ids of
                // an alternative end. That yields the block, the chain and ende_id.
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
                // The loop above shifts later out ids one slot left over the removed branch.
                // Shrinking the size drops the now duplicated last slot. Example: out ids [a, b,
                // c] with start_id 1 become [a, c, c], and size 2 leaves [a, c].
                alternative_start.set_chain_out_size(alternative_start.get_chain_out_size()-1);

                // The chain from the alternative start to the transition is matched by its own id.
                for (int index = 0; index < modell.get_modell_element_list().size(); index++) {
                    if (ASModelChain.class.isInstance(modell.get_modell_element_list().get(index))) {
                        ASModelChain chain = (ASModelChain)modell.get_modell_element_list().get(index);
                        if (chain.get_id().compareTo(chain_start.get_id()) == 0) {
                            modell.get_modell_element_list().remove(index);
                        }
                    }
                }

                for (int index = ende_id; index < alternative_ende.get_chain_in_size()-1; index++)
                    alternative_ende.set_id_in(index, alternative_ende.get_id_in(index+1));
                // Same compaction on the in ids of the alternative end, starting at branch index
                // ende_id.
                alternative_ende.set_chain_in_size(alternative_ende.get_chain_in_size()-1);

                // The chain from the transition to the alternative end is matched by its own id.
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
                        // chain_start and chain_ende are reused here for the chain entering the
                        // block and the chain leaving its remaining branch 0.
                        if (ASModelChain.class.isInstance(modell.get_modell_element_list().get(index))) {
                            if (((ASModelChain)modell.get_modell_element_list().get(index)).get_end_id().compareTo(alternative_start.get_id_in()) == 0)
                                chain_start = (ASModelChain)modell.get_modell_element_list().get(index);
                            if (((ASModelChain)modell.get_modell_element_list().get(index)).get_start_id().compareTo(alternative_start.get_id_out(0)) == 0)
                                chain_ende = (ASModelChain)modell.get_modell_element_list().get(index);
                        }
                    }
                    //---Clear Chains and Alternative block---
                    for (int index = 0; index < modell.get_modell_element_list().size(); index++) {
                        // This acts only when the remaining branch leads straight into another
                        // alternative start. In that case the chain entering this block is pointed
                        // at that element, and this block and its outgoing chain are dropped.
                        // Other single-branch blocks are left to the sweep further down.
                        if (ASModelAlternativeStart.class.isInstance(modell.get_modell_element_list().get(index))) {
                            ASModelAlternativeStart local_start_remove = (ASModelAlternativeStart)modell.get_modell_element_list().get(index);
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
                        // chain_start and chain_ende are reused for the chain into the remaining
                        // branch 0 and the chain leaving the block.
                        if (ASModelChain.class.isInstance(modell.get_modell_element_list().get(index))) {
                            if (((ASModelChain)modell.get_modell_element_list().get(index)).get_end_id().compareTo(alternative_ende.get_id_in(0)) == 0)
                                chain_start = (ASModelChain)modell.get_modell_element_list().get(index);
                            if (((ASModelChain)modell.get_modell_element_list().get(index)).get_start_id().compareTo(alternative_ende.get_id_out()) == 0)
                                chain_ende = (ASModelChain)modell.get_modell_element_list().get(index);
                        }
                    }
                    //---Clear Chains and Alternative block---
                    for (int index = 0; index < modell.get_modell_element_list().size(); index++) {
                        // Mirror of the start case: this acts only when the single incoming chain
                        // comes from another alternative end. In that case the chain leaving this
                        // block is made to start there, and this block and its incoming chain are
                        // dropped.
                        if (ASModelAlternativeEnd.class.isInstance(modell.get_modell_element_list().get(index))) {
                            ASModelAlternativeEnd local_ende_remove = (ASModelAlternativeEnd)modell.get_modell_element_list().get(index);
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
                // This sweep and the next run whether or not the user confirmed the dialog above.
                // So any alternative block in the model with one remaining branch is dissolved
                // here. The incoming chain is pointed at the transition the single outgoing chain
                // led to. Then the outgoing chain and the block are removed.
                if (ASModelAlternativeStart.class.isInstance(modell.get_modell_element_list().get(index))) {
                    ASModelAlternativeStart alter = (ASModelAlternativeStart)modell.get_modell_element_list().get(index);
                    if (alter.get_chain_out_size() == 1) {
                        //Get all chains in and out
                        List<ASModelChain> prev_chains = new ArrayList<ASModelChain>();
                        List<ASModelChain> next_chains = new ArrayList<ASModelChain>();
                        modell.get_next_chain(next_chains, alter);
                        modell.get_prev_chain(prev_chains, alter);
                        // Only the first chain found on each side is used.
                        ASModelChain prev_chain = prev_chains.get(0);
                        ASModelChain next_chain = next_chains.get(0);
                        //Bind chains together
                        for (int idx = 0; idx < modell.get_modell_element_list().size(); idx++) {
                            if (ASModelTransition.class.isInstance(modell.get_modell_element_list().get(idx))) {
                                ASModelTransition local_trans = (ASModelTransition)modell.get_modell_element_list().get(idx);
                                if (local_trans.get_id_in().compareTo(next_chain.get_end_id()) == 0) {
                                    prev_chain.set_end_id(local_trans.get_id_in());
                                }
                            }
                        }
                        //Delete alternative start and next chain
                        modell.get_modell_element_list().remove(next_chain);
                        modell.get_modell_element_list().remove(alter);
                    }
                }
            }

            //---Search for alternative ends with only one in chain---
            for (int index = 0; index < modell.get_modell_element_list().size(); index++) {
                // Mirror of the start sweep. The outgoing chain is made to start at the out id of
                // the transition that fed the single incoming chain. Then the incoming chain and
                // the block are removed.
                if (ASModelAlternativeEnd.class.isInstance(modell.get_modell_element_list().get(index))) {
                    ASModelAlternativeEnd alter = (ASModelAlternativeEnd)modell.get_modell_element_list().get(index);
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
                // The step before is looked up only to name it in the dialog. If none is found,
                // the name stays empty.
                if (ASModelChain.class.isInstance(modell.get_modell_element_list().get(index))) {
                    ASModelChain chain = (ASModelChain)modell.get_modell_element_list().get(index);
                    if (chain.get_end_id().compareTo(selected_transition.get_id_in()) == 0) {
                        in_id = chain.get_start_id();
                    }
                }
            }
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
            // Same for the step after. out_id stays empty if no chain leaves the transition.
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
                // Both neighbours are ordinary steps, so the user picks which one goes with the
                // transition. Button 0 (step before) selects mode 2 and button 1 (step after)
                // selects mode 1. Cancel is the default, and closing the dialog returns -1; both
                // leave mode 0.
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
                if (n == 0) {
                    modell.get_as_parent().setConfChange();
                    mode = 2;
                } else if (n == 1) {
                    modell.get_as_parent().setConfChange();
                    mode = 1;
                }
            } else if (!selected_transition.is_prev_element_a_non_inital_step()
                    && selected_transition.is_next_element_a_non_inital_step()) {
                // Only the step after qualifies, so OK selects mode 1. If neither neighbour
                // qualifies, no dialog is shown and mode stays 0.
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
                // Only the step before qualifies, so OK selects mode 2.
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

            // Mode 1 walks forward: transition, chain id_chain_first, step id_element_second,
            // chain id_chain_second, then the element after. The chain in front of the transition
            // survives and is redirected to that element, so the four walked-over items can be
            // removed without leaving a gap. Example: S1 -c1-> T -c2-> S2 -c3-> T2 becomes S1
            // -c1-> T2.
            if (mode == 1) {
                modell.get_as_parent().setConfChange();
                String id_element_after = "";
                String id_chain_first = "";
                String id_chain_second = "";
                String id_element_first = "";
                String id_element_second = "";
                String id_chain_before = "";

                id_element_first = selected_transition.get_id();
                //Get up in one step
                for (int index = 0; index < modell.get_modell_element_list().size(); index++) {
                    if (ASModelChain.class.isInstance(modell.get_modell_element_list().get(index))) {
                        ASModelChain chain = (ASModelChain)modell.get_modell_element_list().get(index);
                        if (chain.get_start_id().compareTo(selected_transition.get_id_out()) == 0) {
                            id_chain_first = chain.get_id();
                            id_element_second = chain.get_end_id();
                        }
                    }
                }
                for (int index = 0; index < modell.get_modell_element_list().size(); index++) {
                    if (ASModelStep.class.isInstance(modell.get_modell_element_list().get(index))) {
                        ASModelStep step = (ASModelStep)modell.get_modell_element_list().get(index);
                        if (step.get_id_in().compareTo(id_element_second) == 0) {
                            // id_element_second first holds the connector id the chain ends at. It
                            // is then replaced by the step's own id, which is what the deletion
                            // loop matches. id_chain_second likewise goes from the step's out id
                            // to the id of the chain leaving it.
                            id_element_second = step.get_id();
                            id_chain_second = step.get_id_out();
                            if (step.get_active_step())
                                with_an_active_step = true;
                        }
                    }
                }
                //Get up in two steps
                for (int index = 0; index < modell.get_modell_element_list().size(); index++) {
                    if (ASModelChain.class.isInstance(modell.get_modell_element_list().get(index))) {
                        ASModelChain chain = (ASModelChain)modell.get_modell_element_list().get(index);
                        if (chain.get_start_id().compareTo(id_chain_second) == 0) {
                            id_chain_second = chain.get_id();
                            id_element_after = chain.get_end_id();
                        }
                    }
                }
                for (int index = 0; index < modell.get_modell_element_list().size(); index++) {
                    if (ASModelTransition.class.isInstance(modell.get_modell_element_list().get(index))) {
                        ASModelTransition trans = (ASModelTransition)modell.get_modell_element_list().get(index);
                        if (trans.get_id_in().compareTo(id_element_after) == 0) {
                            // Becomes the transition's own id if a transition takes this input.
                            // Otherwise it stays the connector id, which the alternative start and
                            // parallel end lookups match on.
                            id_element_after = trans.get_id();
                        }
                    }
                }
                //Get chain before selected element
                for (int index = 0; index < modell.get_modell_element_list().size(); index++) {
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
                    // The element after the step may also be an alternative start or one input of
                    // a parallel end. For a parallel end, the matching input index is kept so the
                    // chain is attached to that exact input.
                    if (ASModelAlternativeStart.class.isInstance(modell.get_modell_element_list().get(index))) {
                        ASModelAlternativeStart internal_alternative_start = (ASModelAlternativeStart)modell.get_modell_element_list().get(index);
                        if (internal_alternative_start.get_id_in().compareTo(id_element_after) == 0) {
                            alternative_start = internal_alternative_start;
                        }
                    }
                    if (ASModellParallelEnd.class.isInstance(modell.get_modell_element_list().get(index))) {
                        ASModellParallelEnd internal_parallel_ende = (ASModellParallelEnd)modell.get_modell_element_list().get(index);
                        for (int intern_index = 0; intern_index < internal_parallel_ende.get_chain_in_size(); intern_index++) {
                            if (internal_parallel_ende.get_id_in(intern_index).compareTo(id_element_after) == 0) {
                                parallel_ende_after = internal_parallel_ende;
                                parallel_ende_after_index = intern_index;
                            }
                        }
                    }
                }
                // Precedence is transition, then alternative start, then parallel end. Only the
                // transition case records id_last_transition, so the active step is handed over
                // only in that case. A parallel end is joined at the exact input index found
                // above.
                if (transition != null) {
                    //Replace endpoint in chain with element behind selected element
                    chain.set_end_id(transition.get_id_in());
                    //Replace the id_in of this element with the id of the chain behind it
                    transition.set_id_in(chain.get_end_id());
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
                    // Removes the two chains, the transition and the step by their own ids. Each
                    // removal shifts later elements down. So the index is reset and the remaining
                    // checks in the same pass look at the front of the list.
                    if (((ASModelElement)modell.get_modell_element_list().get(index)).get_id().compareTo(id_chain_first) == 0) {
                        modell.get_modell_element_list().remove(index);
                        index = 0;
                    }
                    if (((ASModelElement)modell.get_modell_element_list().get(index)).get_id().compareTo(id_chain_second) == 0) {
                        modell.get_modell_element_list().remove(index);
                        index = 0;
                    }
                    if (((ASModelElement)modell.get_modell_element_list().get(index)).get_id().compareTo(id_element_first) == 0) {
                        modell.get_modell_element_list().remove(index);
                        index = 0;
                    }
                    if (((ASModelElement)modell.get_modell_element_list().get(index)).get_id().compareTo(id_element_second) == 0) {
                        modell.get_modell_element_list().remove(index);
                        index = 0;
                    }
                }
            }
            // Mode 2 mirrors mode 1 backwards: transition, chain id_chain_second, step
            // id_element_first, chain id_chain_first, then the element before. The chain behind
            // the transition survives and is made to start at that element. Example: T0 -c1-> S1
            // -c2-> T -c3-> S2 becomes T0 -c3-> S2.
            if (mode == 2) {
                modell.get_as_parent().setConfChange();
                String id_chain_after = "";
                String id_chain_first = "";
                String id_chain_second = "";
                String id_element_first = "";
                String id_element_second = "";
                String id_element_before = "";

                id_element_second = selected_transition.get_id();
                //Get down in one step
                for (int index = 0; index < modell.get_modell_element_list().size(); index++) {
                    if (ASModelChain.class.isInstance(modell.get_modell_element_list().get(index))) {
                        ASModelChain chain = (ASModelChain)modell.get_modell_element_list().get(index);
                        if (chain.get_end_id().compareTo(selected_transition.get_id_in()) == 0) {
                            id_chain_second = chain.get_id();
                            id_element_first = chain.get_start_id();
                        }
                    }
                }
                for (int index = 0; index < modell.get_modell_element_list().size(); index++) {
                    if (ASModelStep.class.isInstance(modell.get_modell_element_list().get(index))) {
                        ASModelStep step = (ASModelStep)modell.get_modell_element_list().get(index);
                        if (step.get_id_out().compareTo(id_element_first) == 0) {
                            // id_element_first goes from the connector id the chain starts at to
                            // the step's own id. id_chain_first goes from the step's in id to the
                            // id of the chain entering it.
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
                        if (chain.get_end_id().compareTo(id_chain_first) == 0) {
                            id_chain_first = chain.get_id();
                            id_element_before = chain.get_start_id();
                        }
                    }
                }
                for (int index = 0; index < modell.get_modell_element_list().size(); index++) {
                    if (ASModelTransition.class.isInstance(modell.get_modell_element_list().get(index))) {
                        ASModelTransition trans = (ASModelTransition)modell.get_modell_element_list().get(index);
                        if (trans.get_id_out().compareTo(id_element_before) == 0) {
                            // Becomes the transition's own id if a transition feeds this chain.
                            // Otherwise it stays the connector id, which the alternative end and
                            // parallel start lookups match on.
                            id_element_before = trans.get_id();
                        }
                    }
                }
                //Get chain after selected element
                for (int index = 0; index < modell.get_modell_element_list().size(); index++) {
                    if (ASModelChain.class.isInstance(modell.get_modell_element_list().get(index))) {
                        ASModelChain chain = (ASModelChain)modell.get_modell_element_list().get(index);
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
                    // The element before the step may also be an alternative end or one output of
                    // a parallel start. For a parallel start, the output index is kept.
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

                // Same precedence as in mode 1: transition, then alternative end, then parallel
                // start output. Only the transition case records id_last_transition.
                if (transition != null) {
                    //Replace start_id in chain with element before selected element
                    chain.set_start_id(transition.get_id_out());
                    //Replace the id_out of this element with the id of the chain in front of it
                    transition.set_id_out(chain.get_start_id());
                    id_last_transition = transition.get_id();
                } else if (alternative_ende != null) {
                    //Replace start_id in chain with element before selected element
                    chain.set_start_id(alternative_ende.get_id_out());
                    alternative_ende.set_id_out(chain.get_start_id());
                } else if (parallel_start_before != null) {
                    //Replace start_id in chain with element before selected element
                    chain.set_start_id(parallel_start_before.get_id_out(parallel_start_before_index));
                }

                //delete the old chain and selected element and step before it
                for (int index = 0; index < modell.get_modell_element_list().size(); index++) {
                    if (((ASModelElement)modell.get_modell_element_list().get(index)).get_id().compareTo(id_chain_first) == 0) {
                        modell.get_modell_element_list().remove(index);
                        index = 0;
                    }
                    if (((ASModelElement)modell.get_modell_element_list().get(index)).get_id().compareTo(id_chain_second) == 0) {
                        modell.get_modell_element_list().remove(index);
                        index = 0;
                    }
                    if (((ASModelElement)modell.get_modell_element_list().get(index)).get_id().compareTo(id_element_first) == 0) {
                        modell.get_modell_element_list().remove(index);
                        index = 0;
                    }
                    if (((ASModelElement)modell.get_modell_element_list().get(index)).get_id().compareTo(id_element_second) == 0) {
                        modell.get_modell_element_list().remove(index);
                        index = 0;
                    }
                }
            }
            //Set the element before or after the selected transition active, if the cleared element is an active step
            if ((mode != 0)&&(with_an_active_step)&&(!id_last_transition.isEmpty())) {
                // Hands the active flag to a remaining step. This runs only if the removed step
                // was active and a neighbouring transition was rewired. The transition's out id is
                // followed through its chain to the step it now feeds. Mode 1: in S1 -c1-> T -c2->
                // S2(active) -c3-> T2 -c4-> S3, S2 is removed, T2 is recorded and S3 becomes
                // active. Mode 2: in T0 -c1-> S1(active) -c2-> T -c3-> S2, T0 now feeds c3, so S2
                // becomes active. With an alternative or parallel neighbour, id_last_transition
                // stays empty and no step is made active.
                modell.get_as_parent().setConfChange();
                String temp_id = "";
                for (int index = 0; index < modell.get_modell_element_list().size(); index++) {
                    if (ASModelTransition.class.isInstance(modell.get_modell_element_list().get(index))) {
                        ASModelTransition internal_transition = (ASModelTransition)modell.get_modell_element_list().get(index);
                        if (internal_transition.get_id().compareTo(id_last_transition) == 0) {
                            // temp_id goes from the transition's out id, to the end id of the
                            // chain leaving it, to the in id of the step that is marked active.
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

}
