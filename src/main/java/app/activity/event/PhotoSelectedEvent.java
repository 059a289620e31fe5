package app.activity.event;

import com.yxcorp.gifshow.entity.QPhoto;

/**
 * A photo was picked on the page shown now.
 */
public class PhotoSelectedEvent {
    public final QPhoto photo;

    public PhotoSelectedEvent(QPhoto photo) {
        this.photo = photo;
    }
}
