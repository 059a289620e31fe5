/*
 * Runs the follow button and author avatar in an article's bottom bar. With the author hidden,
 * nothing is bound and photo and user are cleared. Otherwise photo and user come from the injected
 * FollowParams; if both exist and the exp-tag check passes, the listeners are wired and the
 * injected author is synced with the fragment lifecycle and watched for changes. doFollow starts
 * login when logged out, or else sends one follow request, logs it and posts a UserFollowEvent.
 * Each follow-state change is sent to the JS bridge as "native_followStatusChange", and an
 * "h5_followStatusChange" H5Event triggers doFollow. isFollowing is set early in doFollow and
 * reconciled with the author's state in onFollowStatusChanged.
 */
package app.detail.interact;

import com.smile.gifmaker.R;

import android.content.Intent;
import android.view.View;

import butterknife.ButterKnife;

import com.google.common.base.Optional;
import com.kuaishou.android.model.mix.ArticleModel;
import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.kwai.framework.model.user.QCurrentUser;
import com.kwai.framework.model.user.User;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.detail.helper.FollowView;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.image.KwaiImageView;
import com.yxcorp.gifshow.plugin.LoginPlugin;

import app.availability.PluginManager;
import app.utility.StringUtils2;
import app.follow.FollowParams;
import app.detail.log.LogListener;
import bus.event.core.EventDispatcher;
import app.event.user.follow.UserFollowEvent;
import app.ad.log.ExpTagHelper;
import app.feed.util.FeedHelper;
import app.follow.FollowRequest;
import app.reco.tag.follow.ActionDispatcher;
import app.helper.CommonHelper;
import com.trello.rxlifecycle3.LifecycleProvider;
import app.log.ClientLogger;
import app.post.PostUtils;
import app.runtime.AppConfig;
import app.singleton.SingletonRegistry;
import app.util.CommonUtils;
import app.core.web.event.H5Event;
import mvps.Injector;
import mvps.presenter.PresenterManager;
import app.mvps.core.sync.LiveStreamSyncable;
import app.inject.InjectorProvider;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FollowPresenter extends PresenterManager implements Injector, InjectorProvider {

    @Inject
    public FollowParams followParams;
    public View followRoot;
    public KwaiImageView avatar;
    public FollowView followView;
    @Inject
    public User author;
    @Inject
    public ArticleModel article;

    public LogListener followListener;
    /**
     * When false, a login started from doFollow gets no after-login task.
     */
    public boolean needLoginCallback = false;
    /**
     * Passed to every animated follow-state refresh and into the follow request.
     */
    public boolean animateFollow = true;
    /**
     * Cached author follow state; only changes against this value refresh the view and notify the
     * bridge.
     */
    public boolean isFollowing = false;
    public QPhoto photo;
    public User user;
    public GifshowActivity activity;

    @Override
    public void onCreate() {
        EventBus.getDefault().register(this);
        activity = (GifshowActivity) getActivity();
    }

    @Override
    public void onBind() {
        // With the author hidden, nothing is bound and photo and user are cleared.
        if (!article.isShowAuthor()) {
            photo = null;
            user = null;
            followRoot.setVisibility(View.GONE);
            return;
        }
        photo = followParams.photo;
        user = photo == null ? null : photo.getUser();
        // If photo or user is missing, or the exp-tag check fails, only followView is hidden, and
        // followRoot and the avatar stay visible without listeners.
        if (photo != null && user != null && ExpTagHelper.isExpTagEnabled()) {
            followView.setFollowPredict(new FollowPredictor(this));
            // The first refresh after bind is not animated.
            followView.updateFollowState(false);
            followView.setOnClickListener(new FollowClickListener(this));
            avatar.setOnClickListener(new AvatarClickListener(this));
            avatar.bindUrls(user.mAvatars);
            // The cache is seeded from the injected author, while follow requests are built for
            // the photo's user.
            isFollowing = this.author.isFollowingOrFollowRequesting();
            ((LiveStreamSyncable) this.author).startSyncWithFragment(((LifecycleProvider) followParams.lifecycleSource).lifecycle());
            // Each emission until the lifecycle source is destroyed calls onFollowStatusChanged
            // through the consumer.
            PostUtils.bindUntilDestroy(this.author, followParams.lifecycleSource).subscribe(new FollowStatusConsumer(this));
            followListener = new FollowLogListener(this);
            return;
        }
        followView.setVisibility(View.GONE);
    }


    /**
     * The argument is ignored. The result is true only for a logged-in viewer, and user must be
     * non-null.
     */
    public boolean isFollowEnabled(Void nothing) {
        return QCurrentUser.ME.isLogined() && user.isFollowingOrFollowRequesting();
    }

    /**
     * Request and result codes are ignored; if the viewer is logged in by now, the follow
     * proceeds.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (QCurrentUser.me().isLogined()) {
            doFollow(true);
        }
    }

    public void onFollowStatusChanged(User p1) throws Exception {
        // Only a real change matters: if isFollowing is false and the author now follows or has
        // requested, the cache turns true, the view animates, and the bridge receives
        // {"isFollowing":true}.
        if (isFollowing != author.isFollowingOrFollowRequesting()) {
            isFollowing = author.isFollowingOrFollowRequesting();
            followView.updateFollowState(animateFollow);
            notifyFollowStatus(isFollowing);
        }
    }

    public void refreshFollow(boolean p1, boolean p2) {
        followView.updateFollowState(animateFollow);
        // The first flag decides whether the bridge is told; the second is the value sent.
        if (p1) {
            notifyFollowStatus(p2);
        }
    }

    @Override
    public void doBindView(View rootView) {
        ButterKnife.bind(this, rootView);
        followRoot = rootView.findViewById(R.id.bottombar_follow_layout);
        followView = rootView.findViewById(R.id.bottombar_follow);
        avatar = rootView.findViewById(R.id.avatar);
    }

    public final void notifyFollowStatus(boolean isFollowed) {
        if (null != followParams.jsBridge) {
            H5Event event = new H5Event();
            // %s prints a boolean as true or false, giving a valid JSON literal.
            event.mData = String.format("{\"isFollowing\":%s}", isFollowed);
            event.mType = "native_followStatusChange";
            followParams.jsBridge.sendEvent(event);
        }
    }

    public void doFollow(boolean isDesc) {
        GifshowActivity activity = (GifshowActivity) getActivity();
        // Without an activity, no login or follow happens.
        if (activity == null) {
            return;
        }
        if (!QCurrentUser.ME.isLogined()) {
            // Requires a non-null photo, which holds only after a bind that showed the author.
            String login_tip = AppConfig.application.getString(2131694808);
            FollowLoginCallback afterLoginTask = null;
            if (needLoginCallback) {
                afterLoginTask = new FollowLoginCallback(this);
            }
            PluginManager.get(LoginPlugin.class)
                    .buildLoginLauncher(activity, photo.getFullSource(), "photo_follow", 14, login_tip, photo.mEntity, null, null, afterLoginTask).launch();

        } else if (!isFollowing) {
            String photoExpTag = activity.getIntent().getStringExtra("arg_photo_exp_tag");
            String sourceUserPhoto = "_/_";
            // Missing ids fall back to "_", so pre-user "12" with no pre-photo gives "12/_", and
            // no preInfo at all gives "_/_".
            if (followParams.preInfo != null) {
                sourceUserPhoto = String.format("%s/%s", Optional.fromNullable(followParams.preInfo.mPreUserId).or("_"), Optional.fromNullable(followParams.preInfo.mPrePhotoId).or("_"));
            }
            user.mPage = "photo";
            // Set before dispatch, so a second tap sends no duplicate request; the author
            // subscription later corrects it against the real state.
            isFollowing = true;
            FollowRequest.Builder followBuilder = new FollowRequest.Builder(user, activity.getPagePath(activity.getWindow().getDecorView()));
            followBuilder.fullSource = photo.getFullSource();
            followBuilder.referUrl = CommonHelper.appendActivityUrl(activity, new StringBuilder(), "#follow");
            followBuilder.photoExpTag = photoExpTag;
            followBuilder.expTag = photo.getExpTag();
            followBuilder.preUserPhotoId = sourceUserPhoto;
            followBuilder.animateFollow = animateFollow;
            ActionDispatcher.dispatch(followBuilder.build(), new FollowActionCallback(this, isDesc));
            ClientEvent.ElementPackage element = new ClientEvent.ElementPackage();
            element.action = 31;
            element.name = "user_follow";
            ClientContent.ContentPackage content = new ClientContent.ContentPackage();
            content.photoPackage = FeedHelper.toPhotoPackage(photo.getEntity());
            ClientLogger.logElement(1, element, content);
            // Other listeners learn of the follow and the shared user status becomes FOLLOWING
            // without waiting for the request result.
            SingletonRegistry.get(EventDispatcher.class).postEvent(new UserFollowEvent(user, photo.mEntity));
            CommonUtils.updateFollowStatus(user, User.FollowStatus.FOLLOWING);
        }
    }


    @Override
    public Object getObjectByTag(String tag) {
        if (tag.equals("injector"))
            return new FollowInjector();
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        Map<Class, Object> objectMap = new HashMap<>();
        if (tag.equals("injector")) {
            objectMap.put(FollowPresenter.class, new FollowInjector());
        } else {
            objectMap.put(FollowPresenter.class, null);
        }
        return objectMap;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(H5Event event) {
        // Acts only after a bind that set both photo and user, since doFollow dereferences them.
        if (StringUtils2.isEqual("h5_followStatusChange", event.mType) && photo != null && user != null) {
            doFollow(true);
        }
    }

}
