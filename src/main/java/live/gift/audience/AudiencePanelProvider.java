/*
 * Exposes the audience gift panel to others through PanelProvider. It hands out the panel's grid
 * adapter and tag, and routes taps into the panel's own gift listener.
 */
package live.gift.audience;

import com.kuaishou.live.core.show.gift.GiftPanelItem;

import live.core.adapter.GiftPanelAdapter;

class AudiencePanelProvider implements PanelProvider {
    final AudienceGiftPanel panel;

    AudiencePanelProvider(AudienceGiftPanel panel) {
        this.panel = panel;
    }

    @Override
    public GiftPanelAdapter getGiftAdapter() {
        return panel.gridAdapter;
    }

    @Override
    public String getPanelTag() {
        return panel.getPanelTag();
    }

    @Override
    public void onGiftClick(GiftPanelItem item) {
        // No grid position is known here, so -1 is passed.
        panel.giftPanelListener.onGiftItemClick(item, -1);
    }
}
