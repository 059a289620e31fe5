/*
 * Runs the camera screen's recognition button: refresh is the entry point that checks models and
 * starts detection, moving to the back camera if needed, then starts a flash animation and a toast
 * and queues a detect callback on the discern model. Results come back through
 * onRecommendResponse, onRecommendError and the recommend-subject subscription set up in the
 * constructor. The flags detecting, requesting, selected and waitingFirstFrame are shared by all
 * these paths, together with the model's inRecogMode and the subject's current list. Capture
 * callbacks, record-mode changes, event-bus events and onPause tear this state down or clear it.
 * onCreate and then onViewCreated must run first, because later methods use the bubble manager and
 * the button without null checks.
 */
package app.camera.discern;

import android.content.Intent;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kuaishou.client.log.event.packages.nano.ClientEvent.ElementPackage;
import com.kwai.video.westeros.models.EffectDescription;
import com.kwai.video.westeros.models.EffectSlot;
import com.yxcorp.gifshow.camera.bubble.RecordBubble;
import com.yxcorp.gifshow.camera.bubble.RecordBubbleManager;
import com.yxcorp.gifshow.camera.record.base.CurrentStatus;
import com.yxcorp.gifshow.camera.record.frame.FrameSwitchEvent;
import com.yxcorp.gifshow.camera.record.widget.CameraView;
import com.yxcorp.gifshow.camera.record.widget.TextImageView;
import com.yxcorp.gifshow.experiment.PostExperimentUtils;
import com.yxcorp.gifshow.util.PostViewUtils;
import com.yxcorp.gifshow.widget.ViewStubInflater2;

import app.post.ResourceHelper;
import app.post.resource.EffectResources;
import app.post.EventBusHelper;
import app.main.core.camera.bubble.RecordBubbleType;
import app.record.event.IntelligentResetEvent;
import app.album.slideup.RecordStatusEvent;
import app.album.slideup.RecordModeEvent;
import app.main.core.camera.record.base.RecordFragmentContext;
import app.camera.effects.controller.BaseCameraController;
import app.camera.discern.recommend.DiscernModel;
import app.camera.discern.recommend.RecognitionModel;
import app.camera.discern.recommend.model.RecommendResponse;
import app.camera.discern.toast.IdentifyToast;
import app.capture.effect.EffectDescriptionListener;
import app.project.event.MagicEvent;
import app.live.tab.icon.RecordType;
import app.log.ClientLogger;
import app.utility.ScreenUtils;
import app.core.utility.Logger;
import app.common.core.prefs.store.PreferenceHolder;
import kit.camera.CameraInterface;
import app.lib.widget.kit.popup.bubble.BubblePosition;
import app.popup.BasePopup;
import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.disposables.Disposable;

/**
 * Implements the effect-description listener so applied effects can enable or disable the button,
 * and the frame callback so the first back-camera frame after a camera switch can start the flash.
 */
public class IntelligentIdentifyPresenter extends BaseCameraController implements EffectDescriptionListener, CameraInterface.FrameCallback {

    /**
     * Created in onViewCreated; stays null until then, which onResourcesReady checks for.
     */
    public ViewStubInflater2 inflater;
    /**
     * Assigned only when the stub is found in onViewCreated; isButtonActive and
     * updateEffectDescription null-check it, but most other methods do not.
     */
    public TextImageView intelligentButton;
    public RecordBubbleManager bubbleManager;
    public IdentifyFlashController flashController;
    public RecognitionModel modeController;
    public DiscernModel recommendController;
    public IdentifyToastController toastController;
    /**
     * True from the moment refresh starts detection until a valid response, an error or
     * clearUiState; onRecommendResponse ignores responses that arrive while it is false.
     */
    public boolean detecting;
    /**
     * Mirrors the button's selected look through refreshButtonState; isButtonActive requires it,
     * and in this code only clearUiState changes it, setting it to false.
     */
    public boolean selected;
    @NonNull
    public IdentifyStateController stateController;
    /**
     * Cleared by responses, errors and clearUiState; showFailToast reads it to choose the alert
     * style.
     */
    public boolean requesting;
    /**
     * Set by switchToFlash when it had to leave the front camera; onFrameTime clears it on the
     * first qualifying frame.
     */
    public boolean waitingFirstFrame;

