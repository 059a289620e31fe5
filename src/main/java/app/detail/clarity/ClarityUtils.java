package app.detail.clarity;

import com.yxcorp.gifshow.entity.QPhoto;

import app.config.RemoteConfig;

import java.util.List;
import java.util.Locale;

/** A photo's clarities and media as the detail page plays them, and counts as the page shows them. */
public final class ClarityUtils {
    public static final int CLARITY_AUTO = 0;
    public static final int CLARITY_SD = 1;
    public static final int CLARITY_HD = 2;

    private ClarityUtils() {
    }

    /** A count as a short text: 9999 stays, 12345 becomes "1.2w". */
    public static String formatCount(int count) {
        return formatCount((long) count);
    }

    public static String formatCount(long count) {
        if (count < 10000) {
            return String.valueOf(Math.max(0, count));
        }
        return String.format(Locale.US, "%.1fw", count / 10000d).replace(".0w", "w");
    }

    /** The stream a video plays; null for a picture. */
    public static String getClarity(QPhoto photo) {
        return photo != null && photo.isVideoType() ? photo.getVideoUrl() : null;
    }

    public static String[] getImageUrls(QPhoto photo) {
        List<String> atlas = photo != null ? photo.getAtlasList() : null;
        return atlas == null ? new String[0] : atlas.toArray(new String[0]);
    }

    /** Videos play at full volume; the config can lower ad videos. */
    public static float getVolume(QPhoto photo) {
        return photo != null && photo.isAd() ? RemoteConfig.getInt("adVideoVolumePercent", 100) / 100f : 1f;
    }

    public static long getPhotoDuration(QPhoto photo) {
        return photo != null ? photo.getVideoDuration() : 0;
    }

    /** A video with more than one stream can switch clarity. */
    public static boolean isSupported(QPhoto photo) {
        return getClarity(photo) != null && RemoteConfig.getBoolean("claritySwitchEnabled", true);
    }

    public static boolean isClaritySwitchSupported(QPhoto photo) {
        return isSupported(photo);
    }

    public static boolean isClaritySwitchEnabled(QPhoto photo) {
        return isSupported(photo);
    }

    public static String getClarityName(int clarity, QPhoto photo) {
        switch (clarity) {
            case CLARITY_SD:
                return "SD";
            case CLARITY_HD:
                return "HD";
            default:
                return "AUTO";
        }
    }

    public static String getClarityValue(int clarity, QPhoto photo) {
        return getClarityName(clarity, photo);
    }
}
