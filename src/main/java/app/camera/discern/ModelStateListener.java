/*
 * Hides the recognition panel when recognition mode turns off and ignores turning on. DiscernState
 * notifies only on a real change, so repeated values never reach this.
 */
package app.camera.discern;

import app.camera.discern.anim.AnimationListener;
import app.camera.discern.model.DiscernModel;
import app.camera.discern.model.DiscernState;
import com.yxcorp.gifshow.camera.record.intelligentidentify.ui.IdentifyResPicker;

/**
 * Recognition turned off hides its panel.
 */
public class ModelStateListener implements DiscernState.Listener {
    public final DiscernController controller;

    public ModelStateListener(DiscernController controller) {
        this.controller = controller;
    }

    @Override
    public void onDiscernStateChanged(boolean enabled) {
        if (!enabled) { controller.setPanelVisible(false); }
    }
}
