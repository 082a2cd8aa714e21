package meltadex;

/**
 * Knoten im Auswertebaum einer Transitionsbedingung. valid sagt, ob value schon berechnet ist.
 */
public abstract class ASModelTransitionTreeElement {

    /**
     * Both start false, so a fresh node counts as not evaluated until set_valid(true).
     */
    private boolean valid = false;
    private boolean value = false;

    public boolean get_valid() {
        return valid;
    }

    public void set_valid(boolean valid) {
        this.valid = valid;
    }

    public boolean get_value() {
        return value;
    }

    public void set_value(boolean value) {
        this.value = value;
    }
}
