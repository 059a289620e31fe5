/*
 * Runs the comment panel of the slide-play detail page for one photo: it adds the comments
 * fragment under the photo id, shows and collapses it, and keeps the page's swipe containers, back
 * handling, logging and screen-visibility events in step with it. Requests come in through the
 * injected add, show and hide subjects and through EventBus events. onCommentClick shows the
 * fragment at once when it is already added; otherwise it sets pendingShowComment and adds it.
 * showCommentFragment registers a back-press interceptor, loads or shows the notice banner, starts
 * the panel runnable and scrolls to a requested comment. collapseCommentFragment undoes this
 * through hideCommentFragment. onBind/onUnbind and onCreate/onDestroy pair each registration with
 * its removal.
 */
package app.detail.comment3;

import com.smile.gifmaker.R;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManagerImpl;
import androidx.recyclerview.widget.RecyclerView;
import androidx.slidingpanelayout.widget.KwaiSlidingPaneLayout;

import butterknife.ButterKnife;

import com.gifshow.kuaishou.thanos.detail.model.ThanosDetailBizParam;
import com.kuaishou.android.model.mix.QComment;
import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.kwai.framework.model.user.User;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.bugly.Bugly;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.comment.fragment.CommentsPanelFragment;
import com.yxcorp.gifshow.comment.log.CommentLogger;
import com.yxcorp.gifshow.comment.pagelist.CommentPageList;
import com.yxcorp.gifshow.detail.PhotoDetailActivity;
import com.yxcorp.gifshow.detail.event.HideCommentEvent;
import com.yxcorp.gifshow.detail.related.DetailAndCommentDialog;
import com.yxcorp.gifshow.detail.slideplay.SlidePlayTouchViewPager;
import com.yxcorp.gifshow.detail.slideplay.SlidePlayViewPager;
import com.yxcorp.gifshow.detailbase.PhotoDetailParam;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.homepage.wiget.SlideHomeViewPager;
import com.yxcorp.gifshow.log.PhotoDetailLogger;
import com.yxcorp.gifshow.plugin.ForwardPlugin;
import com.yxcorp.gifshow.users.ContactTargetItem;
import com.yxcorp.gifshow.util.swipe.SwipeToProfileFeedMovement;
import com.yxcorp.gifshow.widget.SwipeLayout;
import com.yxcorp.gifshow.widget.ViewStubInflater2;

import app.post.ResourceHelper;
import app.post.EventBusHelper;
import app.post.slide.SlideLockController;
import app.post.text.TextFormatter;
import app.detail2.DetailDialogAnimHelper;
import app.detail.page.hint.CommentHintUtils;
import app.detail.CommentEditHolderHelper;
import app.detail.attach.DetailAttachListener;
import app.detail.touch.DetailSlideChangeEvent;
import app.detail.touch.ShowCommentDialogEvent;
import app.detail.touch.ShowCommentEvent;
import app.detail.log.LogListener;
import app.detail.presenter.back.DetailBackDelegate;
import app.comment.CommentHelper;
import app.comment.event.CommentCanceledEvent;
import app.comment.event.CollapseCommentEvent;
import app.comment.context.CommentContext;
import app.comment.panel.CommentPanelRunnable;
import app.comment.adapter.CommentAdapter;
import j.a.a.listeners.BackPressListener;
import j.a.a.paging.BasePagedList;
import j.a.a.paging.NetworkPagedList;
import app.log.ClientLogger;
import app.share.ShareCallback;
import app.page.tab.RecyclerFragment;
import app.page.tab.BaseFragment;
import app.feed.util.FeedHelper;
import app.core.utility.Logger;
import app.utility.StringUtils2;
import app.availability.PluginManager;
import app.singleton.SingletonRegistry;
import common.drawable.StateAlphaDrawable;
import framework.ui.DpUtils;
import app.framework.router.UriRouter;
import mvps.presenter.PresenterManager;
import mvps.Injector;
import app.inject.InjectorProvider;
import app.inject.ValueHolder;
import detail.comment.state.NoticeStateListener;
import detail.comment.panel.CommentPanelHost;
import detail.comment.panel.notice.CommentNoticeManager;
import app.feature.detail.page.comment.notice.model.CommentNotice;
import detail.comment.callback.CallbackEvent;
import notice.log.NoticeLogHelper;
import lifecycle.event.PlaybackState;
import util.outline.OutlineHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.parceler.Parcels;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import androidx.fragment.app.FragmentTransaction;

import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.Observable;
import androidx.fragment.app.FragmentManager;
import io.reactivex.disposables.Disposable;

/**
 * Also serves as its own injector provider: the "injector" tag maps to a new CommentInjector.
 */
