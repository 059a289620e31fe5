/*
 * Runs the comment bar on a photo detail page: it binds the input, @, emoji, tip and reward views,
 * and opens a dialog editor when the user taps them or a comment button event arrives. onCreate
 * registers for events and prepares a view stub, doBindView finds the views, and onBind gates
 * everything on the photo's child-lock permission before wiring listeners and subscriptions.
 * openEditor builds the editor arguments, picks the emotion editor or the legacy one, attaches
 * callbacks and shows it; onEditorComplete resumes playback, sends the text through commentSender
 * and clears the bar. emotionInfo, stickerInfos and replyComment are restored from a
 * CommentCanceledEvent and used by the next send; onUnbind and onDestroy undo the listener and
 * event-bus registrations.
 */
package app.photo.comment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.KwaiDialogFragment;
import androidx.recyclerview.widget.RecyclerView$p;

import butterknife.ButterKnife;

import com.kuaishou.android.model.mix.QComment;
import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.kwai.feature.component.commonfragment.baseeditor.BaseEditorFragment;
import com.kwai.framework.model.user.QCurrentUser;
import com.kwai.framework.model.user.User;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.smile.gifshow.annotation.inject.annotation.WholeView;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.comment.log.CommentLogger;
import com.yxcorp.gifshow.detail.PhotoDetailActivity;
import com.yxcorp.gifshow.detail.event.PlayEvent;
import com.yxcorp.gifshow.detail.event.PlayEvent$Status;
import com.yxcorp.gifshow.detailbase.PhotoDetailParam;
import com.yxcorp.gifshow.entity.EmotionInfo;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.plugin.ForwardPlugin;
import com.yxcorp.gifshow.plugin.LoginPlugin;
import com.yxcorp.gifshow.plugin.MessagePlugin;
import com.yxcorp.gifshow.users.ContactTargetItem;
import com.yxcorp.gifshow.widget.EmojiTextView;
import com.yxcorp.gifshow.widget.ViewStubInflater2;

import app.core.base.emotion.ShowEmotionItemConfig;
import app.core.base.emotion.display.EmotionTextDisplayHandler;
import app.core.base.emotion.editor.EmotionEditorFactory;
import app.utility.ScreenUtils;
import app.utility.StringUtils2;
import app.availability.PluginManager;
import app.singleton.SingletonRegistry;
import app.comment.CommentHelper;
import app.core.main.comment.CommentHelper$CommentActionListener;
import app.comment.context.CommentContext;
import app.comment.event.CommentCanceledEvent;
import app.core.main.detail.CommentLengthFilter;
import app.detail.CommentPageHolder;
import app.detail.host.ShareAction;
import app.detail.page.hint.CommentHintUtils;
import app.log.ClientLogger;
import app.core.main.mention.MentionUtils;
import app.v2.musicstation.PhotoDetailUtils;
import app.core.main.search.keyword.highlight.KeywordHighlighter;
import app.page.tab.BaseFragment;
import app.post.GestureDetectorFactory;
import app.post.ResourceHelper;
import app.widget.TextDisplayHandler;
import app.helper.CommonHelper;
import app.inject.InjectorProvider;
import app.inject.ValueHolder;
import mvps.Injector;
import mvps.presenter.PresenterManager;
import net.jaldazo.ThreadPools;
import app.platform.config.remote.SwitchConfigManager$Holder;
import app.platform.feature.social.editor.legacy.CommentEditorFragment;
import app.platform.feature.social.logging.photo.content.PhotoContentPackages;
import base.util.AppEnv;
import app.platform.framework.mode.DayNightUtils;
import app.platform.framework.theme.res.DayNightResources;
import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.Observer;
import com.google.gson.JsonObject;
import io.reactivex.Observable;
import io.reactivex.internal.functions.Functions;
import org.greenrobot.eventbus.EventBus;
import org.parceler.Parcels;

/**
 * Also answers injector lookups for itself through getObjectByTag and getObjectsByTag.
 */
