package app.detail.plcentry;

import io.reactivex.functions.Consumer;

/** Hands a slide page's failed PLC entry request to its presenter. */
public class PlcEntryPresenterErrorObserver implements Consumer<Throwable> {
    public final PlcEntryPresenter presenter;

    public PlcEntryPresenterErrorObserver(PlcEntryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Throwable error) {
        presenter.onPlcError(error);
    }
}
