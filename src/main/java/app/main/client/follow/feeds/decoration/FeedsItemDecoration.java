/*
 * Adds a fixed gap below every card in the list, nothing on the other sides.
 */
package app.main.client.follow.feeds.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The follow feeds' spacing: 8 dp between cards.
 */
public class FeedsItemDecoration extends RecyclerView.ItemDecoration {
    public final int space;

    public FeedsItemDecoration(Context context) {
        // 8 dp converted to pixels by the screen density and truncated; e.g. density 2.75 gives 22
        // px.
        space = (int) (8 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, space);
    }
}
