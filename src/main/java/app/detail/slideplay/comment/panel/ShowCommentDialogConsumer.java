package app.detail.slideplay.comment.panel;

import io.reactivex.functions.Consumer;

/**
 * The page asked to show its comments, from the given source.
 */
public class ShowCommentDialogConsumer implements Consumer<Integer> {
    private final CommentPanelPresenter presenter;

    public ShowCommentDialogConsumer(CommentPanelPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Integer source) {
        presenter.forwardPending = true;
        presenter.onCommentClicked(source == null ? 0 : source);
    }
}
