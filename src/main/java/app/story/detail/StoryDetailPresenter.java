/*
 * Drives the header of a story detail page: the author's avatar, name and publish time, a follow
 * control, and a more menu that can report the moment, save its cover to DCIM or download it.
 * Views found in doBindView are used by onCreate to attach listeners and build the page-change
 * callback. onBind then fills the header and registers that callback and an EventBus subscription,
 * and onUnbind removes both. The small listener classes send taps back into its methods, and
 * finished menu actions, downloads and saves emit true on mProgressEvent, while opening a profile
 * emits false.
 */
package app.story.detail;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.kuaishou.android.model.feed.ImageFeed;
import com.kuaishou.android.model.mix.CoverMeta;
import com.kuaishou.android.model.mix.CoverMetaExt;
import com.kuaishou.android.report.ReportPlugin;
import com.kwai.framework.model.feed.BaseFeed;
import com.kwai.framework.model.user.QCurrentUser;
import com.kwai.framework.model.user.User;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.image.KwaiBindableImageView;
import com.yxcorp.gifshow.image.KwaiImageView;
import com.yxcorp.gifshow.plugin.PhotoDownloadPlugin;
import com.yxcorp.gifshow.plugin.impl.profile.ProfilePlugin;
import com.yxcorp.gifshow.share.download.DownloadError;
import com.yxcorp.gifshow.share.download.DownloadParam;
import com.yxcorp.gifshow.story.StoryRelationType;
import com.yxcorp.gifshow.story.detail.StoryDetailCommonHandler;
import com.yxcorp.gifshow.story.pager.ViewPager2;
import com.yxcorp.gifshow.story.widget.StoryDetailViewPager;
import com.yxcorp.gifshow.util.DateUtils;
import com.yxcorp.gifshow.webview.ReportInfo;

import app.inject.InjectorProvider;
import app.inject.ValueHolder;
import mvps.Injector;
import mvps.presenter.PresenterManager;
import app.common.core.image.avatar.AvatarSize;
import app.dialog.ProgressDialogFragment;
import app.base.main.model.StoryItem;
import app.base.main.moment.StoryUtils;
import app.profile.param.ProfileParams;
import app.follow.FollowRequest;
import app.report.ReportConstants;
import app.base.main.share.download.DownloadSessionIds;
import app.reco.tag.follow.ActionDispatcher;
import app.reco.tag.follow.FollowEvent;
import app.base.main.story.StoryUser;
import app.base.main.story.detail.StoryCoverRequestCache;
import app.base.main.story.detail.StoryDetailPageFragment;
import app.post.PermissionHelper;
import app.post.ResourceHelper;
import app.base.media.ImageSaver;
import app.base.utility.HashUtils;
import app.utility.ScreenUtils;
import app.core.utility.StringUtils;
import app.availability.PluginManager;
import app.feed.util.FeedInfo;
import biz.util.FileUtil;
import app.platform.async.AppSchedulers;
import base.util.AppEnv;
import app.kit.base.helper.InlineHelper;
import app.util.CommonUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.io.File;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.ObservableEmitter;
import io.reactivex.internal.functions.Functions;
import com.tbruyelle.rxpermissions2.Permission;

/**
 * Serves as presenter, field injector target and injector provider. Its state is the injected
 * story data plus the view references that doBindView assigns.
 */
public class StoryDetailPresenter extends PresenterManager implements Injector, InjectorProvider {
    /**
     * The author and their moments. mMoments is indexed by the pager's current position in
     * getCurrentStoryItem.
     */
    @Inject
    public StoryUser mStoryUser;

    @Inject("STORY_DETAIL_PROGRESS_EVENT")
    public PublishSubject<Boolean> mProgressEvent;

    /**
     * Reset to false when the more dialog is dismissed and when one of its items is picked.
     */
    @Inject("STORY_DETAIL_USER_MORE_SHOW")
    public ValueHolder<Boolean> mUserMoreShow;

    /**
     * Shared flags: mDownloading is true from the start of a download until it succeeds or fails,
     * and mClickLocked blocks onUserInfoClick.
     */
    @Inject("STORY_DETAIL_COMMON_HANDLER")
    public StoryDetailCommonHandler mCommonHandler;

    @Inject("STORY_DETAIL_FRAGMENT")
    public StoryDetailPageFragment mFragment;

    /**
     * Consulted in saveCover only for covers taken from an image feed's cover meta.
     */
    @Inject("STORY_DETAIL_USER_COVER_REQUEST_CACHE")
    public StoryCoverRequestCache mCoverRequestCache;

