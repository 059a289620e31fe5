package app.biz.gamezone.tab;

import app.core.main.page.PageListener;
import app.gamezone.home2.GameZoneFollowFeedFragment;

/**
 * The follow feed page's selection: the feed follows whether its tab is the selected one.
 */
public class FollowFeedListener implements PageListener {
    private final GameZoneFollowFeedFragment fragment;

    public FollowFeedListener(GameZoneFollowFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelect() {
        fragment.setFollowState(true);
    }

    @Override
    public void onPageUnSelect() {
        fragment.setFollowState(false);
    }
}
