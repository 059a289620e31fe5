package app.live.gift.backpack;

import com.kuaishou.live.core.show.gift.PacketGiftListResponse;

import io.reactivex.functions.Consumer;

/** The backpack came: the tab shows its gifts, or its empty tip. */
class BackpackGiftListConsumer implements Consumer<PacketGiftListResponse> {
    final BackpackGiftPanel panel;

    BackpackGiftListConsumer(BackpackGiftPanel panel) {
        this.panel = panel;
    }

    @Override
    public void accept(PacketGiftListResponse response) throws Exception {
        panel.updateGiftList(response);
        if (panel.getGiftAdapter().isEmpty()) {
            panel.sendGiftLog();
        }
    }
}
