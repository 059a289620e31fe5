/*
 * Wraps one private preferences file opened at class load. Getters read their keys with fixed
 * defaults, and setters route booleans and ints through two put helpers. A value stored under a
 * key with a different type would make the typed read fail. The guide check compares a stored
 * timestamp with the current clock.
 */
package app.prefs.provider;

import android.content.Context;
import android.content.SharedPreferences;

import app.runtime.AppConfig;

/**
 * The "FilterPreferences" file: flags and counters of guides, filters, the camera and the live
 * room that must survive a restart, each with a getter and a setter.
 */
public class FilterPreferences {
    /**
     * Opened during static initialization, so the application must already exist; the three fields
     * below are this same instance under other names.
     */
    public static final SharedPreferences preferences =
            AppConfig.getApplication().getSharedPreferences("FilterPreferences", Context.MODE_PRIVATE);
    public static final SharedPreferences prefs = preferences;
    public static final SharedPreferences PREFERENCES = preferences;
    public static final SharedPreferences sharedPreferences = preferences;

    /** The questionnaire guide shows at most once a day. */
    public static final long GUIDE_INTERVAL_MS = 24 * 60 * 60 * 1000L;

    /**
     * Both put overloads create an editor per call and apply it, which updates the in-memory
     * values at once and writes to disk in the background.
     */
    static void put(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    static void put(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    /** 1 is the lower quality; any other value the higher one. */
    public static int getVideoQuality() {
        // Defaults to 0 when never set, which by the rule above means the higher quality.
        return preferences.getInt("video_quality_selected", 0);
    }

    public static void setShowFollowTip(boolean show) {
        put("show_follow_tip", show);
    }

    public static boolean isGuideEnabled() {
        return preferences.getBoolean("questionnaire_guide_enabled", true);
    }

    public static boolean isGuideSwitchOn() {
        return preferences.getBoolean("questionnaire_guide_switch_on", true);
    }

    /**
     * True once a day has passed since the stored millisecond time. Unset (0) gives now minus 0,
     * far above 86,400,000, so true. A time one hour back gives 3,600,000, so false. A stored time
     * in the future gives a negative gap, so false.
     */
    public static boolean canShowGuide() {
        long last = preferences.getLong("double_tap_like_guide_collect_last_time", 0);
        return System.currentTimeMillis() - last >= GUIDE_INTERVAL_MS;
    }

    public static boolean isFilterOptionPending() {
        return preferences.getBoolean("filter_option_pending", true);
    }

    public static void setFilterOptionPending(boolean pending) {
        put("filter_option_pending", pending);
    }

    public static void setAlbumBubbleFlag(boolean flag) {
        put("album_bubble_flag", flag);
    }

    public static int getRecoCount() {
        return preferences.getInt("reco_count", 0);
    }

    public static void setRecoCount(int count) {
        put("reco_count", count);
    }

    public static int getCounter() {
        return preferences.getInt("hot_counter", 0);
    }

    public static void setCounter(int counter) {
        put("hot_counter", counter);
    }

    /**
     * Strings are written inline because put has only boolean and int overloads.
     */
    public static void saveLiveStatus(String status) {
        preferences.edit().putString("live_status", status).apply();
    }

    public static String getRecordExtra() {
        return preferences.getString("record_extra", "");
    }

    public static void setFollowFlag(boolean flag) {
        put("follow_flag", flag);
    }

    public static boolean isFansTopTipShown() {
        return preferences.getBoolean("fansTopDataTipsShown", false);
    }

    public static boolean isDoubleTapLikeGuideShown() {
        return preferences.getBoolean("double_tap_like_guide_shown", false);
    }

    public static void setDoubleTapLikeGuideShown(boolean shown) {
        put("double_tap_like_guide_shown", shown);
    }

    public static void setFollowGuideShown(boolean shown) {
        put("follow_guide_shown", shown);
    }

    public static boolean isLeftSwipeProfileGuideShown() {
        return preferences.getBoolean("left_swipe_profile_guide_shown", false);
    }

    public static void setLeftSwipeProfileGuideShown(boolean shown) {
        put("left_swipe_profile_guide_shown", shown);
    }

    /** The width of the user's avatar picture, 0 while unknown. */
    public static int getAvatarWidth() {
        return preferences.getInt("avatar_width", 0);
    }

    /** How long a live room keeps playing in the background, in minutes. */
    public static long getBackgroundPlayDuration() {
        // Read as a long with default 5, so any writer of this key must store a long, not an int.
        return preferences.getLong("background_play_duration", 5);
    }

    public static void setBeautyClosed(boolean closed) {
        put("beauty_closed", closed);
    }

    /**
     * Keys differ from method names here (live_cover_hidden, and pymk_filter_enabled for
     * setFilterEnabled), so readers must use those keys.
     */
    public static void setCoverHidden(boolean hidden) {
        put("live_cover_hidden", hidden);
    }

    public static void setFilterEnabled(boolean enabled) {
        put("pymk_filter_enabled", enabled);
    }
}
