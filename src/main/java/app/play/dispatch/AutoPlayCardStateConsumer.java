package app.play.dispatch;

import io.reactivex.functions.Consumer;

/** Auto-play cards were turned on or off for the page. */
public class AutoPlayCardStateConsumer implements Consumer<Boolean> {
    private final AutoPlayDispatchPresenter presenter;

    public AutoPlayCardStateConsumer(AutoPlayDispatchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Boolean enabled) {
        presenter.updateAutoPlayCard(enabled);
    }
}
