package app.post;

import com.yxcorp.gifshow.entity.QPhoto;

import java.util.List;

import app.feed.util.FeedInfo;

/**
 * Gives the photos of one server page the list load id (llsid) the page came with.
 */
public final class FeedLlsidUtils {
    private FeedLlsidUtils() {
    }

    public static void setLlsid(List<QPhoto> photos, String llsid) {
        if (photos == null) {
            return;
        }
        for (QPhoto photo : photos) {
            if (photo != null && photo.mEntity != null && FeedInfo.getCommonMeta(photo.mEntity) != null) {
                FeedInfo.getCommonMeta(photo.mEntity).mListLoadSequenceID = llsid;
            }
        }
    }
}
