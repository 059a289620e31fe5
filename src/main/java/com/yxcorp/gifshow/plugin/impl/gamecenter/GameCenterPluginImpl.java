/*
 * Backs the game center plugin with the download and install managers' singletons. Download
 * queries, listener registration and start or pause requests go to GameDownloadManager, and
 * installs go to GameInstallManager. Mini-game tasks are cleared through TaskStackManager. A
 * download record found by game id is reused; otherwise a new one is built from the request. A
 * startup mark is kept as a string preference under KEY_SHOW_GAME_ICON, and Flutter pages are
 * opened with a page name and a map of params.
 */
package com.yxcorp.gifshow.plugin.impl.gamecenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.kwai.game.core.combus.download.db.ZtGameDownloadInfo;
import com.kwai.framework.activitycontext.ActivityContext;
import com.yxcorp.gifshow.gamecenter.GameFlutterActivity;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import app.common.util.AppUtils;
import app.core.download.DownloadListener;
import app.core.feed.gamecenter.download.model.GameCenterTransientInfo;
import app.download.concurrency.GameDownloadManager;
import app.download.concurrency.GameInstallManager;
import app.gamecenter.competition.CompetitionFragment;
import app.gamecenter.download.DownloadLogParams;
import app.gamecenter.download.DownloadParams;
import game.sogame.task.TaskStackManager;

/**
 * The game center plugin: its Flutter pages, the competition page a game's page shows as a tab,
 * the game downloads waiting to be installed, and the mini games' tasks.
 */
public class GameCenterPluginImpl implements GameCenterPlugin {
    static final String KEY_SHOW_GAME_ICON = "show_game_icon_for_startup";

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public boolean clearShowGameIconForStartUpIfNeed() {
        // An empty or missing value means the mark is not set. Writing the empty string clears it,
        // so a second call right after one that returned true returns false.
        if (TextUtils.isEmpty(AppUtils.getString(KEY_SHOW_GAME_ICON, ""))) {
            return false;
        }
        AppUtils.putString(KEY_SHOW_GAME_ICON, "");
        return true;
    }

    @Override
    public void closeSoGame() {
        TaskStackManager.getInstance().cleanAllTasks();
    }

    @Override
    public void startFlutterActivity(Activity activity, String pageName, Map params) {
        Intent intent = new Intent(activity, GameFlutterActivity.class);
        intent.putExtra(GameFlutterActivity.KEY_PAGE, pageName);
        // The params are copied into a HashMap so the extra is Serializable, and a null map
        // becomes an empty one.
        intent.putExtra(GameFlutterActivity.KEY_PARAMS, params == null ? new HashMap<>() : (Serializable) new HashMap<>(params));
        activity.startActivity(intent);
    }

    @Override
    public GameCenterTransientInfo getGameCenterTransientLastCompletedPendingInstallInfo() {
        GameCenterTransientInfo last = null;
        // Each completed task whose package is not installed replaces the previous answer. So the
        // last such task in the manager's list wins, and only its game name is filled in. With no
        // such task, null is returned.
        for (ZtGameDownloadInfo task : GameDownloadManager.getInstance().getAllTasks()) {
            if (task.isCompleteStatus() && !GameInstallManager.getInstance().isInstalledPackage(task.getPackageName())) {
                last = new GameCenterTransientInfo();
                last.mGameName = task.getGameName();
            }
        }
        return last;
    }

    @Override
    public Class<? extends Fragment> getCompetitionFragment() {
        return CompetitionFragment.class;
    }

    @Override
    public DownloadParams.DownloadInfo getGameCenterDownloadInfoByGameId(String gameId) {
        ZtGameDownloadInfo task = GameDownloadManager.getInstance().getTaskByGameId(gameId);
        if (task == null) {
            return null;
        }
        DownloadParams.DownloadInfo download = new DownloadParams.DownloadInfo();
        download.mGameId = task.getGameId();
        download.mUrl = task.getUrl();
        download.mGameIcon = task.getGameIcon();
        download.mPackageName = task.getPackageName();
        download.mGameName = task.getGameName();
        download.mStatsticData = task.getStatsticData();
        download.mStage = task.getStage();
        download.mSoFarBytes = task.getCurrentBytes();
        download.mTotalBytes = task.getTotalBytes();
        return download;
    }

    @Override
    public void registerGlobalDownloadListener(String key, DownloadListener listener) {
        // The manager holds the listener only through a WeakReference. The caller must keep its
        // own strong reference, or the listener can be garbage-collected and stop hearing download
        // events.
        GameDownloadManager.getInstance().mGlobalListeners.put(key, new WeakReference<>(listener));
    }

    @Override
    public void unregisterGlobalDownloadListener(String key) {
        GameDownloadManager.getInstance().mGlobalListeners.remove(key);
    }

    /**
     * A start or resume goes through the manager's permission, network and dialog checks; a
     * pause or stop is done at once (the caller shows its own pause popup).
     */
    @Override
    public void gameDownload(Activity activity, String url, DownloadParams params, Object extra, DownloadLogParams logParams) {
        GameDownloadManager manager = GameDownloadManager.getInstance();
        ZtGameDownloadInfo task = manager.getTaskByGameId(params.mDownloadId);
        if (task == null) {
            // A game with no record yet gets a new one, built from the request's id, url, package
            // name, game name, icon and log data.
            task = new ZtGameDownloadInfo().setGameId(params.mDownloadId).setUrl(url)
                    .setPackageName(params.mPackageName).setGameName(params.mGameName)
                    .setGameIcon(params.mGameIconUrl).setStatsticData(params.mLogParam);
        }
        if (params.mAction == DownloadParams.DownloadAction.START || params.mAction == DownloadParams.DownloadAction.RESUME) {
            // Log params take priority, and the extra is passed only when they are null. Any
            // action other than START or RESUME goes straight to dispatchAction on the same
            // record.
            manager.startDownload(activity, params.mAction, task, logParams != null ? logParams : extra, null, null);
        } else {
            manager.dispatchAction(params.mAction, task);
        }
    }

    @Override
    public String getDownloadTraceId(String gameId) {
        return GameDownloadManager.getInstance().getTraceId(gameId);
    }

    @Override
    public void gotoInstallApk(String gameId, DownloadLogParams logParams) {
        // The install runs on whatever activity ActivityContext reports as current at the moment
        // of the call.
        GameInstallManager.getInstance().checkSignatureAndInstall(ActivityContext.instance.getCurrentActivity(), gameId, true, logParams);
    }
}
