package app.core.feature.webview.request;

/** One call a page made to a bridge object: the object and the call's raw argument. */
public class BridgeRequest<T> {
    public final T target;
    public final String params;

    public BridgeRequest(T target, String params) {
        this.target = target;
        this.params = params;
    }
}
