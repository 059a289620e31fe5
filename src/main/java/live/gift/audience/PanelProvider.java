package live.gift.audience;

import live.core.adapter.GiftPanelAdapter;

/**
 * What the room's gift panel offers the gift box's other parts: its grid's adapter and its tag.
 */
public interface PanelProvider {
    GiftPanelAdapter getGiftAdapter();

    String getPanelTag();
}
