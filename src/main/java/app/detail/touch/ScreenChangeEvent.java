package app.detail.touch;

import com.yxcorp.gifshow.entity.QPhoto;

/** A slide page's screen was hidden or shown again, and why: a {@link DetailSlideChangeEvent} under the name some pages use. */
public class ScreenChangeEvent extends DetailSlideChangeEvent {
    public ScreenChangeEvent(QPhoto photo, ScreenAction action, ScreenChangeReason reason) {
        super(photo, action, reason);
    }
}
