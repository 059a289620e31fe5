package app.core.main.webview.request;

import app.core.feature.webview.request.BridgeRequest;

/** A page's call to the app's JavaScript bridge. */
public class JsRequest<T> extends BridgeRequest<T> {
    public JsRequest(T target, String params) {
        super(target, params);
    }
}
