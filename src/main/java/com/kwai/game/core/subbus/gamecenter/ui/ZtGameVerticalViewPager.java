package com.kwai.game.core.subbus.gamecenter.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The game home's pager of floors, one above the other.
 */
public class ZtGameVerticalViewPager extends ViewPager {
    public ZtGameVerticalViewPager(Context context) {
        super(context);
    }

    public ZtGameVerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
