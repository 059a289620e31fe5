/*
 * Passes each successful privilege gift response straight to
 * PrivilegeGiftPanel.updatePrivilegeGifts. Unlike the backpack's list consumer, it sends no log
 * when the list comes back empty.
 */
package app.live.gift.privilege;

import com.kuaishou.live.core.show.gift.PrivilegeGiftListResponse;

import io.reactivex.functions.Consumer;

/** The privilege gifts came: the tab shows them. */
class PrivilegeGiftListConsumer implements Consumer<PrivilegeGiftListResponse> {
    final PrivilegeGiftPanel panel;

    PrivilegeGiftListConsumer(PrivilegeGiftPanel panel) {
        this.panel = panel;
    }

    @Override
    public void accept(PrivilegeGiftListResponse response) throws Exception {
        panel.updatePrivilegeGifts(response);
    }
}
