package app.live.audience.helper;

import android.util.Log;

import com.kuaishou.client.log.content.packages.nano.ClientContent;

import app.base.util.OrientationUtils;
import app.util.CommonUtils;

/**
 * The live comment area's helpers: its layout and its logs.
 */
public final class LiveCommentUtils {
    private LiveCommentUtils() {
    }

    /** The comment area is compact in landscape. */
    public static boolean isCompactLayout() {
        return OrientationUtils.isLandscape();
    }

    public static int getDisplayWidth() {
        return CommonUtils.getScreenWidth();
    }

    /** Logs a comment sent: its source (typed, combo) and text. */
    public static void logSendComment(ClientContent.LiveStreamPackage streamPackage, Object source, String content,
            String extra) {
        Log.i("LiveComment", "send " + source + " " + (streamPackage == null ? "" : streamPackage.liveStreamId)
                + ": " + content);
    }
}
