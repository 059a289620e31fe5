package detail.plc;

import io.reactivex.functions.Consumer;

/** Tells a detail page's PLC entry that its page resumed, once its pause log event comes. */
public class PlcPauseLogConsumer implements Consumer<Boolean> {
    public final PlcEntryPresenter presenter;

    public PlcPauseLogConsumer(PlcEntryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Boolean value) throws Exception {
        presenter.onPlcResumed(value);
    }
}
