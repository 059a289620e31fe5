/*
 * Runs a web pop-up panel for an ad on the detail page. onBind continues only for ads with the
 * WEB_POP_UP_WINDOW landing style and a landing page. It then reads the show time and height
 * settings, measures the root view once and prepares a fade animator. It also starts a show timer
 * and hooks the scroll listener, EventBus, player-prepared callback and fragment lifecycle events.
 * Lifecycle events pause and resume that timer so that only resumed time counts. slideInPanel
 * positions and animates the panel, touches and PopBlockEvent lead to showPanel or hidePanel
 * through the shared pendingShow and isShowing flags, and onUnbind undoes the registrations.
 */
package ad.detail.webpop;

import com.smile.gifmaker.R;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.ViewTreeObserver;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.kuaishou.android.model.ads.PhotoAdvertisement;
import com.kwai.framework.player.core.KwaiMediaPlayer;
import com.kwai.video.player.IMediaPlayer;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.smile.gifshow.annotation.inject.annotation.WholeView;
import com.yxcorp.gifshow.ad.detail.fragment.AdWebDialogRelativeLayout;
import com.yxcorp.gifshow.ad.detail.view.widget.DetailWebRecycleView;
import com.yxcorp.gifshow.detail.event.PlayEvent;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.photoad.PhotoCommercialUtil;
import com.yxcorp.gifshow.recycler.LifecycleEvent;
import com.yxcorp.gifshow.webview.helper.event.JsNativeEventCommunication;
import com.yxcorp.gifshow.webview.view.KwaiWebView;

import app.client.log.proto.ad.ClientAdLog;
import app.helper.CommonHelper;
import app.view.util.AppUtils;
import app.detail.player.PlayerHolder;
import app.main.core.event.web.pop.PopBlockEvent;
import app.main.core.log.AdLogger;
import app.page.tab.RecyclerFragment;
import app.webview.jsbridge.BridgeDelegate;
import app.webview.jsbridge.WebViewJsBridge;
import app.main.core.webview.delegate.WebPageDelegate;
import app.utility.ScreenUtils;
import app.utility.ThreadUtils;
import app.inject.InjectorProvider;
import app.inject.ValueHolder;
import mvps.Injector;
import mvps.presenter.PresenterManager;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import org.greenrobot.eventbus.EventBus;

/**
 * 网页弹框广告：
 * 播放未完成 展示：广告卡片默认6秒，透出高度默认30%，可配置范围2~10秒，30%～50%
 */
@WholeView
public class AdWebPopPresenter extends PresenterManager implements Injector, InjectorProvider {
    /**
     * Default show time in milliseconds. It is used whenever the configured time falls outside
     * MIN_TIME..MAX_TIME.
     */
    public static final long MAX_SHOW_TIME = 6000;
    /**
     * Bounds for the configured height percentage. A value outside 30..50 leaves heightPct at its
     * default.
     */
    public static final int MAX_HEIGHT_PCT = 50;
    public static final int MIN_HEIGHT_PCT = 30;
    /**
     * Bounds in milliseconds for the configured show time. A value outside 2000..10000 keeps
     * MAX_SHOW_TIME.
     */
    public static final int MAX_TIME = 10000;
    public static final int MIN_TIME = 2000;
    /**
     * 竖版相对长视频阈值      1200  /1600(H/W)；
     */
    public float sNormAspectRatioThreshold = 0.75f;
    /**
     * 底部卡片显示动画时长
     */
    public int SP_ANIM_CARD_SHOW_DURATION = 300;
    /**
     * Stored as a fraction: a configured 40 becomes 0.4f.
     */
    public float heightPct = 0.3f;
    public long maxShowTime = MAX_SHOW_TIME;

    /**
     * pendingShow is set by slideInPanel, isShowing by scheduleShow. showPanel and hidePanel clear
     * both.
     */
    public boolean pendingShow = false;
    public boolean isShowing = false;
    public boolean disabled = false;
    /**
     * Copied from the last PopBlockEvent. While true, slideInPanel hides the panel instead of
     * showing it.
     */
    public boolean fromEvent;
    public float progressRatio = -1;
    public int bottomPadding;
    public int bottomMargin;
    /**
     * 目标高度
     */
    public int targetY;
    public int hiddenY;
    /**
     * Measured from the root view before its first draw. It stays 0 until then, so slideInPanel
     * positions computed earlier start from 0.
     */
    public int spareOffset;

