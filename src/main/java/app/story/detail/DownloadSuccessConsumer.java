/*
 * Passes the saved file and its dialog to the presenter. The presenter dismisses the dialog, shows
 * a toast, clears the downloading flag and resumes story progress.
 */
package app.story.detail;

import java.io.File;

import app.dialog.ProgressDialogFragment;
import io.reactivex.functions.Consumer;

/** The moment was downloaded. */
public class DownloadSuccessConsumer implements Consumer<File> {
    private final StoryDetailPresenter presenter;
    private final ProgressDialogFragment dialog;

    public DownloadSuccessConsumer(StoryDetailPresenter presenter, ProgressDialogFragment dialog) {
        this.presenter = presenter;
        this.dialog = dialog;
    }

    @Override
    public void accept(File file) throws Exception {
        presenter.onDownloadSuccess(dialog, file);
    }
}
