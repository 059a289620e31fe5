/*
 * Runs a who-is-the-spy room as a single rule fragment whose confirm action toggles the player's
 * ready state. onReadyChanged sends the new state to the game server on a background task, as a
 * "G.Ready" packet for this room and game. The server's relayed "Ready" data for the room comes
 * back through onData and is posted on the EventBus as a RuleEvent. The subclasses only choose the
 * game id passed to start, and the room closes through the dissolved check it shares with the
 * draw-and-guess room.
 */
package com.yxcorp.gifshow.gamecenter.sogame.nativegame.whospy;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import com.kwai.framework.model.user.QCurrentUser;
import com.smile.gifmaker.R;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.gamecenter.sogame.nativegame.drawguess.DrawGuessActivity;

import org.greenrobot.eventbus.EventBus;

import java.nio.charset.StandardCharsets;

import app.core.main.game.sogame.ui.state.GameControlListener;
import app.core.main.game.sogame.EventSerializer;
import app.core.main.game.sogame.TaskExecutor;
import app.core.main.gamecenter.sogame.spy.game.event.RuleEvent;
import app.core.utility.Logger;
import app.playstation.delegate.PlayStationManager;
import app.sogame.download2.cache.GameInfoCache;
import app.sogame.download2.model.GameInfo;
import app.sogame.event.binder.LoggedInDelegate;
import app.sogame.event.binder.SoGameEventBinder;
import app.sogame.event.binder.SoGameEventIpc;
import app.sogame.spy.ready.ui.SpyRuleFragment;

/**
 * The who-is-the-spy room: it opens on the game's rules, where the player confirms them and gets
 * ready; the player's ready state goes to the game server and comes back relayed ("Ready").
 */
public class WhoSpyActivity extends GifshowActivity implements SpyRuleFragment.RuleListener, GameControlListener,
        SoGameEventIpc.GameEventListener {
    /**
     * Set from the start extra, for example "1400000002" for the text room; it keys both the
     * resource lookup and the ready command.
     */
    public String gameId;
    public String roomId;
    public boolean playing;
    public SpyRuleFragment ruleFragment;

    /**
     * The subclasses' start methods call this with their own page class and game id.
     */
    static void start(Activity activity, Class<? extends WhoSpyActivity> page, String gameId, String roomId, Uri uri) {
        Intent intent = new Intent(activity, page);
        intent.putExtra("gameId", gameId);
        intent.putExtra("room_id", roomId);
        intent.setData(uri);
        activity.startActivity(intent);
    }

    /** The installed folder of the game's resources. */
    public String getResourceDir() {
        // Gives an empty folder when the game is not in the cache.
        GameInfo game = GameInfoCache.getInstance().get(gameId);
        return game == null ? "" : game.installedPath;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_container_activity);
        gameId = getIntent().getStringExtra("gameId");
        roomId = getIntent().getStringExtra("room_id");
        // A room id made up the same way as in the draw-and-guess room: "<user id>_<millis>".
        if (TextUtils.isEmpty(roomId)) {
            roomId = QCurrentUser.me().getId() + "_" + System.currentTimeMillis();
        }
        try {
            SoGameEventBinder.getInstance().registerListener(this);
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
        Bundle arguments = new Bundle();
        // The rule text comes from the launch link's "rule" query parameter; the value is null
        // when there is no link or no such parameter.
        arguments.putString("extra_rule", getIntent().getData() == null ? null : getIntent().getData().getQueryParameter("rule"));
        arguments.putInt("extra_ready", 1);
        ruleFragment = new SpyRuleFragment();
        ruleFragment.setArguments(arguments);
        ruleFragment.listener = this;
        ruleFragment.gameRoom = this;
        getSupportFragmentManager().beginTransaction().replace(R.id.page_container, ruleFragment).commitNow();
    }

    /** The rule page's button: "Got it" gets the player ready, "Cancel ready" takes it back. */
    @Override
    public void onRuleConfirmed() {
        Logger.debug("WhoSpyActivity", "rule confirmed " + roomId);
        // Example: readyState 1 sends 0 (cancel ready), and any other state sends 1.
        onReadyChanged(ruleFragment.readyState == 1 ? 0 : 1);
    }

    @Override
    public void onReadyChanged(int readyState) {
        // Same command form as the draw-and-guess room, "G.Ready.<room>.<game>"; the bytes are
        // made before the task runs.
        String command = "G.Ready." + roomId + "." + gameId;
        byte[] payload = String.valueOf(readyState).getBytes(StandardCharsets.UTF_8);
        TaskExecutor.execute(() -> PlayStationManager.sendGamePacketAsync(command, payload));
    }

    @Override
    public boolean isReady() {
        return playing;
    }

    @Override
    public void onCommandResult(String command, boolean result) {
        Logger.debug("WhoSpyActivity", command + " " + result);
    }

    /** The room's events: once the server dissolved the room the page closes, telling the player. */
    @Override
    public void onEvent(String name, String json) {
        // Reuses the draw-and-guess room's dissolved check for this room's id.
        if (DrawGuessActivity.isDissolved(name, json, roomId)) {
            runOnUiThread(() -> {
                EventSerializer.showToast(getString(R.string.sogame_room_dissolved));
                finish();
            });
        }
    }

    @Override
    public void onData(String cmd, String dataGameId, String dataRoomId, byte[] data) {
        // Only this room's "Ready.<...>" data with bytes counts; for example "Ready.200" with "1"
        // posts RuleEvent(1), and any other text posts RuleEvent(0).
        if (roomId.equals(dataRoomId) && cmd.startsWith("Ready.") && data != null) {
            EventBus.getDefault().post(new RuleEvent("1".equals(new String(data, StandardCharsets.UTF_8)) ? 1 : 0));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LoggedInDelegate.listeners.remove(this);
    }
}
