package meltadex;

/**
 * Ein Element mit Körper (Schritt, Transition, Sprung, Verzweigung). Es liegt mit seiner Mitte
 * auf pos_x/pos_y und hat einen Eingang (id_in) und einen Ausgang (id_out), an denen die
 * Verbindungen (ASModelChain) hängen.
 */
public abstract class ASModelPellet extends ASModelElement {

    private String name = "";
    private int pos_x;
    private int pos_y;
    private int width;
    private int height;
    /**
     * The ports get their own random ids from the start, distinct from the element id, so that
     * chains can refer to them.
     */
    private String id_in = new_id();
    private String id_out = new_id();

    public String get_name() {
        return name;
    }

    public void set_name(String name) {
        this.name = name;
    }

    public int get_pos_x() {
        return pos_x;
    }

    public void set_pos_x(int pos_x) {
        this.pos_x = pos_x;
    }

    public int get_pos_y() {
        return pos_y;
    }

    public void set_pos_y(int pos_y) {
        this.pos_y = pos_y;
    }

    public int get_width() {
        return width;
    }

    public void set_width(int width) {
        this.width = width;
    }

    public int get_height() {
        return height;
    }

    public void set_height(int height) {
        this.height = height;
    }

    public String get_id_in() {
        return id_in;
    }

    public void set_id_in(String id_in) {
        this.id_in = id_in;
    }

    public String get_id_out() {
        return id_out;
    }

    public void set_id_out(String id_out) {
        this.id_out = id_out;
    }

    /** Punkt innerhalb des um pos_x/pos_y zentrierten Körpers? */
    public boolean is_over_main(int x, int y) {
        // Bounds are inclusive, and half sizes use integer division: width 30 covers x±15, width
        // 15 only x±7.
        return x >= pos_x - width / 2 && x <= pos_x + width / 2
                && y >= pos_y - height / 2 && y <= pos_y + height / 2;
    }

    /** Name und Position setzen und neue, eindeutige Kennungen vergeben. */
    public void set_basic_parameter(String name, int x, int y) {
        this.name = name;
        this.pos_x = x;
        this.pos_y = y;
        // This assigns fresh element and port ids. Chains still holding the old id_in or id_out no
        // longer anchor here and fall back to 0,0.
        set_id(new_id());
        id_in = new_id();
        id_out = new_id();
    }
}
