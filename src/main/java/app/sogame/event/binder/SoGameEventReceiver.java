/*
 * Declares what the main process must offer the mini games beyond the SoGameEventIpc calls a
 * game's process makes: broadcast handling, sending data to a room, and one onEvent overload for
 * each game, download, resource and play event type. The interface has no state or bodies of its
 * own, so any call order or threading rules belong to whatever implements it.
 */
package app.sogame.event.binder;

import android.content.Context;
import android.content.Intent;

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
import app.main.core.gamecenter.sogame.playstation.event.KvtChangedEvent;
import app.main.core.gamecenter.sogame.resource.event.ResourceEvent;
import com.yxcorp.gifshow.gamecenter.sogame.game.event.SoGamePushCancelLoadEvent;
import com.yxcorp.gifshow.gamecenter.sogame.game.event.SoGamePushDataEvent;
import com.yxcorp.gifshow.gamecenter.sogame.game.event.SoGameRoomDissolvedEvent;

/**
 * Because it extends SoGameEventIpc, an implementation also has to answer every call a game's
 * process makes, from isReady to checkValue, and not just these extra methods.
 */
public interface SoGameEventReceiver extends SoGameEventIpc {

    /**
     * BinderReceiver hands each broadcast it receives to an event binder's handleIntent with the
     * same context and intent, so this method is where games' broadcasts are meant to be handled.
     */
    void handleIntent(Context context, Intent intent);

    /**
     * Unlike sendPayload below, it takes a key along with the room, the receiver and the bytes.
     */
    void sendData(String roomId, String receiveId, String key, byte[] data);

    void sendPayload(String roomId, String receiveId, byte[] data);

    /**
     * Java chooses among these same-named overloads by the argument's compile-time type, so a
     * caller holding an event typed as Object must cast it before any of them can be called.
     */
    void onEvent(SoGamePushCancelLoadEvent event);

    void onEvent(SoGamePushDataEvent event);

    void onEvent(SoGameRoomDissolvedEvent event);

    void onEvent(GameLoadEvent event);

    void onEvent(GameActionEvent event);

    void onEvent(GameErrorEvent event);

    void onEvent(GameRoundEvent event);

    void onEvent(KvtChangedEvent event);

    void onEvent(GameTimeEvent event);

    void onEvent(GameResultEvent event);

    void onEvent(GameStateEvent event);

    void onEvent(GameScoreEvent event);

    void onEvent(GameReadyEvent event);

    void onEvent(GameUserEvent event);

    void onEvent(GameProgressEvent event);

    void onEvent(GameSeatEvent event);

    void onEvent(GameChatEvent event);

    void onEvent(GameInviteEvent event);

    void onEvent(GameVoiceEvent event);

    void onEvent(GameMatchEvent event);

    void onEvent(GameTurnEvent event);

    void onEvent(GameSettleEvent event);

    /**
     * The download start, progress and done events each get their own overload, so an
     * implementation gets no single catch-all download callback.
     */
    void onEvent(DownloadStartEvent event);

    void onEvent(DownloadProgressEvent event);

    void onEvent(DownloadDoneEvent event);

    void onEvent(ResourceEvent event);

    void onEvent(PlayEvent event);
}
