package app.livecover.status;

import app.camera.effects.record.RecordPresenter;
import app.live.tab.icon.RecordType;
import app.main.core.camera.record.base.RecordFragmentContext;

/** The record page's presenter that binds the camera's capture to the live entry's cover. */
public class LiveEntryBinder extends RecordPresenter {
    public final LiveCoverBindingTarget bindingTarget = new LiveCoverBindingTarget();

    public LiveEntryBinder(RecordType recordType, RecordFragmentContext fragment) {
        super(recordType, fragment);
    }
}
