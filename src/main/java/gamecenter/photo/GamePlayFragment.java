/*
 * One video page of a game's video pager. initControllers adds two presenters to the pipeline,
 * attaches a surface listener that hands each new texture surface to the player, installs the
 * composite listener on the texture view, and registers a pause controller on the event bus;
 * onDestroyView unregisters that controller. Ready pages post a GameDetailEvent, and orientation
 * changes reach the presenter as a landscape flag.
 */
package gamecenter.photo;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

import com.smile.gifmaker.R;

import org.greenrobot.eventbus.EventBus;

import app.gamecenter.detail.presenter.GamePhotoDebugInfoPresenter;
import app.gamecenter.detail.presenter.GamePhotoLastFramePresenter;
import app.gamecenter.event.GameDetailEvent;
import common.util.view.CompositeSurfaceTextureListener;
import j.a.a.v3.g0.player.PlayerPauseController;

/**
 * One video of the game video pager: the video plays on its texture view, its presenters show
 * the video's author, game and comments (and its last frame, its player's debug info), and its
 * pause controller holds it paused while any source asks.
 */
public class GamePlayFragment extends AbsGamePlayFragment {
    public TextureView textureView;
    public PlayerPauseController pauseController;

    @Override
    public int getLayoutResId() {
        return R.layout.game_play_fragment;
    }

    @Override
    public void initViews() {
        textureView = rootView.findViewById(R.id.game_photo_player_play_view);
    }

    @Override
    public void initPresenter() {
        presenter.pageHolder.set(presenter.page);
        if (presenter.globalParams != null) {
            presenter.globalParams.setPhoto(photo);
        }
    }

    @Override
    public void initControllers() {
        pipeline.add(new GamePhotoLastFramePresenter());
        pipeline.add(new GamePhotoDebugInfoPresenter());
        ((CompositeSurfaceTextureListener) presenter.textureListeners).listeners.add(new TextureView.SurfaceTextureListener() {
            private Surface playerSurface;

            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                // The old surface is released only after the player has the new one, so the player
                // is not left holding a released surface.
                Surface previous = playerSurface;
                playerSurface = new Surface(surface);
                presenter.playController.player.setSurface(playerSurface);
                if (previous != null) {
                    previous.release();
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                // Only a surface this listener made is cleared and released. playerSurface is then
                // set to null, so a later available call starts fresh.
                if (playerSurface != null) {
                    // a player released with the page's view takes no surface
                    if (presenter.playController.player.mediaPlayer != null) {
                        presenter.playController.player.setSurface(null);
                    }
                    playerSurface.release();
                    playerSurface = null;
                }
                // Returning true tells the TextureView that its SurfaceTexture may be released
                // right away.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });
        textureView.setSurfaceTextureListener(presenter.textureListeners);
        pauseController = new PlayerPauseController(presenter.playController);
        // The pause controller is given the page's photo and logger before it joins the bus.
        pauseController.currentGame = photo;
        pauseController.logger = logger;
        EventBus.getDefault().register(pauseController);
    }

    @Override
    public void onPageReady() {
        EventBus.getDefault().post(new GameDetailEvent());
    }

    /** Tells the page's presenters when the screen turns (true: landscape). */
    @Override
    public void onConfigurationChanged(android.content.res.Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (presenter != null) {
            // ORIENTATION_LANDSCAPE sends true and any other orientation sends false. The null
            // check covers a change that arrives before the presenter exists.
            presenter.orientationSubject.onNext(newConfig.orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE);
        }
    }

    @Override
    public void onDestroyView() {
        // Both checks skip unregistering a controller that was never made or is not on the bus.
        if (pauseController != null && EventBus.getDefault().isRegistered(pauseController)) {
            EventBus.getDefault().unregister(pauseController);
        }
        super.onDestroyView();
    }
}
