package app.feed;

import com.kwai.framework.model.feed.BaseFeed;
import com.yxcorp.gifshow.entity.QPhoto;

import j.a.a.q5.PhotoLikeEvent;

/**
 * A feed was liked or unliked; the photo carries its new state. It is a PhotoLikeEvent too, so the
 * subscribers of either name hear it.
 */
public class LikeEvent extends PhotoLikeEvent {
    public final BaseFeed entity;

    public LikeEvent(QPhoto photo) {
        super(photo);
        this.entity = photo != null ? photo.mEntity : null;
    }
}
