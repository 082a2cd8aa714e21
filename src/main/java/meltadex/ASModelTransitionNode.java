package meltadex;

/**
 * Knoten des Bedingungsbaums: Operator (RESULT, NOT mit next; AND, OR, XOR, NAND, NOR mit left
 * und right) oder Variablenname als Blatt.
 */
public class ASModelTransitionNode extends ASModelTransitionTreeElement {

    /**
     * Holds an operator keyword or a variable name. All child links start null.
     */
    private String name = "";
    /**
     * valid and value come from ASModelTransitionTreeElement and cache this node's result.
     */
    private ASModelTransitionNode next;
    private ASModelTransitionNode left;
    private ASModelTransitionNode right;

    public String get_name() {
        return name;
    }

    public void set_name(String name) {
        this.name = name;
    }

    public ASModelTransitionNode get_next() {
        return next;
    }

    public void set_next(ASModelTransitionNode next) {
        this.next = next;
    }

    public ASModelTransitionNode get_left() {
        return left;
    }

    public void set_left(ASModelTransitionNode left) {
        this.left = left;
    }

    public ASModelTransitionNode get_right() {
        return right;
    }

    public void set_right(ASModelTransitionNode right) {
        this.right = right;
    }
}
