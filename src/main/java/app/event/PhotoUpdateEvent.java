package app.event;

import com.yxcorp.gifshow.entity.QPhoto;

/**
 * A photo changed; views of the same photo take its meta.
 */
public class PhotoUpdateEvent {
    public final QPhoto photo;

    public PhotoUpdateEvent(QPhoto photo) {
        this.photo = photo;
    }
}
