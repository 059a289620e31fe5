package detail.plc.helper;

import com.kuaishou.android.model.mix.PhotoMeta;
import com.yxcorp.gifshow.entity.QPhoto;

import app.config.RemoteConfig;

/** What a photo's PLC entry needs: a request for its style, and whether an empty entry leaves its place to the share guide. */
public final class PlcPhotoChecker {
    private PlcPhotoChecker() {
    }

    /** A video in an experiment (ab flag other than 0) asks for its style, unless its meta says it need not. */
    public static boolean needRequestPlcInfo(QPhoto photo) {
        PhotoMeta meta = photo != null && photo.isVideoType() ? photo.getPhotoMeta() : null;
        return meta != null && meta.mPlcEntryAbFlag != 0 && !meta.mNoNeedToRequestPlcEntryStyleInfo;
    }

    /** The server's switch: a photo with no entry asks for the share guide in its place. */
    public static boolean isEmptyShareEnable(QPhoto photo) {
        return photo != null && RemoteConfig.getBoolean("enablePlcEmptyShare", true);
    }
}
