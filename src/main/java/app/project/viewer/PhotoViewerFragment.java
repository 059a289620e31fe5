/*
 * Shows one project on a paged review screen, either as a picture set driven by a
 * PicturesViewModel and preview controllers or as a video played through a VideoSDKPlayerView and
 * an editor session. onCreateView takes the ProjectWrapper out of ObjectStore by the key in its
 * arguments and calls bindProject. For video, bindProject loads the project off the main thread,
 * and onProjectLoaded stores it and plays once the page is both resumed and visibleToUser. Those
 * two flags come from onResume/onPause and from the pager's setVisibleToUser. An ItemReplacedEvent
 * for this index resets the loaded state, and onResume rebinds when the draft was modified after
 * the last bind.
 */
package app.project.viewer;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.kuaishou.edit.draft.Cover;
import com.kuaishou.edit.draft.Workspace;
import com.kwai.video.editorsdk2.EditorSdk2InternalErrorException;
import com.kwai.video.editorsdk2.EditorSdk2Utils;
import com.kwai.video.editorsdk2.VideoEditorSession;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;
import com.smile.gifmaker.R;
import com.yxcorp.bugly.Bugly;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.adapter.BitmapFilterRendererManager;
import com.yxcorp.gifshow.edit.draft.model.DraftFileManager;
import com.yxcorp.gifshow.record.album.LocalAlbumUtils;
import com.yxcorp.gifshow.record.album.ReviewActivity;
import com.yxcorp.gifshow.widget.PicturesContainer;
import com.yxcorp.gifshow.widget.adv.VideoSDKPlayerView;

import app.edit.preview.picture.PicturesViewModelFactory;
import app.edit.preview.picture.PicturesViewModel;
import app.edit.preview.controller.PicturePreviewController;
import app.edit.WorkspaceTypeUtils;
import app.post.ObjectStore;
import app.draft.core.DraftUtils;
import app.edit.draft.core.DraftHolder;
import app.edit.draft.core.event.RecordStateEvent;
import app.core.gifshow.draft.helper.loader.WorkspaceLoader;
import app.media.MediaItem;
import app.media.VideoMediaItem;
import app.media.size.DisplaySize;
import app.widget.ViewportConfig;
import app.widget.PictureItemLoader;
import app.gallery.viewer.PicturesViewer;
import app.gallery.viewer.MediaViewer;
import app.gallery.viewer.VideoViewer;
import app.home.permission.ViewInflater;
import app.detail.helper.FollowButtonHelper;
import app.project.viewer.wrapper.MediaProjectWrapper;
import app.project.viewer.wrapper.ProjectWrapper;
import app.project.viewer.wrapper.WorkspaceProjectWrapper;
import app.settings.DurationDisplayConfig;
import app.utility.ScreenUtils;
import app.core.utility.Logger;
import core.controller.BaseController;
import app.live.floatwindow.FloatingWindowManager;
import net.jaldazo.ExecutorProvider;
import net.jaldazo.ThreadPools;
import app.util.CommonUtils;
import support.text.StringConcat;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import org.greenrobot.eventbus.EventBus;