@WholeView
public class DetailCommentBarPresenter extends PresenterManager implements Injector, InjectorProvider {

    /**
     * Every entry point checks this photo's child-lock allowance, and canceled-comment events for
     * any other photo are ignored.
     */
    @Inject
    public QPhoto photo;

    /**
     * Restored from a canceled comment, passed along by onCommentBarClick, and cleared in
     * onDestroy.
     */
    public List<ClientContent.StickerInfoPackage> stickerInfos;

    /**
     * Holds the most recently shown editor; each openEditor replaces it, and onEditorShow and
     * dismissEditor act on it.
     */
    public BaseEditorFragment editorFragment;

    /**
     * Given to the editor builder, cleared on every completion, and restored when a comment is
     * canceled.
     */
    public EmotionInfo emotionInfo;

    public View commentContainer;

    @Inject
    public PhotoDetailParam detailParam;

    public ImageView atButton;

    public ImageView emojiButton;

    public EmojiTextView commentInput;

    public TextView tipView;

    public ImageView rewardIcon;

    @Inject("DETAIL_FRAGMENT")
    @Nullable
    public BaseFragment pageLogger;
    
    /**
     * Set after the first successful check in logSupportAuthor and never reset here, so that
     * impression logs at most once per presenter.
     */
    public boolean supportAuthorShown;

    /**
     * Read once in onBind to decide whether the editor opens by itself.
     */
    @Inject("SHOW_EDITOR")
    public ValueHolder<Boolean> showEditorSubject;

    @Inject
    public CommentPageHolder commentSender;

    @Inject("DETAIL_SCROLL_LISTENERS")
    public Set<RecyclerView$p> scrollListeners;

    @Inject("COMMENT_HELPER")
    public CommentHelper commentHelper;

    @Inject("TOOLBAR_COMMENT_BTN_CLICK")
    public Observable<Boolean> commentBtnClicks;

    @Inject("DETAIL_EDITOR_SHOW_STATE_CHANGE")
    public PublishSubject<Boolean> editorShowState;

    /**
     * Receives true when an editor is opened and false when it is dismissed; may be absent.
     */
    @Inject("DETAIL_EDITOR_FRAGMENT_SHOW_OBSERVER")
    @Nullable
    public Observer<Boolean> editorShowObserver;

    /**
     * Created in onCreate; openEditor and onEditorDismiss show and hide its second stub view.
     */
    public ViewStubInflater2 viewStubInflater;

    /**
     * Built in onBind, so setHighlightText relies on onBind having run first.
     */
    public KeywordHighlighter displayHandler;
    /**
     * hintText and hintColors save the original hint while the recommended hint is shown; a
     * non-null hintColors means a saved state exists.
     */
    public CharSequence hintText;
    public ColorStateList hintColors;

    /**
     * Set only from a canceled comment and passed to sendComment as the comment being replied to.
     */
    public QComment replyComment;

    /**
     * Kept in a final field so the same instance added in onBind can be removed in onUnbind.
     */
    public final CommentHelper$CommentActionListener commentListener = new DetailCommentBarPresenter$CommentActionListenerImpl(this);

    /**
     * Null-safe wrapper, because the tip and emoji views may be missing from the layout.
     */
    public void setViewVisibility(View view, int visibility) {
        if (view == null) {
            return;
        }
        view.setVisibility(visibility);
    }

    @Override
    public void onCreate() {
        // Needed for onEventMainThread; onDestroy unregisters it.
        EventBus.getDefault().register(this);

        ViewStubInflater2 inflater = new ViewStubInflater2(2131297721, 2131297720);
        viewStubInflater = inflater;
        // The root must be set before getView is used in openEditor or onEditorDismiss.
        inflater.rootView = getInflaterRoot();
    }

    public View getInflaterRoot() {
        return rootViewHolder.rootView;
    }

