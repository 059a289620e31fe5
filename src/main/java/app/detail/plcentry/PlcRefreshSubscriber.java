package app.detail.plcentry;

import io.reactivex.functions.Consumer;

/** Hands a slide page's PLC procedure step (its page became active) to its presenter. */
public class PlcRefreshSubscriber implements Consumer<Boolean> {
    public final PlcEntryPresenter presenter;

    public PlcRefreshSubscriber(PlcEntryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Boolean active) throws Exception {
        presenter.onSlideActive(active);
    }
}
