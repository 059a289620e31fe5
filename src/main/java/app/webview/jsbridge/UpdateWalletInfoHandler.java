/*
 * Asks the payment plugin's manager to reload its configuration with the default request timing,
 * then answers the page's callback with result code 1.
 */
package app.webview.jsbridge;

import android.app.Activity;
import android.webkit.WebView;

import com.kuaishou.gifshow.network.degrade.RequestTiming;
import com.yxcorp.gifshow.plugin.impl.payment.PaymentPlugin;

import app.availability.PluginManager;

/** Answers the page's updateWalletInfo call: asks the server for the wallet again and acknowledges the call. */
public class UpdateWalletInfoHandler extends JsBridgeHandler<JsCallbackParams> {
    public final WebViewJsBridge bridge;

    public UpdateWalletInfoHandler(WebViewJsBridge bridge, Activity activity, WebView webView) {
        super(activity, webView);
        this.bridge = bridge;
    }

    @Override
    public void onResult(JsCallbackParams params) {
        JsCallbackParams args = params != null ? params : new JsCallbackParams();
        Activity activity = getActivity();
        // PluginManager.get looks up the payment plugin by its class; the reload uses
        // RequestTiming.DEFAULT.
        PluginManager.get(PaymentPlugin.class).getPaymentManager().updateConfig(RequestTiming.DEFAULT);
        // The answer carries no wallet data, only code 1, and the shown code sends it once
        // updateConfig returns.
        sendResult(args.mCallback, new JsResult(1));
    }
}
