package j.a.a.q5;

import com.yxcorp.gifshow.entity.QPhoto;

/** A photo was liked or unliked; the photo carries its new state. */
public class PhotoLikeEvent {
    public final QPhoto photo;

    public PhotoLikeEvent(QPhoto photo) {
        this.photo = photo;
    }
}
