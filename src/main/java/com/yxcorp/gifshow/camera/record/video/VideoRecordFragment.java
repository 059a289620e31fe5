/*
 * Hosts the video record page: onCreate builds an ordered list of controllers and gives each the
 * shared material proxy and the activity's intent, and onViewCreated wires the buttons and runs
 * each controller through its view-binding steps against recordPlanner. Every lifecycle and
 * recording step is then fanned out to the controllers in list order. Recorded time is recordedMs
 * plus the running part since partStartTime. progressTick reposts itself every 100 ms while
 * recording and ends the recording at the mode's maximum. getCurrentStatus refreshes the shared
 * currentStatus from the controllers before returning it.
 */
package com.yxcorp.gifshow.camera.record.video;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.kwai.video.westeros.v2.faceless.FaceMagicController;
import com.smile.gifmaker.R;
import com.yxcorp.gifshow.camera.record.base.CurrentStatus;
import com.yxcorp.gifshow.camera.record.widget.AnimCameraView;
import com.yxcorp.gifshow.magic.ui.magicemoji.MagicEmojiFragment;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import app.camera.rotation.RotationPresenter;
import app.camera.filter.FilterController2;
import app.album.slideup.AlbumSlideUpController;
import app.availability.PluginManager;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.yxcorp.gifshow.camera.record.album.slideup.AlbumSlideUpBehavior;
import com.yxcorp.gifshow.plugin.magicemoji.MagicEmojiPlugin;
import app.camera.PrettifyComponent;
import app.pagetype.CameraPageType;
import prettify.PrettifyController;
import app.record.event.IntelligentResetEvent;
import app.capture.RecordPlanner;
import app.kuaishan.enter.MagicFaceCoverPresenter;
import app.core.main.capture.effect.FaceMagicEffectController;
import app.live.tab.icon.RecordType;
import app.main.core.camera.record.base.BaseGuidePresenter;
import app.main.core.camera.record.base.RecordFragmentContext;
import app.main.feature.util.magic.MagicEmojiLoader;
import app.event.PanelShowEvent;
import app.project.event.MagicEvent;
import app.camera.countdown.CountDownController;
import app.album.slideup.RecordModeEvent;
import app.camera.effects.controller.RecordPageHost;
import app.camera.effects.controller.ScrollTabPresenter;
import app.camera.effects.record.TakePictureEvent;
import app.camera.effects.shoot.multitake.MultitakeEvent;
import app.camera.effects.watch.HarmonyWatchPresenter;
import magicguide.MagicGuidePresenter;
import app.kuaishan.enter.KuaiShanEnterController;
import app.camera.discern.CameraController;
import app.camera.discern.DiscernController;
import app.camera.discern.DiscernParams;
import app.camera.discern.IdentifyComponents;
import app.camera.discern.IntelligentIdentifyPresenter;
import app.camera.discern.RecordingHelper;
import app.camera.discern.ToastController;
import app.camera.discern.model.DiscernModel;
import app.camera.discern.model.DiscernState;
import app.live.tab.capture.CaptureResult;
import app.media.record.CaptureInfo;
import app.camera.kmoji.KmojiController;
import app.camera.magic.MagicFaceSelector;
import app.magicemoji.event.MagicFaceSelectedEvent;
import app.camera.effects.controller.BaseCameraController;
import app.capture.effect.EffectDescriptionListener;
import app.magic.util.MagicFaceFiles;
import app.main.core.magic.effect.material.proxy.MaterialProxy;
import com.kwai.video.westeros.models.EffectDescription;
import com.kwai.video.westeros.models.EffectSlot;
import com.yxcorp.gifshow.model.MagicEmoji;
import j.a.a.e6.slimming.BodySlimmingPresenter;
import j.a.a.e6.slimming.SlimmingController;
import kit.camera.CameraInterface;

/**
 * The video record page: the camera's preview and the controllers that run on it. It makes its
 * controllers when it is created and tells them of its life: its intent, its view, the recording
 * they are attached to, resuming, pausing and its end; the page's status is gathered from them.
 */
