/*
 * Runs a camera recognition mode. A panel action turns it on, which registers this controller with
 * the model. A description request then loads category text from a static cache or the network,
 * and the result goes either into a lazily inflated panel or into a toast when nothing was
 * recognized. Capture lifecycle callbacks and event-bus events hide or reposition the panel and
 * switch the recording UI and camera recognition, nearly all gated on the shared state's enabled
 * flag. mRecognizing and mDisposable together track one pending description request. onViewCreated
 * must run before any panel or picker work, since it builds the stub inflaters, stores the root
 * view and registers for events.
 */
package app.camera.discern;

import com.smile.gifmaker.R;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.yxcorp.gifshow.camera.record.intelligentidentify.ui.IdentifyResPicker;
import com.yxcorp.gifshow.camera.record.intelligentidentify.ui.IdentifyResPicker.PickerListener;
import com.yxcorp.gifshow.widget.ViewStubInflater2;

import app.api.DiscernApi;
import app.camera.effects.controller.BaseCameraController;
import app.camera.discern.anim.AnimTarget;
import app.camera.discern.anim.AnimationListener;
import app.camera.discern.anim.DiscernToast.ToastParams;
import app.camera.discern.model.CategoryDescMapper;
import app.camera.discern.model.DiscernModel;
import app.camera.discern.model.DiscernModel.ModelListener;
import app.camera.discern.model.DiscernState;
import app.network.ResponseMapper;
import app.camera.discern.model.data.CategoryDesc;
import app.camera.discern.model.data.CategoryDescResponse;
import app.camera.event.CancelButtonVisibilityEvent;
import app.main.core.camera.record.base.RecordFragmentContext;
import app.base.main.camera.record.handler.MagicGuideEventHandler;
import app.base.main.camera.ktv.helper.log.AnimationUtils2;
import app.camerakit.anim.PanelLayoutCallback;
import app.helper.CommonHelper;
import app.live.tab.capture.CaptureResult;
import app.live.tab.icon.RecordType;
import app.log.ClientLogger;
import app.magic.event.MagicEffectEvent;
import app.media.record.CaptureInfo;
import app.post.EventBusHelper;
import app.post.PostUtils;
import app.post.ResourceHelper;
import app.core.utility.Logger;
import app.utility.ScreenUtils;
import app.utility.StringUtils2;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import net.jaldazo.ThreadPools;
import proto.feature.RecognitionFeature;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 识图
 */
public class DiscernController extends BaseCameraController {

    /**
     * Pixel margins are converted once at class load. animatePanelLayout pairs the medium one with
     * the back button, the small one with the title layout and the large one with the picker.
     */
    public static final int MARGIN_SMALL = ResourceHelper.dpToPx(12.36F);
    public static final int MARGIN_LARGE = ResourceHelper.dpToPx(28.0F);
    public static final int MARGIN_MEDIUM = ResourceHelper.dpToPx(12.0F);


    /**
     * Created in onViewCreated, so it is null before that and the picker path returns early.
     */
    public ViewStubInflater2 mPickerStubInflater;
    @Nullable
    public IdentifyResPicker mPicker;
    /**
     * Set by the first non-empty picker data so the picker is inflated and its listener attached
     * only once per view; cleared in onDestroyView.
     */
    public boolean mPickerShown;

    public ViewStubInflater2 mPanelStubInflater;

    @NonNull
    public DiscernModel mModel;
    /**
     * Handle of the pending description request; disposed by stopRecognize and closeDiscernMode.
     */
    @Nullable
    public Disposable mDisposable;
    /**
     * True while a description request is pending; it blocks fetchCategoryDesc until the load,
     * error, stop or close path clears it.
     */
    public boolean mRecognizing;

    public View mAnimView;

    /**
     * Both listeners are created once per controller so the same instances can be removed and
     * added again.
     */
    public PickerListener mPickerListener = new DiscernPickerListener(this);
    public ModelListener mResultListener = new ModelResultListener(this);

