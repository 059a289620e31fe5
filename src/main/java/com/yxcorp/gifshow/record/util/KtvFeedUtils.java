package com.yxcorp.gifshow.record.util;

import com.smile.gifmaker.R;

/**
 * Karaoke feeds' marks.
 */
public final class KtvFeedUtils {
    private KtvFeedUtils() {
    }

    /**
     * The icon drawn on a chorus photo's cover.
     */
    public static int getChorusIcon() {
        return R.drawable.feed_chorus_icon;
    }
}
