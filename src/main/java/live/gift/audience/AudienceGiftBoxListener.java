package live.gift.audience;

import android.view.View;

import live.gift.box.GiftBoxStateModel;

/**
 * The gift box shows: the grid takes the panel's gifts, the indicator in use counts its pages and
 * the first page shows. It goes: the prompt goes with it.
 */
class AudienceGiftBoxListener implements GiftBoxStateModel.GiftBoxListener {
    final AudienceGiftPanel panel;

    AudienceGiftBoxListener(AudienceGiftPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onGiftBoxShown() {
        panel.gridAdapter.setItems(panel.panelModel.currentInfo.getItems());
        int pages = panel.giftPager.getPageCount();
        panel.verticalIndicator.setItemCount(pages);
        panel.horizontalIndicator.setItemCount(pages);
        View indicator = panel.gridAdapter.verticalMode ? panel.verticalIndicator : panel.horizontalIndicator;
        indicator.setVisibility(pages > 1 ? View.VISIBLE : View.GONE);
        panel.updateWindowVisibility();
        panel.showPage(0);
    }

    @Override
    public void onGiftBoxHidden() {
        panel.dismissPrompt();
        panel.updateWindowVisibility();
    }
}
