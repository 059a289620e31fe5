/*
 * Builds a BridgeRequest typed to T from a value and a name.
 */
package app.webview.jsbridge;

import app.core.feature.webview.request.BridgeRequest;

public interface RequestFactory<T> {
    BridgeRequest<T> createRequest(T t, String name);
}
