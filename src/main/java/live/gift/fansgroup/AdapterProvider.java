package live.gift.fansgroup;

import com.kwai.library.widget.viewpager.GridViewPager;

import live.core.adapter.GiftPanelAdapter;

/**
 * The fans group panel's grid and its adapter, for the gift box's other parts.
 */
public interface AdapterProvider {
    GridViewPager getPager();

    GiftPanelAdapter getAdapter();
}
