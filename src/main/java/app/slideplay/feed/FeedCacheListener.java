package app.slideplay.feed;

import com.kwai.framework.model.feed.BaseFeed;

import app.detail.FeedCallbacks;

/** A feed came to a position of the slide pager: how much of its video is cached is noted. */
public class FeedCacheListener implements FeedCallbacks.ItemListener {
    public final SlidePlayStatPresenter presenter;

    public FeedCacheListener(SlidePlayStatPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onItem(int position, BaseFeed feed) {
        presenter.updateCachedPercent(position, feed);
    }
}
