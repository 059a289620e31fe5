/*
 * Runs the template preview screen: it drives a looping preview player, the Next and option
 * buttons and an overlay of replaceable picture areas for the injected template project, and
 * listens to that project as its TemplateCallback. onBind uses the views found in doBindView, and
 * it sets up the preview at once if the project is ready; otherwise onTaskFinished does it after a
 * successful load. initPreviewView ties the player to the editor session held by the post session,
 * and subscribes to activity lifecycle events, which pause and resume playback. Replacement images
 * arriving through onErrorReceived and album closes set the static needsPlaybackRefresh flag,
 * which the next onStateChanged consumes to restart playback. Next prepares a workspace and opens
 * the edit page; the option button prepares a draft for sharing through buildWorkspace.
 */
package kuaishan.edit.preview;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import butterknife.ButterKnife;

import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.kuaishou.edit.VideoCoverGeneratorPlugin;
import com.kuaishou.edit.draft.Workspace;
import com.kuaishou.gifshow.kuaishan.network.KSTemplateDetailInfo;
import com.kuaishou.gifshow.kuaishan.ui.ImageRecyclerView;
import com.kuaishou.gifshow.kuaishan.ui.edit.KSReplaceableAreaView;
import com.kwai.video.editorsdk2.VideoEditorSession;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;
import com.smile.gifmaker.R;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.trello.rxlifecycle3.components.support.RxFragmentActivity;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.activity.share.PublishPlugin;
import com.yxcorp.gifshow.camerasdk.model.VideoContext;
import com.yxcorp.gifshow.edit.draft.model.DraftFileManager;
import com.yxcorp.gifshow.model.EditorSplashImageInfo;
import com.yxcorp.gifshow.plugin.impl.edit.EditPlugin;
import com.yxcorp.gifshow.experiment.PostExperimentUtils;
import com.yxcorp.gifshow.widget.adv.VideoSDKPlayerView;

import app.core.utility.Logger;
import app.utility.StringUtils2;
import app.availability.PluginManager;
import app.drawable.CornerRadii;
import app.drawable.BackgroundDrawableBuilder;
import app.base.main.dialog.ProgressFragment;
import app.base.gifshow.draft.workspace.WorkspaceDraftUtils;
import app.edit.draft.core.event.RecordStateEvent;
import app.base.gifshow.edit.builder.session.EditIntentParams$Builder;
import app.base.gifshow.edit.builder.session.EditorSessionHolder;
import app.log.ClientLogger;
import app.base.gifshow.post.share.intent.ShareIntentHelper$ShareInfo;
import app.post.ResourceHelper;
import app.feature.camera.post.session.PostSession;
import app.feature.camera.post.session.PostSessionManager;
import app.feature.kuaishan.callback.TemplateListenable;
import app.feature.kuaishan.logger.TemplateApiService;
import j.c.c.a.h.TemplateTaskError;
import j.c.c.a.h.TemplateTaskState;
import app.feature.kuaishan.template.project.KSProjectHelper;
import kuaishan.template.TemplateCallback;
import app.feature.kuaishan.template.project.TemplateCallbackDefaults;
import kuaishan.template.TemplateTaskResult;
import app.media.post.share.DraftShareHelper;
import app.inject.InjectorProvider;
import mvps.Injector;
import mvps.presenter.PresenterManager;
import app.util.CommonUtils;
import app.toolkit.text.outline.StringOutline;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nonnull;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.disposables.Disposable;
import io.reactivex.ObservableSource;
import com.trello.rxlifecycle3.android.ActivityEvent;
import app.core.gifshow.post.share.model.ShareAssetRequest;

public class EditPreviewPresenter extends PresenterManager implements TemplateCallback, Injector, InjectorProvider {
    private static final String TAG = "KSEditPreviewPresenter";

    /**
     * Static, so every instance of this presenter shares it. onErrorReceived and onAlbumClosed set
     * it, and onStateChanged clears it after one play() call, which happens only when mIsAlbumOpen
     * and mIsInitializing are both false.
     */
    public static boolean needsPlaybackRefresh;

    /**
     * Injected under the key "DALROLIX_PROJECT". Template info, readiness, picture counts and
     * play/pause all go through this object, and onBind casts it to TemplateListenable to register
     * this presenter.
     */
    @Inject("DALROLIX_PROJECT")
    public TemplateTaskResult mProject;