public class VideoRecordFragment extends RecordPageHost implements MagicFaceSelector {
    /**
     * toggleMagicPanel looks the panel up by this tag, and whether it is found decides if a tap
     * opens or closes it.
     */
    public static final String MAGIC_PANEL_TAG = "magicEmojiFragment";
    public static final String PRETTIFY_PANEL_TAG = "Prettify";
    /**
     * Order matters: each fan-out loop calls the controllers in this order, and onRecordStart and
     * onBackPressed stop at the first controller that claims the event.
     */
    public final List<BaseGuidePresenter> controllers = new ArrayList<>();
    /**
     * Shared with every controller through attachHost and bindPresenter; onCreate fills in its
     * effect controller, magic face controller, camera and status.
     */
    public final RecordPlanner recordPlanner = new RecordPlanner();
    public final CameraInterface camera = new CameraInterface();
    public final SlimmingController slimmingController = new SlimmingController(false);
    public RotationPresenter rotationPresenter;
    public CountDownController countDownController;
    /** The magic material applied on the page, shared by its controllers. */
    public final MaterialProxy materialProxy = new MaterialProxy();
    public AnimCameraView cameraView;
    /** The camera's record mode (RecordPlugin.RecordMode: 0 short video, 1 photo, 2 long, 4 longer). */
    public int recordMode;
    /** What was recorded so far (ms), and when the part being recorded began (uptime). */
    public long recordedMs;
    public long partStartTime;
    public int pictureCount;
    /**
     * Kept as fields so the same Runnable instance can be removed again with removeCallbacks in
     * onRecordStop, onPause and onDestroyView.
     */
    public final Runnable progressTick = this::updateProgress;
    /** The seconds the countdown has still to count before the recording starts. */
    public int countDownLeft;
    public final Runnable countDownTick = this::countDown;
    /** Object recognition and the intelligent identification, and what the last capture logged. */
    public final DiscernModel discernModel = new DiscernModel();
    public final DiscernState discernState = new DiscernState();
    public final IdentifyComponents identifyComponents = new IdentifyComponents();
    public DiscernController discernController;
    public IntelligentIdentifyPresenter identifyPresenter;
    public CaptureInfo lastCaptureInfo;
    public KuaiShanEnterController kuaiShanEnterController;
    public FilterController2 filterController;
    public PrettifyController prettifyController;
    public AlbumSlideUpController albumSlideUpController;

    @Override
    public int getLayoutResId() {
        return R.layout.camera_record_fragment;
    }

    @Override
    public RecordType getLiveSource() {
        return RecordType.VIDEO;
    }

