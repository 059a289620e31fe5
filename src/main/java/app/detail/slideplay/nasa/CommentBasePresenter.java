/*
 * Runs the slide page's comment panel: it adds the comments fragment to the activity on demand,
 * shows and hides the panel, and turns the page's swiping off while the panel is open. Show
 * requests arrive on showCommentSubject, which main-thread EventBus ShowCommentEvents for the same
 * photo also feed, and hide requests arrive on hideCommentSubject. onShowComment either shows at
 * once or sets pendingShow and adds the fragment; FragmentCallbacks finishes that show once the
 * fragment's view exists. AttachListener sets attached, which every add depends on, and keeps the
 * fragment callbacks registered between attach and detach. The flags panelShown, fragmentAdding,
 * attached and pendingShow tie these paths together.
 */
package app.detail.slideplay.nasa;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManagerImpl;
import androidx.slidingpanelayout.widget.KwaiSlidingPaneLayout;

import butterknife.ButterKnife;

import com.kuaishou.android.model.mix.QComment;
import com.kwai.framework.model.user.User;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.bugly.Bugly;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.comment.fragment.CommentsPanelFragment;
import com.yxcorp.gifshow.comment.log.CommentLogger;
import com.yxcorp.gifshow.comment.pagelist.CommentPageList;
import com.yxcorp.gifshow.detail.PhotoDetailActivity;
import com.yxcorp.gifshow.detail.event.HideCommentEvent;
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

import app.comment.CommentHelper;
import app.comment.event.CommentDraftEvent;
import app.comment.event.HidePanelEvent;
import app.comment.panel.CommentPanelHost;
import app.comment.panel.ShowPanelRunnable;
import app.detail.CommentEditHolderHelper;
import app.detail.CommentsFragmentHolder;
import app.detail.comments.fragment.SlideCommentsFragment;
import app.detail.log.LogListener;
import app.detail.attach.DetailAttachListener;
import app.detail.swipe.helper.DetailSlideHelper;
import app.detail.touch.DetailSlideChangeEvent;
import app.detail.touch.ShowCommentEvent;
import j.a.a.listeners.BackPressListener;
import app.page.tab.BaseFragment;
import app.post.slide.SlideLockController;
import app.post.text.TextFormatter;
import app.share.ShareCallback;
import mvps.Injector;
import app.inject.InjectorProvider;
import app.inject.ValueHolder;
import mvps.presenter.PresenterManager;
import app.base.config.ConfigKey;
import app.text.StringBuilderHelper;
import app.core.utility.StringUtils;
import app.availability.PluginManager;
import app.singleton.SingletonRegistry;
import framework.ui.DpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import org.parceler.Parcels;
import androidx.fragment.app.FragmentActivity;
import android.os.Bundle;
import com.smile.gifmaker.R;

/**
 * Subclasses supply the editor background, the float edit theme, aside mode and at-friend picking;
 * as an InjectorProvider it hands out CommentBasePresenterInjector under the "injector" tag.
 */
public abstract class CommentBasePresenter extends PresenterManager implements Injector, InjectorProvider {

