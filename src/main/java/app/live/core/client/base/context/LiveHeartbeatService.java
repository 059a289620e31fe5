package app.live.core.client.base.context;

/**
 * Tells the live server, every so often, that the viewer is still in the room.
 */
public class LiveHeartbeatService {
    public boolean running;
    public int beats;

    public void start() {
        running = true;
    }

    public void beat() {
        if (running) {
            beats++;
        }
    }

    public void stop() {
        running = false;
    }
}
