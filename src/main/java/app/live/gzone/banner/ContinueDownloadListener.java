/*
 * Binds a pause popup's positive button to one paused download. On click it passes that download,
 * together with the popup and the clicked view, to GameBannerPresenter.onContinueDownloadClick.
 */
package app.live.gzone.banner;

import android.view.View;

import app.dialog.ButtonListener;
import app.dialog.PopupDialog;
import app.gamecenter.download.DownloadParams;

/**
 * The pause popup's positive button: the paused download goes on.
 */
public class ContinueDownloadListener implements ButtonListener {
    public final GameBannerPresenter presenter;
    /**
     * The download record the button acts on, fixed when the listener is built.
     */
    public final DownloadParams.DownloadInfo download;

    public ContinueDownloadListener(GameBannerPresenter presenter, DownloadParams.DownloadInfo download) {
        this.presenter = presenter;
        this.download = download;
    }

    @Override
    public void onClick(PopupDialog dialog, View view) {
        presenter.onContinueDownloadClick(download, dialog, view);
    }
}
