/*
 * Reports user actions on the bound photo to the recommendation log. Following or unfollowing its
 * author, blocking, liking or unliking, and photo action events each produce one GameZoneRecord
 * with stage 2 and a kind for that action. The record is sent with the recommendation tab id and
 * the photo list's load sequence id. While bound, the presenter also adds two listeners to the
 * player, an attach listener to the shared list and itself to two event buses; onUnbind removes
 * all of them and zeroes the play time stat.
 */
package detail.reco;

import com.kwai.framework.player.core.KwaiMediaPlayer;
import com.kwai.video.player.IMediaPlayer;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.detailbase.PhotoDetailParam;
import com.yxcorp.gifshow.entity.QPhoto;

import app.post.EventBusHelper;
import app.base.core.utils.PlayTimeStat;
import app.post.PostUtils;
import app.gamezone.proto.GameZoneRecord;
import app.inject.InjectorProvider;
import app.reco.tag.follow.FollowEvent;
import app.singleton.SingletonRegistry;
import app.detail.player.PlayerHolder;
import app.detail.attach.DetailAttachListener;
import app.social.event.BlockEvent;
import app.feed.LikeEvent;
import app.base.core.feed.action.events.PhotoActionEvent;
import app.utility.StringUtils2;
import app.kit.media.player.PlayerEventBus;
import mvps.presenter.PresenterManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecoLogPresenter extends PresenterManager implements InjectorProvider {
    @Inject
    public QPhoto photo;

    @Inject
    public PlayerHolder playerController;

    @Inject
    public PhotoDetailParam detailParam;

    @Inject("DETAIL_ATTACH_LISTENERS")
    public List<DetailAttachListener> attachListeners;

    /**
     * Play time bookkeeping whose start and duration are reset to zero on each unbind.
     */
    public final PlayTimeStat playTimeStat = new PlayTimeStat();

    public final DetailAttachListener attachListener = new RecoLogAttachListener(this);
    public final KwaiMediaPlayer.PlayerListener playerInfoListener = new RecoLogPlayerInfoListener(this);
    public final IMediaPlayer.OnInfoListener mediaInfoListener = new RecoLogMediaInfoListener(this);

    @Override
    public void onBind() {
        // Inserted at index 0, ahead of any listeners already in the shared list.
        this.attachListeners.add(0, this.attachListener);
        this.playerController.getPlayer().addPlayerListener(this.playerInfoListener);
        EventBusHelper.register(this);
        // Registered on both the app event bus and the player event bus; onUnbind unregisters from
        // both.
        SingletonRegistry.get(PlayerEventBus.class).register(this);
        this.playerController.getPlayer().addOnInfoListener(this.mediaInfoListener);
    }

    @Override
    public void onUnbind() {
        this.playerController.getPlayer().removePlayerListener(this.playerInfoListener);
        this.playerController.getPlayer().removeOnInfoListener(this.mediaInfoListener);
        this.attachListeners.remove(this.attachListener);
        EventBusHelper.unregister(this);
        SingletonRegistry.get(PlayerEventBus.class).unregister(this);
        // Clearing both fields keeps a later bind from reusing timing from this one.
        this.playTimeStat.startTime = 0L;
        this.playTimeStat.duration = 0L;
    }

    /**
     * Returns a new RecoLogInjector for "injector" and null otherwise; tag must be non-null.
     */
    @Override
    public Object getObjectByTag(String tag) {
        if (tag.equals("injector")) {
            return new RecoLogInjector();
        }
        return null;
    }

    /**
     * Always returns a one-entry map keyed by this class, with an injector only for "injector".
     */
    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        Map<Class, Object> objectsByTag = new HashMap<>();
        if (tag.equals("injector")) {
            objectsByTag.put(RecoLogPresenter.class, new RecoLogInjector());
            return objectsByTag;
        }
        objectsByTag.put(RecoLogPresenter.class, null);
        return objectsByTag;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThread(FollowEvent e) {
        // Matches on the author's user id rather than the entity; a follow maps to kind 8 and an
        // unfollow to 9.
        if (StringUtils2.isEqual(this.photo.getUserId(), e.userId)) {
            GameZoneRecord stat = new GameZoneRecord();
            PostUtils.fillPhotoStatParams(stat, this.photo);
            stat.stage = 2;
            if (e.followed) {
                stat.kind = 8;
            } else {
                stat.kind = 9;
            }
            PostUtils.reportRecoLog("ks-reco-zt", this.detailParam.getDetailLogParam().getRecoTabId(),
                    PostUtils.getPhotoListLoadSequenceId(this.photo), stat);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThread(BlockEvent e) {
        // Skipped when the photo has no entity; otherwise the event's entity must equal it.
        if (this.photo.getEntity() != null && this.photo.getEntity().equals(e.entity)) {
            GameZoneRecord stat = new GameZoneRecord();
            PostUtils.fillPhotoStatParams(stat, this.photo);
            stat.stage = 2;
            stat.kind = 13;
            PostUtils.reportRecoLog("ks-reco-zt", this.detailParam.getDetailLogParam().getRecoTabId(),
                    PostUtils.getPhotoListLoadSequenceId(this.photo), stat);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThread(LikeEvent e) {
        if (this.photo.getEntity() != null && this.photo.getEntity().equals(e.entity)) {
            GameZoneRecord stat = new GameZoneRecord();
            PostUtils.fillPhotoStatParams(stat, this.photo);
            stat.stage = 2;
            // The kind comes from the photo's liked state when the event arrives, 5 when liked and
            // 6 when not, rather than from the event itself.
            if (this.photo.isLiked()) {
                stat.kind = 5;
            } else {
                stat.kind = 6;
            }
            PostUtils.reportRecoLog("ks-reco-zt", this.detailParam.getDetailLogParam().getRecoTabId(),
                    PostUtils.getPhotoListLoadSequenceId(this.photo), stat);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThread(PhotoActionEvent e) {
        // Any action event on this photo's entity is reported with one fixed kind, 16.
        if (this.photo.getEntity() != null && this.photo.getEntity().equals(e.entity)) {
            GameZoneRecord stat = new GameZoneRecord();
            PostUtils.fillPhotoStatParams(stat, this.photo);
            stat.stage = 2;
            stat.kind = 16;
            PostUtils.reportRecoLog("ks-reco-zt", this.detailParam.getDetailLogParam().getRecoTabId(),
                    PostUtils.getPhotoListLoadSequenceId(this.photo), stat);
        }
    }
}
