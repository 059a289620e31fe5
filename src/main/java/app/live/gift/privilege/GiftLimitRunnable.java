/*
 * Defers showing a gift's prompt: when run, it passes the prompt holder captured at construction
 * to PrivilegeGiftPanel.showGiftPrompt.
 */
package app.live.gift.privilege;

import app.live.core.show.play.gift.GiftPanelPromptHolder;

/** Opens the limit's page of the gift. */
class GiftLimitRunnable implements Runnable {
    final PrivilegeGiftPanel panel;
    final GiftPanelPromptHolder promptHolder;

    GiftLimitRunnable(PrivilegeGiftPanel panel, GiftPanelPromptHolder promptHolder) {
        this.panel = panel;
        this.promptHolder = promptHolder;
    }

    @Override
    public void run() {
        panel.showGiftPrompt(promptHolder);
    }
}
