/*
 * Bridge side that reports and toggles whether the banner is shown.
 */
package app.featured.page.banner;

import j.a.a.bridge.Bridgeable;

public interface BannerView extends Bridgeable {
    boolean isBannerShown();

    void setBannerVisible(boolean visible);
}
