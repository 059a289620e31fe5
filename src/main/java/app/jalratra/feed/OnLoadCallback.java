package app.jalratra.feed;

import com.kwai.framework.model.feed.BaseFeed;

import app.detail.FeedCallbacks;

/** A feed of the slide page's next page came: it is logged as loaded. */
public class OnLoadCallback implements FeedCallbacks.LoadListener {
    public final JalraTraStatPresenter presenter;

    public OnLoadCallback(JalraTraStatPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onLoaded(BaseFeed feed) {
        presenter.logFeedLoaded(feed);
    }
}
