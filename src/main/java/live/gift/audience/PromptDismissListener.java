/*
 * Clears the panel's promptDialog reference on any dismissal, whatever the reason code.
 */
package live.gift.audience;

import app.popup.BasePopup;
import app.popup.PopupInterface;

/** The prompt dialog went: the panel forgets it. */
class PromptDismissListener implements PopupInterface.OnVisibilityListener {
    final AudienceGiftPanel panel;

    PromptDismissListener(AudienceGiftPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onDismiss(BasePopup popup, int reason) {
        // Nulls the field even if a newer prompt has been assigned in the meantime.
        panel.promptDialog = null;
    }
}
