package platform.network;

/**
 * The events posted when the device's network changes (by
 * {@link app.retrofit.network.NetworkMonitor}).
 */
public final class NetworkStateEvents {

    private NetworkStateEvents() {
    }

    /** The device now uses a mobile network. */
    public static class MobileActivateEvent {
    }

    /** The device now uses a mobile network. */
    public static class MobileEvent {
    }

    /** The device now uses wifi. */
    public static class WifiActivateEvent {
    }

    /** The device now uses wifi. */
    public static class WifiEvent {
    }

    /** The device has no network. */
    public static class UnavailableEvent {
    }
}