    /**
     * The mode listener and the recommend subscription are wired here, so the presenter reacts to
     * the model from construction on; the disposable goes into the fragment context's disposables
     * instead of being held by this class.
     */
    public IntelligentIdentifyPresenter(@NonNull RecordType recordType, @NonNull RecordFragmentContext fragmentContext, @NonNull IdentifyComponents state) {
        super(recordType, fragmentContext);
        this.flashController = state.flashController;
        this.recommendController = state.discernModel;
        this.modeController = state.recognitionModel;
        this.toastController = state.toastController;
        this.stateController = state.stateController;
        RecognitionModel modeController = this.modeController;
        RecogModeListener listener = new RecogModeListener(this);
        modeController.modeListeners.add(listener);
        RecordFragmentContext recordFragmentContext = this.fragmentContext;
        Disposable disposable = this.recommendController.recommendSubject.subscribe(this::onResourcesReady, RecommendErrorConsumer.INSTANCE);
        recordFragmentContext.disposables.add(disposable);
    }

    /**
     * Logs the guide click with action AI_RECORD_GUIDE; the popup argument is never read.
     */
    public static void logClickEvent(BasePopup clientEventParam) {
        ElementPackage elementPackage = new ElementPackage();
        elementPackage.action2 = "AI_RECORD_GUIDE";
        ClientLogger.logEvent(7, elementPackage, null, null, null);
    }

    /**
     * Starting a capture ends any identify session, the same as an interruption does.
     */
    @Override
    public void onCaptureStart() {
        Logger.debug("IntelligentIdentifyBtn", "onCaptureStart");
        handleCaptureEnd();
    }

    /**
     * Sets the flag that shouldShowGuide reads, so it returns false from then on.
     */
    public static void markGuideShown() {
        PreferenceHolder.preferences.edit().putBoolean("is_intelligent_identify_guide_shown", true).apply();
    }

    // Shown while the button is disabled and gets clicked
    public static void showDisabledToast(View view) {
        CommonUtils.showToast(ResourceHelper.getString(2131696623), -1);
    }

    @Override
    public void onCaptureStop() {
        Logger.debug("IntelligentIdentifyBtn", "onCaptureStop");
        // The button comes back only when capture has really stopped and the screen is still in
        // record mode.
        showButton(!isCapturing() && isRecordMode());
    }

    @Override
    public void onCaptureReset() {
        Logger.debug("IntelligentIdentifyBtn", "onCaptureReset");
        showButton(isRecordMode());
    }

    @Override
    public void onRecordTime(long recordTimeMs) {
    }

    @Override
    public void onFrameTime(long frameTimeMs, long frameId) {
        CameraInterface cameraInterface = this.cameraInterface;
        if (cameraInterface == null || cameraInterface.isFrontCamera() || !this.waitingFirstFrame || !this.detecting) {
            return;
        }
        Logger.debug("IntelligentIdentifyBtn", "onReceivedFirstFrame");
        this.waitingFirstFrame = false;
        Logger.debug("IntelligentIdentifyBtn", "trigger flash");
        this.flashController.startFlash(false);
        showRecoverToast(false);
    }

    @Override
    public void onCaptureInterrupted() {
        Logger.debug("IntelligentIdentifyBtn", "onCaptureInterrupted");
        handleCaptureEnd();
    }

    /**
     * Does not set this.detecting; refresh sets that itself. onRecommendResponse calls this again
     * to retry after an invalid response while detecting stays true.
     */
    public final void startDetect() {
        Logger.debug("IntelligentIdentifyBtn", "detect");
        this.stateController.setDetecting(true);
        DiscernModel recommendController = this.recommendController;
        DetectCallback callback = new DetectCallback(this);
        recommendController.detectCallbacks.add(callback);
    }

    /**
     * In recommend or recog mode the mode and the selection are kept and only the toast and flash
     * are cleared; otherwise tearDown resets everything and may post a reset event. The button is
     * hidden in both cases.
     */
    public final void handleCaptureEnd() {
        boolean clearState = isRecommendMode() || this.modeController.inRecogMode;
        if (!clearState) {
            tearDown(true);
        } else {
            clearUiState(false, true);
        }
        showButton(false);
    }

