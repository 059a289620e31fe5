package app.slideplay.feed;

import com.google.common.collect.ImmutableMap;

import io.reactivex.functions.Consumer;

/** The slide page's feed came back fetched again (the photos updated, by id). */
public class FeedUpdateConsumer implements Consumer<ImmutableMap> {
    public final SlidePlayFreeTrafficPresenter presenter;

    public FeedUpdateConsumer(SlidePlayFreeTrafficPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(ImmutableMap photos) throws Exception {
        presenter.onFeedRefreshed(photos);
    }
}
