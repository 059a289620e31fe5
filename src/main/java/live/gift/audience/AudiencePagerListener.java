/*
 * Passes each shown page's index and data straight to the panel's onGiftPageShown.
 */
package live.gift.audience;

import app.live.sidebar.v2.GiftPagerAdapter;

/** Logs each gift page the panel shows. */
class AudiencePagerListener implements GiftPagerAdapter.PageShownListener {
    final AudienceGiftPanel panel;

    AudiencePagerListener(AudienceGiftPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onPageShown(int pageIndex, Object data) {
        // The data object is passed through untouched.
        panel.onGiftPageShown(pageIndex, data);
    }
}
