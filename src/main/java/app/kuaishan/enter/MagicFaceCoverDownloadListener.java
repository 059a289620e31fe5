package app.kuaishan.enter;

import com.yxcorp.download.DownloadTask;

import app.core.download.DownloadListener;

/**
 * The cover's face, downloaded to be applied at once: until it is there, a tap on the cover does
 * not apply it.
 */
public class MagicFaceCoverDownloadListener extends DownloadListener {
    public final MagicFaceCoverPresenter presenter;

    public MagicFaceCoverDownloadListener(MagicFaceCoverPresenter presenter) {
        this.presenter = presenter;
        presenter.hasPendingUse = true;
    }

    @Override
    public void completed(DownloadTask task) {
        presenter.hasPendingUse = false;
    }

    @Override
    public void error(DownloadTask task, Throwable error) {
        presenter.hasPendingUse = false;
    }
}
