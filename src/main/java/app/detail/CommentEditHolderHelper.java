package app.detail;

import android.app.Activity;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.kuaishou.android.model.mix.QComment;
import com.yxcorp.gifshow.entity.QPhoto;

import app.comment.context.CommentContext;

/**
 * The comment box of a photo's comment list: what is written in it (kept in the list's draft and
 * shown in its editor view), the comment it answers, its hint and how it is laid out.
 */
public class CommentEditHolderHelper {
    @Nullable
    public final Activity activity;
    public final QPhoto photo;
    @Nullable
    public final CommentContext commentContext;
    /** The theme the floating editor opens with, and its day/night style flags. */
    public final int themeResId;
    public final int flags;
    @Nullable
    public TextView editorView;
    public final LayoutOptions layoutOptions = new LayoutOptions();
    public boolean enabled;
    public boolean floatStyle;
    public boolean nasaStyle;
    public boolean hintUpdated;
    @Nullable
    public Object emotion;
    @Nullable
    public Object attachment;
    @Nullable
    public String extras;
    @Nullable
    public QComment replyComment;
    /** Whether the editor opened from this box is to send its text when it is done. */
    public boolean sendPending;
    /** Whether the box hears the input method's done key. */
    public boolean hasInputMethodMessage;
    /** The answer and the mentions the draft comes with, as the editor handed them back. */
    @Nullable
    public Object replyInfo;
    @Nullable
    public Object mentionInfo;

    /** Where the editor sits over the page. */
    public static class LayoutOptions {
        public int offset;
    }

    /** The comment list the box writes to, under the name the slide panels use (its commentLogger logs the box). */
    @Nullable
    public final CommentContext panelConfig;
    /** The box of a slide page's panel; mentions were added to its draft. */
    public boolean slidePlayMode;
    public boolean mentionAdded;
    /** The same two under the names the nasa panels use; slideComments: the box is a SlideCommentsFragment's. */
    public boolean slidePlay;
    public boolean atFriendsAdded;
    public boolean slideComments;
    /** The user the draft answers. */
    @Nullable
    public com.kwai.framework.model.user.User replyTarget;
    /** The editor opened from the box, while it shows. */
    @Nullable
    public androidx.fragment.app.DialogFragment editorFragment;

    public CommentEditHolderHelper(@Nullable Activity activity, QPhoto photo, @Nullable CommentContext commentContext, int themeResId, int flags) {
        this.activity = activity;
        this.photo = photo;
        this.commentContext = commentContext;
        this.panelConfig = commentContext;
        this.themeResId = themeResId;
        this.flags = flags;
    }

    public void setText(CharSequence text) {
        if (editorView != null) {
            editorView.setText(text);
        }
        if (commentContext != null) {
            commentContext.setText(text);
        }
    }

    public void updateHint(String hint) {
        if (editorView != null) {
            editorView.setHint(hint);
        }
    }

    /** What the box holds: its editor view's text, else the comment list's draft. */
    public String getInputText() {
        if (editorView != null) {
            return editorView.getText().toString();
        }
        return commentContext != null ? commentContext.getText() : "";
    }

    public String getText() {
        return getInputText();
    }

    /** The text into the box; the cursor and extra arguments are the editor's, which the box leaves to it. */
    public void setText(CharSequence text, boolean moveCursor, @Nullable Object extra) {
        setText(text);
    }

    /** What the box holds. */
    public CharSequence getInput() {
        return getInputText();
    }

    public void setFormattedText(CharSequence text) {
        setText(text);
    }

    /** The draft's extras (its emotion or attachment) come back with it. */
    public void applyExtra(@Nullable Object extra) {
        attachment = extra;
    }

    /** A draft a cancelled editor left goes back into the box. */
    public void setDraft(CharSequence draft) {
        setText(draft);
    }

    public void setDraftText(String text) {
        setText(text);
    }

    /** Opens the comment list's editor on the text, for at most maxLength characters. */
    public void submitCommentWithLimit(String text, boolean showEmoji, @Nullable String hint, int maxLength, @Nullable Object listener) {
        if (commentContext != null) {
            commentContext.openEditor(text, hint, maxLength, listener);
        }
    }

    public void submitComment(String text, boolean showEmoji, @Nullable Object listener) {
        submitCommentWithLimit(text, showEmoji, null, Integer.MAX_VALUE, listener);
    }

    /** The editor is done: its text is sent as a comment on the photo (an answer, if replying), unless cancelled. */
    public void submitEvent(com.kwai.feature.component.commonfragment.baseeditor.BaseEditorFragment.OnCompleteEvent event) {
        sendPending = false;
        if (!event.isCanceled && commentContext != null) {
            commentContext.sendComment(event.text, replyComment);
        }
    }

    public void setExtras(@Nullable String extras) {
        this.extras = extras;
    }
}
