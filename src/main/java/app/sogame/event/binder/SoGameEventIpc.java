package app.sogame.event.binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import app.core.main.gamecenter.play.playstation.model.PsGameStartEvent;

/**
 * The calls between a game's process and the app's main process: the game's requests and values
 * to the app, and the game's listener for what the app sends it.
 */
public interface SoGameEventIpc extends IInterface {

    /** What the app sends a game: its events (name and JSON) and its room's data. */
    interface GameEventListener {
        void onEvent(String name, String json);

        void onData(String cmd, String gameId, String roomId, byte[] data);
    }

    boolean isReady() throws RemoteException;

    void release() throws RemoteException;

    void registerListener(GameEventListener listener) throws RemoteException;

    void sendBytes(String path, byte[] data) throws RemoteException;

    boolean playWithVolume(String path, float volume, int gameScene) throws RemoteException;

    void setIntValue(String key, int value) throws RemoteException;

    void setStringValue(String key, String value) throws RemoteException;

    void postPayload(String path, byte[] data) throws RemoteException;

    String getCurrentUserId() throws RemoteException;

    PsGameStartEvent getGameState(String gameId) throws RemoteException;

    String queryValue(String key) throws RemoteException;

    boolean checkValue(String key) throws RemoteException;

    /** The main process's side, handed to the game's process as its binder. */
    abstract class Stub extends Binder implements SoGameEventIpc {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
