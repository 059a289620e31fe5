package app.live.common.service.basic.playconfig;

import app.live.core.framework.component.api.service.playconfig.LivePlayConfigService;

/**
 * The room's play config ("LIVE_PLAY_CONFIG_SERVICE"), its listeners under the names the red
 * packets' manager calls.
 */
public interface PlayConfigService extends LivePlayConfigService {
    default void addPageCallback(PageCallback callback) {
        addListener(callback);
    }

    default void removePageCallback(PageCallback callback) {
        removeListener(callback);
    }
}
