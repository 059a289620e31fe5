package app.gamezone.home;

import android.view.View;

import app.plugin.gamezone.game.GameZoneManager;

/**
 * The games page follows its manager: the list redraws as the games change, and the page's title
 * says whether it is being edited; the empty view shows without games.
 */
public class ManagerListener implements GameZoneManager.Listener {
    private final GameZoneHomeFragment fragment;

    public ManagerListener(GameZoneHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGamesChanged() {
        if (fragment.adapter != null) {
            fragment.adapter.notifyDataSetChanged();
        }
        fragment.emptyView.setVisibility(fragment.manager.games.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onEditingChanged(boolean editing) {
        fragment.titleView.setText(editing ? com.smile.gifmaker.R.string.gzone_games_editing
                : com.smile.gifmaker.R.string.gzone_games_title);
    }
}