    @Inject("LOG_LISTENER")
    public ValueHolder<LogListener> logListener;
    @Inject
    public ShareCallback shareCallback;
    @Inject
    public PhotoDetailParam detailParam;
    @Inject
    public SlidePlayViewPager viewPager;
    @Inject("DETAIL_ADD_COMMENT_FRAGMENT")
    public PublishSubject<Boolean> addCommentFragmentSubject;
    @Inject
    public CommentPageList commentPageList;
    @Inject
    public SwipeToProfileFeedMovement swipeToProfileMovement;
    @Inject("SLIDE_PLAY_SHOW_COMMENT_DIALOG")
    public PublishSubject<ShowCommentEvent> showCommentSubject;
    @Inject("SLIDE_PLAY_HIDE_COMMENT_DIALOG")
    @Nullable
    public PublishSubject<HideCommentEvent> hideCommentSubject;
    @Inject("DETAIL_SLIDE_COMMENT_FRAGMENT_VISIBLE")
    public PublishSubject<Boolean> commentFragmentVisibleSubject;
    @Inject("DETAIL_FRAGMENT")
    public BaseFragment detailFragment;
    @Inject("COMMENT_HELPER")
    public CommentHelper commentHelper;
    public ViewStubInflater2 stubInflater;
    /**
     * True from the end of a successful showCommentPanel until hideCommentPanel runs or the
     * fragment's view is destroyed; back presses and page detach read it to decide whether to
     * hide.
     */
    public boolean panelShown;
    /**
     * Set while an add transaction is in flight so repeated requests do not add the fragment
     * twice; cleared when the fragment's view is created or destroyed, or when the add throws.
     */
    public boolean fragmentAdding;
    /**
     * Written only by AttachListener; addCommentFragment and onActivityResult return early while
     * it is false.
     */
    public boolean attached;
    /**
     * A show asked for before the fragment existed; onFragmentViewCreated consumes it, and
     * onPageAttached retries the add while it is still set.
     */
    public boolean pendingShow;
    public CommentEditHolderHelper editHolder;
    /**
     * The source of the latest show request, handed to ShowPanelRunnable when the panel opens.
     */
    @CommentsPanelFragment.CommentOpenFrom
    public int openFrom;
    public QComment replyComment;
    @Nullable
    public View slideHomeView;
    @Nullable
    public DetailSlideHelper slideHelper;
    /**
     * Registered as a back-press interceptor in showCommentPanel and removed in hideCommentPanel.
     */
    public final BackPressListener backPressListener = new CommentBackPressListener(this);
    @Inject("DETAIL_EDITOR_SHOW_STATE_CHANGE")
    public PublishSubject<Boolean> editorShowStateSubject;
    public View editorClickArea;
    public final DetailAttachListener attachListener = new AttachListener(this);
    public View editorContainer;
    /**
     * Registered with the activity's fragment manager on page attach and unregistered on detach.
     */
    public final FragmentManager.FragmentLifecycleCallbacks fragmentCallbacks = new FragmentCallbacks(this);
    public View editorLayout;
    /**
     * Added to the comment helper's listeners in onBind and removed in onUnbind, so each bind must
     * be paired with an unbind.
     */
    public final CommentHelper.CommentActionListener commentActionListener = new CommentListener(this);
    public View panelMask;
    public View panelContainer;
    @Nullable
    public SwipeLayout swipeLayout;
    @Nullable
    public KwaiSlidingPaneLayout slidingPaneLayout;
    /**
     * The count text, input box and send button come from the fragment's view in
     * onFragmentViewCreated and are cleared in onUnbind; until then they are null, which is why
     * their users check first.
     */
    @Nullable
    public TextView commentCountView;
    @Nullable
    public View inputView;
    @Nullable
    public View emotionView;
    @Nullable
    public View atView;
    @Nullable
    public View sendView;
    @Inject
    public QPhoto photo;
    @Inject
    public CommentsFragmentHolder fragmentHolder;
    @Inject("DETAIL_ATTACH_LISTENERS")
    public List<DetailAttachListener> attachListeners;
    @Inject("DETAIL_SLIDE_CHANGE_SCREEN_VISIBLE")
    public PublishSubject<DetailSlideChangeEvent> slideChangeSubject;
    @Inject("DETAIL_LOGGER")
    public ValueHolder<PhotoDetailLogger> detailLogger;

    public CommentBasePresenter() {
        SingletonRegistry.get(ConfigKey.class).initialize();
    }

