/*
 * Builds and runs the screen a viewer sees after a live stream has ended. onCreateView reads the
 * ended stream's feed and options from the fragment arguments, binds the views, and sets up the
 * cover, the blurred background, the follow toggle, the course panel, the optional recommendations
 * and the optional saved-clip entry. The follow toggle, the login callback and updateFollowState
 * cooperate to follow or unfollow the streamer. Page-logging overrides prefer page info and an exp
 * tag passed in from a previous screen. onDestroyView releases the subscriptions, the EventBus
 * registration and that borrowed page state.
 */
package app.live.recommend;

import android.app.Activity;
import com.smile.gifmaker.R;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.percentlayout.widget.PercentRelativeLayout;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.request.ImageRequest;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.kuaishou.android.post.recordalbum.RecordAlbumPlugin;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.kuaishou.live.basic.model.LiveStreamFeedWrapper;
import com.kuaishou.live.core.basic.activity.LivePlayActivity;
import com.kuaishou.live.course.LiveCourseLogger;
import com.kuaishou.live.entry.streamtype.LiveStreamTypeLogger;
import com.kwai.framework.model.user.QCurrentUser;
import com.kwai.framework.model.user.User;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.image.KwaiImageView;
import com.yxcorp.gifshow.log.MusicStationLogger;
import com.yxcorp.gifshow.log.utils.ExceptionHandler;
import com.yxcorp.gifshow.plugin.LoginPlugin;
import com.yxcorp.gifshow.plugin.impl.profile.ProfilePlugin;
import com.yxcorp.gifshow.recycler.widget.CustomRecyclerView;
import com.yxcorp.gifshow.webview.KwaiWebViewActivity;

import app.ad.GameBroadcastPresenter;
import app.core.uri.UriParser;
import app.detail.attach.DetailAttachListener;
import app.follow.event.FollowUserEvent;
import app.framework.relation.RelationService;
import app.framework.router.UriRouter;
import app.helper.CommonHelper;
import app.home.permission.ViewInflater;
import app.image.blur.BlurPostprocessor;
import biz.util.FileUtil;
import app.liveconfig.LiveConfigResponse;
import app.live.recommend.feedback.model.LiveClosedFeedback;
import app.live.sidebar.v2.LiveRecommendLogger;
import live.base.api.LiveApi;
import app.livecore.game.LiveClosedGameResponse;
import app.livecore.util.LiveEndHelper;
import app.livecourse.LiveCourseCloseDialog;
import app.livecourse.model.LiveCourseInfo;
import app.live.util.LiveDebugLogger;
import app.live.log.tag.biz.LiveLogTag;
import app.livegame.log.GameLiveClipLogger;
import app.log.ClientLogger;
import app.ad.log.ExpTagHelper;
import mvps.Injector;
import app.page.tab.BaseFragment;
import app.post.PostUtils;
import app.post.ResourceHelper;
import app.common.core.prefs.store.PreferenceHolder;
import app.profile.param.ProfileParams;
import app.reco.tag.follow.ActionDispatcher;
import app.reco.tag.follow.FollowEvent;
import app.runtime.AppConfig;
import app.main.client.helper.FollowHelper;
import app.text.span.DrawableSpan;
import app.util.CommonUtils;
import app.utility.ScreenUtils;
import app.utility.StringUtils2;
import app.utility.ThreadUtils;
import app.availability.PluginManager;
import app.singleton.SingletonRegistry;
import app.view.util.AppUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Lifecycle callbacks set state in order: onCreateView fills every field from the arguments,
 * onActivityCreated may open the course dialog, and onDestroyView tears down what onCreateView
 * registered.
 */
