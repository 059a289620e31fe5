/*
 * Forwards a failure of the top-sender request to the presenter's error handler. It is paired with
 * GiftSenderTopConsumer in PrivilegeListenerImpl's subscribe call.
 */
package live.voiceparty.gift;

import io.reactivex.functions.Consumer;

/** The room's top gift sender failed. */
class GiftSenderTopErrorConsumer implements Consumer<Throwable> {
    final GiftSenderTopPresenter presenter;

    /**
     * The presenter is held so that each error can be handed straight to it.
     */
    GiftSenderTopErrorConsumer(GiftSenderTopPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Throwable error) throws Exception {
        presenter.onGiftSenderError(error);
    }
}
