/*
 * Wraps the presenter's poster-event subscription in a Guava Function, so a caller can start it
 * and keep the Disposable it returns.
 */
package detail.ktvlyric;

import com.google.common.base.Function;

import io.reactivex.disposables.Disposable;

/** Subscribes the presenter to its page's poster events. */
public class PosterCoverUpdater implements Function<Void, Disposable> {
    private final KtvPosterPresenter presenter;

    public PosterCoverUpdater(KtvPosterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Disposable apply(Void ignored) {
        // The input is ignored and null is passed on.
        return presenter.subscribePosterEvents(null);
    }
}
