package app.live.gift.backpack;

import com.kuaishou.live.core.show.gift.GiftPanelItem;

import app.live.core.show.play.gift.adapter.GiftPanelListener;

/** A tap on a backpack gift goes to the tab's page. */
class BackpackGiftClickListener implements GiftPanelListener {
    final BackpackGiftPanel panel;

    BackpackGiftClickListener(BackpackGiftPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onGiftItemClick(GiftPanelItem item, int position) {
        panel.giftProvider.onGiftItemClick();
    }
}
