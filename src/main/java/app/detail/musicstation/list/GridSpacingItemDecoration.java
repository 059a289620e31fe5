/*
 * Sets each grid cell's offsets from its adapter position alone. The column decides the left and
 * right offsets, and membership in the first row decides the top; no bottom offset is set.
 */
package app.detail.musicstation.list;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.core.main.detail.musicstation.list.page.MusicStationPageList;

/** Spaces the music station grid's cells: a gap between columns, a gap between rows and a margin at the edges. */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final MusicStationPageList pageList;
    public final int spanCount;
    public final int spacing;
    public final int rowSpacing;
    public final int edge;

    public GridSpacingItemDecoration(MusicStationPageList pageList, int spanCount, int spacing, int rowSpacing, int edge) {
        this.pageList = pageList;
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.rowSpacing = rowSpacing;
        this.edge = edge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view being removed or not yet bound reports NO_POSITION (-1), and its offsets stay as
        // passed in.
        if (position < 0) {
            return;
        }
        // Example with spanCount 2, spacing 10, rowSpacing 16 and edge 12: position 3 is column 1,
        // giving left 5, right 12 and top 16. Position 0 gets left 12, right 5 and top 12.
        int column = position % spanCount;
        outRect.left = column == 0 ? edge : spacing / 2;
        outRect.right = column == spanCount - 1 ? edge : spacing / 2;
        outRect.top = position < spanCount ? edge : rowSpacing;
    }
}
