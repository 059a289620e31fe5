/*
 * Runs one draw-and-guess room as an activity that swaps fragments in a single container and talks
 * to the game server only through send, which posts packets off the main thread. Room data arrives
 * through onData, which keeps only this room's data, strips the trailing part of the command and
 * replays it on the main thread. There onRoomData dispatches on the subcommand. The activity
 * listens to its fragments and to the drawing sync controller, so ready, leave, chat, gifts and
 * drawing snapshots all come back here as outgoing packets. startRound creates the panel and a
 * fresh sync controller, and showAnswer removes the panel again.
 */
package com.yxcorp.gifshow.gamecenter.sogame.nativegame.drawguess;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.kwai.framework.model.user.QCurrentUser;
import com.smile.gifmaker.R;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.gamecenter.sogame.linkmic.enums.LinkMicTargetTypeEnum;
import com.yxcorp.gifshow.gamecenter.sogame.nativegame.drawguess.grafiiti.GraffitiPanelView;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import app.core.main.game.sogame.ui.draw.event.GiftPushEvent;
import app.core.main.game.sogame.ui.state.GameControlListener;
import app.core.main.game.sogame.EventSerializer;
import app.core.main.game.sogame.TaskExecutor;
import app.core.utility.Logger;
import app.playstation.delegate.PlayStationManager;
import app.sogame.drawguess.result.DrawGameAnswerFragment;
import app.sogame.drawguess.result.DrawGameResultFragment;
import app.sogame.drawguess.result.GraffitiSyncController;
import app.sogame.drawguess.result.SyncCallback;
import app.sogame.drawguess.result.event.GraffitiSyncEvent;
import app.sogame.drawguess.result.event.PlayerVoteEvent;
import app.sogame.drawguess.result.model.DrawPlayerInfo;
import app.sogame.drawguess.result.model.GraffitiSnapshot;
import app.sogame.event.binder.LoggedInDelegate;
import app.sogame.event.binder.SoGameEventBinder;
import app.sogame.event.binder.SoGameEventIpc;

/**
 * The draw-and-guess room. It opens on the room's players (the result page: ready or leave); the
 * room's data from the game server, relayed to every player, moves it on: "Ready" the player's
 * ready state, "Round" a drawing round (the drawer draws on the panel, the others watch), "Draw"
 * the drawer's drawing, "Answer" the round's answer page, "Gift" a like or poop (its sender and
 * receiver: "<type>|<sender>|<receiver>"), "Vote" a vote (who cast it, for whom: "<voter>|<target>").
 */
