/*
 * Drives the sliding comment panel of a detail page: it attaches the comment fragment on demand,
 * shows and hides it with a translation animation, and swaps touch handling between the page's
 * swipe containers and the comment list. Injected RxJava subjects and EventBus events feed in
 * requests and comment results, while boolean flags track an add in progress, a pending show, an
 * open panel and whether adding is permitted. Views are found in doBindView and onBind,
 * subscriptions are made in onInjected, and onDestroy unregisters and disposes them. Opening turns
 * page swipes off and puts the logger into its stay-for-comments state; hiding reverses both.
 */
package app.detail.comment.panel;

import com.smile.gifmaker.R;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManagerImpl;
import androidx.slidingpanelayout.widget.KwaiSlidingPaneLayout;

import butterknife.ButterKnife;

import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.kuaishou.gamezone.slideplay.common.GzoneSlidePlayCommonViewPager;
import com.kuaishou.gamezone.tube.slideplay.GzoneTubeDetailActivity;
import com.kuaishou.gamezone.tube.slideplay.comment.GzoneTubeCommentLogger;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.bugly.Bugly;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.detail.OldPhotoDetailParam;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.log.PhotoDetailLogger;
import com.yxcorp.gifshow.util.swipe.SwipeToProfileFeedMovement;
import com.yxcorp.gifshow.widget.SwipeLayout;

import app.comment.event.CommentCanceledEvent;
import app.comment.list.CommentManager;
import app.comment.view.CommentViewController;
import app.detail.attach.DetailAttachListener;
import app.detail.hint.CommentHintProvider;
import app.detail.log.LogListener;
import app.detail.touch.CommentEvent;
import app.detail.touch.CommentEvent.CommentEventType;
import app.detail.touch.DetailSlideChangeEvent;
import app.detail.touch.DetailSlideChangeEvent.ScreenAction;
import app.detail.touch.DetailSlideChangeEvent.ScreenChangeReason;
import j.a.a.listeners.BackPressListener;
import app.page.tab.RecyclerFragment;
import j.a.a.paging.NetworkPagedList;
import app.post.PostUtils;
import app.post.slide.SlideLockController;
import app.post.text.TextFormatter;
import app.inject.InjectorProvider;
import app.inject.ValueHolder;
import mvps.Injector;
import mvps.presenter.PresenterManager;
import app.share.ShareCallback;
import app.biz.feed.game.router.GameZoneRouter;
import app.feature.gamezone.tube.detail.avatar.CommentPresenter;
import app.feature.gamezone.tube.detail.avatar.DetailFragmentHelper;
import gamezone.tube.slideplay.detail.comment.PanelHideAnimatorListener;
import gamezone.tube.slideplay.detail.comment.PanelShowRunnable;
import gamezone.tube.slideplay.detail.comment.PanelTranslationUpdateListener;
import gamezone.tube.slideplay.detail.host.CommentHost;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.parceler.Parcels;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import androidx.fragment.app.FragmentManager;

import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import androidx.fragment.app.FragmentTransaction;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import org.greenrobot.eventbus.EventBus;

public class CommentPanelPresenter extends PresenterManager implements Injector, InjectorProvider {
    /**
     * Set before a fragment add is attempted and cleared here when the add throws, so that while
     * it is set, addCommentFragment does nothing.
     */
    public boolean commentAdding;
    /**
     * Set by showCommentOnLoad to record a show request made before the fragment was attached.
     */
    public boolean commentPendingShow;
    /**
     * True from the end of a successful openCommentPanel until hideCommentPanel; handleBackPressed
     * uses it to decide whether to consume the back key.
     */
    public boolean commentPanelOpen;
    /**
     * addCommentFragment returns without adding anything while this is false.
     */
    public boolean commentReady;
    @Nullable
    public View commentButton;
    /**
     * Kept in fields so that onDestroy can dispose both subscriptions.
     */
    public Disposable commentDisposable;
    public Disposable commentLogDisposable;
    @Nullable
    public SwipeLayout swipeLayout;
    @Nullable
    public KwaiSlidingPaneLayout slidingPane;
    @Nullable
    public TextView commentHintView;
    /**
     * Null unless the host activity supplies a CommentHost; setSlidingLocked toggles its slide
     * controller.
     */
    @Nullable
    public CommentHost commentLogger;
    public CommentPresenter commentAdapterHolder;
    /**
     * Listener objects are built once per presenter; attachListener is added to the shared attach
     * list in onInjected.
     */
    public final BackPressListener pageListener = new CommentBackPressListener(this);
    public final DetailAttachListener attachListener = new CommentAttachListener(this);
    public final FragmentManager.FragmentLifecycleCallbacks visibilityListener = new CommentFragmentCallbacks(this);

