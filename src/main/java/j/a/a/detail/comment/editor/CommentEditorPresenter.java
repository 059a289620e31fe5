/*
 * Connects the detail page's comment entry to a pop-up editor and to comment publishing. Clicks on
 * the entry or the emoji button open the editor with the current draft. The @ button sends a
 * logged-in user to a friend picker, whose picks are appended as @-ids before the editor reopens.
 * The send button publishes the draft directly. Editor completion and direct sends both end in
 * handleEditorResult, which publishes through the comments fragment's CommentPublisher, clears the
 * draft and, for a cancelled non-empty draft, posts CommentCanceledEvent. The child
 * CommentEditorBarPresenter, added in the constructor, handles the bar's visibility per detail
 * page and its scroll movement and fade.
 */
package j.a.a.detail.comment.editor;

import com.smile.gifmaker.R;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.kuaishou.android.model.ads.PhotoAdvertisement;
import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.kwai.feature.component.commonfragment.baseeditor.BaseEditorFragment;
import com.kwai.framework.model.user.QCurrentUser;
import com.kwai.framework.model.user.User;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.comment.log.CommentLogger;
import com.yxcorp.gifshow.detail.event.PlayEvent;
import com.yxcorp.gifshow.detail.view.DetailToolBarButtonView;
import com.yxcorp.gifshow.detail.view.DoubleFloorsTextView;
import com.yxcorp.gifshow.detailbase.PhotoDetailParam;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.plugin.ForwardPlugin;
import com.yxcorp.gifshow.plugin.LoginPlugin;
import com.yxcorp.gifshow.plugin.MessageConfigPlugin;
import com.yxcorp.gifshow.users.ContactTargetItem;

import app.biz.feed.game.router.GameZoneRouter;
import app.inject.InjectorProvider;
import app.inject.ValueHolder;
import mvps.Injector;
import mvps.presenter.PresenterManager;
import app.runtime.AppConfig;
import app.framework.network.NetworkUtils;
import app.infra.component.editor.fragment.legacy.LegacyEditorFragment;
import app.main.core.common.tab.DetailPage;
import app.main.core.detail.page.comments.publish.CommentPublisher;
import app.main.core.detail.page.fragment.CommentsFragment;
import app.main.core.detail.page.presenter.DetailPageContext;
import app.comment.event.CommentCanceledEvent;
import app.ad.log.ExpTagHelper;
import app.v2.musicstation.PhotoDetailUtils;
import app.base.config.ConfigKey;
import app.main.kit.editor.fragment.EditorFragments;
import app.utility.ScreenUtils;
import app.utility.StringUtils2;
import app.availability.PluginManager;
import app.singleton.SingletonRegistry;
import app.helper.CommonHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;
import org.greenrobot.eventbus.EventBus;
import org.parceler.Parcels;

public class CommentEditorPresenter extends PresenterManager implements Injector, InjectorProvider {
    public DoubleFloorsTextView commentText;
    public View commentEntry;
    public ImageView atButton;
    public ImageView emojiButton;
    public TextView sendButton;
    public TextView hintText;
    @Inject
    public QPhoto photo;
    @Inject("DETAIL_EDITOR_TEXT_CHANGE")
    public PublishSubject<String> editorTextChange;
    @Inject
    public PhotoDetailParam detailParam;
    /**
     * Source of the comments fragment. getEditorPresenter and getCommentLogger return null until
     * the context holds one.
     */
    @Inject
    public DetailPageContext detailPresenter;
    /**
     * Stickers of the last cancelled draft for this photo. They are set by the
     * CommentCanceledEvent handler and sent with the next direct publish from onPublishClick.
     */
    public List<ClientContent.StickerInfoPackage> stickerInfoPackages;

    public CommentEditorPresenter() {
        add(new CommentEditorBarPresenter());
    }

