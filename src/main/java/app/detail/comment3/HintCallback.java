package app.detail.comment3;

/** What the open panel answers a CallbackEvent with: the comment it replies to, and the panel folding away. */
public class HintCallback implements Runnable {
    public final ThanosCommentPresenter presenter;

    public HintCallback(ThanosCommentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.collapseCommentFragment();
    }
}
