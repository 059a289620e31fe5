package app.live.comments;

import app.live.core.commentlist.layout.CommentListLayout;

/**
 * New items in the room's comment list: the list shows the newest.
 */
public class CommentListCallback implements CommentListLayout.Listener {
    public final LiveCommentsPresenter presenter;

    public CommentListCallback(LiveCommentsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onItemsAdded(int count) {
        if (presenter.commentsView != null) {
            presenter.commentsView.scrollToBottom();
        }
    }
}
