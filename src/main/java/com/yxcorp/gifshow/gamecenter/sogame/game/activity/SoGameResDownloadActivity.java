/*
 * Shows a download page built in code and fetches the game's info on a background task. It then
 * either launches the game at once or starts its download and waits. Progress and download-state
 * events arrive over the default EventBus on the main thread: the first moves the bar, and the
 * second reports a failure or launches once nothing is left to download. The page registers for
 * events before the fetch and unregisters in onDestroy. While it is open, it shares its game id
 * with PlayStationManager.
 */
package com.yxcorp.gifshow.gamecenter.sogame.game.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.smile.gifmaker.R;
import com.yxcorp.gifshow.activity.GifshowActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.base.main.gamecenter.sogame.common.net.ApiResponse;
import app.base.main.gamecenter.sogame.game.model.GameWithEngineInfo;
import app.core.main.game.sogame.TaskExecutor;
import app.main.core.gamecenter.sogame.playstation.event.GameProgressEvent;
import app.playstation.delegate.PlayStationManager;
import app.sogame.download2.SoGameDownloadManager;
import app.sogame.download2.SoGameManager;
import app.sogame.download2.event.GameDownloadStateEvent;
import app.sogame.download2.model.GameInfo;

/**
 * A game's download page: fetches the game's info, downloads its resources and engine while
 * showing how far they are, and launches the game once both are installed.
 */
public class SoGameResDownloadActivity extends GifshowActivity {
    public String gameId;
    public String appId;
    public Uri uri;
    /**
     * Stays null until the fetch returns, and also when the fetch fails; download-state events are
     * ignored while it is null.
     */
    public GameInfo gameInfo;
    public TextView nameView;
    public TextView progressView;
    public ProgressBar progressBar;

    public static void start(Activity activity, String gameId, String appId, Uri uri) {
        Intent intent = new Intent(activity, SoGameResDownloadActivity.class);
        intent.putExtra("gameId", gameId);
        intent.putExtra("appId", appId);
        intent.setData(uri);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gameId = getIntent().getStringExtra("gameId");
        appId = getIntent().getStringExtra("appId");
        uri = getIntent().getData();
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setGravity(Gravity.CENTER);
        nameView = new TextView(this);
        nameView.setTextSize(20);
        progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        // Progress values are taken as percentages from 0 to 100; the text starts at 0.
        progressBar.setMax(100);
        progressView = new TextView(this);
        progressView.setText(getString(R.string.sogame_loading_progress, 0));
        page.addView(nameView);
        page.addView(progressBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        page.addView(progressView);
        setContentView(page);
        // Registration comes before the fetch starts, so a download begun by onGameInfo cannot
        // report progress before the page listens.
        EventBus.getDefault().register(this);
        // onDestroy clears this only if it still holds this page's id, so a value set meanwhile
        // for another game is kept.
        PlayStationManager.instance.eventGameId = gameId;
        TaskExecutor.execute(() -> {
            ApiResponse<GameWithEngineInfo> response = SoGameManager.getInstance().fetchGameBox(gameId, SoGameManager.getInstance().fromTab);
            // A null response, a failed one or one without data all become a null info, which
            // onGameInfo shows as game not found.
            GameInfo info = response != null && response.isSuccess() && response.data != null ? response.data.gameInfo : null;
            // The result is handed to the main thread because onGameInfo touches views.
            runOnUiThread(() -> onGameInfo(info));
        });
    }

    void onGameInfo(GameInfo info) {
        gameInfo = info;
        if (info == null) {
            progressView.setText(R.string.sogame_game_not_found);
            return;
        }
        nameView.setText(info.gameName);
        // If the game is already installed, it launches at once; otherwise the launch waits for a
        // download-state event.
        if (!SoGameDownloadManager.getInstance().needDownload(info)) {
            launch();
        } else {
            SoGameDownloadManager.getInstance().downloadIfNeeded(info);
        }
    }

    void launch() {
        PlayStationManager.instance.startGame(this, gameId, appId, uri, true);
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GameProgressEvent event) {
        progressBar.setProgress(event.progress);
        progressView.setText(getString(R.string.sogame_loading_progress, event.progress));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GameDownloadStateEvent event) {
        // Events that come before the info is known, or after launch has finished the page, are
        // dropped, so a later event cannot launch a second time.
        if (gameInfo == null || isFinishing()) {
            return;
        }
        // Status 2 shows the failure text; status 1 launches only when needDownload also reports
        // nothing left, so a completed part with more still to fetch keeps the page waiting.
        if (event.status == 2) {
            progressView.setText(R.string.sogame_download_failed);
        } else if (event.status == 1 && !SoGameDownloadManager.getInstance().needDownload(gameInfo)) {
            launch();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (gameId != null && gameId.equals(PlayStationManager.instance.eventGameId)) {
            PlayStationManager.instance.eventGameId = "";
        }
    }
}
