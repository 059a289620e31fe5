package app.detail.slideplay.comment.panel;

import io.reactivex.functions.Consumer;

/**
 * The page asked for its comment fragment: it is added now (shown when asked to be).
 */
public class AddCommentConsumer implements Consumer<Boolean> {
    private final CommentPanelPresenter presenter;

    public AddCommentConsumer(CommentPanelPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Boolean show) {
        presenter.forwardPending = true;
        presenter.addCommentFragment(Boolean.TRUE.equals(show));
    }
}
