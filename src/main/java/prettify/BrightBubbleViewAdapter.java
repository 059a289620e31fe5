package prettify;

import android.view.View;

import com.yxcorp.gifshow.camera.bubble.RecordBubble;

/**
 * The bright bubble's view: a tap on it opens the panel.
 */
public class BrightBubbleViewAdapter implements RecordBubble.ViewAdapter {
    public final PrettifyController controller;

    public BrightBubbleViewAdapter(PrettifyController controller) {
        this.controller = controller;
    }

    @Override
    public void bind(View view, Object bubble) {
        view.setOnClickListener(v -> controller.onBrightBubbleClick(null, v));
    }
}
