package com.yxcorp.gifshow.recycler;

/**
 * A step in a list page's life, as its lifecycleEvents stream hands it on: the page is selected
 * (1) or unselected (2) among its siblings, resumed (3) or paused (4).
 */
public class LifecycleEvent {
    public static final int SELECT = 1;
    public static final int UNSELECT = 2;
    public static final int RESUME = 3;
    public static final int PAUSE = 4;

    public final int type;
    public int mFansCount;

    public LifecycleEvent(int type) {
        this.type = type;
    }
}
