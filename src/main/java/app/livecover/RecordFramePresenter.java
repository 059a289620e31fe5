package app.livecover;

import app.camera.effects.record.RecordPresenter;
import app.live.tab.icon.RecordType;
import app.main.core.camera.record.base.RecordFragmentContext;

/** The record page's frame presenter, added in a camera activity whose screen supports frames. */
public class RecordFramePresenter extends RecordPresenter {
    public RecordFramePresenter(RecordType recordType, RecordFragmentContext fragment) {
        super(recordType, fragment);
    }
}
