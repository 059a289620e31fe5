package app.camera.effects.record;

import app.live.tab.icon.RecordType;
import app.main.core.camera.record.base.RecordFragmentContext;
import mvps.presenter.PresenterManager;

/** A presenter of a record page (the page builds them in buildPresenters): its type and page. */
public class RecordPresenter extends PresenterManager {
    public final RecordType recordType;
    public final RecordFragmentContext fragment;

    public RecordPresenter(RecordType recordType, RecordFragmentContext fragment) {
        this.recordType = recordType;
        this.fragment = fragment;
    }
}
