/*
 * When the panel's placement animation ends, asks the controller to show the panel view. The panel
 * therefore appears only after it has been positioned.
 */
package app.camera.discern;

import app.camera.discern.anim.AnimationListener;
import app.camera.discern.model.DiscernModel;
import app.camera.discern.model.DiscernState;
import com.yxcorp.gifshow.camera.record.intelligentidentify.ui.IdentifyResPicker;

/**
 * Shows the recognition panel once it is placed.
 */
public class PanelAnimationHandler implements AnimationListener {
    public final DiscernController controller;

    public PanelAnimationHandler(DiscernController controller) {
        this.controller = controller;
    }

    @Override
    public void onAnimationEnd() {
        controller.showPanelView();
    }
}
