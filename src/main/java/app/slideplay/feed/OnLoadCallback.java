package app.slideplay.feed;

import com.kwai.framework.model.feed.BaseFeed;

import app.detail.FeedCallbacks;

/** A feed of the slide page's next page came: it is logged as loaded. */
public class OnLoadCallback implements FeedCallbacks.LoadListener {
    public final SlidePlayStatPresenter presenter;

    public OnLoadCallback(SlidePlayStatPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onLoaded(BaseFeed feed) {
        presenter.logFeedLoaded(feed);
    }
}
