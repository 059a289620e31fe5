package app.main.client.gamecenter.config;

import app.config.RemoteConfig;

/**
 * How the game video pages switch videos, from the server's config: the mode (2 swipes up,
 * with a swipe guide), how often the guide has shown and at most may show, and whether it is off.
 */
public class PlayerSwitchConfig {
    public int mode;
    public int count;
    public int maxCount;
    public boolean disabled;

    public static PlayerSwitchConfig getInstance() {
        PlayerSwitchConfig config = new PlayerSwitchConfig();
        config.mode = RemoteConfig.getInt("gamePlayerSwitchMode", 2);
        config.count = RemoteConfig.getInt("gameSwipeGuideCount", 0);
        config.maxCount = RemoteConfig.getInt("gameSwipeGuideMaxCount", 1);
        config.disabled = RemoteConfig.getBoolean("gameSwipeGuideDisabled", false);
        return config;
    }
}
