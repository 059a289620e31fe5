/*
 * Gives every card the same horizontal inset on both sides and none vertically, so neighbouring
 * cards end up eight dp apart and the row's ends sit four dp in.
 */
package app.live.recommend;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Spaces the recommended streams' cards apart in their row. */
public class RecommendItemDecoration extends RecyclerView.ItemDecoration {
    public final LiveRecommendPart part;

    public RecommendItemDecoration(LiveRecommendPart part) {
        this.part = part;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int space = app.post.ResourceHelper.dpToPx(4.0F);
        outRect.set(space, 0, space, 0);
    }
}
