/*
 * Every change the model reports makes the controller fetch the description of the current
 * category. Both a fresh recognition and a picked candidate count as a change.
 */
package app.camera.discern;

import app.camera.discern.anim.AnimationListener;
import app.camera.discern.model.DiscernModel;
import app.camera.discern.model.DiscernState;
import com.yxcorp.gifshow.camera.record.intelligentidentify.ui.IdentifyResPicker;

/**
 * A new recognition result fetches what the object is.
 */
public class ModelResultListener implements DiscernModel.ModelListener {
    public final DiscernController controller;

    public ModelResultListener(DiscernController controller) {
        this.controller = controller;
    }

    @Override
    public void onResultChanged() {
        controller.fetchCategoryDesc();
    }
}