    public int viewHeight;
    public WebViewJsBridge detailHelper;
    public WebPageDelegate detailDelegate;
    public AdWebDialogRelativeLayout dialogLayout;
    public BridgeDelegate adPanel;
    public KwaiWebView webView;
    public DetailWebRecycleView recycleView;
    public ViewStub webViewStub;
    public JsNativeEventCommunication jsCommunication;
    @Inject
    public QPhoto photo;
    @Inject
    @Nullable
    public RecyclerFragment<QPhoto> detailFragment;
    /***** 视频是否播放完成 *******/
    @Inject("PHOTO_VIDEO_PLAY_END_VIEW")
    public ValueHolder<Boolean> playEndState;

    @Inject("DETAIL_FULLSCREEN")
    public ValueHolder<Boolean> fullscreenState;

    @Nullable
    @Inject
    public PlayerHolder playerHolder;

    @Inject("DETAIL_SCROLL_LISTENERS")
    public Set<RecyclerView.OnScrollListener> scrollListeners;

    /**
     * Fades dialogLayout from alpha 0 to 1 through onAlphaUpdate. The animator is final and
     * shared, so onUnbind strips the listeners that each onBind adds.
     */
    public final ValueAnimator alphaAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
    public boolean paused = false;
    /**
     * 累计播放时间
     */
    public long accumulatedTime = 0;
    /**
     * Stays -1 until onBind posts the show timer; each resume lifecycle event sets it again.
     */
    public long resumeTime = -1;

    /**
     * Each of the three log setups sets clientParams.itemType to 3. showPanel, slideInPanel and
     * slideOutPanel each use one before reporting.
     */
    public static void setLayoutModeOne(ClientAdLog x2c) throws Exception {
        x2c.clientParams.itemType = 3;
    }

    public static void setLayoutModeTwo(ClientAdLog x2c) throws Exception {
        x2c.clientParams.itemType = 3;
    }

    public static void setLayoutModeThree(ClientAdLog x2c) throws Exception {
        x2c.clientParams.itemType = 3;
    }

