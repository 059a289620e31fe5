package livebasic.context;

/** The server's clock as this device sees it. */
public class ServerClock {
    /** The server's clock minus this device's, in milliseconds. */
    public long offset;

    public long currentTimeMillis() {
        return System.currentTimeMillis() + offset;
    }
}
