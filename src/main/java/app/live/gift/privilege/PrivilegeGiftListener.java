package app.live.gift.privilege;

import android.app.Activity;

import com.kuaishou.live.core.show.gift.GiftPanelItem;

import app.dialog.PopupDialog;
import app.live.core.show.play.gift.adapter.GiftPanelListener;

/**
 * A tap on a privilege gift with a limit first tells the limit (its prompt; its confirm button
 * opens the limit's link); any other goes to the tab's page.
 */
class PrivilegeGiftListener implements GiftPanelListener {
    final PrivilegeGiftPanel panel;

    PrivilegeGiftListener(PrivilegeGiftPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onGiftItemClick(GiftPanelItem item, int position) {
        GiftPanelItem.PromptInfo prompt = item.mGiftPanelItemPromptInfo;
        if (prompt == null || prompt.mGiftItemHintActionInfo == null) {
            panel.privilegePanel.onGiftItemClick();
            return;
        }
        PopupDialog.Builder builder = new PopupDialog.Builder(panel.getActivity());
        builder.title = prompt.mTitle;
        builder.message = prompt.mDescription;
        builder.positiveText = prompt.mOkText;
        builder.positiveListener = (dialog, view) -> panel.onGiftLimitClick(item, dialog, view);
        builder.build().show();
    }
}
