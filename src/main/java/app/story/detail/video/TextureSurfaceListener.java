/*
 * Binds the player's output to the texture view: when the texture appears, a new Surface is made
 * and handed to the current play module's player; when it is destroyed, the player is detached
 * first and the presenter then releases the surface.
 */
package app.story.detail.video;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

import base.media.PlayerWrapper;

/** The moment's video renders into the texture view's surface while it exists. */
public class TextureSurfaceListener implements TextureView.SurfaceTextureListener {
    private final StoryVideoPresenter presenter;

    public TextureSurfaceListener(StoryVideoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        // Kept on the presenter so releaseSurface can free it later.
        presenter.surface = new Surface(texture);
        ((PlayerWrapper) presenter.playModule.playerContext).setSurface(presenter.surface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        ((PlayerWrapper) presenter.playModule.playerContext).setSurface(null);
        presenter.releaseSurface();
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
