package app.record.shoot.event;

import com.kwai.framework.model.feed.BaseFeed;

/**
 * Asks the page of a photo to start shooting after it: type (and shootType) says how (the same
 * frame, a follow shoot, a karaoke chorus), requestCode (also params, sourceParams, extraInfo) the
 * request code the shoot returns with.
 */
public class PhotoTakeSameEvent {
    public final BaseFeed feed;
    public final BaseFeed entity;
    public final int type;
    public final int shootType;
    public final int requestCode;
    public final int params;
    public final int sourceParams;
    public final int extraInfo;

    public PhotoTakeSameEvent(BaseFeed feed, int type, int requestCode) {
        this.feed = feed;
        this.entity = feed;
        this.type = type;
        this.shootType = type;
        this.requestCode = requestCode;
        this.params = requestCode;
        this.sourceParams = requestCode;
        this.extraInfo = requestCode;
    }
}
