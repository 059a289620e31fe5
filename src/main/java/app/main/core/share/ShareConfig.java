package app.main.core.share;

/** Which share picture handler a page's share uses: its key and its label. */
public class ShareConfig {
    public static final ShareConfig DEFAULT = new ShareConfig("PICTURE", "default");
    public static ShareConfig CURRENT = DEFAULT;

    public final String key;
    public final String label;

    public ShareConfig(String key, String label) {
        this.key = key;
        this.label = label;
    }
}
