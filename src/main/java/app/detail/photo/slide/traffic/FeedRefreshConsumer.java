package app.detail.photo.slide.traffic;

import com.google.common.collect.ImmutableMap;

import io.reactivex.functions.Consumer;

/**
 * The feed feed came back refreshed: the page is told its photo was updated.
 */
public class FeedRefreshConsumer implements Consumer<Object> {
    private final FreeTrafficPresenter presenter;

    public FeedRefreshConsumer(FreeTrafficPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object event) throws Exception {
        presenter.onFeedRefreshed(event instanceof ImmutableMap ? (ImmutableMap) event : null);
    }
}
