/*
 * Passes each progress report of one download to the progress dialog made for it.
 */
package app.story.detail;

import app.dialog.ProgressDialogFragment;
import com.yxcorp.gifshow.share.download.DownloadParam;

/** Shows the download's progress in its dialog. */
public class DownloadProgressListener implements DownloadParam.ProgressListener {
    private final StoryDetailPresenter presenter;
    private final ProgressDialogFragment dialog;
    private final CancelDownloadListener cancelListener;

    public DownloadProgressListener(StoryDetailPresenter presenter, ProgressDialogFragment dialog, CancelDownloadListener cancelListener) {
        this.presenter = presenter;
        this.dialog = dialog;
        this.cancelListener = cancelListener;
    }

    @Override
    public void onProgress(int progress, int max) {
        // The dialog starts at 0 of 100, but each update replaces both numbers with the ones the
        // download reports. For example, 30 of 60 shows as half done.
        dialog.setProgress(progress, max);
    }
}
