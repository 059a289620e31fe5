package app.webview.jsbridge;

import app.core.main.webview.request.JsRequest;

/** A page's call to a WebViewJsBridge. */
public class JsBridgeRequest extends JsRequest<WebViewJsBridge> {
    public JsBridgeRequest(WebViewJsBridge bridge, String params) {
        super(bridge, params);
    }
}
