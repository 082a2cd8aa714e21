package meltadex;

/**
 * Beginn einer Parallelverzweigung: ein Eingang (id_in), je Zweig ein Ausgang. Alle Zweige
 * werden gleichzeitig aktiv.
 */
public class ASModellParallelStart extends ASModelParallel implements ASModelBranchStart {

    private ASModellParallelEnd parallel_ende;

    public ASModellParallelStart(ASModel modell) {
        super(modell);
    }

    @Override
    boolean is_start() {
        return true;
    }

    public void set_parallel_ende(ASModellParallelEnd parallel_ende) {
        this.parallel_ende = parallel_ende;
    }
}
