/*
 * Drives a camera page that records and sets up a live cover, and builds two presenter stacks
 * around one shared LiveController. onCreate creates the controller and copies the intent params,
 * source type and logger into it. onActivityCreated then builds LiveCoverPresenterHost and binds
 * its presenters to that controller, so onCreate must run first. Record start, stop, progress and
 * error callbacks are forwarded to the controller's CameraCallback when one is set. Camera setup
 * and reset send the capture controller either into the LiveEntryBinder's binding target or to a
 * fallback target, and live status refreshes from the config service are saved to preferences and
 * posted on EventBus.
 */
package app.livecover;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.smile.gifmaker.R;

import androidx.annotation.Nullable;

import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.kuaishou.gifshow.network.degrade.RequestTiming;
import com.kuaishou.live.entry.statistics.LiveEntryLogger;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.camera.record.widget.AnimCameraView;
import com.yxcorp.gifshow.plugin.impl.prettify.PrettifyPlugin;
import com.yxcorp.gifshow.plugin.impl.record.RecordPlugin;
import com.yxcorp.gifshow.plugin.magicemoji.MagicEmojiPlugin;

import app.post.action.ActionHelper;
import app.post.PermissionHelper;
import app.post.EventBusHelper;
import app.live.response.LiveStatusResponse;
import app.camera.effects.event.CameraEvent;
import app.camera.effects.record.RecordParams;
import app.camera.effects.record.RecordPresenter;
import app.camera.effects.record.RecordProgressTracker;
import app.camera.effects.cover.RecordCoverPresenter;
import app.camera.effects.share.RecordSharePresenter;
import app.camera.effects.flash.RecordFlashPresenter;
import app.base.main.camera.ktv.helper.log.AnimationUtils2;
import app.home.permission.ViewInflater;
import app.live.event.RefreshEvent;
import app.live.event.StatusEvent;
import app.log.ClientLogger;
import app.core.main.stat.event.ClientLogEvent;
import app.capture.magic.MagicFaceController;
import app.magic.source.MagicFaceSource;
import app.magic.dialog.MagicFaceDialogHelper;
import app.magic.dialog.MagicFaceDialogTask;
import app.record.status.LiveStatusParser;
import app.live.tab.icon.RecordType;
import app.live.tab.lazy.MagicFaceControllerImpl;
import app.page.PhotoPageConfig;
import app.capture.CaptureBase;
import app.capture.BeautyConfig;
import app.capture.controller.CaptureSurfaceController;
import app.capture.controller.CaptureFallbackController;
import app.capture.controller.CaptureBeautyController;
import app.live.api.LiveStatusConfigService;
import app.network.ResponseTransformer;
import app.core.util.DeviceUtils;
import app.core.utility.Logger;
import app.availability.PluginManager;
import app.live.resource.ResourcePreloader;
import app.live.resource.feature.CaptureFeatureUtils;
import app.live.vertical.feed.FeedLogger;
import app.live.settings.LiveSettingsService;
import app.live.config.CameraConfig;
import live.entry.modifycover.LiveEntryModifyCoverPresenter;
import live.cover.presenter2.LiveEntryShowCoverPresenter;
import app.livecover.audience.AudienceTipsPresenter;
import app.livecover.cover.CameraCallback;
import app.livecover.cover.CoverBackgroundPresenter;
import app.livecover.cover.CoverRatioPresenter;
import app.livecover.title.LiveTitlePresenter;
import app.livecover.category.LiveCategoryPresenter;
import app.livecover.start.LiveStartPresenter;
import app.livecover.notice.LiveNoticePresenter;
import app.livecover.location.LiveLocationPresenter;
import app.livecover.share.LiveSharePresenter;
import app.livecover.share.LiveShareHiddenPresenter;
import app.livecover.minor.LiveMinorPresenter;
import app.livecover.setting.LiveCoverSettingPresenter;
import app.livecover.setting.LiveCoverHintPresenter;
import app.livecover.beauty.LiveBeautyPresenter;
import app.livecover.room.LiveRoomPresenter;
import app.livecover.status.LiveEntryBinder;
import app.livecover.status.LiveCoverBindingTarget;
import live.entry.status.LiveEntryStatusPresenter;
import app.livecover.status.LiveEntryStatusBinder;
import app.livecover.binding.BaseTarget;
import live.entry.options.LiveEntryOptionsPanel;
import app.livecover.mic.LiveMicPresenter;
import app.livecover.gift.LiveGiftPresenter;
import app.livecover.layout.LiveLayoutPresenter;
import app.livecover.tips.LiveTipsPresenter;
import app.livecover.settings.LiveSettingsPresenter;
import app.livecover.social.LiveSocialPresenter;
import app.livecover.social.LiveTabPresenter;
import app.livecover.filter.LiveFilterPresenter;
import app.livecover.countdown.LiveCountdownPresenter;
import app.livecover.countdown.LiveNoticeHintPresenter;
import app.livecover.effect.LiveEffectPresenter;
import app.livecover.stats.LiveStatsPresenter;
import app.livecover.roominfo.LiveRoomInfoPresenter;
import app.livecover.hint.LiveEntryHintPresenter;
import app.livecover.panel.LiveCoverPanelPresenter;
import app.livecover.controller.LiveController;
import app.live.intent.LiveIntentParams;
import app.live.manager.LiveSdkManager;
import app.live.manager.LiveSdkReleaseTask;
import app.live.init.SdkInitializer;
import camera.sdk.config.InstanceFactory;
import camera.sdk.error.CameraError;
import app.prefs.provider.FilterPreferences;
import base.util.AppEnv;
import app.concurrent.TaskRunner;
import mvps.presenter.PresenterManager;
import app.util.CommonUtils;
import app.main.core.camera.record.base.RecordFragmentContext;
import app.singleton.SingletonRegistry;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import io.reactivex.internal.functions.Functions;
import org.greenrobot.eventbus.EventBus;

