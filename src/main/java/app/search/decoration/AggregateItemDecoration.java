package app.search.decoration;

/** Spaces the items of the page of all results. */
public class AggregateItemDecoration extends GridItemDecoration {
    public AggregateItemDecoration(int spaceDp) {
        super(spaceDp);
    }
}
