package app.live.audience.comments;

import app.live.basic.config.LiveCommentConfig;
import io.reactivex.functions.Consumer;

/** Hands each value to the comment presenter's applyCommentConfig. */
public class CommentConfigConsumer implements Consumer<LiveCommentConfig> {
    public final LiveAudienceCommentPresenter presenter;

    public CommentConfigConsumer(LiveAudienceCommentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(LiveCommentConfig value) throws Exception {
        presenter.applyCommentConfig(value);
    }
}
