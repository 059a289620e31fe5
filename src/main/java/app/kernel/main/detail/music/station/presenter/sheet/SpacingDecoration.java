/*
 * Gives each item in the panel's list half the spacing on its left and half on its right, so
 * neighbours sit one full spacing apart.
 */
package app.kernel.main.detail.music.station.presenter.sheet;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** The gap between the panel's songs. */
class SpacingDecoration extends RecyclerView.ItemDecoration {
    private final MusicSheetPlayPresenter presenter;
    private final int spacing;

    SpacingDecoration(MusicSheetPlayPresenter presenter, int spacing) {
        this.presenter = presenter;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The halving is integer division: a spacing of 9 gives 4 px on each side, so neighbours
        // end up 8 px apart.
        outRect.left = spacing / 2;
        outRect.right = spacing / 2;
    }
}
