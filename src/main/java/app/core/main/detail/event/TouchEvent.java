package app.core.main.detail.event;

import com.yxcorp.gifshow.entity.QPhoto;

/** A photo of the music station list was touched (active) or let go. */
public class TouchEvent {
    public final QPhoto item;
    public final boolean active;

    public TouchEvent(QPhoto item, boolean active) {
        this.item = item;
        this.active = active;
    }
}
