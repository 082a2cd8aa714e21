package meltadex;

import java.awt.Point;

/**
 * Die Zweiganschlüsse einer Verzweigung (umgesetzt von ASModelBranch). ASModelBranchStart und
 * ASModelBranchEnd benennen sie als Ausgänge bzw. Eingänge.
 */
public interface ASModelBranchSlots {

    /**
     * One index addresses both a branch's id and its point on the bar.
     */
    int get_branch_size();

    void set_branch_size(int size);

    String get_branch_id(int index);

    void set_branch_id(int index, String id);

    int branch_index(String id);

    Point branch_point(int index);
}
