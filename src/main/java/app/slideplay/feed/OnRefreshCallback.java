package app.slideplay.feed;

import com.kwai.framework.model.feed.BaseFeed;

import java.util.List;

import app.detail.FeedCallbacks;

/** The slide page's feed refreshed: each of its feeds is logged as loaded. */
public class OnRefreshCallback implements FeedCallbacks.RefreshListener {
    public final SlidePlayStatPresenter presenter;

    public OnRefreshCallback(SlidePlayStatPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onRefreshed(List<BaseFeed> feeds) {
        for (BaseFeed feed : feeds) {
            presenter.logFeedLoaded(feed);
        }
    }
}
