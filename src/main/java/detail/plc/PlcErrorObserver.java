package detail.plc;

import androidx.lifecycle.Observer;

/** Hands a detail page's failed PLC entry request to its presenter. */
public class PlcErrorObserver implements Observer<Throwable> {
    public final PlcEntryPresenter presenter;

    public PlcErrorObserver(PlcEntryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onChanged(Throwable error) {
        presenter.onPlcError(error);
    }
}
