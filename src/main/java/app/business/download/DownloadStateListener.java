package app.business.download;

import com.yxcorp.download.DownloadTask;

import app.core.download.DownloadListenerAdapter;

/** The download card's app download: once the file is there, the card offers to install it. */
public class DownloadStateListener extends DownloadListenerAdapter {
    private final AppDownloadPresenter presenter;

    public DownloadStateListener(AppDownloadPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void completed(DownloadTask task) {
        presenter.statusText.setText(2131691993);
        presenter.refreshDownloadStatus();
    }
}
