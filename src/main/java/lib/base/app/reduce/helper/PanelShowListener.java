package lib.base.app.reduce.helper;

import app.base.core.feed.negative.NegativeFeedbackParams;
import app.popup.BasePopup;
import app.popup.PopupInterface;

/** The negative feedback panel of the params showed: its anchor is marked as the panel's. */
public class PanelShowListener implements PopupInterface.OnVisibilityListener {
    public final NegativeFeedbackParams params;

    public PanelShowListener(NegativeFeedbackParams params) {
        this.params = params;
    }

    @Override
    public void onShow(BasePopup popup) {
        if (params.anchorView != null) {
            params.anchorView.setSelected(true);
        }
    }
}
