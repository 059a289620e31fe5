package app.local.home.header;

import io.reactivex.functions.Consumer;

/** A city-moved tip is due: the local page's next refresh moves to the city. */
public class MigrateTipConsumer implements Consumer<Boolean> {
    public final LocalRefreshPresenter presenter;

    public MigrateTipConsumer(LocalRefreshPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Boolean updated) throws Exception {
        presenter.onMigrateStateChanged(updated);
    }
}
