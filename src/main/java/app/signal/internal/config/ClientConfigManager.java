package app.signal.internal.config;

/**
 * Keeps the settings the IM server hands the client when the link comes up; none before that.
 */
public class ClientConfigManager {
    private static final ClientConfigManager INSTANCE = new ClientConfigManager();

    private volatile ClientConfig config;

    public static ClientConfigManager getInstance() {
        return INSTANCE;
    }

    public ClientConfig getConfig() {
        return config;
    }

    public void setConfig(ClientConfig config) {
        this.config = config;
    }
}
