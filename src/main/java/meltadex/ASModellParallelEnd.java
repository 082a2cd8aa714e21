package meltadex;

/**
 * Ende einer Parallelverzweigung: je Zweig ein Eingang, ein Ausgang (id_out). Die Zweige
 * laufen hier wieder zusammen.
 */
public class ASModellParallelEnd extends ASModelParallel implements ASModelBranchEnd {

    private ASModellParallelStart parallel_start;

    public ASModellParallelEnd(ASModel modell) {
        super(modell);
    }

    @Override
    boolean is_start() {
        return false;
    }

    public void set_parallel_start(ASModellParallelStart parallel_start) {
        this.parallel_start = parallel_start;
    }
}
