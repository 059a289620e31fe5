/*
 * Takes every action from the page's comment stream and passes only copy events, cast to their
 * type, to DetailEventPresenter.onCommentCopied.
 */
package app.detail.comment3;

/**
 * Hands the page's comment copies to the detail logger.
 */
public class CommentGlobalConsumer implements io.reactivex.functions.Consumer<Object> {
    private final DetailEventPresenter presenter;

    public CommentGlobalConsumer(DetailEventPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object action) throws Exception {
        // Any other action type is ignored without error.
        if (action instanceof app.comment.CommentGlobalAction.CommentCopyEvent) {
            presenter.onCommentCopied((app.comment.CommentGlobalAction.CommentCopyEvent) action);
        }
    }
}
