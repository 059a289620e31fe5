/*
 * Opens and closes the comment fragment on a detail page and locks the page's slide and swipe
 * gestures while it is open. onBind finds the views, builds the input controller, starts the
 * add-comment and show-comment subscriptions, and registers an attach listener.
 * attachCommentFragment adds the fragment under the photo id as its tag, and onPageSelected
 * chooses between showing it and attaching it. showCommentFragment and hideCommentFragment switch
 * the gestures, screen events and stay logging in opposite directions through setSlideInteractive.
 * They share the commentShown, commentAttaching and pendingAttach flags, and EventBus events keep
 * the input text in step with sends and cancels.
 */
package app.detail.comment2;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManagerImpl;
import androidx.slidingpanelayout.widget.KwaiSlidingPaneLayout;

import butterknife.ButterKnife;

import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.smile.gifshow.R;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.bugly.Bugly;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.detail.musicstation.slideplay.comment.MusicSheetCommentLogger;
import com.yxcorp.gifshow.detail.musicstation.slideplay.pager.MusicPlayViewPager;
import com.yxcorp.gifshow.detail.musicstation.slideplay.pager.MusicSheetPlayTouchViewPager;
import com.yxcorp.gifshow.detailbase.PhotoDetailParam;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.log.PhotoDetailLogger;
import com.yxcorp.gifshow.util.swipe.SwipeToProfileFeedMovement;
import com.yxcorp.gifshow.widget.SwipeLayout;

import app.post.PostUtils;
import app.post.slide.SlideLockController;
import app.post.text.TextFormatter;
import app.detail.comment.CommentAnimatorListener;
import app.detail.comment.CommentFragment;
import app.detail.comment.CommentInputController;
import app.detail.comment.CommentPanelShowRunnable;
import app.detail.comment.CommentPanelTranslationUpdateListener;
import player.state.DetailHost;
import app.detail.attach.DetailAttachListener;
import app.detail.touch.DetailSlideChangeEvent;
import app.detail.touch.DetailSlideChangeEvent.ScreenAction;
import app.detail.touch.DetailSlideChangeEvent.ScreenChangeReason;
import app.detail.touch.CommentEvent;
import app.detail.touch.CommentEvent.CommentEventType;
import app.detail.swipe.TubeSwipeMovement;
import app.detail.swipe.SlidePlayCommentHolder;
import app.detail.log.LogListener;
import app.detail.hint.CommentHints;
import j.a.a.listeners.BackPressListener;
import j.a.a.paging.BasePagedList;
import app.v2.musicstation.PhotoDetailUtils;
import app.comment.list.CommentManager;
import com.yxcorp.gifshow.comment.pagelist.CommentPageList;
import app.comment.event.CommentCanceledEvent;
import app.log.ClientLogger;
import app.share.ShareCallback;
import app.page.tab.BaseFragment;
import app.page.tab.RecyclerFragment;
import mvps.Injector;
import mvps.presenter.PresenterManager;
import app.inject.ValueHolder;
import app.inject.InjectorProvider;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import androidx.fragment.app.FragmentManager;

import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;
import androidx.fragment.app.FragmentTransaction;
import io.reactivex.Observable;
import org.parceler.Parcels;

public class CommentPanelPresenter extends PresenterManager implements Injector, InjectorProvider {
    @Inject
    public QPhoto photo;
    @Inject
    public CommentFragment commentFragment;
    @Inject("DETAIL_ATTACH_LISTENERS")
    public List<DetailAttachListener> attachListeners;

    public View commentPanelView;
    public View commentContainer;
    @Nullable
    public TextView hintView;

    /**
     * Built with this presenter, so it can reach the presenter's fields and methods.
     */
    public final FragmentManager.FragmentLifecycleCallbacks backStackListener = new CommentPanelBackStackListener(this);

    /**
     * Added to the injected attachListeners in onBind and removed in onDestroy.
     */
    public final DetailAttachListener attachListener = new CommentPanelAttachListener(this);

    public final BackPressListener backPressListener = new ItemCache(this);

    /**
     * While this is false, attachCommentFragment returns at once without adding anything.
     */
    public boolean commentAttachable;

