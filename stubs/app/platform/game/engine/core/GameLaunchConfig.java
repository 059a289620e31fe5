package app.platform.game.engine.core;

/**
 * Stand-in for the mini-game engine SDK's launch settings: which engine runs which game from
 * which folder, how, and with which launch options (JSON).
 */
public class GameLaunchConfig {
    public EngineType engineType;
    public boolean encrypt;
    public String gamePath;
    public boolean enabled;
    public boolean horizontalScreen;
    public String source;
    public String gameId;
    public String launchOption;

    /** The engine process the game runs in (one per engine kind here). */
    public String getProcessName() {
        return ":tellefen" + (engineType == null ? 0 : engineType.ordinal());
    }
}