    /**
     * True when the subject's current value is a non-empty collection and recog mode is off. For
     * example, a list of two with inRecogMode false gives true, and the same list with inRecogMode
     * true gives false.
     */
    public boolean isRecommendMode() {
        return !CommonUtils.isEmpty((Collection) this.recommendController.recommendSubject.getValue()) && !this.modeController.inRecogMode;
    }

    /**
     * Outside both modes the button is enabled only when no effect is applied, so a null
     * description enables it and any description disables it. Inside either mode, updates are
     * ignored, so effects applied there leave the button state alone.
     */
    public final void updateEffectDescription(@Nullable EffectDescription description) {
        if (!isRecommendMode() && !this.modeController.inRecogMode) {
            boolean isDefaultState = description == null;
            Logger.debug("IntelligentIdentifyBtn", "enable btn " + isDefaultState);
            TextImageView imageView = this.intelligentButton;
            if (imageView != null) {
                imageView.setEnabled(isDefaultState);
                return;
            }
            return;
        }
        Logger.debug("IntelligentIdentifyBtn", "ignore magic update");
    }

    /**
     * Active means inflated, VISIBLE, enabled and selected, all four at once.
     */
    public boolean isButtonActive() {
        TextImageView imageView = this.intelligentButton;
        return imageView != null && imageView.getVisibility() == View.VISIBLE && this.intelligentButton.isEnabled() && this.selected;
    }

    /**
     * Reports the button as on only under the four-part test in isButtonActive.
     */
    @Override
    public void updateStatus(CurrentStatus status) {
        status.intelligentIdentifyOn = isButtonActive();
    }

    /**
     * requesting is cleared before the detecting check, so even a late response resets it. A null
     * or invalid response shows the fail toast and queues another detect. A valid one ends
     * detecting, stops the flash, dismisses the toast and hands the response to the model.
     */
    public final void onRecommendResponse(final RecommendResponse response) {
        boolean isValid = response != null && response.isValid();
        Logger.debug("IntelligentIdentifyBtn", "got recommend response " + isValid);
        this.requesting = false;
        if (!this.detecting) {
            Logger.warn("IntelligentIdentifyBtn", "got recommend response while not detecting");
            return;
        }
        boolean isValid2 = response != null && response.isValid();
        if (!isValid2) {
            Logger.warn("IntelligentIdentifyBtn", "got recommend response invalid");
            showFailToast(false);
            startDetect();
            return;
        }
        this.detecting = false;
        stopFlash(true);
        this.toastController.dismiss(false);
        this.recommendController.applyResponse(response);
    }

    /**
     * detecting is captured before the flags are cleared, because that is the value the branches
     * below need. During capture, clearing the flags is all that happens. In recommend mode only
     * the flash and toast stop and the mode is kept. A detect-only session gets a full clear with
     * selection reset and a reset event. Either case then shows the alert-style fail toast.
     */
    public final void onRecommendError(Throwable th) {
        Logger.error(th);
        boolean isRecommend = isRecommendMode();
        boolean isDetecting = this.detecting;
        this.detecting = false;
        this.requesting = false;
        if (isCapturing()) {
            return;
        }
        if (isRecommend || isDetecting) {
            StringBuilder sb = new StringBuilder();
            sb.append("request error recommendMode(");
            sb.append(isRecommend);
            sb.append("), detecting(");
            sb.append(isDetecting);
            sb.append(")");
            Logger.warn("IntelligentIdentifyBtn", sb.toString());
            if (isRecommend) {
                stopFlash(true);
                this.toastController.dismiss(false);
            } else {
                clearUiState(true, true);
                this.fragmentContext.panelController.post(new IntelligentResetEvent(null));
            }
            showFailToast(true);
        }
    }

    /**
     * Subscriber of recommendSubject. An empty list does nothing; a non-empty one attaches the tip
     * click listener, unless the inflater or its view does not exist yet.
     */
    public void onResourcesReady(List list) throws Exception {
        if (list.size() > 0) {
            ViewStubInflater2 viewStubInflater2 = this.inflater;
            if (viewStubInflater2 == null) {
                return;
            }
            View inflateView = viewStubInflater2.getView(2131300463);
            if (inflateView == null) {
                return;
            }
            inflateView.setOnClickListener(new RecommendTipClickListener(this));
        }
    }