    @Override
    public void doBindView(View rootView) {
        ButterKnife.bind(this, rootView);
        // Views are looked up by id after the ButterKnife binding.
        tipView = (TextView) rootView.findViewById(2131298991);
        commentInput = (EmojiTextView) rootView.findViewById(2131298524);
        emojiButton = (ImageView) rootView.findViewById(2131298561);
        commentContainer = rootView.findViewById(2131298521);
        atButton = (ImageView) rootView.findViewById(2131296700);
        rewardIcon = (ImageView) rootView.findViewById(2131307423);
    }

    @Override
    public void onUnbind() {
        // Unbinding also dismisses any open editor so it cannot outlive the binding.
        commentHelper.listeners.remove(commentListener);
        dismissEditor();
    }

    @Override
    @SuppressLint({"RxJavaEmptyErrorConsumer", "CheckResult"})
    public void onBind() {
        // INVISIBLE keeps the bar's layout space; returning early leaves no click listeners
        // attached, so taps do nothing.
        if (!photo.isAllowCommentWithChildLock()) {
            commentContainer.setVisibility(View.INVISIBLE);
            return;
        }

        commentContainer.setClickable(true);
        // The formatted string with "@" serves as the @ button's accessibility description.
        String commentHint = atButton.getResources().getString(2131691349, "@");
        atButton.setContentDescription(commentHint);
        ShowEmotionItemConfig emoticonSwitch = (ShowEmotionItemConfig) SingletonRegistry.get(ShowEmotionItemConfig.class);
        if (emoticonSwitch.enabled) {
            atButton.setImageResource(DayNightResources.select(2131231752, 2131231753));
            emojiButton.setImageResource(DayNightResources.select(2131231781, 2131231782));
            setViewVisibility(emojiButton, View.VISIBLE);
        } else {
            setViewVisibility(emojiButton, View.GONE);
        }

        // All three conditions must hold; otherwise the icon keeps whatever visibility the layout
        // gave it, since it is not hidden here.
        final boolean showRewardIcon = photo.enableRewardPhoto() && SwitchConfigManager$Holder.INSTANCE.getBooleanValue("enableCommentRewardIcon", false) && getActivity() instanceof PhotoDetailActivity;
        if (showRewardIcon) {
            rewardIcon.setImageResource(DayNightResources.select(2131231798, 2131231799));
            rewardIcon.setVisibility(View.VISIBLE);
        }

        // Posted to the input view so the editor opens after the view is laid out, and only when
        // no comment is already set in the detail parameters.
        if (detailParam.getDetailCommonParam().getComment() == null && showEditorSubject.get().booleanValue()) {
            ((TextView) commentInput).post(new OpenEditorRunnable(this));
        }
        atButton.setOnClickListener(new AtButtonClickListener(this));
        emojiButton.setOnClickListener(new ItemCache(this));
        tipView.setOnClickListener(new TipViewClickListener(this));
        commentInput.setOnClickListener(new CommentInputClickListener(this));
        rewardIcon.setOnClickListener(new RewardIconClickListener(this));
        // Clears text left over from a previous binding before the hint is set.
        commentInput.setText("");
        commentInput.setHint(CommentHintUtils.getCommentHint(getContext()));

        // Lets long text scroll inside the single bar view.
        commentInput.setMovementMethod(ScrollingMovementMethod.getInstance());

        if (((ShowEmotionItemConfig) SingletonRegistry.get(ShowEmotionItemConfig.class)).enabled) {
            ShowEmotionItemConfig config = (ShowEmotionItemConfig) SingletonRegistry.get(ShowEmotionItemConfig.class);
            EmojiTextView chronosTextView = (EmojiTextView) commentInput;
            // A null config would throw a NullPointerException here, before any handler is
            // attached.
            if (config == null) {
                throw null;
            }
            TextDisplayHandler handler = new EmotionTextDisplayHandler(chronosTextView);
            handler.setDisplayMode(3);
            commentInput.setKSTextDisplayHandler(handler);
        }

        // Each comment button event is handled by a consumer bound to this presenter; disposables
        // are released with the presenter.
        mDisposables.add(commentBtnClicks.subscribe(new CommentButtonClickConsumer(this)));

        commentHelper.listeners.add(commentListener);
        // The empty error consumer keeps a failing stream from reaching the default RxJava error
        // handler.
        mDisposables.add(editorShowState.observeOn(ThreadPools.trivialScheduler).subscribe(new EditorShowStateConsumer(this), Functions.emptyConsumer()));

        Context context = getContext();
        // The same color feeds both the keyword highlighter and any existing display handler on
        // the input, so highlights match.
        final int highlightColor = GestureDetectorFactory.resolveColor(context);
        KeywordHighlighter highlighter = new KeywordHighlighter();
        highlighter.highlightColor = highlightColor;
        displayHandler = highlighter;

        TextDisplayHandler ksTextDisplayHandler = (TextDisplayHandler) commentInput.getKSTextDisplayHandler();
        if (ksTextDisplayHandler != null) {
            ksTextDisplayHandler.highlightColor = highlightColor;
        }
    }

