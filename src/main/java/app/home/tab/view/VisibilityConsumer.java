package app.home.tab.view;

import io.reactivex.functions.Consumer;

/**
 * The home page shown or hidden, for the operation tab's animation and red dot.
 */
public class VisibilityConsumer implements Consumer<Boolean> {
    public final ActivityTabPresenter presenter;

    public VisibilityConsumer(ActivityTabPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Boolean visible) throws Exception {
        presenter.onVisibilityChanged(visible);
    }
}
