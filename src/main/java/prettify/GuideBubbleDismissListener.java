/*
 * Clears the controller's shared guideShowing flag when the guide bubble is dismissed; the guide
 * it was built with is stored but not read here.
 */
package prettify;

import com.yxcorp.gifshow.camera.bubble.RecordBubble;

import app.model.GuideInfo;

/**
 * The guide bubble went.
 */
public class GuideBubbleDismissListener implements RecordBubble.Callback {
    public final PrettifyController controller;
    public final GuideInfo info;

    public GuideBubbleDismissListener(PrettifyController controller, GuideInfo info) {
        this.controller = controller;
        this.info = info;
    }

    @Override
    public void onDismissed(RecordBubble bubble) {
        // Only this flag is changed on dismissal.
        controller.guideShowing = false;
    }
}
