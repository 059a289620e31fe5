/*
 * A ViewPager2 with nothing added: both constructors pass their arguments straight to it, so it
 * pages and reports like its parent.
 */
package com.yxcorp.gifshow.story.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.yxcorp.gifshow.story.pager.ViewPager2;

/** The pager of one user's story moments. */
public class StoryDetailViewPager extends ViewPager2 {
    public StoryDetailViewPager(Context context) {
        super(context);
    }

    public StoryDetailViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
