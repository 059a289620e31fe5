/*
 * Binds the guide bubble's view by handing the stored guide and the view to the controller's
 * bindGuideView.
 */
package prettify;

import android.view.View;

import com.yxcorp.gifshow.camera.bubble.RecordBubble;

import app.model.GuideInfo;
import app.popup.Popup;

/**
 * Fills the guide bubble's view with the guide.
 */
public class GuideBubbleViewAdapter implements RecordBubble.ViewAdapter {
    public final PrettifyController controller;
    public final GuideInfo info;

    public GuideBubbleViewAdapter(PrettifyController controller, GuideInfo info) {
        this.controller = controller;
        this.info = info;
    }

    @Override
    public void bind(View view, Object bubble) {
        // The bubble is passed on only when it is a Popup, otherwise as null; the last two
        // arguments are always null here.
        controller.bindGuideView(info, view, bubble instanceof Popup ? (Popup) bubble : null, null, null);
    }
}
