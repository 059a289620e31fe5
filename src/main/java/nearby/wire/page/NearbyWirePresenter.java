/*
 * Drives the nearby wire call page: it connects the bound views to the camera fragment, the RTC
 * controller, the scene view and several injected event streams, and turns their events into mute,
 * layout, scene and wire-state changes. onResume registers the listeners and subscriptions, splits
 * the screen between the remote render and the local camera when a render id is present, and sets
 * the face and bubble buttons, while onPause removes the listeners, restores the full-screen
 * camera, mutes and releases the RTC controller. Scene backgrounds load through loadScene, which
 * keeps at most one load alive in sceneDisposable and hands bitmaps to the scene view.
 * isConnected, sceneDisposable, muteDisposable and dialogFragment are shared across these
 * callbacks, and doBindView must run before onResume because onResume uses the views it finds.
 */
package nearby.wire.page;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.KwaiDialogFragment;

import butterknife.ButterKnife;

import com.facebook.cache.disk.FileCache;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.kuaishou.nearby.wire.NearbyWireState;
import com.kuaishou.nearby.wire.event.NearbyWireProcessLifeEvent;
import com.kwai.camerasdk.MediaCallback;
import com.kwai.video.ksrtckit.KSRtcKit;
import com.kwai.video.ksrtckit.KSRtcKitRenderView;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.camera.record.widget.RecordSwitchCameraView;
import com.yxcorp.gifshow.image.KwaiBindableImageView;
import com.yxcorp.gifshow.image.KwaiImageView;
import com.yxcorp.gifshow.model.MagicEmoji;
import com.yxcorp.gifshow.plugin.impl.gamecenter.GameCenterPlugin;

import net.jaldazo.ThreadPools;
import app.base.main.camera.effect.bubble.event.BubbleEvent;
import app.tips.EmptyStateBinder;
import app.log.ClientLogger;
import app.base.main.magic.listener.MagicFaceListener;
import app.core.main.page.PageListener;
import j.a.a.paging.BasePagedList;
import app.post.EventBusHelper;
import app.post.ParamsBuilder;
import app.post.PostUtils;
import app.post.ResourceHelper;
import app.base.media.ImageLoader;
import net.response.OperationResult;
import app.base.utility.AppContexts;
import app.base.utility.TextUtil;
import app.availability.PluginManager;
import app.singleton.SingletonRegistry;
import mvps.presenter.PresenterManager;
import app.mvps.core.presenter.state.field.ObservableField;
import app.inject.InjectorProvider;
import app.helper.CommonHelper;
import app.photo.request.util.UriHelper;
import app.social.common.ui.toast.ToastUtils;
import app.config.SwitchConfig;
import app.social.live.core.kit.widget.PanelDialogFragment;
import app.social.nearby.wire.PageParam;
import app.social.nearby.wire.RtcController;
import app.social.nearby.wire.WireFragment;
import app.social.nearby.wire.WireLogger;
import app.social.nearby.wire.WirePushManager;
import app.social.nearby.wire.WireService;
import app.social.nearby.wire.camera.CameraFragment;
import app.social.nearby.wire.camera.state.CameraPanel;
import app.social.nearby.wire.event.ClearWindow;
import app.social.nearby.wire.event.PhoneCallEvent;
import app.social.nearby.wire.event.VideoModeState;
import app.social.nearby.wire.log.WireLog;
import app.social.nearby.wire.model.Scene;
import app.social.nearby.wire.page.bridge.WireBridge;
import app.social.nearby.wire.page.scene.SceneData;
import app.social.nearby.wire.page.scene.SceneNameMatcher;
import app.social.nearby.wire.page.scene.SceneSession;
import app.social.nearby.wire.page.scene.WireDialogFragment;
import app.social.nearby.wire.scenes.WireSceneFragment;
import app.social.nearby.wire.scenes.WiringErrorListener;
import lib.image.file.BitmapFileHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import io.reactivex.internal.functions.Functions;

public class NearbyWirePresenter extends PresenterManager implements InjectorProvider {

