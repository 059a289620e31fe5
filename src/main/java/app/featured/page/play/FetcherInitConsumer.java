package app.featured.page.play;

import io.reactivex.functions.Consumer;

/** The featured pager's fetcher was set up: the play handler's session starts on it. */
public class FetcherInitConsumer implements Consumer<String> {
    public final PlayEventPresenter presenter;

    public FetcherInitConsumer(PlayEventPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(String fetcherId) throws Exception {
        presenter.onFetcherInit(fetcherId);
    }
}
