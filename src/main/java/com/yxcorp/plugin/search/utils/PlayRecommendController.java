package com.yxcorp.plugin.search.utils;

import android.util.Pair;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.yxcorp.plugin.search.entity.SearchItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Recommends a photo after one of the aggregate results has been played: the played items, the
 * shown ones, those waiting to be recommended, and the pair (played item, recommended photo) put
 * into the list. Listeners hear each recommendation.
 */
public class PlayRecommendController {
    /** Told of a recommendation (or of none). */
    public interface Listener {
        void onResult(boolean recommended, SearchItem item);
    }

    public final Fragment fragment;
    public final Map<Object, Listener> listeners = new HashMap<>();
    public final Set<SearchItem> playedItems = new HashSet<>();
    public final Set<SearchItem> shownItems = new HashSet<>();
    public final List<SearchItem> pendingItems = new ArrayList<>();
    public final Set<SearchItem> recommendedItems = new HashSet<>();
    public Pair<SearchItem, SearchItem> recommendPair = new Pair<>(null, null);
    public SearchItem currentItem;
    public long lastPlayTime;
    public int playCount;
    public boolean enabled = true;
    public final Runnable checkRunnable = this::check;
    public final LifecycleObserver lifecycleObserver = new DefaultLifecycleObserver() {
        @Override
        public void onPause(LifecycleOwner owner) {
            currentItem = null;
        }
    };

    public PlayRecommendController(Fragment fragment) {
        this.fragment = fragment;
        fragment.getLifecycle().addObserver(lifecycleObserver);
    }

    public void clearRecommendPair() {
        recommendPair = new Pair<>(null, null);
    }

    /** The item playing now is recommended once, when nothing is waiting. */
    public void check() {
        if (!enabled || currentItem == null || recommendedItems.contains(currentItem)) {
            return;
        }
        recommendedItems.add(currentItem);
        for (Listener listener : listeners.values()) {
            listener.onResult(true, currentItem);
        }
    }
}
