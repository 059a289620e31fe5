package com.yxcorp.gifshow.plugin.impl.gamecenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.kwai.game.core.combus.download.db.ZtGameDownloadInfo;
import com.yxcorp.gifshow.gamecenter.GameFlutterActivity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import app.common.util.AppUtils;
import app.core.feed.gamecenter.download.model.GameCenterTransientInfo;
import app.download.concurrency.GameDownloadManager;
import app.download.concurrency.GameInstallManager;
import app.gamecenter.competition.CompetitionFragment;
import game.tellefen.task.TaskStackManager;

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
        if (TextUtils.isEmpty(AppUtils.getString(KEY_SHOW_GAME_ICON, ""))) {
            return false;
        }
        AppUtils.putString(KEY_SHOW_GAME_ICON, "");
        return true;
    }

    @Override
    public void closeTelleFen() {
        TaskStackManager.getInstance().cleanAllTasks();
    }

    @Override
    public void startFlutterActivity(Activity activity, String pageName, Map params) {
        Intent intent = new Intent(activity, GameFlutterActivity.class);
        intent.putExtra(GameFlutterActivity.KEY_PAGE, pageName);
        intent.putExtra(GameFlutterActivity.KEY_PARAMS, params == null ? new HashMap<>() : (Serializable) new HashMap<>(params));
        activity.startActivity(intent);
    }

    @Override
    public GameCenterTransientInfo getGameCenterTransientLastCompletedPendingInstallInfo() {
        GameCenterTransientInfo last = null;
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
}