    public StoryDetailViewPager mViewPager;
    public View mMoreButton;
    public TextView mUserNameView;
    public KwaiImageView mAvatarView;
    public TextView mTimeView;
    public View mProfileArea;
    public View mFollowView;

    /**
     * Built in onCreate and then registered in onBind and unregistered in onUnbind, so onCreate
     * must run before the first bind.
     */
    public ViewPager2.OnPageChangeCallback mPageChangeCallback;

    /**
     * Hands the image request and target path to ImageSaver, and SaveImageCallback wraps the
     * emitter that receives the outcome.
     */
    public static void saveImage(ImageRequest imageRequest, String path, ObservableEmitter emitter) throws Exception {
        ImageSaver.save(AppEnv.APP_CONTEXT, imageRequest, path, new SaveImageCallback(emitter));
    }

    public static void emitResult(ObservableEmitter emitter, boolean success) {
        InlineHelper.emit(success, emitter);
    }

    @Override
    @SuppressLint({"RxJavaEmptyErrorConsumer"})
    public void onBind() {
        // Stays false when no current item or feed exists, so the follow control then depends only
        // on whether the story is the viewer's own.
        boolean hasRelation = false;
        // Paired with the unregister in onUnbind; registering twice without it would make EventBus
        // throw.
        EventBus.getDefault().register(this);
        this.mUserNameView.setVisibility(View.VISIBLE);
        this.mAvatarView.setVisibility(View.VISIBLE);
        this.mTimeView.setVisibility(View.VISIBLE);
        // The viewer's own story shows the current user's avatar and name rather than those of
        // mStoryUser.mUser.
        if (StoryUtils.isMyStory(this.mStoryUser)) {
            FileUtil.bindAvatar(this.mAvatarView, QCurrentUser.ME, AvatarSize.MIDDLE);
            this.mUserNameView.setText(QCurrentUser.ME.getDisplayName());
        } else {
            FileUtil.bindAvatar(this.mAvatarView, this.mStoryUser.mUser, AvatarSize.MIDDLE, null, null);
            this.mUserNameView.setText(CommonUtils.getDisplayName(this.mStoryUser.mUser));
        }
        StoryItem item = getCurrentStoryItem();
        if (!(item == null || item.mFeed == null)) {
            // A non-zero relation type hides the follow control. onFollowEvent writes 3 or 0 here
            // through updateRelationType so the next bind agrees.
            hasRelation = FeedInfo.getStoryUserInfo(item.mFeed).mRelationType != 0;
        }
        if (hasRelation || StoryUtils.isMyStory(this.mStoryUser)) {
            this.mFollowView.setVisibility(View.GONE);
        } else {
            this.mFollowView.setVisibility(View.VISIBLE);
        }
        bindPublishTime(this.mTimeView, getCurrentStoryItem());
        ((ViewPager2) this.mViewPager).registerOnPageChangeCallback(this.mPageChangeCallback);
    }

    @Override
    public void onCreate() {
        ((KwaiBindableImageView) this.mAvatarView).setPlaceHolderImage(2131231929);
        this.mProfileArea.setOnClickListener(new InfoAreaClickListener(this));
        this.mMoreButton.setOnClickListener(new MoreClickListener(this));
        this.mPageChangeCallback = new PageChangeCallback(this);
    }

    @Override
    public void onUnbind() {
        ((ViewPager2) this.mViewPager).unregisterOnPageChangeCallback(this.mPageChangeCallback);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Resolves the cover image to save, or emits false when permission was denied or no request
     * can be built. The file name is the hash of the cover URI, then the current millis, then
     * ".jpg", so hash h at time t gives "ht.jpg" in the public DCIM folder.
     */
    public ObservableSource saveCover(StoryItem item, Permission permission) throws Exception {
        ImageRequest imageRequest;
        Uri uri;
        if (!permission.granted) {
            return Observable.just(false);
        }
        StringBuilder sb = new StringBuilder();
        uri = StoryUtils.getCoverUri(item.mMoment);
        // A moment cover URI is used directly; otherwise the URI taken from an image feed's cover
        // meta only gates the cached request lookup and supplies the name hash.
        if (uri != null) {
            imageRequest = ImageRequestBuilder.newBuilderWithSource(uri).build();
        } else {
            BaseFeed baseFeed = item.mFeed;
            if (baseFeed instanceof ImageFeed) {
                CoverMeta coverMeta = baseFeed.get(CoverMeta.class);
                if (coverMeta != null) {
                    String firstNonNullAdsCoverThumbUrl = CoverMetaExt.getFirstNonNullAdsCoverThumbUrl(coverMeta);
                    // Strings starting with "http" are parsed as URLs, and any other value is
                    // treated as a local file path.
                    if (firstNonNullAdsCoverThumbUrl.startsWith("http")) {
                        uri = Uri.parse(firstNonNullAdsCoverThumbUrl);
                    } else {
                        uri = Uri.fromFile(new File(firstNonNullAdsCoverThumbUrl));
                    }
                } else {
                    uri = null;
                }
            } else {
                uri = null;
            }
            imageRequest = uri != null ? this.mCoverRequestCache.getRequest(item) : null;
            if (imageRequest == null) {
                return Observable.just(false);
            }
        }
        sb.append(HashUtils.hash(uri.toString()));
        sb.append(System.currentTimeMillis());
        sb.append(".jpg");
        String fileName = sb.toString();
        StringBuilder sb2 = new StringBuilder();
        sb2.append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath());
        return Observable.create(new SaveImageOnSubscribe(imageRequest, InlineHelper.concat(sb2, File.separator, fileName)));
    }

