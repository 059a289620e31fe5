package app.live.core.client.base.context;

/**
 * The pushes the live room subscribed to, released when it goes offline.
 */
public class LivePushManager {
    public boolean released;

    public void release() {
        released = true;
    }
}
