package ad.detail.webpop;

import app.ad.web.event.PreloadEvent;

import io.reactivex.functions.Consumer;

/** Hands the card page's preload message to the presenter: the card opens over the page. */
public class MessageConsumer implements Consumer<Object> {
    private final AdWebCardPresenter presenter;

    public MessageConsumer(AdWebCardPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object message) {
        if (message instanceof PreloadEvent) {
            presenter.onPreloadEvent((PreloadEvent) message);
        }
    }
}
