package app.live.model;

/**
 * The anchor's network module: the network state the stream is pushed over.
 */
public class LiveNetworkModule {
    public final NetworkStateManager networkStateManager = new NetworkStateManager();

    /** The current network: its type (1 mobile, 2 wifi) and address. */
    public static class NetworkStateManager {
        public int networkType;
        public String address;

        public void networkChanged(int networkType, String address) {
            this.networkType = networkType;
            this.address = address;
        }
    }
}
