package app.camera.discern;

import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * The recognition's candidates show in the picker (shown with the first of them).
 */
public class PickerDataConsumer implements Consumer<List> {
    public final DiscernController controller;

    public PickerDataConsumer(DiscernController controller) {
        this.controller = controller;
    }

    @Override
    public void accept(List value) throws Exception {
        controller.onPickerDataChanged(value);
        if (controller.mPicker != null) {
            controller.mPicker.setCandidates(value);
        }
    }
}
