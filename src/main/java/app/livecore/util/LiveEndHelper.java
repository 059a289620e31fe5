package app.livecore.util;

import android.app.Activity;

import com.facebook.drawee.view.SimpleDraweeView;
import com.kuaishou.live.basic.model.LiveStreamFeedWrapper;

import app.common.core.prefs.store.PreferenceHolder;

/** The ended stream's page's helpers. */
public final class LiveEndHelper {
    private LiveEndHelper() {
    }

    /** The feedback entry once tapped is remembered. */
    public static void markFeedbackClicked(String feedbackId) {
        PreferenceHolder.preferences.edit().putBoolean("live_closed_feedback_clicked_" + feedbackId, true).apply();
    }

    /** An ad's stream ended: its end page only shows, nothing on it reacts. */
    public static boolean isAdLiveEnd(Activity activity, LiveStreamFeedWrapper live) {
        return live != null && live.isAd();
    }

    /** Whether the image view already has an image (its controller set). */
    public static boolean isImageSet(SimpleDraweeView view) {
        return view != null && view.getController() != null;
    }
}