    public TextView mPlayStateText;
    public Button mNextButton;
    public Button mOptionButton;
    public VideoSDKPlayerView mPreviewPlayer;
    public ProgressFragment mLoadingDialog;
    /**
     * Set by onWorkspaceDraftUpdated; buildWorkspace logs a crash and stops while this is still
     * null.
     */
    public RecordStateEvent mWorkspaceDraft;
    public KSReplaceableAreaView mReplaceableAreaView;
    /**
     * Becomes the splash image passed to the edit page; when null, onToEditButtonClick only logs a
     * warning. onErrorReceived drops it when the first key frame changes.
     */
    public Bitmap mSplashBitmap;
    /**
     * Holds the workspace-preparation subscription from onToEditButtonClick; the same disposable
     * is also added to mDisposables.
     */
    public Disposable mNextStepDisposable;
    public boolean mEnableOptionButton;
    public ImageRecyclerView mImageRecyclerView;
    /**
     * Set true by AreaListener when a picture area is tapped; while true, onStateChanged will not
     * start playback.
     */
    public boolean mIsAlbumOpen;
    /**
     * Set true when leaving for the edit page; logCrash and buildWorkspace's missing-draft path
     * reset it to false.
     */
    public boolean mIsNavigating;
    public boolean mIsInitializing;
    public boolean mKeyFrameChanged;
    /**
     * Set by onStateChanged after a frame's areas arrive and by FilterListener.onFrameDrawn.
     */
    public boolean mIsFrameReady;

    /**
     * One listener per presenter; initPreviewView hands it to the area view each time the preview
     * is set up.
     */
    public final ReplaceableAreaListener mAreaListener = new AreaListener(this);


    @Override
    public void onBind() {
        // Must be read before updateButtonStyles below, which styles the option button only when
        // this flag is set.
        mEnableOptionButton = PostExperimentUtils.enableKuaiShanOptimize();
        // For templates that accept video, the area view's hint text is replaced, and invalidate()
        // redraws the view so the new hint shows.
        if (mProject.mTemplateInfo.mIsSupportVideo) {
            mReplaceableAreaView.mHintText = ResourceHelper.getString(2131692457);
            mReplaceableAreaView.invalidate();
        }
        ((TemplateListenable) mProject).addListener(this);

        // Styling depends on readiness and the used picture count; onErrorReceived calls this
        // again when an image is replaced.
        updateButtonStyles();

        // With the option button on, both buttons show and Next gets one label; with it off, the
        // option button is removed from layout and Next gets another label.
        if (mEnableOptionButton) {
            this.mOptionButton.setVisibility(View.VISIBLE);
            this.mOptionButton.setOnClickListener(new OptionButtonClickListener(this));
            mNextButton.setText(ResourceHelper.getString(2131692473));
        } else {
            this.mOptionButton.setVisibility(View.GONE);
            this.mNextButton.setText(ResourceHelper.getString(2131692483));
        }
        mNextButton.setOnClickListener(new NextButtonClickListener(this));
        // When the project is not ready yet, this setup is skipped here and done by onTaskFinished
        // once loading succeeds. The listener key matches the one onUnbind clears.
        if (mProject.isReady()) {
            initPreviewView(mProject);
            mProject.mPlayerView.setPreviewEventListener("dalrolix_listener", new KuaiShanPreviewEventListener(this));
        }
    }

    @Override
    public void onUnbind() {
        ((TemplateListenable) mProject).removeListener(this);
        // This undoes onBind: the project drops this presenter and the player view, and the same
        // "dalrolix_listener" key is cleared.
        mProject.setPlayerView((VideoSDKPlayerView) null);
        mPreviewPlayer.setPreviewEventListener("dalrolix_listener", null);
        mPreviewPlayer.setExternalFilterListener(null);
    }

    @Override
    public void doBindView(View view) {
        // The findViewById calls that follow assign the same fields explicitly after ButterKnife
        // binding.
        ButterKnife.bind(this, view);
        mLoadingDialog = new ProgressFragment();
        // The dialog is built non-cancelable, so only dismissLoadingDialog or
        // dismissProgressDialog close it, and each does so only while it is added.
        mLoadingDialog.setup(0, 0, false);
        mLoadingDialog.setCancelable(false);

        mNextButton = view.findViewById(R.id.edit_btn);
        mOptionButton = view.findViewById(R.id.optimize_btn);
        mPreviewPlayer = view.findViewById(R.id.preview_player);

        mPlayStateText = view.findViewById(R.id.play_state);
        mReplaceableAreaView = view.findViewById(R.id.replaceable_area_view);
        mImageRecyclerView = view.findViewById(R.id.image_recycler_view);
        // A click listener is attached only when its view exists in this layout: the play-state
        // text and the player view each get one.
        PlayStateClickListener listener = new PlayStateClickListener(this);
        View tv1 = view.findViewById(R.id.play_state);
        if (tv1 != null) {
            tv1.setOnClickListener(listener);
        }
        PlayerViewClickListener listener2 = new PlayerViewClickListener(this);
        View playerView = view.findViewById(R.id.preview_player);
        if (playerView != null) {
            playerView.setOnClickListener(listener2);
        }
    }