    @Override
    public AnimCameraView getCameraView() {
        return cameraView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must exist before applyMagicFace runs, since that method reaches the effects SDK through
        // recordPlanner.
        recordPlanner.effectController = new FaceMagicEffectController(new FaceMagicController());
        rotationPresenter = new RotationPresenter(getLiveSource(), this);
        // The same presenter serves as the host's rotationController and as a listed controller.
        rotationController = rotationPresenter;
        controllers.add(rotationPresenter);
        controllers.add(new BodySlimmingPresenter(getLiveSource(), this, slimmingController));
        controllers.add(new MagicFaceCoverPresenter(getLiveSource(), this));
        // Kept in a field so onViewCreated can ask it about the countdown tip.
        controllers.add(countDownController = new CountDownController(getLiveSource(), this));
        controllers.add(new KmojiController(getLiveSource(), this, this));
        controllers.add(new ScrollTabPresenter(getLiveSource(), this));
        controllers.add(new HarmonyWatchPresenter(getLiveSource(), this));
        controllers.add(discernController = new DiscernController(getLiveSource(), this, new DiscernParams(discernModel,
                new CameraController(camera, discernModel), new RecordingHelper(this), discernState, new ToastController())));
        controllers.add(identifyPresenter = new IntelligentIdentifyPresenter(getLiveSource(), this, identifyComponents));
        controllers.add(new MagicGuidePresenter(getLiveSource(), this));
        controllers.add(kuaiShanEnterController = new KuaiShanEnterController(getLiveSource(), this));
        // Created before the filter controller, which is given this prettify controller.
        controllers.add(prettifyController = new PrettifyController(CameraPageType.of(getLiveSource()), this));
        controllers.add(filterController = new FilterController2(getLiveSource(), this, prettifyController));
        controllers.add(albumSlideUpController = new AlbumSlideUpController(getLiveSource(), this));
        // The magic face controller comes from the magic emoji plugin, not from this page.
        recordPlanner.magicFaceController = PluginManager.get(MagicEmojiPlugin.class).getMagicFaceController();
        recordPlanner.camera = camera;
        recordPlanner.status = currentStatus;
        // The material proxy is set before each controller's onCreate, so a controller can already
        // use it there.
        for (BaseGuidePresenter controller : controllers) {
            if (controller instanceof BaseCameraController) {
                ((BaseCameraController) controller).materialProxy = materialProxy;
            }
            controller.onCreate(getActivity().getIntent());
        }
        // the magic faces the page offers, as the server has them now
        MagicEmojiLoader.load();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        cameraView = view.findViewById(R.id.camera_view);
        // the preview's touches slide the filters
        cameraView.getCameraView().touchListeners = new ArrayList<>();
        cameraView.getCameraView().touchListeners.add(getScrollDispatcher());
        view.findViewById(R.id.magic_button_container).setOnClickListener(v -> toggleMagicPanel());
        view.findViewById(R.id.record_button).setOnClickListener(v -> {
            if (currentStatus.recording) {
                onRecordStop();
            } else {
                onRecordStart();
            }
        });
        view.findViewById(R.id.camera_take_picture).setOnClickListener(v -> takePicture());
        view.findViewById(R.id.base_cancel_button).setOnClickListener(v -> getActivity().finish());
        view.findViewById(R.id.camera_switch_button).setOnClickListener(v -> switchCamera());
        view.findViewById(R.id.camera_discern_button).setOnClickListener(v -> {
            // Passes 1 when discernment is currently enabled, else 0, then marks the button from
            // discernState as the controller has left it.
            discernController.onPanelAction(v, discernState.enabled ? 1 : 0, true);
            v.setSelected(discernState.enabled);
        });
        view.findViewById(R.id.camera_record_finish).setOnClickListener(v -> finishRecording());
        view.findViewById(R.id.camera_record_delete).setOnClickListener(v -> deleteRecording());
        view.findViewById(R.id.camera_multitake).setOnClickListener(v -> {
            View selected = view.findViewById(R.id.camera_multitake_selected);
            // The selected marker flips on each tap, and the new state is posted as a
            // MultitakeEvent.
            selected.setSelected(!selected.isSelected());
            recordEvents.post(new MultitakeEvent(selected.isSelected()));
        });
        // recordMode starts at 0, a video mode, so the record button and progress show first.
        updateModeViews();
        // Unregistered in onDestroyView, so onPanelEvent runs only while the view exists.
        EventBus.getDefault().register(this);
        // the album's sheet slides up over the page
        ((CoordinatorLayout.LayoutParams) view.findViewById(R.id.album_slide_up_content_view).getLayoutParams())
                .setBehavior(new AlbumSlideUpBehavior());
        // Each controller runs all its binding steps in this fixed order before the next
        // controller starts; its views are bound before the planner is attached.
        for (BaseGuidePresenter controller : controllers) {
            controller.initViews(view);
            controller.bindCoverViews(view);
            controller.onViewCreated(view);
            controller.bindView(view);
            controller.attachHost(recordPlanner);
            controller.bindPresenter(recordPlanner);
            controller.onAlbumViewBound(view);
            controller.onViewAttached(view);
        }
        // the identification's tip shows while it has recommendations; its reset takes them, its mode and its face away
        disposables.add(identifyComponents.discernModel.recommendSubject
                .subscribe(faces -> identifyPresenter.inflater.setVisible(!faces.isEmpty())));
        // applyMagicFace posts this event on each change; only a null face clears the
        // recommendations, leaves recognition mode and, if an effect is set, removes it.
        disposables.add(recordEvents.subscribe(IntelligentResetEvent.class, event -> {
            if (event.magicFace == null) {
                identifyComponents.discernModel.clear();
                if (identifyComponents.recognitionModel.inRecogMode) {
                    identifyComponents.recognitionModel.exitRecogMode(true);
                }
                if (recordConfig.currentEffect != null) {
                    applyMagicFace(null);
                }
            }
        }));
        if (countDownController.shouldShowCountDownTip()) {
            countDownController.showCountDownBubble();
        }
    }