    public DiscernState mDiscernState;
    public View mPanelView;

    @NonNull
    public CameraController mCameraController;
    public RecordingHelper mRecordingHelper;
    public ToastController mToastController;
    public View mRootView;

    public final MagicGuideEventHandler mEventFilter = new MagicGuideEventHandler(RecordType.VIDEO);

    public DiscernController(@NonNull RecordType type, @NonNull RecordFragmentContext fragmentContext, @NonNull DiscernParams params) {
        super(type, fragmentContext);
        mModel = params.model;
        mCameraController = params.cameraController;
        mRecordingHelper = params.recordingHelper;
        // Model results feed the picker, and stream errors go to a no-op consumer. The
        // subscription is held in the fragment context's disposables rather than in mDisposable.
        Disposable disposable = ((Observable) mModel.resultObservable).subscribe((Consumer) new PickerDataConsumer(this), (Consumer) NoOpConsumer.INSTANCE);
        this.mFragmentContext.mDisposables.add(disposable);
        mDiscernState = params.state;
        // Registers a listener on the shared state so its changes reach this controller.
        mDiscernState.listeners.add(new ModelStateListener(this));
        mToastController = params.toastController;
    }

    @Override
    public void onCaptureStart() {
        Logger.info("DiscernController", "onCaptureStart");
        // Each capture callback does nothing unless the mode is enabled.
        if (!mDiscernState.enabled) {
            // no op
            return;
        }

        setPanelVisible(false);
        stopRecognize(true);
    }

    public void fetchCategoryDesc() {
        // The flag is set before subscribing, so a second call while a request is pending returns
        // at once.
        if (mRecognizing) {
            // request pending
            return;
        }
        Logger.info("DiscernController", "mOnRecogResultChanged");
        mRecognizing = true;
        // When the static cached response exists, no network call is made. Otherwise the list is
        // requested on the async pool, delivered on the main pool and mapped into a response.
        CategoryDescResponse cachedResponse = DiscernModel.sDescResponse;
        Observable responseObservable;
        if (cachedResponse == null) {
            responseObservable = CommonHelper.mapResponse((Observable) DiscernApi.get().getCategoryDescList().subscribeOn(ThreadPools.ASYNC).observeOn(ThreadPools.MAIN))
                    .map((Function) ResponseMapper.INSTANCE);
        } else {
            responseObservable = Observable.just(cachedResponse);
        }
        // The response is mapped with mModel into one CategoryDesc, and success and failure come
        // back through onCategoryDescLoaded and onCategoryDescError.
        mDisposable = responseObservable.map((Function) new CategoryDescMapper(mModel))
                .subscribe((Consumer) new CategoryDescConsumer(this), (Consumer) new CategoryDescErrorConsumer(this));
    }

    public void showPanel() {
        this.setPanelVisible(true);
    }

    public void showPanelView() {
        ScreenUtils.setVisibility(mPanelView, View.VISIBLE, false);
    }

    /**
     * Hiding never inflates, so a hide before the panel exists returns early. Showing inflates the
     * panel on first use and lays it out through animatePanelLayout, while hiding marks it
     * INVISIBLE.
     */
    public final void setPanelVisible(boolean visible) {
        if (!visible && this.mPanelView == null) {
            return;
        }

        if (this.mPanelView == null) {
            this.mPanelView = this.mPanelStubInflater.getView(R.id.discern_mode_panel_view);
        }

        if (visible) {
            // animatePanelLayout returns without calling the handler if the root view is not set
            // yet.
            animatePanelLayout(false, new PanelAnimationHandler(this));
        } else {
            ScreenUtils.setVisibility(this.mPanelView, View.INVISIBLE, false);
        }
    }

