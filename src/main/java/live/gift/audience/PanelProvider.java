package live.gift.audience;

import com.kuaishou.live.core.show.gift.GiftPanelItem;

import live.core.adapter.GiftPanelAdapter;

/**
 * What the room's gift panel offers the gift box's other panels: its grid's adapter, its tag,
 * and the handling of a tapped gift.
 */
public interface PanelProvider {
    GiftPanelAdapter getGiftAdapter();

    String getPanelTag();

    void onGiftClick(GiftPanelItem item);
}
