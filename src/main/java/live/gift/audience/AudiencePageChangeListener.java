package live.gift.audience;

import androidx.viewpager.widget.ViewPager;

import live.util.GiftPanelUtils;

/** Moves the page indicators with the gift grid, and tells of the page shown. */
class AudiencePageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final AudienceGiftPanel panel;

    AudiencePageChangeListener(AudienceGiftPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onPageSelected(int position) {
        GiftPanelUtils.bindIndicator(panel.verticalIndicator, position);
        GiftPanelUtils.bindIndicator(panel.horizontalIndicator, position);
        panel.refreshGiftPage();
    }
}
