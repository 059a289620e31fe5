package app.detail.slideplay.nasa;

/** The panel has slid away: its view and container are reset. */
public class PanelHiddenCallback implements Runnable {
    private final CommentBasePresenter presenter;

    public PanelHiddenCallback(CommentBasePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.onCommentFragmentHidden();
    }
}
