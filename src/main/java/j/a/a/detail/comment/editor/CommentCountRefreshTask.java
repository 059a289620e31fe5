package j.a.a.detail.comment.editor;

/** Once the count's text is measured, its placeholder takes the same height. */
public class CommentCountRefreshTask implements Runnable {
    private final CommentCountPresenter presenter;

    public CommentCountRefreshTask(CommentCountPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.syncPlaceholderHeight();
    }
}
