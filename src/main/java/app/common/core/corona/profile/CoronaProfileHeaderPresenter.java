/*
 * Builds the header at the top of a profile list: avatar, name, verified description, badge, fans
 * count and a follow button. onCreate inflates the header, adds it to the fragment's header
 * adapter, pads it below the status and title bars, emits it through headerReady, binds the user
 * and requests the fans count. onBind registers on the event bus, observes the page list and pull
 * to refresh, hides the action row while the user is awaited and subscribes to user refreshes and
 * to lifecycle events that post a ProfileVisitedEvent. Fans counts come from the API and from the
 * user's info stream.
 */
package app.common.core.corona.profile;

import com.smile.gifmaker.R;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.content.Intent;
import android.transition.TransitionManager;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.DraweeView;
import com.kwai.framework.model.user.QCurrentUser;
import com.kwai.framework.model.user.User;
import com.kwai.library.widget.refresh.RefreshLayout;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.smile.gifshow.annotation.provider.annotation.Provider;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.corona.data.CoronaApiService;
import com.yxcorp.gifshow.corona.widget.CoronaRefreshLayout;
import com.yxcorp.gifshow.image.KwaiImageView;
import com.yxcorp.gifshow.plugin.LoginPlugin;
import com.yxcorp.gifshow.recycler.LifecycleEvent;

import app.common.core.corona.event.ProfileVisitedEvent;
import app.common.core.corona.model.FansCountResponse;
import app.common.core.corona.page.profile.CoronaProfileFragment;
import app.common.core.corona.page.profile.ProfileUserHolder;
import app.event.LocalTabHideEvent;
import app.common.core.follow.FollowUiHelper;
import app.common.core.image.avatar.AvatarSize;
import j.a.a.paging.ListStateListener;
import j.a.a.paging.NetworkPagedList;
import app.page.tab.RecyclerFragment;
import app.reco.tag.follow.ActionDispatcher;
import app.common.core.social.FollowUserHelper;
import app.home.permission.ViewInflater;
import app.post.EventBusHelper;
import app.post.PostUtils;
import app.post.ResourceHelper;
import app.view.util.AppUtils;
import app.utility.ScreenUtils;
import app.utility.StringUtils2;
import app.availability.PluginManager;
import app.singleton.SingletonRegistry;
import app.framework.network.NetworkUtils;
import biz.util.FileUtil;
import mvps.presenter.PresenterManager;
import app.mvp.framework.presenter.model.user.ObservableUserInfo;
import app.inject.InjectorProvider;
import app.helper.CommonHelper;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Also acts as an InjectorProvider, handing out its generated injector and provider through the
 * two tag lookups.
 */
public class CoronaProfileHeaderPresenter extends PresenterManager implements InjectorProvider {
    public CoronaRefreshLayout refreshLayout;
    /**
     * Shared with other presenters under this key; it is the subject's hide() view, so they can
     * read the header but not push one, and a BehaviorSubject replays the latest header to late
     * subscribers.
     */
    @Provider("PROFILE_HEADER_VIEW_READY")
    public Observable<ViewGroup> headerReady;
    /**
     * Receives the header once onCreate has inflated it.
     */
    public final BehaviorSubject<ViewGroup> subject;
    public final RecyclerView listView;
    public final CoronaProfileFragment pageHost;
    public final ProfileUserHolder profileHelper;
    public ViewGroup headerView;
    public KwaiImageView avatarView;
    public TextView nameText;
    public TextView descText;
    public ImageView badgeView;
    public TextView fansText;
    public ViewGroup actionContainer;
    public View followLayer;
    public View followButton;
    public TextView followLabel;
    public ImageView followIcon;
    /**
     * Set by doFollow; after that updateFollowButton no longer changes the button, whatever the
     * user's state.
     */
    public boolean hasFollowed = false;
    public boolean isBound = false;
    /**
     * The current subscription to the user's info stream; replaced on each bind and each user
     * refresh, disposed on unbind.
     */
    public Disposable refreshDisposable;
    public ListStateListener dataListener;
    public RefreshLayout.OnRefreshListener refreshListener;
    @Inject("ON_IMMERSIVE_CHANGED")
    public Observable<Boolean> immersiveChanged;

    /**
     * Filter for the fragment's lifecycle events: only events of type 3 pass, and each one posts a
     * ProfileVisitedEvent.
     */
    public static boolean shouldPostProfileEvent(LifecycleEvent event) throws Exception {
        boolean matched;
        if (event.type == 3) {
            matched = true;
        } else {
            matched = false;
        }

        return matched;
    }

