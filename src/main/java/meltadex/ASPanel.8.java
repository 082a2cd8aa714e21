package meltadex;
import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import observer.OCConfig;

public class ASPanel extends JPanel implements MouseListener, MouseMotionListener {

    private ASModel modell = null;
    private ASModelStep selected_step;
    private ASModelJump selected_jump;

    private final OCConfig ocConfig;
    ResourceBundle langBundle;

    /**
     * Turns the selected step into a jump to another step. The model stays paused throughout. The
     * step's incoming chain is redirected to a new jump, then everything no longer reachable is
     * removed and alternative ends are compacted.
     */
    private void jMenuItem_Step_To_JumpActionPerformed(ActionEvent evt) {

        // alle Schritte finden
        List<ASModelStep> all_steps = new ArrayList<>();
        modell.get_all_steps(all_steps);

        // Paused before the model is read or changed. The pause is released at the end on every
        // path, including when no destination exists or the dialog is cancelled.
        modell.set_pause();

        // This pass only decides whether any destination exists. Without one, no dialog opens.
        boolean destinations_found = false;
        for (int index = 0; index < all_steps.size(); index++) {

            if (modell.is_possible_destination(selected_step, all_steps.get(index))) {
                destinations_found = true;
            }
        }

        if (destinations_found) {

            // Marked as changed before the dialog opens, so a cancelled dialog still marks the
            // configuration changed.
            modell.get_as_parent().setConfChange();


            List<ASModelChain> chains_before = new ArrayList<>();
            List<ASModelChain> chains_after = new ArrayList<>();

            // Kette finden
            modell.get_prev_chain(chains_before, selected_step);

            ASConfigJumpDialog jumpConfigDialog = new ASConfigJumpDialog(null, true, ocConfig);

            // The dialog opens at the mouse pointer.
            Point pos = MouseInfo.getPointerInfo().getLocation();
            jumpConfigDialog.setLocation(pos.x, pos.y);
            // The combo box is emptied first so only destinations of the current step are listed.
            jumpConfigDialog.getjComboBoxZiele().removeAllItems();

            jumpConfigDialog.pack();

            Object[] options = new Object[modell.count_parralel_level(selected_step)];

            int idx = 0;
            for (int index = 0; index < all_steps.size(); index++) {

                if (modell.is_possible_destination(selected_step, all_steps.get(index))) {

                    jumpConfigDialog.getjComboBoxZiele().addItem(langBundle.getString("FBS_AS_Schritt") + " " + all_steps.get(index).get_name());
                    idx++;
                }

            }

            jumpConfigDialog.setVisible(true);
            // Nothing changes unless the dialog was confirmed and an item is selected.
            if (jumpConfigDialog.getDialogClosedByOkay()) {

                // Zielschritt
                String auswahl;
                auswahl = (String) jumpConfigDialog.getjComboBoxZiele().getSelectedItem();

                if (auswahl != null) {

                    // Stripping relies on the item text built above: the localized prefix, one
                    // space, then the step name. Both places must change together.
                    auswahl = auswahl.replaceFirst(langBundle.getString("FBS_AS_Schritt") + " ", "");  // Entferne "Schritt "

                    // The selected step takes the destination's name before the jump is created.
                    selected_step.set_name(auswahl);
                    // "uninitializedValue" as the chosen name creates no jump and skips the
                    // cleanup.
                    if (auswahl.compareTo("uninitializedValue") != 0) {

                        auswahl = auswahl.replaceFirst(langBundle.getString("FBS_AS_Schritt") + " ", "");  // Entferne "Schritt "

                        ASModelJump jump = new ASModelJump();
                        // The jump is named after the destination step and placed at the converted
                        // step's position.
                        jump.set_basic_parameter(auswahl, selected_step.get_pos_x(), selected_step.get_pos_y());
                        modell.get_modell_element_list().add(jump);

                        // The step's first incoming chain now ends at the jump's input, so the
                        // step has no incoming chain and the cleanup below removes it and what
                        // only it fed. The step must have at least one incoming chain, or get(0)
                        // throws.
                        chains_before.get(0).set_end_id(jump.get_id_in());

                        // aufräumen -----------------------------------------------------
                        for (int index = 0; index < modell.get_modell_element_list().size(); index++) {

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

                                    // The scan restarts because the list has shrunk and earlier
                                    // elements may now lack an incoming chain.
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
                                if (chains_before.isEmpty()) {

                                    chains_after.clear();
                                    modell.get_next_chain(chains_after, step);
                                    modell.get_modell_element_list().remove(step);
                                    // Steps and transitions lose only their first outgoing chain,
                                    // so exactly one is expected. get(0) throws if there is none.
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

                                    // A jump has no outgoing chains, so only the jump itself is
                                    // removed.
                                    modell.get_modell_element_list().remove(jump);
                                    index = -1;
                                }
                            }
                        }

                        // Second pass, over alternative ends only. An input slot whose id no
                        // longer ends any chain becomes "null". When a "null" slot comes before a
                        // live one, the two are swapped and the scan restarts. For example, inputs
                        // [A, B, C] with A orphaned end as [B, C, "null"], so live inputs sit at
                        // the front.
                        for (int index = 0; index < modell.get_modell_element_list().size(); index++) {

                            if (ASModelAlternativeEnd.class.isInstance(modell.get_modell_element_list().get(index))) {
                                ASModelAlternativeEnd alternative = (ASModelAlternativeEnd) modell.get_modell_element_list().get(index);

                                // The input count is read once, so the loops below cover the slots
                                // that existed before compaction.
                                int input_size = alternative.get_chain_in_size();

                                for (int input_idx = 0; input_idx < input_size; input_idx++) {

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

                                // Only the last slot is tested, so the input count drops by at
                                // most one here. For example, [B, C, "null"] with size 3 becomes
                                // size 2.
                                if (alternative.get_id_in(alternative.get_chain_in_size() - 1).compareTo("null") == 0) {
                                    alternative.set_chain_in_size(alternative.get_chain_in_size() - 1);
                                }

                                // With a single input left, the alternative end is dissolved. Its
                                // outgoing chain is restarted at the output of the preceding
                                // pellet, and the incoming chain and the end itself are removed.
                                // This needs a preceding pellet and chains on both sides.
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
        // Resets the model to its initial state before unpausing, after any structural change or
        // none.
        modell.reset_to_initial();
        modell.unset_pause();

    }

    /**
     * Points an existing jump at another step by renaming it to the chosen step name. The model is
     * paused for the whole action, and no reset to initial follows.
     */
    private void jMenuItem_Conf_JumpActionPerformed(ActionEvent evt) {

        // alle Schritte finden
        List<ASModelStep> all_steps = new ArrayList<>();
        modell.get_all_steps(all_steps);
        boolean destinations_found = false;

        modell.set_pause();

        for (int index = 0; index < all_steps.size(); index++) {

            if (modell.is_possible_destination(selected_jump, all_steps.get(index))) {
                destinations_found = true;
            }
        }

        if (destinations_found == true) {

            ASConfigJumpDialog jumpConfigDialog = new ASConfigJumpDialog(null, true, ocConfig);

            Point pos = MouseInfo.getPointerInfo().getLocation();
            jumpConfigDialog.setLocation(pos.x, pos.y);
            jumpConfigDialog.getjComboBoxZiele().removeAllItems();

            jumpConfigDialog.pack();

            Object[] options = new Object[modell.count_parralel_level(selected_jump)];

            int idx = 0;
            for (int index = 0; index < all_steps.size(); index++) {

                if (modell.is_possible_destination(selected_jump, all_steps.get(index))) {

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

                    auswahl = auswahl.replaceFirst(langBundle.getString("FBS_AS_Schritt") + " ", "");  // Entferne "Schritt "
                    selected_jump.set_name(auswahl);
                    // Flagged as changed only when a destination was actually chosen.
                    modell.get_as_parent().setConfChange();

                }
            }
        }

        modell.unset_pause();

    }

    /**
     * Deletes the selected jump after a yes/no confirmation. It then removes everything left
     * without an outgoing chain and compacts alternative starts, all while the model is paused.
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

        // showOptionDialog returns the index of the chosen option, so "Option_Ja" at index 0
        // matches YES_OPTION (0). Closing the dialog returns CLOSED_OPTION and deletes nothing.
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
                    if (chains_next.isEmpty()) {

                        chains_before.clear();
                        modell.get_prev_chain(chains_before, step);
                        modell.get_modell_element_list().remove(step);
                        // Only the first incoming chain is removed, and at least one must exist
                        // for get(0).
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

            // Alternative starts: an output whose id is no longer the start or end of any chain
            // becomes "null". The following pass moves each "null" one slot to the right. For
            // example, ["null", B, C] becomes [B, "null", C] and then [B, C, "null"].
            for (int index = 0; index < modell.get_modell_element_list().size(); index++) {

                if (ASModelAlternativeStart.class.isInstance(modell.get_modell_element_list().get(index))) {

                    ASModelAlternativeStart alternative = (ASModelAlternativeStart) modell.get_modell_element_list().get(index);
                    int output_size = alternative.get_chain_out_size();

                    for (int output = 0; output < output_size; output++) {

                        boolean found = false;

                        for (int search = 0; search < modell.get_modell_element_list().size(); search++) {

                            if (ASModelChain.class.isInstance(modell.get_modell_element_list().get(search))) {

                                ASModelChain chain = (ASModelChain) modell.get_modell_element_list().get(search);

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

                    for (int output = 0; output < output_size - 1; output++) {

                        if (alternative.get_id_out(output).compareTo("null") == 0) {
                            alternative.set_id_out(output, alternative.get_id_out(output + 1));
                            alternative.set_id_out(output + 1, "null");
                        }
                    }

                    // Trims at most one trailing "null" output, so [B, C, "null"] with size 3
                    // becomes size 2.
                    if (alternative.get_id_out(alternative.get_chain_out_size() - 1).compareTo("null") == 0) {
                        alternative.set_chain_out_size(alternative.get_chain_out_size() - 1);
                    }

                    // With one output left, the alternative start is dissolved. The incoming chain
                    // is extended to where the outgoing chain ended, and then the outgoing chain
                    // and the start are removed.
                    if (alternative.get_chain_out_size() == 1) {

                        List<ASModelPellet> pellet_alternative_before = new ArrayList<>();
                        List<ASModelChain> chain_alternative_before = new ArrayList<>();
                        List<ASModelChain> chain_alternative_after = new ArrayList<>();

                        modell.get_prev_pellet(pellet_alternative_before, alternative);
                        modell.get_prev_chain(chain_alternative_before, alternative);
                        modell.get_next_chain(chain_alternative_after, alternative);

                        chain_alternative_before.get(0).set_end_id(chain_alternative_after.get(0).get_end_id());

                        modell.get_modell_element_list().remove(chain_alternative_after.get(0));
                        modell.get_modell_element_list().remove(alternative);
                    }

                }

            }
            // The configuration is marked changed only after a confirmed deletion.
            modell.get_as_parent().setConfChange();

        }
        // Unpaused on every path, including a declined confirmation.
        modell.unset_pause();
    }

}
