package detail.comment.panel.presenter;

import com.kuaishou.android.model.mix.QComment;

import app.comment.CommentHelper;
import io.reactivex.functions.Consumer;

/** A comment tapped in the panel's list: its source's helper tells its listeners. */
public class CommentViewPresenter implements Consumer<QComment> {
    public final CommentSourcePresenter source;

    public CommentViewPresenter(CommentSourcePresenter source) {
        this.source = source;
    }

    @Override
    public void accept(QComment comment) {
        for (CommentHelper.CommentActionListener listener : source.commentHelper.listeners) {
            listener.onCommentClicked(comment);
        }
    }
}
