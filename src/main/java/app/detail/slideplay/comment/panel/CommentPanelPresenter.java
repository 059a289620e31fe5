/*
 * Runs a slide page's comment panel. It lazily adds the page's DetailCommentsFragment into
 * slide_play_container, tagged with the photo id. It slides the fragment up over the page while
 * pausing the surrounding pagers and swipes, and slides it down again to restore them. A click
 * reaches onCommentClicked, which either shows the added fragment or sets commentPending and calls
 * addCommentFragment; CommentFragmentCallbacks then posts showCommentPanel once the fragment's
 * view exists. The flags commentAttaching, commentPending, forwardPending and commentShown are
 * shared with those helper classes. onCreate registers with the EventBus, the back-press
 * interceptors and the fragment callbacks, and onDestroy must undo each of them.
 */
package app.detail.slideplay.comment.panel;

import com.smile.gifmaker.R;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManagerImpl;
import androidx.slidingpanelayout.widget.KwaiSlidingPaneLayout;

import butterknife.ButterKnife;

import com.kwai.framework.model.user.User;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.bugly.Bugly;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.comment.log.CommentLogger;
import com.yxcorp.gifshow.detail.PhotoDetailActivity;
import com.yxcorp.gifshow.detail.slideplay.SlidePlayTouchViewPager;
import com.yxcorp.gifshow.detail.slideplay.SlidePlayViewPager;
import com.yxcorp.gifshow.detailbase.PhotoDetailParam;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.homepage.wiget.SlideHomeViewPager;
import com.yxcorp.gifshow.log.PhotoDetailLogger;
import com.yxcorp.gifshow.log.utils.ExceptionHandler;
import com.yxcorp.gifshow.plugin.ForwardPlugin;
import com.yxcorp.gifshow.users.ContactTargetItem;
import com.yxcorp.gifshow.util.swipe.SwipeToProfileFeedMovement;
import com.yxcorp.gifshow.widget.SwipeLayout;

import app.post.slide.SlideLockController;
import app.detail.lock.PhotoDetailLockHolder;
import app.detail.attach.DetailAttachListener;
import app.detail.touch.DetailSlideChangeEvent;
import app.detail.touch.DetailSlideChangeEvent.ScreenAction;
import app.detail.touch.DetailSlideChangeEvent.ScreenChangeReason;
import app.detail.touch.CommentEvent.CommentEventType;
import app.detail.touch.CommentEvent;
import app.detail.touch.ShowCommentEvent;
import app.detail.hint.CommentHintHelper;
import app.comment.list.CommentManager;
import app.comment.event.CommentCanceledEvent;
import app.comment.view.CommentListController;
import j.a.a.paging.BasePagedList;
import app.share.ShareCallback;
import app.page.tab.RecyclerFragment;
import app.page.tab.BaseFragment;
import app.report.ClickReporter;
import app.comment.context.CommentContext;
import app.detail.photo2.DetailCommentsFragment;
import app.detail.photo2.SlideAnimUpdateListener;
import app.detail.photo2.SlideAnimListener;
import app.detail.photo2.SlideShowRunnable;
import app.post.text.TextFormatter;
import j.a.a.listeners.BackPressListener;
import app.detail.log.LogListener;
import app.availability.PluginManager;
import app.biz.feed.game.router.GameZoneRouter;
import app.log.proto.ClickLogPackage;
import mvps.Injector;
import mvps.presenter.PresenterManager;
import app.inject.ValueHolder;
import app.inject.InjectorProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import androidx.fragment.app.FragmentManager;

import io.reactivex.subjects.PublishSubject;
import androidx.fragment.app.FragmentTransaction;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import org.greenrobot.eventbus.EventBus;
import org.parceler.Parcels;

