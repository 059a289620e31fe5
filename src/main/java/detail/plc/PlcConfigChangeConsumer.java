package detail.plc;

import io.reactivex.functions.Consumer;

/** Holds a detail page's PLC entry binding back while the page is in landscape, and binds it on return. */
public class PlcConfigChangeConsumer implements Consumer<Boolean> {
    public final PlcEntryPresenter presenter;

    public PlcConfigChangeConsumer(PlcEntryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Boolean landscape) {
        presenter.setBindingPaused(landscape);
    }
}