    @Inject
    public OldPhotoDetailParam detailParam;
    public View commentEntryView;
    @Inject
    public QPhoto photo;
    public View contentView;
    @Inject
    public DetailFragmentHelper panelPresenter;
    @Inject
    public CommentManager commentList;
    public View commentContainer;
    @Inject("DETAIL_ATTACH_LISTENERS")
    public List<DetailAttachListener> attachListeners;
    @Inject
    public SwipeToProfileFeedMovement profileSwipeMovement;
    @Inject("DETAIL_SLIDE_CHANGE_SCREEN_VISIBLE")
    public PublishSubject<DetailSlideChangeEvent> screenVisibleSignal;
    @Inject("DETAIL_LOGGER")
    public ValueHolder<PhotoDetailLogger> detailLogger;
    @Inject("LOG_LISTENER")
    public ValueHolder<LogListener> logListener;
    @Inject
    public ShareCallback fragmentHost;
    @Inject("SYDABEX_SLIDE_PLAY_COMMON_VIEW_PAGER")
    public GzoneSlidePlayCommonViewPager viewPager;
    @Inject("DETAIL_SLIDE_COMMENT_FRAGMENT_VISIBLE")
    public PublishSubject<Boolean> commentVisibleSignal;
    @Inject("DETAIL_ADD_COMMENT_FRAGMENT")
    public PublishSubject<Boolean> addCommentSignal;
    @Inject("SLIDE_PLAY_SHOW_COMMENT_DIALOG")
    public PublishSubject<Integer> showCommentDialogSignal;

    @Override
    public void onInjected() {
        commentAdapterHolder = new CommentPresenter(getActivity(), photo, panelPresenter);
        // Both subscriptions are stored in fields so that onDestroy can dispose them.
        commentDisposable = PostUtils.updateDisposable(commentDisposable, new AddCommentSubscribeFunction(this));
        commentLogDisposable = PostUtils.updateDisposable(commentLogDisposable, new ShowDialogSubscribeFunction(this));
        // commentEntryView comes from doBindView, which must run first; the view is marked
        // selected when comments are not allowed.
        commentEntryView.setSelected(!isCommentAllowed());
        View.OnClickListener listener = new CommentClickListener(this, commentEntryView);
        // The dedicated button takes the click when the layout has one; otherwise the entry view
        // itself does.
        if (commentButton != null) {
            commentButton.setOnClickListener(listener);
        } else {
            commentEntryView.setOnClickListener(listener);
        }
        attachListeners.add(attachListener);
    }

    @Override
    public void onBind() {
        contentView = getActivity().findViewById(R.id.tube_slide_play_outside_container);
        commentContainer = getActivity().findViewById(2131308144);
        swipeLayout = (SwipeLayout) getActivity().findViewById(2131308679);
        slidingPane = (KwaiSlidingPaneLayout) getActivity().findViewById(2131300133);
        // For any other activity commentLogger stays null, and setSlidingLocked then skips the
        // slide controller.
        if (getActivity() instanceof GzoneTubeDetailActivity) {
            commentLogger = ((GzoneTubeDetailActivity) getActivity()).commentHost;
        }
        EventBus.getDefault().register(this);
    }

