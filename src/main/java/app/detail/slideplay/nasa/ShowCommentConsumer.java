/*
 * Forwards each show-comment event from an RxJava stream, unchanged, to its presenter's
 * onShowComment.
 */
package app.detail.slideplay.nasa;

import app.detail.touch.ShowCommentEvent;
import io.reactivex.functions.Consumer;

/** The page asks to open its comments. */
public class ShowCommentConsumer implements Consumer<ShowCommentEvent> {
    private final CommentBasePresenter presenter;

    public ShowCommentConsumer(CommentBasePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(ShowCommentEvent event) {
        // accept declares no checked exception, unlike HideCommentConsumer, so onShowComment
        // cannot throw checked ones.
        presenter.onShowComment(event);
    }
}
