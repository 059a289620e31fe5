/*
 * Gives every item of the followed-author list a left offset of 8 dp, converted to pixels, and
 * nothing on the other three sides.
 */
package app.corona.follow.list;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.post.ResourceHelper;

/** Spaces the followed authors 8 dp apart. */
public class FollowListItemDecoration extends RecyclerView.ItemDecoration {
    private final CoronaFollowListPresenter presenter;

    public FollowListItemDecoration(CoronaFollowListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The offset is set for every item, the first included, so the row also starts 8 dp in;
        // neither position nor state is consulted.
        outRect.set(ResourceHelper.dpToPx(8.0f), 0, 0, 0);
    }
}
