/*
 * Drives the comment bar under a photo. On bind it builds a CommentEditHolderHelper around the
 * comment text view, then either hides the bar (comments not allowed under child lock) or wires
 * the emoji, @-mention, publish and bar-click listeners. A bar click opens the helper's editor
 * with the current input. The @ button picks friends whose at-ids are appended to the input and
 * submitted, and publish submits the text together with reply and sticker data. A
 * CommentCanceledEvent for the same photo restores the draft, mention, reply and sticker state
 * into the bar. EventBus registration spans onCreate to onDestroy, while the action listener lives
 * on the shared CommentHelper only between onBind and onUnbind.
 */
package app.detail.interact;

import com.smile.gifmaker.R;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.kwai.feature.component.commonfragment.baseeditor.BaseEditorFragment;
import com.kwai.framework.model.user.QCurrentUser;
import com.kwai.framework.model.user.User;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.comment.log.CommentLogger;
import com.yxcorp.gifshow.detail.event.PlayEvent;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.plugin.ForwardPlugin;
import com.yxcorp.gifshow.plugin.LoginPlugin;
import com.yxcorp.gifshow.plugin.MessagePlugin;
import com.yxcorp.gifshow.users.ContactTargetItem;
import com.yxcorp.gifshow.widget.EmojiTextView;

import app.availability.PluginManager;
import app.utility.StringUtils2;
import app.comment.CommentHelper;
import app.comment.context.CommentContext;
import app.comment.event.CommentCanceledEvent;
import app.detail.CommentEditHolderHelper;
import app.detail.page.hint.CommentHintUtils;
import app.helper.CommonHelper;
import app.mention.ConfigKey;
import app.singleton.SingletonRegistry;
import app.emoji.AtFriendHandler;
import app.widget.TextDisplayHandler;
import mvps.Injector;
import mvps.presenter.PresenterManager;
import app.inject.InjectorProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.parceler.Parcels;

public class CommentEditPresenter extends PresenterManager implements Injector, InjectorProvider {

    @Inject
    public QPhoto photo;
    @Inject
    public CommentContext commentContext;

    @Inject("COMMENT_HELPER")
    public CommentHelper commentHelper;

    public TextView commentText;
    public TextView publishButton;
    public View commentLayout;
    public ImageView emojiButton;
    public ImageView atButton;

    /**
     * Used only to highlight @-mentions in draft text restored from a CommentCanceledEvent.
     */
    public AtFriendHandler atFriendHandler = new AtFriendHandler();
    public CommentEditHolderHelper editHelper;
    /**
     * Stickers from the last cancelled edit; they are passed into the publish event and dropped in
     * onDestroy.
     */
    public List<ClientContent.StickerInfoPackage> stickerInfos;
    /**
     * One final instance, so the remove in onUnbind matches the add in onBind.
     */
    public final CommentHelper.CommentActionListener actionListener = new CommentActionHandler(this);


    @Override
    public void onCreate() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void onBind() {
        // A new helper is made on every bind, replacing the previous one with its flags, mention
        // and reply state.
        editHelper = new CommentEditHolderHelper(getActivity(), photo, commentContext, 2131755299, 0);
        editHelper.editorView = commentText;
        editHelper.hasInputMethodMessage = true;
        commentText.setHint(CommentHintUtils.getHint(getContext()));
        commentText.setMovementMethod(ScrollingMovementMethod.getInstance());
        // The shared CommentHelper notifies this listener until onUnbind removes it.
        commentHelper.actionListeners.add(actionListener);
        // When comments are blocked, the bar turns INVISIBLE, keeping its space, and no click
        // listeners are attached; the helper still exists, so the event handler can still write
        // into it.
        if (!photo.isAllowCommentWithChildLock()) {
            commentLayout.setVisibility(View.INVISIBLE);
        } else {
            commentLayout.setVisibility(View.VISIBLE);
            emojiButton.setVisibility(View.VISIBLE);
            // The @ button is GONE when the mention config is off, so it frees its space instead
            // of leaving a gap.
            atButton.setVisibility(SingletonRegistry.get(ConfigKey.class).enabled ? View.VISIBLE : View.GONE);
            TextDisplayHandler textDisplayHandler = SingletonRegistry.get(ConfigKey.class).newMentionTextDisplayHandler(commentText);
            textDisplayHandler.setMode(3);
            ((EmojiTextView) commentText).setKSTextDisplayHandler(textDisplayHandler);
            commentText.setOnClickListener(new CommentBarClickListener(this));
            emojiButton.setOnClickListener(new EmojiClickListener(this));
            atButton.setOnClickListener(new AtClickListener(this));
            publishButton.setOnClickListener(new PublishClickListener(this));
            // Clears text left in the view by an earlier bind.
            commentText.setText("");
        }
    }

