package com.yxcorp.gifshow.events;

import com.kwai.framework.model.feed.BaseFeed;
import com.yxcorp.gifshow.entity.QPhoto;

/**
 * Something done to a photo (operation, e.g. 6 deleted): the photo and its feed.
 */
public class PhotoEvent {
    public final QPhoto photo;
    public final QPhoto targetPhoto;
    public final BaseFeed feed;
    public final int operation;

    public PhotoEvent(QPhoto photo, int operation) {
        this.photo = photo;
        this.targetPhoto = photo;
        this.feed = photo == null ? null : photo.mEntity;
        this.operation = operation;
    }
}
