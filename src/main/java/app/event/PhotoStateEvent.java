package app.event;

import com.yxcorp.gifshow.entity.QPhoto;

/** Something happened to a photo on its page: type 1 is a reward given to it. */
public class PhotoStateEvent {
    public static final int TYPE_REWARD = 1;

    public final QPhoto photo;
    public final int type;

    public PhotoStateEvent(QPhoto photo, int type) {
        this.photo = photo;
        this.type = type;
    }
}
