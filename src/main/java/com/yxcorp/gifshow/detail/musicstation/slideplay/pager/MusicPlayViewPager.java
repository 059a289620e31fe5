package com.yxcorp.gifshow.detail.musicstation.slideplay.pager;

import android.content.Context;
import android.util.AttributeSet;

import com.kuaishou.gamezone.tube.slideplay.pager.GzoneTubePlayViewPager;

/**
 * The music station's slide-play pager: the same pager as a tube's, over the station's photos.
 */
public class MusicPlayViewPager extends GzoneTubePlayViewPager {

    public MusicPlayViewPager(Context context) {
        super(context);
    }

    public MusicPlayViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
