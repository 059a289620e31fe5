package app.event;

import com.yxcorp.gifshow.entity.QPhoto;

/** The user interacted with a photo on its page (type 1: an interaction that reveals its follow button). */
public class PhotoInteractEvent {
    public final QPhoto photo;
    public final int type;

    public PhotoInteractEvent(QPhoto photo, int type) {
        this.photo = photo;
        this.type = type;
    }
}
