package app.webview.jsbridge;

import android.content.Intent;

import app.base.result.callback.ActivityCallback;

/** Answers a page's payment with the code the payment page ended with (412, an unknown failure, without one). */
public class PayResultCallback implements ActivityCallback {
    public final JsBridgeHandler handler;
    public final String callback;

    public PayResultCallback(JsBridgeHandler handler, String callback) {
        this.handler = handler;
        this.callback = callback;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        handler.sendResult(callback, WebViewJsBridge.parseErrorResult(data != null ? data : new Intent()));
    }
}