    /**
     * Opens the editor on the bar's current text, with no emoji panel and no page name.
     */
    public final void openEditorWithText() {
        openEditor(commentInput.getText().toString(), false, null);
    }

    /**
     * Does nothing for child-locked photos; editorPageName is only carried to the completion
     * listener for sendComment.
     */
    public final void openEditor(String text, boolean focusOnEmojiKeyboard, String editorPageName) {
        if (!photo.isAllowCommentWithChildLock()) {
            return;
        }

        // Reports the open before the fragment is shown; onEditorDismiss later reports false.
        if (editorShowObserver != null) {
            editorShowObserver.onNext(true);
        }

        BaseEditorFragment.Builder builder = CommonHelper.createEditorConfig(true, true, true, true, false)
                .setEnableEmoji(true).setOnlyShowKwaiEmoji(true).setEnableNewGifEmotions(true).setEmotionInfo(emotionInfo).setSendBtnPermanent(true)
                .setShowEmojiFirst(focusOnEmojiKeyboard)
                .setShowUserAlias(true)
                .setInterceptEvent(true)
                .setHintText(CommentHintUtils.getCommentHint(getContext()))
                .setEnableSelectFriendRedesign(true)
                .setText(text)
                .setEnableEditorOpt(true)
                .setAtFriendMaxLimit(10, 2131690446)
                .setTheme(getEditorTheme());

        // When day/night switching is disabled, the editor gets a fixed mode instead of following
        // the system.
        if (!isDayNightEnabled()) {
            builder.setForceDayNightMode(16);
        }

        // The text is handed over with the bundle under the "text" key before the emotion config
        // decides which editor class is created.
        Bundle bundle = builder.build();
        if (((ShowEmotionItemConfig) CommonHelper.putCharSequenceAndGet(text, bundle, "text", ShowEmotionItemConfig.class)).enabled) {
            editorFragment = EmotionEditorFactory.create(bundle);
        } else {
            editorFragment = new CommentEditorFragment();
            ((ShowEmotionItemConfig) SingletonRegistry.get(ShowEmotionItemConfig.class)).onLegacyEditorUsed();
        }
        // The same bundle goes to either editor, so both receive identical options.
        editorFragment.setArguments(bundle);
        // Completion carries editorPageName so the send can report which entry opened the editor.
        editorFragment.completeListener = new DetailCommentBarPresenter$EditorCompleteListener(this, editorPageName);
        editorFragment.stateListener = new EditorStateCallback(this);
        editorFragment.eventListener = new EditorEventCallback(this);
        ((KwaiDialogFragment) editorFragment).onShowListener = new EditorShowListener(this);
        ((KwaiDialogFragment) editorFragment).onDismissListener = new EditorDismissListener(this);
        ((KwaiDialogFragment) editorFragment).show(((GifshowActivity) getActivity()).getSupportFragmentManager(), getClass().getName());

        // This view stays up while the editor is open and is hidden again in onEditorDismiss.
        ScreenUtils.setVisibility(viewStubInflater.getView(2131297720), View.VISIBLE, true);
    }

