package app.dalrolix.enter;

import android.view.View;

/**
 * A tap on the entrance's guide opens the templates.
 */
public class BubbleClickListener implements View.OnClickListener {
    public final DalroLixEnterController controller;

    public BubbleClickListener(DalroLixEnterController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        controller.dalrolixView.performClick();
    }
}