    @Override
    public void onBind() {
        // A fresh edit helper is built on each bind for this photo and the page's comments
        // fragment; the draft and at-friend handlers below write into it.
        CommentEditHolderHelper helper = new CommentEditHolderHelper(getActivity(), this.photo, this.fragmentHolder.fragment, getFloatEditTheme(), DpUtils.get(0, 16));
        this.editHolder = helper;
        helper.slidePlay = true;
        // The slideComments flag is set only when the held fragment is a SlideCommentsFragment;
        // slidePlay is set on every bind.
        if ((Object) this.fragmentHolder.fragment instanceof SlideCommentsFragment) {
            helper.slideComments = true;
        }
        // Each subscription goes into disposables, the presenter's shared container, together with
        // the add and show subscriptions.
        Disposable addDisposable = ((Observable) this.addCommentFragmentSubject).subscribe((Consumer) new AddFragmentConsumer(this));
        this.disposables.add(addDisposable);
        Disposable showDisposable = ((Observable) this.showCommentSubject).subscribe((Consumer) new ShowCommentConsumer(this));
        this.disposables.add(showDisposable);
        // The hide subject is optional; without it, the panel closes only through a back press or
        // page detach.
        Observable hideObservable = this.hideCommentSubject;
        if (hideObservable != null) {
            Disposable hideDisposable = hideObservable.subscribe((Consumer) new HideCommentConsumer(this));
            this.disposables.add(hideDisposable);
        }
        // editorContainer and editorClickArea come from doBindView, so onBind relies on doBindView
        // having run first.
        this.editorContainer.setBackgroundResource(getEditorBackgroundResource());
        this.editorClickArea.setOnClickListener(new EditorClickListener(this, this.editorContainer));
        // Joining the page's attach listeners is what later sets attached and lets the fragment be
        // added.
        this.attachListeners.add(this.attachListener);
        CommentHelper helperList = this.commentHelper;
        CommentHelper.CommentActionListener listener = this.commentActionListener;
        helperList.actionListeners.add(listener);
    }

    @Override
    public void onCreate() {
        // The panel, editor, mask and slide views are looked up in the activity rather than the
        // bound view, because they live in the activity's layout.
        this.panelContainer = getActivity().findViewById(2131297699);
        this.editorLayout = getActivity().findViewById(2131308144);
        this.panelMask = getActivity().findViewById(2131308139);
        this.slideHomeView = getActivity().findViewById(2131310611);
        this.swipeLayout = (SwipeLayout) getActivity().findViewById(2131308679);
        this.slidingPaneLayout = (KwaiSlidingPaneLayout) getActivity().findViewById(2131300133);
        if (getActivity() instanceof PhotoDetailActivity) {
            this.slideHelper = ((PhotoDetailActivity) getActivity()).slideHelper;
        }
        // Registration is paired with the unregister in onDestroy, so the two EventBus subscribers
        // below are live only between create and destroy.
        EventBus.getDefault().register(this);
        this.panelMask.setOnClickListener(PanelMaskClickListener.INSTANCE);
        this.panelContainer = getActivity().findViewById(2131297699);
        // The stub inflater is rooted at the activity's content view instead of the bound view.
        ViewStubInflater2 inflater = new ViewStubInflater2(2131297721, 2131297720);
        this.stubInflater = inflater;
        // 16908290 is the activity content view
        inflater.rootView = getActivity().findViewById(16908290);
    }

    @Override
    public void onUnbind() {
        // Dropping the fragment-view references stops a later bind from writing into views of an
        // old fragment; the next onFragmentViewCreated takes them again.
        this.commentCountView = null;
        this.inputView = null;
        this.emotionView = null;
        this.atView = null;
        this.sendView = null;
        CommentHelper helperList = this.commentHelper;
        CommentHelper.CommentActionListener listener = this.commentActionListener;
        helperList.actionListeners.remove(listener);
        this.attachListeners.remove(this.attachListener);
    }

    public void onHideComment(HideCommentEvent hideCommentEvent) throws Exception {
        hideCommentPanel();
    }

