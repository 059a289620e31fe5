/*
 * Pauses or resumes the bound video in answer to media-play-control events for the same photo id,
 * while respecting a pause that a play event reported. handlePlayEvent keeps the playPaused flag
 * up to date, and handleMediaPlayControlEvent reads that flag before resuming. Both handlers run
 * on the main thread through the event bus, which is registered in onBind and unregistered in
 * onUnbind, where the flag is also reset.
 */
package photo.detail.play;

import android.text.TextUtils;

import com.kwai.framework.player.core.KwaiMediaPlayer;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.detail.event.PlayEvent;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.merchant.event.MediaPlayControlEvent;

import app.post.EventBusHelper;
import app.detail.player.PlayerHolder;
import app.detail.playback.player.PlayerContext;
import mvps.presenter.PresenterManager;
import app.inject.InjectorProvider;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.framework.log.ErrorLogger;

public class MerchantPlayControlPresenter extends PresenterManager implements InjectorProvider {
    @Inject
    public PlayerHolder playerHolder;

    @Inject
    public QPhoto photo;

    /**
     * True after the last type-1 play event reported PAUSE or STOP, otherwise false; it is reset
     * on unbind so a rebound photo starts unpaused.
     */
    public boolean playPaused;

    @Override
    public void onBind() {
        EventBusHelper.register(this);
    }

    @Override
    public void onUnbind() {
        this.playPaused = false;
        EventBusHelper.unregister(this);
    }

    @Override
    public Object getObjectByTag(String name) {
        if (name.equals("injector")) {
            return new MerchantPlayControlInjector();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String name) {
        Map map = new HashMap();
        if (name.equals("injector")) {
            map.put(MerchantPlayControlPresenter.class, new MerchantPlayControlInjector());
        } else {
            map.put(MerchantPlayControlPresenter.class, null);
        }
        return map;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMediaPlayControlEvent(MediaPlayControlEvent event) {
        // Acts only on video photos whose player is a PlayerContext, since the raw media player is
        // read from it; TextUtils.equals keeps a null photo id from throwing.
        if (this.photo.isVideoType() && this.playerHolder.getPlayer() != null && (this.playerHolder.getPlayer() instanceof PlayerContext) && TextUtils.equals(this.photo.getPhotoId(), event.photoId)) {
            KwaiMediaPlayer mediaPlayer = ((PlayerContext) this.playerHolder.getPlayer()).mediaPlayer;
            int i = event.action;
            // Action 1 pauses only while playing, action 2 starts only when not playing and not
            // paused by a play event, and any other action does nothing.
            if (i == 1) {
                if (mediaPlayer.isPlaying()) {
                    // Player exceptions are swallowed so the handler does not break event
                    // delivery, and no log line is written when the call fails.
                    try {
                        mediaPlayer.pause();
                        ErrorLogger.log("ThanosMerchantProductPlayControlPresenter", "pause video");
                    } catch (Exception exception) {
                        // player errors are ignored
                    }
                }
            } else if (i == 2 && !mediaPlayer.isPlaying() && !this.playPaused) {
                try {
                    mediaPlayer.start();
                    ErrorLogger.log("ThanosMerchantProductPlayControlPresenter", "start video");
                } catch (Exception exception2) {
                    // player errors are ignored
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlePlayEvent(PlayEvent event) {
        int i = event.type;
        // Of play events, only type 1 touches the flag. For example, a PAUSE sets it true, so a
        // later action 2 leaves the video paused, while any other status sets it false again.
        if (i == 1) {
            PlayEvent.Status kind = event.status;
            this.playPaused = kind == PlayEvent.Status.PAUSE || kind == PlayEvent.Status.STOP;
        }
    }
}
