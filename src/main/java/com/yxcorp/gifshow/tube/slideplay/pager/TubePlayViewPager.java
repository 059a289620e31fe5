package com.yxcorp.gifshow.tube.slideplay.pager;

import android.content.Context;
import android.util.AttributeSet;

import com.kuaishou.gamezone.tube.slideplay.pager.GzoneTubePlayViewPager;

/**
 * The pager of a tube's (series') episodes, one photo page each: the same slide pager the game
 * zone's tubes use. A page attaches to it only while it allows attaching.
 */
public class TubePlayViewPager extends GzoneTubePlayViewPager {
    public boolean canAttach = true;

    public TubePlayViewPager(Context context) {
        super(context);
    }

    public TubePlayViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
