package app.slideplay.feed;

import io.reactivex.functions.Consumer;

/** The slide page's fetchers were set up (their id): the session's logs are tied to them. */
public class FetcherInitConsumer implements Consumer<String> {
    public final SlidePlayStatPresenter presenter;

    public FetcherInitConsumer(SlidePlayStatPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(String fetcherId) throws Exception {
        presenter.prefetchPhoto(fetcherId);
    }
}
