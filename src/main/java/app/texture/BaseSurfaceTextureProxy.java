/*
 * Passes each surface callback from a texture view on to every listener in its list, so several
 * parts can watch one texture view's surface. The copy-on-write list lets listeners be added or
 * removed while a callback is being handed on.
 */
package app.texture;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Tells each of its listeners what the texture view tells it. */
public class BaseSurfaceTextureProxy implements SurfaceTextureListenerProxy {
    public final List<TextureView.SurfaceTextureListener> listeners = new CopyOnWriteArrayList<>();

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        for (TextureView.SurfaceTextureListener listener : listeners) {
            listener.onSurfaceTextureAvailable(surface, width, height);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        for (TextureView.SurfaceTextureListener listener : listeners) {
            listener.onSurfaceTextureSizeChanged(surface, width, height);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // The surface counts as releasable only if every listener agrees, and one false keeps it.
        // Because &= does not short-circuit, every listener is still called after one returns
        // false. With no listeners the result is true.
        boolean release = true;
        for (TextureView.SurfaceTextureListener listener : listeners) {
            release &= listener.onSurfaceTextureDestroyed(surface);
        }
        return release;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        for (TextureView.SurfaceTextureListener listener : listeners) {
            listener.onSurfaceTextureUpdated(surface);
        }
    }
}
