/*
 * Builds a JSON event about one bridge call made by a web page, with its page, bridge name,
 * parameters, result, error and time taken, and sends it as a custom client log.
 */
package app.base.webkit.report;

import com.yxcorp.gifshow.webview.yoda.view.KwaiYodaWebView;

import app.log.ClientLogger;

import org.json.JSONException;
import org.json.JSONObject;

/** Reports the web container's bridge calls: which call a page made, its result and how long it took. */
public final class WebReporter {
    private WebReporter() {
    }

    public static void reportBridgeCall(KwaiYodaWebView webView, long startTime, String pageTag, String callerMethodName,
            String params, int resultCode, String errorMsg) {
        JSONObject event = new JSONObject();
        try {
            event.put("url", webView.getUrl());
            event.put("page", pageTag);
            event.put("bridge", callerMethodName);
            event.put("params", params);
            event.put("result", resultCode);
            event.put("error_msg", errorMsg);
            // The cost is measured on elapsedRealtime, so startTime must come from the same clock.
            // For example, a start at 1000 and an end at 1250 give 250 ms.
            event.put("cost", android.os.SystemClock.elapsedRealtime() - startTime);
        } catch (JSONException ignored) {
        }
        // The event is logged even if a put failed, so it may be missing fields.
        ClientLogger.logCustomEvent("yoda_bridge_call_result", event.toString());
    }
}
