package com.yxcorp.gifshow.recycler.widget;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * The app's staggered grid of feed cards.
 */
public class KwaiStaggeredGridLayoutManager extends StaggeredGridLayoutManager {
    public KwaiStaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }
}
