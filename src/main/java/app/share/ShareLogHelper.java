package app.share;

import com.yxcorp.gifshow.entity.QPhoto;

/** What a share's logs carry. */
public class ShareLogHelper {
    /** A photo's share: the photo and its author. */
    public static class PhotoParams {
        public final String photoId;
        public final String authorId;

        public PhotoParams(QPhoto photo) {
            photoId = photo.getPhotoId();
            authorId = photo.getUser() != null ? photo.getUser().mId : null;
        }
    }
}
