package com.yxcorp.gifshow.autoplay.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * The follow feeds' list: one card a row, top to bottom.
 */
public class FeedsLayoutManager extends LinearLayoutManager {
    public FeedsLayoutManager(Context context) {
        super(context);
    }
}
