package app.live.chat.follow;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.google.common.base.Predicate;
import com.google.common.base.Supplier;
import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.kwai.framework.model.user.User;
import com.kwai.framework.model.user.UserInfo;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.log.utils.ExceptionHandler;

import app.log.ClientLogger;
import app.reco.tag.follow.ActionDispatcher;
import app.reco.tag.follow.FollowEvent;
import app.follow.FollowRequest;
import app.post.EventBusHelper;
import app.post.PostUtils;
import app.post.ResourceHelper;
import app.view.util.AppUtils;
import app.core.utility.StringUtils;
import app.runtime.AppConfig;
import app.helper.CommonHelper;
import app.live.log.tag.biz.LiveLogTag;
import app.live.util.LiveDebugLogger;
import social.follow.cache.FollowingCacheManager;
import app.util.CommonUtils;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows a Lottie follow button for one user, hides it once that user is followed, and plays the
 * animation after a follow request succeeds.
 */
public class LiveFollowPresenter {
    public static final int padding = ResourceHelper.dip2px(4.0F);
    @NonNull
    public final Supplier<ClientContent.LiveStreamPackage> liveStreamPackageProvider;
    @NonNull
    public final Supplier<LottieAnimationView> animationView;
    @Nullable
    public FollowParams followParams;
    @Nullable
    public Disposable followDisposable;
    @NonNull
    public final View.OnClickListener clickListener;
    public boolean paused = false;
    @NonNull
    public Predicate<Void> visibilityCheck = CommonUtils.alwaysTrue();

    public LiveFollowPresenter(@NonNull Supplier<ClientContent.LiveStreamPackage> liveStreamPackageProvider,
                               @NonNull Supplier<LottieAnimationView> animationView,
                               @NonNull View.OnClickListener clickListener) {
        this.liveStreamPackageProvider = liveStreamPackageProvider;
        this.animationView = animationView;
        this.clickListener = clickListener;
    }

    public static void onEmptyClick(View view) {}

    public static void onFollowError(Throwable e1) throws Exception {
        ExceptionHandler.handleException(AppConfig.getHost().getContext(), e1);
        LiveDebugLogger.logError(LiveLogTag.CHAT, "followUser failed", e1);
    }

    public static void onShowFollowButtonError(Throwable e1) throws Exception {
        LiveDebugLogger.logError(LiveLogTag.CHAT, "showFollowButton failed", e1);
    }

    /**
     * Clearing paused lets showFollowAnimation play again after a release.
     */
    public void resume() {
        EventBusHelper.register(this);
        paused = false;
    }

    /**
     * Unregisters first so no FollowEvent can show the button again once it is hidden. Null
     * followParams makes any later event a no-op, and paused stops a late follow success from
     * playing the animation.
     */
    public void release() {
        EventBusHelper.unregister(this);
        hideFollowButton();
        PostUtils.disposeQuietly(followDisposable);
        animationView.get().animate().cancel();
        followParams = null;
        paused = true;
    }

    public void startFollow(@NonNull Activity activity, @NonNull UserInfo info) {
        // Params are stored before the visibility check, so later FollowEvents for this user are
        // still matched while the button is hidden.
        this.followParams = new FollowParams(activity, info);
        if (!visibilityCheck.apply(null)) return;
        // Drops any earlier lookup so a slow answer for a previous user cannot toggle the button.
        PostUtils.disposeQuietly(followDisposable);
        followDisposable = FollowingCacheManager.INSTANCE.observeFollowState(info.mId)
                .take(1L)
                .subscribe(followed -> {
                    if (!followed ) {
                        this.showFollowButton(activity, info);
                    } else {
                        hideFollowButton();
                    }
                }, error -> onShowFollowButtonError(error));
    }

    /**
     * The click listener is cleared so a hidden button cannot send another request. A view that is
     * still animating stays visible, and its end listener hides it.
     */
    public void hideFollowButton() {
        PostUtils.disposeQuietly(followDisposable);
        LottieAnimationView view = animationView.get();
        ((ImageView) view).setOnClickListener(null);
        if (!view.isAnimating()) {
            ((ImageView) view).setVisibility(View.GONE);
        }
    }

    /**
     * Frame 0 and full alpha undo a previously played follow animation. Each call also logs a
     * CHAT_SMALL_WINDOW_FOLLOW element.
     */
    public final void showFollowButton(@NonNull Activity activity, @NonNull UserInfo info) {
        if (!visibilityCheck.apply(null)) return;
        LottieAnimationView view = animationView.get();
        view.setFrame(0);
        ((ImageView) view).setAlpha(1.0f);
        ((ImageView) view).setVisibility(View.VISIBLE);
        ClientContent.LiveStreamPackage lsp = liveStreamPackageProvider.get();
        ClientEvent.ElementPackage ep = new ClientEvent.ElementPackage();
        ep.action2 = "CHAT_SMALL_WINDOW_FOLLOW";
        ClientContent.ContentPackage cp = new ClientContent.ContentPackage();
        cp.liveStreamPackage = lsp;
        ClientLogger.logClick(9, ep, cp, null, null);
        // Grows the touch area by 4dp on every side.
        AppUtils.postBoundsUpdate(view, padding, padding, padding, padding);
        ((ImageView) view).setOnClickListener(v -> {
            User user = UserInfo.convertToQUser(info);
            FollowRequest.Builder builder = new FollowRequest.Builder(user, ((GifshowActivity) activity).getPagePath());
            builder.url = CommonHelper.appendActivityUrl((GifshowActivity) activity, new StringBuilder(), "#follow");
            builder.sourceType = 116;
            builder.enabled = true;
            ActionDispatcher.follow(builder.build(), followedUser -> this.showFollowAnimation(followedUser), error -> onFollowError(error), null);
            clickListener.onClick(v);
        });
    }

    public void onFollowResult(Activity activity, UserInfo info, Boolean follow) throws Exception {
        if (!follow) {
            showFollowButton(activity, info);
        } else {
            hideFollowButton();
        }
    }

    /**
     * Old listeners are removed first so repeated plays do not stack handlers. The view hides
     * itself when the animation ends.
     */
    public void showFollowAnimation(User user) throws Exception {
        if (paused) return;
        LottieAnimationView view = animationView.get();
        view.removeAllAnimatorListeners();
        view.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                view.setVisibility(View.VISIBLE);
            }
        });
        view.playAnimation();
    }

    /**
     * Skips events already handled, events after release, and events for other users.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FollowEvent event) {
        if (event.handled) return;
        FollowParams params = this.followParams;
        if (params == null) return;
        if (!StringUtils.equals(event.targetUserId, params.info.mId)) return;
        if (event.isFollowing) {
            hideFollowButton();
        } else {
            showFollowButton(params.activity, params.info);
        }
    }
}
