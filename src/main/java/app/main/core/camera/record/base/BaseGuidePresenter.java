package app.main.core.camera.record.base;

import app.base.main.recorder.effect.magic.controller.ImageHelper;
import com.kwai.video.westeros.models.EffectDescription;
import com.kwai.video.westeros.models.EffectSlot;
import app.edit.draft.core.event.RecordStateEvent;
import app.live.tab.capture.CaptureResult;
import app.media.record.CaptureInfo;
import app.utility.ThreadUtils;
import kit.camera.CameraInterface;
import app.capture.RecordPlanner;
import app.capture.CameraHelper;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleObserver;

import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.camera.record.base.CurrentStatus;

import app.capture.RecordSession;
import app.core.main.capture.effect.FaceMagicEffectController;
import app.live.tab.icon.RecordType;
import app.main.feature.effect.description.render.group.EffectGroup;
import app.page.tab.BaseFragment;

/**
 * A controller of the record page. The page makes it with what it records for and itself, then
 * tells it of the page's life: created with the page's intent, its view made, the recording it is
 * attached to, resumed, paused, its view and itself destroyed; it asks it for its part of the
 * page's status.
 */
public class BaseGuidePresenter {
    @NonNull
    public final RecordType recordType;
    @NonNull
    public final RecordFragmentContext fragment;
    /** The page when it is a record page, else null; cameraContext is the same page. */
    @Nullable
    public final RecordFragmentContext fragmentContext;
    @Nullable
    public final RecordFragmentContext cameraContext;
    @Nullable
    public final RecordFragmentContext recordContext;
    @Nullable
    public final RecordFragmentContext recordFragment;
    /** The camera a prettify part works on, when the page hands one. */
    public CameraHelper cameraHelper;
    /** The page's activity, from onCreate on. */
    public Activity context;
    public GifshowActivity activity;
    public RecordSession recordSession;
    /** The recording's magic effects, once attached. */
    public FaceMagicEffectController effectController;
    /** The effects of the magic face being applied, while they load. */
    public EffectGroup effectGroup;
    /** What the page's own panel events are posted for (MagicEvent.matches). */
    public Object eventOwner;
    /** The same page and activity, under the names some controllers use. */
    @Nullable
    public final RecordFragmentContext mFragmentContext;
    public Activity mContext;
    /** The camera's record mode (RecordPlugin.RecordMode), the tabs shown, a recovery going on. */
    public int recordMode;
    public boolean tabVisible = true;
    public boolean recovering;
    /** The camera device of the page, when it has one. */
    public CameraInterface cameraInterface;
    /** The recording and the magic face applied on it, once attached; the page was destroyed. */
    public RecordPlanner recorder;
    public ImageHelper imageHelper;
    public boolean destroyed;
    /** The magic faces of the recording, once attached. */
    public app.capture.magic.MagicFaceController magicFacePresenter;

    public BaseGuidePresenter(@NonNull RecordType recordType, @NonNull BaseFragment fragment) {
        this.recordType = recordType;
        this.fragment = (RecordFragmentContext) fragment;
        this.fragmentContext = fragment instanceof RecordFragmentContext ? (RecordFragmentContext) fragment : null;
        this.cameraContext = fragmentContext;
        this.mFragmentContext = fragmentContext;
        this.recordContext = fragmentContext;
        this.recordFragment = fragmentContext;
    }

    public void onCreate(Intent intent) {
        context = fragment.getActivity();
        activity = context instanceof GifshowActivity ? (GifshowActivity) context : null;
        eventOwner = context;
        mContext = context;
        cameraInterface = fragmentContext == null ? null : fragmentContext.getCameraInterface();
        onIntentReceived(intent);
        handleIntent(intent);
    }

    /** Finds the controller's views in the page's view. */
    public void bindView(View view) {
    }

    /** Runs the task once the page's camera is set up. */
    public void addInitCallback(Runnable task) {
        postInit(task);
    }

    /** The camera switched between front and back. */
    public void onCameraStateChanged() {
    }

    public void onIntentReceived(Intent intent) {
    }

    public void handleIntent(Intent intent) {
    }

    /** A recording goes on: parts were recorded and not deleted, recording now or paused. */
    public boolean isRecording() {
        return cameraContext != null && cameraContext.currentStatus.started;
    }

    public boolean isCapturing() {
        return isRecording();
    }

    /** The record mode records videos (0: short, 2: long, 4: longer), not photos. */
    public boolean isVideoMode() {
        return recordMode == 0 || recordMode == 2 || recordMode == 4;
    }

