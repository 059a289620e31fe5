package j.a.a.k3;

import com.yxcorp.gifshow.entity.QPhoto;

/**
 * Something happened to a photo on its page; type 1: the user rewarded it.
 */
public class ItemEvent {
    public static final int TYPE_REWARD = 1;

    public final QPhoto photo;
    public final int type;

    public ItemEvent(QPhoto photo, int type) {
        this.photo = photo;
        this.type = type;
    }
}