    /**
     * Listeners are built here so onBind and onUnbind add and remove the same instances; the list
     * is fetched now, so the fragment must already have it.
     */
    public CoronaProfileHeaderPresenter(CoronaProfileFragment pageHost, ProfileUserHolder profileHelper) {
        this.subject = BehaviorSubject.create();
        this.headerReady = this.subject.hide();
        this.dataListener = new HeaderListListener();
        this.refreshListener = new HeaderRefreshListener();
        this.pageHost = pageHost;
        this.listView = ((RecyclerFragment) pageHost).getRecyclerView();
        this.profileHelper = profileHelper;
    }

    @Override
    public void onBind() {
        EventBusHelper.register(this);
        ((NetworkPagedList) ((RecyclerFragment) this.pageHost).pageList).addObserver(this.dataListener);
        // Swaps the previous info subscription, if any, for a fresh one made by observeFansChange.
        this.refreshDisposable = PostUtils.disposeAndApply(this.refreshDisposable, this::observeFansChange);
        ((RefreshLayout) this.refreshLayout).addRefreshListener(this.refreshListener);
        // While the user is still being loaded the action row, fans and description are hidden;
        // onUserRefreshed shows them again.
        if (this.profileHelper.awaitingUser) {
            ScreenUtils.setVisibility(View.INVISIBLE, new View[]{this.actionContainer, this.fansText, this.descText});
        }

        autoDisposables.add(this.profileHelper.userRef.observe().hide().subscribe(this::onUserRefreshed, Functions.ERROR_CONSUMER));
        // The cast assumes the fragment's lifecycle stream carries LifecycleEvent values.
        autoDisposables.add(((Observable<LifecycleEvent>) ((RecyclerFragment) this.pageHost).lifecycleEvents).filter(CoronaProfileHeaderPresenter::shouldPostProfileEvent).subscribe(this::postProfileChanged));
    }

    @Override
    public void onCreate() {
        // Inflated against the list for layout params but not attached to it; the header adapter
        // adds it.
        this.headerView = (ViewGroup) ViewInflater.inflate(((Fragment) this.pageHost).getContext(), R.layout.corona_follow_header, this.listView, false);
        ((RecyclerFragment) this.pageHost).headerAdapter.addHeaderView(this.headerView, null);
        ViewGroup header = this.headerView;
        this.avatarView = (KwaiImageView) header.findViewById(R.id.profile_avatar);
        this.nameText = (TextView) header.findViewById(R.id.profile_name);
        this.descText = (TextView) header.findViewById(R.id.profile_desc);
        this.badgeView = (ImageView) header.findViewById(R.id.profile_badge);
        this.fansText = (TextView) header.findViewById(R.id.profile_fans);
        this.actionContainer = (ViewGroup) header.findViewById(R.id.profile_action_container);
        this.followButton = header.findViewById(R.id.follow_button);
        this.followLayer = header.findViewById(R.id.follow_button_layer);
        this.followLabel = (TextView) header.findViewById(R.id.header_follow_text);
        this.followIcon = (ImageView) header.findViewById(R.id.header_follow_icon);
        // Bold is faked on the paint, so it applies whatever typeface the label has.
        this.followLabel.getPaint().setFakeBoldText(true);
        ((GenericDraweeHierarchy) ((DraweeView) this.avatarView).getHierarchy()).setRoundingParams(RoundingParams.asCircle());
        // One listener serves avatar, name and description, so a tap on any of them does the same
        // thing.
        View.OnClickListener navigateListener = new ProfileClickListener(this);
        ((ImageView) this.avatarView).setOnClickListener(navigateListener);
        this.nameText.setOnClickListener(navigateListener);
        this.descText.setOnClickListener(navigateListener);
        // The status bar height counts only on Marshmallow or later; before that it stays 0 and
        // the header sits just below the title bar.
        int statusBarHeight = 0;
        if (AppUtils.isMarshmallowOrLater()) {
            statusBarHeight = ScreenUtils.getStatusBarHeight(header.getContext());
        }

        int titleBarHeight = ResourceHelper.getDimensionPixelSize(R.dimen.corona_title_bar_height);
        int normalHeaderPadding = ResourceHelper.dpToPx(5.0F);
        // Top padding is status bar + title bar + 5 dp. Example: a 63 px status bar, a 132 px
        // title bar and 5 dp at density 3 (15 px) give 210 px; the other paddings keep their
        // values.
        header.setPadding(header.getPaddingLeft(), statusBarHeight + titleBarHeight + normalHeaderPadding, header.getPaddingRight(), header.getPaddingBottom());
        // Emitted before binding, so subscribers get the header as soon as its views are found.
        this.subject.onNext(this.headerView);
        this.bindUserInfo();
        this.fetchFollowState();
    }

    @Override
    public void onUnbind() {
        EventBusHelper.unregister(this);
        PostUtils.disposeQuietly(this.refreshDisposable);
        ((RecyclerFragment) this.pageHost).pageList.removeObserver(this.dataListener);
        ((RefreshLayout) this.refreshLayout).removeRefreshListener(this.refreshListener);
    }

