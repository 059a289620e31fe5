/*
 * Drives the lucky star panel in a live stream. On bind it registers for events and requests the
 * current lucky star info, showing a loading state until the result arrives. A response with info
 * fills the header, anchor avatar, follow hint and participate controls. A null info or a failed
 * request puts the panel into a load-failed state instead; a retry button in the layout runs the
 * injected retryAction. The participate button dispatches by lucky star type to the shared
 * context's participate listener. After the user has participated, the context's countdown stream
 * drives the countdown text, and follow events for the anchor refresh the follow hint and can
 * complete a follow-type lucky star.
 */
package live.luckystar.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.kuaishou.client.log.content.packages.nano.ClientContentWrapper;
import com.kuaishou.client.log.content.packages.nano.ClientContentWrapper;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.kuaishou.live.core.basic.widget.LiveTextView;
import com.kuaishou.live.core.show.luckystar.model.LiveLuckyStarInfoResponse;
import com.kwai.framework.model.user.QCurrentUser;
import com.kwai.framework.model.user.User;
import com.smile.gifmaker.R;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.smile.gifshow.annotation.inject.annotation.WholeView;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.image.KwaiImageView;

import app.post.ResourceHelper;
import app.post.PostUtils;
import app.post.EventBusHelper;
import app.reco.tag.follow.FollowEvent;
import app.tips.EmptyStateBinder;
import app.gate.EmptyState;
import app.log.ClientLogger;
import app.view.util.AppUtils;
import app.utility.ThreadUtils;
import app.live.kit.core.audience.luckystar.LiveLuckyStarEntryPresenter;
import app.live.kit.core.audience.luckystar.LuckyStarContext;
import app.live.kit.core.audience.luckystar.ParticipateFollowRunnable;
import app.live.kit.core.audience.luckystar.api.LuckyStarApi;
import app.live.kit.core.audience.luckystar.participate.LuckyStarCountdownManager;
import app.live.kit.core.audience.luckystar.participate.LuckyStarPanelHost;
import app.live.kit.core.audience.luckystar.participate.OnParticipateListener;
import app.live.kit.core.audience.luckystar.status.ParticipateStatus;
import app.live.kit.core.audience.share.LiveShareController$ShareAction;
import app.live.kit.core.audience.relation.LiveFollowHelper;
import app.live.kit.core.audience.log.report.FeedLogger;
import app.live.kit.core.basic.source.LiveSourceHelper;
import live.audience.base.LiveLifecyclePresenter;
import app.text.span.CenteredImageSpan;
import app.live.kit.model.profile.UserProfileSource;
import app.live.kit.stream.LiveStreamInfo;
import app.ui.kit.component.widget.toast.ToastHelper;
import app.util.CommonUtils;
import app.feed.util.FeedHelper;
import app.live.log.tag.biz.LiveLogTag;
import app.helper.CommonHelper;
import biz.util.FileUtil;
import app.common.core.image.avatar.AvatarSize;
import app.inject.InjectorProvider;
import mvps.presenter.PresenterManager;

import java.util.Collection;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

@WholeView
public class LuckyStarPanelPresenter extends LiveLifecyclePresenter implements InjectorProvider {
    // Tag value marking the children that were hidden while the loading tips showed
    public static final Object HIDDEN_BY_LOADING_TAG = new Object();

    /**
     * View references set by doBindView from the panel layout; every method below that touches
     * them needs doBindView to have run first.
     */
    public KwaiImageView avatarImage;
    public LiveTextView participateButton;
    public LottieAnimationView followHintAnimation;
    public TextView participantCountView;
    public TextView descriptionView;
    public View loadingView;
    public ViewGroup contentContainer;
    public KwaiImageView backgroundImage;
    public View resultView;
    public TextView titleView;
    public TextView userCountView;
    public TextView countdownView;
    /**
     * Run by onRetryClick when the layout's retry button is tapped; what a retry does is up to
     * whoever injects it.
     */
    @Inject
    public Runnable retryAction;
    /**
     * Shared lucky star context: live stream info, the lucky star id, the participated ids, the
     * participate listener and the countdown source all come from here.
     */
    @Inject
    public LuckyStarContext luckyStarController;