    /**
     * showButton decides whether the selection is reset and pushed to the view; detecting and
     * requesting are always cleared, the toast is dismissed, and the flash is stopped with
     * clearFlash passed through.
     */
    public final void clearUiState(boolean showButton, boolean clearFlash) {
        String str = "IntelligentIdentifyBtn";
        Logger.debug(str, "clearUIState " + showButton);
        this.detecting = false;
        this.requesting = false;
        if (showButton) {
            this.selected = false;
            refreshButtonState();
        }
        this.toastController.dismiss(true);
        stopFlash(clearFlash);
    }

    /**
     * Builds the left-side guide bubble anchored at the button and registers it when the context
     * and manager exist, then asks the manager to show the INTELLIGENT bubble.
     */
    public void showBubble() {
        if (this.fragmentContext != null && this.bubbleManager != null) {
            RecordBubble recordBubble = new RecordBubble(RecordBubbleType.INTELLIGENT);
            recordBubble.anchorView = this.intelligentButton;
            recordBubble.setTextRes(2131696625);
            recordBubble.position = BubblePosition.LEFT;
            recordBubble.layoutRes = 2131493133;
            recordBubble.clickListener = new GuideBubbleClickListener(this);
            recordBubble.showListener = GuideShowListener.INSTANCE;
            recordBubble.dismissListener = GuideDismissListener.INSTANCE;
            this.bubbleManager.addBubble(recordBubble);
        }
        this.bubbleManager.tryShowBubble(RecordBubbleType.INTELLIGENT);
    }

    @Override
    public void onCreate(Intent intent) {
        super.onCreate(intent);
        this.bubbleManager = this.fragmentContext.getBubbleManager();
    }

    /**
     * The guide is allowed only when the album slide-up guide was already shown or its experiment
     * is off, no panel guide is showing, and this guide's flag is unset. For example, album guide
     * unseen with the experiment on gives false, whatever the other checks say.
     */
    public boolean shouldShowGuide() {
        boolean isAlbumGuideShown = PreferenceHolder.preferences.getBoolean("is_album_slide_up_guide_shown", false);
        boolean hasEntryGuide = false;
        if (isAlbumGuideShown || !PostExperimentUtils.enableAlbumSlideUpGuide()) {
            if (!this.fragmentContext.panelController.isGuideShowing && !PreferenceHolder.preferences.getBoolean("is_intelligent_identify_guide_shown", false)) {
                hasEntryGuide = true;
            }
        }
        return hasEntryGuide;
    }

    /**
     * forceShow or a pending request picks the alert style and the other title; otherwise the
     * style is 0. The toast lasts 1500 ms, and each call also logs AI_RECORD_FAIL.
     */
    public void showFailToast(boolean forceShow) {
        Logger.debug("IntelligentIdentifyBtn", "showFailToast net " + forceShow);
        boolean showSpecialContent = forceShow || this.requesting;
        IdentifyToast.ToastParams params = new IdentifyToast.ToastParams(this.activity);
        params.title = this.activity.getString(showSpecialContent ? 2131696621 : 2131696626);
        int i = 0;
        if (showSpecialContent) {
            i = IdentifyToast.ToastParams.STYLE_ALERT;
        }
        params.style = i;
        params.duration = 1500L;
        this.toastController.show(params);
        ElementPackage elementPackage = new ElementPackage();
        elementPackage.action2 = "AI_RECORD_FAIL";
        ClientLogger.logEvent(7, elementPackage, null, null, null);
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        this.flashController.activity = this.activity;
        ViewStub intelligentStub = (ViewStub) view.findViewById(2131300461);
        if (intelligentStub != null) {
            View intelligentRootView = intelligentStub.inflate();
            this.intelligentButton = (TextImageView) intelligentRootView.findViewById(2131300460);
            RecordBubbleManager recordBubbleManager = this.bubbleManager;
            RecordBubbleType recordBubbleType = RecordBubbleType.INTELLIGENT;
            recordBubbleManager.registeredTypes.add(recordBubbleType);
            addPendingTask(new GuideBubbleTask(this));
        }
        CameraView cameraView = this.fragmentContext.getCameraHost().getCameraView();
        if (cameraView.touchListeners == null) {
            cameraView.touchListeners = new ArrayList<>();
        }
        cameraView.touchListeners.add(new CameraTouchListener(this));
        this.intelligentButton.setClickListenerWithoutEnabled(IntelligentIdentifyPresenter::showDisabledToast);
        this.intelligentButton.setOnClickListener(new IdentifyButtonClickListener(this));
        refreshButtonState();
        this.inflater = new ViewStubInflater2(2131300464, 2131300462);
        this.inflater.rootView = view;
        this.fragmentContext.buttonGroup.addButton(this.intelligentButton);
        EventBusHelper.register(this);
    }

