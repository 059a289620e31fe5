package gamezone.detail.videotab;

import com.kwai.library.widget.viewpager.tabstrip.PagerSlidingTabStrip;

import app.biz.feed.game.router.GameZoneRouter;

/**
 * A tap on a game page's competition tab: its corner counts as seen, and its page shows.
 */
public class CompetitionTabListener implements PagerSlidingTabStrip.Tab.TabListener {
    private final GameZoneGameFragment fragment;

    public CompetitionTabListener(GameZoneGameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabClick(PagerSlidingTabStrip.Tab tab, int position) {
        if (fragment.gameInfo != null) {
            GameZoneRouter.markCompetitionViewed(fragment.gameInfo.mGameId, true);
        }
        fragment.selectTab(position, null);
    }
}
