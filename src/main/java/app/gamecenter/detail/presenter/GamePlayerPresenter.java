/*
 * Saves the playback position for the current photo when the player reaches state 7, after any
 * player state change. The presenter registers with EventBus in onCreate and unregisters in
 * onDestroy, guarding both calls with isRegistered.
 */
package app.gamecenter.detail.presenter;

import com.kwai.framework.player.core.KwaiMediaPlayer;
import com.smile.gifshow.annotation.inject.annotation.Inject;

import app.gamecenter.model.PhotoModel;
import j.a.a.v3.g0.player.PlaybackController;
import base.media.PlayerWrapper;
import app.network.event.PlayerStateEvent;
import mvps.presenter.PresenterManager;
import app.inject.InjectorProvider;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GamePlayerPresenter extends PresenterManager implements InjectorProvider {
    @Inject
    public PhotoModel photoModel;
    @Inject
    public PlaybackController playbackController;

    @Override
    public void onCreate() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public Object getObjectByTag(final String s) {
        if (s.equals("injector")) {
            return new GamePlayerPresenterInjector();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String s) {
        final Map<Class, Object> objectHashMap = new HashMap<>();
        if (s.equals("injector")) {
            objectHashMap.put(GamePlayerPresenter.class, new GamePlayerPresenterInjector());
        } else {
            objectHashMap.put(GamePlayerPresenter.class, null);
        }

        return objectHashMap;
    }

    /**
     * The player is cast to two different types, one to read the state and one to read the
     * position, so the object must implement both.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PlayerStateEvent event) {
        if (((KwaiMediaPlayer) playbackController.player).getState() == 7) {
            // remember the current position for this photo
            PlaybackController controller = playbackController;
            PhotoModel photo = photoModel;
            // The position, photo and cleared callback are all set on the controller before
            // saveProgress, which then works from these fields.
            controller.savedPosition = ((PlayerWrapper) controller.player).getCurrentPosition();
            controller.photo = photo;
            controller.callback = null;
            controller.saveProgress();
        }
    }
}
