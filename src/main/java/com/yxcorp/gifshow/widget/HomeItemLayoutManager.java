package com.yxcorp.gifshow.widget;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * The home feeds' staggered grid, knowing the list it lays out.
 */
public class HomeItemLayoutManager extends StaggeredGridLayoutManager {
    public RecyclerView recyclerView;

    public HomeItemLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }
}
