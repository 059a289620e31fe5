package app.core.feed.settings.home;

import android.content.DialogInterface;

import app.core.feed.gamecenter.download.model.GameCenterTransientInfo;

/**
 * Hears the install prompt of a finished game download show.
 */
public class InstallDialogShowListener implements DialogInterface.OnShowListener {
    public final GameCenterTransientInfo info;

    public InstallDialogShowListener(GameCenterTransientInfo info) {
        this.info = info;
    }

    @Override
    public void onShow(DialogInterface dialog) {
    }
}