    /**
     * If the list is still empty and not loading, its first page is loaded here, so comments fetch
     * while the panel opens.
     */
    public void onShowComment(ShowCommentEvent showCommentEvent) {
        this.openFrom = showCommentEvent.openFrom;
        if (((j.a.a.paging.BasePagedList) this.commentPageList).isEmpty()) {
            j.a.a.paging.NetworkPagedList pageList = this.commentPageList;
            if (!pageList.loading) {
                pageList.load();
            }
        }
        // If the fragment is already added the panel shows now; otherwise pendingShow is set and
        // the fragment is added visibly, and onFragmentViewCreated performs the show. When the
        // page is detached the add returns early, and onPageAttached retries it because
        // pendingShow stays set.
        if (this.fragmentHolder.isFragmentAdded()) {
            showCommentPanel();
            return;
        }
        this.pendingShow = true;
        addCommentFragment(false);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // A resultCode of -1 is Activity.RESULT_OK; the result is the at-friend picker's set of
        // contact items, and it is ignored while the page is detached.
        if (resultCode == -1 && intent != null && getContext() != null) {
            if (!this.attached) {
                return;
            }
            Set set = (Set) Parcels.unwrap(intent.getParcelableExtra("RESULTDATA"));
            if (set != null && set.size() > 0) {
                ArrayList list = new ArrayList<>();
                for (ContactTargetItem item : (Set<ContactTargetItem>) set) {
                    list.add(item.mUser);
                }
                // The picked users are also recorded as the latest at-share contacts in the
                // forward plugin.
                PluginManager.get(ForwardPlugin.class)
                        .setLatestContactForAtUserShare((User[]) list.toArray(new User[list.size()]));
                // Each picked user yields one at-id; with two picks, the text becomes the old
                // text, a space, then both ids joined by one space, then the final space argument.
                String[] atIds = new String[list.size()];
                for (int i = 0; i < list.size(); i++) {
                    atIds[i] = ((User) list.get(i)).getAtIdWithAt();
                }
                CommentEditHolderHelper helper = this.editHolder;
                helper.atFriendsAdded = true;
                StringBuilder builder = new StringBuilder();
                builder.append(this.editHolder.getText());
                builder.append(" ");
                helper.setText(StringBuilderHelper.appendAndBuild(builder, TextUtils.join(" ", atIds), " "), false, null);
            }
        }
    }

    /**
     * Runs right after the hide request is posted: it turns swiping back on, ends the comment-stay
     * logging, hides the editor, and tells the page that the screen shows again for the
     * SHOW_COMMENT reason.
     */
    public void onCommentPanelHidden() {
        setSwipeEnabled(true);
        this.detailLogger.get().exitStayForComments();
        this.editorLayout.setVisibility(View.GONE);
        this.slideChangeSubject.onNext(new DetailSlideChangeEvent(this.photo, DetailSlideChangeEvent.ScreenAction.SHOW, DetailSlideChangeEvent.ScreenChangeReason.SHOW_COMMENT));
    }

    public abstract int getEditorBackgroundResource();

    public abstract int getFloatEditTheme();

    @Override
    public void doBindView(View view) {
        // The editor views found here are used by onBind, so binding the view must come first.
        ButterKnife.bind(this, view);
        this.editorClickArea = view.findViewById(2131297696);
        this.editorContainer = view.findViewById(2131297735);
    }

    public void addCommentFragment(boolean hide) {
        // Adds nothing when an add is already in flight or the fragment is already added; a
        // detached page also adds nothing.
        if (!this.fragmentAdding && !this.fragmentHolder.isFragmentAdded()) {
            if (!this.attached) {
                return;
            }
            try {
                this.fragmentAdding = true;
                String photoId = this.photo.getPhotoId();
                FragmentManager supportFragmentManager = ((GifshowActivity) getActivity()).getSupportFragmentManager();
                // A fragment already tagged with this photo's id is in the manager, so no second
                // one is added.
                if (supportFragmentManager.findFragmentByTag(photoId) != null) {
                    return;
                }
                FragmentTransaction transaction = ((FragmentManagerImpl) (Object) supportFragmentManager).beginTransaction();
                // The fragment is tagged with the photo id, which is the tag the check above looks
                // for, and goes into the same container id that onCreate uses for panelContainer.
                transaction.add(2131297699, this.fragmentHolder.fragment, this.photo.getPhotoId());
                // A preload adds the fragment hidden; showCommentPanel later runs a show
                // transaction for it when it is not visible.
                if (hide) {
                    transaction.hide(this.fragmentHolder.fragment);
                }
                // The commit is not synchronous, so the fragment's view, and the clearing of
                // fragmentAdding, arrive later through FragmentCallbacks.
                transaction.commitAllowingStateLoss();
                return;
            } catch (Exception e) {
                // Clearing the flag lets a later request try again; the exception goes to Bugly
                // instead of propagating.
                this.fragmentAdding = false;
                Bugly.postCatchedException(e);
                return;
            }
        }
    }

