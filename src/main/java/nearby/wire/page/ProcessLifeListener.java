package nearby.wire.page;

import io.reactivex.functions.Consumer;

/** The app went to the background: the wire closes a minute later unless it came back. */
public class ProcessLifeListener implements Consumer<Boolean> {
    public final NearbyWirePresenter presenter;

    public ProcessLifeListener(NearbyWirePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Boolean active) {
        if (!active) {
            presenter.disposables.add(presenter.scheduleAutoClose(null));
        }
    }
}
