package app.camera.countdown;

import com.yxcorp.gifshow.camera.bubble.RecordBubble;

/**
 * When the countdown tip goes, the countdown button's tip is not offered again on this page.
 */
public class CountDownBubbleCallback implements RecordBubble.Callback {
    public final CountDownController controller;

    public CountDownBubbleCallback(CountDownController controller) {
        this.controller = controller;
    }

    @Override
    public void onDismissed(RecordBubble bubble) {
        controller.bubbleManager.release(bubble.type);
    }
}
