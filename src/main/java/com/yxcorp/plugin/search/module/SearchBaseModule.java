package com.yxcorp.plugin.search.module;

import android.view.View;

/** A block a search page shows above its history: its view, refreshed from the server. */
public abstract class SearchBaseModule {
    public abstract View getView();

    public abstract void refresh();
}
