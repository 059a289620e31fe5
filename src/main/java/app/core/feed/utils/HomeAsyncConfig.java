package app.core.feed.utils;

import app.inject.ValueHolder;

/**
 * Whether the nasa home inflates its home page ahead of time, and animates its tab changes.
 */
public final class HomeAsyncConfig {
    public static final ValueHolder<Boolean> asyncViewEnabled = new ValueHolder<>(Boolean.FALSE);
    public static final ValueHolder<Boolean> enableTabAnimator = new ValueHolder<>(Boolean.FALSE);

    private HomeAsyncConfig() {
    }

    public static boolean isAsyncViewEnabled() {
        return asyncViewEnabled.get();
    }
}
