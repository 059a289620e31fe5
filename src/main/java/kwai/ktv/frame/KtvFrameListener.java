/*
 * Refreshes the KTV frame controller's background each time the frame mode changes. The new mode
 * value is not passed along, and nothing happens until the controller has a background view.
 */
package kwai.ktv.frame;

import app.core.feature.camera.record.frame.TabFrameController;

/**
 * The KTV page's backgrounds follow the frame mode.
 */
public class KtvFrameListener implements TabFrameController.FrameListener {
    public final KtvFrameController controller;

    public KtvFrameListener(KtvFrameController controller) {
        this.controller = controller;
    }

    @Override
    public void onFrameModeChanged(int frameMode) {
        if (controller.backgroundView != null) {
            controller.refreshBackground();
        }
    }
}
