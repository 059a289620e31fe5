/*
 * Forwards a dialog's dismissal to the bridge given at construction. The dismissed dialog is
 * passed along unchanged to onDialogDismissed.
 */
package app.webview.jsbridge;

import android.content.DialogInterface;

/** Tells the bridge that its runner dialog went. */
public class RunnerDismissListener implements DialogInterface.OnDismissListener {
    public final WebViewJsBridge bridge;

    public RunnerDismissListener(WebViewJsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The bridge receives the same DialogInterface the system handed in.
        bridge.onDialogDismissed(dialog);
    }
}
