/*
 * Handles a tap on a game page's anchor rank tab: it logs an ANCHOR_RANK_TAB click with the game
 * id, then has the fragment select that tab.
 */
package gamezone.detail.videotab;

import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.kwai.library.widget.viewpager.tabstrip.PagerSlidingTabStrip;

import app.biz.feed.game.router.GameZoneRouter;

/**
 * A tap on a game page's anchor rank tab: logged, then its page shows.
 */
public class AnchorRankTabListener implements PagerSlidingTabStrip.Tab.TabListener {
    private final GameZoneGameFragment fragment;

    public AnchorRankTabListener(GameZoneGameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabClick(PagerSlidingTabStrip.Tab tab, int position) {
        ClientEvent.ElementPackage elementPackage = GameZoneRouter.createElementPackage("ANCHOR_RANK_TAB", 0);
        // The game id is null until game info exists.
        GameZoneRouter.logClickEvent(elementPackage, fragment.gameInfo == null ? null : fragment.gameInfo.mGameId);
        // The tab is built unselectable, so the switch happens here rather than through the strip.
        fragment.selectTab(position, null);
    }
}
