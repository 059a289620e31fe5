package app.feed.exposure;

import com.yxcorp.gifshow.entity.QPhoto;

/** Hears each photo event's photo, as PhotoEventRelay hands it on. */
public interface PhotoEventListener {
    void onPhotoEvent(QPhoto photo);
}
