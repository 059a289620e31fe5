/*
 * Forwards each surface change from the player, unchanged and including a null surface, to the
 * PlayerResumePauseController given at construction.
 */
package player.resume;

import android.view.Surface;

import player.wrapper.SurfaceListener;

/** Hands the player's surface changes to the resume controller. */
public class SurfaceCallbackAdapter implements SurfaceListener {
    private final PlayerResumePauseController controller;

    public SurfaceCallbackAdapter(PlayerResumePauseController controller) {
        this.controller = controller;
    }

    @Override
    public void onSurfaceChanged(Surface surface) {
        controller.onSurfaceChanged(surface);
    }
}
