package gamecenter.host;

import android.text.TextUtils;

import app.config.RemoteConfig;
import app.json.JsonUtils;
import app.kit.game.center.GameCenterPrefs;
import app.kit.game.center.config.GameCenterConfig;

/**
 * Hands out the game center's configuration: the copy kept in the game center's preferences
 * (fromCache) or, without one, the one in the server's startup config. Null when there is none.
 */
public class GameCenterConfigProvider {
    public boolean fromCache;

    public GameCenterConfig getConfig() {
        String cached = GameCenterPrefs.preferences.getString("GameCenterConfigV2", null);
        if (!TextUtils.isEmpty(cached)) {
            fromCache = true;
            return JsonUtils.fromJson(cached, GameCenterConfig.class);
        }
        fromCache = false;
        return RemoteConfig.getValue("gameCenterConfig", GameCenterConfig.class, null);
    }
}
