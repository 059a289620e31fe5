/*
 * Links the TextureView's lifecycle to the presenter's surface and player state. If the surface
 * arrives before the player is ready, pendingSetSurface defers attaching it to onPlayerPrepared.
 */
package magicguide;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

import com.yxcorp.gifshow.image.KwaiImageView;

/**
 * Hands the guide's video the texture's surface (once the player is prepared), and hides the
 * guide's picture once the video draws.
 */
public class GuideSurfaceTextureListener implements TextureView.SurfaceTextureListener {
    public final MagicGuidePresenter presenter;
    public final KwaiImageView imageView;

    public GuideSurfaceTextureListener(MagicGuidePresenter presenter, KwaiImageView imageView) {
        this.presenter = presenter;
        this.imageView = imageView;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        presenter.surfaceTexture = texture;
        // The Surface is stored on the presenter so that onPlayerPrepared and releaseSurface can
        // reach it.
        presenter.surface = new Surface(texture);
        // The surface is attached now only if a valid player exists. Otherwise the pending flag
        // hands that job to onPlayerPrepared.
        if (presenter.mediaPlayer != null && presenter.mediaPlayer.isMediaPlayerValid()) {
            presenter.mediaPlayer.setSurface(presenter.surface);
        } else {
            presenter.pendingSetSurface = true;
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        presenter.releaseSurface();
        // Returning true lets the TextureView release the SurfaceTexture itself once
        // releaseSurface has run.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
        // This runs on each new video frame, so the image is hidden as soon as the video first
        // draws.
        imageView.setVisibility(View.GONE);
    }
}
