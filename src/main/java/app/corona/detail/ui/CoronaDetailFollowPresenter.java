/*
 * Drives the follow control on a corona detail page, showing either a follow button or a followed
 * mark for the photo's author. refreshFollowButton picks between them from the author's follow
 * status, and it runs on bind, on each LocalTabHideEvent and through onUserUpdated. onFollowClick
 * launches login first when nobody is logged in; otherwise it logs the click, dispatches a follow
 * request and plays a three-stage animation from the button to the followed mark.
 * openAuthorProfile is reached from the followed mark and the profile area; it logs, pauses the
 * player, then either goes back or starts the author's profile. refreshFollowButton and the
 * animations use the views found in doBindView, so that call must come first.
 */
package app.corona.detail.ui;

import com.smile.gifmaker.R;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.kwai.framework.model.user.QCurrentUser;
import com.kwai.framework.model.user.User;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.corona.CoronaDetailLogger;
import com.yxcorp.gifshow.corona.detail.CoronaDetailStartParam;
import com.yxcorp.gifshow.corona.ui.feeds.CoronaFeedsConfig;
import com.yxcorp.gifshow.corona.ui.profile.CoronaProfileActivity;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.plugin.LoginPlugin;

import app.capture.CaptureHelper;
import corona.detail.player.module.PlayerModule;
import app.event.LocalTabHideEvent;
import app.follow.FollowParams;
import app.log.ClientLogger;
import app.pagelog.PageInfo;
import app.page.tab.RecyclerFragment;
import app.post.EventBusHelper;
import app.post.ParamsBuilder;
import app.post.ResourceHelper;
import app.reco.tag.follow.ActionDispatcher;
import app.core.utility.StringUtils;
import app.availability.PluginManager;
import app.helper.CommonHelper;
import app.inject.InjectorProvider;
import mvps.Injector;
import app.mvp.framework.presenter.model.user.ObservableUserInfo;
import mvps.presenter.PresenterManager;
import app.common.base.drawable.util.DrawableUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

public class CoronaDetailFollowPresenter extends PresenterManager implements Injector, InjectorProvider {

    /**
     * Used as the launcher when the author's profile activity is started.
     */
    @Inject("FRAGMENT")
    public RecyclerFragment fragment;

    /**
     * Paused before leaving the detail page for the author's profile.
     */
    @Inject("CoronaDetail_PLAYER_MODULE")
    public PlayerModule playerModule;

    /**
     * Its author decides the button state and is the target of follow and profile actions.
     */
    @Inject("CoronaDetail_PHOTO")
    public QPhoto photo;

    /**
     * Its source and start user decide between going back and opening a new profile; its dark-mode
     * and serials flags are copied into the profile feed config.
     */
    @Inject("CoronaDetail_START_PARAM")
    public CoronaDetailStartParam startParam;

    /**
     * Its pageProvider supplies the page info for both click logs; the click paths go on only when
     * it is non-null.
     */
    @Inject("CORONA_DETAIL_LOGGER")
    public CoronaDetailLogger logger;

    /**
     * When true, refreshFollowButton returns without touching any view.
     */
    public boolean destroyed;

    /**
     * Follow button shown while the author is not followed; it fades out in the last animation
     * stage.
     */
    public FrameLayout followLayout;

    /**
     * Label that shrinks and fades away in the first animation stage.
     */
    public TextView followText;

    /**
     * Icon that grows and fades in during the second animation stage.
     */
    public ImageView followIcon;

    /**
     * Followed mark shown while following or requesting; it fades in at the end of the animation
     * and opens the profile when tapped.
     */
    public View followedView;

    public View profileView;

    @Override
    public void onBind() {
        EventBusHelper.register(this);
        // Watches the author object for changes; keeping the subscription in disposables ties its
        // lifetime to the presenter's other subscriptions.
        Disposable subscription = ((ObservableUserInfo) photo.getUser())
                .observable()
                .subscribe((Consumer) new UserUpdateConsumer(this), Functions.ERROR_CONSUMER);
        disposables.add(subscription);
        // Draws the current state once, so the button is right before any update arrives.
        refreshFollowButton();
    }

