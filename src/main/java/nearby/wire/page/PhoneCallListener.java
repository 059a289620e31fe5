package nearby.wire.page;

import io.reactivex.functions.Consumer;

/** A phone call mutes the wire (a minute later it gives up); its end unmutes it. */
public class PhoneCallListener implements Consumer<Integer> {
    public final NearbyWirePresenter presenter;

    public PhoneCallListener(NearbyWirePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Integer state) throws Exception {
        presenter.onConnectedChanged(state == 0);
    }
}