    /**
     * setFilters replaces any existing filters with one that caps input at 255, the same limit
     * onSelectFriendsResult checks.
     */
    public void onEditorShow(DialogInterface dialog) {
        if (editorFragment.getEditorView() != null) {
            ((EditText) editorFragment.getEditorView()).setFilters(new InputFilter[]{new CommentLengthFilter(255)});
        }
    }

    /**
     * Hides the view shown in openEditor and reports the close to the observer.
     */
    public void onEditorDismiss(DialogInterface dialog) {
        ScreenUtils.setVisibility(viewStubInflater.getView(2131297720), View.GONE, true);
        if (editorShowObserver != null) {
            editorShowObserver.onNext(false);
        }
    }

    public boolean isDayNightEnabled() {
        return !DayNightUtils.isDayNightDisabled();
    }

    /**
     * Zero selects the default editor theme; a subclass can override this.
     */
    public int getEditorTheme() {
        return 0;
    }

    /**
     * Logged-out users get the login screen instead of the friend picker.
     */
    public void onAtClick(View v) {
        atButton.setPressed(true);
        if (!QCurrentUser.ME.isLogined()) {
            ((LoginPlugin) PluginManager.get(LoginPlugin.class)).buildLoginLauncher(getContext(), photo.getFullSource(), "photo_comment", 10, getString(2131694809), photo.mEntity, null, null, null).launch();
            return;
        }
        // The count of @ users already in the text is passed on so the picker can apply the
        // mention limit of 10 set for the editor.
        int lastSelectPos = MentionUtils.countAtUsers(commentInput.getText());
        ((MessagePlugin) PluginManager.get(MessagePlugin.class)).startSelectFriendsActivity(getActivity(), true, 115, lastSelectPos, 2131690446, new SelectFriendsCallback(this));
        getActivity().overridePendingTransition(2130772137, 2130772121);
        if (getCommentLogger() != null) {
            getCommentLogger().logAtClick();
        }
    }

    /**
     * -1 is Activity.RESULT_OK; canceled or empty selections change nothing.
     */
    public void onSelectFriendsResult(int requestCode, int resultCode, Intent data) {
        if (-1 == resultCode) {
            Set<ContactTargetItem> selectedSet = (Set<ContactTargetItem>) Parcels.unwrap(data.getParcelableExtra("RESULTDATA"));
            if (selectedSet != null && selectedSet.size() > 0) {
                List<User> contacts = new ArrayList<>();
                for (ContactTargetItem item : selectedSet) {
                    contacts.add(item.mUser);
                }
                ((ForwardPlugin) PluginManager.get(ForwardPlugin.class)).setLatestContactForAtUserShare(contacts.toArray(new User[contacts.size()]));
                String[] selectUids = new String[contacts.size()];
                for (int i = 0; i < contacts.size(); i++) {
                    selectUids[i] = ((User) contacts.get(i)).getAtIdWithAt();
                }

                // Example: text "hi" with selected ids "@a" and "@b" gives "hi @a @b ", 9
                // characters, well under 255, so the editor opens with it; anything longer shows a
                // toast instead.
                if ((commentInput.getText() + " " + TextUtils.join(" ", selectUids) + " ").length() > 255) {
                    CommonUtils.showToast(2131696520);
                } else {
                    openEditor(commentInput.getText() + " " + TextUtils.join(" ", selectUids) + " ", false, null);
                }
            }
        }
    }

    public void onEmojiClick(View v) {
        emojiButton.setPressed(true);
        openEditor(commentInput.getText().toString(), true, null);

        CommentLogger logger = getCommentLogger();
        if (logger != null) {
            logger.logEmojiClick();
        }

    }

