/*
 * Rebuilds the detail player when a clarity change is posted for this photo in this activity, then
 * shows a toast once a player reports prepared. The event handler sets showPreparedToast and
 * position, and the prepared listener consumes the flag and picks the message from position.
 * Event-bus registration follows onCreate and onDestroy. The prepared listener is attached in
 * onBind only for photos that ClarityUtils supports, and it is detached in onUnbind.
 */
package corona.detail.player;

import com.kwai.video.player.IMediaPlayer;
import com.kwai.video.player.IMediaPlayer.OnPreparedListener;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.entity.QPhoto;

import app.detail.clarity.ClarityUtils;
import app.detail.touch.ClarityChangeEvent;
import app.post.EventBusHelper;
import app.media.PlayerStatsLogger;
import app.util.CommonUtils;
import app.utility.StringUtils2;
import corona.detail.player.module.DefaultDetailPlayerHelper;
import corona.detail.player.module.DetailPlayerHelper;
import corona.detail.player.module.PlayerModule;
import base.media.PlayerWrapper;
import mvps.presenter.PresenterManager;
import app.inject.InjectorProvider;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CoronaDetailPlayerPresenter extends PresenterManager implements InjectorProvider {

    @Inject("CoronaDetail_PHOTO")
    public QPhoto photo;

    @Inject
    public DetailPlayerHelper detailHelper;

    @Inject("CoronaDetail_PLAYER_MODULE")
    public PlayerModule playerModule;

    public boolean showPreparedToast;
    public int position;

    @Override
    public void onBind() {
        // Unsupported photos get no prepared listener, so no toast can appear for them.
        if (!ClarityUtils.isSupported(photo)) {
            return;
        }

        playerModule.player.addOnPreparedListener(preparedListener);
    }

    @Override
    public void onCreate() {
        EventBusHelper.register(this);
    }

    @Override
    public void onUnbind() {
        playerModule.player.removeOnPreparedListener(preparedListener);
    }

    /**
     * Held in a final field so that removeOnPreparedListener receives the same instance that
     * addOnPreparedListener did.
     */
    public final OnPreparedListener preparedListener = this::onPrepared;
    public void onPrepared(IMediaPlayer iMediaPlayer) {
        // The flag is cleared before the toast, so only the first prepared callback after a
        // clarity change shows it. Position 0 selects the first string; any other value selects
        // the second.
        if (showPreparedToast) {
            showPreparedToast = false;
            String successCommonHint = (position == 0) ? getString(2131697660) : getString(2131697662);
            CommonUtils.showToast(successCommonHint);
        }
    }

    @Override
    public Object getObjectByTag(String s) {
        // s must be non-null. Any tag other than "injector" yields null.
        if (s.equals("injector")) {
            return new CoronaDetailPlayerPresenterInjector();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String s) {
        HashMap<Class, Object> map = new HashMap<>();
        if (s.equals("injector")) {
            map.put(CoronaDetailPlayerPresenter.class, new CoronaDetailPlayerPresenterInjector());
        } else {
            map.put(CoronaDetailPlayerPresenter.class, null);
        }
        return map;
    }

    @Override
    public void onDestroy() {
        EventBusHelper.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ClarityChangeEvent event) {
        // Events for another photo, or from another activity instance (compared by hashCode), are
        // ignored.
        if (StringUtils2.isEqual((CharSequence)event.photoId, (CharSequence)this.photo.getPhotoId()) && event.activityHash == getActivity().hashCode()) {
            showPreparedToast = true;
            position = event.position;
            playerModule.position = event.position;
            // The old player is released before a new one is created. The chosen position is
            // stored on playerModule beforehand.
            playerModule.releasePlayer();
            playerModule.createPlayer();
            playerModule.player.statsInfo.setPhotoId(this.photo.getPhotoId());
            // Photo type 1 marks video and 2 marks everything else.
            if (this.photo.isVideoType())
                playerModule.player.statsInfo.setPhotoType(1);
            else
                playerModule.player.statsInfo.setPhotoType(2);
            ((DefaultDetailPlayerHelper) detailHelper).bindPlayer(playerModule.player.mediaPlayer);
            // Refresh runs after the new media player is bound. Binding casts the helper to
            // DefaultDetailPlayerHelper, so any other implementation fails with
            // ClassCastException.
            detailHelper.refresh();
            PlayerStatsLogger.log(position);
        }
    }
}