    /**
     * Collects whichever of the two models is not ready and starts one download for them. It
     * returns true when a download began, so the caller stops; for example, with only BASE_MODEL
     * missing, a list of one is downloaded and true is returned.
     */
    public final boolean ensureResources() {
        List resources = new ArrayList<>();
        if (!EffectResources.IDENTIFY_MODEL.isReady()) {
            resources.add(EffectResources.IDENTIFY_MODEL);
        }
        if (!EffectResources.BASE_MODEL.isReady()) {
            resources.add(EffectResources.BASE_MODEL);
        }
        if (!resources.isEmpty()) {
            downloadResources(resources, null, new ResourceDownloadCallback(this));
            return true;
        }
        return false;
    }

    /**
     * Pushes selected to the button; under the experiment, another view in the root is hidden
     * while selected.
     */
    public final void refreshButtonState() {
        if (PostExperimentUtils.isIdentifyHideOtherEnabled()) {
            // Hiding uses INVISIBLE, so the layout is kept while the button is selected.
            ScreenUtils.setViewVisibility(this.intelligentButton.getRootView().findViewById(2131297390), !this.selected ? 0 : 4, false);
        }
        this.intelligentButton.setSelected(this.selected);
    }

    @Override
    public void onRecoverState(boolean accel) {
        this.recovering = accel;
        if (this.recovering) {
            Logger.debug("IntelligentIdentifyBtn", "has recover");
            showButton(false);
        }
    }

    /**
     * On the front camera without accel, the camera switches to the back and the flash waits for
     * onFrameTime; otherwise the flash and the recover toast start now. Detection is queued at
     * once either way, so refresh, which passes true, never switches camera.
     */
    public final void switchToFlash(boolean accel) {
        if (this.cameraInterface.isFrontCamera() && !accel) {
            this.waitingFirstFrame = true;
            this.cameraInterface.switchCamera(false);
        } else {
            this.waitingFirstFrame = false;
            Logger.debug("IntelligentIdentifyBtn", "trigger flash");
            this.flashController.startFlash(false);
            showRecoverToast(accel);
        }
        startDetect();
    }

    /**
     * applyReset is computed before clearUiState because that call clears detecting, which would
     * hide an active detection. The reset event is posted only when something was active, and
     * accel drives both the selection reset and the flash clearing.
     */
    public void tearDown(boolean accel) {
        StringBuilder sb = new StringBuilder();
        sb.append("handleTearDown");
        sb.append(accel ? " reset" : "");
        String sb2 = sb.toString();
        String str = "IntelligentIdentifyBtn";
        Logger.debug(str, sb2);
        boolean applyReset = this.detecting || this.modeController.inRecogMode || isRecommendMode();
        clearUiState(accel, accel);
        if (applyReset) {
            this.fragmentContext.panelController.post(new IntelligentResetEvent(null));
        }
        this.stateController.setDetecting(false);
    }

    public final void showButton(boolean show) {
        boolean show2 = show && !PostViewUtils.shouldHideSideButtons(this.activity);
        Logger.debug("IntelligentIdentifyBtn", "show btn " + show2);
        // GONE removes the button from layout, unlike the INVISIBLE used in
        // refreshButtonState.
        ScreenUtils.setVisibility(show2 ? View.VISIBLE : View.GONE, this.intelligentButton);
    }

