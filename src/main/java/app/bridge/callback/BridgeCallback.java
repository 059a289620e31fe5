package app.bridge.callback;

/** The page hosting a web bridge, as the bridge holds it. */
public interface BridgeCallback {
}
