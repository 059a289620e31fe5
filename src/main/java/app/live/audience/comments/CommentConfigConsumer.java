/*
 * Routes each LiveCommentConfig to exactly one target. That target is the comment presenter when
 * the consumer was built with one, and the chat presenter otherwise.
 */
package app.live.audience.comments;

import app.live.basic.config.LiveCommentConfig;
import io.reactivex.functions.Consumer;

/** Hands each value to the comment presenter's (or the chat's) applyCommentConfig. */
public class CommentConfigConsumer implements Consumer<LiveCommentConfig> {
    public final LiveAudienceCommentPresenter presenter;
    public final LiveChatPresenter chat;

    /**
     * Each constructor sets one target and leaves the other null. accept relies on this to pick
     * its branch.
     */
    public CommentConfigConsumer(LiveAudienceCommentPresenter presenter) {
        this.presenter = presenter;
        this.chat = null;
    }

    public CommentConfigConsumer(LiveChatPresenter chat) {
        this.presenter = null;
        this.chat = chat;
    }

    @Override
    public void accept(LiveCommentConfig value) throws Exception {
        // Testing presenter first means a consumer built from the comment presenter never reaches
        // the chat branch.
        if (presenter != null) {
            presenter.applyCommentConfig(value);
        } else {
            chat.applyCommentConfig(value);
        }
    }
}
