package app.live.connection;

import app.base.net.connection.ConnectionClient$StateListener;

/**
 * A live room's long connection to the live server: its listeners hear of its state and messages.
 */
public interface LongConnection {
    void addListener(ConnectionClient$StateListener listener);

    void removeListener(ConnectionClient$StateListener listener);
}
