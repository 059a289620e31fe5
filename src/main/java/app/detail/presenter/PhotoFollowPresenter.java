/*
 * Drives the follow button on a photo detail page. It shows a follow icon and follows the photo's
 * author on tap, sending the user to login first when needed. It plays an animation once the
 * author becomes followed, and can offer a guide bubble that adds the author as a favorite follow.
 * onCreate inflates the animation view, doBindView finds the other views, and onBind subscribes to
 * the author's user model so each emission flows into refreshFollowState. updateFollowView picks
 * the icon state and stores the matching tap action in pendingClick, which both click handlers
 * run; animationStarted, isSlideVisible, pendingSpecialFocus and confirmDialog carry state between
 * these callbacks.
 */
package app.detail.presenter;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.kuaishou.android.model.ads.PhotoAdvertisement;
import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.kwai.framework.model.user.QCurrentUser;
import com.kwai.framework.model.user.User;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.smile.gifshow.annotation.inject.annotation.WholeView;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.detail.slideplay.SlidePlayViewPager;
import com.yxcorp.gifshow.detailbase.PhotoDetailParam;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.plugin.LoginPlugin;
import com.yxcorp.gifshow.plugin.impl.push.PushPlugin;
import com.yxcorp.gifshow.retrofit.service.KwaiApiService;
import com.yxcorp.retrofit.model.KwaiException;

import app.action.InteractionRecorder;
import app.base.core.detail.slide.DetailConfig;
import app.detail.attach.DetailAttachListener;
import app.detail.feed.PhotoListProvider;
import app.detail.log.LogListener;
import app.follow.FollowParam;
import app.log.ClientLogger;
import app.share.ShareCallback;
import app.v2.musicstation.PhotoDetailUtils;
import app.page.tab.BaseFragment;
import app.reco.tag.follow.ActionDispatcher;
import app.reco.tag.follow.FollowEvent;
import app.post.EventBusHelper;
import app.post.ResourceHelper;
import app.widget.bubble.DetailBubbleBuilder;
import app.util.CommonUtils;
import app.availability.PluginManager;
import app.singleton.SingletonRegistry;
import app.inject.InjectorProvider;
import app.inject.ValueHolder;
import mvps.Injector;
import framework.mvp.model.SyncableModel;
import app.mvp.framework.presenter.model.user.ObservableUserInfo;
import mvps.presenter.PresenterManager;
import app.runtime.AppConfig;
import app.prefs.provider.FilterPreferences;
import net.jaldazo.ThreadPools;
import kit.ui.popup.bubble.Bubble;
import kit.ui.popup.bubble.BubbleHelper;
import app.popup.Popup;
import app.dialog.PopupDialog;
import app.text.span.CenteredImageSpan;
import app.feed.util.FeedHelper;
import net.response.OperationResult;
import app.helper.CommonHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.trello.rxlifecycle3.components.support.RxFragment;
import io.reactivex.disposables.Disposable;
import org.greenrobot.eventbus.EventBus;

@WholeView
public class PhotoFollowPresenter extends PresenterManager implements Injector, InjectorProvider {
    @Inject
    public QPhoto photo;
    @Inject
    public PhotoDetailParam detailParam;
    @Inject
    public ShareCallback followTracker;
    @Inject("DETAIL_FRAGMENT")
    public BaseFragment detailFragment;
    @Inject("LOG_LISTENER")
    public ValueHolder<LogListener> logListener;
    @Inject("DETAIL_ATTACH_LISTENERS")
    public List<DetailAttachListener> attachListeners;
    /**
     * Nullable; refreshFollowState skips copying follow status into the feed list when no provider
     * is injected.
     */
    @Inject
    @Nullable
    public PhotoListProvider photoListProvider;
    @Inject
    public SlidePlayViewPager slideViewPager;

    public View followContainer;
    public View fallbackClickView;
    public ImageView followIcon;
    public LottieAnimationView followAnimation;
    /**
     * Guide bubble returned by BubbleHelper.show. A non-null value stops showFollowGuide from
     * showing another, and it is dismissed on detach and on unbind.
     */
    public Bubble confirmDialog;
    /**
     * Set when the special-focus guide was wanted while the page was off screen; onAttach shows
     * the guide then and clears the flag.
     */
    public boolean pendingSpecialFocus;
    /**
     * True between onAttach and onDetach of this page; it gates the guide bubble and the feed-list
     * sync in refreshFollowState.
     */
    public boolean isSlideVisible;
    /**
     * Tap action chosen by updateFollowView. When it is null, taps on the icon do nothing and taps
     * on the container fall through to fallbackClickView.
     */
    public Runnable pendingClick;
    /**
     * Set when the follow animation starts, and while it is set both click handlers ignore taps;
     * onBind resets it to false.
     */
    public boolean animationStarted;
    public View extraView;