    /**
     * Computed once, when the class loads, from 5 dp; bindFaceIcon applies it to all four sides
     * when it shows a face image and uses zero padding for the default icon.
     */
    public static final int facePadding = ResourceHelper.dpToPx(5.0f);
    /**
     * These listeners are created once per presenter, so the same instance that onResume adds can
     * be found and removed again in onPause.
     */
    public final KSRtcKit.KSRtcEventListener rtcEventListener = new RtcEventListener(this);
    public final MagicFaceListener<MagicEmoji.MagicFace> faceListener = new FaceListener(this);
    public KwaiImageView faceImageView;
    public View toggleView;
    public View overlayView;
    public View previewContainer;
    public View cameraView;
    public ViewGroup renderContainer;
    public ImageView coverView;
    public RecordSwitchCameraView cameraSwitchView;
    /**
     * Replaced through disposeAndApply on each non-empty loadScene, which disposes the previous
     * load first; disposed on an empty scene and in onPause.
     */
    public Disposable sceneDisposable;
    /**
     * Holds the MuteTask started when the connection drops; onConnectedChanged(true) and onPause
     * dispose it.
     */
    public Disposable muteDisposable;
    public PageListener pageListener = new WirePageListener(this);
    /**
     * Cleared in onPause; dismissDialog and changeScene check isAdded before using it, so a
     * reference to a detached dialog is never dismissed or updated.
     */
    @Nullable
    public WireDialogFragment dialogFragment;
    public WireDialogFragment.Listener dialogListener = new DialogListener(this);
    public MediaCallback mediaCallback;

    @Inject("NEARBY_WIRE_CAMERA_FRAGMENT")
    public CameraFragment cameraFragment;

    @Inject("NEARBY_WIRE_ERROR_CONSUMER")
    public Consumer<Throwable> errorConsumer;
    @Inject("NEARBY_WIRE_EVENT_PHONE_CALL")
    public PhoneCallEvent phoneCallEvent;

    @Inject("WIRE_VIDEO_MODE_STATE")
    public VideoModeState videoModeState;

    @Inject("NEARBY_WIRE_CLEAR_WIRING_BUBBLE")
    public ObservableField<String> clearBubbleSubject;

    @Inject("NEARBY_WIRE_CLEAR_WIRING_WINDOW")
    public ClearWindow clearWindowCallback;

    @Inject("NEARBY_WIRE_PROCESS_LIFE")
    public NearbyWireProcessLifeEvent processLifeEvent;

    @Inject("NEARBY_WIRE_RTC_CONTROLLER")
    public RtcController rtcController;
    @Inject("NEARBY_WIRE_PAGE_PARAM")
    public PageParam pageParam;
    @Inject("NEARBY_WIRE_WIRE_PUSH_MANAGER")
    public WirePushManager wirePushManager;
    @Inject("NEARBY_WIRE_WIRE_SCENE_DATA")
    public SceneData sceneData;
    @Inject("NEARBY_WIRE_STATE")
    public NearbyWireState wireState;
    @Inject("NEARBY_WIRE_SCENE_VIEW")
    public NearbySceneView sceneView;
    @Inject("NEARBY_WIRE_LOGGER")
    public WireLogger logger;
    @Inject("FRAGMENT")
    public WireFragment fragment;

    /**
     * Becomes true only after the participants list has exactly two entries; onRtcError uses it to
     * tell a peer who left an established call apart from one who never joined.
     */
    public boolean isConnected;

    /**
     * Unboxes its argument, so a null Integer throws NullPointerException instead of returning
     * false.
     */
    public static boolean isTwoParticipants(Integer num) throws Exception {
        return 2 == num.intValue();
    }

