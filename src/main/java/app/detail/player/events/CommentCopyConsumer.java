package app.detail.player.events;

import app.comment.CommentGlobalAction;
import io.reactivex.functions.Consumer;

/** A comment was copied: the presenter logs it for its photo. */
public class CommentCopyConsumer implements Consumer<CommentGlobalAction.CommentCopyEvent> {
    public final DetailPlayerLogPresenter presenter;

    public CommentCopyConsumer(DetailPlayerLogPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(CommentGlobalAction.CommentCopyEvent event) throws Exception {
        presenter.onCommentCopied(event);
    }
}
