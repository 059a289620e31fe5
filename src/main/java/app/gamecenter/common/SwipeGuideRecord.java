/*
 * Keeps one shared record of whether the swipe guide was shown, read once from the "game_center"
 * preferences and written back when marked.
 */
package app.gamecenter.common;

import android.content.Context;

import app.GameSdk;

/**
 * Whether the game videos' swipe guide has been shown; it shows once for good.
 */
public class SwipeGuideRecord {
    static SwipeGuideRecord sInstance;
    public boolean shown;

    /**
     * Only the first call reads preferences; later calls return the same object.
     */
    public static synchronized SwipeGuideRecord getInstance() {
        if (sInstance == null) {
            sInstance = new SwipeGuideRecord();
            sInstance.shown = GameSdk.appContext.getSharedPreferences("game_center", Context.MODE_PRIVATE)
                    .getBoolean("swipe_guide_shown", false);
        }
        return sInstance;
    }

    public void markShown() {
        shown = true;
        // apply writes in the background; the in-memory flag is already set.
        GameSdk.appContext.getSharedPreferences("game_center", Context.MODE_PRIVATE).edit()
                .putBoolean("swipe_guide_shown", true).apply();
    }
}
