package live.core.adapter;

import com.kuaishou.live.core.show.gift.GiftPanelItem;

/**
 * Told of a tap on a cell of the gift panel.
 */
public interface GiftPanelListener {
    void onGiftItemClick(GiftPanelItem item, int position);
}
