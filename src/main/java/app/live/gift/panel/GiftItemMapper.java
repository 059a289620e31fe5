package app.live.gift.panel;

import com.kuaishou.live.core.show.gift.GiftPanelItem;

import app.gift.model.Gift;
import app.utility.Mapper;

/**
 * The gift of a gift cell; a cell whose gift is not a known gift maps to null when unknown gifts
 * are excluded, and to a bare gift otherwise.
 */
public final class GiftItemMapper implements Mapper<GiftPanelItem, Gift> {
    public final boolean excludeUnknownGift;

    public GiftItemMapper(boolean excludeUnknownGift) {
        this.excludeUnknownGift = excludeUnknownGift;
    }

    @Override
    public Gift apply(GiftPanelItem item) {
        Object gift = item.getGift();
        if (gift instanceof Gift) {
            return (Gift) gift;
        }
        return excludeUnknownGift ? null : new Gift();
    }
}
