/*
 * Builds and manages a web card for a photo whose ad qualifies as a web-card preload ad on the
 * slide-play detail page. onCreate looks up the host views from the activity, and onBind registers
 * an attach listener. The first time the page is selected, that listener calls bindWebCard, which
 * inflates the card off-screen, adds a WebViewFragment for the ad URL and creates a
 * WebCardController. bindWebCard also wires swipe locking, back-press interception, the close
 * button and a subscription to the static MessageHelper.subject. onPreloadEvent switches the page
 * into full-webview state and reloads the page, and onWebResume reverses that and reports how long
 * the user stayed.
 */
package ad.detail.webpop;

import com.smile.gifmaker.R;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManagerImpl;

import butterknife.ButterKnife;

import android.webkit.WebView;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.smile.gifshow.annotation.inject.annotation.WholeView;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.detail.PhotoDetailActivity;
import com.yxcorp.gifshow.detail.slideplay.SlidePlayViewPager;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.photoad.PhotoCommercialUtil;
import com.yxcorp.gifshow.util.swipe.SwipeToProfileFeedMovement;
import com.yxcorp.gifshow.webview.KwaiWebViewActivity;
import com.yxcorp.gifshow.webview.api.WebViewFragment;
import com.yxcorp.gifshow.widget.SwipeLayout;

import app.ad.client.AdLogBuilder;
import app.ad.log.ExpTagHelper;
import app.ad.request.AdRequestInfo;
import app.ad.web.AdLogReporter;
import app.home.log.ExposureLogger;
import app.ad.web.MessageHelper;
import app.ad.web.event.PreloadEvent;
import app.helper.CommonHelper;
import app.detail.DetailCallerContext;
import app.detail.attach.DetailAttachListener;
import app.detail.touch.DetailSlideChangeEvent;
import app.detail.view.DetailViewHelper;
import app.event.KwaiConversation;
import app.post.ResourceHelper;
import app.post.swipe.CompositeSlideLockController;
import app.post.slide.SlideLockController;
import app.post.swipe.SwipeProfileController;
import app.view.util.AppUtils;
import app.core.utility.Logger;
import app.utility.ScreenUtils;
import app.utility.ThreadUtils;
import app.business.KtvMusicUtil;
import mvps.Injector;
import app.inject.InjectorProvider;
import app.inject.ValueHolder;
import mvps.presenter.PresenterManager;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import androidx.fragment.app.FragmentTransaction;
import io.reactivex.subjects.PublishSubject;

//该类为webview卡片的呈现类
@WholeView
public class AdWebCardPresenter extends PresenterManager implements Injector, InjectorProvider {

    public static final int topOffset = ResourceHelper.getScreenWidth();
    /**
     * Created by bindWebCard and null before it runs, so onPreloadEvent and onWebResume check it
     * before use.
     */
    public WebCardController webCardController;
    public SwipeProfileController activityPresenter;
    /**
     * Set in onCreate to the slide-play card container, or to the player view container as a
     * fallback; onBind builds nothing when both lookups fail.
     */
    public ViewGroup container;
    public ViewGroup webContainer;
    /**
     * Set to true by onCloseClick.
     */
    public boolean closed = false;
    public View view;
    /**
     * Subscription to MessageHelper.subject made in bindWebCard and disposed in onUnbind; it stays
     * null if bindWebCard never reaches the fragment commit.
     */
    public Disposable subscription;
    /**
     * Once true, later page selections skip bindWebCard, so the card layout and fragment are added
     * at most once for this presenter.
     */
    public boolean attached = false;


    @Inject
    public QPhoto photo;
    public Runnable preloadTask = new PreloadTask(this);
    public Float lastTranslation;
    /**
     * Registered in onBind and removed in onUnbind; the card is built on selection, not on bind.
     */
    public final DetailAttachListener attachListener = new DetailAttachListener() {
        @Override
        public void becomesAttachedOnPageSelected() {
            if (!attached) {
                bindWebCard();
            }
            attached = true;
        }
    };



    @Inject
    public SlidePlayViewPager slidePlayViewPager;