    /**
     * The argument is not read; each call subscribes to the current user's info stream, whose
     * changes redraw the fans count and follow button.
     */
    public Disposable observeFansChange(Void lifecycleEvent) {
        return ((ObservableUserInfo) this.profileHelper.getUser()).observable().subscribe(this::onUserChanged, Functions.ERROR_CONSUMER);
    }

    /**
     * Posts on the default EventBus; CoronaFollowListPresenter handles this event by clearing that
     * user's unread flag.
     */
    public void postProfileChanged(LifecycleEvent event) throws Exception {
        EventBus.getDefault().post(new ProfileVisitedEvent(this.profileHelper.getUser()));
    }

    /**
     * Writes the fetched count into the held user's owner counts before redrawing, so later
     * redraws from other paths show the same figure.
     */
    public void onFansCountChanged(FansCountResponse event) throws Exception {
        this.profileHelper.userRef.value.mOwnerCount.mFan = event.mFansCount;
        this.updateFansCount();
    }

    /**
     * Codes are ignored; the follow is retried only if a login exists once the flow returns.
     */
    public void onLoginResult(int requestCode, int resultCode, Intent data) {
        if (QCurrentUser.ME.isLogined()) {
            this.doFollow();
        }
    }

    /**
     * Runs for each info-stream emission; false means a hide of the follow button happens without
     * a transition.
     */
    public void onUserChanged(User user) throws Exception {
        this.updateFansCount();
        this.updateFollowButton(false);
    }

    /**
     * descText shows only when the user has a verified detail with a non-empty description, and
     * the badge only when getVerifiedIconRes returns a non-zero resource.
     */
    public final void bindUserInfo() {
        User user = this.profileHelper.getUser();
        FileUtil.bindAvatar(this.avatarView, user, AvatarSize.MIDDLE, null, null);
        this.nameText.setText(user.getName());
        if (user.mVerifiedDetail != null && !StringUtils2.isEmpty(user.mVerifiedDetail.mDescription)) {
            this.descText.setText(user.mVerifiedDetail.mDescription);
            this.descText.setVisibility(View.VISIBLE);
        } else {
            this.descText.setVisibility(View.GONE);
        }

        int badgeResId = FollowUiHelper.getVerifiedIconRes(user, NetworkUtils.getMode());
        if (badgeResId != 0) {
            this.badgeView.setVisibility(View.VISIBLE);
            this.badgeView.setImageResource(badgeResId);
        } else {
            this.badgeView.setVisibility(View.GONE);
        }

        // true lets a hide of the follow button run as a transition.
        this.updateFollowButton(true);
    }

    /**
     * Each new user makes the hidden rows visible, rebinds every field and moves the info
     * subscription to the new user object.
     */
    public void onUserRefreshed(User user) throws Exception {
        ScreenUtils.setVisibility(View.VISIBLE, new View[]{this.actionContainer, this.fansText, this.descText});
        this.bindUserInfo();
        this.refreshDisposable = PostUtils.disposeAndApply(this.refreshDisposable, this::observeFansChange);
    }

    /**
     * Without a login, launches a login flow that calls back into onLoginResult, which retries;
     * with one, dispatches the follow for the profile user, sets hasFollowed and plays label,
     * icon-show and icon-hide animations in sequence.
     */
    public void doFollow() {
        if (!QCurrentUser.ME.isLogined()) {
            String stringRes = ResourceHelper.getString(R.string.login_prompt_default);
            PluginManager.get(LoginPlugin.class).buildLoginLauncher(this.getContext(), "corona", "corona_follow", 14, stringRes, null, null, null, this::onLoginResult).launch();
        } else {
            // false marks a click from the header; the follow bar logs true.
            FollowUiHelper.logFollowClick(false);
            GifshowActivity activity = (GifshowActivity) this.getActivity();
            FollowUserHelper.Builder builder = new FollowUserHelper.Builder(this.profileHelper.getUser(), activity.getPagePath());
            builder.name = this.pageHost.getPageName();
            builder.predictForward = true;
            ActionDispatcher.dispatch(builder.build(), null);
            this.hasFollowed = true;
            AnimatorSet animatorSet = new AnimatorSet();
            Animator showLabelAnimator = FollowUiHelper.createLabelAnimator(this.followLabel);
            showLabelAnimator.addListener(new HeaderLabelAnimatorListener(this));
            Animator showIconAnimator = FollowUiHelper.createIconShowAnimator(this.followIcon);
            Animator hideIconAnimator = FollowUiHelper.createIconHideAnimator(this.followIcon);
            hideIconAnimator.addListener(new HeaderIconAnimatorListener(this));
            animatorSet.playSequentially(new Animator[]{showLabelAnimator, showIconAnimator, hideIconAnimator});
            animatorSet.addListener(new HeaderFollowAnimatorListener(this));
            animatorSet.start();
        }
    }

