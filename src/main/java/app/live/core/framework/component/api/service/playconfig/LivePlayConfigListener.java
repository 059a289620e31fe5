package app.live.core.framework.component.api.service.playconfig;

import com.kuaishou.android.live.model.QLivePlayConfig;

/**
 * Told of the live room's play config: a new one, the room's config ready with it, or a failure.
 */
public interface LivePlayConfigListener {
    default boolean isAvailable() {
        return true;
    }

    default void onConfigUpdated(QLivePlayConfig newConfig, QLivePlayConfig oldConfig) {
    }

    default void onConfigReady(QLivePlayConfig config) {
    }

    default void onError(Throwable error) {
    }
}
