package app.core.biz.web.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import app.core.gifshow.reddot.RedDotInfo;

/** Helpers of the web and pay pages: an address's host, the network's type, red dots compared. */
public final class BizUtils {
    private BizUtils() {
    }

    public static String getHost(String url) {
        return url == null ? null : Uri.parse(url).getHost();
    }

    /** "wifi", "mobile", or "none" without a network. */
    public static String getNetworkType(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
    }

    /** The same red dot: the same id, kind, count and dot. */
    public static boolean isSameRedDot(RedDotInfo current, RedDotInfo saved) {
        return saved != null && current.mShowId.equals(saved.mShowId) && current.mType == saved.mType
                && current.mShowNum == saved.mShowNum && current.isDot() == saved.isDot();
    }
}
