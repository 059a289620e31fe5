package app.featured;

import app.inject.ValueHolder;

/**
 * The nasa home's switches: whether the featured page slides with the pager, what back does
 * (0 goes to the current page, 1 returns to the first tab, 2 returns to it and lets that page
 * handle back) and the featured page's mode.
 */
public final class NasaConfig {
    public static final ValueHolder<Boolean> featuredSlideEnabled = new ValueHolder<>(Boolean.TRUE);
    public static final ValueHolder<Integer> backPressMode = new ValueHolder<>(0);
    public static final ValueHolder<Integer> featuredMode = new ValueHolder<>(0);

    private NasaConfig() {
    }

    public static int getFeaturedMode() {
        return featuredMode.get();
    }
}