public class ThanosCommentPresenter extends PresenterManager implements Injector, InjectorProvider {
    /**
     * 35dp converted to pixels once, when the class loads. It is the list's top padding while a
     * notice is shown and the start value of the notice hide animation, so the padding and the
     * banner slot stay the same size.
     */
    public static final int ICON_SIZE = ResourceHelper.dpToPx(35.0F);
    /**
     * Shared list of page attach listeners; attachListener is added in onBind and removed in
     * onUnbind.
     */
    @Inject("DETAIL_ATTACH_LISTENERS")
    public List<DetailAttachListener> attachListeners;
    /**
     * Receives HIDE with reason SHOW_COMMENT when the panel opens and SHOW when
     * hideCommentFragment runs.
     */
    @Inject("DETAIL_SLIDE_CHANGE_SCREEN_VISIBLE")
    public PublishSubject<DetailSlideChangeEvent> slideChangeScreenVisible;
    /**
     * enterStayForComments is called on show and exitStayForComments on hide, so the two calls
     * bracket the time the panel is open.
     */
    @Inject("DETAIL_LOGGER")
    public ValueHolder<PhotoDetailLogger> detailLogger;
    /**
     * Passed to NoticeLogHelper for the notice show, click and close logs.
     */
    @Inject("LOG_LISTENER")
    public ValueHolder<LogListener> logListener;
    @Inject
    public ShareCallback shareCallback;
    @Inject
    public PhotoDetailParam detailParam;
    @Inject
    public SlidePlayViewPager slidePlayViewPager;
    /**
     * Each emission is handled by the AddCommentFragmentConsumer subscribed in onBind.
     */
    @Inject("DETAIL_ADD_COMMENT_FRAGMENT")
    public PublishSubject<Boolean> addCommentFragmentSubject;
    @Inject
    public CommentPageList commentPageList;
    @Inject
    public SwipeToProfileFeedMovement profileSwipeMovement;

    /**
     * Besides outside producers, the ShowCommentEvent handler below also feeds this subject, so
     * every open request goes through one consumer.
     */
    @Inject("SLIDE_PLAY_SHOW_COMMENT_DIALOG")
    public PublishSubject<ShowCommentDialogEvent> showCommentDialogSubject;
    /**
     * May be absent, so onBind subscribes to it only when it was injected.
     */
    @Inject("SLIDE_PLAY_HIDE_COMMENT_DIALOG")
    @Nullable
    public PublishSubject<HideCommentEvent> hideCommentDialogSubject;

    /**
     * Emits true when the panel is shown and false from resetCommentPanel.
     */
    @Inject("DETAIL_SLIDE_COMMENT_FRAGMENT_VISIBLE")
    public PublishSubject<Boolean> commentFragmentVisible;

    @Inject("DETAIL_FRAGMENT")
    public BaseFragment detailFragment;
    @Inject
    public ThanosDetailBizParam bizParam;

    @Inject("COMMENT_HELPER")
    public CommentHelper commentHelper;
    /**
     * Created in onCreate, with its root view taken from the activity.
     */
    public ViewStubInflater2 commentStubInflater;
    public ViewStubInflater2 noticeStubInflater;
    /**
     * Set true only at the end of a show that completes and false on collapse. It decides whether
     * back presses are consumed and whether a CallbackEvent gets a HintCallback.
     */
    public boolean commentPanelShown;
    /**
     * Stops a second add from starting while one is underway. It is cleared when the add throws,
     * so a later call can try again.
     */
    public boolean addingCommentFragment;
    /**
     * While false, addCommentFragment and the CallbackEvent handler do nothing.
     */
    public boolean presenterReady;
    /**
     * Records that a show was asked for before the fragment was added.
     */
    public boolean pendingShowComment;
    /**
     * Created lazily by getCommentPanel. onBind and onUnbind null it, so each binding builds its
     * own panel helper.
     */
    public CommentEditHolderHelper commentPanel;
    public View commentEntryView;
    public View commentBackground;
    /**
     * Comment to scroll to and highlight on the next show. It is nulled once the show has used it.
     */
    public QComment mComment;
    public TextView noticeText;
    /**
     * Passed to CommentPanelRunnable when the panel opens.
     */
    @CommentsPanelFragment.CommentOpenFrom
    public int mCommentOpenFrom;
    public View noticeLayout;
    /**
     * showCommentFragment returns early while isDuplicate reports true. record is called only
     * after a show completes, so a show that fails does not open the throttle window.
     */
    public ClickThrottle showThrottle = new ClickThrottle(500);
    public View noticeContainer;
    /**
     * Kept in a field so that onUnbind can cancel a hide animation that is still running.
     */
    public ValueAnimator noticeAnimator;
    public View mCommentLayout;
    /**
     * Reply target carried over from a cancelled comment. It yields the reply-style hint
     * "<prefix>: <user name>".
     */
    public QComment mHintComment;
    public View commentToggleView;
    /**
     * Set on PAUSE. While it stays true, each RESUME with the panel open logs the notice show
     * again. It is cleared only in onUnbind.
     */
    public boolean wasPaused;
    public View slidingContainer;
    /**
     * Told whenever showNotice makes the banner visible or hides it.
     */
    public NoticeStateListener noticeStateListener;
    @Nullable
    public SwipeLayout mSwipeLayout;
    @Nullable
    public View mFooterView;
    @Nullable
    public KwaiSlidingPaneLayout mSlidingPaneLayout;
    @Nullable
    public DetailBackDelegate detailBackDelegate;
    @Nullable
    public TextView commentHintView;
    public final List<View> mHiddenViews = new ArrayList<>();
    @Nullable
    public View mPlaceHolderView;
    /**
     * Added to the activity in showCommentFragment and removed in collapseCommentFragment.
     */
    public final BackPressListener backPressInterceptor = new BackPressHandler(this);
    @Nullable
    public View mIconComment;
    public final DetailAttachListener attachListener = new AttachListener(this);
    @Nullable
    public View emptyHint;
    /**
     * Registered in onCreate with recursive set to false, so it sees only fragments of the
     * activity's own FragmentManager and not nested child fragments.
     */
    public final FragmentManager.FragmentLifecycleCallbacks fragmentLifecycleListener = new FragmentLifecycleListener(this);
    @Nullable
    public TextView mCommentCount;
    /**
     * Joins commentHelper.listeners in onBind and leaves it in onUnbind.
     */
    public final CommentHelper.CommentActionListener commentPanelListener = new CommentActionCallback(this);
    @Nullable
    public View mCommentActionView;
    @Inject
    public QPhoto photo;
    /**
     * Declared as CommentContext, but the code casts it to Fragment, CommentsPanelFragment,
     * RecyclerFragment and CommentPanelHost. The injected object must be all of these, or the
     * casts throw ClassCastException.
     */
    @Inject
    public CommentContext commentsFragment;

