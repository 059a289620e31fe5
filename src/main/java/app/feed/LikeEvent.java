package app.feed;

import com.kwai.framework.model.feed.BaseFeed;
import com.yxcorp.gifshow.entity.QPhoto;

/** A feed was liked or unliked; the photo carries its new state. */
public class LikeEvent {
    public final QPhoto photo;
    public final BaseFeed entity;

    public LikeEvent(QPhoto photo) {
        this.photo = photo;
        this.entity = photo != null ? photo.mEntity : null;
    }
}