    /**
     * True means the write permission is already held, so a granted Permission is emitted without
     * asking; false triggers a runtime request.
     */
    public ObservableSource requestStoragePermission(Boolean bool) throws Exception {
        if (bool.booleanValue()) {
            return Observable.just(new Permission("android.permission.WRITE_EXTERNAL_STORAGE", true));
        }
        return PermissionHelper.requestPermission(getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    public void onMoreDialogDismissed(DialogInterface dialogInterface) {
        this.mUserMoreShow.set(false);
        this.mProgressEvent.onNext(true);
    }

    /**
     * A null item clears the time text instead of leaving the previous moment's time.
     */
    public void bindPublishTime(TextView textView, @Nullable StoryItem item) {
        if (item != null) {
            textView.setText(DateUtils.getTimeDurationForStory(getActivity(), item.mMoment.mPublishTime));
        } else {
            textView.setText(null);
        }
    }

    /**
     * Dispatches on the menu entry id in which; type selects between saving the cover (1) and
     * downloading (3) for the save entry.
     */
    public void onMoreItemClick(GifshowActivity gifshowActivity, StoryItem item, int type, DialogInterface dialogInterface, int which) {
        this.mUserMoreShow.set(false);
        if (2131696717 == which) {
            ReportInfo reportInfo = new ReportInfo();
            reportInfo.mRefer = gifshowActivity.getUrl();
            reportInfo.mPreRefer = gifshowActivity.getPreUrl();
            reportInfo.mSourceType = "moment";
            reportInfo.mMomentId = StoryUtils.getMomentId(item);
            PluginManager.get(ReportPlugin.class).startReport(getActivity(), ReportConstants.STORY_REPORT_SOURCE, reportInfo);
        } else if (2131695374 == which) {
            if (type == 1) {
                // The current permission flag goes through RequestPermissionFunction and
                // SaveCoverFunction, and the result reaches SaveResultConsumer. Errors go to the
                // empty consumer, and the subscription is kept in mDisposables.
                this.mDisposables.add(Observable.just(PermissionHelper.hasPermission(gifshowActivity, "android.permission.WRITE_EXTERNAL_STORAGE")).flatMap(new RequestPermissionFunction(this)).flatMap(new SaveCoverFunction(this, item)).subscribe(new SaveResultConsumer(this), Functions.emptyConsumer()));
            } else if (type == 3) {
                // The flag is set before startDownload and cleared again in onDownloadSuccess or
                // onDownloadError.
                this.mCommonHandler.mDownloading = true;
                startDownload(item);
            }
        } else if (2131690048 == which) {
            this.mProgressEvent.onNext(true);
        } else if (2131696889 == which) {
            this.mCommonHandler.mDownloading = true;
            startDownload(item);
        }
    }

    /**
     * Shows its own non-cancelable progress dialog running from 0 to 100. The download is told to
     * show neither the plugin's own dialog nor its own toasts, to save to the gallery with a
     * watermark, and to report progress through DownloadProgressListener.
     */
    public final void startDownload(@NonNull StoryItem item) {
        CancelDownloadListener cancelListener = new CancelDownloadListener(DownloadCancelAction.INSTANCE, null);
        ProgressDialogFragment dialog = new ProgressDialogFragment();
        dialog.mProgress = 0;
        dialog.mMax = 100;
        dialog.setCancelable(false);
        dialog.setTitle(String.format(Locale.US, "%s ", ResourceHelper.getString(2131691219)));
        dialog.setCancelButtonText(getString(2131690048));
        // The cancel listener is stored on the dialog and also attached to the cancel button when
        // that button already exists.
        dialog.mCancelListener = cancelListener;
        Button button = dialog.mCancelButton;
        if (button != null) {
            button.setOnClickListener(cancelListener);
        }
        DownloadParam.Builder builder = new DownloadParam.Builder();
        builder.mShowProgressDialog = false;
        builder.mShowToast = false;
        builder.mSessionId = DownloadSessionIds.next();
        builder.mDownloadType = 2;
        builder.mMomentId = StoryUtils.getMomentId(item);
        builder.mSaveToGallery = true;
        builder.mAddWatermark = true;
        builder.mListener = new DownloadProgressListener(this, dialog, cancelListener);
        DownloadParam param = new DownloadParam(builder, null);
        // Work is subscribed on the async scheduler and observed on the main one, so the success
        // and error handlers can touch views and the dialog.
        this.mDisposables.add(PluginManager.get(PhotoDownloadPlugin.class).newDownloadStartHandle(item.mFeed, (GifshowActivity) getActivity(), param).subscribeOn(AppSchedulers.ASYNC).observeOn(AppSchedulers.MAIN).subscribe(new DownloadSuccessConsumer(this, dialog), new DownloadErrorConsumer(this, dialog)));
    }

    /**
     * Dismisses the dialog only if it is still added, then toasts, clears the download flag and
     * emits true.
     */
    public void onDownloadSuccess(ProgressDialogFragment dialog, File file) throws Exception {
        if (dialog.isAdded()) {
            dialog.dismiss();
        }
        CommonUtils.showToast(2131696893);
        this.mCommonHandler.mDownloading = false;
        this.mProgressEvent.onNext(true);
    }

    /**
     * Shows the failure toast unless the error is a DownloadError with one of the listed codes. In
     * every case it clears the download flag and emits true, as success does.
     */
    public void onDownloadError(ProgressDialogFragment dialog, Throwable th) throws Exception {
        boolean showToast = true;
        if (dialog.isAdded()) {
            dialog.dismiss();
        }
        if (th instanceof DownloadError) {
            int code = ((DownloadError) th).getCode();
            // These error codes end the download without a toast
            if (code == 7 || code == 13 || code == 12 || code == 9) {
                showToast = false;
            }
        }
        if (showToast) {
            CommonUtils.showToast(2131696886);
        }
        this.mCommonHandler.mDownloading = false;
        this.mProgressEvent.onNext(true);
    }

    /**
     * Makes the follow view visible again, undoing the hide in onReportClick.
     */
    public void onFollowError(Throwable th) throws Exception {
        ScreenUtils.animateVisibility(this.mFollowView, 0, 100, null);
    }

    @MainThread
    public final void openProfile(@NonNull StoryItem item) {
        // Emits false before leaving the page; the viewer's own moment opens their own profile
        // rather than the item's user.
        this.mProgressEvent.onNext(false);
        if (StoryUtils.isMyMoment(item)) {
            PluginManager.get(ProfilePlugin.class).startMyProfileActivity((GifshowActivity) getActivity(), null);
            return;
        }
        PluginManager.get(ProfilePlugin.class).startUserProfileActivity((GifshowActivity) getActivity(), ProfileParams.of(item.mUser));
    }

    public void showSaveResult(Boolean bool) throws Exception {
        CommonUtils.showToast(bool.booleanValue() ? 2131695366 : 2131695365);
        this.mProgressEvent.onNext(true);
    }

    /**
     * Maps the pager position to a moment: -1 falls back to the first moment, or to null when
     * there are none, and other out-of-range values give null. With 3 moments, position 2 gives
     * the third moment and position 3 gives null.
     */
    @Nullable
    public StoryItem getCurrentStoryItem() {
        int currentItem = ((ViewPager2) this.mViewPager).getCurrentItem();
        if (currentItem == -1) {
            if (CommonUtils.isEmpty((Collection) this.mStoryUser.mMoments)) {
                return null;
            }
            return this.mStoryUser.mMoments.get(0);
        } else if (currentItem < 0 || currentItem > this.mStoryUser.mMoments.size() - 1) {
            return null;
        } else {
            return this.mStoryUser.mMoments.get(currentItem);
        }
    }

    @Override
    public void doBindView(View view) {
        // ButterKnife binding is followed by explicit lookups that assign every view field used by
        // onCreate and onBind.
        ButterKnife.bind(this, view);
        this.mViewPager = (StoryDetailViewPager) view.findViewById(2131305077);
        this.mMoreButton = view.findViewById(2131308525);
        this.mUserNameView = (TextView) view.findViewById(2131308542);
        this.mAvatarView = (KwaiImageView) view.findViewById(2131308498);
        this.mTimeView = (TextView) view.findViewById(2131308540);
        // The follow view and the view given the follow-area listener come from the same id, so
        // tapping the follow view runs onReportClick.
        this.mFollowView = view.findViewById(2131308519);
        this.mProfileArea = view.findViewById(2131308504);
        OpenProfileClickListener openProfileListener = new OpenProfileClickListener(this);
        View findViewById = view.findViewById(2131308527);
        // Each optional view gets its listener only if the layout contains it.
        if (findViewById != null) {
            findViewById.setOnClickListener(openProfileListener);
        }
        FollowAreaClickListener followAreaListener = new FollowAreaClickListener(this);
        View findViewById2 = view.findViewById(2131308519);
        if (findViewById2 != null) {
            findViewById2.setOnClickListener(followAreaListener);
        }
        UserAreaClickListener userAreaListener = new UserAreaClickListener(this);
        View findViewById3 = view.findViewById(2131308526);
        if (findViewById3 != null) {
            findViewById3.setOnClickListener(userAreaListener);
        }
    }

    /**
     * Unlike onUserInfoClick, this ignores mClickLocked.
     */
    public void onAvatarClick(View view) {
        StoryItem item = getCurrentStoryItem();
        if (item != null) {
            openProfile(item);
        }
    }

    /**
     * Writes the same relation type into every non-null moment's story user info, which onBind
     * reads when deciding whether to show follow.
     */
    public final void updateRelationType(@StoryRelationType int relationType) {
        for (StoryItem item : (List<StoryItem>) (List) this.mStoryUser.mMoments) {
            if (item != null) {
                FeedInfo.getStoryUserInfo(item.mFeed).mRelationType = relationType;
            }
        }
    }

    /**
     * Does nothing when the story has no user. Otherwise the follow view is hidden (8 is
     * View.GONE) before the request is dispatched, and the request uses the activity URL as its
     * refer URL.
     */
    public void onReportClick(View view) {
        User user = this.mStoryUser.mUser;
        if (user != null) {
            // Hides the follow view and dispatches the request built for the story's user
            ScreenUtils.animateVisibility(this.mFollowView, 8, 100, null);
            GifshowActivity gifshowActivity = (GifshowActivity) getActivity();
            FollowRequest.Builder builder = new FollowRequest.Builder(user, String.valueOf(57));
            builder.mReferUrl = gifshowActivity.getUrl();
            ActionDispatcher.dispatch(builder.build(), FollowSuccessConsumer.INSTANCE, new FollowErrorConsumer(this), null);
        }
    }

    @Override
    public Object getObjectByTag(String str) {
        // Only the "injector" tag yields a fresh StoryDetailPresenterInjector; every other tag
        // yields null.
        if (str.equals("injector")) {
            return new StoryDetailPresenterInjector();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String str) {
        Map<Class, Object> map = new HashMap<>();
        if (str.equals("injector")) {
            map.put(StoryDetailPresenter.class, new StoryDetailPresenterInjector());
        } else {
            // Other tags still map this class to null, so the map always holds exactly one entry.
            map.put(StoryDetailPresenter.class, null);
        }
        return map;
    }

    public void onUserInfoClick(View view) {
        // Taps are ignored while the common handler holds the click lock.
        if (!this.mCommonHandler.mClickLocked) {
            StoryItem item = getCurrentStoryItem();
            if (item != null) {
                openProfile(item);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowEvent(FollowEvent followEvent) {
        // Only events with a request id and no exception are handled, and only when they are for
        // this story's user.
        if (!StringUtils.isEmpty((CharSequence) followEvent.mRequestId)) {
            if (followEvent.mException == null) {
                User user = followEvent.mUser;
                String str = user.mId;
                if (StringUtils.equals((CharSequence) this.mStoryUser.getUserId(), (CharSequence) str)) {
                    // Following or a pending follow request hides the control and records relation
                    // 3; otherwise the control is shown and relation 0 is recorded, keeping onBind
                    // consistent.
                    if (user.isFollowingOrFollowRequesting()) {
                        this.mFollowView.setVisibility(View.GONE);
                        updateRelationType(3);
                    } else {
                        this.mFollowView.setVisibility(View.VISIBLE);
                        updateRelationType(0);
                    }
                }
            }
        }
    }
}
