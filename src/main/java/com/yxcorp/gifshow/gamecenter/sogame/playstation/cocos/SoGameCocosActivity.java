/*
 * Shows a play-station game's page. start packs a GameStartRequest's launch info into an intent,
 * and onCreate reads it back, lays out a black page with the game's name and a text line, connects
 * the IPC if it is not connected, registers for game events, and builds the PlayStationDelegate
 * with the parsed room id and the cached game's orientation. The delegate reports back through the
 * TextCallback methods, which change the text line or the audio flag, while events and data handed
 * to the listener are appended to received as short strings. onDestroy unregisters the delegate
 * from EventBus and removes this page from LoggedInDelegate's listeners.
 */
package com.yxcorp.gifshow.gamecenter.sogame.playstation.cocos;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.yxcorp.gifshow.activity.GifshowActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.core.feature.gamecenter.minigame.playstation.config.RecordConfig;
import app.core.main.gamecenter.play.playstation.event.GameStartRequest;
import app.playstation.delegate.PlayStationDelegate;
import app.playstation.delegate.TextCallback;
import app.runtime.AppConfig;
import app.sogame.download2.cache.GameInfoCache;
import app.sogame.download2.model.GameInfo;
import app.sogame.event.binder.PlayStationIpc;
import app.sogame.event.binder.LoggedInDelegate;
import app.sogame.event.binder.SoGameEventBinder;
import app.sogame.event.binder.SoGameEventIpc;

/**
 * A play-station (cocos engine) game's page. The engine itself (a native runtime) can't be had
 * here, so the page shows the game and the text it asks for; the game's requests go through the
 * page's PlayStationDelegate, and what the app sends the game is kept in {@code received}.
 */
public class SoGameCocosActivity extends GifshowActivity implements TextCallback, SoGameEventIpc.GameEventListener {
    /**
     * Built once at the end of onCreate and unregistered from EventBus in onDestroy.
     */
    public PlayStationDelegate delegate;
    public String gameId;
    public TextView titleView;
    public TextView textView;
    /**
     * A copy-on-write list, so code iterating it never gets a ConcurrentModificationException
     * while callbacks append entries such as "audio permission mic" or "<cmd> <roomId> <length>".
     */
    public final List<String> received = new CopyOnWriteArrayList<>();
    public boolean audioOn;

    /**
     * A null request, or one without launchInfo, opens nothing.
     */
    public static void start(GameStartRequest request) {
        if (request == null || request.launchInfo == null) {
            return;
        }
        Intent intent = new Intent(AppConfig.getAppContext(), SoGameCocosActivity.class);
        intent.putExtra("gameId", request.launchInfo.gameId);
        intent.putExtra("roomId", request.launchInfo.roomId);
        intent.putExtra("from", request.launchInfo.from);
        // The app context is not an activity, so starting an activity from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppConfig.getAppContext().startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gameId = getIntent().getStringExtra("gameId");
        // The cached info may be null; then the title falls back to the game id and the game is
        // treated as vertical.
        GameInfo info = GameInfoCache.getInstance().get(gameId);
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setGravity(Gravity.CENTER);
        page.setBackgroundColor(Color.BLACK);
        titleView = new TextView(this);
        titleView.setTextColor(Color.WHITE);
        titleView.setText(info == null ? gameId : info.gameName);
        textView = new TextView(this);
        textView.setTextColor(Color.LTGRAY);
        page.addView(titleView);
        page.addView(textView);
        setContentView(page);
        // The same check CocosPreLoadService makes, so a connection it already opened is reused
        // rather than opened twice.
        if (!PlayStationIpc.INSTANCE.isConnected()) {
            PlayStationIpc.INSTANCE.connect();
        }
        // A RemoteException from registering is rethrown unchecked, so the page fails to create
        // rather than running without game events.
        try {
            SoGameEventBinder.getInstance().registerListener(this);
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
        long roomId;
        try {
            // String.valueOf turns a missing extra into "null", which fails to parse like any
            // non-numeric id; "12345" gives 12345, while "abc" or a missing extra gives room 0.
            roomId = Long.parseLong(String.valueOf(getIntent().getStringExtra("roomId")));
        } catch (NumberFormatException e) {
            roomId = 0;
        }
        // The page is passed twice, as the activity and as the TextCallback the delegate reports
        // to; the screen is horizontal only when the cached info exists and says so.
        delegate = new PlayStationDelegate(this, this, new RecordConfig(), gameId, roomId,
                info != null && info.isHorizontalScreen);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the bus from delivering to the delegate once the page is gone.
        EventBus.getDefault().unregister(delegate);
        LoggedInDelegate.listeners.remove(this);
    }

    @Override
    public void showText(CharSequence text) {
        textView.setText(text);
    }

    @Override
    public void onEnabledChanged(boolean enabled) {
        textView.setEnabled(enabled);
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
        textView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void updateAudioState(boolean on) {
        audioOn = on;
    }

    @Override
    public void onAudioPermissionGranted(boolean isMic) {
        // Records which device the permission was for: "mic" when isMic is true, otherwise
        // "earpiece".
        received.add("audio permission " + (isMic ? "mic" : "earpiece"));
    }

    @Override
    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onEvent(String name, String json) {
        received.add(name + " " + json);
    }

    @Override
    public void onData(String cmd, String gameId, String roomId, byte[] data) {
        // Keeps only the command, room and payload size, 0 for null data; cmd "sync", room "7" and
        // 16 bytes give "sync 7 16". The gameId argument is not recorded.
        received.add(cmd + " " + roomId + " " + (data == null ? 0 : data.length));
    }
}
