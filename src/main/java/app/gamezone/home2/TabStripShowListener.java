/*
 * Turns the tab strip's child-shown callback into a GameZoneRouter log call that carries the tab's
 * title and index.
 */
package app.gamezone.home2;

import android.view.View;

import com.yxcorp.gifshow.widget.GameZonePagerSlidingTabStrip;

import app.biz.feed.game.router.GameZoneRouter;

/**
 * Logs each tab of the home's strip that comes into view.
 */
public class TabStripShowListener implements GameZonePagerSlidingTabStrip.OnChildShowListener {
    private final GameZoneHomeFragment fragment;

    public TabStripShowListener(GameZoneHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChildShow(int index, View child) {
        // An index at or past the size of the fragment's tab list is not logged.
        if (index < fragment.tabs.size()) {
            GameZoneRouter.logTabShow(String.valueOf(fragment.tabs.get(index).getTab().getTitle()), index);
        }
    }
}
