/*
 * Lets story code listen to page changes through OnPageChangeCallback objects. Each registered
 * callback is wrapped in a ViewPager listener that forwards every event unchanged, and the map
 * remembers which wrapper belongs to which callback so that it can be removed later.
 */
package com.yxcorp.gifshow.story.pager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;
import java.util.Map;

/**
 * The story pages' pager: pages one at a time, telling its page change callbacks.
 */
public class ViewPager2 extends ViewPager {
    /** Told as the pager scrolls and settles on a page. */
    public abstract static class OnPageChangeCallback {
        /**
         * Empty defaults, so a subclass overrides only the events it needs.
         */
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        public void onPageSelected(int position) {
        }

        public void onPageScrollStateChanged(int state) {
        }
    }

    /**
     * Keyed by the callback through its equals and hashCode; the value is the wrapper actually
     * added to the pager.
     */
    private final Map<OnPageChangeCallback, OnPageChangeListener> listeners = new HashMap<>();

    public ViewPager2(Context context) {
        super(context);
    }

    public ViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void registerOnPageChangeCallback(OnPageChangeCallback callback) {
        OnPageChangeListener listener = new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                callback.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                callback.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                callback.onPageScrollStateChanged(state);
            }
        };
        listeners.put(callback, listener);
        addOnPageChangeListener(listener);
    }

    public void unregisterOnPageChangeCallback(OnPageChangeCallback callback) {
        // Removing the map entry returns the wrapper; a callback that was never registered finds
        // none and leaves the pager's listeners as they were.
        OnPageChangeListener listener = listeners.remove(callback);
        if (listener != null) {
            removeOnPageChangeListener(listener);
        }
    }
}
