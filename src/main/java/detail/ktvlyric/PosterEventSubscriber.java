/*
 * Wraps the presenter as an RxJava Consumer: each PosterEvent the stream delivers is passed
 * unchanged to onPosterEvent.
 */
package detail.ktvlyric;

import io.reactivex.functions.Consumer;

import app.detail.touch.PosterEvent;

/** Hands each poster event to the presenter. */
public class PosterEventSubscriber implements Consumer<PosterEvent> {
    private final KtvPosterPresenter presenter;

    public PosterEventSubscriber(KtvPosterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(PosterEvent event) throws Exception {
        presenter.onPosterEvent(event);
    }
}
