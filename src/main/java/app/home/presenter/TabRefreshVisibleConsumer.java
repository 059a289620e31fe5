package app.home.presenter;

import io.reactivex.functions.Consumer;

/**
 * The home's tabs may have changed what they show: their visibility is worked out again.
 */
public class TabRefreshVisibleConsumer implements Consumer<Boolean> {
    public final TopChannelTabPresenter presenter;

    public TabRefreshVisibleConsumer(TopChannelTabPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Boolean visible) throws Exception {
        presenter.onTabRefreshVisible(visible);
    }
}
