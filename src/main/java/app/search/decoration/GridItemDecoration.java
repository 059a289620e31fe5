package app.search.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Spaces the cards of a grid of results: half the gap on each side of a card, the gap below. */
public class GridItemDecoration extends RecyclerView.ItemDecoration {
    public final int spacePx;

    public GridItemDecoration(int spaceDp) {
        spacePx = (int) (spaceDp * android.content.res.Resources.getSystem().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(spacePx / 2, 0, spacePx / 2, spacePx);
    }
}
