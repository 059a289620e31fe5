/*
 * Shows or hides the scan-light view from a flag: starting and stopping set flashing, then sync
 * the identify_flash view's visibility.
 */
package app.camera.discern;

import android.app.Activity;
import android.view.View;

import com.smile.gifmaker.R;

/**
 * The scan light over the camera while the scene is detected.
 */
public class IdentifyFlashController {
    public Activity activity;
    public boolean flashing;

    public void startFlash(boolean accel) {
        flashing = true;
        update();
    }

    public void stopFlash(boolean clear) {
        flashing = false;
        update();
    }

    /**
     * Without an activity, or when the view is absent, only the flag changes. A later call shows
     * the right state once the view can be found.
     */
    void update() {
        View flash = activity == null ? null : activity.findViewById(R.id.identify_flash);
        if (flash != null) {
            flash.setVisibility(flashing ? View.VISIBLE : View.GONE);
        }
    }
}