    /**
     * Info from the last response. It is null before the first response, after a failure or a
     * response without info, and after unbind; the follow event handler does nothing while it is
     * null.
     */
    @Nullable
    public LiveLuckyStarInfoResponse.LuckyStarInfo luckyStarInfo;
    /**
     * Countdown subscription. It is disposed at the start of every updateParticipateButton and on
     * unbind, so repeated renders never leave two countdowns running.
     */
    @Nullable
    public Disposable requestDisposable;
    /**
     * Makes the participate status log once per binding: the first response logs TRUE or FALSE, a
     * first failure logs UNKNOWN, and onUnbind clears the flag for the next binding.
     */
    public boolean hasReportedStatus = false;
    /**
     * Owns the loading-state toggling; it reads this presenter's loadingView and contentContainer,
     * so it only works after doBindView.
     */
    public final LoadStateHelper stateHelper = new LoadStateHelper(this, null);

    /**
     * Error consumer of the countdown subscription; it only logs, and after an error the countdown
     * text stops changing.
     */
    public static void logBindFailure(Throwable throwable) throws Exception {
        FeedHelper.logError(LiveLogTag.LUCKY_STAR, "bindLuckyStarInfo failed", throwable);
    }

    /**
     * Registers before requesting, so follow events sent while the request is in flight are
     * delivered, though they are ignored until luckyStarInfo is set.
     */
    @Override
    public void onBind() {
        EventBusHelper.register((Object) this);
        requestLuckyStarInfo();
    }

    @Override
    public void onUnbind() {
        super.onUnbind();
        EventBusHelper.unregister((Object) this);
        // The info request is not kept in a field; it is composed with bindLifecycle(), so only
        // the countdown subscription is disposed by hand here.
        PostUtils.disposeQuietly(this.requestDisposable);
        this.luckyStarInfo = null;
        this.hasReportedStatus = false;
    }

    /**
     * Shows loading, then requests the info by request source (anchor or audience), stream id and
     * lucky star id; a response goes to bindLuckyStarInfo and an error to
     * onRequestLuckyStarFailed.
     */
    @SuppressLint({"RxJavaEmptyErrorConsumer", "CheckResult"})
    public void requestLuckyStarInfo() {
        this.stateHelper.showLoading();
        CommonHelper.mapObservable((Observable) LuckyStarApi.get().requestLuckyStarInfo(FeedLogger.getRequestSource(this.luckyStarController.liveInfo.isAnchor()), this.luckyStarController.liveInfo.getLiveStreamId(), this.luckyStarController.luckyStarId).compose(bindLifecycle()))
                .subscribe(response -> bindLuckyStarInfo((LiveLuckyStarInfoResponse) response),
                        throwable -> onRequestLuckyStarFailed((Throwable) throwable));
    }

    /**
     * Shows the follow hint only to a viewer who is not the anchor and neither follows nor has a
     * pending follow request to the anchor; in every other case the hint is hidden.
     */
    public final void refreshFollowAnimation() {
        if (!this.luckyStarController.liveInfo.getAnchorUser().isFollowingOrFollowRequesting() && !this.luckyStarController.liveInfo.isAnchor()) {
            int padding = ResourceHelper.dpToPx(8.0f);
            // Grows the hint's touch area by 8dp on each side, so the small animation is easier to
            // tap.
            AppUtils.expandTouchArea(this.followHintAnimation, padding, padding, padding, padding);
            this.followHintAnimation.setAlpha(1.0f);
            this.followHintAnimation.setVisibility(View.VISIBLE);
            this.followHintAnimation.setAnimation(2131624006);
            // Clearing the listeners first stops repeated refreshes from stacking
            // FollowHintAnimatorListener instances on the same view.
            this.followHintAnimation.removeAllAnimatorListeners();
            this.followHintAnimation.addAnimatorListener(new FollowHintAnimatorListener(this));
            // Rewinds to the first frame; playback only starts from the follow event handler once
            // the anchor is followed.
            this.followHintAnimation.setFrame(0);
            this.followHintAnimation.setOnClickListener(this::onLuckyStarEntryClick);
        } else {
            this.followHintAnimation.setVisibility(View.GONE);
        }
    }

