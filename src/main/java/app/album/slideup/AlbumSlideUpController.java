/*
 * Builds and drives an album sheet that slides up over the camera screen, and scales the camera
 * preview as it moves. onAlbumViewBound gives the shared albumManager its activity, fragment
 * context and media observer, and then bindViews finds the views and makes this controller the
 * sheet behavior's callback. bindViews also builds the album fragment's arguments from fixed
 * options plus the camera intent's extras, then adds or shows the fragment. Touch and slide-up
 * gating runs through interceptSlideUpByMotionEvent, canSlideUp and the album manager. The
 * behavior then reports offsets to onSlide and states to onStateChanged, which dim, scale, and
 * notify the session and EventBus, and onDestroyView releases it all.
 */
package app.album.slideup;

import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.OverScroller;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManagerImpl;

import com.kuaishou.android.model.music.Music;
import com.smile.gifmaker.R;
import com.kuaishou.android.model.music.MusicType;
import com.yxcorp.bugly.Bugly;
import com.yxcorp.gifshow.aicut.AICutPlugin;
import com.yxcorp.gifshow.album.util.AlbumConstants;
import com.yxcorp.gifshow.album.viewbinder.AbsAlbumAssetFragmentViewBinder;
import com.yxcorp.gifshow.album.viewbinder.AbsAlbumHomeFragmentViewBinder;
import com.yxcorp.gifshow.camera.bubble.RecordBubbleManager;
import com.yxcorp.gifshow.camera.record.CameraActivity;
import com.yxcorp.gifshow.camera.record.album.RecordAlbumHomeFragmentViewBinder;
import com.yxcorp.gifshow.camera.record.album.slideup.AlbumSlideUpBehavior;
import com.yxcorp.gifshow.camera.record.base.CurrentStatus;
import com.yxcorp.gifshow.camera.record.tab.CameraScrollTabViewGroup;
import com.yxcorp.gifshow.camera.record.widget.AnimCameraView;
import com.yxcorp.gifshow.camera.record.widget.BottomSheetBehavior;
import com.yxcorp.gifshow.camera.record.widget.CameraRootFrameLayout;
import com.yxcorp.gifshow.camera.record.widget.FocusView;
import com.yxcorp.gifshow.camera.record.widget.SlideUpAlbumAssetFragmentViewBinder;
import com.yxcorp.gifshow.experiment.PostExperimentUtils;
import com.yxcorp.gifshow.media.util.MediaUtility;
import com.yxcorp.gifshow.util.PostViewUtils;
import com.yxcorp.gifshow.util.rx.AlbumPlugin;

import app.album.AlbumMediaObserver;
import app.albumpreload.AlbumPreloadManager;
import app.albumsdk.AlbumFragmentHolder;
import app.albumsdk.ViewBinderOption;
import app.core.utility.Logger;
import app.utility.ScreenUtils;
import app.utility.StringUtils2;
import app.utility.ThreadUtils;
import app.availability.PluginManager;
import app.capture.RecordPlanner;
import app.capture.RecordSession;
import app.capture.magic.MagicFaceController;
import app.filter.prettify.FilterSlideShowEvent;
import app.gallery.AlbumHostFragment;
import app.gallery.AlbumLimitOption;
import app.gallery.AlbumOptions;
import app.gallery.AlbumUiOption;
import app.gallery.preview.AlbumPreviewFragment;
import app.view.util.ImmersiveUtils;
import app.live.tab.icon.RecordType;
import app.log.ClientLogger;
import app.music.meta.RecordMusicMetaHelper;
import app.page.tab.BaseFragment;
import app.framework.log.ErrorLogger;
import app.post.EventBusHelper;
import app.post.PostUtils;
import app.main.core.camera.record.base.BaseGuidePresenter;
import app.main.core.camera.record.base.RecordFragmentContext;
import app.record.widget.SlideDragHelper;
import app.selection.MediaSelectionCache;
import camerasdk.touch.TouchInterceptor;
import common.media.MediaLoadListener;
import app.common.core.prefs.store.PreferenceHolder;
import feature.album.PreloadTask;
import toolkit.Helpers;
import util.intent.SafeIntentUtils;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import androidx.fragment.app.FragmentTransaction;
import io.reactivex.disposables.CompositeDisposable;
import org.parceler.Parcels;

/**
 * 从下向上滑出相册的控制类
 */
public class AlbumSlideUpController extends BaseGuidePresenter implements AlbumSlideUpHandler, TouchInterceptor, BottomSheetBehavior.BottomSheetCallback {

    /**
     * Root camera layout found in bindViews; its touch listener is installed there and cleared
     * again in onDestroyView, so the layout stops calling into this controller after teardown.
     */
    @Nullable
    public CameraRootFrameLayout cameraRootLayout;
    public AnimCameraView animCameraView;
    public View actionBarView;
    public View previewView;
    public CameraScrollTabViewGroup tabGroup;
    public View contentView;
    @Nullable
    public View albumButton;
    @Nullable
    public View cameraButton;
    @Nullable
    public View dimView;
    /**
     * Taken from the layout params of the album_slide_up_content_view in bindViews. Its state and
     * slideOffset drive back handling, pause handling and scaling. Back handling, pause handling
     * and updateViewScale skip their work, and applySlideOffset reports 0, while it is null.
     */
    public AlbumSlideUpBehavior slideUpBehavior;

