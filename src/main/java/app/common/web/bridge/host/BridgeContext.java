package app.common.web.bridge.host;

import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.post.helper.v1.AppHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The page's side of the bridge: the script functions the page listens with, by event name
 * ("on"), dropped again ("off"), and called with an event's data when the app emits it.
 */
public class BridgeContext {
    public final WebView webView;
    public final Map<String, List<String>> listeners = new LinkedHashMap<>();

    public BridgeContext(WebView webView) {
        this.webView = webView;
    }

    public void on(String event, String callback) {
        if (event == null || callback == null) {
            return;
        }
        List<String> callbacks = listeners.get(event);
        if (callbacks == null) {
            callbacks = new ArrayList<>();
            listeners.put(event, callbacks);
        }
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    /** The page's "off" argument: {"type": event, "callback": function}; without a function every listener of the event goes. */
    public void off(String params) {
        JsonObject args = JsonParser.parseString(params).getAsJsonObject();
        String event = args.has("type") ? args.get("type").getAsString() : null;
        List<String> callbacks = listeners.get(event);
        if (callbacks == null) {
            return;
        }
        if (args.has("callback")) {
            callbacks.remove(args.get("callback").getAsString());
        } else {
            callbacks.clear();
        }
    }

    public void emit(String event, Object data) {
        List<String> callbacks = listeners.get(event);
        if (callbacks == null) {
            return;
        }
        for (String callback : new ArrayList<>(callbacks)) {
            AppHelper.callJsFunction(webView, callback, data);
        }
    }
}
