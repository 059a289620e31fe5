/*
 * Restarts a game's download from the dialog's button. The existing task for the download info is
 * cancelled, then a START action is issued for the same info and tag through the dialog's context.
 */
package gamecenter.host.install;

import android.view.View;

import com.kwai.game.core.combus.download.db.ZtGameDownloadInfo;

import app.dialog.ButtonListener;
import app.dialog.PopupDialog;
import app.download.concurrency.GameDownloadManager;
import app.gamecenter.download.DownloadParams.DownloadAction;

/**
 * The missing-package dialog's "download again" button: the old download is dropped and the
 * game is downloaded anew.
 */
public class InstallDialogCallback implements ButtonListener {
    public final ZtGameDownloadInfo info;
    public final Object tag;

    public InstallDialogCallback(ZtGameDownloadInfo info, Object tag) {
        this.info = info;
        this.tag = tag;
    }

    @Override
    public void onClick(PopupDialog dialog, View view) {
        GameDownloadManager manager = GameDownloadManager.getInstance();
        // Cancelling comes first, so the START action runs only after the old task was dropped.
        manager.cancelTask(info);
        manager.handleDownloadAction(dialog.context, DownloadAction.START, info, tag, null);
    }
}
