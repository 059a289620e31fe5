package androidx.recyclerview.widget;

/**
 * Stand-in for androidx's staggered grid layout manager that keeps the list it lays out (b), as
 * the app's grids name it: a StaggeredGridLayoutManager that knows its RecyclerView.
 */
public class DecoSafeStaggeredLayoutManager extends StaggeredGridLayoutManager {
    /** The list this manager lays out. */
    public RecyclerView b;

    public DecoSafeStaggeredLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }
}
