package app.platform.game.engine.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Process;

import org.json.JSONObject;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.platform.game.engine.core.manager.GameInstanceManager;
import game.engine.sdk.client.api.engine.GameEngine;
import game.engine.sdk.client.api.model.GameInfo;
import ztgame.engine.GameCallback;

/**
 * Stand-in for the mini-game engine SDK's game instance. It loads the game it is launched with (a
 * folder holding the game's "game.json"), runs it on the engine's page (KwaiKRT<n>Activity, which
 * draws nothing), and reports what it was asked: the messages and events the app sent the game
 * ({@code received}) and the intents and broadcasts the game asked the app to open
 * ({@code intents}). The game's own calls to the app ({@link #callBridge}, {@link #callAction})
 * are made by whoever plays the game (a test).
 */
public class GameInstance implements GameEngine {
    /** Told when the instance is started, to launch its game. */
    public interface StartCallback {
        void onStart(GameInstance game);
    }

    public final String processName;
    public final List<String> received = new CopyOnWriteArrayList<>();
    public final List<Intent> intents = new CopyOnWriteArrayList<>();
    public StartCallback callback;
    public GameLaunchConfig config;
    public volatile boolean running;
    public Activity activity;
    public GameActivityDelegate delegate;
    GameBridge bridge;

    public GameInstance(String processName) {
        this.processName = processName;
    }

    public void setCallback(StartCallback callback) {
        this.callback = callback;
    }

    public String getProcessName() {
        return processName;
    }

    public String getProcessId() {
        return String.valueOf(Process.myPid());
    }

    public String getGameId() {
        return config == null ? null : config.gameId;
    }

    public String getKey() {
        return getGameId();
    }

    public String getInstanceKey() {
        return getKey();
    }

    public GameLaunchConfig getCurrentGame() {
        return config;
    }

    public Context getGameContext() {
        return GameEngineSdk.getInstance().appContext;
    }

    /** The game and where it was launched from, as its launch options give them; null before. */
    public LaunchInfo getLaunchInfo() {
        if (config == null || config.launchOption == null) {
            return null;
        }
        JSONObject options;
        try {
            options = new JSONObject(config.launchOption);
        } catch (Exception e) {
            return null;
        }
        LaunchInfo info = new LaunchInfo();
        info.gameId = options.optString("gameid", config.gameId);
        info.from = options.optString("from");
        return info;
    }

    @Override
    public GameInfo getGameInfo() {
        if (config == null) {
            return null;
        }
        GameInfo info = new GameInfo();
        info.gameId = config.gameId;
        info.launchOptionJson = config.launchOption;
        return info;
    }

    public void start() {
        if (callback != null) {
            callback.onStart(this);
        } else if (config != null) {
            launch(config);
        }
    }

    /** Loads the game from its folder and opens the engine's page for it; false when it is not there. */
    public boolean launch(GameLaunchConfig launchConfig) {
        config = launchConfig;
        GameEngineSdk sdk = GameEngineSdk.getInstance();
        if (launchConfig.gamePath == null || !new File(launchConfig.gamePath, "game.json").exists()) {
            if (sdk.listener != null) {
                sdk.listener.onGameError(this, "no game at " + launchConfig.gamePath);
            }
            return false;
        }
        running = true;
        GameInstanceManager.getInstance().put(this);
        Intent page = new Intent(sdk.appContext, pageClass());
        page.putExtra("gameId", launchConfig.gameId);
        page.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        sdk.appContext.startActivity(page);
        if (sdk.listener != null) {
            sdk.listener.onGameStart(this);
        }
        return true;
    }

    Class<? extends Activity> pageClass() {
        switch (processName.substring(processName.length() - 1)) {
            case "1":
                return com.kwai.opensdk.game.gameengine.engine.krt.KwaiKRT2Activity.class;
            case "2":
                return com.kwai.opensdk.game.gameengine.engine.krt.KwaiKRT3Activity.class;
            case "3":
                return com.kwai.opensdk.game.gameengine.engine.krt.KwaiKRT4Activity.class;
            case "4":
                return com.kwai.opensdk.game.gameengine.engine.krt.KwaiKRT5Activity.class;
            default:
                return com.kwai.opensdk.game.gameengine.engine.krt.KwaiKRT1Activity.class;
        }
    }

    public void sendMessage(String name, String json, String seq, boolean needCallback, GameCallback callback) {
        received.add(name + " " + json);
    }

    public void sendEvent(String name, String json, String seq, boolean needCallback, GameCallback callback) {
        received.add(name + " " + json);
    }

    @Override
    public void dispatchToGame(String name, String json, String seq) {
        received.add(name + " " + json);
    }

    /** The game asks the app to open a page. */
    public void sendIntent(String action, String json) {
        Intent intent = new Intent(action).putExtra("data", json).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intents.add(intent);
        try {
            getGameContext().startActivity(intent);
        } catch (RuntimeException e) {
            received.add("intent not opened " + action);
        }
    }

    public void sendBroadcast(String action, String json) {
        Intent intent = new Intent(action).putExtra("data", json).setPackage(getGameContext().getPackageName());
        intents.add(intent);
        getGameContext().sendBroadcast(intent);
    }

    @Override
    public void sendMessageToMainProcess(String action, String value, String seq, GameCallback callback) {
        callBridge(action, value, callback);
    }

    /** A call the game makes to the app, handed to the app's bridge. */
    public void callBridge(String name, String params, GameCallback callback) {
        synchronized (this) {
            if (bridge == null && GameEngineSdk.getInstance().config.bridgeClass != null) {
                try {
                    bridge = (GameBridge) GameEngineSdk.getInstance().config.bridgeClass.newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        if ((bridge == null || !bridge.onBridgeCall(this, name, params, callback)) && callback != null) {
            callback.onResult("{\"code\":0,\"errorMsg\":\"unsupported " + name + "\"}");
        }
    }

    /** An action the game asks of its page, handed to the app's page delegate. */
    public void callAction(String action, String value, GameCallback callback) {
        if (delegate != null) {
            delegate.onAction(action, value, callback);
        }
    }

    /** Lets go of the game: it no longer runs. */
    public void release() {
        running = false;
        GameInstanceManager.getInstance().remove(getKey());
    }

    /** Ends the game and closes its page. */
    public void destroy(boolean force) {
        boolean wasRunning = running;
        release();
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
        GameEngineListener listener = GameEngineSdk.getInstance().listener;
        if (wasRunning && listener != null) {
            listener.onGameExit(this);
        }
    }

    /** The game and the place it was launched from. */
    public static class LaunchInfo {
        public String gameId;
        public String from;
    }
}