    public abstract boolean isAsideComment();

    public void onPanelVisibleChanged(boolean visible) {}

    public void hideCommentPanel() {
        // When the fragment was never added, there is no panel to animate, so only the editor is
        // hidden.
        if (!this.fragmentHolder.isFragmentAdded()) {
            this.editorLayout.setVisibility(View.GONE);
            return;
        }
        ((GifshowActivity) getActivity()).removeBackPressInterceptor(this.backPressListener);
        // panelShown is cleared before the hide is posted, so a second back press during the
        // animation falls through to the page.
        this.panelShown = false;
        this.panelMask.setVisibility(View.VISIBLE);
        CommentPanelHost panelHost = (CommentsPanelFragment) this.fragmentHolder.fragment;
        PanelHiddenCallback callback = new PanelHiddenCallback(this);
        // The hide runs through the fragment's panel context, and PanelHiddenCallback is handed
        // along with it.
        panelHost.panelContext.hideSubject.onNext(new HidePanelEvent(callback));
        onCommentPanelHidden();
    }

    /**
     * Each slide owner gets the same flag under its own integer key; the lock controller's lock
     * and unlock with key 3 must stay paired, or the page would stay locked.
     */
    public final void setSwipeEnabled(boolean enabled) {
        ((SlidePlayTouchViewPager) this.viewPager).setSlideEnabled(enabled, 5);
        this.swipeToProfileMovement.setSlideEnabled(enabled, 2);
        View view = this.slideHomeView;
        if ((Object) view instanceof SlideHomeViewPager) {
            ((SlideHomeViewPager) (Object) view).setSlideEnabled(enabled, 6);
        }
        SwipeLayout swipeLayout = this.swipeLayout;
        if (swipeLayout != null) {
            swipeLayout.setSlideEnabled(enabled, 7);
        }
        KwaiSlidingPaneLayout paneLayout = this.slidingPaneLayout;
        if (paneLayout != null) {
            paneLayout.setSlidingEnabled(enabled, 3);
        }
        DetailSlideHelper helper = this.slideHelper;
        if (helper != null) {
            if (enabled) {
                helper.lockController.unlock(3);
            } else {
                helper.lockController.lock(3);
            }
        }
        // The fragment's container is enabled exactly when swiping is off, that is, while the
        // panel is open.
        if (this.fragmentHolder.getContainer() != null) {
            ((ViewGroup) this.fragmentHolder.getContainer()).setEnabled(!enabled);
        }
    }

    public void onCommentFragmentHidden() {
        // Resets the fragment view's and panel container's translations to their rest values and
        // reports the panel as invisible on both channels.
        this.panelMask.setVisibility(View.GONE);
        if (((Fragment) this.fragmentHolder.fragment).getView() != null) {
            ((Fragment) this.fragmentHolder.fragment).getView().setTranslationY(0.0F);
        }
        this.panelContainer.setTranslationY(CommentsPanelFragment.hiddenTranslationY);
        this.commentFragmentVisibleSubject.onNext(false);
        onPanelVisibleChanged(false);
    }

