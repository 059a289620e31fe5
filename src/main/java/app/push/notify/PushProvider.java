package app.push.notify;

/**
 * A channel that delivers push notifications, by its name.
 */
public class PushProvider {
    public final String mName;

    public PushProvider(String name) {
        mName = name;
    }
}
