package app.live.feed.cover;

import com.yxcorp.gifshow.entity.QPhoto;

/**
 * An item of a live cover list: a live stream's photo (type 1), or the list's header (type 0).
 */
public class PhotoModel {
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_LIVE = 1;

    public QPhoto mPhoto;
    public int mModelType;

    public PhotoModel(QPhoto photo, int modelType) {
        mPhoto = photo;
        mModelType = modelType;
    }
}
