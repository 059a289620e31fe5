package app.core.biz.locate.client;

/** A client asking the device for its position until stopped. */
public class LocationClient {
    public boolean started;

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }
}
