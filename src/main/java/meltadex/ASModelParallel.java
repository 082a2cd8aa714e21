package meltadex;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.util.ArrayList;
import java.util.List;

/**
 * Gemeinsame Basis von Beginn und Ende einer Parallelverzweigung. Beide Teile eines Blocks
 * tragen dieselbe Parallelnummer. Die Verzweigungsseite (Ausgänge des Beginns bzw. Eingänge
 * des Endes) besteht aus einzelnen Anschlüssen mit eigener id.
 */
public abstract class ASModelParallel extends ASModelPellet {

    final ASModel modell;
    private String parallel_number = "";
    /** ids der Anschlüsse auf der verzweigten Seite, Index = Zweig */
    final List<String> branch_ids = new ArrayList<>();

    ASModelParallel(ASModel modell) {
        this.modell = modell;
        set_type("parallel");
        set_width(20);
        set_height(8);
        set_branch_size(2);
    }

    public String get_parallel_number() {
        return parallel_number;
    }

    public void set_parallel_number(String parallel_number) {
        this.parallel_number = parallel_number;
    }

    /** Anzahl der Zweige ändern: neue Zweige bekommen neue ids, beim Verkleinern fallen die letzten weg. */
    void set_branch_size(int size) {
        while (branch_ids.size() < size) {
            branch_ids.add(new_id());
        }
        while (branch_ids.size() > size) {
            branch_ids.remove(branch_ids.size() - 1);
        }
    }

    /** Index des Zweigs mit dieser Anschluss-id oder -1 */
    int branch_index(String id) {
        for (int index = 0; index < branch_ids.size(); index++) {
            if (branch_ids.get(index).compareTo(id) == 0) {
                return index;
            }
        }
        return -1;
    }

    /** Punkt auf dem Balken, an dem Zweig index anschließt (x des angeschlossenen Elements). */
    Point branch_point(int index, boolean outgoing) {
        return ASModelChain.branch_point(modell, this, branch_ids, index, outgoing);
    }

    @Override
    public boolean is_over_main(int x, int y) {
        int[] span = ASModelChain.branch_span(this, branch_ids.size(), (i) -> branch_point(i, is_start()));
        return x >= span[0] - 4 && x <= span[1] + 4 && Math.abs(y - get_pos_y()) <= get_height() / 2;
    }

    abstract boolean is_start();

    @Override
    public void draw_detail_object(Graphics2D g) {
        int[] span = ASModelChain.branch_span(this, branch_ids.size(), (i) -> branch_point(i, is_start()));
        g.setColor(Color.BLACK);
        // Doppelbalken
        g.setStroke(new BasicStroke(1.5f));
        g.drawLine(span[0] - 4, get_pos_y() - 2, span[1] + 4, get_pos_y() - 2);
        g.drawLine(span[0] - 4, get_pos_y() + 2, span[1] + 4, get_pos_y() + 2);
        g.setStroke(new BasicStroke(1.0f));
    }
}
