package app.detail.plcentry;

import io.reactivex.functions.Consumer;
import kwai.ad.plc.model.event.PlcInfoEvent;

/** Hands a slide page's PLC entry request's answer to its presenter. */
public class PlcEntryPresenterSuccessObserver implements Consumer<PlcInfoEvent> {
    public final PlcEntryPresenter presenter;

    public PlcEntryPresenterSuccessObserver(PlcEntryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(PlcInfoEvent event) {
        presenter.onPlcInfoChanged(event);
    }
}
