package com.video.app.feed.operation.event;

/** An action was taken on a photo of a feed. */
public class FeedActionEvent {
    public final String photoId;

    public FeedActionEvent(String photoId) {
        this.photoId = photoId;
    }
}
