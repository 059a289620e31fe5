package app.follow.bubble;

import io.reactivex.ObservableEmitter;

import app.user.AuthorIdHolder;

/** Hands the signed-in user's id, once known, on to the red point's stream. */
public class AuthorIdCallback implements AuthorIdHolder.Callback {
    public final FollowRedPointPresenter presenter;
    public final ObservableEmitter<Long> emitter;

    public AuthorIdCallback(FollowRedPointPresenter presenter, ObservableEmitter<Long> emitter) {
        this.presenter = presenter;
        this.emitter = emitter;
    }

    @Override
    public void onAuthorId(Long authorId) {
        emitter.onNext(authorId);
    }
}
