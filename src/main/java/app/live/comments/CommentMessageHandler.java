/*
 * Handles a tap on a comment message by asking the presenter's profile service to show the
 * sender's profile. The tap is ignored when the message has no user or the presenter has no
 * profile service set.
 */
package app.live.comments;

import android.view.View;

import app.live.core.show.common.comment.item.CommentItemClickHandler;
import app.live.core.show.common.message.LiveCommentMessage;

/**
 * A tap on a comment opens its sender's profile card.
 */
public class CommentMessageHandler implements CommentItemClickHandler<LiveCommentMessage> {
    public final LiveCommentsPresenter presenter;

    public CommentMessageHandler(LiveCommentsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onItemClick(View view, LiveCommentMessage item) {
        if (item.mUser != null && presenter.anchorShowProfileService != null) {
            presenter.anchorShowProfileService.showProfile(item.mUser);
        }
    }
}
