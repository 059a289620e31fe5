package player.wrapper;

import android.view.Surface;

/**
 * Told when the surface a player renders into changes (null when it is gone).
 */
public interface SurfaceListener {
    void onSurfaceChanged(Surface surface);
}