    /**
     * Holds the album fragment, its container, listeners, preload task and disposables. This
     * controller fills its fields in onAlbumViewBound and bindViews, and forwards touch, scroll
     * and state events to it.
     */
    public AlbumFragmentManager albumManager;
    /**
     * Owns the tips and guide animator sets. While tipsAnimatorSet runs, touches are consumed and
     * slide-up is blocked; onDestroyView cancels and drops both sets.
     */
    public TipsAnimController tipsController;
    /**
     * Last state, 3 or 4, that onStateChanged acted on. It starts at 4, so a first notification of
     * state 4 is not treated as a change; only a move to the other value runs the expand or
     * collapse work.
     */
    public int sheetState;

    public AlbumSlideUpController(@NonNull RecordType recordType,
                                  @NonNull BaseFragment fragment) {
        super(recordType, fragment);
        // The manager and tips controller are created here but stay unbound until onAlbumViewBound
        // and bindViews supply the activity, fragment and views.
        this.albumManager = new AlbumFragmentManager();
        this.tipsController = new TipsAnimController();
        this.sheetState = 4;
    }

    /**
     * Cubic ease-out curve that maps 0 to 0 and 1 to 1 and rises fastest at the start. For v =
     * 0.5: a = -0.5, a³ = -0.125, result 0.875.
     */
    public static float easeOutCubic(float v) {
        float a = v - 1.0f;
        return a * a * a + 1.0f;
    }

