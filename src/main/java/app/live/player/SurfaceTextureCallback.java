/*
 * Connects the TextureView's surface to the live player. When the texture appears, a Surface wraps
 * it and is handed to the media player if one exists. When the texture goes away, the media player
 * is detached and the Surface is released.
 */
package app.live.player;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

/**
 * Draws the stream on the view's surface once it is there.
 */
public class SurfaceTextureCallback implements TextureView.SurfaceTextureListener {
    public final LivePlayer player;

    public SurfaceTextureCallback(LivePlayer player) {
        this.player = player;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        player.surfaceTexture = surfaceTexture;
        player.surface = new Surface(surfaceTexture);
        // Without a media player yet, the surface is only stored on the player for later use.
        if (player.mediaPlayer != null) {
            player.mediaPlayer.setSurface(player.surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        if (player.mediaPlayer != null) {
            // The media player is detached before the surface is released, so it does not draw
            // into a released surface.
            player.mediaPlayer.setSurface(null);
        }
        if (player.surface != null) {
            player.surface.release();
        }
        player.surface = null;
        player.surfaceTexture = null;
        // Returning true lets the TextureView release the SurfaceTexture itself, so nothing may
        // render into it afterward.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
