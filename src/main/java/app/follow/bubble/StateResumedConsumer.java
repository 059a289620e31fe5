package app.follow.bubble;

import io.reactivex.functions.Consumer;

/** The side menu went out of view: try the red point. */
public class StateResumedConsumer implements Consumer<Boolean> {
    public final FollowRedPointPresenter presenter;

    public StateResumedConsumer(FollowRedPointPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Boolean shown) throws Exception {
        presenter.onMenuSlideChanged(shown);
    }
}
