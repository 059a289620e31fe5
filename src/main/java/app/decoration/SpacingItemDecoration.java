package app.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.yxcorp.gifshow.recycler.decorations.SpaceItemDecoration;

/**
 * Space between a list's items (orientation as SpaceItemDecoration's), edgeSpace before the first
 * and after the last, and crossSpace on both sides across the list.
 */
public class SpacingItemDecoration extends SpaceItemDecoration {
    public final int crossSpace;

    public SpacingItemDecoration(int orientation, int crossSpace, int edgeSpace, int space) {
        super(orientation, space, edgeSpace, null);
        this.crossSpace = crossSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (orientation == 0) {
            outRect.top = outRect.bottom = crossSpace;
        } else {
            outRect.left = outRect.right = crossSpace;
        }
    }
}