    @Inject
    public SwipeToProfileFeedMovement swipeMovement;
    /**
     * Owned by this presenter and separate from the injected swipeMovement; bindWebCard adds it to
     * the swipe layout's lock controller, and its enabled flag follows the ad setting and
     * KwaiConversation events.
     */
    public SwipeToProfileFeedMovement profileSwipeMovement = new SwipeToProfileFeedMovement();

    @Nullable
    public SwipeLayout swipeLayout;

    @Inject("DETAIL_SLIDE_CHANGE_SCREEN_VISIBLE")
    public PublishSubject<DetailSlideChangeEvent> visibleEvent;

    // 整个详情页面的网页状态
    @Inject("DETAIL_FULL_WEBVIEW_STATE")
    public ValueHolder<Boolean> fullWebViewState;


    @Inject
    public DetailCallerContext webCardState;
    @Inject("WEBVIEW_PRELOAD_GUIDE_TOUCH")
    public PublishSubject<Object> preloadTouchEvent;
    @Inject("WEBVIEW_PRELOAD_COMPLETE")
    public PublishSubject<Object> preloadCompleteEvent;

    // 构造器
    public AdWebCardPresenter(){
        // Registers a WebViewConfigurer as a child presenter of this manager at construction.
        add(new WebViewConfigurer());
    }

    /**
     * Sets the builder's client params type to 73 and changes nothing else.
     */
    public static void configureWebView(AdLogBuilder builder) throws Exception {
        builder.clientParams.type = 73;
    }



    /**
     * Error sink for preload failures, logged under the tag "AdH5PreloadPresenter".
     */
    public static void logPreloadError(Throwable throwable) throws Exception {
        Logger.error("AdH5PreloadPresenter", "error", throwable);
    }

    @Override
    public void onBind() {

        // Skips registration unless the ad is a web-card preload ad, an activity exists and
        // onCreate found a container; without it the attach listener never fires and no card is
        // built.
        if (!PhotoCommercialUtil.isWebCardPreloadAd(photo) || getActivity() == null || container == null) {
            return;
        }
        webCardState.attachListeners.add(attachListener);

    }

    @Override
    public void onCreate() {
        // Views come from the activity, not the bound view; swipeLayout may be null, and
        // bindWebCard checks for that.
        swipeLayout = (SwipeLayout) this.getActivity().findViewById(R.id.swipe_slide_play_left_layout);
        view = getActivity().findViewById(R.id.web_card_layout);
        if (getActivity() instanceof PhotoDetailActivity) {
            // Only a PhotoDetailActivity supplies the swipe controller; for other activities
            // activityPresenter stays null.
            activityPresenter = ((PhotoDetailActivity) getActivity()).detailHelper.swipeController;
        }
        container = (ViewGroup) getActivity().findViewById(R.id.slide_play_card_container);

        if (container == null){// 若取不到值，使用播放器的容器
            container = (ViewGroup) getActivity().findViewById(R.id.slide_play_player_view_container);
        }
    }

    @Override
    public void onUnbind() {
        // Dispose is guarded because subscription stays null when the card was never bound.
        webCardState.attachListeners.remove(attachListener);
        if (subscription != null) {
            subscription.dispose();
        }
    }


    public void onPreloadEvent(PreloadEvent event) {
        // Closes the swipe movement and marks the page as full webview; onWebResume undoes both
        // steps and shows the hidden layout again.
        profileSwipeMovement.close();
        // 将页面改成webview页面，并且刷新
        fullWebViewState.set(true);
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        if (webCardController != null
                && webCardController.webView != null
                && webCardController.webViewFragment != null) {
            // Load and error flags are cleared before reattaching, so they describe the reload
            // rather than the earlier load.
            webCardController.pageLoaded = false;
            webCardController.pageError = false;
            webCardController.attach(webCardController.webViewFragment,
                    webCardController.webView,
                    true);
            webCardController.webView.reload();
        }
    }


