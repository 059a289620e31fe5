/*
 * Rx error consumer that hands any failure of the play config request straight to the presenter's
 * onPlayConfigFailed, keeping no state of its own.
 */
package app.live.audience.play;

import io.reactivex.functions.Consumer;

/**
 * The play config could not be had.
 */
public class PlayConfigErrorConsumer implements Consumer<Throwable> {
    public final LivePlayConfigPresenter presenter;

    public PlayConfigErrorConsumer(LivePlayConfigPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Throwable error) throws Exception {
        presenter.onPlayConfigFailed(error);
    }
}
