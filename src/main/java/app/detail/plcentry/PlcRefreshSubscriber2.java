package app.detail.plcentry;

import io.reactivex.functions.Consumer;
import kwai.ad.plc.model.event.PlcInfoEvent;

/** Hands a slide page's refreshed PLC entry style to its presenter. */
public class PlcRefreshSubscriber2 implements Consumer<PlcInfoEvent> {
    public final PlcEntryPresenter presenter;

    public PlcRefreshSubscriber2(PlcEntryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(PlcInfoEvent event) throws Exception {
        presenter.onPlcEventTrackUpdate(event);
    }
}
