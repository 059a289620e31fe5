package app.core.base.model;

import com.yxcorp.gifshow.entity.QPhoto;

/**
 * An item of a photo grid: a photo, or (photo null) a card that stands for photos folded away.
 */
public class PhotoItem {
    public QPhoto photo;

    public PhotoItem(QPhoto photo) {
        this.photo = photo;
    }
}
