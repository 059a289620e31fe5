package j.a.a.k3;

import com.yxcorp.gifshow.entity.QPhoto;

/**
 * A photo's page was swiped to the left (to the author's profile), or the swipe was only offered.
 */
public class LeftSwipeEvent {
    public final QPhoto photo;
    public final boolean swiped;

    public LeftSwipeEvent(QPhoto photo, boolean swiped) {
        this.photo = photo;
        this.swiped = swiped;
    }
}
