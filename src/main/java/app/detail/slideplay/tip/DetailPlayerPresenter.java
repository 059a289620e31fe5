/*
 * Links the media player to playback tips and series resume on a slide-play detail page. On bind
 * it attaches a prepared listener to the current player, first removing any listener left on a
 * previous player, and subscribes to playback progress events. Progress drives a one-time slide
 * tip, and slide lock events from the event bus toggle touch on the pager. onDestroy unregisters
 * from the bus and detaches the listener; the injector is handed out by tag.
 */
package app.detail.slideplay.tip;

import com.kwai.framework.player.core.KwaiMediaPlayer;
import com.kwai.video.player.IMediaPlayer;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.smile.gifshow.annotation.inject.annotation.WholeView;
import com.yxcorp.gifshow.detail.slideplay.SlidePlayTouchViewPager;
import com.yxcorp.gifshow.detail.slideplay.SlidePlayViewPager;
import com.yxcorp.gifshow.detailbase.PhotoDetailParam;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.tube.TubeDetailParams;

import app.detail.slideplay.config.SlideTipConfig;
import app.detail.attach.DetailAttachListener;
import app.detail.touch.DetailSlideChangeEvent;
import app.detail.player.PlayerHolder;
import app.slide.event.SlideLockEvent;
import app.util.CommonUtils;
import media.event.PlayProgressEvent;
import mvp.core.ViewBinder;
import mvps.presenter.PresenterManager;
import mvp.inject.TaggedObjectProvider;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import io.reactivex.internal.functions.Functions;
import io.reactivex.subjects.PublishSubject;

@WholeView
public class DetailPlayerPresenter extends PresenterManager implements ViewBinder, TaggedObjectProvider {

    @Inject("DETAIL_PROCESS_EVENT")
    public PublishSubject<PlayProgressEvent> processEventSubject;

    @Inject("DETAIL_SLIDE_CHANGE_SCREEN_VISIBLE")
    public PublishSubject<DetailSlideChangeEvent> screenVisibleSubject;

    @Inject
    public SlidePlayViewPager viewPager;

    @Inject
    public QPhoto photo;

    @Inject
    public PhotoDetailParam detailParam;

    @Inject("DETAIL_ATTACH_LISTENERS")
    public List<DetailAttachListener> attachListeners;

    @Inject
    public PlayerHolder player;

    @Inject("TUBE_DETAIL_PAGE_INFO")
    public TubeDetailParams tubeDetailParams;

    /**
     * Remembers which player holds preparedListener, so the listener is removed from that same
     * player on rebind or destroy.
     */
    private KwaiMediaPlayer preparedPlayer;

    private PlayerPreparedListener preparedListener;

    @Override
    public void onBind() {
        KwaiMediaPlayer mediaPlayer = player.getPlayer();
        // Without this, rebinding to a new player would leave the old listener attached to the
        // previous player.
        if (preparedPlayer != null) {
            preparedPlayer.removeOnPreparedListener(preparedListener);
        }
        preparedListener = new PlayerPreparedListener(this);
        preparedPlayer = mediaPlayer;
        mediaPlayer.addOnPreparedListener(preparedListener);

        // Progress events go to ProcessEventConsumer; errors go to RxJava's default error
        // consumer.
        disposables.add(processEventSubject.subscribe(
            // 处理播放进度
            new ProcessEventConsumer(this),
            Functions.ERROR_CONSUMER));
    }

    public void seekToLastSeen(IMediaPlayer mediaPlayer) {
        // Seeks only when this page shows the photo the series parameters name, and only to a
        // positive last-seen position, so 0 leaves playback at the start; the seek uses the
        // holder's current player, not the argument.
        boolean seekFlag = photo.getPhotoId().equals(tubeDetailParams.getPhotoId());
        if (seekFlag) {
            long seekTime = tubeDetailParams.getLastSeenPos();
            if (seekTime > 0) {
                player.getPlayer().seekTo(seekTime);
            }
        }
    }

    public final void showFiveSecondTip(PlayProgressEvent event) {
        // Whole elapsed seconds, truncated, so the check matches 4000 to 4999 ms: for example 4.9
        // s gives 4 and fires, while 5.0 s gives 5 and does not.
        int videoSecond = (int)((event.currentTime - event.startTime) / 1000L);
        if ((videoSecond + 1 == 5) && SlideTipConfig.needShowTip && viewPager.isCurrentFeed(photo.mEntity)) {
            SlidePlayTouchViewPager slidePlayTouchViewPager = (SlidePlayTouchViewPager)this.viewPager;
            if (slidePlayTouchViewPager.showSlideTip) {
                CommonUtils.showToast(2131697908);
                // Clearing the shared flag keeps the toast from showing again on any page until
                // the flag is set once more.
                SlideTipConfig.needShowTip = false;
            }
        }
    }

    @Override
    public void onCreate() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (preparedPlayer != null) {
            preparedPlayer.removeOnPreparedListener(preparedListener);
            preparedPlayer = null;
            preparedListener = null;
        }
    }

    @Override
    public Object getObjectByTag(String tag) {
        // Any tag other than "injector" yields null.
        if(tag.equals("injector"))
            return new SlidePlayInjector();
        else
            return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        Map<Class, Object> map = new HashMap();
        // The map always holds exactly one entry keyed by this class, with a null value for
        // unknown tags.
        if(tag.equals("injector"))
            map.put(DetailPlayerPresenter.class,new SlidePlayInjector());
        else
            map.put(DetailPlayerPresenter.class,null);
        return map;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SlideLockEvent event) {
        SlidePlayTouchViewPager slidePlayTouchViewPager = (SlidePlayTouchViewPager)this.viewPager;
        // Touch is disabled while the slide is locked and enabled again on unlock.
        slidePlayTouchViewPager.setTouchEnabled(!event.locked, 8);
    }
}