    /**
     * Binds a response. If the response has no info, the panel goes to the load-failed state.
     * Otherwise it logs the status once, records participation, restores the hidden content, and
     * fills the view fields and participate controls from the info.
     */
    public void bindLuckyStarInfo(LiveLuckyStarInfoResponse liveLuckyStarInfoResponse) throws Exception {
        LiveLuckyStarInfoResponse.LuckyStarInfo luckyStarInfo = liveLuckyStarInfoResponse.mLuckyStarInfo;
        this.luckyStarInfo = luckyStarInfo;
        // A successful response without info is handled like a failed request.
        if (luckyStarInfo == null) {
            resetToLoading();
            return;
        }
        if (!this.hasReportedStatus) {
            FeedLogger.logParticipateStatus(this.luckyStarController.liveInfo.getLiveStreamPackage(), this.luckyStarController.luckyStarId, this.luckyStarInfo.getUserParticipateInfo().mParticipated ? ParticipateStatus.TRUE : ParticipateStatus.FALSE);
            this.hasReportedStatus = true;
        }
        // Adds this lucky star id to the context's participatedIds, where other code sharing the
        // context can see it.
        if (this.luckyStarInfo.getUserParticipateInfo().mParticipated) {
            LuckyStarContext controller = this.luckyStarController;
            controller.participatedIds.add(controller.luckyStarId);
        }
        // Hide the tips and show again the children hidden by resetToLoading()
        LoadStateHelper helper = this.stateHelper;
        // Both tips are hidden because the panel may arrive here from loading or from an earlier
        // failure followed by a retry.
        EmptyStateBinder.hideStates(helper.panelPresenter.loadingView, new EmptyState[]{EmptyState.LOADING, EmptyState.LOADING_FAILED});
        ViewGroup container = helper.panelPresenter.contentContainer;
        int childCount = container.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = container.getChildAt(i);
            // Only children that are GONE and carry the marker are restored, so views the layout
            // itself keeps GONE stay hidden.
            if (child.getVisibility() == View.GONE && com.google.common.base.Objects.equal(child.getTag(2131303057), HIDDEN_BY_LOADING_TAG)) {
                child.setVisibility(View.VISIBLE);
            }
        }
        // With no background URLs in the response, the background image keeps whatever it showed
        // before.
        if (!CommonUtils.isEmpty((Collection) this.luckyStarInfo.mBackgroundCdnUrls)) {
            this.backgroundImage.bindUrls(this.luckyStarInfo.mBackgroundCdnUrls);
        }
        User anchor = this.luckyStarController.liveInfo.getAnchorUser();
        this.avatarImage.setVisibility(View.VISIBLE);
        FileUtil.bindUserAvatar(this.avatarImage, anchor, AvatarSize.ADJUST_MIDDLE, null, null);
        // Tapping the avatar opens the anchor's profile.
        this.avatarImage.setOnClickListener(view -> onAnchorAvatarClick(anchor, view));
        refreshFollowAnimation();
        this.titleView.setText(this.luckyStarInfo.mTitle);
        this.resultView.setVisibility(View.VISIBLE);
        this.descriptionView.setText(this.luckyStarInfo.mDescription);
        this.userCountView.setText(String.valueOf(this.luckyStarInfo.mLuckyUserCount));
        // Rendered last, since it depends on the participation flag in luckyStarInfo and also
        // resets the countdown subscription.
        updateParticipateButton(this.luckyStarInfo);
    }

    /**
     * Puts the panel into the load-failed state. It logs an UNKNOWN status if nothing was logged
     * yet, drops the loading tip, hides and marks the content, then shows the failure tips with a
     * retry listener built on the state helper.
     */
    public final void resetToLoading() {
        if (!this.hasReportedStatus) {
            FeedLogger.logParticipateStatus(this.luckyStarController.liveInfo.getLiveStreamPackage(), this.luckyStarController.luckyStarId, ParticipateStatus.UNKNOWN);
            this.hasReportedStatus = true;
        }
        LoadStateHelper helper = this.stateHelper;
        EmptyStateBinder.hideStates(helper.panelPresenter.loadingView, new EmptyState[]{EmptyState.LOADING});
        // Hide the visible children, except those meant to stay beside the tips, and mark them
        ViewGroup container = helper.panelPresenter.contentContainer;
        int childCount = container.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = container.getChildAt(i);
            if (child.getVisibility() == View.VISIBLE && !com.google.common.base.Objects.equal(child.getTag(), "compatible_with_load_tips")) {
                child.setVisibility(View.GONE);
                child.setTag(2131303057, HIDDEN_BY_LOADING_TAG);
            }
        }
        // The failure tips go up last, after the content they replace has been hidden.
        FeedLogger.showLoadFailedTips(helper.panelPresenter.loadingView, new LoadFailedRetryListener(helper));
    }

    /**
     * Renders one countdown value in milliseconds on the main thread; negative values clamp to
     * zero. For example, 125000 ms gives 125 seconds, formatted as 02 and 05. 3725000 ms gives 62
     * and 05, because minutes are not capped at 59.
     */
    public void updateCountdown(Long remaining) throws Exception {
        this.countdownView.setVisibility(View.VISIBLE);
        long remainingMs = remaining;
        if (remainingMs < 0L) {
            remainingMs = 0L;
        }
        long totalSeconds = TimeUnit.MILLISECONDS.toSeconds(remainingMs);
        long secondsPerMinute = TimeUnit.MINUTES.toSeconds(1L);
        String str = String.format(Locale.US,
                "\u5df2\u53c2\u4e0e\uff0c%02d\u5206%02d\u79d2\u540e\u516c\u5e03\u7ed3\u679c", Long.valueOf(totalSeconds / secondsPerMinute),
                Long.valueOf(totalSeconds % secondsPerMinute));
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // The one-character placeholder is covered by a 14dp centred image span over index 0 to 1;
        // flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so the text appended after it is not
        // spanned.
        spannableStringBuilder.append("1");
        CenteredImageSpan centeredImageSpan = new CenteredImageSpan(ResourceHelper.getDrawable(2131234877), "1");
        centeredImageSpan.setSize(ResourceHelper.dpToPx(14.0f), ResourceHelper.dpToPx(14.0f));
        spannableStringBuilder.setSpan(centeredImageSpan, 0, 1, 33);
        spannableStringBuilder.append(" ");
        spannableStringBuilder.append((CharSequence) str);
        this.countdownView.setText(spannableStringBuilder);
    }

    /**
     * Clears the info first, so follow events are ignored while the panel shows the failure state.
     */
    public void onRequestLuckyStarFailed(Throwable throwable) throws Exception {
        this.luckyStarInfo = null;
        FeedHelper.logError(LiveLogTag.LUCKY_STAR, "requestLuckyStarCurrentInfo failed", throwable);
        resetToLoading();
    }

    /**
     * Opens the anchor's profile with LUCKY_STAR as the source; the clicked view is not used.
     */
    public void onAnchorAvatarClick(User user, View view) {
        this.luckyStarController.liveInfo.showUserProfile(CommonUtils.buildUserStatus(user), UserProfileSource.LUCKY_STAR, 0, true, 108);
    }

    /**
     * Follows the anchor only while the activity is still valid; the cast needs the host to be a
     * GifshowActivity.
     */
    public void onLuckyStarEntryClick(View view) {
        Activity activity = getActivity();
        if (!CommonUtils.isActivityInvalid(activity)) {
            LuckyStarContext controller = this.luckyStarController;
            LiveFollowHelper.followAnchor((GifshowActivity) activity, controller.liveInfo, controller.liveInfo.getAnchorUser(), "", 108, true);
        }
    }

    /**
     * Nothing happens when the context has no participate listener. Otherwise it reports a click
     * carrying the lucky star id and type, then acts on info.mType. Each handled type casts the
     * listener to ParticipateHandler and works through that handler's entry presenter, so the
     * listener must be of that type.
     */
    public void onParticipateClick(LiveLuckyStarInfoResponse.LuckyStarInfo info, View view) {
        LuckyStarContext controller = this.luckyStarController;
        OnParticipateListener listener = controller.participateListener;
        if (listener != null) {
            ClientContent.LiveStreamPackage liveStreamPackage = controller.liveInfo.getLiveStreamPackage();
            String luckyStarId = this.luckyStarController.luckyStarId;
            int type = info.mType;
            ClientEvent.ElementPackage clientEvent$ElementPackage = new ClientEvent.ElementPackage();
            clientEvent$ElementPackage.action2 = "LIVE_LUCKYSTAR_PARTICIPATE_ACTIVE_BUTTON";
            ClientContentWrapper.ContentWrapper clientContentWrapper$ContentWrapper = new ClientContentWrapper.ContentWrapper();
            ClientContentWrapper.MoreInfoPackage clientContentWrapper$MoreInfoPackage = new ClientContentWrapper.MoreInfoPackage();
            clientContentWrapper$MoreInfoPackage.id = luckyStarId;
            clientContentWrapper$MoreInfoPackage.type = String.valueOf(type);
            clientContentWrapper$ContentWrapper.moreInfoPackage = clientContentWrapper$MoreInfoPackage;
            ClientContent.ContentPackage clientContent$ContentPackage = new ClientContent.ContentPackage();
            clientContent$ContentPackage.liveStreamPackage = liveStreamPackage;
            ClientLogger.reportClickEvent("", 1, clientEvent$ElementPackage, clientContent$ContentPackage, clientContentWrapper$ContentWrapper);
            switch (info.mType) {
                // Comment type: closes the panel and opens the comment input filled with the
                // comment text from the response.
                case 1: {
                    String commentText = info.getExtraInfo().mCommentText;
                    LiveLuckyStarEntryPresenter.ParticipateHandler handler = (LiveLuckyStarEntryPresenter.ParticipateHandler) listener;
                    FeedHelper.logInfo(LiveLogTag.LUCKY_STAR, "onParticipateCommentLive");
                    ((LuckyStarPanelHost) handler.entryPresenter).dismissPanel();
                    handler.entryPresenter.commentHelper.showCommentInput(commentText);
                    return;
                }
                // Type 2 does nothing beyond the click report.
                case 2:
                    return;
                // Gift type: closes the panel and opens the gift panel.
                case 3: {
                    LiveLuckyStarEntryPresenter.ParticipateHandler handler = (LiveLuckyStarEntryPresenter.ParticipateHandler) listener;
                    ((LuckyStarPanelHost) handler.entryPresenter).dismissPanel();
                    handler.entryPresenter.liveContext.giftPanelService.open();
                    return;
                }
                // Fans-group type. A logged-in viewer who follows, or has asked to follow, the
                // anchor gets the fans group panel. Anyone else has the panel closed and the
                // follow runnable posted 100 ms later.
                case 4: {
                    LiveLuckyStarEntryPresenter.ParticipateHandler handler = (LiveLuckyStarEntryPresenter.ParticipateHandler) listener;
                    boolean followingAnchor = QCurrentUser.me().isLogined() && handler.entryPresenter.liveContext.liveStreamInfo.getAnchorUser().isFollowingOrFollowRequesting();
                    if (followingAnchor) {
                        ((LuckyStarPanelHost) handler.entryPresenter).dismissPanel();
                        handler.entryPresenter.liveContext.fansGroupService.open();
                        return;
                    }
                    ((LuckyStarPanelHost) handler.entryPresenter).dismissPanel();
                    ThreadUtils.postDelayed(new ParticipateFollowRunnable(handler), handler.entryPresenter, 100L);
                    return;
                }
                // Share type: closes the panel, then shares only when the context has a share
                // action.
                case 5: {
                    LiveLuckyStarEntryPresenter.ParticipateHandler handler = (LiveLuckyStarEntryPresenter.ParticipateHandler) listener;
                    FeedHelper.logInfo(LiveLogTag.LUCKY_STAR, "onParticipateShareLive");
                    ((LuckyStarPanelHost) handler.entryPresenter).dismissPanel();
                    LiveShareController$ShareAction shareAction = handler.entryPresenter.liveContext.shareAction;
                    if (shareAction != null) {
                        shareAction.share(null);
                        return;
                    }
                    return;
                }
                // Follow type: follows the anchor with the feed's source param and leaves the
                // panel open; the resulting FollowEvent is what marks participation in
                // onEventMainThread.
                case 6: {
                    LiveLuckyStarEntryPresenter.ParticipateHandler handler = (LiveLuckyStarEntryPresenter.ParticipateHandler) listener;
                    FeedHelper.logInfo(LiveLogTag.LUCKY_STAR, "onParticipateFollowAnchor");
                    LiveLuckyStarEntryPresenter entryPresenter = handler.entryPresenter;
                    LiveStreamInfo streamInfo = entryPresenter.liveContext.liveStreamInfo;
                    LiveFollowHelper.followAnchor((GifshowActivity) ((PresenterManager) entryPresenter).getActivity(), streamInfo, streamInfo.getAnchorUser(), LiveSourceHelper.getSourceParam(handler.entryPresenter.liveContext.liveFeed), 105, true);
                    return;
                }
                // Any other type shows the not-supported tip from the response as a toast, and
                // nothing happens if the tip is empty.
                default:
                    String notSupportTips = info.mNotSupportTips;
                    if (!TextUtils.isEmpty(notSupportTips)) {
                        ToastHelper.Builder builder = ToastHelper.newBuilder();
                        builder.text = notSupportTips;
                        builder.container = ToastContainerHolder.container;
                        ToastHelper.show(builder);
                        return;
                    }
                    return;
            }
        }
    }

    /**
     * Renders the participate area in one of three ways. The anchor sees a label from
     * mDisplayAction that cannot be clicked. A viewer who has participated sees the participant
     * tips and a live countdown. Any other viewer sees a button styled by mDisplayStyle, or no
     * button when there is no action text.
     */
    @SuppressLint({"SwitchIntDef"})
    public final void updateParticipateButton(LiveLuckyStarInfoResponse.LuckyStarInfo info) {
        PostUtils.disposeQuietly(this.requestDisposable);
        int i = 1;
        if (this.luckyStarController.liveInfo.isAnchor()) {
            String displayAction = info.getUserParticipateInfo().mDisplayAction;
            if (!TextUtils.isEmpty(displayAction)) {
                this.participateButton.setVisibility(View.VISIBLE);
                // For the anchor the button acts as plain text: no background, no pressed effect,
                // and no click listener is set here.
                this.participateButton.setBackgroundResource(0);
                this.participateButton.setTextColor(ResourceHelper.getColor(2131101260));
                this.participateButton.setText(displayAction);
                this.participateButton.setEnablePressedAlphaEffect(false);
            } else {
                this.participateButton.setVisibility(View.GONE);
            }
            this.countdownView.setVisibility(View.GONE);
            this.participantCountView.setText(info.mDisplayParticipantCount);
            return;
        }
        LiveLuckyStarInfoResponse.UserParticipateInfo userParticipateInfo = info.getUserParticipateInfo();
        if (userParticipateInfo.mParticipated) {
            this.participateButton.setVisibility(View.GONE);
            this.participantCountView.setText(info.mDisplayParticipantWithTips);
            // Casts the countdown provider to LuckyStarCountdownManager and switches to the main
            // thread before each value reaches updateCountdown, which touches views.
            this.requestDisposable = ((Observable) ((LuckyStarCountdownManager) this.luckyStarController.countdownProvider).countdownObservable)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(remaining -> updateCountdown((Long) remaining), throwable -> logBindFailure((Throwable) throwable));
            return;
        }
        this.participantCountView.setText(info.mDisplayParticipantCount);
        this.countdownView.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(userParticipateInfo.mDisplayAction)) {
            ClientContent.LiveStreamPackage liveStreamPackage = this.luckyStarController.liveInfo.getLiveStreamPackage();
            String luckyStarId = this.luckyStarController.luckyStarId;
            int type = info.mType;
            ClientEvent.ElementPackage clientEvent$ElementPackage = new ClientEvent.ElementPackage();
            clientEvent$ElementPackage.action2 = "LIVE_LUCKYSTAR_PARTICIPATE_ACTIVE_BUTTON";
            ClientContentWrapper.ContentWrapper clientContentWrapper$ContentWrapper = new ClientContentWrapper.ContentWrapper();
            ClientContentWrapper.MoreInfoPackage clientContentWrapper$MoreInfoPackage = new ClientContentWrapper.MoreInfoPackage();
            clientContentWrapper$MoreInfoPackage.id = luckyStarId;
            clientContentWrapper$MoreInfoPackage.type = String.valueOf(type);
            clientContentWrapper$ContentWrapper.moreInfoPackage = clientContentWrapper$MoreInfoPackage;
            ClientContent.ContentPackage clientContent$ContentPackage = new ClientContent.ContentPackage();
            clientContent$ContentPackage.liveStreamPackage = liveStreamPackage;
            // A show event is reported each time the button is rendered with action text, so every
            // refresh reports again.
            ClientLogger.reportShowEvent(9, clientEvent$ElementPackage, clientContent$ContentPackage, clientContentWrapper$ContentWrapper, false);
            this.participateButton.setVisibility(View.VISIBLE);
            // Only display style 1 makes the button clickable
            if (userParticipateInfo.mDisplayStyle != 1) {
                i = 0;
            }
            // Example: style 1 gives the background drawable, the enabled state, a pressed effect
            // and the first text colour. Any other style, such as 2, gives no background, the
            // disabled state and the same colour used for the anchor's label.
            this.participateButton.setBackgroundResource(i != 0 ? 2131234876 : 0);
            this.participateButton.setEnabled(i != 0);
            this.participateButton.setTextColor(ResourceHelper.getColor(i != 0 ? 2131101258 : 2131101260));
            this.participateButton.setEnablePressedAlphaEffect(i != 0);
            this.participateButton.setText(userParticipateInfo.mDisplayAction);
            // The listener captures this info object; the next render replaces the listener with
            // one for the new info.
            this.participateButton.setOnClickListener(view -> onParticipateClick(info, view));
            return;
        }
        this.participateButton.setVisibility(View.GONE);
    }

    /**
     * Injector lookup for the inject framework: the "injector" tag maps this class to a new
     * LuckyStarPanelPresenterInjector, and any other tag maps it to null.
     */
    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        HashMap hashMap = new HashMap();
        if (tag.equals("injector")) {
            hashMap.put(LuckyStarPanelPresenter.class, new LuckyStarPanelPresenterInjector());
        } else {
            hashMap.put(LuckyStarPanelPresenter.class, null);
        }
        return hashMap;
    }

    public void onRetryClick(View view) {
        this.retryAction.run();
    }

    /**
     * ButterKnife runs first, then each field is set by id lookup. The retry button may be absent
     * from the layout, so it is wired only when it is found.
     */
    @Override
    public void doBindView(View view) {
        ButterKnife.bind(this, view);
        this.contentContainer = (ViewGroup) view.findViewById(R.id.live_audience_lucky_star_main_container);
        this.backgroundImage = (KwaiImageView) view.findViewById(R.id.live_audience_lucky_star_top_background);
        this.avatarImage = (KwaiImageView) view.findViewById(R.id.live_audience_lucky_star_anchor_avatar);
        this.followHintAnimation = (LottieAnimationView) view.findViewById(R.id.live_audience_lucky_star_anchor_follow_animation);
        this.titleView = (TextView) view.findViewById(R.id.live_audience_lucky_star_title);
        this.descriptionView = (TextView) view.findViewById(R.id.live_audience_lucky_star_description);
        this.userCountView = (TextView) view.findViewById(R.id.live_audience_lucky_star_participate_count);
        this.participateButton = (LiveTextView) view.findViewById(R.id.live_audience_lucky_star_participate_button);
        this.countdownView = (TextView) view.findViewById(R.id.live_audience_lucky_star_countdown);
        this.participantCountView = (TextView) view.findViewById(R.id.live_audience_lucky_star_participants_count);
        this.loadingView = view.findViewById(R.id.live_audience_lucky_star_loading);
        this.resultView = view.findViewById(R.id.live_audience_lucky_star_result_setting);
        View retryButton = view.findViewById(R.id.live_audience_lucky_star_retry_button);
        View.OnClickListener retryListener = this::onRetryClick;
        if (retryButton != null) {
            retryButton.setOnClickListener(retryListener);
        }
    }

    /**
     * Same lookup as getObjectsByTag, returning only the injector for the "injector" tag and null
     * for any other tag.
     */
    @Override
    public Object getObjectByTag(String tag) {
        if (tag.equals("injector")) {
            return new LuckyStarPanelPresenterInjector();
        }
        return null;
    }

    /**
     * Reacts only to successful follow changes of this stream's anchor, and only once info has
     * loaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FollowEvent followEvent) {
        LiveLuckyStarInfoResponse.LuckyStarInfo info = this.luckyStarInfo;
        if (!followEvent.isFailed && TextUtils.equals(followEvent.userId, this.luckyStarController.liveInfo.getAnchorUserId())) {
            if (info == null) {
                return;
            }
            // On follow, the hint plays if it is showing, and its listener hides it when playback
            // ends. On unfollow, refreshFollowAnimation shows the hint again for viewers who are
            // not the anchor.
            if (followEvent.isFollowing) {
                if (this.followHintAnimation.getVisibility() == View.VISIBLE) {
                    this.followHintAnimation.playAnimation();
                }
            } else {
                refreshFollowAnimation();
            }
            // Following the anchor completes a follow-type lucky star
            if (followEvent.isFollowing && info.mType == 6 && !this.luckyStarController.liveInfo.isAnchor() && !info.getUserParticipateInfo().mParticipated) {
                // Changes the cached info in place and renders it again, which switches the panel
                // to the participated view with its countdown; the server is not asked again.
                info.getUserParticipateInfo().mParticipated = true;
                updateParticipateButton(info);
            }
        }
    }

    /** The follow hint's animation (played once the anchor is followed) ends: the hint goes. */
    public static class FollowHintAnimatorListener extends AnimatorListenerAdapter {
        /**
         * Presenter whose follow hint this listener hides.
         */
        final LuckyStarPanelPresenter presenter;

        public FollowHintAnimatorListener(LuckyStarPanelPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            presenter.followHintAnimation.setVisibility(View.GONE);
        }
    }

    /**
     * The panel's loading state: the loading tip shows and the content's shown views hide (marked, so
     * that they come back with the draw).
     */
    public static class LoadStateHelper {
        public final LuckyStarPanelPresenter panelPresenter;

        /**
         * The second argument is ignored.
         */
        public LoadStateHelper(LuckyStarPanelPresenter panelPresenter, Object unused) {
            this.panelPresenter = panelPresenter;
        }

        /**
         * Clears any failure tip before showing the loading tip, then hides and marks visible
         * content children, sparing those tagged compatible_with_load_tips.
         */
        public void showLoading() {
            EmptyStateBinder.hide(panelPresenter.loadingView, EmptyState.LOADING_FAILED);
            EmptyStateBinder.show(panelPresenter.loadingView, EmptyState.LOADING);
            ViewGroup container = panelPresenter.contentContainer;
            for (int i = 0; i < container.getChildCount(); i++) {
                View child = container.getChildAt(i);
                if (child.getVisibility() == View.VISIBLE && !"compatible_with_load_tips".equals(child.getTag())) {
                    child.setVisibility(View.GONE);
                    child.setTag(com.smile.gifmaker.R.id.live_lucky_star_hidden_by_loading, LuckyStarPanelPresenter.HIDDEN_BY_LOADING_TAG);
                }
            }
        }
    }
}
