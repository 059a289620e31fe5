/*
 * Runnable that calls the presenter's updateCommentAreaHeight when run, so that call can be posted
 * and executed later.
 */
package app.live.audience.comments;

/** Lays the comment area's height out. */
public class CommentHeightUpdateRunnable implements Runnable {
    public final LiveAudienceCommentPresenter presenter;

    public CommentHeightUpdateRunnable(LiveAudienceCommentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.updateCommentAreaHeight();
    }
}
