package com.video.app.feed.operation.event;

/** The viewer gave negative feedback on a photo of a feed (confirmed once chosen). */
public class FeedNegativeEvent {
    public final String photoId;
    public final boolean confirmed;

    public FeedNegativeEvent(String photoId, boolean confirmed) {
        this.photoId = photoId;
        this.confirmed = confirmed;
    }
}