    @Override
    public Object getObjectByTag(String str) {
        // Only the "injector" tag returns an injector; any other tag gives null.
        if (str.equals("injector")) {
            return new CommentBasePresenterInjector();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String str) {
        HashMap map = new HashMap<>();
        if (str.equals("injector")) {
            map.put(CommentBasePresenter.class, new CommentBasePresenterInjector());
            return map;
        }
        // For other tags the map still holds the class key, with a null value.
        map.put(CommentBasePresenter.class, null);
        return map;
    }

    public boolean handleBackPress() {
        // The back press is consumed only while the panel is open; otherwise it passes on.
        if (this.panelShown) {
            hideCommentPanel();
            return true;
        }
        return false;
    }

    public void onCommentFragmentShown() {
        if (this.fragmentHolder.isFragmentAdded()) {
            // The editor reappears only when the fragment is really added.
            this.editorLayout.setVisibility(View.VISIBLE);
        }
        this.panelMask.setVisibility(View.GONE);
        this.commentFragmentVisibleSubject.onNext(true);
    }

    public void showCommentPanel() {
        // Nothing happens until the fragment is added; onShowComment covers that case through
        // pendingShow.
        if (!this.fragmentHolder.isFragmentAdded()) {
            return;
        }
        try {
            ((GifshowActivity) getActivity()).addBackPressInterceptor(this.backPressListener);
            // A fragment that was added hidden, as a preload, has to be shown by a transaction
            // before it can slide in.
            if (!((Fragment) this.fragmentHolder.fragment).isVisible()) {
                FragmentManagerImpl supportFragmentManager = (FragmentManagerImpl) (Object) ((GifshowActivity) getActivity())
                        .getSupportFragmentManager();
                FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                transaction.show(this.fragmentHolder.fragment);
                transaction.commit();
            }
            // Swiping is turned off, and comment-stay logging and the share callback start, before
            // the panel animates in.
            setSwipeEnabled(false);
            this.detailLogger.get().enterStayForComments();
            this.shareCallback.notifyShown();
            this.panelMask.setVisibility(View.VISIBLE);
            onPanelVisibleChanged(true);
            CommentsPanelFragment panelFragment = (CommentsPanelFragment) this.fragmentHolder.fragment;
            View container = this.panelContainer;
            PanelShownCallback callback = new PanelShownCallback(this);
            int from = this.openFrom;
            // The show is posted on the container so it runs after the pending layout pass; it
            // carries openFrom and PanelShownCallback.
            container.post(new ShowPanelRunnable(panelFragment, container, callback, false, from));
            // When an input box exists and the photo allows comments, the current input text is
            // logged with code 2.
            if (this.inputView != null && this.photo.isAllowComment() && this.photo.isAllowComment()) {
                CommentEditHolderHelper helper = this.editHolder;
                CommentLogger logger = helper.commentContext.commentLogger;
                if (logger != null && this.inputView != null) {
                    logger.logInput(helper.getInput().toString(), 2);
                }
            }
            // Reached only when every step above succeeded; if one throws, the exception goes to
            // Bugly and panelShown keeps its old value.
            this.panelShown = true;
            return;
        } catch (Exception e) {
            Bugly.postCatchedException(e);
            return;
        }
    }

    public abstract void selectAtFriends();

    public void updateCommentCount() {
        if (this.commentCountView == null) {
            return;
        }
        // For example, with comments allowed and 12 of them, the formatted resource string gets
        // "12" in fake bold; with 0 comments or comments disallowed, the text is cleared.
        if (this.photo.isAllowComment() && this.photo.numberOfComments() > 0) {
            this.commentCountView.getPaint().setFakeBoldText(true);
            this.commentCountView.setText(getResources().getString(2131697762, new Object[]{String.valueOf(this.photo.numberOfComments())}));
            return;
        }
        this.commentCountView.setText("");
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShowCommentEvent event) {
        // The page's comment bar asked for this photo's comments: they open through the page's show channel.
        if (this.photo != null && this.photo.equals(event.photo)) {
            this.showCommentSubject.onNext(event);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommentDraftEvent commentDraftEvent) {
        QPhoto qPhoto = this.photo;
        // Only drafts for this photo are taken, and only after onBind has created the edit helper.
        if (qPhoto != null && qPhoto.equals(commentDraftEvent.photo)) {
            CommentEditHolderHelper helper = this.editHolder;
            if (helper == null) {
                return;
            }
            QComment comment = commentDraftEvent.comment;
            this.replyComment = comment;
            // The presenter and the edit helper both keep the reply comment; the helper also takes
            // the reply target, the formatted text and the extra.
            helper.replyComment = comment;
            helper.replyTarget = commentDraftEvent.replyTarget;
            helper.setFormattedText(TextFormatter.format(commentDraftEvent.text));
            this.editHolder.applyExtra(commentDraftEvent.getExtra());
            if (this.sendView == null) {
                return;
            }
            // The send button hides only when the text is empty and no reply target exists; an
            // empty text that has a target still shows it.
            if (StringUtils.isEmpty((CharSequence) commentDraftEvent.text) && commentDraftEvent.replyTarget == null) {
                this.sendView.setVisibility(View.GONE);
                return;
            }
            this.sendView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The nasa page became the selected one: its panel may be added, a show that waited opens, and the
     * activity's fragments are followed; left, an open panel hides.
     */
    public static class AttachListener implements DetailAttachListener {
        private final CommentBasePresenter presenter;

        public AttachListener(CommentBasePresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onPageAttached() {
            // attached is set before the pending add, because addCommentFragment returns early
            // without it.
            presenter.attached = true;
            ((FragmentActivity) presenter.getActivity()).getSupportFragmentManager()
                    .registerFragmentLifecycleCallbacks(presenter.fragmentCallbacks, false);
            if (presenter.pendingShow) {
                presenter.addCommentFragment(false);
            }
        }

        @Override
        public void onPageDetached() {
            // An open panel is hidden before attached is cleared and the callbacks go, so the
            // swipe locks are released.
            if (presenter.panelShown) {
                presenter.hideCommentPanel();
            }
            presenter.attached = false;
            ((FragmentActivity) presenter.getActivity()).getSupportFragmentManager()
                    .unregisterFragmentLifecycleCallbacks(presenter.fragmentCallbacks);
        }
    }

    /** The panel's comments changed: the count over the panel follows. */
    public static class CommentListener implements CommentHelper.CommentActionListener {
        private final CommentBasePresenter presenter;

        public CommentListener(CommentBasePresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onCommentAdded(QComment comment) {
            // Each of the three events just recomputes the count text from the photo's current
            // count.
            presenter.updateCommentCount();
        }

        @Override
        public void onCommentDeleted(QComment comment) {
            presenter.updateCommentCount();
        }

        @Override
        public void onCommentCountChanged(int count) {
            presenter.updateCommentCount();
        }
    }

    /**
     * Follows the page's comments fragment: once its view is made, the presenter takes its count, box
     * and send button and opens a show that waited; once the view is gone, the panel counts as closed.
     */
    public static class FragmentCallbacks extends FragmentManager.FragmentLifecycleCallbacks {
        private final CommentBasePresenter presenter;

        public FragmentCallbacks(CommentBasePresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onFragmentViewCreated(FragmentManager fm, Fragment fragment, View view, Bundle savedInstanceState) {
            // The callbacks fire for every fragment in the activity's manager; only this page's
            // fragment is handled.
            if (fragment != presenter.fragmentHolder.fragment) {
                return;
            }
            // The view exists, so the add is complete; the count, editor and send views are taken,
            // and the count is filled at once.
            presenter.fragmentAdding = false;
            presenter.commentCountView = (TextView) view.findViewById(R.id.comment_count_text);
            presenter.inputView = view.findViewById(R.id.editor);
            presenter.sendView = view.findViewById(R.id.editor_send_btn);
            presenter.updateCommentCount();
            // pendingShow is cleared before showing, so the show is not repeated on a later view
            // creation.
            if (presenter.pendingShow) {
                presenter.pendingShow = false;
                presenter.showCommentPanel();
            }
        }

        @Override
        public void onFragmentViewDestroyed(FragmentManager fm, Fragment fragment) {
            if (fragment != presenter.fragmentHolder.fragment) {
                return;
            }
            // Without a view there is no panel, so the flags reset and a later request can add or
            // show again.
            presenter.panelShown = false;
            presenter.fragmentAdding = false;
        }
    }
}