    /**
     * Called from both back handlers to leave full-webview state, report the stay and show the
     * card layout again.
     */
    public void onWebResume() {
        profileSwipeMovement.restore();
        fullWebViewState.set(false);
        if (webCardController != null) {
            // The leave time is stamped first, then both durations and the play count are read
            // from the same timer for one report.
            webCardController.stayTimer.leaveTime = ThreadUtils.now();
            long startDuration = webCardController.stayTimer.getStartDuration();
            long endDuration = webCardController.stayTimer.getEndDuration();
            int playCount = webCardController.stayTimer.playCount;
            AdRequestInfo requestInfo = webCardController.adRequestInfo;
            // With request info, the duration is reported through ExpTagHelper with value 2.
            // Otherwise, if a base feed exists, action 52 is sent with extras. If neither exists,
            // no duration is reported, but exposure is still logged below.
            if (requestInfo != null) {
                ExpTagHelper.reportDuration(requestInfo, webCardController.adData, 2, startDuration, endDuration, playCount);
            } else if (webCardController.baseFeed != null) {
                AdLogReporter.getInstance()
                        .newAction(52, webCardController.baseFeed)
                        .setExtras(webCardController.logExtras)
                        .setParamsFiller((Consumer) new ReportPlaybackConsumer(webCardController, endDuration, startDuration, playCount))
                        .report();
            }

            ExposureLogger exposureLogger = webCardController.exposureLogger;
            if (exposureLogger != null) {
                exposureLogger.log(webCardController.adData);
            }
        }

        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }



    }


    //绑定网页卡片
    public final void bindWebCard() {
        // The swipe movement's enabled flag copies the ad's web-card swipe setting; both branches
        // pass 1 as the second argument.
        if (!PhotoCommercialUtil.isWebCardSwipeEnabled(photo)) {
            profileSwipeMovement.setEnabled(false, 1);
        } else {
            profileSwipeMovement.setEnabled(true, 1);
        }

        // 设置一个新的事件通道
        MessageHelper.subject = PublishSubject.create();
        // 构建网页卡片
        webContainer = (ViewGroup) AppUtils.inflateView(container, R.layout.photo_detail_sub_web_card_new);
        // The card is prepared and then attached to the container before its children are looked
        // up and adjusted.
        DetailViewHelper.prepare(webContainer);
        container.addView(webContainer);
        FrameLayout mWebCardContainer = (FrameLayout) webContainer.findViewById(R.id.ad_web_card_container);
        FrameLayout mContainer = (FrameLayout) webContainer.findViewById(R.id.web_card_container);
        ViewGroup.MarginLayoutParams mWebCardContainerLayoutParams = (ViewGroup.MarginLayoutParams) mWebCardContainer.getLayoutParams();
        // 配置参数
        if (mWebCardContainerLayoutParams.topMargin == 0) {
            mWebCardContainerLayoutParams.topMargin = ScreenUtils.getStatusBarHeight((Context) getActivity());
        }
        // 设置偏移量,外加重新设置参数
        mWebCardContainer.setLayoutParams(mWebCardContainerLayoutParams);
        // Shifts the inner container one full screen to the right, off-screen; on a 1080 px wide
        // screen, translationX becomes 1080.
        mContainer.setTranslationX((float) ResourceHelper.getScreenWidth());

        // 打开网页
        String url = photo.getAdvertisement().mUrl;
        // The intent carries the URL into the fragment, and its extras are handed to the
        // controller below.
        Intent intent = KwaiWebViewActivity.intentBuilder((Context) getActivity(), url).build();
        WebViewFragment fragment = KtvMusicUtil.createFragment(url, intent);

        // 添加callback回调
        fragment.setPageCallback(new WebCardPageCallback(this));
        fragment.setErrorCallback(new WebCardErrorCallback(this));

        webCardController = new WebCardController(fragment,
                photo.mEntity,
                (GifshowActivity) getActivity(),
                intent.getExtras());
        // The fragment is added into ad_web_card_container inside the just-attached webContainer;
        // commitAllowingStateLoss lets the commit go through even after the activity saved its
        // state.
        FragmentManagerImpl fragmentManager = (FragmentManagerImpl) (Object) ((GifshowActivity) getActivity()).getSupportFragmentManager();
        if (fragmentManager != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.ad_web_card_container, fragment, null);
            transaction.commitAllowingStateLoss();
            // Messages on the new subject go to MessageConsumer, and errors go to
            // PreloadErrorHandler.
            subscription = ((Observable) MessageHelper.subject).subscribe((Consumer) new MessageConsumer(this), (Consumer) PreloadErrorHandler.INSTANCE);

            // 返回键拦截
            ((GifshowActivity) getActivity()).addBackPressInterceptor(this.profileSwipeMovement.backPressInterceptor);

            // Swipe events of the movement are routed to SwipeCallback.
            profileSwipeMovement.swipeListener = new SwipeCallback();

            // 设置全页面左滑组件
            if (swipeLayout != null) {

                SwipeToProfileFeedMovement movement = this.profileSwipeMovement;
                // If the layout already has a composite controller, the movement is added to it.
                // Otherwise a new composite wraps the existing controller, if any, plus the
                // movement, so the earlier lock logic keeps working.
                SlideLockController oldController = swipeLayout.slideLockController;
                // 设置新的SlideLockController
                if (oldController instanceof CompositeSlideLockController) {
                    ((CompositeSlideLockController) oldController).addMovement(movement);
                } else {
                    CompositeSlideLockController newController = new CompositeSlideLockController();
                    SlideLockController currentController = swipeLayout.slideLockController;
                    if (currentController != null) {
                        newController.addController(currentController);
                    }
                    newController.addMovement(movement);
                    swipeLayout.slideLockController = newController;
                }
            }

            View closeButtonView = webContainer.findViewById(R.id.close_button);
            // The touch listener returns false, so the click listener still receives the click.
            closeButtonView.setOnTouchListener(new CloseTouchListener());
            closeButtonView.setOnClickListener(new CloseClickListener(this));

            // Signals preload completion only after the fragment, subscription and listeners are
            // wired.
            CommonHelper.emit(preloadCompleteEvent);
        } else {
            throw null;
        }



    }


    /**
     * Returns true after onWebResume, so the back press is consumed.
     */
    public boolean onBackPressed() {
        onWebResume();
        return true;
    }

    @Override
    public void doBindView(View view) {
        ButterKnife.bind(this, view);
        // Replaces the activity-level lookup of web_card_layout from onCreate with the one inside
        // the bound view.
        this.view = view.findViewById(R.id.web_card_layout);
    }


    public boolean onBackInterceptor() {
        onWebResume();
        return true;
    }

    /**
     * Logs close action 2 with CloseEventConsumer filling the params, then closes the swipe
     * movement; fullWebViewState is not changed here.
     */
    public void onCloseClick(View view) {
        closed = true;
        AdLogReporter.getInstance()
                .newAction(2,
                        this.photo.mEntity)
                .setParamsFiller((Consumer) CloseEventConsumer.INSTANCE).report();
        profileSwipeMovement.close();
    }
    /**
     * 根据事件开关全页面左滑
     * */
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onEventMainThread(KwaiConversation event) {
        // Swipe is disabled while a conversation is shown. When it hides, the ad's own swipe
        // setting from bindWebCard is restored.
        if (event.shown) {
            profileSwipeMovement.setEnabled(false, 1);
        }else{
            profileSwipeMovement.setEnabled(PhotoCommercialUtil.isWebCardSwipeEnabled(photo), 1);
        }
    }

    @Override
    public Object getObjectByTag(String tag) {
        // Each matching call returns a new injector; any other tag yields null, and a null tag
        // throws NullPointerException from equals.
        if (tag.equals("injector")) {
            return new AdWebCardInjector();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        // The map always holds a single entry keyed by this class, with a null value for tags
        // other than "injector".
        HashMap<Class, Object> map = new HashMap<>();
        if (tag.equals("injector")) {
            map.put(AdWebCardPresenter.class, new AdWebCardInjector());
        } else {
            map.put(AdWebCardPresenter.class, null);
        }
        return map;
    }

    /**
     * 全页滑动 Listener
     */
    public class SwipeCallback extends SwipeToProfileFeedMovement.OnSwipeListener {
    }

    // 关闭按钮触摸监听
    public class CloseTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // Returning false leaves the touch unconsumed, so click handling proceeds.
            return false;
        }
    }
}