    // Fades the notice out while animating the list's top padding.
    public static void updateListPadding(View view, RecyclerView recyclerView, ValueAnimator animator) {
        // A null view leaves both the alpha and the list padding untouched.
        if (view == null) {
            return;
        }
        // Alpha falls as the animation runs: a fraction of 0.25 gives 0.75, and the end gives 0.
        // The animated value must be an Integer, as ValueAnimator.ofInt in hideNotice provides.
        view.setAlpha(1.0F - animator.getAnimatedFraction());
        ((ViewGroup) recyclerView)
                .setPadding(((ViewGroup) recyclerView).getPaddingLeft(), (Integer) animator.getAnimatedValue(),
                ((ViewGroup) recyclerView).getPaddingRight(), ((ViewGroup) recyclerView).getPaddingBottom());
    }

    /**
     * Handles the contact-picker result by appending @-mentions of the picked users to the comment
     * text. The requestCode is not used.
     */
    public static void attachContactsToComment(CommentEditHolderHelper commentEditHolderHelper, int requestCode, int resultCode, Intent intent) {
        // -1 is Activity.RESULT_OK. Any other result, a null set or an empty set leaves the text
        // and the recent contacts unchanged.
        if (-1 == resultCode) {
            Set set = (Set) Parcels.unwrap(intent.getParcelableExtra("RESULTDATA"));
            if (set != null && set.size() > 0) {
                ArrayList arrayList = new ArrayList<>();
                for (ContactTargetItem item : (Set<ContactTargetItem>) set) {
                    arrayList.add(item.mUser);
                }
                // Saves the picked users as the latest contacts for at-user sharing before the
                // text is edited.
                PluginManager.get(ForwardPlugin.class)
                        .setLatestContactForAtUserShare((User[]) arrayList.toArray(new User[arrayList.size()]));
                // One mention token per user, in the set's iteration order.
                String[] strArr = new String[arrayList.size()];
                for (int i3 = 0; i3 < arrayList.size(); i3++) {
                    strArr[i3] = ((User) arrayList.get(i3)).getAtIdWithAt();
                }
                // The mention flag is set before setText, so it is already true when the new text
                // lands.
                commentEditHolderHelper.mentionAdded = true;
                StringBuilder builder = new StringBuilder();
                builder.append(commentEditHolderHelper.getText());
                builder.append(" ");
                // The new text is the old text, a space, then the tokens joined by single spaces,
                // handed to appendAll together with a trailing " ". For example, "hi" plus two
                // users becomes "hi ", then the first token, a space and the second token.
                commentEditHolderHelper.setText(OutlineHelper.appendAll(builder, TextUtils.join(" ", strArr), " "), false, null);
            }
        }
    }

    /**
     * True only for RESUME and PAUSE; every other playback state gives false.
     */
    public static boolean isResumeOrPause(PlaybackState playbackState) throws Exception {
        if (playbackState != PlaybackState.RESUME && playbackState != PlaybackState.PAUSE) {
            return false;
        }
        return true;
    }

    // Intentionally empty.
    public static void clearView(View target) {
    }

    /**
     * Registers with EventBus and subscribes to the page subjects. Every registration made here
     * has a matching removal in onUnbind, apart from the disposables, which go into the
     * presenter's disposables collection.
     */
    @Override
    public void onBind() {
        EventBusHelper.register(this);
        // Drops any panel helper from a previous binding, so getCommentPanel builds one for this
        // photo.
        this.commentPanel = null;
        Disposable addDisposable = ((Observable) this.addCommentFragmentSubject).subscribe((Consumer) new AddCommentFragmentConsumer(this));
        this.disposables.add(addDisposable);
        Disposable showDisposable = ((Observable) this.showCommentDialogSubject).subscribe((Consumer) new ShowCommentDialogConsumer(this));
        this.disposables.add(showDisposable);
        // The hide subject is optional; subscribing only when it is present avoids calling
        // subscribe on null.
        Observable nVar = this.hideCommentDialogSubject;
        if (nVar != null) {
            Disposable hideDisposable = nVar.subscribe((Consumer) new HideCommentConsumer(this));
            this.disposables.add(hideDisposable);
        }
        View view = this.commentBackground;
        // Pressed alpha 153 out of 255 is 60% opacity; every other state is drawn fully opaque.
        StateAlphaDrawable stateListDrawable = new StateAlphaDrawable(getContext(), 2131238129);
        // pressed state
        stateListDrawable.addState(new int[]{16842919}, 153, true);
        stateListDrawable.addState(new int[0], 255, false);
        view.setBackground(stateListDrawable);
        // A tap on the comment entry goes to HintClickListener, which also gets the background
        // view.
        this.commentEntryView.setOnClickListener(new HintClickListener(this, this.commentBackground));
        this.attachListeners.add(this.attachListener);
        CommentHelper helper = this.commentHelper;
        CommentHelper.CommentActionListener listener = this.commentPanelListener;
        helper.listeners.add(listener);
    }

