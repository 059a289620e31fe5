package com.yxcorp.gifshow.detail.related;

import androidx.recyclerview.widget.DecoSafeStaggeredLayoutManager;

/**
 * The similar photos' grid: it scrolls only when made scrollable (the page opened on its tab).
 */
public class RelatedPhotoGridLayoutManager extends DecoSafeStaggeredLayoutManager {
    public boolean scrollable;

    public RelatedPhotoGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    @Override
    public boolean canScrollVertically() {
        return scrollable && super.canScrollVertically();
    }
}
