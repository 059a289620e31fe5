/*
 * Lets a game download's start wait on the dialogs ZtGameDialogManager shows. Passing them hands
 * the info and action to performAction and reports its result to the optional callback; cancelling
 * tracks the event and reports false. Each path gives the callback the info converted to download
 * params, so the caller can match the answer to its download.
 */
package app.download.concurrency;

import com.kwai.game.core.combus.download.db.ZtGameDownloadInfo;
import com.kwai.game.core.subbus.gamecenter.ui.dialog.ZtGameDialogManager;

import app.gamecenter.download.DownloadParams.DownloadAction;
import app.kit.game.core.feature.web.callback.DownloadOptions;
import app.main.core.gamecenter.tracker.GameInstallTracker;

/**
 * Goes on with the start of a game download once its dialogs are passed, and tells the caller.
 */
public class StartDialogCallback implements ZtGameDialogManager.Callback {
    public final GameDownloadManager manager;
    public final ZtGameDownloadInfo info;
    public final DownloadAction action;
    public final DownloadOptions downloadCallback;

    public StartDialogCallback(GameDownloadManager manager, ZtGameDownloadInfo info, DownloadAction action,
            DownloadOptions downloadCallback) {
        this.manager = manager;
        this.info = info;
        this.action = action;
        this.downloadCallback = downloadCallback;
    }

    @Override
    public void onDialogsPassed() {
        boolean started = manager.performAction(info, action);
        if (downloadCallback != null) {
            downloadCallback.onResult(started, info.toDownloadParamsParamsDownloadInfo());
        }
    }

    @Override
    public void onDialogsCanceled() {
        // The event name marks this cancel as one of a start.
        GameInstallTracker.trackEvent(info, "GCDM_START_DIALOG_CANCELED");
        if (downloadCallback != null) {
            downloadCallback.onResult(false, info.toDownloadParamsParamsDownloadInfo());
        }
    }
}
