/*
 * Used as an Rx error consumer, it passes each Throwable to the presenter's onAnchorStatusError
 * and handles nothing itself.
 */
package live.cover.presenter2;

import io.reactivex.functions.Consumer;

class AnchorStatusErrorConsumer implements Consumer<Throwable> {
    final LiveEntryShowCoverPresenter presenter;

    AnchorStatusErrorConsumer(LiveEntryShowCoverPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        presenter.onAnchorStatusError(throwable);
    }
}
