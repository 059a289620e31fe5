package recycler;

import androidx.recyclerview.widget.RecyclerView;

/** Lets a list go: its adapter (and with it its rows' presenters) detached. */
public final class RecyclerViewHelper {
    private RecyclerViewHelper() {
    }

    public static void clear(RecyclerView recyclerView) {
        recyclerView.setAdapter(null);
    }
}
