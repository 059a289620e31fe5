package detail.autoplay;

import com.yxcorp.gifshow.autoplay.state.NetworkState;

/** A network change is checked like a player state change (2: on mobile data). */
public class NetworkListener implements NetworkState.StateListener {
    private final AutoPlayPresenter presenter;

    public NetworkListener(AutoPlayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNetworkChanged(int networkType) {
        presenter.onPlayerStateChanged(networkType);
    }
}
