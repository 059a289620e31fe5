package app.detail.slide.event;

import com.yxcorp.gifshow.entity.QPhoto;

/** Asks the list of one fragment to scroll to a photo, the one its detail pager now shows. */
public class SearchScrollEvent {
    public final int fragmentHash;
    public final int fragmentHashCode;
    public final QPhoto photo;
    public final QPhoto item;

    public SearchScrollEvent(int fragmentHash, QPhoto photo) {
        this.fragmentHash = fragmentHash;
        this.fragmentHashCode = fragmentHash;
        this.photo = photo;
        this.item = photo;
    }
}
