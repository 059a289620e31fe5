/*
 * Shows an alert dialog with the page's title and content and answers the page's callback with
 * which way the user left it.
 */
package app.webview.jsbridge;

import android.app.Activity;
import android.app.AlertDialog;
import android.webkit.WebView;

/** Answers the page's showDialog call: shows the page's dialog and answers which button was tapped. */
public class ShowDialogHandler extends JsBridgeHandler<JsCallbackParams> {
    public final WebViewJsBridge bridge;

    public ShowDialogHandler(WebViewJsBridge bridge, Activity activity, WebView webView) {
        super(activity, webView);
        this.bridge = bridge;
    }

    @Override
    public void onResult(JsCallbackParams params) {
        JsCallbackParams args = params != null ? params : new JsCallbackParams();
        Activity activity = getActivity();
        // No answer is sent when show is called. The OK button answers "confirm", while Cancel and
        // a cancel by back press or outside touch both answer "cancel", so the page sees only
        // those two values.
        new AlertDialog.Builder(activity)
                .setTitle(args.mTitle)
                .setMessage(args.mContent)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> sendResult(args.mCallback, new JsResult(1, "confirm")))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> sendResult(args.mCallback, new JsResult(1, "cancel")))
                .setOnCancelListener(dialog -> sendResult(args.mCallback, new JsResult(1, "cancel")))
                .show();
    }
}
