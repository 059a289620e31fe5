/*
 * Forwards a texture view's surface callbacks to many listeners. Each of the four methods walks
 * the listeners list in order and passes the same arguments to each entry.
 */
package common.util.view;

import android.graphics.SurfaceTexture;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells every listener it holds of its texture view's surface.
 */
public class CompositeSurfaceTextureListener implements TextureListenerSet {
    /**
     * Copy-on-write, so a listener can be added or removed during a callback; the running loop
     * walks a snapshot and does not see that change.
     */
    public final List<android.view.TextureView.SurfaceTextureListener> listeners = new CopyOnWriteArrayList<>();

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        for (android.view.TextureView.SurfaceTextureListener listener : listeners) {
            listener.onSurfaceTextureAvailable(surface, width, height);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        for (android.view.TextureView.SurfaceTextureListener listener : listeners) {
            listener.onSurfaceTextureSizeChanged(surface, width, height);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // The surface is reported releasable only if every listener answers true, and with no
        // listeners the answer stays true. The non-short-circuit &= still calls every listener:
        // answers true, false, true give false after all three calls.
        boolean release = true;
        for (android.view.TextureView.SurfaceTextureListener listener : listeners) {
            release &= listener.onSurfaceTextureDestroyed(surface);
        }
        return release;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        for (android.view.TextureView.SurfaceTextureListener listener : listeners) {
            listener.onSurfaceTextureUpdated(surface);
        }
    }
}