    /**
     * Finds views through the activity rather than the bound view, because they sit outside this
     * presenter's root. The swipe layout, sliding pane, footer and back delegate can be missing,
     * which is why setSlidingLocked null-checks them.
     */
    @Override
    public void onCreate() {
        this.slidingContainer = getActivity().findViewById(2131297699);
        this.mCommentLayout = getActivity().findViewById(2131308144);
        this.commentToggleView = getActivity().findViewById(2131308139);
        this.mFooterView = getActivity().findViewById(2131310611);
        this.mSwipeLayout = (SwipeLayout) getActivity().findViewById(2131308679);
        this.mSlidingPaneLayout = (KwaiSlidingPaneLayout) getActivity().findViewById(2131300133);
        // Only PhotoDetailActivity supplies a back delegate; in other hosts it stays null and
        // setSlidingLocked skips the back flag.
        if (getActivity() instanceof PhotoDetailActivity) {
            this.detailBackDelegate = ((PhotoDetailActivity) getActivity()).backDelegate;
        }
        // Every instance shares one stateless click listener for the toggle view.
        this.commentToggleView.setOnClickListener(ToggleClickListener.INSTANCE);
        ViewStubInflater2 inflater = new ViewStubInflater2(2131297721, 2131297720);
        this.commentStubInflater = inflater;
        inflater.rootView = getActivity().findViewById(16908290);
        ((GifshowActivity) getActivity()).getSupportFragmentManager().registerFragmentLifecycleCallbacks(this.fragmentLifecycleListener, false);
    }

    /**
     * Undoes onBind. The notice animator is cancelled before its listeners are removed, because
     * ValueAnimator.cancel delivers onAnimationCancel and onAnimationEnd, so the hide listener can
     * finish its work first.
     */
    @Override
    public void onUnbind() {
        EventBusHelper.unregister(this);
        this.commentPanel = null;
        CommentHelper helper = this.commentHelper;
        CommentHelper.CommentActionListener listener = this.commentPanelListener;
        helper.listeners.remove(listener);
        ValueAnimator valueAnimator = this.noticeAnimator;
        if (valueAnimator != null) {
            valueAnimator.cancel();
            this.noticeAnimator.removeAllListeners();
            this.noticeAnimator = null;
        }
        // Clears the reply target and the pause flag, so the next binding does not inherit a reply
        // hint or extra notice logs.
        this.mHintComment = null;
        this.wasPaused = false;
        this.attachListeners.remove(this.attachListener);
    }

    /**
     * Pairs with the lifecycle-callback registration in onCreate.
     */
    @Override
    public void onDestroy() {
        ((GifshowActivity) getActivity()).getSupportFragmentManager().unregisterFragmentLifecycleCallbacks(this.fragmentLifecycleListener);
    }

    /**
     * A hide request follows the same path as a back press; the event's contents are ignored.
     */
    public void onHideCommentEvent(HideCommentEvent hideCommentEvent) throws Exception {
        collapseCommentFragment();
    }

    /**
     * Stores the target comment and the open source first, so they are available whether the show
     * happens now or after the fragment is added.
     */
    public void onCommentClick(ShowCommentDialogEvent showCommentDialogEvent) {
        Logger.info("ThanosCommentPresenter", "onCommentClick: ....");
        this.mComment = showCommentDialogEvent.comment;
        this.mCommentOpenFrom = showCommentDialogEvent.openFrom;
        // Starts the first page load only when the list is empty and no load is running, so a
        // second tap does not start a second request.
        if (((BasePagedList) this.commentPageList).isEmpty()) {
            NetworkPagedList pageList = this.commentPageList;
            if (!pageList.loading) {
                pageList.load();
            }
        }
        // When the fragment is already attached, it is shown at once. Otherwise the show is marked
        // pending and the fragment is added visible, because false means it is not hidden.
        if (((Fragment) this.commentsFragment).isAdded()) {
            showCommentFragment();
            return;
        }
        this.pendingShowComment = true;
        addCommentFragment(false);
    }

    /**
     * Does nothing unless the banner layout, its text view and the container all exist. A null
     * notice or empty content hides the banner, and click listeners are still installed. Both
     * click targets return early on a null notice.
     */
    public void showNotice(CommentNotice commentNotice) {
        if (this.noticeLayout != null && this.noticeText != null) {
            if (this.noticeContainer == null) {
                return;
            }
            if (commentNotice != null && !StringUtils2.isEmpty((CharSequence) commentNotice.mContent)) {
                // Logs the notice the manager currently holds, which need not be the argument.
                logNoticeShow();
                this.noticeLayout.setVisibility(View.VISIBLE);
                this.noticeText.setText(commentNotice.mContent);
                NoticeStateListener noticeStateListener3 = this.noticeStateListener;
                if (noticeStateListener3 != null) {
                    noticeStateListener3.onNoticeVisibilityChanged(true);
                }
            } else {
                this.noticeLayout.setVisibility(View.GONE);
                NoticeStateListener noticeStateListener2 = this.noticeStateListener;
                if (noticeStateListener2 != null) {
                    noticeStateListener2.onNoticeVisibilityChanged(false);
                }
            }
            this.noticeLayout.setOnClickListener(new NoticeClickListener(this, commentNotice));
            this.noticeContainer.setOnClickListener(new NoticeContainerClickListener(this, commentNotice));
        }
    }

