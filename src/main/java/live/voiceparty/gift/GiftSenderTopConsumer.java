package live.voiceparty.gift;

import io.reactivex.functions.Consumer;

/** The room's top gift sender came: the banner shows it. */
class GiftSenderTopConsumer implements Consumer<GiftSenderTopResponse> {
    final GiftSenderTopPresenter presenter;

    GiftSenderTopConsumer(GiftSenderTopPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(GiftSenderTopResponse response) throws Exception {
        presenter.onGiftSenderInfoChanged(response);
    }
}
