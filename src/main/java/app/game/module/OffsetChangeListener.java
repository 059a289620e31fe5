package app.game.module;

import app.game.recycler.ScrollTracker;

/**
 * Blends the tab's header towards the banner colour as its list scrolls over the header's height.
 */
public class OffsetChangeListener implements ScrollTracker.OffsetListener {
    public final GameModuleFragment fragment;

    public OffsetChangeListener(GameModuleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOffsetChanged(int offset) {
        fragment.scrollOffset = offset;
        float progress = fragment.headerOffset <= 0 ? 1f : Math.min(1f, (float) offset / fragment.headerOffset);
        fragment.applyHeaderAlpha(progress);
    }
}
