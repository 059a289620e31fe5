/*
 * Connects video mute handling to the game detail page. onBind adds one attach listener to an
 * injected list and registers with EventBus, and onDestroy undoes both. When a
 * VideoUnmuteRequestEvent arrives while the shared mute state is muted, the state is marked as
 * cancelled and a VideoMuteCancelledEvent is posted.
 */
package app.game.info.ui;

import com.smile.gifshow.annotation.inject.annotation.Inject;

import j.a.a.v3.g0.attach.GameAttachListener;
import app.gamecenter.detail.model.GameDetailModel;
import app.game.event.VideoMuteCancelledEvent;
import app.game.event.VideoUnmuteRequestEvent;
import app.game.model.video.GameAttachCallback;
import app.core.utility.Logger;
import mvps.presenter.PresenterManager;
import app.inject.InjectorProvider;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

public class GameVideoMutePresenter extends PresenterManager implements InjectorProvider {

    @Inject("GAME_PHOTO_ATTACH_LISTENER")
    public List<GameAttachListener> attachListeners;

    @Inject
    public GameDetailModel gameInfoModel;

    /**
     * Final so that the contains check in onBind and the removal in onDestroy act on the same
     * instance.
     */
    public final GameAttachListener attachListener = new GameVideoMuteAttachListener();

    @Override
    public void onBind() {

        // The same listener instance is added only once, however often onBind runs.
        if (!attachListeners.contains(attachListener)) {
            attachListeners.add(attachListener);
        }

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    class GameVideoMuteAttachListener implements GameAttachListener {

        @Override
        public void onAttached() {
        }

        @Override
        public void onDetached() {
        }
    }

    /**
     * POSTING runs on the poster's thread, so the mute state changes before the post call returns.
     * When not muted, neither the flag nor the event is touched.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(VideoUnmuteRequestEvent event) {
        GameAttachCallback attachCallback = gameInfoModel.muteState;
        if (attachCallback.isMuted()) {
            attachCallback.muteCancelled = true;
            Logger.info("GameCenterVideoMute", "cancel Mute");
            EventBus.getDefault().post(new VideoMuteCancelledEvent());
        }
    }

    @Override
    public Object getObjectByTag(String tag) {

        // Returns an injector for "injector" and null otherwise. The tag must be non-null.
        if (tag.equals("injector")) {
            return new GameVideoMuteInjector();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        HashMap<Class, Object> hashMap = new HashMap<Class, Object>();
        if (tag.equals("injector")) {
            hashMap.put(GameVideoMutePresenter.class, new GameVideoMuteInjector());
        } else {
            hashMap.put(GameVideoMutePresenter.class, null);
        }
        return hashMap;
    }

    @Override
    public void onDestroy() {
        // The null check lets onDestroy run even when the list was never injected.
        if (attachListeners != null) {
            attachListeners.remove(attachListener);
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
