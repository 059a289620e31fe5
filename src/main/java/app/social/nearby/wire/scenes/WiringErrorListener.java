package app.social.nearby.wire.scenes;

import io.reactivex.functions.Consumer;

import app.social.nearby.wire.log.WireLog;

/** A failed wiring request: logged; the wire goes on as it was. */
public class WiringErrorListener implements Consumer<Throwable> {
    @Override
    public void accept(Throwable error) {
        WireLog.log("NearbyWiring", "wiring failed " + error);
    }
}
