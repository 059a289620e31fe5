package app.sogame.event.binder;

import android.os.RemoteException;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import app.core.feature.gamecenter.minigame.engine.model.PlayStationResult;
import app.core.main.game.sogame.EventSerializer;
import app.core.utility.Logger;

/**
 * A game's process's connection to the app's main process (SoGameEventIpc): the game's requests,
 * queries, commands and bytes go through it. The game's page connects it; here the game runs in
 * the app's own process, so it is bound to the main process's binder directly.
 */
public class PlayStationIpc {
    public static final PlayStationIpc INSTANCE = new PlayStationIpc();
    public static final PlayStationIpc instance = INSTANCE;

    public volatile SoGameEventIpc remote;

    public void connect() {
        remote = SoGameEventBinder.getInstance();
    }

    public boolean isConnected() {
        return remote != null;
    }

    /** Sends the game's request ("PS.IPC.<name>") with its JSON. */
    public void send(String name, String json) {
        try {
            if (remote != null) {
                remote.postPayload(name, json == null ? null : json.getBytes(StandardCharsets.UTF_8));
            }
        } catch (RemoteException e) {
            Logger.error("PlayStationIpc", "send " + name, e);
        }
    }

    public void sendBytes(String path, byte[] data) {
        try {
            if (remote != null) {
                remote.sendBytes(path, data);
            }
        } catch (RemoteException e) {
            Logger.error("PlayStationIpc", "sendBytes " + path, e);
        }
    }

    /** Asks the main process (JSON); not on when it can't be asked. */
    public PlayStationResult query(String json) {
        PlayStationResult result = null;
        try {
            if (remote != null) {
                result = EventSerializer.deserialize(remote.queryValue(json), PlayStationResult.class);
            }
        } catch (RemoteException e) {
            Logger.error("PlayStationIpc", "query", e);
        }
        return result != null ? result : new PlayStationResult();
    }

    /** Sends one of the game's numbered commands with its JSON. */
    public void sendCommand(int command, JSONObject json) {
        send("PS.IPC.Command." + command, json.toString());
    }
}