    /**
     * Applies the magic face through the effects SDK (none: the effect is taken off); the page's
     * controllers are told what the loaded effect asks of the page.
     */
    @Override
    public void applyMagicFace(MagicEmoji.MagicFace face) {
        super.applyMagicFace(face);
        // A null path takes the effect off; a null description means no effect is loaded, and
        // effectReady and materialProxy.effect follow that.
        EffectDescription description = recordPlanner.effectController.faceMagicController
                .setEffect(face == null ? null : MagicFaceFiles.getMagicFaceFile(face).getAbsolutePath());
        materialProxy.effect = description != null;
        recordPlanner.effectController.face = face;
        recordPlanner.imageHelper.face = face;
        recordPlanner.effectController.effectReady = description != null;
        // Controllers that are EffectDescriptionListeners get updateEffectDescription before
        // onEffectChanged, both for the main slot.
        for (BaseGuidePresenter controller : controllers) {
            if (controller instanceof EffectDescriptionListener) {
                ((EffectDescriptionListener) controller).updateEffectDescription(description, EffectSlot.kEffectSlotMain);
            }
            controller.onEffectChanged(description, EffectSlot.kEffectSlotMain);
        }
        EventBus.getDefault().post(new MagicFaceSelectedEvent(face));
        recordEvents.post(new IntelligentResetEvent(face));
    }

    @Override
    public MagicEmoji.MagicFace getSelectedMagicFace() {
        return recordConfig.currentEffect;
    }

    @Override
    public void selectMagicFace(MagicEmoji.MagicFace face) {
        applyMagicFace(face);
    }

    /** Opens the magic face panel over the page, or closes it; the page's controllers (the prettify panel goes) are told. */
    public void toggleMagicPanel() {
        androidx.fragment.app.FragmentManager manager = getChildFragmentManager();
        androidx.fragment.app.Fragment panel = manager.findFragmentByTag(MAGIC_PANEL_TAG);
        // No panel under the tag means a tap opens it, so panel == null below means the panel is
        // now showing.
        if (panel == null) {
            manager.beginTransaction().add(R.id.magic_panel_container, new MagicEmojiFragment(), MAGIC_PANEL_TAG).commitNow();
        } else {
            manager.beginTransaction().remove(panel).commitNow();
        }
        currentStatus.magicPanelShowing = panel == null;
        EventBus.getDefault().post(new MagicEvent(getLiveSource(), MagicEvent.EventSourceType.MAGIC, getActivity(), panel == null));
        EventBus.getDefault().post(new PanelShowEvent(CameraPageType.of(getLiveSource()), getActivity(), panel == null, false));
    }

    @Override
    public List<PrettifyComponent> getPrettifyComponents() {
        // Built fresh on each call from the controllers that implement PrettifyComponent, in list
        // order.
        List<PrettifyComponent> components = new ArrayList<>();
        for (BaseGuidePresenter controller : controllers) {
            if (controller instanceof PrettifyComponent) {
                components.add((PrettifyComponent) controller);
            }
        }
        return components;
    }

    @Override
    public CameraInterface getCameraInterface() {
        return camera;
    }