public class PhotoViewerFragment extends Fragment {
    /**
     * Either a PicturesViewer or a VideoViewer, built by bindProject. onPause and onResume call it
     * without a null check, so bindProject must have run first.
     */
    public MediaViewer<? extends View> viewer;
    /**
     * Created lazily in play and torn down in releaseVideoSession; null means a new one is needed.
     */
    public VideoEditorSession videoSession;
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Null while a video load is pending or after the item is replaced; play will not start a
     * video without a project here.
     */
    public WorkspaceLoader.Result loadedProject;
    /**
     * Page position from the arguments, or -1 if absent; matched against
     * ItemReplacedEvent.position.
     */
    public int index;
    public VideoSDKPlayerView playerView;
    public BitmapFilterRendererManager filterRendererManager = null;
    public ProjectWrapper projectWrapper;
    public PicturesViewModel picturesViewModel;
    public TextView durationView;
    /**
     * In milliseconds; 0 means not yet measured for the current project.
     */
    public long displayDuration;
    public ViewGroup playerContainer;
    public boolean resumed;
    public boolean visibleToUser;
    /**
     * Non-null while a video load is in flight. play uses it to tell a pending load from a missing
     * one.
     */
    public Disposable loadDisposable = null;
    /**
     * Posted three seconds after the duration label is shown.
     */
    public Runnable hideDurationRunnable = new DurationHideRunnable(this);
    public List<BaseController> pictureControllers = new ArrayList<>();
    /**
     * Draft modification time recorded at the last bind; onResume rebinds when the draft is newer.
     */
    public long workspaceModifiedTime = 0;

    public static WorkspaceLoader.Result loadProject(ProjectWrapper wrapper) throws Exception {
        return LocalAlbumUtils.loadProject(wrapper);
    }

    /**
     * Releases every controller and empties the list, so the next bind starts with only the
     * controller it adds.
     */
    public final void releasePictureControllers() {
        for (BaseController controller : this.pictureControllers) {
            controller.release();
        }
        this.pictureControllers.clear();
    }

    /**
     * Returns true only when both a player view and a session exist. The player is stopped first
     * unless already released; the session is then released and nulled so play builds a fresh one.
     * A false result lets setVisibleToUser fall back to stopping the viewer.
     */
    public final boolean releaseVideoSession() {
        VideoSDKPlayerView videoSDKPlayerView = this.playerView;
        if (videoSDKPlayerView == null || this.videoSession == null) {
            return false;
        }
        if (!videoSDKPlayerView.isReleased()) {
            this.playerView.stop();
        }
        StringBuilder builder = StringConcat.builder("releaseVideoSession ");
        builder.append(this.index);
        builder.append(": ");
        builder.append(this.videoSession);
        Logger.debug("PhotoViewerFragment", builder.toString());
        this.videoSession.release();
        this.videoSession = null;
        return true;
    }

    public void hideDuration() {
        TextView textView = this.durationView;
        if (textView != null) {
            textView.setVisibility(View.GONE);
        }
    }