    /**
     * Wires the player to the shared editor session and the task's project, then starts looping
     * playback from the start. The MV param and filter listener are set before initialize(). The
     * project receives the player view before the video project is loaded, so its play, pause and
     * restorePlayer calls reach this player. For a GifshowActivity, the page is set on the player
     * and a lifecycle subscription is kept in mDisposables. Both onBind and onTaskFinished call
     * this.
     */
    public final void initPreviewView(@NonNull TemplateTaskResult taskResult) {
        Logger.i(TAG, "initPreviewView: ");
        // The post session must already exist and must be an EditorSessionHolder; the cast below
        // fails otherwise.
        PostSession editSession = PostSessionManager.getInstance().getSession();
        this.mPreviewPlayer.setKwaiMvParam(taskResult.getKwaiMvParam());
        this.mPreviewPlayer.setExternalFilterListener(new FilterListener(this));
        VideoSDKPlayerView previewPlayer = this.mPreviewPlayer;
        VideoEditorSession editorSession = ((EditorSessionHolder) editSession).editorSession;
        // Guava's checkNotNull throws a NullPointerException with this message when the session
        // holds no editor session.
        com.google.common.base.Preconditions.checkNotNull(editorSession, "EditSession should be initialized first");
        previewPlayer.initialize(editorSession, ((EditorSessionHolder) editSession).playerConfig);
        this.mProject.setPlayerView(mPreviewPlayer);
        this.mPreviewPlayer.setVideoProject(taskResult.getProject());
        this.mReplaceableAreaView.setListener(this.mAreaListener);
        // Looping plus seeking to the playback start means the preview always opens at its
        // beginning and repeats.
        this.mPreviewPlayer.setLoop(true);
        this.mPreviewPlayer.seekToPlaybackStart();
        // ActivityEventConsumer handles the lifecycle events and LifecycleErrorConsumer handles
        // errors from the stream.
        if (getActivity() instanceof GifshowActivity) {
            GifshowActivity activity = (GifshowActivity) getActivity();
            this.mPreviewPlayer.setPage(activity.getPage());
            Disposable d = ((RxFragmentActivity) activity)
                    .lifecycle()
                    .subscribe(new ActivityEventConsumer(this), LifecycleErrorConsumer.INSTANCE);
            mDisposables.add(d);
        }
    }

    /**
     * On pause, a playing project is paused before the player's own onPause. On resume, a player
     * handed off by sharePlayer is restored and sought to the project's saved position, so
     * playback continues where it stopped. Then the project resumes, the player resumes, and the
     * play icon is set from the player's actual state. All other events are ignored.
     */
    public void onActivityEvent(ActivityEvent event) throws Exception {
        // The lifecycle event ordinals handled here are 2 (resume) and 3 (pause).
        int ordinal = event.ordinal();
        if (ordinal != 2) {
            if (ordinal != 3) {
                return;
            }
            Logger.d(TAG, "mActivityEventDisposable: PAUSE");
            if (mProject.isPlaying()) {
                mProject.pause();
            }
            mPreviewPlayer.onPause();
            return;
        }
        Logger.d(TAG, "mActivityEventDisposable: RESUME");
        if (mPreviewPlayer.isSharingPlayer()) {
            mPreviewPlayer.restorePlayer();
            mPreviewPlayer.seekToPlaybackPosition(mProject.getPlaybackPosition());
        }
        mProject.resumePlayback();
        mPreviewPlayer.onResume();
        updatePlayButtonIcon(mPreviewPlayer.isPlaying());
    }


    @Override
    @MainThread
    public void onBitmapLoaded(int position, Bitmap bitmap, boolean exist) {
        // Delegates to the shared default handling in TemplateCallbackDefaults, as onPathLoaded
        // does.
        TemplateCallbackDefaults.onBitmapLoaded(this, position, bitmap, exist);
    }

    @Override
    public void onItemUpdated(int position, @NonNull TemplateTaskState frame) {
        Logger.d(TAG, "onKeyFrameSelected() called with: position = [" + position + "], frame = [" + frame + "]");
        mReplaceableAreaView.setDisable(true);
        mPreviewPlayer.pause();
        mPreviewPlayer.seekToPlaybackPosition(frame.getSeekPosition());
    }

