package com.video.app.events;

import app.photo.PhotoDeletedEvent;

/** A photo was deleted (the app's PhotoDeletedEvent, as the detail page's lists hear it). */
public class PhotoDeleteEvent extends PhotoDeletedEvent {
    public PhotoDeleteEvent(String photoId) {
        super(photoId);
    }
}
