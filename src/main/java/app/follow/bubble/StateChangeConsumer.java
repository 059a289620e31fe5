package app.follow.bubble;

import io.reactivex.functions.Consumer;

/** The follow feed finished loading: try the red point. */
public class StateChangeConsumer implements Consumer<Boolean> {
    public final FollowRedPointPresenter presenter;

    public StateChangeConsumer(FollowRedPointPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Boolean loaded) throws Exception {
        presenter.onFeedLoadedChanged(loaded);
    }
}
