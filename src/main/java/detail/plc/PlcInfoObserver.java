package detail.plc;

import androidx.lifecycle.Observer;

import feature.plc.PlcEntryResponse;

/** Hands a detail page's PLC entry request's answer to its presenter. */
public class PlcInfoObserver implements Observer<PlcEntryResponse> {
    public final PlcEntryPresenter presenter;

    public PlcInfoObserver(PlcEntryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onChanged(PlcEntryResponse response) {
        presenter.onPlcInfoLoaded(response);
    }
}