    @Override
    public void onUnbind() {
        // Only the event bus is released here; the user subscription stays in disposables.
        EventBusHelper.unregister(this);
    }

    /**
     * Retries the follow after the login page returns; it checks the login state, not resultCode,
     * so a cancelled login does nothing.
     */
    public void onLoginResult(int requestCode, int resultCode, Intent data) {
        if (!QCurrentUser.ME.isLogined()) {
            return;
        }
        onFollowClick();
    }

    /**
     * The passed user is ignored; the state is read again from the photo's author.
     */
    public void onUserUpdated(User user) throws Exception {
        refreshFollowButton();
    }

    public void onFollowClick() {
        // Not logged in: show the login page first.
        if (!QCurrentUser.ME.isLogined()) {
            // Hint shown on the login page; no follow is sent on this path.
            String hint = ResourceHelper.getString(2131694808);
            PluginManager.get(LoginPlugin.class)
                    .buildLoginLauncher(getContext(), "corona", "corona_follow", 14, hint, null, null, null, new LoginResultCallback(this))
                    .launch();
            return;
        }

        CoronaDetailLogger logger = this.logger;
        QPhoto photo = this.photo;
        if (logger != null) {
            // Logs USER_FOLLOW with the author id as the author_id param, before the request is
            // sent.
            ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
            elementPackage.action2 = "USER_FOLLOW";
            ParamsBuilder paramsBuilder = new ParamsBuilder();
            elementPackage.params = CommonHelper.putAndBuildParams(photo.getUserId(), paramsBuilder.paramMap, "author_id", paramsBuilder);
            ClientContent.ContentPackage contentPackage = new ClientContent.ContentPackage();
            contentPackage.photoPackage = CommonHelper.buildPhotoPackage(photo, 1, photo.getEntity());
            ClientLogger.logElementEvent("", (PageInfo) logger.pageProvider.get(), 1, elementPackage, contentPackage, null);

            // Assumes the host activity is a GifshowActivity; its page path and page info go into
            // the follow request.
            GifshowActivity activity = (GifshowActivity) getActivity();
            FollowParams.Builder builder = new FollowParams.Builder(this.photo.getUser(), activity.getPagePath());
            builder.referer = "";
            builder.pageInfo = CaptureHelper.getPageInfo((GifshowActivity) getActivity());
            builder.shouldNotify = true;
            // The request goes out before the animation starts, so it does not wait for the 1200
            // ms of visual change.
            ActionDispatcher.dispatch(builder.build(), null);

            // Outer set running three stages one after another: text out (200 ms), icon in (200
            // ms), then the 800 ms swap of button for followed mark.
            AnimatorSet actionDispatcher = new AnimatorSet();

            AnimatorSet goneTextAnimator = new AnimatorSet();
            // The text shrinks to 30% over 200 ms while its alpha reaches zero at 160 ms, so it is
            // invisible before the shrink ends.
            ObjectAnimator textActionDispatcher = ObjectAnimator.ofFloat(this.followText, View.SCALE_X, 1.0f, 0.3f);
            textActionDispatcher.setDuration(200L);
            ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(this.followText, View.SCALE_Y, 1.0f, 0.3f);
            objectAnimator2.setDuration(200L);
            ObjectAnimator objectAnimator3 = ObjectAnimator.ofFloat(this.followText, View.ALPHA, 1.0f, 0.0f);
            objectAnimator3.setDuration(160L);
            goneTextAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            goneTextAnimator.addListener(new FollowTextAnimatorListener(this));
            goneTextAnimator.playTogether(textActionDispatcher, objectAnimator2, objectAnimator3);

            AnimatorSet showIconAnimator = new AnimatorSet();
            // Mirror of the text stage: the icon grows from 30% while its alpha starts 40 ms late
            // and ends at 200 ms (40 + 160), together with the scale.
            ObjectAnimator objectAnimator5 = ObjectAnimator.ofFloat(this.followIcon, View.SCALE_X, 0.3f, 1.0f);
            objectAnimator5.setDuration(200L);
            ObjectAnimator objectAnimator6 = ObjectAnimator.ofFloat(this.followIcon, View.SCALE_Y, 0.3f, 1.0f);
            objectAnimator6.setDuration(200L);
            ObjectAnimator objectAnimator7 = ObjectAnimator.ofFloat(this.followIcon, View.ALPHA, 0.0f, 1.0f);
            objectAnimator7.setDuration(160L);
            objectAnimator7.setStartDelay(40L);
            CommonHelper.prepareAnimatorSet(showIconAnimator);
            showIconAnimator.playTogether(objectAnimator5, objectAnimator6, objectAnimator7);

            AnimatorSet cornerSwitch = new AnimatorSet();
            // The button fades out over 400 ms, then the followed mark fades in over 400 ms; the
            // set's interpolator is applied to both.
            ObjectAnimator alphaOut = ObjectAnimator.ofFloat(this.followLayout, View.ALPHA, 1.0f, 0.0f);
            alphaOut.setDuration(400L);
            alphaOut.addListener(new FollowLayoutFadeListener(this));
            ObjectAnimator alphaIn = ObjectAnimator.ofFloat(this.followedView, View.ALPHA, 0.0f, 1.0f);
            alphaIn.setDuration(400L);
            cornerSwitch.addListener(new FollowedSwitchListener(this));
            cornerSwitch.setInterpolator(new AccelerateDecelerateInterpolator());
            cornerSwitch.playSequentially(alphaOut, alphaIn);

            // Each stage starts only when the one before ends.
            actionDispatcher.playSequentially(goneTextAnimator, showIconAnimator, cornerSwitch);
            actionDispatcher.addListener(new FollowAnimatorListener(this));
            actionDispatcher.start();
            return;
        }
        throw null;
    }

