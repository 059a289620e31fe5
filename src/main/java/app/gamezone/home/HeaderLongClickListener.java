package app.gamezone.home;

import android.view.View;

/**
 * A long press on the games page's header starts editing its games.
 */
public class HeaderLongClickListener implements View.OnLongClickListener {
    private final GameZoneHomeFragment fragment;

    public HeaderLongClickListener(GameZoneHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View view) {
        return fragment.onHeaderLongClick(view);
    }
}
