/*
 * Reads audience-room switches from the LiveConfigStore singleton. isFloatingWindowEnabled looks
 * up the floating-window key on every call, so each call sees the store's current value.
 */
package app.live.config;

import app.live.core.show.common.config.LiveConfigKey;
import app.live.core.show.common.config.LiveConfigStore;
import app.singleton.SingletonRegistry;

/** The audience room's switches from the server's config. */
public final class LiveAudienceConfig {
    private LiveAudienceConfig() {
    }

    public static boolean isFloatingWindowEnabled() {
        return SingletonRegistry.get(LiveConfigStore.class).getConfig(LiveConfigKey.LIVE_FLOATING_WINDOW);
    }
}