    public Disposable subscribeCommentSignal(Void unused) {
        // Each call creates a new subscription, and the returned Disposable belongs to the caller;
        // the Void argument is ignored.
        return ((Observable) addCommentSignal).subscribe((Consumer) new AddCommentConsumer(this));
    }

    public Disposable subscribeDialogSignal(Void unused) {
        return ((Observable) showCommentDialogSignal).subscribe((Consumer) new ShowDialogConsumer(this));
    }

    public void showCommentPanel() {
        // Puts the page back in normal mode: setSlidingLocked(true) re-enables page swipes and
        // disables the comment list, the logger leaves its stay-for-comments state, the comment
        // container is hidden, and a SHOW screen event is emitted.
        setSlidingLocked(true);
        detailLogger.get().exitStayForComments();
        commentContainer.setVisibility(View.GONE);
        screenVisibleSignal.onNext(new DetailSlideChangeEvent(photo, ScreenAction.SHOW, ScreenChangeReason.SHOW_COMMENT));
    }

    public void hideCommentPanel() {
        // Does nothing if the fragment was never attached, and in that case commentPanelOpen is
        // left unchanged.
        if (!((Fragment) panelPresenter).isAdded()) {
            return;
        }
        commentPanelOpen = false;
        DetailFragmentHelper detailFragmentHelper = panelPresenter;
        HideCommentCallback callback = new HideCommentCallback(this);
        // Without a fragment view there is nothing to animate, but the page state is still
        // restored below.
        if (((Fragment) detailFragmentHelper).getView() != null) {
            View v = detailFragmentHelper.overlayView;
            if (v != null) {
                v.setVisibility(View.INVISIBLE);
            }
            // Slide the panel down by its own height
            ObjectAnimator outAnim = ObjectAnimator.ofFloat(((Fragment) detailFragmentHelper).getView(), "translationY", new float[]{0.0F, ((Fragment) detailFragmentHelper).getView().getHeight()});
            // The slide runs for 300 ms, from 0 to the view's height; both listeners get the
            // fragment helper, and the end listener also receives HideCommentCallback.
            outAnim.setDuration(300L);
            outAnim.addUpdateListener(new PanelTranslationUpdateListener(detailFragmentHelper));
            outAnim.addListener(new PanelHideAnimatorListener(detailFragmentHelper, callback));
            outAnim.start();
            ((ViewGroup) ((RecyclerFragment) detailFragmentHelper).getRecyclerView()).setEnabled(false);
        }
        // Runs right away rather than when the animation ends, so page swipes come back while the
        // panel is still moving.
        showCommentPanel();
    }

    public final boolean isCommentAllowed() {
        return photo.isAllowCommentWithChildLock();
    }

    @Override
    public void doBindView(View view) {
        // Binds the annotated views, then looks up the entry view and the optional button;
        // commentButton may be null.
        ButterKnife.bind(this, view);
        commentEntryView = view.findViewById(2131297735);
        commentButton = view.findViewById(2131297696);
    }

    /**
     * Passing true adds the fragment hidden; passing false adds it visible.
     */
    public void addCommentFragment(boolean z) {
        // Skips when an add is already running or the fragment is attached, and returns early
        // until commentReady is true.
        if (!commentAdding && !((Fragment) panelPresenter).isAdded()) {
            if (!commentReady) {
                return;
            }
            try {
                // The flag is raised before any other work, so a call made during the transaction
                // is ignored.
                commentAdding = true;
                String photoId = photo.getPhotoId();
                FragmentManager supportFragmentManager = ((GifshowActivity) getActivity()).getSupportFragmentManager();
                // The fragment is already attached under this photo's tag
                if (supportFragmentManager.findFragmentByTag(photoId) != null) {
                    return;
                }
                // Arguments are set only on the first add and carry the detail parameters under
                // the "PHOTO" key.
                if (((Fragment) panelPresenter).getArguments() == null) {
                    Bundle args = new Bundle();
                    args.putParcelable("PHOTO", Parcels.wrap(detailParam));
                    ((Fragment) panelPresenter).setArguments(args);
                }
                FragmentTransaction ft = ((FragmentManagerImpl) (Object) supportFragmentManager).beginTransaction();
                // The fragment goes into a fixed container, tagged with the photo id so that the
                // lookup above can find it.
                ft.add(2131297699, panelPresenter, photo.getPhotoId());
                if (z) {
                    ft.hide(panelPresenter);
                }
                // commitAllowingStateLoss avoids an exception if the activity state has already
                // been saved.
                ft.commitAllowingStateLoss();
            } catch (Exception e) {
                // On failure the flag is cleared so that a later call can retry, and the error is
                // reported rather than rethrown.
                commentAdding = false;
                Bugly.postCatchedException(e);
            }
        }
    }

