package net.follow.state;

import com.yxcorp.gifshow.entity.QPhoto;

/** The follow state of a photo's author changed on its detail page. */
public class FollowStateEvent {
    public final QPhoto photo;

    public FollowStateEvent(QPhoto photo) {
        this.photo = photo;
    }
}
