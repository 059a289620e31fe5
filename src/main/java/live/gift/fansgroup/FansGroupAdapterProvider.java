package live.gift.fansgroup;

import com.kwai.library.widget.viewpager.GridViewPager;

import live.core.adapter.GiftPanelAdapter;

/** The panel's grid is made with its view, after the panel: it is read from the panel then. */
class FansGroupAdapterProvider implements AdapterProvider {
    final FansGroupGiftPanel panel;
    final GridViewPager pager;
    final GiftPanelAdapter adapter;

    FansGroupAdapterProvider(FansGroupGiftPanel panel, GridViewPager pager, GiftPanelAdapter adapter) {
        this.panel = panel;
        this.pager = pager;
        this.adapter = adapter;
    }

    @Override
    public GridViewPager getPager() {
        return pager != null ? pager : panel.giftPager;
    }

    @Override
    public GiftPanelAdapter getAdapter() {
        return adapter;
    }
}
