package feed.photo.util;

import com.yxcorp.gifshow.entity.QPhoto;

import detail.plc.helper.PlcPhotoChecker;

/** A slide page's view of a photo's PLC entry. */
public final class PhotoPlcUtils {
    private PhotoPlcUtils() {
    }

    public static boolean needsPlcRequest(QPhoto photo) {
        return PlcPhotoChecker.needRequestPlcInfo(photo);
    }
}