    public View backgroundView;
    public View commentButton;

    @Inject("SLIDE_PLAY_SHOW_COMMENT_DIALOG")
    public PublishSubject<Integer> showCommentSubject;
    @Inject("DETAIL_ADD_COMMENT_FRAGMENT")
    public PublishSubject<Boolean> addCommentSubject;
    @Inject("DETAIL_SLIDE_CHANGE_SCREEN_VISIBLE")
    public PublishSubject<DetailSlideChangeEvent> screenChangeSubject;
    @Inject("DETAIL_SLIDE_COMMENT_FRAGMENT_VISIBLE")
    public PublishSubject<Boolean> commentVisibleSubject;
    @Inject("DETAIL_LOGGER")
    public ValueHolder<PhotoDetailLogger> loggerSubject;

    @Inject
    public ShareCallback commentManager;
    @Inject
    public DetailHost detailHost;
    @Inject("FRAGMENT")
    public BaseFragment fragment;
    @Inject
    public CommentManager feedController;
    @Inject("USER_LIVING")
    public ValueHolder<Boolean> loggedInSubject;
    @Inject("MUSIC_SHEET_LOG_CACHE")
    public LinkedList<Runnable> logCache;
    @Nullable
    public SwipeLayout swipeLayout;
    @Nullable
    public KwaiSlidingPaneLayout slidingPaneLayout;
    @Nullable
    public SlidePlayCommentHolder slidePlayHolder;
    @Inject
    public SwipeToProfileFeedMovement swipeMovement;
    @Inject("TUBE_SWIPE_TO_SIDE_FEED_MOVEMENT")
    public TubeSwipeMovement tubeSwipeMovement;
    @Inject
    public MusicPlayViewPager viewPager;
    @Inject
    public PhotoDetailParam detailParam;
    @Inject("LOG_LISTENER")
    public ValueHolder<LogListener> logListenerSubject;

    /**
     * Both disposables are replaced in onBind and disposed in onDestroy.
     */
    public Disposable addCommentSubscription;
    public Disposable sendSubscription;

    /**
     * Set in onPageSelected when the fragment had not been added yet and an attach was requested.
     */
    public boolean pendingAttach;
    /**
     * True from the end of a successful showCommentFragment until hideCommentFragment;
     * handleBackPress reads it.
     */
    public boolean commentShown;
    /**
     * Set before the attach transaction and cleared again only when that attempt throws, so later
     * calls return early at the first guard.
     */
    public boolean commentAttaching;

    public CommentInputController inputController;

    @Override
    public void onBind() {
        // Both panels are looked up from the detail host's root, not from this presenter's view.
        commentContainer = detailHost.getRootView().findViewById(R.id.comment_panel);
        commentPanelView = detailHost.getRootView().findViewById(R.id.comment_panel_2);
        // These three may be null; setSlideInteractive checks each one before use.
        this.swipeLayout = (SwipeLayout)detailHost.getRootView().findViewById(R.id.detail_swipe_layout);
        this.slidingPaneLayout = (KwaiSlidingPaneLayout)detailHost.getRootView().findViewById(R.id.sliding_pane_layout);
        this.slidePlayHolder = detailHost.getSlidePlayCommentHolder();
        this.inputController = new CommentInputController(this.getActivity(), this.photo, this.commentFragment);
        // Each field is passed back into disposeAndApply with a subscriber built on this
        // presenter, and the result replaces the field.
        this.addCommentSubscription = PostUtils.disposeAndApply(this.addCommentSubscription, new AddCommentSubscriber(this));
        this.sendSubscription = PostUtils.disposeAndApply(this.sendSubscription, new ShowCommentSubscriber(this));
        View background = this.backgroundView;
        int backgroundRes;
        // The background shows whether the photo allows comments under the child lock.
        if (this.isCommentAllowed()) {
            backgroundRes = R.drawable.comment_hint_bg;
        } else {
            backgroundRes = R.drawable.comment_disabled_bg;
        }

        // backgroundView and commentButton must already be set by doBindView, because both are
        // dereferenced here.
        background.setBackgroundResource(backgroundRes);
        this.commentButton.setOnClickListener(new CommentPanelClickListener(this, this.backgroundView));
        // The contains check keeps a repeated onBind from registering the same attach listener
        // twice.
        if (!this.attachListeners.contains(this.attachListener)) {
            this.attachListeners.add(this.attachListener);
        }
    }

