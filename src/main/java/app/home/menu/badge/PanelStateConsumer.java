package app.home.menu.badge;

import io.reactivex.functions.Consumer;

/**
 * Hands the side panel's state to the item's new tag presenter.
 */
public final class PanelStateConsumer implements Consumer<Boolean> {
    public final HomeMenuNewTagPresenter presenter;

    public PanelStateConsumer(HomeMenuNewTagPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Boolean state) throws Exception {
        presenter.onPanelStateChanged(state);
    }
}
