package app.gamezone;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.config.RemoteConfig;

/**
 * The game zone feeds' layout: how many items a page asks for and how many columns the follow
 * feed has (from the remote config), and the spacing between their cards.
 */
public final class FeedConfigHelper {
    private FeedConfigHelper() {
    }

    public static int getPageSize() {
        return RemoteConfig.getInt("gzoneFeedPageSize", 20);
    }

    public static int getColumn() {
        return RemoteConfig.getInt("gzoneFeedColumn", 2);
    }

    /** Spacing between a grid's cards, and around the grid when mIncludeEdge is set. */
    public static class FeedItemDecoration extends RecyclerView.ItemDecoration {
        public int mSpacing;
        public boolean mIncludeEdge;

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int spanCount = parent.getLayoutManager() instanceof GridLayoutManager
                    ? ((GridLayoutManager) parent.getLayoutManager()).getSpanCount() : 1;
            int position = parent.getChildAdapterPosition(view);
            int column = position % spanCount;
            if (mIncludeEdge) {
                outRect.left = mSpacing - column * mSpacing / spanCount;
                outRect.right = (column + 1) * mSpacing / spanCount;
                outRect.top = position < spanCount ? mSpacing : 0;
            } else {
                outRect.left = column * mSpacing / spanCount;
                outRect.right = mSpacing - (column + 1) * mSpacing / spanCount;
                outRect.top = position >= spanCount ? mSpacing : 0;
            }
            outRect.bottom = mIncludeEdge ? mSpacing : 0;
        }
    }
}