    /**
     * Turns the recording UI update off and camera recognition on; used when capture stops,
     * finishes or resumes while the mode is on.
     */
    public final void resetCapture() {
        mRecordingHelper.updateRecordUi(false);
        mCameraController.setDiscernActive(true);
    }

    @Override
    public void onCaptureStop() {
        Logger.info("DiscernController", "onCaptureStop");
        // On a small screen, stopping capture leaves the recording UI and camera state unchanged.
        if (!mDiscernState.enabled || isSmallScreen()) {
            return;
        }

        resetCapture();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the flag and view references lets the next onViewCreated inflate the panel and
        // attach the picker listener again.
        this.mPickerShown = false;
        this.mPanelView = null;
        this.mAnimView = null;
        EventBusHelper.unregister(this);
    }

    /**
     * When the cancel button is hidden, isClosing is true and the back button is skipped as an
     * anchor for the panel.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CancelButtonVisibilityEvent event) {
        if (!mDiscernState.enabled) {
            return;
        }

        animatePanelLayout(!event.visible, null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MagicEffectEvent event) {
        if (!mDiscernState.enabled) {
            return;
        }

        // The filter handles the event before it is asked whether the event should close the
        // panel.
        mEventFilter.handle(event);
        if (mEventFilter.shouldClose(event)) {
            setPanelVisible(false);
            stopRecognize(true);
        } else {
            // The title layout is looked up once and cached until onDestroyView.
            if (mAnimView == null) {
                mAnimView = mRootView.findViewById(R.id.camera_texts_layout);
            }
            final View animView = mAnimView;
            if (animView != null) {
                final AnimatorSet animatorSet = (AnimatorSet) animView.getTag(R.id.animation);
                // If an AnimatorSet stored in the title layout's tag is still running, the panel
                // reopens 300 ms later through ReopenRunnable instead of being laid out against a
                // moving view.
                if (animatorSet != null && animatorSet.isRunning()) {
                    animView.postDelayed(new ReopenRunnable(this), 300);
                } else {
                    setPanelVisible(true);
                }
            }

            // Capture state is reset even when the title layout is not found.
            resetCapture();
        }
    }

    public void onCategoryDescLoaded(CategoryDesc descList) throws Exception {
        // Cleared first so a new request can start even when the result is dropped below.
        mRecognizing = false;
        if (!mDiscernState.enabled || descList == null) {
            return;
        }

        Logger.info("DiscernController", "getCurrentCategoryDesc success " + descList);
        // Identity comparison with the sentinel: an unrecognized result hides the panel and shows
        // a toast with liveDuration -1 instead of panel text.
        if (descList == CategoryDescResponse.NOT_RECOGNIZED) {
            setPanelVisible(false);

            ToastController controller = mToastController;
            ToastParams bigToastParams = new ToastParams(mContext);
            bigToastParams.title = mContext.getString(R.string.camera_discern_unrecognized);
            bigToastParams.liveDuration = -1L;
            controller.show(bigToastParams);

            return;
        }

        // The panel is shown before its text is set, because updatePanelContent returns early
        // while the panel view has not been inflated.
        mToastController.hide(false);
        setPanelVisible(true);

        String title = descList.mTitle;
        String desc = descList.mDesc;
        updatePanelContent(title, desc);
    }

    public void onCategoryDescError(Throwable throwable) throws Exception {
        // A failure hides the panel, clears the pending flag and logs; there is no retry, but the
        // next fetch is allowed.
        setPanelVisible(false);
        mRecognizing = false;
        Logger.error("DiscernController", "getCurrentCategoryDesc error", throwable);
    }

    public void onPickerDataChanged(List dataList) throws Exception {
        // The first non-empty list marks the picker shown even if inflation fails below, so later
        // lists never try again.
        if (dataList.size() <= 0 || mPickerShown) {
            return;
        }
        mPickerShown = true;

        if (mPickerStubInflater == null) {
            return;
        }
        mPicker = (IdentifyResPicker) mPickerStubInflater.getView(R.id.identify_res_picker);
        if (mPicker == null) {
            return;
        }
        // Removing before adding keeps the same listener instance from being registered twice.
        mPicker.listeners.remove(mPickerListener);
        mPicker.listeners.add(mPickerListener);
    }

    @Override
    public void attachDiscernInfo(CaptureResult.Builder builder, @Nullable CaptureInfo captureInfo) {
        if (captureInfo == null) {
            return;
        }

        // An existing recognition feature is reused or a new one is made, and the enabled flag is
        // written into it.
        RecognitionFeature featInfo = captureInfo.logParams.videoPackage.featurePackage.recognitionFeature;
        if (featInfo == null) {
            featInfo = new RecognitionFeature();
        }
        featInfo.enabled = mDiscernState.enabled;

        captureInfo.logParams.videoPackage.featurePackage.recognitionFeature = featInfo;
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);

        // The picker stub inflates into its container; both stubs resolve their views against the
        // fragment root.
        this.mPickerStubInflater = new ViewStubInflater2(R.id.identify_res_picker_stub, R.id.identify_res_picker_container);
        this.mPickerStubInflater.rootView = view;

        this.mPanelStubInflater = new ViewStubInflater2(R.id.discern_mode_panel_stub);
        this.mPanelStubInflater.rootView = view;

        mRootView = view;
        // Pairs with the unregister in onDestroyView.
        EventBusHelper.register(this);
    }

    public void onPanelAction(View view, int action, boolean fromOpen) {
        // Action 0 turns the mode on; any other action closes it, but only when it is already
        // enabled.
        if (action == 0) {
            mDiscernState.setEnabled(true);
            mModel.listeners.add(mResultListener);
            // Clears the pending flag so the first result after enabling can start a request.
            mRecognizing = false;

            ToastController controller = mToastController;
            ToastParams bigToastParams = new ToastParams(mContext);
            bigToastParams.title = mContext.getString(R.string.camera_discern_mode_on);
            bigToastParams.liveDuration = -1L;
            controller.show(bigToastParams);

            resetCapture();
        } else if (mDiscernState.enabled) {
            closeDiscernMode(true);
        }
    }

    public final void closeDiscernMode(boolean doStop) {
        Logger.info("DiscernController", "closeDiscernMode");
        mDiscernState.setEnabled(false);
        mRecognizing = false;
        mModel.listeners.remove(mResultListener);
        mToastController.hide(true);
        // The request is disposed here, and stopRecognize then clears mDisposable because the
        // reference is still set.
        PostUtils.disposeQuietly(mDisposable);
        setPanelVisible(false);

        stopRecognize(doStop);
    }

    /**
     * Restores the recording UI with doStop, turns camera recognition off and cancels any pending
     * request. mRecognizing is cleared here only when a disposable existed.
     */
    public final void stopRecognize(boolean doStop) {
        mRecordingHelper.restoreRecordUi(doStop);
        mCameraController.setDiscernActive(false);
        if (mDisposable != null) {
            PostUtils.disposeQuietly(mDisposable);
            mDisposable = null;
            mRecognizing = false;
        }
    }