public class CommentPanelPresenter extends PresenterManager implements Injector, InjectorProvider {
    /**
     * True from the start of an add until CommentFragmentCallbacks sees the fragment's view
     * created, or until the add throws; while true, addCommentFragment adds nothing, so repeated
     * requests cannot add the fragment twice.
     */
    public boolean commentAttaching;
    /**
     * Set when a click arrives before the fragment is added; CommentFragmentCallbacks clears it
     * and posts showCommentPanel, so the click is not lost.
     */
    public boolean commentPending;
    /**
     * Set true by CommentClickListener and AddCommentConsumer; addCommentFragment adds nothing and
     * handleForwardResult inserts no contacts while it is false.
     */
    public boolean forwardPending;
    @Inject
    public QPhoto photo;
    /**
     * Told onCommentsShown each time the panel is shown.
     */
    @Inject
    public ShareCallback commentManager;
    /**
     * The comment list, loaded on a click only if it is empty and not already loading.
     */
    @Inject
    public CommentManager commentList;
    @Inject
    public PhotoDetailParam detailParam;
    @Inject
    public SlidePlayViewPager slidePlayViewPager;
    @Inject
    public SwipeToProfileFeedMovement swipeMovement;
    @Inject
    public DetailCommentsFragment commentFragment;
    /**
     * Chooses how onBind marks disallowed comments: a disabled drawable on the button when true,
     * or a hidden entry when false.
     */
    @Inject("DETAIL_IS_THANOS")
    public ValueHolder<Boolean> thanosEnabled;
    /**
     * onBind adds attachListener here, so leaving the page closes an open panel and returning
     * refreshes the count.
     */
    @Inject("DETAIL_ATTACH_LISTENERS")
    public List<DetailAttachListener> attachListeners;
    @Inject("DETAIL_FRAGMENT")
    public BaseFragment detailHost;
    /**
     * Receives HIDE with SHOW_COMMENT when the panel opens and SHOW when it closes.
     */
    @Inject("DETAIL_SLIDE_CHANGE_SCREEN_VISIBLE")
    public PublishSubject<DetailSlideChangeEvent> slideChangeEvent;
    /**
     * ShowCommentDialogConsumer listens here; ShowCommentEvent forwards its openFrom value into
     * it.
     */
    @Inject("SLIDE_PLAY_SHOW_COMMENT_DIALOG")
    public PublishSubject<Integer> showCommentDialogEvent;
    @Inject("DETAIL_ADD_COMMENT_FRAGMENT")
    public PublishSubject<Boolean> addCommentEvent;
    /**
     * Emits false from hideCommentEntry and true from showCommentEntry.
     */
    @Inject("DETAIL_SLIDE_COMMENT_FRAGMENT_VISIBLE")
    public PublishSubject<Boolean> commentVisibleEvent;
    @Inject("DETAIL_LOGGER")
    public ValueHolder<PhotoDetailLogger> loggerProvider;
    @Inject("LOG_LISTENER")
    public ValueHolder<LogListener> logListener;
    /**
     * Built anew on each bind; holds the draft comment text that the events below clear or
     * restore.
     */
    public CommentContext commentContext;
    /**
     * Set by CommentFragmentCallbacks once the fragment's view exists; null before then, so
     * updateCommentCount does nothing until the fragment is added.
     */
    @Nullable
    public TextView commentCountView;
    /**
     * The fragment's editor, also set by CommentFragmentCallbacks; showCommentPanel sets its hint
     * only when it is non-null.
     */
    @Nullable
    public TextView commentInput;
    @Nullable
    public View bottomView;
    public CompositeDisposable disposables = new CompositeDisposable();
    public View commentEntryView;
    public View commentButton;
    @Nullable
    public View topView;
    /**
     * The activity's panel container: openComments hides it and showCommentEntry shows it.
     */
    public View commentPanelView;
    /**
     * True only after showCommentPanel completes without error, and false from the start of
     * closeComments; back presses, page detach and CommentExitCallback all read it.
     */
    public boolean commentShown;
    /**
     * These are looked up in the activity in onCreate and stay null when the activity's layout
     * lacks them, which is why setSlideEnabled checks each one.
     */
    @Nullable
    public View homeViewPager;
    @Nullable
    public PhotoDetailLockHolder slideLockHolder;
    public View detailContainer;
    /**
     * Registered with the activity in onCreate, so a back press reaches handleBackPressed before
     * the page gets it.
     */
    public final BackPressListener viewPagerListener = new CommentBackPressListener(this);
    public final DetailAttachListener attachListener = new CommentAttachListener(this);
    @Nullable
    public KwaiSlidingPaneLayout slidingPane;
    @Nullable
    public SwipeLayout swipeLayout;
    /**
     * Finishes an add started by addCommentFragment; it is registered non-recursively, so only
     * fragments added directly to the activity's manager are seen.
     */
    public final FragmentManager.FragmentLifecycleCallbacks slideChangeListener = new CommentFragmentCallbacks(this);

