/*
 * Handles one specific player info code on a slide-play detail page. On bind it registers an info
 * listener on the current player. When that code arrives it records render start, notifies the
 * series helper, schedules a tip task if this photo is the current feed and the pager shows slide
 * tips, and shows a toast when the photo's episode name equals its series' last episode name.
 * onDestroy removes the listener and unregisters from the event bus; slide lock events toggle
 * pager touch.
 */
package app.detail.slideplay.tip;

import com.kwai.framework.player.core.KwaiMediaPlayer;
import com.kwai.video.player.IMediaPlayer;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.detail.slideplay.SlidePlayTouchViewPager;
import com.yxcorp.gifshow.detail.slideplay.SlidePlayViewPager;
import com.yxcorp.gifshow.detailbase.PhotoDetailParam;
import com.yxcorp.gifshow.entity.QPhoto;
import com.kuaishou.android.model.mix.TubeMeta.TubeInfo;

import app.detail.tube.TubeHelper;
import app.detail.player.PlayerHolder;
import app.post.RenderStartTracker;
import app.post.ResourceHelper;
import app.slide.event.SlideLockEvent;
import app.utility.StringUtils2;
import app.utility.ThreadUtils;
import lib.toast.Toasts;
import mvps.presenter.PresenterManager;
import mvp.inject.TaggedObjectProvider;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlayStartTipPresenter extends PresenterManager implements TaggedObjectProvider {

    @Inject
    public QPhoto photo;

    @Inject
    public PlayerHolder playerHolder;

    @Inject
    public SlidePlayViewPager viewPager;

    @Inject
    public PhotoDetailParam detailParam;
    /**
     * Kept so onDestroy can remove the same instance from the player.
     */
    public IMediaPlayer.OnInfoListener infoListener;

    @Override
    public void onBind() {
        this.infoListener = new PlayerInfoListener(this);
        playerHolder.getPlayer().addOnInfoListener(infoListener);
    }

    public boolean onPlayerInfo(IMediaPlayer p, int what, int extra) {
        // Only code 10101 is handled, and every path returns false.
        if (what != 10101) {
            return false;
        }
        RenderStartTracker.getInstance().onRenderStart();
        TubeHelper.onFirstFrameRendered();

        if (viewPager.isCurrentFeed(photo.mEntity) && ((SlidePlayTouchViewPager) viewPager).showSlideTip) {
            // Even with zero delay, the task runs on a later pass of the UI handler, after this
            // callback returns.
            ThreadUtils.UI_HANDLER.postDelayed(new DelayedTipTask(this), 0L);
        }

        // The toast stays on one line with duration -1, is not clickable, and replaces any earlier
        // toast instead of queuing behind it.
        if (hasSeriesTitleMatch()) {
            String tipText = ResourceHelper.getString(2131695783);
            Toasts.Builder builder = Toasts.newBuilder();
            builder.text = tipText;
            builder.leftIcon = null;
            builder.rightIcon = null;
            builder.duration = -1;
            builder.singleLine = true;
            builder.clickable = false;
            builder.cancelPrevious = true;
            builder.queued = false;
            Toasts.show(builder);
        }

        return false;
    }

    // whether this photo is the latest episode of its series
    public final boolean hasSeriesTitleMatch() {
        String photoTitle = TubeHelper.getEpisodeName(photo);
        String tubeLastEpisodeName;
        TubeInfo tubeInfo = TubeHelper.getTubeInfo(photo);
        // Without series info the last-episode name is taken as empty before the comparison.
        if (tubeInfo != null) {
            tubeLastEpisodeName = tubeInfo.mLastEpisodeName;
        } else {
            tubeLastEpisodeName = "";
        }
        return StringUtils2.isEqual((CharSequence) photoTitle, (CharSequence) tubeLastEpisodeName);
    }

    public void enableSlidePaging() {
        viewPager.setSlideEnabled(true);
    }

    @Override
    public void onCreate() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        // The guard covers a presenter whose onBind never ran; clearing the field keeps the
        // listener from being removed twice.
        if(playerHolder !=null&&infoListener!=null) {
            playerHolder.getPlayer().removeOnInfoListener(infoListener);
            infoListener = null;
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public Object getObjectByTag(String tag) {
        // Only "injector" yields an object; any other tag gives null.
        if(tag.equals("injector"))
            return new PlayStartInjector();
        else
            return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        Map<Class, Object> map = new HashMap();
        // The map always holds exactly one entry keyed by this class, with a null value for
        // unknown tags.
        if(tag.equals("injector"))
            map.put(PlayStartTipPresenter.class,new PlayStartInjector());
        else
            map.put(PlayStartTipPresenter.class,null);
        return map;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SlideLockEvent event) {
        SlidePlayTouchViewPager slidePlayTouchViewPager = (SlidePlayTouchViewPager) viewPager;
        // Touch follows the lock state: disabled while locked, enabled otherwise.
        slidePlayTouchViewPager.setTouchEnabled(!event.locked, 8);
    }

}
