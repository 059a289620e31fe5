package app.game.subpackage.download;

import app.runtime.AppConfig;

/**
 * What the app tells the mini-game engine when it starts it: the app's version.
 */
public class EngineInitParams {
    public final String appVersion = AppConfig.appVersion;
}