public class LiveAudienceEndFragment extends BaseFragment implements DetailAttachListener, Injector {
    public ViewStub clipVideoStub;
    public ViewStub gameLiveStub;
    public Button homeButton;
    public View liveCardView;
    public View liveDetailView;
    public View maskView;
    /**
     * Non-empty only when the arguments carried it; while set, getPageParams and getExpTagTrans
     * report it instead of this page's own values.
     */
    public String previousPageInfo;
    /**
     * Parsed from argument bytes in onCreateView; stays null when no bytes were passed or they
     * failed to parse.
     */
    public ClientEvent.ExpTagTrans previousExpTag;
    public int previousPage = 0;
    /**
     * Attach listeners that the dispatch methods forward show, hide, ready and destroy calls to,
     * in list order; cleared in onDestroyView.
     */
    public List<DetailAttachListener> listeners = new ArrayList<>();
    public LiveCourseInfo liveCourse;
    public String courseChannel;
    public boolean isCourseBought;
    public boolean shouldOpenCourseDialog;
    public TextView followHintText;
    public ToggleButton followToggle;
    public View avatarView;
    public View infoView;
    public TextView titleText;
    public TextView subtitleText;
    public TextView lessonCountText;
    public TextView lessonNumText;
    public Button actionButton;
    public TextView hintText;
    public LinearLayout buttonContainer;
    public View bottomBar;
    public CustomRecyclerView recyclerView;
    public View topBar;
    public View rightBar;
    public TextView stateText;
    public View courseLayout;
    public TextView feedbackText;
    public TextView userNameText;
    public TextView liveTitleText;
    public TextView gameNameText;
    public View shareView;
    public KwaiImageView blurBackground;
    /**
     * Both disposables are handed to PostUtils.resubscribe in onCreateView and to
     * PostUtils.dispose in onDestroyView.
     */
    public Disposable userSubscription;
    public Disposable closeSubscription;
    public KwaiImageView coverImage;
    public View contentRootView;
    public String logUrl;
    /**
     * Read from the "get_recommend_max_delay" argument, 0 when absent; bounds the scattered delay
     * before the end-summary request and is passed to the recommendation part.
     */
    public long recommendMaxDelayMs;
    /**
     * Stays null unless the recommendation conditions in onCreateView hold, so onPause checks it
     * before use.
     */
    public LiveRecommendPart recommendController;
    /**
     * Set from LiveEndHelper.isAdLiveEnd; when true the bottom bar is hidden and the root view
     * gets a touch listener, and onDestroy skips its ad report.
     */
    public boolean isAdLive;
    public LiveStreamFeedWrapper liveFeed;
    public View lessonPanel;

    /**
     * Marks the given play config by setting its liveEndFlag to 1.
     */
    public static void setLiveEndFlag(LiveConfigResponse qLivePlayConfig) throws Exception {
        qLivePlayConfig.liveConfig.liveEndFlag = 1;
    }

    /**
     * Returns true for every event; as a touch handler that reports each touch as handled.
     */
    public static boolean consumeTouch(View view, MotionEvent event) {
        return true;
    }

    /**
     * Subscribes a UserUpdateConsumer holding this fragment to the user's observable; the caller
     * owns the returned disposable.
     */
    public Disposable observeUser(User user, Void v) {
        return user.observable().subscribe(new UserUpdateConsumer(this));
    }

    public Disposable requestLiveEndSummary(Void v) {
        // the request is delayed by a scattered amount within the configured maximum
        long delayMs = ThreadUtils.scatterDelay(recommendMaxDelayMs);
        LiveDebugLogger.log(LiveLogTag.LIVE_AUDIENCE_CLOSE, "requestLiveEndSummary", "scatterDurationMs",
                Long.valueOf(recommendMaxDelayMs), "delayMs", Long.valueOf(delayMs));
        // delaySubscription postpones sending the request itself, not just the result; the chain
        // is composed with bindToLifecycle, and results and errors go to separate consumers that
        // hold this fragment.
        return CommonHelper.wrapObservable(LiveApi.get().getLiveEndSummary(liveFeed.getLiveStreamId())
                .delaySubscription(delayMs, TimeUnit.MILLISECONDS)).compose(bindToLifecycle())
                .subscribe(new LiveEndSummaryConsumer(this), new LiveEndSummaryErrorConsumer(this));
    }

