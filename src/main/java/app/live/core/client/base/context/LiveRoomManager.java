package app.live.core.client.base.context;

/**
 * The live room's own services, released when the room goes offline.
 */
public class LiveRoomManager {
    public boolean released;

    public void release() {
        released = true;
    }
}
