/*
 * A Runnable that makes the controller show the recognition panel when run. Running it later lets
 * the panel reappear after other layout work.
 */
package app.camera.discern;

import app.camera.discern.anim.AnimationListener;
import app.camera.discern.model.DiscernModel;
import app.camera.discern.model.DiscernState;
import com.yxcorp.gifshow.camera.record.intelligentidentify.ui.IdentifyResPicker;

/**
 * Shows the recognition panel again once the page's texts have moved.
 */
public class ReopenRunnable implements Runnable {
    public final DiscernController controller;

    public ReopenRunnable(DiscernController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.setPanelVisible(true);
    }
}
