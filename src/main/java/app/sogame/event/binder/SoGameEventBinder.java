/*
 * One object that serves game processes as the SoGameEventIpc binder and also subscribes to the
 * app's event bus. Each call or event goes to a delegate chosen by the login state at that moment.
 * Games call the IPC methods, either from other processes or through PlayStationIpc in this same
 * process. The bus calls the onEvent handlers, and broadcasts arrive through the BinderReceiver in
 * receiver, which calls handleIntent. Both delegates share LoggedInDelegate's static listener list
 * but each keeps its own posted list and values map.
 */
package app.sogame.event.binder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import app.main.core.gamecenter.sogame.download.event.DownloadDoneEvent;
import app.main.core.gamecenter.sogame.download.event.DownloadProgressEvent;
import app.main.core.gamecenter.sogame.download.event.DownloadStartEvent;
import app.main.core.gamecenter.sogame.load.GameLoadEvent;
import com.yxcorp.gifshow.detail.event.PlayEvent;
import app.main.core.gamecenter.sogame.playstation.event.GameActionEvent;
import app.main.core.gamecenter.sogame.playstation.event.GameChatEvent;
import app.main.core.gamecenter.sogame.playstation.event.GameErrorEvent;
import app.main.core.gamecenter.sogame.playstation.event.GameInviteEvent;
import app.main.core.gamecenter.sogame.playstation.event.GameMatchEvent;
import app.main.core.gamecenter.sogame.playstation.event.GameProgressEvent;
import app.main.core.gamecenter.sogame.playstation.event.GameReadyEvent;
import app.main.core.gamecenter.sogame.playstation.event.GameResultEvent;
import app.main.core.gamecenter.sogame.playstation.event.GameRoundEvent;
import app.main.core.gamecenter.sogame.playstation.event.GameScoreEvent;
import app.main.core.gamecenter.sogame.playstation.event.GameSeatEvent;
import app.main.core.gamecenter.sogame.playstation.event.GameSettleEvent;
import app.main.core.gamecenter.sogame.playstation.event.GameStateEvent;
import app.main.core.gamecenter.sogame.playstation.event.GameTimeEvent;
import app.main.core.gamecenter.sogame.playstation.event.GameTurnEvent;
import app.main.core.gamecenter.sogame.playstation.event.GameUserEvent;
import app.main.core.gamecenter.sogame.playstation.event.GameVoiceEvent;
import app.main.core.gamecenter.sogame.playstation.event.KillGameEvent;
import app.main.core.gamecenter.sogame.playstation.event.KvtChangedEvent;
import app.core.main.gamecenter.play.playstation.model.PsGameStartEvent;
import app.main.core.gamecenter.sogame.resource.event.ResourceEvent;
import com.kwai.framework.model.user.QCurrentUser;
import com.yxcorp.gifshow.gamecenter.sogame.game.event.SoGamePushCancelLoadEvent;
import com.yxcorp.gifshow.gamecenter.sogame.game.event.SoGamePushDataEvent;
import com.yxcorp.gifshow.gamecenter.sogame.game.event.SoGameRoomDissolvedEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Binder stub plus event subscriber. Almost every call is routed through currentDelegate(), which
 * is resolved again on each call. A login or logout between two calls therefore sends them to
 * different delegates.
 */
public final class SoGameEventBinder extends SoGameEventIpc.Stub implements SoGameEventReceiver {

    /**
     * Volatile so that a thread skipping the lock in getInstance sees a fully constructed object.
     */
    public static volatile SoGameEventBinder instance;

    /**
     * Built together with the instance and pointing back at it; nothing in this class registers it
     * with a Context.
     */
    public BroadcastReceiver receiver = new BinderReceiver(this);

    /**
     * Double-checked lazy singleton: the lock is taken only until the first instance exists, and
     * at most one instance is ever created.
     */
    public static final SoGameEventBinder getInstance() {
        if (instance == null) {
            synchronized (SoGameEventBinder.class) {
                if (instance == null) {
                    // Building the instance also builds receiver, so only one receiver exists as
                    // well.
                    instance = new SoGameEventBinder();
                }
            }
        }
        return instance;
    }

    @Override
    public boolean isReady() throws RemoteException {
        // GuestDelegate inherits isReady, so the answer is true in both login states.
        return currentDelegate().isReady();
    }

    @Override
    public void release() throws RemoteException {
        // Both delegates run the inherited release, which empties the static listener list that
        // signed-in and guest calls share.
        currentDelegate().release();
    }

    /**
     * Login state is read on every call and never cached. Logged-in users get
     * LoggedInDelegate.instance, everyone else GuestDelegate.instance.
     */
    public final SoGameEventReceiver currentDelegate() {
        boolean loginState = QCurrentUser.me().isLogined();
        // Example: a game that calls getCurrentUserId while logged out gets "" from GuestDelegate;
        // after login the same call returns QCurrentUser.me().getId().
        SoGameEventReceiver delegate = loginState ? LoggedInDelegate.instance : GuestDelegate.instance;
        return delegate;
    }

    @Override
    public void handleIntent(Context context, Intent intent) {
        // GuestDelegate does not override handleIntent, so broadcasts reach listeners in the same
        // way in either state.
        currentDelegate().handleIntent(context, intent);
    }

    /**
     * Always goes to the logged-in delegate, even while logged out, so a listener registered as a
     * guest is held there.
     */
    @Override
    public void registerListener(final GameEventListener listener) throws RemoteException {
        LoggedInDelegate.instance.registerListener(listener);
    }

    @Override
    public void onEvent(GameActionEvent event) {
        currentDelegate().onEvent(event);
    }

