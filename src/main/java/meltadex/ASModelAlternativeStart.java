package meltadex;

/**
 * Beginn einer Alternativverzweigung: ein Eingang (id_in), je Zweig ein Ausgang. Aktiv wird nur
 * der erste Zweig (Reihenfolge der Ausgänge), dessen Transition erfüllt ist.
 */
public class ASModelAlternativeStart extends ASModelAlternative implements ASModelBranchStart {

    private ASModelAlternativeEnd alternative_ende;

    public ASModelAlternativeStart(ASModel modell) {
        super(modell);
    }

    @Override
    boolean is_start() {
        // true: the branches are outputs here, so the XML holds id_in and an outputs list.
        return true;
    }

    public void set_alternative_ende(ASModelAlternativeEnd alternative_ende) {
        this.alternative_ende = alternative_ende;
    }
}