    @Override
    public void onStateChanged(@Nonnull TemplateTaskState frame) {
        Logger.d(TAG, "onFrameSeekCompleted() called with: frame = [" + frame + "]");
        // Replaces the overlay areas with this frame's areas, then re-enables and shows the
        // overlay.
        mReplaceableAreaView.setAreas(frame.areas);
        mReplaceableAreaView.setDisable(false);
        mReplaceableAreaView.setVisible(true);
        mIsFrameReady = true;
        // Example: after the album closes, onAlbumClosed sets the flag. The next frame state with
        // no album open and no initialization in progress calls play() once, and later states
        // leave playback alone until the flag is set again.
        if (needsPlaybackRefresh
                && !mIsAlbumOpen
                && !mIsInitializing) {
            mProject.play();
            needsPlaybackRefresh = false;
        }
    }

    @Override
    public void onTaskFinished(@NonNull TemplateTaskResult result, boolean success) {
        // Success runs the same setup that onBind runs for an already-ready project. Failure is
        // only logged, and the player stays without a project.
        if (success) {
            Logger.d(TAG, "onInitializeOver: success");
            initPreviewView(result);
            mProject.mPlayerView.setPreviewEventListener("dalrolix_listener", new KuaiShanPreviewEventListener(this));
        } else {
            Logger.e(TAG, "onInitializeOver: failed for init project");
        }
    }


    @Override
    public void onDestroy() {
        Logger.d(TAG, "onDestroy() called");
        // Releases the player in onDestroy; onUnbind only detaches listeners and the project's
        // player view.
        mPreviewPlayer.release();
    }


    @Override
    public void onErrorReceived(@NonNull TemplateTaskError error) {
        // Receives a replaced area image. The refresh flag makes the next frame state restart
        // playback, and the buttons are restyled because the used picture count may now be at
        // least one.
        needsPlaybackRefresh = true;
        this.updateButtonStyles();

        mReplaceableAreaView.updateAreaImage(error.refId, error.replaceImagePath);
        // A new image on the first key frame makes the cached splash frame stale.
        if (!mProject.hasCustomCover()) {
            // Example: keyFrames whose first entry has index 0 gives true. Empty keyFrames, or a
            // first index of 3, gives false and the splash bitmap is kept. Templates with a custom
            // cover skip this check entirely.
            boolean isKeyFrameChanged = !CommonUtils.isEmptyCollection(error.keyFrames)
                    && error.keyFrames.get(0).index == 0;
            if (isKeyFrameChanged) {
                mSplashBitmap = null;
                mKeyFrameChanged = true;
                Logger.i(TAG, "onFrameImageSet change first key frame so dump frame");
            }
        }
    }

    /**
     * Merges the template tag with an optional "init_tag" intent extra. Example: extra "travel"
     * with template tag "summer" gives initTag "#travel" and tempTag "#summer", which does not
     * contain it, so the result is "summer #travel". Extra "summer" is contained, so the result is
     * "summer". With no extra, initTag is "", which every string contains, so the result is the
     * bare template tag. When the template tag is null, the extra is returned as read, without a
     * "#" prefix.
     */
    public final String buildTagString() {
        String initTag = "";
        if (this.getActivity() != null
                && this.getActivity().getIntent() != null
                && CommonUtils.hasIntentExtra(this.getActivity().getIntent(), "init_tag")) {
            initTag = CommonUtils.getStringExtraSafe(this.getActivity().getIntent(), "init_tag");
        }

        if (mProject.mTemplateInfo.mTag == null) {
            return initTag;
        }

        // An init tag that already has a "#" anywhere in it is left unprefixed.
        if (!StringUtils2.isEmpty(initTag) && !initTag.contains("#")) {
            initTag = "#" + initTag;
        }
        String tempTag = "#" + mProject.mTemplateInfo.mTag;
        Logger.i(TAG, "tempTag: " + tempTag + " , initTag: " + initTag);
        if (tempTag.contains(initTag)) {
            return mProject.mTemplateInfo.mTag;
        } else {
            return mProject.mTemplateInfo.mTag + " " + initTag;
        }
    }

    @Override
    public void onPathLoaded(int position, String path, boolean exist) {
        TemplateCallbackDefaults.onPathLoaded(this, position, path, exist);
    }

    public void showCoverBitmap(Bitmap bitmap) throws Exception {
        Logger.i(TAG, "releasePlayer: get frame bitmap");
        // Shows the bitmap in the player's cover view and makes that view visible.
        mPreviewPlayer.getCoverView().setVisibility(View.VISIBLE);
        mPreviewPlayer.getCoverView().setImageBitmap(bitmap);
    }

