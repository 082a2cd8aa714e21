package meltadex;

import java.awt.Point;

/**
 * Beginn einer Verzweigung: ein Eingang (id_in), je Zweig ein Ausgang.
 */
public interface ASModelBranchStart extends ASModelBranchSlots {

    /**
     * Each branch leaves here, so the output count and output ids are the branch slots under
     * another name.
     */
    default int get_chain_out_size() {
        return get_branch_size();
    }

    default void set_chain_out_size(int size) {
        set_branch_size(size);
    }

    default String get_id_out(int index) {
        return get_branch_id(index);
    }

    default void set_id_out(int index, String id) {
        set_branch_id(index, id);
    }

    /** Zweignummer des Ausgangs mit dieser id oder -1 */
    default int get_chain_out(String id) {
        return branch_index(id);
    }

    /** Punkt, an dem Zweig index den Balken verlässt */
    default Point get_chain_out(int index) {
        // ASModelChain uses the same point as the start of a chain whose start_id is this branch's
        // id.
        return branch_point(index);
    }
}
