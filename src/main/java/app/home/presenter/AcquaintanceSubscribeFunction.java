package app.home.presenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

/** Follows the card's author for an acquaintance card: its reasons depend on the follow. */
public class AcquaintanceSubscribeFunction implements Function<Void, Disposable> {
    public final PhotoNegativeFeedbackPresenter presenter;

    public AcquaintanceSubscribeFunction(PhotoNegativeFeedbackPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Disposable apply(Void ignored) {
        return presenter.subscribeUserUpdate(ignored);
    }
}