    public void restorePlayerOnResult(GifshowActivity activity, int requestCode, int resultCode, Intent data) {
        // Restores only when all four conditions hold: performance optimizing is on, the activity
        // is still alive, the player was released, and a post session exists. The restore goes
        // through the project, which owns the player view.
        if (CommonUtils.isPerformanceOptimizing()
                && !activity.isFinishing()
                && mPreviewPlayer.isReleased()
                && PostSessionManager.hasInstance()) {
            mProject.restorePlayer();
            Logger.i(TAG, "buildWorkspace: back to KSEditActivity restore player");
        }
    }

    public ObservableSource saveDraft(RecordStateEvent workspaceDraft) throws Exception {
        // The draft's duration is first set from the player's display duration, so the saved draft
        // records the current preview length.
        WorkspaceDraftUtils.updateDuration(workspaceDraft, mPreviewPlayer.getDisplayDuration());
        return DraftFileManager.sInstance.saveDraft(workspaceDraft, false);
    }

    public void dismissLoadingDialog() throws Exception {
        if (mLoadingDialog != null && mLoadingDialog.isAdded()) {
            mLoadingDialog.dismiss();
        }
    }

    public void dismissProgressDialog() throws Exception {
        if (mLoadingDialog != null && mLoadingDialog.isAdded()) {
            mLoadingDialog.dismiss();
        }
    }

    public void releasePlayer() throws Exception {
        Logger.i(TAG, "releasePlayer: release");
        mPreviewPlayer.release();
    }

    public static void ensureDraftDirectory(RecordStateEvent workspaceDraft) throws Exception {
        Workspace workspace = workspaceDraft.getWorkspace();
        // The workspace file's parent directory is created with all missing parents; the boolean
        // from mkdirs is not checked.
        File draftDirectory = DraftFileManager.sInstance.getWorkspaceFile(workspace).getParentFile();
        if (!draftDirectory.exists()) {
            draftDirectory.mkdirs();
        }
    }

    /**
     * Option-button path. It prepares the held workspace draft and the project for sharing.
     * ShareFinallyAction runs however the stream ends, ShareStepConsumer receives the result
     * together with intentInfo and the activity, and CrashLogConsumer receives errors. The
     * subscription is kept in mDisposables.
     */
    public void buildWorkspace(ShareIntentHelper$ShareInfo intentInfo, GifshowActivity activity) throws Exception {
        if (this.mWorkspaceDraft == null) {
            Throwable e = new Throwable("mWorkspaceDraft failed to init");
            Logger.e("@crash", e);
            this.mIsNavigating = false;
            return;
        }

        Disposable disposable =
                DraftShareHelper.prepareDraftForShare(activity,
                        this.mWorkspaceDraft,
                        intentInfo,
                        this.mProject.getProject(),
                        null)
                        .doFinally(new ShareFinallyAction(this))
                        .subscribe(new ShareStepConsumer(this, intentInfo, activity), new CrashLogConsumer(this));

        mDisposables.add(disposable);
    }

    public void onClickPlayerView(View view) {
        Logger.d(TAG, "onClickPlayerView: ");
        // A tap on the player only pauses a playing preview; it never starts playback.
        if (mProject.isPlaying()) {
            this.mProject.pause();
        }
    }


    public Bitmap dumpFrameBlocking() throws Exception {
        // Keeps polling the player until it hands back a frame.
        Bitmap bitmap = mPreviewPlayer.dumpNextFrame();
        while (bitmap == null) {
            bitmap = mPreviewPlayer.dumpNextFrame();
        }
        // The loop exits only on a non-null frame, so the returned bitmap is never null.
        return bitmap;
    }

    public ObservableSource generateCover2(RecordStateEvent draft) throws Exception {
        // When the export project builds, the preview player is switched to it before cover
        // generation; when it is null, the cover comes from whatever project the player already
        // holds. The generator receives the draft, the player and 1.0f.
        EditorSdk2.VideoEditorProject project = this.mProject.buildExportProject();

        if (project != null) {
            this.mPreviewPlayer.setVideoProject(project, false, false);
        }
        return PluginManager.get(VideoCoverGeneratorPlugin.class)
                .generateCover(draft, mPreviewPlayer, 1.0f);
    }

