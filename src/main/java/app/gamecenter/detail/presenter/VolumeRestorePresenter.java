/*
 * Restores full player volume on request for the game detail page. On bind it appends its attach
 * listener to the shared injected list and registers on EventBus at most once. A
 * RestoreVolumeEvent delivered on the main thread sets the injected player's volume to 1 on both
 * channels. onDestroy unregisters from EventBus; the injector methods follow the same tag rule as
 * the other presenters.
 */
package app.gamecenter.detail.presenter;

import com.kwai.framework.player.core.KwaiMediaPlayer;
import com.smile.gifshow.annotation.inject.annotation.Inject;

import j.a.a.v3.g0.attach.GameAttachListener;
import app.gamecenter.detail.model.GameDetailModel;
import j.a.a.v3.g0.player.PlaybackController;
import app.core.main.game.event.RestoreVolumeEvent;
import mvps.presenter.PresenterManager;
import app.inject.InjectorProvider;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VolumeRestorePresenter extends PresenterManager implements InjectorProvider {

    @Inject("DETAIL_ATTACH_LISTENERS")
    public List<GameAttachListener> attachListeners;

    @Inject
    public GameDetailModel detailContext;

    @Inject
    public PlaybackController playerController;

    /**
     * Created with the presenter and holding a reference to it. Each onBind appends this same
     * instance without checking the list first.
     */
    public GameAttachListener attachListener = new VolumeAttachListener(this);

    @Override
    public void onBind() {
        attachListeners.add(attachListener);
        // EventBus rejects a second registration of the same subscriber, so the check lets onBind
        // run more than once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        // Mirrors the guard in onBind, so a repeated onDestroy is harmless.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public Object getObjectByTag(String s) {
        if (s.equals("injector")) {
            return new VolumeRestorePresenterInjector();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String s) {
        Map<Class, Object> objectMap = new HashMap<>();
        if (s.equals("injector")) {
            objectMap.put(VolumeRestorePresenter.class, new VolumeRestorePresenterInjector());
        } else {
            objectMap.put(VolumeRestorePresenter.class, null);
        }
        return objectMap;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RestoreVolumeEvent event) {
        // Left and right volume are both set to full scale, whatever level was set before.
        playerController.mediaPlayer.setVolume(1, 1);
    }
}
