/*
 * Makes a candidate picked in the picker the model's current category. DiscernModel.select then
 * notifies the model's listeners just as a fresh recognition result would.
 */
package app.camera.discern;

import app.camera.discern.anim.AnimationListener;
import app.camera.discern.model.DiscernModel;
import app.camera.discern.model.DiscernState;
import com.yxcorp.gifshow.camera.record.intelligentidentify.ui.IdentifyResPicker;

/**
 * A picked candidate becomes the recognized object.
 */
public class DiscernPickerListener implements IdentifyResPicker.PickerListener {
    public final DiscernController controller;

    public DiscernPickerListener(DiscernController controller) {
        this.controller = controller;
    }

    @Override
    public void onPicked(String candidate) {
        controller.mModel.select(candidate);
    }
}