    /**
     * Leads to the edit page. checkReadyForEdit may stop here, after showing a toast when no
     * picture is used. A click event is logged, the project is marked as having started its next
     * step, and edit intent parameters are built with tags from buildTagString and an optional
     * splash image. The player is paused, the template is saved into a new VideoContext, and the
     * workspace is prepared; EditIntentConsumer receives the result together with the prebuilt
     * edit intent.
     */
    public void onToEditButtonClick() {
        Logger.d(TAG, "onToEditButtonClick: ");
        if (!checkReadyForEdit()) {
            return;
        }

        KSTemplateDetailInfo detailInfo = this.mProject.mTemplateInfo;
        int usedPictureCount = mProject.getUsedPictureCount();
        int pictureCount = mProject.getPictureCount();
        StringBuilder logBuilder = new StringBuilder("editNextStep() called with: templateId = [");
        logBuilder.append(detailInfo.mTemplateId);
        logBuilder.append("], usePictureCnt = [");
        logBuilder.append(usedPictureCount);
        logBuilder.append("], pictureCnt = [");
        StringOutline.appendAndLog(logBuilder, pictureCount, "]", "KSLogger");
        // With an empty template id, only a log line is written and no click event is sent;
        // navigation still goes ahead.
        if (TextUtils.isEmpty(detailInfo.mTemplateId)) {
            StringOutline.appendValueAndLog(new StringBuilder("editNextStep:  template id is "), detailInfo.mTemplateId, "KSLogger");
        } else {
            JSONObject params = new JSONObject();

            try {
                params.put("name", "click_next");
                params.put("tab_id", detailInfo.mGroupId);
                params.put("template_id", detailInfo.mTemplateId);
                params.put("tab_name", detailInfo.mGroupName);
                params.put("template_name", detailInfo.mName);
                params.put("template_picture_cnt", pictureCount);
                params.put("use_picture_cnt", usedPictureCount);
            } catch (JSONException e) {
                Logger.log(Logger.Level.ERROR, "KSLogger", "editBatchSelectImage: ", e);
            }

            ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
            elementPackage.action = 491;
            elementPackage.type = 1;
            elementPackage.params = params.toString();
            ClientLogger.logClickEvent(1, elementPackage, null);
        }

        this.mProject.mNextStepStarted = true;
        EditIntentParams$Builder intentParams = new EditIntentParams$Builder();
        intentParams.source = "dalrolix_mv";
        intentParams.tags = this.buildTagString();
        // sCurrentExport is dereferenced directly, so an export must exist before Next is clicked.
        intentParams.mediaInfo = KSProjectHelper.sCurrentExport.mMediaInfo;
        if (this.mSplashBitmap != null) {
            intentParams.splashImageInfo = EditorSplashImageInfo.generateEditorSplashImageInfoWithBitmap(this.getActivity(), this.mSplashBitmap);
        } else {
            Logger.w("KSEditPreviewPresenter", "onNextStepClick warning no splash");
        }

        Intent editIntent = PluginManager.get(EditPlugin.class).buildEditIntent(this.getContext(), intentParams.build());
        GifshowActivity activity = (GifshowActivity) this.getActivity();
        // Without an activity, the intent built above is discarded and mIsNavigating is left
        // unchanged.
        if (activity == null) {
            Logger.e("KSEditPreviewPresenter", "buildWorkspace: activity is null");
        } else {
            this.mIsNavigating = true;
            this.mPreviewPlayer.pause();
            TemplateTaskResult mProject = this.mProject;
            VideoContext context = new VideoContext();
            CommonUtils.saveTemplateToContext(context, mProject);
            Disposable disposable = KSProjectHelper.prepareWorkspace(context, this.mProject, null, activity, new WorkspaceBuildListener(this))
                    .subscribe(new EditIntentConsumer(this, activity, editIntent), new CrashLogConsumer(this));
            this.mNextStepDisposable = disposable;
            mDisposables.add(disposable);
        }
    }


    public void onAlbumClosed(int requestCode, int resultCode, Intent data) {
        Logger.i(TAG, "changeAreaImage: after album page close");
        // The flag makes the next frame state restart playback, after the project restores the
        // player released for the album page.
        needsPlaybackRefresh = true;
        mProject.restorePlayer();
    }

    public void navigateToShare(ShareIntentHelper$ShareInfo intentInfo, GifshowActivity activity, ShareIntentHelper$ShareInfo shareInfo) throws Exception {
        Logger.i(TAG, "navigateToNextStep: share player and start activity");
        // The player is handed off with sharePlayer(false) before the share intent is built. The
        // intent is started with request code 1005 only when shareInfo is non-null.
        this.mPreviewPlayer.sharePlayer(false);
        Intent bitmap =
                PluginManager.get(PublishPlugin.class).buildShareIntent(intentInfo.getShareParams(), false);
        if (shareInfo != null) {
            activity.startActivityForCallback(bitmap, 1005, new PublishResultCallback(activity));
        }
    }

    @Override
    public Object getObjectByTag(String str) {
        // Each "injector" lookup returns a new injector, and any other tag returns null. A null
        // tag throws, because equals is called on it.
        return str.equals("injector") ? new EditPreviewPresenterInjector() : null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String str) {
        // The map always holds exactly one entry, keyed by this class, whose value is an injector
        // or null.
        Map<Class, Object> map = new HashMap<>();
        if (str.equals("injector")) {
            map.put(EditPreviewPresenter.class, new EditPreviewPresenterInjector());
        } else {
            map.put(EditPreviewPresenter.class, null);
        }
        return map;
    }

