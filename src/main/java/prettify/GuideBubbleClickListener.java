package prettify;

import android.view.View;

import app.popup.Popup;

/**
 * A tap on the guide bubble opens the panel on its tab.
 */
public class GuideBubbleClickListener implements View.OnClickListener {
    public final PrettifyController controller;
    public final Popup bubble;

    public GuideBubbleClickListener(PrettifyController controller, Popup bubble) {
        this.controller = controller;
        this.bubble = bubble;
    }

    @Override
    public void onClick(View view) {
        controller.onSwitchPrettifyBtnClick();
        if (bubble != null) {
            bubble.dismiss(4);
        }
    }
}
