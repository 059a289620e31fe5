package app.story.detail;

import android.view.View;

import io.reactivex.disposables.Disposable;

/** The download dialog's cancel button: stops the download and runs the cancel action. */
public class CancelDownloadListener implements View.OnClickListener {
    private final Runnable action;
    public Disposable download;

    public CancelDownloadListener(Runnable action, Disposable download) {
        this.action = action;
        this.download = download;
    }

    @Override
    public void onClick(View view) {
        if (download != null) {
            download.dispose();
        }
        action.run();
    }
}
