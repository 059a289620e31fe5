package app.play.dispatch;

import app.play.state.PostState;
import io.reactivex.functions.Predicate;

/** Lets a post event through only while the list rests. */
public class ScrollIdleFilter implements Predicate<PostState.PostEvent> {
    private final AutoPlayDispatchPresenter presenter;

    public ScrollIdleFilter(AutoPlayDispatchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean test(PostState.PostEvent event) throws Exception {
        return presenter.onPostFilter(event);
    }
}
