package prettify;

import com.yxcorp.gifshow.camera.bubble.RecordBubble;

import app.popup.BasePopup;
import app.popup.Popup;

/**
 * The bright bubble shows (once, unless the server's switch says otherwise).
 */
public class BrightBubbleShowListener implements RecordBubble.ShowListener {
    public final PrettifyController controller;

    public BrightBubbleShowListener(PrettifyController controller) {
        this.controller = controller;
    }

    @Override
    public void onShow(BasePopup param) {
        controller.onBrightBubbleShown(param instanceof Popup ? (Popup) param : null);
    }
}