    @Override
    public void onUnbind() {
        commentHelper.actionListeners.remove(actionListener);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK with a non-empty selection submits anything. Every other result code
        // posts a RESUME PlayEvent to undo the PAUSE posted by onAtClick. An OK result with no
        // friends does neither.
        if (Activity.RESULT_OK == resultCode) {
            // On RESULT_OK, data must be non-null; the selection arrives as a Parceler-wrapped set
            // under "RESULTDATA" and is cast without checking.
            Parcelable p = data.getParcelableExtra("RESULTDATA");
            Object o = Parcels.unwrap(p);
            Set<ContactTargetItem> friends = (Set<ContactTargetItem>) o;
            if (friends != null && friends.size() > 0) {
                ArrayList<User> users = new ArrayList<>();
                for (ContactTargetItem item : friends) {
                    users.add(item.mUser);
                }
                PluginManager.get(ForwardPlugin.class)
                        .setLatestContactForAtUserShare(users.toArray(new User[users.size()]));
                // The at-ids are joined with single spaces, so users "@a" and "@b" become "@a @b",
                // which the helper combines with the current input plus a space before it is
                // submitted.
                String[] arr = new String[users.size()];
                for (int i = 0; i < users.size(); i++) {
                    arr[i] = users.get(i).getAtIdWithAt();
                }
                // Each submit path in this class sets sendPending on the helper before calling a
                // submit method.
                editHelper.sendPending = true;
                String comment = CommonHelper.appendTwoStrings(new StringBuilder()
                        .append(editHelper.getInputText()).append(" "), TextUtils.join(" ", arr), " ");
                editHelper.submitComment(comment, false, null);
            }
        } else {
            EventBus.getDefault().post(new PlayEvent(photo.mEntity, PlayEvent.Type.RESUME));
        }
    }

    @Override
    public void doBindView(View rootView) {
        ButterKnife.bind(this, rootView);
        commentText = rootView.findViewById(R.id.comment_text);
        publishButton = rootView.findViewById(R.id.publish_btn);
        commentLayout = rootView.findViewById(R.id.comment_ll);
        emojiButton = rootView.findViewById(R.id.detail_bottombar_comment_emoji);
        atButton = rootView.findViewById(R.id.detail_bottombar_comment_at);
    }

    public void onCommentBarClick(View view) {
        editHelper.sendPending = true;
        // The bar click hands the helper's own input text, not the view's text, to the limited
        // submit, passing the largest int as its limit.
        editHelper.submitCommentWithLimit(editHelper.getInputText(), false, null, Integer.MAX_VALUE, null);
        CommentLogger logger = commentContext.logger;
        if (logger != null) {
            logger.logBarClick("detail_bottom", 2, null);
        }
    }

    public void onAtClick(View view) {
        atButton.setPressed(true);
        // Logged-out users get the login flow, started with request code 10, instead of the friend
        // picker.
        if (!QCurrentUser.ME.isLogined()) {
            PluginManager.get(LoginPlugin.class).buildLoginLauncher(getContext(), photo.getFullSource(), "photo_comment", 10, getString(2131694809), photo.mEntity, null, null, null).launch();
        } else {
            // Playback pauses while the picker is open; onActivityResult resumes it when the
            // picker is not confirmed.
            EventBus.getDefault().post(new PlayEvent(photo.mEntity, PlayEvent.Type.PAUSE));
            PluginManager.get(MessagePlugin.class).startSelectFriendsActivity((GifshowActivity) getActivity(), true, 115, new MentionFriendsCallback(this));
            getActivity().overridePendingTransition(2130772137, 2130772121);
            CommentLogger logger = commentContext.logger;
            if (logger != null) {
                logger.logAtClick();
            }
        }
    }

    @Override
    public Object getObjectByTag(String tag) {
        if (tag.equals("injector"))
            return new CommentEditInjector();
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        Map<Class, Object> objectMap = new HashMap<>();
        if (tag.equals("injector")) {
            objectMap.put(CommentEditPresenter.class, new CommentEditInjector());
        } else {
            objectMap.put(CommentEditPresenter.class, null);
        }
        return objectMap;
    }

    public void onSendClick(View view) {
        atButton.setPressed(true);
        editHelper.sendPending = true;
        // Unlike the bar click and the mention path, this reads the view's current text and passes
        // true as the second argument.
        editHelper.submitComment(commentText.getText().toString(), true, null);
        CommentLogger logger = commentContext.logger;
        if (logger != null) {
            logger.logSendClick();
        }
    }

    public void onPublishClick(View view) {
        // Logged-out users go to login with request code 8. Logged-in users submit the view text
        // together with the helper's reply info and any restored stickers.
        if (!QCurrentUser.ME.isLogined()) {
            PluginManager.get(LoginPlugin.class).buildLoginLauncher(getActivity(), photo.getFullSource(), "photo_comment", 8, getString(2131694807), photo.mEntity, null, null, null).launch();
        } else {
            BaseEditorFragment.OnCompleteEvent completeEvent = new BaseEditorFragment.OnCompleteEvent(false, commentText.getText().toString(), editHelper.replyInfo, false, stickerInfos);
            editHelper.submitEvent(completeEvent);
            // The publish button stays hidden until a later CommentCanceledEvent makes it visible
            // again.
            publishButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        stickerInfos = null;
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommentCanceledEvent event) {
        // Events for other photos are ignored, so several bars on one page don't overwrite each
        // other's drafts.
        if (!photo.equals(event.photo)) {
            return;
        }
        SpannableString sb = new SpannableString(event.text);
        // Mention highlighting is skipped for blank text.
        if (!StringUtils2.isBlank(event.text)) {
            atFriendHandler.highlight(sb);
        }
        publishButton.setVisibility(event.isVisible() ? View.VISIBLE : View.GONE);
        editHelper.mentionInfo = event.mentionInfo;
        // The helper keeps the event's display text as its draft, while the view shows the
        // highlighted raw text.
        editHelper.setDraftText(event.getDisplayText());
        editHelper.replyInfo = event.replyInfo;
        commentText.setText(sb);
        stickerInfos = event.stickerInfos;
    }
}
