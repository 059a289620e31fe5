package app.detail.xfutil;

import com.yxcorp.gifshow.entity.QPhoto;

/** What a detail page's player view offers for a photo. */
public final class XfPlayerUtils {
    private XfPlayerUtils() {
    }

    /** A video plays in a normal or a high quality, so its player offers to switch. */
    public static boolean isQualitySwitchEnabled(QPhoto photo) {
        return photo != null && photo.isVideoType();
    }
}