    @Override
    public void sendData(String roomId, String receiveId, String key, byte[] data) {
        // The parameter names here differ from the delegate's (cmd, gameId, roomId); values pass
        // through by position, so the first argument arrives there as cmd.
        currentDelegate().sendData(roomId, receiveId, key, data);
    }

    @Override
    public void sendBytes(String path, byte[] data) throws RemoteException {
        // Routing is identical in both states, but an unmatched path lands in the posted list of
        // whichever delegate is current.
        currentDelegate().sendBytes(path, data);
    }

    @Override
    public boolean playWithVolume(String path, float volume, int gameScene) throws RemoteException {
        // Both delegates answer false.
        return currentDelegate().playWithVolume(path, volume, gameScene);
    }

    /**
     * The object itself is the IBinder handed to other processes. Calls from them arrive on binder
     * threads, not the main thread.
     */
    public IBinder asBinder() {
        return this;
    }

    @Override
    public void setIntValue(String key, int val) throws RemoteException {
        // Values go into the current delegate's own map, so a value set while logged out is not
        // visible after login, and the reverse.
        currentDelegate().setIntValue(key, val);
    }

    @Override
    public void setStringValue(String key, String val) throws RemoteException {
        currentDelegate().setStringValue(key, val);
    }

    @Override
    public void sendPayload(String roomId, String receiveId, byte[] data) {
        // By position, the delegate reads roomId as cmd and receiveId as roomId, then passes a
        // null game id on to sendData.
        currentDelegate().sendPayload(roomId, receiveId, data);
    }

    @Override
    public void postPayload(String path, byte[] data) throws RemoteException {
        // For a guest, PS.IPC.GetToken broadcasts GuestDelegate's fixed not-logged-in JSON instead
        // of a real token; other paths are handled the same in both states.
        currentDelegate().postPayload(path, data);
    }

    @Override
    public String getCurrentUserId() throws RemoteException {
        return currentDelegate().getCurrentUserId();
    }

    @Override
    public PsGameStartEvent getGameState(String gameId) throws RemoteException {
        // GuestDelegate inherits getGameState, so the answer depends only on PlayStationManager
        // and not on login.
        return currentDelegate().getGameState(gameId);
    }

    /**
     * POSTING runs the handler synchronously on the thread that posted the event. Slow delegate
     * work therefore blocks the poster. These handlers only receive events while this instance is
     * registered with the bus.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    @Override
    public void onEvent(SoGamePushCancelLoadEvent event) {
        currentDelegate().onEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    @Override
    public void onEvent(SoGamePushDataEvent event) {
        currentDelegate().onEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    @Override
    public void onEvent(SoGameRoomDissolvedEvent event) {
        currentDelegate().onEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    @Override
    public void onEvent(GameLoadEvent event) {
        // The chosen delegate turns the event into JSON with Gson inside this call, so a large
        // event costs the posting thread that time.
        currentDelegate().onEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    @Override
    public void onEvent(GameErrorEvent event) {
        currentDelegate().onEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    @Override
    public void onEvent(GameRoundEvent event) {
        currentDelegate().onEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    @Override
    public void onEvent(KvtChangedEvent event) {
        currentDelegate().onEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    @Override
    public void onEvent(GameTimeEvent event) {
        currentDelegate().onEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    @Override
    public void onEvent(GameResultEvent event) {
        currentDelegate().onEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    @Override
    public void onEvent(GameStateEvent event) {
        currentDelegate().onEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    @Override
    public void onEvent(GameScoreEvent event) {
        currentDelegate().onEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    @Override
    public void onEvent(GameReadyEvent event) {
        currentDelegate().onEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    @Override
    public void onEvent(GameUserEvent event) {
        currentDelegate().onEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    @Override
    public void onEvent(GameProgressEvent event) {
        currentDelegate().onEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    @Override
    public void onEvent(GameSeatEvent event) {
        currentDelegate().onEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    @Override
    public void onEvent(GameChatEvent event) {
        currentDelegate().onEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    @Override
    public void onEvent(GameInviteEvent event) {
        currentDelegate().onEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    @Override
    public void onEvent(GameVoiceEvent event) {
        currentDelegate().onEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    @Override
    public void onEvent(GameMatchEvent event) {
        currentDelegate().onEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    @Override
    public void onEvent(GameTurnEvent event) {
        currentDelegate().onEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    @Override
    public void onEvent(GameSettleEvent event) {
        currentDelegate().onEvent(event);
    }

    /**
     * Not part of SoGameEventReceiver, and it bypasses login state: a kill always reaches the
     * logged-in delegate.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(KillGameEvent event) {
        LoggedInDelegate.instance.onEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    @Override
    public void onEvent(DownloadStartEvent event) {
        currentDelegate().onEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    @Override
    public void onEvent(DownloadProgressEvent event) {
        currentDelegate().onEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    @Override
    public void onEvent(DownloadDoneEvent event) {
        currentDelegate().onEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    @Override
    public void onEvent(ResourceEvent event) {
        currentDelegate().onEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    @Override
    public void onEvent(PlayEvent event) {
        // PlayEvent comes from outside the game event packages but is handled like the rest and
        // forwarded as "PlayEvent".
        currentDelegate().onEvent(event);
    }

    /**
     * Returns whatever the current delegate answers, so the same key can give different results
     * before and after login.
     */
    @Override
    public String queryValue(String key) throws RemoteException {
        return currentDelegate().queryValue(key);
    }

    @Override
    public boolean checkValue(String key) throws RemoteException {
        // Example: a key set through setIntValue before login reads false here after login,
        // because the check looks only in the current delegate's map.
        return currentDelegate().checkValue(key);
    }
}
