package app.base.config;

/**
 * The emoji set's switch, a singleton (SingletonRegistry.get(ConfigKey.class)): while enabled,
 * texts show their emoji through the emoji display handler and the emoji entries show. Off until
 * the emoji set is loaded.
 */
public class ConfigKey {
    public boolean enabled;
    /** Set once a page fell back to the plain editor because the emoji set was off. */
    public boolean fallback;

    public void markFallback() {
        fallback = true;
    }
}
