package live.gift.fansgroup;

import com.kuaishou.live.core.show.gift.GiftPanelItem;

import live.core.adapter.GiftPanelListener;

/** A tap on a fans group gift is handled as the room's gift panel handles its gifts. */
class FansGroupGiftListener implements GiftPanelListener {
    final FansGroupGiftPanel panel;

    FansGroupGiftListener(FansGroupGiftPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onGiftItemClick(GiftPanelItem item, int position) {
        panel.panelProvider.onGiftClick(item);
    }
}
