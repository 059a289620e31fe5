/*
 * Gives whichever tab the slide home reports as selected when get is called; it is read on each
 * call, not stored.
 */
package app.home.slide;

import com.google.common.base.Supplier;

import app.feed.exposure.HomeTab;

/** The slide home's selected tab. */
public class CurrentTabSupplier implements Supplier<HomeTab> {
    public final SlideHomeTabHostFragment host;

    public CurrentTabSupplier(SlideHomeTabHostFragment host) {
        this.host = host;
    }

    @Override
    public HomeTab get() {
        return host.getSelectedTab();
    }
}