    /**
     * Registers every listener and subscription for the visible page and sets the starting layout;
     * onPause reverses the listener, layout and audio parts of this setup.
     */
    @Override
    public void onResume() {
        this.toggleView.setSelected(false);
        // Logs the connecting-area element with the params the injected logger fills in, on each
        // resume.
        ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
        elementPackage.action2 = "CONNECTING_AREA";
        ParamsBuilder paramsBuilder = new ParamsBuilder();
        this.logger.fillParams(paramsBuilder);
        elementPackage.params = paramsBuilder.build();
        ClientLogger.logEvent(6, elementPackage, null, null, null);

        KSRtcKit rtcKit = this.rtcController.rtcKit;
        // A null kit is treated like an empty room: isConnected stays false and audio is left as
        // the controller has it.
        String[] participantsList = rtcKit == null ? null : rtcKit.getParticipantsList();
        this.isConnected = false;
        // Both sides are already in the room: unmute right away
        if (participantsList != null && participantsList.length == 2) {
            this.isConnected = true;
            this.rtcController.setAudioMute(false, false);
        }

        // Each stream subscribed in this method reports errors to the injected errorConsumer and
        // is collected in disposables.
        this.disposables.add(this.processLifeEvent.subject.observable().hide().subscribe(
                new ProcessLifeListener(this), errorConsumer));

        // The media callback is created only on the first resume and then kept across pause and
        // resume; onDestroy detaches it from the camera fragment.
        if (this.mediaCallback == null) {
            this.mediaCallback = new MediaCallbackImpl(this);
            this.cameraFragment.setMediaCallback(this.mediaCallback);
        }
        // The scene view gets these references so it can switch the camera between half and full
        // height here and in onPause.
        this.sceneView.renderContainer = this.renderContainer;
        this.sceneView.cameraView = this.cameraView;
        this.sceneView.coverView = this.coverView;
        this.sceneView.previewContainer = this.previewContainer;
        this.rtcController.addListener(this.rtcEventListener);
        // The contains check stops a second registration of the same face listener.
        if (!this.cameraFragment.controller.faceListeners.contains(this.faceListener)) {
            this.cameraFragment.controller.faceListeners.add(this.faceListener);
        }
        String renderId = this.pageParam.renderId;
        // Without a render id there is nothing remote to show, so the state is set to 2 and the
        // split layout, face icon and bubble setup are skipped.
        if (renderId == null) {
            this.wireState.setState(2);
        } else {
            KSRtcKit renderKit = this.rtcController.rtcKit;
            KSRtcKitRenderView view = null;
            if (renderKit == null) {
                WireLog.log("NearbyWireModule", "create render - null");
            } else {
                view = renderKit.createRenderView(AppContexts.context, renderId);
            }
            // The view is null when the kit is missing or createRenderView returns nothing; the
            // container then keeps its current children.
            if (view != null) {
                this.renderContainer.removeAllViews();
                this.renderContainer.addView(view);
            }

            // Local camera takes half of the screen next to the remote render
            NearbySceneView nearbySceneView = this.sceneView;
            View view2 = nearbySceneView.cameraView;
            if (view2 == null || nearbySceneView.renderContainer == null) {
                WireLog.log("NearbyWireSceneView", String.format("half render - camera - %s,render - %s", Boolean.valueOf(nearbySceneView.cameraView == null), Boolean.valueOf(nearbySceneView.renderContainer == null)));
            } else {
                nearbySceneView.layoutAdjusted = true;
                ConstraintLayout.LayoutParams object = (ConstraintLayout.LayoutParams) view2.getLayoutParams();
                // These values differ from the full-screen set in onPause only in matchConstraintPercentHeight (0.5 here, 1.0
                // there) and topToTop (-1 here, 0 there). Change both places together so that pause
                // undoes exactly what resume set.
                object.matchConstraintPercentHeight = 0.5f;
                object.matchConstraintPercentWidth = 1.0f;
                object.horizontalBias = 0.0f;
                object.leftToLeft = 0;
                object.topToTop = -1;
                object.rightToRight = 0;
                object.bottomToBottom = 0;
                nearbySceneView.cameraView.setLayoutParams(object);
            }

            CameraPanel.CameraState faceState = this.cameraFragment.controller.cameraState;
            // Any non-null camera state is cast to ActiveCameraState; a null state gives a null
            // face, which makes bindFaceIcon show the default icon.
            MagicEmoji.MagicFace face = faceState == null ? null : ((CameraPanel.ActiveCameraState) faceState).owner.faceSelection.face;
            this.bindFaceIcon(face);
            View bubbleView = this.overlayView;
            CameraPanel.CameraState bubbleState = this.cameraFragment.controller.cameraState;
            boolean bubbleSelected;
            if (bubbleState != null) {
                CameraPanel.ActiveCameraState activeState = (CameraPanel.ActiveCameraState) bubbleState;
                // The bubble button shows as selected only when the bubble switch is on and the
                // owner already holds a bubble, for example switch on with no bubble gives false.
                bubbleSelected = SwitchConfig.isBubbleEnabled() && activeState.owner.bubble != null;
            } else {
                bubbleSelected = false;
            }
            bubbleView.setSelected(bubbleSelected);
        }

        // The bridge reaches this page through a single static holder; onDestroy clears it, but
        // onPause leaves it in place.
        WireBridge.WireListenerHolder.instance.listener = this.pageListener;
        this.disposables.add(((Observable) this.wirePushManager.pushObservable).hide().subscribe(new PushListener(this), errorConsumer));
        EventBusHelper.register(this);
        // Only phone-call events that pass PhoneCallFilter reach PhoneCallListener.
        this.disposables.add(this.phoneCallEvent.events.observable().hide().filter(PhoneCallFilter.INSTANCE).subscribe(new PhoneCallListener(this), errorConsumer));
        this.disposables.add(this.videoModeState.observable().subscribe(new VideoModeListener(this), errorConsumer));
    }

