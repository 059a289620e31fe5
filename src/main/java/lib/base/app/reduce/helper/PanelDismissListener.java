package lib.base.app.reduce.helper;

import app.base.core.feed.negative.NegativeFeedbackParams;
import app.popup.BasePopup;
import app.popup.PopupInterface;

/** The negative feedback panel of the params went: its anchor is no longer marked, the reduce is over. */
public class PanelDismissListener implements PopupInterface.OnVisibilityListener {
    public final NegativeFeedbackParams params;

    public PanelDismissListener(NegativeFeedbackParams params) {
        this.params = params;
    }

    @Override
    public void onDismiss(BasePopup popup, int reason) {
        if (params.anchorView != null) {
            params.anchorView.setSelected(false);
        }
        ReduceSettings.setReduceState(false);
    }
}