    @Override
    public void onCaptureInterrupted() {
        Logger.info("DiscernController", "onCaptureInterrupted");
        if (!mDiscernState.enabled) {
            return;
        }

        setPanelVisible(false);
        stopRecognize(true);
    }

    @Override
    public void onPause() {
        CommonHelper.appendAndLog(CommonHelper.newBuilder("onPause in "), mDiscernState.enabled, "DiscernController");
        if (!mDiscernState.enabled) {
            return;
        }

        // Pausing passes doStop false, while capture start, interrupt and close through the panel
        // pass true.
        stopRecognize(false);
    }

    @Override
    public void onResume() {
        super.onResume();

        CommonHelper.appendAndLog(CommonHelper.newBuilder("onResume in "), mDiscernState.enabled, "DiscernController");
        // Same small-screen skip as onCaptureStop.
        if (!mDiscernState.enabled || isSmallScreen()) {
            return;
        }

        resetCapture();
    }

    @Override
    public void onCaptureFinish() {
        if (!mDiscernState.enabled) {
            return;
        }

        resetCapture();
    }

    private void updatePanelContent(String content1, String content2) {
        if (mPanelView == null) {
            return;
        }

        Logger.info("DiscernController", "setDiscernPanelText " + content1 + ", " + content2);
        String emptyString = "";
        // When only the description has text, it moves into the result line. For example, title ""
        // with description "Cat info" shows "Cat info" as the result and hides the description
        // view.
        if (StringUtils2.isEmpty((CharSequence) content1) && !StringUtils2.isEmpty((CharSequence) content2)) {
            // content1 empty, use content2
            content1 = content2;
            content2 = emptyString;
        }

        TextView textView1 = (TextView) mPanelView.findViewById(R.id.discern_result);
        if (textView1 != null) {
            if (StringUtils2.isEmpty((CharSequence) content1)) {
                content1 = emptyString;
            } else {
                // emptyString is reused here to hold the text already shown, for comparison.
                if (textView1.getText() != null) {
                    emptyString = textView1.getText().toString();
                }
                // A recognize event is logged only when the new result differs from the text
                // shown, so a repeated result is logged once. A JSON failure is logged, and the
                // event is still sent without params.
                if (!StringUtils2.textEquals((CharSequence) emptyString, (CharSequence) content1)) {
                    if (!StringUtils2.isEmpty((CharSequence) content1)) {
                        ClientEvent.ElementPackage actionPackage = new ClientEvent.ElementPackage();
                        actionPackage.action2 = "RECOGNIZE_OBJECT_RESULT";
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("object_name", content1);
                            actionPackage.params = jsonObject.toString();
                        } catch (JSONException jsonException) {
                            Logger.error("@crash", jsonException);
                        }
                        ClientLogger.logEvent(7, actionPackage, null, null, null);
                    }
                }
            }
            textView1.setText(content1);
        }

