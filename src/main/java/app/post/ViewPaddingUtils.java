package app.post;

import android.view.View;

import androidx.core.util.Consumer;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

import com.kuaishou.android.model.mix.VideoMeta;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.model.CDNUrl;

import app.config.RemoteConfig;
import app.model.Lyrics;

/**
 * The top inset (the status bar's height) a view is laid out under, handed to listeners as it
 * changes; and the home page's switches.
 */
public final class ViewPaddingUtils {
    private static final Pattern VIDEO_PATH = Pattern.compile("(?i).+\\.(mp4|mov|3gp|mkv|webm|avi)$");

    private ViewPaddingUtils() {
    }

    /** The addresses the photo's video plays from (none for a photo that is no video). */
    public static List<CDNUrl> getCdnUrls(QPhoto photo) {
        VideoMeta meta = photo.mEntity == null ? null : photo.mEntity.get(VideoMeta.class);
        return meta == null || meta.mVideoUrls == null ? Collections.emptyList() : Arrays.asList(meta.mVideoUrls);
    }

    /** The lines of the lyrics that start within the part (start and duration in ms). */
    public static Lyrics clipLyrics(Lyrics lyrics, int start, int duration) {
        Lyrics clipped = new Lyrics();
        for (Lyrics.Line line : lyrics.mLines) {
            if (line.mStart >= start && line.mStart < start + duration) {
                clipped.mLines.add(line);
            }
        }
        return clipped;
    }

    /** Tells the listener the view's top inset each time the window's insets change. */
    public static void addTopInsetListener(View view, Consumer<Integer> listener) {
        view.setOnApplyWindowInsetsListener((v, insets) -> {
            listener.accept(insets.getSystemWindowInsetTop());
            return insets;
        });
        view.requestApplyInsets();
    }

    public static void applyTopInset(View view, Consumer<Integer> listener) {
        addTopInsetListener(view, listener);
    }

    public static void removeTopInsetListener(View view) {
        view.setOnApplyWindowInsetsListener(null);
    }

    public static void clearTopInset(View view) {
        removeTopInsetListener(view);
    }

    /** The paths of video files. */
    public static Pattern getVideoPathPattern() {
        return VIDEO_PATH;
    }

    public static boolean isEnabled() {
        return RemoteConfig.getBoolean("enableHomeLocalRefresh", false);
    }

    public static boolean isSlidePlayMode() {
        return RemoteConfig.getBoolean("enableSlidePlayMode", false);
    }

    public static boolean isFollowTabEnabled() {
        return RemoteConfig.getBoolean("enableFollowTab", true);
    }

    public static boolean isGuestTabEnabled() {
        return RemoteConfig.getBoolean("enableGuestTab", true);
    }

    public static boolean isGuestNearbyEnabled() {
        return RemoteConfig.getBoolean("enableGuestNearby", true);
    }

    public static boolean isVisitorModeEnabled() {
        return RemoteConfig.getBoolean("enableVisitorMode", false);
    }
}
