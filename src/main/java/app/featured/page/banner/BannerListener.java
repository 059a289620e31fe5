/*
 * Bridge listener carrying alpha values for the header and the tab strip.
 */
package app.featured.page.banner;

import j.a.a.bridge.Bridgeable;

public interface BannerListener extends Bridgeable.Listener {
    void setAlpha(float alpha);

    void setPageAlpha(float alpha);
}
