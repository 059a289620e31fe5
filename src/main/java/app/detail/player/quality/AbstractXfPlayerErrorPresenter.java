/*
 * Watches a detail-page player while data-flow play is restricted, and once the data-flow manager
 * allows playback it reloads the photo and dismisses the data-flow tip. onBind decides whether the
 * presenter acts at all: only when isDataFlowRestricted() is true does it clear isAutoPlayPending,
 * call trigger(3) and attach the state and info listeners. Later player state events call
 * trigger(3) again. Manager events reach DataFlowStateListener, where state 3 reloads the photo,
 * and the reloaded player's first rendering start removes the tip.
 */
package app.detail.player.quality;

import android.media.MediaPlayer;

import com.kwai.framework.player.core.KwaiMediaPlayer;
import com.kwai.video.player.IMediaPlayer;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.detail.helper.DetailDataFlowManager;
import com.yxcorp.gifshow.entity.QPhoto;

import app.detail.player.PlayerHolder;
import app.detail.retry.DataFlowRecorder;
import app.inject.InjectorProvider;
import app.network.event.PlayerStateEvent;
import mvps.presenter.PresenterManager;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.subjects.PublishSubject;

public abstract class AbstractXfPlayerErrorPresenter extends PresenterManager implements InjectorProvider {

    @Inject
    public PlayerHolder playerController;

    @Inject
    public QPhoto photo;

    @Inject
    public DetailDataFlowManager dataFlowManager;
    @Inject("DETAIL_PHOTO_UPDATED_EVENT")
    public PublishSubject<Boolean> photoUpdatedEvent;

    public final DataFlowRecorder playerHelper = new DataFlowRecorder();

    public final IMediaPlayer.OnInfoListener playerInfoListener = this::onPlayerInfo;
    public final DetailDataFlowManager.StateListener dataFlowStateListener = new DataFlowStateListener();

    /**
     * True means unrestricted play, and onPlayerInfo and the PlayerStateEvent handler then return
     * early. It is reset to true on every bind, so a restricted earlier bind does not carry into
     * the next one.
     */
    public boolean isAutoPlayPending = true;


    @Override
    public void onBind() {
        // Guarded so that a second bind without an unbind does not register twice, which EventBus
        // refuses with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        isAutoPlayPending = true;
        if (dataFlowManager.isDataFlowRestricted()) {
            isAutoPlayPending = false;
            dataFlowManager.trigger(3);
            dataFlowManager.stateListeners.add(dataFlowStateListener);
            playerController.getPlayer().addOnInfoListener(playerInfoListener);
        }

    }

    @Override
    public void onUnbind() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        dataFlowManager.stateListeners.remove(dataFlowStateListener);
        playerController.getPlayer().removeOnInfoListener(playerInfoListener);
    }

    /**
     * Returns false on every path, so other info listeners still receive the event. The cast needs
     * this instance to be an XfDataFlowPresenter.
     */
    public boolean onPlayerInfo(IMediaPlayer mp, int what, int extra) {
        if (isAutoPlayPending) {
            return false;
        }
        switch (what) {
            case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                ((XfDataFlowPresenter) this).dataFlowTip.dismiss();
                break;
        }
        return false;
    }

    @Override
    public Object getObjectByTag(String tag) {
        // Only the tag "injector" yields an injector; any other tag gives null.
        if (tag.equals("injector")) {
            return new AbstractXfPlayerErrorInjector();
        } else {
            return null;
        }
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        // Always returns a one-entry map keyed by this class; for tags other than "injector" the
        // value is null.
        Map<Class, Object> objects = new HashMap<>();
        if (tag.equals("injector")) {
            objects.put(AbstractXfPlayerErrorPresenter.class, new AbstractXfPlayerErrorInjector());
        } else {
            objects.put(AbstractXfPlayerErrorPresenter.class, null);
        }
        return objects;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PlayerStateEvent obj) {
        if (isAutoPlayPending) {
            return;
        }
        // Each player state event while restricted asks the manager again with trigger code 3, the
        // same code DataFlowStateListener filters on.
        dataFlowManager.trigger(3);
    }

    private class DataFlowStateListener implements DetailDataFlowManager.StateListener {
        DataFlowStateListener() {
        }

        @Override
        public void onStateChanged(DetailDataFlowManager.DataFlowStateEvent event) {
            // Events started by other trigger codes, such as the 4 that XfPlayerErrorPresenter
            // uses, are ignored here.
            if (event.mTriggerBy != 3) {
                return;
            }
            if (event.state == 3) {
                playerController.reloadPhoto(event.mPhoto);
                // The reload makes a new player, whose rendering start removes the tip.
                playerController.getPlayer().addOnInfoListener(playerInfoListener);
            }
        }
    }

}
