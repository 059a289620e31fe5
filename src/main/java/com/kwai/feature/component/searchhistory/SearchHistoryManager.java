/*
 * Keeps a search history for each page as a JSON array of words in a private preferences file, one
 * entry per page key, with the newest word at index 0. Each method reads the stored array afresh,
 * changes it and writes it back with apply, so no copy is kept in memory between calls.
 * clearHistory drops the page's entry and posts a HistoryClearEvent on the default EventBus.
 */
package com.kwai.feature.component.searchhistory;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yxcorp.gifshow.widget.search.SearchHistoryData;

import app.runtime.AppConfig;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The searches made on each search page (by the page's key), newest first, kept in the app's
 * preferences: a word searched again moves to the top, and at most MAX_COUNT are kept.
 */
public class SearchHistoryManager {
    /**
     * Cap on stored words per page: adding a 21st new word drops the oldest one.
     */
    public static final int MAX_COUNT = 20;
    private static final String PREFERENCES = "search_history";

    /** Posted when a page's history is cleared. */
    public static class HistoryClearEvent {
        public final String mPage;

        public HistoryClearEvent(String page) {
            mPage = page;
        }
    }

    private final Gson gson = new Gson();

    private SharedPreferences preferences() {
        return AppConfig.getApplication().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * Each word is paired with its position, so 0 marks the newest search. A page never written
     * reads as "[]" and gives an empty list.
     */
    public List<SearchHistoryData> getHistory(String page) {
        List<String> words = gson.fromJson(preferences().getString(page, "[]"), new TypeToken<List<String>>() {}.getType());
        List<SearchHistoryData> history = new ArrayList<>();
        for (int i = 0; i < words.size(); i++) {
            history.add(new SearchHistoryData(words.get(i), i));
        }
        return history;
    }

    public void addHistory(String page, String keyword) {
        if (keyword == null || keyword.trim().isEmpty()) {
            return;
        }
        List<String> words = gson.fromJson(preferences().getString(page, "[]"), new TypeToken<List<String>>() {}.getType());
        // Removing the equal word before inserting keeps each word once: re-adding c to [a, b, c]
        // gives [c, a, b] at the same size.
        words.remove(keyword);
        words.add(0, keyword);
        // A new word on a full list of 20 makes 21, and the loop drops the last, oldest word.
        while (words.size() > MAX_COUNT) {
            words.remove(words.size() - 1);
        }
        preferences().edit().putString(page, gson.toJson(words)).apply();
    }

    public void removeHistory(String page, String keyword) {
        List<String> words = gson.fromJson(preferences().getString(page, "[]"), new TypeToken<List<String>>() {}.getType());
        // A word that is not stored leaves the list unchanged but is still written back; unlike
        // clearHistory, no event is posted.
        words.remove(keyword);
        preferences().edit().putString(page, gson.toJson(words)).apply();
    }

    public void clearHistory(String page) {
        preferences().edit().remove(page).apply();
        EventBus.getDefault().post(new HistoryClearEvent(page));
    }
}