    public boolean isRecordMode() {
        return isVideoMode();
    }

    /** The screen is too short for the page's side panels. */
    public boolean isSmallScreen() {
        return context != null && context.getResources().getDisplayMetrics().heightPixels
                < 600 * context.getResources().getDisplayMetrics().density;
    }

    /** Runs the task once the page's views are set up (after the current message). */
    public void postInit(Runnable task) {
        ThreadUtils.mainHandler.post(task);
    }

    public void addPendingTask(Runnable task) {
        postInit(task);
    }

    /** The page switched to another record mode. */
    public void onRecordModeSelected(int mode) {
        onRecordModeChange(mode);
    }

    public void onRecordModeChange(int mode) {
        recordMode = mode;
    }

    /** The draft's record state changed (a draft reopened on the page). */
    public void onRecordModeChanged(RecordStateEvent event) {
    }

    public void onRecordingResumed() {
    }

    public void onRecordingPaused() {
    }

    public void onRecordingFinished() {
    }

    public void onRecordingReset() {
    }

    /** The last part is marked to be removed, then removed. */
    public void onRecordingWait() {
    }

    public void onRecordingRemove() {
    }

    public void refreshTabsOnResume() {
    }

    public void onTabVisibilityChanged(boolean visible) {
        tabVisible = visible;
    }

    /** The recording's progress slider moved (progress 0 to 10000). */
    public void onSliderProgress(int progress, float distance) {
    }

    public void onCaptureReset() {
        onCaptureReset2();
    }

    /** The capture hooks as the template entrance names them. */
    public void onCaptureReset2() {
    }

    public void onCaptureStart2() {
    }

    public void onCaptureStop2() {
    }

    public void onCaptureInterrupted2() {
    }

    /** The page's capture state changed (0 idle, 1 recording, 2 paused, 5 finished). */
    public void onCaptureStateChanged(int captureState) {
    }

    /** The camera came back to a draft's recording. */
    public void onCameraRecovered(RecordStateEvent editor) {
    }

    public void onViewCreated2(View view) {
    }

    public void onStop() {
    }

    public void onCaptureInterrupted() {
        onCaptureInterrupted2();
    }

    public void onCaptureFinish() {
    }

    /** The page comes back to a recording it had to leave (accel: at once). */
    public void onRecoverState(boolean accel) {
    }

    /** The effect applied changed, as its description says. */
    public void onEffectChanged(@Nullable EffectDescription description, EffectSlot slot) {
    }

    /** Adds what this controller knows of the capture to its result. */
    public void attachDiscernInfo(CaptureResult.Builder builder, @Nullable CaptureInfo captureInfo) {
    }

    /** Follows the page's life. */
    public void addListener(LifecycleObserver listener) {
        fragment.getLifecycle().addObserver(listener);
    }

    public void initViews(View view) {
    }

    /** Finds the views of the entrance covers. */
    public void bindCoverViews(View view) {
    }

    public void onViewCreated(View view) {
        onViewCreated2(view);
    }

    /** Takes the recording's parts the album needs. */
    public void bindPresenter(@NonNull RecordSession recordSession) {
        this.recordSession = recordSession;
    }

    /** Puts how far the album slid up into the page's status. */
    public void applySlideOffset(CurrentStatus status) {
    }

    /** The page's view is there for the album. */
    public void onAlbumViewBound(View view) {
    }

    public void onViewAttached(View view) {
    }

    /** Follows the page's life (the album sets itself up once the page started). */
    public void registerLifeCycleCallback(LifecycleObserver callback) {
        addListener(callback);
    }

    public void attachHost(@NonNull RecordSession recordSession) {
        this.recordSession = recordSession;
        if (recordSession instanceof RecordPlanner) {
            effectController = ((RecordPlanner) recordSession).effectController;
            recorder = (RecordPlanner) recordSession;
            imageHelper = recorder.imageHelper;
        }
    }

    /** The page is about to record: true keeps it from starting. */
    public boolean isInterruptCaptureStart() {
        return false;
    }

    public void onCaptureStart() {
        onCaptureStart2();
    }

    public void onCaptureStop() {
        onCaptureStop2();
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
        destroyed = true;
    }

    public boolean onBackPressed() {
        return false;
    }

    public void updateCurrentStatus(CurrentStatus currentStatus) {
        updateStatus(currentStatus);
    }

    public void updateStatus(CurrentStatus currentStatus) {
    }
}
