package app.gamecenter.relation;

import com.kwai.game.core.subbus.gamecenter.ui.widget.ZtGameDownloadView;

import app.download.concurrency.GameDownloadManager;
import app.download.concurrency.GameInstallManager;
import app.game.info.GameInfoBase;
import app.gamecenter.follow.GameFollowHelper;

/**
 * Shows a game's state on its download button: its task in the download manager and whether
 * the game is installed.
 */
public final class GameDownloadBinder {
    private GameDownloadBinder() {
    }

    public static void bind(ZtGameDownloadView view, GameInfoBase game) {
        if (view == null) {
            return;
        }
        if (game == null) {
            view.bind(null, null, false);
            return;
        }
        view.bind(game, GameDownloadManager.getInstance().getTaskByGameId(game.mGameId),
                GameInstallManager.getInstance().isInstalledPackage(GameFollowHelper.packageOf(game)));
    }
}
