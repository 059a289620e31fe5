/*
 * Forwards prettify button taps to the controller's onSwitchPrettifyBtnClick through
 * SafeClickListener's onSafeClick hook.
 */
package prettify;

import android.view.View;

import app.widget.SafeClickListener;

/**
 * The prettify button opens or closes the panel.
 */
public class PrettifyButtonClickListener extends SafeClickListener {
    public final PrettifyController controller;

    public PrettifyButtonClickListener(PrettifyController controller) {
        this.controller = controller;
    }

    /**
     * Only taps the base class passes to onSafeClick reach the controller.
     */
    @Override
    public void onSafeClick(View view) {
        controller.onSwitchPrettifyBtnClick();
    }
}
