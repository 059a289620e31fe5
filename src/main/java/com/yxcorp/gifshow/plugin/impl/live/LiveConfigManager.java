package com.yxcorp.gifshow.plugin.impl.live;

import app.config.RemoteConfig;

/**
 * The live settings the server hands out: the live player's config (JSON), from the startup
 * switches' "livePlayerConfig".
 */
public class LiveConfigManager {
    public String getPlayerConfigJson() {
        return RemoteConfig.getValue("livePlayerConfig", String.class, "");
    }
}