    @Override
    public void onRecordModeChange(int mode) {
        this.recordMode = mode;
        Logger.debug("IntelligentIdentifyBtn", "record mode change to " + mode);
        boolean show = isRecordMode() && !PostViewUtils.shouldHideSideButtons(this.activity);
        Logger.debug("IntelligentIdentifyBtn", "show btn " + show);
        this.fragmentContext.panelController.getVisibilityAnimator().animateVisibility(this.intelligentButton, show ? 0 : 8, null);
        if (!isRecordMode()) {
            tearDown(true);
        }
    }

    /**
     * Without accel, as after a camera switch, a subtitle is added under the title.
     */
    public final void showRecoverToast(boolean accel) {
        IdentifyToastController toastController = this.toastController;
        IdentifyToast.ToastParams params = new IdentifyToast.ToastParams(this.activity);
        params.title = this.activity.getString(2131696627);
        params.subtitle = accel ? null : this.activity.getString(2131696631);
        params.duration = -1L;
        toastController.show(params);
    }

    public final void stopFlash(boolean accel) {
        Logger.debug("IntelligentIdentifyBtn", "stop flash");
        this.flashController.stopFlash(accel);
    }

    @Override
    public void onEffectDescriptionUpdated(@Nullable EffectDescription description, EffectSlot slot) {
        updateEffectDescription(description);
    }

    /**
     * Runs its gates in order: record mode, an active button, then models ready, where a missing
     * model starts a download and stops here. The click is logged after the resources pass but
     * before the recog, detecting and frame-switch checks, so a click that starts nothing can
     * still be logged.
     */
    public void refresh(boolean userAction) {
        if (!isRecordMode()) {
            return;
        }
        String str = "IntelligentIdentifyBtn";
        Logger.debug(str, "refresh " + isButtonActive());
        if (!isButtonActive()) {
            return;
        }
        if (ensureResources()) {
            Logger.debug(str, "refresh when resource not ready");
            return;
        }
        if (userAction) {
            ElementPackage elementPackage = new ElementPackage();
            elementPackage.action2 = "CLICK_SCREEN_RECOGNIZE";
            ClientLogger.logClick(1, elementPackage, null);
        }
        if (this.modeController.inRecogMode) {
            Logger.debug(str, "refresh when in recog mode");
            return;
        }
        if (this.detecting) {
            Logger.debug(str, "refresh when already in detecting");
        } else if (this.fragmentContext.getFrameSwitcher().processing) {
            Logger.warn(str, "refresh when FrameSwitch is processing");
        } else {
            this.detecting = true;
            switchToFlash(true);
        }
    }

    @Override
    public boolean onBackPressed() {
        if (!isButtonActive() || (!isRecommendMode() && !this.modeController.inRecogMode)) {
            return false;
        }
        this.modeController.exitRecogMode(true);
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusHelper.unregister(this);
    }

    @Override
    public void onEffectChanged(@Nullable EffectDescription description, EffectSlot slot) {
        updateEffectDescription(description);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FrameSwitchEvent switchEvent) {
        if (!isRecordMode() || switchEvent.status != 3) {
            return;
        }
        if (!this.detecting) {
            return;
        }
        switchToFlash(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RecordStatusEvent event) {
        if (!isRecordMode()) {
            return;
        }
        boolean shouldTearDown = isButtonActive() && (event.status == 3 || event.status == 1);
        if (shouldTearDown) {
            tearDown(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RecordModeEvent modeEvent) {
        if (isRecordMode() && isButtonActive()) {
            tearDown(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MagicEvent event) {
        if (event.type == this.recordType && MagicEvent.matches(this.activity, event) && isRecordMode()) {
            if (!event.enabled) {
                return;
            }
            MagicEvent.EventSourceType type = event.sourceType;
            boolean shouldTearDown = MagicEvent.EventSourceType.MAGIC == type || ((MagicEvent.EventSourceType.BREAKPOINT == type || MagicEvent.EventSourceType.PRETTIFY == type) && !this.modeController.inRecogMode && !isRecommendMode());
            if (shouldTearDown) {
                tearDown(true);
            }
        }
    }

    @Override
    public void onPause() {
        if (!isRecommendMode() && !this.modeController.inRecogMode) {
            if (this.detecting) {
                tearDown(true);
            }
        } else {
            boolean wasDetecting = this.detecting;
            clearUiState(false, false);
            if (wasDetecting) {
                this.stateController.setDetecting(false);
            }
        }
    }
}
