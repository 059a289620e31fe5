package app.detail.plcentry;

import app.detail.attach.DetailAttachListener;

/** Asks for a slide page's PLC entry when its page becomes the selected one. */
public class PlcEntryPresenterAttachListener implements DetailAttachListener {
    public final PlcEntryPresenter presenter;

    public PlcEntryPresenterAttachListener(PlcEntryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onPageAttached() {
        presenter.procedureObserver.onNext(true);
    }
}
