package detail.plc;

import feature.plc.PlcEntryResponse;
import io.reactivex.functions.Consumer;

/** Hands a detail page's refreshed PLC entry style to its presenter. */
public class PlcRefreshConsumer implements Consumer<PlcEntryResponse> {
    public final PlcEntryPresenter presenter;

    public PlcRefreshConsumer(PlcEntryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(PlcEntryResponse response) throws Exception {
        presenter.onPlcInfoUpdated(response);
    }
}
