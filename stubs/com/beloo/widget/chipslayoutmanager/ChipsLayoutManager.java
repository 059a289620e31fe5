package com.beloo.widget.chipslayoutmanager;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Stand-in for a chips layout manager (an AAR, not served here): lays its items out in a list.
 */
public class ChipsLayoutManager extends LinearLayoutManager {
    public ChipsLayoutManager(Context context) {
        super(context);
    }
}