public class LiveCoverFragment extends RecordFragmentContext {
    /**
     * Inflated in onCreateView; setupCamera reads its visibility, so setupCamera must not run
     * before the view exists.
     */
    public View rootView;
    @Nullable
    public LiveIntentParams liveIntentParams;
    /**
     * Rebuilt on each onActivityCreated (the previous host is destroyed first), unbound in
     * onDestroyView and destroyed in onDestroy.
     */
    public LiveCoverPresenterHost presenterHost;
    /**
     * Created in onCreate only when LiveSdkManager has an instance; camera callbacks and key
     * events are routed through it, and onKeyDown and onKeyUp expect it to be set.
     */
    public LiveController controller;
    @Nullable
    public LiveEntryBinder coverPresenter;

    /**
     * Set in onCreate and read once in onViewCreated to log how long view creation took, then
     * reset to 0.
     */
    public long startTime;

    /**
     * Shared with the controller in onCreate and given this fragment and the root view in
     * onCreateView.
     */
    public final LiveEntryLogger entryLogger = new LiveEntryLogger();

    /**
     * Stays 1 when the fragment has no arguments or the "sourceType" key is absent.
     */
    public int sourceType = 1;
    /**
     * Read from the same "sourceType" argument key as sourceType, but as a string; stays empty
     * when there are no arguments.
     */
    public String sourceTypeName = "";

    /**
     * Success handler for the requestCode 0 refresh: saves the parsed status name to
     * FilterPreferences, then posts a StatusEvent and a RefreshEvent carrying the activity result
     * code, in that order.
     */
    public static void refreshLiveStatus(int resultCode, LiveStatusResponse response) throws Exception {
        FilterPreferences.saveLiveStatus(LiveStatusParser.parseFrom(response.mStatus).name());
        EventBus.getDefault().post(new StatusEvent(LiveStatusParser.parseFrom(response.mStatus)));
        EventBus.getDefault().post(new RefreshEvent(resultCode));
    }

