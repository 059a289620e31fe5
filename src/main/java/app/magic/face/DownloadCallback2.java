package app.magic.face;

import com.yxcorp.download.DownloadTask;

import app.core.download.DownloadListener;

/**
 * A cell's listener on its face's download: the progress moves the cell's bar, the end marks the
 * face downloaded (and applies it if it is the one last selected), a failure shows the cell idle.
 */
public class DownloadCallback2 extends DownloadListener {
    public final MagicFacePresenter presenter;

    public DownloadCallback2(MagicFacePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void progress(DownloadTask task, long soFarBytes, long totalBytes) {
        if (totalBytes > 0) {
            presenter.updateProgress((int) (soFarBytes * 100 / totalBytes));
        }
    }

    @Override
    public void completed(DownloadTask task) {
        presenter.notifyCompleted(true);
    }

    @Override
    public void error(DownloadTask task, Throwable error) {
        presenter.showNormalState();
    }
}
