package app.signal.internal.config;

/** The IM server's settings for this client: the heartbeat's interval in seconds (0: none). */
public class ClientConfig {
    public int heartbeatInterval;
}