    /**
     * Restores the draft state of a canceled comment, but only for this presenter's photo.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommentCanceledEvent commentCanceledEvent) {
        if(photo != null){
            if (!photo.equals(commentCanceledEvent.photo)) {
                return;
            }
            replyComment = commentCanceledEvent.comment;
            emotionInfo = commentCanceledEvent.emotionInfo;
            stickerInfos = commentCanceledEvent.stickerInfoPackages;
            setHighlightText(commentCanceledEvent.text);
            setCommentHint(commentCanceledEvent.isRecommendHint());
            setViewVisibility(tipView, commentCanceledEvent.isTipVisible() ? View.VISIBLE: View.GONE);
        }
    }

    /**
     * Sends the bar's current text directly through onEditorComplete without showing the editor,
     * then hides the tip.
     */
    public void onCommentBarClick(View v) {
        if (!QCurrentUser.ME.isLogined()) {
            ((LoginPlugin) PluginManager.get(LoginPlugin.class)).buildLoginLauncher(getActivity(), photo.getFullSource(), "photo_comment", 8, getString(2131694807), photo.mEntity, null, null, null).launch();
            return;
        }

        onEditorComplete(new BaseEditorFragment.OnCompleteEvent(false, commentInput.getText().toString(), emotionInfo, false, stickerInfos), null);
        setViewVisibility(tipView, View.GONE);
    }

    /**
     * Safe to call when no editor was ever opened.
     */
    public void dismissEditor() {
        BaseEditorFragment baseEditorFragment = editorFragment;
        if (baseEditorFragment != null) {
            baseEditorFragment.dismiss();
        }
    }

    /**
     * Same as openEditorWithText, plus a "detail_bottom" click log.
     */
    public void onBottomCommentClick(View v) {
        openEditor(commentInput.getText().toString(), false, null);

        CommentLogger logger = getCommentLogger();
        if (logger != null) {
            logger.logClick("detail_bottom", 2, v);
        }
    }

    public void onCommentLogClick(View v) {
        if (getCommentLogger() != null) {
            getCommentLogger().logAtClick();
        }
    }