    /**
     * Logs the click, then opens the notice link through UriRouter. The view argument is not used.
     * A null notice does nothing. A missing activity or a link that yields no intent is logged as
     * an error, and the click log is still sent.
     */
    public void openNoticeLink(CommentNotice commentNotice, View view) {
        if (commentNotice == null) {
            return;
        }
        // Builds the log line "onNoticeClick: click: id:<id>,<link>".
        StringBuilder b = OutlineHelper.newBuilder("onNoticeClick: click: id:");
        b.append(commentNotice.mId);
        b.append(",");
        OutlineHelper.appendAndLog(b, commentNotice.mLink, "ThanosCommentPresenter");
        String str = commentNotice.mLink;
        Activity activity = getActivity();
        if (activity == null) {
            Logger.error("ThanosCommentPresenter", "openUrl: activitiy is null");
        } else {
            Uri uri = Uri.parse(str);
            Intent intent = SingletonRegistry.get(UriRouter.class).createIntent(activity, uri, true, false);
            if (intent != null) {
                activity.startActivity(intent);
            } else {
                Logger.error("ThanosCommentPresenter", "openUrl: uri is invalid");
            }
        }
        NoticeLogHelper.logClick(commentNotice, this.logListener);
    }

    /**
     * After a pause, a RESUME with the panel open and its fragment attached counts as a new notice
     * impression. Any PAUSE arms wasPaused, and a RESUME does not disarm it.
     */
    public void onPageStateChanged(PlaybackState playbackState) throws Exception {
        StringBuilder sb = new StringBuilder();
        sb.append("initCommentNoticeLayout: ");
        sb.append(playbackState);
        Logger.debug("ThanosCommentPresenter", sb.toString());
        if (playbackState == PlaybackState.RESUME && this.wasPaused && this.commentPanelShown && ((Fragment) this.commentsFragment).isAdded()) {
            logNoticeShow();
            return;
        }
        if (playbackState == PlaybackState.PAUSE) {
            this.wasPaused = true;
        }
    }

    /**
     * A null notice or a missing banner does nothing. Otherwise the close is recorded with the
     * manager and logged before the animation starts, so it counts even if the animation is
     * cancelled.
     */
    public void hideNotice(CommentNotice commentNotice, View view) {
        View view2 = this.noticeLayout;
        if (commentNotice != null) {
            if (view2 == null) {
                return;
            }
            RecyclerView recyclerView = (RecyclerView) this.slidingContainer.findViewById(2131307217);
            SingletonRegistry.get(CommentNoticeManager.class).closeNotice(commentNotice);
            NoticeLogHelper.logClose(commentNotice, this.logListener);
            // IntEvaluator yields (int)(start + fraction × (end − start)). With ICON_SIZE at 105
            // px, half way gives (int)52.5 = 52 px of padding while the banner alpha is 0.5.
            ValueAnimator ofInt = ValueAnimator.ofInt(new int[]{ICON_SIZE, 0});
            this.noticeAnimator = ofInt;
            ofInt.addUpdateListener(new ListPaddingUpdateListener(view2, recyclerView));
            this.noticeAnimator.addListener(new NoticeHideAnimatorListener(this, view2, recyclerView));
            OutlineHelper.setupAnimator(this.noticeAnimator);
            this.noticeAnimator.setDuration(300L);
            this.noticeAnimator.start();
        }
    }

    /**
     * Hides the panel layout, tells the page the screen is visible again and ends
     * stay-for-comments logging. It does not detach the fragment and does not change
     * commentPanelShown; collapseCommentFragment handles that.
     */
    public void hideCommentFragment() {
        setSlidingLocked(true);
        this.detailLogger.get().exitStayForComments();
        this.mCommentLayout.setVisibility(View.GONE);
        this.slideChangeScreenVisible.onNext(new DetailSlideChangeEvent(this.photo, DetailSlideChangeEvent.ScreenAction.SHOW, DetailSlideChangeEvent.ScreenChangeReason.SHOW_COMMENT));
        CommentEditHolderHelper commentEditHolderHelper = this.commentPanel;
        if (commentEditHolderHelper != null) {
            Fragment fragment = commentEditHolderHelper.editorFragment;
            // The editor is dismissed and released only when it is visible; a hidden editor
            // reference is kept.
            if (fragment != null && fragment.isVisible()) {
                commentEditHolderHelper.editorFragment.dismiss();
                commentEditHolderHelper.editorFragment = null;
            }
        }
    }

    /**
     * Never returns null. The first call after a bind builds the helper, and slidePlayMode is set
     * only at creation.
     */
    @NonNull
    public CommentEditHolderHelper getCommentPanel() {
        CommentEditHolderHelper commentEditHolderHelper = this.commentPanel;
        if (commentEditHolderHelper != null) {
            return commentEditHolderHelper;
        }
        CommentEditHolderHelper commentEditHolderHelper2 = new CommentEditHolderHelper(getActivity(), this.photo, this.commentsFragment, 2131755304, DpUtils.combine(0, 16));
        this.commentPanel = commentEditHolderHelper2;
        commentEditHolderHelper2.slidePlayMode = true;
        return commentEditHolderHelper2;
    }

