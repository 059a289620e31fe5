package app.shared.platform.preference.startup.model;

import com.google.gson.annotations.SerializedName;

import app.config.RemoteConfig;

/**
 * The game center's part of the server's startup config: how often the appointed games are
 * asked for again.
 */
public class GameStartupConfig {
    @SerializedName("reqAppointedGameIdInterval")
    public long mReqAppointedGameIdInterval;

    /** The config from the startup config's "gameStartupConfig", null without one. */
    public static GameStartupConfig get() {
        return RemoteConfig.getValue("gameStartupConfig", GameStartupConfig.class, null);
    }
}