    /**
     * Opens the feedback URL in the in-app web view, then records the feedback id as clicked and
     * logs the click with the stream id and the current user's id.
     */
    public void onFeedbackClick(LiveClosedFeedback feedback, View view) {
        ((Activity) getActivity())
                .startActivity(KwaiWebViewActivity.intentBuilder((Context) getActivity(), feedback.mUrl).build());
        LiveEndHelper.markFeedbackClicked(feedback.mId);
        LiveRecommendLogger.logClickLiveClosedFeedbackEntrance(liveFeed.getLiveStreamId(), QCurrentUser.me().getId());
    }

    public void onGameClick(LiveClosedGameResponse.GameItem gameItem, View view) {
        LiveStreamFeedWrapper feed = liveFeed;
        String id = gameItem.mGameId;
        String name = gameItem.mGameName;
        ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
        elementPackage.action2 = "CLICK_LIVE_CLOSED_GAME_LIVE_HOMEPAGE";
        elementPackage.params = LiveStreamTypeLogger.buildGameParams(id, name);
        // The click is logged before the link is checked, so a game item with an empty entry link
        // is still logged but opens nothing.
        ClientLogger.log(1, elementPackage, LiveStreamTypeLogger.buildContentPackage(feed));

        String url = gameItem.mEntryLink;
        // Navigation happens only for a non-empty link and a still valid activity.
        if (!StringUtils2.isEmpty((CharSequence) url)) {
            if (!ResourceHelper.isActivityValid(getActivity())) {
                return;
            }
            Intent originalIntent = SingletonRegistry.get(UriRouter.class).createIntent(
                    getContext(), UriParser.parse(url));
            // The router may return no intent for a URI it cannot resolve; in that case the click
            // does nothing further.
            if (originalIntent != null) {
                ((Activity) getActivity()).startActivity(originalIntent);
            }
        }
    }

    /**
     * Login callback path: the pending follow or unfollow is retried only if the user is now
     * logged in; a cancelled login leaves the toggle as followUser reset it.
     */
    public void onLoginResult(boolean follow, int requsetCode, int resultCode, Intent intent) {
        if (QCurrentUser.me().isLogined()) {
            followUser(follow);
        }
    }

    /**
     * Dispatches a FollowUserEvent built from the feed's user and entity through the relation
     * service.
     */
    public void notifyFollowed(User user) throws Exception {
        SingletonRegistry.get(RelationService.class).dispatch(
                new FollowUserEvent(liveFeed.getUser(), liveFeed.mEntity));
    }

    public void updateFollowState(User user) {
        // The listener is removed first because setChecked fires OnCheckedChangeListener, which
        // would otherwise start a new follow or unfollow while only syncing the display.
        followToggle.setOnCheckedChangeListener(null);
        // A followed or requested user shows a checked, disabled toggle, so unfollowing is not
        // offered here; otherwise the toggle is unchecked and usable.
        if (user.isFollowingOrFollowRequesting()) {
            followToggle.setChecked(true);
            followToggle.setEnabled(false);
        } else {
            followToggle.setChecked(false);
            followToggle.setEnabled(true);
        }
        followToggle.setOnCheckedChangeListener(new FollowStateChangeListener(this));
    }

