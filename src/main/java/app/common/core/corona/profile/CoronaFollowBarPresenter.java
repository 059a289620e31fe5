/*
 * Drives a compact follow bar on a profile page whose avatar and follow button fade in as the
 * list's first item scrolls out of view. onCreate finds the views and calls initFollowButton,
 * which binds the avatar, sets the button state and subscribes to the user's info stream. onBind
 * registers on the event bus, attaches the scroll listener and reruns initFollowButton whenever
 * the held user changes. Each scroll calls updateAlpha, which fades the views and enables their
 * clicks only at alpha 0.5 or more. A follow tap goes through doFollow, which sets followClicked
 * and plays a label-then-arrow animation.
 */
package app.common.core.corona.profile;

import com.smile.gifmaker.R;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.core.corona.page.profile.CoronaProfileFragment;
import app.common.core.corona.page.profile.ProfileUserHolder;
import app.event.LocalTabHideEvent;
import app.common.core.follow.FollowUiHelper;
import app.common.core.image.avatar.AvatarSize;
import app.common.core.recycler.adapter.HeaderFooterAdapter;
import app.page.tab.RecyclerFragment;
import app.reco.tag.follow.ActionDispatcher;
import app.common.core.social.FollowUserHelper;
import app.post.EventBusHelper;
import app.post.ResourceHelper;
import app.availability.PluginManager;
import biz.util.FileUtil;
import mvps.presenter.PresenterManager;
import app.mvp.framework.presenter.model.user.ObservableUserInfo;

import com.kwai.framework.model.user.QCurrentUser;
import com.kwai.framework.model.user.User;
import com.smile.gifshow.annotation.inject.annotation.WholeView;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.image.KwaiImageView;
import com.yxcorp.gifshow.plugin.LoginPlugin;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;

@WholeView
public class CoronaFollowBarPresenter extends PresenterManager {
    public KwaiImageView avatarView;
    public View clickArea;
    public ViewGroup followContainer;
    public TextView followText;
    public ImageView arrowView;
    /**
     * Set once doFollow dispatches a follow; from then on refreshFollowState returns without
     * touching the button, and nothing in this class resets it.
     */
    public boolean followClicked = false;
    /**
     * Holds the negation of isFollowingOrFollowRequesting, so it is true when the profile user is
     * not yet followed; only then does updateAlpha fade the follow button and give it a click
     * listener.
     */
    public boolean isFollowed = false;
    /**
     * Lets the follow-show log fire at most once per presenter, the first time the button reaches
     * alpha 0.75.
     */
    public boolean hasShownTip = false;
    public ProfileUserHolder userHelper;
    public CoronaProfileFragment pageFragment;
    public RecyclerView recyclerView;
    /**
     * Created with the presenter, added in onBind and removed in onUnbind, so one instance is
     * attached per bind.
     */
    public RecyclerView.OnScrollListener scrollListener = new AlphaScrollListener();
    /**
     * Kept apart from autoDisposables so initFollowButton can dispose the previous info
     * subscription before subscribing again.
     */
    private Disposable userInfoDisposable;

    /**
     * The list is fetched at construction, so the fragment must already have its RecyclerView; the
     * cast requires the page fragment to be a RecyclerFragment.
     */
    public CoronaFollowBarPresenter(CoronaProfileFragment pageFragment, ProfileUserHolder userHelper) {
        this.userHelper = userHelper;
        this.pageFragment = pageFragment;
        this.recyclerView = ((RecyclerFragment) pageFragment).getRecyclerView();
    }

    @Override
    public void onBind() {
        EventBusHelper.register(this);
        this.recyclerView.addOnScrollListener(this.scrollListener);
        // Each emitted user reruns initFollowButton, rebinding the avatar and follow state; hide()
        // keeps the source out of reach of the subscriber, and errors go to RxJava's default error
        // consumer.
        autoDisposables.add(this.userHelper.userRef.observe().hide().subscribe(this::onUserChanged, Functions.ERROR_CONSUMER));
    }

