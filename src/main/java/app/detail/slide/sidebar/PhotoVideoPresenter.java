/*
 * Connects the injected player to the page's texture view. Whenever the view's SurfaceTexture is
 * ready, a Surface is built on it and given to the player. When the texture is destroyed or the
 * presenter unbinds, the player is cleared and the Surface released. The surface field holds the
 * single live Surface.
 */
package app.detail.slide.sidebar;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

import com.kwai.feed.player.ui.KwaiXfPlayerView;
import com.smile.gifmaker.R;
import com.smile.gifshow.annotation.inject.annotation.Inject;

import app.detail.player.PlayerHolder;
import app.inject.FieldInjector;
import app.inject.InjectorProvider;
import mvps.presenter.PresenterManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Puts a photo's player on its page's player view: the player draws on the view's surface once
 * the surface exists, and lets go of it when it goes.
 */
public class PhotoVideoPresenter extends PresenterManager implements InjectorProvider, TextureView.SurfaceTextureListener {
    @Inject
    public PlayerHolder playerHolder;
    public KwaiXfPlayerView playerView;
    public Surface surface;

    @Override
    public void doBindView(View view) {
        playerView = view.findViewById(R.id.video_view);
    }

    @Override
    public void onBind() {
        if (playerView == null) {
            return;
        }
        // The listener is set before isAvailable is checked, so a texture that already exists is
        // attached now and one made later is attached from the callback.
        playerView.textureView.setSurfaceTextureListener(this);
        if (playerView.textureView.isAvailable()) {
            attach(playerView.textureView.getSurfaceTexture());
        }
    }

    @Override
    public void onUnbind() {
        detach();
    }

    public void attach(SurfaceTexture texture) {
        // Releasing any earlier Surface first means that if both bind and the callback attach,
        // only one Surface stays alive.
        detach();
        surface = new Surface(texture);
        // With no player, the Surface is still made and kept, so detach can release it later.
        if (playerHolder != null && playerHolder.getPlayer() != null) {
            playerHolder.getPlayer().setSurface(surface);
        }
    }

    public void detach() {
        if (surface == null) {
            return;
        }
        if (playerHolder != null && playerHolder.getPlayer() != null) {
            // The player drops the Surface before it is released, so it is never left drawing onto
            // a released one.
            playerHolder.getPlayer().setSurface(null);
        }
        surface.release();
        surface = null;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        attach(texture);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        detach();
        // Returning true lets the view free the texture now, as detach has already let go of it.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }

    @Override
    public Object getObjectByTag(String tag) {
        return tag.equals("injector") ? new FieldInjector() : null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        Map<Class, Object> map = new HashMap<>();
        map.put(PhotoVideoPresenter.class, tag.equals("injector") ? new FieldInjector() : null);
        return map;
    }
}