    @Override
    public void onBind() {
        // The entry works only for photos that are not of GameZoneRouter type 1 and that allow
        // comments under child lock. Otherwise it is made INVISIBLE and keeps its space.
        if (!GameZoneRouter.hasType(this.photo.mEntity, 1) && this.photo.isAllowCommentWithChildLock()) {
            // The emoji button is VISIBLE when ConfigKey is enabled and GONE otherwise.
            if (SingletonRegistry.get(ConfigKey.class).enabled) {
                this.emojiButton.setVisibility(View.VISIBLE);
            } else {
                this.emojiButton.setVisibility(View.GONE);
            }
            // Click handlers are attached only in this branch, so an entry hidden for a disallowed
            // photo has no click handling from here.
            this.atButton.setOnClickListener(this::onSelectFriendsClick);
            this.emojiButton.setOnClickListener(this::onEmojiClick);
            this.sendButton.setOnClickListener(this::onPublishClick);
            this.commentEntry.setOnClickListener(this::onEditorClick);
            // Each bind starts from an empty draft, and subscribers are told of the reset.
            this.commentText.setText("");
            this.editorTextChange.onNext("");
            return;
        }
        this.commentEntry.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onCreate() {
        // Registration lets the CommentCanceledEvent handler receive events; it is undone in
        // onDestroy.
        EventBus.getDefault().register(this);
    }

    /**
     * Shared end point of the editor's completion and of onPublishClick. Playback resumes first in
     * every case. An exception from publishing or logging is caught and printed, so the draft is
     * still cleared afterwards.
     */
    public final void handleEditorResult(BaseEditorFragment.OnCompleteEvent onCompleteEvent) {
        EventBus.getDefault().post(new PlayEvent(this.photo.mEntity, PlayEvent.Status.RESUME));
        if (!onCompleteEvent.isCanceled) {
            try {
                // No publish happens while there is no comments fragment. publish gets the text,
                // two null arguments and the pasted flag.
                if (getEditorPresenter() != null) {
                    getEditorPresenter().publish(onCompleteEvent.text, (String) null, (String) null, onCompleteEvent.isPasted);
                }
                // Stickers are logged only when a logger exists and the list is non-null and
                // non-empty.
                if (!(getCommentLogger() == null || onCompleteEvent.stickerInfoPackages == null || onCompleteEvent.stickerInfoPackages.size() <= 0)) {
                    getCommentLogger().logStickers((ClientContent.StickerInfoPackage[]) onCompleteEvent.stickerInfoPackages.toArray(new ClientContent.StickerInfoPackage[0]));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The draft is cleared after both a publish and a cancel; a cancelled one comes back to the bars.
        this.commentText.setText("");
        this.editorTextChange.onNext("");
        // The event carries the cancelled text and stickers. This presenter stores the stickers,
        // and CommentEditorBarPresenter puts the text back into the bar.
        if (onCompleteEvent.isCanceled && !TextUtils.isEmpty(onCompleteEvent.text)) {
            CommentCanceledEvent canceledEvent = new CommentCanceledEvent(this.photo, onCompleteEvent.text.toString(), null);
            canceledEvent.stickerInfoPackages = onCompleteEvent.stickerInfoPackages;
            EventBus.getDefault().post(canceledEvent);
        }
    }

    /**
     * Completion results are applied only for a logged-in user. The two ints and the intent are
     * not used.
     */
    public void onEditorResult(BaseEditorFragment.OnCompleteEvent onCompleteEvent, int i, int i2, Intent intent) {
        if (QCurrentUser.me().isLogined()) {
            handleEditorResult(onCompleteEvent);
        }
    }

    /** Appends the @-ids of the friends picked in the select-friends page and reopens the editor. */
    public void onSelectFriendsResult(int i, int i2, Intent intent) {
        // -1 is Activity.RESULT_OK. A cancelled picker or an empty selection leaves the draft and
        // the editor untouched.
        if (-1 == i2) {
            Set set = (Set) Parcels.unwrap(intent.getParcelableExtra("RESULTDATA"));
            if (set != null && set.size() > 0) {
                ArrayList arrayList = new ArrayList();
                for (ContactTargetItem item : (Set<ContactTargetItem>) set) {
                    arrayList.add(item.mUser);
                }
                // The picked users are also recorded as the latest @ contacts through
                // ForwardPlugin.
                PluginManager.get(ForwardPlugin.class).setLatestContactForAtUserShare((User[]) arrayList.toArray(new User[arrayList.size()]));
                String[] strArr = new String[arrayList.size()];
                for (int i3 = 0; i3 < arrayList.size(); i3++) {
                    strArr[i3] = ((User) arrayList.get(i3)).getAtIdWithAt();
                }
                // The new draft is the current text, a space, the ids joined by spaces and a
                // trailing space. Example: draft "hi" and ids A and B give "hi A B ". The editor
                // reopens with the emoji flag off.
                openCommentEditor(((Object) this.commentText.getText()) + " " + TextUtils.join(" ", strArr) + " ", false);
            }
        }
    }

    /**
     * Used as the editor's textChangedListener, so the bar's text and editorTextChange follow
     * typing in the editor.
     */
    public final void setCommentText(String str) {
        this.commentText.setText(str);
        this.editorTextChange.onNext(str);
    }

    /**
     * z is passed as the last configuration flag, and only the emoji button passes true. The
     * editor never opens for photos that do not allow comments under child lock.
     */
    public final void openCommentEditor(String str, boolean z) {
        if (!this.photo.isAllowCommentWithChildLock()) {
            return;
        }
        BaseEditorFragment.Builder builder = CommonHelper.configureEditor(CommonHelper.createEditorConfig(true, true, true, true, false), true, true, true, z)
                .setShowUserAlias(true).setInterceptEvent(true).setHintText(getString(2131696130)).setText(str);
        // The day/night override is set only when NetworkUtils.shouldForceDayMode returns true.
        if (NetworkUtils.shouldForceDayMode()) {
            builder.setForceDayNightMode(16);
        }
        Bundle build = builder.build();
        BaseEditorFragment fragment;
        // The enabled flag of the ConfigKey returned here picks the editor type. The other path
        // builds a LegacyEditorFragment and calls markFallback on the registry's ConfigKey.
        if (((ConfigKey) CommonHelper.putCharSequenceAndGet(str, build, "text", ConfigKey.class)).enabled) {
            fragment = EditorFragments.newInstance(build);
        } else {
            fragment = new LegacyEditorFragment();
            SingletonRegistry.get(ConfigKey.class).markFallback();
        }
        // Both editor types get the same argument bundle and the same three callbacks, so results
        // come back the same way.
        fragment.setArguments(build);
        fragment.onCompleteListener = new EditorCompleteListener();
        fragment.textChangedListener = this::setCommentText;
        fragment.loginListener = this::launchLogin;
        // Shown through the photo detail activity's support fragment manager, with this class's
        // name as the fragment tag.
        fragment.show(((FragmentActivity) PhotoDetailUtils.getPhotoDetailActivity(this)).getSupportFragmentManager(), CommentEditorPresenter.class.getName());
    }

    /**
     * Returns the comments fragment's publisher, or null while DetailPageContext has no comments
     * fragment.
     */
    public final CommentPublisher getEditorPresenter() {
        CommentsFragment commentsFragment = this.detailPresenter.commentsFragment;
        if (commentsFragment != null) {
            return commentsFragment.getCommentPublisher();
        }
        return null;
    }

    /**
     * Null whenever getEditorPresenter is null.
     */
    public final CommentLogger getCommentLogger() {
        if (getEditorPresenter() != null) {
            return getEditorPresenter().getLogger();
        }
        return null;
    }

    /**
     * Used as the editor's loginListener. It starts the login flow with source "photo_comment" and
     * the photo's full source and entity.
     */
    public void launchLogin() {
        String string = AppConfig.application.getString(2131694808);
        PluginManager.get(LoginPlugin.class).buildLoginLauncher(PhotoDetailUtils.getPhotoDetailActivity(this), this.photo.getFullSource(), "photo_comment", 10, string, this.photo.mEntity, null, null, null).launch();
    }

    @Override
    public void doBindView(View view) {
        ButterKnife.bind(this, view);
        this.sendButton = (TextView) view.findViewById(R.id.send);
        this.atButton = (ImageView) view.findViewById(R.id.at_button);
        this.emojiButton = (ImageView) view.findViewById(2131298561);
        this.commentText = (DoubleFloorsTextView) view.findViewById(R.id.comment_text);
        this.commentEntry = view.findViewById(R.id.comment_bar);
        this.hintText = (TextView) view.findViewById(R.id.hint_text);
    }

    public void onSelectFriendsClick(View view) {
        // A logged-out user gets the login flow instead of the picker. The prompt string and the
        // number passed differ from those in onPublishClick.
        if (!QCurrentUser.ME.isLogined()) {
            PluginManager.get(LoginPlugin.class).buildLoginLauncher(getHostActivity(), this.photo.getFullSource(), "photo_comment", 10, getString(2131694809), this.photo.mEntity, null, null, null).launch();
            return;
        }
        // Playback pauses while the picker is open. handleEditorResult posts a RESUME when the
        // reopened editor completes.
        EventBus.getDefault().post(new PlayEvent(this.photo.mEntity, PlayEvent.Status.PAUSE));
        Intent intent = new Intent(getHostActivity(), PluginManager.get(MessageConfigPlugin.class).getSelectFriendsActivity());
        intent.putExtra("CHECKABLE", true);
        intent.putExtra("LATESTUSED", true);
        ((GifshowActivity) getActivity()).startActivityForCallback(intent, 115, this::onSelectFriendsResult);
        getActivity().overridePendingTransition(2130772137, 2130772121);
        if (getCommentLogger() != null) {
            getCommentLogger().logAtClick();
        }
    }

    /**
     * Opens the editor with the emoji flag set, then logs the click when a logger exists.
     */
    public void onEmojiClick(View view) {
        openCommentEditor(this.commentText.getText(), true);
        CommentLogger commentLogger = getCommentLogger();
        if (commentLogger != null) {
            commentLogger.logEmojiClick();
        }
    }

    @Override
    public Object getObjectByTag(String str) {
        // Only the "injector" tag yields an object, and each call creates a new injector.
        if (str.equals("injector")) {
            return new CommentEditorPresenterInjector();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String str) {
        // The class key is present for every tag. Its value is null unless the tag is "injector".
        HashMap hashMap = new HashMap();
        if (str.equals("injector")) {
            hashMap.put(CommentEditorPresenter.class, new CommentEditorPresenterInjector());
        } else {
            hashMap.put(CommentEditorPresenter.class, null);
        }
        return hashMap;
    }

    /**
     * Publishes the bar's text without opening the editor. A logged-out user is sent to login
     * instead, with nothing published.
     */
    public void onPublishClick(View view) {
        if (!QCurrentUser.ME.isLogined()) {
            PluginManager.get(LoginPlugin.class).buildLoginLauncher(PhotoDetailUtils.getPhotoDetailActivity(this), this.photo.getFullSource(), "photo_comment", 8, getString(2131694807), this.photo.mEntity, null, null, null).launch();
            return;
        }
        // Sent as a non-cancelled completion carrying stickerInfoPackages, so the playback resume,
        // sticker logging and draft clearing match an editor completion.
        handleEditorResult(new BaseEditorFragment.OnCompleteEvent(false, this.commentText.getText(), this.stickerInfoPackages));
        // After sending, the button is GONE when ConfigKey is enabled and INVISIBLE
        // otherwise.
        if (SingletonRegistry.get(ConfigKey.class).enabled) {
            this.sendButton.setVisibility(View.GONE);
            return;
        }
        this.sendButton.setVisibility(View.INVISIBLE);
    }

    public void onEditorClick(View view) {
        // Opens the editor with the emoji flag off. The click is logged with an empty string, 2
        // and the clicked view.
        openCommentEditor(this.commentText.getText(), false);
        CommentLogger commentLogger = getCommentLogger();
        if (commentLogger != null) {
            commentLogger.logEditorClick("", 2, view);
        }
    }

    public void onCancelClick(View view) {
        // Logs through logAtClick, only when a logger exists.
        if (getCommentLogger() != null) {
            getCommentLogger().logAtClick();
        }
    }

    @Override
    public void onDestroy() {
        // Drops the stored stickers before unregistering from EventBus.
        this.stickerInfoPackages = null;
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommentCanceledEvent commentCanceledEvent) {
        QPhoto photo = this.photo;
        if (photo != null) {
            // Only cancellations for this presenter's photo replace the stored stickers, and the
            // field takes whatever list the event carries, null included.
            if (!photo.equals(commentCanceledEvent.photo)) {
                return;
            }
            this.stickerInfoPackages = commentCanceledEvent.stickerInfoPackages;
        }
    }

    /**
     * Passes each editor completion to handleEditorResult. preComplete returns the event
     * unchanged.
     */
    public class EditorCompleteListener implements BaseEditorFragment.OnCompleteListener {
        public void onComplete(BaseEditorFragment baseEditorFragment, BaseEditorFragment.OnCompleteEvent onCompleteEvent) {
            CommentEditorPresenter.this.handleEditorResult(onCompleteEvent);
        }

        public BaseEditorFragment.OnCompleteEvent preComplete(BaseEditorFragment baseEditorFragment, BaseEditorFragment.OnCompleteEvent onCompleteEvent) {
            return onCompleteEvent;
        }
    }

    /**
     * Child presenter that owns the bar's position. It shows the bar only on the COMMENTS page and
     * fades the panel, buttons and text layers while the bar has no offset. Once the bar has an
     * offset, it moves the bar with the anchor, and it republishes the shown state after each
     * change.
     */
    public static class CommentEditorBarPresenter extends PresenterManager implements Injector, InjectorProvider {
        public boolean hasBound;
        public View commentBar;
        public View panelView;
        public DetailToolBarButtonView atButton;
        public DetailToolBarButtonView emojiButton;
        public DoubleFloorsTextView commentText;
        @Inject
        public QPhoto photo;
        @Inject("DETAIL_SCROLL_LISTENERS")
        public Set<RecyclerView.OnScrollListener> scrollListeners;
        @Inject("AD")
        @Nullable
        public PhotoAdvertisement advertisement;
        @Inject("DETAIL_RECYCLER_VIEW")
        public ValueHolder<RecyclerView> recyclerView;
        @Inject("DETAIL_PAGE")
        public Observable<DetailPage> detailPage;
        @Inject("DETAIL_ADJUST_EVENT")
        public Subject<Boolean> adjustEvent;
        @Inject("DETAIL_SHOW_SEEK_BAR_EVENT")
        public Subject<Boolean> seekBarEvent;
        @Inject("DETAIL_EDITOR_SHOW_STATE_CHANGE")
        public PublishSubject<Boolean> editorShowState;
        public View scrollParent;
        public View anchorView;
        public float maxTranslation;
        public int baseOffset;
        public int offsetDelta;
        /**
         * Kept so onUnbind removes the same listener instance that onBind added to
         * scrollListeners.
         */
        private ScrollListener scrollListener;

        @Override
        public void onBind() {
            // Because hasBound is set just before the check, the fade reset and the state publish
            // run on every bind.
            this.hasBound = true;
            if (this.photo.isLongPhotos() || this.hasBound) {
                resetFade();
                updateVisibleState();
            }
            if (this.photo.isLongPhotos()) {
                return;
            }
            // The bar stays static for long photos, when ExpTagHelper reports the comment bar
            // disabled, or when comments are not allowed.
            if (!ExpTagHelper.isCommentBarEnabled()) {
                return;
            }
            if (!this.photo.isAllowComment()) {
                return;
            }
            this.scrollParent = (View) this.commentBar.getParent();
            // All three subscriptions go into bindDisposables. The adjust and seek-bar handlers
            // ignore the boolean payload.
            this.bindDisposables.add(this.detailPage.subscribe(this::onPageChanged));
            this.bindDisposables.add(this.adjustEvent.subscribe(this::addParentLayoutListener));
            this.bindDisposables.add(this.seekBarEvent.subscribe(this::addCommentLayoutListener));
            this.scrollListener = new ScrollListener();
            this.scrollListeners.add(this.scrollListener);
            // 50dp converted to pixels. It caps the translation and sets the span over which the
            // fade runs.
            this.maxTranslation = ScreenUtils.dip2px(AppConfig.application, 50.0f);
            // One-shot listener: after the bar's next layout, it records the offset and then
            // applies the scroll state.
            this.commentBar.getViewTreeObserver().addOnGlobalLayoutListener(new CommentBarLayoutListener());
        }

        @Override
        public void onUnbind() {
            this.scrollListeners.remove(this.scrollListener);
        }

        @Override
        public void onCreate() {
            EventBus.getDefault().register(this);
            this.atButton.setBottomResourceId(2131237465);
            this.emojiButton.setBottomResourceId(2131100400);
            DetailToolBarButtonView detailToolBarButtonView = this.emojiButton;
            // mutate() gives this button its own drawable state, so changing it does not affect
            // other views that use the same drawable resource.
            detailToolBarButtonView.setImageDrawable(detailToolBarButtonView.getDrawable().mutate());
            // The hint inside the comment text view is made visible once, at creation.
            this.commentText.findViewById(R.id.hint_text).setVisibility(View.VISIBLE);
        }

        /** Vertical distance between the tops of two views on screen, or 0 if either is missing. */
        public final int offsetBetween(View view, View view2) {
            if (view == null || view2 == null) {
                return 0;
            }
            int[] iArr = new int[2];
            int[] iArr2 = new int[2];
            view.getLocationOnScreen(iArr);
            view2.getLocationOnScreen(iArr2);
            return iArr[1] - iArr2[1];
        }

        public void onPageChanged(DetailPage page) {
            // For photos that disallow comments under child lock, page changes are ignored and the
            // visibility stays as it is.
            if (!this.photo.isAllowCommentWithChildLock()) {
                return;
            }
            // Pages other than COMMENTS make the bar INVISIBLE rather than GONE, so the layout
            // keeps its space. Every change republishes the shown state.
            if (page != DetailPage.COMMENTS) {
                this.commentBar.setVisibility(View.INVISIBLE);
                updateVisibleState();
                return;
            }
            this.commentBar.setVisibility(View.VISIBLE);
            updateVisibleState();
        }

        /**
         * True with no anchor or with the anchor's top at screen y 0. onScroll then does nothing.
         */
        public final boolean isTopReached() {
            View view = this.anchorView;
            if (view == null) {
                return true;
            }
            int[] iArr = new int[2];
            view.getLocationOnScreen(iArr);
            if (iArr[1] == 0) {
                return true;
            }
            return false;
        }

        /**
         * f drives the panel alpha, both buttons' progress and the first text layer; f2 drives the
         * second layer. With f 0.4 and f2 0.6, the first layer shows at 0.4 and the second at 0.6.
         */
        public final void applyFade(float f, float f2) {
            this.panelView.setAlpha(f);
            this.emojiButton.setProgress(f);
            this.atButton.setProgress(f);
            DoubleFloorsTextView commentText = this.commentText;
            commentText.firstFloor.setAlpha(f);
            commentText.secondFloor.setAlpha(f2);
        }

        public final void updateVisibleState() {
            // The editor counts as shown only while the bar is VISIBLE and untranslated.
            this.editorShowState.onNext(Boolean.valueOf(this.commentBar.getVisibility() == View.VISIBLE && this.commentBar.getTranslationY() == 0.0f));
        }

        /**
         * Full panel, full buttons and only the first text layer showing.
         */
        public final void resetFade() {
            applyFade(1.0f, 0.0f);
        }

        @Override
        public void doBindView(View view) {
            ButterKnife.bind(this, view);
            this.commentBar = view.findViewById(R.id.comment_bar);
            this.commentText = (DoubleFloorsTextView) view.findViewById(R.id.comment_text);
            this.atButton = (DetailToolBarButtonView) view.findViewById(R.id.at_button);
            this.panelView = view.findViewById(R.id.panel);
            this.emojiButton = (DetailToolBarButtonView) view.findViewById(R.id.emoji_button);
        }

        /**
         * When z is true, the offset is always stored. Otherwise it is stored only when the anchor
         * lies strictly between baseOffset and the parent's height, or when the photo has a
         * disclaimer message. Example: baseOffset 200, offset 260 and height 2000 give offsetDelta
         * 60 and an uncapped 60px translation.
         */
        public void updateOffset(boolean z) {
            int height = this.scrollParent.getHeight();
            int offset = offsetBetween(this.anchorView, this.scrollParent);
            if (z || (offset > this.baseOffset && offset < height) || !StringUtils2.isEmpty((CharSequence) this.photo.getDisclaimerMessage())) {
                this.offsetDelta = offset - this.baseOffset;
            }
            // A zero or negative delta leaves the bar and the fade where they are.
            if (this.offsetDelta > 0) {
                resetFade();
                this.commentBar.setTranslationY((float) this.offsetDelta);
                updateVisibleState();
            }
        }

        /** Fades the toolbar buttons until the bar has been offset, then moves the bar along with the content. */
        public void onScroll() {
            int height = this.scrollParent.getHeight();
            if (!isTopReached()) {
                // A parent that has not been laid out has height 0, and nothing is computed from
                // it.
                if (height <= 0) {
                    return;
                }
                int offset = offsetBetween(this.anchorView, this.scrollParent);
                if (this.offsetDelta == 0) {
                    // visibleHeight is the part of the parent below the anchor. Example with
                    // maxTranslation 150: 60 gives alpha 0.4 and applyFade(0.4, 0.6). More than
                    // 150 resets the fade, and 0 or less gives applyFade(0, 1).
                    int visibleHeight = height - offset;
                    float f = (float) visibleHeight;
                    float maxTranslation = this.maxTranslation;
                    if (f > maxTranslation) {
                        resetFade();
                        return;
                    }
                    if (visibleHeight > 0) {
                        float alpha = f / maxTranslation;
                        applyFade(alpha, 1.0f - alpha);
                        return;
                    }
                    applyFade(0.0f, 1.0f);
                    return;
                }
                // Example with maxTranslation 150 and baseOffset 200: offset 300 moves the bar
                // 100px, offset 500 is capped at 150, and offset 150 gives -50, which snaps the
                // bar back to 0 and resets the fade.
                int translation = offset - this.baseOffset;
                if (translation < 0) {
                    this.commentBar.setTranslationY(0.0f);
                    resetFade();
                } else {
                    float f = (float) translation;
                    float maxTranslation = this.maxTranslation;
                    if (f <= maxTranslation) {
                        this.commentBar.setTranslationY(f);
                    } else {
                        this.commentBar.setTranslationY(maxTranslation);
                    }
                }
                updateVisibleState();
            }
        }

        public void addParentLayoutListener(boolean z) {
            // Defers updateOffset to the anchor's next layout pass. With no anchor, the event is
            // dropped.
            View view = this.anchorView;
            if (view == null) {
                return;
            }
            view.getViewTreeObserver().addOnGlobalLayoutListener(new AnchorLayoutListener());
        }

        public void addCommentLayoutListener(boolean z) {
            // Once the bar has an offset, seek-bar events are ignored. Otherwise onScroll reruns
            // after the bar's next layout.
            if (this.offsetDelta != 0) {
                return;
            }
            this.commentBar.getViewTreeObserver().addOnGlobalLayoutListener(new CommentLayoutListener());
        }

        @Override
        public Object getObjectByTag(String str) {
            if (str.equals("injector")) {
                return new CommentEditorBarPresenterInjector();
            }
            return null;
        }

        @Override
        public Map<Class, Object> getObjectsByTag(String str) {
            HashMap hashMap = new HashMap();
            if (str.equals("injector")) {
                hashMap.put(CommentEditorBarPresenter.class, new CommentEditorBarPresenterInjector());
            } else {
                hashMap.put(CommentEditorBarPresenter.class, null);
            }
            return hashMap;
        }

        @Override
        public void onDestroy() {
            EventBus.getDefault().unregister(this);
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(CommentCanceledEvent commentCanceledEvent) {
            QPhoto photo = this.photo;
            if (photo != null) {
                // Events for other photos are ignored. With no photo injected, nothing happens.
                if (!photo.equals(commentCanceledEvent.photo)) {
                    return;
                }
                this.commentText.setText(commentCanceledEvent.text);
            }
        }

        public class ScrollListener extends RecyclerView.OnScrollListener {
            public void onScrolled(RecyclerView recyclerView, int i, int i2) {
                CommentEditorBarPresenter.this.onScroll();
            }
        }

        public class CommentBarLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
            @Override
            public void onGlobalLayout() {
                // Removing itself first makes this listener run only once. updateOffset has to
                // come before onScroll, because onScroll chooses between fade and movement by
                // offsetDelta.
                CommentEditorBarPresenter.this.commentBar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                CommentEditorBarPresenter.this.updateOffset(false);
                CommentEditorBarPresenter.this.onScroll();
            }
        }

        public class AnchorLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
            @Override
            public void onGlobalLayout() {
                // One-shot, so each adjust event leads to at most one updateOffset.
                CommentEditorBarPresenter.this.anchorView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                CommentEditorBarPresenter.this.updateOffset(false);
            }
        }

        public class CommentLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
            @Override
            public void onGlobalLayout() {
                // One-shot: onScroll runs once, after the bar's next layout.
                CommentEditorBarPresenter.this.commentBar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                CommentEditorBarPresenter.this.onScroll();
            }
        }
    }
}
