package com.kuaishou.gamezone.tube.slideplay.pager;

import android.content.Context;
import android.util.AttributeSet;

import com.kwai.library.widget.viewpager.VerticalViewPager;

import com.yxcorp.gifshow.entity.QPhoto;

import java.util.ArrayList;
import java.util.List;

import app.detail.GlobalPlayParams;

/**
 * The slide-play pager of a tube's episodes: one photo a page, the list it came from (source
 * type 0: a feed), the play parameters its pages share, and whether a page may start now.
 */
public class GzoneTubePlayViewPager extends VerticalViewPager {
    public final List<QPhoto> photos = new ArrayList<>();
    public int sourceType;
    public GlobalPlayParams globalParams = new GlobalPlayParams();
    public boolean canStartDetail = true;

    public GzoneTubePlayViewPager(Context context) {
        super(context);
    }

    public GzoneTubePlayViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getSourceType() {
        return sourceType;
    }

    /** The photo of the page shown, null without one. */
    public QPhoto getCurrPhoto() {
        int item = getCurrentItem();
        return item >= 0 && item < photos.size() ? photos.get(item) : null;
    }

    public GlobalPlayParams getGlobalParams() {
        return globalParams;
    }
}