    @UiThread
    public final void bindProject() {
        ProjectWrapper wrapper = this.projectWrapper;
        // A missing wrapper cannot be shown, so the page's activity is closed.
        if (wrapper == null) {
            Logger.error("PhotoViewerFragment", "Empty project.");
            if (getActivity() != null) {
                getActivity().finish();
            }
            return;
        }
        if (isPictureProject(wrapper)) {
            WorkspaceProjectWrapper workspaceWrapper = (WorkspaceProjectWrapper) wrapper;
            if (getActivity() != null) {
                PicturesViewModel viewModel = this.picturesViewModel;
                // On a rebind the existing view model is emptied, old controllers are released and
                // the viewer is stopped. The first bind inflates the container and creates a view
                // model scoped to this fragment.
                if (viewModel != null) {
                    viewModel.repository.getItems().clear();
                    releasePictureControllers();
                    this.viewer.stop(false);
                } else {
                    PicturesContainer picturesContainer = (PicturesContainer) ViewInflater.inflateInto(this.playerContainer, 2131496440);
                    this.picturesViewModel = ViewModelProviders.of(this, new PicturesViewModelFactory(workspaceWrapper.workspace, new ArrayList<>())).get(PicturesViewModel.class);
                    this.viewer = new PicturesViewer(getActivity(), picturesContainer, new PictureItemLoader(), this.picturesViewModel);
                    // Clearing the container first keeps exactly one content view in it.
                    this.playerContainer.removeAllViews();
                    this.playerContainer.addView(picturesContainer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                }
                PicturesViewer picturesViewer = (PicturesViewer) this.viewer;
                RecordStateEvent recordStateEvent = workspaceWrapper.workspace;
                picturesViewer.workspaceBinder.bind(recordStateEvent);
                // The preview viewport is sized to the full screen width and height.
                ViewportConfig viewportConfig = new ViewportConfig(new DisplaySize(ScreenUtils.getScreenWidth(getActivity()), ScreenUtils.getScreenHeight(getActivity())), false);
                this.pictureControllers.add(new PicturePreviewController(this, null, this.viewer.contentView, viewportConfig, this.filterRendererManager, workspaceWrapper.getType(), this.picturesViewModel));
                // After releasePictureControllers the list holds only the new preview controller,
                // so this starts just that one.
                for (BaseController controller : this.pictureControllers) {
                    controller.start();
                }
            }
        } else {
            // The player view is created once. Later binds reuse it and only refresh its cover and
            // reload the project.
            if (this.playerView == null) {
                this.playerView = new VideoSDKPlayerView(getContext());
                VideoSDKPlayerView videoSDKPlayerView = this.playerView;
                videoSDKPlayerView.setLoop(true);
                if (wrapper instanceof WorkspaceProjectWrapper) {
                    videoSDKPlayerView.setTaskId(((Workspace) ((WorkspaceProjectWrapper) wrapper).workspace.getMessage()).getTaskId());
                }
                GifshowActivity gifshowActivity = (GifshowActivity) getActivity();
                if (gifshowActivity != null) {
                    this.playerView.setPage(gifshowActivity.getPage());
                }
                this.viewer = new VideoViewer(getActivity(), this.playerView);
                this.playerContainer.removeAllViews();
                // -1 is MATCH_PARENT for both width and height.
                this.playerContainer.addView(this.playerView, -1, -1);
            }
            this.playerView.setCoverPath(getCoverPath(wrapper));
            // 0 is View.VISIBLE: the cover stays up while the project loads.
            this.playerView.setCoverVisibility(0);
            // Cleared so play cannot start the previous project while the new one is loading.
            this.loadedProject = null;
            long currentTimeMillis = System.currentTimeMillis();
            Disposable disposable = this.loadDisposable;
            // A new load starts only when none is in flight. The start time goes to
            // ProjectLoadedConsumer for the cost log.
            if (disposable == null || disposable.isDisposed()) {
                this.loadDisposable = Observable.fromCallable(new ProjectLoadCallable(wrapper))
                        .subscribeOn(ThreadPools.asyncScheduler)
                        .observeOn(ThreadPools.mainScheduler)
                        .doOnTerminate(new LoadTerminateAction(this))
                        .subscribe((Consumer) new ProjectLoadedConsumer(this, currentTimeMillis), (Consumer) new ProjectLoadErrorConsumer(this));
            }
            // Tracking the load here lets onDestroyView's clear dispose a load that is still
            // running.
            this.disposables.add(this.loadDisposable);
        }
        // Recorded for both branches; onResume compares the draft's current time against it.
        if (wrapper instanceof WorkspaceProjectWrapper) {
            this.workspaceModifiedTime = DraftUtils.getModifiedTime((Workspace) ((WorkspaceProjectWrapper) wrapper).workspace.getMessage());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Guarded because onCreateView registers too, and EventBus rejects registering a
        // subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = ViewInflater.inflate(layoutInflater, 2131496425, viewGroup, false);
        // onDestroyView unregisters, so a view recreated without a new onCreate must subscribe
        // again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        this.durationView = (TextView) view.findViewById(R.id.duration);
        this.playerContainer = (ViewGroup) view.findViewById(R.id.player_container);
        if (getContext() instanceof ReviewActivity) {
            this.filterRendererManager = ((ReviewActivity) getContext()).filterRendererManager;
        }
        Bundle arguments = getArguments();
        this.index = arguments.getInt("index", -1);
        String string = arguments.getString("PROJECT_WRAPPER");
        // The store is read only when a key is present and no wrapper is held yet, as after a view
        // recreation. The entry is removed so it is consumed once. If the lookup fails, the
        // activity finishes, and bindProject then also finishes it after logging "Empty project.".
        if (!TextUtils.isEmpty(string) && this.projectWrapper == null) {
            this.projectWrapper = ObjectStore.getInstance().get(string, ProjectWrapper.class);
            if (this.projectWrapper == null && getActivity() != null) {
                getActivity().finish();
            }
            ObjectStore.Registry.INSTANCE.remove(string);
        }
        bindProject();
        return view;
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroy() {
        super.onDestroy();
        // Guarded because onDestroyView has usually unregistered already.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        StringConcat.appendAndLog(StringConcat.builder("onDestroyView "), this.index, "PhotoViewerFragment");
        MediaViewer<? extends View> mediaViewer = this.viewer;
        if (mediaViewer != null) {
            mediaViewer.stop(false);
        }
        // The editor session is released before the player view itself.
        if (this.playerView != null) {
            releaseVideoSession();
            this.playerView.release();
        }
        TextView textView = this.durationView;
        if (textView != null) {
            // Drops a pending hide so it cannot run against a destroyed view.
            textView.removeCallbacks(this.hideDurationRunnable);
        }
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
        // Disposes any load still in flight once the view is gone.
        this.disposables.clear();
        releasePictureControllers();
    }

    /**
     * Reacts only when the replaced position is this page. It swaps the wrapper, clears the loaded
     * project and duration, and refreshes the cover. It does not rebind; for a workspace video,
     * the next onResume sees no project and no pending load, and rebinds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onItemReplaced(ReviewActivity.ItemReplacedEvent event) {
        if (event.position == this.index) {
            this.projectWrapper = event.project;
            this.loadedProject = null;
            this.displayDuration = 0;
            // doOnTerminate does not run on dispose, so the field is nulled here by hand;
            // otherwise onResume would think a load is still pending.
            if (this.loadDisposable != null) {
                this.loadDisposable.dispose();
                this.loadDisposable = null;
            }
            if (this.playerView != null) {
                this.playerView.setCoverPath(getCoverPath(this.projectWrapper));
                if (this.playerView.getPlayer() != null) {
                    this.playerView.getPlayer().mProject = null;
                }
            }
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onPause() {
        super.onPause();
        StringConcat.appendAndLog(StringConcat.builder("onPause "), this.index, "PhotoViewerFragment");
        this.viewer.pause();
        this.resumed = false;
    }

    @Override // androidx.fragment.app.Fragment
    public void onResume() {
        boolean z;
        super.onResume();
        StringConcat.appendAndLog(StringConcat.builder("onResume "), this.index, "PhotoViewerFragment");
        this.resumed = true;
        // The cover is shown again until playback has content.
        VideoSDKPlayerView videoSDKPlayerView = this.playerView;
        if (videoSDKPlayerView != null) {
            videoSDKPlayerView.setCoverVisibility(0);
        }
        this.viewer.resume();
        ProjectWrapper wrapper = this.projectWrapper;
        if (wrapper instanceof WorkspaceProjectWrapper) {
            DraftHolder draftHolder = ((WorkspaceProjectWrapper) wrapper).workspace;
            // Rebind either when a video project has no result and no load pending, or when the
            // draft changed after the last bind. Example: bound at modified time 1000, now 1500,
            // so it rebinds.
            if ((!isPictureProject(wrapper) && this.loadedProject == null && this.loadDisposable == null)
                    || DraftUtils.getModifiedTime((Workspace) draftHolder.getMessage()) > this.workspaceModifiedTime) {
                bindProject();
                // Picture binds finish synchronously, so they can play at once. A video waits for
                // onProjectLoaded instead.
                if (isPictureProject(this.projectWrapper) && this.visibleToUser && this.resumed) {
                    play(false);
                }
                ExecutorProvider.execute(new ProjectReloadedRunnable(this, this.index));
            } else {
                // z is true only when a ReviewActivity is attached and reports itself paused; in
                // that case playback is held back.
                ReviewActivity reviewActivity = (ReviewActivity) getActivity();
                if (reviewActivity == null || !reviewActivity.paused) {
                    z = false;
                } else {
                    z = true;
                }
                StringConcat.concatAndLog("onResume: paused=", z, "PhotoViewerFragment");
                if (this.visibleToUser && this.resumed && !z) {
                    play(false);
                }
            }
        } else if (this.visibleToUser) {
            // Projects that are not workspace-based, such as plain media, never rebind here and
            // only need visibility to play.
            play(false);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onStart() {
        super.onStart();
        // For picture drafts the shared filter renderer is pointed at this page's workspace each
        // time the page starts.
        if (this.filterRendererManager != null && isPictureProject(this.projectWrapper)) {
            ProjectWrapper wrapper = this.projectWrapper;
            if (wrapper instanceof WorkspaceProjectWrapper) {
                this.filterRendererManager.bindWorkspace(((WorkspaceProjectWrapper) wrapper).workspace);
            }
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onStop() {
        super.onStop();
        StringConcat.appendAndLog(StringConcat.builder("onStop "), this.index, "PhotoViewerFragment");
    }

    /**
     * Media projects count as video. Anything else that is not a workspace wrapper, including
     * null, fails checkArgument with an IllegalArgumentException. A workspace without a message is
     * treated as UNKNOWN type.
     */
    public final boolean isPictureProject(ProjectWrapper wrapper) {
        if (wrapper instanceof MediaProjectWrapper) {
            return false;
        }
        com.google.common.base.Preconditions.checkArgument(wrapper instanceof WorkspaceProjectWrapper, "Unknown project type");
        Workspace workspace = (Workspace) ((WorkspaceProjectWrapper) wrapper).workspace.getMessage();
        Workspace.Type type;
        if (workspace == null) {
            type = Workspace.Type.UNKNOWN;
        } else {
            type = workspace.getType();
        }
        return WorkspaceTypeUtils.isPictureType(type);
    }

    public void scrollToPage(int i) {
        ReviewActivity reviewActivity = (ReviewActivity) getActivity();
        if (reviewActivity != null) {
            reviewActivity.scrollToPage(i, null);
        }
    }

    /**
     * Called by the pager. The flag is stored even before a viewer exists, so later loads see it.
     * Becoming visible plays and pushes the loaded project into the player; hiding releases the
     * session, or stops the viewer when there is none, and shows the cover.
     */
    @UiThread
    public void setVisibleToUser(boolean z2) {
        this.visibleToUser = z2;
        if (this.viewer == null) {
            return;
        }
        if (z2) {
            play(true);
            return;
        }
        if (!releaseVideoSession()) {
            this.viewer.stop(true);
        }
        VideoSDKPlayerView videoSDKPlayerView = this.playerView;
        if (videoSDKPlayerView != null) {
            videoSDKPlayerView.setCoverVisibility(0);
        }
    }

    /**
     * z2 says whether the loaded project should be pushed into the player; onProjectLoaded and
     * setVisibleToUser pass true.
     */
    public final void play(boolean z2) {
        // A video page without a loaded project returns early. The error toast appears only when
        // no load is pending, because a pending load will call back into play on its own.
        if (this.playerView != null) {
            WorkspaceLoader.Result result = this.loadedProject;
            if (result == null || result.project == null) {
                if (this.loadDisposable == null) {
                    CommonUtils.showToast(2131691120);
                }
                return;
            }
        }
        VideoSDKPlayerView videoSDKPlayerView = this.playerView;
        if (videoSDKPlayerView != null) {
            boolean z3 = true;
            // Session creation failure is logged as a crash and leaves z3 false.
            if (this.videoSession == null) {
                try {
                    this.videoSession = new VideoEditorSession();
                    StringBuilder builder = new StringBuilder();
                    builder.append("createVideoSession ");
                    builder.append(this.index);
                    builder.append(": ");
                    builder.append(this.videoSession);
                    Logger.debug("PhotoViewerFragment", builder.toString());
                } catch (EditorSdk2InternalErrorException e) {
                    Logger.logCrash("@crash", e);
                    z3 = false;
                }
            }
            // a failed session creation skips restoring or initializing the player
            if (z3) {
                // A shared player is restored and rewound, and a released one is initialized with
                // the session and a preview size limit. The limit comes from the workspace's
                // preview config, or is null for media. Otherwise the player is left as it is.
                if (this.playerView.isSharingPlayer()) {
                    Logger.info("PhotoViewerFragment", "createVideoSession restore videoPlayer");
                    this.playerView.restorePlayer();
                    this.playerView.setCoverVisibility(0);
                    this.playerView.seekToPlaybackStart();
                } else if (this.playerView.isReleased()) {
                    Logger.info("PhotoViewerFragment", "createVideoSession videoPlayer is releases, create new videoPlayer");
                    ProjectWrapper wrapper = this.projectWrapper;
                    EditorSdk2Utils.PreviewSizeLimitation previewSizeLimitation;
                    if (wrapper instanceof WorkspaceProjectWrapper) {
                        previewSizeLimitation = FollowButtonHelper.getPreviewSizeLimitation(((WorkspaceProjectWrapper) wrapper).workspace.getPreviewConfig());
                    } else {
                        previewSizeLimitation = null;
                    }
                    this.playerView.initialize(this.videoSession, null, previewSizeLimitation);
                }
            }
            // The project is set only with a live session and when the caller asked for it.
            if (z3 && z2) {
                this.playerView.setKwaiMvParam(this.loadedProject.kwaiMvParam);
                this.playerView.setVideoProject(this.loadedProject.project, true);
            }
        }
        // The viewer starts even for pictures or after a failed session.
        this.viewer.start();
        if (this.durationView != null) {
            if (this.displayDuration == 0) {
                VideoSDKPlayerView durationSource = this.playerView;
                if (durationSource != null) {
                    // The player reports seconds, so 12.5 s is stored as 12500 ms. This is
                    // computed once per project and then kept.
                    this.displayDuration = (long) (durationSource.getDisplayDuration() * 1000.0d);
                }
            }
            long duration = this.displayDuration;
            // A zero duration leaves the label untouched. Otherwise the measured value is also
            // written back into a video media item.
            if (duration != 0) {
                ProjectWrapper wrapper = this.projectWrapper;
                if (wrapper instanceof MediaProjectWrapper) {
                    MediaItem mediaItem = ((MediaProjectWrapper) wrapper).media;
                    if (mediaItem instanceof VideoMediaItem) {
                        ((VideoMediaItem) mediaItem).duration = duration;
                    }
                }
                // The pending hide is cancelled before reposting, so the label lasts three seconds
                // from the latest play.
                this.durationView.removeCallbacks(this.hideDurationRunnable);
                if (DurationDisplayConfig.isEnabled()) {
                    ProjectWrapper currentWrapper = this.projectWrapper;
                    // The duration label shows only for LONG_VIDEO when the display config is on.
                    // In every other case it is hidden.
                    if (currentWrapper != null && currentWrapper.getType() == Workspace.Type.LONG_VIDEO) {
                        // The millisecond value is formatted as minutes and seconds; for example
                        // 75000 ms prints "01:15".
                        SimpleDateFormat format = CommonUtils.newDateFormat("mm:ss");
                        this.durationView.setText(format.format(Long.valueOf(this.displayDuration)));
                        this.durationView.setVisibility(View.VISIBLE);
                        this.durationView.postDelayed(this.hideDurationRunnable, 3000L);
                    } else {
                        this.durationView.setVisibility(View.GONE);
                    }
                } else {
                    this.durationView.setVisibility(View.GONE);
                }
            }
        }
        // Any floating window that is showing is hidden once playback starts.
        FloatingWindowManager floatingWindowManager = FloatingWindowManager.getInstance();
        if (floatingWindowManager != null && floatingWindowManager.isShowing()) {
            floatingWindowManager.hide();
        }
    }

    /**
     * Returns null when nothing is loaded. With copy true, the project is deep-copied by
     * serializing and reparsing it, while kwaiMvParam and extraInfo stay shared references. A
     * parse failure yields null.
     */
    public WorkspaceLoader.Result getLoadedProject(boolean copy) {
        WorkspaceLoader.Result result = this.loadedProject;
        if (result == null || result.project == null) {
            return null;
        }
        if (copy) {
            WorkspaceLoader.Result copied = new WorkspaceLoader.Result();
            try {
                copied.project = EditorSdk2.VideoEditorProject.parseFrom(MessageNano.toByteArray(this.loadedProject.project));
                copied.kwaiMvParam = this.loadedProject.kwaiMvParam;
                copied.extraInfo = this.loadedProject.extraInfo;
            } catch (InvalidProtocolBufferNanoException e) {
                e.printStackTrace();
                return null;
            }
            return copied;
        }
        return result;
    }

    /**
     * Every failure is logged and reported; the toast appears only while the page is resumed and
     * visible.
     */
    public void onProjectLoadFailed(Throwable th) throws Exception {
        Logger.warn("PhotoViewerFragment", "load video failed.", th);
        Bugly.postCatchedException(th);
        if (this.resumed && this.visibleToUser) {
            CommonUtils.showToast(2131691120);
        }
    }

    /**
     * For a workspace, the cover holder's file is used when its video cover ratio is set, and the
     * workspace cover file otherwise; a null file gives a null path. Media uses its own path. Any
     * other wrapper, including null, throws.
     */
    public final String getCoverPath(ProjectWrapper wrapper) {
        if (wrapper instanceof WorkspaceProjectWrapper) {
            RecordStateEvent recordStateEvent = ((WorkspaceProjectWrapper) wrapper).workspace;
            DraftHolder coverHolder = recordStateEvent.getCoverHolder();
            File file;
            if (coverHolder == null || coverHolder.getMessage() == null || TextUtils.isEmpty(((Cover) coverHolder.getMessage()).getVideoCoverParam().getVideoCoverRatio())) {
                file = DraftFileManager.instance.getWorkspaceCoverFile(recordStateEvent);
            } else {
                file = DraftFileManager.instance.getCoverFile(((Cover) coverHolder.getMessage()).getOriginalFrameFile(), coverHolder);
            }
            if (file != null) {
                return file.getAbsolutePath();
            }
            return null;
        } else if (wrapper instanceof MediaProjectWrapper) {
            return ((MediaProjectWrapper) wrapper).media.getPath();
        } else {
            StringBuilder builder = new StringBuilder();
            builder.append("Unrecognized project type : ");
            builder.append(wrapper);
            throw new IllegalArgumentException(builder.toString());
        }
    }

    /**
     * Runs after success or error, marking that no load is in flight.
     */
    public void onLoadTerminated() throws Exception {
        this.loadDisposable = null;
    }

    /**
     * startTime gives the load cost in the log. The project is pushed and played only when the
     * page is resumed and visible; otherwise onResume or setVisibleToUser starts it later.
     */
    public void onProjectLoaded(long startTime, WorkspaceLoader.Result result) throws Exception {
        this.loadedProject = result;
        StringBuilder builder = StringConcat.builder("WorkspaceLoader cost ");
        builder.append(this.index);
        builder.append(": ");
        builder.append(System.currentTimeMillis() - startTime);
        Logger.debug("PhotoViewerFragment", builder.toString());
        if (this.resumed && this.visibleToUser) {
            play(true);
        }
    }
}
