package com.yxcorp.plugin.search.history;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Lays out the search history bubbles.
 */
public class BubbleLayoutManager extends LinearLayoutManager {
    public BubbleLayoutManager(Context context) {
        super(context);
    }

    /**
     * How many bubbles are laid out now.
     */
    public int getLaidOutItemCount() {
        return getChildCount();
    }
}
