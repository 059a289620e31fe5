package nearby.wire.page;

import io.reactivex.functions.Consumer;

/** The wire's time in the background ran out: its game closes and it asks for the wiring again. */
public class AutoCloseListener implements Consumer<Long> {
    public final NearbyWirePresenter presenter;

    public AutoCloseListener(NearbyWirePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Long tick) throws Exception {
        presenter.onTimeout(tick);
    }
}
