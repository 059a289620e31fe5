package app.main.core.camera.record.base;

import kit.camera.CameraInterface;
import com.yxcorp.gifshow.model.MagicEmoji;
import android.app.Activity;
import android.text.TextUtils;

import com.yxcorp.gifshow.camera.record.base.CurrentStatus;
import com.yxcorp.gifshow.camera.record.widget.AnimCameraView;

import com.yxcorp.gifshow.camera.bubble.RecordBubbleManager;

import app.camera.effects.record.RecordParams;
import app.camera.effects.record.RecordPresenter;
import app.camera.effects.record.RecordProgressTracker;
import app.capture.CaptureBase;
import app.page.CameraPageFragment;
import app.page.PhotoPageConfig;
import camera.sdk.error.CameraError;
import app.camera.rotation.RotationListener;
import app.live.tab.icon.RecordType;
import app.recorder.gesture.ScrollDispatcher;
import io.reactivex.disposables.CompositeDisposable;

/**
 * The record page that the camera's controllers run on: what it records for, its camera view,
 * the task its record belongs to, and the subscriptions that end with the page.
 */
public abstract class RecordFragmentContext extends CameraPageFragment {
    public final CompositeDisposable disposables = new CompositeDisposable();
    /** Where the record page stands now: recording, counting down, which panel shows, ... */
    public final CurrentStatus currentStatus = new CurrentStatus();
    /** The id of the task the page records for; "" until one is given. */
    public String photoTaskId = "";
    /** The parts of the page that are off. */
    public final RecordPageConfig pageConfig = new RecordPageConfig();
    /** Whether the page's guides (tips and bubbles) are off. */
    public final GuideSettings guideState = guideSettings;
    public final RecordBubbleManager bubbleManager = new RecordBubbleManager();
    /** Turns the page's views as the device turns; set by the page. */
    public RotationListener rotationController;
    public final RecordConfig recordConfig = new RecordConfig();
    /** The page's own events, for its controllers. */
    public final RecordEventBus eventBus = new RecordEventBus();
    public final RecordEventBus recordEvents = eventBus;
    public final RecordEventBus recordBus = eventBus;
    /** Hands the touches on the camera's preview to the controllers that follow them. */
    public ScrollDispatcher scrollDispatcher;
    public final CompositeDisposable mDisposables = disposables;
    public final PanelState panelState = new PanelState();
    public final PanelController panelController = new PanelController(eventBus);
    public final ButtonGroup buttonGroup = new ButtonGroup();
    public final FrameSwitcher frameSwitcher = new FrameSwitcher();
    public final MagicEmojiState magicEmojiState = new MagicEmojiState();
    public final ViewStubController viewStubController = new ViewStubController();
    public final ModeManager modeManager = new ModeManager();
    public final PreviewState previewState = new PreviewState();
    /** The page as its parts reach it. */
    public final RecordFragmentContext pageContext = this;
    public final RecordProgressTracker progressTracker = new RecordProgressTracker();
    /** What the camera captures into; the camera host's own until the page sets another. */
    public CaptureBase captureController;
    public final CameraHost cameraHost = new CameraHost(this);
    /** The camera device whose side (front or back) the page's options read. */
    public final CameraInterface cameraProvider = new CameraInterface();
    /** The presenters buildPresenters made, created on the page's view and bound to the page. */
    public final java.util.List<RecordPresenter> recordPresenters = new java.util.ArrayList<>();

    /** What the page records for. */
    public abstract RecordType getLiveSource();

    /** The page's own presenters, run on its view while the view stands. */
    public java.util.List<RecordPresenter> buildPresenters() {
        return new java.util.ArrayList<>();
    }

    @Override
    public void onViewCreated(android.view.View view, android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recordPresenters.addAll(buildPresenters());
        for (RecordPresenter presenter : recordPresenters) {
            presenter.create(view);
            presenter.bind(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        cameraHost.openCamera();
    }

    @Override
    public void onDestroyView() {
        for (RecordPresenter presenter : recordPresenters) {
            presenter.unbind();
            presenter.destroy();
        }
        recordPresenters.clear();
        super.onDestroyView();
    }

    public PhotoPageConfig getPhotoPageConfig() {
        return new PhotoPageConfig.Builder(this, null).build();
    }

    public PhotoPageConfig getPhotoConfig() {
        return getPhotoPageConfig();
    }

    public RecordParams createRecordParams() {
        return new RecordParams();
    }

    /** The camera failed to play its preview. */
    public void onPlayError(CameraError error, Exception exception) {
    }

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLiveSource().currentStatus = currentStatus;
    }

    public ScrollDispatcher getScrollDispatcher() {
        if (scrollDispatcher == null) {
            scrollDispatcher = new ScrollDispatcher(getContext());
        }
        return scrollDispatcher;
    }

    /** Where the record page stands now. */
    public CurrentStatus getRecordState() {
        return currentStatus;
    }

    public abstract AnimCameraView getCameraView();

    /** The camera device, when the page has one. */
    public CameraInterface getCameraInterface() {
        return null;
    }

    /** The page holding the camera's preview. */
    public CameraHost getCameraHost() {
        return cameraHost;
    }

    /** The magic face selected on the page. */
    public MagicEmojiState getMagicEmojiState() {
        return magicEmojiState;
    }

    public PreviewState getPreviewState() {
        return previewState;
    }

    public PanelState getPanelState() {
        return panelState;
    }

    public FrameSwitcher getFrameSwitcher() {
        return frameSwitcher;
    }

    public String getTaskId() {
        return getPhotoTaskId();
    }

    public RecordBubbleManager getBubbleManager() {
        return bubbleManager;
    }

    public RecordConfig getRecordConfig() {
        return recordConfig;
    }

    public RecordPageConfig getPageConfig() {
        return pageConfig;
    }

    public CurrentStatus getCurrentStatus() {
        return currentStatus;
    }

    public String getPhotoTaskId() {
        return TextUtils.isEmpty(photoTaskId) ? "" : photoTaskId;
    }

    /** Opens the page's camera again. */
    public void reopenCamera() {
        CameraInterface camera = getCameraInterface();
        if (camera != null) {
            camera.reopen();
        }
    }

    /** Asks for what recording needs; the page that records asks for its permissions. */
    public void requestCameraPermissions(Activity activity) {
    }

    /** Applies the magic face chosen in the page's magic panel. */
    public void applyMagicFace(MagicEmoji.MagicFace face) {
        recordConfig.currentEffect = face;
        magicEmojiState.selectedMagicFace = face;
    }

    public void onRecordStart() {
    }

    public void onRecordStop() {
    }

    public void onRecordProgress(long position, long total) {
    }

    /** The page's number in the logs. */
    public int getPage() {
        return 0;
    }

    public String getPageParams() {
        return "";
    }

    /** The record tabs stay visible unless the page asks to hide them. */
    public boolean shouldHideTabs() {
        return false;
    }

    @Override
    public void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }
}
