package app.photo.event;

import com.kwai.framework.model.feed.BaseFeed;
import com.kwai.framework.model.user.User;

/**
 * A photo, live stream or author was blocked, reduced or reported: the ids it names, and how the
 * request ended.
 */
public class PhotoBlockEvent {
    /** 1 once the block request has finished. */
    public int state = 1;
    public boolean blocked;
    public boolean reduced;
    public String photoId;
    public String id;
    public String feedId;
    public String liveStreamId;
    public String userId;
    public User user;
    public BaseFeed feed;
    public String reason;
    public String resultCode;
    public boolean isFailed;
    public boolean isFollowing;

    public PhotoBlockEvent(boolean blocked, String photoId) {
        this.blocked = blocked;
        this.photoId = photoId;
        this.id = photoId;
        this.feedId = photoId;
    }

    public PhotoBlockEvent(BaseFeed feed, String reason) {
        this.feed = feed;
        this.reason = reason;
        this.reduced = true;
        this.photoId = feed != null ? feed.getId() : null;
        this.id = photoId;
        this.feedId = photoId;
    }
}
