package app.webview.jsbridge;

import android.app.Activity;
import android.webkit.WebView;

import app.web.event.WebEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Answers the page's emit call: hands the page's event and data to the page's listeners of it, and
 * posts it on the app's bus (a WebEvent) for the app's own listeners.
 */
public class EmitHandler extends JsBridgeHandler<JsCallbackParams> {
    public final WebViewJsBridge bridge;

    public EmitHandler(WebViewJsBridge bridge, Activity activity, WebView webView) {
        super(activity, webView);
        this.bridge = bridge;
    }

    @Override
    public void onResult(JsCallbackParams params) {
        JsCallbackParams args = params != null ? params : new JsCallbackParams();
        Activity activity = getActivity();
        bridge.bridgeHost.emit(args.mType, args.mData);
        EventBus.getDefault().post(new WebEvent(args.mType, args.mData == null ? null : args.mData.toString()));
        sendResult(args.mCallback, new JsResult(1));
    }
}
