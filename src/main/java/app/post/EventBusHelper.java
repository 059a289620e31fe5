package app.post;

import org.greenrobot.eventbus.EventBus;

import app.config.RemoteConfig;
import app.feed.exposure.HomeTab;

/**
 * Registers subscribers with the app's EventBus (the default bus, which the code posts to), reads
 * the home page's mode switches and keeps the home page's current tab.
 */
public final class EventBusHelper {
    private static volatile HomeTab sCurrentTab;

    private EventBusHelper() {
    }

    /** Registers the subscriber once; a second call for the same object does nothing. */
    public static void register(Object subscriber) {
        if (subscriber != null && !EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (subscriber != null && EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    /** Whether the home page shows its alternate (album-first) mode. */
    public static boolean isAlternateMode() {
        return RemoteConfig.getBoolean("homeAlternateMode", false);
    }

    /** Whether the home page's camera entry floats over the page. */
    public static boolean useFloatCamera() {
        return RemoteConfig.getBoolean("homeFloatCamera", false);
    }

    /** The home type of a top tab, as kept after a switch: 1 follow, 2 hot, 3 local, 0 others. */
    public static int getHomeType(HomeTab tab) {
        switch (tab) {
            case FOLLOW:
                return 1;
            case HOT:
                return 2;
            case LOCAL:
                return 3;
            default:
                return 0;
        }
    }

    /** The home page's current tab, or null before the home page chose one. */
    public static HomeTab getCurrentTab() {
        return sCurrentTab;
    }

    public static void setCurrentTab(HomeTab tab) {
        sCurrentTab = tab;
    }

    /** The sequence id a feed's next page request refers to: its last load's, else the one before. */
    public static String buildRequestKey(app.home.log.cache.ExposureEntry current, app.home.log.cache.ExposureEntry last,
            app.feed.exposure.PageEvent refreshReason, boolean force) {
        if (current != null && !android.text.TextUtils.isEmpty(current.llsid)) {
            return current.llsid;
        }
        return last != null && last.llsid != null ? last.llsid : "";
    }
}
