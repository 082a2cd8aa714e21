package meltadex;

/**
 * Ende einer Alternativverzweigung: je Zweig ein Eingang, ein Ausgang (id_out). Die Zweige
 * laufen hier wieder zusammen.
 */
public class ASModelAlternativeEnd extends ASModelAlternative implements ASModelBranchEnd {

    private ASModelAlternativeStart alternative_start;

    public ASModelAlternativeEnd(ASModel modell) {
        super(modell);
    }

    @Override
    boolean is_start() {
        // false: the branches are inputs here, so the XML holds id_out and an inputs list.
        return false;
    }

    public void set_alternative_start(ASModelAlternativeStart alternative_start) {
        this.alternative_start = alternative_start;
    }
}
