package app.event;

import android.graphics.Rect;

import com.yxcorp.gifshow.entity.QPhoto;

/** A window (a comments panel) over a photo's page is now at this rect of the screen. */
public class WindowRectEvent {
    public final QPhoto photo;
    public final Rect rect;

    public WindowRectEvent(QPhoto photo, Rect rect) {
        this.photo = photo;
        this.rect = rect;
    }
}
