package app.kuaishan.enter;

import android.view.View;

/**
 * A tap on the entrance's guide opens the templates.
 */
public class BubbleClickListener implements View.OnClickListener {
    public final KuaiShanEnterController controller;

    public BubbleClickListener(KuaiShanEnterController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        controller.kuaiShanView.performClick();
    }
}
