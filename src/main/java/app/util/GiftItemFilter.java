package app.util;

import com.google.common.base.Predicate;
import com.kuaishou.live.core.show.gift.GiftPanelItem;

/**
 * Keeps the gift cells (item type 1) of a gift panel.
 */
public final class GiftItemFilter implements Predicate<GiftPanelItem> {
    public static final GiftItemFilter INSTANCE = new GiftItemFilter();

    @Override
    public boolean apply(GiftPanelItem item) {
        return item != null && item.mItemType == 1;
    }
}
