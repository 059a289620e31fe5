package app.share;

/**
 * Which channels a share panel offers.
 */
public class ShareChannelConfig {
    /** The panel's usual channels. */
    public static final ShareChannelConfig DEFAULT_CHANNEL = new ShareChannelConfig("default");

    public final String name;

    public ShareChannelConfig(String name) {
        this.name = name;
    }
}
