package app.live.gift.backpack;

import com.kuaishou.live.core.show.gift.GiftPanelItem;

import app.live.core.show.play.gift.adapter.GiftPanelListener;

/** A tap on a backpack gift goes to the tab's page. */
class InstanceFactory implements GiftPanelListener {
    final BackpackGiftPanel panel;

    InstanceFactory(BackpackGiftPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onGiftItemClick(GiftPanelItem item, int position) {
        panel.giftProvider.onGiftItemClick();
    }
}
