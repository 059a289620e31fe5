package app.base.core.detail.slide;

import android.view.View;

import app.config.RemoteConfig;

/** The slide detail page's shared display state and settings. */
public final class DetailConfig {
    /** How many more times the page may say that there is no Wi-Fi. */
    public static int noWifiToastCount = 1;
    /** The screen shows the video only, with no captions or buttons. */
    public static boolean immersiveMode;
    /** 0 until the page's first layout. */
    public static int globalLayoutState;

    private DetailConfig() {
    }

    /**
     * Shows or hides a caption; it hides in immersive mode unless told to stay. An animated
     * change fades over the duration.
     */
    public static void setTextVisibility(View view, boolean visible, boolean allowedNow, boolean animate, long duration) {
        if (view == null) {
            return;
        }
        boolean show = visible && allowedNow;
        if (animate && duration > 0) {
            view.animate().alpha(show ? 1f : 0f).setDuration(duration).start();
        } else {
            view.setAlpha(show ? 1f : 0f);
        }
        view.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** How the follow guide shows: 0 none, 1 bubble, 2 button animation. */
    public static int getFollowGuideType() {
        return RemoteConfig.getInt("detailFollowGuideType", 1);
    }
}
