/*
 * Copies the like count, liked flag and comment count from one photo onto every other entry in a
 * list with the same photo id.
 */
package app.main.client.photo;

import com.yxcorp.gifshow.entity.QPhoto;

import java.util.List;

/**
 * Puts a changed photo's state into the copies of it a list shows.
 */
public final class PhotoUpdateHelper {
    private PhotoUpdateHelper() {
    }

    public static void updatePhotoList(QPhoto source, List<QPhoto> list, int pageSource) {
        if (source == null || source.getPhotoMeta() == null) {
            return;
        }
        // The source itself and entries without meta are skipped. A null source id matches
        // nothing, and the list must not be null.
        for (QPhoto photo : list) {
            if (photo != source && source.getPhotoId() != null && source.getPhotoId().equals(photo.getPhotoId())
                    && photo.getPhotoMeta() != null) {
                photo.getPhotoMeta().mLikeCount = source.getPhotoMeta().mLikeCount;
                photo.getPhotoMeta().mLiked = source.getPhotoMeta().mLiked;
                photo.getPhotoMeta().mCommentCount = source.getPhotoMeta().mCommentCount;
            }
        }
    }
}
