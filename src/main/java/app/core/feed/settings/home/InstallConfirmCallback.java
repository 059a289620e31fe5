/*
 * A dialog click listener that keeps the finished game download's info and, when clicked,
 * dismisses the dialog it belongs to.
 */
package app.core.feed.settings.home;

import android.content.DialogInterface;

import app.core.feed.gamecenter.download.model.GameCenterTransientInfo;

/**
 * The install prompt's confirm button for a finished game download.
 */
public class InstallConfirmCallback implements DialogInterface.OnClickListener {
    public final GameCenterTransientInfo info;

    public InstallConfirmCallback(GameCenterTransientInfo info) {
        this.info = info;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