    /**
     * Ends the call view: it stops the pending scene and mute tasks, detaches listeners and
     * dialogs, clears the scene, restores the camera layout, then mutes and releases the RTC
     * controller.
     */
    @Override
    public void onPause() {
        this.isConnected = false;
        PostUtils.disposeQuietly(this.sceneDisposable);
        PostUtils.disposeQuietly(this.muteDisposable);
        this.rtcController.removeListener(this.rtcEventListener);
        if (this.cameraFragment.controller.faceListeners.contains(this.faceListener)) {
            this.cameraFragment.controller.faceListeners.remove(this.faceListener);
        }
        this.dismissDialog();
        this.dialogFragment = null;
        EventBusHelper.unregister(this);
        // An empty scene with a null bitmap removes any background that is showing.
        this.sceneView.setScene(Scene.EMPTY, null);
        // Restore the local camera to full screen
        NearbySceneView nearbySceneView = this.sceneView;
        if (nearbySceneView.cameraView == null) {
            WireLog.log("NearbyWireSceneView", "full render - camera is null");
        } else {
            nearbySceneView.resetViews();
            nearbySceneView.layoutAdjusted = false;
            ConstraintLayout.LayoutParams a = (ConstraintLayout.LayoutParams) nearbySceneView.cameraView.getLayoutParams();
            a.matchConstraintPercentHeight = 1.0f;
            a.matchConstraintPercentWidth = 1.0f;
            a.horizontalBias = 0.0f;
            a.leftToLeft = 0;
            a.topToTop = 0;
            a.rightToRight = 0;
            a.bottomToBottom = 0;
            nearbySceneView.cameraView.setLayoutParams(a);
        }
        this.renderContainer.removeAllViews();
        // Both flags true is the same mute onRtcError uses when the peer leaves, whereas
        // onConnectedChanged(false) passes (true, false).
        this.rtcController.setAudioMute(true, true);
        this.rtcController.release();

        this.dismissDialog();
        // Dialogs of the camera panel are closed only if they are visible;
        // dismissAllowingStateLoss avoids the IllegalStateException that a normal dismiss throws
        // after the state has been saved.
        CameraPanel.CameraState cameraState = this.cameraFragment.controller.cameraState;
        if (cameraState != null) {
            CameraPanel.ActiveCameraState activeState = (CameraPanel.ActiveCameraState) cameraState;
            Fragment magicDialog = activeState.owner.magicDialog;
            if (magicDialog != null && magicDialog.isVisible()) {
                ((KwaiDialogFragment) activeState.owner.magicDialog).dismissAllowingStateLoss();
            }
            Fragment bubbleDialog = activeState.owner.bubbleDialog;
            if (bubbleDialog != null && bubbleDialog.isVisible()) {
                ((PanelDialogFragment) activeState.owner.bubbleDialog).dismissAllowingStateLoss();
            }
        }

        this.isConnected = false;
    }

    /**
     * SceneLoadOnSubscribe runs on the computation scheduler and its results are handed to
     * SceneBackgroundConsumer on the trivial scheduler; the returned Disposable lets loadScene
     * cancel the load.
     */
    public Disposable loadSceneWithDelay(Scene scene, boolean b, Void aVoid) {
        return Observable.create(new SceneLoadOnSubscribe(this, scene, b)).subscribeOn(ThreadPools.computationScheduler)
                .observeOn(ThreadPools.trivialScheduler)
                .subscribe(new SceneBackgroundConsumer(this, scene), errorConsumer);
    }

