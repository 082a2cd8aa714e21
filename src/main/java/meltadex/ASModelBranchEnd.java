package meltadex;

import java.awt.Point;

/**
 * Ende einer Verzweigung: je Zweig ein Eingang, ein Ausgang (id_out). Die Zweige laufen hier
 * wieder zusammen.
 */
public interface ASModelBranchEnd extends ASModelBranchSlots {

    /**
     * Each branch enters here, so the input count and input ids are the branch slots under another
     * name.
     */
    default int get_chain_in_size() {
        return get_branch_size();
    }

    default void set_chain_in_size(int size) {
        set_branch_size(size);
    }

    default String get_id_in(int index) {
        return get_branch_id(index);
    }

    default void set_id_in(int index, String id) {
        set_branch_id(index, id);
    }

    /** Zweignummer des Eingangs mit dieser id oder -1 */
    default int get_chain_in(String id) {
        // The number returned is the index that get_chain_in(int) takes.
        return branch_index(id);
    }

    /** Punkt, an dem Zweig index auf den Balken trifft */
    default Point get_chain_in(int index) {
        return branch_point(index);
    }
}
