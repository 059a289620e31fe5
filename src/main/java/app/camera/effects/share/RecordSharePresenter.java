package app.camera.effects.share;

import app.camera.effects.record.RecordPresenter;
import app.live.tab.icon.RecordType;
import app.main.core.camera.record.base.RecordFragmentContext;

/** The record page's share presenter, with the page's share target (none on the live entry). */
public class RecordSharePresenter extends RecordPresenter {
    public final Object shareTarget;

    public RecordSharePresenter(RecordType recordType, RecordFragmentContext fragment, Object shareTarget) {
        super(recordType, fragment);
        this.shareTarget = shareTarget;
    }
}
