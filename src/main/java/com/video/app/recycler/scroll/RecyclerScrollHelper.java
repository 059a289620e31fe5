package com.video.app.recycler.scroll;

import androidx.recyclerview.widget.RecyclerView;

/** Scrolls a list to an item. */
public class RecyclerScrollHelper {
    public final RecyclerView recyclerView;

    public RecyclerScrollHelper(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }
}