    /**
     * When the fragment is not attached, only the layout is hidden: nothing is logged, no state
     * changes and the interceptor stays registered.
     */
    public void collapseCommentFragment() {
        Logger.info("ThanosCommentPresenter", "hideCommentFragment: ....");
        if (!((Fragment) this.commentsFragment).isAdded()) {
            this.mCommentLayout.setVisibility(View.GONE);
            return;
        }
        ((GifshowActivity) getActivity()).removeBackPressInterceptor(this.backPressInterceptor);
        ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
        elementPackage.action2 = "COLLAPSE_COMMENT_DIALOG";
        // The element package carries both the string action2 and the numeric action.
        elementPackage.action = 326;
        ClientContent.ContentPackage contentPackage = new ClientContent.ContentPackage();
        contentPackage.photoPackage = FeedHelper.buildPhotoPackage(this.photo.getEntity());
        ClientLogger.logEvent(1, elementPackage, contentPackage);
        // Cleared before the collapse animation starts, so a back press during the animation is no
        // longer consumed here.
        this.commentPanelShown = false;
        this.commentToggleView.setVisibility(View.VISIBLE);
        CommentContext panelFragment = (CommentsPanelFragment) this.commentsFragment;
        HideCommentAction hideAction = new HideCommentAction(this);
        // The panel runs its collapse through this event, and HideCommentAction is handed along so
        // that it can act when the collapse is done.
        panelFragment.panelController.collapseSubject.onNext(new CollapseCommentEvent(hideAction));
        hideCommentFragment();
    }

    /**
     * The two comment-entry views come from this presenter's own root, not from the activity.
     */
    @Override
    public void doBindView(View view) {
        ButterKnife.bind(this, view);
        this.commentEntryView = view.findViewById(2131297696);
        this.commentBackground = view.findViewById(2131297735);
    }

    /**
     * Adds the comments fragment to the detail container, tagged with the photo id. With
     * hideFragment true it is added hidden, so it is attached without appearing. It does nothing
     * while another add is underway, once the fragment is attached, or before presenterReady.
     */
    public void addCommentFragment(boolean hideFragment) {
        OutlineHelper.logFlag("addCommentFragment: .... hideFragment:", hideFragment, "ThanosCommentPresenter");
        if (!this.addingCommentFragment && !((Fragment) this.commentsFragment).isAdded()) {
            if (!this.presenterReady) {
                return;
            }
            try {
                this.addingCommentFragment = true;
                String photoId = this.photo.getPhotoId();
                FragmentManager supportFragmentManager = ((GifshowActivity) getActivity()).getSupportFragmentManager();
                Fragment existing = supportFragmentManager.findFragmentByTag(photoId);
                if (existing != null && ((Fragment) this.commentsFragment).isAdded()) {
                    return;
                }
                // commitAllowingStateLoss is used below so that an add after the activity has
                // saved its state does not throw.
                FragmentTransaction transaction = ((FragmentManagerImpl) (Object) supportFragmentManager).beginTransaction();
                // A stale fragment left under the same photo-id tag is removed in the same
                // transaction, so at most one fragment per photo id remains.
                if (existing != null && !((Fragment) this.commentsFragment).isAdded()) {
                    transaction.remove(existing);
                }
                transaction.add(R.id.detail_fragment_container, this.commentsFragment, this.photo.getPhotoId());
                if (hideFragment) {
                    transaction.hide(this.commentsFragment);
                }
                transaction.commitAllowingStateLoss();
            } catch (Exception e) {
                Logger.log(Logger.LogLevel.ERROR, "ThanosCommentPresenter", "addCommentFragment: ", e);
                this.addingCommentFragment = false;
                Bugly.postCatchedException(e);
            }
        }
    }

    /**
     * Hides the toggle, resets the fragment view's offset, moves the container to the hidden
     * translation and reports the panel as invisible.
     */
    public void resetCommentPanel() {
        this.commentToggleView.setVisibility(View.GONE);
        if (((Fragment) this.commentsFragment).getView() != null) {
            ((Fragment) this.commentsFragment).getView().setTranslationY(0.0F);
        }
        this.slidingContainer.setTranslationY(CommentsPanelFragment.HIDE_TRANSLATION_Y);
        this.commentFragmentVisible.onNext(false);
    }

    /**
     * Passes the same flag to every swipe-capable container, each with its own second argument,
     * and enables the comment list for false and disables it for true. hideCommentFragment passes
     * true, which sets back flag 3 and disables the list. showCommentFragment passes false, which
     * clears the flag and enables the list.
     */
    public final void setSlidingLocked(boolean lock) {
        SlidePlayViewPager slidePlayViewPager2 = this.slidePlayViewPager;
        ((SlidePlayTouchViewPager) slidePlayViewPager2).setSlideState(lock, 5);
        this.profileSwipeMovement.setSlideState(lock, 2);
        View footerView = this.mFooterView;
        // The footer takes part only when it is a SlideHomeViewPager.
        if ((Object) footerView instanceof SlideHomeViewPager) {
            ((SlideHomeViewPager) (Object) footerView).setSlideState(lock, 6);
        }
        SwipeLayout swipeLayout = this.mSwipeLayout;
        if (swipeLayout != null) {
            swipeLayout.setSlideState(lock, 7);
        }
        KwaiSlidingPaneLayout kwaiSlidingPaneLayout = this.mSlidingPaneLayout;
        if (kwaiSlidingPaneLayout != null) {
            kwaiSlidingPaneLayout.setSlidingEnabled(lock, 3);
        }
        DetailBackDelegate detailBackDelegate2 = this.detailBackDelegate;
        if (detailBackDelegate2 != null) {
            if (lock) {
                detailBackDelegate2.backHandler.setFlag(3);
            } else {
                detailBackDelegate2.backHandler.clearFlag(3);
            }
        }
        if (((RecyclerFragment) this.commentsFragment).getRecyclerView() != null) {
            ((ViewGroup) ((RecyclerFragment) this.commentsFragment).getRecyclerView()).setEnabled(!lock);
        }
    }

    /**
     * Consumes the back press by collapsing the panel only while it is shown; otherwise returns
     * false so other handlers run.
     */
    public boolean onBackPressed() {
        if (this.commentPanelShown) {
            collapseCommentFragment();
            return true;
        }
        return false;
    }

