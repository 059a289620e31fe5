/*
 * Gives the list's header rows no offsets; every other row gets half the gap on each side and a
 * whole gap below.
 */
package j.base.app.page.decor;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.common.core.recycler.adapter.HeaderFooterAdapter;

/** Spaces a grid's cells by the gap (half on each side, a gap below); the list's header views get none. */
public class GridItemDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;
    public final int spanCount;
    public final HeaderFooterAdapter headerFooterAdapter;

    public GridItemDecoration(int spacing, int spanCount, HeaderFooterAdapter headerFooterAdapter) {
        this.spacing = spacing;
        this.spanCount = spanCount;
        this.headerFooterAdapter = headerFooterAdapter;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A position of -1, as for a view being removed, skips this check and gets the normal
        // spacing.
        if (headerFooterAdapter != null && position >= 0 && position < headerFooterAdapter.getHeaderCount()) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        // With spacing 10 this gives left 5, right 5, bottom 10; with 9 it gives 4 on each side,
        // because of integer division.
        outRect.set(spacing / 2, 0, spacing / 2, spacing);
    }
}