    /**
     * Resumes playback first, then sends unless the event is canceled, and always clears the bar
     * afterward.
     */
    public final void onEditorComplete(BaseEditorFragment.OnCompleteEvent event, String editorPageName) {
        EventBus.getDefault().post(new PlayEvent(photo.mEntity, PlayEvent$Status.RESUME));
        // Cleared before sending; the event carries its own gifEmotionInfo.
        emotionInfo = null;
        if (!event.isCanceled) {
            // A failed send is only printed, so the input is still cleared and the hint entry
            // still updated.
            try {
                commentSender.sendComment(event.text, event.gifEmotionInfo, event.isPasted, editorPageName, replyComment, false);
                if (getCommentLogger() != null && event.stickerInfoPackages != null && event.stickerInfoPackages.size() > 0) {
                    getCommentLogger().logStickers((ClientContent.StickerInfoPackage[]) event.stickerInfoPackages.toArray(new ClientContent.StickerInfoPackage[0]));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        commentInput.setText("");
        // The first comment hint entry, or null when there are none, is stored for this photo.
        List mHintTexts = PhotoDetailUtils.getEntries(ShareAction.COMMENT);
        PhotoDetailUtils.putEntry(photo, ShareAction.COMMENT, CommonUtils.isEmpty((Collection) mHintTexts) ? null : (String) mHintTexts.get(0));
    }

    /**
     * Results from a logged-out user are dropped without sending.
     */
    public void onEditorResult(BaseEditorFragment.OnCompleteEvent event, String editorPageName, int requestCode, int resultCode, Intent data) {
        if (QCurrentUser.me().isLogined()) {
            onEditorComplete(event, editorPageName);
        }
    }

    /**
     * Logs the "SUPPORT_AUTHOR" impression once, and only when show is true.
     */
    public void logSupportAuthor(Boolean show) throws Exception {
        if (show.booleanValue() && !supportAuthorShown) {
            // Returning before the flag is set lets a later call log once the icon becomes
            // visible.
            if (rewardIcon.getVisibility() != View.VISIBLE) return;

            QPhoto qPhoto = photo;
            BaseFragment baseFragment = pageLogger;
            if (baseFragment != null) {
                ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
                elementPackage.action2 = "SUPPORT_AUTHOR";
                JsonObject params = new JsonObject();
                // Source 5 is stored in the element params as a JSON string.
                elementPackage.params = CommonHelper.putIntAndToString(5, params, "source");

                ClientEvent.UrlPackage urlPackage = new ClientEvent.UrlPackage();
                // The page context comes from the injected detail fragment; without it nothing is
                // logged, yet the flag is still set.
                urlPackage.category = baseFragment.getCategory();
                urlPackage.page = baseFragment.getPage();
                urlPackage.subPages = baseFragment.getSubPages();
                urlPackage.params = baseFragment.getPageParams();

                ClientLogger.log(urlPackage, 6, elementPackage, PhotoContentPackages.build(qPhoto));
            }
            supportAuthorShown = true;
        }
    }

    /**
     * Opens the editor with the current text, tagging the send with "TOP_COMMENT_ICON".
     */
    public void onCommentIconClick(Boolean aBoolean) throws Exception {
        String content = commentInput.getText().toString();
        openEditor(content, false, "TOP_COMMENT_ICON");
    }

    @Override
    public void onDestroy() {
        // Drops the sticker list and stops receiving canceled-comment events.
        stickerInfos = null;
        EventBus.getDefault().unregister(this);
    }

    /**
     * Empty text still replaces the input with an empty span, clearing it; non-empty text gets
     * keyword highlights and, if enabled, emoji spans sized to the input's text size.
     */
    public final void setHighlightText(CharSequence hintText) {
        SpannableString spannableString = new SpannableString(hintText);
        if (!StringUtils2.isEmpty(hintText)) {
            displayHandler.apply(spannableString);
            if (((ShowEmotionItemConfig) SingletonRegistry.get(ShowEmotionItemConfig.class)).enabled) {
                ShowEmotionItemConfig config = (ShowEmotionItemConfig) SingletonRegistry.get(ShowEmotionItemConfig.class);
                config.applyEmojiSpans(spannableString, commentInput, commentInput.getTextSize());
            }
        }
        commentInput.setText(spannableString);
    }

    /**
     * Example: showing twice saves the original hint only on the first call, because hintColors is
     * then non-null; hiding restores it and clears hintColors so a later show saves again.
     */
    public void setCommentHint(boolean shouldShow) {
        if (shouldShow) {
            if (hintColors == null) {
                hintText = commentInput.getHint();
                hintColors = commentInput.getHintTextColors();
            }
            commentInput.setHint(ResourceHelper.getString(2131691002));
            ((TextView) commentInput).setHintTextColor(commentInput.getTextColors());
        } else if (hintColors != null && !StringUtils2.isEmpty(hintText)) {
            commentInput.setHint(hintText);
            ((TextView) commentInput).setHintTextColor(hintColors);
            hintColors = null;
        }
    }

    /**
     * Returns null when the sender has no comment context, so callers check before logging.
     */
    public final CommentLogger getCommentLogger() {
        CommentContext commentContext = commentSender.commentContext;
        return commentContext != null ? commentContext.commentLogger : null;
    }

    /**
     * Same login flow as the @ button, with its own hint string.
     */
    public void showLoginForComment() {
        String loginHint = AppEnv.application.getString(2131694808);
        ((LoginPlugin) PluginManager.get(LoginPlugin.class)).buildLoginLauncher(getActivity(), photo.getFullSource(), "photo_comment", 10, loginHint, photo.mEntity, null, null, null).launch();
    }

    @Override
    public Object getObjectByTag(String param) {
        // Only the "injector" tag yields an object; any other tag returns null.
        return param.equals("injector") ? new DetailCommentBarPresenterInjector() : null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String param) {
        // Always holds one entry for this class, with a null value for tags other than "injector".
        HashMap localHashMap = new HashMap();
        if (param.equals("injector")) {
            localHashMap.put(DetailCommentBarPresenter.class, new DetailCommentBarPresenterInjector());
        } else {
            localHashMap.put(DetailCommentBarPresenter.class, null);
        }
        return localHashMap;
    }
}