    @Override
    public void onCreate() {
        EventBus.getDefault().register(this);
    }

    public Disposable subscribeAddComment(Void event) {
        // The subject is cast to a raw Observable, and the consumer is built with this presenter.
        return ((Observable) this.addCommentSubject).subscribe(new AddCommentConsumer(this));
    }

    public Disposable subscribeShowComment(Void event) {
        return ((Observable) this.showCommentSubject).subscribe(new ShowCommentDialogConsumer(this));
    }

    public void attachCommentFragment(boolean hide) {
        // Returns if an attach is already in flight or the fragment is added, so repeated page
        // selections add it only once.
        if (this.commentAttaching || this.commentFragment.isAdded()) {
            return;
        }
        if (!this.commentAttachable) {
            return;
        }
        try {
            this.commentAttaching = true;
            // The login state and log cache are copied onto the fragment before the transaction,
            // so they are in place when it is created.
            this.commentFragment.userLiving = this.loggedInSubject.get();
            this.commentFragment.logCache = this.logCache;
            String commentTag = this.photo.getPhotoId();
            FragmentManager fm = ((GifshowActivity)this.getActivity()).getSupportFragmentManager();
            // If a fragment already carries this photo's tag, nothing is added, and
            // commentAttaching stays true.
            if (fm.findFragmentByTag(commentTag) != null) {
                return;
            }

            // Arguments are set only once. The detail param is wrapped with Parceler under the key
            // "PHOTO".
            if (this.commentFragment.getArguments() == null) {
                Bundle args = new Bundle();
                args.putParcelable("PHOTO", Parcels.wrap(this.detailParam));
                this.commentFragment.setArguments(args);
            }

            FragmentTransaction ft = ((FragmentManagerImpl) (Object) fm).beginTransaction();
            ft.a(R.id.comment_panel, this.commentFragment, this.photo.getPhotoId());
            // The hide flag adds one more transaction call before the commit; onPageSelected
            // passes false.
            if (hide) {
                ft.c(this.commentFragment);
            }

            // commitAllowingStateLoss lets the commit go through even after the activity has saved
            // its state.
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            // Resetting the flag lets a later call try again; the exception is reported rather
            // than thrown.
            this.commentAttaching = false;
            Bugly.postCatchedException(e);
        }
    }

    public boolean isCommentAllowed() {
        return this.photo.isAllowCommentWithChildLock();
    }

    /**
     * A back press is consumed only while the panel is shown, and the panel is then closed.
     */
    public boolean handleBackPress() {
        if (this.commentShown) {
            this.hideCommentFragment();
            return true;
        } else {
            return false;
        }
    }

    public void hideCommentFragment() {
        // A fragment that is not added is left alone, and commentShown is not changed.
        if (!this.commentFragment.isAdded()) {
            return;
        }

        ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
        elementPackage.action = 833;
        PhotoDetailUtils.logElement(this.logCache, "", 1, elementPackage, this.photo);
        // Cleared before the animation, so a second back press during the slide is not consumed.
        this.commentShown = false;
        CommentFragment fragment = this.commentFragment;
        CommentHiddenCallback callback = new CommentHiddenCallback(this);
        // The animation runs only when the fragment has a view. It slides the view from 0 down by
        // its own height over 300 ms, with the mask hidden and the list disabled during the slide.
        if (fragment.getView() != null) {
            View maskView = fragment.maskView;
            if (maskView != null) {
                maskView.setVisibility(View.INVISIBLE);
            }
            // Slide the comment panel down out of view
            ObjectAnimator animator = ObjectAnimator.ofFloat(fragment.getView(), "translationY",
                    0.0F, fragment.getView().getHeight());
            animator.setDuration(300L);
            animator.addUpdateListener(new CommentPanelTranslationUpdateListener(fragment));
            animator.addListener(new CommentAnimatorListener(fragment, callback));
            animator.start();
            ((ViewGroup) ((RecyclerFragment) fragment).getRecyclerView()).setEnabled(false);
        }
        // This runs at once, not when the animation ends, so the gestures come back while the
        // panel is still sliding out.
        this.showComments();
    }

