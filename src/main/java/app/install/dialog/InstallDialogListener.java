/*
 * Click handler for a dialog button that removes a game download through the shared
 * GameDownloadManager, holding the download info, a tag and an activity given at construction.
 */
package app.install.dialog;

import android.app.Activity;
import android.view.View;

import com.kwai.game.core.combus.download.db.ZtGameDownloadInfo;

import app.dialog.ButtonListener;
import app.dialog.PopupDialog;
import app.download.concurrency.GameDownloadManager;

/**
 * The missing-package dialog's "no" button: the download whose package is gone is removed.
 */
public class InstallDialogListener implements ButtonListener {
    public final ZtGameDownloadInfo info;
    public final Object tag;
    public final Activity activity;

    public InstallDialogListener(ZtGameDownloadInfo info, Object tag, Activity activity) {
        this.info = info;
        this.tag = tag;
        this.activity = activity;
    }

    @Override
    public void onClick(PopupDialog dialog, View view) {
        // The download is cancelled by the info stored at construction, whatever dialog or view
        // the click comes from.
        GameDownloadManager.getInstance().cancelTask(info);
    }
}
