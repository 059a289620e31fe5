package nearby.wire.page;

import io.reactivex.functions.Predicate;

/** Whether the wire still is in the background when its time runs out. */
public class AutoCloseFilter implements Predicate<Long> {
    public final NearbyWirePresenter presenter;

    public AutoCloseFilter(NearbyWirePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean test(Long tick) throws Exception {
        return presenter.shouldAutoClose(tick);
    }
}