    @Override
    public void onCreate() {
        // followText and arrowView must be found before initFollowButton runs, because
        // refreshFollowState writes to them.
        this.avatarView = (KwaiImageView) getRootView().findViewById(R.id.avatar);
        this.clickArea = getRootView().findViewById(R.id.profile_click_area);
        this.followContainer = (ViewGroup) getRootView().findViewById(R.id.follow_button_container);
        this.followText = (TextView) getRootView().findViewById(R.id.follow_button_text);
        this.arrowView = (ImageView) getRootView().findViewById(R.id.follow_button_arrow);
        this.initFollowButton();
    }

    /**
     * Undoes only the bus registration and the scroll listener; the subscriptions made in onBind
     * sit in autoDisposables.
     */
    @Override
    public void onUnbind() {
        EventBusHelper.unregister(this);
        this.recyclerView.removeOnScrollListener(this.scrollListener);
    }

    /**
     * The request and result codes are ignored: the follow is retried only if a login exists when
     * the flow returns, so a cancelled login does nothing.
     */
    public void onLoginResult(int requestCode, int resultCode, Intent data) {
        if (QCurrentUser.ME.isLogined()) {
            this.doFollow();
        }
    }

    public void onUserChanged(User user) throws Exception {
        this.initFollowButton();
    }