    /**
     * Binds every view field by id and must run before any of them is used; only the home button
     * gets a click handler here, and only if the layout contains it.
     */
    @Override
    public void doBindView(View convertView) {
        topBar = convertView.findViewById(R.id.live_end_top_bar);
        shareView = convertView.findViewById(R.id.live_end_share);
        rightBar = convertView.findViewById(R.id.live_end_right_bar);
        bottomBar = convertView.findViewById(R.id.live_end_bottom_bar);
        gameLiveStub = convertView.findViewById(R.id.live_end_game_live_stub);
        actionButton = convertView.findViewById(R.id.live_end_action);
        homeButton = convertView.findViewById(R.id.live_end_home_btn);
        liveCardView = convertView.findViewById(R.id.live_end_live_card);
        stateText = convertView.findViewById(R.id.live_end_state_text);
        infoView = convertView.findViewById(R.id.live_end_info_layout);
        blurBackground = convertView.findViewById(R.id.live_end_blur_back_ground);
        liveDetailView = convertView.findViewById(R.id.live_end_live_detail);
        gameNameText = convertView.findViewById(R.id.live_end_game_name);
        userNameText = convertView.findViewById(R.id.live_end_username);
        liveTitleText = convertView.findViewById(R.id.live_end_title);
        avatarView = convertView.findViewById(R.id.live_end_avatar);
        coverImage = convertView.findViewById(R.id.live_end_cover);
        recyclerView = convertView.findViewById(R.id.live_end_recycler);
        followToggle = convertView.findViewById(R.id.live_end_follow_btn);
        titleText = convertView.findViewById(R.id.live_end_text_when_course_is_null);
        subtitleText = convertView.findViewById(R.id.live_end_subtitle_when_course_is_null);
        hintText = convertView.findViewById(R.id.live_end_hint_when_course_is_null);
        followHintText = convertView.findViewById(R.id.live_end_follow_hint);
        buttonContainer = convertView.findViewById(R.id.live_end_button_container);
        lessonNumText = convertView.findViewById(R.id.live_end_class_student);
        lessonPanel = convertView.findViewById(R.id.live_end_lesson_panel);
        lessonCountText = convertView.findViewById(R.id.live_end_class_student_num);
        clipVideoStub = convertView.findViewById(R.id.live_end_clip_video_stub);
        courseLayout = convertView.findViewById(R.id.live_end_course);
        feedbackText = convertView.findViewById(R.id.live_end_feed_back_text);
        final View homeView = convertView.findViewById(R.id.live_end_home_btn);
        View.OnClickListener onClick = new HomeClickListener(this);
        if (homeView != null) {
            homeView.setOnClickListener(onClick);
        }
    }

    public void onProfileClick(View v) {
        ProfilePlugin plugin = PluginManager.get(ProfilePlugin.class);
        GifshowActivity activity = (GifshowActivity) getActivity();
        ProfileParams params = ProfileParams.of(liveFeed.getUser());
        params.setFeedEntity(liveFeed.mEntity);
        plugin.startUserProfileActivity(activity, params);
    }

    public void onClipSaveClick(View v) {
        GameLiveClipLogger.logClick("CLICK_GAMELIVE_CLIP_SAVE", null, GameLiveClipLogger.buildParams(liveFeed));
        PluginManager.get(
                RecordAlbumPlugin.class).startLocalAlbumActivity(getActivity());
    }

    @Override
    public int getCategory() {
        return 1;
    }

    @Override
    public int getPage() {
        return 16;
    }

    @Override
    @Nullable
    public ClientEvent.ExpTagTrans getExpTagTrans() {
        // With borrowed page info, the borrowed exp tag is returned as is and may be null;
        // otherwise a new tag is built from this fragment's server exp tag.
        if (hasPreviousPageInfo()) {
            return previousExpTag;
        }
        ClientEvent.ExpTagTrans expTagTrans = new ClientEvent.ExpTagTrans();
        expTagTrans.serverExpTag = ExpTagHelper.expTagOf(this);
        return expTagTrans;
    }

    @Override
    public String getPageParams() {
        // Falls back to the base class page params when no borrowed page info is present.
        if (hasPreviousPageInfo()) {
            return previousPageInfo;
        }
        return super.getPageParams();
    }

