/*
 * Adapts the presenter into an RxJava Observable source: each subscription hands its own emitter
 * to the presenter.
 */
package app.follow.bubble;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/** Emits the signed-in user's id (FollowRedPointPresenter.emitAuthorId). */
public class AuthorIdOnSubscribe implements ObservableOnSubscribe<Long> {
    public final FollowRedPointPresenter presenter;

    public AuthorIdOnSubscribe(FollowRedPointPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void subscribe(ObservableEmitter<Long> emitter) throws Exception {
        // Runs once per subscriber; the presenter's emitAuthorId alone decides what this emitter
        // receives.
        presenter.emitAuthorId(emitter);
    }
}
