/*
 * Gives each card half the space on every side, so neighbouring cards sit one full space apart.
 */
package app.live.vertical;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Spaces the tab's cards apart by the given pixels. */
public class LiveVerticalTagItemDecoration extends RecyclerView.ItemDecoration {
    public final int space;

    public LiveVerticalTagItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Integer division: space 10 gives 5 per side, while an odd space such as 7 gives 3 per
        // side and leaves 6 between cards.
        outRect.set(space / 2, space / 2, space / 2, space / 2);
    }
}