    /**
     * Sets the click log package's comment source to 2; unlockSlidePlay sets it to 1.
     */
    public static void lockSlidePlay(ClickLogPackage logPackage) throws Exception {
        logPackage.commentPackage.source = 2;
    }

    public static void unlockSlidePlay(ClickLogPackage logPackage) throws Exception {
        logPackage.commentPackage.source = 1;
    }

    @Override
    public void onBind() {
        // The context wraps this bind's activity, photo, fragment and the param's slide plan, so
        // drafts belong to the bound photo.
        commentContext = new CommentContext(getActivity(), photo, commentFragment, detailParam.getSlidePlan());
        // Both subscriptions go into bindDisposables so that they end with the bind rather than
        // with the presenter.
        Disposable sub = addCommentEvent.subscribe(new AddCommentConsumer(this));
        bindDisposables.add(sub);
        Disposable sub2 = showCommentDialogEvent.subscribe(new ShowCommentDialogConsumer(this));
        bindDisposables.add(sub2);
        if (this.thanosEnabled.get().booleanValue()) {
            View view = commentButton;
            int drawable;
            // In thanos mode the button swaps drawables; otherwise the entry is hidden
            // when comments are not allowed.
            if (isCommentAllowed()) {
                drawable = R.drawable.feed_btn_comment_version2;
            } else {
                drawable = R.drawable.feed_btn_comment_disabled_version2;
            }
            view.setBackgroundResource(drawable);
        } else {
            View view2 = commentEntryView;
            int visibility;
            // 0 and 8 are View.VISIBLE and View.GONE.
            if (isCommentAllowed()) {
                visibility = 0;
            } else {
                visibility = 8;
            }
            view2.setVisibility(visibility);
        }
        // The listener goes on the whole entry container, not on the button alone; it returns
        // early when comments are not allowed.
        commentEntryView.setOnClickListener(new CommentClickListener(this, commentButton));
        attachListeners.add(attachListener);
    }

    @Override
    public void onCreate() {
        // These views are found in the activity rather than in the page's root, so every slide
        // page's presenter reaches the same shared views.
        detailContainer = getActivity().findViewById(R.id.slide_play_container);
        commentPanelView = getActivity().findViewById(R.id.slide_play_comment_panel_container);
        homeViewPager = getActivity().findViewById(R.id.tabs_viewpager);
        swipeLayout = getActivity().findViewById(R.id.legacy_swipe_layout_container);
        slidingPane = getActivity().findViewById(R.id.kwai_sliding_pane);
        // Only a PhotoDetailActivity provides a lock holder; in any other host slideLockHolder
        // stays null and setSlideEnabled skips it.
        if (getActivity() instanceof PhotoDetailActivity) {
            slideLockHolder = ((PhotoDetailActivity) getActivity()).lockHolder;
        }
        // Each registration here is undone in onDestroy; without that, the bus and the activity
        // would keep calling a destroyed presenter.
        EventBus.getDefault().register(this);
        ((GifshowActivity) getActivity()).addBackPressInterceptor(viewPagerListener);
        ((GifshowActivity) getActivity()).getSupportFragmentManager().registerFragmentLifecycleCallbacks(slideChangeListener, false);
    }

    public final void handleForwardResult(int requestCode, int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK; a cancelled or empty result changes nothing.
        if (resultCode == -1 && data != null && getContext() != null) {
            if (forwardPending) {
                // The picker returns its selection as a parcelled Set of ContactTargetItem under
                // "RESULTDATA"; an empty or null set changes nothing.
                Set<ContactTargetItem> selected = (Set)
                        Parcels.unwrap(data.getParcelableExtra("RESULTDATA"));
                if (selected != null && selected.size() > 0) {
                    List<User> users = new ArrayList<>();
                    for (ContactTargetItem item : selected) {
                        users.add(item.mUser);
                    }
                    // The chosen users are also recorded with ForwardPlugin as the latest contacts
                    // for @ sharing.
                    PluginManager.get(ForwardPlugin.class)
                            .setLatestContactForAtUserShare(users.toArray(new User[users.size()]));
                    String[] usernames = new String[users.size()];

                    for (int j = 0; j < users.size(); ++j) {
                        User user = users.get(j);
                        usernames[j] = user.getAtIdWithAt();
                    }

                    // Appends the selected contacts' @ ids to the current comment text.
                    CommentContext context = commentContext;
                    // For example, with the draft "nice" and users whose at ids are @a and @b, the
                    // editor reopens with "nice @a @b " (trailing space included), with no length
                    // limit.
                    StringBuilder builder = new StringBuilder();
                    builder.append(commentContext.getText());
                    builder.append(" ");
                    builder.append(TextUtils.join(" ", usernames));
                    builder.append(" ");
                    context.openEditor(builder.toString(), null, Integer.MAX_VALUE, null);
                }

            }
        }
    }

