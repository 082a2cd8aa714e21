/*
 * Maps the alternative number onto the shared branch number and draws the alternative bar as a
 * single black 2-pixel line across the branch span at the element's y.
 */
package meltadex;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;

/**
 * Gemeinsame Basis von Beginn und Ende einer Alternativverzweigung: Alternativnummer und
 * einfacher Balken.
 */
public abstract class ASModelAlternative extends ASModelBranch {

    ASModelAlternative(ASModel modell) {
        super(modell, "alternative");
    }

    public String get_alternative_number() {
        return get_branch_number();
    }

    public void set_alternative_number(String alternative_number) {
        set_branch_number(alternative_number);
    }

    @Override
    public void draw_detail_object(Graphics2D g) {
        int[] span = branch_span();
        g.setColor(Color.BLACK);
        g.setStroke(new BasicStroke(2.0f));
        g.drawLine(span[0], get_pos_y(), span[1], get_pos_y());
        // Sets the stroke back to width 1 so later drawing with the same Graphics2D is not thick.
        g.setStroke(new BasicStroke(1.0f));
    }
}
