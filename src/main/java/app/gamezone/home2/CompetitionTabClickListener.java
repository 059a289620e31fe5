package app.gamezone.home2;

import android.view.View;

import app.biz.feed.game.router.GameZoneRouter;

/**
 * A tap on a game's competition tab (the view's tag is the game's id): its page shows, and the
 * competition corner counts as seen.
 */
public class CompetitionTabClickListener implements View.OnClickListener {
    private final GameZoneHomeFragment fragment;

    public CompetitionTabClickListener(GameZoneHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        String gameId = (String) view.getTag();
        for (int i = 0; i < fragment.tabs.size(); i++) {
            if (gameId != null && gameId.equals(fragment.tabs.get(i).getTab().id)) {
                fragment.switchToTab(i, null);
                GameZoneRouter.markCompetitionViewed(gameId, true);
                return;
            }
        }
    }
}