    public void shareAndStartActivity(GifshowActivity activity, Intent shareIntent, RecordStateEvent workspaceDraft) throws Exception {
        Logger.i(TAG, "navigateToNextStep: share player and start activity");
        // Uses the no-argument sharePlayer, unlike navigateToShare, and starts the activity with
        // request code 1004 and a ShareResultCallback.
        this.mPreviewPlayer.sharePlayer();
        activity.startActivityForCallback(shareIntent, 1004, new ShareResultCallback(this, activity));
    }

    public void onWorkspaceDraftUpdated(RecordStateEvent workspaceDraft) throws Exception {
        Logger.i(TAG, "Edit draft updated before share.");
        this.mWorkspaceDraft = workspaceDraft;
    }

    public void onClickPlayButton(View view) {
        // Taps before the project is ready are only logged. After that, each tap toggles between
        // pause and play.
        if (!mProject.isReady()) {
            Logger.w(TAG, "onClickPlayBtn: mPreviewPlayer is not ready");
            return;
        }
        if (mProject.isPlaying()) {
            mProject.pause();
        } else {
            mProject.play();
        }
    }

    public final void updateButtonStyles() {
        // Example: a ready project with 0 used pictures gives false, so the buttons look disabled.
        // Only the look changes; the click handlers stay attached, and checkReadyForEdit guards
        // the actual actions.
        boolean enable = this.mProject.isReady() && this.mProject.getUsedPictureCount() >= 1;
        Resources resources = this.getResources();
        // Without resources or a context, the method returns and leaves the current styling in
        // place.
        if (resources != null) {
            if (this.getContext() == null) {
                return;
            }

            // Enabled buttons get the color-state text and a pressed-state background with fully
            // rounded corners. The option button is styled only when it is shown.
            if (enable) {
                ColorStateList colorStateList =
                        resources.getColorStateList(2131102115);
                if (this.mEnableOptionButton) {
                    this.mOptionButton.setTextColor(colorStateList);
                    Button particles = this.mOptionButton;
                    BackgroundDrawableBuilder builder = new BackgroundDrawableBuilder();
                    builder.setPressedColors(this.getContext().getResources().getColor(2131100854), this.getContext().getResources().getColor(2131100853));
                    builder.setCornerRadii(CornerRadii.FULL);
                    particles.setBackground(builder.buildStateDrawable());
                }

                this.mNextButton.setTextColor(colorStateList);
                Button particles = this.mNextButton;
                BackgroundDrawableBuilder builder = new BackgroundDrawableBuilder();
                builder.setPressedColors(this.getContext().getResources().getColor(2131102740), this.getContext().getResources().getColor(2131102906));
                builder.setCornerRadii(CornerRadii.FULL);
                particles.setBackground(builder.buildStateDrawable());
            } else {
                // Disabled buttons get one flat text color and solid, fully rounded backgrounds,
                // with separate fills for the option and Next buttons.
                int disabledColor = resources.getColor(2131100851);
                if (this.mEnableOptionButton) {
                    this.mOptionButton.setTextColor(disabledColor);
                    Button particles = this.mOptionButton;
                    BackgroundDrawableBuilder builder = new BackgroundDrawableBuilder();
                    builder.setSolidColor(this.getContext().getResources().getColor(2131100853));
                    builder.setCornerRadii(CornerRadii.FULL);
                    particles.setBackground(builder.buildStateDrawable());
                }

                this.mNextButton.setTextColor(disabledColor);
                Button particles = this.mNextButton;
                BackgroundDrawableBuilder builder = new BackgroundDrawableBuilder();
                builder.setSolidColor(this.getContext().getResources().getColor(2131100855));
                builder.setCornerRadii(CornerRadii.FULL);
                particles.setBackground(builder.buildStateDrawable());
            }

        }
    }


    /**
     * Returns false silently when the project is not ready. With no used picture it shows a toast,
     * worded by whether the template supports video. On success it releases the thumbnail
     * generator and pauses the player before returning true, so call it only right before
     * proceeding; both the Next and option paths do.
     */
    public final boolean checkReadyForEdit() {
        if (!mProject.isReady()) {
            return false;
        }
        if (mProject.getUsedPictureCount() < 1) {
            String tip = mProject.mTemplateInfo.mIsSupportVideo
                    ? ResourceHelper.getString(2131692462)
                    : ResourceHelper.getString(2131692461);
            CommonUtils.createToast(tip);
            return false;
        }
        mPreviewPlayer.releaseThumbnailGenerator();
        mPreviewPlayer.pause();
        return true;
    }

