/*
 * An abstract base with no members of its own that only hands the grid pager and gift adapter to
 * BaseGiftPagerPanel; subclasses supply the page's behaviour.
 */
package app.live.gift.backpack;

import com.kwai.library.widget.viewpager.GridViewPager;

import app.live.core.show.play.gift.adapter.GiftPanelAdapter;
import app.live.core.show.play.gift.box.panel.tab.page.base.BaseGiftPagerPanel;

/**
 * The backpack tab's page.
 */
public abstract class BackpackPagerPanel extends BaseGiftPagerPanel {
    public BackpackPagerPanel(GridViewPager pager, GiftPanelAdapter adapter) {
        super(pager, adapter);
    }
}
