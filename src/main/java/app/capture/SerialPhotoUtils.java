package app.capture;

import com.kuaishou.android.model.mix.CoronaSerialInfo;
import com.yxcorp.gifshow.entity.QPhoto;

import java.util.List;

import app.feed.util.FeedInfo;
import app.post.FeedLlsidUtils;

/**
 * A serial photo's ids: the serial (series) it belongs to and its own; and the list load id its
 * page's episodes share.
 */
public final class SerialPhotoUtils {
    private SerialPhotoUtils() {
    }

    public static String getSeriesId(QPhoto photo) {
        CoronaSerialInfo info = photo != null ? FeedInfo.getMeta(photo.mEntity).mCoronaSerialInfo : null;
        return info != null ? info.mId : null;
    }

    public static String getPhotoId(QPhoto photo) {
        return photo != null ? photo.getPhotoId() : null;
    }

    public static void bindLlsid(String llsid, List<QPhoto> photos) {
        FeedLlsidUtils.setLlsid(photos, llsid);
    }
}
