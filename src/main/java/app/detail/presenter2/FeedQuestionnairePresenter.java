/*
 * Shows a questionnaire panel over a photo's detail page and submits feedback from it. A
 * QuestionnaireEvent for this photo, with at least three reasons, is stored and then shown after a
 * short delay through ShowPanelRunnable. Showing finds or inflates the panel view, fills one or
 * two rows of reason buttons, logs the display, sends an impression submission, animates the panel
 * in, hides the bottom and progress bars, and schedules an automatic hide after five seconds. The
 * panel is hidden by a finger lift or cancel, a reason click, the close button, the timer or a
 * slide. Each hide path restores both bars. Submissions run as an RxJava chain: the API call runs
 * on a background pool, and an optional toast appears on the main thread.
 */
package app.detail.presenter2;

import com.smile.gifmaker.R;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.kuaishou.android.model.mix.CoverMeta;
import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.smile.gifshow.annotation.inject.annotation.WholeView;
import com.yxcorp.gifshow.entity.QPhoto;

import app.business.KtvMusicUtil;
import app.rx.ErrorConsumer;
import app.detail.DetailScrollListener;
import app.detail.touch.QuestionnaireEvent;
import app.feed.util.FeedHelper;
import app.helper.CommonHelper;
import app.log.ClientLogger;
import app.model.survey.Questionnaire;
import app.model.survey.QuestionnaireReason;
import app.post.DisplayWidthHelper;
import app.prefs.provider.FilterPreferences;
import app.slide.SlideStateEvent;
import app.util.CommonUtils;
import app.widget.ReasonClickHandler;
import app.core.main.touch.ScreenTouchListener;
import net.response.OperationResult;
import app.utility.ScreenUtils;
import app.utility.StringUtils2;
import app.utility.ThreadUtils;
import app.inject.InjectorProvider;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import com.google.gson.JsonObject;
import mvps.Injector;
import mvps.presenter.PresenterManager;
import app.mvps.core.presenter.state.field.ObservableField;
import app.serial.RetrofitGsonConfig;
import net.jaldazo.ThreadPools;
import net.toast.ToastUtil;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import io.reactivex.subjects.Subject;
import org.greenrobot.eventbus.EventBus;