    @Override
    public void onBind() {
        // Registered here and unregistered in onUnbind, so onEventMainThread receives FollowEvent
        // only while bound.
        EventBusHelper.register(this);
        animationStarted = false;
        attachListeners.add(attachListener);
        // Sets the icon from the current follow status before any user update arrives.
        updateFollowView();
        User user = photo.getUser();
        ((SyncableModel) user).startSyncWithFragment(((RxFragment) detailFragment).lifecycle());
        // Every emission of the author's user model goes to refreshFollowState; the subscription
        // is kept in disposables.
        Disposable disposable = ((ObservableUserInfo) user)
                .observable()
                .subscribe(followUser -> refreshFollowState(followUser));
        disposables.add(disposable);
        followIcon.setOnClickListener(v -> onFollowIconClick(v));
        followContainer.setOnClickListener(v -> onFallbackClick(v));

        // Re-reads follow state on each fragment RESUME to pick up changes made while the page was
        // in the background; errors from the lifecycle stream are swallowed by the empty handler.
        Disposable lifecycleDisposable = ((RxFragment) detailFragment).lifecycle()
                .subscribe(event -> onFragmentResume(event), throwable -> {
                });
        disposables.add(lifecycleDisposable);
    }

    public final DetailAttachListener attachListener = new DetailAttachListener() {
        @Override
        public void onAttach() {
            isSlideVisible = true;
            // Shows a special-focus guide that updateFollowView deferred while the page was off
            // screen, then clears the flag so it is shown only once.
            if (pendingSpecialFocus) {
                showFollowGuide();
                pendingSpecialFocus = false;
            }
        }

        @Override
        public void onDetach() {
            isSlideVisible = false;
            // Any open guide bubble is dismissed when the page leaves the screen.
            if (confirmDialog != null) {
                confirmDialog.dismiss(4);
            }
        }
    };

    public final void onFragmentResume(FragmentEvent event) {
        if (event == FragmentEvent.RESUME) {
            updateFollowView();
        }
    }

    public final void onFollowClick() {
        GifshowActivity activity = (GifshowActivity) getActivity();
        // Logged-out users go to login first. The callback re-enters through onActivityResult,
        // which calls this method again only if the user is now logged in.
        if (!QCurrentUser.ME.isLogined()) {
            String hint = AppConfig.application.getString(2131694808);
            LoginPlugin loginPlugin = PluginManager.get(LoginPlugin.class);
            loginPlugin.buildLoginLauncher(activity, photo.getFullSource(), "photo_follow", 14, hint, photo.mEntity,
                    null, null,
                    (requestCode, resultCode, data) -> onActivityResult(requestCode, resultCode, data)).launch();
            return;
        }
        String filterTag = activity.getIntent().getStringExtra("arg_photo_exp_tag");
        // Builds "preUser/prePhoto", using "_" for either missing id; for example, a previous user
        // id 42 and no previous photo id give "42/_".
        String logPageRefer = String.format("%s/%s",
                detailParam.getDetailCommonParam().getPreUserId() == null
                        ? "_"
                        : detailParam.getDetailCommonParam().getPreUserId(),
                detailParam.getDetailCommonParam().getPrePhotoId() == null
                        ? "_"
                        : detailParam.getDetailCommonParam().getPrePhotoId());
        photo.getUser().mPage = "photo";

        String callerPage = activity.getPagePath();
        FollowParam.Builder builder = new FollowParam.Builder(photo.getUser(), callerPage);
        builder.fullSource = photo.getFullSource();
        builder.referUrl = CommonHelper.appendActivityUrl(activity, new StringBuilder(), "#follow");
        builder.photoExpTag = filterTag;
        builder.expTag = photo.getExpTag();
        builder.preRefer = logPageRefer;
        builder.photoFollow = true;
        builder.syncStatus = true;

        // The callbacks are empty, so the status change below happens right after dispatch returns
        // rather than on success.
        ActionDispatcher.dispatch(builder.build(), new ActionDispatcher.FollowCallback() {
            @Override
            public void onSucceed() {
            }

            @Override
            public void onSuppressed() {
            }

            @Override
            public void finish() {
            }
        });

        // The local follow status, the tip preference, the logs and followTracker are all updated
        // whether or not the dispatched follow later succeeds.
        photo.getUser().setFollowStatus(User.FollowStatus.FOLLOWING);
        FilterPreferences.setShowFollowTip(false);
        logListener.get().log(LogListener.LogParams.create(31, "user_follow", 1));
        InteractionRecorder.getInstance().record(14, photo.mEntity);

        followTracker.onFollowed();
    }

