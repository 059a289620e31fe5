/*
 * Handles a failed privilege gift load in two steps. It logs the error under the panel's tag, then
 * shows the loading-failed empty state over the panel's content view.
 */
package app.live.gift.privilege;

import app.gate.EmptyState;
import app.tips.EmptyStateBinder;
import io.reactivex.functions.Consumer;

/** The privilege gifts failed: the tab says so. */
class PrivilegeGiftErrorConsumer implements Consumer<Throwable> {
    final PrivilegeGiftPanel panel;

    PrivilegeGiftErrorConsumer(PrivilegeGiftPanel panel) {
        this.panel = panel;
    }

    @Override
    public void accept(Throwable error) {
        android.util.Log.w(panel.getPanelTag(), "the privilege gifts failed", error);
        EmptyStateBinder.show(panel.contentView, EmptyState.LOADING_FAILED);
    }
}
