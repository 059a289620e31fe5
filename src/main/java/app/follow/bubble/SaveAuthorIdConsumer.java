package app.follow.bubble;

import io.reactivex.functions.Consumer;

import app.model.RedPointFeed;

/** Remembers the red point's author for the signed-in user. */
public class SaveAuthorIdConsumer implements Consumer<Long> {
    public final RedPointFeed feed;

    public SaveAuthorIdConsumer(RedPointFeed feed) {
        this.feed = feed;
    }

    @Override
    public void accept(Long authorId) throws Exception {
        FollowRedPointPresenter.saveAuthorId(feed, authorId);
    }
}
