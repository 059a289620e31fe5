package app.texture;

import android.view.TextureView;

/** A texture view's listener that hands its surface on to other listeners. */
public interface SurfaceTextureListenerProxy extends TextureView.SurfaceTextureListener {
}
