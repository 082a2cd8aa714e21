package meltadex;
import java.awt.event.ActionEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.ResourceBundle;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Panel for an ASModel that takes mouse input and keeps the current selection: a step, a parallel
 * start or a parallel end. The delete action below works on selected_step.
 */
public class ASPanel extends JPanel implements MouseListener, MouseMotionListener {
    private ASModel modell = null;
    /**
     * Deleting the last-but-one branch of a parallel block can move this selection to a
     * neighbouring step, and then clears selected_parallel_start or selected_parallel_ende.
     */
    private ASModelStep selected_step;
    private ASModellParallelStart selected_parallel_start;
    private ASModellParallelEnd selected_parallel_ende;
    ResourceBundle langBundle;

    /**
     * Deletes selected_step after the user confirms, and reconnects its neighbours so the sequence
     * stays joined. An ASModelChain links an element's output (start_id) to the next element's
     * input (end_id). Which case runs depends on what lies directly before and after the step.
     */
    private void jMenuItem_Delete_StepActionPerformed(ActionEvent evt) {
        // The model stays paused while its element list is searched and edited. It is resumed at
        // the end on every path, including when the user cancels.
        modell.set_pause();
        ASModelStep next_step;
        ASModelTransition prev_transition = null, next_transition = null;
        next_step = null;
        ASModelAlternativeStart next_alternative_start = null;
        ASModelAlternativeEnd prev_alternative_ende = null;
        ASModellParallelEnd next_parallel_ende = null;
        ASModellParallelStart prev_parallel_start = null;
        boolean with_an_active_step = false;
        String prev_transition_name = "";
        String next_transition_name = "";

        String in_id = "";
        // in_id becomes the output port that feeds the step, taken from the chain ending at the
        // step's input. If several chains match, the last one wins.
        for(int i = 0; i < modell.get_modell_element_list().size(); i++) {
            if (ASModelChain.class.isInstance(modell.get_modell_element_list().get(i))) {
                ASModelChain chain = (ASModelChain) modell.get_modell_element_list().get(i);
                if (chain.get_end_id().compareTo(selected_step.get_id_in()) == 0)
                    in_id = chain.get_start_id();
            }
        }
        // The preceding element is a transition if its output is in_id.
        for(int i = 0; i < modell.get_modell_element_list().size(); i++) {
            if (ASModelTransition.class.isInstance(modell.get_modell_element_list().get(i))) {
                ASModelTransition transition = (ASModelTransition) modell.get_modell_element_list().get(i);
                if (transition.get_id_out().compareTo(in_id) == 0) {
                    prev_transition_name = transition.get_name();
                    prev_transition = transition;
                }
            }
        }
        // Alternative ends and parallel starts are only looked for when no transition comes before
        // the step. The same holds for the following side at line 81. So each case below differs
        // in which side holds a transition.
        if (prev_transition == null) {
            for (int i = 0; i < modell.get_modell_element_list().size(); i++) {
                if (ASModelAlternativeEnd.class.isInstance(modell.get_modell_element_list().get(i))) {
                    ASModelAlternativeEnd ende = (ASModelAlternativeEnd) modell.get_modell_element_list().get(i);
                    if (ende.get_id_out().compareTo(in_id) == 0)
                        prev_alternative_ende = ende;
                }

                if (ASModellParallelStart.class.isInstance(modell.get_modell_element_list().get(i))) {
                    ASModellParallelStart start = (ASModellParallelStart) modell.get_modell_element_list().get(i);
                    // A parallel start has one output per branch, indexed 0 to
                    // get_chain_out_size() - 1. The step may sit on any of them.
                    for(int j = 0; j < start.get_chain_out_size(); j++) {
                        if (start.get_id_out(j).compareTo(in_id) == 0)
                            prev_parallel_start = start;
                    }
                }
            }
        }
        // out_id becomes the input port the step feeds, found through the chain leaving the step's
        // output.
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
        // The step is the only element of a parallel branch, between the parallel start and the
        // parallel end. Deleting it removes the whole branch.
        if (next_parallel_ende != null && prev_parallel_start != null)  // Parallele Kopplung loswerden
        {
            Object[] options = { langBundle.getString("Option_Ja"), langBundle.getString("Option_Nein") };
            int n = JOptionPane.showOptionDialog(this.getParent(),
                    langBundle.getString("FBS_AS_TEXT_STEP_Löschen_Block_A") + "\n\n" + langBundle.getString("FBS_AS_TEXT_Schritt_Löschen_Info") + "\n", langBundle.getString("FBS_AS_TEXT_Schritt_Löschen_Titel"), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
            if (n == JOptionPane.YES_OPTION) {
                // Unlike the other cases, the model is reset and marked changed before anything is
                // removed.
                modell.reset_to_initial();
                modell.get_as_parent().setConfChange();
                ASModellParallelStart parallel_start = null;
                ASModellParallelEnd parallel_ende = null;
                ASModelChain chain_start = null, chain_ende = null;
                int start_id = -1, ende_id = -1;
                // Only a parallel start with at least two branches is edited here.
                if (prev_parallel_start.get_chain_out_size() > 1) {
                    for(int i = 0; i < modell.get_modell_element_list().size(); i++) {
                        if (ASModelChain.class.isInstance(modell.get_modell_element_list().get(i))) {
                            ASModelChain chain = (ASModelChain) modell.get_modell_element_list().get(i);
                            // Finds the chain into the step, the parallel start it comes from, and
                            // its branch index start_id.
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
                    // Same search on the output side: the chain out of the step, the parallel end
                    // it enters, and the input index ende_id.
                    for(int i = 0; i < modell.get_modell_element_list().size(); i++) {
                        if (ASModelChain.class.isInstance(modell.get_modell_element_list().get(i))) {
                            ASModelChain chain = (ASModelChain) modell.get_modell_element_list().get(i);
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

                    // Closes the gap in the output list by shifting later entries down one place.
                    // Example: outputs [a, b, c] with start_id 1 become [a, c, c]; cutting the
                    // size to 2 leaves [a, c].
                    for(int i = start_id; i < (parallel_start.get_chain_out_size() - 1); i++) {
                        parallel_start.set_id_out(i, parallel_start.get_id_out(i + 1));
                    }
                    parallel_start.set_chain_out_size(parallel_start.get_chain_out_size() - 1);
                    for (int i = 0; i < modell.get_modell_element_list().size(); i++) {
                        if (ASModelChain.class.isInstance(modell.get_modell_element_list().get(i))) {
                            ASModelChain chain = (ASModelChain) modell.get_modell_element_list().get(i);
                            if (chain.get_id().compareTo(chain_start.get_id()) == 0)
                                modell.get_modell_element_list().remove(i);
                        }
                    }
                    // Same shift on the parallel end's inputs, using ende_id.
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

                    // Each removal shifts later indices, so j = -1 restarts the scan at index 0
                    // after the loop increment.
                    for (int j = 0; j < modell.get_modell_element_list().size(); j++) {
                        if (ASModelStep.class.isInstance(modell.get_modell_element_list().get(j))) {
                            ASModelStep step = (ASModelStep) modell.get_modell_element_list().get(j);
                            if (step.get_id().compareTo(selected_step.get_id()) == 0) {
                                modell.get_modell_element_list().remove(j);
                                j = -1;
                            }
                        }
                    }

                    // With one branch left, the parallel start is dissolved. The chain that
                    // entered it is reattached to the first element of the remaining branch. Then
                    // the parallel start and its single outgoing chain are removed.
                    if (parallel_start.get_chain_out_size() == 1) {
                        for(int i = 0; i < modell.get_modell_element_list().size(); i++) {
                            if (ASModelChain.class.isInstance(modell.get_modell_element_list().get(i))) {
                                // chain_start and chain_ende are reused here. They now mean the
                                // chain into the parallel start and the chain out of its only
                                // output.
                                if (((ASModelChain) modell.get_modell_element_list().get(i)).get_end_id().compareTo(parallel_start.get_id_in()) == 0)
                                    chain_start = (ASModelChain) modell.get_modell_element_list().get(i);
                                if (((ASModelChain) modell.get_modell_element_list().get(i)).get_start_id().compareTo(parallel_start.get_id_out(0)) == 0)
                                    chain_ende = (ASModelChain) modell.get_modell_element_list().get(i);
                            }
                        }
                        // The remaining branch begins either with a step or with a nested parallel
                        // start. The one found last becomes the selection, and the other field is
                        // cleared.
                        for(int i = 0; i < modell.get_modell_element_list().size(); i++) {
                            if (ASModelStep.class.isInstance(modell.get_modell_element_list().get(i))) {
                                if (((ASModelStep) modell.get_modell_element_list().get(i)).get_id_in().compareTo(chain_ende.get_end_id()) == 0) {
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
                        if (selected_step != null)
                            chain_start.set_end_id(selected_step.get_id_in());
                        if (selected_parallel_start != null)
                            chain_start.set_end_id(selected_parallel_start.get_id_in());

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
                    // The mirror case for the parallel end. The chain leaving it is reattached to
                    // the last element of the remaining branch, and the parallel end and its
                    // single incoming chain are removed.
                    if (parallel_ende.get_chain_in_size() == 1) {
                        for(int i = 0; i < modell.get_modell_element_list().size(); i++) {
                            if (ASModelChain.class.isInstance(modell.get_modell_element_list().get(i))) {
                                if (((ASModelChain) modell.get_modell_element_list().get(i)).get_end_id().compareTo(parallel_ende.get_id_in(0)) == 0)
                                    chain_start = (ASModelChain) modell.get_modell_element_list().get(i);
                                if (((ASModelChain) modell.get_modell_element_list().get(i)).get_start_id().compareTo(parallel_ende.get_id_out()) == 0)
                                    chain_ende = (ASModelChain) modell.get_modell_element_list().get(i);
                            }
                        }
                        // The last element of the remaining branch is the step or parallel end
                        // whose output starts the chain into this parallel end.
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

            // The step directly follows a parallel start and is followed by a transition. The step
            // and that transition are removed together.
            if (next_transition != null && prev_parallel_start != null)  // Parallele Kopplung -> nächste Transition loswerden
            {
                String next_trans_name = new String();
                Object[] options = { langBundle.getString("Option_Ja"), langBundle.getString("Option_Nein") };
                if ((next_transition.get_name()).isEmpty())
                    next_trans_name = langBundle.getString("FBS_AS_TEXT_Transition_Löschen_Block_D");
                else
                    next_trans_name = langBundle.getString("FBS_AS_TEXT_Transition_Löschen_Block_E")  + " " + next_transition.get_name();
                int n = JOptionPane.showOptionDialog(this.getParent(),
                        langBundle.getString("FBS_AS_TEXT_Transition_Löschen_Block_F") + "\n\n" + next_trans_name + "\n\n" + langBundle.getString("FBS_AS_TEXT_Transition_Löschen_Block_C"), langBundle.getString("FBS_AS_TEXT_Transition_Schritt_Löschen"), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
                if (n == JOptionPane.YES_OPTION) {
                    modell.get_as_parent().setConfChange();
                    // start_chain enters the step, mitte_chain runs from the step to the
                    // transition, and ende_chain leaves the transition.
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
                    // start_chain is redirected only when the element after the transition is an
                    // ASModelPellet. It then ends at that pellet's input.
                    if (ende_chain != null) {
                        for (int j = 0; j < modell.get_modell_element_list().size(); j++) {
                            if (ASModelPellet.class.isInstance(modell.get_modell_element_list().get(j))) {
                                pellet = (ASModelPellet) modell.get_modell_element_list().get(j);
                                if (pellet.get_id_in().compareTo(ende_chain.get_end_id()) == 0)
                                    start_chain.set_end_id(pellet.get_id_in());
                            }
                        }
                    }

                    // Removes the step, the next transition, ende_chain and mitte_chain, and
                    // restarts the scan at index 0 after each removal.
                    for (int j = 0; j < modell.get_modell_element_list().size(); j++) {
                        element = (ASModelElement) modell.get_modell_element_list().get(j);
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
                    // Here the reset comes after the edit, not before as at line 104.
                    modell.reset_to_initial();
                }
            } // Ende Parallele Kopplung -> nächste Transition loswerden

            // The step follows a transition and directly enters a parallel end. The step and the
            // preceding transition are removed together.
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
                    // In this case mitte_chain runs from the transition to the step, ende_chain
                    // goes from the step into the parallel end, and start_chain enters the
                    // transition.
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
                            if (chain.get_end_id().compareTo(prev_transition.get_id_in()) == 0)
                                start_chain = chain;
                        }
                    }
                    // ende_chain is moved to start at the output of the ASModelPellet that fed the
                    // transition. It then leads from that pellet straight into the parallel end.
                    if (ende_chain != null) {
                        for(int j = 0; j < modell.get_modell_element_list().size(); j++) {
                            if (ASModelPellet.class.isInstance(modell.get_modell_element_list().get(j))) {
                                pellet = (ASModelPellet) modell.get_modell_element_list().get(j);
                                if (pellet.get_id_out().compareTo(start_chain.get_start_id()) == 0)
                                    ende_chain.set_start_id(pellet.get_id_out());
                            }
                        }
                    }
                    // Removes the step, the previous transition, start_chain and mitte_chain,
                    // restarting the scan after each removal.
                    for (int j = 0; j < modell.get_modell_element_list().size(); j++) {
                        element = (ASModelElement) modell.get_modell_element_list().get(j);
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
                    modell.reset_to_initial();
                }
            } // Ende Parallele Kopplung -> vorherige Transition loswerden

            // prev_parallel_start is never set when prev_transition is non-null, so in practice
            // this block runs when the step is followed by an alternative start. The step and the
            // preceding transition are removed.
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
                    // Drops the chain from the transition to the step and the chain from the step
                    // to the alternative start. i = -1 restarts the scan after each removal.
                    for(int i = 0; i < modell.get_modell_element_list().size(); i++) {
                        if (ASModelChain.class.isInstance(modell.get_modell_element_list().get(i))) {
                            ASModelChain chain = (ASModelChain) modell.get_modell_element_list().get(i);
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

                    // The element before the removed transition now connects straight to the
                    // alternative start's input.
                    for(int i = 0; i < modell.get_modell_element_list().size(); i++) {
                        if (ASModelChain.class.isInstance(modell.get_modell_element_list().get(i))) {
                            ASModelChain chain = (ASModelChain) modell.get_modell_element_list().get(i);
                            if (chain.get_end_id().compareTo(prev_transition.get_id_in()) == 0)
                                chain.set_end_id(next_alternative_start.get_id_in());
                        }
                    }
                    for (int j = 0; j < modell.get_modell_element_list().size(); j++) {
                        ASModelElement element = (ASModelElement) modell.get_modell_element_list().get(j);
                        if ((element.get_id().compareTo(selected_step.get_id()) == 0) || (element.get_id().compareTo(prev_transition.get_id()) == 0)) {
                            modell.get_modell_element_list().remove(j);
                            j = -1;
                        }
                    }
                    modell.reset_to_initial();
                }
            } // Ende nächsten Bereich loswerden

            // The step directly follows an alternative end and is followed by a transition. The
            // step and that transition are removed.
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
                    // Drops the chain from the alternative end to the step and the chain from the
                    // step to the transition.
                    for(int i = 0; i < modell.get_modell_element_list().size(); i++) {
                        if (ASModelChain.class.isInstance(modell.get_modell_element_list().get(i))) {
                            ASModelChain chain = (ASModelChain) modell.get_modell_element_list().get(i);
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

                    // The chain that left the removed transition now starts at the alternative
                    // end's output.
                    for(int i = 0; i < modell.get_modell_element_list().size(); i++) {
                        if (ASModelChain.class.isInstance(modell.get_modell_element_list().get(i))) {
                            ASModelChain chain = (ASModelChain) modell.get_modell_element_list().get(i);
                            if (chain.get_start_id().compareTo(next_transition.get_id_out()) == 0)
                                chain.set_start_id(prev_alternative_ende.get_id_out());
                        }
                    }
                    for (int j = 0; j < modell.get_modell_element_list().size(); j++) {
                        ASModelElement element = (ASModelElement) modell.get_modell_element_list().get(j);
                        if ((element.get_id().compareTo(selected_step.get_id()) == 0) || (element.get_id().compareTo(next_transition.get_id()) == 0)) {
                            modell.get_modell_element_list().remove(j);
                            j = -1;
                        }
                    }
                    modell.reset_to_initial();
                }
            } // Ende vorherigen Bereich loswerden


            // The step lies between two transitions, so one of them must go with it and the user
            // chooses which.
            if (prev_transition != null && next_transition != null)  // Transition loswerden
            {
                // next_step is the step reached through the chain leaving the next transition.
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

                // showOptionDialog returns the index of the chosen button. 0 (YES_OPTION) means
                // the previous transition, 1 (NO_OPTION) means the next one, and 2 or
                // CLOSED_OPTION deletes nothing. Cancel is the default button.
                Object[] options = { prev_trans_name,
                        next_trans_name,
                        langBundle.getString("Option_Abbrechen") };
                int n = JOptionPane.showOptionDialog(this.getParent(),
                        langBundle.getString("FBS_AS_TEXT_Transition_Löschen_Block_F") + "\n\n" + langBundle.getString("FBS_AS_TEXT_Transition_Löschen_Block_H") + "\n\n" + prev_trans_name + ", " + next_trans_name + "\n\n" + langBundle.getString("FBS_AS_TEXT_Transition_Welche_Transition_soll_mitgelöscht_werden"), langBundle.getString("FBS_AS_TEXT_Transition_Schritt_Löschen"), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[2]);
                // The model is reset for every answer, including cancel.
                modell.reset_to_initial();
                // Keep the next transition. The chain that entered the previous transition now
                // enters the next one. Then the chains around the step, the step itself and the
                // previous transition are removed.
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
                // Keep the previous transition. The chain that left the next transition now starts
                // at the previous one's output. Then the chains around the step, the step itself
                // and the next transition are removed.
                if (n == JOptionPane.NO_OPTION) {
                    for(int j= 0; j < modell.get_modell_element_list().size(); j++) {
                        if (ASModelChain.class.isInstance(modell.get_modell_element_list().get(j))) {
                            ASModelChain chain = (ASModelChain) modell.get_modell_element_list().get(j);
                            // The redirect runs before the removals. Those match chains by the
                            // step's ports, so the redirected chain is not caught by them.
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
        // Resumes the model paused at the start of this method.
        modell.unset_pause();
    }
}
