package app.platform.main.event;

import com.kwai.framework.model.feed.BaseFeed;

/**
 * The viewer asked to see fewer of a live stream: the lists showing it take it out.
 */
public class LivePhotoReduceEvent {
    public final BaseFeed photo;
    public String liveStreamId;
    /** The reduce reason chosen ("11": fewer of this author). */
    public String reason;

    public LivePhotoReduceEvent(BaseFeed photo) {
        this.photo = photo;
        this.liveStreamId = photo == null ? null : photo.getId();
    }

    public LivePhotoReduceEvent(BaseFeed photo, String reason) {
        this(photo);
        this.reason = reason;
    }
}