    /**
     * 初始化 album view 位置和 behavior
     */
    public final void bindViews() {
        // Views are looked up from the activity, so they must already be inflated. albumButton and
        // cameraButton may come back null.
        this.cameraRootLayout = activity.findViewById(R.id.parent_layout);
        this.animCameraView = activity.findViewById(R.id.anim_camera_view);
        this.previewView = activity.findViewById(R.id.living_camera_preview_container);
        this.tabGroup = activity.findViewById(R.id.tab_group);
        this.contentView = activity.findViewById(R.id.lower_layout);
        this.albumButton = activity.findViewById(R.id.mv_shoot_album_btn);
        // For any record type other than PHOTO and VIDEO, actionBarView and cameraButton stay
        // unset. The action-bar animation check in canSlideUp and the camera-button hit test in
        // interceptSlideUpByMotionEvent then have no view to look at.
        if (recordType == RecordType.PHOTO) {
            this.actionBarView = activity.findViewById(R.id.action_bar_layout);
            this.cameraButton = activity.findViewById(R.id.shutter_photo);
        } else if (recordType == RecordType.VIDEO) {
            this.actionBarView = activity.findViewById(R.id.action_bar_layout);
            this.cameraButton = activity.findViewById(R.id.shutter_video);
        }

        // The stub is inflated only once: after inflation it has no parent, so later calls take
        // the else branch and only log.
        ViewStub viewStub = activity.findViewById(R.id.blank_container_view_stub);
        View albumContentView = null;
        if (viewStub != null && viewStub.getParent() != null) {
            viewStub.inflate();
            /**
             * 沉浸式处理
             */
            if (ImmersiveUtils.isImmersiveMode()) {
                // In immersive mode the container is pushed below the status bar by setting its
                // top margin to the status bar height. This happens only in the call that inflates
                // the stub.
                albumContentView = activity.findViewById(R.id.blank_container);
                ViewGroup.MarginLayoutParams layoutParams =
                        (ViewGroup.MarginLayoutParams) albumContentView.getLayoutParams();
                layoutParams.topMargin = ScreenUtils.getStatusBarHeight(activity);
                albumContentView.setLayoutParams(layoutParams);
            }
        } else {
            Logger.info("AlbumSlideUpController", "viewStub is already inflate");
        }
        this.dimView = activity.findViewById(R.id.dim_view);
        // This local shadows the contentView field (the lower_layout). From here on, contentView
        // in this method means the sliding album content view, whose layout params must carry the
        // behavior.
        View contentView = activity.findViewById(R.id.album_slide_up_content_view);
        // When the stub was already inflated, or immersive mode is off, the container is looked up
        // here instead.
        if (albumContentView == null) {
            albumContentView = activity.findViewById(R.id.blank_container);
        }

        // From now on, root-layout touch events reach a listener that wraps this controller.
        cameraRootLayout.setTouchEventListener(new RootTouchListener(this));

        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        // The content view must be a CoordinatorLayout child whose behavior is an
        // AlbumSlideUpBehavior. Either failure throws IllegalArgumentException and nothing below
        // is set up.
        if (layoutParams instanceof CoordinatorLayout.LayoutParams) {
            CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) layoutParams).mBehavior;
            if (behavior instanceof AlbumSlideUpBehavior) {
                slideUpBehavior = (AlbumSlideUpBehavior) behavior;
                // Back-links the behavior to this controller and makes this controller the sheet
                // callback, so the behavior's slide and state changes arrive at onSlide and
                // onStateChanged.
                slideUpBehavior.slideUpController = this;
                ((BottomSheetBehavior) slideUpBehavior).callback = this;
                // Posted to the content view so it runs on a later main-thread pass rather than
                // inside this method.
                contentView.post(new BehaviorReadyRunnable(this));

                // 绑定相册容器并展示相册
                albumManager.slideUpView = contentView;
                // Both page listeners are created against the same slide-up view. onDestroyView
                // removes them from the album view pager and the asset view pager.
                albumManager.albumContainer = albumContentView;
                albumManager.behavior = slideUpBehavior;
                albumManager.slideUpPageListener = new AlbumFragmentManager.PageChangeListener(albumManager, contentView);
                albumManager.albumPageListener =
                        new AlbumFragmentManager.PageChangeListener(albumManager, albumManager.slideUpView);
                Logger.info("AlbumFragmentManager", "showAlbum");
                // albumManager.fragment is set in onAlbumViewBound. If that fragment is not added,
                // the album is neither built nor shown; the failure is only reported to the error
                // logger and the crash log, and start still runs below.
                if (!((Fragment) albumManager.fragment).isAdded()) {
                    StringBuilder builder = Helpers.newStringBuilder("showAlbum error, Fragment: ");
                    builder.append(albumManager.fragment);
                    builder.append(" is not added.");
                    ErrorLogger.report("AlbumFragmentManager", builder.toString());
                    StringBuilder buglyBuilder = new StringBuilder();
                    buglyBuilder.append("showAlbum error, Fragment: ");
                    buglyBuilder.append(albumManager.fragment);
                    buglyBuilder.append(" is not added.");
                    Bugly.log("AlbumFragmentManager", buglyBuilder.toString());
                } else {
                    // The fragment and its arguments are built only once. Later calls that find an
                    // existing albumFragment go straight to the show step.
                    if (albumManager.albumFragment == null) {
                        Logger.debug("AlbumFragmentManager", "setFragmentBundle: ...");
                        if (albumManager.albumFragment == null) {
                            Logger.debug("AlbumFragmentManager", "setFragmentBundle done: ...");
                            // A fresh preload task is created per build. It is registered as a
                            // media-load listener on the album fragment further down and released
                            // in onDestroyView.
                            albumManager.preloadTask = AlbumPreloadManager.createPreloadTask();
                            Activity hostActivity = albumManager.activity;
                            boolean showClipFullVideo;
                            // show_clip_full_video defaults to true when the extra is absent and
                            // when there is no activity or intent. It selects which duration-limit
                            // pair the preload manager returns.
                            if (hostActivity != null && hostActivity.getIntent() != null) {
                                // An intent without extras gives none to copy (putAll below takes no null).
                                albumManager.extras = albumManager.activity.getIntent().getExtras() == null ? new Bundle() : albumManager.activity.getIntent().getExtras();
                                showClipFullVideo = SafeIntentUtils.getBooleanExtra(
                                        albumManager.activity.getIntent(), "show_clip_full_video", true);
                            } else {
                                showClipFullVideo = true;
                            }
                            AICutPlugin plugin = PluginManager.get(AICutPlugin.class);
                            // pair.first is read as the maximum duration (a Long) and pair.second
                            // as the limit hint string.
                            Pair pair = AlbumPreloadManager.getDurationLimit(showClipFullVideo);
                            AlbumUiOption.Builder uiBuilder = new AlbumUiOption.Builder();
                            // The default tab set is applied only when the constant is non-null;
                            // otherwise the builder keeps its own tabs.
                            int[] tabs = AlbumConstants.DEFAULT_TABS;
                            if (tabs != null) {
                                uiBuilder.tabs = tabs;
                            }
                            uiBuilder.taskId = albumManager.photoTaskId;
                            // Fixed UI options: mode 2, entry source "click_album_strip", slide-up
                            // enabled, and the same photo task id that is later put into the
                            // arguments.
                            uiBuilder.mode = 2;
                            uiBuilder.enterSource = "click_album_strip";
                            uiBuilder.enableSlideUp = true;
                            AlbumUiOption uiOption = uiBuilder.build();
                            AlbumLimitOption.Builder limitBuilder = new AlbumLimitOption.Builder();
                            limitBuilder.showLimit = true;
                            limitBuilder.minCount = 0;
                            limitBuilder.maxDuration = (Long) pair.first;
                            String limitHint;
                            // When AI cut is enabled for the current intent, the hint is a single
                            // space instead of the limit text from the pair.
                            if (plugin.isAICutEnabled(albumManager.activity.getIntent())) {
                                limitHint = " ";
                            } else {
                                limitHint = (String) pair.second;
                            }
                            limitBuilder.limitHint = limitHint;
                            // Limits: hint shown, no minimum count, media type 2, and the maximum
                            // duration from the pair.
                            limitBuilder.mediaType = 2;
                            AlbumLimitOption limitOption = limitBuilder.build();
                            ViewBinderOption binderOption = new ViewBinderOption();
                            // Maps the abstract asset and home view binders to the slide-up asset
                            // binder and the record home binder. The second put writes the home
                            // mapping into the map directly.
                            Helpers.putViewBinders(binderOption.viewBinderMap, AbsAlbumAssetFragmentViewBinder.class,
                                    SlideUpAlbumAssetFragmentViewBinder.class, AbsAlbumHomeFragmentViewBinder.class,
                                    "key", RecordAlbumHomeFragmentViewBinder.class, "clazz");
                            binderOption.viewBinderMap.put(AbsAlbumHomeFragmentViewBinder.class,
                                    RecordAlbumHomeFragmentViewBinder.class);
                            AlbumOptions.Builder optionsBuilder = new AlbumOptions.Builder();
                            optionsBuilder.setUiOption(uiOption);
                            optionsBuilder.setLimitOption(limitOption);
                            optionsBuilder.setViewBinderOption(binderOption);
                            AlbumOptions options = optionsBuilder.build();
                            // The options bundle becomes the album fragment's arguments after the
                            // camera intent's extras are layered on top of it.
                            Bundle bundle = options.toBundle();
                            Intent intent = albumManager.activity.getIntent();
                            boolean canPenetrate;
                            // When the intent or the bundle is missing, copying is skipped and a
                            // report names which of the two was null.
                            if (intent != null && bundle != null) {
                                canPenetrate = true;
                            } else {
                                ErrorLogger.report("IntentPenetrate",
                                        String.format("%s null intent camera=%b , album=%b", "fromCameraToAlbum",
                                                Boolean.valueOf(intent == null), Boolean.valueOf(bundle == null)));
                                canPenetrate = false;
                            }
                            // 将相机页 intent 中的参数透传给相册
                            if (canPenetrate) {
                                // The tag is copied only when non-empty. The flags below always
                                // get a value, using the given defaults when the intent lacks
                                // them.
                                if (!StringUtils2.isEmpty((CharSequence) SafeIntentUtils.getStringExtra(intent, "tag"))) {
                                    bundle.putString("tag", SafeIntentUtils.getStringExtra(intent, "tag"));
                                }
                                bundle.putBoolean("show_clip_full_video",
                                        SafeIntentUtils.getBooleanExtra(intent, "show_clip_full_video", true));
                                bundle.putInt("record_mode", SafeIntentUtils.getIntExtra(intent, "record_mode", 0));
                                // The tab list is copied as it is, and may be null when the intent
                                // has no such extra.
                                bundle.putIntArray("album_tab_list", intent.getIntArrayExtra("album_tab_list"));
                                Music music = (Music) intent.getSerializableExtra("music");
                                // Background-music extras are copied only for a non-null music
                                // whose type is not LIP; otherwise only a log line is written.
                                if (music != null && music.mType != MusicType.LIP) {
                                    String audioFile = SafeIntentUtils.getStringExtra(intent, "INTENT_EXTRA_BGM_AUDIO_FILE");
                                    boolean isWholeFile = SafeIntentUtils.getBooleanExtra(intent,
                                            "INTENT_EXTRA_BGM_AUDIO_IS_WHOLE_FILE", false);
                                    Long startMills = SafeIntentUtils.getLongExtra(intent,
                                            "INTENT_EXTRA_BGM_AUDIO_START_MILLS", 0L);
                                    int duration;
                                    // With no audio file the duration is 0; otherwise it is read
                                    // from the file. The duration feeds both the music meta string
                                    // and the duration extra.
                                    if (StringUtils2.isEmpty((CharSequence) audioFile)) {
                                        duration = 0;
                                    } else {
                                        duration = MediaUtility.getDuration(audioFile);
                                    }
                                    // The meta string is built from the music, its start time in
                                    // milliseconds and the duration, with true as the last
                                    // argument.
                                    String musicMeta = RecordMusicMetaHelper.buildMusicMeta(music, startMills.longValue(),
                                            duration, true).toString();
                                    bundle.putParcelable("MUSIC_INFO_MUSIC", Parcels.wrap(music));
                                    bundle.putInt("INTENT_EXTRA_BGM_AUDIO_DURATION", duration);
                                    bundle.putString("RECORD_MUSIC_META", musicMeta);
                                    bundle.putSerializable("music", music);
                                    bundle.putString("INTENT_EXTRA_BGM_AUDIO_FILE", audioFile);
                                    bundle.putBoolean("INTENT_EXTRA_BGM_AUDIO_IS_WHOLE_FILE", isWholeFile);
                                    bundle.putSerializable("music", music);
                                    bundle.putLong("INTENT_EXTRA_BGM_AUDIO_START_MILLS", startMills);
                                } else {
                                    StringBuilder builder = Helpers.newStringBuilder(
                                            "not convert music as null music or LIP music type, null=");
                                    Helpers.appendAndLog(builder, music == null, "IntentPenetrate");
                                }
                                // Upload-related extras; the integer ones default to 0 when
                                // absent.
                                bundle.putSerializable("whole_upload_params",
                                        intent.getSerializableExtra("whole_upload_params"));
                                bundle.putInt("mock_feed_option", SafeIntentUtils.getIntExtra(intent, "mock_feed_option", 0));
                                bundle.putInt("upload_restrict", SafeIntentUtils.getIntExtra(intent, "upload_restrict", 0));
                                bundle.putInt("camera_page_source",
                                        SafeIntentUtils.getIntExtra(intent, "camera_page_source", 0));
                                bundle.putInt("start_upload_page",
                                        SafeIntentUtils.getIntExtra(intent, "start_upload_page", 0));
                            }
                            // The activity extras are put after the copied values, so any extra
                            // with the same key overrides them. photo_task_id is written last, so
                            // the manager's id replaces any value from the extras.
                            bundle.putAll(albumManager.extras);
                            bundle.putString("photo_task_id", albumManager.photoTaskId);
                            // The album plugin creates the fragment from the same options. The
                            // manager keeps it as albumFragment, which the null checks above and
                            // in onDestroyView test to decide whether to rebuild or release.
                            AlbumHostFragment albumFragment =
                                    PluginManager.get(AlbumPlugin.class).createAlbumFragment(options);
                            albumManager.albumFragment = albumFragment;
                            Fragment hostFragment = ((AlbumFragmentHolder) albumFragment).getFragment();
                            // The bundle is merged over any existing arguments. Keys set at
                            // creation but absent from the bundle survive, while shared keys take
                            // the bundle's value.
                            if (hostFragment.getArguments() != null) {
                                hostFragment.getArguments().putAll(bundle);
                            } else {
                                hostFragment.setArguments(bundle);
                            }
                            // Event, select, preview and load listeners are all bound to the
                            // manager, and the select listener also receives the AI cut plugin.
                            // The preload task is added as a load listener only when one exists.
                            albumFragment.setListener(new AlbumEventListener(albumManager));
                            ((AlbumFragmentHolder) albumManager.albumFragment)
                                    .setAlbumListener(new AlbumSelectListener(albumManager, plugin));
                            albumManager.albumFragment.setListener(new AlbumPreviewListener(albumManager));
                            albumManager.albumFragment.setListener(new AlbumLoadListener(albumManager));
                            PreloadTask preloadTask = albumManager.preloadTask;
                            if (preloadTask != null) {
                                albumManager.albumFragment.setListener((MediaLoadListener) preloadTask);
                            }
                            albumManager.albumFragment.setSourceType(1);
                        }
                    }
                    // Nothing happens when the fragment is already visible. An added but hidden
                    // fragment is shown; otherwise it is added into blank_container.
                    if (!albumManager.albumFragment.isVisible()) {
                        if (albumManager.albumFragment.isAdded()) {
                            FragmentManagerImpl fragmentManager = (FragmentManagerImpl) ((FragmentActivity) albumManager.activity)
                                    .getSupportFragmentManager();
                            FragmentTransaction transaction = fragmentManager.beginTransaction();
                            transaction.show(((AlbumFragmentHolder) albumManager.albumFragment).getFragment());
                            transaction.commit();
                        } else {
                            FragmentManagerImpl fragmentManager = (FragmentManagerImpl) ((FragmentActivity) albumManager.activity)
                                    .getSupportFragmentManager();
                            FragmentTransaction transaction = fragmentManager.beginTransaction();
                            transaction.add(R.id.blank_container,
                                    ((AlbumFragmentHolder) albumManager.albumFragment).getFragment(), null);
                            transaction.commit();
                        }
                        // After the commit, the album-show runnable is posted to the container and
                        // the media observer refreshed.
                        albumManager.albumContainer.post(new AlbumShowRunnable(albumManager));
                        albumManager.mediaObserver.update();
                    }
                }

                // start runs once per bind cycle; onDestroyView resets started, so a later bind
                // starts the manager again.
                if (!this.albumManager.started) {
                    this.albumManager.start();
                }
                // Only VIDEO schedules the delayed tips runnable, 3000 ms after binding.
                if (recordType == RecordType.VIDEO) {
                    ThreadUtils.MAIN_HANDLER.postDelayed(new DelayedTipsRunnable(this), 3000L);
                }
            } else {
                throw new IllegalArgumentException("The view is not associated with AlbumSlideUpBehavior");
            }
        } else {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }

    }

    /**
     * Forwards a slide gesture to the dim view. Returns false when there is no dim view or the dim
     * view does not handle the event.
     */
    public boolean dispatchSlideTouchEvent(MotionEvent event) {
        return dimView != null && dimView.dispatchTouchEvent(event);
    }

    @Override
    public boolean onBackPressed() {
        // Back is not handled before the views and behavior are bound.
        if (dimView == null || slideUpBehavior == null) {
            return false;
        }

        // While the sheet state is 1 or 2, back presses are consumed and nothing else happens.
        int state = ((BottomSheetBehavior) slideUpBehavior).state;
        if (state == 2) {
            return true;
        } else if (state == 1) {
            return true;
        }

        // In state 3 with the album fragment added, back goes first to the album fragment. Only
        // when the fragment does not handle it is the sheet set to state 4; either way the press
        // is consumed.
        BottomSheetBehavior behavior = albumManager.behavior;
        AlbumHostFragment albumFragment;
        if (behavior != null && behavior.state == 3
                && (albumFragment = albumManager.albumFragment) != null && albumFragment.isAdded()) {
            if (!((AlbumFragmentHolder) albumManager.albumFragment).onBackPressed()) {
                albumManager.behavior.setState(4);
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean interceptDispatchTouchEvent(MotionEvent event) {
        // While the tips animation runs, every dispatched touch is consumed. Otherwise the event
        // is passed to the album manager, and this method returns false whatever the manager does.
        AnimatorSet tipsAnimatorSet = tipsController.tipsAnimatorSet;
        final boolean isShow = tipsAnimatorSet != null && tipsAnimatorSet.isRunning();
        if (isShow) {
            Logger.warn("AlbumSlideUpController", "TipsAnim is running, intercept dispatch!");
            return true;
        } else {
            ((AlbumSlideUpHandler) albumManager).interceptDispatchTouchEvent(event);
            Logger.warn("AlbumSlideUpController", "interceptDispatchTouchEvent FALSE");
            return false;
        }
    }

    @Override
    public void bindPresenter(@NonNull RecordSession recordSession) {
        // The session must be a RecordPlanner. Its magic face controller is cached for canSlideUp
        // and onStateChanged, and the session is shared with the album manager.
        this.recordSession = recordSession;
        this.magicFacePresenter = ((RecordPlanner) recordSession).magicFaceController;
        albumManager.recordSession = recordSession;
    }

    @Override
    public void applySlideOffset(CurrentStatus s) {
        BottomSheetBehavior behavior = slideUpBehavior;
        // Reports 0 when the behavior is not bound yet.
        s.albumSlideOffset = behavior != null ? behavior.slideOffset : 0.0f;
    }

    @Override
    public void onAlbumViewBound(View albumView) {
        super.onAlbumViewBound(albumView);
        Logger.info("AlbumSlideUpController", "onViewCreated");
        // Gives the manager the activity and fragment context that bindViews relies on, plus a
        // new, cleared media observer.
        albumManager.activity = activity;
        albumManager.fragment = fragmentContext;
        albumManager.mediaObserver = new AlbumMediaObserver(activity);
        albumManager.mediaObserver.clear();
        // The fragment's photo task id is used when non-empty; otherwise a new one is generated.
        albumManager.photoTaskId = albumManager.fragment.getPhotoTaskId();
        if (StringUtils2.isEmpty((CharSequence) albumManager.photoTaskId)) {
            albumManager.photoTaskId = ClientLogger.newTaskId();
        }

        // Registering on the event bus is what delivers FilterSlideShowEvent to onEventMainThread;
        // onDestroyView unregisters it.
        registerLifeCycleCallback(new LifecycleCallback(this));
        EventBusHelper.register(this);
    }

    @Override
    public void onViewAttached(View view) {
        albumManager.onViewAttached(view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Teardown order: detach touch input and stop the tips animations; release album loading
        // work and the fragment; clear shared selection state; then restore view scale and leave
        // the event bus.
        if (cameraRootLayout != null) {
            cameraRootLayout.setTouchEventListener(null);
        }
        if (tipsController.tipsAnimatorSet != null) {
            tipsController.tipsAnimatorSet.cancel();
            tipsController.tipsAnimatorSet = null;
        }
        if (tipsController.guideAnimatorSet != null) {
            tipsController.guideAnimatorSet.cancel();
            tipsController.guideAnimatorSet = null;
        }

        // 释放相册相关资源
        PostUtils.dispose(albumManager.loadDisposable);
        albumManager.loadDisposable = null;
        PostUtils.dispose(albumManager.scanDisposable);
        albumManager.scanDisposable = null;
        // Preload work is cancelled, and the task is removed, released and dropped, with preloaded
        // reset.
        AlbumPreloadManager.cancelAll();
        AlbumPreloadManager.removeTask(albumManager.preloadTask);
        AlbumPreloadManager.releaseTask(albumManager.preloadTask);
        albumManager.preloadTask = null;
        albumManager.preloaded = false;
        Logger.debug("AlbumFragmentManager", "hideAlbum: ...");
        PluginManager.get(AICutPlugin.class).resetLogState();
        AlbumPreloadManager.cancelAll();
        AlbumPreloadManager.removeTask(albumManager.preloadTask);
        AlbumPreloadManager.releaseTask(albumManager.preloadTask);
        albumManager.preloadTask = null;
        albumManager.preloaded = false;
        // Only an added fragment has its page listeners removed, is told it is hidden and is
        // removed in a transaction.
        AlbumHostFragment albumFragment = albumManager.albumFragment;
        if (albumFragment != null && albumFragment.isAdded()) {
            albumManager.albumFragment.getViewPager().removeOnPageChangeListener(albumManager.slideUpPageListener);
            if (albumManager.albumFragment.getAssetFragment() != null
                    && albumManager.albumFragment.getAssetFragment().viewPager != null) {
                albumManager.albumFragment.getAssetFragment().viewPager
                        .removeOnPageChangeListener(albumManager.albumPageListener);
            }
            albumManager.albumFragment.onHide();
            FragmentManagerImpl fragmentManager = (FragmentManagerImpl) ((FragmentActivity) albumManager.activity)
                    .getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.remove(((AlbumFragmentHolder) albumManager.albumFragment).getFragment());
            transaction.commit();
        }
        // Listeners are cleared on any existing fragment, added or not. The preview listener is
        // also removed when both it and a preview fragment exist.
        AlbumFragmentHolder albumHolder = albumManager.albumFragment;
        if (albumHolder != null) {
            albumHolder.setAlbumListener(null);
            albumManager.albumFragment.setListener((AlbumHostFragment.Callback) null);
            if (albumManager.previewListener != null && albumManager.albumFragment.getPreviewFragment() != null) {
                ((AlbumPreviewFragment) albumManager.albumFragment.getPreviewFragment())
                        .removeListener(albumManager.previewListener);
            }
        }
        // The selection cache is a static singleton shared beyond this controller. Its selected
        // items are cleared, and its disposables are disposed and replaced with a new container so
        // it can be used again.
        MediaSelectionCache selectionCache = MediaSelectionCache.Holder.INSTANCE;
        selectionCache.selectedItems.clear();
        PostUtils.dispose(selectionCache.disposables);
        selectionCache.disposables = new CompositeDisposable();
        // Dropping the fragment and resetting started lets the next bindViews rebuild and start
        // from scratch.
        albumManager.albumFragment = null;
        albumManager.mediaObserver.clear();
        albumManager.started = false;

        // The media observer is also removed from the default event bus.
        EventBus.getDefault().unregister(albumManager.mediaObserver);
        // With f = 0 the scale is back to 1.0 for the preview, content and camera views, provided
        // dimView and the behavior are still set.
        updateViewScale(0.0f);
        EventBusHelper.unregister(this);
    }

    @Override
    public boolean interceptSlideUpByMotionEvent(MotionEvent event) {
        Logger.warn("AlbumSlideUpController", "mFragment isn't resumed, can't slide up!");
        // A true result blocks slide-up. The page-level checks in canSlideUp come first. Then come
        // a touch-down on the camera button, the lyrics layout or, in sidebar style 1, the sidebar
        // scroll view. Last come a showing focus view, the album manager's own check and an active
        // filter slide show.
        if (canSlideUp()) {
            return true;
        }

        if (event.getAction() == MotionEvent.ACTION_DOWN
                && PostViewUtils.isTouchInView(event, cameraButton)) {
            Logger.warn("AlbumSlideUpController", "ACTION_DOWN is in CameraBtn, can't slide up!");
            return true;
        }

        if (event.getAction() == MotionEvent.ACTION_DOWN
                && PostViewUtils.isTouchInView(event, activity.findViewById(R.id.lyrics_layout))) {
            Logger.warn("AlbumSlideUpController", "ACTION_DOWN is in LyricsView, can't slide up!");
            return true;
        }

        if (event.getAction() == MotionEvent.ACTION_DOWN
                && PostExperimentUtils.getSidebarStyle() == 1
                && PostViewUtils.isTouchInView(event, activity.findViewById(R.id.post_widget_preview_sidebar_scrollview))) {
            Logger.warn("AlbumSlideUpController",
                    "ACTION_DOWN is in sidebar scrollView, can't slide up!");
            return true;
        }

        // The focus view is reached through the camera view, and only when animCameraView is set.
        FocusView focusView = animCameraView != null ? animCameraView.getCameraView().getFocusView() : null;
        if (focusView != null && focusView.showing) {
            Logger.warn("AlbumSlideUpController", "FocusView is showing, can't slide up!");
            return true;
        }

        if (albumManager.interceptSlideUpByMotionEvent(event)) {
            Logger.warn("AlbumSlideUpController", "AlbumManager interceptSlideUp, can't slide up!");
            return true;
        }

        if (slideShowFiltered) {
            Logger.warn("AlbumSlideUpController", "Filter slide show, can't slide up!");
            return true;
        }
        Logger.warn("AlbumSlideUpController", "interceptSlideUpByMotionEvent FALSE");
        return false;
    }

    @Override
    public boolean disallowInterceptTouch(MotionEvent event) {
        // Only the album manager decides here; its result is returned as it is.
        if (albumManager.disallowInterceptTouch(event)) {
            Logger.warn("AlbumSlideUpController", "mAlbumManager.disallowInterceptTouchEvent!");
            return true;
        }
        Logger.warn("AlbumSlideUpController", "disallowInterceptTouchEvent FALSE");
        return false;
    }

    public void initScroller() {
        // Replaces the drag helper's scroller with one that uses the slide-up interpolator.
        // Nothing changes when the helper or its context is missing.
        BottomSheetBehavior behavior = slideUpBehavior;
        SlideUpInterpolator interpolator = SlideUpInterpolator.INSTANCE;
        SlideDragHelper dragHelper = behavior.dragHelper;
        if (dragHelper != null && dragHelper.context != null) {
            dragHelper.scroller = new OverScroller(dragHelper.context, interpolator);
        }
    }

    /**
     * show tips
     */
    public void showTipsIfNeeded() {
        // The guide is considered only in state 4 when canSlideUp finds no blocker, and only on a
        // CameraActivity whose fragment has a bubble manager.
        if (((BottomSheetBehavior) slideUpBehavior).state == 4 && !canSlideUp()) {
            RecordFragmentContext fragment = fragmentContext;
            if (fragment != null && ((Fragment) fragment).getActivity() != null
                    && ((Fragment) fragment).getActivity() instanceof CameraActivity
                    && fragment.getBubbleManager() != null) {
                RecordBubbleManager manager = fragment.getBubbleManager();
                SharedPreferences preferences = PreferenceHolder.PREFERENCES;
                boolean shouldShow = false;
                // The guide shows at most once: the preference flag is checked here and set right
                // after posting, and the experiment must enable it. A showing bubble suppresses
                // the guide without setting the flag, so a later call can still show it.
                if (!preferences.getBoolean("is_album_slide_up_guide_shown", false)
                        && PostExperimentUtils.isAlbumSlideUpGuideEnabled()) {
                    if (!StringUtils2.isEmpty((CharSequence) "TipsAnim") && manager.isBubbleShowing()) {
                        Logger.warn("TipsAnim", "showTipsIfNeed...there are some bubble showing!");
                    } else {
                        shouldShow = true;
                    }
                }
                if (!shouldShow) {
                    return;
                }
                dimView.post(new ShowTipsRunnable(tipsController, dimView, cameraButton, slideUpBehavior));
                Helpers.putBoolean(PreferenceHolder.PREFERENCES, "is_album_slide_up_guide_shown", true);
                return;
            }
            Logger.warn("TipsAnim", "showTipsIfNeed...fragment params is error!");
        }
    }

    /**
     * 判断当前页面状态是否拦截上滑，返回 true 表示不能滑出相册
     */
    public final boolean canSlideUp() {
        // Returns true at the first blocker found, in this order: fragment not resumed; album
        // button hidden or zero height; action-bar animation running; tab group moving. The rest
        // follow: time-mode tabs moving, intelligent identify on, magic face needing a pinch or
        // swipe, tips animation running.
        if (!((Fragment) fragmentContext).isResumed()) {
            Logger.warn("AlbumSlideUpController", "mFragment isn't resumed, can't slide up!");
            return true;
        }
        boolean isAlbumShown = albumButton != null && albumButton.getHeight() > 0 && albumButton.isShown();
        if (!isAlbumShown) {
            Logger.warn("AlbumSlideUpController", "album button is not shown, can't slide up!");
            return true;
        }
        if (actionBarView != null && actionBarView.getVisibility() == View.VISIBLE) {
            // The action-bar animator is read from the view's tag_animator tag, and the check
            // applies only while the action bar is visible.
            AnimatorSet animatorSet = (AnimatorSet) actionBarView.getTag(R.id.tag_animator);
            boolean isActionBarAnimRunning = animatorSet != null && animatorSet.isRunning();
            if (isActionBarAnimRunning) {
                Logger.warn("AlbumSlideUpController", "ActionBarLayout anim is running, can't slide up!");
                return true;
            }
        }
        if (tabGroup != null && tabGroup.moving) {
            Logger.warn("AlbumSlideUpController", "mTabRadioGroup is moving, can't slide up!");
            return true;
        }
        CurrentStatus status = fragmentContext.getCurrentStatus();
        if (status.timeModeTabMoving) {
            Logger.warn("AlbumSlideUpController", "mTimeModeTabRadioGroup is moving, can't slide up!");
            return true;
        }
        if (status.intelligentIdentifyOn) {
            Logger.warn("AlbumSlideUpController", "mIntelligentIdentify is on, can't slide up!");
            return true;
        }
        if (magicFacePresenter != null && (magicFacePresenter.needPinch() || magicFacePresenter.needSwipe())) {
            Logger.warn("AlbumSlideUpController", "MagicFace need pinch or swipe, can't slide up!");
            return true;
        }

        AnimatorSet tipsAnimatorSet = tipsController.tipsAnimatorSet;
        boolean isTipsAnim = tipsAnimatorSet != null && tipsAnimatorSet.isRunning();
        if (isTipsAnim) {
            Logger.warn("AlbumSlideUpController", "TipsAnim is running, can't slide up!");
            return true;
        }
        Logger.warn("AlbumSlideUpController", "interceptSlideUpByPage FALSE");
        return false;
    }

    @Override
    public void onAlbumProgress(long progress) {
    }

    @Override
    public void onAlbumScrollChanged(long progress, long scrollRange) {
        // Scroll progress and range go straight to the manager.
        albumManager.onAlbumScrollChanged(progress, scrollRange);
    }

    /**
     * 滤镜幻灯片是否正在展示，由事件更新
     */
    public boolean slideShowFiltered = false;

    /**
     * Runs on the main thread. The latest isShowing value is what interceptSlideUpByMotionEvent
     * reads to block slide-up.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FilterSlideShowEvent slideShowEvent) {
        slideShowFiltered = slideShowEvent.isShowing;
    }

    @Override
    public void onResume() {
        super.onResume();

        Logger.debug("AlbumFragmentManager", "onResume() called");
        // On resume, the media observer is refreshed, and the album is reloaded with true when the
        // manager has flagged a reload.
        AlbumMediaObserver mediaObserver = albumManager.mediaObserver;
        if (mediaObserver != null) {
            mediaObserver.update();
        }
        if (albumManager.needReload) {
            albumManager.reload(true);
        }
    }

    @Override
    public void onPause() {
        // Pausing while the sheet is in state 1 or 2 forces it to state 4. The AI cut tip is
        // dismissed in every case.
        BottomSheetBehavior behavior = slideUpBehavior;
        if (behavior != null) {
            int state = behavior.state;
            if (state == 2 || state == 1) {
                ((BottomSheetBehavior) slideUpBehavior).setState(4);
            }
        }
        PluginManager.get(AICutPlugin.class).dismissAICutTip();
    }

    @Override
    public void onSlide(@NonNull View bottomSheet, float slideOffset) {

        // Offsets within 0.01 of either end snap to 0 or 1. Example: 0.995 becomes 1, giving scale
        // 0.85 and dim alpha 0xcc (204); 0.5 stays 0.5, giving scale 0.925 and alpha 102.
        float offset = slideOffset > 0.99f ? 1.0f : (slideOffset < 0.01f ? 0.0f : slideOffset);
        updateViewScale(offset);

        // Math.max keeps the alpha from going negative. dimView must be bound by the time the
        // behavior calls this.
        int color = (int) (0xcc * Math.max(0f, offset));
        dimView.setBackgroundColor(Color.argb(color, 0, 0, 0));
    }

    @Override
    public void onStateChanged(@NonNull View bottomSheet, int newState) {
        Helpers.logWithValue("onStateChanged newState:", newState, "AlbumSlideUpController");

        // albumExpanded on the planner is true exactly in state 3. The manager sees every state
        // change before this controller's own handling runs.
        if (recordSession != null) {
            ((RecordPlanner) recordSession).albumExpanded = newState == 3;
        }
        albumManager.onStateChanged(bottomSheet, newState);

        // Expand work runs once on entering state 3. Views are scaled fully; the magic face
        // effect, if one is active, is marked album-showing and paused; the session is told.
        if (newState == 3 && sheetState != 3) {
            updateViewScale(1.0f);
            if (magicFacePresenter != null && fragmentContext.getCurrentStatus().magicFace != null) {
                magicFacePresenter.setAlbumShowing(true);
                magicFacePresenter.pauseEffect();
            }
            if (recordSession != null) {
                recordSession.onAlbumExpanded();
            }
            sheetState = newState;
        } else if (newState == 4 && sheetState != 4) {
            sheetState = newState;
            if (recordSession != null) {
                if (((RecordPlanner) recordSession).reopenCameraOnCollapse && fragmentContext != null) {
                    fragmentContext.reopenCamera();
                } else {
                    recordSession.onAlbumCollapsed();
                    if (magicFacePresenter != null && fragmentContext.getCurrentStatus().magicFace != null) {
                        magicFacePresenter.resumeEffect();
                        magicFacePresenter.refreshEffect();
                    }
                }
            }
            updateViewScale(0.0f);
        }
        // Every state change is posted together with sheetState. For states other than 3 and 4,
        // sheetState still holds the last of those: starting from 4, a change to 1 posts (1, 4)
        // and a later change to 3 posts (3, 3).
        EventBus.getDefault().post(new SlideUpStateChangedEvent(newState, sheetState));
    }

    /**
     * f is 1 when onStateChanged sees state 3 and 0 at state 4, and maps to scale 1 − 0.15·f, so f
     * = 1 gives 0.85. Nothing changes before dimView and the behavior are bound.
     */
    public final void updateViewScale(@FloatRange(from = 0.0, to = 1.0) float f) {
        if (dimView == null || slideUpBehavior == null) {
            return;
        }

        float scale = 1.0f - f * 0.15f;
        if (previewView != null) {
            previewView.setScaleX(scale);
            previewView.setScaleY(scale);
            // The content view is scaled and shifted only when the preview is present. It moves up
            // by a distance computed from the summed heights of content and preview, 0.15, f and
            // 2.
            if (contentView != null) {
                contentView.setScaleX(scale);
                contentView.setScaleY(scale);
                int previewHeight = previewView.getHeight();
                float distance = Helpers.multiplyDivide(contentView.getHeight() + previewHeight, 0.15f, f, 2.0f);
                contentView.setTranslationY(-distance);
            }
        }
        if (animCameraView != null) {
            animCameraView.setScaleY(scale);
            animCameraView.setScaleX(scale);
        }
    }

}
