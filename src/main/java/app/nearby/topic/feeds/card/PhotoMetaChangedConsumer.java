package app.nearby.topic.feeds.card;

import io.reactivex.functions.Consumer;

/** The card's photo changed: its share button follows the photo's visibility again. */
public class PhotoMetaChangedConsumer implements Consumer<Object> {
    public final FeedsCardSharePresenter presenter;

    public PhotoMetaChangedConsumer(FeedsCardSharePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object meta) {
        presenter.onPlayStateChange(meta);
    }
}