    public void openAuthorProfile() {
        CoronaDetailLogger logger = this.logger;
        QPhoto photo = this.photo;
        if (logger != null) {
            ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
            // Logs AUTHOR_CORONA_ENT with the author id (null becomes an empty string) and
            // follow_type.
            elementPackage.action2 = "AUTHOR_CORONA_ENT";
            ParamsBuilder paramsBuilder = new ParamsBuilder();
            paramsBuilder.paramMap.put("author_id", StringUtils.nullToEmpty(photo.getUserId()));
            // Only the exact UNFOLLOW status is logged as UNFOLLOW; any other status counts as
            // FOLLOW.
            String followType = photo.getUser().getFollowStatus() == User.FollowStatus.UNFOLLOW ? "UNFOLLOW" : "FOLLOW";
            elementPackage.params = CommonHelper.putAndBuildParams(followType, paramsBuilder.paramMap, "follow_type", paramsBuilder);
            ClientContent.ContentPackage contentPackage = new ClientContent.ContentPackage();
            contentPackage.photoPackage = CommonHelper.buildPhotoPackage(photo, 1, photo.getEntity());
            ClientLogger.logElementEvent("", (PageInfo) logger.pageProvider.get(), 1, elementPackage, contentPackage, null);
        } else {
            throw null;
        }
        // Playback stops on both paths below, whether going back or opening the profile.
        this.playerModule.pause();
        String photoUserId = photo.getUserId();
        CoronaDetailStartParam startParam = this.startParam;
        // Opened from this author's profile: go back instead of opening it again.
        if (startParam.mSource == 2) {
            User mStartUser = startParam.mStartUser;
            // All four must hold: with source 2, a start user with id "a" and a photo by "a", the
            // page goes back; any mismatch or null falls through to opening the profile.
            if (mStartUser != null
                    && photoUserId != null
                    && photoUserId.equals(mStartUser.getId())
                    && getActivity() != null) {
                getActivity().onBackPressed();
                return;
            }
        }
        RecyclerFragment recyclerFragment = this.fragment;
        User user = photo.getUser();
        QPhoto qPhoto = this.photo;
        CoronaFeedsConfig.Builder configBuilder = new CoronaFeedsConfig.Builder();
        CoronaDetailStartParam param = this.startParam;
        // Inverted flag: mEnableDarkModel true gives lightMode false.
        configBuilder.lightMode = !param.mEnableDarkModel;
        configBuilder.enableSerials = param.mEnableSerials;
        CoronaProfileActivity.start(recyclerFragment, user, qPhoto, new CoronaFeedsConfig(configBuilder));

    }

