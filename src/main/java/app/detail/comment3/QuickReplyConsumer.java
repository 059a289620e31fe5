package app.detail.comment3;

import com.kuaishou.android.model.mix.QComment;

import io.reactivex.functions.Consumer;

/**
 * Hands each quick reply sent from the page to its presenter.
 */
public class QuickReplyConsumer implements Consumer<QComment> {
    private final CommentCountPresenter presenter;

    public QuickReplyConsumer(CommentCountPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(QComment comment) throws Exception {
        presenter.onQuickReply(comment);
    }
}
