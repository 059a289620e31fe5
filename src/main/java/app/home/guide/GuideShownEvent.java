package app.home.guide;

import com.yxcorp.gifshow.entity.QPhoto;

/**
 * A feed guide was shown (or not) over a photo.
 */
public class GuideShownEvent {
    public final boolean shown;
    public final QPhoto photo;

    public GuideShownEvent(boolean shown, QPhoto photo) {
        this.shown = shown;
        this.photo = photo;
    }
}
