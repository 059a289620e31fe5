package app.live.core.show.play.gift.adapter;

import com.kuaishou.live.core.show.gift.GiftPanelItem;

/**
 * Told of a tap on a gift tab's cell.
 */
public interface GiftPanelListener {
    void onGiftItemClick(GiftPanelItem item, int position);
}
