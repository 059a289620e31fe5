/*
 * Forwards each dismissal of the bright bubble to the controller's resetBrightBubble; the
 * dismissed bubble passed in is not read.
 */
package prettify;

import com.yxcorp.gifshow.camera.bubble.RecordBubble;

/**
 * The bright bubble went.
 */
public class BrightBubbleDismissListener implements RecordBubble.Callback {
    public final PrettifyController controller;

    public BrightBubbleDismissListener(PrettifyController controller) {
        this.controller = controller;
    }

    @Override
    public void onDismissed(RecordBubble bubble) {
        controller.resetBrightBubble();
    }
}
