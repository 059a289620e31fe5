package com.yxcorp.gifshow.live.widget;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.TextureView;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The view a live stream is drawn on: a texture view that tells each of its listeners of its
 * surface.
 */
public class LivePlayTextureView extends TextureView {
    public final List<SurfaceTextureListener> surfaceTextureListeners = new CopyOnWriteArrayList<>();

    public LivePlayTextureView(Context context) {
        this(context, null);
    }

    public LivePlayTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setSurfaceTextureListener(new SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                for (SurfaceTextureListener listener : surfaceTextureListeners) {
                    listener.onSurfaceTextureAvailable(surface, width, height);
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                for (SurfaceTextureListener listener : surfaceTextureListeners) {
                    listener.onSurfaceTextureSizeChanged(surface, width, height);
                }
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                boolean release = true;
                for (SurfaceTextureListener listener : surfaceTextureListeners) {
                    release &= listener.onSurfaceTextureDestroyed(surface);
                }
                return release;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
                for (SurfaceTextureListener listener : surfaceTextureListeners) {
                    listener.onSurfaceTextureUpdated(surface);
                }
            }
        });
    }

    /**
     * No layer of its own when drawn in software (the host's screen): a texture view's layer there
     * is an empty hole through the room's dark ground, white on the screen; without it the room's
     * ground shows, as on a device until the stream's first frame. A hardware canvas draws the
     * texture as before.
     */
    @Override
    public int getLayerType() {
        return LAYER_TYPE_NONE;
    }
}
