package meltadex;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;

/**
 * Gemeinsame Basis von Beginn und Ende einer Parallelverzweigung: Parallelnummer und
 * Doppelbalken.
 */
public abstract class ASModelParallel extends ASModelBranch {

    ASModelParallel(ASModel modell) {
        super(modell, "parallel");
    }

    public String get_parallel_number() {
        return get_branch_number();
    }

    public void set_parallel_number(String parallel_number) {
        set_branch_number(parallel_number);
    }

    @Override
    public void draw_detail_object(Graphics2D g) {
        int[] span = branch_span();
        g.setColor(Color.BLACK);
        // Doppelbalken
        g.setStroke(new BasicStroke(1.5f));
        // span[0] and span[1] serve as the left and right x limits, and each line overhangs them
        // by 4 pixels.
        g.drawLine(span[0] - 4, get_pos_y() - 2, span[1] + 4, get_pos_y() - 2);
        g.drawLine(span[0] - 4, get_pos_y() + 2, span[1] + 4, get_pos_y() + 2);
        g.setStroke(new BasicStroke(1.0f));
    }
}
