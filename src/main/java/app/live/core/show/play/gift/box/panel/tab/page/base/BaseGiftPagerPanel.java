package app.live.core.show.play.gift.box.panel.tab.page.base;

import com.kwai.library.widget.viewpager.GridViewPager;

import app.live.core.show.play.gift.adapter.GiftPanelAdapter;

/**
 * What a gift tab's page does when it shows, when a gift of it is tapped and when its link is.
 */
public abstract class BaseGiftPagerPanel {
    public final GridViewPager pager;
    public final GiftPanelAdapter pagerAdapter;

    public BaseGiftPagerPanel(GridViewPager pager, GiftPanelAdapter adapter) {
        this.pager = pager;
        this.pagerAdapter = adapter;
    }

    public abstract void onPageShown(boolean forceReload);

    public abstract void onGiftItemClick();

    public abstract void onLinkClick();
}
