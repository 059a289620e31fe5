/*
 * Vibrates the device through the system Vibrator service for a length the page gives, then
 * answers the page's callback with result code 1.
 */
package app.webview.jsbridge;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;
import android.webkit.WebView;

/** Answers the page's startVibrate call: vibrates the phone for the page's milliseconds. */
public class VibrateHandler extends JsBridgeHandler<JsCallbackParams> {
    public final WebViewJsBridge bridge;

    public VibrateHandler(WebViewJsBridge bridge, Activity activity, WebView webView) {
        super(activity, webView);
        this.bridge = bridge;
    }

    @Override
    public void onResult(JsCallbackParams params) {
        JsCallbackParams args = params != null ? params : new JsCallbackParams();
        // The length comes from mData read as a long, or 200 ms when mData is null; a page sending
        // 50 gets a 50 ms buzz.
        Activity activity = getActivity();
        ((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(args.mData != null ? args.mData.getAsLong() : 200L);
        // The answer is sent right after vibrate is called, not when the vibration ends.
        sendResult(args.mCallback, new JsResult(1));
    }
}
