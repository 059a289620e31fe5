package j.c.a.a.d.jb.w.tubedetail;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Spaces a grid's cells: a margin at the list's edges, and gaps between the cells.
 */
class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    final int edge;
    final int horizontal;
    final int vertical;

    GridSpacingDecoration(int edge, int horizontal, int vertical) {
        this.edge = edge;
        this.horizontal = horizontal;
        this.vertical = vertical;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(horizontal, vertical, horizontal, vertical);
    }
}
