package prettify;

import android.view.View;

/**
 * A tap on the bright bubble opens the panel.
 */
public class BrightBubbleClickListener implements View.OnClickListener {
    public final PrettifyController controller;

    public BrightBubbleClickListener(PrettifyController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        controller.onBrightBubbleClick(null, view);
    }
}
