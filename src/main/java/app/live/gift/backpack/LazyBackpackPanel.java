/*
 * A backpack page that forwards each event to the BackpackGiftPanel it holds. Showing the page may
 * load the backpack, and gift taps and link taps go to that panel's handlers.
 */
package app.live.gift.backpack;

import com.kwai.library.widget.viewpager.GridViewPager;

import app.live.core.show.play.gift.adapter.GiftPanelAdapter;

/** The backpack's page loads the backpack the first time it shows, or when asked again. */
class LazyBackpackPanel extends BackpackPagerPanel {
    final BackpackGiftPanel panel;

    LazyBackpackPanel(BackpackGiftPanel panel, GridViewPager pager, GiftPanelAdapter adapter) {
        super(pager, adapter);
        this.panel = panel;
    }

    @Override
    public void onPageShown(boolean forceReload) {
        // Loads only when the panel's loaded flag is false or a reload is forced, so showing the
        // page again after a load does not fetch again.
        if (forceReload || !panel.loaded) {
            panel.loadGiftData();
        }
    }

    @Override
    public void onGiftItemClick() {
        panel.handleGiftItemClick();
    }

    @Override
    public void onLinkClick() {
        panel.openGiftLink("live_backpack_gift");
    }
}
