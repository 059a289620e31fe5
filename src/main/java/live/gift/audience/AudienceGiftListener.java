package live.gift.audience;

import com.kuaishou.live.core.show.gift.GiftPanelItem;

import live.core.adapter.GiftPanelListener;

/** A tap on a cell picks its item and acts on it, with the gift's magic face. */
class AudienceGiftListener implements GiftPanelListener {
    final AudienceGiftPanel panel;

    AudienceGiftListener(AudienceGiftPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onGiftItemClick(GiftPanelItem item, int position) {
        panel.itemSubject.onNext(item);
        panel.onGiftClick(item, item.mGift == null ? null : item.mGift.mMagicFaceInfo);
    }
}