    /**
     * Emits once after one minute; AutoCloseListener runs only if AutoCloseFilter lets that tick
     * pass, and is called on the trivial scheduler.
     */
    public Disposable scheduleAutoClose(Void aVoid) {
        return Observable.timer(1L, TimeUnit.MINUTES).filter(new AutoCloseFilter(this)).observeOn(ThreadPools.trivialScheduler).subscribe(new AutoCloseListener(this), errorConsumer);

    }

    public void onCancelWiring(DialogInterface dialogInterface) {
        this.clearWindowCallback.cancel();
    }

    /**
     * Tries three sources in order: the local icon file of a show item that exists on disk, then
     * the image URL resolved from mImages and mImage, then the default drawable with no padding.
     * For example, a face with mImage set but no icon file takes the URL branch with facePadding
     * on each side.
     */
    public void bindFaceIcon(MagicEmoji.MagicFace magicFace) {
        if (magicFace != null && MagicEmoji.MagicFace.isKmojiShowItem(magicFace) && new File(magicFace.mKmojiIcon).exists()) {
            ((KwaiBindableImageView) this.faceImageView).bindImage(BitmapFileHelper.load(new File(magicFace.mKmojiIcon)), 0, 0);
            ImageView imageView = this.faceImageView;
            int i = facePadding;
            imageView.setPadding(i, i, i, i);
            return;
        }
        if (magicFace != null && !TextUtils.isEmpty(magicFace.mImage)) {
            ((KwaiBindableImageView) this.faceImageView).bindUrls(UriHelper.toUri(EmptyStateBinder.resolveUrl(magicFace.mImages, magicFace.mImage)), null);
            ImageView imageView2 = this.faceImageView;
            int i2 = facePadding;
            imageView2.setPadding(i2, i2, i2, i2);
            return;
        }
        this.faceImageView.setImageResource(2131237333);
        ((ImageView) this.faceImageView).setPadding(0, 0, 0, 0);
    }

    /**
     * Every failed operation result moves the wire state to 5, the same state onRtcError sets.
     */
    public void onWireError(OperationResult operationResult) throws Exception {
        this.wireState.setState(5);
    }

    /**
     * With video mode off the dialog is closed and a toast is shown without joining; otherwise the
     * scene is loaded with b true, which also sends a joinScene request.
     */
    public void onSceneSelected(WireDialogFragment wireDialogFragment, Scene scene) {
        if (!this.videoModeState.isEnabled()) {
            this.dismissDialog();
            ToastUtils.showToast(2131695647);
            return;
        }
        this.loadScene(scene, true);
    }

    public void cacheSceneBitmap(Scene scene, Bitmap bitmap) throws Exception {
        this.sceneView.setScene(scene, bitmap);
    }

    /**
     * A null scene is handled as Scene.EMPTY. When b is true a joinScene request is sent first,
     * for the empty scene as well. An empty scene cancels any pending load and clears the view;
     * any other scene checks the main disk cache of the image library for a key made from its
     * background URL and passes that flag to SceneLoadTask.
     */
    public final void loadScene(@Nullable final Scene scene, final boolean b) {
        Scene scene2 = scene;
        if (scene == null) {
            scene2 = Scene.EMPTY;
        }
        if (b) {
            this.disposables.add(CommonHelper.mapObservable((Observable) SingletonRegistry.get(WireService.class).joinScene(this.pageParam.wireId, scene2.mId)).subscribe(Functions.emptyConsumer(), errorConsumer));
        }
        if (scene2 == Scene.EMPTY) {
            PostUtils.disposeQuietly(this.sceneDisposable);
            this.sceneView.setScene(Scene.EMPTY, null);
            return;
        }
        FileCache mainFileCache = Fresco.getImagePipelineFactory().getMainFileCache();
        com.facebook.cache.common.SimpleCacheKey cacheKey = new com.facebook.cache.common.SimpleCacheKey(scene2.mSceneBackground);
        // The main file cache is cast to DiskStorageCache so hasKey can be asked without reading
        // the file.
        boolean cached = ((com.facebook.cache.disk.DiskStorageCache) mainFileCache).hasKey(cacheKey);
        this.sceneDisposable = PostUtils.disposeAndApply(this.sceneDisposable, new SceneLoadTask(this, scene2, cached));
    }

