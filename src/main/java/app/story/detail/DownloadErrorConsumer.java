/*
 * Passes a failed download's error, together with the dialog created for that download, to the
 * presenter. The presenter dismisses the dialog, may show a toast, clears the downloading flag and
 * resumes story progress.
 */
package app.story.detail;

import app.dialog.ProgressDialogFragment;
import io.reactivex.functions.Consumer;

/** The moment's download failed. */
public class DownloadErrorConsumer implements Consumer<Throwable> {
    private final StoryDetailPresenter presenter;
    private final ProgressDialogFragment dialog;

    public DownloadErrorConsumer(StoryDetailPresenter presenter, ProgressDialogFragment dialog) {
        this.presenter = presenter;
        this.dialog = dialog;
    }

    @Override
    public void accept(Throwable error) throws Exception {
        presenter.onDownloadError(dialog, error);
    }
}