    public void resetPanelPosition() {
        // Moves the outer content back to the fixed offset defined by DetailFragmentHelper and
        // reports the panel as not visible.
        contentView.setTranslationY(DetailFragmentHelper.CONTENT_TRANSLATION_Y);
        commentVisibleSignal.onNext(false);
    }

    // Toggles the page swipe containers and the comment list in opposite directions
    public final void setSlidingLocked(boolean z) {
        // Example: openCommentPanel passes false, so the pager, profile swipe, swipe layout and
        // sliding pane stop swiping and the list becomes enabled; hideCommentPanel, through
        // showCommentPanel, passes true.
        viewPager.setSwipeEnabled(z, 5);
        profileSwipeMovement.setSwipeEnabled(z, 2);
        SwipeLayout swipeLayout2 = swipeLayout;
        // The swipe layout, sliding pane and comment host may be absent, and each is skipped when
        // null.
        if (swipeLayout2 != null) {
            swipeLayout2.setSwipeEnabled(z, 7);
        }
        KwaiSlidingPaneLayout slidingPaneLayout = slidingPane;
        if (slidingPaneLayout != null) {
            slidingPaneLayout.setSlidingEnabled(z, 3);
        }
        CommentHost changer = commentLogger;
        if (changer != null) {
            if (z) {
                ((SlideLockController) changer.slideController).enableSlide(3);
            } else {
                ((SlideLockController) changer.slideController).disableSlide(3);
            }
        }
        // The list is only touched once the fragment has created it.
        if (((RecyclerFragment) panelPresenter).getRecyclerView() != null) {
            ((ViewGroup) ((RecyclerFragment) panelPresenter).getRecyclerView()).setEnabled(!z);
        }
    }

    public boolean handleBackPressed() {
        // Back is consumed only while the panel is open, so the hide animation runs instead of the
        // page closing.
        if (commentPanelOpen) {
            hideCommentPanel();
            return true;
        }
        return false;
    }

    public void showCommentOnLoad(int index) {
        // An empty list starts a reload unless one is already running, so a load in flight is not
        // restarted.
        if (commentList.isEmpty()) {
            NetworkPagedList<?> list = commentList;
            if (!list.loading) {
                list.reload();
            }
        }
        // An attached fragment opens at once; otherwise the request is marked pending and the
        // fragment is added visible, which still does nothing until commentReady is true.
        if (((Fragment) panelPresenter).isAdded()) {
            openCommentPanel();
        } else {
            commentPendingShow = true;
            addCommentFragment(false);
        }
    }

    public void revealCommentPanel() {
        // The counterpart to showCommentPanel hiding the container: it shows the container and
        // emits true on the visibility subject.
        commentContainer.setVisibility(View.VISIBLE);
        commentVisibleSignal.onNext(true);
    }