public class DrawGuessActivity extends GifshowActivity implements DrawGameResultFragment.DrawGameResultListener,
        DrawGameAnswerFragment.AnswerActionListener, GameControlListener, SyncCallback, SoGameEventIpc.GameEventListener {
    /**
     * Same id as the draw-and-guess entry of LinkMicTargetTypeEnum; it ends every command this
     * room sends.
     */
    public static final String GAME_ID = "1400000001";

    /**
     * Comes from the intent, or is made up as "<user id>_<millis>" (for example "42_1000") when
     * the intent has none, so it is never empty after onCreate.
     */
    public String roomId;
    /**
     * Set to true only when a round starts, and read by isReady.
     */
    public boolean playing;
    public DrawGameResultFragment resultFragment;
    public GraffitiPanelView panelView;
    public GraffitiSyncController syncController;
    /**
     * The drawer named by the last "Round" data; each "Draw" event carries it.
     */
    public String drawerId;

    public static void start(Activity activity, String roomId, Uri uri) {
        Intent intent = new Intent(activity, DrawGuessActivity.class);
        intent.putExtra("room_id", roomId);
        intent.setData(uri);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_container_activity);
        roomId = getIntent().getStringExtra("room_id");
        if (TextUtils.isEmpty(roomId)) {
            roomId = QCurrentUser.me().getId() + "_" + System.currentTimeMillis();
        }
        // A failed registration becomes an unchecked exception, so the page does not open without
        // its room events.
        try {
            SoGameEventBinder.getInstance().registerListener(this);
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
        // The result page starts with only the current user as a player, not yet ready (status 0).
        ArrayList<DrawPlayerInfo> players = new ArrayList<>();
        DrawPlayerInfo me = new DrawPlayerInfo();
        me.userId = QCurrentUser.me().getId();
        me.userName = QCurrentUser.me().getName();
        players.add(me);
        Bundle arguments = new Bundle();
        arguments.putString("room_id", roomId);
        arguments.putInt("extra_ready_status", 0);
        arguments.putParcelableArrayList("extra_paint", players);
        resultFragment = new DrawGameResultFragment();
        resultFragment.setArguments(arguments);
        resultFragment.listener = this;
        resultFragment.room = this;
        show(resultFragment);
    }

    void show(Fragment fragment) {
        // commitNow attaches the fragment before returning, so the container already holds it when
        // startRound later adds the panel on top.
        getSupportFragmentManager().beginTransaction().replace(R.id.page_container, fragment).commitNow();
    }

    /**
     * Sends the room's data to the game server (off the main thread): "G.<subCommand>", or a
     * command of the room's own ("Network.LeaveReq"), then the room and the game.
     */
    public void send(String subCommand, String payload) {
        // Example: "Ready" becomes "G.Ready.<room>.1400000001", while "Network.LeaveReq" already
        // holds a dot and becomes "Network.LeaveReq.<room>.1400000001".
        String command = (subCommand.contains(".") ? subCommand : "G." + subCommand) + "." + roomId + "." + GAME_ID;
        // The command and payload bytes are fixed here; only the packet send runs on the executor.
        TaskExecutor.execute(() -> PlayStationManager.sendGamePacketAsync(command, payload.getBytes(StandardCharsets.UTF_8)));
    }

    @Override
    public void onReadyChanged(int ready) {
        // The ready state travels as its decimal text, which onRoomData reads back as "1" or
        // anything else.
        send("Ready", String.valueOf(ready));
    }

    @Override
    public void onExit() {
        // The leave packet is queued before finish, and its lambda holds only the command and
        // bytes, so it still goes out after the page closes.
        send("Network.LeaveReq", "");
        finish();
    }

    @Override
    public void onMessageSent(String text) {
        send("Chat", text);
    }

    @Override
    public void onLikeClicked(String targetUid) {
        // Type 1 is a like and type 2 (below) a poop; the "Gift" case of onRoomData splits this
        // same "<type>|<sender>|<receiver>" form.
        send("Gift", "1|" + QCurrentUser.me().getId() + "|" + targetUid);
    }

    @Override
    public void onPoopClicked(String targetUid) {
        send("Gift", "2|" + QCurrentUser.me().getId() + "|" + targetUid);
    }

    @Override
    public boolean isReady() {
        // The controller reads the player as ready once a round has started here.
        return playing;
    }

    @Override
    public void onCommandResult(String command, boolean result) {
        Logger.debug("DrawGuessActivity", command + " " + result);
    }

    @Override
    public void onSyncSnapshot(GraffitiSnapshot snapshot) {
        // Each snapshot the sync controller reports goes to the room as a serialized "Draw"
        // packet.
        send("Draw", EventSerializer.serialize(snapshot));
    }

    @Override
    public void onSyncClear() {
        // A clear is sent as an empty snapshot, so watchers replace their drawing with nothing.
        send("Draw", EventSerializer.serialize(new GraffitiSnapshot()));
    }

    @Override
    public void onSyncModeSwitch(int mode) {
        Logger.debug("DrawGuessActivity", "panel mode " + mode);
    }

    /** The room's events: once the server dissolved the room the page closes, telling the player. */
    @Override
    public void onEvent(String name, String json) {
        // The check runs where the event arrives; only the toast and finish are posted to the main
        // thread.
        if (isDissolved(name, json, roomId)) {
            runOnUiThread(() -> {
                EventSerializer.showToast(getString(R.string.sogame_room_dissolved));
                finish();
            });
        }
    }

    /**
     * True only for the dissolved event whose JSON roomId equals this room. Bad JSON gives false,
     * and a missing roomId reads as "", which a non-empty room never equals. WhoSpyActivity uses
     * this check too.
     */
    public static boolean isDissolved(String name, String json, String roomId) {
        try {
            return "TelleFenRoomDissolvedEvent".equals(name) && roomId.equals(new JSONObject(json).optString("roomId"));
        } catch (org.json.JSONException e) {
            return false;
        }
    }

    /** The room's data: "<subCommand>.<delay>" and its bytes. */
    @Override
    public void onData(String cmd, String gameId, String dataRoomId, byte[] data) {
        // Data for any other room is dropped.
        if (!roomId.equals(dataRoomId)) {
            return;
        }
        // Drops the text after the last dot: "Round.300" becomes "Round", "A.B.300" becomes "A.B",
        // and a command without a dot stays whole.
        String subCommand = cmd.contains(".") ? cmd.substring(0, cmd.lastIndexOf('.')) : cmd;
        // Null data becomes an empty payload.
        String payload = data == null ? "" : new String(data, StandardCharsets.UTF_8);
        runOnUiThread(() -> onRoomData(subCommand, payload));
    }

    void onRoomData(String subCommand, String payload) {
        switch (subCommand) {
            case "Ready":
                // A payload of "1" means ready and anything else not ready; the fragment is
                // refreshed after the field changes.
                resultFragment.readyStatus = "1".equals(payload) ? 1 : 0;
                resultFragment.refreshReadyStatus();
                break;
            case "Round":
                startRound(payload);
                break;
            case "Draw":
                // The payload is turned back into a snapshot and posted together with the round's
                // drawer.
                EventBus.getDefault().post(new GraffitiSyncEvent(roomId, drawerId, EventSerializer.deserialize(payload, GraffitiSnapshot.class)));
                break;
            case "Answer":
                showAnswer(payload);
                break;
            case "Gift": {
                // Example: "1|a|b" gives type 1, sender a and receiver b; missing trailing fields
                // become "". The first field must parse as an int, or parseInt throws
                // NumberFormatException.
                String[] gift = payload.split("\\|");
                GiftPushEvent event = new GiftPushEvent();
                event.giftType = Integer.parseInt(gift[0]);
                event.senderId = gift.length > 1 ? gift[1] : "";
                event.receiverId = gift.length > 2 ? gift[2] : "";
                EventBus.getDefault().post(event);
                break;
            }
            case "Vote": {
                // Example: "a|b" is a vote by a for b; a lone "a" gives an empty target.
                String[] vote = payload.split("\\|");
                EventBus.getDefault().post(new PlayerVoteEvent(vote[0], vote.length > 1 ? vote[1] : ""));
                break;
            }
            default:
                break;
        }
    }

    /** A round: the drawer (the payload) draws, the others watch the drawing. */
    void startRound(String drawer) {
        // Every round start, even a repeated one, marks the player as playing and replaces the
        // drawer.
        playing = true;
        drawerId = drawer;
        if (panelView == null) {
            // The panel is made once and laid over the whole container; showAnswer removes it, and
            // the next round makes a new one.
            panelView = new GraffitiPanelView(this);
            ((ViewGroup) findViewById(R.id.page_container)).addView(panelView,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Mode 0 if the current user draws this round, mode 1 otherwise.
        int mode = TextUtils.equals(drawer, QCurrentUser.me().getId()) ? 0 : 1;
        // The previous controller is disposed and unregistered before it is replaced, so only one
        // controller is active per round.
        if (syncController != null && syncController.disposable != null) {
            syncController.disposable.dispose();
        }
        if (syncController != null) {
            EventBus.getDefault().unregister(syncController);
        }
        // Each new controller reports its snapshots back to this activity, which sends them as
        // "Draw".
        syncController = new GraffitiSyncController(panelView, mode, roomId, this);
        syncController.userId = drawer;
        // In mode 1 the panel is disabled, so a watcher cannot draw.
        if (LinkMicTargetTypeEnum.showsOthersDrawing(mode)) {
            panelView.setEnabled(false);
        }
    }

    /** The round's answer page: the drawer, the word and the drawing. */
    void showAnswer(String payload) {
        // A payload that is not JSON is ignored, and the page stays as it is.
        JSONObject answer;
        try {
            answer = new JSONObject(payload);
        } catch (Exception e) {
            return;
        }
        // The panel is taken off the container so the answer fragment is not covered.
        if (panelView != null) {
            ((ViewGroup) panelView.getParent()).removeView(panelView);
            panelView = null;
        }
        Bundle arguments = new Bundle();
        // Missing keys give "" for the texts and false for isLocal.
        arguments.putString("extra_uid", answer.optString("uid"));
        arguments.putString("extra_guess_word", answer.optString("word"));
        arguments.putBoolean("extra_is_local", answer.optBoolean("isLocal"));
        arguments.putString("extra_pic_url", answer.optString("picUrl"));
        arguments.putString("room_id", roomId);
        DrawGameAnswerFragment fragment = new DrawGameAnswerFragment();
        fragment.setArguments(arguments);
        fragment.listener = this;
        show(fragment);
    }

    @Override
    protected void onDestroy() {
        // Disposes of the last round's controller when the page is destroyed.
        super.onDestroy();
        LoggedInDelegate.listeners.remove(this);
        if (syncController != null && syncController.disposable != null) {
            syncController.disposable.dispose();
        }
        if (syncController != null) {
            EventBus.getDefault().unregister(syncController);
        }
    }
}
