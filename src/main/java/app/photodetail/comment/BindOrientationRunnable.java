package app.photodetail.comment;

/** Once the bar is laid out: a tap on its text opens the photo's comments. */
public class BindOrientationRunnable implements Runnable {
    public final OrientationCommentPresenter presenter;

    public BindOrientationRunnable(OrientationCommentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.commentText.setOnClickListener(view -> presenter.openCommentPanel());
    }
}
