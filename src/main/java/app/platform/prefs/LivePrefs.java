package app.platform.prefs;

import app.common.core.prefs.store.PreferenceHolder;

/**
 * The live rooms' preferences.
 */
public final class LivePrefs {
    private LivePrefs() {
    }

    /** Whether the comment guide was shown to the viewer. */
    public static void setCommentGuideShown(boolean shown) {
        PreferenceHolder.preferences.edit().putBoolean("live_comment_guide_shown", shown).apply();
    }
}
