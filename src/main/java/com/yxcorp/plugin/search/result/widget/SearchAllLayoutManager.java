package com.yxcorp.plugin.search.result.widget;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/** The two columns of the page of all results. */
public class SearchAllLayoutManager extends StaggeredGridLayoutManager {
    public SearchAllLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }
}
