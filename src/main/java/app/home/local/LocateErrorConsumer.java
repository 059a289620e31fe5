package app.home.local;

import io.reactivex.functions.Consumer;

/** A failed location reaches the local page's roaming rules. */
public class LocateErrorConsumer implements Consumer<Throwable> {
    public final CityLocatePresenter presenter;

    public LocateErrorConsumer(CityLocatePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Throwable error) {
        presenter.onError(error);
    }
}