    @Subscribe(threadMode = ThreadMode.MAIN, priority = 1)
    public void onPanelEvent(MagicEvent event) {
        // Only events matching this page update panelState; priority 1 is delivered before
        // lower-priority subscribers.
        if (MagicEvent.matches(this, event)) {
            panelState.update(event);
        }
    }

    /** Switches the camera to another record mode (not while recording); the controllers are told. */
    public void switchRecordMode(int mode) {
        // Ignored while recording and when the mode is unchanged, so controllers never hear the
        // same mode twice in a row.
        if (currentStatus.recording || mode == recordMode) {
            return;
        }
        recordMode = mode;
        updateModeViews();
        for (BaseGuidePresenter controller : controllers) {
            controller.onRecordModeSelected(mode);
        }
        EventBus.getDefault().post(new RecordModeEvent(mode));
    }

    /** A video mode records; the photo mode takes pictures. */
    public void updateModeViews() {
        // Modes 0, 2 and 4 are video; any other mode, such as 1, shows the picture and multitake
        // buttons instead.
        boolean video = mode0VideoModes(recordMode);
        View view = getView();
        view.findViewById(R.id.record_button).setVisibility(video ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.camera_record_progress_layout).setVisibility(video ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.camera_take_picture).setVisibility(video ? View.GONE : View.VISIBLE);
        view.findViewById(R.id.camera_multitake).setVisibility(video ? View.GONE : View.VISIBLE);
    }

    static boolean mode0VideoModes(int mode) {
        return mode == 0 || mode == 2 || mode == 4;
    }

    /** The longest recording of the mode (ms). */
    public long getMaxDuration() {
        // Mode 4 allows 300 s, mode 2 allows 57 s, and every other mode 11 s.
        return recordMode == 4 ? 300_000L : recordMode == 2 ? 57_000L : 11_000L;
    }

    /** Switches between the front and the back camera. */
    public void switchCamera() {
        // Flips to the other camera, then every controller hears the change.
        camera.switchCamera(!camera.isFrontCamera());
        for (BaseGuidePresenter controller : controllers) {
            controller.onCameraStateChanged();
        }
    }

    /** Takes a picture in the photo mode. */
    public void takePicture() {
        pictureCount++;
        // Queues a request on the camera interface and posts an event named from a running count;
        // the third picture is picture_3.
        camera.requests.add("takePicture");
        EventBus.getDefault().post(new TakePictureEvent("picture_" + pictureCount));
    }

    /** Shows the recording's length and progress; the recording ends at the mode's longest. */
    public void updateProgress() {
        // Finished parts plus the running part: recordedMs 4000 with 1500 ms since partStartTime
        // gives 5500.
        long recorded = recordedMs + (currentStatus.recording ? SystemClock.uptimeMillis() - partStartTime : 0);
        // At the maximum the recording is stopped and finished instead of drawn; onRecordStop
        // calls updateProgress again with recording false, and that call draws the final state.
        if (currentStatus.recording && recorded >= getMaxDuration()) {
            onRecordStop();
            finishRecording();
            return;
        }
        // The time shows one decimal, e.g. 5500 ms as 5.5s; progress scales to 10000 at the
        // maximum, so 5500 ms in mode 0 gives 5500 * 10000 / 11000 = 5000.
        View view = getView();
        ((TextView) view.findViewById(R.id.camera_record_time)).setText(String.format(Locale.US, "%.1fs", recorded / 1000f));
        ((ProgressBar) view.findViewById(R.id.camera_record_progress)).setProgress((int) (recorded * 10000 / getMaxDuration()));
        // Done once there is a clip, Delete once one is recorded and the camera stands
        view.findViewById(R.id.camera_record_finish).setVisibility(recorded > 0 ? View.VISIBLE : View.GONE);
        // Delete looks only at finished parts, so it stays hidden while a part is running.
        view.findViewById(R.id.camera_record_delete).setVisibility(recordedMs > 0 && !currentStatus.recording ? View.VISIBLE : View.GONE);
        // the album (which slides up only while its button shows) waits until the recording's parts are deleted
        view.findViewById(R.id.mv_shoot_album_btn).setVisibility(recorded > 0 || currentStatus.recording ? View.INVISIBLE : View.VISIBLE);
        onRecordProgress(recorded, getMaxDuration());
        if (currentStatus.recording) {
            // Reposts only while recording; onRecordStop removes a tick still pending.
            view.postDelayed(progressTick, 100);
        }
    }