    /**
     * Despite the name, this undoes what showCommentFragment set up. It re-enables the gestures,
     * ends comment stay logging, hides the second panel and emits a SHOW screen event.
     */
    public void showComments() {
        this.setSlideInteractive(true);
        this.loggerSubject.get().exitStayForComments();
        this.commentPanelView.setVisibility(View.GONE);
        this.screenChangeSubject.onNext(new DetailSlideChangeEvent(this.photo, ScreenAction.SHOW, ScreenChangeReason.SHOW_COMMENT));
    }

    public void showCommentFragment() {
        if (!this.commentFragment.isAdded()) {
            return;
        }

        try {
            // A hidden fragment is first made visible by committing a transaction on the support
            // fragment manager.
            if (!this.commentFragment.isVisible()) {
                FragmentManagerImpl supportFragmentManager = (FragmentManagerImpl) (Object) ((GifshowActivity)this.getActivity()).getSupportFragmentManager();
                if (supportFragmentManager == null) {
                    // Throwing null raises a NullPointerException, which the catch below reports.
                    throw null;
                } else {
                    FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                    transaction.e(this.commentFragment);
                    transaction.commit();
                }
            }

            // The page gestures are turned off and a HIDE screen event is sent before logging and
            // the shown notification.
            this.setSlideInteractive(false);
            this.screenChangeSubject.onNext(new DetailSlideChangeEvent(this.photo, ScreenAction.HIDE, ScreenChangeReason.SHOW_COMMENT));
            this.loggerSubject.get().enterStayForComments();
            this.commentManager.notifyCommentShown();
            CommentFragment fragment = this.commentFragment;
            View container = this.commentContainer;
            CommentShownCallback callback = new CommentShownCallback(this);
            ((CommentPageList) fragment.commentList).onShow();
            // The show runnable is posted to the fragment view's queue, so it runs after pending
            // layout, with the container and a shown callback.
            fragment.getView().post(new CommentPanelShowRunnable(fragment, container, callback));
            this.commentFragment.userLiving = this.loggedInSubject.get();
            this.commentFragment.logCache = this.logCache;
            // The default hint and its exposure log are applied only when there is a hint view and
            // comments are allowed.
            if (this.hintView != null) {
                if (this.isCommentAllowed()) {
                    this.hintView.setHint(CommentHints.getDefaultHint());
                    this.logCommentHintExposure();
                }
            }

            // Reached only if nothing above threw; after an exception commentShown keeps its
            // earlier value.
            this.commentShown = true;
        } catch (Exception e) {
            Bugly.postCatchedException(e);
        }
    }

    public void revealCommentPanel() {
        // Shows the second panel and reports the comment fragment as visible to subscribers.
        this.commentPanelView.setVisibility(View.VISIBLE);
        this.commentVisibleSubject.onNext(true);
    }

    public void resetCommentPosition() {
        // Moves the container to the fragment's hidden translation and reports the fragment as not
        // visible.
        this.commentContainer.setTranslationY((float)CommentFragment.hiddenTranslationY);
        this.commentVisibleSubject.onNext(false);
    }

    @Override
    public void doBindView(View rootView) {
        // ButterKnife binds annotated views first; the two lookups below feed onBind.
        ButterKnife.bind(this, rootView);
        this.backgroundView = rootView.findViewById(R.id.background);
        this.commentButton = rootView.findViewById(R.id.comment_button);
    }