    public void onFollowIconClick(View v) {
        // Taps are ignored while the follow animation runs. With no pendingClick, as for a
        // followed author or a third-platform ad, a tap does nothing.
        if (animationStarted) {
            return;
        }
        if (pendingClick != null) {
            pendingClick.run();
        }
    }

    public void onFallbackClick(View v) {
        if (animationStarted) {
            return;
        }
        // Unlike the icon, the container hands taps to fallbackClickView when no action is set.
        if (pendingClick != null) {
            pendingClick.run();
        } else {
            fallbackClickView.performClick();
        }
    }

    @Override
    public void onCreate() {
        View rootView = holder.rootView;
        // Uses the animation view if it is already in the layout, and otherwise inflates it from
        // the stub. Setting the inflated id keeps later lookups by the same id working, and a stub
        // with no parent has already been inflated, so it is skipped. If neither view exists,
        // followAnimation stays null.
        View animView = rootView.findViewById(2131308205);
        if (animView == null) {
            ViewStub viewStub = rootView.findViewById(2131308206);
            if (viewStub != null && viewStub.getParent() != null) {
                viewStub.setInflatedId(2131308205);
                animView = viewStub.inflate();
            }
        }
        followAnimation = (LottieAnimationView) animView;
    }

    @Override
    public void onUnbind() {
        EventBus.getDefault().unregister(this);
        attachListeners.remove(attachListener);
        // Dismisses the bubble with the same code used in onDetach.
        if (confirmDialog != null) {
            confirmDialog.dismiss(4);
        }
    }

    public final void updateFollowView() {
        // Third-platform ads get no follow icon, no animation and no tap action.
        if (photo.isAdGroup(PhotoAdvertisement.AdGroup.THIRD_PLATFORM)) {
            followAnimation.setVisibility(View.GONE);
            followIcon.setVisibility(View.GONE);
            pendingClick = null;
            return;
        }

        // Special focus applies when the author is already followed, the photo enables it, and the
        // author is not yet favorited. For example, a followed author with mFavorited false gets
        // the special icon and the special-focus tap action.
        boolean specialFocus = isFollowing()
                && photo.enableSpecialFocus()
                && !photo.getUser().mFavorited;
        if (specialFocus) {
            followAnimation.setVisibility(View.GONE);
            followIcon.setVisibility(View.VISIBLE);
            followIcon.setImageResource(2131235968);

            // The guide needs the page on screen; otherwise it is deferred to onAttach through
            // pendingSpecialFocus.
            if (!isSlideVisible) {
                pendingSpecialFocus = true;
            } else {
                showFollowGuide();
            }
            pendingClick = new SpecialFocusClickAction(this);
            return;
        }

        // Followed without special focus: nothing is shown and taps have no action.
        if (isFollowing()) {
            followAnimation.setVisibility(View.GONE);
            followIcon.setVisibility(View.GONE);
            pendingClick = null;
            return;
        }

        // Not followed: any running or finished animation is stopped and its listeners are
        // removed, so an earlier end callback cannot act on this state. Then the plain follow icon
        // is shown.
        followAnimation.cancelAnimation();
        followAnimation.removeAllAnimatorListeners();
        followAnimation.setVisibility(View.GONE);
        followIcon.setVisibility(View.VISIBLE);
        followIcon.setImageResource(2131235962);

        pendingClick = new FollowClickAction(this);
    }

    public final boolean isFollowing() {
        // Logged-out viewers always count as not following, whatever the author record says, and a
        // pending follow request counts as following.
        return QCurrentUser.ME.isLogined()
                && photo.getUser() != null
                && photo.getUser().isFollowingOrFollowRequesting();
    }