    /** Ends the recording made so far. */
    public void finishRecording() {
        // A running part is closed first so its time is counted in recordedMs.
        if (currentStatus.recording) {
            onRecordStop();
        }
        // With nothing recorded, no result is built and the controllers are not told.
        if (recordedMs == 0) {
            return;
        }
        CaptureResult.Builder builder = new CaptureResult.Builder();
        builder.durationMs = recordedMs;
        lastCaptureInfo = new CaptureInfo();
        // Every controller adds its discern info before any controller hears that the capture
        // finished.
        for (BaseGuidePresenter controller : controllers) {
            controller.attachDiscernInfo(builder, lastCaptureInfo);
        }
        for (BaseGuidePresenter controller : controllers) {
            controller.onCaptureFinish();
            controller.onRecordingFinished();
            controller.onCaptureStateChanged(5);
        }
    }

    /** Drops what was recorded. */
    public void deleteRecording() {
        // Nothing is deleted mid-recording or when nothing has been recorded.
        if (currentStatus.recording || recordedMs == 0) {
            return;
        }
        for (BaseGuidePresenter controller : controllers) {
            controller.onRecordingWait();
            controller.onRecordingRemove();
        }
        recordedMs = 0;
        currentStatus.started = false;
        currentStatus.finished = false;
        // With recordedMs at 0 this hides Done and Delete and shows the album button again.
        updateProgress();
        // In this class only this method unlocks the mode manager; stopping or finishing a
        // recording leaves it locked.
        modeManager.locked = false;
        for (BaseGuidePresenter controller : controllers) {
            controller.onCaptureReset();
            controller.onRecordingReset();
            controller.onCaptureStateChanged(0);
        }
    }

    @Override
    public void onRecordStart() {
        for (BaseGuidePresenter controller : controllers) {
            // Any controller can veto the start; the first veto returns before the countdown or
            // recording begins.
            if (controller.isInterruptCaptureStart()) {
                return;
            }
        }
        // A second tap during the countdown is ignored.
        if (currentStatus.countDowning) {
            return;
        }
        // the countdown button's choice: three seconds counted on the record button first
        if (getCurrentStatus().countDownEnabled) {
            // countDownEnabled was read through getCurrentStatus, so the controllers refreshed it
            // just before this check.
            currentStatus.countDowning = true;
            // the mode stays while it counts: the tabs take taps again once they show after the recording
            View tabs = getView().findViewById(R.id.record_mode_tabs);
            if (tabs != null) {
                tabs.setEnabled(false);
            }
            // nor does the album slide up over it (it slides only while its button shows)
            getView().findViewById(R.id.mv_shoot_album_btn).setVisibility(View.INVISIBLE);
            // countDown shows 3, 2 and 1 a second apart, then on its fourth call, at 0, starts
            // recording, about three seconds after the tap.
            countDownLeft = 3;
            countDown();
            return;
        }
        startRecording();
    }

    /** Shows the seconds left on the record button, one a second, then records. */
    public void countDown() {
        if (countDownLeft == 0) {
            currentStatus.countDowning = false;
            startRecording();
            return;
        }
        ((android.widget.TextView) getView().findViewById(R.id.record_button)).setText(String.valueOf(countDownLeft--));
        getView().postDelayed(countDownTick, 1000);
    }

