package app.main.client.events;

import com.yxcorp.gifshow.entity.QPhoto;

/**
 * A photo changed (liked, commented): the lists showing it take the new state (source).
 */
public class QPhotoUpdateEvent {
    public final QPhoto source;

    public QPhotoUpdateEvent(QPhoto source) {
        this.source = source;
    }
}