    /**
     * Maps how far the first item has scrolled away to an alpha from 0 to 1: fully shown once a
     * later item is first visible, hidden when nothing is visible or the first item can't be found
     * or has zero height.
     */
    public final float getScrollAlpha() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) this.recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return 0.0F;
        } else {
            int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
            if (firstItemPosition > 0) {
                return 1.0F;
            } else if (firstItemPosition < 0) {
                return 0.0F;
            } else {
                View firstItemView = layoutManager.findViewByPosition(0);
                if (firstItemView == null) {
                    return 0.0F;
                } else {
                    int firstItemBottom = firstItemView.getBottom();
                    int firstViewHeight = firstItemView.getHeight();
                    if (firstViewHeight == 0) {
                        return 0.0F;
                    } else {
                        // Alpha stays 0 while the item's bottom is at least two thirds of its
                        // height, then rises linearly to 1 as the bottom reaches 0. Example:
                        // height 300 and bottom 150 give 150/300*1.5 = 0.75, so alpha 0.25; bottom
                        // 50 gives alpha 0.75.
                        return 1.0F - Math.min((float) firstItemBottom / (float) firstViewHeight * 1.5F, 1.0F);
                    }
                }
            }
        }
    }

    /**
     * Runs for each emission of the info stream subscribed in initFollowButton.
     */
    public void onUserInfoChanged(User user) throws Exception {
        this.refreshFollowState();
    }

    /**
     * Without a login, launches a login flow whose result reaches onLoginResult, which calls this
     * again; with one, dispatches the follow for the profile user and animates the button.
     */
    public final void doFollow() {
        if (!QCurrentUser.ME.isLogined()) {
            String stringRes = ResourceHelper.getString(R.string.login_prompt_default);
            PluginManager.get(LoginPlugin.class).buildLoginLauncher(this.getContext(), "corona", "corona_follow", 14, stringRes, null, null, null, this::onLoginResult).launch();
        } else {
            // true marks a click from this bar; the header presenter logs with false.
            FollowUiHelper.logFollowClick(true);
            GifshowActivity activity = (GifshowActivity) this.getActivity();
            FollowUserHelper.Builder builder = new FollowUserHelper.Builder(this.userHelper.getUser(), activity.getPagePath());
            builder.name = this.pageFragment.getPageName();
            builder.predictForward = true;
            ActionDispatcher.dispatch(builder.build(), null);
            // Set before the animation starts so any refreshFollowState triggered meanwhile leaves
            // the button as it is.
            this.followClicked = true;
            AnimatorSet animatorSet = new AnimatorSet();
            Animator showLabelAnimator = FollowUiHelper.createLabelAnimator(this.followText);
            showLabelAnimator.addListener(new FollowTextAnimatorListener(this));
            Animator showArrowAnimator = FollowUiHelper.createIconShowAnimator(this.arrowView);
            Animator dismissArrowAnimator = FollowUiHelper.createIconHideAnimator(this.arrowView);
            dismissArrowAnimator.addListener(new FollowArrowAnimatorListener(this));
            // Label, arrow show and arrow hide run one after another, each starting when the
            // previous one ends.
            animatorSet.playSequentially(new Animator[]{showLabelAnimator, showArrowAnimator, dismissArrowAnimator});
            animatorSet.addListener(new FollowBarAnimatorListener(this));
            animatorSet.start();
        }
    }

    /**
     * A followed or requested user hides the button and drops its listener; otherwise the label
     * shows, the arrow hides and the alpha is matched to the current scroll.
     */
    public void refreshFollowState() {
        if (!this.followClicked) {
            User user = this.userHelper.getUser();
            this.isFollowed = !user.isFollowingOrFollowRequesting();
            if (user.isFollowingOrFollowRequesting()) {
                this.followContainer.setVisibility(View.GONE);
                this.followContainer.setOnClickListener((View.OnClickListener) null);
            } else {
                this.followContainer.setVisibility(View.VISIBLE);
                this.followText.setVisibility(View.VISIBLE);
                this.arrowView.setVisibility(View.GONE);
                // Without this, a newly shown button would stay at its old alpha until the next
                // scroll event.
                this.followContainer.setAlpha(this.getScrollAlpha());
            }
        }
    }

    /**
     * Called from onCreate and on every user change, so it must tolerate repeated calls.
     */
    public final void initFollowButton() {
        User user = this.userHelper.getUser();
        FileUtil.bindAvatar(this.avatarView, user, AvatarSize.MIDDLE, null, null);
        this.followText.getPaint().setFakeBoldText(true);
        this.refreshFollowState();
        User mainUser = this.userHelper.getUser();
        // Disposing first keeps only one info subscription live at a time.
        if (this.userInfoDisposable != null) {
            this.userInfoDisposable.dispose();
        }
        // The cast requires the user object to be an ObservableUserInfo.
        this.userInfoDisposable = ((ObservableUserInfo) mainUser).observable().subscribe(this::onUserInfoChanged, Functions.ERROR_CONSUMER);
        autoDisposables.add(this.userInfoDisposable);
    }

    /**
     * Scrolls the list back to the top, then posts the runnable on the avatar view with a 100 ms
     * delay so it runs after the scroll request.
     */
    public void onAvatarClick(View view) {
        ((RecyclerFragment) this.pageFragment).scrollToTop();
        ((ImageView) this.avatarView).postDelayed(new AvatarClickRunnable(this), 100L);
    }

    public void updateAlpha() {
        // Skipped when the adapter is a HeaderFooterAdapter with at most one item in total.
        if (!(this.recyclerView.getAdapter() instanceof HeaderFooterAdapter) || ((HeaderFooterAdapter) this.recyclerView.getAdapter()).getTotalCount() > 1) {
            float scrollAlpha = this.getScrollAlpha();
            ((ImageView) this.avatarView).setAlpha(scrollAlpha);
            // The avatar row is clickable only at alpha 0.5 or above, so a nearly invisible bar
            // can't be tapped.
            if (((ImageView) this.avatarView).getAlpha() >= 0.5F) {
                this.clickArea.setOnClickListener(this::onAvatarClick);
            } else {
                this.clickArea.setOnClickListener((View.OnClickListener) null);
            }

            if (this.isFollowed) {
                this.followContainer.setAlpha(scrollAlpha);
                // The show is logged once, the first time the button reaches 0.75.
                if (!this.hasShownTip && this.followContainer.getAlpha() >= 0.75F) {
                    this.hasShownTip = true;
                    FollowUiHelper.logFollowShow(true);
                }

                // Same 0.5 threshold as the avatar row; below it the follow button takes no taps.
                if (this.followContainer.getAlpha() >= 0.5F) {
                    this.followContainer.setOnClickListener(this::onFollowClick);
                } else {
                    this.followContainer.setOnClickListener((View.OnClickListener) null);
                }
            }

        }
    }

    public void onFollowClick(View v) {
        this.doFollow();
    }

    /**
     * Received on the main thread when a local tab is hidden; re-reads the follow state.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onEventMainThread(LocalTabHideEvent event) {
        this.refreshFollowState();
    }

    /** The bar fades in as the header scrolls away. */
    public class AlphaScrollListener extends RecyclerView.OnScrollListener {
        /**
         * Fires on every scroll step, including the dx and dy of 0 that RecyclerView reports after
         * a layout, so the alpha follows layout changes too.
         */
        @Override
        public void onScrolled(RecyclerView view, int dx, int dy) {
            updateAlpha();
        }
    }
}
