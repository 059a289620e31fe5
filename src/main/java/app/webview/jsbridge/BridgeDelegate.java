package app.webview.jsbridge;

import android.app.Activity;

/** The page around a web bridge, told when the web page asks to be closed. */
public interface BridgeDelegate {
    void onClose(Activity activity);
}