    public void setListPaddingTop(int paddingTop) {
        RecyclerView recyclerView = (RecyclerView) this.slidingContainer.findViewById(2131307217);
        if (recyclerView == null) {
            return;
        }
        // Turning clipToPadding off lets rows scroll through the padded strip under the notice
        // instead of being clipped at it.
        recyclerView.setClipToPadding(false);
        ((ViewGroup) recyclerView)
                .setPadding(((ViewGroup) recyclerView).getPaddingLeft(), paddingTop, ((ViewGroup) recyclerView).getPaddingRight(),
                ((ViewGroup) recyclerView).getPaddingBottom());
    }

    /**
     * The comment layout is shown only when the fragment is attached; the toggle is hidden in
     * every case.
     */
    public void showCommentEntry() {
        if (((Fragment) this.commentsFragment).isAdded()) {
            this.mCommentLayout.setVisibility(View.VISIBLE);
        }
        this.commentToggleView.setVisibility(View.GONE);
    }

    /**
     * The tag must not be null. Each matching call builds a new CommentInjector, and any other tag
     * gives null.
     */
    @Override
    public Object getObjectByTag(String tag) {
        if (tag.equals("injector")) {
            return new CommentInjector();
        }
        return null;
    }

    /**
     * The map always holds one key, this class. Its value is null for tags other than "injector",
     * so callers see the key with a null value.
     */
    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        Map<Class, Object> map = new HashMap<>();
        if (tag.equals("injector")) {
            map.put(ThanosCommentPresenter.class, new CommentInjector());
        } else {
            map.put(ThanosCommentPresenter.class, null);
        }
        return map;
    }

    /**
     * Uses the manager's current notice, not a passed one. With none, nothing is marked or logged.
     * Otherwise the notice is marked shown by id and then logged.
     */
    public final void logNoticeShow() {
        Logger.debug("ThanosCommentPresenter", "log notice show");
        CommentNotice notice = SingletonRegistry.get(CommentNoticeManager.class).getNotice();
        if (notice == null) {
            return;
        }
        SingletonRegistry.get(CommentNoticeManager.class).markShown(notice.mId);
        NoticeLogHelper.logShow(notice, this.logListener);
    }

    public void refreshCommentHint() {
        TextView hintView = this.commentHintView;
        if (hintView != null) {
            hintView.setHint(CommentHintUtils.getDefaultHint());
        }
    }

    /**
     * Opens the panel. It returns early when the fragment is not attached or when the throttle
     * flags a repeat. Any exception is reported to Bugly, and then commentPanelShown and the
     * throttle stay as they were.
     */
    public void showCommentFragment() {
        Logger.info("ThanosCommentPresenter", "showCommentFragment: ....");
        if (!((Fragment) this.commentsFragment).isAdded()) {
            Logger.error("ThanosCommentPresenter", "showCommentFragment: mCommentsFragment is not add!!!!");
            return;
        }
        if (this.showThrottle.isDuplicate()) {
            Logger.error("ThanosCommentPresenter", "showCommentFragment: dulplicate show.");
            return;
        }
        try {
            ((GifshowActivity) getActivity()).addBackPressInterceptor(this.backPressInterceptor);
            // The show transaction runs only when the fragment is hidden, for example after being
            // added with hideFragment true.
            if (!((Fragment) this.commentsFragment).isVisible()) {
                FragmentManagerImpl supportFragmentManager = (FragmentManagerImpl) (Object) ((GifshowActivity) getActivity())
                        .getSupportFragmentManager();
                FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                transaction.show(this.commentsFragment);
                transaction.commit();
            }
            setSlidingLocked(false);
            this.slideChangeScreenVisible.onNext(new DetailSlideChangeEvent(this.photo, DetailSlideChangeEvent.ScreenAction.HIDE, DetailSlideChangeEvent.ScreenChangeReason.SHOW_COMMENT));
            this.detailLogger.get().enterStayForComments();
            this.shareCallback.onCommentPanelShow();
            this.commentToggleView.setVisibility(View.VISIBLE);
            this.commentFragmentVisible.onNext(true);
            CommentNoticeManager commentNoticeManager = SingletonRegistry.get(CommentNoticeManager.class);
            // With no cached notice, the banner is hidden and a fetch starts, and NoticeCallback
            // handles its result. A cached notice is shown at once, and the list is padded by
            // ICON_SIZE to make room for it.
            if (commentNoticeManager.getNotice() == null) {
                if (this.noticeLayout != null) {
                    this.noticeLayout.setVisibility(View.GONE);
                }
                commentNoticeManager.fetchNotice(new NoticeCallback(this));
            } else {
                showNotice(commentNoticeManager.getNotice());
                setListPaddingTop(ICON_SIZE);
            }
            CommentsPanelFragment panelFragment = (CommentsPanelFragment) this.commentsFragment;
            View container = this.slidingContainer;
            CommentPanelCallback panelCallback = new CommentPanelCallback(this);
            int openFrom = this.mCommentOpenFrom;
            // Posted to the container, so the panel runnable runs on the next main-thread pass
            // after the show transaction is queued.
            container.post(new CommentPanelRunnable(panelFragment, container, panelCallback, false, openFrom));
            if (this.mComment != null) {
                RecyclerFragment commentList = (CommentPanelHost) this.commentsFragment;
                QComment comment = this.mComment;
                // -1 means the comment is not among the loaded items. Nothing is scrolled or
                // highlighted then, but mComment is still cleared below.
                int position = ((CommentAdapter) commentList.adapter).indexOf(comment);
                if (position > -1) {
                    commentList.getRecyclerView().getLayoutManager().scrollToPosition(position);
                    // The position is read again after scrolling, and the highlight is applied
                    // only when the comment is still present.
                    int highlightPosition = ((CommentAdapter) commentList.adapter).indexOf(comment);
                    if (highlightPosition > -1) {
                        RecyclerView.Adapter adapter = commentList.adapter;
                        CommentAdapter commentAdapter = (CommentAdapter) adapter;
                        commentAdapter.highlightComment = comment;
                        commentAdapter.highlightPending = true;
                        // Rebinding just that one row lets the adapter draw the pending highlight.
                        adapter.notifyItemRangeChanged(highlightPosition, 1);
                    }
                }
                this.mComment = null;
            }
            // Hint exposure is logged only when the hint view exists and the photo allows
            // comments.
            if (this.commentHintView != null && this.photo.isAllowComment() && this.photo.isAllowComment()) {
                CommentLogger commentLogger = getCommentPanel().panelConfig.commentLogger;
                if (commentLogger != null) {
                    TextView hintView = this.commentHintView;
                    if (hintView != null) {
                        commentLogger.logHintShow(hintView.getHint().toString(), 2);
                    }
                }
            }
            // Set only after all earlier steps succeed, followed by the throttle record.
            this.commentPanelShown = true;
            this.showThrottle.record();
        } catch (Exception e) {
            Bugly.postCatchedException(e);
        }
    }

    /**
     * Does nothing without a count view. Otherwise it draws the formatted comment count in fake
     * bold inside a string resource.
     */
    public void updateCommentCount() {
        TextView countView = this.mCommentCount;
        if (countView == null) {
            return;
        }
        countView.getPaint().setFakeBoldText(true);
        this.mCommentCount.setText(ResourceHelper.getString(2131697762, StringUtils2.formatCount(this.photo.numberOfComments())));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShowCommentEvent event) {
        // The page's comment bar asked for this photo's comments: they open through the page's show channel.
        if (this.photo != null && this.photo.equals(event.photo)) {
            // The comment is null, so this open has no highlight target; only openFrom is
            // forwarded. The photo check means pages for other photos ignore the event.
            this.showCommentDialogSubject.onNext(new ShowCommentDialogEvent(null, event.openFrom));
        }
    }

    /**
     * Restores a cancelled comment for this photo: draft text and attachment go back into the
     * panel, and the reply target is the event's reply or, when that is null, the previous one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommentCanceledEvent commentCanceledEvent) {
        QPhoto qPhoto = this.photo;
        if (qPhoto != null) {
            if (!qPhoto.equals(commentCanceledEvent.photo)) {
                return;
            }
            getCommentPanel().setDraft(TextFormatter.format(commentCanceledEvent.text));
            getCommentPanel().attachment = commentCanceledEvent.attachment;
            QComment qComment = commentCanceledEvent.replyComment;
            if (qComment == null) {
                qComment = this.mHintComment;
            }
            this.mHintComment = qComment;
            TextView hintView = this.commentHintView;
            // The checks read the hint view's own text, not the event text. If that text is empty
            // and there is no attachment, the reply target is dropped and the default hint returns
            // even when the event named a reply.
            if (hintView != null && hintView.getText() != null && this.commentHintView.getText().length() == 0 && commentCanceledEvent.attachment == null) {
                this.mHintComment = null;
                refreshCommentHint();
            } else if (this.mHintComment != null) {
                TextView replyHintView = this.commentHintView;
                if (replyHintView != null && replyHintView.getText() != null && this.commentHintView.getText().length() == 0) {
                    TextView targetView = this.commentHintView;
                    StringBuilder builder = new StringBuilder();
                    OutlineHelper.appendResString(2131696703, builder, ": ");
                    builder.append(this.mHintComment.getUser().getName());
                    targetView.setHint(builder.toString());
                }
            }
            if (this.emptyHint == null) {
                return;
            }
            // The empty-state view becomes visible when the cancelled text is not empty and gone
            // when it is empty.
            if (!StringUtils2.isEmpty((CharSequence) commentCanceledEvent.text)) {
                this.emptyHint.setVisibility(View.VISIBLE);
                return;
            }
            this.emptyHint.setVisibility(View.GONE);
        }
    }

    /**
     * Supplies the callback for a CallbackEvent. While the panel is shown, it gets a HintCallback.
     * Otherwise, if a DetailAndCommentDialog is showing, it gets that dialog's animation helper.
     * In every other case, including before presenterReady, the callback is left unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("InjectUselessNullCheck")
    public void onEventMainThread(CallbackEvent callbackEvent) {
        if (!this.presenterReady) {
            return;
        }
        if (this.commentsFragment != null && this.commentPanelShown) {
            callbackEvent.callback = new HintCallback(this);
            return;
        }
        Activity activity = getActivity();
        if (!(activity instanceof FragmentActivity)) {
            return;
        }
        // The dialog is found by its tag in the activity's fragment manager, and its type and
        // showing state are checked before use.
        Fragment fragment = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(DetailAndCommentDialog.TAG);
        if (!(fragment instanceof DetailAndCommentDialog)) {
            return;
        }
        DetailAndCommentDialog detailAndCommentDialog = (DetailAndCommentDialog) fragment;
        if (detailAndCommentDialog.getDialog() != null && detailAndCommentDialog.getDialog().isShowing()) {
            callbackEvent.callback = new DetailDialogAnimHelper(detailAndCommentDialog);
        }
    }
}
