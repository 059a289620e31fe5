package j.base.app.config.client;

/**
 * The client's config object, made when the class is first used.
 */
public final class ClientConfig {
    public static final ClientConfig INSTANCE = new ClientConfig();

    private ClientConfig() {
    }
}
