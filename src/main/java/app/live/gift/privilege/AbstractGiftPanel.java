/*
 * Abstract pager panel that only passes the grid pager and gift adapter up to BaseGiftPagerPanel,
 * adding nothing of its own.
 */
package app.live.gift.privilege;

import com.kwai.library.widget.viewpager.GridViewPager;

import app.live.core.show.play.gift.adapter.GiftPanelAdapter;
import app.live.core.show.play.gift.box.panel.tab.page.base.BaseGiftPagerPanel;

public abstract class AbstractGiftPanel extends BaseGiftPagerPanel {
    public AbstractGiftPanel(GridViewPager pager, GiftPanelAdapter adapter) {
        super(pager, adapter);
    }
}