        TextView textView2 = (TextView) mPanelView.findViewById(R.id.discern_item_desc);
        if (textView2 != null) {
            // An empty description collapses its view with GONE.
            if (StringUtils2.isEmpty((CharSequence) content2)) {
                ScreenUtils.setVisibility(textView2, View.GONE, false);
            } else {
                ScreenUtils.setVisibility(textView2, View.VISIBLE, false);
                textView2.setText(content2);
            }
        }
    }

    /**
     * Lays out the panel against the first anchor that exists and is not GONE, checked in the
     * order back button, title layout, picker. Layout waits for that anchor's layout pass through
     * doOnLayout. If no anchor qualifies, nothing happens and the listener is never called.
     */
    public final void animatePanelLayout(boolean isClosing, @Nullable AnimationListener animationListener) {
        if (mRootView == null || mPanelView == null) {
            return;
        }

        View backView = isClosing ? null : mRootView.findViewById(R.id.base_cancel_button);
        View titleView = mRootView.findViewById(R.id.camera_texts_layout);
        AnimTarget backTarget = new AnimTarget(backView, MARGIN_MEDIUM);
        AnimTarget titleTarget = new AnimTarget(titleView, MARGIN_SMALL);
        AnimTarget pickerTarget = new AnimTarget(mPicker, MARGIN_LARGE);
        // lay out the panel against the first visible target
        for (AnimTarget target : new AnimTarget[]{backTarget, titleTarget, pickerTarget}) {
            if (target != null && target.view != null && target.view.getVisibility() != View.GONE) {
                AnimationUtils2.doOnLayout(false, target.view,
                        new PanelLayoutCallback(mRootView, target.view, target.margin, mPanelView, animationListener));
                return;
            }
        }
    }

}
