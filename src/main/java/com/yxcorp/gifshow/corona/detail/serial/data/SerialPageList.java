/*
 * Keeps one page's episode list and a set of listeners, and relays load start, finish and error to
 * each listener in turn.
 */
package com.yxcorp.gifshow.corona.detail.serial.data;

import com.yxcorp.gifshow.entity.QPhoto;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import j.a.a.paging.ListStateListener;

/**
 * The episodes of one page of a serial's list, with the listeners told as its episodes load.
 */
public class SerialPageList {
    private List<QPhoto> items = new ArrayList<>();
    public final Observers observers = new Observers();

    public List<QPhoto> getItems() {
        return items;
    }

    /**
     * The given list is kept as is, not copied, and getItems hands back that same list.
     */
    public void setItems(List<QPhoto> items) {
        this.items = items;
    }

    public void addObserver(ListStateListener listener) {
        observers.listeners.add(listener);
    }

    public void removeObserver(ListStateListener listener) {
        observers.listeners.remove(listener);
    }

    /** Tells the page's listeners: loading started, finished, failed. */
    public static class Observers {
        /**
         * A copy-on-write list lets listeners be added or removed while a notification loop is
         * running without breaking it; the loop sees the listeners present when it began.
         */
        final List<ListStateListener> listeners = new CopyOnWriteArrayList<>();

        public void onStartLoading(boolean firstPage, boolean fromCache) {
            for (ListStateListener listener : listeners) {
                // Each listener first learns that loading has changed, then the state; finish and
                // error follow the same order.
                listener.onLoadingChanged(true);
                listener.onStateChanged(true, fromCache);
            }
        }

        public void onFinishLoading(boolean firstPage, boolean fromCache) {
            for (ListStateListener listener : listeners) {
                listener.onLoadingChanged(false);
                listener.onDataChanged(firstPage, fromCache);
            }
        }

        public void onError(boolean firstPage, Throwable error) {
            for (ListStateListener listener : listeners) {
                listener.onLoadingChanged(false);
                listener.onError(firstPage, error);
            }
        }
    }
}