    /**
     * Loads the bitmap asynchronously; SceneBitmapCallback receives the emitter, so the observable
     * completes only through that callback.
     */
    public void loadSceneBackground(Scene scene, boolean b, ObservableEmitter emitter) throws Exception {
        ImageLoader.loadBitmap(scene.mSceneBackground, new SceneBitmapCallback(this, b, emitter, scene));
    }

    /**
     * true unmutes and cancels a pending MuteTask; false mutes with the second flag false and
     * starts a new MuteTask, disposing any earlier one.
     */
    public void onConnectedChanged(Boolean b) throws Exception {
        if (b.booleanValue()) {
            this.rtcController.setAudioMute(false, false);
            PostUtils.disposeQuietly(this.muteDisposable);
            return;
        }
        this.rtcController.setAudioMute(true, false);
        this.muteDisposable = PostUtils.disposeAndApply(this.muteDisposable, new MuteTask(this));
    }

    /**
     * Each state change closes the game and opens a new wiring subscription, so repeated changes
     * add one subscription each.
     */
    public void onStateChanged(Integer n) throws Exception {
        this.closeGame();
        this.subscribeWiring();

    }

    /**
     * Lets the auto-close tick through only while the process-life event reports the page
     * inactive.
     */
    public boolean shouldAutoClose(Long n) throws Exception {
        return !this.processLifeEvent.isActive();
    }

    public void onDismissWiring(DialogInterface dialogInterface) {
        this.clearWindowCallback.dismiss();
    }

    /**
     * The toggle shows the opposite of pair.second, which must be a non-null Boolean or the
     * unboxing fails.
     */
    public void updateToggle(Pair pair) throws Exception {
        this.toggleView.setSelected(!(Boolean) pair.second);
    }

    /**
     * Does the same as onStateChanged when a timer tick arrives.
     */
    public void onTimeout(Long n) throws Exception {
        this.closeGame();
        this.subscribeWiring();
    }


    /**
     * Looks up a scene by id in the loaded paged list and applies it without a joinScene request
     * (b false), then pushes the id into the open dialog's session so its selection follows.
     */
    public void changeScene(String sceneId) throws Exception {
        if (!this.videoModeState.isEnabled()) {
            WireLog.log("NearbyWiringPresenter", "change scene both video mode - false");
            return;
        }
        Scene scene = null;
        // An empty id or an empty list leaves scene null, so the lookup is skipped and the count
        // is logged below.
        if (!TextUtil.isEmpty((CharSequence) sceneId) && !((BasePagedList) this.sceneData.pagedList).isEmpty()) {
            scene = com.google.common.collect.Iterables.find(((BasePagedList) this.sceneData.pagedList).items, new SceneNameMatcher(sceneId), null);
        }
        if (scene == null) {
            WireLog.log("NearbyWiringPresenter", String.format("scene is null %s-%s", sceneId, Integer.valueOf(((BasePagedList) this.sceneData.pagedList).getCount())));
            return;
        }
        this.loadScene(scene, false);
        Fragment fragment = this.dialogFragment;
        if (fragment != null && fragment.isAdded()) {
            // Treats the added dialog as a WireSceneFragment to reach its view model session; a
            // null session skips the update.
            SceneSession session = ((WireSceneFragment) (Object) this.dialogFragment).viewModel.session;
            if (session != null) {
                session.sceneIdSubject.onNext(sceneId);
            }
        }
    }

    /**
     * Only codes 1001 and 1004 are handled. 1001 always closes the game and sets state 5. 1004
     * checks the room: two participants marks the call connected and unmutes; fewer than two after
     * a connection closes the game, fully mutes and sets state 5; fewer than two before any
     * connection, or more than two, changes nothing. For example, a list of length 1 with
     * isConnected false returns without effect.
     */
    public void onRtcError(String s, int n) {
        if (n != 1001) {
            if (n != 1004) {
                return;
            }
            KSRtcKit rtcKit = this.rtcController.rtcKit;
            String[] participantsList = rtcKit == null ? null : rtcKit.getParticipantsList();
            if (participantsList == null) {
                return;
            }
            if (participantsList.length == 2) {
                this.isConnected = true;
                this.rtcController.setAudioMute(false, false);
                return;
            }
            // The other side left after the call had been connected
            if (participantsList.length < 2 && this.isConnected) {
                this.closeGame();
                this.isConnected = false;
                this.rtcController.setAudioMute(true, true);
                this.wireState.setState(5);
                return;
            }
        } else {
            this.closeGame();
            this.wireState.setState(5);
        }
    }