    /**
     * Requests the fans count for the profile user's id; the result goes to onFansCountChanged and
     * errors to RxJava's default error consumer.
     */
    public void fetchFollowState() {
        CommonHelper.<FansCountResponse>transform(SingletonRegistry.get(CoronaApiService.class).getFansCount(this.profileHelper.getUser().getId())).subscribe(this::onFansCountChanged, Functions.ERROR_CONSUMER);
    }

    /**
     * refreshLayout is looked up here and used by onBind and onUnbind, so this binding must come
     * before them.
     */
    @Override
    public void doBindView(View view) {
        ButterKnife.bind(this, view);
        this.refreshLayout = (CoronaRefreshLayout) view.findViewById(R.id.corona_refresh_layout);
    }

    /**
     * Does nothing once hasFollowed is set. A followed or requested user hides layer and button;
     * otherwise both show and get a new click listener and a new one-shot layout listener, so
     * every call in the unfollowed state logs one more follow show after the next layout.
     */
    public void updateFollowButton(boolean animate) {
        if (!this.hasFollowed) {
            if (this.profileHelper.getUser().isFollowingOrFollowRequesting()) {
                this.followLayer.setVisibility(View.GONE);
                this.followButton.setVisibility(View.GONE);
                if (animate) {
                    // Only hiding can run a transition; showing the button never animates.
                    TransitionManager.beginDelayedTransition(this.actionContainer);
                }
            } else {
                this.followLayer.setVisibility(View.VISIBLE);
                this.followButton.setVisibility(View.VISIBLE);
                this.followButton.setOnClickListener(new FollowButtonClickListener());
                this.followButton.getViewTreeObserver().addOnGlobalLayoutListener(new FollowButtonLayoutListener());
            }

        }
    }

    /**
     * Negative counts are drawn as 0, e.g. -1 becomes "0", a space and the fans label; every count
     * goes through formatCount.
     */
    public final void updateFansCount() {
        int fansCount = this.profileHelper.getUser().mOwnerCount.mFan;
        if (fansCount < 0) {
            fansCount = 0;
        }

        this.fansText.setText(StringUtils2.formatCount(fansCount) + ' ' + getContext().getString(R.string.corona_fans));
    }

    @Override
    public Object getObjectByTag(String tag) {
        // Returns a new generated injector for "injector", a new provider for "provider" and null
        // for any other tag; a null tag throws.
        return tag.equals("injector") ? new CoronaProfileHeaderPresenterInjector() : (tag.equals("provider") ? new CoronaProfileHeaderPresenterProvider() : null);
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        // The map always holds exactly one entry keyed by this class; for an unknown tag its value
        // is null rather than the map being empty.
        Map<Class, Object> result = new HashMap();
        if (tag.equals("injector")) {
            result.put(CoronaProfileHeaderPresenter.class, new CoronaProfileHeaderPresenterInjector());
            return result;
        } else if (tag.equals("provider")) {
            result.put(CoronaProfileHeaderPresenter.class, new CoronaProfileHeaderPresenterProvider());
            return result;
        } else {
            result.put(CoronaProfileHeaderPresenter.class, (Object) null);
            return result;
        }
    }

    /**
     * Received on the main thread when a local tab is hidden; redraws the follow button without a
     * transition.
     */
    @Subscribe(
        threadMode = ThreadMode.MAIN
    )
    public void onEventMainThread(LocalTabHideEvent event) {
        this.updateFollowButton(false);
    }

    /** New works loaded: the header's counts are read again. */
    public class HeaderListListener implements ListStateListener {
        @Override
        public void onStateChanged(boolean loading, boolean fromCache) {
        }

        @Override
        public void onDataChanged(boolean includingFirst, boolean fromCache) {
            // Appending later pages leaves the count as it is.
            if (includingFirst) {
                updateFansCount();
            }
        }

        @Override
        public void onError(boolean includingFirst, Throwable error) {
        }

        @Override
        public void onLoadingChanged(boolean loading) {
        }
    }

    /** A pull to refresh fetches the fans count again. */
    public class HeaderRefreshListener implements RefreshLayout.OnRefreshListener {
        @Override
        public void onRefresh() {
            fetchFollowState();
        }
    }

    /**
     * A new instance is set on each updateFollowButton call in the unfollowed state; any tap runs
     * doFollow.
     */
    public class FollowButtonClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            doFollow();
        }
    }

    /** Once laid out, the follow button's show is logged. */
    public class FollowButtonLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        @Override
        public void onGlobalLayout() {
            // Removing itself on the first layout means each registered listener logs at most one
            // show.
            followButton.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            FollowUiHelper.logFollowShow(false);
        }
    }
}
