/*
 * Forwards each Long value an Rx stream emits to the presenter's onTipsTimeout, unchanged and
 * without keeping any state.
 */
package live.cover.presenter2;

import io.reactivex.functions.Consumer;

class TipsTimeoutConsumer implements Consumer<Long> {
    final LiveEntryShowCoverPresenter presenter;

    TipsTimeoutConsumer(LiveEntryShowCoverPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Long time) throws Exception {
        presenter.onTipsTimeout(time);
    }
}
