/*
 * Drives the play/pause button on the detail page. onBind decides whether the button may be used
 * and registers listeners; attach and profile-slide callbacks call updatePlayButton to set the
 * button's alpha, clickability and visibility. A click posts a RESUME or PAUSE PlayEvent on
 * EventBus and logs it. Player state changes toggle the button's selected state, and
 * KwaiConversation events pause or resume playback only while resumed is true.
 */
package app.detail.playbutton;

import com.smile.gifmaker.R;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.kuaishou.android.model.ads.PhotoAdvertisement;
import com.kwai.framework.player.core.KwaiMediaPlayer;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.detail.event.PlayEvent;
import com.yxcorp.gifshow.detail.slideplay.SlidePlayViewPager;
import com.yxcorp.gifshow.detailbase.PhotoDetailParam;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.log.PhotoDetailLogger;
import com.yxcorp.gifshow.photoad.PhotoCommercialUtil;

import app.ad.log.ExpTagHelper;
import app.detail.attach.DetailAttachListener;
import app.detail.event.ScreenVisibilityEvent;
import app.detail.clarity.ClarityUtils;
import app.detail.log.LogListener;
import app.detail.player.PlayerHolder;
import app.event.KwaiConversation;
import app.feed.util.FeedInfo;
import app.slide.profile.SlideProfileListener;
import app.util.CommonUtils;
import mvps.Injector;
import app.inject.InjectorProvider;
import app.inject.ValueHolder;
import mvps.presenter.PresenterManager;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PhotoPlayButtonPresenter extends PresenterManager implements Injector, InjectorProvider {
    @Inject
    public QPhoto photo;
    @Inject
    public SlidePlayViewPager slidePlayViewPager;
    @Inject
    public PlayerHolder playerModule;

    @Inject("DETAIL_SLIDE_SCREEN_VISIBILITY_EVENT")
    public Observable<ScreenVisibilityEvent> screenVisibilityEvent;
    @Inject("SLIDE_PLAY_SLIDE_PROFILE_LIST")
    public List<SlideProfileListener> slideProfileList;

    @Inject("DETAIL_ATTACH_LISTENERS")
    public List<DetailAttachListener> attachListeners;

    @Inject("SLIDE_PLAY_CLOSE_STATE")
    public ValueHolder<Boolean> closeState;
    @Inject("LOG_LISTENER")
    public ValueHolder<LogListener> logListener;

    @Inject("DETAIL_LOGGER")
    public ValueHolder<PhotoDetailLogger> logger;//日志器，日志处理

    public ImageView playButton;

    /**
     * While false, onEventMainThread ignores KwaiConversation events.
     */
    public boolean resumed;
    public Disposable subscription;

    @Inject
    public PhotoDetailParam photoDetailParam;
    /**
     * For image photos this depends on clarity data; for other photos it is true;
     * isPlayButtonAllowed requires it.
     */
    public boolean autoPlayEnabled = true;

    @Override
    public void onCreate() {
        EventBus.getDefault().register(this);//注册事件
    }

    @Override
    public void onBind() {
        if (photo.isImageType()) {
            // Image photos allow the button only when a non-empty clarity is found for them.
            autoPlayEnabled = !CommonUtils.isEmpty(ClarityUtils.getClarity(photo));
        } else {
            autoPlayEnabled = true;
        }

        // Both listeners end up calling updatePlayButton.
        attachListeners.add(attachListener);
        slideProfileList.add(profileListener);
        // 监听播放器状态变化
        playerModule.getPlayer().addPlayerStateListener(new PlayerStateListener(this));
    }

    public final boolean isPlayButtonAllowed() {
        // Split-screen status is read from photoDetailParam's photo, not from the injected photo.
        boolean shouldForbidBySplitScreen = FeedInfo.isSplitScreenFeed(photoDetailParam.mPhoto.mEntity);
        // All three conditions must hold: not split-screen, enabled in onBind and play control not
        // disabled for the ad.
        return !shouldForbidBySplitScreen && autoPlayEnabled && !PhotoCommercialUtil.isPlayControlDisabled(this.photo);
    }


    @Override
    public void doBindView(View view) {
        ButterKnife.bind(this, view);
        playButton = (ImageView) view.findViewById(R.id.player_play_btn);
        //播放按钮点击事件
        PlayButtonClickListener clickListener = new PlayButtonClickListener(this);
        View playButtonView = view.findViewById(R.id.player_play_btn);
        // The click listener is attached only if the button exists in this view.
        if (playButtonView != null) {
            playButtonView.setOnClickListener(clickListener);
        }
    }

    // 播放按钮点击触发
    public void onPlayClick(View view) {
        //播放器未初始化
        if (this.playerModule.getPlayer() == null) {
            return;
        }
        // Clicks before the player is ready are ignored.
        if (!this.playerModule.getPlayer().isPlayerReady()) {
            return;
        }
        // A paused player gets RESUME with trigger 1 and logs "resume_play"; otherwise it gets
        // PAUSE with trigger 1 and logs "pause_play", both under 323.
        if (this.playerModule.getPlayer().isPaused()) {
            EventBus.getDefault().post(new PlayEvent(photo.mEntity, PlayEvent.Status.RESUME, 1));
            logListener.get().logClick(LogListener.LogEvent.click(323, "resume_play"));
        } else {
            postPauseEvent(1);
            logListener.get().logClick(LogListener.LogEvent.click(323, "pause_play"));
        }
    }

    @Override
    public void onDestroy() {
        // 取消注册
        EventBus.getDefault().unregister(this);
    }


    public final ProfileSlideListener profileListener = new ProfileSlideListener();
    public final DetailAttachListener attachListener = new DetailAttachListener() {
        @Override
        public void onDetail() {
            updatePlayButton();
        }
    };


    //更新播放按钮状态
    public void updatePlayButton() {
        //设置播放按钮透明度
        playButton.setAlpha(slidePlayViewPager.getSourceType() == 0 ? 1.0F : 0.0F);
        playButton.setClickable(playButton.getAlpha() == 1.0F);
        boolean visible = false;
        // Visibility requires the close state, isPlayButtonAllowed and no disabled play control.
        // After that, display type 12 or a hidden flag from ExpTagHelper still keeps the button
        // GONE.
        if (closeState.get().booleanValue() && isPlayButtonAllowed()
                && !PhotoCommercialUtil.isPlayControlDisabled(photo)) {
            PhotoAdvertisement advertisement = photo.getAdvertisement();
            boolean specialDisplayType = advertisement != null && advertisement.mDisplayType == 12;
            visible = !specialDisplayType && !ExpTagHelper.isPlayButtonHidden(photo);
        }
        //设置播放按键显示状态
        playButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        // Each update clears the selected state; onPlayerStateChanged sets it again later.
        playButton.setSelected(false);
    }

    /**
     * The trigger way is 1 from a click and 6 from a conversation event.
     */
    public void postPauseEvent(int triggerWay) {
        EventBus.getDefault().post(new PlayEvent(photo.mEntity, PlayEvent.Status.PAUSE, triggerWay));
    }

    class ProfileSlideListener extends SlideProfileListener {
        @Override
        public void onSlideChanged() {
            updatePlayButton();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(KwaiConversation event) {
        if (!resumed) {
            return;
        }
        if (event.shown) {
            // A shown conversation pauses with trigger 6, and a hidden one resumes with trigger 6.
            postPauseEvent(6);
        } else {
            EventBus.getDefault().post(new PlayEvent(photo.mEntity, PlayEvent.Status.RESUME, 6));
        }
    }

    // 播放状态变化，控制播放按钮选中状态
    public void onPlayerStateChanged(int newState) {

        // State 3 clears the selection and state 4 sets it; any other state leaves it unchanged.
        if (newState == 3) {
            playButton.setSelected(false);
        } else if (newState == 4) {
            playButton.setSelected(true);
        }

    }

    public void logPauseShow() {
        // Logs a show event "pause_play_show" under 323.
        logListener.get().logShow(LogListener.LogEvent.show(323, "pause_play_show"));
    }

    @Override
    public Object getObjectByTag(String tag) {
        if (tag.equals("injector")) {
            // Each matching call returns a new injector; any other tag yields null.
            return new PhotoPlayButtonInjector();
        }
        return null;

    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        Map<Class, Object> objs = new HashMap<>();

        if (tag.equals("injector")) {
            // The map always has one entry keyed by this class, null for other tags.
            objs.put(PhotoPlayButtonPresenter.class, new PhotoPlayButtonInjector());
        }else{
            objs.put(PhotoPlayButtonPresenter.class, null);
        }
        return objs;
    }
}
