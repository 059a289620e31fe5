package app.feed.exposure.config;

import app.inject.ValueHolder;

/**
 * Whether the nasa pager stops paging by touch while the featured tab is configured.
 */
public final class FeaturedTouchConfig {
    public static final ValueHolder<Boolean> touchDisabled = new ValueHolder<>(Boolean.FALSE);

    private FeaturedTouchConfig() {
    }

    public static boolean isTouchDisabled() {
        return touchDisabled.get();
    }
}
