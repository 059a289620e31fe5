/*
 * Resumes a paused game download when the dialog's button is tapped, handing the task and its
 * extra to the download manager.
 */
package app.main.core.gamecenter.tracker;

import android.view.View;

import com.kwai.game.core.combus.download.db.ZtGameDownloadInfo;

import app.dialog.ButtonListener;
import app.dialog.PopupDialog;
import app.download.concurrency.GameDownloadManager;
import app.gamecenter.download.DownloadParams.DownloadAction;

/**
 * The paused download dialog's resume button: the download goes on.
 */
public class PauseDialogHandler implements ButtonListener {
    public final ZtGameDownloadInfo info;
    public final Object extra;

    public PauseDialogHandler(ZtGameDownloadInfo info, Object extra) {
        this.info = info;
        this.extra = extra;
    }

    @Override
    public void onClick(PopupDialog dialog, View view) {
        // The dialog's own context is used, and no further params are passed (the last argument is
        // null).
        GameDownloadManager.getInstance().handleDownloadAction(dialog.context, DownloadAction.RESUME, info, extra, null);
    }
}
