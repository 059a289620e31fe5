package prettify;

import com.yxcorp.gifshow.camera.bubble.RecordBubble;

import app.model.GuideInfo;
import app.popup.BasePopup;
import app.popup.Popup;

/**
 * The guide bubble shows: one exposure counted, the guide kept for the next click.
 */
public class GuideBubbleShowListener implements RecordBubble.ShowListener {
    public final PrettifyController controller;
    public final GuideInfo info;

    public GuideBubbleShowListener(PrettifyController controller, GuideInfo info) {
        this.controller = controller;
        this.info = info;
    }

    @Override
    public void onShow(BasePopup param) {
        controller.onGuideAttached(info, param instanceof Popup ? (Popup) param : null);
    }
}