    public final void refreshFollowState(User user) {
        // On a follow, the animation plays only when the icon is on screen. Any non-following
        // state simply redraws the icon through updateFollowView.
        if (user.isFollowingOrFollowRequesting()) {
            FollowAnimationEndAction listener = new FollowAnimationEndAction(this);
            if (followIcon.getVisibility() == View.VISIBLE) {
                // 判断图标是否处于可见状态 当Icon可见时进行动画播放
                animationStarted = true;
                // Resets the animation fully before playing. Listeners are removed first so that
                // only the new FollowAnimatorListener, wrapping FollowAnimationEndAction, is
                // attached, and progress returns to zero.
                followAnimation.clearAnimation();
                followAnimation.setAnimation(2131624073);
                followAnimation.removeAllAnimatorListeners();
                followAnimation.cancelAnimation();
                followAnimation.setProgress(0.0f);
                followAnimation.setVisibility(ImageView.VISIBLE);
                followAnimation.addAnimatorListener(new FollowAnimatorListener(this, listener));
                followAnimation.playAnimation();
            }
        } else {
            updateFollowView();
        }
        // Follow status is copied into the feed list only while this page is visible, only when
        // the pager source type is not 0, and only when a provider with a non-empty list exists.
        if ((!isSlideVisible) || slideViewPager.getSourceType() == 0) {
            return;
        }
        PhotoListProvider provider = photoListProvider;
        if (provider == null) {
            return;
        }
        if (CommonUtils.isEmptyCollection(provider.getItems())) {
            return;
        }
        // The loop variable shadows the photo field. Each listed photo that has an id and an
        // author with the same user id takes the new follow status; for example, three listed
        // photos by this author all switch together.
        for (QPhoto photo : provider.getItems()) {
            if (photo != null && !TextUtils.isEmpty(photo.getPhotoId())) {
                User photoUser = photo.getUser();
                if (photoUser != null && photoUser.getId().equals(user.getId())) {
                    if (photoUser.getFollowStatus() != user.getFollowStatus()) {
                        photoUser.setFollowStatus(user.getFollowStatus());
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FollowEvent event) {
        // Applies follow changes broadcast for this author; TextUtils.equals also matches when
        // both ids are null.
        if (TextUtils.equals(photo.getUser().mId, event.userId)) {
            CommonUtils.updateFollowStatus(photo.getUser(), event.user.getFollowStatus());
        }
    }

    /**
     * Success path of addFavorite. The notice popup and its log appear only if the push plugin has
     * not yet shown its notification-permission dialog, and the message variant is chosen by the
     * author's gender. Either way, the author is then marked as special focus and the icon is
     * redrawn.
     */
    public void onFollowSuccess(User user, OperationResult result) throws Exception {
        if (!PluginManager.get(PushPlugin.class).isShowedNotificationPermissionDialog()) {
            ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
            elementPackage.action2 = "SUCCESS_TOAST";
            ClientContent.ContentPackage contentPackage = new ClientContent.ContentPackage();
            contentPackage.photoPackage = FeedHelper.buildPhotoPackage(photo.mEntity);
            ClientLogger.logEventWithExtras(4, elementPackage, contentPackage, null, null);
            PopupDialog.Builder builder = new PopupDialog.Builder(getActivity());
            builder.setTitleRes(2131691176);
            builder.setMessageRes(user.isFemale() ? 2131691182 : 2131691183);
            builder.setPositiveTextRes(2131691618);
            CommonUtils.decorateFooterItem(builder);
            builder.positiveListener = new SuccessToastConfirmListener(this);
            PhotoDetailUtils.logPhotoDetailAction(photo);
            builder.show();
        }
        user.setSpecialFocusStatus(true);
        updateFollowView();
    }

    /**
     * Positive-button handler of the success popup; it only logs the acknowledgement.
     */
    public void onSuccessToastConfirm(PopupDialog dialog, View view) {
        ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
        elementPackage.action2 = "I_KNOW";
        elementPackage.params = "area=\"SUCCESS_TOAST\"";
        ClientContent.ContentPackage contentPackage = new ClientContent.ContentPackage();
        contentPackage.photoPackage = FeedHelper.buildPhotoPackage(photo.mEntity);
        ClientLogger.logEvent(1, elementPackage, contentPackage);
    }

    public void onFollowError(Throwable throwable) throws Exception {
        // One specific server error code shows the server's own message. Every other failure,
        // including any error that is not a KwaiException, shows a generic string.
        if (throwable instanceof KwaiException) {
            final KwaiException kwaiException = (KwaiException) throwable;
            if (kwaiException.mErrorCode == 115002) {
                CommonUtils.showToastText(getContext(), kwaiException.mErrorMessage, 0);
                return;
            }
        }
        CommonUtils.showToastText(getContext(), getString(2131695585), 0);
    }

    public void onActivityResult(int code, int resultCode, Intent data) {
        // Login callback: it retries the follow only when the user is now logged in, so a
        // cancelled login does nothing.
        if (QCurrentUser.me().isLogined()) {
            onFollowClick();
        }
    }

    public void showFollowGuide() {
        int screenType = DetailConfig.getFollowGuideType();
        // The bubble needs a visible follow container and a guide type other than
        // AppConfig.maxLogSize.
        boolean shouldShow = followContainer.getVisibility() == View.VISIBLE
                && screenType != AppConfig.maxLogSize;
        if (shouldShow) {
            // confirmDialog is not cleared anywhere in this class, so the guide appears at most
            // once per presenter instance.
            if (confirmDialog != null) {
                return;
            }
            String format;
            if (photo.getUser().isMale()) {
                format = ResourceHelper.getString(2131697796);
            } else {
                format = ResourceHelper.getString(2131697795);
            }
            // The format's placeholder is filled with a star character, which the image span below
            // draws as a 13dp square drawable; the whole text is made bold.
            String starHint = String.format(format, "☆");
            SpannableStringBuilder emojiText = new SpannableStringBuilder();
            emojiText.append(starHint);

            CenteredImageSpan emojiSpan = new CenteredImageSpan(ResourceHelper.getDrawable(2131235965), "☆");
            emojiSpan.setSize(ResourceHelper.dip2px(13.0f), ResourceHelper.dip2px(13.0f));
            // Only the first star in the text gets the image span.
            int position = starHint.indexOf("☆");
            emojiText.setSpan(emojiSpan, position, position + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            emojiText.setSpan(new StyleSpan(Typeface.BOLD), 0,
                    starHint.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            // The bubble points at the follow icon from 7dp away, closes after 3000 ms, and can be
            // cancelled. Its popup listener calls addFavorite for any value it receives.
            DetailBubbleBuilder dialog = new DetailBubbleBuilder(getActivity());
            ((Bubble.Builder) dialog).text = emojiText;
            ((Bubble.Builder) dialog).anchorView = (followIcon);
            ((Bubble.Builder) dialog).offset = ResourceHelper.dip2px(7.0f);
            ((Popup.Builder) dialog).durationMs = 3000L;
            ((Popup.Builder) dialog).cancelable = true;
            ((Popup.Builder) dialog).popupListener = button -> {
                addFavorite();
            };
            confirmDialog = BubbleHelper.show(dialog);
        }
    }

    @Override
    public void doBindView(View rootView) {
        ButterKnife.bind(this, rootView);
        followIcon = rootView.findViewById(2131308200);
        followContainer = rootView.findViewById(2131308197);
        fallbackClickView = rootView.findViewById(2131308198);
        extraView = rootView.findViewById(2131308181);
    }

    /**
     * Logs the favorite request, then calls addFavoriteFollow for the author on the computation
     * scheduler and handles the result on the trivial scheduler. Success goes to onFollowSuccess
     * and failure goes to onFollowError.
     */
    public final void addFavorite() {
        ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
        elementPackage.action2 = "TO_FAVORITE";
        ClientContent.ContentPackage contentPackage = new ClientContent.ContentPackage();
        contentPackage.photoPackage = FeedHelper.buildPhotoPackage(photo.mEntity);
        ClientLogger.logEvent(1, elementPackage, contentPackage);
        User user = photo.getUser();
        Disposable disposable = CommonHelper
                .mapObservable(SingletonRegistry.get(KwaiApiService.class).addFavoriteFollow(user.getId()))
                .subscribeOn(ThreadPools.computationScheduler)
                .observeOn(ThreadPools.trivialScheduler)
                .subscribe(result -> onFollowSuccess(user, result), err -> onFollowError(err));
        disposables.add(disposable);
    }

    @Override
    public Object getObjectByTag(String tag) {
        // Returns a new injector for the tag "injector" and null for any other tag.
        if (tag.equals("injector")) {
            return new PhotoFollowPresenterInjector();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        // For other tags, the map still holds this class as a key, mapped to null.
        HashMap<Class, Object> objects = new HashMap<>();
        if (tag.equals("injector")) {
            objects.put(PhotoFollowPresenter.class, new PhotoFollowPresenterInjector());
            return objects;
        }
        objects.put(PhotoFollowPresenter.class, null);
        return objects;
    }
}