    @Override
    public Object getObjectByTag(String s) {
        // Same tag rule as getObjectsByTag: only "injector" yields a new injector.
        return s.equals("injector") ? new CommentPanelPresenterInjector() : null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String s) {
        HashMap objectsByTag = new HashMap();
        if (s.equals("injector")) {
            objectsByTag.put(CommentPanelPresenter.class, new CommentPanelPresenterInjector());
        } else {
            objectsByTag.put(CommentPanelPresenter.class, null);
        }

        return objectsByTag;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Unregistering and disposing here stops bus events and subject emissions from reaching a
        // destroyed presenter.
        PostUtils.disposeQuietly(this.addCommentSubscription);
        PostUtils.disposeQuietly(this.sendSubscription);
        // The null check covers a destroy that happens before the list was injected.
        if (this.attachListeners != null) {
            this.attachListeners.remove(this.attachListener);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommentEvent event) {
        // Only a SEND event for this photo clears the input; events for other photos or of other
        // types are ignored.
        if (this.photo != null && this.photo.equals(event.photo) && this.inputController != null && event.type == CommentEventType.SEND) {
            this.inputController.setInputText("");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommentCanceledEvent event) {
        // A cancel for this photo puts the formatted cancelled text back into the input.
        if (this.photo != null && this.photo.equals(event.photo)) {
            if (this.inputController == null) {
                return;
            }

            this.inputController.setInputText(TextFormatter.format(event.text));
        }

    }

    /**
     * Turns the surrounding slide and swipe gestures on or off; the comment list is enabled only while they are off.
     */
    public final void setSlideInteractive(boolean interactive) {
        ((MusicSheetPlayTouchViewPager)this.viewPager).setSlideEnabled(interactive, 5);
        // Each gesture source is switched with its own second argument, so several callers can
        // toggle them separately.
        this.swipeMovement.setSwipeEnabled(interactive, 2);
        if (this.swipeLayout != null) {
            this.swipeLayout.setSwipeEnabled(interactive, 7);
        }

        if (this.slidingPaneLayout != null) {
            this.slidingPaneLayout.setSlidingEnabled(interactive, 3);
        }

        // Locking and unlocking use the same key, so each lock is matched by the unlock on the way
        // back.
        if (this.slidePlayHolder != null) {
            if (interactive) {
                ((SlideLockController) this.slidePlayHolder.lockController).unlock(3);
            } else {
                ((SlideLockController) this.slidePlayHolder.lockController).lock(3);
            }
        }

        // The comment list is enabled exactly when the page gestures are off; a fragment without a
        // recycler view is skipped.
        if (((RecyclerFragment) this.commentFragment).getRecyclerView() != null) {
            ((ViewGroup) ((RecyclerFragment) this.commentFragment).getRecyclerView()).setEnabled(!interactive);
        }
    }

    public final void logCommentHintExposure() {
        // No exposure is logged when comments are not allowed.
        if (!this.isCommentAllowed()) {
            return;
        }

        // The logger comes from the input controller's editor, so onBind must have created the
        // controller first.
        MusicSheetCommentLogger logger = this.inputController.commentEditor.musicSheetLogger;
        if (logger != null && this.hintView != null) {
            String text = this.hintView.getHint().toString();
            // Without a photo on the logger, nothing is logged.
            if (logger.photo == null) {
                return;
            }
            ClientContent.ContentPackage contentPackage = new ClientContent.ContentPackage();
            contentPackage.photoPackage = logger.buildPhotoPackage();
            // The current hint text is placed into the element package with fixed codes, and its
            // index is set to 2 before logging.
            ClientEvent.ElementPackage elementPackage = logger.buildElementPackage(12, text, 30141);
            elementPackage.index = 2;
            ClientLogger.logEvent(6, elementPackage, contentPackage, null, null);
        }
    }

    public void onPageSelected(int position) {
        // An empty comment list is reloaded only when no load is already running, which avoids
        // duplicate requests.
        if ((((BasePagedList)this.feedController).isEmpty()) && !this.feedController.loading) {
            this.feedController.reload();
        }

        // An added fragment is shown at once. Otherwise an attach is started, not hidden, and
        // pendingAttach records the request.
        if (this.commentFragment.isAdded()) {
            this.showCommentFragment();
        } else {
            this.pendingAttach = true;
            this.attachCommentFragment(false);
        }

        // A side swipe panel left open is closed when a page is selected.
        if (this.tubeSwipeMovement.isOpened()) {
            this.tubeSwipeMovement.close();
        }

    }
}
