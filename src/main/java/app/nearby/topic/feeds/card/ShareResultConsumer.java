package app.nearby.topic.feeds.card;

import io.reactivex.functions.Consumer;

/** Where a card's share went decides whether the card hears its photo's take-same events. */
public class ShareResultConsumer implements Consumer<Boolean> {
    public final FeedsCardSharePresenter presenter;

    public ShareResultConsumer(FeedsCardSharePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Boolean listening) {
        presenter.setEventBusRegistered(listening);
    }
}