    public void startRecording() {
        // no tip shows while recording: those waiting go, then the one showing (a touch that closed one may have brought on the next)
        bubbleManager.waiting.clear();
        // Closed with the code 4 once the waiting tips are cleared, so none can show after it.
        if (bubbleManager.showingPopup != null) {
            bubbleManager.showingPopup.dismiss(4);
        }
        for (BaseGuidePresenter controller : controllers) {
            // Every controller hears onCaptureStart before recording is flagged, then
            // onRecordingResumed after.
            controller.onCaptureStart();
        }
        currentStatus.recording = true;
        currentStatus.started = true;
        currentStatus.finished = false;
        ((android.widget.TextView) getView().findViewById(R.id.record_button)).setText(R.string.camera_stop);
        // Parts are timed on the uptime clock, which does not jump when the wall clock is changed.
        partStartTime = SystemClock.uptimeMillis();
        modeManager.locked = true;
        for (BaseGuidePresenter controller : controllers) {
            controller.onRecordingResumed();
            controller.onCaptureStateChanged(1);
        }
        updateProgress();
    }

    @Override
    public void onRecordStop() {
        // Only a running part adds time, so a second stop adds nothing, though finished is still
        // set.
        if (currentStatus.recording) {
            recordedMs += SystemClock.uptimeMillis() - partStartTime;
            getView().removeCallbacks(progressTick);
        }
        currentStatus.recording = false;
        currentStatus.finished = true;
        for (BaseGuidePresenter controller : controllers) {
            controller.onCaptureStop();
        }
        ((android.widget.TextView) getView().findViewById(R.id.record_button)).setText(R.string.camera_record);
        for (BaseGuidePresenter controller : controllers) {
            controller.onRecordingPaused();
            controller.onCaptureStateChanged(2);
        }
        updateProgress();
    }

    @Override
    public void onResume() {
        super.onResume();
        for (BaseGuidePresenter controller : controllers) {
            controller.onResume();
        }
    }

    /** Leaving the page stops a countdown and interrupts a recording, which keeps what was recorded until now. */
    @Override
    public void onPause() {
        // A countdown is cancelled, not completed: the pending tick is removed, the label and tabs
        // are restored, updateProgress shows the album button again, and no recording starts.
        if (currentStatus.countDowning) {
            getView().removeCallbacks(countDownTick);
            currentStatus.countDowning = false;
            ((TextView) getView().findViewById(R.id.record_button)).setText(R.string.camera_record);
            View tabs = getView().findViewById(R.id.record_mode_tabs);
            if (tabs != null) {
                tabs.setEnabled(true);
            }
            updateProgress();
        } else if (currentStatus.recording) {
            // The time recorded so far stays in recordedMs; the controllers then hear of the
            // interruption.
            onRecordStop();
            for (BaseGuidePresenter controller : controllers) {
                controller.onCaptureInterrupted();
            }
        }
        for (BaseGuidePresenter controller : controllers) {
            controller.onPause();
        }
        super.onPause();
    }

    @Override
    public void onStop() {
        for (BaseGuidePresenter controller : controllers) {
            controller.onStop();
        }
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // Pending progress and countdown ticks are removed along with the view, so none runs after
        // it is gone.
        EventBus.getDefault().unregister(this);
        getView().removeCallbacks(progressTick);
        getView().removeCallbacks(countDownTick);
        for (BaseGuidePresenter controller : controllers) {
            controller.onDestroyView();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        for (BaseGuidePresenter controller : controllers) {
            controller.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public CurrentStatus getCurrentStatus() {
        for (BaseGuidePresenter controller : controllers) {
            // Each controller writes into the same object in list order, so a later controller can
            // overwrite fields an earlier one set.
            controller.updateCurrentStatus(currentStatus);
            controller.applySlideOffset(currentStatus);
        }
        return currentStatus;
    }

    /** A controller may take the back key (the album closes first), then the magic face panel closes. */
    public boolean onBackPressed() {
        for (BaseGuidePresenter controller : controllers) {
            // The first controller that takes the key ends the search; the magic panel closes only
            // if none does.
            if (controller.onBackPressed()) {
                return true;
            }
        }
        if (currentStatus.magicPanelShowing) {
            toggleMagicPanel();
            return true;
        }
        return false;
    }
}