// 问卷实现
// 需要维护的状态：
// 1. 是否显示
// 2. 反馈参数
@WholeView
public class FeedQuestionnairePresenter extends PresenterManager
        implements Injector, InjectorProvider {
    @Inject
    public QPhoto photo;
    @Inject
    public CoverMeta coverMeta;
    /**
     * While this value is true, incoming questionnaire events are ignored.
     */
    @Inject("DETAIL_PLC_STATE_GETTER")
    public ObservableField<Boolean> plcStateGetter;
    @Inject("DETAIL_SCREEN_TOUCH_LISTENER")
    public Set<ScreenTouchListener> touchListeners;
    /**
     * Receives false while the panel is shown and true when it is hidden, and the progress bar
     * controller is driven the same way.
     */
    @Inject("DETAIL_BOTTOM_BAR_CONTROLLER")
    @Nullable
    public Subject<Boolean> bottomBarController;
    @Inject("DETAIL_PROGRESS_BAR_BOTTOM_CONTROLLER")
    @Nullable
    public Subject<Boolean> progressBarController;
    @Inject("DETAIL_SCROLL_LISTENERS")
    public Set<DetailScrollListener> scrollListeners;

    /**
     * The photo container view whose position on screen decides how far the panel is shifted.
     */
    public View anchorView;
    public final TouchListenerImpl touchListener = new TouchListenerImpl();
    public int bottomPanelHeight;
    /**
     * The questionnaire currently held. pageId and fromPage are sent with each submission.
     */
    public Questionnaire questionnaire;
    public String pageId;
    public String fromPage;

    /**
     * Null until the first showGuide call, which is why the scroll, slide and hide paths check it
     * before use.
     */
    public View panelView;
    public TextView titleView;
    public ViewStub guideStub;


    public Animation showAnimation;
    public Animation hideAnimation;
    public boolean isPanelVisible;
    public boolean isShowing;

    /**
     * The runnables are kept as fields so that onUnbind can cancel exactly the instances that were
     * posted.
     */
    public final Runnable hideGuideRunnable = new HideGuideRunnable();
    public final Runnable showPanelRunnable = new ShowPanelRunnable();
    public final DetailScrollListener scrollListener = new ScrollListenerImpl();
    public final ReasonClickHandler reasonClickListener = new ReasonClickHandlerImpl(true);

    @Override
    public void onCreate() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void onBind() {
        bottomPanelHeight = getResources().getDimensionPixelSize(2131167890);
        showAnimation = AnimationUtils.loadAnimation(getContext(), 2130772034);
        hideAnimation = AnimationUtils.loadAnimation(getContext(), 2130772026);
        // The hide animation does not keep its end state. HideAnimationListener sets the view to
        // GONE instead when the animation ends.
        hideAnimation.setFillAfter(false);
        hideAnimation.setAnimationListener(new HideAnimationListener());
        // Registered here and removed in onUnbind, so screen touches and scrolls reach this
        // presenter only while it is bound.
        touchListeners.add(touchListener);
        scrollListeners.add(scrollListener);
    }

    @Override
    public void onUnbind() {
        // Cancels a pending show or auto-hide, so neither runs against an unbound presenter.
        ThreadUtils.MAIN_HANDLER.removeCallbacks(hideGuideRunnable);
        ThreadUtils.MAIN_HANDLER.removeCallbacks(showPanelRunnable);

        touchListeners.remove(touchListener);
        scrollListeners.remove(scrollListener);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(QuestionnaireEvent event) {
        if (event.questionnaire == null || !StringUtils2.equals((CharSequence) event.photoId,
                (CharSequence) photo.getPhotoId()) || plcStateGetter.value) return;
        Questionnaire questionnaire = event.questionnaire;
        // At least three reasons are required, because the first row always fills indices 0 to 2.
        if (CommonUtils.isEmpty((Collection) questionnaire.reasons)
                || questionnaire.reasons.size() < 3) return;
        this.questionnaire = event.questionnaire;
        this.pageId = event.pageId;
        this.fromPage = event.fromPage;
        // Removing before posting restarts the delay, so a burst of events produces one show using
        // the latest questionnaire. The delay is the platform's jump-tap timeout.
        ThreadUtils.MAIN_HANDLER.removeCallbacks(showPanelRunnable);
        ThreadUtils.MAIN_HANDLER.postDelayed(showPanelRunnable, ViewConfiguration.getJumpTapTimeout());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SlideStateEvent event) {
        // Hides at once, with no animation, when a slide starts, and brings both bars back.
        if (event.isSliding && panelView != null && panelView.getVisibility() == View.VISIBLE) {
            panelView.setVisibility(View.GONE);
            bottomBarController.onNext(true);
            progressBarController.onNext(true);
        }
    }

    @Override
    public void doBindView(View rootView) {
        ButterKnife.bind(this, rootView);
        guideStub = rootView.findViewById(R.id.guide_stub);
        anchorView = rootView.findViewById(R.id.photos_container);
    }

    private class TouchListenerImpl implements ScreenTouchListener {
        @Override
        public void onScreenTouch(MotionEvent event) {
            // Every finger lift or cancel anywhere on the screen starts the animated hide.
            if (event.getAction() == MotionEvent.ACTION_UP
                    || event.getAction() == MotionEvent.ACTION_CANCEL) {
                hidePanelAnimated();
            }
        }
    }

    public void hidePanelAnimated() {
        hidePanel(true);
    }

    public void showGuide() {
        // All three preference checks must pass. Single photos are also excluded below.
        boolean isShowingEnabled = FilterPreferences.isGuideEnabled() && FilterPreferences.isGuideSwitchOn()
                && FilterPreferences.canShowGuide();
        if (isShowingEnabled && questionnaire != null
                && !CommonUtils.isEmpty((Collection) questionnaire.reasons)
                && !photo.isSinglePhoto()) {
            if (panelView == null) {
                // After the stub is inflated its parent is null, so the panel is looked up in the
                // activity by id instead.
                if (guideStub != null && guideStub.getParent() != null) {
                    panelView = guideStub.inflate();
                } else {
                    panelView = getActivity().findViewById(R.id.guide_view);
                }
                titleView = panelView.findViewById(R.id.title);
                panelView.setOnTouchListener(GuideTouchBlocker.instance);
                panelView.findViewById(R.id.close_btn).setOnClickListener(new CloseClickListener());
            }
            LinearLayout reasonPanel1 = panelView.findViewById(R.id.reason_panel_1);
            LinearLayout reasonPanel2 = panelView.findViewById(R.id.reason_panel_2);

            // Both rows are hidden first, so the second row appears only when it is refilled
            // below.
            reasonPanel1.setVisibility(View.GONE);
            reasonPanel2.setVisibility(View.GONE);

            titleView.setText(questionnaire.title);
            fillReasonViews(reasonPanel1, 0);
            // Example: a 720x1280 cover with 5 reasons is portrait, so row 1 shows indices 0 to 2
            // and row 2 shows 3 and 4. A 1280x720 cover, or one with a zero dimension, shows only
            // the first three.
            boolean needSplit = coverMeta.mWidth != 0 && coverMeta.mHeight != 0
                    && coverMeta.mWidth < coverMeta.mHeight;
            if (needSplit && questionnaire.reasons.size() > 3) {
                fillReasonViews(reasonPanel2, 3);
            }
            logAction(2);
            // Index -1 sends a null reason id and an empty toast. This records the display without
            // showing a toast.
            submitReason(-1, 1);
            panelView.setVisibility(View.VISIBLE);
            // Drops any running animation before attaching the show animation.
            panelView.clearAnimation();
            panelView.setAnimation(showAnimation);
            panelView.startAnimation(showAnimation);
            // Called after the panel is made VISIBLE, because updatePanelPosition returns early
            // for any other visibility.
            updatePanelPosition();
            // The progress and bottom bars stay hidden until the panel is hidden again, with or
            // without the animation.
            progressBarController.onNext(false);
            bottomBarController.onNext(false);

            // Hides the panel with animation after 5000 ms, unless onUnbind cancels it first.
            ThreadUtils.MAIN_HANDLER.postDelayed(hideGuideRunnable, 5000);

            // Stores the time of this display under the given preference key.
            CommonHelper.putLong(FilterPreferences.preferences, "double_tap_like_guide_collect_last_time",
                    System.currentTimeMillis());
        }

    }

    private class HideGuideRunnable implements Runnable {
        @Override
        public void run() {
            hidePanel(true);
        }
    }

    private class ShowPanelRunnable implements Runnable {
        @Override
        public void run() {
            // If the panel counts as expanded, this run hides it without animation instead of
            // showing it again.
            if (isPanelVisible) {
                // 已展开
                hidePanel(false);
            } else if (questionnaire != null && getActivity() != null) {
                showGuide();
            }
        }
    }

    /**
     * Shows a 2000 ms toast with the given text and a fixed icon. The result argument is not read.
     */
    public static void showToast(String s, OperationResult r) throws Exception {
        ToastUtil.Builder builder = ToastUtil.newBuilder();
        builder.duration = 2000;
        builder.text = s;
        builder.setIcon(2131238271);
        ToastUtil.show(builder);
    }

    private class CloseClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            onCloseClick(v);
        }
    }

    private class ScrollListenerImpl implements DetailScrollListener {
        /**
         * Repositions on every scroll state change and scroll step, so the panel follows the photo
         * container.
         */
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (panelView != null) {
                updatePanelPosition();
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (panelView != null) {
                updatePanelPosition();
            }
        }
    }

    private class ReasonClickHandlerImpl extends ReasonClickHandler {
        public ReasonClickHandlerImpl(boolean isGuideContext) {
            super(isGuideContext);
        }

        @Override
        public void onReasonClick(View v) {
            // fillReasonViews stores the reason index in the tag. Clicks on views without an
            // Integer tag are ignored.
            if (v.getTag() instanceof Integer) {
                int reasonIndex = (Integer) v.getTag();
                // Source 0 marks a user click, while showGuide passes 1 for the display.
                submitReason(reasonIndex, 0);
                hidePanel(true);
            }
        }
    }

    public void updatePanelPosition() {
        if (panelView.getVisibility() != View.VISIBLE) return;
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        float photoBottom = location[1] + anchorView.getHeight();
        int screenHeight = ScreenUtils.getScreenHeight(getActivity());
        // The screen width, or a configured custom width, is the base length that the aspect ratio
        // divides.
        int photoAbsoluteHeight = ScreenUtils.getScreenWidth(getActivity());
        if (DisplayWidthHelper.hasCustomWidth()) {
            photoAbsoluteHeight = DisplayWidthHelper.getCustomWidth();
        }

        float realPhotoHeight = photoAbsoluteHeight
                / photo.getDetailDisplayAspectRatio();


        int realPhotoBottom = screenHeight - ScreenUtils.getStatusBarHeight(getContext());

        // Example: a screen height of 2000 with an 80 status bar gives 1920. Width 1080 and ratio
        // 0.5 give 2160, which is more than 1920. With the anchor at top 100 and height 2160, its
        // bottom is 2260, which is past 2000, so the panel moves up by 260. Otherwise it stays at
        // 0.
        if (realPhotoBottom < realPhotoHeight
                && photoBottom > screenHeight && location[1] != 0) {
            panelView.setTranslationY(screenHeight - photoBottom);
        } else {
            panelView.setTranslationY(0);
        }
    }

    private class HideAnimationListener implements Animation.AnimationListener {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Null check because this can run on an animation started before the view changed. The
            // bars are restored here after an animated hide.
            if (panelView != null) panelView.setVisibility(View.GONE);
            bottomBarController.onNext(true);
            progressBarController.onNext(true);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }

    /**
     * All children are first set to INVISIBLE, which keeps their space. With start 0, indices 0 to
     * 2 fill children 0 to 2. Otherwise, indices from startIndex up to the list size, stopping
     * before 6, fill child index minus 3. Example: 5 reasons from start 3 fill children 0 and 1,
     * and child 2 stays invisible.
     */
    public final void fillReasonViews(LinearLayout layout, int startIndex) {
        if (questionnaire == null) return;
        layout.setVisibility(View.VISIBLE);
        for (int i = 0; i < layout.getChildCount(); i++) {
            layout.getChildAt(i).setVisibility(View.INVISIBLE);
        }
        for (int index = startIndex; index < (startIndex == 0 ?
                3 : questionnaire.reasons.size()); index++) {
            if (index >= 6) {
                return;
            }
            int viewPosition = startIndex == 0 ? index : (index - 3);
            TextView reasonView = (TextView) layout.getChildAt(viewPosition);
            reasonView.setVisibility(View.VISIBLE);
            reasonView.setOnClickListener(reasonClickListener);
            reasonView.setBackgroundResource(2131231194);
            reasonView.setText(questionnaire.reasons.get(index).text);
            reasonView.setTag(index);
        }
    }

	@SuppressLint({"RxJavaEmptyErrorConsumer", "CheckResult"})
    public void submitReason(int index, int source) {
        if (questionnaire == null) return;
	    // A negative index means a display rather than a click: no reason id and an empty toast.
	    String key = index < 0 ? null : questionnaire.reasons.get(index).id;
	    String toast = index < 0 ? "" :
			    questionnaire.reasons.get(index).mToastContent;

					    					    // Emits the reason list once and flatMaps it into
					    					    // the API call on the background pool. The result is
					    					    // delivered on the main pool to ToastConsumer, and
					    					    // errors go to ErrorConsumer. The reason id becomes
					    					    // submitFeedback's first argument and the source
					    					    // flag its second.
					    					    Observable.just(
							    questionnaire.reasons)
					    					        .flatMap(new ReasonSubmitFunction(
									    	key, source))
					    .subscribeOn(ThreadPools.BACKGROUND)
	        .observeOn(ThreadPools.MAIN)
					    					        .subscribe(new ToastConsumer(
									    	toast), new ErrorConsumer());
    }

    public ObservableSource submitFeedback(String source, int feedbackIndex,
            List selectedNegativeReasons) throws Exception {
        // The selected list is serialized to JSON with the shared Gson instance.
        String negativeReasonsJson = RetrofitGsonConfig.gson
		.toJson(selectedNegativeReasons);
        // The joined reason ids are sent only when the reason list is non-empty, and null is sent
        // otherwise.
        Observable submitResult = KtvMusicUtil.getApiService().submitQuestionnaire(source, pageId, fromPage,
                questionnaire.surveyId, photo
                        .getPhotoId(), CommonUtils.isEmpty((Collection) questionnaire.reasons) ? null
                        : buildReasonIdsString(), photo.getExpTag(), negativeReasonsJson,
                feedbackIndex, questionnaire.title);
        return CommonHelper.mapObservable(submitResult);
    }

    /**
     * Appends each reason id followed by a comma. When anything was appended, it passes the
     * builder to deleteCharAtOffset with offset -1.
     */
    private String buildReasonIdsString() {
        StringBuilder idBuilder = new StringBuilder();
        for (QuestionnaireReason questionnaireReason : questionnaire.reasons) {
            idBuilder.append(questionnaireReason.id);
            idBuilder.append(",");
        }
        if (idBuilder.length() > 0) {
            CommonHelper.deleteCharAtOffset(idBuilder, -1);
        }
        return idBuilder.toString();
    }

    public void hidePanel(boolean withAnimation) {
        if (panelView != null) {
            // A panel that is already GONE is left alone, so the bars are not signalled again.
            if (panelView.getVisibility() == View.GONE) return;
            panelView.clearAnimation();
            // With animation, hiding and restoring the bars wait for HideAnimationListener.
            // Without it, both happen right away.
            if (withAnimation) {
                panelView.setAnimation(hideAnimation);
                panelView.startAnimation(hideAnimation);
            } else {
                panelView.setVisibility(View.GONE);
                bottomBarController.onNext(true);
                progressBarController.onNext(true);
            }
        }
    }

    public void onCloseClick(View v) {
        // The close button hides without animation and then logs the close.
        hidePanel(false);
        logAction(1);
    }

    private class ToastConsumer implements Consumer {
        private final String mToast;

        public ToastConsumer(String toast) {
            mToast = toast;
        }

        @Override
        public void accept(Object o) throws Exception {
            // A null or empty toast shows nothing, which covers the display submission that has
            // index -1.
            if (mToast == null || mToast.isEmpty()) return;
            showToast(mToast, (OperationResult) o);
        }
    }

    /**
     * Captures the reason id and source when submitReason runs, for use when the chain executes.
     */
    private class ReasonSubmitFunction implements Function {
        private final String surveyId;
        private final int source;

        public ReasonSubmitFunction(String surveyId, int source) {
            this.surveyId = surveyId;
            this.source = source;
        }

        @Override
        public Object apply(Object list) throws Exception {
            return submitFeedback(surveyId, source, (List) list);
        }
    }

    /**
     * Action 1 logs a close with event type 1. Action 2 logs a display with event type 3. Any
     * other value logs nothing.
     */
    public final void logAction(int actionType) {
        switch (actionType) {
            case 1:
                ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
                elementPackage.action2 = "CLOSE_FEED_QUESTIONNAIRE";
                JsonObject json = new JsonObject();
                json.addProperty("questionnaire_Id", questionnaire.surveyId);
                json.addProperty("title", questionnaire.title);
                elementPackage.params = json.toString();

                ClientContent.ContentPackage photoContentPackage = new ClientContent.ContentPackage();
                photoContentPackage.photoPackage = FeedHelper.buildPhotoPackage(photo.getEntity());
                ClientLogger.logEvent(1, elementPackage, photoContentPackage);

                break;
            case 2:
                ClientEvent.ElementPackage elementPackage1 = new ClientEvent.ElementPackage();
                elementPackage1.action2 = "SHOW_FEED_QUESTIONNAIRE";
                JsonObject json1 = new JsonObject();
                json1.addProperty("questionnaire_Id", questionnaire.surveyId);
                json1.addProperty("title", questionnaire.title);

                String reasons = "";
                if (questionnaire != null && questionnaire.reasons != null) {
                    StringBuilder reasonBuilder = new StringBuilder();
                    // Joins the reason texts with "&" and no trailing separator. Example: reasons
                    // A, B and C give "A&B&C".
                    for (int i = 0; i < questionnaire.reasons
                            .size(); i++) {
                        reasonBuilder.append(questionnaire.reasons.get(i).text);

                        if (i + 1 < questionnaire.reasons.size()) {
                            reasonBuilder.append("&");
                        }
                    }
                    reasons = reasonBuilder.toString();
                }
                json1.addProperty("reason", reasons);
                elementPackage1.params = json1.toString();

                ClientContent.ContentPackage photoContentPackage1 = new ClientContent.ContentPackage();
                photoContentPackage1.photoPackage = FeedHelper.buildPhotoPackage(photo.getEntity());
                ClientLogger.logEvent(3, elementPackage1, photoContentPackage1, null, null);

                break;
            default: break;
        }
    }

    @Override
    public Object getObjectByTag(String tag) {
        // Returns a fresh injector for the "injector" tag and null otherwise.
        return tag.equals("injector") ? new FeedQuestionnaireInjector() : null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        // Always one entry keyed by this class, with a null value for any other tag.
        HashMap<Class, Object> map = new HashMap<>();
        if (tag.equals("injector")) map.put(FeedQuestionnairePresenter.class, new FeedQuestionnaireInjector());
        else map.put(FeedQuestionnairePresenter.class, null);
        return map;
    }
}
