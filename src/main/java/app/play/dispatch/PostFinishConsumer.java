/*
 * Hands each post event on to the presenter's post-finish handling. It filters nothing itself, so
 * upstream predicates decide which events arrive.
 */
package app.play.dispatch;

import app.play.state.PostState;
import io.reactivex.functions.Consumer;

/** A post finished. */
public class PostFinishConsumer implements Consumer<PostState.PostEvent> {
    private final AutoPlayDispatchPresenter presenter;

    public PostFinishConsumer(AutoPlayDispatchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(PostState.PostEvent event) throws Exception {
        presenter.onPostFinish(event);
    }
}
