/*
 * Gives every game cell of the games page the same inset on all four sides, half of
 * GameZoneHomeFragment.ITEM_MARGIN.
 */
package app.gamezone.home;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The margin around each game of the games page.
 */
public class HomeItemDecoration extends RecyclerView.ItemDecoration {
    public HomeItemDecoration(GameZoneHomeFragment fragment) {
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Integer division: an odd margin such as 9 gives 4 per side, so neighbours sit 8 apart.
        int half = GameZoneHomeFragment.ITEM_MARGIN / 2;
        outRect.set(half, half, half, half);
    }
}