    /**
     * Swaps the play-state text's left drawable and its label together; the top, right and bottom
     * drawables are cleared.
     */
    public final void updatePlayButtonIcon(boolean isPlaying) {
        if (isPlaying) {
            mPlayStateText
                    .setCompoundDrawablesWithIntrinsicBounds(
                            2131232678, 0, 0, 0);
            mPlayStateText.setText(2131692467);
        } else {
            mPlayStateText
                    .setCompoundDrawablesWithIntrinsicBounds(
                            2131232680, 0, 0, 0);
            mPlayStateText.setText(2131692486);
        }
    }

    /**
     * fromInit is passed on as the playing state: true shows the playing icon and logs
     * "preview_template_video", and false logs the pause event. Nothing happens when resources are
     * unavailable.
     */
    public void setPlayButtonState(boolean fromInit) {
        Resources res = this.getResources();
        if (res == null) {
            Logger.e(TAG, "setPlayBtn: cant get resource!");
            return;
        }

        KSTemplateDetailInfo detail = this.mProject.mTemplateInfo;
        updatePlayButtonIcon(fromInit);
        if (fromInit) {
            TemplateApiService.logEvent("preview_template_video", detail);
        } else {
            TemplateApiService.logEvent("pause_preview_template_video", detail);
        }
    }

    public final void logCrash(Throwable throwable) {
        Logger.e("@crash", throwable);
        // Clearing the flag keeps a failed navigation from leaving the presenter marked as
        // navigating.
        mIsNavigating = false;
    }

    public static void handleActivityResult(GifshowActivity activity, int requestCode, int resultCode, Intent data) {
        // When the activity is still alive and a post session exists, the editor session is
        // unloaded first and the manager is then cleared.
        if (!activity.isFinishing() && PostSessionManager.hasInstance()) {
            ((EditorSessionHolder) PostSessionManager.getInstance().getSession()).unload();
            PostSessionManager.getInstance().clear();
            Logger.i(TAG, "navigateToNextStep: back to KSEditActivity unload post session and clear draft");
        }

    }

    public static void onLifecycleError(Throwable error) throws Exception {
        // Only logs; lifecycle errors do not change presenter state.
        Logger.e(TAG, "accept: ", error);
    }

    /**
     * A tapped picture area of the template: the viewer picks a medium for it.
     */
    public static class AreaListener implements ReplaceableAreaListener {
        /**
         * Back-reference through which the listener updates the presenter's flags and project.
         */
        public final EditPreviewPresenter presenter;

        public AreaListener(EditPreviewPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onAreaClicked(String refId) {
            // The album flag is set before pausing, so a frame state arriving during picking will
            // not restart playback. The picker opens only inside a KSEditActivity; elsewhere the
            // tap only pauses.
            presenter.mIsAlbumOpen = true;
            presenter.mProject.pause();
            if (presenter.getActivity() instanceof KSEditActivity) {
                ((KSEditActivity) presenter.getActivity()).pickMedia(refId);
            }
        }
    }

    /**
     * The preview player's frames: once one is drawn, the frame is ready.
     */
    public static class FilterListener {
        public final EditPreviewPresenter presenter;

        public FilterListener(EditPreviewPresenter presenter) {
            this.presenter = presenter;
        }

        public void onFrameDrawn() {
            // Marks the preview frame ready as soon as the player reports a drawn frame.
            presenter.mIsFrameReady = true;
        }
    }

    /**
     * The next button: on to the edit page.
     */
    public static class NextButtonClickListener implements View.OnClickListener {
        public final EditPreviewPresenter presenter;

        public NextButtonClickListener(EditPreviewPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onClick(View view) {
            // All readiness checks happen inside onToEditButtonClick.
            presenter.onToEditButtonClick();
        }
    }

    /**
     * The option button: the made video goes straight to a new post.
     */
    public static class OptionButtonClickListener implements View.OnClickListener {
        public final EditPreviewPresenter presenter;

        public OptionButtonClickListener(EditPreviewPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onClick(View view) {
            // checkReadyForEdit runs first, so its pause and thumbnail release happen even when
            // the activity is not a GifshowActivity. The share info wraps a new, empty
            // ShareAssetRequest, and any exception from buildWorkspace goes to logCrash, which
            // also clears mIsNavigating.
            if (presenter.checkReadyForEdit() && presenter.getActivity() instanceof GifshowActivity) {
                try {
                    presenter.buildWorkspace(new ShareIntentHelper$ShareInfo(new ShareAssetRequest()), (GifshowActivity) presenter.getActivity());
                } catch (Exception e) {
                    presenter.logCrash(e);
                }
            }
        }
    }
}
