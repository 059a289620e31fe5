package app.detail.slide.event;

import com.yxcorp.gifshow.entity.QPhoto;

/**
 * Asks the list of one fragment (by its hash code) to scroll to a photo; handled once one has.
 */
public class ScrollToPhotoEvent {
    public final QPhoto photo;
    public final int fragmentHash;
    public final int fragmentHashCode;
    public boolean handled;

    public ScrollToPhotoEvent(QPhoto photo, int fragmentHashCode) {
        this.photo = photo;
        this.fragmentHash = fragmentHashCode;
        this.fragmentHashCode = fragmentHashCode;
    }
}