    /**
     * Despite its name, this undoes showCommentPanel after a close: it re-enables sliding, ends
     * the stay-for-comments log, hides the panel container and emits SHOW so the page's chrome
     * returns.
     */
    public void openComments() {
        setSlideEnabled(true);
        this.loggerProvider.get().exitStayForComments();
        commentPanelView.setVisibility(View.GONE);
        slideChangeEvent.onNext(new
                DetailSlideChangeEvent(photo, ScreenAction.SHOW, ScreenChangeReason.SHOW_COMMENT));
    }


    /**
     * Nothing happens unless the fragment is added; commentShown is cleared first so that further
     * back presses pass through and CommentExitCallback may hide the fragment.
     */
    public void closeComments() {
        if (commentFragment.isAdded()) {
            commentShown = false;
            DetailCommentsFragment fragment = this.commentFragment;
            CommentExitCallback exitCallback = new CommentExitCallback(this);
            if (fragment.getView() != null) {
                View inputView = fragment.inputView;
                if (inputView != null) {
                    // The input box is hidden so it does not hang in place while the list slides
                    // down.
                    inputView.setVisibility(View.INVISIBLE);
                }
                // Slides the comment fragment down out of view.
                ObjectAnimator animator = ObjectAnimator.ofFloat(fragment.getView(), "translationY",
                        new float[]{0.0F, fragment.getView().getHeight()});
                // The fragment slides from 0 to its own height over 300 ms; SlideAnimListener runs
                // exitCallback at the end, which hides the fragment only if the panel was not
                // reopened meanwhile.
                animator.setDuration(300L);
                animator.addUpdateListener(new SlideAnimUpdateListener(fragment));
                animator.addListener(new SlideAnimListener(fragment, exitCallback));
                animator.start();
                ((RecyclerFragment) fragment).getRecyclerView().setEnabled(false);
            }
            // This runs even when the fragment has no view and nothing was animated, so sliding is
            // always restored after a close.
            this.openComments();
        }
    }

    public boolean isCommentAllowed() {
        // Both the photo's own flag and the game-zone restriction check must allow comments.
        return this.photo.isAllowComment() && !GameZoneRouter.isRestricted(this.photo.mEntity, 1);
    }

    @Override
    public void doBindView(View rootView) {
        ButterKnife.bind(this, rootView);
        commentEntryView = rootView.findViewById(R.id.comment_button_container);
        commentButton = rootView.findViewById(R.id.comment_button);
    }