    /**
     * Success handler for the requestCode 259 refresh; unlike refreshLiveStatus it only saves the
     * status name and posts no events.
     */
    public static void checkLiveStatus(LiveStatusResponse liveStatusResponse) throws Exception {
        FilterPreferences.saveLiveStatus(LiveStatusParser.parseFrom(liveStatusResponse.mStatus).name());
    }

    /**
     * Error handler for the requestCode 0 refresh; only a fixed message is logged, not the
     * throwable.
     */
    public static void logActivityResultError(Throwable th) throws Exception {
        Logger.log("ks://live_entry", "onActivityResult refreshLiveStatusConfig error");
    }

    /**
     * Error handler for the requestCode 259 refresh, logging a fixed message.
     */
    public static void logRefreshError(Throwable th) throws Exception {
        Logger.log("ks://live_entry", "refreshLiveStatusConfig error");
    }

    public static boolean isLiveEnabled() {
        return CaptureFeatureUtils.isEnabled();
    }

    @Override
    public List<RecordPresenter> buildPresenters() {
        // Presenters run in list order: header, cover, optional LiveEntryBinder, share, flash,
        // optional RecordFramePresenter.
        final ArrayList arrayList = new ArrayList();
        arrayList.add(new LiveCoverHeaderPresenter(this));
        arrayList.add(new RecordCoverPresenter(RecordType.LIVE_COVER, this));
        // coverPresenter is created only here, so with the flag off it stays null and the later
        // camera and presenter setup take their non-binder branches.
        if (FeedLogger.isEnabled()) {
            coverPresenter = new LiveEntryBinder(RecordType.LIVE_COVER, this);
            arrayList.add(coverPresenter);
        }
        ActionHelper.prepare();
        arrayList.add(new RecordSharePresenter(RecordType.LIVE_COVER, this, null));
        arrayList.add(new RecordFlashPresenter(RecordType.LIVE_COVER, this));
        // RecordFramePresenter is added only when both plugin checks pass for the current activity.
        if (PluginManager.get(RecordPlugin.class).isScreenSupportFrame(getActivity()) && PluginManager.get(RecordPlugin.class).isCameraActivity(getActivity())) {
            arrayList.add(new RecordFramePresenter(RecordType.LIVE_COVER, this));
        }
        return arrayList;
    }

    @Override
    public AnimCameraView getCameraView() {
        // Searches the fragment's own view first and falls back to the activity's view tree when
        // the fragment layout has no camera view; getView() must already be non-null.
        AnimCameraView animCameraView = (AnimCameraView) getView().findViewById(R.id.record_camera_view);
        return animCameraView == null ? (AnimCameraView) ((Activity) getActivity()).findViewById(R.id.record_camera_view) : animCameraView;
    }

    @Override
    public PhotoPageConfig getPhotoConfig() {
        return super.pageContext.getPhotoPageConfig();
    }

    @Override
    public RecordParams createRecordParams() {
        RecordParams createRecordParams = new RecordParams();
        createRecordParams.width = 720;
        createRecordParams.height = 1280;
        int i = 720;
        int i2 = 1280;
        // maxSide is the larger of width and height: with 720 and 1280 it is 1280.
        createRecordParams.maxSide = i < i2 ? i2 : i;
        createRecordParams.extra = FilterPreferences.getRecordExtra();
        return createRecordParams;
    }

    @Override
    public void onRecordProgress(long position, long total) {
        // The shared tracker is updated under the current session's segment index before the
        // progress is forwarded.
        RecordProgressTracker tracker = super.progressTracker;
        tracker.update(tracker.session.segmentIndex, position, total);
        // The controller and its callback can both be null, and the forward is then skipped; the
        // other record callbacks below follow the same pattern.
        if (this.controller != null) {
            CameraCallback cameraCallback = this.controller.callback;
            if (cameraCallback != null) {
                 cameraCallback.onProgress(position, total);
            }
        }
    }

