package app.livecover;

import app.camera.effects.record.RecordPresenter;
import app.live.tab.icon.RecordType;

/** The live entry page's header on the record page. */
public class LiveCoverHeaderPresenter extends RecordPresenter {
    public LiveCoverHeaderPresenter(LiveCoverFragment fragment) {
        super(RecordType.LIVE_COVER, fragment);
    }
}
