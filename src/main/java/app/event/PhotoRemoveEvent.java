package app.event;

import com.yxcorp.gifshow.entity.QPhoto;

/**
 * A photo leaves the lists that show it (reduced or hidden by the user).
 */
public class PhotoRemoveEvent {
    public final QPhoto photo;

    public PhotoRemoveEvent(QPhoto photo) {
        this.photo = photo;
    }
}