    /**
     * Each dispatch method walks the listener list by index and forwards the same call; a null
     * list sends nothing.
     */
    @Override
    public void dispatchShow() {
        int i = 0;
        if (listeners != null) {
            while (i < listeners.size()) {
                listeners.get(i).dispatchShow();
                i++;
            }
        }
    }

    @Override
    public void dispatchHide() {
        int i = 0;
        if (listeners != null) {
            while (i < listeners.size()) {
                listeners.get(i).dispatchHide();
                i++;
            }
        }
    }

    @Override
    public void dispatchReady() {
        int i = 0;
        if (listeners != null) {
            while (i < listeners.size()) {
                listeners.get(i).dispatchReady();
                i++;
            }
        }
    }

    @Override
    public void dispatchDestroy() {
        int i = 0;
        if (listeners != null) {
            while (i < listeners.size()) {
                listeners.get(i).dispatchDestroy();
                i++;
            }
        }
    }

    /**
     * True for any non-null, non-empty previousPageInfo.
     */
    public boolean hasPreviousPageInfo() {
        return !StringUtils2.isEmpty((CharSequence) previousPageInfo);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated and bound before anything else, since every later step reads the
        // bound view fields.
        contentRootView = ViewInflater.inflate(inflater, R.layout.arg_res_0x7f0c09ff, container, false);
        doBindView(contentRootView);
        FragmentActivity activity = getActivity();
        // Inside LivePlayActivity on Marshmallow or later, the bottom bar is shifted down by the
        // status bar height.
        if (activity instanceof LivePlayActivity && AppUtils.isMarshmallowOrLater()) {
            bottomBar.setTranslationY(ScreenUtils.getStatusBarHeight((Context) activity));
        }

        Bundle args = getArguments();
        // Any failure reading the feed, including missing arguments or a wrong type under "photo",
        // is rethrown as IllegalStateException so the screen never runs without a feed.
        try {
            liveFeed = (LiveStreamFeedWrapper) args.getSerializable("photo");
            isAdLive = LiveEndHelper.isAdLiveEnd(getActivity(), liveFeed);
            if (isAdLive) {
                ScreenUtils.hide(bottomBar);
                contentRootView.setOnTouchListener(ConsumeTouchListener.INSTANCE);
            }
        } catch (Throwable throwable) {
            throw new IllegalStateException("Failed to resolve LiveStreamFeedWrapper ", throwable);
        }
        User user = liveFeed.getUser();
        // Keeps the streamer's user in sync for the fragment's lifecycle before observing it.
        user.startSyncWithFragment(lifecycle());
        userSubscription = PostUtils.resubscribe(userSubscription, new UserObserver(this, user));
        logUrl = args.getString("log_url");
        // Course info is read only when the key is present; courseChannel defaults to "fromPhoto"
        // and both course flags default to false.
        liveCourse = args.containsKey("live_course") ? (LiveCourseInfo) args.getSerializable("live_course") : null;
        courseChannel = args.getString("courseChannel", "fromPhoto");
        isCourseBought = args.getBoolean("is_live_course_purchased", false);
        shouldOpenCourseDialog = args.getBoolean("should_open_live_course_closed_dialog", false);
        recommendMaxDelayMs = args.getLong("get_recommend_max_delay");
        previousPageInfo = args.getString("previous_page_info_when_from_already_stopped_live", null);
        previousPage = args.getInt("previous_page_when_from_already_stopped_live", 0);
        byte[] bytes=args.getByteArray("previous_exp_tag_when_from_already_stopped_live");
        // A parse failure is only printed, leaving previousExpTag null.
        if (bytes != null) {
            try {
                previousExpTag = ClientEvent.ExpTagTrans.parseFrom(bytes);
            } catch (InvalidProtocolBufferNanoException e) {
                e.printStackTrace();
            }
        }
        coverImage.addOnLayoutChangeListener(new CoverLayoutChangeListener(this));
        coverImage.setOnClickListener(new CoverClickListener(this));
        actionButton.setOnClickListener(new ActionClickListener(this));
        bottomBar.setOnClickListener(new BottomBarClickListener(this));
        // The listener is cleared before the toggle's text and state are set, so the setup below
        // cannot trigger a follow.
        followToggle.setOnCheckedChangeListener(null);
        boolean requesting = liveFeed.getUser().getFollowStatus() == User.FollowStatus.FOLLOW_REQUESTING;
        // Each label starts with two spaces; the first is then covered by an icon span from index
        // 0 to 1. The checked label depends on whether the follow is still a request.
        SpannableString followOnText = new SpannableString(CommonHelper.concat("  ", getString(requesting ? R.string.arg_res_0x7f0f0104 : R.string.arg_res_0x7f0f0733)));
        DrawableSpan followDrawableSpan = createDrawableSpan(R.drawable.arg_res_0x7f080dfc);
        if (followDrawableSpan != null) {
            // The span is applied only when the drawable loaded; otherwise the label keeps its
            // plain leading spaces.
            followOnText.setSpan(followDrawableSpan, 0, 1, 33);
        }

        StringBuilder offBuilder = CommonHelper.newStringBuilder("  ");
        offBuilder.append(getString(R.string.arg_res_0x7f0f06fe));
        SpannableString followOffText = new SpannableString(offBuilder.toString());
        DrawableSpan followOffDrawableSpan = createDrawableSpan(R.drawable.arg_res_0x7f080dfb);
        if (followOffDrawableSpan != null) {
            followOffText.setSpan(followOffDrawableSpan, 0, 1, 33);
        }
        followToggle.setTextOn(followOnText);
        followToggle.setTextOff(followOffText);
        followToggle.setChecked(false);
        // The toggle starts unchecked, and a user already followed or requested is shown checked
        // and disabled.
        if (liveFeed.getUser().isFollowingOrFollowRequesting()) {
            followToggle.setEnabled(false);
            followToggle.setChecked(true);
        }

        followToggle.setOnCheckedChangeListener(new FollowCheckedChangeListener(this));
        // The blurred background is loaded only if no image is set yet. Requests use one eighth of
        // the feed size, for example 720x1280 becomes 90x160, and are skipped when none can be
        // built.
        if (!LiveEndHelper.isImageSet(blurBackground)) {
            ImageRequest[] requests = FileUtil.buildRequests(
                    liveFeed.getCoverMeta(), liveFeed.getWidth() / 8, liveFeed.getHeight() / 8,
                    new BlurPostprocessor(10));
            if (requests.length != 0) {
                blurBackground.setController(Fresco.newDraweeControllerBuilder()
                        .setOldController(blurBackground.getController())
                        .setFirstAvailableImageRequests(requests).build());
            }
        }

        // The home button is hidden when the host LivePlayActivity is the last activity and shown
        // otherwise.
        if (getActivity() instanceof LivePlayActivity
                && ((LivePlayActivity) getActivity()).isLastActivity()) {
            homeButton.setVisibility(View.GONE);
        } else {
            homeButton.setVisibility(View.VISIBLE);
        }

        // With a course, the home button is hidden even if it was just shown, and the action
        // button is moved 40dp down and relabelled.
        if (liveCourse != null) {
            homeButton.setVisibility(View.GONE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) actionButton.getLayoutParams();
            params.topMargin = ResourceHelper.dip2px(40.0F);
            actionButton.setLayoutParams(params);
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setText(R.string.arg_res_0x7f0f084e);
            lessonNumText.setText("上课人数");
        }

        // Registration here is paired with unregister in onDestroyView and lets onEventMainThread
        // receive follow events.
        EventBus.getDefault().register(this);
        closeSubscription = PostUtils.resubscribe(closeSubscription, new LiveEndSummaryRequester(this));
        // The preference defaults to true, so recommendations appear only when it is stored as
        // false, there is no course and the stream is not a music station live.
        if (!PreferenceHolder.preferences.getBoolean("disableLiveEndGetRecommend", true)
                && liveCourse == null && !liveFeed.isMusicStationLive()) {
            bottomBar.setVisibility(View.VISIBLE);
            recommendController = new LiveRecommendPart(
                    contentRootView, liveFeed, recommendMaxDelayMs, buildLiveEndUrl());
            recommendController.onAttachFragment(this);
        }

        // Music station streams hide the recommendation list, action, home, share, card, detail,
        // title, info and bottom bar views.
        if (liveFeed.isMusicStationLive()) {
            ScreenUtils.setVisibility(View.GONE, recyclerView, actionButton, homeButton,
                    shareView, liveCardView, liveDetailView, liveTitleText, infoView, bottomBar);
        }

        boolean clipVideoDownloaded = args.getBoolean("has_downloaded_clip_video");
        if (clipVideoDownloaded) {
            // A ViewStub can be inflated only once; the stub is replaced by the clip entry, and
            // the subtitle and follow toggle bottom margins are tightened to make room for it.
            View view = clipVideoStub.inflate();
            ((PercentRelativeLayout.LayoutParams) subtitleText.getLayoutParams()).getPercentLayoutInfo().bottomMarginPercent = 0.0895F;
            ((PercentRelativeLayout.LayoutParams) followToggle.getLayoutParams()).getPercentLayoutInfo().bottomMarginPercent = 0.0156F;

            ClipSaveShowRunnable runnable = new ClipSaveShowRunnable(this);
            // A zero delay still defers the runnable to a later pass of the main looper, after the
            // current view setup returns.
            ThreadUtils.MAIN_HANDLER.postDelayed(runnable, 0);
            view.setOnClickListener(new SavedClipClickListener(this));
        }
        return contentRootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        onNewFragmentAttached(this);
        // The dialog opens only for a bought course, with the open flag set and a non-empty lesson
        // id that differs from the stored evaluated lesson id. The stored id is a long compared as
        // text, so lesson "42" is skipped when 42 is stored, and a missing value compares as "0".
        if (liveCourse != null && !"".equals(liveCourse.mLessonId) && !liveCourse.mLessonId.equals(String.valueOf(PreferenceHolder.preferences.getLong("evaluated_lesson_id", 0L))) && isCourseBought && shouldOpenCourseDialog) {
            String lessonId = liveCourse.mLessonId;
            LiveCourseCloseDialog dialog = new LiveCourseCloseDialog();
            Bundle bundle = new Bundle();
            bundle.putString("livecourse_lessonid", lessonId);
            bundle.putBoolean("livecourse_frompage", true);

            dialog.setArguments(bundle);
            if (!dialog.isAdded()) {
                dialog.show(getActivity().getSupportFragmentManager(), "live_course_close_dialog");
                LiveCourseLogger.logCourseEvent(liveFeed, liveCourse.mCourseId, liveCourse.mLessonId, courseChannel, "course_end");
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The ad report is sent only for an ad feed that was not classed as an ad live end.
        if (!isAdLive && liveFeed != null && liveFeed.isAd()) {
            GameBroadcastPresenter.getInstance().report(67, liveFeed.mEntity).withCallback(AdReportEndLogger.INSTANCE).execute();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes onCreateView's registrations: listeners, both subscriptions and the EventBus
        // registration.
        if (listeners != null) {
            listeners.clear();
        }
        PostUtils.dispose(userSubscription);
        PostUtils.dispose(closeSubscription);
        EventBus.getDefault().unregister(this);
        // Clearing the borrowed page state makes hasPreviousPageInfo false, so page logging falls
        // back to this page's own values.
        this.previousPageInfo = null;
        this.previousPage = 0;
        this.previousExpTag = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FollowEvent followEvent) {
        // Only follow failures are handled here, passed to the shared exception handler with the
        // app context; successful events are ignored.
        if (followEvent.error != null) {
            ExceptionHandler.handleException(AppConfig.getHost().getContext(), followEvent.error);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Recommendation countdown and autoplay are stopped only when the controller was created.
        if (recommendController != null) {
            recommendController.cancelCountDown();
            recommendController.stopAutoPlay();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (contentRootView != null && getActivity() != null) {
            // In landscape, portrait is requested right away; otherwise a runnable is posted to
            // the root view to run after the current frame.
            if (CommonUtils.isLandscape(getActivity())) {
                ((Activity) getActivity()).setRequestedOrientation(1);
            } else {
                contentRootView.post(new ForcePortraitRunnable(this));
            }

        }
    }

    /**
     * Returns null when the drawable cannot be loaded, and callers skip the span in that case.
     */
    public final DrawableSpan createDrawableSpan(@DrawableRes int resId) {
        Drawable drawable = ContextCompat.getDrawable(getActivity(), resId);
        if (drawable != null) {
            // A drawable with empty bounds draws nothing, so the span uses the drawable's
            // intrinsic size.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            DrawableSpan imageSpan = new DrawableSpan(drawable, "i");
            imageSpan.centerVertical = false;
            return imageSpan;
        } else {
            return null;
        }
    }

    public void followUser(boolean follow) {
        // Without a login, the toggle is set back to unchecked and enabled, and login is launched
        // with a callback that keeps the requested follow value for onLoginResult.
        if (!QCurrentUser.me().isLogined()) {
            followToggle.setChecked(false);
            followToggle.setEnabled(true);
            PluginManager.get(LoginPlugin.class).buildLoginLauncher(
                    getActivity(), buildLiveEndUrl(), "live_follow",
                    45, "", null, null, null,
                    new LoginResultCallback(this, follow)).launch();
        } else {
            User user = liveFeed.getUser();
            // The refer key joins the user id, stream id and stream type, for example user "123",
            // stream "abc" and type 2 give "123_abc_l2".
            String logKey = String.format("%s_%s_l%s",
                    user.getId(), liveFeed.getLiveStreamId(), String.valueOf(liveFeed.getType()));
            FollowHelper.Builder builder = new FollowHelper.Builder(user, ((GifshowActivity) getActivity()).getPagePath());
            builder.referKey = logKey;
            builder.logUrl = logUrl;
            builder.followSource = 26;
            user.mPage = "live";
            // A follow gets a success consumer holding this fragment and, for music station lives,
            // an extra click log; an unfollow is dispatched with no callbacks.
            if (follow) {
                builder.addFollow = true;
                ActionDispatcher.follow(builder.build(), new FollowSuccessConsumer(this), null, null);
                if (liveFeed.isMusicStationLive()) {
                    MusicStationLogger.logFollowClick(liveFeed.mEntity, 0);
                }
            } else {
                ActionDispatcher.unfollow(builder.build());
            }
        }
    }

    public final String buildLiveEndUrl() {
        if (liveFeed == null || liveFeed != null && liveFeed.getUser() == null) {
            return "ks://live_audience_end/";
        }
        StringBuilder builder = CommonHelper.newStringBuilder("ks://live_audience_end/");
        builder.append(liveFeed.getUser().getId());
        builder.append("/");
        builder.append(liveFeed.getLiveStreamId());
        return builder.toString();
    }

    /**
     * Logs that the saved-clip entry was shown, with params built from the feed.
     */
    public void logClipSaveShow() {
        GameLiveClipLogger.logShow("SHOW_GAMELIVE_CLIP_SAVE", null,
                GameLiveClipLogger.buildParams(liveFeed));
    }

    /**
     * Requests portrait (orientation code 1) only while the activity is in landscape and still
     * attached.
     */
    public void forcePortrait() {
        if (CommonUtils.isLandscape(getActivity())) {
            if (getActivity() != null) {
                ((Activity) getActivity()).setRequestedOrientation(1);
            }
        }
    }


}
