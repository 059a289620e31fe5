package app.sku.tab.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.post.ResourceHelper;

/** Leaves room after the last good when the tab has more than it lists. */
public class ScrollDecoration extends RecyclerView.ItemDecoration {
    public boolean isMore;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        boolean last = adapter != null && parent.getChildAdapterPosition(view) == adapter.getItemCount() - 1;
        outRect.set(0, 0, 0, isMore && last ? ResourceHelper.dip2px(40f) : 0);
    }
}