    public void addCommentFragment(boolean show) {

        // Adds only when no add is in flight and the fragment is not yet added; otherwise the call
        // is a no-op.
        if (!this.commentAttaching && !this.commentFragment.isAdded()) {
            if (!this.forwardPending) {
                return;
            }
            try {
                // Set before any work, so a second event arriving during the commit is turned
                // away.
                this.commentAttaching = true;
                String photoId = this.photo.getPhotoId();
                FragmentManager fragmentManager = ((GifshowActivity) this.getActivity()).getSupportFragmentManager();
                // The photo id is the fragment's tag, so a fragment already present for this photo
                // stops the add.
                if (fragmentManager.findFragmentByTag(photoId) != null) {
                    return;
                }
                // Arguments are set only once, because a fragment's arguments cannot be replaced
                // after it has been added.
                if (this.commentFragment.getArguments() == null) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("PHOTO", Parcels.wrap(this.detailParam));
                    this.commentFragment.setArguments(bundle);
                }

                FragmentTransaction transaction = ((FragmentManagerImpl) (Object) fragmentManager).beginTransaction();
                transaction.add(R.id.slide_play_container, this.commentFragment, this.photo.getPhotoId
                        ());
                // When show is true, the fragment is added hidden; showCommentPanel later shows
                // it.
                if (show) {
                    transaction.hide(this.commentFragment);
                }

                // Allowing state loss lets the add go through after the activity has saved its
                // state; the fragment attaches asynchronously and CommentFragmentCallbacks
                // completes the work.
                transaction.commitAllowingStateLoss();
            } catch (Exception e) {
                // Cleared so that a later request can try the add again.
                this.commentAttaching = false;
                ExceptionHandler.handleCaughtException(e);
                Bugly.postCatchedException(e);
                return;
            }

            return;
        }

    }

    public void hideCommentEntry() {
        // Shifts the whole detail container by the fragment's panel offset, then tells listeners
        // that the entry is hidden.
        detailContainer.setTranslationY(DetailCommentsFragment.panelTranslationY);
        this.commentVisibleEvent.onNext(false);
    }

    /**
     * Toggles every pager, swipe and lock that could move the page while comments are open,
     * passing each one its own fixed code; absent widgets are skipped.
     */
    public final void setSlideEnabled(boolean enabled) {
        ((SlidePlayTouchViewPager) this.slidePlayViewPager).setEnabled(enabled, 5);
        this.swipeMovement.setEnabled(enabled, 2);
        View homePager = this.homeViewPager;
        if (homePager instanceof SlideHomeViewPager) {
            ((SlideHomeViewPager) homePager).setEnabled(enabled, 6);
        }

        SwipeLayout swipe = this.swipeLayout;
        if (swipe != null) {
            swipe.setEnabled(enabled, 7);
        }

        KwaiSlidingPaneLayout pane = this.slidingPane;
        if (pane != null) {
            pane.setSlidingEnabled(enabled, 3);
        }

        PhotoDetailLockHolder lockHolder = this.slideLockHolder;
        if (lockHolder != null) {
            if (enabled) {
                lockHolder.controller.enable(3);
            } else {
                lockHolder.controller.disable(3);
            }
        }

        // The comment list is enabled exactly when page sliding is disabled, so touches go to the
        // list while the panel is open.
        if (((RecyclerFragment) this.commentFragment).getRecyclerView() != null) {
            ((RecyclerFragment) this.commentFragment).getRecyclerView().setEnabled(!enabled);
        }

    }

    /**
     * Returning true consumes the back press to close the panel; while the panel is closed, the
     * press passes on.
     */
    public boolean handleBackPressed() {
        if (this.commentShown) {
            this.closeComments();
            return true;
        } else {
            return false;
        }
    }


    public void onCommentClicked(int source) {
        // A tag equal to 2 on the entry marks this click as coming from a comment-tagged entry: it
        // is reported with CommentTagConsumer and the tag is cleared, so only this one click is
        // reported that way.
        if (this.commentEntryView.getTag(R.id.comment_button_container) != null && this.commentEntryView.getTag(R.id.comment_button_container) instanceof Integer && 2 == (Integer) this.commentEntryView.getTag(R.id.comment_button_container)) {
            ClickReporter.get().create(170, this.photo.mEntity).with(
                    CommentTagConsumer.INSTANCE).report();
            this.commentEntryView.setTag(R.id.comment_button_container, null);
        } else {
            ClickReporter.get().create(170, this.photo.mEntity).with(
                    DefaultTagConsumer.INSTANCE).report();
        }

        // Starts loading comments on the first open so the list fills while the panel slides in.
        if (((BasePagedList) this.commentList).isEmpty() && !this.commentList.loading) {
            this.commentList.load();
        }

        if (this.commentFragment.isAdded()) {
            this.showCommentPanel();
        } else {
            // The fragment is added visible here (show false), and the pending flag makes
            // CommentFragmentCallbacks open the panel once its view exists.
            this.commentPending = true;
            this.addCommentFragment(false);
        }

    }


    public void showCommentEntry() {
        this.commentPanelView.setVisibility(View.VISIBLE);
        this.commentVisibleEvent.onNext(true);
    }

    @Override
    public Object getObjectByTag(String tag) {
        // The "injector" tag yields a fresh CommentPanelInjector; every other tag yields null, and
        // getObjectsByTag maps this class the same way.
        return tag.equals("injector") ? new CommentPanelInjector() : null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        HashMap map = new HashMap();
        if (tag.equals("injector")) {
            map.put(CommentPanelPresenter.class, new CommentPanelInjector());
            return map;
        } else {
            map.put(CommentPanelPresenter.class, null);
            return map;
        }
    }


    public void showCommentPanel() {

        // Does nothing before the fragment is added; onCommentClicked routes that case through
        // commentPending instead.
        if (this.commentFragment.isAdded()) {
            try {
                if (!this.commentFragment.isVisible()) {
                    FragmentManagerImpl fragmentManager = (FragmentManagerImpl) (Object)
                            ((GifshowActivity) this.getActivity()).getSupportFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.show(this.commentFragment);
                    // Unlike the add, this commit does not allow state loss, so it throws after
                    // the state is saved; the catch reports it and commentShown stays false.
                    transaction.commit();

                }

                // Sliding is disabled before the slide-in so the page cannot move under the
                // opening panel.
                this.setSlideEnabled(false);
                this.slideChangeEvent.onNext(new DetailSlideChangeEvent(this.photo, ScreenAction.HIDE,
                        ScreenChangeReason.SHOW_COMMENT));
                this.loggerProvider.get().enterStayForComments();
                this.commentManager.onCommentsShown();
                DetailCommentsFragment fragment = this.commentFragment;
                View container = this.detailContainer;
                CommentShowCallback showCallback = new CommentShowCallback(this);
                fragment.commentListController.prepare();
                // The slide-in is posted to the fragment's view so that it runs after the pending
                // show and layout have been applied.
                fragment.getView().post(new SlideShowRunnable(fragment, container, showCallback));
                if (this.commentInput != null && this.isCommentAllowed()) {
                    if (this.thanosEnabled.get().booleanValue()) {
                        this.commentInput.setHint(CommentHintHelper.getInputHint());
                    }

                    if (this.photo.isAllowComment()) {
                        CommentLogger logger = this.commentContext.getLogger();
                        if (logger != null && this.commentInput != null) {
                            // Logs the hint that the input currently shows, with code 2, only when
                            // the photo itself allows comments.
                            logger.logHint(this.commentInput.getHint().toString(), 2);
                        }
                    }
                }

                // Reached only if every step above succeeded, so a failed show leaves the panel
                // counted as closed.
                this.commentShown = true;
            } catch (Exception e) {
                Bugly.postCatchedException(e);
            }

            return;
        }

    }

    public void updateCommentCount() {
        if (this.commentCountView != null) {
            // For example, 12 comments display as the comment string followed by " 12"; zero
            // comments or disallowed comments show the bare string.
            if (this.isCommentAllowed() && this.photo.numberOfComments() > 0) {
                this.commentCountView.setText(this.getResources().getString(R.string.comment) + " " + this.photo.numberOfComments());
            } else {
                this.commentCountView.setText(R.string.comment);
            }

        }
    }


    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        ((GifshowActivity) getActivity()).removeBackPressInterceptor(viewPagerListener);
        ((GifshowActivity) getActivity()).getSupportFragmentManager().unregisterFragmentLifecycleCallbacks(slideChangeListener);
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onEventMainThread(CommentEvent event) {
        // Only events for this presenter's photo are handled, and only after onBind has built the
        // context.
        if (this.photo != null && this.photo.equals(event.photo) && this.commentContext != null) {
            this.updateCommentCount();
            if (event.type == CommentEventType.SEND) {
                // A sent comment clears the draft so the next open starts empty.
                this.commentContext.setText("");
            }

        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShowCommentEvent event) {
        // The page's comment bar asked for this photo's comments: they open through the page's show channel.
        if (this.photo != null && this.photo.equals(event.photo)) {
            this.showCommentDialogEvent.onNext(event.openFrom);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommentCanceledEvent event) {
        if (this.photo != null && this.photo.equals(event.photo) && this.commentContext != null) {
            // A cancelled comment's content becomes the draft, so reopening the editor shows what
            // was typed.
            this.commentContext.setText(TextFormatter.toText(event.content));
        }

    }
}