    @Override
    public void requestCameraPermissions(Activity activity) {
        // Camera and microphone are requested together; results and errors are consumed without
        // action, and onResume checks both grants itself before showing the magic face dialog.
        PermissionHelper.request(activity, new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO"}).subscribe(Functions.emptyConsumer(), Functions.ERROR_CONSUMER);
    }

    @Override
    public void onPlayError(CameraError cameraError, Exception exc) {
        // Base error handling runs first, and then the error is passed to the controller's
        // callback.
        super.onPlayError(cameraError, exc);
        if (this.controller != null) {
            CameraCallback cameraCallback = this.controller.callback;
            if (cameraCallback != null) {
                 cameraCallback.onError(cameraError, exc);
            }
        }
    }

    @Override
    public RecordType getLiveSource() {
        return RecordType.LIVE_COVER;
    }

    @Override
    public int getPage() {
        return 199;
    }

    @Override
    public String getPageParams() {
        // The single placeholder is filled from AnimationUtils2 for the current activity, so a
        // launch type X yields "launch_type=X".
        return String.format("launch_type=%s", new Object[]{AnimationUtils2.getLaunchType(getActivity())});
    }

    @Override
    public void onRecordStart() {
        // The base class handles the start before the controller's callback hears of it.
        super.onRecordStart();
        if (this.controller != null) {
            CameraCallback cameraCallback = this.controller.callback;
            if (cameraCallback != null) {
                 cameraCallback.onStart();
            }
        }
    }

    @Override
    public void onRecordStop() {
        // The base class handles the stop before the controller's callback is told.
        super.onRecordStop();
        if (this.controller != null) {
            CameraCallback cameraCallback = this.controller.callback;
            if (cameraCallback != null) {
                 cameraCallback.onStop();
            }
        }
    }

    public void resetCameraState() {
        // Falls back to the camera host's default controller when none is set; that controller is
        // then used as a surface, binder-target or fallback controller by the casts below.
        if (super.captureController == null) {
            super.captureController = super.cameraHost.defaultController;
        }
        ((CaptureSurfaceController) super.captureController).bindSurface(null, false);
        // With a LiveEntryBinder, its binding target takes the capture controller, has its source
        // cleared and rebuilds its target; without a binder the fallback controller's target is
        // cleared instead.
        if (this.coverPresenter != null) {
            CaptureBase captureBase = super.captureController;
            if (captureBase != null) {
                LiveCoverBindingTarget bindingTarget = this.coverPresenter.bindingTarget;
                bindingTarget.captureUnit = captureBase;
                ((BaseTarget) bindingTarget).source = null;
                bindingTarget.target = ((BaseTarget) bindingTarget).createTarget();
            }
        } else {
            ((CaptureFallbackController) super.captureController).setTarget(null);
        }
        // Preview listeners are removed and the flash is switched off on both branches.
        super.cameraHost.setPreviewListeners(null, null);
        super.cameraHost.setFlashMode(InstanceFactory.FLASH_MODE_OFF);
    }

    public void setupCamera() {
        // Becomes true only when the root view is visible and a LiveEntryBinder exists; in every
        // other case the fallback controller's target is cleared below.
        boolean bindToSurface = false;
        if (super.captureController == null) {
            super.captureController = super.cameraHost.defaultController;
        }
        ((CaptureSurfaceController) super.captureController).bindSurface(null, false);
        // An invisible root view skips both the listener reset and the binder wiring.
        if (rootView.getVisibility() == View.VISIBLE) {
            super.cameraHost.setPreviewListeners(null, null);
            if (this.coverPresenter != null) {
                CaptureBase captureBase = super.captureController;
                if (captureBase != null) {
                    LiveCoverBindingTarget bindingTarget = this.coverPresenter.bindingTarget;
                    bindingTarget.captureUnit = captureBase;
                    ((BaseTarget) bindingTarget).source = null;
                    bindingTarget.target = ((BaseTarget) bindingTarget).createTarget();
                }
                bindToSurface = true;
            }
        }
        if (!bindToSurface) {
            ((CaptureFallbackController) super.captureController).setTarget(null);
        }
        ((CaptureBeautyController) super.captureController).setBeautyConfig(new BeautyConfig(CameraConfig.getCameraType(), PluginManager.get(PrettifyPlugin.class).getLiveBeautyVersion().getValue()));
        // Zoom is reset to 1 and the flash turned off only when the camera is already open.
        if (super.cameraHost.isCameraOpened()) {
            super.cameraHost.setZoom(1);
            super.cameraHost.setFlashMode(InstanceFactory.FLASH_MODE_OFF);
        }
    }

    @Override
    public boolean isCameraPage() {
        return true;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle bundle) {
        super.onActivityCreated(bundle);
        // Destroying the previous host keeps a repeated onActivityCreated from leaving older
        // presenters alive beside the new ones.
        if (this.presenterHost != null) {
            this.presenterHost.destroy();
        }
        // The host receives the controller created in onCreate; presenters are added in the order
        // they should be created.
        this.presenterHost = new LiveCoverPresenterHost(this.controller);
         this.presenterHost.add( new AudienceTipsPresenter());
         this.presenterHost.add( new CoverBackgroundPresenter());
         this.presenterHost.add( new LiveTitlePresenter());
         this.presenterHost.add( new LiveCategoryPresenter());
         this.presenterHost.add( new LiveStartPresenter());
         this.presenterHost.add( new LiveNoticePresenter());
         this.presenterHost.add( new LiveLocationPresenter());
         this.presenterHost.add( new LiveEntryModifyCoverPresenter());
        // Which share presenter is added depends on CameraConfig.isSupported().
        if (CameraConfig.isSupported()) {
             this.presenterHost.add( new LiveSharePresenter());
        } else {
             this.presenterHost.add( new LiveShareHiddenPresenter());
        }
         this.presenterHost.add( new LiveMinorPresenter());
         this.presenterHost.add( new LiveEntryShowCoverPresenter());
         this.presenterHost.add( new LiveCoverSettingPresenter());
         this.presenterHost.add( new CoverRatioPresenter());
         this.presenterHost.add( new LiveBeautyPresenter());
         this.presenterHost.add( new LiveRoomPresenter());
        LiveCoverPresenterHost liveCoverPresenterHost = this.presenterHost;
        LiveEntryBinder liveEntryBinder = this.coverPresenter;
        // When a LiveEntryBinder exists, the status presenter shares its binding target; otherwise
        // it is built without one.
        liveCoverPresenterHost.add( liveEntryBinder != null ? new LiveEntryStatusPresenter(liveEntryBinder.bindingTarget) : new LiveEntryStatusPresenter());
         this.presenterHost.add( new LiveEntryOptionsPanel());
         this.presenterHost.add( new LiveMicPresenter());
         this.presenterHost.add( new LiveGiftPresenter());
         this.presenterHost.add( new LiveLayoutPresenter());
         this.presenterHost.add( new LiveTipsPresenter());
         this.presenterHost.add( new LiveSettingsPresenter());
         this.presenterHost.add( new LiveCoverHintPresenter());
         this.presenterHost.add( new LiveSocialPresenter());
         this.presenterHost.add( new LiveFilterPresenter());
         this.presenterHost.add( new LiveCountdownPresenter());
         this.presenterHost.add( new LiveEffectPresenter());
         this.presenterHost.add( new LiveStatsPresenter());
         this.presenterHost.add( new LiveRoomInfoPresenter());
         this.presenterHost.add( new LiveEntryHintPresenter());
         this.presenterHost.add( new LiveNoticeHintPresenter());
         this.presenterHost.add( new LiveCoverPanelPresenter());
        // Needs both a binder and the flag still enabled; the flag was read once in
        // buildPresenters and is read again here.
        if (this.coverPresenter != null && FeedLogger.isEnabled()) {
            this.presenterHost.add( new LiveEntryStatusBinder(this.coverPresenter.bindingTarget));
        }
        this.presenterHost.add( new LiveTabPresenter());
        // Presenters are created against the fragment's view before they are bound, so getView()
        // must be non-null here.
        this.presenterHost.create(getView());
        // bind the presenters with the controller as their argument
        PresenterManager presenterManager = this.presenterHost;
        LiveController liveController = this.controller;
        // The controller is the only bind argument the presenters receive.
        presenterManager.bind(new Object[]{liveController});
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // For requestCode 0 a RefreshEvent is posted at once with the result code, and a
        // successful config refresh posts a second RefreshEvent after a StatusEvent; the early
        // return keeps the 259 branch from running.
        if (requestCode == 0) {
            EventBus.getDefault().post(new RefreshEvent(resultCode));
            ResponseTransformer.unwrap(SingletonRegistry.get(LiveStatusConfigService.class).refreshLiveStatusConfig(RequestTiming.DEFAULT))
                    .subscribe(response -> refreshLiveStatus(resultCode, response), LiveCoverFragment::logActivityResultError);
            return;
        }
        // For requestCode 259 the hosting activity is finished if still attached, and the status
        // is then refreshed and saved without posting events.
        if (requestCode == 259) {
            if (getActivity() != null) {
                ((Activity) getActivity()).finish();
            }
            ResponseTransformer.unwrap(SingletonRegistry.get(LiveStatusConfigService.class).refreshLiveStatusConfig(RequestTiming.DEFAULT))
                    .subscribe(LiveCoverFragment::checkLiveStatus, LiveCoverFragment::logRefreshError);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Logs only when onCreate set a start time and the clock has moved forward; for example,
        // startTime 1000 and now 1350 give a timeCost of 350.
        if (this.startTime > 0) {
            long currentTimeMillis = System.currentTimeMillis();
            if (currentTimeMillis > this.startTime) {
                ClientLogEvent logEvent = new ClientLogEvent(7, 431);
                ClientEvent.ResultPackage resultPackage = new ClientEvent.ResultPackage();
                resultPackage.timeCost = currentTimeMillis - this.startTime;
                logEvent.resultPackage = resultPackage;
                ClientLogger.log(logEvent);
            }
            // Reset so a later view recreation does not log the time again.
            this.startTime = 0;
        }
        // greenrobot EventBus throws when a subscriber registers twice, so registration is
        // guarded; onDestroyView unregisters, and the next onViewCreated registers again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Permissions are requested on every view creation.
        requestCameraPermissions(getActivity());
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        // Without arguments, sourceType and sourceTypeName keep their field defaults.
        if (arguments != null) {
            this.sourceType = arguments.getInt("sourceType", 1);
            this.sourceTypeName = arguments.getString("sourceType");
        }
        if (getActivity() == null || ((Activity) getActivity()).getIntent() == null) {
            this.liveIntentParams = null;
        } else {
            this.liveIntentParams = LiveIntentParams.fromIntent(((Activity) getActivity()).getIntent());
        }
        // onViewCreated reads this start time to compute the view creation cost.
        this.startTime = System.currentTimeMillis();
        // The controller exists only when a LiveSdkManager instance is present; the enabled flag
        // set here decides in onDestroy whether the release task runs.
        if (LiveSdkManager.getInstance() != null) {
            LiveSdkManager.enabled = true;
            SdkInitializer.init();
            this.controller = new LiveController();
            this.controller.intentParams = this.liveIntentParams;
            this.controller.entryLogger = this.entryLogger;
            this.controller.sourceType = this.sourceType;
            this.controller.sourceTypeName = this.sourceTypeName;
            this.controller.fragment = this;
            // This registration is paired with EventBusHelper.unregister in onDestroy; it is
            // separate from the default EventBus registration tied to the view lifecycle.
            EventBusHelper.register(this);
            return;
        }
        throw null;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.rootView = ViewInflater.inflate(layoutInflater, R.layout.live_cover_record_fragment, viewGroup, false);
        // When the device check fails, the activity is finished and the view returned early, so
        // logger wiring, resource preload and the settings fetch are skipped.
        if (!DeviceUtils.isAvailable(AppEnv.getHost().getContext())) {
            CommonUtils.fromStringRes(R.string.general_network_error_msg);
            getActivity().finish();
            return this.rootView;
        }
        // The logger gets the fragment and the freshly inflated root view before resources are
        // preloaded.
        LiveEntryLogger logger = this.entryLogger;
        if (logger != null) {
            logger.fragment = this;
            logger.rootView = this.rootView;
        }
        // Resources are preloaded and live settings fetched with default timing each time the view
        // is created.
        ResourcePreloader.preload(RequestTiming.DEFAULT);
        SingletonRegistry.get(LiveSettingsService.class).fetch(RequestTiming.DEFAULT);
        return this.rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The release task runs only when an SDK instance exists and onCreate set the enabled
        // flag; the presenter host is destroyed and the helper registration from onCreate is
        // removed.
        LiveSdkManager sdk = LiveSdkManager.getInstance();
        if (sdk != null) {
            if (LiveSdkManager.enabled) {
                LiveSdkManager.getInstance().execute(new LiveSdkReleaseTask(sdk), false);
            }
            LiveCoverPresenterHost liveCoverPresenterHost = this.presenterHost;
            if (liveCoverPresenterHost != null) {
                liveCoverPresenterHost.destroy();
            }
            EventBusHelper.unregister(this);
            return;
        }
        throw null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the onViewCreated registration; presenters are only unbound here, and their
        // destruction waits for onDestroy.
        EventBus.getDefault().unregister(this);
        LiveCoverPresenterHost liveCoverPresenterHost = this.presenterHost;
        if (liveCoverPresenterHost != null) {
            liveCoverPresenterHost.unbind();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LiveEntryLogger logger = this.entryLogger;
        // entryLogged is set on the first resume, so later resumes skip this block.
        if (logger != null && !logger.entryLogged) {
            try {
                System.currentTimeMillis();
                logger.entryLogged = true;
            } catch (Exception unused) {
            }
        }
        // The magic face dialog is queued only when camera and audio are both granted, it has not
        // been shown for this activity, and no such dialog is currently showing.
        if (PermissionHelper.hasPermission((Context) getActivity(), "android.permission.CAMERA") && PermissionHelper.hasPermission((Context) getActivity(), "android.permission.RECORD_AUDIO")) {
            GifshowActivity activity = (GifshowActivity) getActivity();
            LiveDialogListener listener = LiveDialogListener.INSTANCE;
            if (!MagicFaceDialogHelper.hasShown(activity)) {
                ActionHelper.prepare();
                Dialog dialog = MagicFaceDialogHelper.dialog;
                if (dialog == null || !dialog.isShowing()) {
                    TaskRunner.post(new MagicFaceDialogTask(activity, listener));
                }
            }
        }
        // A new CameraStateListener is added on each resume.
        super.cameraHost.addCameraListener(new CameraStateListener(this));
        // Points the magic face controller at the LIVE source; it expects the plugin to return a
        // MagicFaceControllerImpl.
        MagicFaceController magicFaceController = PluginManager.get(MagicEmojiPlugin.class).getMagicFaceController();
        MagicFaceSource source = MagicFaceSource.LIVE;
        ((MagicFaceControllerImpl) magicFaceController).setSource(source);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CameraEvent cameraEvent) {
        // Delivered on the main thread; each CameraEvent adds a new CameraReloadListener to the
        // camera host.
        super.cameraHost.addCameraListener(new CameraReloadListener(this));
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        // Key handling is delegated to the controller's key handler, which returns whether the key
        // was consumed.
        return this.controller.keyHandler.onKeyDown(i, keyEvent);
    }

    @Override
    public boolean onKeyUp(int i, KeyEvent keyEvent) {
        // Key release events go to the same handler as onKeyDown.
        return this.controller.keyHandler.onKeyUp(i, keyEvent);
    }

}
