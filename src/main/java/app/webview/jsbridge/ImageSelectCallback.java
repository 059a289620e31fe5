/*
 * Receives one result per pick and stores picked files by index in a sorted map shared across
 * picks. After each result it either asks the bridge for another pick or finishes. The counter,
 * map and answer are handed back to bridge.selectImage2, so one shared state spans the whole
 * sequence.
 */
package app.webview.jsbridge;

import android.util.Base64;

import com.yxcorp.gifshow.webview.bridge.JsSelectImageParams;

import app.core.main.webview.model.params.TabSwitchAction;
import app.core.utility.ImageSelectUtils;

import java.io.File;
import java.nio.file.Files;
import java.util.SortedMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Collects a page's picked images in pick order; once every pick the page asked for has come
 * back, answers the page with them.
 */
public class ImageSelectCallback implements ImageSelectUtils.SelectCallback {
    public final WebViewJsBridge bridge;
    public final String callback;
    public final SortedMap<Integer, TabSwitchAction.Item> items;
    public final AtomicInteger counter;
    public final TabSwitchAction answer;
    public final JsBridgeHandler handler;
    public final JsSelectImageParams params;

    public ImageSelectCallback(WebViewJsBridge bridge, String callback, SortedMap<Integer, TabSwitchAction.Item> items,
            AtomicInteger counter, TabSwitchAction answer, JsBridgeHandler handler, JsSelectImageParams params) {
        this.bridge = bridge;
        this.callback = callback;
        this.items = items;
        this.counter = counter;
        this.answer = answer;
        this.handler = handler;
        this.params = params;
    }

    @Override
    public void onImageSelected(int index, File image) {
        TabSwitchAction.Item item = new TabSwitchAction.Item();
        item.mPath = image.getPath();
        try {
            // An unreadable file is still stored, with its path and no base64.
            item.mBase64 = Base64.encodeToString(Files.readAllBytes(image.toPath()), Base64.NO_WRAP);
        } catch (Exception ignored) {
        }
        items.put(index, item);
        onReturned();
    }

    @Override
    public void onCancelled(int index) {
        // A cancelled pick stores nothing but still counts as returned, so the sequence moves on.
        onReturned();
    }

    private void onReturned() {
        // At least one pick is made, because a count of zero or less targets 1. For example,
        // counter 2 with mCount 3 requests another pick, while counter 3 finishes.
        if (counter.get() < Math.max(1, params.mCount)) {
            bridge.selectImage2(callback, params, counter, answer, items, handler);
            return;
        }
        // Items are appended in index order. The result is 1 if anything was picked and 0 if every
        // pick was cancelled.
        answer.mItems.addAll(items.values());
        answer.mResult = answer.mItems.isEmpty() ? 0 : 1;
        handler.sendResult(callback, answer);
    }
}
