/*
 * Marks the presenter's logger as commented each time the comment helper reports an added comment.
 */
package app.detail.player.events;

import com.kuaishou.android.model.mix.QComment;

import app.comment.CommentHelper;

/** The viewer commented on the photo (mentioning a friend or not). */
public class CommentLogListener implements CommentHelper.CommentActionListener {
    public final DetailPlayerLogPresenter presenter;

    public CommentLogListener(DetailPlayerLogPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCommentAdded(QComment comment) {
        presenter.logger.setIsCommented(true);
        // A null comment or null text still counts as commented; any '@' in the text, e.g. "hi
        // @x", sets the mention flag, which nothing here sets back to false.
        if (comment != null && comment.getComment() != null && comment.getComment().contains("@")) {
            presenter.logger.setIsAtFriendInComment(true);
        }
    }
}