    /**
     * Shows the followed mark when the author is followed or a follow request is pending;
     * otherwise it re-applies all of the button's styling on every call.
     */
    public void refreshFollowButton() {
        if (destroyed) {
            return;
        }
        boolean followed = photo.getUser().isFollowingOrFollowRequesting();
        if (followed) {
            followLayout.setVisibility(View.GONE);
            followedView.setVisibility(View.VISIBLE);
            // The followed mark's tap goes to the profile; a new listener is set on each refresh.
            followedView.setOnClickListener(new FollowedClickListener(this));
        } else {
            followLayout.setVisibility(View.VISIBLE);
            followedView.setVisibility(View.GONE);
            // 10 dp of horizontal padding on both sides, in the layout's start/end direction.
            int hPadding = ResourceHelper.dip2px(10.0f);
            followLayout.setPaddingRelative(hPadding, 0, hPadding, 0);
            followText.setTextSize(12.0f);
            Drawable drawable = DrawableUtil.getTintedDrawable(getContext(), 2131231873, 2131100255);
            int iconSize = ResourceHelper.dip2px(12.0f);
            // setCompoundDrawablesRelative draws with the drawable's own bounds, so without a 12
            // dp square here the icon would have zero size.
            drawable.setBounds(0, 0, iconSize, iconSize);
            followText.setCompoundDrawablesRelative(drawable, null, null, null);
            followText.setCompoundDrawablePadding(ResourceHelper.dip2px(4.0f));
            followText.setText(2131691262);
            followText.setTextSize(12.0f);
            // Cleared so the button shows its unselected look.
            followLayout.setSelected(false);
            followText.setTextColor(ResourceHelper.getColor(2131100255));
            followLayout.setOnClickListener(new FollowClickListener(this));
        }
    }

    @Override
    public void doBindView(View view) {
        // The fields are then assigned by explicit findViewById lookups.
        ButterKnife.bind(this, view);
        followedView = view.findViewById(R.id.user_followed_ll);
        followLayout = view.findViewById(R.id.follow_fl);
        followText = view.findViewById(R.id.follow_text_tv);
        followIcon = view.findViewById(R.id.follow_icon_iv);
        this.profileView = view.findViewById(R.id.corona_detail_profile_click);
        // A tap on the profile area opens the author, the same as a tap on the followed mark.
        this.profileView.setOnClickListener(new ProfileClickListener(this));
    }

    /**
     * Redraws the button whenever a local tab is hidden, on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LocalTabHideEvent event) {
        refreshFollowButton();
    }

    /**
     * Only the "injector" tag yields an object, a new injector on each call; any other tag gives
     * null.
     */
    @Override
    public Object getObjectByTag(String tag) {
        if (tag.equals("injector")) {
            return new CoronaDetailFollowPresenterInjector();
        }
        return null;
    }

    /**
     * The map always holds this class as its key, mapped to a new injector for "injector" and to
     * null for any other tag.
     */
    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        HashMap map = new HashMap();
        if (tag.equals("injector")) {
            map.put(CoronaDetailFollowPresenter.class, new CoronaDetailFollowPresenterInjector());
            return map;
        }
        map.put(CoronaDetailFollowPresenter.class, null);
        return map;
    }

    /** A tap on the follow button follows the author. */
    public static class FollowClickListener implements View.OnClickListener {
        private final CoronaDetailFollowPresenter presenter;

        public FollowClickListener(CoronaDetailFollowPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onClick(View view) {
            // Login is handled inside onFollowClick, so the tap needs no check here.
            presenter.onFollowClick();
        }
    }

    /** A tap on the followed mark opens the author. */
    public static class FollowedClickListener implements View.OnClickListener {
        private final CoronaDetailFollowPresenter presenter;

        public FollowedClickListener(CoronaDetailFollowPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onClick(View view) {
            presenter.openAuthorProfile();
        }
    }

    /** A tap on the author opens their corona profile. */
    public static class ProfileClickListener implements View.OnClickListener {
        private final CoronaDetailFollowPresenter presenter;

        public ProfileClickListener(CoronaDetailFollowPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onClick(View view) {
            presenter.openAuthorProfile();
        }
    }
}