    /**
     * Closes the game through the game-center plugin that PluginManager returns.
     */
    public final void closeGame() {
        PluginManager.getPlugin(GameCenterPlugin.class).closeSoGame();
    }

    /**
     * Does nothing without a wire id; results go to WiringResultListener, and errors go to a new
     * WiringErrorListener instead of errorConsumer.
     */
    public void subscribeWiring() {
        if (this.pageParam.wireId == null) {
            return;
        }
        this.disposables.add(CommonHelper.mapObservable((Observable) SingletonRegistry.get(WireService.class)
                .subscribeScene(this.pageParam.wireId)).subscribe(new WiringResultListener(this),
                new WiringErrorListener()));
    }

    /**
     * Dismisses only a dialog that is currently added, with state loss allowed so it can be called
     * during pause.
     */
    public final void dismissDialog() {
        Fragment fragment = this.dialogFragment;
        if (fragment != null && fragment.isAdded()) {
            ((KwaiDialogFragment) this.dialogFragment).dismissAllowingStateLoss();
        }
    }

    /**
     * Binds with ButterKnife, then finds each view by id; the camera switch and face image are
     * looked up inside their parent views, while the click listeners sit on those parents so that
     * the whole area reacts to taps.
     */
    @Override
    public void doBindView(View view) {
        ButterKnife.bind(this, view);
        this.previewContainer = view.findViewById(2131311042);
        this.cameraView = view.findViewById(2131302122);
        View switchCameraSwitchView = view.findViewById(2131311031);
        this.cameraSwitchView = (RecordSwitchCameraView) switchCameraSwitchView.findViewById(2131311047);
        this.coverView = (ImageView) view.findViewById(2131311028);
        this.renderContainer = (ViewGroup) view.findViewById(2131311025);
        View faceView = view.findViewById(2131311021);
        this.faceImageView = (KwaiImageView) faceView.findViewById(2131310991);
        this.overlayView = view.findViewById(2131311024);
        this.toggleView = view.findViewById(2131311027);
        this.toggleView.setOnClickListener(new ToggleClickListener(this, true));
        faceView.setOnClickListener(new FaceClickListener(this, true));
        switchCameraSwitchView.setOnClickListener(new SwitchClickListener(this, true));
        this.overlayView.setOnClickListener(new OverlayClickListener(this, true));
        view.findViewById(2131311018).setOnClickListener(new CloseClickListener(this));
    }

    /**
     * Returns a new InjectorImpl on each call with the tag "injector", and null for any other tag;
     * a null tag throws.
     */
    @Override
    public Object getObjectByTag(String s) {
        if (s.equals("injector")) {
            return new InjectorImpl();
        }
        return null;
    }

    /**
     * The map always holds the key NearbyWirePresenter.class, with an injector value for
     * "injector" and null for any other tag.
     */
    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        HashMap map = new HashMap();
        if (tag.equals("injector")) {
            map.put(NearbyWirePresenter.class, new InjectorImpl());
            return map;
        }
        map.put(NearbyWirePresenter.class, null);
        return map;
    }

    /**
     * Undoes the parts of setup that outlive pause: the media callback on the camera fragment and
     * the static bridge listener.
     */
    @Override
    public void onDestroy() {
        CameraFragment cameraFragment = this.cameraFragment;
        if (cameraFragment != null) {
            cameraFragment.setMediaCallback(null);
        }
        WireBridge.WireListenerHolder.instance.listener = null;
    }

    /**
     * Delivered on the main thread, and only between onResume and onPause while the presenter is
     * registered; the overlay is selected exactly when the event carries a target.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BubbleEvent bubbleEvent) {
        View overlayView = this.overlayView;
        boolean b = bubbleEvent.target != null;
        overlayView.setSelected(b);
    }

}