    @Override
    public void onBind() {
        PhotoAdvertisement advertisement = photo.getAdvertisement();
        boolean showWebPop = PhotoCommercialUtil.getAdData(advertisement) != null
                && PhotoCommercialUtil.getAdData(advertisement).mLandingPageStyle == PhotoAdvertisement.LandingPageStyle.WEB_POP_UP_WINDOW
                && PhotoCommercialUtil.hasLandingPage(advertisement);
        // Returning here skips every timer, listener and registration below.
        if (!showWebPop || viewHolder.rootView == null || detailFragment == null || photo.getEntity() == null) {
            return;
        }
        // A photo whose detail aspect ratio is above the threshold gets no panel. For example, 0.8
        // returns and 0.7 continues.
        if (photo.getDetailRealAspectRatio() > sNormAspectRatioThreshold) {
            return;
        }
        // Used as the bottom offset in targetY when not fullscreen, and as the end position of
        // slideOutPanel.
        bottomPadding = getResources().getDimensionPixelOffset(2131165282);
        // The local shadows the field. A missing ad data object gives -1, which fails the range
        // check, so 6000 stays. A configured 8000 is accepted.
        long maxShowTime = PhotoCommercialUtil.getPhotoAdData(photo) == null ? -1 : PhotoCommercialUtil.getPhotoAdData(photo).mActionBarShowTime;
        if (maxShowTime >= MIN_TIME && maxShowTime <= MAX_TIME) {
            this.maxShowTime = maxShowTime;
        }
        int heightPct = PhotoCommercialUtil.getPhotoAdData(photo) == null ? -1 : PhotoCommercialUtil.getPhotoAdData(photo).mPopLandingPageHeightPct;
        if (heightPct >= MIN_HEIGHT_PCT && heightPct <= MAX_HEIGHT_PCT) {
            this.heightPct = heightPct / 100f;
        }
        // The listener removes itself on its first call, so the root view height is read once,
        // after layout.
        viewHolder.rootView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                viewHolder.rootView.getViewTreeObserver().removeOnPreDrawListener(this);
                viewHeight = viewHolder.rootView.getMeasuredHeight();
                return true;
            }
        });
        alphaAnimator.setDuration(SP_ANIM_CARD_SHOW_DURATION);
        CommonHelper.setLinearInterpolatorValue(alphaAnimator);
        alphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                onAlphaUpdate(animation);
            }
        });
        alphaAnimator.addListener(new AlphaAnimatorListener(this));
        // 按展示时间开启定时任务
        ThreadUtils.uiHandler.postDelayed(showTimeRunnable, this.maxShowTime);
        // Starts the lifecycle clock at the same moment the show timer is posted.
        resumeTime = System.currentTimeMillis();
        scrollListeners.add(scrollListener);
        EventBus.getDefault().register(this);
        if (playerHolder != null && playerHolder.getPlayer() != null) {
            playerHolder.getPlayer().addOnPreparedListener(this::onPlayerPrepared);
        }
        // Sends every fragment lifecycle event to onLifecycleEvent, which pauses and resumes the
        // show timer.
        disposables.add(((Observable) detailFragment.lifecycleEvents).subscribe((Consumer<LifecycleEvent>) this::onLifecycleEvent));

    }

    @Override
    public void onUnbind() {
        hidePanel();
        // The queued runnables are dropped so none runs after unbind.
        ThreadUtils.uiHandler.removeCallbacks(showTask);
        ThreadUtils.uiHandler.removeCallbacks(showTimeRunnable);
        ThreadUtils.uiHandler.removeCallbacks(playerPreparedRunnable);
        scrollListeners.remove(scrollListener);
        // onBind adds fresh listeners to this same animator, so without this step a rebind would
        // stack duplicate updates.
        alphaAnimator.removeAllUpdateListeners();
        alphaAnimator.removeAllListeners();
        EventBus.getDefault().unregister(this);
    }

    public void onAlphaUpdate(ValueAnimator animation) {
        dialogLayout.setAlpha((float) animation.getAnimatedValue());
    }


    public DetailWebRecycleView.InterceptTouchListener interceptListener = this::onInterceptTouch;

    /**
     * Returns false so that the recycler view never consumes the touch. While a show is pending or
     * active, any intercepted touch calls showPanel.
     */
    public boolean onInterceptTouch(MotionEvent e) {
        if (pendingShow || isShowing) {
            showPanel();
        }
        return false;
    }

    public void onPlayerPrepared(IMediaPlayer player) {
        // Each prepare posts a new runnable after 500 ms. Only the latest one is kept in the
        // field, and that is the one onUnbind cancels.
        PlayerPreparedRunnable delayed = new PlayerPreparedRunnable(this);
        playerPreparedRunnable = delayed;
        ThreadUtils.uiHandler.postDelayed(delayed, 500);
    }

    public void onLifecycleEvent(LifecycleEvent event) throws Exception {
        // Type 4 banks the time since resumeTime and cancels the timer. Type 1 restarts the clock
        // and reposts the timer for the time left. For example, with 6000 ms and 2500 ms banked,
        // it fires after 3500 ms. Only a banked time strictly above maxShowTime skips the repost,
        // so exactly 6000 reposts with no delay.
        if (event.type == 4) {
            paused = true;
            accumulatedTime += System.currentTimeMillis() - resumeTime;
            ThreadUtils.uiHandler.removeCallbacks(showTimeRunnable);
        } else if (event.type == 1) {
            paused = false;
            resumeTime = System.currentTimeMillis();
            if (accumulatedTime > maxShowTime) {
                return;
            }
            ThreadUtils.uiHandler.removeCallbacks(showTimeRunnable);
            ThreadUtils.uiHandler.postDelayed(showTimeRunnable, maxShowTime - accumulatedTime);
        }
    }

    public final Runnable showTimeRunnable = new ShowTimeRunnable(this);
    public final Runnable showTask = new ShowCardRunnable(this);
    private Runnable playerPreparedRunnable;

    public void hidePanel() {
        // dialogLayout may be null here, and in that case only the flags are reset.
        isShowing = false;
        pendingShow = false;
        if (dialogLayout != null) {
            dialogLayout.setVisibility(View.GONE);
        }
    }

    public void showPanel() {
        // When the panel is marked showing, play has not ended and the page is not paused, a
        // RESUME PlayEvent is posted first.
        if (isShowing && !playEndState.get() && !paused) {
            EventBus.getDefault().post(new PlayEvent(photo.mEntity, PlayEvent.Status.RESUME));
        }
        // Past this point dialogLayout must be non-null. The panel moves from its current
        // translation to targetY over 300 ms, action 56 is logged and both flags are cleared.
        if (!isShowing && !pendingShow) {
            return;
        }
        Animator animator = AppUtils.translateYAnimation(dialogLayout, dialogLayout.getTranslationY(), targetY, 300, null);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
            }
        });
        animator.start();
        AdLogger.getInstance().buildAction(56, photo.mEntity)
                .setupLog(AdWebPopPresenter::setLayoutModeOne)
                .report();
        pendingShow = false;
        isShowing = false;

    }

    public void slideInPanel() {
        // Does nothing once disabled or after play has ended.
        if (disabled) {
            return;
        }
        if (playEndState.get()) {
            return;
        }
        // pendingShow is set before the checks below. hidePanel clears it again when the web view
        // is still loading (progress under 100) or a PopBlockEvent blocked the panel.
        pendingShow = true;
        // detailFragment is checked non-null in onBind, but its view must also exist here.
        View container = ((Fragment) detailFragment).getView().findViewById(R.id.webview_container);
        boolean isLandingPage = webView != null && webView.getProgress() < 100;
        if (isLandingPage || fromEvent) {
            hidePanel();
            return;
        }
        // 推断高度，用于做动画
        if (container != null) {
            // 取容器高度与视图高度中较小者
            int h1 = container.getHeight() > viewHeight ? viewHeight : container.getHeight();
            if (fullscreenState.get()) {
                h1 += 0;
            } else {
                h1 += bottomPadding;
            }
            // Example, not fullscreen: container 1800, viewHeight 1600, bottomPadding 40 and 45dp
            // of 135 px give 1600 + 40 - 135 = 1505.
            targetY = h1 - ScreenUtils.dpToPx(getContext(), 45);
        } else {
            // Without the container, the target is the full measured root height.
            targetY = viewHeight;
        }
        hiddenY = viewHeight - bottomMargin - (int) getResources().getDimension(2131165283);
        // targetY and hiddenY are handed to PanelSpringCallback through
        // AppUtils.createMarkerOptions, and the fade starts alongside.
        AppUtils.createMarkerOptions(targetY, hiddenY, 240d, 18, new PanelSpringCallback(this));
        alphaAnimator.start();
        AdLogger.getInstance().buildAction(54, photo.mEntity).setupLog(AdWebPopPresenter::setLayoutModeTwo).report();
        // webview监听
        recycleView = (DetailWebRecycleView) detailFragment.getRecyclerView();
        // From here on, touches on the recycler view reach onInterceptTouch.
        recycleView.setInterceptTouchListener(interceptListener);
    }

    public void slideOutPanel() {
        // Moves dialogLayout from hiddenY to bottomPadding over 300 ms, posts a PAUSE PlayEvent
        // and logs action 55.
        AnimatorSet animatorSet = AppUtils.translateYAnimation(dialogLayout, hiddenY, bottomPadding, 300, null);
        animatorSet.addListener(new SlideOutAnimatorListener(this));
        animatorSet.start();
        EventBus.getDefault().post(new PlayEvent(photo.mEntity, PlayEvent.Status.PAUSE));
        AdLogger.getInstance().buildAction(55, photo.mEntity)
                .setupLog(AdWebPopPresenter::setLayoutModeThree)
                .report();
    }

    public void resumeIfPlaying() {
        // Calls showPanel only when the play-end holder reads true.
        if (playEndState.get()) {
            showPanel();
        }
    }

    public void scheduleShow() {
        isShowing = true;
        pendingShow = false;
        // Marks the panel showing and drops any queued showTask so that it cannot run afterwards.
        ThreadUtils.removeUiThreadCallbacks(showTask);
    }

    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }
    };

    @Override
    public Object getObjectByTag(String str) {
        // The tag must be non-null, since equals is called on it.
        if (str.equals("injector")) {
            return new AdWebPopPresenterInjector();
        }
        return null;
    }

    @Override
    public void doBindView(View rootView) {
        ButterKnife.bind(this, rootView);
        webViewStub = (ViewStub) rootView.findViewById(R.id.detail_web_view);
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String str) {
        HashMap hashMap = new HashMap();
        if (str.equals("injector")) {
            hashMap.put(AdWebPopPresenter.class, new AdWebPopPresenterInjector());
        } else {
            // Any other tag gives a one-entry map with a null value.
            hashMap.put(AdWebPopPresenter.class, null);
        }
        return hashMap;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PopBlockEvent event) {
        // A block with a pending or showing panel leads to showPanel, and any other block leads to
        // hidePanel. An unblock only clears fromEvent, so a later slideInPanel can go ahead.
        fromEvent = event.block;
        if (fromEvent) {
            if (isShowing || pendingShow) {
                showPanel();
            } else {
                hidePanel();
            }
        }
    }
}
