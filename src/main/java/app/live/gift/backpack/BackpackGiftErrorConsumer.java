/*
 * Handles a failed backpack load in two steps. It logs the error under the panel's tag, then shows
 * the loading-failed empty state over the panel's content view.
 */
package app.live.gift.backpack;

import app.gate.EmptyState;
import app.tips.EmptyStateBinder;
import io.reactivex.functions.Consumer;

/** The backpack failed: the tab says so. */
class BackpackGiftErrorConsumer implements Consumer<Throwable> {
    final BackpackGiftPanel panel;

    BackpackGiftErrorConsumer(BackpackGiftPanel panel) {
        this.panel = panel;
    }

    @Override
    public void accept(Throwable error) {
        android.util.Log.w(panel.getPanelTag(), "the backpack failed", error);
        EmptyStateBinder.show(panel.contentView, EmptyState.LOADING_FAILED);
    }
}
