package live.voiceparty.gift;

import live.base.room.gift.GiftBoxOpener;

/** The gift box opened: its prices are asked again. */
class GiftOpenCallback implements GiftBoxOpener.OpenCallback {
    final GiftSenderTopPresenter presenter;

    GiftOpenCallback(GiftSenderTopPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onOpened() {
        presenter.refreshPrice();
    }
}
