package com.yxcorp.gifshow.homepage.helper;

import androidx.annotation.Nullable;

import com.yxcorp.gifshow.model.response.feed.HomeFeedResponse;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;

/**
 * Home feed pages handed over before their feed loads (a page fetched ahead by the splash or a
 * push, by page type), cursors handed to a tab to continue from (by tab id), and each page
 * type's last request log id. A handed-over page is good for getExpireDuration().
 */
public class HomeLoadDataHelper {
    private final Map<Integer, HomeFeedResponse> responses = new HashMap<>();
    private final Map<String, String> cursors = new HashMap<>();
    private final Map<Integer, String> llsids = new HashMap<>();

    public synchronized void putResponse(int pageType, HomeFeedResponse response) {
        responses.put(pageType, response);
    }

    public synchronized Observable<HomeFeedResponse> observeResponse(int pageType) {
        HomeFeedResponse response = responses.get(pageType);
        return response == null ? Observable.empty() : Observable.just(response);
    }

    /** Takes the page handed over for the page type, if any. */
    @Nullable
    public synchronized HomeFeedResponse pollResponse(int pageType) {
        return responses.remove(pageType);
    }

    public synchronized void clearResponse(int pageType) {
        responses.remove(pageType);
    }

    public long getExpireDuration() {
        return TimeUnit.MINUTES.toMillis(5);
    }

    public synchronized void putCursor(String tabId, String cursor) {
        cursors.put(tabId, cursor);
    }

    public synchronized boolean hasPendingCursor(String tabId) {
        return cursors.containsKey(tabId);
    }

    public synchronized String takeCursor(String tabId) {
        return cursors.remove(tabId);
    }

    public synchronized void setLlsid(int pageType, String llsid) {
        llsids.put(pageType, llsid);
    }

    @Nullable
    public synchronized String getLlsid(int pageType) {
        return llsids.get(pageType);
    }

    public synchronized boolean hasCursor(String tabId) {
        return hasPendingCursor(tabId);
    }

    public synchronized String getCursor(String tabId) {
        return takeCursor(tabId);
    }
}
