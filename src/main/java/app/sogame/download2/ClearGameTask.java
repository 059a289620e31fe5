package app.sogame.download2;

import app.core.main.game.sogame.DownloadFileUtils;

/**
 * After a game's session: deletes its resources of other versions and marks the tab's list for
 * refreshing.
 */
public class ClearGameTask implements Runnable {
    public final SoGameManager manager;
    public final String gameId;

    public ClearGameTask(SoGameManager manager, String gameId) {
        this.manager = manager;
        this.gameId = gameId;
    }

    @Override
    public void run() {
        if (gameId != null) {
            DownloadFileUtils.removeGameFiles(gameId);
        }
        manager.refreshCurrentTab();
    }
}
