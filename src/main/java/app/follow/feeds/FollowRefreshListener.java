package app.follow.feeds;

import com.kwai.library.widget.refresh.RefreshLayout;

/**
 * A pull on the follow feeds is reported (the page reloads through its refresh layout).
 */
public class FollowRefreshListener implements RefreshLayout.OnRefreshListener {
    public final FollowFeedsFragment fragment;

    public FollowRefreshListener(FollowFeedsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.feedsEnv.feedsContext.analytics.report(2);
    }
}
