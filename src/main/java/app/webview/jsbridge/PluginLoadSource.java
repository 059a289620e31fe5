package app.webview.jsbridge;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/** Loads a plugin that is not loaded yet, and tells whether it loaded. */
public class PluginLoadSource implements ObservableOnSubscribe<Boolean> {
    public final String key;

    public PluginLoadSource(String key) {
        this.key = key;
    }

    @Override
    public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
        WebViewJsBridge.installPlugin(key, emitter);
    }
}
