package app.platform.game.engine.core;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the mini-game engine SDK (a native game runtime that can't be had here): it keeps
 * the app's classes it is configured with (the page delegate, the bridge, the log and reminder
 * classes), each game's runtime settings, and makes the game instances that load and run games
 * (see GameInstance).
 */
public class GameEngineSdk {
    private static final GameEngineSdk INSTANCE = new GameEngineSdk();

    /** The app's classes the SDK works with, and the games' runtime settings by game id. */
    public static class Config {
        public static final Map<String, GameRuntimeParams> runtimeParamsMap = new ConcurrentHashMap<>();
        public Class<?> delegateClass;
        public Class<?> logClass;
        public Class<?> reminderClass;
        public Class<?> bridgeClass;
    }

    public final Config config = new Config();
    public Context appContext;
    public GameEngineListener listener;
    public Object initParams;

    public static GameEngineSdk getInstance() {
        return INSTANCE;
    }

    public void init(Context context, Object params, GameEngineListener listener) {
        this.appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.initParams = params;
        this.listener = listener;
    }

    /** A new game instance in the engine process of that name. */
    public GameInstance getGameEngineByProcessName(Context context, String processName, String extra) {
        return new GameInstance(processName);
    }
}