    @Override
    public Object getObjectByTag(String tag) {
        // Only the "injector" tag yields an injector; a null tag throws from equals.
        if (tag.equals("injector")) {
            return new CommentPanelPresenterInjector();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        HashMap<Class, Object> objectsByTag = new HashMap<>();
        if (tag.equals("injector")) {
            objectsByTag.put(CommentPanelPresenter.class, new CommentPanelPresenterInjector());
        } else {
            objectsByTag.put(CommentPanelPresenter.class, null);
        }
        return objectsByTag;
    }

    public final void logCommentHintShow() {
        // Logging needs comments to be allowed, a logger on the comment fragment, a hint view and
        // a photo on that logger; if any of these is missing, the method ends silently.
        if (!isCommentAllowed()) {
            return;
        }
        GzoneTubeCommentLogger logger = commentAdapterHolder.commentFragment.commentLogger;
        if (logger != null) {
            TextView textView = commentHintView;
            if (textView != null) {
                // The current hint text is passed into the element package built below.
                String hint = textView.getHint().toString();
                if (logger.photo == null) {
                    return;
                }
                ClientContent.ContentPackage contentPackage = new ClientContent.ContentPackage();
                contentPackage.photoPackage = logger.buildPhotoPackage();
                ClientEvent.ElementPackage clickElementPackage = logger.buildElementPackage(12, hint, 30141);
                // The element index is fixed at 2, and the other numeric arguments are passed
                // through unchanged.
                clickElementPackage.index = 2;
                GameZoneRouter.logEvent(6, clickElementPackage, contentPackage, null);
            }
        }
    }

    public void openCommentPanel() {
        // Requires an attached fragment; showCommentOnLoad handles the case where it is not
        // attached yet.
        if (!((Fragment) panelPresenter).isAdded()) {
            return;
        }
        try {
            // A hidden fragment is shown first with a plain commit; if that throws, the catch
            // below reports the error and the panel is not marked open.
            if (!((Fragment) panelPresenter).isVisible()) {
                FragmentManagerImpl manager = (FragmentManagerImpl) (Object) ((GifshowActivity) getActivity()).getSupportFragmentManager();
                FragmentTransaction ft = manager.beginTransaction();
                ft.show(panelPresenter);
                ft.commit();
            }
            // Passing false turns page swipes off and the comment list on.
            setSlidingLocked(false);
            screenVisibleSignal.onNext(new DetailSlideChangeEvent(photo, ScreenAction.HIDE, ScreenChangeReason.SHOW_COMMENT));
            detailLogger.get().enterStayForComments();
            fragmentHost.onShow();
            DetailFragmentHelper detailFragmentHelper = panelPresenter;
            View v = contentView;
            // prepare runs before the show runnable is posted to the fragment view, so the
            // slide-in starts after the current main-thread pass, with ShowCommentCallback passed
            // along.
            ShowCommentCallback callback = new ShowCommentCallback(this);
            ((CommentViewController) detailFragmentHelper.commentViewController).prepare();
            ((Fragment) detailFragmentHelper).getView().post(new PanelShowRunnable(detailFragmentHelper, v, callback));
            // The hint is refreshed and logged each time the panel opens, but only when comments
            // are allowed.
            if (commentHintView != null && isCommentAllowed()) {
                commentHintView.setHint(CommentHintProvider.getHint());
                logCommentHintShow();
            }
            // Set last, so any exception above leaves the panel marked closed.
            commentPanelOpen = true;
        } catch (Exception e) {
            Bugly.postCatchedException(e);
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters from EventBus and releases both subscriptions made in onInjected.
        EventBus.getDefault().unregister(this);
        PostUtils.dispose(commentDisposable);
        PostUtils.dispose(commentLogDisposable);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommentEvent commentEvent) {
        // Only events for this presenter's photo are handled; a SEND event clears the text held by
        // commentAdapterHolder.
        if (photo != null && photo.equals(commentEvent.photo)) {
            if (commentAdapterHolder != null && commentEvent.type == CommentEventType.SEND) {
                commentAdapterHolder.updateText("");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommentCanceledEvent commentEvent) {
        // A canceled comment for this photo puts its formatted text back into
        // commentAdapterHolder.
        if (photo != null && photo.equals(commentEvent.photo)) {
            if (commentAdapterHolder == null) {
                return;
            }
            commentAdapterHolder.updateText(TextFormatter.format(commentEvent.comment));
        }
    }
}
