package app.detail.comment3;

/** The panel has folded away: its container is parked below the screen again. */
public class HideCommentAction implements Runnable {
    private final ThanosCommentPresenter presenter;

    public HideCommentAction(ThanosCommentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.resetCommentPanel();
    }
}
